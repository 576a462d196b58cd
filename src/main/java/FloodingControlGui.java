/*
 * Builds the flooding-control panel: a tabbed pane filling the centre, holding four tabs, each a
 * GridBag panel whose scrollable table fills it inside 6-pixel insets with a preferred size of 550
 * by 250. The tab order, broadcast, unicast, multicast, unknown MACs, is the one FloodingControl
 * relies on for its tab indices and its four-tab count. Panels and tables are public fields that
 * FloodingControl reads directly.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;

public class FloodingControlGui extends JPanel	{

	/**
	 * Read and changed directly by FloodingControl, which removes and re-adds the unknown-MAC tab
	 * and enables tabs by index.
	 */
	public JTabbedPane 		tabbedPanel;
	public JPanel 			broadcastPanel;
	public JScrollPane 		broadcastScroll;
		/**
		 * The viewport and scroll bar fields only keep references taken from their scroll pane.
		 */
		protected JViewport 			JViewport1;
		protected JScrollBar 			scrollBar1;
		protected JScrollBar 			scrollBar2;
	public JTable 			broadcastTable;
	public JPanel 			unicastPanel;
	public JScrollPane 		unicastScroll;
		protected JViewport 			JViewport5;
		public JTable 			unicastTable;
		protected JScrollBar 			scrollBar9;
		protected JScrollBar 			scrollBar10;
	public JPanel 			multicastPanel;
	public JScrollPane 		multicastScroll;
		protected JViewport 			JViewport2;
		public JTable 			multicastTable;
		protected JScrollBar 			scrollBar3;
		protected JScrollBar 			scrollBar4;
	public JPanel 			unknownMacPanel;
	public JScrollPane 		unknownMacScroll;
		protected JViewport 			JViewport3;
		public JTable 			unknownMacTable;
		protected JScrollBar 			scrollBar5;
		protected JScrollBar 			scrollBar6;

	public FloodingControlGui()	{
		setLayout(new BorderLayout());

		tabbedPanel = new JTabbedPane();

		broadcastPanel = new JPanel();
		broadcastPanel.setLayout(new GridBagLayout());

		broadcastScroll = new JScrollPane();
		broadcastScroll.setPreferredSize(new Dimension(550, 250));

		JViewport1 = broadcastScroll.getViewport();
			broadcastTable = new JTable();
		// Adding the table to the scroll pane's viewport makes it the viewport's view, so it
		// scrolls inside the pane.
		JViewport1.add(broadcastTable, null, -1);

		scrollBar1 = broadcastScroll.getHorizontalScrollBar();
		scrollBar2 = broadcastScroll.getVerticalScrollBar();

		// fill BOTH with weights of 1.0 lets the scroll pane take all extra space in its panel
		// when the dialog is resized.
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.insets = new Insets(6, 6, 6, 6);
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.weighty = 1.0;
		broadcastPanel.add(broadcastScroll, gridBagConstraints10, -1);

		unicastPanel = new JPanel();
		unicastPanel.setLayout(new GridBagLayout());

		unicastScroll = new JScrollPane();
		unicastScroll.setPreferredSize(new Dimension(550, 250));

		JViewport5 = unicastScroll.getViewport();
			unicastTable = new JTable();
		JViewport5.add(unicastTable, null, -1);

		scrollBar9 = unicastScroll.getHorizontalScrollBar();
		scrollBar10 = unicastScroll.getVerticalScrollBar();

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.insets = new Insets(6, 6, 6, 6);
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.weighty = 1.0;
		unicastPanel.add(unicastScroll, gridBagConstraints11, -1);

		multicastPanel = new JPanel();
		multicastPanel.setLayout(new GridBagLayout());

		multicastScroll = new JScrollPane();
		multicastScroll.setPreferredSize(new Dimension(550, 250));

		JViewport2 = multicastScroll.getViewport();
			multicastTable = new JTable();
		JViewport2.add(multicastTable, null, -1);

		scrollBar3 = multicastScroll.getHorizontalScrollBar();
		scrollBar4 = multicastScroll.getVerticalScrollBar();

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.insets = new Insets(6, 6, 6, 6);
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		multicastPanel.add(multicastScroll, gridBagConstraints12, -1);

		unknownMacPanel = new JPanel();
		unknownMacPanel.setLayout(new GridBagLayout());

		unknownMacScroll = new JScrollPane();
		unknownMacScroll.setPreferredSize(new Dimension(550, 250));

		JViewport3 = unknownMacScroll.getViewport();
			unknownMacTable = new JTable();
		JViewport3.add(unknownMacTable, null, -1);

		scrollBar5 = unknownMacScroll.getHorizontalScrollBar();
		scrollBar6 = unknownMacScroll.getVerticalScrollBar();

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.fill = GridBagConstraints.BOTH;
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 0;
		gridBagConstraints13.insets = new Insets(6, 6, 6, 6);
		gridBagConstraints13.weightx = 1.0;
		gridBagConstraints13.weighty = 1.0;
		unknownMacPanel.add(unknownMacScroll, gridBagConstraints13, -1);

		// Tabs are added in the order that gives indices 0 to 3, matching BROADCAST_TAB,
		// UNICAST_TAB and MULTICAST_TAB in FloodingControl.
		tabbedPanel.addTab("broadcastPanel", broadcastPanel);
		tabbedPanel.addTab("unicastPanel", unicastPanel);
		tabbedPanel.addTab("multicastPanel", multicastPanel);
		tabbedPanel.addTab("unknownMacPanel", unknownMacPanel);

		// The placeholder names given to addTab are replaced here by the visible titles, by index.
		tabbedPanel.setTitleAt(0, "Broadcast Storm");
		tabbedPanel.setTitleAt(1, "Unicast Storm");
		tabbedPanel.setTitleAt(2, "Multicast Storm");
        tabbedPanel.setTitleAt(3, "Unknown MACs");

		// Placed in the BorderLayout centre so the tabbed pane fills the whole panel.
		add(tabbedPanel, "Center", -1);
	}
}
