/*
 * Models the front panel of a 28-port LRE switch. The constructor sets chassis fields, adds a MODE
 * button and starts in power display mode. actionPerformed cycles four display modes and repoints
 * each slot 0 port's portLED to match. paintComponent draws the chassis, names, management
 * address, LCD LEDs and telco connector. formatEnvString turns a comma-separated environment
 * report into a sentence naming the failed fans or temperature.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

public final class c2924LRESwitch extends c2900LRESwitch {

 /**
  * Read by paintComponent: GREEN shows a green system LED, and any other value shows amber.
  */
 String systemLED ="GREEN";
 /**
  * Fixed position of the telco connector image, which is the last thing paintComponent draws.
  */
 static final int VDSL_Y_LOCATION = 50;
 static final int VDSL_X_LOCATION = 370;

 /**
  * Mode is assigned after the superclass constructor runs, so the panel always starts in power
  * mode 3.
  */
 public c2924LRESwitch(String s){
  super(s);
   setName("WS-C2924-LRE-XL");
   switchBoxName= "Catalyst 2924-LRE-XL";
   slot0ModuleType = 1;
   slot0PortNumbers = 28;
   slot0PortType =  102;
   X0 = 55;
   DRAMSize = 8;
   ModelImage = SVGetImages.c2900LRE;
   
   setBackground(new Color (82, 115,140));
   modeButton.setBounds( 2,60,15, 10);
   modeButton.setBackground(new Color(115, 132, 165));
   this.add(modeButton);
   modeButton.addActionListener(this);
   modeButton.addMouseListener(this);
   Height = ModelImage.getHeight(this);
   // start in power display mode
   Mode = 3;                            
  }

 /**
  * Ignored while Down. Otherwise Mode advances 3, 0, 1, 2 and then back to 3. Only slot 0's ports
  * are updated: 0 shows status, 1 duplex, 2 speed and 3 power.
  */
 public void actionPerformed(ActionEvent event){
   event.getSource();
   if(statusCode.equals("Down")) return;  
   // cycle through the four display modes
   if( Mode  == 3 ) Mode = 0;
   else Mode++;
   repaint();
    // redraw ports
    for (int i = 0; i< slot0PortNumbers;++i){
    switch(Mode) {
          case 0:
              slot0Ports[i].portLED= slot0Ports[i].statusLED;
              slot0Ports[i].repaint();
           break;
          case 1:
              slot0Ports[i].portLED= slot0Ports[i].duplexLED;
              slot0Ports[i].repaint();
              break;
          case 2:
              slot0Ports[i].portLED= slot0Ports[i].speedLED;
              slot0Ports[i].repaint();
              break;
          case 3:
              slot0Ports[i].portLED= slot0Ports[i].powerLED;
              slot0Ports[i].repaint();
              break;
          } 
    }
  }

 // lists the faulty fans and temperature found in envCode
 public String formatEnvString(){
   String text = "";
   // A null envCode returns the empty string, which differs from the null returned further down
   // when every entry is OK.
   if (envCode== null) return text; 
   StringTokenizer st = new StringTokenizer(envCode, ",\n ");
   // One flag per item, 1 meaning OK. Positions 0 to 4 are fans 1 to 5 and the last is
   // temperature. Tokens split on commas, newlines and spaces fill the flags by position.
   int ret[] = {1,1,1,1,1,1};
   int idx = 0;
   int faultyNum=0;
   while( st.hasMoreTokens()){
         if (!st.nextToken().trim().equalsIgnoreCase("OK")) ret[idx]= 0;
         idx++;
      }
   // Example: OK,FAIL,OK,OK,OK,FAIL gives flags 1,0,1,1,1,0. Index 1 is the first fault and adds
   // Fan 2; index 5 is the last slot and adds , temperature. Two faults then append are faulty.
   for (int i = 0; i< ret.length; i++){
     if (ret[i]== 1) continue;
     faultyNum++; 
     if (faultyNum == 1) { 
         if( i== ret.length-1) text += "Temperature";
         else text += "Fan "+(i+1);
         }
     else {
       if( i== ret.length-1) text += ", temperature";
        else text += ", fan "+(i+1);
        }
     }
  if (faultyNum ==0) return null;  // not faulty
  else if (faultyNum==1) text += " is faulty";  // faultyNum ==1
  else text += " are faulty";  //   fault >1   
  return text; 
  }
  
 
 public void paintComponent(Graphics g){  
  HostName = switchName;  
  g.drawImage(ModelImage, 0,10, this);
  // Background 
  g.setColor(new Color(112,145,170));
  g.fillPolygon(x1, y1, 4);
  g.setColor(new Color(52,85,110));
  g.fillPolygon(x2, y3, 4);  
  g.setColor(Color.black);
  g.fillPolygon(x4, y4, 3);
  g.fillPolygon(x5, y6, 3);
  Height = ModelImage.getHeight(this);  
  // draw switch name and boxname 
  g.setColor(Color.white);
  if( HostName.equals("NA") && statusCode.equals("Down") ){
     g.drawString("Unknown Device", 70, 21);  
     g.drawString("Unknown Device", 575, 21);  
  }
	else {
    g.drawString(HostName, 70, 21);  
    g.drawString(switchBoxName, 575, 21);  
  }
  // draw Management IP address if cluster master
  if ((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down")){
    g.setColor(Color.orange);
    g.drawString(IPAddress, 290, 21);  
  }
  // if the switch is down, draw "Switch is down" in the mgr Panel
  if(statusCode.equals("Down")){
     g.setColor(Color.red);
     g.drawString("Switch is down", 290, 21);
  }

  // Every LCD LED below is scaled to 6 by 2 pixels by the width and height arguments of drawImage.
  g.setColor(Color.white);
  g.setFont( new Font("TimesRoman", Font.PLAIN, 10) );  
  
  // draw lcd
  if (systemLED.equals("GREEN")) 
     g.drawImage(SVGetImages.greenled, 42,37,6,2, this);
  else g.drawImage(SVGetImages.amberled, 42,37,6,2, this);

  // The two blinking states are matched case-sensitively with exactly the spellings blinkGREEN and
  // BlinkAMBER. Any other value draws black.
  if (rpsLED.equals("GREEN")) 
     g.drawImage(SVGetImages.greenled, 41,44,6,2, this);
  else if (rpsLED.equals("AMBER")) 
     g.drawImage(SVGetImages.amberled, 41,44,6,2, this); 
  else if (rpsLED.equals("blinkGREEN")) 
     g.drawImage(SVGetImages.rpsblink, 41,44,6,2, this); 
  else if (rpsLED.equals("BlinkAMBER")) 
     g.drawImage(SVGetImages.rpsblinkamber, 41,44,6,2, this);  
  else g.drawImage(SVGetImages.blackled, 41,44,6,2, this); 
  
  // Lights one of four stacked LEDs, top to bottom power (3), status (0), duplex (1) and speed
  // (2), matching the portLED choices in actionPerformed. Any other Mode draws the mode status
  // image.
  switch(Mode) {
       case 0:
         g.drawImage(SVGetImages.blackled, 41,51,6,2, this); 
         g.drawImage(SVGetImages.greenled, 40,58,6,2, this); 
         g.drawImage(SVGetImages.blackled, 38,65,6,2, this); 
         g.drawImage(SVGetImages.blackled, 36,73,6,2, this); 
          break;
       case 2:
        g.drawImage(SVGetImages.blackled, 41,51,6,2, this); 
        g.drawImage(SVGetImages.blackled, 40,58,6,2, this); 
        g.drawImage(SVGetImages.blackled, 38,65,6,2, this); 
        g.drawImage(SVGetImages.greenled, 36,73,6,2, this); 
          break;
        case 1:
        g.drawImage(SVGetImages.blackled, 41,51,6,2, this); 
        g.drawImage(SVGetImages.blackled, 40,58,6,2, this); 
        g.drawImage(SVGetImages.greenled, 38,65,6,2, this); 
        g.drawImage(SVGetImages.blackled, 36,73,6,2, this); 
          break;
        case 3:
        g.drawImage(SVGetImages.greenled, 41,51,6,2, this); 
        g.drawImage(SVGetImages.blackled, 40,58,6,2, this); 
        g.drawImage(SVGetImages.blackled, 38,65,6,2, this); 
        g.drawImage(SVGetImages.blackled, 36,73,6,2, this); 
          break;
      default:
          g.drawImage(SVGetImages.modestat, 2,118, this);
     }
  // telco connector image
     g.drawImage(SVGetImages.telco, VDSL_X_LOCATION, VDSL_Y_LOCATION, this); 
 
  
   }   
 
 // this model reports no telephone port support
 public boolean supportTel(){
   return false;
  }



}
