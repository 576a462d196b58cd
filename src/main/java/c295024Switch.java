/*
 * Sets up the 24-port model of the 2950 family. The constructor gives it model names, a 24-port
 * slot 0, DRAMSize 8 and the shared c2950 image, and adds a MODE button handled by this panel.
 */
import java.awt.Color;

final public class c295024Switch extends c2950Switch {
		public c295024Switch(String sName) {
		super(sName);
		setName("WS-C2950-24");
		switchBoxName="Catalyst 2950-24";
		slot0ModuleType = 3;
		slot0PortNumbers=24;
		slot0PortType =101;
		X0 = 71;
		DRAMSize = 8;
		ModelImage = SVGetImages.c2950;

			this.setBackground(new Color(82,115,140));
			modeButton.setBounds(8,67,35,8);
			modeButton.setBackground(new Color(115,132,165));
			add(modeButton);
			modeButton.addActionListener(this);
			modeButton.addMouseListener(this);

		Height = ModelImage.getHeight(this);
	}
}
