/**
 * A table model listing the switch's CGMP router ports as rows of VLAN ID, MAC address, expiry
 * seconds and interface, fetched through commonCLI. A null fetch calls setDefaultData first.
 * Remove sends removeCGMPRouter with each selected row's VLAN and MAC columns, and both remove
 * paths refetch the rows afterwards.
 */
public class CGMP_RouterPortsModel extends CGMP_CustomModel
{ 
	public CGMP_RouterPortsModel( CommonIOSCLIs cli, String switchID )
	{
		super( cli, new String[]{ "VLAN ID", "MAC Address", "Expire(Sec)", "Interface" }, switchID );
	}

	public void gatherDataFromDevice( String switchID )
	{
		noDataPresent     = false;
		rowColData = commonCLI.getCGMPRouterPorts( switchID );
		if( rowColData == null )
		{
			setDefaultData();
		}
		setDataVector( rowColData, title );
	}

	public void remove( String switchID, int[] rows ) 
	{
		// column 0 is the VLAN ID, column 1 the MAC address
		for( int i = 0; i < rows.length; i++ )
		{
			int row = rows[ i ];
			commonCLI.removeCGMPRouter( switchID, (String) rowColData[ row ][ 0 ], (String) rowColData[ row ][ 1 ] );
		}
		gatherDataFromDevice( switchID );
	}

	public void removeAll( String switchID ) 
	{
		commonCLI.removeCGMPRouterAll( switchID );
		gatherDataFromDevice( switchID );
	}
	
}
