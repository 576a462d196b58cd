/*
 * Shows port statistics for one switch in a tabbed dialog whose four tables read one shared
 * PortStatisticsTableModel, each showing a fixed subset of its columns. The constructor picks a
 * default switch, lists the switches that are up in a combo, builds tables and tabs, and wires the
 * buttons; picking another switch rebuilds the tabs with a new model. Refresh, Clear Counters and
 * header clicks call into the model, and a model listener swaps the wait and default cursors as
 * the model reports whether its table is filled. Sort column and direction live on the dialog,
 * shared by all four tables.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A dialog for displaying the port traffic statistics of switch ports.
 */
public class PortStatisticsDialog extends JDialog
        implements ActionListener, ItemListener
{
    boolean frameSizeAdjusted = false;

    // for table sorting
    boolean isAsc = true;               // acsending order or desecending order
    /**
     * Model index, not view index, of the column last sorted; ColumnListener compares a clicked
     * column's model index with it to decide whether to flip isAsc. Neither field is reset when
     * the tabs are rebuilt for another switch.
     */
    int sortingModelIndex = 0;          // Sorting column model index, default by port index

    // Add the UI components.
    JPanel deviceListPanel;
    JComboBox devicesCombo;
    JScrollPane tableScrollPane;
    Component dataPanel;
    JPanel buttonsPane = null;   // buttons panel
    JButton okButton;
    JButton refreshButton;
    JButton clearButton;
    JButton helpButton;

    JApplet theApplet;
    /**
     * The combo holds only names, which itemStateChanged maps back to this array by the first
     * matching switchName; switchIndex always points into this array.
     */
    CommonSwitch[] switches;
    /**
     * Set from the constructor argument before any default is chosen, so it can be null until the
     * user picks a switch in the combo; the defaulted switch is tracked through switchIndex
     * instead.
     */
    CommonSwitch theSwitch;
    int switchIndex;

    JTable vdslTable;
    JTable overviewTable;
    JTable transmitTable;
    JTable receiveTable;
    /**
     * One model backs all four tables, so a refresh, clear or sort updates every tab together; it
     * is replaced each time createStatisticsTables runs.
     */
    PortStatisticsTableModel portStatisticsTableModel;

    JLabel hostNameLabel = new JLabel("Host Name:");
    JLabel hostName;

    // UI interface contents.
    private String  VDSL_TAB    = "LRE Link";
    /**
     * Tab titles; VDSL_TAB is added fourth, at index 3, which is the index createDataPanel passes
     * to TabSelectionListener.
     */
    private String  OVERVIEW_TAB    = "Overview";
    private String  TRANSMIT_TAB    = "Transmit Detail";
    private String  RECEIVE_TAB     = "Receive Detail";

    // the help code for this dialog
    private String helpTag = "prtstat";

    // indicate whether the data has been cleared
    private boolean isDataCleared = true;

    /**
     * Constructor with a specified owner frame.
     */
    public PortStatisticsDialog(Frame owner, JApplet applet,
            CommonSwitch[] switches, CommonSwitch selectedSwitch)
    {
        // Both shorter constructors pass a null owner here, which JDialog accepts.
        super(owner);

        this.theApplet = applet;
        this.switches = switches;
        this.theSwitch = selectedSwitch;

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Find the default device - first CC or AC, else first device
        if (selectedSwitch == null) {
            // With no switch given, the first array entry is the fallback, so switches must be
            // non-empty here; the loop then takes the first CC or AC member. Example: member types
            // SA, CC, AC pick the entry at index 1.
            selectedSwitch = switches[0];

            // Find CC or AC
            for (int i = 0; i < switches.length; ++i) {
                if (switches[i].memberType.equals("CC") ||
                    switches[i].memberType.equals("AC")) {
                    selectedSwitch = switches[i];
                    break;
                }
            }
        }

        // Find the switch index in the "switches" array.
        switchIndex = 0;
        // Matches by reference, not by name; a switch that is not in the array leaves switchIndex
        // at 0.
        for (int i = 0; i < switches.length; i++) {
            if (switches[i] == selectedSwitch) {
                switchIndex = i;
                break;
            }
        }

        // Show the wait cursor while the dialog is being built.
        applet.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        setTitle("Port Statistics");

        getContentPane().setLayout(new BorderLayout(0,0));
        setSize(600, 400);
        setVisible(false);

        // Set the device combo.
        deviceListPanel = new JPanel();
        deviceListPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        getContentPane().add("North", deviceListPanel);
        deviceListPanel.setBounds(0,0,513,62);

        deviceListPanel.add(hostNameLabel);

        devicesCombo = new JComboBox();
        deviceListPanel.add(devicesCombo);
        devicesCombo.setBounds(191,25,130,27);

        // When the hosting applet's class is named DeviceManager, the dialog shows the fixed host
        // name instead of the combo; the combo is still filled and listened to, just hidden.
        if (applet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
            hostName = new JLabel(selectedSwitch.switchName);
            deviceListPanel.add(hostName);
            devicesCombo.setVisible(false);
            deviceListPanel.setBorder(BorderFactory.createTitledBorder(""));
        } else
            deviceListPanel.setBorder(BorderFactory.createTitledBorder("Device List"));

        // Populate the device combo with the switches that are up, leaving out C19 and C28 switches.
        for (int loop=0; loop < switches.length; loop++) {
            // Filtering checks getName(), while the combo lists switchName, which is also what
            // itemStateChanged matches on later.
            if ((switches[loop].getName().indexOf("C19") == -1) &&
                (switches[loop].getName().indexOf("C28") == -1)) {
                if (switches[loop].statusCode.equals("Up")) {
                    devicesCombo.addItem(switches[loop].switchName);
                }
            }
        }
        // Selecting before the item listener is attached at the end of the constructor means no
        // handler runs for this initial selection.
        devicesCombo.setSelectedItem(switches[switchIndex].switchName);


        // Add the data panel.
        dataPanel = createDataPanel(selectedSwitch);
        getContentPane().add(dataPanel, "Center");
        
        // Add the buttons panel of the OK, Refresh, Clear Counters and Help buttons.
        buttonsPane = new JPanel();
        // Create the buttons.
        okButton = new JButton("OK");
        // Create the button.
        refreshButton = new JButton("Refresh");
        clearButton = new JButton("Clear Counters");
        // help button
        helpButton = new JButton("Help");

        buttonsPane.add(okButton);
        buttonsPane.add(refreshButton);
        buttonsPane.add(clearButton);
        buttonsPane.add(helpButton);
        getContentPane().add(buttonsPane,"South");

        // Attach the event listeners
        devicesCombo.addItemListener(this);
        okButton.addActionListener(this);
        helpButton.addActionListener(this);
        refreshButton.addActionListener(this);
        clearButton.addActionListener(this);

        // Restore the cursor.
        applet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }


    /**
     * Constructor.
     *
     * @param applet  the applet that holds all the information
     * @param switches  all the switches to be managed.
     */
    public PortStatisticsDialog(JApplet applet,
            CommonSwitch[] switches)
    {
        // Passes no owner and no selected switch, so the constructor picks the first CC or AC
        // member as the default.
        this(null, applet, switches, null);
    }

    /**
     * Constructor.
     *
     * @param applet  the applet that holds all the information
     * @param switches  all the switches to be managed.
     * @param selectedSwitch  the selected switch.
     */
    public PortStatisticsDialog(JApplet applet,
                            CommonSwitch[] switches,
                            CommonSwitch selectedSwitch)
    {
        // No owner frame; a null selectedSwitch falls back to the same default as the two-argument
        // form.
        this(null, applet, switches, selectedSwitch);
    }

    // ActionListener: handles the events:
    public void actionPerformed(ActionEvent event) {
        // Dispatches by comparing the event source with each button by reference; any other source
        // is ignored.
        Object source = event.getSource();
        if (source == okButton) {
            clickOK();
        } else if (source == helpButton) {
            clickHelp();
        } else if (source == refreshButton) {
            clickRefresh();
        } else if (source == clearButton) {
            clickClear();
        }
    }

    private void clickClear() {
        isDataCleared = false;
        // add a cursor switcher
        setWaitingCursor();

        // The wait cursor is queued first; CursorSwitcher restores the default once the model
        // fires a table change with its table filled.
        portStatisticsTableModel.clearCounter();
    }
    
    void clickHelp() {
        // Help is looked up by helpTag for the hosting applet.
        HelpDialog.Factory.showHelp(theApplet, helpTag);
    } // clickHelp
  
    /**
     * Clicked on the OK, just dispose the dialog.
     */
    void clickOK() {
        // With DISPOSE_ON_CLOSE set in the constructor, OK and the window's close box end the
        // dialog the same way.
        dispose();
    } // clickOK

    private void clickRefresh() {
        isDataCleared = false;
        // add a cursor switcher
        setWaitingCursor();

        // Same cursor handshake as clickClear: wait now, default when the model's change event
        // reports it filled.
        portStatisticsTableModel.refresh();
    }

    /**
     * Creates the data panel to contain all the data.
     */
    private Component createDataPanel(CommonSwitch theSwitch) {
        JTabbedPane tabbedPane = new JTabbedPane();
        // The VDSL tab, when added, is the fourth, so its index is 3; for switches without VDSL no
        // tab has that index, so Clear Counters stays enabled on every tab.
        int vdslTabIndex = 3;

        // Must run before the tabs are added, since it creates the tables and the model they wrap.
        createStatisticsTables(theSwitch);

        // add tabs: "overview"
        tabbedPane.addTab(OVERVIEW_TAB, new JScrollPane(overviewTable));
        // "transmit detail"
        tabbedPane.addTab(TRANSMIT_TAB, new JScrollPane(transmitTable));
        // "receive detail"
        tabbedPane.addTab(RECEIVE_TAB, new JScrollPane(receiveTable));
        // VDSL detail
        if ( theSwitch.supportVDSL() ) {
            tabbedPane.addTab(VDSL_TAB, new JScrollPane(vdslTable));
        }

        // Toggles Clear Counters as the selected tab changes.
        tabbedPane.addChangeListener(new TabSelectionListener(vdslTabIndex, tabbedPane, this));

        return tabbedPane;
    } // End of createDataPanel

    private void createStatisticsTables(CommonSwitch theSwitch) {

        // add a cursor switcher
        setWaitingCursor();

        // construct the JTable with portStatisticsTableModel
        portStatisticsTableModel = new PortStatisticsTableModel(theSwitch);
        // This listener runs on every model change event and picks the cursor from
        // isTableFilled().
        portStatisticsTableModel.addTableModelListener(new CursorSwitcher());

        overviewTable = new JTable();
        transmitTable = new JTable();
        receiveTable  = new JTable();
        vdslTable = new JTable();

        // Without this, each table would build a column for every model column; instead each gets
        // only the columns added below.
        overviewTable.setAutoCreateColumnsFromModel( false );
        transmitTable.setAutoCreateColumnsFromModel( false );
        receiveTable.setAutoCreateColumnsFromModel( false );
        vdslTable.setAutoCreateColumnsFromModel( false );

        overviewTable.setModel( portStatisticsTableModel );
        transmitTable.setModel( portStatisticsTableModel );
        receiveTable.setModel( portStatisticsTableModel );
        vdslTable.setModel( portStatisticsTableModel );

        // not row select
        overviewTable.setRowSelectionAllowed( false );
        transmitTable.setRowSelectionAllowed( false );
        receiveTable.setRowSelectionAllowed( false );
        vdslTable.setRowSelectionAllowed( false );

        // Model columns 0 to 11 form the overview; the detail tabs repeat model columns 0 and 1 as
        // leading columns, then show 12 to 17 for transmit, 18 to 24 then 26 then 25 for receive,
        // and 27 to 31 for VDSL.
        for ( int k = 0; k < 12; k++ ) // overview's columns
            overviewTable.addColumn( new TableColumn(k) );

        // transmit detail's columns
        transmitTable.addColumn( new TableColumn(0) );
        transmitTable.addColumn( new TableColumn(1) );
        for ( int k = 12; k < 18; k++ )
            transmitTable.addColumn( new TableColumn(k) );

        // receive detail's columns
        receiveTable.addColumn( new TableColumn(0) );
        receiveTable.addColumn( new TableColumn(1) );
        for ( int k = 18; k < 25; k++ )
            receiveTable.addColumn( new TableColumn(k) ); 
        receiveTable.addColumn( new TableColumn(26) );
        receiveTable.addColumn( new TableColumn(25) );

        // VDSL columns are added only when the switch at switchIndex supports VDSL; otherwise
        // vdslTable has no columns and createDataPanel adds no tab for it.
        if ( switches[switchIndex].supportVDSL() ) {
            // VDSL detail's columns
            vdslTable.addColumn( new TableColumn(0) );
            vdslTable.addColumn( new TableColumn(1) );
            for ( int k = 27; k < 32; k++ )
                vdslTable.addColumn( new TableColumn(k) );
        }

        ColumnListener columnListener;
        // Each table gets its own listener for clicks and motion on its header, but all of them
        // update the same sort state on the dialog and sort the shared model.
        columnListener = new ColumnListener( this, overviewTable );
        overviewTable.getTableHeader().addMouseListener( columnListener );
        overviewTable.getTableHeader().addMouseMotionListener( columnListener );
        columnListener = new ColumnListener( this, transmitTable );        
        transmitTable.getTableHeader().addMouseListener( columnListener );
        transmitTable.getTableHeader().addMouseMotionListener( columnListener );
        columnListener = new ColumnListener( this, receiveTable );
        receiveTable.getTableHeader().addMouseListener( columnListener );
        receiveTable.getTableHeader().addMouseMotionListener( columnListener );
        columnListener = new ColumnListener( this, vdslTable );
        vdslTable.getTableHeader().addMouseListener( columnListener );
        vdslTable.getTableHeader().addMouseMotionListener( columnListener );
    }

    public PortStatisticsTableModel getPortStatisticsTableModel() {
        return portStatisticsTableModel;
    }

    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        int newIndex;

        if (source == devicesCombo) {
            JComboBox cb = (JComboBox) source;
            String item = (String)cb.getSelectedItem();

            // Get the index of the newly selected switch.
            newIndex = 0;
            // Takes the first switch whose switchName equals the selected text; an unmatched name
            // falls back to index 0.
            for (int i = 0; i < switches.length; i++) {
                if (switches[i].switchName.equals(item)) {
                    newIndex = i;
                    break;
                }
            }

            // A selection change fires a deselect event and a select event, and both reach here;
            // returning early for the current switch keeps it from being rebuilt twice.
            if (newIndex == switchIndex)
                return;

            // A down switch is refused and the old selection is put back; that setSelectedItem
            // call fires this handler again, which then returns early because the name maps back
            // to switchIndex.
            if (switches[newIndex].statusCode.equals("Down")) {
                JOptionPane.showMessageDialog(
                                    this,
                                    "The selected switch is down.",
                                    "Port Statistics",
                                    JOptionPane.ERROR_MESSAGE);

                // Set the previous switch as the selection.
                devicesCombo.setSelectedItem(switches[switchIndex].switchName);
                return;
            }

            switchIndex = newIndex;
            theSwitch = switches[switchIndex];

            // Start over
            getContentPane().remove(dataPanel);
            dataPanel = createDataPanel(theSwitch);
            // With no constraint, BorderLayout places the panel in the center, where the old one
            // was; validate() then lays it out.
            getContentPane().add(dataPanel);

            validate();
        } else {
            return;
        }
    }

    /**
     * While the model has not filled its table, every cursor request becomes the wait cursor, so
     * callers cannot end the wait state early. This reads portStatisticsTableModel, which is set
     * only once createStatisticsTables has run.
     */
    public void setCursor(Cursor cs){
      if (portStatisticsTableModel.isTableFilled()){
        super.setCursor(cs);
      } else {
        super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }

    }

    private void setDefaultCursor() {
      // Queued on the event thread, so the cursor is chosen when the runnable runs, and setCursor
      // above can still turn it into the wait cursor.
      SwingUtilities.invokeLater( new Runnable () {
          public void run(){
              setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
          }
      });
    }

    public void setVisible(boolean flag){
      if(flag){
          // Each time the dialog is shown it moves to screen position 50, 50.
          setLocation(50,50);
      }
      super.setVisible(flag); 
    }

    private void setWaitingCursor() {
      SwingUtilities.invokeLater( new Runnable () {
          public void run(){
              setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
          }
      });
    }

    class CursorSwitcher implements TableModelListener {
        /**
         * Called for each change event of the shared model; a filled table queues the default
         * cursor, otherwise the wait cursor.
         */
        public void tableChanged(TableModelEvent evt){
          if (portStatisticsTableModel.isTableFilled()){
              setDefaultCursor();
          } else {
              setWaitingCursor();
          }
        }
    }

    /**
     * Header listener for one table: clicks sort the shared model, and entering or moving across
     * the header sets the tooltip to the name of the column under the pointer.
     */
    static class ColumnListener extends MouseAdapter implements MouseMotionListener {
      private final PortStatisticsDialog dialog;
      private JTable l_table;
      private TableColumnModel colModel;

      /* used for tool tip */
      private int modelIndex;

      public ColumnListener( PortStatisticsDialog dialog, JTable t ) {
        this.dialog = dialog;
        colModel = null;
        modelIndex = -1;
        l_table = t;
        colModel = l_table.getColumnModel();
      }

      private int getTableModelIndex( MouseEvent e ) {
        // Maps the pointer's x to a view column and then to its model index, so sorting and
        // tooltip names follow model columns even after columns are dragged into another order.
        int vc = colModel.getColumnIndexAtX( e.getX() );
        return colModel.getColumn( vc ).getModelIndex();
      }

      /**
       * Records the sort column and direction on the dialog and sorts the model. Clicking the
       * current column flips the direction, and clicking another column starts ascending.
       */
      public void mouseClicked( MouseEvent e ){
        int c = getTableModelIndex( e );
        if ( c < 0 ) {
          return;  // shouldn't happen
        }
        
        if ( c == dialog.sortingModelIndex ) {
          dialog.isAsc = !dialog.isAsc;
        } else {
          dialog.sortingModelIndex = c;
          dialog.isAsc = true;
        }
        // Example: with sortingModelIndex 0 ascending, clicking column 3 sorts it ascending,
        // clicking 3 again sorts it descending, and clicking 0 then starts ascending again.
        dialog.portStatisticsTableModel.sortByColumn( c, dialog.isAsc );
      }

      public void mouseDragged( MouseEvent e ){
      }

      public void mouseEntered( MouseEvent e ){
        modelIndex = getTableModelIndex( e );
        // Tooltips come from the model's static columnNames, indexed by model column, so all four
        // tables share one set of names.
        l_table.getTableHeader().setToolTipText( PortStatisticsTableModel.columnNames[modelIndex] );
      }

      public void mouseExited( MouseEvent e ){
        l_table.getTableHeader().setToolTipText( "" );
      }

      public void mouseMoved( MouseEvent e ){
        int c = getTableModelIndex( e );
        // The tooltip is updated only when the pointer crosses into another column.
        if ( c == modelIndex ) {
          return;
        }
        modelIndex = c;
        l_table.getTableHeader().setToolTipText( PortStatisticsTableModel.columnNames[modelIndex] );
      }
    }

} // PortStatisticsDialog
