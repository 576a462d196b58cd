import java.awt.Color;
import java.awt.Font;

/**
 * Adds no behaviour of its own; it only sets the model data and places the mode button at (11,66),
 * so painting and mode handling come from c2900Switch.
 */
public  final  class c2912Switch extends c2900Switch	  
{
    public c2912Switch(String mIPAddress)
    {
		 super(mIPAddress);
		 setName("WS-C2912-XL") ;       //set model name     
		 // catalyst switch-specific characteristics;  need to be set for each different type of
		 // catalyst switch.
		switchBoxName = "Catalyst 2912-XL";    //for display purpose
		slot0ModuleType = 2;
		slot0PortNumbers = 12;
		slot0PortType = 1;
		X0 = 71;
		ModelImage = SVGetImages.c2900;
		setBackground(new Color(82,115,140));
		modeButton.setBounds(11,66, 40, 11);   
		modeButton.setBackground(new Color(115,132,165));
		modeButton.setForeground(Color.white);
		modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
		modeButton.setLabel("MODE");
		add(modeButton);      
		modeButton.addActionListener(this);  
		modeButton.addMouseListener(this);
		Height = ModelImage.getHeight(this);
    }
}
