/*
 * Read-only three-column table of VTP VLAN entries for the switch whose name matches the
 * selection. Each fill runs the CLI query on a new background "vtp" thread and adds rows on the
 * event dispatch thread through invokeAndWait. vtpThread holds the newest worker. rebuildTable and
 * setSelection clear the rows and start a fresh worker, and a worker that has been superseded
 * drops its results.
 */
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public final class VtpVlanTableModel extends DefaultTableModel implements Runnable
{
	String [] vlanEntries;
	String [] columnName={"VLAN ID", "VLAN Name", "VLAN Status"};
	CommonSwitch []switches;
	String selection;
	int switchIndex;

	/**
	 * Volatile so the event dispatch thread sees the most recent worker written from another
	 * thread.
	 */
	volatile Thread vtpThread;

	public VtpVlanTableModel(CommonSwitch[] switches, String selection)
	{
		this.switches = switches;
		for(int i=0;i<columnName.length;i++) {
			addColumn(columnName[i]);
		}
		this.selection=selection;
		// If no switch name matches, switchIndex keeps its default of 0, and the first switch is
		// used.
		for(int i=0;i<switches.length;i++) {
			if(switches[i].switchName.equals(selection)) {
				switchIndex=i;
				break;
			}
		}
		vtpThread=new Thread(this, "vtp");
		vtpThread.start();
	}

	void BuildVlanTable()
	{
	}

	public String getColumnName(int column)
	{
		return columnName[column];
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public void rebuildTable()
	{
		// clear the table
		int rowCount=getRowCount();
		for(int i=0;i<rowCount;i++) {
			removeRow(0);
		}
		vtpThread=new Thread(this, "vtp");

		vtpThread.start();

		fireTableChanged(new TableModelEvent(this));
	}

	public void run()
	{
		// Captures this worker's thread so the event dispatch thread can later check whether it is
		// still the current one.
		final Thread self=Thread.currentThread();
		int index=switchIndex;
		String esn=switches[index].esn;

		final String [] entries=switches[index].Cli.getVtpVlanEntries(esn);

		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// If a later selection or rebuild replaced vtpThread while this query was
					// running, these stale entries are discarded.
					if(self!=vtpThread) {
						return;
					}
					vlanEntries=entries;
					// Only even-indexed entries become rows, and each needs at least three
					// space-separated tokens. For example, 6 entries give 3 rows.
					for(int i=0;i<vlanEntries.length;i+=2) {
						StringTokenizer st=new StringTokenizer(vlanEntries[i], " ");
						String [] cols={st.nextToken(), st.nextToken(), st.nextToken()};
						addRow(cols);
					}
				}
			});
		}
		catch(Exception e) {
		}
	}

	public void setSelection(String sel)
	{
		// Selecting the same name again does nothing.
		if(!selection.equals(sel)) {
			selection=sel;
			for(int i=0;i<switches.length;i++) {
				if(switches[i].switchName.equals(selection)) {
					switchIndex=i;
					break;
				}
			}
			// clear the table
			int rowCount=getRowCount();
			for(int i=0;i<rowCount;i++) {
				removeRow(0);
			}
			vtpThread=new Thread(this, "vtp");
	
			vtpThread.start();
	
			fireTableChanged(new TableModelEvent(this));
		}
	}
}
