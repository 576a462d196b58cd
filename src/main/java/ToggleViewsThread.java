/*
 * Switches the cluster panel between builder and normal views on its own thread. It clears
 * selections first, shows a wait cursor, updates the title and repaints.
 */
import java.awt.Cursor;

final class ToggleViewsThread extends Thread {
    private final ClusterPanel panel;
    
    ToggleViewsThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        // Selections are cleared before the view flips between builder and normal mode.
        panel.deselectAllNodes();
        panel.deselectAllEdges();
        panel.changeCursor(Cursor.WAIT_CURSOR);
        panel.bClusterBuilder = !panel.bClusterBuilder;
        panel.changeView(false);
        panel.sTopo.setTitle(panel.bClusterBuilder);
        panel.changeCursor(Cursor.DEFAULT_CURSOR);
        panel.repaint();
    }
}
