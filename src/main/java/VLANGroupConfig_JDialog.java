import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class VLANGroupConfig_JDialog extends JDialog implements ActionListener,Runnable{

    VLANConfig_JDialog vlanConfig_JDialog;
    boolean frameSizeAdjusted = false;
    
    JPanel center_JPanel,vlanId_JPanel,vlanMode_JPanel;
    JPanel button_JPanel,allowedVLAN_JPanel,pruning_JPanel;
    JButton ok_JButton,cancel_JButton,help_JButton;
    JLabel assignedVLANs_JLabel,vlanMode_JLabel,allowedVLAN_JLabel;
    JLabel  pruning_JLabel;
    JComboBox vlanMode_JComboBox;
    JTextField assignedVLANs_JTextField, allowedVLAN_JTextField;
    JTextField pruning_JTextField;
    String [] portSettings = null;
    boolean errorFound = false;
    Thread vlanConfigThread;
	Hashtable settingInfo, modeInfo,spanInfo;
    Vector selectedPorts,selectedDevices;
	CommonSwitch selectedSwitch, Switches[];
	String [] spanSettings = null;
	int index = 0;
	boolean calledFromPortPopup = false;
    String[] modeSettings;
    boolean updateIsNeeded = false;
    boolean closeDialog = true;
    JApplet theApplet;
    private boolean DynamicAndTrunkIsNotSupported = false;

    /**
     * Trunk list dialog for ports of one switch. It has allowed VLAN and pruning panels but no
     * mode panel.
     */
    public VLANGroupConfig_JDialog(JApplet theApplet,VLANConfig_JDialog vlanConfig_JDialog,
                    CommonSwitch selectedSwitch,Vector selectedPorts){
    
        this(theApplet,(Frame)null);

        //copy vectors to be used later
        this.selectedPorts = selectedPorts;
        this.selectedSwitch = selectedSwitch;

        //add trunk modes
        center_JPanel.add(allowedVLAN_JPanel);
        // The pruning panel is left out for device types containing "WS-C2950".
        if (selectedSwitch.Cli.getDeviceType(selectedSwitch.esn).indexOf("WS-C2950")== -1)
           center_JPanel.add(pruning_JPanel);

        //save tableModel info
        this.vlanConfig_JDialog = vlanConfig_JDialog;

       String version = selectedSwitch.Cli.getSwVersion(selectedSwitch.esn);


       //if the device is C2950 and not running WC or XU image
       if (selectedSwitch.deviceType.indexOf("WS-C2950") != -1 ){
            if ((version.indexOf("XU")== -1 ) && (version.indexOf("WC") == -1) && (version.indexOf("XW") == -1))
            {
                JOptionPane.showMessageDialog(this, new StringBuffer(
                    "Device '").append(selectedSwitch.switchName).append("',  is running\n"
                    ).append(version).append(" image, which does not allow \n"
                    ).append("modification of the pruning eligibility list").toString(),
                    "Information: VLAN Membership",JOptionPane.INFORMATION_MESSAGE);

                    pruning_JTextField.setEnabled(false);

           }
       }

       //if the device is C2950, remove the Multi-VLAN, Dynamic and Trunk modes
       if (selectedSwitch.deviceType.indexOf("WS-C2950")!= -1){
             // removeItem leaves the box unchanged when the item is not in it.
             vlanMode_JComboBox.removeItem("Multi-VLAN");
             vlanMode_JComboBox.removeItem("ISL Trunk");
             vlanMode_JComboBox.removeItem("Dynamic Access");
       }

    }// end of overloaded constructor

    //constructor used for the device popup
    public VLANGroupConfig_JDialog(JApplet theApplet,VLANConfig_JDialog vlanConfig_JDialog,Vector selectedPorts,
                                    Vector selectedDevices){
        
        this(theApplet,(Frame)null);

        //add access mode
        center_JPanel.add(vlanMode_JPanel);
        center_JPanel.add(vlanId_JPanel);
        // The OK handler branches on this panel's visibility. Hiding it sends OK down the
        // mode-assignment path.
        allowedVLAN_JPanel.setVisible(false);
        //save tableModel info
        this.vlanConfig_JDialog = vlanConfig_JDialog;

        this.selectedPorts = selectedPorts;
        this.selectedDevices = selectedDevices;

        calledFromPortPopup = false;

        //send a flag to Thread class to know
        //where the call was made from
        vlanConfigThread = new Thread(this, "device");
        SwingUtilities.invokeLater(this);
        

        //copy device and port vectors into arrays
        CommonSwitch [] tempSwitches = new CommonSwitch[selectedDevices.size()];
        String [] tempSelectedPorts = new String[selectedPorts.size()];
        selectedDevices.copyInto(tempSwitches);
        selectedPorts.copyInto(tempSelectedPorts);

        //if all the selected switches are C2950, remove 'Multi-VLAN', 'ISL Trunk' and 'Dynamic' modes
        //check if all devices are C2950
        if (areAllC2950(tempSwitches)){
            vlanMode_JComboBox.removeItem("Multi-VLAN");
            vlanMode_JComboBox.removeItem("ISL Trunk");
            vlanMode_JComboBox.removeItem("Dynamic Access");
        }


    }// end of overloaded constructor
    
    /**
     * Base constructor. It builds every component but adds only the button row and an empty center
     * panel. Each other constructor then adds the panels it needs.
     */
    public VLANGroupConfig_JDialog(JApplet theApplet, Frame frame) {
        super(frame);
        this.theApplet = theApplet;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Group VLAN Assignment");
        getContentPane().setLayout(new BorderLayout());
        setSize(450, 200);
        setVisible(false);
        
        //create the components
        center_JPanel = new JPanel();
        // Two rows, with as many columns as the panels added later require.
        center_JPanel.setLayout(new GridLayout(2,0));
        vlanMode_JPanel = new JPanel();
        vlanMode_JLabel = new JLabel("Mode:");
        vlanMode_JPanel.add(vlanMode_JLabel);
        Object modeString[] = {"Static Access","Multi-VLAN","Dynamic Access","ISL Trunk","802.1Q Trunk"};
        vlanMode_JComboBox = new JComboBox(modeString);
        vlanMode_JComboBox.addActionListener(this);
        vlanMode_JPanel.add(vlanMode_JComboBox);
        vlanMode_JPanel.setBorder(BorderFactory.createTitledBorder("VLAN Mode"));
        vlanId_JPanel = new JPanel();
        vlanId_JPanel.setBorder(BorderFactory.createTitledBorder("Assigned VLANs"));
        assignedVLANs_JLabel = new JLabel("VLAN ID (1-1001):");
        vlanId_JPanel.add(assignedVLANs_JLabel);
        assignedVLANs_JTextField = new JTextField(15); //setColumns improve the format of the field
        vlanId_JPanel.add(assignedVLANs_JTextField);
        allowedVLAN_JPanel = new JPanel();
        allowedVLAN_JPanel.setBorder(BorderFactory.createTitledBorder("Allowed VLAN List"));
        allowedVLAN_JLabel = new JLabel("VLAN ID (1-1005):");
        allowedVLAN_JPanel.add(allowedVLAN_JLabel);
        allowedVLAN_JTextField = new JTextField(15); //setColumns improve the format of the field
        allowedVLAN_JPanel.add(allowedVLAN_JTextField);
        pruning_JPanel = new JPanel();
        pruning_JPanel.setBorder(BorderFactory.createTitledBorder("VLAN Pruning Eligibility"));
        pruning_JLabel = new JLabel("VLAN ID (none,2-1001):");
        pruning_JPanel.add(pruning_JLabel);
        pruning_JTextField = new JTextField(15); //setColumns improve the format of the field
        pruning_JPanel.add(pruning_JTextField);
        button_JPanel = new JPanel();
        ok_JButton = new JButton("OK");
        ok_JButton.addActionListener(this);
        cancel_JButton = new JButton("Cancel");
        cancel_JButton.addActionListener(this);
        help_JButton = new JButton("Help");
        help_JButton.addActionListener(this);
        button_JPanel.add(ok_JButton);
        button_JPanel.add(cancel_JButton);
        button_JPanel.add(help_JButton);
        //add panels to JDialog
        getContentPane().add(center_JPanel, BorderLayout.CENTER);
        getContentPane().add(button_JPanel, BorderLayout.SOUTH);
        } //end of constructor


    //constructor used for the port popup
    public VLANGroupConfig_JDialog(JApplet theApplet,Vector selectedPorts,Vector selectedDevices){
        this(theApplet,(Frame)null);
        //add access mode
        center_JPanel.add(vlanMode_JPanel);
        center_JPanel.add(vlanId_JPanel);
        // The OK handler branches on this panel's visibility. Hiding it sends OK down the
        // mode-assignment path.
        allowedVLAN_JPanel.setVisible(false);
        this.selectedPorts = selectedPorts;
        this.selectedDevices = selectedDevices;

        calledFromPortPopup = true;

        //send a flag to Thread class to know
        //where the call was made from
        vlanConfigThread = new Thread(this, "port");
        SwingUtilities.invokeLater(this);

        
        

        //copy device and port vectors into arrays
        CommonSwitch [] tempSwitches = new CommonSwitch[selectedDevices.size()];
        String [] tempSelectedPorts = new String[selectedPorts.size()];

        selectedDevices.copyInto(tempSwitches);
        selectedPorts.copyInto(tempSelectedPorts);

        //if all the selected switches are C2950, remove 'Multi-VLAN', 'ISL Trunk' and 'Dynamic' modes
        //check if all devices are C2950
        if (areAllC2950(tempSwitches)){
            vlanMode_JComboBox.removeItem("Multi-VLAN");
            vlanMode_JComboBox.removeItem("ISL Trunk");
            vlanMode_JComboBox.removeItem("Dynamic Access");
        }

    }

      public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();

        // The Trunk and Dynamic paths never read the assigned VLAN field, so it is disabled for
        // them.
        if (source == vlanMode_JComboBox){
            //if ISL Trunk or 802.1Q Trunk is selected, disable assigned VLANs field
            if ((((String)(vlanMode_JComboBox.getSelectedItem())).indexOf("Trunk")!= -1) || (((String)(vlanMode_JComboBox.getSelectedItem())).indexOf("Dynamic")!= -1)){
                assignedVLANs_JTextField.setEnabled(false);
                ok_JButton.setEnabled(true);

            }else{
                assignedVLANs_JTextField.setEnabled(true);
            }

        }
       else if (source == ok_JButton) {
            //if allowed vlan list panel is visible
            if (allowedVLAN_JPanel.isVisible() == true){
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                String allowedVlanString = allowedVLAN_JTextField.getText().trim();

                //if a value is entered in the allowed vlan list text field
                if (allowedVlanString.length() > 0){
                      // The range here is 1-1005, against 1-1001 for assigned VLANs and 2-1001 for
                      // pruning, matching the field labels.
                      if (validateMultiVlanId(allowedVlanString,1,1005)){
                             for (int i=0; i<selectedPorts.size();i++){
                                selectedSwitch.Cli.setTrunkAllowedVLANList(selectedSwitch.esn,
                                (String)selectedPorts.elementAt(i),allowedVlanString);
                            }
                          updateIsNeeded = true;
                         }
                     else
                       closeDialog =  false;
                    }

                //if pruning field is empty, don't change the current setting

                String pruningListString = pruning_JTextField.getText().trim();
                if(pruningListString.length() > 0){
                    //if 'none' is entered in the pruning eligibility list text field
                    if (pruningListString.trim().toLowerCase().equals("none")){
                        for (int i=0; i<selectedPorts.size();i++){
                            selectedSwitch.Cli.setTrunkPruningList(selectedSwitch.esn,
                            (String)selectedPorts.elementAt(i),pruningListString);

                        }
                    updateIsNeeded = true;
                    }
                    //if any other value is entered for pruning eligibility list
                     //validate that value(s) before sending it to the switch
                     else{
                           if (validateMultiVlanId(pruningListString,2,1001)){
                                 for (int j=0; j<selectedPorts.size();j++){
                                     //reset to none first
                                    selectedSwitch.Cli.setTrunkPruningList(selectedSwitch.esn,
                                    (String)selectedPorts.elementAt(j),"none");

                                    //now add the new entry
                                    selectedSwitch.Cli.setTrunkPruningList(selectedSwitch.esn,
                                    (String)selectedPorts.elementAt(j),pruningListString);
                                 }
                                updateIsNeeded = true;
                                }
                           else
                             closeDialog = false;
                       }

                 }//end of if pruningfield is not empty
                 // if tableModel needs to be updated
                 if (updateIsNeeded){
                     // vlanConfig_JDialog is set only by the constructors other than the port
                     // popup one, so the tables are refreshed only for those.
                     if(!calledFromPortPopup){
                       updateTableModel();
                       updateIsNeeded = false;
                       }//end of if not called from portPopup
                   }//end of if updateIsNeeded
                 
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // closeDialog is false only after an entry was rejected. The dialog then stays open
            // and the flag is reset, so the next OK starts out closing. Changes already sent for a
            // valid field stay on the device.
            if(closeDialog)
                cancelAction();
            
            else
                closeDialog = true;
               
            }////end of if allowed vlan list panel is visible
            //else if allowed vlan list panel is not visible
            else{
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                 //get user input
                 String assignedVlan = assignedVLANs_JTextField.getText();
                 // Fresh caches for every mode-path OK press, so nothing read on an earlier press
                 // is reused. getSettings fills them as the loops reach each device.
                 settingInfo = new Hashtable();
                 modeInfo = new Hashtable();
                 spanInfo = new Hashtable();
                 //if user selected 'ISL Trunk' or '802.1Q Trunk' as VLAN mode, dont't send VLAN id
                 if (((String)(vlanMode_JComboBox.getSelectedItem())).indexOf("Trunk") != -1){

                    // selectedPorts and selectedDevices are parallel: entry i of each describes
                    // the same port. Both vectors must keep the same size and order.
                    for (int i=0; i<selectedPorts.size();i++){
                        selectedSwitch = (CommonSwitch)selectedDevices.elementAt(i);
                        
                        // ATM is tested first, so an ATM port gets only the ATM message.
                        // checkForEnterpriseEdition also sets selectedSwitch to this port's
                        // device.
                        if (checkForATM(i) || !checkForEnterpriseEdition(i)) 
                            continue;
                              
                        //gets info about settings of previously checked
                        //device or reads the info if its the first time
                        getSettings();

                        //if the port selected is multi-VLAN, secured, monitor or monitored port
                        //or on a 100BTX/100BFX module, skip it without making any changes
                        if (isPortMultiVlan(i)||
                            isThereAnyMultiVlan(i)||
                            checkForSecuredPort(i)||
                            checkForPortMonitor(i) ||
                            checkForMonitoredPort(i) || 
                            checkFor100BTXorBFX(i,true)) 
                            continue;


                          // Both trunk kinds put the port in trunk mode before setting the trunk
                          // type.
                          if (((String)(vlanMode_JComboBox.getSelectedItem())).equals("ISL Trunk")){
                                selectedSwitch.Cli.setVLANMode(selectedSwitch.esn,(String)selectedPorts.elementAt(i),"trunk");
                                selectedSwitch.Cli.setVLANTrunkMode(selectedSwitch.esn,
                                        (String)selectedPorts.elementAt(i),"ISL Trunk");
                          }else{ //assume 802.1Q trunk mode is selected
                                 selectedSwitch.Cli.setVLANMode(selectedSwitch.esn,(String)selectedPorts.elementAt(i),"trunk");
                                 selectedSwitch.Cli.setVLANTrunkMode(selectedSwitch.esn,
                                        (String)selectedPorts.elementAt(i),"802.1Q Trunk");
                          }
                          updateIsNeeded = true;
                         }
                     }
                    
                    //else if user selected 'Static Access' mode    
                 else  if (((String)(vlanMode_JComboBox.getSelectedItem())).equals("Static Access")){
                     //validate VLAN id before sending it to the switch
                     if (validateSingleVlanId(assignedVlan,1,1001)){

                         vlans_label :
                         for (int i=0; i<selectedPorts.size();i++){
                            // Static access runs none of the port settings checks, so secured
                            // ports are accepted here, as the secured-port message says they may
                            // be.
                            if (checkForATM(i)) continue vlans_label;

                            selectedSwitch = (CommonSwitch) selectedDevices.elementAt(i);

                            //first set port to access mode

                            selectedSwitch.Cli.setVLANMode(selectedSwitch.esn,
                                                (String)selectedPorts.elementAt(i),"access");

                            // A non-empty returned string means the device refused the change.
                            String error = selectedSwitch.Cli.setVLANIdforMode(selectedSwitch.esn,
                                                (String)selectedPorts.elementAt(i),assignedVlan,"access");

                             if ((error != null) && (!error.equals(""))){

                            //couldn't change the VLAN, check whether the port is being monitored
                             String monPort = "";

                             String [] spanEntries = selectedSwitch.Cli.showPortSPAN(selectedSwitch.esn);
                             String [] htmlNames = selectedSwitch.Cli.showHtmlPortNames(selectedSwitch.esn);

                             String selectedPort = (String)
                                               selectedPorts.elementAt(i);

                            //find the index of the selected port in the html port names

                            int selectedIndex = 0;
                            // If the port is not among the HTML names, selectedIndex stays 0.
                            for (int ind = 0; ind < htmlNames.length; ind++){
                                if (htmlNames[ind].equals(selectedPort)){
                                    selectedIndex = ind;
                                    break;
                                }
                            }
                                    
                            // Row ind of the SPAN listing is paired with htmlNames[ind - 1] as the
                            // monitoring port. The character at selectedIndex + 1 in that row is
                            // read as the selected port's flag. Row 0 is skipped.
                            for(int ind = 1; ind < spanEntries.length; ind++) {
                                if(spanEntries[ind].toCharArray()[selectedIndex +1] == '1'){
                                    monPort = htmlNames[ind - 1];
                                    break;
                                }
                            }

                                // The monitored case gets its own message; other refusals show
                                // the text returned by the device.
                                if (!monPort.equals("")) {

                                    // get the vlanID of the monitoring Port
                                     String monPortID = selectedSwitch.Cli.getVlanId(selectedSwitch.esn, monPort);
                                      JOptionPane.showMessageDialog(this,
                                        new StringBuffer("Couldn't change VLAN for the port ").append(selectedPort).append("\n"
                                        ).append(" because its already being monitored in VLAN ").append(monPortID).
                                        append(".").toString(),  "Error: VLAN Membership", JOptionPane.ERROR_MESSAGE);
                                   
                                }//end of catching the monitored port.
                                else {
                                    JOptionPane.showMessageDialog(this,
                                        new StringBuffer("Couldn't change VLAN for the port ").append(selectedPort).append("\n"
                                        ).append(error).toString(), "Error: VLAN Membership", JOptionPane.ERROR_MESSAGE);
                                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                }

                             }else{
                              updateIsNeeded = true;
                             }

                          }//end of for i loop

                    }// end of if assignedVlan is valid
                    else{ 
                        closeDialog = false;
                     }                      
                  }////end of if access mode is selected
                  else if (((String)(vlanMode_JComboBox.getSelectedItem())).equals("Multi-VLAN")){
                        //validate VLAN id before sending it to the switch
                         if (validateMultiVlanId(assignedVlan,1,1001)){
                            multivlans_label: for (int i=0; i<selectedPorts.size();i++){
                                // Ports that are trunks, or that sit on a device with any trunk,
                                // are skipped, along with secured, monitor and monitored ports.
                                selectedSwitch = (CommonSwitch) selectedDevices.elementAt(i);

                                //skip the port if it is an ATM port
                                if (checkForATM(i)) continue multivlans_label;

                                //gets info about settings of previously checked
                                //device or read the info if its the first time
                                getSettings();

                                //if the port selected is a trunk or a secured port
                                //or a monitor-port or a monitored port, then skip it without making any changes
                                if (isPortTrunk(i)||
                                    isThereAnyTrunk(i)||
                                    checkForSecuredPort(i)||
                                    checkForPortMonitor(i) ||
                                    checkForMonitoredPort(i)) continue multivlans_label;

                                selectedSwitch.Cli.setVLANMode(selectedSwitch.esn,(String)selectedPorts.elementAt(i),"multi");
                                selectedSwitch.Cli.setVLANIdforMode(selectedSwitch.esn, (String)selectedPorts.elementAt(i),assignedVlan,"multi");
                               updateIsNeeded = true;
                                
                            }
                        }
                       else
                         closeDialog = false;
                      
                }//end of if multi-vlan mode is selected
                else if (((String)(vlanMode_JComboBox.getSelectedItem())).equals("Dynamic Access")){
                    dynamic_label : for (int i=0; i<selectedPorts.size();i++){
                            selectedSwitch = (CommonSwitch) selectedDevices.elementAt(i);

                             // Dynamic access needs enterprise edition like the trunk modes.
                             // Network, group, secured, monitor and monitored ports are skipped.
                             if (checkForATM(i) || !checkForEnterpriseEdition(i)) continue dynamic_label;

                            //gets info about settings of previously checked
                            //device or read the info if its the first time
                            getSettings();

                            //if the port selected is a network, group or secured port
                            //or a monitor-port or a monitored port, then skip it without
                            //making any changes
                            if (checkForNetworkPort(i) ||
                                checkForGroupPort(i) ||
                                checkForSecuredPort(i)||
                                checkForPortMonitor(i) ||
                                checkForMonitoredPort(i)) continue dynamic_label;

                                // Dynamic access is set as access mode followed by a "Dynamic
                                // Access" trunk-mode call.
                                selectedSwitch.Cli.setVLANMode(selectedSwitch.esn,(String)selectedPorts.elementAt(i),"access");
                                selectedSwitch.Cli.setVLANTrunkMode(selectedSwitch.esn,
                                (String)selectedPorts.elementAt(i),"Dynamic Access");
                               updateIsNeeded = true;
                               

                    }// end of for i loop
                }//end of if dynamic access mode is selected;
                if (updateIsNeeded){
                    // As above, only the port popup constructor leaves vlanConfig_JDialog unset,
                    // so it gets no table refresh.
                    if(!calledFromPortPopup){
                    updateTableModel();
                    updateIsNeeded = false;

                    }
                }

            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            if (closeDialog)
                cancelAction();
            else{
                closeDialog = true;
            }
              
                
              }//end of else allowedVLANlist panel is not visible
        }//end of if source is ok button
        else if (source == cancel_JButton) {
            cancelAction();
        }//end of source is cancel button
        else if (source == help_JButton) {
            HelpDialog.Factory.showHelp(theApplet,"vmemwin");
        }
    }//end of arctionPerformed
    
   
    public void addNotify() {
        Dimension size = getSize();
        // The size is read before super.addNotify because the insets are only known once the
        // native peer exists. The flag makes the insets be added only once, even if addNotify runs
        // again. For example, insets of 23 at the top and 4 elsewhere turn 450x200 into 458x227.
        super.addNotify();
        if (frameSizeAdjusted) return;
        
        frameSizeAdjusted = true;
        
        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    }

    /**Takes an array of CommonSwitches
     * loop through them and check their type
     * returns true if all devices are of C2950 types, false otherwise.
     *
     *@param Switches: array of CommonSwitch=selected switches
     */

    boolean areAllC2950(CommonSwitch [] Switches){
        // An empty array counts as all C2950.
        boolean allC2950 = true;
        for (int i=0; i < Switches.length; i++){
            if (Switches[i].deviceType.indexOf("WS-C2950") == -1){
                allC2950 = false;
                break;
            }
        }
        return allC2950;
    }
    
    private void cancelAction() {
        // Same effect as closing the window, which DISPOSE_ON_CLOSE also disposes.
        dispose();
    }
    
    /**Takes the index of a selected port and returns true if the port is on a 100BTX or 100BFX module
     * in slot 1 or slot 2, false otherwise.
     */

    boolean checkFor100BTXorBFX(int portIndex,boolean showMessage){
        // Relies on selectedSwitch already being this port's device; it does not set it. The slot
        // is taken from a "1/" or "2/" in the port name, and the first matching module wins. With
        // showMessage false it is a silent probe, as run() uses it.
        boolean IsPortNotSupported = false;
           //check if the port is on a 100BTX module in slot 1
        if (((selectedSwitch.Slot1Type.equals("WS-2914-XL")) || (selectedSwitch.Slot1Type.equals("100BTX"))) &&
            ((String) (selectedPorts.elementAt(portIndex))).indexOf("1/") !=-1) {
            if (showMessage){
                JOptionPane.showMessageDialog(this,
                            new StringBuffer("Port ").append((String)
                               (selectedPorts.elementAt(portIndex))).append(" on Device '").append(((CommonSwitch)
                                 (selectedDevices.elementAt(portIndex))).switchName).append("',  is located \n").append(
                                    "on a 100BTX module, which can not support trunk mode.").toString(),
                                     "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    // The wait cursor is put back after each message because the OK handler resets
                    // it only when it finishes.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
            IsPortNotSupported = true;
        }
        else if (((selectedSwitch.Slot2Type.equals("WS-2914-XL")) || (selectedSwitch.Slot2Type.equals("100BTX"))) &&
            ((String) (selectedPorts.elementAt(portIndex))).indexOf("2/") !=-1) {
            if (showMessage){
                JOptionPane.showMessageDialog(this,
                           new StringBuffer("Port ").append((String)
                               (selectedPorts.elementAt(portIndex))).append(" on Device '").append(((CommonSwitch)
                                 (selectedDevices.elementAt(portIndex))).switchName).append("',  is located\n").append(
                                    "on a 100BTX module, which can not support trunk mode.").toString(),
                                     "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
            IsPortNotSupported = true;
        } 
          else if (((selectedSwitch.Slot1Type.equals("WS-X2922-XL") || (selectedSwitch.Slot1Type.equals("100BFX")))) &&
                    ((String) (selectedPorts.elementAt(portIndex))).indexOf("1/") !=-1){
                    if (showMessage){
                    JOptionPane.showMessageDialog(this,
                        new StringBuffer("Port ").append((String)
                           (selectedPorts.elementAt(portIndex))).append(" on Device '").append(((CommonSwitch)
                             (selectedDevices.elementAt(portIndex))).switchName).append("',  is located.\n").append(
                                "on 100BFX module, which can not support trunk mode.").toString(),
                                 "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    }
                     IsPortNotSupported = true;
                }//end of catching a port on 100BFX in slot1
                           
          else if (((selectedSwitch.Slot2Type.equals("WS-X2922-XL") || (selectedSwitch.Slot2Type.equals("100BFX")))) &&
                    ((String) (selectedPorts.elementAt(portIndex))).indexOf("2/") !=-1){
                    if (showMessage){
                    JOptionPane.showMessageDialog(this,
                        new StringBuffer("Port ").append((String)
                           (selectedPorts.elementAt(portIndex))).append(" on Device '").append(((CommonSwitch)
                             (selectedDevices.elementAt(portIndex))).switchName).append("',  is located.\n").append(
                                "on 100BFX module, which can not support trunk mode.").toString(),
                                 "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    }
                     IsPortNotSupported = true;
                }//end of catching a port on 100BFX in slot2
        return IsPortNotSupported;
        
    }//end of checkFor100BTXorBFX

        /**Takes an index of the selected port and checks if the port is an ATM port
         * Returns true if it is an ATM, false otherwise.
         *
         *@param portIndex: index of the selected port.
         */

    boolean checkForATM(int portIndex) {
         // Any port name containing "atm" in any letter case counts.
         boolean isAtmPort = false;
        //check for ATM
      if (((String)(selectedPorts.elementAt(portIndex))).toLowerCase().     indexOf("atm")!= -1){
            isAtmPort = true;
            JOptionPane.showMessageDialog(this,new StringBuffer("VLAN mode for the ATM port, ").append(
                   ((String)(selectedPorts.elementAt(portIndex)))).append("\n"
                   ).append("on '").append(((CommonSwitch)(selectedDevices.elementAt(portIndex))).
                   switchName).append("' device can not be modified.\n").toString(),
                   "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                   setCursor(new Cursor(Cursor.WAIT_CURSOR));
          }
      return isAtmPort;
    }

    /**
     * Takes an index of the selected port and checks if the device of the selected port
     * supports Dynamic and Trunk modes, i.e. runs enterprise edition without a 4 MB DRAM.
     * Returns true if it does, otherwise shows an error and returns false.
     *
     * @param portIndex: index of the selected port.
     */

    public boolean checkForEnterpriseEdition(int portIndex){
        // Supported only on enterprise edition with DRAMSize other than 4. Also sets
        // selectedSwitch to the port's device.
        boolean isSupported = false;
        selectedSwitch = (CommonSwitch)selectedDevices.elementAt(portIndex);
        if (selectedSwitch.enterpriseEdition){
                if(selectedSwitch.DRAMSize != 4){
                    isSupported = true;
                    } //end of if DRAMSize != 4
         }//end of running EE

     if (isSupported == false){
        JOptionPane.showMessageDialog(this, ((String)(selectedPorts.elementAt(portIndex))+" is on a Device(" +((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName+   ") \n"
                            +    "that does not support Dynamic or Trunk mode."
                    ),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    return isSupported;
                }
                 return isSupported;
            }


    /**Takes an index of the selected port and checks if the above port is a group port 
     * Returns true if the port is a group port, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean checkForGroupPort(int portIndex) {
            boolean isGroupPort = false;
            index = getTruePortIndex(portIndex);
            portSettings = (String[])settingInfo.get(selectedSwitch);
            //if the port is a group port, return
            if (portSettings[index -1].equals("g")){
                isGroupPort = true;
                index = getTruePortIndex(portIndex);

                JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append(((String)
                (selectedPorts.elementAt(portIndex)))).append(" on Device '").append
                (((CommonSwitch) (selectedDevices.elementAt(portIndex))).switchName)
                .append("',  is a group port.\n").append("Group Port can not be a dynamic access port.").
                toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);

                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
         return isGroupPort;
            }//end of checkForGroupPort

    /**Takes an index of the selected port and checks if the above port is a monitored port
     * Returns true if the above port is a monitored port, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

    boolean checkForMonitoredPort(int portIndex) {
        boolean monitoredPort = false;
        index = getTruePortIndex(portIndex);
        // Any SPAN entry with '1' at this port's position marks it as monitored. Unlike
        // portSettings, the string is read at index itself, not index - 1.
        spanSettings = (String[])spanInfo.get(selectedSwitch);
        for (int i=0; i < spanSettings.length; i++ ) {
            if (spanSettings[i].substring(index,index+1).equals("1")){
                monitoredPort = true;
                //couldn't modify VLAN mode for the monitored port
                JOptionPane.showMessageDialog(this,new StringBuffer("Selected port, ").append(
                    ((String)(selectedPorts.elementAt(portIndex)))).append(" on '").append
                    (((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName)
                    .append("' device\n").append("is being monitored. VLAN for a monitored port can not be modified.\n").
                    toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    break;

            }//end of catching the monitored port..
        }//end of i loop

        return monitoredPort;

    }//end of checkForMonitoredPort


    /**Takes an index of the selected port, returns true if the above port is a Network port
     * returns false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean checkForNetworkPort(int portIndex) {
            boolean isNetworkPort = false;
            index = getTruePortIndex(portIndex);
            portSettings = (String[])settingInfo.get(selectedSwitch);
            //if the port is either network port or a group port
            //return, the user can't do set port vlan on it
            if ((portSettings[index -1].equals("n")) ||(portSettings[index -1].equals("ng"))){
              isNetworkPort = true;
                 index = getTruePortIndex(portIndex);
                 JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append(
                    ((String)(selectedPorts.elementAt(portIndex)))).append(" on Device '").append
                    (((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName).append
                    ("',  is a network port.\n").append("Network Port can not be a dynamic access port.").
                    toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
     return isNetworkPort;
            }//end of checkForNetworkPort




    /**Takes an index of the selected port and checks if the above port is a monitor port
     * Returns true if the port is a monitor port, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean checkForPortMonitor(int portIndex) {
            boolean isMonitorPort = false;
            index = getTruePortIndex(portIndex);
            portSettings = (String[])settingInfo.get(selectedSwitch);
            //if the port is a monitor port, return
            if (portSettings[index -1].equals("m")){
                isMonitorPort = true;
                index = getTruePortIndex(portIndex);

                JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append(
                (String)(selectedPorts.elementAt(portIndex))).append(" on Device '").append
                (((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName).append("',  is a monitor port.\n").
                append("VLAN mode can not be changed for monitor ports.").toString(), "Error: VLAN Membership",
                JOptionPane.ERROR_MESSAGE);
                
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
         return isMonitorPort;
            }//end of Port is a monitor port

    /**Takes an index of the selected port and checks if the above port is a secured port
     * Returns true if the port is a secured port, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean checkForSecuredPort(int portIndex) {
            boolean isSecuredPort = false;

            index = getTruePortIndex(portIndex);
            portSettings = (String[])settingInfo.get(selectedSwitch);

            //if the port is a secured port, return and don't make any
            //vlan mode changes, the user can only make static access mode changes to secured port
            if (portSettings[index -1].equals("s")){
                isSecuredPort = true;
                JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append((String)(selectedPorts.elementAt(portIndex)))
                                .append(" on Device '").append(((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName).append("',  "
                                +     "is a secured port.\n").append("It can only be a static access port.").toString(),
                                "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }
         return isSecuredPort;
            }//end of checkForSecuredPort

    /**Populates the settingInfo, modeInfo and spanInfo Hashtables with info about ports of the device
     * the first time it is checked; already read devices are not read again.
     */

    void getSettings(){
        // Caches the three per-device reads keyed by the CommonSwitch object, so a device with
        // several selected ports is queried once per OK press. Both branches store the same three
        // reads.
        if (!settingInfo.isEmpty()){
            if (!settingInfo.containsKey(selectedSwitch)){
                settingInfo.put(selectedSwitch,selectedSwitch.Cli.getAllPortsSetting(selectedSwitch.esn));
                modeInfo.put(selectedSwitch,selectedSwitch.Cli.getAllVLANsMode(selectedSwitch.esn));
                spanInfo.put(selectedSwitch,selectedSwitch.Cli.getSPAN(selectedSwitch.esn));
               }
        }else {
            settingInfo.put(selectedSwitch,selectedSwitch.Cli.getAllPortsSetting(selectedSwitch.esn));
            modeInfo.put(selectedSwitch,selectedSwitch.Cli.getAllVLANsMode(selectedSwitch.esn));
            spanInfo.put(selectedSwitch,selectedSwitch.Cli.getSPAN(selectedSwitch.esn));

        }
    }//end of getSettings

     /**Takes the index of the selected port and returns the true index
     * of the port on its device.
     *
     * @param portIndex: index of the port.
     */

    public int getTruePortIndex (int portIndex){

        // Converts a "slot/port" name into the port's 1-based position on its device; callers
        // index settings arrays with index - 1. A slot 1 port is shifted past the slot 0 ports,
        // and a slot 2 port past slots 0 and 1. For example, with 24 slot 0 ports, "1/3" becomes
        // 27. A name matching no slot gives 0.
        int truePort=0;
        // Side effect: selectedSwitch becomes this port's device. Every check that calls this
        // method therefore reads settingInfo, modeInfo and spanInfo for the right device.
        selectedSwitch = (CommonSwitch)selectedDevices.elementAt(portIndex);
        //port in slot 0
        if (((String)(selectedPorts.elementAt(portIndex))).indexOf("0/")!= -1){
            //if the port is a gigabit port, add the number of fixed ports of the model
            if (((String)(selectedPorts.elementAt(portIndex))).toLowerCase().indexOf("gig")!= -1){

                // Gigabit ports in slot 0 come after the fixed ports, so the model's fixed port
                // count is added. For example, "gig0/2" on a 3524 or a 2950T gives 26; a 3508 adds
                // nothing. Any other model name leaves the result 0.
                if(((Component)selectedSwitch).getName().indexOf("3508")!= -1)
                    truePort = new Integer(new String(((String)(selectedPorts.elementAt
                     (portIndex))).substring(((String)(selectedPorts.elementAt(portIndex))).
                        indexOf("/")+1))).intValue();
                else if(((Component)selectedSwitch).getName().indexOf("3512")!= -1)
                    truePort = (new Integer(new String(((String)(selectedPorts.elementAt
                         (portIndex))).substring(((String)(selectedPorts.elementAt(portIndex)))
                             .indexOf("/")+1))).intValue())+(12);
                else if(((Component)selectedSwitch).getName().indexOf("3524")!= -1)
                    truePort = (new Integer (new String(((String)(selectedPorts.elementAt
                         (portIndex))).substring(((String)(selectedPorts.elementAt
                             (portIndex))).indexOf("/")+1))).intValue())+(24);

                else if(((Component)selectedSwitch).getName().indexOf("3548")!= -1)
                    truePort = (new Integer (new String(((String)(selectedPorts.elementAt(
                         portIndex))).substring(((String)(selectedPorts.elementAt(
                             portIndex))).indexOf("/")+1))).intValue())+(48);
                else if(((Component)selectedSwitch).getName().indexOf("2950T")!= -1)
                    truePort = (new Integer (new String(((String)(selectedPorts.elementAt(
                         portIndex))).substring(((String)(selectedPorts.elementAt(
                             portIndex))).indexOf("/")+1))).intValue())+(24);
            }//end of if the port is gigabit
            else
                 truePort = (new Integer (new String(((String)(selectedPorts.elementAt(
                     portIndex))).substring(((String)(selectedPorts.elementAt(portIndex))).
                         indexOf("/")+1))));

        }
        //port in slot 1
        else if (((String)(selectedPorts.elementAt(portIndex))).indexOf("1/")!= -1){
            truePort = selectedSwitch.slot0PortNumbers + (new Integer(new String(
                ((String)selectedPorts.elementAt(portIndex)).substring(((String)selectedPorts.elementAt(portIndex)).indexOf("/")+1))).intValue());

          }else if (((String)(selectedPorts.elementAt(portIndex))).indexOf("2/")!= -1){
                        truePort = selectedSwitch.slot0PortNumbers + selectedSwitch.slot1PortNumbers +
                                (new Integer(new String(((String)(selectedPorts.elementAt(portIndex))).
                                substring(((String)(selectedPorts.elementAt(portIndex))).indexOf("/")+1))).intValue());
          }
         return truePort;

    }//end of getTruePortIndex

    /**Takes an index of the selected port and checks if the port has Multi_VLAN
     * Returns true if the port has multi_vlan mode, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

    boolean isPortMultiVlan(int portIndex) {
        boolean isMultiVlan = false;
        index = getTruePortIndex(portIndex);
        modeSettings = (String[]) modeInfo.get(selectedSwitch);
           //if the port is multi_vlan, channge to access mode then
           //to trunk mode
        if(modeSettings[index - 1].equals("Multi-VLAN")){
                isMultiVlan = true;
                JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append(
                (String)(selectedPorts.elementAt(portIndex))).append(" on Device '").append
                (((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName).append(
                    "',  has Multi-VLAN mode.\n"
                ).append("Can not change a port from Mutli-VLAN mode to Trunk mode.\n"
                ).append("Change the port to access mode first and then\n").append(
                    "change it to Trunk mode.").
                   toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                   
                   setCursor(new Cursor(Cursor.WAIT_CURSOR));
            }//end of port mode is multi_vlan
            return isMultiVlan;
    }//end of isPortMultiVlan


    /**Takes an index of the selected port and checks if the port has Trunk
     * Returns true if the port has trunk mode, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean isPortTrunk(int portIndex) {
            boolean isTrunk = false;
            index = getTruePortIndex(portIndex);
            modeSettings = (String[]) modeInfo.get(selectedSwitch);
              //if the port is trunk, channge to access mode then
               //to trunk mode
            if(modeSettings[index - 1].indexOf("Trunk") != -1){
                isTrunk = true;
                JOptionPane.showMessageDialog(this,new StringBuffer("Port ").append(
                 (String)(selectedPorts.elementAt(portIndex))).append(" on Device '").append
                 (((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName).append(
                     "',  is a Trunk.\n").append
                    ("Can not change a port from Trunk mode to Multi-VLAN mode.\n").append
                    ("Change the port to access mode first and then\n").append("change it to Trunk mode.").
                    toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                    
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));

            }//end of port mode is trunk

            return isTrunk;
        }//end of isPortTrunk


    /**Takes an index of the selected port and checks if there is any
     *  port on that device with Multi_VLAN
     * Returns true if there is any port with multi_vlan mode, false otherwise.
     *
     * @param portIndex: index of the selected port.
     */

        boolean isThereAnyMultiVlan(int portIndex) {
            boolean anyMulti = false;
         // Reads the modeSettings left by the isPortMultiVlan call just before it, so in the trunk
         // loop it must stay after that call in the || chain. When that call returns true, this
         // one is never reached.
         for(int m = 0; m < modeSettings.length; m++){
             if ((modeSettings[m]).indexOf("Multi") != -1){
                 anyMulti = true;

                JOptionPane.showMessageDialog(this,new StringBuffer("One or more ports on Device '").append((
                ((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName)).append("', are\n").
                append("configured as multi-VLAN.\n").append("There can not be concurrent Multi-VLAN and Trunks configured\n")
                .append("on the same device.").toString(),"Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    break;
             }//end of port is in multi_vlan mode..
          }//end of m loop
          return anyMulti;
        } //end of isThereAnyMulti_vlan


    /**Takes an index of the selected port and checks if there is any port
    * that has Trunk mode on the same device.
    * Returns true if there is any port with trunk mode, false otherwise.
    *
    *@param portIndex: index of the selected port.
    */ 

        boolean isThereAnyTrunk(int portIndex) {
            boolean anyTrunk = false;
         // Reads the modeSettings left by the isPortTrunk call just before it, so in the
         // Multi-VLAN loop it must stay after that call in the || chain.
         for(int n = 0; n < modeSettings.length; n++){
             if ((modeSettings[n]).indexOf("Trunk") != -1){
                 anyTrunk = true;

                 JOptionPane.showMessageDialog(this,new StringBuffer("One or more ports on Device '").append((
                 ((CommonSwitch)(selectedDevices.elementAt(portIndex))).switchName)).append("', are\n"
                 ).append("configured as Trunk.\n").append("There can not be concurrent Multi-VLAN and Trunks configured\n")
                 .append("on the same device.").toString(), "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                 
                 setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    break;
             }//end of port is in trunk mode..
          }//end of n loop
          return anyTrunk;
        } //end of isThereAnyTrunk

    /**Checks whether the selected ports support Dynamic and Trunk modes and removes these
    * modes otherwise. If only one port is selected, shows its current mode and membership.
    * It checks if the call came from the device or port popup and handles the rest in accordance.
    */ 

    public void run(){

        // Runs on the event thread, queued by the popup constructors. It trims the mode list to what
        // the selection supports and, for a single port, preselects its current state.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

                      //if called for the port popup menu
                        if (calledFromPortPopup){

                            DynamicAndTrunkIsNotSupported = true;
                               //loop through selected ports
                            for (int i=0; i < selectedDevices.size(); i++){
                               selectedSwitch = (CommonSwitch)selectedDevices.elementAt(i);
                               //if the device is EE, the port is not on 100BFX or 100BTX and either the DRAM
                               //is not 4 MB or the port is not in slot 0
                                if (selectedSwitch.enterpriseEdition && selectedSwitch.DRAMSize !=4 &&
                                    !checkFor100BTXorBFX(i,false)||((selectedSwitch.enterpriseEdition && selectedSwitch.DRAMSize ==4) &&
                                    !checkFor100BTXorBFX(i,false)&& (((String) (selectedPorts.elementAt(i))).indexOf("0/") == -1))){
                                     DynamicAndTrunkIsNotSupported = false; //keep trunk and dynamic modes
                                     break;
                                }
                            }//end of for i loop

                        }// if from port popup
                        //called from device popup
                        else{
                                // Device popup: only the first selected device is inspected.
                                selectedSwitch = (CommonSwitch)selectedDevices.elementAt(0);
                                if (selectedSwitch.enterpriseEdition){ //running EE
                                    DynamicAndTrunkIsNotSupported = true;
                                    for (int i=0; i<selectedPorts.size();i++){
                                           //keep Dynamic and Trunk modes if dram = 8 and the port is in slot 0,
                                           //or the port is not in slot 0 and not on 100BFX or 100BTX
                                        if (((selectedSwitch.DRAMSize == 8) &&
                                             ((String) (selectedPorts.elementAt(i))).indexOf("0/") != -1)||
                                            ((selectedSwitch.DRAMSize == 4) && ((String) (selectedPorts.elementAt(i))).
                                            indexOf("0/") == -1 && !checkFor100BTXorBFX(i,false))||
                                            ((((String) (selectedPorts.elementAt(i))).indexOf("0/") == -1)&& !checkFor100BTXorBFX(i,false))){
                                              DynamicAndTrunkIsNotSupported = false; //keep the modes
                                              break;

                                        }

                                    }//end of for i loop
                                }
                                else { //not running EE
                                    DynamicAndTrunkIsNotSupported = true;
                                    }//end of not running EE

                        }//end of not coming from port popup.


                        //if none of the selected ports supports Dynamic and Trunk modes

                        if (DynamicAndTrunkIsNotSupported){
                            JOptionPane.showMessageDialog(this,"Selected ports belong to device(s) that can not\n" +
                            "support Dynamic and Trunk modes.","Information: VLAN Membership",
                            JOptionPane.INFORMATION_MESSAGE);
                            vlanMode_JComboBox.removeItem("Dynamic Access");
                            vlanMode_JComboBox.removeItem("ISL Trunk");
                            vlanMode_JComboBox.removeItem("802.1Q Trunk");
                        } //end of dynamic and trunk options

                //if only one port is selected, display its current mode and memberships
                if (selectedPorts.size() == 1){
                            //populate mode and membership boxes with the port's current values
                            String selectDevice = (String)selectedPorts.elementAt(0);
                            selectedSwitch = (CommonSwitch) selectedDevices.elementAt(0);
                            // The port name is split around "/": the text before the slot digit,
                            // the single digit before "/" as slot, and the number after it as
                            // port. For example, "fa0/3" gives "fa", 0 and 3.
                            String portMode = selectedSwitch.Cli.getVlanMode(selectedSwitch.esn, 
                            selectDevice.substring(0,selectDevice.indexOf("/")-1),
                            new Integer(selectDevice.substring(selectDevice.indexOf("/")-1,
                            selectDevice.indexOf("/"))),


                            new Integer(selectDevice.substring(selectDevice.indexOf("/")+1))
                         );

                            for (int z=0; z < vlanMode_JComboBox.getItemCount(); z++){
                                // the device reports "1Q Trunk" for the 802.1Q trunk mode
                               if (portMode.equals("1Q Trunk")){
                                   vlanMode_JComboBox.setSelectedItem("802.1Q Trunk");
                                    break;
                               }
                               else if (vlanMode_JComboBox.getItemAt(z).equals(portMode)){
                                   vlanMode_JComboBox.setSelectedItem(portMode);
                                   break;
                                }
                            }

                            String vlanMemberLabel = selectedSwitch.Cli.getVlanMembership(selectedSwitch.esn, 
                             selectDevice.substring(0,selectDevice.indexOf("/")-1),
                             new Integer(selectDevice.substring(selectDevice.indexOf("/")-1,
                            selectDevice.indexOf("/"))),
                              new Integer(selectDevice.substring(selectDevice.indexOf("/")+1))
                            );

                             // The port's current membership is shown in the assigned VLAN field.
                             assignedVLANs_JTextField.setText(vlanMemberLabel);
                   }//end of only one port is selected
                   setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                 }//end of run method.


  public void setVisible(boolean visible){
        if (visible){
            // Each time the dialog is shown it is moved back to 50, 50.
            setLocation(50, 50);
        }
        super.setVisible(visible);
    }


/**Updates the Assign ports and Trunk List tabs in VLAN Config dialog
 * after making vlan assignment.
 */

     public void updateTableModel() {

        //update the table model
        vlanConfig_JDialog.vlanConfigAssign_CustomModel.getDataFromDevice(selectedSwitch);
        //makes the table take the entire space available
        vlanConfig_JDialog.assign_JTable.sizeColumnsToFit(-1);

        // Both models reload from selectedSwitch. After a mode-path loop, that is the device of
        // the last port the loop reached.
        vlanConfig_JDialog.vlanConfigTrunk_CustomModel.getDataFromDevice(selectedSwitch);
        vlanConfig_JDialog.trunkConfig_JTable.sizeColumnsToFit(-1);
    }//end of updateTableModel

 /**Validates  VLAN IDs entered by the user for  ISL Trunk, Multi-VLAN modes and allowed vlan
  * list and pruning eligibility list.
  */

    private boolean validateMultiVlanId(String multiVlan,int min,int max){

        boolean validId = true;

        int limit = max;
        // Delimiters come back as tokens, so "2,3,6-10" yields 2 , 3 , 6 - 10. Numbers sit at
        // every other position, and the loop skips the delimiter after each one. Only each
        // number's bounds are tested.
        StringTokenizer tokenizer = new StringTokenizer(multiVlan,",-",true);
    // A single token means no comma or dash was entered, so the single-ID rules apply.
    if (tokenizer.countTokens() == 1){ //only one VLAN was entered
             validId = validateSingleVlanId (multiVlan, min, max);
             return validId;
          }
          else{
             try{

                   //if multiple VLAN were entered, make sure all of them are in range
                    while (tokenizer.hasMoreTokens()){
                        // A delimiter where a number is expected, as in "2,,3", fails to parse and
                        // ends in the catch block.
                        int tokenValue = (new Integer(tokenizer.nextToken())).intValue();

                        if (tokenValue < min || tokenValue >limit) {
                        JOptionPane.showMessageDialog(this,
                                                      "Invalid VLAN ID. Enter an integer from " +min+" to " +
                                                       limit +".",
                                                     "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                                                     
                                                     setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        validId = false; //enter valid VLAN ID not in range
                        break;
                    }//end of if id < min or id > limit

                    //eat the next token
                    if (tokenizer.hasMoreTokens()){
                        tokenizer.nextToken();
                    }//end of if more tokens
                }//end of while loop

          }//end of try block
        catch(NumberFormatException nfe){
                     JOptionPane.showMessageDialog(this, new StringBuffer(
                    "Invalid VLAN range.\nExample: 2,3,6-10\n").append("VLAN ID must be an integer from ").append( min).append(" to " +
                                                       limit +".").toString(),
                                                      "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                                                      
                                                      setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    validId = false;
                   }//end of catch NumberFormantException
           }//end of else
          return validId; 
    }//end of validateMultiVlanId



    /**Validates any entry that is not a multiple VLAN id entry
    *.
    */

     private boolean validateSingleVlanId(String singleVlan,int min,int max){
        boolean validId = true;
        int limit = max;
        // The text is parsed exactly as given: empty input, spaces or any non-digit make it
        // invalid. The static access caller passes the field text untrimmed.
        try{
            //if only one vlan is entered,validate it
            int vlan = (new Integer(singleVlan)).intValue();
                if (vlan < min || vlan > limit){
                    JOptionPane.showMessageDialog(this,
                            "Invalid VLAN ID. Enter an integer from " +min+" to " +
                                        limit +".",
                                            "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                                            
                                            setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    validId  = false;

                }
             else return validId;
        }//end of try block
     catch(NumberFormatException nfe){
        JOptionPane.showMessageDialog(this,
                                    "Invalid VLAN ID. Enter an integer from " +min+" to " +

                                     limit +".",
                                      "Error: VLAN Membership",JOptionPane.ERROR_MESSAGE);
                                      
                                      setCursor(new Cursor(Cursor.WAIT_CURSOR));
          validId = false;
        }//end of catch NumberFormantException
    return validId;
             }//end of not multi VLAN entry

 }//end of VLANGroupConfig_JDialog class
