import java.awt.Image;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base for every device drawn on a ClusterPanel. Subclasses supply the image, the label color and
 * whether the node can be selected. The rest of the state is read and written directly by classes
 * in the same package.
 */
public abstract class Node 
{

	private ClusterPanel parent;
	
    	/**
    	* the x location on the cluster panel.  Used as raw user coords. and converted to scaled system coords when 
    	*placed in the clusterplacedevices_v temp to be read from cluster file
    	*/
    	double x;

	/**
    	* the y location on the cluster panel.  Used as raw user coords. and converted to scaled system coords when placed 
    	*in the clusterplacedevices_v temp to be read from cluster file
   	 */
   	 double y;

	/**
    	 * the vbn in the cluster that this member node is a member
       */
    	int vbn;

	/**
    	* whether to allow this device to be moved around Y/N
    	*/
	boolean bFixed;
	
    	/**
    	* whether to stack this device on pops ups Y/N
    	*/
    	boolean bStack;
    
    	/**
    	* whether this device is currently placed "onscreen" on the cluster panel Y/N
    	*/
    	boolean bPlaced;
    	
/**
    	* the name of the member device
    	*/
    	String deviceLbl;
    	
    /**
    	* the physical device name of the device
    	*/
    	String switchStr;
    
    /**
    * the current name of the member device
    */
    	String hostLbl;
    	
    /**
    * the designation of this device based on its current rack/slot 
    */
    	String vbnLbl;
    
    /**
    * the URL of an image of the device
    */
    	URL devUrl;
    	
    /**
    * the URL of a web page for this device
    */
    		URL consoleUrl;
	
	/**
    * the location of the device with respect to the command switch
    * 
    * This is a sequential number attached to the device on receipt from cluster manager
    */
    	int nodeNum;

	boolean bNeighborsPlaced = false;
	double posWRTPrimaryNeighbor;
	String upStreamMacAddr;

	String statusCode;

    	/**
     	 * visual edge length from nearest neighbor
     	 */
     	int primaryEdgeLen;
    		
    	/**
     	 * is this device visible in view of the selected filters Y/N?
     	 */
     	boolean isVisible;

    	/**
     	 * whether this candidate device is hidden Y/N
     	 * This only matters when on the cluster Builder GUI
     	 */
    	boolean isHiddenCandidate = false;

    	/**
     	 * shown primary hilite Y/N
     	 */
     	boolean isSelected = false;
    		
    	private boolean isFault = false;
    	
    	/**
    	 * flag to show that this device is running an old version of the code
    	 */
    	private boolean isOldDevice = false;
    		
    	/**
    	 * List of linked neighboring cluster devices for this device
    	 */
    	 Hashtable neighbors = new Hashtable();

	/**
     	 *  List of neighboring cluster devices the this device
     	 *  that are in the same cluster as this device. Candidates will have the same cluster id,
     	 *  however they are unable, with certainty to determine what cluster they are in.
     	 *
     	 */
    	private Hashtable clusterNeighbors = new Hashtable(5);    

	/**
     	 *  List of neighboring network devices of this device
     	 */
    	private Hashtable networkNeighbors = new Hashtable(5);
	/**
	 * Keyed by port name. A port exists only while it holds at least one edge (see addEdge and
	 * removeEdge).
	 */
	Hashtable ports = new Hashtable(16);
	
    /**
    * identifier for this Node's cluster.  A cluster id is the MAC address of the commander
    */
    	String clusterID = "";
    	int hopCount;
    
    /**
    * whether or not to see the neighbor devices of this device Y/N
    */
    	boolean isViewExpanded;
    
    /**
    * (candidate specific) whether or not this candidate shows its neighbor devices
    */
    	boolean candidateNeighborsShown;

    	/**
    * a 4 digit string representing possible reasons that this cand. is disqualified, per the disqualification bits
    *  from CCP
    */
    	String disqualificationCode = "";

    /**
    * the mac address of the this device
    */
    	String macAddr = "";
	public static final String NO_IP_STRING = "0.0.0.0";


	int designation;
	/**
	 * A node has one designation at a time. MEMBER and COMMANDER both count as members in
	 * isMember().
	 */
	public static final int COMMANDER			=0;
	public static final int MEMBER 			=1;
	public static final int CANDIDATE 			=2;
	public static final int DISQUALIFIED 			=3;
	public static final int NEIGHBOR 			=4;
	public static final int ALIEN_COMMANDER 		=5;
	public static final int ALIEN_MEMBER 		=6; 
	/**
	 * One past the highest designation, so it equals the number of designations, 0 through 6.
	 */
	public static final int MAX_DEVICE_DESIGNATION 	=7;
	
	/*
 	* vector of channel numbers of the "portbonded" ports in an etherchannel transform
 	*/
	private Vector portGroups = null;

	public Node(ClusterPanel parent)
	{
		this.parent = parent;
		posWRTPrimaryNeighbor = -1.0;
	}	

	/**
	 * Null is ignored because Hashtable rejects null keys. The node is its own key, so adding the
	 * same node twice keeps one entry.
	 */
	public void addClusterNeighbor(Node node)
	{
		if (node != null)
			clusterNeighbors.put(node , node);
	}

	/**
	 * Creates the named port on first use and reuses it afterwards, so edges with the same port
	 * name share one Port. The name must be non-null.
	 */
	public Port addEdge(Edge edge, String nodePortName)
	{
		Port port = (Port)ports.get(nodePortName);
		if (port == null)
		{
			port = new Port(this, nodePortName);
			ports.put(nodePortName,port);
		}
		port.addEdge(edge);
		return port;
	}

	public void addNetworkNeighbor(Node node)
	{
		if (node != null)
			networkNeighbors.put(node , node);
	}

 	/**
	* 
	* @param channelNum channel number to add to this device as port group
	*
 	*/
	public void addPortGroup(int channelNum)
	{
		if (portGroups == null)
			portGroups = new Vector();
		portGroups.addElement(new Integer(channelNum));
	}
	
	/**
	 * The string is parsed as a decimal integer, and non-numeric text throws
	 * NumberFormatException. Neither overload checks for an existing channel, so the same number
	 * can be stored twice.
	 */
	public void addPortGroup(String channelNum)
	{
		if (portGroups == null)
			portGroups = new Vector();
		portGroups.addElement(new Integer(channelNum));
	}


	/**
	 * A candidate qualifies only if vbnLbl holds an address other than 0.0.0.0. Any other node
	 * must be up and not a relay. Both cases also need a console URL.
	 */
	public boolean canLaunchVisualSwitchManager()
	{
		if (isCandidate())
		{
			if (vbnLbl.indexOf("0.0.0.0") == -1 && consoleUrl != null)
				return (true);
			else
			return (false);
		}
		else if (isUp() && isRelay() == false && consoleUrl != null)
			return (true);
		else
			return (false);
		
	}

 	/**
	* abstract because relays, members and candidates all have different means of retrieving their images
	*
	* @return image to represent this node/device
 	*/
	protected abstract java.awt.Image currentImage(boolean bBuilder);

 	/**
	* @return label as string (cluster name, host name, cluster id, mac address) of the node/device
 	*/
	protected String currentLabel(boolean bBuilder, boolean bName)
	{
		// "N/A" is returned when vbnLbl or parent is unset.
		String tmpStr = "N/A";
		String tmpMac;
		Object obj=null;
		if (vbnLbl == null)
		{
			System.out.println("Node::currentLabel() - vbnLbl == null!");
			return(tmpStr);
		}
		else if (parent == null)
		{
			System.out.println("Node::currentLabel() - parent == null!");
			return(tmpStr);
		}
		
		// In the builder a member always shows its MAC address.
		if (bBuilder == true && designation == MEMBER)
		{
			tmpMac = macAddr;
		}
		else
		{
			// Without an address in vbnLbl the MAC is used. Otherwise the MAC is the text before
			// the first underscore, e.g. "sw1_es0" gives "sw1", so vbnLbl must then contain an
			// underscore.
			if (vbnLbl.indexOf("0.0.0.0") != -1)
				tmpMac = macAddr;
			else
				tmpMac = vbnLbl.substring(0,vbnLbl.indexOf("_"));
		}
		
		switch (designation)
		{
			// A neighbor shows its MAC when bName is set, otherwise its cluster id.
			case NEIGHBOR:
				if (bName)
					tmpStr = tmpMac;
				else
					tmpStr = clusterID;
				break;
			case COMMANDER:
			case ALIEN_COMMANDER:
				tmpStr = parent.clusterName;
				// In the builder a commander never shows the cluster name, even when one is set.
				if (!bBuilder && tmpStr != null)
					break;
				// no cluster name to show: fall back to the device label
			default:
				if (bName)
					tmpStr = tmpMac;
				else	
					tmpStr = hostLbl;
				break;
		}
		return (tmpStr);
		
	}

 	/**
	* @return color of the label
 	*/
	protected abstract java.awt.Color currentLabelColor();

 	/**
	* @return a vector of this node's ports that carry more than one edge
 	*/
	public Vector duplicatePorts()
	{
		// Ports whose extra edges are GBIC edges are left out, since hasMultipleEdges ignores
		// those.
		Port port;
		Vector v = new Vector();
		for (Enumeration en = ports.elements(); en.hasMoreElements(); )
		{
			port = (Port)en.nextElement();
			if (port.hasMultipleEdges())
				v.addElement(port);
		}
		return v;
	}

 	/**
	* @return list of neighbors this node is pointing to for configuration/cluster purposes
 	*/
	public Hashtable getClusterNeighbors() 
	{ 
		return clusterNeighbors; 
	}	

	/**
	 * Collects edges from every port without removing repeats. An edge held by two ports of this
	 * node appears twice.
	 */
	public Vector getEdges()
	{
		Port port;
		Vector v = new Vector();
		for (Enumeration en2,en = ports.elements(); en.hasMoreElements(); )
		{
			port = (Port)en.nextElement();
			for (en2 = port.getEdges().elements(); en2.hasMoreElements(); )
				v.addElement((Edge)en2.nextElement());
		}
		return (v);
	}

	/**
	 * Direction does not matter: an edge counts whichever end is this node. Only edges on this
	 * node's own ports are searched.
	 */
	public Vector getEdgesToNode(Node node)
	{
		Port port;
		Vector v = new Vector();
		for (Enumeration en2,en = ports.elements(); en.hasMoreElements(); )
		{
			port = (Port)en.nextElement();
			for (en2 = port.getEdges().elements(); en2.hasMoreElements(); )
			{
				Edge edge = (Edge)en2.nextElement();
				Node neighbor;
				Node thisNode = edge.fromPort.getDevice();
				neighbor = edge.toPort.getDevice();
				if (thisNode == this && neighbor == node)
					v.addElement(edge);
				else if (thisNode == node && neighbor == this)
					v.addElement(edge);
			}
		}
		return (v);
	}


 	/**
	* @return list of neighbors this node is pointing to for remote management purposes
 	*/
	public Hashtable getNetworkNeighbors() 
	{ 
		return networkNeighbors; 
	}	

 	/**
	* @return node id assigned to this node
 	*/
	public int getNodeNum()
	{
		return nodeNum;
	}

 	/**
	* @return Port object dereferenced from list of ones on this device
 	*/
	public Port getPortByName(String portName)
	{
		// Matches on Port.getName() rather than the table key, so a port renamed through setName
		// is found under its new name. portName must be non-null.
		Port port;
		for (Enumeration en = ports.elements(); en.hasMoreElements(); )
		{
			port = (Port)en.nextElement();
			if (port.getName().compareTo(portName) == 0)
				return port;
		}
		return (null);
	}

	public boolean hasCandidateNeighbors()
	{
		Node node = null;
		boolean bFound = false;
		// The loop stops at the first candidate neighbor. An empty table gives false.
		for (Enumeration en = neighbors.elements(); en.hasMoreElements() && !bFound;)
		{
			node = (Node)en.nextElement();
			if (node.designation == CANDIDATE)
				bFound = true;
		}
		return (bFound);
	
	}
 	/**
	* @return boolean if any duplicate edges exist off a single port
 	*/
	public boolean hasDuplicatePorts()
	{
		// Same test as duplicatePorts(), but returns at the first match.
		Port port;
		Vector v = new Vector();
		for (Enumeration en = ports.elements(); en.hasMoreElements(); )
		{
			port = (Port)en.nextElement();
			if (port.hasMultipleEdges())
				return true;
		}
		return false;
	}

 	/**
	* @return is this node a candidate
 	*/
	public boolean isCandidate()
    	{
		if (designation == CANDIDATE)
			return true;
		else
			return false;
    	}

 	/**
	* @return is this node able to act as a command switch
 	*/
	public boolean isCommand()
	{
		// Always false here. A subclass has to override it to report true.
		return false;
	}

 	/**
	* @return whether this node is disqualified (only applies to candidates)
 	*/
	public boolean isDisqualified()
	{
		// Only the exact string "0" means not disqualified. Any other code, a four-digit one
		// included, returns true.
		if (disqualificationCode.compareTo("0") != 0)
			return true;
		else
			return false;
	}
	
	public boolean isFault()
    	{
    		return isFault;
    	}
    	
    	public boolean isMember()
    	{
		// A commander also counts as a member.
		if (designation == MEMBER || designation == COMMANDER)
			return true;
		else
			return false;
    	}

    /**
    * @return is the current device's firmware too old to allow remote management
    */
    	
    	public boolean isOldDevice()
    	{
    		return isOldDevice;
    	}

    	public boolean isRelay()
    	{
		return (false);
    	}			

	protected abstract boolean isSelectable();

    /**
    * @return is the current device represented on screen with a red box i.e. is it selected
    */
	public boolean isSelected()
    	{
    		return isSelected;
    	}

    /**
    * @return whether current device is administratively or operatively up
    */
    	public boolean isUp()
    	{
    		// Nodes that are not members always count as up. A member is up only when statusCode
    		// is exactly "Up", case-sensitive. A null status means down.
    		if ( isMember() == false )
    			return (true);
		if (statusCode != null)
    		{
    			if (statusCode.compareTo("Up") == 0)
    				return(true);
    			else
    				return(false);
    		}
    		else
    			return(false);
    	}
    
    /**
    * @param graphics - java.awt.Graphics
    * @param panel - ClusterPanel
    * @param fm - font metrics for the label
    */
    	public void paintNode(java.awt.Graphics graphics, ClusterPanel panel, java.awt.FontMetrics fm)
	{
    		
    		// isVisible is cleared only for members hidden outside the builder. A hidden candidate
    		// in the builder returns with isVisible still true.
    		isVisible = true;
    		
    		/* Hide the member devices if we're not in the cluster builder */
    		if (panel.bClusterBuilder == false && designation == MEMBER)
    		{
    			isVisible = false;
    			return;
    		}
   		else if (panel.bClusterBuilder == true && isHiddenCandidate == true)
   			return;
   			
   		 	int swWidth    = 0;
    		int swHeight   = 0;
    		int labelWidth = 5;
    		int labelY;
    		int labelX;
    		String msg = currentLabel(panel.bClusterBuilder, panel.bLabel);

    		java.awt.Color color = currentLabelColor();
		graphics.setColor(color); 
      
      
      
    		// The image and everything below it are centered on (x, y).
    		Image img = currentImage(panel.bClusterBuilder);
      
    		if (img != null)
		{
        		// getWidth and getHeight return -1 while the size is still unknown, and the panel
        		// is the observer told when it becomes known. With no image both stay 0, and the
        		// label starts 10 pixels below y.
        		swWidth  = img.getWidth(panel);
       		swHeight = img.getHeight(panel);
        		graphics.drawImage(img, (int)x-swWidth/2, (int)y-swHeight/2, swWidth, swHeight, panel);
    		}
      
    		if (isSelected == true)
    		{
    			graphics.setColor(java.awt.Color.red);
    			graphics.drawRect( (int)x-swWidth/2, (int)y-swHeight/2, swWidth, swHeight);
    		}
    		
    		// Restore the label color after the red selection box.
    		graphics.setColor(color);

    		int textHeight = fm.getHeight()+4;

  	        // The box is 5 pixels wider than the text on each side. For example, 60-pixel text at
  	        // x = 200 gives a 70-pixel box from 165 to 235.
  	        labelWidth = fm.stringWidth(msg);
  	        labelWidth += 10;  
  		labelX = (int)x-labelWidth/2;
  		labelY = (int)y+swHeight/2 + 10;
    
    		graphics.fillRect(labelX, labelY, labelWidth, textHeight);
    		graphics.setColor(java.awt.Color.black);
    		// One pixel smaller so the border lies inside the filled box.
    		graphics.drawRect(labelX, labelY, labelWidth-1, textHeight-1);
    	
    		// The baseline sits 2 pixels below the box top plus the ascent, matching the 4 extra
    		// pixels of height.
    		graphics.drawString(msg, labelX+5, labelY + fm.getAscent() + 2);
  	}

	/**
	 * False when no port group has ever been added.
	 */
	public boolean portGroupExists(int channelNum)
	{
		boolean bRet = false;
		if (portGroups != null)
		{
			for (Enumeration en = portGroups.elements(); en.hasMoreElements();)
			{
				if (((Integer)en.nextElement()).intValue() == channelNum)
				{
					bRet = true;
					break;
				}
			}
		}
		return bRet;
	}
	
    /**
    * erase any storage held by this node
    */
	public void release()
    	{
    		// The node must not be used afterwards. Its tables are set to null, so methods that
    		// read them will throw.
    		deviceLbl = null;
    		switchStr = null;
    		hostLbl = null;
    		vbnLbl = null;
    		devUrl = null;
    		consoleUrl = null;
		upStreamMacAddr = null;
		statusCode = null;
		clusterID = null;
		disqualificationCode = null;
		macAddr = null;
		neighbors.clear();
		neighbors = null;
		clusterNeighbors.clear();
		clusterNeighbors = null;
		networkNeighbors.clear();
		networkNeighbors = null;
		ports.clear();
		ports = null;
	}

	public void removeEdge(Edge edge, String nodePortName)
	{
		// A missing port name is ignored silently. Once the last edge goes, the port is dropped,
		// so a later addEdge with that name creates a new Port.
		Port port = (Port)ports.get(nodePortName);
		if (port != null && port.removeEdge(edge) == false)
			System.out.println("Node : " + this + "   edge : " + edge + "    port : " + nodePortName + " NOT REMOVED!");
		if (port != null && port.edgeCount() == 0)
			ports.remove(nodePortName);
	}

    /**
    * mark this device with a fault icon and/or flash in RED
    */
    	
    	public void setFault(boolean bFlash)
    	{
    		// Repaints only when the flag actually changes.
    		if (isFault != bFlash)
    		{
    			isFault = bFlash;
    			parent.repaint();
    		}
    	}


    	/**
    	 * Unlike setFault, this does not repaint.
    	 */
    	public void setOldDevice(boolean bIsOld)
    	{
    		if ( isOldDevice != bIsOld)
    			isOldDevice = bIsOld;
    	}

 	/**
	* make this node's onscreen representation "selected"
	* @param bSelect whether the node is selected
 	*/
	public void setSelected(boolean bSelect)
    	{
    		// Repaints only on a change, so repeated calls with the same value cost nothing.
    		if (isSelected != bSelect)
    		{
    			isSelected = bSelect;
    			parent.repaint();
    		}
    	}

	public void setStatusCode(String in)
    	{
    		statusCode = in;
    	}

    /**
    * utility method showing ports and their devices
    */
    	
    	public void showPorts()
    	{
    		System.out.println("showPorts() : " + this + " : " + ports);
    	}
    
    	public void toggleSelected()
    	{
      		// Goes through setSelected so the panel is repainted.
      		if (isSelected ==  true)
      			setSelected(false);
      		else
      			setSelected(true);
    	}
}
