/*
 * Builds the port components for one slot of a switch and lays them out on it. The constructor
 * reads the slot's port count, port type and starting X from lcs, and for some switch box names
 * whose status allows it, asks CommonIOSCLIs for each port's connector type. It picks a step
 * (portGap) and row (Y) from the port and module types, then loops over the ports. Each port is
 * created with its connector label, named from a type prefix, slot and number, placed at X+gap and
 * added to lcs. gap, X, Y, portGap, portType and GigPortNumber change inside the loop, so each
 * port's position and name depend on the ports before it.
 */
import java.awt.Container;

public class SVCreatePorts {

	/**
	 * gap is the running horizontal offset added to X for the next port, and portGap is how much
	 * most placement branches add to it per port.
	 */
	int gap = 0, portGap=0, Y=0, X=0, GigPortNumber=0, portType=0, portNumbers=0, moduleType=0;
	CommonIOSCLIs commonIOSCLIs;
	/**
	 * Connector type labels read by port number starting at 1, so when set it needs at least
	 * portNumbers+1 entries; index 0 is never read.
	 */
	String[] result=null;
	String output=null, command=null, rcommand=null, token=null;
	int beginIndex=0, endIndex=0, startIndex=0;
	
	//constructor to create ports
	public SVCreatePorts(CommonSwitch lcs, SwitchPort ports[], int slot, SVGetImages images, String password){
		// The password goes to CommonIOSCLIs, whose only use here is the connector-type query
		// below.
		commonIOSCLIs = new CommonIOSCLIs(password);
		// Slots 1 and 2 keep this slot-0 module type, since only the slot-0 branch assigns it
		// again.
		moduleType = lcs.slot0ModuleType;
		
		if(slot==0){
			portNumbers = lcs.slot0PortNumbers;
			portType = lcs.slot0PortType;
			moduleType = lcs.slot0ModuleType;
			X = lcs.X0;
			if( (lcs.switchBoxName.equals("Catalyst 3512-XL") || lcs.switchBoxName.equals("Catalyst 3524-XL") || 
				lcs.switchBoxName.equals("Catalyst 3524-PWR-XL") || lcs.switchBoxName.equals("Catalyst 3508G-XL") ||
				lcs.switchBoxName.equals("Catalyst 3548-XL")) && lcs.statusCode.equals("Up") ){
				this.result = commonIOSCLIs.getSlotConnector_type(lcs.esn, 0);
			}
		}
		else if(slot==1){
			portNumbers = lcs.slot1PortNumbers;
			portType = lcs.slot1PortType;
			X = lcs.X1;
			if( (lcs.Slot1Type.equals("WS-X2931-XL")) && (lcs.statusCode.equals("Up")) ){
				this.result = commonIOSCLIs.getSlotConnector_type(lcs.esn, 1);
			}
		}
		else if(slot==2){
			portNumbers = lcs.slot2PortNumbers;
			portType = lcs.slot2PortType;
			X = lcs.X2; 
			// Unlike slot 1, slot 2 is also queried when the status is "Cmdr".
			if( (lcs.Slot2Type.equals("WS-X2931-XL")) && ( (lcs.statusCode.equals("Up")) || (lcs.statusCode.equals("Cmdr")) ) ){
				this.result = commonIOSCLIs.getSlotConnector_type(lcs.esn, 2);
			}
		}

		// Port types 6, 101 and 40 also replace the slot's X with 81. Types with no case here,
		// such as 103, 104 and 21, keep portGap at 0 until a later rule sets it.
		if(portType == 1 || portType == 5) {
			portGap = 22;
		}
		else if(portType == 2 || portType == 3 || portType == 4) {
			portGap = 50;
		}
		else if(portType == 6) {
			X = 81;
			portGap = 20;
		}
		else if(portType == 101) {
			X = 81;
			portGap = 20;
		}
		else if(portType == 7) {
			portGap = 50;
		}
		else if(portType == 8) {
			portGap = 50;
		}
		else if(portType == 9) {
			portGap = 50;
		}
		else if(portType == 10) {
			portGap = 50;
		}
		else if(portType == 11) {
			portGap = 50;
		}
		else if(portType == 12) {
			portGap = 50;
		}
		else if(portType == 13) {
			portGap = 50;
		}
		else if(portType == 14) {
			portGap = 50;
		}
		else if(portType == 15) {
			portGap = 22;
		}
		else if(portType == 16) {
			portGap = 50;
		}
		else if(portType == 17) {
			portGap = 50;
		}
		else if(portType == 20) {
			portGap = 22;
		}
		else if(portType == 30) {
			portGap = 22;
		}
		else if(portType == 40) {
			X = 81;
			portGap = 20;
		}
		else if(portType == 102) {
			portGap = 22;
		}
		
		// Y is the row for every port. It stays 0 for module types other than 1 to 4, and for
		// module type 1 some port types override the slot-based row.
		if(moduleType==1)// switch
		{
			if(slot==0)
				Y = 97;
			else 
				Y = 27;
				
			if(portType == 7)
				Y=30;
			if(portType == 8)
				Y=30;
			if(portType == 9)
				Y=30;
			if(portType == 10)
				Y=30;
			if(portType == 11)
				Y=30;
			if(portType == 12)
				Y=30;
			if(portType == 13)
				Y=30;
			if(portType == 14)
				Y=30;
			if(portType == 16)
				Y=30;
			if(portType == 17)
				Y=27;
			if(portType == 102)
				Y=30;
			if(portType == 103)
				Y=30;
		} 
		else if(moduleType==2)
			Y = 33;
		else if(moduleType==3)
			Y = 33;
		else if(moduleType==4)
			Y = 97;

		int marker = 0;
		// Ports are numbered from 1, and port i goes into ports[i-1], so the array must hold at
		// least portNumbers entries.
		for(int i=1; i<=portNumbers; ++i){	
			if(i >= 47) marker=1;
			if(i >= 49) marker=1;
				
			if(result!=null){
				// Only the listed connector labels are passed on. Any other string, or no query
				// result at all, becomes "NA".
				if( result[i].equals("GBIC-EMPTY") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-EMPTY", portType);
				else if( result[i].equals("GBIC-UNKNOWN") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-UNKNOWN", portType);
				else if( result[i].equals("GBIC-SX") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-SX", portType);
				else if( result[i].equals("GBIC-LX") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-LX", portType);
				else if( result[i].equals("GBIC-ZX") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-ZX", portType);
				else if( result[i].equals("GBIC-CX_GIGASTACK") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-CX_GIGASTACK", portType);
				else if( result[i].equals("GBIC-T") )
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "GBIC-T", portType);
				else
					ports[i-1] = new SwitchPort(i-1, GigPortNumber, "NA", portType);
			}
			else
				ports[i-1] = new SwitchPort(i-1, GigPortNumber, "NA", portType);
							
			if(portType == 1 || portType == 6)
				ports[i-1].setName("ftx"+slot+"/"+i);
			else if(portType == 101)
				ports[i-1].setName("ftx"+slot+"/"+i);
			else if(portType == 2)
				ports[i-1].setName("ffx"+slot+"/"+i);
			else if(portType == 3){
				// Gigabit names use their own counter, not i, so the first such port is
				// gig<slot>/1. The SwitchPort was built before the increment and got the earlier
				// count.
				ports[i-1].setName("gig"+slot+"/"+ (++GigPortNumber));
			}
			else if(portType == 4 || portType == 5)
				ports[i-1].setName("atm"+slot+"/"+i);
			else if(portType == 7)
				ports[i-1].setName("fdd"+slot+"/"+i);
			else if(portType == 8)
				ports[i-1].setName("sas"+slot+"/"+i);
			else if(portType == 9)
				ports[i-1].setName("utp_sas"+slot+"/"+i);
			else if(portType == 10)
				ports[i-1].setName("atm155utp"+slot+"/"+i);
			else if(portType == 11)
				ports[i-1].setName("atm155mmFiber"+slot+"/"+i);
			else if(portType == 12)
				ports[i-1].setName("atm155SMLR"+slot+"/"+i);
			else if(portType == 13)
				ports[i-1].setName("atm155SMMR"+slot+"/"+i);
			else if(portType == 14)
				ports[i-1].setName("fastMateTX"+slot+"/"+i);
			else if(portType == 15)
				ports[i-1].setName("fa"+slot+"/"+i);
			else if(portType == 16)
				ports[i-1].setName("100BaseFX1"+slot+"/"+i);
			else if(portType == 17)
				ports[i-1].setName("100BaseFX4"+slot+"/"+i);
			else if(portType == 20)
				ports[i-1].setName("2820_10BASET"+slot+"/"+i);
			else if(portType == 102)
				ports[i-1].setName("fa"+slot+"/"+i);
			else if(portType == 103)
				ports[i-1].setName("lo"+slot+"/"+(i-4));
			else if(portType == 104){
				ports[i-1].setName("gig"+slot+"/"+ (++GigPortNumber));
			}
			else if(portType == 30){
				if( lcs.deviceType.equals("WS-C1924") ){
					if( i<=25 )
						ports[i-1].setName("1900_10BASET"+slot+"/"+i);
					else if( i==26 )
						ports[i-1].setName("1924_PORT26"+slot+"/"+i);
					else if( i==27 )
						ports[i-1].setName("1924_PORT27"+slot+"/"+i);
				}
				else if( lcs.deviceType.equals("WS-C1924F") ){
					if( i<=25 )
						ports[i-1].setName("1900_10BASET"+slot+"/"+i);
					else if( i==26 )
						ports[i-1].setName("1924F_PORT26"+slot+"/"+i);
					else if( i==27 )
						ports[i-1].setName("1924F_PORT27"+slot+"/"+i);
				}
				else if( lcs.deviceType.equals("WS-C1924C") ){
					if( i<=25 )
						ports[i-1].setName("1900_10BASET"+slot+"/"+i);
					else if( i==26 )
						ports[i-1].setName("1924C_PORT26"+slot+"/"+i);
					else if( i==27 )
						ports[i-1].setName("1924C_PORT27"+slot+"/"+i);
				}
				else if( lcs.deviceType.equals("WS-C1912") ){
					// Ports 13 to 25 of this device type get no name from this branch.
					if( i<=12 )
						ports[i-1].setName("1900_10BASET"+slot+"/"+i);
					else if( i==26 )
						ports[i-1].setName("1912_PORT14"+slot+"/"+i);
					else if( i==27 )
						ports[i-1].setName("1912_PORT15"+slot+"/"+i);
				}
				else if( lcs.deviceType.equals("WS-C1912C") ){
					if( i<=12 )
						ports[i-1].setName("1900_10BASET"+slot+"/"+i);
					else if( i==26 )
						ports[i-1].setName("1912C_PORT14"+slot+"/"+i);
					else if( i==27 )
						ports[i-1].setName("1912C_PORT15"+slot+"/"+i);
				}
			}// end of 1900
			else if(portType == 40){
				// Only on a device type containing this text do ports 49 and 50 take gigabit names
				// (gig<slot>/1 and /2). The rest use the 3548_TX prefix.
				if( ( (lcs.deviceType.indexOf("WS-C3548")) != -1 ) && ( i>=49 && i<=50 ) )
					ports[i-1].setName("gig"+slot+"/"+ (++GigPortNumber));
				else
					ports[i-1].setName("3548_TX"+slot+"/"+i);
			}				
			else if(portType == 21){	
				ports[i-1].setName("gig"+slot+"/"+ (++GigPortNumber));
			}
			
			// Example for type 1 with portGap 22: port 1 sits at X, port 2 at X+22. After port 8
			// the group gap below adds 15, so port 9 sits at X+191.
			if(portType == 1 || portType == 5)
			{
				ports[i-1].setBounds(X+gap, Y, 20, 34); 
				gap += portGap;
			}
			else if(portType == 2 || portType == 4 || portType == 3)
			{
				ports[i-1].setBounds(X+gap, Y, 47, 38);
				gap += portGap;
			}
			else if(portType == 6)
				if( i%2 == 0 ){
					ports[i-1].setBounds(X+gap, Y+15, 20, 25);
					gap += portGap;
				}
				else
				{
					ports[i-1].setBounds(X+gap, Y-10, 20, 25);
				}
			else if(portType == 101)
			{
				if( i<=24 )
					ports[i-1].setBounds(X+gap, Y-3, 20, 34);
				else
					ports[i-1].setBounds(X+gap, Y-3, 20, 34);
				gap += portGap;	
			}	
			else if(portType == 7)
				{
					// Types 7 to 10 and 14 take their size from a loaded image. These branches,
					// and those for 11 to 13, leave gap unchanged.
					int width = images.fddgreen.getWidth(null);
					int height = images.fddgreen.getHeight(null);
					ports[i-1].setBounds(X+gap, Y, width, height); 
				}
			else if(portType == 8)
				{
					int width = images.fdsgreen.getWidth(null);
					int height = images.fdsgreen.getHeight(null);
					ports[i-1].setBounds(X+gap, Y, width, height); 
				}
			else if(portType == 9)
				{
					int width = images.green.getWidth(null);
					int height = images.green.getHeight(null);
					ports[i-1].setBounds(X+gap, Y, width, height); 
				}
			else if(portType == 10)
				{
					int width = images.green.getWidth(null);
					int height = images.green.getHeight(null);
					ports[i-1].setBounds(X+gap, Y, width, height); 
				}
			else if(portType == 11)
				ports[i-1].setBounds(X+gap, Y, 47, 38);
			else if(portType == 12)
				ports[i-1].setBounds(X+gap, Y, 47, 38);
			else if(portType == 13)
				ports[i-1].setBounds(X+gap, Y, 47, 38);
			else if(portType == 14){
				int width = images.cool.getWidth(null);
				int height = images.cool.getHeight(null);
			    ports[i-1].setBounds(X+gap, Y, width, height);
			}
			else if(portType == 15)
			{
				ports[i-1].setBounds(X+gap, Y, 20, 34); 
				gap += portGap;
			}
			else if(portType == 16)
			{
				ports[i-1].setBounds(X+gap, Y, 47, 38); 
				gap += portGap;
			}
			else if(portType == 17)
			{
				ports[i-1].setBounds(X+gap, Y, 47, 38); 
				gap += portGap;
			}
			else if(portType == 20)
			{
				ports[i-1].setBounds(X+gap, Y, 20, 34); 
				gap += portGap;
			}
			else if(portType == 102)
			{
				ports[i-1].setBounds(X+gap, Y, 20, 34); 
				gap += portGap;
			}
			else if(portType == 103)
			{
				ports[i-1].setBounds(X+gap, Y, 21, 20);
				// After port 16 there is an extra 20 on top of the step of 21.
				if( i==16 ) gap+=20;
				gap += portGap;
			}
			else if(portType == 104)
			{
				ports[i-1].setBounds(X+gap, Y-3, 20, 34); 
				gap += portGap;
			}
			else if(portType == 30)
			{
				if( lcs.deviceType.equals("WS-C1924") ){
					ports[i-1].setBounds(X+gap, Y, 20, 34); 
					gap += portGap;
				}
				else if( lcs.deviceType.equals("WS-C1924F") ){
					if( i<25 ){
						ports[i-1].setBounds(X+gap, Y, 20, 34); 
						gap += portGap;
					}
					else if( i==26 || i==27 ){
						int width = images.fbrgreen.getWidth(null);
						int height = images.fbrgreen.getHeight(null);
						ports[i-1].setBounds(X+gap, Y, width, height); 
						
					    // The two fiber ports step 5 further than the copper ones.
					    gap += portGap + 5;
					}
				}
				else if( lcs.deviceType.equals("WS-C1924C") ){
					if( i<25 ){
						ports[i-1].setBounds(X+gap, Y, 20, 34); 
						gap += portGap;
					}
					else if( i==26 ){
						// X itself is shifted, so the 5 here and the 30 at port 27 carry over to
						// every later port.
						X = X+5;
						ports[i-1].setBounds(X+gap, Y, 47, 38); 
						gap += portGap;
					}
					else if( i==27 ){
						X = X+30;
						ports[i-1].setBounds(X+gap, Y, 20, 34); 
						gap += portGap;
					}
				}
				else if( lcs.deviceType.equals("WS-C1912") ){
					ports[i-1].setBounds(X+gap, Y, 20, 34); 
					gap += portGap;
				}
				else if( lcs.deviceType.equals("WS-C1912C") ){
					if( i<25 ){
						ports[i-1].setBounds(X+gap, Y, 20, 34); 
						gap += portGap;
					}
					else if( i==26 ){
						X = X+5;
						ports[i-1].setBounds(X+gap, Y, 47, 38); 
						gap += portGap;
					}
					else if( i==27 ){
						X = X+30;
						ports[i-1].setBounds(X+gap, Y, 20, 34); 
						gap += portGap;
					}
				}
			}
			else if(portType == 40)
			{
			  // Y and X are changed for good here. Port 49 goes 7 above the old row at 120+gap
			  // without advancing, and port 50 goes 26 lower (old row +19) in the same column,
			  // then gap moves on.
			  if( i==49 ) {
				Y = Y-7; 
				X = 120;
				ports[i-1].setBounds(X+gap, Y, 47, 26); 
			  }
			  else if( i==50 ) {
				Y = Y+26; 
				ports[i-1].setBounds(X+gap, Y, 47, 26); 
				gap += portGap;
			  }
			  else if( i%2 == 0 ){
				ports[i-1].setBounds(X+gap, Y+15, 20, 25);
				gap += portGap;
			  }
			  else
			  {
				ports[i-1].setBounds(X+gap, Y-10, 20, 25);
			  }
			}
			else if(portType == 21)
			{
				  ports[i-1].setBounds(X+gap, Y, 20, 34); 
				  gap += portGap;
			}
				
			// Each port is added to lcs only after it has been named and given bounds.
			lcs.add(ports[i-1]);

			// These extra gaps split the row into groups, for example after ports 8 and 16 for
			// type 1.
			if(portType == 1)
			{
				if(i==8 || i==16)
					gap+=15;
			}		
		    else if(portType == 6)
			{
				if(i==12 || i==24)
					gap+=15;
			}
			else if(portType == 101)
			{
				if(i==8 || i==16)
					gap+=15;
				else if( i==24 ) {
					// From port 25 on, the type-101 step grows from 20 to 25.
					gap+=20;
					portGap = 25;
				}		
			}
			else if(portType == 20)// 2820
			{
				if(i==8 || i==16)
					gap+=15;
			}

			// For the listed switch box names, the rules below switch the port type or spacing
			// part way through the slot. Later ports then take the new naming and placement
			// branches.
			if(i == 22 && lcs.switchBoxName.equals("Catalyst 2924C-XL")){ // if Catalyst 2924C-XL
				portType = 2;
				portGap = 50;
			}
			else if(i == 12 && lcs.switchBoxName.equals("Catalyst 3512-XL")){ //if Catalyst 3512
				// Ports 13 onward become gigabit ports sized 47x38. gap is set, not added to, so
				// port 13 sits at X+400 and port 14 at X+530.
				portType = 3;
				portGap = 130;
				gap = 400;
			}
			else if(i == 24 && lcs.switchBoxName.equals("Catalyst 3524-XL")){ //if Catalyst 3524
				portType = 3;
				portGap = 130;
				gap = 400;
			}
			else if(i == 24 && lcs.switchBoxName.equals("Catalyst 3524-PWR-XL")){ //if Catalyst 3524 PWR
				portType = 3;
				portGap = 130;
				gap = 400;
			}
			else if(i == 1 && lcs.switchBoxName.equals("Catalyst 3508G-XL")){ //if Catalyst 3508G
				// gap is set rather than added to, so port 2 lands at X+77 whatever port 1
				// advanced.
				portGap = 77;
				gap = 77;
			}
			else if(i == 24 && lcs.switchBoxName.equals("Catalyst 2950T-24")){ //if Catalyst 2950T-24
				// Ports 25 onward become gigabit ports numbered from 1, drawn 3 above Y with a
				// step of 30.
				portType = 104;
				portGap = 30;
			}

			if( portType == 40 ) {
				if( i==16 || i==32 || i==48 )
				{
					gap+=10;
				}
			}
				
			if( portType == 102 )
			{
				// After port 4 the remaining ports switch to type 103. They use a step of 21 and
				// start 10 further right.
				if( i==4 ){
					portType = 103;
					portGap = 21;
					gap+=10;
				}
			}
		}

	} 
}
