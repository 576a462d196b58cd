import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager Cluster menu: Management VLAN, VMPS, Standby (HSRP), Device Position, User Settings, Cluster Builder. */
public class ClusterMenuTest {

    static StandIn sw;
    static ClusterManager cm;

    @BeforeClass
    public static void start() throws Exception {
        sw = new StandIn();
        cm = ClusterManagerTest.start(sw);
    }

    @AfterClass
    public static void stop() throws Exception {
        sw.close();
    }

    static void edt(Runnable r) throws Exception {
        ClusterManagerTest.edt(r);
    }

    static boolean sent(String path) {
        return sw.log().contains(path);
    }

    /** Creates a dialog on the event thread the way the Cluster menu does and shows it. */
    static <T extends JDialog> T open(java.util.concurrent.Callable<T> make) throws Exception {
        Object[] d = new Object[1];
        edt(() -> {
            try {
                d[0] = make.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ((JDialog) d[0]).setVisible(true);
        });
        @SuppressWarnings("unchecked") T t = (T) d[0];
        return t;
    }

    @Test
    public void managementVlanListedShownAndChanged() throws Exception {
        ManagementVLAN_JDialog d = open(() -> new ManagementVLAN_JDialog(cm, cm.switches));
        assertEquals("1", d.selectedID_JLabel.getText());
        assertEquals(1, d.availableVLAN_JList.getModel().getSize());
        edt(() -> {
            d.availableVLAN_JList.setSelectedIndex(0);
            d.select_JButton.doClick();
        });
        assertEquals("10", d.selectedID_JLabel.getText());
        edt(() -> javax.swing.SwingUtilities.invokeLater(d.ok_JButton::doClick));
        assertTrue(ClusterManagerTest.answer("Yes").contains("Manangement VLAN"));
        ClusterManagerTest.until(() -> !d.isShowing(), 5000);
        assertTrue(sent("/configure/cluster/management-vlan/10/CR"));
        ManagementVLAN_JDialog again = open(() -> new ManagementVLAN_JDialog(cm, cm.switches));
        assertEquals("10", again.selectedID_JLabel.getText());
        edt(again::dispose);
        new CommonIOSCLIs(cm).setClusterMgmtVlanID("1");
    }

    @Test
    public void vmpsSettingsAndServersChanged() throws Exception {
        VMPS_JDialog d = open(() -> new VMPS_JDialog(cm, cm.switches));
        ClusterManagerTest.until(() -> d.vmpsServer_JList.getModel().getSize() == 2, 10000);
        assertEquals("3", d.retriesData_JTextField.getText());
        edt(d.refreshConfirmStatus_JButton::doClick);
        assertTrue(sent("/es0/exec/vmps/reconfirm/CR"));
        assertEquals("No Dynamic Port", d.reconfirmStatusData_JLabel.getText());

        edt(() -> {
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
        assertTrue(sent("/es2/configure/vmps/retry/5/CR"));
        assertTrue(sent("/es1/configure/vmps/reconfirm/30/CR"));
        assertTrue(sent("/es0/configure/no/vmps/server/127.0.2.10/CR"));
        assertTrue(sent("/es4/configure/vlan-membership/server/127.0.2.12/CR"));
        assertTrue(sent("/es0/configure/vmps/server/127.0.2.12/primary/CR"));

        VMPS_JDialog again = open(() -> new VMPS_JDialog(cm, cm.switches));
        ClusterManagerTest.until(() -> again.vmpsServer_JList.getModel().getSize() == 2, 10000);
        assertEquals("127.0.2.11", again.vmpsServer_JList.getModel().getElementAt(0));
        assertEquals("127.0.2.12", again.primVMPSData_JLabel.getText());
        assertEquals("5", again.retriesData_JTextField.getText());

        // the switch refuses a server that is no host address; the dialog stays open
        edt(() -> {
            again.vmpsIP_JTextField.setText("nohost");
            again.add_JButton.doClick();
            javax.swing.SwingUtilities.invokeLater(again.apply_JButton::doClick);
        });
        assertTrue(ClusterManagerTest.answer("OK").contains("Not a valid host address"));
        assertTrue(again.isShowing());
        edt(again::dispose);
    }

    @Test
    public void standbyGroupCreatedChangedAndRemoved() throws Exception {
        // sw-lre still holds a standby name in that group: creating the group takes it out
        new CommonIOSCLIs(cm).addHSRPGroupName("es3", "1", "1", "old");
        HSRP_JDialog d = open(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals(1, d.selected_JListDataModel.getSize());
        edt(() -> {
            d.candidate_JList.setSelectedIndex(d.candidate_JListDataModel.search("sw-2924m"));
            d.add_JButton.doClick();
            d.vip_JTextField.setText("127.0.3.1");
            d.groupNumber_JTextField.setText("1");
            javax.swing.SwingUtilities.invokeLater(d.ok_JButton::doClick);
        });
        ClusterManagerTest.until(() -> !d.isShowing(), 45000);
        assertTrue(sent("/es1/interface/vlan1/standby/1/priority/254/preempt/CR"));
        assertTrue(sent("/es0/interface/vlan1/standby/1/name/lab_standby/CR"));
        assertTrue(sent("/es3/interface/vlan1/no/standby/1/ip/CR"));
        assertTrue(sent("/configure/cluster/standby-group/lab_standby/CR"));

        // the next poll brings the roles: reopened, the group's members are the selected ones
        polled(1, "SC");
        HSRP_JDialog change = open(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals("127.0.3.1", change.vip_JTextField.getText());
        assertFalse(change.groupNumber_JTextField.isEditable());
        assertEquals("AC SC", role(change, 0) + " " + role(change, 1));
        edt(() -> {
            change.candidate_JList.setSelectedIndex(change.candidate_JListDataModel.search("sw-2950t"));
            change.add_JButton.doClick();
            change.ok_JButton.doClick();
        });
        assertTrue(sent("/es2/interface/vlan1/standby/1/name/lab_standby/CR"));
        assertTrue(sent("/es0/interface/vlan1/standby/1/priority/255/preempt/CR"));

        polled(2, "PC");
        HSRP_JDialog remove = open(() -> new HSRP_JDialog(cm.switches, cm));
        assertEquals("PC", role(remove, 2));
        edt(remove.removeHSRP_JButton::doClick);
        assertTrue(sent("/configure/no/cluster/standby-group/CR"));
        assertTrue(sent("/es2/interface/vlan1/no/standby/1/ip/CR"));
        assertTrue(sent("/es0/interface/vlan1/no/standby/1/ip/CR"));
        polled(0, "CC");
        HSRP_JDialog none = open(() -> new HSRP_JDialog(cm.switches, cm));
        assertTrue(none.groupNumber_JTextField.isEditable());
        assertEquals(1, none.selected_JListDataModel.getSize());
        edt(none::dispose);
    }

    /** Wakes the poller until member i has the role given. */
    static void polled(int i, String role) throws InterruptedException {
        ClusterManagerTest.until(() -> {
            cm.interruptSVPolling();
            return role.equals(cm.switches[i].memberType);
        }, 20000);
    }

    static String role(HSRP_JDialog d, int i) {
        return d.selected_JListDataModel.getValueAt(i).getMemberType();
    }

    @Test
    public void devicePositionDrawnStoredAndReadOnNextStart() throws Exception {
        DevicePosition d = open(() -> new DevicePosition(cm, cm.switches, cm.ClusterOrder));
        ClusterManagerTest.until(() -> d.gui.positionTable.getRowCount() == 6, 10000);
        edt(() -> {
            d.gui.positionTable.setRowSelectionInterval(4, 4); // sw-1924
            d.gui.upButton.doClick();
            d.gui.upButton.doClick();
            d.okButton.doClick();
        });
        ClusterManagerTest.until(() -> sent("/configure/cluster/order/0,1,4,2,3,5,/CR"), 10000);
        assertTrue(cm.switches[4].getY() < cm.switches[2].getY());

        ClusterManager next = (ClusterManager) sw.open("ClusterManager.html");
        ClusterManagerTest.until(() -> !next.getGlassPane().isVisible(), 30000);
        assertEquals("0,1,4,2,3,5,", next.ClusterOrder);
        assertTrue(next.switches[4].getY() < next.switches[2].getY());
    }

    @Test
    public void userSettingsWrittenAndNewPollingIntervalApplied() throws Exception {
        UserSetting_JDialog d = open(() -> new UserSetting_JDialog(cm));
        assertEquals(1, d.cmcb_JSlider.getValue());
        int polls = count("/exec/cluster/gatherstats/CR");
        edt(() -> {
            d.cmcb_JSlider.setValue(3);
            d.ok_JButton.doClick();
        });
        assertTrue(sent("/exec/cluster/preferences/file/flash:html%5c/prefs.text/60,5,yes,cluster,1,yes,180,5,1/CR"));
        assertTrue(sent("/configure/cluster/discovery/hop-count/5/CR"));
        assertEquals("180", cm.pollingInterval);
        // the poller wakes and waits the new interval
        ClusterManagerTest.until(() -> count("/exec/cluster/gatherstats/CR") > polls, 10000);
        UserSetting_JDialog again = open(() -> new UserSetting_JDialog(cm));
        assertEquals(3, again.cmcb_JSlider.getValue());
        edt(again::dispose);
    }

    static int count(String path) {
        int n = 0;
        for (String p : sw.log()) if (p.equals(path)) n++;
        return n;
    }

    @Test
    public void clusterBuilderPageOpensInViewer() throws Exception {
        java.util.List<Window> before = java.util.Arrays.asList(Window.getWindows());
        edt(cm.clusterBuilderJMI::doClick);
        assertTrue(sw.waitFor("/ClusterBuilder.html", 10000));
        Window[] w = new Window[1];
        ClusterManagerTest.until(() -> {
            for (Window x : Window.getWindows())
                if (x instanceof Frame && x.isShowing() && ((Frame) x).getTitle().endsWith("/ClusterBuilder.html")) w[0] = x;
            return w[0] != null;
        }, 20000);
        JApplet builder = ClusterManagerTest.find(w[0], JApplet.class, null);
        assertEquals("Cluster", builder.getClass().getName());
        // closed once its first drawing is done
        ClusterManagerTest.until(() -> sw.log().contains("/exec/-/show/cluster/port/neighbor/html/CR")
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("ClusterPanel initialDrawThread")), 20000);
        builder.stop();
        for (Window x : Window.getWindows()) if (!before.contains(x)) edt(x::dispose);
    }
}
