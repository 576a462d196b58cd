/*
 * Exercises the ClusterManager Device-menu dialogs against a StandIn switch, with a fresh StandIn
 * and ClusterManager for each test. Dialogs are built and clicked on the event thread through
 * StandIn.onEdt and StandIn.edt, and private members are reached with field. Each test asserts on
 * the command paths the StandIn logs and on what the dialog, or a reopened copy, shows afterwards.
 * Validation failures are checked with errorAfter, which posts the click and waits for the
 * resulting error dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ClusterManager Device menu: STP, CGMP, IGMP Snooping, CoS and WRR, LRE profiles against the switch stand-in. */
public class DeviceMenuTest {

    StandIn sw;
    ClusterManager cm;

    /**
     * Each test gets its own StandIn and ClusterManager, so settings written by one test (IGMP,
     * WRR, LRE) are not seen by the next.
     */
    @Before
    public void start() throws Exception {
        sw = new StandIn();
        cm = sw.startClusterManager();
    }

    @After
    public void stop() throws Exception {
        sw.close();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass is not found and NoSuchFieldException is thrown. Because the cast is
        // unchecked, a wrong type fails only at the caller's assignment.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Waits for the error dialog a button shows, closes it and gives its title. */
    static String errorAfter(Runnable click) throws Exception {
        // The click is posted with invokeLater instead of being run and waited for, because the
        // error dialog is modal and would block until closed. This thread is then free to find and
        // dispose the dialog within 20000 ms.
        SwingUtilities.invokeLater(click);
        JDialog d = StandIn.window(JDialog.class, w -> w.getTitle().contains("Error"), 20000);
        StandIn.edt(d::dispose);
        return d.getTitle();
    }

    /** Types into a field as a user does: the text, and the key event its listeners hear. */
    static void type(JTextField f, String s) {
        f.setText(s);
        // Only the first character is delivered as a key event, which is enough to fire the
        // listeners. An empty string throws StringIndexOutOfBoundsException at charAt(0).
        for (KeyListener k : f.getKeyListeners()) k.keyTyped(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, s.charAt(0)));
    }

    STP_JDialog openStp() throws Exception {
        STP_JDialog d = StandIn.onEdt(() -> new STP_JDialog(cm, cm.switches));
        // An enabled OK button marks the end of the dialog's initial load.
        StandIn.until(() -> d.ok_JButton.isEnabled(), 20000);
        // An empty task on the event thread returns only after the tasks queued before it have
        // run, so the tables are settled before the test reads them.
        StandIn.edt(() -> { });
        return d;
    }

    @Test
    public void stpRootParametersChangedAndShown() throws Exception {
        STP_JDialog stp = openStp();
        assertEquals("IEEE", stp.rootParamsPane.getTable().getValueAt(1, 1));
        STPRootConfig_JDialog[] r = new STPRootConfig_JDialog[1];
        StandIn.edt(() -> {
            stp.rootParamsPane.getTable().setRowSelectionInterval(1, 1);
            r[0] = new STPRootConfig_JDialog(cm, stp, StandIn.vector("10"), StandIn.vector(cm.switches[0]));
            // 70000 is rejected with an "Error: STP" dialog. The next check waits 300 ms to
            // confirm that no priority/70000 path was logged.
            r[0].priority_JTextField.setText("70000");
        });
        assertEquals("Error: STP", errorAfter(r[0].ok_JButton::doClick));
        assertFalse(sw.waitFor("priority/70000", 300));
        StandIn.edt(() -> {
            r[0].priority_JTextField.setText("4096");
            r[0].ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/spanning-tree/vlan/10/priority/4096/CR"));
        // Only the selected row (VLAN 10) takes the new priority; row 0 keeps 32768.
        assertEquals("4096", stp.rootParamsPane.getTable().getValueAt(1, 2));
        assertEquals("32768", stp.rootParamsPane.getTable().getValueAt(0, 2));
    }

    @Test
    public void stpProtocolAndPortModeSendTheirChanges() throws Exception {
        STP_JDialog stp = openStp();
        StandIn.edt(() -> {
            stp.statusPane.getTable().setRowSelectionInterval(1, 1);
            STPProtocolConfig_JDialog p = new STPProtocolConfig_JDialog(cm, stp, StandIn.vector("10"), StandIn.vector(cm.switches[0]));
            // Disabling sends the no form for VLAN 10, and the status table then shows Disabled in
            // that row.
            p.stpProtocol_JComboBox.setSelectedItem("Disable");
            p.ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/no/spanning-tree/vlan/10/CR"));
        assertEquals("Disabled", stp.statusPane.getTable().getValueAt(1, 1));
        // ports selected on the panel: the VLAN is picked in the dialog, never sent as "null"
        StandIn.edt(() -> {
            // The port dialog gets no VLAN from the panel, so the VLAN chosen in its combo box is
            // the one used. Passing cm.switches[1] makes the paths start with /es1.
            STPPortConfig_JDialog pc = new STPPortConfig_JDialog(cm, StandIn.vector("fastEthernet0/2"), StandIn.vector(cm.switches[1]));
            pc.vlan_JComboBox.setSelectedItem("10");
            pc.portFast_JComboBox.setSelectedItem("Enable");
            pc.pathCost_JTextField.setText("30");
            pc.ok_JButton.doClick();
        });
        // Each slash in the interface name is logged as %5c/. PortFast and path cost are sent as
        // separate commands.
        assertTrue(sw.log().contains("/es1/interface/fastEthernet0%5c/2/spanning-tree/portfast/CR"));
        assertTrue(sw.log().contains("/es1/interface/fastEthernet0%5c/2/spanning-tree/vlan/10/cost/30/CR"));
        for (String p : sw.log()) assertFalse(p, p.contains("/null/"));
    }

    @Test
    public void cgmpChangesAndRemovals() throws Exception {
        CGMP_JDialog c = StandIn.onEdt(() -> new CGMP_JDialog(cm, new CommonSwitch[] { cm.switches[0], cm.switches[1] }));
        assertEquals("600", c.routerHoldTime_JTextField.getText());
        c.routerHoldTime_JTextField.setText("5");
        // A hold time of 5 is rejected with an "Error: CGMP" dialog; 300 is then accepted and
        // sent.
        assertEquals("Error: CGMP", errorAfter(c.ok_JButton::doClick));
        StandIn.edt(() -> {
            c.routerHoldTime_JTextField.setText("300");
            c.ok_JButton.doClick();
            // On tab 1, removing the first row clears group 0100.5e00.0128 in VLAN 1 and leaves
            // 0100.5e01.0101 as the only row.
            c.cgmp_JTabbedPane.setSelectedIndex(1);
            c.getPane().getTable().setRowSelectionInterval(0, 0);
            c.remove_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/cgmp/holdtime/300/CR"));
        assertTrue(sw.log().contains("/es0/exec/clear/cgmp/vlan/1/group/0100.5e00.0128/CR"));
        assertEquals(1, c.getPane().getTable().getRowCount());
        assertEquals("0100.5e01.0101", c.getPane().getTable().getValueAt(0, 1));
        StandIn.edt(() -> {
            // On tab 2, Remove All clears the CGMP router entries and empties the table that
            // getPane returns.
            c.cgmp_JTabbedPane.setSelectedIndex(2);
            c.removeAll_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/exec/clear/cgmp/router/CR"));
        assertEquals(0, c.getPane().getTable().getRowCount());
    }

    @Test
    public void igmpGroupsAddedAndRemoved() throws Exception {
        IGMPSnoopDialog d = StandIn.onEdt(() -> new IGMPSnoopDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        // The multicast model, table and Remove button are private to the panel, so they are read
        // by reflection.
        MultiCastModel m = field(d.multiCastPanel, "multiCastModel");
        JTable t = field(d.multiCastPanel, "multicastTable");
        JButton remove = field(d.multiCastPanel, "removeButton");
        assertEquals(2, m.getRowCount());
        StandIn.edt(() -> {
            // Adding a group sends its static snooping command; refresh then shows three rows
            // where there were two.
            m.addMulticastPort("2", "0100.5e01.0203", "FastEthernet0/7");
            m.refresh();
        });
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/2/static/0100.5e01.0203/interface/FastEthernet0%5c/7/CR"));
        assertEquals(3, m.getRowCount());
        StandIn.edt(() -> {
            t.setRowSelectionInterval(0, 0);
            // Row 0 is VLAN 1, group 0100.5e00.0128 on Fa0/3. Removing it sends the no form using
            // that short port name.
            remove.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/no/ip/igmp/snooping/vlan/1/static/0100.5e00.0128/interface/Fa0%5c/3/CR"));
        assertEquals(2, m.getRowCount());
    }

    @Test
    public void igmpSettingsAndRouterPortsModifiedAndShownOnReopening() throws Exception {
        IGMPSnoopDialog d = StandIn.onEdt(() -> new IGMPSnoopDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        IGMPSettingsModel s = field(d.igmpSettingsPanel, "igmpSettingsModel");
        MultiRouterPortsModel r = field(d.multiRouterPanel, "multiRouterModel");
        assertEquals("Disabled", s.getValueAt(1, 1));
        StandIn.edt(() -> {
            // The dialog edits row 1 (VLAN 2). Enabling snooping sends the VLAN snooping command,
            // and choosing pim-dvmrp sends its own learn command.
            IGMPSettingsModifyDialog m = new IGMPSettingsModifyDialog(cm, d, 1, s);
            m.igmpStatusComboBox.setSelectedItem("Enable");
            m.mrouterLearningMethodComboBox.setSelectedItem("pim-dvmrp");
            m.okButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/2/CR"));
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/2/mroute/learn/pim-dvmrp/CR"));
        // router ports of VLAN 1: Fa0/2 and Fa0/3 added while Fa0/24 is one, then Fa0/24 removed
        MultiRouterPortsModifyDialog m = StandIn.onEdt(() -> new MultiRouterPortsModifyDialog(null, cm, "1", r));
        JList<?> avail = field(m, "availablePortsList"), current = field(m, "currentPortsList");
        StandIn.edt(() -> {
            avail.setSelectedValue("FastEthernet0/2", false);
            m.addButton.doClick();
            avail.setSelectedValue("FastEthernet0/3", false);
            m.addButton.doClick();
            m.applyButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet0%5c/2/CR"));
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet0%5c/3/CR"));
        assertEquals("[FastEthernet0/24, FastEthernet0/2, FastEthernet0/3]", current.getModel().toString());
        StandIn.edt(() -> {
            current.setSelectedValue("FastEthernet0/24", false);
            m.removeButton.doClick();
            // OK after Remove sends the no form for FastEthernet0/24.
            m.okButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/no/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet0%5c/24/CR"));
        // a new router-port VLAN needs its VLAN id
        MultiRouterPortsModifyDialog newVlan = StandIn.onEdt(() -> new MultiRouterPortsModifyDialog(null, cm, "new", r));
        JList<?> avail2 = field(newVlan, "availablePortsList");
        StandIn.edt(() -> {
            avail2.setSelectedIndex(0);
            newVlan.addButton.doClick();
        });
        assertEquals("Error in vlan", errorAfter(newVlan.okButton::doClick));
        // A reopened dialog reads its values back from the switch. It therefore shows the Enabled
        // status, the pim-dvmrp method and the two remaining router ports that were sent.
        IGMPSnoopDialog again = StandIn.onEdt(() -> new IGMPSnoopDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        IGMPSettingsModel s2 = field(again.igmpSettingsPanel, "igmpSettingsModel");
        MultiRouterPortsModel r2 = field(again.multiRouterPanel, "multiRouterModel");
        assertEquals("Enabled", s2.getValueAt(1, 1));
        assertEquals("pim-dvmrp", s2.getValueAt(1, 3));
        MultiRouterPortsModifyDialog m2 = StandIn.onEdt(() -> new MultiRouterPortsModifyDialog(null, cm, "1", r2));
        assertEquals("[FastEthernet0/2, FastEthernet0/3]", ((JList<?>) field(m2, "currentPortsList")).getModel().toString());
    }

    WrrCoSDialog openWrr() throws Exception {
        return StandIn.onEdt(() -> new WrrCoSDialog(cm, new CommonSwitch[] { cm.switches[2] }));
    }

    @Test
    public void cosAndWrrChangedShownAndBackToDefault() throws Exception {
        WrrCoSDialog d = openWrr();
        assertEquals("3", d.cosPanel.qidCombos[4].getSelectedItem());
        JTextField w = d.wrrPanel.wrrTexts[0];
        // A first WRR weight of 256 gives a WRR Error on Apply, and no bandwidth/256 path is ever
        // logged.
        StandIn.edt(() -> type(w, "256"));
        assertEquals("WRR Error", errorAfter(d.apply_JButton::doClick));
        StandIn.edt(() -> {
            // Mapping CoS 0 to queue 4 logs cos-map/4/0, with the queue before the CoS value. The
            // bandwidth line carries the new first weight, followed by 20, 30 and 40.
            d.cosPanel.qidCombos[0].setSelectedItem("4");
            type(w, "50");
            d.apply_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/wrr-queue/cos-map/4/0/CR"));
        assertTrue(sw.log().contains("/es2/configure/wrr-queue/bandwidth/50/20/30/40/CR"));
        for (String p : sw.log()) assertFalse(p, p.contains("bandwidth/256"));
        WrrCoSDialog d2 = openWrr();
        assertEquals("4", d2.cosPanel.qidCombos[0].getSelectedItem());
        assertEquals("50", d2.wrrPanel.wrrTexts[0].getText());
        JButton def = field(d2.cosPanel, "setDefaultButton");
        StandIn.edt(() -> {
            // The default button followed by Apply sends the no form of cos-map. A reopened dialog
            // then shows CoS 0 back in queue 1.
            def.doClick();
            d2.apply_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/no/wrr-queue/cos-map/CR"));
        assertEquals("1", openWrr().cosPanel.qidCombos[0].getSelectedItem());
    }

    @Test
    public void lreModesAndPortProfilesChangedAndShownAgain() throws Exception {
        // Paths for this device start with /es3. Choosing public mode enables Apply, which sends
        // the global Public-ANSI profile.
        ProfileModeDialog d = openLre();
        JRadioButton pub = field(d, "publicModeButton");
        JButton apply = field(d, "applyButton");
        StandIn.edt(pub::doClick);
        assertTrue("public mode chosen: Apply enabled", apply.isEnabled());
        StandIn.edt(apply::doClick);
        assertTrue(sw.waitFor("/es3/configure/lre/profile/global/Public-ANSI/CR", 5000));
        ProfileModeDialog d2 = openLre();
        JRadioButton pub2 = field(d2, "publicModeButton"), priv2 = field(d2, "privateModeButton");
        JButton apply2 = field(d2, "applyButton"), modify2 = field(d2, "modifyButton");
        JTabbedPane tabs = field(d2, "modeReportPanel");
        JTable t = field(field(d2, "privateModePanel"), "profileTable");
        assertTrue("shown in public mode", pub2.isSelected());
        // LRE ports 1 and 2 get profile LRE-15 through the Modify dialog, and the device goes private
        StandIn.edt(() -> {
            tabs.setSelectedIndex(1);
            // Tab 1 of the report panel holds the per-port profile table, and rows 0 and 1 are LRE
            // ports 1 and 2. Modify opens the dialog that is then read from profileSettingDialog.
            t.setRowSelectionInterval(0, 1);
            modify2.doClick();
        });
        ProfileSettingDialog ps = field(d2, "profileSettingDialog");
        JComboBox<?> box = field(field(ps, "settingPanel"), "profileBox");
        JButton psOk = field(ps, "okButton");
        StandIn.edt(() -> {
            // The item is matched by its text; if no item reads LRE-15, the selection stays as it
            // was.
            for (int i = 0; i < box.getItemCount(); i++) if (box.getItemAt(i).toString().equals("LRE-15")) box.setSelectedIndex(i);
            psOk.doClick();
            // OK applies LRE-15 to both selected ports. Choosing private and pressing Apply then
            // sends the no form of the global profile.
            priv2.doClick();
            apply2.doClick();
        });
        assertTrue(sw.waitFor("/es3/configure/no/lre/profile/global/CR", 5000));
        assertTrue(sw.log().contains("/es3/interface/LongReachEthernet0%5c/1/lre/profile/LRE-15/CR"));
        assertTrue(sw.log().contains("/es3/interface/LongReachEthernet0%5c/2/lre/profile/LRE-15/CR"));
        ProfileModeDialog d3 = openLre();
        assertTrue("shown in private mode", ((JRadioButton) field(d3, "privateModeButton")).isSelected());
        JTable t3 = field(field(d3, "privateModePanel"), "profileTable");
        // Every port whose name ends in 0/1 or 0/2 must read LRE-15, and every other port LRE-10.
        // The port name is used as the failure message.
        for (int i = 0; i < t3.getRowCount(); i++)
            assertEquals(t3.getValueAt(i, 0).toString(), t3.getValueAt(i, 0).toString().matches(".*0/[12]") ? "LRE-15" : "LRE-10", t3.getValueAt(i, 1));
    }

    ProfileModeDialog openLre() throws Exception {
        return StandIn.onEdt(() -> new ProfileModeDialog(cm, cm.switches));
    }
}
