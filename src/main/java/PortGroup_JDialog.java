import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This dialog shows the currently configured port groups and allows modifying them
 *
 */
public class PortGroup_JDialog extends JDialog implements ActionListener, ItemListener, ListSelectionListener, Runnable {

/**
 * Flag of frame size adjusted
 */
	boolean frameSizeAdjusted = false;

/**
 * JPanel containing the device list
 */
	JPanel  deviceList_JPanel;
	 
/**
 * JComboBox contains device names
 */
	JComboBox           devices_JCombo;
	
/**
 * JButton  "OK"
 */
	JButton ok_JButton;

/**
 * JButton  "Apply"
 */
	JButton apply_JButton;

/**
 * JButton  "Modify..."
 */	
	JButton modify_JButton;
	
/**
 * JButton  "Cancel"
 */
	JButton cancel_JButton;

/**
 * JButton  "Help"
 */
	JButton help_JButton;

/**
 * JApplet as the base object 
 */
	JApplet theApplet;

/**
 * CommonSwitch[] object of current switch's information
 */
	CommonSwitch[] switches;

/**
 * CommonSwitch object
 */
	CommonSwitch theSwitch;

/**
 * The index of switch 
 */
	int switchIndex;	

/**
 * JTable for current switch's port group information table
 */
	JTable              portGroup_JTable; 
	
/**
 * PortGroupTableModel object for current switch's port group information table
 */
	PortGroupTableModel portGroupTableModel;

/**
 * JLabel  "Host Name"
 */	
	JLabel hostName_JLabel = new JLabel("Host Name:");
	
/**
 * JLabel shows the host name
 */
	JLabel hostName;

/**
 * Thread that waits until the port group table has been created
 */
	Thread modifyButtonThread;

/**
 * Selection model of the port group table
 */
	ListSelectionModel pgLSM;

/**
 * Constructor class, given the Frame, an applet, a List of switch objects in the system, and a switch object as
 * a base device
 * 
 * @param          parent, the owner Frame of the dialog
 * @param 		   applet, the JApplet base object that this dialog is opened from
 * @param		   switches, the CommonSwitch[] object, the current connected devices in the system
 * @param          s, the CommonSwitch object, the base switch that this dialog is opened as
 */
	public PortGroup_JDialog(Frame parent, JApplet applet, CommonSwitch[] switches, CommonSwitch s) {
 		super(parent);

		int i;
	     
		theApplet = applet;
		this.switches = switches;
		theSwitch = s;
    	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    	// Without a base switch the first "CC" or "AC" member is used, or switches[0] when there
    	// is none, so the array must not be empty.
    	if (s == null) {
    		s = switches[0];
    		for (i=0; i<switches.length; i++) {
    			if (switches[i].memberType.equals("CC") || switches[i].memberType.equals("AC")) {
    				s = switches[i];
    				break;
    			}
    		}
    	}
    	// The base switch is matched by reference, not by name; if it is not in the array, index 0
    	// is used.
    	switchIndex = 0;
      	for (i=0; i<switches.length; i++) {
    		 if (switches[i] == s) {
    		 	switchIndex = i;
    		 	break;
    		 }
    	}

    	theApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	
     	setTitle("Port Grouping (EtherChannel)");   
  		getContentPane().setLayout(new BorderLayout(0,0));
  		setSize(513,305);
  		setVisible(false);
  		deviceList_JPanel = new JPanel();
  		deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
  		getContentPane().add("North", deviceList_JPanel);
  		deviceList_JPanel.setBounds(0,0,513,62);
  		deviceList_JPanel.add(hostName_JLabel);
  		devices_JCombo = new JComboBox();
  		deviceList_JPanel.add(devices_JCombo);
  		devices_JCombo.setBounds(191,25,130,27);
  		// When the applet's class is named DeviceManager (any case), the combo is hidden and the
  		// label shows switches[0]'s name instead.
  		if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
  			hostName = new JLabel("");
  			hostName.setText(switches[0].switchName);
  			deviceList_JPanel.add(hostName);
  			devices_JCombo.setVisible(false);
  			deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
  		}
  		else {
  			deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
  		}
  		// Only switches that support port grouping are listed. A base switch missing from the list
  		// is not selected, because a non-editable JComboBox ignores setSelectedItem for an item it
  		// does not hold.
  		for (i=0; i<switches.length; i++) {
  			if (switches[i].supportPortGroup()) {
  				devices_JCombo.addItem(switches[i].switchName);
  			}
  		}
  		devices_JCombo.setSelectedItem(switches[switchIndex].switchName);
     	portGroupTableModel = new PortGroupTableModel(switches, (String)devices_JCombo.getSelectedItem());
  		portGroup_JTable = new JTable(portGroupTableModel);
  		pgLSM = portGroup_JTable.getSelectionModel();
  		pgLSM.addListSelectionListener(this);
  		portGroup_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  		getContentPane().add(new JScrollPane(portGroup_JTable),"Center");
  		JPanel bottomPanel = new JPanel();
    	bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    	ok_JButton = new JButton("OK");
    	apply_JButton = new JButton("Apply");
    	modify_JButton = new JButton("Modify ...");
        cancel_JButton = new JButton("Cancel");
        help_JButton = new JButton("Help");
        bottomPanel.add(ok_JButton);
        bottomPanel.add(apply_JButton);
        bottomPanel.add(modify_JButton);
        bottomPanel.add(cancel_JButton);
        bottomPanel.add(help_JButton);
        getContentPane().add(bottomPanel, "South");
        // The item listener is added after the initial selection, so building the combo does not
        // run itemStateChanged.
        devices_JCombo.addItemListener(this);
        modify_JButton.addActionListener(this);
        ok_JButton.addActionListener(this);
        apply_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
        // Modify stays disabled until valueChanged sees a selected row; the thread only polls the
        // model.
        modify_JButton.setEnabled(false);
        modifyButtonThread = new Thread(this, "modify");
        modifyButtonThread.start();

    	theApplet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

/**
 * Alternate constructor class, given given an applet and a List of switch objects in the system
 * 
 * @param 		   applet, the JApplet base object that this dialog is opened from
 * @param		   switches, the CommonSwitch[] object, the current connected devices in the system
 */
 	public PortGroup_JDialog(JApplet applet, CommonSwitch[] switches) {
 		this(null, applet, switches, null);
 	}

/**
 * Alternate constructor class, given an applet and a List of switch objects in the system, and a switch object as
 * a base device
 * 
 * @param 		   applet, the JApplet base object that this dialog is opened from
 * @param		   switches, the CommonSwitch[] object, the current connected devices in the system
 * @param          s, the CommonSwitch object, the base switch that this dialog is opened as
 */
 	public PortGroup_JDialog(JApplet applet, CommonSwitch[] switches, CommonSwitch s) {
 		this(null, applet, switches, s);
 	}

/**
 * Action listener, for event on the dialog's controls
 * 
 * @param          evt, ActionEvent, the event happened on the dialog's controls
 */
	public void actionPerformed(ActionEvent evt) {

		Object source = evt.getSource();
		if (source == ok_JButton) {
			clickOK();
		}
		else if (source == cancel_JButton) {
			clickCancel();
		}
		else if (source == apply_JButton) {
			clickApply();
		}
		else if (source == help_JButton) {
			clickHelp();
		}
		else if (source == modify_JButton) {
			clickModify();
		}
	}

/**
 * Process defined for the event of when the "Apply" button is clicked
 */		
	void clickApply() {
		setVisible(false);
	}

/**
 * Process defined for the event of when the "Cancel" button is clicked
 */		
	void clickCancel() {
		dispose();
	}

/**
 * Process defined for the event of when the "Help" button is clicked
 */		
	void clickHelp() {

		HelpDialog.Factory.showHelp(theApplet, "prtgrpwn");
	}

/**
 * Process defined for the event of when the "Modify..." button is clicked
 */		
	void clickModify() {
		// Single selection and the enable rule in valueChanged mean that Modify is only clickable
		// with exactly one selected row. Any exception from opening the dialog is dropped.
		int[]  selectedRows = portGroup_JTable.getSelectedRows();
      	try {
			ModalDialog.show(this, new PG1_JDialog(theApplet, switches, this, selectedRows[0]), null);
		}
		catch (Exception e) {
		}
	}

/**
 * Process defined for the event of when the "OK" button is clicked
 */		
	void clickOK() {
		dispose();
	}

/**
 * Item listener, for event on the dialog's controls
 * 
 * @param          evt, ItemEvent, the event happened on the dialog's controls
 */
	public void itemStateChanged(ItemEvent evt) {

		Object source = evt.getSource();
		// A JComboBox fires one ItemEvent for the deselected item and one for the selected item,
		// so this block runs twice per change. Both runs read the same getSelectedItem().
		if (source == devices_JCombo) {
			modify_JButton.setEnabled(false);
			modifyButtonThread = new Thread(this, "modify");
	        modifyButtonThread.start();
	       
	        String selection = (String)((JComboBox)source).getSelectedItem();
	        int    i;
	        // switchIndex takes the first switch with the selected name; it keeps its old value
	        // when no name matches.
	        for (i=0; i<switches.length; i++) {
	        	if (switches[i].switchName.equals(selection)) {
	        		switchIndex = i;
	        		break;
	        	}
	        }
	        setCursor(new Cursor(Cursor.WAIT_CURSOR));
			portGroupTableModel.setSelection(selection);
			portGroup_JTable.sizeColumnsToFit(0);
    		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
	}
	
/**
 * Main
 * 
 * @param          args
 */
	public static void main(String args[]) {
	}

/**
 * Waits until the port group table has been created
 */
	public void run() {
		// The loop checks tableCreated once a second and ignores interruptions; it returns only
		// after the model sets the flag.
		while (!portGroupTableModel.tableCreated) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}		
	}

/**
 * List selection listener, enables the "Modify..." button while a row is selected
 * 
 * @param          evt, ListSelectionEvent, the selection change of the port group table
 */
	public void valueChanged(ListSelectionEvent evt) {
		if (portGroup_JTable.getSelectedRowCount() > 0) {
			modify_JButton.setEnabled(true);
		}
		else {
			modify_JButton.setEnabled(false);
		}
	}

}
