/*
 * A Swing dialog shows and edits spanning tree settings for one switch chosen from a device list,
 * in tabs for status, current roots, root parameters, port parameters and, on switches that
 * support it, UplinkFast. Loading runs off the event thread: CollectData reads the VLAN IDs and
 * which VLANs have spanning tree enabled, starts one thread per table model to fill that table,
 * waits for them, then posts completeInitialization to re-enable the controls. The models and
 * threads share switchID, vlanIDs, stpEnabled and selectedVLAN, and the dataGathering and
 * abortThreads flags coordinate the wait cursor and cancellation. actionPerformed routes every
 * button and combo event: it switches devices, pushes edits through each model's apply plus direct
 * UplinkFast commands, and opens modal editors for the selected rows.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as the list selection listener for the editable tables and as the key listener for the
 * UplinkFast rate field, so a row selection or a keystroke can update the Modify and Apply
 * buttons.
 */
public class STP_JDialog extends CommonConfig_JDialog implements ListSelectionListener, KeyListener	
{
    JTabbedPane stp_JTabbedPane = null;
    JPanel      vlanID_JPanel   = null;
    JComboBox   vlanID_JComboBox = null;

    JPanel      uplinkFast_JPanel    = null;
    JLabel      uplinkFast_JLabel    = null;
    JLabel      maxUpdate_JLabel     = null;
    JComboBox   uplinkFast_JComboBox = null;
    JTextField  uplinkFast_JTextField = null;
    /**
     * UplinkFast enable state last read from the switch; applyChanges and changesOccurred compare
     * the combo choice against it to decide whether a command is needed.
     */
    boolean switchUplinkFastStatus    = false;
    boolean switchCrossStackUFStatus  = false;
    /**
     * Rate text last read from the rate field, trimmed in applyChanges but not in changesOccurred.
     */
    String  userUplinkFastRate        = null;
    /**
     * Rate last read from the switch, or a single space when UplinkFast is off, so the field shows
     * blank rather than a stale rate.
     */
    String  switchUplinkFastRate      = null;   

    JButton ok_JButton;
    JButton modify_JButton;
    JButton apply_JButton;
    JButton cancel_JButton;
    JButton help_JButton;

    TabbedPaneElement statusPane = null;
    TabbedPaneElement currentRootsPane = null;
    TabbedPaneElement rootParamsPane = null;
    TabbedPaneElement portParamsPane = null;
    TabbedPaneElement uplinkFastPane = null;

    /**
     * Parallel to stpEnabled: stpEnabled[i] holds the spanning tree state of vlanIDs[i], and both
     * are rebuilt together in getCurrentSpanningTree.
     */
    String[]  vlanIDs     = null;
    boolean[] stpEnabled  = null;
    /**
     * One reused event passed to each table's editingStopped, so a cell still being edited is
     * committed into its model before any button acts on it.
     */
    ChangeEvent editingStoppedEvent = new ChangeEvent(this);
    /**
     * Rebuilt on each Modify click, with one entry in selectedDevices per entry here.
     */
    Vector    selectedIDs     = null;
    Vector    selectedDevices = null;
    boolean   initializationComplete = false;
    DefaultComboBoxModel vlanComboBoxModel = null;
    /**
     * VLAN whose ports the Port Parameters tab shows; lastVLANID is the one whose ports were last
     * loaded, so choosing the same VLAN again does not reload.
     */
    String    selectedVLAN = null;
    String    lastVLANID   = null;
    /**
     * True while code repopulates the VLAN combo, so the action events that causes are not taken
     * as a user choice.
     */
    boolean   changingVLANComboBox = false;
    /**
     * Every table model in tab order; CollectData starts one gathering thread per entry and
     * setDefaultData resets each one.
     */
    Vector    models;	
    /**
     * VLAN IDs whose spanning tree state changed, queued for updateCurrentSpanningTree.
     */
    Vector    vlanSTPChanged = new Vector();
    CollectData collectData = null;
    /**
     * True while a collection runs, which makes setCursor keep the wait cursor; abortThreads is
     * raised only inside cancelAllThreads so a running CollectData skips its remaining stages.
     */
    boolean   dataGathering = false;
    boolean   abortThreads  = false;
    Thread    mainCollectDataThread = null;
    /**
     * Per-model threads started by CollectData, kept so cancelAllThreads can interrupt and join
     * them.
     */
    Vector    collectionThreads     = null; 

	/**
	 * Passes the title and a 513 by 305 size to the superclass, then builds the contents.
	 */
	public STP_JDialog(Frame parentFrame, JApplet parentApplet, CommonSwitch[] device) 
	{
		super(parentFrame, parentApplet, device, "Spanning Tree Protocol", 513, 305);
		buildDialog();
	}
	
	public STP_JDialog(Frame parentFrame, JApplet parentApplet, CommonSwitch[] device, CommonSwitch selectedDevice)
	{
		super(parentFrame, parentApplet, device, selectedDevice, "Spanning Tree Protocol", 513, 305);
		buildDialog();
    }
	
    /**
     * Variants without a parent frame delegate with a null frame.
     */
    public STP_JDialog(JApplet parentApplet, CommonSwitch[] device) 
    {
        
        this(null, parentApplet, device);
    }
    
        
	public STP_JDialog(JApplet parentApplet, CommonSwitch[] device, CommonSwitch selectedDevice) 
	{
		this(null, parentApplet, device, selectedDevice);
    }    
    
	/**
	 * Empty hook reached through SymComponent when this dialog itself is hidden.
	 */
	void STPJDialog_componentHidden(ComponentEvent event)
	{
	}

	/**
	 * Empty hook reached through SymMouseMotion for mouse moves over the dialog itself.
	 */
	void STPJDialog_mouseMoved(MouseEvent event)
	{
	}

        /**
         * Dispatches on the event source; the wait cursor set first is restored at the end only if
         * no collection was started meanwhile.
         */
        public void actionPerformed(ActionEvent e)
        {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Commits any open cell edits so apply and Modify read the edited values rather
                // than the previous ones.
                statusPane.getTable().editingStopped(editingStoppedEvent);               
                currentRootsPane.getTable().editingStopped(editingStoppedEvent);               
                rootParamsPane.getTable().editingStopped(editingStoppedEvent);               
                portParamsPane.getTable().editingStopped(editingStoppedEvent);               
                if(isUplinkFastSupported())
                    uplinkFastPane.getTable().editingStopped(editingStoppedEvent);

                Object source = e.getSource();
                // Changing switch stops the running threads before switchID changes, so no thread
                // fetches a mix of old and new switch data; then it resets the models, adds or
                // drops the UplinkFast tab and starts a new collection.
                if(source == devices_JCombo)
                {
                    cancelAllThreads();
                    setSelectedSwitch(devices_JCombo);
                    setDefaultData();
                    if(isUplinkFastSupported())
                    {
                        // The tab is built once; a null uplinkFast_JPanel is the marker that it is
                        // absent.
                        if(uplinkFast_JPanel == null)
                            buildUplinkFast();
                    }
                    else
                    {
                        if(uplinkFast_JPanel != null)
                        {
                            // The listener is removed and the panel reference cleared so a later
                            // supported switch rebuilds a fresh tab through buildUplinkFast.
                            uplinkFast_JComboBox.removeActionListener(this);
                            stp_JTabbedPane.remove(uplinkFastPane.getPanel());
                            uplinkFast_JPanel = null;
                        }
                    }
                    flagInitializationInProgress();
                    mainCollectDataThread = new ControllableThread(collectData);
                    mainCollectDataThread.start();
                }
                else if(source == uplinkFast_JComboBox)
                {
                     // Index 0 is "Enable" and 1 is "Disable", as added in buildUplinkFast; the
                     // rate can be edited only while enabled.
                     int choice = uplinkFast_JComboBox.getSelectedIndex();
                     if(choice == 0)
                     {
                          maxUpdate_JLabel.setEnabled(true);
                          uplinkFast_JTextField.setEnabled(true);
                     }
                     else if(choice == 1)
                     {
                         maxUpdate_JLabel.setEnabled(false);
                         uplinkFast_JTextField.setEnabled(false);
                     }
                     apply_JButton.setEnabled(true);
                }
                else if(source == uplinkFast_JTextField)
                {
                    apply_JButton.setEnabled(true);
                }
                else if(source == vlanID_JComboBox)
                {
                    int selectedIndex = vlanID_JComboBox.getSelectedIndex();
                    // With nothing selected the first entry is used.
                    if(selectedIndex == -1)
                        selectedIndex = 0;
                    if(! changingVLANComboBox)  //An item is being actually chosen, not the result of repopulating the list
                    {
                        // Guards against an empty model, where the index would not exist.
                        if(vlanComboBoxModel.getSize() > selectedIndex)
                        {
                            selectedVLAN = (String)vlanComboBoxModel.getElementAt(selectedIndex);
                            // Reloads only when the chosen VLAN differs from the one loaded, e.g.
                            // choosing 10 while 10 is shown does nothing.
                            if(lastVLANID == null || (selectedVLAN != null && selectedVLAN.compareTo(lastVLANID) != 0) )
                            {
                                boolean changesWereMade = ((Boolean)((STP_CustomModel)portParamsPane.getTable().getModel()).whatChangesOccurred().elementAt(0)).booleanValue();
                                ((STP_CustomModel)portParamsPane.getModel()).gatherDataFromDevice(switchID, vlanIDs, stpEnabled, selectedVLAN);
                                lastVLANID = selectedVLAN;
                            }
                        }
                    }
                }
                else if(source == apply_JButton)
                {
                    // Element 0 is a Boolean saying whether anything changed and element 1 a
                    // boolean table with one row per VLAN; both are read before applyChanges runs.
                    Vector changesOccurred = ((STP_CustomModel)statusPane.getTable().getModel()).whatChangesOccurred();
                    boolean changesWereMade = ((Boolean)changesOccurred.elementAt(0)).booleanValue();
                    applyChanges();
                    if(changesWereMade)
                    {
                        boolean[][] enableChanges = (boolean[][])changesOccurred.elementAt(1);  //to see which VLANS had changes
                        // Rows of enableChanges are indexed like vlanIDs; every row gets column 1
                        // set and its VLAN ID queued in vlanSTPChanged.
                        for(int i = 0; i < enableChanges.length; i++)
                        {
                            enableChanges[i][1] = true;
                            vlanSTPChanged.addElement(vlanIDs[i]);
                        }
                        // Re-reads which VLANs have spanning tree enabled and refreshes the
                        // tables, since applying may have turned it on or off.
                        spanningTreeChanged();
                    }
                    apply_JButton.setEnabled(false);
                }
                else if(source == ok_JButton)
                {
                     // The dialog closes only when applyChanges succeeds; an out-of-range rate
                     // keeps it open with the error shown.
                     if (applyChanges())
                     {
                          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                          dispose();
                     }
                }
                else if(source == cancel_JButton)
                {
                    // Threads are stopped and dataGathering cleared before disposing so the cursor
                    // override in setCursor lets the default cursor through.
                    cancelAllThreads();
                    dataGathering = false;
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    dispose();
                }
                else if(source == help_JButton)
                {
                    HelpDialog.Factory.showHelp(theApplet,"stpdg");
                }
                else if(source == modify_JButton)
                {
                    // Tab indexes follow the order tabs are added: 0 status, 1 current roots, 2
                    // root parameters, 3 port parameters, 4 UplinkFast; tab 1 has no editor
                    // because its rows cannot be selected.
                    int choice = stp_JTabbedPane.getSelectedIndex();
                    if(choice == -1) choice = 0;
                    selectedIDs = new Vector();
                    selectedDevices = new Vector();
                    if(choice == 0)
                    {
                        int indices[] = statusPane.getTable().getSelectedRows();
                        if(indices.length > 0)
                        {
                            for(int i = 0; i < indices.length; i++)
                            {
                                // Status and root table rows map by position to vlanIDs, e.g.
                                // selected rows 0 and 2 give vlanIDs[0] and vlanIDs[2].
                                selectedIDs.addElement(vlanIDs[indices[i]]);
                                selectedDevices.addElement(switchMembers[switchIndex]);
                            }
                            ModalDialog.show(this, new STPProtocolConfig_JDialog(theApplet, this, selectedIDs, selectedDevices), null);
                        }
                    }
                    else if(choice == 2)
                    {
                        int indices[] = rootParamsPane.getTable().getSelectedRows();
                        if(indices.length > 0)
                        {
                            for(int i = 0; i < indices.length; i++)
                            {
                                selectedIDs.addElement(vlanIDs[indices[i]]);
                                selectedDevices.addElement(switchMembers[switchIndex]);
                            }
                            ModalDialog.show(this, new STPRootConfig_JDialog(theApplet, this, selectedIDs, selectedDevices), null);
                        }
                    }
                    else if(choice == 3)
                    {
                        int indices[] = portParamsPane.getTable().getSelectedRows();
                        if(indices.length > 0)
                        {
                            // Port rows are identified by column 0 of the model's row data, and
                            // the editor also gets selectedVLAN, since this table shows one VLAN's
                            // ports.
                            Object[][] rowColData = ((STP_PortParametersModel)portParamsPane.getModel()).getRowColData();
                            if(rowColData != null)
                            {
                                for(int i = 0; i < indices.length; i++)
                                {
                                    selectedIDs.addElement((String)rowColData[indices[i]][0]);
                                    selectedDevices.addElement(switchMembers[switchIndex]);
                                }
                                ModalDialog.show(this, new STPPortConfig_JDialog(theApplet, this, selectedIDs, selectedDevices, selectedVLAN), null);
                            }
                        }
                    }
                    else if(choice == 4)
                    {
                        int indices[] = uplinkFastPane.getTable().getSelectedRows();
                        if(indices.length > 0)
                        {
                            for(int i = 0; i < indices.length; i++)
                            {
                                // UplinkFast rows are identified by the value in column 0.
                                selectedIDs.addElement(uplinkFastPane.getTable().getModel().getValueAt(indices[i], 0));
                                selectedDevices.addElement(switchMembers[switchIndex]);
                            }
                            ModalDialog.show(this, new STPCSUFConfig_JDialog(theApplet, this, selectedIDs, selectedDevices), null);
                        }
                    }                                       
                }
                if(! dataGathering)
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));               
        }
        
    
        /**
         * Queues a VLAN ID whose spanning tree state changed, for updateCurrentSpanningTree to
         * reconcile against the combo list.
         */
        public void addChangedVLAN(String vlanID) 
        {
            vlanSTPChanged.addElement(vlanID);
        }
        
	protected void addDetails()
	{
             vlanID_JPanel = new JPanel();
             vlanID_JPanel.setBorder(BorderFactory.createTitledBorder("VLAN ID"));
             // An explicit model lets getCurrentSpanningTree and updateCurrentSpanningTree
             // repopulate the list in place.
             vlanComboBoxModel = new DefaultComboBoxModel();
             vlanID_JComboBox = new JComboBox(vlanComboBoxModel); 
             vlanID_JComboBox.addActionListener(this);
             vlanID_JPanel.add(vlanID_JComboBox);

             stp_JTabbedPane = new JTabbedPane(); 

             models = new Vector();

             // Each model goes into models in the same order as its tab, and the dialog listens to
             // its table changes.
             STP_StatusModel statusModel = new STP_StatusModel(commonCLI);
             models.addElement(statusModel);
             statusModel.addTableModelListener(this);
             statusPane = new TabbedPaneElement(statusModel, new BorderLayout(), 
                                                "STP Status", stp_JTabbedPane);
             statusPane.getTable().getSelectionModel().addListSelectionListener(this);
    
             STP_CurrentRootsModel currentRootsModel = new STP_CurrentRootsModel(commonCLI);
             models.addElement(currentRootsModel);
             currentRootsModel.addTableModelListener(this);
             currentRootsPane = new TabbedPaneElement(currentRootsModel, new BorderLayout(), 
                                                "Current Roots", stp_JTabbedPane);
             // Current Roots is view-only: with selection off it can never enable Modify.
             currentRootsPane.getTable().setRowSelectionAllowed(false);
             currentRootsPane.getTable().setColumnSelectionAllowed(false);
    
             STP_RootOptionsModel rootOptionsModel = new STP_RootOptionsModel(commonCLI);
             models.addElement(rootOptionsModel);
             rootOptionsModel.addTableModelListener(this);
             rootParamsPane = new TabbedPaneElement(rootOptionsModel, new BorderLayout(), 
                                                "Root Parameters", stp_JTabbedPane);
             rootParamsPane.getTable().getSelectionModel().addListSelectionListener(this);
     
             STP_PortParametersModel portParametersModel = new STP_PortParametersModel(commonCLI);
             models.addElement(portParametersModel);
             portParametersModel.addTableModelListener(this);
             portParamsPane = new TabbedPaneElement(portParametersModel, new BorderLayout(0,0), 
                                                    "Port Parameters", stp_JTabbedPane);
             // The VLAN selector sits above the port table because that table shows one VLAN at a
             // time.
             portParamsPane.getPanel().add(vlanID_JPanel, BorderLayout.NORTH);
             portParamsPane.getTable().getSelectionModel().addListSelectionListener(this);     
     
             if(isUplinkFastSupported())
             {
                 if(uplinkFast_JPanel == null)
                     buildUplinkFast();
             }
    
             getContentPane().add(stp_JTabbedPane);
             
             JPanel bottomPanel = new JPanel();
             bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
             ok_JButton = new JButton("OK");
             apply_JButton = new JButton("Apply");
             // Apply starts disabled and is enabled by edits, typing in the rate field or the
             // UplinkFast combo.
             apply_JButton.setEnabled(false);
             modify_JButton = new JButton("Modify ...");
             cancel_JButton = new JButton("Cancel");     
             help_JButton = new JButton("Help");
             bottomPanel.add(ok_JButton);
             bottomPanel.add(apply_JButton);
             bottomPanel.add(modify_JButton);
             bottomPanel.add(cancel_JButton);
             bottomPanel.add(help_JButton);
             
             getContentPane().add(bottomPanel, java.awt.BorderLayout.SOUTH);
                                      
             modify_JButton.addActionListener(this);
             apply_JButton.addActionListener(this);
             ok_JButton.addActionListener(this);
             cancel_JButton.addActionListener(this);
             help_JButton.addActionListener(this);
             devices_JCombo.addActionListener(this);  
             stp_JTabbedPane.addChangeListener(this);
             addMouseMotionListener(new SymMouseMotion(this));
             addComponentListener(new SymComponent(this));
             
             // Disables the controls before the first load; completeInitialization enables them
             // again when the data is in.
             flagInitializationInProgress();
             // Must exist before the thread starts, because CollectData adds to it and
             // cancelAllThreads walks it.
             collectionThreads = new Vector();
             collectData = new CollectData(models);
             mainCollectDataThread = new ControllableThread(collectData);
             mainCollectDataThread.start();         
	}

       /**
        * Each model sends its own edits for the current switch, then the UplinkFast settings go
        * out as direct commands; false is returned only for an invalid rate.
        */
       public boolean applyChanges()
       {
           ((STP_CustomModel)statusPane.getTable().getModel()).apply(switchID, vlanIDs);
           ((STP_CustomModel)currentRootsPane.getTable().getModel()).apply(switchID, vlanIDs);
           ((STP_CustomModel)rootParamsPane.getTable().getModel()).apply(switchID, vlanIDs);
           ((STP_CustomModel)portParamsPane.getTable().getModel()).apply(switchID, vlanIDs);
           // uplinkFastPane is null until buildUplinkFast has run once.
           if(uplinkFastPane != null)
               ((STP_CustomModel)uplinkFastPane.getTable().getModel()).apply(switchID, vlanIDs);
           
           if(uplinkFast_JPanel != null)
           {
               int selectedIndex = uplinkFast_JComboBox.getSelectedIndex();
               boolean newUpLinkFastStatus = false;
               // No selection counts as "Enable".
               if(selectedIndex == 0 || selectedIndex == -1)
                   newUpLinkFastStatus = true;
               // The enable state is sent before the rate is checked, so a rejected rate still
               // leaves a changed enable state applied on the switch.
               if(newUpLinkFastStatus != switchUplinkFastStatus)
                   commonCLI.setSTPUplinkFastEnabled(switchID, newUpLinkFastStatus);
               
               userUplinkFastRate = uplinkFast_JTextField.getText();
               userUplinkFastRate = userUplinkFastRate.trim();
               // A blank or disabled field sends no rate; e.g. "1500" fails the 0 to 1000 check,
               // shows the range error and returns false.
               if(uplinkFast_JTextField.isEnabled() && userUplinkFastRate.compareTo("") != 0)
               {
                   if(! maxUpdateRateValid(userUplinkFastRate))
                   {
                       rangeError("Error: STP", "Max. Update Rate", "0", "1000" );
                       return false;
                   }
                   else if(userUplinkFastRate.compareTo(switchUplinkFastRate) != 0)
                        commonCLI.setSTPUplinkFastRate(switchID, userUplinkFastRate);
               }
               //Recheck values from switch
               getUplinkFastInfo();
               // Re-reading and redisplaying makes the tab show what the switch now reports, and
               // leaves Apply disabled.
               updateUplinkFast();
           }
           return true;
       }
        
        
    /**
     * Appends the UplinkFast tab as index 4 with an enable combo and a rate field above a
     * Cross-Stack table, and adds its model to models so later collections fill it too.
     */
    protected void buildUplinkFast()
    {
        uplinkFast_JPanel = new JPanel();
        uplinkFast_JPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        uplinkFast_JPanel.setLayout(new LabelFieldLayout(5, 5));
        uplinkFast_JPanel.setName("Uplinkfast");
        uplinkFast_JLabel = new JLabel("UplinkFast");
        uplinkFast_JPanel.add(uplinkFast_JLabel);
        uplinkFast_JComboBox = new JComboBox();
        uplinkFast_JComboBox.addItem("Enable");
        uplinkFast_JComboBox.addItem("Disable");
        uplinkFast_JComboBox.addActionListener(this);
        uplinkFast_JPanel.add(uplinkFast_JComboBox);
        maxUpdate_JLabel = new JLabel("Max. Update Rate (0-1000 Packets/Second):");
        uplinkFast_JPanel.add(maxUpdate_JLabel);
        uplinkFast_JTextField = new JTextField();
        // The rate field stays disabled until updateUplinkFast or an "Enable" choice turns it on.
        uplinkFast_JTextField.setEnabled(false);
        uplinkFast_JTextField.addActionListener(this);
        uplinkFast_JTextField.addKeyListener(this);
        uplinkFast_JPanel.add(uplinkFast_JTextField);

        STP_CrossStackUplinkfastModel theModel = new STP_CrossStackUplinkfastModel(commonCLI, switchMembers);
        models.addElement(theModel);
        theModel.addTableModelListener(this);
        uplinkFastPane = new TabbedPaneElement(theModel, new BorderLayout(), 
                                               "UplinkFast", stp_JTabbedPane);
        uplinkFastPane.getPanel().add(uplinkFast_JPanel, BorderLayout.NORTH);
        // The cross-stack table stays hidden until updateUplinkFast decides the switch qualifies.
        uplinkFastPane.getScrollPane().setVisible(false);
        uplinkFastPane.getScrollPane().setBorder(BorderFactory.createTitledBorder("Cross-Stack UplinkFast")); 
        uplinkFastPane.getTable().getSelectionModel().addListSelectionListener(this);  
        // Single selection, so Modify on this tab always edits one row.
        uplinkFastPane.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
     * Raises abortThreads so CollectData skips its remaining stages, interrupts and joins the
     * per-model threads and then the main thread, and lowers the flag so the next collection can
     * run; the caller blocks until they end.
     */
    public void cancelAllThreads()
    {
        abortThreads = true;
        interruptCollectionThreads();
        waitForCollectionThreads();
        
        if(mainCollectDataThread != null && mainCollectDataThread.isAlive() )
        {
              try{
              mainCollectDataThread.interrupt();
             }catch(SecurityException se) {}
             try{
                 mainCollectDataThread.join();
             }catch(InterruptedException ie) {}
        }
        abortThreads = false;
    }
    
    /**
     * Checks the models in tab order and stops at the first that reports a change, then compares
     * the UplinkFast combo and rate field with the values last read from the switch.
     */
    public boolean changesOccurred()
    {
        boolean yes =  ((STP_CustomModel)statusPane.getTable().getModel()).changesOccurred();
        if(! yes)
            yes =  ((STP_CustomModel)currentRootsPane.getTable().getModel()).changesOccurred();
        if(! yes)
            yes =  ((STP_CustomModel)rootParamsPane.getTable().getModel()).changesOccurred();   
        if(! yes)
            yes = ((STP_CustomModel)portParamsPane.getTable().getModel()).changesOccurred();  
        if(! yes && uplinkFastPane != null)
            yes = ((STP_CustomModel)uplinkFastPane.getTable().getModel()).changesOccurred();
        
        if(! yes && uplinkFast_JPanel != null)
        {
            int selectedIndex = uplinkFast_JComboBox.getSelectedIndex();
            boolean newUpLinkFastStatus = false;
            if(selectedIndex == 0 || selectedIndex == -1)
                newUpLinkFastStatus = true;
            if(newUpLinkFastStatus != switchUplinkFastStatus)
                yes = true;
            else 
            {
                userUplinkFastRate = uplinkFast_JTextField.getText();
                if(userUplinkFastRate.compareTo(switchUplinkFastRate) != 0)
                    yes = true;
            }
        }
        
        return yes;
    }
    
    /**
     * Runs on the event thread after each collection; an aborted run leaves dataGathering true, so
     * its queued call does nothing and the following run's call re-enables the controls.
     */
    protected void completeInitialization()
    {
        if(! dataGathering)
        {
            initializationComplete = true;
            if(isUplinkFastSupported())
            {
                uplinkFast_JLabel.setEnabled(true);
                uplinkFast_JComboBox.setEnabled(true);
                updateUplinkFast();
            }
            ok_JButton.setEnabled(true);
            int currentTab = stp_JTabbedPane.getSelectedIndex();
            determineModifyState();
            vlanID_JComboBox.setEnabled(true);
            getContentPane().validate();
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Modify is enabled only after loading completes and only on tabs 0, 2, 3 or 4 when a row is
     * selected there; while loading, the button keeps the disabled state set by
     * flagInitializationInProgress.
     */
    protected void determineModifyState()
    {
        boolean enabled = false;
        if(initializationComplete)
        {
            switch(stp_JTabbedPane.getSelectedIndex())
            {
                case 0:
                    if(statusPane.getTable().getSelectedRowCount() > 0)
                        enabled = true;
                    break;
                case 2:
                    if(rootParamsPane.getTable().getSelectedRowCount() > 0)
                        enabled = true;
                    break;
                   case 3:
                    if(portParamsPane.getTable().getSelectedRowCount() > 0)
                        enabled = true;
                    break;  
                // Tab 4 exists only once buildUplinkFast has added it.
                case 4:
                    if(uplinkFastPane.getTable().getSelectedRowCount() > 0)
                        enabled = true;
                    break;
                default:
                    enabled = false;
            }
            if(! enabled)
                modify_JButton.setEnabled(false);
            else
                modify_JButton.setEnabled(true);
        }            
    }
    
    /**
     * Disables every control that could act on half-loaded data and shows the wait cursor.
     */
    protected void flagInitializationInProgress()
    {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        initializationComplete = false;
        if(isUplinkFastSupported())
        {
            uplinkFast_JLabel.setEnabled(false);
            uplinkFast_JComboBox.setEnabled(false);
            maxUpdate_JLabel.setEnabled(false);
            uplinkFast_JTextField.setEnabled(false);
            uplinkFastPane.getScrollPane().setVisible(false);
        }
        ok_JButton.setEnabled(false);
        apply_JButton.setEnabled(false);
        modify_JButton.setEnabled(false);
        vlanID_JComboBox.setEnabled(false);
    }
    
    public boolean getAbortThreads()
    {
        return abortThreads;
    }
    
    /**
     * Reached from a collection thread through getVLAN_IDs or from the event thread through
     * spanningTreeChanged; it asks the switch about each VLAN and lists the enabled ones in the
     * combo.
     */
    public void getCurrentSpanningTree()
    {
        changingVLANComboBox = true; 
        // Clearing lastVLANID makes the next VLAN choice reload the port table.
        lastVLANID = null;
        selectedVLAN = null;
        final Vector enabledIDs = new Vector();
        stpEnabled = new boolean[vlanIDs == null ? 0 : vlanIDs.length];
        if(vlanIDs != null)
        {
            String value;
            for(int i = 0; i < vlanIDs.length; i++)
            {
                value = (String)vlanIDs[i];
                
                if(value != null)
                {
                    // Null entries in vlanIDs are skipped and keep stpEnabled false.
                    stpEnabled[i] = commonCLI.getSpanningTreeEnabled(switchID, value);
                    if(stpEnabled[i])
                        enabledIDs.addElement(vlanIDs[i]);
                }
            }
        }     
        // The first enabled VLAN becomes the port tab's VLAN, e.g. with 1, 5 and 10 where 5 and 10
        // are enabled, the combo lists 5 and 10 and selectedVLAN is "5".
        if(enabledIDs.size() == 0)
            selectedVLAN = null;
        else
            selectedVLAN = (String)enabledIDs.elementAt(0);
        
        // The combo model is only changed on the event thread.
        Runnable fill = new Runnable(){public void run()
        {
            // Raised again here because the runnable may run later than the outer method, and
            // lowered only after the list is rebuilt.
            changingVLANComboBox = true;
            if(vlanComboBoxModel.getSize() > 0)
                vlanComboBoxModel.removeAllElements();
            for(int i = 0; i < enabledIDs.size(); i++)
                vlanComboBoxModel.addElement(enabledIDs.elementAt(i));
            changingVLANComboBox = false;
        }};
        // Runs at once on the event thread, otherwise it is posted there.
        if(SwingUtilities.isEventDispatchThread())
            fill.run();
        else
            SwingUtilities.invokeLater(fill);
    }
    
    public TabbedPaneElement getPortParamsPane()
    {
        return portParamsPane;
    }
           
    public TabbedPaneElement getRootParamsPane()
    {
          return rootParamsPane;
    }
    
    /**
     * Reads the switch's UplinkFast and cross-stack state; the rate is fetched only when
     * UplinkFast is on.
     */
    protected void getUplinkFastInfo()
    {
        switchUplinkFastStatus   = commonCLI.getSTPUplinkFastEnabled(switchID);
        switchCrossStackUFStatus = commonCLI.getSTPCrossStackUplinkFastEnabled(switchID);
        if(switchUplinkFastStatus)          
            switchUplinkFastRate = commonCLI.getSTPUplinkFastRate(switchID);
        else
            switchUplinkFastRate = " ";
    }
           
    /**
     * The VLAN list must be read before getCurrentSpanningTree, which indexes stpEnabled by it.
     */
    protected void getVLAN_IDs()
    {
        vlanIDs = commonCLI.getVlanIDs(switchID);
        getCurrentSpanningTree();
    }
	
    /**
     * Interrupts each live per-model thread; a SecurityException leaves that thread running.
     */
    public void interruptCollectionThreads()
    {
        ControllableThread theThread;
        for(int i = 0; i < collectionThreads.size(); i++)
        {
            theThread = (ControllableThread)collectionThreads.elementAt(i);
            if(theThread.isAlive()) 
            {
                try{
                    theThread.interrupt();
                }catch(SecurityException se ){}
            }
        }
    }
    
     /**
      * When the cached statusCode is null or "Down" the switch is asked directly; otherwise the
      * member's cached enterpriseEdition flag is used.
      */
     protected boolean isEnterprise()
    {
        boolean enterprise = false;
        if(switchMembers[switchIndex].statusCode == null || 
            switchMembers[switchIndex].statusCode.compareTo("Down") == 0)
            enterprise = commonCLI.isEnterpriseEdition(switchID);
        else if(switchMembers[switchIndex].enterpriseEdition)
            enterprise = true;
        
        return enterprise;
    }
           
    /**
     * Returns false when the switch is not enterprise, or when its deviceType contains "WS-C29"
     * and its DRAMSize is 4.
     */
    protected boolean isUplinkFastSupported()
    {
        if(!isEnterprise() || (switchMembers[switchIndex].deviceType.indexOf("WS-C29") != -1 && 
                               switchMembers[switchIndex].DRAMSize == 4))
            return false;
                
        return true;   
    }
    
    public void keyPressed(KeyEvent e) 
    {}
        
    public void keyReleased(KeyEvent e)
    {}
        
    /**
     * Registered only on the rate field, so any keystroke there enables Apply.
     */
    public void keyTyped(KeyEvent e) 
    {
        apply_JButton.setEnabled(true);
        
    }
    
    protected boolean maxUpdateRateValid(String number)
    {
        // Uses the same bounds, 0 and 1000, as the field label and the range error message.
        return Validation.isValidInteger(number, 0, 1000);
    }

    /**
     * While a collection runs, any requested cursor is replaced by the wait cursor, so handlers
     * that restore the default mid-load keep the wait cursor.
     */
    public void setCursor(Cursor cursor)
    {
        if(! dataGathering)
            super.setCursor(cursor);          
        else
            super.setCursor(new Cursor(Cursor.WAIT_CURSOR));    
    }
                
    /**
     * Resets each model, used when switching device before new data arrives.
     */
    protected void setDefaultData()
    {
        for(int i = 0; i < models.size(); i++)
        {
            ((STP_CustomModel)models.elementAt(i)).setDefaultData();
        }
    }
    
    /**
     * Finds the member whose switchName equals the chosen combo text; if none matches, switchIndex
     * and switchID keep their old values.
     */
    public void setSelectedSwitch(JComboBox combo)
    {
        String chosen = (String)devices_JCombo.getSelectedItem();
        int i;
        for(i = 0; i < switchMembers.length; i++)
        {
            if(switchMembers[i].switchName.equals(chosen))
                break;
        }
        if(i < switchMembers.length)
        {
            switchIndex = i;
            switchID = switchMembers[switchIndex].esn;
        }
    }
    
    /**
     * Re-reads the enabled VLANs, then refetches the status, current roots, port and UplinkFast
     * tables synchronously on the calling thread.
     */
    public void spanningTreeChanged()
    {
        getCurrentSpanningTree();
        
        updateTable(statusPane.getTable());
        updateTable(currentRootsPane.getTable());
        updateTable(portParamsPane.getTable());
        if(uplinkFastPane != null)
            updateTable(uplinkFastPane.getTable());
    }

    /**
     * A tab change can change whether Modify applies, since each tab has its own selection.
     */
    public void stateChanged(ChangeEvent evt)
    {
        determineModifyState();
    }
    
    /**
     * Walks the queued VLAN IDs against the combo list and stops after the first edit: an equal
     * entry is removed, and a queued ID that sorts after an entry is inserted before it. Strings
     * compare lexicographically, so "9" sorts after "10". Then every VLAN with spanning tree
     * enabled is appended. E.g. combo {"5"} and queue {"5"}: "5" is removed, then the enabled
     * VLANs are added.
     */
    public void  updateCurrentSpanningTree()
    {
        changingVLANComboBox = true;
        lastVLANID = null;
        selectedVLAN = null;
        boolean modified = false;
        for(int i = 0; i < vlanSTPChanged.size() && ! modified; i++)
        {
            for(int j = 0; j < vlanComboBoxModel.getSize() && ! modified; j++)
            {
                String val = (String)vlanSTPChanged.elementAt(i);
                String str2 = (String)vlanComboBoxModel.getElementAt(j);
                if(val.equals(str2))
                {
                    modified = true;
                    vlanComboBoxModel.removeElementAt(j);
                }
                if(val.compareTo(str2) > 0)
                {
                    modified = true;
                    vlanComboBoxModel.insertElementAt(val, j);
                }               
            }
        }
        for(int i = 0; i < vlanIDs.length; i++)
        {
            stpEnabled[i] = commonCLI.getSpanningTreeEnabled(switchID, vlanIDs[i]);
            if(stpEnabled[i])
                vlanComboBoxModel.addElement(vlanIDs[i]);
        }
        // The first combo entry becomes the port tab's VLAN, or null when the list is empty.
        if(vlanComboBoxModel.getSize() == 0)
            selectedVLAN = null;
        else
            selectedVLAN = (String)vlanComboBoxModel.getElementAt(0);
        changingVLANComboBox = false;
    }
    
    /**
     * Refetches one table on the calling thread using the current shared switch and VLAN state.
     */
    protected void updateTable(JTable table)
    {
        ((STP_CustomModel)table.getModel()).gatherDataFromDevice(switchID, vlanIDs, stpEnabled, selectedVLAN);
    }
    
    protected void updateTables()
    {
        updateTable(statusPane.getTable());
        updateTable(currentRootsPane.getTable());
        updateTable(rootParamsPane.getTable());
        updateTable(portParamsPane.getTable());
        if(uplinkFastPane != null)
            updateTable(uplinkFastPane.getTable());
    }
    
    /**
     * Shows the state read by getUplinkFastInfo; because selecting a combo index notifies
     * actionPerformed, which enables Apply, Apply is disabled last.
     */
    protected void updateUplinkFast()
    {
        if(switchUplinkFastStatus)
        {
            uplinkFast_JComboBox.setSelectedIndex(0);
            uplinkFast_JTextField.enable();
        }
        else
        {
            uplinkFast_JComboBox.setSelectedIndex(1);
            maxUpdate_JLabel.setEnabled(false);
            uplinkFast_JTextField.setEnabled(false);
        }
        
        // The cross-stack table is shown only when the upper-cased software version contains "WC"
        // or "XW" and the member's razorPort flag is set.
        String version = commonCLI.getSwVersion(switchID).toUpperCase();
        if((version.indexOf("WC") == -1 && version.indexOf("XW") == -1) || 
            ! switchMembers[switchIndex].razorPort)
            uplinkFastPane.getScrollPane().setVisible(false);
            else
            uplinkFastPane.getScrollPane().setVisible(true);
    
        uplinkFast_JTextField.setText(switchUplinkFastRate);
        apply_JButton.setEnabled(false);
    }
        
    /**
     * A new row selection can enable or disable Modify.
     */
    public void valueChanged(ListSelectionEvent evt)
    {
        determineModifyState();
    }
         
    /**
     * Joins the collection threads in order; if the waiting thread is interrupted it stops waiting
     * for the rest.
     */
    public void waitForCollectionThreads()
    {
        ControllableThread theThread;
        boolean terminated = false;
        for(int i = 0; i < collectionThreads.size() && ! terminated; i++)
        {
            theThread = (ControllableThread)collectionThreads.elementAt(i);
            synchronized(theThread)
            {
                if(theThread.isAlive() )
                {
                    try{
                        theThread.join();
                    }catch(InterruptedException ie)
                    {
                        terminated = true;
                    }
                }
            }
        }
    }

    /**
     * Forwards only mouse moves whose source is the dialog itself.
     */
    static class SymMouseMotion extends MouseMotionAdapter
    {
	SymMouseMotion(STP_JDialog adaptee) 
	{
		this.adaptee = adaptee;
	}
	
	public void mouseMoved(MouseEvent event)
	{
            Object object = event.getSource();
            if (object == adaptee)
                    adaptee.STPJDialog_mouseMoved(event);
	}
		
	STP_JDialog adaptee;
	}
        
	/**
	 * Forwards only hide events whose source is the dialog itself.
	 */
	static class SymComponent extends ComponentAdapter
	{
	
	SymComponent(STP_JDialog adaptee)
	{
		this.adaptee = adaptee;
	}
	
	public void componentHidden(ComponentEvent event)
	{
		Object object = event.getSource();
		if (object == adaptee)
			adaptee.STPJDialog_componentHidden(event);
	}

	STP_JDialog adaptee;
	}
        
       /**
        * Fills one model; it reads switchID, vlanIDs, stpEnabled and selectedVLAN when it runs,
        * not when it is created.
        */
       private class CollectSpecificData implements Runnable
       {
          
        CollectSpecificData(STP_CustomModel model)
        { 
            this.model = model;
        }
        public void run()
        {
            model.gatherDataFromDevice(switchID, vlanIDs, stpEnabled, selectedVLAN);
        }
        
       STP_CustomModel model  = null;
      }
       
       /**
        * The main collection sequence, run on its own thread so the dialog stays responsive.
        */
       private class CollectData implements Runnable
       {
           
        CollectData(Vector models)
        { 
            this.models = models;
        }
        public void run()
        {
                // Set first so the cursor stays waiting throughout, even while abortThreads is
                // raised.
                dataGathering = true;
                if(! abortThreads)
                {
                    // VLANs and their enabled flags must be read before the model threads start,
                    // since every model uses them.
                    getVLAN_IDs();
                }
                if(! abortThreads)
                {
                    Thread collectSpecificDataThread = null;
                    CollectSpecificData collectSpecificData = null;
                    for(int i = 0; i < models.size(); i++)
                    {
                        collectSpecificData = new CollectSpecificData((STP_CustomModel)models.elementAt(i)); 
                        collectSpecificDataThread = new ControllableThread(collectSpecificData);
                        // Each thread is recorded before starting so cancelAllThreads can reach
                        // it.
                        collectionThreads.addElement(collectSpecificDataThread);
                        collectSpecificDataThread.start();                     
                    }
                }
                
                if(! abortThreads)
                {
                    // Marks the VLAN the port threads are loading as loaded, so choosing it in the
                    // combo does not reload it.
                    lastVLANID = selectedVLAN;
                    // The UplinkFast settings are read while the model threads are still running.
                    if(isUplinkFastSupported())
                        getUplinkFastInfo();
                }
                
                waitForCollectionThreads();
                // An aborted run leaves dataGathering true, which keeps its posted
                // completeInitialization from enabling controls.
                if(! abortThreads)
                    dataGathering = false;  
                
                // Posted in every case, because Swing components must only be changed on the event
                // thread.
                SwingUtilities.invokeLater( new Runnable(){public void run() { completeInitialization(); }} );
        }
        Vector models  = null;
    }

	
}
