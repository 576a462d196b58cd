/*
 * Lets a user view and change whether a VDSL-capable switch runs in public mode (one global
 * profile) or private mode (a profile per port). Construction keeps only the switches that support
 * VDSL and picks one. It then builds a ProfileStatus by parsing two CLI outputs from that switch,
 * one listing profile names and one listing port mappings. That status fills the public panel
 * (profile name and rates) and the private panel's table model. Buttons and radio clicks go to
 * actionPerformed, while ActionStatesController watches radios, tabs, the device combo and table
 * selection to enable Apply and Modify. Apply and OK run applyChanges on a new thread, which sends
 * CLI commands and then reloads the status on the event thread.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The dialog is its own ActionListener for all five buttons and both radios; every other listener
 * role belongs to the single ActionStatesController it creates.
 */
public class ProfileModeDialog extends JDialog implements ActionListener {

    /* 
    * keep track of how many waiting cursor requests are pending
    */
    private int cursorUsageCounter = 0; //zero based;
    /**
     * Guards cursorUsageCounter, which the event thread and applyChanges worker threads both read
     * and change through setCursor, setWaitingCursor and setDefaultCursor.
     */
    private final Object cursorCounterLock = new Object();
    /**
     * Passed to the help factory to choose the help topic shown by the Help button.
     */
    private String HELP_CODE = "profwin";
    private String PUBLIC_MODE_TITLE =
        "Profile Mode Configuration -- Public Mode Active";
    private String PRIVATE_MODE_TITLE =
        "Profile Mode Configuration -- Private Mode Active";

    // Titles etc. hard coded
    private String DIALOG_TITLE = "Profile Mode";
    private String PUBLIC_MODE_LABEL = "Public Mode";
    private String PRIVATE_MODE_LABEL = "Private Mode";
    private String OK = "OK";
    private String CANCEL = "Cancel";
    private String MODIFY = "Modify";
    private String APPLY = "Apply";
    private String HELP = "Help";
    private String NON_VDSL_SWITCH_WARNING =
        "The cluster doesn't contain any LongReachEthernet switch!";
    private String HOST_NAME = "Host Name: ";
    /**
     * Compared case-insensitively with the applet's fully qualified class name to decide between a
     * fixed host label and a device combo box.
     */
    private String DEVICE_MANAGER_APPLET_NAME = "DeviceManager";
    private String DEVICE_LIST_BORDER_TITLE = "Device List";
    // witdth of strut separating components
    private final int STRUT_WIDTH = 30;
    private String GLOBAL_ACTIVE_MODE = "global";
    private String PORT_ACTIVE_MODE = "port";
    private String DEFAULT_PUBLIC_PROFILE = "Public-ANSI";
    // Components data members and Panels

    private JPanel buttonsPanel = new JPanel();
    private JButton okButton;
    private JButton cancelButton;
    private JButton modifyButton;
    private JButton applyButton;
    private JButton helpButton;

    private ActionStatesController stateController = null;
    public JApplet theApplet;
    /**
     * switches holds every switch passed in; vdslSwitches holds only those whose supportVDSL() is
     * true, in the same order, and stays null when there are none.
     */
    private CommonSwitch switches[] = null;
    private CommonSwitch vdslSwitches[] = null;
    /**
     * deviceProfileStatus is rebuilt from this switch whenever the switch changes or changes are
     * committed.
     */
    private CommonSwitch selectedSwitch; // based on this switch device dialog state will be refreshed
    private ProfileStatus deviceProfileStatus = null;
    /**
     * Records the device's mode as last read or applied, not the radio selection; the two differ
     * exactly when the user has picked a mode change that has not been applied yet.
     */
    private boolean isPublicModeActive = false; // default is Private mode
    private JRadioButton publicModeButton = new JRadioButton(PUBLIC_MODE_LABEL);
    /**
     * Starts selected so the group always has a selection; checkActiveMode then selects whichever
     * button matches the device.
     */
    private JRadioButton privateModeButton =
        new JRadioButton(PRIVATE_MODE_LABEL, true); // set button to be active
    private ButtonGroup modeGroup = new ButtonGroup();
    private JPanel modeSelectPanel = new JPanel();
    /**
     * Holds one tab (private) in private mode, or two tabs (public first, then private) in public
     * mode.
     */
    private JTabbedPane modeReportPanel = new JTabbedPane();
    /**
     * Both panels are created on first display and kept afterwards, so later refreshes reload
     * their contents instead of rebuilding them.
     */
    private PublicModeSettingPanel publicModePanel = null;
    private PrivateModeSettingPanel privateModePanel = null;
    private JPanel deviceListPanel = null; // for host name display
    private JPanel profilePanel = null;
    private JPanel devicePanel = null; // for Device Manager only
    /**
     * Stays null when the fixed host-name panel is used, which is why listener registration checks
     * it.
     */
    private JComboBox deviceListBox = null;
    /**
     * Created on the first Modify click and reused for every later one.
     */
    private ProfileSettingDialog profileSettingDialog = null;

    /**
    * Launch the dialog in standalone mode(ie. As a Frame),
    * with a list of lrecommonswitch
    */
    public ProfileModeDialog(JApplet theApplet, CommonSwitch[] switches) {
        // A null parent and a null preferred switch; the four-argument constructor then falls back
        // to the first VDSL switch.
        this(null, // as a frame
            theApplet, switches,
            null); // selects the first Lre swtich in the switches list by default
    }

    /**
    *   Launch the dialog with a specified selected switch.
    */
    public ProfileModeDialog(JApplet theApplet,
        CommonSwitch[] switches,
        CommonSwitch preferred) {
        this(null, // as a frame
            theApplet, switches,
            preferred);
    }

    /**
    *   Launch the dialog with a list of switches assigned to frame parent.
    */
    public ProfileModeDialog(Frame parent,
        JApplet theApplet,
        CommonSwitch[] switches) {
        this(parent, theApplet, switches, null);
    }

    /**
    *   Launch the dialog with a list of LRE switches, a preferred switch and its parent frame
    */
    public ProfileModeDialog(Frame parent,
        JApplet theApplet,
        CommonSwitch[] switches,
        CommonSwitch preferred) {
        // With a null parent Swing supplies a shared hidden owner frame.
        super(parent);
        this.theApplet = theApplet;
        this.switches = switches;

        // With no VDSL switch the dialog warns, disposes itself and returns before any panel,
        // button or controller exists.
        if (collectVdslSwitches() == 0) {
            JOptionPane.showMessageDialog(ProfileModeDialog.this,
                NON_VDSL_SWITCH_WARNING);
            ProfileModeDialog.this.dispose();
            return;
        } else {
            // The preferred switch replaces the default only if it is the very same object as one
            // in vdslSwitches (== comparison), so an equal but distinct instance is ignored.
            selectedSwitch = vdslSwitches[0];
            if (preferred != null) {
                for (int i = 0; i < vdslSwitches.length; i++) {
                    if (preferred == vdslSwitches[i]) {
                        selectedSwitch = preferred;
                        break;
                    }
                }
            }

        }
        // Must run before the panels are built, because the controller constructor and
        // displayModeSetting both read which radio is selected.
        isPublicModeActive = checkActiveMode();

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.getContentPane().setLayout(new BorderLayout());
        setSize(600, 400);

        // getClass().getName() returns the package-qualified name, so this matches only a class in
        // the default package whose simple name is DeviceManager, ignoring case.
        if (theApplet.getClass().getName().equalsIgnoreCase(DEVICE_MANAGER_APPLET_NAME)) {
            // add selected host name to dialog caption
            composeDevicePanel();
            this.getContentPane().add(devicePanel, BorderLayout.NORTH);
        } else {
            // creates a combo box as device list
            composeDeviceListPanel();
            this.getContentPane().add(deviceListPanel, BorderLayout.NORTH);
        }

        profilePanel = new JPanel();
        profilePanel.setLayout(new BorderLayout());
        // association of radio button with their Listener
        // implements all of the radio button's associated ActionListener
        //   from the class definition;
        // then, stuffs "this" object in through the addActionListener()
        // that way, "this" object's actionPerformed will get called
        publicModeButton.addActionListener(this);
        privateModeButton.addActionListener(this);
        // Group the radio buttons.
        modeGroup.add(publicModeButton);
        modeGroup.add(privateModeButton);
        JPanel modeOptionsPanel = new JPanel();
        modeOptionsPanel.setLayout(new GridLayout(0, 1));
        modeOptionsPanel.add(publicModeButton);
        modeOptionsPanel.add(privateModeButton);
        modeSelectPanel.setLayout(new BoxLayout(modeSelectPanel,
                BoxLayout.X_AXIS));
        modeSelectPanel.add(Box.createHorizontalStrut(STRUT_WIDTH));
        modeSelectPanel.add(modeOptionsPanel);
        modeSelectPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), DIALOG_TITLE));
        modeReportPanel.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED));
        profilePanel.add(modeSelectPanel, BorderLayout.NORTH);
        profilePanel.add(modeReportPanel, BorderLayout.CENTER);
        profilePanel.add(buttonsPanel, BorderLayout.SOUTH);
        this.getContentPane().add(profilePanel, BorderLayout.CENTER);

        // Buttons are added to buttonsPanel in the order OK, Apply, Cancel, Modify, Help, which is
        // the order they appear.
        okButton = new JButton(OK);
        cancelButton = new JButton(CANCEL);
        helpButton = new JButton(HELP);
        modifyButton = new JButton(MODIFY);
        applyButton = new JButton(APPLY);

        buttonsPanel.add(okButton);
        buttonsPanel.add(applyButton);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(modifyButton);
        buttonsPanel.add(helpButton);

        modifyButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        applyButton.addActionListener(this);

        // Created only after the buttons exist, since its constructor enables or disables Modify
        // and Apply. It must also exist before any PrivateModeSettingPanel is built, because that
        // panel registers owner.stateController on its table.
        stateController = new ActionStatesController();
        // Selecting public deselects private before public is selected, so both buttons need it.
        privateModeButton.addChangeListener(stateController);
        publicModeButton.addChangeListener(stateController);
        modeReportPanel.addChangeListener(stateController);
        // Null when the DeviceManager host label was used instead of a combo box.
        if (deviceListBox != null) {
            deviceListBox.addItemListener(stateController);
        }
        // Builds the tabs for whichever mode checkActiveMode selected; the controller is already
        // registered on the tab pane at this point.
        displayModeSetting();
    }

    /**
    * Main method dispatches actions;
    */
    public void actionPerformed(ActionEvent actionEvent) {
        // Dispatch is by object identity of the event source; any other source is ignored.
        Object source = actionEvent.getSource();
        if (source == okButton) {
            clickOK();
        } else if (source == helpButton) {
            clickHelp();
        } else if (source == modifyButton) {
            clickModify();
        } else if (source == cancelButton) {
            clickCancel();
        } else if (source == applyButton) {
            clickApply();
        } else if (source == publicModeButton) {
            displayPublicModeSetting();
        } else if (source == privateModeButton) {
            displayPrivateModeSetting();
        }
    }

    /**
     * Runs on a worker thread. It first sends per-port private changes, then any mode change, then
     * records the new mode, and finally refreshes the dialog on the event thread.
     */
    private void applyChanges() {
        setWaitingCursor();
        // Runs whatever the mode; commitModifiedSettings returns at once when no port differs from
        // the device's current mapping.
        privateModePanel.commitModifiedSettings();

        if (privateModeButton.isSelected()) {
            // A device already in private mode gets no mode command, only the per-port commands
            // above.
            if (isPublicModeActive) {
                selectedSwitch.Cli.disableVdslPublicProfile(selectedSwitch.esn);
            }
        }
        else {
            // Example: with the device public on Public-ANSI and another profile picked through
            // Modify, the names differ and the new name is sent. With the device private and the
            // public radio chosen, the displayed name is sent even if unchanged.
            if ((publicModePanel.isSettingChanged())||(!isPublicModeActive)) {
                selectedSwitch.Cli.enableVdslPublicProfile(selectedSwitch.esn,
                    publicModePanel.getProfileName());
            }
        }

        // The flag now stores the mode just applied, so checkApplyButtonState stops treating the
        // radio as a pending change.
        if (privateModeButton.isSelected()) {
            setTitle(PRIVATE_MODE_TITLE);
            isPublicModeActive = false;
        } else {
            setTitle(PUBLIC_MODE_TITLE);
            isPublicModeActive = true;
        }

        // changesCommited rebuilds ProfileStatus and updates Swing components, so it is posted to
        // the event thread rather than run on the worker.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    stateController.changesCommited();
                }
            });

        // Balances the setWaitingCursor at the start, bringing the pending count back down by one.
        setDefaultCursor();
    }

    /**
     * Each call starts a new thread so the CLI round trips do not block the event thread.
     */
    private void applyChangesInThread() {
        Runnable worker = new Runnable() {
                public void run() {
                    applyChanges();
                }
            };
        new Thread(worker).start();
    }

    /**
    * Retrieves current mode's setting and realigns mode selection according to report.
    */
    private boolean checkActiveMode() {
        deviceProfileStatus = new ProfileStatus(selectedSwitch);
        boolean isPublicModeActive =
            deviceProfileStatus.isPublicProfileActive();

        if (isPublicModeActive) {
            publicModeButton.setSelected(true);
            setTitle(PUBLIC_MODE_TITLE);
        } else {
            privateModeButton.setSelected(true);
            setTitle(PRIVATE_MODE_TITLE);
        }
        return isPublicModeActive;
    }

    /**
     * Lazily filled by getColumnClass through loadClass, which turns ClassNotFoundException into
     * NoClassDefFoundError.
     */
    static Class stringClass;

    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException throwable) {
            throw new NoClassDefFoundError(throwable.getMessage());
        }
    }

    /**
    *   Convenience methods for apply button;
    */
    private void clickApply() {
        // Apply is disabled at once so the button cannot start another worker before
        // changesCommited re-evaluates it through checkApplyButtonState.
        applyButton.setEnabled(false);
        applyChangesInThread();
    }

    private void clickCancel() {
        dispose();
    }

    private void clickHelp() {
        HelpDialog.Factory.showHelp(theApplet, HELP_CODE);
    }

    /**
    * Enables Profile change enquiry.
    */
    private void clickModify() {
        // mode is 0 when the public tab is showing and 1 for the private tab. In private mode only
        // the private tab exists, so the result is always 1 there.
        int mode;

        if (profileSettingDialog == null) {
            profileSettingDialog = new ProfileSettingDialog(this);
        }
        if (modeReportPanel.getSelectedComponent().equals(publicModePanel)) {
            mode = 0;
        } else {
            mode = 1;
        }
        profileSettingDialog.showInMode(mode);
    }

    /**
     * The worker keeps running applyChanges after dispose returns, so the device is still updated
     * once the dialog is gone.
     */
    private void clickOK() {
        applyChangesInThread();
        dispose();
    }

    /**
    *   Selects devices which supports VDSL and returns the number selected ones, non-zero value indicating success.
    *   Zero indicates no Lre device is available.
    */
    private int collectVdslSwitches() {
        // Two passes: the first counts matches, the second fills an array of exactly that size in
        // the original order. Example: A (no VDSL), B, C gives count 2 and vdslSwitches [B, C]. A
        // count of 0 returns before allocating.
        int i, j;
        int number = 0;
        for (i = 0; i < switches.length; i++) {
            if (switches[i].supportVDSL()) {
                number++;
            }
        }

        if (number == 0) {
            return number;
        }

        vdslSwitches = new CommonSwitch[number];

        j = 0;
        for (i = 0; i < switches.length; i++) {
            if (switches[i].supportVDSL()) {
                vdslSwitches[j] = switches[i];
                j++;
            }
        }
        return number;
    }

    /**
    * Constructs device list combo box for device selection
    */
    private void composeDeviceListPanel() {
        // Items are switch names; itemStateChanged maps the chosen name back to the first switch
        // with that name.
        deviceListPanel = new JPanel();

        deviceListBox = new JComboBox();
        for (int i = 0; i < vdslSwitches.length; i++) {
            deviceListBox.addItem(vdslSwitches[i].switchName);
        }
        // The initial selection is set before the controller is registered as item listener, so it
        // triggers no itemStateChanged.
        deviceListBox.setSelectedItem(selectedSwitch.switchName);
        deviceListPanel.add(new JLabel(HOST_NAME));
        deviceListPanel.add(deviceListBox);
        deviceListPanel.setBorder(BorderFactory.createTitledBorder(
                DEVICE_LIST_BORDER_TITLE));
    }

    /**
    *   Composes device panel exclusive to deviceManager.
    */
    private void composeDevicePanel() {
        // A fixed label with no combo box, so the selected switch cannot change in this layout.
        devicePanel = new JPanel();
        devicePanel.add(new JLabel(HOST_NAME + selectedSwitch.switchName));
        devicePanel.setBorder(BorderFactory.createTitledBorder(""));
    }

    /**
    * Shows the setting panels matching the mode selection.
    */
    private void displayModeSetting() {
        // Used at construction and after a device change; radio clicks call the specific display
        // method directly.
        if (publicModeButton.isSelected()) {
            displayPublicModeSetting();
        } else {
            displayPrivateModeSetting();
        }
    }

    /**
    * Run by: Private Mode option
    */
    private void displayPrivateModeSetting() {
        // Built once and loaded from the current status; later reloads come through
        // setPrivateProfileSetting in changesCommited and itemStateChanged.
        if (privateModePanel == null) {
            privateModePanel = new PrivateModeSettingPanel(this);
            privateModePanel.setPrivateProfileSetting(deviceProfileStatus);
        }
        // removeAll fires a tab change with no selected component, which stateChanged ignores.
        modeReportPanel.removeAll();
        modeReportPanel.addTab("Private Profile Setting", privateModePanel);
        // Ensures the panel is visible ?
        if (!privateModePanel.isVisible()) {
            privateModePanel.setVisible(true);
        }
        modeReportPanel.revalidate();
        modeReportPanel.repaint();
    }

    /**
    *   Run by Public Mode option;
    */
    private void displayPublicModeSetting() {
        // Public mode also needs the private panel, because both tabs are shown and applyChanges
        // commits private changes in either mode.
        if (publicModePanel == null) {
            publicModePanel = new PublicModeSettingPanel(this);
            publicModePanel.setPublicProfileSetting(deviceProfileStatus);
        }

        if (privateModePanel == null) {
            privateModePanel = new PrivateModeSettingPanel(this);
            privateModePanel.setPrivateProfileSetting(deviceProfileStatus);
        }
        modeReportPanel.removeAll();
        modeReportPanel.addTab("Public Profile Setting", publicModePanel);
        modeReportPanel.addTab("Private Profile Setting", privateModePanel);
        // Ensures the panel is visible ?
        if (!publicModePanel.isVisible()) {
            publicModePanel.setVisible(true);
        }
        // Selecting the public tab makes stateChanged enable Modify.
        modeReportPanel.setSelectedIndex(0);
        modeReportPanel.revalidate();
        modeReportPanel.repaint();
    }

    public JApplet getApplet() {
        return theApplet;
    }

    /**
     * Returns null until a ProfileStatus exists; otherwise delegates to the current status.
     */
    public Profile[] getAvailablePrivateProfiles() {
        if (deviceProfileStatus == null) {
            return null;
        }
        return deviceProfileStatus.getAvailablePrivateProfiles();
    }

    public Profile[] getAvailablePublicProfiles() {
        if (deviceProfileStatus == null) {
            return null;
        }

        return deviceProfileStatus.getAvailablePublicProfiles();
    }

    /**
    * Gets the device to work on.
    */
    public CommonSwitch getRefDevice() {
        return selectedSwitch;
    }

    /**
    *   Interacts with Profile Setting Dialog
    */

    public void registerPrivateProfile(Profile profile) {
        // Assigns the profile only to the rows selected in the private table and then re-evaluates
        // Apply; nothing is sent to the device until Apply or OK.
        privateModePanel.updateSelectedInterfaces(profile);
        stateController.settingChanged();
    }

    public void registerPublicProfile(Profile profile) {
        // Changes only the displayed name and rates, not the panel's baseline profile, so
        // isSettingChanged turns true when the names differ.
        publicModePanel.displayProfileSetting(profile);
        stateController.settingChanged();
    }

    /**
     * While any wait request is pending, every cursor request shows the wait cursor instead.
     * Example: two workers raise the count to 2; when the first finishes, its default-cursor
     * request still shows wait at count 1; when the second finishes, the count is 0 and the
     * default appears.
     */
    public void setCursor(Cursor cursor) {
        int pending;
        // The counter is read under the lock, but the cursor is set outside it.
        synchronized (cursorCounterLock) {
            pending = cursorUsageCounter;
        }
        if (pending == 0) {
            super.setCursor(cursor);
        } else {
            super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void setDefaultCursor() {
        synchronized (cursorCounterLock) {
            // Decremented immediately, while the cursor change is posted to the event thread;
            // setCursor re-reads the count when it actually runs.
            cursorUsageCounter--;
        }
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            });
    }

    public void setWaitingCursor() {
        synchronized (cursorCounterLock) {
            // Incremented before the wait cursor is posted, so a default-cursor request already
            // queued will still resolve to wait.
            cursorUsageCounter++;
        }
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
            });
    }

    /**
     * Single listener for radios and tabs (ChangeListener), the device combo (ItemListener) and
     * the private table's selection (ListSelectionListener). Apply is enabled only while something
     * differs from the device. Modify is always enabled on the public tab, and enabled on the
     * private tab only while table rows are selected.
     */
    class ActionStatesController implements ChangeListener, ListSelectionListener,
        ItemListener {
        /**
         * True while the private table has a selection. Reset on commit and on device change,
         * since both clear that selection.
         */
        private boolean isPrivateModifyEnabled = false;

        /**
         * Modify starts disabled in private mode because no row is selected yet; Apply starts
         * disabled because nothing differs from the device.
         */
        public ActionStatesController() {
            if (privateModeButton.isSelected()) {
                modifyButton.setEnabled(false);
            } else {
                modifyButton.setEnabled(true);
            }
            applyButton.setEnabled(false);
        }

        /**
         * Runs on the event thread after applyChanges. It re-reads the device and reloads both
         * panels, which also clears the table selection, then sets Apply from any difference that
         * remains.
         */
        public void changesCommited() {
            isPrivateModifyEnabled = false;
            deviceProfileStatus = new ProfileStatus(selectedSwitch);
            if (publicModePanel != null) {
                publicModePanel.setPublicProfileSetting(deviceProfileStatus);
            }

            if (privateModePanel != null) {
                privateModePanel.setPrivateProfileSetting(deviceProfileStatus);
            }
            checkApplyButtonState();
        }

        /**
         * Apply is enabled if the radio differs from the device's mode, the public name differs
         * from its baseline, or the private table differs from the device mapping. Once one test
         * finds a change, the later panel checks are skipped. Example: device public with the
         * private radio selected gives true without asking either panel.
         */
        private boolean checkApplyButtonState() {
            boolean settingChanged = false;
            if (isPublicModeActive && privateModeButton.isSelected()) {
                settingChanged = settingChanged || true;
            }
            if (!isPublicModeActive && publicModeButton.isSelected()) {
                settingChanged = settingChanged || true;
            }

            if (!settingChanged && publicModePanel != null) {
                settingChanged = settingChanged ||
                    publicModePanel.isSettingChanged();
            }

            if (!settingChanged && privateModePanel != null) {
                settingChanged = settingChanged ||
                    privateModePanel.isSettingChanged();
            }
            applyButton.setEnabled(settingChanged);
            return settingChanged;
        }

        // Device list selection state controller;
        public void itemStateChanged(ItemEvent evt) {
            // Reads the combo's current selection rather than the event's item and compares it
            // with selectedSwitch, so a repeated event for the same selection only refreshes the
            // tabs.
            String name = (String)deviceListBox.getSelectedItem();
            CommonSwitch refSwitch = null;
            for (int i = 0; i < vdslSwitches.length; i++) {
                if (vdslSwitches[i].switchName.equals(name)) {
                    refSwitch = vdslSwitches[i];
                    break;
                }
            }
            // Reverting the combo to the previous switch fires this handler again, this time with
            // refSwitch equal to selectedSwitch.
            if (refSwitch.statusCode.equals("Down")) {
                JOptionPane.showMessageDialog(ProfileModeDialog.this,
                    "The selected switch is down.",
                    "Profile Configuration", JOptionPane.ERROR_MESSAGE);
                deviceListBox.setSelectedItem(selectedSwitch.switchName);
                return;
            } else {
                if (refSwitch != selectedSwitch) {
                    selectedSwitch = refSwitch;
                    // checkActiveMode replaces deviceProfileStatus, so both panels are then
                    // reloaded from the new device's data.
                    isPublicModeActive = checkActiveMode();
                    if (publicModePanel != null) {
                        publicModePanel.setPublicProfileSetting(
                            deviceProfileStatus);
                    }
                    if (privateModePanel != null) {
                        privateModePanel.setPrivateProfileSetting(
                            deviceProfileStatus);
                    }
                    // Reloading the private panel clears the table selection, so the Modify flag
                    // is cleared to match.
                    isPrivateModifyEnabled = false;
                    checkApplyButtonState();
                }
            }
            // The new device may be in the other mode, which adds or removes the public tab.
            displayModeSetting(); // to refresh the tabbed panel
        }

        public void settingChanged() {
            checkApplyButtonState();
        }

	/**
	* Register mode radio button over Edit option state routines;
	*/
        public void stateChanged(ChangeEvent evt) {
            // Tab changes only affect Modify; every other source here is a radio button.
            if (evt.getSource() == modeReportPanel) {
                Component component =
                    modeReportPanel.getSelectedComponent();
                if (component == null) {

                    // removeAll() is reponsible for this, ignoring it
                    return;
                }

                // On the private tab, Modify follows whether rows are selected; on the public tab
                // it is always available.
                if (component.equals(privateModePanel)) {
                    modifyButton.setEnabled(isPrivateModifyEnabled);
                } else { // public mode panel

                    modifyButton.setEnabled(true);
                }
            } // mode selection changes
            else {
                // Radio buttons fire ChangeEvents for arm, press and rollover as well as
                // selection, so this check runs often. Its only side effect is setting Apply's
                // enabled state.
                checkApplyButtonState();
            }
        }

        // Port mapping table state controller;
        public void valueChanged(ListSelectionEvent evt) {
            // The source is the private table's selection model, the only selection model this
            // controller is registered on.
            if (((ListSelectionModel)evt.getSource()).isSelectionEmpty()) {
                isPrivateModifyEnabled = false;
            } else {
                isPrivateModifyEnabled = true;
            }
            modifyButton.setEnabled(isPrivateModifyEnabled);
        }
    } // End class ActionStatesController
    /**
    * Simple class for recording public profile values;
    */
    static class PublicModeSettingPanel extends JPanel {

        private final ProfileModeDialog owner;
        private int count = 0;
        private String PROFILE = "Profile Name:";
        private String USRATE = "Upstream Rate (Mbps):";
        private String DSRATE = "Downstream Rate (Mbps):";

        private JLabel profileTitle = new JLabel(PROFILE);
        private JLabel usRateTitle = new JLabel(USRATE);
        private JLabel dsRateTitle = new JLabel(DSRATE);
        private JLabel profileValue = new JLabel();
        private JLabel usRateValue = new JLabel();
        private JLabel dsRateValue = new JLabel();
        /**
         * Baseline compared against the displayed name by isSettingChanged.
         */
        private Profile profile = null;

        public PublicModeSettingPanel(ProfileModeDialog owner) {
            this.owner = owner;
            profileValue.setForeground(Color.black);
            usRateValue.setForeground(Color.black);
            dsRateValue.setForeground(Color.black);
            initiate();
        }

        /**
        * Uses profile setting to render profile display;
        */
        public void displayProfileSetting(Profile profile) {
            setProfileName(profile.toString());
            setUsRate(profile.getUsRate());
            setDsRate(profile.getDsRate());
        }

        /**
        *   Gets the displayed profile name.
        */
        public String getProfileName() {
            // applyChanges sends this label text as the public profile name.
            return profileValue.getText();
        }

        // Title - Value pairs;
        private void initiate() {
            // A 40-pixel top strut, the title/value block and vertical glue, placed at NORTH so
            // the block stays at the top of the tab.
            JPanel parent = new JPanel();
            this.setLayout(new BorderLayout());
            parent.setLayout(new BoxLayout(parent, BoxLayout.Y_AXIS));

            parent.add(Box.createVerticalStrut(40));
            parent.add(setupWrappingPanel());
            parent.add(Box.createVerticalGlue());
            this.add(parent, BorderLayout.NORTH);
        }

        public boolean isSettingChanged() {
            // Compares by name only. Example: baseline Public-ANSI with another profile displayed
            // gives true, and re-selecting Public-ANSI gives false.
            if (profile.toString().equals(getProfileName())) {
                return false;
            } else {
                return true;
            }
        }

        private void setDsRate(String rate) {
            dsRateValue.setText(rate);
        }

        private void setProfileName(String name) {
            profileValue.setText(name);
            profileValue.repaint();
        }

        /**
        * Convenience method for updating on string properties' value;
        */
        public void setPublicProfileSetting(ProfileStatus profile) {

            // When the device is already public, the baseline is its active profile; otherwise it
            // is the default named profile, which is what switching to public mode offers.
            if (owner.isPublicModeActive) {
                this.profile = profile.getActivePublicProfile();
            } else {
                this.profile = profile.getDefaultPublicProfile();
            }

            setProfileName(this.profile.toString());
            setUsRate(this.profile.getUsRate());
            setDsRate(this.profile.getDsRate());
        }

        private void setUsRate(String rate) {
            usRateValue.setText(rate);
        }

        // Builds profile name/values panel for display
        private JPanel setupTitlePanel() {
            // Titles and values use the same single-column grid with 10-pixel gaps, so each title
            // lines up with its value row by row.
            JPanel panel = new JPanel();
            panel.setLayout(new GridLayout(0, 1, 10, 10));

            panel.add(profileTitle);
            panel.add(usRateTitle);
            panel.add(dsRateTitle);
            return panel;
        }

        private JPanel setupValuePanel() {
            JPanel panel = new JPanel();
            panel.setLayout(new GridLayout(0, 1, 10, 10));

            panel.add(profileValue);
            panel.add(usRateValue);
            panel.add(dsRateValue);
            return panel;
        }

        private JPanel setupWrappingPanel() {
            JPanel panelLeft = new JPanel();
            // The 40-pixel horizontal gap separates the titles (WEST) from the values (CENTER).
            panelLeft.setLayout(new BorderLayout(40, 40));
            panelLeft.add(setupTitlePanel(), BorderLayout.WEST);
            panelLeft.add(setupValuePanel(), BorderLayout.CENTER);

            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            // A 40-pixel left indent, with glue to the right keeping the block left-aligned.
            panel.add(Box.createHorizontalStrut(40));
            panel.add(panelLeft);
            panel.add(Box.createHorizontalGlue());
            return panel;
        }

    }

    // End class PublicModeSettingPanel

    /**
    *   The owner Dialog is the profile mode dialog, it provides information about
    *   any available LRE Ethernet ports.
    */
    static class PrivateModeSettingPanel extends JPanel {
        private final ProfileModeDialog owner;
        private PrivateModeTableModel profileTableModel = null;
        private JTable profileTable = null;

        public PrivateModeSettingPanel(ProfileModeDialog owner) {
            this.owner = owner;
            setLayout(new BorderLayout());
            profileTableModel = new PrivateModeTableModel(owner);
            profileTable = new JTable();
            profileTable.setModel(profileTableModel);
            // Multiple selection lets one profile chosen in Modify be assigned to several ports at
            // once through updateSelectedInterfaces.
            profileTable.getSelectionModel().setSelectionMode(ListSelectionModel.
                MULTIPLE_INTERVAL_SELECTION);

            add(new JScrollPane(profileTable), BorderLayout.CENTER);
            // Depends on owner.stateController already being set, which holds because panels are
            // only created after the controller.
            profileTable.getSelectionModel().addListSelectionListener(owner.
                stateController);
        }

        /**
         * Sends one CLI command per changed interface, passing the profile by its toString name;
         * interfaces that match the device are not sent.
         */
        public void commitModifiedSettings() {
            Map settings = profileTableModel.getModifiedSettings();
            if (settings.size() == 0) {
                return;
            }

            Set intfNames = settings.keySet();
            for (Iterator itor = intfNames.iterator(); itor.hasNext(); ) {
                String intfName = (String)itor.next();
                Profile p = (Profile)settings.get(intfName);
                owner.selectedSwitch.Cli.setVdslPrivateProfileSetting(owner.
                    selectedSwitch.esn, intfName, p.toString());
            }
        }

        public String[] getSelectedInterfaces() {
            // Selected view rows are used directly as model rows, and column 0 gives the interface
            // name for each.
            int indexes[] = profileTable.getSelectedRows();
            String selectedRows[] = new String[indexes.length];

            for (int i = 0; i < indexes.length; i++) {
                selectedRows[i] = (String)profileTable.getValueAt(indexes[i], 0);
            }

            return selectedRows;
        }

        public boolean isSettingChanged() {
            return profileTableModel.isSettingChanged();
        }

        /**
        * Convenience method for updating one virtual field;
        */
        public void setPrivateProfileSetting(ProfileStatus profileStatus) {
            // Reloading the model and clearing the selection fires valueChanged, which disables
            // Modify; the cursor pair keeps the wait cursor up meanwhile.
            owner.setWaitingCursor();
            profileTableModel.resetContent(profileStatus);
            profileTable.getSelectionModel().clearSelection();
            owner.setDefaultCursor();
        }

        /**
        * Assigns the given profile to the selected interfaces only
        */
        public void updateSelectedInterfaces(Profile profile) {
            // Each selected interface name becomes a key in the model's profile map, replacing its
            // previous profile.
            String[] selectedRows = getSelectedInterfaces();
            for (int i = 0; i < selectedRows.length; i++) {
                profileTableModel.updateInterfaceSetting(selectedRows[i],
                    profile);
            }
        }
    }

    // End class PrivateModeSettingPanel

    static class PrivateModeTableModel extends AbstractTableModel {

        private final ProfileModeDialog owner;
        private int count = 0; // not used
        String[] columnNames = {
            "Interface", "Profile Name", "Upstream Rate (Mbps)",
            "Downstream Rate (Mbps)"
        };

        /**
         * Column indexes used by getValueAt; COL_NUMBER must match the length of columnNames.
         */
        public static final int INTERFACE = 0;
        public static final int PROFILE_NAME = 1;
        public static final int USRATE = 2;
        public static final int DSRATE = 3;

        public static final int COL_NUMBER = 4;

        private CommonSwitch lreDevice = null;
        private String esn = null;
        private CommonIOSCLIs cli = null;

        /* used for displaying */
        private java.util.List interfaces = null;
        /**
         * A copy of the device mapping that Modify edits, so the ProfileStatus map stays as the
         * baseline for comparisons.
         */
        private Map profiles = null; // maps interface name to its profile setting

        PrivateModeTableModel(ProfileModeDialog owner) {
            this.owner = owner;
        }

        /**
         * Every column reports String, cached in stringClass after the first lookup.
         */
        public Class getColumnClass(int column) {
            return (stringClass != null ?
                stringClass :
                (stringClass = loadClass("java.lang.String")));
        }

        public int getColumnCount() {
            return COL_NUMBER;
        }

        public String getColumnName(int column) {
            // Out-of-range columns get null rather than an exception.
            if ((column >= 0) && (column < COL_NUMBER)) {
                return columnNames[column];
            } else {
                return null;
            }
        }

        /**
         * Collects interfaces whose table profile is not equals() to the device mapping currently
         * held by the owner. Example: table Lo0/1 to P2 while the device has P1 gives a map with
         * the entry for Lo0/1 set to P2.
         */
        public Map getModifiedSettings() {
            Map desided = new HashMap();
            Set intfNames = profiles.keySet();
            Map active = owner.deviceProfileStatus.getPrivateProfileSetting();
            for (Iterator itor = intfNames.iterator(); itor.hasNext(); ) {
                String intfName = (String)itor.next();
                Object value = profiles.get(intfName);
                if (!value.equals(active.get(intfName))) {
                    desided.put(intfName, value);
                }
            }

            return desided;
        }

        public int getRowCount() {
            if (interfaces == null) {
                return 0;
            } else {
                // get the interfaces' names
                return interfaces.size();
            }
        }

        /**
         * Requests outside the table bounds return null.
         */
        public Object getValueAt(int row, int column) {
            if ((row < 0) || (column < 0) || (row >= getRowCount()) ||
                (column >= getColumnCount())) {
                return null;
            }
            switch (column) {
            case INTERFACE:
                if (row >= interfaces.size()) {
                    return null;
                }
                return interfaces.get(row);

            case PROFILE_NAME:
                if (row >= profiles.size()) {
                    return null;
                }
                // The row's interface name is the key into the profiles map.
                return ((Profile)profiles.get(interfaces.get(row))).toString();

            case USRATE:
                if (row >= profiles.size()) {
                    return null;
                }
                return ((Profile)profiles.get(interfaces.get(row))).getUsRate();

            case DSRATE:
                if (row >= profiles.size()) {
                    return null;
                }
                return ((Profile)profiles.get(interfaces.get(row))).getDsRate();

            default:
                return null;
            }
        }

        /**
         * No cell is editable; changes arrive only through updateInterfaceSetting.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Same comparison as getModifiedSettings, but it stops at the first difference.
         */
        public boolean isSettingChanged() {
            Set intfNames = profiles.keySet();
            Map active = owner.deviceProfileStatus.getPrivateProfileSetting();
            for (Iterator itor = intfNames.iterator(); itor.hasNext(); ) {
                String intfName = (String)itor.next();
                Object value = profiles.get(intfName);
                if (!value.equals(active.get(intfName))) {
                    return true;
                }
            }

            return false;
        }

        public void resetContent(ProfileStatus profileStatus) {
            interfaces = profileStatus.getInterfaces();
            profiles = new HashMap();
            // Copying means later edits through updateInterfaceSetting leave the status map
            // unchanged, so it keeps serving as the baseline.
            profiles.putAll(profileStatus.getPrivateProfileSetting());
            fireTableDataChanged();
        }

        public void updateInterfaceSetting(String interfaceName,
            Profile profile) {
            // Before the first resetContent there is no map, and the call only refreshes the
            // table.
            if (profiles != null) {
                profiles.put(interfaceName, profile);
            }
            fireTableDataChanged();
        }

    }

    /**
    * Simple class to read in tabular strings from the print buffer
    *
    */

    class TabularStringParser {
        private int colNumber = 0;
        private String target = null;

        StringTokenizer tokenizer = null;

        public TabularStringParser(String target, int colNumber) {
            this.target = target;
            this.colNumber = colNumber;
            tokenizer = new StringTokenizer(target);
        }

        /**
        *  Gets next element
        */
        public String getNextElement() {
            // StringTokenizer throws NoSuchElementException when no token is left.
            return tokenizer.nextToken();
        }

        /**
        *  Gets the next row of tabular text
        */
        public String[] getNextRow() {
            // Returns null if tokens run out partway through a row; the tokens already read are
            // consumed.
            String row[] = new String[colNumber];
            for (int i = 0; i < colNumber; i++) {
                // can't complete the row
                if (!tokenizer.hasMoreTokens()) {
                    return null;
                }
                row[i] = tokenizer.nextToken();
            }

            return row;
        }

        /**
        * Tests if more rows left
        */
        public boolean hasMoreRows() {
            // True while any token remains, even if fewer than a full row.
            return tokenizer.hasMoreElements();
        }

        /**
        *   Skips next elements;
        */
        public boolean skipElements(int number) {
            // Returns false as soon as tokens run out, after consuming all that remained.
            int i;
            for (i = 0; i < number; i++) {
                // can't complete the row
                if (!tokenizer.hasMoreTokens()) {
                    return false;
                }
                tokenizer.nextToken();
            }
            return true;
        }

        /**
        *  Skips next rows.
        */
        public boolean skipRows(int number) {
            int i;
            // Skips number rows' worth of tokens, that is number times colNumber.
            for (i = 0; i < number * colNumber; i++) {
                // can't complete the row
                if (!tokenizer.hasMoreTokens()) {
                    return false;
                }
                tokenizer.nextToken();
            }
            return true;
        }
    }

    /**
     * A snapshot of one device built by two CLI calls. Profile names are read first because the
     * port mapping looks private profiles up by name in privateProfilesMap.
     */
    class ProfileStatus {
        // Following data members are zero based
        private boolean isPublicProfileActive = false;
        /**
         * Resolved through publicProfilesMap by getActivePublicProfile; it stays null when the
         * mapping output has no active-global header.
         */
        private String activePublicProfileName = null; // not profile object!
        private String DEFAULT_PUBLIC_PROFILE = "Public-ANSI"; // Default setting
        private String PRIVATE_PROFILE_TYPE = "Port"; // used to identify the profile type.
        private String PUBLIC_PROFILE_TYPE = "Global";
        /**
         * Columns of the profile-name table: name, type, downstream rate, upstream rate. Note that
         * Profile is built with the upstream rate before the downstream rate.
         */
        private int NAME_INDEX = 0;
        private int TYPE_INDEX = 1;
        private int DSRATE_INDEX = 2;
        private int USRATE_INDEX = 3;
        /**
         * Header and trailer wording around the active global profile name at the start of the
         * mapping output.
         */
        private String ACTIVE_GLOBAL_PROFILE_HEADER = "Global profile";
        private String ACTIVE_GLOBAL_PROFILE_TRAILER = "is active";
        /**
         * Columns of the port-mapping table: interface, then profile name.
         */
        private int INTERFACE_INDEX = 0;
        private int PROFILE_INDEX = 1;

        /* map profile names to profiles, and interfaces to their private profiles */
        private Map publicProfilesMap = null;
        private Map privateProfilesMap = null;
        private Map privateProfileSettingMap = null;

        /* keep track of interface names */
        private java.util.List interfaces = null;

        private CommonSwitch device = null;

        public ProfileStatus(CommonSwitch device) {
            this.device = device;
            extractAvailableProfiles();
            extractProfileMapping();
        }

        private void extractAvailableProfiles() {
            publicProfilesMap = new HashMap();
            privateProfilesMap = new HashMap();
            String firstResult = device.Cli.getVdslProfileNames(device.esn);
            // formats the string for the parser to work
            firstResult = replaceRecurringChar(firstResult, '-', " ");
            TabularStringParser parser = null;
            parser = new TabularStringParser(firstResult, 4);
            // empty the header strings and separator line, 4 is table width
            parser.skipElements(7);

            // now start to parse the lines
            while (parser.hasMoreRows()) {
                String row[] = parser.getNextRow();
                // Rows with a type other than Port or Global are skipped; a repeated name replaces
                // the earlier entry.
                if (row[1].equals(PRIVATE_PROFILE_TYPE)) {
                    // The first Profile argument is false for Port rows and true for Global rows.
                    Profile newProfile = new Profile(false, row[NAME_INDEX],
                        row[USRATE_INDEX], row[DSRATE_INDEX]);
                    // Private Profiles are supported per port
                    privateProfilesMap.put(row[NAME_INDEX], newProfile);
                } else if (row[1].equals(PUBLIC_PROFILE_TYPE)) {
                    Profile newProfile = new Profile(true, row[NAME_INDEX],
                        row[USRATE_INDEX], row[DSRATE_INDEX]);
                    // Public profiles are managed globally
                    publicProfilesMap.put(row[NAME_INDEX], newProfile);
                }
            }
        }

        private void extractProfileMapping() {
            privateProfileSettingMap = new HashMap();
            interfaces = new ArrayList();
            String firstResult = device.Cli.getVdslProfileMappings(device.esn);
            firstResult = replaceRecurringChar(firstResult, '-', " ");
            // Inserts a space after every "ctive", so text joined right after it (as in "activeX")
            // splits into separate tokens for the parser.
            firstResult = replaceAll(firstResult, "ctive", "ctive "); // replace imperfect header
            TabularStringParser parser = new TabularStringParser(firstResult, 3);
            // Result separated in two sections
            if (firstResult.startsWith(ACTIVE_GLOBAL_PROFILE_HEADER)) {
                parser.skipElements(2); // drop the first two elements
                activePublicProfileName = parser.getNextElement();
                parser.skipElements(2); // drop the trailer
                isPublicProfileActive = true;
            }
            // The same four tokens are skipped whether or not the active-global header was
            // present.
            parser.skipElements(4); // delimit section/header
            while (parser.hasMoreRows()) {
                String row[] = parser.getNextRow();

                // port mapping table
                String intf = translateShortPortName(row[INTERFACE_INDEX]);
                privateProfileSettingMap.put(intf,
                    privateProfilesMap.get(row[PROFILE_INDEX]));
                // The list keeps the output order, and the table shows its rows in this order.
                interfaces.add(intf);
            }
        }

        public Profile getActivePublicProfile() {
            if (activePublicProfileName == null) {
                return null;
            } else {
                return (Profile)publicProfilesMap.get(activePublicProfileName);
            }
        }

        /**
         * The array order follows HashMap iteration, which is unspecified.
         */
        public Profile[] getAvailablePrivateProfiles() {
            Set keys = privateProfilesMap.keySet();
            Profile profiles[] = new Profile[keys.size()];

            Iterator itor = keys.iterator();
            int current = 0;
            while (itor.hasNext()) {
                profiles[current++] = (Profile)privateProfilesMap.get(itor.
                    next());
            }
            return profiles;
        }

        public Profile[] getAvailablePublicProfiles() {
            Set keys = publicProfilesMap.keySet();
            Profile profiles[] = new Profile[keys.size()];

            Iterator itor = keys.iterator();
            int current = 0;
            while (itor.hasNext()) {
                profiles[current++] = (Profile)publicProfilesMap.get(itor.
                    next());
            }
            return profiles;
        }

        /**
         * Null when no public profile named Public-ANSI was parsed.
         */
        public Profile getDefaultPublicProfile() {
            return (Profile)publicProfilesMap.get(DEFAULT_PUBLIC_PROFILE);
        }

        /**
         * Returns the internal list itself, which the table model then shares.
         */
        public java.util.List getInterfaces() {
            return interfaces;
        }

        /**
        * Counts the consecutive occurrences of a char starting at the given index.
        */
        private int getOccurrency(String string, int start, char c) {
            // Example: string "a---b" with start 1 gives 3, and a start past the string's end
            // gives 0.
            int j = 0;
            int i = start;
            for (; i < string.length(); i++) {
                if (string.charAt(i) != c) {
                    break;
                }
                j++;
            }
            return j;
        }

        public Map getPrivateProfileSetting() {
            return privateProfileSettingMap;
        }

        /**
        * Tells to which mode the device is set.
        */
        public boolean isPublicProfileActive() {
            return isPublicProfileActive;
        }

        /**
         * Literal, non-regex replacement of non-overlapping matches from left to right. Example:
         * "inactive" with "ctive" to "ctive " gives "inactive ".
         */
        private String replaceAll(String target,
            String from, String to) {
            int start = 0;
            StringBuffer buffer = new StringBuffer();
            int matchLength = from.length();
            int index = target.indexOf(from, start);
            while (index != -1) {
                buffer.append(target.substring(start, index)).append(to);
                start = index + matchLength;
                index = target.indexOf(from, start);
            }
            buffer.append(target.substring(start));
            return buffer.toString();
        }

        /**
        *  Utility method for string formatting;
        */
        private String replaceRecurringChar(String resultWithConsecutiveDashes,
            char c, String replacement) {
            // Example: "A--B-C" with '-' and " " gives "A B-C", because only the run of two dashes
            // is replaced.
            StringBuffer buffer = new StringBuffer();
            int start = 0;
            int index = 0;
            int occurence = 0;
            index = resultWithConsecutiveDashes.indexOf(c, start);
            while (index != -1) {
                occurence = getOccurrency(resultWithConsecutiveDashes, index, c);
                buffer.append(resultWithConsecutiveDashes.substring(start,
                    index));
                if (occurence == 1) {
                    buffer.append(c);
                } else {
                    buffer.append(replacement);
                }
                start = index + occurence;
                index = resultWithConsecutiveDashes.indexOf(c, start);
            }
            buffer.append(resultWithConsecutiveDashes.substring(start));
            return buffer.toString();
        }

        /**
         * Names without the Lo prefix or without a slash are returned unchanged. Otherwise the
         * text from one character before the slash is kept, so "Lo0/1" becomes
         * "LongReachEthernet0/1".
         */
        private String translateShortPortName(String shortPortName) {
            if (!shortPortName.startsWith("Lo")) {
                return shortPortName;
            }
            int spliter = shortPortName.indexOf("/");
            if (spliter == -1) {
                return shortPortName;
            }

            StringBuffer b = new StringBuffer("LongReachEthernet");
            b.append(shortPortName.substring(spliter - 1));
            return b.toString();
        }

    }
    // End class ProfileStatus
}
