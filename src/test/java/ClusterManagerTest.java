/*
 * Drives a ClusterManager against a StandIn built from two prefs lines and checks what it shows
 * and which paths it sends. One test starts it and follows a port through a poll, a popup and a
 * disable write. Two tests let ClusterCLI remove or add members, before or after start, and wait
 * for the view to follow. The last test gives a prefs line of six fields and expects the
 * Authentication Failed message with no member listing requested. Each test opens its own StandIn
 * in try-with-resources, so it is closed even when an assertion fails.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/** ClusterManager start-up, the Authentication Failed path and polling after writes. */
public class ClusterManagerTest {

    /**
     * Nine comma-separated fields; FAST differs only in the seventh, 60 here and 1 there, and the
     * last test shows that a line cut to six fields is refused.
     */
    static final String PREFS = "file flash:html/prefs.text = 60,6,yes,cluster,1,yes,60,5,1";
    /** The same settings with a polling interval of one second. */
    static final String FAST = "file flash:html/prefs.text = 60,6,yes,cluster,1,yes,1,5,1";

    @Test
    public void startUnblocksAndPollShowsShutDownPort() throws Exception {
        try (StandIn sw = new StandIn(PREFS, FAST)) {
            ClusterManager cm = sw.startClusterManager();
            assertFalse("applet unblocked", cm.getGlassPane().isVisible());
            Object root = cm.cluster_JTree.getModel().getRoot();
            assertEquals("lab", root.toString());
            assertEquals(6, cm.cluster_JTree.getModel().getChildCount(root));
            // The two slot counts are summed, so the check holds however the five ports of
            // sw-2924m are split between slots 1 and 2.
            assertEquals("sw-2924m slot ports", 5, cm.switches[1].slot1PortNumbers + cm.switches[1].slot2PortNumbers);
            // a right-click on the tree's root opens no popup and throws nothing
            StandIn.edt(() -> {
                cm.cluster_JTree.setSelectionRow(0);
                cm.mousePressed(new MouseEvent(cm.cluster_JTree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            });
            // Index 2 of slot 0 is FastEthernet0/3, the port disabled below, so indexes are
            // zero-based; waiting for GREEN means a poll has filled in its LED.
            StandIn.until(() -> "GREEN".equals(cm.switches[0].slot0Ports[2].statusLED), 10000);
            // Ctrl and right-click on the only selected port keeps it and opens the port popup
            SwitchPort port = cm.switches[0].slot0Ports[2];
            StandIn.edt(() -> {
                // A plain left press first makes this port the only selection, which the Ctrl
                // right-click that follows needs.
                cm.mousePressed(new MouseEvent(port, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                cm.mousePressed(new MouseEvent(port, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
            });
            assertTrue(cm.portLevel_JPopupMenu.isVisible());
            StandIn.edt(() -> cm.portLevel_JPopupMenu.setVisible(false));

            // Port Configuration's write, as PortConfig sends it
            cm.switches[0].Cli.setPortStatus("es0", "FastEthernet0/3", "Disable");
            // The port turns BROWN only once a poll reads the disabled state back.
            StandIn.until(() -> "BROWN".equals(cm.switches[0].slot0Ports[2].statusLED), 10000);
            // The slash inside the interface name is sent escaped as %5c/ in the path.
            assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/3/shutdown/CR"));
            // Index 3, which was not written, stays GREEN.
            assertEquals("GREEN", cm.switches[0].slot0Ports[3].statusLED);
        }
    }

    @Test
    public void memberRemovedOrAddedByBuilderRestartsView() throws Exception {
        try (StandIn sw = new StandIn(PREFS, FAST)) {
            ClusterManager cm = sw.startClusterManager();
            ClusterCLI builder = new ClusterCLI();
            // Removing member 3 shrinks the switches array from six to five and drops sw-lre;
            // because the view is rebuilt, the test waits for the new last switch to be showing
            // rather than checking at once.
            builder.runCLICommand(StandIn.HOST, "no cluster member 3 mac 0005.9b71.8c00", "configure");
            assertTrue(StandIn.answer(null).contains("change"));
            StandIn.until(() -> cm.switches.length == 5 && cm.switches[4] != null && cm.switches[4].isShowing(), 30000);
            for (CommonSwitch s : cm.switches) assertFalse(s.switchName.equals("sw-lre"));

            // Adding the candidate MAC brings the count back to six with cand-2924c last, and the
            // tree's child count is then awaited back at six.
            builder.runCLICommand(StandIn.HOST, "cluster member mac 00d0.bbea.9400", "configure");
            StandIn.answer(null);
            StandIn.until(() -> cm.switches.length == 6 && cm.switches[5] != null && cm.switches[5].isShowing(), 30000);
            assertEquals("cand-2924c", cm.switches[5].switchName);
            StandIn.until(() -> cm.cluster_JTree.getModel().getChildCount(cm.cluster_JTree.getModel().getRoot()) == 6, 10000);
        }
    }

    @Test
    public void membersJoinedByBuilderStartAndPoll() throws Exception {
        try (StandIn sw = new StandIn(PREFS, FAST)) {
            ClusterCLI builder = new ClusterCLI();
            // Both members join before start, so the first view already holds eight switches; only
            // this join carries a password.
            builder.runCLICommand(StandIn.HOST, "cluster member mac 0002.4b28.c000 password secret", "configure");
            builder.runCLICommand(StandIn.HOST, "cluster member mac 00d0.7968.6f40", "configure");
            ClusterManager cm = sw.startClusterManager();
            assertEquals(8, cm.switches.length);
            // More than one request for es7's connector type shows the joined member is polled
            // repeatedly, not read once at start.
            StandIn.until(() -> sw.log().stream().filter(p -> p.equals("/es7/exec/show/slot/0/connector-type/CR")).count() > 1, 10000);
            AdminInfoTableModel t = StandIn.onEdt(() -> new AdminInfo_JDialog(cm, cm.switches, null)).tableModel;
            // Waits until row 7, the last member, has a first-column value before row 6 is read.
            StandIn.until(() -> !"".equals(t.getValueAt(7, 0)), 20000);
            assertEquals("FAB0503Q4DD 127.0.1.53 lab rack 8", t.getValueAt(6, 2) + " " + t.getValueAt(6, 3) + " " + t.getValueAt(6, 5));
            for (String p : sw.log()) assertFalse(p, p.startsWith("UNKNOWN") && !p.contains("/es5/")); // es5 is down
        }
    }

    @Test
    public void prefsWithFewerThanSevenFieldsFailAuthentication() throws Exception {
        try (StandIn sw = new StandIn(PREFS, "file flash:html/prefs.text = 60,6,yes,cluster,1,yes")) {
            // The open runs on its own thread because the test thread must answer the message; the
            // join and the isAlive check show that open returns once OK is pressed.
            Thread t = new Thread(() -> {
                try {
                    sw.open("ClusterManager.html");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            t.start();
            assertEquals("Authentication Failed", StandIn.answer("OK"));
            t.join(10000);
            assertFalse(t.isAlive());
            // With the prefs refused, the member listing is never requested.
            assertFalse(sw.log().contains("/exec/show/cluster/members/html/CR"));
        }
    }
}
