/*
 * Shows the VLAN settings of one switch out of an array of switch members in a three-tab Swing
 * dialog: port VLAN assignment, per-VLAN port members, and trunk configuration. Each tab is a
 * JTable backed by a custom model filled from the chosen switch. switchIndex is the shared state:
 * the constructor picks it, the device combo changes it, and every handler works on the switch at
 * that index. Selecting rows enables Modify, which opens a modal VLANGroupConfig_JDialog, or
 * Highlight, which marks matching port components on the switch drawing. OK, Cancel and window
 * closing all clear those marks and dispose the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VLANConfig_JDialog extends JDialog implements ActionListener, ChangeListener, WindowListener, ListSelectionListener {

	/**
	 * Set by addNotify the first time it runs, so the window insets are added to the size only
	 * once.
	 */
	boolean frameSizeAdjusted = false;
	JApplet theApplet;
	boolean errorFound = false;
	/**
	 * Index into switchMembers of the device whose data fills the tables; clearSelectedVLANs and
	 * updateLegend read it, so it must be valid before they run.
	 */
	int switchIndex = 0;
	/**
	 * Both settings arrays are fetched again from the device CLI whenever the shown device
	 * changes.
	 */
	String[] portSettings = null;
	String[] spanSettings = null;
	/**
	 * Rows selected on the active tab, captured when Modify is pressed.
	 */
	int[] selectedRows;
	CommonSwitch[] switchMembers;
	CommonSwitch selectedSwitch;
	String hostName = null;

	JTabbedPane vlan_JTabbedPane;
	JPanel deviceList_JPanel = new JPanel();
	JComboBox devices_JCombo = new JComboBox();

	JButton ok_JButton, apply_JButton, cancel_JButton, modify_JButton, help_JButton, displayMembers_JButton;

	JPanel trunkConfig_JPanel;
	JTable assign_JTable, show_JTable, trunkConfig_JTable;
	VLANConfigAssign_CustomModel vlanConfigAssign_CustomModel;
	VLANConfigDisplay_CustomModel vlanConfigDisplay_CustomModel;
	VLANConfigTrunk_CustomModel vlanConfigTrunk_CustomModel;
	/**
	 * Port names taken from column 0 of the selected rows. Both vectors are reused and emptied on
	 * each Modify click, with initial capacity 55 and growth of 20.
	 */
	Vector selectedPorts = new Vector(55, 20);
    /**
     * On the assign tab the current switch is added once per selected port, so this vector stays
     * parallel to selectedPorts.
     */
    Vector selectedDevices = new Vector(55, 20);
	JLabel hostName_JLabel = new JLabel("Host Name:");
	JPanel displayMem_JPanel, displayMemButton_JPanel, displayMemLegend_JPanel, static_JPanel, staticBox_JPanel, dynamic_JPanel, dynamicBox_JPanel, multi_JPanel, multiBox_JPanel, isl_JPanel, islBox_JPanel, q802_JPanel, q802Box_JPanel, atm_JPanel, atmBox_JPanel;
	JLabel static_JLabel, dynamic_JLabel, multi_JLabel, isl_JLabel, q802_JLabel, atm_JLabel;
	/**
	 * All three selection models report to valueChanged, which decides button state from the tab
	 * that is showing.
	 */
	ListSelectionModel assignLSM, showLSM, trunkLSM;
	JLabel hostName_J;

public VLANConfig_JDialog(Frame frame, JApplet theApplet, CommonSwitch[] switchMembers)
{
    this(frame, theApplet, switchMembers, null);
}

/**
 * Builds the whole dialog, picks the device to show, and loads its data into the three table
 * models. The applet keeps a wait cursor until the end of this constructor.
 */
public VLANConfig_JDialog(Frame frame, JApplet theApplet, CommonSwitch[] switchMembers, CommonSwitch selectedSwitch) {

        super(frame);
	this.theApplet = theApplet;
	this.selectedSwitch = selectedSwitch;
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	this.switchMembers = switchMembers;
	theApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	setTitle("VLAN Membership");
	getContentPane().setLayout(new BorderLayout(0, 0));
	// These are content dimensions; addNotify later enlarges the window by its insets.
	setSize(550, 305);
	setVisible(false);
	addWindowListener(this);

	deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	getContentPane().add("North", deviceList_JPanel);
	deviceList_JPanel.setBounds(0, 0, 513, 62);
	deviceList_JPanel.add(hostName_JLabel);
	deviceList_JPanel.add(devices_JCombo);
	devices_JCombo.setBounds(191, 25, 130, 27);

	// When the host applet's class is named DeviceManager, the first member's name is shown as a
	// fixed label and the combo is hidden. The combo is still filled below, so the index logic
	// works the same way.
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
		hostName_J = new JLabel("");
		hostName_J.setText(switchMembers[0].switchName);
		deviceList_JPanel.add(hostName_J);
		devices_JCombo.setVisible(false);
		deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
	}
	else {
		deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
	}

	// The listener is attached before items are added. addItem on an empty combo and
	// setSelectedItem fire action events, which actionPerformed ignores while assign_JTable and
	// show_JTable are still null.
	devices_JCombo.addActionListener(this);

	// list only devices that are up and are not C19 or C28 models
	for (int i = 0; i < switchMembers.length; i++) {
	// The model test uses the AWT component name, so each member must be a Component; switchName
	// is what the combo shows.
	if ((((Component)switchMembers[i]).getName().indexOf("C19") == -1) &&
	(((Component)switchMembers[i]).getName().indexOf("C28") == -1) && switchMembers[i].statusCode.equals("Up")) {
		devices_JCombo.addItem(switchMembers[i].switchName);
	}
	}

	// With no selected switch, the first CC or AC member is used. If that member is not listed,
	// the device shown in the combo is used; with an empty combo, switchIndex stays 0.
	if (selectedSwitch == null)
	{
		for (int i = 0; i < switchMembers.length; i++)
		{
			if (switchMembers[i].memberType.equals("CC") || switchMembers[i].memberType.equals("AC"))
			{
				switchIndex = i;
				// On a non-editable combo, a name that is not listed leaves the selection
				// unchanged. Example: members A (Down, CC) and B (Up). Only B is listed, A is not
				// selectable, so findDeviceIndex("B") yields 1.
				devices_JCombo.setSelectedItem(switchMembers[i].switchName);
				break;
			}
		}
		if (devices_JCombo.getSelectedItem() != null)
			switchIndex = findDeviceIndex((String)devices_JCombo.getSelectedItem());
	}
	else
	{
		// The selected switch is located by name, so the first member with that name is used.
		switchIndex = findDeviceIndex(selectedSwitch.switchName);
		devices_JCombo.setSelectedItem(selectedSwitch.switchName);
	}




	// Both CLI queries are keyed by the device's esn.
	portSettings = switchMembers[switchIndex].Cli.getAllPortsSetting(switchMembers[switchIndex].esn);
	spanSettings = switchMembers[switchIndex].Cli.getSPAN(switchMembers[switchIndex].esn);

	// All three models are filled from the same switch; on device change each reloads through
	// getDataFromDevice.
	vlanConfigAssign_CustomModel = new VLANConfigAssign_CustomModel(switchMembers[switchIndex]);
	assign_JTable = new JTable(vlanConfigAssign_CustomModel);

	assignLSM = assign_JTable.getSelectionModel();
	assignLSM.addListSelectionListener(this);

	JPanel assign_JPanel = new JPanel();
	assign_JPanel.setLayout(new BorderLayout());
	assign_JPanel.add(new JScrollPane(assign_JTable), BorderLayout.CENTER);

	vlanConfigDisplay_CustomModel = new VLANConfigDisplay_CustomModel(switchMembers[switchIndex]);
	show_JTable = new JTable(vlanConfigDisplay_CustomModel);
	// Single selection, because the highlight action reads only getSelectedRow.
	show_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	showLSM = show_JTable.getSelectionModel();
	showLSM.addListSelectionListener(this);

	JPanel show_JPanel = new JPanel();
	show_JPanel.setLayout(new BorderLayout());
	show_JPanel.add(new JScrollPane(show_JTable), BorderLayout.CENTER);

	displayMemButton_JPanel = new JPanel();
	displayMembers_JButton = new JButton("Highlight Port Members on Device");
	displayMembers_JButton.addActionListener(this);
	// Stays disabled until valueChanged sees a row selected on the display tab.
	displayMembers_JButton.setEnabled(false);
	displayMemButton_JPanel.add(displayMembers_JButton);
	displayMem_JPanel = new JPanel(new BorderLayout(0, 0));
	displayMem_JPanel.add(displayMemButton_JPanel, BorderLayout.NORTH);

	// Colour swatches explaining the highlight modes; updateLegend hides all but Static and 802.1Q
	// for some device types.
	displayMemLegend_JPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 3));
	displayMemLegend_JPanel.setBorder(BorderFactory.createTitledBorder("Legend"));

	static_JPanel = new JPanel();
	staticBox_JPanel = new JPanel();
	staticBox_JPanel.setMinimumSize(new Dimension(10, 10));
	staticBox_JPanel.setBackground(new Color(6, 247, 144));
	static_JPanel.add(staticBox_JPanel);
	static_JLabel = new JLabel("Static");
	static_JPanel.add(static_JLabel);
	displayMemLegend_JPanel.add(static_JPanel);

	dynamic_JPanel = new JPanel();
	dynamicBox_JPanel = new JPanel();
	dynamicBox_JPanel.setMinimumSize(new Dimension(10, 10));
	dynamicBox_JPanel.setBackground(Color.magenta);
	dynamic_JPanel.add(dynamicBox_JPanel);
	dynamic_JLabel = new JLabel("Dynamic");
	dynamic_JPanel.add(dynamic_JLabel);
	displayMemLegend_JPanel.add(dynamic_JPanel);

	multi_JPanel = new JPanel();
	multiBox_JPanel = new JPanel();
	multiBox_JPanel.setMinimumSize(new Dimension(10, 10));
	multiBox_JPanel.setBackground(Color.yellow);
	multi_JPanel.add(multiBox_JPanel);
	multi_JLabel = new JLabel("Multi");
	multi_JPanel.add(multi_JLabel);
	displayMemLegend_JPanel.add(multi_JPanel);

	isl_JPanel = new JPanel();
	islBox_JPanel = new JPanel();
	islBox_JPanel.setMinimumSize(new Dimension(10, 10));
	islBox_JPanel.setBackground(new Color(255, 128, 0));
	isl_JPanel.add(islBox_JPanel);
	isl_JLabel = new JLabel("ISL Trunk");
	isl_JPanel.add(isl_JLabel);
	displayMemLegend_JPanel.add(isl_JPanel);

	q802_JPanel = new JPanel();
	q802Box_JPanel = new JPanel();
	q802Box_JPanel.setMinimumSize(new Dimension(10, 10));
	q802Box_JPanel.setBackground(Color.pink);
	q802_JPanel.add(q802Box_JPanel);
	q802_JLabel = new JLabel("802.1Q Trunk");
	q802_JPanel.add(q802_JLabel);
	displayMemLegend_JPanel.add(q802_JPanel);

	atm_JPanel = new JPanel();
	atmBox_JPanel = new JPanel();
	atmBox_JPanel.setMinimumSize(new Dimension(10, 10));
	atmBox_JPanel.setBackground(new Color(132, 132, 255));
	atm_JPanel.add(atmBox_JPanel);
	atm_JLabel = new JLabel("ATM Trunk");
	atm_JPanel.add(atm_JLabel);

	displayMemLegend_JPanel.add(atm_JPanel);
	displayMem_JPanel.add(displayMemLegend_JPanel, BorderLayout.SOUTH);
	// The highlight button and legend are left out only when the applet is a DeviceManager whose
	// isBPS flag is true.
	if(theApplet instanceof DeviceManager)
	{
		if (!((DeviceManager)theApplet).isBPS)
		show_JPanel.add(displayMem_JPanel, BorderLayout.SOUTH);
	}
	else
		show_JPanel.add(displayMem_JPanel, BorderLayout.SOUTH);


	// The trunk model also receives the assign table.
	vlanConfigTrunk_CustomModel = new VLANConfigTrunk_CustomModel(switchMembers[switchIndex], assign_JTable);
	trunkConfig_JTable = new JTable(vlanConfigTrunk_CustomModel);

	trunkLSM = trunkConfig_JTable.getSelectionModel();
	trunkLSM.addListSelectionListener(this);

	trunkConfig_JPanel = new JPanel(new BorderLayout(0, 0));
	trunkConfig_JPanel.add(new JScrollPane(trunkConfig_JTable), BorderLayout.CENTER);

	vlan_JTabbedPane = new JTabbedPane();
	vlan_JTabbedPane.add("Assign VLANs", assign_JPanel);
	vlan_JTabbedPane.add("Display Port Members", show_JPanel);
	vlan_JTabbedPane.add("Trunk Configuration", trunkConfig_JPanel);
	vlan_JTabbedPane.addChangeListener(this);
	getContentPane().add(vlan_JTabbedPane);

	JPanel bottomButtonPanel = new JPanel();
	bottomButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	ok_JButton = new JButton("OK");
	ok_JButton.addActionListener(this);
	modify_JButton = new JButton("Modify ...");
	modify_JButton.addActionListener(this);
	// Modify starts disabled; stateChanged and valueChanged enable it once rows are selected on
	// tab 0 or 2.
	modify_JButton.setEnabled(false);
	cancel_JButton = new JButton("Cancel");
	cancel_JButton.addActionListener(this);
	help_JButton = new JButton("Help");
	help_JButton.addActionListener(this);
	bottomButtonPanel.add(ok_JButton);
	bottomButtonPanel.add(modify_JButton);
	bottomButtonPanel.add(help_JButton);
	getContentPane().add(bottomButtonPanel, BorderLayout.SOUTH);

	// Tab index 2 is the trunk tab. On a device change it is also disabled when DRAMSize is 4.
	if (!switchMembers[switchIndex].enterpriseEdition)
		vlan_JTabbedPane.setEnabledAt(2, false);

	// Must follow the switchIndex choice, since the legend depends on the chosen device's type.
	updateLegend();
	theApplet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}

public VLANConfig_JDialog(JApplet theApplet, CommonSwitch[] switchMembers) {
        this(null, theApplet, switchMembers, null);
}

public VLANConfig_JDialog(JApplet theApplet, CommonSwitch[] switchMembers, CommonSwitch selectedSwitch) {
        this(null, theApplet, switchMembers, selectedSwitch);
}

/**
 * Dispatches on the event source. Modify and Highlight act on the tab that is showing, and the
 * combo branch switches the shown device and reloads every model.
 */
public void actionPerformed(ActionEvent event) {
	Object obj = event.getSource();
	int i = 0;
	int j = 0;
	int k = 0;

	if (obj == modify_JButton) {
		// Assign tab: each selected row's port name is paired with the current switch before the
		// group dialog opens.
		if (vlan_JTabbedPane.getSelectedIndex() == 0) {
			selectedRows = assign_JTable.getSelectedRows();
			selectedPorts.removeAllElements();
			      selectedDevices.removeAllElements();

			for (int l = 0; l < selectedRows.length; l++) {
				selectedPorts.addElement(
				(String)vlanConfigAssign_CustomModel.getValueAt(selectedRows[l], 0));
		  selectedDevices.addElement(switchMembers[switchIndex]);
			}

			  ModalDialog.show(this, new VLANGroupConfig_JDialog(theApplet,
		    this, selectedPorts, selectedDevices), null);





			return;
		}
		else if (vlan_JTabbedPane.getSelectedIndex() == 2) {
			selectedPorts.removeAllElements();
			      selectedDevices.removeAllElements();
			selectedRows = trunkConfig_JTable.getSelectedRows();

			for (int l = 0; l < selectedRows.length; l++) {
				selectedPorts.addElement(
				(String)vlanConfigTrunk_CustomModel.getValueAt(selectedRows[l], 0));
			}

			  ModalDialog.show(this, new VLANGroupConfig_JDialog(
			theApplet, this, switchMembers[switchIndex], selectedPorts), null);
			return;
		}
	}
	else if (obj == displayMembers_JButton) {
		// This clears the highlights on the shown device before new ones are applied.
		clearSelectedVLANs();
		int totalPort = 0;
		if(show_JTable.getSelectedRowCount() != 0) {
			int index = show_JTable.getSelectedRow();
			// p0, p1 and p2 are running totals of slot port counts, giving each slot's row range
			// in the assign table. Example: slots of 12, 24 and 0 ports give p0=12 and p1=p2=36,
			// so row 20 maps to slot1Ports[8]; rows from 36 on mark nothing.
			int p0 = switchMembers[switchIndex].slot0PortNumbers;
			int p1 = p0 + switchMembers[switchIndex].slot1PortNumbers;
			int p2 = p1 + switchMembers[switchIndex].slot2PortNumbers;

			((JComponent)switchMembers[switchIndex]).setBorder(BorderFactory.createLineBorder(Color.yellow));
			((JComponent)switchMembers[switchIndex]).scrollRectToVisible(new Rectangle(((Component)switchMembers[switchIndex]).getSize()));
			// Column 0 of the selected display row is compared with column 2 of every assign row.
			// Column 2 holds a single value or a list built with '-' and ','.
			String portSelected = (String) show_JTable.getValueAt(index, 0);

			for (int f=0; f<assign_JTable.getRowCount();f++) {
					// no VLAN Range
				if (((String)assign_JTable.getValueAt(f, 2)).indexOf("-",0) ==-1 &&
					((String)assign_JTable.getValueAt(f, 2)).indexOf(",",0) == -1 )
				{
					// Exact string match; the row's mode from column 1 sets how the port is drawn.
					if (portSelected.equals(
					(String) assign_JTable.getValueAt(f, 2))) {
						if (f < p0) {
							switchMembers[switchIndex].slot0Ports[f].vlanSelected = true;
							switchMembers[switchIndex].slot0Ports[f].vlanMode = (String)assign_JTable.getValueAt(f, 1);
							switchMembers[switchIndex].slot0Ports[f].repaint();
						}
						else if ((f >= p0) && (f < p1)) {
							switchMembers[switchIndex].slot1Ports[f-p0].vlanSelected = true;
							switchMembers[switchIndex].slot1Ports[f-p0].vlanMode = (String)assign_JTable.getValueAt(f, 1);
							switchMembers[switchIndex].slot1Ports[f-p0].repaint();
						}
						else if ((f >= p1) && (f < p2)) {
							switchMembers[switchIndex].slot2Ports[f-p1].vlanSelected = true;
							switchMembers[switchIndex].slot2Ports[f-p1].vlanMode = (String)assign_JTable.getValueAt(f, 1);
							switchMembers[switchIndex].slot2Ports[f-p1].repaint();
						}
					}
				}
				else if (((String)assign_JTable.getValueAt(f, 2)).length() > 2) {

					// Throws NumberFormatException if the value is not a plain integer.
					int portSelectedNum = new Integer(portSelected).intValue();
					// Delimiters come back as tokens, so each pass reads a number and then its
					// delimiter.
					StringTokenizer t = new StringTokenizer((String)assign_JTable.getValueAt(f, 2),"-,",true);
					do {
						int rangeStart = new Integer(t.nextToken()).intValue();
						// A number at the end of the string has no delimiter and is treated as
						// ',', so it is compared on its own. Example "1-5,7": the first pass
						// checks 1..5 and consumes ','; the second pass checks 7. So 3 and 7
						// match, 6 does not.
						String delimiter = (t.hasMoreTokens()) ? t.nextToken() : ",";

						if(delimiter.equals("-")) { // case #1
							int rangeEnd = new Integer(t.nextToken()).intValue();
							if (portSelectedNum >= rangeStart && portSelectedNum <= rangeEnd) {
								if (f < p0) {
									switchMembers[switchIndex].slot0Ports[f].vlanSelected = true;
									switchMembers[switchIndex].slot0Ports[f].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot0Ports[f].repaint();
								}
								else if ((f >= p0) && (f < p1)) {
									switchMembers[switchIndex].slot1Ports[f-p0].vlanSelected = true;
									switchMembers[switchIndex].slot1Ports[f-p0].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot1Ports[f-p0].repaint();
								}
								else if ((f >= p1) && (f < p2)) {
									switchMembers[switchIndex].slot2Ports[f-p1].vlanSelected = true;
									switchMembers[switchIndex].slot2Ports[f-p1].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot2Ports[f-p1].repaint();
								}
							}

							// Consumes the delimiter after the range end, so the next pass starts
							// on a number.
							if (t.hasMoreTokens()) t.nextToken();
						}
						else if (delimiter.equals(",")) { //case #2
							if (portSelectedNum == rangeStart) {
								if (f < p0) {
									switchMembers[switchIndex].slot0Ports[f].vlanSelected = true;
									switchMembers[switchIndex].slot0Ports[f].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot0Ports[f].repaint();
								}
								else if ((f >= p0) && (f < p1)) {
									switchMembers[switchIndex].slot1Ports[f-p0].vlanSelected = true;
									switchMembers[switchIndex].slot1Ports[f-p0].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot1Ports[f-p0].repaint();
								}
								else if ((f >= p1) && (f < p2)) {
									switchMembers[switchIndex].slot2Ports[f-p1].vlanSelected = true;
									switchMembers[switchIndex].slot2Ports[f-p1].vlanMode = (String)assign_JTable.getValueAt(f, 1);
									switchMembers[switchIndex].slot2Ports[f-p1].repaint();
								}
							}
						}
					} while(t.hasMoreTokens());
				}
			}

		}
		else {
			JOptionPane.showMessageDialog(this, "Select a row first.", "VLAN Membership Error", JOptionPane.ERROR_MESSAGE);

		}
	}
	else if (obj == cancel_JButton) {
		// OK and Cancel do the same thing: restore the border, clear the highlights and dispose.
		// Nothing is written to the device here.
		cancelJButton_actionPerformed();
	}
	else if (obj == ok_JButton) {
		cancelJButton_actionPerformed();
	}
	else if (obj == help_JButton) {
		HelpDialog.Factory.showHelp(theApplet, "vmemwin");
		return;
	}
	else if (obj == devices_JCombo && assign_JTable != null && show_JTable != null) {
		((JComponent)switchMembers[switchIndex]).setBorder(BorderFactory.createLineBorder(Color.black));
		clearSelectedVLANs();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		String deviceName = ((String) devices_JCombo.getSelectedItem());

		for(int m = 0; m < switchMembers.length; ++m) {
			if(switchMembers[m].switchName.equals(deviceName)) {
				// findDeviceIndex returns the first member with this name, so switchIndex equals
				// m.
				switchIndex = findDeviceIndex(deviceName);
				updateLegend();
				// The trunk tab and its model are refreshed only for enterprise devices whose
				// DRAMSize is not 4. Otherwise the trunk model keeps the previous device's data
				// behind a disabled tab.
				if (switchMembers[m].DRAMSize != 4 && switchMembers[m].enterpriseEdition) {
					vlan_JTabbedPane.setEnabledAt(0,true);
					vlan_JTabbedPane.setEnabledAt(1,true);
					vlan_JTabbedPane.setEnabledAt(2,true);
					vlanConfigAssign_CustomModel.getDataFromDevice(switchMembers[m]);
					assign_JTable.sizeColumnsToFit(-1);
					vlanConfigDisplay_CustomModel.getDataFromDevice(switchMembers[m]);
					show_JTable.sizeColumnsToFit(-1);
					vlanConfigTrunk_CustomModel.getDataFromDevice(switchMembers[m]);
					trunkConfig_JTable.sizeColumnsToFit(-1);
					portSettings = switchMembers[m].Cli.getAllPortsSetting(switchMembers[m].esn);
					spanSettings = switchMembers[m].Cli.getSPAN(switchMembers[m].esn);
				}
				else {
					vlan_JTabbedPane.setEnabledAt(0,true);
					vlan_JTabbedPane.setEnabledAt(1,true);
					vlan_JTabbedPane.setEnabledAt(2,false);
					vlanConfigAssign_CustomModel.getDataFromDevice(switchMembers[m]);
					assign_JTable.sizeColumnsToFit(-1);
					vlanConfigDisplay_CustomModel.getDataFromDevice(switchMembers[m]);
					show_JTable.sizeColumnsToFit(-1);
					portSettings = switchMembers[m].Cli.getAllPortsSetting(switchMembers[m].esn);
					spanSettings = switchMembers[m].Cli.getSPAN(switchMembers[m].esn);
				}
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
		}

	}
}

 /**
  * The size is read before super.addNotify because insets are only known once the native peer
  * exists. The flag limits the growth to the first call.
  */
 public void addNotify() {
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted)
                return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);
}

/**
 * Shared by OK, Cancel and window closing, so every exit leaves the switch drawing with a black
 * border and no VLAN highlights.
 */
private void cancelJButton_actionPerformed() {
	((JComponent)switchMembers[switchIndex]).setBorder(BorderFactory.createLineBorder(Color.black));
	clearSelectedVLANs();
	this.dispose();
}

/**
 * Resets vlanSelected on each port of the three slots of the current switch. Each slot count must
 * not exceed its array's length.
 */
void clearSelectedVLANs() {
	for(int i=0;i<switchMembers[switchIndex].slot0PortNumbers;i++) {
		switchMembers[switchIndex].slot0Ports[i].vlanSelected = false;
		switchMembers[switchIndex].slot0Ports[i].repaint();
	}
	for(int i=0;i<switchMembers[switchIndex].slot1PortNumbers;i++) {
		switchMembers[switchIndex].slot1Ports[i].vlanSelected = false;
		switchMembers[switchIndex].slot1Ports[i].repaint();
	}
	for(int i=0;i<switchMembers[switchIndex].slot2PortNumbers;i++) {
		switchMembers[switchIndex].slot2Ports[i].vlanSelected = false;
		switchMembers[switchIndex].slot2Ports[i].repaint();
	}
}

/**
 * Linear search for the first exact name match; returns switchMembers.length when no name matches.
 */
int findDeviceIndex(String deviceName)
{
	int i;

	for (i = 0; i < switchMembers.length; i++)
	{
		if (switchMembers[i].switchName.equals(deviceName))
			break;
	}
	return i;
}


/**
 * Every time the dialog is shown, it is moved to (50, 50).
 */
public void setVisible(boolean b)
{
		if (b) {
			setLocation(50, 50);
		}
	super.setVisible(b);
}

/**
 * Recomputes Modify when the tab changes. Tab 1 never allows Modify, and the others need a
 * selected row in their own table. The Highlight button is not touched here.
 */
public void stateChanged(ChangeEvent e) {
		Object obj = e.getSource();

		if (obj == vlan_JTabbedPane)
		{
			if (vlan_JTabbedPane.getSelectedIndex()==1)
					modify_JButton.setEnabled(false);
			else if (assign_JTable.getSelectedRowCount()>0 && vlan_JTabbedPane.getSelectedIndex() == 0)
				modify_JButton.setEnabled(true);
			else if (trunkConfig_JTable.getSelectedRowCount()>0 && vlan_JTabbedPane.getSelectedIndex() == 2)
				modify_JButton.setEnabled(true);
			else
				modify_JButton.setEnabled(false);
		}
	}

/**
 * A deviceType containing "2950" shows only the Static and 802.1Q legend entries; other types show
 * all six.
 */
private void updateLegend() {
	boolean state = true;
	if (switchMembers[switchIndex].deviceType.indexOf("2950") != -1)
		state = false;
	dynamic_JLabel.setVisible(state);
	dynamic_JPanel.setVisible(state);
	multi_JLabel.setVisible(state);
	multi_JPanel.setVisible(state);
	isl_JLabel.setVisible(state);
	isl_JPanel.setVisible(state);
	atm_JLabel.setVisible(state);
	atm_JPanel.setVisible(state);
}

		/**
		 * Shared by the three selection models. Only the table on the showing tab counts. Enabling
		 * one button leaves the other as it was; only the last branch disables both. Example:
		 * selecting a row on tab 0 enables Modify but leaves Highlight unchanged.
		 */
		public void valueChanged(ListSelectionEvent e) {

					if (assign_JTable.getSelectedRowCount()>0 && vlan_JTabbedPane.getSelectedIndex() == 0)
					{
						modify_JButton.setEnabled(true);
					}
					else if( show_JTable.getSelectedRowCount()>0 && vlan_JTabbedPane.getSelectedIndex() == 1)
					{
						displayMembers_JButton.setEnabled(true);
					}
					else if (trunkConfig_JTable.getSelectedRowCount()>0 && vlan_JTabbedPane.getSelectedIndex() == 2)
					{
						modify_JButton.setEnabled(true);
					}
					else {
						modify_JButton.setEnabled(false);
						displayMembers_JButton.setEnabled(false);
					}

		}


public void windowActivated(WindowEvent e) { }

public void windowClosed(WindowEvent e) { }

/**
 * Closing from the title bar takes the same cleanup path as Cancel; DISPOSE_ON_CLOSE would dispose
 * the window anyway.
 */
public void windowClosing(WindowEvent e) {
	cancelJButton_actionPerformed();
}

public void windowDeactivated(WindowEvent e) { }

public void windowDeiconified(WindowEvent e) { }

public void windowIconified(WindowEvent e) { }

public void windowOpened(WindowEvent e) { }

}
