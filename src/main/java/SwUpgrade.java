/*
 * Runs a software-upgrade dialog over a list of selected switches, built on DeviceListDialog,
 * which supplies the device lists and buttons while this subclass supplies the button set, the
 * SwUpgradeGui content panel, the help key, the list items and a single mirror object. A selection
 * may only be added if every device matches the switch type and DRAM size of its first device. The
 * inner Upgrade object reads the TFTP and image fields and performs the upgrade: it pulls an info
 * file out of the tar image on one device, parses and checks it, then runs one SVUpgrade thread
 * per selected device while a second thread prints progress dots. It also drives the reboot
 * button, which saves and reloads every device.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SwUpgrade extends DeviceListDialog
{
	/**
	 * Shown when a device's box name is not compatible with the type of the first device in the
	 * new selection.
	 */
	protected static final String switchTypeSelectionError =
		"Can not mix 3500, 2900, 2950 and" + "\n" +
		"2820/1900 line of switches.";
	protected static final String dramSizeSelectionError =
		"Can not mix devices with" + "\n" +
		"4M DRAM and 8M DRAM.";

	/**
	 * Reference values taken from the first device of the latest selection by
	 * isSelectionCompatible and compared by checkCompatibility.
	 */
	protected int         firstSwitchType,
	                      firstDramSize;

	/**
	 * Wording for the reboot confirmation, filled in by initializeMembers according to the hosting
	 * applet.
	 */
	protected String		rebootWarning,
							rebootButtonText,
							rebootStart;

	/**
	 * Created in getContentPanel; Upgrade and updateBottomButtons read its fields, so it must
	 * exist before either runs.
	 */
	protected SwUpgradeGui gui;

	public SwUpgrade(JApplet parent, CommonSwitch[] devices)
	{
		this(parent,devices,null);
	}

	public SwUpgrade(JApplet parent, CommonSwitch[] devices, Vector deviceIDs)
	{
		super(parent, devices, deviceIDs);
		constructorInit();
		setMaskAllButtons(true);
	}

	/**
	 * Both checks run independently, so a device that differs in type and in DRAM reaches
	 * displayUserError twice.
	 */
	private void checkCompatibility(DeviceListItem item) {

		if(!Switch.compatible(item.device.switchBoxName, firstSwitchType))
			displayUserError(switchTypeSelectionError);
		if(item.device.DRAMSize != firstDramSize)
			displayUserError(dramSizeSelectionError);
		
	}
	
	protected String getButtonsNeeded() {
		
		// Button keywords, each followed by a space.
		return "APPLY CANCEL HELP ";
		
	}

	protected JPanel getContentPanel() {
		
		gui = new SwUpgradeGui();
		return gui;
		
	}

	protected String getHelpUrl() {
		
		return "upgrdedg";
		
		
	}

	protected void getMirrorObjects(Vector mirrorObjects) {
		
		// Upgrade is the only mirror object, so its callbacks carry all the upgrade and reboot
		// work.
		mirrorObjects.addElement(new Upgrade());
		
	}

	protected DeviceListItem getNewDeviceListItem(CommonSwitch device) {
		
		return new UpgradeListItem(device);
		
	}

	protected String getWindowTitle() {
		
		return "Software Upgrade";
		
	}

	protected boolean isDeviceSupported(CommonSwitch device) {
		
		// Every device is offered; mixing is rejected later, when devices are selected.
		return true;
		
	}

	/**
	 * selectedIndices index the available list and must hold at least one entry, because index 0
	 * is read unchecked. Example: picking a 2900 first and a 3500 second compares the 3500 against
	 * the 2900's type code and reports the mix.
	 */
	protected void isSelectionCompatible(int[] selectedIndices)
			throws UserInputException {

			DeviceListItem item;

			// first item in selection serves as standard of compatibility
            item = (DeviceListItem) availableListModel.get(selectedIndices[0]);
            firstSwitchType = Switch.type(item.device.switchBoxName);
            firstDramSize = item.device.DRAMSize;
            
            // subsequent selections must be compatible with standard
            for(int i = 1; i < selectedIndices.length; i++) {
            	item = (DeviceListItem) availableListModel.get(selectedIndices[i]);
            	checkCompatibility(item);
            }

            // if there's an existing selection, newly added devices 
            // must be compatible with it
            if(selectedListModel.getSize() > 0)
            {
			    // Only the first device already in the selected list is compared, against the type
			    // and DRAM of the new selection's first device.
			    item = (DeviceListItem) selectedListModel.get(0);
            	checkCompatibility(item);
            }
			
			return;
		
	}

	protected void listsChanged()
	{	super.listsChanged();
		updateBottomButtons();
	}

	protected void updateBottomButtons() {
		
		// Apply starts enabled and any missing input turns it off; trim makes a field that holds
		// only spaces count as empty.
		enableApply = true;
		
	/* Apply needs a selected device, a TFTP server and an image name. */
		if(selectedListModel.isEmpty()){
			enableApply = false;
		} else if(gui.tftpField.getText().trim().equals("")){
			enableApply = false;
		} else if(gui.imageField.getText().trim().equals("")){
			enableApply = false;
		}
		
		//enable reboot button in the absence of mask
		gui.rebootButton.setEnabled(!maskButtons);
		
		// now call super's updateBottomButtons()
		super.updateBottomButtons();
	
	}

	/**
	 * Acts as the dialog's mirror object and as the listener for the reboot button, both text
	 * fields and the log scroll bar.
	 */
	protected class Upgrade
		implements DeviceMirrorObject,
					ActionListener,
					DocumentListener,
					AdjustmentListener
	{

		/**
		 * Polled by the progress-dot thread; set true in indicateProgress and cleared in
		 * waitForThreads once every upgrade thread has ended.
		 */
		protected boolean upgradeInProgress;
		protected Thread progressThread;
		
		protected String tftpAddr;
		protected String imageName;
		protected boolean retainImageNames;
		
		//log pane drag detection
		protected JScrollBar vScrollBar;
		/**
		 * True while the log follows new output; cleared when the user drags the scroll thumb and
		 * set again once it is dragged back to the bottom.
		 */
		protected boolean autoScrollToBottom = true;
		
		public void actionPerformed(ActionEvent e) {

			if(e.getSource() == gui.rebootButton)
				rebootButton_Action();
			
		}
		
		public void adjustmentValueChanged(AdjustmentEvent e) {

			if(vScrollBar.getValueIsAdjusting()){
				autoScrollToBottom = false;
				return;
			}
		
			int maximum = vScrollBar.getMaximum();
			int visibleAmount = vScrollBar.getVisibleAmount();
			int value = vScrollBar.getValue();
			
			// Example: maximum 500 and visibleAmount 100 put the bottom at value 400; reaching 400
			// turns following back on, and while following, asking for 500 is clamped by Swing to
			// that same bottom.
			if(autoScrollToBottom)
				vScrollBar.setValue(maximum);
			else if(value == maximum - visibleAmount)
				autoScrollToBottom = true;

		}
		
		public void changedUpdate(DocumentEvent e) {
		
			updateBottomButtons();
		
		}

		/* Returns the device used to read the tar file information:
		   the only device, or else the first one that is CC or AC. */
		protected CommonSwitch getInfoDevice(){
			// devices comes from the base dialog and needs at least one entry; memberType is
			// compared case-sensitively, and devices[0] is kept when no CC or AC member is found.
			CommonSwitch devTemp;
			String tempType;
			int	N;
			N=devices.length;
			
			if(N==1){
				devTemp=devices[0];
				return devTemp;
			}
			// otherwise we must loop thru devices until we identify 
			//one that is CC or AC.
			devTemp=devices[0]; //if nothing better is found
			for(int i=0; i<N ; i++){
				tempType=devices[i].memberType;
				if(tempType.equals("CC") ||
					tempType.equals("AC")){
					devTemp=devices[i];
					break;
				}
			}
			return devTemp;
		}
		
		protected String getTarFileName(){
			
			String fileName="";
			
			String tempS;
			// Splitting on "/" drops empty pieces, so leading or doubled slashes vanish. Example:
			// "images/x.tar" becomes "images%5c/x.tar".
			StringTokenizer st=new StringTokenizer(gui.imageField.getText(),"/");
			while(st.hasMoreTokens()){
				tempS=st.nextToken();
				fileName+=tempS;
				if(st.hasMoreTokens()){
					fileName+="%5c/"; // separator sent as an encoded backslash followed by a slash
				}
				
			}
			return fileName;
		}
		
		/**
		 * Must run after initializeMembers, which sets vScrollBar; before that the last call has
		 * no scroll bar to attach to.
		 */
		public void hookupListeners(){
			
			gui.tftpField  .getDocument().addDocumentListener(this);
			gui.imageField .getDocument().addDocumentListener(this);
			
			gui.rebootButton.addActionListener(this);
			
			vScrollBar.     addAdjustmentListener(this);
		}
		
		protected void indicateProgress() {
			upgradeInProgress = true;
            // Appends a dot every 2 seconds and breaks the line after 100 dots. Because the flag
            // is only checked after each sleep, one more dot can follow the moment it is cleared;
            // a partly filled line is ended once the loop stops.
            progressThread = new Thread()
            {
                public void run()
                {
                    int dotProgress = 0;
                    while(upgradeInProgress==true)
                    {
                        try
                        { sleep(2000); }
                        catch(InterruptedException e) {}

                        gui.statusTextArea.append(".");
                        dotProgress++;
                        if(dotProgress == 100)
                        {
                            gui.statusTextArea.append("\n");
                            dotProgress = 0;
                        }
                    }
                    if(dotProgress != 0)
                        gui.statusTextArea. append("\n");
                }
            };
            progressThread.start();
		}
		
		public void initializeMembers() {
			
			// The applet's class name is compared case-insensitively with DeviceManager; any other
			// applet gets the cluster wording.
			gui.borderStatusPanel.setBorder(BorderFactory.createTitledBorder(
				"Software Upgrade Status Messages"));
			vScrollBar=gui.statusScrollPane.getVerticalScrollBar();
			
			// detect the applet by its class name
			if((applet.getClass().getName()).equalsIgnoreCase("DeviceManager") ){
				//if invoked by DeviceManager
				rebootWarning="Do you really want to reboot the device?";
				rebootButtonText="Reboot Device";
				rebootStart="The device";
				gui.rebootButton.setText(rebootButtonText);
				
				setApplyButtonText("Upgrade Device");
			
			} else { 
				//or ClusterManager by default
				rebootWarning="Do you really want to reboot the cluster?";
				rebootButtonText="Reboot Cluster";
				rebootStart="All devices in the cluster";
				gui.rebootButton.setText(rebootButtonText);
				
				setApplyButtonText("Upgrade Devices");
			
			}
				
		}
		
		public void insertUpdate(DocumentEvent e){
			
			updateBottomButtons();   // if insertUpdate, then text length != 0
			
		}
		
		protected void rebootButton_Action() {
			
			String    message, accept, abort;
			Object[]  options;
			int       option;

			Toolkit.getDefaultToolkit().beep();

			message = rebootWarning;
			accept = rebootButtonText;
			abort = "Cancel";
			options = new String[] {accept, abort};

			// Option 0 is the accept button; Cancel, the default, and closing the window both
			// return something else and abort.
			option = javax.swing.JOptionPane.showOptionDialog(SwUpgrade.this, message, "Reboot?",
				javax.swing.JOptionPane.YES_NO_OPTION,
				javax.swing.JOptionPane.QUESTION_MESSAGE,
				null, options, abort);

			// user has chosen to abort reboot
			if(option != 0)
				return;
				
			gui.statusTextArea.append("Issuing the reload command... ");
			// issue all the reload commands, saving each configuration first
			
			for(int i=0; i<devices.length; i++)
			{	devices[i].Cli.saveConfiguration(devices[i].esn);
				devices[i].Cli.rebootSwitch(devices[i].esn, 1);
			}
			gui.statusTextArea.append("done.\n");
			
			Toolkit.getDefaultToolkit().beep();
			
			javax.swing.JOptionPane.showMessageDialog(
				SwUpgrade.this, 
				rebootStart + " will start rebooting in 1 minute"+
				
				"\nand the connection will then be lost.",
				"Warning",
				javax.swing.JOptionPane.WARNING_MESSAGE
			);

			// The dialog closes once the reloads are issued, since the warning says the connection
			// will be lost.
			SwUpgrade.this.dispose();
		}
		
		public void removeUpdate(DocumentEvent e){
			
			updateBottomButtons();   // text length could be 0
			
		}
		
		public void updateDeviceFromMirror() {
			
			// All the upgrade work happens here, in the calling thread, which is held until every
			// upgrade thread has finished.
			upgradeCopyImages();
			
		}

		public void updateGuiFromMirror() {
			
		}

		public void updateMirrorFromDevice() {
			
		}

		public void updateMirrorFromGui() {
			
			// The trimmed values are stored here, but upgradeCopyImages reads the text fields
			// again itself rather than using these members.
			tftpAddr      = gui.tftpField.getText().trim();
			if(!IpAddress.isFormatValid(tftpAddr)){
				displayUserError("Invalid TFTP server IP address.");
			}
			
			imageName     = gui.imageField.getText().trim();
			retainImageNames = gui.retainCheckBox.isSelected();
				
		}

		protected void upgradeCopyImages() {

/* The complete log, including failed operations (timed out, etc.), is displayed
	here, so the image information is extracted from the tar file within this class. */

			String extractResult;

			int	switchType;

			//--------------------------------------------------
			//	tar info
			String imageNameFromTar;
			String imageSizeFromTar;
			String minDramFromTar;
			String tarFileSizeFromTar;
			
			String tarPath;
			String boot_code_info_string;
			StringBuffer reportedIncompatibility;
			DeviceListItem firstItem;
			CommonSwitch devTemp;

			int	overallStartIndex,overallEndIndex;

			gui.statusTextArea.append("**** Software Upgrade process has started. ****" + "\n");

			// the first selected device serves as reference
			firstItem=
				(UpgradeListItem) selectedListModel.get(0);
			
			tarPath							=getTarFileName(); 

			// parse the info file of the tar image for image name, image size,
			// minimum dram and tar file size
			switchType=Switch.type(firstItem.device.switchBoxName);
			// A type code of 0 skips reading the tar: the image field text is used as the image
			// name and the three sizes are passed as "0".
			if(switchType != 0){
				gui.statusTextArea.append("Retrieving image name from the tar file. "+
					"Please Wait...");
				devTemp=getInfoDevice();
				extractResult= devTemp.Cli.extractSingleFileFromTarToFlash(devTemp.esn, 
					gui.tftpField.getText().trim(), 
					tarPath, null, "info");
				// Known error texts are matched in turn, and any output without "extracting info"
				// is treated as a failure, so nothing is parsed from a failed extraction.
				if(	extractResult.indexOf("Operation timed out") != -1){
					gui.statusTextArea.append("failed. Operation timed out.\n");
					return;
				}			   
				if(	extractResult.indexOf("Timed out") != -1){
					gui.statusTextArea.append("failed. TFTP Server not found.\n");
					return;
				}			   
				if(	extractResult.indexOf("No such file") != -1){
					gui.statusTextArea.append("failed. No such file or directory.\n");
					return;
				}			   
				if(	extractResult.indexOf("extracting info") == -1){
					gui.statusTextArea.append("failed. TFTP Server failed.\n");
					return;
				}			   
				boot_code_info_string=devTemp.Cli.getFileContents(devTemp.esn, "info");
				// The info text must list image_name, image_file_size, image_min_dram and
				// tar_file_size_k in that order; each value is the text between one key and the
				// next. The offsets 12, 17, 16 and 17 are the lengths of those keys with their ":
				// ". Example: "image_name: a.bin\nimage_file_size: ..." gives "a.bin\n", with the
				// newline kept.
				overallStartIndex = boot_code_info_string.indexOf("image_name: ");
				overallEndIndex = boot_code_info_string.indexOf("image_file_size: ");
				imageNameFromTar=new String(boot_code_info_string.substring(overallStartIndex+12, overallEndIndex));
				overallStartIndex = overallEndIndex;
				overallEndIndex = boot_code_info_string.indexOf("image_min_dram: ");
				imageSizeFromTar=new String(boot_code_info_string.substring(overallStartIndex+17, overallEndIndex));
				overallStartIndex = overallEndIndex;
				overallEndIndex = boot_code_info_string.indexOf("tar_file_size_k: ");
				minDramFromTar=new String(boot_code_info_string.substring(overallStartIndex+16, overallEndIndex));
				overallStartIndex = overallEndIndex;
				overallEndIndex = boot_code_info_string.length();
				tarFileSizeFromTar=new String(boot_code_info_string.substring(overallStartIndex+17, overallEndIndex));
				gui.statusTextArea.append("done.\n");
	
				// The StringBuffer goes to Switch.isImageCompatible, and whatever it holds when
				// the check fails is logged before the upgrade stops.
				reportedIncompatibility=new StringBuffer("**** Software Upgrade will not proceed. ");
				if (!Switch.isImageCompatible(switchType,imageNameFromTar, reportedIncompatibility)){
				gui.statusTextArea.append (reportedIncompatibility.toString() + " ****\n");
				return;
				}
			}
			else {
				extractResult = "NA";
			        imageNameFromTar = gui.imageField.getText();
			        imageSizeFromTar = "0";
			        minDramFromTar = "0";
			        tarFileSizeFromTar = "0";
				gui.statusTextArea.append("done.\n");
				}

			// One result slot per selected device; every thread gets the same array, and the slots
			// are only printed after all threads have been joined.
			String[] Oarray_results = new String[selectedListModel.size()];
			
			// one upgrade thread per selected device
			SVUpgrade[] upgrades;
			upgrades = new SVUpgrade[selectedListModel.size()];
			// k and index always move together, so thread k and result slot k belong to list item
			// k.
			for(int k=0, index= 0; index< selectedListModel.size(); k++, index++){
				UpgradeListItem item1=
					(UpgradeListItem) selectedListModel.get(index);
				devTemp=item1.device;
					
				upgrades[k] = new SVUpgrade(devTemp, devTemp.esn,
					imageNameFromTar, item1.getBootImageName(), tarPath, gui.tftpField.getText().trim(),
					gui.retainCheckBox.isSelected(),
					Oarray_results, devTemp.switchName, imageSizeFromTar,
					minDramFromTar,
					tarFileSizeFromTar,
					selectedListModel.get(0).toString());
				// Each thread is named after its slot number.
				upgrades[k].setName(Integer.toString(k));
				gui.statusTextArea.append("Software upgrade on " + devTemp.switchName +
					" started.\n");
				// Start test execution (as a thread)
				upgrades[k].start();
			}
			gui.statusTextArea.append("Software upgrade is in progress. Please wait...\n");
			// Dots only start after every upgrade thread has been started.
			indicateProgress();
			waitForThreads(upgrades);
			gui.statusTextArea.append("done.\n");
			
			// report the results to the gui
			for(int k = 0, index = 0; index < selectedListModel.size(); k++, index++)
			{
				gui.statusTextArea.append(Oarray_results[k] + "\n");
			}
					
		}
	
		/**
		 * Each join is retried after an interrupt, so every thread is truly waited for. The flag
		 * is then cleared and the dot thread joined, so no dot can land after the following
		 * "done.".
		 */
		protected void waitForThreads(Thread[] threads)
		{
			
			int i, n;
			for(i = 0, n = threads.length; i < n; i++)
				while(true)
				{
					try
					{	threads[i].join();
						break;
					} catch(InterruptedException e) {}
				}
			
			upgradeInProgress = false;
			while(true)
			{
				try
				{
					progressThread.join();
					if(progressThread.isAlive())
						continue;
					else
						break;
				}
				catch(InterruptedException e) {}
			}
	 
		}
		
	}

	/**
	 * Extends the list text with the box name, the system image shown with a "flash:" prefix and
	 * the software version. The device's CLI is queried once per item, when the item is built.
	 */
	protected static class UpgradeListItem extends DeviceListItem
	{
		private String systemImageName;

		public UpgradeListItem(CommonSwitch device)
		{
			super(device);

			String tempS;

			displayString  += ", "+device.switchBoxName+", ";

			tempS = device.Cli.getSystemImageName(device.esn);
			// Example: "flash:a.bin" is shown as it is and stored as "a.bin"; a plain "a.bin" is
			// shown as "flash:a.bin" and stored unchanged.
			if(tempS.startsWith("flash:"))
			{
				displayString += tempS;
				tempS = tempS.substring("flash:".length());
			}
			else
				displayString += "flash:" + tempS;
			systemImageName = tempS;

			tempS = device.Cli.getSwVersion(device.esn);
			displayString += ", "+tempS;
		}

		public String getBootImageName()
		{
			// Asked again on every call; an empty boot image name falls back to the system image
			// name cached when the item was built.
			String bootImageName = device.Cli.getBootImageName(device.esn);
			if(bootImageName.equals(""))
				bootImageName = systemImageName;	// default: system image name
			return bootImageName;
		}

		public String getSystemImageName()
		{	return systemImageName;
		}
	}
}
