/*
 * Draws the front panel of a switch model with a column of system, RPS and mode LEDs, and sends
 * its commands through c2900LRECLIs. The MODE button cycles Mode through 0, 1 and 2, copying each
 * slot-0 port's status, duplex or speed LED into portLED. paintComponent then lights the matching
 * mode LED. The support methods report which features the panel offers, some based on
 * enterpriseEdition and the software version string.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public abstract class c2900LRESwitch extends CommonSwitch{

	/**
	 * Pixel rows of the LED column, about 7 px apart; each LED is drawn 6 by 2 pixels.
	 */
	final static int SYSTEM_LED_Y_LOCATION = 37;
	final static int RPS_LED_Y_LOCATION = 44;
	final static int LRE_LED_Y_LOCATION = 51;
	final static int STAT_LED_Y_LOCATION = 58;
	final static int DUPLEX_LED_Y_LOCATION = 65;
	final static int SPEED_LED_Y_LOCATION = 73;

    public c2900LRESwitch(String swName)
	{
      super(swName);
      // Replaces the inherited command set so that calls such as getRPSLED and getModeLEDs reach
      // the c2900LRECLIs versions.
      Cli = new c2900LRECLIs(swName);
    }

    public void actionPerformed(ActionEvent e)
	{
      e.getSource();
      // A down switch ignores the MODE button, and Mode is left as it is.
      if (statusCode.equals("Down"))
	  {
		  return;
      }

      if(Mode == 2) Mode = 0;
      else Mode++;

      repaint();

      // Here mode 1 shows duplex and mode 2 shows speed, the reverse of c2900Switch.
      for(int i = 0; i < slot0PortNumbers; i++)
	  {
			  switch(Mode) {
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

			  default:
				break;
			  }
      }
}

    public void paintComponent(Graphics g)
	{
        super.paintComponent(g);

		// HostName is copied from switchName on every paint, so a rename shows on the next
		// repaint.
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
		// "Unknown Device" appears only when the name is "NA" and the switch is also down.
		if(HostName.equals("NA") && statusCode.equals("Down"))
		{
        	g.drawString("Unknown Device",70, 21);
        	g.drawString("Unknown Device",575, 21);
		}
		else
		{
			g.drawString(HostName,70, 21);
        	g.drawString(switchBoxName,575, 21);
		}

      // Only "CC" and "AC" members that are up show an IP address, at x 290. A down switch shows
      // red text at that spot instead.
      if((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down"))
	  {
         g.setColor(Color.orange);
         g.drawString(IPAddress,  290,  21);
      }

      if(statusCode.equals("Down"))
	  {
         g.setColor(Color.red);
         g.drawString("Switch is down",  290,  21);
      }
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 10));

//System Led
		g.drawImage(SVGetImages.greenled,  42,  SYSTEM_LED_Y_LOCATION, 6, 2, this);

// RPS LED

		if( rpsLED.equals("GREEN"))
		  g.drawImage(SVGetImages.greenled,  41,  RPS_LED_Y_LOCATION, 6, 2, this);
		else if( rpsLED.equals("AMBER"))
		  g.drawImage(SVGetImages.amberled,  41,  RPS_LED_Y_LOCATION, 6, 2, this);
		else if( rpsLED.equals("blinkGREEN"))
		  g.drawImage(SVGetImages.rpsblink,  41,  RPS_LED_Y_LOCATION, 6, 2, this);
		else
		  g.drawImage(SVGetImages.blackled,  41,  RPS_LED_Y_LOCATION, 6, 2, this);

// Mode LEDs

		switch(Mode)
		{
        	// Exactly one of the three LEDs is green, matching Mode; the x position shifts from 41
        	// to 39 down the column.
        	case 0:
				g.drawImage(SVGetImages.greenled,  41,  STAT_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.blackled,  40,   DUPLEX_LED_Y_LOCATION, 6, 2, this);
				  g.drawImage(SVGetImages.blackled,  39,   SPEED_LED_Y_LOCATION, 6, 2, this);
        	break;

          case 1:
				g.drawImage(SVGetImages.blackled,  41,  STAT_LED_Y_LOCATION, 6, 2, this);
			 g.drawImage(SVGetImages.greenled,  40,  DUPLEX_LED_Y_LOCATION, 6, 2, this);
				 g.drawImage(SVGetImages.blackled,  39,   SPEED_LED_Y_LOCATION, 6, 2, this);
        	break;

			case 2:
				g.drawImage(SVGetImages.blackled,  41,  STAT_LED_Y_LOCATION, 6, 2, this);
			 g.drawImage(SVGetImages.blackled,  40,   DUPLEX_LED_Y_LOCATION, 6, 2, this);
				 g.drawImage(SVGetImages.greenled,  39,  SPEED_LED_Y_LOCATION, 6, 2, this);
        	break;

			default:
				g.drawImage(SVGetImages.modestat,  2,  118, this);
			break;
		}
	}

	public boolean support802Dot1p()
	{
		// Needs "XP", "XU" or "XW" in the version (case-sensitive) or "WC" in any case, plus
		// enterpriseEdition. A version such as "12.0(5)WC3" qualifies only on an enterprise
		// edition.
		String version = Cli.getSwVersion(esn);
		if (  (version.indexOf("XP") != -1)
			||(version.indexOf("XU") != -1)
			||(version.toUpperCase().indexOf("WC") != -1)
			||(version.indexOf("XW") != -1)
			)
		{
			if (enterpriseEdition)
			   return true;
		}
		return false;
	}

	public  boolean supportTel()
	{
		return false;
	}

	public  boolean supportVDSL()
	{
		return true;
	}

	public  boolean supportPortGroup()
	{
	      return true;
	}

	public boolean supportSPAN()
	{
	      return true;
	}

	public boolean supportVtpVlan()
	{
	      // VTP VLAN support follows the edition flag.
	      return enterpriseEdition;
	}

	public boolean supportCGMP()
	{
	      return true;
	}

	public void update(Graphics g)
	{
      // Calls paintComponents, which paints only the contained components, not this panel's own
      // drawing.
      paintComponents(g);
  }

}
