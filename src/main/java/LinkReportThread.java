/*
 * Opens a link report window for an edge on a background thread. It passes the host, switch and
 * port of each endpoint that passes the same test as Edge.canLaunchLinkReport.
 */
import java.awt.Cursor;

final class LinkReportThread extends Thread {
    private final Edge edge;
    private final ClusterPanel panel;
    
    LinkReportThread(final Edge edge, final ClusterPanel panel) {
        this.edge = edge;
        this.panel = panel;
    }
    
    @Override
    public void run() {
        final String[] hostNames = new String[2];
        final String[] portLabels = new String[2];
        final String[] switchNames = new String[2];
        final Node fromDevice = this.edge.fromPort.getDevice();
        final Node toDevice = this.edge.toPort.getDevice();
        // n counts the filled slots: a qualifying from end takes slot 0, and the to end goes into
        // slot n, so when only the to end qualifies it lands in slot 0 and slot 1 stays null.
        int n = 0;
        if (!fromDevice.isOldDevice() && !fromDevice.isRelay() && (fromDevice.isMember() || fromDevice.isCommand())) {
            hostNames[n] = fromDevice.hostLbl;
            portLabels[n] = this.edge.fromDevicePortLbl;
            switchNames[n] = fromDevice.switchStr;
            ++n;
        }
        if (!toDevice.isOldDevice() && !toDevice.isRelay() && (toDevice.isMember() || toDevice.isCommand())) {
            hostNames[n] = toDevice.hostLbl;
            portLabels[n] = this.edge.toDevicePortLbl;
            switchNames[n] = toDevice.switchStr;
        }
        else {
            // The slot after the last filled one is set to null explicitly; when neither end
            // qualifies, slot 0 is null and no window opens.
            hostNames[n] = null;
            switchNames[n] = null;
            portLabels[n] = null;
        }
        if (hostNames[0] != null) {
            this.panel.changeCursor(Cursor.WAIT_CURSOR);
            final LinkFrame linkFrame = new LinkFrame(this.panel.sTopo, hostNames[0], switchNames[0], portLabels[0], hostNames[1], switchNames[1],
                    portLabels[1]);
            linkFrame.setVisible(true);
            // The cursor is reset only after setVisible returns, so it stays busy while the report
            // window is being shown.
            panel.changeCursor(Cursor.DEFAULT_CURSOR);
        }
    }
}
