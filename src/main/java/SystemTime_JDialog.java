/*
 * Reads the switch's time and NTP settings through CommonIOSCLIs into baseline fields and the
 * form, and writes edits back. The constructor picks the host, builds two GridBag tabs with row
 * and box, and calls readSettings before pack. words and join split and rebuild text with single
 * spaces, so form values and replies are compared in the same shape. The server and key lists are
 * compared as strings: entries read are kept verbatim in servers and keys, and entries built by
 * the Add buttons use the word positions that setSettings reads back.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * This dialog shows and edits the clock, time zone, summer time and NTP settings of the command
 * switch (the first "CC" or "AC" member, else the first member). On OK or Apply it sends only
 * what differs from what was read, after every entry has been checked.
 * Reply shapes read: clock "[*]hh:mm:ss[.fff] ZONE [weekday] month day year"; time zone
 * "ZONE hours minutes"; summer time the words after "summer-time" in its command; the server and
 * key lists, one entry a line (the lines come joined), each the words after "ntp server" or
 * "authentication-key"; authenticate and broadcast client "Enable"/"Disable"; broadcast delay the
 * number.
 */
public class SystemTime_JDialog extends CustomMinimumSize_JDialog implements ActionListener {
    /**
     * Also used as the title of every error box opened by error().
     */
    static final String TITLE = "System Time Management";
    /**
     * Three-letter month names run together. setSettings accepts a month only when capital(word)
     * is found at an index that is a multiple of 3, so a match that straddles two names is
     * refused.
     */
    static final String MONTHS = "JanFebMarAprMayJunJulAugSepOctNovDec";

    JApplet applet;
    CommonIOSCLIs cli;
    /**
     * The esn of the chosen member; every CommonIOSCLIs call in this class is addressed to it.
     */
    String host;

    /**
     * The version field starts at "3", the highest value the Add check accepts.
     */
    JTextField time_JTextField = new JTextField(8), date_JTextField = new JTextField(10),
               zone_JTextField = new JTextField(6), zoneHours_JTextField = new JTextField(3),
               zoneMinutes_JTextField = new JTextField(3),
               summerName_JTextField = new JTextField(6), summerStart_JTextField = new JTextField(14),
               summerEnd_JTextField = new JTextField(14), summerOffset_JTextField = new JTextField(4),
               server_JTextField = new JTextField(12), version_JTextField = new JTextField("3", 3),
               serverKey_JTextField = new JTextField(4), keyNumber_JTextField = new JTextField(4),
               keyValue_JTextField = new JTextField(10), delay_JTextField = new JTextField(8);
    /**
     * When sending, "date" selects setDayLightSaving and any other value selects
     * setDayLightSaving2.
     */
    JComboBox summerType_JComboBox = new JComboBox(new String[] {"recurring", "date"});
    JCheckBox prefer_JCheckBox = new JCheckBox("Prefer"), trusted_JCheckBox = new JCheckBox("Trusted"),
              authenticate_JCheckBox = new JCheckBox("NTP Authentication"),
              broadcast_JCheckBox = new JCheckBox("Receive NTP Broadcasts");
    /**
     * The models are what the lists show and what setSettings sends from; servers and keys hold
     * the copy that was read.
     */
    DefaultListModel serverListModel = new DefaultListModel(), keyListModel = new DefaultListModel();
    JButton addServer_JButton = new JButton("Add"), removeServer_JButton = new JButton("Remove"),
            addKey_JButton = new JButton("Add"), removeKey_JButton = new JButton("Remove"),
            ok_JButton = new JButton("OK"), apply_JButton = new JButton("Apply"),
            cancel_JButton = new JButton("Cancel"), help_JButton = new JButton("Help");
    JList server_JList = new JList(serverListModel), key_JList = new JList(keyListModel);

    // What was read last; OK and Apply compare the fields with these.
    String clockTime, clockDate, timeZone, summerTime, delay;
    boolean authenticate, broadcast;
    /**
     * setSettings adds a model entry only when no equal string is in these vectors. It removes a
     * read entry only when no model entry shares its first word.
     */
    Vector servers = new Vector(), keys = new Vector();

    public SystemTime_JDialog(JApplet applet, CommonSwitch switchMembers[]) {
        super((Frame)null);
        this.applet = applet;
        setTitle(TITLE);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // switchIndex stays 0 when no member is "CC" or "AC", so the first member is used; an
        // empty array throws at the host lookup.
        int switchIndex = 0;
        for (int i = 0; i < switchMembers.length; i++) {
            if (switchMembers[i].memberType.equals("CC") || switchMembers[i].memberType.equals("AC")) {
                switchIndex = i;
                break;
            }
        }
        host = switchMembers[switchIndex].esn;
        cli = new CommonIOSCLIs(applet);

        JPanel time_JPanel = new JPanel(new GridBagLayout());
        row(time_JPanel, 0, "Time (hh:mm:ss):", time_JTextField, null);
        row(time_JPanel, 1, "Date (day month year):", date_JTextField, null);
        row(time_JPanel, 2, "Time Zone (name hours minutes):", zone_JTextField,
            box(new JComponent[] {zoneHours_JTextField, zoneMinutes_JTextField}));
        row(time_JPanel, 3, "Summer Time (name type):", summerName_JTextField, summerType_JComboBox);
        row(time_JPanel, 4, "Start (month week day hh:mm):", summerStart_JTextField, null);
        row(time_JPanel, 5, "End (month week day hh:mm):", summerEnd_JTextField, null);
        row(time_JPanel, 6, "Offset (minutes):", summerOffset_JTextField, null);

        JPanel ntp_JPanel = new JPanel(new GridBagLayout());
        row(ntp_JPanel, 0, "NTP Servers:", new JScrollPane(server_JList), removeServer_JButton);
        row(ntp_JPanel, 1, "New Server IP (version key):", server_JTextField,
            box(new JComponent[] {version_JTextField, serverKey_JTextField, prefer_JCheckBox, addServer_JButton}));
        row(ntp_JPanel, 2, "Authentication Keys:", new JScrollPane(key_JList), removeKey_JButton);
        row(ntp_JPanel, 3, "New Key (number value):", keyNumber_JTextField,
            box(new JComponent[] {keyValue_JTextField, trusted_JCheckBox, addKey_JButton}));
        row(ntp_JPanel, 4, "", authenticate_JCheckBox, broadcast_JCheckBox);
        row(ntp_JPanel, 5, "Broadcast Delay (microseconds):", delay_JTextField, null);

        JTabbedPane tabs = new JTabbedPane();
        tabs.add("Time", time_JPanel);
        tabs.add("NTP", ntp_JPanel);
        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(tabs, BorderLayout.CENTER);

        JButton buttons[] = {ok_JButton, apply_JButton, cancel_JButton, help_JButton,
                             addServer_JButton, removeServer_JButton, addKey_JButton, removeKey_JButton};
        JPanel buttons_JPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        // All eight buttons report to actionPerformed, but only the first four go in the bottom
        // bar. The add and remove buttons are already placed by row and box, and adding them here
        // would move them out of those rows.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addActionListener(this);
            if (i < 4) buttons_JPanel.add(buttons[i]);
        }
        getContentPane().add(buttons_JPanel, BorderLayout.SOUTH);

        // readSettings runs before pack, so the packed size, which becomes the minimum, fits the
        // values read.
        readSettings();
        pack();
        setMinimumWidth(getSize().width);
        setMinimumHeight(getSize().height);
    }

    /* -- One label, a field and an optional component on row y -- */
    void row(JPanel panel, int y, String label, JComponent field, JComponent extra) {
        // Cells go left to right on row y because gridx keeps its relative default. GridBagLayout
        // copies the constraints on each add, so changing fill and weightx after adding the label
        // affects only later cells. Only the field column takes extra width.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(4, 10, 4, 10);
        c.anchor = GridBagConstraints.WEST;
        panel.add(new JLabel(label), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        panel.add(field, c);
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        if (extra != null) panel.add(extra, c);
    }

    JPanel box(JComponent parts[]) {
        // Left-aligned with 4-pixel gaps, so several controls share one grid cell.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        for (int i = 0; i < parts.length; i++) p.add(parts[i]);
        return p;
    }

    static String[] words(String s) {
        // Splits on whitespace; null gives an empty array rather than an exception.
        StringTokenizer st = new StringTokenizer(s == null ? "" : s);
        String w[] = new String[st.countTokens()];
        for (int i = 0; i < w.length; i++) w[i] = st.nextToken();
        return w;
    }

    static String join(String w[], int from, int to) {
        StringBuffer b = new StringBuffer();
        // Joins w[from] up to but not including w[to] with single spaces, stopping at the array's
        // end. For {"A","B"} with 1 to 3 the result is "B", and ranges past the end give "".
        for (int i = from; i < to && i < w.length; i++) b.append(i > from ? " " : "").append(w[i]);
        return b.toString();
    }

    /* -- Reads every setting from the switch and shows it -- */
    void readSettings() {
        String w[] = words(cli.getClock(host));
        clockTime = clockDate = "";
        // The time is the first word with a colon. '*' and '.' become spaces and the text is cut
        // at the first space, so "*10:15:30.123" gives "10:15:30". If no word has a colon, the
        // time stays empty.
        for (int i = 0; i < w.length; i++) {
            if (w[i].indexOf(':') != -1) {
                clockTime = w[i].replace('*', ' ').replace('.', ' ').trim();
                if (clockTime.indexOf(' ') != -1) clockTime = clockTime.substring(0, clockTime.indexOf(' '));
                break;
            }
        }
        // The last three words are read as month, day and year and reordered to day month year,
        // the order the date field and setClock use. A reply of fewer than three words leaves the
        // date empty.
        if (w.length >= 3) clockDate = w[w.length - 2] + " " + w[w.length - 3] + " " + w[w.length - 1];
        time_JTextField.setText(clockTime);
        date_JTextField.setText(clockDate);

        w = words(cli.getTimeZone(host));
        // The baseline is the first three words with single spaces, the same shape setSettings
        // builds from the three fields before comparing.
        timeZone = join(w, 0, 3);
        zone_JTextField.setText(join(w, 0, 1));
        zoneHours_JTextField.setText(join(w, 1, 2));
        zoneMinutes_JTextField.setText(join(w, 2, 3));

        w = words(cli.getDaylightSaving(host));
        // The whole reply is the baseline. By word position, 0 is the name, 1 the type, 2 to 5 the
        // start, 6 to 9 the end and 10 the offset; with fewer than two words the type shown falls
        // back to "recurring".
        summerTime = join(w, 0, w.length);
        summerName_JTextField.setText(join(w, 0, 1));
        summerType_JComboBox.setSelectedItem(w.length > 1 ? w[1] : "recurring");
        summerStart_JTextField.setText(join(w, 2, 6));
        summerEnd_JTextField.setText(join(w, 6, 10));
        summerOffset_JTextField.setText(join(w, 10, 11));

        readList(cli.getNtpServer(host), servers, serverListModel, false);
        readList(cli.getNtpAuthentication(host), keys, keyListModel, true);
        authenticate = cli.getNtpAuthenEnabled(host);
        authenticate_JCheckBox.setSelected(authenticate);
        broadcast = cli.getNtpRecvBcastEnabled(host);
        broadcast_JCheckBox.setSelected(broadcast);
        delay = cli.getNtpRoundtripDelay(host);
        // A null reply becomes "", so any delay typed later counts as a change.
        delay = (delay == null) ? "" : delay.trim();
        delay_JTextField.setText(delay);
    }

    /* -- Splits a list reply into entries: each starts at an IP address (servers) or at the word before "md5" (keys) -- */
    void readList(String reply, Vector list, DefaultListModel model, boolean keys) {
        // Both the baseline vector and the model are emptied and refilled with the same strings.
        list.removeAllElements();
        model.removeAllElements();
        String w[] = words(reply);
        // An entry closes at the last word or just before the next entry. For keys, "1 md5 a
        // trusted 2 md5 b" closes at "trusted" because "md5" is two words later, which gives "1
        // md5 a trusted" and "2 md5 b". An empty reply gives no entries.
        for (int i = 0, from = 0; i < w.length; i++) {
            if (i + 1 == w.length || (keys ? i + 2 < w.length && w[i + 2].equals("md5") : IpAddress.isFormatValid(w[i + 1]))) {
                list.addElement(join(w, from, i + 1));
                model.addElement(join(w, from, i + 1));
                from = i + 1;
            }
        }
    }

    /**
     * OK closes only when setSettings succeeds. Apply then calls readSettings, so the baselines
     * match the switch again and the next Apply compares against them. A failed check or refused
     * write leaves the dialog open with the form as typed.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == ok_JButton) {
            if (setSettings()) dispose();
        } else if (source == apply_JButton) {
            if (setSettings()) readSettings();
        } else if (source == cancel_JButton) {
            dispose();
        } else if (source == help_JButton) {
            HelpDialog.Factory.showHelp(applet, "systime");
        } else if (source == addServer_JButton) {
            String ip = server_JTextField.getText().trim();
            // The checks stop at the first failure; a duplicate is any entry whose first word is
            // the same IP.
            if (ip.equals("")) error("Please specify an IP Address");
            else if (!IpAddress.isFormatValid(ip)) error("Invalid IP address.");
            else if (!Validation.isValidInteger(version_JTextField.getText(), 1, 3))
                error("NTP version should be 1 to 3.");
            else if (!Validation.isValidInteger(serverKey_JTextField.getText(), 1, Integer.MAX_VALUE))
                error("Please specify the key number of the server.");
            else if (find(serverListModel, ip) != -1) error("The IP Address exists already.");
            else {
                // The entry has the form "ip version V key K" plus " prefer". setSettings reads
                // words 0, 2 and 4 and treats more than five words as prefer, so this layout must
                // stay in step with it. The version, key and prefer controls keep their values for
                // the next entry.
                serverListModel.addElement(ip + " version " + version_JTextField.getText().trim() + " key "
                                           + serverKey_JTextField.getText().trim()
                                           + (prefer_JCheckBox.isSelected() ? " prefer" : ""));
                server_JTextField.setText("");
            }
        } else if (source == addKey_JButton) {
            String key = keyNumber_JTextField.getText().trim(), value = keyValue_JTextField.getText().trim();
            if (!Validation.isValidInteger(key, 1, Integer.MAX_VALUE)) error("Please specify a key number.");
            else if (value.equals("") || words(value).length != 1 || value.indexOf('/') != -1)
                error("Please specify a key value without spaces or slashes.");
            else if (find(keyListModel, key) != -1) error("The key exists already.");
            else {
                // The entry has the form "number md5 value" plus " trusted". setSettings reads
                // words 0 and 2 and treats a fourth word as trusted.
                keyListModel.addElement(key + " md5 " + value + (trusted_JCheckBox.isSelected() ? " trusted" : ""));
                keyNumber_JTextField.setText("");
                keyValue_JTextField.setText("");
            }
        } else if (source == removeServer_JButton || source == removeKey_JButton) {
            JList list = (source == removeServer_JButton) ? server_JList : key_JList;
            // Only the model changes here; the switch is updated by setSettings on OK or Apply.
            if (list.getSelectedIndex() == -1) error("Please select an entry to remove.");
            else ((DefaultListModel)list.getModel()).remove(list.getSelectedIndex());
        }
    }

    /* -- Index of the entry whose first word is name, or -1 -- */
    static int find(DefaultListModel model, String name) {
        // Only the first word is compared, so "10" finds "10 md5 x trusted". This serves both the
        // duplicate checks and the test of whether a read entry is still listed.
        for (int i = 0; i < model.getSize(); i++)
            if (words((String)model.getElementAt(i))[0].equals(name)) return i;
        return -1;
    }

    void error(String message) {
        JOptionPane.showMessageDialog(this, message, TITLE, JOptionPane.ERROR_MESSAGE);
    }

    /* -- A non-empty reply to a write is the switch's error text -- */
    boolean sent(String reply) {
        // A null or blank reply counts as accepted; any other text is shown to the user and stops
        // the caller.
        if (reply == null || reply.trim().length() == 0) return true;
        error(reply);
        return false;
    }

    static boolean isHourMinute(String s) {
        // Text before the first colon must be 0 to 23 and everything after it 0 to 59, so "7:05"
        // passes and "24:00" fails.
        int i = s.indexOf(':');
        return i != -1 && Validation.isValidInteger(s.substring(0, i), 0, 23)
               && Validation.isValidInteger(s.substring(i + 1), 0, 59);
    }

    /**
     * Checks every changed entry, then sends the changes. It returns false, with a message, on the
     * first bad entry (nothing is sent then) or on the first write the switch refuses.
     */
    boolean setSettings() {
        // The time is trimmed and the date is split into words, so extra spaces alone do not count
        // as a change.
        String time = time_JTextField.getText().trim(), date[] = words(date_JTextField.getText());
        boolean clockChanged = !time.equals(clockTime) || !join(date, 0, date.length).equals(clockDate);
        // The -1 limit keeps empty trailing parts. "10:15:30" gives three parts, while "10:15:"
        // also gives three parts with an empty last one, which then fails the integer check.
        String t[] = time.split(":", -1);
        if (clockChanged && (t.length != 3 || !Validation.isValidInteger(t[0], 0, 23)
                             || !Validation.isValidInteger(t[1], 0, 59) || !Validation.isValidInteger(t[2], 0, 59))) {
            error("Please enter the time as hh:mm:ss.");
            return false;
        }
        // The length test comes first because capital reads three characters. Only the first three
        // letters are tested, and the month word is sent as typed.
        if (clockChanged && (date.length != 3 || !Validation.isValidInteger(date[0], 1, 31)
                             || date[1].length() < 3 || MONTHS.indexOf(capital(date[1])) % 3 != 0
                             || !Validation.isValidInteger(date[2], 1993, 2035))) {
            error("Please enter the date as day month year, for example 1 Mar 2002.");
            return false;
        }

        String zone = zone_JTextField.getText().trim(), zoneHours = zoneHours_JTextField.getText().trim(),
               zoneMinutes = zoneMinutes_JTextField.getText().trim();
        // Empty fields collapse when the words are rejoined, so three empty fields match an empty
        // baseline and count as unchanged.
        boolean zoneChanged = !join(words(zone + " " + zoneHours + " " + zoneMinutes), 0, 3).equals(timeZone);
        if (zoneChanged && (zone.equals("") || words(zone).length != 1 || zone.indexOf('/') != -1
                            || !Validation.isValidInteger(zoneHours, -23, 23)
                            || !Validation.isValidInteger(zoneMinutes, 0, 59))) {
            error("Please enter a time zone name, hours -23 to 23 and minutes 0 to 59.");
            return false;
        }

        String summerName = summerName_JTextField.getText().trim(), type = (String)summerType_JComboBox.getSelectedItem(),
               start[] = words(summerStart_JTextField.getText()), end[] = words(summerEnd_JTextField.getText()),
               offset = summerOffset_JTextField.getText().trim();
        // The form is rebuilt in the reply's shape (single spaces, at most 99 words), so an
        // untouched form equals summerTime.
        String summer = join(words(summerName + " " + type + " " + join(start, 0, start.length) + " "
                                   + join(end, 0, end.length) + " " + offset), 0, 99);
        // When nothing was read, the combo still adds its type word and the comparison would
        // always differ, so only a typed name counts as a change then.
        boolean summerChanged = summerTime.length() == 0 ? summerName.length() > 0 : !summer.equals(summerTime);
        // Start and end each need exactly four words with hh:mm as the fourth; the offset must be
        // 1 to 1440.
        if (summerChanged && (summerName.equals("") || words(summerName).length != 1 || summerName.indexOf('/') != -1
                              || start.length != 4 || end.length != 4 || !isHourMinute(start[3])
                              || !isHourMinute(end[3]) || !Validation.isValidInteger(offset, 1, 1440))) {
            error("Please enter a summer time name, start and end as month week day hh:mm, and an offset of 1 to 1440.");
            return false;
        }

        String newDelay = delay_JTextField.getText().trim();
        boolean delayChanged = !newDelay.equals(delay);
        if (delayChanged && !Validation.isValidInteger(newDelay, 1, 999999)) {
            error("Broadcast delay should be 1 to 999999.");
            return false;
        }

        // Writes begin only after every check has passed. The clock and zone replies are not
        // checked. From here on, the first refused reply stops the sequence, and writes already
        // sent stay applied.
        if (clockChanged)
            cli.setClock(host, t[0], t[1], t[2], date[0], date[1], date[2]);
        if (zoneChanged)
            cli.setTimeZone(host, zone, zoneHours, zoneMinutes);
        if (summerChanged) {
            // Hour and minute come from the fourth word. Each call receives the third, first and
            // second words of start, then its hour and minute, then the same for end, then the
            // offset.
            String s[] = start[3].split(":"), e[] = end[3].split(":");
            String reply = type.equals("date")
                ? cli.setDayLightSaving(host, summerName, start[2], start[0], start[1], s[0], s[1],
                                        end[2], end[0], end[1], e[0], e[1], offset)
                : cli.setDayLightSaving2(host, summerName, start[2], start[0], start[1], s[0], s[1],
                                         end[2], end[0], end[1], e[0], e[1], offset);
            if (!sent(reply)) return false;
        }
        // Removals run before additions. A read server is removed only when no list entry has its
        // IP.
        for (int i = 0; i < servers.size(); i++) {
            String name = words((String)servers.elementAt(i))[0];
            if (find(serverListModel, name) == -1 && !sent(cli.removeNtpServer(host, name))) return false;
        }
        // An entry is sent when its exact string was not read. Read entries stay verbatim in the
        // model, so they are not sent again.
        for (int i = 0; i < serverListModel.getSize(); i++) {
            String w[] = words((String)serverListModel.getElementAt(i));
            if (!servers.contains(serverListModel.getElementAt(i))
                && !sent(cli.addNtpServer(host, w[0], w[2], w[4], w.length > 5))) return false;
        }
        // As with servers, read keys whose number is gone are removed before new keys are added.
        for (int i = 0; i < keys.size(); i++) {
            String key = words((String)keys.elementAt(i))[0];
            if (find(keyListModel, key) == -1 && !sent(cli.removeNtpAuthentication(host, key))) return false;
        }
        for (int i = 0; i < keyListModel.getSize(); i++) {
            String w[] = words((String)keyListModel.getElementAt(i));
            if (!keys.contains(keyListModel.getElementAt(i))
                && !sent(cli.addNtpAuthentication(host, w[0], w[2], "md5", w.length > 3))) return false;
        }
        // The read value picks the command: if it was read enabled and is now cleared, disable is
        // sent; if it was read disabled and is now ticked, enable is sent.
        if (authenticate_JCheckBox.isSelected() != authenticate
            && !sent(authenticate ? cli.disableNtpAuthentication(host) : cli.enableNtpAuthentication(host)))
            return false;
        if (broadcast_JCheckBox.isSelected() != broadcast
            && !sent(broadcast ? cli.disableNtpRecvBroadcast(host) : cli.enableNtpRecvBroadcast(host)))
            return false;
        if (delayChanged && !sent(cli.setNtpRoundTripDelay(host, newDelay)))
            return false;
        return true;
    }

    /**
     * The caller must pass at least three characters; "mARCH" gives "Mar".
     */
    static String capital(String month) {
        return month.substring(0, 1).toUpperCase() + month.substring(1, 3).toLowerCase();
    }

    public void setVisible(boolean b) {
        // Each time the dialog is shown it is placed at 50,50 on screen.
        if (b) setLocation(50, 50);
        super.setVisible(b);
    }
}
