/*
 * Shows a legend dialog for a management applet: a Devices tab of labeled icons (built only when
 * the applet's class is not named DeviceManager), and Ports and RPS tabs that line up colored
 * swatches with rows of text. Callers go through launchDialog, since all constructors are private.
 * The static flags cmLaunched and dmLaunched stop a second dialog of the same kind from being
 * launched while one is open; launchDialog sets them, and the OK button, windowClosing and
 * windowClosed clear them. Once the tabs are built, an inner Blink runnable runs on its own
 * thread. It switches three swatches between their color and the dialog background once a second
 * until done(true) is called.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class CMLegend_JDialog extends CustomMinimumSize_JDialog implements WindowListener
  {
  private JApplet applet=null;
  /**
   * Chooses the title, whether the Devices tab is built and which static flag is cleared on close;
   * true for every applet except one whose class is named DeviceManager.
   */
  private boolean fromCM=true;
  /**
   * One flag per applet kind, shared by all instances; launchDialog only builds a new dialog while
   * the matching flag is false.
   */
  static boolean cmLaunched=false;
  static boolean dmLaunched=false;
  /**
   * Content pane background captured after layout; Blink paints its swatches with this color in
   * the off phase of each blink.
   */
  Color background;
  /**
   * Makes addNotify grow the window by its insets only once, even if addNotify runs again.
   */
  boolean frameSizeAdjusted=false;
  Blink blinkThread=null;
  
  JTabbedPane tab;
  JPanel port_JPanel;
  JPanel ok_JPanel;
  JButton ok_JButton;
	
  JPanel cyan_JPanel;
  JPanel green_JPanel;
  JPanel red_JPanel;
  JPanel rpsBlack_JPanel;
  JPanel rpsGreen_JPanel;
  JPanel rpsBGreen_JPanel;
  JPanel rpsAmber_JPanel;
  JPanel rpsBAmber_JPanel;
  JPanel rps_JPanel;
  JPanel brown_JPanel;
  JPanel bgreen_JPanel;

  JLabel status_JLabel;
  JLabel speed_JLabel;
  JLabel duplex_JLabel;
  JLabel power_JLabel;
  JLabel rps_JLabel;
  JLabel rps2K_JLabel;
  
  
  /** Constructor**/
  private CMLegend_JDialog(Frame parent, JApplet applet)
    {
    super(parent);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    String title="Cluster Manager";
    this.applet=applet;
    
    String appletName=this.applet.getClass().getName();
    fromCM=true;
    // The class name is compared ignoring case here, while launchDialog compares it exactly, so
    // both checks must be kept in step when the name changes.
    if((appletName != null) && (appletName.equalsIgnoreCase("DeviceManager")))
      {
      fromCM=false;
      title="Switch Manager";
      }

    // 900 by 305 is the floor handed to the superclass; the dialog's first size is read back from
    // those values just below.
    setMinimumWidth(900);
	  setMinimumHeight(305);

    setTitle(title+" Legend");
    getContentPane().setLayout(new BorderLayout(0,0));
     this.setVisible(false);
     this.setSize(getMinimumWidth(),getMinimumHeight());

    //Get the content panel of the frame
    Container container = getContentPane();
    Border border = new EmptyBorder(10, 10, 10, 10);
    Border etchedBorder = new EtchedBorder();

    container.setLayout(new BorderLayout());


    // Create constraints for the main panel.
    GridBagConstraints mainC = new GridBagConstraints();
	  mainC.anchor = GridBagConstraints.WEST;
	  mainC.fill = GridBagConstraints.BOTH;
	  mainC.weightx = 1.0;
	  mainC.weighty = 1.0;
	  mainC.ipady = 4;
	  mainC.ipadx = 4;

    getContentPane().add(createTitle(title+" Legend"), "North");

    tab = new JTabbedPane();

    // Only Cluster Manager mode gets the Devices tab, so in Switch Manager mode Ports is the first
    // tab.
    if(fromCM)
      tab.addTab("Devices",createDevicePanel());
      
    tab.addTab("Ports",createPortPanel());
    tab.addTab("RPS",createRPSPanel());
	  
    getContentPane().add(tab,"Center");
           
    ok_JPanel = new JPanel();
	  FlowLayout okLayout = new FlowLayout();
	  okLayout.setAlignment(FlowLayout.CENTER);
	  ok_JPanel.setLayout(okLayout);
	  ok_JButton = new JButton("OK");
    ok_JButton.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent our_evt)
          {
          // Ends the Blink loop before disposing; otherwise the thread keeps changing colors on
          // panels of a closed dialog.
          if(blinkThread!=null)
            blinkThread.done(true);
                    
          if(fromCM)
            cmLaunched=false;
          else
            dmLaunched=false;
          
          dispose();
          }
        });
    ok_JPanel.add(ok_JButton, "Center");
    getContentPane().add(ok_JPanel, "South");
    
    // Must run after the content pane is filled and before Blink starts, so the off color is set
    // before the first toggle one second later.
    background=getContentPane().getBackground();
    addWindowListener(this);

    // Has to come after createPortPanel and createRPSPanel, because those methods assign the three
    // panels; created any earlier, Blink would hold nulls and fail on its first toggle.
    blinkThread=new Blink(rpsBAmber_JPanel,rpsBGreen_JPanel,bgreen_JPanel);
    blinkThread.start();
    }

  /** Constructor**/
  private CMLegend_JDialog(String title, JApplet applet)
    {
    // The title argument is applied after the chained constructor has set its own "... Legend"
    // title, so it replaces that title.
    this(applet);
    this.setTitle(title);
    }

  /** Constructor**/
   private CMLegend_JDialog(JApplet applet)
    {
    this((Frame)null, applet);
    }

  /**
   * With newRow true the label takes GridBagConstraints.REMAINDER and closes the current row;
   * otherwise it takes one cell, and the next label goes to its right.
   */
  private void addLabel(JPanel panel, String label, Image icon, boolean newRow)
    {
    CMLabel button=new CMLabel(this,label,icon);
    GridBagConstraints c=new GridBagConstraints();
    
    if(newRow)
      c.gridwidth=GridBagConstraints.REMAINDER;
    else
      c.gridwidth=1;
    c.gridheight=1;
    c.anchor=GridBagConstraints.WEST;
    c.fill=GridBagConstraints.BOTH;
    c.weightx=1.0d;
    c.weighty=1.0d;
    panel.add(button,c);
    }


  /**
   * The size is read before super.addNotify because the insets are only known after the native
   * peer exists. Example: 900x305 with insets left 4, right 4, top 30, bottom 4 becomes 908x339.
   */
  public void addNotify()
    {
    //Record the size of the frame.
    Dimension size=getSize();

    super.addNotify();

    if(frameSizeAdjusted)
      return;
    frameSizeAdjusted=true;

    // Adjust size of frame according to the insets.
    Insets insets=getInsets();
    setSize(insets.left+insets.right+size.width,insets.top+insets.bottom+size.height);
    }

  private JPanel createDevicePanel()
    {
    JPanel p=new JPanel();
    Border b2=new EmptyBorder(10,10,10,10);

    p.setBorder(b2);
    p.setLayout(new GridBagLayout());

    // Row layout follows the newRow flags: Cluster UP alone; then Commander UP and FAULT; then
    // Member UP, FAULT and DOWN; then the two LRE Commander icons; then the three LRE Member
    // icons.
    addLabel(p,"Cluster UP",SVGetImages.clustergreen32,true);
    addLabel(p,"Commander UP",SVGetImages.commandgreen32,false);
    addLabel(p,"Commander FAULT",SVGetImages.commandyellow32,true);
    addLabel(p,"Member UP",SVGetImages.membergreen32,false);
    addLabel(p,"Member FAULT",SVGetImages.memberyellow32,false);
    addLabel(p,"Member DOWN",SVGetImages.memberred32,true);
    addLabel(p,"LRE Commander UP",SVGetImages.konacommandgreen32,false);
    addLabel(p,"LRE Commander FAULT",SVGetImages.konacommandyellow32,true);
    addLabel(p,"LRE Member UP",SVGetImages.konamembergreen32,false);
    addLabel(p,"LRE Member FAULT",SVGetImages.konamemberyellow32,false);
    addLabel(p,"LRE Member DOWN",SVGetImages.konamemberred32,true);

    return(p);
    }


  private JLabel createLabel(String name)
    {
    JLabel label=new JLabel(name);
    label.setFont(new Font("Dialog",Font.BOLD,12));

    return(label);
    }

  /**
   * Row 0 holds five swatches in columns 1 to 5, and each later row puts a heading in column 0
   * with texts in the columns of the swatches they describe. Cells are left empty where a state
   * has no text, for example column 3 holds only 1000 Mbps.
   */
  private JPanel createPortPanel()
    {
    port_JPanel = new JPanel();

    port_JPanel.setLayout(new GridBagLayout());

    GridBagConstraints c=new GridBagConstraints();
    // A fill of NONE with zero weights keeps every swatch at its 40x15 preferred size and centers
    // the cells, with 15-pixel side insets between columns.
    c.fill = GridBagConstraints.NONE;
    c.insets=new Insets(5,15,5,15);
    c.anchor = GridBagConstraints.CENTER;
    c.gridx = 1;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;

    cyan_JPanel = new JPanel();
	  cyan_JPanel.setMinimumSize(new Dimension(40,15));
	  cyan_JPanel.setPreferredSize(new Dimension(40,15));
	  cyan_JPanel.setBackground(Color.cyan);
	  port_JPanel.add(cyan_JPanel,c);

	  c.gridx=2;
    green_JPanel = new JPanel();
	  green_JPanel.setMinimumSize(new Dimension(40,15));
	  green_JPanel.setPreferredSize(new Dimension(40,15));
	  green_JPanel.setBackground(Color.green);
	  port_JPanel.add(green_JPanel,c);

	  c.gridx=3;
    // Starts with the same green as the column to its left; this is one of the panels Blink
    // switches to and from the background, which sets the two apart on screen.
    bgreen_JPanel = new JPanel();
	  bgreen_JPanel.setMinimumSize(new Dimension(40,15));
	  bgreen_JPanel.setPreferredSize(new Dimension(40,15));
	  bgreen_JPanel.setBackground(Color.green);
	  port_JPanel.add(bgreen_JPanel,c);

	  c.gridx=4;
    red_JPanel = new JPanel();
	  red_JPanel.setMinimumSize(new Dimension(40,15));
	  red_JPanel.setPreferredSize(new Dimension(40,15));
	  // Shares the color 255,128,0 with the RPS amber swatches, whatever this field's name says.
	  red_JPanel.setBackground(new Color(255,128,0));
	  port_JPanel.add(red_JPanel,c);

	  c.gridx=5;
    brown_JPanel = new JPanel();
	  brown_JPanel.setMinimumSize(new Dimension(40,15));
	  brown_JPanel.setPreferredSize(new Dimension(40,15));
	  brown_JPanel.setBackground(new Color(181,123,0));
	  port_JPanel.add(brown_JPanel,c);

     
	  c.gridx = 0;
    c.gridy = 1;
    status_JLabel=createLabel("Status:");
    status_JLabel.setForeground(Color.black);
    port_JPanel.add(status_JLabel,c);

	  c.gridx=1;
    JLabel label=createLabel("No Link Status and Port Enable");
    port_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("Link Up");
    port_JPanel.add(label,c);

	  c.gridx=4;
    label=createLabel("Link Faulty or Port Disable");
    port_JPanel.add(label,c);

	  c.gridx=5;
    label=createLabel("No Link Status and Port Disable");
    port_JPanel.add(label,c);

    
	  c.gridx = 0;
    c.gridy = 2;
		  
    speed_JLabel=createLabel("Speed:");
    speed_JLabel.setForeground(Color.black);
    port_JPanel.add(speed_JLabel,c);
        
	  c.gridx=1;
    label=createLabel("10 Mbps or No Link Status");
    port_JPanel.add(label,c);
        
	  c.gridx=2;
    label=createLabel("100/155/1000 Mbps");
    port_JPanel.add(label,c);

	  c.gridx=3;
    label=createLabel("1000 Mbps");
    port_JPanel.add(label,c);

	  c.gridx = 0;
    c.gridy = 3;
    duplex_JLabel=createLabel("Duplex:");
    duplex_JLabel.setForeground(Color.black);
    port_JPanel.add(duplex_JLabel,c);

	  c.gridx=1;
    label=createLabel("Half Duplex or No Link Status");
    port_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("Full Duplex");
    port_JPanel.add(label,c);

	  c.gridx = 0;
    c.gridy = 4;
    power_JLabel=createLabel("Power:");
    power_JLabel.setForeground(Color.black);
    port_JPanel.add(power_JLabel,c);

	  c.gridx=1;
    label=createLabel("No Power");
    port_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("Power On");
    port_JPanel.add(label,c);

	  c.gridx=4;
    label=createLabel("Power Failure");
    port_JPanel.add(label,c);

	  c.gridx = 0;
    c.gridy = 5;
    // Reuses power_JLabel, so after this line the field refers to the LRE heading and no longer to
    // the Power heading.
    power_JLabel=createLabel("LRE:");
    power_JLabel.setForeground(Color.black);
    port_JPanel.add(power_JLabel,c);

	  c.gridx=1;
    label=createLabel("No LRE Link Present");
    port_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("LRE Link Present");
    port_JPanel.add(label,c);

	  c.gridx=4;
    label=createLabel("LRE Link Faulty");
    port_JPanel.add(label,c);


    return(port_JPanel);
    }

  /**
   * Same grid scheme as the Ports tab: swatches in row 0, columns 1 to 5, with one row of texts
   * per RPS model in rows 1 and 2.
   */
  private JPanel createRPSPanel()
    {
    rps_JPanel = new JPanel();

    rps_JPanel.setLayout(new GridBagLayout());

    GridBagConstraints c=new GridBagConstraints();
    c.fill = GridBagConstraints.NONE;
    c.insets=new Insets(5,15,5,15);
    c.anchor = GridBagConstraints.CENTER;
    c.gridx = 1;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0.0;
    c.weighty = 0.0;

    rpsBlack_JPanel = new JPanel();
	  rpsBlack_JPanel.setMinimumSize(new Dimension(40,15));
	  rpsBlack_JPanel.setPreferredSize(new Dimension(40,15));
	  rpsBlack_JPanel.setBackground(Color.black);
	  rps_JPanel.add(rpsBlack_JPanel,c);

	  c.gridx=2;
    rpsGreen_JPanel = new JPanel();
	  rpsGreen_JPanel.setMinimumSize(new Dimension(40,15));
	  rpsGreen_JPanel.setPreferredSize(new Dimension(40,15));
	  rpsGreen_JPanel.setBackground(Color.green);
	  rps_JPanel.add(rpsGreen_JPanel,c);

	  c.gridx=3;
    rpsBGreen_JPanel = new JPanel();
	  rpsBGreen_JPanel.setMinimumSize(new Dimension(40,15));
	  rpsBGreen_JPanel.setPreferredSize(new Dimension(40,15));
	  rpsBGreen_JPanel.setBackground(Color.green);
	  // rpsBGreen_JPanel and rpsBAmber_JPanel are handed to Blink, so in columns 3 and 5 the
	  // swatch alternates with the background while columns 2 and 4 stay steady.
	  rps_JPanel.add(rpsBGreen_JPanel,c);

	  c.gridx=4;
    rpsAmber_JPanel = new JPanel();
	  rpsAmber_JPanel.setMinimumSize(new Dimension(40,15));
	  rpsAmber_JPanel.setPreferredSize(new Dimension(40,15));
	  rpsAmber_JPanel.setBackground(new Color(255,128,0));
	  rps_JPanel.add(rpsAmber_JPanel,c);

	  c.gridx=5;
    rpsBAmber_JPanel = new JPanel();
	  rpsBAmber_JPanel.setMinimumSize(new Dimension(40,15));
	  rpsBAmber_JPanel.setPreferredSize(new Dimension(40,15));
	  rpsBAmber_JPanel.setBackground(new Color(255,128,0));
	  rps_JPanel.add(rpsBAmber_JPanel,c);

     
	  c.gridx = 0;
    c.gridy = 1;
    rps_JLabel=createLabel("PWR600-AC-RPS:");
    rps_JLabel.setForeground(Color.black);
    rps_JPanel.add(rps_JLabel,c);

	  c.gridx=1;
    JLabel label=createLabel("No RPS");
    rps_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("Switch On RPS");
    rps_JPanel.add(label,c);

	  c.gridx=3;
    label=createLabel("RPS Up");
    rps_JPanel.add(label,c);

	  c.gridx=4;
    label=createLabel("RPS Faulty");
    rps_JPanel.add(label,c);

	  c.gridx=5;
    // The empty label keeps column 5 of this row as a placed cell, so the first RPS row has no
    // text under the blinking amber swatch.
    label=createLabel("");
    rps_JPanel.add(label,c);

    
	  c.gridx = 0;
    c.gridy = 2;
    rps2K_JLabel=createLabel("PWR300-AC-RPS:");
    rps2K_JLabel.setForeground(Color.black);
    rps_JPanel.add(rps2K_JLabel,c);

	  c.gridx=1;
    label=createLabel("No RPS");
    rps_JPanel.add(label,c);

	  c.gridx=2;
    label=createLabel("RPS Up");
    rps_JPanel.add(label,c);

    c.gridx=3;
    label=createLabel("Back Up Another Switch");
    rps_JPanel.add(label,c);

	  c.gridx=4;
    label=createLabel("RPS in Standby mode or RPS Faulty");
    rps_JPanel.add(label,c);

	  c.gridx=5;
    label=createLabel("Switch On RPS");
    rps_JPanel.add(label,c);

    c.gridx = 0;
    c.gridy = 3;
		  
    return(rps_JPanel);
    }


 private JPanel createTitle(String title)
    {
    // Create the panel that will hold the label.
    JPanel result = new JPanel();
    // Set the panel's border.
    Border etchedBorder = new EmptyBorder(10, 10, 10, 10);
    result.setBorder(etchedBorder);

    // Create a constraints object
    GridBagConstraints grid = new GridBagConstraints();
    // Create a layout manager
    GridBagLayout gbag = new GridBagLayout();
    // Assign the layout manager to the panel.
    result.setLayout(gbag);

    // Create a JLabel that contains the title
    JLabel titleLabel = new JLabel(title);

    // Change the font size.
    Font f = titleLabel.getFont();
    // Keeps the inherited font name and style and makes it 10 points bigger, for example a
    // 12-point default becomes 22.
    titleLabel.setFont(new Font(f.getName(), f.getStyle() , f.getSize() + 10));

    // Make sure the panel knows that the label takes up the entire width
    // of the panel.
    grid.gridwidth = GridBagConstraints.REMAINDER;
    // REMAINDER makes the label the only cell in its row, so GridBagLayout centers it across the
    // panel.
    grid.gridheight = 2;

    // Set the label's constraints.
    gbag.setConstraints(titleLabel, grid);
    // Add the label to the panel.
    result.add(titleLabel);

    return result;
    }

  
/**
  * Launches this dialog onto the screen.
  * Returns null if the dialog for this kind of applet is already shown.
  * @see #setVisible(boolean)
  */
  public static synchronized CMLegend_JDialog launchDialog(JApplet applet)
    {
    CMLegend_JDialog cmLegend=null;
    CMLegend_JDialog dmLegend=null;
    
     // The class name must equal DeviceManager exactly to use the Switch Manager flag; any other
     // applet, including other casings of that name, goes through the Cluster Manager path.
     if(applet.getClass().getName().equals("DeviceManager"))
      {
      if(!dmLaunched)
        {
        dmLegend=new CMLegend_JDialog(applet);
	      dmLaunched=true;
        dmLegend.setVisible(true);
        }
      return(dmLegend);
      }
      
    if(!cmLaunched)
      {
      cmLegend = new CMLegend_JDialog(applet);
	    cmLaunched=true;
      cmLegend.setVisible(true);
      }

		return(cmLegend);
		}


  public void windowActivated(WindowEvent e)
    {
    }



  /**
   * Runs after dispose, including the dispose from the OK button, so the flag is cleared whichever
   * way the dialog ends.
   */
  public void windowClosed(WindowEvent e)
    {
    if(fromCM)
      cmLaunched=false;
    else
      dmLaunched=false;
    }



  /**
   * Does the same cleanup as the OK button, so closing from the title bar also ends the Blink loop
   * and lets the dialog be launched again.
   */
  public void windowClosing(WindowEvent e)
    {
    if(blinkThread!=null)
      blinkThread.done(true);

    if(fromCM)
      cmLaunched=false;
    else
      dmLaunched=false;
    dispose();
    }



  public void windowDeactivated(WindowEvent e)
    {
    }



  public void windowDeiconified(WindowEvent e)
    {
    }



  public void windowIconified(WindowEvent e)
    {
    }



  public void windowOpened(WindowEvent e)
    {
    }


  /**
   * Runs on its own thread started by start; the done flag ends the loop, and black records
   * whether the swatches currently show the dialog background.
   */
  class Blink implements Runnable
    {
    Thread t=null;
    JPanel blinkAmber_JPanel;
    JPanel blinkGreen_JPanel;
    JPanel blinkgreen_JPanel;
    boolean done=false;
    boolean black=false;
    
    public Blink(JPanel amberPanel,JPanel bgreenPanel,JPanel greenPanel)
      {
      blinkAmber_JPanel=amberPanel;
      blinkGreen_JPanel=bgreenPanel;
      blinkgreen_JPanel=greenPanel;
      }
      
    public void done(boolean done)
      {
      this.done=done;
      }
    
    public void run()
      {
      // The flag is checked only before each sleep, so after done(true) the loop may sleep and
      // toggle once more before it exits.
      while(!done)
        {
        try
          {
          Thread.sleep(1000);
          }
        catch(InterruptedException ignore)
          {
          }
        
        // Even ticks restore the swatch colors and odd ticks paint the captured background, giving
        // one full blink every two seconds.
        if(black)
          {
          blinkAmber_JPanel.setBackground(new Color(255,128,0));
          blinkGreen_JPanel.setBackground(Color.green);
          blinkgreen_JPanel.setBackground(Color.green);
          black=false;
          }
        else
          {
          blinkAmber_JPanel.setBackground(background);
          blinkGreen_JPanel.setBackground(background);
          blinkgreen_JPanel.setBackground(background);
          black=true;
          }
        }
      }


    public void start()
      {
      // The t==null guard makes repeated start calls reuse the first thread instead of starting a
      // second one.
      if(t==null)
        {
        t=new Thread(this);
        t.start();
        }
      }
   
    /**
     * Sets done along with halting a live thread, and clears t so a later start call would create
     * a new Thread.
     */
    public void stop()
      {
      if(t != null && t.isAlive())
        {
        t.stop();
        done=true;
        }
      
      t=null;
      }
    }

  /**
   * Static nested label used for each Devices icon entry; the caption is drawn below the icon and
   * left-aligned in bold 12-point Dialog.
   */
  static class CMLabel extends JLabel
    {
    private final CMLegend_JDialog owner;

    public CMLabel(CMLegend_JDialog ownerDlg,String text,Image icon)
      {
      super();
      owner=ownerDlg;
      this.setText(text);
      this.setFont(new Font("Dialog",Font.BOLD,12));
      this.setIcon(new ImageIcon(icon));
      this.setVerticalTextPosition(JLabel.BOTTOM);
      this.setHorizontalAlignment(JLabel.LEFT);
      }
  
    /**
     * Always reports 210x40, whatever the text or icon, so every Devices cell gets the same
     * preferred size.
     */
    public Dimension getPreferredSize()
      {
      return(new Dimension(210,40));
      }
    }
  }
