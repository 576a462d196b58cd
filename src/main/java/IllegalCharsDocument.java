/*
 * A PlainDocument that removes every character listed in illegalChars from inserted text and
 * stores the rest. When an insert contains a rejected character, it beeps and shows one error
 * dialog for that insert. setIllegalCharsFor installs a new instance on a text component. The
 * dialog title is built once, on first use, from the title of the Dialog that contains the
 * component.
 */
import java.awt.Dialog;
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class IllegalCharsDocument extends PlainDocument
{
    protected JTextComponent textComponent;

    protected String illegalChars, illegalCharsDescription;

    protected final static int infoType = JOptionPane.ERROR_MESSAGE;

    protected String infoTitle, infoMessage;

    protected final static String infoTitlePrefix = "Error: ";

    protected final static String infoSuffix = "are not allowed.";

    public IllegalCharsDocument(JTextComponent tc, String chars, String desc)
    {
	super();

	textComponent = tc;

	setChars(chars, desc);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. It is used only to fill dialogClass
     * on first use.
     */
    static Class loadClass(String className)
    {
	try
        {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    static Class dialogClass;

    public void insertString(int offset, String str, AttributeSet a)
	throws BadLocationException
    {
	char[] chars = str.toCharArray();

	char[] newChars = new char[chars.length];

	// Limits each insertString call to one dialog. For example, with illegalChars "<>", inserting
	// "a<b>" stores "ab" and shows one dialog.
	boolean alerted = false;

	int length = 0;

	for (int i = 0; i < chars.length; i++)
	    if (illegalChars.indexOf(chars[i]) >= 0)
                {
		if (!alerted)
                    {
			showInfo();

			alerted = true;
		    }
	    }
	    else
		newChars[length++] = chars[i];

	// newChars is as long as the input, but only its first length entries hold kept characters.
	super.insertString(offset, new String(newChars, 0, length), a);
    }
    
    public void setChars(String chars, String desc)
    {
	illegalChars = chars;
	illegalCharsDescription = desc;

	// desc is joined directly to the suffix, so it needs a trailing space. For example, "Quotes "
	// gives "Quotes are not allowed.".
	infoMessage = illegalCharsDescription + infoSuffix;
    }

    public static void setIllegalCharsFor(JTextComponent c, String chars,
					  String desc)
    {
	c.setDocument(new IllegalCharsDocument(c, chars, desc));
    }

    protected void showInfo()
    {
	// Computed once and reused. textComponent must sit inside a Dialog, because root is
	// dereferenced here.
	if (infoTitle == null)
        {
	    Dialog root = (Dialog)
                SwingUtilities.getAncestorOfClass((dialogClass != null) ?
						  dialogClass :
						  (dialogClass =
						   loadClass("java.awt.Dialog")),
						  textComponent);


	    infoTitle = infoTitlePrefix + root.getTitle();
	}

	Toolkit.getDefaultToolkit().beep();

	JOptionPane.showMessageDialog(textComponent, infoMessage, infoTitle,
				      infoType);
    }

}
