/*
 * Queries a switch through the inherited executeCLI, sending slash-separated exec command paths
 * and turning the returned lines into port lists, MAC entries, a group number, spanning-tree state
 * or LED colour names. Each method builds its own path from its arguments, and most treat a null
 * first line as no reply. The two list parsers, getAllPorts and getMacAddress, share one scheme:
 * count every '>' to size the array, then take the text after each '>' up to the next '<' or the
 * line's end.
 */
import javax.swing.JApplet;

public final class c2900CLIs extends CommonIOSCLIs {
    
    private String httpResult;
    private String[] error = new String[1];
    
    private String IP;
    
    public c2900CLIs(String IP) {
        super(IP);
    }
    public c2900CLIs(JApplet Applet) {
        super(Applet);
    }
    /**
     * Lists the entries of one port group; e.g. the line "a>1<b>2" yields "1" and then "2".
     */
    public String[] getAllPorts(String IP, int group) {
        String[] returnArray;
        String command = new StringBuffer("/exec/show/port/group/").append(group).append("/CR").toString();
        int index1=0,index2=0,count=0;
        String[] tempStr;
        tempStr = executeCLI(IP, command);
        //calculate the no of ports in the switch
        for(int i=0;i<tempStr.length;i++) {
            index2 = tempStr[i].indexOf('>');
            while(index2>=0) {
                ++count;
                index2 = tempStr[i].indexOf('>', index2+1);
            }
        }
        
        returnArray = new String[count];
        index1=0;index2=0;count=0;
        for(int i=0;i<tempStr.length;i++) {
            tempStr[i] = tempStr[i].trim();
            index2=0;
            while(true) {
                // Each search resumes from the last '<' found, and an entry with no closing '<'
                // runs to the end of the line and ends that line.
                index1 = tempStr[i].indexOf('>', index2);
                index2 = tempStr[i].indexOf('<', index1);
                if(index1>=0) {
                    if(index2>0) {
                        returnArray[count] = tempStr[i].substring(index1+1, index2);
                        count++;
                    }
                    else {
                        returnArray[count] = tempStr[i].substring(index1+1, tempStr[i].length());
                        count++;
                        break;
                    }
                }
                else {
                    break;
                }
            }
        }
        return returnArray;
    }
    /**
     * Returns the device's lines unparsed.
     */
    public String[] getClusterPortNeighbor(String IP, int port) {
        String command = new StringBuffer("/exec/show/cluster/port/neighbor/").append(port).append("/html/CR").toString();
        return  executeCLI(IP, command);
        
    }
    /**
     * Maps the first reply line to two LED colours: how it starts sets the first LED and how it
     * ends sets the second. For example, "up ... bad" gives GREEN and AMBER, and any other text
     * gives BLACK.
     */
    public String[] getGBICGigastackLEDs(String IP, int module, int port) {
        String[] returnStr = new String[2];
        String[] tempStr;
        String command = new StringBuffer("/exec/sh/controller/razor/gig").append(module).append("%5c/").
        append(port).append("/link/CR").toString();
        tempStr = executeCLI(IP, command);
        
        // No reply leaves both LEDs BLACK.
        if(tempStr[0]==null) {
            returnStr[0] = "BLACK";
            returnStr[1] = "BLACK";
            return returnStr;
        }
        
        if(tempStr[0].startsWith("up")) {
            returnStr[0] = "GREEN";
        }
        else if(tempStr[0].startsWith("disable")) {
            returnStr[0] = "BROWN";
        }
        else if(tempStr[0].startsWith("bad")) {
            returnStr[0] = "AMBER";
        }
        else
            returnStr[0] = "BLACK";
        
        if(tempStr[0].endsWith("up")) {
            returnStr[1] = "GREEN";
        }
        else if(tempStr[0].endsWith("disable")) {
            returnStr[1] = "BROWN";
        }
        else if(tempStr[0].endsWith("bad")) {
            returnStr[1] = "AMBER";
        }
        else
            returnStr[1] = "BLACK";
        return returnStr;
    }
    /**
     * Lists dynamic MAC entries for one interface and VLAN using the same '>' parsing as
     * getAllPorts; no reply gives an empty array.
     */
    public String[] getMacAddress(String IP, String type, String busType, int module, int port, String vlan) {
        String[] returnArray;
        int index1=0,index2=0, count=0;
        String request = new StringBuffer("/exec/show/mac-addr/").append(type).append("/int/").append(busType).append(module).append("%5c/").
        append(port).append("/vlan/").append(vlan).append("/CR").toString();
        String[] tempStr = executeCLI(IP, request);
        
        if(tempStr[0]==null) {
            return (new String[] {});
        }
        if(type.equals("static")) { //we don't parse the strings for static MACs
            return tempStr;
        }
        //calculate the no of items
        for(int i=0;i<tempStr.length;i++) {
            index2 = tempStr[i].indexOf('>');
            while(index2>=0) {
                ++count;
                index2 = tempStr[i].indexOf('>', index2+1);
            }
        }
        returnArray = new String[count];
        
        index1=0;index2=0;count=0;
        if ((tempStr[0] == null) || (tempStr.length <= 0) ) {
            
        }
        else {
            for(int i=0;i<tempStr.length;i++) {
                tempStr[i] = tempStr[i].trim();
                index2=0;
                while(true) {
                    index1 = tempStr[i].indexOf('>', index2);
                    index2 = tempStr[i].indexOf('<', index1);
                    if(index1>=0) {
                        if(index2>0) {
                            returnArray[count] = tempStr[i].substring(index1+1, index2);
                            count++;
                        }
                        else {
                            returnArray[count] = tempStr[i].substring(index1+1, tempStr[i].length());
                            count++;
                            break;
                        }
                    }
                    else {
                        break;
                    }
                }
            }
        }
        return returnArray;
    }
    /**
     * Scans each line for ">group,name," and returns the group whose name equals sysName; e.g.
     * ">2,sw1,x" with "sw1" returns 2. No match or no reply gives 0. A non-numeric group makes
     * parseInt throw NumberFormatException to the caller.
     */
    public int getMyGroup(String IP, String sysName) {
        String[] tempStr;
        String tempGroup, tempName;
        int group=0;
        int index=0, index1=0, index2=0;
        String command = "/exec/show/port/group//CR";
        tempStr = executeCLI(IP, command);
        
        if(tempStr[0]==null)
            return group;
        
        for(int i=0;i<tempStr.length;i++) {
            tempStr[i].trim();
            index1=0;
            while(true) {
                index = tempStr[i].indexOf('>', index1);
                index1 = tempStr[i].indexOf(',', index);
                index2 = tempStr[i].indexOf(',', index1+1);
                
                if(index>=0) {
                    if(index1>0) {
                        tempGroup = tempStr[i].substring(index+1, index1);
                        group = Integer.parseInt(tempGroup);
                        if(tempStr[i].indexOf(',',index1+1)>=0) {
                            tempName = tempStr[i].substring(index1+1, index2);
                            // On a name mismatch, the group is reset and the search continues
                            // after the first comma for the next '>' on the same line.
                            if(!tempName.equals(sysName)) {
                                group = 0;
                                continue;
                            }
                        }
                        // A segment with no second comma returns its group without any name check.
                        return group;
                    }
                    else
                        break;
                }
                else
                    break;
            }
        }
        return group;
    }
    /**
     * Picks the RPS LED colour from the first reply line, ignoring case. "activated" counts only
     * without "deactivated", since the latter contains the former, and "faulty" wins over
     * "deactivated".
     */
    public String getRPSLED(String IP) {
        String command = new StringBuffer("/exec/show/rps/CR").toString();
        String[] tempStr = executeCLI(IP, command);
        
        if(tempStr[0]==null)
            return "BLACK";
        if( (tempStr[0].toLowerCase().indexOf("activated")!=-1) && (tempStr[0].toLowerCase().indexOf("deactivated")==-1)) {
            return "GREEN";
        }
        else if(tempStr[0].toLowerCase().indexOf("faulty")!=-1) {
            return "AMBER";
        }
        else if(tempStr[0].toLowerCase().indexOf("deactivated")!=-1) {
            return "blinkGREEN";
        }
        else
            return "BLACK";
    }
    /**
     * Returns the first reply line as the port's spanning-tree state, or null without a reply.
     */
    public String getSTPState(String IP, String vlan, String busType, int module, int port) {
        String command = new StringBuffer("/exec/show/spanning-tree/vlan/").append(vlan).append("/interface/").append(busType).append(module).
        append("%5c/").append(port).append("/state").append("/CR").toString();
        
        String[] tempStr = executeCLI(IP, command);
        
        if(tempStr[0]!=null) {
            return tempStr[0];
        }
        else return null;
    }
    /**
     * Makes the same tests as getRPSLED with another colour set, plus a "not available" case that
     * applies only when none of the earlier words appear.
     */
    public String getc3524TRPSLED(String IP) {
        String command = new StringBuffer("/exec/show/rps/CR").toString();
        String[] tempStr = executeCLI(IP, command);
        
        if(tempStr[0]==null)
            return "BLACK";
        if( (tempStr[0].toLowerCase().indexOf("activated")!=-1) && (tempStr[0].toLowerCase().indexOf("deactivated")==-1)) {
            return "BlinkAMBER";
        }
        else if(tempStr[0].toLowerCase().indexOf("faulty")!=-1) {
            return "AMBER";
        }
        else if(tempStr[0].toLowerCase().indexOf("deactivated")!=-1) {
            return "GREEN";
        }
        else if(tempStr[0].toLowerCase().indexOf("not available")!=-1) {
            return "blinkGREEN";
        }
        else
            return "BLACK";
    }
    
}
