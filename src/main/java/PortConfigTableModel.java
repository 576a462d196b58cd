/*
 * Shows the port settings of one selected switch in a read-only Swing table, with one row per
 * interface and paired admin/actual columns. The constructor builds the columns and one row per
 * port name, then starts a background thread that runs run(). run() asks the switch's CLI object
 * for each attribute and writes whole columns through setCell, which hands each write to the event
 * thread and finds the row by interface name, so rows can be re-sorted meanwhile. SorterComparator
 * and sortByModelIndex reorder the rows, and the update methods change single cells later, again
 * finding the row by its interface name.
 */
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Acts both as the table data and as the Runnable for the loader thread started in the
 * constructor.
 */
public class PortConfigTableModel extends DefaultTableModel implements Runnable {
  CommonSwitch switches[];
  PortConfig_JDialog configDialog;
  /**
   * Each position here matches the column constant of the same index below; the repeated titles
   * are the admin and actual halves of one setting.
   */
  static final String columnName[] = { "Interface",
      "Status", "Ethernet Link", "Duplex", "Duplex", "Speed", "Speed",
      "Port Fast", "Description", "Flow Control", "802.1p Priority", "Power", "Power", "LRE Profile", "LRE Link",
      "LRE Upstream", "LRE Downstream", "Flow Control" };

  static String LONG_REACH_ETHERNET = "Long";

  /**
   * index is the position in switches whose switchName equals selection; all CLI calls use
   * switches[index].
   */
  String selection;
  int index;
  boolean support802;
  boolean supportTel;
  boolean supportVDSL;
  boolean supportFlowControl;

  /**
   * Model column indices, which must stay in step with the order of columnName; SorterComparator
   * switches on them too.
   */
  static final int INTERFACE = 0;
  static final int ADMIN_STATUS = 1;
  static final int ACT_STATUS = 2;
  static final int ADMIN_DUPLEX = 3;
  static final int ACT_DUPLEX = 4;
  static final int ADMIN_SPEED = 5;
  static final int ACT_SPEED = 6;
  static final int PORT_FAST = 7;
  static final int PORT_NAME = 8;
  static final int FLOW_CONTROL = 9;
  static final int IEEE8021P = 10;
  static final int ADMIN_POWER = 11;
  static final int ACT_POWER = 12;
  static final int VDSL_PROFILE = 13;
  static final int VDSL_STATUS = 14;
  static final int VDSL_USTREAM = 15;
  static final int VDSL_DSTREAM = 16;
  static final int ACT_FLOW_CONTROL = 17;
  static final int TOTAL_COLUMNS = 17;

  /**
   * Port names in the order the CLI returned them; every per-port array from the CLI is read in
   * this same order, regardless of how the table rows are later sorted.
   */
  String interfaceNames[];
  int numOfPorts;

  Thread portConfigThread;
  // admin status, actual status
  String status[];
  String statusAct[];
  // admin duplex, actual duplex
  String duplex[];
  String duplexAct[];
  // admin speed, actual speed
  String speed[];
  String speedAct[];

  String portFast[];
  String portDescription[];

  // admin flow control, actual flow control
  String flowControl[];
  String flowControlAct[];

  String priority8021p[];

  // admin power, actual power
  String power[];
  String powerAct[];

  // VDSL lines parameters.
  String vdslProfile[];
  String vdslStatus[];
  String vdslUStream[];
  String vdslDStream[];

  public PortConfigTableModel(PortConfig_JDialog configDialog,
      CommonSwitch[] switches, String selection) {
    Object[] objectArray;
    String esn;

    this.configDialog = configDialog;
    this.switches = switches;
    this.selection = selection;

    // Stops at the first matching name, so with duplicate switch names the earliest one is used.
    for (int i = 0; i < switches.length; i++)
      if (switches[i].switchName.equals(selection)) {
        index = i;
        break;
      }
    if (switches[index].support802Dot1p())
      support802 = true;
    if (switches[index].supportTel())
      supportTel = true;
    if (switches[index].supportFlowControl())
      supportFlowControl = true;

    // Columns are added before any row so each added row is sized to the full column set.
    for (int i = 0; i < columnName.length; i++) {
      addColumn(columnName[i]);
    }

    esn = switches[index].esn;
    interfaceNames = switches[index].Cli.getPortName(esn);
    // With no ports, no rows are added and the loader thread is never started.
    if (interfaceNames == null)
      return;
    if (interfaceNames.length == 0)
      return;

    numOfPorts = interfaceNames.length;
    for (int i = 0; i < numOfPorts; i++) {
      // Only the interface cell is set; the loader thread fills the other cells later.
      objectArray = new Object[TOTAL_COLUMNS];
      objectArray[INTERFACE] = interfaceNames[i];
      addRow(objectArray);
    }

    // port data is fetched in the background
    portConfigThread = new Thread(this, "portConfig");
    portConfigThread.start();
  }

  /**
   * Forces the admin speed to "1000" for every name starting with "Gig" unless deviceType contains
   * "WS-C2950". adminSpeed must be at least as long as ifNames.
   */
  private void adjustAdminSpeeds(String[] ifNames, String[] adminSpeed) {
    // 2950 -> FastEther only
    for (int i = 0; i < ifNames.length; i++)
      if (ifNames[i].startsWith("Gig") &&
          switches[index].deviceType.indexOf("WS-C2950") == -1)
        adminSpeed[i] = "1000";
  }

  /**
   * For "Gig" ports the actual speed comes from the link state rather than the CLI value: exactly
   * "UP" gives "1000", anything else (including "up") gives "NA".
   */
  private void adjustPortSpeeds(String[] ifNames, String[] linkStatus,
      String[] operSpeed) {
    for (int i = 0; i < ifNames.length; i++) {
      if (ifNames[i].startsWith("Gig")) {
        operSpeed[i] = linkStatus[i].equals("UP") ? "1000" : "NA";
      }
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked Error so callers need no try block.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  /**
   * Fill the entire column with the given values.
   */
  private void fillColumn(Object[] values, int col) {
    // Values must have at least numOfPorts entries in interfaceNames order. Rows are found by
    // interface name on the event thread, so the rows may have been re-sorted.
    for (int row = 0; row < numOfPorts; row++) {
      setCell(values[row], interfaceNames[row], col);
    }
  }

  /**
   * Blocks the loader thread until the event thread has written the cell. The row is located by a
   * linear search on the INTERFACE column; if no row has that name, nothing is written.
   */
  private void setCell(final Object value, final String ifName, final int col) {
    Runnable r = new Runnable() {
      public void run() {
        for (int i = 0; i < getRowCount(); i++)
          if (ifName.equals(getValueAt(i, INTERFACE))) {
            setValueAt(value, i, col);
            return;
          }
      }
    };
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (InterruptedException e) {
      // Restores the interrupt flag and returns without the write; the caller's loop carries on
      // with the next cell.
      Thread.currentThread().interrupt();
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    }
  }

  /**
   * Fill column with the given values, starting at the first interface whose
   * name contains interfaceType; all other rows are set to "NA".
   */
  private void fillColumnForInterface(Object[] values, int col,
      java.lang.String interfaceType) {

    // Example: with six ports where rows 2 onward contain interfaceType and three values, rows 0
    // and 1 get "NA", rows 2 to 4 get the values, and row 5 gets "NA". If no name matches, every
    // row is "NA".
    int dataLength = values.length;
    int startRow = -1;
    int endRow;

    for (int i = 0; i < numOfPorts; i++) {
      if (interfaceNames[i].indexOf(interfaceType) != -1) {
        startRow = i;
        break;
      }
      else {
        setCell("NA", interfaceNames[i], col);
      }
    }

    if (startRow == -1)
      return;

    // Assumes values fit in the ports from startRow to the end.
    endRow = startRow + dataLength;
    for (int i = startRow, j = 0; i < endRow; i++, j++) {
      setCell(values[j], interfaceNames[i], col);
    }

    if (endRow < numOfPorts) {
      for (int i = endRow; i < numOfPorts; i++) {
        setCell("NA", interfaceNames[i], col);
      }
    }
  }

  /**
   * Keeps the text after the last comma, so "on,off" gives "off" and "a,b,c" gives "c"; a value
   * with no comma is used whole.
   */
  private String[] getActualFlowcontrol(String[] s) {
    String actualFlowControl[] = new String[s.length];
    int tempIndex = -1;
    for (int i = 0; i < s.length; i++) {
      if ((tempIndex = s[i].lastIndexOf(",")) != -1) {
        actualFlowControl[i] = s[i].substring(tempIndex + 1);
      }
      else {
        actualFlowControl[i] = s[i];
      }
    }
    return actualFlowControl;
  }

  /**
   * The counterpart of getActualFlowcontrol, keeping everything before the last comma: "on,off"
   * gives "on" and "a,b,c" gives "a,b".
   */
  private String[] getAdminFlowcontrol(String[] s) {
    String adminFlowControl[] = new String[s.length];
    int tempIndex = -1;
    for (int i = 0; i < s.length; i++) {
      if ((tempIndex = s[i].lastIndexOf(",")) != -1) {
        adminFlowControl[i] = s[i].substring(0, tempIndex);
      }
      else {
        adminFlowControl[i] = s[i];
      }
    }
    return adminFlowControl;
  }

  // The table uses this method to pick the renderer for a column;
  // empty cells are treated as strings.
  static Class _stringClass;

  /**
   * The class is taken from the cell in the current first row, so it may change after a sort. A
   * null cell yields String, whose Class object is looked up once and kept in _stringClass.
   */
  public Class getColumnClass(int col) {
    Vector vector = (Vector) dataVector.elementAt(0);
    if (vector.elementAt(col) == null) {
      return (_stringClass != null ? _stringClass
          : (_stringClass = loadClass("java.lang.String")));
    }
    else {
      return vector.elementAt(col).getClass();
    }
  }

  public String getColumnName(int col) {
    return columnName[col];
  }

  // no modification are allowed
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Runs on portConfigThread, since every setCell call waits on the event thread. Both tables stay
   * disabled with a waiting cursor until all columns are filled.
   */
  public void run() {
    String esn;

    configDialog.setWaitingCursor();
    configDialog.configTable.setEnabled(false);
    configDialog.actualTable.setEnabled(false);

    esn = switches[index].esn;

    portDescription = switches[index].Cli.getAllPortDescription(esn);
    fillColumn(portDescription, PORT_NAME);

    // Any status other than "checked" (in any case) is shown as "Disabled".
    status = switches[index].Cli.getAllPortStatus(esn);
    for (int i = 0; i < status.length; i++) {
      if (status[i].equalsIgnoreCase("checked")) {
        status[i] = "Enabled";
      }
      else {
        status[i] = "Disabled";
      }
    }
    fillColumn(status, ADMIN_STATUS);

    // VDSL rate columns are filled only on rows whose names contain LONG_REACH_ETHERNET; the other
    // rows get "NA".
    if (switches[index].supportVDSL()) {
      vdslUStream = switches[index].Cli.getAllVdslUsRates(esn);
      fillColumnForInterface(vdslUStream, VDSL_USTREAM, LONG_REACH_ETHERNET);

      vdslDStream = switches[index].Cli.getAllVdslDsRates(esn);
      fillColumnForInterface(vdslDStream, VDSL_DSTREAM, LONG_REACH_ETHERNET);
    }
    duplex = switches[index].Cli.getAllPortDuplex(esn);
    fillColumn(duplex, ADMIN_DUPLEX);

    speed = switches[index].Cli.getAllPortSpeed(esn);
    // Must run before fillColumn so the adjusted values are the ones shown.
    adjustAdminSpeeds(interfaceNames, speed);
    fillColumn(speed, ADMIN_SPEED);

    portFast = switches[index].Cli.getAllPortFastStatus(esn);
    for (int i = 0; i < portFast.length; i++) {
      if (portFast[i].equalsIgnoreCase("checked")) {
        portFast[i] = "Enabled";
      }
      else {
        portFast[i] = "Disabled";
      }
    }
    fillColumn(portFast, PORT_FAST);

    if (support802) {
      priority8021p = switches[index].Cli.getAllPort8021pPriority(esn);
      fillColumn(priority8021p, IEEE8021P);
    }
    if (supportFlowControl) {
      // Each returned entry holds the admin and actual values separated by the last comma; the
      // helper methods split it into the two columns.
      flowControl = switches[index].Cli.getAllPortFlowControl(esn);
      fillColumn(getAdminFlowcontrol(flowControl), FLOW_CONTROL);

      flowControlAct = getActualFlowcontrol(flowControl);
      fillColumn(flowControlAct, ACT_FLOW_CONTROL);
    }

    if (switches[index].supportTel()) {
      power = switches[index].Cli.getAllPortPower(esn);
      fillColumn(power, ADMIN_POWER);
    }
    if (switches[index].supportVDSL()) {
      vdslStatus = switches[index].Cli.getAllVdslLinkStates(esn);
      fillColumnForInterface(vdslStatus, VDSL_STATUS, LONG_REACH_ETHERNET);
    }
    // statusAct is fetched before the actual speeds because adjustPortSpeeds reads it as the link
    // state for the "Gig" ports.
    statusAct = switches[index].Cli.getAllPortStatusActual(esn);
    fillColumn(statusAct, ACT_STATUS);

    duplexAct = switches[index].Cli.getAllPortDuplexActual(esn);
    fillColumn(duplexAct, ACT_DUPLEX);

    speedAct = switches[index].Cli.getAllPortSpeedActual(esn);
    adjustPortSpeeds(interfaceNames, statusAct, speedAct);
    fillColumn(speedAct, ACT_SPEED);

    if (switches[index].supportTel()) {
      powerAct = switches[index].Cli.getAllPortPowerActual(esn);
      fillColumn(powerAct, ACT_POWER);
    }

    // Reached only if every CLI call returned an array; an exception ends the thread before the
    // tables are re-enabled.
    configDialog.setDefaultCursor();
    configDialog.configTable.setEnabled(true);
    configDialog.actualTable.setEnabled(true);
  } // run

  /**
   * Compares two row Vectors from dataVector on one column. Every cell in that column must be a
   * String or null.
   */
  class SorterComparator implements Comparator {
    private int colIndex, result = 0;
    private boolean isAsc;

    public SorterComparator(int colIndex, boolean isAsc) {
      this.colIndex = colIndex;
      this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
      Vector row1 = (Vector) o1;
      Vector row2 = (Vector) o2;
      // Cells in the sorted column are cast to String and compared; an empty cell counts as an
      // empty String.
      String s1 = row1.get(colIndex) == null ? "" : (String) row1.get(colIndex);
      String s2 = row2.get(colIndex) == null ? "" : (String) row2.get(colIndex);
      int pos1, pos2;

      // Each case sets result as for ascending order; the sign is flipped afterwards for
      // descending.
      switch (colIndex) {
        case INTERFACE:
          pos1 = s1.indexOf('/');
          pos2 = s2.indexOf('/');
          // Names with a slash are split at the first one: "Fa0/10" against "Fa0/2" has equal
          // prefixes, then 10 - 2 = 8, so "Fa0/2" comes first. If either side lacks a slash, plain
          // string order is used.
          if (pos1 != -1 && pos2 != -1) {
            result = s1.substring(0, pos1).compareTo(s2.substring(0, pos2));
            if (result == 0) {
              String a = s1.substring(pos1 + 1);
              String b = s2.substring(pos2 + 1);
              try {
                result = Integer.parseInt(a) - Integer.parseInt(b);
              }
              catch (NumberFormatException e) {
                result = a.compareTo(b);
              }
            }
          }
          else {
            result = s1.compareTo(s2);
          }
          break;
        case ADMIN_STATUS:
        case ACT_STATUS:
        case ADMIN_DUPLEX:
        case ACT_DUPLEX:
        case PORT_FAST:
        case PORT_NAME:
        {
          result = s1.compareTo(s2);
          break;
        }

        case FLOW_CONTROL:
        case VDSL_PROFILE:
        case VDSL_STATUS:
        case ACT_FLOW_CONTROL: {
          result = s1.compareTo(s2);
          break;
        }


        case IEEE8021P:
          result = s1.compareTo(s2);
          break;
        case ADMIN_POWER:
        case ACT_POWER:
          result = s1.compareTo(s2);
          break;
        // Both cells are parsed as Float so "100" sorts before "1000". If either cell fails to
        // parse, for example "NA" or an empty cell, both are compared as text instead.
        case ADMIN_SPEED:
        case ACT_SPEED:
        case VDSL_USTREAM:
        case VDSL_DSTREAM: {
          boolean number = false;
          Float item1 = null, item2 = null;
          try {
            item1 = new Float(s1);
            item2 = new Float(s2);
          }
          catch (NumberFormatException x) {
            number = true;
          }
          if (number) {
            result = s1.compareTo(s2);
          }
          else {
            result = item1.compareTo(item2);
          }
          break;
        }
        default:
          break;
      }

      if (!this.isAsc) {
        result = -result;
      }
      return result;
    }

  }

  /**
   * Sorts the model's row Vectors in place and then tells listeners every row may have changed.
   * The loader and the update methods find rows by name, so sorting while loading is allowed.
   */
  public void sortByModelIndex(int modelIndex, boolean isAscending) {
    Comparator lineComparator = new SorterComparator(modelIndex, isAscending);
    Collections.sort(getDataVector(), lineComparator);
    fireTableDataChanged();
  }

  /**
   * Each update method scans the rows for the interface name and changes only the first match; an
   * unknown name changes nothing. The INTERFACE cells are cast to String.
   */
  void updatePort8021p(String ifName, String value) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(value, i, IEEE8021P);
        return;
      }
    }
  }

  void updatePortDescription(String ifName, String value) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(value, i, PORT_NAME);
        return;
      }
    }
  }

  /**
   * Writes the admin and actual values together so the paired columns stay consistent for that
   * port.
   */
  void updatePortDuplex(String ifName, String admin, String act) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(admin, i, ADMIN_DUPLEX);
        setValueAt(act, i, ACT_DUPLEX);
        return;
      }
    }
  }

  void updatePortFast(String ifName, String value) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(value, i, PORT_FAST);
        return;
      }
    }
  }

  void updatePortFlowControl(String ifName, String value) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(value, i, FLOW_CONTROL);
        return;
      }
    }
  }

  void updatePortPower(String ifName, String admin, String act) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(admin, i, ADMIN_POWER);
        setValueAt(act, i, ACT_POWER);
        return;
      }
    }
  }

  void updatePortSpeed(String ifName, String admin, String act) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(admin, i, ADMIN_SPEED);
        setValueAt(act, i, ACT_SPEED);
        return;
      }
    }
  }

  void updatePortStatus(String ifName, String admin, String act) {
    int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      String tmpName = (String) getValueAt(i, INTERFACE);
      if (tmpName.equals(ifName)) {
        setValueAt(admin, i, ADMIN_STATUS);
        setValueAt(act, i, ACT_STATUS);
        return;
      }
    }
  }
}
