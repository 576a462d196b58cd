import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Implements the Displays and COS table.
 */

public class CoSPanel extends JPanel implements ActionListener, ItemListener
{
    /**
     * Maps each CoS value 0-7 to an egress queue 1-4, one combo per CoS. Edits are reported to the
     * tab listener and written only by applyChanges.
     */
    private CommonSwitch
        theSwitch;
    private CoSModel
        cosModel = null;
    private boolean
        dataChanged;

    /**
     * Index i of cosLabels and index i of qidCombos both stand for CoS i. Keep the lengths and
     * order matched.
     */
    JLabel[]
        cosLabels = { new JLabel("0"),
                      new JLabel("1"),
                      new JLabel("2"),
                      new JLabel("3"),
                      new JLabel("4"),
                      new JLabel("5"),
                      new JLabel("6"),
                      new JLabel("7") };

    String[]
        quids = { "1",
                  "2",
                  "3",
                  "4" };

    /**
     * Each combo builds its own model from quids, so the selections are independent.
     */
    JComboBox[]
        qidCombos = { new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids),
                      new JComboBox(quids)     };

    JButton
        setDefaultButton = new JButton("Default");

    TabbedPaneListener
        tbdListener = null;

    boolean
        defaultButtonClicked = false;

    /**
     * Constructs a CoSPanel
     */
    public CoSPanel(CommonSwitch theSwitch)
    {
        Container
            center;
        GridBagConstraints
            gbc;

        this.theSwitch = theSwitch;
        this.cosModel = new CoSModel();

        // Create a panel to hold the CoS labels and queue combo boxes
        setLayout(new BorderLayout());
        center = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.anchor = gbc.WEST;
        gbc.weightx = 0;
        gbc.insets = new Insets(6,6,3,6);   // top, left, bottom, right

        // Fill the labels to constrain the combo boxes.
        center.add(new JLabel("CoS"), gbc, -1);
        gbc.insets = new Insets(6,18,3,6);
        int i;
        // Stops one short so the last label can take REMAINDER and end the row. The queue row then
        // starts on a new line.
        for (i = 0; i < cosLabels.length - 1; i++)
        {
            cosLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
            center.add(cosLabels[i], gbc, -1);
        }
        gbc.gridwidth = gbc.REMAINDER;
        center.add(cosLabels[i], gbc, -1);
        gbc.gridwidth = 1;
        gbc.insets = new Insets(6,6,3,6);
        // gridwidth is back to 1, so each combo sits in one cell under its CoS label.
        center.add(new JLabel("Queue (1-4)"), gbc, -1);

        // Fill the combo boxes with data.
        for (int j = 0; j < qidCombos.length; j++)
        {
            center.add(qidCombos[j], gbc, -1);
            // Listeners are attached before fillData. Its selections fire itemStateChanged and set
            // the flag, which the constructor then clears with dataChanged(false).
            qidCombos[j].addItemListener(this);
        }

        // Fill the configuration data
        fillData();

        // Add the panel
        add(center, BorderLayout.CENTER);

        // Add the button(s)
        Container south = new JPanel(new FlowLayout(FlowLayout.CENTER));
        south.add(setDefaultButton);
        add(south, BorderLayout.SOUTH);

        // Let me know if a button is pressed
        setDefaultButton.addActionListener(this);

        // Initialize data changed flag
        dataChanged(false);

    }// end constructor CoSPanel

    /**
     * Invoked when an action is performed (e.g. button click)
     */
    public void actionPerformed(ActionEvent e)
    {
        Object
            source = e.getSource();

        if (source == setDefaultButton)
        {
            // Default pairs the CoS values: 0-1 to queue 1, 2-3 to queue 2, 4-5 to queue 3, 6-7 to
            // queue 4.
            qidCombos[0].setSelectedIndex(0); // queue 1
            qidCombos[1].setSelectedIndex(0); // queue 1
            qidCombos[2].setSelectedIndex(1); // queue 2
            qidCombos[3].setSelectedIndex(1); // queue 2
            qidCombos[4].setSelectedIndex(2); // queue 3
            qidCombos[5].setSelectedIndex(2); // queue 3
            qidCombos[6].setSelectedIndex(3); // queue 4
            qidCombos[7].setSelectedIndex(3); // queue 4
            // Must follow the setSelectedIndex calls. Each of them can fire itemStateChanged,
            // which clears this flag.
            defaultButtonClicked = true;
            dataChanged(true);
        }
    }// end actionPerformed

    /**
     * Add the listener from the tabbed pane.
     */
    public void addTabbedPaneListener(TabbedPaneListener tbdListener)
    {
        this.tbdListener = tbdListener;

    }// end addTabbedPaneListener

    /**
     * Applies the data to the switch.
     */
    public boolean applyChanges()
    {
        // If the data hasn't changed, don't do anything
        if (!dataChanged())
            return true;

        // Validate the data
        if (!validateData())
            return false;

        // Defaults go through a dedicated switch command instead of the eight values. Any later
        // combo edit clears the flag, so the explicit values are sent instead.
        if (defaultButtonClicked)
        {
            if (cosModel.setDefaultCoSQueues())
            {
                dataChanged(false);
                return true;
            }
        }

        else
        {
            // Element i is the queue chosen for CoS i.
            String[]
                queues = { (String)qidCombos[0].getSelectedItem(),
                           (String)qidCombos[1].getSelectedItem(),
                           (String)qidCombos[2].getSelectedItem(),
                           (String)qidCombos[3].getSelectedItem(),
                           (String)qidCombos[4].getSelectedItem(),
                           (String)qidCombos[5].getSelectedItem(),
                           (String)qidCombos[6].getSelectedItem(),
                           (String)qidCombos[7].getSelectedItem()  };

            if (cosModel.setCoSQueues(queues))
            {
                dataChanged(false);
                return true;
            }
        }
        // Reached when the switch command fails. The flag stays set, so the changes remain pending
        // and a later apply retries.
        return false;

    }// end applyChanges

    /**
     * Returns the data changed flag.
     * @return the data changed flag.
     */
    private boolean dataChanged()
    {
        return(dataChanged);

    }// end dataChanged()

    /**
     * Sets the data changed flag to the value specified.
     */
    private void dataChanged(boolean dataChanged)
    {
        // The listener hears only about changes becoming pending, never about the flag being
        // cleared.
        this.dataChanged = dataChanged;

        // Set the state of the parent as the data changes state
        if (dataChanged && (tbdListener != null))
            tbdListener.dataChanged();

    }// end dataChanged()

    /**
     * Fills all the fields in the panel with data
     */
    private void fillData()
    {
        // Row 1 holds the queue for each CoS, indexed by CoS value. A value not among "1"-"4"
        // leaves that non-editable combo's selection unchanged.
        String[][] cosQueues = cosModel.getCoSQueues();

       // CoS queue info
        for (int i = 0; i < qidCombos.length; i++)
            qidCombos[i].setSelectedItem(cosQueues[1][i]);

    }// end fillData

    /**
     * Invoked when a user makes a change.
     */
    public void itemStateChanged(ItemEvent e)
    {
        defaultButtonClicked = false;

        // Set the data changed flag
        dataChanged(true);

    }// end itemStateChanged

    /**
     * Sets the switch
     */
    public void setSwitch(CommonSwitch theSwitch)
    {
        this.theSwitch = theSwitch;

        // Reloading can fire item events. The tab listener is held back while they run and the
        // flag is cleared afterwards, since the shown values now match the switch.
        TabbedPaneListener savedListener = tbdListener;
        tbdListener = null;
        fillData();
        tbdListener = savedListener;
        dataChanged(false);

    }// end setSwitch

    /**
     * Validates the data
     * @return true if the data is good, false if it isn't.
     */
    public boolean validateData()
    {
        return true;

    }// end validateData

    /**
     * Implements the Cos model.
     */
    private class CoSModel
    {
        /**
         * Constructs an CoSModel
         */
        CoSModel()
        {
        }// end constructor CoSModel

        /**
         * Returns table data.
         * @return the table data.
         */
        public String[][] getCoSQueues()
        {
            // Each call reads theSwitch at that moment, so setSwitch redirects the model without
            // rebuilding it.
            return(theSwitch.Cli.getCoSQueues(theSwitch.esn));

        }// end getCoSQueues

        /**
         * Set the CoS queues assignments
         */
        public boolean setCoSQueues(String[] queues)
        {
            return(theSwitch.Cli.setCoSQueues(theSwitch.esn, queues));

        }// end setCoSQueues

        /**
         * Set the CoS queues assignments to their default assignments
         */
        public boolean setDefaultCoSQueues()
        {
            return(theSwitch.Cli.setDefaultCoSQueues(theSwitch.esn));

        }// end setDefaultCoSQueues

    }// end inner class CoSModel

}// end class CoSPanel extends JPanel implements ActionListener, ItemListener
