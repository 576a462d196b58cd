/*
 * Read-only two-column table model (VLAN, Ports) of multicast router ports, whose rows come from
 * the switch's Cli keyed by its esn. setSwitch or refresh must run before the table holds rows.
 * refresh also calls fireTableDataChanged so attached tables redraw, while setSwitch reloads the
 * data without notifying. Add and delete calls go straight to the Cli and do not reload the data.
 */
import javax.swing.table.AbstractTableModel;

class MultiRouterPortsModel extends AbstractTableModel {
  private String[] columnNames = {"VLAN","Ports"};

  CommonSwitch theSwitch = null;
  private String[][] data = null; // VLAN,
                                    // Ports



  public MultiRouterPortsModel() {

  }

  public boolean addMRouterPort(String vlanID, String port) {
    return theSwitch.Cli.addMRouterPort(theSwitch.esn,vlanID,port);
  }

  public boolean addNew() {
    return false;
  }

  static Class classForName(String s) {
    try {
       return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
       throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }


  public boolean deleteMRouterPort(String vlanID, String port) {
     return theSwitch.Cli.deleteMRouterPort(theSwitch.esn,vlanID,port);
  }

  String[] getAllPorts() {
     return theSwitch.Cli.getL2Interfaces(theSwitch.esn); // Interfaces
  }

  static Class stringClass;
  public Class<?> getColumnClass(int i) {
    // Every column is reported as String; the class is loaded once and cached.
    return stringClass != null ? stringClass :
         (stringClass = classForName("java.lang.String"));
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int columnNumber) {
    return columnNames[columnNumber];
  }

  String[][] getMRouterPorts() {
    return theSwitch.Cli.getMRouterPorts(theSwitch.esn);
  }
  String getMRouterPorts(String vlanID) {
    // Keeps element 1 of the per-VLAN result, the ports part.
    return theSwitch.Cli.getMRouterPorts(theSwitch.esn,vlanID)[1];
  }
  public int getRowCount() {
    return data == null ? 0 : data.length;
  }

  public Object getValueAt(int x, int y) {
    return data[x][y];
  }

  public boolean isCellEditable(int x, int y) {
    return false;
  }
  public boolean refresh() {
    data =  getMRouterPorts();
    fireTableDataChanged();
    return true;
  }
  public void setSwitch(CommonSwitch sw) {
    theSwitch = sw;
    data =  getMRouterPorts();
  }

}
