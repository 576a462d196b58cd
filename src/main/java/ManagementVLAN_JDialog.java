/*
 * Shows a dialog for picking a switch's management VLAN and applying the choice through
 * CommonIOSCLIs. At construction it reads every VLAN ID and the current management ID, shows the
 * current one in a label and puts the rest, sorted, in a single-selection list. Select swaps the
 * chosen list entry with the label's ID, so each ID is always either the current choice or in the
 * list. OK compares the label with the ID read at startup and, if they differ and the user
 * confirms, sends it either cluster-wide or to one device, depending on which applet class opened
 * the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class ManagementVLAN_JDialog extends CustomMinimumSize_JDialog implements ActionListener {
    private JApplet applet;
    private CommonSwitch switchMembers[];
    /**
     * Index of the first member whose memberType is "CC" or "AC"; it stays 0 if none matches. Only
     * the device-level apply on OK uses it.
     */
    private int switchIndex = 0;
    /**
     * Holds the VLAN IDs other than the one in selectedID_JLabel, kept sorted ascending with no
     * duplicates by the model's insertValue.
     */
    private MgmtVLAN_JListDataModel model = new MgmtVLAN_JListDataModel();
    /**
     * The trimmed management ID read at construction; OK applies a change only when the label text
     * differs from it.
     */
    private String prevMgmtVlanID;
    /**
     * False only when the applet's class name is "DeviceManager" (compared ignoring case); it then
     * picks a per-device apply instead of a cluster-wide one.
     */
    private boolean fromCM = true;

    /**
     * Set by addNotify so the insets are added to the size only once.
     */
    boolean frameSizeAdjusted = false;


    /* -- Declare component objects here -- */
    
    JButton select_JButton,ok_JButton, cancel_JButton, help_JButton;
    Icon addIcon;
    
    JPanel availableVLANs_JPanel, currentMgmtVLAN_JPanel, actionButtons_JPanel;
    
    JLabel vlanID_JLabel, vlanIDData_JLabel, selectedID_JLabel;
    
    JList availableVLAN_JList;
    
    JScrollPane availableVLAN_JScrollPane;    
    
    public ManagementVLAN_JDialog(String title, JApplet applet, CommonSwitch switchMembers[]) {
        this(applet, switchMembers);
        setTitle(title);
    }
    
    /** Creates a new instance of ManagementVlan_JDialog */
    public ManagementVLAN_JDialog(JApplet applet, CommonSwitch switchMembers[]) {
        this((Frame)null, applet, switchMembers);
    } 
    
    public ManagementVLAN_JDialog(Frame parent, JApplet applet, CommonSwitch switchMembers[]) {
	super (parent);
    this.applet = applet;
    this.switchMembers = switchMembers;
    String appletPane = applet.getClass().getName();
    fromCM = true;
    
    // The comparison uses the applet's runtime class name, so a subclass of DeviceManager with
    // another name still counts as cluster mode.
    if (appletPane != null && appletPane.equalsIgnoreCase("DeviceManager")) fromCM = false;

    // The loop stops at the first "CC" or "AC" member, so later matches are ignored.
    for ( int i = 0; i < this.switchMembers.length; i++ )  {
        if ( this.switchMembers[i].memberType.equals("CC") || this.switchMembers[i].memberType.equals("AC") ) {
			switchIndex = i;
            break;
        }
    }
    
    setTitle("Management VLAN");
    GridBagConstraints constraints;
    getContentPane().setLayout(new GridBagLayout());
    setSize(439, 231);
    setVisible(false);
    
    /* -- Construction and Placement of components start -- */
    
    /* -- Available VLANs panel and related component -- */
    
    availableVLANs_JPanel = new JPanel(new BorderLayout(0, 0));
    availableVLANs_JPanel.setBorder(BorderFactory.createTitledBorder("Available VLANs"));
    
    constraints = new GridBagConstraints();
    // One GridBagConstraints object is reused for every add. This works because GridBagLayout
    // stores its own copy of the constraints when each component is added.
    getContentPane().add(availableVLANs_JPanel, setGridBagConstraints(constraints,0, 0, 0.1, 0.1, 
                                                                      GridBagConstraints.BOTH, 0, 0, GridBagConstraints.WEST, 
                                                                      20, 20, 20, 10, 1, 1));
    
    availableVLAN_JList = new JList();
    availableVLAN_JList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    availableVLAN_JList.setFixedCellHeight(15);
    availableVLAN_JList.setFixedCellWidth(80);
    
    availableVLAN_JScrollPane = new JScrollPane(availableVLAN_JList);
    availableVLANs_JPanel.add(availableVLAN_JScrollPane, BorderLayout.CENTER);
    
    /* -- Select button and related component -- */
    
    addIcon = new ImageIcon(SVGetImages.rightArrow); 
    select_JButton = new JButton("Select", addIcon);
    select_JButton.addActionListener(this);
    select_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
    getContentPane().add(select_JButton, setGridBagConstraints(constraints, 1, 0, 0.0, 0.0, 
                                                               GridBagConstraints.NONE, 0, 0, GridBagConstraints.CENTER, 
                                                               0, 10, 0, 0, 1, 1));
    
    /* -- Current Manangement VLAN panel and related component -- */
    
    currentMgmtVLAN_JPanel = new JPanel(new BorderLayout());
    currentMgmtVLAN_JPanel.setBorder(BorderFactory.createTitledBorder("Current Management VLAN"));
    getContentPane().add(currentMgmtVLAN_JPanel, setGridBagConstraints(constraints, 2, 0, 0.1, 0.0, 
                                                               GridBagConstraints.HORIZONTAL, 0, 0, GridBagConstraints.CENTER, 
                                                               0, 20, 0, 0, 1, 1));
    
    vlanID_JLabel = new JLabel(" VLAN ID:  ");
    selectedID_JLabel = new JLabel("");
    
    currentMgmtVLAN_JPanel.add(vlanID_JLabel, BorderLayout.WEST);
    currentMgmtVLAN_JPanel.add(selectedID_JLabel, BorderLayout.CENTER);
    
    
    /* -- Action Buttons for OK, Cancel and HELP -- */
    
    actionButtons_JPanel = new JPanel();
    // The last two arguments are gridheight 1 and gridwidth 3, so the button row spans all three
    // columns of row 0.
    getContentPane().add(actionButtons_JPanel, setGridBagConstraints(constraints, 0, 2, 0.1, 0.0, 
                                                                     GridBagConstraints.HORIZONTAL, 0, 0, GridBagConstraints.CENTER, 
                                                                     0, 0, 0, 0, 1, 3));
    
    ok_JButton = new JButton("OK");
    ok_JButton.addActionListener(this);
    actionButtons_JPanel.add(ok_JButton);
    
    cancel_JButton = new JButton("Cancel");
    cancel_JButton.addActionListener(this);
    actionButtons_JPanel.add(cancel_JButton);
    
    help_JButton = new JButton("Help");
    help_JButton.addActionListener(this);
    actionButtons_JPanel.add(help_JButton);
    
    /* -- Fill the current management VLAN and the available VLANs -- */

    CommonIOSCLIs cli = new CommonIOSCLIs(applet);
    String vlans[] = cli.getVlanIDs(null);
    String mgmtVlanID = cli.getCurrentMgmtVlanID(null);
    // The ID is trimmed before it is stored, so the string comparisons in the loop and on OK
    // ignore surrounding whitespace.
    mgmtVlanID = mgmtVlanID.trim();
    selectedID_JLabel.setText(mgmtVlanID);
    prevMgmtVlanID = mgmtVlanID;
    // Every ID except the current management ID goes into the list. For example, VLANs {"
    // 1","10","20"} with management ID "10" give the label "10" and the list [1, 20]. Each entry
    // must parse as an int.
    for (int k=0; k < vlans.length; k++ ) {
        vlans[k] = vlans[k].trim();
        if (mgmtVlanID.equalsIgnoreCase(vlans[k])) continue;
        model.insertValue(Integer.parseInt(vlans[k]));
    }
    availableVLAN_JList.setModel(model);

    // The final size replaces the earlier 439x231 and also becomes the dialog's minimum width and
    // height.
    setSize(520,300);
    setMinimumWidth(getSize().width);
    setMinimumHeight(getSize().height);

  }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource()==select_JButton) {
            int index = availableVLAN_JList.getSelectedIndex();
            // Nothing happens when no list row is selected (index -1).
            if (index >= 0) {
                //Keep the current management VLAN id
                String id = selectedID_JLabel.getText();
                //Replace Mgmvlan with selectedValue
                selectedID_JLabel.setText(model.getValueAt(index).toString());
                
                //Replace selected (available)vlan with the old mgmtvlanid
                model.deleteValue(index);
                // The old label ID goes back into the list in sorted position. With label 10 and
                // list [1, 20], selecting 20 gives label 20 and list [1, 10].
                model.insertValue(Integer.parseInt(id));
                // Clearing the selection means the next Select needs a new choice, since the
                // selected row's contents have changed.
                availableVLAN_JList.clearSelection();
                availableVLAN_JScrollPane.revalidate();
                availableVLAN_JScrollPane.repaint();
            }
        }
        else if (e.getSource() == ok_JButton) {
            // Closing with the startup ID still shown, even after several swaps, skips both the
            // confirmation and the CLI call.
            if (!prevMgmtVlanID.equalsIgnoreCase(selectedID_JLabel.getText().trim())) {
                int ans = JOptionPane.showConfirmDialog(null, "You could lose some connections by changing Manangement VLAN.\n"+
                                                        "Do you want to continue?", "Confirmation",
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (ans == JOptionPane.YES_OPTION) {
                    //Apply the new management VLAN
                    CommonIOSCLIs cli = new CommonIOSCLIs(applet);
                    // In cluster mode the new ID is set for the cluster. Otherwise it goes to the
                    // device identified by the esn of the member at switchIndex.
                    if (fromCM) cli.setClusterMgmtVlanID(selectedID_JLabel.getText().trim());
                    else cli.setDeviceMgmtVlanID(switchMembers[switchIndex].esn, selectedID_JLabel.getText().trim());
                }
            }
            // The dialog closes whether the user answered Yes or No, and also when nothing
            // changed.
            dispose();
        }
        else if (e.getSource() == cancel_JButton) {
            dispose();
        }
        else if (e.getSource() == help_JButton) {
            HelpDialog.Factory.showHelp(applet, "mgmtvlan");
        }
    }
    
    public void addNotify() {
        // The size is read before super.addNotify, because the insets are only valid once the
        // native peer exists. The stored size is then treated as the content area and grown by the
        // border widths.
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted) return;
        frameSizeAdjusted = true;
        
        Insets insets = getInsets();
        setSize(insets.left+insets.right+size.width, insets.top+insets.bottom+size.height);
    }
    
    public static void main(String args[]) {
        // Builds the dialog through the two-argument constructor and shows it.
        new ManagementVLAN_JDialog(null, null).setVisible(true);
    }
    
    /* -- This method set the grid bag constraints and return the object of GridBagConstraints -- */
    
    public GridBagConstraints setGridBagConstraints(GridBagConstraints constraints, int gridx, int gridy,
    double weightx, double weighty, int fill, int ipadx, int ipady , int anchor, int top, int left, int bottom, int right,
    int gridheight, int gridwidth) {
        // Fills the shared constraints object in place and returns it so it can be passed straight
        // to add. The ipadx and ipady arguments are not copied into it. Note that gridheight comes
        // before gridwidth in the parameter order.
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.gridheight = gridheight;
        constraints.gridwidth = gridwidth;
        constraints.insets = new Insets(top, left, bottom, right);
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        return constraints;
    }
    
    public void setVisible(boolean b) {
        if(b) {
            // The dialog is moved to screen position (50, 50) every time it is shown, not just the
            // first time.
            setLocation(50, 50);
        }
        super.setVisible(b);
    }
    
}
