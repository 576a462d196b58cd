/*
 * Passes both constructor arguments unchanged to the parent and adds nothing else.
 */
import javax.swing.JApplet;

public class c1924cCLIs extends c1924CLIs {

	public c1924cCLIs(String hName) {
		super(hName);
	}
	
	public c1924cCLIs(JApplet japplet) {
		super(japplet);
	}
}
