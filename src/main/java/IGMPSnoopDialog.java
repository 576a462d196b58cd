/*
 * Builds the IGMP snooping dialog: a device picker or fixed host label on top, then three tabs for
 * settings, multicast groups and multicast router ports, then OK, Modify, Cancel and Help buttons.
 * All three panels share the current switch and report row selection back through readyForChanges,
 * which enables Modify. Modify forwards to applyChanges on the panel of the visible tab. Choosing
 * another device in the combo passes the new switch to each panel through setSwitch, and a tab
 * change resyncs Modify with the selected tab's panel.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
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
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IGMPSnoopDialog extends JDialog implements ActionListener, ItemListener, TabbedPaneListener {

    boolean frameSizeAdjusted = false;

    JPanel deviceList_JPanel = new JPanel();
    JComboBox devices_JCombo = new JComboBox();

    JButton okButton = new JButton("OK");
    JButton modifyButton = new JButton("Modify ...");

    JButton cancelButton = new JButton("Cancel");
    JButton helpButton = new JButton("Help");

    private CommonSwitch[] switches = null;
    private CommonSwitch theSwitch = null;
    private JApplet theApplet = null;
    JTabbedPane vlan_JTabbedPane = new JTabbedPane();

    IGMPSettingsPanel igmpSettingsPanel = null;
    MultiCastPanel multiCastPanel = null;
    MultiRouterPortsPanel multiRouterPanel = null;

    public IGMPSnoopDialog(Frame frame, JApplet theApplet, CommonSwitch[] switches, CommonSwitch theSwitch) {
        super(frame);

        this.theApplet = theApplet;
        this.switches = switches;
        this.theSwitch = theSwitch;
        
	// With no switch given, the first switch whose memberType is "CC" or "AC" is chosen, and
	// switches[0] stays if none matches; for example, types X, AC, CC pick the second switch.
	if (this.theSwitch == null){
	    this.theSwitch = switches[0];

	    for(int l=0; l<switches.length; l++) {
		if(switches[l].memberType.equals("CC") || switches[l].memberType.equals("AC")) {
		    this.theSwitch = switches[l];
		    break;
		}
	    }
	}

        setTitle("IGMP Snooping");

	// Set up the layouts
	getContentPane().setLayout(new BorderLayout(0, 0));

	// Set the size
	final int CONST_HEIGHT = 305;
	// The 405 by 305 size is meant as the content area; addNotify later widens it by the window
	// insets.
	setSize(405, CONST_HEIGHT);
	setVisible(false);

	// Set up the devices List
	deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	getContentPane().add("North", deviceList_JPanel);
	deviceList_JPanel.setBounds(0, 0, 513, 62);
	deviceList_JPanel.add(new JLabel("Host Name:"));

	// Unless the applet's class is named DeviceManager (ignoring case), the user may pick among
	// switches; otherwise the single switch is shown as a fixed label.
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager") == false){
	    deviceList_JPanel.add(devices_JCombo);
	    devices_JCombo.setBounds(191, 25, 130, 27);
	    deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));


		// Only switches that support IGMP snooping are listed, so the preselected switch may be
		// absent from the combo.
		for(int l = 0; l<switches.length; l++) {
		  if (switches[l].supportIGMPSnooping())
		     devices_JCombo.addItem(switches[l].switchName);
		  }
	    devices_JCombo.setSelectedItem(this.theSwitch.switchName);
	    // The listener is added after the preselection so that building the combo does not trigger
	    // a switch change.
	    devices_JCombo.addItemListener(this);
	} else {
	    deviceList_JPanel.add(new JLabel(this.theSwitch.switchName));
	    deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
	}
	
	igmpSettingsPanel = new IGMPSettingsPanel(this.theApplet, this.theSwitch);
	igmpSettingsPanel.addTabbedPaneListener(this);
	multiCastPanel = new MultiCastPanel(this.theApplet, this.theSwitch);
	multiCastPanel.addTabbedPaneListener(this);
	multiRouterPanel = new MultiRouterPortsPanel(this.theApplet, this.theSwitch);
	multiRouterPanel.addTabbedPaneListener(this);

	vlan_JTabbedPane.add("Settings", igmpSettingsPanel);
	vlan_JTabbedPane.add("Multicast Groups", multiCastPanel);
	vlan_JTabbedPane.add("Multicast Router Ports", multiRouterPanel);
	vlan_JTabbedPane.addChangeListener(new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
		    // Indexes 0, 1 and 2 follow the order in which the tabs were added above, so keep them
		    // in step if tabs are reordered. For the two list tabs, the remove button mirrors the
		    // same selection state as Modify.
		    if(vlan_JTabbedPane.getSelectedIndex() == 0) {
			modifyButton.setEnabled(igmpSettingsPanel.getModifyButtonStatus());
		    } else if (vlan_JTabbedPane.getSelectedIndex() == 1) {
			modifyButton.setEnabled(multiCastPanel.getModifyButtonStatus());
                	multiCastPanel.setremoveButtonStatus(multiCastPanel.getModifyButtonStatus());

		    } else if (vlan_JTabbedPane.getSelectedIndex() == 2) {
			modifyButton.setEnabled(multiRouterPanel.getModifyButtonStatus());
 			multiRouterPanel.setremoveButtonStatus(multiRouterPanel.getModifyButtonStatus());
		    }
		}
	    });

	JPanel vlanList_JPanel = new JPanel(new BorderLayout());
	vlanList_JPanel.add(vlan_JTabbedPane, "Center");
	vlanList_JPanel.setBorder(BorderFactory.createEtchedBorder());

	getContentPane().add(vlanList_JPanel);

	// Set up the buttons
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	buttonPanel.add(okButton);
     	buttonPanel.add(modifyButton);
	// Modify starts disabled because no table has a selected row yet.
	modifyButton.setEnabled(false);
	buttonPanel.add(cancelButton);
	buttonPanel.add(helpButton);
	getContentPane().add(buttonPanel, "South");

	// Add some listeners
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	modifyButton.addActionListener(this);
	helpButton.addActionListener(this);
    }

    public IGMPSnoopDialog(JApplet theApplet, CommonSwitch theSwitch) {
        this(null, theApplet, null, theSwitch);
    }
    
    public IGMPSnoopDialog(JApplet theApplet, CommonSwitch[] switches) {
        this(null, theApplet, switches, null);
    }
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == modifyButton){
            // Each index is checked separately, and only the panel on the visible tab opens its
            // edit dialog.
            if (vlan_JTabbedPane.getSelectedIndex() == 0){
                igmpSettingsPanel.applyChanges();
            }
            if (vlan_JTabbedPane.getSelectedIndex() == 1){
                multiCastPanel.applyChanges();
            }
            if (vlan_JTabbedPane.getSelectedIndex() == 2){
                multiRouterPanel.applyChanges();
            }
        }else{
            // OK and Cancel both only dispose the dialog here.
            if(source == okButton || source == cancelButton){
                dispose();
            }else{
                if(source == helpButton){
		    HelpDialog.Factory.showHelp(theApplet, "igmpsnp");
                }
            }
        }
    }

    public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension size = getSize();
	
	// Size is read before super.addNotify creates the native peer, so it still holds the size set
	// in the constructor.
	super.addNotify();
	
	// Only the first call adjusts, so re-adding the dialog does not keep growing it; for example,
	// insets of 4, 4, 23 and 4 turn 405x305 into 413x332.
	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;
	
	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + size.width,
		insets.top + insets.bottom + size.height);
    }
    
    /**
     * Required by TabbedPaneListener; this dialog takes no action on data changes.
     */
    public void dataChanged() {}

    public void itemStateChanged(ItemEvent ie)
    {
        if(ie.getSource() == devices_JCombo)
        {
            // There is no state-change check, so this runs for both the deselect and select events
            // of a combo change; getSelectedItem returns the new name both times.
            String selectedDevice = (String) devices_JCombo.getSelectedItem();
                        
            // The switch is looked up by name; if none matches, the previous switch stays current.
            for(int q=0; q<switches.length; q++) {
                if(switches[q].switchName.equals(selectedDevice)) {
                    theSwitch = switches[q];
                    break;
                }
            }
		
	    // The wait cursor covers the three panel reloads, which run synchronously here.
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
            igmpSettingsPanel.setSwitch(theSwitch);		// set switch!
            multiCastPanel.setSwitch(theSwitch);
            multiRouterPanel.setSwitch(theSwitch);
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
	
    // enable modify button
    public void readyForChanges() {
	// The panels call this when a row is selected.
	modifyButton.setEnabled(true);
    }

    public void setVisible(boolean x) {
	// Each time the dialog is shown it is moved to 50,50 on screen.
	if (x) setLocation(50, 50);
	super.setVisible(x);
    }
}
