import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Defines the table model to display the candidate search results.
 *
 */
class CandidateTableModel extends AbstractTableModel {
	/**
	 * Vector order is the displayed row order.
	 */
	Vector entries = new Vector(10);
	/**
	 * Add a record to the table model
	 * @param name		The device name
	 * @param type		The device type
	 * @param mac		The MAC address of the device
	 * @param upstream	The upstream device of this new device
	 * @param hops		Number of hops
	 */
	public void addEntry(String name, String type, String mac, String upstream, int hops) {
		// Rows sharing a hop count stay grouped. A new row goes just above the first row with
		// equal hops, so the newest of a group comes first. A hop count not yet present is
		// appended at the bottom.
		boolean addToBottom = true;
		CandidateTableRow c = new CandidateTableRow(name, type, mac, upstream, hops);
		// find out where to put it.
		int size = entries.size();
		for (int i = 0; i < size; i++) {
			if( ((CandidateTableRow) entries.elementAt(i)).hops == hops ) {
				addToBottom = false;
				entries.insertElementAt(c, i);
				break;
			}
		}
		if(addToBottom) {  // didn't need to go in the middle.
			entries.addElement(c);
		}
	}
	/**
	 * Return the number of columns in the table model.
	 * @return returns the number of columns in the currently displayed table.
	 */
	public int getColumnCount() {
		return CandidateTableRow.getColumnCount();
	}
	/**
	 * Get the name used for a column.
	 * @param column		The column number in question
	 * @return the name that should go in the column's header.
	 */
	public String getColumnName(int column) {
		return CandidateTableRow.getColumnName(column);
	}
	/**
	 * Get the number of rows in the table.
	 * @return	the number of rows in the table.
	 */
	public int getRowCount() {		
		return entries.size();
	}
	/**
	 * Get the value at a particular row, column.
	 * @param row		The row in question
	 * @param column 	The column in question
	 * @return The String value at the row, column.
	 */
	public Object getValueAt(int row, int column) {
		// The column index goes straight to the row. A row index beyond the entry count throws.
		return ((CandidateTableRow) entries.elementAt(row)).getValueAt(column);
	}
}
