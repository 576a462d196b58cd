import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This dialog shows and edits VMPS settings. It reads them from one chosen switch, and on OK or
 * Apply writes the changes to every switch that is not Down.
 */
public class VMPS_JDialog extends CustomMinimumSize_JDialog
    implements ActionListener, Runnable
{
    boolean           frameSizeAdjusted = false;

    JPanel buttons_JPanel;

    JButton          ok_JButton,
                     apply_JButton,
                     cancel_JButton,
                     help_JButton;

    JTabbedPane      vmps_TabbedPane;
    JPanel           vmpsInfo_JPanel, refresh_JPanel, vmpsInfoMain_JPanel,
                     vmpsServer_JPanel, vmpsIP_JPanel, vmpsCurrentServer_JPanel;

    JLabel           queryProtocolVersion_JLabel, currentVMPS_JLabel,
                     primaryVMPS_JLabel, retries_JLabel, reConfirmInterval_JLabel,
                     protocolVersionData_JLabel, currVMPSData_JLabel, primVMPSData_JLabel,
                     reconfirmStatusData_JLabel;

    NumericTextField intervalData_JTextField,
                     retriesData_JTextField;

    JButton          refreshConfirmStatus_JButton, add_JButton,
                     remove_JButton, primary_JButton;
    JTextField       vmpsIP_JTextField;

    ImageIcon        addIcon, removeIcon;
    JList            vmpsServer_JList;

    JApplet theApplet;
    CommonSwitch[] switches;
    CommonSwitch theSwitch;
    int          switchIndex;

    String version;
    String currentVmps;
    String primaryVmps;
    String retryCount;
    String reconfirmInterval;
    String status;
    Vector vmpsServerList = new Vector();
    String userPrimaryVmps = "";

    DefaultListModel vmpsServerListModel = new DefaultListModel();
    Thread vmpsThread;
    String[] server;


    public VMPS_JDialog(Frame parentFrame, JApplet applet,
                        CommonSwitch[] switches, CommonSwitch theSwitch)
    {
        super(parentFrame);
        this.theApplet = applet;
        this.switches = switches;
        this.theSwitch = theSwitch;

        int i;

        if (theSwitch == null)
        {
            // No switch was given.

            // Use the first supported device (stack or switch) as the
            // theSwitch. 2950 devices are never possible
            for (i=0; i < switches.length; i++)
            {
                String dType = switches[i].deviceType;
                if ((dType.indexOf("WS-C35") != -1) ||
                ((dType.indexOf("WS-C29")  != -1) && (dType.indexOf("WS-C2950") == -1)))
                { // 2900/3500/3550
                    // This assigns the parameter, not the field. this.theSwitch keeps the null
                    // that was passed in, and only switchIndex below carries the choice. For
                    // example, with types [WS-C2950-24, WS-C3524-XL] the second switch is chosen.
                    theSwitch = switches[i];
                    break;
                }
            }
        }
        // If no switch matches, switchIndex stays 0, so the first entry is used. switches must
        // hold at least one entry, because run() and the click handlers all index it with
        // switchIndex.
        switchIndex = 0;

        // This will find the correct index in the master array for
        // the single switch object. This is the one we will use.
        for (i=0; i < switches.length; i++)
        {
            if (switches[i] == theSwitch)
            {
                switchIndex = i;
                break;
            }
        }

        // Show the Busy cursor
        theApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        setTitle("VMPS Configuration");


        getContentPane().setLayout(new BorderLayout(0,0));

        setSize(605, 415);
        // The minimum is taken before addNotify grows the window, so it stays at 605 by 415.
        setMinimumWidth(getSize().width);
        setMinimumHeight(getSize().height);

        // Make the dialog invisible
        setVisible(false);

        vmpsInfo_JPanel = new JPanel();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        vmpsInfo_JPanel.setLayout(new GridBagLayout());

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 20, 5, 20);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;

        // The same constraints object is reused for each label and field. fill, insets and anchor
        // carry over, and only gridx and gridy change per cell.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;

        queryProtocolVersion_JLabel = new JLabel("VLAN Query Protocol Version:");
        vmpsInfo_JPanel.add(queryProtocolVersion_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        protocolVersionData_JLabel = new JLabel("1");
        protocolVersionData_JLabel.setForeground(Color.black);
        vmpsInfo_JPanel.add(protocolVersionData_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        currentVMPS_JLabel = new JLabel("Current VMPS:");
        vmpsInfo_JPanel.add(currentVMPS_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;

        currVMPSData_JLabel = new JLabel("0.0.0.0");
        currVMPSData_JLabel.setForeground(Color.black);
        vmpsInfo_JPanel.add(currVMPSData_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;

        primaryVMPS_JLabel = new JLabel("Primary VMPS:");
        vmpsInfo_JPanel.add(primaryVMPS_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;

        primVMPSData_JLabel = new JLabel("0.0.0.0");
        primVMPSData_JLabel.setForeground(Color.black);
        vmpsInfo_JPanel.add(primVMPSData_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;

        retries_JLabel = new JLabel("Number of Retries: [1-10]");
        vmpsInfo_JPanel.add(retries_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;

        retriesData_JTextField = new NumericTextField("3");
        retriesData_JTextField.setColumns(10);
        retriesData_JTextField.setMinimumSize(new Dimension(120,25));
        retriesData_JTextField.setMaximumSize(new Dimension(120,25));
        retriesData_JTextField.setPreferredSize(new Dimension(120,25));

        vmpsInfo_JPanel.add(retriesData_JTextField, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;

        reConfirmInterval_JLabel = new JLabel("Reconfirmation Interval: [1-120]");
        vmpsInfo_JPanel.add(reConfirmInterval_JLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;

        intervalData_JTextField = new NumericTextField("60");
        intervalData_JTextField.setColumns(10);
        intervalData_JTextField.setMinimumSize(new Dimension(120,25));
        intervalData_JTextField.setMaximumSize(new Dimension(120,25));
        intervalData_JTextField.setPreferredSize(new Dimension(120,25));

        vmpsInfo_JPanel.add(intervalData_JTextField, gridBagConstraints);

        refresh_JPanel = new JPanel(new BorderLayout(0,0));
        refresh_JPanel.setBorder(BorderFactory.createTitledBorder("Reconfirmation Status"));

        reconfirmStatusData_JLabel = new JLabel("No Dynamic Port Configured",
                                                SwingConstants.CENTER);
        reconfirmStatusData_JLabel.setForeground(Color.black);

        JPanel inPanel = new JPanel();
        inPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        inPanel.setLayout(new BorderLayout());
        inPanel.add(reconfirmStatusData_JLabel, "Center");
        refresh_JPanel.add(inPanel,"Center");

        refreshConfirmStatus_JButton = new JButton("Refresh");

        JPanel buttonPanel = new JPanel();
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment(FlowLayout.CENTER);
        buttonPanel.setLayout(flowLayout);
        buttonPanel.add(refreshConfirmStatus_JButton);

        refresh_JPanel.add(buttonPanel,"South");

        vmpsInfoMain_JPanel = new JPanel(new GridBagLayout());
        // These weights let the info grid (3 rows high) and the status panel below it share the
        // extra space when the dialog grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth  = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(1,1,1,1);
        vmpsInfoMain_JPanel.add(vmpsInfo_JPanel,gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth  = 1;
        gridBagConstraints.gridheight = 1;

        vmpsInfoMain_JPanel.add(refresh_JPanel,gridBagConstraints);


        /**
         * VMPS configurations
         *
         */
        vmpsServer_JPanel = new JPanel();
        vmpsServer_JPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        vmpsIP_JPanel = new JPanel();
        vmpsIP_JPanel.setLayout(new BorderLayout());

        vmpsIP_JTextField = new JTextField(12);
        vmpsIP_JPanel.add(vmpsIP_JTextField, "Center");
        vmpsIP_JPanel.setBorder(BorderFactory.createTitledBorder("New Server IP"));
        vmpsIP_JPanel.setMinimumSize(new Dimension(150,25));

        gridBagConstraints2 = setGridBagConstraints(gridBagConstraints2,0, 0, 0.0, 0.1,
                              GridBagConstraints.HORIZONTAL, GridBagConstraints.NONE,
                              GridBagConstraints.NONE, GridBagConstraints.CENTER,20,20,20,10, 1, 1);
        vmpsServer_JPanel.add(vmpsIP_JPanel, gridBagConstraints2);

        JPanel button_JPanel = new JPanel();
        GridLayout gridLayout = new GridLayout(3,1);
        gridLayout.setVgap(6);
        gridLayout.setHgap(6);
        button_JPanel.setLayout(gridLayout);

        addIcon = new ImageIcon(SVGetImages.rightArrow);
        add_JButton = new JButton("Add",addIcon);
        add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
        add_JButton.setMinimumSize(new Dimension(120,25));
        add_JButton.setMaximumSize(new Dimension(120,25));
        add_JButton.setPreferredSize(new Dimension(120,25));
        button_JPanel.add(add_JButton);

        remove_JButton = new JButton("Remove");
        remove_JButton.setBounds(185, 85, 116, 29);
        remove_JButton.setMinimumSize(new Dimension(120,25));
        remove_JButton.setMaximumSize(new Dimension(120,25));
        remove_JButton.setPreferredSize(new Dimension(120,25));
        button_JPanel.add(remove_JButton);

        primary_JButton = new JButton("Make Primary");
        primary_JButton.setMinimumSize(new Dimension(120,25));
        primary_JButton.setMaximumSize(new Dimension(120,25));
        primary_JButton.setPreferredSize(new Dimension(120,25));
        button_JPanel.add(primary_JButton);

        gridBagConstraints2 = setGridBagConstraints(gridBagConstraints2,1, 0, 0.0, 0.0,
                              GridBagConstraints.NONE, GridBagConstraints.NONE,
                              GridBagConstraints.NONE, GridBagConstraints.CENTER,0,10,0,0, 1, 1);

        vmpsServer_JPanel.add(button_JPanel, gridBagConstraints2);

        vmpsCurrentServer_JPanel = new JPanel(new BorderLayout(0,0));
        vmpsCurrentServer_JPanel.setBorder(BorderFactory.createTitledBorder("VMPS Server(s)"));

        vmpsServer_JList =  new JList();
        vmpsServer_JList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        vmpsServer_JList.setFixedCellHeight(15);
        vmpsServer_JList.setFixedCellWidth(80);
        JScrollPane listPane =  new JScrollPane(vmpsServer_JList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        vmpsCurrentServer_JPanel.add(listPane, "Center");

        gridBagConstraints2 = setGridBagConstraints(gridBagConstraints2,2, 0, 0.1, 0.0,
                              GridBagConstraints.BOTH, GridBagConstraints.NONE,
                              GridBagConstraints.NONE, GridBagConstraints.CENTER,0,20,0,0, 1, 1);

        vmpsServer_JPanel.add(vmpsCurrentServer_JPanel, gridBagConstraints2);

        // tabbed pane
        vmps_TabbedPane = new JTabbedPane();
        vmps_TabbedPane.add("VMPS Info",vmpsInfoMain_JPanel);
        vmps_TabbedPane.add("VMPS Server",vmpsServer_JPanel);

        getContentPane().add(vmps_TabbedPane, BorderLayout.CENTER);

        buttons_JPanel = new JPanel();
        buttons_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        // "OK" button
        ok_JButton = new JButton("OK");
        // "Apply" button
        apply_JButton = new JButton("Apply");
        // "Cancel" button
        cancel_JButton = new JButton("Cancel");
        // "Help" button
        help_JButton = new JButton("Help");

        buttons_JPanel.add(ok_JButton);
        buttons_JPanel.add(apply_JButton);
        buttons_JPanel.add(cancel_JButton);
        buttons_JPanel.add(help_JButton);

        getContentPane().add(buttons_JPanel,BorderLayout.SOUTH);


        ok_JButton.addActionListener(this);
        apply_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        help_JButton.addActionListener(this);

        add_JButton.addActionListener(this);
        remove_JButton.addActionListener(this);
        primary_JButton.addActionListener(this);

        refreshConfirmStatus_JButton.addActionListener(this);

        retriesData_JTextField.addActionListener(this);
        intervalData_JTextField.addActionListener(this);

        retriesData_JTextField.addActionListener(this);
        intervalData_JTextField.addActionListener(this);

        KeyPressHandler keyPressHandler = new KeyPressHandler(this);
        // Any key pressed in either numeric field enables Apply, including keys that do not change
        // the text.
        retriesData_JTextField.addKeyListener(keyPressHandler);
        intervalData_JTextField.addKeyListener(keyPressHandler);

        vmpsIP_JTextField.addActionListener(this);
        vmpsServer_JList.setModel(vmpsServerListModel);

        // The thread starts after all listeners and the list model are in place. Its results
        // arrive after the constructor returns, so the labels show their placeholder text until
        // then.
        vmpsThread = new Thread(this,"vmps");
        vmpsThread.start();

        // Gray out the Apply button until something changes.
        ok_JButton.setEnabled(true);
        // OK stays enabled so the startup values can be saved unchanged. Apply waits for an edit,
        // an add, a remove or a primary choice.
        apply_JButton.setEnabled(false);

        // Change cursor back to normal
        theApplet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    public VMPS_JDialog(JApplet applet, CommonSwitch[] commonSwitches)
    {
        this(null, applet, commonSwitches, null);
    }

    public VMPS_JDialog(JApplet applet, CommonSwitch[] commonSwitches,
                        CommonSwitch theSwitch)
    {
        this(null, applet, commonSwitches, theSwitch);
    }

    /**
     * The text fields fire an action on Enter, which is what enables Apply here. Key presses are
     * handled by KeyPressHandler.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        if (object == ok_JButton)
        {
            clickOK();
        }
        else if (object == cancel_JButton)
        {
            clickCancel();
        }
        else if (object == apply_JButton)
        {
            clickApply();
        }
        else if (object == help_JButton)
        {
            clickHelp();
        }
        else if (object == add_JButton)
        {
            clickAdd();
        }
        else if (object == remove_JButton)
        {
            clickRemove();
        }
        else if (object == primary_JButton)
        {
            clickPrimary();
        }
        else if (object == refreshConfirmStatus_JButton)
        {
            clickRefreshConfirmStatus();
        }
        else if (object == retriesData_JTextField)
        {
            // Enable the OK/Apply buttons. The number is probably valid
            // They will need to click to find out for sure.
            ok_JButton.setEnabled(true);
            apply_JButton.setEnabled(true);
        }
        else if (object == intervalData_JTextField)
        {
            // Enable the OK/Apply buttons. The number is probably valid
            // They will need to click to find out for sure.
            ok_JButton.setEnabled(true);
            apply_JButton.setEnabled(true);
        }
    }

    /**
     * The size set in the constructor is treated as the client area. The insets are added once,
     * after the peer exists and the insets are known. For example, 605 by 415 with insets of 4 on
     * the sides, 30 on top and 4 on the bottom becomes 613 by 449.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // addNotify can run again if the peer is recreated. The flag stops the insets from being
        // added a second time.
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets and menu bar
        Insets insets = getInsets();
        setSize( insets.left + insets.right + size.width,
                 insets.top + insets.bottom + size.height );
    }

    void clickAdd()
    {
        int i;
        String  esn;
        String  newVmpsIP;

        // Use the esn of the selected switch - This esn is used for
        // getting the command line
        esn = switches[switchIndex].esn;

        newVmpsIP = vmpsIP_JTextField.getText();
        // Only a fully empty field is refused here. Text made only of spaces passes.
        if (newVmpsIP.equals(""))
        {
            JOptionPane.showMessageDialog(this,
                "Please specify an IP Address", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        for (i=0;i<vmpsServerListModel.getSize();i++)
        {
            if (newVmpsIP.equals((String)vmpsServerListModel.getElementAt(i)))
            {
                JOptionPane.showMessageDialog(this,
                    "The IP Address exists already.", "VMPS Configuration",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        vmpsServerListModel.addElement(newVmpsIP);

        // Enable the OK/Apply buttons.
        ok_JButton.setEnabled(true);
        apply_JButton.setEnabled(true);
    }

    /**
     * On success this re-reads the current and primary VMPS from the switch at switchIndex only.
     * Apply is disabled until something changes again, and the dialog stays open.
     */
    void clickApply()
    {
        // Set the VMPS data to all the switches.

        // Returns true if data is written. For Apply we stay in the dialog.
        if (setVmpsData())
        {
            // Refresh the current and primary VMPS display after
            // modifying the devices.
            getCurrentPrimaryVmps();

            ok_JButton.setEnabled(true);
            apply_JButton.setEnabled(false);
        }
    }

    void clickCancel()
    {
        dispose();
    }

    void clickHelp()
    {
        HelpDialog.Factory.showHelp(theApplet, "vmpscfg");
    }

    /**
     * The dialog closes only when every value was written. On any failure it stays open with the
     * message shown.
     */
    void clickOK()
    {
        if (setVmpsData())
        {
            dispose();
        }
    }

    void clickPrimary()
    {
        int    indexSelected;
        String esn;

        // Use the esn of the selected switch - This esn
        // is used for getting the command line
        esn = switches[switchIndex].esn;

        // Only a server already in the list can be made primary. The choice is stored, and
        // setVmpsData() sends it.
        indexSelected = vmpsServer_JList.getSelectedIndex();
        if (indexSelected == -1)
        { // If we did not select a VMPS server, flag
            JOptionPane.showMessageDialog(this,
                "Please select the Primary VMPS Server.", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The primary server is sent to the devices on OK or Apply.
        userPrimaryVmps = (String) vmpsServerListModel.getElementAt(indexSelected);

        // Enable the OK/Apply buttons.
        ok_JButton.setEnabled(true);
        apply_JButton.setEnabled(true);
    }

    /**
     * Both device calls run on the calling thread, between the wait cursor and the default cursor.
     * The status label shows whatever text the switch returns.
     */
    void clickRefreshConfirmStatus()
    {
        String esn;

        // Use the esn of the selected switch - This esn is used for
        // getting the command line
        esn = switches[switchIndex].esn;

        // Make the cursor to the Busy cursor
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Send the 'reconfirm' command to the switch.
        switches[switchIndex].Cli.setVmpsReconfirm(esn);
        // Get the status message of the switch.
        status = switches[switchIndex].Cli.getVmpsStatus(esn);
        reconfirmStatusData_JLabel.setText(status);
        // Make the cursor back to normal
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void clickRemove()
    {
        int    indexSelected;
        String esn;

        // Use the esn of the selected switch - This esn
        // is used for getting the command line
        esn = switches[switchIndex].esn;

        // The list change is local only. The device is updated when setVmpsData() compares the
        // list with vmpsServerList.
        indexSelected = vmpsServer_JList.getSelectedIndex();
        if (indexSelected == -1)
        { // If we did not select a VMPS server, flag
            JOptionPane.showMessageDialog(this,
                "Please select a VMPS Server to remove.", "VMPS Configuration",
            JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Remove the selected entry in the List;
        vmpsServerListModel.remove(indexSelected);

        // Enable the OK/Apply buttons. The server is removed from
        // the devices when you actually do the OK or Apply.
        ok_JButton.setEnabled(true);
        apply_JButton.setEnabled(true);
    }

    /**
     * This reads from the switch at switchIndex, so the labels show that switch's view even though
     * the changes went to every switch.
     */
    void getCurrentPrimaryVmps()
    {
        String  esn;

        // Use the esn of the selected switch - This esn is used for
        // getting the command line
        esn = switches[switchIndex].esn;

        currentVmps = switches[switchIndex].Cli.getVmpsCurrent(esn);
        currVMPSData_JLabel.setText(currentVmps);

        primaryVmps = switches[switchIndex].Cli.getVmpsPrimary(esn);
        primVMPSData_JLabel.setText(primaryVmps);
    }

    public void itemStateChanged(ItemEvent event)
    {
    }

    void retryIntervalTextField_keyPressed()
    {
        try
        {
            apply_JButton.setEnabled(true);
        }
        catch(Exception e) { }
    }

    /**
     * This loads the dialog from the switch at switchIndex on the "vmps" thread. Each device read
     * is followed by invokeAndWait, so the Swing components are only touched on the event thread.
     * Each shared field such as version or status is shown before the next read overwrites the
     * next field. A failed or interrupted update is ignored, and loading continues.
     */
    public void run()
    {
        String esn;

        final Runnable doVersion = new Runnable()
        {
            public void run()
            {
                protocolVersionData_JLabel.setText(version);
            }
        };

        final Runnable doVmpsServer = new Runnable()
        {
            public void run()
            {
                currVMPSData_JLabel.setText(currentVmps);
                primVMPSData_JLabel.setText(primaryVmps);
            }
        };

        final Runnable doRetriesInterval = new Runnable()
        {
            public void run()
            {
                retriesData_JTextField.setText(retryCount);
                intervalData_JTextField.setText(reconfirmInterval);
                reconfirmStatusData_JLabel.setText(status);
            }
        };

        // The list model and vmpsServerList are filled with the same entries. vmpsServerList is
        // the baseline that setVmpsData() compares against to find removed and added servers.
        final Runnable doServers = new Runnable()
        {
            public void run()
            {
                int i;
                for (i=0;i<server.length;i++)
                {
                    vmpsServerListModel.addElement(server[i]);
                    vmpsServerList.addElement(server[i]);
                }
            }
        };

        // Use the esn of the selected switch - This esn
        // is used for getting the command line
        esn = switches[switchIndex].esn;

        version = switches[switchIndex].Cli.getVmpsVersion(esn);

        try
        {
            SwingUtilities.invokeAndWait(doVersion);
        }
        catch(InvocationTargetException e) { }
        catch(InterruptedException e) { }

        currentVmps = switches[switchIndex].Cli.getVmpsCurrent(esn);
        primaryVmps = switches[switchIndex].Cli.getVmpsPrimary(esn);

        try
        {
            SwingUtilities.invokeAndWait(doVmpsServer);
        }
        catch(InvocationTargetException e) { }
        catch(InterruptedException e) { }

        retryCount = switches[switchIndex].Cli.getVmpsRetryCount(esn);
        reconfirmInterval = switches[switchIndex].Cli.getVmpsReconfirmInterval(esn);
        status = switches[switchIndex].Cli.getVmpsStatus(esn);

        try
        {
            SwingUtilities.invokeAndWait(doRetriesInterval);
        }
        catch(InvocationTargetException e) { }
        catch(InterruptedException e) { }

        server = switches[switchIndex].Cli.getVmpsServers(esn);

        try
        {
            SwingUtilities.invokeAndWait(doServers);
        }
        catch(InvocationTargetException e) { }
        catch(InterruptedException e) { }
    }

    /**
     * helper method to set GridBagConstraints
     */
    public GridBagConstraints setGridBagConstraints(
        GridBagConstraints gridBagConstraints,
        int    gridX,
        int    gridY,
        double weightX,
        double weightY,
        int    gridFill,
        int    gridPadX,
        int    gridPadY,
        int    gridAnchor,
        int    top,
        int    left,
        int    bottom,
        int    right,
        int    gridHeight,
        int    gridWidth)
    {
        gridBagConstraints.anchor = gridAnchor;
        gridBagConstraints.fill = gridFill;
        gridBagConstraints.gridheight = gridHeight;
        gridBagConstraints.gridwidth = gridWidth;
        gridBagConstraints.insets = new Insets(top, left, bottom, right);

        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.weightx = weightX;
        gridBagConstraints.weighty = weightY;
        return(gridBagConstraints);
    }

    /**
     * The dialog is moved to 50,50 each time it is shown, overriding any earlier position.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
            setLocation(50,50);
        super.setVisible(visible);
    }

    /**
     * This checks retries (1 to 10) and interval (1 to 120), then writes to every switch that is
     * not Down, not only the one shown. It returns false and leaves the dialog open on an empty or
     * out-of-range value, or on a rejected server.
     */
    boolean setVmpsData()
    {
        int    i, j;
        String esn;
        String agentResult;
        String newVmpsServer;
        String newRetryCount;
        String newReconfirmInterval;
        boolean retVal = true;
        boolean found;

        Vector  removeList = new Vector(1);

        // The values read at startup are the baseline, so wait until they are loaded.
        if (vmpsThread.isAlive())
            return(false);

        // Get the values in all the fields
        newRetryCount = retriesData_JTextField.getText();
        if (newRetryCount.equals(""))
        {
            JOptionPane.showMessageDialog(this,
                "Number of Retries should be 1 to 10.", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            retVal = false;
            return(retVal);
        }

        // The bounds are inclusive: 1 and 10 are accepted, while 0 and 11 are rejected.
        try
        {
            i = Integer.parseInt(newRetryCount);
        }
        catch (NumberFormatException e)
        {
            i = 0;
        }
        if ((i < 1) || (i > 10))
        {
            JOptionPane.showMessageDialog(this,
                "Number of Retries should be 1 to 10.", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            retVal = false;
            return(retVal);
        }

        newReconfirmInterval = intervalData_JTextField.getText();
        if (newReconfirmInterval.equals(""))
        {
            JOptionPane.showMessageDialog(this,
                "Reconfirm Interval should be 1 to 120.", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            retVal = false;
            return(retVal);
        }
        try
        {
            j = Integer.parseInt(newReconfirmInterval);
        }
        catch (NumberFormatException e)
        {
            j = 0;
        }
        if ((j < 1) || (j > 120))
        {
            JOptionPane.showMessageDialog(this,
                "Reconfirm Interval should be 1 to 120.", "VMPS Configuration",
                JOptionPane.ERROR_MESSAGE);
            retVal = false;
            return(retVal);
        }

        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Only update the Retries or Reconfirm interval on the devices
        // when they differ from the values read at startup.
        for (i=0; i < switches.length; i++)
        { // Down devices will never have messages received for VMPS info
            // The status "Down" is matched exactly. Such devices are skipped for every write in
            // this method.
            if (switches[i].statusCode.equals("Down"))
                continue;

            // Get the esn for the current switch
            esn = switches[i].esn;

            // This compares the field text with the strings read in run(), so "03" and "3" count
            // as different and are sent. retryCount and reconfirmInterval are only set in run(),
            // so after an Apply the comparison is still against the startup values.
            if (!newRetryCount.equals(retryCount))
                switches[i].Cli.setVmpsRetry(esn, newRetryCount);

            if (!newReconfirmInterval.equals(reconfirmInterval))
                switches[i].Cli.setVmpsReconfirmInterval(esn,
                                                         newReconfirmInterval);
        }

        retVal = true;

        // Modify list of servers here.
        // Search through the existing vmpsServerList and see if the servers really
        // exist in the LIst component
        for (i=0;i<vmpsServerList.size();i++)
        {
            newVmpsServer = (String) vmpsServerList.elementAt(i);

            // Find out whether a server name represented by the String in newVmpsServer
            // is present in the JList or not?
            found = false;
            int jl;
            for (jl=0;jl<vmpsServerListModel.getSize();jl++)
            {
                if (newVmpsServer.equals((String) vmpsServerListModel.getElementAt(jl)))
                {
                    found = true;
                    break;
                }
            }

            if (!found) // The server is not in the LIst. Hence we remove this IP Address
            { // from the vmps table.
                // The server does not exist, so remove it.
                for (jl=0; jl < switches.length; jl++)
                { // Down devices will never have messages received for VMPS info
                    if (switches[jl].statusCode.equals("Down"))
                        continue;

                    // Get the esn for the current switch
                    esn = switches[jl].esn;

                    switches[jl].Cli.removeVmpsServer(esn, newVmpsServer);
                }
            }

            // Collect each server dropped from the list so it can be removed below.
            if (!found)
                removeList.add(newVmpsServer);
        }

        // Remove the element(s) in 'removeList' from vmpsServerList
        Enumeration enumKey = removeList.elements();
        // After this loop vmpsServerList holds only the servers still in the list.
        // Vector.removeElement removes only the first match, so a server the device reported twice
        // keeps one copy here.
        for (; enumKey.hasMoreElements();)
        {
            vmpsServerList.removeElement(enumKey.nextElement());
        }

        // for all the servers in the new_set
        for (j=0;j<vmpsServerListModel.getSize();j++)
        {
            newVmpsServer = (String) vmpsServerListModel.getElementAt(j);
            // Check for the server in the vmpsServerList,if the 'newVmpsServer'
            // does not exists in vmpsServerList, then try to add this server.
            found = false;
            for (i=0;i<vmpsServerList.size();i++)
            {
                if (newVmpsServer.equals((String) vmpsServerList.elementAt(i)))
                {
                    // This server already exists.
                    found = true;
                    break;
                }
            }

            /**
             * Check whether the command result includes the messages
             * "VMPS table is full" or "Not a valid host address". If so, show it
             * to the user and stay in this dialog.
             */
            if (!found)
            {
                // On a "VMPS table is full" or "Not a valid host address" reply the method returns
                // at once. Switches earlier in this loop keep the server, servers added earlier
                // stay added, retries and interval are already written, and vmpsServerList lacks
                // this server and every later one.
                for (int jl=0; jl < switches.length; jl++)
                {
                    // Down devices will never have messages received for VMPS info
                    if (switches[jl].statusCode.equals("Down"))
                        continue;

                    // Get the esn for the current switch
                    esn = switches[jl].esn;

                    agentResult = switches[jl].Cli.addVmpsServer(esn, newVmpsServer);
                    if (agentResult.indexOf("VMPS table is full") != -1)
                    {
                        // The cursor is reset here because the early return skips the reset at the
                        // end of the method.
                        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        JOptionPane.showMessageDialog(this,agentResult,"VMPS Configuration",
                                                      JOptionPane.ERROR_MESSAGE);
                        retVal = false;
                        return(retVal);
                    }
                    else if (agentResult.indexOf("Not a valid host address") != -1)
                    {
                        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        JOptionPane.showMessageDialog(this,agentResult,"VMPS Configuration",
                                                      JOptionPane.ERROR_MESSAGE);
                        retVal = false;
                        return(retVal);
                    }
                } // For all switches

                // Record the new server in the vmpsServerList Vector.
                vmpsServerList.addElement(newVmpsServer);
            }
        } // For all servers in the new set

        // Set 'userPrimaryVmps' as the primary vmps server
        if (!(userPrimaryVmps.equals("")) && vmpsServerListModel.contains(userPrimaryVmps))
        {
            // An empty userPrimaryVmps means Make Primary was never used. Once set, it is never
            // cleared, so every later OK or Apply sends it again while that server is still in
            // the list.
            for (int jl=0; jl < switches.length; jl++)
            {
                // Down devices will never have messages received for VMPS info
                if (switches[jl].statusCode.equals("Down"))
                    continue;

                // Get the esn for the current switch
                esn = switches[jl].esn;

                // Specify the Primary VMPS server
                switches[jl].Cli.setVmpsPrimaryServer(esn, userPrimaryVmps);
            }
        }

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return(retVal);
    }

    /**
     * This holds the dialog and routes key presses from the two numeric fields to
     * retryIntervalTextField_keyPressed().
     */
    static class KeyPressHandler extends KeyAdapter
    {
        private VMPS_JDialog adaptee    = null;

        KeyPressHandler(VMPS_JDialog adaptee)
        {
            this.adaptee = adaptee;
        }

        public void keyPressed(KeyEvent e)
        {
            Object object = e.getSource();
            if (object == adaptee.retriesData_JTextField)
                adaptee.retryIntervalTextField_keyPressed();
            else if (object == adaptee.intervalData_JTextField)
                adaptee.retryIntervalTextField_keyPressed();
        }
    }
}
