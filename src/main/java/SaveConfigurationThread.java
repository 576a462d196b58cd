/*
 * Saves the switch's running configuration on its own thread and reports the result in a message
 * dialog. A fresh ClusterCLI sends two exec commands to the host returned by
 * Cluster.getCodeBaseHost, and only the write memory reply decides the outcome. A reply containing
 * "Error" is shown as the error, a reply without "Building configuration" is reported as a
 * failure, and any other reply counts as success.
 */
import java.awt.Cursor;

import javax.swing.JOptionPane;

final class SaveConfigurationThread extends Thread {
    private final ClusterPanel panel;
    
    SaveConfigurationThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        panel.changeCursor(Cursor.WAIT_CURSOR);
        final String ipContextName = Cluster.getCodeBaseHost();
        final ClusterCLI clusterCLI = new ClusterCLI();
        // This reply is discarded; only the write memory reply is checked.
        clusterCLI.runCLICommand(ipContextName, "show cluster members html", "exec");
        final String reply = clusterCLI.runCLICommand(ipContextName, "write memory", "exec");
        panel.changeCursor(Cursor.DEFAULT_CURSOR);
        String message = "Configuration was saved successfully.";
        String title = "Info: Save Configuration";
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        // "Error" is checked first. For example, "x Error: disk full<br>" yields the message
        // "Error: disk full".
        if (reply.indexOf("Error") != -1) {
            final int index = reply.indexOf("Error");
            // The message runs from "Error" up to the next "<", or to the end of the reply if
            // there is none.
            final int end = reply.indexOf("<", index);
            message = reply.substring(index, end != -1 ? end : reply.length());
            title = "Error: Save Configuration";
            messageType = JOptionPane.ERROR_MESSAGE;
        }
        else if (reply.indexOf("Building configuration") < 0) {
            message = "Error in  Saving Configuration.";
            title = "Error: Save Configuration";
            messageType = JOptionPane.ERROR_MESSAGE;
        }
        // The dialog opens only after the cursor is back to normal, and it is parented to sTopo.
        JOptionPane.showMessageDialog(panel.sTopo, message, title, messageType);
    }
}
