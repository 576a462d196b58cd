import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LinkGraph extends Graph {

  /**
   * Order must match the GraphMapper type constants 0 to 3, since the selected index is passed as
   * the data type.
   */
  private static String[] dataTypeStrings = {"% Utilization", "Total Bytes",
    "Total Packets", "Total Errors"};

  // Drop Down menus for selecting device and port
  private JComboBox deviceSelectionCombo;
  private JComboBox portSelectionCombo;
  private JComboBox dataSelectionCombo;
  private JPanel topRightPanel;

  public LinkGraph(JApplet theApplet, CommonSwitch theSwitch, String portName,
      String clusterName) {
    this(theApplet, null, theSwitch, portName );
    setTitle("Link Graph: " + clusterName);
  }    

  public LinkGraph(JApplet theApplet, CommonSwitch[] switches, CommonSwitch theSwitch,
      String portName) {
    super(theApplet, switches, theSwitch, portName);
    setTitle("Link Graph");
  }
    
  public void helpClicked() {
    HelpDialog.Factory.showHelp(theApplet, "lnkbdwin");
  }
    
  public void itemStateChanged(ItemEvent e) {
    Object button = e.getSource();
    if (button == deviceSelectionCombo) {
      if (e.getStateChange() != ItemEvent.SELECTED) {
        return;
      }
      // the combo leaves out 1900 and 2820 members, so the switch is found by its name
      int selection = 0;
      while (!switches[selection].switchName.equals(deviceSelectionCombo.getSelectedItem())) selection++;
      // A switch whose status is "Down" cannot be chosen; setting the old item again fires this
      // listener with the previous index.
      if(switches[selection].statusCode.equals("Down") ) {
        JOptionPane.showMessageDialog(this,
        "The selected switch is down.",
        "Link Graph",
        JOptionPane.ERROR_MESSAGE);
        //revert back to the original selection
        deviceSelectionCombo.setSelectedItem(switches[switchIndex].switchName);
      } else {
        switchIndex = selection;
        theSwitch = switches[selection];
        mapper.setDevice(theSwitch);
        //just repopulate the port combo box - the new selection will trigger its item listener
        populatePortSelectionPanel(null, portSelectionCombo);
        // With no ports on the new switch, the mapper is given a null port.
        if(portSelectionCombo.getItemCount() == 0){
          //set the graphmapper port to null
          mapper.setPort(null);
        }
      }
    } else if (button == portSelectionCombo) {
      mapper.setPort((String)(portSelectionCombo.getSelectedItem()));
    } else {
      super.itemStateChanged(e);
    }
  }
    
  public void layoutTopPanel() {
    super.layoutTopPanel();

    // Port selection is left out under Cluster; the device selector is added only under
    // ClusterManager.
    if (!(theApplet.getClass().getName()).equalsIgnoreCase("Cluster")) {
	JPanel topSubPanelLeft = new JPanel();
	if ((theApplet.getClass().getName()).equalsIgnoreCase("ClusterManager"))
        {
	    //add a device selection drop down
	    deviceSelectionCombo = new JComboBox();
	
	    populateDeviceSelectionPanel(topSubPanelLeft, deviceSelectionCombo);
	}

	//add a port selection drop down
	portSelectionCombo = new JComboBox();
	populatePortSelectionPanel(initialPortName, portSelectionCombo);
	// The listener is added after populating, so the initial fill does not reach itemStateChanged.
	portSelectionCombo.addItemListener(this);
    
	//add the port selection combo box to the top panel
	topSubPanelLeft.add(new JLabel("Port:"));
	topSubPanelLeft.add(portSelectionCombo);

	topPanel.add(topSubPanelLeft,BorderLayout.NORTH);

      }

    // add data type selection drop down
    topRightPanel = new JPanel();
    dataSelectionCombo = new JComboBox();
    populateDataTypePanel(topRightPanel, dataSelectionCombo, dataTypeStrings);
    dataSelectionCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The combo index is used directly as the GraphMapper data type.
        mapper.setDataType(dataSelectionCombo.getSelectedIndex());
      }
    });

    topPanel.add(topRightPanel, BorderLayout.EAST);
  }

  public void startGraphMapper() {
    // Starts on utilization, matching the first entry of the data type combo.
    super.startGraphMapper(GraphMapper.LINK_UTIL_TYPE, initialPortName);
  }
}
