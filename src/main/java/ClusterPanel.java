/*
 * Draws and edits a cluster of network switches as a graph of device nodes and link edges on a
 * double-buffered Swing panel. start launches a thread whose run does the first poll and layout,
 * and starts an UpdateNotify object built around this panel and updateInterval. updateView sends
 * five "show cluster ... html" CLI commands; when the replies change, or an update is forced,
 * buildNodesAndEdges rebuilds the nodes table and edges vector, then setUpNodesAccordingToView and
 * drawInitialNodes place the nodes from a saved placement file or by recursive placeNeighbors
 * around the active commander. Mouse handlers hit-test nodes and links, move and select them, and
 * open context menus whose actions run CLI commands such as adding or removing members.
 * bClusterBuilder chooses between the cluster-builder view and the network view, which changes the
 * visible nodes and the neighbor sets the layout follows, and paintComponent draws nothing until a
 * layout with initialDraw false has finished.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ClusterPanel extends JPanel implements MouseListener, MouseMotionListener, Runnable, DynamicUpdate{
	private boolean allowed_to_run=true;
	public 	Node centerNode;
	public	String 		clusterName			= null;
	public 	boolean		bLabel				= false;
	public 	boolean		bIsBrowserIE;
	/**
	 * Capacity of the edges vector: once it holds this many links, addEdge refuses every new edge
	 * and shows the warning dialog only the first time.
	 */
	private	final int	MAX_EDGES			= 60;
	private	final int	MAX_NODES			= 40;
	/**
	 * Cluster size at which the candidate menu disables Add to Cluster; it is compared with
	 * numClusterNodes.
	 */
	public	final int	MAX_CLUSTER_NODES	= 16;
	private Dimension	mySize;
	private JFrame		myFrame;
	private JApplet		myApplet;
	/**
	 * Cluster object that receives menu, stability and initialization callbacks; it is also cast
	 * to Applet to show pages and to CommonApplet to make dialogs modal.
	 */
	public  Cluster				sTopo;
	private	int			nStackNodes			= 0;
	/**
	 * Host that every CLI command is sent to, taken from the cluster object's code base host.
	 */
	public	String		sTopoHost;
	/**
	 * All devices of the current model keyed by vbnLbl; clearModel replaces the table on each
	 * rebuild, and painting, layout, hit tests and menus all read it.
	 */
	Hashtable	nodes				= new Hashtable (20);
	private	Hashtable	commanders			= new Hashtable (5);
	/**
	 * Maps a MAC address to a vbnLbl and is filled by both addNode methods; clearModel does not
	 * reset it, so an entry can name a device that is no longer in nodes.
	 */
	public  Hashtable   mac2vbnMap		    = new Hashtable (20);
	private	Integer		nodeLayer			= new Integer(100);
	private	Integer		edgeLayer			= new Integer(200);
	private	Hashtable	gifTable			= new Hashtable(5);
	/**
	 * Devices that appear on one end of an edge whose other end is unknown, keyed by vbnLbl and
	 * added at most once each by addEdge.
	 */
	private	Hashtable	islandsToBePlaced	= new Hashtable(5);
	private	Vector		edges				= new Vector (20);
	/**
	 * Node and edge the current link or device menu refers to; LinkIsSelected and the mouse
	 * handlers set them, and they are cleared when the menu closes.
	 */
	private	Node		curNode				= null;
	private	Edge		curEdge				= null;
	/**
	 * Device hit by the last mouse press; device menu actions read it when clicked, and the drag
	 * and release code move and restore it.
	 */
	Node		currSelNode;
	/**
	 * Node moved by the current drag, so that its release is not taken as a selection click.
	 */
	private Node		movedNode		    = null;
	/**
	 * Set when a press on a pair of devices with several links opened the link chooser, so that
	 * the release does not also toggle a link selection.
	 */
	private boolean		multiSelectionOccured=false;
	private Node    	endNode     	   	= null;
	/**
	 * Position of the last press, used as the top-left corner of the drawn menu.
	 */
	private Point   	curPoint		    = new Point(0,0);
	/**
	 * bFixed value of the pressed node before the press pinned it; the release puts it back.
	 */
	private boolean		bCurrSelNodeFixed;
	private	String		selectedInterface;
	private String		endNodeInterface;
	private Thread		initialDrawThread;
	private UpdateNotify updateNotifyThread = null;
	private	boolean		bDeviceClicked		= false;
	private boolean		bLinkClicked		= false;
	/**
	 * paintComponent draws nothing until this is set, and drawInitialNodes sets it only for a
	 * layout run with initialDraw false.
	 */
	private boolean		layoutCompleted	     	= false;
	/**
	 * Offscreen buffer, its graphics and its size; paintComponent reuses them while the panel
	 * keeps its size and rebuilds them when the size changes.
	 */
	private Graphics	offgraphics;
	private Image		offscreen;
	private Dimension	offscreensize;
	private	final Color	medGray				= new Color (204,204,204);
	private	boolean		nodeCapacityReached	= false;
	private boolean		edgeCapacityReached	= false;
	/**
	 * Link length from the center node to its neighbors; placeNeighbors scales it up when the
	 * center has more than 12 neighbors.
	 */
	private final int	EDGE_LEN			= 200;
	/**
	 * Side of the center node a node lies on, as returned by computePositionRelToCaptain, which
	 * returns 4 for the center itself.
	 */
	private final int	ABOVE    			= 0;
	private final int	BELOW    			= 1;
	private final int	LEFT     			= 2;
	private final int	RIGHT    			= 3;
	/**
	 * True for the cluster-builder view and false for the network view; it chooses the visible
	 * nodes, neighbor sets, menu items and the replies compared for change.
	 */
	public	 boolean	bClusterBuilder = true;
	private final String SWITCH_MANAGER_MENU		    = new String("Switch Manager");
	private final String BW_GRAPH_MENU                      = new String("Bandwidth Graph");
	private final String ADD_TO_CLUSTER_MENU		    = new String("Add to Cluster");
	private final String REMOVE_FROM_CLUSTER_MENU		= new String("Remove from Cluster");
	private final String HIDE_CANDIDATES_MENU	 	    = new String("Hide Candidates");
	private final String SHOW_CANDIDATES_MENU 			= new String("Show Candidates");
	private final String DEVICE_WEB_PAGE_MENU			= new String("Device Web Page...");
	private final String LINK_REPORT_MENU				= new String("Link Report...");
	private final String LINK_GRAPH_MENU				= new String("Link Graph");
	private final String DISQUALIFICATION_CODE_MENU		= new String("Disqualification Code");
	private final String HOSTNAME_CONFIG_MENU			= new String("Host Name Config...");
	private final String CLEAR_STATE					= new String("Clear State");
	private String		commanderIP;
	private	String		commanderVbnLbl;
	/**
	 * Last replies used for a rebuild; updateView compares each new poll against them through
	 * equivelent to decide whether to rebuild.
	 */
	private String		oldClusterMembersList					= "";
	private String		oldCDPNeighborsList						= "";
	private String		oldCandidatesList						= "";
	private String		oldPortList								= "";
	/**
	 * Device file that drawInitialNodes reads saved positions from and that saveConfiguration's
	 * command names.
	 */
	private final String PLACEMENT_FILE                                 = "flash:placement.txt";
	/**
	 * Makes the next updateView rebuild even when the replies are unchanged; updateView clears it
	 * once used.
	 */
	private boolean		forceNextUpdate = false;
	public	 ClusterCLI clusterCLI;
	/**
	 * Poll period handed to the notifier in start, and reapplied by dynamicUpdate whenever the
	 * notifier's period differs.
	 */
	public	long updateInterval;

	private int		 cursorPosX, cursorPosY;
	/**
	 * Smallest coordinates a node may take; layout and drag release treat positions below them as
	 * outside the panel.
	 */
	private final int	MIN_X=25;
	private final int	MIN_Y=10;
	private final static int MENU_TYPE_RESET		= -2;	//this is not a menu type, instead it is a request to reset type, due to cursor going off page
	private final static int MENU_TYPE_NONE			= -1;	//this is not a menu type, instead it has no value
	private final static int MENU_TYPE_SNODE		= 0;	//these three menu types correspond to the type of node on which the context menu is based
	private final static int MENU_TYPE_LINK			= 1;
	private final static int MENU_TYPE_ENODE		= 2;
	private final static int MENU_TYPE_GLOBAL		= 3;	//this is the items applied to all types of nodes, no matter their type in the cluster
	private final static int MENU_TYPE_MULTIEDGE    = 4;    //this is for multiple edges between the same pair of nodes 
	/**
	 * Length of the per-menu bounds arrays below.
	 */
	private final static int MAX_MENUS				= 6;
	private final static int SUBMENU_TYPE_REPORT        = 0;
	private final static int SUBMENU_TYPE_CONSOLE       = 1;
	private String[][]			   SubMenu;
	private String[][]			   SubMenuURL;
	/**
	 * Bounds of each menu as drawMenu last drew it, indexed by menu type; mouseMoved tests the
	 * cursor against them.
	 */
	private int[]				   MenuAreaX = new int[MAX_MENUS];
	private int[]				   MenuAreaY = new int[MAX_MENUS];
	private int[]				   MAWidth  =  new int[MAX_MENUS];
	private int[]				   MAHeight  = new int[MAX_MENUS];

	/**
	 * Menu type currently shown, or MENU_TYPE_NONE; LinkIsSelected and the drag code check it so
	 * they do not react while a menu is open.
	 */
	private int					   curMenu = MENU_TYPE_NONE;
	/**
	 * Highlighted item of the current menu, computed from the cursor height in mouseMoved.
	 */
	private int					   curSubMenu;
	/**
	 * Item count per menu type; it bounds curSubMenu and the number of items drawMenu draws.
	 */
	private int[]				   numItems =		   { 4,				5,				2,			1, 		2,                      1,                      2 };
	/**
	 * Dialog font chosen by the constructor so that its line height fits in 15 pixels; fm measures
	 * labels for hit tests, overlap tests and menus.
	 */
	private Font f;
	private FontMetrics fm;
	/**
	 * Position of the pressed node before a drag; the release restores it if the node ends up
	 * overlapping another device.
	 */
	private int currOldX=-1;
	private int currOldY=-1;
	/**
	 * Shared context menu that each setItemsAndDisplay method clears and refills before showing
	 * it.
	 */
	private JPopupMenu popUpMenu = new JPopupMenu();
	private JPopupMenu mouseOverBox = new JPopupMenu();

	//
	// SuggestCandidate stuff
	//
	private  Hashtable designationTable         = new Hashtable(10);

	/**
	 * Last stability value passed to setTopologyStable; only a change triggers a repaint.
	 */
	private  boolean   isStable                 = false;
	/**
	 * Consecutive polls with unchanged replies; updateView reports the topology stable only on a
	 * poll that finds this already at 1.
	 */
	int stable_topology_count                   = 0;
	/**
	 * Holds the running layout save thread, so that saveLayout does not start a second one.
	 */
	Thread doSaveLayout = null;
	/**
	 * Messages indexed by disqualification code in translateCode; code 0 means the device can be
	 * added.
	 */
	private String[] disqualificationStrings = {
			"Device can be added to the cluster",
			"Device is not capable of clustering",
			"Mismatch between versions of cluster management software on this device and this cluster",
			"One end or the other of a link between two devices is blocked by Spanning Tree",
			"Device belongs to another cluster",
			"Unknown disqualification code",
			"Candidate switch in different management VLAN than the cluster"
	};
	// Designation codes are the positions in this list:
	// 0 CC, 1 CM, 2 CA, 3 NQ, 4 N, 5 XC, 6 XM
	private String stackDesignationStrings = new String("CC,CM,CA,NQ,N,XC,XM");
	/**
	 * numClusterEdges counts links with both ends commander or member; numClusterNodes counts
	 * member lines whose node creation threw no exception. clearModel resets both.
	 */
	public  int numClusterEdges            = 0;
	public  int numClusterNodes            = 0;

	/**
	 * Selected member and selected candidate counts taken when a device menu opens; they decide
	 * which items are disabled.
	 */
	int multiMembers;
	int multiCandidates;

	HostNameDialog hostNameDialog;

	/**
	 * Cursor objects reused by the mouse handlers and updateView.
	 */
	private Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
	private Cursor MOVE_CURSOR = new Cursor(Cursor.MOVE_CURSOR);

	/**
	 * Stores the cluster object, sizes the panel to its preferred 1000 by 1000, finds the
	 * enclosing applet and frame, fills the designation table, picks the font and registers
	 * listeners; a null layout means children are placed by coordinates only.
	 */
	public ClusterPanel(Cluster cs) {
		super();

		setLayout(null);

		sTopo = cs;

		sTopoHost = cs.getCodeBaseHost();
		setSize(getPreferredSize());

		clusterCLI = new ClusterCLI();

		// Walks up from the cluster object and keeps the first JApplet and the first JFrame found,
		// stopping once both are known; the applet is needed right below for status text and later
		// for pages and graph windows.
		Container parent = cs;
		while( parent != null ) {
			if (myApplet == null && (parent instanceof JApplet)) {
				myApplet = (JApplet)parent;
			}
			if (myFrame == null && (parent instanceof JFrame)) {
				myFrame = (JFrame)parent;
			}
			// Both found, no need to walk further up
			if (myApplet!=null && myFrame!=null){
				break;
			}
			parent = parent.getParent();
		}

		// run by default in cluster-builder mode
		if (bClusterBuilder) {
			// myApplet must have been found on the walk, or this call fails.
			myApplet.getAppletContext().showStatus("Example Cluster Builder");
		} else {
			myApplet.getAppletContext().showStatus("Example Cluster View");
		}

		setBackground(Color.lightGray);

		// Maps each code to its position in the list, "CC" to 0, "CM" to 1 and so on up to "XM" to
		// 6; these are the numbers stored in Node.designation.
		StringTokenizer st = new StringTokenizer (stackDesignationStrings, ",");
		int i = 0;
		while (st.hasMoreTokens()) {
			String str = st.nextToken ();
			designationTable.put (str.trim(), new Integer(i));
			i++;
		}

		// Tries sizes 15 down to 7 and keeps the first font whose line height is at most 15
		// pixels; if none fits, the size 7 font remains.
		int maxSize = 15;
		for (i = maxSize; i > 6; i--) {
			f = new Font("Dialog", Font.PLAIN, i);
			fm = getFontMetrics(f);
			if (fm.getHeight() <= maxSize) {
				break;
			}
		}
		bClusterBuilder = true;
		// The panel is its own mouse listener; the Sym adapters forward ancestor, component, focus
		// and container events to the ClusterPanel_ handlers.
		addMouseListener(this);
		addMouseMotionListener(this);
		SymAncestor aSymAncestor = new SymAncestor();
		this.addAncestorListener(aSymAncestor);
		SymComponent aSymComponent = new SymComponent(this);
		this.addComponentListener(aSymComponent);
		SymFocus aSymFocus = new SymFocus(this);
		this.addFocusListener(aSymFocus);
		SymContainer aSymContainer = new SymContainer(this);
		this.addContainerListener(aSymContainer);
	}

	void ClusterPanel_ancestorAdded(AncestorEvent event) {

	}

	void ClusterPanel_ancestorMoved(AncestorEvent event) {

	}

	void ClusterPanel_componentMoved(ComponentEvent e) {

	}

	void ClusterPanel_componentRemoved(ContainerEvent event) {

	}

	void ClusterPanel_componentShown(ComponentEvent e) {

	}

	void ClusterPanel_focusGained(FocusEvent e) {

	}

	void ClusterPanel_focusLost(FocusEvent e) {

	}


	/**
	 * Records the clicked link as the target of the link menu and decides which end the menu
	 * treats as the selected device; the hit tests call it for each link under the point.
	 */
	void LinkIsSelected(Edge e, int x, int y) {
		Node t = null, u = null;

		curEdge = e;

		// A secondary link of a multi-link pair, or a click while a link or later menu type is
		// shown, clears the targets and leaves bLinkClicked false, which isPointOnLink then
		// returns.
		if (curMenu > MENU_TYPE_SNODE || e.isSecondary() == true) {

			// we also avoid making the link menu reappear in the middle of a multiple link menu
			curMenu = -1;
			curEdge = null;
			curNode = null;
			bLinkClicked = false;
			return;
		}
		else {
			bLinkClicked = true;

			curSubMenu = SUBMENU_TYPE_REPORT;
			curMenu = MENU_TYPE_LINK;
			curPoint.x = x; curPoint.y = y;
			curEdge = e;

			t = e.fromPort.getDevice();
			u = e.toPort.getDevice();

			// When the link leaves the center node toward another stack device, the far end
			// becomes curNode and the port labels are swapped to match; in every other case the
			// from end is curNode.
			if (t.bStack) {
				if ((t == centerNode) && u.bStack) {
					curNode = u;
					endNode = t;
					selectedInterface = e.toDevicePortLbl;
					endNodeInterface = e.fromDevicePortLbl;
				} else {
					curNode = t;
					endNode = u;
					selectedInterface = e.fromDevicePortLbl;
					endNodeInterface = e.toDevicePortLbl;
				}
			} else {
				curNode = t;
				endNode = u;
				selectedInterface = e.fromDevicePortLbl;
				endNodeInterface = e.toDevicePortLbl;
			}
		}

	}

	/**
	 * addEdge()
	 *
	 * Check if the two devices forming the vertices of the edge are known
	 */

	public Edge addEdge(
			String fromDeviceLbl, String toDeviceLbl,
			int len,
			String fromDevicePortLbl,
			String toDevicePortLbl,
			String channelStr, boolean isGBIC, boolean blocked) {
		Edge e;
		int edgeNum = 0;
		Node from, to;
		int fromDeviceNode;
		int toDeviceNode;

		// Once the vector holds MAX_EDGES links every further edge is refused with null;
		// edgeCapacityReached stays set, so the warning dialog appears only once.
		if (edges.size() == MAX_EDGES) {
			if (edgeCapacityReached == false) {
				edgeCapacityReached = true;
				JOptionPane.showMessageDialog(null, "Maximum device limit reached" + "\n\n" +
						"Some devices in your network may not appear properly in the Network View!",
						"Warning : Edge Limit Reached",
						JOptionPane.WARNING_MESSAGE);
			}
			return(null);
		}

		// Both labels must name devices in nodes; otherwise the known end, if any, is queued in
		// islandsToBePlaced and null is returned.
		from = getNode(fromDeviceLbl);
		to   = getNode(toDeviceLbl);
		if (from != null && to != null) {

			fromDeviceNode = findNode(from);
			toDeviceNode   = findNode(to);

			// findNode gives the node numbers; a link from a device to itself is refused.
			if (fromDeviceNode == -1 || toDeviceNode == -1 || fromDeviceNode == toDeviceNode) {
				return(null);
			}

			// A link already recorded with the same devices and ports, in either direction, is
			// refused, so each link appears once in the vector.
			if ((e = getEdge (fromDeviceLbl, fromDevicePortLbl, toDeviceLbl, toDevicePortLbl)) != null) {
				if (e.fromDevicePortLbl.compareTo (fromDevicePortLbl) == 0) {
					return (null);
				} else {
					edgeNum = 1;
				}
			} else {
				if ((e = getEdge (toDeviceLbl, toDevicePortLbl, fromDeviceLbl, fromDevicePortLbl)) != null) {
					if (e.fromDevicePortLbl.compareTo (toDevicePortLbl) == 0) {
						return (null);
					} else {
						edgeNum = 1;
					}
				}
			}

			// The endpoints are stored under both the device fields and the generic from/to
			// fields; paintComponent looks the ends up by fromLbl and toLbl.
			e = new Edge(this);

			// Set the edge endpoints
			e.fromDeviceNode 	= fromDeviceNode;
			e.from				= fromDeviceNode;
			e.toDeviceNode		= toDeviceNode;
			e.to				= toDeviceNode;

			// Set the edge parameters used for setting up the ports
			e.len = len;
			e.fromDeviceLbl = fromDeviceLbl;
			e.fromLbl		= fromDeviceLbl;
			e.toDeviceLbl	= toDeviceLbl;
			e.toLbl			= toDeviceLbl;
			e.fromDevicePortLbl = fromDevicePortLbl;
			e.toDevicePortLbl = toDevicePortLbl;
			e.setBlocked( blocked );
			e.setFromNode(from);
			e.setToNode(to);
			e.isGBIC = isGBIC;        // Razor Link?
			// A channel number other than "0" or empty, such as "2", marks the link as a channel
			// and suppresses its label; with "0" or empty, a port name starting with "Gi" on
			// either end still sets bFastEthChannel but keeps the label.
			if (!(channelStr.equals("0") || channelStr.equals(""))) {
				e.bFastEthChannel = true;
				e.bDontLabelMe=true;
			} else {
				if (e.fromDevicePortLbl.startsWith("Gi") || e.toDevicePortLbl.startsWith("Gi")) {
					e.bFastEthChannel = true;
				}
			}

			String sDesignation="";

			// Called in both directions, so each end records the other in its cluster and network
			// neighbor sets.
			determineNeighbors(from, to);
			determineNeighbors(to, from);

			// A commander end is labelled with its own vbnLbl, a member end with its commander's
			// name from getNodeCommanderName, and any other from end with an empty label.
			switch (from.designation)
			{
			case 0: // CC
			case 5: // XC
				e.fromClusterLbl = from.vbnLbl;
				e.fromClusterNode = findNode(e.fromClusterLbl);
				break;
			case 1: // CM
			case 6: // XM
				e.fromClusterLbl = getNodeCommanderName(from);
				e.fromClusterNode = findNode(e.fromClusterLbl);
				break;
			default:
				e.fromClusterLbl = "";
				break;
			}

			switch (to.designation)
			{
			case 0: // CC
			case 5: // XC
				e.toClusterLbl = to.vbnLbl;
				e.toClusterNode = findNode(e.toClusterLbl);
				break;
			case 1: // CM
			case 6: // XM
				// A member at the to end gets a commander label only when its vbnLbl contains "_";
				// to ends with other designations are not given a label here.
				if (to.vbnLbl.indexOf("_") != -1) {
					e.toClusterLbl = getNodeCommanderName(to);
					e.toClusterNode = findNode(e.toClusterLbl);
				} else {
					e.toClusterLbl = "";
				}
				break;
			}

			// Counted only when both ends are commander or member, so numClusterEdges counts links
			// inside the cluster.
			if ((from.designation == 1 || from.designation == 0) &&
					(to.designation == 1  || to.designation == 0)) {
				// Add it to the count
				// as it lies within the cluster
				numClusterEdges++;
			}

			edges.addElement(e);

			return(e);
		}

		// Each unmatched device is queued at most once, keyed by its label.
		if (from == null && to != null && islandsToBePlaced.get(to.vbnLbl) == null) {
			islandsToBePlaced.put(to.vbnLbl, to);
		}

		if (to == null && from != null && islandsToBePlaced.get(from.vbnLbl) == null) {
			islandsToBePlaced.put(from.vbnLbl, from);
		}
		return(null);
	}


	/**
	 * addNode()
	 */
	public Node addNode(int vbn, String vbnLbl, String deviceLbl,
			String hostLbl, String macAddr, String upStreamMacAddr,
			int hopCount, String designationStr,
			String disqualificationStr, URL devUrl, URL consoleUrl,
			boolean isCommand) {
		Node n = null;

		// A label already in nodes is not added again and null is returned, which every caller
		// must allow for.
		if (getNode(vbnLbl) == null) {

			if (isCommand) {
				n = new CommandNode(this);
			} else {
				n = new SwitchNode(this);
			}

			// New nodes start at the top-left limit until layout moves them.
			n.x = MIN_X;
			n.y = MIN_Y;

			n.vbn         = vbn;
			n.vbnLbl	  = vbnLbl;
			n.hostLbl     = hostLbl;
			n.hopCount    = hopCount;
			// vbnLbl must contain "_": the part before it becomes clusterID and the rest
			// switchStr, so "A_es3" gives "A" and "es3"; without "_" substring throws.
			int index = vbnLbl.indexOf("_");
			n.clusterID   = vbnLbl.substring(0, index);
			n.switchStr	  = vbnLbl.substring(index+1);
			n.deviceLbl	  = deviceLbl;
			n.devUrl      = devUrl;

			if (consoleUrl.getHost().compareTo("0.0.0.0") == 0) n.consoleUrl = null;
			else n.consoleUrl = consoleUrl;
			n.bFixed      = false;
			n.macAddr     = macAddr;
			n.upStreamMacAddr = upStreamMacAddr;
			n.candidateNeighborsShown = true;
			// designationStr must be a key of designationTable, or the unboxing throws.
			n.designation = ((Integer)designationTable.get(designationStr)).intValue();
			// An empty code counts as "0"; any other code overrides the given designation, "4"
			// giving XM (6) and anything else, such as "-1", giving NQ (3).
			n.disqualificationCode = (disqualificationStr.compareTo("") == 0 ? "0" : disqualificationStr);
			if (n.disqualificationCode.compareTo("0") != 0) {
				if (n.disqualificationCode.compareTo("4") != 0) {
					n.designation = 3; // NQ
				} else {
					n.designation = 6; // XM
				}
			}
			n.bPlaced = false;
			n.bNeighborsPlaced = false;

			// Only commanders, members and candidates start visible; setUpNodesAccordingToView
			// resets this for the chosen view.
			if (n.designation == 2 ||
					n.designation == 1 ||
					n.designation == 0) {

				n.isVisible = true;
			} else {
				n.isVisible = false;
			}

			// Node numbers follow insertion order, starting at 0 for the first device after
			// clearModel; findNode returns them and addEdge stores them in the edge.
			n.nodeNum = nodes.size();

			// Members and the commander form the stack
			if (n.designation == 1 ||
					n.designation == 0) {
				n.bStack = true;
			}

			nodes.put(n.vbnLbl, n);
			mac2vbnMap.put(n.macAddr, n.vbnLbl);
		}

		return(n);
	}

	/**
	 * Registers a relay that is already built, numbered after the devices added so far, without
	 * the duplicate-label check of the other addNode.
	 */
	public RelayNode addNode(RelayNode n) {

		n.nodeNum = nodes.size();
		nodes.put(n.vbnLbl, n);
		mac2vbnMap.put(n.macAddr, n.vbnLbl);

		return(n);
	}

	/**
	 * Put a relay node and an edge to connect a peripheral UI object
	 */
	public void addRelayWithEdges(Node newNode, Port p) {
		Edge newEdge = null;
		RelayNode rn = null;
		RelayNode dupRelayNode;

		// The relay is named after the port and registered before any link moves to it.
		dupRelayNode = new RelayNode(this, newNode, p.getName());
		rn = addNode(dupRelayNode);

		// Iterates over a copy, so the port's own list may change while each link is moved from
		// newNode to the relay.
		Enumeration e = ((Vector)(p.getEdges().clone())).elements();
		while (e.hasMoreElements()) {
			Edge edge = (Edge)e.nextElement();
			edge.replaceNode(newNode, rn);
		}

		// Joins the relay to the device with a short link of length 50 from an unnamed relay port
		// to the device port, with channel "0", not GBIC and not blocked.
		newEdge = addEdge(rn.vbnLbl, newNode.vbnLbl, 50, "", p.getName(), "0", false, false);
	}

	/**
	 * addSelectedToCluster()
	 *
	 * Selected candidate devices are determined and added to 
	 * cluster, one at a time.
	 */
	public void addSelectedToCluster() {
		Thread t = new Thread() {
			public void run() {
				Enumeration e = getSelectedCandidates().elements();
				Vector errors = new Vector();

				sTopo.setAllowUpdates(false);
				sTopo.addOrRemoveInProgress(true);
				while (e.hasMoreElements()) {
					Node node = null;
					Object[] errorDetails = null;
					node = (Node) e.nextElement();

					errorDetails = addSingleNode(node);
					if (errorDetails != null) {
						// is this an error due to password mismatch
						String errorMessage = (String)errorDetails[1];
						if (errorMessage.indexOf("%ERROR: password mismatch") != -1) {
							PasswordDialog pw = new PasswordDialog();
							pw.setTitle("Device : " + node.hostLbl);
							pw.setLocation(new Point(200,200));
							pw.setVisible(true);
							((CommonApplet)sTopo).makeDialogModal(pw);
							String password = pw.getPassword();

							if (password != null) {
								errorDetails = addSingleNode(node, password);
							}
						}
					}
					if (errorDetails != null) {
						errors.addElement(errorDetails);
					}
				}
				if (errors.size() > 0) {
					displayErrors(errors, "Error : Failure Adding Members");
				} else {
					waitForSwitchAndUpdateView(false, 1000);
				}
				sTopo.setAllowUpdates(true);
				sTopo.addOrRemoveInProgress(false);
				changeCursor(Cursor.DEFAULT_CURSOR);
			}
		};

		// The add loop runs on a newly started AddSelectedToClusterThread for this panel, not on
		// the calling thread.
		new AddSelectedToClusterThread(this).start();
	}


	/**
	 * addSingleNode()
	 */
	final Object[] addSingleNode(Node node) {
		// Sends "cluster member mac <mac>" in configure mode; any "%ERROR" in the reply is a
		// failure and returns the node with the full reply, while null means success. The reply
		// must not be null.
		String response = null;
		int index = -1;
		Object[] errorDetails = null;
		response = clusterCLI.runCLICommand(sTopoHost, "cluster member mac " + node.macAddr, "configure");
		index = response.indexOf("%ERROR");
		if (index != -1) {
			errorDetails = new Object[2];
			errorDetails[0] = node;
			errorDetails[1] = response;
		}
		return(errorDetails);
	}

	/**
	 * addSingleNode() -- with password argument
	 */
	final Object[] addSingleNode(Node node, String password) {
		// Same as the one-argument form but appends " password <password>"; used to retry after a
		// password mismatch.
		String response = null;
		int index = -1;
		Object[] errorDetails = null;
		response =
			clusterCLI.runCLICommand
			(
					sTopoHost,
					"cluster member mac "
					+ node.macAddr
					+ " password "
					+ password,
					"configure"
			);
		index = response.indexOf("%ERROR");
		if (index != -1) {
			errorDetails = new Object[2];
			errorDetails[0] = node;
			errorDetails[1] = response;
		}
		return(errorDetails);
	}

	/**
	 * addToCluster()
	 *
	 * Selected candidate device added to cluster
	 */
	final void addToCluster(Node node) {
		Object[] errorDetails = null;

		Vector errors = new Vector();

		// Updates are suspended and the operation is flagged as in progress throughout, which also
		// disables add and remove menu items; both are restored at the end.
		changeCursor(Cursor.WAIT_CURSOR);
		sTopo.setAllowUpdates(false);
		sTopo.addOrRemoveInProgress(true);


		errorDetails = addSingleNode(node);
		// A password mismatch prompts once for a password and retries with it; a cancelled dialog,
		// which yields null, keeps the original error.
		if (errorDetails != null) {
			// is this an error due to password mismatch
			String errorMessage = (String)errorDetails[1];
			if (errorMessage.indexOf("%ERROR: password mismatch") != -1) {
				PasswordDialog pw = new PasswordDialog();
				pw.setTitle("Device : " + node.hostLbl);
				pw.setLocation(new Point(200,200));
				pw.setVisible(true);
				((CommonApplet)sTopo).makeDialogModal(pw);
				String password = pw.getPassword();

				if (password != null) {
					errorDetails = addSingleNode(node, password);
				}
			}
		}
		if (errorDetails != null) {
			errors.addElement(errorDetails);
		}

		// On failure the errors are shown; on success the panel waits twice 1000 ms and then
		// refreshes the view on this thread.
		if (errors.size() > 0) {
			displayErrors(errors, "Error : Failure Adding Members");
		} else {
			waitForSwitchAndUpdateView(false, 1000);
		}

		sTopo.setAllowUpdates(true);
		sTopo.addOrRemoveInProgress(false);
		changeCursor(Cursor.DEFAULT_CURSOR);
	}

	/**
	 * buildNodesAndEdges()
	 *
	 * Rebuilds the device and link model from the responses of the
	 * cluster, members, cdp-neighbors, candidates and port neighbor commands.
	 */
	void buildNodesAndEdges(
			final String clusterResponse, final String memberResponse, 
			final String cdpResponse, final String candidateResponse,
			final String portResponse)
	{
		Node n = null;
		// Edges collected while reading the responses, added to the model afterwards
		Vector pendingEdges = new Vector(5);
		String toDeviceLbl = null;
		String upStream = null;

		// Parameters of the node
		int vbn;
		int hopCount= 0;
		String vbnLbl;
		String macAddr;
		String upStreamMacAddr = null;
		String deviceLbl;
		String hostLbl;

		// Parameters of the edge
		String fromDevicePortLbl = "";
		String toDevicePortLbl = "";
		String fromPortType;
		String FECNum = "";
		String memberNumber = "";
		String ipAddr = "";

		Node   fromNode=null;
		Node   toNode=null;
		boolean isNodeCommand = false;
		boolean isGBIC;
		boolean isBlocked;
		String  deviceType;
		String  switchModelNumber;
		String  statusCode;

		String designation = "";
		String disqualCode = "";

		String reportURL = "";

		boolean oldDevice;

		// Replaces nodes and edges with empty tables first, so every lookup below sees only
		// devices from these replies.
		clearModel();

		// Each reply is parsed into lines whose fields are read by position; the first line of the
		// cluster reply supplies clusterName.
		CLIResponse crs = new CLIResponse(clusterResponse);
		CLIResponse members = new CLIResponse(memberResponse);
		CLIResponse cdp = new CLIResponse(cdpResponse);
		CLIResponse candidates = new CLIResponse(candidateResponse);
		CLIResponse ports = new CLIResponse(portResponse);


		CLILine l = crs.nextLine();
		clusterName = l.getFieldAt(0);

		// take members
		while(members.hasMoreLines()) {

			// Each member line yields a node and a pending edge to its upstream device; edges wait
			// until all nodes exist because addEdge needs both ends.
			Edge e = new Edge(this);

			l = members.nextLine();

			vbn = Integer.parseInt(l.getFieldAt(0));

			memberNumber  = l.getFieldAt(1);
			// Member labels are the commander IP, "_" and the member number; the upstream end
			// becomes commanderIP + "_es" + field 11.
			vbnLbl = commanderIP+"_"+memberNumber;
			e.fromDeviceLbl = vbnLbl;
			statusCode = l.getFieldAt(2);
			hostLbl = l.getFieldAt(3);
			deviceLbl = l.getFieldAt(4);
			l.getFieldAt(5);
			FECNum = l.getFieldAt(6);
			macAddr = l.getFieldAt(7);

			e.fromDevicePortLbl = l.getFieldAt(8);

			fromPortType = l.getFieldAt(9);
			hopCount = l.getFieldAt(10).compareTo("") != 0 ? (new Integer(l.getFieldAt(10))).intValue() : 0;

			toDeviceLbl = l.getFieldAt(11);
			upStream= l.getFieldAt(12);

			e.toDevicePortLbl = l.getFieldAt(13);

			if ( l.getFieldAt(14).equals("CXR") && fromPortType.equals("CXR")) {
				e.isGBIC = true;
			} else {
				e.isGBIC = false;
			}

			l.getFieldAt(15);
			l.getFieldAt(16);
			l.getFieldAt(17);

			// Device labels containing "1900" or "2820" mark old devices, which get homepage.htm
			// pages and are left out of the bandwidth and link graphs.
			if ((deviceLbl.indexOf("1900") != -1) || (deviceLbl.indexOf("2820") != -1))
				oldDevice = true;
			else oldDevice = false;

			// Field 18 "CC" or "AC" makes the line the commander, whose page is on the switch
			// itself; members get a page under their member number.
			if (l.getFieldAt(18).compareTo("CC") == 0 || (l.getFieldAt(18).compareTo("AC") == 0))	{ //the member is commander
				designation = "CC";
				if (oldDevice)
					reportURL = "http://"+ commanderIP +"/homepage.htm";
				else
					reportURL = "http://"+ commanderIP +"/basiccfg.html";
			} else {
				designation = "CM";
				if (oldDevice)
					reportURL = "http://"+ commanderIP +"/"+memberNumber+"/homepage.htm";
				else
					reportURL = "http://"+ commanderIP +"/"+memberNumber+"/basiccfg.html";
			}

			// The commander has no upstream device
			if( upStream.compareTo( "" )==0 && designation.compareTo( "CC" )==0 ) {
				// Its upstream becomes its own MAC and its edge points at the commander IP's
				// "_es0" label.
				upStream = macAddr;
				toDeviceLbl = "0";
			}

			e.toDeviceLbl = commanderIP + "_es" + toDeviceLbl;
			e.FECNum = FECNum;
			isNodeCommand = false;

			// Field 18 "CC", "AC" or "SC" builds a CommandNode; "SC" marks it standby, and any
			// other command line sets commanderVbnLbl, which getNodeCommanderName relies on later.
			if (l.getFieldAt(18).compareTo("CC") == 0 ||
					l.getFieldAt(18).compareTo("AC") == 0 ||
					l.getFieldAt(18).compareTo("SC") == 0) {
				isNodeCommand = true;
			} else {
				isNodeCommand = false;
			}
			try {
				n=addNode(vbn,vbnLbl,deviceLbl,hostLbl,macAddr,upStream,hopCount, designation, disqualCode, new URL("http://" + commanderIP + "/" + memberNumber + "/snmp.html"), new URL(reportURL), isNodeCommand);
				numClusterNodes++;
			} catch(Exception ex) {
			}
			if (isNodeCommand == true) {
				if (n != null && l.getFieldAt(18).compareTo("SC") == 0) {
					((CommandNode) n).setStandby(true);
				} else {
					commanderVbnLbl = vbnLbl;
				}
			}

			//Set the set of port groups for each node
			if (n != null) {

				n.setStatusCode(statusCode);

				//Check if this device is old or not
				n.setOldDevice(oldDevice);

				// A channel number other than empty or "0" registers that port group on the node.
				if (FECNum.compareTo("") != 0 &&
						FECNum.compareTo("0") != 0 ) {

					n.addPortGroup(FECNum);
				}
			}

			if (e.isValid()) {
				pendingEdges.addElement(e);
			}
		}

		// take CDP neighbors

		while(cdp.hasMoreLines()) {

			// CDP lines whose field 3 contains "H" are skipped; every other line becomes a device
			// with a pending edge.
			l = cdp.nextLine();
			deviceType = l.getFieldAt(0);
			hostLbl = l.getFieldAt(1);
			switchModelNumber = l.getFieldAt(2);
			if ((l.getFieldAt(3).indexOf("H") == -1) ) {
				// its not a host - so add it

				Edge e = new Edge(this);

				FECNum = l.getFieldAt(4);

				macAddr = l.getFieldAt(5);
				e.fromDevicePortLbl = l.getFieldAt(6);
				fromPortType = l.getFieldAt(7);

				toDeviceLbl = l.getFieldAt(8);
				e.toDeviceLbl = commanderIP + "_es" + toDeviceLbl;

				upStreamMacAddr = l.getFieldAt(9);

				String tmpStr;
				// The hop count is one more than the upstream device's when its MAC maps to a
				// device already built, else 1; the map outlives clearModel, so the label is
				// checked against nodes as well.
				if ((tmpStr = (String) mac2vbnMap.get(upStreamMacAddr)) != null && getNode(tmpStr) != null) {
					hopCount = getNode(tmpStr).hopCount+1;
				} else {
					hopCount = 1;
				}

				e.toDevicePortLbl = l.getFieldAt(10);

				if ( l.getFieldAt(11).equals("CXR") && fromPortType.equals("CXR")) {
					e.isGBIC = true;
				} else {
					e.isGBIC = false;
				}
				String disqualStr = l.getFieldAt(12);
				if( disqualStr.compareTo( "" )==0 ) {
					disqualStr = "0";
				}
				ipAddr = l.getFieldAt(13);

				// An external commander ("XC") is labelled IP + "_es0", the same form
				// getNodeCommanderName gives commanders of other clusters; other devices use IP,
				// "_" and the host name.
				if (deviceType.equals("XC")) {
					vbnLbl = ipAddr + "_" + "es0";
				} else {
					vbnLbl = ipAddr + "_" + hostLbl;
				}
				e.fromDeviceLbl = vbnLbl;
				e.FECNum = FECNum;

				if ((switchModelNumber.indexOf("1900") != -1) || (switchModelNumber.indexOf("2820") != -1))
					oldDevice = true;
				else oldDevice = false;

				// A nonzero code is kept and the device's root page used; a zero or empty code
				// becomes "-1" and the device's home page is chosen by device age.
				if( disqualStr.compareTo( "0" )!=0 ) {
					reportURL = "http://" + ipAddr + "/";
				}
				else {
					if (oldDevice) {
						reportURL = "http://" + ipAddr + "/homepage.htm";
					} else {
						reportURL = "http://" + ipAddr + "/basiccfg.html";
					}
					disqualStr = "-1";
				}

				try {
					n=addNode(-1,vbnLbl,switchModelNumber, hostLbl, macAddr, upStreamMacAddr,hopCount, deviceType, disqualStr, new URL("http://" + ipAddr + "/snmp.html"), new URL(reportURL),false);
				} catch(Exception ex2) {System.out.println("Exception : " + ex2);}

				//Set the set of port groups for each node
				if (n != null) {

					//Check if this device is old or not
					n.setOldDevice(oldDevice);

					if	( FECNum.compareTo("") != 0 &&
							FECNum.compareTo("0") != 0 ) {

						n.addPortGroup(FECNum);
					}
				}

				pendingEdges.addElement(e);
			}
		}

		// take candidates
		while (candidates.hasMoreLines()) {
			l = candidates.nextLine();
			// Field 8 "E" adds a new candidate (CA) with a pending edge to its upstream; any other
			// line marks an already built device, found by MAC, as a candidate with code "0".
			if (l.getFieldAt(8).compareTo("E") == 0)	{
				Edge e = new Edge(this);

				designation	= "CA";
				hostLbl = l.getFieldAt(0);
				switchModelNumber = l.getFieldAt(1);

				l.getFieldAt(2);

				FECNum = l.getFieldAt(3);
				macAddr = l.getFieldAt(4);

				e.fromDevicePortLbl = l.getFieldAt(5);

				fromPortType = l.getFieldAt(6);

				l.getFieldAt(8);
				upStreamMacAddr = l.getFieldAt(9);

				// The upstream device must already exist to give the edge a target and the node a
				// hop count; otherwise the target is empty and the hop count -1.
				toNode = getNodeByMac(upStreamMacAddr);

				if (toNode != null) {
					e.toDeviceLbl = toNode.vbnLbl;
					hopCount = toNode.hopCount + 1;
				}
				else {
					e.toDeviceLbl = "";
					hopCount = -1;
				}

				e.toDevicePortLbl = l.getFieldAt(10);

				if ( l.getFieldAt(11).equals("CXR") && fromPortType.equals("CXR")) {
					e.isGBIC = true;
				} else {
					e.isGBIC = false;
				}

				l.getFieldAt(12);

				ipAddr = l.getFieldAt(13);

				l.getFieldAt(14);

				if ((switchModelNumber.indexOf("1900") != -1) || (switchModelNumber.indexOf("2820") != -1))
					oldDevice = true;
				else oldDevice = false;

				if( oldDevice ) {
					reportURL = "http://" +ipAddr+ "/homepage.htm";
				}
				else {
					reportURL = "http://" +ipAddr+ "/basiccfg.html";
				}

				if (ipAddr.length() == 0)
					vbnLbl = "0.0.0.0_" + hostLbl;
				else
					vbnLbl = ipAddr + "_" + hostLbl;
				e.fromDeviceLbl = vbnLbl;
				e.FECNum = FECNum;

				try {
					n=addNode(-1,vbnLbl,switchModelNumber, hostLbl, macAddr,upStreamMacAddr, hopCount, designation, "", new URL("http://" + ipAddr + "/snmp.html"), new URL(reportURL), false);
					n.setOldDevice(oldDevice);
				} catch(Exception ex) {
				}

				//Set the set of port groups for each node
				if (n != null) {
					if ( FECNum.compareTo("") != 0 &&
							FECNum.compareTo("0") != 0 ) {

						n.addPortGroup(FECNum);
					}
				}
				pendingEdges.addElement(e);
			} else {
				n = getNodeByMac(l.getFieldAt(4));
				if (	n != null) {
					n.disqualificationCode = "0";
					n.designation = 2; // CA
				}
			}
		}


		// Runs before the edges are added, so determineNeighbors sees external members already
		// turned into plain neighbors (N) when their commander is absent.
		checkForExternalClusterDevices ();

		// Pending edges are added now that all nodes exist; addEdge drops duplicates and links
		// with an unknown end.
		Enumeration e = pendingEdges.elements();
		while (e.hasMoreElements()) {
			Edge edge;

			edge = (Edge) e.nextElement();

			addEdge(edge.fromDeviceLbl, 		// fromDevice
					edge.toDeviceLbl, 		// toDevice
					50, 				// line length
					edge.fromDevicePortLbl, 	// fromPort label
					edge.toDevicePortLbl,	// toPort label
					edge.FECNum,
					edge.isGBIC,
					false);			// Blocked state
		}


		// Add Port Groups
		while (ports.hasMoreLines()) {
			// Port lines name both ends by vbn; a line whose devices are not both known is
			// skipped.
			l = ports.nextLine();
			int fromDeviceVbn = Integer.parseInt(l.getFieldAt(0));
			int toDeviceVbn = Integer.parseInt(l.getFieldAt(4));

			if (
					(fromNode = getNodeByVbn(fromDeviceVbn))!= null &&
					(toNode   = getNodeByVbn(toDeviceVbn)) != null
			) {
				Edge edge;
				fromDevicePortLbl = l.getFieldAt(1);

				toDevicePortLbl = l.getFieldAt(5);
				Port fromPort = fromNode.getPortByName(l.getFieldAt(1));
				if (fromPort != null) {
					edge = fromPort.getEdgeTo(toNode);
				} else {
					edge = null;
				}

				// An empty field 8 marks the link blocked; "CXR" in field 2 marks it as a GBIC
				// (razor) link.
				isBlocked = (l.getFieldAt(8).compareTo("") == 0);
				isGBIC = (l.getFieldAt(2).equals("CXR"));

				int fromDeviceFECNum = Integer.parseInt(l.getFieldAt(3));
				int toDeviceFECNum   = Integer.parseInt(l.getFieldAt(7));
				boolean bBothFECInterfaces;

				// The edge is a FastEthernetChannel/FEC?
				bBothFECInterfaces = false;
				if (fromDeviceFECNum != 0 && toDeviceFECNum != 0) {
					bBothFECInterfaces = true;
				}

				// A link not yet known from that port is added unless either end already has the
				// channel group given on the line; an existing link gets its channel groups when
				// both ends are in one, and its blocked and razor state.
				if (edge == null) {

					if (	fromNode.portGroupExists(fromDeviceFECNum) ||
							toNode.portGroupExists(toDeviceFECNum)) {

					} else {

						addEdge(fromNode.vbnLbl,		// fromDevice
								toNode.vbnLbl,			// toDevice
								50,						// line length
								fromDevicePortLbl,		// fromPort label
								toDevicePortLbl,		// toPort label
								l.getFieldAt(3),		// FEC Number
								isGBIC,
								isBlocked);					// Blocked state

					}
				} else {

					if (bBothFECInterfaces) {
						fromNode.addPortGroup(fromDeviceFECNum);		// add Port Group
						toNode.addPortGroup(toDeviceFECNum);
					}

					edge.setBlocked(isBlocked);	// block state
					edge.setRazor(isGBIC);

				}
			}
		}

		// Last, duplicate ports are split through relay nodes and a primary link is chosen for
		// each pair of devices with several links.
		detectAndAddRelays();
		setMultiLinkPrimaryEdges();
	}

	public void changeCursor(int cursor_type) {
		this.setCursor(new Cursor(cursor_type));
	}

	/**
	 * Lays out the existing model again for the current view; it does nothing when the model is
	 * empty.
	 */
	public void changeView(boolean initialDraw) {
		if (nodes.size() > 0) {
			setUpNodesAccordingToView();
			drawInitialNodes(initialDraw);
		}
	}

	//check if the external members have their commanders
	public void checkForExternalClusterDevices () {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements())
		{
			Node n = (Node)e.nextElement();
			// External members (XM) whose commander is not in nodes become plain neighbors (N).
			if (n.designation == 6) // XM
			{
				if (isNodeCommanderSeen (n) == false)
				{
					n.designation = 4; // N
				}
			}
		}
	}


	/**
	 * clearModel()
	 */
	public void clearModel() {
		// Starts a fresh model; mac2vbnMap, islandsToBePlaced and the stored replies are kept as
		// they are.
		nodes = new Hashtable (20);
		edges = new Vector (20);
		numClusterEdges = 0;
		numClusterNodes = 0;
		RelayNode.reset();
	}

	/**
	 * Places t on a circle of radius len around u at position degrees, counted counter-clockwise
	 * from the right; y is subtracted because screen y grows downward. For u at (500,500), len 200
	 * and 90 degrees, t lands at (500,300). The angle is stored for isLinkOnAnotherLink.
	 */
	private void computeCoordinates(Node t, Node u, int len, double position) {
		t.x = u.x + len * Math.cos (position *3.141592653589793/180.0);
		t.y = u.y - len * Math.sin (position *3.141592653589793/180.0);
		t.posWRTPrimaryNeighbor = position;
	}

	/**
	 * computePositionRelToCaptain()
	 *
	 * @param		t	Provided node
	 * @return		ABOVE, BELOW, LEFT or RIGHT of the center node, 4 for the center node itself
	 *
	 */
	private int computePositionRelToCaptain(Node t) {
		int position;
		int len = t.primaryEdgeLen;
		// deltaY is the vertical offset as a fraction of t's link length; within ±0.707, about 45
		// degrees, the node is left or right of the center, otherwise above or below. For len 200
		// and a node 100 pixels above, deltaY is -0.5, so x decides between LEFT and RIGHT.
		double deltaY = (t.y - centerNode.y)/len;
		position = 4;

		if (t == centerNode) {
			position = 4;
		} else {
			if (deltaY > -0.707 &&
				deltaY <  0.707) {
				if (t.x < centerNode.x) {
					position = LEFT;
				} else {
					position = RIGHT;
				}
			} else {
				if (t.y < centerNode.y) {
					position = ABOVE;
				} else {
					position = BELOW;
				}
			}
		}

		return(position);
	}

	// Opens the host name dialog for the currently selected node
	public void configureHostName(Node node) {
		// The dialog opens at (400,400) and the cluster object makes it modal.
		hostNameDialog = new HostNameDialog(this, node);
		hostNameDialog.setLocation(new Point(400,400));
		hostNameDialog.setVisible(true);
		((CommonApplet)sTopo).makeDialogModal(hostNameDialog);
	}

	/**
	 * Each deselect method reports zero selected items to the cluster object so it can update its
	 * menus.
	 */
	public void deselectAllCandidates() {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			if (n.isCandidate()) {
				n.setSelected(false);
			}
		}
		sTopo.updateDeviceMenu(0);
	}

	public void deselectAllEdges() {
		Edge e;
		Enumeration enumeration = edges.elements();
		while (enumeration.hasMoreElements()) {
			e = (Edge)enumeration.nextElement();
			e.setSelected(false);
		}
		sTopo.updateLinkMenu(0);
	}

	public void deselectAllMembers() {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			if (n.isMember()) {
				n.setSelected(false);
			}
		}
		sTopo.updateDeviceMenu(0);
	}


	public void deselectAllNodes() {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			n.setSelected(false);
		}
		sTopo.updateDeviceMenu(0);
	}

	// Called immediately after the model of devices and edges is built

	public void detectAndAddRelays() {
		Node newNode = null;
		Vector duplicatePorts;
		Vector newRelaysAdded = new Vector();
		Port p1;

		// Detect duplicate ports
		Enumeration enumeration = nodes.elements();
		while (enumeration.hasMoreElements()) {
			Node n = (Node) enumeration.nextElement();
			if (n.hasDuplicatePorts()) {
				newRelaysAdded.addElement(n);
			}
		}

		// Add the relay nodes

		enumeration = newRelaysAdded.elements();
		while (enumeration.hasMoreElements()) {
			newNode = (Node)enumeration.nextElement();
			duplicatePorts = newNode.duplicatePorts();

			Enumeration e1 = duplicatePorts.elements();
			while (e1.hasMoreElements()) {
				p1 = (Port)e1.nextElement();
				// Razor ports are left as they are; every other duplicate port gets a relay.
				if (!p1.isRazor()) {
					addRelayWithEdges(newNode, p1);
				}
			}
		}
	}

	/**
	 * Records b as a neighbor of a in two sets: cluster neighbors, followed in the builder view,
	 * and network neighbors, followed in the network view. In the network sets members stand in
	 * for nothing on their own; links to or from members and external members are recorded against
	 * their commanders, found by name. Codes are 0 CC, 1 CM, 2 CA, 5 XC, 6 XM; other designations
	 * only record links to commanders, or to the commander of a member.
	 */
	private void determineNeighbors(Node a, Node b) {
		Node aCommander = getNode(getNodeCommanderName(a));
		Node bCommander = getNode(getNodeCommanderName(b));

		switch (a.designation) {
		case 0 :
			// commander
			switch (b.designation) {
			case 0 :
				break;
			case 1 :
				// member
				a.addClusterNeighbor(b);
				break;
			case 2 :
				// candidate
				a.addClusterNeighbor(b);
				a.addNetworkNeighbor(b);
				break;
			case 5 :
				// external commander
				a.addNetworkNeighbor(b);
				break;
			case 6 :
				// external member
				aCommander.addNetworkNeighbor(bCommander);
				break;
			default :
				a.addNetworkNeighbor(b);
				break;
			}
			break;
		case 1 :
			// member
			switch (b.designation) {
			case 0 :
				a.addClusterNeighbor(b);
				break;
			case 1 :
				a.addClusterNeighbor(b);
				break;
			case 2 :
				a.addClusterNeighbor(b);
				aCommander.addNetworkNeighbor(b);
				break;
			case 5 :
				aCommander.addNetworkNeighbor(b);
				break;
			case 6 :
				aCommander.addNetworkNeighbor(bCommander);
				break;
			default :
				aCommander.addNetworkNeighbor(b);
				break;
			}
			break;
		case 2 :
			// candidate
			switch (b.designation) {
			case 0 :
				a.addClusterNeighbor(b);
				a.addNetworkNeighbor(b);
				break;
			case 1 :
				a.addClusterNeighbor(b);
				a.addNetworkNeighbor(bCommander);
				break;
			case 2 :
				a.addClusterNeighbor(b);
				a.addNetworkNeighbor(b);
				break;
			default :
				break;
			}
			break;
		case 5 :
			// external commander
			switch (b.designation) {
			case 0 :
				a.addNetworkNeighbor(b);
				break;
			case 1 :
				a.addNetworkNeighbor(bCommander);
				break;
			default :
				break;
			}
			break;
		case 6 :
			// external member
			switch (b.designation) {
			case 0 :
			case 1 :
				aCommander.addNetworkNeighbor(bCommander);
				break;
			default :
				break;
			}
			break;
		default :
			switch (b.designation) {
			case 0 :
				a.addNetworkNeighbor(b);
				break;
			case 1 :
				a.addNetworkNeighbor(bCommander);
				break;
			default :
				break;
			}
			break;
		}
	}

	/**
	 * Returns the first visible node, in table order, whose icon box centered on the node or whose
	 * label box centered 25 pixels below it contains the point, or null if there is none.
	 */
	private Node deviceClicked(int x, int y) {
		// Check for bounds if x,y is on any device
		boolean found = false;
		Node n = null;
		String s="";
		int height,width;
		int labelHeight, labelWidth;
		Enumeration e = null;
		Image i;

		e = nodes.elements();
		while (e.hasMoreElements() && found==false) {

			n = (Node) e.nextElement();
			if (n.isVisible) {

				// The label is the device label or the switch string, as bLabel selects, the same
				// choice painting and the other hit tests make.
				s = bLabel ? n.deviceLbl : n.switchStr;

				i =  n.currentImage(bClusterBuilder);
				// An image that is not loaded yet reports -1 for its size, which leaves its icon
				// box empty.
				width  = i.getWidth(this);
				height = i.getHeight(this);
				labelWidth  = fm.stringWidth(s)+10;
				labelHeight = fm.getHeight() + 4;

				if ((x > n.x - (width / 2) && x < n.x + (width / 2) &&
						y > n.y - (height/ 2) && y < n.y + (height/ 2)
				) ||
				(x > n.x-(labelWidth/2) &&   x < n.x+(labelWidth/2) &&
						y > n.y-(labelHeight/2)+ 25 && y < n.y+(labelHeight/2)+ 25 )) {
					found = true;
				}
			}
		}

		if (found) {
			return(n);
		} else {
			return(null);
		}
	}

	/**
	 * displayErrors()
	 */
	final void displayErrors(Vector errors, String failureType) {
		// Each entry is the node and reply returned by addSingleNode; only the text from "%ERROR"
		// up to the closing marker is shown, so every reply must contain both.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("These errors were detected : \n");
		Enumeration e = errors.elements();
		while (e.hasMoreElements()) {
			Object[] errorDetails = (Object[])e.nextElement();
			Node errorNode = (Node)errorDetails[0];
			String error = (String)errorDetails[1];
			String errorString = error.substring(error.indexOf("%ERROR"),
					error.indexOf("</DL><HR><PRE>"));
			sb.append(errorNode.hostLbl);
			sb.append(" : ");
			sb.append(errorString);
			sb.append("\n");
		}
		JOptionPane.showMessageDialog(null, sb.toString(), failureType, JOptionPane.ERROR_MESSAGE);
	}


	/**
	 * Positions every node, from the saved placement file when it still fits the model and
	 * otherwise by a fresh layout around the commander; relays are placed after either. r ends
	 * true whenever the saved placement cannot be used.
	 */
	private synchronized void drawInitialNodes(boolean initialDraw) {
		boolean r = false;
		String command = "";

		// Use the saved placement if it matches the current devices
		command = "cluster preferences file " + PLACEMENT_FILE;
		// Reads the placement file through the CLI; an empty reply, an error or a reply without
		// "Command was" forces a fresh layout.
		String response = clusterCLI.runCLICommand (sTopoHost,command,"exec");
		try {
			if (response == null || response.equals("")) {r = true;}
			else if (response.indexOf("%ERROR") != -1) {r = true;}
			else {
				int index = response.indexOf("Command was");
				if (index == -1) { r = true;}
				else {
					response = response.substring (index);
					String start = "<PRE><HR>";
					index = response.indexOf (start);
					String end = "</DL><HR><PRE>";
					String macAddr;
					String upStreamMac;
					boolean upStreamRight;

					int index2 = response.indexOf (end);
					// The data lies between the two markers and is a comma-separated series of
					// groups: MAC or "Unknown..." name, upstream MAC or "NONE", x, y.
					response = response.substring (index+start.length(), index2);
					StringTokenizer st = new StringTokenizer (response, ",");
					int numDevices = 0;
					Node n;

					upStreamRight = true;
					while (st.hasMoreTokens ()) {

						macAddr = st.nextToken();
						n = getNodebyMacOrName (macAddr);
						if (n != null) {
							upStreamMac = st.nextToken();
							// A device whose saved upstream differs from its current one, or an
							// entry not found in the model, makes the placement unusable; matching
							// devices take the saved x and y and count as placed.
							if ((upStreamMac.compareTo ("NONE") != 0) && (n.upStreamMacAddr.compareTo (upStreamMac) != 0)) {
								upStreamRight = false;
							} else {
								n.x = (new Integer(st.nextToken())).intValue();
								n.y = (new Integer(st.nextToken())).intValue();
								n.bPlaced = true;
							}
						} else {
							upStreamRight = false;
						}
						if (n == null || !n.isRelay()) numDevices++; // relays are saved too but not counted
					}
					// The file is used only when it lists as many devices as the model has
					// non-relay devices and every upstream matched.
					if (numDevices == getRealDeviceCount() && upStreamRight) {
						r = false;
					}
					else {
						r = true;
					}

				}

			}
		}
		catch (NumberFormatException e)
		{
			// A malformed number in the file also forces a fresh layout.
			r = true;
		}

		// A fresh layout puts the commander at the middle of the preferred area, (500,500), and
		// spreads its neighbors outward recursively; centerNode must be set.
		if (r == true) {
			centerNode.x = getPreferredSize().width/2;
			centerNode.y = getPreferredSize().height/2;
			centerNode.bPlaced = true;
			centerNode.posWRTPrimaryNeighbor = -1;
			placeNeighbors (centerNode);
		}
		placeRelays();

		// With initialDraw false the layout is final: painting is enabled and a repaint requested.
		if (!initialDraw) {
			layoutCompleted = true;
			repaint();
		}
	}

	/**
	 * Draws the current menu as a gray box with a raised border at the last press point, item i on
	 * the baseline (i+1) times (ascent+2) below the top and the highlighted item in blue; the box
	 * bounds are stored for mouseMoved.
	 */
	private void drawMenu(Graphics g) {

		MenuAreaX[curMenu] = curPoint.x - 2;
		MenuAreaY[curMenu] = curPoint.y - 2;

		int menuRight   = MAWidth[curMenu]  + MenuAreaX[curMenu];
		int menuBottom  = MAHeight[curMenu] + MenuAreaY[curMenu];

		g.setFont(f);

		//Graying out the background
		g.setColor(medGray);
		g.fillRect(MenuAreaX[curMenu], MenuAreaY[curMenu], MAWidth[curMenu], MAHeight[curMenu]);

		// Setting the 3D outline
		g.setColor(Color.white);
		g.drawLine(MenuAreaX[curMenu], MenuAreaY[curMenu], menuRight, MenuAreaY[curMenu]);
		g.drawLine(MenuAreaX[curMenu], MenuAreaY[curMenu], MenuAreaX[curMenu], menuBottom);
		g.setColor(Color.black);
		g.drawLine(menuRight, MenuAreaY[curMenu], menuRight, menuBottom);
		g.drawLine(MenuAreaX[curMenu], menuBottom, menuRight, menuBottom);

		if (curSubMenu >= 0) {
			for (int i = 0; i < numItems[curMenu]; i++) {
				// highlight the current item
				if (curSubMenu == i) {
					g.setColor(Color.blue);
				}
				else if (curSubMenu == i-1) {
					g.setColor(Color.black);
				} else {
					g.setColor(Color.black);
				}
				g.drawString(SubMenu[curMenu][i], MenuAreaX[curMenu] + 4, MenuAreaY[curMenu] + (i+1)*(fm.getAscent()+2));

			}

		}
	}


	/**
	 * Applies a changed updateInterval to the running notifier before polling, so a new interval
	 * takes effect without restarting it.
	 */
	public void dynamicUpdate(boolean initialDraw) {
		if ((updateNotifyThread != null) &&
				(updateNotifyThread.getUpdatePeriod() != updateInterval))
			updateNotifyThread.setUpdatePeriod(updateInterval);
		updateView(initialDraw);
	}

	// Check to see if a link (edge) has been clicked

	private Edge edgeClicked(int x, int y) {
		Node n1, n2;
		int x1, y1, x2, y2;
		int y_part;
		Edge e, edgeFound = null;
		int EPSILON = 3;
		Enumeration enumeration = edges.elements();
		double slope;
		int intercept;

		while (enumeration.hasMoreElements()) {
			e = (Edge)enumeration.nextElement();

			n1 = e.fromPort.getDevice();
			n2 = e.toPort.getDevice();

			if (e.isVisible) {

				x1 = (int)(n1.x);
				y1 = (int)(n1.y);
				x2 = (int)(n2.x);
				y2 = (int)(n2.y);

				// Vertical links test the x distance and the y span; other links with slope
				// between -1 and 1 compare y with the line's y at x, steeper ones compare x with
				// the line's x at y.
				if (x1 == x2) {
					if (x >= x1 - EPSILON && x <= x1 + EPSILON) {
						// There is a vertical line
						if (y2 > y1) {
							if (y >= y1 && y <= y2) {
								edgeFound = e;
								LinkIsSelected(e, x, y);
							}
						} else if (y1 > y2) {
							if (y <= y1 && y >= y2) {
								edgeFound = e;
								LinkIsSelected(e, x, y);
							}
						}
					}
				} else {
					slope = (double)(y2 - y1) / (double)(x2 - x1);
					intercept = (int)(y2 - slope * x2);
					y_part = 0;

					if (slope >= -1 && slope <= 1) { // Intercept along the x-axis
						int yLine = (int)(slope * x + intercept);
						if (y >= (yLine - EPSILON) && y <= (yLine + EPSILON)) y_part = 1;
						else y_part = 0;
					} else {
						int xLine = (int)((y - intercept)/slope);
						if (x >= (xLine - EPSILON) && x <= (xLine + EPSILON)) y_part = 1;
						else y_part = 0;

					}

					if (y_part == 1) {
						if (x2 > x1 && x >= x1 - EPSILON && x <= x2 + EPSILON) {
							if (y1 > y2 && y >= y2 - EPSILON && y <= y1 + EPSILON) {
								edgeFound = e;
							} else if (y >= y1 - EPSILON && y <= y2 + EPSILON) {
								edgeFound = e;
							}
						} else if (x <= x1 + EPSILON && x >= x2 - EPSILON) {
							if (y1 > y2 && y >= y2 - EPSILON && y <= y1 + EPSILON) {
								edgeFound = e;
							} else if (y >= y1 - EPSILON && y <= y2 + EPSILON) {
								edgeFound = e;
							}
						}
					}
				}
			}
		}
		return edgeFound;
	}


	/**
	 * Compares two replies only between the end of the "</H5>" tag and the closing marker, so text
	 * outside that part never counts as a change. A reply missing either marker is never
	 * equivalent, so the empty initial stored replies always force the first rebuild.
	 */
	private boolean equivelent(String oldString, String newString) {
		int startIndex, stopIndex;
		boolean r=false;
		if ((startIndex = oldString.indexOf("</H5>")) != -1 &&
				(stopIndex = oldString.indexOf("</DL><HR><PRE>")) != -1) {
			String sub1 = oldString.substring (startIndex+5, stopIndex);
			if ((startIndex = newString.indexOf("</H5>")) != -1 &&
					(stopIndex = newString.indexOf("</DL><HR><PRE>")) != -1) {
				String sub2 = newString.substring(startIndex+5, stopIndex);
				if (sub1.compareTo(sub2) == 0) r = true;
				else r = false;
			}
			else {r = false;
			}
		}
		else {
			r = false;
		}
		return(r);
	}


	/**
	 * findNode(Node node) returns the index of the Node node.
	 */
	public int findNode(Node node) {
		return (node.nodeNum);
	}

	/**
	 * findNode(String node) returns the index of the node with the given
	 * label, or -1 if there is none.
	 */
	public int findNode(String vbn) {
		Node n;
		int r;
		if ((n = getNode (vbn)) != null) {
			r = findNode(n);
		}
		else
		{
			r = -1;
		}

		return r;
	}


	/**
	 * Returns the first CommandNode that reports itself active, so a standby commander is never
	 * chosen; null if there is none.
	 */
	public Node getCommander() {
		Enumeration e = nodes.elements ();
		Node n;

		while (e.hasMoreElements())
		{
			n = (Node)e.nextElement();
			if (n.isCommand() && ((CommandNode) n).isActiveCommand ())
			{
				return n;
			}
		}
		return null;
	}

	// Returns the last node whose icon or label is under the given point
	Node getDeviceUnderCursor(int x, int y) {
		String s = null;

		Node n = null;
		int height, width;
		int labelHeight, labelWidth;

		Rectangle a = new Rectangle();
		Rectangle b = new Rectangle();

		Enumeration enumeration;
		Image i;

		enumeration = nodes.elements();
		while (enumeration.hasMoreElements()) {
			Node currentNode;

			currentNode = (Node) enumeration.nextElement();

			i =  currentNode.currentImage(bClusterBuilder);

			width  = i.getWidth(this);
			height = i.getHeight(this);

			// Images that are not loaded yet are measured as 32 by 21.
			if (width  == -1) width = 32;
			if (height == -1) height = 21;

			s = bLabel ? currentNode.deviceLbl : currentNode.switchStr;

			labelWidth  = fm.stringWidth(s)+10;
			labelHeight = fm.getHeight() + 4;

			// The icon box starts at the node's x rather than being centered on it, and the label
			// box lies 10 pixels below the icon, centered on x; isDeviceUnderCursor uses the same
			// geometry.
			a.x = (int) currentNode.x;
			a.y = (int) currentNode.y - (height/2);
			a.width  = width;
			a.height = height;

			b.x = (int)(currentNode.x - (labelWidth / 2));
			b.y = (int)(currentNode.y + (height / 2) + 10);
			b.width = labelWidth;
			b.height = labelHeight;

			if (a.contains(x, y) || b.contains(x, y)) {
				// One of the rectangles has been hit
				n = currentNode;
			} else {
				if (a.x == x  && a.y == y) n = currentNode;
				else {
					if (b.contains(x, y)) n = currentNode;
				}
			}
		}

		return n;
	}

	/**
	 * Matches only in the stored direction, with all four labels equal; lookupEdge and addEdge try
	 * both directions.
	 */
	public Edge getEdge(	String fromDeviceLbl,		// fromDevice
			String fromDevicePortLbl,	// fromPort label
			String toDeviceLbl,			// toDevice
			String toDevicePortLbl	// toPort label
	) {
		Edge e;

		Enumeration enumeration = edges.elements();
		while (enumeration.hasMoreElements()) {
			e = (Edge)enumeration.nextElement();
			if (
					e.fromDeviceLbl.compareTo(fromDeviceLbl) == 0 &&
					e.fromDevicePortLbl.compareTo(fromDevicePortLbl) == 0 &&
					e.toDeviceLbl.compareTo(toDeviceLbl) == 0 &&
					e.toDevicePortLbl.compareTo(toDevicePortLbl) == 0) {

				return(e);
			}
		}
		return(null);
	}
	public Dimension getMaximumSize() {
		return new Dimension(1000, 1000);
	}

	/**
	 * Counts members, skipping relays.
	 */
	public int getMemberCount() {
		Enumeration e = nodes.elements();
		int cnt = 0;
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			if (!(n.isRelay()) && n.isMember()) {
				cnt++;
			}
		}
		return cnt;
	}

	public Dimension getMinimumSize() {
		return new Dimension(200, 200);
	}
	/**
	 * Reads one field from a tokenizer that also returns "," tokens: a "," yields an empty field
	 * and a value is trimmed; when tokenExpected is false the token after a value, normally its
	 * comma, is consumed too. An exhausted tokenizer yields "".
	 */
	String getNextToken(StringTokenizer st, boolean tokenExpected) {
		String tmp="";
		if (st.hasMoreTokens()) {
			if ((tmp=st.nextToken()).compareTo(",") != 0) {
				if (!tokenExpected) st.nextToken();
			} else tmp="";
		}

		return(tmp.trim());
	}

	/**
	 * Linear search by node number.
	 */
	public Node getNode(int n) {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node t = (Node)e.nextElement();
			if (t.getNodeNum() == n) return t;
		}
		return null;
	}

	public Node getNode(String nodeLbl) {
		return (Node)(nodes.get(nodeLbl));
	}

	/**
	 * Linear search that returns the first device with this MAC, or null.
	 */
	public Node getNodeByMac(String macAddr) {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node t = (Node)e.nextElement();
			if (t.macAddr.compareTo(macAddr) == 0) return t;
		}
		return null;
	}

	public Node getNodeByVbn(int vbn) {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node t = (Node)e.nextElement();
			if (t.vbn == vbn) return t;
		}
		return null;
	}

	/**
	 * Derives the commander label from the cluster prefix of t's vbnLbl: the known commander's
	 * label when the prefix equals the commander's, otherwise prefix + "_es0", or "" for an empty
	 * prefix. For commander "A_m", device "B_x" gives "B_es0" and device "A_y" gives "A_m". Both
	 * labels must contain "_".
	 */
	public String	getNodeCommanderName(Node t) {
		//checks for the commander on the device, and returns the value

		String retVal = "";
		String str = t.vbnLbl.substring(0,t.vbnLbl.indexOf("_"));

		if (str.compareTo(commanderVbnLbl.substring(0,commanderVbnLbl.indexOf("_"))) == 0) {
			retVal = commanderVbnLbl;
		} else if (str.compareTo("") != 0) {
			retVal = str+"_es0";
		}
		return (retVal);
	}


	private Node getNodebyMacOrName(String macOrName) {
		//check and return by address of mac or name

		Node r = null;
		Enumeration e;
		Node n;

		// Values starting with "Unknown" are matched against host labels; any other value is
		// matched against MAC addresses.
		if (macOrName.startsWith("Unknown") ) {
			e =  nodes.elements();
			while (e.hasMoreElements()) {
				n = (Node) e.nextElement();
				if (n.hostLbl.compareTo(macOrName) == 0) {
					r = n;
					break;
				}
			}
		}
		else
		{
			r = getNodeByMac(macOrName);
		}
		return r;
	}


	private int getNumNeighbors(Node t) {
		return(t.neighbors.size());
	}

	/**
	 * Counts the commander and member neighbors in t's current neighbor set, skipping null
	 * entries.
	 */
	private int getNumStackNeighbors(Node t) {
		int cnt = getNumNeighbors(t);
		int i = 0;

		Enumeration enumeration = t.neighbors.elements();
		while (enumeration.hasMoreElements()) {
			Node n = (Node)enumeration.nextElement();
			if (n != null) {
				if (n.bStack) i++;
			}
		}

		return i;
	}


	/**
	 * Fixed at 1000 by 1000, which is also the area whose middle receives the commander in a fresh
	 * layout.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(1000, 1000);
	}

	/**
	 * Non-relay devices, compared with the number of devices in the placement file.
	 */
	private int getRealDeviceCount() {
		int count = 0;
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node nd = (Node) e.nextElement();
			if (!nd.isRelay()) {
				count ++;
			}
		}
		return count;
	}

	/**
	 * Selected devices whose designation is candidate (2).
	 */
	public Vector getSelectedCandidates() {
		Vector v = new Vector();
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			if (n.isSelected() && n.designation == 2) {
				v.addElement(n);
			}
		}
		return v;
	}

	public int getSelectedDeviceCount() {
		int cnt=0;
		Node n;
		Enumeration enumeration = nodes.elements();
		while (enumeration.hasMoreElements()) {
			n = (Node)enumeration.nextElement();
			if (n.isSelected()) cnt++;
		}
		return cnt;
	}

	public int getSelectedEdgeCount() {
		int cnt=0;
		Edge e;
		Enumeration enumeration = edges.elements();
		while (enumeration.hasMoreElements()) {
			e = (Edge)enumeration.nextElement();
			if (e.isSelected()) cnt++;
		}
		return cnt;
	}

	public Vector getSelectedMembers() {
		Vector v = new Vector();
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			Node n = (Node) e.nextElement();
			if (n.isSelected() && n.isMember()) {
				v.addElement(n);
			}
		}
		return v;
	}

	/**
	 * Returns the selected device only when exactly one is selected; none or several give null.
	 * getSingleSelectedEdge applies the same rule to links.
	 */
	public Node getSingleSelectedDevice() {
		Node retNode = null;
		int cnt = 0;

		Enumeration enumeration = nodes.elements();
		while (enumeration.hasMoreElements()) {
			Node n = (Node)enumeration.nextElement();
			if (n.isSelected()) {
				if (retNode == null) retNode = n;
				cnt++;
			}
		}
		if (cnt != 1) return null;
		return (retNode);
	}

	public Edge getSingleSelectedEdge() {
		Edge e;
		e = null;
		int cnt = 0;
		Edge retEdge = null;

		Enumeration enumerator = edges.elements();
		while (enumerator.hasMoreElements()) {
			e = (Edge) enumerator.nextElement();
			if (e.isSelected()) {
				if (retEdge == null) retEdge = e;
				cnt++;
			}

		}
		if (cnt != 1) {
			return null;
		}
		return (retEdge);
	}

	/**
	 * hideCandidateNeighbors
	 */
	public void hideCandidateNeighbors(Node node) {
		Node n;
		Enumeration enumeration;
		if (node.candidateNeighborsShown) {
			enumeration = node.neighbors.elements();
			while (enumeration.hasMoreElements()) {
				n = (Node)enumeration.nextElement();
				if (n.designation == 2) {
					if (node.candidateNeighborsShown) node.candidateNeighborsShown = false;
					n.isHiddenCandidate = true;
					if (n.candidateNeighborsShown) {
						hideCandidateNeighbors(n);
						updateMembersCandidateShownStatus(n, false);
					}
				}
			}
			node.candidateNeighborsShown = false;
		}
		repaint();
	}

	// True if the node lies outside the usable area of the panel
	private boolean isDeviceOutOfBounds(Node node) {
		// Positions beyond the current panel size or below MIN_X or MIN_Y count as out of bounds.
		Dimension d = getSize();
		boolean bOutOfBounds = false;

		if ((node.x > d.width) || ((int)(node.x) < MIN_X) ||
				(node.y > d.height) || ((int)(node.y) < MIN_Y)
		) {
			bOutOfBounds = true;
		}
		return(bOutOfBounds);
	}

	// True if the node overlaps another visible node
	private boolean isDeviceUnderCursor(Node node) {
		boolean deviceFound = false;
		int width, height;
		int labelWidth, labelHeight;
		Image i;
		Rectangle a = new Rectangle();
		Rectangle b = new Rectangle();
		Rectangle c = new Rectangle();
		Rectangle d = new Rectangle();

		Enumeration enumeration;
		// A node without an image is never reported as overlapping.
		i =  node.currentImage(bClusterBuilder); //accounts for active or passive commander
		if (i == null) return(false);
		width  	  = i.getWidth(this);
		height 	  = i.getHeight(this);
		if (width  == -1) width = 32;
		if (height == -1) height = 21;

		String s = bLabel ? node.deviceLbl : node.switchStr;
		labelWidth = fm.stringWidth(s) + 10;
		labelHeight = fm.getHeight() + 4;

		// Boxes use the same geometry as getDeviceUnderCursor; unloaded images count as 32 by 21,
		// and another node with no image counts as 32 wide.
		a.x = (int) node.x;
		a.y = (int) node.y - (height/2);
		a.height = height;
		a.width = width;

		b.x = (int)(node.x - (labelWidth / 2));
		b.y = (int)(node.y + (height / 2) + 10);
		b.width = labelWidth;
		b.height = labelHeight;

		enumeration = nodes.elements();
		while (enumeration.hasMoreElements() && deviceFound == false) {
			Node currentNode;

			currentNode = (Node) enumeration.nextElement();
			if (currentNode != node && currentNode.isVisible) {

				i =  currentNode.currentImage(bClusterBuilder); //accounts for active or passive commander
				if (i == null) {
					width  = 32;
					height = 32;
				} else {
					width  = i.getWidth(this);
					height = i.getHeight(this);
				}
				if (width  == -1) width = 32;
				if (height == -1) height = 21;

				s = bLabel ? currentNode.deviceLbl : currentNode.switchStr;
				labelWidth  = fm.stringWidth(s)+10;
				labelHeight = fm.getHeight() + 4;

				c.x = (int) currentNode.x;
				c.y = (int) currentNode.y - (height/2);
				c.width  = width;
				c.height = height;

				d.x = (int)(currentNode.x - (labelWidth / 2));
				d.y = (int)(currentNode.y + (height / 2) + 10);
				d.width = labelWidth;
				d.height = labelHeight;
				// Overlap means the other icon meets this node's icon or label, or the other label
				// meets this icon; two labels touching do not count, but an icon exactly at this
				// node's position does.
				if (c.intersects(a) || c.intersects(b) || d.intersects(a)) {
					deviceFound = true;
				} else {
					if (c.x == node.x  && c.y == node.y) deviceFound = true;
				}
			}
		}
		return(deviceFound);
	}




	/** isLinkOnAnotherLink
	 *
	 ** This test finds out if the link formed by the current device t
     ** and it's neighbor u coincides with any of u's neighbors
	 **
	 */

	private boolean isLinkOnAnotherLink(Node t, Node u, double position) {
		Enumeration enumeration = null;
		boolean tempRet = false;
		int numNeighbors = getNumNeighbors(u);
		double angleUtoU = 360.0;

		// An angle of -(180 - u's own angle) points back along u's link to its primary neighbor:
		// for u placed at 90 degrees that is -90, so t would sit on that link.
		if (-1.0 * (180.0 - u.posWRTPrimaryNeighbor) ==  position) return (true);

		enumeration = u.neighbors.elements();
		while (enumeration.hasMoreElements()) {
			Node w = (Node)enumeration.nextElement();
			if (w != t) {
				if (w.bPlaced) {
					// Otherwise the position collides when another placed neighbor of u has the
					// same angle modulo 360; t's angle is the one computeCoordinates just stored.
					if (t.posWRTPrimaryNeighbor%angleUtoU == w.posWRTPrimaryNeighbor%angleUtoU) {
						tempRet = true;
					}
				}
			}
		}
		return (tempRet);
	}


	boolean isNodeCommanderSeen (Node n) {
		boolean r = false;
		Node existingNode = getNode (getNodeCommanderName (n));
		if (existingNode != null)
		{
			r = true;
		}
		return r;
	}

	/**
	 * Same hit test as edgeClicked, but every link under the point is passed to LinkIsSelected;
	 * the result is bLinkClicked as the last such call left it, and false when no link is hit.
	 */
	boolean isPointOnLink(int x, int y) {
		// Check to see if the point lies on the link between the
		// two devices
		boolean found = false;
		Node t,u;
		Edge e;
		int x1, y1, x2, y2;
		int y_part;
		int xLine, yLine;

		Enumeration enumeration = edges.elements();
		double slope;
		int intercept;

		bLinkClicked = false;

		while (enumeration.hasMoreElements()) {
			e = (Edge)enumeration.nextElement();

			t = e.fromPort.getDevice();
			u = e.toPort.getDevice();

			if (e.isVisible) {

				x1 = (int)(t.x);
				y1 = (int)(t.y);
				x2 = (int)(u.x);
				y2 = (int)(u.y);

				if (x1 == x2) {
					if (x >= x1 - 3 && x <= x1 + 3) {

						// There is a vertical line
						if (y2 > y1) {
							if (y >= y1 && y <= y2) {
								found = true;
								LinkIsSelected(e, x, y);
							}
						} else if (y1 > y2) {
							if (y <= y1 && y >= y2) {
								found = true;
								LinkIsSelected(e, x, y);
							}
						}
					}
				} else {
					slope = (double)(y2 - y1) / (double)(x2 - x1);
					intercept = (int)(y2 - slope * x2);
					y_part = 0;

					if (slope >= -1 && slope <= 1) { // Intercept along the x-axis
						yLine = (int)(slope * x + intercept);
						if (y >= (yLine - 3) && y <= (yLine + 3)) y_part = 1;
						else y_part = 0;
					} else {
						xLine = (int)((y - intercept)/slope);
						if (x >= (xLine - 3) && x <= (xLine + 3)) y_part = 1;
						else y_part = 0;
					}

					if (y_part == 1) {
						if (x2 > x1 && x >= x1 - 3 && x <= x2 + 3) {
							if (y1 > y2 && y >= y2 - 3 && y <= y1 + 3 ) {
								found = true;
								LinkIsSelected(e, x, y);
							} else if (y >= y1 - 3 && y <= y2 + 3) {
								found = true;
								LinkIsSelected(e, x, y);
							}
						} else if (x <= x1 + 3 && x >= x2 - 3) {
							if (y1 > y2 && y >= y2 - 3 && y <= y1 + 3) {
								found = true;
								LinkIsSelected(e, x, y);
							} else if (y >= y1 - 3 && y <= y2 + 3) {
								found = true;
								LinkIsSelected(e, x, y);
							}
						}
					}
				}
			}
		}

		return bLinkClicked;
	}


	/**
	 * Builds a switch wrapper for n, stores its software version as the image name and opens a
	 * bandwidth graph window owned by the applet.
	 */
	public void launchDeviceBandwidthGraph(Node n){
		CommonSwitch lcs = new ClusterBuilderSwitch(n);
		lcs.imageName = lcs.Cli.getSwVersion(lcs.esn);
		BandwidthGraph bwg = new BandwidthGraph(myApplet, null, lcs);
		bwg.setVisible(true);
	}


	public void launchLinkGraph(Edge e) {
		Node n = null;
		String port = null;
		LinkGraph g = null;
		if (e != null) {

			Node n1 = e.fromPort.getDevice();
			Node n2 = e.toPort.getDevice();

			String title = n1.hostLbl + " <-> " + n2.hostLbl;

			int currentMemberCount = 0;

			// The graph uses the from end when it is a non-old, non-relay member or commander,
			// else the to end under the same test; if neither qualifies nothing opens. The title
			// joins both host names.
			if (!n1.isOldDevice() && !n1.isRelay() && (n1.isMember() || n1.isCommand()))
			{
				n = n1;
				port = e.fromDevicePortLbl;
			}
			else if (!n2.isOldDevice() && !n2.isRelay() && (n2.isMember() || n2.isCommand()))
			{
				n = n2;
				port = e.toDevicePortLbl;
			}
			if (n != null) {
				ClusterBuilderSwitch lcs = new ClusterBuilderSwitch (n);
				g = new LinkGraph(myApplet, lcs, port, title);
				g.setVisible(true);
			}
		}
	}

	/**
	 * launch Link Report page
	 **/
	public void launchLinkReport(Edge e) {
		if (e != null) {
			Thread t = new Thread() {
				public void run() {
					changeCursor(Cursor.WAIT_CURSOR);
					Node endA = e.fromPort.getDevice();
					Node endB = e.toPort.getDevice();
					StringBuffer url;
					String ipAddress, vbn, port;
					if (endA.isRelay() || endA == endB || !endA.bStack) {
						ipAddress = endA.clusterID;
						vbn = endA.vbnLbl.replace('.', '_');
						port =
							portNameToURLCompatibleForm(e.fromDevicePortLbl);
						url = new StringBuffer(256);
						url.append(ipAddress);
						url.append('/');
						url.append(vbn);
						url.append("/port-");
						url.append(port);
						url.append(".html");
					} else {
						ipAddress = endB.clusterID;
						vbn = endB.vbnLbl.replace('.', '_');
						port =
							portNameToURLCompatibleForm(e.toDevicePortLbl);
						url = new StringBuffer(256);
						url.append(ipAddress);
						url.append('/');
						url.append(vbn);
						url.append("/port-");
						url.append(port);
						url.append(".html");
					}

					try {
						changeCursor(Cursor.DEFAULT_CURSOR);
						((Applet)sTopo).getAppletContext().showDocument
						(new URL("http://" + url), "CVSM");
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			new LinkReportThread(e, this).start();
		}
	}

	public void launchSuggCandDialog() {
		SuggCandDialog d = new SuggCandDialog(sTopo);
	}

	/**
	 * Launch Visual Switch Manager
	 **/
	public void launchVisualSwitchMgr(Node n) {
		// Opens the device's console URL in the browser window named "CVSM" when the node allows
		// it; any exception is only printed.
		if (n.canLaunchVisualSwitchManager()) {
			try {
				((Applet)sTopo).getAppletContext().showDocument(n.consoleUrl, "CVSM");

			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Finds the link t:from to u:to in either stored direction, or null.
	 */
	public Edge lookupEdge	(String t,String u,String from,String to) {
		Edge e;

		if ((e = getEdge(t, from, u, to)) != null) {
			if (e.fromDevicePortLbl.compareTo(from) == 0) {
				return(e);
			}
		} else {
			if ((e = getEdge(u, to, t, from)) != null) {
				if (e.toDevicePortLbl.compareTo(to) == 0) {
					return(e);
				}
			}
		}

		return(null);
	}


	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Alt-drags are ignored. The point is clamped to the panel, and the pressed node follows it
	 * only while no menu is shown; movedNode records it so the release is not taken as a selection
	 * click.
	 */
	public void mouseDragged(MouseEvent e) {

		// Move the selected device with the mouse
		if (e.isAltDown()) {
		} else {
			int x=e.getX(), y=e.getY();
			Dimension d = getSize();

			if (x < 0)
				 x =  0;
			if (x >= d.width) x = d.width;
			if (y < 0) y = 0;
			if (y >= d.height) y = d.height;

			if (curMenu <= MENU_TYPE_NONE && currSelNode != null) {
				try {
					currSelNode.x = x;
					currSelNode.y = y;
					movedNode = currSelNode;

					repaint();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {

		// Needs fm, which the constructor sets. While a menu is shown, moving inside it highlights
		// item (y - top)/(ascent+4), wrapping to 0 past the last item; moving out resets the menu
		// and repaints once.
		if (e != null && fm != null) {
			int x=e.getX(), y=e.getY();
			cursorPosX = x; cursorPosY = y;

			try {
				if (curMenu >= MENU_TYPE_SNODE) {
					if ((x > MenuAreaX[curMenu] && x < MenuAreaX[curMenu] + MAWidth[curMenu]) &&
							(y > MenuAreaY[curMenu] && y < MenuAreaY[curMenu] + MAHeight[curMenu])||
							curMenu == y / 23) {

						curSubMenu = (y - MenuAreaY[curMenu]) / (fm.getAscent()+4);
						if (curSubMenu > numItems[curMenu]-1) {
							curSubMenu = 0;
						}
					}
					else {
						curMenu = MENU_TYPE_RESET;  //reset, it is used below
						curEdge = null;
					}
				}

				// myApplet is used in both branches, so it must be set.
				if ( bClusterBuilder && myApplet != null ) {
					myApplet.getAppletContext().showStatus("Example Cluster Builder");
				} else {
					myApplet.getAppletContext().showStatus("Example Cluster View");
				}

				if (curMenu >= MENU_TYPE_SNODE || curMenu == MENU_TYPE_RESET) {
					if (curMenu == MENU_TYPE_RESET) curMenu = MENU_TYPE_NONE;
					repaint();
				}
			}
			catch(Exception ex) {
				System.out.println("Exception in ClusterPanel::mouseMoved() " + ex);
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A left press selects the device under the pointer for dragging, or, in the builder view,
	 * opens the link chooser for a link whose devices share several links; a right press opens the
	 * device or link menu.
	 */
	public void mousePressed(MouseEvent e) {
		int x=e.getX(), y=e.getY();
		Node node = null;
		multiSelectionOccured = false;

		int modifier = e.getModifiers();

		if ((modifier & InputEvent.BUTTON1_MASK) != 0) {
			// Left Mouse Click

			movedNode = null;
			// Ctrl+Alt with the left button toggles CLI response reporting in clusterCLI.
			if (e.isAltDown() == true && e.isControlDown()) clusterCLI.toggleResponeReporting();

			curPoint.x = x; curPoint.y = y;

			currSelNode = null;

			if ((node = deviceClicked(x,y)) != null) {
				currSelNode = node;
				currOldX = (int) node.x;
				currOldY = (int) node.y;
				bCurrSelNodeFixed = currSelNode.bFixed;
				// The node is pinned while dragged; the release restores the bFixed value saved
				// above.
				currSelNode.bFixed = true;

				setCursor(MOVE_CURSOR);
				if (e.getClickCount() == 2 && currSelNode.isUp() && !currSelNode.isRelay()) {
					setCursor(WAIT_CURSOR);
					try {
						// A double click on an external commander (XC) opens its own cluster page
						// in a window named after its label with "." replaced by "_"; other
						// devices open the switch manager when allowed.
						if (currSelNode.designation == 5) { // XC
							String target = currSelNode.vbnLbl.replace('.', '_');
							URL url = new URL("http://" + currSelNode.clusterID + "/cluster.html");
							((Applet)sTopo).getAppletContext().showDocument(url, target);
						}
						else if (currSelNode.canLaunchVisualSwitchManager()) {
							launchVisualSwitchMgr(currSelNode);
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else if (isPointOnLink(x,y)
					&& bClusterBuilder) {
				/* check to see if a single primary edge menu, or display multiple link selector instead */
				Vector v = curEdge.fromPort.getDevice().getEdgesToNode(curEdge.toPort.getDevice());
				if (v.size() > 1) {
					curMenu = MENU_TYPE_MULTIEDGE;
					this.setItemsAndDisplayEdgeSelectionMenu(curEdge, x, y);
					multiSelectionOccured = true;
				} else {
					multiSelectionOccured = false;
				}
			}
		} else if ((modifier & InputEvent.BUTTON3_MASK) != 0) {
			// Right Mouse Click

			bDeviceClicked = false;
			currSelNode = null;
			curNode = null;

			// Ctrl+Alt with the right button forces an immediate rebuild; Alt alone first advances
			// the CLI scenario and then forces a rebuild.
			if (e.isAltDown() == true && e.isControlDown() == true) {
				forceNextUpdate = true;
				updateView(false);

			} else
				if (e.isAltDown() == true) {
					ClusterCLI.stepScenario();
					forceNextUpdate = true;
					updateView(false);
				}


			if ((node = deviceClicked(x,y)) != null) {
				currSelNode = node;
				// Designations 0 to 5 select the menu type of the same number, 6 and above the
				// global type; setItemsAndDisplayDeviceMenu then fills the popup.
				if (node.designation >= 6) {
					curMenu = MENU_TYPE_GLOBAL;
				} else {
					curMenu = node.designation;
				}
				curPoint.x = x; curPoint.y = y;
				curNode = node; endNode = null; bDeviceClicked = true;
				setItemsAndDisplayDeviceMenu(node, x, y);

			} else if (bClusterBuilder && isPointOnLink(x,y)) {

				curMenu = MENU_TYPE_LINK;
				//  Clicking on line sets the link menu items and displays the menu at the same time
				setItemsAndDisplayLinkMenu(curEdge, x, y);

			} else {
				curMenu = MENU_TYPE_NONE;
				curEdge = null;
			}
		}
	}


	/**
	 * A left release without Alt in the builder view toggles the selection of the device or link
	 * under the pointer; any other release finishes a drag by pulling the node into the panel,
	 * undoing the move if it overlaps another device, and restoring bFixed.
	 */
	public void mouseReleased(MouseEvent e) {
		int x=e.getX(), y=e.getY();

		int modifier = e.getModifiers();

		if ((modifier & InputEvent.BUTTON1_MASK) != 0) {
			// Left Mouse Button
			if (e.isAltDown() == false) {
				Node node;
				if (bClusterBuilder && ((node = deviceClicked(x, y))!= null) )
				{
					// A device that was just dragged, or is not selectable, keeps its selection.
					if (node.isSelectable() && node != movedNode) {       //single click

						curMenu = MENU_TYPE_NONE;
						curEdge = null;
						deselectAllEdges ();
						boolean oldSelectedVal = node.isSelected();
						// Members and candidates are never selected together: picking one kind
						// clears the other, without Ctrl all other devices are cleared too, and
						// then the device's state is flipped.
						if (node.isMember()) {
							// Current selection is member
							deselectAllCandidates();
						} else if (node.isCandidate()) {
							// Current selection is candidate
							deselectAllMembers();
						}
						if (!e.isControlDown()) deselectAllNodes();

						node.setSelected(!oldSelectedVal);
						sTopo.updateDeviceMenu(getSelectedDeviceCount());
					}
				} else {
					Edge edge;
					if (bClusterBuilder && ((edge = edgeClicked(x, y)) != null)) {
						// When the press opened the multi-link chooser, its menu items handle the
						// selection instead.
						if (!multiSelectionOccured) {
							curMenu = MENU_TYPE_NONE;
							curEdge = null;
							deselectAllNodes ();
							boolean oldSelectedVal = edge.isSelected();
							deselectAllEdges();
							edge.setSelected(!oldSelectedVal);
							sTopo.updateLinkMenu(getSelectedEdgeCount());
						}
						//else, already handled
					}
				}
			}
		} else {
			if (currSelNode != null) {
				// A coordinate outside the panel is moved to 40 pixels from that edge; mySize
				// comes from the last paint, so a paint must have happened first.
				if (currSelNode.x < MIN_X) {
					currSelNode.x = 40;
				}
				if (currSelNode.x > mySize.width) {
					currSelNode.x = mySize.width - 40;
				}
				if (currSelNode.y < MIN_Y) {
					currSelNode.y = 40;
				}
				if (currSelNode.y > mySize.height) {
					currSelNode.y = mySize.height - 40;
				}

				if (isDeviceUnderCursor(currSelNode)) {
					currSelNode.x = currOldX;
					currSelNode.y = currOldY;
				}
				currSelNode.bFixed = bCurrSelNodeFixed;

				repaint();
			}
		}

		setCursor(DEFAULT_CURSOR);
	}

	// Double-buffered painting of the edges and the visible nodes
	protected void paintComponent(Graphics g) {

		Node t = null;
		FontMetrics fontMetrics = null;

		// Nothing is drawn until a final layout has run, so half-placed nodes never show.
		if (! layoutCompleted) {
			return;
		}

		Dimension d = getSize();
		mySize = d;

		// The buffer is rebuilt only on the first paint or after a size change.
		if (offscreen == null ||
				d.width != offscreensize.width ||
				d.height != offscreensize.height) {
			offscreen = createImage (d.width, d.height);
			offscreensize = d;
			offgraphics = offscreen.getGraphics();
			offgraphics.setFont(getFont());
		}

		int borderPos = 0;
		offgraphics.setColor(Color.black);
		// Three 1-pixel frames, black, white and black, each inset one pixel by the post-increment
		// of borderPos, then the background fills from pixel 3 inward.
		offgraphics.drawRect(
				borderPos,
				borderPos,
				d.width - 2 * borderPos,
				d.height - 2 * borderPos++);

		offgraphics.setColor(Color.white);
		offgraphics.drawRect(
				borderPos,
				borderPos,
				d.width - 2 * borderPos,
				d.height - 2 * borderPos++);

		offgraphics.setColor(Color.black);
		offgraphics.drawRect(
				borderPos,
				borderPos,
				d.width - 2 * borderPos,
				d.height - 2 * borderPos++);

		offgraphics.setColor(getBackground());
		offgraphics.fillRect (borderPos,
				borderPos,
				d.width - 2 * borderPos,
				d.height - 2 * borderPos++);

		fontMetrics = offgraphics.getFontMetrics();

		Edge e = null;
		Node t1, t2;
		Enumeration enumeration = edges.elements ();
		// Links are drawn first so that nodes cover their ends; a link whose ends are missing or
		// are the same device is skipped.
		while (enumeration.hasMoreElements ())
		{
			e = (Edge) enumeration.nextElement ();
			t1 = getNode (e.fromLbl);
			t2 = getNode (e.toLbl);
			if (t1 != null && t2 != null && t1 != t2)
			{
				e.paintEdge(offgraphics, this, fontMetrics);
			}
		}

		// Draw only the visible nodes
		Enumeration enum1 = nodes.elements();
		while (enum1.hasMoreElements()) {
			t = (Node)enum1.nextElement();
			if (t.isVisible == true)
				t.paintNode(offgraphics, this, fontMetrics);
		}

		g.drawImage(offscreen, 0, 0, null);
	}

	/**
	 * placeNeighbors()
	 *
	 * Places the unplaced neighbors of t around it, stack members first,
	 * then the other neighbors, and recurses into the neighbors.
	 *
	 * @param		t	Provided node
	 */
	private synchronized void placeNeighbors(Node t) {
		Node u;
		int len;
		int baseLen;

		int numNeighbors = getNumNeighbors(t);
		int numStackNeighbors = getNumStackNeighbors(t);
		int numNormalNeighbors = numNeighbors - numStackNeighbors;

		int captainPosition;
		Enumeration enum1;

		double startPosition;
		double stackPosition;
		double normalPosition;

		double stackIncrementVar;
		double normalIncrementVar;
		int stackInc = 1;
		int normalInc = 1;

		// Spread the neighbors further when there are many of them
		baseLen = numNeighbors > 6 ? (int)(160.0 * numNeighbors / 6.0) : 160;

		// The center uses EDGE_LEN instead, scaled beyond 12 neighbors: 18 neighbors give
		// 200*18/12 = 300, while another node with 9 neighbors gets 160*9/6 = 240.
		if (t == centerNode) {
			baseLen = numNeighbors > 12 ? (int)(EDGE_LEN * numNeighbors / 12.0) : EDGE_LEN;
		}

		// Neighbors fan out on the side away from the center: stack and other neighbors are each
		// spread over a half circle, 180/(n-1) degrees apart, or 45 for a single one.
		captainPosition = computePositionRelToCaptain(t);

		stackIncrementVar = numStackNeighbors > 1 ? 180.0 / (numStackNeighbors - 1) : 45.0;
		normalIncrementVar = numNormalNeighbors > 1 ? 180.0 / (numNormalNeighbors - 1) : 45.0;

		// Start angle and direction per side: ABOVE runs from 180 down to 0 (upper half), BELOW
		// from -180 up to 0 (lower half), LEFT from 90 up to 270 (left half), RIGHT from 90 down
		// to -90 (right half). Three stack neighbors BELOW get -180, -90 and 0.
		switch (captainPosition) {
		case ABOVE:
			startPosition	= 180.0;
			stackInc		= -1;
			normalInc		= -1;
			break;
		case BELOW:
			startPosition	= -180.0;
			break;
		case LEFT:
			startPosition	= 90.0;
			break;
		case RIGHT:
			startPosition	= 90.0;
			stackInc		= -1;
			normalInc		= -1;
			break;
		default :
			// The center node: use the full circle
			startPosition	= 90.0;
			// Four neighbors of the center sit at 90, 180, 270 and 360 degrees.
			stackIncrementVar = numStackNeighbors > 1 ? 360.0 / numStackNeighbors : 45.0;
			normalIncrementVar = numNormalNeighbors > 1 ? 360.0 / numNormalNeighbors : 45.0;
			break;
		}

		stackIncrementVar	= stackIncrementVar*stackInc;
		normalIncrementVar	= normalIncrementVar*normalInc;

		stackPosition = startPosition;
		enum1 = t.neighbors.elements();
		while (enum1.hasMoreElements()) {
			u = (Node)enum1.nextElement();
			// Stack devices are placed first, then the rest, each series from the same start
			// angle; a neighbor with more than 6 neighbors of its own gets a longer link,
			// baseLen*n/6.
			if (!u.bPlaced && u.bStack) {
				if (u.neighbors.size() > 6) {
					len = baseLen * u.neighbors.size() / 6;
				} else {
					len = baseLen;
				}
				setCoordinates (u, t, len, stackPosition, stackIncrementVar);
				stackPosition += stackIncrementVar;
			}
		}

		normalPosition = startPosition;
		enum1 = t.neighbors.elements();
		while (enum1.hasMoreElements()) {
			u = (Node)enum1.nextElement();
			if (!u.bPlaced && !u.bStack) {
				if (u.neighbors.size() > 6) {
					len = baseLen * u.neighbors.size() / 6;
				} else {
					len = baseLen;
				}
				setCoordinates (u, t, len, normalPosition, normalIncrementVar);
				normalPosition += normalIncrementVar;
			}
		}

		// Marked before recursing, so a path back to t does not place its neighbors again; the
		// recursion is depth first.
		t.bNeighborsPlaced = true;

		enum1 = t.neighbors.elements();
		while (enum1.hasMoreElements()) {
			u = (Node)enum1.nextElement();
			if (!u.bNeighborsPlaced) {
				placeNeighbors(u);
			}
		}
	}

private void placeRelays () {
	Enumeration enumeration = nodes.elements ();
	while (enumeration.hasMoreElements ())
	{
		Node t = (Node)enumeration.nextElement ();
		// Each relay not already placed from the saved file positions itself, after all devices
		// have their positions.
		if (t.isRelay () && !t.bPlaced)
		{
			RelayNode r = (RelayNode) t;
			r.placeYourself ();
		}
	}

}

// Lower-case port name with '/' replaced by '-'
private String portNameToURLCompatibleForm (String s) {
	// For example "Fa0/1" becomes "fa0-1".
	char []name = s.toLowerCase().toCharArray();
	for (int i = 0; i < name.length; i++) {
		if (name[i] == '/') name[i] = '-';
	}
	return new String (name);
}

final void removeFromCluster(Node node) {
	int index;

	// Removes one member, suspending updates and flagging the operation in progress like
	// addToCluster.
	changeCursor(Cursor.WAIT_CURSOR);
	sTopo.setAllowUpdates(false);
	sTopo.addOrRemoveInProgress(true);

	// switchStr is "es" followed by the member number
	String memberStr = node.switchStr.substring(2);
	// switchStr must be "es" followed by digits, "es3" giving 3, or parseInt throws.
	int memberNumber = Integer.parseInt(memberStr);
	String response = clusterCLI.runCLICommand(sTopoHost,
			"no cluster member " + memberNumber + " mac " + node.macAddr,
			"configure");
	// On success waits twice 5000 ms and refreshes; if the member is still listed, polling slows
	// to 11000 ms and the next poll rebuilds even if the replies did not change.
	// updateNotifyThread must exist.
	if ((index = response.indexOf("%ERROR")) == -1) {
		waitForSwitchAndUpdateView(false, 5000);
		if (getNode(node.vbnLbl) != null) {
			updateNotifyThread.setUpdatePeriod(11000.0);
			forceNextUpdate = true;
		}
	} else {
		// The error text shown runs from "%ERROR" to the closing marker, which the reply must
		// contain.
		JOptionPane.showMessageDialog(null, response.substring(index, response.indexOf("</DL><HR><PRE>")),
				"Error : Failure Removing Member", JOptionPane.ERROR_MESSAGE);
	}
	sTopo.setAllowUpdates(true);
	sTopo.addOrRemoveInProgress(false);
	changeCursor(Cursor.DEFAULT_CURSOR);
}

public void removeSelectedFromCluster() {
	Thread t = new Thread() {
		public void run() {
			Enumeration e = getSelectedMembers().elements();
			while (e.hasMoreElements()) {
				removeFromCluster((Node) e.nextElement());
			}
		}
	};
	new RemoveSelectedFromClusterThread(this).start();
}

// Prefixes every token of s (split on the delimiters) with the replacement
private String replaceChars (String s, String delimiters, String replacement) {
	// For "a.b" with "." and "_" the result is "_a_b"; empty tokens are dropped.
	String result = new String("");
	StringTokenizer st = new StringTokenizer(s, delimiters);
	while (st.hasMoreTokens()) {
		result = result + replacement + st.nextToken();
	}
	return result;
}

/**
 * Body of the initial draw thread: takes the commander IP from the code base host, polls once
 * without enabling painting, lays out the other view and then the current one, the second with
 * painting enabled, replaces clusterCLI, opens the suggested candidates dialog and tells the
 * cluster object that initialization is done.
 */
public void run() {
	commanderIP = Cluster.getCodeBaseHost();
	dynamicUpdate(true);
	bClusterBuilder = !bClusterBuilder;
	changeView(true);
	bClusterBuilder = !bClusterBuilder;
	changeView(false);
	clusterCLI = new ClusterCLI();
	launchSuggCandDialog();
	sTopo.initializationComplete();
}

public void saveConfiguration()
{
	Thread t = new Thread () {
		public void run () {
			String command = "cluster preferences file " + PLACEMENT_FILE;
			String response = clusterCLI.runCLICommand (sTopoHost, command, "exec");
			if (nodes.size()==0 || response == null || response.equals("") || (response.indexOf ("%ERROR") != -1)) {
				JOptionPane.showMessageDialog(null, "Save Configuration failed.", "Error : Saving configuration", JOptionPane.ERROR_MESSAGE);
			}
			else {
				JOptionPane.showMessageDialog(null, "Configuration saved to " + PLACEMENT_FILE + " successfully.", "Information", JOptionPane.INFORMATION_MESSAGE);
			}

		}
	};
	new SaveConfigurationThread(this).start();
}

//To take care of multiple invocations
public synchronized void saveLayout ()
{
	// While doSaveLayout holds a thread further calls return at once; the method is synchronized,
	// so two callers cannot both see null.
	if (doSaveLayout == null) {
		doSaveLayout = new Thread () {
			public void run () {
				Node n;
				String partialCommand = "", command="cluster preferences placement ";
				Enumeration e = nodes.elements ();
				int cnt = 0;
				boolean cont;
				String response;
				do {
					cont = false;
					while (cnt < 5 && e.hasMoreElements ()) {
						cont = true;
						n = (Node)e.nextElement ();
						partialCommand += (" mac " + n.macAddr + " usd " + n.upStreamMacAddr + " xcoord " + (int)(n.x) + " ycoord " + (int)(n.y));
						cnt++;
					}
					if (cont) {
						response = clusterCLI.runCLICommand (sTopoHost, command + partialCommand, "configure");

					}
					partialCommand = "";
					cnt = 0;
				} while (e.hasMoreElements ());
				doSaveLayout = null;
			}
		};
		(doSaveLayout = new SaveLayoutThread(this)).start ();
	}

}

/**
 * Forwards to the notifier, which exists only between start and stop.
 */
public void setAllowUpdates (boolean b) {
	updateNotifyThread.setAllowUpdates (b);
}


/** setCoordinates
 **
 ** Places t at distance len from u, starting at startAngle and turning by
 ** angCrement until it neither overlaps another link or device nor leaves
 ** the panel. The increment shrinks after each full turn; when it gets too
 ** small the node is clamped into the panel.
 */

public void setCoordinates(Node t, Node u, int len, double startAngle, double angCrement) {

	double cVar = 1.0, radiusChange=0.15;
	double curAngVar = startAngle;
	double curInc = angCrement;
	int k= 0;
	double saveRadius = len;
	// A placed node is left alone unless both it and u are stack devices, in which case it is
	// placed again.
	if ((t.bPlaced && (!t.bStack || !u.bStack)))  {
		return;
	}
	computeCoordinates(t, u, (int)saveRadius, curAngVar);
	while ((isLinkOnAnotherLink(t, u, curAngVar)) || (isDeviceOutOfBounds(t)) || (isDeviceUnderCursor(t)))
	{
		k++;
		// After each full turn the step shrinks by 15% of the original: for 45 degrees, 38.25,
		// 31.5, 24.75, 18, 11.25 and then 4.5, below 10, so the node is pulled inside the panel
		// where it stands and the search stops even if it still overlaps. The radius never
		// changes.
		if (Math.abs (k*curInc) >= 360) {
			cVar -= radiusChange;
			curInc = angCrement*cVar;
			k = 0;
			if (Math.abs (curInc) < 10)
			{
				Dimension d = getSize();
				if (t.x > d.width) {
					t.x = d.width - 10;
				} else
					if (t.x < MIN_X) {
						t.x = MIN_X + 10;
					}
				if (t.y > d.height) {
					t.y = d.height - 10;
				} else
					if (t.y < MIN_Y) {
						t.y = MIN_Y + 10;
					}
				break;
			}
		}
		// The angle keeps advancing from where it was, so a new turn does not restart at
		// startAngle.
		curAngVar += curInc;
		computeCoordinates(t, u, (int)saveRadius, curAngVar);

	}

	// primaryEdgeLen is the length computePositionRelToCaptain later divides by.
	t.bPlaced = true;
	t.primaryEdgeLen = (int)saveRadius;
}

void setItemsAndDisplayDeviceMenu(Node node, int x, int y) {

	// Context menu shown when the mouse is right clicked on top of a device
	int designation = node.designation;
	JMenuItem devicemenu;
	// Clear Menu
	popUpMenu.removeAll();

	if (bClusterBuilder) { // in cluster builder mode

		// Relays get no menu; the popup has already been emptied.
		if (currSelNode.isRelay()) return;

		// Counts taken before any of the deselection below.
		multiMembers    = getSelectedMembers().size();
		multiCandidates = getSelectedCandidates().size();

		// Only commanders, members and candidates get items; other designations show an empty
		// popup.
		switch (designation) {

		case 0: // commander
		case 1: // member
		{
			// Reset the selection if we have menu
			// only for current selection


			if (multiMembers > 0 && (!currSelNode.isSelected()) )
			{

				// A right click on an unselected commander or member while members are selected
				// clears the selection, so the items act on the clicked device alone; selected
				// candidates are always dropped.
				deselectAllNodes();
				multiMembers = 0;
			}

			if (multiCandidates > 0)
			{
				deselectAllCandidates();
			}

			// Every listener reads currSelNode when clicked rather than the node argument, so it
			// acts on the device last pressed.
			devicemenu = new JMenuItem(SWITCH_MANAGER_MENU);
			devicemenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					launchVisualSwitchMgr(currSelNode);

				}
			});

			// Switch manager, bandwidth graph and host name items need at most one selected member
			// and a device that is up.
			if (multiMembers > 1 || !currSelNode.isUp())
				devicemenu.setEnabled(false);

			popUpMenu.add(devicemenu);

			// Old devices get no bandwidth graph item.
			if (!node.isOldDevice()) {

				devicemenu = new JMenuItem(BW_GRAPH_MENU);
				devicemenu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e){
						launchDeviceBandwidthGraph(currSelNode);
					}
				});

				popUpMenu.add(devicemenu);
				if (multiMembers > 1 || !currSelNode.isUp())
					devicemenu.setEnabled(false);

			}

			devicemenu = new JMenuItem(HOSTNAME_CONFIG_MENU);
			devicemenu.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					configureHostName(currSelNode);
				}
			});

			if (multiMembers > 1 || !currSelNode.isUp())
				devicemenu.setEnabled(false);

			popUpMenu.add(devicemenu);

			// Remove is offered only for members, not the commander, and is disabled while the
			// device is down or another add or remove is running.
			if (currSelNode.isMember()) {
				devicemenu = new JMenuItem(REMOVE_FROM_CLUSTER_MENU);
				devicemenu.addActionListener(new ActionListener() {
					public void actionPerformed (ActionEvent e) {
						Thread t = new Thread () {
							public void run()	{
								removeFromCluster(currSelNode);
							}
						};
						new RemoveFromClusterMenuThread(ClusterPanel.this).start();
					}
				});

				if (!currSelNode.isUp() || sTopo.isAddOrRemoveInProgress())
				{
					devicemenu.setEnabled(false);
				}
				popUpMenu.add(devicemenu);
			}

			// One toggle item, labelled by the current state, disabled when the node has no
			// candidate neighbors.
			if (node.candidateNeighborsShown) {
				devicemenu = new JMenuItem(HIDE_CANDIDATES_MENU);
				devicemenu.addActionListener(new ActionListener() {
					public void actionPerformed (ActionEvent e) {
						hideCandidateNeighbors (currSelNode);
					}
				});
			} else {
				devicemenu = new JMenuItem(SHOW_CANDIDATES_MENU);

				devicemenu.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						showCandidateNeighbors (currSelNode);
					}
				});
			}

			if (!node.hasCandidateNeighbors()) {
				devicemenu.setEnabled (false);
			}
			popUpMenu.add(devicemenu);

			// Clear State clears the fault flag set by updateFaultIndications and is enabled only
			// for a faulted device with at most one member selected.
			devicemenu = new JMenuItem(CLEAR_STATE);
			devicemenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					currSelNode.setFault(false);
				}
			});

			if (!currSelNode.isFault() || multiMembers > 1) devicemenu.setEnabled(false);
			popUpMenu.add(devicemenu);
		}
		break;
		case 2: // candidate
		{
			// Reset selection only for current selection

			if (multiCandidates > 0 && (!currSelNode.isSelected()))
			{
				// Mirror of the member case: right-clicking an unselected candidate drops other
				// selected candidates, and selected members are always cleared.
				deselectAllNodes();
				multiCandidates = 0;
			}

			if (multiMembers > 0)
			{
				deselectAllMembers();
			}

			devicemenu = new JMenuItem(DEVICE_WEB_PAGE_MENU);
			devicemenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					launchVisualSwitchMgr(currSelNode);

				}
			});

			if (!node.canLaunchVisualSwitchManager() || multiCandidates > 1) devicemenu.setEnabled(false);
			popUpMenu.add(devicemenu);

			devicemenu = new JMenuItem(ADD_TO_CLUSTER_MENU);
			devicemenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Thread t = new Thread () {
						public void run ()
						{
							addToCluster(currSelNode);
						}
					};
					new AddToClusterMenuThread(ClusterPanel.this).start();
				}
			});

			// Add is disabled once numClusterNodes reaches MAX_CLUSTER_NODES (16), during another
			// add or remove, or while the device is down.
			if (numClusterNodes >= MAX_CLUSTER_NODES ||
					sTopo.isAddOrRemoveInProgress() ||
					(!(currSelNode.isUp())))
			{
				devicemenu.setEnabled(false);
			}
			popUpMenu.add (devicemenu);
			break;
		}
		}
	} else { // in network view mode
		devicemenu = new JMenuItem(DEVICE_WEB_PAGE_MENU);
		devicemenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeCursor(Cursor.WAIT_CURSOR);
				((Applet)sTopo).getAppletContext().showDocument(currSelNode.consoleUrl, "CVSM");
				changeCursor(Cursor.DEFAULT_CURSOR);
			}
		});

		if (node.vbnLbl.indexOf("0.0.0.0") != -1 || !currSelNode.isUp()) devicemenu.setEnabled(false);
		popUpMenu.add(devicemenu);

		devicemenu = new JMenuItem(DISQUALIFICATION_CODE_MENU);
		devicemenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, translateCode(currSelNode.disqualificationCode), "Info : Device Not Qualified", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		if (node.disqualificationCode.compareTo("0") == 0) devicemenu.setEnabled(false);
		popUpMenu.add(devicemenu);
	}

	// The popup is attached to the panel and shown at the press point.
	this.add(popUpMenu);
	popUpMenu.show(this, x, y);

}

/**
 * Lists every link between the two devices as "fromPort  ::  toPort", marking the primary one with
 * the multi-link icon; each item carries its link and the whole list as client properties for the
 * listener.
 */
void setItemsAndDisplayEdgeSelectionMenu(Edge edge, int x, int y) {

	JMenuItem selection;
	// Menu listing all links between the same pair of devices

	// Clear Menu
	popUpMenu.removeAll();

	Vector v = edge.fromPort.getDevice().getEdgesToNode(edge.toPort.getDevice());
	Enumeration e = v.elements();
	while (e.hasMoreElements()) {
		Edge eg = (Edge)e.nextElement();
		selection = new JMenuItem(eg.fromDevicePortLbl + "  ::  " + eg.toDevicePortLbl);
		if (eg.isPrimary()) 
			selection.setIcon(ImageFactory.getEntry(ImageFactory.MULTI_LINK).getIcon());
		else selection.setIcon(ImageFactory.getEntry(ImageFactory.BLANK).getIcon());
		selection.putClientProperty("selection", eg);
		selection.putClientProperty("list", v);
		selection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				multiSelectionOccured = true;
				JComponent c = (JMenuItem)e.getSource();
				Edge s = (Edge)c.getClientProperty("selection");
				Vector v1 = (Vector)c.getClientProperty("list");
				// Choosing a secondary link makes it the only primary of the pair and selects it
				// alone; choosing the primary toggles its selection.
				if (!s.isPrimary()) {
					deselectAllNodes();
					deselectAllEdges();
					Enumeration e1 = v1.elements();
					while (e1.hasMoreElements()) {
						Edge e2 = (Edge)e1.nextElement();
						if (e2 == s) e2.setPrimary();
						else e2.setSecondary();
					}
					s.setSelected(true);
					sTopo.updateLinkMenu(getSelectedEdgeCount());
					repaint();

				} 
				else {
					deselectAllNodes();
					boolean oldSelectedVal = s.isSelected();
					deselectAllEdges();
					s.setSelected(!oldSelectedVal);
					sTopo.updateLinkMenu(getSelectedEdgeCount());
				}
			}
		});

		popUpMenu.add(selection);
	}

	this.add(popUpMenu);
	popUpMenu.show(this, x, y);
}

/**
 * Builds the link menu: a Link Graph item when either end is commander or member, and always a
 * Link Report item, each disabled when the edge says it cannot launch; actions use curEdge at
 * click time.
 */
void setItemsAndDisplayLinkMenu(Edge edge, int x, int y) {

	Node from,to;
	JMenuItem  menuItem;
	popUpMenu.removeAll();
	from = edge.fromPort.getDevice();
	to   = edge.toPort.getDevice();
	Edge selectedEdge = getSingleSelectedEdge();

	// deselect selected edge that is not the current edge
	// this prevents multiple edges from being selected
	if ((selectedEdge != null) && (selectedEdge != curEdge)) 
		selectedEdge.setSelected(false);  

	if (from.designation == 0 || from.designation == 1) {
		menuItem = new JMenuItem(LINK_GRAPH_MENU);

		menuItem.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				launchLinkGraph(curEdge);
			}
		});
		if (edge.canLaunchLinkGraph() == false) {
			menuItem.setEnabled(false);
		}

		popUpMenu.add(menuItem);

	} else if (to.designation == 0 || to.designation == 1) {
		menuItem = new JMenuItem(LINK_GRAPH_MENU);
		menuItem.addActionListener (new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				launchLinkGraph(curEdge);
			}
		});

		if (edge.canLaunchLinkGraph() == false) {
			menuItem.setEnabled(false);
		}
		popUpMenu.add(menuItem);
	}
	menuItem = new JMenuItem(LINK_REPORT_MENU);
	menuItem.addActionListener (new ActionListener() {
		public void actionPerformed(ActionEvent ev) {
			launchLinkReport(curEdge);
		}
	});

	if (!edge.canLaunchLinkReport()) {
		menuItem.setEnabled(false);
	}
	popUpMenu.add(menuItem);
	this.add(popUpMenu);
	popUpMenu.show(this, x, y);

}

/**
 * setMultiLinkPrimaryEdges
 * Where two devices are joined by several links, marks the best one as primary
 */

private void setMultiLinkPrimaryEdges() {
	Enumeration enum1 = nodes.elements();
	while (enum1.hasMoreElements()) {
		Node n1 = (Node) enum1.nextElement();
		Enumeration enum2 = nodes.elements();
		while (enum2.hasMoreElements()) {
			Node n2 = (Node) enum2.nextElement();
			Vector v = n1.getEdgesToNode(n2);
			// Every ordered pair of devices is visited; for a pair with several links all of them
			// are set secondary and the best one by Edge.isBetter is set primary.
			if (v.size() > 1) {
				Edge e1 = null;
				Edge e2 = null;
				Edge e3 = null;
				Enumeration enum3 = v.elements();
				while (enum3.hasMoreElements()) {
					e3 = (Edge) enum3.nextElement(); 
					if (e1 == null) e1 = e3; // the first edge
					e3.setSecondary();  // set all as secondary
					// e2 starts as the better of the first link and itself, then is replaced by
					// any later link that beats it.
					Edge better = e1.isBetter(e3) ? e1 : e3;
					if (e2 == null) e2 = better;
					else {
						if (e3.isBetter(e2)) e2 = e3;
					}
				}
				if (e2 != null) e2.setPrimary(); // mark the best edge as primary
			}
		}
	}
}


public void setNodeHostName(String newName, Node node) {
	// Sends "<switchStr> hostname "<name>"" in configure mode, for example es2 hostname "core";
	// the reply is not checked.
	clusterCLI.runCLICommand(sTopoHost, node.switchStr+" hostname "+"\""+newName+"\"", "configure");
	repaint ();
}


private void setTopologyStable(boolean newIsStable) {
	// Repaints only when the stability value changes.
	if (newIsStable != isStable) {
		isStable = newIsStable;
		repaint();
	}
}

/**
 * Clears the placement flags so that the next drawInitialNodes lays every node out again, sets
 * visibility by designation for the current view and picks the neighbor set placeNeighbors
 * follows. The builder view shows commander, members and candidates; the network view shows
 * commander, candidates and the NQ, N, XC and XM devices.
 */
private void setUpNodesAccordingToView() {
	Enumeration e = nodes.elements();
	Node n;
	int nodeDesignation;
	while (e.hasMoreElements()) {
		n = (Node)e.nextElement();
		n.bNeighborsPlaced = false;
		n.bPlaced = false;
		nodeDesignation = n.designation;

		switch (nodeDesignation) {
		case 0 : // CC
			n.isVisible = true;
			break;
		case 1 : // CM
			n.isVisible = bClusterBuilder ? true : false;
			break;
		case 2 : // CA
			n.isVisible = true;
			break;
		case 3 : // NQ
		case 4 : // N
		case 5 : // XC
			n.isVisible = bClusterBuilder ? false : true;
			break;
		case 6 : // XM
			n.isVisible = bClusterBuilder ? false : true;
			break;
		default :
			n.isVisible = false;
			break;
		}

		// Set neighbors

		n.neighbors = bClusterBuilder ? n.getClusterNeighbors():n.getNetworkNeighbors();
	}

}

/**
 * showCandidateNeighbors
 */
public void showCandidateNeighbors(	Node node) {
	// Inverse of hideCandidateNeighbors: unhides candidate neighbors, recurses into those hiding
	// their own and marks the surrounding commander and members as showing; the flag is set before
	// recursing, so paths back to node stop.
	boolean isValidCandidate=false;
	Node n;
	Enumeration enumeration;
	if (!node.candidateNeighborsShown) {
		enumeration = node.neighbors.elements();
		while (enumeration.hasMoreElements()) {
			n = (Node)enumeration.nextElement();
			if (n.designation == 2) {
				isValidCandidate = true;
				if (!node.candidateNeighborsShown) node.candidateNeighborsShown = true;
				n.isHiddenCandidate = false;
				if (!n.candidateNeighborsShown) {
					showCandidateNeighbors(n);
					updateMembersCandidateShownStatus (n, true);
				}
			}
		}
		node.candidateNeighborsShown = true;
	}
	repaint();
}

/**
 * shutdown...
 */
public void shutdown()
{
	allowed_to_run = false;
}


public void start () {
	// updateInterval must be set before this call; the initial draw thread is started before the
	// notifier.
	updateNotifyThread = new UpdateNotify (this, updateInterval);
	initialDrawThread = new Thread (this, "ClusterPanel initialDrawThread");
	initialDrawThread.start ();

	updateNotifyThread.start();
}

public void stop()
{
	// notify wakes the notifier so it sees the shutdown at once; start makes a new one.
	if (updateNotifyThread != null) {
		updateNotifyThread.shutdown();
		synchronized(updateNotifyThread) {
			updateNotifyThread.notify();
		}
	}
	updateNotifyThread = null;
}

/**
 * Afterwards the tables are null and the panel cannot be used again.
 */
public void destroy()
{
	sTopo = null;
	myFrame = null;
	myApplet = null;
	nodes.clear();
	nodes = null;
	commanders.clear();
	commanders = null;
	mac2vbnMap.clear();
	mac2vbnMap = null;
	gifTable.clear();
	gifTable = null;
	islandsToBePlaced.clear();
	islandsToBePlaced = null;
	edges.removeAllElements();
	edges = null;
	curNode = null;
	curEdge = null;
	currSelNode = null;
	movedNode = null;
}

public void toggleCandidateVisible(Node node) {
	// Acts only on members; the commander is left as it is.
	if (node.isMember()) {
		if (node.candidateNeighborsShown) {
			hideCandidateNeighbors(node);
			repaint();
		} else {
			showCandidateNeighbors(node);
			repaint();
		}
	}
}

public void toggleLabels() {
	// Switches node labels between device label and switch string; the hit tests measure the same
	// label.
	bLabel = !bLabel;
	repaint();
}

/**
 * Flips each selected member on its own, so members in different states end in opposite states.
 */
public void toggleSelectedCandidateVisible () {
	Node n = null;
	Enumeration e = getSelectedMembers ().elements();
	while (e.hasMoreElements()) {
		n = (Node) e.nextElement ();
		if (n.isMember ()) {
			if (n.candidateNeighborsShown) {
				hideCandidateNeighbors (n);
				repaint();
			} else {
				showCandidateNeighbors (n);
				repaint();
			}
		}
	}
}

public void toggleViews() {
	Thread t=new Thread() {
		public void run() {
			bClusterBuilder=!bClusterBuilder;
			changeView(false);
		}
	};

	new ToggleViewsThread(this).start();
}

/**
 * Turns a code string into its message by position: "4" gives "Device belongs to another cluster";
 * non-numbers and codes outside 0 to 6, such as the "-1" stored for qualified neighbors, give the
 * unknown text.
 */
private String translateCode (String s) {
	int code = -1;
	String r = null;
	try {
		code = (Integer.parseInt (s));
		r= disqualificationStrings[code];
	} catch (NumberFormatException e) {
		r= "Unknown disqualification code";
	} catch (ArrayIndexOutOfBoundsException e) {
		r= "Unknown disqualification code";
	}

	return r;
}

// Update fault indications on the nodes

private void updateFaultIndications(Hashtable oldNodes, Hashtable newNodes) {
	Node oldNode, freshNode;
	Enumeration e = newNodes.elements();
	while (e.hasMoreElements()) {
		freshNode = (Node)e.nextElement();
		oldNode = (Node)oldNodes.get(freshNode.vbnLbl);
		// A new node is compared only with the old node of the same label and MAC, and only when
		// it is a member. Its fault flag is set when it is up now and was faulted or down before,
		// so a member seen down and then up is flagged and stays flagged on later polls until
		// Clear State clears it.
		if (oldNode != null) {
			if (freshNode.isMember() &&
					oldNode.macAddr.compareTo(freshNode.macAddr) == 0) {
				freshNode.setFault(false);

				// A member that was faulty or down before and is up now
				// is flagged as a fault

				if ((oldNode.isFault() ||
						!oldNode.isUp()) &&
						freshNode.isUp()) {
					freshNode.setFault(true);
				}
			}
		}
	}
}


/**
 * Sets the shown flag on the commander and members among node's neighbors, so their menus offer
 * the matching toggle.
 */
public void updateMembersCandidateShownStatus (Node node, boolean newStatus) {
	Node n;
	Enumeration enumeration = node.neighbors.elements ();
	while (enumeration.hasMoreElements()) {
		n = (Node) enumeration.nextElement ();
		if (n.designation == 1 || n.designation == 0) {
			n.candidateNeighborsShown = newStatus;
		}
	}
	repaint();
}

private void updateStability(boolean newIsStable) {
	// An unstable topology sets the poll period to 15000 ms; a stable one leaves the period as it
	// is. The result goes to the cluster object either way.
	if (newIsStable == false) {
		updateNotifyThread.setUpdatePeriod(15000);
	}
	sTopo.updateStability(newIsStable);
}

/**
 * Main update routine: queries the cluster and rebuilds the model and
 * layout when the topology has changed or an update is forced.
 */
void updateView(boolean initialDraw)
{
	String clusterString;
	String clusterMembersString;
	String cdpNeighborsString;
	String candidatesString;
	String portsString;

	// Five CLI commands run in exec mode on every call; any null reply shows an error dialog and
	// leaves the model as it was.
	clusterString          = clusterCLI.runCLICommand(sTopoHost, "show cluster html", "exec");
	clusterMembersString   = clusterCLI.runCLICommand(sTopoHost, "show cluster members html", "exec");
	cdpNeighborsString     = clusterCLI.runCLICommand(sTopoHost, "show cluster cdp-neighbors html", "exec");
	candidatesString 	   = clusterCLI.runCLICommand(sTopoHost, "show cluster candidates html", "exec");
	portsString            = clusterCLI.runCLICommand(sTopoHost, "show cluster port neighbor html", "exec");

	if ((clusterString == null) ||
			(clusterMembersString == null) ||
			(cdpNeighborsString == null) ||
			(candidatesString == null) ||
			(portsString == null)) {
		JOptionPane.showMessageDialog(null, "Error : The switches are not returning responses!", "Switch Communication Failure", JOptionPane.ERROR_MESSAGE);
		return;
	}

	Hashtable oldNodes = nodes;  // This must happen before you build the nodes and edges
	Vector    oldEdges = edges;
	updateNotifyThread.setLastUpdateTime (System.currentTimeMillis ());
	boolean isAtomicallyTheSame = false;
	// The builder view watches members, candidates and ports; the network view watches only the
	// CDP neighbors.
	if (bClusterBuilder) {
		isAtomicallyTheSame = equivelent(oldClusterMembersList, clusterMembersString) &&
		equivelent(oldCandidatesList, candidatesString) &&
		equivelent(oldPortList, portsString);
	} else {
		isAtomicallyTheSame = equivelent(oldCDPNeighborsList, cdpNeighborsString);
	}
	// Stability needs two unchanged polls in a row: a change gives count 0 and unstable, the next
	// unchanged poll stays unstable and counts 1, and the one after that reports stable.
	if (isAtomicallyTheSame == true)
	{
		if (stable_topology_count < 1)
		{
			updateStability(false);
			stable_topology_count++;
		} else
		{
			updateStability(true);
		}
	}
	else
	{
		updateStability(false);
		stable_topology_count = 0;
	}


	if (forceNextUpdate || isAtomicallyTheSame == false)
	{
		if (forceNextUpdate) forceNextUpdate = false;
		setCursor(WAIT_CURSOR);
		// The stored replies are replaced only when a rebuild happens, so later comparisons are
		// against the model actually shown.
		oldClusterMembersList  = clusterMembersString;
		oldCDPNeighborsList    = cdpNeighborsString;
		oldCandidatesList      = candidatesString;
		oldPortList            = portsString;

		buildNodesAndEdges(clusterString,
				clusterMembersString,
				cdpNeighborsString,
				candidatesString,
				portsString);

		// Fault flags compare the new nodes with the old table, which is then emptied; the new
		// active commander becomes the layout center.
		updateFaultIndications(oldNodes, nodes);
		oldNodes.clear();

		centerNode = getCommander ();

		setUpNodesAccordingToView();
		drawInitialNodes (initialDraw);

		// we should always set it back to default otherwise it hangs on inaccessible nodes
		setCursor(DEFAULT_CURSOR);
		sTopo.updateDeviceMenu(getSelectedDeviceCount());
		sTopo.updateLinkMenu(getSelectedEdgeCount());
	}
}

private String vbnLblToURLCompatibleForm (String s) {
	// Replaces "_" with "-", so "A_es3" becomes "A-es3".
	char []name = s.toCharArray();
	for (int i = 0; i < name.length; i++) {
		if (name[i] == '_') name[i] = '-';
	}
	return new String (name);
}

/**
 * Sleeps twice the interval, 2 seconds for 1000, then refreshes on the calling thread under a wait
 * cursor; any exception is printed and skips the remaining steps.
 */
public void waitForSwitchAndUpdateView (boolean initialDraw, int interval) {
	try {
		Thread.sleep(interval);
		Thread.sleep(interval);
		changeCursor(Cursor.WAIT_CURSOR);
		updateView (initialDraw);
		changeCursor (Cursor.DEFAULT_CURSOR);
	}
	catch (Exception e) {
		e.printStackTrace ();
	}
}

/**
 * Forwards ancestor events whose source is this panel to the panel's empty handlers; removal
 * events are ignored.
 */
class SymAncestor implements AncestorListener {
	public void ancestorAdded(AncestorEvent event) {
		Object object = event.getSource();
		if (object == ClusterPanel.this)
			ClusterPanel_ancestorAdded(event);
	}

	public void ancestorMoved(AncestorEvent event) {
		Object object = event.getSource();
		if (object == ClusterPanel.this)
			ClusterPanel_ancestorMoved(event);
	}

	public void ancestorRemoved(AncestorEvent event) {
	}
}

/**
 * Static adapter that holds the panel explicitly and forwards move and show events only when their
 * source is that panel.
 */
static class SymComponent extends ComponentAdapter {
	private final ClusterPanel clusterPanel;

	SymComponent(ClusterPanel clusterPanel) {
		this.clusterPanel = clusterPanel;
	}

	public void componentMoved(ComponentEvent event) {
		Object object = event.getSource();
		if (object == clusterPanel)
			clusterPanel.ClusterPanel_componentMoved(event);
	}

	public void componentShown(ComponentEvent event) {
		Object object = event.getSource();
		if (object == clusterPanel)
			clusterPanel.ClusterPanel_componentShown(event);
	}
}

/**
 * Forwards focus gained and lost events only when their source is the held panel.
 */
static class SymFocus extends FocusAdapter {
	private final ClusterPanel clusterPanel;

	SymFocus(ClusterPanel clusterPanel) {
		this.clusterPanel = clusterPanel;
	}

	public void focusGained(FocusEvent event) {
		Object object = event.getSource();
		if (object == clusterPanel)
			clusterPanel.ClusterPanel_focusGained(event);
	}

	public void focusLost(FocusEvent event) {
		Object object = event.getSource();
		if (object == clusterPanel)
			clusterPanel.ClusterPanel_focusLost(event);
	}
}

/**
 * Forwards component removal events only when their source is the held panel.
 */
static class SymContainer extends ContainerAdapter {
	private final ClusterPanel clusterPanel;

	SymContainer(ClusterPanel clusterPanel) {
		this.clusterPanel = clusterPanel;
	}

	public void componentRemoved(ContainerEvent event) {
		Object object = event.getSource();
		if (object == clusterPanel)
			clusterPanel.ClusterPanel_componentRemoved(event);
	}
}

}
