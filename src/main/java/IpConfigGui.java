/*
 * Builds a panel with two tabs. The first tab lines up five label-and-field pairs for address,
 * mask, broadcast, gateway and domain name in a GridBag grid. The second tab places the new-server
 * field, a column of Add and Remove buttons, and a scrolled server list with Select All beneath
 * it. The components are public or protected fields, so IpConfig can fill, read, listen to and
 * hide them; this class attaches no listeners of its own. Add, Remove and Select All start
 * disabled, and IpConfig enables them as text and selection change.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

/***********************************************************************
 *	<p>The class that contains the SWING UI components for the IP Config
 *	tool.</p>
 *
 ***********************************************************************/
public class IpConfigGui extends JPanel {
	public JTabbedPane tabbedPane;
	public JPanel ipConfigTab;
	public JLabel addrLabel;
	public JTextField addrField;
	public JLabel maskLabel;
	public JTextField maskField;
	public JLabel broadcastLabel;
	public JTextField broadcastField;
	public JLabel gatewayLabel;
	public JTextField gatewayField;
	public JLabel domainLabel;
	public JTextField domainField;
	public JPanel dnsConfigTab;
	public JPanel xferButPanel;
	public JButton addDnsButton;
	public JButton removeDnsButton;
	public JPanel borderCurrDnsPanel;
	protected JScrollPane currDnsScroll;
	protected JViewport currDnsViewport;
	public JList currDnsList;
	protected JScrollBar currDnsHorizontalScrollBar;
	protected JScrollBar currDnsVerticalScrollBar;
	public JButton selAllBut;
	public JPanel borderNewDnsPanel;
	public JTextField newDnsField;

	/**	Creates new IpConfigGui */
	public IpConfigGui() {
		
		setLayout(new BorderLayout());
		
		tabbedPane = new JTabbedPane();
		ipConfigTab = new JPanel();
		
		ipConfigTab.setLayout(new GridBagLayout());
		addrLabel = new JLabel();
		
		addrLabel.setText("IP Address:");
		addrField = new JTextField();
		
		addrField.setColumns(15);
		maskLabel = new JLabel();
		
		maskLabel.setText("IP Mask:");
		maskField = new JTextField();
		
		maskField.setColumns(15);
		broadcastLabel = new JLabel();
		
		broadcastLabel.setText("Broadcast:");
		broadcastField = new JTextField();
		
		broadcastField.setColumns(15);
		gatewayLabel = new JLabel();
		
		gatewayLabel.setText("Default Gateway:");
		gatewayField = new JTextField();
		
		gatewayField.setColumns(15);
		domainLabel = new JLabel();
		
		domainLabel.setText("Domain Name:");
		domainField = new JTextField();
		
		domainField.setColumns(15);
		GridBagConstraints gridBagConstraints1;
		
		// One constraints object is shared by all cells of the IP tab
		gridBagConstraints1 = new GridBagConstraints();
		
		// The anchor and insets stay set for all ten cells; only gridx and gridy change between
		// adds. Labels go in column 0 and fields in column 1, with row n holding the nth pair,
		// from address at 0 to domain at 4.
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 0;
		
		gridBagConstraints1.insets = new Insets(3, 6, 3, 6);
		
		// An index of -1 appends the component at the end of the container.
		ipConfigTab.add(addrLabel, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 1;
		
		ipConfigTab.add(addrField, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 1;
		
		ipConfigTab.add(maskLabel, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 1;
		
		ipConfigTab.add(maskField, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 2;
		
		ipConfigTab.add(broadcastLabel, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 1;
		
		ipConfigTab.add(broadcastField, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 3;
		
		ipConfigTab.add(gatewayLabel, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 1;
		
		ipConfigTab.add(gatewayField, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 4;
		
		ipConfigTab.add(domainLabel, gridBagConstraints1, -1);
		
		gridBagConstraints1.gridx = 1;
		
		ipConfigTab.add(domainField, gridBagConstraints1, -1);
		
		dnsConfigTab = new JPanel();
		
		dnsConfigTab.setLayout(new GridBagLayout());
		xferButPanel = new JPanel();
		GridLayout gridLayout1;
		
		// Zero rows with one column means a single column that grows as needed, so Add sits above
		// Remove with a 3-pixel gap.
		gridLayout1 = new GridLayout();
		
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(3);
		gridLayout1.setRows(0);
		gridLayout1.setVgap(3);
		xferButPanel.setLayout(gridLayout1);
		addDnsButton = new JButton();
		
		// The icon is loaded as a resource located relative to this class.
		addDnsButton.setIcon(
			new ImageIcon(getClass().getResource("rarrow.gif")));
		// LEADING places the text before the icon.
		addDnsButton.setHorizontalTextPosition(SwingConstants.LEADING);
		addDnsButton.setText("Add");
		addDnsButton.setEnabled(false);
		removeDnsButton = new JButton();
		
		removeDnsButton.setText("Remove");
		removeDnsButton.setEnabled(false);
		xferButPanel.add(addDnsButton, null, -1);
		
		gridBagConstraints1 = new GridBagConstraints();
		
		gridBagConstraints1.gridx = 1;
		
		gridBagConstraints1.gridy = 1;
		
		xferButPanel.add(removeDnsButton, gridBagConstraints1, -1);
		
		borderCurrDnsPanel = new JPanel();
		
		borderCurrDnsPanel.setLayout(new GridBagLayout());
		currDnsScroll = new JScrollPane();
		
		// Fixes the list's preferred viewing area at 160 by 131 pixels.
		currDnsScroll.setPreferredSize(new Dimension(160, 131));
		currDnsViewport = currDnsScroll.getViewport();
		
		currDnsList = new JList();
		
		currDnsViewport.add(currDnsList, null, -1);
		
		currDnsHorizontalScrollBar = currDnsScroll.getHorizontalScrollBar();
		
		currDnsVerticalScrollBar = currDnsScroll.getVerticalScrollBar();
		
		selAllBut = new JButton();
		
		selAllBut.setText("Select All");
		selAllBut.setEnabled(false);
		
		gridBagConstraints1 = new GridBagConstraints();
		
		// The scroll pane fills its cell and takes all extra space. Select All reuses these
		// constraints with fill NONE and zero weights, so it keeps its natural size under the list
		// and keeps the same 6-pixel insets.
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.gridy = 0;
		
		gridBagConstraints1.insets = new Insets(6, 6, 6, 6);
		
		gridBagConstraints1.weightx = 1.0;
		
		gridBagConstraints1.weighty = 1.0;
		
		borderCurrDnsPanel.add(currDnsScroll, gridBagConstraints1, -1);
		
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		
		gridBagConstraints1.gridy = 1;
		
		gridBagConstraints1.weightx = 0.0;
		
		gridBagConstraints1.weighty = 0.0;
		
		borderCurrDnsPanel.add(selAllBut, gridBagConstraints1, -1);
		
		borderNewDnsPanel = new JPanel();
		FlowLayout flowLayout1;
		
		flowLayout1 = new FlowLayout();
		
		flowLayout1.setHgap(6);
		flowLayout1.setVgap(6);
		borderNewDnsPanel.setLayout(flowLayout1);
		newDnsField = new JTextField();
		
		newDnsField.setColumns(15);
		newDnsField.setText("");
		newDnsField.setMinimumSize(new Dimension(15, 21));
		newDnsField.setSize(new Dimension(15, 21));
		borderNewDnsPanel.add(newDnsField, null, -1);

		// All three DNS parts share row 0: the new-server panel in column 0, the buttons in column
		// 1 and the list panel in column 2. The constraints object is reused, so the 6-pixel
		// insets carry over, and only the list panel stretches vertically, with weighty 1.
		gridBagConstraints1 = new GridBagConstraints();
		
		gridBagConstraints1.gridx = 1;
		
		gridBagConstraints1.gridy = 0;
		
		gridBagConstraints1.insets = new Insets(6, 6, 6, 6);
		
		dnsConfigTab.add(xferButPanel, gridBagConstraints1, -1);
		
		gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints1.gridx = 2;
		
		gridBagConstraints1.weighty = 1.0;
		dnsConfigTab.add(borderCurrDnsPanel, gridBagConstraints1, -1);
		
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.gridx = 0;
		
		gridBagConstraints1.weighty = 0.0;
		dnsConfigTab.add(borderNewDnsPanel, gridBagConstraints1, -1);
		
		// The tabs are added under placeholder names and then renamed through setTitleAt, whose
		// indices 0 and 1 follow the addTab order.
		tabbedPane.addTab("ipConfigTab", ipConfigTab);
		
		tabbedPane.addTab("dnsConfigTab", dnsConfigTab);
		tabbedPane.setTitleAt(0, "IP Configuration");
		tabbedPane.setTitleAt(1, "DNS Configuration");
		add(tabbedPane, BorderLayout.CENTER, -1);
	}
}
