/*
 * Address management window with three tabs, each showing an AddrMgmt_AddressModel: dynamic
 * addresses with an aging-time field, secure addresses, and static addresses. actionPerformed
 * routes every button, the device combo and the aging field, opening the new-address or forwarding
 * dialogs with the current switchID and commonCLI. Selection and tab changes go through
 * determineButtonsState to enable Remove and Forwarding. Typing in the aging field enables Apply;
 * applyChanges validates the value and sends it only when it differs from switchAgingTime. Picking
 * another device rebinds the CLI in all three models and reloads everything.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AddrMgmt_JDialog extends CommonConfig_JDialog
                                      implements ListSelectionListener,
                                                 KeyListener {

    // Declare the Panels
    JPanel buttons_JPanel = null;
    JButton ok_JButton;
    JButton modify_JButton;
    JButton cancel_JButton;
    JButton help_JButton;
    JButton removeAll_JButton;

    JTabbedPane addrMgmt_JTabbedPane = null;

    JPanel aging_JPanel = null;
    JLabel aging_JLabel = null;
    JTextField aging_JTextField = null;
    JPanel staticButtons_JPanel = null;
    JPanel secureButtons_JPanel = null;

    JButton forwarding_JButton = null;
    JButton removeSecure_JButton = null;
    JButton removeStatic_JButton = null;
    JButton newSecure_JButton = null;
    JButton newStatic_JButton = null;
    JButton apply_JButton = null;

    /**
     * Tab order is dynamic, secure, static, i.e. indexes 0, 1 and 2; getPane and
     * determineButtonsState depend on that order.
     */
    TabbedPaneElement	dynamicPane = null;
    TabbedPaneElement	securePane = null;
    TabbedPaneElement   staticPane = null;
    /**
     * Last aging value read from or written to the switch; it is the baseline that changesOccurred
     * compares against the text field.
     */
    String              switchAgingTime;
    /**
     * Layer-2 interfaces of the current switch, reread on device change and handed to child
     * dialogs through getInterfaces.
     */
    String[]            l2Interfaces;

    public AddrMgmt_JDialog(Frame parent, JApplet theApplet, 
                            CommonSwitch[] switchMembers){
        // The base dialog is sized 513 x 305.
        super(parent, theApplet, switchMembers, "Address Management",513, 305);
	buildDialog();
    }

    public AddrMgmt_JDialog(Frame parent, JApplet theApplet, 
                            CommonSwitch[] switchMembers, CommonSwitch defSwitch){
        super(parent, theApplet, switchMembers, defSwitch, "Address Management",513, 305);
	buildDialog();
    }

    public AddrMgmt_JDialog(JApplet theApplet, CommonSwitch[] switchMembers){
        this(null, theApplet, switchMembers);
    }

    public AddrMgmt_JDialog(JApplet theApplet, CommonSwitch[] switchMembers,
                CommonSwitch defSwitch){
        this(null, theApplet, switchMembers, defSwitch);
    }

    public void actionPerformed (ActionEvent ae) {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String type;
       
        Object source = ae.getSource();
        // A device change reloads the interface list and then all three tables and the aging time
        // for the newly selected switch.
        if (source == devices_JCombo) {
            setSelectedSwitch(devices_JCombo);
            l2Interfaces = commonCLI.getL2Interfaces(switchID);
            updateTables();
        } else if (source == aging_JTextField) {
            apply_JButton.setEnabled(true);
        } else if (source == ok_JButton) {
            // The window closes only when applyChanges returns true, so an out-of-range aging time
            // keeps it open.
            if (applyChanges() == true) {
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                this.dispose();
            }
        } else if (source == apply_JButton) {
            applyChanges();
            // Apply greys out after each attempt; the next keystroke in the aging field enables it
            // again.
            apply_JButton.setEnabled(false);
        } else if (source == cancel_JButton) {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.dispose();
        } else if (source == help_JButton) {
            HelpDialog.Factory.showHelp(theApplet, "addrwin");
        } else if ((source == newStatic_JButton) ||
                   (source == newSecure_JButton)) {
            type = null;
            AddrMgmt_AddressModel model = null;
            // The model is picked to match the button, so the new-address dialog reloads the table
            // it adds to.
            if(source == newSecure_JButton){
                type = "secure";
                model = (AddrMgmt_AddressModel) securePane.getModel();
            } else {
                type = "static";
                model = (AddrMgmt_AddressModel) staticPane.getModel();
            }
            AddrMgmtNewAddress_JDialog newDialog =
                      new AddrMgmtNewAddress_JDialog(this, 
                           theApplet, type, commonCLI, switchID, model);
            // No delegate is passed, because the new-address dialog reloads its model itself.
            ModalDialog.show(this, newDialog, null);
        } else if(source == removeAll_JButton){
            ((AddrMgmt_AddressModel) getPane().getModel()).
                            removeAll(switchID);
        } else if ((source == removeSecure_JButton) ||
                   (source == removeStatic_JButton)){
             // Selected view row indexes are passed directly to the model as row indexes into its
             // data.
             int[] selectedRows = getPane().getTable().getSelectedRows();
            
             if(selectedRows.length > 0){
                ((AddrMgmt_AddressModel) getPane().getModel()).
                                               remove(switchID,
                                                      selectedRows);
             }
        } else if(source == forwarding_JButton){
            TabbedPaneElement pane = getPane();
            AddrMgmt_AddressModel model = (AddrMgmt_AddressModel) 
                                                pane.getModel();
            int[] selectedRows = pane.getTable().getSelectedRows();
            // Forwarding runs only for exactly one selected row, matching the button state set in
            // determineButtonsState.
            if(selectedRows.length == 1){  
                int rowSelected = selectedRows[0];
                
                // When the device type contains this model string, the modify dialog gets the
                // row's MAC and VLAN, that VLAN's interfaces, -1, null maps and l2Interfaces; for
                // other devices, StaticForward_JDialog gets the model and row index.
                if(commonCLI.getDeviceType(switchID).indexOf("WS-C2950") 
                            != -1){
                    ModalDialog.show(this, 
                        new StaticForwardModify_JDialog(this, theApplet,
                                       commonCLI, switchID,
                                       (String)pane.getTable().getValueAt(rowSelected, 0),
                                       (String)pane.getTable().getValueAt(rowSelected, 1),
                                       commonCLI.getVLANInterfaces(switchID,
                                       (String) pane.getTable().getValueAt(rowSelected, 1)),
                                       -1, null, null, l2Interfaces), null);
                } else {
                    ModalDialog.show(this, 
                        new StaticForward_JDialog(this, theApplet, 
                                          commonCLI, switchID, model,
                                          rowSelected), null);
                }
             }
        }
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }


    /* Builds the address tabs and buttons of the dialog */
    protected void addDetails() {
        // Tabs are created in the order dynamic, secure, static, which fixes the tab indexes used
        // by getPane and determineButtonsState.
        addrMgmt_JTabbedPane = new JTabbedPane();
	//Get the interfaces from the switch
	l2Interfaces = commonCLI.getL2Interfaces(switchID);

        /* ////////// Panels  DYNAMIC /////////// */
        AddrMgmt_AddressModel dynamicModel = new
                     AddrMgmt_AddressModel(commonCLI, "dynamic", switchID);
        dynamicModel.addTableModelListener(this);
        dynamicPane = new TabbedPaneElement(dynamicModel,
                                       new BorderLayout(0,0),"Dynamic Address",
                                       addrMgmt_JTabbedPane);
	// The dynamic table allows no selection because that tab has no per-row buttons.
	dynamicPane.getTable().setRowSelectionAllowed(false);
	dynamicPane.getTable().setColumnSelectionAllowed(false);

	/* ////////// Panels  SECURE /////////// */
        AddrMgmt_AddressModel secureModel = new
                            AddrMgmt_AddressModel(commonCLI, "secure", 
                                                  switchID);
        secureModel.addTableModelListener(this);
        securePane = new TabbedPaneElement(secureModel, new BorderLayout(0,0),
                                           "Secure Address", 
                                            addrMgmt_JTabbedPane);
        // Only the secure and static tables report selection changes, since only they have Remove
        // and Forwarding buttons.
        securePane.getTable().getSelectionModel().addListSelectionListener(this);

        /* ////////// Panels  STATIC  /////////// */
        AddrMgmt_AddressModel staticModel = new
                         AddrMgmt_AddressModel(commonCLI, "static", switchID); 
        staticModel.addTableModelListener(this);  
        staticPane = new TabbedPaneElement(staticModel, new BorderLayout(0,0),
                                           "Static Address",
                                           addrMgmt_JTabbedPane);
        staticPane.getTable().getSelectionModel().addListSelectionListener(this);

        /* /////////// Dynamic Buttons /////////// */
        aging_JPanel = new JPanel();
        aging_JPanel.setBorder(BorderFactory.createTitledBorder("Aging"));
        aging_JLabel = new JLabel("Aging Time (10-100000 Seconds):");
	// The aging time is read as a string and kept as the baseline for change detection.
	switchAgingTime = commonCLI.getAddressAgingTime(switchID);
        aging_JTextField = new JTextField(switchAgingTime, 6);
        aging_JPanel.add(aging_JLabel);
        aging_JPanel.add(aging_JTextField);
        dynamicPane.getPanel().add(aging_JPanel, "South");

	aging_JTextField.addActionListener(this);
	// Any keystroke enables Apply, even one that restores the original value.
	aging_JTextField.addKeyListener(this);

	/* /////////// Secure Buttons /////////// */
        secureButtons_JPanel = new JPanel();
        removeSecure_JButton = new JButton("Remove");
	newSecure_JButton = new JButton("New");

        secureButtons_JPanel.add(newSecure_JButton);
	secureButtons_JPanel.add(removeSecure_JButton);
        securePane.getPanel().add(secureButtons_JPanel, "South");

	/* /////////// Static Buttons /////////// */
        staticButtons_JPanel = new JPanel();
	newStatic_JButton = new JButton("New");
        removeStatic_JButton = new JButton("Remove");
	forwarding_JButton = new JButton("Forwarding");

        staticButtons_JPanel.add(newStatic_JButton);
        staticButtons_JPanel.add(removeStatic_JButton);
	staticButtons_JPanel.add(forwarding_JButton);
        staticPane.getPanel().add(staticButtons_JPanel, "South");

	/* Add the Tabbed Pane to the dialog */
        getContentPane().add("Center", addrMgmt_JTabbedPane);

	/* /////////// Bottom Buttons /////////// */
        buttons_JPanel = new JPanel();
        apply_JButton = new JButton("Apply");
        // Apply starts disabled until the aging field is edited.
        apply_JButton.setEnabled(false);
        ok_JButton = new JButton("OK");
        cancel_JButton =new JButton("Cancel");
        removeAll_JButton = new JButton("Remove All");
        help_JButton = new JButton("Help");
        buttons_JPanel.add(apply_JButton);
        buttons_JPanel.add(ok_JButton);
        buttons_JPanel.add(cancel_JButton);
        buttons_JPanel.add(removeAll_JButton);
        buttons_JPanel.add(help_JButton);
        getContentPane().add(buttons_JPanel, "South");

	/* Add Dialog listeners */
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
	newSecure_JButton.addActionListener(this);
	newStatic_JButton.addActionListener(this);
	apply_JButton.addActionListener(this);
	removeAll_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
	removeSecure_JButton.addActionListener(this);
        removeStatic_JButton.addActionListener(this);
	forwarding_JButton.addActionListener(this);
        devices_JCombo.addActionListener(this);
        // Tab switches reach stateChanged, which updates the buttons for the newly selected tab.
        addrMgmt_JTabbedPane.addChangeListener(this);
    }

    /* Verifies the aging value */
    protected boolean agingTimeValid(String age){
	// Bounds 10 and 1000000 are passed to the validator; rangeError in applyChanges reports the
	// same two numbers.
	return Validation.isValidInteger(age, 10, 1000000);
    }

    /* Applies changes made to the dialog */
    public boolean applyChanges(){
	// When the text equals the baseline, the method returns true without any CLI call.
	if(changesOccurred()) {
            if(!agingTimeValid(aging_JTextField.getText())) {
                rangeError("Error: Address Management", "Aging Time", "10", "1000000");
                return(false);
	    }
	    commonCLI.setAddressAgingTime(switchID,aging_JTextField.getText());
	    // Moving the baseline makes a repeated Apply with the same text a no-op.
	    switchAgingTime = aging_JTextField.getText();
	}
	return(true);
    }

    /* Determine if any changes occurred */
    protected boolean changesOccurred() {
        // Exact string comparison: "300" and "0300" count as different, so the latter is validated
        // and sent.
        if (switchAgingTime.compareTo(aging_JTextField.getText()) != 0) {
            return true;
        }
        return false;
    }

    /* Determine state of buttons */
    protected void determineButtonsState(){
        // The dynamic tab (0) has no buttons to update.
        switch (addrMgmt_JTabbedPane.getSelectedIndex()){
	  case 0 : break;
          case 1 : //secure
                    if(securePane.getTable().getSelectedRowCount() > 0 ) {
		        removeSecure_JButton.setEnabled(true);
	   	    } else {
		        removeSecure_JButton.setEnabled(false);
		    }
	    	    break;
	  case 2 : //static
                    int selectedRows = staticPane.getTable().getSelectedRowCount();
                    if(selectedRows > 0){
			removeStatic_JButton.setEnabled(true);
			// Forwarding is enabled only for a single selected row, and Remove for one or more.
			if(selectedRows > 1)
                            forwarding_JButton.setEnabled(false);
                        else
                            forwarding_JButton.setEnabled(true);
		    } else {
			removeStatic_JButton.setEnabled(false);
                        forwarding_JButton.setEnabled(false);
		    }
	            break;
	  default : break;
        }
    }

    public String[] getInterfaces(){
        return l2Interfaces;
    }

    /* Grabs the selected tabbed pane */
    public TabbedPaneElement getPane(){

        TabbedPaneElement temp = null;
        // Select the appropriate pane
        switch (addrMgmt_JTabbedPane.getSelectedIndex()) {
	  case 0 : temp = dynamicPane; break;
	  case 1 : temp = securePane; break;
	  case 2 : temp = staticPane; break;
	  // With no tab selected (-1), the dynamic pane is returned.
	  default : temp = dynamicPane; break;
        }
	return temp;
    }

    public void keyPressed(KeyEvent ke) {}

    public void keyReleased(KeyEvent ke) {}

    /**
     * Any typed key in the aging field marks the dialog as having unapplied changes.
     */
    public void keyTyped(KeyEvent ke) {
	apply_JButton.setEnabled(true);
     }

    /* Handles State changes in the dialog */
    public void stateChanged (ChangeEvent ce){
        determineButtonsState();
    }

     /* Updates the table specified to the dialog */
     protected void updateTable(JTable table){
         ((AddrMgmt_AddressModel) table.getModel()).
                            gatherDataFromDevice(switchID);
     }

     /* Updates the tables in the dialog */
     protected void updateTables(){
        // Finds the member whose name matches the combo item and points the dialog and all three
        // models at its CLI; if none matches, the previous CLI stays.
        for(int j = 0; j < switchMembers.length; j++){
            if(switchMembers[j].switchName.equals(
                       devices_JCombo.getSelectedItem())){
                commonCLI = switchMembers[j].Cli;
                ((AddrMgmt_AddressModel) dynamicPane.getTable().
                    getModel()).commonCLI = switchMembers[j].Cli;
                ((AddrMgmt_AddressModel) securePane.getTable().
                    getModel()).commonCLI = switchMembers[j].Cli;
                ((AddrMgmt_AddressModel) staticPane.getTable().
                    getModel()).commonCLI = switchMembers[j].Cli;
            }
        }
         // Each table model reloads its rows for the current switchID.
         updateTable(dynamicPane.getTable());
         updateTable(securePane.getTable());
         updateTable(staticPane.getTable());
         // Rereads the aging time and resets the field, which drops any unapplied edit.
         switchAgingTime = commonCLI.getAddressAgingTime(switchID);     
         aging_JTextField.setText(switchAgingTime);
     }

    /* Handles value changes in the dialog */
    public void valueChanged(ListSelectionEvent lse) {
        // Row selection changes in the secure or static table update the Remove and Forwarding
        // buttons.
        determineButtonsState();
    }

}
