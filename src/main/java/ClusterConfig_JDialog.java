import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lets the user enable or disable the command-switch role of the device and set the cluster name.
 * OK acts only when the role read at construction is "CC" or "UN"; for any other role it does
 * nothing.
 */
public class ClusterConfig_JDialog extends JDialog implements ActionListener
{
    boolean frameSizeAdjusted = false;

    JPanel button_JPanel;
    JPanel first_JPanel;

    JButton ok_JButton;
    JButton cancel_JButton;
    JButton help_JButton;

    JComboBox commandStatus_JCombo;
    String[] status = {"Enable" , "Disable"};

    JLabel commandStatus_JLabel;
    JLabel clusterName_JLabel;

    JTextField clusterName_JTextField;

    /**
     * Snapshot of the role taken once at construction. actionPerformed compares against this
     * value, not the live switchInfo, so the dialog acts on the role the switch had when the
     * dialog opened.
     */
    String currentClusterStatus = null;

    // References to the device manager
    JApplet parentApplet;
    CommandCLIs commandCLIs;
    DeviceManager deviceManager;

    public ClusterConfig_JDialog(Frame parentFrame, JApplet parentApplet)
    {
        super(parentFrame);

        this.parentApplet = parentApplet;
        // The applet must be a DeviceManager, or this cast throws ClassCastException.
        deviceManager     = (DeviceManager)parentApplet;
        commandCLIs       = new CommandCLIs(this.parentApplet);
        // switchInfo[4] holds the cluster role of the switch
        currentClusterStatus = deviceManager.switchInfo[4];

        this.setTitle("Cluster Configuration");
        getContentPane().setLayout(new BorderLayout(0,0));
        this.setSize(336,198);
        // Goes through the setVisible override below, so hiding here does not move the dialog.
        this.setVisible(false);

        // Create the panel to hold the config options.
        first_JPanel = new JPanel(new GridLayout (2, 2, 5, 10));
        commandStatus_JLabel = new JLabel("Command Switch Status:");
        first_JPanel.add(commandStatus_JLabel);
        commandStatus_JCombo = new JComboBox (status);
        first_JPanel.add(commandStatus_JCombo);

        clusterName_JLabel = new JLabel("Cluster Name:");
        first_JPanel.add(clusterName_JLabel);
        clusterName_JTextField = new JTextField(16);
        first_JPanel.add(clusterName_JTextField);

        getContentPane().add(first_JPanel, "North");

        button_JPanel = new JPanel();

        ok_JButton = new JButton("OK");
        ok_JButton.addActionListener(this);
        button_JPanel.add(ok_JButton);

        cancel_JButton = new JButton("Cancel");
        cancel_JButton.addActionListener(this);
        button_JPanel.add(cancel_JButton);

        help_JButton = new JButton("Help");
        help_JButton.addActionListener(this);
        button_JPanel.add(help_JButton);

        // On a command switch the combo keeps its first item, "Enable", and shows the current
        // name. Any other role starts on "Disable" with an empty name.
        if(deviceManager.switchInfo[4].equals("CC"))
        {
            // switchInfo[7] holds the cluster name
            clusterName_JTextField.setText(deviceManager.switchInfo[7]);
        }
        else
        {
            commandStatus_JCombo.setSelectedItem("Disable");
        }

        // The combo has no listener, so editability is fixed here. The name is read-only only when
        // the dialog opens on a command switch.
        if(commandStatus_JCombo.getSelectedItem().equals("Enable"))
        {
            clusterName_JTextField.setEditable(false);
        }
        getContentPane().add(button_JPanel, "South");

    }// End constructor ClusterConfig_JDialog

    public ClusterConfig_JDialog(JApplet parentApplet)
    {
        // No owner frame.
        this(null,parentApplet);
    }// end constructor ClusterConfig_JDialog

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // CASE 1
        if(source == ok_JButton)
        {
            // CASE 1b - This is a command switch
            if (currentClusterStatus.equals("CC"))
            {
                // On a command switch, only a change to Disable sends a command. Leaving Enable
                // just closes the dialog.
                if(commandStatus_JCombo.getSelectedItem().equals("Disable"))
                {
                    commandCLIs.disableCluster();
                    deviceManager.updateDeviceInfo();
                }
                this.dispose();
            }
            // CASE 1a - This is NOT a command switch
            else if (currentClusterStatus.equals("UN"))
            {
                // CASE 1a.1 - Enable cluster
                if(commandStatus_JCombo.getSelectedItem().equals("Enable"))
                {
                    // An empty name keeps the dialog open so the user can retry.
                    if (clusterName_JTextField.getText().length() > 0)
                    {
                        //make sure that the name string does not have the
                        //following characters
                        if (clusterName_JTextField.getText().indexOf("/") == -1 &&
                            clusterName_JTextField.getText().indexOf("\\") == -1 &&
                            clusterName_JTextField.getText().indexOf(" ") == -1)
                        {
                            // Reached only when the name has no '/', '\' or space. The text goes
                            // to enableCluster exactly as typed.
                            commandCLIs.enableCluster(clusterName_JTextField.getText());
                            deviceManager.updateDeviceInfo();
                            this.dispose();
                        }
                        else
                        {
                            JOptionPane.showMessageDialog(this,
                                                "Cluster name contains invalid character.",
                                                "Error: Cluster Config", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(this,
                                                      "Cluster name is needed.",
                                                      "Error: Cluster Config",
                                                      JOptionPane.ERROR_MESSAGE);
                        deviceManager.updateDeviceInfo();
                    }
                }
                else // CASE 1a.2 - Disable selected
                    this.dispose();
            }// end else
        } // end for ok button

        // CASE 2 - Source = Cancel button
        else if(source == cancel_JButton)
        {
            this.dispose();
        } // end for Cancel button
        // CASE 3 - Source = Help button
        else if(source == help_JButton)
        {
            HelpDialog.Factory.showHelp(parentApplet,"cmdcfg");
        } // end for Help button
    }// end actionPerformed()

    /**
     * The size set before the peer exists is the content size. Once insets are known, the window
     * grows by its borders. For example, 336x198 with 4px side borders, a 23px title and a 4px
     * bottom becomes 344x225.
     */
    public void addNotify()
    {
       // Record the size of the frame
        Dimension size = getSize();

        // Let the frame actually create all the Swing components
        super.addNotify();

        // If the frame size has already been adjusted, return
        if (frameSizeAdjusted)
            return;

        // Set before resizing so later addNotify calls do not grow the window again.
        frameSizeAdjusted = true;

        // Apply insets to record dimensions of menu bars and frame borders
        Insets insets = getInsets();

        setSize(insets.left + insets.right  + size.width,
                insets.top + insets.bottom + size.height);
    }// end addNotify()

    /**
     * Every show, not just the first, puts the dialog back at screen position (50, 50).
     */
    public void setVisible(boolean _visible)
    {
        // Set the initial location when shown
        if (_visible)
            setLocation(50, 50);

        // Show the frame
        super.setVisible(_visible);
    }// end setVisible()

}// end class ClusterConfig_JDialog extends JDialog implements ActionListener
