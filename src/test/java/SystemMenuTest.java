/*
 * Drives the System menu dialogs and the 1900-series popup against the switch server. Each test
 * gets a new server and ClusterManager from start and closes them in stop, so no switch change
 * carries over between tests. The dialogs are built on the event thread, and ready waits until
 * they have loaded. Results are checked in the logged request paths and by reopening a dialog to
 * see what the switch stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ClusterManager System menu and the 1900-series popup against the switch stand-in. */
public class SystemMenuTest {

    /**
     * Per-test fields that start replaces before each test.
     */
    StandIn sw;
    ClusterManager cm;

    @Before
    public void start() throws Exception {
        sw = new StandIn();
        cm = sw.startClusterManager();
    }

    @After
    public void stop() throws Exception {
        sw.close();
    }

    /**
     * Polls maskButtons off the event thread for up to 20 s. The empty edt call then lets queued
     * GUI updates run before fields are read, and d is returned so calls can be chained.
     */
    static <T extends DeviceDialog> T ready(T d) throws Exception {
        StandIn.until(() -> !d.maskButtons, 20000);
        StandIn.edt(() -> { });
        return d;
    }

    static DeviceListGui lists(DeviceListDialog d) throws Exception {
        // devGui is read by reflection from DeviceListDialog itself, so this works for SwUpgrade,
        // BaudRate and ReloadSystem; renaming the field makes it throw NoSuchFieldException.
        java.lang.reflect.Field f = DeviceListDialog.class.getDeclaredField("devGui");
        f.setAccessible(true);
        return (DeviceListGui) f.get(d);
    }

    /** Moves the available devices whose text starts with name to the selected list. */
    static void select(DeviceListDialog d, String name) throws Exception {
        DeviceListGui g = lists(d);
        StandIn.edt(() -> {
            for (int i = 0; i < g.availableList.getModel().getSize(); i++)
                if (g.availableList.getModel().getElementAt(i).toString().startsWith(name)) g.availableList.setSelectedIndex(i);
            g.addButton.doClick();
        });
    }

    static int size(JList<?> l) {
        return l.getModel().getSize();
    }

    @Test
    public void inventoryShowsEveryMember() throws Exception {
        // The dialog is only built, not shown; only its table model is used.
        AdminInfoTableModel t = StandIn.onEdt(() -> new AdminInfo_JDialog(cm, cm.switches, null)).tableModel;
        // Waits until row 5, the last of six members, has its first cell filled.
        StandIn.until(() -> !"".equals(t.getValueAt(5, 0)), 20000);
        assertEquals(6, t.getRowCount());
        assertEquals("FAB0503Q0ZL", t.getValueAt(0, 2));
        // Row 0 is the member at HOST.
        assertEquals(StandIn.HOST, t.getValueAt(0, 3));
        assertEquals("12.0(5)WC5", t.getValueAt(0, 4));
        assertEquals("lab rack 1", t.getValueAt(1, 5));
        assertEquals("WS-X2914-XL-V", t.getValueAt(1, 6));
        assertEquals("WS-X2931-XL", t.getValueAt(1, 7));
        assertEquals("unknown", t.getValueAt(4, 2));
        assertEquals("V9.00.04", t.getValueAt(4, 4));
        assertEquals("0.0.0.0", t.getValueAt(4, 3));
        assertEquals("", t.getValueAt(4, 5));
    }

    @Test
    public void ipManagementChangesAndRefusesAnInvalidAddress() throws Exception {
        IpConfig d = ready(StandIn.onEdt(() -> new IpConfig(cm, cm.switches, cm.switches[1])));
        assertEquals("", d.gui.addrField.getText());
        assertEquals("255.255.255.255", d.gui.broadcastField.getText());
        // a name server the code refuses
        StandIn.edt(() -> d.gui.newDnsField.setText("127.0.0.300"));
        StandIn.clickLater(d.gui.addDnsButton);
        assertEquals("Invalid IP address for new server.", StandIn.answer(null));
        // an address the switch refuses: shown, nothing changes
        StandIn.edt(() -> { d.gui.addrField.setText("127.0.3.300"); d.gui.maskField.setText("255.255.255.0"); });
        StandIn.clickLater(d.applyButton);
        assertEquals("Invalid IP address or netmask.", StandIn.answer(null));
        // Apply masks the buttons again until the reply is processed.
        ready(d);
        assertTrue(sw.log().contains("/es1/interface/VLAN1/ip/address/127.0.3.300/255.255.255.0/CR"));
        StandIn.edt(() -> {
            d.gui.addrField.setText("127.0.3.1");
            d.gui.maskField.setText("255.255.255.0");
            d.gui.gatewayField.setText("127.0.3.254");
            d.gui.domainField.setText("lab.example");
            d.gui.newDnsField.setText("127.0.0.53");
            // The server is added to the list before OK applies everything and closes the dialog.
            d.gui.addDnsButton.doClick();
            d.okButton.doClick();
        });
        StandIn.until(() -> !d.isDisplayable(), 20000);
        List<String> log = sw.log();
        assertTrue(log.contains("/es1/configure/ip/default-gateway/127.0.3.254/CR"));
        assertTrue(log.contains("/es1/configure/ip/name-server/127.0.0.53/CR"));
        // A new dialog reads back what the switch stored.
        IpConfig again = ready(StandIn.onEdt(() -> new IpConfig(cm, cm.switches, cm.switches[1])));
        assertEquals("127.0.3.1", again.gui.addrField.getText());
        assertEquals("255.255.255.0", again.gui.maskField.getText());
        assertEquals("lab.example", again.gui.domainField.getText());
        assertEquals("127.0.0.53", again.gui.currDnsList.getModel().getElementAt(0));
        // removing the name server
        StandIn.edt(() -> { again.gui.currDnsList.setSelectedIndex(0); again.gui.removeDnsButton.doClick(); again.applyButton.doClick(); });
        ready(again);
        assertTrue(sw.log().contains("/es1/configure/no/ip/name-server/127.0.0.53/CR"));
        // After Apply, the list is empty.
        assertEquals(0, size(again.gui.currDnsList));
    }

    @Test
    public void softwareUpgradeRefusesAMixAndUpgrades() throws Exception {
        SwUpgrade d = ready(StandIn.onEdt(() -> new SwUpgrade(cm, cm.switches)));
        DeviceListGui g = lists(d);
        // Each entry gives the name, model, image file and version.
        assertEquals(5, size(g.availableList));
        assertEquals("sw-core, Catalyst 3524-XL, flash:c3500XL-c3h2s-mz.120-5.WC5.bin, 12.0(5)WC5", g.availableList.getModel().getElementAt(0).toString());
        select(d, "sw-2924m");
        // Queued with invokeLater because adding a member of another type opens a modal message
        // box.
        SwingUtilities.invokeLater(() -> { g.availableList.setSelectedIndex(0); g.addButton.doClick(); }); // sw-core
        assertEquals(SwUpgrade.switchTypeSelectionError, StandIn.answer(null));
        StandIn.edt(() -> { });
        // The flush lets the refusal finish; only sw-2924m stays selected.
        assertEquals(1, size(g.selectedList));
        // the 2900 pair: the image's name comes from the tar named
        select(d, "sw-lre");
        // The boot image name comes from the tar: "c2900XL-c3h2s-mz.120-5.3.WC1.tar" becomes
        // "flash:c2900XL-c3h2s-mz.120-5.3.WC1.bin" in es1's boot command.
        StandIn.edt(() -> { d.gui.tftpField.setText("127.0.0.9"); d.gui.imageField.setText("images/c2900XL-c3h2s-mz.120-5.3.WC1.tar"); d.applyButton.doClick(); });
        // Completion is read from the status text, and the test waits for sw-lre before checking
        // sw-2924m.
        StandIn.until(() -> d.gui.statusTextArea.getText().contains("successful on sw-lre"), 20000);
        assertTrue(d.gui.statusTextArea.getText().contains("successful on sw-2924m"));
        List<String> log = sw.log();
        assertTrue(log.contains("/es0/exec/tar/%5c/x/tftp:%5c/%5c/127.0.0.9%5c/images%5c/c2900XL-c3h2s-mz.120-5.3.WC1.tar/flash://info/CR"));
        assertTrue(log.contains("/es0/exec/cluster/pref/file/flash:info/CR"));
        assertTrue(log.contains("/es3/exec/dir/flash:/space/available/CR"));
        assertTrue(log.contains("/es1/configure/boot/system/flash:c2900XL-c3h2s-mz.120-5.3.WC1.bin/CR"));
        assertTrue(log.contains("/es3/exec/tar/%5c/x/tftp:%5c/%5c/127.0.0.9%5c/images%5c/c2900XL-c3h2s-mz.120-5.3.WC1.tar/flash:/CR"));
        // Reboot: every member saves and reloads
        StandIn.clickLater(d.gui.rebootButton);
        // The first box confirms through its "Reboot Cluster" button; the second only reports and
        // is closed.
        StandIn.answer("Reboot Cluster");
        StandIn.answer(null);
        assertTrue(sw.log().contains("/es2/exec/reload/in/1/CR"));
        // es2 is reloaded "in 1" and es4 "in 60", so the argument differs by member.
        assertTrue(sw.log().contains("/es4/exec/reload/in/60/CR"));
    }

    @Test
    public void snmpOnAnIosMember() throws Exception {
        // switches[2] is sw-2950t, shown in its name field.
        SnmpConfig d = ready(StandIn.onEdt(() -> new SnmpConfig(cm, cm.switches, cm.switches[2])));
        assertTrue(d.gui.enableCheckbox.isSelected());
        assertEquals("sw-2950t", d.gui.nameField.getText());
        assertEquals(2, size(d.gui.stringList));
        StandIn.edt(() -> {
            d.gui.nameField.setText("edge-1");
            d.gui.locationField.setText("lab rack 9");
            d.gui.newStringField.setText("ops");
            d.gui.addStringsBut.doClick();
            d.gui.trapEnableCheckBox.doClick();
            d.gui.ipAddrField.setText("127.0.0.5");
            d.gui.communityField.setText("public");
            d.gui.checkBox1.setSelected(true);
            d.gui.addTrapsBut.doClick();
            d.applyButton.doClick();
        });
        ready(d);
        // The trap checkbox stays selected after Apply reloads the dialog.
        assertTrue(d.gui.trapEnableCheckBox.isSelected());
        StandIn.edt(() -> { d.gui.contactField.setText("ops"); d.okButton.doClick(); });
        StandIn.until(() -> !d.isDisplayable(), 20000);
        List<String> log = sw.log();
        assertFalse(log.contains("/es2/configure/no/snmp-server/enable/traps/CR"));
        assertTrue(log.contains("/es2/configure/hostname/edge-1/CR"));
        // The typed "ops" is stored with the member's es2 suffix and shows on reopening as
        // "ops@es2 RO".
        assertTrue(log.contains("/es2/configure/snmp-server/community/ops%40es2/RO/CR"));
        // "Config" comes from checkBox1 being selected.
        assertTrue(log.contains("/es2/configure/snmp-server/host/127.0.0.5/public/Config/CR"));
        SnmpConfig again = ready(StandIn.onEdt(() -> new SnmpConfig(cm, cm.switches, cm.switches[2])));
        assertEquals("edge-1", again.gui.nameField.getText());
        assertEquals("lab rack 9", again.gui.locationField.getText());
        assertEquals("ops@es2 RO", again.gui.stringList.getModel().getElementAt(2).toString());
        assertTrue(again.gui.trapEnableCheckBox.isSelected());
        assertEquals("127.0.0.5 public", again.gui.trapList.getModel().getElementAt(0).toString());
    }

    @Test
    public void snmpOnA1900Member() throws Exception {
        SnmpConfig d = ready(StandIn.onEdt(() -> new SnmpConfig(cm, cm.switches, cm.switches[4])));
        // For the 1900 member the enable checkbox is disabled.
        assertFalse(d.gui.enableCheckbox.isEnabled());
        assertEquals("sw-1924", d.gui.nameField.getText());
        assertEquals("", d.gui.contactField.getText());
        assertEquals("[public RO, private RW]", ((javax.swing.DefaultListModel<?>) d.gui.stringList.getModel()).toString());
        assertTrue(d.gui.checkBox4.isSelected()); // link-up-down
        StandIn.edt(() -> {
            d.gui.contactField.setText("net ops");
            d.gui.newStringField.setText("mgmt");
            d.gui.rwRadioButton.setSelected(true);
            d.gui.addStringsBut.doClick();
            d.gui.checkBox5.doClick(); // VTP
            d.gui.ipAddrField.setText("127.0.0.5");
            d.gui.communityField.setText("public");
            d.gui.addTrapsBut.doClick();
            d.gui.ipAddrField.setText("127.0.0.8");
            d.gui.addTrapsBut.doClick();
            d.gui.trapList.setSelectedIndex(d.gui.trapList.getModel().getSize() - 1);
            d.gui.removeTrapsBut.doClick();
            d.okButton.doClick();
        });
        StandIn.until(() -> !d.isDisplayable(), 20000);
        // The 1900 member's commands use "snmp", not "snmp-server".
        assertTrue(sw.log().contains("/es4/configure/snmp/enable/traps/vtp/CR"));
        assertTrue(sw.log().contains("/es4/configure/snmp/host/127.0.0.5/public/CR"));
        SnmpConfig again = ready(StandIn.onEdt(() -> new SnmpConfig(cm, cm.switches, cm.switches[4])));
        assertEquals("net ops", again.gui.contactField.getText());
        assertEquals("[public RO, private RW, mgmt@es4 RW]", ((javax.swing.DefaultListModel<?>) again.gui.stringList.getModel()).toString());
        assertTrue(again.gui.checkBox5.isSelected());
        assertEquals("127.0.0.5 public", again.gui.trapList.getModel().getElementAt(0).toString());
        assertEquals("127.0.0.6 public", again.gui.trapList.getModel().getElementAt(1).toString());
    }

    @Test
    public void consoleBaudRateSet() throws Exception {
        // The member passed in the vector is preselected, and select adds sw-2950t, so both
        // members get the new speed.
        BaudRate d = ready(StandIn.onEdt(() -> new BaudRate(cm, cm.switches, StandIn.vector(cm.switches[1]))));
        assertEquals("9600", d.speedCombo.getSelectedItem());
        select(d, "sw-2950t");
        StandIn.edt(() -> { d.speedCombo.setSelectedItem("19200"); d.okButton.doClick(); });
        StandIn.until(() -> !d.isDisplayable(), 20000);
        assertTrue(sw.log().contains("/es1/line/0/speed/19200/CR"));
        assertTrue(sw.log().contains("/es2/line/0/speed/19200/CR"));
        BaudRate again = ready(StandIn.onEdt(() -> new BaudRate(cm, cm.switches, StandIn.vector(cm.switches[2]))));
        // Reopened for the other member, the dialog shows the stored speed.
        assertEquals("19200", again.speedCombo.getSelectedItem());
    }

    @Test
    public void arpTableRemoveAllAndTimeout() throws Exception {
        ArpTable d = ready(StandIn.onEdt(() -> new ArpTable(cm, cm.switches, cm.switches[0])));
        assertEquals(3, d.gui.arpTable.getRowCount());
        assertEquals("14400", d.gui.timeoutField.getText());
        StandIn.clickLater(d.gui.removeAllButton);
        // Remove All asks first; answer presses its confirming button.
        StandIn.answer("Remove All");
        StandIn.until(() -> sw.log().contains("/es0/exec/clear/arp-cache/CR"), 20000);
        StandIn.edt(() -> { });
        // One row remains after the cache is cleared.
        assertEquals(1, d.gui.arpTable.getRowCount());
        // out of range: refused, nothing sent
        StandIn.edt(() -> d.gui.timeoutField.setText("0"));
        StandIn.clickLater(d.applyButton);
        // 0 is below the allowed range of 1 to 4294967.
        assertEquals("The timeout must be an integer in the range 1 to 4294967", StandIn.answer(null));
        StandIn.edt(() -> { d.gui.timeoutField.setText("600"); d.applyButton.doClick(); });
        ready(d);
        // No request anywhere in the log carried the refused timeout.
        for (String p : sw.log()) assertFalse(p, p.contains("arp/timeout/0"));
        assertTrue(sw.log().contains("/es0/interface/VLAN1/arp/timeout/600/CR"));
        assertEquals("600", d.gui.timeoutField.getText());
        // Refresh reads the switch again, and the values stay.
        StandIn.edt(d.refreshButton::doClick);
        ready(d);
        assertEquals("600", d.gui.timeoutField.getText());
        assertEquals(1, d.gui.arpTable.getRowCount());
    }

    @Test
    public void saveConfigurationOnTheCommandSwitch() throws Exception {
        // The menu item is simulated by an ActionEvent whose source is saveConfigurationJMI, the
        // object actionPerformed is given.
        StandIn.edt(() -> cm.actionPerformed(new ActionEvent(cm.saveConfigurationJMI, 0, "")));
        assertEquals("Configuration was saved successfully.", StandIn.answer(null));
        assertTrue(sw.log().contains("/es0/exec/write/memory/CR"));
    }

    @Test
    public void systemReloadAsksThenSavesAndReloads() throws Exception {
        ReloadSystem d = ready(StandIn.onEdt(() -> new ReloadSystem(cm, cm.switches, StandIn.vector(cm.switches[2]))));
        select(d, "sw-1924");
        StandIn.clickLater(d.okButton);
        // Cancel sends nothing, not even the save.
        StandIn.answer("Cancel");
        assertFalse(sw.log().contains("/es2/exec/write/memory/CR"));
        StandIn.clickLater(d.okButton);
        StandIn.answer("Reload Devices");
        // Waiting for es4's reload, the last request checked, before checking es2's save and
        // reload.
        StandIn.until(() -> sw.log().contains("/es4/exec/reload/in/60/CR"), 20000);
        assertTrue(sw.log().contains("/es2/exec/write/memory/CR"));
        assertTrue(sw.log().contains("/es2/exec/reload/in/1/CR"));
        // both are Down in the member list the next poll reads
        String[] members = new CommandCLIs(cm).getClusterMembersHtml();
        assertTrue(members[2].startsWith("2,es2,Down,"));
        assertTrue(members[4].startsWith("4,es4,Down,"));
    }

    @Test
    public void popupOf1900Member() throws Exception {
        // CurrentSwitch is set first so that the popup actions work on member 4.
        cm.CurrentSwitch = cm.switches[4];
        String[] titles = {"Inventory", "Port Configuration", "Port Search", "SNMP Management", "System Reload"};
        // Popup indexes 2 to 6 pair with the titles in order; index 0 is used at the end to open
        // the home page.
        int[] items = {2, 3, 4, 5, 6};
        for (int i = 0; i < items.length; i++) {
            Object item = cm.deviceLevel1900_JPopupMenu.getComponentAtIndex(items[i]);
            StandIn.edt(() -> cm.actionPerformed(new ActionEvent(item, 0, "")));
            String title = titles[i];
            // Each action must open a JDialog with the expected title within 20 s.
            StandIn.window(JDialog.class, w -> title.equals(w.getTitle()), 20000);
        }
        assertTrue(sw.waitFor("/es4/exec/show/html/port-name/CR", 10000));
        // Port names and SNMP communities were requested from es4 by the dialogs opened above.
        assertTrue(sw.waitFor("/es4/exec/sh/html/snmp-community/CR", 10000));
        Object manager = cm.deviceLevel1900_JPopupMenu.getComponentAtIndex(0);
        StandIn.edt(() -> cm.actionPerformed(new ActionEvent(manager, 0, "")));
        assertTrue(sw.waitFor("/es4/homepage.htm", 10000));
    }
}
