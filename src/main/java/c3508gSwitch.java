/*
 * Sets up the 3508G-XL panel: eight ports of type 3 on the shared 3500 image, and a mode button at
 * (2, 60) wired to the inherited click handler.
 */
import java.awt.Color;

public final class c3508gSwitch extends c3500Switch {

	public c3508gSwitch(String swName){
		super(swName);
		this.setName("WS3508-XL");
		switchBoxName = "Catalyst 3508G-XL";
		slot0ModuleType = 3 ;
		slot0PortNumbers = 8;
		slot0PortType = 3;
		X0 = 71;
		DRAMSize = 8;
		ModelImage = SVGetImages.c3500;
		this.setBackground(new Color(82,115,140));
		modeButton.setBounds(2,60,15,10);
		modeButton.setBackground(new Color (115,132,165)) ;
		this.add(modeButton);
		modeButton.addActionListener(this);
		modeButton.addMouseListener(this);
		Height = ModelImage.getHeight(this);
	}
}
