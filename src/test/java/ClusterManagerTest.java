import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** ClusterManager start-up, the Authentication Failed path and polling after writes. */
public class ClusterManagerTest {

    static final String PREFS = "file flash:html/prefs.text = 60,6,yes,cluster,1,yes,60,5,1";
    /** The same settings with a polling interval of one second. */
    static final String FAST = "file flash:html/prefs.text = 60,6,yes,cluster,1,yes,1,5,1";

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void until(BooleanSupplier c, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !c.getAsBoolean(); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    /** The first component of a type in c (a button with the text, if text is not null). */
    static <T> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))
            return type.cast(c);
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits for the program's message box, presses the button named (or closes it) and gives its text. */
    static String answer(String button) throws Exception {
        JOptionPane[] p = new JOptionPane[1];
        Window[] w = new Window[1];
        until(() -> {
            for (Window x : Window.getWindows())
                if (x instanceof JDialog && x.isShowing() && (p[0] = find(x, JOptionPane.class, null)) != null) w[0] = x;
            return w[0] != null;
        }, 40000);
        String text = String.valueOf(p[0].getMessage());
        AbstractButton b = button == null ? null : find(w[0], AbstractButton.class, button);
        edt(() -> { if (b != null) b.doClick(); else w[0].dispose(); });
        until(() -> !w[0].isShowing(), 5000);
        return text;
    }

    static ClusterManager start(StandIn sw) throws Exception {
        ClusterManager cm = (ClusterManager) sw.open("ClusterManager.html");
        assertTrue("polling started", sw.waitFor("/exec/cluster/gatherstats/CR", 30000));
        return cm;
    }

    @Test
    public void startUnblocksAndPollShowsShutDownPort() throws Exception {
        try (StandIn sw = new StandIn(PREFS, FAST)) {
            ClusterManager cm = start(sw);
            assertFalse("applet unblocked", cm.getGlassPane().isVisible());
            Object root = cm.cluster_JTree.getModel().getRoot();
            assertEquals("lab", root.toString());
            assertEquals(6, cm.cluster_JTree.getModel().getChildCount(root));
            assertEquals("sw-2924m slot ports", 5, cm.switches[1].slot1PortNumbers + cm.switches[1].slot2PortNumbers);
            // a right-click on the tree's root opens no popup and throws nothing
            edt(() -> {
                cm.cluster_JTree.setSelectionRow(0);
                cm.mousePressed(new MouseEvent(cm.cluster_JTree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            });
            until(() -> "GREEN".equals(cm.switches[0].slot0Ports[2].statusLED), 10000);

            // Port Configuration's write, as PortConfig sends it
            cm.switches[0].Cli.setPortStatus("es0", "FastEthernet0/3", "Disable");
            until(() -> "BROWN".equals(cm.switches[0].slot0Ports[2].statusLED), 10000);
            assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/3/shutdown/CR"));
            assertEquals("GREEN", cm.switches[0].slot0Ports[3].statusLED);
        }
    }

    @Test
    public void memberRemovedOrAddedByBuilderRestartsView() throws Exception {
        try (StandIn sw = new StandIn(PREFS, FAST)) {
            ClusterManager cm = start(sw);
            ClusterCLI builder = new ClusterCLI();
            builder.runCLICommand(StandIn.HOST, "no cluster member 3 mac 0005.9b71.8c00", "configure");
            assertTrue(answer(null).contains("change"));
            until(() -> cm.switches.length == 5 && cm.switches[4] != null && cm.switches[4].isShowing(), 30000);
            for (CommonSwitch s : cm.switches) assertFalse(s.switchName.equals("sw-lre"));

            builder.runCLICommand(StandIn.HOST, "cluster member mac 00d0.bbea.9400", "configure");
            answer(null);
            until(() -> cm.switches.length == 6 && cm.switches[5] != null && cm.switches[5].isShowing(), 30000);
            assertEquals("cand-2924c", cm.switches[5].switchName);
            until(() -> cm.cluster_JTree.getModel().getChildCount(cm.cluster_JTree.getModel().getRoot()) == 6, 10000);
        }
    }

    @Test
    public void prefsWithFewerThanSevenFieldsFailAuthentication() throws Exception {
        try (StandIn sw = new StandIn(PREFS, "file flash:html/prefs.text = 60,6,yes,cluster,1,yes")) {
            Thread t = new Thread(() -> {
                try {
                    sw.open("ClusterManager.html");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            t.start();
            assertEquals("Authentication Failed", answer("OK"));
            t.join(10000);
            assertFalse(t.isAlive());
            assertFalse(sw.log().contains("/exec/show/cluster/members/html/CR"));
        }
    }
}
