/*
 * Runs a Swing applet that shows a switch cluster as a tree of members beside a black panel of
 * switch graphics with clickable ports, and opens configuration dialogs from menus, a toolbar and
 * popup menus. init builds the menus, popups, toolbar, tree and panel, reads the polling interval
 * from the user setting and starts SVCliInit. ConfigureStack expects switches, StackMembers,
 * ClusterOrder, StackOrder and cluster_ProgressMon to be assigned before it runs; it then lays out
 * every member and its ports and ends the wait state that init began. Mouse handlers keep the port
 * selection in the parallel vectors selectedDevices and selectedPorts and set CurrentSwitch, and
 * actionPerformed reads both to choose between per-port, per-device and whole-cluster dialogs.
 * Polling runs on a separate thread that startPolling creates and that stop, stopPolling and
 * interruptSVPolling signal through this applet's monitor.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ClusterManager
        extends CommonApplet
        implements ActionListener,
        MouseListener,
        TreeSelectionListener {

    JMenuBar mainJMB = new JMenuBar();

    JMenu cluster_JMenu = new JMenu();

    JMenuItem managementVLANJMI = new JMenuItem();

    JMenuItem systemTimeManagementJMI = new JMenuItem();

    JMenuItem vmpsJMI = new JMenuItem();

    JMenuItem hsrpJMI = new JMenuItem();

    JMenuItem devicePositionJMI = new JMenuItem();

    JSeparator cluster_JSeperator1 = new JSeparator();

    JMenuItem userSettingsJMI = new JMenuItem();

    JSeparator cluster_JSeperator2 = new JSeparator();

    JMenuItem clusterBuilderJMI = new JMenuItem();

    JMenu system_JMenu = new JMenu();

    JMenuItem administrativeInformationJMI = new JMenuItem();

    JMenuItem ipManagementJMI = new JMenuItem();

    JMenuItem softwareUpgradeJMI = new JMenuItem();

    JMenuItem snmpManagementJMI = new JMenuItem();

    JMenuItem baudRateJMI = new JMenuItem();

    JMenuItem arpTableJMI = new JMenuItem();

    JSeparator JSeparator2 = new JSeparator();

    JMenuItem saveConfigurationJMI = new JMenuItem();

    JSeparator JSeparator4 = new JSeparator();

    JMenuItem systemReloadJMI = new JMenuItem();

    JMenu device_JMenu = new JMenu();

    JMenuItem lreProfileConfigureJMI = new JMenu();

    JMenu port_JMenu = new JMenu();

    JMenuItem portConfigurationJMI = new JMenuItem();

    JMenuItem portStatisticsJMI = new JMenuItem();

    JMenuItem portSearchJMI = new JMenuItem();

    JMenuItem portGroupingJMI = new JMenuItem();

    JMenuItem spanJMI = new JMenuItem();

    JMenuItem floodingControlJMI = new JMenuItem();

    JMenu vlan_JMenu = new JMenu();

    JMenuItem vlanMembershipJMI = new JMenuItem();

    JMenuItem vtpManagementJMI = new JMenuItem();

    JMenu security_JMenu = new JMenu();

    JMenuItem addressMgmtJMI = new JMenuItem();

    JMenuItem portSecurityJMI = new JMenuItem();

    JMenu help_JMenu = new JMenu();

    JMenuItem helpContentsJMI = new JMenuItem();

    JSeparator JSeparator3 = new JSeparator();

    JMenuItem legendJMI = new JMenuItem();

    JSeparator JSeparator5 = new JSeparator();

    JMenuItem aboutJMI = new JMenuItem();

    JMenuItem cdpJMI = new JMenuItem();

    JMenuItem passwordJMI = new JMenuItem();

    /**
     * Toolbar buttons, built in init with icons from SVGetImages; actionPerformed routes each one
     * through the same branch as its menu item, and mousePressed turns several of them off while
     * ports are selected.
     */
    JButton cBuilder_JButton;

    JButton stp_JButton;

    JButton vlan_JButton;

    JButton softUpgrade_JButton;

    JButton snmp_JButton;

    JButton userSettings_JButton;

    JButton saveConfig_JButton;

    JButton legend_JButton;

    JButton help_JButton;

    JSplitPane cm_JSplitPane;

    /**
     * Holds the member graphics with a null layout, so each switch is placed by its own bounds or
     * location rather than by a layout manager.
     */
    JPanel cluster_JPanel;

    JToolBar cm_JToolBar;

    JPopupMenu switch_JPopupMenu;

    /**
     * Short popup for members whose deviceType contains 2820, 1924 or 1912; its component indices
     * match device1900MenuItems because init puts a separator at index 1 in place of that entry.
     */
    JPopupMenu deviceLevel1900_JPopupMenu;

    /**
     * Full device popup holding the System, Device, Port, VLAN, Security and Graph submenus, in
     * that order.
     */
    JPopupMenu deviceLevel_JPopupMenu;

    /**
     * Popup for ports; its component indices 0 to 4 match portPopupMenuItems and are tested by
     * index in actionPerformed and in the mouse handlers' enabling rules.
     */
    JPopupMenu portLevel_JPopupMenu;

    JMenu systemPopup_JMenu;

    JMenu devicePopup_JMenu;

    JMenu portPopup_JMenu;

    JMenu vlanPopup_JMenu;

    JMenu securityPopup_JMenu;

    JMenu graphPopup_JMenu;

    /**
     * Tree nodes for the members in display order: entry i is tree row i + 1 and stands for the
     * member whose VBN is StackOrder[i]. The tree model's getChild hands these out as the root's
     * children.
     */
    DefaultMutableTreeNode[] clusterMem;

    /**
     * Path of the top row, looked up in ConfigureStack so the root can be expanded.
     */
    TreePath cluster_TreePath;

    /**
     * Progress dialog that ConfigureStack updates with a note per member and closes once the
     * graphics are built.
     */
    ProgressMonitor cluster_ProgressMon;

    /**
     * Model whose rootName must match the root node's user object; otherwise getChild does not
     * recognise the root and returns Unknown nodes.
     */
    private ClusterManager.clusterTreeModel cluster_TreeModel;

    /**
     * Created on the first call to getHelpDialog and reused afterwards.
     */
    private HelpDialog helpDialog = null;

    /**
     * Labels for the System popup submenu; init adds them in this order and actionPerformed
     * identifies each by getItem(index), so reordering this array changes which dialog an item
     * opens.
     */
    private String[] systemMenuItems = {"Inventory...",
                                        "IP Management...",
                                        "Software Upgrade...",
                                        "SNMP Management...",
                                        "Console Baud Rate...",
                                        "ARP Table...",
                                        "System Reload..."};

    /**
     * Main Device menu items: index 0 STP, 1 CGMP, 2 IGMP snooping, 3 CoS and WRR, 4 LRE profile.
     * init adds only index 0; ConfigureStack appends 1 to 4 when at least one member supports the
     * feature.
     */
    private JMenuItem[] deviceMainMenuItems = {new JMenuItem("Spanning-Tree Protocol(STP)..."),
                                               new JMenuItem("Cisco Group Management Protocol (CGMP)..."),
                                               new JMenuItem("IGMP Snooping..."),
                                               new JMenuItem("CoS and WRR..."),
                                               new JMenuItem("LRE Profile Configuration...")};

    /**
     * Separate instances for the Device popup submenu, indexed like deviceMainMenuItems, so
     * actionPerformed can tell a popup choice, which acts on CurrentSwitch, from a main menu
     * choice. The mouse handlers remove and re-add items 1 to 4 for each member.
     */
    private JMenuItem[] devicePopupMenuItems = {new JMenuItem("Spanning-Tree Protocol(STP)..."),
                                               new JMenuItem("Cisco Group Management Protocol (CGMP)..."),
                                               new JMenuItem("IGMP Snooping..."),
                                               new JMenuItem("CoS and WRR..."),
                                               new JMenuItem("LRE Profile Configuration...")};

    /**
     * Port submenu labels; their positions are the getItem indices tested in actionPerformed.
     */
    private String[] portMenuItems = {"Port Configuration...",
                                      "Port Statistics...",
                                      "Port Search...",
                                      "Port Grouping(EC)...",
                                      "Switch Port Analyzer(SPAN)...",
                                      "Flooding Control..."};

    private String[] vlanMenuItems = {"VLAN Membership...",
                                      "VTP Management..."};

    private String[] securityMenuItems = {"Address Management...",
                                          "Port Security..."};

    /**
     * Labels for portLevel_JPopupMenu: index 0 configuration, 1 VLAN, 2 flooding, 3 security, 4
     * link graph, matching the enabling rules in the mouse handlers.
     */
    private String[] portPopupMenuItems = {"Port Configuration...",
                                           "VLAN Membership...",
                                           "Flooding Controls...",
                                           "Port Security...",
                                           "Link Graph..."};

    /**
     * Entries for the short popup; the text at index 1 is never shown, because init adds a
     * separator there so that later component indices stay equal to array indices.
     */
    private String[] device1900MenuItems = {"Switch Manager...",
                                            "seperator",
                                            "Inventory...",
                                            "Port Configuration...",
                                            "Port Search...",
                                            "SNMP Manager...",
                                            "System Reload..."};

    private String[] graphMenuItems = {"Bandwidth Graph..."};

    /**
     * Vertical gap in pixels between stacked member graphics, used by ConfigureStack and
     * drawClusterMembers.
     */
    private int ModuleGap = 11;

    boolean clusterInitComplete = false;

    /**
     * Number of members that the layout, tree, selection and mouse loops walk.
     */
    int StackMembers;

    /**
     * Polling interval as text, taken from the seventh value of the cluster user setting, or 120
     * when the setting is empty.
     */
    String pollingInterval;

    /**
     * Comma-separated VBNs giving the display order, such as 1,3,2, with a trailing comma when
     * ConfigureStack builds it. It must be non-null when ConfigureStack runs; an empty string
     * makes ConfigureStack derive it from the order of the switches array.
     */
    String ClusterOrder = null;

    String clusterName = null;

    /**
     * Host for which the port graphics are created: the IPAddress applet parameter, or the code
     * base host when that parameter is absent.
     */
    String IPAddress = null;

    /**
     * Thread running svPolling; stop sets it to null after signalling, while restartInit,
     * stopPolling and interruptSVPolling call isAlive on it and so need it non-null.
     */
    Thread pollingThread;

    /**
     * Member that popup and per-device actions apply to, set by the mouse handlers from the
     * clicked port, member graphic or tree node.
     */
    CommonSwitch CurrentSwitch;

    /**
     * Member objects, each also a Swing component, as the casts to Component, Container and
     * JComponent rely on.
     */
    CommonSwitch[] switches;

    int numOfSwitches;

    SVGetImages svGetImages;

    /**
     * VBNs in display order, filled from ClusterOrder by arrangeClusterMembers; it needs room for
     * one entry per token.
     */
    int[] StackOrder;

    String svgraphType;

    String svselectedDeviceIP;

    String svendDeviceIP;

    String svselectedDeviceType;

    String svendDeviceType;

    String svselectedInterface;

    String svendNodeInterface;

    SVCliInit svCliInit;

    SVPolling svPolling;

    /**
     * Applet whose class loads resources in useGetResourceAsStream.
     */
    JApplet mainApplet;

    CommonIOSCLIs commonIOSCLIs;

    JScrollPane cluster_JScrollPane;

    JScrollPane clusterTree_JScrollPane;

    Container contentPane;

    DefaultMutableTreeNode cluster_TreeNode;

    ClusterManager.clusterTree cluster_JTree;

    /**
     * Converted port names of the current selection, parallel to selectedDevices: entry i is a
     * port on the member held at entry i there.
     */
    Vector selectedPorts;

    /**
     * Member of each selected port, one entry per port, so a member appears once for every
     * selected port it holds and size() counts ports rather than members.
     */
    Vector selectedDevices;

    /**
     * Records a port selection unless the same member and converted name are already recorded,
     * which keeps each pair unique; for example fa0/1 is stored as fastEthernet0/1.
     */
    void AddSelectedPort(CommonSwitch theDevice, String portName) {
        boolean found;

        found = false;

        // Members are compared by reference, and names only after conversion.
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.elementAt(i) == theDevice) {
                if (((String) selectedPorts.elementAt(i)).equals(convertPortName(portName))) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            selectedDevices.addElement(theDevice);
            selectedPorts.addElement(convertPortName(portName));
        }
    }

    /**
     * Unhighlights every selected port and empties both selection vectors. With no CurrentSwitch
     * nothing changes, the vectors included.
     */
    void ClearSelectedPorts() {
        if (CurrentSwitch == null) {
            return;
        }

        // Menus and toolbar return to fully enabled because the restrictions tied to a selection
        // no longer apply.
        mainMenuSetEnabled(true);
        toolbarSetEnabled(true);

        // Only members present in selectedDevices are walked; each slot is scanned, and only ports
        // flagged as selected are reset and repainted.
        for (int k = 0; k < StackMembers; k++) {
            if (selectedDevices.indexOf(switches[k]) != -1) {
                for (int j = 0; j < switches[k].slot0PortNumbers; j++) {
                    if (switches[k].slot0Ports[j].portSelected) {
                        switches[k].slot0Ports[j].portSelected = false;
                        switches[k].slot0Ports[j].repaint();
                    }
                }

                // ConfigureStack allocates the slot 1 and 2 arrays only for slots whose type is
                // not NA; a zero port count skips the array here.
                if (switches[k].slot1PortNumbers != 0) {
                    for (int j = 0; j < switches[k].slot1PortNumbers; j++) {
                        if (switches[k].slot1Ports[j].portSelected) {
                            switches[k].slot1Ports[j].portSelected = false;
                            switches[k].slot1Ports[j].repaint();
                        }
                    }
                }

                if (switches[k].slot2PortNumbers != 0) {
                    for (int j = 0; j < switches[k].slot2PortNumbers; j++) {
                        if (switches[k].slot2Ports[j].portSelected) {
                            switches[k].slot2Ports[j].portSelected = false;
                            switches[k].slot2Ports[j].repaint();
                        }
                    }
                }
            }
        }

        selectedDevices.removeAllElements();
        selectedPorts.removeAllElements();
    }

    /**
     * Builds the member graphics and the tree once the members are known. For each member it reads
     * feature support, places the graphic, creates port components for each slot and advances the
     * progress monitor; afterwards it extends the Device menu, fills the tree in ClusterOrder,
     * sizes the panel and ends the blocked, wait-cursor state that init set.
     */
    public void ConfigureStack() {
        int startPositionX = 5;
        int startPositionY = 10;
        boolean ipsToBeAdded;
        boolean cgmpSupport = false;
        boolean igmpSupport = false;
        boolean cosSupport = false;
        boolean LREMember = false;

        // VMPS Configuration stays enabled only if some member is a 3500 or a 2900 other than a
        // 2950, as decided by isAny3500_2900.
        if (!isAny3500_2900()) {
            disableVMPS();
        }

        for (int i = 0; i < StackMembers; i++) {
            // Each flag becomes true when any member supports the feature; once it is true, that
            // support method is no longer called for later members.
            if (cgmpSupport == false) {
                cgmpSupport = switches[i].supportCGMP();
            }

            if (igmpSupport == false) {
                igmpSupport = switches[i].supportIGMPSnooping();
            }

            if (cosSupport == false) {
                cosSupport = switches[i].supportCoSWRR();
            }

            if (LREMember == false) {
                LREMember = switches[i].supportVDSL();
            }

            // Each member graphic is 710 pixels wide and 10 pixels taller than its Height, placed
            // at x 5 and the running y; the applet listens for presses on the graphic itself as
            // well as on its ports.
            cluster_ProgressMon.setNote(new StringBuffer("Preparing Graphics for Member ").append(i + 1).toString());
            ((Container) switches[i]).setLayout(null);
            ((Component) switches[i]).setBounds(startPositionX, startPositionY, 710, switches[i].Height + 10);
            ((Component) switches[i]).addMouseListener(this);
            // The array is handed to SVCreatePorts and its elements are read right after, so the
            // port components must be in place when the constructor returns; the instance itself
            // is not kept.
            switches[i].slot0Ports = new SwitchPort[switches[i].slot0PortNumbers];
            new SVCreatePorts(switches[i], switches[i].slot0Ports, 0, svGetImages, IPAddress);

            for (int j = 0; j < switches[i].slot0PortNumbers; j++) {
                ipsToBeAdded = true;

                // 1924 skips port 24, 1912 skips ports 12 through 24
                if (switches[i].deviceType.indexOf("1924") != -1) {
                    if (j == 24) {
                        ipsToBeAdded = false;
                    }
                } else if (switches[i].deviceType.indexOf("1912") != -1) {
                    if (j >= 12 && j <= 24) {
                        ipsToBeAdded = false;
                    }
                }

                // Skipped ports are neither added to the graphic nor given the listener, so they
                // are not shown and take no clicks.
                if (ipsToBeAdded) {
                    switches[i].slot0Ports[j].addMouseListener(this);
                    ((Container) switches[i]).add(switches[i].slot0Ports[j]);
                }
            }

            // A slot whose type is the string NA has no module, and its array stays unallocated.
            if (!switches[i].Slot1Type.equals("NA")) {
                switches[i].slot1Ports = new SwitchPort[switches[i].slot1PortNumbers];
                new SVCreatePorts(switches[i], switches[i].slot1Ports, 1, svGetImages, IPAddress);

                for (int j = 0; j < switches[i].slot1PortNumbers; j++) {
                    switches[i].slot1Ports[j].addMouseListener(this);
                    ((Container) switches[i]).add(switches[i].slot1Ports[j]);
                }
            }

            if (!switches[i].Slot2Type.equals("NA")) {
                switches[i].slot2Ports = new SwitchPort[switches[i].slot2PortNumbers];
                new SVCreatePorts(switches[i], switches[i].slot2Ports, 2, svGetImages, IPAddress);

                for (int j = 0; j < switches[i].slot2PortNumbers; j++) {
                    switches[i].slot2Ports[j].addMouseListener(this);
                    ((Container) switches[i]).add(switches[i].slot2Ports[j]);
                }
            }

            // Worked layout: two members of Height 100 start at y 10 and y 121, leaving
            // startPositionY at 232 and giving the panel a preferred height of 252.
            startPositionY = startPositionY + switches[i].Height + ModuleGap;
            // On the last pass i + 1 equals StackMembers, so the value is StackMembers + 20 + 16 -
            // StackMembers, which is 36 for any cluster size.
            cluster_ProgressMon.setProgress(i + 1 + 20 + (16 - StackMembers));
        }

        // Appended after STP, which init added, in the fixed order CGMP, IGMP, CoS, LRE.
        if (cgmpSupport != false) {
            device_JMenu.add(deviceMainMenuItems[1]);
        }

        if (igmpSupport != false) {
            device_JMenu.add(deviceMainMenuItems[2]);
        }

        if (cosSupport != false) {
            device_JMenu.add(deviceMainMenuItems[3]);
        }

        if (LREMember != false) {
            device_JMenu.add(deviceMainMenuItems[4]);
        }

        cluster_ProgressMon.close();
        // The root label and the model's rootName are set together, because getChild compares a
        // parent's user object with rootName to recognise the root.
        cluster_TreeNode.setUserObject(clusterName);
        cluster_TreeModel.setRootName(clusterName);
        // Allocated here with one slot per member; drawClusterMembers or the loop below fills it.
        clusterMem = new DefaultMutableTreeNode[StackMembers];

        // An empty order means none was supplied: members are listed in array order and their VBNs
        // are joined into ClusterOrder, so VBNs 1, 3 and 2 give 1,3,2, with a trailing comma.
        if (ClusterOrder.equals("")) {
            cluster_TreeNode.removeAllChildren();

            for (int i = 0; i < StackMembers; i++) {
                clusterMem[i] = new DefaultMutableTreeNode(switches[i].switchName);
                cluster_TreeNode.add(clusterMem[i]);
                cluster_JPanel.add(switches[i]);
                ClusterOrder = new StringBuffer(String.valueOf(ClusterOrder))
                        .append(String.valueOf(switches[i].VBN)).append(",").toString();
            }

            cluster_TreeModel.reload();
        } else {
            // With a supplied order, drawClusterMembers runs on whatever StackOrder already holds;
            // arrangeClusterMembers below parses ClusterOrder and draws again.
            drawClusterMembers();
        }

        // Parses ClusterOrder into StackOrder and redraws, so both branches end with the tree and
        // panel in ClusterOrder.
        arrangeClusterMembers();
        // Height comes from the final startPositionY plus a 20 pixel margin, replacing the 2000
        // pixel height set in init.
        cluster_JPanel.setPreferredSize(new Dimension(718, startPositionY + 20));
        // The row at the top-left point is the root while the tree is unscrolled; expanding it
        // shows the members.
        cluster_TreePath = cluster_JTree.getPathForLocation(0, 0);
        cluster_JTree.expandPath(cluster_TreePath);
        cluster_JTree.setShowsRootHandles(true);
        cm_JSplitPane.setDividerLocation(200);
        // The default cursor undoes the wait cursor set in init.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Releases the blocked state that init set at its start.
        super.setAppletBlocked(false);
    }

    /**
     * Drops the recorded pair for this member and converted name. AddSelectedPort keeps pairs
     * unique, so at most one entry matches, and the shift of later entries after the removal skips
     * no second match.
     */
    void RemoveSelectedPort(CommonSwitch theDevice, String portName) {
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.elementAt(i) == theDevice) {
                if (((String) selectedPorts.elementAt(i)).equals(convertPortName(portName))) {
                    selectedDevices.removeElementAt(i);
                    selectedPorts.removeElementAt(i);
                }
            }
        }
    }

    /**
     * A dialog that could not be built is reported to the user, not only printed.
     */
    void dialogFailed(Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, "Unable to open the dialog\n" + e, "Error",
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Routes every menu item, toolbar button and popup item to its dialog by comparing the event
     * source by reference. Main menu and toolbar actions act on the whole cluster, or on the port
     * selection when one exists; popup actions pass CurrentSwitch so the dialog starts on the
     * clicked member. Dialogs built inside try blocks report failures through dialogFailed; the
     * others let exceptions leave this method.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == managementVLANJMI) {
            // Each dialog follows the same steps: build it with this applet and the members, pass
            // it to makeDialogModal from CommonApplet, then show it.
            ManagementVLAN_JDialog managementVLANDialog = new ManagementVLAN_JDialog(this, switches);
            super.makeDialogModal(managementVLANDialog);
            managementVLANDialog.show();
        } else if (source == systemTimeManagementJMI) {
            SystemTime_JDialog systemTimeManagementDialog = new SystemTime_JDialog(this, switches);
            super.makeDialogModal(systemTimeManagementDialog);
            systemTimeManagementDialog.show();
        } else if (source == vmpsJMI) {
            VMPS_JDialog vmpsDialog = new VMPS_JDialog(this, switches);
            super.makeDialogModal(vmpsDialog);
            vmpsDialog.show();
        } else if (source == hsrpJMI) {
            HSRP_JDialog hsrpDialog;

            try {
                hsrpDialog = new HSRP_JDialog(switches, this);
                super.makeDialogModal(hsrpDialog);
                hsrpDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == devicePositionJMI) {
            DevicePosition devicePosition;

            try {
                devicePosition = new DevicePosition(this, switches, ClusterOrder);
                super.makeDialogModal(devicePosition);
                devicePosition.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == userSettingsJMI) || (source == userSettings_JButton)) {
            // Menu item and toolbar button share one branch; mousePressed may have disabled the
            // button while ports are selected.
            UserSetting_JDialog userSettings_JDialog = new UserSetting_JDialog(this);
            super.makeDialogModal(userSettings_JDialog);
            userSettings_JDialog.show();
        } else if ((source == clusterBuilderJMI) || (source == cBuilder_JButton)) {
            URL clusterBuilderURL;

            try {
                clusterBuilderURL = new URL(new StringBuffer("http://").append(
                        getCodeBase().getHost()).append("/ClusterBuilder.html").toString());
                getAppletContext().showDocument(clusterBuilderURL, "top");
            } catch (IOException e) {
            }
        } else if (source == administrativeInformationJMI) {
            AdminInfo_JDialog administrativeInfoDialog = new AdminInfo_JDialog(this, switches, null);
            super.makeDialogModal(administrativeInfoDialog);
            administrativeInfoDialog.show();
        } else if (source == ipManagementJMI) {
            IpConfig ipConfigDialog;

            try {
                ipConfigDialog = new IpConfig(this, switches);
                super.makeDialogModal(ipConfigDialog);
                ipConfigDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == softwareUpgradeJMI) || (source == softUpgrade_JButton)) {
            SwUpgrade swUpgrade;

            try {
                swUpgrade = new SwUpgrade(this, switches);
                super.makeDialogModal(swUpgrade);
                swUpgrade.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == snmpManagementJMI) || (source == snmp_JButton)) {
            SnmpConfig snmpConfig;

            try {
                snmpConfig = new SnmpConfig(this, switches);
                super.makeDialogModal(snmpConfig);
                snmpConfig.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == baudRateJMI) {
            BaudRate baudRate;

            try {
                baudRate = new BaudRate(this, switches);
                super.makeDialogModal(baudRate);
                baudRate.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == arpTableJMI) {
            ArpTable arpTable;

            try {
                arpTable = new ArpTable(this, switches);
                super.makeDialogModal(arpTable);
                arpTable.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == saveConfigurationJMI) || (source == saveConfig_JButton)) {
            SaveAllConfig saveAllConfig;

            try {
                // Runs against the member returned by getCommandDevice, which is null when no
                // member is CC or AC. It is started rather than shown, and a failure only prints a
                // stack trace.
                saveAllConfig = new SaveAllConfig(this, getCommandDevice());
                saveAllConfig.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (source == systemReloadJMI) {
            ReloadSystem reloadSystem;

            try {
                reloadSystem = new ReloadSystem(this, switches);
                super.makeDialogModal(reloadSystem);
                reloadSystem.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == deviceMainMenuItems[1]) {
            CGMP_JDialog cgmpConfig;

            try {
                // Only members whose supportCGMP is true are passed, copied from the Vector into
                // an array of exactly that size.
                Vector tmpSwitches = new Vector();
                CommonSwitch[] tmp = null;

                for (int k = 0; k < switches.length; k++) {
                    if (switches[k].supportCGMP()) {
                        tmpSwitches.addElement(switches[k]);
                    }
                }

                tmp = new CommonSwitch[tmpSwitches.size()];
                tmpSwitches.copyInto(tmp);
                cgmpConfig = new CGMP_JDialog(this, tmp);
                super.makeDialogModal(cgmpConfig);
                cgmpConfig.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == deviceMainMenuItems[0]) || (source == stp_JButton)) {
            // Any recorded port selection sends STP to the per-port dialog for the selected ports;
            // with no selection, the cluster-wide STP dialog opens.
            if (selectedDevices.size() >= 1) {
                stpPortConfigAction();
            } else {
                STP_JDialog stp_JDialog = new STP_JDialog(this, switches);
                super.makeDialogModal(stp_JDialog);
                stp_JDialog.show();
            }
        } else if (source == portConfigurationJMI) {
            // Same rule as STP: a port selection opens the group configuration dialog for those
            // ports instead of the cluster-wide one.
            if (selectedDevices.size() >= 1) {
                portConfigAction();
            } else {
                PortConfig_JDialog portConfig_JDialog = new PortConfig_JDialog(this, switches, null);
                super.makeDialogModal(portConfig_JDialog);
                portConfig_JDialog.show();
            }
        } else if (source == portStatisticsJMI) {
            PortStatisticsDialog portStatistics_JDialog = new PortStatisticsDialog(this, switches, null);
            super.makeDialogModal(portStatistics_JDialog);
            portStatistics_JDialog.show();
        } else if (source == portSearchJMI) {
            PortSearch_JDialog portSearch_JDialog = new PortSearch_JDialog(this, switches);
            super.makeDialogModal(portSearch_JDialog);
            portSearch_JDialog.show();
        } else if (source == portGroupingJMI) {
            PortGroup_JDialog portGroup_JDialog = new PortGroup_JDialog(this, switches);
            super.makeDialogModal(portGroup_JDialog);
            portGroup_JDialog.show();
        } else if (source == floodingControlJMI) {
            FloodingControl floodingControl;

            if (selectedDevices.size() >= 1) {
                floodingConfigAction();
            } else {
                try {
                    floodingControl = new FloodingControl(this, switches);
                    super.makeDialogModal(floodingControl);
                    floodingControl.show();
                } catch (Exception e) {
                    dialogFailed(e);
                }
            }
        } else if (source == spanJMI) {
            SPAN_JDialog span_JDialog = new SPAN_JDialog(this, switches);
            super.makeDialogModal(span_JDialog);
            span_JDialog.show();
        }

        // A second if chain starts here, so its tests run even after a branch above handled the
        // event; VLAN membership follows the same selection rule as STP.
        if ((source == vlan_JButton) || (source == vlanMembershipJMI)) {
            if (selectedDevices.size() >= 1) {
                vlanConfigAction();
            } else {
                VLANConfig_JDialog vlanMembership_JDialog = new VLANConfig_JDialog(this, switches);
                super.makeDialogModal(vlanMembership_JDialog);
                vlanMembership_JDialog.show();
            }
        } else if (source == vtpManagementJMI) {
            VTPMgmt_JDialog vtpMgmt_JDialog;

            try {
                vtpMgmt_JDialog = new VTPMgmt_JDialog(this, switches);
                super.makeDialogModal(vtpMgmt_JDialog);
                vtpMgmt_JDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == addressMgmtJMI) {
            AddrMgmt_JDialog addrMgmt_JDialog;

            try {
                addrMgmt_JDialog = new AddrMgmt_JDialog(this, switches);
                super.makeDialogModal(addrMgmt_JDialog);
                addrMgmt_JDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == portSecurityJMI) {
            if (selectedDevices.size() >= 1) {
                portSecurityAction();
            } else {
                try {
                    PortSecurity_JDialog portSecurity  = new PortSecurity_JDialog(this, switches);
                    super.makeDialogModal(portSecurity);
                    portSecurity.show();
                } catch (Exception e) {
                    dialogFailed(e);
                }
            }
        } else if ((source == helpContentsJMI) || (source == help_JButton)) {
            HelpDialog.Factory.showHelp(this, "");
        } else if ((source == legendJMI) || (source == legend_JButton)) {
            CMLegend_JDialog.launchDialog(this);
        } else if (source == aboutJMI) {
            AboutDialog.launchDialog(this, "Cluster Manager", "Cluster Management Suite");
        } else if ((source == systemPopup_JMenu.getItem(0)) || (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(2)))
        {
            // getItem(0) of the System submenu is Inventory from systemMenuItems, and component 2
            // of the short popup is its Inventory entry; both open the inventory dialog for
            // CurrentSwitch.
            AdminInfo_JDialog adminInfo_JDialog = new AdminInfo_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(adminInfo_JDialog);
            adminInfo_JDialog.show();
        } else if (source == systemPopup_JMenu.getItem(1)) {
            IpConfig ipConfig_JDialog;

            try {
                ipConfig_JDialog = new IpConfig(this, switches, CurrentSwitch);
                super.makeDialogModal(ipConfig_JDialog);
                ipConfig_JDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == systemPopup_JMenu.getItem(2)) {
            SwUpgrade swUpgrade;

            // This dialog takes a device list: a list of the current switch alone, apart from the
            // port selection's selectedDevices. Baud Rate and System Reload below do the same.
            Vector selectedDevices = new Vector();
            selectedDevices.addElement(CurrentSwitch);

            try {
                swUpgrade = new SwUpgrade(this, switches, selectedDevices);
                super.makeDialogModal(swUpgrade);
                swUpgrade.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == systemPopup_JMenu.getItem(3)) || (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(5))) {
            // Item 3 is SNMP Management and short popup component 5 is SNMP Manager; both open the
            // SNMP dialog for CurrentSwitch.
            SnmpConfig snmpConfig;

            try {
                snmpConfig = new SnmpConfig(this, switches, CurrentSwitch);
                super.makeDialogModal(snmpConfig);
                snmpConfig.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == systemPopup_JMenu.getItem(4)) {
            BaudRate baudRate;

            Vector selectedDevices = new Vector();
            selectedDevices.addElement(CurrentSwitch);

            try {
                baudRate = new BaudRate(this, switches, selectedDevices);
                super.makeDialogModal(baudRate);
                baudRate.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == systemPopup_JMenu.getItem(5)) {
            ArpTable arpTable;

            try {
                arpTable = new ArpTable(this, switches, CurrentSwitch);
                super.makeDialogModal(arpTable);
                arpTable.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if ((source == systemPopup_JMenu.getItem(6)) || (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(6))) {
            // Item 6 and short popup component 6 are both System Reload, run for a list holding
            // CurrentSwitch alone.
            ReloadSystem reloadSystem;

            Vector selectedDevices = new Vector();
            selectedDevices.addElement(CurrentSwitch);

            try {
                reloadSystem = new ReloadSystem(this, switches, selectedDevices);
                super.makeDialogModal(reloadSystem);
                reloadSystem.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == devicePopupMenuItems[1]) {
            // From the popup, the CGMP dialog still lists every CGMP-capable member but starts on
            // CurrentSwitch.
            CGMP_JDialog cgmp_JDialog;
            Vector tmpSwitches = new Vector();
            CommonSwitch[] tmp = null;

            for (int k = 0; k < switches.length; k++) {
                if (switches[k].supportCGMP()) {
                    tmpSwitches.addElement(switches[k]);
                }
            }

            tmp = new CommonSwitch[tmpSwitches.size()];
            tmpSwitches.copyInto(tmp);
            cgmp_JDialog = new CGMP_JDialog(this, tmp, CurrentSwitch);
            super.makeDialogModal(cgmp_JDialog);
            cgmp_JDialog.show();
        } else if ((source == deviceMainMenuItems[2]) || (source == devicePopupMenuItems[2])) {
            IGMPSnoopDialog igmpSnoopMgr = null;

            // The main menu item lists every member with IGMP snooping support; the popup item
            // passes a one-element array holding only CurrentSwitch.
            if (source != devicePopupMenuItems[2]) {
                Vector tmpSwitches = new Vector();
                CommonSwitch[] tmp = null;

                for (int k = 0; k < switches.length; k++) {
                    if (switches[k].supportIGMPSnooping()) {
                        tmpSwitches.addElement(switches[k]);
                    }
                }

                tmp = new CommonSwitch[tmpSwitches.size()];
                tmpSwitches.copyInto(tmp);
                igmpSnoopMgr = new IGMPSnoopDialog(this, tmp);
            } else {
                igmpSnoopMgr = new IGMPSnoopDialog(this, new CommonSwitch[]{CurrentSwitch});
            }

            super.makeDialogModal(igmpSnoopMgr);
            igmpSnoopMgr.show();
        } else if ((source == deviceMainMenuItems[3]) || (source == devicePopupMenuItems[3])) {
            WrrCoSDialog wrrCosMgr = null;

            // Same split as IGMP: CoS-capable members from the main menu, CurrentSwitch alone from
            // the popup.
            if (source != devicePopupMenuItems[3]) {
                Vector tmpSwitches = new Vector();
                CommonSwitch[] tmp = null;

                for (int k = 0; k < switches.length; k++) {
                    if (switches[k].supportCoSWRR()) {
                        tmpSwitches.addElement(switches[k]);
                    }
                }

                tmp = new CommonSwitch[tmpSwitches.size()];
                tmpSwitches.copyInto(tmp);
                wrrCosMgr = new WrrCoSDialog(this, tmp);
            } else {
                wrrCosMgr = new WrrCoSDialog(this, new CommonSwitch[]{CurrentSwitch});
            }

            super.makeDialogModal(wrrCosMgr);
            wrrCosMgr.show();
        } else if (source == deviceMainMenuItems[4]) {
            // The main menu LRE item passes all members, while the popup item below also passes
            // CurrentSwitch.
            ProfileModeDialog vdslDialog = null;

            vdslDialog = new ProfileModeDialog(this, switches);
            super.makeDialogModal(vdslDialog);
            vdslDialog.show();
        } else if (source == devicePopupMenuItems[4]) // VDSL
        {
            ProfileModeDialog vdslDialog = null;

            vdslDialog = new ProfileModeDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(vdslDialog);
            vdslDialog.show();
        } else if (source == devicePopupMenuItems[0]) {
            STP_JDialog stp_Dialog = new STP_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(stp_Dialog);
            stp_Dialog.show();
        } else if ((source == portPopup_JMenu.getItem(0)) || (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(3)))
        {
            // Port submenu item 0 and short popup component 3 are both Port Configuration for
            // CurrentSwitch; component 4 further down is the short popup's Port Search.
            PortConfig_JDialog portConfig = new PortConfig_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(portConfig);
            portConfig.show();
        } else if (source == portPopup_JMenu.getItem(1)) // Port Statistics...
        {
            PortStatisticsDialog portDialog = new PortStatisticsDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(portDialog);
            portDialog.show();
        } else if ((source == portPopup_JMenu.getItem(2)) || (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(4)))
        {
            PortSearch_JDialog portSearch_JDialog = new PortSearch_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(portSearch_JDialog);
            portSearch_JDialog.show();
        } else if (source == portPopup_JMenu.getItem(3)) // Port Grouping (EC)...
        {
            PortGroup_JDialog portGroup_JDialog = new PortGroup_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(portGroup_JDialog);
            portGroup_JDialog.show();
        } else if (source == portPopup_JMenu.getItem(4)) // SPAN...
        {
            SPAN_JDialog spanDialog = new SPAN_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(spanDialog);
            spanDialog.show();
        } else if (source == portPopup_JMenu.getItem(5)) // Flooding control
        {
            FloodingControl floodingControl;

            try {
                floodingControl = new FloodingControl(this, switches, CurrentSwitch);
                super.makeDialogModal(floodingControl);
                floodingControl.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == vlanPopup_JMenu.getItem(0)) // VLAN Config
        {
            VLANConfig_JDialog vlanConfig_JDialog = new VLANConfig_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(vlanConfig_JDialog);
            vlanConfig_JDialog.show();
        } else if (source == vlanPopup_JMenu.getItem(1)) // VTP Mgmt...
        {
            VTPMgmt_JDialog vtpMgmt_JDialog = new VTPMgmt_JDialog(this, switches, CurrentSwitch);
            super.makeDialogModal(vtpMgmt_JDialog);
            vtpMgmt_JDialog.show();
        } else if (source == securityPopup_JMenu.getItem(0)) // AddrMgmt
        {
            AddrMgmt_JDialog addrMgmtDialog;

            try {
                addrMgmtDialog = new AddrMgmt_JDialog(this, switches, CurrentSwitch);
                super.makeDialogModal(addrMgmtDialog);
                addrMgmtDialog.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == securityPopup_JMenu.getItem(1)) // PortSecurity
        {
            try {
                PortSecurity_JDialog portSecurity = new PortSecurity_JDialog(this, switches, CurrentSwitch);
                super.makeDialogModal(portSecurity);
                portSecurity.show();
            } catch (Exception e) {
                dialogFailed(e);
            }
        } else if (source == graphPopup_JMenu.getItem(0)) // Bandwidth Graph
        {
            BandwidthGraph bandwidthGraph = new BandwidthGraph(this, switches, CurrentSwitch);
            bandwidthGraph.setVisible(true);
        } else if (source == deviceLevel1900_JPopupMenu.getComponentAtIndex(0)) // Switch Manager
        {
            URL switchManagerURL;

            if (CurrentSwitch == null) {
                return;
            }

            try {
                switchManagerURL = new URL(new StringBuffer("http://")
                        .append(getCodeBase().getHost()).append(
                        "/es").append(String.valueOf(CurrentSwitch.VBN)).append(
                        "/homepage.htm").toString());
                getAppletContext().showDocument(switchManagerURL, "CVSM");
            } catch (IOException e) {
            }
        } else if (source == portLevel_JPopupMenu.getComponentAtIndex(0)) // Config
        {
            // The port popup items act on the whole recorded port selection rather than on
            // CurrentSwitch alone.
            portConfigAction();
        } else if (source == portLevel_JPopupMenu.getComponentAtIndex(1)) // VLAN Config
        {
            vlanConfigAction();
        } else if (source == portLevel_JPopupMenu.getComponentAtIndex(2)) // Flood
        {
            floodingConfigAction();
        } else if (source == portLevel_JPopupMenu.getComponentAtIndex(3)) // Security
        {
            portSecurityAction();
        } else if (source == portLevel_JPopupMenu.getComponentAtIndex(4)) // Graph
        {
            // Link Graph uses only the first selected port; the mouse handlers disable this item
            // when several ports are selected or the port's LED is not GREEN.
            StringBuffer selectedDeviceIP = new StringBuffer("es").append(String.valueOf(CurrentSwitch.VBN));
            String selectedDeviceType = CurrentSwitch.switchName;
            String selectedInterface = (String) selectedPorts.elementAt(0);

            // selectedPorts holds names already passed through convertPortName. For
            // gigabitEthernet0/1 the gig branch appends substring(3), abitEthernet0/1, to gig and
            // rebuilds the same text, and fastEthernet0/1 matches no test and passes through
            // unchanged.
            if ((selectedInterface.indexOf("tx") == -1) && (selectedInterface.indexOf("fx") == -1)) {
                if (selectedInterface.indexOf("3548_TX") != -1) {
                    selectedInterface = new StringBuffer("fas").append(selectedInterface.substring(7)).toString();
                } else if (selectedInterface.indexOf("3548_GIG") != -1) {
                    selectedInterface = new StringBuffer("gig").append(selectedInterface.substring(7)).toString();
                } else if (selectedInterface.indexOf("gig") != -1) {
                    selectedInterface = new StringBuffer("gig").append(selectedInterface.substring(3)).toString();
                } else if (selectedInterface.indexOf("atm") != -1) {
                    selectedInterface = new StringBuffer("atm").append(selectedInterface.substring(3)).toString();
                }
            } else {
                selectedInterface = new String(new StringBuffer("fas").append(selectedInterface.substring(3)).toString());
            }

            LinkGraph linkGraph = new LinkGraph(this, switches, CurrentSwitch, selectedInterface);
            linkGraph.setVisible(true);
        }
    }

    /**
     * Parses ClusterOrder into StackOrder and redraws in that order. StringTokenizer skips the
     * empty text after a trailing comma, so 1,3,2, yields 1, 3 and 2; each token must be an
     * integer, and StackOrder must have room for every token.
     */
    public void arrangeClusterMembers() {
        int i = 0;
        StringTokenizer tokens = new StringTokenizer(ClusterOrder, ",");

        while (tokens.hasMoreTokens()) {
            StackOrder[i++] = new Integer(tokens.nextToken());
        }

        drawClusterMembers();
    }

    /**
     * Maps a port component's name to the interface name kept in the selection and given to
     * dialogs. Tests run in order and the first match wins, so the 3548 forms come before the
     * generic gig, atm155 before atm, and the 10BASET forms before the fa and lo prefixes.
     */
    String convertPortName(String portName) {
        String converted;

        if ((portName.indexOf("tx") == -1) && (portName.indexOf("fx") == -1)) {
            // 3548_TX is seven characters, so 3548_TX0/5 becomes fastEthernet0/5; the tx test
            // above is case-sensitive, which is why this uppercase TX name reaches here.
            if (portName.indexOf("3548_TX") != -1) {
                converted = new String(new StringBuffer("fastEthernet").append(portName.substring(7)).toString());
            } else if (portName.indexOf("3548_GIG") != -1) {
                // substring(10) drops 3548_GIG and two more characters, and the remaining number
                // is reduced by 48: 3548_GIG0/49 gives 49, then 1, then gigabitEthernet0/1. A
                // non-numeric remainder throws NumberFormatException.
                String strPort = new String(portName.substring(10));
                Integer portNumber = new Integer(strPort);
                int num = portNumber.intValue();
                num -= 48;
                strPort = strPort.valueOf(num);
                converted = new String(new StringBuffer("gigabitEthernet0/").append(strPort).toString());
            } else if (portName.indexOf("gig") != -1) {
                converted = new String(new StringBuffer("gigabitEthernet").append(portName.substring(3)).toString());
            } else if (portName.indexOf("atm155") != -1) {
                // atm155 names keep only the single character before the slash, so atm155utp0/1
                // becomes ATM0.
                converted = new String(new StringBuffer("ATM").append(portName.substring(portName.indexOf("/") - 1, portName.indexOf("/"))).toString());
            } else if (portName.indexOf("atm") != -1) {
                converted = new String(new StringBuffer("ATM").append(portName.substring(3)).toString());
            } else if ((portName.indexOf("1900_10BASET") == -1) && (portName.indexOf("2820_10BASET") == -1)) {
                // utp_sas is seven characters, so the character at index 7 is the FDDI number; for
                // fdd or sas names the number is the character at index 3.
                if (portName.indexOf("utp_sas") != -1) {
                    converted = new String(new StringBuffer("FDDI").append(portName.substring(7, 8)).toString());
                } else if ((portName.indexOf("fdd") != -1) || (portName.indexOf("sas") != -1)) {
                    converted = new String(new StringBuffer("FDDI").append(portName.substring(3, 4)).toString());
                } else if (portName.indexOf("fa") != -1) {
                    converted = new String(new StringBuffer("fastEthernet").append(portName.substring(2)).toString());
                } else if (portName.indexOf("lo") != -1) {
                    converted = new String(new StringBuffer("longReachEthernet").append(portName.substring(2)).toString());
                } else {
                    // The fallback keeps the text from one character before the first slash, so a
                    // name ending in 2/4 gives fastEthernet2/4; the name needs a slash after its
                    // first character.
                    converted = new String(new StringBuffer("fastEthernet").append(portName.substring(portName.indexOf("/") - 1)).
                            toString());
                }
            } else {
                // Both 10BASET prefixes are twelve characters, so 1900_10BASET0/3 becomes
                // Ethernet0/3.
                converted = new String(new StringBuffer("Ethernet").append(portName.substring(12)).toString());
            }
        } else {
            // Names with lowercase tx or fx drop a three-character prefix, so ftx0/1 becomes
            // fastEthernet0/1.
            converted = new String(new StringBuffer("fastEthernet").append(portName.substring(3)).toString());
        }

        return converted;
    }

    /**
     * Empty, so the call from init after failed authentication tears nothing down.
     */
    public void destroy() {
    }

    public void disableVMPS() {
        vmpsJMI.setEnabled(false);
    }

    /**
     * Places each member at x 5 in StackOrder, stacking by Height plus ModuleGap, and rebuilds the
     * root's children from clusterMem in the same order; that order is what lets valueChanged map
     * tree row r to StackOrder[r - 1].
     */
    public void drawClusterMembers() {
        int y = 10;

        int index;
        cluster_TreeNode.removeAllChildren();

        for (int i = 0; i < StackMembers; i++) {
            index = 0;

            // The search has no bound, so each of the first StackMembers entries of StackOrder
            // must equal some member's VBN.
            while (switches[index].VBN != StackOrder[i]) {
                index++;
            }

            ((Component) switches[index]).setLocation(new Point(5, y));
            cluster_JPanel.add(switches[index]);
            clusterMem[i] = new DefaultMutableTreeNode(switches[index].switchName);
            cluster_TreeNode.add(clusterMem[i]);
            y = y + switches[index].Height + ModuleGap;
        }

        // reload makes the tree rebuild from the model after the root's children changed.
        cluster_TreeModel.reload();
    }

    /**
     * Hands the live selection vectors to the per-port flooding dialog.
     */
    private void floodingConfigAction() {
        FloodingConfigDialog floodingConfig_JDialog = new FloodingConfigDialog(this, selectedPorts, selectedDevices);
        super.makeDialogModal(floodingConfig_JDialog);
        floodingConfig_JDialog.show();
    }

    /**
     * Returns the first member whose memberType is CC or AC, or null when there is none.
     */
    public CommonSwitch getCommandDevice() {
        CommonSwitch commandDevice = null;
        String memberType;

        for (int k = 0; k < switches.length; k++) {
            memberType = switches[k].memberType;

            if (memberType.equals("CC") || memberType.equals("AC")) {
                commandDevice = switches[k];
                break;
            }
        }

        return commandDevice;
    }

    public HelpDialog getHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new HelpDialog(this, "clstmgr.toc", "clstmgr.inx");
        }

        return helpDialog;
    }

    /**
     * Builds the menu bar, reads the user setting, then builds the toolbar, popups, tree and panel
     * and starts SVCliInit. The applet is left blocked with a wait cursor; ConfigureStack restores
     * both.
     */
    public void init() {
        super.setAppletBlocked(true);
        setJMenuBar(mainJMB);
        getContentPane().setLayout(new BorderLayout(0, 0));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cluster_JMenu.setText("Cluster");
        mainJMB.add(cluster_JMenu);
        managementVLANJMI.setText("Management VLAN...");
        cluster_JMenu.add(managementVLANJMI);
        systemTimeManagementJMI.setText("System Time Management...");
        cluster_JMenu.add(systemTimeManagementJMI);
        vmpsJMI.setText("VMPS Configuration...");
        cluster_JMenu.add(vmpsJMI);
        hsrpJMI.setText("Standby Command Configuration...");
        cluster_JMenu.add(hsrpJMI);
        devicePositionJMI.setText("Device Position...");
        cluster_JMenu.add(devicePositionJMI);
        cluster_JMenu.add(cluster_JSeperator1);
        userSettingsJMI.setText("User Settings...");
        userSettingsJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
        cluster_JMenu.add(userSettingsJMI);
        cluster_JMenu.add(cluster_JSeperator2);
        clusterBuilderJMI.setText("Cluster Builder");
        clusterBuilderJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        cluster_JMenu.add(clusterBuilderJMI);
        system_JMenu.setText("System ");
        mainJMB.add(system_JMenu);
        administrativeInformationJMI.setText("Inventory...");
        administrativeInformationJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
        system_JMenu.add(administrativeInformationJMI);
        ipManagementJMI.setText("IP Management...");
        system_JMenu.add(ipManagementJMI);
        softwareUpgradeJMI.setText("Software Upgrade...");
        softwareUpgradeJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        system_JMenu.add(softwareUpgradeJMI);
        snmpManagementJMI.setText("SNMP Management...");
        snmpManagementJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        system_JMenu.add(snmpManagementJMI);
        baudRateJMI.setText("Console Baud Rate...");
        system_JMenu.add(baudRateJMI);
        arpTableJMI.setText("ARP Table...");
        system_JMenu.add(arpTableJMI);
        system_JMenu.add(JSeparator2);
        saveConfigurationJMI.setText("Save Configuration");
        system_JMenu.add(saveConfigurationJMI);
        system_JMenu.add(JSeparator4);
        systemReloadJMI.setText("System Reload...");
        system_JMenu.add(systemReloadJMI);
        // Only STP goes into the Device menu now; ConfigureStack appends the optional items once
        // member support is known.
        device_JMenu.setText("Device");
        mainJMB.add(device_JMenu);
        deviceMainMenuItems[0].setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
        device_JMenu.add(deviceMainMenuItems[0]);
        port_JMenu.setText("Port");
        mainJMB.add(port_JMenu);
        portConfigurationJMI.setText("Port Configuration...");
        portConfigurationJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
        port_JMenu.add(portConfigurationJMI);
        portStatisticsJMI.setText("Port Statistics...");
        port_JMenu.add(portStatisticsJMI);
        portSearchJMI.setText("Port Search...");
        portSearchJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        port_JMenu.add(portSearchJMI);
        portGroupingJMI.setText("Port Grouping(EC)...");
        port_JMenu.add(portGroupingJMI);
        spanJMI.setText("Switch Port Analyzer(SPAN)...");
        port_JMenu.add(spanJMI);
        floodingControlJMI.setText("Flooding Control...");
        port_JMenu.add(floodingControlJMI);
        vlan_JMenu.setText("VLAN");
        mainJMB.add(vlan_JMenu);
        vlanMembershipJMI.setText("VLAN Membership...");
        vlanMembershipJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        vlan_JMenu.add(vlanMembershipJMI);
        vtpManagementJMI.setText("VTP Management...");
        vtpManagementJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
        vlan_JMenu.add(vtpManagementJMI);
        security_JMenu.setText("Security");
        mainJMB.add(security_JMenu);
        addressMgmtJMI.setText("Address Management...");
        security_JMenu.add(addressMgmtJMI);
        portSecurityJMI.setText("Port Security...");
        security_JMenu.add(portSecurityJMI);
        help_JMenu.setText("Help");
        mainJMB.add(help_JMenu);
        helpContentsJMI.setText("Contents");
        helpContentsJMI.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        help_JMenu.add(helpContentsJMI);
        help_JMenu.add(JSeparator3);
        legendJMI.setText("Legend");
        help_JMenu.add(legendJMI);
        help_JMenu.add(JSeparator5);
        aboutJMI.setText("About Cluster Manager");
        help_JMenu.add(aboutJMI);

        // The user setting is a comma-separated list; fewer than seven values counts as failed
        // authentication, and the applet clears its components, stops and marks itself
        // unauthenticated before returning without building the rest.
        commonIOSCLIs = new CommonIOSCLIs(this);
        String theUserSetting = commonIOSCLIs.getClusterUserSetting();
        if (!theUserSetting.equals("")) {
            StringTokenizer tokens = new StringTokenizer(theUserSetting, ",");
            if (tokens.countTokens() < 7) {
                JOptionPane.showMessageDialog(this, "Authentication Failed");
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                super.setAppletBlocked(false);
                removeAll();
                repaint();
                stop();
                destroy();
                super.setAuthenticatedFlag(false);
                return;
            }

            // the seventh setting is the polling interval
            for (int i = 0; i < 7; i++) {
                // Each pass overwrites pollingInterval, leaving the seventh value: a,b,c,d,e,f,60
                // gives 60.
                pollingInterval = tokens.nextToken();
            }
        } else {
            // An empty setting falls back to 120.
            pollingInterval = "120";
        }

        showStatus("Initializing Cluster Manager Applet. Please Wait...");
        // Main menu items are registered here; the Device menu items are registered together with
        // the popup arrays further down.
        managementVLANJMI.addActionListener(this);
        systemTimeManagementJMI.addActionListener(this);
        vmpsJMI.addActionListener(this);
        hsrpJMI.addActionListener(this);
        devicePositionJMI.addActionListener(this);
        userSettingsJMI.addActionListener(this);
        clusterBuilderJMI.addActionListener(this);
        administrativeInformationJMI.addActionListener(this);
        ipManagementJMI.addActionListener(this);
        softwareUpgradeJMI.addActionListener(this);
        snmpManagementJMI.addActionListener(this);
        baudRateJMI.addActionListener(this);
        arpTableJMI.addActionListener(this);
        saveConfigurationJMI.addActionListener(this);
        systemReloadJMI.addActionListener(this);
        portConfigurationJMI.addActionListener(this);
        portStatisticsJMI.addActionListener(this);
        portSearchJMI.addActionListener(this);
        portGroupingJMI.addActionListener(this);
        spanJMI.addActionListener(this);
        floodingControlJMI.addActionListener(this);
        vlanMembershipJMI.addActionListener(this);
        vtpManagementJMI.addActionListener(this);
        portSecurityJMI.addActionListener(this);
        addressMgmtJMI.addActionListener(this);
        helpContentsJMI.addActionListener(this);
        legendJMI.addActionListener(this);
        aboutJMI.addActionListener(this);
        // svGetImages is created before the toolbar buttons, which take their icons from static
        // SVGetImages fields.
        svGetImages = new SVGetImages(this);
        contentPane = getContentPane();
        cBuilder_JButton = new JButton(new ImageIcon(SVGetImages.cbuilder));
        cBuilder_JButton.setToolTipText("Launch Cluster Builder Applet");
        cBuilder_JButton.addActionListener(this);
        softUpgrade_JButton = new JButton(new ImageIcon(SVGetImages.upgrade));
        softUpgrade_JButton.setToolTipText("Software Upgrade");
        softUpgrade_JButton.addActionListener(this);
        snmp_JButton = new JButton(new ImageIcon(SVGetImages.snmp));
        snmp_JButton.setToolTipText("SNMP Management");
        snmp_JButton.addActionListener(this);
        vlan_JButton = new JButton(new ImageIcon(SVGetImages.vlan));
        vlan_JButton.setToolTipText("VLAN Membership");
        vlan_JButton.addActionListener(this);
        stp_JButton = new JButton(new ImageIcon(SVGetImages.stp));
        stp_JButton.setToolTipText("Spanning-Tree Protocol");
        stp_JButton.addActionListener(this);
        saveConfig_JButton = new JButton(new ImageIcon(SVGetImages.saveconfig));
        saveConfig_JButton.setToolTipText("Save Configuration");
        saveConfig_JButton.addActionListener(this);
        userSettings_JButton = new JButton(new ImageIcon(SVGetImages.usersettings));
        userSettings_JButton.setToolTipText("User Settings");
        userSettings_JButton.addActionListener(this);
        legend_JButton = new JButton(new ImageIcon(SVGetImages.legend));
        legend_JButton.setToolTipText("Legend");
        legend_JButton.addActionListener(this);
        help_JButton = new JButton(new ImageIcon(SVGetImages.help));
        help_JButton.setToolTipText("Help Contents");
        help_JButton.addActionListener(this);
        cm_JToolBar = new JToolBar();
        cm_JToolBar.add(cBuilder_JButton);
        cm_JToolBar.addSeparator();
        cm_JToolBar.add(softUpgrade_JButton);
        cm_JToolBar.add(snmp_JButton);
        cm_JToolBar.add(vlan_JButton);
        cm_JToolBar.add(stp_JButton);
        cm_JToolBar.addSeparator();
        cm_JToolBar.add(saveConfig_JButton);
        cm_JToolBar.add(userSettings_JButton);
        cm_JToolBar.add(legend_JButton);
        cm_JToolBar.add(help_JButton);
        contentPane.add(cm_JToolBar, BorderLayout.NORTH);
        IPAddress = getParameter("IPAddress");
        if (IPAddress == null) {
            IPAddress = getCodeBase().getHost();
        }

        // Initial capacity 50 with growth by 20; both vectors always change together and stay the
        // same length.
        selectedPorts = new Vector(50, 20);
        selectedDevices = new Vector(50, 20);
        deviceLevel_JPopupMenu = new JPopupMenu();
        systemPopup_JMenu = new JMenu("System");

        // Items are added in array order, so getItem(i) here is systemMenuItems[i], the index
        // actionPerformed tests.
        for (int i = 0; i < systemMenuItems.length; i++) {
            systemPopup_JMenu.add(new JMenuItem(systemMenuItems[i]));
            systemPopup_JMenu.getItem(i).addActionListener(this);
        }

        devicePopup_JMenu = new JMenu("Device");
        // Only STP is added now; the mouse handlers append items 1 to 4 per member, and the loop
        // below registers listeners for all five once, so re-added items need no new registration.
        devicePopup_JMenu.add(devicePopupMenuItems[0]);

        for (int i = 0; i < devicePopupMenuItems.length; i++) {
            devicePopupMenuItems[i].addActionListener(this);
        }

        for (int i = 0; i < deviceMainMenuItems.length; i++) {
            deviceMainMenuItems[i].addActionListener(this);
        }

        portPopup_JMenu = new JMenu("Port");

        for (int i = 0; i < portMenuItems.length; i++) {
            portPopup_JMenu.add(new JMenuItem(portMenuItems[i]));
            portPopup_JMenu.getItem(i).addActionListener(this);
        }

        vlanPopup_JMenu = new JMenu("VLAN");

        for (int i = 0; i < vlanMenuItems.length; i++) {
            vlanPopup_JMenu.add(new JMenuItem(vlanMenuItems[i]));
            vlanPopup_JMenu.getItem(i).addActionListener(this);
        }

        securityPopup_JMenu = new JMenu("Security");

        for (int i = 0; i < securityMenuItems.length; i++) {
            securityPopup_JMenu.add(new JMenuItem(securityMenuItems[i]));
            securityPopup_JMenu.getItem(i).addActionListener(this);
        }

        graphPopup_JMenu = new JMenu("Graph");

        for (int i = 0; i < graphMenuItems.length; i++) {
            graphPopup_JMenu.add(new JMenuItem(graphMenuItems[i]));
            graphPopup_JMenu.getItem(i).addActionListener(this);
        }

        deviceLevel_JPopupMenu.add(systemPopup_JMenu);
        deviceLevel_JPopupMenu.add(devicePopup_JMenu);
        deviceLevel_JPopupMenu.add(portPopup_JMenu);
        deviceLevel_JPopupMenu.add(vlanPopup_JMenu);
        deviceLevel_JPopupMenu.add(securityPopup_JMenu);
        deviceLevel_JPopupMenu.add(graphPopup_JMenu);
        deviceLevel1900_JPopupMenu = new JPopupMenu();

        // Index 1 becomes a separator and every other entry a menu item, so getComponentAtIndex(i)
        // matches device1900MenuItems[i]; the listener is attached through that same index right
        // after the add.
        for (int i = 0; i < device1900MenuItems.length; i++) {
            if (i == 1) {
                deviceLevel1900_JPopupMenu.addSeparator();
            } else {
                deviceLevel1900_JPopupMenu.add(new JMenuItem(device1900MenuItems[i]));
                ((JMenuItem) deviceLevel1900_JPopupMenu.getComponentAtIndex(i)).addActionListener(this);
            }
        }

        portLevel_JPopupMenu = new JPopupMenu();

        for (int i = 0; i < portPopupMenuItems.length; i++) {
            portLevel_JPopupMenu.add(new JMenuItem(portPopupMenuItems[i]));
            ((JMenuItem) portLevel_JPopupMenu.getComponentAtIndex(i)).addActionListener(this);
        }

        // The root starts as Cluster; ConfigureStack renames it to clusterName and updates the
        // model's rootName to match.
        cluster_TreeNode = new DefaultMutableTreeNode("Cluster");
        cluster_TreeModel = new ClusterManager.clusterTreeModel(this, cluster_TreeNode);
        cluster_JTree = new ClusterManager.clusterTree(this, cluster_TreeModel);
        // Setting tooltip text registers the tree with Swing's ToolTipManager, which then asks
        // clusterTree.getToolTipText for each hovered point; that override never returns the text
        // Root.
        cluster_JTree.setToolTipText("Root");
        cluster_JTree.putClientProperty("JTree.lineStyle", "Angled");
        // With single selection, getMinSelectionRow is the only selected row.
        cluster_JTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        cluster_JTree.addTreeSelectionListener(this);
        // The applet also listens for presses on the tree; mousePressed and mouseReleased test for
        // the tree first.
        cluster_JTree.addMouseListener(this);
        cluster_JTree.setCellRenderer(new ClusterManager.clusterTreeRenderer(this));
        clusterTree_JScrollPane = new JScrollPane(cluster_JTree);
        cluster_JPanel = new JPanel();
        // Temporary 2000 pixel height until ConfigureStack sets one from the member heights.
        cluster_JPanel.setPreferredSize(new Dimension(718, 2000));
        cluster_JPanel.setLayout(null);
        cluster_JPanel.setBackground(Color.black);
        cluster_JScrollPane = new JScrollPane(cluster_JPanel);
        cm_JSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, clusterTree_JScrollPane, cluster_JScrollPane);
        cm_JSplitPane.setOneTouchExpandable(true);
        contentPane.add(cm_JSplitPane, BorderLayout.CENTER);
        // Started last, once the menus, popups, tree and panel exist.
        svCliInit = new SVCliInit(this);
        svCliInit.start();
    }

    /**
     * Wakes one thread waiting on this applet's monitor, and is called when the polling interval
     * changes; pollingThread must already have been created by startPolling.
     */
    public void interruptSVPolling() {
        if (pollingThread.isAlive()) {
            synchronized (this) {
                notify();
            }
        }
    }

    /**
     * True when any member's deviceType contains WS-C35, or contains WS-C29 without WS-C2950; a
     * cluster of only WS-C2950T-24 members gives false.
     */
    public boolean isAny3500_2900() {
        String deviceType;
        boolean status = false;

        for (int i = 0; i < switches.length; i++) {
            deviceType = switches[i].deviceType;

            if (deviceType.indexOf("WS-C35") != -1) {
                status = true;
                break;
            } else if ((deviceType.indexOf("WS-C29") != -1) && (deviceType.indexOf("WS-C2950") == -1)) {
                status = true;
                break;
            }
        }

        return status;
    }

    /**
     * Sets the menus and items that depend on the port selection; mousePressed enables everything
     * through this and then turns off what a given selection cannot use.
     */
    private void mainMenuSetEnabled(boolean flag) {
        cluster_JMenu.setEnabled(flag);
        system_JMenu.setEnabled(flag);
        deviceMainMenuItems[1].setEnabled(flag);
        vlan_JMenu.setEnabled(flag);
        device_JMenu.setEnabled(flag);
        security_JMenu.setEnabled(flag);
        portGroupingJMI.setEnabled(flag);
        vtpManagementJMI.setEnabled(flag);
        addressMgmtJMI.setEnabled(flag);
        spanJMI.setEnabled(flag);
        vlanMembershipJMI.setEnabled(flag);
        deviceMainMenuItems[0].setEnabled(flag);
        floodingControlJMI.setEnabled(flag);
        portSecurityJMI.setEnabled(flag);
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    /**
     * Handles presses on the tree, on port components and on member graphics. Tree presses only
     * show a popup; port presses update the selection and menu state; presses on a graphic clear
     * the selection. A popup trigger then shows the port popup for a port name, or the device
     * popup for a member graphic, with items enabled to suit the selection.
     */
    public void mousePressed(MouseEvent event) {
        int menuX = event.getX();
        int menuY = event.getY();

        if (event.getComponent() == cluster_JTree) {
            // Only popup triggers matter on the tree; plain selection is handled by valueChanged.
            if (!event.isPopupTrigger()) {
                return;
            }

            Object currentSelected = cluster_JTree.getLastSelectedPathComponent();

            // The member is found by comparing the node's text with each switchName.
            for (int i = 0; i < StackMembers; i++) {
                if ((currentSelected != null)
                && (switches[i].switchName.equals(currentSelected.toString()))) {
                    CurrentSwitch = switches[i];
                    // Members whose statusCode is Down get no popup.
                    if (CurrentSwitch.statusCode.equals("Down")) {
                        return;
                    }

                    // A deviceType containing 2820, 1924 or 1912 selects the short popup; other
                    // members get the full one, with VTP Management enabled only on
                    // enterpriseEdition members.
                    if ((switches[i].deviceType.indexOf("2820") != -1)
                    || (switches[i].deviceType.indexOf("1924") != -1)
                    || (switches[i].deviceType.indexOf("1912") != -1)) {
                        deviceLevel1900_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                    } else {
                        if (!switches[i].enterpriseEdition) {
                            vlanPopup_JMenu.getItem(1).setEnabled(false);
                        } else {
                            vlanPopup_JMenu.getItem(1).setEnabled(true);
                        }

                        deviceLevel_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                    }

                    return;
                }
            }
            return;
        }

        // port components are recognised by the first letter of their name
        if ((event.getComponent().getName().charAt(0) == 'f')
                || (event.getComponent().getName().charAt(0) == 'a')
                || (event.getComponent().getName().charAt(0) == 'g')
                || (event.getComponent().getName().charAt(0) == 's')
                || (event.getComponent().getName().charAt(0) == 'u')
                || (event.getComponent().getName().charAt(0) == '1')
                || (event.getComponent().getName().charAt(0) == '2')
                || (event.getComponent().getName().charAt(0) == '3')
                || (event.getComponent().getName().charAt(0) == 'l')) {
            // A port's parent component is its member graphic, which becomes CurrentSwitch.
            CurrentSwitch = (CommonSwitch) ((SwitchPort) event.getSource()).getParent();
            if (CurrentSwitch.statusCode.equals("Down")) {
                return;
            }

            // A plain click selects the port. Ctrl toggles it in or out of the current selection;
            // a popup request never takes it out.
            if (!event.isControlDown()) {
                boolean found = false;

                // found compares only the converted name, not the member, against every selected
                // port.
                for (int j = 0; j < selectedPorts.size(); j++) {
                    if ((convertPortName(((SwitchPort) event.getSource()).getName()))
                            .equals(selectedPorts.elementAt(j))) {
                        found = true;
                        break;
                    }
                }

                // && binds tighter than ||, so a left-button press always clears the selection
                // first, while a right-button press clears it only when this port name is not yet
                // selected; right-clicking a port inside a multi-port selection keeps that
                // selection for the popup.
                if (((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
                || ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
                && !found) {
                    ClearSelectedPorts();
                }

                // AddSelectedPort ignores a port already recorded for this member, so adding it
                // again without a clear leaves the vectors unchanged.
                AddSelectedPort(CurrentSwitch, ((SwitchPort) event.getSource()).getName());
                ((SwitchPort) event.getSource()).portSelected = true;
                ((SwitchPort) event.getSource()).repaint();
            } else {
                // With Ctrl held, a selected port is removed unless this is a popup trigger, and
                // an unselected one is added.
                if (((SwitchPort) event.getSource()).portSelected && !event.isPopupTrigger()) {
                    RemoveSelectedPort(CurrentSwitch, ((SwitchPort) event.getSource()).getName());
                    ((SwitchPort) event.getSource()).portSelected = false;
                    ((SwitchPort) event.getSource()).repaint();
                } else {
                    AddSelectedPort(CurrentSwitch, ((SwitchPort) event.getSource()).getName());
                    ((SwitchPort) event.getSource()).portSelected = true;
                    ((SwitchPort) event.getSource()).repaint();
                }
            }

            // Menu state follows the number of entries, which counts ports. With one port, the
            // Cluster and System menus, CGMP, port grouping, VTP, address management, SPAN and
            // every toolbar button except VLAN, STP and Help are off; members whose getName
            // contains C19 or C28 also lose the VLAN, Device and Security menus, flooding and the
            // VLAN and STP buttons.
            if (selectedDevices.size() == 1) {
                mainMenuSetEnabled(true);
                toolbarSetEnabled(true);
                cluster_JMenu.setEnabled(false);
                system_JMenu.setEnabled(false);
                deviceMainMenuItems[1].setEnabled(false);
                portGroupingJMI.setEnabled(false);
                vtpManagementJMI.setEnabled(false);
                addressMgmtJMI.setEnabled(false);
                spanJMI.setEnabled(false);
                cBuilder_JButton.setEnabled(false);
                softUpgrade_JButton.setEnabled(false);
                snmp_JButton.setEnabled(false);
                userSettings_JButton.setEnabled(false);
                saveConfig_JButton.setEnabled(false);
                legend_JButton.setEnabled(false);

                if (((((CommonSwitch) selectedDevices.elementAt(0))
                        .getName().indexOf("C29") != -1))
                        && (event.getComponent().getName().startsWith("atm"))) {
                    vlanMembershipJMI.setEnabled(false);
                }

                if (((((CommonSwitch) selectedDevices.elementAt(0))
                        .getName().indexOf("C19") != -1))
                        || (((CommonSwitch) selectedDevices.elementAt(0))
                        .getName().indexOf("C28") != -1)) {
                    vlan_JMenu.setEnabled(false);
                    device_JMenu.setEnabled(false);
                    security_JMenu.setEnabled(false);
                    floodingControlJMI.setEnabled(false);
                    vlan_JButton.setEnabled(false);
                    stp_JButton.setEnabled(false);
                }
            } else if (selectedDevices.size() > 1) {
                vlan_JMenu.setEnabled(true);
                device_JMenu.setEnabled(true);
                floodingControlJMI.setEnabled(true);
                vlan_JButton.setEnabled(true);
                stp_JButton.setEnabled(true);

                CommonSwitch tempSwitch = (CommonSwitch) selectedDevices.elementAt(0);
                for (int stp = 1; stp < selectedDevices.size(); stp++) {
                    if ((((CommonSwitch) selectedDevices.elementAt(stp)).getName()
                            .indexOf("C19") != -1)
                            || (((CommonSwitch) selectedDevices.elementAt(stp)).getName()
                            .indexOf("C28") != -1)) {
                        vlan_JMenu.setEnabled(false);
                        device_JMenu.setEnabled(false);
                        security_JMenu.setEnabled(false);
                        floodingControlJMI.setEnabled(false);
                        vlan_JButton.setEnabled(false);
                        stp_JButton.setEnabled(false);
                    }

                    if (tempSwitch != selectedDevices.elementAt(stp)) {
                        floodingControlJMI.setEnabled(false);
                        security_JMenu.setEnabled(false);
                    }
                }
            } else {
                // No entries, as after Ctrl deselects the last port: everything is enabled again.
                mainMenuSetEnabled(true);
                toolbarSetEnabled(true);
            }
        } else {
            // A press on the member graphic itself clears the port selection and makes that member
            // CurrentSwitch.
            ClearSelectedPorts();
            CurrentSwitch = (CommonSwitch) event.getSource();
        }

        if (event.isPopupTrigger()) {
            if (CurrentSwitch.statusCode.equals("Down")) {
                return;
            }

            // Components whose names start with these prefixes get the port popup; anything else
            // reaching here is a member graphic and gets a device popup below.
            if ((event.getComponent().getName().startsWith("ftx"))
            || (event.getComponent().getName().startsWith("ffx"))
            || (event.getComponent().getName().startsWith("atm"))
            || (event.getComponent().getName().startsWith("gig"))
            || (event.getComponent().getName().startsWith("fdd"))
            || (event.getComponent().getName().startsWith("sas"))
            || (event.getComponent().getName().startsWith("utp_sas"))
            || (event.getComponent().getName().startsWith("atm155utp"))
            || (event.getComponent().getName().startsWith("atm155mmFiber"))
            || (event.getComponent().getName().startsWith("atm155SMLR"))
            || (event.getComponent().getName().startsWith("atm155SMMR"))
            || (event.getComponent().getName().startsWith("fastMateTX"))
            || (event.getComponent().getName().startsWith("100BaseTX8"))
            || (event.getComponent().getName().startsWith("100BaseFX1"))
            || (event.getComponent().getName().startsWith("100BaseFX4"))
            || (event.getComponent().getName().startsWith("2820"))
            || (event.getComponent().getName().startsWith("1900"))
            || (event.getComponent().getName().startsWith("1912"))
            || (event.getComponent().getName().startsWith("3548"))
            || (event.getComponent().getName().startsWith("1924"))
            || (event.getComponent().getName().startsWith("fa"))
            || (event.getComponent().getName().startsWith("lo"))) {
                // Items 1 to 4 are enabled first and then disabled by rule; item 0, Port
                // Configuration, is never disabled here.
                portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(true);
                portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(true);
                portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(true);
                portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(true);

                // Several ports: Link Graph is off, any C19 or C28 member turns items 1 to 4 off,
                // and ports on different members turn flooding and security off.
                if (selectedPorts.size() > 1) {
                    portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);

                    CommonSwitch tempSwitch = (CommonSwitch) selectedDevices.elementAt(0);

                    for (int i = 0; i < selectedDevices.size(); i++) {
                        if ((((CommonSwitch) selectedDevices.elementAt(i)).getName()
                                .indexOf("C19") != -1)
                                || (((CommonSwitch) selectedDevices.elementAt(i)).getName()
                                .indexOf("C28") != -1)) {
                            portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                        }

                        if (tempSwitch != selectedDevices.elementAt(i)) {
                            portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                        }
                    }
                } else {
                    // One port: a 2820, 1924 or 1912 CurrentSwitch allows only configuration, a
                    // port whose statusLED is not GREEN cannot be graphed, and an atm port on a
                    // C29 member cannot get VLAN membership.
                    if ((CurrentSwitch.deviceType.indexOf("2820") != -1)
                    || (CurrentSwitch.deviceType.indexOf("1924") != -1)
                    || (CurrentSwitch.deviceType.indexOf("1912") != -1)) {
                        portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                        portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                        portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                        portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                    }

                    if (!((SwitchPort) event.getComponent()).statusLED.equals("GREEN")) {
                        portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                    }

                    if (((CommonSwitch) selectedDevices.elementAt(0)).getName()
                            .indexOf("C29") != -1)
                        if (event.getComponent().getName().startsWith("atm")) {
                            portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                        }
                }

                portLevel_JPopupMenu.show(event.getComponent(), menuX, menuY);
            } else {
                int index = 0;
                int portCount = 0;

                // The popup was requested on a member graphic, so the selection is cleared and the
                // device popup is built for that member.
                CurrentSwitch = (CommonSwitch) event.getSource();
                ClearSelectedPorts();
                selectedDevices.removeAllElements();

                for (int i = 0; i < StackMembers; i++) {
                    if ((Component) event.getSource() == switches[i]) {
                        if (switches[i].statusCode.equals("Down")) {
                            return;
                        }

                        if ((switches[i].deviceType.indexOf("2820") != -1)
                                || (switches[i].deviceType.indexOf("1924") != -1)
                                || (switches[i].deviceType.indexOf("1912") != -1)) {
                            deviceLevel1900_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        } else {
                            if (!switches[i].enterpriseEdition) {
                                vlanPopup_JMenu.getItem(1).setEnabled(false);
                            } else {
                                vlanPopup_JMenu.getItem(1).setEnabled(true);
                            }

                            // rebuild the optional device items for this switch
                            Component[] items = devicePopup_JMenu.getMenuComponents();

                            // getMenuComponents returns an array, so removing items while walking
                            // it does not disturb the walk; each optional item found is removed,
                            // then re-added below in the fixed order CGMP, IGMP, CoS, VDSL as this
                            // member supports them, keeping STP first.
                            for (int j = 0; j < items.length; j++) {
                                for (int k = 1; k <= 4; k++) {
                                    if (items[j] == devicePopupMenuItems[k]) {
                                        devicePopup_JMenu.remove(devicePopupMenuItems[k]);
                                        break;
                                    }
                                }
                            }

                            if (switches[i].supportCGMP()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[1]);
                            }

                            if (switches[i].supportIGMPSnooping()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[2]);
                            }

                            if (switches[i].supportCoSWRR()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[3]);
                            }

                            if (switches[i].supportVDSL()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[4]);
                            }

                            // revalidate lays the submenu out again after its items changed.
                            devicePopup_JMenu.revalidate();
                            deviceLevel_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Repeats the popup logic of mousePressed because, depending on platform and look and feel,
     * Swing reports isPopupTrigger on the press or on the release.
     */
    public void mouseReleased(MouseEvent event) {
        int menuX = event.getX();
        int menuY = event.getY();

        if (event.isPopupTrigger()) {
            // Unlike mousePressed, a tree popup here also rebuilds the optional Device items for
            // the chosen member.
            if (event.getComponent() == cluster_JTree) {
                Object currentSelected = cluster_JTree.getLastSelectedPathComponent();

                for (int i = 0; i < StackMembers; i++) {
                    if ((currentSelected != null)
                    && (switches[i].switchName.equals(currentSelected.toString()))) {
                        CurrentSwitch = switches[i];
                        if (CurrentSwitch.statusCode.equals("Down")) {
                            return;
                        }

                        if ((switches[i].deviceType.indexOf("2820") != -1)
                        || (switches[i].deviceType.indexOf("1924") != -1)
                        || (switches[i].deviceType.indexOf("1912") != -1)) {
                            deviceLevel1900_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        } else {
                            if (!switches[i].enterpriseEdition) {
                                vlanPopup_JMenu.getItem(1).setEnabled(false);
                            } else {
                                vlanPopup_JMenu.getItem(1).setEnabled(true);
                            }

                            Component[] items = devicePopup_JMenu.getMenuComponents();

                            for (int j = 0; j < items.length; j++) {
                                for (int k = 1; k <= 4; k++) {
                                    if (items[j] == devicePopupMenuItems[k]) {
                                        devicePopup_JMenu.remove(devicePopupMenuItems[k]);
                                        break;
                                    }
                                }
                            }

                            if (switches[i].supportCGMP()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[1]);
                            }

                            if (switches[i].supportIGMPSnooping()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[2]);
                            }

                            if (switches[i].supportCoSWRR()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[3]);
                            }

                            if (switches[i].supportVDSL()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[4]);
                            }

                            devicePopup_JMenu.revalidate();
                            deviceLevel_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        }
                    }
                }
            } else {
                // CurrentSwitch was set when this component was pressed, since Swing delivers the
                // release to the component that received the press.
                if (CurrentSwitch.statusCode.equals("Down")) {
                    return;
                }

                if ((event.getComponent().getName().startsWith("ftx"))
                || (event.getComponent().getName().startsWith("ffx"))
                || (event.getComponent().getName().startsWith("atm"))
                || (event.getComponent().getName().startsWith("gig"))
                || (event.getComponent().getName().startsWith("fdd"))
                || (event.getComponent().getName().startsWith("sas"))
                || (event.getComponent().getName().startsWith("utp_sas"))
                || (event.getComponent().getName().startsWith("atm155utp"))
                || (event.getComponent().getName().startsWith("atm155mmFiber"))
                || (event.getComponent().getName().startsWith("atm155SMLR"))
                || (event.getComponent().getName().startsWith("atm155SMMR"))
                || (event.getComponent().getName().startsWith("fastMateTX"))
                || (event.getComponent().getName().startsWith("100BaseTX8"))
                || (event.getComponent().getName().startsWith("100BaseFX1"))
                || (event.getComponent().getName().startsWith("100BaseFX4"))
                || (event.getComponent().getName().startsWith("2820"))
                || (event.getComponent().getName().startsWith("1900"))
                || (event.getComponent().getName().startsWith("1912"))
                || (event.getComponent().getName().startsWith("3548"))
                || (event.getComponent().getName().startsWith("1924"))
                || (event.getComponent().getName().startsWith("fa"))
                || (event.getComponent().getName().startsWith("lo"))) {
                    portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(true);
                    portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(true);
                    portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(true);
                    portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(true);

                    // Same rules as mousePressed; selectedDevices and selectedPorts have equal
                    // sizes, so this test matches its selectedPorts check.
                    if (selectedDevices.size() > 1) {
                        portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);

                        CommonSwitch tempSwitch = (CommonSwitch) selectedDevices.elementAt(0);

                        for (int i = 0; i < selectedDevices.size(); i++) {
                            if ((((CommonSwitch) selectedDevices.elementAt(i)).getName()
                                    .indexOf("C19") != -1)
                                    || (((CommonSwitch) selectedDevices.elementAt(i)).getName()
                                    .indexOf("C28") != -1)) {
                                portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                                portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                                portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                                portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                            }

                            if (tempSwitch != selectedDevices.elementAt(i)) {
                                portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                                portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                            }
                        }
                    } else {
                        if ((CurrentSwitch.deviceType.indexOf("2820") != -1)
                        || (CurrentSwitch.deviceType.indexOf("1924") != -1)
                        || (CurrentSwitch.deviceType.indexOf("1912") != -1)) {
                            portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(2).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(3).setEnabled(false);
                            portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                        }

                        if (!((SwitchPort) event.getComponent()).statusLED.equals("GREEN")) {
                            portLevel_JPopupMenu.getComponentAtIndex(4).setEnabled(false);
                        }

                        if (((CommonSwitch) selectedDevices.elementAt(0)).getName()
                                .indexOf("C29") != -1)
                            if (event.getComponent().getName().startsWith("atm")) {
                                portLevel_JPopupMenu.getComponentAtIndex(1).setEnabled(false);
                            }
                    }

                    portLevel_JPopupMenu.show(event.getComponent(), menuX, menuY);
                    return;
                }

                selectedDevices.removeAllElements();

                for (int i = 0; i < StackMembers; i++) {
                    if ((Component) event.getSource() == switches[i]) {
                        if (switches[i].statusCode.equals("Down")) {
                            return;
                        }

                        if ((switches[i].deviceType.indexOf("2820") != -1)
                                || (switches[i].deviceType.indexOf("1924") != -1)
                                || (switches[i].deviceType.indexOf("1912") != -1)) {
                            deviceLevel1900_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        } else {
                            if (!switches[i].enterpriseEdition) {
                                vlanPopup_JMenu.getItem(1).setEnabled(false);
                            } else {
                                vlanPopup_JMenu.getItem(1).setEnabled(true);
                            }

                            Component[] items = devicePopup_JMenu.getMenuComponents();

                            for (int j = 0; j < items.length; j++) {
                                for (int k = 1; k <= 4; k++) {
                                    if (items[j] == devicePopupMenuItems[k]) {
                                        devicePopup_JMenu.remove(devicePopupMenuItems[k]);
                                        break;
                                    }
                                }
                            }

                            if (switches[i].supportCGMP()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[1]);
                            }

                            if (switches[i].supportIGMPSnooping()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[2]);
                            }

                            if (switches[i].supportCoSWRR()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[3]);
                            }

                            if (switches[i].supportVDSL()) {
                                devicePopup_JMenu.add(devicePopupMenuItems[4]);
                            }

                            deviceLevel_JPopupMenu.show(event.getComponent(), event.getX(), event.getY());
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Group port configuration for the recorded selection; null is passed where other dialogs take
     * the member list.
     */
    private void portConfigAction() {
        PortConfigGroup_JDialog portConfigGroup_JDialog = new PortConfigGroup_JDialog(this, null, selectedDevices, selectedPorts);
        super.makeDialogModal(portConfigGroup_JDialog);
        portConfigGroup_JDialog.show();
    }

    private void portSecurityAction() {
        PortSecurityChild_JDialog portSecurityChild_JDialog = new PortSecurityChild_JDialog(this, selectedPorts, selectedDevices);
        super.makeDialogModal(portSecurityChild_JDialog);
        portSecurityChild_JDialog.show();
    }

    /**
     * Stops polling the way stopPolling does, hides and drops every member graphic, then starts a
     * fresh SVCliInit. pollingThread must be non-null; the tooltip and renderer skip null entries
     * such as the ones left in switches here.
     */
    public void restartInit() {
        if (pollingThread.isAlive()) {
            pollingThread = null;
            synchronized (this) {
                svPolling.continuePolling = false;
                svPolling = null;
                notify();
            }
        }

        for (int i = 0; i < StackMembers; i++) {
            ((JComponent) switches[i]).setVisible(false);
            switches[i] = null;
        }

        svCliInit = new SVCliInit(this);
        svCliInit.start();
    }

    /**
     * Returns in either case, so it has no effect; polling is started only through startPolling.
     */
    public void start() {
        if (super.getAuthenticatedFlag()) {
            return;
        }
    }

    /**
     * Creates a fresh SVPolling each time, with continuePolling set before its thread, named
     * svPolling, starts.
     */
    public void startPolling() {
        svPolling = new SVPolling(this);
        svPolling.continuePolling = true;
        pollingThread = new Thread(svPolling, "svPolling");
        pollingThread.start();
    }

    /**
     * Signals polling to end: the thread reference is dropped, then continuePolling is cleared and
     * notify wakes a thread waiting on this applet's monitor, all under the same lock, so a woken
     * thread that rechecks the flag sees false. Returns at once when polling never started.
     */
    public void stop() {
        if (pollingThread == null) {
            return;
        }

        if (pollingThread.isAlive()) {
            pollingThread = null;
            synchronized (this) {
                svPolling.continuePolling = false;
                svPolling = null;
                notify();
            }
        }
    }

    /**
     * Same steps as stop without the null check, so startPolling must have run first.
     */
    public void stopPolling() {
        if (pollingThread.isAlive()) {
            pollingThread = null;
            synchronized (this) {
                svPolling.continuePolling = false;
                svPolling = null;
                notify();
            }
        }
    }

    private void stpPortConfigAction() {
        STPPortConfig_JDialog spanningTree_JDialog = new STPPortConfig_JDialog(this, selectedPorts, selectedDevices);
        super.makeDialogModal(spanningTree_JDialog);
        spanningTree_JDialog.show();
    }

    /**
     * Sets the eight toolbar buttons that depend on the selection; the Help button is not among
     * them.
     */
    private void toolbarSetEnabled(boolean flag) {
        cBuilder_JButton.setEnabled(flag);
        softUpgrade_JButton.setEnabled(flag);
        snmp_JButton.setEnabled(flag);
        userSettings_JButton.setEnabled(flag);
        saveConfig_JButton.setEnabled(flag);
        legend_JButton.setEnabled(flag);
        vlan_JButton.setEnabled(flag);
        stp_JButton.setEnabled(flag);
    }

    /**
     * Rereads the user setting; as in init the seventh value is the polling interval, and a change
     * wakes the poller through interruptSVPolling. Here the setting must hold at least seven
     * values, because the count is not checked.
     */
    public void updateUserSettings() {
        String theUserSetting = commonIOSCLIs.getClusterUserSetting();
        String pollUserSetting = null;

        if (!theUserSetting.equals("")) {
            StringTokenizer tokens = new StringTokenizer(theUserSetting, ",");

            for (int i = 0; i < 7; i++) {
                pollUserSetting = tokens.nextToken();
            }

            // Example: with 120 stored and a setting whose seventh value is 60, 60 is stored and
            // the poller is notified; an equal value changes nothing.
            if (!pollUserSetting.equals(pollingInterval)) {
                pollingInterval = pollUserSetting;
                interruptSVPolling();
            }
        } else {
            pollingInterval = "120";
        }
    }

    /**
     * Loads a resource through mainApplet's class and turns its bytes into an Image. Returns null
     * when the resource is not found, including when mainApplet is null, because that
     * NullPointerException is caught and input stays null.
     */
    public Image useGetResourceAsStream(String name) {
        InputStream input = null;
        Image img = null;

        try {
            input = mainApplet.getClass().getResourceAsStream(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (input == null) {
            System.out.println(" No resource found");
            return img;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int c;

        try {
            // Copies one byte at a time until read returns -1; createImage decodes the whole
            // buffer afterwards.
            while ((c = input.read()) >= 0) {
                out.write(c);
            }
            img = mainApplet.getToolkit().createImage(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading failed; a failed close is ignored.
            try {
                input.close();
            } catch (IOException e) {
            }
        }

        return img;
    }

    /**
     * Draws a yellow border round the member chosen in the tree and a black one round the rest,
     * scrolling the chosen graphic fully into view. Tree row r maps to StackOrder[r - 1] because
     * drawClusterMembers adds children in StackOrder order; with StackOrder 1, 3, 2, row 2
     * highlights the member with VBN 3.
     */
    public void valueChanged(TreeSelectionEvent event) {
        Object currentSelected = cluster_JTree.getLastSelectedPathComponent();
        int index = cluster_JTree.getMinSelectionRow();

        for (int j = 0; j < StackMembers; j++) {
            (switches[j]).setBorder(BorderFactory.createLineBorder(Color.black));

            // Selecting the root, or clearing the selection, leaves every border black.
            if ((currentSelected != null) && (!cluster_JTree.isRowSelected(0))) {
                if (switches[j].VBN == StackOrder[index - 1]) {
                    (switches[j]).setBorder(BorderFactory.createLineBorder(Color.yellow));
                    (switches[j]).scrollRectToVisible(new Rectangle((switches[j]).getSize()));
                }
            }
        }
    }

    private void vlanConfigAction() {
        VLANGroupConfig_JDialog vlanMembershipChild_JDialog = new VLANGroupConfig_JDialog(this, selectedPorts, selectedDevices);
        super.makeDialogModal(vlanMembershipChild_JDialog);
        vlanMembershipChild_JDialog.show();
    }

    /**
     * Tree model that takes the root's children from the applet's clusterMem array instead of
     * asking the nodes.
     */
    static class clusterTreeModel
            extends DefaultTreeModel {

        private final ClusterManager clusterManager;

        private DefaultMutableTreeNode root;

        private String rootName;

        /**
         * rootName starts as the root node's user object, which must be a String.
         */
        public clusterTreeModel(ClusterManager manager, TreeNode node) {
            super(node);
            clusterManager = manager;
            rootName = "";
            rootName = (String) ((DefaultMutableTreeNode) node).getUserObject();
        }

        // children of the root are taken from the cluster member nodes
        public Object getChild(Object parent, int index) {
            // A parent is the root when its user object equals rootName; an index past clusterMem
            // gives a placeholder node, and any other parent gets an Unknown node. Child counts
            // still come from DefaultTreeModel, which reads the root's own children, so
            // drawClusterMembers adds the same nodes to both.
            if (((String) ((DefaultMutableTreeNode) parent).getUserObject()).equals(rootName)) {
                try {
                    return clusterManager.clusterMem[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    return new DefaultMutableTreeNode(new StringBuffer("Unknown element ").append(index).toString());
                }
            }

            return new DefaultMutableTreeNode("Unknown");
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }
    }

    /**
     * JTree that keeps the applet so its tooltip can describe members; the constructors mirror
     * JTree's.
     */
    static class clusterTree
            extends JTree {

        private final ClusterManager clusterManager;

        public clusterTree(ClusterManager manager) {
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, Hashtable hashtable) {
            super(hashtable);
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, Vector vector) {
            super(vector);
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, TreeModel model) {
            super(model);
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, TreeNode node) {
            super(node);
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, TreeNode node, boolean asksAllowsChildren) {
            super(node, asksAllowsChildren);
            clusterManager = manager;
        }

        public clusterTree(ClusterManager manager, Object[] values) {
            super(values);
            clusterManager = manager;
        }

        /**
         * Row 0 is the root and gets no tooltip; rows 1 to StackMembers map to clusterMem[row -
         * 1], whose text is matched, ignoring case, with a member's switchName to return its
         * formatEnvString. Over empty space getRowForLocation gives -1, so the result is null and
         * no tooltip shows.
         */
        public String getToolTipText(MouseEvent event) {
            String toolTipStr = null;
            String nodeName;
            Point p = event.getPoint();
            int selRow = getRowForLocation(event.getX(), event.getY());

            if ((selRow > 0) && (selRow <= clusterManager.StackMembers)) {
                if (clusterManager.clusterMem[selRow - 1] == null) {
                    return toolTipStr;
                }

                nodeName = (String) clusterManager.clusterMem[selRow - 1].getUserObject();

                for (int i = 0; i < clusterManager.StackMembers; i++) {
                    if (clusterManager.switches[i] != null) {
                        if (clusterManager.switches[i].switchName.equalsIgnoreCase(nodeName)) {
                            toolTipStr = clusterManager.switches[i].formatEnvString();
                            break;
                        }
                    }
                }
            }

            return toolTipStr;
        }
    }


    /**
     * Chooses each member's icon from its role, state and type; the root keeps the cluster icon
     * set as the open and closed icon.
     */
    static class clusterTreeRenderer
            extends DefaultTreeCellRenderer {

        ImageIcon memberDownIcon;

        ImageIcon commandIcon;

        ImageIcon commandFaultyIcon;

        ImageIcon memberFaultyIcon;

        ImageIcon memberIcon;

        ImageIcon konacommandIcon;

        ImageIcon konacommandFaultyIcon;

        ImageIcon konamemberDownIcon;

        ImageIcon konamemberFaultyIcon;

        ImageIcon konamemberIcon;

        private final ClusterManager clusterManager;

        /**
         * The kona icons are used for members whose deviceType contains C2912-LRE or C2924-LRE;
         * the others use the plain set.
         */
        public clusterTreeRenderer(ClusterManager manager) {
            clusterManager = manager;
            commandIcon = new ImageIcon(SVGetImages.commandgreen);
            memberDownIcon = new ImageIcon(SVGetImages.memberred);
            memberFaultyIcon = new ImageIcon(SVGetImages.memberyellow);
            commandFaultyIcon = new ImageIcon(SVGetImages.commandyellow);
            memberIcon = new ImageIcon(SVGetImages.membergreen);
            konacommandIcon = new ImageIcon(SVGetImages.konacommandgreen);
            konacommandFaultyIcon = new ImageIcon(SVGetImages.konacommandyellow);
            konamemberDownIcon = new ImageIcon(SVGetImages.konamemberred);
            konamemberFaultyIcon = new ImageIcon(SVGetImages.konamemberyellow);
            konamemberIcon = new ImageIcon(SVGetImages.konamembergreen);
            setOpenIcon(new ImageIcon(SVGetImages.clustergreen));
            setClosedIcon(new ImageIcon(SVGetImages.clustergreen));
            setLeafIcon(new ImageIcon(SVGetImages.membergreen));
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The superclass call sets text, colours and the default icon, which for a leaf member
            // is the membergreen leaf icon, before this method may replace it.
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

            if (((DefaultMutableTreeNode) value).getLevel() == 0) {
                return this;
            }

            for (int i = 0; i < clusterManager.StackMembers; i++) {
                if (clusterManager.switches[i] != null) {
                    if (((DefaultMutableTreeNode) value).getUserObject().equals(clusterManager.switches[i].switchName)) {
                        // Command devices, memberType CC or AC, are tested before the Down check,
                        // so they always get a command icon; it is yellow only when supportTel or
                        // a WS-C2950T-24 type applies and envCode contains FAULTY in any letter
                        // case.
                        if (clusterManager.switches[i].memberType.equals("CC") || clusterManager.switches[i].memberType.equals("AC")) {
                            if (clusterManager.switches[i].supportTel() || (clusterManager.switches[i].deviceType.indexOf("WS-C2950T-24") != -1)) {
                                if (clusterManager.switches[i].envCode.toUpperCase().indexOf("FAULTY") == -1) {
                                    if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                                    || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                        setIcon(konacommandIcon);
                                    } else {
                                        setIcon(commandIcon);
                                    }
                                } else {
                                    if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                                    || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                        setIcon(konacommandFaultyIcon);
                                    } else {
                                        setIcon(commandFaultyIcon);
                                    }
                                }
                            } else {
                                if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                                || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                    setIcon(konacommandIcon);
                                } else {
                                    setIcon(commandIcon);
                                }
                            }

                            return this;
                        }

                        // Other members that are Down get the red icon regardless of envCode.
                        if (clusterManager.switches[i].statusCode.equals("Down")) {
                            if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                            || (clusterManager
                                    .switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                setIcon(konamemberDownIcon);
                            } else {
                                setIcon(memberDownIcon);
                            }

                            return this;
                        }

                        // Environment state is read only for supportTel or WS-C2950T-24 members:
                        // FAULTY gives yellow, anything else green.
                        if (clusterManager.switches[i].supportTel() || (clusterManager.switches[i].deviceType.indexOf("WS-C2950T-24") != -1)) {
                            if (clusterManager.switches[i].envCode.toUpperCase().indexOf("FAULTY") == -1) {
                                if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                                || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                    setIcon(konamemberIcon);
                                } else {
                                    setIcon(memberIcon);
                                }
                            } else {
                                if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                                || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                    setIcon(konamemberFaultyIcon);
                                } else {
                                    setIcon(memberFaultyIcon);
                                }
                            }

                            return this;
                        } else {
                            // Remaining members keep the default green leaf icon unless they are
                            // LRE types, which switch to the kona green icon.
                            if ((clusterManager.switches[i].deviceType.indexOf("C2912-LRE") != -1)
                            || (clusterManager.switches[i].deviceType.indexOf("C2924-LRE") != -1)) {
                                setIcon(konamemberIcon);
                            }

                        }
                    }
                }
            }

            // Nodes that match no member, for example while switches holds null entries, keep the
            // default icon.
            return this;
        }
    }
}
