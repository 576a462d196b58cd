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
        // Each node becomes mac,upstream,x,y. A relay uses its host label and NONE instead.
        // Records are comma-joined into chunks of five.
        String lineBoiler = new String("");
        final Vector<String> v = new Vector<String>();
        int n = 1;
        final Enumeration<?> elements = panel.nodes.elements();
        while (elements.hasMoreElements()) {
            final Node node = (Node) elements.nextElement();
            String upStreamMacAddr = node.upStreamMacAddr;
            // An empty upstream address is written as NONE.
            if (upStreamMacAddr.length() == 0) upStreamMacAddr = "NONE";
            if (node.isRelay()) lineBoiler = new StringBuffer(String.valueOf(lineBoiler)).append(node.hostLbl)
                .append(",NONE,").append((int) node.x)
                .append(",").append((int) node.y).toString();
            else lineBoiler = new StringBuffer(String.valueOf(lineBoiler)).append(node.macAddr).append(",")
                .append(upStreamMacAddr).append(",").append((int) node.x)
                .append(",").append((int) node.y).toString();
            // A comma follows every record but the very last, so every chunk except the final one
            // ends with a comma.
            if (elements.hasMoreElements()) lineBoiler = new StringBuffer(String
                .valueOf(lineBoiler)).append(",").toString();
            // Every fifth node, or the last one, closes a chunk. For example, 12 nodes give chunks
            // of 5, 5 and 2.
            if (n % 5 == 0 || !elements.hasMoreElements()) {
                v.addElement(lineBoiler);
                lineBoiler = "";
            }
            ++n;
        }
        ((CommonApplet) panel.sTopo).setAppletBlocked(true);
        panel.setCursor(new Cursor(3));
        int n2 = 0;
        final Enumeration<String> elements2 = v.elements();
        while (elements2.hasMoreElements()) {
            final String s = elements2.nextElement();
            // The first chunk creates the file and later chunks append to it, so chunks must be
            // sent in order.
            if (n2 == 0) {
                final String runCLICommand = panel.clusterCLI.runCLICommand(panel.sTopoHost,
                        new StringBuffer("cluster preferences file flash:placement.txt ").append(s).toString(), "exec");
            }
            else {
                (panel.clusterCLI).runCLICommand(panel.sTopoHost,
                        new StringBuffer("cluster preferences file append flash:placement.txt ").append(s).toString(), "exec");
            }
            ++n2;
        }
        panel.setCursor(new Cursor(0));
        ((CommonApplet) panel.sTopo).setAppletBlocked(false);
        // Cleared only after all chunks have been sent.
        panel.doSaveLayout = null;
    }
}
