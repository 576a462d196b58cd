/*
 * Shows one legend window: a frame with a large title, three tabs (Devices, Labels, Links) and an
 * OK button. Each entry is a ClusterLabel pairing a picture from ImageFactory with its caption.
 * launchDialog keeps at most one window open through the static dialog field: it builds the window
 * when the field is null and otherwise brings the existing one to the front. OK, window closing
 * and window closed all clear the field, so the next launch builds a fresh window. ImageFactory
 * must be instantiated first, since every label fetches its icon from it.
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class LegendDialog extends JFrame
    implements ActionListener, WindowListener
{

    /**
     * The open instance, or null. launchDialog writes it and the close paths clear it.
     */
    static LegendDialog dialog = null;
    Container cp;
    JTabbedPane tab;
    /**
     * One GridBagLayout and one constraints object serve all three tab panels. This works because
     * setConstraints stores a copy per component, so later changes to c do not affect components
     * already placed.
     */
    GridBagLayout layout;
    GridBagConstraints c;
    JButton ok;

    private LegendDialog()
    {
        cp = getContentPane();
        tab = new JTabbedPane();
        layout = new GridBagLayout();
        c = new GridBagConstraints();
        ok = new JButton("OK");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("ClusterBuilder/ClusterView Legend");
        new EmptyBorder(10, 10, 10, 10);
        new EtchedBorder();
        cp.setLayout(new BorderLayout());
        cp.add(tab, "Center");
        // 17 is GridBagConstraints.WEST and 1 is BOTH, so entries sit at the left and fill their
        // cells.
        c.anchor = 17;
        c.fill = 1;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        c.ipady = 4;
        c.ipadx = 4;
        cp.add(createTitle(), "North");
        tab.addTab("Devices", createDevicePanel());
        tab.addTab("Labels", createLabelsPanel());
        tab.addTab("Links", createLinksPanel());
        ok.addActionListener(this);
        cp.add(ok, "South");
        addWindowListener(this);
        setLocation(new Point(50, 50));
        setVisible(true);
        pack();
    }

    /**
     * Only the OK button is registered with this listener, so any action here closes the legend.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog = null;
        dispose();
    }

    private void addLabel(JPanel jpanel, String s, Integer integer, boolean flag)
    {
        ClusterLabel clusterlabel = new ClusterLabel(this, s, integer);
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, which ends the row with this label. In
        // the Devices panel that gives rows of three, two, three, two and two.
        c.gridwidth = flag ? 0 : 1;
        c.gridheight = 1;
        c.anchor = 17;
        c.fill = 1;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        layout.setConstraints(clusterlabel, c);
        jpanel.add(clusterlabel);
    }

    private JPanel addLegendTitle(String s)
    {
        JPanel jpanel = new JPanel();
        JLabel jlabel = new JLabel(" ");
        c.gridwidth = 0;
        c.gridheight = 1;
        layout.setConstraints(jlabel, c);
        cp.add(jlabel);
        JLabel jlabel1 = new JLabel(s);
        Font font = jlabel1.getFont();
        jlabel1.setFont(new Font(font.getName(), font.getStyle(), font.getSize() + 8));
        c.gridwidth = 0;
        c.gridheight = 2;
        layout.setConstraints(jlabel1, c);
        jpanel.add(jlabel1);
        return jpanel;
    }

    private JPanel createDevicePanel()
    {
        JPanel jpanel = new JPanel();
        jpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        jpanel.setLayout(layout);
        addLabel(jpanel, "Switch UP", ImageFactory.SWITCH_UP, false);
        addLabel(jpanel, "Switch FAULT", ImageFactory.SWITCH_FAULT, false);
        addLabel(jpanel, "Switch DOWN", ImageFactory.SWITCH_DOWN, true);
        addLabel(jpanel, "Commander UP", ImageFactory.COMMANDER_UP, false);
        addLabel(jpanel, "Commander FAULT", ImageFactory.COMMANDER_FAULT, true);
        addLabel(jpanel, "LRE Member UP", ImageFactory.KONA_SWITCH_UP, false);
        addLabel(jpanel, "LRE Member FAULT", ImageFactory.KONA_SWITCH_FAULT, false);
        addLabel(jpanel, "LRE Member DOWN", ImageFactory.KONA_SWITCH_DOWN, true);
        addLabel(jpanel, "LRE Commander UP", ImageFactory.KONA_COMMANDER_UP, false);
        addLabel(jpanel, "LRE Commander FAULT", ImageFactory.KONA_COMMANDER_FAULT, true);
        addLabel(jpanel, "Cluster UP", ImageFactory.CLUSTER, false);
        addLabel(jpanel, "Unknown", ImageFactory.UNKNOWN_NODE, true);
        return jpanel;
    }

    private JPanel createLabelsPanel()
    {
        JPanel jpanel = new JPanel();
        jpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        jpanel.setLayout(layout);
        addLabel(jpanel, "Member", ImageFactory.MEMBER_LABEL, false);
        addLabel(jpanel, "Candidate", ImageFactory.CANDIDATE_LABEL, false);
        // Ending the row here gives a row of three, and Standby Cmdr, also ending its row, sits
        // alone on the next one.
        addLabel(jpanel, "Edge Device", ImageFactory.DISQUALIFIED_LABEL, true);
        addLabel(jpanel, "Standby Cmdr", ImageFactory.STANDBY_LABEL, true);
        return jpanel;
    }

    private JPanel createLinksPanel()
    {
        JPanel jpanel = new JPanel();
        jpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        jpanel.setLayout(layout);
        addLabel(jpanel, "Member", ImageFactory.MEMBER_LINK, false);
        addLabel(jpanel, "Fast (>100MB)", ImageFactory.FAST_LINK, false);
        addLabel(jpanel, "Candidate", ImageFactory.CANDIDAE_LINK, true);
        addLabel(jpanel, "Blocked", ImageFactory.BLOCKED_LINK, false);
        addLabel(jpanel, "Blocked Fast", ImageFactory.BLOCKED_FAST_LINK, true);
        addLabel(jpanel, "Multiple Link", ImageFactory.MULTI_LINK, false);
        addLabel(jpanel, "GigaStack GBIC", ImageFactory.GBIC, true);
        // Added with REMAINDER after the GigaStack GBIC row, so the note spans the full width as
        // the last row of the Links tab.
        JLabel jlabel = new JLabel("Note: Except for \"Candidate\" above, this legend applies for links between members only.");
        c.gridwidth = 0;
        c.gridheight = 1;
        c.anchor = 17;
        c.fill = 1;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        layout.setConstraints(jlabel, c);
        jpanel.add(jlabel);
        return jpanel;
    }

    private JPanel createTitle()
    {
        JPanel jpanel = new JPanel();
        jpanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        JLabel jlabel = new JLabel("ClusterBuilder/View Legend");
        Font font = jlabel.getFont();
        // The title uses the default label font enlarged by 10 points.
        jlabel.setFont(new Font(font.getName(), font.getStyle(), font.getSize() + 10));
        c.gridwidth = 0;
        c.gridheight = 2;
        layout.setConstraints(jlabel, c);
        jpanel.add(jlabel);
        return jpanel;
    }

    /**
     * Synchronized so that two concurrent launches cannot both see null and open two windows.
     */
    public static synchronized LegendDialog launchDialog()
    {
        if(dialog == null)
        {
            dialog = new LegendDialog();
            dialog.setVisible(true);
        } else
        {
            dialog.toFront();
        }
        return dialog;
    }

    public void windowActivated(WindowEvent windowevent)
    {
    }

    public void windowClosed(WindowEvent windowevent)
    {
        // This also runs after the dispose in the OK and closing paths, so the field ends up null
        // whichever way the window closes.
        dialog = null;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        dialog = null;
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

    /**
     * A legend entry: a bold 10-point Dialog caption with the picture for its code, aligned left.
     */
    static class ClusterLabel extends JLabel
    {

        private final LegendDialog legendDialog;

        public ClusterLabel(LegendDialog legenddialog, String s, Integer integer)
        {
            legendDialog = legenddialog;
            setText(s);
            setFont(new Font("Dialog", Font.BOLD, 10));
            // Throws NullPointerException if ImageFactory has no entry for the code, including
            // before ImageFactory is instantiated.
            setIcon(ImageFactory.getEntry(integer).getIcon());
            // The text goes under the icon.
            setVerticalTextPosition(BOTTOM);
            setHorizontalAlignment(LEFT);
        }
    }

}
