/*
 * Builds a Link Report window that shows one or two LinkPanel views side by side, each for one end
 * of a link, above OK and Help buttons. The applet is kept only so Help can open its page through
 * HelpDialog.Factory. getLeftPanel and getRightPanel return the panels, or null when that side's
 * host was null.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LinkFrame extends JFrame
{

    protected LinkPanel leftPanel;
    protected LinkPanel rightPanel;
    protected JPanel mainPanel;
    protected JPanel topPanel;
    protected JPanel bottomPanel;
    protected JButton okButton;
    protected JButton helpButton;
    protected JApplet app;

    /**
     * leftHost, leftEsn and leftPort describe the left side, and rightHost, rightEsn and rightPort
     * the right. A null leftHost or rightHost omits that panel. Each panel also receives the
     * opposite side's ESN.
     */
    public LinkFrame(JApplet applet, String leftHost, String leftEsn, String leftPort, String rightHost, String rightEsn, String rightPort)
    {
        app = applet;
        setTitle("Link Report");
        topPanel = new JPanel();
        // With rows fixed at 1, GridLayout ignores the column count and adds a column per
        // component, so two panels sit side by side.
        topPanel.setLayout(new GridLayout(1, 1));
        if(leftHost != null)
        {
            leftPanel = new LinkPanel(this, leftHost, leftEsn, leftPort, "leftPanel", rightEsn);
            topPanel.add(leftPanel);
        }
        if(rightHost != null)
        {
            rightPanel = new LinkPanel(this, rightHost, rightEsn, rightPort, "rightPanel", leftEsn);
            topPanel.add(rightPanel);
        }
        // Closing the window or clicking OK only disposes this frame; the applet is left as it is.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout());
        okButton = new JButton();
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                System.out.println("Clicked OK ");
                dispose();
            }

        }
);
        helpButton = new JButton();
        helpButton.setText("Help");
        helpButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                System.out.println("Clicked Help ");
                HelpDialog.Factory.showHelp(app, "linkrpt");
            }

        }
);
        bottomPanel.add(okButton);
        bottomPanel.add(helpButton);
        mainPanel = new JPanel(new BorderLayout());
        // An index of -1 appends the component, and the string picks the BorderLayout region.
        mainPanel.add(topPanel, "Center", -1);
        mainPanel.add(bottomPanel, "South", -1);
        getContentPane().add(mainPanel);
        // Two panels get 600 pixels of width and one gets 300. If both hosts are null, the
        // frame shows only the buttons at 300.
        if(leftHost != null && rightHost != null)
            setBounds(0, 0, 600, 500);
        else
            setBounds(0, 0, 300, 500);
    }

    public LinkPanel getLeftPanel()
    {
        // Prints a message and returns null when no left host was given, so callers must check the
        // result; getRightPanel behaves the same way for the right side.
        if(leftPanel != null)
            return leftPanel;
        System.out.println(" leftPanel is null");
        return null;
    }

    public LinkPanel getRightPanel()
    {
        if(rightPanel != null)
            return rightPanel;
        System.out.println(" rightPanel is null");
        return null;
    }

}
