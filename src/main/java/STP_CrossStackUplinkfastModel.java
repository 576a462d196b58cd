import java.util.StringTokenizer;

/**
* Table model for the STP CrossStack UplinkFast feature.
*
*/

public class STP_CrossStackUplinkfastModel extends STP_CustomModel
{
/**
 * Stack members. gatherDataFromDevice picks the one whose esn matches.
 */
CommonSwitch[] switches = null;
/**
* STP_CrossStackUplinkfastModel Constructor.
* It sets the column headers and returns the model created.
* Note: No data is obtained at this step. Data is obtained when gatherDataFromDevice(esn) is called.
*
* @param commonCLI - commandline to be used to send CLI commands to the device
* @param switches - the stack details to be used to get Gigabit ethernet ports with GBIC as connector type
*/
public STP_CrossStackUplinkfastModel( CommonIOSCLIs commonCLI, CommonSwitch[] switches )
{
	super( commonCLI, new String[] { "Port", "Connector Type", "Status" } );
	this.switches = switches;
}

/**
 * Builds one row per GBIC port on the matched switch, or the default table for switches that are
 * not stackable or have no razor port.
 */
public void gatherDataFromDevice( String esn )
{
	rowColData = null;

	// Get the stack details- Needs the esn of the active device
	int deviceNum = 0;

	// Linear search that stops at the first matching esn. With a null esn, deviceNum stays 0 and
	// the first switch is used.
	if( esn != null ) {	
		for(deviceNum=0;(deviceNum<switches.length) && !switches[deviceNum].esn.equals(esn);deviceNum++);
	}
	
	//Checks the device type
	//If it is non-stackable or has no razor port then shows default table
	String verString = commonCLI.getSwVersion( esn ).toUpperCase();		

	// The version string is upper-cased, so "WC" and "XW" match in any case. Only versions
	// containing one of these are treated as stackable.
	if( verString.indexOf("WC") != -1 || verString.indexOf("XW") != -1 ) {
		// Stackable switch
		if( deviceNum >= switches.length || !switches[deviceNum].razorPort ) {
			//No razor port, show default
			setDefaultData();
			return;
		}
		// else, continue 
	}
	else 
	{
		//Non-stackable, show default
		setDefaultData();
		return;
	}

	String stpCrossStackUplinkEnabledPort = commonCLI.getSTPCrossStackUplinkEnabledPort(esn);
	
	String gigPorts = "";		
	String gigPortConnectors = "";		

	//From the stack details, find the Gigabit ports with GBIC as connector types
	int count = 0;
	// Slots are scanned 0, 1, 2, so rows follow that order. substring(3) drops the first three
	// characters of the port name, e.g. "xyz1/2" becomes "GigabitEthernet1/2".
	for( count = 0; count < switches[deviceNum].slot0PortNumbers; count++)
	{
		 if( switches[deviceNum].slot0Ports[count].GBICType.startsWith("GBIC") ) 
		 {
		 	gigPorts += " " + "GigabitEthernet" + switches[deviceNum].slot0Ports[count].getName().substring(3);
		 	gigPortConnectors += " " + switches[deviceNum].slot0Ports[count].GBICType;
		 }
	} 
	
	for( count = 0; count < switches[deviceNum].slot1PortNumbers; count++)
	{
 	 	if( switches[deviceNum].slot1Ports[count].GBICType.startsWith("GBIC") )
 	 	{
		 	gigPorts += " " + "GigabitEthernet" + switches[deviceNum].slot1Ports[count].getName().substring(3);
		 	gigPortConnectors += " " + switches[deviceNum].slot1Ports[count].GBICType;
 	 	} 	 	
	} 	
	 	
	for( count = 0; count < switches[deviceNum].slot2PortNumbers; count++)
	{
		 if( switches[deviceNum].slot2Ports[count].GBICType.startsWith("GBIC") )
		 {
		 	gigPorts += " " + "GigabitEthernet" + switches[deviceNum].slot2Ports[count].getName().substring(3);
		 	gigPortConnectors += " " + switches[deviceNum].slot2Ports[count].GBICType;
		 }
	}

	// Now that we have them, add the port numbers and types to the table.
		
	StringTokenizer st = new StringTokenizer( gigPorts);
	StringTokenizer stConnector = new StringTokenizer( gigPortConnectors);	
	//one row per GBIC port
	rowColData = new Object[st.countTokens()][3];
	int port = 0;

	while (st.hasMoreTokens())
	{
		rowColData[port][0] = st.nextToken();

		rowColData[port][1] = stConnector.nextToken();

		//Mark the port that has CrossStack UplinkFast enabled
		if (stpCrossStackUplinkEnabledPort != null && 
			((String) rowColData[port][0]).equalsIgnoreCase(stpCrossStackUplinkEnabledPort))
		{
			rowColData[port][2] = "Enabled";
		}
		else
		{
			rowColData[port][2] = "Disabled";		
		}
		
		port++;

	}
	// rowColData was just allocated, so a switch with no GBIC ports gets an empty table rather
	// than the default data.
	if( rowColData == null )
		setDefaultData();
	else
		setDataVector( rowColData, title );
}

public void recordChange( String esn, String vlanID, int row, int col )
{
	// No code here. Use the method below to see which columns changed.
}

public boolean valuesDifferent( int row, int col )
{
	return !(getValueAt( row, col ).equals(rowColData[row][col]));
}

}
