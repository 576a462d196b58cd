import javax.swing.JOptionPane;

final class SaveConfigurationThread extends Thread {
    private final ClusterPanel panel;
    
    SaveConfigurationThread(final ClusterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void run() {
        panel.changeCursor(3);
        final String ipContextName = Cluster.getCodeBaseHost();
        final ClusterCLI clusterCLI = new ClusterCLI();
        // This reply is discarded; only the write memory reply is checked.
        clusterCLI.runCLICommand(ipContextName, "show cluster members html", "exec");
        final String runCLICommand = clusterCLI.runCLICommand(ipContextName, "write memory", "exec");
        panel.changeCursor(0);
        String s = "Configuration was saved successfully.";
        String s2 = "Info: Save Configuration";
        // 1 and 0 are JOptionPane INFORMATION_MESSAGE and ERROR_MESSAGE.
        int n = 1;
        if (runCLICommand.indexOf("Error") != -1) {
            final int index = runCLICommand.indexOf("Error");
            // The message runs from "Error" up to the next "<", or to the end of the reply if
            // there is none.
            final int end = runCLICommand.indexOf("<", index);
            s = runCLICommand.substring(index, end != -1 ? end : runCLICommand.length());
            s2 = "Error: Save Configuration";
            n = 0;
        }
        else if (runCLICommand.indexOf("Building configuration") < 0) {
            s = "Error in  Saving Configuration.";
            s2 = "Error: Save Configuration";
            n = 0;
        }
        JOptionPane.showMessageDialog(panel.sTopo, s, s2, n);
    }
}
