/*
 * Builds the layout of a standby command configuration dialog. At the top are two multi-select
 * lists, "Candidate(s)" and "Selected", with Add and Remove arrow buttons between them. Below them
 * is a "Group Attribute" panel with virtual IP and group number fields, and a row of OK, Cancel,
 * Remove Standby Configuration and Help buttons. The constructor registers no listeners. Every
 * component is kept in a protected field so code extending the class can reach it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The packed size sets the minimum size through setMinimumWidth and setMinimumHeight, inherited
 * from CustomMinimumSize_JDialog.
 */
public class HSRP_JDialog_Template extends CustomMinimumSize_JDialog {
	
	/********************************
	*  HSRP Standby Command Dialog  *
	********************************/                
	
	protected JPanel contentPane;                       
	protected JRootPane rootPane;
	protected JPanel glassPane;
	protected JLayeredPane layeredPane;
	
	/**
	 * The indentation of the fields mirrors the container nesting the constructor builds:
	 * top_JPanel holds the candidate, add/remove and selected panels, and bottom_JPanel holds the
	 * group and OK panels.
	 */
	protected JPanel top_JPanel;
		protected JPanel candidate_JPanel;
			protected JScrollPane candidate_JScrollPane;
				protected JViewport candidateViewport;
				protected JScrollBar candidateHorizontalScrollBar;
				protected JScrollBar candidateVerticalScrollBar;
			protected JList candidate_JList;

		protected JPanel add_remove_JPanel;
			protected JButton add_JButton;
			protected JButton remove_JButton;

		protected JPanel selected_JPanel;
			protected JScrollPane selected_JScrollPane;
				protected JViewport selectedViewport;
				protected JScrollBar selectedHorizontalScrollBar;
				protected JScrollBar selectedVerticalScrollBar;
			protected JList selected_JList;

	protected JPanel bottom_JPanel;
		protected JPanel group_JPanel;
			protected JLabel vip_JLabel;
			protected JLabel groupNumber_JLabel;

			protected JTextField vip_JTextField;
			protected JTextField groupNumber_JTextField;
		
		protected JPanel ok_JPanel;
			protected JButton ok_JButton;
			protected JButton cancel_JButton;
			protected JButton removeHSRP_JButton;
			protected JButton help_JButton;

	public HSRP_JDialog_Template(Frame parent) {
		super(parent);

		// Properties
		setTitle("Standby Command Configuration");

		rootPane = getRootPane();
		// A JRootPane's default glass pane is a JPanel, so this cast works unless the glass pane
		// was replaced with another component type, in which case it throws ClassCastException.
		glassPane = (JPanel)rootPane.getGlassPane();
		layeredPane = rootPane.getLayeredPane();

		// Content Pane
		contentPane = (JPanel)rootPane.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setSize(new Dimension(657, 302));
		
			// Top Panel - candidate_JPanel, add_remove_JPanel, selected_JPanel
			top_JPanel = new JPanel();
			top_JPanel.setLayout(new GridBagLayout());
					
				candidate_JPanel = new JPanel();
				candidate_JPanel.setBorder(BorderFactory.createTitledBorder(null, "Candidate(s)", TitledBorder.LEFT, TitledBorder.TOP));
				candidate_JPanel.setLayout(new BorderLayout());

					// Each scroll bar appears only when the list outgrows the viewport in that
					// direction.
					candidate_JScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
						candidateViewport = candidate_JScrollPane.getViewport();

						candidate_JList = new JList();
						// A fixed cell width gives the list a preferred width of 200 pixels
						// whatever its entries are, so an empty list keeps its width and long
						// entries do not widen it.
						candidate_JList.setFixedCellWidth(200);
						// Users can select several non-adjacent entries with Ctrl or Shift.
						candidate_JList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
						// Adding to a JViewport makes the list its view, so the list scrolls
						// inside the pane.
						candidateViewport.add(candidate_JList, null);

						candidateHorizontalScrollBar = candidate_JScrollPane.getHorizontalScrollBar();
						candidateVerticalScrollBar = candidate_JScrollPane.getVerticalScrollBar();

					candidate_JPanel.add(candidate_JScrollPane, BorderLayout.CENTER);

					add_remove_JPanel = new JPanel(); // addRemoveButtons
					// A default GridLayout has one row; with rows set to 2 and zero columns, two
					// components stack as one column, Add above Remove.
					GridLayout addRemoveButtonsLayout = new GridLayout();
					addRemoveButtonsLayout.setRows(2);
					addRemoveButtonsLayout.setVgap(6);
					addRemoveButtonsLayout.setHgap(6);
					add_remove_JPanel.setLayout(addRemoveButtonsLayout);		

						add_JButton = new JButton();
						add_JButton.setText("Add");
						// GridLayout makes every cell the size of the largest preferred size, so
						// giving both buttons the same 110x25 preferred size keeps them identical.
						add_JButton.setMinimumSize(new Dimension(110, 25));
						add_JButton.setMaximumSize(new Dimension(110, 25));
						add_JButton.setPreferredSize(new Dimension(110, 25));
						
						remove_JButton = new JButton();
						remove_JButton.setText("Remove");
						remove_JButton.setMinimumSize(new Dimension(110, 25));
						remove_JButton.setMaximumSize(new Dimension(110, 25));
						remove_JButton.setPreferredSize(new Dimension(110, 25));

						ImageIcon rightArrowImage = new ImageIcon(SVGetImages.rightArrow);
						ImageIcon leftArrowImage = new ImageIcon(SVGetImages.leftArrow);		
						add_JButton.setIcon(rightArrowImage);
						// The text sits left of Add's right arrow; Remove keeps the default
						// trailing text, so its left arrow comes first.
						add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
						remove_JButton.setIcon(leftArrowImage);
		
					add_remove_JPanel.add(add_JButton, null);
					add_remove_JPanel.add(remove_JButton, null);

					selected_JPanel = new JPanel();
					selected_JPanel.setBorder(BorderFactory.createTitledBorder(null, "Selected", TitledBorder.LEFT, TitledBorder.TOP));
					selected_JPanel.setLayout(new BorderLayout());

						selected_JScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
							selectedViewport = selected_JScrollPane.getViewport();
							
							selected_JList = new JList();
							selected_JList.setFixedCellWidth(200);
							selected_JList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
							selectedViewport.add(selected_JList, null);

							selectedHorizontalScrollBar = selected_JScrollPane.getHorizontalScrollBar();
							selectedVerticalScrollBar = selected_JScrollPane.getVerticalScrollBar();

						selected_JPanel.add(selected_JScrollPane, BorderLayout.CENTER);

						// One constraints object is shared by all three top panels
						GridBagConstraints topConstraints = new GridBagConstraints();
						// One constraints object is reused for all three panels. GridBagLayout
						// stores a copy at each add, so later edits don't affect panels already
						// added. gridx and gridy are left at RELATIVE here, which puts the
						// candidate panel in column 0.
						topConstraints.anchor = GridBagConstraints.WEST;
						topConstraints.fill = GridBagConstraints.BOTH;
						topConstraints.ipadx = 6;
						topConstraints.ipady = 6;
						// Both lists get weight 1.0, so they share extra space. The weights and
						// ipad values also carry over to the add/remove panel.
						topConstraints.weightx = 1.0;
						topConstraints.weighty = 1.0;

						top_JPanel.add(candidate_JPanel, topConstraints);					

						topConstraints.anchor = GridBagConstraints.CENTER;
						// With fill NONE, the button column keeps its natural size and sits
						// centered in its cell instead of stretching like the lists do.
						topConstraints.fill = GridBagConstraints.NONE;
						topConstraints.gridx = 1;
						topConstraints.gridy = 0;
						// These 10-pixel insets separate the buttons from the two list panels.
						topConstraints.insets = new Insets(10, 10, 10, 10);
						top_JPanel.add(add_remove_JPanel, topConstraints);

						topConstraints.anchor = GridBagConstraints.WEST;
						topConstraints.fill = GridBagConstraints.BOTH;
						topConstraints.gridx = 2;
						// The insets must be reset to zero, or the selected panel would inherit
						// the button column's 10-pixel margins; gridy stays 0 from the previous
						// add.
						topConstraints.insets = new Insets(0, 0, 0, 0);
						top_JPanel.add(selected_JPanel, topConstraints);						

					// Bottom Panel - group_JPanel, ok_JPanel
					bottom_JPanel = new JPanel();
					bottom_JPanel.setLayout(new GridBagLayout());
						
					group_JPanel = new JPanel();
					group_JPanel.setBorder(BorderFactory.createTitledBorder(null, "Group Attribute", TitledBorder.LEFT, TitledBorder.TOP));
					group_JPanel.setLayout(new GridBagLayout());

					vip_JLabel = new JLabel();
					vip_JLabel.setText("Virtual IP Address:");
					groupNumber_JLabel = new JLabel();
					groupNumber_JLabel.setText("Group Number:");

					// A column count of 9 gives each text field a preferred width of about nine
					// characters.
					vip_JTextField = new JTextField(9);
					groupNumber_JTextField = new JTextField(9);

					// The group panel is a 2x2 grid with labels in column 0 and text fields in
					// column 1. weightx is left at 0 so nothing stretches horizontally, while
					// weighty 1.0 spreads the two rows over any extra height.
					GridBagConstraints jPanel1GridBagConstraints = new GridBagConstraints();
					jPanel1GridBagConstraints.anchor = GridBagConstraints.WEST;
					jPanel1GridBagConstraints.gridx = 0;
					jPanel1GridBagConstraints.gridy = 0;
					jPanel1GridBagConstraints.insets = new Insets(5, 5, 5, 5);
					jPanel1GridBagConstraints.ipadx = 6;
					jPanel1GridBagConstraints.ipady = 6;
					jPanel1GridBagConstraints.weighty = 1.0;

					group_JPanel.add(vip_JLabel, jPanel1GridBagConstraints);
					// Only gridy changes, so the group number label goes directly under the
					// virtual IP label.
					jPanel1GridBagConstraints.gridy = 1;
					group_JPanel.add(groupNumber_JLabel, jPanel1GridBagConstraints);

					jPanel1GridBagConstraints.gridx = 1;
					jPanel1GridBagConstraints.gridy = 0;	
					group_JPanel.add(vip_JTextField, jPanel1GridBagConstraints);
					// SOUTHWEST pins the group number field to the lower left of its cell when the
					// row is taller than the field.
					jPanel1GridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
					jPanel1GridBagConstraints.gridy = 1;
					group_JPanel.add(groupNumber_JTextField, jPanel1GridBagConstraints);

					// A JPanel's default FlowLayout centers the four buttons in one row.
					ok_JPanel = new JPanel();
					ok_JButton = new JButton();
					ok_JButton.setText("OK");
					cancel_JButton = new JButton();
					cancel_JButton.setText("Cancel");

					removeHSRP_JButton = new JButton();
					removeHSRP_JButton.setText("Remove Standby Configuration");

					help_JButton = new JButton();
					help_JButton.setText("Help");

					ok_JPanel.add(ok_JButton);
					ok_JPanel.add(cancel_JButton, null);
					ok_JPanel.add(removeHSRP_JButton, null);
					ok_JPanel.add(help_JButton, null);

					// One constraints object is shared by both bottom panels
					GridBagConstraints bottomConstraints = new GridBagConstraints();
					// Row 0 holds the group panel stretched across the full width. Row 1 holds the
					// button row at its natural size, centered.
					bottomConstraints.anchor = GridBagConstraints.WEST;
					bottomConstraints.fill = GridBagConstraints.HORIZONTAL;
					bottomConstraints.gridx = 0;
					bottomConstraints.gridy = 0;
					bottomConstraints.weightx = 1.0;
					bottomConstraints.weighty = 1.0;
					bottom_JPanel.add(group_JPanel, bottomConstraints);

					bottomConstraints.anchor = GridBagConstraints.CENTER;
					bottomConstraints.fill = GridBagConstraints.NONE;
					bottomConstraints.gridy = 1;
					bottom_JPanel.add(ok_JPanel, bottomConstraints);

				// Finally add panels to content pane
				contentPane.add(top_JPanel, BorderLayout.CENTER);
				contentPane.add(bottom_JPanel, BorderLayout.SOUTH);

		// pack() must run first, because until then getSize() does not reflect the laid-out
		// components.
		pack();
		setMinimumWidth(getSize().width);
		setMinimumHeight(getSize().height);
	}
	
}
