import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeTableXYDataset;
import org.junit.Test;

/**
 * The bandwidth and link graphs of both applets: the values the chart receives from two polls of the
 * switch stand-in's moving counters (stubs/switch.data, "Graphs" block), read back from the chart.
 */
public class GraphTest {

    /** Graphs poll once a second. */
    static final String[] FAST = { "prefs.text = 60,6,", "prefs.text = 60,1," };
    // counters of "show controllers ethernet-controller": start, then the steps taken in turn
    static final long[] OUT_B = { 52340000, 9000000, 14000000, 5000000, 11000000, 7000000 }, IN_B = { 61877000, 6000000, 3000000, 9000000, 4000000 },
            OUT_U = { 410000, 30000, 45000, 20000 }, IN_U = { 502000, 24000, 16000, 35000 }, OUT_M = { 12000, 1500, 2500, 900 },
            IN_M = { 30000, 2000, 1200, 3100 }, OUT_BC = { 5000, 700, 1100 }, IN_BC = { 8000, 900, 400, 1300 },
            NO_BW = { 3, 2, 0, 1 }, ALIGN = { 1, 1, 0 }, FCS = { 2, 3, 1, 0, 2 }, OVER = { 0, 1 };

    /** A counter's value at the r-th read (0 = first). */
    static long v(long[] c, int r) {
        long x = c[0];
        for (int i = 0; i < r; i++) x += c[1 + i % (c.length - 1)];
        return x;
    }

    /** Its change from read r-1 to read r. */
    static long d(long[] c, int r) {
        return v(c, r) - v(c, r - 1);
    }

    static JComboBox combo(Graph g, String item) {
        for (JComboBox c : StandIn.all(g, JComboBox.class)) for (int i = 0; i < c.getItemCount(); i++) if (item.equals(c.getItemAt(i))) return c;
        throw new AssertionError(item);
    }

    /**
     * Waits for two values of the series in the graph's chart (three for Utilization); gives the
     * reads of cmd logged so far (after half a polling interval, so that the last value is that of
     * the last read), the last two values and the seconds from the value before each of them.
     */
    static double[] twoPolls(StandIn sw, Graph g, String series, String cmd) throws Exception {
        ChartPanel cp = StandIn.find(g.chartBean, ChartPanel.class, null);
        List<Double> l = new ArrayList<>(), t = new ArrayList<>();
        StandIn.until(() -> {
            StandIn.edt(() -> {
                TimeTableXYDataset d = (TimeTableXYDataset) cp.getChart().getXYPlot().getDataset();
                l.clear();
                t.clear();
                for (int i = 0, s = d.indexOf(series); s >= 0 && i < d.getItemCount(); i++)
                    if (!Double.isNaN(d.getYValue(s, i))) {
                        l.add(d.getYValue(s, i));
                        t.add((double) d.getTimePeriod(i).getEnd().getTime());
                    }
            });
            return l.size() >= (series.equals("Utilization") ? 3 : 2);
        }, 20000);
        Thread.sleep(400);
        int n = l.size();
        return new double[] { sw.log().stream().filter(p -> p.contains(cmd)).count(), l.get(n - 2), l.get(n - 1),
                n > 2 ? (t.get(n - 2) - t.get(n - 3)) / 1000 : 0, (t.get(n - 1) - t.get(n - 2)) / 1000 };
    }

    static void assertValues(double[] got, double a, double b) {
        assertEquals(a, got[1], 1e-6);
        assertEquals(b, got[2], 1e-6);
    }

    /** % utilization of Fa0/1 (100 Mbps) between reads r-1 and r, secs apart. */
    static double util(int r, double secs) {
        long pkts = d(OUT_U, r) + d(IN_U, r) + d(OUT_M, r) + d(IN_M, r) + d(OUT_BC, r) + d(IN_BC, r);
        return 100.0 * (pkts * 160 + (d(OUT_B, r) + d(IN_B, r)) * 8) / secs / (100 * 1024 * 1024);
    }

    @Test
    public void clusterManagerBandwidthGraph() throws Exception {
        // a "show interface" text that starts with a rate phrase (once an endless loop)
        try (StandIn sw = new StandIn(ClusterManagerTest.PREFS, ClusterManagerTest.FAST, FAST[0], FAST[1],
                "exec show interface = FastEthernet0/1 is up, line protocol is up\n|  5 minute", "exec show interface = 5 minute")) {
            ClusterManager cm = sw.startClusterManager();
            cm.CurrentSwitch = cm.switches[2]; // sw-2950t: 12.1 EA software, rates of "show interface"
            StandIn.edt(() -> cm.actionPerformed(new ActionEvent(cm.graphPopup_JMenu.getItem(0), 0, "")));
            BandwidthGraph g = StandIn.window(BandwidthGraph.class, w -> true, 20000);
            assertEquals("sw-2950t", combo(g, "sw-core").getSelectedItem());
            assertValues(twoPolls(sw, g, "Bandwidth Usage", "/es2/exec/show/interface/CR"),
                    (2400000 + 1800000 + 600000 + 400000) / 1048576.0, (2750000 + 2060000 + 690000 + 450000) / 1048576.0);
        }
    }

    @Test
    public void clusterManagerLinkGraph() throws Exception {
        try (StandIn sw = new StandIn(ClusterManagerTest.PREFS, ClusterManagerTest.FAST, FAST[0], FAST[1])) {
            ClusterManager cm = sw.startClusterManager();
            cm.CurrentSwitch = cm.switches[0];
            cm.selectedPorts.add("fastEthernet0/1");
            StandIn.edt(() -> cm.actionPerformed(new ActionEvent(cm.portLevel_JPopupMenu.getComponentAtIndex(4), 0, "")));
            LinkGraph g = StandIn.window(LinkGraph.class, w -> true, 20000);
            String cmd = "/es0/exec/show/controllers/ethernet-controller/fastEthernet0%5c/1/CR";
            double[] p = twoPolls(sw, g, "Utilization", cmd);
            int r = (int) p[0] - 1;
            assertValues(p, util(r - 1, p[3]), util(r, p[4]));

            JComboBox type = combo(g, "Total Bytes");
            StandIn.edt(() -> type.setSelectedItem("Total Bytes"));
            p = twoPolls(sw, g, "Total Received", cmd);
            r = (int) p[0] - 1;
            assertValues(p, d(IN_B, r - 1) / 1024, d(IN_B, r) / 1024);
            StandIn.edt(() -> type.setSelectedItem("Total Packets"));
            p = twoPolls(sw, g, "Unicast Packets", cmd);
            r = (int) p[0] - 1;
            assertValues(p, (d(OUT_U, r - 1) + d(IN_U, r - 1)) / 1024, (d(OUT_U, r) + d(IN_U, r)) / 1024);
            StandIn.edt(() -> type.setSelectedItem("Total Errors"));
            p = twoPolls(sw, g, "Total Errors", cmd);
            r = (int) p[0] - 1;
            assertValues(p, v(ALIGN, r - 1) + v(FCS, r - 1) + v(OVER, r - 1), v(ALIGN, r) + v(FCS, r) + v(OVER, r));

            // the device list leaves out the 1900 (sw-1924): its last entry is sw-2912, which is down
            JComboBox dev = combo(g, "sw-2912");
            SwingUtilities.invokeLater(() -> dev.setSelectedItem("sw-2912"));
            assertEquals("The selected switch is down.", StandIn.answer("OK"));
            StandIn.until(() -> "sw-core".equals(dev.getSelectedItem()), 5000);
            StandIn.edt(() -> dev.setSelectedItem("sw-2950t"));
            assertTrue(sw.waitFor("/es2/exec/show/controllers/ethernet-controller/", 10000));
            g.dispose();
        }
    }

    @Test
    public void builderBandwidthGraph() throws Exception {
        try (StandIn sw = ClusterBuilderTest.standIn(FAST)) {
            Cluster c = ClusterBuilderTest.open(sw);
            ClusterBuilderTest.mouse(c, "sw-core", ClusterBuilderTest.LEFT); // 12.0(5)WC5: "show switch bandwidth"
            StandIn.clickLater(ClusterBuilderTest.menu(c, "Bandwidth Graph"));
            BandwidthGraph g = StandIn.window(BandwidthGraph.class, w -> true, 20000);
            assertEquals("Device Bandwidth Graph: sw-core", g.getTitle());
            assertValues(twoPolls(sw, g, "Bandwidth Usage", "/es0/exec/show/switch/bandwidth/CR"), 38, 44);
            g.dispose();
        }
    }

    @Test
    public void builderLinkGraph() throws Exception {
        try (StandIn sw = ClusterBuilderTest.standIn(FAST)) {
            Cluster c = ClusterBuilderTest.open(sw);
            int[] m = ClusterBuilderTest.link(c, "sw-core", "sw-2950t");
            ClusterBuilderTest.mouse(c, m[0], m[1], ClusterBuilderTest.LEFT);
            StandIn.clickLater(ClusterBuilderTest.menu(c, "Link Graph"));
            LinkGraph g = StandIn.window(LinkGraph.class, w -> true, 20000);
            assertEquals("Link Graph: sw-2950t <-> sw-core", g.getTitle());
            double[] p = twoPolls(sw, g, "Utilization", "/es2/exec/show/controllers/ethernet-controller/Gi0%5c/1/CR");
            int r = (int) p[0] - 1;
            assertValues(p, util(r - 1, p[3]), util(r, p[4]));
            g.dispose();
        }
    }
}
