import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Creates the table model for the Admin Info Table.
 */
public class AdminInfoTableModel extends AbstractTableModel
    implements Runnable
{
    CommonSwitch[] switches;
    CommonSwitch theSwitch;
    String[][] data;
    String[] column = { "Host Name", "Device Type", "Serial Number", "IP " +
			"Address", "Software Version", "Sys Location", "Module 1",
			"Module 2"};
    String selection;
    Thread adminInfoThread;
    int currentIndex;
    String serialNumber;
    String softwareVersion;
    String sysLocation;

    /**
     * Constructs a AdminInfoTableModel object.
     *
     * @param	switches	an array of CommonSwitch objects
     */
    public AdminInfoTableModel(CommonSwitch[] switches)
    {
	this(switches, (CommonSwitch)null);
    }

    /**
     * Constructs a AdminInfoTableModel object.
     *
     * @param	switches	an array of CommonSwitch objects
     * @param	theSwitch	a CommonSwitch object
     */
    public AdminInfoTableModel(CommonSwitch[] switches, CommonSwitch theSwitch)
    {
	this.switches = switches;
	this.theSwitch = theSwitch;
	// data must exist before the thread starts, since run() writes into it.
	data = CreateAdminInfoTable();

	if (theSwitch == null)
	    selection = "All Devices";
	else
	    selection = theSwitch.switchName;

	// Rows start as empty strings and this thread fills them one device at a time while the table
	// is already shown.
	adminInfoThread = new Thread( this, "adminInfo" );
	adminInfoThread.start();
    }

    /**
     * Create the initial table.
     */
    String[][] CreateAdminInfoTable()
    {
	// Every cell starts as "" so the table never shows null. The fill below covers exactly eight
	// columns, matching column.
	data = new String[switches.length][column.length];

	for (int i = 0; i < switches.length; i++)
	{
	    data[i][0] = "";
	    data[i][1] = "";
	    data[i][2] = "";
	    data[i][3] = "";
	    data[i][4] = "";
	    data[i][5] = "";
	    data[i][6] = "";
	    data[i][7] = "";
	}

	return data;
    }

    /**
     * Returns the total number of columns in the table.
     *
     * @return	the number of columns
     */
    public int getColumnCount()
    {
	return column.length;
    }

    /**
     * Returns the name of the column at index col.
     *
     * @param	col	an int
     * @return	the name of the column at index col
     */
    public String getColumnName(int col)
    {
	return column[col];
    }

    /**
     * Returns the total number of rows for the current selection.
     *
     * @return	the total number of rows for the current selection
     */
    public int getRowCount()
    {
	// Any selection other than "All Devices" is one device's host name and shows one row.
	if (selection.equals("All Devices"))
	    return data.length;

	return 1;
    }

    /**
     * Returns the value for the cell at row and col.
     *
     * @param	row	an int
     * @param	col	an int
     * @return	the value of the cell
     */
    public Object getValueAt(int row, int col)
    {
	if (selection.equals("All Devices"))
	    return data[row][col];

	// A row is found by host name, which is filled only once run() reaches that device. Until
	// then, or with no match, the text "internal error" is shown. With duplicate names the first
	// row wins.
	for (int i = 0; i < data.length; i++)
	{
	    if (selection.equals((String)data[i][0]))
		return data[i][col];
	}

	return "internal error";
    }

    /**********************************************************/
    /****************** Runnable Interface ********************/
    /**********************************************************/

    /**
     * Runs adminInfoThread.
     */
    public void run()
    {
	for (int i = 0; i < switches.length; i++)
	{
	    final String esn = switches[i].esn;

	    // The device queries run on this thread and pass their results to the updater through
	    // fields. invokeAndWait blocks until the updater has copied them, so the next pass can't
	    // overwrite them first. getIpAddress runs inside the updater, on the event thread.
	    Runnable updater = new Runnable()
	    {
		public void run()
		{
		    data[currentIndex][0] = switches[currentIndex].switchName;
		    data[currentIndex][1] = switches[currentIndex].deviceType;
		    data[currentIndex][2] = serialNumber;
		    data[currentIndex][3] = switches[currentIndex].Cli.getIpAddress(switches[currentIndex].esn);
		    data[currentIndex][4] = softwareVersion;
		    data[currentIndex][5] = sysLocation;
		    data[currentIndex][6] = switches[currentIndex].Slot1Type;
		    data[currentIndex][7] = switches[currentIndex].Slot2Type;
		    fireTableChanged(new TableModelEvent(AdminInfoTableModel.this));
		}
	    };

	    currentIndex = i;
	    serialNumber = switches[i].Cli.getSerialNumber(switches[i].esn);
	    softwareVersion = switches[i].Cli.getSwVersion(switches[i].esn);
	    sysLocation = switches[i].Cli.getSysLocation(switches[i].esn);

	    // A failed or interrupted update leaves that row as it was, and the loop goes on.
	    try
	    {
		SwingUtilities.invokeAndWait(updater);
	    }
	    catch (InvocationTargetException e) {}
	    catch (InterruptedException e) {}
	}
    }

    /**
     * Sets the current selection.
     *
     * @param	theSelection	a String
     */
    public void setSelection(String theSelection)
    {
	// Events fire only on a real change, since the row count switches between all devices and one.
	if (!selection.equals(theSelection))
	{
	    selection = theSelection;
	    fireTableChanged(new TableModelEvent(this));
	}
    }
}
