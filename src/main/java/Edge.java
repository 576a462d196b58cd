/*
 * A link between ports on two nodes in the cluster view: it holds the port labels and link flags,
 * decides whether it is shown, and paints itself as a line with optional labels and icons.
 * setFromNode and setToNode register the edge with a node through addEdge and keep the returned
 * Port, and most other methods read the endpoints through fromPort and toPort, so both ends must
 * be set before painting, reporting or comparing. Visibility is recomputed on every paint from the
 * panel mode and the endpoint nodes. The blocked, GBIC and fast EtherChannel flags feed both the
 * drawing colours and isBetter, while primary and secondary are mutually exclusive marks that
 * affect visibility and the extra icons.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class Edge {
	private ClusterPanel parent;
	/**
	 * Normal link colour; a blocked link between stacked nodes is drawn in red instead.
	 */
	private final Color activeEdgeColor    = new Color(84, 116, 140);
	private final Color blockedEdgeColor   = Color.red;
	int from;              // node1 id
	int to;                // node2 id
        double len;             // link length
	String lbl;             // link label
        String fromDevicePortLbl;    // property of the node1
        String toDevicePortLbl;          // property of the node2
	Port fromPort                   = null;        // port on the node1 used by this link
	Port toPort                     = null;        // port on the node2 used by this link
        boolean bFastEthChannel;
        boolean bDontLabelMe;
	String 	fromLbl;
	String toLbl                    = new String("");
	String fromClusterLbl           = new String("");
	String toClusterLbl             = new String("");
	String fromDeviceLbl            = new String("");
	String toDeviceLbl              = new String("");
	int fromClusterNode;
	int toClusterNode;
	int fromDeviceNode;
	int toDeviceNode;
	/**
	 * Overwritten by determineVisibility on every paintEdge call, so setting it directly has no
	 * lasting effect.
	 */
	boolean  isVisible;
	String FECNum;
	boolean isBlocked               = false;
	boolean isGBIC                  = false;
	/**
	 * Changed only through setSelected, which also repaints the parent panel.
	 */
	private boolean isSelected                = false;
	private boolean primary                   = false;
	private boolean secondary                 = false;

	public Edge(ClusterPanel parent) {
		this.parent = parent;
	}
	public boolean canLaunchLinkGraph() {
		return canLaunchLinkReport();
	}
	/**
	 * True when at least one endpoint is a non-old, non-relay device that is a member or the
	 * command; for example, a link from the command to a relay qualifies because of the command
	 * end. LinkReportThread applies the same test to each endpoint.
	 */
	public boolean canLaunchLinkReport() {
		boolean bResult = false;
		Node node1 = fromPort.getDevice();
		Node node2 = toPort.getDevice();
		if (!node1.isOldDevice() &&
			!node1.isRelay() &&
			(node1.isMember() || node1.isCommand())) {
			bResult =  true;
		}
		if (!node2.isOldDevice() &&
			!node2.isRelay() &&
			(node2.isMember() || node2.isCommand())) {
			bResult =  true;
		}
		return bResult;
	}

	public Node [] connectedNodes() {
		Node retArray [] = new Node[2];
		retArray[0] = fromPort.getDevice();
		retArray[1] = toPort.getDevice();
		return retArray;
	}

	public boolean connectedTo(Port source, Port sink) {
		if (source == fromPort && sink == toPort) return true;
		if (source ==   toPort && sink == fromPort) return true;
		return false;
	}
	/**
	 * Starts visible and can only clear the flag. In cluster-builder mode, the edge is hidden if
	 * either end is disqualified or a hidden candidate, if the edge is secondary, or if one end
	 * has designation 2 while the other end has its candidate neighbours not shown. Outside that
	 * mode, it is hidden only when both ends are stacked.
	 */
	private void determineVisibility(ClusterPanel panel, Node fromNode, Node toNode) {
		isVisible = true;
		 if (panel.bClusterBuilder) {
		 	if (toNode.isDisqualified() || fromNode.isDisqualified()) {
				isVisible = false;
			}
                       if (fromNode.candidateNeighborsShown == false && toNode.designation == 2) { //CANDIDATE
                                isVisible = false;
                        }
		       if (toNode.candidateNeighborsShown == false && fromNode.designation == 2) { //CANDIDATE
                                isVisible = false;
                        }
			if (toNode.isHiddenCandidate || fromNode.isHiddenCandidate) {
				isVisible = false;
			}
			if (secondary) {
				isVisible = false;
			}
		} else {
			if (toNode.bStack && fromNode.bStack) {
				isVisible = false;
			}
		}
	}

	/**
	 * Tests run in order and the first matching rule decides, so a later rule can still win when
	 * an earlier one favours the other edge. For example, a blocked GBIC edge compared with an
	 * unblocked non-GBIC edge returns true. Comparing an edge with itself returns false.
	 */
	public boolean isBetter(Edge compE) {
		boolean isBetter = false;
		if (compE == this) isBetter = false;
		else if (isBlocked == false && compE.isBlocked == true) isBetter = true;
		else if (isGBIC == true && compE.isGBIC == false) isBetter = true;
		else if (bFastEthChannel == true && compE.bFastEthChannel== false) isBetter = true;
		return isBetter;
	}

	public boolean isBlocked() {
		return isBlocked;
	}

	public boolean isNodeConnected(Node node) {
		if (node == fromPort.getDevice()) {
			return true;
		} else if (node == toPort.getDevice()) {
			return true;
		}
		return false;
	}
	
	public boolean isPrimary() {
		return primary;
	}
	public boolean isRazor() {
		return isGBIC;
	}
        public boolean isSecondary() {
                return secondary;
        }
	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * An empty port label on either side makes the edge invalid; replaceNode blanks one label, so
	 * a rewired edge stays invalid until that label is set again.
	 */
	public boolean isValid() {
		boolean isValid = true;
		if (fromDevicePortLbl.length() <= 0) isValid = false;
		if (toDevicePortLbl.length() <=0) isValid = false;
		return isValid;
	}
	public void paintEdge(Graphics g, ClusterPanel panel, FontMetrics fm) {
		String fromLbl   = "";
		String toLbl     = "";
		int toDesignation = toPort.getDevice().designation;
		int fromDesignation = fromPort.getDevice().designation;
		Node fromNode = fromPort.getDevice();
		Node toNode  = toPort.getDevice();
		int from_x = (int) fromNode.x;
		int from_y = (int) fromNode.y;
		int to_x   = (int) toNode.x;
		int to_y   = (int) toNode.y;

		// Visibility is decided before anything is drawn, so a hidden edge draws neither its line
		// nor its labels or icons.
		determineVisibility(panel, fromNode, toNode);

			if (!isVisible) {
				return;
			}
		// hidden endpoints are drawn at the commander's position
		if (panel.bClusterBuilder == false) {
				if (fromNode.isVisible == false) {
					from_x = (int) panel.getCommander().x;
					from_y = (int) panel.getCommander().y;
				}
				if (toNode.isVisible == false) {
					to_x = (int) panel.getCommander().x;
					to_y = (int) panel.getCommander().y;
				}
		}

		 // Both ends can be stacked here only in cluster-builder mode, because determineVisibility
		 // hides such edges otherwise. The link is drawn as a thick band of twelve offset lines,
		 // and the centre line is drawn only for fast EtherChannel or GBIC links, in yellow.
		 if (toPort.getDevice().bStack && fromPort.getDevice().bStack) {
			if (isBlocked) {
				g.setColor(blockedEdgeColor);
			} else {
				g.setColor(activeEdgeColor);
			}
			/* use offset */
			g.drawLine(from_x-3, from_y, to_x-3, to_y);
			g.drawLine(from_x-2, from_y, to_x-2, to_y);
			g.drawLine(from_x-1, from_y, to_x-1, to_y);
			g.drawLine(from_x+1, from_y, to_x+1, to_y);
			g.drawLine(from_x+2, from_y, to_x+2, to_y);
			g.drawLine(from_x+3, from_y, to_x+3, to_y);

			g.drawLine(from_x, from_y-3, to_x, to_y-3);
			g.drawLine(from_x, from_y-2, to_x, to_y-2);
			g.drawLine(from_x, from_y-1, to_x, to_y-1);
			g.drawLine(from_x, from_y+1, to_x, to_y+1);
			g.drawLine(from_x, from_y+2, to_x, to_y+2);
			g.drawLine(from_x, from_y+3, to_x, to_y+3);
			if (bFastEthChannel || isGBIC) {
				 g.setColor(Color.yellow);
				 g.drawLine(from_x, from_y, to_x, to_y);
			}
			if (primary) {
					Image primaryEI = ImageFactory.getEntry(ImageFactory.MULTI_LINK).getImage();
					// The primary icons are centred a quarter and three quarters of the way along
					// the line; from (0,0) to (100,40) this gives centres (25,10) and (75,30).
					int tmp_x = from_x + (to_x - from_x)/4;
					int tmp_y = from_y + (to_y - from_y)/4;
					int primaryEI_w = primaryEI.getWidth(panel);
					int primaryEI_h = primaryEI.getHeight(panel);

					
					g.drawImage( primaryEI, tmp_x - (primaryEI_w / 2),
							tmp_y - (primaryEI_h / 2), primaryEI_w, primaryEI_h, panel);

					tmp_x = to_x - (to_x - from_x)/4;
					tmp_y = to_y - (to_y - from_y)/4;
					g.drawImage( primaryEI, tmp_x - (primaryEI_w / 2),
							tmp_y - (primaryEI_h / 2), primaryEI_w, primaryEI_h, panel);
			}
		 } else {
			g.setColor(activeEdgeColor);
			g.drawLine(from_x, from_y,  to_x, to_y);
		 }
         	// Outside builder mode, each label starts with the host label and a colon, and the to
         	// label gets a trailing space. A relay end adds no port label.
         	if ( panel.bLabel )
		{
     			Node fromNode_temp  = fromPort.getDevice();
             		Node toNode_temp    = toPort.getDevice();
		 	if (panel.bClusterBuilder == false) {
				fromLbl += fromNode_temp.hostLbl + ":";
				toLbl   += toNode_temp.hostLbl + ": ";
             		}
			 if (fromNode_temp.isRelay() == false) {
				fromLbl = fromLbl + fromDevicePortLbl;
			} else {
				fromLbl = fromLbl + "";
			}
			if (toNode_temp.isRelay() == false) {
				toLbl += toDevicePortLbl;
			} else {
				// A relay at the far end leaves toLbl as its host prefix only, or empty in builder
				// mode, so its box is skipped in that case.
				fromLbl = fromLbl + "";
			}
                        // Each box is padded 10 pixels wider and 4 taller than its text; the from
                        // box's height is reused for the to box.
                        int fromStringWidth = fm.stringWidth(fromLbl) + 10;
                        int fromStringHeight = fm.getHeight() + 4;
			int toStringWidth   = fm.stringWidth(toLbl) + 10;

			if (fromLbl.length() > 0 ) {
					// The from label is centred a third of the way along the line and the to label
					// two thirds; from (0,0) to (90,30) this puts them at (30,10) and (60,20).
					int tmp_x = from_x + (to_x - from_x)/3;
					int tmp_y = from_y + (to_y - from_y)/3;

                			  	g.setColor( Color.lightGray );
                			g.fillRect(tmp_x - (fromStringWidth / 2), tmp_y - (fromStringHeight / 2),
                					fromStringWidth, fromStringHeight );

					g.setColor( Color.black );
					// Subtracting half the text size and adding the ascent centres the text inside
					// its grey box.
					g.drawString(fromLbl, tmp_x - ((fromStringWidth - 10)/2) , tmp_y - ((fromStringHeight - 4)/2) + fm.getAscent() );
			}
			if (toLbl.length() > 0) {
					int tmp_x = from_x + 2*(to_x - from_x)/3;
					int tmp_y = from_y + 2*(to_y - from_y)/3;

                                  	g.setColor( Color.lightGray );
                                	g.fillRect(tmp_x - (toStringWidth / 2), tmp_y - (fromStringHeight / 2),
                                                toStringWidth, fromStringHeight );

                                	g.setColor( Color.black );
					g.drawString(toLbl, tmp_x - ((toStringWidth - 10)/2) , tmp_y - ((fromStringHeight -4)/2) + fm.getAscent() );
			}
 		}
		// The GBIC icon is drawn at the midpoint after the labels, so it sits on top of them.
		if (isGBIC) {
			Image gbicIconEI = ImageFactory.getEntry(ImageFactory.GBIC).getImage();
			int tmp_x = from_x + (to_x - from_x)/2;
			int tmp_y = from_y + (to_y - from_y)/2;
			int gbicIconEI_w = gbicIconEI.getWidth(panel);
			int gbicIconEI_h = gbicIconEI.getHeight(panel);
			g.drawImage( gbicIconEI, tmp_x - (gbicIconEI_w / 2),
						tmp_y - (gbicIconEI_h / 2), gbicIconEI_w, gbicIconEI_h, panel);
		}
		// In builder mode a selected edge gets a red "Selected" at the midpoint, drawn over any
		// GBIC icon.
		if (panel.bClusterBuilder) {
		 if ( isSelected)
		 {
                    String sLbl = "Selected";
                    int tmp_x = from_x + (to_x - from_x)/2;
                    int tmp_y = from_y + (to_y - from_y)/2;
                    int toStringWidth  = fm.stringWidth(sLbl) + 10;
                    int fromStringHeight = fm.getHeight() + 4;
                    g.setColor( Color.red );
                    g.drawString(sLbl, tmp_x - ((toStringWidth - 10)/2) , tmp_y - ((fromStringHeight - 4)/2) + fm.getAscent() );
		  }
                 }

	}
	/**
	 * Drops the edge's references to its ports and labels; methods that read fromPort or toPort
	 * cannot be used on the edge afterwards.
	 */
	public void release() {
		lbl                 = null;
		fromDevicePortLbl 	= null;
		toDevicePortLbl 	= null;
		fromPort            = null;
		toPort	            = null;
		fromLbl	            = null;
		toLbl               = null;
		fromClusterLbl 	    = null;
		toClusterLbl 	    = null;
		fromDeviceLbl	    = null;
		toDeviceLbl 	    = null;
		FECNum              = null;
	}

	/**
	 * Detaches whichever end belongs to oldNode using its old port label, blanks that label, and
	 * reattaches the end to switchNode with the empty label. When oldNode is not the from device,
	 * the to end is replaced without checking that it matches oldNode.
	 */
	public void replaceNode(Node oldNode, RelayNode switchNode) {
		if (oldNode  == fromPort.getDevice()) {
			oldNode.removeEdge(this, this.fromDevicePortLbl);
			this.fromDevicePortLbl       =   "";
			setFromNode(switchNode);
		} else {
			oldNode.removeEdge(this, this.toDevicePortLbl );
			this.toDevicePortLbl       = "";
			setToNode(switchNode);
		}		
	}
	public void setBlocked(boolean blocked) {
		isBlocked = blocked;
	}

	/**
	 * addEdge receives the current fromDevicePortLbl, so the label must be set before this call;
	 * the returned Port becomes fromPort.
	 */
	public  void setFromNode(Node newNode) {
		Port ret = newNode.addEdge(this, this.fromDevicePortLbl);
		fromDeviceLbl   = newNode.deviceLbl;
		fromPort  = ret;	
	}

	/**
	 * Setting primary clears secondary, and setSecondary does the reverse, so the two flags are
	 * never both true through these setters.
	 */
	public void setPrimary() {
		primary = true;
                secondary = false;
	}
	public void setRazor(boolean isRazor) {
		this.isGBIC = isRazor;
	}
	public void setSecondary() {
		primary = false;
		secondary = true;
	}
	/**
	 * Repaints only when the value actually changes.
	 */
	public void setSelected(boolean isSelected) {
		if (this.isSelected != isSelected) {
			this.isSelected = isSelected;
			parent.repaint();
		}
	}
	 public void setToNode(Node newNode) {
		Port ret     = newNode.addEdge(this, this.toDevicePortLbl);
                toDeviceLbl = newNode.deviceLbl;
		toPort = ret;
	}

}
