import java.util.Enumeration;
import java.util.Vector;

final class RemoveSelectedFromClusterThread extends Thread {
    private final ClusterPanel panel;
    
    RemoveSelectedFromClusterThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        final String s = "";
        final StringBuffer sb = new StringBuffer(1024);
        final Vector<Object[]> v = new Vector<Object[]>();
        final Vector<Node> selectedMembers = panel.getSelectedMembers();
        // With nothing selected, the current node alone is removed.
        if (selectedMembers.size() == 0) {
            selectedMembers.addElement(panel.currSelNode);
        }
        final Enumeration<Node> elements = selectedMembers.elements();
        panel.changeCursor(3);
        panel.sTopo.setAllowUpdates(false);
        panel.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            // The member number is the switchStr text after its first two characters. A
            // non-numeric remainder makes parseInt throw.
            final int int1 = Integer.parseInt(node.switchStr.substring(2));
            final String runCLICommand = panel.clusterCLI.runCLICommand(panel.sTopoHost,
                    new StringBuffer("no cluster member ").append(int1).append(" mac ").append(node.macAddr).toString(),
                    "configure");
            // Any reply containing "%ERROR" is kept with its node as a failure.
            if (runCLICommand.indexOf("%ERROR") != -1) {
                final Object[] entry = new Object[2];
                entry[0] = node;
                entry[1] = runCLICommand;
                v.addElement(entry);
            }
        }
        panel.deselectAllNodes();
        if (v.size() > 0) panel.displayErrors(v, "Error : Failure Removing Members");
        // Refresh only if at least one removal succeeded.
        if (selectedMembers.size() != v.size()) panel.waitForSwitchAndUpdateView(false, 5000);
        panel.sTopo.setAllowUpdates(true);
        panel.sTopo.addOrRemoveInProgress(false);
        panel.changeCursor(0);
    }
}
