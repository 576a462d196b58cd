import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog for one device picked from the combo: shows its ARP table, clears non-static entries, and
 * reads and sets the ARP cache timeout.
 */
public class ArpTable extends DeviceComboDialog {

    protected ArpTableGui gui;

    /**
     * Constructor
     * 
     * @param applet
     *            the host applet.
     * @param devices
     *            list of devices.
     * 
     */
    public ArpTable(JApplet applet, CommonSwitch[] devices) {
        // Passing null means no device is preselected.
        this(applet, devices, null);
    } // Constructor

    /**
     * Constructor
     * 
     * @param applet
     *            the host applet.
     * @param devices
     *            list of devices.
     * @param defaultDevice
     *            default choice.
     * 
     */
    public ArpTable(JApplet applet, CommonSwitch[] devices,
            CommonSwitch defaultDevice) {
        super(applet, devices, defaultDevice);
        constructorInit();
    } // Constructor

    /**
     * Get list of buttons needed.
     */
    protected String getButtonsNeeded() {
        return "OK APPLY CANCEL REFRESH CANCEL HELP ";
    } // getButtonsNeeded

    /**
     * Create the main content of the Gui
     */
    protected JPanel getContentPanel() {
        gui = new ArpTableGui();
        return gui;
    } // getContentPanel

    /**
     * Get the help filename
     */
    protected String getHelpUrl() {
        return "arpdg";
    } // getHelpUrl

    /**
     * Get the vector of mirror objects.
     * 
     * @param mirrors
     *            the vector to fill up.
     */
    protected void getMirrorObjects(java.util.Vector mirrors) {
        mirrors.addElement(new Config());
    } // getMirrorObjects

    /**
     * Get the title for this dialog.
     */
    protected String getWindowTitle() {
        return "ARP";
    } // getWindowTitle

    /**
     * See if the specified LCS is a supported device.
     */
    protected boolean isDeviceSupported(CommonSwitch device) {
        // Only devices whose switchBoxName gives a nonzero Switch.type are offered.
        return Switch.type(device.switchBoxName) != 0;
    } // isDeviceSupported

    /**
     * Class defining the mirrored settings
     */
    protected class Config implements DeviceMirrorObject, ActionListener,
            DocumentListener {
        /**
         * Only data[0] is used; it holds the rows, each indexed by column, so every row needs at
         * least numCols entries.
         */
        protected String[][][] data;
        /**
         * Slot 0 holds the timeout read from the device; slot 1 holds the text the user typed,
         * which is what gets sent back.
         */
        protected String[] arpTimeout;

        // The range of valid values that can be assigned to the timeout.
        protected int arpTimeoutMin = 1;
        /**
         * These bounds appear in the label, in the error message and in the check in
         * updateMirrorFromGui, so change them here only.
         */
        protected int arpTimeoutMax = 4294967;

        // The error message for invalid timeouts. This does not change, so we
        // might as well build it once up front.
        protected String aprTimeoutMsg = "The timeout must be an integer in the range "
                + arpTimeoutMin + " to " + arpTimeoutMax;

        protected NonEditableTableModel tableModel;
        protected String[] columnNames;
        protected int numCols;
        protected int arpAgeCol;

        /**
         * Called when the Remove All button is clicked.
         */
        public void actionPerformed(ActionEvent event) {
            removeAllButton_Action();
        } // actionPerformed

        public void changedUpdate(DocumentEvent event) {
            textFieldChanged(event);
        } // changedUpdate

        /**
         * Register listeners.
         */
        public void hookupListeners() {
            gui.removeAllButton.addActionListener(this);
            gui.timeoutField.getDocument().addDocumentListener(this);
        } // hookupListeners

        /**
         * Initialize members and gui.
         */
        public void initializeMembers() {
            data = new String[1][][];
            arpTimeout = new String[2];

            // give user some hints to the acceptable range
            gui.timeoutLabel.setText("ARP Cache Timeout Value ("
                    + arpTimeoutMin + "-" + arpTimeoutMax + " sec):");

            gui.arpPanel
                    .setBorder(BorderFactory.createTitledBorder("ARP Table"));

            tableModel = new NonEditableTableModel();
            gui.arpTable.setModel(tableModel);
            columnNames = new String[] { "Protocol", "Address", "Age (min)",
                    "Hardware Address", "Type", "Interface" };
            numCols = columnNames.length;
            // This must stay the index of "Age (min)" in columnNames, because removeAllArpEntries
            // uses it to tell static rows from others.
            arpAgeCol = 2;

            // Column identifiers must be set before the tooltips are attached to the column
            // headers.
            tableModel.setColumnIdentifiers(columnNames);

            setTableColumnTitleToolTips(gui.arpTable);
        } // initializeMembers

        public void insertUpdate(DocumentEvent event) {
            textFieldChanged(event);
        } // insertUpdate

        /**
         * Remove all non-static ARP entries.
         */
        protected void removeAllArpEntries() {
            // The count is taken once before the loop, because removals shrink the model while it
            // runs.
            int rowCount = tableModel.getRowCount();

            // Rows shift up after each removal, so offset by the number removed
            int numDeleted=0;
            for(int i=0;i<rowCount;i++)
            {
                // Rows A, B and C with only B static: i=0 removes row 0; i=1 reads row 0 (B) and
                // keeps it; i=2 reads row 1 (C) and removes it.
                int row = i - numDeleted;
                // Static entries show "-" as their age
                if(!tableModel.getValueAt(row,arpAgeCol).equals("-"))
                {
                   tableModel.removeRow(row);
                   numDeleted++;
                }
            }

        } // removeAllArpEntries

        /**
         * Called in response to the removeAll button being clicked.
         */
        protected void removeAllButton_Action() {
            // The beep draws attention to the confirmation that follows.
            Toolkit.getDefaultToolkit().beep();

            // Display a warning prompt before actually deleting the ARP
            // entries.
            int result = JOptionPane.showOptionDialog(ArpTable.this,
                            "Are you sure you want to remove all ARP entries?",
                            "Warning", JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE, null,
                            new String[] { "Remove All", "Cancel" }, "Cancel");

            // "Cancel" is the second custom option, so choosing it returns index 1, the same value
            // as NO_OPTION.
            if (result == JOptionPane.NO_OPTION || result == JOptionPane.CLOSED_OPTION) {
                System.out.println("Remove all cancelled.");
                return;
            }
            System.out.println("Removing all entries.");

            // The device's result message is handed to displayUserError.
            String msg  = device.Cli.clearArpCache(device.esn);
            displayUserError(msg);

            // Delete all non-static entries and update the display
            removeAllArpEntries();

        } // removeAllButton_Action

        public void removeUpdate(DocumentEvent event) {
            textFieldChanged(event);
        } // removeUpdate

        /**
         * Called when one of our text fields gets updated.
         */
        protected void textFieldChanged(DocumentEvent event) {
            // Any edit marks the dialog as changed so the bottom buttons can be re-enabled.
            uiChanged = true;
            updateBottomButtons();
        } // textFieldChanged

        /**
         * Update the device from its mirror.
         */
        public void updateDeviceFromMirror() {

            // The typed text is sent as it stands, not the parsed integer.
            String msg = device.Cli.setArpTimeout(device.esn, arpTimeout[1]);
            displayUserError(msg);
            arpTimeout[0] = arpTimeout[1];
        } // updateDeviceFromMirror

        /**
         * Update the dialog from its mirror.
         */
        public void updateGuiFromMirror() {

            // Display the arp table in the table

            tableModel.setNumRows(data[0].length);

            // First and foremost, build up the rows of data to display.
            for (int i = 0; i < data[0].length; i++) {

                // Display arp entry
                for (int j = 0; j < numCols; j++) {

                    // The row count was set to data[0].length just above, so setValueAt stays
                    // within the model.
                    tableModel.setValueAt(data[0][i][j], i, j);
                }
            }

            gui.arpTable.repaint();

            // Now deal with the timeout value configuration
            gui.timeoutField.setText(arpTimeout[0]);

        } // updateGuiFromMirror

        /**
         * Update the mirror from its device.
         */
        public void updateMirrorFromDevice() {
            /** Get the ARP table */
            data[0] = device.Cli.getArpTable(device.esn);

            /** Get the ARP timeout setting */
            arpTimeout[0] = device.Cli.getArpTimeout(device.esn);

        } // updateMirrorFromDevice

        /**
         * Get changes from this dialog and put them in the mirror. Also,
         * validate that the settings are OK.
         */
        public void updateMirrorFromGui() {

            // If parsing fails this stays 0, which is below arpTimeoutMin, so the range check
            // below also reports it.
            int arpTimeoutNo = 0;
            // The raw text goes into the mirror before any validation.
            arpTimeout[1] = gui.timeoutField.getText();

            try {
                // parseInt takes an optional sign but no spaces, so "30 " or "abc" lands in the
                // catch.
                arpTimeoutNo = Integer.parseInt(arpTimeout[1]);
            } catch (NumberFormatException e) {

                displayUserError(aprTimeoutMsg);

            }

            // Make sure the value seems reasonable.
            if (arpTimeoutNo < arpTimeoutMin || arpTimeoutNo > arpTimeoutMax) {

                displayUserError(aprTimeoutMsg);

            }

        } // updateMirrorFromGui
    } // class Config

} // class ArpTable
