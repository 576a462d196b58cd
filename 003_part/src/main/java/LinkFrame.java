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
     * s, s1 and s2 describe the left side, and s3, s4 and s5 the right. A null s or s3 omits that
     * panel. Each panel also receives the opposite side's s4 or s1.
     */
    public LinkFrame(JApplet japplet, String s, String s1, String s2, String s3, String s4, String s5)
    {
        app = japplet;
        setTitle("Link Report");
        topPanel = new JPanel();
        // With rows fixed at 1, GridLayout adds columns as needed, so two panels sit side by side.
        topPanel.setLayout(new GridLayout(1, 1));
        if(s != null)
        {
            leftPanel = new LinkPanel(this, s, s1, s2, "leftPanel", s4);
            topPanel.add(leftPanel);
        }
        if(s3 != null)
        {
            rightPanel = new LinkPanel(this, s3, s4, s5, "rightPanel", s1);
            topPanel.add(rightPanel);
        }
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
        mainPanel.add(topPanel, "Center", -1);
        mainPanel.add(bottomPanel, "South", -1);
        getContentPane().add(mainPanel);
        // Two panels get 600 pixels of width and one gets 300. If s and s3 are both null, the
        // frame shows only the buttons at 300.
        if(s != null && s3 != null)
            setBounds(0, 0, 600, 500);
        else
            setBounds(0, 0, 300, 500);
    }

    /**
     * Prints a message and returns null when the frame was built without this side.
     */
    public LinkPanel getLeftPanel()
    {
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
