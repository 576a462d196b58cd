/*
 * Polls one managed switch in a loop on its own thread and mirrors what the device reports into
 * the on-screen switch model held by the DeviceManager. Each pass first compares the device's
 * reported type, connector, module and GBIC types against what the model was built with. If
 * anything differs it shows a message and calls restartInit; otherwise it refreshes host name,
 * contact, location, RPS and system LEDs and the per-port status, speed, duplex and power LEDs.
 * The port values go through setModeData and are then copied into portLED for the current display
 * Mode. The loop runs only while continuePolling is true and waits pollingInterval seconds on the
 * DeviceManager monitor between passes.
 */
import java.util.StringTokenizer;

public class SMPolling implements java.lang.Runnable  {
	/**
	 * Source of everything polled and updated; only switches[0] is ever read or written here.
	 */
	DeviceManager deviceManager;

	public SMPolling(DeviceManager d_man) {
		deviceManager = d_man;
	}
	
	/**
	 * Starts false, so it must be set true before run is called, or run returns at once. Setting
	 * it false ends the loop after the current pass.
	 */
	public boolean continuePolling;
	/**
	 * Each pass makes its CLI calls in a fixed order, and hardware changes are checked before any
	 * display data is read. A changed configuration therefore triggers a rebuild instead of
	 * writing LED values into ports that no longer match the device.
	 */
	public void run() {
		while (continuePolling) {
				if (deviceManager.isBPS) deviceManager.bpsRefreshPortStatus();
				// Environment status is refreshed for switches that support the telephony
				// features, and for any device type containing "WS-C2950T-24".
				if (deviceManager.switches[0].supportTel() || deviceManager.switches[0].deviceType.indexOf("WS-C2950T-24")!=-1) 
					deviceManager.c3524TRefreshEnvStatus();

				//check to see if there are any changes to the hardware configuration
				//if there are, show a message box and restart the device view
				//else we continue
				//we check to see if any changes were made to the GBICType or Moduletype
				int i=0;
				// If the stored device type no longer contains the type string the device now
				// reports, the whole model is treated as changed and goes straight to the rebuild
				// at the end of the pass.
				output = deviceManager.switches[0].Cli.getDeviceType(deviceManager.switches[0].esn);
				if (deviceManager.switches[0].deviceType.indexOf(output) != -1) {
					if (output.indexOf("3512")!=-1 || output.indexOf("3524")!=-1 || output.indexOf("3508")!=-1 || output.indexOf("3548")!=-1) {
						// For this family, the connector array is read with port y at index y,
						// from 1 to slot0PortNumbers, so port y maps to slot0Ports[y-1].
						outputArray = deviceManager.switches[0].Cli.getSlotConnector_type(deviceManager.switches[0].esn, 0);
						for (int y=1; y<=deviceManager.switches[0].slot0PortNumbers; y++) {
							// A port is unchanged when it reports "TX" or the GBIC type stored in
							// the model. Any other value marks the configuration as changed, but
							// the remaining ports are still checked.
							if ((outputArray[y].equals("TX")) || (outputArray[y].equals(deviceManager.switches[0].slot0Ports[y-1].GBICType))) {
								if (outputArray[y].equals("GBIC-CX_GIGASTACK")) {
									// Converts the absolute port number into the gigastack port
									// number for this chassis. For example, on a "Catalyst
									// 3524-XL" port y=25 gives gigPortNo 1, while on a "Catalyst
									// 3508G-XL" y is used as is. For any other box name, the value
									// from an earlier pass is kept.
									if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3512-XL")) gigPortNo = y-12;
									else if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3524-XL")) gigPortNo = y-24;
									else if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3524-PWR-XL")) gigPortNo = y-24;
									else if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3508G-XL")) gigPortNo = y;
		 							else if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3548-XL")) gigPortNo = y-48;
									outputArray1 = deviceManager.switches[0].Cli.getGBICGigastackLEDs(deviceManager.switches[0].esn, 0, gigPortNo);
									// On a timeout reply the previous Razor LED values stay in
									// place, yet the port is still repainted.
									if (outputArray1[0].indexOf("Operation timed out") == -1){
										deviceManager.switches[0].slot0Ports[y-1].RazorLED1 = outputArray1[0];
										deviceManager.switches[0].slot0Ports[y-1].RazorLED2 = outputArray1[1];
									}
									deviceManager.switches[0].slot0Ports[y-1].repaint();
									if ((outputArray[y].startsWith("GBIC"))) {
										deviceManager.switches[0].razorPort = true;
									}
								}
							}
							else {
								configurationIsChanged = true;
							}
						}
					}
					// For these models the expansion slots are checked instead. Slot 1 is read
					// first, and slot 2 and the slot LEDs are only read when slot 1's module type
					// still matches Slot1Type.
					if (output.indexOf("2912M")!=-1 || output.indexOf("2916M")!=-1 || output.indexOf("2924M")!=-1)	{
						outputArray = deviceManager.switches[0].Cli.getSlotConnector_type(deviceManager.switches[0].esn, 1);
						if ((deviceManager.switches[0].Slot1Type.equals(outputArray[0]))) {
							if ((outputArray[0].equals("WS-X2931-XL"))) {
								// When the GBIC type differs, the new type is stored so the model
								// matches once it is rebuilt.
								if ((outputArray[1].equals(deviceManager.switches[0].slot1Ports[0].GBICType))) {
									if (outputArray[1].equals("GBIC-CX_GIGASTACK")) {
										outputArray1 = deviceManager.switches[0].Cli.getGBICGigastackLEDs(deviceManager.switches[0].esn, 1, 1);
										if (outputArray1[0].indexOf("Operation timed out") == -1){
											deviceManager.switches[0].slot1Ports[0].RazorLED1 = outputArray1[0];
											deviceManager.switches[0].slot1Ports[0].RazorLED2 = outputArray1[1];
										}
										deviceManager.switches[0].slot1Ports[0].repaint();
									}
								}
								else {
									configurationIsChanged = true;
									//remember the new GBIC type
									deviceManager.switches[0].slot1Ports[0].GBICType  = outputArray[1];
								}
								if ((outputArray[1].startsWith("GBIC"))) {
									deviceManager.switches[0].razorPort = true;
								}
							}
							// Same check for slot 2. Its LEDs and the slot LEDs are only refreshed
							// when Slot2Type also still matches.
							outputArray = deviceManager.switches[0].Cli.getSlotConnector_type(deviceManager.switches[0].esn, 2);
							if ((deviceManager.switches[0].Slot2Type.equals(outputArray[0]))) {
								if ((outputArray[0].equals("WS-X2931-XL"))) {
									if ((outputArray[1].equals(deviceManager.switches[0].slot2Ports[0].GBICType))) {
										if (outputArray[1].equals("GBIC-CX_GIGASTACK")) {
											outputArray1 = deviceManager.switches[0].Cli.getGBICGigastackLEDs(deviceManager.switches[0].esn, 2, 1);
											if (outputArray1[0].indexOf("Operation timed out") == -1){
												deviceManager.switches[0].slot2Ports[0].RazorLED1 = outputArray1[0];
												deviceManager.switches[0].slot2Ports[0].RazorLED2 = outputArray1[1];
											}
											deviceManager.switches[0].slot2Ports[0].repaint();
										}
									}
									else {
										configurationIsChanged = true;
										//remember the new GBIC type
										deviceManager.switches[0].slot2Ports[0].GBICType  = outputArray[1];
									}
									if ((outputArray[1].startsWith("GBIC"))) deviceManager.switches[0].razorPort = true;
								}

								//slot1 and slot2 types are unchanged, now update the slot1LED and slot2LED
								output = deviceManager.switches[0].Cli.getExpansionSlotLED(deviceManager.switches[0].esn, 1);
								// Both the colour and the LED field are updated together, and a
								// repaint is requested only when the value actually changed.
								if (!deviceManager.switches[0].slot1LEDColor.equals(output)) {
									deviceManager.switches[0].slot1LEDColor = output;
									deviceManager.switches[0].slot1LED = output;
									repaintSwitchImage = true;
								}
								output = deviceManager.switches[0].Cli.getExpansionSlotLED(deviceManager.switches[0].esn, 2);
								if (!deviceManager.switches[0].slot2LEDColor.equals(output)) {
									deviceManager.switches[0].slot2LEDColor = output;
									deviceManager.switches[0].slot2LED = output;
									repaintSwitchImage = true;
								}
								// Repaints at once for the slot LEDs and clears the flag so the
								// later shared repaint check does not repeat it.
								if (repaintSwitchImage) {
									deviceManager.switches[0].repaint();
									repaintSwitchImage = false;
								}
							}
							else {
								configurationIsChanged = true;
							}
						}
						else {
							configurationIsChanged = true;
						}
					}
			   } else {
					configurationIsChanged = true;
				}

				// The flag is cleared before the dialog so that the next pass starts with no
				// changed state. showMessageDialog is modal, so this thread blocks until the user
				// dismisses it, then restartInit rebuilds the view.
				if (configurationIsChanged) {
					configurationIsChanged = false;
					javax.swing.JOptionPane.showMessageDialog(deviceManager,"Visual Switch Manager has detected a change in the \ndevice's hardware configuration and needs to \nredraw the device.");
					deviceManager.restartInit();
				}
				else {
					//only check the following commands if the hardware
					//configuration did not change
					output = deviceManager.switches[0].Cli.getHostName(deviceManager.switches[0].esn);
					if (!output.equals(deviceManager.switches[0].HostName)) {
						deviceManager.switches[0].HostName = output;
						deviceManager.switches[0].switchName = output;
						deviceManager.hostNameData_JLabel.setText(output);
						repaintSwitchImage = true;
					}

					//SysContact and SysLocation
					output = deviceManager.switches[0].Cli.getSysContact(deviceManager.switches[0].esn);
					if (!output.equals(deviceManager.sysContactValue_JLabel.getText())) {
						deviceManager.sysContactValue_JLabel.setText(output);
						repaintSwitchImage = true;
					}
					output = deviceManager.switches[0].Cli.getSysLocation(deviceManager.switches[0].esn);
					if (!output.equals(deviceManager.sysLocationValue_JLabel.getText())) {
						deviceManager.sysLocationValue_JLabel.setText(output);
						repaintSwitchImage = true;
					}

					//find out status of RPS
					if (!deviceManager.switches[0].supportTel()) {
						// The RPS value comes from one of two different CLI calls, depending on
						// supportTel(). In both cases it is compared with rpsLED further down.
						output = deviceManager.switches[0].Cli.getRPSLED(deviceManager.switches[0].esn);
					} else {
						//poll the status of the env parameters for the Catalyst 3524-PWR
						output = deviceManager.switches[0].Cli.getc3524TRPSLED(deviceManager.switches[0].esn);
						String envStatus = deviceManager.switches[0].Cli.getEnvStatus(deviceManager.switches[0].esn);
						if (deviceManager.switches[0].switchBoxName.equals("Catalyst 3524-PWR-XL"))
						{
							// On a "Catalyst 3524-PWR-XL", the system LED is GREEN only when all
							// six fields are exactly OK; any other status string makes it AMBER.
							// The value is written only when it changes, so repaints are not
							// forced on every pass.
							if (envStatus.equalsIgnoreCase("OK,OK,OK,OK,OK,OK") )
							{
								if ((((c3524TSwitch) deviceManager.switches[0]).systemLED).equals("GREEN")==false)
								{
									((c3524TSwitch) deviceManager.switches[0]).systemLED = "GREEN";
									repaintSwitchImage = true;
								}
							} else { 
										if ((((c3524TSwitch) deviceManager.switches[0]).systemLED).equals("AMBER")==false)
										{
											((c3524TSwitch) deviceManager.switches[0]).systemLED = "AMBER";
											repaintSwitchImage = true;
										}
								}
							}
					}
					if (!deviceManager.switches[0].rpsLED.equals(output)){
						deviceManager.switches[0].rpsLED = output;
						repaintSwitchImage = true;
					}


					//get port status, duplex, speed and power
					statusOutput = deviceManager.switches[0].Cli.getModeLEDs(deviceManager.switches[0].esn, "status",null);
					// Device types containing "19" or "2820" skip the admin-status pass. For the
					// others, a port reported BLACK whose admin status is not "checked" is shown
					// as BROWN instead. This relies on adminStatusOutput being at least as long as
					// statusOutput.
					if((deviceManager.switches[0].deviceType.indexOf("19")==-1) && (deviceManager.switches[0].deviceType.indexOf("2820")==-1) )
					{   

						adminStatusOutput = deviceManager.switches[0].Cli.getAllPortStatus(deviceManager.switches[0].esn);
				
						for (i = 0;i < statusOutput.length;i++) {

						   	if (statusOutput[i].equals("BLACK") && !adminStatusOutput[i].equalsIgnoreCase("checked")) statusOutput[i] = "BROWN";					

						}
					}
					speedOutput = deviceManager.switches[0].Cli.getModeLEDs(deviceManager.switches[0].esn, "speed",null);
					duplexOutput = deviceManager.switches[0].Cli.getModeLEDs(deviceManager.switches[0].esn, "duplex",null);
					// The vdsl values are only fetched for box names containing "LRE", and are
					// later stored through mode 3, the same slot as inline power.
					if(deviceManager.switches[0].switchBoxName.indexOf("LRE")!=-1)
						lreOutput = deviceManager.switches[0].Cli.getModeLEDs(deviceManager.switches[0].esn, "vdsl",null);
					if (deviceManager.switches[0].supportTel()) {
						powerOutput = deviceManager.switches[0].Cli.getModeLEDs(deviceManager.switches[0].esn, "inline-power",null);
					}

					// The mode numbers are 0 status, 1 duplex, 2 speed and 3 power. When a switch
					// both supports telephony and is an LRE model, the vdsl call runs last, so its
					// values are the ones left in powerLED.
					setModeData(statusOutput,0);
					setModeData(speedOutput,2);
					setModeData(duplexOutput,1);
					if (deviceManager.switches[0].supportTel()) {
						setModeData(powerOutput,3);
					}
					if(deviceManager.switches[0].switchBoxName.indexOf("LRE")!=-1)
						setModeData(lreOutput,3);
						
					//depending on the mode we are in, copy the matching LEDs to portLED
					//and repaint the ports
					switch (deviceManager.switches[0].Mode) {
						case 0:
						for (int x=0;x < deviceManager.switches[0].slot0PortNumbers; x++) {
							deviceManager.switches[0].slot0Ports[x].portLED = deviceManager.switches[0].slot0Ports[x].statusLED;
							deviceManager.switches[0].slot0Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot1PortNumbers; x++) {
							deviceManager.switches[0].slot1Ports[x].portLED = deviceManager.switches[0].slot1Ports[x].statusLED;
							deviceManager.switches[0].slot1Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot2PortNumbers; x++) {
							deviceManager.switches[0].slot2Ports[x].portLED = deviceManager.switches[0].slot2Ports[x].statusLED;
							deviceManager.switches[0].slot2Ports[x].repaint();
						}
						break;
						case 1:
						for (int x=0;x < deviceManager.switches[0].slot0PortNumbers; x++) {
							deviceManager.switches[0].slot0Ports[x].portLED = deviceManager.switches[0].slot0Ports[x].duplexLED;
							deviceManager.switches[0].slot0Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot1PortNumbers; x++) {
							deviceManager.switches[0].slot1Ports[x].portLED = deviceManager.switches[0].slot1Ports[x].duplexLED;
							deviceManager.switches[0].slot1Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot2PortNumbers; x++) {
							deviceManager.switches[0].slot2Ports[x].portLED = deviceManager.switches[0].slot2Ports[x].duplexLED;
							deviceManager.switches[0].slot2Ports[x].repaint();
						}
						break;
						case 2:
						for (int x=0;x < deviceManager.switches[0].slot0PortNumbers; x++) {
							deviceManager.switches[0].slot0Ports[x].portLED = deviceManager.switches[0].slot0Ports[x].speedLED;
							deviceManager.switches[0].slot0Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot1PortNumbers; x++) {
							deviceManager.switches[0].slot1Ports[x].portLED = deviceManager.switches[0].slot1Ports[x].speedLED;
							deviceManager.switches[0].slot1Ports[x].repaint();
						}
						for (int x=0;x < deviceManager.switches[0].slot2PortNumbers; x++) {
							deviceManager.switches[0].slot2Ports[x].portLED = deviceManager.switches[0].slot2Ports[x].speedLED;
							deviceManager.switches[0].slot2Ports[x].repaint();
						}
						break;
						case 3:
						if (deviceManager.switches[0].supportTel() || (deviceManager.switches[0].switchBoxName.indexOf("LRE")!=-1)) {
							for (int x=0;x < deviceManager.switches[0].slot0PortNumbers; x++) {
								deviceManager.switches[0].slot0Ports[x].portLED = deviceManager.switches[0].slot0Ports[x].powerLED;
								deviceManager.switches[0].slot0Ports[x].repaint();
							}
							for (int x=0;x < deviceManager.switches[0].slot1PortNumbers; x++) {
								deviceManager.switches[0].slot1Ports[x].portLED = deviceManager.switches[0].slot1Ports[x].powerLED;
								deviceManager.switches[0].slot1Ports[x].repaint();
							}
							for (int x=0;x < deviceManager.switches[0].slot2PortNumbers; x++) {
								deviceManager.switches[0].slot2Ports[x].portLED = deviceManager.switches[0].slot2Ports[x].powerLED;
								deviceManager.switches[0].slot2Ports[x].repaint();
							}
						}
						//else do nothing
						break;
					}
				}
				// A single repaint covers every change flagged during the pass, including host
				// name, contact, location, RPS and system LED.
				if (repaintSwitchImage) {
					deviceManager.switches[0].repaint();
					deviceManager.repaint();
					repaintSwitchImage = false;
				}
				//wait on the device manager between polls
				synchronized(deviceManager)
				{
					//skip the wait if polling was turned off
					if (continuePolling )
					{
						try {
							// The interval is in seconds and is multiplied by 1000 for wait. An
							// interrupt ends the wait, and the loop then re-checks
							// continuePolling.
							deviceManager.wait(new java.lang.Integer(deviceManager.pollingInterval).intValue() * 1000);
							} catch (InterruptedException ie) {}
					}
				}
			} //end while
	}
	/**
	 * Stores one LED kind, chosen by mode, from a flat array covering all ports into each port's
	 * matching field, and repaints each port. A null entry leaves that port's previous value in
	 * place.
	 */
	void setModeData(String output[],int mode) {
		//offsets of each slot's entries in output[]
		int slot0PortOffset=0;
		int slot1PortOffset=0;
		int slot2PortOffset=0;
		//slot0
		for (int x=0;x < deviceManager.switches[0].slot0PortNumbers; x++) {
			// Slot 0 entries start at index 0, so output must hold at least slot0PortNumbers
			// entries.
			if (output[x] != null) {
				switch (mode) {
					case 0:
					deviceManager.switches[0].slot0Ports[x].statusLED = output[x];
					break;
					case 1:
					deviceManager.switches[0].slot0Ports[x].duplexLED = output[x];
					break;
					case 2:
					deviceManager.switches[0].slot0Ports[x].speedLED = output[x];
					break;
					case 3:
					deviceManager.switches[0].slot0Ports[x].powerLED = output[x];
					break;
				}
			}
			deviceManager.switches[0].slot0Ports[x].repaint();
		}
		//slot1 - only need to go any further if an optional module in slot 1
		if (deviceManager.switches[0].slot0ModuleType == 1) {
			//slot1 entries follow the slot0 entries in output[]
			slot1PortOffset = slot0PortOffset + deviceManager.switches[0].slot0PortNumbers;
			// Slots 1 and 2 are only read when slot0ModuleType is 1. For example, with 12 slot-0
			// ports and 2 slot-1 ports, slot 1 uses indices 12–13 and slot 2 starts at 14.
			if (deviceManager.switches[0].slot1PortNumbers != 0) {
				for (int y=0;y < deviceManager.switches[0].slot1PortNumbers; y++) {
					//skip ports that have no value
					if (output[(y+slot1PortOffset)] != null)
					{
						switch (mode) {
							case 0:
							deviceManager.switches[0].slot1Ports[y].statusLED = output[(y+slot1PortOffset)];
							break;
							case 1:
							deviceManager.switches[0].slot1Ports[y].duplexLED = output[(y+slot1PortOffset)];
							break;
							case 2:
							deviceManager.switches[0].slot1Ports[y].speedLED = output[(y+slot1PortOffset)];
							break;
							case 3:
				  			deviceManager.switches[0].slot1Ports[y].powerLED = output[(y+slot1PortOffset)];   
				  			break; 

						}
					}
					deviceManager.switches[0].slot1Ports[y].repaint();
				}
			}
			//slot2 entries follow the slot1 entries in output[]
			if (deviceManager.switches[0].slot2PortNumbers != 0) {
				slot2PortOffset = slot1PortOffset + deviceManager.switches[0].slot1PortNumbers;
			 	for (int y=0;y<deviceManager.switches[0].slot2PortNumbers; y++) {
			 		if (output[(y+slot2PortOffset)] != null)
					{
						switch (mode) {
						case 0:
						deviceManager.switches[0].slot2Ports[y].statusLED = output[(y+slot2PortOffset)];
						break;
						case 1:
						//record both positions here				
						deviceManager.switches[0].slot2Ports[y].duplexLED = output[(y+slot2PortOffset)];
						// In duplex mode the slot-2 value is also written into the powerLED of the
						// slot-0 port with the same index y.
						deviceManager.switches[0].slot0Ports[y].powerLED = output[(y+slot2PortOffset)];
						break;
						case 2:
						deviceManager.switches[0].slot2Ports[y].speedLED = output[(y+slot2PortOffset)];
						break;
						case 3:
						deviceManager.switches[0].slot2Ports[y].powerLED = output[(y+slot2PortOffset)];
						break;
						}
					}
		     		deviceManager.switches[0].slot2Ports[y].repaint();
		     										 
				}
			}
		}
	}

	String PortSpeed = null;
	String PortStatus = null;
	String PortDuplex = null;
	String SwitchRPS = null;
	String SwitchSlotStatus = null;
	StringTokenizer st;
	String command = null;
	String rcommand = null;
	/**
	 * Shared scratch value reused through each pass for type, LED and name replies; it is
	 * overwritten before each use.
	 */
	String output = null;
	String output1;
	//gigastack port number used to get the gigastack LED values
	int gigPortNo = 0;
	String[] statusOutput=null;
	String[] adminStatusOutput=null;
	String[] speedOutput=null;
	String[] duplexOutput=null;
	String[] powerOutput=null;
	//LRE
	String[] lreOutput = null;

	/**
	 * Collects display changes during a pass so that one repaint serves them all; it is reset
	 * after each repaint.
	 */
	boolean repaintSwitchImage=false;
	/**
	 * Set when any hardware mismatch is found during a pass, and cleared again at the start of the
	 * rebuild.
	 */
	boolean configurationIsChanged = false;

	int beginIndex =0;
	int beginIndex1 = 0;
	int endIndex=0;
	String token=null;
	/**
	 * Reply arrays reused between the connector-type calls and the gigastack LED calls; each is
	 * overwritten before being read.
	 */
	String[] outputArray;
	String[] outputArray1;
}
