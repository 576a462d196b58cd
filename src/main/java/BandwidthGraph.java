/*
 * Builds a bandwidth graph window on top of Graph, titled for all switches or for the single given
 * switch. When the hosting applet's class is named ClusterManager, a device combo box is added to
 * the top panel; choosing a switch there moves the graph to that switch unless its status is
 * "Down". Events from other sources go to Graph's handler.
 */
import java.awt.BorderLayout;
import java.awt.event.ItemEvent;

import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BandwidthGraph extends Graph {

    private JComboBox deviceSelectionCombo; // device pull down menu.

    public BandwidthGraph( JApplet applet, CommonSwitch[] switches, CommonSwitch theSwitch ) {
        super( applet, switches, theSwitch );
        if( switches != null ) { // multi-switch
            this.setTitle( "Device Bandwidth Graph" );
        } else {
            this.setTitle( "Device Bandwidth Graph: " + theSwitch.switchName );
        }
    }

    public void helpClicked() {
        HelpDialog.Factory.showHelp( theApplet, "bandwdth" );
    }

    public void itemStateChanged( ItemEvent e ) {
        if( e.getSource() == deviceSelectionCombo ) {
            // The combo also fires a DESELECTED event for the old item; skipping it handles each
            // change only once.
            if( e.getStateChange() != ItemEvent.SELECTED ) {
                return;
            }
            String name = null;
            int index = 0;
            name = (String)this.deviceSelectionCombo.getSelectedItem();
            // Finds the position of the chosen name in switches.
            for( index = 0; index < switches.length ; ++index ) {
                if( switches[index].switchName.equals( name )) {
                    break;
                }
            }
            if( switches[index].statusCode.equals( "Down" )) {
                String theMessage = new String( "The selected switch is down." );
                JOptionPane.showMessageDialog( this, theMessage, "Bandwidth Graph",
                                               JOptionPane.ERROR_MESSAGE );
                // Restores the previous switch in the combo; this setSelectedItem fires another
                // selection event for that switch.
                deviceSelectionCombo.setSelectedItem( switches[this.switchIndex].switchName );
                return;
            }
            switchIndex = index;
            // Get the switch that was selected.
            theSwitch = switches[switchIndex];
            // The mapper is pointed at the newly chosen switch.
            mapper.setDevice( theSwitch );
        } else {
            super.itemStateChanged( e );
        }
    }

    public void layoutTopPanel() {
        super.layoutTopPanel();
        /*
         * Add the pull down panel when this graph code is called from the ClusterManager.
         * JIC the ClusterManager named changes then modify the following equalsIgnoreCase argument.
         */
        if( theApplet.getClass().getName().equalsIgnoreCase("ClusterManager")) {
            // Only created on this path, so deviceSelectionCombo stays null in other applets.
            JPanel devicePanel = new JPanel();
            deviceSelectionCombo = new JComboBox();
            populateDeviceSelectionPanel( devicePanel, deviceSelectionCombo );
            topPanel.add( devicePanel, BorderLayout.NORTH );
        }
    }

    public void startGraphMapper() {
        // Starts the mapper with the device bandwidth graph type.
        startGraphMapper( GraphMapper.DEVICE_BANDWIDTH_TYPE, null );
    }
}
