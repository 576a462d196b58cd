import java.applet.Applet;
import java.awt.Component;
import java.awt.Window;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import standin.AppletViewer;
import standin.SwitchServer;

/**
 * Test support: the switch stand-in on 127.0.0.2:80 (apart from a running ./run on 127.0.0.1)
 * with a fresh copy of stubs/switch.data, and applets opened through the viewer stand-in.
 */
public class StandIn implements AutoCloseable {

    public static final String HOST = System.getProperty("standin.host", "127.0.0.2");
    public final SwitchServer server;

    /** Starts the switch; edits are pairs (text, replacement) applied to the data file's copy. */
    public StandIn(String... edits) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/switch.data")), StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < edits.length; i += 2) data = data.replace(edits[i], edits[i + 1]);
        Path copy = Files.createTempFile("switch", ".data");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.getBytes(StandardCharsets.UTF_8));
        server = new SwitchServer(copy.toString(), HOST, 80);
    }

    /** Opens a start page ("ClusterManager.html", "es3/homepage.htm"...); returns after init() and start(). */
    public Applet open(String page) throws Exception {
        return AppletViewer.open(new URL("http://" + HOST + "/" + page), false);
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
        } finally {
            server.close();
        }
    }
}
