/*
 * Read-only table model of per-VLAN IGMP snooping settings in four string columns. Rows come as a
 * String[][] from theSwitch.Cli, keyed by theSwitch.esn. setSwitch must be called before any
 * method that reaches the switch; it loads the rows without firing an event. The setters take the
 * VLAN from column 0 of the given row and pass the change to Cli, leaving data unchanged until
 * refresh reloads it and fires a table-changed event.
 */
import javax.swing.table.AbstractTableModel;

class IGMPSettingsModel extends AbstractTableModel {
	
	/*************************************
	*  Table Model for IGMP settings     *
	*************************************/

	private String[]   columnNames        = {"VLAN", "Status", "Immediate Leave", "MRouter Port Learning Method" };
	CommonSwitch theSwitch   = null;
	private String[][] data               = null;

	static Class stringClass = null;
 	
	/**
	 * Class.forName runs only once, because getColumnClass keeps the result in stringClass. A
	 * ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    public Class getColumnClass(int column) {
		if (stringClass != null)
				return stringClass;
		else {
			stringClass = loadClass("java.lang.String");
			return stringClass;
		}
    }

	public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public int getRowCount() {
        // A null data array reports zero rows, so a table can show the model before setSwitch
        // runs.
        return (data == null)? 0 : data.length;
    }

    public Object getValueAt(int row, int column) {
        return data[row][column];
    }
  
	public boolean isCellEditable(int row, int column) {
        return false;
    }

	public boolean isIGMPSnoopingEnabled() {
		return theSwitch.Cli.getGlobalIGMPStatus(theSwitch.esn);
	}

    public boolean refresh() {
		data = theSwitch.Cli.getIGMPStatus(theSwitch.esn);
		fireTableDataChanged();
		return true;
    }

	public boolean refresh(int row) {
		// use row to get vlan
		String vlan = data[row][0];
		// Only this row's array is replaced, yet the event still tells listeners that the whole
		// table changed.
		data[row] = theSwitch.Cli.getIGMPStatus(theSwitch.esn, vlan);
		fireTableDataChanged();
		return true;
	}

	/**
	 * Like the other setters, this returns the Cli result and changes nothing in data until a
	 * refresh.
	 */
	public boolean setFastleave(int row, boolean enable) {
		// use row to get vlan
		String vlan = data[row][0];
		return theSwitch.Cli.setFastleave(theSwitch.esn, vlan, enable);
	}
    
	public boolean setIGMPSnooping(int row, boolean status) {
		// use row to get vlan
		String vlan = data[row][0];
		return theSwitch.Cli.setIGMPSnooping(theSwitch.esn, vlan, status);
    }
    
	public boolean setIGMPSnoopingGlobally(boolean enable) {
		return theSwitch.Cli.setIGMPSnoopingGlobally(theSwitch.esn, enable);
    }
	
	public boolean setMulticastRouterLearningMethod(int row, String learningMethod) {
		// use row to get vlan
		String vlan = data[row][0];
		return theSwitch.Cli.setMulticastRouterLearningMethod(theSwitch.esn, vlan, learningMethod);
    }
 
	public void setSwitch(CommonSwitch theSwitch) {
		this.theSwitch = theSwitch;
		data = theSwitch.Cli.getIGMPStatus(theSwitch.esn);
	}
	
}
