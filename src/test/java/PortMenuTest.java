/*
 * Drives the cluster manager's port dialogs for port configuration, statistics, search, port
 * groups, SPAN and flooding control. Every test uses the one switch server and ClusterManager that
 * start creates and stop closes. Each test opens a dialog on the event thread through StandIn,
 * sets its controls, and presses its buttons. It then checks the request paths the server logged
 * and the values the dialog's table model shows. The switch keeps every write until stop, so later
 * steps and later tests in the class see earlier changes, and a reopened dialog shows what the
 * switch stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager Port menu: configuration, statistics, search, grouping, SPAN and flooding control. */
public class PortMenuTest {

    static StandIn sw;
    /**
     * In the request paths, switches[0] is es0 and switches[4] is es4, the 1900-series member
     * sw-1924.
     */
    static ClusterManager cm;

    @BeforeClass
    public static void start() throws Exception {
        // startClusterManager returns only after the first cluster poll request is logged, so the
        // member list is already read when the first test runs.
        sw = new StandIn();
        cm = sw.startClusterManager();
    }

    @AfterClass
    public static void stop() throws Exception {
        // close waits for pending windows and the polling thread, disposes every window, and shuts
        // the server down even if that waiting throws.
        sw.close();
    }

    @Test
    public void portConfiguration() throws Exception {
        // show builds the dialog and makes it visible on the event thread, but the table fills
        // later, so the next line waits before any value is read.
        PortConfig_JDialog pc = StandIn.show(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[0]));
        TableModel m = pc.portConfigTableModel;
        // Row 23 reading "100" is taken as the sign that the switch's port data have reached the
        // model; an earlier read could see an unfilled table.
        StandIn.untilOnEdt(() -> "100".equals(m.getValueAt(23, PortConfigTableModel.ACT_SPEED)));
        // Rows are zero-based, so row 4 is the fifth port, FastEthernet0/5.
        assertEquals("FastEthernet0/5", m.getValueAt(4, 0));
        assertEquals("Enabled", m.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        assertEquals("1000", m.getValueAt(24, PortConfigTableModel.ADMIN_SPEED));

        // one port: Modify ... shuts it down and describes it
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(4, 4));
        // modal notes the open windows, presses the button later on the event thread, and returns
        // the first new dialog of the type; a direct doClick inside edt would block on the modal
        // dialog and never return.
        PortConfigGroup_JDialog one = StandIn.modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        StandIn.edt(() -> { one.portStatus_JComboBox.setSelectedItem("Disable"); one.portDescription_JTextField.setText("uplink 1"); });
        // The log is read right after without waitFor, so this relies on OK sending its commands
        // before the click returns on the event thread.
        StandIn.edt(() -> one.ok_JButton.doClick());
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/shutdown/CR"));
        // The description "uplink 1" is sent one word per path segment, and each command ends with
        // a CR segment.
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/description/uplink/1/CR"));
        // The table shows the new state without being reopened.
        assertEquals("Disabled", m.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        assertEquals("uplink 1", m.getValueAt(4, PortConfigTableModel.PORT_NAME));
        // a description the code refuses
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(5, 5));
        PortConfigGroup_JDialog bad = StandIn.modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        StandIn.edt(() -> bad.portDescription_JTextField.setText("a/b"));
        // Pressed later because the refusal opens a modal message box that answer must close.
        StandIn.clickLater(bad.ok_JButton);
        // answer(null) waits for the message box, disposes it, and returns its message text.
        assertTrue(StandIn.answer(null).contains("invalid characters"));
        // Over 300 ms, no description request reached port 6, which is row 5.
        assertFalse(sw.waitFor("/es0/interface/FastEthernet0%5c/6/description", 300));
        // The group dialog stays open after a refusal, so the test disposes it.
        StandIn.edt(bad::dispose);

        // a group of ports
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(6, 7));
        // Rows 6 and 7 are ports 7 and 8; a selection of several rows opens the same dialog for
        // all of them.
        PortConfigGroup_JDialog group = StandIn.modal(PortConfigGroup_JDialog.class, button(pc, "Modify ..."));
        // Only duplex changes, and each selected port gets its own duplex command.
        StandIn.edt(() -> { group.portDuplex_JComboBox.setSelectedItem("Full"); group.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/7/duplex/Full/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/8/duplex/Full/CR"));

        // descriptions: Basic for several ports, then Advanced
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(9, 11));
        PortMappingBasic_JDialog basic = StandIn.modal(PortMappingBasic_JDialog.class, button(pc, "Describe ..."));
        StandIn.edt(() -> { basic.fixed_JTextField.setText("srv"); basic.incr_JTextField.setText("1"); basic.ok_JButton.doClick(); });
        // "srv" with a counter starting at "1" gives srv1 to srv3 for ports 10 to 12; p − 9 maps
        // port 10 to 1.
        for (int p = 10; p <= 12; p++) assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/" + p + "/description/srv" + (p - 9) + "/CR"));
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(12, 13));
        PortMappingBasic_JDialog basic2 = StandIn.modal(PortMappingBasic_JDialog.class, button(pc, "Describe ..."));
        StandIn.edt(() -> { basic2.fixed_JTextField.setText("web"); basic2.incr_JTextField.setText("7"); });
        // Advanced opens from inside the Basic dialog and is modal as well, so it is reached
        // through modal.
        PortMappingAdvanced_JDialog adv = StandIn.modal(PortMappingAdvanced_JDialog.class, basic2.advanced_JButton);
        StandIn.edt(() -> {
            // A second counter joined by "-", starting at 1 and stepping by 1. The expected paths
            // show web7 kept for both ports, while this counter gives web7-1 for port 13 and
            // web7-2 for port 14.
            adv.incr1Con_JTextField.setText("-");
            adv.incr1Min_JTextField.setText("1");
            adv.incr1Amt_JTextField.setText("1");
            adv.ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/13/description/web7-1/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/14/description/web7-2/CR"));
        // letters: two ports from Y need only Y and Z
        StandIn.edt(() -> pc.configTable.setRowSelectionInterval(15, 16));
        PortMappingBasic_JDialog letters = StandIn.modal(PortMappingBasic_JDialog.class, button(pc, "Describe ..."));
        StandIn.edt(() -> { letters.fixed_JTextField.setText("rack"); letters.incr_JTextField.setText("Y"); });
        // Pressed later and then waited for, so the test never blocks if OK opens a message box.
        // Starting at Y, the two ports get rackY for port 16 and rackZ for port 17.
        StandIn.clickLater(letters.ok_JButton);
        assertTrue(sw.waitFor("/es0/interface/FastEthernet0%5c/17/description/rackZ/CR", 5000));
        // Disposed so that the reopened dialog reads the switch state anew.
        StandIn.edt(pc::dispose);

        // reopened: the switch's new state; and a 1900 member's table
        PortConfig_JDialog again = StandIn.show(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[0]));
        StandIn.untilOnEdt(() -> "100".equals(again.portConfigTableModel.getValueAt(23, PortConfigTableModel.ACT_SPEED)));
        assertEquals("Disabled", again.portConfigTableModel.getValueAt(4, PortConfigTableModel.ADMIN_STATUS));
        // Row 10 is port 11, the second of the srv ports, so it shows srv2.
        assertEquals("srv2", again.portConfigTableModel.getValueAt(10, PortConfigTableModel.PORT_NAME));
        // sorting by a column this switch leaves empty (LRE Profile) keeps the rows
        StandIn.edt(() -> again.portConfigTableModel.sortByModelIndex(PortConfigTableModel.VDSL_PROFILE, true));
        assertEquals("FastEthernet0/5", again.portConfigTableModel.getValueAt(4, 0));
        StandIn.edt(again::dispose);
        PortConfig_JDialog c1924 = StandIn.show(() -> new PortConfig_JDialog(cm, cm.switches, cm.switches[4]));
        // The 1900 member is ready once its last row, row 25, reports an actual speed of "10".
        StandIn.untilOnEdt(() -> "10".equals(c1924.portConfigTableModel.getValueAt(25, PortConfigTableModel.ACT_SPEED)));
        assertEquals(26, c1924.portConfigTableModel.getRowCount());
        // Row 24 shows FastEthernet0/26 and row 25 shows FastEthernet0/27, so here the row index
        // and the port number differ by two.
        assertEquals("FastEthernet0/26", c1924.portConfigTableModel.getValueAt(24, 0));
        // This member reports "NA" for flow control.
        assertEquals("NA", c1924.portConfigTableModel.getValueAt(0, PortConfigTableModel.FLOW_CONTROL));
        // Port Fast on FastEthernet0/27: one write, to that port only
        StandIn.edt(() -> c1924.configTable.setRowSelectionInterval(25, 25));
        PortConfigGroup_JDialog fast = StandIn.modal(PortConfigGroup_JDialog.class, button(c1924, "Modify ..."));
        StandIn.edt(() -> { fast.portFast_JComboBox.setSelectedItem("Enable"); fast.ok_JButton.doClick(); });
        // This member's paths name the port with "FastEthernet_0", unlike es0's ports.
        assertTrue(sw.log().contains("/es4/interface/FastEthernet_0%5c/27/spantree/start-forwarding/CR"));
        // The count covers the whole shared log, so any start-forwarding sent earlier in the class
        // would also make it fail.
        assertEquals(1, sw.log().stream().filter(l -> l.contains("start-forwarding")).count());
        StandIn.edt(c1924::dispose);
    }

    @Test
    public void portStatistics() throws Exception {
        PortStatisticsDialog ps = StandIn.show(() -> new PortStatisticsDialog(cm, cm.switches, null));
        PortStatisticsTableModel m = ps.portStatisticsTableModel;
        // Ready once all 26 rows are present and row 0's transmitted unicast count reads 410.
        StandIn.untilOnEdt(() -> m.getRowCount() == 26 && "410".equals(m.getValueAt(0, PortStatisticsTableModel.T_UNICAST)));
        assertEquals("2", m.getValueAt(3, PortStatisticsTableModel.R_FCS_ERRORS));
        // sorting: the first click on the Interface header sorts it descending
        StandIn.edt(() -> {
            JTableHeader h = ps.overviewTable.getTableHeader();
            // A single MOUSE_CLICKED at (5, 5) falls in the header's first column, Interface.
            h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        });
        // A descending sort by text puts GigabitEthernet0/2 first and FastEthernet0/1 last, in row
        // 25.
        assertEquals("GigabitEthernet0/2", m.getValueAt(0, 0));
        assertEquals("FastEthernet0/1", m.getValueAt(25, 0));
        StandIn.edt(() -> button(ps, "Clear Counters").doClick());
        assertTrue(sw.log().contains("/es0/exec/clear/controller/ethernet-controller/CR"));
        // Waiting for both isTableFilled and a zero counter makes sure the refill after clearing
        // has finished.
        StandIn.untilOnEdt(() -> m.isTableFilled() && "0".equals(m.getValueAt(0, PortStatisticsTableModel.T_UNICAST)));
        // The descending order survives the refill.
        assertEquals("GigabitEthernet0/2", m.getValueAt(0, 0));
        StandIn.edt(ps::dispose);
    }

    @Test
    public void portSearch() throws Exception {
        PortSearch_JDialog s = StandIn.show(() -> new PortSearch_JDialog(cm, cm.switches));
        // The results are read right after the click, so the search fills its table before the
        // click returns.
        StandIn.edt(() -> { s.searchString_JTextField.setText("UPLINK"); s.search_JButton.doClick(); });
        TableModel r = s.results_JTable.getModel();
        List<String> found = new ArrayList<>();
        // Each row is joined as "switch port" and sorted by natural String order, so the check
        // does not depend on result order.
        for (int i = 0; i < r.getRowCount(); i++) found.add(r.getValueAt(i, 0) + " " + r.getValueAt(i, 1));
        found.sort(null);
        assertEquals("[sw-1924 FastEthernet0/26, sw-core FastEthernet0/1, sw-core GigabitEthernet0/1]", found.toString());
        int row = -1;
        // The last row naming FastEthernet0/26 wins; at stays -1 if none does.
        for (int i = 0; i < r.getRowCount(); i++) if (r.getValueAt(i, 1).equals("FastEthernet0/26")) row = i;
        int at = row;
        StandIn.edt(() -> s.results_JTable.setRowSelectionInterval(at, at));
        PortConfig_JDialog view = StandIn.modal(PortConfig_JDialog.class, button(s, "View Port Status ..."));
        // The opened dialog belongs to switches[4], the member of the selected row.
        assertEquals(cm.switches[4], view.theSwitch);
        StandIn.edt(() -> { view.dispose(); s.dispose(); });
    }

    @Test
    public void portGrouping() throws Exception {
        PortGroup_JDialog pg = StandIn.show(() -> new PortGroup_JDialog(cm, cm.switches));
        // tableCreated marks that the group table has been built from the switch data.
        StandIn.untilOnEdt(() -> pg.portGroupTableModel.tableCreated);
        // Group row 0 holds ports 23 and 24, and column 2 gives its distribution.
        assertEquals("FastEthernet0/23,FastEthernet0/24", pg.portGroupTableModel.getValueAt(0, 1));
        assertEquals("source", pg.portGroupTableModel.getValueAt(0, 2));
        // add Fa0/5 to group 2, take Fa0/24 out of group 1
        StandIn.edt(() -> pg.portGroup_JTable.setRowSelectionInterval(1, 1));
        PG1_JDialog add = StandIn.modal(PG1_JDialog.class, pg.modify_JButton);
        // select picks the item by equals, add moves it into the group, and OK sends the change.
        StandIn.edt(() -> { select(add.JList1, "FastEthernet0/5"); add.add_JButton.doClick(); add.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/port/group/2/distribution/source/CR"));
        StandIn.edt(() -> pg.portGroup_JTable.setRowSelectionInterval(0, 0));
        PG1_JDialog rem = StandIn.modal(PG1_JDialog.class, pg.modify_JButton);
        StandIn.edt(() -> { select(rem.JList2, "FastEthernet0/24"); rem.remove_JButton.doClick(); rem.ok_JButton.doClick(); });
        // Removal is sent as a "no port group" command for group 1.
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/no/port/group/1/CR"));
        assertEquals("FastEthernet0/23", pg.portGroupTableModel.getValueAt(0, 1));
        StandIn.edt(() -> button(pg, "Apply").doClick());
        // Apply hides the dialog but does not dispose it, so its Cancel button can still be
        // pressed.
        assertFalse(pg.isVisible());
        StandIn.edt(() -> button(pg, "Cancel").doClick());
        // Cancel then disposes it.
        assertFalse(pg.isDisplayable());

        PortGroup_JDialog again = StandIn.show(() -> new PortGroup_JDialog(cm, cm.switches));
        StandIn.untilOnEdt(() -> again.portGroupTableModel.tableCreated);
        assertEquals("FastEthernet0/23", again.portGroupTableModel.getValueAt(0, 1));
        // Reopened, both changes show as stored by the switch.
        assertEquals("FastEthernet0/5", again.portGroupTableModel.getValueAt(1, 1));
        StandIn.edt(again::dispose);
    }

    @Test
    public void span() throws Exception {
        SPAN_JDialog sp = StandIn.show(() -> new SPAN_JDialog(cm, cm.switches));
        // Read without waiting, so the SPAN table is filled by the time show returns.
        TableModel m = sp.span_JTable.getModel();
        // Row 23 is port 24, which monitors ports 1 and 2.
        assertEquals("FastEthernet0/24", m.getValueAt(23, 0));
        assertEquals("FastEthernet0/1,FastEthernet0/2", m.getValueAt(23, 1));
        StandIn.edt(() -> sp.span_JTable.setRowSelectionInterval(23, 23));
        SPANModify_JDialog mod = StandIn.modal(SPANModify_JDialog.class, button(sp, "Modify ..."));
        StandIn.edt(() -> {
            select(mod.availablePorts_JList, "FastEthernet0/3");
            mod.add_JButton.doClick();
            select(mod.monitoredPorts_JList, "FastEthernet0/1");
            mod.remove_JButton.doClick();
            // OK is found by its text because this dialog's OK button is not used by field name.
            button(mod, "OK").doClick();
        });
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/port/monitor/FastEthernet0%5c/3/CR"));
        // Each change is one request on monitor port 24: adding port 3 and removing port 1.
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/24/no/port/monitor/FastEthernet0%5c/1/CR"));
        // The row updates in place to the new set of monitored ports.
        assertEquals("FastEthernet0/2,FastEthernet0/3", m.getValueAt(23, 1));
        StandIn.edt(sp::dispose);
        // the change shows on reopening; a member whose SPAN data come from the template (es2)
        SPAN_JDialog again = StandIn.show(() -> new SPAN_JDialog(cm, cm.switches));
        assertEquals("FastEthernet0/2,FastEthernet0/3", again.span_JTable.getValueAt(23, 1));
        // Choosing another device in the combo reloads the table for that member, es2.
        StandIn.edt(() -> again.devices_JCombo.setSelectedItem("sw-2950t"));
        assertEquals("GigabitEthernet0/2", again.span_JTable.getValueAt(25, 0));
        StandIn.edt(again::dispose);
    }

    @Test
    public void floodingControl() throws Exception {
        FloodingControl fc = StandIn.show(() -> new FloodingControl(cm, cm.switches));
        // The table is found as the first JTable inside the dialog, with no text to match.
        JTable t = StandIn.find(fc, JTable.class, null);
        // Ready once 26 rows are present and the last row's column 8 reads "0".
        StandIn.untilOnEdt(() -> t.getRowCount() == 26 && "0".equals(t.getValueAt(25, 8)));
        assertEquals("Disabled", t.getValueAt(0, 1));
        StandIn.edt(() -> t.setRowSelectionInterval(1, 1));
        // Modify becomes enabled only after the row selection is handled, so the test waits for
        // it.
        StandIn.untilOnEdt(() -> button(fc, "Modify ...").isEnabled());
        FloodingConfigDialog fd = StandIn.modal(FloodingConfigDialog.class, button(fc, "Modify ..."));
        // The fields come in component order; the test takes index 0 as rising and index 1 as
        // falling.
        List<JTextField> fields = StandIn.all(fd, JTextField.class);
        // a rising threshold below the falling one is refused, nothing is sent
        StandIn.edt(() -> { fields.get(0).setText("100"); fields.get(1).setText("500"); });
        StandIn.clickLater(button(fd, "OK"));
        // A rising value of 100 below a falling value of 500 is refused with a message box.
        assertTrue(StandIn.answer(null).contains("Rising threshold cannot be less"));
        // Over 300 ms, no threshold request reached the switch.
        assertFalse(sw.waitFor("/threshold/rising/", 300));
        StandIn.edt(() -> {
            fields.get(0).setText("500");
            fields.get(1).setText("100");
            // The first combo box in the dialog sets the broadcast action.
            StandIn.all(fd, JComboBox.class).get(0).setSelectedItem("Filter");
            button(fd, "OK").doClick();
        });
        // This dialog's paths write the port as FastEthernet0\/2, with a backslash before the
        // slash.
        assertTrue(sw.waitFor("/es0/interface/FastEthernet0\\/2/port/storm-control/threshold/rising/500/falling/100/CR", 5000));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0\\/2/port/storm-control/broadcast/action/Filter/CR"));
        // The table updates for row 1: column 5 shows the rising threshold and column 1 the
        // action.
        StandIn.untilOnEdt(() -> "500".equals(t.getValueAt(1, 5)) && "Filter".equals(t.getValueAt(1, 1)));
        StandIn.edt(fc::dispose);
    }

    /**
     * Callers run this on the event thread. setSelectedIndex replaces the selection, and with no
     * match the selection stays as it was.
     */
    static void select(JList<?> list, Object item) {
        for (int i = 0; i < list.getModel().getSize(); i++) if (list.getModel().getElementAt(i).equals(item)) list.setSelectedIndex(i);
    }

    /**
     * Searches all nested components for an exact text match and throws AssertionError when none
     * is found, so the test fails with the button's name.
     */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : StandIn.all(c, AbstractButton.class)) if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text);
    }
}
