package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the cluster of network switches: what the command switch and its members answer
 * to CLI commands, all read from one data file (stubs/switch.data describes the format). Writes
 * change later reads only through the file's rules. Nothing about a particular switch lives here.
 */
@SuppressWarnings("unchecked")
public class SwitchData {

    /** One section of the data file: a member (esN) or a template other sections inherit from. */
    static class Section {
        final String name;
        final List<Section> like = new ArrayList<>();
        final List<String> ports = new ArrayList<>();
        final Map<String, Object> entries = new LinkedHashMap<>(); // key -> String or List<String>
        final Map<String, Object> initial = new LinkedHashMap<>(); // the entries as the file gives them: what "like" sections see
        final Map<String, String> files = new LinkedHashMap<>();
        final List<String[]> rules = new ArrayList<>();            // {pattern, condition, actions}
        Section(String name) { this.name = name; }
        Map<String, Object> seenBy(Section m) { return this == m ? entries : initial; }
    }

    /** The answer to one command. */
    public static class Reply {
        public final String data;
        public final boolean known;
        Reply(String data, boolean known) { this.data = data; this.known = known; }
    }

    final Map<String, Section> sections = new LinkedHashMap<>();
    final Map<String, String[]> pages = new LinkedHashMap<>(); // page name -> {code, width, height, params...}
    final List<String> writes = new ArrayList<>();
    final List<String> lines = new ArrayList<>(); // reads whose list reply is sent as plain text lines
    final List<String> alone = new ArrayList<>(); // switches in no cluster, each served at an address of its own
    final Map<String, Integer> reads = new java.util.HashMap<>(); // member and command -> reads so far (counters)
    String commander;

    public SwitchData(String file) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            Section sec = null;
            Object last = null;
            String lastKey = null;
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("|")) { // continuation: a new line of the previous value
                    String more = line.substring(1);
                    if (last instanceof List) {
                        List<String> l = (List<String>) last;
                        l.set(l.size() - 1, l.get(l.size() - 1) + "\n" + more);
                    } else if (last == sec.files) {
                        sec.files.put(lastKey, sec.files.get(lastKey) + "\n" + more);
                    } else if (lastKey != null) {
                        sec.entries.put(lastKey, sec.entries.get(lastKey) + "\n" + more);
                    }
                    continue;
                }
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#")) continue;
                last = null;
                lastKey = null;
                if (t.startsWith("[") && t.endsWith("]")) {
                    sec = section(t.substring(1, t.length() - 1).trim());
                } else if (t.startsWith("on ")) {
                    int arrow = t.indexOf(" => ");
                    String head = t.substring(3, arrow).trim();
                    String cond = null;
                    int c = head.indexOf(" if ");
                    if (c < 0) c = head.indexOf(" unless ");
                    if (c >= 0) { cond = head.substring(c + 1); head = head.substring(0, c); }
                    sec.rules.add(new String[] { words(head), cond, t.substring(arrow + 4) });
                } else {
                    int eq = t.indexOf(" += ");
                    boolean add = eq >= 0;
                    if (!add) eq = t.indexOf(" =");
                    String key = (eq < 0 ? t : t.substring(0, eq)).trim();
                    String value = eq < 0 ? "" : t.substring(eq + (add ? 4 : 2)).replaceFirst("^ ", "");
                    if (key.equals("lines")) { // may stand in any section
                        for (String w : value.split(",")) lines.add(words(w));
                    } else if (key.equals("alone")) { // may stand in any section
                        for (String w : value.split(",")) alone.add(w.trim());
                    } else if (sec == null) { // global settings
                        if (key.equals("commander")) commander = value;
                        else if (key.equals("writes")) for (String w : value.split(",")) writes.add(words(w));
                        else if (key.startsWith("page ")) pages.put(key.substring(5).trim(), value.trim().split("\\s+"));
                    } else if (key.equals("like")) {
                        for (String n : value.split(",")) sec.like.add(section(n.trim()));
                    } else if (key.equals("ports")) {
                        for (String p : value.trim().split("\\s+")) ports(sec.ports, p);
                    } else if (key.startsWith("file ")) {
                        lastKey = key.substring(5).trim();
                        sec.files.put(lastKey, value);
                        last = sec.files;
                    } else if (add) {
                        List<String> l = (List<String>) sec.entries.computeIfAbsent(words(key), k -> new ArrayList<String>());
                        l.addAll(times(value));
                        last = l;
                    } else {
                        lastKey = words(key);
                        sec.entries.put(lastKey, value);
                    }
                }
            }
        }
        for (Section s : sections.values())
            for (Map.Entry<String, Object> e : s.entries.entrySet())
                s.initial.put(e.getKey(), e.getValue() instanceof List ? new ArrayList<>((List<String>) e.getValue()) : e.getValue());
    }

    private Section section(String name) {
        return sections.computeIfAbsent(name, Section::new);
    }

    private static String words(String s) {
        return String.join(" ", s.trim().split("\\s+"));
    }

    /** "ITEM *N" gives N times ITEM; any other value is one item. */
    private static List<String> times(String v) {
        Matcher m = Pattern.compile("(.*) \\*(\\d+)").matcher(v);
        return m.matches() ? java.util.Collections.nCopies(Integer.parseInt(m.group(2)), m.group(1)) : java.util.Collections.singletonList(v);
    }

    /** "Fa0/1-24" gives Fa0/1 ... Fa0/24; any other name is taken as it is. */
    private static void ports(List<String> out, String p) {
        Matcher m = Pattern.compile("(.*?)(\\d+)-(\\d+)").matcher(p);
        if (!m.matches()) { out.add(p); return; }
        for (int i = Integer.parseInt(m.group(2)); i <= Integer.parseInt(m.group(3)); i++) out.add(m.group(1) + i);
    }

    /** The member a request prefix names (null = the command switch), or null if there is none. */
    public Section member(String esn) {
        Section s = sections.get(esn == null ? commander : esn);
        return s != null && s.name.matches("es\\d+") ? s : null;
    }

    /** The page named, e.g. "ClusterManager.html": {code, width, height, param=value...}. */
    public String[] page(String name) {
        return pages.get(name);
    }

    /** Answers one command (mode and words, e.g. "exec show version") on member m. */
    public synchronized Reply run(Section m, String cmd) {
        for (String p : m.ports) // a port name is taken in any letter case, as IOS does, and carried on as the switch writes it
            cmd = cmd.replaceAll("(?i)(?<!\\S)" + Pattern.quote(p) + "(?!\\S)", Matcher.quoteReplacement(p));
        String[] w = cmd.split(" ");
        if (w.length >= 4 && w[0].equals("exec") && w[1].equals("cluster") && w[2].startsWith("pref") && w[3].equals("file")) {
            return file(m, w);
        }
        boolean write = false;
        for (String p : writes) write |= (cmd + " ").startsWith(p + " ");
        Map<String, String> vars = new LinkedHashMap<>();
        List<Section> chain = chain(m, new ArrayList<>());
        String reply = null;
        boolean ruled = false;
        for (Section s : chain) {
            for (String[] r : s.rules) {
                vars.clear();
                vars.put("member", m.name);
                if (!match(r[0], cmd, vars) || !holds(m, r[1], vars)) continue;
                ruled = true;
                String a = act(m, r[2].split(" && "), 0, vars);
                if (a != null && a.startsWith("error ")) return new Reply(a.substring(6), true);
                if (a != null) reply = a.substring(6);
            }
        }
        if (write) {
            String line = cmd.startsWith("configure ") ? cmd.substring(10) : cmd.startsWith("exec ") ? cmd.substring(5) : cmd;
            Object rc = lookup(m, "exec show running-config");
            if (line.startsWith("no ")) // "no X" takes the line X out instead of being added
                m.entries.put("exec show running-config", (rc instanceof String ? (String) rc : "").replace("\n" + line.substring(3), ""));
            else m.entries.put("exec show running-config", (rc instanceof String ? rc + "\n" : "") + line);
            return new Reply(reply == null ? "" : reply, true);
        }
        if (reply != null) return new Reply(reply, true);
        if (cmd.contains("$port")) {
            StringBuilder sb = new StringBuilder();
            for (String p : m.ports) {
                Object v = lookup(m, cmd.replace("$port", p));
                if (v == null) v = lookup(m, cmd);
                if (v == null) return new Reply("", ruled);
                if (v instanceof List) v = ((List<?>) v).get(expand(m, (List<?>) lookup(m, "exec show html port names")).indexOf(p)); // a list: the item at the port's place in the names
                sb.append(item(v.toString()));
            }
            return new Reply(sb.toString(), true);
        }
        Object v = lookup(m, cmd);
        if (v == null && cmd.equals("exec show html port l2 names")) v = m.ports;
        if (v == null) return new Reply("", ruled);
        if (v instanceof List) v = expand(m, (List<?>) v);
        for (String k : lines) if (v instanceof List && match(k, cmd, vars)) return new Reply(String.join(" \n", (List<String>) v), true);
        return new Reply(text(v), true);
    }

    /** Counters: {START+STEP,STEP...} in a read's reply is START plus a STEP (in turn) for every earlier read of that command on m. */
    public synchronized String count(Section m, String cmd, String reply) {
        int n = reads.merge(m.name + " " + cmd, 1, Integer::sum) - 1;
        Matcher c = Pattern.compile("\\{(-?\\d+)\\+(-?\\d+(,-?\\d+)*)\\}").matcher(reply);
        StringBuffer sb = new StringBuffer();
        while (c.find()) {
            long v = Long.parseLong(c.group(1));
            String[] step = c.group(2).split(",");
            for (int i = 0; i < n; i++) v += Long.parseLong(step[i % step.length]);
            c.appendReplacement(sb, String.valueOf(v));
        }
        return c.appendTail(sb).toString();
    }

    /** Applies a rule's actions from the k-th on; returns the last "reply TEXT" or the "error TEXT". */
    private String act(Section m0, String[] acts, int k, Map<String, String> vars) {
        String reply = null;
        List<String> taken = null; // the list of the last take and the place of its item there
        int at = 0;
        for (; k < acts.length; k++) {
            String a = fill(acts[k].trim(), vars);
            if (a.startsWith("error ")) return a;
            if (a.startsWith("reply ")) { reply = a; continue; }
            if (a.startsWith("after ")) { // the rest later, on a timer
                int from = k + 1;
                Map<String, String> v = new LinkedHashMap<>(vars);
                new java.util.Timer(true).schedule(new java.util.TimerTask() {
                    public void run() { synchronized (SwitchData.this) { act(m0, acts, from, v); } }
                }, (long) (Double.parseDouble(a.substring(6).trim()) * 1000));
                break;
            }
            Section m = m0;
            if (a.matches("\\w+ @\\S+ .*")) { // OP @SECTION KEY...: on that member's entries
                m = sections.get(a.split(" ")[1].substring(1));
                a = a.replaceFirst(" @\\S+", "");
            }
            int eq = (a + " ").indexOf(" = "); // "set KEY =" sets an empty reply
            String op = a.substring(0, a.indexOf(' '));
            String key = words(a.substring(op.length(), eq < 0 ? a.length() : eq));
            String val = eq < 0 ? "" : a.substring(Math.min(eq + 3, a.length()));
            if (op.equals("set")) {
                m.entries.put(key, val);
            } else if (op.equals("file")) { // a flash file, as "cluster preferences file NAME DATA" writes it
                m.files.put(key, val);
            } else if (op.equals("append") || op.equals("cut") || op.equals("sub")) {
                Object v = lookup(m, key);
                String t = v instanceof String ? (String) v : "";
                String[] on = (val + " -> ").split(" -> ", -1); // sub: "OLD -> NEW"
                m.entries.put(key, op.equals("append") ? t + val : op.equals("cut") ? t.replace(val, "") : t.replace(on[0], on[1]));
            } else {
                List<String> l = ownList(m, key);
                if (op.equals("add")) l.addAll(l == taken ? at : l.size(), times(val));
                else if (op.equals("push")) l.add(0, val);
                else if (op.equals("put")) { // "PORT TEXT": the item at PORT's place in the member's ports becomes TEXT
                    int sp = (val + " ").indexOf(' ');
                    l.set(m.ports.indexOf(val.substring(0, sp)), val.substring(Math.min(sp + 1, val.length())));
                }
                else if (op.equals("mark")) { // "ROW COL C": char COL of item ROW becomes C (places in "show html port names")
                    String[] f = val.split(" ");
                    List<String> names = expand(m, (List<?>) lookup(m, "exec show html port names"));
                    StringBuilder item = new StringBuilder(l.get(names.indexOf(f[0])));
                    item.setCharAt(names.indexOf(f[1]), f[2].charAt(0));
                    l.set(names.indexOf(f[0]), item.toString());
                }
                else if (op.equals("del")) l.removeIf(i -> glob(val, i));
                else if (op.equals("drop")) { for (int i = l.size() - 2; i >= 0; i--) if (glob(val, l.get(i))) { l.remove(i + 1); l.remove(i); } }
                else if (op.equals("take")) { // the first item matching; its fields become {f0}, {f1}...
                    String item = null;
                    for (String i : l) if (item == null && glob(val, i)) item = i;
                    if (item == null) break;
                    at = l.indexOf(item);
                    taken = l;
                    l.remove(item);
                    String[] f = item.split(",", -1);
                    for (int j = 0; j < f.length; j++) vars.put("f" + j, f[j]);
                }
                else if (op.equals("find")) { // "N TEXT": the first item whose field N is TEXT, left in place; its fields become {u0}, {u1}...
                    String[] nt = val.split(" ", 2), item = null;
                    for (String i : l) { String[] f = i.split(",", -1); if (item == null && f.length > Integer.parseInt(nt[0]) && f[Integer.parseInt(nt[0])].equals(nt[1])) item = f; }
                    if (item == null) break;
                    for (int j = 0; j < item.length; j++) vars.put("u" + j, item[j]);
                }
            }
        }
        return reply;
    }

    /** cluster preferences file [append] NAME [DATA]: reads, writes or appends a flash file. */
    private Reply file(Section m, String[] w) {
        int i = 4;
        boolean append = w.length > i && w[i].equals("append");
        if (append) i++;
        if (w.length <= i) return new Reply("", false);
        String name = w[i++];
        if (w.length == i) {
            String f = m.files.get(name);
            return new Reply(f == null ? "" : f, true);
        }
        String data = String.join(" ", java.util.Arrays.copyOfRange(w, i, w.length));
        String old = m.files.get(name);
        m.files.put(name, append && old != null ? old + data : data);
        return new Reply("", true);
    }

    private List<Section> chain(Section s, List<Section> out) {
        if (!out.contains(s)) {
            out.add(s);
            for (Section l : s.like) chain(l, out);
        }
        return out;
    }

    /** Value of a read: exact key first (member, then its templates as the file gives them), then keys with {name}s. */
    private Object lookup(Section m, String key) {
        List<Section> chain = chain(m, new ArrayList<>());
        for (Section s : chain) if (s.seenBy(m).containsKey(key)) return s.seenBy(m).get(key);
        Map<String, String> vars = new LinkedHashMap<>();
        for (Section s : chain) {
            for (Map.Entry<String, Object> e : s.seenBy(m).entrySet()) {
                vars.clear();
                if (e.getKey().contains("{") && match(e.getKey(), key, vars)) {
                    Object v = e.getValue();
                    if (v instanceof String) return fill((String) v, vars);
                    List<String> l = new ArrayList<>();
                    for (Object o : (List<?>) v) l.add(fill(o.toString(), vars));
                    return l;
                }
            }
        }
        return null;
    }

    /** A list reply's item "$port" stands for the member's ports in turn. */
    private List<String> expand(Section m, List<?> v) {
        List<String> l = new ArrayList<>();
        for (Object o : v) if (o.equals("$port")) l.addAll(m.ports); else l.add(o.toString());
        return l;
    }

    private List<String> ownList(Section m, String key) {
        Object v = m.entries.get(key);
        if (!(v instanceof List)) {
            Object inherited = lookup(m, key);
            List<String> l = new ArrayList<>();
            if (inherited instanceof List) for (Object o : (List<?>) inherited) l.add(o.toString());
            m.entries.put(key, l);
            v = l;
        }
        return (List<String>) v;
    }

    /** "if KEY has PATTERN" / "unless KEY has PATTERN" on the current reply of KEY. */
    private boolean holds(Section m, String cond, Map<String, String> vars) {
        if (cond == null) return true;
        boolean unless = cond.startsWith("unless ");
        String c = fill(cond.substring(unless ? 7 : 3), vars);
        int has = c.indexOf(" has ");
        String key = words(c.substring(0, has));
        if (key.startsWith("@")) { // "@esN KEY": that member's reply
            m = sections.get(key.substring(1, key.indexOf(' ')));
            key = key.substring(key.indexOf(' ') + 1);
        }
        Object v = lookup(m, key);
        String pat = c.substring(has + 5).trim();
        boolean found = false;
        if (v instanceof List) for (Object o : (List<?>) v) found |= glob(pat, o.toString());
        else if (v != null) found = glob(pat, v.toString());
        return found != unless;
    }

    /** Matches a pattern such as "configure hostname {name}"; {rest...} takes all further words but those the pattern's later words match. */
    static boolean match(String pattern, String cmd, Map<String, String> vars) {
        String[] p = pattern.split(" "), c = cmd.split(" ");
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("...}")) {
                int end = c.length - (p.length - i - 1);
                if (end <= i) return false;
                vars.put(p[i].substring(1, p[i].length() - 4), String.join(" ", java.util.Arrays.copyOfRange(c, i, end)));
                return i == p.length - 1 || match(String.join(" ", java.util.Arrays.copyOfRange(p, i + 1, p.length)), String.join(" ", java.util.Arrays.copyOfRange(c, end, c.length)), vars);
            }
            if (i >= c.length) return false;
            if (p[i].startsWith("{") && p[i].endsWith("}")) {
                String n = p[i].substring(1, p[i].length() - 1);
                int colon = n.indexOf(':');
                String v = c[i];
                if (colon > 0) {
                    Matcher g = Pattern.compile(n.substring(colon + 1)).matcher(v);
                    if (!g.matches()) return false;
                    if (g.groupCount() > 0) v = ""; // {name:"(.*)"} takes the group (several groups: joined)
                    for (int k = 1; k <= g.groupCount(); k++) v += g.group(k) == null ? "" : g.group(k);
                    n = n.substring(0, colon);
                }
                vars.put(n, v);
            } else if (!p[i].equals(c[i])) {
                return false;
            }
        }
        return p.length == c.length;
    }

    static String fill(String s, Map<String, String> vars) {
        for (Map.Entry<String, String> e : vars.entrySet()) s = s.replace("{" + e.getKey() + "}", e.getValue());
        return s;
    }

    static boolean glob(String pattern, String s) {
        return s.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
    }

    static String item(String v) {
        return "this[i++] = \"" + v + "\";\n";
    }

    static String text(Object v) {
        if (v instanceof String) return (String) v;
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) v) sb.append(item(o.toString()));
        return sb.toString();
    }
}
