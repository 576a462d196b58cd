/*
 * Builds a read-only two-column table of receiving port and forward-to port for one MAC address
 * and VLAN, from two per-interface flag-string maps fetched through commonCLI. For each interface,
 * gatherInterfaceForwardingInfo splits the other interfaces on the same VLAN into the available
 * and forwardTo fields. getReceivedForwardToArray reads forwardTo right after each of those calls
 * and emits one row per forwarding pair. setForwardingMap swaps in a new forwarding map and
 * rebuilds the rows without fetching the VLAN map again.
 */
import java.util.Vector;

class AddrMgmt_StaticForwardTableModel extends CM_CommonTableModel
{
  String []l2Interfaces = null;
  String []forwardingMap = null;
  String []sharedVLANMap = null;
  Vector available = null;
  Vector forwardTo = null;
  String switchID = null;
  String macAddress = null;
  String vlanID = null;

  public AddrMgmt_StaticForwardTableModel(StaticForward_JDialog parent, CommonIOSCLIs commonCLI, String switchID, String macAddress, String vlanID)
  {
    super( commonCLI, new String[] {"Received on Port", "Forward To Ports"} );
    this.switchID = switchID;
    this.macAddress = macAddress;
    this.vlanID = vlanID;
    // The dialog's parent must be an AddrMgmt_JDialog or this cast throws; row i of both maps
    // describes l2Interfaces[i].
    l2Interfaces = ((AddrMgmt_JDialog)parent.parent).getInterfaces();
    gatherDataFromDevice(switchID);
  }

  public void gatherDataFromDevice(String switchID)
  {
    noDataPresent = false;
    forwardingMap = commonCLI.getForwardingMap(switchID,macAddress);
    sharedVLANMap = commonCLI.getSharedVLANMap(switchID,vlanID);
    rowColData = getReceivedForwardToArray();
    if(rowColData == null)
      setDefaultData();
    else
      setDataVector(rowColData,title);
  }

  protected void gatherInterfaceForwardingInfo(int receiveInterface)
  {
    int otherInterface = 0;

    available = new Vector();
    forwardTo = new Vector();

    //Does this interface forward to any other interface on the same VLAN?
    for(otherInterface = 0; otherInterface < l2Interfaces.length; otherInterface++)
      if((otherInterface != receiveInterface) && interfacesOnSameVLAN(receiveInterface,otherInterface))
      {
        // Interfaces on the same VLAN are split into the two lists; interfaces on other VLANs land
        // in neither.
        if(!interfaceAForwardingToB(receiveInterface,otherInterface))
          available.addElement(l2Interfaces[otherInterface]);
        else
         forwardTo.addElement(l2Interfaces[otherInterface]);
      }
  }

  public String[] getForwardingMap()
  {
    return forwardingMap;
  }

  public String[] getInterfaces()
  {
    return l2Interfaces;
  }

  public String getMACAddress()
  {
    return macAddress;
  }

  public String[][] getReceivedForwardToArray()
  {
    Vector vector = new Vector();
    String[] data = null;
    String[][] array = null;

    for(int index1 = 0; index1 < l2Interfaces.length; index1++)
    {
      gatherInterfaceForwardingInfo(index1);
      if(forwardTo != null)
      {
        for(int index2 = 0; index2 < forwardTo.size(); index2++)
        {
          data = new String[2];
          data[0] = l2Interfaces[index1];
          data[1] = (String)forwardTo.elementAt(index2);
          vector.addElement(data);
        }
      }
    }
    // With no forwarding pairs, each interface gets one row with an empty forward-to cell, so the
    // table is never empty while interfaces exist.
    if(vector.size() == 0)
    {
      for(int index1 = 0; index1 < l2Interfaces.length; index1++)
      {
        data = new String[2];
        data[0] = l2Interfaces[index1];
        data[1] = "";
        vector.addElement(data);
      }
    }
    array = new String[vector.size()][2];
    for(int index3 = 0; index3 < vector.size(); index3++)
      array[index3] = (String[])vector.elementAt(index3);
    return array;
  }

  public int getSelectedInterface(int row)
  {
    return getSelectedInterface((String)rowColData[row][0]);
  }

  public int getSelectedInterface(String selectedInterfaceStr)
  {
    for(int index = 0; index < l2Interfaces.length; index++)
    {
      if(selectedInterfaceStr.equals(l2Interfaces[index]))
	return index;
    }
    // An unknown name maps to 0, the same result as the first interface.
    return 0;
  }

  public String[] getSharedVLANMap()
  {
    return sharedVLANMap;
  }

  public String getVLANID()
  {
    return vlanID;
  }

  public boolean interfaceAForwardingToB(int interfaceA,int interfaceB)
  {
    char asciiValue = '0';

    // Flags are offset by one: the flag for interface B is character B+1, so each row string must
    // be at least l2Interfaces.length+1 long; e.g. A=0, B=2 reads character 3 of row 0.
    asciiValue = forwardingMap[interfaceA].charAt(interfaceB+1);
    if(asciiValue == '1')
      return true;
    return false;
  }

  public boolean interfacesOnSameVLAN(int receiveInterface,int otherInterface)
  {
    char asciiValue = '0';

    // Unlike the forwarding map, the VLAN map has no offset: character otherInterface is the flag.
    asciiValue = sharedVLANMap[receiveInterface].charAt(otherInterface);
    if(asciiValue == '1')
      return true;
    return false;
  }

  public boolean isCellEditable(int row,int col)
  {
    return false;
  }

  public void setForwardingMap(String[] array)
  {
    forwardingMap = array;
    rowColData = getReceivedForwardToArray();
    if(rowColData == null)
        setDefaultData();
    else
          setDataVector(rowColData,title);
  }
}
