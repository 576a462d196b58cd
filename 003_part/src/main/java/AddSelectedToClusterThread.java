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
        String name = null;
        String mode = "";
        final Vector<Object[]> v = new Vector<Object[]>();
        final Vector<Node> selectedCandidates = panel.getSelectedCandidates();
        // With nothing selected, the current node alone is added.
        if (selectedCandidates.size() == 0) {
            selectedCandidates.addElement(panel.currSelNode);
        }
        final Enumeration<Node> elements = selectedCandidates.elements();
        panel.changeCursor(3);
        // Topology updates stay blocked for the whole batch and are re-enabled only after the
        // refresh below.
        panel.sTopo.setAllowUpdates(false);
        panel.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            Object[] entry;
            // Until a password has been entered the default add is tried; once entered, it is
            // reused for every later node.
            if (name == null) {
                entry = panel.addSingleNode(node);
            }
            else {
                entry = panel.addSingleNode(node, name);
            }
            // A password mismatch prompts once. A cancelled dialog leaves name null, so the next
            // node may prompt again.
            if (entry != null && name == null
                    && ((String) entry[1]).indexOf("%ERROR: password mismatch") != -1) {
                final PasswordDialog passwordDialog = new PasswordDialog();
                passwordDialog.setTitle(new StringBuffer("Device : ").append(node.hostLbl).toString());
                passwordDialog.setLocation(new Point(200, 200));
                passwordDialog.setVisible(true);
                ((CommonApplet) panel.sTopo).makeDialogModal(passwordDialog);
                name = passwordDialog.getPassword();
                if (name != null) {
                    entry = panel.addSingleNode(node, name);
                }
            }
            // A non-null entry is a failure and goes into the error list.
            if (entry != null) {
                v.addElement(entry);
            }
        }
        panel.deselectAllNodes();
        if (v.size() > 0) panel.displayErrors(v, "Error : Failure Adding Members");
        // Refresh only if at least one node was added.
        if (selectedCandidates.size() != v.size()) panel.waitForSwitchAndUpdateView(false, 5000);
        panel.sTopo.setAllowUpdates(true);
        panel.sTopo.addOrRemoveInProgress(false);
        panel.changeCursor(0);
    }
}
