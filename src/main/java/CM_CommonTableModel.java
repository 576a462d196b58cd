import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model with fixed column titles. rowColData holds a saved copy of the data to
 * compare against the shown cells. Subclasses fill it through gatherDataFromDevice.
 */
abstract class CM_CommonTableModel extends DefaultTableModel
  {
  Object[][] rowColData = null;
  String[] title = null;
  CommonIOSCLIs commonCLI=null;
  JTable table=null;
  boolean noDataPresent=false;

  public CM_CommonTableModel(CommonIOSCLIs commonCLI,String[] columnHeadings)
    {
    this.commonCLI=commonCLI;
    this.title=columnHeadings;
    setDefaultData();
    }
/**
* Returns the class of the value in the first row of the given column.
*/
  public Class getColumnClass(int col)
    {
    // Requires at least one row and a non-null value in row 0 of that column. After setDefaultData
    // there are no rows.
    return ((Vector)dataVector.elementAt(0)).elementAt(col).getClass();
    }

  public Object[][] getRowColData()
   {
   return rowColData;
   }

  public JTable getTable()
    {
    return(table);
    }

/**
* Returns false since no cell in the table is editable.
*/
  public boolean isCellEditable(int row, int col)
    {
    return false;
    }

  /**
  * Clears the saved data and resets the table to no rows with the column titles.
  */
  public void setDefaultData()
    {
    rowColData=null;
    setDataVector(new Vector(),DefaultTableModel.convertToVector(title));
    }

  public void setTable(JTable table)
    {
    this.table=table;
    }

  /**
  * This method compares the data in the current row and column, with the  correponding saved row and column information.
  */
  public boolean valuesDifferent(int row,int col)
    {
    // The cell value must be a String, and rowColData must be non-null and cover that row and
    // column.
    return !(((String)getValueAt(row, col)).equals(rowColData[row][col]));
    }

  public abstract void gatherDataFromDevice(String serialPort);
  }
