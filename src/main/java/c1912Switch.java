/*
 * Configures a switch panel with fixed values for slot 0 and a MODE button. It runs after the
 * parent constructor, installs its own command-line helper, then sets the slot 0 fields and the
 * panel image. The button's clicks and mouse events are handled by this panel.
 */
import java.awt.Color;
import java.awt.Font;

public final class c1912Switch extends c1900Switch {

	public c1912Switch(String hName) {
		super(hName);

		Cli = new c1912CLIs(hName);
		this.setName("WS-C1912");
		switchBoxName = "Catalyst WS-C1912";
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
		// Registering the panel as both action and mouse listener lets the inherited handlers
		// react to presses and hovering.
		modeButton.addActionListener(this);
		modeButton.addMouseListener(this);

		// Height is read only after ModelImage is assigned; AWT returns -1 here if the image's
		// size is not known yet.
		Height = ModelImage.getHeight(this);

	}
}
