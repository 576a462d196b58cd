/*
 * Shows and applies per-port switch settings (description, status, duplex, speed, port fast,
 * 802.1p priority, flow control and, on switches that report supportTel, inline power) for one
 * port or for several at once. The applet constructor copies the parallel switch and port vectors
 * into arrays. It then either reads each current value of the single port through the switch's Cli
 * into the widgets and the single* fields, or checks every selected switch and port name to lock
 * or trim choices that do not fit them all. On OK, clickOK sends each enabled, non-blank and, for
 * one port, changed choice through the owning switch's Cli. Each set call that returns an empty
 * string then updates the parent PortConfig_JDialog's table model. The item listener on the speed
 * combo keeps the duplex list in step on variable-speed gigabit ports.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**************************************************************************
* This class is the port configuration options of the port mapping tool.
* It shows the possible configuration of a particular port, such as port
* status, duplex, speed, description, etc.
*************************************************************************/

public class PortConfigGroup_JDialog extends JDialog implements ActionListener, ItemListener 
{
	//global variables
	boolean frameSizeAdjusted = false;

	/**
	 * Grid panel holding the option labels in column 0 and their editors in column 1, one row per
	 * option; showPower appends row 7 later.
	 */
	JPanel portConfig_JPanel = new JPanel ();
		JLabel portDescription_JLabel = new JLabel ("Description:");
		JLabel portStatus_JLabel = new JLabel ("Status:");
		JLabel portDuplex_JLabel = new JLabel ("Duplex:");
		JLabel portSpeed_JLabel = new JLabel ("Speed:");
		JLabel portFast_JLabel = new JLabel ("Port Fast:");
		JLabel QoS8021p_JLabel = new JLabel ("802.1p Priority:");
		JLabel flowControl_JLabel = new JLabel ("Flow Control:");
		JLabel power_JLabel = new JLabel ("Inline Power: ");

		JTextField portDescription_JTextField = new JTextField (15);
		/**
		 * Every option list starts with a single-space entry meaning no choice; clickOK skips any
		 * selection equal to " ", so in multi-port mode only the options the user actually picks
		 * are sent.
		 */
		String [] status = {" ", "Enable", "Disable"};
		JComboBox portStatus_JComboBox = new JComboBox (status);
		String [] duplex = {" ", "Half", "Full", "Auto", "Full with Flow Control"};
		JComboBox portDuplex_JComboBox = new JComboBox (duplex);
		String [] speed = {" ", "10", "100", "Auto"};
		JComboBox portSpeed_JComboBox = new JComboBox (speed);
		String [] portFast = {" ", "Enable", "Disable"};
		JComboBox portFast_JComboBox = new JComboBox (portFast);
		/**
		 * The selected string, "0" to "7", is passed unchanged to setPort8021pPriority and to the
		 * table model.
		 */
		String [] Qos = {" ", "0", "1", "2", "3", "4", "5", "6", "7"};
		JComboBox QoS8021p_JComboBox = new JComboBox (Qos);
		String [] flowControl = {" ", "None", "Asymmetric", "Symmetric", "Any"};
		JComboBox flowControl_JComboBox = new JComboBox (flowControl);
		String [] power = {" ", "auto", "never"};
		JComboBox power_JComboBox = new JComboBox (power);

	JButton ok_JButton = new JButton ("OK");
	JButton cancel_JButton = new JButton ("Cancel");
	JButton help_JButton = new JButton ("Help");

	/**
	 * Used as the cursor target when there is no parent dialog, and passed to the help factory.
	 */
	JApplet theApplet;
	/**
	 * Non-null only when opened from a PortConfig_JDialog; every table-model update in clickOK is
	 * guarded by this being non-null.
	 */
	JDialog theDialog;
	/**
	 * Parallel to ports: switches[i] owns ports[i], and every loop in clickOK and
	 * multiplePortConfiguration relies on that pairing.
	 */
	CommonSwitch [] switches;
	String [] ports;
	/**
	 * Set only by multiplePortConfiguration; singlePortConfiguration declares a local of the same
	 * name, so in single mode this field stays false.
	 */
	boolean c1900_2820Only;
	boolean fx100PortOnly;
	boolean gigPortOnly;
	boolean atmPortOnly;
	boolean stdEditionOnly;
	boolean ethernetPortOnly;
	/**
	 * True when no selected port name contains "gig"; in multi mode this disables the flow-control
	 * combo.
	 */
	boolean noGigPort; // for flow control
	boolean no8021p;
	/**
	 * Set by either configuration method when at least one switch reports supportTel; clickOK only
	 * sends power settings when it is true.
	 */
	boolean powerEnabled;
	boolean anyGigVariable; // C2950T-24
	boolean singleSelection;
	/**
	 * The single* fields hold the single port's current values, normalised to the combo strings,
	 * so clickOK can skip options the user left unchanged.
	 */
	String singleDescription;
	String singleStatus;
	String singleDuplex;
	String singleSpeed;
	String singlePortFast;
	String singleFlowControl;
	String single8021p;
	String singlePower;
	/**
	 * Set only in single mode for a slot-0 gigabit port whose slot0Ports entry has the
	 * variable-speed type; it switches on the duplex adjustment in itemStateChanged.
	 */
	boolean variableGig = false; // 10/100/1000
	/**
	 * Both come from the parent PortConfig_JDialog and stay null when there is none.
	 */
	JTable portConfig_JTable;
	PortConfigTableModel portConfigTableModel;

	String DIALOG_TITLE = "Modify Port Configuration";

	/***************************************************************************
	* Non-applet Constructor.
	***************************************************************************/

	public PortConfigGroup_JDialog (Frame parent)
	{
		// The applet constructor passes null here, so in that path the dialog has no owner frame.
		super (parent);

		// Closing the window through its frame disposes it without sending anything, just like
		// Cancel.
		setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

		getContentPane().setLayout (new BorderLayout ());
		// Goes through the overridden setVisible; with false it only hides, without moving the
		// dialog.
		setVisible (false);

		// Panel 1: the port config options panel
		portConfig_JPanel.setLayout (new GridBagLayout());
		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so changing gridx and gridy afterwards affects only later
		// components.
		GridBagConstraints gbc = new GridBagConstraints ();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets (5, 20, 5, 20);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		getContentPane().add (portConfig_JPanel, BorderLayout.CENTER);

		portConfig_JPanel.add (portDescription_JLabel, gbc);
		gbc.gridy = 1;
		portConfig_JPanel.add (portStatus_JLabel, gbc);
		gbc.gridy = 2;
		portConfig_JPanel.add (portDuplex_JLabel, gbc);
		gbc.gridy = 3;
		portConfig_JPanel.add (portSpeed_JLabel, gbc);
		gbc.gridy = 4;
		portConfig_JPanel.add (portFast_JLabel, gbc);
		gbc.gridy = 5;
		portConfig_JPanel.add (QoS8021p_JLabel, gbc);
		gbc.gridy = 6;
		portConfig_JPanel.add (flowControl_JLabel, gbc);
		// Switch to the second column and restart at row 0 so each editor lines up with its label.
		gbc.gridx = 1;
		gbc.gridy = 0;
		portConfig_JPanel.add (portDescription_JTextField, gbc);
		gbc.gridy = 1;
		portConfig_JPanel.add (portStatus_JComboBox, gbc);
		gbc.gridy = 2;
		portConfig_JPanel.add (portDuplex_JComboBox, gbc);
		gbc.gridy = 3;
		portConfig_JPanel.add (portSpeed_JComboBox, gbc);
		// The speed combo is the only one with an item listener, because speed is the only option
		// that changes which duplex values are allowed.
		portSpeed_JComboBox.addItemListener (this);
		gbc.gridy = 4;
		portConfig_JPanel.add (portFast_JComboBox, gbc);
		gbc.gridy = 5;
		portConfig_JPanel.add (QoS8021p_JComboBox, gbc);
		gbc.gridy = 6;
		portConfig_JPanel.add (flowControl_JComboBox, gbc);


		// Panel 2: the ok, cancel and help buttons
		FlowLayout fLayout = new FlowLayout (FlowLayout.CENTER, 5, 5);
		Container buttons_JPanel = new JPanel ();
		buttons_JPanel.setLayout (fLayout);
		buttons_JPanel.add (ok_JButton);
		buttons_JPanel.add (cancel_JButton);
		buttons_JPanel.add (help_JButton);
		getContentPane().add (buttons_JPanel, BorderLayout.SOUTH);

		// Some cosmetic stuff
		portConfig_JPanel.setBorder (BorderFactory.createTitledBorder (
		  "Port Config Options"));

		// Event listeners
		ok_JButton.addActionListener (this);
		cancel_JButton.addActionListener (this);
		help_JButton.addActionListener (this);

		// The size taken here excludes window insets; addNotify adds them the first time the
		// dialog becomes displayable.
		invalidate ();
		setSize (getPreferredSize ());		
	}

	/**************************************************************************
	* Applet Constructor
	**************************************************************************/

	public PortConfigGroup_JDialog (JApplet theApplet, JDialog theDialog, Vector switches, 
	  Vector ports)
	{
		// Builds all widgets first, so the configuration methods below only need to set
		// selections, enable flags and list items.
		this (null);
		this.theApplet = theApplet;
		if (theDialog != null)
		{
			// The parent must actually be a PortConfig_JDialog, otherwise these casts throw
			// ClassCastException; its table and model are what clickOK updates after each
			// successful change.
			this.theDialog = (PortConfig_JDialog)theDialog;
			portConfig_JTable = ((PortConfig_JDialog)this.theDialog).getPortConfigTable ();
			portConfigTableModel = ((PortConfig_JDialog)this.theDialog).getPortConfigTableModel ();
			// Shows a wait cursor on whichever window started the dialog while the Cli reads below
			// run.
			theDialog.setCursor (new Cursor (Cursor.WAIT_CURSOR));
		}
		else
		{
			this.theDialog = null;
			theApplet.setCursor (new Cursor (Cursor.WAIT_CURSOR));
		}

		// check the error condition first
		if (switches.size () != ports.size ())
		{
			// The two vectors are used as pairs by index, so unequal sizes are reported and
			// configuration stops here.
			JOptionPane.showMessageDialog (this, "Internal Error: switch vector size and port vector is different.", 
			  DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// copy the vector into an array to ease coding
		this.switches = new CommonSwitch[switches.size ()];
		this.ports = new String[ports.size ()];
		// copyInto needs a target array at least as large as the vector; both arrays were sized
		// from the vectors just above.
		switches.copyInto (this.switches);
		ports.copyInto (this.ports);

		// Exactly one pair gives single-port mode, which reads current values. Any other count,
		// including an empty vector, gives multiple-port mode, where no current values are read.
		if (switches.size () == 1) //if a 1 port is selected
		{
			singleSelection = true;
			singlePortConfiguration ();
		}
		else
		{
			singleSelection = false;
			multiplePortConfiguration ();
		}
		
		// Restores the cursor on the same window that received the wait cursor above.
		if (theDialog != null)
			theDialog.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
		else
			theApplet.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
	}

	/***************************************************************************
	* Most of the events are captured here.
	***************************************************************************/

	public void actionPerformed (ActionEvent e)
	{
		// Dispatches by object identity against the three buttons; any other source is ignored.
		Object source = e.getSource ();
		if (source == ok_JButton)
			clickOK ();
		else if (source == cancel_JButton)
			clickCancel ();
		else if (source == help_JButton)
			clickHelp ();
	}

	/***************************************************************************
	* Grows the dialog by its insets the first time it is made displayable.
	***************************************************************************/

	public void addNotify ()
	{
		// The size is read before the native peer exists. Insets such as the title bar and borders
		// are only known after super.addNotify, so they are added once, letting the content area
		// keep the size set in the constructor. frameSizeAdjusted stops the dialog growing again
		// on later addNotify calls.
		Dimension size = getSize ();
		super.addNotify ();
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		Insets insets = getInsets ();
		setSize (insets.left + insets.right + size.width, 
		  insets.top + insets.bottom + size.height);
	}

	/**
	 * True only when every switch is a c1900Switch or c2820Switch instance; stops at the first
	 * other switch, and returns true for an empty array.
	 */
	boolean areAllC1900_2820 (CommonSwitch [] switches)
	{
		boolean result = true;
		for (int i = 0; i < switches.length; i++)
		{
			if (!(switches[i] instanceof c1900Switch) && 
			  !(switches[i] instanceof c2820Switch))
			{
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Case-insensitive substring test for "fastether" on every port name; stops at the first miss
	 * and returns true for an empty array.
	 */
	boolean areAllFastEtherPorts (String [] ports)
	{
		boolean result = true;
		for (int i = 0; i < ports.length; i++)
		{
			if (ports[i].toLowerCase ().indexOf ("fastether") == -1)
			{
				result = false;
				break;
			}
		}
		return result;
	}

	/**************************************************************************
	* Cancel button is clicked. Close the window.
	**************************************************************************/

	void clickCancel ()
	{
		// Hides and releases the dialog without sending any setting to a switch.
		setVisible (false);
		dispose ();
	}

	/**************************************************************************
	* Help button is clicked. Show the help with the proper key name as a
	* parameter.
	**************************************************************************/

	void clickHelp ()
	{
		// "portdg" is the help key for this dialog; the applet is passed so the help window can be
		// placed relative to it.
		HelpDialog.Factory.showHelp (theApplet, "portdg");
	}

	/**************************************************************************
	* OK button is clicked. Configure the port(s) depending on the selection.
	**************************************************************************/

	void clickOK ()
	{
		// The wait cursor covers the Cli calls below.
		setCursor (new Cursor (Cursor.WAIT_CURSOR));

		// if just one port is being configured
		if (singleSelection)
		{
			// esn identifies the switch to its Cli for each get and set call.
			String esn = switches[0].esn;
			String text = portDescription_JTextField.getText ();
			// Only a description that differs from the one read at open, and is not a single
			// space, is sent. For example, leaving "uplink" unchanged makes no Cli call.
			if (!text.equals (singleDescription) && !text.equals (" "))
			{
				// The description is checked first. If it is invalid, the method returns before
				// any other option is sent and the dialog stays open so the user can correct it.
				boolean validFixedText = PortMappingBasic_JDialog.isValidText (text);
				if (!validFixedText)
				{
					JOptionPane.showMessageDialog (this, 
					  "Fixed text contains invalid characters.\nOnly alphanumeric characters, spaces, '-' and '_' are allowed.", 
					  "Invalid Description", JOptionPane.ERROR_MESSAGE);
					setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
					return;
				}
				else
				{
					// An empty string from a Cli setter is treated as success; any other reply
					// leaves the table row as it was.
					if (switches[0].Cli.setPortDescription (esn, ports[0], text).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
							portConfigTableModel.updatePortDescription (ports[0], text);
					}
				}
			}

			String selected = (String)portStatus_JComboBox.getSelectedItem ();
			if (!selected.equals (singleStatus) && !selected.equals (" "))
			{
				// Sends the combo value "Enable" or "Disable", while the table receives "Enabled"
				// or "Disabled".
				if (switches[0].Cli.setPortStatus (esn, ports[0], selected).equals (""))
				{
					// if success, then update the table
					if (theDialog != null)
					{
						// After the change, the actual status is read back from the switch, so the
						// table shows both the configured and the actual state.
						String actualStatus = switches[0].Cli.getPortStatusActual (esn, ports[0]);
						portConfigTableModel.updatePortStatus (ports[0], 
						  selected.equals ("Enable") ? "Enabled" : "Disabled",
						  actualStatus);
					}
				}
			}

			// Disabled combos are skipped completely; the configuration methods disable them when
			// the value is fixed for that kind of port.
			if (portDuplex_JComboBox.isEnabled ())
			{
				String item = (String)portDuplex_JComboBox.getSelectedItem ();
				if (!item.equals (singleDuplex) && !item.equals (" "))
				{
					if (switches[0].Cli.setPortDuplex (esn, ports[0], item).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							String actualDuplex = switches[0].Cli.getPortDuplexActual (esn, ports[0]);
							portConfigTableModel.updatePortDuplex (ports[0], item, actualDuplex);
						}
					}
				}
			}

			if (portSpeed_JComboBox.isEnabled ())
			{
				// The same rule as above: send only when changed and not blank, then store the
				// requested speed together with the speed the switch reports afterwards.
				String selectedSpeed = (String)portSpeed_JComboBox.getSelectedItem ();
				if (!selectedSpeed.equals (singleSpeed) && !selectedSpeed.equals (" "))
				{
					if (switches[0].Cli.setPortSpeed (esn, ports[0], selectedSpeed).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							String actualSpeed;
							actualSpeed = switches[0].Cli.getPortSpeedActual (esn, ports[0]);
							  
							portConfigTableModel.updatePortSpeed (ports[0], selectedSpeed, actualSpeed);
						}
					}
				}
			}

			// The port-fast setter receives the raw combo text, "Enable" or "Disable".
			if (portFast_JComboBox.isEnabled ())
			{
				String item = (String)portFast_JComboBox.getSelectedItem ();
				if (!item.equals (singlePortFast) && !item.equals (" "))
				{
					if (switches[0].Cli.setPortFast (esn, ports[0], item).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							// On devices whose type contains "2820", a port-fast change is shown
							// across a whole module slot. The slot is the first digit in the port
							// name. For example, "FastEthernet1/3" gives slot 1: if Slot1Type
							// contains "X2818", rows FastEthernet1/1 to 1/8 are updated; if it
							// contains "X2824", rows 1/1 to 1/4. Slot 0, or a name not starting
							// with "fastethernet", updates only this port's row.
							if (switches[0].deviceType.indexOf ("2820") != -1)
							{
								char [] temps = null;
								temps = ports[0].toCharArray ();
								int slot = 0;
								for (int ii = 0; ii < temps.length; ii++)
								{
									if (Character.isDigit (temps[ii]))
									{
										slot = Character.digit (temps[ii], 10);
										break;
									}
								}
								if (ports[0].toLowerCase ().startsWith ("fastethernet"))
								{
									if (slot == 1)
									{
										if (switches[0].Slot1Type.indexOf ("X2818") != -1)
										{
											// Loop bounds are exclusive: ii runs 1 to 8 here and 1
											// to 4 in the X2824 loop.
											for (int ii = 1; ii < 9; ii++)
												portConfigTableModel.updatePortFast (
												  "FastEthernet1/" + ii, 
												  item.equals ("Enable") ? "Enabled" : "Disabled");
										}
										if (switches[0].Slot1Type.indexOf ("X2824") != -1)
										{
											for (int ii = 1; ii < 5; ii++)
												portConfigTableModel.updatePortFast (
												  "FastEthernet1/" + ii, 
												  item.equals ("Enable") ? "Enabled" : "Disabled");
										}
									}
									else if (slot == 2)
									{
										if (switches[0].Slot2Type.indexOf ("X2818") != -1)
										{
											for (int ii = 1; ii < 9; ii++)
												portConfigTableModel.updatePortFast (
												  "FastEthernet2/" + ii, 
												  item.equals ("Enable") ? "Enabled" : "Disabled");
										}
										if (switches[0].Slot2Type.indexOf ("X2824") != -1)
										{
											for (int ii = 1; ii < 5; ii++)
												portConfigTableModel.updatePortFast (
												  "FastEthernet2/" + ii, 
												  item.equals ("Enable") ? "Enabled" : "Disabled");
										}
									}
									else
										portConfigTableModel.updatePortFast(ports[0], 
										  item.equals ("Enable") ? "Enabled" : "Disabled");
								}
								else
									portConfigTableModel.updatePortFast(ports[0], 
									  item.equals ("Enable") ? "Enabled" : "Disabled");
							}
							else
								portConfigTableModel.updatePortFast(ports[0], 
								  item.equals ("Enable") ? "Enabled" : "Disabled");
						}
					}
				}
			}

			// Flow control is stored in the table as the requested value only; nothing is read
			// back from the switch.
			if (flowControl_JComboBox.isEnabled ())
			{
				String selectedFlow = (String)flowControl_JComboBox.getSelectedItem ();
				if (!selectedFlow.equals (singleFlowControl) && !selectedFlow.equals (" "))
				{
					if (switches[0].Cli.setPortFlowControl (esn, ports[0], selectedFlow).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							portConfigTableModel.updatePortFlowControl (ports[0], selectedFlow);
						}
					}
				}
			}

			// The combo can be enabled while the switch lacks 802.1p support, so support is
			// checked again before sending.
			if (QoS8021p_JComboBox.isEnabled () && switches[0].support802Dot1p ())
			{
				String selected8021p = (String)QoS8021p_JComboBox.getSelectedItem ();
				if (!selected8021p.equals (single8021p) && !selected8021p.equals (" "))
				{
					if (switches[0].Cli.setPort8021pPriority (esn, ports[0], selected8021p).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							portConfigTableModel.updatePort8021p (ports[0], selected8021p);
						}
					}
				}
			}

			// power
			if (powerEnabled)
			{
				// The entry is trimmed, so the blank " " entry becomes an empty string and is
				// rejected by the length check.
				String text2 = ((String)power_JComboBox.getSelectedItem ()).trim ();
				if (text2.length () != 0 && !text2.equals (singlePower) && !text2.equals (" "))
				{
					if (switches[0].Cli.setPortPower (esn, ports[0], text2).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							String actualPower = switches[0].Cli.getPortPowerActual (esn, ports[0]);
							// As with status and duplex, the table receives both the requested and
							// the actual power state.
							portConfigTableModel.updatePortPower (ports[0], text2, actualPower);
						}
					}
				}
			}
		}
		else // if multiple ports are being configured
		{
			// status
			String selected = (String)portStatus_JComboBox.getSelectedItem ();
			// In multi-port mode there are no single* baselines to compare against, so any
			// non-blank choice is sent to every selected port.
			if (!selected.equals (" "))
			{
				// Each pair is handled on its own; a failure on one port does not stop the
				// remaining ports.
				for (int i = 0; i < switches.length; i++)
				{
					if (switches[i].Cli.setPortStatus (switches[i].esn, ports[i], selected).equals (""))
					{
						// if success, then update the table
						if (theDialog != null)
						{
							String actualStatus = switches[0].Cli.getPortStatusActual (switches[i].esn, ports[i]);
							portConfigTableModel.updatePortStatus (ports[i], 
							  selected.equals ("Enable") ? "Enabled" : "Disabled", actualStatus);
						}
					}
				}
			}

			// duplex
			if (portDuplex_JComboBox.isEnabled ())
			{
				String item = (String)portDuplex_JComboBox.getSelectedItem ();
				if (!item.equals (" "))
				{
					// The same per-pair loop as for status; table rows update only for ports whose
					// set call returned an empty string.
					for (int i = 0; i < switches.length; i++)
					{
						if (switches[i].Cli.setPortDuplex (switches[i].esn, ports[i], item).equals (""))
						{
							// if success, then update the table
							if (theDialog != null)
							{
								String actualDuplex = switches[0].Cli.getPortDuplexActual (switches[i].esn, ports[i]);
								portConfigTableModel.updatePortDuplex (ports[i], item, actualDuplex);
							}
						}
					}
				}
			}

			// speed
			if (portSpeed_JComboBox.isEnabled ())
			{
				String selectedSpeed = (String)portSpeed_JComboBox.getSelectedItem ();
				if (!selectedSpeed.equals (" "))
				{
					for (int i = 0; i < switches.length; i++)
					{
						if (switches[i].Cli.setPortSpeed (switches[i].esn, ports[i], selectedSpeed).equals (""))
						{
							// if success, then update the table
							if (theDialog != null)
							{
								String actualSpeed = switches[0].Cli.getPortSpeedActual (switches[i].esn, ports[i]);
								portConfigTableModel.updatePortSpeed (ports[i], selectedSpeed, actualSpeed);
							}
						}
					}
				}
			}

			// portfast
			if (portFast_JComboBox.isEnabled ())
			{
				String selectedFast = (String)portFast_JComboBox.getSelectedItem ();
		
				if (!selectedFast.equals (" "))
				{
					for (int i = 0; i < switches.length; i++)
					{
						// Any selection other than "Enable" is sent as "Disable".
						if (switches[i].Cli.setPortFast (switches[i].esn, ports[i], selectedFast.equals ("Enable") ? 
						  "Enable" : "Disable").equals (""))
						{
							if (theDialog != null)
							{
								// if C2820, need to take care of spanning the ports
								if (switches[0].deviceType.indexOf ("2820") != -1)
								{
									// The same slot spreading as in the single-port branch,
									// applied to ports[i]. It is decided from switches[0]'s device
									// type and slot types.
									char [] temps = ports[i].toCharArray ();
									int slot = 0;
									for (int ii = 0; ii < temps.length; ii++)
									{
										if (Character.isDigit (temps[ii]))
										{
											slot = Character.digit (temps[ii], 10);
											break;
										}
									}
									if (ports[i].toLowerCase ().startsWith ("fastethernet"))
									{
										if (slot == 1)
										{
											if (switches[0].Slot1Type.indexOf ("X2818") != -1)
											{
												for (int ii = 1; ii < 9; ii++)
													portConfigTableModel.updatePortFast (
													  "FastEthernet1/" + ii, 
													  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
											}
											if (switches[0].Slot1Type.indexOf ("X2824") != -1)
											{
												for (int ii = 1; ii < 5; ii++)
													portConfigTableModel.updatePortFast (
													  "FastEthernet1/" + ii, 
													  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
											}
										}
										else if (slot == 2)
										{
											if (switches[0].Slot2Type.indexOf ("X2818") != -1)
											{
												for (int ii = 1; ii < 9; ii++)
													portConfigTableModel.updatePortFast (
													  "FastEthernet2/" + ii, 
													  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
											}
											if (switches[0].Slot2Type.indexOf ("X2824") != -1)
											{
												for (int ii = 1; ii < 5; ii++)
												portConfigTableModel.updatePortFast (
												  "FastEthernet2/" + ii, 
												  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
											}
										}
										else
											portConfigTableModel.updatePortFast (ports[i], 
											  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
									}
									else
										portConfigTableModel.updatePortFast (ports[i], 
										  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
								}
								else
									portConfigTableModel.updatePortFast (ports[i], 
									  selectedFast.equals ("Enable") ? "Enabled" : "Disabled");
							}
						}
					}
				}
			}

			// flow control
			if (flowControl_JComboBox.isEnabled ())
			{
				String selectedFlow = (String)flowControl_JComboBox.getSelectedItem ();
		
				if (!selectedFlow.equals (" "))
				{
					for (int i = 0; i < switches.length; i++)
					{
						if (switches[i].Cli.setPortFlowControl (switches[i].esn, ports[i], selectedFlow).equals (""))
						{
							// if success, then update the table
							if (theDialog != null)
							{
								portConfigTableModel.updatePortFlowControl (ports[i], selectedFlow);
							}
						}
					}
				}
			}

			// 802.1p
			if (QoS8021p_JComboBox.isEnabled ())
			{
				String selected8021p = (String)QoS8021p_JComboBox.getSelectedItem ();
		
				if (!selected8021p.equals (" "))
				{
					for (int i = 0; i < switches.length; i++)
					{
						// The 802.1p combo stays enabled when at least one switch supports it, so
						// switches without support are skipped here.
						if (switches[i].support802Dot1p ())
						{
							if (switches[i].Cli.setPort8021pPriority (switches[i].esn, ports[i], selected8021p).equals (""))
							{
								// if success, then update the table
								if (theDialog != null)
								{
									portConfigTableModel.updatePort8021p (ports[i], selected8021p);
								}
							}
						}
					}
				}
			}

			// power
			if (powerEnabled)
			{
				String text = ((String)power_JComboBox.getSelectedItem ()).trim ();
				if (text.length () != 0 && !text.equals (singlePower))
				{
					for (int i = 0; i < switches.length; i++)
					{
						// Power is shown when any switch supports it; each switch is checked here,
						// so ports on other switches are left untouched.
						if (switches[i].supportTel ())
						{
							if (switches[i].Cli.setPortPower (switches[i].esn, ports[i], text).equals (""))
							{
								// if success, then update the table
								if (theDialog != null)
								{
									String actualPower = switches[0].Cli.getPortPowerActual (switches[i].esn, ports[i]);
									portConfigTableModel.updatePortPower (ports[i], text, actualPower);
								}
							}
						}
					}
				}
			}
		}
		
		// all done
		dispose ();
	}

	/**
	 * True as soon as one switch is a c1900Switch or c2820Switch instance; false for an empty
	 * array.
	 */
	boolean hasAnyC1900_2820 (CommonSwitch [] switches)
	{
		boolean result = false;
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i] instanceof c1900Switch || 
			  switches[i] instanceof c2820Switch)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * True as soon as one switch's deviceType contains "WS-C2950"; false for an empty array.
	 */
	boolean isAnyC2950 (CommonSwitch [] switches)
	{
		boolean result = false;
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i].deviceType.indexOf ("WS-C2950") != -1)
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Decides whether a FastEthernet port is fibre from its slot port name or its position. For
	 * example, "FastEthernet0/25" has its slash at index 13, giving slot "0" and number 25, so the
	 * name is slot0Ports[24].getName(). Preconditions: a digit right before the first slash and an
	 * integer after it, otherwise Integer.parseInt throws NumberFormatException; the number must
	 * also index the slot's array.
	 */
	boolean isFxPort (String port, CommonSwitch aSwitch)
	{
		if (port.toLowerCase ().indexOf ("fastethernet") != -1)
		{
			int slash = port.indexOf ("/");
			if (slash == -1) // no slot/port separator
				return false;
				
			int slot = Integer.parseInt (port.substring (slash - 1, slash)); // either 0, 1 or 2
			int number = Integer.parseInt (port.substring (slash + 1));

			// A slot other than 0, 1 or 2 leaves the name empty, so only the device-type rule can
			// still return true.
			String name = "";
			switch (slot)
			{
			case 0:
				name = aSwitch.slot0Ports[number-1].getName ();
				break;
			case 1:
				name = aSwitch.slot1Ports[number-1].getName ();
				break;
			case 2:
				name = aSwitch.slot2Ports[number-1].getName ();
				break;
			}
			
			// is a FX port if the name has ffx, 100BaseFX1 or 100BaseFX4,
			// or it is one of the ports above 24 on a C2950C-24

			boolean result = false;

			// A fibre port is one whose name contains "ffx", "100BaseFX1" or "100BaseFX4", or one
			// numbered above 24 on a device whose type contains "C2950C-24".
			if (name.indexOf ("ffx") != -1 || 
			  (aSwitch.deviceType.indexOf ("C2950C-24") != -1 && number > 24) || 
              name.indexOf ("100BaseFX1") != -1 || name.indexOf ("100BaseFX4") != -1)

				result = true;
			return result;
		}
		else // not Fast Ethernet maybe GBIC etc
			return false;
	}

	/**************************************************************************
	* Listen to event sent by portSpeed_JComboBox.
	**************************************************************************/

	public void itemStateChanged (ItemEvent e)
	{
		// ItemEvent fires for both the deselected and the selected item, so this runs twice per
		// change. It is idempotent because it first checks whether "Half" is at index 1, the slot
		// right after the blank entry. Choosing "1000" or "Auto" removes "Half" and selects
		// "Full"; choosing "10" or "100" puts "Half" back at index 1.
		if (variableGig && e.getSource () == portSpeed_JComboBox)
		{
		    String itemStr = (String)portSpeed_JComboBox.getSelectedItem ();
		    String duplexStr = (String)portDuplex_JComboBox.getItemAt (1); //half

		    if (itemStr.equals ("1000") || itemStr.equals ("Auto"))
		    {
		        if (duplexStr.equals ("Half")) //if 1st item is Half
		        {
					portDuplex_JComboBox.removeItem ("Half");
					portDuplex_JComboBox.setSelectedItem ("Full");
		        }
		    }
		    else
		    {
		        if (!duplexStr.equals ("Half"))
					portDuplex_JComboBox.insertItemAt ("Half", 1);
		    }
		}
	}

	/**************************************************************************
	* Sets up the GUI for multiple port configuration.
	**************************************************************************/

	void multiplePortConfiguration ()
	{
		// The title carries no port name here, and the description field is disabled; the
		// multi-port branch of clickOK never reads it.
		setTitle (DIALOG_TITLE);
		portDescription_JTextField.setEnabled (false);

		// common C1900 and C2820 ports. Allowed speeds 10 and 100 only.
		c1900_2820Only = areAllC1900_2820 (switches);
		// Stays true unless every switch is C1900/C2820 and some port name does not start with
		// "Ether", with the capital E.
		ethernetPortOnly = true;

		if (c1900_2820Only)
		{
			for (int i = 0; i < ports.length; i++)
			{
				// Note: some C1900/C2820 have FastEthernet 0/24
 				if (!ports[i].startsWith ("Ether"))
				{
					ethernetPortOnly = false;
					break;
				}
			}
		}
		if (c1900_2820Only)
		{
			// On these switches the speed is always locked. Fast Ethernet ports are preset to
			// "100"; otherwise the selection stays blank, so no speed is sent.
			if (areAllFastEtherPorts (ports))
				portSpeed_JComboBox.setSelectedItem ("100");
			portSpeed_JComboBox.setEnabled (false);
		}

		// Each of the following "Only" flags starts true and is cleared by the first port or
		// switch that fails its test, so an empty selection leaves them all true.
		gigPortOnly = true;
		for (int i = 0; i < ports.length; i++)
		{
			if (ports[i].toLowerCase ().indexOf ("gig") == -1)
			{
				gigPortOnly = false;
				break;
			}
		}

		atmPortOnly = true;
		for (int i = 0; i < ports.length; i++)
		{
			if (ports[i].indexOf ("ATM") == -1)
			{
				atmPortOnly = false;
				break;
			}
		}

		// isFxPort throws NumberFormatException for a FastEthernet name without a digit before its
		// slash, and that exception is not caught here.
		fx100PortOnly = true;
		for (int i = 0; i < ports.length; i++)
		{
			if (!isFxPort (ports[i], switches[i]))
			{
				fx100PortOnly = false;
				break;
			}
		}

		stdEditionOnly = true;
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i].enterpriseEdition)
			{
				stdEditionOnly = false;
				break;
			}
		}

		noGigPort = true;
		for (int i = 0; i < ports.length; i++)
		{
			if (ports[i].toLowerCase ().indexOf ("gig") != -1)
			{
				noGigPort = false;
				break;
			}
		}

		no8021p = true;
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i].support802Dot1p ())
			{
				no8021p = false;
				break;
			}
		}

		// Order matters: later blocks can override the speed chosen by earlier ones. For example,
		// Ethernet-only C1900/C2820 ports end up locked at "10" with "Auto" removed from duplex.
		if (c1900_2820Only && ethernetPortOnly)
		{
			portSpeed_JComboBox.setSelectedItem ("10");
			portSpeed_JComboBox.setEnabled (false);
			portDuplex_JComboBox.removeItem ("Auto");
		}
		if (fx100PortOnly)
		{
			portSpeed_JComboBox.setSelectedItem ("100");
			portSpeed_JComboBox.setEnabled (false);
		}
		if (gigPortOnly)
		{
			// "1000" exists only in gigabit lists. It stays selectable only when some gig port
			// sits on a device whose type contains "WS-C2950T-24". variableGig stays false in
			// multi mode, so the duplex list is not adjusted as the speed changes.
			portSpeed_JComboBox.addItem ("1000");
            portSpeed_JComboBox.setSelectedItem ("1000");
            anyGigVariable = false;
            for (int i = 0; i < ports.length; i++)
            {
                if (ports[i].toLowerCase ().indexOf ("gig") != -1 &&
                 switches[i].deviceType.indexOf ("WS-C2950T-24") != -1)
                {
                    anyGigVariable = true;
                    break;
                }
            }
            if (!anyGigVariable)
            {
                portSpeed_JComboBox.setSelectedItem ("1000");
                portSpeed_JComboBox.setEnabled (false);
            }
		}
		if (atmPortOnly)
		{
			// ATM-only selections get a fixed "155" speed entry, and port fast is disabled for
			// them.
			portSpeed_JComboBox.addItem ("155");
			portSpeed_JComboBox.setSelectedItem ("155");
			portSpeed_JComboBox.setEnabled (false);
			portFast_JComboBox.setEnabled (false);
		}
		// 802.1p is disabled when every switch is standard edition or none reports 802.1p support.
		if (stdEditionOnly)
			QoS8021p_JComboBox.setEnabled (false);
		if (noGigPort)
			flowControl_JComboBox.setEnabled (false);
		if (no8021p)
			QoS8021p_JComboBox.setEnabled (false);

		// power
		powerEnabled = false;
		// Power controls appear when any one switch reports supportTel, but they are disabled when
		// every port is gigabit.
		for (int i = 0; i < switches.length; i++)
		{
			if (switches[i].supportTel ())
			{
				powerEnabled = true;
				break;
			}
		}
		if (powerEnabled)
		{
			showPower ();
			if (gigPortOnly)	
				power_JComboBox.setEnabled (false);
		}

		// remove "Full with Flow Control" if none of the switches is C1900/C2820
		if (!hasAnyC1900_2820 (switches))
			portDuplex_JComboBox.removeItem ("Full with Flow Control");
	}

	/**************************************************************************
	* Shows the frame on screen.
	**************************************************************************/

	public void setVisible (boolean status)
	{
		// Showing the dialog always puts it at screen position 50,50 first.
		if (status)
			setLocation (50, 50);
		super.setVisible (status);
	}

	/**************************************************************************
	* Add power to the port
	**************************************************************************/

	public void showPower ()
	{
		// Row 7 is the next row below flow control (row 6). The other constraints match the
		// constructor's so the new row lines up.
		GridBagConstraints gbc = new GridBagConstraints ();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets (5, 20, 5, 20);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;

		portConfig_JPanel.add (power_JLabel, gbc);
		gbc.gridx = 1;
		portConfig_JPanel.add (power_JComboBox, gbc);

		// The dialog was already sized without this row, so its height is grown to make room for
		// the added label and combo.
		setSize (getWidth (), getHeight () + power_JComboBox.getHeight () + 50);
	}

	/**************************************************************************
	* Sets up the GUI for single port configuration.
	**************************************************************************/

	void singlePortConfiguration ()
	{
		// This local hides the field of the same name, so the field is not set in single-port
		// mode.
		boolean c1900_2820Only = areAllC1900_2820 (switches);

		StringBuffer buffer = new StringBuffer (DIALOG_TITLE);
		buffer.append (" - ");
		buffer.append (ports[0]);
		setTitle (buffer.toString ());

		// The lowercased copy is used only for the kind checks below; ports[0] keeps its original
		// case for Cli calls, the title and the table.
		String port = ports[0].toLowerCase (); // used lots of times; save time

		String esn = switches[0].esn;

		singleDescription = switches[0].Cli.getPortDescription (esn, ports[0]);
		portDescription_JTextField.setText (singleDescription);

		singleStatus = switches[0].Cli.getPortStatus (esn, ports[0]);
		// An empty status reply means the port is disabled; any other reply counts as enabled.
		// singleStatus is normalised to the combo wording so clickOK can compare with it.
		if (singleStatus.equals (""))
		{
			portStatus_JComboBox.setSelectedItem ("Disable");
			singleStatus = "Disable";
		}
		else
		{
			portStatus_JComboBox.setSelectedItem ("Enable");
			singleStatus = "Enable";
		}

		// remove "Full with Flow Control" if none of the switches is C1900/C2820
		if (!hasAnyC1900_2820 (switches))
			portDuplex_JComboBox.removeItem ("Full with Flow Control");
		singleDuplex = switches[0].Cli.getPortDuplex (esn, ports[0]);
		String temp = singleDuplex.toLowerCase ();
		// "full-flow" is tested before "full" because it also contains "full". If none of the
		// tests match, singleDuplex keeps the raw reply and the combo stays on the blank entry.
		if (temp.indexOf ("half") != -1)
		{
			portDuplex_JComboBox.setSelectedItem ("Half");
			singleDuplex = "Half";
		}
		else if (temp.indexOf ("full-flow") != -1) // this has to be before "full"
		{
			portDuplex_JComboBox.setSelectedItem ("Full with Flow Control");
			singleDuplex = "Full with Flow Control";
		}
		else if (temp.indexOf ("full") != -1)
		{
			portDuplex_JComboBox.setSelectedItem ("Full");
			singleDuplex = "Full";
		}
		else if (temp.indexOf ("auto") != -1)
		{
    	    portDuplex_JComboBox.setSelectedItem ("Auto");
			singleDuplex = "Auto";
		}

		singleSpeed = switches[0].Cli.getPortSpeed (esn, ports[0]);
		temp = singleSpeed.toLowerCase ();
		// get speed
		if (temp.indexOf ("100") != -1)
		{
			// "100" is tested before "10" because "100" contains "10". A reply containing "1000"
			// first matches "100" here and is corrected in the gigabit block below, which reuses
			// temp.
			portSpeed_JComboBox.setSelectedItem ("100");
			singleSpeed = "100";
		}
		else if (temp.indexOf ("10") != -1)
		{
    		portSpeed_JComboBox.setSelectedItem ("10");
			singleSpeed = "10";
		}
		// support <Auto> for C2950
		else if (temp.indexOf ("Auto") != -1)
		{
			portSpeed_JComboBox.setSelectedItem ("Auto");
			singleSpeed = "Auto";
		}
		else if (temp.indexOf ("auto") != -1)
		{
			portSpeed_JComboBox.setSelectedItem ("Auto");
			singleSpeed = "Auto";
		}

		// obtain the port fast
		singlePortFast = switches[0].Cli.getPortFastStatus (esn, ports[0]);
		// The same empty-reply rule as status: an empty reply means port fast is disabled.
		if (singlePortFast.equals (""))
		{
			portFast_JComboBox.setSelectedItem ("Disable");
			singlePortFast = "Disable";
		}
		else
		{
			portFast_JComboBox.setSelectedItem ("Enable");
			singlePortFast = "Enable";
		}
		// obtain the flow control
		singleFlowControl = switches[0].Cli.getPortFlowControl (esn, ports[0]);
		// A reply of "NA" disables flow control. Otherwise only the text before the first comma is
		// kept, so a reply "A,B" selects "A" if the list has it.
		if (singleFlowControl.equals ("NA"))
		{
			flowControl_JComboBox.setEnabled (false);
			singleFlowControl = "NA";
		}
		else {
			StringTokenizer stringTokenizer = new StringTokenizer (singleFlowControl, ",");
			singleFlowControl = stringTokenizer.nextToken ();
			flowControl_JComboBox.setSelectedItem (singleFlowControl);
		}

		// obtain the 802.1p information
		if (switches[0].support802Dot1p ())
		{
			single8021p = switches[0].Cli.getPort8021pPriority (esn, ports[0]);
			// A non-editable JComboBox keeps its current selection when asked to select a value
			// that is not in its list. An unexpected reply therefore leaves the blank entry
			// showing, while single8021p still holds the raw reply.
			QoS8021p_JComboBox.setSelectedItem (single8021p);
		}
		else
		{
			QoS8021p_JComboBox.setEnabled (false);
		}

		// get slot below
		if (port.indexOf ("gig") != -1)
		{
			portSpeed_JComboBox.addItem ("1000");
            int indexOfSlash;
			try {
				indexOfSlash = port.indexOf ("/");
				// The slot is the single digit before the first slash; a parse failure is caught
				// below and leaves the speed as read. Only slot 0 is examined further.
				int slot = Integer.parseInt (port.substring (indexOfSlash-1, 
				  indexOfSlash)); // either 0, 1 or 2
				if (slot == 0)
				{
					// Finds the port's index in the switch's port-name list, compared
					// case-insensitively, and uses that index into slot0Ports.
					String [] temp1 = switches[0].Cli.getPortName (esn);
					int ii = -1;
					for (ii = 0; ii < switches[0].slot0PortNumbers; ii++)
					{
						if (port.equalsIgnoreCase (temp1[ii]))
							break;
					}
					if (switches[0].slot0Ports[ii].portType == 104) // 10/100/1000 port type
					{
						if (temp.indexOf ("1000") != -1)
						{
							portSpeed_JComboBox.setSelectedItem ("1000");
							singleSpeed = "1000";
						}
						portSpeed_JComboBox.setEnabled (true);
						// The variable-speed flag must be set here so later speed changes go
						// through itemStateChanged. "Half" is removed by hand below because the
						// selection above ran while the flag was still false.
						variableGig = true;
						// if 1000 or Auto, then no 1/2 duplex - not supported currently
        				if (singleSpeed.equals ("1000") || singleSpeed.equals ("Auto"))
        				    portDuplex_JComboBox.removeItem ("Half");
					}
					else
					{
						// All other slot-0 gigabit ports are fixed at 1000.
						portSpeed_JComboBox.setSelectedItem ("1000");
						portSpeed_JComboBox.setEnabled (false);
						singleSpeed = "1000";
					}
				}
            } catch (NumberFormatException e) {;}
		}
		// ATM ports are fixed at 155 and Full duplex, and port fast is disabled. Setting
		// singleSpeed and singleDuplex to the same values keeps clickOK from resending them.
		if (port.indexOf ("atm") != -1)
		{
			portSpeed_JComboBox.addItem ("155");
			portSpeed_JComboBox.setSelectedItem ("155");
			portSpeed_JComboBox.setEnabled (false);
			singleSpeed = "155";
			portDuplex_JComboBox.setSelectedItem ("Full");
			portDuplex_JComboBox.setEnabled (false);
			singleDuplex = "Full";
			portFast_JComboBox.setEnabled (false);
		}
		// Port names containing "fdd" are fixed at 100 and Full.
		if (port.indexOf ("fdd") != -1)
		{
			portSpeed_JComboBox.setSelectedItem ("100");
			portSpeed_JComboBox.setEnabled (false);
			singleSpeed = "100";
			portDuplex_JComboBox.setSelectedItem ("Full");
			portDuplex_JComboBox.setEnabled (false);
			singleDuplex = "Full";
		}
		// Plain Ethernet means a name that contains "ethernet" but none of "fast", "longreach" or
		// "gig"; it is fixed at 10.
		if (port.indexOf ("ethernet") != -1 && port.indexOf ("fast") == -1 && 
		  port.indexOf ("longreach") == -1 && port.indexOf ("gig") == -1)
		{
			portSpeed_JComboBox.setSelectedItem ("10");
			portSpeed_JComboBox.setEnabled (false);
			singleSpeed = "10";
		}
		// Fibre FastEthernet ports keep the speed read from the switch but cannot change it. On
		// device types containing "WS-C2950" duplex is also fixed at Full.
		if (isFxPort (port, switches[0]))
		{
			portSpeed_JComboBox.setEnabled (false);
			if (switches[0].deviceType.indexOf ("WS-C2950") != -1)
			{
				portDuplex_JComboBox.removeItem ("Half"); // C2950 does support Full only
				portDuplex_JComboBox.setSelectedItem ("Full");
				portDuplex_JComboBox.setEnabled (false);
			}
		}
		// When the switch is a C1900/C2820, the speed is always locked, whatever the port kind.
		if (c1900_2820Only)
		{
			portSpeed_JComboBox.setEnabled (false);
		}

		// power ...

		if (switches[0].supportTel ())
		{
			// Adds the power row and sets the flag that lets clickOK send power changes; gigabit
			// ports show the row but with the combo disabled.
			showPower ();
			powerEnabled = true;
			if (port.toLowerCase ().indexOf ("gig") != -1) // no inline power on gig ports
				power_JComboBox.setEnabled (false);

			// A reply that is not "auto" or "never" leaves the blank entry selected, while
			// singlePower keeps the raw reply.
			singlePower = switches[0].Cli.getPortPower (esn, ports[0]);
			power_JComboBox.setSelectedItem (singlePower);
		}
	}
}
