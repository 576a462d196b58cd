/*
 * A Swing dialog that shows and edits the CGMP settings of the switch chosen in devices_JCombo. A
 * Protocol tab holds enable, fast-leave and router hold-time controls, and two table tabs list
 * management groups and router ports. getProtocol copies the switch's values into the switch*
 * fields and the controls. getUserSelections copies the controls into the user* fields, and
 * applyChanges sends only the values that differ through commonCLI, then reads them back. Apply is
 * enabled by any edit and disabled again by a successful apply or a reread, while the Remove
 * buttons follow the selected tab and row selection through determineRemoveState.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CGMP_JDialog extends CommonConfig_JDialog implements ListSelectionListener, KeyListener
{
	
	// cgmp data
	JLabel              cgmpProtocol_JLabel   = new JLabel();
	JComboBox           cgmpProtocol_JCombo   = new JComboBox();
	JLabel              cgmpFastLeave_JLabel  = new JLabel();
	JComboBox           cgmpFastLeave_JCombo  = new JComboBox();
	JLabel              routerHoldTime_JLabel = new JLabel();
	JTextField          routerHoldTime_JTextField = new JTextField();

	// tabbed panes
	JTabbedPane         cgmp_JTabbedPane            = null;
	TabbedPaneElement   mgmtGroupsPane              = null;
	TabbedPaneElement   routerPortsPane             = null;
	
	// buttons
	JButton apply_JButton     = new JButton( "Apply" );
	/**
	 * Only apply_JButton is created with the fields, because buildProtocolPane calls getProtocol,
	 * which calls apply_JButton.setEnabled, before addDetails creates the other buttons.
	 */
	JButton ok_JButton;
	JButton remove_JButton;
	JButton cancel_JButton;
	JButton help_JButton;
	JButton removeAll_JButton;

	// information
	String  switchHoldTime;
	/**
	 * The switch* fields hold the values last read from the switch, and the user* fields hold what
	 * getUserSelections last read from the controls; applyChanges and changesOccurred compare them
	 * in pairs.
	 */
	String  userHoldTime              = null;
    boolean switchCGMPEnabled;
    boolean userCGMPEnabled           = false;
    boolean switchFastLeaveEnabled;
    boolean userFastLeaveEnabled      = false;
	
	public CGMP_JDialog( Frame parent, JApplet applet, CommonSwitch[] ls )
	{
		super( parent, applet, ls, "CGMP", 513, 305 );
		buildDialog();
	}
	
	public CGMP_JDialog( Frame parent, JApplet applet, CommonSwitch[] ls, CommonSwitch specificSwitch )
	{
		super( parent, applet, ls, specificSwitch, "CGMP", 513, 305 );
		buildDialog();
	}
	
	/**
	 * The constructors without a Frame delegate with a null parent.
	 */
	public CGMP_JDialog( JApplet applet, CommonSwitch[] ls )
	{
		this( (Frame)null, applet, ls );
	}
	
	public CGMP_JDialog( JApplet applet, CommonSwitch[] ls, CommonSwitch specificSwitch )
	{
		this( (Frame)null, applet, ls, specificSwitch );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		// The wait cursor is reset at the end of every branch; the OK branch resets it before
		// dispose, since nothing after that should run on a closed dialog.
		setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		Object source = e.getSource();
		
		if( source == devices_JCombo )
		{
			// Changing the switch rereads all protocol values and refetches both tables for the
			// new switchID, which discards any unapplied edits.
			setSelectedSwitch( devices_JCombo );
			getProtocol();
			updateTables();
		}
		else if( source == cgmpProtocol_JCombo )
		{
			// Edits only enable Apply; nothing reaches the switch until Apply or OK calls
			// applyChanges.
			apply_JButton.setEnabled( true );
		}
		else if( source == cgmpFastLeave_JCombo )
		{
			apply_JButton.setEnabled( true );
		}
		else if( source == routerHoldTime_JTextField )
		{
			apply_JButton.setEnabled( true );
		}
		else if( source == ok_JButton )
		{
			// The dialog closes only when applyChanges returns true, so an invalid hold time keeps
			// it open after the range error.
			if( applyChanges() )
			{
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				dispose();
			}
		}
		else if( source == apply_JButton )
		{
			if( applyChanges() )
				apply_JButton.setEnabled( false );
		}
		else if( source == cancel_JButton )
		{
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			dispose();
		}
		else if( source == help_JButton )
		{
			HelpDialog.Factory.showHelp( theApplet, "cgmpdg" );
		}
		else if( source == remove_JButton )
		{
			// getPane returns null on the Protocol tab, so Remove does nothing there.
			TabbedPaneElement tabbedPaneElement = getPane();
			if( tabbedPaneElement != null )
			{
				int[] rows = tabbedPaneElement.getTable().getSelectedRows();
				if( rows.length > 0 )
				{
					CGMP_CustomModel tableModel = (CGMP_CustomModel) tabbedPaneElement.getModel();
					tableModel.remove( switchID, rows );
				}
			}
		}
		else if( source == removeAll_JButton )
		{
			// There is no null check, because determineRemoveState enables Remove All only while
			// tab 1 or 2 is selected.
			CGMP_CustomModel tableModel = 
				(CGMP_CustomModel) getPane().getModel();
			tableModel.removeAll( switchID );
		}
		setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}
	
	protected void addDetails()	
    {		
		// The tabbed pane must exist before buildProtocolPane adds the Protocol tab to it as index
		// 0. Both TabbedPaneElements are then given the same pane for the indexes 1 and 2 that
		// getPane and determineRemoveState rely on.
		cgmp_JTabbedPane = new JTabbedPane();
		buildProtocolPane();
	
		CGMP_MgmtGroupsModel mgmtGroupsTableModel = new CGMP_MgmtGroupsModel( commonCLI, switchID );
		// The dialog listens to each table model and to each table's row selection, so
		// valueChanged can keep the Remove buttons in step with the rows the user picks.
		mgmtGroupsTableModel.addTableModelListener( this );
		mgmtGroupsPane = new TabbedPaneElement( mgmtGroupsTableModel, 
												new BorderLayout(), 
												"Management Groups", 
												cgmp_JTabbedPane );
		mgmtGroupsPane.getTable().getSelectionModel().addListSelectionListener( this );
		
		CGMP_RouterPortsModel routerPortsTableModel = new CGMP_RouterPortsModel( commonCLI, switchID );
		routerPortsTableModel.addTableModelListener( this );
		routerPortsPane = new TabbedPaneElement( routerPortsTableModel, 
												 new BorderLayout(), 
											     "Router Ports", 
											     cgmp_JTabbedPane );
		routerPortsPane.getTable().getSelectionModel().addListSelectionListener( this );

		getContentPane().add( cgmp_JTabbedPane );
		
		// Layout the buttons
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		ok_JButton        = new JButton( "OK" );
        remove_JButton    = new JButton( "Remove" );
        removeAll_JButton = new JButton( "Remove All" );
		cancel_JButton    = new JButton( "Cancel" );	
		help_JButton      = new JButton( "Help" );
	
		buttonPanel.add( ok_JButton );
		buttonPanel.add( apply_JButton );
		buttonPanel.add( remove_JButton );
		buttonPanel.add( removeAll_JButton );
		buttonPanel.add( cancel_JButton );
		buttonPanel.add( help_JButton );
		
		// All three buttons start disabled; edits enable Apply, and determineRemoveState enables
		// the Remove buttons.
		remove_JButton.setEnabled( false );
		removeAll_JButton.setEnabled( false );
		apply_JButton.setEnabled( false );
			
		getContentPane().add( buttonPanel, BorderLayout.SOUTH );
		
		// Add action listeners.
		remove_JButton.addActionListener( this );
		removeAll_JButton.addActionListener( this );
		apply_JButton.addActionListener( this );
		ok_JButton.addActionListener( this );
		cancel_JButton.addActionListener( this );
		help_JButton.addActionListener( this );
		
        devices_JCombo.addActionListener( this );
		cgmp_JTabbedPane.addChangeListener( this );
	}
	
	protected boolean applyChanges() 
	{
    	// An invalid hold time returns false before anything is sent to the switch.
    	if( !getUserSelections() )
			return false;
			
    	// Only one of the two toggles is sent per call. When CGMP itself changes, getProtocol
    	// rereads fast leave and the hold time from the switch, and a differing fast-leave choice
    	// is not sent in that call.
    	if( switchCGMPEnabled != userCGMPEnabled )
    	{
        	commonCLI.setCGMPEnabled( switchID, userCGMPEnabled );
			getProtocol();
    	}
    	else if( switchFastLeaveEnabled != userFastLeaveEnabled )
    	{
        	commonCLI.setCGMPFastLeaveEnabled( switchID, userFastLeaveEnabled );
			getFastLeave();        	
		}

        // The hold time is sent when the switch reported none or the text differs; for example,
        // switch "180" and field "180" send nothing, while "200" sends "200" and reads it back.
        if( switchHoldTime == null || switchHoldTime.compareTo( userHoldTime ) != 0 )
    	{
        	commonCLI.setCGMPHoldTime( switchID, userHoldTime );
			getHoldTime();
    	}
    
    	return true;
	}
	
	protected void buildProtocolPane()	
	{
		Container protocolPane = new JPanel();
		protocolPane.setLayout( null );
		
		// CGMP Protocol		
		cgmpProtocol_JLabel.setText( "CGMP Protocol:" );
		protocolPane.add( cgmpProtocol_JLabel );
		cgmpProtocol_JLabel.setBounds( 8, 31, 180, 24 );
		
		protocolPane.add( cgmpProtocol_JCombo );
		cgmpProtocol_JCombo.setBounds( 204, 31, 90, 26 );
		cgmpProtocol_JCombo.addItem( "Enable" );
		cgmpProtocol_JCombo.addItem( "Disable" );
		cgmpProtocol_JCombo.addActionListener( this );
		// end of CGMP Protocol
		
		// CGMP Fast Leave		
		cgmpFastLeave_JLabel.setText( "CGMP Fast Leave:" );
		protocolPane.add( cgmpFastLeave_JLabel );
		cgmpFastLeave_JLabel.setBounds( 8, 74, 180, 20 );
		
		protocolPane.add( cgmpFastLeave_JCombo );
		cgmpFastLeave_JCombo.setBounds( 204, 73, 90, 26 );
		cgmpFastLeave_JCombo.addItem( "Enable" );
		cgmpFastLeave_JCombo.addItem( "Disable" );
		cgmpFastLeave_JCombo.addActionListener( this );
		
		// router holdtime
		routerHoldTime_JLabel.setText( "Router Hold-Time (10-6000):" );
		protocolPane.add( routerHoldTime_JLabel );
		routerHoldTime_JLabel.setBounds( 8, 113, 180, 28 );
		
		protocolPane.add( routerHoldTime_JTextField );
		routerHoldTime_JTextField.setBounds( 204, 115, 90, 26 );
		routerHoldTime_JTextField.addActionListener( this );
		routerHoldTime_JTextField.addKeyListener( this );
		
		getProtocol();
		cgmp_JTabbedPane.add( "Protocol", protocolPane );	
	}
	
	protected boolean changesOccurred() 
	{
		// CGMP Protocol and Fast Leave
		getUserSelections();

		// Any difference between a user value and the switch value counts as a change.
		// getUserSelections may also call rangeError here when the hold time is invalid.
		if( switchCGMPEnabled != userCGMPEnabled )
		{
			return true;
		}

		if( switchFastLeaveEnabled != userFastLeaveEnabled )
		{
			return true;
		}

		if( switchHoldTime.compareTo( userHoldTime ) != 0 )
		{
			return true;
		}
		
		return false;
	}
	
	protected void determineRemoveState() 
	{
		boolean removeEnabled    = false;
		boolean removeAllEnabled = false;
		
		// tab 0 is the protocol pane, 1 management groups, 2 router ports
		switch( cgmp_JTabbedPane.getSelectedIndex() )
		{
			case 1:
				if( mgmtGroupsPane.getTable().getSelectedRowCount() > 0 )
					removeEnabled = true;
				removeAllEnabled = true;
				break;
			case 2:
				if( routerPortsPane.getTable().getSelectedRowCount() > 0 )
					removeEnabled = true;
				removeAllEnabled = true;
				break;
			default:
				break;
		}
		
		if( !removeEnabled )
		{
			remove_JButton.setEnabled( false );
		}
		else
		{
			remove_JButton.setEnabled( true );
		}
		
		if( !removeAllEnabled )
		{
			removeAll_JButton.setEnabled( false );
		}
		else
		{
			removeAll_JButton.setEnabled( true );
		}
	}
	
	protected void getCGMP() 
	{
		switchCGMPEnabled = commonCLI.isCGMPEnabled( switchID );
		if( !switchCGMPEnabled )
		{
			// The combo items are added as Enable then Disable, so index 0 means enabled and index
			// 1 means disabled.
			cgmpProtocol_JCombo.setSelectedIndex( 1 );
		}
		else
		{
			cgmpProtocol_JCombo.setSelectedIndex( 0 );
		}			
	}
	
	protected void getFastLeave() 
	{
		switchFastLeaveEnabled = commonCLI.isCGMPFastLeaveEnabled( switchID );
		if( !switchFastLeaveEnabled )
		{
			cgmpFastLeave_JCombo.setSelectedIndex( 1 );
		}
		else
		{
			cgmpFastLeave_JCombo.setSelectedIndex( 0 );
		}			
	}
	
	protected void getHoldTime() 
	{
		switchHoldTime = commonCLI.getCGMPRouterHoldTime( switchID );
		
		if( switchHoldTime != null )
		{
			routerHoldTime_JTextField.setText( switchHoldTime );
		}
		else
		{
			// A null hold time from the switch shows a single space rather than leaving a previous
			// switch's value in the field.
			routerHoldTime_JTextField.setText( " " );
		}
	}
	
	public TabbedPaneElement getPane()
	{
		int index = cgmp_JTabbedPane.getSelectedIndex();
		TabbedPaneElement tabbedPaneElement = null;
		
		switch( index )
		{
			case 0:
				break;
			case 1:
				tabbedPaneElement = mgmtGroupsPane;
				break;
			case 2:
				tabbedPaneElement = routerPortsPane;
				break;
			default:
				break;
		}
		return tabbedPaneElement;
	}

	protected void getProtocol() 
	{
		getCGMP();
		
		if( switchCGMPEnabled )
		{
            cgmpFastLeave_JCombo.setEnabled( true );
			getFastLeave();
		}
		else
		{
            cgmpFastLeave_JCombo.setEnabled( false );
            // While CGMP is off, fast leave is forced to disabled in both the field and the combo,
            // so a fast-leave comparison sees no difference.
            switchFastLeaveEnabled = false;
			cgmpFastLeave_JCombo.setSelectedIndex( 1 );
		}
		
		getHoldTime();
		// After a reread the controls match the switch, so there is nothing to apply.
		apply_JButton.setEnabled( false );
	}
	
	protected boolean getUserSelections()
	{
    	
		// CGMP is enabled.
    	if( cgmpProtocol_JCombo.getSelectedIndex() == 0 )
    		userCGMPEnabled = true;
    	else
    		userCGMPEnabled = false;
        
        // Fast Leave is enabled.
        if( cgmpFastLeave_JCombo.getSelectedIndex() == 0 )
    		userFastLeaveEnabled = true;
    	else
    		userFastLeaveEnabled = false;        
    
		// Router Hold Time
		userHoldTime = routerHoldTime_JTextField.getText(); 
		
		// The user* fields are already overwritten when validation fails, but the false result
		// stops applyChanges from sending any of them.
		if( !routerHoldTimeValid( userHoldTime ) )
		{
			rangeError( "Error: CGMP", "Router Hold-Time", "10", "6000" );
			return false;
		}
    
    	return true;    
	}
		
	public void keyPressed(KeyEvent rtrHoldTm)
	{
	}
	
	public void keyReleased(KeyEvent rtrHoldTm)
	{
	}
	
	public void keyTyped(KeyEvent rtrHoldTm)
	{
		// This listener sits only on the hold-time field. Each typed character enables Apply,
		// whereas the field's action event fires only on Enter.
		apply_JButton.setEnabled( true );
	}
	
	protected boolean routerHoldTimeValid( String holdTime )
	{
		return Validation.isValidInteger( holdTime, 10, 6000 );
	}

	public void stateChanged( ChangeEvent e )
	{
		determineRemoveState();
	}
	
	protected void updateTable( JTable table )
	{
		CGMP_CustomModel tableModel = (CGMP_CustomModel) table.getModel();
		// The model refetches its rows from the switch for the currently selected switchID.
		tableModel.gatherDataFromDevice( switchID );
	}
	
	protected void updateTables() 
	{
		updateTable( mgmtGroupsPane.getTable() );
		updateTable( routerPortsPane.getTable() );
	}
	
    public void valueChanged( ListSelectionEvent e ) 
	{
		// Row selection changes and tab changes (stateChanged) both recompute which Remove buttons
		// are usable.
		determineRemoveState();		
	}
}
