/*
 * Turns spanning tree on or off for the selected VLANs, each paired by index with a switch. The
 * constructor offers a blank "no change" entry plus Enable and Disable. When one VLAN is selected,
 * it preselects the entry from the parent's "Spanning-Tree Status" cell. On OK with a real choice,
 * each VLAN's switch CLI applies the change and the VLAN is recorded in the parent as changed. The
 * parent is notified once after the loop. Help shows a help page; any other button disposes the
 * dialog.
 */
import java.awt.BorderLayout;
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

public class STPProtocolConfig_JDialog extends STPMultiSelect_JDialog
{
    JPanel         stpProtocol_JPanel = new JPanel();
    JLabel         stpProtocol_JLabel = new JLabel();
    JComboBox      stpProtocol_JComboBox = new JComboBox();
    JButton        ok_JButton = new JButton();
    JButton        cancel_JButton = new JButton();
    JButton        help_JButton = new JButton("Help");

    public STPProtocolConfig_JDialog(JApplet theApplet, STP_JDialog parent, Vector selectedVLANNames, Vector selectedCISCOSwitches)
    {
        super(theApplet, parent, selectedVLANNames, selectedCISCOSwitches);

        setTitle("STP Protocol Configuration");

        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(268, 185);
        setVisible(false);

        stpProtocol_JPanel.setLayout(null);

        stpProtocol_JLabel.setText("STP Protocol:");
        stpProtocol_JPanel.add(stpProtocol_JLabel);
        stpProtocol_JLabel.setBounds(4, 41, 100, 26);

        stpProtocol_JPanel.add(stpProtocol_JComboBox);
        stpProtocol_JComboBox.setBounds(128, 39, 94, 28);

        getContentPane().add(stpProtocol_JPanel);

        // Put the buttons in a panel to allow them to wrap
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        ok_JButton.setText("OK");
        buttonPanel.add(ok_JButton);
        cancel_JButton.setText("Cancel");
        buttonPanel.add(cancel_JButton);
        buttonPanel.add(help_JButton);
        getContentPane().add(buttonPanel, "South");

        stpProtocol_JPanel.setBorder(BorderFactory.createTitledBorder("STP Protocol Status"));
        // The blank entry at index 0 lets OK close the dialog without touching any switch.
        stpProtocol_JComboBox.addItem(" ");
        stpProtocol_JComboBox.addItem("Enable");
		stpProtocol_JComboBox.addItem("Disable");
		if( selectedVLANNames.size() == 1 && parent != null )
		{
			int selectedRow = parent.statusPane.getTable().getSelectedRow();
			String valueAtStatus = (String)parent.statusPane.getTable().getValueAt(selectedRow, parent.statusPane.getTable().getColumnModel().getColumnIndex("Spanning-Tree Status"));
			// Dropping the last character maps "Enabled" or "Disabled" onto the "Enable" or
			// "Disable" item.
			stpProtocol_JComboBox.setSelectedItem(valueAtStatus.substring(0,valueAtStatus.length()-1));
		}

        // Listeners
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);

        this.invalidate();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == help_JButton)
        {
            // Show help for this window
            HelpDialog.Factory.showHelp(theApplet, "stpdg");
        }
        else if (e.getSource() == ok_JButton)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

			Boolean		stpStatus = null;

			// Index -1 and the blank entry leave stpStatus null, so nothing is sent.
			switch(stpProtocol_JComboBox.getSelectedIndex())
			{
				case -1:
				case 0: stpStatus = null; break;

				case 1: stpStatus = new Boolean(true); break;
				case 2: stpStatus = new Boolean(false); break;
			}

			if( stpStatus != null )
			{
				// Valid value, process changes.
				for( int i=0; i<selectedItems.size(); i++)
				{
					((CommonSwitch)selectedDevices.elementAt(i)).Cli.setSpanningTreeEnabled(((CommonSwitch)selectedDevices.elementAt(i)).esn, (String)selectedItems.elementAt(i), stpStatus);
					if( stpParent != null )
						stpParent.addChangedVLAN((String)selectedItems.elementAt(i));
				}
				// Notifying once after the loop means the parent acts on the complete set of
				// changed VLANs rather than one at a time.
				if( stpParent != null )
					stpParent.spanningTreeChanged();
			}

            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dispose();
        }
        else
            dispose();	// must be cancel_JButton
    }
}
