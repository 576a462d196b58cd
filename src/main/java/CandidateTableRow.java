/**
 * Contains the functionality to display a Candidate row in a JTable element.
 *
 */
class CandidateTableRow {
	private  String name;
	private  String type;
	private  String mac;
	private  String upstream;
	/**
	 * Public because CandidateTableModel reads it directly when placing new rows.
	 */
	public int hops;
	/**
	 * Order must match the cases in getValueAt for columns 0 to 3.
	 */
	private static String[] headers = { "Name", "Device Type", "MAC Address", "Upstream Switch" };
	/**
	 * Constructor taking the various fields contained in a CandidateTableRow.
	 * @param name
	 * @param type
	 * @param mac
	 * @param upstream
	 * @param hops
	 */
	public CandidateTableRow(String name, String type, String mac, String upstream, int hops) {
		this.name = name;
		this.type = type;
		this.mac = mac;
		this.upstream = upstream;
		this.hops = hops;
	}
	/**
	 * Get the number of columns in the table.  The number will always be equal to the number of headers.
	 * @return the number of columns in the displayed table.
	 */
	public static int getColumnCount() {
		return headers.length;
	}
	/**
	 * Get the name of a column by its index.
	 * @param pos		The number of the column to look up.
	 * @return The display name for the column, using the headers array.
	 */
	public static String getColumnName(int pos) {
		// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return headers[pos];
	}
	/**
	 * Get the value at a particular column within a row, referenced by this object.
	 * @param i	The column in question.
	 * @return The string value at the column.
	 */
	public String getValueAt(int i) {
		// Stays null for any column index without a case.
		String returnVal = null;
		switch (i) {
		case 0: 
			returnVal = name;
			break;
		case 1:
			returnVal = type;
			break;
		case 2: 
			returnVal = mac;
			break;
		case 3:
			returnVal = upstream;
			break;
		case 4:
			returnVal = Integer.toString(hops);
			break;
		}
		return returnVal;
	}	
}
