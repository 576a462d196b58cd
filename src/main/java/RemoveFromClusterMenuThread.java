/**
 * As a thread, removes the selected members from the cluster, or currSelNode when multiMembers is
 * zero or less.
 */
final class RemoveFromClusterMenuThread extends Thread {
    private final ClusterPanel panel;
    
    RemoveFromClusterMenuThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        if (panel.multiMembers > 0) panel.removeSelectedFromCluster();
        else panel.removeFromCluster(panel.currSelNode);
    }
}
