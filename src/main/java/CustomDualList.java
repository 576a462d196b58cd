/*
 * Builds a Swing panel with two lists, where items move between an available list and a selected
 * list using Add and Remove buttons. The two-argument constructor only lays out the components.
 * The three-argument constructor calls it and then attaches the list models. It fills the selected
 * list from the given list and fills the available list with every original item not in it. It
 * then sets which buttons are enabled and registers the panel as the listener for both buttons.
 * actionPerformed sends clicks to clickAdd or clickRemove, which copy the chosen rows across,
 * delete them from the source model and update the buttons from the list sizes.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class CustomDualList extends JPanel implements ActionListener
{
	/**
	 * Set by the first addNotify so that later calls do not add the insets to the size a second
	 * time.
	 */
	boolean frameSizeAdjusted = false;

	JPanel available_JPanel = new JPanel();
	JList available_JList = new JList();	// model gets set later
	JScrollPane available_JScrollPane;

	JButton add_JButton = new JButton();
	JButton remove_JButton = new JButton();

	JPanel selected_JPanel = new JPanel();
    JList selected_JList = new JList();
	JScrollPane selected_JScrollPane;

	/**
	 * These models are attached to the lists only by the three-argument constructor.
	 */
	DefaultListModel availableListModel = new DefaultListModel();
	DefaultListModel selectedListModel = new DefaultListModel();

	List originalList;
	/**
	 * Appended to the border titles and error messages, so an itemName of "Ports" gives the title
	 * "Available Ports".
	 */
	String itemName;

	public CustomDualList(List originalList, String itemName)
	{

		super(new GridBagLayout());	
		setSize(400, 450);
		this.originalList = originalList;
		this.itemName = itemName;	
		
		available_JPanel.setLayout(new BorderLayout(0,0));
		GridBagConstraints constraints = new GridBagConstraints ();
		// The available panel goes in cell (0,0) and fills both ways with weight 0.1. The same
		// constraints object is refilled below, which is harmless because GridBagLayout copies the
		// constraints when a component is added.
		this.add(available_JPanel, setGridBagConstraints(constraints, 0, 0, 0.1, 0.1, GridBagConstraints.BOTH,
						   0, 0, GridBagConstraints.CENTER, 0, 0, 0, 0, 1, 1));
		available_JList.setFixedCellHeight(15);	
		available_JList.setFixedCellWidth(80);	
		available_JScrollPane = new JScrollPane(available_JList,
												JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	
		available_JPanel.add(available_JScrollPane,BorderLayout.CENTER);
		available_JPanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer("Available ").append(itemName).toString()));

		Container buttonPanel = new JPanel();
		// Two rows and one column put Add above Remove, with 6-pixel gaps.
		GridLayout buttonLayout = new GridLayout(2,1);
		buttonLayout.setVgap(6);
		buttonLayout.setHgap(6);
		buttonPanel.setLayout(buttonLayout);

		ImageIcon rightIcon = new ImageIcon(SVGetImages.rightArrow);
		add_JButton = new JButton("Add", rightIcon);
		add_JButton.setActionCommand("Add");
		// The text sits left of the right-arrow icon, while Remove keeps the default
		// text-right-of-icon placement.
		add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
		// Minimum, maximum and preferred sizes are all equal, so the button stays 120x25 whatever
		// the layout offers.
		add_JButton.setMinimumSize(new Dimension(120, 25));
		add_JButton.setMaximumSize(new Dimension(120, 25));
		add_JButton.setPreferredSize(new Dimension(120, 25));
		buttonPanel.add(add_JButton);

			
		ImageIcon leftIcon = new ImageIcon(SVGetImages.leftArrow);
		remove_JButton = new JButton("Remove", leftIcon);
		remove_JButton.setActionCommand("Remove");
		remove_JButton.setMinimumSize(new Dimension(120, 25));
		remove_JButton.setMaximumSize(new Dimension(120, 25));
		remove_JButton.setPreferredSize(new Dimension(120, 25));
		buttonPanel.add(remove_JButton);
		// The button column goes in cell (1,0) with no fill or weight. Insets take the order top,
		// left, bottom, right, so mY=10 becomes a 10-pixel left gap.
		this.add(buttonPanel, setGridBagConstraints(constraints, 1, 0, 0, 0, GridBagConstraints.NONE,
						   0, 0, GridBagConstraints.CENTER, 0, 10, 0, 0, 1, 1));
			
		selected_JPanel.setLayout(new BorderLayout(0,0));
		selected_JPanel.setBorder(BorderFactory.createTitledBorder(new StringBuffer("Selected ").append(itemName).toString()));
		GridBagConstraints selectedPanelgbc = new GridBagConstraints();
		// Weightx 0.1 matches the available panel, so extra width is split evenly between the two
		// lists. The left inset is 20.
		this.add(selected_JPanel, setGridBagConstraints(selectedPanelgbc, 2, 0, 0.1, 0, GridBagConstraints.BOTH,
						   0, 0, GridBagConstraints.CENTER, 0, 20, 0, 0, 1, 1));
		selected_JList.setFixedCellHeight(15);	
		selected_JList.setFixedCellWidth(80); 
		selected_JScrollPane = new JScrollPane(selected_JList,
											   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
											   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		selected_JPanel.add(selected_JScrollPane,BorderLayout.CENTER);
		


	}

    public CustomDualList(List originalList, String itemName, List selected)
	{
		this(originalList, itemName);

		// Remove starts disabled and is enabled below only when at least one preselected item
		// exists.
		remove_JButton.setEnabled(false);
		available_JList.setModel(availableListModel);
        selected_JList.setModel(selectedListModel);
		
				
		for (Iterator iter = selected.iterator();iter.hasNext();)
			selectedListModel.addElement(iter.next());
			
		if (selectedListModel.size() > 0)
			remove_JButton.setEnabled(true);

	
		
		// Keeps the order of originalList. indexOf compares with equals, so any original item
		// equal to a preselected one is left out of the available list.
		for (Iterator iter = originalList.iterator();iter.hasNext();) 
		{
			Object opt = iter.next();
			if (selected.indexOf(opt) == -1)
				availableListModel.addElement(opt);
		}
		
		if (availableListModel.size() == 0)
			add_JButton.setEnabled(false);
		
		add_JButton.addActionListener(this);
		remove_JButton.addActionListener(this);
	}
		
	
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();

		if (source == add_JButton)
			clickAdd();
		else if (source == remove_JButton)
			clickRemove();
	
	}

	
	public void addNotify()
	{
		
		// The size is read before super.addNotify, then the insets are added once. For example,
		// 400x450 with insets of 5 on every side becomes 410x460.
		Dimension size = getSize();
		super.addNotify();

		if (frameSizeAdjusted)
			return;
		
		frameSizeAdjusted = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width,
				insets.top + insets.bottom + size.height);
	}

	void clickAdd()
	{
		
		// getSelectedIndices returns the indices in ascending order, which the shifting loop below
		// depends on.
		int[] indices = available_JList.getSelectedIndices();
		if (indices.length == 0)
		{
			JOptionPane.showMessageDialog(this,
										  new StringBuffer("Please select one or multiple ").append(itemName)
										  .append(" to add.")
										  .toString(),
										  null,
										  JOptionPane.ERROR_MESSAGE);
			return;
		}
			

		// Every item is copied before any removal, so the indices still point at the chosen rows.
		for (int i = 0; i < indices.length; i++)
			selectedListModel.addElement(availableListModel.get(indices[i]));

		// For selected indices {1,3}, row 1 is removed, then 3 becomes 2, so the row that was
		// originally at 3 is removed next.
		for (int i = 0; i < indices.length; i++)		{
			availableListModel.remove(indices[i]);
			// later indices shift down by one after each removal
			for (int j = i + 1; j < indices.length; j++)
				--indices[j];
		}

		if (availableListModel.size() == 0)
			add_JButton.setEnabled(false);
	
		if (selectedListModel.size() > 0)
			remove_JButton.setEnabled(true);
	
	}// end of clickAdd()

	/**
	 * Mirrors clickAdd, moving the chosen rows from the selected list back to the available list.
	 */
	void clickRemove()
	{
		int[] indices = selected_JList.getSelectedIndices();
		if (indices.length == 0)
		{
			JOptionPane.showMessageDialog(this,
										  new StringBuffer("Please select one or multiple ").append(itemName)
										  .append(" to remove.")
										  .toString(),
										  null,
										  JOptionPane.ERROR_MESSAGE);
			return;
		}
			

		// Returned items are appended to the end of the available list, not put back at their
		// earlier position.
		for (int i = 0; i < indices.length; i++)
			availableListModel.addElement(selectedListModel.get(indices[i]));
		
		for (int i = 0; i < indices.length; i++)
		{
			selectedListModel.remove(indices[i]);
			
			for (int j = i + 1; j < indices.length; j++)
				--indices[j];
			
		}

		if (selectedListModel.size() == 0)
			remove_JButton.setEnabled(false);
	
		if (availableListModel.size() > 0)
			add_JButton.setEnabled(true);
		
	} // end of clickRemove()

	/**
	 * Writes the chosen fields into gbc and returns the same object so it can be passed straight
	 * to add. Note that gridheight comes before gridwidth in the parameter list.
	 */
	public GridBagConstraints setGridBagConstraints(GridBagConstraints gbc, int gridx, int gridy,
													double weightx, double weighty, int fill,
													int iX,int iY, int anchor, int mX,int mY,
													int mZ, int mA, int gridheight, int gridwidth)

	{		
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.gridheight = gridheight;
		gbc.gridwidth = gridwidth;
		gbc.insets = new Insets(mX,mY,mZ,mA);
		gbc.gridx = gridx; gbc.gridy = gridy;
		gbc.weightx = weightx; gbc.weighty = weighty;
		return gbc;
		
   }	// end of setGridBagConstraints()

	public void setVisible(boolean value)
	{
		if (value)
		{
			// Each time the panel is shown it is moved to (50,50) in its parent's coordinates.
			setLocation(50, 50);
		}
		super.setVisible(value);
	}


} //main class
