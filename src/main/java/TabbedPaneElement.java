/*
 * Builds one tab of a JTabbedPane. It wraps the given model in a JTable inside a scroll pane,
 * centers that in a named panel, adds the panel as a tab titled with that name, and then passes
 * the table back to the model.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class TabbedPaneElement
{
	CM_CommonTableModel model = null;
	JPanel panel = null;
	JTable table = null;
	JScrollPane scrollPane = null;

	public TabbedPaneElement( CM_CommonTableModel model, BorderLayout layout, String name, JTabbedPane pane )
	{
		this.model = model;
		panel = new JPanel( layout );
		panel.setName( name );
		table = new JTable( model );
		scrollPane = new JScrollPane( table );
		panel.add( scrollPane, BorderLayout.CENTER );
		pane.add( name, panel );
		// The model receives the table only after the table is already placed in the tab.
		model.setTable( table );
	}

	public CM_CommonTableModel getModel()
	{
		return model;
	}

	public JPanel getPanel()
	{
		return panel;
	}

	public JScrollPane getScrollPane()
	{
		return scrollPane;
	}

	public JTable getTable()
	{
		return table;
	}
}
