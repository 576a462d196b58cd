/*
 * Creates a new VTP VLAN, or changes an existing one, on the switch the parent dialog has
 * selected, and shows the result in the parent's VLAN table. The Frame constructor builds the form
 * and registers the listeners. The two other constructors chain to it; the modify one also reads
 * the VLAN's current settings from the switch CLI into the fields. Choosing a media type shows or
 * hides the rows that only that type uses. Pressing OK runs clickOK, which checks the common
 * fields and hands the media-specific checks and the CLI call to one ok method per media type; on
 * success it writes the row to the parent table and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is its own action, item, key and focus listener, and each handler tells its sources
 * apart by comparing e.getSource() with the component fields.
 */
public final class VTPMgmtNew_JDialog extends CustomMinimumSize_JDialog implements ActionListener, ItemListener, KeyListener, FocusListener
{
	/**
	 * Row of the parent's vtpVlanTableModel being edited. Only the modify constructor sets it, and
	 * clickOK uses it to overwrite that row's first three columns.
	 */
	private int currentVLANIndex = 0;
	/**
	 * Set by keyTyped when a key is typed in the VLAN ID field and cleared by focusGained, so
	 * focusLost can tell whether the ID was edited during the current focus visit.
	 */
	private boolean	vlanIdKeyTyped	= false;

	/**
	 * Set once any key is typed in the SAID field and never cleared. After that, focusLost stops
	 * replacing the SAID with the value it derives from the VLAN ID.
	 */
	private boolean	saidKeyTyped	= false;

	/**
	 * Guards addNotify so the inset padding is added to the window size only once, even if the
	 * native peer is created again.
	 */
	boolean frameSizeAdjusted = false;

    JLabel vlanId_JLabel = new JLabel();

    JLabel vlanName_JLabel = new JLabel();

    JLabel vlanType_JLabel = new JLabel();

    JLabel vlanSAID_JLabel = new JLabel();

    JLabel mtuSize_JLabel = new JLabel( "1500" );

    JLabel bridge1_JLabel = new JLabel( "0" );

    JLabel bridge2_JLabel = new JLabel( "0" );

    JLabel vlanStatus_JLabel = new JLabel();

    JLabel ringNumber_JLabel = new JLabel();

    JLabel parentVlan_JLabel = new JLabel();

    JLabel bridgeNumber_JLabel = new JLabel();

    JLabel stpType_JLabel = new JLabel();

    JLabel bridgeMode_JLabel = new JLabel();
    
    JLabel ARE_JLabel = new JLabel();
    
    JLabel STE_JLabel = new JLabel();
    
    JLabel backupCRF_JLabel = new JLabel();
    
    NumericTextField vlanId_JTextField = new NumericTextField("");

    JTextField vlanName_JTextField = new JTextField("");

    /**
     * Starts at 100000. In new mode, focusLost replaces it with the typed VLAN ID plus 100000 as
     * long as nothing has been typed into this field.
     */
    NumericTextField vlanSAID_JTextField = new NumericTextField("100000");

    /**
     * Index constants into mediaType. Their order must match that array, because the type listener
     * and clickOK compare the selected item with mediaType[constant].
     */
    static final int ETHERNET = 0;

    static final int FDDI = 1;

    static final int TOKENRING = 2;

    static final int FDDINET = 3;

    static final int TOKENNET = 4;

    /**
     * Display strings for the media types. The combo shows them, and the modify constructor
     * selects one of them after mapping the switch's media keyword.
     */
    Object[] mediaType = { "Ethernet", "FDDI", "Token Ring/TRCRF", "FDDI-Net", "Token-Ring-Net/TRBRF" };

    JComboBox vlanType_JCombo = new JComboBox( mediaType );

    NumericTextField mtuSize_JTextField = new NumericTextField( "1500" );

    NumericTextField bridge1_JTextField = new NumericTextField( "0" );

    NumericTextField bridge2_JTextField = new NumericTextField( "0" );

    /**
     * clickOK sends "Suspended" to the switch, and puts it in the table, as "Suspend"; "Active" is
     * passed unchanged.
     */
    Object[] stateType = { "Active", "Suspended" };

    JComboBox vlanStatus_JCombo = new JComboBox( stateType );

    NumericTextField ringNumber_JTextField = new NumericTextField( "1" );

    NumericTextField parentVlan_JTextField = new NumericTextField( "0" );

    NumericTextField bridgeNumber_JTextField = new NumericTextField( "0" );

    /**
     * In modify mode the STP string read from the switch is selected directly. A string that is
     * not among these items leaves the selection unchanged, because a non-editable JComboBox
     * ignores it.
     */
    Object[] stpTypeItem = { "IEEE", "IBM", "AUTO" };

    JComboBox stpType_JCombo = new JComboBox( stpTypeItem );

    Object[] bridgeModeItem = { "SRB", "SRT" };

    JComboBox bridgeMode_JCombo = new JComboBox( bridgeModeItem );
    
    /**
     * ARE and STE both default to 7. okTokenring accepts 0 to 13 for each, and reads them only
     * when parent.vtpV2 is "Enabled".
     */
    NumericTextField ARE_JTextField = new NumericTextField( "7" );
    
    NumericTextField STE_JTextField = new NumericTextField( "7" );
    
    /**
     * Shown as Off/On. The switch reports the setting as "Enabled", and okTokenring sends it back
     * as "Enable" or "Disable".
     */
    Object[] backupCRFItem = {"Off", "On"};
    
    JComboBox backupCRF_JCombo = new JComboBox( backupCRFItem );

    JButton ok_JButton = new JButton();

    JButton cancel_JButton = new JButton();

    JButton help_JButton = new JButton();

    JPanel main_JPanel;

    JPanel param_JPanel;

    JPanel buttons_JPanel;

	/**
	 * Owning VLAN management dialog. It supplies switchIndex, vtpV2, the VLAN table and its model,
	 * and the applet used for help. It stays null when only the Frame constructor runs.
	 */
	VTPMgmt_JDialog	parent;

	/**
	 * Either "NEW" or "MODIFY", set by the two chaining constructors. It decides whether clickOK
	 * validates the VLAN ID, and whether it appends a table row or overwrites one.
	 */
	String	action;

	/**
	 * The String fields from here on hold each parameter as text. They are filled from the switch
	 * in modify mode and from the form in clickOK and the ok methods, then passed unchanged to the
	 * CLI calls.
	 */
	String	vlanId;

	String	vlanName;

	String	vlanSAID;

	String	mtuSize;

	String	bridge1;

	String	bridge2;

	String	vlanStatus;

	String	vlanType;

	String	ringNumber;

	String	parentVlan;

	String	bridgeNumber;

	String	stpType;

	String	bridgeMode;
	
	String	ARE;
	
	String STE;
	
	String backupCRF;
	
	/**
	 * All switches known to the parent. Every CLI call here goes to switches[parent.switchIndex].
	 */
	CommonSwitch[]	switches;

	/**
	 * Constructor
	 */
	public VTPMgmtNew_JDialog( Frame frame )
	{
		// The owner frame may be null; both other constructors pass null.
		super( frame );
		setTitle( "VLAN Configuration - New VLAN" );
		getContentPane().setLayout( new BorderLayout() );
		// Fixes the starting size at 405 by 505 and records that size as the minimum width and
		// height the window may be resized to.
		setSize( 405, 505 );
		setMinimumWidth( getSize().width );
		setMinimumHeight( getSize().height );
		setVisible( false );

		vlanId_JLabel.setText( "VLAN ID:" );
		vlanName_JLabel.setText( "VLAN Name:" );
		vlanType_JLabel.setText( "VLAN Media Type:" );
		vlanSAID_JLabel.setText( "802.10 SAID: [0 - 4294967294]" );
		mtuSize_JLabel.setText( "MTU Size: [1500 - 18190]" );
		bridge1_JLabel.setText( "Translational Bridge 1: [0 - 1005]" );
		bridge2_JLabel.setText( "Translational Bridge 2: [0 - 1005]" );
		vlanStatus_JLabel.setText( "VLAN Status:" );
		ringNumber_JLabel.setText( "Ring Number:" );
		// The media-specific rows start hidden because the default type is Ethernet, which uses
		// none of them. The type listener toggles them later.
		ringNumber_JLabel.setVisible( false );
		parentVlan_JLabel.setText( "Parent VLAN:" );
		parentVlan_JLabel.setVisible( false );
		bridgeNumber_JLabel.setText( "Bridge Number:" );
		bridgeNumber_JLabel.setVisible( false );
		stpType_JLabel.setText( "STP Type:" );
		stpType_JLabel.setVisible( false );
		bridgeMode_JLabel.setText( "Bridge Mode:" );
		bridgeMode_JLabel.setVisible( false );
		ARE_JLabel.setText( "ARE Max hops:" );
		ARE_JLabel.setVisible( false );
		STE_JLabel.setText( "STE Max hops:" );
		STE_JLabel.setVisible( false );
		backupCRF_JLabel.setText( "Backup CRF:" );
		backupCRF_JLabel.setVisible( false );

		vlanId_JTextField.setBounds( 196, 12, 168, 24 );
		vlanName_JTextField.setBounds( 196, 40, 168, 24 );
		vlanSAID_JTextField.setBounds( 196, 98, 168, 24 );
		vlanType_JCombo.setBounds( 196, 68, 168, 24 );
		mtuSize_JTextField.setBounds( 196, 130, 168, 24 );
		bridge1_JTextField.setBounds( 196, 160, 168, 24 );
		bridge2_JTextField.setBounds( 198, 190, 168, 24 );
		vlanStatus_JCombo.setBounds( 198, 220, 168, 24 );
		ringNumber_JTextField.setVisible( false );
		parentVlan_JTextField.setVisible( false );
		bridgeNumber_JTextField.setVisible( false );
		stpType_JCombo.setVisible( false );
		bridgeMode_JCombo.setVisible( false );
		ARE_JTextField.setVisible( false );
		STE_JTextField.setVisible( false );
		backupCRF_JCombo.setVisible( false );

		ok_JButton.setText( "OK" );
		cancel_JButton.setText( "Cancel" );
		help_JButton.setText( "Help" );

		// Main Panel
		main_JPanel = new JPanel( new BorderLayout( 5, 5 ) );

		// Parameter panel
		param_JPanel = new JPanel();
		// One constraints object is reused for every cell, and only gridx and gridy change. Column
		// 0 holds the labels and column 1 the matching inputs, row for row.
		GridBagConstraints gridConstraints = new GridBagConstraints();
		param_JPanel.setLayout( new GridBagLayout() );
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.insets = new Insets( 5, 20, 5, 20 );
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridwidth = 1;
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 0;
		gridConstraints.weighty = 0;
		param_JPanel.add( vlanId_JLabel, gridConstraints );
		gridConstraints.gridy = 1;
		param_JPanel.add( vlanName_JLabel, gridConstraints );
		gridConstraints.gridy = 2;
		param_JPanel.add( vlanType_JLabel, gridConstraints );
		gridConstraints.gridy = 3;
		param_JPanel.add( vlanSAID_JLabel, gridConstraints );
		gridConstraints.gridy = 4;
		param_JPanel.add( mtuSize_JLabel, gridConstraints );
		gridConstraints.gridy = 5;
		param_JPanel.add( bridge1_JLabel, gridConstraints );
		gridConstraints.gridy = 6;
		param_JPanel.add( bridge2_JLabel, gridConstraints );
		gridConstraints.gridy = 7;
		param_JPanel.add( vlanStatus_JLabel, gridConstraints );
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 0;
		param_JPanel.add( vlanId_JTextField, gridConstraints );
		gridConstraints.gridy = 1;
		param_JPanel.add( vlanName_JTextField, gridConstraints );
		gridConstraints.gridy = 2;
		param_JPanel.add( vlanType_JCombo, gridConstraints );
		gridConstraints.gridy = 3;
		param_JPanel.add( vlanSAID_JTextField, gridConstraints );
		gridConstraints.gridy = 4;
		param_JPanel.add( mtuSize_JTextField, gridConstraints );
		gridConstraints.gridy = 5;
		param_JPanel.add( bridge1_JTextField, gridConstraints );
		gridConstraints.gridy = 6;
		param_JPanel.add( bridge2_JTextField, gridConstraints );
		gridConstraints.gridy = 7;
		param_JPanel.add( vlanStatus_JCombo, gridConstraints );
		// Rows 8 to 15 hold the optional media-specific fields. GridBagLayout skips invisible
		// components, so hidden rows take no space until they are shown and the panel is
		// revalidated.
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 8;
		param_JPanel.add( ringNumber_JLabel, gridConstraints );
		gridConstraints.gridy = 9;
		param_JPanel.add( parentVlan_JLabel, gridConstraints );
		gridConstraints.gridy = 10;
		param_JPanel.add( bridgeNumber_JLabel, gridConstraints );
		gridConstraints.gridy = 11;
		param_JPanel.add( stpType_JLabel, gridConstraints );
		gridConstraints.gridy = 12;
		param_JPanel.add( bridgeMode_JLabel, gridConstraints );
		gridConstraints.gridy = 13;
		param_JPanel.add( ARE_JLabel, gridConstraints );
		gridConstraints.gridy = 14;
		param_JPanel.add( STE_JLabel, gridConstraints );
		gridConstraints.gridy = 15;
		param_JPanel.add( backupCRF_JLabel, gridConstraints );
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 8;
		param_JPanel.add( ringNumber_JTextField, gridConstraints );
		gridConstraints.gridy = 9;
		param_JPanel.add( parentVlan_JTextField, gridConstraints );
		gridConstraints.gridy = 10;
		param_JPanel.add( bridgeNumber_JTextField, gridConstraints );
		gridConstraints.gridy = 11;
		param_JPanel.add( stpType_JCombo, gridConstraints );
		gridConstraints.gridy = 12;
		param_JPanel.add( bridgeMode_JCombo, gridConstraints );
		gridConstraints.gridy = 13;
		param_JPanel.add( ARE_JTextField, gridConstraints );
		gridConstraints.gridy = 14;
		param_JPanel.add( STE_JTextField, gridConstraints );
		gridConstraints.gridy = 15;
		param_JPanel.add( backupCRF_JCombo, gridConstraints );

		param_JPanel.setBorder( BorderFactory.createTitledBorder( "VLAN Parameters" ) );
		getContentPane().add( param_JPanel, BorderLayout.CENTER );

		// Buttons panel
		buttons_JPanel = new JPanel();
		buttons_JPanel.add( ok_JButton );
		buttons_JPanel.add( cancel_JButton );
		buttons_JPanel.add( help_JButton );
		getContentPane().add( buttons_JPanel, BorderLayout.SOUTH );

		// These defaults are selected before any listener is attached, so they neither enable OK
		// nor run the type listener.
		vlanType_JCombo.setSelectedItem( "Ethernet" );
		vlanStatus_JCombo.setSelectedItem( "Active" );
		stpType_JCombo.setSelectedItem( "IEEE" );
		bridgeMode_JCombo.setSelectedItem( "SRB" );
		backupCRF_JCombo.setSelectedItem("Off");
		
		//event registration
		vlanType_JCombo.addActionListener( new ActionListener()
		{
			// Runs on every action from the media type combo, including setSelectedItem calls made
			// by the modify constructor. It shows the rows that the ok method for that type reads
			// and hides the rest.
			public void actionPerformed( ActionEvent e )
			{
				// Changing the type counts as an edit.
				ok_JButton.setEnabled( true );

				JComboBox comboBox = ( JComboBox )e.getSource();
				String selection = ( String )comboBox.getSelectedItem();
				// select Ethernet media type
				if( selection.equals( mediaType[ETHERNET] ) )
				{
					ringNumber_JLabel.setVisible( false );
					parentVlan_JLabel.setVisible( false );
					bridgeNumber_JLabel.setVisible( false );
					stpType_JLabel.setVisible( false );
					ringNumber_JTextField.setVisible( false );
					parentVlan_JTextField.setVisible( false );
					bridgeNumber_JTextField.setVisible( false );
					stpType_JCombo.setVisible( false );
					bridgeMode_JLabel.setVisible(false);
					ARE_JLabel.setVisible(false);
					STE_JLabel.setVisible(false);
					backupCRF_JLabel.setVisible(false);
					bridgeMode_JCombo.setVisible(false);
					ARE_JTextField.setVisible(false);
					STE_JTextField.setVisible(false);
					backupCRF_JCombo.setVisible(false);
					// revalidate makes the grid recompute its layout, so rows that were just
					// hidden or shown move into place.
					param_JPanel.revalidate();
				}
				// select FDDI media type
				else if( selection.equals( mediaType[FDDI] ) )
				{
					ringNumber_JLabel.setVisible( true );
					parentVlan_JLabel.setVisible( true );
					bridgeNumber_JLabel.setVisible( false );
					stpType_JLabel.setVisible( false );
					ringNumber_JTextField.setVisible( true );
					parentVlan_JTextField.setVisible( true );
					bridgeNumber_JTextField.setVisible( false );
					stpType_JCombo.setVisible( false );
					bridgeMode_JLabel.setVisible(false);
					ARE_JLabel.setVisible(false);
					STE_JLabel.setVisible(false);
					backupCRF_JLabel.setVisible(false);
					bridgeMode_JCombo.setVisible(false);
					ARE_JTextField.setVisible(false);
					STE_JTextField.setVisible(false);
					backupCRF_JCombo.setVisible(false);
					param_JPanel.revalidate();
				}
				// select Token media type
				else if( selection.equals( mediaType[TOKENRING] ) )
				{
					ringNumber_JLabel.setVisible( true );
					parentVlan_JLabel.setVisible( true );
					bridgeNumber_JLabel.setVisible( false );
					stpType_JLabel.setVisible( false );
					ringNumber_JTextField.setVisible( true );
					parentVlan_JTextField.setVisible( true );
					bridgeNumber_JTextField.setVisible( false );
					stpType_JCombo.setVisible( false );
					// The four extra Token Ring rows appear only when the parent reports vtpV2 as
					// "Enabled", matching okTokenring, which reads these fields only on its
					// version-2 path.
					if(parent.vtpV2.equals("Enabled")) {
						bridgeMode_JLabel.setVisible(true);
						ARE_JLabel.setVisible(true);
						STE_JLabel.setVisible(true);
						backupCRF_JLabel.setVisible(true);
						bridgeMode_JCombo.setVisible(true);
						ARE_JTextField.setVisible(true);
						STE_JTextField.setVisible(true);
						backupCRF_JCombo.setVisible(true);
					}
					else {
						bridgeMode_JLabel.setVisible(false);
						ARE_JLabel.setVisible(false);
						STE_JLabel.setVisible(false);
						backupCRF_JLabel.setVisible(false);
						bridgeMode_JCombo.setVisible(false);
						ARE_JTextField.setVisible(false);
						STE_JTextField.setVisible(false);
						backupCRF_JCombo.setVisible(false);
					}
					param_JPanel.revalidate();
				}
				// select FDDINET media type
				else if( selection.equals( mediaType[FDDINET] ) )
				{
					ringNumber_JLabel.setVisible( false );
					parentVlan_JLabel.setVisible( false );
					bridgeNumber_JLabel.setVisible( true );
					stpType_JLabel.setVisible( true );
					ringNumber_JTextField.setVisible( false );
					parentVlan_JTextField.setVisible( false );
					bridgeNumber_JTextField.setVisible( true );
					stpType_JCombo.setVisible( true );
					bridgeMode_JLabel.setVisible(false);
					ARE_JLabel.setVisible(false);
					STE_JLabel.setVisible(false);
					backupCRF_JLabel.setVisible(false);
					bridgeMode_JCombo.setVisible(false);
					ARE_JTextField.setVisible(false);
					STE_JTextField.setVisible(false);
					backupCRF_JCombo.setVisible(false);
					param_JPanel.revalidate();
				}
				// TOKENNET media type
				else if( selection.equals( mediaType[TOKENNET] ) )
				{
					ringNumber_JLabel.setVisible( false );
					parentVlan_JLabel.setVisible( false );
					bridgeNumber_JLabel.setVisible( true );
					stpType_JLabel.setVisible( true );
					ringNumber_JTextField.setVisible( false );
					parentVlan_JTextField.setVisible( false );
					bridgeNumber_JTextField.setVisible( true );
					stpType_JCombo.setVisible( true );
					bridgeMode_JLabel.setVisible(false);
					ARE_JLabel.setVisible(false);
					STE_JLabel.setVisible(false);
					backupCRF_JLabel.setVisible(false);
					bridgeMode_JCombo.setVisible(false);
					ARE_JTextField.setVisible(false);
					STE_JTextField.setVisible(false);
					backupCRF_JCombo.setVisible(false);
					param_JPanel.revalidate();
				}
			}
		});

		// Only the VLAN ID field gets the focus listener, and only the ID and SAID fields get the
		// key listener. Together they drive the SAID and name defaults in focusLost.
		vlanId_JTextField.addKeyListener( this );
		vlanId_JTextField.addFocusListener( this );
		vlanSAID_JTextField.addKeyListener( this );
		// Pressing Enter in any of these text fields, or changing any combo item, enables OK
		// through actionPerformed and itemStateChanged.
		vlanId_JTextField.addActionListener( this );
		vlanName_JTextField.addActionListener( this );
		vlanSAID_JTextField.addActionListener( this );
		mtuSize_JTextField.addActionListener( this );
		bridge1_JTextField.addActionListener( this );
		bridge2_JTextField.addActionListener( this );
		ringNumber_JTextField.addActionListener( this );
		parentVlan_JTextField.addActionListener( this );
		bridgeNumber_JTextField.addActionListener( this );
		ARE_JTextField.addActionListener( this );
		STE_JTextField.addActionListener( this );
		vlanType_JCombo.addItemListener( this );
		vlanStatus_JCombo.addItemListener( this );
		stpType_JCombo.addItemListener( this );
		bridgeMode_JCombo.addItemListener( this );
		backupCRF_JCombo.addItemListener( this );
		ok_JButton.addActionListener( this );
		cancel_JButton.addActionListener( this );
		help_JButton.addActionListener( this );
	}// end of constructor


	/**
	 * Constructor
	 */
	public VTPMgmtNew_JDialog( CommonSwitch[] switches, VTPMgmt_JDialog parent )
	{
		// Chains to the Frame constructor with no owner to build the form, then records the
		// context. The "NEW" action makes clickOK validate the ID and append a row.
		this(null);

		this.switches = switches;
		this.parent = parent;
		action = "NEW";
	}


	/**
	 * Constructor
	 */
	public VTPMgmtNew_JDialog( CommonSwitch[] switches, VTPMgmt_JDialog parent, int currentVLANIndex )
	{
		// Builds the form through the Frame constructor, then fills it from the switch for the
		// VLAN at currentVLANIndex in the parent's table.
		this(null);

		this.switches = switches;
		this.parent = parent;

		this.currentVLANIndex = currentVLANIndex;
		action = "MODIFY";

		this.setTitle( "VLAN Configuration - Modify" );

		// The VLAN ID comes from column 0 of the chosen table row and cannot be edited. clickOK
		// writes back to that same row and skips the ID checks in this mode.
		vlanId = ( String )parent.vtpVlanTableModel.getValueAt( currentVLANIndex, 0 );
		vlanId_JTextField.setText( vlanId );
		vlanId_JTextField.setEnabled( false );

		// esn identifies the switch in every CLI call made here and in the ok methods.
		String esn = switches[parent.switchIndex].esn;

		// get current VLAN name by searching for current VLAN ID
		// (entries come in pairs: "id name status" followed by the media type)
		StringTokenizer stringTokenizer;
		String token;
		String[] vtpVlanEntries = switches[parent.switchIndex].Cli.getVtpVlanEntries( esn );
		// The loop advances two slots per pass, once here and once at the i++ below. That keeps i
		// on an "id name status" entry and i + 1 on its media keyword.
		for( int i = 0; i < vtpVlanEntries.length; i++ )
		{
			stringTokenizer = new StringTokenizer( vtpVlanEntries[i], " " );
			token = stringTokenizer.nextToken();
			String tempVlanId = token;
			token = stringTokenizer.nextToken();
			String tempVlanName = token;
			token = stringTokenizer.nextToken();
			String tempVlanStatus = token;
			// Only the first three space-separated tokens of an entry are read.
			if( tempVlanId.equals( vlanId ) )
			{
				vlanName = tempVlanName;
				vlanName_JTextField.setText( vlanName );
				vlanStatus = tempVlanStatus;
				// The status string from the switch is selected as it comes. A string that is not
				// exactly one of the combo items leaves "Active" selected.
				vlanStatus_JCombo.setSelectedItem( vlanStatus );
				token = vtpVlanEntries[i + 1];
				// Maps the switch's media keyword to its display string. Each test is independent,
				// and at most one of them can match.
				if( token.equals( "ethernet" ) )
				{
					vlanType = ( String )mediaType[0];
				}
				if( token.equals( "fddi" ) )
				{
					vlanType = ( String )mediaType[1];
				}
				if( token.equals( "fddinet" ) )
				{
					vlanType = ( String )mediaType[3];
				}
				if( token.equals( "token-ring" ) )
				{
					vlanType = ( String )mediaType[2];
				}
				if( token.equals( "trnet" ) )
				{
					vlanType = ( String )mediaType[4];
				}
				// Selecting the type fires the type listener, which reveals that type's rows.
				// parent is already set by this point, so the Token Ring branch can read vtpV2.
				// The combo is then disabled, so an existing VLAN keeps its media type.
				vlanType_JCombo.setSelectedItem( vlanType );
				vlanType_JCombo.setEnabled( false );
				// Stops at the first entry whose ID matches.
				break;
			}
			// Skips the media keyword entry of a pair that did not match.
			i++;
		}

		// get and display other parameters
		vlanSAID = switches[parent.switchIndex].Cli.getVtpVlanSAID( esn, vlanId );
		vlanSAID_JTextField.setText( vlanSAID );

		mtuSize = switches[parent.switchIndex].Cli.getVtpVlanMTU( esn, vlanId );
		mtuSize_JTextField.setText( mtuSize );

		bridge1 = switches[parent.switchIndex].Cli.getVtpVlanBridge1( esn, vlanId );
		bridge1_JTextField.setText( bridge1 );

		bridge2 = switches[parent.switchIndex].Cli.getVtpVlanBridge2( esn, vlanId );
		bridge2_JTextField.setText( bridge2 );

		// FDDI and Token Ring VLANs carry a ring number and a parent VLAN; the two "Net" types
		// carry a bridge number and an STP type instead.
		if( vlanType.equals( mediaType[TOKENRING] ) || vlanType.equals( mediaType[FDDI] ))
		{
			ringNumber = switches[parent.switchIndex].Cli.getVtpVlanRingNumber( esn, vlanId );
			ringNumber_JTextField.setText( ringNumber );

			parentVlan = switches[parent.switchIndex].Cli.getVtpVlanParentVlan( esn, vlanId );
			parentVlan_JTextField.setText( parentVlan );
			
			// ARE, STE, bridge mode and backup CRF are read only for Token Ring with vtpV2
			// "Enabled", the same condition under which the type listener shows them.
			if(vlanType.equals( mediaType[TOKENRING] ))
				if(this.parent.vtpV2.equals("Enabled")) {
				ARE = switches[parent.switchIndex].Cli.getVtpVlanARE( esn, vlanId );
				ARE_JTextField.setText( ARE );
				
				STE = switches[parent.switchIndex].Cli.getVtpVlanSTE( esn, vlanId );
				STE_JTextField.setText( STE );
				
				bridgeMode = switches[parent.switchIndex].Cli.getVtpVlanBridgeMode( esn, vlanId );
				bridgeMode_JCombo.setSelectedItem( bridgeMode );
				
				backupCRF = switches[parent.switchIndex].Cli.getVtpVlanBackupCRF( esn, vlanId );
				// A reply of "Enabled", ignoring case and surrounding spaces, shows On. Any other
				// reply shows Off.
				if(backupCRF.trim().equalsIgnoreCase("Enabled")) {
					backupCRF_JCombo.setSelectedItem( "On" );
				}
				else {
					backupCRF_JCombo.setSelectedItem( "Off" );
				}
				
			}

		}//end of FDDI and Token ring
		else if( vlanType.equals( mediaType[TOKENNET] ) || vlanType.equals( mediaType[FDDINET] ))
		{
			bridgeNumber = switches[parent.switchIndex].Cli.getVtpVlanBridgeNumber( esn, vlanId );
			bridgeNumber_JTextField.setText( bridgeNumber );

			String tempVtpVlanSTP = switches[parent.switchIndex].Cli.getVtpVlanSTP( esn, vlanId );
			stpType_JCombo.setSelectedItem( tempVtpVlanSTP );
		}//end of FDDINET and TOKENNET
	}// end of constructor


	/**
	 * Invoked when an action occurs.
	 * 
	 * @param e - ActionEvent
	 *  
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Buttons dispatch to their click methods. Pressing Enter in a listed text field only
		// re-enables OK.
		Object object = e.getSource();
		if( object == ok_JButton )
		{
			clickOK();
		}
		else if( object == cancel_JButton )
		{
			clickCancel();
		}
		else if( object == help_JButton )
		{
			clickHelp();
		}
		// text field's action at new mode
		else if( object == vlanName_JTextField || object == vlanName_JTextField || object == vlanSAID_JTextField || object == mtuSize_JTextField
				|| object == bridge1_JTextField || object == bridge2_JTextField || object == ringNumber_JTextField
				|| object == parentVlan_JTextField || object == bridgeNumber_JTextField || object == ARE_JTextField || object == STE_JTextField)
		{
			ok_JButton.setEnabled( true );
		}
	}


	/**
	 * The size is captured before super.addNotify creates the native peer, because getInsets
	 * reports the window decorations only once the peer exists. The decorations are then added on
	 * top of that size. For example, 405x505 with left and right insets of 4 and top and bottom
	 * insets of 23 and 4 becomes 413x532.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if( frameSizeAdjusted )
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();

		setSize(
				insets.left + insets.right + size.width,
				insets.top + insets.bottom + size.height );
	}


	/**
	 * Closes without changing the switch or the parent table.
	 */
	void clickCancel()
	{
		dispose();
	}


	/**
	 * The help topic depends only on the mode: one page for modify and another for new.
	 */
	void clickHelp()
	{
		String vlanType = ( String )vlanType_JCombo.getSelectedItem();
		if( action.equals( "MODIFY" ) )
		{
			HelpDialog.Factory.showHelp(parent.theApplet, "vtpmoddg");
		}
		else
		{
			HelpDialog.Factory.showHelp(parent.theApplet, "vtpnewdg");
		}
	}


	/**
	 * Validates in a fixed order and returns at the first failure with an error box, leaving the
	 * dialog open. The order is VLAN ID (new mode only), name default, SAID, MTU, then the
	 * media-specific checks and CLI call inside an ok method. The parent table changes only after
	 * the switch reply shows no error.
	 */
	void clickOK()
	{
		vlanId = vlanId_JTextField.getText();
		if( action.equals( "NEW" ) )
		{
			if( vlanId.equals( "" ) )
			{
				JOptionPane.showMessageDialog( this, "Please specify a VLAN ID between 2 - 1001.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// Accepts 2 to 1001. For example, 1 and 1002 are rejected, while 2 and 1001 pass.
			int tempVlanId = new Integer( vlanId ).intValue();
			if( tempVlanId < 2 || tempVlanId > 1001 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a VLAN ID between 2 - 1001.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// reject a VLAN ID that is already on vtpVlan_JTable
			for( int i = 0; i < parent.vtpVlan_JTable.getRowCount(); i++ )
			{
				// Compares the text with column 0 of every row in the parent's table as strings,
				// so the match must be exact.
				String str = ( String )parent.vtpVlan_JTable.getValueAt( i, 0 );
				if( vlanId.equals( str ) )
				{
					JOptionPane.showMessageDialog( this, "Duplicated VLAN ID! please specify another VLAN ID.",
							"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
					return;
				}
			}
		}

		//put vlan name
		vlanName = vlanName_JTextField.getText();
		// An empty name is filled with the generated name before it is sent. For example, ID 7
		// gives "VLAN0007".
		if( vlanName.equals( "" ) )
		{
			setVlanName();
			vlanName = vlanName_JTextField.getText();
		}

		//put vlan 802.10 SAID value
		vlanSAID = vlanSAID_JTextField.getText();
		// Values outside 1–4294967294, and text that does not parse, are rejected here.
		long tempSAID;
		try
		{
			tempSAID = Long.parseLong( vlanSAID );
		}
		catch( NumberFormatException ne )
		{
			// Text that cannot be parsed becomes 0, which the range check below then rejects.
			tempSAID = 0;
		}
		if( tempSAID < 1 || tempSAID > 4294967294L )
		{
			JOptionPane.showMessageDialog( this, "Please specify a 802.10 SAID between 1 - 4294967294.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return;
		}

		//put vlan MTU size
		mtuSize = mtuSize_JTextField.getText();
		int tempMTUSize;
		try
		{
			tempMTUSize = ( new Integer( mtuSize ) ).intValue();
		}
		catch( NumberFormatException ne )
		{
			// An empty or non-numeric MTU becomes 0 and fails the 1500 to 18190 check.
			tempMTUSize = 0;
		}
		if( tempMTUSize < 1500 || tempMTUSize > 18190 )
		{
			JOptionPane.showMessageDialog( this, "Please specify a MTU Size between 1500 - 18190.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return;
		}

		//put vlan status
		vlanStatus = ( String )vlanStatus_JCombo.getSelectedItem();
		vlanStatus.trim();
		// The translated "Suspend" is also the status stored in the table row below.
		if( vlanStatus.equalsIgnoreCase( "Suspended" ) )
		{
			vlanStatus = "Suspend";
		}

		//create vlan
		boolean add = false;
		// Each ok method validates its own fields and calls the switch. It returns true only when
		// the reply contains neither "Unknown TLB" nor "Error".
		vlanType = ( String )vlanType_JCombo.getSelectedItem();
		if( vlanType.equals( mediaType[ETHERNET] ) )
		{
			add = okEthernet();
		}
		if( vlanType.equals( mediaType[TOKENRING] ) )
		{
			add = okTokenring();
		}
		if( vlanType.equals( mediaType[TOKENNET] ) )
		{
			add = okTokenringNet();
		}
		if( vlanType.equals( mediaType[FDDI] ) )
		{
			add = okFddi();
		}
		if( vlanType.equals( mediaType[FDDINET] ) )
		{
			add = okFddiNet();
		}
		// A failed media check or a switch error keeps the dialog open with its current input.
		if( !add )
			return;

		//put vlan parameter on the table
		String[] strArr = new String[3];
		// The table row holds ID, name and status in columns 0 to 2.
		strArr[0] = vlanId;
		strArr[1] = vlanName;
		strArr[2] = vlanStatus;

		if( !action.equals( "NEW" ) )
		{
			//modification mode
			for( int i = 0; i < 3; i++ )
			{
				// In modify mode the existing row is overwritten in place, so the table keeps the
				// same row count.
				parent.vtpVlanTableModel.setValueAt( strArr[i], currentVLANIndex, i );
			}
		}
		else
		{
			//new mode
			parent.vtpVlanTableModel.addRow( strArr );
		}
		// totals # of VLAN
		int rowCount = parent.vtpVlanTableModel.getRowCount();
		// close the dialog
		dispose();
	}


	/**
	 * Resets the ID edit flag at the start of each visit to the ID field.
	 */
	public void focusGained( FocusEvent e )
	{
		if( e.getSource() == vlanId_JTextField )
		{
			vlanIdKeyTyped = false;
		}
	}


	/**
	 * In new mode, if the ID was typed into during this visit and the SAID never was, the SAID
	 * becomes ID + 100000; for example, ID 25 gives 100025. A non-numeric ID returns before the
	 * name is generated.
	 */
	public void focusLost( FocusEvent e )
	{
		if( e.getSource() == vlanId_JTextField )
		{
			if( vlanIdKeyTyped && action.equalsIgnoreCase( "NEW" ) )
			{
				if( !saidKeyTyped )
				{
					try
					{
						long said = Long.parseLong( vlanId_JTextField.getText().trim() );
						vlanSAID_JTextField.setText( String.valueOf( said + 100000 ) );
					}
					catch( NumberFormatException ne )
					{
						return;
					}
				}
			}
		}

		// Fills in the default name. setVlanName does nothing when the name field already has
		// text.
		setVlanName();
	}


	/**
	 * Any combo selection change counts as an edit and enables OK.
	 */
	public void itemStateChanged( ItemEvent e )
	{
		ok_JButton.setEnabled( true );
	}


	public void keyPressed( KeyEvent e )
	{
	}


	public void keyReleased( KeyEvent e )
	{
	}


	/**
	 * Records which of the two key-watched fields received typing, for use by focusLost.
	 */
	public void keyTyped( KeyEvent e )
	{
		if( e.getSource() == vlanId_JTextField )
		{
			vlanIdKeyTyped = true;
		}
		else if( e.getSource() == vlanSAID_JTextField )
		{
			saidKeyTyped = true;
		}
	}


	/**
	 * Checks that both translational bridges are 0 to 1005, then sends the Ethernet VLAN to the
	 * switch along with the ID, name, SAID, MTU and status already stored by clickOK.
	 */
	boolean okEthernet()
	{
		String esn = switches[parent.switchIndex].esn;

		//translational bridge 1 value check
		bridge1 = bridge1_JTextField.getText();
		int bridge = ( new Integer( bridge1 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//translational bridge 2 value check
		bridge2 = bridge2_JTextField.getText();
		bridge = ( new Integer( bridge2 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//call function to create vlan
		String result =
				switches[parent.switchIndex].Cli.vtpAddEtherVlan( esn, vlanId, vlanName, vlanSAID, mtuSize, bridge1, bridge2, vlanStatus );

		// The "Unknown TLB" reply is tested first, so it gets its own message. Any other reply
		// containing "Error" is shown verbatim.
		if( result.indexOf( "Unknown TLB" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, "Unknown Translational bridge value", "VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else if( result.indexOf( "Error" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, result, "VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	}


	/**
	 * On top of the bridge checks, requires a ring number of 1 to 4095 and a parent VLAN of 0 to
	 * 1005 before the FDDI call.
	 */
	boolean okFddi()
	{
		String esn = switches[parent.switchIndex].esn;

		//translational bridge 1 value check
		bridge1 = bridge1_JTextField.getText();
		int bridge = ( new Integer( bridge1 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//translational bridge 2 value check
		bridge2 = bridge2_JTextField.getText();
		bridge = ( new Integer( bridge2 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//put ringNumber
		ringNumber = ringNumber_JTextField.getText();
		int ring = ( new Integer( ringNumber ) ).intValue();
		if( ring < 1 || ring > 4095 )
		{
			JOptionPane.showMessageDialog( this, "Please specify a Ring Number between 1 - 4095.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//put vlan Parent vlan
		parentVlan = parentVlan_JTextField.getText();
		int parentVlanValue = ( new Integer( parentVlan ) ).intValue();
		if( parentVlanValue < 0 || parentVlanValue > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify a Parent VLAN between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//call function to create vlan
		String result =
				switches[parent.switchIndex].Cli.vtpAddFddiVlan(
						esn, vlanId, vlanName, vlanSAID, mtuSize, ringNumber, parentVlan, bridge1, bridge2, vlanStatus );

		if( result.indexOf( "Unknown TLB" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, "Unknown Translational bridge value", "VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else if( result.indexOf( "Error" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, result, "VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	}


	/**
	 * On top of the bridge checks, requires a bridge number of 0 to 15, then sends the STP type
	 * selected in the combo with the FDDI-Net call.
	 */
	boolean okFddiNet()
	{
		String esn = switches[parent.switchIndex].esn;

		//translational bridge 1 value check
		bridge1 = bridge1_JTextField.getText();
		int bridge = ( new Integer( bridge1 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//translational bridge 2 value check
		bridge2 = bridge2_JTextField.getText();
		bridge = ( new Integer( bridge2 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//put bridgeNumber
		bridgeNumber = bridgeNumber_JTextField.getText();
		int tempBridgeNumber = ( new Integer( bridgeNumber ) ).intValue();
		if( tempBridgeNumber < 0 || tempBridgeNumber > 15 )
		{
			JOptionPane.showMessageDialog( this, "Please specify a Bridge Number between 0 - 15.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//put stp type
		stpType = ( String )stpType_JCombo.getSelectedItem();

		//call function to create vlan
		String result =
				switches[parent.switchIndex].Cli.vtpAddFddiNetVlan(
						esn, vlanId, vlanName, vlanSAID, mtuSize, bridge1, bridge2, vlanStatus, bridgeNumber, stpType );

		if( result.indexOf( "Unknown TLB" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, "Unknown Translational bridge value", "VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else if( result.indexOf( "Error" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, result, "VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	}

	/**
	 * When vtpV2 is "Enabled", the ring number and parent VLAN must start at 1 instead of 0. The
	 * version-2 call also sends the bridge mode, the ARE and STE hop counts (0 to 13 each) and the
	 * backup CRF.
	 */
	boolean okTokenring()
	{
		String esn = switches[parent.switchIndex].esn;

		//translational bridge 1 value check
		bridge1 = bridge1_JTextField.getText();
		int bridge = ( new Integer( bridge1 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//translational bridge 2 value check
		bridge2 = bridge2_JTextField.getText();
		bridge = ( new Integer( bridge2 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}

		//put ringNumber
		ringNumber = ringNumber_JTextField.getText();
		int ring = ( new Integer( ringNumber ) ).intValue();
		// For example, ring number 0 passes only when vtpV2 is not "Enabled".
		if(this.parent.vtpV2.equals("Enabled")) {	
			if( ring < 1 || ring > 4095 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Ring Number between 1 - 4095.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}else {
			if( ring < 0 || ring > 4095 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Ring Number between 0 - 4095.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}

		//put vlan Parent vlan
		parentVlan = parentVlan_JTextField.getText();
		int parentVlanValue = ( new Integer( parentVlan ) ).intValue();
		if(this.parent.vtpV2.equals("Enabled")) {
			if( parentVlanValue < 1 || parentVlanValue > 1005 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Parent VLAN between 1 - 1005.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}else {
			if( parentVlanValue < 0 || parentVlanValue > 1005 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Parent VLAN between 0 - 1005.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}
			
		String result;
		// The CLI call chosen here decides whether the version-2 parameters are sent at all.
		if(this.parent.vtpV2.equals("Disabled")) {
			//call function to create vlan
			result =
					switches[parent.switchIndex].Cli
							.vtpAddTokenVlan1( esn, vlanId, vlanName, vlanSAID, mtuSize, ringNumber, parentVlan, bridge1, bridge2, vlanStatus );
		}else {
			//put bridge mode
			bridgeMode = ( String )bridgeMode_JCombo.getSelectedItem();
			
			// The ARE and STE hop counts are checked only on the version-2 path, after the bridge
			// mode is read.
			ARE = ARE_JTextField.getText();
			int areValue = Integer.parseInt(ARE);
			if(areValue < 0 || areValue > 13) {
				JOptionPane.showMessageDialog(this, "Please enter the ARE Max hops in the range of 0 - 13",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			STE = STE_JTextField.getText();
			int steValue = Integer.parseInt(STE);
			if(steValue < 0 || steValue > 13) {
				JOptionPane.showMessageDialog(this, "Please enter the STE Max hops in the range of 0 - 13",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			backupCRF = (String)backupCRF_JCombo.getSelectedItem();
			// On becomes "Enable" and anything else becomes "Disable", the words the CLI call
			// receives.
			if(backupCRF.trim().equalsIgnoreCase("On"))
				backupCRF = "Enable";
			else
				backupCRF = "Disable";

			//call function to create vlan
			result =
					switches[parent.switchIndex].Cli
							.vtpAddTokenVlan2( esn, vlanId, vlanName, vlanSAID, mtuSize, ringNumber, parentVlan, bridge1, bridge2, vlanStatus, 
									bridgeMode, ARE, STE, backupCRF);
		}
		if( result.indexOf( "Unknown TLB" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, "Unknown Translational bridge value", "VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else if( result.indexOf( "Error" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, result, "VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		
		

		return true;
	}


	/**
	 * Works like okFddiNet, except the bridge number's lower bound is 0 when vtpV2 is "Disabled"
	 * and 1 otherwise.
	 */
	boolean okTokenringNet()
	{
		String esn = switches[parent.switchIndex].esn;

		//translational bridge 1 value check
		bridge1 = bridge1_JTextField.getText();
		int bridge = ( new Integer( bridge1 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//translational bridge 2 value check
		bridge2 = bridge2_JTextField.getText();
		bridge = ( new Integer( bridge2 ) ).intValue();
		if( bridge < 0 || bridge > 1005 )
		{
			JOptionPane.showMessageDialog( this, "Please specify Translational Bridge value between 0 - 1005.",
					"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		//put bridgeNumber
		bridgeNumber = bridgeNumber_JTextField.getText();
		int tempBridgeNumber = ( new Integer( bridgeNumber ) ).intValue();
		if(this.parent.vtpV2.equals("Disabled")) {
			if( tempBridgeNumber < 0 || tempBridgeNumber > 15 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Bridge Number between 0 - 15.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}else {
			if( tempBridgeNumber < 1 || tempBridgeNumber > 15 )
			{
				JOptionPane.showMessageDialog( this, "Please specify a Bridge Number between 1 - 15.",
						"VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}

		//put stp type
		stpType = ( String )stpType_JCombo.getSelectedItem();

		//call function to create vlan
		String result =
				switches[parent.switchIndex].Cli.vtpAddTokenNetVlan( esn, vlanId, vlanName, vlanSAID, mtuSize, bridge1, bridge2, vlanStatus,
					bridgeNumber, stpType );

		if( result.indexOf( "Unknown TLB" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, "Unknown Translational bridge value", "VTP VLAN Configuration",
					JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else if( result.indexOf( "Error" ) != -1 )
		{
			JOptionPane.showMessageDialog( this, result, "VTP VLAN Configuration", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	}

	/**
	 * Each time the dialog is shown, it is placed at 50,50, regardless of where it was last moved.
	 */
	public void setVisible( boolean visible )
	{
		if( visible )
		{
			setLocation( 50, 50 );
		}
		super.setVisible( visible );
	}

	/**
	 * Builds "VLAN" plus the ID left-padded with zeros to four characters, but only when an ID is
	 * present and the name field is empty. For example, "25" gives "VLAN0025", and "1001" is used
	 * unpadded as "VLAN1001".
	 */
	public void setVlanName()
	{
		//put vlan name
		String id = vlanId_JTextField.getText();
		String name = id;

		if( ( id.length() != 0 ) && ( vlanName_JTextField.getText().length() == 0 ) )
		{
			String zero = "";
			// Adds one zero for each character the ID is short of four. An ID of four or more
			// characters gets none.
			for( int j = id.length(); j < 4; j++ )
			{
				zero = zero + "0";
			}
			id = zero + id;
			name = "VLAN" + id;

			vlanName_JTextField.setText( name );
		}
	}
}// end of VTPMgmtNew_JDialog
