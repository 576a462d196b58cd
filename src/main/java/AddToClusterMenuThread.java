/**
 * As a thread, adds the selected candidates to the cluster, or currSelNode when multiCandidates is
 * zero or less.
 */
final class AddToClusterMenuThread extends Thread {
    private final ClusterPanel panel;
    
    AddToClusterMenuThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        if (panel.multiCandidates > 0) {
            panel.addSelectedToCluster();
        }
        else {
            panel.addToCluster(panel.currSelNode);
        }
    }
}
