import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class PortSecurity_JDialog extends JDialog implements ActionListener, ListSelectionListener {

	boolean frameSizeAdjusted = false;

	JApplet theApplet;
	JPanel deviceList_JPanel;

	JComboBox devices_JCombo;

	JTable portSecurity_JTable;

	JButton ok_JButton;
	JButton modify_JButton;
	JButton cancel_JButton;
	JButton help_JButton;

	JLabel hostName_JLabel = new JLabel("Host Name:");
	JLabel hostName;
	PortSecurity_CustomModel portSecurity_CustomModel;
  
	CommonSwitch[] switchMembers;
	CommonSwitch selectedSwitch;
	int switchIndex = 0;

	ListSelectionModel selectionModel;
	int[] selectedRows = null;
	/**
	 * Both vectors start with room for 55 entries and grow by 20.
	 */
	Vector selectedPorts = new Vector(55, 20);
	Vector selectedDevices = new Vector(55, 20);

	volatile boolean isCompleted = false;		// needed by thread

	/**
	 * This is the actual constructor. It constructs the dialog which shows
	 * the port security information of the selected device.
	 */
	public PortSecurity_JDialog(Frame parent, JApplet parentApplet, CommonSwitch[] switchMembers, CommonSwitch selectedSwitch) {

			super(parent);

		theApplet = parentApplet;
		this.selectedSwitch = selectedSwitch;

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		this.switchMembers = switchMembers;

		// The wait cursor stays until the model's fetch thread sets the default cursor.
		setCursor(new Cursor( Cursor.WAIT_CURSOR ));

		setTitle("Port Security");

		getContentPane().setLayout(new BorderLayout(0, 0));

		setSize(790, 305);
		setVisible(false);

		deviceList_JPanel = new JPanel();
		deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		getContentPane().add("North", deviceList_JPanel);
		deviceList_JPanel.setBounds(0, 0, 513, 62);
		deviceList_JPanel.add(hostName_JLabel);

		devices_JCombo = new JComboBox();
		devices_JCombo.addActionListener(this);
		deviceList_JPanel.add(devices_JCombo);
		devices_JCombo.setBounds(191, 25, 130, 27);

		// For a DeviceManager applet, the dialog shows the first member's name as fixed text and
		// hides the combo.
		if(theApplet.getClass().getName().equalsIgnoreCase("DeviceManager"))
		{
           hostName = new JLabel("");
		   hostName.setText(this.switchMembers[0].switchName);
 		   deviceList_JPanel.add(hostName);
                   devices_JCombo.setVisible(false);
                   deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
		}
		else
		{
                   deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
		}

		// Next, we populate the devices JCombo with the list of devices we
		// passed in to the panel, leaving out C19 and C28 instances and
		// devices that are not up.
		for (int y = 0; y < this.switchMembers.length; y++)
		{
			// Members are cast to Component to read their component name. The combo lists only
			// members that are "Up" and whose name has no C19 or C28. Combo positions can
			// therefore differ from switchMembers positions.
			if (
				((Component)(this.switchMembers[y])).getName().indexOf("C19") == -1 &&
				((Component)(this.switchMembers[y])).getName().indexOf("C28") == -1 &&
				this.switchMembers[y].statusCode.equals("Up"))
			{
				devices_JCombo.addItem(this.switchMembers[y].switchName);
			}
		}

		// With no preselected switch, the first CC or AC member is used. If there is none,
		// switchIndex stays 0.
		if(this.selectedSwitch == null)
		{
			for(int xx=0; xx < switchMembers.length; xx++)
			{
				if(switchMembers[xx].memberType.equals("CC") ||
				switchMembers[xx].memberType.equals("AC"))
				{
					this.switchIndex = xx;
					this.selectedSwitch = switchMembers[xx];
					
					devices_JCombo.setSelectedItem(switchMembers[switchIndex].switchName);
					break;
				}
			}
		}
		else
		{
			// selectedSwitch must be in switchMembers. Otherwise the returned index equals
			// switchMembers.length and switchMembers[switchIndex] throws.
			this.switchIndex = findDeviceIndex(selectedSwitch.switchName);

			devices_JCombo.setSelectedItem(selectedSwitch.switchName);
		}

		// Next, we add the JTable to show the port security information.
		portSecurity_CustomModel = new PortSecurity_CustomModel(this,
																														switchMembers[switchIndex],
																														switchMembers[switchIndex].switchName);
		portSecurity_JTable = new JTable();
		portSecurity_JTable.setModel(portSecurity_CustomModel);
		portSecurity_JTable.setCellSelectionEnabled(false);
		portSecurity_JTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);  
		
		JScrollPane scrollPane = new JScrollPane(portSecurity_JTable);
      TableColumn column = null;
 
		// Seven columns at 113 each total 791, which is about the 790 width set above.
		for (int j = 0; j < 7; j++)
		{
			column = portSecurity_JTable.getColumnModel().getColumn(j);
			if (j == 0)
			{
				column.setPreferredWidth(113);
			}
			
			else if (j == 1 || j == 2|| j == 3)
			{
				column.setPreferredWidth(113);
			}
			
			else if (j == 4)
			{
				column.setPreferredWidth(113); 
			}

			else if (j == 5)
			{
				column.setPreferredWidth(113);
			}

			else if (j == 6)
			{
				column.setPreferredWidth(113);
			}

		}

		getContentPane().add(scrollPane, "Center");
		selectionModel = portSecurity_JTable.getSelectionModel();
		selectionModel.addListSelectionListener(this);

		JPanel buttonJPanel = new JPanel();
		buttonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		ok_JButton = new JButton("OK");
		ok_JButton.addActionListener(this);

		modify_JButton = new JButton("Modify ...");
		modify_JButton.addActionListener(this);
		modify_JButton.setEnabled(false);

		cancel_JButton = new JButton("Cancel");
		cancel_JButton.addActionListener(this);

		help_JButton = new JButton("Help");
    help_JButton.addActionListener(this);
		
        buttonJPanel.add(ok_JButton);
		buttonJPanel.add(modify_JButton);
		buttonJPanel.add(help_JButton);

		getContentPane().add(buttonJPanel, "South");

	}

	/**
	 * This constructor is used to provide a method to start the dialog.
	 */
	public PortSecurity_JDialog(JApplet parent, CommonSwitch[] switchMembers) {
	
		this(null, parent, switchMembers, null);
	
	}

	/**
	 * This constructor is used to provide a method to start the dialog.
	 */
	public PortSecurity_JDialog(JApplet parent, CommonSwitch[] switchMembers, CommonSwitch selectedSwitch) {
	
		this(null, parent, switchMembers, selectedSwitch);
	
	}
 
	/**
	 * This method is called to handle events generated by the buttons
	 * and the device list.
	 */
	public void actionPerformed(ActionEvent evt) {
	
		Object source = evt.getSource();

		if (source == modify_JButton)
		{
			// Both vectors are cleared on every Modify. They are then filled in step, so index i
			// of each pairs a port name from column 0 with the current device.
			selectedRows = portSecurity_JTable.getSelectedRows();
			selectedPorts.removeAllElements();
			selectedDevices.removeAllElements();

			for(int cx=0; cx < selectedRows.length; cx++)
			{
		 		selectedPorts.addElement( (String) portSecurity_CustomModel.getValueAt(selectedRows[cx], 0) );
				selectedDevices.addElement(switchMembers[switchIndex]);
			}

			ModalDialog.show(this,
				new PortSecurityChild_JDialog(theApplet, this,
				selectedPorts, selectedDevices), null);
		}
		else if (source == cancel_JButton)
		{
			dispose();
		}
		else if (source == ok_JButton)
		{
			dispose();
		}
		else if (source == help_JButton)
		{
			HelpDialog.Factory.showHelp(theApplet, "prtsecwn");
		}
		else if (source == devices_JCombo && portSecurity_JTable != null)
		{
		 	setCursor(new Cursor( Cursor.WAIT_CURSOR ));
			
			String switchName = (String) devices_JCombo.getSelectedItem();

			// The first member whose name matches is fetched on a new thread, which restores the
			// cursor when it finishes.
			for (int y = 0; y < switchMembers.length; y++)
			{
				if (switchMembers[y].switchName.equals(switchName))
				{
					switchIndex = y;

					portSecurity_CustomModel.getData(switchMembers[y]);
					portSecurity_JTable.sizeColumnsToFit(-1);
					break;
				}
			}
		}
	}

	/**
	 * This method is called when the dialog is made displayable.
	 * The first time, it enlarges the dialog by its insets.
	 */
	public void addNotify() {

		// The size must be read before super.addNotify(). Insets are known only after it, and then
		// they are added once. For example, 790 x 305 with insets of 4, 4, 30 and 4 becomes 798 x
		// 339.
		Dimension size = getSize();
		
		super.addNotify();
		
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Then do all the START-UP size adjustments.
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top
		 + insets.bottom + size.height);

	}

	/**
	 * This method is used to return the index of the switch in the SwitchMembers array
	 * that have the name passed by switchName.
	 */
	int findDeviceIndex(String switchName) {

		int index = 0;

		// The scan stops at the first matching name. It returns switchMembers.length when no name
		// matches.
		while(index < switchMembers.length && !switchMembers[index].switchName.equals(switchName) )
		{
			index ++;
		}

		return index;
	}

	/**
	 * This method is called when the dialog needs to be displayed, and when it needs to
	 * be removed from the display.
	 */
	public void setVisible(boolean flag) {

		// The dialog is placed at 50, 50 each time it is shown.
		if (flag)
			setLocation(50, 50);
		super.setVisible(flag);

	}

	/**
	 * This method is used to handle selection events from the table. In particular, I
	 * am interested in the selectedRowCount if > 0 then I show that the modify button
	 * is available.
	 */	
	public void valueChanged(ListSelectionEvent e) {
	
		int selection = portSecurity_JTable.getSelectedRowCount();
		
		// If there is at least one row selected, then enable the modify button
		if (selection > 0)
		{
			modify_JButton.setEnabled(true);
		}
		// Otherwise, nothing is selected and the modify button is disabled
		else
		{
			modify_JButton.setEnabled(false);
		}
	}
}
