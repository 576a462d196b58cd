/*
 * Sets up a fixed eight-port slot-0 model on the c2900Switch panel, with its image, background
 * color and a MODE button.
 */
import java.awt.Color;
import java.awt.Font;

public final class c2908Switch extends c2900Switch{

    public c2908Switch(String swName){

      super(swName);

      setName("WS-C2908-XL");
      switchBoxName = "Catalyst 2908-XL";
      slot0ModuleType = 2;
      slot0PortNumbers = 8;
      slot0PortType = 1;
      X0 = 71;
      DRAMSize = 4;

		ModelImage = SVGetImages.c2900;

      setBackground(new Color(82, 115, 140));

	 modeButton.setBounds(11, 66, 40, 11);
	 modeButton.setBackground(new Color(115, 132, 165));
	 modeButton.setForeground(Color.white);
	 modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
	 modeButton.setLabel("MODE");
	 add(modeButton);
	 // Clicks reach actionPerformed in c2900Switch, which cycles the mode.
	 modeButton.addActionListener(this);
	 modeButton.addMouseListener(this);

    // Image.getHeight returns -1 while the image size is not yet known.
    Height = ModelImage.getHeight(this);

  }//constructor


}
