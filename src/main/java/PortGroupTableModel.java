/*
 * Holds a port-group table for one switch: blank rows are created up front, and a background
 * thread fills them by asking the switch's Cli for each group's forwarding method and members. The
 * table has 6 rows when the device type contains a certain model string and 12 otherwise.
 * setSelection moves the model to another switch by rebuilding the rows and starting a new fetch.
 * The newest thread is kept in portGroupThread, and an older one stops writing once it sees it was
 * replaced.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class PortGroupTableModel extends DefaultTableModel implements Runnable {

	int index;
	CommonSwitch[] switches;
	String columnName[] = { "Group Number", "Members", "Forwarding Method"}; 
	String selection;
	int switchIndex;
	/**
	 * parseMemberString appends each parsed port here; nothing in this model clears it.
	 */
	Vector allocatedPort = new Vector();
	/**
	 * Stays -1 until the constructor sets the group count.
	 */
	int numberOfGroups = -1;
	final static int MAX_NUMBER_OF_GROUP = 12;
	/**
	 * The arrays are sized for the largest count, so a 6-group switch uses only the first six
	 * slots.
	 */
	String groupNumber[] = new String[MAX_NUMBER_OF_GROUP];
	String portGroupMember[] = new String[MAX_NUMBER_OF_GROUP];
	String portGroupDistribution[] = new String[MAX_NUMBER_OF_GROUP];
	/**
	 * volatile so the fetch thread and the event thread both see a replacement made by
	 * setSelection.
	 */
	volatile Thread portGroupThread;
	/**
	 * Set only by a fetch that finished while still current; setSelection clears it.
	 */
	boolean tableCreated = false;

	/**
	 * Finds the switch by name, leaving switchIndex 0 if none matches. Rows are added before the
	 * thread starts so its setValueAt calls have cells to write.
	 */
	public PortGroupTableModel(CommonSwitch[] switches,String resource){
		this.switches = switches;
		for(int i = 0; i < columnName.length; i++)
			addColumn(columnName[i]);
		selection = resource;
		for(int i = 0; i < switches.length; i++){
			if(switches[i].switchName.equals(selection)){
				switchIndex = i;
				break;
			}
		}
		if(switches[switchIndex].Cli.getDeviceType(switches[switchIndex].esn).indexOf("WS-C2950") != -1)
		    numberOfGroups = 6;
		else
		    numberOfGroups = MAX_NUMBER_OF_GROUP;
		for(int i = 0; i < numberOfGroups; i++){
			String group[] = new String[3];
			group[0] = group[1] = group[2] = "";
			addRow(group);
		}
		portGroupThread = new Thread(this,"portGroup");
		portGroupThread.start();
	}

	/**
	 * Appends with a comma unless the cell is empty, so "a" plus "b" gives "a,b".
	 */
	void addGroupMember(int index,String member){
		String members = (String) getValueAt(index, 1);
		String newString;
		if(members.equals(""))
		    newString = member;
		else
		    newString = new StringBuffer(String.valueOf(members)).append(",").append(member).toString();
		setValueAt(newString, index, 1);
	}

	public String getColumnName(int column){
		return columnName[column];
	}

	public boolean isCellEditable(int row,int column){
	    return false;
	}

	/**
	 * Splits on angle brackets and keeps every token except "option". A comma goes before a kept
	 * token only from the third token on, so "<option>p1<option>p2" (tokens option, p1, option,
	 * p2) gives "p1,p2".
	 */
	String parseMemberString(String member){
		String str = "";
		int count = 0;
		StringTokenizer st = new StringTokenizer(member, "<>");
		while(st.hasMoreTokens()){
			String nextToken = st.nextToken();
			if(! nextToken.equals("option")){
				if(count > 1)
				    str = new StringBuffer(String.valueOf(str)).append(",").toString();
				str = new StringBuffer(String.valueOf(str)).append(nextToken).toString();
				allocatedPort.addElement(nextToken);
			}
			count++;
		}
		return str;
	}

	/**
	 * Drops every exact match of member. Only kept tokens are counted, so no leading or doubled
	 * comma appears: "a,b,c" minus "b" gives "a,c".
	 */
	void removeGroupMember(int index, String member){
		String members = (String) getValueAt(index, 1);
		String newVal = "";
		int count = 0;
		StringTokenizer st = new StringTokenizer(members, ",");
		while(st.hasMoreElements()){
			String nextToken = (String)st.nextElement();
			if(! nextToken.equals(member)){
				if(count > 0)
				    newVal += ",";
				newVal += nextToken;
				count++;
			}
		}
		setValueAt(newVal, index, 1);
	}

	/**
	 * Each group's replies are written by the event thread, and only while this thread is still the
	 * model's current fetch.
	 */
	public void run(){
		// Comparing with this reference lets a fetch replaced by setSelection stop before its next
		// Cli call and skip any write still queued.
		final Thread self = Thread.currentThread();
		CommonSwitch sw = switches[switchIndex];
		String esn=sw.esn;
		// The group count is copied once, so a later setSelection cannot change this loop's bound.
		int groups = numberOfGroups;
		for(int i = 0; i < groups; i++){
			if(self != portGroupThread)
			    return;
			final int row = i;
			final String number = String.valueOf(i + 1);
			// Cli queries run on this background thread; only the table writes go to the event
			// thread.
			final String distribution = sw.Cli.getPortGroupDistribution(esn, number);
			final String member = sw.Cli.getPortGroupMember(esn, number);
			Runnable updataTable = new Runnable(){
				public void run(){
					if(self != portGroupThread)
					    return;
					index = row;
					groupNumber[index] = number;
					portGroupDistribution[index] = distribution;
					portGroupMember[index] = parseMemberString(member);
					setValueAt(groupNumber[index], index, 0);
					setValueAt(portGroupMember[index], index, 1);
					setValueAt(portGroupDistribution[index], index, 2);
				}
			};
			try {
			    // invokeAndWait finishes one group's write before the next query. Exceptions are
			    // ignored and the loop continues.
			    SwingUtilities.invokeAndWait(updataTable);
			}
			catch(Exception exception) { }
		}
		if(self == portGroupThread)
		    tableCreated = true;
	}

	void setPortGroupForwarding(int index, String type){
		setValueAt(type, index, 2);
	}

	/**
	 * Does nothing when the name is unchanged. Otherwise it rebuilds the rows for the new switch
	 * and replaces portGroupThread, so any older fetch stops at its next check.
	 */
	public void setSelection(String sel){
		if(! selection.equals(sel)){
			tableCreated = false;
			selection = sel;
			for(int i = 0; i < switches.length; i++){
				if(switches[i].switchName.equals(selection)){
					switchIndex = i;
					break;
				}
			}
			for(int i = numberOfGroups - 1; i < 0; i--)
				removeRow(i);
			// Empties the table before the new switch's rows are added.
			setNumRows(0);

			if(switches[switchIndex].Cli.getDeviceType(switches[switchIndex].esn).indexOf("WS-C2950") != -1)
			    numberOfGroups = 6;
			else
			    numberOfGroups = MAX_NUMBER_OF_GROUP;
			for(int i = 0; i < numberOfGroups; i++){
				String group[] = new String[3];
				group[0] = group[1] = group[2] = "";
				addRow(group);
			}
			if(portGroupThread.isAlive())
			    portGroupThread.interrupt();
			for(int i = 0; i < numberOfGroups; i++)
				for(int j = 0; j < 3; j++)
					setValueAt("", i, j);
			portGroupThread = new Thread(this,"portGroup");
			portGroupThread.start();
			// A full-table change event makes views reload both structure and data.
			fireTableChanged(new TableModelEvent(this));
		}
	}
}
