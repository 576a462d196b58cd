/*
 * Modal form for adding one secure or static MAC address entry to a switch, laid out by hand with
 * absolute bounds. The constructor builds one of two layouts from lists fetched through the shared
 * CommonIOSCLIs for switchID. The secure layout has a MAC field, an interface combo and a typed
 * VLAN ID; the static layout has a MAC field and a VLAN combo. On OK, actionPerformed validates
 * the input. The secure path sends the entry to the switch and reloads the parent's
 * AddrMgmt_AddressModel; the static path checks that the VLAN is shared, then opens
 * StaticForwardModify_JDialog with this dialog as delegate, so modalDialogClosed can reload the
 * model.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddrMgmtNewAddress_JDialog extends JDialog
        implements ActionListener, ModalDialog.ParentDelegate {

    /**
     * Outcome flag for the current OK press: set to true each time, and cleared when the switch
     * rejects a secure entry or the VLAN is not shared; modalDialogClosed reloads the model only
     * while it is still true.
     */
    boolean         updated = true;
    /**
     * Guards addNotify so the frame insets are added to the size only once, even if the peer is
     * created again.
     */
    boolean         frameSizeAdjusted = false;
    JPanel	    newAddress_JPanel = new JPanel();
    JLabel	    macAddress_JLabel = new JLabel();
    JLabel          interface_JLabel = new JLabel();
    JLabel          vlanId_JLabel = new JLabel();
    JTextField	    macAddress_JTextField = new JTextField();
    JComboBox       interface_JComboBox = new JComboBox();
    JComboBox       vlan_JComboBox = new JComboBox();
    JTextField      vlanId_JTextField = new JTextField();

    JPanel	    buttons_JPanel;
    JButton	    ok_JButton;
    JButton	    cancel_JButton;
    JButton	    help_JButton;

    /**
     * Starts as the switch's layer-2 interface list, which the secure combo and isVLANShared index
     * by position; the static OK path replaces it with the chosen VLAN's interfaces before opening
     * the forwarding dialog.
     */
    String[]        interfaces;
    String          dialogType = null;

    AddrMgmt_AddressModel model = null;
    CommonIOSCLIs   commonCLI = null;
    String          switchID = null;
    /**
     * One string per interface; in string i, a character j other than '0' marks interface i as
     * sharing the VLAN with interface j, as read by isVLANShared.
     */
    String[]        sharedVLANMap = null;
    String[]        forwardingMap = null;
    JApplet         theApplet = null;
    /**
     * Null when built through the applet-only constructor; the static OK path casts it to
     * AddrMgmt_JDialog to read its interface list, so static use needs such a parent.
     */
    JDialog         parent = null;

    public AddrMgmtNewAddress_JDialog(JApplet theApplet, String dialogType,
            CommonIOSCLIs commonCLI, String switchID,
            AddrMgmt_AddressModel model) {
        this((JDialog) null, theApplet, dialogType, commonCLI, switchID, model);
    }

    public AddrMgmtNewAddress_JDialog(JDialog parent, JApplet theApplet, 
               String dialogType, CommonIOSCLIs commonCLI, String switchID,
               AddrMgmt_AddressModel model) {
	super();

        this.parent = parent;
        this.theApplet = theApplet;
        this.commonCLI = commonCLI;
        this.switchID = switchID;
        this.dialogType = dialogType;
        this.model = model;

        int     rowIndex = 0;
        int     colIndex = 0;
        int     tempIndex = 0;
        int     dialogHeight;
        int     vlanIdLabelY;
        int     vlanIdTextFieldY;
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

	// Only the exact string "secure" selects the secure layout; any other type gets the static
	// one. The secure form is 33 pixels taller (305 vs 272) to fit the extra interface row, which
	// pushes the VLAN row down from y 63 to y 96.
	if(dialogType.equals("secure")){
	    this.setTitle("New Secure Address");
	    dialogHeight = 305;
            vlanIdLabelY = 96;
            vlanIdTextFieldY = 98;
	    newAddress_JPanel.setBorder(BorderFactory.createTitledBorder(
						      "Secure Address Entry"));
	}
	else{
	    this.setTitle("New Static Address");
	    dialogHeight = 272;
            vlanIdLabelY = 63;
            vlanIdTextFieldY = 65;
	    newAddress_JPanel.setBorder(BorderFactory.createTitledBorder(
						      "Static Address Entry"));
	}

	getContentPane().setLayout(new BorderLayout(0,0));

	// Size is set before addNotify runs, so addNotify records it and then grows it by the frame
	// insets.
	this.setSize(405, dialogHeight);

	this.setVisible(false);

	// Null layout: every child below is placed with explicit setBounds coordinates.
	newAddress_JPanel.setLayout(null);
	getContentPane().add("Center", newAddress_JPanel);
	newAddress_JPanel.setBounds(0, 0, 405, dialogHeight);

	macAddress_JLabel.setText("MAC Address:");
	newAddress_JPanel.add(macAddress_JLabel);
	macAddress_JLabel.setBounds(8,30,102,22);
	macAddress_JTextField.setBounds(122,28,176,26);
        newAddress_JPanel.add(macAddress_JTextField);

        // Fetched for both types; the secure form fills its combo from it, and the static sharing
        // check indexes sharedVLANMap by its positions.
        interfaces = commonCLI.getL2Interfaces(switchID);

	if(dialogType.equals("secure")){
            interface_JLabel.setText("Interface:");
            newAddress_JPanel.add(interface_JLabel);
            interface_JLabel.setBounds(8, 63, 102, 22);
            newAddress_JPanel.add(interface_JComboBox);
            interface_JComboBox.setBounds(122, 63, 176, 26);
            // Items are added in array order, so the selected combo index maps straight back into
            // interfaces on OK.
            for(int i = 0; i < interfaces.length; i++){
                interface_JComboBox.addItem(interfaces[i]);
            }

	    vlanId_JLabel.setText("VLAN ID (1-1005):");
            newAddress_JPanel.add(vlanId_JLabel);
            vlanId_JLabel.setBounds(8, vlanIdLabelY, 102, 22);
            newAddress_JPanel.add(vlanId_JTextField);
	    vlanId_JTextField.setBounds(122, vlanIdTextFieldY, 176, 26);
	}
	else{
            vlanId_JLabel.setText("VLAN ID :");
            newAddress_JPanel.add(vlanId_JLabel);
	    vlanId_JLabel.setBounds(8, vlanIdLabelY, 102, 22);
            newAddress_JPanel.add(vlan_JComboBox);
            vlan_JComboBox.setBounds(122, vlanIdTextFieldY, 176, 26);

            // Static entries pick an existing VLAN ID instead of typing one, so the OK path reads
            // the selected item without a range check.
            String[] vlanIDs = commonCLI.getVlanIDs(switchID);
            for(int i = 0; i < vlanIDs.length; i++){
                vlan_JComboBox.addItem(vlanIDs[i]);
            }
	}

	getContentPane().add(newAddress_JPanel,"Center");

        buttons_JPanel = new JPanel();
        ok_JButton = new JButton("OK");
        cancel_JButton =new JButton("Cancel");
        help_JButton = new JButton("Help");
        buttons_JPanel.add(ok_JButton);
        buttons_JPanel.add(cancel_JButton);
        buttons_JPanel.add(help_JButton);
        getContentPane().add(buttons_JPanel, "South");
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae){
        String interfaceName;
        String vlanId;
        String port;

        // The wait cursor stays up while the switch is queried; the help, validation-error and OK
        // paths each restore the default cursor.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        if(ae.getSource() == help_JButton) {
            // The help topic is chosen by a case-insensitive match on "static"; any other type
            // opens the secure topic.
            if(dialogType.equalsIgnoreCase("static"))
		HelpDialog.Factory.showHelp(theApplet, "newstcdg");
	    else
	        HelpDialog.Factory.showHelp(theApplet, "newsecdg");
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	} else if(ae.getSource() == ok_JButton) {
	    port = null;
	    interfaceName = null;
	    vlanId = null;

            updated = true;

            String macAddressText = macAddress_JTextField.getText();
            // The MAC format is checked first for both types; on failure the dialog stays open so
            // the entry can be corrected.
            if(!Validation.isMACAddress(macAddressText)){
	        JOptionPane.showMessageDialog(this.getContentPane(),
				"The value specified for 'MAC Address' is not valid.\n" +
				"Please specify a valid address in the form xxxx.xxxx.xxxx.\n",
				"Error: Address Management",
				JOptionPane.ERROR_MESSAGE);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return;
            }

            //Secure dialog
	    if(dialogType.equals("secure")){

	        vlanId = vlanId_JTextField.getText();
	        if(!Validation.isVLANID(vlanId)){
	            JOptionPane.showMessageDialog(this.getContentPane(),
              "The value specified for 'VLAN ID' is not valid.\n" +
              "Please specify a value between 1 and 1005.\n",
						  "Error: Address Management",
		        JOptionPane.ERROR_MESSAGE);
		    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		    return;
                }
                // With no selection (-1), the first interface is used.
                int selectedIndex = interface_JComboBox.getSelectedIndex();
                if(selectedIndex == -1)
                    selectedIndex = 0;
                interfaceName = interfaces[selectedIndex];

                // A null result, or one whose first element is empty, counts as success; otherwise
                // that element is the error text shown to the user.
                String[] secureResult = commonCLI.addSecureAddress(switchID,
                           macAddressText, interfaceName, vlanId);

                StringBuffer errorText = new StringBuffer("");
                if(secureResult != null &&
                   secureResult[0].compareTo("") != 0){
                    errorText.append(secureResult[0]);
                    // This particular switch message gets an extra hint that the per-port secure
                    // address limit may have been reached.
                    if(secureResult[0].equals(
                                "Input address entry value not valid.")){
                        errorText.append("\nYou may have reached the maximum number").
                                append(" of secure addresses for this port");
                    }
                    updated = false;
                    JOptionPane.showMessageDialog(this.getContentPane(),
                                  errorText.toString(),
                                  "Error: Address Management",
                                  JOptionPane.ERROR_MESSAGE);
                    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Reloads the shared table model so that the parent's secure tab lists the new
                // entry.
                if(updated){ //refresh model
                    model.gatherDataFromDevice(switchID);
                }
	    }
	    //Static dialog
	    else{
                String vlanIdSelected = (String) vlan_JComboBox.getSelectedItem();

                // Both maps are read from the switch for the selected VLAN and the typed MAC, and
                // are passed unchanged to the forwarding dialog.
                sharedVLANMap = commonCLI.getSharedVLANMap(switchID,
                                                           vlanIdSelected);
                forwardingMap = commonCLI.getForwardingMap(switchID,
                                                           macAddressText);

                // Static forwarding needs the VLAN on at least two interfaces; this check reads
                // sharedVLANMap against the layer-2 list still held in interfaces.
                if(!isVLANShared()){
	            updated = false;
                    JOptionPane.showMessageDialog(this.getContentPane(),
                     "There must be at least two interfaces defined to\n" +
                     "a VLAN to define Static Forwarding for that VLAN.\n",
						  "Error: Address Management", 
                        JOptionPane.ERROR_MESSAGE);
                    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                 }

                // Replaced only after the sharing check, because that check indexes by the earlier
                // list.
                interfaces = 
                     commonCLI.getVLANInterfaces(switchID, vlanIdSelected);

                //call staticFwd dialog
                StaticForwardModify_JDialog modify = 
                    new StaticForwardModify_JDialog(theApplet, commonCLI, 
                        switchID, macAddressText, vlanIdSelected, 
                        interfaces, -1, sharedVLANMap,
                        forwardingMap, ((AddrMgmt_JDialog) parent).getInterfaces());
                // This dialog is passed as the ParentDelegate, so modalDialogClosed reloads the
                // model when the forwarding dialog closes.
                ModalDialog.show(this, modify, this);
            }
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.dispose();
	} else {
            this.dispose();
	}
    }

    /**
     * Grows the window once by its frame insets so the content area keeps the size set in the
     * constructor; for example, 405 x 305 with insets of 4 left, 4 right, 23 top and 4 bottom
     * becomes 413 x 332.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

	// Insets are only known once the peer exists, so the size is read before this call and
	// adjusted after it.
	super.addNotify();

	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;

	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    }

    // True if any interface shares the VLAN with another interface
    public boolean isVLANShared() {
        boolean     vlanShared = false;

        // Both loops stop as soon as a shared pair is found. For three interfaces with map
        // {"100","010","001"}, only the skipped diagonal is non-'0', so the result is false;
        // {"110","110","001"} hits row 0, column 1 and returns true.
        for(int i = 0; i < interfaces.length && !vlanShared; i++){
            for(int j =0; j < interfaces.length && !vlanShared; j++){
                if(i == j) //skip the interface itself
                    continue;
                if(sharedVLANMap[i].charAt(j) != '0')
                    vlanShared = true;
            }
        }
        return vlanShared;
    }

    /**
     * Called back when the forwarding dialog opened from the static OK path closes; reloads the
     * model unless updated was cleared.
     */
    public void modalDialogClosed(Dialog d){
        if(updated) //only update if user clicked ok
            model.gatherDataFromDevice(switchID);
    }

    public void setVisible(boolean b) {
	// Each time the dialog is shown, it is placed at (50,50).
	if (b)
	    setLocation(50,50);
	super.setVisible(b);
    }

}
