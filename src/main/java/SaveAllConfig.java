/*
 * Saves a device's configuration on its own thread: run blocks the applet with a wait cursor, asks
 * the device's Cli to save for its esn, beeps, reports the reply in a dialog, then unblocks the
 * applet.
 */
import java.awt.Cursor;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

/**
 * This class contains the save all configuration information for
 * the Save All config command.
 *
 */
public class SaveAllConfig extends Thread {
    protected CommonApplet applet;
    protected CommonSwitch device;

    /**
     * This constructor takes as arguments the applet and the device.
     */

    public SaveAllConfig(CommonApplet applet, CommonSwitch device) {
        this.applet = applet;
        this.device = device;
    }

    /**
     * This method is used to run the thread .
     */

    public void run(){

        applet.setAppletBlocked(true);
        applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        applet.setBlockCursor(true);

        String result = device.Cli.saveConfiguration(device.esn);

        Toolkit.getDefaultToolkit().beep();

        String msg;
        String title;
        int icon;


            icon = JOptionPane.INFORMATION_MESSAGE;
            msg = "Configuration was saved successfully.";
            title = "Info: Save Configuration";
            // Error text wins: the dialog shows the reply from "Error" onward, e.g. "ok Error:
            // full" shows "Error: full", even if "Building configuration" also appears.
            if (result.indexOf("Error") != -1) {
                msg = result.substring(result.indexOf("Error"), result.length());
                title = "Error: Save Configuration";
                icon = JOptionPane.ERROR_MESSAGE;
            }
            else
            {
                // A reply without error text still counts as failed unless it contains "Building
                // configuration".
                if (result.indexOf("Building configuration") < 0){
                    msg = "Error in  Saving Configuration.";
                    title = "Error: Save Configuration";
                    icon = JOptionPane.ERROR_MESSAGE;
                }

            }
            JOptionPane.showMessageDialog(applet, msg, title, icon );

        // These steps run only after the dialog closes, because showMessageDialog waits for the
        // user to dismiss it.
        applet.setAppletBlocked(false);
        applet.setBlockCursor(false);
        applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
