/*
 * Shows a dialog with a CoS tab and a WRR tab for one switch, picked from a device combo box
 * unless the applet's class is named DeviceManager. Both panels report edits through the
 * TabbedPaneListener callback dataChanged, which sets a shared dirty flag and enables Apply. OK
 * and Apply call applyChanges, which validates the selected tab's panel first and then the other,
 * and only when both pass asks CoS and then WRR to apply. OK closes the dialog only when that call
 * returns true. Picking another device passes the matching switch to both panels.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class WrrCoSDialog extends JDialog
                      implements ActionListener,  ItemListener, TabbedPaneListener
{
    /**
     * Set by the panels' dataChanged callback and cleared only after both panels apply; while
     * false, applyChanges returns true without validating anything.
     */
    private boolean dataChanged = false;

	JPanel buttons_JPanel = null;
  	JButton ok_JButton, modify_JButton, cancel_JButton, help_JButton;

    JTabbedPane Wrr_CoS_JTabbedPane  = new JTabbedPane();

	JButton apply_JButton = null;

	JApplet theApplet;
	CommonSwitch[] switches;
	CommonSwitch theSwitch;

    JPanel deviceList_JPanel = new JPanel();
    JComboBox devices_JCombo = new JComboBox();
    CoSPanel  cosPanel = null;
    WrrPanel  wrrPanel = null;

	// Constructor
	public WrrCoSDialog( Frame owner, JApplet applet, CommonSwitch[] arrSwitch, CommonSwitch sw )
	{
		super(owner);
        theApplet   = applet;
        switches    = arrSwitch;
        theSwitch   = sw;

        // With no switch given, use the first array entry, replaced by the first entry whose
        // memberType is "CC" or "AC"; the (applet, sw) constructor passes a null array, so its
        // callers must give a switch.
        if( theSwitch == null )
        {
            theSwitch = switches[0];

            for( int i = 0; i < switches.length; i++ )
            {
                if( switches[i].memberType.equals( "CC" ) || switches[i].memberType.equals( "AC" ))
                {
                    theSwitch = switches[i];
                    break;
                }
            }
        }

        setTitle("CoS and WRR");
        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(470, 305);
        setVisible(false);
        deviceList_JPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 5, 5 ));

        getContentPane().add("North", deviceList_JPanel);
        deviceList_JPanel.setBounds(0,0,513,62);
		deviceList_JPanel.add(new JLabel( "Host Name:" ));

        // The class name is compared ignoring case; only non-DeviceManager applets get a
        // selectable device list, and this branch reads the switches array.
        if( !theApplet.getClass().getName().equalsIgnoreCase("DeviceManager") )
        {
            deviceList_JPanel.add(devices_JCombo);
            devices_JCombo.setBounds(191,25,130,27);

            deviceList_JPanel.setBorder( BorderFactory.createTitledBorder("Device List") );
            for( int i = 0; i < switches.length; i++ )
            {
                // Only switches reporting supportCoSWRR are listed, so the combo can hold fewer
                // names than the array.
                if( switches[i].supportCoSWRR() )
                    devices_JCombo.addItem( switches[i].switchName );
            }

            devices_JCombo.setSelectedItem( theSwitch.switchName );
            // The listener is added after filling and selecting, so building the list does not
            // trigger a panel reload.
            devices_JCombo.addItemListener( this );
        }
        else
        {
            deviceList_JPanel.add(new JLabel( theSwitch.switchName ));
            deviceList_JPanel.setBorder( BorderFactory.createTitledBorder("") );
        }

        cosPanel = new CoSPanel( theSwitch );
        cosPanel.addTabbedPaneListener( this );

        wrrPanel = new WrrPanel( theSwitch );
        wrrPanel.addTabbedPaneListener( this );

        Wrr_CoS_JTabbedPane.add( "CoS", cosPanel );
        Wrr_CoS_JTabbedPane.add( "WRR", wrrPanel );

	    getContentPane().add( "Center",         Wrr_CoS_JTabbedPane );
	    buttons_JPanel = new JPanel();

        apply_JButton  = new JButton("Apply");
        // Apply starts disabled and is enabled by dataChanged(); the panels' own construction runs
        // before they have this dialog as listener, so it cannot enable Apply.
        apply_JButton.setEnabled(false);
        ok_JButton     = new JButton("OK");
        cancel_JButton = new JButton("Cancel");
        help_JButton   = new JButton("Help");

        buttons_JPanel.add( ok_JButton        );
        buttons_JPanel.add( apply_JButton  );
        buttons_JPanel.add( cancel_JButton  );
        buttons_JPanel.add( help_JButton );

        getContentPane().add( buttons_JPanel, "South" );

        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        apply_JButton.addActionListener(this);
        help_JButton.addActionListener( this );

        // Grows the dialog back to getPreferredSize (470x305) on each axis it was shrunk on; for
        // example a resize to 400x350 becomes 470x350.
        addComponentListener( new ComponentAdapter()
        {
            public void componentResized( ComponentEvent ce )
            {       // keep the dialog from shrinking below its preferred size
                ce.getComponent();
                Dimension       preferredSize = getPreferredSize();
                Dimension       currentSize = getSize();
                boolean         changedSize = false;

                if( currentSize.width  < preferredSize.width  )
                {
                    currentSize.width  = preferredSize.width;
                    changedSize = true;
                }

                if( currentSize.height < preferredSize.height )
                {
                    currentSize.height = preferredSize.height;
                    changedSize = true;
                }

                if( changedSize )
                {
                    setSize( currentSize );
                }
            }
        });
  	}

    public WrrCoSDialog( JApplet applet, CommonSwitch sw )
    {
        this( null, applet, null, sw );
    }

    public WrrCoSDialog( JApplet applet, CommonSwitch[] arrSwitch )
    {
        this( null, applet, arrSwitch, null );
    }


  	// Catch various UI events
    public void actionPerformed(ActionEvent e)
    {
        // Wait cursor for the whole event; it is reset at the end of the method.
        setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
        Object source = e.getSource();

        if( source == ok_JButton )
        {
            // A failed apply leaves the dialog open with the panels' error messages shown.
            if( applyChanges() )
            {
                setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
                dispose();
            }

            // Runs whether or not the dialog was just disposed, as long as the CoS tab is
            // selected.
            if( Wrr_CoS_JTabbedPane.getSelectedComponent() == cosPanel )
                cosPanel.defaultButtonClicked = false;
        }
        else
        {
            if( source == apply_JButton )
            {
                // Apply is disabled after a successful apply and stays enabled after a failure so
                // the user can retry.
                apply_JButton.setEnabled( !applyChanges() );
            }
            else if( source == cancel_JButton )
            {
                setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
                dispose();
            }
            else if( source == help_JButton )
            {
                // Opens the help topic keyed "coswrrwn".
                HelpDialog.Factory.showHelp( theApplet, "coswrrwn" );
            }
        }
        setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }

    /**
     * Validates the visible tab first so its error is the one the user sees; the other panel is
     * validated only if the first passes. The result reflects validation only: if a panel's
     * applyChanges returns false, dataChanged stays true so the next call validates and applies
     * again.
     */
    public boolean applyChanges()
    {
        boolean isValid = true;

        if( dataChanged )
        {
            if( Wrr_CoS_JTabbedPane.getSelectedComponent() == cosPanel )
            {
                isValid &= cosPanel.validateData();
                if( isValid )
                    isValid &= wrrPanel.validateData();
            }
            else
            {
                if( Wrr_CoS_JTabbedPane.getSelectedComponent() == wrrPanel )
                {
                    isValid &= wrrPanel.validateData();
                    if( isValid )
                        isValid &= cosPanel.validateData();
                }
            }

            // The && order applies CoS before WRR, and WRR is applied only if CoS succeeded.
            if( isValid && dataChanged && cosPanel.applyChanges() && wrrPanel.applyChanges() )
            {
                dataChanged = false;
                isValid     = true;
            }
        }

        return( isValid );
    }

    protected boolean changesOccurred()
    {
        return( true );
    }

    public void dataChanged()
    {
        dataChanged = true;
        apply_JButton.setEnabled( true );
    }

    protected void determineButtonsState()
    {
    }

    /**
     * Fixed size, matching setSize and the floor kept by the resize listener.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension( 470, 305 );
    }

    /**
     * Finds the switch whose name equals the selection, keeping the current one if none matches,
     * then has both panels reload from it.
     */
    public void itemStateChanged( ItemEvent ie )
    {
        if( ie.getSource() == devices_JCombo )
        {
            String sName = ( String )devices_JCombo.getSelectedItem();

            for( int i = 0; i < switches.length; i++ )
            {
                if( switches[i].switchName.equals( sName ) )
                {
                    theSwitch = switches[i];
                    break;
                }
            }

            setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

            cosPanel.setSwitch( theSwitch );
            wrrPanel.setSwitch( theSwitch );

            setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );

            return;
        }
    }

    public void readyForChanges()
    {
    }

    public void stateChanged( ChangeEvent ce )
    {
        determineButtonsState();
    }

    protected void updatePanes()
    {
    }

    public void valueChanged( ListSelectionEvent lse )
    {
        determineButtonsState();
    }
}
