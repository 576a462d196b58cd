/*
 * Lets a user view and change port security on one or more switch ports: the security status,
 * whether a violation sends a trap or shuts the port down, and the maximum address count. A
 * constructor builds the four-row form and starts a background thread whose run() loads the
 * current values for a single selected port, either from the parent dialog's table or straight
 * from the switch. The OK handler joins that thread before it compares anything. On OK, each port
 * is checked against its switch's cached port roles and VLAN modes, and only settings that differ
 * from the loaded values are sent through the switch's Cli. The parent table is then reloaded if
 * anything changed. The three combos are coupled, so choosing a violation action also turns
 * security on.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

///////////////////////////////////////////////////////////////////
// Creates a frame for users to config port security for the selected ports
//
///////////////////////////////////////////////////////////////////
public class PortSecurityChild_JDialog extends JDialog implements ActionListener, Runnable {
    /**
     * Set by addNotify the first time it runs, so the insets are added to the size only once.
     */
    boolean   frameSizeAdjusted = false;
    JTextField JTextField1 = new JTextField();
    /**
     * The blank first entry is the "no choice" item shown when several ports are selected; run()
     * removes it once a single port's real values are known.
     */
    String[]  status = {" ", "Enable", "Disable"};

    JPanel security_JPanel;
    JPanel security1_JPanel;
    JPanel security2_JPanel;
    JPanel violation_JPanel;
    JPanel trap_JPanel;
    JPanel shutdown_JPanel;
    JPanel address_JPanel;
    JPanel button_JPanel;

    JLabel     status_JLabel;
    JLabel     maxAddress_JLabel;
    JLabel     sendTrap_JLabel;
    JLabel     shutdown_JLabel;
    JTextField maxAddress_JTextField;

    JButton ok_JButton;
    JButton cancel_JButton;
    JButton help_JButton;

    JComboBox security_JCombo;
    JComboBox trap_JCombo;
    JComboBox shutdown_JCombo;

    /**
     * Device of the port being processed; both the OK loop and getTruePortIndex overwrite it, and
     * updateTableModel uses whatever it holds last.
     */
    CommonSwitch selectedSwitch;
    Thread       psThread;
    Vector       selectedPorts;
    Vector       selectedDevices;
    /**
     * True when no parent table dialog exists, so the OK handler must not refresh one.
     */
    boolean      calledFromPortPopup = false;

    String[] modeSettings;

    PortSecurity_JDialog ps_JDialog;
    TableModel           ps_TableModel;

    /**
     * Values loaded by run() for a single port; they stay blank (and "132") for a multi-port
     * selection. The OK handler treats every choice that does not appear in these strings as a
     * change.
     */
    String initialSecurity    = " ";
    String initialTrap        = " ";
    String initialShutdown    = " ";
    String initialAddressCount= "132";

    /**
     * Per-OK caches keyed by device: the per-port role codes and the per-port VLAN modes, both
     * indexed by the 1-based port index minus one.
     */
    Hashtable settingInfo;
    Hashtable modeInfo;
    /**
     * Scratch state shared by the check methods; each of them refreshes it before use.
     */
    int index = 0;
    String[] portSettings = null;
    boolean updateIsNeeded = false;
    /** The conventional handle to the applet/controller (its `environment' as-it-were) */
    JApplet theApplet;

    public PortSecurityChild_JDialog (JApplet theApplet, PortSecurity_JDialog ps_JDialog, Vector selectedPorts, Vector selectedDevices) {
	// Builds the whole form with no owner frame before the selection is stored.
	this (theApplet, (Frame) null);
	this.ps_JDialog = ps_JDialog;
	this.selectedPorts = selectedPorts;
	this.selectedDevices = selectedDevices;
	// The loader runs concurrently with construction's caller; actionPerformed joins psThread so
	// OK never compares against half-loaded initial values.
	psThread = new Thread (this, "ps");
	calledFromPortPopup = false;
	psThread.start();
    }

    public PortSecurityChild_JDialog (JApplet theApplet, Frame frame) {
	super(frame);
	this.theApplet = theApplet;

	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Port Security Configuration");

	// Four rows, filled in order: security status panel, violation action panel, address count
	// panel, buttons.
	getContentPane().setLayout(new GridLayout(4, 1, 0, 0));
        // This is the content size; addNotify later grows it by the window insets.
        setSize(320, 295);
        setVisible(false);


	// One constraints object is reused for every add, which works because GridBagLayout copies the
	// constraints it is given.
	GridBagConstraints c = new GridBagConstraints();
	security_JPanel = new JPanel (new GridBagLayout());
	security_JPanel.setBorder (BorderFactory.createTitledBorder("Port Security"));
	status_JLabel = new JLabel ("Status:");
	security_JPanel.add (status_JLabel,
			    setGridBagConstraints (c, 0, 0, 0.1, 0.1,
						   0, 0, 0, GridBagConstraints.WEST, 0, 0, 0, 0, 1, 1));
	// Each combo gets its own model copied from status, so removing the blank from one combo in
	// run() leaves the others unaffected.
	security_JCombo = new JComboBox (status); 
        security_JCombo.addActionListener (this);
	security_JPanel.add (security_JCombo,
			    setGridBagConstraints (c, 1, 0, 0.1, 0.0,
						   0, 0, 0, GridBagConstraints.EAST, 0, 0, 0, 0, 1, 1));
	getContentPane().add (security_JPanel);

	violation_JPanel = new JPanel (new GridBagLayout());
	violation_JPanel.setBorder (BorderFactory.createTitledBorder("Violation Action"));
	sendTrap_JLabel = new JLabel ("Send Trap:");
	violation_JPanel.add (sendTrap_JLabel,
			      setGridBagConstraints (c, 0, 0, 0.1, 0.1,
						     0, 0, 0, GridBagConstraints.WEST, 0, 0, 0, 0, 1, 1));
	trap_JCombo = new JComboBox (status);
        trap_JCombo.addActionListener (this);
	violation_JPanel.add (trap_JCombo,
			      setGridBagConstraints (c, 1, 0, 0.1, 0.1,
						     0, 0, 0, GridBagConstraints.EAST, 0, 0, 0, 0, 1, 1));
	shutdown_JLabel = new JLabel ("Shutdown Port:");
	violation_JPanel.add (shutdown_JLabel,
			      setGridBagConstraints (c, 0, 1, 0.1, 0.1,
						     0, 0, 0, GridBagConstraints.WEST, 0, 0, 0, 0, 1, 1));
	shutdown_JCombo = new JComboBox (status);
        shutdown_JCombo.addActionListener (this);
	violation_JPanel.add (shutdown_JCombo,
			      setGridBagConstraints (c, 1, 1, 0.1, 0.1,
						     0, 0, 0, GridBagConstraints.EAST, 0, 0, 0, 0, 1, 1));
	getContentPane().add (violation_JPanel);

	address_JPanel = new JPanel (new GridBagLayout());
	maxAddress_JLabel = new JLabel ("Maximum Address Count (1-132):");
	address_JPanel.add (maxAddress_JLabel,
			    setGridBagConstraints (c, 0, 0, 0.1, 0.1,
						   0, 0, 0, GridBagConstraints.WEST, 0, 0, 0, 0, 1, 1));
	
	// Starts at "132", the top of the allowed range; run() overwrites it for a single port.
	maxAddress_JTextField = new JTextField (initialAddressCount, 8);
	address_JPanel.add (maxAddress_JTextField,
			    setGridBagConstraints (c, 1, 0, 0.1, 0.1,
						   0, 0, 0, GridBagConstraints.EAST, 0, 0, 0, 0, 1, 1));
	getContentPane().add (address_JPanel);

	button_JPanel = new JPanel ();
	ok_JButton = new JButton ("OK");
	ok_JButton.addActionListener (this);
	button_JPanel.add (ok_JButton);
	cancel_JButton = new JButton ("Cancel");
	cancel_JButton.addActionListener (this);
	button_JPanel.add (cancel_JButton);
	help_JButton = new JButton ("Help");
	help_JButton.addActionListener (this);
	button_JPanel.add (help_JButton);
	getContentPane().add (button_JPanel);
    }

    /**
     * Used from a port popup: there is no parent table, so run() reads the initial values from the
     * switch and OK skips the table refresh.
     */
    public PortSecurityChild_JDialog (JApplet theApplet, Vector selectedPorts, Vector selectedDevices) {
	this (theApplet, (Frame) null);
	this.selectedPorts = selectedPorts;
	this.selectedDevices = selectedDevices;
	psThread = new Thread (this, "ps");
	calledFromPortPopup = true;
	psThread.start();
    }

    /**
     * Handles the buttons and the combo coupling. Every event, combo changes included, replaces
     * the two setting caches, so OK always fetches fresh per-switch data.
     */
    public void actionPerformed (ActionEvent e) {
	Object theObject = e.getSource();
	String value;
	int maxAddressCount = 0;

	settingInfo = new Hashtable();
	modeInfo = new Hashtable();
	if (theObject == ok_JButton) {

	    setCursor (new Cursor (Cursor.WAIT_CURSOR));

	    // Wait for the loader so the initial values and combos are complete before comparing.
	    if (psThread != null) {
		try {
		    psThread.join();
		} catch (InterruptedException ie) {
		    Thread.currentThread().interrupt();
		}
	    }

	    // value is kept and compared again per port, so the count is validated and sent only when
	    // the user edited the field.
	    if (!initialAddressCount.equals (value = maxAddress_JTextField.getText())) {
		try{
		    
		    // Non-numeric or empty text throws NumberFormatException and is caught below; e.g. "0"
		    // or "200" fail the 1–132 check. Both paths restore the cursor and keep the dialog
		    // open.
		    maxAddressCount = (new Integer (value)).intValue();
		    if (maxAddressCount < 1 || maxAddressCount > 132) {
			JOptionPane.showMessageDialog (this, 
              "Invalid Max Address Count value.\nPlease enter an integer between 1 to 132", "Error: Port Security", JOptionPane.ERROR_MESSAGE);
			setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
			return;
		    }
		}catch(NumberFormatException nfe){
		    JOptionPane.showMessageDialog (this, 
              "Invalid Max Address Count value.\nPlease enter an integer between 1 to 132", "Error: Port Security", JOptionPane.ERROR_MESSAGE);
		    setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
		    return;
		}
		
	    }
	    
	    // selectedDevices is parallel to selectedPorts: element ii is the device that owns port
	    // ii.
	    for (int ii = 0; ii < selectedPorts.size(); ii++) {

		selectedSwitch = (CommonSwitch)selectedDevices.elementAt(ii);	    

		// Only the first matching branch runs per port. "Changed" means the initial string lacks
		// the choice; with several ports the initial is " ", so any Enable or Disable counts as
		// changed.
		if (security_JCombo.getSelectedItem().equals("Disable") && initialSecurity.indexOf ((String)security_JCombo.getSelectedItem()) == -1) {
			selectedSwitch.Cli.setPortSecurityStatus (selectedSwitch.esn,
								   (String)selectedPorts.elementAt(ii),
								   (String)security_JCombo.getSelectedItem());
			updateIsNeeded = true;
		}
		else if (shutdown_JCombo.getSelectedItem().equals ("Enable") && initialShutdown.indexOf ((String)shutdown_JCombo.getSelectedItem()) == -1) {
		    getSettings();		   
		    if (!checkForPortMonitor (ii) && !checkForNetworkPort (ii) && !checkForGroupPort (ii) && 
		    	!isPortMultiVlan (ii) && !isPortTrunk (ii) && !isPortDynamicAccess (ii)) {

			if (initialSecurity.indexOf ((String)security_JCombo.getSelectedItem()) == -1) {
			    selectedSwitch.Cli.setPortSecurityStatus (selectedSwitch.esn,
								       (String)selectedPorts.elementAt(ii),
								       (String)security_JCombo.getSelectedItem());
			}
			selectedSwitch.Cli.setPortSecurityShutdownStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)shutdown_JCombo.getSelectedItem());
			// The trap is first set to the shutdown value (Enable), then turned back off below if
			// the user chose Disable for the trap.
			selectedSwitch.Cli.setPortSecurityTrapStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)shutdown_JCombo.getSelectedItem());		    	
                        
				if (trap_JCombo.getSelectedItem().equals ("Disable")) {
					selectedSwitch.Cli.setPortSecurityTrapStatus (selectedSwitch.esn,
										      (String)selectedPorts.elementAt(ii),
										      (String)trap_JCombo.getSelectedItem());
				}		    
			updateIsNeeded = true;
		    }
		}
		else if (security_JCombo.getSelectedItem().equals("Disable") && initialSecurity.indexOf ((String)security_JCombo.getSelectedItem()) == -1) {
		    selectedSwitch.Cli.setPortSecurityStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)security_JCombo.getSelectedItem());
		    updateIsNeeded = true;	    
		}
		else if (security_JCombo.getSelectedItem().equals ("Enable") && initialSecurity.indexOf ((String)security_JCombo.getSelectedItem()) == -1) {
		    getSettings();		    
		    if (!checkForPortMonitor (ii) && !checkForNetworkPort (ii) && !checkForGroupPort (ii) && 
		    	!isPortMultiVlan (ii) && !isPortTrunk (ii) && !isPortDynamicAccess (ii)) {
			selectedSwitch.Cli.setPortSecurityStatus (selectedSwitch.esn,
							   (String)selectedPorts.elementAt(ii),
							   (String)security_JCombo.getSelectedItem());
			if (trap_JCombo.getSelectedItem().equals ("Disable") &&
			    (initialTrap.equals (" ") || (initialTrap.indexOf((String)trap_JCombo.getSelectedItem()) != -1))) {
				selectedSwitch.Cli.setPortSecurityTrapStatus (selectedSwitch.esn,
								       (String)selectedPorts.elementAt(ii),
								       (String)trap_JCombo.getSelectedItem());
			    }			
			if (shutdown_JCombo.getSelectedItem().equals ("Disable") &&
			    (initialShutdown.equals (" ") || (initialShutdown.indexOf((String)shutdown_JCombo.getSelectedItem()) != -1))) {
				selectedSwitch.Cli.setPortSecurityShutdownStatus (selectedSwitch.esn,
								       (String)selectedPorts.elementAt(ii),
								       (String)shutdown_JCombo.getSelectedItem());
			    }			
			updateIsNeeded = true;
		    }
		}
		else if (trap_JCombo.getSelectedItem().equals ("Enable") && initialTrap.indexOf ((String)trap_JCombo.getSelectedItem()) == -1) {
		    selectedSwitch.Cli.setPortSecurityTrapStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)trap_JCombo.getSelectedItem());
		    updateIsNeeded = true;		    
		}
		else if (trap_JCombo.getSelectedItem().equals ("Disable") && initialTrap.indexOf ((String)trap_JCombo.getSelectedItem()) == -1) {
		    selectedSwitch.Cli.setPortSecurityTrapStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)trap_JCombo.getSelectedItem());
		    updateIsNeeded = true;		    
		}
		else if (shutdown_JCombo.getSelectedItem().equals ("Disable") && initialShutdown.indexOf ((String)shutdown_JCombo.getSelectedItem()) == -1) {
		    selectedSwitch.Cli.setPortSecurityShutdownStatus (selectedSwitch.esn,
							       (String)selectedPorts.elementAt(ii),
							       (String)shutdown_JCombo.getSelectedItem());
		    updateIsNeeded = true;		    
		}

		// Applied to every port independently of the branch above, using the count validated
		// before the loop.
		if (!initialAddressCount.equals (value)) {		    
		    selectedSwitch.Cli.setPortSecurityMaxSecCnt (selectedSwitch.esn,(String)selectedPorts.elementAt(ii), maxAddressCount);
		    updateIsNeeded = true;		    
		}		
	    }

	    // Popup callers have no table to refresh; the flag is reset so a later OK starts clean.
	    if (updateIsNeeded && !calledFromPortPopup) {
		updateTableModel();
		updateIsNeeded = false;
	    }

	    setCursor (new Cursor (Cursor.DEFAULT_CURSOR));

	    // The dialog closes even when some ports were rejected by a check; those ports were simply
	    // skipped.
	    dispose();
	} else if (theObject == cancel_JButton) {
	    dispose();
	} else if (theObject == help_JButton) {
	    HelpDialog.Factory.showHelp (theApplet, "prtsecdg");
	} else if (theObject == security_JCombo) {
	    if (((String)security_JCombo.getSelectedItem()).equals("Enable")) {
		trap_JCombo.setSelectedItem ("Enable");
	    }
	    else {
		trap_JCombo.setSelectedItem ("Disable");
		shutdown_JCombo.setSelectedItem ("Disable");
	    }
	} else if (theObject == trap_JCombo) {
	    // A trap needs security, so choosing Enable here also enables security; Disable changes
	    // nothing else.
	    if (((String)trap_JCombo.getSelectedItem()).equals("Enable")) {
		security_JCombo.setSelectedItem ("Enable");
	    } 
	} else if (theObject == shutdown_JCombo) {
	    // Shutdown implies both security and trap, so Enable turns both on.
	    if (((String)shutdown_JCombo.getSelectedItem()).equals ("Enable")) {
		security_JCombo.setSelectedItem ("Enable");
		trap_JCombo.setSelectedItem ("Enable");
	    }
	}
    }

    /**
     * The size is captured before the peer exists, then widened and heightened by the insets, e.g.
     * 320x295 plus the border and title bar.
     */
    public void addNotify() {
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
                    insets.top + insets.bottom + size.height);
    }


    /**
     * Returns true, after showing an error, when the port's role code is exactly "g". Requires
     * getSettings to have filled settingInfo for this device.
     */
    boolean checkForGroupPort (int ii) {
	index = getTruePortIndex (ii);
	portSettings = (String[]) settingInfo.get (selectedSwitch);

	// getTruePortIndex is 1-based, so port index 3 reads element 2.
	if (portSettings[index-1].equals ("g")) {
	    index = getTruePortIndex (ii);
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
					   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
					   "',  is a group port.\n" +
					   "Group Port can not be a secured port.",
					   "Error: Port Security", JOptionPane.ERROR_MESSAGE);
	    // Keeps the wait cursor while the OK loop goes on to the next port.
	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true;
	}
	return false;
    }
    /**
     * Returns true for role codes "n" or "ng", so "ng" is reported as a network port before the
     * group check sees it.
     */
    boolean checkForNetworkPort (int ii) {
	index = getTruePortIndex (ii);
	portSettings = (String[]) settingInfo.get (selectedSwitch);

	if (portSettings[index-1].equals ("n") ||
	    portSettings[index-1].equals ("ng")) {
	    index = getTruePortIndex (ii);
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
					   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
					   "',  is a network port.\n" +
					   "Network Port can not be a secured port.",
					   "Error: Port Security", JOptionPane.ERROR_MESSAGE);
	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true;
	}
	return false;
    }

    /**
     * Returns true for role code "m", after showing an error.
     */
    boolean checkForPortMonitor (int ii) {
	index = getTruePortIndex (ii);
	portSettings =(String[]) settingInfo.get (selectedSwitch);

	if (portSettings[index-1].equals ("m")) {  
	    index = getTruePortIndex (ii);
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
					   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
					   "',  is a monitor port.\n" +
					   "Monitor port can not be a secured port.",
					   "Error: Port Security", JOptionPane.ERROR_MESSAGE);
	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true;
	}
	return false;
    }

    /**
     * Fetches the port roles and VLAN modes for selectedSwitch once per OK press; later ports on
     * the same device reuse the cached arrays.
     */
    void getSettings () {
	
	if (!settingInfo.isEmpty()) {
	    if (!settingInfo.containsKey (selectedSwitch)) {
		settingInfo.put (selectedSwitch, selectedSwitch.Cli.getAllPortsSetting (selectedSwitch.esn));
		modeInfo.put (selectedSwitch, selectedSwitch.Cli.getAllVLANsMode (selectedSwitch.esn));		
	    }
	} else {
	    // Get all EXISTING ports' settings and store in Hash Table
	    settingInfo.put (selectedSwitch, selectedSwitch.Cli.getAllPortsSetting (selectedSwitch.esn));
	    modeInfo.put (selectedSwitch, selectedSwitch.Cli.getAllVLANsMode (selectedSwitch.esn));
	}
    }

    /**
     * Maps a port name to its 1-based position in the device's port arrays and, as a side effect,
     * sets selectedSwitch to that port's device. Slot 0 ports whose name contains "gig" are offset
     * by a count that depends on the device name, e.g. "Gig0/2" on a device whose name contains
     * "3524" gives 2 + 24 = 26.
     */
    public int getTruePortIndex (int ii)
    {
	int index = 0;

	selectedSwitch = (CommonSwitch)selectedDevices.elementAt(ii);

	// The slot is found by the "0/", "1/" or "2/" substring, and the number is the text after the
	// first "/".
	if (((String)selectedPorts.elementAt(ii)).indexOf ("0/") != -1) {
	    if (((String)selectedPorts.elementAt(ii)).toLowerCase().indexOf ("gig") != -1) {
		if (((Component)selectedSwitch).getName().indexOf ("3508") != -1) {
		    index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
		} else if (((Component)selectedSwitch).getName().indexOf ("3512") != -1)
		{
		    index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
		    index = index + 12;
		} else if (((Component)selectedSwitch).getName().indexOf ("3524") != -1)
		{
		    index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
		    index = index + 24;
		} else if (((Component)selectedSwitch).getName().indexOf ("3548") != -1)
		{
		    index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
		    index = index + 48;
		} else if (((Component)selectedSwitch).getName().indexOf ("2950T") != -1)
		{
		    index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
		    index = index + 24;
		}
	    } else {
		// Non-gigabit slot 0 ports use the number as is; the Integer is unboxed into index.
		index = (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1))));
	    }
	}
	else if (((String)selectedPorts.elementAt(ii)).indexOf ("1/") != -1) {
	    // Slot 1 ports follow all slot 0 ports, e.g. with 12 ports in slot 0, "1/3" gives 15; slot
	    // 2 adds slot 1's count as well.
	    index = selectedSwitch.slot0PortNumbers + (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
	} else if (((String)selectedPorts.elementAt(ii)).indexOf ("2/") != -1) {
	    index = selectedSwitch.slot0PortNumbers + selectedSwitch.slot1PortNumbers +  (new Integer (new String(((String)selectedPorts.elementAt(ii)).substring (((String)selectedPorts.elementAt(ii)).indexOf("/")+1)))).intValue();
	}
	// Stays 0 when no slot pattern or listed device name matches.
	return index;
    }

    /**
     * Returns true for VLAN modes containing "Dynamic"; reads modeInfo, so getSettings must run
     * first.
     */
    boolean isPortDynamicAccess (int ii) {
	index = getTruePortIndex (ii);
	modeSettings = (String[])modeInfo.get (selectedSwitch);
	if (modeSettings[index-1].indexOf("Dynamic") != -1) {
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
				   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
				   "',  is a dynamic access port.\n" +
				   "Dynamic access port can not be a secured port.\n",
				   "Error: Port Security", JOptionPane.ERROR_MESSAGE);

	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true; 	    
	}
	
	return false;
    }
    /**
     * Unlike the other mode checks, this one needs an exact "Multi-VLAN" match.
     */
    boolean isPortMultiVlan (int ii) {
	index = getTruePortIndex (ii);
	modeSettings = (String[]) modeInfo.get (selectedSwitch);	

	if (modeSettings[index-1].equals ("Multi-VLAN")) {
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
				   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
				   "',  has Multi-VLAN mode.\n" +
				   "Multi-VLAN port can not be a secured port.\n",
				   "Error: Port Security", JOptionPane.ERROR_MESSAGE);

	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true; 	    
	}
	
	return false;
    }
    /**
     * Returns true for any VLAN mode containing "Trunk".
     */
    boolean isPortTrunk (int ii) {
	index = getTruePortIndex (ii);
	modeSettings = (String[]) modeInfo.get (selectedSwitch);	

	if (modeSettings[index-1].indexOf("Trunk") != -1) {
	    JOptionPane.showMessageDialog (this, "Port "+(String)selectedPorts.elementAt(ii)+
				   " on Device '"+((CommonSwitch)selectedDevices.elementAt(ii)).switchName+
				   "',  is a Trunk.\n" +
				   "Trunk port can not be a secured port.\n",
				   "Error: Port Security", JOptionPane.ERROR_MESSAGE);

	    setCursor (new Cursor (Cursor.WAIT_CURSOR));
	    return true; 	    
	}
	
	return false;
    }

    /**
     * Loader thread body. Only a single selected port has its current values loaded; with several,
     * the combos keep their blank choice and the field keeps "132".
     */
    public void run() {
	setCursor (new Cursor (Cursor.WAIT_CURSOR));

	if (selectedPorts.size() == 1) {
	    if (!calledFromPortPopup) {
		ps_TableModel = ps_JDialog.portSecurity_JTable.getModel();
		for (int ii = 0; ii < ps_TableModel.getRowCount(); ii++) {
		    // Finds the table row whose first column is the port name and reads security, trap,
		    // shutdown and count from columns 1, 2, 3 and 5; if rows repeat, the last match wins.
		    if (((String)ps_TableModel.getValueAt(ii,0)).equals (selectedPorts.elementAt(0))) {
			initialSecurity = (String)ps_TableModel.getValueAt(ii,1);
			initialTrap = (String)ps_TableModel.getValueAt(ii,2);
			initialShutdown = (String)ps_TableModel.getValueAt(ii,3);
			initialAddressCount = (String)ps_TableModel.getValueAt(ii,5);
		    }
		}
	    }
	    else {
		selectedSwitch = (CommonSwitch)selectedDevices.elementAt(0);
		initialSecurity = selectedSwitch.Cli.getPortSecurityStatus (selectedSwitch.esn, (String)selectedPorts.elementAt(0));
		initialTrap = selectedSwitch.Cli.getPortSecurityTrapStatus (selectedSwitch.esn, (String)selectedPorts.elementAt(0));
		initialShutdown = selectedSwitch.Cli.getPortSecurityShutdownStatus (selectedSwitch.esn, (String)selectedPorts.elementAt(0));
		initialAddressCount = selectedSwitch.Cli.getPortSecurityMaxSecCnt (selectedSwitch.esn, (String)selectedPorts.elementAt(0));
	    }
	    // With real values known, the blank choice is dropped so the user can only pick Enable or
	    // Disable.
	    security_JCombo.removeItem (" "); 
	    trap_JCombo.removeItem (" ");
	    shutdown_JCombo.removeItem (" ");

	    
	    // Any value containing "Enable" selects Enable, anything else Disable. Security is set
	    // first so the explicit trap and shutdown selections that follow come after its coupling
	    // changes.
	    security_JCombo.setSelectedItem ((initialSecurity.indexOf("Enable") != -1) ? "Enable" : "Disable");	    
	    trap_JCombo.setSelectedItem ((initialTrap.indexOf("Enable") != -1) ? "Enable" : "Disable");
	    shutdown_JCombo.setSelectedItem ((initialShutdown.indexOf("Enable") != -1) ? "Enable" : "Disable");

	    maxAddress_JTextField.setText (initialAddressCount);
	}
	setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }

    /**
     * Copies the given placement into c and returns it for use in add; fill is set here, while
     * ipadx and ipady are not assigned.
     */
    public GridBagConstraints setGridBagConstraints (GridBagConstraints c,
					   int gridx, int gridy,
					   double weightx, double weighty,
					   int fill,
					   int ipadx, int ipady,
					   int anchor,
					   int top, int left, int bottom, int right,
					   int gridheight, int gridwidth) {
        c.anchor = anchor;
        c.fill = fill;
        c.gridheight = gridheight;
        c.gridwidth = gridwidth;
        c.insets = new Insets (top, left, bottom, right);
        c.gridx = gridx;
        c.gridy = gridy;
        c.weightx = weightx;
        c.weighty = weighty;

        return c;
    }

    /**
     * Every time it is shown, the dialog is moved to 50,50 from its owner's screen origin.
     */
    public void setVisible (boolean visible) {
	if (visible) {
	    setLocation (50, 50);
	}
	super.setVisible (visible);
    }

    /**
     * Makes the parent's model re-read port security from the last device processed, then resizes
     * the table columns to fit the refreshed data.
     */
    public void updateTableModel () {

	ps_JDialog.portSecurity_CustomModel.getDataFromDevice (selectedSwitch);
	ps_JDialog.portSecurity_JTable.sizeColumnsToFit(-1);
    }

}
