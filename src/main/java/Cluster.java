/*
 * Sets up the applet's user interface around a ClusterPanel, which sits in a scroll pane with a
 * toolbar above it and a menu bar holding Cluster, Views, Device, Link, Options and Help menus.
 * Nearly every menu item and button forwards to the panel or to a dialog, and the device and link
 * handlers act on the panel's single selected device or edge. updateDeviceMenu and updateLinkMenu
 * recompute which of those items are enabled from the panel's current selection, while
 * updateStability and initializationComplete change the status label and the cluster manager
 * controls. init must run first, because it creates the panel and every item these methods touch.
 * It ends by loading user settings, which either set the panel's polling interval or, when
 * authentication fails, tear the applet down so that start does nothing.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/** Applet showing the cluster topology, with menus and a toolbar to
 *  build the cluster and to launch the device and link tools.
 */

public class Cluster extends CommonApplet
{
    /**
     * Content pane that holds the scroll pane in the centre and the toolbar at the top; it is set
     * in init.
     */
    Container cp;
    private String sourceVersion = new String("Aug 07, 1998	 6:00pm");
    public ClusterPanel           clusterPanel;
    private HelpDialog            helpDialog = null;
    /**
     * Host of the applet's code base, stored statically by init and used to build the cluster
     * manager address; it is null until init runs.
     */
    public static String          codeBaseHost = null;
    /**
     * Device items that updateDeviceMenu turns on only when its argument is 1; createMenu fills it
     * with the four Device menu items.
     */
    Vector         single_selection_devices = new Vector(10);
    Vector         single_selection_links   = new Vector(10);
    /**
     * Holds the same four device items; updateDeviceMenu disables all of them when any selected
     * member is not up.
     */
    Vector         deviceMenu               = new Vector(10);

/**
   Menu and toolbar items that are enabled or disabled after creation
*/
    JMenuItem      addMenuItem;
    JMenuItem      removeMenuItem;
    JMenuItem      showHideMenuItem;
    JMenuItem      lsmMenuItem;
    JMenuItem      goToCMItem;
    JMenuItem      launchLinkGraphMenuItem;
    JMenuItem      launchLinkReportMenuItem;
    JMenuItem      graphMenuItem;
    JButton        goToCMButton;
    JLabel         stability;
    /**
     * Set through addOrRemoveInProgress and read through isAddOrRemoveInProgress; the field shares
     * its name with the setter method, which Java allows.
     */
    boolean        addOrRemoveInProgress = false;
    /**
     * Colour of the stability label while the topology is not stable; updateStability switches
     * between it and black.
     */
    Color          construction_color = new Color(0x00,0x88,0xff);

    /**
     * Passing true disables the add and remove items at once; passing false only clears the flag
     * and leaves both items as they are until updateDeviceMenu recomputes them from the selection.
     */
    public void addOrRemoveInProgress(boolean in_progress)
    {
        addOrRemoveInProgress = in_progress;
        if (addOrRemoveInProgress)
        {
            addMenuItem.setEnabled(false);
            removeMenuItem.setEnabled(false);
        }
    }

    /**
     * Builds the menu bar and keeps in fields the items that the update methods later enable or
     * disable; it must run after clusterPanel exists, because its closing call to updateDeviceMenu
     * reads the panel's selection.
     */
    private void createMenu()
    {
        JMenu           menu;
        JMenuBar        menu_bar;
        JMenuItem       menu_item;
        JMenuItem       saveLayoutMenuItem;
        JMenuItem       saveConfigMenuItem;
        JMenuItem       aboutMenuItem;
        JMenuItem       contentsItem;
        JMenuItem       legendItem;

        menu_bar = new JMenuBar();
        setJMenuBar(menu_bar);

/**
   Set up the Cluster menu item
*/
        menu = new JMenu("Cluster");
        menu_bar.add(menu);

        {
            // Ctrl+A forwards to the panel's addSelectedToCluster; updateDeviceMenu keeps this
            // item enabled only while candidates are selected and the cluster has fewer than 16
            // members.
            addMenuItem = new JMenuItem("Add to Cluster");
            addMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                              ActionEvent.CTRL_MASK));
            addMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.addSelectedToCluster();
                   }
                }
            );
            menu.add(addMenuItem);
        }

        {
            // Ctrl+R forwards to the panel; updateDeviceMenu enables it whenever at least one
            // member is selected.
            removeMenuItem = new JMenuItem("Remove from Cluster");
            removeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
                                                                 ActionEvent.CTRL_MASK));
            removeMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.removeSelectedFromCluster();
                   }
                }
            );
            menu.add(removeMenuItem);
        }

        menu.add(new JSeparator());
        menu_item = new JMenuItem("User Settings...");
        menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                                                     ActionEvent.CTRL_MASK));
        menu_item.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeUserSetting();
                }
            }
        );
        menu.add(menu_item);
        // Starts disabled and is enabled only by initializationComplete, together with the toolbar
        // button that runs the same action.
        goToCMItem = new JMenuItem("Cluster Manager");
        goToCMItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                                                         ActionEvent.CTRL_MASK));
        goToCMItem.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeClusterManager();
                }
            }
        );
        goToCMItem.setEnabled(false);
        menu.add(goToCMItem);

/**
   Set up the Views menu item
*/
        menu = new JMenu("Views");
        menu_bar.add(menu);

        {
            menu_item = new JMenuItem("Toggle Views");
            menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                                                            ActionEvent.CTRL_MASK));
            menu_item.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.toggleViews();
                    }
                }
            );
            menu.add(menu_item);
        }

        {
            menu_item = new JMenuItem("Toggle Labels");
            menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
                                                            ActionEvent.CTRL_MASK));
            menu_item.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.toggleLabels();
                    }
                }
            );
            menu.add(menu_item);
        }

/**
   Set up the Device menu item
*/
        menu = new JMenu("Device");
        menu_bar.add(menu);

        {
            // Each device handler reads the panel's single selected device and does nothing when
            // it gets null, so an item left enabled cannot act without a selection.
            lsmMenuItem = new JMenuItem("Launch Switch Manager...");
            lsmMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                                              ActionEvent.CTRL_MASK));
            lsmMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Node selected_node = clusterPanel.getSingleSelectedDevice();

                        if (selected_node != null)
                        {
                            clusterPanel.launchVisualSwitchMgr(selected_node);
                        }
                    }
                }
            );
            menu.add(lsmMenuItem);
            single_selection_devices.addElement(lsmMenuItem);
            deviceMenu.addElement(lsmMenuItem);
        }

        {
            // Disabled by updateDeviceMenu when any candidate is selected or when the one selected
            // member reports itself as an old device.
            graphMenuItem = new JMenuItem("Bandwidth Graph");
            graphMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
                                                                ActionEvent.CTRL_MASK));
            graphMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Node selected_node = clusterPanel.getSingleSelectedDevice();

                        if (selected_node != null)
                        {
                           clusterPanel.launchDeviceBandwidthGraph(selected_node);
                        }
                    }
                }
            );
            menu.add(graphMenuItem);
            single_selection_devices.addElement(graphMenuItem);
            deviceMenu.addElement(graphMenuItem);
        }

        {
            // Has no accelerator; updateDeviceMenu enables it only when members but no candidates
            // are selected and at least one of those members has candidate neighbours.
            showHideMenuItem = new JMenuItem("Show/Hide Candidates");
            showHideMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Node selected_node = clusterPanel.getSingleSelectedDevice();

                        if (selected_node != null)
                        {
                            clusterPanel.toggleCandidateVisible(selected_node);
                        }
                    }
                }
            );
            menu.add(showHideMenuItem);
            single_selection_devices.addElement(showHideMenuItem);
            deviceMenu.addElement(showHideMenuItem);
        }

        {
           // Fourth single-selection item; unlike the others it is not kept in a field, so only
           // the two vectors reach it.
           menu_item = new JMenuItem("Host Name Configuration...");
           menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
                                                           ActionEvent.CTRL_MASK));
           menu_item.addActionListener
           (
               new ActionListener()
               {
                   public void actionPerformed(ActionEvent e)
                   {
                       Node selected_node = clusterPanel.getSingleSelectedDevice();

                       if (selected_node != null)
                       {
                           clusterPanel.configureHostName(selected_node);
                       }
                   }
               }
           );
           menu.add(menu_item);
           single_selection_devices.addElement(menu_item);
           deviceMenu.addElement(menu_item);
        }

/**
   Set up the Link menu item
*/
        menu = new JMenu("Link");
        menu_bar.add(menu);

        {
            // Each link handler reads the panel's single selected edge and ignores the action when
            // it is null; updateLinkMenu decides whether these items are enabled.
            launchLinkGraphMenuItem = new JMenuItem("Link Graph");
            launchLinkGraphMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,
                                                                          ActionEvent.CTRL_MASK));
            launchLinkGraphMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Edge selected_link = clusterPanel.getSingleSelectedEdge();

                        if (selected_link != null)
                        {
                            clusterPanel.launchLinkGraph(selected_link);
                        }
                    }
                }
            );
            menu.add(launchLinkGraphMenuItem);
        }

        {
            launchLinkReportMenuItem = new JMenuItem("Link Report...");
            launchLinkReportMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
                                                                           ActionEvent.CTRL_MASK));
            launchLinkReportMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        Edge selected_link = clusterPanel.getSingleSelectedEdge();

                        if (selected_link != null)
                        {
                            clusterPanel.launchLinkReport(selected_link);
                        }
                    }
                }
            );
            menu.add(launchLinkReportMenuItem);
        }

/**
   Set up the Options menu item
*/
        menu = new JMenu("Options");
        menu_bar.add(menu);

        {
            saveLayoutMenuItem = new JMenuItem("Save Layout");
            saveLayoutMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.saveLayout();
                    }
                }
            );
            menu.add(saveLayoutMenuItem);
        }

        {
            saveConfigMenuItem = new JMenuItem("Save Configuration");
            saveConfigMenuItem.addActionListener
            (
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        clusterPanel.saveConfiguration();
                    }
                }
            );
            menu.add(saveConfigMenuItem);
        }

/**
   Set up the Help menu item
*/
        menu = new JMenu("Help");
        menu_bar.add(menu);

        contentsItem = new JMenuItem("Contents");
        contentsItem.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeHelp();
                }
            }
        );
        menu.add(contentsItem);
        menu.add(new JSeparator());

        legendItem = new JMenuItem("Legend");
        legendItem.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeLegend();
                }
            }
        );
        menu.add(legendItem);
        menu.add(new JSeparator());

        aboutMenuItem = new JMenuItem("About ClusterBuilder/View");
        aboutMenuItem.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeAbout();
                }
            }
        );
        menu.add(aboutMenuItem);
        // The glue pushes the stability label to the right end of the menu bar; the label starts
        // in the under-construction state until updateStability changes it.
        menu_bar.add(Box.createHorizontalGlue());
        stability = new JLabel("Topology Under Construction ");
        stability.setForeground(construction_color);
        menu_bar.add(stability);
        // Called here with no selection, so the single-selection device items and both link items
        // start disabled, while the add, remove and show/hide states still follow the panel's
        // current selection.
        updateDeviceMenu(0);
        updateLinkMenu(0);
    }

    /**
     * Its buttons call the same methods as the matching menu items; goToCMButton is kept in a
     * field because initializationComplete enables it later.
     */
    private JToolBar createToolBar()
    {
        JToolBar toolbar;
        JButton  button;

        toolbar = new JToolBar();

        // Starts disabled like goToCMItem; the icons come from ImageFactory, which init sets up
        // before this method runs.
        goToCMButton = new JButton(ImageFactory.getEntry(ImageFactory.LAUNCH_CM_ICON).getIcon());
        goToCMButton.setToolTipText("Launch Cluster Manager");
        goToCMButton.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeClusterManager();
                }
            }
        );
        goToCMButton.setEnabled(false);
        toolbar.add(goToCMButton);

        toolbar.addSeparator();

        button = new JButton(ImageFactory.getEntry(ImageFactory.TOGGLE_VIEW_ICON).getIcon());
        button.setToolTipText("Toggle Views");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clusterPanel.toggleViews();
                }
            }
        );
        toolbar.add(button);

        button = new JButton(ImageFactory.getEntry(ImageFactory.TOGGLE_LABELS_ICON).getIcon());
        button.setToolTipText("Toggle Labels");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clusterPanel.toggleLabels();
                }
            }
        );
        toolbar.add(button);

        button = new JButton(ImageFactory.getEntry(ImageFactory.SAVE_LAYOUT_ICON).getIcon());
        button.setToolTipText("Save Layout");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clusterPanel.saveLayout();
                }
            }
        );
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton(ImageFactory.getEntry(ImageFactory.SAVE_CONFIGURATION_ICON).getIcon());
        button.setToolTipText("Save Configuration");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clusterPanel.saveConfiguration();
                }
            }
        );
        toolbar.add(button);

        button = new JButton(ImageFactory.getEntry(ImageFactory.USER_SETTINGS_ICON).getIcon());
        button.setToolTipText("User Settings");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeUserSetting();
                }
            }
        );
        toolbar.add(button);

        button = new JButton(ImageFactory.getEntry(ImageFactory.LEGEND_ICON).getIcon());
        button.setToolTipText("Legend");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeLegend();
                }
            }
        );
        toolbar.add(button);

        button = new JButton(ImageFactory.getEntry(ImageFactory.HELP_ICON).getIcon());
        button.setToolTipText("Help Contents");
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    invokeHelp();
                }
            }
        );
        toolbar.add(button);

        return toolbar;
    }

    /**
     * Static so other classes can read the host without a reference to the applet; it returns null
     * before init has run.
     */
    public static String getCodeBaseHost()
    {
        return codeBaseHost;
    }

    /**
     * Creates the help dialog on the first call and returns the same instance afterwards; its
     * contents file name matches the one getToc returns.
     */
    public HelpDialog getHelpDialog()
    {
        if (helpDialog == null)
        {
            helpDialog = new HelpDialog(this, "clstbldr.toc", "clstbldr.inx");
        }
        return helpDialog;
    }

    public String getToc()
    {
        return "clstbldr.toc";
    }

/** Initializes the Applet and creates the ClusterPanel, the main
 *  component in the Cluster Topology Applet.
 *  <p>
 *  This method shows the wait cursor while the menus and toolbar are
 *  built, then loads the user settings.
 */

    public void init()
    {
        // Read here rather than at construction, since the applet's code base is only available
        // once the browser has attached the applet.
        codeBaseHost = getCodeBase().getHost();
        codeBaseHost.compareTo("");
        cp = getContentPane();
        cp.setLayout(new BorderLayout());
        // The wait cursor covers building the panel, menus and toolbar and the settings request;
        // it is reset at the end of init and also by updateUserSettings on authentication failure.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // ImageFactory must be ready before createToolBar, which reads its icons.
        ImageFactory.instantiateImageFactory(this);

/**
   Instantiate the ClusterPanel class. This is the main application.
*/
	clusterPanel = new ClusterPanel(this);
        // The panel is created before createMenu because createMenu ends by calling
        // updateDeviceMenu, which reads the panel's selection.
        JScrollPane scrollPane = new JScrollPane(clusterPanel);
        scrollPane.setViewportBorder(BorderFactory.createLineBorder(Color.black));
        cp.add(scrollPane, BorderLayout.CENTER);
        createMenu();
        cp.add(createToolBar(), BorderLayout.NORTH);
        // Runs after the panel exists because it reads the panel's clusterCLI; on authentication
        // failure it stops and destroys the applet, after which the cursor and enable calls below
        // still run.
        updateUserSettings();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setEnabled(true);
    }

    /**
     * Enables both cluster manager controls, which start disabled in createMenu and createToolBar;
     * it needs init to have run, since both fields are set there.
     */
    public void initializationComplete()
    {
        goToCMButton.setEnabled(true);
        goToCMItem.setEnabled(true);
    }

    private void invokeAbout()
    {
        AboutDialog.launchDialog(this, "Cluster Builder/View");
    }

    /**
     * Builds the page address from codeBaseHost and asks the browser to show it in the window
     * named top; any failure, such as a malformed address or a missing context, is only printed to
     * standard output.
     */
    private void invokeClusterManager()
    {
        URL url;
        try
        {
            url = new URL("http://" + codeBaseHost + "/ClusterManager.html");
            getAppletContext().showDocument(url,"top");
        }
        catch(Exception e)
        {
            System.out.println("Cluster: invokeClusterManager():: Invocation of 'ClusterManager' FAILED!!");
            e.printStackTrace();
        }
    }

    /**
     * Shows help through HelpDialog.Factory rather than through the cached dialog from
     * getHelpDialog.
     */
    private void invokeHelp()
    {
        HelpDialog.Factory.showHelp(this, null);
    }

    private void invokeLegend()
    {
        LegendDialog.launchDialog();
    }

    /**
     * Creates a new settings dialog on each call and shows it with the older Dialog.show method.
     */
    private void invokeUserSetting()
    {
        Dialog userSettingObj = new UserSetting_JDialog(this);
        userSettingObj.show();
    }

    public boolean isAddOrRemoveInProgress()
    {
        return addOrRemoveInProgress;
    }

    public void setAllowUpdates(boolean allow_updates)
    {
        clusterPanel.setAllowUpdates(allow_updates);
    }

    /**
     * Writes the product name to the browser status line through showStatus; no window title is
     * changed.
     */
    public void setTitle(boolean isClusterBuilder)
    {
        if (isClusterBuilder)
            showStatus("Cisco Cluster Builder");
        else
            showStatus("Cisco Cluster View");
    }
/**
   The 'start' method is invoked AFTER the init method
*/
    public void start()
    {
        // When updateUserSettings fails authentication it clears this flag and destroys the
        // applet, leaving clusterPanel null; this check returns before the panel is touched.
        if(!getAuthenticatedFlag())
        {
            showStatus("Applet not initiated");
            return;
        }
        clusterPanel.start();
    }

    /**
     * The panel is stopped before the superclass stop runs; start starts it again.
     */
    public void stop()
    {
        // The null check lets stop run again after destroy has cleared the panel.
        if (clusterPanel != null)
        {
            clusterPanel.stop();
        }
        super.stop();
    }

    /**
     * Afterwards the panel, the selection lists and some menu fields are null, so init must run
     * again before the update methods or start are used.
     */
    public void destroy()
    {
        // The panel is destroyed before the superclass, then dropped; each vector is emptied
        // before its reference is cleared.
        if (clusterPanel != null)
        {
            clusterPanel.destroy();
        }
        super.destroy();
        clusterPanel = null;
        if (single_selection_devices != null)
        {
            single_selection_devices.removeAllElements();
        }
        single_selection_devices = null;
        if (single_selection_links != null)
        {
            single_selection_links.removeAllElements();
        }
        single_selection_links = null;
        addMenuItem = null;
        removeMenuItem = null;
        showHideMenuItem = null;
    }

    public void updateDeviceMenu(int is_selected)
    {
        // Works in stages: the argument first sets every single-selection item, then checks on
        // candidates, members and device state refine single items, mostly by disabling them; for
        // example, one selected member that is up, not old and has candidate neighbours, with no
        // candidates selected and an argument of 1, leaves all four device items and remove
        // enabled and add disabled.
        boolean   enable = (is_selected == 1);
        int       num_selected_candidates = clusterPanel.getSelectedCandidates().size();
        Vector    selected_members = clusterPanel.getSelectedMembers();
        int       num_selected_members = selected_members.size();
/**
   Enable/Disable the menu items based on the number of devices selected
*/
        for (Enumeration en = single_selection_devices.elements() ; en.hasMoreElements();)
        {
            ((JMenuItem) en.nextElement()).setEnabled(enable);
        }
        // Show/hide needs members without candidates, and at least one of those members must have
        // candidate neighbours; the loop stops at the first one found.
        if (num_selected_members > 0 && num_selected_candidates == 0)
        {
            boolean member_has_candidate = false;
            for (Enumeration e = selected_members.elements(); e.hasMoreElements();)
            {
                if (((Node) e.nextElement()).hasCandidateNeighbors())
                {
                    member_has_candidate = true;
                    break;
                }
            }
            if (member_has_candidate)
                showHideMenuItem.setEnabled(true);
            else
                showHideMenuItem.setEnabled(false);
        }
        else
        {
            showHideMenuItem.setEnabled(false);
        }
        // With 15 members and a candidate selected the add item is enabled; at 16 members it is
        // disabled, so 16 is the cap this menu allows.
        if (num_selected_candidates > 0)
        {
            if (clusterPanel.getMemberCount() >= 16)
                addMenuItem.setEnabled(false);
            else
                addMenuItem.setEnabled(true);
        }
        else
        {
            addMenuItem.setEnabled(false);
        }

        if (num_selected_members > 0)
        {
            removeMenuItem.setEnabled(true);
        }
        else
        {
            removeMenuItem.setEnabled(false);
        }

        // With exactly one candidate selected, the panel's single selected device is asked whether
        // the switch manager can open for it; this check can only disable the item.
        if (num_selected_candidates == 1 &&
            !clusterPanel.getSingleSelectedDevice().canLaunchVisualSwitchManager())
        {
            lsmMenuItem.setEnabled(false);
        }

        // The graph item is disabled for any candidate selection and for a single old member;
        // neither check turns it back on.
        if (num_selected_candidates != 0)
        {
            graphMenuItem.setEnabled(false);
        }
        if (num_selected_members == 1 &&
            ((Node)selected_members.elements().nextElement()).isOldDevice())
        {
            graphMenuItem.setEnabled(false);
        }
//
// if any selected device is unknown or down disable all the menu items
//
        if (num_selected_members > 0)
        {
            // This check runs last, so a member that is not up overrides every earlier enable;
            // with two members selected and one of them not up, all four device items end disabled
            // even when the argument is 1, while add and remove keep their states.
            boolean allUp = true;
            for (Enumeration e = selected_members.elements(); e.hasMoreElements();)
            {
                if (((Node)e.nextElement()).isUp() == false)
                {
                    allUp = false;
                    break;
                }
            }
            if (allUp == false)
            {
                for (Enumeration e = deviceMenu.elements(); e.hasMoreElements();)
                {
                    ((JMenuItem) e.nextElement()).setEnabled(false);
                }
            }
        }
    }

    /**
     * Both link items are enabled first and then switched off unless exactly one link is selected
     * and the edge allows that tool; with an argument of 1 the panel must return a non-null edge.
     */
    public void updateLinkMenu(int is_selected)
    {
        Edge selected_link;
        launchLinkGraphMenuItem.setEnabled(true);
        launchLinkReportMenuItem.setEnabled(true);
        if (is_selected == 1)
        {
            selected_link = clusterPanel.getSingleSelectedEdge();
            if (!selected_link.canLaunchLinkGraph())
                launchLinkGraphMenuItem.setEnabled(false);
            if (!selected_link.canLaunchLinkReport())
                launchLinkReportMenuItem.setEnabled(false);
        }
        else
        {
            launchLinkGraphMenuItem.setEnabled(false);
            launchLinkReportMenuItem.setEnabled(false);
        }
    }

    /**
     * A stable topology blanks the label with a single space in black; otherwise the colour and
     * text set in createMenu come back.
     */
    public void updateStability(boolean is_stable)
    {
        if (is_stable)
        {
            stability.setForeground(Color.black);
            stability.setText(" ");
        }
        else
        {
            stability.setForeground(construction_color);
            stability.setText("Topology Under Construction ");
        }
    }

    /**
     * Loads preferences through the panel's clusterCLI, so the panel must exist; a response
     * containing the redirect message counts as failed authentication, and the user is told, the
     * applet is unblocked, emptied, stopped and destroyed, and the flag is cleared so that start
     * does nothing.
     */
    public void updateUserSettings() {
        Preferences          preferences = new Preferences(clusterPanel.clusterCLI);
        if (preferences.getActualResponse().indexOf("Server redirected too many times") != -1) {
            JOptionPane.showMessageDialog(this, "Authentication Failed");
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setAppletBlocked(false);
            removeAll();
            repaint();
            stop();
            destroy();
            setAuthenticatedFlag(false);
            return;
        }
        // The cast makes the multiplication run in long, so large values cannot overflow int; for
        // example 30 becomes 30000 milliseconds.
        int                  polling_cb = preferences.getPolling_cb();
        // polling interval is given in seconds
        clusterPanel.updateInterval = (long)polling_cb * 1000;
    }
}
