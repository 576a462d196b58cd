/*
 * Only forwards its constructor arguments to the parent; all behaviour comes from there.
 */
import javax.swing.JApplet;

public class c1924fCLIs extends c1924CLIs {

	public c1924fCLIs(String hName) {
		super(hName);
	}

	public c1924fCLIs(JApplet japplet) {
		super(japplet);
	}
}
