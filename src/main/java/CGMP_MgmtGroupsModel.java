/**
 * A table model listing the switch's CGMP management groups as rows of VLAN ID, MAC address and
 * interface, fetched through commonCLI. A null fetch falls back to setDefaultData. Remove sends
 * removeCGMPGroup for each selected row, using its VLAN and MAC columns, and both remove paths
 * then refetch the table.
 */
public class CGMP_MgmtGroupsModel extends CGMP_CustomModel
{ 
	public CGMP_MgmtGroupsModel( CommonIOSCLIs cli, String switchID )
	{
		super( cli, new String[]{ "VLAN ID", "MAC Address", "Interface" }, switchID );
	}

	public void gatherDataFromDevice( String switchID )
	{
		noDataPresent     = false;
		rowColData = commonCLI.getCGMPManagementGroups( switchID );
		if( rowColData == null )
		{
			setDefaultData();
		}
		else
		{
			setDataVector( rowColData, title );
		}
	}

	public void remove( String switchID, int[] rows ) 
	{
		// column 0 is the VLAN ID, column 1 the MAC address
		for( int i = 0; i < rows.length; i++ )
		{
			int row = rows[ i ];			
			commonCLI.removeCGMPGroup( switchID,  (String) rowColData[ row ][ 0 ], (String) rowColData[ row ][ 1 ] );
		}
		gatherDataFromDevice( switchID );
	}
	
	public void removeAll( String switchID ) 
	{
		commonCLI.removeCGMPGroupAll( switchID );
		gatherDataFromDevice( switchID );
	}
}
