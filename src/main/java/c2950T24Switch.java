/*
 * Sets up the 2950T-24 panel: 26 ports, the 2950 image, and a mode button wired to the inherited
 * click handler. It also turns envCode into a fault message and reports flow control as supported,
 * unlike its parent.
 */
import java.awt.Color;
import java.util.StringTokenizer;

public final class c2950T24Switch extends c2950Switch {

	public c2950T24Switch(String swName){
		super(swName);
		this.setName("WS-C2950T-24");

		switchBoxName = "Catalyst 2950T-24";
		slot0ModuleType = 2 ;
		slot0PortNumbers = 26;
		slot0PortType = 101;
		X0 = 71;
		DRAMSize = 8;
		ModelImage = SVGetImages.c2950;
		this.setBackground(new Color(82,115,140));
		modeButton.setBounds(8,67,35,8);
		modeButton.setBackground(new Color (115,132,165)) ;
		this.add(modeButton);
		modeButton.addActionListener(this);
		modeButton.addMouseListener(this);
		Height = ModelImage.getHeight(this);
	}

	public String formatEnvString(){
		String statusString = "";
		if ( envCode == null ) {
			return statusString;
		}
		// Tokens, split on commas, newlines and spaces, are matched by position: the first to the
		// fan, the second to the temperature; any token other than OK, ignoring case, marks its
		// entry faulty.
		StringTokenizer statusTokenizer = new StringTokenizer(envCode, ",\n ");
		// fan status followed by the temperature status; the last entry is the temperature
		int [] status    = {1,1};
		int index = 0;
		int numberFaulty = 0;
		while (statusTokenizer.hasMoreTokens()) {
			String token = (statusTokenizer.nextToken()).trim();
			if ( !token.equalsIgnoreCase("OK") )
				status[index]=0;
			index++;
		}
		for( int i=0; i<status.length;i++) {
			if ( status[i] != 1 ) {
				numberFaulty++;
				if ( numberFaulty != 1 ) {
					if ( i == status.length - 1 )
						statusString = statusString + ", temperature";
					else
						statusString = statusString +", fan " + (i+1);
				}
				else {
					if ( i == status.length - 1 )
						statusString = statusString + "Temperature";
					else
						statusString = statusString + "Fan " + (i+1);
				}
			}
		}
		// For example "OK, BAD" gives status {1,0} and "Temperature is faulty", while "BAD,BAD"
		// gives "Fan 1, temperature are faulty"; all OK returns null, but a null envCode returned
		// an empty string.
		if (numberFaulty == 0) {
			return null;
		}
		else if(numberFaulty ==1) {
			statusString = statusString + " is faulty";
			return statusString;
		}
		else {
			statusString =statusString + " are faulty";
			return statusString;
		}
	}

	public boolean supportFlowControl(){
		return true;
	}

	public boolean supportTel(){
		return false;
	}
}
