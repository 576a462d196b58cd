/*
 * Swing dialog that chooses which cluster switches form a standby (HSRP) group, with a virtual IP
 * and group number, and sends the configuration to each switch through CommandCLIs and
 * CommonIOSCLIs. init reads the current VIP and group number. When both are present, the group
 * field is locked and Remove Standby is enabled. It then sorts switchMembers into the selected and
 * candidate list models and snapshots the selected list into prevSelected_JListDataModel. Add,
 * Remove and keystrokes in the text fields mark the dialog dirty. OK either builds a new group
 * with priorities counting down from 255 or reconciles an existing group against the snapshot. OK
 * and Remove Standby both start a RunSVPolling thread that calls interruptSVPolling on the applet
 * 30 seconds later.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class HSRP_JDialog extends HSRP_JDialog_Template implements ActionListener, 
                                                                  KeyListener
{    
    /**
     * Switches not chosen for the group; each entry's getPosition is an index into switchMembers.
     */
    public        HSRP_CandidateJListDataModel candidate_JListDataModel;   
    /**
     * Switches chosen for the group, in priority order: the OK handler gives entry i the priority
     * 255-i, so entry 0 gets 255.
     */
    public        HSRP_SelectedJListDataModel  selected_JListDataModel;
    /**
     * Copy of the selected list as it stood at the end of init, never changed afterwards; OK and
     * Remove Standby compare against it to find dropped, kept and new members.
     */
    public        HSRP_SelectedJListDataModel  prevSelected_JListDataModel; 
    /**
     * Set by Add, Remove and any key typed in the VIP or group fields; while false, OK closes the
     * dialog without sending anything.
     */
    private       boolean                      isDirty          = false;            
    /**
     * Cluster switches that list entries point into by index.
     */
    private       CommonSwitch           switchMembers [];
    private       JApplet                      applet;
    /**
     * Makes addNotify add the insets to the size only on its first call.
     */
    boolean                             frameSizeAdjusted = false;
    private       CommonIOSCLIs          iosCli;
    private       CommandCLIs                cli;
    /**
     * VIP read in init, or null when the reply is null or blank; init locks the group number field
     * only when this is non-null.
     */
    private       String                       prevVip;                                                                     
                                                         
   
    //----------------------------------------------------------------
    // This is the constructor to call to create a dialog with the 
    // specified Frame as its owner
    //----------------------------------------------------------------    
    public HSRP_JDialog(Frame owner, CommonSwitch switchMembers [], JApplet applet)
    {    
        super(owner);          
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        
        this.switchMembers  = switchMembers;            
        this.applet         = applet; 
        isDirty             = false;                    

        // Set the list properties
        candidate_JList.setFixedCellHeight(15);
        selected_JList.setFixedCellHeight(15);

        // Both list models must exist before init runs, because init fills them.
        candidate_JListDataModel = new HSRP_CandidateJListDataModel();
        candidate_JList.setModel(candidate_JListDataModel);

        add_JButton.setActionCommand("Add");
        add_JButton.addActionListener(this);

        remove_JButton.setActionCommand("Remove");
        remove_JButton.addActionListener(this);                    
    
        selected_JListDataModel = new HSRP_SelectedJListDataModel();
        selected_JList.setModel(selected_JListDataModel);
               
        // Created empty here and filled only at the end of init.
        prevSelected_JListDataModel = new HSRP_SelectedJListDataModel();                       
                       
        ok_JButton.addActionListener(this);
        cancel_JButton.addActionListener(this);
        removeHSRP_JButton.addActionListener(this);
        help_JButton.addActionListener(this);
        
        vip_JTextField.addKeyListener(this);
        groupNumber_JTextField.addKeyListener(this);
        // Runs last because it fills the models and text fields set up above and creates cli and
        // iosCli, which actionPerformed depends on.
        init();
    }
    
    //----------------------------------------------------------------
    // This is the constructor to call to create a dialog without an 
    // owner and with the specified title
    //----------------------------------------------------------------    
    public HSRP_JDialog(String title,
                        CommonSwitch hsrpMembers [], JApplet applet)
    {
        this(hsrpMembers, applet);
        setTitle(title);      
    }
    
    //----------------------------------------------------------------
    // This is the constructor to call to create a dialog without an 
    // owner
    //----------------------------------------------------------------    
    public HSRP_JDialog(CommonSwitch hsrpMembers [], JApplet applet)
    {
        // The cast selects the Frame-owner constructor; a bare null would match both the Frame and
        // the String overloads.
        this((Frame)null, hsrpMembers, applet); 
    } 
        
    //----------------------------------------------------------------
    //                   ACTION PERFORMED OVERRIDE
    //----------------------------------------------------------------
    public void actionPerformed(java.awt.event.ActionEvent e)
    {   
        // Moved entries are collected here and deleted from the source model only after the copy
        // loop, so the selected indices stay valid while copying.
        Vector                     selectedVector = new Vector();
         		
		if (e.getSource() == add_JButton)
		{
            isDirty = true;
            int selectedIndexs[] = candidate_JList.getSelectedIndices();

		    for (int i=0; i<selectedIndexs.length; i++)
		    {      	          
		    	selected_JListDataModel.insertValue(candidate_JListDataModel.getValueAt(selectedIndexs[i]), false);
				selectedVector.addElement(candidate_JListDataModel.getValueAt(selectedIndexs[i]));
		    } 
		    
		    for (int i=0; i<selectedVector.size(); i++)
		    {
				// Deletion goes by display string, not by index.
				candidate_JListDataModel.deleteValue(
				((HSRP_JListData)selectedVector.elementAt(i)).getDisplayString());             
		    }                  
		    
		    toggleAddRemove();
		    refreshCandidateSelectedList();                             
		}
		    
		else if (e.getSource() == remove_JButton) 
		{
            isDirty = true;
		    int selectedIndexs [] = selected_JList.getSelectedIndices();             
             
		    for (int i=0; i<selectedIndexs.length; i++)
		    {
                // Index 0 is never moved back, so the first selected entry always stays; together
                // with toggleAddRemove disabling Remove at one entry, the selected list is never
                // emptied.
                if (selectedIndexs[i] != 0)
                {
				    candidate_JListDataModel.insertValue(
				selected_JListDataModel.getValueAt(selectedIndexs[i]));                             
				    selectedVector.addElement(
				selected_JListDataModel.getValueAt(selectedIndexs[i]));
                }
		    }
		     
		    for (int i=0; i<selectedVector.size(); i++)
		    {
				selected_JListDataModel.deleteValue(((HSRP_JListData)
										       selectedVector.elementAt(i)).getDisplayString());
		    }
		    
		    toggleAddRemove();
		    refreshCandidateSelectedList();                               			 
		}
		    
		else if (e.getSource() == ok_JButton)
		{    
            // An untouched dialog closes here without validation and without any switch command.
            if (!isDirty)
            {
                this.dispose();
                return;
            } 
            // The VIP is checked before the group number; each check shows its own error box and
            // leaves the dialog open.
            if (!isVipValid())
            {
                return;
            }
            if (!isGroupNoValid())
            {
                return;
            }
           
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
            String hsrpGroup = groupNumber_JTextField.getText();
            String hsrpVip   = vip_JTextField.getText();
            String pgName[]  = {""};    
            // This management VLAN id is passed to every per-switch command below.
            String mgmtVibID = iosCli.getCurrentMgmtVlanID(null);           
            
            // An editable group field means init found no existing group, so a new one is built; a
            // locked field means the existing group is updated.
            if (groupNumber_JTextField.isEditable())        // not in hsrp group
            {
                // pgName is a one-element array so that addHSRPGroup can replace the name after a
                // clash, and later switches and setClusterHSRP use the accepted name.
                pgName[0] = cli.getClusterName() + "_standby";  
                
                // Fewer than two selected switches means no standby was chosen, and an error is
                // shown instead.
                if (selected_JListDataModel.getSize()>1) //at least 2 in selected list
                {
		            //get priority for commander
                    int commanderIndex  = 0;
                    // The first selected entry gets priority 255-0 = 255.
                    int switchSNo =  ((HSRP_JListData)
                                   selected_JListDataModel.data.elementAt(commanderIndex)).getPosition();
                    if (!addHSRPGroup(switchMembers[switchSNo].esn, mgmtVibID, hsrpGroup, 
		     	    hsrpVip, String.valueOf(255-commanderIndex), pgName, commanderIndex))
                    {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
                        return;
                    }
                    //get priority for other members
		            for (int i=1; i<selected_JListDataModel.getSize(); i++)
		            {
		        	    int j  =  ((HSRP_JListData)
			        	       selected_JListDataModel.data.elementAt(i)).getPosition();
        		    
                        if (!addHSRPGroup (switchMembers[j].esn, mgmtVibID, hsrpGroup, 
		        	    	hsrpVip, String.valueOf(255-i), pgName, i))
                        {
                            setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
                            return;
                        }    
		            }
                    // remove others    
		            for (int i=0; i<candidate_JListDataModel.getSize(); i++)
		            {
		            	// Candidates that still report membership in this group are taken out of
		            	// it, each with its own stored priority.
		            	HSRP_JListData temp_js = (HSRP_JListData)
			                         candidate_JListDataModel.data.elementAt(i);

			            int j  =  temp_js.getPosition();
                        if (iosCli.isHSRPmember(switchMembers[j].esn, mgmtVibID, hsrpGroup))
                        {
			                iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
							        hsrpGroup, hsrpVip, String.valueOf(temp_js.getHSRPPriority()), pgName[0]);           	    
			            }
		            } 
                
                    // The waits below keep the dialog painted but take no input.
                    setEnabled(false);
                    // The first attempt comes only after 25 seconds. After that it retries every
                    // 5 seconds, up to 12 tries, while the reply mentions unstable HSRP states. A
                    // blank or null reply ends the loop, as displayErrorString takes them for
                    // success; any other message, or unstable states on the last try, is shown
                    // and the dialog stays open.
                    pause(25000);
                    
                    // retry until the cluster HSRP setting is accepted
                    for (int tries = 1; ; tries++)
                    {
                        // The pause runs before every call, including the first, so the first
                        // setClusterHSRP call comes 25+5 = 30 seconds after the member commands
                        // and the twelfth about 85 seconds after.
                        pause(5000);

                        //handle exceptions
                        String errmsg = iosCli.setClusterHSRP(pgName[0]);
                        if (errmsg != null)
	                    {
                            String stringTokens = errmsg.trim();
                            if (stringTokens.length() != 0)
                            {
                                // While tries is below 12, an unstable-state reply only loops
                                // again; on the twelfth try it falls through to the error box.
                                if (stringTokens.indexOf("Unstable HSRP states") != -1 && tries < 12)
                                {
                                    continue;
                                }
		                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		                        setEnabled(true);
                                JOptionPane.showMessageDialog(null, stringTokens,
					    "Error", JOptionPane.ERROR_MESSAGE);
		                        return;
	                        }
                            // A reply that trims to empty counts as success.
                            break;
                        }
                        else
                            break;
                    }      //for end                                              
                }
                else    // < 2
                {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    JOptionPane.showMessageDialog ( null, "You have not selected a standby for the commander!\nTo complete Standby Command Configuration, please select a standby for the commander.\nTo remove Standby Command Configuration, please click on Remove Standby Configuration button.", 
                        "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE);
                    return; 
                }
            }
            else                    // in HSRP group
            {                                      
                // Here the group name comes from the switch, and none of the iosCli results in
                // this branch are checked.
                pgName[0] = cli.getHSRPGroupName();
                
                if (selected_JListDataModel.getSize()>1) //at least 2 in selected list
                {   
                    // remove any switch that was in prevSelected list but not in current selected list
                    for (int i=1; i<=prevSelected_JListDataModel.getSize()-1; i++) 
                    {
		            	HSRP_JListData temp_js = (HSRP_JListData)
			                         prevSelected_JListDataModel.data.elementAt(i);

			            int j  =  temp_js.getPosition();
			            if (!selected_JListDataModel.contains(temp_js.getDisplayString()))
			            {
			            	iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
							        hsrpGroup, hsrpVip, String.valueOf(temp_js.getHSRPPriority()), pgName[0]);         	    
			            } 
			        }  
                        
                    // assign new priority for selected switches in list
		            for (int i=0; i<=selected_JListDataModel.getSize()-1; i++)
		            {
		        	    HSRP_JListData temp_js = (HSRP_JListData)
			                selected_JListDataModel.data.elementAt(i);
			    
			            int j  =  temp_js.getPosition();		        		    
			            if (!prevSelected_JListDataModel.contains(temp_js.getDisplayString()))   // a new HSRP member
			            {                 			        	   
			        	    iosCli.addHSRPGroup(switchMembers[j].esn, mgmtVibID, hsrpGroup, 
		        		    hsrpVip, String.valueOf(255-i), pgName[0]);		    
			            }
			            else
			            {			        				        	   
		        		    iosCli.addHSRPGroupPriority(switchMembers[j].esn, mgmtVibID, hsrpGroup, 
                                String.valueOf(255-i));
                        	iosCli.setHSRPVip(switchMembers[j].esn, mgmtVibID, hsrpGroup, hsrpVip);
			            }				            				            
		            }
                }
                else    // < 2
                {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    JOptionPane.showMessageDialog ( null, "You have not selected a standby for the commander!\nTo complete Standby Command Configuration, please select a standby for the commander.\nTo remove Standby Command Configuration, please click on Remove Standby Configuration button.", 
                        "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE);
                    return; 
                }
            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // The dialog is hidden before the polling thread starts and is then disposed.
            setVisible(false);
            RunSVPolling runner_0 = new RunSVPolling(applet);
            runner_0.start();
	    	this.dispose();
		}
		
		else if (e.getSource() == removeHSRP_JButton)
		    {
			   		    
			String hsrpGroup = groupNumber_JTextField.getText();
            String hsrpVip   = vip_JTextField.getText();
            String pgName[]  = {""};  
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            String mgmtVibID = iosCli.getCurrentMgmtVlanID(null);
            // Acts only when init locked the group field, which is also the only case in which
            // init enables this button.
            if (!groupNumber_JTextField.isEditable())
            {
                pgName[0] = cli.getHSRPGroupName();                
                // The cluster-level setting is removed before any member is taken out.
                iosCli.removeClusterHSRP();
                            
		        // Walks the init snapshot from the last entry down to entry 0, so Add and Remove
		        // edits made in this dialog do not change who is removed.
		        for(int i=(prevSelected_JListDataModel.getSize()-1); i>=0; i--)
		        { 
	        	    HSRP_JListData temp_js = (HSRP_JListData)
			        prevSelected_JListDataModel.data.elementAt(i);
				
                    int j  =  temp_js.getPosition();                
		       	    iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
							        hsrpGroup, hsrpVip, String.valueOf(temp_js.getHSRPPriority()), pgName[0]);				
		        }
                                                        
            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setVisible(false);
	       	RunSVPolling runner_1 = new RunSVPolling(applet);
            runner_1.start();
            this.dispose();		
        }
		    
		else if (e.getSource() == cancel_JButton)
		    this.dispose();
		    
		else if (e.getSource() == help_JButton)
		    HelpDialog.Factory.showHelp(applet, "stndbydg");
    }
    
    /**
     * Sets VIP, then priority, then group name on one switch. If a step fails,
     * the switches already configured (selected indices 0 to itindex-1) are removed from the
     * group, and the call returns false so the caller stops. A name clash prompts for a new name
     * until one is accepted. A cancelled prompt undoes everything and returns false.
     */
    private boolean addHSRPGroup (String esn, String mgmtVibID, 
		String hsrpGroup, String hsrpVip, String hsrpPriority, String pgName[], int itindex)
    {         
        int p0;
        
        // First of three steps; a null or blank reply from each step means it succeeded.
        String errmsg = iosCli.addHSRPGroupIP(esn, mgmtVibID, hsrpGroup, hsrpVip);    
        if (errmsg != null && errmsg.trim().length() != 0)
        {           
        
            // The text after the first "group" in the reply is quoted as the conflicting group; if
            // "group" is absent, indexOf gives -1, so p0 is 4 and the quote starts at the reply's
            // fifth character.
            p0        = errmsg.indexOf("group") + 5;
            String s1 = errmsg.substring(p0);
            JOptionPane.showMessageDialog(null,
            "Standby: IP Address "+hsrpVip+" is configured in group "+s1+" already.\n"+
            "Please choose a different Standby IP Address.","Error: Standby Command Configuration",
            JOptionPane.ERROR_MESSAGE);  
            // Undoes the switches already configured; this switch needs no undo, since its first
            // step failed.
            for (int i=0;  i<itindex; i++)
            {
                int j  =  ((HSRP_JListData)
			           selected_JListDataModel.data.elementAt(i)).getPosition();
                iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID, 
			    hsrpGroup, hsrpVip, hsrpPriority, pgName[0]);
            }                       
            return false;
        }
        
        errmsg = iosCli.addHSRPGroupPriority (esn, mgmtVibID, hsrpGroup, hsrpPriority);        
        if (errmsg != null && errmsg.trim().length() != 0)
        {
            JOptionPane.showMessageDialog(null,errmsg,
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE);
            for (int i=0;  i<itindex; i++)
            {
		        int j  =  ((HSRP_JListData)
			        selected_JListDataModel.data.elementAt(i)).getPosition();
                iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
		        hsrpGroup, hsrpVip, hsrpPriority, pgName[0]);
            }
            // This switch's IP step did succeed, so its IP is removed as well as the earlier
            // switches' membership.
            iosCli.removeSwitchFrmHSRPIP(esn, mgmtVibID, hsrpGroup);
            return false;
        }
        errmsg = iosCli.addHSRPGroupName (esn, mgmtVibID, hsrpGroup, pgName[0]);        
        if (errmsg != null && errmsg.trim().length() != 0)
        {
            // Loops only while the reply is exactly this text, ignoring case; any other reply,
            // including success, leaves the loop.
            while (errmsg.equalsIgnoreCase("STANDBY: Name already in use"))
            {
                String message =
                "The default standby group name: "+pgName[0]+" is already in use.\n"
                +"Please enter a different name for standby group.";                        
                String  s = (String)JOptionPane.showInputDialog(this,message,
                    "Error: Standby Command Configuration",JOptionPane.INFORMATION_MESSAGE,null,null,null);
                // A null from showInputDialog means the prompt was cancelled or closed, so
                // everything done so far is undone.
                if (s == null)
                {
                    for (int i=0;  i<itindex; i++)
                    {
		                int j  =  ((HSRP_JListData)
			                selected_JListDataModel.data.elementAt(i)).getPosition();
                        iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
		                hsrpGroup, hsrpVip, hsrpPriority, pgName[0]);
                    }
                    iosCli.removeSwitchFrmHSRPIP(esn, mgmtVibID, hsrpGroup);
                    iosCli.removeSwitchFrmHSRPPriority(esn, mgmtVibID, hsrpGroup);
                    iosCli.removeSwitchFrmHSRPPreempt(esn, mgmtVibID, hsrpGroup);
                    return false;
                }
                else
                    pgName[0] = s;
                errmsg = iosCli.addHSRPGroupName (esn, mgmtVibID, hsrpGroup, pgName[0]);
            }
            // After the loop, errmsg is either a success reply (null or blank) or an error other
            // than the name clash.
            if (errmsg != null && errmsg.trim().length() != 0)
            {
                JOptionPane.showMessageDialog(null,errmsg,
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE);
                for (int i=0;  i<itindex; i++)
                {
                    int j  =  ((HSRP_JListData)
                        selected_JListDataModel.data.elementAt(i)).getPosition();
                    iosCli.removeSwitchFrmHSRP(switchMembers[j].esn, mgmtVibID,
                    hsrpGroup, hsrpVip, hsrpPriority, pgName[0]);
                }
                iosCli.removeSwitchFrmHSRPIP(esn, mgmtVibID, hsrpGroup);
                iosCli.removeSwitchFrmHSRPPriority(esn, mgmtVibID, hsrpGroup);
                iosCli.removeSwitchFrmHSRPPreempt(esn, mgmtVibID, hsrpGroup);
                return false;
            }
            return true;
        }       
        // Reached when the name step succeeds on the first call.
        return true;
    }
    
    public void addNotify() 
    {
    	// The size is read before super.addNotify and then grown by the insets once. For example,
    	// 400x300 with a top inset of 30 and 4 on each other side becomes 408x338.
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
    
    public void init ()
    { 
    	// The CLI helpers are created here rather than in the constructor, so every action handler
    	// relies on init having run.
    	cli    = new CommandCLIs(applet); 
        iosCli = new CommonIOSCLIs(applet);
        
        // Stays disabled unless an existing group is found below.
        removeHSRP_JButton.setEnabled(false);  
        String s = cli.getHSRPVip();
        if (s != null)
        {
            s = s.trim();
            if (s.length() != 0)
            {
                vip_JTextField.setText(s);
                prevVip = s;
            }
            else
            {
                prevVip = null;
            }
        }
        else
            prevVip = null;   
        s = cli.getHSRPGroupNumber(); 
        // A group number without a VIP leaves the dialog in new-group mode with an editable field.
        if (s != null && prevVip != null)
        {
            groupNumber_JTextField.setText(s); 
    	    groupNumber_JTextField.setEditable(false);
            removeHSRP_JButton.setEnabled(true);
            selected_JListDataModel.setHSRPEnable(true);
        }          
        if (!groupNumber_JTextField.isEditable()) 
    	{
            // With an existing group, member types "CC", "AC", "SC" and "PC" start in the selected
            // list and "HC" in the candidates. Any other type is listed nowhere, and the order in
            // switchMembers decides the priority order.
            for (int i=0; i<switchMembers.length; i++)
    	    {    	    	
    	    	if(switchMembers[i].memberType.equalsIgnoreCase("CC") ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("AC") ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("SC")   ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("PC")) 
    	    	{
    	    	    selected_JListDataModel.
              	    insertValue(new HSRP_JListData(switchMembers[i].switchName, 
    	    	    cli.getNoConnections(String.valueOf(switchMembers[i].VBN)), 
    	    	    switchMembers[i].deviceType, switchMembers[i].memberType, switchMembers[i].hsrpPriority, i),true);						    
    	    	}
    	    	else if(switchMembers[i].memberType.equalsIgnoreCase("HC")) 
    	    	    candidate_JListDataModel.  
            	    insertValue(new HSRP_JListData(switchMembers[i].switchName, 
    	    	    cli.getNoConnections(String.valueOf(switchMembers[i].VBN)),
    	    	    switchMembers[i].deviceType, switchMembers[i].memberType, switchMembers[i].hsrpPriority, i)); 
    	    }    	    
    	}
        else
        {
            // Without a group, only "CC" and "AC" start selected, while "HC", "SC" and "PC" become
            // candidates.
            for (int i=0; i<switchMembers.length; i++)
    	    {
    	    	if(switchMembers[i].memberType.equalsIgnoreCase("CC") ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("AC"))
    	    	{
    	    	    selected_JListDataModel.
              	    insertValue(new HSRP_JListData(switchMembers[i].switchName, 
    	    	    cli.getNoConnections(String.valueOf(switchMembers[i].VBN)), 
    	    	    switchMembers[i].deviceType, switchMembers[i].memberType, switchMembers[i].hsrpPriority, i),true);						    
    	    	}
    	    	else if(switchMembers[i].memberType.equalsIgnoreCase("HC") ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("SC")   ||
    	    	   switchMembers[i].memberType.equalsIgnoreCase("PC"))
    	    	    candidate_JListDataModel.  
            	    insertValue(new HSRP_JListData(switchMembers[i].switchName, 
    	    	    cli.getNoConnections(String.valueOf(switchMembers[i].VBN)),
    	    	    switchMembers[i].deviceType, switchMembers[i].memberType, switchMembers[i].hsrpPriority, i)); 
    	    }        
        }
        
        // The snapshot receives the same entry objects in the same order; the OK and Remove
        // Standby handlers read it later.
        for (int k=0; k<selected_JListDataModel.getSize(); k++)  // save to prevSelected list for comparison
        {
            prevSelected_JListDataModel.insertValue((HSRP_JListData)
			        selected_JListDataModel.data.elementAt(k), false);    
        }                           
        
        // Sets the Add and Remove buttons to match the list sizes just loaded.
        toggleAddRemove();
        refreshCandidateSelectedList();                           
    }       
    
    public boolean isGroupNoValid()
    {
        String s = groupNumber_JTextField.getText(); 
        if (s == null)                      // no text
        {
            JOptionPane.showMessageDialog ( null, "Group number is empty!", 
                "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
            return false;
        }

        // Trims, then requires an integer from 0 to 255: " 12 " passes, while "256", "-1" and an
        // empty field fail.
        s = s.trim();
        try
        {
            int n = Integer.parseInt (s);
            if (n < 0 || n > 255)
            {
                JOptionPane.showMessageDialog ( null, "Group number is not valid!\nThe range for group number is 0-255", 
                        "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
                return false;
            }    
        }
        catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog ( null, "Group number is not valid!\nThe range for group number is 0-255", 
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        return true;
    }
     
    public boolean isVipValid()
    {
        String s = vip_JTextField.getText(); 
        if (s == null)                      // no text
        {
            JOptionPane.showMessageDialog ( null, "Virtual IP Address is empty!", 
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        s = s.trim();
        // Empty pieces between consecutive separators are not returned as tokens, so only
        // non-empty dot- or newline-separated parts are counted.
        StringTokenizer st = new StringTokenizer (s, ".\n");
        if (st.countTokens() != 4)
        {
            JOptionPane.showMessageDialog ( null, "Virtual IP Address is not valid!\nIt should have the following format: 12.123.23.24", 
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
            return false;
        }
        while (st.hasMoreElements())
        { 
            String token = st.nextToken();
            token.trim();
            try
            {
                int n = Integer.parseInt (token);
                if (n < 0 || n > 255)
                {
                    JOptionPane.showMessageDialog ( null, "Virtual IP Address is not valid!\nIt should have the following format: 12.123.23.24", 
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
                    return false;
                }
            }
            catch (NumberFormatException e1)
            {
                JOptionPane.showMessageDialog ( null, "Virtual IP Address is not valid!\nIt should have the following format: 12.123.23.24", 
                    "Error: Standby Command Configuration", JOptionPane.ERROR_MESSAGE );
                return false;
            }
        }
        return true;                               
     }
    
    /**
     * Waits on a secondary event loop, so the event thread goes on painting meanwhile.
     */
    private void pause(int millis)
    {
        // enter blocks this call while the event queue keeps dispatching, so the disabled dialog
        // still repaints; the Timer fires on the event thread and exit releases the wait.
        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        Timer timer = new Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e) { loop.exit(); }
        });
        // One-shot, so the loop is exited exactly once per pause.
        timer.setRepeats(false);
        timer.start();
        loop.enter();
    }

    public void keyPressed (KeyEvent k) {}
    public void keyReleased(KeyEvent k) {}
    /**
     * Any typed key, even one that changes nothing, marks the dialog dirty.
     */
    public void keyTyped   (KeyEvent k) {isDirty = true;}
    
    private void refreshCandidateSelectedList()
    {

        // Selections are cleared after the models change, so stale indices cannot feed the next
        // Add or Remove.
        candidate_JList.clearSelection();
        selected_JList.clearSelection();

        candidate_JScrollPane.revalidate();
        selected_JScrollPane.revalidate();
    
        candidate_JScrollPane.repaint();
        selected_JScrollPane.repaint();
    }
        
    private void toggleAddRemove()
    {
        // at least 2 in selected list
        if(selected_JListDataModel.getSize() <= 1)
    	{
            remove_JButton.setEnabled(false);
    	}
        else
    	{
            remove_JButton.setEnabled(true);
    	}
        		
        if(candidate_JListDataModel.getSize() < 1)
    	{
            add_JButton. setEnabled(false);
    	}
        else
    	{
            add_JButton.setEnabled(true);
    	}
    }
/**
 * Non-static inner class that waits and then tells the applet to interrupt its polling.
 */
class RunSVPolling implements Runnable
    {
    	Thread t = null;
    	JApplet applet;
    	
    	public RunSVPolling(JApplet a)
    	{
    		 applet = a ;
    	}
    	
    	public void run() 
    	{
            //----------------------------------------
    		// Wait for a period, then interrupt the SV polling
    		//----------------------------------------
    		try 
    		{
    			// An interrupt only cuts the wait short; interruptSVPolling is still called.
    			Thread.sleep(30*1000); // Sleep 30 seconds
    		}
    		catch(InterruptedException ex)
    		{
    		    // Ignore
    		}
    		
    		((ClusterManager)applet).interruptSVPolling();
    	}
    
    	public void start() 
    	{
    		// A second start call on the same instance does nothing while t is set.
    		if(t == null)
    		{
        		t = new Thread (this);
        		t.start ();
    		}
    	}
    
    	public void stop() 
    	{ 
    		if(t != null) 
    		{
    			if(t.isAlive())
    		    {
    				t.stop();
    		    }
    		}
    	    // Clearing t lets a later start create a new thread.
    	    t = null;
    	}
    }	
}
