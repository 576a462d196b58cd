package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the command switch's web server: serves the applets' start pages and answers the
 * CLI-over-HTTP requests "[/esN]/MODE[/-]/w1/w2/.../CR" from the data file (SwitchData); and for
 * the switches in no cluster (the data file's "alone"), their own web servers, each at an address
 * of its own from SOLO on (SOLO, the address after it...), where every request goes to that switch.
 * Usage: SwitchServer DATAFILE [ADDRESS[:PORT] [SOLO]] (default 127.0.0.1:80, no SOLO).
 * A plain socket server (JDK only): the code sends raw '"' and '\' in request paths, which the
 * JDK's com.sun.net.httpserver refuses with 400, and raw spaces (a path runs to the request line's last space).
 */
public class SwitchServer {

    /** Paths of all requests served, in order (for tests). Unknown commands are prefixed "UNKNOWN ". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final SwitchData data;
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final List<Thread> acceptors = new ArrayList<>();

    /** solo: the own address of the first switch in no cluster, or null for none. */
    public SwitchServer(String dataFile, String address, int port, String solo) throws IOException {
        data = new SwitchData(dataFile);
        listen(address, port, null);
        for (int i = 0; solo != null && i < data.alone.size(); i++) listen(address(solo, i), port, data.alone.get(i));
    }

    /** The address i after first (the own address of the i-th switch in no cluster). */
    public static String address(String first, int i) {
        int dot = first.lastIndexOf('.') + 1;
        return first.substring(0, dot) + (Integer.parseInt(first.substring(dot)) + i);
    }

    private void listen(String address, int port, String own) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName(address));
        Thread acceptor = new Thread(() -> serve(socket, own), "switch stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        sockets.add(socket);
        acceptors.add(acceptor);
    }

    /** Stops serving; returns once the addresses are free again. */
    public void close() throws IOException, InterruptedException {
        for (ServerSocket s : sockets) s.close();
        for (Thread t : acceptors) t.join();
    }

    private void serve(ServerSocket socket, String own) {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> answer(s, own));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void answer(Socket s, String own) {
        try (Socket c = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            String host = "";
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.regionMatches(true, 0, "Host:", 0, 5)) host = h.substring(5).trim();
            }
            if (request == null) return;
            String[] r = request.split(" ");
            String path = r.length > 2 ? request.substring(r[0].length() + 1, request.lastIndexOf(' ')) : r.length > 1 ? r[1] : "/";
            if (path.startsWith("http://")) path = path.substring(path.indexOf('/', 7));
            String body = reply(host, path, own);
            byte[] b = (body == null ? "<HTML><BODY>Not Found</BODY></HTML>" : body).getBytes(StandardCharsets.ISO_8859_1);
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.0 " + (body == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: text/html\r\nContent-Length: "
                    + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(b);
            out.flush();
        } catch (IOException e) {
            System.out.println("switch: " + e);
        }
    }

    /** The page for one request path (at the own address of switch own, if not null), or null for 404. */
    String reply(String host, String path, String own) {
        // an escaped slash inside a word: %5c/ or \/
        String p = path.replaceAll("(?i)%5c/", "\u0001").replace("\\/", "\u0001");
        List<String> w = new ArrayList<>();
        for (String x : p.split("/")) if (!x.isEmpty()) w.add(decode(x.replace('\u0001', '/')));
        for (int i = 0; i + 1 < w.size(); i++) // a switch takes "FastEthernet 0/1" and "fastEthernet0/1" as FastEthernet0/1
            if (w.get(i).matches("(?i)\\w*ethernet") && w.get(i + 1).matches("\\d+/\\d+")) w.set(i, w.get(i) + w.remove(i + 1));
        for (int i = 0; i < w.size(); i++)
            if (w.get(i).matches("[a-z]\\w*Ethernet\\d+/\\d+")) w.set(i, Character.toUpperCase(w.get(i).charAt(0)) + w.get(i).substring(1));
        String esn = own;
        if (own == null && !w.isEmpty() && w.get(0).matches("es\\d+")) esn = w.remove(0);
        SwitchData.Section m = data.member(esn);
        if (m == null || w.isEmpty()) return print(path, null, "no such member");
        if (w.size() == 1 && w.get(0).contains(".")) {
            String[] pg = data.page(esn + "/" + w.get(0));
            if (pg == null) pg = data.page(w.get(0));
            if (pg == null || pg.length < 3) return print(path, null, "no such page");
            StringBuilder sb = new StringBuilder("<HTML><BODY>\n<applet code=" + pg[0] + " width=" + pg[1] + " height=" + pg[2] + ">\n");
            for (int i = 3; i < pg.length; i++) {
                String[] nv = pg[i].split("=", 2);
                sb.append("<param name=").append(nv[0]).append(" value=\"").append(nv[1]).append("\">\n");
            }
            return print(path, sb.append("</applet>\n</BODY></HTML>\n").toString(), "page");
        }
        String mode = w.remove(0);
        boolean dash = !w.isEmpty() && w.get(0).equals("-");
        if (dash) w.remove(0);
        if (!w.isEmpty() && w.get(w.size() - 1).equals("CR")) w.remove(w.size() - 1);
        String cmd = mode + (w.isEmpty() ? "" : " " + String.join(" ", w));
        SwitchData.Reply rep = data.run(m, cmd);
        String out = data.count(m, cmd, rep.data).replace("{switch}", host.replaceFirst(":\\d+$", ""));
        String action = path.endsWith("/CR") ? path : path + "/CR";
        String page;
        if (dash) {
            page = "<HTML><HEAD><TITLE>" + m.name + " " + path + "</TITLE></HEAD>\n<BODY><H1>" + m.name + "</H1><PRE><HR>\n"
                    + "<FORM METHOD=POST ACTION=\"" + action + "\"><DT><INPUT TYPE=SUBMIT VALUE=Command><INPUT TYPE=TEXT NAME=command SIZE=60 VALUE=\"\">\n"
                    + "<INPUT TYPE=HIDDEN NAME=command_url VALUE=\"/" + mode + "/-\">\n"
                    + "<H4>Output</H4><H5>Command base-URL was: " + host + "\nComplete URL was: http://" + host + path
                    + "\nCommand was:  " + String.join(" ", w) + "</H5><PRE><HR>" + out
                    + "</DL><HR><PRE>command completed.\n</FORM><HR>\n</PRE></BODY></HTML>\n";
        } else {
            page = "<HTML><BODY>\n<FORM METHOD=GET ACTION=\"" + action + "\">" + out + "</FORM>\n</BODY></HTML>\n";
        }
        return print(path, page, rep.known ? out : "UNKNOWN");
    }

    private String print(String path, String page, String what) {
        String shown = what.replace("\n", "\\n");
        log.add(what.equals("UNKNOWN") ? "UNKNOWN " + path : page == null ? "404 " + path : path);
        System.out.println((what.equals("UNKNOWN") ? "?? UNKNOWN " : page == null ? "?? 404 " : "") + path + "  -> "
                + (shown.length() > 70 ? shown.substring(0, 70) + "..." : shown));
        return page;
    }

    private static String decode(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        String addr = args.length > 1 ? args[1] : "127.0.0.1";
        int port = 80;
        if (addr.contains(":")) {
            port = Integer.parseInt(addr.substring(addr.indexOf(':') + 1));
            addr = addr.substring(0, addr.indexOf(':'));
        }
        SwitchServer s = new SwitchServer(args.length > 0 ? args[0] : "stubs/switch.data", addr, port, args.length > 2 ? args[2] : null);
        System.out.println("switch stand-in on " + addr + ":" + port);
        for (int i = 0; args.length > 2 && i < s.data.alone.size(); i++)
            System.out.println(s.data.alone.get(i) + " (in no cluster) on " + address(args[2], i) + ":" + port);
        Thread.currentThread().join();
    }
}
