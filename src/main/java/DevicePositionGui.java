/*
 * Lays out the position dialog's content: a scrolling table on the left that takes all extra
 * space, and a column of icon-only up and down buttons on its right. The table gets no model here;
 * the Position mirror object sets one.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * The GUI half of a device position dialog.
 */
public class DevicePositionGui extends JPanel {

	public JPanel buttonPanel;
	public JButton upButton;
	public JButton downButton;
	public JScrollPane positionScroll;
	protected JViewport positionViewport;
	protected JScrollBar positionHorizontalScrollBar;
	protected JScrollBar positionVerticalScrollBar;
	public JTable positionTable;

	public DevicePositionGui() {
		GridBagConstraints gridBagConstraints1;

		this.setLayout(new GridBagLayout());

		buttonPanel = new JPanel();
		//{{INIT_CONTROLS
		GridLayout gridLayout1;
		gridLayout1 = new GridLayout();
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(6);
		// Zero rows with one column stacks the two buttons vertically at equal size with 6-pixel
		// gaps.
		gridLayout1.setRows(0);
		gridLayout1.setVgap(6);
		buttonPanel.setLayout(gridLayout1);
		//}}

		upButton = new JButton();
		upButton.setIcon(new ImageIcon(getClass().getResource("uarrow.gif")));
		// Empty text leaves only the arrow icon, which getResource finds relative to this class.
		upButton.setText("");
		downButton = new JButton();
		downButton.setIcon(new ImageIcon(getClass().getResource("darrow.gif")));
		downButton.setText("");
		buttonPanel.add(upButton, null);
		buttonPanel.add(downButton, null);

		
		positionScroll = new JScrollPane();
		positionScroll.setPreferredSize(new Dimension(350, 200));
		positionViewport = positionScroll.getViewport();


		positionTable = new JTable();
		positionViewport.add(positionTable, null);
		positionHorizontalScrollBar = positionScroll.getHorizontalScrollBar();
		positionVerticalScrollBar = positionScroll.getVerticalScrollBar();
		// The button panel goes in column 1 with default fill NONE, zero weights and a centered
		// anchor, so it keeps its size and sits vertically centered beside the table.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
		this.add(buttonPanel, gridBagConstraints1);

		// The reused constraints keep gridy 0; fill BOTH and weights of 1 let the table's scroll
		// pane take all extra room, and the 6-pixel insets on facing sides leave 12 pixels between
		// table and buttons.
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 6);
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		this.add(positionScroll, gridBagConstraints1);
	}
}
