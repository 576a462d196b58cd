/*
 * Read-only table of VLAN ID, name and status. The CLI query used depends on enterpriseEdition.
 * Each line is split on spaces, lines are kept while their first token is below 1002, and the
 * array is then trimmed to the rows filled.
 */
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.table.DefaultTableModel;

public class VLANConfigDisplay_CustomModel extends DefaultTableModel
{
	StringTokenizer st;
	String[][] data;
	String[] columnNames = {"VLAN ID", "VLAN Name", "VLAN Status"};

	public VLANConfigDisplay_CustomModel(CommonSwitch CS) {
		getDataFromDevice(CS);
	}

	//fills the table with ID, name and status of every VLAN below 1002
	public void getDataFromDevice(CommonSwitch CS)
	{		
		String[] temp = null;
		if(CS.enterpriseEdition)
			temp = CS.Cli.getAllVLANsIdNameStatus(CS.esn);
		else
			temp = CS.Cli.getVlanIDNameStatus(CS.esn);

		// Pre-sizes the array by dropping lines that contain 1002 to 1005 anywhere. For example,
		// 10 lines with 4 matches give 6 rows.
		int x = 0;
		for (int i = 0; i < temp.length; i++) {
			if(temp[i].indexOf("1002") != -1||temp[i].indexOf("1003") != -1|| temp[i].indexOf("1004") != -1 ||temp[i].indexOf("1005") != -1)
				x++;
		}
		data = new String[temp.length - x][3];
		int index = 0;
		for (int i = 0; i < temp.length; i++) {
			st = new StringTokenizer(temp[i], " ");

			String firstToken=st.nextToken();
			// Parsing stops at the first ID of 1002 or more, so any later lines are skipped. A
			// first token that is not an integer throws NumberFormatException.
			if(new Integer(firstToken).intValue()<1002) {
				data[index][0] = firstToken;
				data[index][1] = st.nextToken();
				data[index++][2] = st.nextToken();
			}
			else break;
		}

		// Shrinks the array to exactly the index rows that were filled.
		data = Arrays.copyOf(data, index);
		setDataVector(data, columnNames);
	}

	public boolean isCellEditable(int row, int column) {

		return false;
	}
}
