/*
 * Draws the front panel of a 24-port switch model and lets a MODE button change what the port LEDs
 * show. The constructor fills the inherited model fields and adds the button. Each press moves
 * Mode through 0, 1, 2 and back to 0, copies each port's status, speed or duplex LED into portLED,
 * and repaints. paintComponent reads the shared state (host name, status, member type, slot types,
 * LED strings and Mode) and draws labels, module names, LEDs and the mode indicator over the model
 * image.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

final public class c2924mSwitch extends c2900Switch {
		public c2924mSwitch(String sName) {
		super(sName);
		setName("WS-C2924M-XL");
		switchBoxName="Catalyst 2924M-XL";
		slot0ModuleType = 1;
		// actionPerformed walks slot0Ports up to this count.
		slot0PortNumbers=24;
		slot0PortType =1;
		X0 = 71;
		ModelImage = SVGetImages.c2900m;
		
			this.setBackground(new Color(82,115,140));
			modeButton.setBounds(11,130,40,11);
			modeButton.setBackground(new Color(115,132,165));
			modeButton.setForeground(Color.white);
			modeButton.setFont(new Font("Monospaced",Font.PLAIN,8));
			modeButton.setLabel("MODE");
			add(modeButton);
			// Registering this panel sends each press to actionPerformed below.
			modeButton.addActionListener(this);
			modeButton.addMouseListener(this);
			

		// Image.getHeight returns -1 while the image is not yet loaded, so paintComponent reads it
		// again on every paint.
		Height = ModelImage.getHeight(this);
	}
	
	
		public void update(Graphics g) {
		// Sends repaint requests straight to paintComponent instead of the inherited update.
		paintComponent(g);
	}
	public void actionPerformed(ActionEvent e) {
		e.getSource();
		// A switch that is down ignores presses, so Mode and the LEDs stay as they were.
		if (statusCode.equals("Down")) return;
		int j; 
		// From Mode 2 the next press gives 0; otherwise Mode grows by one, so the sequence is 0,
		// 1, 2, 0.
		if (Mode == 2) Mode = 0 ;
		else Mode++;
		// Repaints the panel so the mode indicator chosen in paintComponent matches the new Mode.
		this.repaint();
		// Each port keeps three LED values and portLED is the one drawn, so copying one of them in
		// changes the display without changing the other two.
		for (j = 0; j < slot0PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot0Ports[j].portLED = slot0Ports[j].statusLED;
				slot0Ports[j].repaint();
				break;
			case 1:
				slot0Ports[j].portLED = slot0Ports[j].speedLED;
				slot0Ports[j].repaint();
				break;
			case 2:
				slot0Ports[j].portLED = slot0Ports[j].duplexLED;
				slot0Ports[j].repaint();
				break;
			default:
				break;
			}
		}
		// Slots 1 and 2 get the same handling; a count of zero skips the loop.
		for (j = 0; j < slot1PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot1Ports[j].portLED = slot1Ports[j].statusLED;
				slot1Ports[j].repaint();
				break;
			case 1:
				slot1Ports[j].portLED = slot1Ports[j].speedLED;
				slot1Ports[j].repaint();
				break;
			case 2:
				slot1Ports[j].portLED = slot1Ports[j].duplexLED;
				slot1Ports[j].repaint();
				break;
			default:
				break;
			}
		}
		for (j = 0; j < slot2PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot2Ports[j].portLED = slot2Ports[j].statusLED;
				slot2Ports[j].repaint();
				break;
			case 1:
				slot2Ports[j].portLED = slot2Ports[j].speedLED;
				slot2Ports[j].repaint();
				break;
			case 2:
				slot2Ports[j].portLED = slot2Ports[j].duplexLED;
				slot2Ports[j].repaint();
				break;
			default:
				break;
			}
		}
		
			}
	public void paintComponent(Graphics g)
	
	{  
		// HostName is refreshed from switchName on every paint, so a rename shows on the next
		// repaint.
		HostName=switchName;
		g.drawImage(ModelImage, 0,10, this);
		g.setColor(new Color(112,145,170));
		g.fillPolygon(x1,y1,4);
		g.setColor(new Color(52,85,110));
		g.fillPolygon(x2,y2,4);
		g.setColor(Color.black);
		g.fillPolygon(x4,y4,3);
		g.fillPolygon(x5,y5,3);
		Height = ModelImage.getHeight(this);
		g.setColor(Color.white);
		
		// An unnamed ("NA") switch that is down shows "Unknown Device" here and again in the
		// model-name spot.
		if(HostName.equals("NA")&& statusCode.equals("Down"))
			g.drawString("Unknown Device",70,21);
		else
			g.drawString(HostName,70,21);
		if(HostName.equals("NA")&& statusCode.equals("Down"))
			g.drawString("Unknown Device",575,21);
		else
			g.drawString(switchBoxName,575,21);
		// The IP address is drawn only for CC or AC members while the switch is up.
		if((memberType.equals("CC") || memberType.equals("AC")) && !statusCode.equals("Down"))
		{
			g.setColor(Color.orange);
			g.drawString(IPAddress,290,21);
		}
		// Drawn at the spot of the IP address, which is skipped while the switch is down.
		if(statusCode.equals("Down"))
		{
			g.setColor(Color.red);
			g.drawString("Switch is down",290,21);
		}
		
		
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman",Font.PLAIN,10));

		// Any slot type that contains "NA" anywhere counts as empty. Other types show their part
		// number, with a description at x 280 only for the six modules listed.
		if(Slot1Type.indexOf("NA")==-1)
		{
			g.drawString(Slot1Type,210,72);	
			if(Slot1Type.equals("WS-X2951-XL"))
			{
				g.drawString("ATM - UTP",280,72);
			}
			else if(Slot1Type.equals("WS-X2961-XL"))
			{
				g.drawString("ATM - MM Fiber",280,72);
			}
			else if(Slot1Type.equals("WS-X2971-XL"))
			{
				g.drawString("ATM - SM-MR Fiber",280,72);
			}
			else if(Slot1Type.equals("WS-X2972-XL"))
			{
				g.drawString("ATM - SM-LR Fiber",280,72);
			}
			else if(Slot1Type.equals("WS-X2851"))
			{
				g.drawString("ATM 155 UTP",280,72);
			}
			else if(Slot1Type.equals("WS-X2861"))
			{
				g.drawString("ATM 155 MM Fiber",280,72);
			}
		}
			// Slot 2 repeats the slot 1 labels 240 pixels to the right, at 450 and 520.
			if(Slot2Type.indexOf("NA")==-1)
		{
			g.drawString(Slot2Type,450,72);	
			if(Slot2Type.equals("WS-X2951-XL"))
			{
				g.drawString("ATM - UTP",520,72);
			}
			else if(Slot2Type.equals("WS-X2961-XL"))
			{
				g.drawString("ATM - MM Fiber",520,72);
			}
			else if(Slot2Type.equals("WS-X2971-XL"))
			{
				g.drawString("ATM - SM-MR Fiber",520,72);
			}
			else if(Slot2Type.equals("WS-X2972-XL"))
			{
				g.drawString("ATM - SM-LR Fiber",520,72);
			}
			else if(Slot2Type.equals("WS-X2851"))
			{
				g.drawString("ATM 155 UTP",520,72);
			}
			else if(Slot2Type.equals("WS-X2861"))
			{
				g.drawString("ATM 155 MM Fiber",520,72);
			}
		}
		
		g.drawImage(SVGetImages.mmode,0,10, this);
		
		// Any value other than GREEN or AMBER, including unknown strings, draws the black LED
		// image.
		if (slot1LED.equals("GREEN"))g.drawImage(SVGetImages.greenled,25,76,this);
		else if (slot1LED.equals("AMBER"))g.drawImage(SVGetImages.amberled,25,76,this);
		else g.drawImage(SVGetImages.blackled,25,76,this);
		
		
		if (slot2LED.equals("GREEN"))g.drawImage(SVGetImages.greenled,48,76,this);
		else if (slot2LED.equals("AMBER"))g.drawImage(SVGetImages.amberled,48,76,this);
		else g.drawImage(SVGetImages.blackled,48,76,this);
		// The RPS LED also accepts blinkGREEN; every other unmatched value falls back to black.
		if (rpsLED.equals("GREEN"))g.drawImage(SVGetImages.greenled,35,46,this);
		else if (rpsLED.equals("AMBER"))g.drawImage(SVGetImages.amberled,35,46,this);
		else if (rpsLED.equals("blinkGREEN"))g.drawImage(SVGetImages.rpsblink,35,46,this);
		else g.drawImage(SVGetImages.blackled,35,46,this);
		// Any Mode other than 1 or 2 shows the status indicator image.
		switch(Mode) {
		case 0:
			g.drawImage(SVGetImages.modestat,2,118,this);
			break;
		case 1:
			g.drawImage(SVGetImages.modespd,2,118,this);
			break;
		case 2:
			g.drawImage(SVGetImages.modedup,2,118,this);
			break;
		default:
			g.drawImage(SVGetImages.modestat,2,118,this);
			break;
		}
	}

}
