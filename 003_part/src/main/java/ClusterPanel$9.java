final class ClusterPanel$9 extends Thread {
    private final ClusterPanel this$0;
    
    ClusterPanel$9(final ClusterPanel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Removes all selected members when several are chosen, else the current node.
        if (this$0.multiMembers > 0) this$0.removeSelectedFromCluster();
        else this$0.removeFromCluster(this$0.currSelNode);
    }
}
