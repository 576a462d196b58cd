/*
 * Draws the front panel of a switch and cycles its port LED display mode. A click on the mode
 * button (subclasses register this object as its listener) reaches actionPerformed. That method
 * steps Mode through 0, 1 and 2, points each port's portLED at its status, duplex or speed LED,
 * and repaints. paintComponent then lights the matching one of three mode LEDs. The support
 * methods return fixed feature flags, except VTP VLAN, which follows enterpriseEdition.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public abstract class c2950Switch extends CommonSwitch {
	static final int SYSTEM_LED_Y_LOCATION = 47;
	static final int RPS_LED_Y_LOCATION = 47;
	static final int STAT_LED_Y_LOCATION = 51;
	static final int DUPLEX_LED_Y_LOCATION = 58;
	static final int SPEED_LED_Y_LOCATION = 65;

	public c2950Switch(String swName){
		super(swName);
		// Assigned after super(swName) returns, so the superclass constructor runs before Cli
		// holds this object.
		Cli = new c2950CLIs(swName);
	}

	public boolean support802Dot1p(){
		return true;
	}

	public boolean supportCoSWRR(){
		return true;
	}

	public boolean supportFlowControl(){
		return false;
	}

	public boolean supportIGMPSnooping(){
		return true;
	}

	public boolean supportPortGroup(){
		return true;
	}

	public boolean supportSPAN(){
		return true;
	}

	public boolean supportTel(){
		return false;
	}

    public boolean supportVtpVlan(){
        return enterpriseEdition;
    }

	public void actionPerformed(ActionEvent event) {
		Object clicked = event.getSource();
		// A down switch ignores clicks, so Mode and every port LED keep their last state.
		if (statusCode.equals("Down"))
			return;
		// Wraps 2 back to 0, so successive clicks give 0, 1, 2, 0; a Mode outside 0 to 2 just
		// keeps climbing and the switch below changes no port.
		if (Mode == 2)
			Mode = 0; // go into system mode
		else
			Mode += 1;
		repaint();
		// Each of the first slot0PortNumbers ports gets portLED pointed at one of its own three
		// LED values and is repainted at once, so slot0Ports must hold at least that many entries.
		for (int i = 0; i < slot0PortNumbers; i++) {
			switch (Mode) {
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

	// color is Dark Blue
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		HostName = switchName;
		g.drawImage(ModelImage, 0, 10, this);
		g.setColor(new Color(112, 145, 170));
		g.fillPolygon(x1, y1, 4);
		g.setColor(new Color(52, 85, 110));
		g.fillPolygon(x2, y3, 4);
		g.setColor(Color.black);
		g.fillPolygon(x4, y4, 3);
		g.fillPolygon(x5, y6, 3);
		// Recomputed on every paint because Image.getHeight returns -1 while the height is not yet
		// known, so a later paint can correct the value set in the constructor.
		Height = ModelImage.getHeight(this);
		g.setColor(Color.white);
		// Both labels fall back to Unknown Device only when the name is NA and the switch is down;
		// an NA name on a running switch is drawn as it is.
		if (HostName.equals("NA") && statusCode.equals("Down")){
			g.drawString("Unknown Device", 70, 21);
			g.drawString("Unknown Device", 575, 21);
		}else{
			g.drawString(HostName, 70, 21);
			g.drawString(switchBoxName, 575, 21);
		}
		// The IP address appears only for member type CC or AC on a running switch.
		if ((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down")){
			g.setColor(Color.orange);
			g.drawString(IPAddress, 290, 21);
		}
		// Drawn at the spot of the IP address, which is skipped while the switch is down.
		if (statusCode.equals("Down")) {
			g.setColor(Color.red);
			g.drawString("Switch is down", 290, 21);
		}
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman",Font.PLAIN,10));
		// The system LED is always green; the RPS LED maps GREEN, AMBER and blinkGREEN to their
		// images and any other value to black.
		g.drawImage(SVGetImages.greenled, 27, SYSTEM_LED_Y_LOCATION, 6, 2,this);
		if (rpsLED.equals("GREEN"))
			g.drawImage(SVGetImages.greenled, 35, RPS_LED_Y_LOCATION, 6, 2,this);
		else if (rpsLED.equals("AMBER"))
			g.drawImage(SVGetImages.amberled, 35, RPS_LED_Y_LOCATION, 6, 2,this);
		else if (rpsLED.equals("blinkGREEN"))
			g.drawImage(SVGetImages.rpsblink, 35, RPS_LED_Y_LOCATION, 6, 2,this);
		else {
			String led = rpsLED;
			g.drawImage(SVGetImages.blackled, 35, RPS_LED_Y_LOCATION, 6, 2, this);
		}

		// mode LEDs sit side by side on one row
		switch (Mode) {
			// The mode LEDs lie at x 5, 23 and 43 on row 57, and only the one for the current Mode
			// is green.
			case 0:
				g.drawImage(SVGetImages.greenled, 5, 57, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 23, 57, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 43, 57, 6, 2, this);
				break;
			case 1:
				g.drawImage(SVGetImages.blackled, 5, 57, 6, 2, this);
				g.drawImage(SVGetImages.greenled, 23, 57, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 43, 57, 6, 2, this);
				break;
			case 2:
				g.drawImage(SVGetImages.blackled, 5, 57, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 23, 57, 6, 2, this);
				g.drawImage(SVGetImages.greenled, 43, 57, 6, 2, this);
				break;
			// Any other Mode draws the modestat image instead of the three LEDs.
			default:
				g.drawImage(SVGetImages.modestat, 2, 118, this);
		}
	}

	public void update(Graphics g) {
		paintComponents(g);
	}
}
