/*
 * Base for the spanning-tree table models. Each subclass fills rowColData from the device, and
 * setColData writes each value both into rowColData and into the visible table. rowColData is
 * therefore the baseline that valuesDifferent compares user edits against. apply and
 * whatChangesOccurred walk the columns that row 0 reports as editable. Selection state arrives
 * through the four-argument gatherDataFromDevice, which then runs the subclass's one-argument
 * version.
 */
import java.util.Vector;

abstract class STP_CustomModel extends CM_CommonTableModel
{
	String selectedIDs[];
	boolean stpEnabled[];
	String vlanID = null;

	public STP_CustomModel( CommonIOSCLIs commonCLI, String[] title )
	{
		super( commonCLI, title );
	}
	/**
	 * Runs the subclass's gatherDataFromDevice with a null esn at once, before any subclass
	 * constructor body has run.
	 */
	public STP_CustomModel( CommonIOSCLIs commonCLI, String[] selectedIDs, boolean stpEnabled[], String vlanID, String[] title )
	{
		super( commonCLI, title );
		this.selectedIDs = selectedIDs;
		this.stpEnabled = stpEnabled;
		this.vlanID = vlanID;
		gatherDataFromDevice( null );
	}
	/**
	 * Returns false when there are no rows; otherwise passes each changed cell to recordChange
	 * with that row's name, so rowNames needs one entry per row.
	 */
	public boolean apply( String esn, String rowNames[] )
	{
		if( rowColData == null || rowColData.length == 0 )
			return false;
		boolean changesOccurred = false;
		for( int col = 0; col < rowColData[0].length; col++ )
		{
			if( isCellEditable( 0, col ) )
			{
				for( int row = 0; row < rowColData.length; row++ )
				{
					if( valuesDifferent( row, col ) )
					{
						recordChange( esn, rowNames[row], row, col );
						changesOccurred = true;
					}
				}
			}
		}
		return changesOccurred;
	}
	public boolean changesOccurred()
	{
		Vector changePlus = whatChangesOccurred();
		return ((Boolean)(changePlus.elementAt(0))).booleanValue();
	}
	/**
	 * Only a thread whose class name is exactly ControllableThread can stop collection; any other
	 * thread gets true.
	 */
	protected boolean continueCollection()
	{
		Thread t = Thread.currentThread();
		return t.getClass().getName().equals( "ControllableThread" ) ?
			!((ControllableThread)t).getInterrupted() : true;
	}
	public void gatherDataFromDevice( String esn, String[] selectedIDs, boolean stpEnabled[], String vlanID )
	{
		this.selectedIDs = selectedIDs;
		this.stpEnabled = stpEnabled;
		this.vlanID = vlanID;
		gatherDataFromDevice( esn );
	}
	public abstract void recordChange( String esn, String vlanID, int row, int col );
	protected void setBlankData()
	{
		for( int row = 0; row < rowColData.length; row++ )
			for( int col = 0; col < rowColData[0].length; col++ )
				rowColData[row][col] = "";
		setDataVector( rowColData, title );
	}
	protected void setColData( int col, Vector data )
	{
		for( int row = 0; row < data.size(); row++ )
		{
			rowColData[row][col] = data.elementAt(row);
			setValueAt( data.elementAt(row), row, col );
		}
	}
	protected void setColData( int col, String[] data )
	{
		for( int row = 0; row < data.length; row++ )
		{
			rowColData[row][col] = data[row];
			setValueAt( data[row], row, col );
		}
	}
	/**
	 * Element 0 is a Boolean, and a boolean[rows][cols] array follows only when a change was
	 * found. Both loops stop at the first changed cell, so the array marks only that cell.
	 */
	public Vector whatChangesOccurred()
	{
		Vector changeInfo = new Vector();

		if( rowColData == null )
		{
			changeInfo.addElement(new Boolean(false));
			return changeInfo;
		}

		int numRows = rowColData.length;
		int numCols = numRows > 0 ? rowColData[0].length : 0;
		if( numRows == 0 || numCols == 0 )
		{
			changeInfo.addElement(new Boolean(false));
			return changeInfo;
		}

		boolean changed[][] = new boolean[numRows][numCols];

		boolean changesOccurred = false;
		for( int col = 0; col < rowColData[0].length && !changesOccurred; col++ )
		{
			if( isCellEditable( 0, col ) )
			{
				for( int row = 0; row < rowColData.length && !changesOccurred; row++ )
				{
					if( valuesDifferent( row, col ) )
					{
						changed[row][col] = true;
						changesOccurred = true;
					}
					else
						changed[row][col] = false;
				}
			}
		}

		changeInfo.addElement(new Boolean(changesOccurred));
		if( changesOccurred )
			changeInfo.addElement(changed);

		return changeInfo;
	}
}
