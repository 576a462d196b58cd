import javax.swing.table.AbstractTableModel;

/**
 * The model for the Multicast Tabel.
 **/
class MultiCastModel extends AbstractTableModel {
  /**
  * The columns of the Table.  They are specified here.
  **/
  private String[] columnNames = { "VLAN", "Mac Address", "Type", "Ports"};
  
  /**
   * Stays null until setSwitch is called. Every method that reaches theSwitch.Cli throws
   * NullPointerException before then.
   */
  CommonSwitch theSwitch = null;

  /**
  * The data for each column. Each row is: vlan, macaddress, type, ports (string array)
  **/
	private String[][] data = null; 

  public boolean addMulticastPort(String vlan, String macaddress, String type) {
    return theSwitch.Cli.addMulticastPort(theSwitch.esn, vlan, macaddress, type);
  }
  
  public boolean addNew() { 
    return false;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
   * block.
   */
  static Class loadClass(String name) {
    try { return Class.forName(name); }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
	
  public boolean deleteMulticastPort(String vlan, String macaddress, String type) {
    return theSwitch.Cli.deleteMulticastPort(theSwitch.esn, vlan, macaddress, type);
  }

  String[] getAllPorts() {
    return theSwitch.Cli.getL2Interfaces(theSwitch.esn);
  } //getAllPorts

	private static Class stringClass;
  public Class getColumnClass(int column) {
	  // String.class is looked up once and cached; every column reports String.
	  return (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"));
  }
  public int getColumnCount() { return columnNames.length; }

  public String getColumnName(int column) {
		return columnNames[column];
	}

  String[][] getMulticastData() {
    return theSwitch.Cli.getMulticastData(theSwitch.esn);
  } //getMulticastData

  String[][] getMulticastData(String vlan) {
    return theSwitch.Cli.getMulticastData(theSwitch.esn, vlan);
  } //getMulticastData

  /**
  * This is used to get a specific row for the vlan and macaddress passed in. 
  **/
  String[] getMulticastData(String vlan, String macaddress) {
    String array[][] = theSwitch.Cli.getMulticastData(theSwitch.esn, vlan);
    for (int index = 0; index < array.length; index++) {
      // Both the VLAN and the MAC address must match exactly, case-sensitive. The first matching
      // row is returned, or null if none matches.
      if (array[index][0].equals(vlan) && array[index][1].equals(macaddress)) {
        return array[index];
      } //if
    } //for
    return null;
  } //getMulticastData
 
  public int getRowCount() { 
    // The table shows zero rows until data has been loaded.
    return (data == null) ? 0 : data.length; 
  }

  public Object getValueAt(int row, int column) {
    return data[row][column];
  }
  
  public String[] getVlanIDs() {
    return theSwitch.Cli.getVlanIDs(theSwitch.esn);
  }
  
  public boolean isCellEditable(int row, int column) { 
    return false;
  } 

  public boolean refresh() {
    data = getMulticastData();
    // Fires a full change event so that attached tables redraw with the refetched rows.
    fireTableDataChanged();
    return true;
  }
 
  public void setSwitch(CommonSwitch theSwitch) {
    this.theSwitch = theSwitch;
    data = getMulticastData();
  } //setSwitch
}
