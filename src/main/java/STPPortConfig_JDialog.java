/*
 * Sets PortFast, path cost and priority on one or more selected ports, each paired by index with a
 * switch. The constructor lays out the fields and, for a single port, prefills them from the
 * parent's port-parameter table. With no VLAN name given and at least one switch, it also adds a
 * VLAN picker filled from the first switch's VLAN IDs. On OK it validates the two numbers and
 * skips blank inputs. Each remaining setting goes through every switch's CLI for its paired port,
 * then the parent's port table is refreshed.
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
import javax.swing.JTextField;

public class STPPortConfig_JDialog extends STPMultiSelect_JDialog
{
    JPanel          rootConfig_JPanel = new JPanel();
    JLabel			portFast_JLabel = new JLabel();
    JLabel			pathCost_JLabel = new JLabel();
    JLabel			priority_JLabel = new JLabel();
    JComboBox      portFast_JComboBox = new JComboBox();
    JTextField      pathCost_JTextField = new JTextField();
    JTextField      priority_JTextField = new JTextField();
    JButton         ok_JButton = new JButton();
    JButton         cancel_JButton = new JButton();
    JButton			help_JButton = new JButton("Help");
	/**
	 * VLAN that path cost and priority apply to. Null here turns on the VLAN picker in the
	 * constructor, and on OK the picker's choice replaces it whenever the picker has items.
	 */
	String			selectedVLAN = null;
	JLabel			vlan_JLabel = new JLabel();
	JComboBox		vlan_JComboBox = new JComboBox();

    public STPPortConfig_JDialog(JApplet theApplet, STP_JDialog parent, Vector selectedPorts, Vector selectedCISCOSwitches, String vlanName)
    {
        super(theApplet, parent, selectedPorts, selectedCISCOSwitches);

		selectedVLAN = vlanName;
        setTitle("STP Port Configuration");

        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(320, 239);
        setVisible(false);

        rootConfig_JPanel.setLayout(null);
        getContentPane().add(rootConfig_JPanel);

        portFast_JLabel.setText("Port Fast:");
        rootConfig_JPanel.add(portFast_JLabel);
        portFast_JLabel.setBounds(14, 12, 166, 28);

        pathCost_JLabel.setText("Path Cost (1-65535):");
        rootConfig_JPanel.add(pathCost_JLabel);
        pathCost_JLabel.setBounds(14, 49, 166, 28);

        priority_JLabel.setText("Priority (0-255):");
        rootConfig_JPanel.add(priority_JLabel);
        priority_JLabel.setBounds(14, 86, 166, 28);

        rootConfig_JPanel.add(portFast_JComboBox);
        portFast_JComboBox.setBounds(178, 14, 82, 28);

        rootConfig_JPanel.add(vlan_JComboBox);

        rootConfig_JPanel.add(pathCost_JTextField);
        pathCost_JTextField.setBounds(178, 50, 82, 28);

        rootConfig_JPanel.add(priority_JTextField);
        priority_JTextField.setBounds(178, 86, 82, 28);

        // Put the buttons in a panel to allow them to wrap
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        ok_JButton.setText("OK");
        ok_JButton.setActionCommand("OK");
        buttonPanel.add(ok_JButton);
        cancel_JButton.setText("Cancel");
        cancel_JButton.setActionCommand("Cancel");
        buttonPanel.add(cancel_JButton);
        buttonPanel.add(help_JButton);
        getContentPane().add(buttonPanel, "South");

        rootConfig_JPanel.setBorder(BorderFactory.createTitledBorder("Port Options"));
        // The blank first entry means "leave PortFast unchanged"; indices 0, 1 and 2 map to no
        // change, on and off in actionPerformed.
        portFast_JComboBox.addItem(" ");
        portFast_JComboBox.addItem("Enable");
        portFast_JComboBox.addItem("Disable");
        pathCost_JTextField.setText("");
        priority_JTextField.setText("");

        if( selectedItems.size() == 1 && parent != null )
		{
			int selectedRow = parent.portParamsPane.getTable().getSelectedRow();
			String valueAtStatus = (String)parent.portParamsPane.getTable().getValueAt(selectedRow, parent.portParamsPane.getTable().getColumnModel().getColumnIndex("Port Fast"));
			// Trimming the final character maps the table's "Enabled" or "Disabled" onto the
			// combo's "Enable" or "Disable".
			portFast_JComboBox.setSelectedItem(valueAtStatus.substring(0,valueAtStatus.length()-1));
			pathCost_JTextField.setText((String)parent.portParamsPane.getTable().getValueAt(selectedRow, parent.portParamsPane.getTable().getColumnModel().getColumnIndex("Path Cost")));
			priority_JTextField.setText((String)parent.portParamsPane.getTable().getValueAt(selectedRow, parent.portParamsPane.getTable().getColumnModel().getColumnIndex("Priority")));
		}
		// Port mode (no parent table): path cost and priority go to the VLAN picked here.
		if( selectedVLAN == null && selectedDevices.size() > 0 )
		{
			CommonSwitch dev = (CommonSwitch)selectedDevices.elementAt(0);
			// The VLAN list comes from the first switch only, even when several switches are
			// selected.
			String[] ids = dev.Cli.getVlanIDs(dev.esn);
			for( int i = 0; i < ids.length; i++ )
				vlan_JComboBox.addItem(ids[i]);
			vlan_JLabel.setText("VLAN:");
			rootConfig_JPanel.add(vlan_JLabel);
			vlan_JLabel.setBounds(14, 123, 166, 28);
			vlan_JComboBox.setBounds(178, 123, 82, 28);
		}

        // Listeners
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);

        help_JButton.addActionListener(this);
    }

	 public STPPortConfig_JDialog(JApplet theApplet, Vector selectedVLANNames, Vector selectedCISCOSwitches)
    {
        // Passes no parent and no VLAN, so nothing is prefilled and the VLAN picker is shown
        // whenever switches are given.
        this(theApplet, null, selectedVLANNames, selectedCISCOSwitches, null);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == help_JButton)
        {
            // Show help for this window
            HelpDialog.Factory.showHelp(theApplet, "stpcfg");
        }
        else if (e.getSource() == ok_JButton)
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

			Boolean 		portFast = null;
			String			portPathCost = null,  portPriority = null;

            // Index -1 (nothing selected) and the blank entry both leave PortFast untouched.
            switch (portFast_JComboBox.getSelectedIndex())
            {
                case 0:
				case -1: portFast = null; break;

                case 1: portFast = new Boolean(true); break;
                case 2: portFast = new Boolean(false); break;
            }

			// An empty field is accepted and means that setting is not sent.
			String completeVal = pathCost_JTextField.getText().trim();
			if( !portPathCostValid(completeVal) )
			{
				// The cursor is restored before the error pop-up, and the return keeps the dialog
				// open so the value can be corrected.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				rangeError("Path Cost", "1", "65535");
				return;
			}
			else
				portPathCost = completeVal;

			completeVal = priority_JTextField.getText().trim();
			if( !portPriorityValid(completeVal) )
			{
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				rangeError("Priority", "0", "255");
				return;
			}
			else
				portPriority = completeVal;

			// Both strings are non-null here because each validation either assigned them or
			// returned; the switches are contacted only if at least one setting was given.
			if( portFast != null || portPriority.compareTo("") != 0 || portPathCost.compareTo("") != 0 )
			{
				// The picker's choice wins when present; otherwise the VLAN name passed to the
				// constructor is used.
				if( vlan_JComboBox.getItemCount() > 0 )
					selectedVLAN = (String)vlan_JComboBox.getSelectedItem();
				CommonIOSCLIs			dev = null;
           		String					esn = null;

				// The loop runs over the switches and pairs switch i with port i, so selectedItems
				// needs at least as many entries as selectedDevices.
				for( int i=0; i<selectedDevices.size(); i++)
				{
					dev = ((CommonSwitch)selectedDevices.elementAt(i)).Cli;
					esn = ((CommonSwitch)selectedDevices.elementAt(i)).esn;

					if( portFast != null )
						dev.setPortFast(esn, (String)selectedItems.elementAt(i), portFast.booleanValue());

					if( portPathCost.compareTo("") != 0 )
						dev.setPortPathCost(esn, (String)selectedItems.elementAt(i), selectedVLAN, portPathCost);

					if( portPriority.compareTo("") != 0 )
						dev.setPortPriority(esn, (String)selectedItems.elementAt(i), selectedVLAN, portPriority);
				}

				// Refreshes the parent's port table so it shows the values just written.
				if( stpParent != null )
				{
					stpParent.updateTable(stpParent.getPortParamsPane().getTable());
				}
			}

            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dispose();
        }
        else
            dispose();
    }

	/**
	 * Blank means "no change" and passes. Anything else goes to Validation.isValidInteger with the
	 * bounds 1 and 65535 shown on the label.
	 */
	protected boolean portPathCostValid( String pcost )
	{
		if( pcost.equals("") )
			return true;
		return Validation.isValidInteger(pcost, 1, 65535);
	}

	/**
	 * Same rule as path cost, with the bounds 0 and 255.
	 */
	protected boolean portPriorityValid( String priority )
	{
		if( priority.equals("") )
			return true;
		return Validation.isValidInteger(priority, 0, 255);
	}
}
