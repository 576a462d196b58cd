import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

/**
 * LRE model of the 2900 LRE switch with four panel modes, 0 to 3, on its single 16-port slot. Mode
 * 3 lights the tel LED and is the starting mode.
 */
public  final  class c2912LRESwitch extends c2900LRESwitch
{
    /**
     * Only the exact string "GREEN" draws a green system LED; any other value draws amber.
     */
    String systemLED="GREEN";

    /**
     * The telco image is drawn at these coordinates as the last step of paintComponent, so it
     * covers anything painted there before it.
     */
    static final int VDSL_Y_LOCATION = 50;  //same offsets as for telco space.
    static final int VDSL_X_LOCATION = 370;

    public c2912LRESwitch(String mIPAddress)
    {
	super(mIPAddress);
 		 
		 setName("WS-C2912-LRE-XL") ;       //set model name     
// catalyst switch-specific characteristics;  need to be set for each different type of
// catalyst switch.
switchBoxName = "Catalyst 2912-LRE-XL";    //for display purpose
slot0ModuleType = 1;
slot0PortNumbers = 16;
slot0PortType = 102;
X0 = 55;
DRAMSize = 8;
ModelImage = SVGetImages.c2900LRE;
setBackground(new Color(82,115,140));
modeButton.setBounds(2,60, 15, 10);   
modeButton.setBackground(new Color(115,132,165));
add(modeButton);      
modeButton.addActionListener(this);  
modeButton.addMouseListener(this);
Height = ModelImage.getHeight(this);
        
// With Mode 3 the first press of the mode button wraps to 0 (status).
Mode = 3; //start in tel mode
 
  
    }
   
   
    /**********************************************************************
     * processing the mode button (to cycle through mode status
     ********************************************************************/
    public void actionPerformed(ActionEvent e)
    {
        
                 // The event source is never checked, so any action routed to this listener
                 // advances the mode.
                 e.getSource();
                
                 // While the switch is down, presses are ignored and Mode keeps its value.
                 if (statusCode.equals("Down") == true)
                       return;
                 // Cycles 0, 1, 2, 3 and back to 0; paintComponent uses the same numbers to pick
                 // which mode LED is green.
                 if (Mode == 3)
                       Mode = 0;
                 else Mode++;
                // update the mode status info window:  
                 
                 repaint();

                 // Only slot 0 is updated. slot0Ports must hold at least slot0PortNumbers entries,
                 // which is 16 here.
                 for (int i = 0; i< slot0PortNumbers; i++)
                 {
                     switch (Mode)
                     {
                       case 0:
                          slot0Ports[i].portLED = slot0Ports[i].statusLED;                           
                          slot0Ports[i].repaint();
                          break;
                       case 1:
                          slot0Ports[i].portLED = slot0Ports[i].duplexLED;                           
                          slot0Ports[i].repaint();
                          break;
                       case 2:
                          slot0Ports[i].portLED = slot0Ports[i].speedLED;                           
                          slot0Ports[i].repaint();
                          break;
                       case 3:
                          slot0Ports[i].portLED = slot0Ports[i].powerLED;                           
                          slot0Ports[i].repaint();
                          break;

                      }
      
     
                 }
             
        
                            
        }
    
   public boolean supportTel() {	return false ; }   
   public String formatEnvString()
    {
        // A null envCode returns this empty string, while an all-OK envCode returns null, so
        // callers must handle both.
        String returnString="";
	//case 1: env0:"OK", env1:"OK"--> return null;
	//case 2: one ore more env variables not "OK" --> return the non 'OK' components name;
        if (envCode == null) return returnString;
        
        // Tokens are split on commas, newlines and spaces. The order is fan 1 to fan 5, then
        // temperature last.
        StringTokenizer st = new StringTokenizer(envCode,",\n ");
        // Six slots, so envCode must hold at most six tokens; a seventh indexes past the table and
        // throws ArrayIndexOutOfBoundsException. If there are fewer than six tokens, the rest stay
        // OK.
        int[] table = {1, 1, 1, 1, 1, 1};   //1 means OK, 0 means not OK
        int counter=0;
        int mycase=0;

        while (st.hasMoreTokens())
	{
	    String status = st.nextToken();
            status = status.trim();
	    // The comparison ignores case, so "ok" counts as OK; any other text, such as "FAIL",
	    // counts as faulty.
	    if (!status.equalsIgnoreCase("OK"))
		table[counter]=0;  //not ok
            counter++;
        }
        // Example: "OK,FAIL,OK,OK,OK,HOT" gives table {1,0,1,1,1,0} and the result "Fan 2,
        // temperature are faulty".
        for (int i = 0; i < table.length; i++) {
            if (table[i] == 1) continue;
            mycase++;                   //increment faulty case count
             // Only the first faulty entry is capitalised and has no leading comma; later entries
             // are lower case after ", ".
             if (mycase == 1) {    //the first not OK info case
                 if (i== table.length-1)        //the last case: temperature
                     returnString= returnString+"Temperature";
                 else returnString = returnString+"Fan "+(i+1);
             }
             else {                        //has more than one not OK info
                 if (i== table.length-1)
                     returnString= returnString+", "+"temperature";
                 else
                   returnString= returnString+", "+"fan " + (i+1);
             }
        }        
      // The verb follows the count: one faulty entry gives "is faulty", two or more give "are
      // faulty".
      if (mycase == 0 )       //none of the elements is not OK, it is all OK case
           return null;
      else if (mycase == 1)  //only one element is faulty
           return returnString+" is faulty";
      else return returnString+" are faulty";        //else case: more than one element are faulty 
    } 

    
    public void paintComponent(Graphics g)     //don't call super, which cause the background to be
    {                                              //re-drawed as color specified (color is same on all mainboard)                                     
                         // HostName is refreshed from switchName on every paint.
                         HostName = switchName;
                         g.drawImage(ModelImage, 0, 10, this);
                         g.setColor(new Color(112,145,170));
                         g.fillPolygon(x1, y1, 4);               //draw left part of switch panel
                         g.setColor(new Color(52,85,110));
                         g.fillPolygon(x2, y3, 4);              //draw the right part
                         g.setColor(Color.black);
                         g.fillPolygon(x4, y4, 3);              //draw the left black part (fan?)
                         g.fillPolygon(x5, y6, 3);              //draw the right black part
                         Height = ModelImage.getHeight(this);
                         // fill the HostName label
                         g.setColor(Color.white);
                         // "Unknown Device" appears only when the name is "NA" and the switch is
                         // down; a named switch that is down still shows its name.
                         if (HostName.equals("NA") && statusCode.equals("Down") == true) {
                             g.drawString("Unknown Device", 70, 21);
                             g.drawString("Unknown Device", 575, 21);
			 }
                         else {
                             g.drawString(HostName, 70, 21);        //draw switch name
                             g.drawString(switchBoxName, 575, 21);  //draw switch model name           
			 }
                         // The IP is shown only for CC or AC members that are up; a down switch
                         // shows the red text below at that spot instead.
                         if ((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down")){
                             g.setColor(Color.orange);
                             g.drawString(IPAddress, 290, 21);
			 }
                         if (statusCode.equals("Down")) { //white out the middle IP display window
                            g.setColor(Color.red);
                            g.drawString("Switch is down", 290, 21);
                         }
                         g.setColor(Color.white);
                         g.setFont(new Font("TimesRoman",Font.PLAIN,10));
                         //system led                          
                         if (systemLED.equals("GREEN"))     
                           g.drawImage(SVGetImages.greenled,42, 37,6, 2,this);      
                         else g.drawImage(SVGetImages.amberled,42, 37,6, 2,this);
                         //rps led
                         if (rpsLED.equals("GREEN"))
                            g.drawImage(SVGetImages.greenled,41, 44, 6,2,this);
                         else if (rpsLED.equals("AMBER"))
                                 g.drawImage(SVGetImages.amberled,41, 44,6,2, this);
                              else if (rpsLED.equals("blinkGREEN"))
                                       g.drawImage(SVGetImages.rpsblink,41, 44, 6,2, this);
                                   else if (rpsLED.equals("BlinkAMBER"))
                                            g.drawImage(SVGetImages.rpsblinkamber,41, 44, 6,2, this);
                                        else g.drawImage(SVGetImages.blackled,41, 44, 6,2, this);
                         
                         // The LEDs match the Mode values cycled in actionPerformed. Values
                         // outside 0 to 3 draw the modestat image instead of the four mode LEDs.
                         switch (Mode) {
                            case 0:               //status mode 
                                  g.drawImage(SVGetImages.greenled, 40, 58,6, 2,this);   //status button green led
                                  g.drawImage(SVGetImages.blackled, 39, 65,6, 2,this);     //speed led
                                  g.drawImage(SVGetImages.blackled, 38, 73,6, 2,this);      //duplex led
                                  g.drawImage(SVGetImages.blackled, 41, 51,6, 2,this);   //tel led
                                  break;
                            case 1:               //speed mode 
                                  g.drawImage(SVGetImages.blackled,40, 58,6, 2,this);   //status button led
                                  g.drawImage(SVGetImages.greenled,39, 65,6, 2,this);     //speed led
                                  g.drawImage(SVGetImages.blackled,38, 73,6, 2,this);      //duplex led
                                  g.drawImage(SVGetImages.blackled,41, 51,6, 2,this);   //tel led
                                  break;
                            case 2:               //duplex mode 
                                  g.drawImage(SVGetImages.blackled,40, 58,6, 2,this);    //status button green led
                                  g.drawImage(SVGetImages.blackled,39, 65,6, 2,this);    //speed led
                                  g.drawImage(SVGetImages.greenled, 38, 73,6, 2,this);    //duplex led
                                  g.drawImage(SVGetImages.blackled,41, 51,6, 2,this);   //tel led
                                  break;
                            case 3:               //tel mode 
                                  g.drawImage(SVGetImages.blackled, 40, 58,6, 2,this);   //status button green led
                                  g.drawImage(SVGetImages.blackled, 39, 65,6, 2,this);    //speed led
                                  g.drawImage(SVGetImages.blackled, 38, 73,6, 2,this);   //duplex led
                                  g.drawImage(SVGetImages.greenled, 41, 51,6, 2,this);   //tel led
                                  break;  
                            default:
                                  g.drawImage(SVGetImages.modestat, 2,118,this);
                                  break;
                          }

                         g.drawImage(SVGetImages.telco, VDSL_X_LOCATION, VDSL_Y_LOCATION, this);
    }

}
