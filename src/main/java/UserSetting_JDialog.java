/*
 * Builds a user-settings dialog whose panels depend on which applet opened it, loads the stored
 * settings into its sliders and check boxes, and writes them back when OK is pressed after a
 * change. The constructor picks the invoker from the applet's class name and adds only the panels
 * that invoker uses. init then reads a comma-separated string through CommonIOSCLIs, and every
 * control's listener marks the dialog dirty. On OK, setUserSetting rebuilds the same positional
 * string and stores it with the discovery hop count, and then the applet is told to refresh.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Provides a dialog for adjusting your user preferences.
 *
 */

public class UserSetting_JDialog extends CustomMinimumSize_JDialog {

    /**
     * Invoker codes tested by layout, init and setUserSetting; an applet class name matching none
     * of them leaves invoker at 0.
     */
    private final int CLUSTER_MANAGER = 1;
    private final int CLUSTER_BUILDER = 2;
    private final int DEVICE_MANAGER = 3;

    private CommandCLIs ccli;
    /**
     * Raised by every slider and check-box listener and cleared at the end of init, so OK saves
     * only when something changed after loading.
     */
    private boolean isDirty = false;

    boolean frameSizeAdjusted = false;

    JPanel top_JPanel;
    JPanel cmcbPolling_JPanel;
    JPanel graphPolling_JPanel;
    JPanel defaultView_JPanel;
    JPanel defaultHopCount_JPanel;
    JPanel sgCandidateWnd_JPanel;

    JSlider cmcb_JSlider;
    JSlider graph_JSlider;
    JSlider hopNo_JSlider;

    JCheckBox cmcb_JCheckBox;
    JCheckBox sgCandidateWnd_JCheckBox;

    ButtonGroup default_ButtonGroup;

    JButton ok_JButton;
    JButton cancel_JButton;
    JButton help_JButton;

    JApplet applet;
    JLabel graph_JLabel;
    int invoker;
    /**
     * Polling intervals in minutes from fields 7 and 1 of the settings string; the one whose
     * slider this invoker doesn't show is kept here so setUserSetting writes it back unchanged.
     */
    int cmPollingRate;
    int cbPollingRate;

    /**
     * Builds every control with fixed defaults but loads no stored values; both public
     * constructors reach it and then run init.
     */
    private UserSetting_JDialog(Frame f, JApplet applet) {
        super(f);

        // dispose of the dialog when the window close icon is clicked
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        String appletName;
        String title = "";
        isDirty=false;

        this.applet = applet;
        appletName = this.applet.getClass().getName();
        ccli = new CommandCLIs(applet);

        if (appletName == null) {
            invoker = CLUSTER_MANAGER;
        }
        if (appletName.equalsIgnoreCase("ClusterManager")) {
            invoker = CLUSTER_MANAGER;
            title = "Cluster Manager";
        } else if (appletName.equalsIgnoreCase("DeviceManager")) {
            invoker = DEVICE_MANAGER;
            title = "Switch Manager";

            // The cast is reached only after the class name matched DeviceManager; isBPS swaps in
            // another title here and a one-row layout below.
            if (((DeviceManager)applet).isBPS){
                title ="System Switch Process Manager";
            }
        } else if (appletName.equalsIgnoreCase("Cluster")) {
            invoker = CLUSTER_BUILDER;
            title = "Cluster Builder";
        }

        this.setTitle("User Settings");
        this.getContentPane().setLayout(new BorderLayout(0, 0));
        this.setSize(0, 0);
        this.setVisible(false);

        // setting dialog size
        this.setMinimumWidth(380);

        // Grid rows match the panels added below: Cluster Manager gets polling, graph and default
        // view (3), Device Manager gets polling and graph (2), and Cluster Builder adds hop count
        // and candidate window (5).
        if (invoker == CLUSTER_MANAGER) {
            top_JPanel = new JPanel(new GridLayout(3, 1, 0, 0));
            this.setMinimumHeight(350);
            this.setSize(this.getMinimumWidth(), this.getMinimumHeight());
        } else if (invoker == DEVICE_MANAGER) {

            if (((DeviceManager)applet).isBPS){
                // With a fixed row count, GridLayout derives the column count from the components,
                // so the polling and graph panels added later sit side by side in this one row.
                top_JPanel = new JPanel(new GridLayout(1, 1, 0, 0));
                this.setMinimumHeight(180);
            }else {
                top_JPanel = new JPanel(new GridLayout(2, 1, 0, 0));
                this.setMinimumHeight(270);
            }
            this.setSize(this.getMinimumWidth(), this.getMinimumHeight());

        } else {
            top_JPanel = new JPanel(new GridLayout(5, 1, 0, 0));
            this.setMinimumHeight(525);
            this.setSize(this.getMinimumWidth(), this.getMinimumHeight());
        }

        cmcbPolling_JPanel = new JPanel();
        cmcbPolling_JPanel.setBorder(BorderFactory.createTitledBorder(title + " Polling Interval(Min)"));

        // Minutes from 1 to 16, starting at 2; the stored fields are in seconds, so 3 minutes is
        // written as 180.
        cmcb_JSlider = new JSlider(JSlider.HORIZONTAL, 1, 16, 2);
        cmcb_JSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        cmcb_JSlider.setMajorTickSpacing(2);
        cmcb_JSlider.setMinorTickSpacing(1);
        cmcb_JSlider.setPaintTicks(true);
        cmcb_JSlider.setPaintLabels(true);
        cmcb_JSlider.setSnapToTicks(true);
        cmcbPolling_JPanel.add(cmcb_JSlider);
	// add change listener
        cmcb_JSlider.addChangeListener (
		new ChangeListener() {
		    public void stateChanged (ChangeEvent pce) {
			isDirty = true;
		    }
		}
		);

        top_JPanel.add(cmcbPolling_JPanel);

        // cluster graph polling panel
        graphPolling_JPanel = new JPanel(new BorderLayout(0, 0));
        graphPolling_JPanel.setBorder(BorderFactory.createTitledBorder("Graph Polling Interval(Sec)"));

        // Create the cluster graph polling slider itself
        graph_JSlider = new JSlider(JSlider.HORIZONTAL, 5, 300, 5);
        graph_JSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        graph_JSlider.setMajorTickSpacing(20);
        graph_JSlider.setMinorTickSpacing(5);
        graph_JSlider.setPaintTicks(true);
        graph_JSlider.setPaintLabels(true);
        graph_JSlider.setSnapToTicks(true);
	// add change listener
        graph_JSlider.addChangeListener (
		new ChangeListener() {
		    public void stateChanged (ChangeEvent pce) {
			isDirty = true;
		    }
		}
		);
        graph_JLabel = new JLabel("");
        graph_JLabel.setHorizontalAlignment(JLabel.CENTER);
        graph_JLabel.setFont(new Font("TimesRoman", Font.BOLD, 12));
        graph_JLabel.setText("Selected value: 0");

        // adding the slider to the panel
        graphPolling_JPanel.add(graph_JSlider, BorderLayout.CENTER);
        graphPolling_JPanel.add(graph_JLabel, BorderLayout.SOUTH);

        // A second listener on the same slider keeps the label below showing the current value,
        // including values set from code in init.
        graph_JSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if ((JSlider) e.getSource() == graph_JSlider) {
                    graph_JLabel.setText("Selected value: " + graph_JSlider.getValue());
                }
            }
        });

        top_JPanel.add(graphPolling_JPanel);
        /*Hop count panel*/
        defaultHopCount_JPanel = new JPanel();
        defaultHopCount_JPanel.setBorder(BorderFactory.createTitledBorder("Number of Hops"));
        hopNo_JSlider = new JSlider(JSlider.HORIZONTAL, 1, 7, 3);
        hopNo_JSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        hopNo_JSlider.setMajorTickSpacing(1);
        hopNo_JSlider.setMinorTickSpacing(0);
        hopNo_JSlider.setPaintTicks(true);
        hopNo_JSlider.setPaintLabels(true);
        hopNo_JSlider.setSnapToTicks(true);
	// add change listener
        hopNo_JSlider.addChangeListener (
		new ChangeListener() {
		    public void stateChanged (ChangeEvent pce) {
			isDirty = true;
		    }
		}
		);
        defaultHopCount_JPanel.add(hopNo_JSlider);
        if (invoker == CLUSTER_BUILDER) {
            top_JPanel.add(defaultHopCount_JPanel);
        }

        /* Candidate window panel */
        sgCandidateWnd_JPanel = new JPanel();
        sgCandidateWnd_JPanel.setBorder(BorderFactory.createTitledBorder("Suggested Candidate Window"));
        // Starts checked; field 3 of the setting is "yes" when checked and "no" otherwise.
        sgCandidateWnd_JCheckBox = new JCheckBox("Show every time Cluster Builder starts", true);
	// add listener 
        sgCandidateWnd_JCheckBox.addActionListener (
		new ActionListener() {
		    public void actionPerformed (ActionEvent e) {
			isDirty = true;
		    }
		}
		);

        sgCandidateWnd_JPanel.add(sgCandidateWnd_JCheckBox);

        if (invoker == CLUSTER_BUILDER) {
            top_JPanel.add(sgCandidateWnd_JPanel);
        }

        if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
            defaultHopCount_JPanel.setVisible(false);
            sgCandidateWnd_JPanel.setVisible(false);
        } else {
            defaultHopCount_JPanel.setVisible(true);
            sgCandidateWnd_JPanel.setVisible(true);
        }
        // cluster default view panel
        defaultView_JPanel = new JPanel();
        defaultView_JPanel.setBorder(BorderFactory.createTitledBorder("Default View"));

        // Starts checked; on save its state becomes "stack" or "cluster" in field 4, with the
        // meaning depending on the invoker.
        cmcb_JCheckBox = new JCheckBox(title, true);
	// add listener 
        cmcb_JCheckBox.addActionListener (
		new ActionListener() {
		    public void actionPerformed (ActionEvent e) {
			isDirty = true;
		    }
		}
		);

        defaultView_JPanel.add(cmcb_JCheckBox);
        // Device Manager shows no default-view row, yet setUserSetting still writes this check
        // box's state into field 4.
        if (invoker != DEVICE_MANAGER) {
            top_JPanel.add(defaultView_JPanel);
        }

        // add top panel
        this.getContentPane().add(top_JPanel, BorderLayout.CENTER);

        Container pbuttonBottom = new JPanel();
        pbuttonBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        ok_JButton = new JButton("OK");
	// add listener 
        ok_JButton.addActionListener (
		new ActionListener() {
		    public void actionPerformed (ActionEvent e) {
			// Unchanged settings are neither written nor announced; otherwise the string is stored
			// first, and then the applet, which must be a CommonApplet here, is told through
			// updateUserSettings.
			if (isDirty) {
			    setUserSetting();
			    // call updateUserSettings() API 
			    ((CommonApplet)applet).updateUserSettings();
			}
			dispose();
		    }
		}
		);

        JButton Cancel_JButton = new JButton("Cancel");
	// add listener 
        Cancel_JButton.addActionListener (
		new ActionListener() {
		    public void actionPerformed (ActionEvent e) {
			// Closes without writing anything, so slider and check-box edits are discarded.
			dispose();
		    }
		}
		);

        JButton Help_JButton = new JButton("Help");

	// cluster user setting help
        Help_JButton.addActionListener (
		new ActionListener() {
		    public void actionPerformed (ActionEvent e) {
			if (invoker == DEVICE_MANAGER) {
                                HelpDialog.Factory.showHelp(applet,"usrvsm");
			} else {
                                HelpDialog.Factory.showHelp(applet,"usrsetdg");
			}
		    }
		}
		);

        pbuttonBottom.add(ok_JButton);
        pbuttonBottom.add(Cancel_JButton);
        pbuttonBottom.add(Help_JButton);

        this.getContentPane().add(pbuttonBottom, BorderLayout.SOUTH);

    }

    /**
     * Runs the applet constructor, including init, then replaces the fixed "User Settings" title.
     */
    public UserSetting_JDialog(String title, JApplet applet) {
        this(applet);
        this.setTitle(title);
    }

    public UserSetting_JDialog(JApplet applet) {
        this((Frame) null, applet);
        this.init();

    }

    /**
     * Keeps the size set in the constructor. On the first call only, it grows that size by the
     * window insets, which are known after super.addNotify, so the size goes to the content; e.g.
     * 380x350 with insets of 30 on top and 5 elsewhere becomes 390x385.
     */
    public void addNotify() {
        final Dimension size = this.getSize();

        super.addNotify();

        if (frameSizeAdjusted) {
            return;
        }
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets.
        final Insets insets = this.getInsets();

        this.setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);

    }

    /**
     * Fetches the raw setting string through a fresh CommonIOSCLIs bound to the applet.
     */
    private String getUserSetting() {
        CommonIOSCLIs obj = new CommonIOSCLIs(this.applet);
        return obj.getClusterUserSetting();
    }

    /**
     * Sets defaults, then reads tokens by position: 1 is Cluster Builder polling seconds, 2 graph
     * seconds, 3 candidate yes/no, 4 stack or cluster, 7 manager polling seconds and 8 hop count.
     * Positions 5, 6 and beyond 8 are ignored. A token that fails to parse keeps its default yet
     * still advances the position.
     */
    private void init() {
        StringTokenizer st;
        int i = 1;

        String str = this.getUserSetting();
        // These defaults stand when the string is short or a field won't parse: 2-minute polling,
        // a 24-second graph, both check boxes set and 3 hops.
        this.cbPollingRate =2;
        this.cmPollingRate =2;
        this.graph_JSlider.setValue(24);
        this.graph_JLabel.setText("Selected value: 24");
        this.sgCandidateWnd_JCheckBox.setSelected(true);
        this.cmcb_JCheckBox.setSelected(true);
        this.hopNo_JSlider.setValue(3);
        // StringTokenizer skips empty fields, so in "120,,yes" the "yes" is taken as position 2,
        // shifting every later field.
        st = new StringTokenizer(str, ",\n");

        // test each token in the string
        while (st.hasMoreTokens()) {

            String token = st.nextToken();
            token = token.trim();
            try {
                switch (i) {
                    case 1:
                        // Integer division to whole minutes: 150 gives 2, and 30 gives 0, which
                        // the slider would raise to its minimum of 1 when shown.
                        cbPollingRate = Integer.parseInt(token)/60;
                        // falls through: the first token also sets the graph slider
                    case 2:
                        // When field 2 parses, it overwrites the value field 1 put here, so the
                        // graph slider ends with field 2.
                        graph_JSlider.setValue(Integer.parseInt(token));
                        graph_JLabel.setText("Selected value: " + graph_JSlider.getValue());
                        break;
                    case 3:
                        if (token.equalsIgnoreCase("yes")) {
                            sgCandidateWnd_JCheckBox.setSelected(true);
                        } else {
                            sgCandidateWnd_JCheckBox.setSelected(false);
                        }
                        break;
                    case 4:
                        // The checkbox meaning is inverted between invokers: checked means "stack"
                        // for Cluster Manager and Device Manager and "cluster" for Cluster Builder.
                        if (token.equalsIgnoreCase("stack")) {
                            if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
                                cmcb_JCheckBox.setSelected(true);
                            } else if (invoker == CLUSTER_BUILDER) {
                                cmcb_JCheckBox.setSelected(false);
                            }
                        } else {
                            if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
                                cmcb_JCheckBox.setSelected(false);
                            } else if (invoker == CLUSTER_BUILDER) {
                                cmcb_JCheckBox.setSelected(true);
                            }
                        }
                        break;

                    case 7://fill cmPollInterval
                        this.cmPollingRate = Integer.parseInt(token)/60;
                        break;

                    case 8://fill hop count
                        // For Cluster Builder, the device's current discovery hop count replaces
                        // the stored field; a non-numeric reply is caught like any other parse
                        // failure.
                        this.hopNo_JSlider.setValue(Integer.parseInt(token));
                        if (invoker == CLUSTER_BUILDER) {
                            String hops = ccli.getDiscoveryHopCount();
                            this.hopNo_JSlider.setValue(Integer.parseInt(hops.trim()));
                        }
                        break;
                }
            } catch (NumberFormatException e) {
            }
            // Advances even after a parse failure so later fields stay at their positions.
            i++;
        }

        // The shared polling slider shows the manager interval for the two managers and the
        // builder interval otherwise.
        if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
            this.cmcb_JSlider.setValue(this.cmPollingRate);
        } else {
            this.cmcb_JSlider.setValue(this.cbPollingRate);
        }
        // The setValue calls above fired the change listeners, which set isDirty; clearing it
        // means only user edits make OK save.
        isDirty = false;
    }

    public static void main(String[] args) {
        UserSetting_JDialog clustersetting_JDialog;
        clustersetting_JDialog = new UserSetting_JDialog(null);
        clustersetting_JDialog.setVisible(true);
    }

    /**
     * Rebuilds the nine-field string init reads. For example, Cluster Builder with sliders at 2
     * and 24, both boxes checked, a loaded manager rate of 2 and 3 hops gives
     * "120,24,yes,cluster,1,yes,120,3,1". Fields 5, 6 and 9 are written as the constants shown.
     */
    private void setUserSetting() {
        String str = "";
 
        // Field 1: Cluster Builder writes its slider, and the managers write back the rate loaded
        // in init.
        if (invoker == CLUSTER_BUILDER) {
            str += this.cmcb_JSlider.getValue() * 60;
            str += ",";
        } else {
            str += this.cbPollingRate * 60;
            str += ",";
        }

        str += this.graph_JSlider.getValue();
        str += ",";

        if (this.sgCandidateWnd_JCheckBox.isSelected()) {
            str += "yes";
            str += ",";
        } else {
            str += "no";
            str += ",";

        }

        // Applies the same inverted mapping init applies to field 4, so a load followed by a save
        // keeps the value.
        if (this.cmcb_JCheckBox.isSelected()) {
            if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
                str += "stack";
            } else {
                str += "cluster";
            }
            str += ",1,";
        } else {
            if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
                str += "cluster";
            } else {
                str += "stack";
            }
            str += ",1,";
        }

        str += "yes";
        str += ",";

        // Field 7 mirrors field 1: the managers write their slider, and Cluster Builder writes
        // back the loaded rate.
        if (invoker == CLUSTER_MANAGER || invoker == DEVICE_MANAGER) {
            str += this.cmcb_JSlider.getValue() * 60;
            str += ",";
        } else {
            str += this.cmPollingRate * 60;
            str += ",";
        }

        str += this.hopNo_JSlider.getValue();
        str += ",1";

        this.setUserSetting(str);
    }

    /**
     * Stores the string, then pushes the hop slider's value as the discovery hop count for every
     * invoker except a Device Manager with isBPS set.
     */
    private void setUserSetting(String str) {
        CommonIOSCLIs obj = new CommonIOSCLIs(this.applet);
        obj.setClusterUserSetting(str);
        if (invoker != DEVICE_MANAGER) {
            ccli.setDiscoveryHopCount(String.valueOf(this.hopNo_JSlider.getValue()));
        } else if (!((DeviceManager) applet).isBPS) {
            ccli.setDiscoveryHopCount(String.valueOf(this.hopNo_JSlider.getValue()));
        }
    }

    /**
     * Each time the dialog is shown, it moves to 50, 50 on screen.
     */
    public void setVisible(boolean pvisible) {

        if (pvisible) {
            this.setLocation(50, 50);
        }
        super.setVisible(pvisible);
    }

}
