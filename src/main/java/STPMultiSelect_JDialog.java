/*
 * Abstract base for the STP configuration dialogs, which act on a vector of selected names paired
 * with a vector of selected switches. It keeps the shared state, closes by disposing, and grows
 * the window by its insets on the first addNotify. It also shows error pop-ups and always places
 * the dialog at (50,50) when shown. Subclasses supply actionPerformed for their own buttons.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public abstract class STPMultiSelect_JDialog extends JDialog implements ActionListener
{
	/**
	 * Ensures the insets are added only on the first addNotify, so recreating the peer does not
	 * enlarge the window again.
	 */
	boolean 					frameSizeAdjusted = false;
	STP_JDialog					stpParent = null;
	String          			switchID = null;
	/**
	 * The subclasses read these two vectors by the same index, so the element at position i of
	 * each describes one target.
	 */
	Vector						selectedDevices = null;
	Vector						selectedItems = null;
	JApplet						theApplet = null;

    public STPMultiSelect_JDialog(JApplet theApplet, STP_JDialog stpParent, Vector selectedVlanNames, Vector selectedCISCOSwitches)
    {
        this.theApplet = theApplet;
		this.stpParent = stpParent;
        this.selectedItems = selectedVlanNames;
		this.selectedDevices = selectedCISCOSwitches;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public STPMultiSelect_JDialog(JApplet theApplet, Vector selectedVlanNames, Vector selectedCISCOSwitches)
    {
		this(theApplet, null, selectedVlanNames, selectedCISCOSwitches);
    }

	public abstract void actionPerformed(ActionEvent e);

    public void addNotify()
    {
        // The size is read before super.addNotify because it is the content size the subclass set.
        // For example, 338x185 with insets of 4, 4, 30 and 4 becomes 346x219.
        Dimension            d = getSize();
        super.addNotify();

        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Grow the dialog by its insets so the content keeps its size
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
    }

	protected void errorMessage(String msg)
	{
		JOptionPane.showMessageDialog(getContentPane(), msg, "Error: STP", JOptionPane.ERROR_MESSAGE);
	}

	protected void rangeError(String paramName, String min, String max)
	{
		StringBuffer	strMsg = new StringBuffer("The value specified for '");
		// For example, ("Priority", "0", "255") yields "The value specified for 'Priority' is not
		// valid." followed by " Please specify a value between 0 and 255." on the next line.
		strMsg.append(paramName).append("' is not valid.\n Please specify a value between ").append(min).append(" and ").append(max).append(".\n");
		errorMessage(strMsg.toString());
	}

    public void setVisible(boolean flag)
    {
        // move to a fixed position whenever shown
        if( flag )
        {
            int x = 50;
            int y = 50;
            setLocation(x,y);
        }
        super.setVisible(flag);
    }
}
