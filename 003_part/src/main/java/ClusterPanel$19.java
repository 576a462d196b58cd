import java.util.Enumeration;
import java.util.Vector;

final class ClusterPanel$19 extends Thread {
    private final ClusterPanel this$0;
    
    ClusterPanel$19(final ClusterPanel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        final String s = "";
        final StringBuffer sb = new StringBuffer(1024);
        final Vector<Object[]> v = new Vector<Object[]>();
        final Vector<Node> selectedMembers = this$0.getSelectedMembers();
        // With nothing selected, the current node alone is removed.
        if (selectedMembers.size() == 0) {
            selectedMembers.addElement(this$0.currSelNode);
        }
        final Enumeration<Node> elements = selectedMembers.elements();
        this$0.changeCursor(3);
        this$0.sTopo.setAllowUpdates(false);
        this$0.sTopo.addOrRemoveInProgress(true);
        while (elements.hasMoreElements()) {
            final Node node = elements.nextElement();
            // The member number is the switchStr text after its first two characters. A
            // non-numeric remainder makes parseInt throw.
            final int int1 = Integer.parseInt(node.switchStr.substring(2));
            final String runCLICommand = this$0.clusterCLI.runCLICommand(this$0.sTopoHost,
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
        this$0.deselectAllNodes();
        if (v.size() > 0) this$0.displayErrors(v, "Error : Failure Removing Members");
        // Refresh only if at least one removal succeeded.
        if (selectedMembers.size() != v.size()) this$0.waitForSwitchAndUpdateView(false, 5000);
        this$0.sTopo.setAllowUpdates(true);
        this$0.sTopo.addOrRemoveInProgress(false);
        this$0.changeCursor(0);
    }
}
