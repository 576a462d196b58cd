/*
 * Asks for a host name for one Node and hands it back to the ClusterPanel. Pressing Enter in the
 * field or clicking OK validates the text, and a valid name goes to setNodeHostName before the
 * dialog disposes itself. Cancel and the window close button dispose it without calling back. The
 * dialog is packed but not shown here, so the caller must make it visible.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class HostNameDialog extends JDialog
    implements ActionListener, WindowListener
{

    /**
     * Receives the accepted name; together with target, it is fixed at construction and passed
     * back unchanged.
     */
    ClusterPanel callback;
    Node target;
    JButton ok;
    JButton cancel;
    JLabel hostNameLabel;
    JTextField hostNameField;

    HostNameDialog(ClusterPanel clusterpanel, Node node)
    {
        ok = new JButton("OK");
        cancel = new JButton("Cancel");
        hostNameLabel = new JLabel("Enter Host Name: ");
        hostNameField = new JTextField("");
        target = null;
        // windowClosing also disposes, so both close paths release the dialog.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        callback = clusterpanel;
        target = node;
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        EmptyBorder emptyborder = new EmptyBorder(10, 10, 10, 10);
        setTitle("Enter Host Name");
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridLayout(1, 2));
        // Registering the field makes Enter in it act the same as clicking OK.
        hostNameField.addActionListener(this);
        jpanel.add(hostNameLabel);
        jpanel.add(hostNameField);
        jpanel.setBorder(emptyborder);
        container.add(jpanel, "North");
        JPanel jpanel1 = new JPanel();
        ok.addActionListener(this);
        jpanel1.add(ok);
        cancel.addActionListener(this);
        jpanel1.add(cancel);
        jpanel1.setBorder(emptyborder);
        container.add(jpanel1, "South");
        addWindowListener(this);
        pack();
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getSource() == ok || actionevent.getSource() == hostNameField)
        {
            ok.requestFocus();
            String s = hostNameField.getText();
            // Names longer than 31 characters are cut rather than rejected, so a 40-character
            // entry keeps only its first 31.
            if(s.length() > 31)
                s = s.substring(0, 31);
            // A name containing a backslash is refused with an error box. The dialog stays open
            // with the text unchanged so the user can edit it.
            if(s.indexOf("\\") == -1)
            {
                callback.setNodeHostName(s, target);
                dispose();
            } else
            {
                JOptionPane.showMessageDialog(null, "Hostnames can not include the \"\\\" character. Re-enter, please.", "Error : Invalid Hostname", JOptionPane.ERROR_MESSAGE);
            }
        } else
        if(actionevent.getSource() == cancel)
            dispose();
    }

    public void windowActivated(WindowEvent windowevent)
    {
    }

    public void windowClosed(WindowEvent windowevent)
    {
    }

    public void windowClosing(WindowEvent windowevent)
    {
        if(windowevent.getSource() == this)
            dispose();
    }

    public void windowDeactivated(WindowEvent windowevent)
    {
    }

    public void windowDeiconified(WindowEvent windowevent)
    {
    }

    public void windowIconified(WindowEvent windowevent)
    {
    }

    public void windowOpened(WindowEvent windowevent)
    {
    }
}
