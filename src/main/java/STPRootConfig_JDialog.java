/*
 * Collects spanning-tree root settings (protocol, priority, max age, hello time, forward delay)
 * for the selected VLANs and sends them to each VLAN's device through that device's CLI object.
 * The constructor builds a form with fixed positions. When exactly one VLAN is selected, it
 * pre-fills the form from the selected row of the parent's root parameters table. actionPerformed
 * checks the fields in order and treats a blank field, or the blank protocol entry, as "leave
 * unchanged". It sends only the filled-in settings, refreshes the parent table and closes.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Uses the inherited theApplet, stpParent, selectedItems and selectedDevices, and acts as the one
 * listener for all three buttons.
 */
public class STPRootConfig_JDialog extends STPMultiSelect_JDialog
{
	JPanel rootConfig_JPanel = new JPanel();
	JLabel protocol_JLabel = new JLabel();
	JLabel priority_JLabel = new JLabel();
	JLabel maxAge_JLabel = new JLabel();
	JLabel helloTime_JLabel = new JLabel();
	JLabel JLabel5 = new JLabel();
	JComboBox protocol_JComboBox = new JComboBox();

	JTextField priority_JTextField = new JTextField();
	JTextField maxAge_JTextField = new JTextField();
	JTextField helloTime_JTextField = new JTextField();
	JTextField forwardDelay_JTextField = new JTextField();

	JButton ok_JButton = new JButton();
	JButton cancel_JButton = new JButton();
	JButton help_JButton = new JButton( "Help" );

	public STPRootConfig_JDialog( JApplet theApplet, STP_JDialog stpParent, Vector selectedItems, Vector selectedDevices)
	{
		super( theApplet, stpParent, selectedItems, selectedDevices);

		setTitle("STP Root Configuration");
		getContentPane().setLayout(new BorderLayout(0,0));
		setSize(332,305);
		setVisible(false);
		// With a null layout every child needs explicit setBounds coordinates, so labels sit at x
		// 14 and inputs at x 197, each row about 37 pixels below the last.
		rootConfig_JPanel.setLayout(null);
		getContentPane().add(rootConfig_JPanel);
		protocol_JLabel.setText("Protocol:");
		rootConfig_JPanel.add(protocol_JLabel);
		protocol_JLabel.setBounds(14, 12, 185, 28);
		priority_JLabel.setText("Priority (0-65535):");
		rootConfig_JPanel.add(priority_JLabel);
		priority_JLabel.setBounds(14, 49, 185, 28);
		maxAge_JLabel.setText("Max Age (6-200 Seconds):");
		rootConfig_JPanel.add(maxAge_JLabel);
		maxAge_JLabel.setBounds(14, 86, 185, 28);
		helloTime_JLabel.setText("Hello Time (1-10 Seconds):");
		rootConfig_JPanel.add(helloTime_JLabel);
		helloTime_JLabel.setBounds(14, 123, 185, 28);
		JLabel5.setText("Forward Delay (4-200 Seconds):");
		rootConfig_JPanel.add(JLabel5);
		JLabel5.setBounds(14, 160, 185, 28);
		rootConfig_JPanel.add(protocol_JComboBox);
		protocol_JComboBox.setBounds(197, 14, 82, 28);
		rootConfig_JPanel.add(priority_JTextField);
		priority_JTextField.setBounds(197, 50, 82, 28);
		rootConfig_JPanel.add(maxAge_JTextField);
		maxAge_JTextField.setBounds(197, 86, 82, 28);
		rootConfig_JPanel.add(helloTime_JTextField);
		helloTime_JTextField.setBounds(197, 122, 82, 28);
		rootConfig_JPanel.add(forwardDelay_JTextField);
		forwardDelay_JTextField.setBounds(197, 158, 82, 28);

		Container buttonPanel = new JPanel();
		((JPanel)buttonPanel).setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		buttonPanel.add( ok_JButton );
		ok_JButton.setText("OK");
		buttonPanel.add( cancel_JButton );
		cancel_JButton.setText("Cancel");
		buttonPanel.add( help_JButton );
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		rootConfig_JPanel.setBorder(BorderFactory.createTitledBorder("Root Switch Options"));
		// Index 0 is a blank entry so the user can leave the protocol unchanged; actionPerformed
		// maps indices 1 and 2 to the protocol strings.
		protocol_JComboBox.addItem( " " );
		protocol_JComboBox.addItem( "IEEE" );
		protocol_JComboBox.addItem( "IBM" );

		priority_JTextField.setText( "" );
		maxAge_JTextField.setText( "" );
		helloTime_JTextField.setText( "" );
		forwardDelay_JTextField.setText( "" );

		// Pre-fills only for a single selection, since several VLANs have no single value to show.
		// Cells are found by header name, so the parent table needs columns titled exactly
		// Protocol, Priority, Max Age, Hello Time and Forward Delay, or getColumnIndex throws;
		// each cell is cast to String.
		if( selectedItems.size() == 1 && stpParent != null ) {
			int row = stpParent.rootParamsPane.getTable().getSelectedRow();

			String protocolString = (String)stpParent.rootParamsPane.getTable().getValueAt( row,
				stpParent.rootParamsPane.getTable().getColumnModel().getColumnIndex( "Protocol" ) );
			protocol_JComboBox.setSelectedItem( protocolString );
			priority_JTextField.setText( (String)stpParent.rootParamsPane.getTable().getValueAt( row,
				stpParent.rootParamsPane.getTable().getColumnModel().getColumnIndex( "Priority" ) ) );
			maxAge_JTextField.setText( (String)stpParent.rootParamsPane.getTable().getValueAt( row,
				stpParent.rootParamsPane.getTable().getColumnModel().getColumnIndex( "Max Age" ) ) );
			helloTime_JTextField.setText( (String)stpParent.rootParamsPane.getTable().getValueAt( row,
				stpParent.rootParamsPane.getTable().getColumnModel().getColumnIndex( "Hello Time" ) ) );
			forwardDelay_JTextField.setText( (String)stpParent.rootParamsPane.getTable().getValueAt( row,
				stpParent.rootParamsPane.getTable().getColumnModel().getColumnIndex( "Forward Delay" ) ) );
		}

		ok_JButton.addActionListener( this );
		cancel_JButton.addActionListener( this );
		help_JButton.addActionListener( this );
	}

	/**
	 * Help opens the "stpcfg" topic and leaves the dialog open; OK checks the fields and applies
	 * them; any other source, which here is Cancel, just disposes.
	 */
	public void actionPerformed( ActionEvent theEvent )
	{
		CommonIOSCLIs localCommonCLI;
		String esn;
		String vlanName;
		String protocol, priority, maxAge, helloTime, forwardDelay;

		if( theEvent.getSource() == help_JButton )
			HelpDialog.Factory.showHelp( theApplet, "stpcfg" );
		else if( theEvent.getSource() == ok_JButton )
		{
			// The wait cursor has to be reset on every exit path, so each failed check sets the
			// default cursor again before it returns.
			setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

			protocol = null;
			priority = null;
			maxAge = null;
			helloTime = null;
			forwardDelay = null;

			// Index -1 (nothing selected) and index 0 (the blank entry) both give null, which
			// means no protocol change.
			switch( protocol_JComboBox.getSelectedIndex() )
			{
				case -1:
				case 0:
					protocol = null;
					break;
				case 1:
					protocol = "IEEE";
					break;
				case 2:
					protocol = "IBM";
					break;
				default:
					protocol = null;
					break;
			}

			priority = priority_JTextField.getText().trim();

			// The first invalid field stops processing and leaves the dialog open, so no setting
			// is sent until all four checks pass.
			if( !priorityValid( priority ) )
			{
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				rangeError( "Priority", "0", "65535" );
				return;
			}

			maxAge = maxAge_JTextField.getText().trim();

			if( !maxAgeValid( maxAge ) )
			{
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				rangeError( "Max Age", "6", "200" );
				return;
			}

			helloTime = helloTime_JTextField.getText().trim();

			if( !helloTimeValid( helloTime ) )
			{
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				rangeError( "Hello Time", "1", "10" );
				return;
			}

			forwardDelay = forwardDelay_JTextField.getText().trim();

			if( !forwardTimeValid( forwardDelay ) )
			{
				setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
				rangeError( "Forward Delay", "4", "200" );
				return;
			}

			// When nothing was entered, the device loop and the table refresh are skipped; a blank
			// protocol and four empty fields just close the dialog.
			if( protocol != null || priority.compareTo("") != 0 || maxAge.compareTo("") != 0 || helloTime.compareTo("") != 0 || forwardDelay.compareTo("") != 0 )
			{
				// Apply the non-empty settings to every selected VLAN on its own device
				for( int i = 0; i < selectedItems.size(); i++ )
				{
					// Entry i of selectedDevices must be the CommonSwitch that owns entry i of
					// selectedItems. For example, a blank Priority and a Max Age of "20" give one
					// setVLANMaxAge(esn, vlan, "20") call per VLAN and no other call.
					localCommonCLI = ((CommonSwitch)selectedDevices.elementAt( i )).Cli;
					esn = ((CommonSwitch)selectedDevices.elementAt( i )).esn;
					vlanName = (String)selectedItems.elementAt( i );

					if( protocol != null )
						localCommonCLI.setVLANProtocol( esn, vlanName, protocol );
					if( priority.compareTo("") != 0 )
						localCommonCLI.setVLANPriority( esn, vlanName, priority );
					if( maxAge.compareTo("") != 0 )
						localCommonCLI.setVLANMaxAge( esn, vlanName, maxAge );
					if( helloTime.compareTo("") != 0 )
						localCommonCLI.setVLANHelloTime( esn, vlanName, helloTime );
					if( forwardDelay.compareTo("") != 0 )
						localCommonCLI.setVLANForwardDelay( esn, vlanName, forwardDelay );
				}

				// Reloads the parent's root parameters table so it shows the values just sent.
				if( stpParent != null )
					stpParent.updateTable( stpParent.getRootParamsPane().getTable() );
			}

			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );

			dispose();
		}
		else
			dispose();
	}

	/**
	 * An empty string passes because blank means "leave unchanged"; any other text goes to
	 * Validation.isValidInteger with bounds 4 and 200, the same bounds as the label and the error
	 * message.
	 */
	protected boolean forwardTimeValid( String forwardTime )
	{
		if( forwardTime.equals("") )
			return true;
		return Validation.isValidInteger( forwardTime, 4, 200 );
	}

	protected boolean helloTimeValid( String helloTime )
	{
		if( helloTime.equals("") )
			return true;
		return Validation.isValidInteger( helloTime, 1, 10 );
	}

	protected boolean maxAgeValid( String maxAge )
	{
		if( maxAge.equals("") )
			return true;
		return Validation.isValidInteger( maxAge, 6, 200 );
	}

	/**
	 * Follows the same rule that blank is valid, with bounds 0 and 65535.
	 */
	protected boolean priorityValid( String priority )
	{
		if( priority.equals("") )
			return true;
		return Validation.isValidInteger( priority, 0, 65535 );
	}
}
