import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ClusterManager Device menu: STP, CGMP, IGMP Snooping, CoS and WRR, LRE profiles against the switch stand-in. */
public class DeviceMenuTest {

    StandIn sw;
    ClusterManager cm;

    @Before
    public void start() throws Exception {
        sw = new StandIn();
        cm = (ClusterManager) sw.open("ClusterManager.html");
        assertTrue("polling started", sw.waitFor("/exec/cluster/gatherstats/CR", 30000));
    }

    @After
    public void stop() throws Exception {
        sw.close();
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitUntil(BooleanSupplier c) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !c.getAsBoolean(); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static Vector<Object> vec(Object o) {
        Vector<Object> v = new Vector<>();
        v.add(o);
        return v;
    }

    /** Waits for the error dialog a button shows, closes it and gives its title. */
    static String errorAfter(Runnable click) throws Exception {
        SwingUtilities.invokeLater(click);
        JDialog[] d = new JDialog[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Error")) d[0] = (JDialog) w;
            return d[0] != null;
        });
        edt(d[0]::dispose);
        return d[0].getTitle();
    }

    STP_JDialog openStp() throws Exception {
        STP_JDialog[] d = new STP_JDialog[1];
        edt(() -> d[0] = new STP_JDialog(cm, cm.switches));
        waitUntil(() -> d[0].ok_JButton.isEnabled());
        edt(() -> { });
        return d[0];
    }

    @Test
    public void stpRootParametersChangedAndShown() throws Exception {
        STP_JDialog stp = openStp();
        assertEquals("IEEE", stp.rootParamsPane.getTable().getValueAt(1, 1));
        STPRootConfig_JDialog[] r = new STPRootConfig_JDialog[1];
        edt(() -> {
            stp.rootParamsPane.getTable().setRowSelectionInterval(1, 1);
            r[0] = new STPRootConfig_JDialog(cm, stp, vec("10"), vec(cm.switches[0]));
            r[0].priority_JTextField.setText("70000");
        });
        assertEquals("Error: STP", errorAfter(r[0].ok_JButton::doClick));
        assertFalse(sw.waitFor("priority/70000", 300));
        edt(() -> {
            r[0].priority_JTextField.setText("4096");
            r[0].ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/spanning-tree/vlan/10/priority/4096/CR"));
        assertEquals("4096", stp.rootParamsPane.getTable().getValueAt(1, 2));
        assertEquals("32768", stp.rootParamsPane.getTable().getValueAt(0, 2));
    }

    @Test
    public void stpProtocolAndPortModeSendTheirChanges() throws Exception {
        STP_JDialog stp = openStp();
        edt(() -> {
            stp.statusPane.getTable().setRowSelectionInterval(1, 1);
            STPProtocolConfig_JDialog p = new STPProtocolConfig_JDialog(cm, stp, vec("10"), vec(cm.switches[0]));
            p.stpProtocol_JComboBox.setSelectedItem("Disable");
            p.ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/no/spanning-tree/vlan/10/CR"));
        assertEquals("Disabled", stp.statusPane.getTable().getValueAt(1, 1));
        // ports selected on the panel: the VLAN is picked in the dialog, never sent as "null"
        edt(() -> {
            STPPortConfig_JDialog pc = new STPPortConfig_JDialog(cm, vec("fastEthernet0/2"), vec(cm.switches[1]));
            pc.vlan_JComboBox.setSelectedItem("10");
            pc.portFast_JComboBox.setSelectedItem("Enable");
            pc.pathCost_JTextField.setText("30");
            pc.ok_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es1/interface/fastEthernet0%5c/2/spanning-tree/portfast/CR"));
        assertTrue(sw.log().contains("/es1/interface/fastEthernet0%5c/2/spanning-tree/vlan/10/cost/30/CR"));
        for (String p : sw.log()) assertFalse(p, p.contains("/null/"));
    }

    @Test
    public void cgmpChangesAndRemovals() throws Exception {
        CGMP_JDialog[] d = new CGMP_JDialog[1];
        edt(() -> d[0] = new CGMP_JDialog(cm, new CommonSwitch[] { cm.switches[0], cm.switches[1] }));
        CGMP_JDialog c = d[0];
        assertEquals("600", c.routerHoldTime_JTextField.getText());
        c.routerHoldTime_JTextField.setText("5");
        assertEquals("Error: CGMP", errorAfter(c.ok_JButton::doClick));
        edt(() -> {
            c.routerHoldTime_JTextField.setText("300");
            c.ok_JButton.doClick();
            c.cgmp_JTabbedPane.setSelectedIndex(1);
            c.getPane().getTable().setRowSelectionInterval(0, 0);
            c.remove_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/configure/cgmp/holdtime/300/CR"));
        assertTrue(sw.log().contains("/es0/exec/clear/cgmp/vlan/1/group/0100.5e00.0128/CR"));
        assertEquals(1, c.getPane().getTable().getRowCount());
        assertEquals("0100.5e01.0101", c.getPane().getTable().getValueAt(0, 1));
        edt(() -> {
            c.cgmp_JTabbedPane.setSelectedIndex(2);
            c.removeAll_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es0/exec/clear/cgmp/router/CR"));
        assertEquals(0, c.getPane().getTable().getRowCount());
    }

    @Test
    public void igmpGroupsAddedAndRemoved() throws Exception {
        IGMPSnoopDialog[] d = new IGMPSnoopDialog[1];
        edt(() -> d[0] = new IGMPSnoopDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        MultiCastModel m = field(d[0].multiCastPanel, "multiCastModel");
        javax.swing.JTable t = field(d[0].multiCastPanel, "multicastTable");
        javax.swing.JButton remove = field(d[0].multiCastPanel, "removeButton");
        assertEquals(2, m.getRowCount());
        edt(() -> {
            m.addMulticastPort("2", "0100.5e01.0203", "FastEthernet0/7");
            m.refresh();
        });
        assertTrue(sw.log().contains("/es2/configure/ip/igmp/snooping/vlan/2/static/0100.5e01.0203/interface/FastEthernet0%5c/7/CR"));
        assertEquals(3, m.getRowCount());
        edt(() -> {
            t.setRowSelectionInterval(0, 0);
            remove.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/no/ip/igmp/snooping/vlan/1/static/0100.5e00.0128/interface/FastEthernet0%5c/3/CR"));
        assertEquals(2, m.getRowCount());
    }

    @Test
    public void cosAndWrrChangedAndShownOnReopening() throws Exception {
        WrrCoSDialog[] d = new WrrCoSDialog[1];
        edt(() -> d[0] = new WrrCoSDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        assertEquals("3", d[0].cosPanel.qidCombos[4].getSelectedItem());
        edt(() -> {
            d[0].cosPanel.qidCombos[0].setSelectedItem("4");
            d[0].apply_JButton.doClick();
        });
        assertTrue(sw.log().contains("/es2/configure/wrr-queue/cos-map/4/0/CR"));
        assertTrue(sw.log().contains("/es2/configure/wrr-queue/bandwidth/10/20/30/40/CR"));
        edt(() -> d[0] = new WrrCoSDialog(cm, new CommonSwitch[] { cm.switches[2] }));
        assertEquals("4", d[0].cosPanel.qidCombos[0].getSelectedItem());
        assertEquals("10", d[0].wrrPanel.wrrTexts[0].getText());
    }

    @Test
    public void lreProfilesRead() throws Exception {
        ProfileModeDialog[] d = new ProfileModeDialog[1];
        edt(() -> d[0] = new ProfileModeDialog(cm, cm.switches));
        assertTrue(sw.log().contains("/es3/exec/show/controller/lre/profile/mapping/CR"));
        assertTrue(sw.log().contains("/es3/exec/show/controller/lre/profile/names/CR"));
    }
}
