/*
 * Builds an IP management dialog on top of DeviceComboDialog by supplying its buttons, title, help
 * key, content panel and two mirror objects, Ip and Dns. Each mirror holds two copies of every
 * setting: slot 0 is the value last read from or applied to the device, and slot 1 is the value
 * read from the GUI. The mirror methods move values from device to slot 0, from slot 0 to the
 * panel, and from the panel to slot 1. updateDeviceFromMirror sends only the differences to the
 * device CLI and then brings slot 0 in line. Edits set the inherited uiChanged flag and call
 * updateBottomButtons, and read-only mode attaches no listeners and hides the controls that change
 * the DNS list.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IpConfig extends DeviceComboDialog {
	
	/**
	 * Characters that the domain name field refuses through IllegalCharsDocument; the description
	 * string is the matching text for the user.
	 */
	protected final static String illegalChars = " /\\";
	protected final static String illegalCharsDesc =
		"Spaces, forward-slashes, and back-slashes\n";

	protected IpConfigGui gui;
	protected boolean readOnly;
	
	public IpConfig(JApplet parent, CommonSwitch[] devices) {
		this(parent, devices, null, false);
	}
	
	public IpConfig(
		JApplet parent, CommonSwitch[] devices, CommonSwitch selectSwitch) {
		this(parent, devices, selectSwitch, false);
	}
	
	/**
	 * readOnly is assigned only after super(...) returns, so anything the superclass constructor
	 * does sees it as false. makeGuiReadOnly dereferences gui, so it must run after
	 * getContentPanel has created the panel.
	 */
	public IpConfig(
		JApplet parent, CommonSwitch[] devices, CommonSwitch selectSwitch,
		boolean readOnly) {
		
		super(parent, devices, selectSwitch);
		this.readOnly = readOnly;
		constructorInit();
		if (readOnly) {
			makeGuiReadOnly();
		}
	}
	
	public IpConfig(JApplet parent, CommonSwitch[] devices, boolean readOnly) {
		this(parent, devices, null, readOnly);
	}

	/**
	 * Space-separated list of button keys; read-only mode drops APPLY and CANCEL, leaving nothing
	 * that could send changes.
	 */
	protected String getButtonsNeeded() {
		String retStr;
		if (readOnly) {
			retStr = "OK REFRESH HELP ";
		} else {
			retStr = "OK APPLY REFRESH CANCEL HELP ";
		}
		return retStr;
	}

	/**
	 * Creates the panel lazily on the first call and returns the same instance afterwards. Because
	 * gui has no field initializer, a value set here during the superclass constructor is not
	 * reset afterwards.
	 */
	protected JPanel getContentPanel() {
		if (gui == null) {
			gui = new IpConfigGui();
		}
		return gui;
	}
	
	protected String getHelpUrl() { return "ipmgmtdg"; }

	/**
	 * Ip is added before Dns.
	 */
	protected void getMirrorObjects(Vector v) {
		v.addElement(new Ip());
		v.addElement(new Dns());
	}
		
	protected String getWindowTitle() { return "IP Management"; }
	
	/**
	 * A device is offered only when Switch.type gives a non-zero value for its box name.
	 */
	protected boolean isDeviceSupported(CommonSwitch sw) {
		return (Switch.type(sw.switchBoxName) != 0);
	}
	
	/**
	 * Marks the whole panel read-only, then hides the new-server entry and the Add, Remove and
	 * Select All buttons.
	 */
	protected void makeGuiReadOnly() {
		DeviceDialog.setContainerReadOnly(gui);
		gui.borderNewDnsPanel.setVisible(false);
		gui.newDnsField.setVisible(false);
		gui.addDnsButton.setVisible(false);
		gui.removeDnsButton.setVisible(false);
		gui.selAllBut.setVisible(false);
	}
	
	protected class Ip
		implements DeviceMirrorObject, DocumentListener {
		
		String[] addr;
		String[] mask;
		String[] broadcast;
		String[] gateway;
		String[] domain;
		
		protected void applyBroadcastAddress() {
			boolean apply = true;
			if (broadcast[0].equals(broadcast[1])) { return; }

			if (broadcast[1].equals("")) {
				apply = false;
				broadcast[1] = broadcast[0];
			}
			
			String userError = device.Cli.setIpBroadcast(
				device.esn, apply, broadcast[1]);
			displayUserError(userError);
			
			if (apply) {
				broadcast[0] = broadcast[1];
			} else {
				broadcast[0] = "";
			}
		}
		
		/**
		 * Uses the same compare, remove-on-empty and record steps as applyBroadcastAddress, for
		 * the default gateway.
		 */
		protected void applyDefaultGateway() {
			boolean apply = true;
			if (gateway[0].equals(gateway[1])) { return; }

			if (gateway[1].equals("")) {
				apply = false;
				gateway[1] = gateway[0];
			}
			
			String userError = device.Cli.setIpDefaultGateway(
				device.esn, apply, gateway[1]);
			displayUserError(userError);
			
			if (apply) {
				gateway[0] = gateway[1];
			} else {
				gateway[0] = "";
			}
		}
		
		/**
		 * Uses the same pattern again for the domain name.
		 */
		protected void applyDomainName() {
			boolean apply = true;
			if (domain[0].equals(domain[1])) { return; }

			if (domain[1].equals("")) {
				apply = false;
				domain[1] = domain[0];
			}
			
			String userError = device.Cli.setIpDomainName(
				device.esn, apply, domain[1]);
			displayUserError(userError);
			
			if (apply) {
				domain[0] = domain[1];
			} else {
				domain[0] = "";
			}
		}
		
		/**
		 * Address and mask go to the device in one call, so a change in either one resends both.
		 * Clearing the address removes both of the old values, even if the mask field still holds
		 * text.
		 */
		protected void applyIpAddressAndNetmask() {
			boolean apply = true;
			if (addr[0].equals(addr[1]) && mask[0].equals(mask[1])) {
				return;
			}

			if (addr[1].equals("")) {
				apply = false;
				addr[1] = addr[0];
				mask[1] = mask[0];
			}
			
			String userError = device.Cli.setIpAddressAndNetmask(
				device.esn, apply, addr[1], mask[1]);
			displayUserError(userError);
			
			if (apply) {
				addr[0] = addr[1];
				mask[0] = mask[1];
			} else {
				addr[0] = "";
				mask[0] = "";
			}
		}

		public void changedUpdate(DocumentEvent e) {
			textFieldChanged(e);
		}
		
		/**
		 * With no listeners in read-only mode, the fields can never mark the dialog as changed.
		 */
		public void hookupListeners() {
			if (readOnly) { return; }

			gui.addrField.getDocument().addDocumentListener(this);
			gui.maskField.getDocument().addDocumentListener(this);
			gui.broadcastField.getDocument().addDocumentListener(this);
			gui.gatewayField.getDocument().addDocumentListener(this);
			gui.domainField.getDocument().addDocumentListener(this);
		}

		/**
		 * Allocates the two-slot arrays, which the other methods index as 0 and 1.
		 */
		public void initializeMembers() {
			addr = new String[2];
			mask = new String[2];
			broadcast = new String[2];
			gateway = new String[2];
			domain = new String[2];
			
			IllegalCharsDocument.setIllegalCharsFor(
				gui.domainField, illegalChars, illegalCharsDesc);
		}
		
		public void insertUpdate(DocumentEvent e) {
			textFieldChanged(e);
		}

		public void removeUpdate(DocumentEvent e) {
			textFieldChanged(e);
		}

		/**
		 * Any edit in any of the five fields counts as a change; the event itself is not
		 * inspected.
		 */
		protected void textFieldChanged(DocumentEvent e) {
			uiChanged = true;
			updateBottomButtons();
		}

		/**
		 * The address and netmask are applied first, then the broadcast, gateway and domain name,
		 * each through its own CLI call.
		 */
		public void updateDeviceFromMirror() {
			applyIpAddressAndNetmask();
			applyBroadcastAddress();
			applyDefaultGateway();
			applyDomainName();
		}

		public void updateGuiFromMirror() {
			gui.addrField.setText(addr[0]);
			gui.maskField.setText(mask[0]);
			gui.broadcastField.setText(broadcast[0]);
			gui.gatewayField.setText(gateway[0]);
			gui.domainField.setText(domain[0]);
		}

		/**
		 * Fills only slot 0, so the GUI values in slot 1 are not touched.
		 */
		public void updateMirrorFromDevice() {
			addr[0] = device.Cli.getIpAddress(device.esn);
			mask[0] = device.Cli.getIpNetmask(device.esn);
			broadcast[0] = device.Cli.getIpBroadcast(device.esn);
			gateway[0] = device.Cli.getIpDefaultGateway(device.esn);
			domain[0] = device.Cli.getIpDomainName(device.esn);
		}

		/**
		 * Values are trimmed, so a field holding only spaces counts as empty and is treated as a
		 * removal.
		 */
		public void updateMirrorFromGui() {
			addr[1] = gui.addrField.getText().trim();
			mask[1] = gui.maskField.getText().trim();
			broadcast[1] = gui.broadcastField.getText().trim();
			gateway[1] = gui.gatewayField.getText().trim();
			domain[1] = gui.domainField.getText().trim();
		}
	}
	
	/**
	 * dnsList[0] holds the servers on the device and dnsList[1] the servers shown in the GUI;
	 * currDnsListModel is the live model behind the JList.
	 */
	protected class Dns
		implements DeviceMirrorObject, ActionListener, DocumentListener,
		ListSelectionListener {
		
		/**
		 * The limit is checked only when adding through the GUI, against the current model size.
		 */
		public final int MAX_DNS_SERVERS = 6;
		
		Vector[] dnsList;
		
		protected DefaultListModel currDnsListModel;

		/**
		 * Pressing Enter in the new-server field fires an action and takes the same path as the
		 * Add button.
		 */
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			
			if (source == gui.newDnsField) {
				addDnsButton_Action();
			} else if (source == gui.addDnsButton) {
				addDnsButton_Action();
			} else if (source == gui.removeDnsButton) {
				removeFromList(
					gui.currDnsList, gui.removeDnsButton, gui.selAllBut);
			} else if (source == gui.selAllBut) {
				selAllBut_Action();
			}
		}

		/**
		 * The checks run in order: format, duplicate, then capacity. Each failure beeps, shows an
		 * error and leaves the list unchanged. The field text is selected and focused first, so
		 * the user can type over it.
		 */
		protected void addDnsButton_Action() {
			gui.newDnsField.selectAll();
			gui.newDnsField.requestFocus();
			
			String newDns = gui.newDnsField.getText().trim();
			
			if (!IpAddress.isFormatValid(newDns)) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					IpConfig.this, "Invalid IP address for new server.",
					"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			if (currDnsListModel.contains(newDns)) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					IpConfig.this, "The server already exists.",
					"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
				
			if (currDnsListModel.size() >= MAX_DNS_SERVERS) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					IpConfig.this,
					"Cannot add more than " + MAX_DNS_SERVERS + " servers.",
					"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			currDnsListModel.addElement(newDns);
			// Select All is enabled now that the list holds at least one server.
			gui.selAllBut.setEnabled(!currDnsListModel.isEmpty());
			uiChanged = true;
			updateBottomButtons();
		}

		public void changedUpdate(DocumentEvent e) { textFieldChanged(e); }

		public void hookupListeners() {
			if (readOnly) { return; }

			gui.addDnsButton.addActionListener(this);
			gui.removeDnsButton.addActionListener(this);
			gui.selAllBut.addActionListener(this);
			gui.newDnsField.addActionListener(this);
			gui.newDnsField.getDocument().addDocumentListener(this);
			gui.currDnsList.addListSelectionListener(this);
		}

		public void initializeMembers() {
			dnsList = new Vector[2];
			dnsList[0] = new Vector();
			dnsList[1] = new Vector();
			
			currDnsListModel = new DefaultListModel();
			gui.currDnsList.setModel(currDnsListModel);
			
			gui.borderNewDnsPanel.setBorder(
				BorderFactory.createTitledBorder("New Server"));
			gui.borderCurrDnsPanel.setBorder(
				BorderFactory.createTitledBorder("Current Servers"));
		}
		
		public void insertUpdate(DocumentEvent e) { textFieldChanged(e); }
		
		public void removeUpdate(DocumentEvent e) { textFieldChanged(e); }
		
		/**
		 * Selects indices 0 through size-1 of the list.
		 */
		protected void selAllBut_Action() {
			gui.currDnsList.setSelectionInterval(
				0, currDnsListModel.size() - 1);
		}
		
		/**
		 * Add is enabled only when the trimmed text is not empty. Typing here also marks the
		 * dialog as changed, even before anything is added.
		 */
		protected void textFieldChanged(DocumentEvent e) {
			String newDns = gui.newDnsField.getText().trim();
			gui.addDnsButton.setEnabled(!newDns.equals(""));
			
			uiChanged = true;
			updateBottomButtons();
		}
		
		/**
		 * Runs in two passes: first it removes the device servers missing from the GUI list, then
		 * it adds the GUI servers missing from the device. For example, with [0]=[A,B,C] and
		 * [1]=[B,D]: A is removed at index 0, B is kept at index 0, C is removed at index 1, and
		 * then D is added, leaving [0]=[B,D]. uiNeedsRefresh is set whenever a call is made.
		 */
		public void updateDeviceFromMirror() {
			int removed = 0;
			int len = dnsList[0].size();
			String dns;
			
			// Indexes shift left as servers are removed from the list
			for (int i = 0; i < len; ++i) {
				int index = i - removed;
				dns = (String) dnsList[0].elementAt(index);
				
				if (!dnsList[1].contains(dns)) {
					String userError = device.Cli.setIpNameServer(
						device.esn, false, dns);
					displayUserError(userError);
					
					dnsList[0].removeElementAt(index);
					++removed;
					uiNeedsRefresh = true;
				}
			}
			
			len = dnsList[1].size();
			for (int i = 0; i < len; ++i) {
				dns = (String) dnsList[1].elementAt(i);
				
				if (!dnsList[0].contains(dns)) {
					String userError = device.Cli.setIpNameServer(
						device.esn, true, dns);
					displayUserError(userError);

					dnsList[0].addElement(dns);
					uiNeedsRefresh = true;
				}
			}
		}

		/**
		 * Rebuilds the visible list from the device copy. Select All is left alone in read-only
		 * mode, where it is hidden.
		 */
		public void updateGuiFromMirror() {
			currDnsListModel.clear();
			for (int i = 0; i < dnsList[0].size(); ++i) {
				currDnsListModel.addElement(dnsList[0].elementAt(i));
			}
			if (!readOnly) {
				gui.selAllBut.setEnabled(!currDnsListModel.isEmpty());
			}
		}

		/**
		 * Replaces the device copy in full, in the order the CLI returns it.
		 */
		public void updateMirrorFromDevice() {
			String[] dns = device.Cli.getIpNameServers(device.esn);
			dnsList[0].removeAllElements();
			
			for (int i = 0; i < dns.length; ++i) {
				dnsList[0].addElement(dns[i]);
			}
		}

		/**
		 * Snapshots the model into slot 1 so that updateDeviceFromMirror compares against what the
		 * user sees.
		 */
		public void updateMirrorFromGui() {
			dnsList[1].removeAllElements();
			for (int i = 0; i < currDnsListModel.size(); ++i) {
				dnsList[1].addElement(currDnsListModel.elementAt(i));
			}
		}

		/**
		 * Events that arrive while the selection is still adjusting are ignored. Remove is enabled
		 * only while at least one server is selected.
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting()) { return; }
			
			gui.removeDnsButton.setEnabled(!gui.currDnsList.isSelectionEmpty());
		}
	}
}
