package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Stands in for the browser that loaded the applets: opens a start page, creates the applet its
 * <applet> tag names with the page's <param>s, gives it a stub and a context, calls init() and
 * start() and shows it in a window with a status line. Usage: AppletViewer URL
 */
@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {

    private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

    private final URL page;
    private final URL codeBase;
    private final Map<String, String> params = new HashMap<>();
    private final JLabel status = new JLabel(" ");
    private Applet applet;

    private AppletViewer(URL page, URL codeBase) {
        this.page = page;
        this.codeBase = codeBase;
    }

    /** Opens the page's applet in a new window; returns it once init() and start() are done. */
    public static Applet open(URL page, boolean exitOnClose) throws Exception {
        String html = read(page);
        Matcher tag = Pattern.compile("(?is)<applet\\b([^>]*)>").matcher(html);
        if (!tag.find()) throw new IllegalArgumentException("no <applet> in " + page);
        Map<String, String> a = attrs(tag.group(1));
        URL base = new URL(page, a.containsKey("codebase") ? a.get("codebase") : ".");
        AppletViewer v = new AppletViewer(page, base);
        // Every <param> on the page is collected, not only those inside the <applet> element as in
        // a browser.
        Matcher p = Pattern.compile("(?is)<param\\b([^>]*)>").matcher(html);
        while (p.find()) {
            Map<String, String> pa = attrs(p.group(1));
            v.params.put(pa.get("name").toLowerCase(), pa.get("value"));
        }
        String code = a.get("code").replaceAll("\\.class$", "");
        // The class is loaded from this program's class path, not from the codebase URL as a
        // browser would.
        v.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        v.applet.setStub(v);
        v.applet.setPreferredSize(new Dimension(Integer.parseInt(a.get("width")), Integer.parseInt(a.get("height"))));
        JFrame f = new JFrame(page.toString());
        f.setDefaultCloseOperation(exitOnClose ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.DISPOSE_ON_CLOSE);
        f.getContentPane().add(v.applet, BorderLayout.CENTER);
        f.getContentPane().add(v.status, BorderLayout.SOUTH);
        v.applet.init();
        v.applet.start();
        SwingUtilities.invokeAndWait(() -> {
            f.pack();
            f.setVisible(true);
        });
        return v.applet;
    }

    private static Map<String, String> attrs(String s) {
        Map<String, String> m = new HashMap<>();
        Matcher a = ATTR.matcher(s);
        while (a.find()) m.put(a.group(1).toLowerCase(), a.group(2).replaceAll("^[\"']|[\"']$", ""));
        return m;
    }

    private static String read(URL u) throws Exception {
        try (InputStream in = u.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return page; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    /**
     * Resize requests are ignored, so the applet keeps its packed size.
     */
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * Always null, whereas a browser returns the applet of that name on the page.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    /**
     * Streams are not kept: getStream always gives null, where a browser keeps them per codebase.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }

    public void showStatus(String text) {
        SwingUtilities.invokeLater(() -> status.setText(text == null || text.isEmpty() ? " " : text));
    }

    /** A page that holds an applet opens in a new window; any other URL is printed. */
    public void showDocument(URL url, String target) {
        new Thread(() -> {
            try {
                if (read(url).toLowerCase().contains("<applet")) {
                    open(url, false);
                    return;
                }
            } catch (Exception e) {
                // not a page with an applet
            }
            System.out.println("showDocument " + url + " target " + target);
        }, "showDocument").start();
    }

    public static void main(String[] args) throws Exception {
        open(new URL(args[0]), true);
    }
}
