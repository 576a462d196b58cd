/*
 * Drives DeviceManager pages served by a StandIn switch and checks what the applet shows and which
 * command paths the StandIn logs. Both tests go through start, which returns only once the first
 * poll has filled in port status. They then read labels, drive dialogs on the event thread through
 * StandIn.edt or StandIn.show, and assert against sw.log(). Each test opens its own StandIn in
 * try-with-resources, so it is closed even when an assertion fails.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * DeviceManager on one switch in no cluster, at its own address: start, labels and polling of a
 * system switch processor (es10) with its User Settings form, and Cluster Configuration of a
 * standalone switch (es9).
 */
public class DeviceManagerTest {

    /**
     * Opens the page, then waits up to 20000 ms for the port at index 1 of the first switch's slot
     * 0 to report a GREEN status LED. The checks run left to right, so each array is known to be
     * non-null before it is indexed.
     */
    static DeviceManager start(StandIn sw, String page) throws Exception {
        DeviceManager dm = (DeviceManager) sw.open(page);
        StandIn.until(() -> dm.switches != null && dm.switches[0] != null && dm.switches[0].slot0Ports != null && "GREEN".equals(dm.switches[0].slot0Ports[1].statusLED), 20000);
        return dm;
    }

    @Test
    public void systemSwitchProcessorStartsPollsAndKeepsItsSettings() throws Exception {
        try (StandIn sw = new StandIn(ClusterManagerTest.PREFS, ClusterManagerTest.FAST)) {
            DeviceManager dm = start(sw, "http://" + standin.SwitchServer.address(StandIn.SOLO, 1) + "/homepage.htm");
            assertTrue(dm.isBPS);
            assertFalse("applet unblocked", dm.getGlassPane().isVisible());
            assertEquals("ssp-1", dm.hostNameData_JLabel.getText());
            assertEquals("IOS 12.1(5)YE", dm.softwareVerData_JLabel.getText());
            assertEquals("UN", dm.clusterData_JLabel.getText());
            assertTrue(sw.log().contains("/exec/show/html/port/l2/command/show/port/led/$port/status/CR"));

            // The contact is set through the switch's CLI object. The label changes only when the
            // applet next reads it, so the test waits instead of checking at once.
            dm.switches[0].Cli.setSysContact(dm.esn, "noc");
            StandIn.until(() -> "noc".equals(dm.sysContactValue_JLabel.getText()), 20000);

            // the one-row form; no discovery hop count is sent for this device
            UserSetting_JDialog d = StandIn.show(() -> new UserSetting_JDialog(dm));
            assertEquals(1, ((java.awt.GridLayout) d.top_JPanel.getLayout()).getRows());
            StandIn.edt(() -> { d.cmcb_JSlider.setValue(2); d.ok_JButton.doClick(); });
            // The regex accepts any single digit in the next-to-last field of the written prefs
            // line, so only the other fields are pinned.
            assertTrue(sw.log().stream().anyMatch(p -> p.matches("/exec/cluster/preferences/file/flash:html%5c/prefs.text/.*,cluster,1,yes,120,\\d,1/CR")));
            assertFalse(sw.log().toString().contains("hop-count"));
            assertEquals("120", dm.pollingInterval);
        }
    }

    @Test
    public void standaloneSwitchEnabledAsCommandSwitchAndDisabledAgain() throws Exception {
        try (StandIn sw = new StandIn()) {
            DeviceManager dm = start(sw, "http://" + StandIn.SOLO + "/homepage.htm");
            assertEquals("sw-solo", dm.hostNameData_JLabel.getText());
            assertEquals("UN", dm.clusterData_JLabel.getText());

            ClusterConfig_JDialog d = StandIn.show(() -> new ClusterConfig_JDialog(dm));
            assertEquals("Disable", d.commandStatus_JCombo.getSelectedItem());
            StandIn.edt(() -> { d.commandStatus_JCombo.setSelectedItem("Enable"); d.clusterName_JTextField.setText("new lab"); });
            // The click is queued instead of run inline because it raises a message box.
            // StandIn.answer then returns that box's text and presses OK.
            StandIn.clickLater(d.ok_JButton);
            assertEquals("Cluster name contains invalid character.", StandIn.answer("OK"));
            StandIn.edt(() -> { d.clusterName_JTextField.setText("lab2"); d.ok_JButton.doClick(); });
            assertTrue(sw.log().contains("/configure/cluster/enable/lab2/CR"));
            assertEquals("CC lab2", dm.clusterData_JLabel.getText());

            ClusterConfig_JDialog again = StandIn.show(() -> new ClusterConfig_JDialog(dm));
            assertEquals("Enable", again.commandStatus_JCombo.getSelectedItem());
            assertEquals("lab2", again.clusterName_JTextField.getText());
            // Once the switch is a command switch, reopening the dialog shows the name as
            // read-only.
            assertFalse(again.clusterName_JTextField.isEditable());
            StandIn.edt(() -> { again.commandStatus_JCombo.setSelectedItem("Disable"); again.ok_JButton.doClick(); });
            // Disabling sends the no form of the command, restores UN on the label and closes the
            // dialog.
            assertTrue(sw.log().contains("/configure/no/cluster/enable/CR"));
            assertEquals("UN", dm.clusterData_JLabel.getText());
            assertFalse(again.isShowing());
        }
    }
}
