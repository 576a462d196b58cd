import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that edits one device at a time, picked from a combo box of devices that are not "Down"
 * and that pass the subclass's isDeviceSupported.
 */
abstract public class DeviceComboDialog extends DeviceDialog
{

	protected CommonSwitch[] devices;
	protected CommonSwitch defaultDevice;
	
	// =============== Dialog elements =================
	protected DeviceListItem deviceListItem; // current combo item
	protected CommonSwitch device;

	protected JLabel hostName;
	private JPanel devicePanel;
	private JLabel deviceLabel;
	private JComboBox deviceComboBox;
	// =================================================

	public DeviceComboDialog(JApplet applet, CommonSwitch[] devices)
	{
		this(applet, devices, null);
	}

	
	public DeviceComboDialog(JApplet applet, CommonSwitch[] devices, CommonSwitch defaultDevice)
	{
		super(applet);
		this.devices = devices;
		this.defaultDevice = defaultDevice;
	}
	
	/*
	 * ActionListener interface method
	 */ 
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == deviceComboBox)
			deviceComboBox_Action();
		else
			super.actionPerformed(e);
	}


	/*------------------------------------------------------------------------------
	 * 	deviceChanged
	 *        This member function is called to by deviceComboBox_Action to inform 
	 *      the derived class that the current device has changed. The derived class
	 *      can use this method to perform actions that self have initialized.
	 *        For example, a method that initializes widgets that should appear only
	 *      when a particular device is selected can be put here.  
	 ------------------------------------------------------------------------------*/	
	protected void deviceChanged(){}

	/*------------------------------------------------------------------------------
	 * 	deviceComboBox_Action
	 *        This member function is called when an item in the device combo box
	 *        is selected. A check is made to see if the item selected is in fact
	 *        the current item or a different item. 
	 ------------------------------------------------------------------------------*/
		
	private void deviceComboBox_Action()
	{
		DeviceListItem newDeviceListItem = (DeviceListItem)deviceComboBox.getSelectedItem();
		// Identity check. It also stops the event fired by the reset below from running this
		// method again.
		if (newDeviceListItem == deviceListItem)
			return; // same item so don't do anything

		// When there are unsaved UI changes and the user does not confirm discarding them, the
		// previous item stays selected.
		if (uiChanged && !getDiscardConfirmation())
		{
			deviceComboBox.setSelectedItem(deviceListItem); //if reset not done, the widget will show the wrong value
			return;
		}
		// device is set before deviceChanged and getConfig, so both see the new device.
		setPreventUserOps(true);
		deviceListItem = newDeviceListItem;
		device = deviceListItem.device;
		deviceChanged();
		getConfig();
	}

	/*------------------------------------------------------------------------------
	 * new DeviceListItem
	 * 	     	Placed in a method like this, programmers can redefine the method in the
	 *        extended class, if they want to add data to their DeviceListItem
	 ------------------------------------------------------------------------------*/
	protected DeviceListItem getNewDeviceListItem(CommonSwitch device)
	{
		return new DeviceListItem(device);
	}

	public void hookupListeners()
	{
		super.hookupListeners();
		deviceComboBox.addActionListener(this);
	}

	/*------------------------------------------------------------------------------
	 * initializeMembers
	 *        This function is responsible for set initial values to classes attributes.  
	 ------------------------------------------------------------------------------*/
	public void initializeMembers()
	{
		super.initializeMembers();
		// With no current item, the first selection in the combo always counts as a change.
		deviceListItem = null;
		device = null;
	}

	/*------------------------------------------------------------------------------
	 * isDeviceSupported
	 *        This member function tests whether the device passed as param. is 
	 *      permitted to be added to device combo box. This decision depends on 
	 *      derived class. (So this function is defined abstract in this class) 
	 ------------------------------------------------------------------------------*/
	abstract protected boolean isDeviceSupported(CommonSwitch device);

	/*------------------------------------------------------------------------------
	 * layoutWidgets
	 *        Builds the device panel with the host name label and the device
	 *      combo box and adds it to the content pane.  
	 ------------------------------------------------------------------------------*/
	protected void layoutWidgets()
	{
		super.layoutWidgets();
			
		deviceComboBox = new JComboBox();
		deviceLabel = new JLabel("Host Name:");
		devicePanel = new JPanel();
		devicePanel.add(deviceLabel);
		devicePanel.add(deviceComboBox);
		// Matches only an applet class whose plain name is DeviceManager. In that mode the combo
		// is hidden and hostName is shown instead; hostName exists only in this mode.
		if (applet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
				hostName = new JLabel("");
				devicePanel.add(hostName);
				deviceComboBox.setVisible(false);
				devicePanel.setBorder(BorderFactory.createTitledBorder(""));
		} else {
			
				devicePanel.setBorder(BorderFactory.createTitledBorder("Device List"));
		}

		Container contentPane = getContentPane();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(6, 6, 6, 6);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		contentPane.add(devicePanel, gbc);

	}

	/*------------------------------------------------------------------------------
	 * populateDeviceList
	 *        This member function populates the device combo box with devices. 
	 *      Only devices for which isDeviceSupported returns true are added to the 
	 *      combo box. This function also sets the current item in the combo box
	 *      to the selectDefaultDevice.
	 ------------------------------------------------------------------------------*/	
	protected void populateDeviceList()
	{
		setPreventUserOps(true);
		// Counts inserted items, so skipped devices leave no gaps and the combo keeps the order of
		// devices.
		int added = 0;

		for (int index = 0; index < devices.length; ++index)
		{
			CommonSwitch device =  devices[index];
			// statusCode must be non-null for every device.
			if (device.statusCode.equals("Down") || !isDeviceSupported(device))
				continue;
			deviceComboBox.insertItemAt(getNewDeviceListItem(device), added++);
			
			// After the loop, hostName shows the name of the last device added.
			if (applet.getClass().getName().equalsIgnoreCase("DeviceManager"))
				hostName.setText(device.switchName);
				
		}

		// With no defaultDevice, index 0 is selected if the combo has any entry.
		selectDefaultDevice();
	}
	
	/*------------------------------------------------------------------------------
	 * selectDefaultDevice
	 *        This member function selects the item in the deviceComboBox to be the 
	 *     default one that the user sees when dialog is first opened. 
	 *        NB -  This selection generates an event listener callback and allows
	 *        the device's stuff to be got set up.
	 ------------------------------------------------------------------------------*/	
	protected void selectDefaultDevice()
	{
		if (defaultDevice == null)
		{
			if (deviceComboBox.getItemCount() > 0)
				deviceComboBox.setSelectedIndex(0);
		}
		else
		{
			// This is a new item, so the combo can select it only if DeviceListItem equality
			// matches an item already listed; otherwise the selection does not change.
			DeviceListItem item = getNewDeviceListItem(defaultDevice);
			deviceComboBox.setSelectedItem(item);
		}

	} // end of selectDefaultDevice()

} // end of class DeviceComboDialog
