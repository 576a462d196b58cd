import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import standin.AppletViewer;
import standin.SwitchServer;

/**
 * Test support: the switch stand-in on 127.0.0.2:80 (apart from a running ./run on 127.0.0.1), the
 * switches in no cluster at their own addresses from 127.0.2.1 on (-Dstandin.solo; ./run's from 127.0.1.1),
 * with a fresh copy of stubs/switch.data, and applets opened through the viewer stand-in;
 * and the helpers the tests share (event thread, waiting, windows, components, message boxes).
 */
public class StandIn implements AutoCloseable {

    public static final String HOST = System.getProperty("standin.host", "127.0.0.2");
    /** The own address of the first switch in no cluster; by default HOST's last number moved one place up. */
    public static final String SOLO = System.getProperty("standin.solo", HOST.replaceFirst("\\d+\\.(\\d+)$", "$1.1"));
    public final SwitchServer server;

    /** Starts the switch; edits are pairs (text, replacement) applied to the data file's copy. */
    public StandIn(String... edits) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/switch.data")), StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < edits.length; i += 2) data = data.replace(edits[i], edits[i + 1]);
        Path copy = Files.createTempFile("switch", ".data");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.getBytes(StandardCharsets.UTF_8));
        server = new SwitchServer(copy.toString(), HOST, 80, SOLO);
    }

    /** Opens a start page ("ClusterManager.html", "es3/homepage.htm", a whole URL...); returns after init() and start(). */
    public Applet open(String page) throws Exception {
        return AppletViewer.open(new URL(new URL("http://" + HOST + "/"), page), false);
    }

    /** Paths of the requests so far; unknown commands are prefixed "UNKNOWN ". */
    public List<String> log() {
        synchronized (server.log) {
            return new ArrayList<>(server.log);
        }
    }

    /** Waits up to ms for a request whose path contains text; true if one came. */
    public boolean waitFor(String text, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (String p : log()) if (p.contains(text)) return true;
        }
        return false;
    }

    /** Opens ClusterManager and waits until it polls. */
    public ClusterManager startClusterManager() throws Exception {
        ClusterManager cm = (ClusterManager) open("ClusterManager.html");
        assertTrue("polling started", waitFor("/exec/cluster/gatherstats/CR", 30000));
        return cm;
    }

    public void close() throws Exception {
        try {
            // windows still to come: pages opened by showDocument, the builder's first drawing (Suggested Candidates)
            for (String name : new String[] {"showDocument", "ClusterPanel initialDrawThread"})
                for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(name)) t.join(30000);
            // every applet window, also those opened by showDocument, and every dialog left open
            for (Window w : Window.getWindows()) {
                if (w instanceof JFrame) {
                    for (Component c : ((JFrame) w).getContentPane().getComponents()) {
                        if (c instanceof Applet) ((Applet) c).stop();
                    }
                }
                w.dispose();
            }
            // a cluster poll still under way would go on to read the next test's switch
            for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("svPolling")) t.join(10000);
        } finally {
            server.close();
        }
    }

    /** Runs r on the event thread and waits for it. */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** What make gives, made on the event thread. */
    public static <T> T onEdt(Callable<T> make) throws Exception {
        FutureTask<T> f = new FutureTask<>(make);
        edt(f);
        return f.get();
    }

    /** Creates a dialog on the event thread as the menus do and shows it. */
    public static <T extends Window> T show(Callable<T> make) throws Exception {
        return onEdt(() -> {
            T d = make.call();
            d.setVisible(true);
            return d;
        });
    }

    /** Presses b later on the event thread (for a button that opens a modal dialog). */
    public static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Waits up to ms for c to hold; fails on timeout. */
    public static void until(Callable<Boolean> c, long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; !c.call(); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    /** Waits up to 15 s for c to hold, asked on the event thread; an exception there counts as not yet. */
    public static void untilOnEdt(Callable<Boolean> c) throws Exception {
        boolean[] ok = new boolean[1];
        until(() -> {
            edt(() -> { try { ok[0] = c.call(); } catch (Exception e) { ok[0] = false; } });
            return ok[0];
        }, 15000);
    }

    /** The newest showing window of a type that p accepts, waited for up to ms. */
    public static <T extends Window> T window(Class<T> type, Predicate<T> p, long ms) throws Exception {
        Window[] hit = new Window[1];
        until(() -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) hit[0] = w;
            return hit[0] != null;
        }, ms);
        return type.cast(hit[0]);
    }

    /** Presses a button that opens a dialog of the given type and returns that dialog. */
    public static <T extends Window> T modal(Class<T> type, AbstractButton b) throws Exception {
        List<Window> before = Arrays.asList(Window.getWindows());
        clickLater(b);
        T d = window(type, w -> !before.contains(w), 15000);
        edt(() -> { });
        return d;
    }

    /** Every component of a type inside c, in order. */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) out.add(type.cast(k));
            if (k instanceof Container) out.addAll(all((Container) k, type));
        }
        return out;
    }

    /** The first component of a type inside c (a button with the text, if text is not null), or null. */
    public static <T> T find(Container c, Class<T> type, String text) {
        for (T t : all(c, type)) if (text == null || t instanceof AbstractButton && text.equals(((AbstractButton) t).getText())) return t;
        return null;
    }

    /** Waits for the program's message box, presses the button named (null: closes it) and gives its message. */
    public static String answer(String button) throws Exception {
        JOptionPane p = find(window(JDialog.class, d -> find(d, JOptionPane.class, null) != null, 40000), JOptionPane.class, null);
        Window w = SwingUtilities.getWindowAncestor(p);
        edt(() -> { if (button == null) w.dispose(); else find(p, AbstractButton.class, button).doClick(); });
        until(() -> !w.isShowing(), 5000);
        return String.valueOf(p.getMessage());
    }

    /** A vector of one item, as the dialogs take their selected ports and devices. */
    public static Vector<Object> vector(Object o) {
        Vector<Object> v = new Vector<>();
        v.add(o);
        return v;
    }
}
