import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;

/**
 * Panel with the ARP table and a Remove All button above the cache timeout label and field;
 * ArpTable wires up and fills the public fields.
 */
public class ArpTableGui extends JPanel {
    public JPanel arpPanel;

    protected JScrollPane arpScroll;

    protected JViewport viewport;

    protected JScrollBar horizontalScrollBar;

    protected JScrollBar verticalScrollBar;

    public JTable arpTable;

    public JButton removeAllButton;
    
    protected JPanel timeoutPanel;

    public JLabel timeoutLabel;

    public JTextField timeoutField;

    /**
     * Constructor
     * 
     */
    public ArpTableGui() {

        BorderLayout layout = new BorderLayout();
        layout.setHgap(6);
        layout.setVgap(12);
        this.setLayout(layout);

        // Create the "Arp Table" portion of the panel
        this.arpPanel = new JPanel();
        this.arpPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbCon;

        this.arpScroll = new JScrollPane();
        // A preferred size of 500x150 gives the table a visible height even when it is empty.
        this.arpScroll.setPreferredSize(new Dimension(500, 150));
        this.viewport = this.arpScroll.getViewport();

        this.arpTable = new JTable();
        this.viewport.add(this.arpTable, null, -1);

        this.horizontalScrollBar = this.arpScroll.getHorizontalScrollBar();
        this.verticalScrollBar = this.arpScroll.getVerticalScrollBar();

        this.removeAllButton = new JButton();
        this.removeAllButton.setText("Remove All");

        /*
         * Set up this.arpPanel's GridBagLayout in a 1 x 2 grid... This puts the
         * scroll pane containing the table on top, and the Remove All button
         * below it.
         */

        gbCon = new GridBagConstraints();
        // BOTH fill with weight 1.0 in both directions makes the scroll pane take all the spare
        // space in arpPanel.
        gbCon.fill = GridBagConstraints.BOTH;
        gbCon.gridx = 0;
        gbCon.gridy = 0;
        gbCon.insets = new Insets(6, 6, 6, 6);
        gbCon.weightx = 1.0;
        gbCon.weighty = 1.0;
        this.arpPanel.add(this.arpScroll, gbCon, -1);

        // Add the Remove All button beneath
        gbCon.fill = GridBagConstraints.NONE;
        // gbCon is reused, so gridx 0 and the 6-pixel insets carry over; only the row changes.
        gbCon.gridy = 1;
        // Zero weights with no fill keep the button at its preferred size.
        gbCon.weightx = 0.0;
        gbCon.weighty = 0.0;
        this.arpPanel.add(this.removeAllButton, gbCon, -1);

        // Create the Cache Timeout slice of the panel

        this.timeoutPanel = new JPanel();
        FlowLayout timeoutLayout = new FlowLayout();
        timeoutLayout.setHgap(6);
        // 0 is FlowLayout.LEFT, so the label and field sit at the left edge.
        timeoutLayout.setAlignment(0);
        timeoutLayout.setVgap(6);
        this.timeoutPanel.setLayout(timeoutLayout);

        this.timeoutLabel = new JLabel();
        // ArpTable.initializeMembers replaces this text with one that shows the valid range.
        this.timeoutLabel.setText("ARP Cache Timeout Value (sec):");

        this.timeoutField = new JTextField();
        // Eight columns fit the widest allowed timeout value.
        this.timeoutField.setColumns(8);

        this.timeoutPanel.add(this.timeoutLabel, null, -1);
        this.timeoutPanel.add(this.timeoutField, null, -1);

        // Add the "Arp Table" and "Cache Timeout" panels to the main panel.
        this.add(this.arpPanel, BorderLayout.CENTER, -1);
        this.add(this.timeoutPanel, BorderLayout.SOUTH, -1);

    } // constructor

} // class ArpTableGui
