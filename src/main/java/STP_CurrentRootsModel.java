	/**
	 * Read-only table of the current root bridge for each selected VLAN. Column 0 gets the IDs,
	 * and columns 1 to 7 get the result of getVLANRootInfo for each key in turn, so "address"
	 * fills MAC Address and "port" fills Port. Because no cell is editable and valuesDifferent
	 * returns false, apply never records a change.
	 */
	public class STP_CurrentRootsModel extends STP_CustomModel
	{
		public STP_CurrentRootsModel( CommonIOSCLIs commonCLI )
		{
			super( commonCLI, new String[] { "VLAN ID", "MAC Address", "Priority", "Max Age", "Hello Time", "Forward Delay", "Path Cost", "Port" } );
		}
		public void gatherDataFromDevice( String esn )
		{
			noDataPresent = false;
			rowColData = null;
			setDefaultData();
			if( selectedIDs != null && selectedIDs[0] != null )
			{
				rowColData = new Object[ selectedIDs.length ][8];
				setBlankData();
				setColData( 0, selectedIDs );

				String keys[] = new String[] { "address", "priority",
					"max-age", "hello-time", "forward-time",
					"cost", "port" };
				for( int col = 0; col < keys.length && continueCollection(); col++ )
					if( continueCollection() )
						setColData( col + 1, commonCLI.getVLANRootInfo(
							esn, keys[col], selectedIDs ) );
			}
		}
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
		public void recordChange( String esn, String vlanID, int row, int col )
		{
			// No code here. Use the method below to see which columns changed.
		}
		public boolean valuesDifferent( int row, int col )
		{
			return false;
		}
	}
