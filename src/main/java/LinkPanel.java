/*
 * Builds one side of a link view for a single device port and keeps it in step with the device and
 * with a peer panel. The constructor parses the given port name into interfaceType, slotNumber and
 * portNumber. It then queries the device through the CLI helper objects for group members, port
 * pairs, speed, duplex, VLANs, MAC addresses and STP state, and only after that builds the Swing
 * widgets from those fields. Choosing an entry in one of the three combo boxes calls
 * actionPerformed, which re-queries the device. A port change is also passed through portPairs to
 * the opposite LinkPanel held by the parent LinkFrame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.TitledBorder;

/**
 * Listens to its own port, VLAN and address-type combo boxes, so every event it handles comes from
 * a JComboBox.
 */
public class LinkPanel extends JPanel implements ActionListener
{
    protected JPanel portPanel;
    protected JComboBox portComboBox;
    protected JPanel portInfoPanel;
    protected JPanel buttonPanel;

    protected JLabel portGroupLabel ;
    protected JLabel portGroup ;
    
    protected JLabel portSpeedLabel ;
    protected JLabel portSpeed ;
    
    protected JLabel duplexTypeLabel ;
    protected JLabel duplexType ;

    protected JPanel addressPanel;
    protected JComboBox addressComboBox;

    protected JLabel  vlanLabel ;
    protected JComboBox vlanComboBox ;

    protected JLabel addresstypeLabel ;
    protected JScrollPane addresslistScrollPane ;
    protected JViewport JViewport3 ;
    protected JList addressList ;
    protected JScrollBar scrollBar5 ;
    protected JScrollBar scrollBar6 ;

    protected JLabel macAddrLabel;
    protected JLabel STPLabel;
    protected JLabel STPValue;
    
    protected JPanel devicePanel ;
    protected JLabel deviceNameLabel;
    protected JLabel deviceName ;

    /**
     * Every device query in this panel goes through these three helpers, each built from the
     * cluster code base host.
     */
    protected CommonIOSCLIs commonIOSCLIs ;
    protected CommandCLIs commandCLIs ;
    protected c2900CLIs c2900CLIs ;

    protected String esn ;
    protected String hostName ;
    protected String portName ;
    /**
     * May be null, in which case this panel builds no port pairs of its own.
     */
    protected String resn ;
    /**
     * Group of the current port as returned by c2900CLIs.getMyGroup; a value above zero makes the
     * port combo list the whole group.
     */
    protected int groupNumber ;
    /**
     * interfaceType, slotNumber and portNumber describe the port currently shown and are passed to
     * every per-port query, so they must be updated before re-querying.
     */
    protected String interfaceType ;
    protected int slotNumber ;
    protected int portNumber ;
    protected String portSpeedValue ;
    protected String portDuplexValue ;
    /**
     * Lower-cased address type; getMacAddress treats "static" differently from the other values.
     */
    protected String addressType  ;
    protected String vlanId  ;
    protected String stpStateValue ;
    protected LinkFrame parent ;
    protected JPanel otherPanel ;
    
    /**
     * Tells which side of the parent frame this panel is on; getOtherPanel uses it to pick the
     * opposite panel.
     */
    protected String loc ;

    /**
     * Raw lines from the MAC address query, reduced to bare addresses in addressListModel.
     */
    String[] macAddresses ;
    String[] allPortNames ;
    

    /**
     * Strings of the form "thisDevicePort,remotePort", always with this device's port first.
     */
    Vector portPairs ;

    protected DefaultListModel addressListModel ;

    /**
     * Creates the basic link panel.
     */
    public LinkPanel(JFrame parentFrame, String deviceHostName, String deviceESN, String portname, String locString, String reservedESN)
    {
	// The order below matters: fields and models used by getInitialPopulateInfo must exist before
	// it runs, and widgets read the values it sets.
	String codeBaseHost = Cluster.getCodeBaseHost();
	commonIOSCLIs = new CommonIOSCLIs( codeBaseHost ) ;
	commandCLIs = new CommandCLIs( codeBaseHost ) ;
	c2900CLIs = new c2900CLIs( codeBaseHost ) ;

	// These defaults match the first address combo entry and a VLAN used until getVlans supplies a
	// real one.
	addressType = "dynamic" ;
	vlanId = "1" ;

	// Created before getInitialPopulateInfo because getMacAddress and getVlans fill these two
	// models.
	addressListModel = new DefaultListModel() ;
	vlanComboBox = new JComboBox() ;

	portPairs = new Vector() ;
	otherPanel = new JPanel() ;
	
	// The parent frame must be a LinkFrame, or the cast throws ClassCastException.
	parent = (LinkFrame) parentFrame ;

	hostName = deviceHostName.trim() ;
	esn = deviceESN.trim() ;
	portName = portname.trim() ;
        if (null != reservedESN)
            resn = reservedESN.trim();
        else
            resn = null;
	// Must run before getInitialPopulateInfo, whose queries read interfaceType, slotNumber and
	// portNumber; it also rewrites portName into its full form.
	parsePortName(portName) ;

	loc = locString.trim() ;

	// Runs before the widgets are built because the port combo, speed, duplex and STP labels read
	// the values it sets.
	getInitialPopulateInfo() ;
	setLayout( new BorderLayout() );

	//***  link ports panel ***//
	portPanel = new JPanel() ;
	portPanel.setBorder( new TitledBorder( null, "Link Ports", TitledBorder.LEFT, TitledBorder.TOP, new Font( "Dialog", Font.BOLD, 12 )) ) ;
	portPanel.setLayout( new GridBagLayout() ) ;
	
	// allPortNames was filled by getInitialPopulateInfo with either the whole group or just this
	// port.
	portComboBox = new JComboBox( allPortNames );
	portComboBox.setMaximumRowCount( 4 );
	if ( portComboBox.getItemCount() > 0 )
	{
	    // Selects the entry matching portName; if several match, the last one stays selected.
	    for ( int i=0; i< portComboBox.getItemCount(); i++ )
		if ( ( (String)portComboBox.getItemAt( i ) ).trim().equals( portName ) )
		    portComboBox.setSelectedIndex( i ) ;
	}
	// The listener is added only after the initial selection, so setting the starting port does
	// not trigger updatePortInfo.
	portComboBox.addActionListener( this ) ;

	portInfoPanel = new JPanel() ;
	portInfoPanel.setBorder( new TitledBorder( null, "Port Information", TitledBorder.LEFT, TitledBorder.TOP, new Font( "Dialog", Font.BOLD, 12 )) );
	FlowLayout flowLayout = new FlowLayout() ;
	// An alignment of 1 is FlowLayout.CENTER.
	flowLayout.setAlignment( 1 );
	portInfoPanel.setLayout( flowLayout );

	buttonPanel = new JPanel() ;
	// Three rows of label/value pairs: group, speed, duplex.
	GridLayout gridLayout = new GridLayout() ;
	gridLayout.setColumns( 2 ) ;
	gridLayout.setRows( 3 ) ;
	gridLayout.setVgap( 6 ) ;
	gridLayout.setHgap( 6 ) ;
	buttonPanel.setLayout( gridLayout ) ;

	portGroupLabel  = new JLabel();
	portGroupLabel .setText( "Port Group :" );

	    portGroup  = new JLabel();
	portGroup .setForeground( new Color( 0, 0, 0 ) );
	// A group number of zero or less shows an empty group field.
	if ( groupNumber > 0 )
	    portGroup .setText( Integer.toString( groupNumber ) ) ;
	else
	    portGroup .setText( "" ) ;

	portSpeedLabel  = new JLabel();
	portSpeedLabel .setText( "Speed :" );

	    portSpeed  = new JLabel();
	portSpeed .setForeground( new Color( 0, 0, 0 ) );
	// getInitialPopulateInfo replaces null results with "", so trim() here does not fail.
	portSpeed .setText( portSpeedValue.trim() );

	duplexTypeLabel  = new JLabel();
	duplexTypeLabel .setText( "Duplex :" );

	    duplexType  = new JLabel();
	duplexType .setForeground( new Color( 0, 0, 0 ) );
	duplexType .setText( portDuplexValue.trim() );

	buttonPanel.add( portGroupLabel , null );
	buttonPanel.add( portGroup , null );

	buttonPanel.add( portSpeedLabel , null );
	buttonPanel.add( portSpeed , null );

	buttonPanel.add( duplexTypeLabel , null );
	buttonPanel.add( duplexType , null );

	portInfoPanel.add( buttonPanel, null );

	addressPanel = new JPanel() ;
	addressPanel.setBorder( new TitledBorder( null, "Address", TitledBorder.LEFT, TitledBorder.TOP, new Font( "Dialog", Font.BOLD, 12 )) );
	addressPanel.setLayout( new GridBagLayout() ) ;

	addressComboBox = new JComboBox();

	vlanLabel  = new JLabel();
	vlanLabel .setText( "VLAN Id :" );

	    // Added after getVlans has filled the combo, so population does not fire VLAN events.
	    vlanComboBox.addActionListener( this ) ;
	vlanComboBox.setMaximumRowCount( 4 );

	String[] valueStrings =
	{
	    "Dynamic" , "Static", "Secure"
	};
	// The entries lower-case to the values getMacAddress and the addressType default use.
	addressComboBox = new JComboBox(valueStrings);
	addressComboBox.addActionListener( this ) ;
	addressComboBox.setMaximumRowCount( 4 );

	addresstypeLabel  = new JLabel();
	addresstypeLabel .setText( "Address Type :" );

	    addresslistScrollPane  = new JScrollPane();

	// The list is placed directly in the scroll pane's viewport, which is what the pane scrolls.
	JViewport3  = addresslistScrollPane .getViewport();

	addressList  = new JList(addressListModel);
	JViewport3 .add( addressList , null );

	scrollBar5  = addresslistScrollPane .getHorizontalScrollBar();
	scrollBar6  = addresslistScrollPane .getVerticalScrollBar();

	macAddrLabel  = new JLabel();
	macAddrLabel .setText( "MAC Addresses:" );

	    STPLabel  = new JLabel();
	STPLabel .setText( "STP:" );

	    STPValue  = new JLabel();
	STPValue .setForeground( new Color( 0, 0, 0 ) );
	// May be null, which leaves the label empty.
	STPValue .setText( stpStateValue );

   	GridBagConstraints gridBagConstraints ;

       // the address panel components share one constraints object
       gridBagConstraints = new GridBagConstraints() ;
       // One constraints object is reused, so each add below changes only the fields that differ
       // and inherits the rest. The resulting grid has the VLAN row at 0, the type row at 1, the
       // STP row at 2 and the MAC row at 3.
       gridBagConstraints.anchor = gridBagConstraints.WEST ;
       gridBagConstraints.fill = gridBagConstraints.HORIZONTAL ;
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 1 ;
       gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        addressPanel.add( addressComboBox, gridBagConstraints );

       gridBagConstraints.fill = gridBagConstraints.NONE ;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0 ;
       addressPanel.add( vlanLabel, gridBagConstraints );

       gridBagConstraints.fill = gridBagConstraints.HORIZONTAL ;
       gridBagConstraints.gridx = 1;
       addressPanel.add( vlanComboBox, gridBagConstraints );

       gridBagConstraints.fill = gridBagConstraints.NONE ;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1 ;
       addressPanel.add( addresstypeLabel, gridBagConstraints );

       // The MAC list alone gets weight 1.0, so it takes all extra space in the address panel.
       gridBagConstraints.fill = gridBagConstraints.BOTH ;
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 3 ;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 1.0;
       addressPanel.add( addresslistScrollPane, gridBagConstraints );

       // Weights are reset so the MAC label stays its preferred size at the top left of row 3.
       gridBagConstraints.anchor = gridBagConstraints.NORTHWEST ;
       gridBagConstraints.fill = gridBagConstraints.NONE ;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.weightx = 0.0;
       gridBagConstraints.weighty = 0.0;
       addressPanel.add( macAddrLabel, gridBagConstraints );

       gridBagConstraints.anchor = gridBagConstraints.WEST ;
       gridBagConstraints.gridy = 2;
       addressPanel.add( STPLabel, gridBagConstraints );

       gridBagConstraints.anchor = gridBagConstraints.CENTER ;
       gridBagConstraints.fill = gridBagConstraints.HORIZONTAL ;
       gridBagConstraints.gridx = 1;
       addressPanel.add( STPValue, gridBagConstraints );
       
       // Default constraints put the combo in the first row, above the info panel at row 1 and the
       // address panel at row 2.
       portPanel.add( portComboBox, null );

       // A fresh object here, so the address panel settings do not leak into the port panel.
       gridBagConstraints = new GridBagConstraints() ;
       gridBagConstraints.fill = gridBagConstraints.HORIZONTAL ;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 1 ;
       gridBagConstraints.insets = new Insets( 6, 6, 6, 6 );
       gridBagConstraints.weightx = 1.0;
       portPanel.add( portInfoPanel, gridBagConstraints );

       gridBagConstraints.fill = gridBagConstraints.BOTH ;
       gridBagConstraints.gridy = 2;
       gridBagConstraints.insets = new Insets( 0, 6, 6, 6 );
       gridBagConstraints.weighty = 1.0;
       portPanel.add( addressPanel, gridBagConstraints);

       //**** devices panel  ****//

       devicePanel = new JPanel() ;
       devicePanel.setLayout( new GridBagLayout() ) ;

       deviceNameLabel = new JLabel();
       deviceNameLabel.setText( "Host Name :" );

       deviceName = new JLabel();
       deviceName.setForeground( new Color( 0, 0, 0 ) );
       // hostName was already trimmed, so the null check does not guard that earlier call.
       if ( hostName != null )
	   deviceName.setText( hostName ) ;

       gridBagConstraints = new GridBagConstraints() ;
       gridBagConstraints.anchor = gridBagConstraints.WEST ;
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0 ;
       gridBagConstraints.insets = new Insets( 6, 0, 6, 6 );
       devicePanel.add( deviceNameLabel, gridBagConstraints );

       gridBagConstraints.gridx = 1;
       devicePanel.add( deviceName, gridBagConstraints );
       
       add( portPanel, BorderLayout.CENTER ) ;
       add( devicePanel, BorderLayout.NORTH ) ;
    }

    /**
     * Routes combo changes. Address type and VLAN changes re-query the current port, and a port
     * change goes to updatePortInfo, which also updates the peer panel.
     */
    public void actionPerformed( ActionEvent event )
    {
	JComboBox comboBox = (JComboBox) event.getSource() ;
	if ( event.getSource().equals( addressComboBox ) )
	{
	    // Lower-cased so "Static" becomes "static", which getMacAddress checks for.
	    addressType = ( (String) comboBox.getSelectedItem() ).toLowerCase().trim() ;
	    getMacAddress() ;
	}
	else if ( event.getSource().equals( vlanComboBox ) )
	{
	    // The MAC and STP queries both depend on vlanId, so both are refreshed.
	    vlanId = ( (String) comboBox.getSelectedItem() ).toLowerCase().trim();
	    getMacAddress() ;
	    getSTPState() ;
	    STPValue.setText( stpStateValue ) ;
	    repaint() ;
	}
	else if ( event.getSource().equals( portComboBox ) )
	{
	    // The selected port string is the full name, for example FastEthernet0/3, so parsePortName
	    // can handle it.
	    String tempPort = ( (String)( (JComboBox)event.getSource()).getSelectedItem() ).trim() ;
	    updatePortInfo( tempPort ) ;
	}
    }

    /**
     * Populate allPortNames with the ports of this port's group, or with this port alone.
     */
    protected void getGroupMembers()
    {
	// A positive group asks the device for every port in the group; otherwise the list holds only
	// the current port, and stays unchanged if portName is null.
	if ( groupNumber > 0 )
	    allPortNames = c2900CLIs.getAllPorts( esn, groupNumber ) ;
	else
	{
	    if ( portName != null )
	    {
		allPortNames = new String[1] ;
		allPortNames[0] = portName ;
	    }
	}
    }

    /**
     * Populates the panel with the standard required data to start the panel up
     */
    protected void getInitialPopulateInfo()
    {
	// The group must be known first, since getGroupMembers and makePortPairs both compare against
	// groupNumber.
	groupNumber = c2900CLIs.getMyGroup( esn, portName ) ;
	    
	if ( groupNumber != 0 )
	    getGroupMembers() ;
	else
	    if ( portName != null )
	    {
		allPortNames = new String[1] ;
		allPortNames[0] = portName ;
	    }

	// Get port pairs for this group
	if ( resn != null )
        {
	    // Pairs are built only when a remote device is given; otherwise they may later be borrowed
	    // from the other panel in getOtherPanel.
	    makePortPairs() ;
        }

	// Set Port Speed
	if ( interfaceType != "GigabitEthernet" )
	{
	    // A null answer becomes "" so later trim() and setText calls get a string.
	    portSpeedValue = commonIOSCLIs.getPortSpeedActual( esn, interfaceType, slotNumber, portNumber ) ;
	    if ( portSpeedValue == null )
		portSpeedValue = "" ;
	}
	else
	    portSpeedValue = "1000" ;

	// Set Port Duplex
	portDuplexValue = commonIOSCLIs.getPortDuplexActual( esn, interfaceType, slotNumber, portNumber ) ;
	// Same null-to-empty rule as for speed.
	if ( portDuplexValue == null )
	    portDuplexValue = "" ;

	// getVlans runs first because it sets vlanId to the port's first VLAN, which the MAC and STP
	// queries then use.
	getVlans() ;
	getMacAddress() ;
	getSTPState() ;
    }

    /**
     * Clears the list and then refills it from the device, using the current addressType, port and
     * vlanId.
     */
    protected void getMacAddress()
    {
	addressListModel.removeAllElements() ;
	macAddresses = c2900CLIs.getMacAddress( esn, addressType, interfaceType, slotNumber, portNumber, vlanId ) ;
	if ( macAddresses != null )
	{
	    // For static entries only the first returned line is read. Its space-separated tokens are
	    // consumed three at a time and only the first of each three is listed; for example "A x y
	    // B x y" lists A and B.
	    if ( addressType.equals( "static" ) )
	    {
		int spaceIndex, commaIndex ;
		String temp ;
		spaceIndex = macAddresses[0].indexOf( " " ) ;
		commaIndex = 0 ;
		StringTokenizer parens = new StringTokenizer( macAddresses[0], " " ) ;
		while ( parens.hasMoreTokens() )
		{
		    addressListModel.addElement( parens.nextToken() ) ;
		    temp = parens.nextToken() ;
		    temp = parens.nextToken() ;
		}
	    }
	    else
	    {
		// Any other type returns one entry per line, and only the text before the first space is
		// kept, so "A rest" lists A.
		for ( int i = 0; i < macAddresses.length; i++ )
		{
		    int spaceIndex = macAddresses[i].indexOf( " " ) ;
		    addressListModel.addElement( macAddresses[i].substring( 0, spaceIndex ) ) ;
		}
	    }
	}
    }

    /**
     * Finds the opposite panel in the parent frame, which updatePortInfo needs in order to update
     * it.
     */
    void getOtherPanel()
    {
	if ( loc == "leftPanel" )
	    otherPanel = parent.getRightPanel() ;
	else
	    otherPanel = parent.getLeftPanel() ;

	// A panel with no pairs of its own, for example one built with a null resn, borrows the peer's
	// vector.
	if ( portPairs.size() == 0 )
	    if ( otherPanel != null )
		portPairs = ((LinkPanel)otherPanel).getPortPairs() ;
    }

    /**
     * Returns the live vector itself, so a panel that borrows it shares the same list.
     */
    public Vector getPortPairs()
    {
	return portPairs ;
    }

    protected void getSTPState()
    {
	// Queries the STP state of the current port on the current vlanId; the result may be null.
	stpStateValue = c2900CLIs.getSTPState( esn, vlanId, interfaceType, slotNumber, portNumber ) ;
	if ( stpStateValue == null )
	    stpStateValue = null ;
    }

    /**
     * Obtain the vlans from the current device
     */
    protected void getVlans()
    {
	// Get VLANs of this device for the chosen port
	int numValues = 0 ;
	// Clears old entries so a re-query does not append to the previous list.
	if ( vlanComboBox.getItemCount() > 0 )
	    vlanComboBox.removeAllItems() ;
	String vlans = commonIOSCLIs.getVlanMembership( esn, interfaceType, slotNumber, portNumber ) ;
	if ( vlans != null )
	{
            vlans = vlans.trim() ;

	    // The membership text is comma-separated, and ranges are expanded: "1,5-7" adds 1, 5, 6
	    // and 7, and vlanId then becomes "1", the first item.
	    StringTokenizer tok1 = new StringTokenizer( vlans, "," ) ;

	    int tempInt1, tempInt2 ;
	    String tempString1, tempString2, tempString3 ;

	    while ( tok1.hasMoreTokens() )
	    {
		tempString1 = tok1.nextToken() ;

		if ( tempString1.indexOf("-") >= 0 )
		{
		    StringTokenizer tok2 = new StringTokenizer( tempString1, "-" ) ;
		    tempString2 = tok2.nextToken() ;
		    tempString3 = tok2.nextToken() ;
		    tempInt1 = Integer.parseInt( tempString2 ) ;
		    tempInt2 = Integer.parseInt( tempString3 ) ;

		    for ( int i = tempInt1; i <= tempInt2; i++ )
		    {
			vlanComboBox.addItem( Integer.toString( i ) ) ;
			numValues++ ;
		    }
		}
		else
		{
		    vlanComboBox.addItem( tempString1 ) ;
		    numValues++ ;
		}
	    }
	}

	// check the default vlan
	if ( vlans != null )
	    vlanId = (String)vlanComboBox.getItemAt(0) ;
    }

    /**
     * Expands a short port name into the full form; for example "fa0/1" gives FastEthernet + "0" +
     * "/" + "1" = "FastEthernet0/1".
     */
    protected String makePortName( String recievedPort )
    {
	String rPort = recievedPort ;

	int temp2 = 0 ;
	// Only the single character just before the slash is used as the slot, so the input must have
	// at least one character before the slash.
	temp2 = rPort.indexOf( '/' ) ;
	char temp = rPort.charAt(0) ;

	String type_port = null ;
	switch ( temp )
	{
	case 'f':
	case 'F':
		type_port = "FastEthernet" ;
		break ;
	case 'g':
	case 'G':
		type_port = "GigabitEthernet" ;
		break ;
	case 'a':
	case 'A':
		type_port = "ATM" ;
	}

	// Builds type + slot + "/" + everything after the slash.
	rPort = new StringBuffer( String.valueOf( type_port ) ).append( rPort.substring( temp2-1, temp2 ) ).append( "/" ).append( rPort.substring( temp2+1, rPort.length() ) ).toString() ;
	return rPort ;
    }

    /**
     * Fills portPairs with "localPort,remotePort" strings for the links to the device resn,
     * e.g. FastEthernet0/1,FastEthernet0/2
     */
    protected void makePortPairs()
    {
	// The esn without its first two characters is parsed as an integer and passed to the neighbour
	// query.
	String[] neighbors = c2900CLIs.getClusterPortNeighbor( null, Integer.parseInt( esn.trim().substring( 2, esn.length() ) ) ) ;

	// An empty first record means there are no neighbours, and portPairs stays as it is.
	if ( neighbors[0] == null || neighbors[0].trim().length()<=0 )
	    return ;
        
	for ( int i = 0; i< neighbors.length; i++ )
	{
            neighbors[i].trim();
	    String localPort = null, remotePort = null ;
	    String lESN = null, rESN = null ;
	    String lPort = null, rPort = null ;
	    int lResn = 0, rResn = 0, lGroup = 0, rGroup = 0, tempInt2 = 0, rmid = 0;

	    int count = 0 ;
	    // One tokenizer counts the fields and the other reads them. More than seven fields means
	    // each side also carries an extra field, which is read and ignored.
	    StringTokenizer tok = new StringTokenizer( neighbors[i], "," ) ;
	    StringTokenizer tokens = new StringTokenizer( neighbors[i], "," ) ;
	    while ( tok.hasMoreTokens() )
	    {
		tok.nextToken() ;
		count++ ;
	    }

	    // Field order: first value, local port, optional extra, local group, local value compared
	    // against resn, remote port, optional extra, remote group.
	    tempInt2 = Integer.parseInt( tokens.nextToken() );
	    lPort = tokens.nextToken() ;
	    if ( count > 7 )
		lESN = tokens.nextToken() ;
	    lGroup = Integer.parseInt( tokens.nextToken() ) ;
	    lResn = Integer.parseInt( tokens.nextToken() ) ;
	    rPort = tokens.nextToken() ;
	    if ( count > 7 )
		rESN = tokens.nextToken() ;
	    rGroup = Integer.parseInt( tokens.nextToken() ) ;
		
	    String newString = null ;
	    // If the local side is in this group and matches resn's number, the pair is local,remote.
	    // For example, with groupNumber 2 and a resn number of 7, the record "5,fa0/1,2,7,fa0/2,2"
	    // gives "FastEthernet0/1,FastEthernet0/2".
	    if ( lGroup == groupNumber && lResn == Integer.parseInt(resn.substring( 2, resn.length() ) ) )
	    {
		newString = new StringBuffer( String.valueOf( makePortName( lPort ) ) ).append(",").append( makePortName( rPort ) ).toString() ;
		portPairs.addElement( newString ) ;
	    }
	    else
		if ( rGroup == groupNumber && tempInt2 == Integer.parseInt(resn.substring( 2, resn.length() ) ))
		{
		    // Here the remote side is in this group, so the order is reversed to keep this
		    // device's port first.
		    newString = new StringBuffer( String.valueOf( makePortName( rPort ) ) ).append(",").append( makePortName( lPort ) ).toString() ;
		    portPairs.addElement( newString ) ;
		}
	}
	portPairs.trimToSize() ;
    }
    
    /**
     * Parses a port name such as FastEthernet0/3.  Creates and sets the values in instance
     * variables:  interfaceType, slotNumber, portNumber and portName.
     */
    protected void parsePortName( String rPort )
    {
	// Example: "FastEthernet0/3" has its slash at index 13, so the slot is the character at 12,
	// "0", and the port is "3". Any other first letter leaves interfaceType unchanged.
	String tempString = rPort ;
	int temp2;
	temp2 = tempString.indexOf( '/' ) ;
	char temp = tempString.charAt( 0 ) ;
	
	switch ( temp )
	{
	case 'f':
	case 'F':
	    interfaceType = "FastEthernet" ;
	    break ;
	case 'g':
	case 'G':
	    interfaceType = "GigabitEthernet" ;
	    break ;
	case 'a':
	case 'A':
	    interfaceType = "ATM" ;
	}
	// The slot is a single digit taken just before the slash, and everything after the slash must
	// parse as an integer, or NumberFormatException is thrown.
	slotNumber = Integer.parseInt( tempString.substring( temp2 - 1, temp2 ) ) ;
	portNumber = Integer.parseInt( tempString.substring( temp2+1, tempString.length() ) ) ;
	if ( temp2 <= tempString.length() )
	    portName = new StringBuffer( String.valueOf( interfaceType ) ).append( slotNumber ).append( "/" ).append( portNumber ).toString() ;
    }
    
    /**
     * Parses a port string of the form FastEthernet0-3.  Creates and sets the values in instance
     * variables:  interfaceType, slotNumber, portNumber and portName.
     */
    protected void parsePortString( String rPort )
    {
	// Same as parsePortName, except that the slot and port are split at '-'; for example
	// "FastEthernet0-3" gives slot 0, port 3 and portName "FastEthernet0/3".
	String tempString = rPort ;
	int temp2 ;
	temp2 = tempString.indexOf( '-' ) ;
	char temp = tempString.charAt( 0 ) ;
	
	switch ( temp )
	{
	case 'f':
	case 'F':
	    interfaceType = "FastEthernet" ;
	    break ;
	case 'g':
	case 'G':
	    interfaceType = "GigabitEthernet" ;
	    break ;
	case 'a':
	case 'A':
	    interfaceType = "ATM" ;
	}
	slotNumber = Integer.parseInt( tempString.substring( temp2 - 1, temp2 ) ) ;
	portNumber = Integer.parseInt( tempString.substring( temp2+1, tempString.length() ) ) ;
	if ( temp2 <= tempString.length() )
	    portName = new StringBuffer( String.valueOf( interfaceType ) ).append( slotNumber ).append( "/" ).append( portNumber ).toString() ;
    }

    /**
     * Updates the frame data when the user chooses a new port from the combo box.
     */
    protected void updatePortInfo( String newPort )
    {
	// Refreshes the peer reference and may borrow its pairs before they are searched below.
	getOtherPanel() ;
	portPairs.trimToSize() ;
	// The listener is removed while the selection is synced, so setSelectedIndex does not fire
	// actionPerformed again.
	portComboBox.removeActionListener( this ) ;
	if ( portComboBox.getItemCount() > 0 )
	    for ( int i=0; i<portComboBox.getItemCount(); i++ )
		if ( ( (String)portComboBox.getItemAt(i) ).trim().equals( newPort.trim() ) )
		    portComboBox.setSelectedIndex( i ) ;
	portComboBox.addActionListener( this ) ;

	for ( int i=0; i<portPairs.size(); i++ )
	{
	    // Both strings are wrapped in commas so only whole fields match; FastEthernet0/1 does not
	    // match inside FastEthernet0/12.
	    if ( ( "," + (String)portPairs.elementAt( i ) + "," ).indexOf( "," + newPort + "," ) >= 0 )
	    {
	       	String tempString = null ;    
		String tempRemotePort = null ;
		int commaIndex = ((String)portPairs.elementAt( i ) ).indexOf( ',' ) ;
		// This index is taken in the comma-wrapped string. It is 0 when newPort is the first
		// field, which is less than commaIndex; a match in the second field lands at commaIndex or
		// later.
		int neighborIndex = ( "," + (String)portPairs.elementAt( i ) + "," ).indexOf( "," + newPort + "," ) ;
			    		
		// Example: for pair "FastEthernet0/1,FastEthernet0/2", commaIndex is 15. newPort
		// FastEthernet0/2 is found at 16, so the other side, "FastEthernet0/1", is taken.
		if ( neighborIndex < commaIndex )
		    tempString = ((String)portPairs.elementAt( i ) ).substring( commaIndex+1, ((String)portPairs.elementAt( i ) ).length() ) ;
		else
		    tempString = ((String)portPairs.elementAt( i ) ).substring( 0, commaIndex ) ;

		// Sends the linked port to the peer panel. The peer's updateRemotePortInfo does not call
		// back, so updates do not bounce between the panels.
		if ( otherPanel != null )
		    ((LinkPanel)otherPanel).updateRemotePortInfo( tempString ) ;
	    }
	}

	    // Reparsed so the queries below target the newly chosen port.
	    parsePortName( newPort ) ;
	    // Set Port Speed
	    portSpeedValue = commonIOSCLIs.getPortSpeedActual( esn, interfaceType, slotNumber, portNumber ) ;
	    portSpeed.setText( portSpeedValue ) ;
	
	    // Set Port Duplex
	    portDuplexValue = commonIOSCLIs.getPortDuplexActual( esn, interfaceType, slotNumber, portNumber ) ;
	    duplexType.setText( portDuplexValue ) ;
		
	    // Set MAC Address
	    getMacAddress() ;
		
	    // Set STP State
	    getSTPState() ;
	    STPValue.setText( stpStateValue ) ;
		
	    repaint() ;
    }
    
    protected void updateRemotePortInfo( String newPort )
    {
	// A null port does nothing.
	if ( newPort != null )
	{
	    // Updates this panel's current port without searching portPairs, so the change stays on
	    // this side.
	    parsePortName( newPort ) ;
	    // The listener is removed so selecting the remote port does not start updatePortInfo and
	    // send it back.
	    portComboBox.removeActionListener( this ) ;
	    if ( portComboBox.getItemCount() > 0 )
		for ( int i=0; i<portComboBox.getItemCount(); i++ )
		    if ( ( (String)portComboBox.getItemAt(i) ).trim().equals( newPort.trim() ) )
			portComboBox.setSelectedIndex( i ) ;
	    portComboBox.addActionListener( this ) ;

	    // Unlike the initial load, null results are passed straight to setText here.
	    portSpeedValue = commonIOSCLIs.getPortSpeedActual( esn, interfaceType, slotNumber, portNumber ) ;
	    portSpeed.setText( portSpeedValue ) ;
	    portDuplexValue = commonIOSCLIs.getPortDuplexActual( esn, interfaceType, slotNumber, portNumber ) ;
	    duplexType.setText( portDuplexValue ) ;

	    getMacAddress() ;
	    getSTPState() ;
	    STPValue.setText( stpStateValue ) ;
	    
	    repaint() ;
	}
    }
}
