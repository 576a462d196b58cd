/*
 * Exercises ClusterManager's VLAN and security dialogs against one StandIn shared by every test.
 * Each test opens a dialog for cm.switches[0], [1] or [2] and edits fields on the event thread. It
 * then checks one of three outcomes: a refusal message read through StandIn.answer, an exact path
 * in sw.log(), or the refreshed table value. Clicks that may raise a modal message go through
 * StandIn.clickLater so the test thread can read the message. Because sw and cm live for the whole
 * class, one test's writes can still be in the switch state another test sees.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager VLAN and Security menus: VLAN membership, VTP, address management, port security. */
public class VlanSecurityMenuTest {

    /**
     * Created once in start and closed in stop, so every dialog in every test talks to the same
     * switch.
     */
    static StandIn sw;
    static ClusterManager cm;

    @BeforeClass
    public static void start() throws Exception {
        sw = new StandIn();
        cm = sw.startClusterManager();
    }

    @AfterClass
    public static void stop() throws Exception {
        sw.close();
    }

    @Test
    public void vlanMembership() throws Exception {
        VLANConfig_JDialog v = StandIn.show(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        // Column 1 of the Assign VLANs table holds a port's mode and column 2 its VLANs, as the
        // checks on row 4 below read them.
        assertEquals("802.1Q Trunk", v.assign_JTable.getValueAt(0, 1));
        // one port to static access VLAN 10; a VLAN ID out of range is refused
        VLANGroupConfig_JDialog g = modify(v, 4, 4);
        // The group dialog fills its field after opening, so the test waits for the current VLAN 1
        // before typing over it.
        StandIn.untilOnEdt(() -> "1".equals(g.assignedVLANs_JTextField.getText()));
        StandIn.edt(() -> g.assignedVLANs_JTextField.setText("2000"));
        // Queued, not run with edt, because the refusal opens a modal message;
        // StandIn.answer(null) returns that message's text.
        StandIn.clickLater(g.ok_JButton);
        assertTrue(StandIn.answer(null).contains("Invalid VLAN ID"));
        StandIn.edt(() -> { g.assignedVLANs_JTextField.setText("10"); g.ok_JButton.doClick(); });
        assertFalse(sw.log().contains("/es0/interface/FastEthernet0%5c/5/switchport/access/vlan/2000/CR"));
        // Port names reach the switch with the slash encoded as %5c; the refused 2000 must never
        // be sent, while 10 is.
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/switchport/access/vlan/10/CR"));
        // The parent table is refreshed in place with the port's new VLAN.
        assertEquals("10", v.assign_JTable.getValueAt(4, 2));
        // Multi-VLAN beside a trunk on the same device is refused
        VLANGroupConfig_JDialog multi = modify(v, 5, 5);
        StandIn.untilOnEdt(() -> "1".equals(multi.assignedVLANs_JTextField.getText()));
        // This device already has a trunk in row 0, so Multi-VLAN on another of its ports is
        // refused.
        StandIn.edt(() -> { multi.vlanMode_JComboBox.setSelectedItem("Multi-VLAN"); multi.assignedVLANs_JTextField.setText("1,10"); });
        StandIn.clickLater(multi.ok_JButton);
        assertTrue(StandIn.answer(null).contains("configured as Trunk"));
        // waitFor with a short timeout returning false shows that no multi write arrived after the
        // refusal.
        assertFalse(sw.waitFor("switchport/mode/multi", 300));
        StandIn.edt(multi::dispose);

        // a port chosen on the front panel (port popup names): shown again on reopening
        VLANGroupConfig_JDialog p = StandIn.show(() -> new VLANGroupConfig_JDialog(cm, StandIn.vector("fastEthernet0/7"), StandIn.vector(cm.switches[0])));
        StandIn.untilOnEdt(() -> "1".equals(p.assignedVLANs_JTextField.getText()));
        StandIn.edt(() -> { p.assignedVLANs_JTextField.setText("20"); p.ok_JButton.doClick(); });
        // A fresh VLANConfig_JDialog is opened so the value is read from the switch and not from
        // the old table.
        StandIn.edt(v::dispose);
        VLANConfig_JDialog again = StandIn.show(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        assertEquals("20", again.assign_JTable.getValueAt(6, 2));
        StandIn.edt(again::dispose);

        // second member: trunk allowed and pruning lists on the Trunk Configuration tab
        VLANConfig_JDialog t = StandIn.show(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[1]));
        // Tab 2 is Trunk Configuration, and it must be enabled for the second member, whose
        // FastEthernet0/1 is a trunk.
        assertTrue(t.vlan_JTabbedPane.isEnabledAt(2));
        StandIn.edt(() -> { t.vlan_JTabbedPane.setSelectedIndex(2); t.trunkConfig_JTable.setRowSelectionInterval(0, 0); });
        // StandIn.modal presses Modify and returns the VLANGroupConfig_JDialog it opens for the
        // selected trunk row.
        VLANGroupConfig_JDialog tr = StandIn.modal(VLANGroupConfig_JDialog.class, t.modify_JButton);
        StandIn.edt(() -> { tr.allowedVLAN_JTextField.setText("1-10"); tr.pruning_JTextField.setText("2-5"); tr.ok_JButton.doClick(); });
        // The allowed and pruning lists go as two separate writes, and columns 2 and 3 of the
        // trunk table then show them.
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/1/switchport/trunk/allowed/vlan/1-10/CR"));
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/1/switchport/trunk/pruning/vlan/2-5/CR"));
        assertEquals("1-10", t.trunkConfig_JTable.getValueAt(0, 2));
        assertEquals("2-5", t.trunkConfig_JTable.getValueAt(0, 3));
        StandIn.edt(t::dispose);
    }

    /** Gigabit ports are found in the per-port settings by their place after the fixed ports. */
    @Test
    public void gigabitPortSecurityAndTrunk() throws Exception {
        PortSecurity_JDialog ps = StandIn.show(() -> new PortSecurity_JDialog(cm, cm.switches, cm.switches[0]));
        // isCompleted is polled so the per-port table is loaded before a row is picked.
        StandIn.untilOnEdt(() -> ps.isCompleted);
        // Row 24, the 25th, comes after the 24 FastEthernet rows and is GigabitEthernet0/1, as the
        // expected write confirms.
        StandIn.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(24, 24));
        PortSecurityChild_JDialog c = StandIn.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        // The security combo's first item stays a single space until the port's settings arrive,
        // so the choice is made only after that.
        StandIn.untilOnEdt(() -> !c.security_JCombo.getItemAt(0).equals(" "));
        StandIn.edt(() -> { c.security_JCombo.setSelectedItem("Enable"); c.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/GigabitEthernet0%5c/1/port/security/CR"));
        StandIn.edt(ps::dispose);
        // the secured gigabit port may not become a trunk
        VLANConfig_JDialog v = StandIn.show(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        // The same row 24 in the VLAN table is that gigabit port, now secured, so trunk mode is
        // refused and no trunk write follows.
        VLANGroupConfig_JDialog g = modify(v, 24, 24);
        StandIn.edt(() -> g.vlanMode_JComboBox.setSelectedItem("802.1Q Trunk"));
        StandIn.clickLater(g.ok_JButton);
        assertTrue(StandIn.answer(null).contains("is a secured port"));
        assertFalse(sw.waitFor("GigabitEthernet0%5c/1/switchport/mode/trunk", 300));
        StandIn.edt(v::dispose);
        // Multi-VLAN on front-panel ports of two members: the 2950T's gigabit uplinks follow its 24 fixed ports
        Vector<Object> ports = StandIn.vector("fastEthernet0/7"), devices = StandIn.vector(cm.switches[0]);
        ports.add("gigabitEthernet0/2");
        devices.add(cm.switches[2]);
        VLANGroupConfig_JDialog m = StandIn.show(() -> new VLANGroupConfig_JDialog(cm, ports, devices));
        StandIn.edt(() -> { m.vlanMode_JComboBox.setSelectedItem("Multi-VLAN"); m.assignedVLANs_JTextField.setText("1,10"); });
        StandIn.clickLater(m.ok_JButton);
        // The refusal concerns the other device only; the es2 port still gets its multi write,
        // given a longer wait.
        assertTrue(StandIn.answer(null).contains("configured as Trunk")); // sw-core has a trunk
        assertTrue(sw.waitFor("/es2/interface/gigabitEthernet0%5c/2/switchport/mode/multi/CR", 5000));
    }

    @Test
    public void vtpManagement() throws Exception {
        VTPMgmt_JDialog d = StandIn.show(() -> new VTPMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        // The VTP dialog loads after opening; domain lab and 7 VLAN rows mark it as loaded.
        StandIn.untilOnEdt(() -> "lab".equals(d.domainName_JTextField.getText()) && d.vtpVlan_JTable.getRowCount() == 7);
        assertEquals("2", d.vtpVerData_JLabel.getText());
        // Domain and mode are sent as separate writes under /es0/vlan/vtp.
        StandIn.edt(() -> { d.domainName_JTextField.setText("eng"); d.vtpMode_JCombo.setSelectedItem("Transparent"); d.apply_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/vlan/vtp/domain/eng/CR"));
        assertTrue(sw.log().contains("/es0/vlan/vtp/Transparent/CR"));
        // a new VLAN; an ID already there is refused
        VTPMgmtNew_JDialog n = StandIn.modal(VTPMgmtNew_JDialog.class, d.new_JButton);
        // The table is awaited at 7 rows again before the ID is typed into the New dialog.
        StandIn.untilOnEdt(() -> d.vtpVlan_JTable.getRowCount() == 7);
        StandIn.edt(() -> n.vlanId_JTextField.setText("10"));
        StandIn.clickLater(n.ok_JButton);
        // VLAN 10 is already in the table, so adding it again is refused.
        assertTrue(StandIn.answer(null).contains("Duplicated VLAN ID"));
        StandIn.edt(() -> { n.vlanId_JTextField.setText("30"); n.vlanName_JTextField.setText("eng30"); n.ok_JButton.doClick(); });
        // Only ID and name were typed; the other segments carry the values the New dialog filled
        // in, with state Active.
        assertTrue(sw.log().contains("/es0/exec/vtp/vlan/30/name/eng30/said/100000/mtu/1500/tb-vlan1/0/tb-vlan2/0/state/Active/CR"));
        // modify VLAN 10 (row 1 after reload): suspended
        StandIn.edt(d.vtpVlanTableModel::rebuildTable);
        StandIn.untilOnEdt(() -> d.vtpVlan_JTable.getRowCount() == 8 && "30".equals(d.vtpVlan_JTable.getValueAt(0, 0)));
        // Row 2 holds VLAN 10 at this point, as the name sales and SAID 100010 read back from it
        // show.
        StandIn.edt(() -> d.vtpVlan_JTable.setRowSelectionInterval(2, 2));
        VTPMgmtNew_JDialog m = StandIn.modal(VTPMgmtNew_JDialog.class, d.modify_JButton);
        assertEquals("sales", m.vlanName_JTextField.getText());
        assertEquals("100010", m.vlanSAID_JTextField.getText());
        StandIn.edt(() -> { m.vlanStatus_JCombo.setSelectedItem("Suspended"); m.ok_JButton.doClick(); });
        // After the change the reloaded table has VLAN 10 in row 0, with its status in column 2.
        StandIn.untilOnEdt(() -> d.vtpVlan_JTable.getRowCount() == 8 && "10".equals(d.vtpVlan_JTable.getValueAt(0, 0)));
        assertEquals("Suspended", d.vtpVlan_JTable.getValueAt(0, 2));
        // remove VLAN 30; VLAN 1 is refused
        StandIn.edt(() -> { d.vtpVlan_JTable.setRowSelectionInterval(1, 1); d.remove_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/exec/no/vtp/vlan/30/mute/CR"));
        // After that removal row 1 holds VLAN 1, which the dialog refuses to remove.
        StandIn.edt(() -> d.vtpVlan_JTable.setRowSelectionInterval(1, 1));
        StandIn.clickLater(d.remove_JButton);
        assertTrue(StandIn.answer(null).contains("cannot be removed"));
        // second member (the dialog first offers to save the changes)
        javax.swing.SwingUtilities.invokeLater(() -> d.devices_JCombo.setSelectedItem(cm.switches[1].switchName));
        assertTrue(StandIn.answer(null).contains("save the modified data"));
        StandIn.untilOnEdt(() -> d.vtpVlan_JTable.getRowCount() == 7 && "lab".equals(d.domainName_JTextField.getText()));
        StandIn.edt(d::dispose);
    }

    @Test
    public void addressManagement() throws Exception {
        AddrMgmt_JDialog a = StandIn.show(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        // Port names sit in column 2 of the dynamic table and in column 3 of the static table.
        assertEquals("FastEthernet0/24", a.dynamicPane.getTable().getValueAt(0, 2));
        assertEquals("FastEthernet0/5", a.staticPane.getTable().getValueAt(0, 3));
        // aging time: out of range refused, then set
        StandIn.edt(() -> { a.aging_JTextField.setText("5"); a.aging_JTextField.postActionEvent(); });
        StandIn.clickLater(a.apply_JButton);
        assertTrue(StandIn.answer(null).contains("Aging Time"));
        StandIn.edt(() -> { a.aging_JTextField.setText("600"); a.aging_JTextField.postActionEvent(); a.apply_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/mac-address-table/aging-time/600"));
        StandIn.edt(() -> { a.aging_JTextField.setText("300"); a.aging_JTextField.postActionEvent(); a.apply_JButton.doClick(); });
        assertTrue("set back", sw.log().contains("/es0/configure/mac-address-table/aging-time/300"));
        // a secure address added (a bad MAC refused first) and removed
        StandIn.edt(() -> a.addrMgmt_JTabbedPane.setSelectedIndex(1));
        AddrMgmtNewAddress_JDialog n = StandIn.modal(AddrMgmtNewAddress_JDialog.class, a.newSecure_JButton);
        // Interface index 3 is FastEthernet0/4, as the expected write shows; 0050.0b11 has only
        // two groups and is refused.
        StandIn.edt(() -> { n.macAddress_JTextField.setText("0050.0b11"); n.vlanId_JTextField.setText("1"); n.interface_JComboBox.setSelectedIndex(3); });
        StandIn.clickLater(n.ok_JButton);
        assertTrue(StandIn.answer(null).contains("MAC Address"));
        StandIn.edt(() -> { n.macAddress_JTextField.setText("0050.0b11.2202"); n.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/mac-address-table/secure/0050.0b11.2202/FastEthernet0%5c/4/vlan/1/CR"));
        JTable secure = a.securePane.getTable();
        // The added address is row 1; removing it sends a no-command with only the MAC and leaves
        // one row.
        assertEquals("FastEthernet0/4", secure.getValueAt(1, 2));
        StandIn.edt(() -> { secure.setRowSelectionInterval(1, 1); a.removeSecure_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/no/mac-address-table/secure/0050.0b11.2202/CR"));
        assertEquals(1, secure.getRowCount());
        StandIn.edt(a::dispose);
        // the 2950 removes an address by MAC and VLAN
        AddrMgmt_JDialog b = StandIn.show(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[2]));
        JTable st = b.staticPane.getTable();
        // its forward ports: shown by name, and kept when one is added
        StandIn.edt(() -> { b.addrMgmt_JTabbedPane.setSelectedIndex(2); st.setRowSelectionInterval(0, 0); });
        StaticForwardModify_JDialog fw = StandIn.modal(StaticForwardModify_JDialog.class, b.forwarding_JButton);
        // ftModel lists the row's forward ports, 0/4 at index 0 through 0/6 at index 2.
        assertEquals("FastEthernet0/4 FastEthernet0/6", fw.ftModel.getElementAt(0) + " " + fw.ftModel.getElementAt(2));
        StandIn.edt(() -> { fw.available_JList.setSelectedValue("FastEthernet0/2", false); fw.add_JButton.doClick(); fw.ok_JButton.doClick(); });
        // The added 0/2 is sent together with the kept 0/4, 0/5 and 0/6 in one static write.
        assertTrue(sw.log().contains("/es2/configure/mac-address-table/static/0100.0c00.0001/interface/FastEthernet0%5c/2/FastEthernet0%5c/4/FastEthernet0%5c/5/FastEthernet0%5c/6/vlan/1/CR"));
        StandIn.edt(() -> st.setRowSelectionInterval(0, 0));
        StaticForwardModify_JDialog fw2 = StandIn.modal(StaticForwardModify_JDialog.class, b.forwarding_JButton);
        // Reopened, 0/2 comes first and 0/6 fourth, so all four ports were kept.
        assertEquals("FastEthernet0/2 FastEthernet0/6", fw2.ftModel.getElementAt(0) + " " + fw2.ftModel.getElementAt(3));
        StandIn.edt(fw2::dispose);
        StandIn.edt(() -> { st.setRowSelectionInterval(0, 0); b.removeStatic_JButton.doClick(); });
        assertTrue(sw.log().contains("/es2/configure/no/mac-address-table/static/0100.0c00.0001/Vlan/1/CR"));
        // After removal the static table is empty.
        assertEquals(0, st.getRowCount());
        StandIn.edt(b::dispose);
    }

    /** A static address: its forwarding ports given on New, one changed by Forwarding; both shown on reopening. */
    @Test
    public void staticAddressForwarding() throws Exception {
        AddrMgmt_JDialog a = StandIn.show(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        StandIn.edt(() -> a.addrMgmt_JTabbedPane.setSelectedIndex(2));
        AddrMgmtNewAddress_JDialog n = StandIn.modal(AddrMgmtNewAddress_JDialog.class, a.newStatic_JButton);
        StandIn.edt(() -> n.macAddress_JTextField.setText("0000.1111.2222"));
        // OK on the New dialog opens StaticForwardModify_JDialog for the address's receive and
        // forward ports.
        StaticForwardModify_JDialog m = StandIn.modal(StaticForwardModify_JDialog.class, n.ok_JButton);
        // Receive port 0/2 and two available ports are chosen; these become forward ports 0/3 and
        // 0/4, and the path checked is the one pairing 0/2 with 0/4.
        StandIn.edt(() -> { m.receive_JComboBox.setSelectedItem("FastEthernet0/2"); m.available_JList.setSelectedIndices(new int[] {1, 2}); m.add_JButton.doClick(); m.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/mac-address-table/static/0000.1111.2222/FastEthernet0%5c/2/FastEthernet0%5c/4/vlan/1/CR"));
        // The new address is expected at static row 2.
        StandIn.edt(() -> a.staticPane.getTable().setRowSelectionInterval(2, 2));
        StaticForward_JDialog f = StandIn.modal(StaticForward_JDialog.class, a.forwarding_JButton);
        // The forwarding table has one row per forward port: the receive port in column 0 and the
        // forward port in column 1.
        assertEquals("FastEthernet0/3", f.forwarding_JTable.getValueAt(0, 1));
        StandIn.edt(() -> f.forwarding_JTable.setRowSelectionInterval(0, 0));
        StaticForwardModify_JDialog c = StandIn.modal(StaticForwardModify_JDialog.class, f.modify_JButton);
        // Forward port 0/3 is removed and 0/5 added; both dialogs are confirmed and the parent
        // closed, so reopening reads the state back.
        StandIn.edt(() -> { c.forward_JList.setSelectedIndex(0); c.remove_JButton.doClick(); c.available_JList.setSelectedValue("FastEthernet0/5", false); c.add_JButton.doClick(); c.ok_JButton.doClick(); f.ok_JButton.doClick(); a.dispose(); });
        AddrMgmt_JDialog again = StandIn.show(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        StandIn.edt(() -> { again.addrMgmt_JTabbedPane.setSelectedIndex(2); again.staticPane.getTable().setRowSelectionInterval(2, 2); });
        StaticForward_JDialog g = StandIn.modal(StaticForward_JDialog.class, again.forwarding_JButton);
        // Two rows remain for receive port 0/2: forward ports 0/4 and 0/5.
        assertEquals(2, g.forwarding_JTable.getRowCount());
        assertEquals("FastEthernet0/2 FastEthernet0/4", g.forwarding_JTable.getValueAt(0, 0) + " " + g.forwarding_JTable.getValueAt(0, 1));
        assertEquals("FastEthernet0/5", g.forwarding_JTable.getValueAt(1, 1));
        StandIn.edt(() -> { g.dispose(); again.dispose(); });
    }

    @Test
    public void portSecurity() throws Exception {
        PortSecurity_JDialog ps = StandIn.show(() -> new PortSecurity_JDialog(cm, cm.switches, cm.switches[1]));
        StandIn.untilOnEdt(() -> ps.isCompleted);
        // Row 2 is FastEthernet0/3 of es1; column 1 reads Disabled and column 5 is the max address
        // count, 132 here.
        assertEquals("Disabled", ps.portSecurity_JTable.getValueAt(2, 1));
        assertEquals("132", ps.portSecurity_JTable.getValueAt(2, 5));
        StandIn.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(2, 2));
        PortSecurityChild_JDialog c = StandIn.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        StandIn.untilOnEdt(() -> !c.security_JCombo.getItemAt(0).equals(" "));
        // a maximum out of range is refused
        StandIn.edt(() -> c.maxAddress_JTextField.setText("200"));
        StandIn.clickLater(c.ok_JButton);
        assertTrue(StandIn.answer(null).contains("Max Address Count"));
        // Enabling shutdown and setting the maximum produce three separate writes: action
        // shutdown, security on and max-mac-count.
        StandIn.edt(() -> { c.shutdown_JCombo.setSelectedItem("Enable"); c.maxAddress_JTextField.setText("10"); c.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/3/port/security/action/shutdown/CR"));
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/3/port/security/CR"));
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/3/port/security/max-mac-count/10/CR"));
        // The parent table refreshes after the writes, so it is polled until column 3 and the
        // count show the new values.
        StandIn.untilOnEdt(() -> "Enabled".equals(ps.portSecurity_JTable.getValueAt(2, 3)) && "10".equals(ps.portSecurity_JTable.getValueAt(2, 5)));
        // a trunk port may not be secured
        StandIn.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(0, 0));
        PortSecurityChild_JDialog t = StandIn.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        StandIn.untilOnEdt(() -> !t.security_JCombo.getItemAt(0).equals(" "));
        StandIn.edt(() -> t.security_JCombo.setSelectedItem("Enable"));
        StandIn.clickLater(t.ok_JButton);
        assertTrue(StandIn.answer(null).contains("is a Trunk"));
        assertFalse(sw.log().contains("/es1/interface/FastEthernet0%5c/1/port/security/CR"));
        StandIn.edt(ps::dispose);
    }

    /** Selects rows first..last of the Assign VLANs tab and presses Modify. */
    static VLANGroupConfig_JDialog modify(VLANConfig_JDialog v, int first, int last) throws Exception {
        // The rows first to last, both included, are selected before Modify is pressed, because
        // Modify opens its dialog for the selected rows.
        StandIn.edt(() -> v.assign_JTable.setRowSelectionInterval(first, last));
        return StandIn.modal(VLANGroupConfig_JDialog.class, v.modify_JButton);
    }
}
