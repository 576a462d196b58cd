import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;

import javax.swing.JDialog;

/**
 * This class implements a customized JDialog with programmable MINIMUM WIDTH and
 * MINIMUM HEIGHT. Users can resize the dialog to any values <b>greater
 * than</b> the MINIMUM values. The <b>default</b> MINIMUM WIDTH and HEIGHT values
 * are <b>1</b>. <br>
 * Description: <b>setMinimumWidth</b>(int) method to set MINIMUM WIDTH and <br>
 * <b>setMinimumHeight</b>(int) method to set MINIMUM HEIGHT. <br>
 * <tt>Enforcement of the minimum size is done in</tt><br>
 * <b>update</b>(Graphics g) method.
 */

public class CustomMinimumSize_JDialog extends JDialog {
    /**
     * Default MINIMUM WIDTH value is 1.
     */
    private int MIN_WIDTH = 1;

    /**
     * Default MINIMUM HEIGHT value is 1.
     */
    private int MIN_HEIGHT = 1;

    public CustomMinimumSize_JDialog() {
        super();
    }

    public CustomMinimumSize_JDialog(final Frame frame) {
        super(frame);
    }

    public CustomMinimumSize_JDialog(final Frame owner, final String title) {
        super(owner, title);
    }

    public CustomMinimumSize_JDialog(final Frame owner, final String title, final boolean modal) {
        super(owner, title, modal);
    }

    public CustomMinimumSize_JDialog(final Frame owner, final boolean modal) {
        super(owner, modal);
    }

    // QUICK METHODS
    /**
     * Method to get the MINIMUM HEIGHT value of the dialog.
     * 
     * @return int
     */
    public int getMinimumHeight() {
        return MIN_HEIGHT;
    }

    /**
     * Method to get the MINIMUM WIDTH value of the dialog.
     * 
     * @return int
     */
    public int getMinimumWidth() {
        return MIN_WIDTH;
    }

    /**
     * Method to set the MINIMUM HEIGHT value of the dialog
     */
    public void setMinimumHeight(final int h) {
        // Values are not checked; zero or negative turns off enforcement on that side.
        MIN_HEIGHT = h;
    }

    /**
     * Method to set the MINIMUM WIDTH value of the dialog
     */
    public void setMinimumWidth(final int w) {
        // Values are not checked; zero or negative turns off enforcement on that side.
        MIN_WIDTH = w;
    }

    // PUBLIC METHOD
    /**
     * <p>
     * Method to resize the dialog
     */
    public void update(final Graphics g) {
        // The minimum is enforced only when update is called, so the dialog can sit below it until
        // then.
        final Dimension current_size = getSize();

        // Enlarge the dialog back to the minimum size if it was resized below it
        if (current_size.width < MIN_WIDTH || current_size.height < MIN_HEIGHT) {
            // Each side is raised on its own. For example, 50x300 with a 200x100 minimum becomes
            // 200x300.
            if (current_size.width < MIN_WIDTH) current_size.width = MIN_WIDTH;
            if (current_size.height < MIN_HEIGHT) current_size.height = MIN_HEIGHT;

            setSize(current_size.width, current_size.height);
            // Children are laid out again for the new size before painting.
            validate();
        }

        // new size, call paint
        super.update(g);
    }
}
