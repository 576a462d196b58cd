/*
 * Builds the SNMP configuration panel: an Enable SNMP checkbox above a three-tab pane for system
 * options, community strings and trap managers. The constructor creates every widget, stores it in
 * a public field and places it with GridBagLayout constraint objects. Each constraint object is
 * reused and changed between adds, so each add takes whatever values are set at that moment. The
 * class holds no data and sends nothing. Its only behavior is a tab-change listener: it disables
 * the Remove buttons when their list has no selection, and the trap Add button when the IP address
 * or community field is blank.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This file provides the user interface for SNMP configuration.
 */
public class SnmpConfigGui extends JPanel
{

	// CONSTRUCTOR - add initial components to the panel
	public SnmpConfigGui()
	{
        // set main panel layout to allow children to use row/col format
        setLayout(new GridBagLayout());

        // add SNMP enable checkbox
        enableCheckbox = new JCheckBox();
        // The checkbox goes in row 0 of this panel, above the tabbed pane; it is created here but
        // placed near the end of the constructor.
        enableCheckbox.setText("Enable SNMP");

        // add specific tab panels to the dialog's tabbed panel
   		tabbedPanel = new JTabbedPane();

        // add elements of options panel
            optionsPanel = new JPanel();
            // Two-column grid: labels in column 0 and text fields in column 1, one row per
            // setting.
            optionsPanel.setLayout(new GridBagLayout());
            nameLabel = new JLabel();
            nameLabel.setText("Host Name:");
            nameField = new JTextField();
            // 30 columns sets each field's preferred width; with no fill in the constraints the
            // fields keep that width rather than stretching.
            nameField.setColumns(30);
            locationLabel = new JLabel();
            locationLabel.setText("System Location:");
            locationField = new JTextField();
            locationField.setColumns(30);
            contactLabel = new JLabel();
            contactLabel.setText("System Contact:");
            contactField = new JTextField();
            contactField.setColumns(30);
            // add elements to panel
            int optRow = 0;
                // One constraints object serves all six adds, and anchor WEST stays set
                // throughout, so every cell is left-aligned.
                GridBagConstraints oConst = new GridBagConstraints();
                oConst.anchor = GridBagConstraints.WEST;
                // The first row gets a 6-pixel top inset and the last row a 6-pixel bottom inset,
                // while inner edges use 3. The gap between rows therefore totals 6 pixels: 3 below
                // one row plus 3 above the next.
                oConst.gridx = 0; oConst.gridy = optRow; oConst.insets = new Insets(6, 6, 3, 6);
                optionsPanel.add(nameLabel, oConst);
                oConst.gridx = 1;
                optionsPanel.add(nameField, oConst);
                optRow++;
                oConst.gridx = 0; oConst.gridy = optRow; oConst.insets = new Insets(3, 6, 3, 6);
                optionsPanel.add(locationLabel, oConst);
                oConst.gridx = 1;
                optionsPanel.add(locationField, oConst);
                optRow++;
                oConst.gridx = 0; oConst.gridy = optRow; oConst.insets = new Insets(3, 6, 6, 6);
                optionsPanel.add(contactLabel, oConst);
                oConst.gridx = 1;
                optionsPanel.add(contactField, oConst);

        // add elements of string panel
            stringsPanel = new JPanel();
            // The strings tab places three blocks side by side: the new-string entry at column 0,
            // the Add/Remove buttons at column 1 and the list at column 2.
            stringsPanel.setLayout(new GridBagLayout());
            borderStringListPanel = new JPanel();
            borderStringListPanel.setLayout(new GridBagLayout());
            stringScrollPane = new JScrollPane();
            // A fixed preferred size of 160 by 146 pixels keeps the list area from sizing itself
            // to the list contents; the BOTH fill with weight 1.0 below still lets it grow.
            stringScrollPane.setPreferredSize(new Dimension(160, 146));
            stringViewport = stringScrollPane.getViewport();
            stringList = new JList();
            // Adding to the viewport makes the list the view that the scroll pane scrolls.
            stringViewport.add(stringList, null);
            // These are the scroll pane's own bars, fetched for later access rather than created.
            stringHorizontalScrollBar = stringScrollPane.getHorizontalScrollBar();
            stringVerticalScrollBar = stringScrollPane.getVerticalScrollBar();
            stringSelAllBut = new JButton();
            stringSelAllBut.setText("Select All");
            // Select All, Add and Remove all start disabled, and nothing in this class enables
            // them; enabling them is left to code holding these public fields.
            stringSelAllBut.setEnabled(false);
            // add elements to panel
            int strRow = 0;
                GridBagConstraints sConst = new GridBagConstraints();
                // Row 0 holds the scroll pane, which takes all spare space in both directions; row
                // 1 holds the Select All button at its natural size, centered below.
                sConst.fill = GridBagConstraints.BOTH;
                sConst.gridx = 0; sConst.gridy = strRow; sConst.insets = new Insets(3, 3, 3, 3);
                sConst.weightx = 1.0; sConst.weighty = 1.0;
                borderStringListPanel.add(stringScrollPane, sConst);
                strRow++;
                sConst.fill = GridBagConstraints.NONE;
                sConst.gridy = strRow;
                sConst.weightx = 0.0; sConst.weighty = 0.0;
                borderStringListPanel.add(stringSelAllBut, sConst);
                // Resets strRow to 0 so the new-string panel numbers its rows from the top: field
                // at row 0, radio buttons at row 1.
                strRow--;
            borderNewStringPanel = new JPanel();
            borderNewStringPanel.setLayout(new GridBagLayout());
            newStringField = new JTextField();
            newStringField.setColumns(15);
            newStringField.setText("");
            // GridBagLayout falls back to minimum sizes when its container is too small for
            // preferred sizes; a 15 by 21 minimum stops the field from collapsing to nothing.
            newStringField.setMinimumSize(new Dimension(15, 21));
            newStringField.setSize(new Dimension(15, 21));
            roRadioButton = new JRadioButton();
            roRadioButton.setText("RO");
            rwRadioButton = new JRadioButton();
            rwRadioButton.setText("RW");
            // add elements to panel
            GridBagConstraints nConst = new GridBagConstraints();
            // The text field spans both columns of row 0 so it sits above the RO and RW radio
            // buttons, which take one column each in row 1.
            nConst.gridwidth = 2;
            nConst.gridx = 0; nConst.gridy = strRow; nConst.insets = new Insets(6, 6, 6, 6);
            borderNewStringPanel.add(newStringField, nConst);
            nConst.gridwidth = 1;
            // Top inset 0 keeps the radio buttons close under the field, whose own 6-pixel bottom
            // inset already gives the gap.
            nConst.gridy = (strRow+1); nConst.insets = new Insets(0, 6, 6, 6);
            borderNewStringPanel.add(roRadioButton, nConst);
            nConst.gridx = 1;
            borderNewStringPanel.add(rwRadioButton, nConst);
            stringTransferPanel = new JPanel();
            // Zero rows with one column makes GridLayout stack any number of components in a
            // single column with 3-pixel gaps, giving every button the same size.
            GridLayout sTranLayout = new GridLayout();
            sTranLayout.setColumns(1);
            sTranLayout.setHgap(3);
            sTranLayout.setRows(0);
            sTranLayout.setVgap(3);
            stringTransferPanel.setLayout(sTranLayout);
            addStringsBut = new JButton();
            // The arrow image must be on the classpath relative to this class, since getResource
            // looks it up there while the panel is built.
            addStringsBut.setIcon(new ImageIcon(getClass().getResource("rarrow.gif")));
            // LEADING puts the text before the icon, so the arrow follows the word Add.
            addStringsBut.setHorizontalTextPosition(SwingConstants.LEADING);
            addStringsBut.setText("Add");
            addStringsBut.setEnabled(false);
            removeStringsBut = new JButton();
            removeStringsBut.setText("Remove");
            removeStringsBut.setEnabled(false);
            // add elements to panel
            stringTransferPanel.add(addStringsBut, null);
            // GridLayout places components in add order and ignores constraint objects, so Remove
            // lands in the cell below Add.
            GridBagConstraints sTranConst = new GridBagConstraints();
            sTranConst.gridx = 1; sTranConst.gridy = 1;
            stringTransferPanel.add(removeStringsBut, sTranConst);
            // add elements to strings panel
            GridBagConstraints fConst = new GridBagConstraints();
            // These constraints are shared by the three blocks, and gridheight 2 (rows 0 and 1)
            // stays set for all of them. Only the list block, added first, fills vertically and
            // takes weighty 1.0.
            fConst.fill = GridBagConstraints.VERTICAL;
            fConst.gridheight = 2;
            fConst.gridx = 2; fConst.gridy = 0; fConst.insets = new Insets(6, 6, 6, 6);
            fConst.weighty = 1.0;
            stringsPanel.add(borderStringListPanel, fConst);
            fConst.fill = GridBagConstraints.NONE;
            // The entry block is added after the list but still lands at column 0, left of it;
            // gridx, not add order, sets the position.
            fConst.gridx = 0;
            fConst.weighty = 0.0;
            stringsPanel.add(borderNewStringPanel, fConst);
            fConst.gridx = 1;
            stringsPanel.add(stringTransferPanel, fConst);

        // add elements of trap panel
            trapsPanel = new JPanel();
            // The traps tab mirrors the strings tab: new-trap entry at column 0, buttons at column
            // 1 and the trap list at column 2, each in rows 1 and 2. The Enable Traps checkbox
            // sits in row 0 above them.
            trapsPanel.setLayout(new GridBagLayout());
            borderTrapListPanel = new JPanel();
            borderTrapListPanel.setLayout(new GridBagLayout());
            trapScrollPane = new JScrollPane();
            // Same fixed preferred size as the string list, so both list areas start equally
            // sized.
            trapScrollPane.setPreferredSize(new Dimension(160, 146));
            trapViewport = trapScrollPane.getViewport();
            trapList = new JList();
            trapViewport.add(trapList, null);
            trapHorizontalScrollBar = trapScrollPane.getHorizontalScrollBar();
            trapVerticalScrollBar = trapScrollPane.getVerticalScrollBar();
            trapSelAllBut = new JButton();
            trapSelAllBut.setText("Select All");
            trapSelAllBut.setEnabled(false);
            // add elements to panel
            int trapRow = 0;
                // Same two-row arrangement as the string list: the scroll pane fills row 0, and
                // Select All is centered in row 1.
                GridBagConstraints tConst = new GridBagConstraints();
                tConst.fill = GridBagConstraints.BOTH;
                tConst.gridx = 0; tConst.gridy = trapRow; tConst.insets = new Insets(3, 3, 3, 3);
                tConst.weightx = 1.0; tConst.weighty = 1.0;
                borderTrapListPanel.add(trapScrollPane, tConst);
                trapRow++;
                tConst.fill = GridBagConstraints.NONE;
                tConst.gridy = trapRow;
                tConst.weightx = 0.0; tConst.weighty = 0.0;
                borderTrapListPanel.add(trapSelAllBut, tConst);
            borderNewTrapPanel = new JPanel();
            borderNewTrapPanel.setLayout(new GridBagLayout());
            // Stacks four rows in a single column: IP label, IP field, community label, community
            // field, each anchored left.
            borderAddrCommPanel = new JPanel();
            borderAddrCommPanel.setLayout(new GridBagLayout());
            ipAddrLabel = new JLabel();
            ipAddrLabel.setText("IP Address:");
            ipAddrField = new JTextField();
            ipAddrField.setColumns(15);
            ipAddrField.setText("");
            ipAddrField.setMinimumSize(new Dimension(15, 21));
            ipAddrField.setSize(new Dimension(15, 21));
            communityLabel = new JLabel();
            communityLabel.setText("Community:");
            communityField = new JTextField();
            communityField.setColumns(15);
            trapEnableCheckBox = new JCheckBox();
            trapEnableCheckBox.setText("Enable Traps");
            // add elements to panel
            int addrRow = 0;
                GridBagConstraints aConst = new GridBagConstraints();
                aConst.anchor = GridBagConstraints.WEST;
                aConst.gridx = 0; aConst.gridy = addrRow; aConst.insets = new Insets(3, 6, 3, 6);
                // weightx 1.0 gives this single column any spare width; with anchor WEST and no
                // fill, the components stay left instead of stretching.
                aConst.weightx = 1.0;
                borderAddrCommPanel.add(ipAddrLabel, aConst);
                addrRow++;
                // Zero top and bottom insets keep each field tight under its label, while the
                // 6-pixel top inset on the community label separates the two pairs.
                aConst.gridy = addrRow; aConst.insets = new Insets(0, 6, 0, 6);
                borderAddrCommPanel.add(ipAddrField, aConst);
                addrRow++;
                aConst.gridy = addrRow; aConst.insets = new Insets(6, 6, 3, 6);
                borderAddrCommPanel.add(communityLabel, aConst);
                addrRow++;
                aConst.gridy = addrRow; aConst.insets = new Insets(0, 6, 6, 6);
                borderAddrCommPanel.add(communityField, aConst);
            borderTrapTypesPanel = new JPanel();
            borderTrapTypesPanel.setLayout(new GridBagLayout());
            borderTrapTypesPanel.setSize(new Dimension(161, 92));
            borderTrapTypesPanel.setLocation(new Point(114, 52));
            checkBox1 = new JCheckBox();
            checkBox1.setText("Config");
            checkBox2 = new JCheckBox();
            checkBox2.setText("SNMP");
            checkBox3 = new JCheckBox();
            checkBox3.setText("TTY");
            checkBox4 = new JCheckBox();
            checkBox4.setText("VLAN-membership");
            checkBox5 = new JCheckBox();
            checkBox5.setText("VTP");
            checkBox6 = new JCheckBox();
            checkBox6.setText("c2900/3500");
            trapTypesLabel = new JLabel();
            trapTypesLabel.setText("Types of Trap to Send:");
            // add elements to panel
            int trapTypesRow = 0;
                // The label is added last but given row 0, so it appears above the six checkboxes
                // at rows 1 to 6; gridy values, not add order, set the order on screen.
                GridBagConstraints ttConst = new GridBagConstraints();
                ttConst.anchor = GridBagConstraints.WEST;
                // All seven components share column 0 and are left-aligned, with zero vertical
                // insets so the checkboxes form a tight list.
                ttConst.gridx = 0; ttConst.insets = new Insets(0, 6, 0, 6);
                ttConst.gridy = (trapTypesRow+1);
                ttConst.weightx = 1.0;
                borderTrapTypesPanel.add(checkBox1, ttConst);
                ttConst.gridy = (trapTypesRow+2);
                borderTrapTypesPanel.add(checkBox2, ttConst);
                ttConst.gridy = (trapTypesRow+3);
                borderTrapTypesPanel.add(checkBox3, ttConst);
                ttConst.gridy = (trapTypesRow+4);
                borderTrapTypesPanel.add(checkBox4, ttConst);
                ttConst.gridy = (trapTypesRow+5);
                borderTrapTypesPanel.add(checkBox5, ttConst);
                ttConst.gridy = (trapTypesRow+6);
                borderTrapTypesPanel.add(checkBox6, ttConst);
                ttConst.gridy = trapTypesRow;
                // Only the label gets a 3-pixel top inset, spacing it from the panel's top edge.
                ttConst.insets = new Insets(3, 6, 0, 6);
                borderTrapTypesPanel.add(trapTypesLabel, ttConst);
            trapWarningLabel1 = new JLabel();
            trapWarningLabel1.setText("Trap types for c2820/c1900");
            trapWarningLabel2 = new JLabel();
            trapWarningLabel2.setText("apply to all trap managers.");
            trapWarningLabel2.setSize(new Dimension(40, 20));

            // add elements to new trap panel
            GridBagConstraints ntConst = new GridBagConstraints();
            // The new-trap block is a column of four rows, added in a different order than shown.
            // Address and community sit at row 0, the two warning lines at rows 1 and 2, and trap
            // types at row 3.
            ntConst.anchor = GridBagConstraints.NORTHWEST;
            ntConst.fill = GridBagConstraints.HORIZONTAL;
            ntConst.gridx = 0; ntConst.gridy = 0; ntConst.insets = new Insets(0, 0, 6, 0);
            // The two sub-panels fill horizontally and carry weight 1.0 in both directions with
            // anchor NORTHWEST. Extra space is shared between rows 0 and 3 while their contents
            // stay at the top left.
            ntConst.weightx = 1.0; ntConst.weighty = 1.0;
            borderNewTrapPanel.add(borderAddrCommPanel, ntConst);
            ntConst.gridy = 3;
            ntConst.insets = new Insets(6, 0, 0, 0);
            borderNewTrapPanel.add(borderTrapTypesPanel, ntConst);
                // The warning labels drop fill and weights, so they keep their natural size and
                // take no spare space. The 12-pixel outer insets set them apart from the panels
                // above and below; the zero inset between them keeps the two lines together.
                ntConst.fill = GridBagConstraints.NONE;
                ntConst.gridy = 1;
                ntConst.insets = new Insets(12, 6, 0, 0);
                ntConst.weightx = 0.0; ntConst.weighty = 0.0;
                borderNewTrapPanel.add(trapWarningLabel1, ntConst);
                ntConst.gridy = 2;
                ntConst.insets = new Insets(0, 6, 12, 0);
                borderNewTrapPanel.add(trapWarningLabel2, ntConst);
            trapTransferPanel = new JPanel();
            // Same single-column GridLayout as the strings tab, so Add stacks above Remove.
            GridLayout tTranLayout = new GridLayout();
            tTranLayout.setColumns(1);
            tTranLayout.setHgap(3);
            tTranLayout.setRows(0);
            tTranLayout.setVgap(3);
            trapTransferPanel.setLayout(tTranLayout);
            addTrapsBut = new JButton();
            addTrapsBut.setIcon(new ImageIcon(getClass().getResource("rarrow.gif")));
            addTrapsBut.setHorizontalTextPosition(SwingConstants.LEADING);
            addTrapsBut.setText("Add");
            addTrapsBut.setEnabled(false);
            removeTrapsBut = new JButton();
            removeTrapsBut.setText("Remove");
            removeTrapsBut.setEnabled(false);
            // add elements to panel
            trapTransferPanel.add(addTrapsBut, null);
            GridBagConstraints ttransConst = new GridBagConstraints();
            ttransConst.gridx = 1; ttransConst.gridy = 1;
            trapTransferPanel.add(removeTrapsBut, ttransConst);
            // add elements to trap panel
            GridBagConstraints tpConst = new GridBagConstraints();
            // A fresh constraints object has RELATIVE gridx and gridy, so the checkbox added first
            // lands at column 0, row 0. The blocks after it are placed in row 1 with gridheight 2.
            tpConst.fill = GridBagConstraints.VERTICAL;
            tpConst.insets = new Insets(6, 6, 6, 6);
            trapsPanel.add(trapEnableCheckBox, tpConst);
            tpConst.gridheight = 2;
            // The trap list spans rows 1 and 2 at column 2 and alone takes weighty 1.0 with
            // vertical fill; gridheight 2 stays set for the entry and button blocks too.
            tpConst.gridx = 2; tpConst.gridy = 1; tpConst.insets = new Insets(3, 3, 3, 3);
            tpConst.weighty = 1.0;
            trapsPanel.add(borderTrapListPanel, tpConst);
            tpConst.fill = GridBagConstraints.NONE;
            tpConst.gridx = 0; tpConst.insets = new Insets(6, 6, 6, 6);
            tpConst.weighty = 0.0;
            trapsPanel.add(borderNewTrapPanel, tpConst);
            tpConst.gridx = 1;
            trapsPanel.add(trapTransferPanel, tpConst);

        // add panels to tabbed panel
        tabbedPanel.addTab("optionsPanel", optionsPanel);
        tabbedPanel.addTab("stringsPanel", stringsPanel);
        tabbedPanel.addTab("trapsPanel", trapsPanel);
        // Tabs are added with placeholder titles and renamed by index, so indexes 0, 1 and 2
        // follow the add order above. The listener below relies on index 1 being the strings tab
        // and index 2 the traps tab.
        tabbedPanel.setTitleAt(0, "System Options");
        tabbedPanel.setTitleAt(1, "Community Strings");
        tabbedPanel.setTitleAt(2, "Trap Managers");

        // add SNMP enable checkbox and tabbed panel to dialog panel
        GridBagConstraints cbConst = new GridBagConstraints();
        cbConst.anchor = GridBagConstraints.WEST;
        // Row 0 keeps the checkbox at its natural size on the left. The tabbed pane in row 1 gets
        // fill BOTH and all the weight, so it absorbs any resizing of this panel.
        cbConst.gridx = 0; cbConst.gridy = 0; cbConst.insets = new Insets(0, 0, 3, 0);
        add(enableCheckbox, cbConst);
        cbConst.anchor = GridBagConstraints.CENTER;
        cbConst.fill = GridBagConstraints.BOTH;
        cbConst.gridy = 1; cbConst.insets = new Insets(3, 0, 0, 0);
        cbConst.weightx = 1.0; cbConst.weighty = 1.0;
        add(tabbedPanel, cbConst);

        // Runs each time the selected tab changes. It only ever disables buttons, never enables
        // them. A button left enabled is turned off when its tab is shown with no selection or
        // with blank input.
        tabbedPanel.addChangeListener(new ChangeListener() {
        	public void stateChanged (ChangeEvent e)
			{
        		e.getSource();
        		Component comp = getParent();
        		for (int i=0; i<3; i++)
        			comp = comp.getParent();

        		// Index 1 is Community Strings: with no selected string, getSelectedIndex returns
        		// -1 and there is nothing to remove.
        		if (tabbedPanel.getSelectedIndex() == 1)
        		{
        			if (stringList.getSelectedIndex() == -1)
        				removeStringsBut.setEnabled (false);
        		}

        		else if (tabbedPanel.getSelectedIndex() == 2)
        		{
        			// Same rule for the trap list on Trap Managers, index 2.
        			if (trapList.getSelectedIndex() == -1)
        				removeTrapsBut.setEnabled (false);

        			// Trimming first makes fields holding only spaces count as blank. For example,
        			// an IP of "  " with community "public" still disables Add; either blank field
        			// is enough.
        			if (ipAddrField.getText().trim().equals("") ||
        				communityField.getText().trim().equals(""))
        				addTrapsBut.setEnabled (false);
        		}

			} });
      }

    // main dialog components
    public JCheckBox enableCheckbox;
    /**
     * Every widget field is public, so any class can read values from the widgets or change their
     * state directly; the indentation mirrors which panel holds each one.
     */
    public JTabbedPane tabbedPanel;
        public JPanel optionsPanel;
            public JLabel nameLabel;
            public JTextField nameField;
            public JLabel locationLabel;
            public JTextField locationField;
            public JLabel contactLabel;
            public JTextField contactField;
        public JPanel stringsPanel;
            public JPanel borderStringListPanel;
                public JScrollPane stringScrollPane;
                protected JViewport stringViewport;
                public JList stringList;
                protected JScrollBar stringHorizontalScrollBar;
                protected JScrollBar stringVerticalScrollBar;
                    public JButton stringSelAllBut;
            public JPanel borderNewStringPanel;
                public JTextField newStringField;
                public JRadioButton roRadioButton;
                public JRadioButton rwRadioButton;
                public JPanel stringTransferPanel; // adjacent to method's operational panel
                    public JButton addStringsBut;
                    public JButton removeStringsBut;
                public ButtonGroup stringButtonGroup = new ButtonGroup();
        public JPanel trapsPanel;
            public JPanel borderTrapListPanel;
                public JScrollPane trapScrollPane;
                protected JViewport trapViewport;
                public JList trapList;
                protected JScrollBar trapHorizontalScrollBar;
                protected JScrollBar trapVerticalScrollBar;
                    public JButton trapSelAllBut;
            public JPanel borderNewTrapPanel;
                public JPanel borderAddrCommPanel;
                    public JLabel ipAddrLabel;
                    public JTextField ipAddrField;
                    public JLabel communityLabel;
                    public JTextField communityField;
                public JPanel borderTrapTypesPanel;
                    /**
                     * The six trap-type checkboxes appear top to bottom in number order, labeled
                     * Config, SNMP, TTY, VLAN-membership, VTP and c2900/3500.
                     */
                    public JCheckBox checkBox1;
                    public JCheckBox checkBox2;
                    public JCheckBox checkBox3;
                    public JCheckBox checkBox4;
                    public JCheckBox checkBox5;
                    public JCheckBox checkBox6;
                    public JLabel trapTypesLabel;
                public JLabel trapWarningLabel1;
                public JLabel trapWarningLabel2;
            public JPanel trapTransferPanel; // adjacent to method's operational panel
                public JButton addTrapsBut;
                public JButton removeTrapsBut;
            /**
             * Added directly to the traps tab at row 0, not inside the new-trap block, so it sits
             * above all three trap blocks.
             */
            public JCheckBox trapEnableCheckBox;
  }
