/*
 * Builds a Swing dialog for editing traffic-flooding controls on one or more switch ports. It
 * assembles a stack of panels, and each panel keeps an old and a new copy of its settings. The
 * first constructor adds a broadcast storm panel, adds unicast and multicast storm panels when the
 * first device reports support for them, and adds a receive-unknown-MACs panel unless some device
 * type contains "2950". The one-argument constructor followed by completeConstruction installs a
 * single caller-supplied panel instead. Each panel reads current values from the switch through
 * its Cli object or from a shared mirror table of String columns, shows them, collects edits and
 * writes back only the values that differ. Devices and ports are parallel Vectors, so entry i of
 * each names the switch and port that are acted on together.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The order of the panel list is both the display order and the order in which getMirrorObjects
 * hands the panels out.
 */
public class FloodingConfigDialog extends DeviceDialog
{
	protected Vector devices;           // The CommonSwitch objects we are working with
	/**
	 * Port names as Strings, parallel to devices. ports.size() chooses between single-port mode
	 * (exactly one port) and multi-port mode, where panels show a blank entry.
	 */
	protected Vector ports;
	/**
	 * Mirror objects shown in the dialog, in display order. The list is created in
	 * constructorCommon, so nothing may be added to it before that runs.
	 */
	protected Vector mirrorPanels;

	/**
	 * Taken from the first device only and applied to every port. It enables the unicast and
	 * multicast storm panels and the Shutdown action, and it is passed to the Cli storm calls.
	 */
	protected boolean newCli;


	public
	FloodingConfigDialog(JApplet parent, Vector ports, Vector devices)
	{
		super(parent);
        // Must run before any panel is added, because it creates mirrorPanels and sets newCli,
        // which the checks below and the Storm option lists read.
        constructorCommon(devices, ports);

        //
        // Build the Broadcast storm controls
        mirrorPanels.addElement(new Storm(this, "",   "Broadcast Storm"));

        //
        // If the device supports unicast/multicast storm controls add those
        // panels as well
        if (newCli)
		{
			mirrorPanels.addElement(new Storm(this, "/unicast", "Unicast Storm"));
			mirrorPanels.addElement(new Storm(this, "/multicast", "Multicast Storm"));
		}

        //
        // If none of the devices is a 2950 series switch, add the
        // 'Receive Unknown MACs' panel
	boolean isCidIn8100Family = false;
	
	// Scans every device and stops at the first whose deviceType contains "2950". For example,
	// types {"3550", "2950T"} set the flag at index 1, so the unknown-MACs panel is left out.
	for (int i = 0; i < devices.size(); i++)
      	{
       	    // Retrieve the Supplied Device Object
       	    CommonSwitch theDevice = (CommonSwitch) devices.elementAt(i);
		   
	    if (theDevice.deviceType.indexOf( "2950" ) != -1)
            {
                isCidIn8100Family = true;
	        break;
	    }
        }
			
	if (isCidIn8100Family == false)
        {
            mirrorPanels.addElement(new UnknownMacs(this));
		}

        constructorInit();
}

	public
	FloodingConfigDialog(JApplet parent)
	{
		// Leaves devices, ports and mirrorPanels null, so completeConstruction must be called
		// before the dialog's content or mirror objects are requested.
		super(parent);
	}


	/**
	 * Second stage for the one-argument constructor: it sets up the shared state, then installs a
	 * single caller-supplied mirror object. getContentPanel casts each entry to JPanel, so mirror
	 * must also be a JPanel.
	 */
	public void
	completeConstruction(Vector devices, Vector ports, DeviceMirrorObject mirror)
	{
        constructorCommon(devices, ports);
		mirrorPanels.addElement(mirror);
        constructorInit();
	}


	private void
	constructorCommon(Vector devices, Vector ports)
	{
	    this.devices = devices;
	    this.ports = ports;

	    // devices must hold at least one entry; with an empty Vector, elementAt(0) throws
	    // ArrayIndexOutOfBoundsException.
	    CommonSwitch lcs = (CommonSwitch) devices.elementAt(0);
        newCli = lcs.Cli.isUnicastStormSupported(lcs.esn);
	    // Starts with capacity 1; the Vector grows as the constructors add up to four panels.
	    mirrorPanels = new Vector(1);
	}


	protected String
	getButtonsNeeded()
	{
	    // Button keywords separated by spaces, each followed by a space.
	    return("OK REFRESH CANCEL HELP ");
	}


	protected JPanel
	getContentPanel()
	{
		JPanel p = new JPanel();

		p.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = new Insets(6, 6, 6, 6);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;

		// Places one panel per grid row in column 0, so panel i lands at gridy i. With HORIZONTAL
		// fill, every panel stretches to the width of the widest one.
		for (int i = 0; i < mirrorPanels.size(); i++)
		{
			gbc.gridy = i;
			p.add((JPanel) mirrorPanels.elementAt(i), gbc);
		}

		return(p);
	}


	protected String
	getHelpUrl()
	{
		return("fldctldg");
	}


	protected void
	getMirrorObjects(Vector opv)
	{
		// Appends in display order without clearing opv, so any entries already in opv stay ahead
		// of these.
		for (int i = 0; i < mirrorPanels.size(); i++)
			opv.addElement(mirrorPanels.elementAt(i));
	}


	protected String
	getWindowTitle()
	{
		return("Flooding Controls Configuration");
	}


	//
	//****************************************************************************
	//

	protected static class
	Storm
	extends JPanel
	implements DeviceMirrorObject, ActionListener, DocumentListener
	{
		/**
		 * Owning dialog: it supplies ports, devices and newCli, and it receives change and error
		 * notifications.
		 */
		private final FloodingConfigDialog fcd;

		/**
		 * Suffix passed to every Cli storm call to choose the storm type: "" for broadcast, or
		 * "/unicast" or "/multicast" as set by the dialog constructor.
		 */
		protected String stormCli;

		/**
		 * When set, this is a Vector of String[] columns indexed by the *Col fields. When null,
		 * values are read from and written to the devices directly.
		 */
		protected Vector mirrorData;
		/**
		 * Maps port index i to a row in each mirror column; for example, {4, 9} makes port 0 use
		 * row 4 and port 1 use row 9.
		 */
		protected int[] mirrorSelection;

		protected int filterStateCol, trapStateCol;
		protected int risingThresholdCol, fallingThresholdCol;

		/**
		 * Mirror-table spellings of Enable and Disable, set through setMirrorVals and used only
		 * when translating to or from mirrorData.
		 */
		protected String mirrorStateEnable, mirrorStateDisable;

		//
		// The following arrays are accessed by the GUI thread only,
		// so they need not be synchronized, although it would not
		// hurt.
		//
		// Each array has two entries; the first is for the "old"
		// (currently applied) value, and the second one is for the
		// "new" (modified but not yet applied) value.
		//
		protected String filterState[];
		protected String trapState[];
		protected String risingThreshold[];
		protected String fallingThreshold[];

		protected JComboBox filterStateCombo, trapStateCombo;
		protected JTextField risingField, fallingField;


		public
		Storm(FloodingConfigDialog fcd, String stormCli, String label)
		{
			this.fcd = fcd;
			this.stormCli = stormCli;

			setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.insets = new Insets(6, 6, 6, 6);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.weighty = 0;

			JLabel filterStateLabel = new JLabel("Action State:");
			JLabel trapStateLabel = new JLabel("Trap State:");
			JLabel risingThresholdLabel = new JLabel("Rising Threshold (0-4294967295):");
			JLabel fallingThresholdLabel = new JLabel("Falling Threshold (0-Rising):");
			filterStateCombo = new JComboBox();
			trapStateCombo = new JComboBox();
			risingField = new JTextField(5);
			fallingField = new JTextField(5);

			//
			// Position the controls on the panel.
			gbc.weightx = 1;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;

			gbc.gridy = 0;
			add(filterStateLabel, gbc);

			gbc.gridy = 1;
			add(trapStateLabel, gbc);

			gbc.gridy = 2;
			add(risingThresholdLabel, gbc);

			gbc.gridy = 3;
			add(fallingThresholdLabel, gbc);

			// Controls go in column 1 with zero x weight, so the labels' column takes any extra
			// width.
			gbc.weightx = 0;
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;

			gbc.gridy = 0;
			add(filterStateCombo, gbc);

			gbc.gridy = 1;
			add(trapStateCombo, gbc);

			gbc.gridy = 2;
			add(risingField, gbc);

			gbc.gridy = 3;
			add(fallingField, gbc);

			setBorder(BorderFactory.createTitledBorder(label));
		}


		public void
		actionPerformed(ActionEvent ae)
		{
			// Any combo selection marks the dialog changed and lets it refresh its bottom buttons;
			// the event itself is not inspected.
			fcd.uiChanged = true;
			fcd.updateBottomButtons();
		}


		private void
		addFilterStateOptions(JComboBox jcb)
		{
			// With several ports, a leading blank item is offered. It matches the " " that
			// updateMirrorFromDevice stores in multi-port mode, so leaving it selected means no
			// change.
			if (fcd.ports.size() != 1)
				jcb.addItem(" ");

			jcb.addItem("Disable");
			jcb.addItem("Filter");

			// Shutdown is offered only when the first device reported the newer storm support.
			if (fcd.newCli)
				jcb.addItem("Shutdown");
		}


		private void
		addTrapStateOptions(JComboBox jcb)
		{
			// Follows the same blank-item rule as the action list.
			if (fcd.ports.size() != 1)
				jcb.addItem(" ");

			jcb.addItem("Enable");
			jcb.addItem("Disable");
		}


		public void
		changedUpdate(DocumentEvent de)
		{
			// All three DocumentListener callbacks funnel into textFieldChanged.
			textFieldChanged(de);
		}


		/**
		 * Validates the new threshold strings in three steps, reassigning message before each step
		 * so the catch reports whichever step threw. Example: rising "100" and falling "200" both
		 * parse, then fail the last check and show the rising-below-falling message. An empty
		 * field fails Long.parseLong at its own step.
		 */
		private void
		checkThresholds()
		{
			String message = null;

			try
			{
				//
				// Rising threshold must be a non-negative integer.
				message = "Rising threshold must be a\nnon-negative integer.";
				// Parsed as a long because the allowed range tops out at 4294967295, which is
				// above Integer.MAX_VALUE.
				long rising = Long.parseLong(risingThreshold[1]);

				// Negative numbers parse without error, so they are turned into the same exception
				// to share the catch path.
				if (rising < 0)
					throw(new NumberFormatException());

				//
				// Falling threshold must be a non-negative integer.
				message = "Falling threshold must be a\nnon-negative integer.";
				long falling = Long.parseLong(fallingThreshold[1]);

				if (falling < 0)
					throw(new NumberFormatException());

				//
				// Rising threshold cannot be less than falling threshold.
				message = "Rising threshold cannot be less\nthan falling threshold";

				if (rising < falling)
					throw(new NumberFormatException());
			}
			catch (NumberFormatException nfe)
			{
				// Reports the failing rule through the dialog; the method returns nothing either
				// way.
				fcd.displayUserError(message);
			}
		}


		/**
		 * Translates combo text to mirror spelling. Only "Enable" and "Disable" change, so
		 * "Filter", "Shutdown" and the blank item pass through as they are.
		 */
		private String
		formatGuiToMirror(String val)
		{
			String formatedVal;

			if (val.equals("Enable"))
			{
				formatedVal = mirrorStateEnable;
			}
			else if (val.equals("Disable"))
			{
				formatedVal = mirrorStateDisable;
			}
			else
			{
				formatedVal = val;
			}

			return(formatedVal);
		}


		/**
		 * Inverse of formatGuiToMirror: a mirror value equal to neither stored spelling is
		 * returned unchanged.
		 */
		private String
		formatMirrorToGui(String val)
		{
			String formatedVal;

			if (val.equals(mirrorStateEnable))
			{
				formatedVal = "Enable";
			}
			else if (val.equals(mirrorStateDisable))
			{
				formatedVal = "Disable";
			}
			else
			{
				formatedVal = val;
			}

			return(formatedVal);
		}


		/**
		 * Because listeners are registered separately, any selection or text set before this call
		 * does not mark the dialog changed.
		 */
		public void
		hookupListeners()
		{
			filterStateCombo.addActionListener(this);
			trapStateCombo.addActionListener(this);

			risingField.getDocument().addDocumentListener(this);
			fallingField.getDocument().addDocumentListener(this);
		}


		/**
		 * Allocates the old/new arrays and fills the combos. It reads fcd.ports and fcd.newCli, so
		 * the dialog's shared state must already be set, and the update methods need these arrays
		 * to exist first.
		 */
		public void
		initializeMembers()
		{
			filterState = new String[2];
			trapState = new String[2];
			risingThreshold = new String[2];
			fallingThreshold = new String[2];

			addFilterStateOptions(filterStateCombo);
			addTrapStateOptions(trapStateCombo);
		}


		public void
		insertUpdate(DocumentEvent de)
		{
			textFieldChanged(de);
		}


		public void
		removeUpdate(DocumentEvent de)
		{
			textFieldChanged(de);
		}


		/**
		 * Applies the new action state to each port whose current state differs. In mirror mode,
		 * the current state comes from the filter column and is compared in mirror spelling.
		 * Otherwise, each port is queried through getActionStates and compared in combo spelling.
		 */
		private void
		setFilterStates()
		{
			String filterStates[] = null;
			String mirrorFilterState = null;

			// An unchanged selection, including the blank item in multi-port mode, sends nothing.
			if (filterState[0].equals(filterState[1]))
				return;

			String newState = filterState[1];
			String mirrorNewState = formatGuiToMirror(filterState[1]);

			if (mirrorData != null)
				filterStates = (String []) mirrorData.elementAt(filterStateCol);

			int guiIndex = 0;

			for (int i = 0; i < fcd.ports.size(); i++)
			{
				//
				// Logical Cli Switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(i);
				String port = (String) fcd.ports.elementAt(i);

				if (mirrorData != null)
				{
					guiIndex = mirrorSelection[i];
					mirrorFilterState = filterStates[guiIndex];

					if (mirrorFilterState.equals(mirrorNewState))
						continue;
				}
				else
				{
					mirrorFilterState = lcs.Cli.getActionStates(
						lcs.esn, stormCli, fcd.newCli, port);

					if (mirrorFilterState.equals(newState))
						continue;
				}

				// The port's current state is passed along with the new one.
				String ne = lcs.Cli.setStormFilter(
					lcs.esn, stormCli, fcd.newCli, port, newState,
					mirrorFilterState);

				// Called for every port that was set, with whatever the Cli call returned.
				fcd.displayUserError(ne);

				//
				// Update the mirror data in case it is going to be used later.
				if (mirrorData != null)
					filterStates[guiIndex] = mirrorNewState;
			}
		}


		/**
		 * Column indexes into mirrorData for the four settings; they must be set before any
		 * mirror-mode read or write.
		 */
		public void
		setMirrorCols(int filtCol, int trapCol, int rt, int fi)
		{
			filterStateCol = filtCol;
			trapStateCol = trapCol;
			risingThresholdCol = rt;
			fallingThresholdCol = fi;
		}


		/**
		 * Switches the panel into mirror mode; passing null for mirrorData returns it to direct
		 * device access.
		 */
		public void
		setMirrorData(Vector mirrorData, int[] mirrorSelection)
		{
			this.mirrorData = mirrorData;
			this.mirrorSelection = mirrorSelection;
		}


		public void
		setMirrorVals(String se, String sd)
		{
			mirrorStateEnable = se;
			mirrorStateDisable = sd;
		}


		/**
		 * Sends both thresholds together when either one changed. Values are trimmed, and in
		 * mirror mode a port is skipped only if both its stored thresholds already match. For
		 * example, stored 500/100 with new 500/200 still sends 500 and 200.
		 */
		private void
		setThresholds()
		{
			String risingStr = null;
			String fallingStr = null;
			String risingThresholds[] = null;
			String fallingThresholds[] = null;

			if (risingThreshold[0].equals(risingThreshold[1]) &&
				fallingThreshold[0].equals(fallingThreshold[1]))
				return;

			risingStr = risingThreshold[1].trim();
			fallingStr = fallingThreshold[1].trim();

			if (mirrorData != null)
			{
				risingThresholds =
					(String[]) mirrorData.elementAt(risingThresholdCol);
				fallingThresholds =
					(String[]) mirrorData.elementAt(fallingThresholdCol);
			}

			int guiIndex = 0;

			for (int i = 0; i < fcd.ports.size(); i++)
			{
				if (mirrorData != null)
				{
					guiIndex = mirrorSelection[i];

					if (risingThresholds[guiIndex].equals(risingStr) &&
						fallingThresholds[guiIndex].equals(fallingStr))
						continue;
				}

				//
				// Logical Cli Switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(i);
				String port = (String) fcd.ports.elementAt(i);

				String ne = lcs.Cli.setStormThresholds(
					lcs.esn, stormCli, port, risingStr, fallingStr);

				fcd.displayUserError(ne);

				if (mirrorData != null)
				{
					risingThresholds[guiIndex] = risingStr;
					fallingThresholds[guiIndex] = fallingStr;
				}
			}
		}


		private void
		setTrapStates()
		{
			// The trap state becomes a boolean: only "Enable" turns trapping on, and any other
			// selection sends false.
			boolean trapEnable = false;
			String trapStates[] = null;
			String mirrorTrapState = null;

			// In multi-port mode the old value is " ", so choosing the blank item again leaves
			// trapping untouched.
			if (trapState[0].equals(trapState[1]))
				return;

			if (trapState[1].equals("Enable"))
				trapEnable = true;

			if (mirrorData != null)
				trapStates = (String []) mirrorData.elementAt(trapStateCol);

			int guiIndex = 0;

			for (int i = 0; i < fcd.ports.size(); i++)
			{
				if (mirrorData != null)
				{
					mirrorTrapState = formatGuiToMirror(trapState[1]);
					guiIndex = mirrorSelection[i];

					if (trapStates[guiIndex].equals(mirrorTrapState))
						continue;
				}

				//
				// Logical Cli Switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(i);
				String port = (String) fcd.ports.elementAt(i);

				String ne = lcs.Cli.setStormTrap(
					lcs.esn, stormCli, port, trapEnable);

				fcd.displayUserError(ne);

				//
				// Update the mirror data in case it is going to be used later.
				if (mirrorData != null)
					trapStates[guiIndex] = mirrorTrapState;
			}
		}


		/**
		 * Any edit to either threshold field counts as a change. The text is not read here;
		 * validation waits for updateMirrorFromGui.
		 */
		protected void
		textFieldChanged(DocumentEvent de)
		{
			de.getDocument();

			fcd.uiChanged = true;
			fcd.updateBottomButtons();
		}


		/**
		 * Writes the action state, then the trap state, then the thresholds; each step skips
		 * itself when its old and new values match.
		 */
		public void
		updateDeviceFromMirror()
		{
			setFilterStates();
			setTrapStates();
			setThresholds();
		}


		/**
		 * Loads the controls from the old slots only, replacing any on-screen edits.
		 */
		public void
		updateGuiFromMirror()
		{
			filterStateCombo.setSelectedItem(filterState[0]);
			trapStateCombo.setSelectedItem(trapState[0]);
			risingField.setText(risingThreshold[0]);
			fallingField.setText(fallingThreshold[0]);
		}


		/**
		 * Fills the old slots. Multi-port mode stores blanks; a single port reads from the device,
		 * or from the mirror row given by mirrorSelection[0].
		 */
		public void
		updateMirrorFromDevice()
		{
			//
			// For multiple devices/ports the values are blank.
			if (fcd.ports.size() != 1)
			{
				filterState[0] = " ";
				trapState[0] = " ";
				risingThreshold[0] = "";
				fallingThreshold[0] = "";
				return;
			}

			if (mirrorData == null)
			{
				//
				// Get the logical CLI switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(0);
				String port = (String) fcd.ports.elementAt(0);

				// The result holds action state, trap state, rising and falling in that order,
				// matching indexes 0 to 3 below.
				String[] ret = lcs.Cli.getStormInfo(
					lcs.esn, stormCli, port, fcd.newCli);

				filterState[0] = ret[0];
				trapState[0] = ret[1];
				risingThreshold[0] = ret[2];
				fallingThreshold[0] = ret[3];
			}
			else
			{
				// Mirror states are converted to combo spelling; thresholds are copied as stored.
				int guiIndex = mirrorSelection[0];
				String[] filterStates =
					(String[]) mirrorData.elementAt(filterStateCol);
				filterState[0] = formatMirrorToGui(filterStates[guiIndex]);

				String[] trapStates = (String[]) mirrorData.elementAt(trapStateCol);
				trapState[0] = formatMirrorToGui(trapStates[guiIndex]);

				String[] thresholds =
					(String[]) mirrorData.elementAt(risingThresholdCol);
				risingThreshold[0] = thresholds[guiIndex];

				thresholds = (String []) mirrorData.elementAt(fallingThresholdCol);
				fallingThreshold[0] = thresholds[guiIndex];
			}
		}


		/**
		 * Captures the edits into the new slots, trimming the threshold text so stray spaces do
		 * not count as a change.
		 */
		public void
		updateMirrorFromGui()
		{
			filterState[1] = (String) filterStateCombo.getSelectedItem();
			trapState[1] = (String) trapStateCombo.getSelectedItem();
			risingThreshold[1] = risingField.getText().trim();
			fallingThreshold[1] = fallingField.getText().trim();

			//
			// Check the threshold values; if they have changed and are incorrect
			// display the appropriate error message.
			if (risingThreshold[1].equals(risingThreshold[0]) &&
				fallingThreshold[1].equals(fallingThreshold[0]))
				return;

			// Runs only when a threshold differs from its old value, so an untouched multi-port
			// form with empty fields is never validated.
			checkThresholds();
		}
	}


	//
	//****************************************************************************
	//

	protected static class
	UnknownMacs
	extends JPanel
	implements DeviceMirrorObject, ActionListener
	{
		private final FloodingConfigDialog fcd;

		protected Vector mirrorData;
		protected int[] mirrorSelection;
		/**
		 * Indexes of the unicast and multicast columns in mirrorData, set through setMirrorCols.
		 */
		protected int unicastCol, multicastCol;

		protected String mirrorStateEnable, mirrorStateDisable;
		/**
		 * Two-slot old/new arrays, in the same layout as the Storm panel's.
		 */
		protected String unicast[], multicast[];

		protected JComboBox unicastCombo, multicastCombo;

		/**
		 * Created by the first dialog constructor when no device type contains "2950".
		 */
		protected
		UnknownMacs(FloodingConfigDialog fcd)
		{
			this.fcd = fcd;

			setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.insets = new Insets(6, 6, 6, 6);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.weighty = 0;

			JLabel unicastLabel = new JLabel("Unicast:");
			JLabel multicastLabel = new JLabel("Multicast:");
			unicastCombo = new JComboBox();
			multicastCombo = new JComboBox();

			//
			// Position the controls on the panel.
			gbc.weightx = 1;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.NONE;

			gbc.gridy = 0;
			add(unicastLabel, gbc);

			gbc.gridy = 1;
			add(multicastLabel, gbc);

			gbc.weightx = 0;
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;

			gbc.gridy = 0;
			add(unicastCombo, gbc);

			gbc.gridy = 1;
			add(multicastCombo, gbc);

			setBorder(BorderFactory.createTitledBorder("Receive Unknown MACs"));
		}


		public void
		actionPerformed(ActionEvent ae)
		{
			fcd.uiChanged = true;
			fcd.updateBottomButtons();
		}


		private void
		addComboBoxOptions(JComboBox jcb)
		{
			if (fcd.ports.size() != 1)
				jcb.addItem(" ");

			jcb.addItem("Enable");
			jcb.addItem("Disable");
		}


		/**
		 * Unlike the Storm version, anything other than "Enable", including the blank item, maps
		 * to the disable spelling.
		 */
		private String
		formatGuiToMirror(String val)
		{
			String formatedVal;

			if (val.equals("Enable"))
				formatedVal = mirrorStateEnable;
			else
				formatedVal = mirrorStateDisable;

			return(formatedVal);
		}


		/**
		 * Likewise, any value not equal to the enable spelling reads back as "Disable".
		 */
		private String
		formatMirrorToGui(String val)
		{
			String formatedVal;

			if (val.equals(mirrorStateEnable))
				formatedVal = "Enable";
			else
				formatedVal = "Disable";

			return(formatedVal);
		}


		public void
		hookupListeners()
		{
			unicastCombo.addActionListener(this);
			multicastCombo.addActionListener(this);
		}


		public void
		initializeMembers()
		{
			unicast = new String[2];
			multicast = new String[2];

			addComboBoxOptions(unicastCombo);
			addComboBoxOptions(multicastCombo);
		}


		public void
		setMirrorCols(int ucCol, int mcCol)
		{
			unicastCol = ucCol;
			multicastCol = mcCol;
		}


		public void
		setMirrorData(Vector mirrorData, int[] mirrorSelection)
		{
			this.mirrorData = mirrorData;
			this.mirrorSelection = mirrorSelection;
		}


		public void
		setMirrorVals(String se, String sd)
		{
			mirrorStateEnable = se;
			mirrorStateDisable = sd;
		}


		/**
		 * Sets receive-unknown-multicast per port, passing disable=true for every choice except
		 * "Enable". In mirror mode, ports whose column value already matches are skipped, and the
		 * column is updated after each call.
		 */
		private void
		setMulticast()
		{
			String mirrorValue = null;
			String[] multicasts = null;

			if (multicast[0].equals(multicast[1]))
				return;

			boolean disable = true;

			if (multicast[1].equals("Enable"))
				disable = false;

			if (mirrorData != null)
				multicasts = (String []) mirrorData.elementAt(multicastCol);

			int guiIndex = 0;

			for (int i = 0; i < fcd.ports.size(); i++)
			{
				if (mirrorData != null)
				{
					mirrorValue = formatGuiToMirror(multicast[1]);
					guiIndex = mirrorSelection[i];

					if (multicasts[guiIndex].equals(mirrorValue))
						continue;
				}

				//
				// Logical Cli Switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(i);
				String port = (String) fcd.ports.elementAt(i);

				String ne = lcs.Cli.setUnknownMacsMulticast(
					lcs.esn, port, disable);

				fcd.displayUserError(ne);

				//
				// Update the mirror data in case it is going to be used later.
				if (mirrorData != null)
					multicasts[guiIndex] = mirrorValue;
			}
		}


		/**
		 * Follows the same flow as setMulticast, using the unicast column and
		 * setUnknownMacsUnicast.
		 */
		private void
		setUnicast()
		{
			String mirrorValue = null;
			String[] unicasts = null;

			if (unicast[0].equals(unicast[1]))
				return;

			boolean disable = true;

			if (unicast[1].equals("Enable"))
				disable = false;

			if (mirrorData != null)
				unicasts = (String []) mirrorData.elementAt(unicastCol);

			int guiIndex = 0;

			for (int i = 0; i < fcd.ports.size(); i++)
			{
				if (mirrorData != null)
				{
					mirrorValue = formatGuiToMirror(unicast[1]);
					guiIndex = mirrorSelection[i];

					if (unicasts[guiIndex].equals(mirrorValue))
						continue;
				}

				//
				// Logical Cli Switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(i);
				String port = (String) fcd.ports.elementAt(i);

				String ne = lcs.Cli.setUnknownMacsUnicast(lcs.esn, port, disable);
				fcd.displayUserError(ne);

				//
				// Update the mirror data in case it is going to be used later.
				if (mirrorData != null)
					unicasts[guiIndex] = mirrorValue;
			}
		}


		/**
		 * Sets unicast first, then multicast; each step skips itself when unchanged.
		 */
		public void
		updateDeviceFromMirror()
		{
			setUnicast();
			setMulticast();
		}


		public void
		updateGuiFromMirror()
		{
			unicastCombo.setSelectedItem(unicast[0]);
			multicastCombo.setSelectedItem(multicast[0]);
		}


		/**
		 * Multi-port mode stores blanks. A single port reads either getUnknownMacsInfo, whose
		 * result holds unicast then multicast, or the mirror row given by mirrorSelection[0].
		 */
		public void
		updateMirrorFromDevice()
		{
			//
			// For multiple devices/ports the values are blank.
			if (fcd.ports.size() != 1)
			{
				unicast[0] = " ";
				multicast[0] = " ";
				return;
			}

			if (mirrorData == null)
			{
				//
				// Get the logical CLI switch object and port.
				CommonSwitch lcs = (CommonSwitch) fcd.devices.elementAt(0);
				String port = (String) fcd.ports.elementAt(0);

				String[] ret = lcs.Cli.getUnknownMacsInfo(lcs.esn, port);

				unicast[0] = ret[0];
				multicast[0] = ret[1];
			}
			else
			{
				int guiIndex = mirrorSelection[0];
				String[] unicasts = (String[]) mirrorData.elementAt(unicastCol);
				unicast[0] = formatMirrorToGui(unicasts[guiIndex]);

				String[] multicasts =
					(String[]) mirrorData.elementAt(multicastCol);
				multicast[0] = formatMirrorToGui(multicasts[guiIndex]);
			}
		}


		/**
		 * No validation is needed, since both values come from fixed combo items.
		 */
		public void
		updateMirrorFromGui()
		{
			unicast[1] = (String) unicastCombo.getSelectedItem();
			multicast[1] = (String) multicastCombo.getSelectedItem();
		}
	}
}
