/*
 * Runs a background polling loop that keeps the cluster display in step with the switches. Each
 * pass asks commandCLIs for one comma-separated record per stack member and compares its fields
 * with the state held in clusterManager.switches. It then updates status, names, gigastack LEDs,
 * environment state and port LEDs, repainting only what changed. A mismatch in member count,
 * member number, device type, slot count, slot module or port connector type sets
 * configurationIsChanged, which replaces the LED passes with a dialog and
 * clusterManager.restartInit(). The loop waits on clusterManager's monitor between passes, so a
 * notify on it cuts the interval short, and run loops only while continuePolling is true.
 */
import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * Most working values are instance fields reused from pass to pass and from switch to switch, not
 * locals, so a value read late in a pass may have been written by an earlier step.
 */
public class SVPolling implements Runnable
{
	/**
	 * Shared model: its switches array, StackMembers count, tree nodes and monitor are all read or
	 * changed by the loop.
	 */
	ClusterManager clusterManager;
	/**
	 * Built from the same clusterManager in the constructor; it supplies the cluster-wide member
	 * records on each pass.
	 */
	CommandCLIs commandCLIs;
	/**
	 * Never set in this class and starts false, so run returns at once unless another thread sets
	 * it true first; clearing it stops the loop after the current pass.
	 */
	public boolean continuePolling;
	/**
	 * Written only by the constructor, inside the clusterManager monitor.
	 */
	public boolean isAsleep;

	/**
	 * Holds the last raw reply; it is reused for the gather-stats reply and later for each RPS and
	 * expansion-slot LED string.
	 */
	String output = null;
	/**
	 * Reused first for the member records and then, inside a switch, for connector-type replies,
	 * so what it holds depends on where in the pass it is read.
	 */
	String[] outputArray = null;
	String[] outputArray1 = null;
	/**
	 * Keeps the member records for the current pass once outputArray has been overwritten by slot
	 * queries.
	 */
	String[] CurrentMembers;
	StringTokenizer st;
	/**
	 * Gigastack port number counted past the fixed ports; it keeps its previous value when the box
	 * name matches none of the listed models.
	 */
	int gigPortNo = 0;
	int beginIndex, beginIndex1;
	int endIndex, endIndex1;
	String [] statusOutput = null;
	String [] adminStatusOutput = null;
	String [] speedOutput = null;
	String [] duplexOutput = null;
	String [] utilOutput = null;
	String [] powerOutput = null;
	String [] lreOutput = null;
	String envCode = null;
	String token = null;
	/**
	 * Set when a switch's drawing needs refreshing; it is cleared right after that switch is
	 * repainted, so it never carries over to the next switch.
	 */
	boolean repaintSwitchImage = false;
	/**
	 * Once set, it stays set for the rest of the pass; only the restart branch clears it.
	 */
	boolean configurationIsChanged = false;
        /**
         * Status field of the current record, compared with the stored statusCode of the same
         * switch.
         */
        String statusCode = null;

    	/**
    	 * Links the poller to clusterManager and builds its own CommandCLIs; the isAsleep write is
    	 * made under the clusterManager lock, the same monitor that run waits on.
    	 */
    	public SVPolling(ClusterManager pClusterManager)
    	{
		this.clusterManager = pClusterManager;
		commandCLIs = new CommandCLIs(clusterManager);
		synchronized(clusterManager)
		{
			isAsleep = false;
		}
	}

	/**
	 * Reads one field from a tokenizer that returns commas as tokens, and also consumes the comma
	 * that follows, so successive calls walk the record field by field. An empty field and an
	 * exhausted tokenizer both yield "NA". For "3,,Up" the first call returns "3" and eats a
	 * comma, the second sees "," and returns "NA", and the third returns "Up".
	 */
	String GetNextToken(StringTokenizer pst)
	{
		if(pst.hasMoreTokens())
		{
		    	String s = pst.nextToken();
			// A comma here means the field was empty; only that comma is consumed, because it is
			// also the separator before the next field.
			if(s.compareTo(",")==0)
				s = "NA";
			else
			{
		    		// Skips the separator after a real field; the last field has none, so the
		    		// check avoids reading past the end.
		    		if(pst.hasMoreTokens())
					pst.nextToken();
			}
			return s;
		}
		else
			return "NA";
	}

	/**
	 * Each pass has three phases: compare the member records against the model, then either
	 * refresh the LEDs or restart if the configuration changed, then wait out the polling
	 * interval.
	 */
	public void run()
	{
		// The flag is read only at the top of each pass, so a pass that has started always runs to
		// its end.
		while (continuePolling)
       		{
			//look for changes
			output = commandCLIs.setClusterGatherstats();
			// One record per member; its length is compared with StackMembers before any record is
			// parsed.
			outputArray = commandCLIs.getClusterMembersHtml();
			// A different member count skips all per-switch parsing and goes straight to the
			// restart branch.
			if (clusterManager.StackMembers == outputArray.length)
                        {
				
				// Kept separately because outputArray is overwritten by connector-type replies
				// inside this loop.
				CurrentMembers = outputArray;
	                	// Record i is taken to belong to switches[i]; the first field checks this
	                	// by comparing member numbers with VBN.
	                	for(int switchCounter = 0; switchCounter < clusterManager.StackMembers; switchCounter++)
				{
					// Delimiters are returned as tokens so that GetNextToken can tell an empty
					// field from one that is present.
					st =
				    		     new StringTokenizer(CurrentMembers[switchCounter],",",true);
					// check type, status etc
					if(clusterManager.switches[switchCounter].VBN == new Integer(GetNextToken(st)).intValue())
					{
						//Get the HostName(ESN) out
						token = GetNextToken(st);
						//Get the StatusCode out
						statusCode = GetNextToken(st);
						// The status field is compared first: a change takes the update path, and
						// otherwise the field-by-field comparison in the else runs.
						if(!clusterManager.switches[switchCounter].statusCode.equals(statusCode))
						{
							// Stored before the Up check, so a switch that went down is still
							// redrawn with its new status.
							clusterManager.switches[switchCounter].statusCode = statusCode;
							repaintSwitchImage = true;
							//-----check whether model has changed
							if(statusCode.equals("Up"))
							{
								//Get the name out (e.g. 2924XLSwitch1 will equal switch1)
								token = GetNextToken(st);
		
								//Get the type out
								token = GetNextToken(st);

								// A type containing 1900 is replaced by the type from a separate
								// query; this needs the switch's Cli to be a c2820CLIs, or the
								// cast throws ClassCastException.
								if(token.indexOf("1900") != -1)
								{
									//this means that the device is a 29XX-XL and has a 1900 fiber switch
									//now to get the device type code of the 1900 fiber switch we need to issue a different request
									String snmpGetRequest = new String("es" + clusterManager.switches[switchCounter].VBN);
									token = ((c2820CLIs)clusterManager.switches[switchCounter].Cli).Get1900DeviceType(snmpGetRequest);
								}
								// Only a changed model forces a restart; a status change on its
								// own just leads to a repaint.
								if(!clusterManager.switches[switchCounter].deviceType.equals(token))
								{
									//model NO. has changed
									configurationIsChanged = true;
								}
								//-------check Image file has changed / not
								clusterManager.switches[switchCounter].imageName = clusterManager.switches[switchCounter].Cli.getSwVersion(clusterManager.switches[switchCounter].esn);
							}
						}//-----------below is executed only if status of switch has not changed
						else
						{
							// For a switch whose status is unchanged and not Up, the record is not
							// parsed past the status field.
							if(statusCode.equals("Up"))
							{
								//Get the name out (e.g. 2924XLSwitch1 will equal switch1)
								token = GetNextToken(st);
								// A renamed switch is handled in place, by relabelling its tree
								// node, rather than by restarting.
								if(!clusterManager.switches[switchCounter].switchName.equals(token))
								{
									// Linear search for the node still labelled with the old name;
									// it must run before switchName is overwritten, because that
									// name is the search key.
									int k = 0;
									//Find the tree node that carries the old switch name
									while(!clusterManager.clusterMem[k].getUserObject().equals(clusterManager.switches[switchCounter].switchName))
										k++;
									clusterManager.clusterMem[k].setUserObject(token);
									clusterManager.switches[switchCounter].switchName = token;
									clusterManager.switches[switchCounter].HostName = token;
									repaintSwitchImage = true;
								}
								//Get the type out
								token = GetNextToken(st);
								if(token.indexOf("1900") != -1)
								{
									//this means that the device is a 29XX-XL and has a 1900 fiber switch
									//now to get the device type code of the 1900 fiber switch we need to issue a different request
									String snmpGetRequest = new String("es" + clusterManager.switches[switchCounter].VBN);
									token = ((c2820CLIs)clusterManager.switches[switchCounter].Cli).Get1900DeviceType(snmpGetRequest);
								}
								// Same model: go on to check ports and slots. A different model
								// drops to the else at the end and forces a restart.
								if(clusterManager.switches[switchCounter].deviceType.equals(token))     //begin container
								{
									// Only these models have their slot-0 ports checked for
									// connector type; for any other model, parsing continues
									// directly at the temperature fields.
									if(token.equals("cisco WS-C3512-XL") || token.equals("cisco WS-C3524-XL") || 
									   token.equalsIgnoreCase("cisco WS-C3524-PWR-XL") || 
									   token.equalsIgnoreCase("cisco WS-C3524T-XL") || 
									   token.equals("cisco WS-C3508G-XL") || token.equals("cisco WS-C3548-XL"))
									{
										//Check if the Razor2 port details have changed
										if(clusterManager.switches[switchCounter].statusCode.equals("Up") || clusterManager.switches[switchCounter].statusCode.equals("Cmdr"))
										{
				
											// Slot 0 reply: element 0 is checked for a timeout
											// message, and elements 1..slot0PortNumbers give each
											// port's connector type, so port k maps to
											// slot0Ports[k-1].
											outputArray = clusterManager.switches[switchCounter].Cli.getSlotConnector_type("es" + clusterManager.switches[switchCounter].VBN,0);
											// A null first element or a timeout skips the port
											// check for this pass without forcing a restart.
											if((outputArray[0] != null))
											{
											    if(outputArray[0].indexOf("Operation timed out") == -1)
											    {
												for(int k = 1; k <= clusterManager.switches[switchCounter].slot0PortNumbers; k++)
												{
													// A port that is not TX and differs from its stored
													// GBIC type counts as a hardware change; a TX port
													// never forces a restart here.
													if(!outputArray[k].equals("TX") && !outputArray[k].equals(clusterManager.switches[switchCounter].slot0Ports[k-1].GBICType))
													{
														//port not type TX:
														//either TX port has become a GBIC
														//or GBIC type has changed
														configurationIsChanged = true;
													}
													else
													{
														// Gigastack LEDs are refreshed only when the port's
														// type matched the stored one.
														if(outputArray[k].equals("GBIC-CX_GIGASTACK"))
														{
															// The LED query takes the port number counted past
															// the model's fixed ports. For example, k=25 on a
															// Catalyst 3524-XL gives gigPortNo 1, while a
															// 3508G-XL uses k unchanged.
															if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3512-XL"))
															{
																gigPortNo = k - 12;
															}
															else if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3524-XL"))
															{
																gigPortNo = k - 24;
															}
															else if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3524-PWR-XL"))
															{
																gigPortNo = k - 24;
															}
															else if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3508G-XL"))
															{
																gigPortNo = k;
															}
                                                                                                                        else if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3548-XL"))
                                                                                                                        {   
                                                                                                                                gigPortNo = k - 48;
                                                                                                                        }
															// Elements 0 and 1 of the reply become the port's
															// two LED colours, and then only that port is
															// repainted.
															outputArray1 = clusterManager.switches[switchCounter].Cli.getGBICGigastackLEDs("es" + clusterManager.switches[switchCounter].VBN,0, gigPortNo);
															clusterManager.switches[switchCounter].slot0Ports[k-1].RazorLED1 = outputArray1[0];
															clusterManager.switches[switchCounter].slot0Ports[k-1].RazorLED2 = outputArray1[1];
															clusterManager.switches[switchCounter].slot0Ports[k-1].repaint();
														}
													}
													// Any GBIC connector sets razorPort; this class only
													// ever sets it true and never clears it.
													if(outputArray[k].startsWith("GBIC"))
													{
														clusterManager.switches[switchCounter].razorPort = true;
													}
												}
											    }
											}
										}
									}
									//Grab Temperature, CPU, and Memory Utilization.
									int tempCount = 0;
									// These three fields are read only to move the tokenizer
									// forward; their values are discarded.
									while(tempCount < 3)
									{
										token = GetNextToken(st);
										tempCount++;
									}
									//Grab Current System Serial Number, Counters, and Current System Configuration
									tempCount = 0;
									// In the same way, seven more fields are skipped to reach the
									// slot count.
									while(tempCount < 7)
									{
										token = GetNextToken(st);	
										tempCount++;
									}
									//Grab number of expansion slots of the switch
									if(clusterManager.switches[switchCounter].NumOfSlots != new Integer(GetNextToken(st)).intValue())
									{
										// A changed slot count forces a restart, and the slot
										// module, memberType and hsrpPriority fields are then left
										// unread for this pass.
										configurationIsChanged = true;
									}
									else  //No of expansion slots is same
									{
										//Grab Slot 1 Module
										token = GetNextToken(st);
                                                                                // The slot 1 module string must match Slot1Type
                                                                                // exactly; an empty field reads as "NA" and compares
                                                                                // as such.
                                                                                if(!clusterManager.switches[switchCounter].Slot1Type.equals(token))
                                                                                {
                                                                                       configurationIsChanged = true;

                                                                                }
                                                                                else //type of expansion module in slot is same
                                                                                {
                                                                                        // Only a WS-X2931-XL module has its connector
                                                                                        // checked, and it is handled as one port: element 1
                                                                                        // of the reply and slot1Ports[0].
                                                                                        if(token.equals("WS-X2931-XL"))
                                                                                        {
                                                                                                //Check if the X2931's port details have changed
                                                                                                if(clusterManager.switches[switchCounter].statusCode.equals("Up") || clusterManager.switches[switchCounter].statusCode.equals("Cmdr"))
                                                                                                {
                                                                                                        outputArray = clusterManager.switches[switchCounter].Cli.getSlotConnector_type("es" + clusterManager.switches[switchCounter].VBN,1);
                                                                                                        // Same timeout guard as slot 0; if it fails, the
                                                                                                        // check is skipped for this pass.
                                                                                                        if((outputArray[0] != null) && (outputArray[0].indexOf("Operation timed out") == -1))
                                                                                                        {
                                                                                                                // Unlike slot 0, any mismatch counts as a change
                                                                                                                // here, TX included.
                                                                                                                if(!outputArray[1].equals(clusterManager.switches[switchCounter].slot1Ports[0].GBICType))
                                                                                                                {
                                                                                                                        //port type has changed
                                                                                                                        configurationIsChanged = true;
                                                                                                                }
                                                                                                                else
                                                                                                                {
                                                                                                                        if(outputArray[1].equals("GBIC-CX_GIGASTACK"))
                                                                                                                        {
                                                                                                                                        // The LED query for slot 1 uses port number 1,
                                                                                                                                        // matching the single port index used above.
                                                                                                                                        outputArray1 = clusterManager.switches[switchCounter].Cli.getGBICGigastackLEDs("es" + clusterManager.switches[switchCounter].VBN,1, 1);
                                                                                                                                        clusterManager.switches[switchCounter].slot1Ports[0].RazorLED1 = outputArray1[0];
                                                                                                                                        clusterManager.switches[switchCounter].slot1Ports[0].RazorLED2 = outputArray1[1];
                                                                                                                                        clusterManager.switches[switchCounter].slot1Ports[0].repaint();
                                                                                                                        }
                                                                                                                }       
                                                                                                                if(outputArray[1].startsWith("GBIC"))
                                                                                                                {
                                                                                                                        clusterManager.switches[switchCounter].razorPort = true;
                                                                                                                }
                                                                                                        }       
                                                                                                }       
                                                                                        }       
                                                                                }       
		
										//Grab Slot 2 Module
										token = GetNextToken(st);
                                                                                // Slot 2 repeats the slot 1 checks, with slot index
                                                                                // 2, Slot2Type and slot2Ports.
                                                                                if(!clusterManager.switches[switchCounter].Slot2Type.equals(token))
                                                                                {
                                                                                       configurationIsChanged = true;

                                                                                }
                                                                                else //type of expansion module in slot is same
                                                                                {
                                                                                        if(token.equals("WS-X2931-XL"))
                                                                                        {
                                                                                                //Check if the X2931's port details have changed
                                                                                                if(clusterManager.switches[switchCounter].statusCode.equals("Up") || clusterManager.switches[switchCounter].statusCode.equals("Cmdr"))
                                                                                                {
                                                                                                        outputArray = clusterManager.switches[switchCounter].Cli.getSlotConnector_type("es" + clusterManager.switches[switchCounter].VBN,2);
                                                                                                        if((outputArray[0] != null) && (outputArray[0].indexOf("Operation timed out") == -1))
									{
                                                                                                                if(!outputArray[1].equals(clusterManager.switches[switchCounter].slot2Ports[0].GBICType))
                                                                                                                {
                                                                                                                        //port type has changed
                                                                                                                        configurationIsChanged = true;
                                                                                                                }
                                                                                                                else
                                                                                                                {
                                                                                                                        if(outputArray[1].equals("GBIC-CX_GIGASTACK"))
                                                                                                                        {
                                                                                                                                        outputArray1 = clusterManager.switches[switchCounter].Cli.getGBICGigastackLEDs("es" + clusterManager.switches[switchCounter].VBN,2, 1);
                                                                                                                                        clusterManager.switches[switchCounter].slot2Ports[0].RazorLED1 = outputArray1[0];
                                                                                                                                        clusterManager.switches[switchCounter].slot2Ports[0].RazorLED2 = outputArray1[1];
                                                                                                                                        clusterManager.switches[switchCounter].slot2Ports[0].repaint();
                                                                                                                        }
                                                                                                                }       
                                                                                                                if(outputArray[1].startsWith("GBIC"))
                                                                                                                {
                                                                                                                        clusterManager.switches[switchCounter].razorPort = true;
                                                                                                                }
                                                                                                        }       
                                                                                                }       
                                                                                        }       
                                                                                }       
										// memberType and hsrpPriority follow the two slot fields;
										// they are refreshed on each pass where the slot count
										// matched, without a repaint.
										clusterManager.switches[switchCounter].memberType = GetNextToken(st);
										// new Integer throws NumberFormatException if the field is
										// empty and reads as "NA"; nothing in run catches it, so
										// it would end the polling thread.
										clusterManager.switches[switchCounter].hsrpPriority = new Integer(GetNextToken(st));
									}
								}
								else	//the type of the switch is different
									configurationIsChanged = true;
							}       //end container for checking change in switch type
						}	//end of "below is executed if status of switch has not changed" container
					}
					else	//the member number is different
						configurationIsChanged = true;                          
					// Environment status is polled for switches where supportTel() is true or the
					// type contains WS-C2950T-24, whether or not the record above matched.
					if((clusterManager.switches[switchCounter].supportTel()) || (clusterManager.switches[switchCounter].deviceType.indexOf("WS-C2950T-24") != -1))
					{
						//---Check temperature of 3524T and Power supply
						envCode = clusterManager.switches[switchCounter].Cli.getEnvStatus(clusterManager.switches[switchCounter].esn);
						// For a Catalyst 3524-PWR-XL box, the system LED is green only when the
						// env string equals "OK,OK,OK,OK,OK,OK" ignoring case, and amber
						// otherwise; the switch must be a c3524TSwitch for the cast to succeed.
						if(clusterManager.switches[switchCounter].switchBoxName.equals("Catalyst 3524-PWR-XL"))
						{
							if(envCode.equalsIgnoreCase("OK,OK,OK,OK,OK,OK"))
							{
								// A repaint is requested only when the colour actually changes.
								if(!((c3524TSwitch)(clusterManager.switches[switchCounter])).systemLED.equals("GREEN"))
								{
									((c3524TSwitch)(clusterManager.switches[switchCounter])).systemLED = "GREEN";
									repaintSwitchImage = true;
								}
							}
							else
							{
								if(!((c3524TSwitch)(clusterManager.switches[switchCounter])).systemLED.equals("AMBER"))
								{
									((c3524TSwitch)(clusterManager.switches[switchCounter])).systemLED = "AMBER";
									repaintSwitchImage = true;
								}
							}
						}
						// Compared ignoring case, so a reply that differs only in letter case
						// neither replaces the stored string nor triggers a repaint.
						if(!envCode.equalsIgnoreCase(clusterManager.switches[switchCounter].envCode))
						{
							clusterManager.switches[switchCounter].envCode = envCode;
							repaintSwitchImage = true;
						}
					}
					// At most one repaint per switch per pass, along with a tree refresh so that
					// renamed nodes and status changes appear.
					if(repaintSwitchImage)
					{
						((Component)clusterManager.switches[switchCounter]).repaint();
						clusterManager.cluster_JTree.updateUI();
						repaintSwitchImage = false;
					}
				}	//end for
			}       //end if
			else
			{
				// Number of switches have changed
				configurationIsChanged = true;
			}
			// The LED passes run only when nothing in this pass signalled a hardware change, and
			// each of them skips switches whose stored status is Down.
			if(!configurationIsChanged)
			{
				//---Check RPS LED
				for(int switchCounter = 0; switchCounter < clusterManager.StackMembers; switchCounter++)
				{
					if(!clusterManager.switches[switchCounter].statusCode.equals("Down"))
					{
						// Switches where supportTel() is true use a separate RPS query.
						if(!clusterManager.switches[switchCounter].supportTel())
							output = clusterManager.switches[switchCounter].Cli.getRPSLED("es" + clusterManager.switches[switchCounter].VBN);
						else
							output = clusterManager.switches[switchCounter].Cli.getc3524TRPSLED("es" + clusterManager.switches[switchCounter].VBN);
						// Stored and repainted only on change, so an unchanged LED costs one query
						// and no redraw.
						if(!clusterManager.switches[switchCounter].rpsLED.equals(output))
						{
							clusterManager.switches[switchCounter].rpsLED = output;
							clusterManager.switches[switchCounter].rpsLED = output;
							((Component)clusterManager.switches[switchCounter]).repaint();
						}
					}
				}
				//---Check Expansion Slots LED
				for(int switchCounter = 0; switchCounter < clusterManager.StackMembers; switchCounter++)
				{
					if(!clusterManager.switches[switchCounter].statusCode.equals("Down"))
					{
						// Expansion slot LEDs are read only when slot0ModuleType is 1, and then
						// both slot 1 and slot 2 are queried.
						if(clusterManager.switches[switchCounter].slot0ModuleType == 1)
						{
							output = clusterManager.switches[switchCounter].Cli.getExpansionSlotLED("es" + clusterManager.switches[switchCounter].VBN,1);
							if(!clusterManager.switches[switchCounter].slot1LEDColor.equals(output))
							{
								clusterManager.switches[switchCounter].slot1LEDColor = output;
								// Both the colour field and the LED field take the new value.
								clusterManager.switches[switchCounter].slot1LED = output;
								((Component)clusterManager.switches[switchCounter]).repaint();
							}
							output = clusterManager.switches[switchCounter].Cli.getExpansionSlotLED("es" + clusterManager.switches[switchCounter].VBN, 2);
							if(!clusterManager.switches[switchCounter].slot2LEDColor.equals(output))
							{
									clusterManager.switches[switchCounter].slot2LEDColor = output;
									clusterManager.switches[switchCounter].slot2LED = output;
									((Component)clusterManager.switches[switchCounter]).repaint();
							}
						}
					}
				}
				// Port LED pass: it gathers status, speed and duplex arrays, plus power or vdsl
				// arrays for some models, then applies them according to the switch's Mode.
				for(int switchCounter = 0; switchCounter < clusterManager.StackMembers; switchCounter++)
				{
					if(!clusterManager.switches[switchCounter].statusCode.equals("Down"))
					{
						// Reset for each switch: set1900 records that powerOutput was fetched for
						// a c3524TSwitch, and set2817or2818 that lreOutput was fetched for an LRE
						// box.
						boolean set1900 = false;
						boolean set2817or2818 = false;
						statusOutput = clusterManager.switches[switchCounter].Cli.getModeLEDs("es" + clusterManager.switches[switchCounter].VBN,"status",clusterManager.switches[switchCounter].deviceType);
						// For types containing neither 19 nor 2820, a BLACK status LED becomes
						// BROWN when the port's admin status is anything other than "checked"; for
						// example, BLACK with any other admin value is drawn BROWN.
						if((clusterManager.switches[switchCounter].deviceType.indexOf("19") == -1) && (clusterManager.switches[switchCounter].deviceType.indexOf("2820") == -1))
						{	
							adminStatusOutput = clusterManager.switches[switchCounter].Cli.getAllPortStatus(clusterManager.switches[switchCounter].esn);
							// The same index i is used into adminStatusOutput, so both arrays must
							// list ports in the same order, and adminStatusOutput must be at least
							// as long.
							for(int i = 0; i < statusOutput.length; i++)
							{
								if(statusOutput[i].equals("BLACK"))
								{
									if(!adminStatusOutput[i].equalsIgnoreCase("checked"))
									{
										statusOutput[i] = "BROWN";
									}
								}
							}	
						}
						speedOutput = clusterManager.switches[switchCounter].Cli.getModeLEDs("es" + clusterManager.switches[switchCounter].VBN,"speed", clusterManager.switches[switchCounter].deviceType);
						duplexOutput = clusterManager.switches[switchCounter].Cli.getModeLEDs("es" + clusterManager.switches[switchCounter].VBN,"duplex",clusterManager.switches[switchCounter].deviceType);
						// LRE boxes are found by LRE in switchBoxName; their vdsl LEDs are queried
						// by esn rather than the es-prefixed member string, and a missing reply
						// skips this switch's port LEDs for the pass.
						if(clusterManager.switches[switchCounter].switchBoxName.indexOf("LRE") != -1)
						{
							set2817or2818 = true;
							lreOutput = clusterManager.switches[switchCounter].Cli.getModeLEDs((clusterManager.switches[switchCounter].esn),"vdsl",null);
							if(lreOutput == null || lreOutput[0] == null)
								continue;
						}
						// c3524TSwitch instances also fetch inline-power LEDs; a missing reply
						// likewise skips the switch.
						if(clusterManager.switches[switchCounter] instanceof c3524TSwitch)
						{
							set1900 = true;
							powerOutput = clusterManager.switches[switchCounter].Cli.getModeLEDs("es" + clusterManager.switches[switchCounter].VBN, "inline-power",clusterManager.switches[switchCounter].deviceType);
							if(powerOutput == null || powerOutput[0] == null)
								continue;
						}
						// All three base arrays and their first elements must be present;
						// otherwise the port LEDs keep their old values.
						if(statusOutput != null && statusOutput[0] != null && speedOutput != null && speedOutput[0] != null && duplexOutput != null && duplexOutput[0] != null)
						{
							// j indexes a slot's own port array, while i runs through the flat
							// reply, which lists slot 0, slot 1 and slot 2 ports back to back.
							int j = 0;
							// Mode chooses which LED set becomes portLED: 0 for status, 1 for
							// duplex, 2 for speed, 3 for power or vdsl. The chosen LED is compared
							// and repainted only on change, and the others are copied without a
							// repaint. Any other Mode value leaves the ports untouched.
							switch(clusterManager.switches[switchCounter].Mode)
							{
								case 0:
									// Slot 0 ports take reply indices 0..slot0PortNumbers-1, and
									// only these ports receive lreOutput.
									for(int i = 0; i < clusterManager.switches[switchCounter].slot0PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot0Ports[i].statusLED.equals(statusOutput[i]))
										{
											clusterManager.switches[switchCounter].slot0Ports[i].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].portLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].repaint();
										}
										clusterManager.switches[switchCounter].slot0Ports[i].speedLED = speedOutput[i];
										clusterManager.switches[switchCounter].slot0Ports[i].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = powerOutput[i];
										if(set2817or2818)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = lreOutput[i];
									}
									j = 0;
									// Slot 1 starts after slot 0: with 24 slot-0 ports and one
									// slot-1 port, slot1Ports[0] takes index 24 and slot 2's first
									// port takes index 25.
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot1Ports[j].statusLED.equals(statusOutput[i]))
										{
											clusterManager.switches[switchCounter].slot1Ports[j].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].portLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot1Ports[j].speedLED = speedOutput[i];
										clusterManager.switches[switchCounter].slot1Ports[j].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot1Ports[j].powerLED = powerOutput[i];
										j++;
									}
									j = 0;
									// Slot 2 ports follow the slot 0 and slot 1 entries in the
									// same reply.
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers + clusterManager.switches[switchCounter].slot2PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot2Ports[j].statusLED.equals(statusOutput[i]))
										{
											clusterManager.switches[switchCounter].slot2Ports[j].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].portLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot2Ports[j].speedLED = speedOutput[i];
										clusterManager.switches[switchCounter].slot2Ports[j].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot2Ports[j].powerLED = powerOutput[i];
										j++;
									}
									break;
								// Same layout as case 0, with duplex as the displayed LED.
								case 1:
									for(int i = 0; i < clusterManager.switches[switchCounter].slot0PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot0Ports[i].duplexLED.equals(duplexOutput[i]))
										{
											clusterManager.switches[switchCounter].slot0Ports[i].duplexLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].portLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].repaint();
										}
										clusterManager.switches[switchCounter].slot0Ports[i].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot0Ports[i].speedLED = speedOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = powerOutput[i];
										if(set2817or2818)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = lreOutput[i];
									}
									j = 0;
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot1Ports[j].duplexLED.equals(duplexOutput[i]))
										{
											clusterManager.switches[switchCounter].slot1Ports[j].duplexLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].portLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot1Ports[j].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot1Ports[j].speedLED = speedOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot1Ports[j].powerLED = powerOutput[i];
										j++;
									}
									j = 0;
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers + clusterManager.switches[switchCounter].slot2PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot2Ports[j].duplexLED.equals(duplexOutput[i]))
										{
											clusterManager.switches[switchCounter].slot2Ports[j].duplexLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].portLED = duplexOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot2Ports[j].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot2Ports[j].speedLED = speedOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot2Ports[j].powerLED = powerOutput[i];
										j++;
									}
									break;
								// Same layout again, with speed as the displayed LED.
								case 2:
									for(int i = 0; i < clusterManager.switches[switchCounter].slot0PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot0Ports[i].speedLED.equals(speedOutput[i]))
										{
											clusterManager.switches[switchCounter].slot0Ports[i].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].portLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].repaint();
										}
										clusterManager.switches[switchCounter].slot0Ports[i].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot0Ports[i].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = powerOutput[i];
										if(set2817or2818)
											clusterManager.switches[switchCounter].slot0Ports[i].powerLED = lreOutput[i];
									}
									j = 0;
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot1Ports[j].speedLED.equals(speedOutput[i]))
										{
											clusterManager.switches[switchCounter].slot1Ports[j].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].portLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot1Ports[j].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot1Ports[j].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot1Ports[j].powerLED = powerOutput[i];
										j++;
									}
									j = 0;
									for(int i = clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers + clusterManager.switches[switchCounter].slot2PortNumbers; i++)
									{
										if(!clusterManager.switches[switchCounter].slot2Ports[j].speedLED.equals(speedOutput[i]))
										{
											clusterManager.switches[switchCounter].slot2Ports[j].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].portLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].repaint();
										}
										clusterManager.switches[switchCounter].slot2Ports[j].statusLED = statusOutput[i];
										clusterManager.switches[switchCounter].slot2Ports[j].duplexLED = duplexOutput[i];
										if(set1900)
											clusterManager.switches[switchCounter].slot2Ports[j].powerLED = powerOutput[i];
										j++;
									}
									break;
								case 3:
									// The power view applies only to c3524TSwitch or LRE switches;
									// for any other switch, Mode 3 changes nothing.
									if((clusterManager.switches[switchCounter] instanceof c3524TSwitch) || set2817or2818)
									{
										for(int i = 0; i < clusterManager.switches[switchCounter].slot0PortNumbers; i++)
										{
											// On LRE switches, the vdsl value is kept in the
											// powerLED field of the slot 0 ports.
											if(set2817or2818)
											{
												if(!clusterManager.switches[switchCounter].slot0Ports[i].powerLED.equals(lreOutput[i]))
												{
													clusterManager.switches[switchCounter].slot0Ports[i].powerLED = lreOutput[i];
													clusterManager.switches[switchCounter].slot0Ports[i].portLED = lreOutput[i];
													clusterManager.switches[switchCounter].slot0Ports[i].repaint();
												}
											}
											else
											{
												if(!clusterManager.switches[switchCounter].slot0Ports[i].powerLED.equals(powerOutput[i]))
												{
													clusterManager.switches[switchCounter].slot0Ports[i].powerLED = powerOutput[i];
													clusterManager.switches[switchCounter].slot0Ports[i].portLED = powerOutput[i];
													clusterManager.switches[switchCounter].slot0Ports[i].repaint();
												}
											}
											clusterManager.switches[switchCounter].slot0Ports[i].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot0Ports[i].duplexLED = duplexOutput[i];
										}
										j = 0;
										for(int i = clusterManager.switches[switchCounter].slot0PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i++)
										{
											if(!clusterManager.switches[switchCounter].slot1Ports[j].powerLED.equals(powerOutput[i]))
											{
												clusterManager.switches[switchCounter].slot1Ports[j].powerLED = powerOutput[i];
												clusterManager.switches[switchCounter].slot1Ports[j].portLED = powerOutput[i];
												clusterManager.switches[switchCounter].slot1Ports[j].repaint();
											}
											clusterManager.switches[switchCounter].slot1Ports[j].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot1Ports[j].duplexLED = duplexOutput[i];
											j++;
										}
										j = 0;
										for(int i = clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers; i < clusterManager.switches[switchCounter].slot0PortNumbers + clusterManager.switches[switchCounter].slot1PortNumbers + clusterManager.switches[switchCounter].slot2PortNumbers; i++)
										{
											if(!clusterManager.switches[switchCounter].slot2Ports[j].powerLED.equals(powerOutput[i]))
											{
												clusterManager.switches[switchCounter].slot2Ports[j].powerLED = powerOutput[i];
												clusterManager.switches[switchCounter].slot2Ports[j].portLED = powerOutput[i];
												clusterManager.switches[switchCounter].slot2Ports[j].repaint();
											}
											clusterManager.switches[switchCounter].slot2Ports[j].statusLED = statusOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].speedLED = speedOutput[i];
											clusterManager.switches[switchCounter].slot2Ports[j].duplexLED = duplexOutput[i];
											j++;
										}
									}
									break;
							}       
						}
					}
				}
			}
			else
			{
				//Cluster Manager has detected a change in configuration
				//restart
				configurationIsChanged = false;
				// The flag is cleared first so the next pass starts clean. The dialog is modal, so
				// the loop blocks here until it is dismissed, and only then asks clusterManager to
				// rebuild.
				JOptionPane.showMessageDialog(clusterManager, "Cluster Manager has detected a change in the \n" +
											"cluster's hardware configuration and needs to \n" +
											"reconfigure the cluster.");
				
				// restartInit runs on this polling thread, before the wait.
				clusterManager.restartInit();
			}
			// sleep for the polling interval
			synchronized(clusterManager)
			{
				// this one is for interruption
				try{
					// Checked under the lock, so a loop that has already been told to stop skips
					// the wait and leaves at the while test.
					if(continuePolling)
					{	
						// wait releases the clusterManager monitor for pollingInterval seconds, so
						// 5 gives 5000 ms. A notify on clusterManager ends it early, and an
						// interrupt is swallowed, so the next pass starts if continuePolling is
						// still true.
						clusterManager.wait(new Integer(clusterManager.pollingInterval).intValue() * 1000);
					}
				}catch(InterruptedException e) {}
			}
		}       //end while
    	}       //end run
}               //end class
