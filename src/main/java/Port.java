/*
 * Represents one named port on a Node and the Edges attached to it. Node.addEdge creates a Port
 * the first time a port name is used, and Node.removeEdge drops it once edgeCount reaches zero.
 */
import java.util.Enumeration;
import java.util.Vector;

public class Port 
{

    private Node device;
    private Vector edges = new Vector(1);
    String name;
	
    public Port(Node device, String name)
	{
		this.device = device;
		this.name = name;
	}

   
	public void addEdge(Edge edge)
	{
		edges.addElement(edge);
	}

	public int edgeCount()
	{
		return edges.size();
	}

	public Node getDevice()
	{
		return device;
	}

	/**
	 * Matches the given node at either end of each edge, so passing this port's own device returns
	 * its first edge.
	 */
	public Edge getEdgeTo(Node node)
	{
		Edge edge;
		for (Enumeration en = edges.elements(); en.hasMoreElements();)
		{
			edge = (Edge)en.nextElement();
			if (edge.fromPort.getDevice() == node)
				return (edge);
			if (edge.toPort.getDevice() == node)
				return (edge);
		}
		return (null);
	}
	
	public Vector getEdges()
	{
		// Returns the live vector, so changes made by the caller alter this port's edges.
		return edges;
	}
	
	public String getName()
	{
		return name;
	}

	/**
	 * find out if more than one non - GBIC edge comes out this port
	 */
	public boolean hasMultipleEdges()
	{
		// GBIC edges are left out of the count, so a port with one ordinary edge plus any number
		// of GBIC edges reports false.
		int nEdges = 0;
		for (Enumeration en = edges.elements(); en.hasMoreElements(); )
			if (((Edge)en.nextElement()).isGBIC == false)
				nEdges ++;
		if (nEdges > 1)
			return true;
		else
			return false;
	}

	public boolean isRazor()
	{
		for (Enumeration en = edges.elements(); en.hasMoreElements(); )
			if (((Edge)en.nextElement()).isGBIC == true)
				return true;
		return false;
	}

	public boolean removeEdge(Edge edge)
	{
		return edges.removeElement(edge);
	}
	

	public void setDevice(Node device)
	{
		this.device = device;
	}

	
	public void setEdges(Vector v)
	{
		edges = v;
	}
	
	public void setName(String name)
	{
		this.name  = name;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(super.toString());
		output.append(" / ");
		output.append(device.toString());
		return(output.toString());
		
	}
	
}
