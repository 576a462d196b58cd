/*
 * Lets the user move switch ports between an available list and a group list for one multicast
 * group, keyed by VLAN and group MAC address, and sends the difference to MultiCastModel. When
 * both vlan and macaddr are null the dialog creates a new group and reads the VLAN and MAC from
 * text fields. Otherwise it fills both lists from the model row whose first column matches vlan.
 * Add and Remove move selected entries between the two DefaultListModels, and valueChanged enables
 * those buttons from the list selections. apply() compares the group list with
 * originalMultiCastPorts to issue add and delete calls, and after a successful Apply
 * getMultiCastPortsInfo reloads both lists and that snapshot from the refreshed model.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiCastModifyDialog extends JDialog
                    implements ActionListener,
                          ListSelectionListener {
  /**
   * Together with macaddr this keys the group being edited; both null at construction selects
   * create mode, and apply() then fills them from the text fields.
   */
  private String vlan = null;
  private String macaddr = null;
  private JApplet theApplet = null;

  private DefaultListModel availablePortsModel = new DefaultListModel();
  private DefaultListModel currentPortsModel = new DefaultListModel();
  private MultiCastModel multicastModel = null;
  /**
   * Every port the switch reports; each list load starts from this set, and a port not in the
   * group goes to the available list.
   */
  private String[] allPorts = null;
  /**
   * Group ports as last loaded, in full interface names; apply() diffs the current list against
   * it, and it starts empty so every port of a new group counts as an addition.
   */
  private String[] originalMultiCastPorts = new String[0];
  private JList availablePortsList = null;
  private JList currentPortsList = null;

  JTextField newVlanTextField = null, macaddrTextField = null;
  /**
   * True while the group does not exist yet; the first successful Apply clears it, after which the
   * dialog behaves as a modify dialog for the new group.
   */
  boolean create = false;

  JButton addButton, // Moves ports into the group
          removeButton; // Moves ports out of the group

  Icon addIcon, removeIcon;

  JButton okButton,
          applyButton,
          cancelButton,
          helpButton;


  public MultiCastModifyDialog(Frame frame,
                         JApplet theApplet,
                         String vlan,
                         String macaddr,
                         MultiCastModel multicastModel) {
    // As multicast Ports is an element of the table it is passed as param to get ports.
    super(frame);
    this.theApplet = theApplet;
    this.vlan = vlan;
    this.macaddr = macaddr;
    allPorts = multicastModel.getAllPorts();
    this.multicastModel = multicastModel; // this is to update the values of the table if any changes are made.
    create = (vlan == null && macaddr == null);

    if (!create) {
      // Takes the first table row whose column 0 matches vlan; column 3 holds the group's
      // comma-separated ports. If no row matches, both lists stay empty.
      for (int i = 0; i < multicastModel.getRowCount(); i++) {
        if (multicastModel.getValueAt(i,0)==vlan) {
          String multiCastPorts = (String)multicastModel.getValueAt(i,3);
          // Process the List to get the Ports by which it belongs to this Multicast address
          // and remove the same from List of all available ports.
          if (multiCastPorts == null){
            // With no port list every port is available, the group list stays empty and
            // originalMultiCastPorts keeps its empty array.
            for(int j=0;j<allPorts.length;j++){
              availablePortsModel.addElement(allPorts[j]);
            }
            break;
          } else {
            StringTokenizer mcastPorts = new StringTokenizer(multiCastPorts,",");
            originalMultiCastPorts = new String[mcastPorts.countTokens()];
            for(int j=0;j<originalMultiCastPorts.length;j++) {
              String port = mcastPorts.nextToken();
              // Short prefixes are expanded so entries compare equal to allPorts, e.g. "Fa0/3"
              // becomes "FastEthernet0/3" and "Gi0/1" becomes "GigabitEthernet0/1"; other tokens
              // are kept as they are.
              if(port.startsWith("Fa")) {
                StringBuffer portBuff = new StringBuffer("FastEthernet");
                portBuff.append(port.substring(2));
                port = portBuff.toString();
              } else if(port.startsWith("Gi")) {
                StringBuffer portBuff = new StringBuffer("GigabitEthernet");
                portBuff.append(port.substring(2));
                port = portBuff.toString();
              }
              originalMultiCastPorts[j] = port;
            }

            // A port goes to the available list only if it is not in the group; group ports are
            // then listed in their original order, including any that allPorts lacks.
            for( int k=0;k< allPorts.length;k++){
              boolean found = false;
              for(int jj=0;found==false && jj<originalMultiCastPorts.length;jj++){
                if(originalMultiCastPorts[jj].equals(allPorts[k])){
                  found = true;
                }
              }
              if (found == false) {
                // This means it is an available port for this group
                availablePortsModel.addElement(allPorts[k]);
              }
            }
            for (int jj=0;jj<originalMultiCastPorts.length;jj++) {
              currentPortsModel.addElement(originalMultiCastPorts[jj]);
            }
            break;
          }
        }
      }
    }
    // Closing the window discards unapplied moves, as Cancel does.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        dispose();
      }
    });

    setTitle("Modify Multicast Groups" + (vlan == null ? "" : " for VLAN " + vlan));
    Container cp = getContentPane();
    cp.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    setSize(420,305);
    setVisible(false);

    // Create mode adds a top row with VLAN and MAC fields spanning all three columns, and since
    // there is no group yet every port starts as available.
    if((vlan == null) && (macaddr == null)) {
      JPanel newGroupPanel = new JPanel();
      newGroupPanel.setLayout(new GridLayout(2,2));
      newGroupPanel.setBorder(BorderFactory.createTitledBorder(""));
      newVlanTextField = new JTextField();
      for(int i=0;i<allPorts.length;i++) { // All ports must be displayed
        availablePortsModel.addElement(allPorts[i]);
      }
      newGroupPanel.add(new JLabel("VLAN"));
      newGroupPanel.add(newVlanTextField);
      newGroupPanel.add(new JLabel("Group Mac Address"));

      macaddrTextField = new JTextField();
      newGroupPanel.add(macaddrTextField);
      cp.add(newGroupPanel,
        setGridBagConstraints(gbc,
                 0,0, //x,y
                 0.1,0.0, // WX WY
                 GridBagConstraints.HORIZONTAL,
                 0,0, //I-Padx, I-Pady
                 GridBagConstraints.CENTER,
                 0,0, // Top Left
                 0,0, // Bottom Right
                 1,3)); // Height Width

    }
    // Border between ports
    Container av = new JPanel(new BorderLayout(0,0));
    ((JPanel) av).setBorder(BorderFactory.createTitledBorder("Available Ports"));
    availablePortsList = new JList(availablePortsModel);
    av.add(new JScrollPane(availablePortsList),BorderLayout.CENTER);
    availablePortsList.addListSelectionListener(this);

    // Grid: row 0 holds the create-mode fields; row 1 holds the available list, the Add/Remove
    // column and the group list at x 0, 1 and 2; row 2 holds the button bar spanning three
    // columns.
    cp.add(av,setGridBagConstraints(gbc,
                   0,1, // x, y
                   0.1,0.1, // WX WY
                   GridBagConstraints.BOTH,
                   0,0, // Ipadx, ipady
                   GridBagConstraints.WEST,
                   0,0, // top left
                   0,0, // Bottom Right
                   1,1)); // Height Width
    // Border for add and remove
    Container addrem = new JPanel(new GridLayout(2,1));

    addIcon = new ImageIcon(SVGetImages.rightArrow);
    addButton = new JButton("Add",addIcon);
    addButton.setHorizontalTextPosition(SwingConstants.LEFT);

    // Add and Remove stay disabled until valueChanged sees a selection in their list.
    addButton.setEnabled(false);
    addrem.add(addButton);

    removeIcon = new ImageIcon(SVGetImages.leftArrow);
    removeButton = new JButton("Remove",removeIcon);
    removeButton.setEnabled(false);
    addrem.add(removeButton);

    cp.add(addrem,setGridBagConstraints(gbc,
                    1,1, // x,y
                    0.0,0.0, // WX, WY
                    GridBagConstraints.NONE,
                    0,0, // Ipadx, Ipady
                    GridBagConstraints.CENTER,
                    0,10, // top left
                    0,10, // Bottom Right
                    1,1)); // Height Width
    // Border between ports
    Container cp1 = new JPanel(new BorderLayout(0,0));
    ((JPanel) cp1).setBorder(BorderFactory.createTitledBorder("Router Ports"));
    currentPortsList = new JList(currentPortsModel);
    currentPortsList.addListSelectionListener(this);
    cp1.add(new JScrollPane(currentPortsList),BorderLayout.CENTER);

    cp.add(cp1,setGridBagConstraints(gbc,
                   2,1, // x,y
                   0.1,0.1, // WX, WY
                   GridBagConstraints.BOTH,
                   0,0, // Ipad X, Ipady,
                   GridBagConstraints.EAST,
                   0,0, // top left,
                   0,0, // Bottom Right
                   1,1)); // Height Width
    // Border for Ok Cancel and Help
    Container okcancel = new JPanel();

    okButton   = new JButton("OK");
    okcancel.add(okButton);

    applyButton = new JButton("Apply");
    // Apply starts disabled and is enabled by moves, which lets OK skip apply() when nothing was
    // moved.
    applyButton.setEnabled(false);
    okcancel.add(applyButton);
    applyButton.addActionListener(this);

    cancelButton = new JButton("Cancel");
    okcancel.add(cancelButton);

    helpButton = new JButton("Help");
    okcancel.add(helpButton);
    cp.add(okcancel,setGridBagConstraints(gbc,
                    0,2, // x, y
                    0.1,0.0, // WX. WY
                    GridBagConstraints.HORIZONTAL,
                    0,0, // Ipad X, Ipad Y
                    GridBagConstraints.WEST,
                    0,0, // top left
                    0,0, // Bottom Right
                    1,3)); // Height Width

    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    cancelButton.addActionListener(this);
    okButton.addActionListener(this);
    helpButton.addActionListener(this);
  }

  public void actionPerformed(ActionEvent e) {
    // The wait cursor is set for every button and reset after the branch that handled it.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    Object obj = e.getSource();
    if(obj == addButton){
      // getMaxSelectionIndex is -1 when nothing is selected, including on an empty list.
      if(availablePortsList.getMaxSelectionIndex() >= 0){ /* Empty List ? - Nothing selected*/
        /* Move the selected ports to the group's ports */
        int[] indices = availablePortsList.getSelectedIndices();
        for(int i=0;i < indices.length;i++){
          // Selected indices are ascending and each removal shifts later entries left by one, so
          // the i-th pick sits i places earlier: with {1,3} selected, item 1 moves first and the
          // former item 3 is then at 3-1=2.
          int index = indices[i]-i;
          currentPortsModel.addElement(availablePortsModel.get(index));
          availablePortsModel.remove(index);
        }
        // The moved entries are gone from the list, so the selection is empty and Add stays
        // disabled until a new pick.
        addButton.setEnabled(false); // After one Move automatically goes offline.
        // A new group may only be applied with at least one port; for an existing group any move
        // enables Apply, even one that restores the original set, in which case apply() issues no
        // calls.
        if (create) {
          boolean empty = currentPortsModel.isEmpty();
          applyButton.setEnabled(!empty);
        } else {
          applyButton.setEnabled(true);
        }
      } else {
        JOptionPane.showMessageDialog(this,
                        "Please select a Port to add.",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
      }
    } else if (obj == removeButton) {
      if(currentPortsList.getMaxSelectionIndex() >= 0){ /* Empty List ? - Nothing selected*/
        /* Move the selected ports back to the available ports */
        int[] indices = currentPortsList.getSelectedIndices();
        for(int i=0;i < indices.length;i++){
          int index = indices[i]-i;
          availablePortsModel.addElement(currentPortsModel.get(index));
          currentPortsModel.remove(index);
        }
        removeButton.setEnabled(false); // After one Move automatically goes offline.
        if (create) {
          boolean empty = currentPortsModel.isEmpty();
          applyButton.setEnabled(!empty);
        } else {
          applyButton.setEnabled(true);
        }
      } else {
        JOptionPane.showMessageDialog(this,
                        "Please select a Port to remove.",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
      }
    } else if(obj == applyButton) {
      // On success a created group's VLAN and MAC become read-only, the table model is refreshed,
      // and both lists and originalMultiCastPorts are reloaded so the next Apply diffs against the
      // switch's state. On failure the moves stay pending and Apply stays enabled.
      if (apply()) {
        if (create) {
          create = false;
          newVlanTextField.setEditable(false);
          macaddrTextField.setEditable(false);
        }
        applyButton.setEnabled(false);
        multicastModel.refresh();
        getMultiCastPortsInfo();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    } else if (obj == okButton) {
        // OK applies only when changes are pending; if apply() fails the dialog stays open.
        if(applyButton.isEnabled()) {
          if (apply()) {
            dispose();
            multicastModel.refresh();
          }
        } else {
          dispose();
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    } else if (obj == cancelButton) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        dispose();
    } else if (obj == helpButton) {
        // The help topic depends on whether the group is being created or modified.
        if (!create)
          HelpDialog.Factory.showHelp(theApplet, "igmpmgrp");
        else
          HelpDialog.Factory.showHelp(theApplet, "igmpngrp");
    }
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

  /**
   * Validates the create-mode fields, then sends the differences between the group list and
   * originalMultiCastPorts to the model. Returns false on invalid input or when any model call
   * returns false; because && short-circuits, no add or delete call is made after the first one
   * that fails.
   */
  private boolean apply() {
    boolean retval = true;
    if (create) {
      vlan = newVlanTextField.getText();
      // Text that is not an integer maps to -1, which the check below rejects together with empty
      // text.
      int vlanint = -1;
      try{
        vlanint = Integer.parseInt(vlan);
      } catch(NumberFormatException e){
        vlanint = -1;
      }
      if(vlan.equals("") || vlanint == -1){
        JOptionPane.showMessageDialog(null,"Enter a VLAN ID( 1 to 64)","Error in vlan",JOptionPane.ERROR_MESSAGE);
        newVlanTextField.requestFocus();
        return false;
      } else if (!macaddrTextField.getText().startsWith("0100.5e")) {
        JOptionPane.showMessageDialog(null,"Enter valid group Mac address(0100.5exx.xxxx)","Error in Mac Address",JOptionPane.ERROR_MESSAGE);
        macaddrTextField.requestFocus();
        return false;
      }
      // vlan was already overwritten above even if validation failed, but macaddr changes only
      // once both checks pass.
      macaddr = macaddrTextField.getText();
    }
    // Apply the changes made in the dialog:
    // add the ports that are new to the group, then delete the ones that were removed
    for(int i=0 ; i<currentPortsModel.size(); i++) {
      String port = (String)currentPortsModel.getElementAt(i);
      boolean found = false;
      for(int j=0; !found && j < originalMultiCastPorts.length;j++) {
        if (originalMultiCastPorts[j].equals(port))
        found = true;
      }
      if (!found) {
        retval = retval && multicastModel.addMulticastPort(vlan,macaddr, port);
      }
    }
    for(int i=0 ; i<originalMultiCastPorts.length; i++) {
      String port = originalMultiCastPorts[i];
      boolean found = false;
      for(int j=0; !found && j < currentPortsModel.size();j++) {
        if (port.equals(currentPortsModel.getElementAt(j))) {
          found = true;
        }
      }
      if (!found) {
        retval = retval && multicastModel.deleteMulticastPort(vlan,macaddr, port);
      }
    }
    return retval;
  }

  /**
   * Rebuilds both lists from the model's row for (vlan, macaddr). With no row, every port is
   * available and originalMultiCastPorts is emptied.
   */
  protected void getMultiCastPortsInfo() {
    // Ports available for this Address
    availablePortsModel.removeAllElements();
    // Ports assigned for this Address
    currentPortsModel.removeAllElements();
    // Get the row from the existing table model
    String[] multiCastData = multicastModel.getMulticastData(vlan, macaddr);
    if(multiCastData == null) { // No Row exists
      originalMultiCastPorts = new String[0];
      for(int i=0;i<allPorts.length;i++)
        availablePortsModel.addElement(allPorts[i]);
    } else {
      // A null port column counts as no ports: originalMultiCastPorts becomes empty and every port
      // is available.
      StringTokenizer mcastPorts = new StringTokenizer(multiCastData[3] == null ? "" : multiCastData[3],",");
      originalMultiCastPorts = new String[mcastPorts.countTokens()];
      for(int j=0;j<originalMultiCastPorts.length;j++) {
        String port = mcastPorts.nextToken();
        // Expands names as the constructor does, so reloaded entries match allPorts.
        if(port.startsWith("Fa")) {
          StringBuffer portBuff = new StringBuffer("FastEthernet");
          portBuff.append(port.substring(2));
          port = portBuff.toString();
        } else if(port.startsWith("Gi")) {
          StringBuffer portBuff = new StringBuffer("GigabitEthernet");
          portBuff.append(port.substring(2));
          port = portBuff.toString();
        }
        originalMultiCastPorts[j] = port;
      }

      for( int k=0;k< allPorts.length;k++){
        boolean found = false;
        for(int jj=0;found==false && jj<originalMultiCastPorts.length;jj++){
            if(originalMultiCastPorts[jj].equals(allPorts[k])){
            found = true;
          }
        }
        if (found == false) {
          // This means it is an available port for this group
          availablePortsModel.addElement(allPorts[k]);
        }
      }
      for (int jj=0;jj<originalMultiCastPorts.length;jj++) {
        currentPortsModel.addElement(originalMultiCastPorts[jj]);
      }
    }
  }

  /**
   * Returns false in every case.
   */
  public boolean isModified() {
    return false;
  }

  /**
   * Moves the entry at index from one model into another, inserting it before the first target
   * entry whose number after the last '/' is larger, else appending. Example: moving "Fa0/5" into
   * ["Fa0/2", "Fa0/7"] reads 5, passes 2, and inserts before 7 at position 1.
   */
  protected void moveData(DefaultListModel from, int index,DefaultListModel to){
  // get from String
    String portToMove = (String)from.elementAt(index);
    int fromIndex=-1, toIndex=-1;
    int slash = portToMove.lastIndexOf('/');
    int ob = portToMove.indexOf('(');
    // Without '(' the number runs to the end of the string; with one, the text from '(' on is
    // ignored.
    if (ob == -1) ob = portToMove.length();
    String tmp = portToMove.substring(slash+1,ob) ;
    try {
      fromIndex = Integer.parseInt(tmp);
    }
    catch (NumberFormatException e){}
    boolean flag=false;
    for (int count=0;(!flag) && count < to.size();count++) {
      String temp = (String)to.getElementAt(count);
      slash = temp.lastIndexOf('/');
      ob = temp.indexOf('(');
      if (ob == -1) ob = temp.length();
      tmp = temp.substring(slash + 1,ob);
      try {
        toIndex = Integer.parseInt(tmp);
      }
      catch(NumberFormatException e){}
      if (fromIndex < toIndex){
        to.insertElementAt(portToMove,count);
        flag = true;
      }
    }
    if (!flag)
       to.addElement(portToMove);

    from.remove(index); // added to the other model
  }
  /**
   * Writes every field it takes into the shared gbc and returns it; reuse is possible because
   * GridBagLayout copies the constraints when a component is added. Argument order matters: height
   * maps to gridheight, width to gridwidth, and the insets come as top, left, bottom, right.
   */
  public GridBagConstraints setGridBagConstraints(GridBagConstraints gbc,
                         int xpos, int ypos,
                         double weightx,double weighty,
                         int fill,
                         int ipadx,int ipady,
                         int anchor,
                         int top,int left,
                         int bottom,int right,
                         int height, int width){

    gbc.anchor = anchor;
    gbc.fill = fill;
    gbc.gridheight = height;
    gbc.gridwidth = width;
    gbc.insets = new Insets(top,left,bottom,right);
    gbc.gridx = xpos;
    gbc.gridy = ypos;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    return gbc;
  }
  private void setVlan(String newVlan) {
    String x = newVlan;
  }

  /**
   * Enables Add or Remove according to whether its own list has a selection; intermediate events
   * during a drag are ignored, so the button state follows the final selection.
   */
  public void valueChanged(ListSelectionEvent e) {
    AbstractButton button = null;
    if(e.getValueIsAdjusting()){
      return;
    }
    JList sourceList = (JList)e.getSource();
    // Only the two port lists register this listener, so one of the two buttons is always chosen.
    if(sourceList == availablePortsList)
      button = addButton;
    else if(sourceList == currentPortsList)
      button = removeButton;

    if(sourceList.isSelectionEmpty()){
      button.setEnabled(false);
    } else {
      button.setEnabled(true);
    }
  }

}
