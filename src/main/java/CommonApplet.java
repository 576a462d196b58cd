import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JSplitPane;

/** 
  *  CommonApplet pulls together all of the common methods and data 
  *  in the applet class. This is an abstract class because we don't
  *  want people to actually instantiate it.
**/
abstract public class CommonApplet extends JApplet
{
    /**
     * Starts true and changes only through setAuthenticatedFlag.
     */
    private boolean authenticatedFlag = true;

    protected Component glassPane;

    private boolean blockCursor;

    /** 
     * Beeps when the blocked applet is clicked.
    **/
    public static MouseAdapter gpMouseAdapter = new MouseAdapter()
    {
        public void mouseReleased(MouseEvent e)
        {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.beep();
        }
    };

    /** 
     * Beeps when a key is typed into the blocked applet.
     **/
    public static KeyAdapter gpKeyAdapter = new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.beep();
        }
    };

  protected Toolkit toolkit;

    public CommonApplet()
    {
    	JSplitPane myPane = new JSplitPane();

    	toolkit = Toolkit.getDefaultToolkit();

		// While the glass pane is visible it covers the applet, and its listeners beep on mouse or
		// key input instead of passing it on.
		glassPane = getGlassPane();
        glassPane.addMouseListener(gpMouseAdapter);
        glassPane.addKeyListener(gpKeyAdapter);
       // Opening a watched dialog blocks the applet. Both the closing and the closed events
       // unblock it, so the applet recovers whichever one fires.
       modalWindowAdapter = new WindowAdapter()
		{
		public void windowOpened(WindowEvent e)
			{
			setAppletBlocked(true);
			}
		public void windowClosed(WindowEvent e)
			{
		        setAppletBlocked(false);
			}
		public void windowClosing(WindowEvent e)
			{
			setAppletBlocked(false);
			}
		};
    }

	public boolean getAuthenticatedFlag()
	{
	return authenticatedFlag;
	}
    
 	abstract public HelpDialog getHelpDialog();

    /**
     * Blocks the applet while a modal dialog is open.
    **/
    protected WindowAdapter modalWindowAdapter;

	/**
	 * Does nothing by default.
	**/
	public void updateUserSettings()
	{
	}

    /**
     * Make the dialog block the applet while it is open.
     **/
    protected void makeDialogModal(JDialog dialog)
    {
	    // The dialog itself stays non-modal. Blocking comes from the glass pane shown by
	    // modalWindowAdapter, not from Swing modality.
	    dialog.setModal(false);
            dialog.addWindowListener(modalWindowAdapter);
    }

    /**
     * Enable/disable the contents of the surface.
     **/
    protected void setAppletBlocked (boolean block)
    {
        glassPane.setVisible (block);
    }

    public void setAuthenticatedFlag(boolean authenticatedFlag)
    {
	this.authenticatedFlag = authenticatedFlag;
    }
    
    /**
     * While set to true, setCursor calls are dropped and the current cursor stays until this is
     * called with false.
     */
    protected void setBlockCursor(boolean block)
    {
	blockCursor = block;
    }

  /**
   * Cursor changes are ignored while the cursor is blocked.
  **/
    public void setCursor(Cursor c)
    {
        if (!blockCursor)
	   super.setCursor(c);
    }
}
