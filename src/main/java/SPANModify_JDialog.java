/*
 * Lets the user change which ports are mirrored to one monitor port, taken from the selected row
 * of the parent SPAN dialog's table. The second constructor reads the monitor port from column 0
 * and its comma-separated monitored ports from column 1. It fills the right list with those ports
 * and the left list with the table model's available ports that are not already monitored. Add and
 * Remove only move entries between the two list models, and nothing is sent to the switch until
 * OK. OK compares the final list with originalList, sends remove and add commands through the
 * switch's Cli, and applies each change to the shared SpanTableModel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class SPANModify_JDialog extends CustomMinimumSize_JDialog  implements ActionListener, ItemListener {
    /**
     * Set by the first OK event; any later OK event skips the switch commands and only disposes.
     */
    boolean              okIsClicked        = false;
    /**
     * Guards addNotify so the window is grown by its insets only once.
     */
    boolean              frameSizeAdjusted  = false;
    JLabel               monitorPort_JLabel;
    JLabel               monitorPortData_JLabel;
    JPanel               monitoredPorts_JPanel = new JPanel();
 
    JPanel               availablePorts_JPanel = new JPanel();                               
    JList                availablePorts_JList  = new JList();
    JList                monitoredPorts_JList  = new JList();
    DefaultListModel     availablePortsListModel  = new DefaultListModel();
    DefaultListModel     monitoredPortsListModel  = new DefaultListModel();
    
    Icon                 addIcon;
    Icon                 removeIcon;
    
    JButton              ok_JButton;
    JButton              cancel_JButton;
    JButton              help_JButton;
    JButton              add_JButton            = new JButton("Add"); 
    JButton              remove_JButton         = new JButton("Remove");
    
    /**
     * Shared with the parent dialog and indexed by parent.switchIndex to reach the switch whose
     * Cli receives the commands.
     */
    CommonSwitch []      switches;
    SPAN_JDialog         parent;         // the calling JDialog
    /**
     * Row of the parent's table being edited; used both for reading the ports and for
     * addMonitoredPort and removeMonitoredPort.
     */
    int                  tableIndex;
    String               portGroup;
    String               esn;
    /**
     * The monitor port, read from column 0 of the edited row.
     */
    String               thePort;
    JTable               span_JTable;
    SpanTableModel       spanTableModel;
    /**
     * Ports monitored when the dialog opened; clickOK diffs the final list against it to decide
     * what to remove and what to add.
     */
    Vector               originalList = new Vector();
    JApplet              theApplet;
    
    /**
     * Builds the layout only: row 0 holds the monitor port label across three columns; row 1 holds
     * the available list, the Add/Remove buttons and the monitored list; row 2 holds OK, Cancel
     * and Help. Only OK and Cancel get listeners here.
     */
    public SPANModify_JDialog(JApplet theApplet, Frame frame) {
        super(frame);
        this.theApplet = theApplet;
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Modify the Ports being Monitored");
        
        GridBagConstraints gbc;
        
        getContentPane().setLayout(new GridBagLayout());

        // This 500x350 size is what addNotify later enlarges by the window insets.
        setSize(500, 350);     
        setVisible(false);
        
        Container   monitorPanel = new JPanel();
        monitorPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

        monitorPort_JLabel = new JLabel("Monitor Port:");
        monitorPanel.add(monitorPort_JLabel);
    
        monitorPortData_JLabel = new JLabel("none");
        monitorPortData_JLabel.setForeground(Color.black);
        monitorPanel.add(monitorPortData_JLabel);
        
        gbc = new GridBagConstraints();
        // The one gbc object is reused for every add, which works because GridBagLayout keeps its
        // own copy of the constraints. The last two arguments are height then width, so "1, 3"
        // gives gridheight 1 and gridwidth 3.
        getContentPane().add(monitorPanel, setGridBagConstraints(gbc, 0, 0, 0.0, 0.0,
                GridBagConstraints.HORIZONTAL, 0, 0,
                GridBagConstraints.CENTER, 0, 0, 5, 0,
                1, 3));
    
//  Available Ports Panel / JList

        availablePorts_JPanel.setLayout(new BorderLayout(0,0));
        availablePorts_JPanel.setBorder(BorderFactory.createTitledBorder("Available Ports"));
        // A weight of 1.0 on both list panels lets them share extra space, while the button
        // column, at weight 0, keeps its size.
        getContentPane().add(availablePorts_JPanel, setGridBagConstraints(gbc, 0, 1, 1.0, 1.0,
                GridBagConstraints.BOTH, 0, 0,
                GridBagConstraints.CENTER, 0, 0, 0, 0,
                1, 1));
                
        // One fixed row height shared by both lists.
        int            cellheight = 15;
        
        availablePorts_JList.setFixedCellHeight(cellheight);
        availablePorts_JList.setFixedCellWidth(80);
        JScrollPane listScroller = new JScrollPane(availablePorts_JList,
                                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        availablePorts_JPanel.add(listScroller, BorderLayout.CENTER);        

        //  Add and Remove buttons
        
        Container buttonPanel = new JPanel();
        // Two rows and one column stack Add above Remove with 6 pixel gaps.
        GridLayout g = new GridLayout(2,1);
        g.setVgap(6);
        g.setHgap(6);
        buttonPanel.setLayout(g);
        
        addIcon = new ImageIcon(SVGetImages.rightArrow);
        // Replaces the field's initial button with one that carries the arrow icon; only this
        // instance is shown and given a listener.
        add_JButton = new JButton("Add", addIcon);
        add_JButton.setActionCommand("Add");

        // Puts the text left of the right-pointing icon; Remove keeps the default placement, so
        // its left arrow sits before its text.
        add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
        add_JButton.setMinimumSize(new Dimension(120, 25));
        add_JButton.setMaximumSize(new Dimension(120, 25));
        add_JButton.setPreferredSize(new Dimension(120, 25));
        buttonPanel.add(add_JButton);
        
        removeIcon = new ImageIcon(SVGetImages.leftArrow);       
        remove_JButton = new JButton("Remove", removeIcon);                
        remove_JButton.setActionCommand("Remove");
        
        remove_JButton.setMinimumSize(new Dimension(120, 25));
        remove_JButton.setMaximumSize(new Dimension(120, 25));
        remove_JButton.setPreferredSize(new Dimension(120, 25));
        buttonPanel.add(remove_JButton);
        
        // The left inset of 15 separates the button column from the available list.
        getContentPane().add(buttonPanel, setGridBagConstraints(gbc, 1, 1, 0, 0,
            GridBagConstraints.NONE, 0, 0,
            GridBagConstraints.CENTER, 0, 15, 0, 0,
            1, 1));
                
        //  Monitored Ports (selected)
        
        monitoredPorts_JPanel.setLayout(new BorderLayout(0,0));
        monitoredPorts_JPanel.setBorder(BorderFactory.createTitledBorder("Ports Monitored"));
        getContentPane().add(monitoredPorts_JPanel, setGridBagConstraints(gbc, 2, 1, 1.0, 1.0,
                GridBagConstraints.BOTH, 0, 0,
                GridBagConstraints.CENTER, 0, 15, 0, 0,
                1, 1));              
        monitoredPorts_JList.setFixedCellHeight(cellheight);
        monitoredPorts_JList.setFixedCellWidth(80);
        listScroller = new JScrollPane(monitoredPorts_JList,
                                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        monitoredPorts_JPanel.add(listScroller, BorderLayout.CENTER);        

        //  OK,Cancel and Help buttons

        Container buttonPanel2 = new JPanel();
        // Spans all three columns in row 2, with a 10 pixel gap above.
        getContentPane().add(buttonPanel2, setGridBagConstraints(gbc, 0, 2, 0.1, 0,
                GridBagConstraints.HORIZONTAL, 0, 0,
                GridBagConstraints.CENTER, 10, 0, 0, 0,
                1, 3));
        
        ok_JButton = new JButton("OK");
        ok_JButton.setActionCommand("OK");
        ok_JButton.addActionListener(this);
        buttonPanel2.add(ok_JButton);

        cancel_JButton = new JButton("Cancel");
        cancel_JButton.setActionCommand("Cancel");
        cancel_JButton.addActionListener(this);
        buttonPanel2.add(cancel_JButton);

        help_JButton = new JButton("Help");
        help_JButton.setActionCommand("Help");
        // Help gets its listener in the second constructor, not here.
        buttonPanel2.add(help_JButton);
    }

    /**
     * Expects parent.switchIndex to index switches and tableIndex to be a valid row of the
     * parent's table; the delegated constructor builds the widgets first.
     */
    public SPANModify_JDialog(JApplet applet, CommonSwitch[] switches, SPAN_JDialog parent, int tableIndex) {
        this(applet, (Frame)null);
        this.switches = switches;
        this.parent = parent;
        this.tableIndex = tableIndex;
        
        span_JTable = parent.span_JTable;
        spanTableModel = parent.spanTableModel;
        // The esn identifies the switch in every Cli call made by clickOK.
        esn = switches[parent.switchIndex].esn;
        
        thePort  = (String) spanTableModel.getValueAt(tableIndex, 0);
        
        monitorPortData_JLabel.setText(thePort);
        
        // Remove stays off until at least one monitored port has been loaded.
        remove_JButton.setEnabled(false);
        
        availablePorts_JList.setModel(availablePortsListModel);
        
        monitoredPorts_JList.setModel(monitoredPortsListModel);

        String monitoredPorts = (String) spanTableModel.getValueAt(tableIndex, 1);
        // StringTokenizer skips empty tokens, so an empty column yields no entries and "a,,b"
        // yields a and b; spaces stay part of a token.
        StringTokenizer st = new StringTokenizer(monitoredPorts, ",");
        while (st.hasMoreTokens()) {
            String oneport = st.nextToken();
            monitoredPortsListModel.addElement(oneport);
            originalList.addElement(oneport);
        }
        if (monitoredPortsListModel.size() > 0)
            remove_JButton.setEnabled(true);
        
        // fill the list of available Ports
        
        String[] availablePorts = spanTableModel.getAvailablePorts(thePort);
            for (int i=0;i<availablePorts.length;i++){
                int flag = 0;
                for (int j=0;j<originalList.size();j++){
                    if (availablePorts[i].equals((String) originalList.elementAt(j))){
                        flag = 1;     // this port is already being monitored
                        break;
                    }
                }
                if (flag==0)    // port is not being monitored yet
                    availablePortsListModel.addElement(availablePorts[i]);
            }
        // With nothing left to add, Add is disabled so clickAdd is not reached with an empty list.
        if (availablePortsListModel.size() == 0){
            add_JButton.setEnabled(false);
        }
        if (monitoredPortsListModel.size() == 0)
            remove_JButton.setEnabled(false);
        
        // Registers listeners on all five buttons; OK and Cancel were also registered by the first
        // constructor.
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
        add_JButton.addActionListener(this);
        remove_JButton.addActionListener(this);
    }    

    /**
     * ActionListener interface
     */
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the identity of the source button, not its action command.
        Object source = e.getSource();
        
        if (source == ok_JButton) {
            clickOK();
        } else if (source == cancel_JButton) {
            clickCancel();
        } else if (source == help_JButton) {
            clickHelp();
        } else if (source == add_JButton) {
            clickAdd();
        } else if (source == remove_JButton) {
            clickRemove();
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
     * Add button
     */
    void clickAdd() {
        // The selected values are copied out first because removing by index would shift the later
        // indices. Removal then uses removeElement, which drops the first equal entry.
        int[] idx = availablePorts_JList.getSelectedIndices();
        if (idx.length == 0){
            JOptionPane.showMessageDialog(this, "Please select one or multiple Ports to add.", "SPAN",
                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        String [] list = new String[idx.length];
        for (int i=0;i<idx.length;i++){
            list[i] = (String) availablePortsListModel.getElementAt(idx[i]);
        }
        // add to the monitored ports list model
        for (int i=0;i<idx.length;i++){
            monitoredPortsListModel.addElement(list[i]);
        }
        
        // remove it out of the available ports list model
        for (int i=0;i<idx.length;i++){
            availablePortsListModel.removeElement(list[i]);
        }
        
        // Add is turned off when the available list empties; Remove is always turned on because at
        // least one port was just moved.
        if (availablePortsListModel.size() == 0){
            add_JButton.setEnabled(false);
        }
        if (monitoredPortsListModel.size() > 0){
            remove_JButton.setEnabled(true);
        }
        remove_JButton.setEnabled(true);
    }
  
    /**
     * Cancel button
     */
    void clickCancel() {
        dispose();
    }
    
    /**
     * Help button
     */
    void clickHelp() {
        // Opens the help topic keyed "prtmondg".
        HelpDialog.Factory.showHelp(theApplet, "prtmondg");
    }
    
    /**
     * OK button
     */
    void clickOK() {
        // Runs its steps in order: removals from the edited row, then clearing another row on
        // WS-C2950 devices, then additions.
        if (!okIsClicked) {
            okIsClicked = true;

            //  Remove the original ports that are no longer monitored
            for (int i=0; i<originalList.size();i++){
                // the previously setup ports have been removed
                String originalPort = (String) originalList.elementAt(i);
                int flag = 0;
                for (int j=0;j<monitoredPortsListModel.getSize();j++){
                    if (originalPort.equals((String) monitoredPortsListModel.getElementAt(j))){
                        // original port exists in the new monitored port list
                        flag = 1;
                        break;
                    }
                }
                if (flag ==0) {    // did not find port in the new monitor port list
                    // remove it from the config and the spanTableModel
                    switches[parent.switchIndex].Cli.spanRemovePort(esn, thePort, originalPort);
                    spanTableModel.removeMonitoredPort(tableIndex, originalPort);
                }
            }

            // remove existing ports for the 2950, if any
            String originalMonitoredPort = null;
            String originalMonitoredPorts = null;
            int originalIndex = -1;
            // On device types whose name contains "WS-C2950", the first other row with a non-empty
            // column 1 is found. If this dialog ends with any monitored ports, every port of that
            // row is removed on the switch and in the model. For example, with rows A "" and B
            // "x,y", editing A with one port removes x and y from B. If no such row exists,
            // originalMonitoredPort stays null and nothing is removed.
            if (switches[parent.switchIndex].Cli.getDeviceType(esn).indexOf("WS-C2950")!=-1){
                int len = spanTableModel.getRowCount();
                for (int i=0; i<len; i++){
                    if (i==tableIndex) 
                        continue;
                    originalMonitoredPorts  = (String) spanTableModel.getValueAt(i, 1);
                    if (originalMonitoredPorts.length()> 0){
                        originalMonitoredPort = (String) spanTableModel.getValueAt(i, 0);
                        originalIndex = i;
                        break;
                    }
                }
                if (originalMonitoredPort != null && monitoredPortsListModel.getSize()> 0){
                    StringTokenizer st = new StringTokenizer(originalMonitoredPorts,",");
                    String aport = null;
                    while (st.hasMoreTokens()){
                        aport = st.nextToken();
                        switches[parent.switchIndex].Cli.spanRemovePort(esn, originalMonitoredPort, aport);
                        spanTableModel.removeMonitoredPort(originalIndex, aport);                        
                    }
                }
            }
            //  Add the ports that are newly added in the list
            for (int i=0; i<monitoredPortsListModel.getSize();i++){
                String newMonitoredPort = (String) monitoredPortsListModel.getElementAt(i);
                int flag = 0;
                for (int k=0; k<originalList.size();k++){
                    if (newMonitoredPort.equals((String) originalList.elementAt(k))){
                        // the newMonitoredPort is in the original list, has been configured already
                        flag = 1;
                        break;
                    }
                }
                if (flag ==0) {    // new port to be monitored
                    switches[parent.switchIndex].Cli.spanAddPort(esn, thePort, newMonitoredPort);
                    spanTableModel.addMonitoredPort(tableIndex, newMonitoredPort);
                }
            }
            dispose();
        } else {
            dispose();
            return;
        }
    }
    
    /**
     * Remove button
     */
    void clickRemove() {
        // Each selected value is appended to the end of the available list in the same loop, so
        // removed ports do not return to their earlier positions.
        int[] idx = monitoredPorts_JList.getSelectedIndices();
        if (idx.length == 0){
            JOptionPane.showMessageDialog(this, "Please select one or multiple Ports to remove.", "Port Group Configuration",
                          JOptionPane.ERROR_MESSAGE);
             return;
        }
        
        String [] list = new String[idx.length];
        for (int i=0;i<idx.length;i++){
            list[i] = (String) monitoredPortsListModel.getElementAt(idx[i]);
            availablePortsListModel.addElement(list[i]);
        }
 
        // remove it from the monitorListModel
        for (int i=0;i<idx.length;i++){
            monitoredPortsListModel.removeElement(list[i]);
        }
        // Updates the buttons after the move: Remove is off once the monitored list is empty, and
        // Add is on whenever something is available.
        if (monitoredPortsListModel.size() == 0){
            remove_JButton.setEnabled(false);
        }
        if (availablePortsListModel.size() > 0){
            add_JButton.setEnabled(true);
        }
        
    }
    
    /**
     * ItemListener interface
     */
    public void itemStateChanged(ItemEvent e) {
        // Any item event re-enables OK; the event source is read but not used.
        e.getSource();
        
        ok_JButton.setEnabled(true);
    }

    /**
     * Fills the given constraints object in place and returns it, so callers can pass the result
     * straight to add.
     */
    public GridBagConstraints setGridBagConstraints(GridBagConstraints gbc,
        int x, int y, double weightx, double weighty,
        int fill, int ipadx, int ipady, int anchor,
        int top, int left, int bottom, int right,
        int height, int width) {
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.gridheight = height;
        gbc.gridwidth = width;
        gbc.insets = new Insets(top, left, bottom, right);
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        return gbc;
    } 

    /**
     * Java method called from system when window open/closed
     */
    public void setVisible(boolean b) {
        // Places the dialog at 50,50 each time it is shown.
        if (b) setLocation(50, 50);
        super.setVisible(b);
    }



}
