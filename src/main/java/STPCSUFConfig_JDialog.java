/*
 * Lets the user turn cross-stack UplinkFast on or off for one port on the first selected switch.
 * The new state is sent through that switch's CLI and also written into the parent STP dialog's
 * uplink-fast table. The constructor builds a fixed form with an Enable/Disable combo and OK,
 * Cancel and Help buttons. When exactly one item is selected, it preselects the combo from the
 * table's "Status" cell. On OK, choosing Enable first disables every row that currently reads
 * "Enabled", then applies the choice to the first selected item and rewrites the selected row.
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

public class STPCSUFConfig_JDialog extends STPMultiSelect_JDialog
{
	/**
	 * Held so the OK handler can read and write the parent's uplink-fast table and its selected
	 * row.
	 */
	STP_JDialog parent;
    JPanel      stpCSUF_JPanel = new JPanel();
    JLabel      stpCSUF_JLabel = new JLabel();
    JComboBox   stpCSUF_JComboBox = new JComboBox();
    JButton     ok_JButton = new JButton();
    JButton     cancel_JButton = new JButton();
    JButton     help_JButton = new JButton("Help");

    public STPCSUFConfig_JDialog(JApplet theApplet, STP_JDialog parent, Vector selectedVLANNames, Vector selectedCISCOSwitches)
    {
        super(theApplet, parent, selectedVLANNames, selectedCISCOSwitches);

		this.parent = parent;

        setTitle("Modify Cross-Stack UplinkFast Configuration");

        getContentPane().setLayout(new BorderLayout(0, 0));
        // This is the content size; addNotify in the base class later adds the window insets once.
        setSize(338, 185);
        // The base override only repositions when showing, so this call just keeps the dialog
        // hidden during construction.
        setVisible(false);

        // With no layout manager, the setBounds calls below give the label and combo absolute
        // positions inside the titled panel.
        stpCSUF_JPanel.setLayout(null);

        stpCSUF_JLabel.setText("STP Cross-Stack UplinkFast:");
        stpCSUF_JPanel.add(stpCSUF_JLabel);
        stpCSUF_JLabel.setBounds(4, 41, 170, 26);

        stpCSUF_JPanel.add(stpCSUF_JComboBox);
        stpCSUF_JComboBox.setBounds(198, 39, 94, 28);

        getContentPane().add(stpCSUF_JPanel);

        // Put the buttons in a panel to allow them to wrap
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        ok_JButton.setText("OK");
        buttonPanel.add(ok_JButton);
        cancel_JButton.setText("Cancel");
        buttonPanel.add(cancel_JButton);
        buttonPanel.add(help_JButton);
        getContentPane().add(buttonPanel, "South");

        stpCSUF_JPanel.setBorder(BorderFactory.createTitledBorder("STP Cross-Stack UplinkFast status"));
        // Item order is relied on by actionPerformed: index 0 maps to true and index 1 maps to
        // false.
        stpCSUF_JComboBox.addItem("Enable");
		stpCSUF_JComboBox.addItem("Disable");
		// Prefill only for a single selection with a parent table to read from; otherwise the
		// combo keeps its default first item, Enable.
		if( selectedVLANNames.size() == 1 && parent != null )
		{
			int selectedRow = parent.uplinkFastPane.getTable().getSelectedRow();
			String valueAtStatus = (String)parent.uplinkFastPane.getTable().getValueAt(selectedRow, parent.uplinkFastPane.getTable().getColumnModel().getColumnIndex("Status"));
			// Dropping the last character turns "Enabled" into "Enable" and "Disabled" into
			// "Disable", matching the combo items; a value that matches neither leaves the
			// selection unchanged.
			stpCSUF_JComboBox.setSelectedItem(valueAtStatus.substring(0, valueAtStatus.length()-1));
		}

        // Listeners
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);

        this.invalidate();
    }

    public void actionPerformed(ActionEvent e)
    {
		// Stays null if the combo index is neither 0 nor 1, which skips every change below.
		Boolean status = null;

		if (e.getSource() == help_JButton)
        {
            // Show help for this window
            HelpDialog.Factory.showHelp(theApplet, "csufmod");
        }
        else if (e.getSource() == ok_JButton)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            switch(stpCSUF_JComboBox.getSelectedIndex())
			{
				case 0: status = new Boolean(true); break;
				case 1: status = new Boolean(false); break;
			}
			if( status != null )
			{
				int statusFieldIndex = parent.uplinkFastPane.getTable().getColumnModel().getColumnIndex("Status");
				if( status.booleanValue() )
				{
					// user has enabled cross-stack, must disable ports of same type
					int 			portFieldIndex = parent.uplinkFastPane.getTable().getColumnModel().getColumnIndex("Port");
					String 			myPort, statusValue;
					for( int i=0; i<parent.uplinkFastPane.getTable().getRowCount(); i++ )
					{
						statusValue = (String)parent.uplinkFastPane.getTable().getValueAt(i,statusFieldIndex);
						if( statusValue.equalsIgnoreCase("Enabled") )
						{
							myPort =  (String)parent.uplinkFastPane.getTable().getValueAt(i, portFieldIndex);
							((CommonSwitch)selectedDevices.elementAt(0)).Cli.setSTPCrossStackUplinkFastEnabled(((CommonSwitch)selectedDevices.elementAt(0)).esn, myPort, false);

							parent.uplinkFastPane.getTable().setValueAt("Disabled",i,statusFieldIndex);
						}
					}
				}
				((CommonSwitch)selectedDevices.elementAt(0)).Cli.setSTPCrossStackUplinkFastEnabled(((CommonSwitch)selectedDevices.elementAt(0)).esn, (String)selectedItems.elementAt(0), status);

				// Appending "d" reverses the trimming done in the constructor, so "Enable" is
				// stored as "Enabled" and "Disable" as "Disabled".
				parent.uplinkFastPane.getTable().setValueAt((String)stpCSUF_JComboBox.getSelectedItem()+"d",parent.uplinkFastPane.getTable().getSelectedRow(),statusFieldIndex);
			}

            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dispose();
        }
        else
            dispose();	// must be cancel_JButton
    }
}
