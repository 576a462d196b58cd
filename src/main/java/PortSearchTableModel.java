import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Rows are Vectors of switch, port name and description. With columnAdjust 1 the device column is
 * hidden, and visible column c reads data column c + 1.
 */
public class PortSearchTableModel extends DefaultTableModel
{
    // This is just to adjust the column indices when the
    // device column is hidden
    int columnAdjust;
    
    // Rows of JTables --- already defined as dataVector
    
    // Column of JTables
    static final int DEVICE = 0;
    static final int INTERFACE = 1;
    static final int DESCRIPTION = 2;
    
    // Each row of the data vector holds: DEVICE (the switch),
    // INTERFACE (port name) and DESCRIPTION (port description)
    
    // Names of the data vector
    String[] columnNames = {
      "Device",			// 0
      "Interface",		// 1
      "Description"		// 2
    };
    
//---------------------------------------------------------------------------
    public PortSearchTableModel (boolean printSearch) {
	// The model starts with no rows and three columns.
	super (0, 3);
	if (printSearch) {
	    columnAdjust = 1;
	}
    }
    
//---------------------------------------------------------------------------
    public void addRow (Vector rowToAdd) {
	// This appends straight to the data vector and fires no table event; the dialog revalidates
	// the table after a search.
	dataVector.add (rowToAdd);
    }
    
//---------------------------------------------------------------------------
    public Class getColumnClass (int c) {
	// The class comes from the first row, so at least one row must exist when this is asked.
	return ((Vector)dataVector.elementAt(0)).
	    elementAt(c + columnAdjust).getClass();
    }
	
//---------------------------------------------------------------------------
    public int getColumnCount () {
	return columnNames.length - columnAdjust;
    }
	
//---------------------------------------------------------------------------
    public String getColumnName (int column) {
	return columnNames[column + columnAdjust];
    }
	
//---------------------------------------------------------------------------
    public Object getValueAt (int row, int column) {
	if ((column + columnAdjust) == DEVICE) {
	    // The device cell holds the CommonSwitch itself; the table shows its switchName.
	    return ((CommonSwitch) ((Vector)dataVector.elementAt(row)).elementAt(DEVICE)).switchName;
	}
	return super.getValueAt (row, column + columnAdjust);
    }

//---------------------------------------------------------------------------
    public boolean isCellEditable (int row, int column) {
	return false;
    }
}
