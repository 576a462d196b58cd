/*
 * Dialog that edits the IGMP snooping settings of one VLAN row in an IGMPSettingsModel. Three
 * combo boxes are preset from columns 1 to 3 of that row. OK sends all three values to the model,
 * refreshes that row and closes; Cancel closes without applying; Help opens a help topic and
 * leaves the dialog open. The size is fixed at a preferred 375x222, and a resize listener grows
 * the window back if it is shrunk below that.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IGMPSettingsModifyDialog extends JDialog implements ActionListener {
	
	/******************************
	*  IGMP Settings Modify Dialog *
	******************************/  
	
	JComboBox   igmpStatusComboBox              = new JComboBox(new String[] {"Enable", "Disable"});
	JComboBox   fastLeaveComboBox               = new JComboBox(new String[] {"Enable", "Disable"});
	/**
	 * The selected item text is passed to the model unchanged as the learning method.
	 */
	JComboBox   mrouterLearningMethodComboBox   = new JComboBox(new String[] {"pim-dvmrp", "cgmp"});
	JButton     okButton                        = new JButton("OK");
	JButton     cancelButton                    = new JButton("Cancel");
	JButton     helpButton                      = new JButton("Help");

	JApplet theApplet = null;	
	IGMPSettingsModel igmpSettingsModel  = null;
	int selectedRow = -1;

	public IGMPSettingsModifyDialog(JApplet applet, JDialog settingsDialog, int selectedRowIndex, IGMPSettingsModel aModel) {
		setTitle("Modify IGMP Snooping Settings");
		theApplet = applet;
		igmpSettingsModel = aModel;
		selectedRow = selectedRowIndex;
		getContentPane().setLayout(new BorderLayout(0,0));
		// Closing the window applies nothing, the same as Cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		JLabel label = null;
		JPanel centerPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		igmpStatusComboBox.setPreferredSize(new Dimension(90, 25));
		fastLeaveComboBox.setPreferredSize(new Dimension(90, 25));
		mrouterLearningMethodComboBox.setPreferredSize(new Dimension(90, 25));

		label = new JLabel("Status:");
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 0;
		gbc.insets = new Insets(6, 18, 3, 6);
		centerPanel.add(label, gbc);
		// REMAINDER ends the grid row after the combo box; gridwidth goes back to 1 before the
		// next label, so each label and combo pair forms its own row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		centerPanel.add(igmpStatusComboBox, gbc);
		String currentStatus = (String)aModel.getValueAt(selectedRow, 1);
		// Only the exact string "Enabled" selects Enable; any other value, including other
		// casings, selects Disable.
		igmpStatusComboBox.setSelectedIndex((currentStatus.equals("Enabled")) ? 0 : 1);

		label = new JLabel("Immediate Leave:");
		gbc.gridwidth = 1;
		centerPanel.add(label, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		centerPanel.add(fastLeaveComboBox, gbc);
		currentStatus = (String)aModel.getValueAt(selectedRow, 2);
		fastLeaveComboBox.setSelectedIndex((currentStatus.equals("Enabled")) ? 0 : 1);

		label = new JLabel("Multicast Router Learning Method:");
		gbc.gridwidth = 1;
		centerPanel.add(label, gbc);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		centerPanel.add(mrouterLearningMethodComboBox, gbc);
		currentStatus = (String)aModel.getValueAt(selectedRow, 3);
		// Any value other than "pim-dvmrp" selects cgmp.
		mrouterLearningMethodComboBox.setSelectedIndex((currentStatus.equals("pim-dvmrp")) ? 0 : 1);

		// The border title names the row's VLAN, taken from column 0.
		centerPanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer("Settings for VLAN ").append(aModel.getValueAt(selectedRow, 0)).toString()));

		// The string "Center" is the older form of BorderLayout.CENTER.
		getContentPane().add("Center", centerPanel);  
		// Bottom panel
		Container bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		bottomPanel.add(okButton);
		bottomPanel.add(cancelButton);
 		bottomPanel.add(helpButton);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Listeners
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
		
		// Because getPreferredSize is overridden, this sets the fixed 375x222 size, not a size
		// computed from the layout.
		setSize(getPreferredSize());

		// Keep the dialog from shrinking below its preferred size
		addComponentListener(new ComponentAdapter() {
			// Each dimension is checked separately. Example: a drag to 300x400 is snapped to
			// 375x400.
			public void componentResized(ComponentEvent evt) {
				Dimension preferredSize = getPreferredSize();
				Dimension size = getSize();
				boolean changeSize= false;
				if(size.width < preferredSize.width){
					changeSize = true;
					size.width = preferredSize.width;
				}
				if(size.height < preferredSize.height){
					changeSize = true;
					size.height = preferredSize.height;
				}
				if(changeSize)
					setSize(size);
			}
		});
	}

    public void actionPerformed(ActionEvent event) {
		if (event.getSource() == helpButton) {
			HelpDialog.Factory.showHelp(theApplet, "igmpmset");
		}
		else if (event.getSource() == okButton) {
			igmpSettingsModel.setIGMPSnooping(selectedRow, (igmpStatusComboBox.getSelectedIndex() == 0));
			igmpSettingsModel.setFastleave(selectedRow, (fastLeaveComboBox.getSelectedIndex() == 0));
			igmpSettingsModel.setMulticastRouterLearningMethod(selectedRow, (String)mrouterLearningMethodComboBox.getSelectedItem());
			igmpSettingsModel.refresh(selectedRow);
			dispose();
		}
		else
			dispose();
	}

	/**
	 * This fixed size ignores the components' own preferred sizes; both the initial setSize and
	 * the resize listener rely on it.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(375, 222);
	}

}
