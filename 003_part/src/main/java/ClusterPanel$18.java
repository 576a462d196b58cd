import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

final class ClusterPanel$18 extends Thread {
    private final ClusterPanel this$0;
    
    ClusterPanel$18(final ClusterPanel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        String name = null;
        String mode = "";
        final Vector<Object[]> v = new Vector<Object[]>();
        final Vector<Node> selectedCandidates = this$0.getSelectedCandidates();
        // With nothing selected, the current node alone is added.
        if (selectedCandidates.size() == 0) {
            selectedCandidates.addElement(this$0.currSelNode);
        }
        final Enumeration<Node> elements = selectedCandidates.elements();
        this$0.changeCursor(3);
        // Topology updates stay blocked for the whole batch and are re-enabled only after the
        // refresh below.
        this$0.sTopo.setAllowUpdates(false);
        this$0.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            Object[] entry;
            // Until a password has been entered the default add is tried; once entered, it is
            // reused for every later node.
            if (name == null) {
                entry = this$0.addSingleNode(node);
            }
            else {
                entry = this$0.addSingleNode(node, name);
            }
            // A password mismatch prompts once. A cancelled dialog leaves name null, so the next
            // node may prompt again.
            if (entry != null && name == null
                    && ((String) entry[1]).indexOf("%ERROR: password mismatch") != -1) {
                final PasswordDialog passwordDialog = new PasswordDialog();
                passwordDialog.setTitle(new StringBuffer("Device : ").append(node.hostLbl).toString());
                passwordDialog.setLocation(new Point(200, 200));
                passwordDialog.setVisible(true);
                ((CommonApplet) this$0.sTopo).makeDialogModal(passwordDialog);
                name = passwordDialog.getPassword();
                if (name != null) {
                    entry = this$0.addSingleNode(node, name);
                }
            }
            // A non-null entry is a failure and goes into the error list.
            if (entry != null) {
                v.addElement(entry);
            }
        }
        this$0.deselectAllNodes();
        if (v.size() > 0) this$0.displayErrors(v, "Error : Failure Adding Members");
        // Refresh only if at least one node was added.
        if (selectedCandidates.size() != v.size()) this$0.waitForSwitchAndUpdateView(false, 5000);
        this$0.sTopo.setAllowUpdates(true);
        this$0.sTopo.addOrRemoveInProgress(false);
        this$0.changeCursor(0);
    }
}
