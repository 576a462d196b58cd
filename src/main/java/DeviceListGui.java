/*
 * Builds a two-list selection panel: an available list on the left, a column of Add and Remove
 * buttons in the middle, and a selected list on the right, each list in a scroll pane with a
 * Select All button under it. The constructor only creates and lays out components; it attaches no
 * listeners and leaves every button disabled, so whatever holds the public fields must fill the
 * lists, wire the buttons and enable them. Both list columns use the same layout, built with one
 * GridBagConstraints object that is changed between adds.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

/**
 * The GUI half of a reusable device selection list panel, containing lists of
 * available and selected devices and corresponding controls.
 */
public class DeviceListGui extends JPanel {

    /**
     * Public fields give other classes direct access to the lists and buttons; the viewports and
     * scroll bars are protected handles taken from their scroll panes.
     */
    public JPanel borderAvailablePanel;
	public JScrollPane availableScrollPane;
	protected JViewport availableViewport;
	public JList availableList;
	protected JScrollBar availableHorizontalScrollBar;
	protected JScrollBar availableVerticalScrollBar;
	public JButton availSelAllButton;
	public JPanel xferButtonPanel;
	public JButton addButton;
	public JButton removeButton;
	public JPanel borderSelectedPanel;
	public JScrollPane selectedScrollPane;
	protected JViewport selectedViewport;
	public JList selectedList;
	protected JScrollBar selectedHorizontalScrollBar;
	protected JScrollBar selectedVerticalScrollBar;
	public JButton selecSelAllButton;

	public DeviceListGui() {
		GridBagConstraints gridBagConstraints1;

		this.setLayout(new GridBagLayout());

		borderAvailablePanel = new JPanel();
		//{{INIT_CONTROLS
		borderAvailablePanel.setLayout(new GridBagLayout());
		//}}

		
		availableScrollPane = new JScrollPane();
		// Preferred size is only a starting point: the scroll pane gets fill BOTH and weight 1
		// below, so it grows with the panel.
		availableScrollPane.setPreferredSize(new Dimension(150, 125));
		availableViewport = availableScrollPane.getViewport();


		availableList = new JList();

		availableViewport.add(availableList, null);
		availableHorizontalScrollBar = availableScrollPane.getHorizontalScrollBar();
		availableVerticalScrollBar = availableScrollPane.getVerticalScrollBar();

		availSelAllButton = new JButton();
		availSelAllButton.setText("Select All");
		// Starts disabled, and nothing in this class enables it.
		availSelAllButton.setEnabled(false);

		//{{INIT_CONTROLS
		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.insets = new Insets(3, 3, 3, 3);
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.weighty = 1.0D;
		borderAvailablePanel.add(availableScrollPane, gridBagConstraints2);

		// The same constraints object is reused, so the button keeps column 0 and the 3-pixel
		// insets; fill NONE and zero weights keep it at its natural size and leave all extra space
		// to the list above.
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.weightx = 0.0D;
		gridBagConstraints2.weighty = 0.0D;
		borderAvailablePanel.add(availSelAllButton, gridBagConstraints2);
		//}}

		xferButtonPanel = new JPanel();
		//{{INIT_CONTROLS
		GridLayout gridLayout1;
		gridLayout1 = new GridLayout();
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(3);
		// Zero rows with one column lets GridLayout add one row per button, stacking Add over
		// Remove at equal size with 3-pixel gaps.
		gridLayout1.setRows(0);
		gridLayout1.setVgap(3);
		xferButtonPanel.setLayout(gridLayout1);
		//}}

		addButton = new JButton();
		// getResource resolves the gif relative to this class, so the image must sit beside the
		// compiled class.
		addButton.setIcon(new ImageIcon(getClass().getResource("rarrow.gif")));
		// "Add" comes before the right arrow, so the arrow points toward the selected list.
		addButton.setHorizontalTextPosition(SwingConstants.LEADING);
		addButton.setText("Add");
		addButton.setEnabled(false);
		removeButton = new JButton();
		// Remove keeps the default text position after the icon, so its left arrow points back
		// toward the available list.
		removeButton.setIcon(new ImageIcon(getClass().getResource("larrow.gif")));
		removeButton.setText("Remove");
		removeButton.setEnabled(false);
		xferButtonPanel.add(addButton, null);
		xferButtonPanel.add(removeButton, null);

		borderSelectedPanel = new JPanel();
		//{{INIT_CONTROLS
		borderSelectedPanel.setLayout(new GridBagLayout());
		//}}

		selectedScrollPane = new JScrollPane();
		selectedScrollPane.setPreferredSize(new Dimension(150, 125));
		selectedViewport = selectedScrollPane.getViewport();


		selectedList = new JList();

		selectedViewport.add(selectedList, null);
		selectedHorizontalScrollBar = selectedScrollPane.getHorizontalScrollBar();
		selectedVerticalScrollBar = selectedScrollPane.getVerticalScrollBar();

		selecSelAllButton = new JButton();
		selecSelAllButton.setText("Select All");
		selecSelAllButton.setEnabled(false);

		//{{INIT_CONTROLS
		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.insets = new Insets(3, 3, 3, 3);
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.weighty = 1.0D;
		borderSelectedPanel.add(selectedScrollPane, gridBagConstraints3);

		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.weightx = 0.0D;
		gridBagConstraints3.weighty = 0.0D;
		borderSelectedPanel.add(selecSelAllButton, gridBagConstraints3);

		// The outer grid has three columns in row 0: available panel, button column, selected
		// panel; the 6-pixel insets on each facing side leave 12 pixels between each list and the
		// buttons.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 6);
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		this.add(borderAvailablePanel, gridBagConstraints1);

		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.insets = new Insets(0, 6, 0, 6);
		// Zero weights keep the button column at its natural width, so extra width is split evenly
		// between the two list panels, which both have weight 1.
		gridBagConstraints1.weightx = 0.0D;
		gridBagConstraints1.weighty = 0.0D;
		this.add(xferButtonPanel, gridBagConstraints1);

		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		this.add(borderSelectedPanel, gridBagConstraints1);
		//}}
	}
}
