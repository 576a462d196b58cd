/*
 * Models the front panel of a 16-port switch in the 2900 family. The constructor fills in chassis
 * fields held by the superclass and wires a MODE button to this object. actionPerformed flips the
 * shared Mode between status and duplex and points each port's portLED at the LED for that mode.
 * paintComponent draws the chassis image, names, uplink module labels, LEDs and the mode indicator
 * from those same fields.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

  public final class c2916mSwitch extends c2900Switch {

 /**
  * Sets the model fields before adding the button. Height is read last because it needs ModelImage
  * assigned; getHeight returns -1 while the image is still loading, which is why paintComponent
  * reads it again.
  */
 public c2916mSwitch(String s){
   super(s);

   setName("WS-C2916M-XL"); 
   switchBoxName= "Catalyst 2916M-XL";
   slot0ModuleType = 1;
   slot0PortNumbers = 16;
   slot0PortType =  1;
   X0 = 71;
   DRAMSize = 4;
   ModelImage = SVGetImages.c2900m;
   
   setBackground(new Color (82, 115,140));
   modeButton.setBounds( 11,130,40, 11);   
   modeButton.setBackground(new Color(115, 132, 165));
   modeButton.setForeground(Color.white);
   modeButton.setFont(new Font("Monospaced",Font.PLAIN,8));  
   modeButton.setLabel("MODE");
   this.add(modeButton);
   // Both listeners are this object, so a button click arrives in actionPerformed below.
   modeButton.addActionListener(this);
   modeButton.addMouseListener(this);
   Height = ModelImage.getHeight(this);
 }
  /**
   * Does nothing while the switch is Down. Otherwise it flips Mode, so 0 becomes 2 and any other
   * value becomes 0. For every port in each of the three slots it then copies the LED field for
   * the new mode into portLED and repaints that port. A slot with zero ports skips its loop.
   */
  public void actionPerformed(ActionEvent event){
	event.getSource();
	if(statusCode.equals("Down")) return;  
    // toggle between status mode (0) and duplex mode (2)
    if( Mode  == 0 ) Mode = 2;
	else Mode = 0;
    // Repaints the whole panel so the mode indicator drawn in paintComponent matches the new Mode.
    repaint();
    // redraw ports
    for (int i = 0; i< slot0PortNumbers;++i){
	 switch(Mode) {
	   case 1:
	      slot0Ports[i].portLED= slot0Ports[i].speedLED;
   	      slot0Ports[i].repaint();
          break;
	   case 0:
       	  slot0Ports[i].portLED= slot0Ports[i].statusLED;
   	      slot0Ports[i].repaint();
          break;
	   case 2:
       	  slot0Ports[i].portLED= slot0Ports[i].duplexLED;
   	      slot0Ports[i].repaint();
          break;
          }
    }
    for (int i = 0; i<slot1PortNumbers;++i){
 	       switch(Mode) {
          case 1:
      		  slot1Ports[i].portLED= slot1Ports[i].speedLED;
    		  slot1Ports[i].repaint();
              break;
          case 0:
       	      slot1Ports[i].portLED= slot1Ports[i].statusLED;
    		  slot1Ports[i].repaint();
              break;
          case 2:
       	  	  slot1Ports[i].portLED= slot1Ports[i].duplexLED;
    	 	  slot1Ports[i].repaint();
              break;
          }
   } 
   for (int i = 0; i<slot2PortNumbers;++i){
       switch(Mode) {
          case 1:
      	 	  slot2Ports[i].portLED= slot2Ports[i].speedLED;
    	 	  slot2Ports[i].repaint();
              break;
          case 0:
       		  slot2Ports[i].portLED= slot2Ports[i].statusLED;
    		  slot2Ports[i].repaint();
              break;
          case 2:
       		  slot2Ports[i].portLED= slot2Ports[i].duplexLED;
    		  slot2Ports[i].repaint();
              break;
              }
    }
 }     

 /**
  * Draws from the current fields on each call and also copies switchName into HostName. Later
  * elements paint over earlier ones, so the order of the drawImage and fill calls decides what is
  * visible.
  */
 public void paintComponent(Graphics g){  
  HostName = switchName;  
  g.drawImage(ModelImage, 0,10, this);
  // Background 
  g.setColor(new Color(112,145,170));
  g.fillPolygon(x1, y1, 4);
  g.setColor(new Color(52,85,110));
  g.fillPolygon(x2, y2, 4);  
  g.setColor(backgroundColor);
  g.fillPolygon(x4, y4, 3);
  g.fillPolygon(x5, y5, 3);
  // Reread here because the value taken in the constructor may have been -1 if the image was not
  // yet loaded.
  Height = ModelImage.getHeight(this);  
  // draw switch name and boxname 
  g.setColor(Color.white);
  // Both labels become Unknown Device only when the name is the NA placeholder and the switch is
  // Down. A Down switch with a real name keeps its names.
  if( HostName.equals("NA") && statusCode.equals("Down") ){
     g.drawString("Unknown Device", 70, 21);  
     g.drawString("Unknown Device", 575, 21);  
  }
  else {
  	g.drawString(HostName, 70, 21);  
  	g.drawString(switchBoxName, 575, 21);  
  	}
  // if the switch is down, draw "Switch is down" in the mgr Panel
  if(statusCode.equals("Down")){
     g.setColor(Color.red);
     g.drawString("Switch is down", 290, 21);
  }
  g.setColor(Color.white);
  g.setFont( new Font("TimesRoman", Font.PLAIN, 10) );  
  // A slot label is drawn only when the type string contains no NA anywhere. Known part numbers
  // also get a media description to the right, while any other type shows the part number alone.
  if (Slot1Type.indexOf("NA") == -1){
      g.drawString(Slot1Type, 210, 72);
      if (Slot1Type.equals("WS-X2951-XL")) 
      	g.drawString("ATM - UTP", 280, 72);
      else if (Slot1Type.equals("WS-X2961-XL")) 
      	g.drawString("ATM - MM Fiber", 280, 72);
      else if (Slot1Type.equals("WS-X2971-XL")) 
      	g.drawString("ATM - SM-MR Fiber", 280, 72);
      else if (Slot1Type.equals("WS-X2972-XL")) 
      	g.drawString("ATM - SM-LR Fiber", 280, 72);
      else if (Slot1Type.equals("WS-X2851")) 
      	g.drawString("ATM 155 UTP", 280, 72);
      else if (Slot1Type.equals("WS-X2861")) 
      	g.drawString("ATM 155 MM Fiber", 280, 72);
  }

  if (Slot2Type.indexOf("NA") == -1){
      g.drawString(Slot2Type, 450, 72);
      if (Slot2Type.equals("WS-X2951-XL")) 
      	g.drawString("ATM - UTP", 520, 72);
      else if (Slot2Type.equals("WS-X2961-XL")) 
      	g.drawString("ATM - MM Fiber", 520, 72);
      else if (Slot2Type.equals("WS-X2971-XL")) 
      	g.drawString("ATM - SM-MR Fiber", 520, 72);
      else if (Slot2Type.equals("WS-X2972-XL")) 
      	g.drawString("ATM - SM-LR Fiber", 520, 72);
      else if (Slot2Type.equals("WS-X2851")) 
      	g.drawString("ATM 155 UTP", 520, 72);
      else if (Slot2Type.equals("WS-X2861")) 
      	g.drawString("ATM 155 MM Fiber", 510, 72);
   }


   
 //draw mode image to LCD
  g.drawImage(SVGetImages.mmode, 0,10, this);
  // draw uplink LEDs in lcd panel
  if(slot1LED.equals("GREEN")) g.drawImage(SVGetImages.greenled, 25,76, this);
  else if(slot1LED.equals("AMBER")) g.drawImage(SVGetImages.amberled, 25,76, this);
  else g.drawImage(SVGetImages.blackled, 25,76, this);
  // As with slot 1, any value other than GREEN or AMBER, including an unexpected string, draws the
  // black (off) LED.
  if(slot2LED.equals("GREEN")) g.drawImage(SVGetImages.greenled, 48,76, this);
  else if(slot2LED.equals("AMBER")) g.drawImage(SVGetImages.amberled, 48,76, this);
  else g.drawImage(SVGetImages.blackled, 48,76, this);
  // power supply LED
  if (rpsLED.equals("GREEN")) g.drawImage(SVGetImages.greenled, 35,46, this);
  else if (rpsLED.equals("AMBER")) g.drawImage(SVGetImages.amberled, 35,46, this);
  else if (rpsLED.equals("blinkGREEN")) g.drawImage(SVGetImages.rpsblink, 35,46, this);
  else g.drawImage(SVGetImages.blackled, 35,46, this);

 	// Picks the indicator image at the bottom left. A Mode outside 0 to 2 draws no indicator.
 	switch( Mode){
   case 0:
       g.drawImage(SVGetImages.modestat, 2,118, this);
          break;
   case 1:
       g.drawImage(SVGetImages.modespd, 2,118, this);
          break;
   case 2:
       g.drawImage(SVGetImages.modedup, 2,118, this);
          break;     
       }


  }   
  /**
   * Calls paintComponent directly, skipping the background clear that the default AWT update
   * performs before painting.
   */
  public void update(Graphics g) {
    paintComponent(g); 
  }
}
