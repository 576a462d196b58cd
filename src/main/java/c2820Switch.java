/*
 * Draws a modular switch panel and handles its MODE button. The constructor fixes slot 0, and
 * updateSlot1Info and updateSlot2Info turn slot type strings into port counts, x offsets and port
 * type codes. actionPerformed flips the shared Mode field and points every port's displayed LED at
 * the matching LED. paintComponent then draws the mode image for the same Mode value, along with
 * host name, model name, slot labels and slot and RPS LEDs.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

//-- This class includes controls with the switch --//

public class c2820Switch extends CommonSwitch
{
// -- constructor for the class --//
	public c2820Switch (String hName)
	{
    super(hName);
		
		//-- According to the switch type by default c2820 --//
		this.setName ("WS-C2828");	
		// Created after super() so the panel's queries go through this model's helper.
		Cli = new c2820CLIs (hName);
		switchBoxName = "Catalyst WS-C2820";
		// These slot 0 values differ from the 19xx panels and set the fixed port row this panel
		// draws.
		slot0ModuleType = 1;
		slot0PortNumbers = 24;
		slot0PortType = 20;
		X0 = 71;
		
		ModelImage = SVGetImages.c2900m;
		this.setBackground (new Color (82, 115, 140));

		//-- Add button to switch between different modes of the switch --//
		modeButton.setBounds (11, 130, 40, 11);
		modeButton.setBackground (new Color (115, 132, 165));
		modeButton.setForeground (Color.white);
		modeButton.setFont (new Font("Monospaced", Font.PLAIN, 8));
		modeButton.setLabel("MODE");
		this.add (modeButton);
		modeButton.addActionListener (this);
		modeButton.addMouseListener (this);

		// AWT returns -1 here until the image's size is known; paintComponent reads it again on
		// every paint.
		Height = ModelImage.getHeight(this);
  }

	public void actionPerformed (ActionEvent e) 
	{
		Object s = e.getSource();
		// While the switch is down the button does nothing, so Mode and the LEDs stay as they are.
		if (statusCode.equals("Down")) return;

		// Only 0 and 2 are ever set here, so a press switches between status and duplex display.
		if (Mode == 0)
		{
			Mode = 2;
		}
		else
		{
			Mode = 0;
		}
		
		//-- update the whole switch for modes of the switch --//
		this.repaint();
		
		//-- change the mode for slot 0 ports of the switch --//
		for (int i=0; i<slot0PortNumbers; i++)
		{
			// The same choice is made for all three slots so every port shows the same kind of
			// LED. A slot with zero ports skips its loop.
			switch (Mode)
			{
				//-- show the LED that belongs to the current mode --//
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
	
		//-- change the mode for slot 1 ports of the switch --//
		for (int i=0; i<slot1PortNumbers; i++)
		{
			switch (Mode)
			{
				//-- show the LED that belongs to the current mode --//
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

		//-- change the mode for slot 2 ports of the switch --//
		for ( int i=0; i<slot2PortNumbers; i++)
		{
			switch (Mode)
			{
				//-- show the LED that belongs to the current mode --//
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

	public void paintComponent (Graphics g)
	{
		super.paintComponent(g);
		// HostName is refreshed from switchName on each paint, so a renamed switch shows up on the
		// next repaint.
		HostName = switchName;
		g.drawImage (ModelImage, 0, 10, this);
		g.setColor (new Color (112, 145, 170));
		g.fillPolygon (x1, y1, 4);
		g.setColor (new Color (52, 85, 110));
		g.fillPolygon (x2, y2, 4);
		g.setColor (Color.black);

		//-- fill the triangle shapes with black color --//
		g.fillPolygon (x4, y4, 3);
		g.fillPolygon (x5, y5, 3);
		Height = ModelImage.getHeight(this);

		g.setColor (Color.white);
		// "Unknown Device" replaces both names only when the name is "NA" and the status is
		// "Down". A down switch with a known name still shows its names plus the red warning
		// below.
		if (HostName.equals ("NA") && statusCode.equals ("Down"))
		{
			g.drawString("Unknown Device", 70, 21);
			g.drawString("Unknown Device", 575, 21);
		}
		else
		{
			g.drawString(HostName, 70, 21);
			g.drawString(switchBoxName, 575, 21);
		}
		
		if (statusCode.equals("Down"))
		{
			g.setColor (Color.red);
			g.drawString("Switch is down", 290, 21);
		}

		//-- set font color to white for text --//
		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 10));
		g.drawImage (SVGetImages.mmode, 0, 10, this);
		
		// indexOf rejects any label containing "NA" anywhere, not only an exact "NA".
		if (Slot1Type.indexOf ("NA")==-1)
			g.drawString(Slot1Type, 210, 72);
		if (Slot2Type.indexOf ("NA")==-1)
			g.drawString(Slot2Type, 450, 72);

		// Any LED string other than GREEN or AMBER, including a null-free unknown value, draws the
		// black LED.
		if (slot1LED.equals ("GREEN"))
			g.drawImage (SVGetImages.greenled, 25, 76, this);
		else if (slot1LED.equals ("AMBER"))
		 g.drawImage (SVGetImages.amberled, 25, 76, this);
		else
		 g.drawImage (SVGetImages.blackled, 25, 76, this);
		 if (slot2LED.equals ("GREEN"))
		 g.drawImage (SVGetImages.greenled, 48, 76, this);
		 else if (slot2LED.equals ("AMBER"))
		 g.drawImage (SVGetImages.amberled, 48, 76, this);
		 else
		 g.drawImage (SVGetImages.blackled, 48, 76, this);
		 // The RPS LED has a fourth state, "blinkGREEN", drawn with its own image.
		 if (rpsLED.equals ("GREEN"))
		 g.drawImage (SVGetImages.greenled, 35, 46, this);
		 else if (rpsLED.equals ("AMBER"))
		 g.drawImage (SVGetImages.amberled, 35, 46, this);
		 else if (rpsLED.equals ("blinkGREEN"))
		 g.drawImage (SVGetImages.rpsblink, 35, 46, this);
		 else 
		 g.drawImage (SVGetImages.blackled, 35, 46, this);
		 
		 // Mode values other than 0, 1 and 2 fall back to the status image, the same as mode 0.
		 switch (Mode)
		 {
			 case 0:
			 g.drawImage (SVGetImages.modestat, 2, 118, this);
			 break;

			 case 1:
			 g.drawImage (SVGetImages.modespd, 2, 118, this);
			 break;
			 
			 case 2:
			 g.drawImage (SVGetImages.modedup, 2, 118, this);
			 break;
			 
			 default:
			 g.drawImage (SVGetImages.modestat, 2, 118, this);
			 break;
		}
	}

	public void update (Graphics g)
	{
		// Repainting goes through paintComponents, not paintComponent, when AWT calls update.
		this.paintComponents(g);
	}

	//-- add module for slot 1 --//
	public void updateSlot1Info ()
	{
		// "NA", "UNKNOWN" and any type not listed leave the slot 1 fields unchanged from before.
		if (!Slot1Type.equals ("NA") && !Slot1Type.equals ("UNKNOWN"))
		{
			// Each module type sets port count, x offset and port type code together. For example,
			// "WS-X2842" gives 1 port at x 250 with type 7.
			if (Slot1Type.equals ("WS-X2842"))
			{
				slot1PortNumbers = 1;
				X1 = 250;
				slot1PortType = 7;
			}
			else if (Slot1Type.equals ("WS-X2841"))
			{
				slot1PortNumbers = 1;
				X1 = 355;
				slot1PortType = 8;
			}
			else if (Slot1Type.equals ("WS-X2831"))
			{
				slot1PortNumbers = 1;
				X1 = 380;
				slot1PortType = 9;
			}
			else if (Slot1Type.equals ("WS-X2851"))
			{
				slot1PortNumbers = 1;
				X1 = 380;
				slot1PortType = 10;
			}
			else if (Slot1Type.equals ("WS-X2861"))
			{
				slot1PortNumbers = 1;
				X1 = 365;
				slot1PortType = 11;
			}
			else if (Slot1Type.equals ("WS-X2872"))
			{
				slot1PortNumbers = 1;
				X1 = 365;
				slot1PortType = 12;
			}
			else if (Slot1Type.equals ("WS-X2871"))
			{
				slot1PortNumbers = 1;
				X1 = 365;
				slot1PortType = 13;
			}
			else if (Slot1Type.equals ("WS-X2811"))
			{
				slot1PortNumbers = 1;
				X1 = 395;
				slot1PortType = 14;
			}
			else if (Slot1Type.equals ("WS-X2818"))
			{
				// This type and WS-X2824 are the only multi-port modules here, with 8 and 4 ports,
				// and they start further left.
				slot1PortNumbers = 8;
				X1 = 235;
				slot1PortType = 15;
			}
			else if (Slot1Type.equals ("WS-X2821"))
			{
				slot1PortNumbers = 1;
				X1 = 375;
				slot1PortType = 16;
			}
			else if (Slot1Type.equals ("WS-X2824"))
			{
				slot1PortNumbers = 4;
				X1 = 225;
				slot1PortType = 17;
			}
		}
	}

	//-- add module for slot 2 --//
	public void updateSlot2Info ()
	{
		// Same mapping as slot 1 but with larger x offsets so the module sits in the right half.
		// For example, "WS-X2818" gives 8 ports from x 475.
		if (!Slot2Type.equals ("NA") && !Slot2Type.equals ("UNKNOWN"))
		{
			if (Slot2Type.equals("WS-X2842"))
			{
				slot2PortNumbers = 1;
				X2 = 500;
				slot2PortType = 7;
			}
			else if (Slot2Type.equals ("WS-X2841"))
			{
				slot2PortNumbers = 1;
				X2 = 580;
				slot2PortType = 8;
			}
			else if (Slot2Type.equals ("WS-X2831"))
			{
				slot2PortNumbers = 1;
				X2 = 620;
				slot2PortType = 9;
			}
			else if (Slot2Type.equals ("WS-X2851"))
			{
				slot2PortNumbers = 1;
				X2 = 620;
				slot2PortType = 10;
			}
			else if (Slot2Type.equals ("WS-X2861"))
			{
				slot2PortNumbers = 1;
				X2 = 600;
				slot2PortType = 11;
			}
			else if (Slot2Type.equals ("WS-X2872"))
			{
				slot2PortNumbers = 1;
				X2 = 600;
				slot2PortType = 12;
			}
			else if (Slot2Type.equals ("WS-X2871"))
			{
				slot2PortNumbers = 1;
				X2 = 600;
				slot2PortType = 13;
			}
			else if (Slot2Type.equals ("WS-X2811"))
			{
				slot2PortNumbers = 1;
				X2 = 620;
				slot2PortType = 14;
			}
			else if (Slot2Type.equals ("WS-X2818"))
			{
				slot2PortNumbers = 8;
				X2 = 475;
				slot2PortType = 15;
			}
			else if (Slot2Type.equals ("WS-X2821"))
			{
				slot2PortNumbers = 1;
				X2 = 610;
				slot2PortType = 16;
			}
			else if (Slot2Type.equals ("WS-X2824"))
			{
				// With four ports the module starts at x 465, left of the single-port modules at
				// 500 to 620.
				slot2PortNumbers = 4;
				X2 = 465;
				slot2PortType = 17;
			}
		}
	}

}  // end of class definition;
