/*
 * Builds a dialog with an option panel, a chart panel and its scroll bar, and OK and Help buttons.
 * It then starts a GraphMapper that supplies chart data for a switch chosen from the given list.
 * The constructor picks the switch, lays out the panels and calls the abstract startGraphMapper.
 * The overload startGraphMapper(type, port) reads the polling interval from the cluster settings
 * and starts the mapper. The zoom controls act on both the chart and the mapper, and closing the
 * window interrupts the mapper.
 */
import custom.CiscoChartPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javachart.chart.Chart;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Graph is a utility class that displays the graph chart that shows the data
 * collected by the datacollector. This is the top level container that contain
 * all of the objects that take up the UI real estate including a chart panel.
 * 
 * 
 * @see DataCollector 
 */

public abstract class Graph extends JDialog implements ItemListener {

	protected JApplet theApplet;
	protected CiscoChartPanel chartBean = new CiscoChartPanel();
	protected String[] chartTypeStrings = { "Line", "Bar", "Area" };
	protected JComboBox chartSelectionCombo;
	protected JPanel topPanel;
	protected JPanel mainPanel;
	protected CommonSwitch[] switches;
	protected CommonSwitch theSwitch;
	/**
	 * Index of theSwitch in switches, used to preselect the device combo; it is 0 when the switch
	 * is not found.
	 */
	protected int switchIndex;
	protected String initialPortName;
	protected GraphMapper mapper;
	protected JCheckBox logScalingCheckBox;
	protected JRadioButton zoomInButton;
	protected JRadioButton zoomNormalButton;

	/**
	 * Milliseconds between polls; stays 2000 unless getPollingInterval reads a valid setting.
	 */
	protected int pollingInterval = 2000;
	/**
	 * viewPoints is the number of points shown before the chart scrolls and is also passed to the
	 * mapper; bufferPoints caps the points the chart keeps.
	 */
	protected int viewPoints = 40;
	protected int bufferPoints = 1000;

	public Graph(JApplet applet, CommonSwitch[] switches,
			CommonSwitch initialSwitch) {
		this(applet, switches, initialSwitch, null);
	}

	public Graph(JApplet applet, CommonSwitch[] switches,
			CommonSwitch initialSwitch, String initialPortName) {
		super((Frame) null);
		this.theApplet = applet;
		this.switches = switches;
		this.theSwitch = initialSwitch;
		this.initialPortName = initialPortName;

		// Without an initial switch, the first switch whose memberType is CC or AC is used,
		// falling back to switches[0]; an empty array throws at that index.
		if (switches != null) {
			if (initialSwitch == null) {
				theSwitch = switches[0];

				for (int i = 0; i < switches.length; i++) {
					if (switches[i].memberType.equals("CC")
							|| switches[i].memberType.equals("AC")) {
						theSwitch = switches[i];
						break;
					}
				}
			}

			// The match is by reference, so an initialSwitch that is not an element of the array
			// leaves switchIndex at 0.
			switchIndex = 0;
			for (int i = 0; i < switches.length; i++) {
				if (switches[i] == theSwitch) {
					switchIndex = i;
					break;
				}
			}
		}

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		// Must run before topPanel is added below; it also creates the check box and radio buttons
		// that itemStateChanged compares against.
		layoutTopPanel();

		Container buttonPanel = new JPanel();

		// put Ok and Help button in the button panel
		JButton button = new JButton("OK");

		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(button);

		button = new JButton("Help");

		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpClicked();
			}
		});
		buttonPanel.add(button);

		// put the chart bean and its scroll bar in a panel
		Container graphPanel = new JPanel(new BorderLayout());

		chartBean.setPreferredSize(new Dimension(650, 275));
		chartBean.setMaxDataPoints(bufferPoints);
		chartBean.setMaxUnscrolledPoints(viewPoints);
		((Chart) chartBean.getChart()).getYAxis().setTitleRotated(true);
		chartBean.setZoomable(false);
		chartBean.clearAllDatasets();
		chartBean.setChartType(0);

		graphPanel.add(chartBean, BorderLayout.CENTER);
		graphPanel.add(chartBean.getScrollBar(), BorderLayout.SOUTH);

		// Called from this constructor, so a subclass implementation runs before that subclass's
		// own field initializers and constructor body.
		startGraphMapper();

		// lay all of the panels into the main one
		mainPanel.add(topPanel, BorderLayout.NORTH);
		mainPanel.add(graphPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		// Both closing and closed interrupt the mapper, so it is signalled whether the window is
		// closed from its frame or disposed through OK.
		addWindowListener(new WindowListener() {
			public void windowActivated(WindowEvent e) {
			}

			public void windowClosed(WindowEvent e) {
				mapper.interrupt();
			}

			public void windowClosing(WindowEvent e) {
				mapper.interrupt();
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowOpened(WindowEvent e) {
			}
		});

		getContentPane().add(mainPanel);
		pack();
	}

	/**
	 * Reads the number of seconds between data collections from the cluster
	 *  user settings and stores it in milliseconds.
	 */

	public void getPollingInterval() {
		// The setting is split on commas and newlines, and the second token is taken as seconds:
		// a,5 gives 5000. A missing or non-numeric second token keeps the previous value.
		StringTokenizer tk = new StringTokenizer(theSwitch.Cli
				.getClusterUserSetting(), ",\n");

		if (tk.hasMoreTokens())
			tk.nextToken();

		if (tk.hasMoreTokens()) {
			try {
				pollingInterval = Integer.parseInt(tk.nextToken().trim()) * 1000;
			} catch (NumberFormatException e) {
			}
		}
	}

	public abstract void helpClicked();

	public void itemStateChanged(ItemEvent avt) {
		Object o = avt.getSource();

		// Leaving zoom mode unzooms the chart first, then the chart and the mapper receive the
		// same flag. This method ignores events from any other source, including the device combo.
		if ((o == zoomInButton) || (o == zoomNormalButton)) {
			boolean flag = zoomInButton.isSelected();

			if (!flag)
				chartBean.unZoom();

			chartBean.setZoomable(flag);
			mapper.setZoomable(flag);
		} else if (o == logScalingCheckBox) {
			boolean flag = logScalingCheckBox.isSelected();

			chartBean.setLogScaling(flag);
		}
	}

	public void layoutTopPanel() {
		topPanel = new JPanel();
		topPanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		topPanel.setLayout(new BorderLayout());

		JPanel sidePanel = new JPanel();

		populateOptionPanel(sidePanel);
		populateChartTypePanel(sidePanel);
		topPanel.add(sidePanel, BorderLayout.WEST);
	}

	public void populateChartTypePanel(JPanel parent) {
		chartSelectionCombo = new JComboBox();

		for (int i = 0; i < chartTypeStrings.length; i++)
			chartSelectionCombo.addItem(chartTypeStrings[i]);

		chartSelectionCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String selectedItem = (String) chartSelectionCombo
						.getSelectedItem();

				// Items map to chart type codes, with Area sent as 3; StackBar and StackArea match
				// only if chartTypeStrings contains them.
				if (selectedItem.equals("Line"))
					chartBean.setChartType(0);
				else if (selectedItem.equals("Bar"))
					chartBean.setChartType(1);
				else if (selectedItem.equals("StackBar"))
					chartBean.setChartType(2);
				else if (selectedItem.equals("Area"))
					chartBean.setChartType(3);
				else if (selectedItem.equals("StackArea"))
					chartBean.setChartType(4);
			}
		});

		parent.add(new JLabel("Graph Type:"));
		parent.add(chartSelectionCombo);
	}

	public void populateDataTypePanel(JPanel parent, JComboBox combo,
			String[] dataLabels) {
		for (int i = 0; i < dataLabels.length; i++)
			combo.addItem(dataLabels[i]);

		parent.add(new JLabel("Data Type:"));
		parent.add(combo);
	}

	public void populateDeviceSelectionPanel(JPanel parent, JComboBox devCombo) {

		for (int i = 0; i < switches.length; i++)
			// 1900 and 2820 switches are left out of the list
			if (!(switches[i] instanceof c1900Switch)
					&& !(switches[i] instanceof c2820Switch))
				devCombo.addItem(switches[i].switchName);

		// The selection uses switchIndex from the full array, and the listener is added only
		// afterwards, so this initial selection does not reach itemStateChanged.
		devCombo.setSelectedItem(switches[switchIndex].switchName);
		devCombo.addItemListener(this);

		parent.add(new JLabel("Device:"));
		parent.add(devCombo);
	}

	public void populateOptionPanel(JPanel parent) {
		logScalingCheckBox = new JCheckBox("Logarithmic Scaling", false);
		logScalingCheckBox.addItemListener(this);
		parent.add(logScalingCheckBox);

		zoomInButton = new JRadioButton("Zoomable", false);
		zoomInButton.addItemListener(this);

		zoomNormalButton = new JRadioButton("Default View", true);
		zoomNormalButton.addItemListener(this);

		ButtonGroup zoomGroup = new ButtonGroup();

		zoomGroup.add(zoomInButton);
		zoomGroup.add(zoomNormalButton);
		parent.add(zoomInButton);
		parent.add(zoomNormalButton);
	}

	public void populatePortSelectionPanel(String defaultName,
			JComboBox portCombo) {
		portCombo.removeAllItems();

		String[] portList = theSwitch.Cli.getPortName(theSwitch.esn);
		String[] portStatusList = theSwitch.Cli.getAllPortStatusActual(theSwitch.esn);

		// Port names and statuses are read as parallel arrays with the same indices, and only
		// ports whose status is UP are listed. A name equal to defaultName, ignoring case, becomes
		// selected at the last index, since it was just added.
		for (int i = 0; i < portList.length; i++) {
			if (portStatusList[i].equals("UP")) {
				portCombo.addItem(portList[i]);

				if (defaultName != null)
					if (portList[i].equalsIgnoreCase(defaultName))
						portCombo.setSelectedIndex(portCombo.getItemCount() - 1);
			}
		}
	}

	public abstract void startGraphMapper();

	/**
	 * Reads the polling interval before creating the mapper so that the mapper receives the
	 * cluster setting.
	 */
	public void startGraphMapper(int type, String port) {
		getPollingInterval();
		mapper = new GraphMapper(theSwitch, port, chartBean, type,
				pollingInterval, viewPoints);
		mapper.start();
	}
}
