final class ClusterPanel$23 extends Thread {
    private final ClusterPanel this$0;
    
    ClusterPanel$23(final ClusterPanel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Selections are cleared before the view flips between builder and normal mode.
        this$0.deselectAllNodes();
        this$0.deselectAllEdges();
        this$0.changeCursor(3);
        this$0.bClusterBuilder = !this$0.bClusterBuilder;
        this$0.changeView(false);
        this$0.sTopo.setTitle(this$0.bClusterBuilder);
        this$0.changeCursor(0);
        this$0.repaint();
    }
}
