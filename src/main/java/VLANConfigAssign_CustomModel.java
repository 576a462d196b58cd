import javax.swing.table.DefaultTableModel;

				//Table1 in VLAN Configuration for router
public class VLANConfigAssign_CustomModel extends DefaultTableModel
{
	String[][] data;

	String[] columnNames = {"Interface", "Mode", "Assigned VLANs"};

	public VLANConfigAssign_CustomModel(CommonSwitch CS) {

		getDataFromDevice(CS);
	}

	//fills the table with the name, VLAN mode and VLAN membership of every interface
	public void getDataFromDevice(CommonSwitch CS) {

		// All three arrays are read by the same index. Mode and membership must therefore be at
		// least as long as the names array and list interfaces in the same order.
		String[] IfcsName = CS.Cli.getAllInterfacesName(CS.esn);

		String[] temp = new String[3];
		data = new String[IfcsName.length][3];

                String[] IfcsMode = CS.Cli.getAllVLANsMode(CS.esn);
                String[] IfcsMembership = CS.Cli.getAllVLANsMembership(CS.esn);

		for (int i = 0; i < IfcsName.length; i++) {

			data[i][0] = IfcsName[i];
                        data[i][1] = IfcsMode[i];
                        data[i][2] = IfcsMembership[i];
		}

		setDataVector(data, columnNames);
	}

	/**
	 * Read-only display.
	 */
	public boolean isCellEditable(int row, int column) {

		return false;
	}
}
