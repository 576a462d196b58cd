/*
 * Base panel for the fixed-configuration switch models: it sets up c2900CLIs as the command set
 * and draws the chassis, names, address, RPS LED and mode label. The MODE button cycles Mode
 * through 0, 1 and 2 and copies each slot-0 port's status, speed or duplex LED into portLED.
 * updateSlot1Info and updateSlot2Info map a module type string to a port count, an x offset and a
 * port type code for the two expansion slots.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public abstract class c2900Switch extends CommonSwitch{

    /**
     * This field hides the inherited IPAddress, so paintComponent here draws the name passed to
     * the constructor.
     */
    String IPAddress;
    public c2900Switch(String swName) {
      super(swName);
      IPAddress = swName;
      Cli = new c2900CLIs(swName);
    }


    public void actionPerformed(ActionEvent e) {
      e.getSource();
      if (statusCode.equals("Down")) {
	  		return ;
      }

      // Here mode 1 shows speed and mode 2 shows duplex.
      if(Mode == 2) Mode = 0;
      else Mode++;

      repaint();

      for(int i = 0; i < slot0PortNumbers; i++ ) {
			  switch(Mode){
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
				 default:
					break;
			  }
      }

    }


    public void paintComponent(Graphics g) {
        super.paintComponent(g);
		
		  HostName=switchName;
		  g.drawImage(ModelImage,  0,  10, this);
	     g.setColor(new Color(112, 145, 170));
		  g.fillPolygon(x1, y1, 4);
	     g.setColor(new Color(52, 85, 110));
		  g.fillPolygon(x2, y3, 4);
	     g.setColor(Color.black);
	     g.fillPolygon(x4, y4, 3);
	     g.fillPolygon(x5, y6, 3);

	     Height = ModelImage.getHeight(this);

        g.setColor(Color.white);
        if (HostName.equals("NA") &&
            statusCode.equals("Down")) {
          g.drawString("Unknown Device",70, 21);
          g.drawString("Unknown Device", 575, 21);
        } else {
          g.drawString(HostName, 70, 21);
          g.drawString(switchBoxName, 575, 21);
        }

        if((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down")) {
          g.setColor(Color.orange);
          g.drawString(IPAddress, 290, 21);
        }

        if(statusCode.equals("Down")) {
          g.setColor(Color.red);
          g.drawString("Switch is down", 290 , 21);
        }
        g.setColor(Color.white);
        g.setFont(new Font("TimesRoman", Font.PLAIN,10));

		  // The mode label image and the RPS LED are drawn at their natural size, with no width
		  // and height given. Any rpsLED value other than the three listed draws black.
		  g.drawImage(SVGetImages.mode,  1,  16, this);
		  if (rpsLED.equals("GREEN"))
				 g.drawImage(SVGetImages.greenled,  35, 38, this);
		  else if (rpsLED.equals("AMBER"))
				 g.drawImage(SVGetImages.amberled,  35, 38, this);
		  else if (rpsLED.equals("blinkGREEN"))
				 g.drawImage(SVGetImages.rpsblink,  35, 38, this);
		  else
				 g.drawImage(SVGetImages.blackled,  35, 38, this);

        // Mode picks which label image appears at (2, 54).
        switch(Mode){
            case 0:
				g.drawImage(SVGetImages.modestat,  2,  54, this);
                break;

            case 1:
				g.drawImage(SVGetImages.modespd,  2,  54, this);
                break;

			case 2:
				g.drawImage(SVGetImages.modedup,  2,  54, this);
                break;

			default:
				g.drawImage(SVGetImages.modestat,  2,  54, this);
				break;
		}
	}
	public boolean support802Dot1p() {
        String version = Cli.getSwVersion(esn);
		  // Needs enterpriseEdition plus "XP", "XU" or "XW" (case-sensitive) or "WC" in any case
		  // in the version string.
		  if (((version.indexOf("XP") != -1)
	        || (version.indexOf("XU") != -1)
			   || (version.toUpperCase().indexOf("WC") != -1)
		  	|| (version.indexOf("XW") != -1)
	        ) && enterpriseEdition)
		   return true;
	     else
		   return false;
    }

    public  boolean supportPortGroup() {
      return true;
    }
    public  boolean supportSPAN() {
      return true;
    }

    /**
     * Always true here, whatever the edition.
     */
    public  boolean supportVtpVlan() {
      return true;
    }

    public  boolean supportCGMP() {
      return true;
    }

    public void update(Graphics g) {
		  // Repaints the whole panel by calling paintComponent directly.
		  paintComponent(g);
  }//update

  public void updateSlot1Info() {
	// "NA", "UNKNOWN" and any type not listed leave the slot 1 fields as they were.
	if((!Slot1Type.equals("NA"))&&(!Slot1Type.equals("UNKNOWN"))) {
	    if(Slot1Type.equals("WS-X2924-XL-V")){
		slot1PortNumbers = 4;
		X1 = 224;
		slot1PortType = 2;
	    } else if(Slot1Type.equals("WS-X2914-XL-V") ||
		      Slot1Type.equals("100BTX")) {
		slot1PortNumbers = 4;
		X1 = 285;
		slot1PortType = 1;
	    } else if(Slot1Type.equals("WS-X2922-XL-V") ||
		      Slot1Type.equals("100BFX")) {
		slot1PortNumbers = 2;
		X1 = 285;
		slot1PortType = 2;
	    } else if(Slot1Type.equals("WS-X2961-XL") ||
		      Slot1Type.equals("WS-X2971-XL") ||
		      Slot1Type.equals("WS-X2972-XL")) {
		slot1PortNumbers = 1;
		X1 = 370;
		slot1PortType = 4;
	    } else if(Slot1Type.equals("WS-X2951-XL")){
		slot1PortNumbers = 1;
		X1 = 390;
		slot1PortType = 5;
	    } else if(Slot1Type.equals("WS-X2931-XL")){
		slot1PortNumbers = 1;
		X1 = 300;
		slot1PortType = 3;
	    } else if(Slot1Type.equals("WS-X2932-XL")){
		slot1PortNumbers = 1;
		X1 = 320;
		slot1PortType = 21;
	    }
	}

    }

    public void updateSlot2Info() {
	// Uses the same table as slot 1, with every x offset 240 pixels further right: 224 becomes 464
	// and 285 becomes 525.
	if((!Slot2Type.equals("NA"))&&(!Slot2Type.equals("UNKNOWN"))) {
	    if(Slot2Type.equals("WS-X2924-XL-V")){
		slot2PortNumbers = 4;
		X2 = 464;
		slot2PortType = 2;
	    } else if(Slot2Type.equals("WS-X2914-XL-V") ||
		      Slot2Type.equals("100BTX")) {
		slot2PortNumbers = 4;
		X2 = 525;
		slot2PortType = 1;
	    } else if(Slot2Type.equals("WS-X2922-XL-V") ||
		      Slot2Type.equals("100BFX")) {
		slot2PortNumbers = 2;
		X2 = 525;
		slot2PortType = 2;
	    } else if(Slot2Type.equals("WS-X2961-XL")  ||
		      Slot2Type.equals("WS-X2971-XL")  ||
		      Slot2Type.equals("WS-X2972-XL")) {
		slot2PortNumbers = 1;
		X2 = 610;
		slot2PortType = 4;
	    } else if(Slot2Type.equals("WS-X2951-XL")){
		slot2PortNumbers = 1;
		X2 = 630;
		slot2PortType = 5;
	    } else if(Slot2Type.equals("WS-X2931-XL")){
		slot2PortNumbers = 1;
		X2 = 540;
		slot2PortType = 3;
	    } else if(Slot2Type.equals("WS-X2932-XL")){
		slot2PortNumbers = 1;
		X2 = 560;
		slot2PortType = 21;
	    }
	}
    }

}
