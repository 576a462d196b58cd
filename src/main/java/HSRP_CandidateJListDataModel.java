/*
 * Keeps a sorted vector of HSRP_JListData for a Swing list, showing each entry by its display
 * string and firing list events on each change. Display strings are unique ignoring case:
 * insertValue skips null and duplicates, and lookups by name find the first case-insensitive
 * match.
 */
import javax.swing.AbstractListModel;

public class HSRP_CandidateJListDataModel extends AbstractListModel {

	public SortedVector data;

	public HSRP_CandidateJListDataModel() {
		super();
		data = new SortedVector();
	}

	public boolean contains(String name) {
		for (int i=0; i < data.size(); ++i) {
			HSRP_JListData elem = (HSRP_JListData)data.elementAt(i);
			if (elem.getDisplayString().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	public synchronized void deleteValue(int index) {
		if (index >= 0 && index < data.size()) {
			data.removeElementAt(index);
			fireIntervalRemoved(this, index, index);
		}
	}

	public synchronized void deleteValue(String name) {
		for (int i=0; i < data.size(); ++i) {
			HSRP_JListData elem = (HSRP_JListData)data.elementAt(i);
			if (elem.getDisplayString().equalsIgnoreCase(name)) {
				data.removeElementAt(i);
				fireIntervalRemoved(this, i, i);
				break;
			}
		}
	}

	public Object getElementAt(int index) {
		if (index >= 0 && index < data.size())
			return ((HSRP_JListData)data.elementAt(index)).getDisplayString();
		else
			return null;
	}

	public synchronized int getSize() {
		return data.size();
	}

	public HSRP_JListData getValueAt(int index) {
		if (index >= 0 && index < data.size())
			return (HSRP_JListData) data.elementAt(index);
		else
			return null;
	}

	public synchronized void insertValue(HSRP_JListData data) {
		// don't insert if null or exists already
		if (data == null)
			return;
		if (this.contains(data.getDisplayString()) == false) {
			this.data.insertElement(data);
			// The sorted vector picks the insertion position, so the index for the event is looked
			// up afterwards.
			int index = this.data.indexOf(data);
			fireIntervalAdded(this, index, index);
		}
	}

	public synchronized void removeAll() {
		int size = data.size();
		data.removeAllElements();
		// No event is fired when the list was already empty, since an interval from 0 to -1 has no
		// rows.
		if (size > 0) fireIntervalRemoved(this, 0, size - 1);
	}

	/**
	 * Returns the index of the first case-insensitive match of name, or -1 for null or when
	 * nothing matches.
	 */
	public int search(String name) {

		// return index if found the element else return -1
		boolean found = false;
		int index = 0;
		if (name == null)
			return -1;

		for(index=0; index<data.size(); index++) {
			if(((HSRP_JListData)data.elementAt(index)).
				getDisplayString().equalsIgnoreCase(name)) {
				found = true;
				break;
			}
		}
		if(found)
			return index;
		return -1;
	}
}
