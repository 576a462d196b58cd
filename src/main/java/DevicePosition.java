/*
 * Shows cluster devices in a table in their current order and lets the user move a contiguous
 * selection up or down before sending the new order back. The Position mirror keeps two strings of
 * comma-separated VBNs: order[0] for the order the device has and order[1] for the order the table
 * shows. updateMirrorFromDevice loads order[0] from the constructor's clusterOrder,
 * updateGuiFromMirror turns it into rows, updateMirrorFromGui rebuilds order[1] from the rows, and
 * updateDeviceFromMirror sends order[1] only when it differs from order[0].
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class implements a device dialog that manipulates device position.
 */
public class DevicePosition extends DeviceDialog {
    protected CommonSwitch[] devices;
    protected String clusterOrder;
    ClusterManager clusterManager;
    
    protected DevicePositionGui gui;

    public DevicePosition(JApplet parent, CommonSwitch[] devices, String clusterOrder) {
        super(parent);

        // The parent applet must be a ClusterManager; any other applet makes this cast throw
        // ClassCastException.
        clusterManager = (ClusterManager) parent;
        this.devices = devices;
        this.clusterOrder = clusterOrder;

        constructorInit();
    }
    
	protected String getButtonsNeeded() {
		return "OK APPLY REFRESH CANCEL HELP ";
	}

    protected JPanel getContentPanel() {
        gui = new DevicePositionGui();
        return gui;
    }
    
	/**
	 * Returns the device having a specified VBN. If there is no such device,
	 * returns null.
	 */
	public CommonSwitch getDeviceWithVbn(int vbn) {
		// Linear scan returning the first device whose VBN matches; with duplicate VBNs later
		// devices are never found.
		int length = devices.length;
		CommonSwitch out = null;
		
		for (int i = 0; i < length; i++) {
			if (devices[i].VBN == vbn) {
				out = devices[i];
				break;
			}
		}
		
		return out;
	}

    protected String getHelpUrl() {
        return "devposdg";
    }

    protected void getMirrorObjects(Vector mirrorObjs) {
        mirrorObjs.addElement(new Position());
    }

    protected String getWindowTitle() {
        return "Device Position";
    }
    
	/**
	 * This class implements the position table mirror object.
	 */ 
	protected class Position implements DeviceMirrorObject, ListSelectionListener, ActionListener {
	    
	    /**
	     * Index 0 holds the order last read from or sent to the device, index 1 the order built
	     * from the table.
	     */
	    protected String[] order;
		protected NonEditableTableModel tableModel;
		protected ListSelectionModel selectionModel;
		protected String[] columnNames;
		
		public void actionPerformed(ActionEvent e) {
			Object src;
			
			src = e.getSource();
			if (src == gui.upButton) {
				moveSelectedDevices(-1);
			} else if (src == gui.downButton) {
				moveSelectedDevices(1);
			}
			uiChanged = true;
			updateBottomButtons();
		}
	    
		public void hookupListeners() {
			selectionModel.addListSelectionListener(this);
			gui.upButton.addActionListener(this);
			gui.downButton.addActionListener(this);
		}
		
		public void initializeMembers() {
	        order = new String[2];
		    
			tableModel = new NonEditableTableModel();
			gui.positionTable.setModel(tableModel);
			selectionModel = gui.positionTable.getSelectionModel();
			columnNames = new String[2];
			columnNames[0] = "Host Name";
			columnNames[1] = "Device Type";
			tableModel.setColumnIdentifiers(columnNames);
			setTableColumnTitleToolTips(gui.positionTable);
			// Single-interval selection keeps the selected rows contiguous, which
			// moveSelectedDevices needs when it shifts min through max as one block.
			gui.positionTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		}
		
		/**
		 * Moves the selected devices a specified number of spaces forward or
		 * backward.
		 */
		protected void moveSelectedDevices(int delta) {
			int min = selectionModel.getMinSelectionIndex();
			int max = selectionModel.getMaxSelectionIndex();
	
			// Note: if moving back, start at min. Otherwise, start at max.
			if (delta <= 0) {
				// For selected rows 2..3 and delta -1: row 2 moves to 1, then row 3 to 2, and the
				// selection becomes 1..2; with delta 1, row 3 moves to 4, then row 2 to 3, and the
				// selection becomes 3..4.
				int to = min + delta;
				for (int i = min; i <= max; i++) {
					tableModel.moveRow(i, i, to);
					to++;
				}
			} else {
				int to = max + delta;
				for (int i = max; i >= min; i--) {
					tableModel.moveRow(i, i, to);
					to--;
				}
			}
			
			selectionModel.setSelectionInterval(min + delta, max + delta);
		}
		
		public void updateDeviceFromMirror() {
			String errStr;
			
			// Only update device on change
			if (order[0].equals(order[1])) {
				return;
			}
			
			// Set the order and display the user error (if any)
			errStr = clusterManager.svCliInit.commandCLIs.setClusterOrder(order[1]);
			displayUserError(errStr);

			// Recording the sent order as the device's order makes a second call with no further
			// table change return early.
			order[0] = order[1];
		}
		
		public void updateGuiFromMirror() {
		    // "3,1,2" gives three rows showing devices 3, 1 and 2 in that order; a token that does
		    // not parse or matches no device is not written into its row.
		    StringTokenizer st = new StringTokenizer(order[0], ",");
		    CommonSwitch dev;
		    DeviceListItem dlItem;
			int numDevices;
            int vbn = 0;
            
            numDevices = st.countTokens();
            tableModel.setNumRows(numDevices);
            for (int i = 0; i < numDevices; i++) {
            	try {
            		vbn = Integer.parseInt(st.nextToken());
		    	} catch (NumberFormatException nfe) {
            		System.out.println("Error parsing VBN order: " + nfe);
            		continue;
            	}
            	dev = getDeviceWithVbn(vbn);
            	if (dev == null) {
            		System.out.println("getDeviceWithVbn() returned null for " + vbn);
            	} else {
					dlItem = new DeviceListItem(dev);
                	// Column 0 holds the DeviceListItem itself, displayed through its toString, so
                	// updateMirrorFromGui can read the device back from the cell.
                	tableModel.setValueAt(dlItem, i, 0);
                	tableModel.setValueAt(dev.switchBoxName, i, 1);
            	}
		    }
		    
			gui.positionTable.repaint();
			updateUpDownButtons();
		}
		
		public void updateMirrorFromDevice() {
			order[0] = clusterOrder;		
		}
		
		public void updateMirrorFromGui() {
        	CommonSwitch dev;
		    DeviceListItem dlItem;
		    
			order[1] = "";
            for (int i = 0; i < tableModel.getRowCount(); i++) {
		    	dlItem = (DeviceListItem) tableModel.getValueAt(i, 0);
		    	if (dlItem == null) {
		    		continue;
		    	}
		    	dev = dlItem.device;
				// Every VBN is followed by a comma, so rows for devices 3, 1 and 2 give "3,1,2,".
				order[1] += dev.VBN + ",";
		    }
			// The ClusterManager is rearranged on every call, even when the order has not changed.
			clusterManager.ClusterOrder = order[1];
			clusterManager.arrangeClusterMembers();
		}
		
		protected void updateUpDownButtons() {
		    int minSel = selectionModel.getMinSelectionIndex();
		    int maxSel = selectionModel.getMaxSelectionIndex();
		    boolean upEnabled, downEnabled;
			
			upEnabled = minSel > 0;
			// With no selection both indexes are -1, so both buttons are disabled; with 4 rows and
			// row 3 selected, up is enabled (3 > 0) and down is not (3 is the last index).
			downEnabled = (maxSel >= 0) && (maxSel < tableModel.getRowCount() - 1);
			
			gui.upButton.setEnabled(upEnabled);
			gui.downButton.setEnabled(downEnabled);
		}

		public void valueChanged(ListSelectionEvent e) {
			// Skips intermediate events while a selection is still being dragged; the buttons
			// update once it settles.
			if (e.getValueIsAdjusting()) {
				return;
			}
			
			updateUpDownButtons();
		}

	}
}
