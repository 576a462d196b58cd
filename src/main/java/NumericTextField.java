/*
 * Text field that accepts only text made wholly of digits: its document rejects any insertion
 * containing another character, beeping and showing an error dialog.
 */
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumericTextField extends JTextField {

    static class NumericDocument extends PlainDocument {
        private final NumericTextField owner;

        NumericDocument (NumericTextField owner) {
            this.owner = owner;
        }

        /**
         * The whole insertion is dropped at the first non-digit, not just that character;
         * Character.isDigit also accepts digits from scripts other than 0 to 9.
         */
        public void insertString (int offs, String str, AttributeSet a)
                                    throws BadLocationException {

            char [] upper = str.toCharArray ();

            for (int i = 0; i < str.length (); i++) {
                if (!Character.isDigit (upper [i])) {
                    // The initial value is inserted by JTextField during the superclass
                    // constructor, before the toolkit field is assigned, so the toolkit can still
                    // be null here.
                    if (owner.toolkit != null)
                        owner.toolkit.beep ();
                    JOptionPane.showMessageDialog (owner.getParent(),
                                                   "Please enter only digits 0 to 9.",
                                                   "Numeric Only Field",
                                                   JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            super.insertString (offs, str, a);
        }
    }

    public NumericTextField (String value) {
        super (value);
    }

    private Toolkit toolkit = Toolkit.getDefaultToolkit ();

    protected Document createDefaultModel () {
        return new NumericDocument (this);
    }
}
