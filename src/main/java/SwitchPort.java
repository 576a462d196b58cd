/*
 * Paints one switch port as a Swing panel: the constructor stores the zero-based port number, the
 * gigabit port number, a module type string and a numeric port type, and derives a short module
 * label from the module type. paintComponent chooses an image family from the portLED string
 * (BLACK, GREEN, AMBER, BROWN, or ALT_GREEN_BLACK for type 104 only), then picks an image, size
 * and label layout from portType, drawing images held in static fields of SVGetImages. After the
 * port, it draws a two-pixel frame: yellow when portSelected is set, a color chosen by vlanMode
 * when vlanSelected is set, and otherwise the background color. The LED, selection and VLAN fields
 * are package-private and read on every paint, so changing them takes effect at the next repaint.
 * The fill padding string is shared state kept between paints.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Each instance draws a single port. Its look depends only on the fields declared at the end of
 * the class, which paintComponent reads fresh each time it runs.
 */
public class SwitchPort extends JPanel
{

	/**
	 * pt and gigportnum are zero-based indices, and labels add one to them. gigtype must be
	 * non-null because equals is called on it here and again during painting. ptype is the code
	 * that paintComponent matches against its branches.
	 */
	public SwitchPort(int pt, int gigportnum, String gigtype, int ptype)
	{
		portNumber = pt;
		gigPortNumber = gigportnum;
		GBICType = gigtype;
		// A 9-point plain font used for every port label the panel draws.
		portFont = new Font("TimesRoman", Font.PLAIN, 9);
		portSelected = false;
		portType = ptype;

		// Turns the module type string into the short text drawn beside the gigabit port number. A
		// string matching none of these checks leaves gigId at its single-space default, so such a
		// label appears blank. The leading spaces are part of the label text as drawn.
		if (GBICType.equals("GBIC-EMPTY"))
			gigId = " Empty";
		else
		if (GBICType.equals("GBIC-UNKNOWN"))
			gigId = " Unknown";
		else
		if (GBICType.equals("GBIC-SX"))
			gigId = "  SX";
		else
		if (GBICType.equals("GBIC-LX"))
			gigId = "  LX";
		else
		if (GBICType.equals("GBIC-ZX"))
			gigId = "  ZX";
		else
		if (GBICType.equals("GBIC-CX_GIGASTACK"))
			gigId = "  G GBIC";
		else
		if (GBICType.equals("GBIC-T"))
			gigId = "  T";

		// Besides filling the panel, this color is reused in paintComponent to paint over the
		// highlight frame when neither selection flag is set.
		setBackground(new Color(82, 115, 140));
	}

	public void paintComponent(Graphics g)
	{
		// Lets JPanel fill the area with the background color first, so the images and frame from
		// the previous paint do not remain under the new ones.
		super.paintComponent(g);

		// Only the size of the bounds is used. Every frame is drawn in the panel's own coordinates
		// starting at 0,0.
		Rct = getBounds();
		Dim = Rct.getSize();

		// With no highlight active, two nested rectangles are drawn in the background color at
		// exactly the positions the highlight uses, so a yellow or VLAN-colored frame from an
		// earlier paint is covered. For a 20x34 panel the calls are drawRect(0,0,19,33) and
		// drawRect(1,1,17,31), which cover the outer two pixel rings.
		if (portSelected == false && vlanSelected == false)
		{
			g.setColor(getBackground());
			g.drawRect(0,0,Dim.width-1,Dim.height-1);
			g.drawRect(1,1,Dim.width-3,Dim.height-3);
		}

		// The outer choice is on the LED string and the inner choice on portType. If portLED
		// matches no branch, no image or label is drawn, and only the frame logic at the end runs.
		if (portLED.equals("BLACK"))
		{
			// Every LED branch sets white text and the port font before drawing, and the VLAN
			// frame code below can rely on that color.
			g.setColor(Color.white);
			g.setFont(portFont);

			// Types 1 and 5 draw a 20x34 port image with a one-based label ending in x. For
			// portNumber 3, fill is one space and the label is " 4x"; for portNumber 12, fill is
			// empty and the label is "13x". Single-digit numbers therefore get a leading space.
			if (portType == 1 || portType == 5)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 2 || portType == 4)
			{
				// This branch does not assign fill. The label takes whatever padding the last
				// branch that set fill left in it, or the empty initial value if none has.
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 30, this);
				g.drawString(fill+(portNumber+1)+"x", 19, 35);
			}
			else
			if (portType == 3)
			{
				// Picks the module picture from GBICType. EMPTY and UNKNOWN share the empty-slot
				// image, and SX, LX and ZX share one image. T and CX_GIGASTACK draw the full-slot
				// image and place smaller images over it. Any other string draws no image here,
				// but the labels after this chain still appear.
				if (GBICType.equals("GBIC-EMPTY"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-UNKNOWN"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-SX"))
					g.drawImage(SVGetImages.gigcool, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-LX"))
					g.drawImage(SVGetImages.gigcool, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-ZX"))
					g.drawImage(SVGetImages.gigcool, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-T"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					// The port image is squeezed to 15x28 at x=16, y=-2. Because y is negative,
					// its top two rows fall outside the panel and are clipped.
					g.drawImage(SVGetImages.cool, 16, -2, 15, 28, this);
				}
				else
				if (GBICType.equals("GBIC-CX_GIGASTACK"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					// A 3x7 indicator at x=21, sitting between the two side indicators drawn next.
					g.drawImage(SVGetImages.coolled, 21, 0, 3, 7,this);

					// The left indicator (x=2) follows RazorLED1 and the right one (x=25) follows
					// RazorLED2, each chosen on its own. Any value other than GREEN, AMBER or
					// BROWN, including the BLACK default, draws the cool image.
					if (RazorLED1.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

					if (RazorLED2.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
				}

				// This branch labels with gigPortNumber instead of portNumber. The number sits
				// along the bottom at y=35, and gigId is drawn at x=12 on the same baseline.
				g.drawString((gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else
			if (portType == 6)
			{
				// Type 6 switches orientation by parity. An even one-based number uses the down
				// image at y=0 with its label below at y=24. An odd one uses the up image at y=10
				// with its label above at y=9. For portNumber 4 the number shown is 5, which is
				// odd, so the result is the up image with " 5x".
				if (portNumber < 9) fill = " "; else fill = "";

				if ((portNumber+1)%2 == 0)
				{
					g.drawImage(SVGetImages.cooldn, 0, 0, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 24);
				}
				else
				{
					g.drawImage(SVGetImages.coolup, 0, 10, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 9);
				}
			}
			else
			if (portType == 101)
			{
				if (portNumber < 9) fill = " "; else fill = "";
				// Indices 0 through 23 draw the plain port image, and 24 and above draw the fbr
				// image. Both are stretched to 20x35.
				if (portNumber <= 23)
					g.drawImage(SVGetImages.cool, 0, 0, 20, 35, this);
				else
					g.drawImage(SVGetImages.fbrcool, 0, 0, 20, 35, this);

				g.drawString(fill+(portNumber+1)+"x", 3, 15);
			}
			else
			if (portType == 7)
			{
				int w = SVGetImages.fddcool.getWidth(this);
				int h = SVGetImages.fddcool.getHeight(this);

				// Types 7 and 8 draw their image at its natural size, with no scaling and no
				// label.
				g.drawImage(SVGetImages.fddcool, 0, 0, this);
			}
			else
			if (portType == 8)
			{
				g.drawImage(SVGetImages.fdscool, 0, 0, this);
			}
			else
			if (portType == 9)
			{
				// Types 9, 10 and 14 draw the plain image unscaled and without a label. Types 11
				// to 13 draw the fx image at 47x38, also without a label.
				g.drawImage(SVGetImages.cool, 0, 0, this);
			}
			else
			if (portType == 10)
			{
				g.drawImage(SVGetImages.cool, 0, 0, this);
			}
			else
			if (portType == 11)
			{
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 38, this);
			}
			else
			if (portType == 12)
			{
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 38, this);
			}
			else
			if (portType == 13)
			{
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 38, this);
			}
			else
			if (portType == 14)
			{
				g.drawImage(SVGetImages.cool, 0, 0, this);
			}
			else
			if (portType == 15)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				// Types 15 and 20 repeat the layout of types 1 and 5, including the padding rule.
				g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 16)
			{
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 30, this);
			}
			else
			if (portType == 17)
			{
				g.drawImage(SVGetImages.fxcool, 0, 0, 47, 30, this);
			}
			else
			if (portType == 20)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 102)
			{
				// Same layout as types 1 and 5, but fill is not recomputed, so the padding comes
				// from whatever value fill holds.
				g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 103)
			{
				// A small LED image is drawn unscaled at x=7. The label is portNumber+1-4 with no
				// x suffix, so portNumber 4 shows "1". Values below 10 start at x=7 and larger
				// ones at x=5; for example, portNumber 13 gives 10, which is drawn at x=5.
				g.drawImage(SVGetImages.coolled, 7, 0, this);

				if ((portNumber+1-4) < 10)
					g.drawString(fill+(portNumber+1-4), 7, 15);
				else
					g.drawString(fill+(portNumber+1-4), 5, 15);
			}
			else
			if (portType == 104)
			{

				g.drawImage(SVGetImages.cool, 0, 0, 20, 35, this);
				// The label number is offset by 24, so portNumber 24 shows "1x" and portNumber 35
				// shows "12x", each after the current fill.
				g.drawString(fill+(portNumber+1-24)+"x", 3, 15);
			}
			else
			if (portType == 30) /* stackable switch objects */
			{
				// Type 30 chooses its image from the name set on the component with setName; a
				// null name draws nothing. Each test is a substring search, tried in the order
				// written, and the first match wins. A name matching none of the tests draws
				// nothing.
				String devname = this.getName();

				if (devname != null)
				{
					if (devname.indexOf("1900_10BASET") != -1)
					{
						// Under a 1900_10BASET name, portNumber 24 is left blank and every other
						// index draws the standard port image with its label.
						if (portNumber != 24)
						{
							g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
							g.drawString(fill+(portNumber+1)+"x", 5, 15);
						}
					}
					else
					if (devname.indexOf("1924F_PORT26") != -1 || devname.indexOf("1924F_PORT27") != -1)
					{
						g.drawImage(SVGetImages.fbrcool, 0, 0, this);
					}
					else
					if (devname.indexOf("1924_PORT26") != -1 || devname.indexOf("1924_PORT27") != -1)
					{
						g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1924C_PORT26") != -1)
					{
						g.drawImage(SVGetImages.fxcool, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1924C_PORT27") != -1)
					{
						g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912_PORT14") != -1 || devname.indexOf("1912_PORT15") != -1)
					{
						g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912C_PORT14") != -1)
					{
						g.drawImage(SVGetImages.fxcool, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1912C_PORT15") != -1)
					{
						g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
					}
				}
			}
			else
			if (portType == 40) /* stackable switch uplink objects */
			{
				// Indices other than 48 and 49 use the same up/down parity layout as type 6.
				// Indices 48 and 49 draw a module picture chosen by GBICType, with no text. That
				// picture is 26 pixels high instead of 30, except for the T module's base image,
				// which stays at 30.
				if (portNumber != 48 && portNumber != 49)
				{
					if (portNumber < 9) fill = " "; else fill = "";

					if ((portNumber+1)%2 == 0)
					{
						g.drawImage(SVGetImages.cooldn, 0, 0, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 24);
					}
					else
					{
						g.drawImage(SVGetImages.coolup, 0, 10, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 9);
					}
				}
				else
				{
					if (GBICType.equals("GBIC-EMPTY"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-UNKNOWN"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-SX"))
						g.drawImage(SVGetImages.gigcool, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-LX"))
						g.drawImage(SVGetImages.gigcool, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-ZX"))
						g.drawImage(SVGetImages.gigcool, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-T"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
						g.drawImage(SVGetImages.cool, 16, -2, 15, 28, this);
					}
					else
					if (GBICType.equals("GBIC-CX_GIGASTACK"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 26, this);

						g.drawImage(SVGetImages.coolled, 21, 0, 3, 7,this);

						if (RazorLED1.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

						if (RazorLED2.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
					}
				}
			}
			else
			if (portType == 21)
			{
				// Type 21 draws an unlabeled 20x34 port image.
				g.drawImage(SVGetImages.cool, 0, 0, 20, 34, this);
			}
		}
		else
		if (portLED.equals("GREEN"))
		{
			// The green branch follows the same type dispatch as the black branch but uses green
			// images. The differences in padding and labels are noted where they occur.
			g.setColor(Color.white);
			g.setFont(portFont);

			if (portType == 1 || portType == 5)
			{
				g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 2 || portType == 4)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 30, this);
				g.drawString(fill+(portNumber+1)+"x", 19, 35);
			}
			else
			if (portType == 3)
			{
				if (GBICType.equals("GBIC-EMPTY"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-UNKNOWN"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-SX"))
					g.drawImage(SVGetImages.giggreen, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-LX"))
					g.drawImage(SVGetImages.giggreen, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-ZX"))
					g.drawImage(SVGetImages.giggreen, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-T"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(SVGetImages.green, 16, -2, 15, 28, this);
				}
				else
				if (GBICType.equals("GBIC-CX_GIGASTACK"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(SVGetImages.greenled, 21, 0, 3, 7,this);

					if (RazorLED1.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

					if (RazorLED2.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
				}

				// Unlike the black branch, the gig number here is prefixed with fill. This branch
				// does not assign fill, so the prefix is whatever value fill holds.
				g.drawString(fill+(gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else
			if (portType == 6)
			{
				// fill is not recomputed for type 6 in this state, so the label's padding depends
				// on what fill already holds.
				if ((portNumber+1)%2 == 0)
				{
					g.drawImage(SVGetImages.greendn, 0, 0, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 24);
				}
				else
				{
					g.drawImage(SVGetImages.greenup, 0, 10, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 9);
				}
			}
			else
			if (portType == 101)
			{
				// Same split as the black branch: indices up to 23 draw the plain green image and
				// higher indices draw the fbr green image.
				if (portNumber <= 23)
					g.drawImage(SVGetImages.green, 0, 0, 20, 35, this);
				else
					g.drawImage(SVGetImages.fbrgreen, 0, 0, 20, 35, this);

				g.drawString(fill+(portNumber+1)+"x", 3, 15);
			}
			else
			if (portType == 7)
			{
				g.drawImage(SVGetImages.fddgreen, 0, 0, this);
			}
			else
			if (portType == 8)
			{
				g.drawImage(SVGetImages.fdsgreen, 0, 0, this);
			}
			else
			if (portType == 9)
			{
				g.drawImage(SVGetImages.green, 0, 0, this);
			}
			else
			if (portType == 10)
			{
				g.drawImage(SVGetImages.green, 0, 0, this);
			}
			else
			if (portType == 11)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 38, this);
			}
			else
			if (portType == 12)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 38, this);
			}
			else
			if (portType == 13)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 38, this);
			}
			else
			if (portType == 14)
			{
				g.drawImage(SVGetImages.green, 0, 0, this);
			}
			else
			if (portType == 15)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 16)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 30, this);
			}
			else
			if (portType == 17)
			{
				g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 30, this);
			}
			else
			if (portType == 20)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 102)
			{
				g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 103)
			{
				// The green LED image replaces the cool one. The offset label follows the same
				// rule as in the black branch.
				g.drawImage(SVGetImages.greenled, 7, 0, this);

				if ((portNumber+1-4) < 10)
					g.drawString(fill+(portNumber+1-4), 7, 15);
				else
					g.drawString(fill+(portNumber+1-4), 5, 15);
			}
			else
			if (portType == 104)
			{
				g.drawImage(SVGetImages.green, 0, 0, 20, 35, this);
				g.drawString(fill+(portNumber+1-24)+"x", 3, 15);
			}
			else
			if (portType == 30) /* stackable switch objects */
			{
				// Same name-based choice as the black branch, using green images; a null name
				// still draws nothing.
				String devname = this.getName();

				if (devname != null)
				{
					if (devname.indexOf("1900_10BASET") != -1)
					{
						if (portNumber != 24)
						{
							g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
							g.drawString(fill+(portNumber+1)+"x", 5, 15);
						}
					}
					else
					if (devname.indexOf("1924F_PORT26") != -1 || devname.indexOf("1924F_PORT27") != -1)
					{
						g.drawImage(SVGetImages.fbrgreen, 0, 0, this);
					}
					else
					if (devname.indexOf("1924_PORT26") != -1 || devname.indexOf("1924_PORT27") != -1)
					{
						g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1924C_PORT26") != -1)
					{
						g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1924C_PORT27") != -1)
					{
						g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912_PORT14") != -1 || devname.indexOf("1912_PORT15") != -1)
					{
						g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912C_PORT14") != -1)
					{
						g.drawImage(SVGetImages.fxgreen, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1912C_PORT15") != -1)
					{
						g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
					}
				}
			}
			else
			if (portType == 40) /* stackable switch uplink objects */
			{
				// Same split between parity-laid-out ports and the two module slots at 48 and 49
				// as the black branch, using green images.
				if (portNumber != 48 && portNumber != 49)
				{
					if (portNumber < 9) fill = " "; else fill = "";

					if ((portNumber+1)%2 == 0)
					{
						g.drawImage(SVGetImages.greendn, 0, 0, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 24);
					}
					else
					{
						g.drawImage(SVGetImages.greenup, 0, 10, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 9);
					}
				}
				else
				{
					if (GBICType.equals("GBIC-EMPTY"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-UNKNOWN"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-SX"))
						g.drawImage(SVGetImages.giggreen, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-LX"))
						g.drawImage(SVGetImages.giggreen, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-ZX"))
						g.drawImage(SVGetImages.giggreen, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-T"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
						g.drawImage(SVGetImages.green, 16, -2, 15, 28, this);
					}
					else
					if (GBICType.equals("GBIC-CX_GIGASTACK"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 26, this);
						g.drawImage(SVGetImages.greenled, 21, 0, 3, 7,this);

						if (RazorLED1.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

						if (RazorLED2.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
					}
				}
			}
			else
			if (portType == 21)
			{
				g.drawImage(SVGetImages.green, 0, 0, 20, 34, this);
			}
		}
		else
		if (portLED.equals("AMBER"))
		{
			// The amber branch mirrors the green one with amber images, including drawing the gig
			// number after fill.
			g.setColor(Color.white);
			g.setFont(portFont);

			if (portType == 1 || portType == 5)
			{
				g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
				
				if (portNumber < 9) fill = " "; else fill = "";
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 2 || portType == 4)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 30, this);
				g.drawString(fill+(portNumber+1)+"x", 19, 35);
			}
			else
			if (portType == 3)
			{
				if (GBICType.equals("GBIC-EMPTY"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-UNKNOWN"))
					g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-SX"))
					g.drawImage(SVGetImages.gigamber, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-LX"))
					g.drawImage(SVGetImages.gigamber, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-ZX"))
					g.drawImage(SVGetImages.gigamber, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-T"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(SVGetImages.amber, 16, -2, 15, 28, this);
				}
				else
				if (GBICType.equals("GBIC-CX_GIGASTACK"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					// Amber 3x7 indicator; the side indicators still follow RazorLED1 and
					// RazorLED2, not portLED.
					g.drawImage(SVGetImages.amberled, 21, 0, 3, 7,this);

					if (RazorLED1.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

					if (RazorLED2.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
				}

				g.drawString(fill+(gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
				g.drawString(fill+(gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else
			if (portType == 6)
			{
				if ((portNumber+1)%2 == 0)
				{
					g.drawImage(SVGetImages.amberdn, 0, 0, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 24);
				}
				else
				{
					g.drawImage(SVGetImages.amberup, 0, 10, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 9);
				}
			}
			else
			if (portType == 101)
			{
				// Indices up to 23 draw the amber port image; higher indices draw the amber fbr
				// image.
				if (portNumber <= 23)
					g.drawImage(SVGetImages.amber, 0, 0, 20, 35, this);
				else
					g.drawImage(SVGetImages.fbramber, 0, 0, 20, 35, this);

				g.drawString(fill+(portNumber+1)+"x", 3, 15);
			}
			else
			if (portType == 7)
			{
				g.drawImage(SVGetImages.fddamber, 0, 0, this);
			}
			else
			if (portType == 8)
			{
				g.drawImage(SVGetImages.fdsamber, 0, 0, this);
			}
			else
			if (portType == 9)
			{
				g.drawImage(SVGetImages.amber, 0, 0, this);
			}
			else
			if (portType == 10)
			{
				g.drawImage(SVGetImages.amber, 0, 0, this);
			}
			else
			if (portType == 11)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 38, this);
			}
			else
			if (portType == 12)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 38, this);
			}
			else
			if (portType == 13)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 38, this);
			}
			else
			if (portType == 14)
			{
				g.drawImage(SVGetImages.amber, 0, 0, this);
			}
			else
			if (portType == 15)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 16)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 30, this);
			}
			else
			if (portType == 17)
			{
				g.drawImage(SVGetImages.fxamber, 0, 0, 47, 30, this);
			}
			else
			if (portType == 20)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 102)
			{
				g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 103)
			{
				g.drawImage(SVGetImages.amberled, 7, 0, this);

				if ((portNumber+1-4) < 10)
					g.drawString(fill+(portNumber+1-4), 7, 15);
				else
					g.drawString(fill+(portNumber+1-4), 5, 15);
			}
			else
			if (portType == 104)
			{
				g.drawImage(SVGetImages.amber, 0, 0, 20, 35, this);
				g.drawString(fill+(portNumber+1-24)+"x", 3, 15);
			}
			else
			if (portType == 30) /* stackable switch objects */
			{
				// Same substring tests as the other states, using amber images.
				String devname = this.getName();

				if (devname != null)
				{
					if (devname.indexOf("1900_10BASET") != -1)
					{
						if (portNumber != 24)
						{
							g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
							g.drawString(fill+(portNumber+1)+"x", 5, 15);
						}
					}
					else
					if (devname.indexOf("1924F_PORT26") != -1 || devname.indexOf("1924F_PORT27") != -1)
					{
						g.drawImage(SVGetImages.fbramber, 0, 0, this);
					}
					else
					if (devname.indexOf("1924_PORT26") != -1 || devname.indexOf("1924_PORT27") != -1)
					{
						g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1924C_PORT26") != -1)
					{
						g.drawImage(SVGetImages.fxamber, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1924C_PORT27") != -1)
					{
						g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912_PORT14") != -1 || devname.indexOf("1912_PORT15") != -1)
					{
						g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
					}
					else
					if (devname.indexOf("1912C_PORT14") != -1)
					{
						g.drawImage(SVGetImages.fxamber, 0, 0, 47, 30, this);
					}
					else
					if (devname.indexOf("1912C_PORT15") != -1)
					{
						g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
					}
				}
			}
			else
			if (portType == 40) /* stackable switch uplink objects */
			{
				// Indices 48 and 49 take the module picture path; every other index follows the
				// parity layout.
				if (portNumber != 48 && portNumber != 49)
				{
					if (portNumber < 9) fill = " "; else fill = "";

					if ((portNumber+1)%2 == 0)
					{
						g.drawImage(SVGetImages.amberdn, 0, 0, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 24);
					}
					else
					{
						g.drawImage(SVGetImages.amberup, 0, 10, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 9);
					}
				}
				else
				{
					if (GBICType.equals("GBIC-EMPTY"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-UNKNOWN"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-SX"))
						g.drawImage(SVGetImages.gigamber, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-LX"))
						g.drawImage(SVGetImages.gigamber, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-ZX"))
						g.drawImage(SVGetImages.gigamber, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-T"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
						g.drawImage(SVGetImages.amber, 16, -2, 15, 28, this);
					}
					else
					if (GBICType.equals("GBIC-CX_GIGASTACK"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 26, this);
						g.drawImage(SVGetImages.amberled, 21, 0, 3, 7,this);

						if (RazorLED1.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

						if (RazorLED2.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
					}
				}
			}
			else
			if (portType == 21)
			{
				g.drawImage(SVGetImages.amber, 0, 0, 20, 34, this);
			}
		}
		else
		if (portLED.equals("BROWN"))
		{
			// Brown branch: for type 3, empty and unknown modules draw a brown empty-slot image;
			// for type 30, nothing is drawn.
			g.setColor(Color.white);
			g.setFont(portFont);

			if (portType == 1 || portType == 5)
			{
				g.drawImage(SVGetImages.brown, 0, 0, 20, 34, this);

				if (portNumber < 9) fill = " "; else fill = "";
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 2 || portType == 4)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 30, this);
				g.drawString(fill+(portNumber+1)+"x", 19, 35);
			}
			else
			if (portType == 3)
			{
				if (GBICType.equals("GBIC-EMPTY"))
					g.drawImage(SVGetImages.gbicemptybrown, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-UNKNOWN"))
					g.drawImage(SVGetImages.gbicemptybrown, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-SX"))
					g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-LX"))
					g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-ZX"))
					g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 30, this);
				else
				if (GBICType.equals("GBIC-T"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(SVGetImages.brown, 16, -2, 15, 28, this);
				}
				else
				if (GBICType.equals("GBIC-CX_GIGASTACK"))
				{
					g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(SVGetImages.brownled, 21, 0, 3, 7,this);

					if (RazorLED1.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
					else
					if (RazorLED1.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

					if (RazorLED2.equals("GREEN"))
						g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("AMBER"))
						g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
					else
					if (RazorLED2.equals("BROWN"))
						g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
					else
						g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
				}

				g.drawString(fill+(gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
				g.drawString(fill+(gigPortNumber+1)+"x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else
			if (portType == 6)
			{
				if ((portNumber+1)%2 == 0)
				{
					g.drawImage(SVGetImages.browndn, 0, 0, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 24);
				}
				else
				{
					g.drawImage(SVGetImages.brownup, 0, 10, 20, 15, this);
					g.drawString(fill+(portNumber+1)+"x", 3, 9);
				}
			}
			else
			if (portType == 101)
			{
				if (portNumber <= 23)
					g.drawImage(SVGetImages.brown, 0, 0, 20, 35, this);
				else
					g.drawImage(SVGetImages.fbrbrown, 0, 0, 20, 35, this);
				
				g.drawString(fill+(portNumber+1)+"x", 3, 15);
			}
			else
			if (portType == 7)
			{
				// Types 7 and 8 use the amber fdd and fds images in the brown state.
				g.drawImage(SVGetImages.fddamber, 0, 0, this);
			}
			else
			if (portType == 8)
			{
				g.drawImage(SVGetImages.fdsamber, 0, 0, this);
			}
			else
			if (portType == 9)
			{
				g.drawImage(SVGetImages.brown, 0, 0, this);
			}
			else
			if (portType == 10)
			{
				g.drawImage(SVGetImages.brown, 0, 0, this);
			}
			else
			if (portType == 11)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 38, this);
			}
			else
			if (portType == 12)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 38, this);
			}
			else
			if (portType == 13)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 38, this);
			}
			else
			if (portType == 14)
			{
				g.drawImage(SVGetImages.brown, 0, 0, this);
			}
			else
			if (portType == 15)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.brown, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 16)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 30, this);
			}
			else
			if (portType == 17)
			{
				g.drawImage(SVGetImages.fxbrown, 0, 0, 47, 30, this);
			}
			else
			if (portType == 20)
			{
				if (portNumber < 9) fill = " "; else fill = "";

				g.drawImage(SVGetImages.brown, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 102)
			{
				g.drawImage(SVGetImages.brown, 0, 0, 20, 34, this);
				g.drawString(fill+(portNumber+1)+"x", 5, 15);
			}
			else
			if (portType == 103)
			{
				g.drawImage(SVGetImages.brownled, 7, 0, this);

				if ((portNumber+1-4) < 10)
					g.drawString(fill+(portNumber+1-4), 7, 15);
				else
					g.drawString(fill+(portNumber+1-4), 5, 15);
			}
			else
			if (portType == 104)
			{
				g.drawImage(SVGetImages.brown, 0, 0, 20, 35, this);
				g.drawString(fill+(portNumber+1-24)+"x", 3, 15);
			}
			else
			if (portType == 30) /* stackable switch objects */
			{
				// nothing is drawn for this port type in the brown state
			}
			else
			if (portType == 40) /* stackable switch uplink objects */
			{
				if (portNumber != 48 && portNumber != 49)
				{
					if (portNumber < 9) fill = " "; else fill = "";

					if ((portNumber+1)%2 == 0)
					{
						g.drawImage(SVGetImages.browndn, 0, 0, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 24);
					}
					else
					{
						g.drawImage(SVGetImages.brownup, 0, 10, 20, 15, this);
						g.drawString(fill+(portNumber+1)+"x", 3, 9);
					}
				}
				else
				{
					// For type 40's module slots, empty and unknown modules use the ordinary
					// empty-slot image rather than the brown one used by type 3.
					if (GBICType.equals("GBIC-EMPTY"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-UNKNOWN"))
						g.drawImage(SVGetImages.gbicempty, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-SX"))
						g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-LX"))
						g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-ZX"))
						g.drawImage(SVGetImages.gigbrown, 0, 0, 47, 26, this);
					else
					if (GBICType.equals("GBIC-T"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 30, this);
						g.drawImage(SVGetImages.brown, 16, -2, 15, 28, this);
					}
					else
					if (GBICType.equals("GBIC-CX_GIGASTACK"))
					{
						g.drawImage(SVGetImages.gbicfull, 0, 0, 47, 26, this);
						g.drawImage(SVGetImages.brownled, 21, 0, 3, 7,this);

						if (RazorLED1.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 2, -2, 20, 30, this);
						else
						if (RazorLED1.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 2, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 2, -2, 20, 30, this);

						if (RazorLED2.equals("GREEN"))
							g.drawImage(SVGetImages.rzrgreen, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("AMBER"))
							g.drawImage(SVGetImages.rzramber, 25, -2, 20, 30, this);
						else
						if (RazorLED2.equals("BROWN"))
							g.drawImage(SVGetImages.rzrbrown, 25, -2, 20, 30, this);
						else
							g.drawImage(SVGetImages.rzrcool, 25, -2, 20, 30, this);
					}
				}
			}
			else
			if (portType == 21)
			{
				g.drawImage(SVGetImages.brown, 0, 0, 20, 34, this);
			}
		}
		else
		if (portLED.equals("ALT_GREEN_BLACK") && portType == 104)
		{
			// ALT_GREEN_BLACK is acted on only when portType is 104: it draws the blink image at
			// 20x35 with the same offset-by-24 label. With any other type, this state draws
			// nothing.
			g.setColor(Color.white);
			g.setFont(portFont);
			g.drawImage(SVGetImages.blinkgreen, 0, 0, 20, 35, this);
			g.drawString(fill+(portNumber+1-24)+"x", 3, 15);
		}
		
		Rct = getBounds();
		Dim = Rct.getSize();
		
		// portSelected takes priority, so when both flags are set only the yellow frame appears.
		// The two nested rectangles form a two-pixel frame at the panel's edge.
		if (portSelected == true)
		{
			g.setColor(Color.yellow);
			g.drawRect(0,0,Dim.width-1,Dim.height-1);
			g.drawRect(1,1,Dim.width-3,Dim.height-3);
		}
		else
		if (vlanSelected == true)
		{
			// vlanMode must be non-null whenever vlanSelected is true, because equals is called on
			// it. A mode matching none of these strings keeps the color already on g, which is
			// white whenever one of the LED branches ran.
			if (vlanMode.equals("Static Access"))
				g.setColor(new Color(6, 247, 144));
			else
			if (vlanMode.equals("Dynamic Access"))
				g.setColor(Color.magenta);
			else
			if (vlanMode.equals("ISL Trunk"))
				g.setColor(new Color(255, 128, 0));
			else
			if (vlanMode.equals("Multi-VLAN"))
				g.setColor(Color.yellow);
			else
			if (vlanMode.equals("1Q Trunk"))
				g.setColor(Color.pink);
			else
			if (vlanMode.equals("ATM Trunk"))
				g.setColor(new Color(132, 132, 255));

			g.drawRect(0,0,Dim.width-1,Dim.height-1);
			g.drawRect(1,1,Dim.width-3,Dim.height-3);
		}
	}


	/**
	 * Sends update straight to paintComponent, so on this path the border and child painting that
	 * JComponent.paint would add are not done.
	 */
	public void update(Graphics g)
	{
		paintComponent(g);
	}

	/**
	 * Integer LED codes. paintComponent compares portLED as a string and does not read these
	 * constants.
	 */
	public static class LedColor
	{
		public final static int BLACK = 1;
		public final static int GREEN = 2;
		public final static int AMBER = 3;
	}

	/**
	 * Matched against the codes in paintComponent; a value with no branch draws no image or label.
	 */
	int portType = 0;
	/**
	 * Selects the image family on the next paint. Recognized values are BLACK, GREEN, AMBER, BROWN
	 * and ALT_GREEN_BLACK, and ALT_GREEN_BLACK is honored only for type 104.
	 */
	String portLED = "BLACK";
	/**
	 * Zero-based index. Labels show it plus one, or plus one minus an offset for types 103 and
	 * 104.
	 */
	int portNumber = 0;
	/**
	 * Zero-based index shown on module ports (type 3) in place of portNumber.
	 */
	int gigPortNumber;
	/**
	 * Module text from the constructor, drawn at x=12 beside the gig number.
	 */
	String gigId = " ";
	String GBICType;
	/**
	 * Each of these picks the left or right indicator image on CX_GIGASTACK modules, independently
	 * of portLED.
	 */
	String RazorLED1 = "BLACK";
	String RazorLED2 = "BLACK";
	Font portFont;
	/**
	 * Padding prefix for labels, either one space or empty. Only some branches assign it, and it
	 * persists between paints, so branches that do not assign it reuse the last value.
	 */
	String fill = "";
	/**
	 * Set to show the yellow frame; this wins over vlanSelected.
	 */
	boolean portSelected = false;
	boolean vlanSelected = false;
	/**
	 * Read only when vlanSelected is true, to choose the frame color.
	 */
	String vlanMode = null;
	/**
	 * Rct and Dim are overwritten from getBounds on each paint and are used only for the frame
	 * size.
	 */
	java.awt.Rectangle Rct;
	java.awt.Dimension Dim;

	/* stackable switch port structures */
	int status = 0;
	int speed = 0;
	int duplex = 0;
	String statusLED = "BLACK";
	String speedLED = "BLACK";
	String duplexLED = "BLACK";
	String utilLED = "BLACK";
	String powerLED = "BLACK";
}
