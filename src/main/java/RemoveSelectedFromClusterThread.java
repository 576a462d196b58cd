/*
 * Removes the selected member nodes from the cluster on a background thread, falling back to the
 * panel's current node when nothing is selected. Each node gets a "no cluster member" command in
 * configure mode on the sTopo host, and any reply containing %ERROR is kept as a failure pairing
 * the node with the reply. Updates and the add/remove flag on sTopo are held off for the whole run
 * and restored at the end, after any errors are shown and the view is refreshed.
 */
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

final class RemoveSelectedFromClusterThread extends Thread {
    private final ClusterPanel panel;
    
    RemoveSelectedFromClusterThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        final Vector<Object[]> failures = new Vector<Object[]>();
        final Vector<Node> selectedMembers = panel.getSelectedMembers();
        if (selectedMembers.size() == 0) {
            selectedMembers.addElement(panel.currSelNode);
        }
        final Enumeration<Node> elements = selectedMembers.elements();
        panel.changeCursor(Cursor.WAIT_CURSOR);
        panel.sTopo.setAllowUpdates(false);
        panel.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            // The member number is whatever follows the first two characters of switchStr; for
            // example, "ab12" gives 12. The remainder must be all digits, or parseInt throws.
            final int memberNumber = Integer.parseInt(node.switchStr.substring(2));
            final String reply = panel.clusterCLI.runCLICommand(panel.sTopoHost,
                    new StringBuffer("no cluster member ").append(memberNumber).append(" mac ").append(node.macAddr).toString(),
                    "configure");
            // Failures are found only by the %ERROR marker in the reply text, not by any return
            // status.
            if (reply.indexOf("%ERROR") != -1) {
                final Object[] entry = new Object[2];
                entry[0] = node;
                entry[1] = reply;
                failures.addElement(entry);
            }
        }
        panel.deselectAllNodes();
        if (failures.size() > 0) panel.displayErrors(failures, "Error : Failure Removing Members");
        // The view is refreshed unless every removal failed, the same rule the add thread uses.
        if (selectedMembers.size() != failures.size()) panel.waitForSwitchAndUpdateView(false, 5000);
        panel.sTopo.setAllowUpdates(true);
        panel.sTopo.addOrRemoveInProgress(false);
        panel.changeCursor(Cursor.DEFAULT_CURSOR);
    }
}
