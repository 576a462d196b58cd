/*
 * Sets up a c3500Switch subclass by giving it its name, label, slot-0 values and model image. It
 * then colours it, adds a mode button wired to its own listeners, and takes its height from the
 * image.
 */
import java.awt.Color;

//
// This class represent Catalyst 3548XL
//

public final class c3548Switch extends c3500Switch {

    
    /*
    * Common Constructor 
    */

    public c3548Switch(String str) {
        super(str);
        
        setName("WS3548-XL");         // set component's internal-name

        // set switch name

        this.switchBoxName = "Catalyst 3548-XL";
                                                                                             
        // set switch parameters 
        
        this.slot0ModuleType = 3;
        this.slot0PortNumbers = 50;
        this.slot0PortType = 40;

        this.X0 = 77-6;
        this.DRAMSize = 8;
        this.ModelImage = SVGetImages.c3500;

        // color MODE BOX;
        setBackground(new Color(82,115,140));
        modeButton.setBounds(2,60,15,10);
        modeButton.setBackground(new Color(115,132,165));
        this.add(modeButton);
        // Passing this as listener means this object must be an ActionListener and MouseListener.
        modeButton.addActionListener(this);
        modeButton.addMouseListener(this);

        // Runs last so the height comes from the model image assigned above.
        this.Height = this.ModelImage.getHeight(this);
    }
    
}
