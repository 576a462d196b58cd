import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An unknown device seen through port aName of aSource. It is drawn with the unknown-node image
 * and a yellow label.
 */
public class RelayNode extends Node
{
	private Node masterNode;
	private String masterPort;
	private String portLbl;
	private static int numberOfRelays = 0;
	private final int MIN_X = 25;
	private final int MIN_Y = 10;




	public RelayNode(ClusterPanel parent, Node aSource, String aName)
	{
		super(parent);
		/**
     		 * the x location on the cluster panel.  Used as raw user coords. and converted to scaled system coords when
     		 * placed in the clusterplacedevices_v temp to be read from cluster file
     		 */
     		x = MIN_X;
	
		/**
   		* the y location on the cluster panel.  Used as raw user coords. and converted to scaled system coords when
    		 * placed in the clusterplacedevices_v temp to be read from cluster file
   		*/
		y = MIN_Y;
		
		/**
    		 * the vbn in the cluster that this member node is a member
    		 */
    		vbn = -1;
    		
    		
		// aSource must be non-null, since its host label is read here.
		masterNode = aSource;
		masterPort = aName;
		portLbl = masterNode.hostLbl + ":" +aName;
		hostLbl = newRelayName();
		deviceLbl = hostLbl + "_es0";
		vbnLbl = deviceLbl;
		hopCount = 0;
		clusterID = deviceLbl;
		switchStr = deviceLbl;
		
		try {
			devUrl = new URL("http://0.0.0.0/");
			consoleUrl = new URL("http://0.0.0.0/");
		} catch (MalformedURLException ex)
		{
			System.out.println(ex);
		}
		
		bFixed = false;
		macAddr = "0000.0000.0000";
		upStreamMacAddr = "0000.0000.0000";
		candidateNeighborsShown = true;
		// As a MEMBER it counts for isMember(), so isUp() is false until a status of "Up" is set,
		// and the base paintNode hides it outside the builder.
		designation = MEMBER;
		disqualificationCode = "0";
		bPlaced = false;  // we only want to physically place the node when we add the node to a device
		bNeighborsPlaced = false;
		bStack = true;
		isVisible = true;
		
	
	}

	
    /**
    * @see Node#currentImage(boolean)	
    */
    	protected java.awt.Image currentImage(boolean bBuilder)
    	{
		return ImageFactory.getEntry(ImageFactory.UNKNOWN_NODE).getImage();	
    	}
    
    
    /**
    * @see Node#currentLabel(boolean, boolean)	
    */
    	protected String currentLabel(boolean bBuilder, boolean bName)
    	{
    		// With bName set, shows the master host and port, e.g. "sw1:Fa0/1".
    		if (bName)
    			return (portLbl);
		else
			return (hostLbl);
    	}
    
    /**
    * @see Node#currentLabelColor()	
    */	
    	protected java.awt.Color currentLabelColor()
    	{
		java.awt.Color color=java.awt.Color.yellow;
		
    		return (color);
    	}
    
    
 	/**
	* @see Node#isRelay()
 	*/
	public boolean isRelay()
    	{
		return (true);
    	}			
	
    /**
    * @see Node#isSelectable()
    */
    	public boolean isSelectable()
    	{
    		return false;
    	}
    
    /**
    * @return a new sequential name for an unknown relay device
    */
    	private String newRelayName()
    	{
		// The counter is shared by all relays, giving Unknown0, Unknown1 and so on until reset()
		// restarts it.
		StringBuffer output = new StringBuffer(10);
		output.append("Unknown");
		output.append(numberOfRelays);
		numberOfRelays++;
		return (output.toString());
    	}
    
    
    /**
    * place this relay at the average position of the devices its edges connect
    */
    	public void placeYourself()
    	{
		int totalX = 0;
		int totalY = 0;
		// Hashtable keys remove repeats, so each endpoint device counts once however many edges
		// reach it.
		Hashtable hash = new Hashtable();
		Edge edge;
		Node node;

    		for (Enumeration en = getEdges().elements(); en.hasMoreElements(); )
		{
			edge = (Edge)en.nextElement();
			hash.put(edge.fromPort.getDevice(), edge.fromPort.getDevice());
			hash.put(edge.toPort.getDevice(), edge.toPort.getDevice());
		}
		for (Enumeration enLocal = hash.elements(); enLocal.hasMoreElements(); )
		{
			node = (Node)enLocal.nextElement();
			totalX += node.x;
			totalY += node.y;
		}
		// This is an integer average. Endpoints at x 100 and 201 give 150.
		x = totalX/hash.size();
		y = totalY/hash.size();
		bPlaced = true;
    	}
    	
    


	public static void reset()
	{
		// Names issued after this repeat earlier ones.
		numberOfRelays = 0;
	}

}
