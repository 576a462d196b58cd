import java.util.Vector;

public class SortedVector extends Vector {

SortedVector ()
{
	super();
}
SortedVector (int initialSize)
{
	super(initialSize);
}
SortedVector (int initialSize, int dirSize)
{
	super(initialSize, dirSize);
}

/**
 * Uses binary search algorithm to find the index in this vector
 * that the element should go.
 * @param obj Any object that is comparable
 */

public int getIndex (Comparable obj)
{
  // Returns the first index whose element is not less than obj, so an equal element goes in before
  // the existing ones. For example, in [1,3,5], 3 yields 1. An empty vector yields 0.
  int min = 0;
  int max = size()-1;

  while( min < max ) {
    int mid = (min + max )/2;
    Comparable midObj = (Comparable)elementAt(mid);
    if( midObj.compare(obj) < 0 )
      min = mid + 1;
    else
      max = mid;
  }

  return min;
}


/**
 * Inserts singular objects into a sorted vector.
 */
public final synchronized void insertElement(Comparable obj) {
	if (size() == 0)
	{
		addElement(obj);
	}
	else if ( ((Comparable)elementAt(0)).compare(obj) > 0 )
		insertElementAt(obj, 0);
	else if ( ((Comparable)elementAt(size()-1)).compare(obj) < 0 )
		addElement(obj);
	else
		insertElementAt(obj, getIndex(obj));
}

}
