final class ClusterPanel$15 extends Thread {
    private final ClusterPanel this$0;
    
    ClusterPanel$15(final ClusterPanel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Adds every selected candidate when several are chosen; otherwise only the node under the
        // cursor.
        if (this$0.multiCandidates > 0) {
            this$0.addSelectedToCluster();
        }
        else {
            this$0.addToCluster(this$0.currSelNode);
        }
    }
}
