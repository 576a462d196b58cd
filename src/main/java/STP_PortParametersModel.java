/*
 * Builds the per-port spanning-tree table for the VLAN in vlanID. The membership list fetched
 * first sets which rows exist, and every later per-port list is filtered by the same membership
 * indexes so each column lines up with the member ports. Port Fast (column 3) is compared as a
 * Boolean and the other columns as Strings.
 */
import java.util.Vector;

	public class STP_PortParametersModel extends STP_CustomModel
	{
		int vlanSelection = 0;
		public STP_PortParametersModel( CommonIOSCLIs commonCLI )
		{
			super( commonCLI, new String[] { "Port", "State",
				"Root Cost", "Port Fast", "Path Cost", "Priority" } );
		}
		public void gatherDataFromDevice( String esn )
		{
			noDataPresent = false;
			rowColData = null;

			// Needs selected IDs and a vlanID; without them rowColData stays null.
			if( !( selectedIDs != null && selectedIDs[0] != null &&
				vlanID != null ) )
				return;

			String[] membership = null;
			Vector membershipVector = null;

			if( continueCollection() )
			{
				membership = commonCLI.getVLANPortInfo( esn, "membership", vlanID );
				membershipVector = getValidRows( membership, membership );
			}
			// Null here means collection stopped before membership was read.
			if( membershipVector == null )
				return;
			if( membershipVector.size() == 0 )
				setDefaultData();
			else
			{
				rowColData = new Object[membershipVector.size()][6];
				setBlankData();
				for( int col = 0; col < 6 && continueCollection(); col++ )
				{
					switch( col )
					{
						case 0:
							setColData( col, membershipVector );
							break;
						case 1:
							membershipVector = getValidRows( membership, commonCLI.getVLANPortInfo( esn, "state", vlanID ) );
							setColData( col, membershipVector );
							break;
						case 2:
							membershipVector = getValidRows( membership, commonCLI.getVLANPortInfo( esn, "rootcost", vlanID ) );
							setColData( col, membershipVector );
							break;
						case 3:
							// Port Fast is fetched for the whole device, not per VLAN, but is
							// filtered by the same membership indexes.
							membershipVector = getValidRows( membership, commonCLI.getVLANPortFast( esn ) );
							setColData( col, membershipVector );
							break;
						case 4:
							membershipVector = getValidRows( membership, commonCLI.getVLANPortInfo( esn, "cost", vlanID ) );
							setColData( col, membershipVector );
							break;
						case 5:
							membershipVector = getValidRows( membership, commonCLI.getVLANPortInfo( esn, "port-priority", vlanID ) );
							setColData( col, membershipVector );
							break;
					}
				}
			}
		}
		/**
		 * Keeps otherStrings[s] wherever mStrings[s] is not blank, so otherStrings must be at
		 * least as long as mStrings. For example, membership {"Fa0/1", " ", "Fa0/3"} with state
		 * {"fwd", "", "blk"} gives {"fwd", "blk"}.
		 */
		private Vector getValidRows( String[] mStrings, String[] otherStrings )
		{
			Vector result = new Vector();

			for( int s = 0; s < mStrings.length; s++ )
					if( mStrings[s].trim().compareTo("") != 0 )
						result.addElement( otherStrings[s] );

			return result;
		}
		public void recordChange( String esn, String vlanID, int row, int col )
		{
			// No code here. Use the method below to see which columns changed.
		}
		public void setVLANSelection( int vlanSelection )
		{
			this.vlanSelection = vlanSelection;
		}
		public boolean valuesDifferent( int row, int col )
		{
			if( col == 3 )
				return !(((Boolean)getValueAt( row, col )).equals(rowColData[row][col]));
			else
				return !(((String)getValueAt( row, col )).equals(rowColData[row][col]));
		}
	}
