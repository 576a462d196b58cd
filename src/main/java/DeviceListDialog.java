import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for choosing several devices by moving them between an available list and a selected
 * list. Subclasses decide which devices are listed and which selections may be added.
 */
abstract public class DeviceListDialog extends DeviceDialog implements ListSelectionListener

{
	protected CommonSwitch[] devices;
	protected Vector defaultDevices;
	protected JLabel hostName;
	protected JLabel imageFile;
	protected JLabel imageFile_JLabel;
	// ===============================
	protected DefaultListModel availableListModel;
	protected DefaultListModel selectedListModel;
	private DeviceListGui devGui;
	// ===============================


	public DeviceListDialog(JApplet applet, CommonSwitch[] devices)
	{
		this(applet, devices, (Vector)null);
	}


	public DeviceListDialog(JApplet applet, CommonSwitch[] devices,  Vector defaultDevices)
	{
		super(applet);
		this.devices = devices;
		this.defaultDevices = defaultDevices;
	}	

	/*------------------------------------------------------------------------------
	 * actionPerformed
	 *        A single listener that dispatches to different methods. Ex - 
	 *     if the widget's source is addButton, it calls addButton_Action else if
	 *     its source is removeButton, it calls removeButton_Action.    
	 *          If the event does not concern one of these widgets, the superclass' 
	 *     actionPerformed is called.    
	 ------------------------------------------------------------------------------*/		
	public void actionPerformed(ActionEvent e)
	{	
		Object source = e.getSource();
		if (source == devGui.addButton)
			addButton_Action();
		else if (source == devGui.removeButton)
			removeButton_Action();
		else if (source == devGui.availSelAllButton)
			availSelAllButton_Action();
		else if (source == devGui.selecSelAllButton)
			selecSelAllButton_Action();
		else
			super.actionPerformed(e);	
	}

	/*------------------------------------------------------------------------------
	 * addAvailableMembers
	 *        This function is passed an array of indices from the available list and 
	 *        moves each of those items to the selected list.
	 ------------------------------------------------------------------------------*/		
	protected void addAvailableMembers(int[] availableIndices)
	{
		for (int i = 0; i < availableIndices.length; ++i)
		{
			// Example: selected {1, 3, 4} removes indices 1, 2, 2. The loop depends on the indices
			// being ascending.
			int index = availableIndices[i] - i; // adjust the index
			Object device = availableListModel.get(index);
			selectedListModel.addElement(device);
			availableListModel.remove(index);
		}
		// Moved items leave the available list, so nothing there is selected any more.
		devGui.addButton.setEnabled(false); // none selected so disable add button
	}

	/*------------------------------------------------------------------------------
	 * addButtonAction
	 *        This function is called when the addButton is pressed. If there is 
	 *        some problem, then a descendant class can display a dialog to 
	 *        explain the problem.
	 ------------------------------------------------------------------------------*/
	protected void addButton_Action()
	{
		int[] availableIndices = devGui.availableList.getSelectedIndices();

		try
		{
			// A subclass rejects the selection by throwing; then nothing moves. The exception ends
			// here, and listsChanged runs either way.
			isSelectionCompatible(availableIndices);
			addAvailableMembers(availableIndices);
		}
		catch (UserInputException e) {}

		listsChanged();
	}

	/*------------------------------------------------------------------------------
	 * availSelAllButton_Action
	 *        This function selects all the items in the "available list".
	 ------------------------------------------------------------------------------*/	
	protected void availSelAllButton_Action()
	{
		// On an empty list the range is (0, -1), which the default selection model ignores.
		devGui.availableList.setSelectionInterval(0, availableListModel.size() - 1);
	}

	protected DeviceListItem getNewDeviceListItem(CommonSwitch device)
	{
		return new DeviceListItem(device);
	}

	public void hookupListeners()
	{
		super.hookupListeners();
		devGui.availableList.addListSelectionListener(this);
		devGui.selectedList.addListSelectionListener(this);
		devGui.addButton.addActionListener(this);
		devGui.removeButton.addActionListener(this);
		devGui.availSelAllButton.addActionListener(this);
		devGui.selecSelAllButton.addActionListener(this);	
	}
	
	/**
	 * devGui is created in layoutWidgets, so that must run before this.
	 */
	public void initializeMembers()
	{
		super.initializeMembers();
		availableListModel  = new DefaultListModel();
		selectedListModel  = new DefaultListModel();
		devGui.availableList.setModel(availableListModel);
		devGui.selectedList.setModel(selectedListModel);
	}

	abstract protected boolean isDeviceSupported(CommonSwitch device);
	abstract protected void isSelectionCompatible(int[] availableIndices)throws UserInputException;

	protected void layoutWidgets()
	{
		super.layoutWidgets();

		devGui = new DeviceListGui();

		devGui.borderAvailablePanel.setBorder(BorderFactory.createTitledBorder("Available Devices"));
		devGui.borderSelectedPanel .setBorder(BorderFactory.createTitledBorder("Selected Devices"));
		Container contentPane = getContentPane();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(6, 6, 6, 6);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		 
		// In this mode devGui is never added to the content pane. Its lists and models are still
		// used, but only a host name and an image file label are shown.
		if (applet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());

			JPanel hostPanel = new JPanel();
			hostPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			hostPanel.add(new JLabel("Host name: "));
			hostName = new JLabel();
			hostPanel.add(hostName);

			JPanel img = new JPanel();
			img.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

			imageFile_JLabel = new JLabel("Image file : ");
			imageFile_JLabel.setVisible(false);
			img.add(imageFile_JLabel);

			imageFile = new JLabel();
			imageFile.setVisible(false);
			img.add(imageFile);

			panel.add(hostPanel,BorderLayout.CENTER);
			panel.add(img,BorderLayout.SOUTH);
			contentPane.add(panel, gbc);		
		} else {
			contentPane.add(devGui, gbc);	
		}
	}

	/*------------------------------------------------------------------------------
	 * listsChanged
	 *        This function is called when the contents of either list box change.
	 *        The select-all buttons are enabled only while their list has items.
	 ------------------------------------------------------------------------------*/	
	protected void listsChanged()
	{

		devGui.availSelAllButton.setEnabled(!availableListModel.isEmpty());
		devGui.selecSelAllButton.setEnabled(!selectedListModel.isEmpty());
	}

	protected void populateDeviceList()
	{
		setPreventUserOps(true);

		for (int index = 0; index < devices.length; ++index)
		{
			CommonSwitch device =  devices[index];
			if (device.statusCode.equals("Down") || !isDeviceSupported(device))
				continue;

			availableListModel.addElement(getNewDeviceListItem(device));
			
		}

		// Default devices go into the selected list first, so in the mode below item 0 is the
		// first default when there are defaults.
		selectDefaultDevices();
		
		if (applet.getClass().getName().equalsIgnoreCase("DeviceManager")) {
			
			// Selects and moves every available device. The host name is filled only when at
			// least one device reaches the selected list.
			devGui.availableList.setSelectionInterval(0, availableListModel.size() - 1);
			addAvailableMembers(devGui.availableList.getSelectedIndices());
			if (!selectedListModel.isEmpty()) {
				System.out.println(((DeviceListItem)selectedListModel.get(0)).displayString);
				hostName.setText(((DeviceListItem)selectedListModel.get(0)).displayString);
			}
				
			if (this instanceof SwUpgrade) {
				imageFile.setVisible(true);
				imageFile_JLabel.setVisible(true);
				// Text before the first comma becomes the host name. The image file runs from
				// "flash" up to the next comma. Example: "sw1,up,flash:a.bin,5" gives host "sw1"
				// and image "flash:a.bin". With no comma, the image label stays empty.
				String str = hostName.getText().trim();
				int index2 = str.indexOf(",");
				String img = str;
				if (index2 != -1) {
					hostName.setText(str.substring(0,index2));
					img = str.substring(index2 + 1, str.length());
				}
				int index1 = img.indexOf("flash");
				if (index1 != -1 && index2 != -1) {
					int index = img.indexOf(",",index1);
					if (index != -1)
						imageFile.setText(img.substring(index1,index));
					else
						imageFile.setText(img.substring(index1, img.length()));
				}
			}
		}
		listsChanged();
		// User operations are re-enabled only after the lists and labels are filled.
		setPreventUserOps(false);
	}

	/*------------------------------------------------------------------------------
	 * removeButton_Action
	 * 		This function is called when removeButton is pressed. The indices selected
	 *        in the selected list are passed to removeSelectedMembers to do the  
	 *        actual work.
	 ------------------------------------------------------------------------------*/	
	protected void removeButton_Action()
	{	
		int[] selectedIndices =  devGui.selectedList.getSelectedIndices();
		removeSelectedMembers(selectedIndices);
		listsChanged();
	}

	/*------------------------------------------------------------------------------
	 * removeSelectedMembers
	 *        This function is passed an array of indices from the selected list and 
	 *        performs the remove function for each of the indices.
	 ------------------------------------------------------------------------------*/

	protected void removeSelectedMembers(int[] selectedIndices)
	{
		for (int i = 0; i < selectedIndices.length; ++i)
		{
			// Same ascending-index adjustment as in addAvailableMembers.
			int index = selectedIndices[i] - i; // adjust the index
			Object device = selectedListModel.get(index);
			availableListModel.addElement(device);
			selectedListModel.remove(index);
		}
		devGui.removeButton.setEnabled(false); // none selected so disable remove button
	}

	protected void selecSelAllButton_Action()
	{
		devGui.selectedList.setSelectionInterval(0, selectedListModel.size() - 1);
	}

	protected void selectDefaultDevices()
	{
		// Null means nothing is preselected.
		if (defaultDevices == null)
			return;
		for (int index = 0; index < defaultDevices.size(); ++index)
		{
			// removeElement matches by equals. A default device that is not in the available list,
			// such as one that is "Down", is still added to selected.
			DeviceListItem item = getNewDeviceListItem((CommonSwitch) defaultDevices.elementAt(index));
			availableListModel.removeElement(item);
			selectedListModel.addElement(item);
		}
	}
	
	/*
	 * Listens to the list
	**/
	public void valueChanged(ListSelectionEvent e)
	{
		AbstractButton button = null;
		// Skips intermediate events while a selection is still being dragged.
		if (e.getValueIsAdjusting())
			return;

		JList list = (JList) e.getSource();
		if (list == devGui.availableList)
			button = devGui.addButton;
		else if (list == devGui.selectedList)
			button = devGui.removeButton;

		// Only the two device lists are registered in hookupListeners, so button is set at this
		// point.
		if (list.isSelectionEmpty())
			button.setEnabled(false);
		else
			button.setEnabled(true);
	}

}
