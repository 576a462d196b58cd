/*
 * Adds no behaviour; both constructors just hand their argument to the parent.
 */
import javax.swing.JApplet;

public class c1912cCLIs extends c1912CLIs {

	public c1912cCLIs(String hName) {
		super(hName);
	}

	public c1912cCLIs(JApplet japplet) {
		super(japplet);
	}
}
