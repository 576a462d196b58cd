/*
 * Builds and runs a three-tab dialog for viewing and changing VTP settings and VLANs on one switch
 * chosen from an array of CommonSwitch objects. A background thread (run) reads VTP information
 * and configuration through the selected switch's Cli object, then pushes the values into the
 * labels and controls on the Swing event thread. The VLAN tab is backed by a VtpVlanTableModel.
 * Edits to combos, text fields or the VLAN list set dataModified and enable Apply. Apply and OK
 * compare the controls with the last loaded values and send the differences, plus any typed
 * password, back through Cli, while VLAN removal goes to the device at once. switchIndex is the
 * shared state that decides which switch every Cli call in this class targets; changing the device
 * combo re-points it, reloads both tabs and reselects the table.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The dialog is its own action and item listener and also the Runnable handed to each loader
 * thread; run() uses whatever switchIndex holds when it reads it.
 */
public final class VTPMgmt_JDialog extends CustomMinimumSize_JDialog 
	implements ActionListener, ItemListener, Runnable
{
	JButton		ok_JButton, apply_JButton, cancel_JButton, help_JButton;	
	JButton		modify_JButton, new_JButton, remove_JButton;	

	JPanel	  	vtpInfo_JPanel, vtpConfig_JPanel, vlanConfig_JPanel;
	JPanel	  	deviceList_JPanel;
	JTabbedPane vtp_TabbedPane;
	
	JLabel 		vtpVersion_JLabel, configRev_JLabel, maxVLAN_JLabel;
	JLabel 		currVLAN_JLabel, lastModif_JLabel;

	JLabel 		vtpVerData_JLabel, configRevData_JLabel, maxVLANData_JLabel;
	JLabel 		currVLANData_JLabel, lastModifData_JLabel;

	JLabel 		vtpV2_JLabel, vtpMode_JLabel, domainName_JLabel, vtpPass_JLabel, vtpPrun_JLabel;
	JComboBox	vtpV2_JCombo, vtpMode_JCombo, vtpPrun_JCombo, devices_JCombo;
	JTextField	domainName_JTextField, vtpPass_JTextField;

	JTable	  		vtpVlan_JTable;
	VtpVlanTableModel vtpVlanTableModel;
	/**
	 * Guards addNotify so the inset growth is applied once.
	 */
	boolean			frameSizeAdjusted = false;

	/**
	 * Last VTP information strings read from the device by run(); written on the loader thread and
	 * shown by the Runnable it passes to invokeAndWait.
	 */
	String vtpVersion,revision,maxVlan,numOfVlan,lastMod;

	/**
	 * Last configuration values read from or applied to the device; setVtpConfigTab compares the
	 * controls against these to decide what to send, and the VLAN handlers check vtpMode for
	 * Client mode.
	 */
	String vtpV2, vtpMode, vtpPrun, domainName, vtpPass;
	/**
	 * Set by VLAN edits and combo changes; cleared by Apply, by each reload and on device change.
	 * When set, changing device first asks whether to apply.
	 */
	boolean	dataModified = false;
	JLabel 		hostName_JLabel = new JLabel("Host Name:");
	JLabel 		hostName;

	JApplet		theApplet;
	/**
	 * theSwitch keeps the cs argument as passed, which may be null; the switch actually edited is
	 * switches[switchIndex].
	 */
	CommonSwitch[] switches;
	CommonSwitch	theSwitch;
	/**
	 * Index into switches of the switch every Cli call in this class targets; reassigned on device
	 * change.
	 */
	int				switchIndex;

	/**
	 * Most recently started loader thread; a new one is started on each device change.
	 */
	Thread 			tabThread;
/**
 * To allow construction from another applet class or frame object or null
 */

public VTPMgmt_JDialog(Frame swingFrame, JApplet applet, CommonSwitch[] csl, CommonSwitch cs)
{
	super(swingFrame); 
	theApplet	= applet;
	switches 	= csl;	
	theSwitch	= cs;

	if (cs == null) {
		// find the command center switch
		for (int i=0; i<switches.length; i++) {
			if (switches[i].memberType.equals("CC") || switches[i].memberType.equals("AC")) {
				cs = switches[i];
				break;
			}
		}
	} 
	// With no CC or AC member the first switch is the default, so cs is non-null from here on when
	// switches is non-empty.
	if (cs == null) {
		cs = switches[0];
	}
	switchIndex = 0;
	// Matches by reference rather than name, so cs must be one of the objects in csl to be found
	// here; the name lookup further down sets switchIndex again.
	for (int i=0; i<switches.length; i++) {
		if (switches[i] == cs) {
			switchIndex = i;
			break;
		}
	}
	
	// Instantiating all JLabel, JComboBox, JButtons and 
	// JTextField to be used in this JDialog instance
	
	setTitle("VTP Management");
	getContentPane().setLayout(new BorderLayout(0,0));
	setSize(473,405);
	setVisible(false);

	deviceList_JPanel = new JPanel(); 
	deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	getContentPane().add("North",deviceList_JPanel);
	
	deviceList_JPanel.add(hostName_JLabel);
	devices_JCombo = new JComboBox(); deviceList_JPanel.add(devices_JCombo);
	// When hosted by an applet whose class is named DeviceManager, the dialog shows a single host
	// name taken from switches[0] instead of the device list; the combo is still filled but
	// hidden.
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager")){
		hostName = new JLabel("");
		hostName.setText(switches[0].switchName);
		deviceList_JPanel.add(hostName);
		devices_JCombo.setVisible(false);
		deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
	}else {
		deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
	}
	
	// Only enterprise-edition switches whose getName() contains neither C19 nor C28 are listed.
	for (int i=0; i<switches.length; i++) {
		if (switches[i].getName().indexOf("C19") == -1)
			if (switches[i].getName().indexOf("C28") == -1)
				if (switches[i].enterpriseEdition)
					devices_JCombo.addItem(switches[i].switchName);
	}
	if (cs == null) {
		for (int i=0; i<switches.length; i++) {
			if (switches[i].memberType.equals("CC") || switches[i].memberType.equals("AC")) {
				switchIndex = i;
				devices_JCombo.setSelectedItem(switches[i].switchName);
				break;
			}
		}
	} else {
		// cs is not null
		switchIndex = findDeviceIndex(cs.switchName);
		devices_JCombo.setSelectedItem(cs.switchName);
	}

	//VTP Information JPanel
	vtpInfo_JPanel = new JPanel();
	// GridBagLayout copies the constraints on each add, so this one object is reused for both
	// panels and only gridx and gridy change; fill, insets and anchor carry over to the
	// configuration panel.
	GridBagConstraints gbc;
	gbc = new GridBagConstraints();
	vtpInfo_JPanel.setLayout(new GridBagLayout());
	gbc.fill		= GridBagConstraints.BOTH;
	gbc.insets		= new Insets(5,20,5,20);
	gbc.anchor		= GridBagConstraints.CENTER;
	gbc.gridx  		= 0;
	gbc.gridy 		= 0;
	gbc.gridwidth 	= 1;
	gbc.gridheight 	= 1;
	gbc.weightx 	= 0;
	gbc.weighty 	= 0;
	vtpVersion_JLabel = new JLabel("VTP Version:",SwingConstants.LEFT);
	vtpVerData_JLabel = new JLabel("",SwingConstants.LEFT);
	vtpVerData_JLabel.setForeground(Color.black);
	vtpInfo_JPanel.add(vtpVersion_JLabel,gbc);
	gbc.gridx  		= 1;
	vtpInfo_JPanel.add(vtpVerData_JLabel,gbc);
	
 	configRev_JLabel = new JLabel("Configuration Revision:",SwingConstants.LEFT);
	configRevData_JLabel = new JLabel("",SwingConstants.LEFT);
	configRevData_JLabel.setForeground(Color.black);
	gbc.gridx  		= 0;
	gbc.gridy 		= 1;
	vtpInfo_JPanel.add(configRev_JLabel,gbc);
	gbc.gridx  		= 1;
	vtpInfo_JPanel.add(configRevData_JLabel,gbc);

 	maxVLAN_JLabel = new JLabel("Maximum VLANs Supported Locally:",SwingConstants.LEFT);
	maxVLANData_JLabel = new JLabel("",SwingConstants.LEFT);
	maxVLANData_JLabel.setForeground(Color.black);
	gbc.gridx  		= 0;
	gbc.gridy 		= 2;
	vtpInfo_JPanel.add(maxVLAN_JLabel,gbc);
	gbc.gridx  		= 1;
	vtpInfo_JPanel.add(maxVLANData_JLabel,gbc);

 	currVLAN_JLabel = new JLabel("Number of Existing VLANs:",SwingConstants.LEFT);
	currVLANData_JLabel = new JLabel("",SwingConstants.LEFT);
	currVLANData_JLabel.setForeground(Color.black);
	gbc.gridx  		= 0;
	gbc.gridy 		= 3;
	vtpInfo_JPanel.add(currVLAN_JLabel,gbc);
	gbc.gridx  		= 1;
	vtpInfo_JPanel.add(currVLANData_JLabel,gbc);

 	lastModif_JLabel 	= new JLabel("Configuration Last Modified by:",SwingConstants.LEFT);
	lastModifData_JLabel = new JLabel("",SwingConstants.LEFT);
	lastModifData_JLabel.setForeground(Color.black);
	gbc.gridx  		= 0;
	gbc.gridy 		= 4;
	vtpInfo_JPanel.add(lastModif_JLabel,gbc);
	gbc.gridx  		= 1;
	vtpInfo_JPanel.add(lastModifData_JLabel,gbc);

	//VTP Configuration JPanel
	vtpConfig_JPanel = new JPanel();
	vtpConfig_JPanel.setLayout(new GridBagLayout());
	gbc.gridx  		= 0;
	gbc.gridy 		= 0;
	vtpV2_JLabel = new JLabel("VTP V2 Mode:",SwingConstants.LEFT);
	vtpConfig_JPanel.add(vtpV2_JLabel,gbc);
	//VTP V2 Mode combo box
	String[] vtpV2Options  = {"Enabled","Disabled"};
	vtpV2_JCombo = new JComboBox(vtpV2Options);
	gbc.gridx  		= 1;
	vtpConfig_JPanel.add(vtpV2_JCombo,gbc);

	vtpMode_JLabel = new JLabel("VTP Mode Control:",SwingConstants.LEFT);
	gbc.gridx  		= 0;
	gbc.gridy 		= 1;
	vtpConfig_JPanel.add(vtpMode_JLabel,gbc);
	//VTP Mode combo box
	String[] vtpModeOptions  = {"Server","Client","Transparent"};
	vtpMode_JCombo = new JComboBox(vtpModeOptions);
	gbc.gridx  		= 1;
	vtpConfig_JPanel.add(vtpMode_JCombo,gbc);
	
	vtpPrun_JLabel = new JLabel("VTP Pruning Mode:",SwingConstants.LEFT);
	gbc.gridx  		= 0;
	gbc.gridy 		= 2;
	vtpConfig_JPanel.add(vtpPrun_JLabel,gbc);
	//VTP Pruning Mode combo box
	String[] vtpPrunOptions  = {"Enabled","Disabled"};
	vtpPrun_JCombo = new JComboBox(vtpPrunOptions);
	gbc.gridx  		= 1;
	vtpConfig_JPanel.add(vtpPrun_JCombo,gbc);
	if (cs.deviceType.indexOf("WS-C2950") != -1) {
		// pruning mode is not offered for WS-C2950 switches
		vtpPrun_JLabel.setVisible(false);
		vtpPrun_JCombo.setVisible(false);
	}
	
	domainName_JLabel = new JLabel("Domain Name:",SwingConstants.LEFT);
	gbc.gridx  		= 0;
	gbc.gridy 		= 3;
	vtpConfig_JPanel.add(domainName_JLabel,gbc);
	//Domain Name text field
	domainName_JTextField = new JTextField();
	gbc.gridx  		= 1;
	vtpConfig_JPanel.add(domainName_JTextField,gbc);
	
	vtpPass_JLabel = new JLabel("VTP Password:",SwingConstants.LEFT);
	gbc.gridx  		= 0;
	gbc.gridy 		= 4;
	vtpConfig_JPanel.add(vtpPass_JLabel,gbc);
	//VTP Password text field
	vtpPass_JTextField = new JTextField();
	gbc.gridx  		= 1;
	vtpConfig_JPanel.add(vtpPass_JTextField,gbc);

	// start thread to retrieve and fill in vtpInfo page and vtpConfig page
    tabThread = new Thread(this,"tabTab");
    // The loader fills the information and configuration tabs from switches[switchIndex], so
    // switchIndex must be settled before this start.
    tabThread.start();

	//VLAN Configuration JPanel
	vlanConfig_JPanel = new JPanel();
	vlanConfig_JPanel.setLayout(new BorderLayout());

	// The VLAN table starts with the switch at switchIndex.
	vtpVlanTableModel = new VtpVlanTableModel(switches, switches[switchIndex].switchName);
	vtpVlan_JTable = new JTable(vtpVlanTableModel);
	vtpVlan_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	vlanConfig_JPanel.add(new JScrollPane(vtpVlan_JTable),BorderLayout.CENTER);
	JPanel vlanBtn_JPanel = new JPanel();
	vlanBtn_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	modify_JButton =new JButton("Modify ...");
	new_JButton =new JButton("New");
	remove_JButton = new JButton("Remove");
	vlanBtn_JPanel.add(new_JButton);
	vlanBtn_JPanel.add(modify_JButton);
	vlanBtn_JPanel.add(remove_JButton);
	vlanConfig_JPanel.add(vlanBtn_JPanel,BorderLayout.SOUTH);
	modify_JButton.addActionListener(this);
	new_JButton.addActionListener(this);
	remove_JButton.addActionListener(this);
	
	vtp_TabbedPane = new JTabbedPane();
	vtp_TabbedPane.add("VTP Information",vtpInfo_JPanel);
	vtp_TabbedPane.add("VTP Configuration",vtpConfig_JPanel);
	vtp_TabbedPane.add("VLAN Configuration",vlanConfig_JPanel);
	getContentPane().add(vtp_TabbedPane,"Center");

	// Use a JPanel as south area for OK, APPLY, CANCEL, HELP
	JPanel southFlowLayer = new JPanel();
	southFlowLayer.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	ok_JButton = new JButton("OK");
	apply_JButton = new JButton("Apply");
	cancel_JButton = new JButton("Cancel");
	help_JButton = new JButton("Help");
	ok_JButton.addActionListener(this);
	apply_JButton.addActionListener(this);
	cancel_JButton.addActionListener(this);
	help_JButton.addActionListener(this);
	southFlowLayer.add(ok_JButton);
	southFlowLayer.add(apply_JButton);
	southFlowLayer.add(cancel_JButton);
	southFlowLayer.add(help_JButton);
	getContentPane().add(southFlowLayer,"South");

	// Listeners are attached only after the combos are filled and preselected, so those setup
	// changes raise no item events here.
	devices_JCombo.addItemListener(this);
	vtpV2_JCombo.addItemListener(this);
	vtpMode_JCombo.addItemListener(this);
	vtpPrun_JCombo.addItemListener(this);
	// Enter in these fields reaches actionPerformed, which has no branch for them; typing is
	// tracked by the key handler instead.
	domainName_JTextField.addActionListener(this);
	vtpPass_JTextField.addActionListener(this);
	KeyPressHandler kph = new KeyPressHandler(this);
	domainName_JTextField.addKeyListener(kph);
	vtpPass_JTextField.addKeyListener(kph);
	
	ok_JButton.setEnabled(true);
	// Apply starts disabled and is enabled by edits.
	apply_JButton.setEnabled(false);
}

/**
 * To allow construction without a swingFrame object.
 */

public  VTPMgmt_JDialog(JApplet applet, CommonSwitch[] csl)
{
	this((Frame)null, applet, csl, null);
}

public  VTPMgmt_JDialog(JApplet applet, CommonSwitch[] csl, CommonSwitch cs)
{
	this((Frame)null, applet, csl, cs);
}

/**
 * Dispatches by event source to the click handlers; sources with no branch are ignored.
 */
public void actionPerformed(ActionEvent event) {
	Object source = event.getSource();
	if (source == ok_JButton)
		clickOK();
	else if (source == cancel_JButton)
		clickCancel();
	else if (source == apply_JButton)
		clickApply();
	else if (source == help_JButton)
		clickHelp();
	else if (source == new_JButton)
		clickNew();
	else if (source == modify_JButton)
		clickModify();
	else if (source == remove_JButton)
		clickRemove();
	else if (source == devices_JCombo) 
		clickRemove();
}

/**
 * Records the size set before the native peer exists, then grows the window by its insets so the
 * content keeps that size; for example 473x405 with insets left 4, right 4, top 23, bottom 4
 * becomes 481x432.
 */
public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension size = getSize();
	
	super.addNotify();
	
	// The flag keeps a later addNotify, such as after dispose and re-show, from growing the window
	// again.
	if (frameSizeAdjusted)
		return;
	frameSizeAdjusted = true;
	
	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
}

/**
 * Sends changed configuration to the current switch, then returns the buttons to the unmodified
 * state; VLAN removals were already sent by clickRemove.
 */
void clickApply() {
	setVtpConfigTab();
	ok_JButton.setEnabled(true);
	apply_JButton.setEnabled(false);
	dataModified = false;
}

void clickCancel() {
	dispose();
}

void clickHelp() {
	HelpDialog.Factory.showHelp(theApplet, "vtpwin");
}

void clickModify() {
	// vtpMode is the mode last loaded or applied, not the current combo selection, so a mode
	// change counts for these checks only after Apply.
	if ("Client".equals(vtpMode)) {
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Cannot Modify VLAN when VTP Mode is <Client>.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}
	int[] rows = vtpVlan_JTable.getSelectedRows();
	if (rows.length == 0) 
	{
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Please select one VLAN to modify.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}

	if (rows.length > 1)
	{
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Please select only one VLAN to modify.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}
	else
	{
		// After getting the selected row call VTPMgmtNew_JDialog
		Dialog dialog = new VTPMgmtNew_JDialog(switches, this, rows[0]);
		// setModal before show makes show block until the editor closes, so rebuildTable reads its
		// changes.
		dialog.setModal(true);
		dialog.show();

		// refresh table with data modified
		vtpVlanTableModel.rebuildTable();

		ok_JButton.setEnabled(true);
		apply_JButton.setEnabled(true);
		dataModified = true;
	}
}

void clickNew() {
	if ("Client".equals(vtpMode)) {
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Cannot Create VLAN when VTP Mode is <Client>.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}
	Dialog dialog = new VTPMgmtNew_JDialog(switches, this);
	dialog.show();
	// refresh table with data modified
	vtpVlanTableModel.rebuildTable();

	ok_JButton.setEnabled(true);
	apply_JButton.setEnabled(true);
	dataModified = true;
}

/**
 * OK always runs the apply step, even when Apply is disabled; setVtpConfigTab sends nothing for
 * unchanged settings except a non-empty password.
 */
void clickOK() {
	
	clickApply();
	dispose();
}

void clickRemove() {
	if ("Client".equals(vtpMode)) {
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Cannot Remove VLAN when VTP Mode is <Client>.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}
	int[] rows = vtpVlan_JTable.getSelectedRows();
	String	vlan;
	if (rows.length == 0) 
	{
		JOptionPane.showMessageDialog(VTPMgmt_JDialog.this,
			"Please select one or more VLAN to remove.",
			"VTP VLAN Configuration",
			JOptionPane.ERROR_MESSAGE);
		return;
	}

	// to reject the removal of default vlans
	for (int i = 0; i < rows.length; i++)
	{
	    vlan = (String)vtpVlanTableModel.getValueAt(rows[i], 0);
		if((new Integer(vlan).intValue() == 1) || (new Integer(vlan).intValue() == 1002) 
			|| (new Integer(vlan).intValue() == 1003) || (new Integer(vlan).intValue() == 1004) 
			|| (new Integer(vlan).intValue() == 1005)) 
		{
				JOptionPane.showMessageDialog(VTPMgmt_JDialog.this, 
					"Default VLAN (1, 1002, 1003....) cannot be removed.", 
					"VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE);
				return;
		}
	}
	// getSelectedRows returns ascending indices, so rows are removed from last to first; with rows
	// {2, 5}, removing 2 first would shift old row 5 to 4 and the second call would hit the wrong
	// row.
	for (int i = 0; i < rows.length; i++)
	{
	    vlan = (String)vtpVlanTableModel.getValueAt(rows[rows.length - 1 - i], 0);
		// Each removal is sent to the device immediately, not held until Apply.
		switches[switchIndex].Cli.removeVtpVlan(switches[switchIndex].esn, vlan);
		vtpVlanTableModel.removeRow(rows[rows.length - 1 - i]);
	}

	ok_JButton.setEnabled(true);
	apply_JButton.setEnabled(true);
	dataModified = true;
}


/**
 * Only enables Apply; dataModified is left unchanged.
 */
void domainNamePasswordTextField_keyPressed() {
	try
	{
		apply_JButton.setEnabled(true);
	}
	catch(Exception e) {}
}

/** 
 * finds device index in switches
 */
int findDeviceIndex(String name) {
	// Linear search by name; returns switches.length when no switch has that name, and the first
	// match when names repeat.
	int i;
	for (i=0; i<switches.length && !switches[i].switchName.equals(name); i++) {
	}
	return i;
}

public void itemStateChanged(ItemEvent event) {
	Object source = event.getSource();
	if (source == devices_JCombo) {
		// The prompt runs before switchIndex changes, so clickApply writes to the switch being
		// left.
		if ( dataModified ) {
			//prompt user to save data before doing anything else
			int ok = JOptionPane.showConfirmDialog(VTPMgmt_JDialog.this, 
				"Would you like to save the modified data before moving to another switch?",
				"VTP VLAN Configuration",
				JOptionPane.YES_NO_OPTION);
			if (ok == JOptionPane.YES_OPTION) {
				// save any unsaved modifications
				clickApply();
			}
			ok_JButton.setEnabled(true);
			apply_JButton.setEnabled(false);
			// Whether or not the user saves, the flags are cleared; the reload below overwrites
			// unsaved control values.
			dataModified = false;
		}
		String dev = (String)((JComboBox)source).getSelectedItem();
		// If no switch has the selected name, switchIndex keeps its previous value.
		for (int i=0; i<switches.length; i++) {
			if (switches[i].switchName.equals(dev)) {
				switchIndex = i;
				break;
			}
		}
		// pruning mode is not offered for WS-C2950 switches
		if (switches[switchIndex].deviceType.indexOf("WS-C2950") != -1) {
			vtpPrun_JLabel.setVisible(false);
			vtpPrun_JCombo.setVisible(false);
		} else {
			vtpPrun_JLabel.setVisible(true);
			vtpPrun_JCombo.setVisible(true);
		}
		// The wait cursor is reset right after the loader thread starts, not when loading
		// finishes.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		tabThread = new Thread(this,"tabTab");
    	tabThread.start();
    	// reset the data for this new device selected
    	vtpVlanTableModel.setSelection(dev);
    	vtpVlan_JTable.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);
		
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    ok_JButton.setEnabled(true);
	    apply_JButton.setEnabled(false);
		dataModified = false;
	} else {
		// Any item event from the V2, mode or pruning combos counts as an edit, including
		// selections set by the loader, which is why the loader clears the flags afterwards.
		ok_JButton.setEnabled(true);
		apply_JButton.setEnabled(true);
		dataModified = true;
	}
}


public static void main(String args[])
{
}

/*
 * Retrieves VTP Info and VTP Configuration from the device
 * to display it in its respective applet panels
 */
public void run()
{
	// esn is read once, but each Cli call below reads switches[switchIndex] again; device queries
	// run on this thread and widgets are touched only inside the Runnables.
	String esn = switches[switchIndex].esn;
    
    //Create a Runnable object and pass it to SwingUtilities.invokeAndWait()
	Runnable setVtpInfo =
		new Runnable() 
		{
			public void run()
			{
				//(Re)Display VTP Information data in VTP Information applet panel
				vtpVerData_JLabel.setText(vtpVersion);
				configRevData_JLabel.setText(revision);
				maxVLANData_JLabel.setText(maxVlan);
				currVLANData_JLabel.setText(numOfVlan);
				lastModifData_JLabel.setText(lastMod);
				ok_JButton.setEnabled(true);
				apply_JButton.setEnabled(false);
				dataModified = false;
			}
		};

	// gathering VTP Info data from device
	vtpVersion = switches[switchIndex].Cli.getVtpVersion(esn);
	revision = switches[switchIndex].Cli.getVtpConfigRevision(esn);
	maxVlan = switches[switchIndex].Cli.getMaxVlan(esn);
	numOfVlan = switches[switchIndex].Cli.getNumOfVlan(esn);
	lastMod = switches[switchIndex].Cli.getVtpLastModified(esn);
	
	// actual data loading into VTP info. panel
	try 
	{
		// invokeAndWait makes the information tab update finish before configuration is fetched;
		// any exception it throws is ignored, leaving the panel as far as it got.
		SwingUtilities.invokeAndWait (setVtpInfo); 
	} 
	catch (Exception e) {}; 

    //Create a Runnable object and pass it to SwingUtilities.invokeAndWait()
	Runnable setVtpConfig =
		new Runnable() 
		{
			public void run()
			{
				//(Re)Display VTP Configuration data in VTP Configuration applet panel
				
				//(Re)Display VTP V2 Mode Configuration data
				if (vtpV2.equals("Enabled")) {
					vtpV2_JCombo.setSelectedItem("Enabled");
				} else {
					vtpV2_JCombo.setSelectedItem("Disabled");
				}

				//(Re)Display VTP Mode Configuration data
				if (vtpMode.equals("Server")) {
					vtpMode_JCombo.setSelectedItem("Server");
				} else if (vtpMode.equals("Client")) {
					vtpMode_JCombo.setSelectedItem("Client");
				} else if (vtpMode.equals("Transparent")) {
					vtpMode_JCombo.setSelectedItem("Transparent");
				}

				// Client mode locks the VLAN buttons, the text fields and the V2 and pruning
				// combos; the mode combo stays enabled, so the mode can still be changed and
				// applied.
				if (vtpMode.equals("Client")) {
					new_JButton.setEnabled(false);
					modify_JButton.setEnabled(false);
					remove_JButton.setEnabled(false);
					domainName_JTextField.setEnabled(false);
					vtpPass_JTextField.setEnabled(false);
					vtpV2_JCombo.setEnabled(false);
					vtpPrun_JCombo.setEnabled(false);
				} else {
					new_JButton.setEnabled(true);
					modify_JButton.setEnabled(true);
					remove_JButton.setEnabled(true);
					domainName_JTextField.setEnabled(true);
					vtpPass_JTextField.setEnabled(true);
					vtpV2_JCombo.setEnabled(true);
					vtpPrun_JCombo.setEnabled(true);
				}

				//(Re)Display VTP Pruning Mode data
				if (vtpPrun.equals("Enabled")) {
					vtpPrun_JCombo.setSelectedItem("Enabled");
				} else {
					vtpPrun_JCombo.setSelectedItem("Disabled");
				}

				//(Re)Display Domain Name data
				domainName_JTextField.setText(domainName);

				// These resets come last because setSelectedItem above raises item events that
				// mark the dialog modified.
				ok_JButton.setEnabled(true);
				apply_JButton.setEnabled(false);
				dataModified = false;
			}
		};

	// gathering VTP Config data from device
	vtpV2 = switches[switchIndex].Cli.getVtpV2mode(esn);
	vtpMode = switches[switchIndex].Cli.getVtpMode(esn);
	vtpPrun = switches[switchIndex].Cli.getVtpPruningMode(esn);
	domainName = switches[switchIndex].Cli.getVtpDomain(esn);

	// actual data loading into VTP Config. panel
	try 
	{
		SwingUtilities.invokeAndWait (setVtpConfig); 
		// Runs after the event-thread update, so for WS-C2950 switches it overrides the enable set
		// there.
		if (switches[switchIndex].deviceType.indexOf("WS-C2950") != -1) {
			vtpPrun_JCombo.setEnabled(false);
		}
	} 
	catch (Exception e) {}; 
}


public void setVisible(boolean state) {
	if(state) {
	 	// Each time the dialog is shown it is moved to 50,50.
	 	setLocation(50, 50);
	}
	super.setVisible(state);
}

/**
 * Each setting is compared with the value last loaded or applied, sent only when different, then
 * cached, so a repeated Apply sends nothing new; for example a domain loaded as lab and edited to
 * lab2 calls setVtpDomain(esn, lab2) once.
 */
void setVtpConfigTab() {
	String	esn = switches[switchIndex].esn;

	// case: VTP V2 Mode
	String newData = (String) vtpV2_JCombo.getSelectedItem();
	if (!newData.equals(vtpV2)) {
		switches[switchIndex].Cli.setVtpV2mode(esn, newData);
		vtpV2 = newData;
	}

	// case: VTP Mode Control
	newData = (String) vtpMode_JCombo.getSelectedItem();
	if (!newData.equals(vtpMode)) {
		switches[switchIndex].Cli.setVtpMode(esn, newData);
		vtpMode = newData;
	}

	// Lockout is recomputed after a mode change; the pruning and domain values below are still
	// read and sent even when this disables their controls.
	if (vtpMode.equals("Client")) {
		new_JButton.setEnabled(false);
		modify_JButton.setEnabled(false);
		remove_JButton.setEnabled(false);
		domainName_JTextField.setEnabled(false);
		vtpPass_JTextField.setEnabled(false);
		vtpV2_JCombo.setEnabled(false);
		vtpPrun_JCombo.setEnabled(false);
	} else {
		new_JButton.setEnabled(true);
		modify_JButton.setEnabled(true);
		remove_JButton.setEnabled(true);
		domainName_JTextField.setEnabled(true);
		vtpPass_JTextField.setEnabled(true);
		vtpV2_JCombo.setEnabled(true);
		vtpPrun_JCombo.setEnabled(true);
	}

	// case: VTP Pruning Mode
	newData = (String) vtpPrun_JCombo.getSelectedItem();
	if (!newData.equals(vtpPrun)) {
		switches[switchIndex].Cli.setVtpPruningMode(esn, newData);
		vtpPrun = newData;
	}

	// case: Domain Name
	newData = domainName_JTextField.getText();
	if (!newData.equals(domainName)) {
		switches[switchIndex].Cli.setVtpDomain(esn, newData);
		domainName = newData;
	}

	// case: VTP Password
	newData = vtpPass_JTextField.getText();
	// The password is not cached, so any non-empty text is sent on every Apply; an empty field
	// sends nothing.
	if (!newData.equals("")) {
		switches[switchIndex].Cli.setVtpPassword(esn, newData);
	}
}

/**
 * Forwards key presses from the domain and password fields to the dialog, so typing in them
 * enables Apply.
 */
static class KeyPressHandler extends KeyAdapter { 
	private final VTPMgmt_JDialog targetObject;
	
	KeyPressHandler(VTPMgmt_JDialog targetObject) {
		this.targetObject = targetObject;
	}
	
	public void keyPressed(KeyEvent event) {
		Object source = event.getSource();
		if ((source == targetObject.domainName_JTextField) ||
				(source == targetObject.vtpPass_JTextField) ) { 
			targetObject.domainNamePasswordTextField_keyPressed();
		}
	}
}

}
