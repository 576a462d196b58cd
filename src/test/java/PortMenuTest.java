import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager Port menu: configuration, statistics, search, grouping, SPAN and flooding control. */
public class PortMenuTest {

    static StandIn sw;
    static ClusterManager cm;

    @BeforeClass
    public static void start() throws Exception {
        sw = new StandIn();
        cm = (ClusterManager) sw.open("ClusterManager.html");
        assertTrue(sw.waitFor("/exec/cluster/gatherstats/CR", 30000));
    }

    @AfterClass
    public static void stop() throws Exception {
        for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose();
        sw.close();
    }

    @Test
    public void portConfiguration() throws Exception {
        PortConfig_JDialog pc = open(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[0]));
        TableModel m = pc.portConfigTableModel;
        until(() -> "100".equals(m.getValueAt(23, PortConfigTableModel.ACT_SPEED)));
        assertEquals("FastEthernet0/5", m.getValueAt(4, 0));
        assertEquals("Enabled", m.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        assertEquals("1000", m.getValueAt(24, PortConfigTableModel.ADMIN_SPEED));

        // one port: Modify ... shuts it down and describes it
        edt(() -> pc.configTable.setRowSelectionInterval(4, 4));
        PortConfigGroup_JDialog one = modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        edt(() -> { one.portStatus_JComboBox.setSelectedItem("Disable"); one.portDescription_JTextField.setText("uplink 1"); });
        edt(() -> one.ok_JButton.doClick());
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/shutdown/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/description/uplink/1/CR"));
        assertEquals("Disabled", m.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        assertEquals("uplink 1", m.getValueAt(4, PortConfigTableModel.PORT_NAME));
        // a description the code refuses
        edt(() -> pc.configTable.setRowSelectionInterval(5, 5));
        PortConfigGroup_JDialog bad = modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        edt(() -> bad.portDescription_JTextField.setText("a/b"));
        later(bad.ok_JButton);
        assertTrue(message().contains("invalid characters"));
        assertFalse(sw.waitFor("/es0/interface/FastEthernet0%5c/6/description", 300));
        edt(bad::dispose);

        // a group of ports
        edt(() -> pc.configTable.setRowSelectionInterval(6, 7));
        PortConfigGroup_JDialog group = modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        edt(() -> { group.portDuplex_JComboBox.setSelectedItem("Full"); group.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/7/duplex/Full/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/8/duplex/Full/CR"));

        // descriptions: Basic for several ports, then Advanced
        edt(() -> pc.configTable.setRowSelectionInterval(9, 11));
        PortMappingBasic_JDialog basic = modal(PortMappingBasic_JDialog.class, button(pc, "Describe ..."));
        edt(() -> { basic.fixed_JTextField.setText("srv"); basic.incr_JTextField.setText("1"); basic.ok_JButton.doClick(); });
        for (int p = 10; p <= 12; p++) assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/" + p + "/description/srv" + (p - 9) + "/CR"));
        edt(() -> pc.configTable.setRowSelectionInterval(12, 13));
        PortMappingBasic_JDialog basic2 = modal(PortMappingBasic_JDialog.class, button(pc, "Describe ..."));
        edt(() -> { basic2.fixed_JTextField.setText("web"); basic2.incr_JTextField.setText("7"); });
        PortMappingAdvanced_JDialog adv = modal(PortMappingAdvanced_JDialog.class, basic2.advanced_JButton);
        edt(() -> {
            adv.incr1Con_JTextField.setText("-");
            adv.incr1Min_JTextField.setText("1");
            adv.incr1Amt_JTextField.setText("1");
            adv.ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/13/description/web7-1/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/14/description/web7-2/CR"));
        edt(pc::dispose);

        // reopened: the switch's new state; and a 1900 member's table
        PortConfig_JDialog again = open(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[0]));
        until(() -> "100".equals(again.portConfigTableModel.getValueAt(23, PortConfigTableModel.ACT_SPEED)));
        assertEquals("Disabled", again.portConfigTableModel.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        assertEquals("srv2", again.portConfigTableModel.getValueAt(10, PortConfigTableModel.PORT_NAME));
        edt(again::dispose);
        PortConfig_JDialog c1924 = open(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[4]));
        until(() -> "10".equals(c1924.portConfigTableModel.getValueAt(25, PortConfigTableModel.ACT_SPEED)));
        assertEquals(26, c1924.portConfigTableModel.getRowCount());
        assertEquals("FastEthernet0/26", c1924.portConfigTableModel.getValueAt(24, 0));
        assertEquals("NA", c1924.portConfigTableModel.getValueAt(0, PortConfigTableModel.FLOW_CONTROL));
        edt(c1924::dispose);
    }

    @Test
    public void portStatistics() throws Exception {
        PortStatisticsDialog ps = open(() -> new PortStatisticsDialog(cm, cm.switches, null));
        PortStatisticsTableModel m = ps.portStatisticsTableModel;
        until(() -> m.getRowCount() == 26 && "410".equals(m.getValueAt(0, PortStatisticsTableModel.T_UNICAST)));
        assertEquals("2", m.getValueAt(3, PortStatisticsTableModel.R_FCS_ERRORS));
        // sorting: the first click on the Interface header sorts it descending
        edt(() -> {
            JTableHeader h = ps.overviewTable.getTableHeader();
            h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        assertEquals("GigabitEthernet0/2", m.getValueAt(0, 0));
        assertEquals("FastEthernet0/1", m.getValueAt(25, 0));
        edt(() -> button(ps, "Clear Counters").doClick());
        assertTrue(sw.log().contains("/es0/exec/clear/controller/ethernet-controller/CR"));
        until(() -> m.isTableFilled() && "0".equals(m.getValueAt(0, PortStatisticsTableModel.T_UNICAST)));
        assertEquals("GigabitEthernet0/2", m.getValueAt(0, 0));
        edt(ps::dispose);
    }

    @Test
    public void portSearch() throws Exception {
        PortSearch_JDialog s = open(() -> new PortSearch_JDialog(cm, cm.switches));
        edt(() -> { s.searchString_JTextField.setText("UPLINK"); s.search_JButton.doClick(); });
        TableModel r = s.results_JTable.getModel();
        List<String> found = new ArrayList<>();
        for (int i = 0; i < r.getRowCount(); i++) found.add(r.getValueAt(i, 0) + " " + r.getValueAt(i, 1));
        found.sort(null);
        assertEquals("[sw-1924 FastEthernet0/26, sw-core FastEthernet0/1, sw-core GigabitEthernet0/1]", found.toString());
        int row = -1;
        for (int i = 0; i < r.getRowCount(); i++) if (r.getValueAt(i, 1).equals("FastEthernet0/26")) row = i;
        int at = row;
        edt(() -> s.results_JTable.setRowSelectionInterval(at, at));
        PortConfig_JDialog view = modal(PortConfig_JDialog.class, button(s, "View Port Status ..."));
        assertEquals(cm.switches[4], view.theSwitch);
        edt(() -> { view.dispose(); s.dispose(); });
    }

    @Test
    public void portGrouping() throws Exception {
        PortGroup_JDialog pg = open(() -> new PortGroup_JDialog(cm, cm.switches));
        until(() -> pg.portGroupTableModel.tableCreated);
        assertEquals("FastEthernet0/23,FastEthernet0/24", pg.portGroupTableModel.getValueAt(0, 1));
        assertEquals("source", pg.portGroupTableModel.getValueAt(0, 2));
        // add Fa0/5 to group 2, take Fa0/24 out of group 1
        edt(() -> pg.portGroup_JTable.setRowSelectionInterval(1, 1));
        PG1_JDialog add = modal(PG1_JDialog.class, pg.modify_JButton);
        edt(() -> { select(add.JList1, "FastEthernet0/5"); add.add_JButton.doClick(); add.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/port/group/2/distribution/source/CR"));
        edt(() -> pg.portGroup_JTable.setRowSelectionInterval(0, 0));
        PG1_JDialog rem = modal(PG1_JDialog.class, pg.modify_JButton);
        edt(() -> { select(rem.JList2, "FastEthernet0/24"); rem.remove_JButton.doClick(); rem.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/no/port/group/1/CR"));
        assertEquals("FastEthernet0/23", pg.portGroupTableModel.getValueAt(0, 1));
        edt(() -> button(pg, "Apply").doClick());
        assertFalse(pg.isVisible());
        edt(() -> button(pg, "Cancel").doClick());
        assertFalse(pg.isDisplayable());

        PortGroup_JDialog again = open(() -> new PortGroup_JDialog(cm, cm.switches));
        until(() -> again.portGroupTableModel.tableCreated);
        assertEquals("FastEthernet0/23", again.portGroupTableModel.getValueAt(0, 1));
        assertEquals("FastEthernet0/5", again.portGroupTableModel.getValueAt(1, 1));
        edt(again::dispose);
    }

    @Test
    public void span() throws Exception {
        SPAN_JDialog sp = open(() -> new SPAN_JDialog(cm, cm.switches));
        TableModel m = sp.span_JTable.getModel();
        assertEquals("FastEthernet0/24", m.getValueAt(23, 0));
        assertEquals("FastEthernet0/1,FastEthernet0/2", m.getValueAt(23, 1));
        edt(() -> sp.span_JTable.setRowSelectionInterval(23, 23));
        SPANModify_JDialog mod = modal(SPANModify_JDialog.class, button(sp, "Modify ..."));
        edt(() -> {
            select(mod.availablePorts_JList, "FastEthernet0/3");
            mod.add_JButton.doClick();
            select(mod.monitoredPorts_JList, "FastEthernet0/1");
            mod.remove_JButton.doClick();
            button(mod, "OK").doClick();
        });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/port/monitor/FastEthernet0%5c/3/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/no/port/monitor/FastEthernet0%5c/1/CR"));
        assertEquals("FastEthernet0/2,FastEthernet0/3", m.getValueAt(23, 1));
        edt(sp::dispose);
        // the change shows on reopening; a member whose SPAN data come from the template (es2)
        SPAN_JDialog again = open(() -> new SPAN_JDialog(cm, cm.switches));
        assertEquals("FastEthernet0/2,FastEthernet0/3", again.span_JTable.getValueAt(23, 1));
        edt(() -> again.devices_JCombo.setSelectedItem("sw-2950t"));
        assertEquals("GigabitEthernet0/2", again.span_JTable.getValueAt(25, 0));
        edt(again::dispose);
    }

    @Test
    public void floodingControl() throws Exception {
        FloodingControl fc = open(() -> new FloodingControl(cm, cm.switches));
        JTable t = find(fc, JTable.class);
        until(() -> t.getRowCount() == 26 && "0".equals(t.getValueAt(25, 8)));
        assertEquals("Disabled", t.getValueAt(0, 1));
        edt(() -> t.setRowSelectionInterval(1, 1));
        until(() -> button(fc, "Modify ...").isEnabled());
        FloodingConfigDialog fd = modal(FloodingConfigDialog.class, button(fc, "Modify ..."));
        List<JTextField> fields = all(fd, JTextField.class);
        // a rising threshold below the falling one is refused, nothing is sent
        edt(() -> { fields.get(0).setText("100"); fields.get(1).setText("500"); });
        later(button(fd, "OK"));
        assertTrue(message().contains("Rising threshold cannot be less"));
        assertFalse(sw.waitFor("/threshold/rising/", 300));
        edt(() -> {
            fields.get(0).setText("500");
            fields.get(1).setText("100");
            all(fd, JComboBox.class).get(0).setSelectedItem("Filter");
            button(fd, "OK").doClick();
        });
        assertTrue(sw.waitFor("/es0/interface/FastEthernet0\\/2/port/storm-control/threshold/rising/500/falling/100/CR", 5000));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0\\/2/port/storm-control/broadcast/action/Filter/CR"));
        until(() -> "500".equals(t.getValueAt(1, 5)) && "Filter".equals(t.getValueAt(1, 1)));
        edt(fc::dispose);
    }

    // ---------------------------------------------------------------- helpers

    interface Make<T> { T make() throws Exception; }

    /** Creates a dialog on the event thread as the menu does and shows it. */
    static <T extends JDialog> T open(Make<T> make) throws Exception {
        Object[] d = new Object[1];
        edt(() -> {
            try { d[0] = make.make(); } catch (Exception e) { throw new RuntimeException(e); }
            ((JDialog) d[0]).setVisible(true);
        });
        @SuppressWarnings("unchecked") T t = (T) d[0];
        return t;
    }

    /** Presses a button that opens a dialog of the given class and returns that dialog. */
    static <T extends Window> T modal(Class<T> type, AbstractButton b) throws Exception {
        List<Window> before = new ArrayList<>();
        for (Window w : Window.getWindows()) before.add(w);
        later(b);
        Window[] found = new Window[1];
        until(() -> {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing() && !before.contains(w)) found[0] = w;
            return found[0] != null;
        });
        edt(() -> { });
        return type.cast(found[0]);
    }

    /** The text of the message box shown now; closes it. */
    static String message() throws Exception {
        JOptionPane[] p = new JOptionPane[1];
        until(() -> {
            for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof JDialog) {
                JOptionPane o = find((Container) w, JOptionPane.class);
                if (o != null) p[0] = o;
            }
            return p[0] != null;
        });
        String text = String.valueOf(p[0].getMessage());
        edt(() -> SwingUtilities.getWindowAncestor(p[0]).dispose());
        return text;
    }

    static void select(JList<?> list, Object item) {
        for (int i = 0; i < list.getModel().getSize(); i++) if (list.getModel().getElementAt(i).equals(item)) list.setSelectedIndex(i);
    }

    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        List<T> l = all(c, type);
        return l.isEmpty() ? null : l.get(0);
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) out.add(type.cast(x));
            if (x instanceof Container) out.addAll(all((Container) x, type));
        }
        return out;
    }

    static void later(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void until(Callable<Boolean> c) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Boolean[] ok = new Boolean[1];
            edt(() -> { try { ok[0] = c.call(); } catch (Exception e) { ok[0] = false; } });
            if (ok[0]) return;
        }
        throw new AssertionError("timed out");
    }
}
