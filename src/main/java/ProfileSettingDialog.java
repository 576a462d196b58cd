/*
 * Lets the user pick one profile from a list that ProfileModeDialog supplies and reports the
 * choice back to that dialog. showInMode sets the mode, titles the border, loads public or private
 * profiles into the inner panel and shows the dialog; OK then registers the panel's selected
 * profile for public or private mode and disposes the dialog. The inner panel keeps a combo of
 * Profile objects and two labels showing the selected profile's upstream and downstream rates. A
 * block counter lets nested wait-cursor requests hold the wait cursor until each has been
 * released.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Profile Setting Dialog lets the user pick a public or private mode
 * profile and registers the choice with the owning Profile Mode dialog.
 */
public class ProfileSettingDialog extends JDialog implements ActionListener
{
    /**
     * Modes double as indexes into BORDER_TITLES, so a new mode needs a title at the same
     * position.
     */
    public static final int PUBLIC_MODE               = 0;
    public static final int PRIVATE_MODE              = 1;
    public static final int CLUSTER_MODE              = 2;

    private final String[] BORDER_TITLES = {"Public Mode Profile Setting",
                                            "Private Mode Profile Setting",
                                            "Public Mode Profile Setting By Cluster"};

    /**
     * Number of setWaitingCursor calls not yet matched by setDefaultCursor; while it is above
     * zero, setCursor shows only the wait cursor.
     */
    private int blockCount = 0;

    
    private String HELP_CODE = "profset";
    private String DIALOG_TITLE = "Profile Setting";
    private String OK = "OK";
    private String CANCEL = "Cancel";
    private String HELP = "Help";

    private final int STRUT_WIDTH = 30;

    private JPanel buttonsPanel = new JPanel ();
    private JButton okButton ;
    private JButton cancelButton ;
    private JButton helpButton;

    private ProfileModeDialog profileModeDialog = null;
    private ProfileSettingPanel settingPanel = null;
    private TitledBorder settingPanelBorder = null;
    private JComboBox profileListBox = null;
    private Profile[] publicProfiles = null;
    private Profile[] privateProfiles = null;
    private int settingMode;



    /**
     * Constructs the top level container for a Profile Setting dialog.
     * @param dialog dialog that owns this dialog.
     */
    public ProfileSettingDialog (ProfileModeDialog dialog)
    {
        // Created with no owner window; profileModeDialog is used only for profile lists,
        // registration and the help applet.
        super();

        // Closing the window only hides it, while OK and Cancel dispose it; showInMode refills the
        // list each time, so either way the next showing loads fresh profiles.
        setDefaultCloseOperation (javax.swing.WindowConstants.HIDE_ON_CLOSE);

        setTitle (DIALOG_TITLE);
        setSize (400, 300);
        setResizable (false);
        this.profileModeDialog = dialog;

        settingPanel = new ProfileSettingPanel(this);
        // Kept in a field so showInMode can retitle the border for each mode.
        settingPanelBorder = new TitledBorder ("");
        settingPanel.setBorder (settingPanelBorder);

        getContentPane().setLayout (new BorderLayout ());
        getContentPane().add (settingPanel, BorderLayout.CENTER);
        getContentPane().add (buttonsPanel, BorderLayout.SOUTH);

        okButton = new JButton (OK);
        cancelButton = new JButton (CANCEL);
        helpButton = new JButton (HELP);

        buttonsPanel.add (okButton);
        buttonsPanel.add (cancelButton);
        buttonsPanel.add (helpButton);

        // Each button has its own listener; the dialog's own actionPerformed has an empty body.
        okButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (ActionEvent event)
            {
                clickOK ();
            }
        });

        cancelButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (ActionEvent event)
            {
                clickCancel ();
            }
        });

        helpButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (ActionEvent event)
            {
                clickHelp ();
            }
        });
    }

    public void actionPerformed (ActionEvent event)
    {
    }

    private void clickCancel ()
    {
        dispose ();
    } // end clickCancel

    private void clickHelp ()
    {
        // Help needs the applet, which comes from the owning ProfileModeDialog.
        HelpDialog.Factory.showHelp (profileModeDialog.getApplet (), HELP_CODE);
    } // end clickHelp

    private void clickOK ()
    {
        // Only public and private modes register anything; in CLUSTER_MODE, or any other value, OK
        // just closes the dialog.
        switch (settingMode)
        {
            case PRIVATE_MODE:
            {
                // The registered profile is the combo's current item, which setProfileList makes
                // the first entry unless the user picked another.
                profileModeDialog.registerPrivateProfile (settingPanel.getSelectedProfile ());
                break;
            }
            case PUBLIC_MODE:
            {
                Profile selectedProfile = settingPanel.getSelectedProfile ();
                profileModeDialog.registerPublicProfile (selectedProfile);
                break;
            }
            default:
                break;
        }

        dispose ();
    } // end clickOK

    public void setCursor (Cursor cursor)
    {
        // A zero count passes the request through; any outstanding block forces the wait cursor,
        // even for the default cursor that setDefaultCursor queues.
        if (blockCount == 0)
        {
            super.setCursor (cursor);
        }
        else
        {
            super.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        }
    } // end setCursor

    public void setDefaultCursor ()
    {
        // Releases one block and clamps at zero so extra calls cannot push the count negative.
        // Example: two setWaitingCursor calls then one setDefaultCursor leave the count at 1 and
        // the wait cursor stays; a second setDefaultCursor brings it to 0 and queues the default.
        blockCount--;

        if (blockCount < 0)
        {
            blockCount = 0;
        }

        if (blockCount > 0)
        {
            return;
        }

        // Queued on the event thread; setCursor rechecks blockCount when it runs, so a block taken
        // in between keeps the wait cursor.
        SwingUtilities.invokeLater (new Runnable ()
        {
            public void run ()
            {
                setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            }
        });
    } // end setDefaultCursor

    public void setWaitingCursor ()
    {
        // Counted at once, before the queued cursor change, so any setCursor that runs later on
        // the event thread sees the block.
        blockCount++;

        SwingUtilities.invokeLater (new Runnable ()
        {
            public void run ()
            {
                setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
            }
        });
    } // end setWaitingCursor

    public void showInMode (int mode)
    {
        // mode must be 0 to 2, since it indexes BORDER_TITLES directly.
        settingMode = mode;
        settingPanelBorder.setTitle (BORDER_TITLES[settingMode]);

        // Private mode loads private profiles; public and cluster modes both load public profiles.
        if (settingMode == PRIVATE_MODE)
        {
            privateProfiles = profileModeDialog.getAvailablePrivateProfiles ();
            settingPanel.setProfileList (privateProfiles);
        }
        else
        {
            publicProfiles = profileModeDialog.getAvailablePublicProfiles();
            settingPanel.setProfileList(publicProfiles);
        }

        setVisible (true);
    } // end showInMode

/**
 * ProfileSettingPanel displays the information for a single profile in a panel.
 * It is used for three types of profiles: public mode, private mode and private mode
 * clustered with a public mode profile.
 */
    static class ProfileSettingPanel extends JPanel
        implements ItemListener
    {

        private final ProfileSettingDialog dialog;
        private int count  = 0;

        private String PROFILE = "Profile Name:";
        private String USRATE = "Upstream Rate (Mbps):";
        private String DSRATE = "Downstream Rate (Mbps):";

        private JLabel profileTitle;
        private JLabel usRateTitle;
        private JLabel dsRateTitle;
        private JLabel usRateValue;
        private JLabel dsRateValue;

        /**
         * Holds Profile objects; the combo shows each one by toString(), which returns the profile
         * name.
         */
        private JComboBox profileBox;

        /**
         * Constructor.  Builds subcomponents of the Profile Setting Panel.
         * @param dialog the Profile Setting Dialog that contains this Profile Setting Panel.
         */
        public ProfileSettingPanel (ProfileSettingDialog dialog)
        {
            super ();

            this.dialog = dialog;

            profileTitle = new JLabel (PROFILE);
            usRateTitle = new JLabel (USRATE);
            dsRateTitle = new JLabel (DSRATE);
            usRateValue = new JLabel ();
            dsRateValue = new JLabel ();
            profileBox = new JComboBox();

            profileBox.addItemListener (this);

            JPanel setPanel = new JPanel ();
            JPanel westPanel = new JPanel ();
            setPanel.setLayout (new BorderLayout ());
            westPanel.setLayout (new BoxLayout (westPanel, BoxLayout.Y_AXIS));
            // The strut and glue pin the form to the top of the west area, 40 pixels down.
            westPanel.add (Box.createVerticalStrut (40));
            westPanel.add (setupWrappingPanel());
            westPanel.add(Box.createVerticalGlue());
            setPanel.add (westPanel, BorderLayout.WEST);

            usRateValue.setForeground (Color.black);
            dsRateValue.setForeground (Color.black);

            setLayout(new BorderLayout ());
            add (setPanel, BorderLayout.NORTH);


        } // end Constructor
        
        /**
         * Returns the currently selected profile.
         * @return selected profile.
         */
        public Profile getSelectedProfile ()
        {
            // The cast holds because setProfileList adds only Profile items; the result is null
            // when the combo is empty.
            return (Profile) profileBox.getSelectedItem ();
        } // end getSelectedProfile

        /**
         * Updates the panel to display the currently selected profile.
         * @param e event that occurred.
         */
        public void itemStateChanged (ItemEvent e)
        {
            // A change fires a DESELECTED event for the old item and a SELECTED one for the new;
            // only the latter updates the labels.
            if (e.getStateChange () != ItemEvent.SELECTED)
            {
                return;
            }

            Profile profile = (Profile) profileBox.getSelectedItem ();
            // A null selection leaves the rate labels unchanged.
            if (profile == null ) return;
            usRateValue.setText (profile.getUsRate ());
            dsRateValue.setText (profile.getDsRate ());


            revalidate ();
            repaint ();

        } // end itemStateChanged

        /**
         * Sets the list of profiles for this panel.
         * @param profiles list of profiles, containing name, upstream rate
         * and downstream rate for each profile.
         */
        public void setProfileList (Profile[] profiles)
        {
            // Old items are removed so each call replaces the list rather than appending to it.
            if (profileBox.getItemCount () > 0)
            {
                profileBox.removeAllItems ();
            }

            for (int i=0; i < profiles.length; i++)
            {
                profileBox.addItem (profiles[i]);
            }

            // profiles must hold at least one entry: an empty array makes setSelectedIndex(0)
            // throw IllegalArgumentException, and a null array fails at profiles.length.
            profileBox.setSelectedIndex (0);

            // The rate labels are set directly rather than relying on item events from the combo.
            usRateValue.setText(profiles[0].getUsRate());
            dsRateValue.setText(profiles[0].getDsRate());

            repaint ();
        } // end setProfileList

        private JPanel setupTitlePanel ()
        {
            JPanel titlePanel = new JPanel ();

            // Both columns use one-column grids with three rows and the same 10-pixel gaps, and
            // BorderLayout gives them equal height, so each title lines up with its value.
            titlePanel.setLayout (new GridLayout (0, 1, 10, 10));
            titlePanel.add (profileTitle);
            titlePanel.add (usRateTitle);
            titlePanel.add (dsRateTitle);

            return titlePanel;
        } // End of setupTitlePanel

        private JPanel setupValuePanel ()
        {
            JPanel valuePanel = new JPanel ();
            valuePanel.setLayout (new GridLayout (0, 1,10, 10));
            valuePanel.add (profileBox);
            valuePanel.add(usRateValue);
            valuePanel.add (dsRateValue);

            return valuePanel;
        } // End of setupValuePanel


        private JPanel setupWrappingPanel ()
        {
            JPanel center = new JPanel ();
            // Titles sit west and values in the center with a 40-pixel gap; the outer box adds a
            // 40-pixel left indent and glue to keep the form left-aligned.
            center.setLayout (new BorderLayout (40, 40));
            center.add (setupTitlePanel (), BorderLayout.WEST);
            center.add (setupValuePanel(), BorderLayout.CENTER);

            JPanel panel = new JPanel ();
            panel.setLayout (new BoxLayout (panel, BoxLayout.X_AXIS));
            panel.add (Box.createHorizontalStrut (40));
            panel.add (center);
            panel.add (Box.createHorizontalGlue ());
            return panel;
        } // end setupWrappingPanel

    } //End of class ProfileSettingPanel

}
