/*
 * Drives the System Time Management dialog from ClusterManager's menu item and checks three
 * things: the values it first reads, the messages it shows for bad input, and the exact write
 * paths that reach the switch. open clicks the menu item and finds the dialog it shows. press
 * clicks a button and collects any message that follows. writes keeps only the configuration paths
 * from sw.log(). Order matters: refused entries must log no writes before the valid edits are
 * made, and reopening the dialog reads back the new state.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

/** System Time Management: shows the switch's settings, refuses bad entries, sends only changes. */
public class SystemTimeTest {

    /**
     * The click runs on the event thread; afterwards every window is searched, the first showing
     * SystemTime_JDialog is returned, and finding none fails the test.
     */
    static SystemTime_JDialog open(ClusterManager cm) throws Exception {
        StandIn.edt(() -> cm.systemTimeManagementJMI.doClick());
        for (Window w : Window.getWindows())
            if (w instanceof SystemTime_JDialog && w.isShowing()) return (SystemTime_JDialog) w;
        throw new AssertionError("no dialog");
    }

    /** Presses b and returns the message the dialog then shows (closing it), or null. */
    static String press(JButton b) throws Exception {
        // The click is queued rather than run here, so a modal message it opens blocks the event
        // thread's handler and not this thread.
        StandIn.clickLater(b);
        StandIn.edt(() -> { }); // runs after the click, or inside a message's modal loop
        for (Window w : Window.getWindows()) {
            // A message dialog is recognised by a JOptionPane as the first component of its
            // content pane; the first such window is disposed and its message text returned.
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                Object m = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                StandIn.edt(w::dispose);
                return m.toString();
            }
        }
        return null;
    }

    static List<String> writes(StandIn sw) {
        List<String> w = new ArrayList<>();
        // Paths under configure, interface or exec/clock, with or without an /es plus digits
        // prefix, count as writes; other paths are dropped.
        for (String p : sw.log()) if (p.matches("(/es\\d+)?/(configure|interface|exec/clock)/.*")) w.add(p);
        return w;
    }

    @Test
    public void setZoneServerAndKey() throws Exception {
        try (StandIn sw = new StandIn()) {
            ClusterManager cm = sw.startClusterManager();
            SystemTime_JDialog d = open(cm);
            assertEquals("UTC", d.zone_JTextField.getText());
            assertEquals("10:15:03", d.time_JTextField.getText());
            assertEquals("[127.0.0.10 version 3 key 1, 127.0.0.12 version 2 key 1 prefer]", d.serverListModel.toString());

            d.serverKey_JTextField.setText("2");
            assertEquals("Please specify an IP Address", press(d.addServer_JButton));
            d.server_JTextField.setText("127.0.0");
            assertEquals("Invalid IP address.", press(d.addServer_JButton));
            d.time_JTextField.setText("25:00");
            d.zone_JTextField.setText("PST");
            assertEquals("Please enter the time as hh:mm:ss.", press(d.apply_JButton));
            // All three entries were refused, so nothing may be written, not even the PST zone
            // typed before the bad time.
            assertEquals(0, writes(sw).size());

            d.time_JTextField.setText("10:15:03");
            d.zoneHours_JTextField.setText("-8");
            d.server_JTextField.setText("127.0.0.11");
            d.server_JList.setSelectedIndex(0);
            d.key_JList.setSelectedIndex(0);
            d.keyNumber_JTextField.setText("2");
            d.keyValue_JTextField.setText("secret");
            for (JButton b : new JButton[] {d.removeServer_JButton, d.addServer_JButton, d.removeKey_JButton, d.addKey_JButton, d.ok_JButton})
                assertEquals(null, press(b));
            assertEquals(Arrays.asList("/es0/configure/clock/timezone/PST/-8/0/CR", "/es0/configure/no/ntp/server/127.0.0.10/CR",
                                       "/es0/configure/ntp/server/127.0.0.11/version/3/key/2/CR",
                                       "/es0/configure/no/ntp/authentication-key/1/CR",
                                       "/es0/configure/ntp/authentication-key/2/md5/secret/CR"), writes(sw));
            // The reopened dialog reads the switch again, with the added server after the kept one
            // and a single key.
            d = open(cm);
            assertEquals("PST -8", d.zone_JTextField.getText() + " " + d.zoneHours_JTextField.getText());
            assertEquals("[127.0.0.12 version 2 key 1 prefer, 127.0.0.11 version 3 key 2]", d.serverListModel.toString());
            assertEquals("[2 md5 secret]", d.keyListModel.toString());
            StandIn.edt(d::dispose);
        }
    }
}
