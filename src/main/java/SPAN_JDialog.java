/*
 * Shows the SPAN monitor ports of one switch: a combo of the switches that support SPAN, a table
 * backed by SpanTableModel, and OK, Modify and Help buttons. switchIndex records which entry of
 * switches the combo selection refers to. clickModify reads switchIndex, and SPANModify_JDialog
 * reads it through its parent reference, along with span_JTable and spanTableModel. Modify is
 * enabled only while a table row is selected, and it checks the port through the switch's Cli
 * before opening the modify dialog. Changing the combo moves switchIndex and reloads the model
 * through setSelection.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Switch Port ANalyzer (SPAN) dialog listing the monitor ports of the
 * SPAN capable switches.
 */
public class SPAN_JDialog extends JDialog implements ActionListener, ItemListener, 
                                                    ListSelectionListener{
    boolean  frameSizeAdjusted = false;
    JPanel   deviceList_JPanel;
    JComboBox   devices_JCombo;
    JPanel   buttons_JPanel;
    JButton  ok_JButton;
    JButton  cancel_JButton;
    JButton  modify_JButton;
    JButton  help_JButton;
    JApplet  theApplet;
    
    CommonSwitch[]  switches;       // a list of switches 

    /**
     * Holds the constructor argument; the constructor's fallback when the argument is null changes
     * only the parameter, not this field.
     */
    CommonSwitch    theSwitch;   // the switch object associated with the switches array
    /**
     * Index into switches of the switch named by the combo; reset on every combo change.
     */
    int             switchIndex; // the right index of the switches array in the menu
    

    
    JTable         span_JTable;
    SpanTableModel   spanTableModel;
    JLabel         hostName_JLabel = new JLabel("Host Name:");
    JLabel         hostName;
    ListSelectionModel  spanLSM;
    
    /**
     * Requires a non-empty switches array because switches[0] is read. When no switch is given,
     * the first one with memberType "CC" or "AC" is chosen, else switches[0]. switchIndex is then
     * found by identity and stays 0 if there is no match.
     */
    public SPAN_JDialog(Frame frame, JApplet theApplet, CommonSwitch[] switches, CommonSwitch theSwitch) {
        super(frame);
        this.theApplet = theApplet;
        this.switches = switches;
        this.theSwitch = theSwitch;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        if (theSwitch == null){
            // no switch given: use the first command center, else the first switch
            theSwitch = switches[0];
            for (int i=0; i<switches.length;i++){
                if (switches[i].memberType.equals("CC") || switches[i].memberType.equals("AC")){
                    theSwitch = switches[i];
                    break;
                }
            }
        }  
        switchIndex = 0;
        for (int i=0; i<switches.length; i++){
            if (switches[i] == theSwitch){
                switchIndex = i;
                break;
            }
        }
        
        // The applet shows a wait cursor while the dialog is built; it is reset at the end of the
        // constructor.
        theApplet.setCursor (new Cursor (Cursor.WAIT_CURSOR));
        setTitle("Switch Port ANalyzer (SPAN)");
        getContentPane().setLayout(new BorderLayout(0,0));
        setSize(405, 305);
        setVisible(false);

        deviceList_JPanel = new JPanel();
        deviceList_JPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 5, 5));
        getContentPane().add("North", deviceList_JPanel);
        
        deviceList_JPanel.setBounds(0, 0, 513, 62);
        deviceList_JPanel.add(hostName_JLabel);
        
        devices_JCombo = new JComboBox();
        deviceList_JPanel.add(devices_JCombo);
        devices_JCombo.setBounds(191, 25, 130, 27);

        // When the applet's class name is DeviceManager, ignoring case, switches[0]'s name is
        // shown as a label and the combo is hidden; the combo is still filled and still drives the
        // selection.
        if ((theApplet.getClass().getName()).equalsIgnoreCase("DeviceManager")){
        	hostName=new JLabel ("");
        	hostName.setText (switches[0].switchName);
        	deviceList_JPanel.add (hostName);    
        	devices_JCombo.setVisible(false);
        	deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
        } else {
        	deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
        }

    
        
        // Only switches whose supportSPAN() returns true are listed.
        for (int i=0;i<switches.length;i++){
            if (!switches[i].supportSPAN())
                continue;
            devices_JCombo.addItem(switches[i].switchName);
        }
        
        // If the chosen switch's name is not in the combo, the selection stays on the first item
        // added, and the name lookup below moves switchIndex to that switch. If the combo is
        // empty, the selection is null, no name matches, and switchIndex is unchanged.
        devices_JCombo.setSelectedItem(switches[switchIndex].switchName);
        String selDevice = (String) devices_JCombo.getSelectedItem();
        for (int i=0; i<switches.length; i++){
            if ((switches[i].switchName).equals(selDevice)){
                switchIndex = i;
                break;
            }
        }
            
        spanTableModel = new SpanTableModel(switches, selDevice);
        span_JTable = new JTable(spanTableModel);
        // Single selection means the first entry of getSelectedRows in clickModify is the only
        // selected row.
        span_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        spanLSM = span_JTable.getSelectionModel();
        spanLSM.addListSelectionListener(this);
        getContentPane().add(new JScrollPane(span_JTable), "Center");
        
        buttons_JPanel = new JPanel();
        
        
        ok_JButton = new JButton("OK");
        cancel_JButton = new JButton("Cancel");
        modify_JButton = new JButton("Modify ...");
        help_JButton = new JButton("Help");
        buttons_JPanel.add(ok_JButton);
        buttons_JPanel.add(modify_JButton);
        buttons_JPanel.add(help_JButton);
        
        getContentPane().add(buttons_JPanel, "South");
        
        // Listeners are added after the combo is filled and selected, so filling it does not
        // trigger itemStateChanged.
        devices_JCombo.addItemListener(this);
        modify_JButton.addActionListener(this);
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
        
        // Modify stays off until valueChanged sees a selected row.
        modify_JButton.setEnabled(false);
        
        theApplet.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }
 
    /**
     * Constructor for when no theSwitch reference is given.
     */
    public SPAN_JDialog(JApplet applet, CommonSwitch[] switches) {
        this(null, applet, switches, null);
    }

    public SPAN_JDialog(JApplet applet, CommonSwitch[] switches, CommonSwitch theSwitch) {
        this(null, applet, switches, theSwitch);
    }

    /**
     * ActionListener interface
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        
        if (source == ok_JButton) {
            clickOK();
        } else if (source == cancel_JButton) {
            clickCancel();
        } else if (source == help_JButton) {
            clickHelp();
        } else if (source == modify_JButton) {
            clickModify();
        }
        
    }


    /**
     * Java method to set actual size of window
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;
    
        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom +
                size.height);
    }
    
    /**
     * Cancel button
     */
    void clickCancel() {
        dispose();
    }
    
    void clickHelp() {
        HelpDialog.Factory.showHelp(theApplet, "spanwin");
    }
    
    /**
     * Needs a selected row, which the Modify button's enabled state ensures. A port is rejected if
     * its name contains "ATM", if its application code is one of n, g, ng or s, each with its own
     * message, or if its VLAN mode is not "Static Access". Only then is the modify dialog built
     * for that row and opened through ModalDialog.show with this dialog as owner.
     */
    void clickModify() {
        String esn = switches[switchIndex].esn;
        int[] selected = span_JTable.getSelectedRows();
        String port = (String) spanTableModel.getValueAt(selected[0], 0);
        
        String portType = switches[switchIndex].Cli.getPortApplication(esn, port);
        String portMode = switches[switchIndex].Cli.getPortVlanMode(esn, port);
        
        if (port.indexOf("ATM")!=-1){
            JOptionPane.showMessageDialog(this, "ATM port cannot be a monitor port.", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;

        } else if (portType.equals("n")){
            JOptionPane.showMessageDialog(this, "Network port cannot be a monitor port.", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;
            
        } else if (portType.equals("g")){
            JOptionPane.showMessageDialog(this, "Grouped port cannot be a monitor port.", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (portType.equals("ng")){
            JOptionPane.showMessageDialog(this, "Network and Grouped port cannot be a monitor port.", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (portType.equals("s")){
            JOptionPane.showMessageDialog(this, "Secured port cannot be a monitor port.", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if (!portMode.equals("Static Access")){
            JOptionPane.showMessageDialog(this, "Only Static Access port can be a monitor port", 
                         "Error: SPAN", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        SPANModify_JDialog spanModify_JDialogLocal =
            new SPANModify_JDialog(theApplet, switches, this, selected[0]);
        
        ModalDialog.show(this, spanModify_JDialogLocal, null);
    }
    /**
     * OK button
     */
    void clickOK() {
        dispose();
    }
    
    /**
     * Java method called to react to selections in the device combobox.
     */
    public void itemStateChanged(ItemEvent e) {
        // Because getStateChange is not checked, both the deselect and the select events of one
        // combo change reach this code, and each reloads the model for the newly selected name.
        Object source = e.getSource();
        String selSwitch;
        if (source == devices_JCombo) {
            selSwitch = (String) ((JComboBox)source).getSelectedItem();
            for (int i=0; i<switches.length; i++){
                if ((switches[i].switchName).equals(selSwitch)){
                    switchIndex = i;
                    break;
                }
            }
            setCursor (new Cursor (Cursor.WAIT_CURSOR));
            spanTableModel.setSelection (selSwitch);
            // Refits the columns after the model changes its rows.
            span_JTable.sizeColumnsToFit(0);
            setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
            return;
        }
    }

    public static void main(String[] args) {
    } 
        
    /**
     * Java method called from system when window open/closed
     */
    public void setVisible(boolean b) {
        if (b) setLocation(50, 50);
        super.setVisible(b);
    }

    /**
     *  this is the method be called when the selection is changed
     */
    public void valueChanged(ListSelectionEvent e) {
        // Keeps Modify enabled exactly while a row is selected, which clickModify relies on when
        // it reads the first selected row.
        if (span_JTable.getSelectedRowCount() > 0){
            modify_JButton.setEnabled(true);
        } else {
            modify_JButton.setEnabled(false);
        }
    }
}
