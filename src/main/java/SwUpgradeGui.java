/*
 * Builds the software-upgrade panel in a four-row GridBagLayout. The rows, top to bottom, are a
 * source panel holding labeled text fields for the TFTP server address and the image file name, a
 * retain checkbox, a read-only scrollable status area, and a reboot button. The panel registers no
 * listeners, and every component sits in a public field, so other classes read the inputs and
 * write status text through those fields directly.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;

public class SwUpgradeGui extends JPanel
{
	public JPanel sourcePanel;
	public JLabel tftpLabel;
	public JTextField tftpField;
	public JLabel imageLabel;
	public JTextField imageField;
	public JCheckBox retainCheckBox;
	public JPanel borderStatusPanel;
	public JScrollPane statusScrollPane;
	protected JViewport JViewport1;
	public JTextArea statusTextArea;
	protected JScrollBar scrollBar1;
	protected JScrollBar scrollBar2;
	public JButton rebootButton;

	public SwUpgradeGui()
	{
        setLayout(new GridBagLayout());

		sourcePanel = new JPanel();
		sourcePanel.setLayout(new GridBagLayout());

		tftpLabel = new JLabel();
		tftpLabel.setText("TFTP Server IP Address:");
		tftpField = new JTextField();
		tftpField.setColumns(15);

		imageLabel = new JLabel();
		imageLabel.setText("New Image File Name:");
		imageField = new JTextField();
		imageField.setColumns(15);

		GridBagConstraints gridBagConstraints;


            // One constraints object is reused for all four cells. GridBagLayout copies the
            // constraints when a component is added, so later edits leave earlier cells alone,
            // while anchor WEST carries through to every cell.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            // Top 6 and bottom 3 here, plus top 3 and bottom 6 on row 1, give a 6-pixel outer
            // margin and 6 pixels between the two rows.
            gridBagConstraints.insets = new Insets(6, 6, 3, 6);
            sourcePanel.add(tftpLabel, gridBagConstraints);

            gridBagConstraints.gridx = 1;
            sourcePanel.add(tftpField, gridBagConstraints);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.insets = new Insets(3, 6, 6, 6);
            sourcePanel.add(imageLabel, gridBagConstraints);

            gridBagConstraints.gridx = 1;
            sourcePanel.add(imageField, gridBagConstraints);

		retainCheckBox = new JCheckBox();
		retainCheckBox.setText("Retain Current Image File Name(s)");


		borderStatusPanel = new JPanel();
		borderStatusPanel.setLayout(new GridBagLayout());

        statusScrollPane = new JScrollPane();
        // The width of 3 contributes almost nothing, so the real width comes from the fill and
        // weight the layout grants. The height of 120 sets the status area's preferred height.
        statusScrollPane.setPreferredSize(new Dimension(3, 120));

        JViewport1 = statusScrollPane.getViewport();

        // JTextArea normally manages focus itself and keeps Tab for its own use. Returning false
        // lets Tab move focus out of the read-only status area.
        statusTextArea = new JTextArea()
        {
            public boolean isManagingFocus()
            {
                return false;
            }
        };
        statusTextArea.setEditable(false);
        // Adding to the viewport makes the text area the scrolled view.
        JViewport1.add(statusTextArea, null);

        // These are the scroll pane's own bars, fetched rather than created.
        scrollBar1 = statusScrollPane.getHorizontalScrollBar();
        scrollBar2 = statusScrollPane.getVerticalScrollBar();

            // Fill BOTH with both weights at 1 lets the scroll pane grow with borderStatusPanel.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.insets = new Insets(3, 3, 3, 3);
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            borderStatusPanel.add(statusScrollPane, gridBagConstraints);

		rebootButton = new JButton();
		rebootButton.setText("Reboot Cluster");


        GridBagConstraints mainConstraints;

            // gridx stays 0 for every row below. Only the fields reassigned before each add change
            // from row to row.
            mainConstraints = new GridBagConstraints();
            mainConstraints.anchor = GridBagConstraints.WEST;
            mainConstraints.gridx = 0;
            mainConstraints.gridy = 0;
            mainConstraints.insets = new Insets(0, 0, 6, 0);
            add(sourcePanel, mainConstraints);

            mainConstraints.anchor = GridBagConstraints.CENTER;
            mainConstraints.gridy = 1;
            mainConstraints.insets = new Insets(6, 0, 6, 0);
            add(retainCheckBox, mainConstraints);

            // Insets (6,0,6,0) and anchor CENTER carry over from the checkbox row. This row takes
            // all extra width and height when the panel is resized.
            mainConstraints.fill = GridBagConstraints.BOTH;
            mainConstraints.gridy = 2;
            mainConstraints.weightx = 1.0;
            mainConstraints.weighty = 1.0;
            add(borderStatusPanel, mainConstraints);

            // Fill and both weights must be reset here, or the button would inherit BOTH and 1.0
            // and stretch while sharing the spare space with the status row.
            mainConstraints.fill = GridBagConstraints.NONE;
            mainConstraints.gridy = 3;
            mainConstraints.insets = new Insets(6, 0, 0, 0);
            mainConstraints.weightx = 0;
            mainConstraints.weighty = 0;
            add(rebootButton, mainConstraints);
	}

}
