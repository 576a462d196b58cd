/*
 * Dialog for choosing which switch ports act as multicast router ports for one VLAN, either an
 * existing VLAN or a new one whose id the user types. Port data comes from MultiRouterPortsModel:
 * the constructor splits the VLAN's comma-separated router entries and puts every other port in
 * the Available list. Add and Remove move the selected entries between the two list models and
 * enable Apply. apply() writes the changes to the model: for a new VLAN it adds every chosen port,
 * otherwise it diffs the Router Ports list against originalMRouterPorts. After a successful Apply
 * the model is refreshed and getMRouterPortsInfo reloads both lists from it.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiRouterPortsModifyDialog extends JDialog implements
        ActionListener, ListSelectionListener {

    /**
     * VLAN id being edited; holds the literal "new" for a new VLAN until apply() stores the typed
     * id.
     */
    private String vlan = null;

    private JApplet theApplet = null;

    /**
     * Backs the Available list: each port from allPorts whose name matches no router entry.
     */
    private DefaultListModel availablePortsModel = new DefaultListModel();

    /**
     * Backs the Router Ports list; entries from the model keep their raw text, including any part
     * from '(' on, while entries moved in from Available are plain port names.
     */
    private DefaultListModel currentRouterPortsModel = new DefaultListModel();

    private MultiRouterPortsModel mrouterModel = null;

    /**
     * Full port list, read once from the model in the constructor; every reload of the Available
     * list filters this same array.
     */
    private String allPorts[] = null;

    private String originalMRouterPorts[] = new String[0]; /*
                                                            * Ports that existed
                                                            * with routers
                                                            * initially.
                                                            */

    private JList availablePortsList = null;

    private JList currentPortsList = null;

    /**
     * Field for Vlan entry by the user.
     */
    JTextField newVlanTextField = null;

    /**
     * True while the dialog creates a VLAN; cleared once apply() adds a port successfully, after
     * which apply() diffs against originalMRouterPorts as for an existing VLAN.
     */
    boolean newVlan = false;

    /**
     * Set by apply() when deleting ports leaves the Router Ports list empty, so
     * getMRouterPortsInfo skips querying the model for this VLAN and lists every port as
     * available.
     */
    boolean vlanDeleted = false;

    JButton addButton, removeButton;

    Icon addIcon, removeIcon;

    JButton okButton, applyButton, cancelButton, helpButton;

    public MultiRouterPortsModifyDialog(Frame frame, JApplet applet,
            String vlan, MultiRouterPortsModel model) {

        super(frame);
        theApplet = applet;
        this.vlan = vlan;
        allPorts = model.getAllPorts();

        this.mrouterModel = model;

        // The argument "new" selects creation mode; any other value is taken as an existing VLAN
        // id.
        newVlan = vlan.equals("new");

        if (!newVlan) {

            // this is an existing vlan, so we need to find the multicast
            // router ports that exist

            String mRouterPorts = model.getMRouterPorts(vlan);
            // A VLAN with no router entries yields zero tokens, so originalMRouterPorts stays
            // empty and every port is listed as available.
            StringTokenizer st = new StringTokenizer(mRouterPorts, ",");

            originalMRouterPorts = new String[st.countTokens()];

            for (int i = 0; i < originalMRouterPorts.length; ++i) {

                originalMRouterPorts[i] = st.nextToken();
                ;

            }

            // Example: with ports p1, p2, p3 and router entries "p2(x)" and "p3", both p2 and p3
            // match after stripping, so only p1 goes to Available.
            for (int i = 0; i < allPorts.length; ++i) {

                boolean found = false;
                for (int j = 0; !found && j < originalMRouterPorts.length; j++) {

                    // Router entries may carry text after the port name; as apply() does, it is
                    // stripped from '(' and the whole port name is matched.
                    if (originalMRouterPorts[j].split("\\(")[0].trim().equals(allPorts[i])) {
                        found = true;
                    }
                }
                if (!found) {

                    availablePortsModel.addElement(allPorts[i]);

                }
            }

            for (int i = 0; i < originalMRouterPorts.length; i++) {

                currentRouterPortsModel.addElement(originalMRouterPorts[i]);

            }

        }

        // Closing through the window frame only disposes; nothing is written to the model.
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                dispose();
            }

        });

        if (newVlan) {
            setTitle("New Multicast Router Ports for VLAN");
        } else {
            setTitle("Modify Multicast Router Ports for VLAN: " + vlan);
        }

        // Row 0 holds the VLAN entry (new VLANs only); row 1 holds the Available list, the
        // Add/Remove column and the Router Ports list; row 2 holds the OK/Apply/Cancel/Help
        // buttons. Rows 0 and 2 span all three columns.
        getContentPane().setLayout(new GridBagLayout());
        setSize(480, 305);
        // Stays hidden here; the caller makes the dialog visible.
        setVisible(false);

        // One constraints object is reused for every add; GridBagLayout copies the constraints
        // when a component is added, so later changes do not affect components already placed.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        if (newVlan) {

            JPanel selectPanel = new JPanel(new GridLayout(1, 2));

            selectPanel.setBorder(BorderFactory.createTitledBorder(""));

            newVlanTextField = new JTextField();
            selectPanel.add(new JLabel("VLAN"));
            selectPanel.add(newVlanTextField);

            // If this is a new Vlan, the complete Ports are added in to the
            // Model.

            for (int i = 0; i < allPorts.length; ++i) {

                availablePortsModel.addElement(allPorts[i]);

            }

            // Anchor 10 is GridBagConstraints.CENTER, and a gwidth of 3 spans the whole dialog.
            getContentPane().add(
                    selectPanel,
                    setGridBagConstraints(gridBagConstraints1, 0, 0, .1, 0.0,
                            GridBagConstraints.HORIZONTAL, 0, 0, 10,
                            0, 0, 0, 0, 1, 3));
        }

        JPanel availablePortsPanel = new JPanel(new BorderLayout(0, 0));

        availablePortsPanel.setBorder(BorderFactory
                .createTitledBorder("Available Ports"));
        availablePortsList = new JList(availablePortsModel);

        availablePortsPanel.add(new JScrollPane(availablePortsList),
                BorderLayout.CENTER);

        availablePortsList.addListSelectionListener(this);

        getContentPane().add(
                availablePortsPanel,
                setGridBagConstraints(gridBagConstraints1, 0, 1, .1, .1,
                        GridBagConstraints.BOTH, 0, 0, 
                        GridBagConstraints.WEST, 0, 0, 0, 0, 1, 1));

        JPanel centerPanel = new JPanel(new GridLayout(2, 1));

        addIcon = new ImageIcon(SVGetImages.rightArrow);
        addButton = new JButton("Add", addIcon);
        addButton.setHorizontalTextPosition(SwingConstants.LEFT);
        // Add and Remove start disabled; valueChanged enables each one while its list has a
        // selection.
        addButton.setEnabled(false);
        centerPanel.add(addButton);

        removeIcon = new ImageIcon(SVGetImages.leftArrow);
        removeButton = new JButton("Remove", removeIcon);
        removeButton.setEnabled(false);
        centerPanel.add(removeButton);
        // Insets of 10 on the left and right separate the button column from both lists, and zero
        // weights keep it at its preferred width.
        getContentPane().add(
                centerPanel,
                setGridBagConstraints(gridBagConstraints1, 1, 1, 0, 0,
                        GridBagConstraints.NONE, 0, 0, 
                        10, 0, 10, 0, 10, 1, 1));

        JPanel currentRouterPortsPanel = new JPanel(new BorderLayout(0, 0));

        currentRouterPortsPanel.setBorder(BorderFactory
                .createTitledBorder("Router Ports"));
        currentPortsList = new JList(currentRouterPortsModel);
        currentPortsList.addListSelectionListener(this);

        currentRouterPortsPanel.add(new JScrollPane(currentPortsList),
                BorderLayout.CENTER);
        getContentPane().add(
                currentRouterPortsPanel,
                setGridBagConstraints(gridBagConstraints1, 2, 1, .1, .1,
                        GridBagConstraints.BOTH, 0, 0, 
                        GridBagConstraints.EAST, 0, 0, 0, 0, 1, 1));

        JPanel buttonPanel = new JPanel();

        okButton = new JButton("OK");
        buttonPanel.add(okButton);

        applyButton = new JButton("Apply");
        buttonPanel.add(applyButton);
        // Apply stays disabled until a port is moved, and OK uses its state to decide whether
        // anything must be written.
        applyButton.setEnabled(false);

        cancelButton = new JButton("Cancel");
        buttonPanel.add(cancelButton);

        helpButton = new JButton("Help");

        buttonPanel.add(helpButton);

        getContentPane().add(
                buttonPanel,
                setGridBagConstraints(gridBagConstraints1, 0, 2, .1, 0.0,
                        GridBagConstraints.HORIZONTAL, 0, 0, 
                        GridBagConstraints.WEST, 0, 0, 0, 0, 1, 3));

        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        applyButton.addActionListener(this);
        cancelButton.addActionListener(this);
        okButton.addActionListener(this);
        helpButton.addActionListener(this);

    }

    /**
     * Dispatches on the button that fired and shows a wait cursor while the action runs; the final
     * line resets the cursor on every path, including errors and help.
     */
    public void actionPerformed(ActionEvent ae) {

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Object obj = ae.getSource();

        if (obj == addButton) {

            // getMaxSelectionIndex is -1 when nothing is selected, and that case shows an error
            // instead.
            if (availablePortsList.getMaxSelectionIndex() >= 0) {

                int selectedRows[] = availablePortsList.getSelectedIndices();

                for (int i = 0; i < selectedRows.length; i++) {

                    // getSelectedIndices is ascending, and each removal shifts later rows up by
                    // one, so the i-th index is reduced by i. For example, selecting rows 2 and 5
                    // removes row 2, then removes the former row 5 at index 4.
                    int selectedRowIndex = selectedRows[i] - i;
                    currentRouterPortsModel
                            .addElement(availablePortsModel.get(selectedRowIndex));
                    availablePortsModel.remove(selectedRowIndex);
                }

                addButton.setEnabled(false);
                // A new VLAN can be applied only with at least one router port; an existing VLAN
                // may be applied after any move, including removing all of its ports.
                if (newVlan) {

                    boolean disableFlag = currentRouterPortsModel.isEmpty();
                    applyButton.setEnabled(!disableFlag);
                } else {

                    applyButton.setEnabled(true);

                }

            } else {

                JOptionPane
                        .showMessageDialog(this,
                                "Please select a Port to add.", "Error",
                                JOptionPane.ERROR_MESSAGE);

            }

        } else if (obj == removeButton) {

            if (currentPortsList.getMaxSelectionIndex() >= 0) {

                int selectedRows[] = currentPortsList.getSelectedIndices();

                for (int i = 0; i < selectedRows.length; i++) {

                    // Same index shift as Add: the i-th selected row has moved up by i places.
                    int selectedRowIndex = selectedRows[i] - i;
                    availablePortsModel
                            .addElement(currentRouterPortsModel.get(selectedRowIndex));
                    currentRouterPortsModel.remove(selectedRowIndex);
                }

                removeButton.setEnabled(false);
                if (newVlan) {

                    boolean disableFlag = currentRouterPortsModel.isEmpty();
                    applyButton.setEnabled(!disableFlag);
                } else {

                    applyButton.setEnabled(true);

                }

            } else {

                JOptionPane
                        .showMessageDialog(this,
                                "Please select a Port to remove.", "Error",
                                JOptionPane.ERROR_MESSAGE);

            }
        }

        else if (obj == applyButton) {

            // On success the model is re-read and both lists are rebuilt, so originalMRouterPorts
            // matches the model before the next Apply; on failure the dialog stays open with Apply
            // enabled.
            if (apply()) {
                applyButton.setEnabled(false);
                mrouterModel.refresh();
                getMRouterPortsInfo();
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        } else if (obj == okButton) {

            // An enabled Apply means unsaved moves, so they are written first and the dialog
            // closes only if apply() succeeds; otherwise OK just closes.
            if (applyButton.isEnabled()) {
                if (apply()) {
                    dispose();
                    mrouterModel.refresh();
                }

            } else {

                dispose();

            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        } else if (obj == cancelButton) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dispose();
        } else if (obj == helpButton) {

            // Opens a different help topic for editing an existing VLAN than for creating one.
            if (!newVlan) {
                HelpDialog.Factory.showHelp(theApplet, "igmpmmrp");
            } else {
                HelpDialog.Factory.showHelp(theApplet, "igmpnprt");
            }

        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Writes the dialog's state to the model. It returns false only when a new VLAN's id text is
     * empty or does not parse as an int, after showing an error and focusing the id field.
     */
    private boolean apply() {

        if (newVlan) {

            String vlanText = newVlanTextField.getText();

            if (vlanText.length() == 0) {
                JOptionPane.showMessageDialog(null,
                        "Enter a VLAN ID( 1 to 64)", "Error in vlan",
                        JOptionPane.ERROR_MESSAGE);
                newVlanTextField.requestFocus();
                return false;
            }

            int vlan = -1;
            try {
                Integer.parseInt(vlanText);
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(null,
                        "Enter a VLAN ID( 1 to 64)", "Error in vlan",
                        JOptionPane.ERROR_MESSAGE);
                newVlanTextField.requestFocus();
                return false;
            }

            // From here the typed text, not the "new" marker, is the VLAN id passed to the model
            // and re-read by getMRouterPortsInfo.
            this.vlan = vlanText;

            for (int i = 0; i < currentRouterPortsModel.size(); i++) {

                String sourcePortString = (String) currentRouterPortsModel
                        .getElementAt(i);
                // The first successful add leaves creation mode and locks the id field, so a later
                // Apply diffs against the model instead of re-adding every port; true is returned
                // even if no add succeeded.
                if (mrouterModel.addMRouterPort(sourcePortString, this.vlan)) {
                    newVlan = false;
                    newVlanTextField.setEditable(false);

                }

            }

            return true;

        } else {

            // Add ports that are in currentRouterPortsModel which are not
            // current Ports

            for (int i = 0; i < currentRouterPortsModel.size(); i++) {

                String portString = (String) currentRouterPortsModel
                        .getElementAt(i);

                boolean found = false;
                // A port counts as new only if no original entry has its whole name.
                for (int j = 0; !found && j < originalMRouterPorts.length; j++) {

                    if (originalMRouterPorts[j].split("\\(")[0].trim().equals(portString.split("\\(")[0].trim())) {
                        found = true;
                    }
                }
                if (!found) {

                    // A successful add also clears vlanDeleted, since the VLAN again has a router
                    // port.
                    if (mrouterModel.addMRouterPort(portString, vlan)) {
                        newVlan = false;
                        vlanDeleted = false;

                    }
                }
            }

            // Delete which are in CurrentPorts but not in
            // currentRouterPortsModel

            for (int i = 0; i < originalMRouterPorts.length; ++i) {

                // Each original entry with no router-list entry of the same name is deleted. For
                // example, original "p2(x)" with p2 moved back to Available is deleted as "p2",
                // because the text from '(' on is cut off before the call.
                String portString = originalMRouterPorts[i];
                boolean found = false;
                for (int j = 0; !found
                        && j < currentRouterPortsModel.size(); j++) {

                    if (portString.split("\\(")[0].trim().equals(((String) currentRouterPortsModel
                                    .getElementAt(j)).split("\\(")[0].trim())) {
                        found = true;
                    }
                }

                if (!found) {

                    int index = portString.indexOf('(');
                    if (index >= 0)
                        portString = portString.substring(0, index);

                    if (mrouterModel.deleteMRouterPort(portString, vlan)) {
                        newVlan = false;
                        currentRouterPortsModel.removeElement(portString);
                        // When the list becomes empty, vlanDeleted is set, so the following reload
                        // shows no router ports for this VLAN.
                        if (currentRouterPortsModel.size() == 0) {

                            vlanDeleted = true;
                        }

                    }
                }
            }

        }

        return true;
    }

    /**
     * Rebuilds both lists from the model and replaces originalMRouterPorts, so the next apply()
     * diffs against the model's current state. While still in creation mode it keeps the snapshot
     * that is empty from construction, so every port becomes available again.
     */
    protected void getMRouterPortsInfo() {

        availablePortsModel.removeAllElements();
        currentRouterPortsModel.removeAllElements();

        if (!newVlan) {

            if (!vlanDeleted) {
                String mRouterPorts = mrouterModel.getMRouterPorts(vlan);

                StringTokenizer st = new StringTokenizer(mRouterPorts, ",");

                originalMRouterPorts = new String[st.countTokens()];

                for (int i = 0; i < originalMRouterPorts.length; ++i) {

                    originalMRouterPorts[i] = st.nextToken();
                    ;

                }
            } else {

                originalMRouterPorts = new String[0];

            }

        }

        // Same filtering as the constructor: a port is available only if no router entry's name
        // before '(' equals it.
        for (int i = 0; i < allPorts.length; ++i) {

            boolean found = false;
            for (int j = 0; !found && j < originalMRouterPorts.length; j++) {

                if (originalMRouterPorts[j].split("\\(")[0].trim().equals(allPorts[i])) {
                    found = true;
                }
            }
            if (!found) {

                availablePortsModel.addElement(allPorts[i]);

            }

        }

        for (int i = 0; i < originalMRouterPorts.length; i++) {

            currentRouterPortsModel.addElement(originalMRouterPorts[i]);

        }

    }

    public boolean isModified() {

        return false;
    }

    /**
     * Moves one entry between list models, keeping the target ordered by the number after the last
     * '/' and before '('. The entry goes before the first target item with a larger number, or at
     * the end. For example, moving "1/5" into ["1/2","1/7"] inserts it at index 1.
     */
    protected void moveData(DefaultListModel fromList, int selectedRowIndex,
            DefaultListModel toList) {

        String element = (String) fromList.elementAt(selectedRowIndex);

        int selectedItemNumber = -1;
        int itemNumber = -1;

        int newLineIndex = element.lastIndexOf('/');
        int index = element.indexOf('(');

        if (index == -1)
            index = element.length();

        String numberString = element.substring(newLineIndex + 1, index);

        // If the moved entry's number does not parse, it stays -1; a target item whose number does
        // not parse reuses the last parsed value, or -1 if none has parsed yet.
        try {
            selectedItemNumber = Integer.parseInt(numberString);
        } catch (NumberFormatException nfe) {

        }

        boolean added = false;
        for (int i = 0; !added && i < toList.size(); i++) {

            String item = (String) toList.getElementAt(i);

            newLineIndex = item.lastIndexOf('/');
            index = item.indexOf('(');

            if (index == -1)
                index = item.length();
            numberString = item.substring(newLineIndex + 1, index);

            try {
                itemNumber = Integer.parseInt(numberString);
            } catch (NumberFormatException nfe) {

            }

            if (selectedItemNumber < itemNumber) {
                toList.insertElementAt(element, i);
                added = true;
            }

        }

        if (!added) {

            toList.addElement(element);

        }

        fromList.remove(selectedRowIndex);

    }

    /**
     * Fills the shared constraints object in place and returns it for the add call; insets are
     * given in the order top, left, bottom, right.
     */
    public GridBagConstraints setGridBagConstraints(
            GridBagConstraints gridBagConstraints,
            int gridx, int gridy, double weightx,
            double weighty, int fill, int ipadx, int ipady,
            int anchor, int top, int left, int bottom,
            int right, int gheight, int gwidth) {

        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
        gridBagConstraints.gridheight = gheight;
        gridBagConstraints.gridwidth = gwidth;
        gridBagConstraints.insets = new Insets(top, left, bottom, right);
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;

        return gridBagConstraints;

    }

    private void setVlan(String vlan) {
        vlan = vlan;
    }

    /**
     * Enables Add while the Available list has a selection and Remove while the Router Ports list
     * does; adjusting events are ignored, so each button updates once per finished selection
     * change.
     */
    public void valueChanged(ListSelectionEvent event) {

        AbstractButton button = null;

        if (event.getValueIsAdjusting())
            return;

        JList thelist = (JList) event.getSource();

        if (thelist == availablePortsList) {
            button = addButton;
        } else if (thelist == currentPortsList) {
            button = removeButton;
        }

        if (thelist.isSelectionEmpty()) {

            button.setEnabled(false);

        } else {

            button.setEnabled(true);

        }
    }
}
