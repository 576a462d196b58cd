/*
 * Gives modal-like blocking without making the dialog modal. show() records the dialog's parent
 * container and an optional delegate in static tables, then attaches one shared Listener. When the
 * dialog window opens, that listener makes the parent's glass pane visible and listens on it,
 * beeping on mouse and key releases. When the dialog window is closed, the pane is hidden, the
 * delegate is notified and the dialog's entries are removed. The tables and the listener are
 * shared by all dialogs.
 */
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

import javax.swing.RootPaneContainer;

public class ModalDialog
{
    private static Listener listener = new Listener();

    private static Hashtable parents = new Hashtable();

    public interface ParentDelegate
    {
	public void modalDialogClosed(Dialog modalDialog);
    }

    private static Hashtable delegates = new Hashtable();

    public static void setParentBlocked(Dialog d, boolean blocked)
    {
	// For dialogs not opened through show(), there is no entry, so nothing happens.
	RootPaneContainer c = (RootPaneContainer) parents.get(d);

	if (c == null)
	    return;

	Component glassPane = c.getGlassPane();

	// A visible glass pane receives the mouse events over the parent, so the parent's components
	// cannot be clicked while it is shown.
	if (blocked)
        {
	    glassPane.setVisible(true);

	    glassPane.addMouseListener(listener);
	    glassPane.addKeyListener(listener);
	}
	else
        {
	    glassPane.setVisible(false);

	    glassPane.removeMouseListener(listener);
	    glassPane.removeKeyListener(listener);
	}
    }

    public static void show(RootPaneContainer c, Dialog d,
			    ParentDelegate delegate)
    {
	parents.put(d, c);

	if (delegate != null)
	    delegates.put(d, delegate);

	// Non-modal so that show() returns at once; the glass pane does the blocking instead.
	d.setModal(false);

	// windowOpened, fired after d.show(), is what blocks the parent.
	d.addWindowListener(listener);

	d.show();
    }

    private static class Listener
	implements MouseListener, KeyListener, WindowListener
    {
	Listener() { }

	public void keyPressed(KeyEvent e) { }

	public void keyReleased(KeyEvent e)
        {
	    Toolkit.getDefaultToolkit().beep();
	}

	public void keyTyped(KeyEvent e) { }


	public void mouseClicked(MouseEvent e) { }

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	public void mousePressed(MouseEvent e) { }

	public void mouseReleased(MouseEvent e)
        {
	    Toolkit.getDefaultToolkit().beep();
	}
	

	public void windowActivated(WindowEvent e) { }

	public void windowClosed(WindowEvent e)
        {
	    Dialog d = (Dialog) e.getSource();

	    // The parent is unblocked before the delegate runs, so the delegate finds it usable again.
	    ModalDialog.setParentBlocked(d, false);

	    ParentDelegate delegate = (ParentDelegate) delegates.get(d);

	    if (delegate != null)
		delegate.modalDialogClosed(d);

	    parents.remove(d);
	    delegates.remove(d);
	    // Removed so a dialog shown again through show() does not end up with this listener
	    // attached twice.
	    d.removeWindowListener(this);
	}

	public void windowClosing(WindowEvent e) { }

	public void windowDeactivated(WindowEvent e) { }

	public void windowDeiconified(WindowEvent e) { }

	public void windowIconified(WindowEvent e) { }

	public void windowOpened(WindowEvent e)
        {
	    ModalDialog.setParentBlocked((Dialog) e.getSource(), true);
	}

    }

}
