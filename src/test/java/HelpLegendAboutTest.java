/*
 * Opens the three applets from one StandIn and checks their help tag tables, help-page navigation,
 * legend tabs and the About dialog's version label. checkHelp waits for each HelpDialog's first
 * page to load before reading its tables. about runs in its own StandIn, so edits to the version
 * file affect only that call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Help, Legend and About of the three applets, against the switch stand-in. */
public class HelpLegendAboutTest {

    /** Tags passed by the dialogs that both managers open. */
    static final String BOTH = "addrmgmt addrwin arpdg bdratedg cgmpdg coswrrwn csufmod fldctldg fldctlwn igmpmgrp"
        + " igmpmmrp igmpmset igmpngrp igmpnprt igmpsnp invenwin ipmgmtdg mgmtvlan newsecdg newstcdg portdg portwin"
        + " prtdesca prtdescb prtgrpdg prtgrpwn prtmondg prtsecdg prtsecwn prtstat profset profwin reloaddg snmpdg"
        + " spanwin stpcfg stpdg upgrdedg vmemwin vtpmoddg vtpnewdg vtpwin";

    /** Every tag resolves, through the applet's own HelpDialog, to a shipped page in its contents and index. */
    static HelpDialog checkHelp(CommonApplet a, String tags) throws Exception {
        HelpDialog h = StandIn.onEdt(a::getHelpDialog);
        JEditorPane page = StandIn.all(h.getContentPane(), JEditorPane.class).get(0);
        // The tables are read only after a page has loaded and the glass pane is hidden again,
        // within 20000 ms.
        StandIn.until(() -> page.getPage() != null && !h.getGlassPane().isVisible(), 20000);
        for (String t : tags.split(" ")) {
            // Each tag must map to the same URL in the contents table and the index table, and
            // that URL must resolve as a resource relative to HelpDialog.
            String url = (String) h.tocTagTable.get(t);
            assertNotNull(t, url);
            assertEquals(t, url, h.inxTagTable.get(t));
            assertNotNull(url, HelpDialog.class.getResource(url));
        }
        return h;
    }

    static List<String> tabs(JTabbedPane t) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) l.add(t.getTitleAt(i));
        return l;
    }

    /** The tab shows pictures (the colour swatches of the ports and RPS tabs are panels). */
    static boolean pictures(JTabbedPane t, int i) {
        // Only a label whose icon is wider than zero counts, so an empty icon does not pass.
        return StandIn.all((Container) t.getComponentAt(i), JLabel.class).stream()
            .anyMatch(x -> x.getIcon() != null && x.getIcon().getIconWidth() > 0);
    }

    @Test
    public void helpAndLegendOfEachApplet() throws Exception {
        try (StandIn sw = new StandIn()) {
            ClusterManager cm = (ClusterManager) sw.open("ClusterManager.html");
            Cluster cb = (Cluster) sw.open("ClusterBuilder.html");
            DeviceManager dm = (DeviceManager) sw.open("homepage.htm");
            HelpDialog h = checkHelp(cm, BOTH + " bandwdth devposdg lnkbdwin prtsrch stndbydg systime usrsetdg vmpscfg");
            checkHelp(dm, BOTH + " cmdcfg prtvsrch usrvsm");
            checkHelp(cb, "bandwdth linkrpt lnkbdwin suggcand usrsetdg");

            // a dialog's Help button shows its page; an unknown tag gives the code's message
            JEditorPane page = StandIn.all(h.getContentPane(), JEditorPane.class).get(0);
            StandIn.edt(() -> HelpDialog.Factory.showHelp(cm, "arpdg"));
            StandIn.until(() -> page.getPage().toString().endsWith("help/arpdg.html") && page.getText().contains("ARP Table"), 20000);
            // A known tag only loads its page, so it could run inline on the event thread. The
            // unknown tag is posted with invokeLater because it raises a modal error dialog.
            SwingUtilities.invokeLater(() -> HelpDialog.Factory.showHelp(cm, "nosuch"));
            JDialog err = StandIn.window(JDialog.class, w -> w.getTitle().equals("Error"), 20000);
            JOptionPane o = StandIn.all(err.getContentPane(), JOptionPane.class).get(0);
            assertEquals("Unknown help tag: nosuch", o.getMessage());
            StandIn.edt(err::dispose);
            // After the error is dismissed, the page goes back to clstmgr.html and the glass pane
            // clears.
            StandIn.until(() -> page.getPage().toString().endsWith("help/clstmgr.html") && !h.getGlassPane().isVisible(), 20000);

            CMLegend_JDialog[] l = new CMLegend_JDialog[2];
            LegendDialog[] lb = new LegendDialog[1];
            StandIn.edt(() -> { l[0] = CMLegend_JDialog.launchDialog(cm); l[1] = CMLegend_JDialog.launchDialog(dm); lb[0] = LegendDialog.launchDialog(); });
            assertEquals(List.of("Devices", "Ports", "RPS"), tabs(l[0].tab));
            // The DeviceManager legend has no Devices tab.
            assertEquals(List.of("Ports", "RPS"), tabs(l[1].tab));
            assertEquals(List.of("Devices", "Labels", "Links"), tabs(lb[0].tab));
            // Tab 0 of the ClusterManager legend and all three LegendDialog tabs must show
            // pictures. The Ports and RPS tabs are not checked, because their swatches are panels.
            assertTrue(pictures(l[0].tab, 0) && pictures(lb[0].tab, 0) && pictures(lb[0].tab, 1) && pictures(lb[0].tab, 2));
            StandIn.edt(() -> { l[0].ok_JButton.doClick(); l[1].ok_JButton.doClick(); lb[0].dispose(); });
            assertFalse(l[0].isShowing());
        }
    }

    static String about(String... edits) throws Exception {
        try (StandIn sw = new StandIn(edits)) {
            DeviceManager dm = (DeviceManager) sw.open("homepage.htm");
            // The dialog must read version.txt within 1000 ms, and the text of the last label in
            // its content pane is taken as the version.
            AboutDialog d = StandIn.onEdt(() -> AboutDialog.launchDialog(dm, "Switch Manager"));
            assertTrue(sw.waitFor("/exec/-/cluster/preferences/file/flash:html%5c/version.txt/CR", 1000));
            List<JLabel> labels = StandIn.all(d.getContentPane(), JLabel.class);
            StandIn.edt(d.ok::doClick);
            return labels.get(labels.size() - 1).getText();
        }
    }

    @Test
    public void aboutShowsTheSwitchVersionOrNone() throws Exception {
        assertEquals("12.0(5)WC5", about());
        // With flash:html/version.txt edited to "# none", the label reads No Version Available.
        assertEquals("No Version Available", about("file flash:html/version.txt", "# none"));
    }
}
