/*
 * List model for a JList that holds HSRP_JListData entries in a Vector. Entries are kept unique by
 * case-insensitive display string, and insertValue can keep them in descending HSRP priority
 * order. getElementAt adds a suffix by position: " (AC)" on the first entry when there are two or
 * more entries or the enable flag is set, otherwise " (CC)"; " (SC)" on the second; " (PC)" on all
 * later ones. Because suffixes depend on position, each insert or delete also fires a
 * contents-changed event over every row.
 */
import java.util.Vector;

import javax.swing.AbstractListModel;

public class HSRP_SelectedJListDataModel extends AbstractListModel {

	/**
	 * This flag changes only the first entry's suffix, and only while the list has exactly one
	 * entry.
	 */
	private boolean isHSRPEnabled = false;
	
	/**
	 * Changes made directly to this Vector fire no list events, so a JList showing the model is
	 * not told about them.
	 */
	public Vector data = new Vector();

	public HSRP_SelectedJListDataModel() {
		isHSRPEnabled = false;
	}

	public boolean contains(String findDisplayString) {
		for (int i = 0; i < data.size(); i++)
			if (((HSRP_JListData)data.elementAt(i)).getDisplayString().equalsIgnoreCase(findDisplayString))
				return true;

		return false;
	}

	public synchronized void deleteValue(int deletedIndex) {
		// An out-of-range index is ignored without an event.
		if (deletedIndex >= 0 && deletedIndex < data.size()) {
			data.removeElementAt(deletedIndex);
			fireIntervalRemoved(this, deletedIndex, deletedIndex);
			// the suffixes follow position, so the rows left may read differently
			if (data.size() > 0) fireContentsChanged(this, 0, data.size() - 1);
		}
	}

	public synchronized void deleteValue(String deletedDisplayString) {
		for (int i = 0; i < data.size(); i++) {
			if (((HSRP_JListData)data.elementAt(i)).getDisplayString().equalsIgnoreCase(deletedDisplayString)) {
				data.removeElementAt(i);
				fireIntervalRemoved(this, i, i);
				if (data.size() > 0) fireContentsChanged(this, 0, data.size() - 1);
				// Only the first case-insensitive match is removed.
				break;
			}
		}
	}

	public Object getElementAt(int index) {
		if (index >= 0 && index < data.size()) {
			HSRP_JListData jListData = (HSRP_JListData)data.elementAt(index);
			if (index == 0) {
				if (data.size() > 1) {
					// Example: for entries A, B and C, rows read "A (AC)", "B (SC)" and "C (PC)".
					// For a lone entry A with the flag false, the row reads "A (CC)".
					return new StringBuffer(String.valueOf(jListData.getDisplayString())).append(" (AC)").toString();
				}
				else if (isHSRPEnabled) {
					return new StringBuffer(String.valueOf(jListData.getDisplayString())).append(" (AC)").toString();
				}
				else {
					return new StringBuffer(String.valueOf(jListData.getDisplayString())).append(" (CC)").toString();
				}
			}
			else if (index == 1) {
				return new StringBuffer(String.valueOf(jListData.getDisplayString())).append(" (SC)").toString();
			}
			else {
				return new StringBuffer(String.valueOf(jListData.getDisplayString())).append(" (PC)").toString();
			}
		}
		else
			return null;
	}

	public boolean getHSRPEnable() {
		return isHSRPEnabled;
	}

	public synchronized int getSize() {
		return data.size();
	}

	public HSRP_JListData getValueAt(int index) {
		if (index >= 0 && index < data.size())
			return (HSRP_JListData)data.elementAt(index);
		else
			return null;
	}

	// Appends the value, or keeps the list ordered by descending HSRP priority when sorted is set
	public synchronized void insertValue(HSRP_JListData insertedValue, boolean sorted) {
		// A null value, or one whose display string is already present in any case, is ignored.
		if (insertedValue == null) return;

		if (!contains(insertedValue.getDisplayString())) {
			if (sorted) {
				if (data.size() == 0)
					data.addElement(insertedValue);
				else if (((HSRP_JListData)data.elementAt(0)).getHSRPPriority() < insertedValue.getHSRPPriority()) {
					data.insertElementAt(insertedValue, 0);
				}
				else if (((HSRP_JListData)data.elementAt(data.size() - 1)).getHSRPPriority() > insertedValue.getHSRPPriority()) {
					data.addElement(insertedValue);
				}
				else {
					// binary search
					int start = 0;
					int end = data.size() - 1;
					// The search finds the first index whose priority is not greater than the new
					// one, so the new value goes ahead of equal priorities. Example: for
					// priorities 100, 90, 90, 50, inserting 90 narrows end to 1, then start to 1,
					// and inserts at index 1.
					while (start < end) {
						int mid = (start + end) / 2;
						if (((HSRP_JListData)data.elementAt(mid)).getHSRPPriority() > insertedValue.getHSRPPriority())
							start = mid + 1;
						else
							end = mid;
					}
					
					// start = end
					data.insertElementAt(insertedValue, start);
					
				}
			}
			else
				data.addElement(insertedValue);
			// indexOf reads back where the value landed, so the added-interval event names the
			// right row.
			int index = data.indexOf(insertedValue);
			fireIntervalAdded(this, index, index);
			// the suffixes follow position, so the other rows may read differently too
			fireContentsChanged(this, 0, data.size() - 1);
		}
	}

	// Remove all elements
	public synchronized void removeAll() {
		// The size is captured before clearing so the removal event covers the old rows; an empty
		// model fires nothing.
		int size = data.size();
		data.removeAllElements();
		if (size > 0) fireIntervalRemoved(this, 0, size - 1);
	}

	// Search for a display string
	public int search(String findDisplayString) {
		boolean found = false;
		int i = 0;

		// Unlike contains, a null search string returns -1.
		if (findDisplayString == null) return -1;

		for (i = 0; i < data.size(); i++) {
			if (((HSRP_JListData)data.elementAt(i)).getDisplayString().equalsIgnoreCase(findDisplayString)) {
				found = true;
				break;
			}
		}

		return (found)? i : -1;
	}
	
	public void setHSRPEnable(boolean bCancel) {
		isHSRPEnabled = bCancel;
	}

}
