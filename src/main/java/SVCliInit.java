/*
 * Builds the cluster's switch objects on a background thread by asking the cluster manager's CLI
 * helpers for cluster data and parsing it. run fetches the cluster order, name and one
 * comma-separated record per member. It turns each record into a device-specific switch object
 * with its fields filled in, then checks the saved member order against the members found. Finally
 * it hands control back to the cluster manager to lay out the stack and start polling. Progress is
 * reported through a ProgressMonitor kept on the shared cluster manager.
 */
import java.applet.Applet;
import java.util.StringTokenizer;

import javax.swing.ProgressMonitor;

public class SVCliInit extends Thread {

    /**
     * Input Initialization data into respective classes and objects
     *
     */

    ClusterManager clusterManager;
    CommonIOSCLIs commonIOSCLIs;
    CommandCLIs commandCLIs;
    c2820CLIs c2820cli;

    /**
     * Raw member records as returned by the CLI helper, one string per cluster member.
     */
    String[] result;

    private String GIFPath = new String("");
    String     output = null;
    String     command = null;

    String[] ClusterMembers;
    int beginIndex = 0;
    int endIndex = 0;
    ProgressMonitor pm;
    
    /**
     * All three CLI helpers are built around the same cluster manager, so every query they make
     * goes through that one manager.
     */
    public SVCliInit( ClusterManager clusterManager ) {
        this.clusterManager = clusterManager;
	commonIOSCLIs = new CommonIOSCLIs(this.clusterManager);
	commandCLIs = new CommandCLIs(this.clusterManager);
	c2820cli = new c2820CLIs(this.clusterManager);
    }


    /**
     * Reads one field from a tokenizer that returns commas as tokens, so empty fields can be told
     * apart from filled ones. For "5,,Up", successive calls give "5" (its trailing comma is
     * consumed), then "NA" for the bare comma, then "Up". A missing field at the end of the record
     * also gives "NA".
     */
    String GetNextToken(StringTokenizer stok) {
	
	String token = "";

	if (stok.hasMoreTokens()) {

	    token = stok.nextToken();
	
	    // A comma arriving where a value was expected means the field between two commas was
	    // empty.
	    if (token.compareTo(",") == 0) {
		token = "NA";
	    }
	    else {
		if (stok.hasMoreTokens()) {
		    stok.nextToken(); // Eat the comma
		}
	    }
	}
	else {
		token = "NA";
	}
	
	return token;
    }

    /**
     * The progress range 1..36 covers three setup steps plus one step per member, since each
     * member sets progress to i+4. The completion flag is set only after stack configuration and
     * polling have begun.
     */
    public void run () {
	clusterManager.cluster_ProgressMon = new ProgressMonitor(clusterManager, "Creating Cluster Members, Please Wait...", "Initializing...", 1, 36);
	clusterManager.cluster_ProgressMon.setMillisToDecideToPopup(1);
	((Applet) clusterManager).showStatus("Cluster Manager is now contacting " + clusterManager.IPAddress + ", to obtain data. Please Wait.");
	clusterManager.ClusterOrder = commandCLIs.getClusterOrderHtml();
	clusterManager.cluster_ProgressMon.setProgress(1);
	clusterManager.clusterName = commandCLIs.getClusterName();
	clusterManager.cluster_ProgressMon.setProgress(2);
	result = commandCLIs.getClusterMembersHtml();
	clusterManager.cluster_ProgressMon.setProgress(3);
	String temp="";
	int j=0;
	// Both counts come from the number of member records, and the switches array and stack order
	// are sized from them.
	clusterManager.numOfSwitches=result.length;
	clusterManager.StackMembers = result.length;

	/*
	 * Initialize member arrays.
	 */
 
	clusterManager.switches = new CommonSwitch[clusterManager.StackMembers];
	ClusterMembers = new String[clusterManager.numOfSwitches];

        ClusterMembers = result;

	/*
	 * Obtain data. Each member is a string token, each member contains mulitple comma delimited data.
	 * This string is tokenized and respective data is extracted out.
	 */

	int isTelnetSupported;
	for (int i = 0; i < clusterManager.numOfSwitches; i++) {
	    isTelnetSupported = 0;
	    clusterManager.cluster_ProgressMon.setNote("Receiving Data from Member " + (i + 1));
	    // The true flag makes commas come back as tokens, which GetNextToken relies on to detect
	    // empty fields.
	    StringTokenizer stok = new StringTokenizer(ClusterMembers [i], ",", true);
	    // An empty VBN field becomes "NA", and new Integer then throws NumberFormatException,
	    // which ends run before initialization completes.
	    int VBN = (new Integer(GetNextToken(stok))).intValue();
	    String esn = GetNextToken(stok);
	    String statusCode = GetNextToken(stok);
	    String switchName = GetNextToken(stok);
	    String deviceType = GetNextToken(stok);
	    // For generic 1900s
	    if (deviceType.indexOf("1900") != -1) {
		String tempESN = "es" + VBN;
		deviceType = c2820cli.Get1900DeviceType(tempESN);
	    }
	    // Most models are matched by substring, while the 19xx and 2820 types further down must
	    // match exactly. isTelnetSupported is set only for the 2924M, 2912MF, 2912, 2924 and 2924C
	    // branches and later decides whether DRAM size is queried.
	    if (deviceType.indexOf("WS-C2924M-XL") != -1) {
		clusterManager.switches [i] = new c2924mSwitch(clusterManager.IPAddress);
        isTelnetSupported = 1;
	    }
	    else if (deviceType.indexOf("WS-C2916M-XL") != -1 || deviceType.indexOf("WS-C2916M-XL-8K") != -1) {
		clusterManager.switches [i] = new c2916mSwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2912MF-XL") != -1) {
		clusterManager.switches [i] = new c2912mfSwitch(clusterManager.IPAddress);
        isTelnetSupported = 1;
	    }
	    else if (deviceType.indexOf("WS-C2908-XL") != -1) {
		clusterManager.switches [i] = new c2908Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2912-XL") != -1) {
		clusterManager.switches [i] = new c2912Switch(clusterManager.IPAddress);
        isTelnetSupported = 1;
	    }
	    else if (deviceType.indexOf("WS-C2924-XL") != -1) {
		clusterManager.switches [i] = new c2924Switch(clusterManager.IPAddress);
        isTelnetSupported = 1;
	    }
	    else if (deviceType.indexOf("WS-C2924C-XL") != -1) {
		clusterManager.switches [i] = new c2924cSwitch(clusterManager.IPAddress);
        isTelnetSupported = 1;
	    }
	    else if (deviceType.indexOf("WS-C3512-XL") != -1) {
		clusterManager.switches [i] = new c3512Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C3524-XL") != -1) {
		clusterManager.switches [i] = new c3524Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2950-12") != -1) {
		clusterManager.switches [i] = new c295012Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2950-24") != -1) {
		clusterManager.switches [i] = new c295024Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2950C-24") != -1) {
		clusterManager.switches [i] = new c2950C24Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2950T-24") != -1) {
		clusterManager.switches [i] = new c2950T24Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2912-LRE-XL") != -1) {
		clusterManager.switches [i] = new c2912LRESwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C2924-LRE-XL") != -1) {
		clusterManager.switches [i] = new c2924LRESwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C3524-PWR-XL") != -1 || deviceType.indexOf("C3524T-XL") != -1) {
		clusterManager.switches [i] = new c3524TSwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C3508G-XL") != -1) {
		clusterManager.switches [i] = new c3508gSwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.indexOf("WS-C3548-XL") != -1) {
		clusterManager.switches [i] = new c3548Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("cisco 2820")) {
		clusterManager.switches [i] = new c2820Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("WS-C1924F")) {
		clusterManager.switches [i] = new c1924fSwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("WS-C1924C")) {
		clusterManager.switches [i] = new c1924cSwitch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("WS-C1924")) {
		clusterManager.switches [i] = new c1924Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("WS-C1912")) {
		clusterManager.switches [i] = new c1912Switch(clusterManager.IPAddress);
	    }
	    else if (deviceType.equals("WS-C1912C")) {
		clusterManager.switches [i] = new c1912cSwitch(clusterManager.IPAddress);
	    }
	    else {
		clusterManager.switches[i] = new unknownSwitch(clusterManager.IPAddress);
	    }
	    
	    clusterManager.switches[i].VBN = VBN;
	    clusterManager.switches[i].esn = esn;
	    clusterManager.switches[i].statusCode = statusCode;
	    clusterManager.switches[i].switchName = switchName;
	    clusterManager.switches[i].deviceType = deviceType;
        // Environment status is queried only for switches whose supportTel reports true, plus any
        // type containing WS-C2950T-24.
        if (clusterManager.switches[i].supportTel() || clusterManager.switches[i].deviceType.indexOf("WS-C2950T-24")!=-1) {
    	    clusterManager.switches[i].envCode = clusterManager.switches[i].Cli.getEnvStatus("es"+clusterManager.switches[i].VBN);
        }
	    // Three consecutive fields are read here, and only the third remains in MACaddress.
	    for (int k = 0; k < 3; k++) {
		clusterManager.switches[i].MACaddress = GetNextToken(stok);
	    }
	    // These seven fields are read only to move the tokenizer forward to the slot count.
	    for (int k = 0; k < 7; k++) {
		GetNextToken(stok);
	    }
	    clusterManager.switches[i].NumOfSlots = (new Integer(GetNextToken(stok))).intValue();
	    clusterManager.switches[i].Slot1Type = GetNextToken(stok);
	    clusterManager.switches[i].Slot2Type = GetNextToken(stok);
	    clusterManager.switches[i].memberType = GetNextToken(stok);
        // Command (CC) and AC members take the manager's own IP address.
        if(clusterManager.switches[i].memberType.equals("CC") || clusterManager.switches[i].memberType.equals("AC")) {
            clusterManager.switches[i].IPAddress = clusterManager.IPAddress;
        }
	    clusterManager.switches[i].hsrpPriority = (new Integer(GetNextToken(stok))).intValue();
	    // Slot and RPS indicators start as BLACK and "NA" before updateSlot1Info and
	    // updateSlot2Info run.
	    clusterManager.switches[i].slot1LEDColor = "BLACK";
	    clusterManager.switches[i].slot2LEDColor = "BLACK";
	    clusterManager.switches[i].rpsLED = "NA";

	    clusterManager.switches[i].updateSlot1Info();
	    clusterManager.switches[i].updateSlot2Info();

	    clusterManager.switches[i].imageName = "";
	    // Version, edition and memory are queried only for members whose status is exactly "Up",
	    // so other members keep an empty imageName.
	    if (clusterManager.switches[i].statusCode.equals("Up")) {
        	    clusterManager.switches[i].imageName = clusterManager.switches[i].Cli.getSwVersion(clusterManager.switches[i].esn);
		    clusterManager.switches[i].enterpriseEdition = clusterManager.switches[i].Cli.isEnterpriseEdition("es"+VBN);
		    if (isTelnetSupported != 0) {
			clusterManager.switches[i].DRAMSize = clusterManager.switches[i].Cli.getMemorySize("es"+VBN);
            int StackPower = 0;
		    }
    	    }

	    clusterManager.cluster_ProgressMon.setProgress(i+1+3);
	}

        // The saved order is kept only if it has exactly one entry per member. For example, with
        // members VBN 1, 2 and 3, the order "1,3,2" has three tokens.
        clusterManager.StackOrder = new int[clusterManager.StackMembers];
        StringTokenizer stcst = new StringTokenizer(clusterManager.ClusterOrder,",");
        int count = 0;
        while (stcst.hasMoreTokens()) {
                stcst.nextToken();
                count++;
        }
        if (count != clusterManager.StackMembers){
                clusterManager.ClusterOrder = "";
        }
        if (!clusterManager.ClusterOrder.equals("")) {
        StringTokenizer stcst1 = new StringTokenizer(clusterManager.ClusterOrder,",");
        int i = 0;
        while (stcst1.hasMoreTokens()) {
                String tmpOrder = stcst1.nextToken();
                clusterManager.StackOrder[i] = (new Integer(tmpOrder)).intValue();
                i++;
        }
        int validateCount = 0;
        // Counts how many pairs of member VBN and order entry are equal. For "1,3,2" against VBNs
        // 1, 2 and 3 the count is 3, which matches the member count, so the order is kept.
        for (int pmi =0; pmi<clusterManager.StackMembers; pmi++) {
                for (int j2=0; j2< clusterManager.StackMembers; j2++) {
                        if (clusterManager.switches[pmi].VBN == clusterManager.StackOrder[j2]) {
                                validateCount++;
                        }
                }
        }
        // An empty ClusterOrder tells the later steps there is no usable saved order. StackOrder
        // still holds the parsed values.
        if (validateCount != clusterManager.StackMembers) {
                clusterManager.ClusterOrder = "";
        }
        }

	// ConfigureStack runs only after every switch object and the order check are done, and polling
	// starts after that.
	clusterManager.ConfigureStack();
	
        clusterManager.startPolling ( );
        clusterManager.clusterInitComplete = true;

    }

}
