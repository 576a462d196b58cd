import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class StaticForward_JDialog extends JDialog implements ActionListener, TableModelListener, ListSelectionListener
{
	boolean frameSizeAdjusted = false;
	
	JTable forwarding_JTable;
	JPanel actionButtons_JPanel;
	JButton ok_JButton, cancel_JButton;
	JButton modify_JButton, help_JButton;
	CommonIOSCLIs commonCLI=null;
	String switchID = null;
	AddrMgmt_StaticForwardTableModel tableModel=null;
	int entryNum = 0;
	String[][] forwardData;
	AddrMgmt_AddressModel addressModel=null;
	JApplet theApplet = null;
	JDialog parent;
	
	public StaticForward_JDialog(javax.swing.JApplet _applet, CommonIOSCLIs _CLI, String _switchID, AddrMgmt_AddressModel _model, int _entryNum)
	{
		// No parent dialog is given here.
		this( null, _applet, _CLI, _switchID, _model, _entryNum );
	}
	
	public StaticForward_JDialog(JDialog _parent, JApplet _theApplet,
		CommonIOSCLIs _commonCLI, String _switchID, AddrMgmt_AddressModel _addressModel, int _entryNum)
	{
	  	parent = _parent;
      theApplet = _theApplet;
		commonCLI = _commonCLI;
		switchID = _switchID;
		addressModel = _addressModel;
		entryNum = _entryNum;

		String macAddress=_addressModel.getMACAddress(_entryNum);
		String vlanID=_addressModel.getVLANID(_entryNum);
		
		// Closing the window frees the dialog without going through the OK path that refreshes
		// the parent table.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Static Address Forwarding for MAC: "+macAddress+" VLAN: "+vlanID);
		
		// Put a border layout on the dialog
		getContentPane().setLayout(new BorderLayout(0,0));

		setSize(405, 305);
		// Goes through the override below, which only positions the dialog when showing it.
		setVisible(false);

	        // build dialog
		tableModel = new AddrMgmt_StaticForwardTableModel(this, _commonCLI, _switchID, macAddress, vlanID);
		tableModel.addTableModelListener(this);
		forwarding_JTable = new JTable(tableModel);
		forwarding_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		forwarding_JTable.getSelectionModel().addListSelectionListener(this);
		// Add scrollable JTable to the window
		getContentPane().add(new JScrollPane(forwarding_JTable), "Center");

		// Add the "action buttons"
		actionButtons_JPanel = new JPanel();
		ok_JButton = new JButton("OK");
		actionButtons_JPanel.add(ok_JButton);

		modify_JButton = new JButton("Modify ...");
		modify_JButton.setEnabled(false);
		actionButtons_JPanel.add(modify_JButton);

		help_JButton = new JButton("Help");
		actionButtons_JPanel.add(help_JButton);

		getContentPane().add(actionButtons_JPanel, "South");

		// Listen for actions on the buttons
		modify_JButton.addActionListener(this);
		ok_JButton.addActionListener(this);
		help_JButton.addActionListener(this);
	}
	/**
	 * Handle all actions from buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
            // The wait cursor is set for every button and reset at the end; OK resets it itself
            // because it disposes first.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Object source = e.getSource();

		if (source == modify_JButton)
		{
		    int row = forwarding_JTable.getSelectedRow();

		    // -1 means no row is selected; Modify is normally disabled then, but the check still
		    // guards it.
		    if(row != -1)
		    {
		      int interfaceNum=tableModel.getSelectedInterface(row);
		      String interfaceName = tableModel.getInterfaces()[interfaceNum];
		      String[] allowedInterfaces=commonCLI.getVLANInterfaces(switchID,tableModel.getVLANID());
		      StaticForwardModify_JDialog sfmd = new StaticForwardModify_JDialog(theApplet, commonCLI, switchID,
											 tableModel.getMACAddress(),
											 tableModel.getVLANID(),
											 allowedInterfaces,
											 interfaceNum,
											 tableModel.getSharedVLANMap(),
											 tableModel.getForwardingMap(),
										(parent == null) ? commonCLI.getL2Interfaces(switchID) : ((AddrMgmt_JDialog)parent).getInterfaces() );
		      sfmd.setStaticTableModel(tableModel);
			
		      ModalDialog.show(this,sfmd,null);
		    }
		}
		else if (source == ok_JButton)
		{
		  // The parent's static table, if there is a parent, is refreshed before this dialog goes away.
		  if (parent != null)
		  {
		    AddrMgmt_JDialog p=(AddrMgmt_JDialog) parent;
		    p.updateTable(p.staticPane.getTable());
		  }
		  
		  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		  dispose();
		}
		else if (source == help_JButton)
		{
			HelpDialog.Factory.showHelp(theApplet, "addrmgmt");
		}
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	} //end of method

   /*
    * Override this method in order to set the
    * dialog to an appropriate size.
    */
   public void addNotify()
   {
      // Size is read before super.addNotify because the insets are only known once the native peer
      // exists; for example, 405x305 with insets of 4, 4, 23 and 4 becomes 413x332.
      Dimension size = getSize();
      
      super.addNotify();
      // The flag keeps the insets from being added a second time if the dialog gets a new peer
      // after dispose.
      if (frameSizeAdjusted) {
         return;
      }
      frameSizeAdjusted = true;
   
      
      // Adjust size of frame according to the insets.
      Insets insets = getInsets();
      setSize(insets.left + insets.right  + size.width ,
              insets.top  + insets.bottom + size.height);
   }

	/**
	 * Position and show the dialog.
	 * This does not check whether the dialog is fully shown on 
	 * the screen.  If it's not then the window might need resizing.
	 */
	public void setVisible(boolean _visibleState)
	{
		if (_visibleState)
		{
                        // Every showing puts the dialog at 50,50, whatever the screen size.
                        setLocation(50, 50);
		}
		super.setVisible(_visibleState);

	} // end of method
   
   /**
    * Catch notifications of changes to the forwarding table.
    */
   public void tableChanged(TableModelEvent te)
   {	
   	forwarding_JTable.sizeColumnsToFit(-1);
	} //end of method

	/**
	 * Catch notifications about selection changes to the forwarding table.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
            // Single selection mode allows at most one row; Modify is enabled only while a row is
            // selected.
            if( forwarding_JTable.getSelectedRowCount()>0 )
            {
                modify_JButton.setEnabled(true);
            }
            else
            {
                modify_JButton.setEnabled(false);
            }
        }
	
}
