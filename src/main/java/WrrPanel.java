/*
 * Edits the four weighted-round-robin queue weights of one switch through the inner WRRModel,
 * which calls theSwitch.Cli with the switch's esn. fillData loads the weights, treating a first
 * weight of "-1" as WRR disabled. Keystrokes and the enable check box mark the panel dirty and
 * notify the TabbedPaneListener. When dirty, applyChanges either validates and sends the four
 * weights or, with the box cleared, disables WRR, then enables or greys the weight grid to match.
 * setSwitch retargets the model and reloads the fields.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class WrrPanel extends JPanel implements ItemListener, KeyListener
{
    /**
     * WRRModel reads this field on each call, so replacing it in setSwitch redirects all later CLI
     * calls.
     */
    private CommonSwitch theSwitch;
    private WRRModel     wrrModel = null;
    private boolean      dataChanged;

    private JPanel qidPanel = new JPanel();

    /**
     * Entry i holds the weight of queue i+1, each field three columns wide.
     */
    JTextField[] wrrTexts = { new JTextField( 3 ), new JTextField( 3 ), new JTextField( 3 ), new JTextField( 3 ) };
    JLabel[]     qidLabels = { new JLabel( "1" ), new JLabel( "2" ), new JLabel( "3" ), new JLabel( "4" ) };

    JLabel     queue  = new JLabel( "Queue" );
    JLabel     wrr    = new JLabel( "WRR (1-255)"  );

    /**
     * The initial checked state is overwritten by fillData.
     */
    JCheckBox  wrrCheckBox = new JCheckBox( "Enable Weighted Round Robin priority", true );

    TabbedPaneListener tbdListener = null;


    WrrPanel( CommonSwitch sw )
    {
        theSwitch = sw;
        wrrModel  = new WRRModel();

        setLayout( new GridBagLayout() );

     // construct the queue / WRR panel
    	qidPanel.setLayout(new GridBagLayout());
    	GridBagConstraints gbcChannel = new GridBagConstraints();
        gbcChannel.anchor = GridBagConstraints.WEST;
        gbcChannel.weightx = 0.0;
        gbcChannel.insets = new Insets( 6, 6, 3, 6 );

        int i;

        // Row one is the Queue label and the four queue numbers, row two the WRR label and the
        // four fields; after the loop i is 3, so the last number ends the row via REMAINDER.
        qidPanel.add( queue, gbcChannel, -1 );
        gbcChannel.insets = new Insets( 6, 18, 3, 6 );
        for( i = 0; i < qidLabels.length - 1; i++ )
        {
            qidLabels[i].setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            qidPanel.add( qidLabels[i], gbcChannel, -1 );
        }

        gbcChannel.gridwidth = GridBagConstraints.REMAINDER;

        qidPanel.add( qidLabels[i], gbcChannel, -1 );

        gbcChannel.gridwidth = 1;
        gbcChannel.insets = new Insets( 6, 6, 3, 6 );

        qidPanel.add( wrr, gbcChannel, -1 );
        for( i = 0; i < wrrTexts.length; i++ )
        {
            wrrTexts[i].addKeyListener( this );

            qidPanel.add( wrrTexts[i], gbcChannel, -1 );
        }

        // fillData runs before the item listener is attached, so its setSelected does not clear
        // the fields or mark the panel dirty.
        fillData();
        wrrCheckBox.addItemListener( this );

     // construct the whole pane
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets( 0, 0, 3, 0 );

        JPanel notrunkPanel = new JPanel();

        notrunkPanel.add( wrrCheckBox );
        add( notrunkPanel, gbc, -1 );

        JPanel dummyPanel = new JPanel();
        // The empty panel takes the rest of row 0 so the check box stays left; qidPanel on row 1
        // takes the spare space.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add( dummyPanel, gbc, -1 );

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 1;
        gbc.insets = new Insets( 3, 0, 0, 0 );
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        add( qidPanel, gbc, -1 );

        // Forcing dirty and applying at construction writes the loaded weights back (or disables
        // WRR) and sets the grid's enabled state; no listener is attached yet, and the flag is
        // cleared even if the apply failed.
        dataChanged( true );
        applyChanges();
        dataChanged( false );
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addTabbedPaneListener( TabbedPaneListener value )
    {
        this.tbdListener = value;
    }


    /**
     * Returns true without a CLI call when nothing changed; a validation failure or a false CLI
     * result returns false and leaves the panel dirty. For fields 10, 20, 30, 40 the strings
     * "10","20","30","40" are sent.
     */
    public boolean applyChanges()
    {
        if( !dataChanged() )
            return( true );

        String[] wrrArr = null;

        if( wrrCheckBox.isSelected() )
        {
            boolean isValid = validateData();
            if( isValid )
            {
                wrrArr = new String[4];
                wrrArr[0] = wrrTexts[0].getText();
                wrrArr[1] = wrrTexts[1].getText();
                wrrArr[2] = wrrTexts[2].getText();
                wrrArr[3] = wrrTexts[3].getText();

                if( wrrModel.setWRRBandwidth( wrrArr ) )
                {
                    setContainerEnabled( qidPanel, true );
                    dataChanged( false );

                    return( true );
                }
            }
        }
        else
        {
            // Only disabling goes through enableWRR; enabling happens by sending weights.
            if( wrrModel.enableWRR( false ) )
            {
                setContainerEnabled( qidPanel, false );
                dataChanged( false );

                return( true );
            }
        }

        return( false );
    }

    private boolean dataChanged()
    {
        return( dataChanged );
    }

    /**
     * Only setting the flag notifies the listener; clearing it is silent.
     */
    private void dataChanged( boolean value )
    {
        this.dataChanged = value;

        if( value && tbdListener != null )
        {
            tbdListener.dataChanged();
        }
    }


    public void fillData()
    {
        // Row 1 of the result holds the per-queue weights and must have at least four entries;
        // "-1" in its first slot leaves all fields blank and the box cleared.
        String wrr[][] = wrrModel.getWRRBandwidth();

        boolean bDsabled = wrr[1][0].equals( "-1" );

        for( int i = 0; i < wrrTexts.length; i++ )
        {
            wrrTexts[i].setText( bDsabled ? "" : wrr[1][i] );
        }

        wrrCheckBox.setSelected( !bDsabled );
    }


    public Dimension getPreferredSize()
    {
        return( new Dimension( 340, 175 ) );
    }

    /**
     * Toggling the box blanks all four fields in both directions, so re-enabling needs new weights
     * before applyChanges will pass.
     */
    public void itemStateChanged( ItemEvent ie )
    {
        if( ie.getSource() == wrrCheckBox )
        {
            boolean bSelected = ie.getStateChange() == ItemEvent.SELECTED;

            queue.setEnabled( bSelected );
            wrr.setEnabled( bSelected );

            for( int i = 0; i < qidLabels.length; i++ )
            {
                qidLabels[i].setEnabled( bSelected );
            }

            for( int i = 0; i < wrrTexts.length; i++ )
            {
                wrrTexts[i].setText( "" );
                wrrTexts[i].setEnabled( bSelected );
            }

            dataChanged( true );

            return;
        }
    }

    /**
     * Every key event in a weight field marks the panel dirty, even ones that leave the text
     * unchanged.
     */
    public void keyPressed( KeyEvent ke )
    {
        dataChanged( true );
    }

    public void keyReleased( KeyEvent ke )
    {
        dataChanged( true );
    }

    public void keyTyped( KeyEvent ke )
    {
        dataChanged( true );
    }

    /**
     * Recurses through child components; a child that is not a JComponent makes the cast throw and
     * is skipped, and the container itself is set last.
     */
    protected static void setContainerEnabled( JComponent container, boolean enabled )
    {
        JComponent comp = null;

        for( int i = 0, n = container.getComponentCount(); i < n; i++ )
        {
            try
            {
                comp = ( JComponent )container.getComponent( i );

                WrrPanel.setContainerEnabled( comp, enabled );
            }
    		catch( Exception ee )
            {
        	}
        }

        container.setEnabled( enabled );
    }
    /**
     * The item listener is detached during fillData so reloading does not blank the fields or mark
     * the panel dirty; the dirty flag itself is left as it was.
     */
    public void setSwitch( CommonSwitch sw )
    {
        theSwitch = sw;

        wrrCheckBox.removeItemListener( this );
        fillData();
        wrrCheckBox.addItemListener( this );
        setContainerEnabled( qidPanel, wrrCheckBox.isSelected() );
    }

    /**
     * Checks nothing when the box is cleared; otherwise checks fields in order and stops at the
     * first bad one, showing a message, selecting this tab in its JTabbedPane parent and focusing
     * the field. Allowed range is 1 to 255: "0" fails as not greater than zero, "256" as above
     * 255, "12a" as not digits.
     */
    public boolean validateData()
    {
        if( wrrCheckBox.isSelected() )
        {
            for( int i = 0; i < wrrTexts.length; i++ )
            {
                String str = wrrTexts[i].getText();

                if( str.length() == 0 )
                {
                    JOptionPane.showMessageDialog( null, "WRR can not be empty", "WRR Error",
                        JOptionPane.ERROR_MESSAGE );

                    ( ( JTabbedPane )getParent() ).setSelectedComponent( this );

                    wrrTexts[i].requestFocus();

                    return( false );
                }
                else
                {
                    int value = -1;

                    try
                    {
                        value = Integer.parseInt( str );
                    }
                    catch( NumberFormatException e )
                    {
                        JOptionPane.showMessageDialog( null, "Enter digits only", "WRR Error",
                            JOptionPane.ERROR_MESSAGE );

                        ( ( JTabbedPane )getParent() ).setSelectedComponent( this );

                        wrrTexts[i].requestFocus();

                        return( false );
                    }

                    if( value <= 0 )
                    {
                        JOptionPane.showMessageDialog( null, "Priority must be greater than zero", "WRR Error",
                            JOptionPane.ERROR_MESSAGE );

                        ( ( JTabbedPane )getParent() ).setSelectedComponent( this );

                        wrrTexts[i].requestFocus();

                        return( false );
                    }
                    else

                    if( value > 255 )
                    {
                        JOptionPane.showMessageDialog( null, "Priority can not be greater than 255", "WRR Error",
                            JOptionPane.ERROR_MESSAGE );

                        ( ( JTabbedPane )getParent() ).setSelectedComponent( this );

                        wrrTexts[i].requestFocus();

                        return( false );
                    }
                }
            }
        }

        return( true );
    }

    private class WRRModel
    {

        WRRModel()
        {
        }

        /**
         * Called with true it returns false without contacting the switch; only false is forwarded
         * to the CLI.
         */
        public boolean enableWRR( boolean enableIt )
        {
            if( enableIt )
                return false;

            return theSwitch.Cli.enableWRR( theSwitch.esn, enableIt );
        }

        public String[][] getWRRBandwidth()
        {
            return theSwitch.Cli.getWRRBandwidth( theSwitch.esn );
        }

        public boolean setWRRBandwidth( String[] wrrArr )
        {
            return theSwitch.Cli.setWRRBandwidth( theSwitch.esn, wrrArr );
        }
    }
}
