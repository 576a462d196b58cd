/*
 * Shows a modal-less about box holding a logo, the given message in an enlarged font and a version
 * line read from the device that served the applet. The static invokers table maps each message to
 * its open dialog, so launchDialog reuses a dialog already showing that message and only brings it
 * to the front. The entry is put in while the dialog is built and removed when the OK button is
 * pressed or the window closes or is closed, so a later launch with the same message builds a new
 * dialog.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class AboutDialog extends JDialog implements ActionListener, WindowListener {

    /**
     * Shared by all dialogs and keyed by message text; launchDialog reads it under the class lock.
     */
    static Hashtable invokers = new Hashtable();
    JLabel label;
    CommonApplet parent;
    String message = null;
    Container cp = getContentPane();
    GridBagLayout layout = new GridBagLayout();
    /**
     * One constraints object reused for every cell; GridBagLayout.setConstraints keeps its own
     * copy, so later changes to c do not alter cells already added.
     */
    GridBagConstraints c = new GridBagConstraints();
    JButton ok = new JButton( "OK" );

    private AboutDialog( CommonApplet applet, String msg, String title ) {
        parent = applet;
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        setTitle( title );
        message = msg;
        // Registered before the dialog is built, so a repeated launch with the same message finds
        // this instance.
        invokers.put( message, this );
        cp.setLayout( new BorderLayout() );
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.ipady = 4;
        c.ipadx = 4;
        addPanelTitle( message );
        ok.addActionListener( this );
        cp.add( ok, "South" );
        addWindowListener( this );
        setLocation( new java.awt.Point( 50,50 ));
        setVisible( true );
        pack();
    }
    public void actionPerformed( ActionEvent e ) {
        // Frees the message key before disposing so the next launch creates a fresh dialog.
        invokers.remove( message );
        dispose();
    }
    private void addPanelTitle( String message ) {
        JPanel textPanel = new JPanel();
        EmptyBorder padding = new EmptyBorder( 10, 10, 10, 10);
        EtchedBorder raisedBorder = new EtchedBorder();

        textPanel.setLayout( layout );
        textPanel.setBorder( new CompoundBorder( raisedBorder,padding ));
        JLabel l = new JLabel( new ImageIcon( getClass().getResource("logohome.gif")));
        l.setHorizontalAlignment( SwingConstants.LEFT );
        // Logo sits in the first column and spans two rows, leaving the message to fill the rest
        // of that row.
        c.gridwidth = 1;
        c.gridheight = 2;
        c.anchor = GridBagConstraints.WEST;
        layout.setConstraints( l, c );
        textPanel.add( l );
        JLabel L2 = new JLabel( message );
        Font f = L2.getFont();
        Font f1 = new Font( f.getName(), f.getStyle(),f.getSize()+10 );
        L2.setFont( f1 );
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 2;
        layout.setConstraints( L2, c );
        textPanel.add( L2 );
        // A blank label fills the first cell of the next row so the version text lines up under
        // the message.
        JLabel L3 = new JLabel( " " );
        c.gridwidth = 1;
        c.gridheight = 1;
        layout.setConstraints( L3, c );
        textPanel.add( L3 );
        JLabel L4 = new JLabel( getVersionString());
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 2;
        layout.setConstraints( L4, c );
        textPanel.add( L4 );
        cp.add( textPanel, "North" );
    }
    private String getVersionString() { // To get applet version
        String versionString = "";
        String CMDString = null;
        boolean noVersionAvail = true;
        ClusterCLI clusterCLI = new ClusterCLI();
        // Fallback value that the final check replaces if no version text is found.
        versionString = "flash:html%5c/version.txt"; //locate version info
        CMDString = clusterCLI.runCLICommand( parent.getCodeBase().getHost(),
                                              "cluster preferences file flash:html%5c/version.txt", "exec" );
        // A null or empty reply, or one containing "Error", skips parsing and gives "No Version
        // Available".
        if( CMDString != null && ! CMDString.equals( "" ) && CMDString.indexOf( "Error" ) == -1 ) {
            int commandWasIndex = CMDString.indexOf( "Command was" );
            if( commandWasIndex != -1 ) {
                versionString = CMDString.substring( commandWasIndex );
                String startTag = "<PRE><HR>"; // Get version data
                int startIndex = versionString.indexOf( startTag );
                int endIndex = versionString.indexOf( "</DL><HR><PRE>" );
                // For a reply such as "...Command was x<PRE><HR> 1.2 </DL><HR><PRE>" the trimmed
                // text between the tags, "1.2", becomes the version; an end tag before the start
                // tag, or blank text between them, leaves the fallback.
                if( startIndex != -1 && endIndex >= startIndex + startTag.length() ) {
                    versionString = versionString.substring( startIndex + startTag.length(), endIndex ).trim();
                    if( versionString.compareTo("") != 0 )
                        noVersionAvail = false;
                }
            }
        }
        if( noVersionAvail )
            versionString = "No Version Available";
        return versionString;
    }
    // static method, looks for an existing AboutDialog that was invoked with the given title message. If one
    // exists, brings it to front and returns it, otherwise creates and shows a new one.
    public static synchronized AboutDialog launchDialog( CommonApplet applet, String msg ) {
        // Uses a fixed default title.
        return launchDialog( applet, msg, "Cluster Management Suite" );
    }

    public static synchronized AboutDialog launchDialog( CommonApplet parent, String message, String title ) {
        Object key = null;
        AboutDialog dlg;
        if( ( dlg = (AboutDialog)invokers.get( message ) ) == null ) {
            dlg = new AboutDialog( parent,message, title );
            dlg.setVisible(true);
        } else
           dlg.toFront(); //always to front before exiting...
        return dlg;
    }
    public void windowActivated(WindowEvent e) {
    }
    public void windowClosed(WindowEvent e) {
        // Also runs after dispose; removing a key that is already gone changes nothing.
        invokers.remove( message );
    }
    public void windowClosing(WindowEvent e) {
        invokers.remove( message );
        dispose();
    }
    public void windowDeactivated(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }
    public void windowIconified(WindowEvent e) {
    }
    public void windowOpened(WindowEvent e) {
    }
}
