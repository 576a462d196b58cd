	/**
	 * Editable table of root bridge options for the selected VLANs. Columns 1 to 5 are filled from
	 * getVLANBridgeInfo with the keys protocol through forward-time. recordChange first copies the
	 * edited cell into rowColData so that it no longer counts as changed. It then sends the value
	 * with the matching set call for columns 2 to 5; columns 0 and 1 reach the default branch,
	 * which only prints a message.
	 */
	public class STP_RootOptionsModel extends STP_CustomModel
	{
		public STP_RootOptionsModel( CommonIOSCLIs commonCLI )
		{
			super( commonCLI, new String[] { "VLAN ID", "Protocol", "Priority", "Max Age", "Hello Time", "Forward Delay" } );
		}
		public void gatherDataFromDevice( String esn )
		{
			noDataPresent = false;
			rowColData = null;
			setDefaultData();
			if( selectedIDs != null && selectedIDs[0] != null )
			{
				rowColData = new Object[ selectedIDs.length ][6];
				setBlankData();
				setColData( 0, selectedIDs );
				String keys[] = new String[] { "protocol", "priority", "max-age",
					"hello-time", "forward-time" };
				for( int col = 0; col < keys.length && continueCollection(); col++ )
					if( continueCollection() )
						setColData( col + 1, commonCLI.getVLANBridgeInfo( esn, keys[col], selectedIDs ) );
			}
		}
		public void recordChange( String esn, String vlanID, int row, int col )
		{
			String data = (String)getValueAt( row, col );
			rowColData[row][col] = data;
			switch( col )
			{
			case 2:
				commonCLI.setVLANPriority( esn, vlanID, data );
				break;
			case 3:
				commonCLI.setVLANMaxAge( esn, vlanID, data );
				break;
			case 4:
				commonCLI.setVLANHelloTime( esn, vlanID, data );
				break;
			case 5:
				commonCLI.setVLANForwardDelay( esn, vlanID, data );
				break;
			default:
				System.out.println( "Error on Root Parameters Pane.  Can not record a change to col:" + col );
				break;
			}
		}
	}
