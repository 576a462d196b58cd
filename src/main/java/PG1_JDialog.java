/*
 * Builds a Swing dialog for editing the member ports of one row of a port-group table. The left
 * list holds the selected switch's ports that are in no group, and the right list holds this
 * group's ports. Add and Remove move names between the two list models after checks made through
 * the switch's Cli queries. The radio buttons track the chosen forwarding mode in forwarding2,
 * while forwarding keeps the mode read when the dialog opened. On OK the right list is compared
 * with originalList, and only the differences are sent to Cli and mirrored into the shared table
 * model.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class PG1_JDialog extends CustomMinimumSize_JDialog implements   ActionListener, ItemListener

{
  /**
   * Set by the first clickOK call; after that, further OK events only dispose the dialog.
   */
  boolean okIsClicked = false;
 
  /**
   * Lets addNotify grow the window by its insets only once, even if addNotify runs again.
   */
  boolean frameSizeAdjusted = false;

  JPanel availablePorts_JPanel = new JPanel();
  JList JList1 = new JList();
  JScrollPane JList1_JScrollPane;
  JButton add_JButton = new JButton();
  JButton remove_JButton = new JButton();
  JPanel selectedPorts_JPanel = new JPanel();
  JList JList2 = new JList();
  JScrollPane JList2_JScrollPane;
  JPanel forwardingMethod_JPanel = new JPanel();
  JRadioButton source_JRButton = new JRadioButton();;
  JRadioButton dest_JRButton = new JRadioButton();
  JButton ok_JButton = new JButton();
  JButton cancel_JButton = new JButton();
  JButton help_JButton = new JButton();
  /**
   * The switch being edited is always switches[parent.switchIndex]; these fields stay null when
   * only the two-argument constructor is used.
   */
  CommonSwitch[] switches;
  PortGroup_JDialog parent;
  /**
   * Row of portGroupTableModel being edited: column 0 holds the group name and column 1 holds
   * comma-separated port names.
   */
  int tableIndex;
  String portGroup;
  JTable portGroup_JTable;
  PortGroupTableModel portGroupTableModel;
  DefaultListModel JList1Model = new DefaultListModel();
  DefaultListModel JList2Model= new DefaultListModel();
  ButtonGroup buttonGroup = new ButtonGroup();
  /**
   * Snapshot of the group's ports at open time; clickOK diffs JList2Model against it to find
   * removed and added ports.
   */
  Vector originalList = new Vector();
  /**
   * forwarding is the mode read from the switch; forwarding2 is the current choice, and clickOK
   * pushes a new mode only when they differ.
   */
  String forwarding,forwarding2;
  static final int MAX_NUMBER_OF_GROUP = 12;
  JApplet theApplet;

  public PG1_JDialog (JApplet theApplet,Frame frame)
  {
	super(frame);
    this.theApplet = theApplet;
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(new GridBagLayout());
    // The 500x370 size set here also becomes the minimum width and height; addNotify later
    // enlarges it by the frame insets.
    this.setSize(500,370);
	this.setMinimumWidth(this.getSize().width);
	this.setMinimumHeight(this.getSize().height);
    this.setVisible(false);

    //
    //  Available Ports Panel
    //
    availablePorts_JPanel.setLayout(new BorderLayout(0,0));
	// GridBagLayout copies the constraints on each add, so one object can be reused and rewritten
	// by setGridBagConstraints for every component.
	GridBagConstraints c = new GridBagConstraints();
    // Column 0, row 0, weight 0.1 on both axes, filled both ways, anchor 10
    // (GridBagConstraints.CENTER), no insets.
    getContentPane().add(availablePorts_JPanel,setGridBagConstraints(c,0,0,.1,.1,
GridBagConstraints.BOTH,0,0,10,0,0,0,0,1,1));
    JList1.setFixedCellHeight(15);
    JList1.setFixedCellWidth(80);
    JList1_JScrollPane = new JScrollPane(JList1,
				 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    availablePorts_JPanel.add(JList1_JScrollPane, BorderLayout.CENTER);
    availablePorts_JPanel.setBorder(BorderFactory.createTitledBorder("Available Ports"));
    
    //
    // Add & Remove Button JPanel
    //
    JPanel addRemoveButton_JPanel = new JPanel();
    GridLayout gridLayout10 = new GridLayout(2,1);
    gridLayout10.setVgap(6);
    gridLayout10.setHgap(6);;
    addRemoveButton_JPanel.setLayout(gridLayout10);
    ImageIcon addImage = new ImageIcon(SVGetImages.rightArrow);
    // Replaces the instance from the field initializer; listeners are attached later in the
    // four-argument constructor, so they reach this button.
    add_JButton = new JButton("Add",addImage);
    add_JButton.setActionCommand("Add");
    add_JButton.setHorizontalTextPosition(SwingConstants.LEFT);
    add_JButton.setMinimumSize(new Dimension(120,25));
    add_JButton.setMaximumSize(new Dimension(120,25));
    add_JButton.setPreferredSize(new Dimension(120,25));
    addRemoveButton_JPanel.add(add_JButton);
    ImageIcon removeImage = new ImageIcon(SVGetImages.leftArrow);
    remove_JButton = new JButton("Remove",removeImage);
    remove_JButton.setActionCommand("Remove");
    remove_JButton.setMinimumSize(new Dimension(120,25));
    remove_JButton.setMaximumSize(new Dimension(120,25));
    remove_JButton.setPreferredSize(new Dimension(120,25));
    addRemoveButton_JPanel.add(remove_JButton);
     // Column 1 with no fill or weight, so the fixed 120x25 buttons keep their size; a 10-pixel
     // left inset separates them from the left list.
     getContentPane().add(addRemoveButton_JPanel,setGridBagConstraints(c, 1,0,0,0,
GridBagConstraints.NONE,0,0,10,0,10,0,0,1,1));

    //
    //  Selected Ports Panel
    //
    selectedPorts_JPanel.setLayout(new BorderLayout(0,0));
    selectedPorts_JPanel.setBorder(BorderFactory.createTitledBorder("Selected Ports"));
	GridBagConstraints c1 = new GridBagConstraints();
    // Column 2 with a 20-pixel left inset; weighty is 0 here, so extra vertical space goes to the
    // left list's row.
    getContentPane().add(selectedPorts_JPanel,setGridBagConstraints(c1, 2, 0, 0.1, 0, 
GridBagConstraints.BOTH,0,0,10,0,20,0,0,1,1));
    JList2.setFixedCellHeight(15);
    JList2.setFixedCellWidth(80);
    JList2_JScrollPane = new JScrollPane(JList2,
				 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    selectedPorts_JPanel.add(JList2_JScrollPane,BorderLayout.CENTER);

    //
    // Forwarding Method JRadioButton Panel.
    //
    forwardingMethod_JPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    // This panel is added again with constraints below; Swing removes a component from its
    // container before re-adding it, so only the second placement applies.
    getContentPane().add(forwardingMethod_JPanel);
    source_JRButton.setText("Source-based");
    source_JRButton.setActionCommand("Source-based");
    source_JRButton.setSelected(true);
    forwardingMethod_JPanel.add(source_JRButton);
    dest_JRButton.setText("Destination-based");
    dest_JRButton.setActionCommand("Destination-based");
    forwardingMethod_JPanel.add(dest_JRButton);
    // Row 1 spans all three columns (gridwidth 3) and has a 10-pixel top inset; the OK panel below
    // uses row 2 the same way.
    getContentPane().add(forwardingMethod_JPanel,setGridBagConstraints(c1, 0, 1, 0.1, 0,
GridBagConstraints.HORIZONTAL,0,0,10,10,0,0,0,1,3));

    //
    //  OK, Cancel  and Help Button panel
    //
    JPanel okFactoryDfltCancel_JPanel = new JPanel();
    getContentPane().add(okFactoryDfltCancel_JPanel,setGridBagConstraints(c1, 0,2,0.1,0,
GridBagConstraints.HORIZONTAL,0,0,10,10,0,0,0,1,3));
    ok_JButton = new JButton("OK");
    ok_JButton.setActionCommand("OK");
    // OK and Cancel get this listener here and again in the four-argument constructor, so a click
    // reaches actionPerformed twice.
    ok_JButton.addActionListener(this);
    okFactoryDfltCancel_JPanel.add(ok_JButton);
    cancel_JButton = new JButton("Cancel");
    cancel_JButton.setActionCommand("Cancel");
    cancel_JButton.addActionListener(this);
    okFactoryDfltCancel_JPanel.add(cancel_JButton);
    help_JButton = new JButton("Help");
    help_JButton.setActionCommand("Help");
    // Help gets its listener only in the four-argument constructor.
    okFactoryDfltCancel_JPanel.add(help_JButton);
    forwardingMethod_JPanel.setBorder(BorderFactory.createTitledBorder("Forwarding Method for selected ports"));
  }

  public  PG1_JDialog(JApplet applet,CommonSwitch[] switches, PortGroup_JDialog portGroup_JDialog,int tableIndex)
  {
    this (applet,(Frame)null);
	
    // The title shows the row as 1-based; tableIndex 0 gives "Port Group 1 Configuration".
    setTitle("Port Group " + (tableIndex+1) + " Configuration");
    this.switches = switches;
    this.parent = portGroup_JDialog;
    this.tableIndex = tableIndex;
    portGroup_JTable = portGroup_JDialog.portGroup_JTable;
    portGroupTableModel = portGroup_JDialog.portGroupTableModel;
    // The group name from column 0 identifies the group in every Cli call made by clickOK.
    portGroup = (String)portGroupTableModel.getValueAt(this.tableIndex,0);
    buttonGroup.add(source_JRButton);
    buttonGroup.add(dest_JRButton);
    source_JRButton.addItemListener(this);
    dest_JRButton.addItemListener(this);
    // OK starts disabled and is enabled by an add, a remove or any radio item event.
    ok_JButton.setEnabled(false);
    remove_JButton.setEnabled(false);
    source_JRButton.setEnabled(false);
    dest_JRButton.setEnabled(false);
    JList1.setModel(JList1Model);
    JList2.setModel(JList2Model);
    //
    //  Ports already in this group
    //
    String groupPortsText = (String)portGroupTableModel.getValueAt(this.tableIndex,1);
    // StringTokenizer skips empty tokens, so an empty cell gives an empty group. A cell "a,b" puts
    // "a" and "b" in both JList2Model and originalList.
    StringTokenizer groupPortsTextSt = new StringTokenizer(groupPortsText,",");

    while (groupPortsTextSt.hasMoreTokens())
    {
      String groupPortsTextStElement = groupPortsTextSt.nextToken();
      JList2Model.addElement(groupPortsTextStElement);
      originalList.addElement(groupPortsTextStElement);
    }

    if (JList2Model.size() > 0)
    {
      remove_JButton.setEnabled(true);
      source_JRButton.setEnabled(true);
      dest_JRButton.setEnabled(true);
    }
    //
    //  Ports not in any group
    //
    String esn = switches[portGroup_JDialog.switchIndex].esn;
    // The full port list comes from Cli; the loop below keeps only ports that no group row
    // mentions.
    String availablePortsList[] = switches[portGroup_JDialog.switchIndex].Cli.getPortName(esn);
    String model =  switches[portGroup_JDialog.switchIndex].Cli.getDeviceType(esn);
    int maxPortGroupNumber ;
    // A device type containing "WS-C2950" limits the scan to the first 6 table rows, otherwise 12;
    // the table model must have at least that many rows.
    if (model.indexOf("WS-C2950") != -1)
      maxPortGroupNumber = 6;
    else
      maxPortGroupNumber = 12;
    for (int i = 0 ; i < availablePortsList.length ; i++)
    {
      String availablePortsListElement = availablePortsList[i];
      boolean foundFlag = false;
      // Every scanned row is checked, including this dialog's own row, so current members are
      // never offered again on the left. The break ends only the token loop, but foundFlag stays
      // true.
      for (int j = 0 ; j < maxPortGroupNumber  ; j++)
      {
        groupPortsText = (String)portGroupTableModel.getValueAt(j,1);
        groupPortsTextSt = new StringTokenizer(groupPortsText,",");
        while (groupPortsTextSt.hasMoreTokens())
        {
          String groupPortsTextStElement = groupPortsTextSt.nextToken();
          if (groupPortsTextStElement.equals(availablePortsListElement))
          {
            foundFlag = true;
            break;
          } 
        }
      }
      if (!foundFlag)
	  JList1Model.addElement(availablePortsListElement);
    }

    if (JList1Model.size() == 0) add_JButton.setEnabled(false);
    if (JList2Model.size() == 0) remove_JButton.setEnabled(false);


    String portGroupName = (String)portGroupTableModel.getValueAt(this.tableIndex,0);
    // Any reply other than "destination" is treated as source-based.
    String forwardingMode = switches[portGroup_JDialog.switchIndex].Cli.getPortGroupDistribution(esn,portGroupName);
    if (forwardingMode.equals("destination"))
    {
      // The item listeners are already attached, so this selection fires itemStateChanged, which
      // enables OK. The source branch fires nothing because source is already selected.
      dest_JRButton.setSelected(true);
      forwarding = "destination";
      forwarding2 = "destination";
    }
    else
    {
      source_JRButton.setSelected(true);
      forwarding = "source";
      forwarding2 = "source";
    }
    
    //
    //  Button listeners
    //
    ok_JButton.addActionListener(this);
    cancel_JButton.addActionListener(this);
    help_JButton.addActionListener(this);
    add_JButton.addActionListener(this);
    remove_JButton.addActionListener(this);
  }

  /**
   * Buttons are told apart by source identity; the action commands set in the first constructor
   * are not consulted.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();
      if (obj == ok_JButton) clickOK();
      else if (obj == cancel_JButton) clickCancel();
      else if (obj == help_JButton) clickHelp();
      else if (obj == add_JButton) clickAdd();
      else if (obj == remove_JButton) clickRemove();
  }

  
  public void addNotify() 
  {
    // The size is read before super.addNotify creates the native window, because insets are known
    // only afterwards. With 4-pixel side insets, a width of 500 becomes 508.
    Dimension size = getSize();
     
    super.addNotify();

    if (frameSizeAdjusted)
      return;
    frameSizeAdjusted = true;
 
// Adjust size of frame according to the insets
      
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width,
    insets.top + insets.bottom + size.height);
      
  }

  /**
   * Selection, size limit and per-port checks all run before any list changes, so a single
   * rejected port cancels the whole addition.
   */
  void clickAdd()
  {
    String esn = switches[parent.switchIndex].esn;
    int selected[] = JList1.getSelectedIndices() ;
    if (selected.length == 0)
    {
      JOptionPane.showMessageDialog(this,"Please select one or multiple Ports to add.",
					"Error: Port Group Configuration",JOptionPane.ERROR_MESSAGE);
      return ;
    }
    if (forwarding2.equals("source"))
    {
      // Source mode rejects when the total would exceed 8; 3 selected plus 6 members gives 9 and
      // is refused.
      if ((selected.length + JList2Model.size()) > 8) 
      {
        JOptionPane.showMessageDialog(this,"Source-based port groups can have\n"+
					"a maximum of 8 ports.",
					"Error: Port Group Configuration",JOptionPane.ERROR_MESSAGE);
        return ;
      } 
    }
    if (forwarding2.equals("destination"))
    {
     if ((selected.length + JList2Model.size()) > 8) 
     {
       // In destination mode the 8-port limit applies only when the switch's deviceType contains
       // "2950"; other devices accept any count.
       if (switches[parent.switchIndex].deviceType.indexOf("2950") != -1)
       {
         JOptionPane.showMessageDialog(this,"Destination-based port groups can have\n"+
					"a maximum of 8 ports for 2950 device.",
					"Error: Port Group Configuration",JOptionPane.ERROR_MESSAGE);
         return ;
       }
     }
    }
    String selectedPorts[];
    selectedPorts = new String[selected.length];
    for ( int iii = 0 ; iii < selected.length; iii++)
    {
      selectedPorts[iii] = (String) JList1Model.getElementAt(selected[iii]);
      if (selectedPorts[iii].indexOf("ATM") != -1)
      {
	JOptionPane.showMessageDialog(this,selectedPorts[iii] + " is a ATM port, " +
				      "A ATM port cannot be a grouped port.",
				      "Port Group Configuration",JOptionPane.ERROR_MESSAGE);
	return ;
      }  
      // Cli application code "m" marks a monitor port and "s" a secured port; the VLAN mode string
      // is compared literally.
      String applicationStr = switches[parent.switchIndex].Cli.getPortApplication(esn,selectedPorts[iii]);
      String vlanMode = switches[parent.switchIndex].Cli.getPortVlanMode(esn,selectedPorts[iii]);
      if (applicationStr.equals("m"))
      {
	JOptionPane.showMessageDialog(this,selectedPorts[iii] + " is a Monitor port, " +
				      "A Monitor port cannot be a grouped port.",
				      "Port Group Configuration",JOptionPane.ERROR_MESSAGE);
	return ;
      }
      if (applicationStr.equals("s"))
      {
	JOptionPane.showMessageDialog(this,selectedPorts[iii] + " is a Secured port. " +
				      "A Secured port cannot be a grouped port.",
				      "Port Group Configuration",JOptionPane.ERROR_MESSAGE);
	return ;
      }
      if (vlanMode.equals("Dynamic Access"))
      {
	JOptionPane.showMessageDialog(this,selectedPorts[iii] + " is a Dynamic Access port, " +
				      "A Dynamic Access port cannot be a grouped port.",
				      "Port Group Configuration",JOptionPane.ERROR_MESSAGE);
	return ;
      }
    }
    // Names are taken from the selected indices before either list changes. Removal from the left
    // list is by value, because removing by index would shift the later positions after the first
    // removal.
    for ( int iii = 0 ; iii < selected.length; iii++)   JList2Model.addElement(selectedPorts[iii]);
    for ( int iii = 0 ; iii < selected.length; iii++)   JList1Model.removeElement(selectedPorts[iii]);

    if (JList1Model.size() == 0) add_JButton.setEnabled(false);
    if (JList2Model.size() > 0) remove_JButton.setEnabled(true);
    ok_JButton.setEnabled(true);
    remove_JButton.setEnabled(true);
    source_JRButton.setEnabled(true);
    dest_JRButton.setEnabled(true);
  }

  void clickCancel()
  {
    this.dispose();
  }

  void clickHelp()
  {
    HelpDialog.Factory.showHelp(theApplet,"prtgrpdg");
  }

  void clickOK()
  {
    // The OK listener is registered twice; only the first call applies the changes.
    if (okIsClicked)
    {
      this.dispose();
      return ;
    }
    okIsClicked = true;
    String esn = switches[parent.switchIndex].esn;

    // Removals are sent to Cli before additions, and only ports missing from the right list are
    // removed; unchanged members cause no Cli call.
    for (int i = 0 ; i < originalList.size() ; i++)
    {
      String originalListElement = (String)originalList.elementAt(i);
      boolean found = false;
      for (int j = 0 ; j < JList2Model.getSize()  ; j++)
      {
        String JList2ModelElement = (String)JList2Model.getElementAt(j);
	if (originalListElement.equals(JList2ModelElement))
        {
	  found = true;
	  break;
	}
      }
      if (! found)
      {
	
        switches[parent.switchIndex].Cli.removePortGroupPort(esn,portGroup,originalListElement);
        portGroupTableModel.removeGroupMember(tableIndex,originalListElement);
      }

    }

    for (int i = 0 ; i < JList2Model.getSize() ; i++)
    {
      String JList2ModelElement = (String)JList2Model.getElementAt(i);
      boolean found = false;
      for (int j = 0 ; j < originalList.size() ; j++)
      {
        String originalListElement = (String)originalList.elementAt(j);
        if (JList2ModelElement.equals(originalListElement))
        {
	  found = true;
	  break;
        }
      } 
      if (! found)
      {
	// Each new member is added with the current forwarding2 mode, and the table row's forwarding
	// column is updated for every addition.
	switches[parent.switchIndex].Cli.addPortGroupPort(esn,portGroup,JList2ModelElement,forwarding2);
        portGroupTableModel.addGroupMember(tableIndex,JList2ModelElement);
        portGroupTableModel.setPortGroupForwarding(tableIndex,forwarding2);
      }

    }

    // A changed mode is applied through the group's first listed port. An emptied group skips this
    // step and gets a blank forwarding value in the table instead.
    if (!forwarding.equals(forwarding2) && JList2Model.getSize() > 0)
    {
      String firstPort = (String)JList2Model.getElementAt(0);
      switches[parent.switchIndex].Cli.setPortGroupDistribution(esn,portGroup,forwarding2,firstPort);
      portGroupTableModel.setPortGroupForwarding(tableIndex,forwarding2);
    }
    if (JList2Model.getSize() == 0) portGroupTableModel.setPortGroupForwarding(tableIndex,"");
  
    this.dispose();
  }

  void clickRemove()
  {
    int selected[] = JList2.getSelectedIndices() ;
    if (selected.length == 0)
    {
      JOptionPane.showMessageDialog(this,"Please select one or multiple Ports to remove.",
					"Port Group Configuration",JOptionPane.ERROR_MESSAGE);
      return ;
    }
    String selectedPorts[];
    selectedPorts = new String[selected.length];
    for ( int i = 0 ; i < selected.length; i++)
    {
      selectedPorts[i] = (String) JList2Model.getElementAt(selected[i]);
      // Returned ports go to the end of the left list, not back to their original positions.
      JList1Model.addElement(selectedPorts[i]);
    }
    for ( int i = 0 ; i < selected.length; i++)   JList2Model.removeElement(selectedPorts[i]);

    // An empty group disables Remove and both radio buttons; clickAdd turns them back on.
    if (JList2Model.size() == 0)
    {
      remove_JButton.setEnabled(false);
      source_JRButton.setEnabled(false);
      dest_JRButton.setEnabled(false);
    }
    if (JList1Model.size() > 0) add_JButton.setEnabled(true);

    ok_JButton.setEnabled(true);
  }

  public void itemStateChanged(ItemEvent e)
  {
    Object obj = e.getSource();
    // Any item event, including the deselection of the other button, enables OK.
    ok_JButton.setEnabled(true);
    if (obj == source_JRButton)
    {
      if (source_JRButton.isSelected())
      {
        forwarding2 = "source";
        // Choosing source with more than 8 members shows the error and reselects destination,
        // which fires another event and sets forwarding2 back to "destination".
        if (JList2Model.size() > 8)
        {
          JOptionPane.showMessageDialog(this,"Source-based port groups can have\n"+
					"a maximum of 8 ports.",
					"Error: Port Group Configuration",JOptionPane.ERROR_MESSAGE);
          dest_JRButton.setSelected(true);
        }
      }
    }
    else if (obj == dest_JRButton)
    {
      if (dest_JRButton.isSelected()) forwarding2 = "destination";
    }
  }

  public static void main(String[] args) 
  {
  }

  /**
   * Maps the arguments onto the constraints: i is fill, a is anchor, t, l, b and r are the top,
   * left, bottom and right insets, h is gridheight and w is gridwidth. Returns the same object it
   * was given.
   */
  public GridBagConstraints setGridBagConstraints(GridBagConstraints c, int x,int y,
			double wx, double wy, int i,int p,int p1,int a,
			int t,int l,int b,int r,int h,int w)
  {
    c.anchor = a;
    c.fill = i;
    c.gridheight = h;
    c.gridwidth = w;
    c.insets = new Insets(t,l,b,r);
    c.gridx = x;
    c.gridy = y;
    c.weightx = wx;
    c.weighty = wy;
    return c;

  }

  public void setVisible(boolean flag)
  {
    if (flag) 
    {
      // Each time the dialog is shown it is moved to 50,50 first, overriding any position the user
      // dragged it to.
      this.setLocation(50,50);
    }
    super.setVisible(flag);
  }
}
