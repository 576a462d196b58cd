/*
 * Sets up the panel for the 2912MF-XL switch and lets it cycle port LED display modes. The
 * constructor fills in model fields and the slot 0 layout, then wires the mode button to this
 * object. actionPerformed moves Mode through 0, 1 and 2 and points every port's portLED in slots
 * 0, 1 and 2 at the matching LED. paintComponent draws the chassis image, the name and IP labels,
 * any slot module names, the slot, RPS and mode LEDs from the same shared Mode and status fields.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public  final  class c2912mfSwitch extends c2900Switch
{
    /**
     * Holds the address passed to the constructor; paintComponent draws it in the middle label for
     * CC or AC members that are up.
     */
    String IPAddress;

    public c2912mfSwitch(String mIPAddress)
    {
	super(mIPAddress);
	// Assigned after super returns, so this field always holds the constructor argument.
	IPAddress = mIPAddress;
	setName("WS-C2912MF-XL") ;       //set model name     
	// catalyst switch-specific characteristics;  need to be set for each different type of
	// catalyst switch.
	switchBoxName = "Catalyst 2912MF-XL";    //for display purpose
	// Slot 0 layout: 12 ports, with X0 as the horizontal start used when the ports are placed.
	slot0ModuleType = 1;
	slot0PortNumbers = 12;
	slot0PortType = 2;
	X0 = 71;
	ModelImage = SVGetImages.c2900m;
	setBackground(new Color(82,115,140));
	// Places the mode button near the mode LED image that paintComponent draws at (2,118).
	modeButton.setBounds(11,130, 40, 11);   
	modeButton.setBackground(new Color(115,132,165));
	modeButton.setForeground(Color.white);
	modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
	modeButton.setLabel("Mode");
	add(modeButton);      
	modeButton.addActionListener(this);  
	modeButton.addMouseListener(this);
	// Image.getHeight returns -1 while the image is still loading, which is why paintComponent
	// reads it again on every paint.
	Height = ModelImage.getHeight(this);
    }
     /**********************************************************************
     * processing the mode button (to cycle through mode status
     ********************************************************************/
    public void actionPerformed(ActionEvent e)
    {
        
                 e.getSource();
                
                 // A down switch ignores the button: Mode, the LEDs and the panel stay as they
                 // were.
                 if (statusCode.equals("Down") == true)
                       return;
                 // Wraps after mode 2, so the cycle is 0, 1, 2, 0; for example a click in duplex
                 // mode (2) returns to status mode (0).
                 if (Mode == 2)
                       Mode = 0;
                 else Mode++;
                 // Only schedules a repaint, so the mode image is drawn later with the new Mode
                 // already set.
                 repaint();
                 // update the mode status info window:  
                 // update the module ports' status LEDs:
                 for (int i = 0; i< slot0PortNumbers; i++)
                 {
                     // Here 1 selects speedLED and 2 duplexLED, matching the modespd and modedup
                     // images drawn in paintComponent.
                     switch (Mode)
                     {
                       case 0:
                          slot0Ports[i].portLED = slot0Ports[i].statusLED;
                          slot0Ports[i].repaint();
                          break;
                       case 1:
                          slot0Ports[i].portLED = slot0Ports[i].speedLED;                           
                          slot0Ports[i].repaint();
                          break;
                       case 2:
                          slot0Ports[i].portLED = slot0Ports[i].duplexLED;                           
                          slot0Ports[i].repaint();
                          break;
                       }
                 }
                  // Each slot loop runs to its own port count, so a slot with zero ports is simply
                  // skipped.
                  for (int i = 0; i< slot1PortNumbers; i++)
                 {
                     switch (Mode)
                     {
                       case 0:
                          slot1Ports[i].portLED = slot1Ports[i].statusLED;
                          slot1Ports[i].repaint();
                          break;
                       case 1:
                          slot1Ports[i].portLED = slot1Ports[i].speedLED;                           
                          slot1Ports[i].repaint();
                          break;
                       case 2:
                          slot1Ports[i].portLED = slot1Ports[i].duplexLED;                           
                          slot1Ports[i].repaint();
                          break;
                       }
                 }
                  for (int i = 0; i< slot2PortNumbers; i++)
                 {
                     switch (Mode)
                     {
                       case 0:
                          slot2Ports[i].portLED = slot2Ports[i].statusLED;
                          slot2Ports[i].repaint();
                          break;
                       case 1:
                          slot2Ports[i].portLED = slot2Ports[i].speedLED;                           
                          slot2Ports[i].repaint();
                          break;
                       case 2:
                          slot2Ports[i].portLED = slot2Ports[i].duplexLED;                           
                          slot2Ports[i].repaint();
                          break;

                      }
      
     
                 }
             
   
        }  

 
    
    public void paintComponent(Graphics g)
    {
                         // The superclass paint runs first so everything drawn below is layered on
                         // top of it.
                         super.paintComponent(g);
                         HostName = switchName;
                         g.drawImage(ModelImage, 0, 10, this);
                         g.setColor(new Color(112,145,170));
                         g.fillPolygon(x1, y1, 4);               //draw left part of switch panel
                         g.setColor(new Color(52,85,110));
                         g.fillPolygon(x2, y2, 4);              //draw the middle part
                         g.setColor(Color.black);
                         g.fillPolygon(x4, y4, 3);              //draw the left black part
                         g.fillPolygon(x5, y5, 3);              //draw the right black part
                         // Re-read here because the value from the constructor may have been -1
                         // before the image finished loading.
                         Height = ModelImage.getHeight(this);
                         // fill the HostName label
                         g.setFont(new Font("Dialog",Font.PLAIN,12));
                         g.setColor(Color.white);
                         // "Unknown Device" appears only when the name is "NA" and the switch is
                         // down; an "NA" name on a running switch is drawn as is.
                         if (HostName.equals("NA") && statusCode.equals("Down") == true) {
                             g.drawString("Unknown Device", 70, 21);
                             g.drawString("Unknown Device", 575, 21);
			 }
                         else {
                             g.drawString(HostName, 70, 21);        //draw switch name
                             g.drawString(switchBoxName, 575, 21);  //draw switch model name           
			 }
                         // For any other member type, or a down switch, no IP is drawn at
                         // (290,21).
                         if ((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down")){
                             g.setColor(Color.orange);
                             g.drawString(IPAddress, 290, 21);
			 }
                         // Drawn at (290,21) in place of the orange IP, which is skipped while the
                         // switch is down.
                         if (statusCode.equals("Down")) { //white out the middle IP display window
                            g.setColor(Color.red);
                            g.drawString("Switch is down", 290, 21);
                         }
                         g.setColor(Color.white);
                         g.setFont(new Font("TimesRoman",Font.PLAIN,10));
                         // indexOf rejects any type string that contains "NA" anywhere, not just
                         // an exact "NA", so such a slot gets no label.
                         if (Slot1Type.indexOf("NA") == -1){
                             g.drawString(Slot1Type, 210,72);
                             // Only the listed part numbers get a description beside them; any
                             // other module shows just its part number.
                             if (Slot1Type.equals("WS-X2951-XL"))
                                 g.drawString("ATM - UTP", 280,72);
                             else if (Slot1Type.equals("WS-X2961-XL"))
                                 g.drawString("ATM - MM Fiber", 280,72);
                            else if (Slot1Type.equals("WS-X2971-XL"))
                                 g.drawString("ATM - SM-MR Fiber", 280,72);
                            else if (Slot1Type.equals("WS-X2972-XL"))
                                 g.drawString("ATM - SM-LR Fiber", 280,72);
		            else if (Slot1Type.equals("WS-X2851"))
                                 g.drawString("ATM 155 UTP", 280,72);
                            else if (Slot1Type.equals("WS-X2861"))
                                 g.drawString("ATM 155 MM Fiber", 280,72);
	
		 	}

                          // Same labelling as slot 1, shifted to the right half of the panel.
                          if (Slot2Type.indexOf("NA") == -1) {
                              g.drawString(Slot2Type, 450,72);      
                              if (Slot2Type.equals("WS-X2951-XL"))
                                 g.drawString("ATM - UTP", 520,72);
                            else if (Slot2Type.equals("WS-X2961-XL"))
                                 g.drawString("ATM - MM Fiber", 520,72);
                            else if (Slot2Type.equals("WS-X2971-XL"))
                                 g.drawString("ATM - SM-MR Fiber", 520,72);
                            else if (Slot2Type.equals("WS-X2972-XL"))
                                 g.drawString("ATM - SM-LR Fiber", 520,72);
		            else if (Slot2Type.equals("WS-X2851"))
                                 g.drawString("ATM 155 UTP", 520,72);
                            else if (Slot2Type.equals("WS-X2861"))
                                 g.drawString("ATM 155 MM Fiber", 510,72);
			  }
                         // update the ATM card (if have) status  
                         g.drawImage(SVGetImages.mmode, 0, 10, this);       //draw the 'mode" graphics     
                         // Slot LEDs are drawn after the mode graphic so they sit on top of it;
                         // any value other than GREEN or AMBER shows a black LED.
                         if (slot1LED.equals("GREEN"))
                             g.drawImage(SVGetImages.greenled, 25, 76, this);
                         else if (slot1LED.equals("AMBER"))
                              g.drawImage(SVGetImages.amberled, 25, 76, this);
                         else g.drawImage(SVGetImages.blackled, 25, 76, this);
                         // Slot 2's LED sits 23 pixels right of slot 1's and follows the same
                         // three-way choice.
                         if (slot2LED.equals("GREEN"))
                             g.drawImage(SVGetImages.greenled, 48, 76, this);
                         else if (slot2LED.equals("AMBER"))
                              g.drawImage(SVGetImages.amberled, 48, 76, this);
                              else g.drawImage(SVGetImages.blackled, 48, 76, this);
                         // update the RPS led
                         if (rpsLED.equals("GREEN"))
                            g.drawImage(SVGetImages.greenled,35, 46, this);
                         else if (rpsLED.equals("AMBER"))
                                 g.drawImage(SVGetImages.amberled,35, 46, this);
                              else if (rpsLED.equals("blinkGREEN"))
                                       g.drawImage(SVGetImages.rpsblink,35, 46, this);
                                   else g.drawImage(SVGetImages.blackled,35, 46, this);
                                   
                         // A Mode outside 0 to 2 matches no case and leaves the mode image
                         // undrawn.
                         switch (Mode) {
                            case 0:               //status mode 
                                  g.drawImage(SVGetImages.modestat, 2,118,this);
                                  break;
                            case 1:               //speed mode 
                                  g.drawImage(SVGetImages.modespd,2,118,this);
                                  break;                        
                            case 2:               //duplex mode 
                                  g.drawImage(SVGetImages.modedup,2,118,this);
                                  break;

                          }

    }//paint

    /**
     * Routes update straight to paintComponent instead of the inherited update, so the panel is
     * redrawn over what is already there without clearing it first.
     */
    public void update(Graphics g)
	{
	    paintComponent(g);
        }

}
