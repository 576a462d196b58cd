/*
 * Panel that lists VLANs and their multicast router ports in a single-selection table backed by a
 * MultiRouterPortsModel bound to the switch. New opens MultiRouterPortsModifyDialog in creation
 * mode, and applyChanges opens it for the selected row's VLAN. Remove deletes every router port of
 * the selected row straight from the model. Selection changes enable this panel's Remove button
 * and the Modify button of the IGMPSnoopDialog six parent levels up, so the panel must sit at that
 * depth inside that dialog once added.
 */
import java.awt.BorderLayout;
import java.awt.Component;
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

public class MultiRouterPortsPanel extends JPanel implements ActionListener {

    private CommonSwitch theSwitch = null;

    private MultiRouterPortsModel multiRouterModel = null;

    private JTable mrouterTable = null;

    private TabbedPaneListener tbdListener = null;

    private JApplet theApplet = null;

    private JButton newButton = null;

    private JButton removeButton = new JButton("Remove");

    public MultiRouterPortsPanel(JApplet theApplet, CommonSwitch sw) {

        this.theSwitch = sw;

        this.theApplet = theApplet;

        multiRouterModel = new MultiRouterPortsModel();
        multiRouterModel.setSwitch(sw);

        mrouterTable = new JTable(multiRouterModel);

        mrouterTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        mrouterTable.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                        // Only a non-empty selection notifies the tab listener.
                        if(lsm.getMinSelectionIndex()  >= 0 ) {
                            if( tbdListener != null) {
                                tbdListener.readyForChanges();
                            }
                        }
                        // Before the panel is added it has no parent, and the button update is
                        // skipped.
                        if(getParent() != null) {
                            IGMPSnoopDialog sd = (IGMPSnoopDialog) getParent().getParent(). getParent().getParent().getParent().getParent();
                            if( mrouterTable.getSelectedRowCount() > 0 ) {
                                sd.modifyButton.setEnabled(true);
                                removeButton.setEnabled(true);
                            } else {
                                sd.modifyButton.setEnabled(false);
                                removeButton.setEnabled(false);
                            }
                        }
                    }
                });

        // Whatever the row count, the table is left with no row selected.
        if( mrouterTable.getRowCount() > 0 ) {
            mrouterTable.getSelectionModel().setSelectionInterval(0,0);
        }
        mrouterTable.clearSelection();

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(new JScrollPane(mrouterTable),
                BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, tablePanel);

        newButton = new JButton("New ...");
        JPanel panel = new JPanel();
        panel.add(newButton);
        newButton.addActionListener(this);

        panel.add(removeButton);
        removeButton.addActionListener(this);

        add(BorderLayout.SOUTH, panel);

    }

    public void actionPerformed(ActionEvent ae) {



        if (ae.getSource() == newButton) {

            // The dialog is created without an owner frame; ModalDialog.show receives the
            // enclosing IGMPSnoopDialog, or null when the panel has no parent.
            MultiRouterPortsModifyDialog mrDialog =
                new MultiRouterPortsModifyDialog(null, theApplet,"new", multiRouterModel);

            IGMPSnoopDialog sd = null;
            if(getParent() != null) {
                sd = (IGMPSnoopDialog) getParent(). getParent().getParent().getParent().getParent().getParent();
            }

            ModalDialog.show(sd, mrDialog, null);

            if (((MultiRouterPortsModifyDialog) mrDialog).isModified())
                multiRouterModel.refresh();

        }

        if (ae.getSource() == removeButton) {

            // With single-selection mode, this array holds at most one row.
            int selectedRows[] = mrouterTable.getSelectedRows();

            System.out.println("Selected Rows : "+selectedRows.length);

            for( int sCount = 0; sCount < selectedRows.length; sCount++ ) {

                // column 1 holds the port list, column 0 the VLAN id
                String portLists = (String) mrouterTable.getValueAt(selectedRows[sCount],1);

                System.out.println("POrtLists :"+portLists);

                StringTokenizer tokenizer = new StringTokenizer(portLists,",");
                String sourcePort = null;

                while(tokenizer.hasMoreElements()) {

                    String portString = tokenizer.nextToken();

                    // Router entries may carry text from '(' on, which is cut off so the model
                    // gets the plain port name.
                    int index = portString.indexOf('(');
                    if (index >= 0)
                        portString = portString.substring(0, index);

                    multiRouterModel.deleteMRouterPort(portString,(String)mrouterTable.getValueAt(selectedRows[sCount],0));

                }

                // Refreshing after each row rebuilds the table from the model.
                multiRouterModel.refresh();
            }

        }

    }

    public void addTabbedPaneListener(TabbedPaneListener t) {

        this.tbdListener = t;
    }
    /**
     * Expects a selected row, since the VLAN id is read from column 0 of getSelectedRow(); it
     * returns true in every case.
     */
    public boolean applyChanges() {

        MultiRouterPortsModifyDialog mrDialog =
            new MultiRouterPortsModifyDialog(null, theApplet,(String)mrouterTable.getValueAt(mrouterTable.getSelectedRow(),0), multiRouterModel);

        IGMPSnoopDialog sd = null;
        if(getParent() != null) {
            sd = (IGMPSnoopDialog) getParent(). getParent().getParent(). getParent().getParent().getParent();
        }

        ModalDialog.show(sd, mrDialog, null);

        if (((MultiRouterPortsModifyDialog) mrDialog).isModified())
            multiRouterModel.refresh();

        return true;
    }

    static Class jDialogClass;

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError; jDialogClass
     * caches the result for getParentDialog.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
    public boolean getModifyButtonStatus() {
        if(mrouterTable.getSelectedRowCount() > 0 ) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Walks up the parent chain to the first component whose class is exactly JDialog, so
     * subclasses don't match; it returns null when none is found.
     */
    JDialog getParentDialog() {
        Class class1 = jDialogClass != null ? jDialogClass : (jDialogClass = loadClass("javax.swing.JDialog"));

        Component parent = getParent();
        while (parent != null && parent.getClass() != class1)
            parent = parent.getParent();

        return (JDialog) parent;
    }

    /**
     * Rebinds the model to another switch and reloads the table.
     */
    public void setSwitch(CommonSwitch sw) {

        this.theSwitch = sw;
        multiRouterModel.setSwitch(sw);
        multiRouterModel.refresh();
    }
    public void setremoveButtonStatus(boolean flg) {

        removeButton.setEnabled(flg);
    }
}
