	/**
	 * Two-column table that pairs each selected VLAN ID with "Enabled" or "Disabled", taken from
	 * stpEnabled at the same index, so stpEnabled must be at least as long as selectedIDs. With no
	 * selection it shows the default data. recordChange acts only on column 1: it reads the cell
	 * as a Boolean, sends it with setSpanningTreeEnabled and stores it as the new baseline.
	 */
	public class STP_StatusModel extends STP_CustomModel
	{
		public STP_StatusModel( CommonIOSCLIs commonCLI )
		{
			super( commonCLI, new String[] { "VLAN ID", "Spanning-Tree Status" } );
		}
		public void gatherDataFromDevice( String esn )
		{
			noDataPresent = false;
			rowColData = null;
			int numVLANs = 0;

			if( selectedIDs != null && selectedIDs[0] != null )
			{
				numVLANs = selectedIDs.length;
				rowColData = new Object[ numVLANs ][2];
				for( int row = 0; row < numVLANs && continueCollection(); row++ )
				{
					rowColData[row][0] = selectedIDs[row];
					if( stpEnabled[row] )
						rowColData[row][1] = "Enabled";
					else
						rowColData[row][1] = "Disabled";
				}
			}
			if( rowColData == null )
				setDefaultData();
			else
				setDataVector( rowColData, title );
		}

		public void recordChange( String esn, String vlanID, int row, int col )
		{
			if( col == 1 )
			{
				Boolean setting = (Boolean)getValueAt( row, col );
				commonCLI.setSpanningTreeEnabled( esn, vlanID, setting );
				rowColData[row][col] = setting;
			}
			else
				System.out.println( "Error on Status Protocol Pane.  "+
					"Can not record a change to col:" + col );
		}
		public boolean valuesDifferent( int row, int col )
		{
			return !(((Boolean)getValueAt( row, col )).equals(rowColData[row][col]));
		}
	}
