import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Applet that manages one switch on its own: the device information labels above the switch's
 * front panel, and menus that open the single-switch layout of each dialog on switches[0].
 * SMCliInit reads the switch and SMPolling keeps the panel current.
 */
public class DeviceManager extends CommonApplet implements ActionListener {

    JLabel hostNameData_JLabel = new JLabel();
    JLabel switchIPAddData_JLabel = new JLabel();
    JLabel softwareVerData_JLabel = new JLabel();
    JLabel sysContactValue_JLabel = new JLabel();
    JLabel sysLocationValue_JLabel = new JLabel();
    JLabel clusterData_JLabel = new JLabel();

    JPanel switch_JPanel = new JPanel(null);

    // Device menu items offered only when the switch supports them (set in ConfigureStack).
    JMenuItem cgmpJMI, igmpJMI, cosJMI, lreJMI;

    CommonSwitch[] switches;
    int StackMembers;
    String IPAddress;
    /** Member page prefix ("es3" for /es3/homepage.htm), or null for the switch itself. */
    String esn;
    String pollingInterval;
    boolean isBPS;
    /** Reply of show webinfo: [4] cluster role, [7] cluster name. */
    String[] switchInfo;

    SVGetImages svGetImages;
    CommonIOSCLIs commonIOSCLIs;
    SMPolling poll;
    private HelpDialog helpDialog = null;

    public void init() {
        // Stays blocked until ConfigureStack, or the failed-authentication path, unblocks it.
        setAppletBlocked(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        JMenuBar mainJMB = new JMenuBar();
        setJMenuBar(mainJMB);
        JMenu m = menu(mainJMB, "System");
        item(m, "Inventory...");
        item(m, "IP Management...");
        item(m, "Software Upgrade...");
        item(m, "SNMP Management...");
        item(m, "Console Baud Rate...");
        item(m, "ARP Table...");
        item(m, "Management VLAN...");
        item(m, "Cluster Configuration...");
        item(m, "User Settings...");
        m.addSeparator();
        item(m, "System Reload...");
        m = menu(mainJMB, "Device");
        item(m, "Spanning-Tree Protocol(STP)...");
        cgmpJMI = item(m, "Cisco Group Management Protocol (CGMP)...");
        igmpJMI = item(m, "IGMP Snooping...");
        cosJMI = item(m, "CoS and WRR...");
        lreJMI = item(m, "LRE Profile Configuration...");
        m = menu(mainJMB, "Port");
        item(m, "Port Configuration...");
        item(m, "Port Statistics...");
        item(m, "Port Search...");
        item(m, "Port Grouping(EC)...");
        item(m, "Switch Port Analyzer(SPAN)...");
        item(m, "Flooding Control...");
        m = menu(mainJMB, "VLAN");
        item(m, "VLAN Membership...");
        item(m, "VTP Management...");
        m = menu(mainJMB, "Security");
        item(m, "Address Management...");
        item(m, "Port Security...");
        m = menu(mainJMB, "Help");
        item(m, "Contents");
        item(m, "Legend");
        m.addSeparator();
        item(m, "About Switch Manager");

        commonIOSCLIs = new CommonIOSCLIs(this);
        // As in ClusterManager: fewer than seven fields counts as failed authentication.
        if (!readUserSetting(commonIOSCLIs.getClusterUserSetting())) {
            JOptionPane.showMessageDialog(this, "Authentication Failed");
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setAppletBlocked(false);
            removeAll();
            repaint();
            setAuthenticatedFlag(false);
            return;
        }

        IPAddress = getParameter("IPAddress");
        if (IPAddress == null) {
            IPAddress = getCodeBase().getHost();
        }
        // The page /esN/homepage.htm starts the manager of member N; /homepage.htm the switch itself.
        esn = getCodeBase().getPath().replace("/", "");
        if (esn.equals("")) esn = null;

        // The switch objects read the static images, so these load before SMCliInit runs.
        svGetImages = new SVGetImages(this);
        JPanel info_JPanel = new JPanel(new GridLayout(0, 4, 10, 2));
        info_JPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        String[] titles = {"Host Name:", "IP Address:", "Version:", "Contact:", "Location:", "Cluster:"};
        JLabel[] values = {hostNameData_JLabel, switchIPAddData_JLabel, softwareVerData_JLabel,
                           sysContactValue_JLabel, sysLocationValue_JLabel, clusterData_JLabel};
        for (int i = 0; i < titles.length; i++) {
            info_JPanel.add(new JLabel(titles[i]));
            info_JPanel.add(values[i]);
        }
        getContentPane().add(info_JPanel, BorderLayout.NORTH);
        switch_JPanel.setBackground(Color.black);
        getContentPane().add(new JScrollPane(switch_JPanel), BorderLayout.CENTER);
        showStatus("Initializing Switch Manager Applet. Please Wait...");
        new SMCliInit(this).start();
    }

    private JMenu menu(JMenuBar bar, String text) {
        JMenu m = new JMenu(text);
        bar.add(m);
        return m;
    }

    private JMenuItem item(JMenu menu, String text) {
        JMenuItem i = new JMenuItem(text);
        i.addActionListener(this);
        menu.add(i);
        return i;
    }

    /**
     * Called by SMCliInit once switches[0] is filled in: puts the switch and its ports on the
     * panel, offers the Device items it supports, and unblocks the applet.
     */
    public void ConfigureStack() {
        CommonSwitch sw = switches[0];
        isBPS = sw instanceof bpSwitch;
        updateDeviceInfo();
        sw.setLayout(null);
        sw.setBounds(5, 10, 710, sw.Height + 10);
        sw.slot0Ports = createPorts(sw, sw.slot0PortNumbers, 0);
        if (!sw.Slot1Type.equals("NA")) sw.slot1Ports = createPorts(sw, sw.slot1PortNumbers, 1);
        if (!sw.Slot2Type.equals("NA")) sw.slot2Ports = createPorts(sw, sw.slot2PortNumbers, 2);
        cgmpJMI.setVisible(sw.supportCGMP());
        igmpJMI.setVisible(sw.supportIGMPSnooping());
        cosJMI.setVisible(sw.supportCoSWRR());
        lreJMI.setVisible(sw.supportVDSL());
        switch_JPanel.removeAll();
        switch_JPanel.add(sw);
        switch_JPanel.setPreferredSize(new Dimension(720, sw.Height + 30));
        switch_JPanel.revalidate();
        switch_JPanel.repaint();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setAppletBlocked(false);
    }

    private SwitchPort[] createPorts(CommonSwitch sw, int n, int slot) {
        SwitchPort[] ports = new SwitchPort[n];
        new SVCreatePorts(sw, ports, slot, svGetImages, IPAddress);
        for (int j = 0; j < n; j++) {
            sw.add(ports[j]);
        }
        return ports;
    }

    public void startPolling() {
        poll = new SMPolling(this);
        // Must be true before the thread starts, or run() returns at once.
        poll.continuePolling = true;
        new Thread(poll, "smPolling").start();
    }

    public void stop() {
        if (poll == null) return;
        synchronized (this) {
            poll.continuePolling = false;
            poll = null;
            notify();
        }
    }

    /** Hardware change seen by SMPolling: stop polling and read and draw the switch again. */
    public void restartInit() {
        stop();
        new SMCliInit(this).start();
    }

    /** Re-reads the cluster role and name after ClusterConfig_JDialog changes them, and shows them. */
    public void updateDeviceInfo() {
        switchInfo = commonIOSCLIs.getSwitchWebInfo(esn);
        clusterData_JLabel.setText(switchInfo[4] + (switchInfo[4].equals("CC") ? " " + switchInfo[7] : ""));
    }

    /** SMPolling's own LED pass already reads the BPS ports, so nothing more is read here. */
    public void bpsRefreshPortStatus() {
    }

    /** Environment status and system LED, as SVPolling reads them for a cluster member. */
    public void c3524TRefreshEnvStatus() {
        String envCode = switches[0].Cli.getEnvStatus(esn);
        if (switches[0].switchBoxName.equals("Catalyst 3524-PWR-XL")) {
            ((c3524TSwitch) switches[0]).systemLED = envCode.equalsIgnoreCase("OK,OK,OK,OK,OK,OK") ? "GREEN" : "AMBER";
        }
        switches[0].envCode = envCode;
        switches[0].repaint();
    }

    public void updateUserSettings() {
        readUserSetting(commonIOSCLIs.getClusterUserSetting());
    }

    /**
     * Takes the polling interval from the seventh field, or "120" when the setting is empty.
     * Returns false when a non-empty setting has fewer than seven fields.
     */
    private boolean readUserSetting(String theUserSetting) {
        StringTokenizer tokens = new StringTokenizer(theUserSetting, ",");
        if (theUserSetting.equals("")) {
            pollingInterval = "120";
        } else if (tokens.countTokens() < 7) {
            return false;
        } else {
            for (int i = 0; i < 7; i++) {
                pollingInterval = tokens.nextToken();
            }
        }
        return true;
    }

    public HelpDialog getHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new HelpDialog(this, "devmgr.toc", "devmgr.inx");
        }
        return helpDialog;
    }

    public void actionPerformed(ActionEvent event) {
        String c = event.getActionCommand();
        CommonSwitch sw = switches[0];
        JDialog d = null;

        try {
            if (c.equals("Inventory...")) d = new AdminInfo_JDialog(this, switches, sw);
            else if (c.equals("IP Management...")) d = new IpConfig(this, switches, sw);
            else if (c.equals("Software Upgrade...")) d = new SwUpgrade(this, switches);
            else if (c.equals("SNMP Management...")) d = new SnmpConfig(this, switches, sw);
            else if (c.equals("Console Baud Rate...")) d = new BaudRate(this, switches);
            else if (c.equals("ARP Table...")) d = new ArpTable(this, switches, sw);
            else if (c.equals("Management VLAN...")) d = new ManagementVLAN_JDialog(this, switches);
            else if (c.equals("Cluster Configuration...")) d = new ClusterConfig_JDialog(this);
            else if (c.equals("User Settings...")) d = new UserSetting_JDialog(this);
            else if (c.equals("System Reload...")) d = new ReloadSystem(this, switches);
            else if (event.getSource() == cgmpJMI) d = new CGMP_JDialog(this, switches, sw);
            else if (event.getSource() == igmpJMI) d = new IGMPSnoopDialog(this, switches);
            else if (event.getSource() == cosJMI) d = new WrrCoSDialog(this, switches);
            else if (event.getSource() == lreJMI) d = new ProfileModeDialog(this, switches, sw);
            else if (c.startsWith("Spanning")) d = new STP_JDialog(this, switches, sw);
            else if (c.equals("Port Configuration...")) d = new PortConfig_JDialog(this, switches, sw);
            else if (c.equals("Port Statistics...")) d = new PortStatisticsDialog(this, switches, sw);
            else if (c.equals("Port Search...")) d = new PortSearch_JDialog(this, switches, sw);
            else if (c.equals("Port Grouping(EC)...")) d = new PortGroup_JDialog(this, switches, sw);
            else if (c.startsWith("Switch Port")) d = new SPAN_JDialog(this, switches, sw);
            else if (c.equals("Flooding Control...")) d = new FloodingControl(this, switches, sw);
            else if (c.equals("VLAN Membership...")) d = new VLANConfig_JDialog(this, switches, sw);
            else if (c.equals("VTP Management...")) d = new VTPMgmt_JDialog(this, switches, sw);
            else if (c.equals("Address Management...")) d = new AddrMgmt_JDialog(this, switches, sw);
            else if (c.equals("Port Security...")) d = new PortSecurity_JDialog(this, switches, sw);
            else if (c.equals("Contents")) HelpDialog.Factory.showHelp(this, "");
            else if (c.equals("Legend")) CMLegend_JDialog.launchDialog(this);
            else if (c.startsWith("About")) AboutDialog.launchDialog(this, "Switch Manager");
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Unable to open " + c + "\n" + e, "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }

        if (d != null) {
            makeDialogModal(d);
            d.show();
        }
    }
}
