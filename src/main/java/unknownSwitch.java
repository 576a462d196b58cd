import java.awt.Color;

/*
* Class to represent an unknown device
*/

public final class unknownSwitch extends c3500Switch {

    /*
    * Common Constructor 
    */

    public unknownSwitch(String str) {
        super(str);
        
        setName("Unknown");         // set component's internal-name

        // set switch name

        this.switchName = "Unknown Device";
        this.switchBoxName = "Unknown Device";
        this.ModelImage = SVGetImages.c3500;

        this.slot0ModuleType = 3;
        this.slot0PortNumbers = 8;
        this.slot0PortType = 3;

        this.X0 = 77-6;
        
        // color MODE BOX;
        setBackground(new Color(82,115,140));

        // The mode button sits at (8,65) rather than (2,60), and no listener is attached to it
        // here.
        modeButton.setBounds(8,65,15,10);
        modeButton.setBackground(new Color(115,132,165));
        this.add(modeButton);

        this.Height = this.ModelImage.getHeight(this);
    
    }
}
