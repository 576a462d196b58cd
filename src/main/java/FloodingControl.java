/*
 * Drives a flooding-control dialog with four tabs: broadcast, unicast and multicast storm tables
 * plus an unknown-MAC table. getMirrorObjects creates one Storm per storm tab and one UnknownMacs,
 * and each registers on its table's selection, the shared tab pane and the shared modify button.
 * Each object fills its data[0] through the device CLI as a list of columns, copies those columns
 * into its table in updateGuiFromMirror, and on modify opens a FloodingConfigDialog on the
 * selected rows, refreshing the table when that dialog closes. deviceChanged adds or removes the
 * unknown-MAC tab by device type.
 */
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class FloodingControl extends DeviceComboDialog {

	public static final String BROADCAST_CLI = "";
	public static final String NEW_BROADCAST_CLI = "/broadcast";
	public static final String UNICAST_CLI = "/unicast";
	public static final String MULTICAST_CLI = "/multicast";

	public static final String BROADCAST_TITLE = "Broadcast Storm";
	public static final String UNICAST_TITLE = "Unicast Storm";
	public static final String MULTICAST_TITLE = "Multicast Storm";

	public static final int BROADCAST_TAB = 0;
	public static final int UNICAST_TAB = 1;
	public static final int MULTICAST_TAB = 2;

	/**
	 * Set per device in deviceChanged and passed to getStormInfo by every Storm, so it must be
	 * current before a storm mirror is refreshed.
	 */
	protected boolean newCli;
	protected FloodingControlGui gui;
	/**
	 * Title of the unknown-MAC tab, saved when that tab is removed so the same title is used when
	 * it is added back; null until the first removal.
	 */
	private String unknownMacTitle;

	public FloodingControl(JApplet applet, CommonSwitch[] lcss) {
		this(applet, lcss, null);
	}

	public FloodingControl(JApplet applet, CommonSwitch[] lcss, CommonSwitch lcs) {
		super(applet, lcss, lcs);
		constructorInit();
	}

	/**
	 * For a C2950 device the broadcast tab is selected first, so the selection is not left on the
	 * tab about to go, then the unknown-MAC tab is removed if all four tabs are present; any other
	 * device gets it back when only three remain. The tab counts keep repeated calls from removing
	 * or adding it twice.
	 */
	protected void deviceChanged() {
		newCli = device.Cli.isUnicastStormSupported(device.esn);
		if (device.deviceType.indexOf("C2950") != -1) {
			gui.tabbedPanel.setSelectedIndex(BROADCAST_TAB);
			if (gui.tabbedPanel.getComponentCount() == 4) {
				unknownMacTitle = gui.tabbedPanel.getTitleAt(
						gui.tabbedPanel.indexOfComponent(gui.unknownMacPanel));
				gui.tabbedPanel.remove(gui.unknownMacPanel);
			}
		} else {
			if (gui.tabbedPanel.getComponentCount() == 3)
				gui.tabbedPanel.addTab(unknownMacTitle, gui.unknownMacPanel);
		}
	}

	protected String getButtonsNeeded() {
		return "OK MODIFY REFRESH HELP ";
	}

	protected JPanel getContentPanel() {
		gui = new FloodingControlGui();
        return gui;
	}

	protected String getHelpUrl() {
		String panelUrl = "";
		JPanel selectedComponent = (JPanel) gui.tabbedPanel.getSelectedComponent();

		if (selectedComponent == gui.broadcastPanel)
			panelUrl = "";
		else if (selectedComponent == gui.unicastPanel)
			panelUrl = "";
		else if (selectedComponent == gui.multicastPanel)
			panelUrl = "";
		else if (selectedComponent == gui.unknownMacPanel)
			panelUrl = "";

		return "fldctlwn" + panelUrl;
	}

	/**
	 * The tab indices 0, 1 and 2 given to Storm must match the order in which FloodingControlGui
	 * adds its tabs, because Storm enables and disables the tab at that index.
	 */
	protected void getMirrorObjects(Vector mirrorObjects) {
        mirrorObjects.addElement(new Storm(gui.broadcastPanel, gui.broadcastTable,
                BROADCAST_CLI, BROADCAST_TITLE, 0));
        mirrorObjects.addElement(new Storm(gui.unicastPanel, gui.unicastTable,
                UNICAST_CLI, UNICAST_TITLE, 1));
        mirrorObjects.addElement(new Storm(gui.multicastPanel, gui.multicastTable,
                MULTICAST_CLI, MULTICAST_TITLE, 2));
        mirrorObjects.addElement(new UnknownMacs());
	}

	/**
	 * Adds one entry to each vector per selected row, so the two stay parallel: the current device
	 * is repeated and the port name comes from column 0, the Interface column. Three selected rows
	 * give three copies of device and three names; no selection leaves both vectors unchanged.
	 */
	protected void getSelectedPorts(JTable table, Vector devices, Vector portNames) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		int[] selectedRows = table.getSelectedRows();

		for (int i = 0; i < selectedRows.length; i++) {
			devices.addElement(device);
			portNames.addElement((String) model.getValueAt(selectedRows[i], 0));
		}
	}

	protected String getWindowTitle() {
		return "Flooding Control";
	}

    /**
     * Only devices whose box name Switch.type maps to a nonzero value are offered.
     */
    protected boolean isDeviceSupported(CommonSwitch lcs) {
        return (Switch.type(lcs.switchBoxName) != 0);
    }

    /**
     * Mirror for one storm tab. data[0] holds one String[] per table column, each with one entry
     * per row, so the table is filled column by column; the four column indices below match the
     * Action State, Trap State, Rising Threshold and Falling Threshold headers and are handed to
     * the config dialog.
     */
    protected class Storm implements DeviceMirrorObject, ListSelectionListener,
            ActionListener, ChangeListener, Runnable, ModalDialog.ParentDelegate {

        String stormCli;
        String stormTitle;
        int stormTab;
		Vector[] data;
		int numCols;

		protected JPanel guiPanel;
		protected JTable guiTable;
        protected int filterStateCol = 1;
		protected int trapStateCol = 3;
		protected int risingThresholdCol = 5;
		protected int fallingThresholdCol = 6;
        protected NonEditableTableModel tableModel;
		protected String[] columnNames;

		/**
		 * ugfmStartCol counts the columns already copied during the current refresh, and zero
		 * means a new refresh begins; ugfmNumRows is taken from the length of the first column.
		 */
		private int ugfmStartCol;
		private int ugfmNumCols;
		private int ugfmNumRows;

		protected Storm(JPanel guiPanel, JTable guiTable, String stormCli, String stormTitle,
                int stormTab) {
			this.guiPanel = guiPanel;
            this.guiTable = guiTable;
            this.stormCli = stormCli;
            this.stormTitle = stormTitle;
            this.stormTab = stormTab;
			ugfmStartCol = 0;
		}

        public void actionPerformed(ActionEvent event) {
            // Every mirror object listens to the same modify button, so only the one whose panel
            // is the selected tab acts on a click.
            if (((JPanel) gui.tabbedPanel.getSelectedComponent()) != guiPanel)
                return;

            // User operations are blocked while the dialog is built and shown, and released again
            // afterwards.
            setPreventUserOps(true);
            Vector devices = new Vector();
            Vector portNames = new Vector();
            getSelectedPorts(guiTable, devices, portNames);
            FloodingConfigDialog dialog = new FloodingConfigDialog(applet);
            FloodingConfigDialog.Storm storm = new FloodingConfigDialog.Storm(dialog, stormCli, stormTitle);
            // The dialog gets the whole column data and the selected row indices, which index into
            // each column's array.
            storm.setMirrorData(data[0], guiTable.getSelectedRows());
            storm.setMirrorCols(filterStateCol, trapStateCol, risingThresholdCol, fallingThresholdCol);
            storm.setMirrorVals("Enabled", "Disabled");
            dialog.completeConstruction(devices, portNames, storm);
            ModalDialog.show(FloodingControl.this, dialog, this);
            setPreventUserOps(false);
        }

        /**
         * The tab pane and modify button are shared, so all four mirror objects receive their
         * events and the selected-tab checks decide which one reacts.
         */
        public void hookupListeners() {
            guiTable.getSelectionModel().addListSelectionListener(this);
            gui.tabbedPanel.addChangeListener(this);
			modifyButton.addActionListener(this);
        }

        public void initializeMembers() {
            data = new Vector[2];
            data[0] = new Vector();
            data[1] = new Vector();
			tableModel = new NonEditableTableModel();
            guiTable.setModel(tableModel);
            columnNames = new String[] {"Interface", "Action State", "Action Status", "Trap State",
                     "Trap Status", "Rising Threshold", "Falling Threshold", "Packets",
                    "Traps Sent"};
            numCols = columnNames.length;
			tableModel.setColumnIdentifiers(columnNames);
			setTableColumnTitleToolTips(guiTable);
        }

        public void modalDialogClosed(Dialog dialog) {
            updateGuiFromMirror();
        }

        public void run() {
            updateGuiFromMirror();
		}

        /**
         * Tab changes recompute the modify button for the newly selected tab. Events whose source
         * is this object are handed to the Swing event thread through invokeLater, where run
         * refreshes the table from the mirror.
         */
        public void stateChanged(ChangeEvent event) {
            Object source = event.getSource();
            if (source == gui.tabbedPanel)
                updateModifyButton();
            else if (source == this)
                SwingUtilities.invokeLater(this);
        }

		/**
		 * Copies each column from ugfmStartCol up to the number now present in data[0], advancing
		 * ugfmStartCol after each, so repeated calls copy only new columns. Example: with 9
		 * columns expected, a first call that sees 4 columns copies 0 to 3 and leaves ugfmStartCol
		 * at 4; a later call that sees all 9 copies 4 to 8. Each column array must hold at least
		 * ugfmNumRows entries.
		 */
		public void ugfmAlways() {
			ugfmNumCols = data[0].size();
			String[] rowValues;
			for (int col = ugfmStartCol; col < ugfmNumCols; col++) {
				rowValues = (String[]) data[0].elementAt(col);
				for (int row = 0; row < ugfmNumRows; row++)
					tableModel.setValueAt(rowValues[row], row, col);
				ugfmStartCol++;
			}
		}

		/**
		 * Resetting ugfmStartCol to 0 makes the next refresh begin again with ugfmInitial.
		 */
		public void ugfmFinal() {
			ugfmStartCol = 0;
            guiTable.repaint();
            updateModifyButton();
		}

		/**
		 * With no data the table is emptied and both the panel and its tab are disabled; once data
		 * is present they are re-enabled and the row count is set from the first column's length.
		 */
		public void ugfmInitial() {
			ugfmStartCol = 0;
            if (data[0].size() == 0) {
				tableModel.setNumRows(0);
                DeviceDialog.setContainerEnabled(guiPanel, false);
                gui.tabbedPanel.setEnabledAt(stormTab, false);
			} else {
                if (!guiPanel.isEnabled()) {
                    DeviceDialog.setContainerEnabled(guiPanel, true);
                    gui.tabbedPanel.setEnabledAt(stormTab, true);
                }
				ugfmNumRows = ((String[]) data[0].elementAt(0)).length;
				tableModel.setNumRows(ugfmNumRows);
            }
        }

        public void updateDeviceFromMirror() {
        }

        /**
         * ugfmInitial runs only at the start of a refresh; an empty mirror stops here with
         * ugfmStartCol still 0, so the next call starts afresh. Continuing the example, the call
         * that brings ugfmStartCol to 9, equal to numCols, runs ugfmFinal.
         */
        public void updateGuiFromMirror() {
            if (ugfmStartCol == 0)
				ugfmInitial();
			if (data[0].size() == 0)
				return;
			ugfmAlways();
			if (ugfmStartCol == numCols)
				ugfmFinal();
        }

        public void updateMirrorFromDevice() {
            // Hands this object and data[0] to the CLI call, together with this tab's stormCli
            // suffix and the newCli flag from deviceChanged.
            device.Cli.getStormInfo(this, data[0], device.esn, stormCli, newCli);
        }

        public void updateMirrorFromGui() {
        }

        protected void updateModifyButton() {
            if (((JPanel) gui.tabbedPanel.getSelectedComponent()) != guiPanel)
                return;
            ListSelectionModel selectionModel = guiTable.getSelectionModel();
            // Modify is enabled only while at least one row of this table is selected.
            enableModify = !selectionModel.isSelectionEmpty();
            updateBottomButtons();
        }

		public void valueChanged(ListSelectionEvent event) {
			// Selection events still adjusting, as during a drag, are skipped so the button
			// updates once for the final selection.
			if (event.getValueIsAdjusting())
				return;
            updateModifyButton();
		}
	}

    /**
     * Mirror for the unknown-MAC tab, built like Storm but with three columns, where unicastCol
     * and multicastCol match the Unicast and Multicast headers. Unlike Storm it never disables its
     * tab when there is no data.
     */
    protected class UnknownMacs implements DeviceMirrorObject, ListSelectionListener, ActionListener,
            ChangeListener, Runnable, ModalDialog.ParentDelegate {

        Vector[] data;
        int numCols;

		protected int unicastCol = 1;
		protected int multicastCol = 2;
        protected NonEditableTableModel tableModel;
		protected String[] columnNames;

		private int ugfmStartCol;
		private int ugfmNumCols;
		private int ugfmNumRows;

		public void actionPerformed(ActionEvent event) {
            if (((JPanel) gui.tabbedPanel.getSelectedComponent()) !=
                    gui.unknownMacPanel)
                return;

			setPreventUserOps(true);

			JTable table = gui.unknownMacTable;
			Vector devices = new Vector();
			Vector portNames = new Vector();
            getSelectedPorts(table, devices, portNames);
        	FloodingConfigDialog dialog = new FloodingConfigDialog(applet);
        	FloodingConfigDialog.UnknownMacs unknownMac = new FloodingConfigDialog.UnknownMacs(dialog);
        	unknownMac.setMirrorData(data[0], table.getSelectedRows());
        	unknownMac.setMirrorCols(unicastCol, multicastCol);
			// Passed in the same order as Storm's Enabled and Disabled values.
			unknownMac.setMirrorVals("Not Blocked", "Blocked");
			dialog.completeConstruction(devices, portNames, unknownMac);
			ModalDialog.show(FloodingControl.this, dialog, this);

			setPreventUserOps(false);
		}

		public void hookupListeners() {
			gui.unknownMacTable.getSelectionModel().addListSelectionListener(this);
            gui.tabbedPanel.addChangeListener(this);
			modifyButton.addActionListener(this);
		}

		public void initializeMembers() {
			data = new Vector[2];
			data[0] = new Vector();
			data[1] = new Vector();
			tableModel = new NonEditableTableModel();
			gui.unknownMacTable.setModel(tableModel);
            columnNames = new String[] {"Interface", "Unicast", "Multicast"};
            numCols = columnNames.length;
			tableModel.setColumnIdentifiers(columnNames);
			setTableColumnTitleToolTips(gui.unknownMacTable);
		}

		public void modalDialogClosed(Dialog dialog) {
			updateGuiFromMirror();
		}

		public void run() {
			updateGuiFromMirror();
		}

        public void stateChanged(ChangeEvent event) {
            Object source = event.getSource();
            if (source == gui.tabbedPanel)
                updateModifyButton();
            else if (source == this)
                SwingUtilities.invokeLater(this);
        }

		public void ugfmAlways() {
			ugfmNumCols = data[0].size();
			String[] rowValues;
			for (int col = ugfmStartCol; col < ugfmNumCols; col++) {
				rowValues = (String[]) data[0].elementAt(col);
				for (int row = 0; row < ugfmNumRows; row++)
					tableModel.setValueAt(rowValues[row], row, col);
				ugfmStartCol++;
			}
		}

		public void ugfmFinal() {
			ugfmStartCol = 0;
			gui.unknownMacTable.repaint();
            updateModifyButton();
		}

		/**
		 * An empty mirror only clears the rows; the panel and tab stay enabled.
		 */
		public void ugfmInitial() {
			ugfmStartCol = 0;
			if (data[0].size() == 0) {
				tableModel.setNumRows(0);
				return;
			}
            ugfmNumRows = ((String[]) data[0].elementAt(0)).length;
            tableModel.setNumRows(ugfmNumRows);
		}

		public void updateDeviceFromMirror() {
		}

		/**
		 * Same incremental refresh as in Storm, finishing once all three columns have been copied.
		 */
		public void updateGuiFromMirror() {
			if (ugfmStartCol == 0)
				ugfmInitial();
			if (data[0].size() == 0)
				return;
			ugfmAlways();
			if (ugfmStartCol == numCols)
				ugfmFinal();
		}

		public void updateMirrorFromDevice() {
			// Hands data[0] to the CLI call; updateGuiFromMirror later reads its elements as
			// String arrays, one per column.
			device.Cli.getUnknownMacsInfo(this, data[0], device.esn);
		}

		public void updateMirrorFromGui() {
		}

		protected void updateModifyButton() {
            if (((JPanel) gui.tabbedPanel.getSelectedComponent()) !=
                    gui.unknownMacPanel)
				return;
			ListSelectionModel selectionModel = gui.unknownMacTable.getSelectionModel();
			enableModify = !selectionModel.isSelectionEmpty();
            updateBottomButtons();
        }

		public void valueChanged(ListSelectionEvent event) {
			if (event.getValueIsAdjusting())
				return;
			updateModifyButton();
		}
	}
}
