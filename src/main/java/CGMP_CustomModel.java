/**
 * Read-only table model whose rows are loaded from the given device.
 */
abstract class CGMP_CustomModel extends CM_CommonTableModel {

    public CGMP_CustomModel(CommonIOSCLIs clis, String[] columnNames, String device) {
	super(clis, columnNames);
	// The rows are loaded during construction, after the superclass has the column names.
	gatherDataFromDevice(device);
    }

    /**
     * Every cell is read-only.
     */
    public boolean isCellEditable(int row, int column) {
	return false;
    }

    public abstract void remove(String device, int[] selectedRows);

    public abstract void removeAll(String device);

} // class CGMP_CustomModel
