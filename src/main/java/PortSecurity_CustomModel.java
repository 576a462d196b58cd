import java.awt.Cursor;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * This class is a custom table model that extends the AbstractTableModel.
 *
 */
public class PortSecurity_CustomModel extends AbstractTableModel implements Runnable {

	/**
	 * In Object Oriented terms, this class "is a" AbstractTableModel. Thus, any of the
	 * methods available in the AbstractTableModel class can also be used in this class.
	 * The methods that must be defined by the minimum implementation of the
	 * AbstractTableModel are:
	 *    getColumnCount()
	 *    getRowCount()
	 *    getValueAt(int row, int column)
	 *
	 * In this example, I added a couple of more methods to that list to represent the
	 * functionality of this class. Those methods are:
	 *    getData()
     *    getColumnName(int column) 
	 *    getDataFromDevice()
	 */

	String[][] data = null;
	/**
	 * There are seven names, matching the seven columns of each data row and the seven columns the
	 * dialog sizes.
	 */
	String[] columnNames =  {"Interface",
							       "Security",
							       "Trap",
							       "Shutdown",
                           "Secure Address Count",
                           "Maximum Secure Address Count",
                           "Security Reject Count"
	};
	CommonSwitch[] switchMembers;
	CommonSwitch selectedSwitch;

	Thread portSecurityThread;
	String[] interfaceNames = null;
	PortSecurity_JDialog ps_JDialog;
  
   	PortSecurity_CustomModel() {
		initializeData();
	}

	/**
	 * This constructs the table and causes it to get the data that is to be displayed.
	 */
	public PortSecurity_CustomModel(PortSecurity_JDialog ps_JDialog, CommonSwitch cs, String switchName) {
		this.ps_JDialog = ps_JDialog;
		initializeData();
		getData(cs);
	}

	/**
	 * This method is the safe way to get the number of columns in the data.
	 */
	public int getColumnCount() {
	
		return columnNames.length;
	
	}

	/**
	 * This method is the safe way to get the name of a column.
	 */
	public String getColumnName(int columnIndex) {
	
		return columnNames[columnIndex];
		
	}

	/**
	 * This method is the safe way to perform the initialization necessary to
	 * start the retrieval of data from a new device.
	 */
	public void getData(CommonSwitch cs) {

		// Each call starts a separate fetch thread, and run() reads selectedSwitch.
		selectedSwitch = cs;

		// Here, we create a new task. This will cause the table to go out and
		// get the data from the device selected.
		portSecurityThread = new Thread(this, "portSecurity");
		portSecurityThread.start();
	
	}

	/**
	 * This method does the actual work of getting the data from the device.
	 */
	public void getDataFromDevice(CommonSwitch cs) {

		String[] portSecurityStatus = null;
		
		// The array is sized only when none exists. Otherwise the current row count and
		// interfaceNames are reused as they are.
		if(data == null)
		{
			interfaceNames = cs.Cli.getAllInterfacesName(cs.esn);
			data = new String[interfaceNames.length][7];
		}

		// Each status array is read by interface position, so each must hold at least
		// interfaceNames.length entries or the loop throws ArrayIndexOutOfBoundsException.
		portSecurityStatus = cs.Cli.getAllPortSecurityStatus(cs.esn);
		String[] portSecurityTrapStatus = cs.Cli.getAllPortSecurityTrapStatus(cs.esn);;
		String[] portSecurityShutdownStatus =cs.Cli.getAllPortSecurityShutdownStatus(cs.esn);;
		String[] portSecurityCurSecCnt = cs.Cli.getAllPortSecurityCurSecCnt(cs.esn);;
		String[] portSecurityMaxSecCnt = cs.Cli.getAllPortSecurityMaxSecCnt(cs.esn);;
		String[] portSecuritySecRejCnt = cs.Cli.getAllPortSecuritySecRejCnt(cs.esn);;

		final String[][] newData = new String[interfaceNames.length][7];
		for(int cx=0; cx < interfaceNames.length; cx ++)
		{
			newData[cx][0] = interfaceNames[cx];
			newData[cx][1] = portSecurityStatus[cx];
			newData[cx][2] = portSecurityTrapStatus[cx];
			newData[cx][3] = portSecurityShutdownStatus[cx];
			newData[cx][4] = portSecurityCurSecCnt[cx];
			newData[cx][5] = portSecurityMaxSecCnt[cx];
			newData[cx][6] = portSecuritySecRejCnt[cx];
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				data = newData;

				// This ends the wait cursor the dialog set when the fetch began.
				ps_JDialog.setCursor( new Cursor(Cursor.DEFAULT_CURSOR ));

				// The dialog declares isCompleted volatile, so other threads see this write made on the
				// event thread.
				ps_JDialog.isCompleted = true;

				// This signals to the JTable that it needs to redraw itself since the data
				// has been modified.
				fireTableDataChanged();
			}
		});

	}

	/**
	 * This is 11 before the first fetch, then the device's interface count.
	 */
	public int getRowCount() {

		if(data != null)
		{
			return data.length;
		}
		else
		{
			return 0;
		}
	}

	public Object getValueAt(int row, int col) {

                  
		if( ( data == null )  || (row < 0 || row >= data.length ) || ( data[row] == null ) )
		{
			return null;
		}
		else
		{
			return data[row][col];
		}

	}
	
	public void setValueAt(Object value, int rowIndex, int columnIndex) {

		if( ( data != null )  && ( data[rowIndex] != null ) && (rowIndex >= 0 && rowIndex <= data.length ) )
			data[rowIndex][columnIndex] = (String) value;

	}
	

	/**
	 * This method is used to do intializations necessary to correctly set up and
	 * initialize the data array.
	 */
	void initializeData() {

		if(data == null)
		{
			data = new String[11][7];
		}

		// This fills an 11 x 7 grid with empty strings, so the table shows 11 blank rows until the
		// device answers.
		for(int rx=0; rx < 11; rx++)
		{
			for(int cx=0; cx < 7; cx++)
			{
				data[rx][cx] = "";		
			}
		}
	}


	/**
	 * This method is called the control the operation of the thread.
	 * It is called when the portSecurityThread is started; it sizes the
	 * data[][] array to the interfaces of the selected device and then
	 * fills it with the data received from the device.
	 */
	public void run() {
		
		// Each fetch gets a new array sized to the device's interface count, so rows from an
		// earlier device never remain. Because data is not null, the sizing branch in
		// getDataFromDevice is skipped.
		interfaceNames = selectedSwitch.Cli.getAllInterfacesName(selectedSwitch.esn);

		getDataFromDevice(selectedSwitch);

	}

	/**
	 * The table is read-only. Changes go through the Modify dialog instead.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {

              return false;

	}
}
