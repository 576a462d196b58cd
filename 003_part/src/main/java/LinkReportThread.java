final class LinkReportThread extends Thread {
    private final Edge edge;
    private final ClusterPanel panel;
    
    LinkReportThread(final Edge edge, final ClusterPanel panel) {
        this.edge = edge;
        this.panel = panel;
    }
    
    @Override
    public void run() {
        final String[] array = new String[2];
        final String[] array2 = new String[2];
        final String[] array3 = new String[2];
        final Node device = this.edge.fromPort.getDevice();
        final Node device2 = this.edge.toPort.getDevice();
        // Only a current, non-relay member or command end fills a slot, from end first. n is the
        // next free slot.
        int n = 0;
        if (!device.isOldDevice() && !device.isRelay() && (device.isMember() || device.isCommand())) {
            array[n] = device.hostLbl;
            array2[n] = this.edge.fromDevicePortLbl;
            array3[n] = device.switchStr;
            ++n;
        }
        // If only the to end qualifies, it lands in slot 0. If it does not qualify, slot n is left
        // empty.
        if (!device2.isOldDevice() && !device2.isRelay() && (device2.isMember() || device2.isCommand())) {
            array[n] = device2.hostLbl;
            array2[n] = this.edge.toDevicePortLbl;
            array3[n] = device2.switchStr;
        }
        else {
            array[n] = null;
            array3[n] = null;
            array2[n] = null;
        }
        // No frame opens when neither end qualifies.
        if (array[0] != null) {
            this.panel.changeCursor(3);
            final LinkFrame linkFrame = new LinkFrame(this.panel.sTopo, array[0], array3[0], array2[0], array[1], array3[1],
                    array2[1]);
            linkFrame.setVisible(true);
            panel.changeCursor(0);
        }
    }
}
