/*
 * Adds the selected candidate nodes to the cluster on a background thread, falling back to the
 * panel's current node when nothing is selected. Each node goes through panel.addSingleNode, and
 * any non-null result is kept as a failure entry whose second element holds the reply text. While
 * no password is known, a password-mismatch reply opens a password dialog and retries that node
 * with the typed password, which is then reused for every later node. Topology updates are
 * switched off and the add/remove flag is raised on sTopo for the whole run, and both are restored
 * at the end together with the cursor.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

final class AddSelectedToClusterThread extends Thread {
    private final ClusterPanel panel;
    
    AddSelectedToClusterThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        String password = null;
        final Vector<Object[]> failures = new Vector<Object[]>();
        final Vector<Node> selectedCandidates = panel.getSelectedCandidates();
        // The current node is put into the returned vector itself, so the loop handles it and the
        // later size comparison counts it as one attempt.
        if (selectedCandidates.size() == 0) {
            selectedCandidates.addElement(panel.currSelNode);
        }
        final Enumeration<Node> elements = selectedCandidates.elements();
        panel.changeCursor(Cursor.WAIT_CURSOR);
        panel.sTopo.setAllowUpdates(false);
        panel.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            Object[] entry;
            if (password == null) {
                entry = panel.addSingleNode(node);
            }
            else {
                entry = panel.addSingleNode(node, password);
            }
            // A password mismatch prompts once. A cancelled dialog leaves password null, so the next
            // node may prompt again.
            if (entry != null && password == null
                    && ((String) entry[1]).indexOf("%ERROR: password mismatch") != -1) {
                final PasswordDialog passwordDialog = new PasswordDialog();
                passwordDialog.setTitle(new StringBuffer("Device : ").append(node.hostLbl).toString());
                passwordDialog.setLocation(new Point(200, 200));
                passwordDialog.setVisible(true);
                panel.sTopo.makeDialogModal(passwordDialog);
                password = passwordDialog.getPassword();
                if (password != null) {
                    entry = panel.addSingleNode(node, password);
                }
            }
            // Only the last attempt decides the outcome: a node retried with a password counts as
            // failed only if the retry also returned an entry.
            if (entry != null) {
                failures.addElement(entry);
            }
        }
        panel.deselectAllNodes();
        if (failures.size() > 0) panel.displayErrors(failures, "Error : Failure Adding Members");
        // The view is refreshed unless every node failed; for example, 3 nodes with 1 failure
        // still trigger the wait and refresh.
        if (selectedCandidates.size() != failures.size()) panel.waitForSwitchAndUpdateView(false, 5000);
        // Updates stay disabled until after the wait and refresh, so the view is rebuilt only once
        // all additions are done.
        panel.sTopo.setAllowUpdates(true);
        panel.sTopo.addOrRemoveInProgress(false);
        panel.changeCursor(Cursor.DEFAULT_CURSOR);
    }
}
