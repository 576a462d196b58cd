/*
 * Shows an inventory dialog: a combo box of All Devices plus every switch name, above a table
 * backed by AdminInfoTableModel. The model fills its rows on its own thread, so the constructor
 * returns before the data arrives. Picking a combo entry passes that name to the model, which then
 * shows all rows or the one row whose host name matches. When the applet's class is named
 * DeviceManager, the combo is hidden and a label shows the first switch's name instead. OK
 * disposes the dialog and Help opens the invenwin help topic.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Inventory
 *
 */
public class AdminInfo_JDialog extends JDialog
    implements ActionListener, ItemListener
{
    boolean frameSizeAdjusted = false;
    JPanel deviceList_JPanel;
    JComboBox devices_JCombo;
    JTable adminInfo_JTable;
    JPanel adminInfo_JPanel;
    AdminInfoTableModel tableModel = null;
    JPanel buttons_JPanel;
    JButton ok_JButton;
    JButton help_JButton;
    JApplet theApplet;
    CommonSwitch[] switches;
    CommonSwitch theSwitch;
    /**
     * Position of sw in switches, found by reference; 0 when sw is null or absent.
     */
    int switchIndex;

    JLabel hostName_JLabel = new JLabel("Host Name:");
    JLabel hostName;

    /**
     * Constructs an AdminInfo_JDialog object.
     *
     * @param	parent		a Frame object
     * @param	theApplet	an DeviceManager object
     * @param	theSwitches	an array of CommonSwitch objects
     * @param	sw		a CommonSwitch object
     */
    public AdminInfo_JDialog(Frame parent, JApplet theApplet, CommonSwitch[] theSwitches, CommonSwitch sw)
    {
	super(parent);
	this.theApplet = theApplet;
	this.switches = theSwitches;
	this.theSwitch = sw;
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);

	if (sw != null)
	{
	    switchIndex = 0;

	    for (int i = 0; i < switches.length; i++)
	    {
		// Reference comparison, so a different CommonSwitch object with the same name does not
		// match.
		if (switches[i] == sw)
		{
		    switchIndex = i;
		    break;
		}
	    }
	}

	setTitle("Inventory");
	// The wait cursor is set on the applet, not the dialog, and is reset at the end of the
	// constructor.
	theApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	getContentPane().setLayout(new BorderLayout( 0,0));
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Half the screen width by a third of its height, e.g. 640 by 341 on a 1280 by 1024 screen;
	// addNotify later adds the window insets to this.
	setSize(screenSize.width / 2, screenSize.height / 3);
	setVisible(false);

	deviceList_JPanel = new JPanel();
	deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	getContentPane().add("North", deviceList_JPanel);
	deviceList_JPanel.setBounds(0,0,513,62);
	deviceList_JPanel.add(hostName_JLabel);

	devices_JCombo = new JComboBox();
	deviceList_JPanel.add(devices_JCombo);
	devices_JCombo.setBounds(191,25,130,27);

	// Compares the full class name, so a subclass of DeviceManager takes the else branch; the cast
	// below relies on this match.
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager"))
	{
	    hostName = new JLabel("");

	    if (switches == null)
		System.out.println("switches array is null");
	    else if (switches.length == 0)
		System.out.println("switches array is empty");
	    else if (switches[0] == null)
		System.out.println("switch array 0 is null");
	    else if (switches[0].switchName == null)
		System.out.println("switch name is null");

	    // Guards the same cases the messages above report, so a missing first switch leaves the
	    // label empty.
	    if (switches != null && switches.length > 0 && switches[0] != null)
		hostName.setText(switches[0].switchName);
	    deviceList_JPanel.add(hostName);

	    if (!((DeviceManager) theApplet).isBPS)
		devices_JCombo.addItem("All Devices");

	    devices_JCombo.setVisible(false);
	    deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
	}
	else
	{
	    deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
	}

	devices_JCombo.addItem("All Devices");

	for (int i = 0; switches != null && i < switches.length; i++)
	{
	    devices_JCombo.addItem(switches[i].switchName);
	}

	getContentPane().add(deviceList_JPanel, "North");

	// Without a switch the model starts on All Devices; with one, the combo is preselected and the
	// model starts filtered to that name.
	if (sw == null)
	{
	    tableModel = new AdminInfoTableModel(theSwitches);
	}
	else
	{
	    // Set before addItemListener below, so this selection does not reach itemStateChanged.
	    devices_JCombo.setSelectedItem(sw.switchName);
	    tableModel = new AdminInfoTableModel(theSwitches, sw);
	}

	adminInfo_JTable = new JTable(tableModel);
	JScrollPane scrollPane = new JScrollPane(adminInfo_JTable);
	getContentPane().add(scrollPane, "Center");
	buttons_JPanel = new JPanel();
	ok_JButton = new JButton("OK");
	help_JButton = new JButton("Help");
	buttons_JPanel.add(ok_JButton);
	buttons_JPanel.add(help_JButton);
	getContentPane().add(buttons_JPanel, "South");
	devices_JCombo.addItemListener(this);
	ok_JButton.addActionListener(this);
	help_JButton.addActionListener(this);

	theApplet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Constructs an AdminInfo_JDialog object.
     *
     * @param	theApplet	an DeviceManager object
     * @param	theSwitches	an array of CommonSwitch objects
     */
    public AdminInfo_JDialog(JApplet theApplet, CommonSwitch[] theSwitches)
    {
	this(null, theApplet, theSwitches, null);
    }

    /**
     * Constructs an AdminInfo_JDialog object.
     *
     * @param	theApplet	an DeviceManager object
     * @param	theSwitches	an array of CommonSwitch objects
     * @param	sw		a CommonSwitch object
     */
    public AdminInfo_JDialog(JApplet theApplet, CommonSwitch[] theSwitches, CommonSwitch sw)
    {
	this(null, theApplet, theSwitches, sw);
    }

    /**
     * Action handler for buttons.
     *
     * @param	event		an action event
     */
    public void actionPerformed( ActionEvent event )
    {
	Object source = event.getSource();

	if (source == ok_JButton)
	{
	    clickOK();
	}
	else if (source == help_JButton)
	{
	    clickHelp();
	}
    }

    /**
     * Enlarges the dialog by its insets the first time it is added.
     *
     */
    public void addNotify()
    {
	Dimension size = getSize();
	super.addNotify();
	// Runs only once, so a later addNotify keeps the current size instead of growing by the insets
	// again.
	if (frameSizeAdjusted)
	{
	    return;
	}
	frameSizeAdjusted = true;
	Insets insets = getInsets();
	setSize(insets.left + insets.right + size.width,
	    insets.top + insets.bottom + size.height);
    }

    /**
     * Shows help.
     *
     */
    void clickHelp()
    {
	HelpDialog.Factory.showHelp(theApplet, "invenwin");
    }

    /**
     * Disposes the window.
     *
     */
    void clickOK()
    {
	dispose();
    }

    /*****************************************************/
    /*************   ItemListener Interface   ************/
    /*****************************************************/

    /**
     * Sets the selection on the dialog.
     *
     * @param	evt		an item event
     */
    public void itemStateChanged(ItemEvent evt)
    {
	// Item events for both the old and the new entry land here; each reads the combo's current
	// item, and setSelection skips a value it already holds.
	String selection = (String)((JComboBox)evt.getSource()).getSelectedItem();
	setCursor(new Cursor(Cursor.WAIT_CURSOR));
	if (tableModel != null)
	    tableModel.setSelection(selection);
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Shows or hides the component depending on the boolean flag b.
     *
     * @param	visible		a boolean
     */
    public void setVisible(boolean visible)
    {
	// Every show places the dialog at 50,50; hiding leaves the position alone.
	if (visible)
	    setLocation(50,50);

	super.setVisible(visible);
    }
}
