import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class PortSearch_JDialog
extends JDialog
implements ActionListener,
	   ListSelectionListener,
	   WindowListener
{
    // Various boolean values
    boolean frameSizeAdjusted = false;
    /**
     * True searches a single switch and hides the device column of the results.
     */
    boolean searchThisOnly = true;
    
    // Thread variables
    Boolean searching = Boolean.FALSE;
    
    // Text field for the search string
    JTextField searchString_JTextField;
    
    // Dual list for choosing the devices to search
    CustomDualList devices_JPanel;
    
    // Result JTable
    JTable results_JTable;
    PortSearchTableModel resultsTableModel;

    // Port configuration dialogs currently opened from this search
    Vector openConfigs = new Vector();
    
    // The panel holding the ok, cancel and help JButtons
    JPanel buttons_JPanel;
    
    // The search, config, done and help JButtons
    JButton search_JButton;
    JButton config_JButton;
    JButton done_JButton;
    JButton help_JButton;
    
    JApplet theApplet;
    
    CommonSwitch[] switches;
    CommonSwitch theSwitch;
    int switchIndex;
    
//---------------------------------------------------------------------------							
    public PortSearch_JDialog (
      Frame owner,
      JApplet theApplet,
      CommonSwitch[] switches,
      CommonSwitch theSwitch)
    {
	super (owner);
	
	// When the user clicks the close box, dispose of the dialog.
	setDefaultCloseOperation (DISPOSE_ON_CLOSE);
	
	// Set the title of this dialog
	setTitle ("Port Search");

	// Set up the class
	this.theApplet = theApplet;
	this.switches = switches;
	this.theSwitch = theSwitch;
	
	// Create a content pane
	JComponent contentPane = (JComponent) getContentPane();
	contentPane.setLayout (new BorderLayout ());
	contentPane.setBorder(new EmptyBorder (5,5,5,5));
	
	// Create a panel which will hold all the search stuff
	Container jPanel1 = new JPanel ();
	jPanel1.setLayout (new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
	
	// Creates the search box panel area depending on the type of
	// application --- vertical with a device list, or horizontal for a single device
      	searchString_JTextField = new JTextField (15);
	search_JButton = new JButton ("Search");
	search_JButton.addActionListener (this);
	JPanel findJPanel = new JPanel ();
	// An applet class named DeviceManager gets the single-device layout; any other applet gets the
	// device dual list.
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
	    // Search only the current device
	    findJPanel.setBorder (new TitledBorder ("Find Ports With Description:"));
	    findJPanel.add (searchString_JTextField);
	    findJPanel.add (search_JButton);
	    searchThisOnly = true;
	} else {
	    // Put it all together
	    findJPanel.setLayout(new BorderLayout());
	    Container searchPanel = new JPanel();
	    // A new field replaces the one created above, so searchString_JTextField refers to the one
	    // shown here.
	    searchString_JTextField = new JTextField (15);
	    searchPanel.add (new JLabel ("Find Ports With Description: "));
	    searchPanel.add (searchString_JTextField);
	    findJPanel.add(searchPanel, "North");
	  
	    // Create a list of all choosable switches and show only the
	    // selected one as selected in the dual list
	    Vector allSwitches = new Vector();
	    for (int i = 0; i < switches.length; ++i) {
		allSwitches.add(switches[i].switchName);
	    }
	    Vector selected;
	    if (theSwitch != null) {
	      selected = new Vector();
	      selected.add(theSwitch.switchName);
	    } else {
	      // With no switch given, every device starts out selected.
	      selected = (Vector) allSwitches.clone();
	    }
	    // Create the dual list which allows the user to select the devices for
	    // their search
	    devices_JPanel = new CustomDualList(allSwitches, "Devices", selected);
	    devices_JPanel.setBorder(new TitledBorder ("On These Devices:"));
	    // Add the custom list to the panel
	    findJPanel.add(devices_JPanel, "Center");
	    // Create a button panel and add the search button to it
	    Container theButton = new JPanel();
	    theButton.add(search_JButton);
	    // Add everything to this position
	    findJPanel.add(theButton, "South");
	    
	    // Search the devices chosen in the dual list
	    searchThisOnly = false;
	}
	// Add the find panels to the main panel
	jPanel1.add (findJPanel);
	jPanel1.add (Box.createVerticalStrut (10));
	
	// Create the results table
	resultsTableModel = new PortSearchTableModel(searchThisOnly);
	results_JTable = new JTable(resultsTableModel);

	results_JTable.getSelectionModel().addListSelectionListener(this);
	results_JTable.setColumnSelectionAllowed (false);
	results_JTable.setRowSelectionAllowed (true);
	results_JTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	results_JTable.setPreferredScrollableViewportSize(new Dimension(400, 120));
	
	// Create scroll bars
	JScrollPane resultsJScrollPane = new JScrollPane (
	  results_JTable,
	  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	
	// Create the results space
	JPanel resultsJPanel = new JPanel (new BorderLayout ());
	resultsJPanel.setBorder (new TitledBorder ("Search Results"));
	resultsJPanel.add(resultsJScrollPane, BorderLayout.CENTER);
	
	// Create the panel which will hold the view port status button
	Container pingPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
	config_JButton = new JButton ("View Port Status ..."); 
	config_JButton.setEnabled (false);
	config_JButton.addActionListener (this);
	pingPanel.add (config_JButton);
	resultsJPanel.add (pingPanel, BorderLayout.SOUTH);
	
	// Add the results panel to the main panel
	jPanel1.add (resultsJPanel);
	
	// Create a panel which will hold done and help buttons
	done_JButton = new JButton ("Done");
	done_JButton.addActionListener (this);
	help_JButton = new JButton ("Help");
	help_JButton.addActionListener (this);
	Container jPanel2 = new JPanel ();
	jPanel2.add (done_JButton);
	jPanel2.add (help_JButton);
	
	// Place both panels into the frame.
	contentPane.add (jPanel1, BorderLayout.CENTER);
	contentPane.add (jPanel2, BorderLayout.SOUTH);
	pack ();
	
	// With no switch given, the first member whose memberType is "CC" or "AC" is used, or else
	// switches[0]. This needs a non-empty array and non-null memberType values.
	if (theSwitch == null) {
	    // Decide which switch to operate on.  If there's a CC or AC, then operate on that;
	    // otherwise start with the first switch
	    theSwitch = switches[0];
	    for (int i=0; i < switches.length; i++) {
		if (((switches[i].memberType).equals("CC")) ||
		    ((switches[i].memberType).equals("AC"))) {
		    theSwitch = switches[i];
		    break;
		}
	    }
	    this.theSwitch = theSwitch;
	}
	// switchIndex is the chosen switch's position, compared by reference. It stays 0 when no match
	// is found.
	switchIndex = 0;
	for (int i=0; i < switches.length; i++) {
	    if (switches[i] == theSwitch) {
		switchIndex = i;
		break;
	    }
	}
    }
	
    
//---------------------------------------------------------------------------
    // Creates the dialog without an owner frame
    public PortSearch_JDialog (JApplet theApplet, CommonSwitch[] switches) {
	this (null, theApplet, switches, null);
    }
    
//---------------------------------------------------------------------------
    // Creates the dialog without an owner frame
    public PortSearch_JDialog (
    JApplet theApplet,
    CommonSwitch[] switches,
    CommonSwitch theSwitch)
    {
	this (null, theApplet, switches, theSwitch);
    }
    
//---------------------------------------------------------------------------
    public void actionPerformed (ActionEvent e)
    {
	Object source = e.getSource();
	
	if (source == search_JButton) {
	    clickSearch ();
	}
	else if (source == config_JButton) {
	    clickViewDetails ();
	}
	else if (source == done_JButton) {
	    clickDone ();
	}
	else if (source == help_JButton) {
	    clickHelp ();
	}
    }
    
//---------------------------------------------------------------------------
    public void addNotify ()
    {
	// Record the size of the window prior to calling parents addNotify.
	Dimension size = getSize ();
	
	super.addNotify ();
	
	// The flag limits the inset growth to the first addNotify. Later calls, such as a show after
	// dispose, keep the current size.
	if (frameSizeAdjusted) {
	    return;
	}
	frameSizeAdjusted = true;
	
	// Adjust size of frame according to the insets.
	Insets insets = getInsets ();
	// For example, 400 x 300 with left and right insets of 4 and top and bottom insets of 30 and 4
	// becomes 408 x 334.
	setSize (insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
    }
    
//===========================================================================
    void clickDone ()
    {
	dispose ();
    }
        
//===========================================================================
    void clickHelp ()
    {
	// Display the help dialog
	if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
	    HelpDialog.Factory.showHelp (theApplet, "prtvsrch");
	} else {
	    HelpDialog.Factory.showHelp (theApplet, "prtsrch");
	}
    }
    
//===========================================================================
    void clickSearch ()
    {
	// Show the mouse as waiting
	setCursor(new Cursor(Cursor.WAIT_CURSOR));
	
	// Disable the view port status button
	config_JButton.setEnabled (false);
	
	// Clear current selection (so that the config button doesn't light up)
	results_JTable.clearSelection();
	
	// Collect the search string and the devices that we want to search.
	String findString = searchString_JTextField.getText();
	Vector searchOnSwitches = new Vector();
	
	// Devices chosen in the dual list
	if (!searchThisOnly) {
	    DefaultListModel devicesListModel = devices_JPanel.selectedListModel;
	    // Each selected name maps to the first switch with that name, and contains skips a switch
	    // already added. The list therefore never holds more than switches.length entries, which
	    // the thread array below depends on.
	    for (int i = 0; i < devicesListModel.size(); ++i) {
		String theSwitch = (String) devicesListModel.elementAt(i);
		for (int j = 0; j < switches.length; ++j) {
		    if (theSwitch.equals(switches[j].switchName) &&
		      !searchOnSwitches.contains(switches[j])) {
			searchOnSwitches.add(switches[j]);
			break;
		    }
		}
	    }
	}
	// Only the current device
	else {
	    searchOnSwitches.add(theSwitch);
	}
	
	// Create an empty thread set, one search thread per device
	Thread[] getLinkTraps = new Thread[switches.length];
	
	// Remove past results to begin with a clean search
	resultsTableModel.setRowCount(0);
	
	// Search each of the switches:
	 // before we launch a new thread, set thread indicator variable
	searching = Boolean.TRUE;
	// Thread i searches device i, and the threads are named find0, find1 and so on.
	for (int i = 0; i < searchOnSwitches.size(); ++i)
	{
	    CommonSwitch x = (CommonSwitch) searchOnSwitches.elementAt(i);
	    getLinkTraps[i] = new Thread (new PortFinder (x, findString),
	    new String ("find" + i));
	    getLinkTraps[i].start();
	}
	
	// Wait for all threads to complete before moving on.
	for (int i = 0; i < searchOnSwitches.size(); ++i)
	{
	    try {
		// This runs on the event thread, so the dialog stays blocked, without repaint, until every
		// device has answered or the wait is interrupted.
		getLinkTraps[i].join();
	    } catch (InterruptedException e) {
		// If the main thread is interrupted, then clear
		// the indicator variable so that the search threads stop.
		synchronized(searching) { searching = Boolean.FALSE; }
	    }
	}
	
	// Make sure that the threads have stopped running
	synchronized(searching) { searching = Boolean.FALSE; }
	
	// Show any changes to the JTable
	results_JTable.revalidate();
	
	// Notify the user that there were no results if such a case occurs
	if (results_JTable.getRowCount() <= 0) {
	    // Pop up an error message
	    JOptionPane.showMessageDialog (
	      this,
	      "No ports match description \"" +
	      findString + ".\"",
	      "No Results For Search",
	      JOptionPane.WARNING_MESSAGE);
	}
	
	// Disable the view port status button
	config_JButton.setEnabled (false);
	
	// Set the cursor back to the default state
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
	
//===========================================================================
    void clickViewDetails ()
    {
	// Get the row from the selected item
	int row = results_JTable.getSelectedRow();
	
	// Get the device and port names
	Vector theInfo = (Vector) resultsTableModel.getDataVector().elementAt(row);
	// Element 0 of a data row is the CommonSwitch itself, not the name the table shows. The button
	// is enabled only while a row is selected.
	CommonSwitch searchSwitch = (CommonSwitch) theInfo.elementAt(0);
	String portName = (String) theInfo.elementAt(1);
	
	// Determine whether or not this switch already has a PortConfig_JDialog running
	boolean openConfigFound = false;
	PortConfig_JDialog openConfigFrame = null;
	for (int i = 0; i < openConfigs.size(); ++i) {
	    openConfigFrame = (PortConfig_JDialog) openConfigs.elementAt(i);
	    // Dialogs are matched by switch name, so an open configuration dialog for the same switch
	    // is brought forward instead of opening another.
	    if (searchSwitch.switchName.equals(openConfigFrame.theSwitch.switchName)) {
		openConfigFrame.toFront();
		openConfigFound = true;
		break;
	    }
	}
	if (!openConfigFound) {
	    // Attempt to launch
	    openConfigFrame = new PortConfig_JDialog (theApplet, switches, searchSwitch);
	    ((CommonApplet) theApplet).makeDialogModal (openConfigFrame);
	    // Add ourselves as listeners so the dialog is forgotten when it closes.
	    openConfigFrame.addWindowListener (this);
	    // Save the reference to this
	    openConfigs.add (openConfigFrame);
	}
	  
	// Get handle to the PortConfig table
	DefaultTableModel openConfigTableModel = openConfigFrame.portConfigTableModel;
	JTable openConfigJTable = openConfigFrame.actualTable;
	
	// Select the correct row
	row = 0;
	// If no row has the port name, row ends equal to the row count and nothing is selected.
	for (; row < openConfigTableModel.getRowCount(); ++row) {
	    if (((String) openConfigTableModel.getValueAt(row, 0)).equals(portName)) {
		openConfigJTable.setRowSelectionInterval (row, row);
		break;
	    }
	}
	
	// Set the correct tab
	openConfigFrame.tabPane.setSelectedIndex (1);
	
	// Ensure that that particular row is visible
	openConfigJTable.scrollRectToVisible (new Rectangle (0, row*openConfigJTable.getRowHeight(),0,0));
	
	// Make the frame visible
	openConfigFrame.setVisible (true);
    }
	
//===========================================================================
    public void setVisible (boolean vis)
    {
	// Set the window to be positioned initially at upper left
	if (vis) {
	    // Every show, not only the first, places the dialog at 50, 50.
	    setLocation (50, 50);
	}
	super.setVisible (vis);
    }
    
//===========================================================================
    public void valueChanged (ListSelectionEvent e)
    {
	// Enable the view port status button if there's a selected result
	config_JButton.setEnabled (results_JTable.getSelectedRowCount() > 0);
    }
    
//---------------------------------------------------------------------------
    public void windowActivated (WindowEvent e) {}
    
//===========================================================================
    public void windowClosed (WindowEvent e)
    {
	// This will be called when we have closed a window.  Remove its reference.
	PortConfig_JDialog theFrame = (PortConfig_JDialog) e.getWindow();
	// Only PortConfig_JDialog windows register this dialog as a listener, so the cast holds.
	// Vector.remove ignores a window that is not in the list.
	openConfigs.remove (theFrame);
    }
//---------------------------------------------------------------------------
    public void windowClosing (WindowEvent e) {}
    
//---------------------------------------------------------------------------
    public void windowDeactivated (WindowEvent e) {}
    
//---------------------------------------------------------------------------
    public void windowDeiconified (WindowEvent e) {}
    
//---------------------------------------------------------------------------
    public void windowIconified (WindowEvent e) {}
    
//---------------------------------------------------------------------------
    public void windowOpened (WindowEvent e) {}
    
//===========================================================================
    class PortFinder implements Runnable
    {
        /**
         * Each instance searches one switch on its own thread, and several run at once. Vector's
         * synchronized add keeps concurrent appends intact, but row order follows thread timing.
         */
        CommonSwitch thisSwitch;
        String searchString;
        PortFinder (
          CommonSwitch thisSwitch,
          String searchString)
        {
            this.thisSwitch = thisSwitch;
            // Lower-casing both sides makes the match case-insensitive, and an empty search string
            // matches every port.
            this.searchString = searchString.toLowerCase();
        }

        public void run()
        {
            // Adds every port of this switch whose description contains the
            // search string to the results table, while the search is running.
            boolean isSearching;
        
            // Stop if the search has been cancelled
            synchronized(searching) { isSearching = searching; }
            // The flag is checked before the two switch calls, so a cancelled search makes no
            // requests.
            if (!isSearching) {
                return;
            }
            
            // Obtain the names of all of the ports and
            // their corresponding descriptions
            String[] portNames = thisSwitch.Cli.getPortName(thisSwitch.esn);
            // portDescriptions is read by the same index as portNames, so it must list ports in
            // the same order and be at least as long.
            String[] portDescriptions = thisSwitch.Cli.getAllPortDescription(thisSwitch.esn);
            for (int i = 0; i < portNames.length; ++i) {
		// The flag is checked before each port, so a cancelled search stops part-way; rows already
		// added stay.
		synchronized(searching) { isSearching = searching; }
		if (!isSearching) {
		    return;
		}
		if (portDescriptions[i].toLowerCase().indexOf(searchString) >= 0) {
		    // Add each port to the result table
		    Vector theFinding = new Vector();
		    theFinding.add(thisSwitch);
		    theFinding.add(new String(portNames[i]));
		    theFinding.add(new String(portDescriptions[i]));
		    // Update the table
		    synchronized (resultsTableModel) { resultsTableModel.addRow(theFinding); }
		}
            }
        }
    }
}
