/*
 * Keeps a sorted, editable list of switch interfaces for a Swing list and turns edits into
 * static-forwarding CLI commands for one MAC address, VLAN and receiving port. Interface names are
 * parsed into the nested Interface type, whose compareTo orders them by name part, slot, port and
 * sub-port. interfaceList, which the list shows and edits, and originalList, the baseline, start
 * out holding the same objects. add, insertElementAt and removeElementAt change only
 * interfaceList; changes() compares the two lists, and apply() sends the difference through
 * commonCLI and then resets the baseline. reBuildInterfaceList replaces both lists when another
 * receiving port is chosen.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractListModel;

class AddrMgmt_StaticForwardListModel extends AbstractListModel 
{

    /**
     * Edited list that getSize and getElementAt read. apply's merge walk needs it in compareTo
     * order, which add keeps but insertElementAt and the constructor do not enforce.
     */
    Vector interfaceList = null;
    /**
     * Baseline for changes() and apply(). It shares Interface objects with interfaceList and is
     * refreshed only at the end of an apply() that has no parent and hits no error, or by
     * reBuildInterfaceList.
     */
    Vector originalList = null;
    CommonIOSCLIs commonCLI = null;
    String switchID = null;
    String macAddress = null;
    String vlanID = null;
    String fromInterface = null;
    /**
     * When set, apply() works from parent.ftModel's lists instead of this model's own.
     */
    StaticForwardModify_JDialog parent = null;

    public AddrMgmt_StaticForwardListModel(CommonIOSCLIs commonCLI, String switchID, String macAddress, String vlanID, String fromInterface, Vector l2Interfaces)
    {
	this.commonCLI = commonCLI;
	this.switchID = switchID;
	this.macAddress = macAddress;
	this.vlanID = vlanID;
	this.fromInterface = fromInterface;
	interfaceList = new Vector();
        originalList = new Vector();
        createInterfaceLists (l2Interfaces);
    }
    
    public AddrMgmt_StaticForwardListModel(StaticForwardModify_JDialog parent, CommonIOSCLIs commonCLI, String switchID, String macAddress, String vlanID, String fromInterface, Vector l2Interfaces)
    {
        this.parent = parent;
	this.commonCLI = commonCLI;
	this.switchID = switchID;
	this.macAddress = macAddress;
	this.vlanID = vlanID;
	this.fromInterface = fromInterface;
	interfaceList = new Vector();
        originalList = new Vector();
        createInterfaceLists (l2Interfaces);
    }

    /**
     * Linear scan for the first entry that compares greater, then an insert before it, so an equal
     * entry goes after existing ones; e.g. inserting Fa0/3 into [Fa0/1, Fa0/5] stops at index 1
     * and gives [Fa0/1, Fa0/3, Fa0/5].
     */
    public void add(Interface newInterface)
    {
	int index;
        for(index = 0; index < interfaceList.size(); index++)
        {
            Interface thisEntry = (Interface)interfaceList.elementAt(index);
            int compResult = newInterface.compareTo(thisEntry);
            if(compResult < 0)
                break;
        }
	
	interfaceList.insertElementAt(newInterface,index);
	fireIntervalAdded( this, index, index);
    }

    /**
     * Returns null, or an array whose first string is empty, on success; otherwise returns the
     * first failing add result, which stops the work.
     */
    public String[] apply()
    {
	int listIndex = 0;
	int staticIndex = 0;
	Interface originalInterface = null;
	Interface trialInterface = null;
	int results = 0;
	String applyResultsError[] = null;
	
        if( parent != null )
        {
            // use addStaticForwarding
            boolean changes = false;
            String forwardTo = "";
            // Changes are detected by full name and position, so a reordered list counts as
            // changed even when it holds the same interfaces.
            if(parent.ftModel.originalList.size() != parent.ftModel.interfaceList.size())
                changes = true;
            else if(parent.ftModel.originalList.size() == parent.ftModel.interfaceList.size())
            {
              for(int i = 0; i < parent.ftModel.originalList.size(); i++)
              {
                  String originalEntry = ((Interface)parent.ftModel.originalList.elementAt(i)).getFullName();
                  String trialEntry = ((Interface)parent.ftModel.interfaceList.elementAt(i)).getFullName();
                  if(!originalEntry.equals(trialEntry))
                  {
                      changes = true;
                      break;
                  }
              }
            }
            if(!changes)
                return new String[]{""};
            
            // The whole target list goes out in one call as a space-separated string, e.g. [Fa0/2,
            // Fa0/3] becomes Fa0/2 Fa0/3.
            for(int i = 0; i < parent.ftModel.interfaceList.size(); i++)
            {
                if(forwardTo.length() == 0)
                    forwardTo = forwardTo + ((Interface)parent.ftModel.interfaceList.elementAt(i)).getFullName();
                else
                    forwardTo = forwardTo + " " + ((Interface)parent.ftModel.interfaceList.elementAt(i)).getFullName();
            }
            // An empty target list removes the static MAC entry instead of sending an empty port
            // list.
            if(forwardTo.equals(""))
            {
                commonCLI.removeAddress(switchID, "static", macAddress, vlanID);
                return new String[]{""};
            }
            else
            {
                applyResultsError = commonCLI.addStaticForwarding(switchID, macAddress, fromInterface, forwardTo, vlanID);
                if((applyResultsError != null) && (applyResultsError[0].length() != 0))
                    return applyResultsError;//error, so exit and return the string
                return applyResultsError;
            }
        }
	// Merge walk over two lists sorted by compareTo. Equal heads advance both lists. A smaller
	// original head exists only in originalList and goes to addStaticForwarding, while a smaller
	// trial head exists only in interfaceList and goes to removeStaticForwarding. E.g. original
	// [Fa0/1, Fa0/3] and current [Fa0/2, Fa0/3] add Fa0/1, remove Fa0/2, then match Fa0/3.
	while( ( listIndex < originalList.size() ) && ( staticIndex < interfaceList.size() ) )
        {
	    originalInterface = (Interface)originalList.elementAt(listIndex);
	    trialInterface = (Interface)interfaceList.elementAt(staticIndex);
	    
	    results = originalInterface.compareTo(trialInterface);
	    if(results == 0)
            {
	        listIndex++;
	        staticIndex++;
            }
	    else if(results < 0)
            {
		applyResultsError = commonCLI.addStaticForwarding( switchID, macAddress, fromInterface, originalInterface.getFullName(), vlanID );
		if( ( applyResultsError != null ) && ( applyResultsError[0].compareTo( "" ) != 0 ) )
		    return applyResultsError;//error, so exit and return the string
		listIndex++;
            }
            else
            {
		// Removal results are not checked, so a failed removal does not stop apply().
		commonCLI.removeStaticForwarding( switchID, macAddress, fromInterface, trialInterface.getFullName(),vlanID );
		staticIndex++;
            }
        }
	
		
	// Tail left in originalList after interfaceList ran out; each entry goes to
	// addStaticForwarding, stopping on the first error.
	if( listIndex < originalList.size() )
        {
	    for( int i = listIndex; i < originalList.size(); i++ )
            {
		String mISPortName = ((Interface)originalList.elementAt(i)).getFullName();
		applyResultsError = commonCLI.addStaticForwarding( switchID, macAddress, fromInterface,mISPortName, vlanID );
		if( ( applyResultsError != null ) && ( applyResultsError[0].compareTo( "" ) != 0 ) )
		    return applyResultsError;    //error, so exit and return the string
            }
        }
	if( staticIndex < interfaceList.size() )
        {
	    for( int i = staticIndex; i < interfaceList.size(); i++ )
            {
		String mRPortName = ((Interface)interfaceList.elementAt(i)).getFullName();
		commonCLI.removeStaticForwarding( switchID, macAddress, fromInterface,mRPortName, vlanID );
            }
        }
	
	// Reached only when no add failed; an early error return leaves the baseline as it was, so
	// changes() still reports the edit.
	originalList.removeAllElements();
	for( int i = 0; i < interfaceList.size(); i++ )
        {
	    originalList.addElement(interfaceList.elementAt(i));
        }
	
	return applyResultsError;
	
    }

    /**
     * True when the lists differ in length or at any position by compareTo; since compareTo
     * ignores the fullName text, Fa0/1 and Fa0/01 count as unchanged.
     */
    public boolean changes()
    {
	boolean changes = false;
	int listIndex = 0;
	int staticIndex = 0;
	Interface originalInterface = null;
	Interface trialInterface = null;
	
	while( (listIndex<originalList.size()) &&
	       (staticIndex<interfaceList.size()) &&
	       !changes )
        {
	    originalInterface = (Interface)originalList.elementAt(listIndex);
	    trialInterface = (Interface)interfaceList.elementAt(staticIndex);
	    if(originalInterface.compareTo(trialInterface)==0)
            {
                listIndex++;
                staticIndex++;
            }
            else
            {
                changes = true;
            }
        }
	
	if( ( !changes ) &&
	    ( listIndex < originalList.size() || staticIndex < interfaceList.size() ) )
        {
	    changes = true;
        }
	
	return changes;
    }

    /**
     * Compares this model's entry at changedIndex with listA's entry at trialIndex; both indexes
     * must be in range for their own lists.
     */
    public int compare( int changedIndex, AddrMgmt_StaticForwardListModel listA, int trialIndex )
    {
        Interface addInterface = (Interface)interfaceList.elementAt(changedIndex);
        Interface trialInterface = (Interface)listA.interfaceList.elementAt(trialIndex);
	return addInterface.compareTo(trialInterface);
    }

    /**
     * Adds the same Interface object to both lists in input order, without sorting.
     */
    protected void createInterfaceLists(Vector l2Interfaces)
    {
	Interface newInterface = null;
	for( int x = 0; x< l2Interfaces.size(); x++)
        {
	    newInterface = new Interface((String)l2Interfaces.elementAt(x));
	    interfaceList.addElement(newInterface);
	    originalList.addElement(newInterface);
        }

    }
    
    /**
     * Swing reads the display text here, so every element must be an Interface or the cast fails.
     */
    public Object getElementAt(int index) 
     {
	 return ((Interface)interfaceList.elementAt(index)).getFullName();
     }
     
    public Object getInterfaceAt(int index)
     {
	 return interfaceList.elementAt(index);
     }
    

    public int getSize() 
     {
	 return interfaceList.size();
     }

    /**
     * Inserts at the caller's index without sorting; obj must be an Interface for getElementAt and
     * apply to work.
     */
    public void insertElementAt( Object obj, int index )
     {
	 interfaceList.insertElementAt( obj, index );
	 fireIntervalAdded( this, index, index );
     }

    /**
     * Discards unapplied edits: both lists are rebuilt from l2Interfaces, so changes() is false
     * afterward.
     */
    public void reBuildInterfaceList(Vector l2Interfaces, String receivedPort)
     {    
	 fromInterface = receivedPort;//save new fromInterface
	 interfaceList.removeAllElements();
	 originalList.removeAllElements();
	 createInterfaceLists(l2Interfaces);
	 fireContentsChanged(this, 0, l2Interfaces.size());

     }
    
    public void removeElementAt(int index)
     {
	 interfaceList.removeElementAt(index);
	 fireIntervalRemoved( this, index, index );
     }
    
    class Interface
    {
        
        // Full name of interface being created.
        String    fullName = null;
	
        // Part name (ie Ethernet or FastEthernet ) of interface being created.
        String    partName = null;
	
        // Port number of interface.
        //
        int       port = 0;
	
        // Slot number of interface.
        //
        int       slot = 0;
	
        // Last number of a three-part name, 0 otherwise.
        //
        int       subPort = 0;
	
        public Interface( String fullnameStr )
            {
                fullName = fullnameStr;
                
                // Digits and '/' are delimiters, so the first token is the leading text, e.g.
                // FastEthernet in FastEthernet0/1.
                StringTokenizer tokenizer = new StringTokenizer( fullName, "0123456789/" );
                
                // Get "Ethernet" part of name.
                if( !tokenizer.hasMoreElements() )
		    displayError(fullName);
                else
                {
		    partName = tokenizer.nextToken();
		
                    // Strip away preceeding part of name, then
                    // find and isolate slot number string (i.e.
                    // "1/2" becomes "1").
                    //
                    String numberStr = fullName.substring(partName.length());
                    // With numberStr 0/1 the slot text is 0. A name without '/' prints an error
                    // and leaves slot and port at 0.
                    int sIndex = numberStr.indexOf('/');
		
                    if( sIndex == -1 )
		        displayError(fullName);
                    else
                    {
		        String slotStr = numberStr.substring( 0, sIndex );
                        // Throws NumberFormatException if the text before '/' is not a plain
                        // number.
                        slot = new Integer(slotStr).intValue();
                    
                        // Strip away preceeding part of name, then
                        // find and isolate port number string (i.e.
                        // "1/2" becomes "2").
                        //
                        tokenizer = new StringTokenizer( fullName, "/" );
                    
                        if( !tokenizer.hasMoreElements() )
			    displayError(fullName);
                        else
                        {
			    // Skips the text before the first '/'; the next token is the port. In
			    // "GigabitEthernet1/0/2" the port is therefore 0, the middle number, and the
			    // last number goes in subPort.
			    tokenizer.nextToken();
                    
                            if( !tokenizer.hasMoreElements() )
			        displayError(fullName);
                            else
                            {
			        // For FastEthernet0/1 the tokens are FastEthernet0 and 1, so port is 1 and
			        // subPort stays 0.
			        String portStr = tokenizer.nextToken();
			        port = new Integer(portStr).intValue();
			        if( tokenizer.hasMoreElements() )
			            subPort = new Integer(tokenizer.nextToken()).intValue();
                            }
                        }
                    }
                }
            }
    
    
        /**
         * Builds a two-part name, e.g. (FastEthernet, 0, 3) gives FastEthernet0/3 with subPort 0.
         */
        public Interface( String partNameStr, int slotNum, int portNum )
        {
	    partName = partNameStr;
	    slot = slotNum;
	    port = portNum;
	    
	    fullName = partName + slot + "/" + port;
        }
        
        /**
         * Orders by partName (case-sensitive String order), then slot, then port, then subPort. fullName is not
         * compared, so "Fa0/1" and "Fa0/01" are equal.
         */
        public int compareTo( Interface otherInt )
        {    int returnVal = 0;
	
	returnVal = partName.compareTo(otherInt.partName);
	if( returnVal != 0 )
	    return returnVal;
	if(slot != otherInt.slot)
        {
	    if(slot > otherInt.slot)
		return 1;
	    else
		return -1;
        }
	// Numbers compare numerically, so Fa0/2 sorts before Fa0/10 although string order would
	// reverse them.
	if(port == otherInt.port && subPort == otherInt.subPort)
	    return 0;
	else if(port > otherInt.port || (port == otherInt.port && subPort > otherInt.subPort))
	    return 1;
	else
	    return -1;
        }
	
        protected void displayError( String interfaceName )
        {
	    System.out.println("Interface::Interface Error in interface name " +
                               interfaceName);
        }
        
        public String getFullName()
        {
	    return fullName;
        }
    }
}
