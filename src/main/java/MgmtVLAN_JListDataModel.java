import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * Helper class for list data model
 */
public class MgmtVLAN_JListDataModel extends AbstractListModel {
  /**
   * All the data starts from index 0
   */
  public java.util.Vector data;
  
  /**
   * data holds Integer objects. When it is filled only through insertValue, they stay ascending
   * with no duplicates.
   */
  public MgmtVLAN_JListDataModel() {
    data = new java.util.Vector();
  }
  
  /**
   * Returns true if value is present.
   */
  public boolean contains(int value) {
    for (int i=0; i<data.size(); i++) {
      if (((Integer)data.elementAt(i)).intValue() == value)
        return true;
    }
    return false;
  }
  
  /**
   * Delete value at index.
   */
  public synchronized void deleteValue(int index) {
    if ((index >= 0) && (index < data.size())) {
      data.removeElementAt(index);
      fireIntervalRemoved(this, index, index);
    }
  }
  
  /**
   * Delete value.
   */
  public synchronized void deleteValue(String value) {
    for (int i=0; i<data.size(); i++) {
      if (((Integer)data.elementAt(i)).toString().equalsIgnoreCase(value)) {
        data.removeElementAt(i);
        fireIntervalRemoved(this, i, i);
        break;
      }
    }
  }
  
  /**
   * Returns the value at index.
   */
  public Object getElementAt(int index) {
    if ((index >= 0) && (index < data.size())) {
      // Returns the decimal text, which is what the JList displays. Out-of-range indexes give
      // null.
      return ((Integer)data.elementAt(index)).toString();
    } else {
      return null;
    }
  }
  
  /**
   * Uses Binary Search Algorithm.
   * Returns the insertion index for value.
   */
  private int getIndex(int value) {
    int start = 0;
    int end = data.size()-1;
    int mid;
    
    // This is a lower-bound search that returns the first index whose value is >= value. Because
    // end starts at size-1, the result never passes the last index, so insertElement handles an
    // empty list and values above the last element before calling it. For example, [2,5,9] with 7
    // returns 2, so 7 goes before 9.
    while (start < end) {
      mid = (start+end) / 2;
      if (((Integer)data.elementAt(mid)).intValue() < value) {
        start = mid + 1;
      } else {
        end = mid;
      }
    }
    return start;
  }
  
  /**
   * Returns number of entries.
   */
  public synchronized int getSize() {
    return data.size();
  }
  
  /**
   * Returns the value at index.
   */
  public Integer getValueAt(int index) {
    if ((index >= 0) && (index < data.size())) {
      return (Integer)data.elementAt(index);
    } else {
      return null;
    }
  }
  
  /**
   * Insert value in sorted order.
   */
  private final synchronized void insertElement(int value) {
    if (data.size()==0) {
      data.addElement(new Integer(value));
      return;
    }
    
    if (((Integer)data.elementAt(0)).intValue() > value) {
      data.insertElementAt(new Integer(value), 0);
      return;
    }
    
    if (((Integer)data.elementAt(data.size()-1)).intValue() < value) {
      data.addElement(new Integer(value));
      return;
    }
    
    int index = getIndex(value);
    data.insertElementAt(new Integer(value), index);
  }
  
  /**
   * Insert value in sorted order if not already present.
   */
  public synchronized void insertValue(int value) {
    // contains scans linearly, so every insert costs O(n) even with the binary search.
    if (!contains(value)) {
      insertElement(value);
      int index = data.indexOf(new Integer(value));
      fireIntervalAdded(this, index, index);
    }
  }
  
  /**
   * Removes all.
   */
  public synchronized void removeAll() {
    int size = data.size();
    data.removeAllElements();
    if (size > 0) fireIntervalRemoved(this, 0, size - 1);
  }
  
  /**
   * Search for given VLAN id.
   */
  public int search(String value) {
    boolean found = false;
    int counter = 0, i = 0;
    
    if (value == null) return -1;
    value = value.trim();
    
    // A null value returns -1, while non-numeric text throws NumberFormatException.
    int intval = Integer.parseInt(value);
    
    for (i=0; i<data.size(); i++) {
      if (((Integer)data.elementAt(i)).intValue() == intval) {
        found = true;
        break;
      }
    }
    
    if (found) return i;
    return -1;
	}
}
