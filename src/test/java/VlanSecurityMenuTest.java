import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ClusterManager VLAN and Security menus: VLAN membership, VTP, address management, port security. */
public class VlanSecurityMenuTest {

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
    public void vlanMembership() throws Exception {
        VLANConfig_JDialog v = PortMenuTest.open(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        assertEquals("802.1Q Trunk", v.assign_JTable.getValueAt(0, 1));
        // one port to static access VLAN 10; a VLAN ID out of range is refused
        VLANGroupConfig_JDialog g = modify(v, 4, 4);
        PortMenuTest.until(() -> "1".equals(g.assignedVLANs_JTextField.getText()));
        PortMenuTest.edt(() -> g.assignedVLANs_JTextField.setText("2000"));
        PortMenuTest.later(g.ok_JButton);
        assertTrue(PortMenuTest.message().contains("Invalid VLAN ID"));
        PortMenuTest.edt(() -> { g.assignedVLANs_JTextField.setText("10"); g.ok_JButton.doClick(); });
        assertFalse(sw.log().contains("/es0/interface/FastEthernet0%5c/5/switchport/access/vlan/2000/CR"));
        assertTrue(sw.log().contains("/es0/interface/FastEthernet0%5c/5/switchport/access/vlan/10/CR"));
        assertEquals("10", v.assign_JTable.getValueAt(4, 2));
        // Multi-VLAN beside a trunk on the same device is refused
        VLANGroupConfig_JDialog multi = modify(v, 5, 5);
        PortMenuTest.until(() -> "1".equals(multi.assignedVLANs_JTextField.getText()));
        PortMenuTest.edt(() -> { multi.vlanMode_JComboBox.setSelectedItem("Multi-VLAN"); multi.assignedVLANs_JTextField.setText("1,10"); });
        PortMenuTest.later(multi.ok_JButton);
        assertTrue(PortMenuTest.message().contains("configured as Trunk"));
        assertFalse(sw.waitFor("switchport/mode/multi", 300));
        PortMenuTest.edt(multi::dispose);

        // a port chosen on the front panel (port popup names): shown again on reopening
        Vector<Object> ports = new Vector<>(), devices = new Vector<>();
        ports.add("fastEthernet0/7");
        devices.add(cm.switches[0]);
        VLANGroupConfig_JDialog p = PortMenuTest.open(() -> new VLANGroupConfig_JDialog(cm, ports, devices));
        PortMenuTest.until(() -> "1".equals(p.assignedVLANs_JTextField.getText()));
        PortMenuTest.edt(() -> { p.assignedVLANs_JTextField.setText("20"); p.ok_JButton.doClick(); });
        PortMenuTest.edt(v::dispose);
        VLANConfig_JDialog again = PortMenuTest.open(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        assertEquals("20", again.assign_JTable.getValueAt(6, 2));
        PortMenuTest.edt(again::dispose);

        // second member: trunk allowed and pruning lists on the Trunk Configuration tab
        VLANConfig_JDialog t = PortMenuTest.open(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[1]));
        assertTrue(t.vlan_JTabbedPane.isEnabledAt(2));
        PortMenuTest.edt(() -> { t.vlan_JTabbedPane.setSelectedIndex(2); t.trunkConfig_JTable.setRowSelectionInterval(0, 0); });
        VLANGroupConfig_JDialog tr = PortMenuTest.modal(VLANGroupConfig_JDialog.class, t.modify_JButton);
        PortMenuTest.edt(() -> { tr.allowedVLAN_JTextField.setText("1-10"); tr.pruning_JTextField.setText("2-5"); tr.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/1/switchport/trunk/allowed/vlan/1-10/CR"));
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/1/switchport/trunk/pruning/vlan/2-5/CR"));
        assertEquals("1-10", t.trunkConfig_JTable.getValueAt(0, 2));
        assertEquals("2-5", t.trunkConfig_JTable.getValueAt(0, 3));
        PortMenuTest.edt(t::dispose);
    }

    /** Gigabit ports are found in the per-port settings by their place after the fixed ports. */
    @Test
    public void gigabitPortSecurityAndTrunk() throws Exception {
        PortSecurity_JDialog ps = PortMenuTest.open(() -> new PortSecurity_JDialog(cm, cm.switches, cm.switches[0]));
        PortMenuTest.until(() -> ps.isCompleted);
        PortMenuTest.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(24, 24));
        PortSecurityChild_JDialog c = PortMenuTest.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        PortMenuTest.until(() -> !c.security_JCombo.getItemAt(0).equals(" "));
        PortMenuTest.edt(() -> { c.security_JCombo.setSelectedItem("Enable"); c.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/interface/GigabitEthernet0%5c/1/port/security/CR"));
        PortMenuTest.edt(ps::dispose);
        // the secured gigabit port may not become a trunk
        VLANConfig_JDialog v = PortMenuTest.open(() -> new VLANConfig_JDialog(cm, cm.switches, cm.switches[0]));
        VLANGroupConfig_JDialog g = modify(v, 24, 24);
        PortMenuTest.edt(() -> g.vlanMode_JComboBox.setSelectedItem("802.1Q Trunk"));
        PortMenuTest.later(g.ok_JButton);
        assertTrue(PortMenuTest.message().contains("is a secured port"));
        assertFalse(sw.waitFor("GigabitEthernet0%5c/1/switchport/mode/trunk", 300));
        PortMenuTest.edt(v::dispose);
    }

    @Test
    public void vtpManagement() throws Exception {
        VTPMgmt_JDialog d = PortMenuTest.open(() -> new VTPMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        PortMenuTest.until(() -> "lab".equals(d.domainName_JTextField.getText()) && d.vtpVlan_JTable.getRowCount() == 7);
        assertEquals("2", d.vtpVerData_JLabel.getText());
        PortMenuTest.edt(() -> { d.domainName_JTextField.setText("eng"); d.vtpMode_JCombo.setSelectedItem("Transparent"); d.apply_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/vlan/vtp/domain/eng/CR"));
        assertTrue(sw.log().contains("/es0/vlan/vtp/Transparent/CR"));
        // a new VLAN; an ID already there is refused
        VTPMgmtNew_JDialog n = PortMenuTest.modal(VTPMgmtNew_JDialog.class, d.new_JButton);
        PortMenuTest.until(() -> d.vtpVlan_JTable.getRowCount() == 7);
        PortMenuTest.edt(() -> n.vlanId_JTextField.setText("10"));
        PortMenuTest.later(n.ok_JButton);
        assertTrue(PortMenuTest.message().contains("Duplicated VLAN ID"));
        PortMenuTest.edt(() -> { n.vlanId_JTextField.setText("30"); n.vlanName_JTextField.setText("eng30"); n.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/exec/vtp/vlan/30/name/eng30/said/100000/mtu/1500/tb-vlan1/0/tb-vlan2/0/state/Active/CR"));
        // modify VLAN 10 (row 1 after reload): suspended
        PortMenuTest.edt(d.vtpVlanTableModel::rebuildTable);
        PortMenuTest.until(() -> d.vtpVlan_JTable.getRowCount() == 8 && "30".equals(d.vtpVlan_JTable.getValueAt(0, 0)));
        PortMenuTest.edt(() -> d.vtpVlan_JTable.setRowSelectionInterval(2, 2));
        VTPMgmtNew_JDialog m = PortMenuTest.modal(VTPMgmtNew_JDialog.class, d.modify_JButton);
        assertEquals("sales", m.vlanName_JTextField.getText());
        assertEquals("100010", m.vlanSAID_JTextField.getText());
        PortMenuTest.edt(() -> { m.vlanStatus_JCombo.setSelectedItem("Suspended"); m.ok_JButton.doClick(); });
        PortMenuTest.until(() -> d.vtpVlan_JTable.getRowCount() == 8 && "10".equals(d.vtpVlan_JTable.getValueAt(0, 0)));
        assertEquals("Suspended", d.vtpVlan_JTable.getValueAt(0, 2));
        // remove VLAN 30; VLAN 1 is refused
        PortMenuTest.edt(() -> { d.vtpVlan_JTable.setRowSelectionInterval(1, 1); d.remove_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/exec/no/vtp/vlan/30/mute/CR"));
        PortMenuTest.edt(() -> d.vtpVlan_JTable.setRowSelectionInterval(1, 1));
        PortMenuTest.later(d.remove_JButton);
        assertTrue(PortMenuTest.message().contains("cannot be removed"));
        // second member (the dialog first offers to save the changes)
        javax.swing.SwingUtilities.invokeLater(() -> d.devices_JCombo.setSelectedItem(cm.switches[1].switchName));
        assertTrue(PortMenuTest.message().contains("save the modified data"));
        PortMenuTest.until(() -> d.vtpVlan_JTable.getRowCount() == 7 && "lab".equals(d.domainName_JTextField.getText()));
        PortMenuTest.edt(d::dispose);
    }

    @Test
    public void addressManagement() throws Exception {
        AddrMgmt_JDialog a = PortMenuTest.open(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[0]));
        assertEquals("FastEthernet0/24", a.dynamicPane.getTable().getValueAt(0, 2));
        assertEquals("FastEthernet0/5,FastEthernet0/6", a.staticPane.getTable().getValueAt(0, 3));
        // aging time: out of range refused, then set
        PortMenuTest.edt(() -> { a.aging_JTextField.setText("5"); a.aging_JTextField.postActionEvent(); });
        PortMenuTest.later(a.apply_JButton);
        assertTrue(PortMenuTest.message().contains("Aging Time"));
        PortMenuTest.edt(() -> { a.aging_JTextField.setText("600"); a.aging_JTextField.postActionEvent(); a.apply_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/mac-address-table/aging-time/600"));
        // a secure address added (a bad MAC refused first) and removed
        PortMenuTest.edt(() -> a.addrMgmt_JTabbedPane.setSelectedIndex(1));
        AddrMgmtNewAddress_JDialog n = PortMenuTest.modal(AddrMgmtNewAddress_JDialog.class, a.newSecure_JButton);
        PortMenuTest.edt(() -> { n.macAddress_JTextField.setText("0050.0b11"); n.vlanId_JTextField.setText("1"); n.interface_JComboBox.setSelectedIndex(3); });
        PortMenuTest.later(n.ok_JButton);
        assertTrue(PortMenuTest.message().contains("MAC Address"));
        PortMenuTest.edt(() -> { n.macAddress_JTextField.setText("0050.0b11.2202"); n.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/mac-address-table/secure/0050.0b11.2202/FastEthernet0%5c/4/vlan/1/CR"));
        JTable secure = a.securePane.getTable();
        assertEquals("FastEthernet0/4", secure.getValueAt(1, 2));
        PortMenuTest.edt(() -> { secure.setRowSelectionInterval(1, 1); a.removeSecure_JButton.doClick(); });
        assertTrue(sw.log().contains("/es0/configure/no/mac-address-table/secure/0050.0b11.2202/CR"));
        assertEquals(1, secure.getRowCount());
        PortMenuTest.edt(a::dispose);
        // the 2950 removes an address by MAC and VLAN
        AddrMgmt_JDialog b = PortMenuTest.open(() -> new AddrMgmt_JDialog(cm, cm.switches, cm.switches[2]));
        JTable st = b.staticPane.getTable();
        PortMenuTest.edt(() -> { b.addrMgmt_JTabbedPane.setSelectedIndex(2); st.setRowSelectionInterval(0, 0); b.removeStatic_JButton.doClick(); });
        assertTrue(sw.log().contains("/es2/configure/no/mac-address-table/static/0100.0c00.0001/Vlan/1/CR"));
        assertEquals(0, st.getRowCount());
        PortMenuTest.edt(b::dispose);
    }

    @Test
    public void portSecurity() throws Exception {
        PortSecurity_JDialog ps = PortMenuTest.open(() -> new PortSecurity_JDialog(cm, cm.switches, cm.switches[1]));
        PortMenuTest.until(() -> ps.isCompleted);
        assertEquals("Disabled", ps.portSecurity_JTable.getValueAt(2, 1));
        assertEquals("132", ps.portSecurity_JTable.getValueAt(2, 5));
        PortMenuTest.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(2, 2));
        PortSecurityChild_JDialog c = PortMenuTest.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        PortMenuTest.until(() -> !c.security_JCombo.getItemAt(0).equals(" "));
        // a maximum out of range is refused
        PortMenuTest.edt(() -> c.maxAddress_JTextField.setText("200"));
        PortMenuTest.later(c.ok_JButton);
        assertTrue(PortMenuTest.message().contains("Max Address Count"));
        PortMenuTest.edt(() -> { c.shutdown_JCombo.setSelectedItem("Enable"); c.maxAddress_JTextField.setText("10"); c.ok_JButton.doClick(); });
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/3/port/security/action/shutdown/CR"));
        assertTrue(sw.log().contains("/es1/interface/FastEthernet0%5c/3/port/security/max-mac-count/10/CR"));
        PortMenuTest.until(() -> "Enabled".equals(ps.portSecurity_JTable.getValueAt(2, 3)) && "10".equals(ps.portSecurity_JTable.getValueAt(2, 5)));
        // a trunk port may not be secured
        PortMenuTest.edt(() -> ps.portSecurity_JTable.setRowSelectionInterval(0, 0));
        PortSecurityChild_JDialog t = PortMenuTest.modal(PortSecurityChild_JDialog.class, ps.modify_JButton);
        PortMenuTest.until(() -> !t.security_JCombo.getItemAt(0).equals(" "));
        PortMenuTest.edt(() -> t.security_JCombo.setSelectedItem("Enable"));
        PortMenuTest.later(t.ok_JButton);
        assertTrue(PortMenuTest.message().contains("is a Trunk"));
        assertFalse(sw.log().contains("/es1/interface/FastEthernet0%5c/1/port/security/CR"));
        PortMenuTest.edt(ps::dispose);
    }

    /** Selects rows first..last of the Assign VLANs tab and presses Modify. */
    static VLANGroupConfig_JDialog modify(VLANConfig_JDialog v, int first, int last) throws Exception {
        PortMenuTest.edt(() -> v.assign_JTable.setRowSelectionInterval(first, last));
        return PortMenuTest.modal(VLANGroupConfig_JDialog.class, v.modify_JButton);
    }
}
