import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Dialog that edits which ports a static MAC address entry forwards to, using an available list
 * and a forward-to list. For WS-C2950 devices the forward ports are read from the switch. For
 * other devices they come from the shared-VLAN and forwarding maps.
 */
public class StaticForwardModify_JDialog extends JDialog implements ActionListener {

	boolean frameSizeAdjusted = false;

	// layout panels and components for the dialog
	JPanel receive_JPanel;
	JComboBox receive_JComboBox;
	JPanel available_JPanel;
	JList available_JList;
	JPanel direction_JPanel;
	JButton add_JButton;
	JButton remove_JButton;
	Icon addIcon,removeIcon;
	JPanel forward_JPanel;
	JList forward_JList;
	JScrollPane forward_JScrollPane;
	JPanel actionButtons_JPanel;
	JButton ok_JButton;
	JButton apply_JButton;
	JButton cancel_JButton;
	JButton help_JButton;

	// switch and local data
	CommonIOSCLIs commonCLI;
	String switchID;
	/**
	 * Index into allInterfaces of the receive port. -1 means none is selected; interfaces[0] is
	 * then used as the receive port.
	 */
	int ifSel = 0;
	Vector available = null;
	Vector forwardTo = null;
	Vector avSave = null;
	Vector ftSave = null;
	String macAddress = null;
	String vlanID = null;
	String[] interfaces = null;
	String[] sharedVLANMap, forwardingMap, allInterfaces;

	// models to be used when adding and removing interfaces
	AddrMgmt_StaticForwardListModel availModel = null;
	AddrMgmt_StaticForwardListModel ftModel = null;
	AddrMgmt_StaticForwardTableModel tableModel = null;

	// HelpWindow data
	JApplet theApplet = null;

	String deviceType = null;

	JDialog parent = null;

	public StaticForwardModify_JDialog(JApplet applet, CommonIOSCLIs commonCLI, String switchID, String macAddress, String vlanID, String[] interfaces, int ifSel, String[] sharedVLANMap, String[] forwardingMap, String[] allInterfaces){
		// With a null parent, the instanceof checks in actionPerformed fail, so no parent table is
		// refreshed.
		this(null, applet, commonCLI, switchID, macAddress, vlanID, interfaces, ifSel, sharedVLANMap, forwardingMap, allInterfaces);
	}

	public StaticForwardModify_JDialog(JDialog parent, JApplet applet, CommonIOSCLIs commonCLI, String switchID, String macAddress, String vlanID, String[] interfaces, int ifSel, String[] sharedVLANMap, String[] forwardingMap, String[] allInterfaces){

		// set some globals
		this.parent = parent;
		theApplet = applet;
		this.commonCLI = commonCLI;
		this.switchID = switchID;
		this.macAddress = macAddress;
		this.vlanID = vlanID;
		this.ifSel = ifSel;
		this.sharedVLANMap = sharedVLANMap;
		this.forwardingMap = forwardingMap;
		this.allInterfaces = allInterfaces;

		// get the device type
		deviceType = commonCLI.getDeviceType(switchID);

		// append other trunk interfaces, if necessary
		if (deviceType.indexOf("WS-C2950") != -1) {
			this.interfaces = interfaces;
		} else {
			this.interfaces = appendTrunkInterfaces(interfaces, ifSel);
		}

		// get initial forwarding info
		getInterfaceForwardingInfo(ifSel);

		// setup the main panel and add the components
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Modify Static Forwarding Map for MAC: "+macAddress
			+" VLAN: "+vlanID);
		getContentPane().setLayout(new GridBagLayout());
		setSize(480,305);
		setVisible(false);

		// setup the lists and data models 
		if (deviceType.indexOf("WS-C2950") != -1) {
			availModel = new AddrMgmt_StaticForwardListModel(this, commonCLI,
				switchID,macAddress,vlanID,null,available);
			ftModel = new AddrMgmt_StaticForwardListModel(this, commonCLI,
				switchID,macAddress,vlanID,null,forwardTo);
		} else {
			availModel = new AddrMgmt_StaticForwardListModel(commonCLI,
				switchID,macAddress,vlanID,(ifSel == -1) ? this.interfaces[0] : allInterfaces[ifSel],available);
			ftModel = new AddrMgmt_StaticForwardListModel(commonCLI,
				switchID,macAddress,vlanID,(ifSel == -1) ? this.interfaces[0] : allInterfaces[ifSel],forwardTo);
		}

		// setup the receive on panel
        GridBagConstraints c= new GridBagConstraints();
		if (deviceType.indexOf("WS-C2950") == -1) {
			receive_JPanel = new JPanel();
			receive_JPanel.setBorder(BorderFactory.createTitledBorder("Receive on Port"));
			receive_JComboBox = new JComboBox();
			// The listener is registered before items are added. Selection changes made while
			// filling the box can reach actionPerformed and reset ifSel.
			receive_JComboBox.addActionListener(this);
			for (int i=0; i<this.interfaces.length; i++) {
				receive_JComboBox.addItem(this.interfaces[i]);
			}
			if (ifSel != -1) {
				receive_JComboBox.setSelectedItem(allInterfaces[ifSel]);
			} else {
				receive_JComboBox.setSelectedItem(this.interfaces[0]);
			}
			receive_JPanel.add(receive_JComboBox);
			getContentPane().add(receive_JPanel, 
				setGridBagConstraints(c,0,0,0.1,0.0,GridBagConstraints.HORIZONTAL,0,0,GridBagConstraints.WEST,0,0,0,0,1,3));
		}

		// setup the available ports panel
		available_JPanel = new JPanel(new BorderLayout(0,0));
		available_JPanel.setBorder(BorderFactory.createTitledBorder("Available Ports"));
		available_JList = new JList(availModel);
		available_JPanel.add(new JScrollPane(available_JList),BorderLayout.CENTER);
        getContentPane().add(available_JPanel, setGridBagConstraints(c,0,1,0.1,0.1,GridBagConstraints.BOTH,0,0,GridBagConstraints.WEST,0,0,0,0,1,1));

		// add the direction panel
		direction_JPanel = new JPanel(new GridLayout(2,1));
		addIcon = new ImageIcon(SVGetImages.rightArrow);
		add_JButton = new JButton("Add",addIcon);
		add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
		direction_JPanel.add(add_JButton);
		removeIcon = new ImageIcon(SVGetImages.leftArrow);
		remove_JButton = new JButton("Remove",removeIcon);
		direction_JPanel.add(remove_JButton);
		getContentPane().add(direction_JPanel, setGridBagConstraints(c,1,1,0.0,0.0,GridBagConstraints.NONE,0,0,GridBagConstraints.CENTER,0,10,0,10,1,1));

		// setup the forward to panel
		forward_JPanel = new JPanel(new BorderLayout(0,0));
		forward_JPanel.setBorder(BorderFactory.createTitledBorder("Forward to Ports"));
		forward_JList = new JList(ftModel);
		forward_JPanel.add(new JScrollPane(forward_JList),BorderLayout.CENTER);
        getContentPane().add(forward_JPanel, setGridBagConstraints(c,2,1,0.1,0.1,GridBagConstraints.BOTH,0,0,GridBagConstraints.EAST,0,0,0,0,1,1));

		// setup the action buttons panel
		actionButtons_JPanel = new JPanel();
		ok_JButton = new JButton("OK");
		actionButtons_JPanel.add(ok_JButton);
		apply_JButton = new JButton("Apply");
		actionButtons_JPanel.add(apply_JButton);
		cancel_JButton = new JButton("Cancel");
		actionButtons_JPanel.add(cancel_JButton);
		help_JButton = new JButton("Help");
		actionButtons_JPanel.add(help_JButton);
		getContentPane().add(actionButtons_JPanel, setGridBagConstraints(c,0,2,0.1,0.0,GridBagConstraints.HORIZONTAL,0,0,GridBagConstraints.WEST,0,0,0,0,1,3));

		// add action listeners to the JButtons
		add_JButton.addActionListener(this);
		remove_JButton.addActionListener(this);
		apply_JButton.addActionListener(this);
		cancel_JButton.addActionListener(this);
		ok_JButton.addActionListener(this);
		help_JButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent ae) {

		// show busy
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// see if the combobox needs activating
		Object source = ae.getSource();
		if (source ==  receive_JComboBox) {
			int selIndex = receive_JComboBox.getSelectedIndex();
			if (selIndex >= 0) {
				String selString = (String)receive_JComboBox.getItemAt(selIndex);
				for (int i=0; i<allInterfaces.length; i++) {
					if (allInterfaces[i].equals(selString)) {
						ifSel = i;
						break;
					}
				}
				buildLists();
			}

		// see if the add button needs activating
		} else if (source == add_JButton) {

			// make sure no more than 9 entries are in the forward list
			int tableItems = ftModel.getSize();
			int listItems = available_JList.getSelectedIndices().length;
			// The limit counts existing forward ports plus the current selection: 7 present plus 3
			// selected is 10 and is refused.
			if ((tableItems+listItems) > 9) {
				JOptionPane.showMessageDialog(this.getContentPane(), "The switch can only accept up to 9 output ports.", "Warning: Address Management", JOptionPane.WARNING_MESSAGE);
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}

			// make sure the address is not a broadcast or multicast address
			boolean isUnicast = false;
			try {
				// The second hex digit is even when the low bit of the first octet is clear, which
				// marks a unicast address ("00..." is unicast, "01..." is not). A digit that
				// cannot be parsed leaves isUnicast false.
				if ( ((Integer.parseInt(String.valueOf(macAddress.charAt(1)),16)) % 2) == 0) {
					isUnicast = true;
				}
			} catch (NumberFormatException ne) {}

			// On a 2950 with a unicast address only one forward port is kept:
			// move all forward ports back to the available list and then
			// re-select the item chosen in the available list.
			if ((deviceType.indexOf("WS-C2950") != -1) &&
				(available_JList.getSelectedIndex() != -1) && isUnicast) {
				String element = (String)available_JList.getSelectedValue();
				// Each pass moves the first forward entry back, until the forward list is empty.
				while (forward_JList.getFirstVisibleIndex() != -1) {
					forward_JList.setSelectedIndex(0);
					moveData(ftModel,forward_JList,availModel,available_JList);
				}
				// The moves above shifted indices in the available list, so the chosen port is
				// selected again by value.
				available_JList.setSelectedValue(element,false);
				available_JList.setSelectedIndex(available_JList.getSelectedIndex());
			}
			moveData(availModel,available_JList,ftModel,forward_JList);

		} else if (source == remove_JButton) {
			moveData(ftModel,forward_JList,availModel,available_JList);

		} else if (source == apply_JButton) {
			String[] errors = availModel.apply();
			StringBuffer sb = new StringBuffer("");
			// An error is reported only when the first returned string is non-empty.
			if ((errors != null) &&
				(errors[0].compareTo("") != 0)) {
				sb.append(errors[0]);
				if (errors[0].equals("Input address entry value not valid.")) {
					sb.append("\nAddress "+macAddress+" may have been defined as a Secure address");
				}
				JOptionPane.showMessageDialog(this.getContentPane(), sb.toString(), "Error: Address Management", JOptionPane.ERROR_MESSAGE);
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				this.dispose();
			}
			// refresh the forwarding map and, on a 2950, the parent's table
			reGatherForwardingInfo();
			if (tableModel != null) {
				tableModel.setForwardingMap(forwardingMap);
			}
			if (deviceType.indexOf("WS-C2950") != -1) {
				if (parent instanceof AddrMgmt_JDialog) {
					((AddrMgmt_JDialog)parent).updateTable(((AddrMgmt_JDialog)parent).staticPane.getTable());
				}
			}
			// buildLists indexes allInterfaces[ifSel], so it is skipped while ifSel is -1, and
			// also once an error has closed the dialog.
			if ((ifSel != -1) && isDisplayable()) {
				buildLists();
			}

		} else if (source == ok_JButton) {
			String[] errors = availModel.apply();
			StringBuffer sb = new StringBuffer("");
			if ((errors != null) &&
				(errors[0].compareTo("") != 0)) {
				sb.append(errors[0]);
				if (errors[0].equals("Input address entry value not valid.")) {
					sb.append("\nAddress "+macAddress+" may have been defined as a Secure address");
				}
				JOptionPane.showMessageDialog(this.getContentPane(), sb.toString(), "Error: Address Management", JOptionPane.ERROR_MESSAGE);
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				this.dispose();
			}
			// refresh the forwarding map and the parent's table
			reGatherForwardingInfo();
			if (tableModel != null) {
				tableModel.setForwardingMap(forwardingMap);
			}
			// Unlike Apply, OK refreshes the parent table for every device type.
			if (parent instanceof AddrMgmt_JDialog) {
				((AddrMgmt_JDialog)parent).updateTable(((AddrMgmt_JDialog)parent).staticPane.getTable());
			}
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.dispose();

		} else if (source == cancel_JButton) {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.dispose();

		} else if (source == help_JButton) {
			HelpDialog.Factory.showHelp(theApplet,"addrwin");

		}

		// return appearance to normal
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	// This override grows the frame size by the insets, once.
	public void addNotify() {
		Dimension size = getSize();
		super.addNotify();
		// addNotify may run more than once. The flag ensures insets are added only once: 480x305
		// with insets 30,4,4,4 becomes 488x339.
		if (frameSizeAdjusted) {
			return;
		}
		frameSizeAdjusted = true;
		Insets insets = getInsets();
		setSize(insets.left+insets.right+size.width,
			insets.top+insets.bottom+size.height);
	}

	// Given the passed in ports, append any other trunk interfaces
	String[] appendTrunkInterfaces(String[] interfaces, int ifSel) {
		// A list that already holds every interface is returned unchanged.
		if (interfaces.length == allInterfaces.length) {
			return interfaces;
		}
		String currentBitString = null;
		HashSet set = new HashSet();
		// With no selection, the shared-VLAN row is the one for interfaces[0]. That name must be
		// in allInterfaces.
		if (ifSel == -1) {
			for (int i=0; i<allInterfaces.length; i++) {
				if (allInterfaces[i].equals(interfaces[0])) {
					currentBitString = sharedVLANMap[i];
					break;
				}
			}
		} else {
			currentBitString = sharedVLANMap[ifSel];
		}
		// Here character i of the bit string matches allInterfaces[i].
		for (int i=0; i<currentBitString.length(); i++) {
			if (currentBitString.charAt(i) == '1') {
				set.add(allInterfaces[i]);
			}
		}
		if (ifSel != -1) {
			set.add(allInterfaces[ifSel]);
		}
		for (int i=0; i<interfaces.length; i++) {
			set.add(interfaces[i]);
		}
		// The set drops duplicates; sorting restores a fixed order, because HashSet iteration
		// order is unspecified.
		String[] copiedArray = new String[set.size()];
		Iterator iterator = set.iterator();
		int counter = 0;
		while (iterator.hasNext()) {
			copiedArray[counter] = (String)iterator.next();
			counter++;
		}
		java.util.Arrays.sort(copiedArray);
		return copiedArray;
	}

	// (re)build the static address lists
	void buildLists() {
		getInterfaceForwardingInfo(ifSel);
		// Requires ifSel != -1.
		availModel.reBuildInterfaceList(available, allInterfaces[ifSel]);
		ftModel.reBuildInterfaceList(forwardTo, allInterfaces[ifSel]);
	}

	protected void getInterfaceForwardingInfo(int ifSel){
		int vlanVal = 0;
		int currentVal = 0;

		available = new Vector();
		forwardTo = new Vector();

		// for a 2950 device type the forward ports are read from the switch
		if (deviceType.indexOf("WS-C2950") !=-1) {
			String[] fwdInts = commonCLI.getForwardPorts(switchID,macAddress);
			boolean matchFound = false;
			for (int i=0; i<interfaces.length; i++) {
				matchFound = false;
				// Interfaces not on the switch's forward list become available. forwardTo takes
				// fwdInts as read, even names not in interfaces.
				for (int j=0; (!matchFound) && (j<fwdInts.length); j++) {
					if (interfaces[i].equals(fwdInts[j])) {
						matchFound = true;
					}
				}
				if (!matchFound) {
					available.addElement(interfaces[i]);
				}
			}
			for (int i=0; i<fwdInts.length; i++) {
	 			forwardTo.addElement(fwdInts[i]);
			}

		// but for all other devices the data comes from the forwarding map
		} else {
			// only use the map when an interface is selected
			boolean useMap = (ifSel != -1) ? true : false;
			if (useMap) {
				for (int i=0; i<allInterfaces.length; i++) {
					// The receive port itself is never listed.
					if (i == ifSel) {
						continue;
					}
					if (sharedVLANMap[ifSel].charAt(i) == '1') {
						// The forwarding map is offset by one against the shared-VLAN map:
						// interface 2 reads sharedVLANMap[ifSel].charAt(2) but
						// forwardingMap[ifSel].charAt(3).
						if (forwardingMap[ifSel].charAt(i+1) == '0') {
							available.addElement(allInterfaces[i]);
						} else {
							forwardTo.addElement(allInterfaces[i]);
						}
					}
				}
			// with no selected interface all interfaces are available
			} else {
				for (int i=0; i<interfaces.length; i++) {
					available.addElement(interfaces[i]);
				}
			}
		}
	}

	// move data from one list to another, given the respecive list models
	protected void moveData(AddrMgmt_StaticForwardListModel ml1, JList fromList,
		AddrMgmt_StaticForwardListModel ml2, JList toList) {

		// get the selected indices of the from list model
		int[] addIndeces = fromList.getSelectedIndices();

		// the destination index position and the shrinking index that keeps
		// better track of the removed elements as we go through the source
		// list model
		int destIndex = 0;
		// Counts elements already removed from ml1. Selected indices ascend, so after removing
		// index 2 the selected index 5 sits at 4.
		int addIndex = 0;
		for (int i=0 ; i<addIndeces.length; i++) {
			Object element = ml1.getInterfaceAt(addIndeces[i]-addIndex);

			// search for the destination position
			while (destIndex < ml2.getSize()) {
				int result = ml1.compare(addIndeces[i]-addIndex,ml2,destIndex);
				if (result > 0) {
					destIndex++;
				} else {
					break;
				}
			}

			// do the add and remove from the respective list models
			ml2.insertElementAt(element, destIndex);
			ml1.removeElementAt(addIndeces[i]-addIndex);
			addIndex++;
		}
	}

	// update the forwarding info...
	protected void reGatherForwardingInfo() {
		// Only the forwarding map is reread; sharedVLANMap keeps its constructor value.
		forwardingMap =
			commonCLI.getForwardingMap(switchID,macAddress);
	}

	public GridBagConstraints setGridBagConstraints(GridBagConstraints c, int gridX, int gridY,
		double weightX, double weightY, int fill, int padX, int padY, int anchor,
		int top, int left, int bottom, int right, int heightGrids, int widthGrids) {

		c.anchor = anchor;
		c.fill = fill;
		c.gridheight = heightGrids;
		c.gridwidth = widthGrids;
		c.insets = new Insets(top, left, bottom, right);
		c.gridx = gridX;
		c.gridy = gridY;
		c.weightx = weightX;
		c.weighty = weightY;

		return c;
	}

	public void setStaticTableModel (AddrMgmt_StaticForwardTableModel tableModel) {
		this.tableModel = tableModel;
	}

    public void setVisible(boolean flag) {
		if (flag) {
			// Every time it is shown, the dialog is placed at 50,50.
			setLocation(50,50);
		}
		super.setVisible(flag);
	}
}
