/*
 * Exercises the dialogs behind the Cluster menu against one ClusterManager shared by every test,
 * checking the paths sent and what a reopened dialog reads back. Because sw and cm are static and
 * created once, a test's writes stay visible to the tests after it, so some tests undo theirs: the
 * VLAN test sets VLAN 1 back and the standby test ends with no group. Dialogs are built and
 * clicked through StandIn's event-thread helpers. Where a click raises a message, clickLater is
 * followed by answer. The sent and count helpers read the log kept by sw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager Cluster menu: Management VLAN, VMPS, Standby (HSRP), Device Position, User Settings, Cluster Builder. */
public class ClusterMenuTest {

    /**
     * Shared by all tests and closed once in stop, so a change made by one test remains for those
     * run after it.
     */
    static StandIn sw;
    static ClusterManager cm;

    @BeforeClass
    public static void start() throws Exception {
        sw = new StandIn();
        cm = sw.startClusterManager();
    }

    @AfterClass
    public static void stop() throws Exception {
        sw.close();
    }

    /**
     * True when the exact path appears in the log at least once.
     */
    static boolean sent(String path) {
        return sw.log().contains(path);
    }

    @Test
    public void managementVlanListedShownAndChanged() throws Exception {
        // Only one VLAN is offered besides the current 1, and selecting it puts 10 in the label
        // before anything is sent.
        ManagementVLAN_JDialog d = StandIn.show(() -> new ManagementVLAN_JDialog(cm, cm.switches));
        assertEquals("1", d.selectedID_JLabel.getText());
        assertEquals(1, d.availableVLAN_JList.getModel().getSize());
        StandIn.edt(() -> {
            d.availableVLAN_JList.setSelectedIndex(0);
            d.select_JButton.doClick();
        });
        assertEquals("10", d.selectedID_JLabel.getText());
        // clickLater lets this call return while OK's confirmation is open, so answer can press
        // Yes on it.
        StandIn.edt(() -> StandIn.clickLater(d.ok_JButton));
        assertTrue(StandIn.answer("Yes").contains("Manangement VLAN"));
        StandIn.until(() -> !d.isShowing(), 5000);
        assertTrue(sent("/configure/cluster/management-vlan/10/CR"));
        // A fresh dialog reads 10 back, so the write took effect.
        ManagementVLAN_JDialog again = StandIn.show(() -> new ManagementVLAN_JDialog(cm, cm.switches));
        assertEquals("10", again.selectedID_JLabel.getText());
        StandIn.edt(again::dispose);
        // Sets VLAN 1 back for the other tests sharing the cluster.
        new CommonIOSCLIs(cm).setClusterMgmtVlanID("1");
    }

    @Test
    public void vmpsSettingsAndServersChanged() throws Exception {
        VMPS_JDialog d = StandIn.show(() -> new VMPS_JDialog(cm, cm.switches));
        // The server list fills after the dialog is shown, so two entries mean it is loaded.
        StandIn.until(() -> d.vmpsServer_JList.getModel().getSize() == 2, 10000);
        assertEquals("3", d.retriesData_JTextField.getText());
        // Reconfirm is sent to es0, and the status label reports No Dynamic Port.
        StandIn.edt(d.refreshConfirmStatus_JButton::doClick);
        assertTrue(sent("/es0/exec/vmps/reconfirm/CR"));
        assertEquals("No Dynamic Port", d.reconfirmStatusData_JLabel.getText());

        StandIn.edt(() -> {
            d.retriesData_JTextField.setText("5");
            d.intervalData_JTextField.setText("30");
            d.vmpsServer_JList.setSelectedIndex(0);
            d.remove_JButton.doClick();
            d.vmpsIP_JTextField.setText("127.0.2.12");
            d.add_JButton.doClick();
            d.vmpsServer_JList.setSelectedIndex(1);
            d.primary_JButton.doClick();
            d.ok_JButton.doClick();
        });
        // The settings land on different members, so these checks together show the change reaches
        // more than one switch; es4 takes its server in the vlan-membership form.
        assertTrue(sent("/es2/configure/vmps/retry/5/CR"));
        assertTrue(sent("/es1/configure/vmps/reconfirm/30/CR"));
        assertTrue(sent("/es0/configure/no/vmps/server/127.0.2.10/CR"));
        assertTrue(sent("/es4/configure/vlan-membership/server/127.0.2.12/CR"));
        assertTrue(sent("/es0/configure/vmps/server/127.0.2.12/primary/CR"));
        assertFalse(sent("/es0/configure/vmps/server/127.0.2.11/CR"));

        VMPS_JDialog again = StandIn.show(() -> new VMPS_JDialog(cm, cm.switches));
        StandIn.until(() -> again.vmpsServer_JList.getModel().getSize() == 2, 10000);
        // Read back: .10 is gone, .11 is kept first, .12 is primary and retries are 5.
        assertEquals("127.0.2.11", again.vmpsServer_JList.getModel().getElementAt(0));
        assertEquals("127.0.2.12", again.primVMPSData_JLabel.getText());
        assertEquals("5", again.retriesData_JTextField.getText());

        // the switch refuses a server that is no host address; the dialog stays open
        StandIn.edt(() -> {
            again.vmpsIP_JTextField.setText("nohost");
            again.add_JButton.doClick();
            // Apply is clicked later so the event thread is free when the refusal's message
            // appears and answer can press OK.
            StandIn.clickLater(again.apply_JButton);
        });
        assertTrue(StandIn.answer("OK").contains("Not a valid host address"));
        assertTrue(again.isShowing());
        StandIn.edt(again::dispose);
    }

    @Test
    public void standbyGroupCreatedChangedAndRemoved() throws Exception {
        // sw-lre still holds a standby name in that group: creating the group takes it out
        new CommonIOSCLIs(cm).addHSRPGroupName("es3", "1", "1", "old");
        // Before any group exists, one member is already in the selected list.
        HSRP_JDialog d = StandIn.show(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals(1, d.selected_JListDataModel.getSize());
        StandIn.edt(() -> {
            d.candidate_JList.setSelectedIndex(d.candidate_JListDataModel.search("sw-2924m"));
            d.add_JButton.doClick();
            d.vip_JTextField.setText("127.0.3.1");
            d.groupNumber_JTextField.setText("1");
            // clickLater returns at once, so the event thread is not held by OK's work.
            StandIn.clickLater(d.ok_JButton);
        });
        // while the group settles, the event thread is free: the dialog still paints
        assertTrue(sw.waitFor("/es3/interface/vlan1/no/standby/1/ip/CR", 10000));
        // Timing a repaint through the event thread while the group is still being set shows that
        // OK's work runs off that thread; 5000 ms is the limit allowed.
        long waiting = System.currentTimeMillis();
        StandIn.edt(d::repaint);
        assertTrue(System.currentTimeMillis() - waiting < 5000);
        // The wait allows 45 seconds for the dialog to close after the set-up.
        StandIn.until(() -> !d.isShowing(), 45000);
        // The added member gets priority 254, es0 gets the name lab_standby, and es3's address
        // from the old name is removed.
        assertTrue(sent("/es1/interface/vlan1/standby/1/priority/254/preempt/CR"));
        assertTrue(sent("/es0/interface/vlan1/standby/1/name/lab_standby/CR"));
        assertTrue(sent("/es3/interface/vlan1/no/standby/1/ip/CR"));
        assertTrue(sent("/configure/cluster/standby-group/lab_standby/CR"));

        // the next poll brings the roles: reopened, the group's members are the selected ones
        polled(1, "SC");
        HSRP_JDialog change = StandIn.show(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals("127.0.3.1", change.vip_JTextField.getText());
        // With a group present, the group number is fixed and only the members can change.
        assertFalse(change.groupNumber_JTextField.isEditable());
        assertEquals("AC SC", role(change, 0) + " " + role(change, 1));
        StandIn.edt(() -> {
            change.candidate_JList.setSelectedIndex(change.candidate_JListDataModel.search("sw-2950t"));
            change.add_JButton.doClick();
            change.ok_JButton.doClick();
        });
        assertTrue(sent("/es2/interface/vlan1/standby/1/name/lab_standby/CR"));
        // After sw-2950t joins, es0 is given 255, one above the 254 set on es1.
        assertTrue(sent("/es0/interface/vlan1/standby/1/priority/255/preempt/CR"));

        polled(2, "PC");
        HSRP_JDialog remove = StandIn.show(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals("PC", role(remove, 2));
        StandIn.edt(remove.removeHSRP_JButton::doClick);
        // Removing the group clears the cluster standby-group and the standby address of each
        // member checked.
        assertTrue(sent("/configure/no/cluster/standby-group/CR"));
        assertTrue(sent("/es2/interface/vlan1/no/standby/1/ip/CR"));
        assertTrue(sent("/es0/interface/vlan1/no/standby/1/ip/CR"));
        polled(0, "CC");
        HSRP_JDialog none = StandIn.show(() -> new HSRP_JDialog(cm.switches, cm));
        // With no group left, the number field is editable again and one member is selected.
        assertTrue(none.groupNumber_JTextField.isEditable());
        assertEquals(1, none.selected_JListDataModel.getSize());
        StandIn.edt(none::dispose);
    }

    /** Wakes the poller until member i has the role given. */
    static void polled(int i, String role) throws Exception {
        // interruptSVPolling is called on every check so the poller does not sleep its full
        // interval between tries.
        StandIn.until(() -> {
            cm.interruptSVPolling();
            return role.equals(cm.switches[i].memberType);
        }, 20000);
    }

    static String role(HSRP_JDialog d, int i) {
        // Index i counts rows in the selected list, not switches in cm.switches.
        return d.selected_JListDataModel.getValueAt(i).getMemberType();
    }

    @Test
    public void devicePositionDrawnStoredAndReadOnNextStart() throws Exception {
        DevicePosition d = StandIn.show(() -> new DevicePosition(cm, cm.switches, cm.ClusterOrder));
        // Six rows, one per switch, must be present before the table is used.
        StandIn.until(() -> d.gui.positionTable.getRowCount() == 6, 10000);
        StandIn.edt(() -> {
            d.gui.positionTable.setRowSelectionInterval(4, 4); // sw-1924
            // Two moves up take sw-1924 from row 4 to row 2, so the order sent is 0,1,4,2,3,5.
            d.gui.upButton.doClick();
            d.gui.upButton.doClick();
            d.okButton.doClick();
        });
        StandIn.until(() -> sent("/configure/cluster/order/0,1,4,2,3,5,/CR"), 10000);
        // Positions follow the new order: switch 4 is now drawn above switch 2.
        assertTrue(cm.switches[4].getY() < cm.switches[2].getY());

        // A second ClusterManager reads the stored order back at start and lays out the switches
        // the same way.
        ClusterManager next = (ClusterManager) sw.open("ClusterManager.html");
        StandIn.until(() -> !next.getGlassPane().isVisible(), 30000);
        assertEquals("0,1,4,2,3,5,", next.ClusterOrder);
        assertTrue(next.switches[4].getY() < next.switches[2].getY());
    }

    @Test
    public void userSettingsWrittenAndNewPollingIntervalApplied() throws Exception {
        UserSetting_JDialog d = StandIn.show(() -> new UserSetting_JDialog(cm));
        // Slider value 1 goes with the 60-second interval; moving it to 3 writes 180, three times
        // 60, as the seventh prefs field and as pollingInterval.
        assertEquals(1, d.cmcb_JSlider.getValue());
        int polls = count("/exec/cluster/gatherstats/CR");
        StandIn.edt(() -> {
            d.cmcb_JSlider.setValue(3);
            d.ok_JButton.doClick();
        });
        // The whole prefs line is rewritten with the slash of html/ escaped as %5c/, and the hop
        // count is also sent as its own configure command.
        assertTrue(sent("/exec/cluster/preferences/file/flash:html%5c/prefs.text/60,5,yes,cluster,1,yes,180,5,1/CR"));
        assertTrue(sent("/configure/cluster/discovery/hop-count/5/CR"));
        assertEquals("180", cm.pollingInterval);
        // the poller wakes and waits the new interval
        StandIn.until(() -> count("/exec/cluster/gatherstats/CR") > polls, 10000);
        UserSetting_JDialog again = StandIn.show(() -> new UserSetting_JDialog(cm));
        assertEquals(3, again.cmcb_JSlider.getValue());
        StandIn.edt(again::dispose);
    }

    @Test
    public void userSettingsUnchangedOkSendsNothing() throws Exception {
        // Counted before and after, since an earlier test may already have sent this path; OK with
        // no change must add none.
        int hops = count("/configure/cluster/discovery/hop-count/5/CR");
        UserSetting_JDialog d = StandIn.show(() -> new UserSetting_JDialog(cm));
        StandIn.edt(d.ok_JButton::doClick);
        assertEquals(hops, count("/configure/cluster/discovery/hop-count/5/CR"));
    }

    static int count(String path) {
        int n = 0;
        for (String p : sw.log()) if (p.equals(path)) n++;
        return n;
    }

    @Test
    public void clusterBuilderPageOpensInViewer() throws Exception {
        // Windows already open are recorded so that only the windows opened by the viewer are
        // disposed at the end.
        java.util.List<Window> before = java.util.Arrays.asList(Window.getWindows());
        StandIn.edt(cm.clusterBuilderJMI::doClick);
        assertTrue(sw.waitFor("/ClusterBuilder.html", 10000));
        // The viewer frame is found by a title ending with the page path, and the applet inside it
        // has the class Cluster.
        Frame f = StandIn.window(Frame.class, x -> x.getTitle().endsWith("/ClusterBuilder.html"), 20000);
        JApplet builder = StandIn.find(f, JApplet.class, null);
        assertEquals("Cluster", builder.getClass().getName());
        // closed once its first drawing is done
        StandIn.until(() -> sw.log().contains("/exec/-/show/cluster/port/neighbor/html/CR")
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("ClusterPanel initialDrawThread")), 20000);
        // The applet is stopped before its frame and any other new window are disposed.
        builder.stop();
        for (Window x : Window.getWindows()) if (!before.contains(x)) StandIn.edt(x::dispose);
    }
}
