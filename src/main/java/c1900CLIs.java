/*
 * Forwards a host name or applet to the c2820CLIs constructors, adding nothing.
 */
import javax.swing.JApplet;

public class c1900CLIs extends c2820CLIs {

	public c1900CLIs(String HostName)
	{
		super(HostName);
	}

	public c1900CLIs(JApplet theApplet)
	{
		super(theApplet);
	}



}
