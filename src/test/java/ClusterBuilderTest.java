/*
 * Drives the Cluster applet end to end against StandIn and checks the node model, the dialogs
 * shown and StandIn's log of requests. Each test opens the builder page and waits until it is
 * ready. It then acts through synthetic mouse events, popup items and menu items. Worker threads
 * open windows later, so find, message and until poll with timeouts. Swing work runs through
 * StandIn.edt or StandIn.clickLater.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The cluster builder (Cluster applet) against the switch stand-in: one test per job. */
public class ClusterBuilderTest {

    /**
     * Modifier masks for mouse; a mask that includes LEFT also gets a release event.
     */
    static final int LEFT = InputEvent.BUTTON1_MASK, RIGHT = InputEvent.BUTTON3_MASK, CTRL = InputEvent.CTRL_MASK;

    /** The stand-in with the Suggested Candidates window switched off (unless edits say otherwise). */
    static StandIn standIn(String... edits) throws Exception {
        // The two prefs.text edits come first and the caller's edits after them, so with no
        // arguments StandIn receives exactly two.
        String[] e = new String[edits.length + 2];
        e[0] = "prefs.text = 60,6,yes";
        e[1] = "prefs.text = 60,6,no";
        System.arraycopy(edits, 0, e, 2, edits.length);
        return new StandIn(e);
    }

    static Cluster open(StandIn sw) throws Exception {
        Cluster c = (Cluster) sw.open("ClusterBuilder.html");
        // open returns only once goToCMItem is enabled, waiting up to 30 seconds.
        until(() -> c.goToCMItem.isEnabled(), 30000);
        return c;
    }

    static void until(Callable<Boolean> ok, long ms) throws Exception {
        // A RuntimeException from the check counts as "not yet", so polling goes on; checked
        // exceptions are passed on to StandIn.until.
        StandIn.until(() -> {
            try {
                return ok.call();
            } catch (RuntimeException e) {
                return false; // the model is being rebuilt
            }
        }, ms);
    }

    static Node node(Cluster c, String host) {
        // Returns null when no node has that label, so callers that read x straight away then
        // throw.
        for (Object o : c.clusterPanel.nodes.values()) if (((Node) o).hostLbl.equals(host)) return (Node) o;
        return null;
    }

    static void mouse(Cluster c, int x, int y, int mods) throws Exception {
        ClusterPanel p = c.clusterPanel;
        // Both events are dispatched in one task on the event thread. Without LEFT only the press
        // is sent, which is how the right presses in popup open menus.
        StandIn.edt(() -> {
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, mods, x, y, 1, false));
            if ((mods & LEFT) != 0) p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, mods, x, y, 1, false));
        });
    }

    static void mouse(Cluster c, String host, int mods) throws Exception {
        Node n = node(c, host);
        mouse(c, (int) n.x, (int) n.y, mods);
    }

    /** Right press on a device or link, then the popup item. */
    static void popup(Cluster c, int x, int y, String item) throws Exception {
        mouse(c, x, y, RIGHT);
        // Waits up to 5 seconds for a showing JMenuItem with exactly that text in any window.
        StandIn.clickLater(find(null, JMenuItem.class, item, 5000));
    }

    static void popup(Cluster c, String host, String item) throws Exception {
        Node n = node(c, host);
        popup(c, (int) n.x, (int) n.y, item);
    }

    /** Midpoint of the link between two devices. */
    static int[] link(Cluster c, String a, String b) {
        Node n = node(c, a), m = node(c, b);
        // The cast applies to the sum, then integer division follows: x values 100 and 151 give
        // 125.
        return new int[] { (int) (n.x + m.x) / 2, (int) (n.y + m.y) / 2 };
    }

    static JMenuItem menu(Cluster c, String text) {
        // Every top-level component of the menu bar is cast to JMenu. A missing item fails with an
        // AssertionError that carries the text.
        for (Component m : c.getJMenuBar().getComponents())
            for (Component i : ((JMenu) m).getMenuComponents())
                if (i instanceof JMenuItem && text.equals(((JMenuItem) i).getText())) return (JMenuItem) i;
        throw new AssertionError(text);
    }

    /** A showing component of the type (and text/title if given) in any window. */
    static <T> T find(Class<? extends Window> in, Class<T> type, String text, long ms) throws Exception {
        // The one-element array lets the lambda store its hit; windows are searched in getWindows
        // order.
        Object[] hit = new Object[1];
        until(() -> {
            for (Window w : Window.getWindows()) {
                Object o = w.isShowing() && (in == null || in.isInstance(w)) ? search(w, type, text) : null;
                if (o != null) hit[0] = o; // the newest window's, not overwritten by a later window without one
            }
            return hit[0] != null;
        }, ms);
        return type.cast(hit[0]);
    }

    static Object search(Component c, Class<?> type, String text) {
        // Depth first, the first hit in component order. The text is matched against a button's
        // text or a dialog's title; other components match only when text is null.
        if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JDialog ? ((JDialog) c).getTitle() : null))) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) {
            Object o = search(k, type, text);
            if (o != null) return o;
        }
        return null;
    }

    /** The message of the option pane titled so; the pane is closed. */
    static String message(String title) throws Exception {
        JDialog d = find(null, JDialog.class, title, 20000);
        JOptionPane p = (JOptionPane) search(d, JOptionPane.class, null);
        // The OK press is queued, and the message is read from the pane object, which still holds
        // it once closed.
        StandIn.clickLater((AbstractButton) search(p, AbstractButton.class, "OK"));
        return String.valueOf(p.getMessage());
    }

    static void password(String pw) throws Exception {
        // Waits up to 10 seconds for the PasswordDialog, sets the text on the event thread, then
        // queues the ok press.
        PasswordDialog d = find(PasswordDialog.class, PasswordDialog.class, null, 10000);
        StandIn.edt(() -> d.passwordField.setText(pw));
        StandIn.clickLater(d.ok);
    }

    /** Views > Toggle Views, until the new view is laid out (its placement read done). */
    static void toNetworkView(StandIn sw, Cluster c) throws Exception {
        // Counts the placement.txt reads logged so far. After toggling, it waits for one more read
        // and for the builder view to be off, then pauses 300 ms.
        long reads = sw.log().stream().filter(s -> s.endsWith("placement.txt/CR")).count();
        StandIn.clickLater(menu(c, "Toggle Views"));
        until(() -> !c.clusterPanel.bClusterBuilder && sw.log().stream().filter(s -> s.endsWith("placement.txt/CR")).count() > reads, 10000);
        Thread.sleep(300);
    }

    @Test
    public void startAndRefresh() throws Exception {
        try (StandIn sw = standIn("after 60", "after 1")) {
            Cluster c = open(sw);
            assertTrue(node(c, "sw-2924m").isMember());
            assertTrue(node(c, "cand-2924c").isCandidate());
            assertEquals(3, node(c, "router-1").designation); // a neighbour (NQ: not confirmed as a candidate)
            assertEquals(1, node(c, "sw-core").getEdgesToNode(node(c, "sw-2950t")).size());
            // Two refreshes with nothing changed leave the stability label at " ".
            c.clusterPanel.dynamicUpdate(false);
            c.clusterPanel.dynamicUpdate(false);
            assertEquals(" ", c.stability.getText());
            // a member reloads: Down, then Up again with the fault flag, which Clear State resets
            new ClusterCLI().runCLICommand(StandIn.HOST, "es2 reload in 1", "exec");
            c.clusterPanel.dynamicUpdate(false);
            assertFalse(node(c, "sw-2950t").isUp());
            assertEquals("Topology Under Construction ", c.stability.getText());
            // After the pause a refresh shows the member up with its fault flag set, and the Clear
            // State popup resets that flag.
            Thread.sleep(1200);
            c.clusterPanel.dynamicUpdate(false);
            Node n = node(c, "sw-2950t");
            assertTrue(n.isUp() && n.isFault());
            popup(c, "sw-2950t", "Clear State");
            until(() -> !n.isFault(), 5000);
            // the page is left and opened again: stop, then start with no new init, and the view is drawn anew
            int sent = sw.log().size();
            // stop and start run in one event-thread task; the test then waits for new log entries
            // and for member state to return.
            StandIn.edt(() -> { c.stop(); c.start(); });
            until(() -> sw.log().size() > sent && node(c, "sw-2924m").isMember(), 30000);
        }
    }

    @Test
    public void addToCluster() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            // popup, a candidate with its own password: a wrong one is refused and shown
            popup(c, "cand-3508", "Add to Cluster");
            password("bad");
            // The failure dialog pairs the host label with the switch's error text.
            assertTrue(message("Error : Failure Adding Members").contains("cand-3508 : %ERROR: password mismatch"));
            // Waits for the first add to finish before the next popup is opened.
            until(() -> !c.isAddOrRemoveInProgress(), 5000);
            popup(c, "cand-3508", "Add to Cluster");
            password("secret");
            until(() -> node(c, "cand-3508").isMember() && !c.isAddOrRemoveInProgress(), 15000); // the view laid out again
            // A logged command shows as the mode, "-", the command words joined by "/", then "CR".
            assertTrue(sw.log().contains("/configure/-/cluster/member/mac/0002.4b28.c000/password/secret/CR"));
            // the menu, two candidates
            mouse(c, "cand-2924c", LEFT);
            // A plain left press and then a ctrl left press select both candidates, which enables
            // addMenuItem.
            mouse(c, "cand-3512", LEFT | CTRL);
            assertTrue(c.addMenuItem.isEnabled());
            StandIn.clickLater(c.addMenuItem);
            until(() -> node(c, "cand-2924c").isMember() && node(c, "cand-3512").isMember(), 20000);
            assertEquals("es6", node(c, "cand-2924c").switchStr);
            assertEquals(1, node(c, "cand-3512").getEdgesToNode(node(c, "sw-2924m")).size()); // an extended candidate ("E") hangs off its upstream
        }
    }

    @Test
    public void removeFromCluster() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            mouse(c, "sw-2950t", LEFT);
            mouse(c, "sw-lre", LEFT | CTRL);
            StandIn.clickLater(c.removeMenuItem);
            until(() -> node(c, "sw-2950t").isCandidate() && node(c, "sw-lre").isCandidate(), 20000);
            // sw-lre is es3 (see candidatesHostNameDisqualification), and
            // RemoveSelectedFromClusterThread takes the member number from switchStr after "es",
            // so its configure command carries member 3.
            assertTrue(sw.log().contains("/configure/-/no/cluster/member/3/mac/0005.9b71.8c00/CR"));
            // the command switch: the switch refuses, the builder shows why
            popup(c, "sw-core", "Remove from Cluster");
            // This title lacks the final "s" of the one RemoveSelectedFromClusterThread shows, and
            // find matches titles exactly.
            assertTrue(message("Error : Failure Removing Member").contains("command switch"));
            until(() -> !c.isAddOrRemoveInProgress(), 5000);
            assertTrue(node(c, "sw-core").isMember());
        }
    }

    @Test
    public void suggestedCandidates() throws Exception {
        // A StandIn with no edits, so the SuggCandDialog appears on start.
        try (StandIn sw = new StandIn()) {
            Cluster c = (Cluster) sw.open("ClusterBuilder.html");
            SuggCandDialog d = find(SuggCandDialog.class, SuggCandDialog.class, null, 30000);
            assertEquals(2, d.candidates.getRowCount()); // cand-2924c, cand-3508; not the extended cand-3512
            StandIn.clickLater(d.showWindow);
            // Pressing showWindow writes prefs.text with "no" as its third field.
            assertTrue(sw.waitFor("/exec/-/cluster/preferences/file/flash:html%5c/prefs.text/60,6,no,", 5000));
            StandIn.edt(() -> {
                // All rows are selected and the shared password is typed in one event-thread task
                // before OK.
                d.candidates.selectAll();
                d.passwordField.setText("secret");
            });
            StandIn.clickLater(d.okButton);
            until(() -> !d.isShowing(), 20000);
            until(() -> node(c, "cand-2924c").isMember() && node(c, "cand-3508").isMember(), 10000);
        }
    }

    @Test
    public void userSettings() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            StandIn.clickLater(menu(c, "User Settings..."));
            UserSetting_JDialog d = find(UserSetting_JDialog.class, UserSetting_JDialog.class, null, 10000);
            // The prefs edits start the first field at 60 and the slider reads 1. Setting 3 gives
            // an update interval of 180000 ms and a prefs write beginning "180,", so one slider
            // step is 60 seconds.
            assertEquals(1, d.cmcb_JSlider.getValue());
            StandIn.edt(() -> {
                d.cmcb_JSlider.setValue(3);
                d.hopNo_JSlider.setValue(5);
            });
            StandIn.clickLater(d.ok_JButton);
            until(() -> c.clusterPanel.updateInterval == 180000, 10000);
            assertTrue(sw.waitFor("/exec/cluster/preferences/file/flash:html%5c/prefs.text/180,", 1000));
            // reopened, the hop count is the switch's again
            StandIn.clickLater(menu(c, "User Settings..."));
            // The hop count set before is read back as 5 in the reopened dialog.
            assertEquals(5, find(UserSetting_JDialog.class, UserSetting_JDialog.class, null, 10000).hopNo_JSlider.getValue());
        }
    }

    @Test
    public void clusterManager() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            StandIn.clickLater(menu(c, "Cluster Manager"));
            ClusterManager cm = find(null, ClusterManager.class, null, 30000);
            assertTrue(sw.log().contains("/ClusterManager.html"));
            // The ClusterManager applet is stopped before its window is disposed.
            cm.stop();
            SwingUtilities.getWindowAncestor(cm).dispose();
        }
    }

    @Test
    public void toggleViewsAndLabels() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            mouse(c, "sw-core", LEFT);
            StandIn.clickLater(menu(c, "Toggle Views"));
            until(() -> !c.clusterPanel.bClusterBuilder && node(c, "router-1").isVisible, 10000);
            // ToggleViewsThread deselects all nodes first, so sw-core, selected before, is no
            // longer selected.
            assertFalse(node(c, "sw-core").isSelected());
            StandIn.clickLater(menu(c, "Toggle Views"));
            // router-1 is shown only outside the builder view.
            until(() -> c.clusterPanel.bClusterBuilder && !node(c, "router-1").isVisible, 10000);
            StandIn.clickLater(menu(c, "Toggle Labels"));
            until(() -> c.clusterPanel.bLabel, 5000);
        }
    }

    @Test
    public void switchManagerAndDeviceWebPage() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // showDocument calls are printed to System.out, so output is captured here and restored in
        // finally.
        System.setOut(new PrintStream(printed, true));
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            popup(c, "sw-2924m", "Switch Manager");
            // A member's Switch Manager page is requested under its es prefix, while the command
            // switch's page is requested without one.
            assertTrue(sw.waitFor("/es1/basiccfg.html", 10000));
            mouse(c, "sw-core", LEFT);
            StandIn.clickLater(menu(c, "Launch Switch Manager..."));
            assertTrue(sw.waitFor("/basiccfg.html", 10000));
            popup(c, "cand-2924c", "Device Web Page...");
            until(() -> printed.toString().contains("showDocument http://127.0.1.50/basiccfg.html target CVSM"), 10000);
            // both managers up and polling before they are closed, so that none starts polling afterwards
            until(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).map(w -> (DeviceManager) search(w, DeviceManager.class, null))
                    .filter(d -> d != null && d.poll != null).count() == 2, 30000);
            // Closes every showing window that holds a DeviceManager.
            for (Window w : Window.getWindows()) if (w.isShowing() && search(w, DeviceManager.class, null) != null) w.dispose();
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void candidatesHostNameDisqualification() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            popup(c, "sw-core", "Hide Candidates");
            until(() -> node(c, "cand-2924c").isHiddenCandidate, 5000);
            popup(c, "sw-core", "Show Candidates");
            until(() -> !node(c, "cand-2924c").isHiddenCandidate, 5000);
            // host name, from the menu after a press on empty space; a backslash is refused
            mouse(c, "sw-lre", LEFT);
            // The press on the empty corner follows the selection of sw-lre; the es3 checks below
            // show that the hostname change went to it.
            mouse(c, 5, 5, LEFT);
            StandIn.clickLater(menu(c, "Host Name Configuration..."));
            HostNameDialog h = find(HostNameDialog.class, HostNameDialog.class, null, 5000);
            StandIn.edt(() -> h.hostNameField.setText("lre\\1"));
            StandIn.clickLater(h.ok);
            assertTrue(message("Error : Invalid Hostname").contains("\\"));
            StandIn.edt(() -> h.hostNameField.setText("lre-new"));
            StandIn.clickLater(h.ok);
            assertTrue(sw.waitFor("/es3/configure/-/hostname/\"lre-new\"/CR", 5000));
            // A refresh picks up the new hostname, and the node is then found under it.
            c.clusterPanel.dynamicUpdate(false);
            assertEquals("es3", node(c, "lre-new").switchStr);
            // network view: a neighbour's disqualification code
            toNetworkView(sw, c);
            popup(c, "sw-other", "Disqualification Code");
            assertFalse(message("Info : Device Not Qualified").contains("Unknown"));
            PrintStream out = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed, true));
            try {
                popup(c, "sw-other", "Device Web Page..."); // a neighbour's page: the viewer prints it (no server there)
                until(() -> printed.toString().contains("showDocument http://127.0.1.52/ target CVSM"), 10000);
            } finally {
                System.setOut(out);
            }
        }
    }

    @Test
    public void linkReport() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            int[] l = link(c, "sw-core", "sw-2950t");
            popup(c, l[0], l[1], "Link Report...");
            LinkFrame f = find(LinkFrame.class, LinkFrame.class, null, 20000);
            assertEquals("GigabitEthernet0/1", f.leftPanel.portName);
            // LinkReportThread fills the left slot from the edge's from end when that end
            // qualifies, so es2 shows on the left and es0 on the right.
            assertEquals("es2 es0", f.leftPanel.esn + " " + f.rightPanel.esn);
            assertTrue(sw.log().contains("/es2/exec/show/interface/GigabitEthernet0%5c/1/duplex/actual/CR"));
            f.dispose();
        }
    }

    @Test
    public void multiLinkSelector() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            Edge[] fa = new Edge[4];
            for (Object o : node(c, "sw-core").getEdgesToNode(node(c, "sw-2924m")))
                fa[((Edge) o).fromDevicePortLbl.charAt(4) - '0'] = (Edge) o;  // Fa0/1 :: Fa0/1 and Fa0/3 :: Fa0/4
            assertTrue(fa[1].isSecondary() && fa[3].isPrimary());
            int[] l = link(c, "sw-core", "sw-2924m");
            mouse(c, l[0], l[1], LEFT);
            // The item text is the two port labels joined by "  ::  "; picking it makes that link
            // primary and hides the other.
            StandIn.clickLater(find(null, JMenuItem.class, "Fa0/1  ::  Fa0/1", 5000));
            until(() -> fa[1].isSelected() && !fa[3].isVisible, 5000);
            assertTrue(fa[1].isPrimary() && fa[3].isSecondary());
            ClusterPanel p = c.clusterPanel; // the pointer moves back onto the link, as a user's does
            StandIn.edt(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, l[0], l[1], 0, false)));
            mouse(c, l[0], l[1], LEFT); // the secondary now after the primary
            find(null, JMenuItem.class, "Fa0/3  ::  Fa0/4", 5000);
        }
    }

    @Test
    public void saveLayoutAndRestart() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            Node n = node(c, "sw-2912");
            int x = (int) n.x, y = (int) n.y;
            ClusterPanel p = c.clusterPanel;
            StandIn.edt(() -> {
                // A drag by +60 in x and -40 in y moves sw-2912; all positions are recorded
                // afterwards.
                p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, LEFT, x, y, 1, false));
                p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0, LEFT, x + 60, y - 40, 1, false));
                p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, LEFT, x + 60, y - 40, 1, false));
            });
            Map<String, String> at = new HashMap<>();
            for (Object o : p.nodes.values()) at.put(((Node) o).hostLbl, (int) ((Node) o).x + "," + (int) ((Node) o).y);
            assertEquals((x + 60) + "," + (y - 40), at.get("sw-2912"));
            // doClick runs on the event thread directly. SaveLayoutThread clears doSaveLayout only
            // after its last chunk, so waiting on null means the whole layout was sent.
            StandIn.edt(menu(c, "Save Layout")::doClick);
            until(() -> p.doSaveLayout == null, 10000);
            // A second applet opened against the same StandIn must place every host where the
            // first one had it.
            Cluster again = open(sw);
            for (Map.Entry<String, String> e : at.entrySet()) {
                Node m = node(again, e.getKey());
                assertEquals(e.getKey(), e.getValue(), (int) m.x + "," + (int) m.y);
            }
        }
    }

    @Test
    public void saveConfiguration() throws Exception {
        try (StandIn sw = standIn()) {
            Cluster c = open(sw);
            StandIn.clickLater(menu(c, "Save Configuration"));
            // The success text means SaveConfigurationThread found "Building configuration" and no
            // "Error" in the reply.
            assertEquals("Configuration was saved successfully.", message("Info: Save Configuration"));
            assertTrue(sw.log().contains("/exec/-/write/memory/CR"));
        }
    }
}
