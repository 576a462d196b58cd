/*
 * Same setup as the other fixed-port panels: the parent constructor runs, then a command-line
 * helper, the slot 0 fields, the image and a MODE button are set.
 */
import java.awt.Color;
import java.awt.Font;

public final class c1912cSwitch extends c1900Switch {

	public c1912cSwitch(String hName) {
		super(hName);

		// The helper is replaced after super() so this model's queries go through its own helper
		// class.
		Cli = new c1912cCLIs(hName);
		this.setName("WS-C1912C");
		switchBoxName = "Catalyst WS-C1912C";
		slot0ModuleType = 2;
		slot0PortNumbers = 27;
		slot0PortType = 30;
		X0 = 71;

		ModelImage = SVGetImages.c2900;
		this.setBackground(new Color(82, 115, 140));

		//-- Add button to switch between different modes of the switch --//
		modeButton.setBounds(11, 66, 40, 11);
		modeButton.setBackground(new Color(115, 132, 165));
		modeButton.setForeground(Color.white);
		modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
		modeButton.setLabel("MODE");
		this.add(modeButton);
		modeButton.addActionListener(this);
		modeButton.addMouseListener(this);

		// Taken from the image just assigned; AWT gives -1 until its size is known.
		Height = ModelImage.getHeight(this);
	}
}
