/*
 * Saves node positions to flash on the cluster host. Each node becomes a four-field
 * comma-separated record: relay nodes use the host label, NONE, x and y, and other nodes use the
 * MAC, the upstream MAC, x and y. Records are grouped five to a chunk; the first chunk writes
 * placement.txt and each later chunk is appended to it in order, with replies ignored. The applet
 * is blocked and the cursor is busy only while the chunks are sent, and the panel's doSaveLayout
 * reference is cleared at the end.
 */
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

final class SaveLayoutThread extends Thread {
    private final ClusterPanel panel;
    
    SaveLayoutThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        String chunk = "";
        final Vector<String> chunks = new Vector<String>();
        int nodeCount = 1;
        final Enumeration<?> elements = panel.nodes.elements();
        while (elements.hasMoreElements()) {
            final Node node = (Node) elements.nextElement();
            String upStreamMacAddr = node.upStreamMacAddr;
            // An empty upstream MAC becomes NONE, so every record keeps four fields.
            if (upStreamMacAddr.length() == 0) upStreamMacAddr = "NONE";
            if (node.isRelay()) chunk = new StringBuffer(String.valueOf(chunk)).append(node.hostLbl)
                .append(",NONE,").append((int) node.x)
                .append(",").append((int) node.y).toString();
            else chunk = new StringBuffer(String.valueOf(chunk)).append(node.macAddr).append(",")
                .append(upStreamMacAddr).append(",").append((int) node.x)
                .append(",").append((int) node.y).toString();
            // A comma follows every record except the last one overall, so a chunk can end with a
            // comma and the appended chunks join into one continuous list. With 7 nodes, chunk one
            // holds records 1 to 5 and a trailing comma, and chunk two holds records 6 and 7.
            if (elements.hasMoreElements()) chunk = new StringBuffer(String
                .valueOf(chunk)).append(",").toString();
            // nodeCount starts at 1, so a chunk closes after the 5th, 10th and so on record, and
            // the last node flushes any remainder. With no nodes, no chunks are built and no
            // command is sent.
            if (nodeCount % 5 == 0 || !elements.hasMoreElements()) {
                chunks.addElement(chunk);
                chunk = "";
            }
            ++nodeCount;
        }
        panel.sTopo.setAppletBlocked(true);
        panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        int chunkIndex = 0;
        final Enumeration<String> elements2 = chunks.elements();
        while (elements2.hasMoreElements()) {
            final String sentChunk = elements2.nextElement();
            // Only the first chunk uses the non-append command; the rest must follow it in order
            // to add to the same file.
            if (chunkIndex == 0) {
                panel.clusterCLI.runCLICommand(panel.sTopoHost,
                        new StringBuffer("cluster preferences file flash:placement.txt ").append(sentChunk).toString(), "exec");
            }
            else {
                panel.clusterCLI.runCLICommand(panel.sTopoHost,
                        new StringBuffer("cluster preferences file append flash:placement.txt ").append(sentChunk).toString(), "exec");
            }
            ++chunkIndex;
        }
        panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        panel.sTopo.setAppletBlocked(false);
        panel.doSaveLayout = null;
    }
}
