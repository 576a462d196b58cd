/*
 * Draws a switch front panel and switches the port LED display mode on actions, for CommonSwitch
 * subclasses. actionPerformed flips Mode and points each slot-0 port's LED at the matching status
 * or duplex value, while paintComponent draws the model image, side panels, names, a down notice,
 * the RPS LED and the image for the current Mode.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public abstract class c1900Switch extends CommonSwitch
{

    public c1900Switch(String HostName)
    {
        super(HostName);
    }


    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // Clicks are ignored while the switch is "Down".
        if ( super.statusCode.equals("Down") )
            return;

        // Mode 0 becomes 2 and any other value becomes 0, so the toggle alternates status and
        // duplex display.
        if( super.Mode == 0 )
            super.Mode = 2;
        else
            super.Mode = 0;

        this.repaint();
        // Each of the slot0PortNumbers ports copies the chosen LED into portLED and repaints
        // itself.
        for( int i = 0; i < super.slot0PortNumbers; i++ )
            switch( super.Mode )
            {
                case 0: // set back to status mode
                    super.slot0Ports[i].portLED = super.slot0Ports[i].statusLED;
                    super.slot0Ports[i].repaint();
                    break;
                case 1:
                    super.slot0Ports[i].portLED = super.slot0Ports[i].speedLED;
                    super.slot0Ports[i].repaint();
                    break;
                case 2:
                    super.slot0Ports[i].portLED = super.slot0Ports[i].duplexLED;
                    super.slot0Ports[i].repaint();
                    break;
            }

    } // end actionPerformed


    /* Draw the image with its location on the top of the Java
    Frame. */
    public void paintComponent( Graphics grph )
    {
        super.paintComponent(grph);

        // HostName is refreshed from switchName on every paint.
        HostName = switchName;
        grph.drawImage(ModelImage, 0, 10, this);

        //Left side panel
        grph.setColor(new Color(112,145,170));
        // The side-panel polygons use inherited coordinate arrays.
        grph.fillPolygon(x1, y1, 4);

        grph.setColor(new Color(52,85,110));
        grph.fillPolygon(x2, y3, 4);
        grph.setColor(Color.black);
        grph.fillPolygon(x4, y4, 3);

        // Right side panel
        grph.setColor(Color.black);
        grph.fillPolygon(x5, y6, 3);

        Height = ModelImage.getHeight(this);

        grph.setColor(Color.white);
        // "Unknown Device" appears only when the name is "NA" and the switch is down at the same
        // time.
        if ((HostName.equals("NA")) && (statusCode.equals("Down")))
        {
            grph.drawString("Unknown Device", 70, 21);
            grph.drawString("Unknown Device", 575, 21);
        }
        else
        {
            grph.drawString(HostName, 70, 21);
            grph.drawString(switchBoxName, 575, 21);
        }

        // show that the switch is in "Down" state
        if (statusCode.equals("Down"))
        {
            grph.setColor(Color.red);
            grph.drawString("Switch is down",290,21);
        }


        // show the modes info on the right side
        grph.setColor(Color.white);
    	grph.setFont( new Font("TimesRoman", Font.PLAIN, 10));
        grph.drawImage( SVGetImages.mode, 1, 16, this);

        // Any rpsLED value other than GREEN, AMBER or blinkGREEN draws the black LED.
        if( rpsLED.equals("GREEN") )
            grph.drawImage( SVGetImages.greenled, 35, 38, this);
        else
            if( rpsLED.equals("AMBER") )
                grph.drawImage( SVGetImages.amberled, 35, 38, this);
            else
                if( rpsLED.equals("blinkGREEN") )
                    grph.drawImage( SVGetImages.rpsblink, 35, 38, this);
                else
                    grph.drawImage( SVGetImages.blackled, 35, 38, this);

        // Add Mode Information to show on the right panel
        switch( Mode )
        {
            case 0:
                grph.drawImage(   SVGetImages.modestat, 2, 54, this);
                break;
            case 1:
                grph.drawImage(   SVGetImages.modespd, 2, 54, this);
                break;
            case 2:
                grph.drawImage(   SVGetImages.modedup, 2, 54, this);
                break;
            // An unexpected Mode shows the status image.
            default:
                grph.drawImage(   SVGetImages.modestat, 2, 54, this);
                break;
        }



    } // end paintComponent

    /**
     * update draws only the child components through paintComponents, without clearing the
     * background first.
     */
    public void update(Graphics grph)
    {
        paintComponents(grph);
    }
}
