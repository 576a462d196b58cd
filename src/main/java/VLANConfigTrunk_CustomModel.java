/*
 * Read-only table of trunk interfaces, derived from an already-filled interface-assignment model
 * rather than queried fresh. For each interface whose mode contains "Trunk" but not "ATM", it
 * copies the name and mode and asks the CLI for the allowed VLAN list. Devices other than WS-C2950
 * also get a pruning-eligibility column. The device type picks the three- or four-column layout.
 */
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class VLANConfigTrunk_CustomModel extends DefaultTableModel
{
	VLANConfigAssign_CustomModel assign_TableModel;
	StringTokenizer st;
	String[][] data;

	String[] columnNames = null;

	String[] columnNames1 = {"Interface", "VLAN Mode", "Allowed VLAN List"};
	String[] columnNames2 = {"Interface", "VLAN Mode", "Allowed VLAN List", "VLAN Pruning Eligibility List"};

	public VLANConfigTrunk_CustomModel(CommonSwitch CS, JTable ITmp) {
		if (CS.Cli.getDeviceType(CS.esn).indexOf("WS-C2950") != -1)
			columnNames = columnNames1;
		else
			columnNames = columnNames2;

		// ITmp's model must be a VLANConfigAssign_CustomModel, or this throws ClassCastException.
		// Its data array is read directly, so that table must be filled first.
		assign_TableModel = (VLANConfigAssign_CustomModel)ITmp.getModel();
		getDataFromDevice(CS);
	}

	//fills the table with the trunk interfaces taken from the assignment table
	public void getDataFromDevice(CommonSwitch CS)
	{
		int leng = 0;
		int ifset = 0;
		int ImfactorStr = 0;
		int ImfactorNum = 0;

		// The column set is chosen again on every refresh, so it follows the device type reported
		// at that moment.
		if (CS.Cli.getDeviceType(CS.esn).indexOf("WS-C2950") != -1)
			columnNames = columnNames1;
		else
			columnNames = columnNames2;

		// First pass counts the matching rows to size the array. The second pass applies the same
		// test, so count never exceeds leng.
		for (int i = 0; i < assign_TableModel.data.length; i++) {
			if (assign_TableModel.data[i][1].indexOf("Trunk") != -1 && assign_TableModel.data[i][1].indexOf("ATM") == -1)
			{
				leng++;
			}
		}
		data = new String[leng][columnNames.length];
		int count = 0;
		for (int j = 0; j < assign_TableModel.data.length; j++) {
			if (assign_TableModel.data[j][1].indexOf("Trunk") != -1 && assign_TableModel.data[j][1].indexOf("ATM") == -1) {
				data[count][0] = assign_TableModel.data[j][0];
				// A name with a slash must be a prefix, one digit, "/", and an integer. For example,
				// "FastEthernet0/12" gives tmpString "FastEthernet", ImfactorStr 0 and ImfactorNum
				// 12. Anything after the slash that is not an integer throws
				// NumberFormatException.
				ifset = data[count][0].indexOf("/");
				data[count][1] = assign_TableModel.data[j][1];
				// Interfaces without a slash make no CLI calls and leave columns 2 and 3 null.
				if (ifset != -1) {
				String tmpString = new String(data[count][0].substring(0, ifset - 1));
				ImfactorStr = new Integer(new String(data[count][0].substring(ifset - 1, ifset))).intValue();
				ImfactorNum = new Integer(new String(data[count][0].substring(ifset + 1))).intValue();
	                        data[count][2] = CS.Cli.getTrunkAllowedVLAN(CS.esn, tmpString, ImfactorStr, ImfactorNum);
                        	// Index 3 is written only under the four-column layout, matching the
                        	// column choice made above.
                        	if (CS.Cli.getDeviceType(CS.esn).indexOf("WS-C2950") ==-1) {
				    data[count][3] = CS.Cli.getTrunkPruningList(CS.esn, tmpString, ImfactorStr, ImfactorNum);
				}
				}

				count++;
			}
		}
		setDataVector(data, columnNames);
	}

	public boolean isCellEditable(int row, int column) {

		return false;
	}
}
