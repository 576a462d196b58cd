/*
 * Starts a new switch server and ClusterManager. It checks that six members were read and that
 * each one's front panel is showing. It also checks that start-up asked for preferences, the
 * member list, interface data and connector types, with no request logged as unknown or 404.
 * try-with-resources closes the server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** ClusterManager start-up: reads the cluster from the switch and shows every member's front panel. */
public class StartTest {

    @Test
    public void clusterManagerShowsMembers() throws Exception {
        try (StandIn sw = new StandIn()) {
            ClusterManager cm = sw.startClusterManager();
            assertEquals(6, cm.switches.length);
            for (CommonSwitch s : cm.switches) assertTrue(s.switchName, s.isShowing());
            assertEquals("sw-1924", cm.switches[4].switchName);
            assertEquals("WS-C1924", cm.switches[4].deviceType);
            List<String> log = sw.log();
            assertTrue(log.contains("/exec/cluster/preferences/file/flash:html%5c/prefs.text/CR"));
            assertTrue(log.contains("/exec/show/cluster/members/html/CR"));
            assertTrue(log.contains("/es4/exec/show/html/interface/CR"));
            assertTrue(log.contains("/es0/exec/show/slot/0/connector-type/CR"));
            // Any request path logged with the UNKNOWN or 404 prefix fails the test and names that
            // path.
            for (String p : log) assertTrue(p, !p.startsWith("UNKNOWN") && !p.startsWith("404"));
        }
    }
}
