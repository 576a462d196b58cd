import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 *
 *  Dialog to set the console baud rate of the selected devices.
 *  
 */
public class BaudRate extends DeviceListDialog {

    protected JPanel gui;
    protected JComboBox speedCombo;
    
    /**
     *  Constructor
     *
     *  @param   applet      the host applet.
     *  @param   devices     list of devices.
     *
     */
    public BaudRate(JApplet applet, CommonSwitch[] devices)
    {
        this(applet, devices, null);
    } // Constructor


    /**
     *  Constructor
     *
     *  @param   applet           the host applet.
     *  @param   devices          list of devices.
     *  @param   defaultDevices   default choices.
     *
     */
    public BaudRate(JApplet applet, CommonSwitch[] devices,
        java.util.Vector defaultDevices)
    {
        super(applet, devices, defaultDevices);
        constructorInit();

        // Set initial value based on default devices
        if (defaultDevices != null)
        {
            // The Vector is copied into an array to reach the first device's Cli and esn.
            CommonSwitch[] deviceList = new CommonSwitch[defaultDevices.size()];
            defaultDevices.copyInto(deviceList);

            // The current rate is shown only when exactly one device is preselected; otherwise the
            // blank entry stays.
            if (defaultDevices.size() == 1)
            {
                String baudRate = deviceList[0].Cli.getBaudRate(deviceList[0].esn);
                // The combo is not editable, so a rate that is not in the list leaves the
                // selection unchanged.
                speedCombo.setSelectedItem(baudRate);
            }
        }
    } // Constructor


    /**
     *  Get list of buttons needed.
     */
    protected String getButtonsNeeded()
    {
        return "OK CANCEL HELP ";
    } // getButtonsNeeded


    /**
     *  Create the main content of the Gui
     */
    protected JPanel getContentPanel()
    {
        gui = new JPanel();
        // The blank first entry stands for no value, shown when the devices selected do not share
        // one setting.
        speedCombo = new JComboBox
            (new String[] {"    ", "2400", "9600",
            "19200", "38400", "57600", "115200"});
        gui.add(speedCombo);
        gui.setBorder(BorderFactory.createTitledBorder("Console Baud Rate"));

        return gui;
    } // getContentPanel


    /**
     *  Get the help filename
     */
    protected String getHelpUrl()
    {
        return "bdratedg";
    } // getHelpUrl


    /**
     *  Get the vector of mirror objects.
     *
     *  @param    mirrors   the vector to fill
     */
    protected void getMirrorObjects(Vector mirrors)
    {
        mirrors.addElement(new Speed());
    } // getMirrorObjects


    /**
     *  Get the title for this dialog.
     */
    protected String getWindowTitle()
    {
        return "Console Baud Rate";
    } // getWindowTitle


    /**
     *  See if the specified LCS is a supported device.
     */
    protected boolean isDeviceSupported(CommonSwitch lcs)
    {
        return Switch.type(lcs.switchBoxName) != 0;
    } // isDeviceSupported


    /**
     *  See if the selection is compatible.
     */
    protected void isSelectionCompatible(int[] selectedRows)
    {
    } // isSelectionCompatible


    /**
     *  Update UI and internal members when the lists change.
     */
    protected void listsChanged()
    {
        super.listsChanged();

        // With several devices chosen, no single current rate can be shown.
        if (selectedListModel.getSize() > 1)
            speedCombo.setSelectedItem("    ");

        // Show current value for single selected device
        if (selectedListModel.getSize() == 1)
        {
            DeviceListItem deviceListItem =
                (DeviceListItem)selectedListModel.get(0);
            CommonSwitch lcs = deviceListItem.device;
            String baudRate = lcs.Cli.getBaudRate(lcs.esn);
            speedCombo.setSelectedItem(baudRate);
        }

        if (selectedListModel.getSize() == 0)
            speedCombo.setSelectedItem("    ");

        // Controls, OK and the changed flag all follow whether at least one device is selected.
        boolean enableButtons = ! selectedListModel.isEmpty();

        DeviceDialog.setContainerEnabled(gui, enableButtons);
        enableOk = enableButtons;
        uiChanged = enableButtons;
        updateBottomButtons();
    } // listsChanged


    /**
     *  Class defining a mirrored setting
     */
    protected class Speed implements DeviceMirrorObject
    {
        protected String[] baudRate;

        /**
         *  Register listeners.
         */
        public void hookupListeners() {
        } // hookupListeners


        /**
         *  Initialize members and gui.
         */
        public void initializeMembers() {
            baudRate = new String[2];
            // The OK button is relabelled so the action it performs is clear.
            setOkButtonText("Set Baud Rate");
        } // initializeMembers


        /**
         *  Update the selected devices from the mirror.
         */
        public void updateDeviceFromMirror() {
            // The blank entry is no rate, so nothing is sent to the devices.
            if (baudRate[1].trim().length() == 0)
                return;

            // Every selected device gets the same rate, and each result message is shown on its
            // own.
            for (int i = 0; i < selectedListModel.size(); i++)
            {
                CommonSwitch lcs = ((DeviceListItem)selectedListModel.get(i)).device;
                String msg = lcs.Cli.setBaudRate(lcs.esn, baudRate[1]);
                displayUserError(msg);
            }
        } // updateDeviceFromMirror


        /**
         *  Update the dialog from its mirror.
         */
        public void updateGuiFromMirror() {
        } // updateGuiFromMirror


        /**
         *  Update the mirror from its device.
         */
        public void updateMirrorFromDevice() {
        } // updateMirrorFromDevice


        /**
         *  Get changes from this dialog and put them in the mirror.
         */
        public void updateMirrorFromGui() {
            // Only slot 1 is used; slot 0 is never filled.
            baudRate[1] = (String)speedCombo.getSelectedItem();
        } // updateMirrorFromGui
    } // class Speed
} // class BaudRate
