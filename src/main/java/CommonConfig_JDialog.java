import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** This is used by all configuration windows for the sake of providing a
*** common structure for the window's construction. The methods declared
*** here represent step's used to define a set of common configuration
*** dialog windows. Extending classes define the necessary private
*** variables and methods to perform the specific configuration function.
**/

public abstract class CommonConfig_JDialog extends JDialog implements
                                                            ActionListener,
                                                            ChangeListener,
                                                            TableModelListener
{
    /**
     * Subclasses call buildDialog, which builds the skeleton, then the device list, then the
     * feature details.
     */
    JLabel
        hostName;

    JApplet
        theApplet = null;

    boolean
        frameSizeAdjusted = false;

    String
        dialogTitle = null;
    int
        dialogWidth = 0,
        dialogHeight = 0;

    JPanel
        deviceList_JPanel = null;

    JComboBox
        devices_JCombo = null;

    CommonSwitch[]
        switchMembers = null;
    CommonSwitch
        theSwitch = null;

    int
        switchIndex = 0;
    String
        switchID = null;

    CommonIOSCLIs
        commonCLI = null;

    /**
    ***  Constructs a CommonConfig_JDialog with the given owning frame,
    ***  switch members array and selected switch.
    ***/
    public CommonConfig_JDialog(Frame parentFrame,
                                JApplet theApplet,
                                CommonSwitch[] switchMembers,
                                CommonSwitch theSwitch,
                                String dialogTitle,
                                int dialogWidth,
                                int dialogHeight)
    {
        this(parentFrame, theApplet, switchMembers, dialogTitle,
             dialogWidth, dialogHeight);

        this.theSwitch = theSwitch;
        // Replaces the CLI of the first member, set by the delegated constructor, with the chosen
        // switch's CLI.
        this.commonCLI = theSwitch.Cli;
    }

    /**
    ***  Constructs a CommonConfig_JDialog with the given owning frame, and
    ***  and switch members array.
    ***/
    public CommonConfig_JDialog(Frame parentFrame,
                                JApplet theApplet,
                                CommonSwitch[] switchMembers,
                                String dialogTitle,
                                int dialogWidth,
                                int dialogHeight)
    {
        super(parentFrame);

        this.theApplet    = theApplet;
        this.switchMembers = switchMembers;
        this.dialogTitle  = dialogTitle;
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        // switchMembers needs at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        this.commonCLI = switchMembers[0].Cli;
    }// end constructor CommonConfig_JDialog

    /**
    ***  Constructs a CommonConfig_JDialog with no owning frame
    ***  and sets the title to the given value.
    ***/
    public CommonConfig_JDialog(JApplet theApplet,
                                CommonSwitch[] switchMembers,
                                CommonSwitch theSwitch,
                                String dialogTitle,
                                int dialogWidth,
                                int dialogHeight)
    {
        this(null, theApplet, switchMembers, theSwitch, dialogTitle,
             dialogWidth, dialogHeight);
    }// end constructor CommonConfig_JDialog

    public CommonConfig_JDialog(JApplet theApplet,
                                CommonSwitch[] switchMembers,
                                String dialogTitle,
                                int dialogWidth,
                                int dialogHeight)
    {
        this(null, theApplet, switchMembers, dialogTitle,
             dialogWidth, dialogHeight);
    }// end constructor CommonConfig_JDialog

    /**
    *** Handles action events from the dialog's controls.
    **/
    public abstract void actionPerformed(ActionEvent e);

    /*
    *** Add feature specific details to JDialog.
    **/
    protected abstract void addDetails();// end addDetails

    /**
    *** Adds device list to the Device List panel.
    **/
    protected void addDevicesToList()
    {
        // Declare variables
        String
            selectedSwitch_name = null;

        int
            deviceCount  = 0,
            selectedItem = 0;

        // Populate the device list
        if (theSwitch != null)
            selectedSwitch_name = theSwitch.switchName;

        // Skips members that are down, have no status or box name, or whose box name contains
        // "C19" or "C28". Skipped members are not counted, so deviceCount is always the combo
        // index of the next added name.
        for(int i = 0; i < switchMembers.length; ++i)
        {
            if ((switchMembers[i].statusCode == null) ||
                (switchMembers[i].statusCode.compareTo("Down") == 0) ||
                (switchMembers[i].switchBoxName == null) ||
                ((switchMembers[i].switchBoxName.indexOf("C19") != -1) ||
                 (switchMembers[i].switchBoxName.indexOf("C28") != -1)))
                continue;

            // With a given switch, that switch is selected. Otherwise the last CC or AC member
            // added wins. If nothing matches, index 0 stays.
            if (selectedSwitch_name != null)
            {
                if (selectedSwitch_name.equals(switchMembers[i].switchName))
                    selectedItem = deviceCount;
            }

            // else determine the default switch
            else if ((switchMembers[i].memberType.equals("CC")) ||
                     (switchMembers[i].memberType.equals("AC")))
                selectedItem = deviceCount;

            deviceCount++;

           devices_JCombo.addItem(switchMembers[i].switchName);

        }// end adding devices
        // Needs at least one listed device. setSelectedIndex(0) on an empty combo throws
        // IllegalArgumentException.
        devices_JCombo.setSelectedIndex(selectedItem);
        // setSelectedSwitch reads devices_JCombo itself, not its argument.
        setSelectedSwitch(devices_JCombo);

    }// end addDevicesToList

    /**
    ***  Presets dialog size to calculated minimal dimensions.
    ***/
    public void addNotify()
    {
       // Record the size of the dialog
        Dimension size = getSize();

        // Let the dialog actually create all the Swing components
        super.addNotify();

        // If the dialog size has already been adjusted, return
        if (frameSizeAdjusted)
            return;

        frameSizeAdjusted = true;

        // Apply insets to record dimensions of menu bars and dialog borders
        Insets insets = getInsets();

        // Grows the dialog by its borders once, as in the other dialogs. 500x300 with 4px sides, a
        // 23px title and a 4px bottom becomes 508x327.
        setSize(insets.left + insets.right  + size.width,
                insets.top + insets.bottom + size.height);

    }// end addNotify

    /**
    ***  Applies the changes made in the dialog.
    ***/
    protected abstract boolean applyChanges();

    protected void applyChangesIfDesired()
    {
        // applyChanges runs only on an explicit Yes.
        if (applyPrompt())
            applyChanges();

    }// end applyChangesIfDesired

    /**
    ***  Prompts for applying changes to devices.
    ***/
    protected boolean applyPrompt()
    {
        // Variable declarations
        JOptionPane
            dialog;
        int
            results;

        // Prompt for applying changes to save them on the device
        dialog = new JOptionPane("Apply changes?");
        dialog.setOptionType(JOptionPane.YES_NO_OPTION);
        // createDialog returns a modal dialog, so show() blocks and getValue is read only after
        // the user answers.
        dialog.createDialog(this, "Apply Changes").show();

        // Closing the prompt without choosing leaves no Integer value
        Object value = dialog.getValue();
        // getValue is not an Integer when the prompt is closed from the title bar. That case
        // counts as CLOSED_OPTION and returns false.
        results = (value instanceof Integer) ? ((Integer)value).intValue()
                                             : JOptionPane.CLOSED_OPTION;

        // User pressed yes
        if (results == JOptionPane.YES_OPTION)
            return true;

        return false;
    }

    /**
    *** Builds device selection panel.
    **/
    protected void buildDeviceSelection()
    {
        // Variable declarations
        JLabel
            commandHeader;

        // Create the panel to hold the device selection
        commandHeader = new JLabel();
        commandHeader.setText("Host Name:");
        deviceList_JPanel.add(commandHeader);

        devices_JCombo = new JComboBox();
        deviceList_JPanel.add(devices_JCombo);
        devices_JCombo.setBounds(191,25,130,27);

        // If from DeviceManager, change from combo to just text
        if (theApplet.getClass().getName().equalsIgnoreCase("DeviceManager"))
        {
            hostName = new JLabel("");
            hostName.setText(switchMembers[0].switchName);
            deviceList_JPanel.add(hostName);
            devices_JCombo.setVisible(false);
            deviceList_JPanel.setBorder(BorderFactory.createTitledBorder(""));
        }// end DeviceManager
        else
            deviceList_JPanel.setBorder(BorderFactory.createTitledBorder("Device List"));

        addDevicesToList();

    }// end buildDeviceSelection

    /**
    ***  Builds dialog layout.
    ***/
    protected void buildDialog()
    {
        // Order matters: buildSkeleton creates deviceList_JPanel, which buildDeviceSelection
        // fills.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Construct skeleton
        buildSkeleton();

        // Construct device selection panel
        buildDeviceSelection();

        // Add details (minus buttons)
        addDetails();

    }// end buildDialog

    /**
    ***  Builds dialog skeleton that houses the features
    ***/
    protected void buildSkeleton()
    {
       // Set the title
       setTitle(dialogTitle);

        // Set my layout manager
       getContentPane().setLayout(new BorderLayout(0, 0));

       // Set the dimensions
       setSize(dialogWidth, dialogHeight);

       // Mark it as not visible
       setVisible(false);

       // Create the panel to hold the device selection
       deviceList_JPanel = new JPanel();
       deviceList_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
       // Goes through the setVisible override, so nothing is moved while hidden.
       getContentPane().add("North", deviceList_JPanel);
       deviceList_JPanel.setBounds(0,0,513,62);

    }// end buildSkeleton

    /**
    ***  Test to determine if data has changed. Implementing classes must
    ***  override this method to return true if any implemented field has changed.
    ***
    ***  @returns Returns true if data has changed, false otherwise
    **/
    protected abstract boolean changesOccurred();

    /**
    ***  General dialog to display error messages.
    ***/
    protected void errorMessage(String title, String message)
    {
        JOptionPane.showMessageDialog(getContentPane(),
                                      message,
                                      title,
                                      JOptionPane.ERROR_MESSAGE);

    }// end errorMessage

    /**
    ***  General dialog to display range error messages.
    ***/
    protected void rangeError(String title,
                              String fieldName,
                              String lowerRange,
                              String upperRange)
    {
        // rangeError("T", "Port", "1", "10") shows "The value specified for 'Port' is not valid.\n
        // Please specify a value between 1 and 10.\n".
        StringBuffer
            stringBuffer = new StringBuffer("The value specified for '");

        stringBuffer.append(fieldName);
        stringBuffer.append("' is not valid.\n Please specify a value between ");
        stringBuffer.append(lowerRange).append(" and ").append(upperRange);
        stringBuffer.append(".\n");

        errorMessage(title, stringBuffer.toString());

    }// end rangeError

    /**
    *** Records the esn of the switch selected in the device list.
    **/
    public void setSelectedSwitch(JComboBox comboBox)
    {
        // Variable declarations
        int
            switchIndex;
        String
            switchName;
        boolean
            foundSwitch;

        // Nothing selected (-1) falls back to the first entry.
        switchIndex = devices_JCombo.getSelectedIndex();

        // Make sure there's a switch selected
        if (switchIndex == -1)
            switchIndex = 0;

        switchName = (String)devices_JCombo.getItemAt(switchIndex);
        foundSwitch   = false;

        // Find the esn for the selected switch.
        for (int i = 0; i < switchMembers.length && !foundSwitch; i++)
        {
            // The first member with a matching name wins. With no match, switchID keeps its
            // previous value. The local switchIndex hides the field, which is left unchanged.
            if (switchName.equals(switchMembers[i].switchName))
            {
                switchID = switchMembers[i].esn;
                foundSwitch = true;
            }
        }
    }// end setSelectedSwitch

    /**
    *** Determines whether to show dialog
    **/
    public void setVisible(boolean _visible)
    {
        // Set the initial location when shown
        if (_visible)
            setLocation(50, 50);

        // Show or hide the dialog
        super.setVisible(_visible);
    }

    /**
    *** Stub to support additional dialog objects.
    **/
    public abstract void stateChanged(ChangeEvent e);

    /**
    ***  Adjust column sizes as necessary.
    ***/
    public void tableChanged(TableModelEvent e)
    {
        JTable
            table;

        // Every model this dialog listens to must be a CM_CommonTableModel, or this cast throws.
        table = ((CM_CommonTableModel)e.getSource()).getTable();

        // -1 means no single column triggered the resize.
        if (table != null)
            table.sizeColumnsToFit(-1);
    }// end tableChanged

}// end class CommonConfig_JDialog extends JDialog implements ActionListener
