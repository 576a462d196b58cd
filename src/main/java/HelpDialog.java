/*
 * Builds a help window with a contents tree and an index tree, both read from quoted spec files,
 * beside an HTML pane that shows the page chosen in either tree. Selecting a tree node blocks
 * input and schedules run on the event thread; run resolves and loads that node's page, and the
 * pane's "page" property change releases the block. Hyperlinks, help tags and the Back/Forward
 * buttons all go through showUrl, which maps a URL to its tree node and selects it, so the
 * selection listener does the loading. The history list, the revisiting flag, activeRow and
 * activeType (the tab in front) are shared state that ties these paths together.
 */
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
This is a full-function help component.
It allows a developer to build a complete help system.
  */

public class HelpDialog extends JDialog 
    implements ActionListener, // handles TextField,
	       // Button and 
	       // CheckBox actions
	       HyperlinkListener,
	       TreeSelectionListener,
	       TreeWillExpandListener,
	       PropertyChangeListener,
	       Runnable {

    private JApplet applet = null;
    /**
     * Spec file names are resolved first as class-path resources, then relative to codeBase.
     */
    protected String tocFileName = null;
    /**
     * After the constructor this always ends with a slash; it is prefixed to relative help file
     * names and used to tell local links from external ones.
     */
    protected String codeBase = null;
    /**
     * The applet's document base cut back to its directory, without a trailing slash.
     */
    protected String docBase  = null;
    protected AppletContext appContext = null;

    private JTree tocTree = null;
    private DefaultTreeModel tocTreeModel = null;
    protected DefaultMutableTreeNode tocRootNode = null;
    /**
     * Maps each contents entry's URL string, exactly as written in the spec, to its tree node;
     * showUrl uses it to find the node for a page.
     */
    protected Hashtable tocUrlTable = new Hashtable();
    /**
     * Maps each contents tag to its URL string; showTag reads it to turn a tag into a page.
     */
    protected Hashtable tocTagTable = new Hashtable();
    private JEditorPane editorPane = null;
    /**
     * Shown over the dialog while input is blocked, hidden again when the block is released.
     */
    protected Component glassPane;
    /**
     * While true, setCursor ignores every request so the wait cursor stays.
     */
    private boolean blockCursor;
    protected String inxFileName = null;
    private JTree inxTree = null;
    protected Hashtable inxUrlTable = new Hashtable();
    protected Hashtable inxTagTable = new Hashtable();
    private DefaultTreeModel inxTreeModel = null;
    protected DefaultMutableTreeNode inxRootNode = null;
    /**
     * Index-tree row where the next Find resumes; it moves past each hit, is set below the shown
     * row after an index page loads, and returns to 0 after a failed search.
     */
    private int activeRow = 0;
    JTabbedPane tabs;

    private JTextField tfield;
    private JButton fButton;

    private JButton backButton;
    private JButton forwardButton;

    /**
     * Visited page URLs, oldest first; historyInx points at the page now shown.
     */
    private Vector historyList; // 10 desired
    protected final int HISTORY_MAX = 10;
    private int historyInx = 0;
    /**
     * Set by Back and Forward so that the load they cause is not recorded as a new visit.
     */
    private boolean revisiting = false;

    JCheckBox sensitiveCheck;
    JCheckBox matchAllCheck;

    /**
     * Tree kinds; SpecReader and HelpTreeCellRenderer also compare against the plain numbers 0 and
     * 1.
     */
    private final int TOC = 0;
    private final int INX = 1;
    
    /**
     * Which tab is in front; showTag, showUrl and run pick their tree and tables from it, and the
     * tab listener keeps it current.
     */
    private int activeType = TOC;
    private boolean sensitive = false;
    private boolean matchAll = false;
    protected final Color bgColor = Color.decode("#FAFAD2");

    private final String ONLINE_WINDOW = "CMS Online Help";
    private final String FEEDBACK_URL =
        "http://feedback.example/helpsurv.htm";

    /**
     * Construct a new, initially visible HelpDialog application.
     * Require a filename of a table of contents file
     * @param r the applet which is calling this dialog
     * @param tocFile the filename specially formatted Table of
     * Contents file
     */

    public HelpDialog(JApplet r, String tocFile)
        {
        // Uses the same spec file for both the contents and the index.
        this(r, tocFile, tocFile);
        }

    /**
     * Construct a new, initially visible HelpDialog
     * application.
     * Require a filename of a table of contents file
     * @param r the applet which is calling this dialog
     * @param tocFile the filename specially formatted Table of
     * Contents file
     * @param inxFile the filename specially formatted Index
     * file
     * @see HelpDialog
     */

    public HelpDialog(JApplet r, String tocFile, String inxFile) {
        super();
        applet = r;
        tocFileName = tocFile; 
        inxFileName = inxFile; 
        // Both bases are kept as strings because links are classified by plain substring tests
        // against them.
        codeBase = applet.getCodeBase().toString();
        appContext = applet.getAppletContext();
        docBase = applet.getDocumentBase().toString();
        // Drops the last path segment, so a document base ending in /app/help.html becomes one
        // ending in /app.
        docBase = docBase.substring(0, docBase.lastIndexOf("/"));
        // A trailing slash lets file names from the spec be appended directly.
        if (!codeBase.endsWith("/"))
	    codeBase += "/";
        
	setTitle("Help Contents");
        getContentPane().setLayout(new BorderLayout());
        setSize(650, 550);
	// Stays hidden while the spec files are read and the trees are built.
	setVisible(false); // hide window until tree ready
        //Create a tabbed pane
        buildTabPanel();
        JEditorPane.registerEditorKitForContentType("text/html", "javax.swing.text.html.HTMLEditorKit");
        // HelpEditorPane sets the content type from the URL connection and scrolls to named
        // anchors.
        editorPane = new HelpEditorPane();
        editorPane.setEditable(false);
        editorPane.addHyperlinkListener(this);
        // The pane's page property change is what ends the input block after a page finishes
        // loading.
        editorPane.addPropertyChangeListener(this);
        editorPane.setBackground(bgColor);
        JComponent editorScroll = new JScrollPane(editorPane,
						  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						  JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        //Put the editor pane and the tree in a split pane.
        tabs.setPreferredSize(tabs.getMinimumSize());
        editorScroll.setPreferredSize(new Dimension(390, 550));
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                              tabs, editorScroll);
        splitPane.setOneTouchExpandable(true);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(getTopPanel(), BorderLayout.NORTH);

        // Closing only hides the dialog, so Factory.showHelp can show the same instance again
        // later.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        glassPane = getGlassPane();
        glassPane.addMouseListener(CommonApplet.gpMouseAdapter);
        glassPane.addKeyListener(CommonApplet.gpKeyAdapter);

        // Initial capacity HISTORY_MAX; addHistory removes an entry before adding whenever the
        // vector is full, so it never grows past that.
        historyList = new Vector(HISTORY_MAX);

        pack();
        show();
        // Selecting the first contents row fires valueChanged, which loads its page; this has to
        // come after the editor pane is created.
        tocTree.setSelectionRow(0);
	}

    //======INTERFACE TextField Action=================================
    public void actionPerformed(ActionEvent e) {
        // The Find button and Enter in the text field both start a search.
        if (e.getSource() == fButton || e.getSource() == tfield) {
            setInputBlocked(true);
            System.out.println("find button clicked");
            String textToSearch = tfield.getText();

            // An empty search releases the block at once and leaves activeRow unchanged.
            if (textToSearch == null || textToSearch.length() == 0) {
                setInputBlocked(false);
                return;
            }

            // The search resumes at activeRow, so pressing Find again moves to the next matching
            // row.
            TreePath path = searchInxTree(textToSearch);

            if (path != null) {
                inxTree.scrollPathToVisible(path);
                inxTree.setSelectionPath(path);
                System.out.println("at row: "+activeRow);
                setInputBlocked(false);            }
            else {
                System.out.println("Search failed: No match found");
                setInputBlocked(false);
                JOptionPane.showMessageDialog(this,"Search reach the end.", "Search", JOptionPane.INFORMATION_MESSAGE);
                // Resets so that the next Find starts again from the top row.
                activeRow = 0;
            }
        } else if (e.getSource() == sensitiveCheck) {
            // The checkbox flags are read only by searchInxTree on the next search.
            if (sensitiveCheck.isSelected()) {
                sensitive = true;
            }
            else {
                sensitive = false;
            }
        } else if (e.getSource() == matchAllCheck) {
            if (matchAllCheck.isSelected()) {
                matchAll = true;
            }
            else {
                matchAll = false;
            }
        }
    } // end of actionPerformed
    
    /**
     * Records a page visit: it is skipped once after Back or Forward, skipped when equal to the
     * current entry, and otherwise cuts off the forward entries, drops the oldest entry when full
     * and appends the new one.
     */
    private void addHistory(String url) {
        if (revisiting) {
           revisiting = false; 
           return;
        }
        if (historyList.size() > 0) {
            System.out.println("last:"+(String)(historyList.elementAt( historyInx))+"now: "+url);
            // Hyperlinks are recorded by hyperlinkUpdate and may be recorded again by run after
            // the tree selection; this test drops the repeat.
            if ((((String)(historyList.elementAt( historyInx))).equals( url)) )
                return;
        }
            
        // drop every entry after the current one
        int i = historyInx +1;
        // Removing at i shifts the next entry down into slot i, so i stays fixed until the tail
        // beyond the current entry is gone.
        while (i < historyList.size()) {
            historyList.removeElementAt(i);
        }

        // With 10 entries stored, entry 0 is removed and the new URL becomes entry 9, keeping the
        // list at HISTORY_MAX.
        if (historyList.size() == historyList.capacity()) {
            historyList.removeElementAt(0);
        }
        
        historyList.addElement(url);
        historyInx = historyList.size() -1;
        // A new visit leaves nothing to go forward to.
        forwardButton.setEnabled( false);

        if (historyInx > 0)
            backButton.setEnabled( true);
        
        System.out.println("add history to "+historyInx+": "+url);
    }

    // Construct the index panel
    private JPanel buildInxPanel() {
       // The root only holds the entries and is hidden; its level 0 makes spec items of level 1
       // its children.
       inxRootNode = new DefaultMutableTreeNode(new SpecInfo(0,
							     "CMS Help: INDEX",
							     "",
							     ""));
      inxTreeModel = new DefaultTreeModel(inxRootNode);
      
        inxTree = new JTree(inxTreeModel);
        activeRow = 0;
        // Fills inxUrlTable, inxTagTable and the tree from the index spec file.
        SpecReader reader = new SpecReader(INX);

        try {
            reader.readAndAddItems();
        } catch (IOException e) {
            // On a read failure the tree keeps whatever entries were added before it.
            System.out.println(e);
        }
        // The items were added after the tree was built, so the tree is told of them.
        inxTreeModel.reload();

        Icon icon = null;

	// inxTree properties
	inxTree.setRootVisible(false);
	// No handles are shown, and the will-expand listener added below vetoes collapsing, so the
	// index reads as a flat list.
	inxTree.setShowsRootHandles(false);
	inxTree.setBackground( bgColor);
	
	inxTree.setScrollsOnExpand(true);
	inxTree.getSelectionModel().setSelectionMode
	    (TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	inxTree.addTreeSelectionListener(this);
	
	ToolTipManager.sharedInstance().registerComponent(inxTree);
	HelpTreeCellRenderer Renderer = new HelpTreeCellRenderer(this, INX);
	inxTree.setCellRenderer(Renderer);

	// Collapse the path to the last leaf under each top-level entry
	TreePath p;
	// For each top-level entry, collapses the path to its last leaf.
	for(int i = 0; i < inxRootNode.getChildCount(); i++) {
	    p = new TreePath(((DefaultMutableTreeNode)
		(inxRootNode.getChildAt(i))).getLastLeaf().getPath());
	    inxTree.collapsePath(p);
	}
	
	// Added after the collapse loop, because treeWillCollapse vetoes every collapse once this
	// listener is present.
	inxTree.addTreeWillExpandListener(this);
        JComponent treeScroll = new JScrollPane(inxTree,
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        treeScroll.setBackground( bgColor);

	tfield = new JTextField(10);
	tfield.setEditable(true);
	// Enter in the text field reaches actionPerformed just as the Find button does.
	tfield.addActionListener(this);

        fButton = new JButton( "Find");
        fButton.setMnemonic('F');
        fButton.addActionListener( this);

        BorderLayout bl = new BorderLayout();
        bl.setHgap(15);
        JPanel panel1 = new JPanel( bl);
        panel1.add( tfield, BorderLayout.CENTER);
        panel1.add( fButton, BorderLayout.EAST);

        sensitiveCheck = new JCheckBox("Match Case", false);
        sensitiveCheck.addActionListener(this);
        matchAllCheck = new JCheckBox("Match Whole Word", false);
        matchAllCheck.addActionListener(this);

        JPanel panel2 = new JPanel( new BorderLayout());
        panel2.add( sensitiveCheck, BorderLayout.WEST );
        panel2.add( matchAllCheck, BorderLayout.EAST );

        JPanel inxPanel = new JPanel();
        // Two stacked rows: the search field with its button, then the two match checkboxes.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        inxPanel.setLayout( gbl);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.5;

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10,10,0,10);
        gbl.setConstraints( panel1, constraints);
        inxPanel.add( panel1);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(0,10,10,10);
        gbl.setConstraints( panel2, constraints);
        inxPanel.add( panel2);

        JPanel leftPanel = new JPanel(new BorderLayout());
        
	leftPanel.add(Box.createRigidArea(new Dimension(10, 1)), BorderLayout.EAST);
        leftPanel.add(inxPanel, BorderLayout.NORTH);
	leftPanel.add(Box.createRigidArea(new Dimension(10, 1)),BorderLayout.WEST);
	leftPanel.add(treeScroll, BorderLayout.CENTER);
	leftPanel.add(Box.createRigidArea(new Dimension(1, 10)), BorderLayout.SOUTH);

        return leftPanel;
    }

    private void buildTabPanel(){
        tabs = new JTabbedPane();
        
        tabs.setBorder(new BevelBorder(0));
        // The selected index maps to the tab order of the addTab calls below: 0 is contents, 1 is
        // index.
        tabs.addChangeListener(new ChangeListener(){
            public void stateChanged( ChangeEvent e){
                if (((JTabbedPane)e.getSource()).getSelectedIndex() == 0) {
                    activeType = TOC;
		}
                else if (((JTabbedPane)e.getSource()).getSelectedIndex() == 1) {
                    activeType = INX;
		}
	    }
        });
        
        // The contents tab is added first so that it gets index 0.
        JPanel cont = buildTocPanel();
        tabs.addTab( "Contents",
                     null,
                     cont,
                     "Table of Contents of Help" );
        
        JPanel searchPanel = buildInxPanel();
        tabs.addTab( "Index",
                     null,
                     searchPanel,
                     "Indexes on Help" );
    }

    // Construct the tree view panel
    private JPanel buildTocPanel() {
      tocRootNode = new DefaultMutableTreeNode(new SpecInfo(0,
							     "CMS Help: TOC",
							     "",
							     ""));
      tocTreeModel = new DefaultTreeModel(tocRootNode);
      tocTree = new JTree(tocTreeModel);
      // Fills tocUrlTable, tocTagTable and the tree from the contents spec file.
      SpecReader reader = new SpecReader(TOC);
      try {
	  reader.readAndAddItems();
      } catch (IOException e) {
	  System.out.println(e);
      }
      // The nodes were added after the tree was built, so the model is reloaded to show them.
      tocTreeModel.reload();
      Icon icon = null;
            
      tocTree.setRootVisible(false);
      tocTree.setShowsRootHandles(true);
      tocTree.putClientProperty("JTree.lineStyle", "Angled");
      tocTree.setScrollsOnExpand(true);
      tocTree.setBackground( bgColor);
      tocTree.getSelectionModel().setSelectionMode
	  (TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      // A selection here triggers valueChanged and from there run loads the page.
      tocTree.addTreeSelectionListener(this);
      ToolTipManager.sharedInstance().registerComponent(tocTree);
      tocTree.setCellRenderer(new HelpTreeCellRenderer(this, TOC));
      
      JComponent treeScroll = new JScrollPane(tocTree);
      treeScroll.setBackground( bgColor);
      
      JPanel centerPane = new JPanel( new BorderLayout());
      centerPane.add( treeScroll, BorderLayout.CENTER);
    
      JPanel leftPanel = new JPanel(new BorderLayout());
      
      leftPanel.add(Box.createRigidArea(new Dimension(1, 10)),BorderLayout.SOUTH);
      leftPanel.add(Box.createRigidArea(new Dimension(10, 1)),BorderLayout.WEST);
      leftPanel.add(centerPane, BorderLayout.CENTER);
      leftPanel.add(Box.createRigidArea(new Dimension(10, 1)),BorderLayout.EAST);
      
      return leftPanel;
  }	

/**
 * Asks for confirmation, then has the applet context open the fixed feedback address in a browser
 * window named FEEDBACK; any failure is only printed.
 */
protected void feedback() {
    try {
	if ( JOptionPane.showConfirmDialog(this,
					   "You have chosen an external link.\nWould you like to open a browser window to view it?",
					   "Warning: External Link",
					   JOptionPane.YES_NO_OPTION,
					   JOptionPane.WARNING_MESSAGE)
	     == JOptionPane.YES_OPTION) {
	    appContext.showDocument( new URL( FEEDBACK_URL),
				     "FEEDBACK");
	}
    } catch (Exception e) {
	e.printStackTrace();
    }
}

/**
 * Resolves a node's URL the way run does, class-path resource first and otherwise codeBase plus
 * the name; an empty URL or a malformed name gives null.
 */
private URL findURL(DefaultMutableTreeNode node) {
    String helpURLName = ((SpecInfo)(node.getUserObject())).getUrl();
    if (helpURLName.equals("")) {
        return null;
    }
    try {
	URL url=getClass().getResource(helpURLName);
	if (url==null) {
           url=new URL(codeBase+helpURLName);
	}
	return url;
    } catch (Exception exc) {
        exc.printStackTrace();
    }
    return null;
}
    
/**
 * Back and Forward start disabled; addHistory, goBack and goForward enable them as history allows.
 */
private JPanel getTopPanel() {
    JPanel buttonPanel = new JPanel();
    backButton = new JButton("Back");
    backButton.setMnemonic('B');
    backButton.setEnabled( false);
    buttonPanel.add(backButton);
    backButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           goBack(); 
        }
    });
        
    forwardButton = new JButton("Forward");
    forwardButton.setMnemonic('F');
    forwardButton.setEnabled( false);
    buttonPanel.add(forwardButton);
    forwardButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           goForward();
        }
    });
        
    JButton feedbackButton = new JButton("Feedback");
    feedbackButton.setMnemonic('e');
    buttonPanel.add(feedbackButton);
    feedbackButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	    feedback();
        }
    });

    return buttonPanel;
}
    
/**
 * Steps historyInx back one entry; at the start it undoes the step, disables Back and shows
 * nothing.
 */
private void goBack() {
    historyInx--;
    if (historyInx < 0) {
        System.out.println("Nothing to go back");
        historyInx = 0;
        backButton.setEnabled(false);
        return;
    }

    System.out.println("go back to "+historyInx);
    // Makes the next addHistory call skip, so revisiting an old page does not cut off the forward
    // entries.
    revisiting = true;
    if (historyInx == 0) {
        backButton.setEnabled( false);
    }
    showUrl((String)( historyList.elementAt( historyInx)));
    forwardButton.setEnabled( true);
}
    
/**
 * Steps historyInx forward; past the newest entry it undoes the step and disables Forward.
 */
private void goForward() {
    historyInx++;
    if (historyInx >= historyList.size()) {
        System.out.println("Nothing to go forward");
        historyInx = historyList.size()-1;
        forwardButton.setEnabled( false);
        return;
    }

    // Same reason as in goBack: the load this causes must not become a new history entry.
    revisiting = true;
    if (historyInx == historyList.size()-1) {
        forwardButton.setEnabled( false);
    }
    showUrl((String)( historyList.elementAt( historyInx)));
    backButton.setEnabled( true);
}

    //========INTERFACE HyperLink Update========================= 
     public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only an activated link is loaded; entering and leaving a link only change the cursor.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
           String targetURL = event.getURL().toString();
           System.out.println("url"+targetURL);
           System.out.println("codeBase"+codeBase);
           System.out.println("docBase"+docBase);
           // A link is local when its text contains codeBase or docBase; local links go through
           // history and showUrl, other links need confirmation before opening in the named
           // browser window.
           if ((targetURL.indexOf(codeBase) > -1) || (targetURL.indexOf(docBase) > -1)) {
              addHistory(targetURL);
              showUrl(targetURL);
           } else {
              if ( JOptionPane.showConfirmDialog(this,
                 "You have chosen an external link.\nWould you like to open a browser window to view it?",
                 "Warning: External Link",
                 JOptionPane.YES_NO_OPTION,
                 JOptionPane.WARNING_MESSAGE)
                 == JOptionPane.YES_OPTION) {
                 appContext.showDocument( event.getURL(), ONLINE_WINDOW );
              }
           }
        } else if (event.getEventType() ==  HyperlinkEvent.EventType.ENTERED ) {
           // setCursor is ignored while input is blocked, so the wait cursor is not replaced
           // during a load.
           setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        } else if (event.getEventType() == HyperlinkEvent.EventType.EXITED) {
           setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
     }
    //=========INTERFACE Listener Property Change=====================
    public void propertyChange(PropertyChangeEvent e) {
        // Only react to changes of the "page" property.
       if (!e.getPropertyName().equalsIgnoreCase("page"))
          return;
       
       // On the event thread the load has finished, so input is released; from another thread the
       // event is re-posted through PropertyChangeTask, which calls this method again on the event
       // thread.
       if(SwingUtilities.isEventDispatchThread()) {
          System.out.println("event dispatch thread");
          setInputBlocked( false);
       } else {
          SwingUtilities.invokeLater( new PropertyChangeTask(e, this));
       }
    }
        
    /**
     * Runs on the event thread after valueChanged and loads the page of the last selected node in
     * the tree of the front tab.
     */
    public void run() {
       setInputBlocked( true);
       DefaultMutableTreeNode node;
       if (activeType == TOC) {
          node = (DefaultMutableTreeNode)tocTree.getLastSelectedPathComponent();
       } else {
          node = (DefaultMutableTreeNode)inxTree.getLastSelectedPathComponent();
       }
       // A cleared selection leaves nothing to load.
       if (node == null) {
           setInputBlocked( false);
           return;
        }
        SpecInfo item = (SpecInfo) (node.getUserObject());

        // An entry with an empty URL, such as a heading, loads nothing.
        if (item.getUrl().equals("")) {
            setInputBlocked( false);
            return;
        }

        try {
           // Class-path resource first, otherwise codeBase plus the name from the spec.
           URL url=getClass().getResource(item.getUrl());
           if (url==null) {
              url=new URL(codeBase+item.getUrl());
           }
	    System.out.println("url to run: "+url.toString());
	    URL currentPage = editorPane.getPage();
	    // The page is already shown, so nothing is loaded and no page change will fire; the view
	    // goes back to the top and the block is released here.
	    if ( (url != null) && (currentPage != null) && (url.equals(currentPage))) {
		editorPane.scrollRectToVisible( new Rectangle(0, 0, 1, 1));
                    setInputBlocked( false);
                    // A repeat reached through Back or Forward only clears the flag; otherwise
                    // addHistory records it.
                    if (revisiting)
                       revisiting = false;
                    else
                       addHistory( url.toString());
		} else {
                    // Input stays blocked until the pane fires its page property change.
                    editorPane.setPage(url);
                    addHistory( url.toString());
                    // The next Find starts just below the row whose page is now shown.
                    if (activeType == INX)
                        activeRow = inxTree.getMinSelectionRow() +1;
                }
            } catch (FileNotFoundException e) {
                // A missing file shows an error and releases the block, since no page change will
                // follow.
                showFileNotFound( item.getUrl());
                setInputBlocked( false);
            } catch (IOException e) {
                e.printStackTrace();
                setInputBlocked( false);
	    }
    }
    
    /**
     * Scans the index tree row by row from activeRow, comparing each node's title with the text
     * under one of four flag combinations; activeRow moves before the test, so the next call
     * resumes after a hit. For text print and title Printing, only the default case-insensitive
     * substring mode matches. Only rows counted by getRowCount, which are the visible ones, are
     * searched.
     */
    private TreePath searchInxTree(String textToSearch) {
        DefaultMutableTreeNode node = null;
        String result = null;
        while (activeRow < (inxTree.getRowCount())) {
            node = (DefaultMutableTreeNode)inxTree.getPathForRow( activeRow).getLastPathComponent();
            result = ((SpecInfo) node.getUserObject()).toString();
            activeRow++;
            
            if ( !sensitive && !matchAll) { // 1. case insensitive, substring match
                if (result.toLowerCase().indexOf(textToSearch.toLowerCase()) > -1) {
                    System.out.println("found");
                    return new TreePath(node.getPath());
                }
            } else if (sensitive && matchAll) { //2. both sensitive, match whole word
                if (result.equals( textToSearch)) {
                    System.out.println("found");
                    return new TreePath(node.getPath());
                }
            } else if (sensitive && !matchAll) { // 3. only case sensitive
                if (result.indexOf(textToSearch) > -1) {
                    System.out.println("found");
                    return new TreePath(node.getPath());
                }
            } else { // 4. only whole word
                if (result.equalsIgnoreCase( textToSearch)) {
                    System.out.println("found");
                    return new TreePath(node.getPath());
                }
            }
        }
        return null;
    }                    
    
    protected void setBlockCursor( boolean mode) {
        blockCursor = mode;
    }

    /**
     * While blocked, requests such as the hyperlink hover cursors are dropped and the wait cursor
     * stays.
     */
    public void setCursor( Cursor c) {
        if (!blockCursor)
            super.setCursor( c);
    }

    /**
     * Shows the glass pane over the dialog while blocked and switches between the wait cursor and
     * the default cursor.
     */
    public void setInputBlocked( boolean mode) {
        glassPane.setVisible( mode);
        if (mode) {
            // The wait cursor is set before blockCursor turns on, since setCursor ignores requests
            // afterwards.
            setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
            setBlockCursor( true);
            System.out.println("blocking");
        } else {
            // Unblocked first, so the default cursor below is accepted.
            setBlockCursor( false);
            setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
            System.out.println("releasing blocking");
        }
    }

    /**
     * Gives the tree a renderer that shows each entry's text as its tooltip.
     */
    public void setTooltipRenderer(JTree tree) {
        tree.setCellRenderer(new TooltipCellRenderer());
    }
    
    //=========FileNotFound============================================
    public void showFileNotFound(String file) {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
            this,
            "Unknown help file: " + file,
            "Error",
            JOptionPane.ERROR_MESSAGE);
    } // end of showFileNotFound
    
    //===========PUBLIC==========================================
    public void showTag(String tag) {
        if ( (tag == null) || (tag.equals("")) ) {
            showUrl(tag);
            return;
        }
        
        String url;
        if (activeType == TOC)
            url = (String)tocTagTable.get(tag);
        else
            url = (String)inxTagTable.get(tag);
        if (url == null) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this,
                "Unknown help tag: " + tag,
                "Error",
                JOptionPane.ERROR_MESSAGE);
        }
        showUrl(url);
        
    } // end of showTag
	 
    /**
     * Shows a page by selecting its node when the URL is in the front tab's tree, or by loading it
     * directly into the pane when it is not; input is blocked until one of these paths releases
     * it.
     */
    public void showUrl(String url) {
        setInputBlocked( true);
        DefaultMutableTreeNode node = null;
        
        if ( (url == null) || (url.equals("")) )
        {
            int[] rows;
            if (activeType == TOC)
                rows = tocTree.getSelectionRows();
            else
                rows = inxTree.getSelectionRows();
            // If the first row is already selected, selecting it again fires no event and run
            // would never release the block, so it is released here.
            if ((rows != null) && (rows.length != 0) && (rows[0] == 0)) {
                setInputBlocked( false);
            }
            
            if (activeType == TOC) {
                tocTree.scrollRowToVisible(0);
                tocTree.setSelectionRow(0);
            } else {
                inxTree.scrollRowToVisible( 0);
                inxTree.setSelectionRow(0);
            }
            return;
        }
        
        //Take the substring after the last "!/" or after the code base
        String relUrl = url;
        String delim = "!/";
        int delimLen = delim.length();
        int delimInx = url.lastIndexOf(delim);
        // A !/ at the very end of the URL is not used, since nothing follows it.
        if ( (delimInx > -1) && ( (delimInx + delimLen) < url.length()) ) { 
           relUrl = url.substring( delimInx+delimLen);
        } else if ( url.indexOf(codeBase) > -1) {
           relUrl = url.substring( codeBase.length());
        }
        System.out.println("url "+relUrl);
        if (activeType == TOC)
          node = (DefaultMutableTreeNode)tocUrlTable.get(relUrl);
        else
          node = (DefaultMutableTreeNode)inxUrlTable.get(relUrl);
        // The page has no tree node, so no selection event follows and the page is loaded here.
        if (node == null) {
            // No run call follows for a page outside the tree, so addHistory will not clear the flag.
            revisiting = false;
            if (activeType == TOC)
                tocTree.clearSelection();
            else
                inxTree.clearSelection();
            String helpURLName = url;
            try {
                URL helpURL = new URL(helpURLName);
                URL currentPage = editorPane.getPage();
                System.out.println("from: "+currentPage.toString()+":"+currentPage.getRef()+" to: "+helpURL.toString()+":"+helpURL.getRef());
                // This check only prints; the branch taken below uses equals.
                if (currentPage.sameFile(helpURL)) {
                   System.out.println("same url");
                }
                    
                String newMark = helpURL.getRef();
                // Same page as now shown: only scroll to the top and release the block, since no
                // page change will fire.
                if ( (helpURL != null) && (currentPage != null) && (helpURL.equals(currentPage))) {
                    editorPane.scrollRectToVisible( new Rectangle(0, 0, 1, 1));
		    setInputBlocked( false);
                } else editorPane.setPage(helpURL);
            } catch (FileNotFoundException e) {
                showFileNotFound( helpURLName);
                setInputBlocked( false);
            } catch (IOException e) {
                e.printStackTrace();
                setInputBlocked( false);
            }
            return;
        }
        
        try {
            TreePath helpNode;
            TreePath treeSelection;
            if (activeType == TOC) {
                // Builds the tree path from the root down to the node found in the table.
                helpNode = new TreePath(tocTreeModel.getPathToRoot(node));
                treeSelection = tocTree.getSelectionPath();
            } else {
                helpNode = new TreePath(inxTreeModel.getPathToRoot(node));
                treeSelection = inxTree.getSelectionPath();
            }
            // Selecting the path that is already selected fires no event, so run will not run and
            // the block is released here.
            if (helpNode.equals( treeSelection))
                setInputBlocked( false);

            if (activeType == TOC) {
                // A new selection fires valueChanged, and run then loads the page and records it.
                tocTree.setSelectionPath(helpNode);
                tocTree.scrollPathToVisible(helpNode);
            } else {
                inxTree.setSelectionPath( helpNode);
                inxTree.scrollPathToVisible( helpNode);
            }
            return;
        } catch (Exception exc) {
            return;
        }
    } // end of showUrl
    
    /**
     * Parses a spec file of entries such as 2, "Title", "page.html", "tag" and adds each one under
     * the last entry one level up, filling the tree and both tables of its kind.
     */
    protected class SpecReader {

        private StreamTokenizer spec = null;
        
        private int currentLevel = 0;
        /**
         * Last node added at each level, with the root in slot 0; an item at level n becomes a
         * child of the node in slot n-1.
         */
        private DefaultMutableTreeNode[] currNodeAtLevel =
            new DefaultMutableTreeNode[10];
        /**
         * 0 means the contents tree; any other value means the index tree.
         */
        int type = 0;
        
        protected SpecReader(int type) {
            this.type = type;
            if (type == 0) {
                currNodeAtLevel[0] = tocRootNode;
            } else {
                currNodeAtLevel[0] = inxRootNode;
            }
        }
        
        private void addItem(SpecInfo item) {
        
            int level = item.getLevel();
            // Level 0 belongs to the root, so items must be level 1 or deeper.
            if (level < 1) {
                System.out.println("ERROR: TOC item \"" + item + "\" at invalid level: "+level);
                return;
            }
            // The level may rise by only one step but may drop by any amount; after a level 3
            // item, level 5 is rejected and level 1 is accepted.
            if (level > currentLevel && level != currentLevel + 1) {
                System.out.print("ERROR: TOC item \"" + item + "\"");
                System.out.println(" at level " + level + "; currLevel = " + currentLevel);
                return;
            }
            
            String tag = item.getTag();
            // A non-empty tag already in the table is reported and the whole item is skipped, so
            // the first use of a tag keeps it.
            if (!tag.equals("")) {
                String prevUrl;
                if (type == TOC)
                    prevUrl = (String)tocTagTable.get(tag);
                else
                    prevUrl = (String)inxTagTable.get(tag);
                if (prevUrl != null) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(HelpDialog.this,
                        "The tag \"" + tag + "\" is not unique.\n" +
                        "It already represents \"" + prevUrl + "\"",
                        "Error",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            DefaultMutableTreeNode parent = currNodeAtLevel[level - 1];
            DefaultMutableTreeNode newOne = new DefaultMutableTreeNode(item);
            parent.add(newOne);
            // Since levels rise one step at a time, slots above currentLevel are always
            // overwritten before they are read again.
            currentLevel = level;
            currNodeAtLevel[currentLevel] = newOne;
            
            String urlName = item.getUrl();
            if (type == TOC) {
                // A later entry with the same URL replaces the earlier one in the URL table, so
                // showUrl selects the later node.
                tocUrlTable.put(urlName, newOne);
                tocTagTable.put(tag, urlName);
            } else {
                inxUrlTable.put(urlName, newOne);
                inxTagTable.put(tag, urlName);
            }

        }
        
        /**
         * Any entry that readItem rejects ends the reading, so nothing after a malformed entry is
         * added; the readers and stream are closed in every case.
         */
        protected void readAndAddItems() throws IOException{
            int lineNo = 0;

            URL tofURL = null;
            if (type == 0) {
               tofURL=getClass().getResource(tocFileName);
               if (tofURL==null) {
                   tofURL=new URL(codeBase+tocFileName);
               }
            } else {
               tofURL=getClass().getResource(inxFileName);
               if (tofURL==null) {
                   tofURL=new URL(codeBase+inxFileName);
               }
            }
            // If opening fails the IOException leaves before the try, and the caller prints it.
            InputStream ios=tofURL.openStream();
            InputStreamReader fr=null;
            BufferedReader br=null;

            try {
                fr= new InputStreamReader(ios);
                br=new BufferedReader(fr);
                spec = new StreamTokenizer(br);
                
                while (true) {
                    SpecInfo item = readItem(++lineNo);
                    if (item == null) break;
                    addItem(item);
                }
            } finally {
                if (br != null) br.close();
                if (fr != null) fr.close();
                ios.close();
            }
        }
        
        /**
         * Reads one entry as tokens: a number, a comma, a quoted title, a comma, a quoted URL, a
         * comma and a quoted tag. StreamTokenizer treats double quotes as string delimiters and
         * parses numbers by default; lineNo counts entries read, not physical lines.
         */
        private SpecInfo readItem(int lineNo) throws IOException {
            int level;
            String title;
            String urlName;
            String tag;
            
            spec.nextToken();
            if (spec.ttype == spec.TT_EOF)
                return null;
            if (spec.ttype != spec.TT_NUMBER) {
                System.out.println("TOC level missing on line " + lineNo);
                return null;
            }
            // The number is truncated, so 2.5 becomes level 2.
            level = (int) spec.nval;
            
            spec.nextToken();
            if (spec.ttype != ',') {
                System.out.println("Comma missing on line " + lineNo);
                return null;
            }
            
            spec.nextToken();
            if (spec.ttype != '"') {
                System.out.println("TOC title missing on line " + lineNo);
                return null;
            }
            title = spec.sval.trim();
    
            spec.nextToken();
            if (spec.ttype != ',') {
                System.out.println("Comma missing on line " + lineNo);
                return null;
            }
            
            spec.nextToken();
            if (spec.ttype != '"') {
                System.out.println("TOC URL missing on line " + lineNo);
                return null;
            }
    
            urlName = spec.sval.trim();
            spec.nextToken();
            if (spec.ttype != ',') {
                System.out.println("Comma missing on line " + lineNo);
                return null;
            }
            
            spec.nextToken();
            if (spec.ttype != '"') {
                System.out.println("TOC tag missing on line " + lineNo);
                return null;
            }
            tag = spec.sval.trim();
            
            return new SpecInfo(level, title, urlName, tag);
        }
        
    } // end of SpecReader

    /**
     * One spec entry; toString gives the title, which the tree rows display and Find compares.
     */
    protected class SpecInfo {
        
        private int level;
        private String title;
        private String url;
        private String tag;

        protected SpecInfo(int level, String title,
                           String url, String tag) {
            super();
            this.level = level;
            this.title = title;
            this.url = url;
            this.tag = tag;
        }
        
        protected int getLevel() { return level; }
        protected String getTag() { return tag; }
        protected String getUrl() { return url; }
        public String toString() { return title; }    
    } 

    //==========PUBLIC====================================
    /**
     * Factory class to show the HelpDialog object.
     */
    public static class Factory {

        /**
         * Show the HelpDialog that associated with the applet.
	 * Allow applet re-use HelpDialog to same global help file
	 *
         * @param appName The applet to be associated with the
         * HelpDialog object
         * @param tagName The help tag to show
         */

	public static void showHelp(JApplet appName, String tagName) {
	    //Reuse the Global HelpDialog
	    HelpDialog hDialog = ((CommonApplet) appName).getHelpDialog();
	    // Reuses the dialog the applet holds: the tag is shown first and then the dialog is made
	    // visible and non-modal.
	    hDialog.showTag( tagName);
	    hDialog.setModal( false);
	    hDialog.show();
	}
    }
    
    /**
     * Draws tree rows on the dialog's background with each entry's title as its tooltip; rows of
     * the index tree (type 1) get no icon.
     */
    static class HelpTreeCellRenderer extends DefaultTreeCellRenderer {
        private final HelpDialog dialog;
        private int treeType = 0;
    
        public HelpTreeCellRenderer(HelpDialog h, int type) {
            dialog = h;
            treeType = type;
        }
    
        public Component getTreeCellRendererComponent(
                JTree tree,
                            Object value,
                            boolean sel,
                            boolean expanded,
                            boolean leaf,
                            int row,
                            boolean hasFocus) {
            super.getTreeCellRendererComponent(
                tree, value, sel, expanded, leaf, row, hasFocus);
            
            // 1 is the index tree's kind, so index rows drop the icon chosen by the base renderer.
            if (treeType == 1) {
                setIcon( null);
            }
            
            // Set on every call, since the same renderer component paints every row.
            setBackgroundNonSelectionColor( dialog.bgColor);
        
            // Tooltips appear because each tree is registered with the shared ToolTipManager when
            // it is built.
            setToolTipText(value.toString());
            return this;
        }
    }
    // treeWillExpand and treeWillCollapse are from javax.swing.event.TreeWillExpandListener
    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
        // Vetoes every collapse of a tree that has this listener, which is only the index tree.
        throw new ExpandVetoException(event);
    }
    public void treeWillExpand(TreeExpansionEvent event) { }
    
    //========INTERFACE TreeSelectionListener===================
    public void valueChanged ( TreeSelectionEvent e) {
        // Blocks input at once and defers the page load to run, which executes on the event thread
        // after this event is handled.
        setInputBlocked( true);
        SwingUtilities.invokeLater( this);
    }
}// end of class
//==================================================================
