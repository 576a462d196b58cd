/*
 * Shows a switch's multicast groups in a single-selection JTable backed by MultiCastModel and
 * offers New, Remove and modify actions on them. New and applyChanges open a MultiCastModifyDialog
 * through ModalDialog.show, parented on the IGMPSnoopDialog found six containers up. Remove
 * deletes every port of the selected row through the model and then refreshes it. Table selection
 * changes set the Remove button and the parent dialog's modifyButton, and notify a
 * TabbedPaneListener when one is registered.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiCastPanel extends JPanel
        implements ActionListener{
  private CommonSwitch theSwitch = null;
  private MultiCastModel multiCastModel = null;
  private JTable multicastTable = null;
  /**
   * A single listener; each addTabbedPaneListener call replaces the previous one.
   */
  private TabbedPaneListener tbdListener = null;

  private JButton newButton = new JButton("New ...");
  private JApplet theApplet = null;
  private JButton removeButton = new JButton("Remove");

  public MultiCastPanel(JApplet theApplet,CommonSwitch theSwitch) {
    this.theSwitch = theSwitch;
    this.theApplet = theApplet;

    multiCastModel = new MultiCastModel();
    multiCastModel.setSwitch(theSwitch);
    multicastTable = new JTable(multiCastModel);
    // With single selection, getSelectedRows holds at most one row.
    multicastTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    multicastTable.getSelectionModel().addListSelectionListener
        (new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel modelClicked =
           (ListSelectionModel)e.getSource();
        // The listener is told only when a row is selected, not when the selection is cleared.
        if(modelClicked.getMinSelectionIndex() >= 0){
          if(tbdListener!= null)
            tbdListener.readyForChanges();
        }
        // The six getParent() calls require the panel to sit exactly that deep inside an
        // IGMPSnoopDialog; otherwise the cast or a null parent throws. This runs only once the
        // panel has a parent.
        if (getParent() != null) {
          IGMPSnoopDialog dialog =
          (IGMPSnoopDialog)getParent().getParent().getParent().getParent().getParent().getParent();
          if(multicastTable.getSelectedRowCount() > 0) {
            dialog.modifyButton.setEnabled(true);
            removeButton.setEnabled(true);
          } else {
            dialog.modifyButton.setEnabled(false);
            removeButton.setEnabled(false);
          }
        }
      }
    });
    if (multicastTable.getRowCount() > 0)
      multicastTable.getSelectionModel().setSelectionInterval(0,0);
    multicastTable.clearSelection();

    Container top = new JPanel(new BorderLayout());
    top.add(new JScrollPane(multicastTable),BorderLayout.CENTER);


    setLayout(new BorderLayout());

    add(BorderLayout.CENTER,top);

    Container boxcp = new JPanel();
    boxcp.add(newButton);
    newButton.addActionListener(this);
    boxcp.add(removeButton);
    removeButton.addActionListener(this);
    add(BorderLayout.SOUTH,boxcp);

  }

  public void actionPerformed(ActionEvent ae) {
    if(ae.getSource() == newButton) {
      // Null vlan and macaddr put the dialog into create mode.
      Dialog dialog = new MultiCastModifyDialog(null,
                               theApplet,
                               null,null,
                               multiCastModel);
      dialog.setTitle("New Multicast Group");
      IGMPSnoopDialog parent = null;
      if (getParent() != null) {
        parent =
          (IGMPSnoopDialog) getParent().getParent(). getParent().getParent().getParent().getParent();
      }
      // The table is refreshed only when the dialog reports a modification.
      ModalDialog.show(parent,dialog,null);
      if( ((MultiCastModifyDialog)dialog).isModified() )
        multiCastModel.refresh();
    }
    // A group is removed by deleting each comma-separated port from column 3, keyed by the row's
    // VLAN in column 0 and MAC in column 1; the delete results are ignored and the model is
    // refreshed afterwards.
    if (ae.getSource() == removeButton) {
      int selectedRows[] = multicastTable.getSelectedRows();
      System.out.println("Selected Rows : " + selectedRows.length );
      for (int count = 0; count < selectedRows.length; count++){
        String portList = (String)multicastTable.getValueAt(selectedRows[count],3);
        System.out.println("POrtLists :" + portList);
        StringTokenizer ports = new StringTokenizer(portList,",");
        String port = null;
        while(ports.hasMoreElements()) {
          port = ports.nextToken();
          multiCastModel.deleteMulticastPort((String)multicastTable.getValueAt(selectedRows[count],0),
                (String)multicastTable.getValueAt(selectedRows[count],1), port);
        }
      }
      multiCastModel.refresh();
      return;
    }
  }

  public void addTabbedPaneListener(TabbedPaneListener listener) {
    tbdListener = listener;
  }
  /**
   * Opens the modify dialog for the selected row, since VLAN and MAC together key a group; a row
   * must be selected, because getSelectedRow returns -1 otherwise. Returns true in every case.
   */
  public boolean applyChanges(){
    // VLAN and Mac Address is actually a multipart Primary Key for multiCast
    int row = multicastTable.getSelectedRow();
    JDialog dialog = new MultiCastModifyDialog(null, theApplet,
                        (String)multicastTable.getValueAt(row,0),
                        (String)multicastTable.getValueAt(row,1),
                        multiCastModel);
    IGMPSnoopDialog parent = null;
    if (getParent() != null) {
      parent =
        (IGMPSnoopDialog)getParent().getParent().
                        getParent().getParent().getParent().getParent();
    }
    ModalDialog.show(parent,dialog,null);
    if( ((MultiCastModifyDialog)dialog).isModified())
      multiCastModel.refresh();

    return true;
  }
  /**
   * Cache for the JDialog class, loaded on first use by classForName, which rethrows
   * ClassNotFoundException as NoClassDefFoundError.
   */
  static Class jDialogClass;
  static Class classForName(String s) {
    try {
       return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
       throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  public boolean getModifyButtonStatus() {
    if (multicastTable.getSelectedRowCount() > 0)
      return true;
    return false;
  }
  /**
   * Walks up the parent chain and returns the first container whose class is exactly JDialog, not
   * a subclass, or null if there is none.
   */
  JDialog getParentDialog() {
    for(Component component = getParent();
        component != null; component = component.getParent())
    if(component.getClass() == (jDialogClass != null ?
        jDialogClass : (jDialogClass = classForName("javax.swing.JDialog"))))
      return(JDialog)component;
    return null;
  }
  /**
   * Rebinds the model to the new switch and reloads its rows.
   */
  public void setSwitch(CommonSwitch newSwitch) {
    theSwitch = newSwitch;
    multiCastModel.setSwitch(theSwitch);
    multiCastModel.refresh();
  }

  public void setremoveButtonStatus(boolean status) {
    removeButton.setEnabled(status);
  }
}
