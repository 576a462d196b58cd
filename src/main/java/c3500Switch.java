/*
 * Draws the front panel of another switch and cycles its port LED display mode, as the 2950 panel
 * does, but with the three mode LEDs stacked vertically. A mode button click steps Mode through 0,
 * 1 and 2, points each port's portLED at its status, duplex or speed LED, and repaints.
 * paintComponent then lights the matching mode LED. Support for 802.1p depends on the version
 * string that Cli returns and on enterpriseEdition.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public abstract class c3500Switch extends CommonSwitch {
	static final int SYSTEM_LED_Y_LOCATION = 37;
	static final int RPS_LED_Y_LOCATION = 44;
	/**
	 * Derived from the system LED row: status at 37+14=51, duplex at 37+21=58 and speed at
	 * 58+7=65, so the rows are 7 pixels apart.
	 */
	static final int STAT_LED_Y_LOCATION = SYSTEM_LED_Y_LOCATION+14;
	static final int DUPLEX_LED_Y_LOCATION = SYSTEM_LED_Y_LOCATION+21;
	static final int SPEED_LED_Y_LOCATION = DUPLEX_LED_Y_LOCATION+7;

	public c3500Switch(String swName){
		super(swName);
		Cli = new c2900CLIs(swName);
	}

	public boolean support802Dot1p(){
		// Returns true only for an enterprise edition whose version contains XP, XU or XW with
		// exactly that case, or WC in any case; a version ending in wc5 qualifies, one ending in
		// ea1 does not.
		String ver = Cli.getSwVersion(esn);
		if (ver.indexOf("XP") != -1 || ver.indexOf("XU") != -1 || ver.toUpperCase().indexOf("WC") != -1 || ver.indexOf("XW") != -1) {
			if (enterpriseEdition)
				return true;
			else
				return false;
		}else
			return false;
	}

	public boolean supportCGMP(){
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
		// A down switch ignores clicks, leaving Mode and the port LEDs unchanged.
		if (statusCode.equals("Down"))
			return;
		// Wraps 2 back to 0, giving the cycle 0, 1, 2, 0; any other Mode keeps climbing and no
		// port changes below.
		if (Mode == 2)
			Mode = 0; // go into system mode
		else
			Mode += 1;
		repaint();
		// Each of the first slot0PortNumbers ports gets portLED pointed at its status, duplex or
		// speed LED and is repainted.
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
		// Recomputed on every paint because Image.getHeight returns -1 until the height is known.
		Height = ModelImage.getHeight(this);
		g.setColor(Color.white);
		// Unknown Device replaces both labels only when the name is NA and the switch is down.
		if (HostName.equals("NA") && statusCode.equals("Down")){
			g.drawString("Unknown Device", 70, 21);
			g.drawString("Unknown Device", 575, 21);
		}else{
			g.drawString(HostName, 70, 21);
			g.drawString(switchBoxName, 575, 21);
		}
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
		// The system LED is always green; the RPS LED shows GREEN, AMBER or blinkGREEN images and
		// black for any other value.
		g.drawImage(SVGetImages.greenled, 42, SYSTEM_LED_Y_LOCATION, 6, 2,this);
		if (rpsLED.equals("GREEN"))
			g.drawImage(SVGetImages.greenled, 41, RPS_LED_Y_LOCATION, 6, 2,this);
		else if (rpsLED.equals("AMBER"))
			g.drawImage(SVGetImages.amberled, 41, RPS_LED_Y_LOCATION, 6, 2,this);
		else if (rpsLED.equals("blinkGREEN"))
			g.drawImage(SVGetImages.rpsblink, 41, RPS_LED_Y_LOCATION, 6, 2,this);
		else
			g.drawImage(SVGetImages.blackled, 41, RPS_LED_Y_LOCATION, 6, 2, this);

		switch (Mode) {
			// The mode LEDs stack at x 41, 40 and 39 on rows 51, 58 and 65; only the one for the
			// current Mode is green.
			case 0:
				g.drawImage(SVGetImages.greenled, 41, STAT_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 40, DUPLEX_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 39, SPEED_LED_Y_LOCATION, 6, 2, this);
				break;
			case 1:
				g.drawImage(SVGetImages.blackled, 41, STAT_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.greenled, 40, DUPLEX_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 39, SPEED_LED_Y_LOCATION, 6, 2, this);
				break;
			case 2:
				g.drawImage(SVGetImages.blackled, 41, STAT_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.blackled, 40, DUPLEX_LED_Y_LOCATION, 6, 2, this);
				g.drawImage(SVGetImages.greenled, 39, SPEED_LED_Y_LOCATION, 6, 2, this);
				break;
			// Any Mode outside 0 to 2 draws the modestat image instead.
			default:
				g.drawImage(SVGetImages.modestat, 2, 118, this);
		}
	}

	public void update(Graphics g) {
		paintComponents(g);
	}
}
