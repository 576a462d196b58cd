/*
 * Shows the ports of one switch, picked from a combo box, in two tabs that share one
 * PortConfigTableModel: a settings view and a runtime view, each showing a different set of model
 * columns. Choosing another switch rebuilds the whole tabbed panel and both tables. Changing tabs
 * swaps the bottom button panel. Selecting rows in the settings table enables Modify and Describe,
 * which open modal dialogs on those rows. A header click sorts the shared model through
 * ColumnListener, which keeps the sort column and direction in this dialog's fields.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The dialog is its own listener for buttons, the combo, table selection and tab changes, and each
 * handler tells events apart by their source.
 */
public class PortConfig_JDialog extends JDialog implements ActionListener, ItemListener, ListSelectionListener, ChangeListener{

	/**
	 * Set by the first addNotify, so the insets are added to the size only once.
	 */
	boolean frameSizeAdjusted = false;
	/**
	 * While true, setCursor shows the wait cursor whatever cursor is asked for. setWaitingCursor
	 * sets it and setDefaultCursor clears it.
	 */
	boolean isBlocked = false;
	/**
	 * Sort state shared with ColumnListener. It starts at column 0 ascending, so a first click on
	 * column 0 toggles straight to descending.
	 */
	boolean isAsc=true;
	int sortingModelIndex=0;
	JPanel deviceList_JPanel;
	JComboBox devices_JCombo;
	JScrollPane tableScrollPane;
	/**
	 * The tab pane now in the CENTER region, kept so itemStateChanged can remove it before adding
	 * the rebuilt one.
	 */
	Component statusPanel;
	JPanel configButtonsPane = null;
	JPanel viewOnlyButtonsPane = null;
	/**
	 * The button panel now in SOUTH. switchButtonsPane compares against it to decide whether a
	 * swap is needed.
	 */
	JPanel currentButtonsPane = null;
	JButton configOK_JButton;
	JButton viewOK_JButton;
	JButton modify_JButton;
	JButton configHelp_JButton;
	JButton viewHelp_JButton;
	JButton portMapping_JButton;
	JApplet theApplet;
	CommonSwitch switches[], theSwitch;
	/**
	 * Index into switches of the shown switch. The column choices and the Modify dialog both read
	 * switches[switchIndex].
	 */
	int switchIndex;
    JTabbedPane tabPane;
    JTable configTable, actualTable;
    PortConfigTableModel portConfigTableModel;
    JLabel hostName_JLabel = new JLabel("Host Name:");
    JLabel hostName;
    private static final String CONFIG_STATUS_TAB = "Configuration Settings";
    private static final String ACTUAL_STATUS_TAB = "Runtime Status";
    /**
     * These match the order in which createStatusPanel adds the tabs. stateChanged treats index 1
     * as the runtime tab.
     */
    public static final int CONFIG_STATUS_INDEX = 0;
    public static final int ACTUAL_STATUS_INDEX = 1;
	/**
	 * Together with isRowSelected, this decides updateActionButtonsStates: Modify and Describe are
	 * enabled only on the settings tab with at least one row selected.
	 */
	private boolean isActionTab = true;
	
	private boolean isRowSelected = false;
    
	/**
	 * With no chief switch, the first switch whose memberType is CC or AC is used, otherwise
	 * switches[0], so the array must not be empty. Listeners are registered last, so selecting the
	 * initial combo item triggers no itemStateChanged.
	 */
	public PortConfig_JDialog(Frame frame, JApplet applet, CommonSwitch lcs[], CommonSwitch chiefSwitch){
		super(frame);
		theApplet = applet;
		switches = lcs;
		theSwitch = chiefSwitch;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		 if(chiefSwitch == null){
		        theSwitch = switches[0];
		        for(int i = 0; i < switches.length; i++){
		            if(switches[i].memberType.equals("CC") || switches[i].memberType.equals("AC")){
		            	theSwitch = switches[i];
		                break;
		            }
		        }
		    }
		    switchIndex = 0;
		    for(int i = 0; i < switches.length; i++){
		        if(switches[i] == theSwitch){
		            switchIndex = i;
		            break;
		        }
		    }
		setTitle("Port Configuration");
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(600, 400);
		setVisible(false);
		deviceList_JPanel = new JPanel();
		deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		getContentPane().add("North", deviceList_JPanel);
		deviceList_JPanel.setBounds(0, 0, 513, 62);
		deviceList_JPanel.add(hostName_JLabel);
		devices_JCombo = new JComboBox();
		deviceList_JPanel.add(devices_JCombo);
		devices_JCombo.setBounds(191, 25, 130, 27);
			// When the applet class is named DeviceManager, a fixed host-name label replaces the
			// combo. The combo is still filled because createStatusPanel reads its selected item.
			if(theApplet.getClass().getName().equalsIgnoreCase("DeviceManager"))
		    {
			hostName = new JLabel("");
			hostName.setText(switches[switchIndex].switchName);
		    deviceList_JPanel.add(hostName);
		    devices_JCombo.setVisible(false);
		    deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
		    }
		else
		    {
		deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));
		    }
		for(int i = 0; i < switches.length; i++) {
		    devices_JCombo.addItem(switches[i].switchName);
		}

		devices_JCombo.setSelectedItem(switches[switchIndex].switchName);
		statusPanel = createStatusPanel(switches, (String) devices_JCombo.getSelectedItem());
		getContentPane().add(statusPanel, BorderLayout.CENTER);

		configButtonsPane = new JPanel();
		viewOnlyButtonsPane = new JPanel();
		configOK_JButton = new JButton("OK");
		viewOK_JButton = new JButton("OK");
		modify_JButton = new JButton("Modify ...");
		modify_JButton.setEnabled(false);
		configHelp_JButton = new JButton("Help");
		viewHelp_JButton  = new JButton("Help");
		portMapping_JButton = new JButton("Describe ...");
		portMapping_JButton.setEnabled(false);
		configButtonsPane.add(configOK_JButton);
		configButtonsPane.add(modify_JButton);
		configButtonsPane.add(portMapping_JButton);
		configButtonsPane.add(configHelp_JButton);
		// A new panel opens on the settings tab, so its buttons start in SOUTH. The view-only
		// panel waits for switchButtonsPane.
		currentButtonsPane = configButtonsPane;
		getContentPane().add(configButtonsPane, BorderLayout.SOUTH);
		viewOnlyButtonsPane.add(viewOK_JButton);
		viewOnlyButtonsPane.add(viewHelp_JButton);
		
		devices_JCombo.addItemListener(this);
		modify_JButton.addActionListener(this);
		portMapping_JButton.addActionListener(this);
		configOK_JButton.addActionListener(this);
		viewOK_JButton.addActionListener(this);
		configHelp_JButton.addActionListener(this);
		viewHelp_JButton.addActionListener(this);
	}
	
	public PortConfig_JDialog(JApplet applet, CommonSwitch lcs[]) {
		this(null, applet, lcs, null);
	}
	
	public PortConfig_JDialog(JApplet applet, CommonSwitch lcs[], CommonSwitch chiefSwitch) {
		this(null, applet, lcs, chiefSwitch);
	}
	
	public void actionPerformed(ActionEvent event){
		Object object = event.getSource();
		if(object == configOK_JButton || object == viewOK_JButton)
			clickOK();
		else if (object == configHelp_JButton || object == viewHelp_JButton)
			clickHelp();
		else if(object == modify_JButton)
			clickModify();
		else if(object == portMapping_JButton)
		    clickPortMapping();
	}
	
	/**
	 * The size is read before super.addNotify and then grown by the insets, so the constructor's
	 * 600 by 400 becomes the content area. For example, left and right insets of 4 and top and
	 * bottom insets of 30 and 4 give 608 by 434.
	 */
	public void addNotify(){
		Dimension dialogSize  = getSize();
		super.addNotify();
		if(frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + dialogSize.width, insets.top + insets.bottom + dialogSize.height);
	}
	
	void clickHelp() {
		HelpDialog.Factory.showHelp(theApplet, "portwin");
	}
	
	/**
	 * Pairs each selected row with the current switch, takes the port from model column 0, and
	 * opens the group dialog modally. View rows serve directly as model rows because sorting
	 * reorders the model itself.
	 */
	void clickModify() {
		int selectedRows[] = configTable.getSelectedRows();
		try {
			Vector selectedSwitches = new Vector();
			Vector selectedPorts        = new Vector();
			for(int i = 0; i < selectedRows.length; i++) {
				selectedSwitches.addElement(switches[switchIndex]);
				selectedPorts.addElement(portConfigTableModel.getValueAt(selectedRows[i], 0));
				}
						
			PortConfigGroup_JDialog portConfigGroupDialog = new PortConfigGroup_JDialog(theApplet, this, selectedSwitches, selectedPorts);
			ModalDialog.show(this, portConfigGroupDialog, null);
		}
		catch(Exception modifyButtonException){
			JOptionPane.showMessageDialog(this, "Unable to open the port modification dialog.", "Port Configuration", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	void clickOK() {dispose();}
	
	/**
	 * Opens the describe dialog modally with the selected row indices and all switches. Any
	 * exception is shown in an error box.
	 */
	private void clickPortMapping() {
	    int rows[] = configTable.getSelectedRows();
	    try {
	    	
	        PortMappingBasic_JDialog tm=new PortMappingBasic_JDialog(theApplet, switches, this, rows);
			ModalDialog.show(this, tm, null);
	    }
	    catch(Exception e) {
	        JOptionPane.showMessageDialog(this, "Unable to open the port description dialog.", "Port Configuration", JOptionPane.ERROR_MESSAGE);
	    }
	}
	
	/**
	 * Both tables share one model, but automatic column creation is off and columns are added by
	 * model index, so each table shows only its own columns in this order. The settings table
	 * shows 0, 8, 1, 3, 5, 7 and the runtime table shows 0, 8, 2, 4, 6. Extra columns appear only
	 * where the switch reports support.
	 */
	private void createConfigurationTables(CommonSwitch lcss[],String name){
		configTable = new JTable();
		actualTable = new JTable();
		portConfigTableModel = new PortConfigTableModel(this, lcss, name);
		configTable.setAutoCreateColumnsFromModel(false);
		actualTable.setAutoCreateColumnsFromModel(false);
		configTable.setModel(portConfigTableModel);
		// Only the settings table reports selection, since only its rows drive Modify and
		// Describe.
		configTable.getSelectionModel().addListSelectionListener(this);
		actualTable.setModel(portConfigTableModel);
		configTable.addColumn(new TableColumn(0));
		configTable.addColumn(new TableColumn(8));
		configTable.addColumn(new TableColumn(1));
			if(lcss[switchIndex].supportVDSL())
 		{
			configTable.addColumn(new TableColumn(15));
			configTable.addColumn(new TableColumn(16));
		}
        configTable.addColumn(new TableColumn(3));
		configTable.addColumn(new TableColumn(5));
		configTable.addColumn(new TableColumn(7));
			if (lcss[switchIndex].support802Dot1p())
		configTable.addColumn(new TableColumn(10));
			if(lcss[switchIndex].supportFlowControl())
		configTable.addColumn(new TableColumn(9));
		if(lcss[switchIndex].supportTel())
		    configTable.addColumn(new TableColumn(11));
		actualTable.addColumn(new TableColumn(0));
		actualTable.addColumn(new TableColumn(8));
		if(lcss[switchIndex].supportVDSL())
     	{
		actualTable.addColumn(new TableColumn(14));
     	}
     		actualTable.addColumn(new TableColumn(2));
		actualTable.addColumn(new TableColumn(4));
		actualTable.addColumn(new TableColumn(6));
			if(lcss[switchIndex].supportFlowControl())
		actualTable.addColumn(new TableColumn(17));
		if(lcss[switchIndex].supportTel()) {
		    actualTable.addColumn(new TableColumn(12));
		}
		configTable.getTableHeader().addMouseListener(new ColumnListener(this,configTable));
		actualTable.getTableHeader().addMouseListener(new ColumnListener(this,actualTable));
	}
	
	private Component createStatusPanel(CommonSwitch lcss[],String name){
		// Flags are reset before building because a rebuilt panel starts on the settings tab with
		// nothing selected.
		resetButtonsStates();
		
		tabPane = new JTabbedPane();
		createConfigurationTables(lcss, name);
		tabPane.addTab(CONFIG_STATUS_TAB, new JScrollPane(configTable));
		tabPane.addTab(ACTUAL_STATUS_TAB, new JScrollPane(actualTable));
		// The listener is added after both tabs, so adding them does not call stateChanged.
		tabPane.addChangeListener(this);
		return tabPane;
	}
	
	public JTable getPortConfigTable(){ return configTable; }
	
	public PortConfigTableModel getPortConfigTableModel(){ return portConfigTableModel; }
	
	/**
	 * Finds the chosen switch by name, using 0 if none matches. The deselect event and the select
	 * event both arrive here; the second finds switchIndex already updated and returns. Putting
	 * the combo back after a down switch re-enters this method, which returns at the same-index
	 * check.
	 */
	public void itemStateChanged(ItemEvent event) {
		Object object = event.getSource();
		if(object == devices_JCombo) {
			String objectStr = (String)((JComboBox) object).getSelectedItem();
			int tempIndex = 0;
			for(int i = 0; i < switches.length; i++) {
				if(switches[i].switchName.equals(objectStr)){
					tempIndex = i;
					break;
				}
			}
			if(tempIndex == switchIndex) 
			    return;
			if(switches[tempIndex].statusCode.equals("Down")){
				JOptionPane.showMessageDialog(this, "The selected switch is down.","Port Configuration", JOptionPane.ERROR_MESSAGE);
				devices_JCombo.setSelectedItem(switches[switchIndex].switchName);
				return;
			}
			switchIndex = tempIndex;
			theSwitch = switches[switchIndex];
			// The old tab pane is replaced whole and validate lays out the new one. Button state
			// is then recomputed for a panel on the settings tab with no selection.
			getContentPane().remove(statusPanel);
			statusPanel = createStatusPanel(switches, objectStr);
			getContentPane().add(statusPanel);
			validate();
			updateActionButtonsStates();
			switchButtonsPane();
		}
	}
	
	private void resetButtonsStates(){
		isActionTab = true;
		isRowSelected = false;
	}
	
	/**
	 * Overridden so that any cursor request made while blocked still shows the wait cursor.
	 */
	public void setCursor(Cursor cursor) {
		if(isBlocked == false) {
			super.setCursor(cursor);
		}
		else {
			super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
	
	/**
	 * isBlocked is cleared at once, but the cursor change is queued for the event thread.
	 */
	public void setDefaultCursor(){
		isBlocked = false;
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}
		}
		);
	}
	
	/**
	 * The dialog is moved to 50, 50 each time it is shown.
	 */
	public void setVisible(boolean flag) {
		if(flag)
			setLocation(50, 50);
		super.setVisible(flag);
	}
	public void setWaitingCursor(){
		isBlocked = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		});
	}
	
	public void stateChanged(ChangeEvent e) {
		JTabbedPane source = (JTabbedPane) e.getSource();
		if(source.getSelectedIndex() == ACTUAL_STATUS_INDEX)
			isActionTab = false;
		else
			isActionTab = true;
		switchButtonsPane();
		updateActionButtonsStates();
	}
	
	/**
	 * Swaps SOUTH only when it disagrees with the active tab, so repeated calls do nothing.
	 */
	private void switchButtonsPane(){
		if(isActionTab && currentButtonsPane == viewOnlyButtonsPane) {
			getContentPane().remove(currentButtonsPane);
			currentButtonsPane = configButtonsPane;
			getContentPane().add(currentButtonsPane, BorderLayout.SOUTH);
			repaint();
		}
		else if(! isActionTab && currentButtonsPane == configButtonsPane) {
			getContentPane().remove(currentButtonsPane);
			currentButtonsPane = viewOnlyButtonsPane;
			getContentPane().add(currentButtonsPane, BorderLayout.SOUTH);
			repaint();
		}
	}

	private void updateActionButtonsStates(){
		modify_JButton.setEnabled((isRowSelected  && isActionTab));
		portMapping_JButton.setEnabled((isRowSelected  && isActionTab));
	}
	
	/**
	 * Recomputes the flag from the current count on every selection change, including intermediate
	 * ones.
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		if(configTable.getSelectedRowCount() > 0)
			isRowSelected = true;
		else
			isRowSelected = false;
		updateActionButtonsStates();
	}
	
	/**
	 * Writes the sort state into the dialog's fields, so both tables share one sort column and
	 * direction, then sorts the shared model.
	 */
	static class ColumnListener extends MouseAdapter{
	
		
		private final PortConfig_JDialog portConfigDialog;
		private JTable l_table;
		public ColumnListener(final PortConfig_JDialog portConfigDialog, JTable l_table){
			this.portConfigDialog = portConfigDialog;
			this.l_table = l_table;
		}
		public void mouseClicked(MouseEvent e) {
			TableColumnModel columnModel= l_table.getColumnModel();
			// The clicked view column is mapped to its model index, so the same data column is
			// recognized whichever table was clicked.
			int modelIndex=columnModel.getColumn(columnModel.getColumnIndexAtX(e.getX())).getModelIndex();
			if(modelIndex < 0)
				return;
			if(modelIndex==portConfigDialog.sortingModelIndex){ // same column clicked again: toggle sort direction
				portConfigDialog.isAsc=! portConfigDialog.isAsc;
			}
			else{
				// A different column always starts ascending.
				portConfigDialog.sortingModelIndex=modelIndex;
				portConfigDialog.isAsc=true;
				}
			portConfigDialog.portConfigTableModel.sortByModelIndex(modelIndex, portConfigDialog.isAsc);
			
			
		}
		 
		
	}
	
}
