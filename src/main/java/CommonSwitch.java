import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *  CommonSwitch pulls together all of the common methods and data
 *  in the switch panel class. This is an abstract class because we don't
 *  want people to actually instantiate it.
**/
abstract public class CommonSwitch
    extends JPanel
    implements ActionListener, MouseListener
{
    public SwitchPort[] slot0Ports;
    public SwitchPort[] slot1Ports;
    public SwitchPort[] slot2Ports;

    //
    // Independent data variables ....
    //
    public    String esn;
    public    String IPAddress;
    public    String MACaddress;
    public    String deviceType;
    public    String memberType;
    public    String switchBoxName;
    public    String envCode;
    public    String statusCode;
    public    String slot1LEDColor;
    public    String slot2LEDColor;
    public    int VBN;
    public    int Height;
    public    int hsrpPriority;

    /**
     * Both slot LEDs start as "BLACK".
     */
    String slot1LED="BLACK";
    String slot2LED="BLACK";

    public    int slot0PortType;
    
    public    int slot1PortType;
    public    int slot2PortType;
    public    int NumOfSlots;
    public    String Slot1Type;
    public    String Slot2Type;
    public    String rpsLED;
    public    String switchName;
    public    int slot0PortNumbers;
    public    int slot1PortNumbers;
    public    int slot2PortNumbers;
    public    String imageName;
    public    String ModuleStatus;
	public    int X0;
	public    int X1;
	public    int X2;
	public    int Y1;
	public    int slot0ModuleType;
    CommonIOSCLIs Cli;

    /**
     *  Independent data variables ...
    **/
    public    int Mode=0;
    public    int DRAMSize = -1;

    SVGetImages svGetImages;

    /**
     * Independent data variables (continued) ...
    **/
    String ES;
    int SwitchNumber=0;
    Image ModelImage;
    public boolean enterpriseEdition = false;

	String HostName=null;

    //
    // Global graphics variables ...
    //
	Font switchFont;


  //
  // Other independent variables ...
  //
    int[]x1 = {0, 10, 710, 700};
    int[]y1 = {10, 0, 0, 10};
    int[]x2 = {700, 710, 710, 700};
    int[]y2 = {10, 0, 135, 145};
    int[]y3 = {10, 0, 69, 79};
    int[]x4 = {0, 0, 10};
    int[]y4 = {10, 0, 0};
    int[]x5 = {700, 710, 710};
    int[]y5 = {145, 135, 145};
    int[]y6 = {79, 69, 79};
    public   boolean razorPort = false;
    Color backgroundColor;
    JButton modeButton = new JButton();

    //**********************************$CONSTRUCTORS******************$

    /**
     * Constructor
      * @param  mode  not used
     **/
    public CommonSwitch(String mode)
    {
        // With no layout manager, child components keep only the bounds set on them explicitly.
        setLayout(null);
        setBackground(Color.black);

        modeButton.setToolTipText("Mode");
    }

   /**
    * Update the display
    * @param g  graphics context
   **/
     public void paintComponent(Graphics g)
	{
    		super.paintComponent(g);
	}

    /**
      * Update the display
      * @param g  graphics context
     **/
     public void update(Graphics g)
    	{
		paintComponent(g);
     	}

    /*
	 *****************************************************************************
	 * Virtual routines whose default behaviour does nothing special ...
	 ******************************************************************************
	*/

    public  void updateSlot1Info(){}
    public  void updateSlot2Info(){}
    public  void actionPerformed(ActionEvent a){}
    public  void mousePressed(MouseEvent m){}
    public  void mouseClicked(MouseEvent m){}
    public  void mouseReleased(MouseEvent m){}
    public int GetHeight(){return Height;}
    public int GetMode(){return Mode;}
    public void SetMode(int m){Mode=m;}
    /**
     * Feature queries default to unsupported for subclasses to override. supportFlowControl is the
     * one default that returns true.
     */
    public boolean supportSPAN(){return false;}
    public boolean supportPortGroup(){return false;}

    // This is similar to supportSPAN,
    // It is to find out if the IOS supports 802.1p feature
    public boolean support802Dot1p(){return false;}

    // This is similar to support802.1p,
    // It is to find out if the IOS supports CoS WRR feature
    public boolean supportCoSWRR(){return false;}
    public boolean supportVtpVlan(){return false;}
    public boolean supportIGMPSnooping(){return false;}
    public boolean supportCGMP(){return false;}
    public boolean supportFlowControl(){return true;}
    public boolean supportTel(){return false;}
    public boolean supportVDSL() {return false; }

    public  String formatEnvString() {return(null);} // Default returns no string.

	/**
	 * mouseExited restores the default cursor that this replaces with a hand.
	 */
	public void mouseEntered(MouseEvent e)
		{
		Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
        setCursor(cursor);
		}

	/**
	 * Mouse exit handler.
	 * @param e    mouse event
	**/
	public void mouseExited(MouseEvent e)
		{
    	    Cursor cursor = null;
    	    cursor = new Cursor(Cursor.DEFAULT_CURSOR);
    	    setCursor(cursor);
		}

}
