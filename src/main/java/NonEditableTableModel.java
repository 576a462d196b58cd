/*
 * Table model whose cells are all read-only, keeping DefaultTableModel's storage.
 */
import javax.swing.table.DefaultTableModel;

public class NonEditableTableModel extends DefaultTableModel {

         public boolean isCellEditable(int row, int column){
                return false;
         }

}
