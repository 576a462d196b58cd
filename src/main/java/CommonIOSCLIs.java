import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Builds IOS CLI command paths and parses the switch output.
 */
public class CommonIOSCLIs extends CLIEngine
{
  /**
   * Commands are paths of '/'-separated words that end in "CR". A slash that belongs inside one
   * word is written "%5c/" (encode, parseInterface) or "\/" (escape). Methods that read result[0]
   * directly need executeCLI to return a non-empty array; the ones that test for null first return
   * null instead. In "$port" commands each entry is treated as one port's value, in the order of
   * the port-names command.
   */
  private String baseCommand;
  private String[] result;
  public String Slot1Type;
  public String Slot2Type;

  public CommonIOSCLIs(String host)
  { super(host); }
    
  public CommonIOSCLIs(JApplet applet)
  { super(applet); }
  
  
// Method : addHSRPGroup
// Description: This method is to create a group and assign it to a vlan.
// Parameters: host        --> Host Name on which we are executing the query
//             vlanID      --> vlan id.
//             groupNumber --> HSRP group number.
//             address     --> IP address of the virtual IP
//             priority    --> Priority to be set for this vlan.
//             name        --> name of the group
// return : String         --> The result from the filestream.
  public String addHSRPGroup(String host, String vlanID, String groupNumber, String address, String priority, String name)
  {
      // Assign this group to a vlan.
      displayErrorString(executeCLI(host, new StringBuffer("/interface/vlan").append(vlanID).append("/standby/").
                append(groupNumber).append("/ip/").append(address).append("/CR").toString()));

      // Assign some priority to this group.
      displayErrorString(executeCLI(host, new StringBuffer("/interface/vlan").append(vlanID).append("/standby/").
                append(groupNumber).append("/priority/").append(priority).append("/preempt/CR").toString()));

      // Assign the group name
      String[] result = executeCLI(host, new StringBuffer("/interface/vlan").append(vlanID).append("/standby/").
                append(groupNumber).append("/name/").append(name).append("/CR").toString());
      // Each of the three commands shows its own error dialog. A failure does not stop the
      // commands after it.
      displayErrorString(result);

      // Only the name command's output is returned.
      return result[0];
  }

  // Method : addHSRPGroupIP
// Description: This method is to create a group and assign it to a vlan.
// Parameters: host        --> Host Name on which we are executing the query
//             vlanID      --> vlan id.
//             groupNumber --> HSRP group number.
//             address     --> IP address of the virtual IP
// return : String         --> The result from the filestream.
  public String addHSRPGroupIP(String host, String vlanID, String groupNumber, String address)
  {
      StringBuffer baseCommand;
      // The vlan id is joined to "vlan" with no separator. For example, vlanID "10", group "1" and
      // address "a" give "/interface/vlan10/standby/1/ip/a/CR".
      baseCommand = new StringBuffer("/interface/vlan");

      // Assign this group to a vlan.
      String[] result = executeCLI(host, baseCommand.append(vlanID).append("/standby/").
                append(groupNumber).append("/ip/").append(address).append("/CR").toString());

      return result[0];
  }

  // Method : addHSRPGroupName
// Description: This method is to assign a name to a group of a vlan.
// Parameters: host        --> Host Name on which we are executing the query
//             vlanID      --> vlan id.
//             groupNumber --> HSRP group number.
//             name        --> name of the group
// return : String         --> The result from the filestream.
  public String addHSRPGroupName(String host, String vlanID, String groupNumber, String name)
  {
      StringBuffer baseCommand;
      baseCommand = new StringBuffer("/interface/vlan");

      // Assign the group name
      String[] result = executeCLI(host, baseCommand.append(vlanID).append("/standby/").
                append(groupNumber).append("/name/").append(name).append("/CR").toString());

      return result[0];
  }

  // Method : addHSRPGroupPriority
// Description: This method is to assign a priority to a group of a vlan.
// Parameters: host        --> Host Name on which we are executing the query
//             vlanID      --> vlan id.
//             groupNumber --> HSRP group number.
//             priority    --> Priority to be set for this vlan.
// return : String         --> The result from the filestream.
  public String addHSRPGroupPriority(String host, String vlanID, String groupNumber, String priority)
  {
      StringBuffer baseCommand;
      // The priority is always sent together with preempt.
      baseCommand = new StringBuffer("/interface/vlan");

      // Assign some priority to this group.
      String[] result = executeCLI(host, baseCommand.append(vlanID).append("/standby/").
                append(groupNumber).append("/priority/").append(priority).append("/preempt/CR").toString());

      return result[0];
  }


    // Method: addMRouterPort
    // Adds an mrouter port.
    // Returns false if any errors occurred.    
    public boolean addMRouterPort(String host, String port, String vlanid)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/ip/igmp/snooping/vlan/");
        // The port is encoded so its slash stays inside one word.
        String[] result = executeCLI(host, baseCommand.append(vlanid).append("/mrouter").
                    append("/interface/").append(encode(port)).append("/CR").toString());
        // True only when the output is empty or whitespace.
        return displayErrorString(result);
    }

    // Method: addMulticastPort
    // Adds a port to a multicast address.
    // Returns false if any errors occurred.
    public boolean addMulticastPort(String host, String vlanid,
                                    String multicastAddr, String port)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/ip/igmp/snooping/vlan/");
        // For example, vlan "1", address "m" and port "Fa0/1" give
        // "/configure/ip/igmp/snooping/vlan/1/static/m/interface/Fa0%5c/1/CR".
        String[] result = executeCLI(host, baseCommand.append(vlanid).append("/static").
                    append("/").append(multicastAddr).append("/interface/").
                    append(encode(port)).append("/CR").toString());
        return displayErrorString(result);
    }

// Method : addNtpAuthentication.
// Description : This method is to add the ntp authentication.
// Parameters : host        -->   Name of the host on which we are executing the query.
//              keyNumber   -->   The key number for which we need to make the trusted
//              key.
//              keyValue    -->   The key value.
//              keyType     -->   The authentication type (not used, md5 is always sent).
//              trustedKey  -->   boolean if it is true then the key is a trusted key.
  public String addNtpAuthentication(String host, String keyNumber, String keyValue, String keyType, boolean trustedKey)
  {
      // For example, key "5" with value "k" gives "/configure/ntp/authentication-key/5/md5/k/CR".
      String[] result  = executeCLI(host, "/configure/ntp/authentication-key/"+keyNumber+"/md5/"+keyValue+"/CR");
      // When the key is trusted, the returned text is the trusted-key command's output, and the
      // key command's output is dropped.
      if(trustedKey)
          result = executeCLI(host , "/configure/ntp/trusted-key/"+keyNumber+"/CR");

      return result[0];
  }

// Method : addNtpServer.
// Description : This method is to add the ntp server.
// Parameters : host        -->   Name of the host on which we are executing the query.
//              serverName  -->   Name of the server which is to be added.
//              version     -->   Version of the server to be added
//              keyNumber   -->   the number of the key which is to be added
//              preferred   -->   boolean flag, if true then the server is preferred.
 public String addNtpServer(String host, String serverName, String version, String keyNumber, boolean preferred)
 {
     String[] result;
     // prefer is added only when preferred is true; the other parts are the same.
     if(preferred)
         result = executeCLI(host ,"/configure/ntp/server/"+serverName+"/version/"+version+"/key/"+keyNumber+"/prefer/CR");
     else
         result = executeCLI(host ,"/configure/ntp/server/"+serverName+"/version/"+version+"/key/"+keyNumber+"/CR");

     return result[0];
 }

    // Method: addPortGroupPort
    // Adds a port to the port group.
    public String addPortGroupPort(String host, String gid, String port, String distribution)
    {        
        String encodedPort = parseInterface(port);      
        String[] result = executeCLI(host, new StringBuffer("/interface/").append(encodedPort).append("/port/group/")
                                   .append(gid).append("/distribution/").append(distribution).append("/CR").toString());
        // Gives null when there is no output.
        if (result != null && result[0] != null)
            return result[0];                    
        return null;
    }
    
    // Method: addSecureAddress
    // Adds a secure address.
    // Returns the CLI output.
    public String[] addSecureAddress(String host, String macAddr, String port, String vlanID)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/mac-address-table/secure/");
        // Only the port is encoded. The full output array is returned to the caller.
        baseCommand.append(macAddr).append("/").append(encode(port)).
            append("/vlan/").append(vlanID).append("/CR");
        return executeCLI(host, baseCommand.toString());
    }
    
    // Method: addStaticForwarding
    // Adds an address to the static forwarding list.
    // Returns the CLI output.
    public String[] addStaticForwarding(String host, String macAddr, String inPort, String outPort, String vlanID)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/mac-address-table/static/");
        // Both ports are encoded.
        baseCommand.append(macAddr).append("/").append(encode(inPort)).
            append("/").append(encode(outPort)).append("/vlan/").append(vlanID).append("/CR");
        return executeCLI(host, baseCommand.toString());
    }

// Method : addVmpsServer.
// Description : This method is to add the vmps server to the network
// with the given name.
// Parameter : host           --> The name of the host on which we are working currently.
//             vmpsServerName --> The name of the server which is to be added to the host.
    public String addVmpsServer(String host, String vmpsServerName)
    {
        String[] result = executeCLI(host , "/configure/vmps/server/"+vmpsServerName+"/CR");
        if(result != null && result[0] != null)
            return result[0];
        return null;
    }
    
    // Method: clearAllEthernetControllers.
    public void clearAllEthernetControllers(String host)
    {
        executeCLI(host, "/exec/clear/controller/ethernet-controller/CR");
    }

    // Method: clearArpCache
    public String clearArpCache(String host)
    {
        String[] result = executeCLI(host, "/exec/clear/arp-cache/CR");
        return result[0];
    }
    
    // Converts action states in place.
    // If flag is false, "checked" becomes "Filter" and anything else defaultState.
    // If flag is true, "" becomes defaultState and filter/shutdown are capitalized.
    public void convertActionStates(String[] what, String defaultState, boolean flag)
    {
        // With the flag false, any value other than "checked" (in any case) becomes defaultState,
        // including "filter".
        if (flag == false) {
            convertChecked(what, "Filter", defaultState);
        }
        else {
            // With the flag true, values other than "", filter and shutdown are left as they are.
            // Every entry must be non-null.
            for (int i = 0; i < what.length; i++) {
                if (what[i].equals("")) {
                    what[i] = defaultState;
                }
                else if (what[i].equalsIgnoreCase("filter")) {
                    what[i] = "Filter";
                }
                else if (what[i].equalsIgnoreCase("shutdown")) {
                    what[i] = "Shutdown";
                }
            }
        }
        
        return; 
    }
    
    // Converts action statuses in place.
    // "" becomes "Disabled"; if flag is false, Forwarding -> Inactive and Blocking -> Active.
    public void convertActionStatuses(String[] what, boolean flag)
    {
        for (int i = 0; i < what.length; i++) {
            // "" becomes "Disabled" whatever the flag is. With the flag true, nothing else is
            // changed.
            if (what[i].equals("")) {
                what[i] = "Disabled";
                continue;
            }
            
            // Matching is case-insensitive, and other values are left as they are.
            if (flag == false) {
                if (what[i].equalsIgnoreCase("Forwarding")) {
                    what[i] = "Inactive";
                }
                else if (what[i].equalsIgnoreCase("Blocking")) {
                    what[i] = "Active";
                }
            }
        }
        
        return;
    }
    
    // Converts in place: "checked" becomes s1, anything else becomes s2.
    public void convertChecked(String[] what, String s1, String s2)
    {
        for (int i = 0; i < what.length; i++) {
            // Every entry is overwritten; the match on "checked" ignores case.
            if (what[i].equalsIgnoreCase("checked")) {
                what[i] = s1;
            }
            else {
                what[i] = s2;
            }
        }
        
        return;
    }
    
    // Function: covertFullPortName
    // Converts shortened port name to its full form
    // Example: "fa" --> "FastEthernet"
    private String covertFullPortName(String interfaceName) {
        String fullPortName = interfaceName;
        // Needs at least two characters, or substring throws. Only a case-insensitive "fa" prefix
        // is expanded, so "Gi1/2" is returned unchanged and "Fa3/2" becomes "FastEthernet3/2".
        if (interfaceName.substring(0, 2).toLowerCase().equals("fa")) {
            fullPortName = new StringBuffer("FastEthernet").append(interfaceName.substring(2)).toString();
        }
        return fullPortName;
    }
    
    // Function: deleteFilesFromFlash
    public String deleteFilesFromFlash(String host, String filePath, String filename)
    {    
        StringBuffer directory = new StringBuffer();
        // A null path deletes from the flash root. Otherwise the directory is wrapped in escaped
        // slashes: path "html" with file "a.txt" gives "/exec/delete/flash:%5c/html%5c/a.txt/CR".
        if (filePath != null)
            directory.append("%5c/").append(filePath).append("%5c/");        
            
        String str = new StringBuffer("/exec/delete/flash:").append(directory).
                         append(filename).append("/CR").toString();
                         
        String[] result = executeCLI(host, str);
        return result[0];
    }
    
    // Method: deleteMRouterPort
    // Deletes an mrouter port.
    // Returns false if any errors occurred.    
    public boolean deleteMRouterPort(String host, String port, String vlanid)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/no/ip/igmp/snooping/vlan/");
        String[] result = executeCLI(host, baseCommand.append(vlanid).append("/mrouter").
                    append("/interface/").append(encode(port)).append("/CR").toString());
        return displayErrorString(result);                    
    }

    // Method: deleteMulticastPort
    // Deletes a port from a multicast address.
    // Returns false if any errors occurred.
    public boolean deleteMulticastPort(String host, String vlanid,
                                       String mcaddr, String port)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/no/ip/igmp/snooping/vlan/");
        String[] result = executeCLI(host, baseCommand.append(vlanid).append("/static").
                    append("/").append(mcaddr).append("/interface/").append(encode(port)).
                    append("/CR").toString());
        return displayErrorString(result);                        
    }

// Method :  disableNtpAuthentication
// Description : This method is to disable the ntp authentication on the given host.
// Parameters  : host      --> Name of the host on which the command is being executed.

  public String disableNtpAuthentication(String host)
  {
      String[] result = executeCLI(host, "/configure/no/ntp/authenticate/CR");
      return result[0];
  }

  // Method :  disableNtpRecvBroadcast
// Description : This method is to disable the broadcast received from the network.
// Parameters  : host      --> Name of the host on which the command is being executed.

  public String disableNtpRecvBroadcast(String host)
  {
      // One extra CLI call reads the management vlan id, which is joined to "VLAN" with no
      // separator.
      String mgmtVlanID = getCurrentMgmtVlanID(host);
      String[] result = executeCLI(host ,"/interface/VLAN"+mgmtVlanID+"/no/ntp/broadcast/client/CR");
      return result[0];
  }
  
// Method : disableTraps
// Description : This Method is to disable the traps which are enabled.
// Parameters : host    --> Name of the host on which the command is being executed.

  public String disableTraps(String host)
  {
      String[] result = executeCLI(host, "/configure/no/snmp-server/enable/traps/CR");
      return result[0];
  }

// Method : disableVdslPublicProfile
// Description : This method is to disable the vdsl public profile on the given host.
// Parameters : host    -->  Name of the host on which public profile has to be disabled.

  public void disableVdslPublicProfile(String host)
  {
      executeCLI(host, "/configure/no/lre/profile/global/CR");
  }

/*
 * Some functions may return error String, it is better to display these to the user
 * Takes a String array as a result, returns true if no error occurred
 * Returns false otherwise.
 */
public boolean displayErrorString(String[] result)
{
    // A null result shows a dialog and counts as failure.
    if (result == null) {
        JOptionPane.showMessageDialog(null, "Result is null", "Error", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    
    // Only element 0 is inspected. A null, empty or whitespace-only first element counts as
    // success.
    if (result[0] != null && result[0].trim().length() != 0) {
        // The dialog is modal and has no parent, so the calling thread blocks until the user
        // dismisses it.
        JOptionPane.showMessageDialog(null, result[0], "Error", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    
    return true; // no error
}

// Method : enableNtpAuthentication
// Description : This method is to enable the ntp authentication.
// Parameters : host        -->  Name of the host on which we are executing the query.

  public String enableNtpAuthentication(String host)
  {
      String[] result  = executeCLI(host,"/configure/ntp/authenticate/CR");
      return result[0];
  }
  
// Method : enableNtpRecvBroadcast
// Description : This method is to enable the broadcast received from the network.
// Parameters : host    --> Name of the host on which the command is being executed.

  public String enableNtpRecvBroadcast(String host)
  {
      String mgmtVlanID = getCurrentMgmtVlanID(host);
      String[] result = executeCLI(host,"/interface/VLAN"+mgmtVlanID+"/ntp/broadcast/client/CR");
      return result[0];
  }
  
// Method : enableTraps
// Description : This method is to enable the traps which can be sent to the network.
// Parameters : host     --> Name of the host on which the command is being executed.

  public String enableTraps(String host)
  {
      String[] result = executeCLI(host,"/configure/snmp-server/enable/traps/CR");
      return result[0];
  }

// Method : enableVdslPublicProfile
// Description : This method is to enable the public profile of the vdsl network.
// Parameters : host     --> Name of the host on which the command is being executed.

  public void enableVdslPublicProfile(String host, String profile)
  {
      executeCLI(host,"/configure/lre/profile/global/"+profile+"/CR");
  }
  
  // Method: enableWRR
  // Only disabling is done here; returns false when asked to enable.
  public boolean enableWRR(String host, boolean enable)
  {
      // Enabling sends no command and returns false. Disabling always returns true, whatever the
      // output.
      if (enable) return false;
      executeCLI(host, "/configure/no/wrr-queue/bandwidth/CR");
      return true;
  }
  
    // Function: encode
    // Replaces the first "/" with "%5c/"
    // Some IOS commands do not allow '/' in its name.  In such cases,
    // simply do an HTTP encode
    protected String encode(String port)
    {
        // Only the first '/' is encoded, so "Gi1/0/1" becomes "Gi1%5c/0/1". A port with no '/' is
        // returned as it is.
        int index = port.indexOf('/');
        if (index == -1)    // this port string does not contain "/"
            return port;
        StringBuffer encodedPort = new StringBuffer(port.substring(0, index));
        // "%5c" is the percent-encoded backslash, so the command carries "\/": a slash inside one
        // word rather than a path separator.
        encodedPort.append("%5c");
        encodedPort.append(port.substring(index));
        return encodedPort.toString();
    }

    /**
     * Replaces every "/" with "\/".
     */ 
    public static String escape(String name)
    {
        String escapeString = "";
        // Returning the delimiters as tokens lets every '/' be replaced. "Gi1/0/1" becomes
        // "Gi1\/0\/1". Unlike encode, every slash is escaped and the backslash is literal.
        StringTokenizer st = new StringTokenizer(name, "/", true);

        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (token.equals("/"))
                escapeString += "\\/";
            else
                escapeString += token;
        }

        return escapeString;
    } // escape method


// Method : extractAllFilesFromTarToFlash
    public String extractAllFilesFromTarToFlash(String host, String tftpServerIP, String tarFileName, String flashDirName)
    {
        StringBuffer directory = new StringBuffer();
        if (flashDirName != null)
            directory.append("%5c/").append(flashDirName).append("%5c/");

        // Every slash inside the tftp source is escaped so it stays one word. With server "srv",
        // tar "t.tar" and no directory, the path is
        // "/exec/tar/%5c/x/tftp:%5c/%5c/srv%5c/t.tar/flash:/CR".
        String[] result = executeCLI(host, new StringBuffer("/exec/tar/%5c/x/tftp:%5c/%5c/").append(tftpServerIP).
                            append("%5c/").append(tarFileName).append("/flash:").append(directory).
                            append("/CR").toString());
        return result[0];
    }

// Method : extractSingleFileFromTarToFlash(host, tftpServerIP(Serverhost), tarFileName(filetobeExtracted), flashDirName(nameOfTheDir), singleFileName())
    public String extractSingleFileFromTarToFlash(String host, String tftpServerIP, String tarFileName, String flashDirName, String singleFileToCopy)
    {
        StringBuffer directory = new StringBuffer();
        if (flashDirName != null)
            directory.append("%5c/").append(flashDirName).append("%5c/");

        // Differs from the all-files form by "/flash:/", then the directory, a '/', and the single
        // file name before "/CR".
        String[] result = executeCLI(host, new StringBuffer("/exec/tar/%5c/x/tftp:%5c/%5c/").append(tftpServerIP).
                            append("%5c/").append(tarFileName).append("/flash:/").append(directory).
                            append("/").append(singleFileToCopy).append("/CR").toString());
        return result[0];
    }

// Method : fillTableColumn
// Description : This method is to fill the column of the table.
// Parameters : table --> The 2D table which needs to fill in with the string array.
//              s     --> The string which is to be added to the column of the table
//              column --> The column number which needs to be added.
    public void fillTableColumn(String[][] table, String[] s, int column)
    {
        for (int i = 0; i < table.length; i++) {
            try {
                // Row i of the table takes s[i] trimmed. A null element in s throws
                // NullPointerException, which is not caught.
                table[i][column] = s[i].trim();
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // When s is shorter than the table, the missing rows get "". column must be valid
                // for every row, or this assignment throws as well.
                table[i][column] = "";
            }
        }
    }
    
/**
 * This method is to format IP address. An address of "0.0.0.0"
 * (not set) is replaced by an empty string.
 */
public void formatIpAddress(String[] dataFrmCLI)
{
    if (dataFrmCLI == null)
        return;

    // Only element 0 is checked, and it must be non-null.
    String ipAddress = dataFrmCLI[0].trim();
    if (ipAddress.equals("0.0.0.0"))
        dataFrmCLI[0] = "";
}
    
    // get storm control action (or filter) state of a port
    public String getActionStates(String host, String whatCommand, boolean dictionaryMode, String name)
    {
        String command;
        
        // Dictionary mode reads "action" states and turns an empty command into "/broadcast".
        // Otherwise "filter" states are read and the command is used as it is.
        if (dictionaryMode) {
            // whatCommand -> [storm-control multicast]
            if (whatCommand.equals(""))
                whatCommand = "/broadcast";
                
            command = "/action";
        }
        else {
            command = "/filter";
        }
                
        String[] result = executeCLI(host, new StringBuffer("/exec/show/port/storm-control").append(whatCommand).
                            append("/").append(escape(name)).append(command).append("-state/CR").toString());
                            
        // The conversion happens in place before element 0 is returned.
        convertActionStates(result, "Disable", dictionaryMode);                            
        return result[0];
    }
    
    // Function: getAddressAgingTime
    // Gets mac table aging time
    public String getAddressAgingTime(String host)
    {
        String[] result = executeCLI(host, "/exec/show/mac-address-table/aging-time/CR");
        return result[0];
    }

    // Method: getAddresses
    // Gets the list of static or dynamic address list.
    // Parameters:
    //  static = "static"
    //  dynamic = "dynamic"
    // Returns: a 2D array of addresses, or null if there is no output.
    public String[][] getAddresses(String host, String staticOrDynamic)
    {
        String result[] = executeCLI(host, new StringBuffer("/exec/show/mac-address-table/")
                                      .append(staticOrDynamic).append("/CR").toString());
        // A null output, or a null first element, gives null rather than an empty table.
        if (result == null || result[0] == null) return null;                                      

        String[][] addr2D;      
        
        int row = 0;
        // "static" is matched exactly and case-sensitively. Any other value, including "dynamic"
        // or "secure", takes the second parse.
        if (staticOrDynamic.equals("static")) {
            // Parse static address.  Format is:
            // <option name="203.0.113.1" value="203.0.113.1 Vl1 Fa0/2 Fa0/3 ... Gi0/2"/>            
            int counter = 0;
            StringTokenizer tokens = new StringTokenizer(result[0], "<>");
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                // Rows are counted by tokens that are exactly "option" (in any case) between angle
                // brackets. The table is sized to this count before any row is read.
                if (token.equalsIgnoreCase("option"))
                    ++counter;
            }
            addr2D = new String[counter][4];
            
            tokens = new StringTokenizer(result[0], "<>");
            
            // Every token that is not "option" fills one row. If there are fewer such tokens than
            // the count, nextToken throws NoSuchElementException.
            while (row < counter) {
                String token = tokens.nextToken();
                if (token.equalsIgnoreCase("option")) continue;
                
                // Format is: <value> vlan <port1> <port2> ...
                StringTokenizer elements = new StringTokenizer(token, " ");
                // The first three space-separated fields go to columns 0 to 2. A row with fewer
                // fields leaves the rest of those columns null.
                for (int j = 0; j < 3 && elements.hasMoreTokens(); ++j)
                    addr2D[row][j] = elements.nextToken();
                    
                addr2D[row][3] = "";
                // All remaining fields are joined with commas in column 3. For example, "a 1 Fa0/1
                // Fa0/2 Fa0/3" gives {"a","1","Fa0/1","Fa0/2,Fa0/3"}.
                while (elements.hasMoreTokens()) {
                    String port = elements.nextToken();
                    addr2D[row][3] += port + ",";
                }
                // Trims the trailing comma. A row with three or fewer fields keeps "" in column 3.
                if (addr2D[row][3].equals("") == false)
                    addr2D[row][3] = addr2D[row][3].substring(0, addr2D[row][3].length()-1);
                ++row;    // next row
            }             
        }
        else {    // dynamic or secure
            // Count the number of rows
            int counter = 0;
            // The row count is the number of non-empty pieces between '<' characters, so text
            // before the first '<' also counts as a row.
            StringTokenizer tokens = new StringTokenizer(result[0], "<");
            while (tokens.hasMoreTokens()) {
                tokens.nextToken();
                ++counter;
            }
            addr2D = new String[counter][3];
            
            // Space is now a separator too, so each row becomes a run of four tokens.
            tokens = new StringTokenizer(result[0], "<> ");
            
            // Stops at the counted row total or when tokens run out. Rows that are never reached
            // keep three null cells.
            while (row < counter && tokens.hasMoreTokens()) {
                // Of each four tokens, the first (the tag word) is dropped and the next three fill
                // columns 0 to 2. A row with more or fewer fields shifts every later row.
                for (int i = 0; i < 4 && tokens.hasMoreTokens(); ++i) {
                    String token = tokens.nextToken();
                    if (i == 0) continue;
                    addr2D[row][i-1] = token;
                }
                ++row;
            }
        }
        return addr2D;        
    }

// Method : getAllInterfacesName
// Description : This method is to get all the Interfaces of a particular host.
// Parameters : host        -->  Name of the host whose ports are needed.
    public String[] getAllInterfacesName(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/names/CR");
    }

/**
 * This method is to get 802.1p priority level of all ports.
 * The $port placeholder runs the command for every port.
 */
public String[] getAllPort8021pPriority(String host)
{
    return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/switchport/priority/default/CR");
}
    
// Method : getAllPortDescription
// Description: This method will get all the port descriptions of
// all the ports of a host.
// Parameters: host      --> Host name for which we are getting the port description.
// Returns: String[] of all the descriptions of all the ports of the host.
    public String[] getAllPortDescription(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/description/CR");
    }
    
// Method : getAllPortDuplex
// Description : This method is to get the port duplex rate of all the ports.
// Parameters : host      --> Name of the host on which the command is being executed.
    public String[] getAllPortDuplex(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/duplex/CR");
    }
    
// Method : getAllPortDuplexActual
// Description : This method is to get the actual port duplex rate of all the ports.
// Parameters: host    --> Name of the host on which the command is being executed            
    public String[] getAllPortDuplexActual(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/duplex/actual/CR");
    }
    
// Method : getAllPortFastStatus
// Description : This method is to get the port-fast status of all the ports.
// Parameters: host      --> Name of the host on which the command is being exexuted.
    public String[] getAllPortFastStatus(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/spanning-tree/inter/$port/portfast/CR");
    }
    
// Method : getAllPortFlowControl
// Description : This method is to get the port flow control of all the ports.
// Parameters : host --> Name of the host on which the method is being exexuted.
    public String[] getAllPortFlowControl(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/flow-control/CR");
    }

// Method : getAllPortPower
// Description : This method is to get the port power status of all the ports.
// Parameters : host    --> Name of the host on which the method is being executed.

  public String[] getAllPortPower(String  host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/power/inline/$port/configured/CR");
  }
  
// Method : getAllPortPowerActual
// Description : This method is to get the port power status if its on or off of all the ports.
// Parameters : host     --> Name of the host on which the command is being executed.

  public String[] getAllPortPowerActual(String host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/power/inline/$port/actual/CR");
  }
  
// Method : getAllPortSecurityCurSecCnt
// Description : This method is to get the port secure count of all the ports.
// Parameters : host       --> Name of the host on which the command is being executed.

  public String[] getAllPortSecurityCurSecCnt(String host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/cur-sec-cnt/CR");
  }
  
// Method : getAllPortSecurityMaxSecCnt
// Description : This method is to get the port max sec count of all the ports.
// Parameters : host     --> Name of the host on which the command is being executed.

  public String[] getAllPortSecurityMaxSecCnt(String host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/max-sec-cnt/CR");
  }
  
// Method : getAllPortSecuritySecRejCnt
// Description : This method is to get the port rejection count of all the ports.
// Parameters : host       --> Name of the host on which the command is being executed.

  public String[] getAllPortSecuritySecRejCnt(String host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/sec-rej-cnt/CR");
  }
  
// Method : getAllPortSecurityShutdownStatus
// Description : This method is to get the port shutdown status of all the ports.
// Parameters : host      -->  Name of the host on which the command is being executed.

  public String[] getAllPortSecurityShutdownStatus(String host)
  {
      String[] returnArray = executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/action/shutdown/CR");
      // Converted in place: only an exact "checked" becomes "Enabled". Every entry must be
      // non-null.
      for (int i = 0; i < returnArray.length; i++) {
          if (returnArray[i].equals("checked"))
              returnArray[i] = "Enabled";
          else
              returnArray[i] = "Disabled";
      }
      return returnArray;
  }
  
// Method : getAllPortSecurityStatus
// Description : This method is to get the port security status.
// Parameters : host      --> Name of the host on which the method is being executed.
    public String[] getAllPortSecurityStatus(String host)
    {
        String returnArray[] = executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/CR");
        // Converted in place: only an exact "checked" becomes "Enabled".
        for (int i = 0; i < returnArray.length; i++) {
            if (returnArray[i].equals("checked"))
                returnArray[i] = "Enabled";
            else
                returnArray[i] = "Disabled";
        }
        return returnArray;
    }
    
// Method : getAllPortSecurityTrapStatus
// Description : This method is to get the trap status of all the ports when the security is enabled.
// Parameters : host    --> Name of the host on which the command is being executed.
    
    public String[] getAllPortSecurityTrapStatus(String host)
    {
        String returnArray[] = executeCLI(host, "/exec/show/html/port/l2/command/show/port/security/$port/action/trap/CR");
        // Converted in place: only an exact "checked" becomes "Enabled".
        for (int i = 0; i < returnArray.length; i++) {
            if (returnArray[i].equals("checked"))
                returnArray[i] = "Enabled";
            else
                returnArray[i] = "Disabled";
        }
        return returnArray;
    }

// Method : getAllPortSpeed
// Description : This method is to get the port speed of all the ports.
// Parameters : host      --> Name of the host on which the method is executed.

  public String[] getAllPortSpeed(String host)
  {
      return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/speed/CR");
  }

// Method : getAllPortSpeedActual
// Description : This method is to get the actual speed of all the ports.
// Parameters : host    --> Name of the host on which the command is being executed
        
    public String[] getAllPortSpeedActual(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/speed/actual/CR");
    }
    
// Method : getAllPortStatistics
// Description : This method is to get the statistics information of all the ports.
// Parameters : host     --> Name of the host on which the command is being executed.
        
    public String[] getAllPortStatistics(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/controllers/ethernet-controller/$port/CR");
    }
    
// Method : getAllPortStatus
// Description : This method is to get the port status of all the ports
// Parameters : host       --> Name of the host on which the command is being executed.
    
    public String[] getAllPortStatus(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/enabled/CR");
    }
    
// Method : getAllPortStatusActual
// Description : This method is to get the actual port status of all the ports
// Parameters : host       --> Name of the host on which the command is being executed.
        
    public String[] getAllPortStatusActual(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/interface/$port/state/CR");
    }
    
// Method : getAllPortsSetting
// Description : This method is to get the port setting of all the ports.
// Parameters : host   --> Name of the host on which the command is being executed.
        
    public String[] getAllPortsSetting(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/port/application/$port/CR");
    }
  
// Method : getAllVLANsIdNameStatus
// Description : This method is to get the id, name and the status of all the VLANs.
// Parameters : host      --> Name of the host on which the command is being executed.
    
    public String[] getAllVLANsIdNameStatus(String host)
    {
        String[] vlans = executeCLI(host, "/exec/show/vtp/vlan-entries/CR");
        // Keeps entries 0, 2, 4 and so on, so six entries give three. The entry count must be
        // even, because an odd count writes past the end of the half-size array.
        String[] vlanInfo = new String[vlans.length/2];
        for (int i = 0; i < vlans.length; i += 2)
            vlanInfo[i/2] = vlans[i];
        return vlanInfo;
    }
  
// Method : getAllVLANsMembership
// Description : This method is to get the VLAN membership of all the VLANs.
// Parameters : host    --> Name of the host on which the command is being executed.
    
    public String[] getAllVLANsMembership(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/vlan/vlan-membership/$port/CR");
    }
    
// Method : getAllVLANsMode
// Description : This method is to get the VLAN mode of all the VLANs.
// Parameter : host     --> Name of the host on which the command is being executed.
    
    public String[] getAllVLANsMode(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/vlan/mode/$port/CR");
    }
    
// Method : getAllVdslDsRSErrors
// Description : This method is to get the VDSL downstream Reed-Solomon errors of all the VDSL ports.
// Parameters : host     --> Name of the host on which the command is being executed.
    
    public String[] getAllVdslDsRSErrors(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/dsrserrs/CR");
    }
    
// Method : getAllVdslDsRates
// Description : This method is to get the VDSL downstream rates of the all the VDSL ports
// Parameters : host    --> Name of the host on which the command is being executed
    
    public String[] getAllVdslDsRates(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/admin/dsrate/CR");
    }

// Method : getAllVdslLinkStates
// Description : This method is to get the VDSL link state of all the VDSL ports
// Parameters : host      --> Name of the host on which the command is being executed
    
    public String[] getAllVdslLinkStates(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/link/CR");
    }
    
// Method : getAllVdslSnrs
// Description : This method is to get the VDSL SNR of all the VDSL ports.
// Parameters : host  --> Name of the host on which the command is being executed.
    
    public String[] getAllVdslSnrs(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/snr/CR");
    }
    
// Method : getAllVdslUsRSErrors
// Description : This method is to get the VDSL upstream Reed-Solomon errors of all the VDSL ports.
// Parameters : host   --> Name of the host on which the command is being executed.
    
    public String[] getAllVdslUsRSErrors(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/actual/usrserrs/CR");
    }

// Method : getAllVdslUsRates
// Description : This method is to get the VDSL upstream rates of all the VDSL ports.
// Parameters : host   --> Name of the host on which the command is being executed.
    
    public String[] getAllVdslUsRates(String host)
    {
        return executeCLI(host, "/exec/show/html/port/vdsl/command/show/controller/lre/$port/admin/usrate/CR");
    }
    
// Method : getArpTable.
// Description : This method is to get the ARP table of a particular host.
// Parameter : host    -----> The name of the host.
    
    public String[][] getArpTable(String host)
    {
        int elem_per_row = 6;
        int last_elem = elem_per_row - 1;    // index for last element
        // arp_table and its first element must be non-null; there is no null check before
        // tokenizing.
        String[] arp_table = executeCLI(host, "/exec/show/arp/CR");
        Vector pool = new Vector();
        
        // got_option records whether the previous row already read the next row's leading "option"
        // tag, so that tag is not skipped twice.
        boolean got_option = false;
        // Tokens are split on '<', '>' and space, so a field that contains a space becomes two
        // cells and shifts the rest of its row.
        StringTokenizer st = new StringTokenizer(arp_table[0], "<> ");
        // On the first row, and after any row that did not end in "option", one token (the tag) is
        // discarded before the six cells are read.
        while (st.hasMoreTokens()) {
            // make row to put it in the Vector pool
            if (got_option == false)
                st.nextToken();  // filter out
            
            String[] elements = new String[elem_per_row];
            // Every row takes exactly six tokens. When the input runs out, the remaining cells
            // become "" instead of throwing.
            for(int i=0; i < elem_per_row; ++i)
            {
                try {
                    elements[i] = st.nextToken();
                } catch (NoSuchElementException ex) {
                    elements[i] = "";
                }
            }

            // A sixth token of "option" is the next row's tag, read early. It is blanked here, and
            // the next pass discards no token.
            if (elements[last_elem].equalsIgnoreCase("option")) {
                elements[last_elem] = "";   // change "<option" to empty string when the last element is 'option'
                got_option = true;
            }
            else
                got_option = false;

            pool.addElement(elements);
        }

        // copy each row in pool to a 2d array
        int h = pool.size();
        // Every row in the result has six cells, and the last may be "" as set above.
        String[][] returnArray = new String[h][];
        for(int i=0; i<h; ++i) {
            returnArray[i] = (String[])pool.elementAt(i);
        }

        return returnArray;
    }
    
// Method : getArpTimeout
// Description : This method is to get the arp timeout of a particular host.
// Parameters : host     --> name of the host on which we are executing the command.

  public String getArpTimeout(String host)
  {
      String mgmtVlanID = getCurrentMgmtVlanID(host);
      // The management vlan id comes from an extra CLI call and is inserted as one path part.
      String[] result = executeCLI(host, "/exec/show/interface/vlan/"+mgmtVlanID+"/arp-time/CR");
      return result[0];
  }
  
// Method : getBandwidthUtilization
// Description : This method is to get the B/W utilization of the host.
// Parameters : host    --> Name of the host on which we are executing the query.
    
    public double getBandwidthUtilization(String host)
    {
        double bandwidth = 0.0;
        String result[] = executeCLI(host, "/exec/show/interface/CR");
        if (result != null)
        {
            // Look for every "5 minute [input|output] rate xx ..." text
            // and accumulate the value 'xx'.
            int index = 0;
            String output = result[0];
            // Scans every "5 minute" phrase and adds the number that follows "input rate" or
            // "output rate". For example, "5 minute input rate 2048 bits/sec ... 5 minute output
            // rate 1024 bits/sec" adds up to 3072.
            while (index >= 0)
            {
                index = output.indexOf("5 minute", index);
                // When no further phrase is found, index is -1, and continue re-tests the while
                // condition, which ends the loop.
                if (index < 0) continue;
                // Look ahead to see if next word is "output" or "input"
                index += "5 minute ".length();
                // The word after "5 minute " must be followed by a space. If no space follows,
                // indexOf returns -1 and substring throws.
                String nextWord = output.substring(index, output.indexOf(' ', index));
                nextWord = nextWord.trim();
                // Any word other than "output" or "input" skips this phrase. index has already
                // moved past "5 minute ", so the next search starts beyond it.
                if (nextWord.equals("output")) { index += "output rate ".length(); }
                else
                if (nextWord.equals("input"))  { index += "input rate ".length();  }
                else continue;
                String firstWord = output.substring(index, output.indexOf(' ', index));
                // The rate must be a plain integer. Commas, a decimal point or an overflowing
                // value make parseInt throw NumberFormatException, and nothing here catches it.
                bandwidth += (double)Integer.parseInt(firstWord.trim());
            }
        }
        
        // The sum is divided by 1024 twice, so 3145728 gives 3.0. A null output, or one with no
        // rate phrases, gives 0.0.
        return (double)(bandwidth / 1024 / 1024);
    }
  
//Method : getBaudRate
//Description : This method is to get the Baudrate of the host.
//Parameters : host    --> Name of the host on which the command is being executed.

  public String getBaudRate(String host)
  {
    String[] result = executeCLI(host, "/exec/show/line/0/speed/CR");
    return result[0];
  }

//        Method: getBootImageName
//        Description : This method is to get the boot image name if it is defined.
//        Parameters : host    --> Name of the host on which we are executing the query.
    
    public String getBootImageName(String host)
    {
        String returnString = parseCLIOutput(executeCLI(host,"/exec/show/boot/CR")[0],"BOOT path-list:","Config file:").trim();   
        // "flash:" is six characters long, so "flash:a.bin" becomes "a.bin". Other paths are
        // returned as trimmed.
        if (returnString.startsWith("flash:"))
            returnString = returnString.substring(6);        
        return returnString;
    }

// Method : getCGMPManagementGroups
// Description : This method is to get the CGMP management groups which are in the same network.
// Parameters : host     --> Name of the host on which the command is being executed.
        
    public String[][] getCGMPManagementGroups(String host)
    {
        String result2[] = executeCLI(host, "/exec/show/cgmp/group/CR");    // Cisco Group Management Protocol
        if (result2 == null || result2[0] == null) return null;
        String[][] addr2D;

        // Find the number entries
        int counter = 0;    // number of rows
        // The row count is the number of non-empty pieces between '<' characters.
        StringTokenizer token = new StringTokenizer(result2[0], "<");
        while (token.hasMoreTokens())
        {
            token.nextToken();
            ++counter;
        }
        
        // Alloc the 2D array with counted number of rows
        addr2D = new String[counter][3];
        // Newline is also a separator here, so rows that wrap across lines still parse as one
        // token stream.
        token = new StringTokenizer(result2[0], "<> \n");
        
        // Output with no tokens at all gives null, the same as a null output.
        if (!token.hasMoreTokens())
            return null;
        // Drops the first tag token so the first row starts on data.
        token.nextToken();

        // Fill table, each row ends at an "option" token
        for (int row = 0; row < counter && token.hasMoreTokens(); ++row)
        {
            int column = 0;
            while (token.hasMoreTokens())
            {
                String nextToken = token.nextToken();
                // An exact "option" token ends the current row.
                if (nextToken.equals("option"))
                    break;
                // Once three columns are filled, extra tokens are appended to column 2 with ", ".
                // For example, tokens a b c d give {"a","b","c, d"}.
                if (column == 3)
                {
                    // further values are added to the last column
                    addr2D[row][column-1] = new StringBuffer(String.valueOf(addr2D[row][column-1])).append(", ").append(nextToken).toString();
                    continue;
                }
                addr2D[row][column++] = nextToken;
            }
        }
        return addr2D;
    }

// Method : getCGMPRouterHoldTime
// Description : This method is to get the CGMP router holding time which is configured in this cloud.
// Parameters : host  -->    Name of the host on which the command is being executed.
        
    public String getCGMPRouterHoldTime(String host)
    {
        String[] resultCGMP = executeCLI(host,"/exec/show/cgmp/holdtime/CR");
        if (resultCGMP == null || resultCGMP[0] == null) return null;
        return resultCGMP[0];
    }
    
// Method : getCGMPRouterPorts
// Description : This method is to get the CGMP router ports.
// Parameters : host   -->    Name of the host on which the command is being executed.
        
    public String[][] getCGMPRouterPorts(String host)
    {
        String[] resultCGMP = executeCLI(host,"/exec/show/cgmp/router/CR");
        if (resultCGMP == null || resultCGMP[0] == null) return null;
        String[][] addr2D;

        // Find the number entries
        int i = 0;
        int counter = 0;    // number of rows
        StringTokenizer token = new StringTokenizer(resultCGMP[0], "<");
        while (token.hasMoreTokens())
        {
            token.nextToken();
            ++counter;
        }
        addr2D = new String[counter][4];
        token = new StringTokenizer(resultCGMP[0], "<> ");
        
        int row = 0;
        while (row < counter && token.hasMoreTokens())
        {
            String nextToken = null;
            // Each row is six tokens. Token 0 is dropped, tokens 1 to 3 fill columns 0 to 2, token
            // 4 is dropped, and token 5 fills column 3.
            for (i=0; i<6 && token.hasMoreTokens(); ++i)
            {
                // This loops thru 6 elements
                nextToken = token.nextToken();
                if (i != 0 && i < 4)
                     addr2D[row][i-1] = nextToken;
                else
                    if (i==5)
                        addr2D[row][3] = nextToken;      // save it
            }
            ++row;    // next row
        }
        return addr2D;
    }

// Method : getClock
// Description: This method is to get the clock if it is configured already.
// Parameters : host        -->   Name of the host on wile we are executing the query.

   public String getClock(String host)
   {
       String[] clock = executeCLI(host,"/exec/show/clock/CR");
       // No output gives "", whereas most getters here give null.
       if(clock != null && clock[0] != null)
           return clock[0];
       else
           return "";
   }

// Method : getClusterUserSetting
// Description : This method is to get the Cluster user preference.
    public String getClusterUserSetting()
    {
        String result[] = executeCLI(null, "/exec/cluster/preferences/file/flash:html%5c/prefs.text/CR");
        return result[0];
    }
    
// Method : getCoSQueues.
// Description : This method is to get the COS queues which are configured
// Parameter : host    -->  Name of the host on which we are executing the query.

  public String[][] getCoSQueues(String host)
  {
      String[] getMap = executeCLI(host,"/exec/show/wrr-queue/cos-map/CR");
      // The output is lowercased, so the returned values are lowercase as well.
      String value = getMap[0].toLowerCase();
      // Format:  "wrr-queue cos-map is disabled" or "wrr-queue cos-map\n\n\t Cos  : 07\n\n\t Queue: 01\npriority queue is disabled\n\n"
      int pretoken = -1;
      int posttoken = -1;
      String valueStr[] = null;

      pretoken = value.indexOf(':');
      posttoken = value.indexOf("priority queue", pretoken+1);

      // Gives null unless a ':' exists and "priority queue" follows it. The disabled message has
      // no colon, so it also gives null.
      if (pretoken < 0 || posttoken <= 0)
          return null;   // not found

      // extract digit from space-delimited format
      // 07 06 05 04 ...      
      StringTokenizer cosdigits = new StringTokenizer(value.substring(pretoken+1, posttoken), " \n\t");
      // The first array is every whitespace-separated word between the first ':' and "priority
      // queue".
      valueStr = new String[cosdigits.countTokens()];
      for (int i=0; i<valueStr.length; ++i)
      {
          valueStr[i] = cosdigits.nextToken();
      }      

      // Skip to next posttoken
      // 00 00 00 07 01 ...
      pretoken = value.indexOf(':', posttoken+1);
      String[] valueStr2;

      // The second array is every word after the first ':' that follows "priority queue".
      cosdigits = new StringTokenizer(value.substring(pretoken+1), " \n\t");
      valueStr2 = new String[cosdigits.countTokens()];
      for (int i=0; i<valueStr2.length; ++i)
      {
          valueStr2[i] = cosdigits.nextToken();
      }      

      // Returns two rows: {first-array words, second-array words}.
      return new String[][] { valueStr, valueStr2 };
  }

// Method : getCommonTrapTypes
// Description : The traps which are available in all models of switches.
// Parameters : host    -->  Name of the host on which the command is being executed.

  public String getCommonTrapTypes(String host)
  {
    // Sends no command and always returns null.
    return null;
  }

  // Function: getCurrentMgmtVlanID
  public String getCurrentMgmtVlanID(String host)
  {
        // The same command as getIpManagementVlanId. The text is returned untrimmed, and callers
        // insert it straight into paths.
        String mgmtVlanID = executeCLI(host, "/exec/show/ip/management/CR")[0];
        return mgmtVlanID;
  }  

// Method : getDaylightSaving
// Description : This method is to get the DAYLIGHT saving time which is available.
// Parameters : host        -->  Name of the host on which we are executing the query.

  public String getDaylightSaving(String host)
  {
      String[] dayLightSaving = executeCLI(host,"/exec/show/clock/internal/summer/CR");
      if(dayLightSaving != null && dayLightSaving[0] != null)
          return dayLightSaving[0];
      else
          return null;
  }

// Method : getDeviceBandwidthUsage
// Description : This method is to get the bandwidth usage of the device.
    public String getDeviceBandwidthUsage(String host)
    {
        return executeCLI(host, "/exec/show/switch/bandwidth/CR")[0];
    }

// Method : getDeviceType
// Description : This method is to get the Device type of the host.
// Parameters : host   --> Name of the host on which the command is being executed.

  public String getDeviceType(String host)
  {
      String[] devType = executeCLI(host, "/exec/show/device/portinfo/CR");
      // Returns the first comma-separated field. Empty output makes nextToken throw
      // NoSuchElementException.
      StringTokenizer st = new StringTokenizer(devType[0],",");
      return st.nextToken();
  }
  
// Method : getEnvStatus
// Description : This method is to get the environmental status like temperature. etc.,
// Parameters : host    --> Name of the host on which the command is being executed.
    
    public String getEnvStatus(String host)
    {
        String[] envStatus = executeCLI(host,"/exec/show/env/all/CR");
        // A null output gives null. A non-null output whose first element is null gives "".
        if (envStatus == null) return null;
        String returnString = "";
        if (envStatus[0] != null)
        {
            String hostResultLowCase = envStatus[0].toLowerCase();
            int index = 1;
            int otherIndex = 1;
            // Both indices start at 1 only so the loop runs at least once. It stops when neither
            // "ok" nor "faulty" remains in the text still to be scanned.
            while (index != -1 || otherIndex != -1)
            {
                // Matching is on substrings of the lowercased text, so any word that contains "ok"
                // counts as an OK.
                index = hostResultLowCase.indexOf("ok");    // temp ok
                otherIndex = hostResultLowCase.indexOf("faulty");     // temp faulty
                if (index != -1 && otherIndex != -1)
                {
                    // When both words remain, one pass records both in the order they appear and
                    // then cuts past the later one. For example, "temp ok fan faulty" adds
                    // ",OK,FAULTY".
                    if (index < otherIndex)
                    {
                        returnString += ",OK,FAULTY";
                        // otherIndex+5 drops every letter of "faulty" but the last, which is
                        // enough to stop the same match from being found again.
                        hostResultLowCase = hostResultLowCase.substring(otherIndex+5, hostResultLowCase.length());
                    }
                    else
                    {
                        returnString += ",FAULTY,OK";
                        // index+1 drops the "o" of the matched "ok", so the same match cannot be
                        // found on the next pass.
                        hostResultLowCase = hostResultLowCase.substring(index+1, hostResultLowCase.length());
                    }
                }
                else if (index != -1)
                {
                    // Found OK
                    returnString += ",OK";
                    hostResultLowCase = hostResultLowCase.substring(index+1, hostResultLowCase.length());
                }
                else if (otherIndex != -1)
                {
                    // Found FAULTY
                    returnString += ",FAULTY";
                    hostResultLowCase = hostResultLowCase.substring(otherIndex+5, hostResultLowCase.length());
                }
            }
        }
        // Removes the leading comma, so ",OK,FAULTY" becomes "OK,FAULTY". If nothing matched, the
        // result stays "".
        if (returnString.length() != 0)
            returnString = returnString.substring(1, returnString.length());
        return returnString;
    }
    
// Method : getExpansionSlotLED
// Description : This method is to get the expansion slot LED status.
// Parameters : host   --> Name of the host on which the command is being executed.
//              slot   --> Expansion slot number, 1, 2 ...
    
    public String getExpansionSlotLED(String host, int slot)
    {
        String[] envStatus = executeCLI(host, new StringBuffer("/exec/show/slot/").append(slot).append("/state/CR").toString());
        
        // A null first element gives "BLACK". envStatus itself must be non-null.
        if (envStatus[0] == null)
            return "BLACK";   // no expansion module inserted
        
        String hostResultLowCase = envStatus[0].toLowerCase();
        // "up" is checked first, so text that contains both "up" and "faulty" gives GREEN. Any
        // word containing "up" counts.
        if (hostResultLowCase.indexOf("up") != -1)
            return ("GREEN");   // expansion module is inserted & active
        if (hostResultLowCase.indexOf("faulty") != -1 || hostResultLowCase.indexOf("maint") != -1)
            return ("AMBER");   // problem this expansion module
        else
            return ("BLACK");   // don't know, return black
    }

// Method : getFileContents
// Description : This method is to get the contents of the file.
// Parameters : host       --> Name of the host on which this file is located.
//              fileName   --> File name of which contents we are looking for.

public String getFileContents(String host, String fileName)
{
    String[] result = executeCLI(host,new StringBuffer("/exec/cluster/pref/file/flash:").append(fileName).append("/CR").toString());
    return result[0];
}

// Method : getFileSize
// Description : This method is to get the size of a file.
// Parameter : host      --> Name of the host on which we are executing the query.
//             fileName  --> Filename which which we are looking for.

  public int getFileSize(String host, String fileName)
  {
      String[] result = executeCLI(host,"/exec/dir/"+escape(fileName)+"/CR");
      // Uses the first occurrence of the name in the listing, and the name must appear there.
      int indexStart = result[0].indexOf(fileName);
      String filename = result[0].substring(indexStart+fileName.length());
      // The text after the name is split on whitespace. Two fields are skipped, and the third must
      // be a plain integer for parseInt.
      StringTokenizer st = new StringTokenizer(filename);
       
      for (int i = 1; i < 3; i++) {
          st.nextToken(); // skip two fields after the file name
      }
      return Integer.parseInt(st.nextToken());
  }

// Method : getForwardPorts(host, address)
// Description : This method is to get the list of ports for a particular address.
// Parameters : host   --> Name of the host on which we are executing the query.
//              address   -->   The MAC address for which we are getting the ports.

  public String[] getForwardPorts(String host, String address)
  {
      String[] port = executeCLI(host, "/exec/show/mac-address-table/static/address/"+address+"/CR", true);
      // port and port[0] must be non-null.
      StringTokenizer st = new StringTokenizer(port[0], " \t\n"); // space tab newline
      int pcount = 0;
      pcount = st.countTokens();
      String[] portNames = {};

      // Empty or whitespace-only output gives an empty array, not null.
      if (pcount == 0)
        return portNames;
      
      // skip the four leading fields; the rest are all port names
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      // Output with one to three tokens makes the skips above throw NoSuchElementException.
      // Exactly four tokens give an empty array.
      int numOfPorts = st.countTokens();
      portNames = new String[numOfPorts];
      for (int i = 0; i < portNames.length; ++i)
      {
          String portNo = st.nextToken();   // for port abbreviation
          // Only a case-sensitive "Fa" prefix is expanded, so "Fa0/2" becomes "FastEthernet0/2".
          // Other names pass through unchanged.
          if (portNo.startsWith("Fa"))
              portNo = new StringBuffer("FastEthernet").append(portNo.substring(2)).toString();
          portNames[i] = portNo;
      }

      return portNames;
  }

// Method : getForwardingMap
// Description : This method is to get the forward map of a particular address.
// Parameters : host  --> Name of the host on which we are executing the query.
//              address --> The address on which we are looking the forward map.
    
    public String[] getForwardingMap(String host, String address)
    {      
        String[] remap = executeCLI(host, "/exec/show/html/port/l2/command/show/mac-address-table/static/address/"+address+"/interface/$port");
      return remap;

    }

// Method : getGBICGigastackLEDs
// Description : This method is to get the GBIC gigastack LEDs.
// Parameter : host    --> Name of the host on which the method is executing.

  public String[] getGBICGigastackLEDs(String host, int module, int gbicPort)
  {
    // Sends no command and always returns the same one-element array.
    String[] leds = {"Don't use me"};
    return leds;
  }
  
// Method : getGlobalIGMPStatus
// Description : This method is to get the global IGMP status of the host.
// Parameters : host   --> Name of the host on which the method is being called.
    
    public boolean getGlobalIGMPStatus(String host)
    {
        String result[] = executeCLI(host, "/exec/show/ip/igmp/snooping/CR");
        String result2 = result[0].toLowerCase();
        // The phrase is matched against the lowercased output.
        if (result2.indexOf("igmp snooping is globally enabled") >= 0)
            return true;
        return false;
    }
    
    /**
     * This method is to get host name.
     */
    public String getHostName(String host)
    {
        String version = executeCLI(host,"/exec/show/version/CR")[0];
        String HostName = parseCLIOutput(version, "boot loader", " uptime");
        return HostName;
    }

// Method : getIGMPStatus
// Description : This method is to get the IGMP status of the current network. It
// gets all the vlans and checks for the IGMP status.
// Parameters : host   --> Name of the host on which we are executing the query.
    
    public String[][] getIGMPStatus(String host)
    {
        String result2[] = executeCLI(host, "/exec/show/ip/igmp/snooping/CR");
        // The text is lowercased, so all the phrase checks below use lowercase.
        String result3 = result2[0].toLowerCase();
        int start = 0;  // start of vlan created in string
        int end = 0;    // end of vlan created in string
        int vlanNumber = 1;
        
        Vector rowVector = new Vector();
        // Tries "vlan 1", "vlan 2" and so on in order, and stops at the first missing number.
        // VLANs after a gap are therefore not reported.
        start = result3.indexOf("vlan "+vlanNumber);
        while (start >= 0)
        {
            String[] rowArray = new String[4];
            // The section for vlan N runs up to "vlan N+1" or to the end of the text. Matching is
            // on plain text, so "vlan 1" also matches inside "vlan 10".
            end = result3.indexOf("vlan "+(vlanNumber+1));  // find next vlan
            String subString = null;
            if (end < 0)
                subString = result3.substring(start);   // not found, take until end of string
            else
                subString = result3.substring(start, end);   // take ending index-1
            
            // Set vlan number
            rowArray[0] = String.valueOf(vlanNumber);
            // Enabled
            if (subString.indexOf("igmp snooping is enabled on this vlan") >= 0)
                rowArray[1] = "Enabled";
            else
                rowArray[1] = "Disabled";
            
            // Fastleave
            if (subString.indexOf("igmp snooping immediate-leave is enabled on this vlan") >= 0)
                rowArray[2] = "Enabled";
            else
                rowArray[2] = "Disabled";
            // Mrouter learn mode
            if (subString.indexOf("igmp snooping mrouter learn mode is pim-dvmrp on this vlan") >= 0)
                rowArray[3] = "pim-dvmrp";
            else
            if (subString.indexOf("igmp snooping mrouter learn mode is cgmp on this vlan") >= 0)
                rowArray[3] = "cgmp";
            else
                rowArray[3] = "";
            
            rowVector.addElement(rowArray);
            ++vlanNumber;
            start = result3.indexOf("vlan "+vlanNumber);
        }

        // Each row is {vlan number, snooping, immediate-leave, learn mode}, using the same values
        // as the single-vlan form.
        String[][] returnArray = new String[rowVector.size()][4];
        for (int i = 0; i < rowVector.size(); i++)
        {
            returnArray[i] = (String[])rowVector.elementAt(i);
        }
        return returnArray;
    }
    
    /**
     * This Method is to get the Specific VLAN IGMP status.
     * @param: host -- the hostname/IP addresss.
     * @param: VlanID the vlan ID.
     *
     */
     public String[] getIGMPStatus(String host, String VlanID)
     {
        String result2[] = executeCLI(host, "/exec/show/ip/igmp/snooping/vlan/"+VlanID+"/CR");
        String result3 = result2[0].toLowerCase();
        // Gives null unless the lowercased output starts with "vlan " followed by the given id.
        if (result3.startsWith("vlan "+VlanID)) {
            String[] rowArray = new String[4];
            // Set vlan number
            rowArray[0] = VlanID;
            // Enabled
            if (result3.indexOf("igmp snooping is enabled on this vlan") >= 0)
                rowArray[1] = "Enabled";
            else
                rowArray[1] = "Disabled";

            // Fastleave
            if (result3.indexOf("igmp snooping immediate-leave is enabled on this vlan") >= 0)
                rowArray[2] = "Enabled";
            else
                rowArray[2] = "Disabled";
            // Mrouter learn mode
            if (result3.indexOf("igmp snooping mrouter learn mode is pim-dvmrp on this vlan") >= 0)
                rowArray[3] = "pim-dvmrp";
            else if (result3.indexOf("igmp snooping mrouter learn mode is cgmp on this vlan") >= 0)
                rowArray[3] = "cgmp";
            else
                rowArray[3] = "";

            return rowArray;
        } else
            return null;
    }
    
// Method : getInterfaces
// Description: This method will get all the interfaces of the host.
// Parameters: host     --> Host name on which we are executing the query.
// Returns: Interfaces of the host.
    
    public String[] getInterfaces(String host)
    {
        return executeCLI(host, "/exec/show/html/port/names");
    }
    
    /**
     * This method is to get IP address of managment IP.
     */
    public String getIpAddress(String host)
    {
        String[] Ip = executeCLI(host, "/exec/show/ip/management/address/CR");
        formatIpAddress(Ip);
        return Ip[0];
    }
    
    /**
     * This method is to get IP Broadcast address of the network.
     */
    public String getIpBroadcast(String host)
    {
        return executeCLI(host, "/exec/show/ip/management/broadcast/CR")[0];
    }
    
    /**
     * This method is to get IP Default Gateway of the network.
     */
    public String getIpDefaultGateway(String host)
    {
        String[] IpDef = executeCLI(host, "/exec/show/ip/default-gateway/CR");
        formatIpAddress(IpDef);
        return IpDef[0];
    }
    
    /**
     * This method is to get IP Domain Name of the network.
     */
    public String getIpDomainName(String host)
    {
        return executeCLI(host,"/exec/show/ip/domain-name/CR")[0];
    }
    
    /**
     *  This method is to get Managment Vlan id of the network.
     */
    public String getIpManagementVlanId(String host)
    {
        return executeCLI(host, "/exec/show/ip/management/CR")[0];
    }
    
    /**
     * This method is to get IP Name Servers of the network.
     */
    public String[] getIpNameServers(String host)
    {
        String[] temp = executeCLI(host, "/exec/show/ip/name-servers/CR");
        StringTokenizer st = new StringTokenizer(temp[0], "<>");
        Vector v = new Vector();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Every token that is not exactly "option" (in any case) becomes an entry after trim.
            // A whitespace-only token between tags becomes an "" entry.
            if (token.equalsIgnoreCase("option") == false)
                v.addElement(token.trim());
        }

        String[] returnArray = new String[v.size()];
        v.copyInto(returnArray);
        return returnArray;
    }
    
    /**
     * This method is to get IP Net mask of the network.
     */
    public String getIpNetmask(String host)
    {
        String[] IpNm = executeCLI(host, "/exec/show/ip/management/netmask/CR");
        formatIpAddress(IpNm);
        return IpNm[0];
    }

// Method: getL2Interfaces
// Description: This method will get layer-2 interfaces of the host.
// Parameters: host     --> Host name on which we are executing the query.
// Returns: Interfaces of the host.
    
    public String[] getL2Interfaces(String host)
    {
        return executeCLI(host, "/exec/show/html/port/l2/names");
    }

    // Method: getLinkGraphStatistics
    public String getLinkGraphStatistics(String host, String iface)
    {
        String[] result = executeCLI(host, "/exec/show/controllers/ethernet-controller/"+iface+"/CR");
        return result[0];
    }
    
    /**
     * Given a return from 'show ip igmp snooping mrouter' IOS command,
     * the string is parsed into a 2D array of string containing
     * the vlan id and ethernet port.
     * Format: {{vlanNumber,"ports"}, 
     *          {vlanNumber},"ports"},
     *          ...}
     */
    public String[][] getMRouterPorts(String host)
    {
        String result[] = executeCLI(host, "/exec/show/ip/igmp/snooping/mrouter/CR");   
        String text = result[0].trim();
                        
        // "Vlan ports\\n----    -----\\n1    Gi1/2, Gi2/1, Fa3/2\\n5    Gi1/2, Fa1/3\\n6    Gi1/2, Fa2/2"
        Vector rowVector = new Vector();
        // The header is skipped by advancing to the first digit. The header therefore must contain
        // no digits, and the first digit starts the first vlan number.
        int start = 0;
        
        // skip the header "Vlan ports ---- -----"
        // loop thru each character until we get a number.
        for (; start < text.length(); ++start)
        {
            char c = text.charAt(start);
            if (c >= '0' && c <= '9')
                break;  // found a number, got past the header
                
        }
        
        // couldn't find header, or empty header
        if (start == text.length()) 
        {
            // this is only the header, so there is no mroute, return an empty table
            if (text.equalsIgnoreCase("Vlan\tports----\t-----"))
                return new String[0][0];
            // Digit-free text other than the exact header gives null, so callers must tell null
            // (unrecognised output) apart from a table with zero rows.
            return null;
        }
                            
        // Splits on space, tab, newline and comma, so "Gi1/2, Fa3/2" gives two tokens.
        StringTokenizer vlantoken = new StringTokenizer(text.substring(start), " \t\n,");
        String nextToken = vlantoken.nextToken();
        
        // Each pass handles one vlan and its ports. nextToken already holds that vlan number, read
        // either before the loop or by the previous pass.
        while (vlantoken.hasMoreElements())
        {                            
            int vlanNumber = -1;
            try {
                vlanNumber = Integer.parseInt(nextToken);
            } catch (NumberFormatException ex) {
                // Any non-numeric token where a vlan number is expected discards the whole table
                // and gives null.
                return null;    // there's an output we don't know about...
            }
            StringBuffer PortName = new StringBuffer(); // use string buffer to save on string operation
            
            while (vlantoken.hasMoreElements())
            {
                // An all-digit token is taken as the next vlan number. Port names contain letters
                // or '/', so they never match.
                nextToken = vlantoken.nextToken();
                
                // a number starts the next vlan
                if (isNumber(nextToken) == true)
                    break;
                
                // For example, "1 Gi1/2, Fa3/2 5 Gi1/2" gives {"1","Gi1/2,FastEthernet3/2"} and
                // {"5","Gi1/2"}.
                PortName.append(covertFullPortName(nextToken)).append(',');
            }
            String[] rowArray = new String[2];
            rowArray[0] = String.valueOf(vlanNumber);
            rowArray[1] = PortName.toString();
            // Drops the trailing comma. This relies on the vlan having listed at least one port,
            // because an empty buffer makes substring(0, -1) throw.
            rowArray[1] = rowArray[1].substring(0, rowArray[1].length()-1); // remove last ','
            rowVector.addElement(rowArray);
        }
        String[][] returnArray = new String[rowVector.size()][2];
        for (int i = 0; i < rowVector.size(); i++)
        {
            returnArray[i] = (String[])rowVector.elementAt(i);
        }
        return returnArray;
    }

    /* Returns mroute ports of a specific vlan */
    public String[] getMRouterPorts(String host, String vlan)
    {
        String result[] = executeCLI(host, "/exec/show/ip/igmp/snooping/mrouter/vlan/"+vlan+"/CR");   
                
        // Same header rules as the all-vlans form, but only the first vlan in the output is
        // returned.
        String text = result[0].trim();
                        
        // Format:
//        Vlan    ports
//        ----    -----
//        1    Gi1/2, Gi2/1, Fa3/2
        
        int start = 0;
        
        // skip the header "Vlan ports ---- -----"
        // loop thru each character until we get a number.
        for (; start < text.length(); ++start)
        {
            char c = text.charAt(start);
            if (c >= '0' && c <= '9')
                break;  // found a number, got past the header                
        }
        
        // couldn't find header, or empty header
        if (start == text.length()) 
        {                
            // this is only the header, so there is no mroute, return an empty array
            if (text.equalsIgnoreCase("Vlan\tports----\t-----"))
                return new String[0];
            return null;
        }
                            
        StringTokenizer vlantoken = new StringTokenizer(text.substring(start), " \t\n,");       
        String nextToken = vlantoken.nextToken();

        // A lone vlan number with no tokens after it falls through to null.
        if (vlantoken.hasMoreElements())
        {
            int vlanNumber = -1;
            try {
                vlanNumber = Integer.parseInt(nextToken);
            } catch (NumberFormatException ex) {        
                return null;    // there's an output we don't know about...
            }

            StringBuffer PortName = new StringBuffer(); // use string buffer to save on string operation
            // Stops at the first all-digit token, so ports of any later vlan are ignored.
            while (vlantoken.hasMoreElements())
            {
                nextToken = vlantoken.nextToken();

                // a number starts the next vlan
                if (isNumber(nextToken) == true)
                    break;
                
                PortName.append(covertFullPortName(nextToken)).append(',');
            }                    
            String[] rowArray = new String[2];
            rowArray[0] = String.valueOf(vlanNumber);
            rowArray[1] = PortName.toString();                        
            rowArray[1] = rowArray[1].substring(0, rowArray[1].length()-1); // remove last ','            
            // Returns a two-element array {vlan, ports}, with the ports joined by commas.
            return rowArray;
        }
        return null;
    }
    
/**
 * Get max value for vlan ID.
 */
public String getMaxVlan(String host)
{
   String[] maxVlan= executeCLI(host, "/exec/show/vtp/status/max-vlans/CR");
   if(maxVlan != null && maxVlan[0] != null)
      return maxVlan[0];
   else
      return null;
}

    // Function: getMemorySize
    // Gets memory in MB
    public int getMemorySize(String host)
    {
        String myString[] = executeCLI(host, "/exec/show/version/CR");
        // "8192K" anywhere in the version text gives 8; anything else gives 4.
        if (myString[0].indexOf("8192K") != -1)
            return new Integer("8");
        else
            return new Integer("4");
    }

    /**
     * Gets the LED state of all ports for the given mode.
     */
    public String[] getModeLEDs(String host, String mode, String command)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/port/led/$port/"+mode+"/CR");
    }

// Method : getMulticastData
// Description : This method is to get the multicast data of all the vlans
// Parameters : host   --> Name of the host on which command is being executed
    
    public String[][] getMulticastData(String host)
    {
        String[] result = executeCLI(host, "/exec/show/mac-address-table/multicast/CR", true);
        String result2 = result[0].trim();
        // Breaks the trimmed output into lines. The first two lines are the header shown above.
        StringTokenizer mroutePorts = new StringTokenizer(result2, "\n"); // break into separate rows
        // Fewer than two lines gives null. Exactly the two header lines give an empty table.
        if (!mroutePorts.hasMoreTokens()) return null;
        mroutePorts.nextToken();
        if (!mroutePorts.hasMoreTokens()) return null;
        mroutePorts.nextToken(); // strips header lines
        if (!mroutePorts.hasMoreTokens()) return new String[0][0]; // empty table, no multicast address present
        
        // count the number of time the multicast address pop up
        // assume that the multicast address begin with 0100.5e
        int multicastAddressCount = 0;
        // Rows are sized by counting every "0100.5e" in the whole text. The search resumes 5
        // characters past each hit, and the 7-character pattern cannot overlap itself, so no hit
        // is counted twice.
        for (int i = result2.indexOf("0100.5e"); i != -1; i = result2.indexOf("0100.5e", i + 5))
        {
            ++multicastAddressCount;
        }
        String[][] returnMatrix = new String[multicastAddressCount][4];
        // All  0100.5e01.0100  static  Gi2/1, Gi3/2,  \n
        String line = null;
        int row = 0;
        // Stops once the counted rows are filled or the lines run out. Unfilled rows keep four
        // null cells.
        while (row < multicastAddressCount && mroutePorts.hasMoreTokens())
        {
            line = mroutePorts.nextToken().trim();
            // Lines without the prefix are skipped and do not use up a row.
            if (line.indexOf("0100.5e") == -1) continue; // there is garbage at the end of the data
            // a trailing ',' means the port list continues on the next line
            while (line.endsWith(",") && mroutePorts.hasMoreTokens())
                line += mroutePorts.nextToken().trim();
            
            // A line that ends in a comma has already been joined with the lines after it, so a
            // port list that wraps onto several lines is parsed as one line.
            StringTokenizer lineToken = new StringTokenizer(line, " \t\n");
            returnMatrix[row] = new String[4];
            if (lineToken.countTokens() < 3)
            {
                continue;
            }
            // The first three tokens fill columns 0 to 2. In the header example these are vlan,
            // address and type.
            returnMatrix[row][0] = lineToken.nextToken();
            returnMatrix[row][1] = lineToken.nextToken();
            returnMatrix[row][2] = lineToken.nextToken();
            returnMatrix[row][3] = "";

            // Everything after the first occurrence of the type text is the port list.
            String ports = line.substring(line.indexOf(returnMatrix[row][2])+returnMatrix[row][2].length()).trim();    // the rest are all ports
            StringTokenizer portToken = new StringTokenizer(ports, ", \t");   // comma and space, followed by tab
            while (portToken.hasMoreTokens())
            {
                // Ports are rejoined with single commas, so "All 0100.5e01.0100 static Gi2/1,
                // Gi3/2," gives column 3 "Gi2/1,Gi3/2".
                returnMatrix[row][3] += "," + portToken.nextToken();
            }
            if (returnMatrix[row][3].equals("")==false)
                returnMatrix[row][3] = returnMatrix[row][3].substring(1);   // remove first ','
            ++row;
        }
        return returnMatrix;
    }
    
// Method : getMulticastData.
// Description: This method is to get the multicast information of one VLAN.
// Parameters: host   -->  Name of the host on which we are executing the query.
// Parameters: vlan   --> The vlan number which we want to get the information.

    public String[][] getMulticastData(String host, String vlan)
    {
        // Same parse as the all-vlans form; the command itself limits the output to one vlan.
        String[] result = executeCLI(host, "/exec/show/mac-address-table/multicast/vlan/"+vlan+"/CR", true);
        String result2 = result[0].trim();
        /* EX
            Vlan    Mac Address       Type        Ports
            ----    -----------       ----        -----
            666     0100.5e00.000c    static      CPU
		*/    
        StringTokenizer mroutePorts = new StringTokenizer(result2, "\n"); // break into separate rows
        
        if (!mroutePorts.hasMoreTokens()) return null;
        mroutePorts.nextToken();
        if (!mroutePorts.hasMoreTokens()) return null;
        mroutePorts.nextToken(); // strips header lines
        if (!mroutePorts.hasMoreTokens()) return new String[0][0]; // empty table, no multicast address present under this vlan
                                             
        // count the number of time the multicast address pop up
        // assume that the multicast address begin with 0100.5e
        int multicastAddressCount = 0;
        for (int i = result2.indexOf("0100.5e"); i != -1; i = result2.indexOf("0100.5e", i + 5))
        {
            ++multicastAddressCount;
        }

        String[][] returnMatrix = new String[multicastAddressCount][4];
        // All  0100.5e01.0100  static  Gi2/1, Gi3/2,  \n
        String line = null;
        int row = 0;
        while (row < multicastAddressCount && mroutePorts.hasMoreTokens())
        {
            line = mroutePorts.nextToken().trim();
            if (line.indexOf("0100.5e") == -1) continue; // there is garbage at the end of the data
            // a trailing ',' means the port list continues on the next line
            while (line.endsWith(",") && mroutePorts.hasMoreTokens())
                line += mroutePorts.nextToken().trim();
            
            StringTokenizer lineToken = new StringTokenizer(line, " \t\n");
            returnMatrix[row] = new String[4];
            if (lineToken.countTokens() < 3)
            {
                --row;
                continue;
            }
            returnMatrix[row][0] = lineToken.nextToken();
            returnMatrix[row][1] = lineToken.nextToken();
            returnMatrix[row][2] = lineToken.nextToken();
            returnMatrix[row][3] = "";

            String ports = line.substring(line.indexOf(returnMatrix[row][2])+returnMatrix[row][2].length()).trim();    // the rest are all ports
            StringTokenizer portToken = new StringTokenizer(ports, ", \t");   // comma and space, followed by tab
            while (portToken.hasMoreTokens())
            {
                returnMatrix[row][3] += "," + portToken.nextToken();
            }
            if (returnMatrix[row][3].equals("")==false)
                returnMatrix[row][3] = returnMatrix[row][3].substring(1);   // remove first ','
            ++row;
        }
        return returnMatrix;
    }

// Method : getNtpAuthenEnabled
// Description:  This method is to check if NTP Authentication is enabled. It returns false only when the output contains "Disable".
// Parameters:   host  -->  Name of the host on which we are executing the query.

  public boolean getNtpAuthenEnabled(String host)
  {
      String[] auth = executeCLI(host, "/exec/show/ntp/internal/authenticate/CR");
      // No output counts as enabled.
      if(auth != null && auth[0] != null)
      {
          // Only a case-sensitive "Disable" anywhere in the text gives false.
          if(auth[0].indexOf("Disable") == -1 )
              return true;
          else
              return false;
      }
      else {
               return true;
      }
  }
    
// Method : getNtpAuthentication
// Description : This method is to get the NTP authentications key. If is not present then the Key value is null.
// Parameters : host    --> Name of the host on which the authentication key is available.

public String getNtpAuthentication(String host)
{
    String[] auth = executeCLI(host, "/exec/show/ntp/internal/key/CR");
    if(auth != null && auth[0] != null)
    {
        return auth[0];
    }
    else
        return null;
}

// Method : getNtpRecvBcastEnabled
// Description:  This method is to check if NTP Receive Broadcast is enabled. It returns false only when the output contains "Disable".
// Parameters:   host  -->  Name of the host on which we are executing the query.

    public boolean getNtpRecvBcastEnabled(String host)
    {        
        // The command always queries vlan 1, whatever the management vlan is.
        String[] status = executeCLI(host, "/exec/show/ntp/internal/broadcast/client/vlan/1/CR");
        if(status != null && status[0] != null)
        {
            if(status[0].indexOf("Disable") == -1 )
                return true;
            else
                return false;
        }
        else {
                return true;
        }
    }
    
// Method : getNtpRoundtripDelay
// Description : This method is to get the round trip delay between two clocks. If not defined then it is a null.
// Parameters : host --> Name of the switch on which we are executing the query.

    public String getNtpRoundtripDelay(String host)
    {
        String[] NTPData = executeCLI(host, "/exec/show/ntp/internal/broadcastdelay/CR");
        if(NTPData != null && NTPData[0] != null)
            return NTPData[0];
        else
            return null;
    }
    
// Method : getNtpServer
// Description : This method is to get the NTP server,vesrion and the key value.
// Parameters : host     --> Name of the host on which we are executing the query.

  public String getNtpServer(String host)
  {
      String[] ntpServer = executeCLI(host, "/exec/show/ntp/internal/servers/CR");
      if(ntpServer != null && ntpServer[0] != null)
          return ntpServer[0];
      else
          return null;
  }
  
// Method : getNumOfVlan
// Description : This method is to get the number of VLANs which are presently created.
// Parameters : host        -->  Name of the host on which the query has to be executed.

  public String getNumOfVlan(String host)
  {
     String[] numOfVlan = executeCLI(host, "/exec/show/vtp/status/curr-vlans/CR");
     if(numOfVlan != null && numOfVlan[0] != null)
          return numOfVlan[0];
     else
          return null;
  }
  
  /**
   * Get number of free byte in flash
   */
  public int getNumberOfFreeBytesInFlash(String host)
  {
      String[] bytes = executeCLI(host, "/exec/dir/flash:/space/available/CR");
      // Timeout text gives -1. Otherwise the whole output must parse as an int, with no
      // surrounding whitespace, or NumberFormatException is thrown.
      if (bytes[0].indexOf("Operation timed out") != -1)
          return -1;
      else
          return new Integer(bytes[0]);
  }

// Method : getPort8021pPriority
// Description : This method is to get 802.1p priority level of a port.
// Parameters : host       -->  Name of the host on which we are executing the query.
//              port       -->  The port number on which the CoS value needs to be checked.
    
        public String getPort8021pPriority(String host, String port)
        {
            port = parseInterface(port);
            String[] result = executeCLI(host ,"/exec/show/interface/"+port+"/switchport/priority/default/CR");
            return result[0];
        }

// Method : getPortApplication
// Description: This method is to get the application setting of a port.
// Parameters : host       -->  Name of the host on which we are executing the query.
//              port       -->  The port number on which we need to know the status.

  public String getPortApplication(String host, String port)
  {
      String[] applicationSetting = executeCLI(host,"/exec/show/port/application/"+parseInterface(port)+"/CR");
      if(applicationSetting != null && applicationSetting[0] != null)
          return applicationSetting[0];
      else
          return null;
  }
    
    // Method: getPortDescription
    // Gets port description from a port, ie, FastEthernet0/1
    public String getPortDescription(String host, String port)
    {
        port = parseInterface(port);
        String portDescription = removeSlashes(executeCLI(host,"/exec/show/interface/"+port+"/description/CR")[0]);
        return portDescription;
    }

// Method : getPortDuplex
// Description : This method is to get the port duplex rate of a particular port.
// Parameters : host       -->  Name of the host on which we are executing the query.
//              port       -->  The port for which we are look up the status.

  public String getPortDuplex(String host, String port)
  {
     port = parseInterface(port);
     String[] result = executeCLI(host, "/exec/show/interface/"+port+"/duplex/CR");
     return result[0];
  }
  
// Method : getPortDuplexActual
// Description : This method is to get the actual port duplex rate of a particular port.
// Parameters : host   -->  Name of the host on which we are executing the query.
//              port   -->  The port for which we are looking the status.

  public String getPortDuplexActual(String host, String port)
  {
     port = parseInterface(port);
     String[] result = executeCLI(host, "/exec/show/interface/"+port+"/duplex/actual/CR");
     return result[0];
  }
  
// Method : getPortDuplexActual
// Description: This method will get the actual port duplex rate.
// Parameters : host    -->  Name of the host on which we are executing the query.
//              module  -->  Current module
//              slot    -->  The slot number of this module.
//              port    -->  The current port to be offseted.

  public String getPortDuplexActual(String host,String module, int slot, int port)
  {
      // For example, module "FastEthernet", slot 0 and port 1 give
      // "/exec/show/interface/FastEthernet0%5c/1/duplex/actual/CR".
      return executeCLI(host, "/exec/show/interface/"+module+slot+"%5c/"+port+"/duplex/actual/CR")[0];
  }

// Method : getPortFastStatus
// Description : This method is to get the port-fast status
// Parameters : host       -->  Name of the host on which we are executing the query.
//              port       -->  The port for which we need to know the status.

  public String getPortFastStatus(String host, String port)
  {
      port = parseInterface(port);
      String[] result = executeCLI(host, "/exec/show/spanning-tree/inter/"+port+"/portfast/CR");
      return result[0];
  }
  
// Method : getPortFlowControl
// Description : This method is to get the port flow control.
// Parameters : host      --> Name of the host on which the method is being executed.
//              port      --> The port for which the flow control has to be checked.
    
    public String getPortFlowControl(String host, String port)
    {
        port = parseInterface(port);
        String[] result = executeCLI(host, "/exec/show/interface/"+port+"/flow-control/CR");
        return result[0];
    }

    /**
     * This method is to get port group distribution.
     */
    public String getPortGroupDistribution(String host, String gid)
    {
        String[] portGroup = executeCLI(host, new StringBuffer("/exec/show/port/group/").append(gid).append("/distribution/CR").toString());
        if (portGroup != null && portGroup[0] != null)
            return portGroup[0];
        return null;
    }

    /**
     * This method is to get port group members.
     */
    public String getPortGroupMember(String host, String gid)
    {
        String[] portGroup = executeCLI(host, new StringBuffer("/exec/show/port/group/").append(gid).append("/CR").toString());
        if (portGroup != null && portGroup[0] != null)
            return portGroup[0];
        return null;
    }

    public String[] getPortName(String host)
    {        
        String[] portNames = executeCLI(host, "/exec/show/html/port/l2/names/CR");
        if (portNames != null && portNames[0] != null)
            return portNames;
        return null;        
    }
  
// Method : getPortPower
// Description : This method is check the power supply of the port.
// Parameters : host   --> Name of the host on which the command is being executed.
//              port   --> The port for which the power supply has to be checked.

  public String getPortPower(String host, String port)
  {
     // port must contain '/', or substring(0, -1) throws. The first slash is escaped as in
     // parseInterface.
     return executeCLI(host, "/exec/show/power/inline/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/configured/CR")[0];
  }
  
// Method : getPortPowerActual
// Description : This method is to get the actual power supply of a port.
// Parameter : host   --> Name of the host on which the command is being executed.
//             port   --> The port for which the actual power supply has to be checked.

  public String getPortPowerActual(String host, String port)
  {
      return executeCLI(host, "/exec/show/power/inline/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/actual/CR")[0];
  }
  
// Method : getPortSecurityMaxSecCnt
// Description : This method is to get the max secure count of the port specified.
// Parameters : host      --> Name of the host on which the command is being executed.

  public String getPortSecurityMaxSecCnt(String host, String port)
  {
      return executeCLI(host, "/exec/show/port/security/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/max-sec-cnt/CR")[0];
  }
  
// Method : getPortSecurityShutdownStatus
// Description : This method is to get the status of the port shutdown in case of security.
// Parameters : host      --> Name of the host on which the query is being executed.
//              port      --> The port for which the status is to be checked.

    public String getPortSecurityShutdownStatus(String host, String port)
    {
        String[] secShutdownStatus = executeCLI(host,"/exec/show/port/security/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/action/shutdown/CR");
        // Only an exact "checked" gives "Enabled". port must contain '/'.
        if(secShutdownStatus[0].equals("checked"))
            secShutdownStatus[0] = "Enabled";
        else
            secShutdownStatus[0] = "Disabled";
        return secShutdownStatus[0];
    }
    
// Method : getPortSecurityStatus
// Description : This method is to return the port security status of a particular port.
// Parameters: host  --> Name of the host on which we are executing the query.
//             port  --> Name of the port whose status needs to be checked.
    
    public String getPortSecurityStatus(String host, String port)
    {
        String[] secStatus = executeCLI(host, "/exec/show/port/security/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/CR");
        // Only an exact "checked" gives "Enabled". port must contain '/'.
        if(secStatus[0].equals("checked"))
            secStatus[0] = "Enabled";
        else
            secStatus[0] = "Disabled";
        return secStatus[0];        
    }

// Method : getPortSecurityTrapStatus
// Description : This method is to get the trap status of the port specified.
// Parameters : host      --> Name of the host on which the command is being executed.
//              port      --> The port for which trap status is to be checked.
    
    public String getPortSecurityTrapStatus(String host, String port)
    {
        String[] secTrapStatus = executeCLI(host, "/exec/show/port/security/"+port.substring(0,port.indexOf("/"))+"%5c"+port.substring(port.indexOf("/"))+"/action/trap/CR");
        // Only an exact "checked" gives "Enabled". port must contain '/'.
        if(secTrapStatus[0].equals("checked"))
            secTrapStatus[0] = "Enabled";
        else
            secTrapStatus[0] = "Disabled";
        return secTrapStatus[0];
    }
    
// Method : getPortSpeed
// Description: This method will get the port speed of a particular port.
// Parameters : host      --> Name of the host on which we are executing the query.
//              port      --> The port for which we are looking up the status.

  public String getPortSpeed(String host, String port)
  {
      port = parseInterface(port);
      String[] result = executeCLI(host, "/exec/show/interface/"+port+"/speed/CR");
      return result[0];
  }

// Method : getPortSpeed
// Description: This method will get the port speed for a particular port.
// Parameters: host     -->  Name of the host on which we are executing the query.
//             module   -->  The name of the module like FastEthernet.
//             slot     -->  Slot number of the module present.
//             port     -->  The current port number
  public String getPortSpeed(String host,String module, int slot, int port)
  {
      return executeCLI(host, "/exec/show/interface/"+module+slot+"%5c/"+port+"/speed/CR")[0];
  }

// Method : getPortSpeedActual
// Description : This method is to get the port speed information of a particular port.
// Parameters : host   -->  Name of the host on which the command is being executed.
//              port   --> The port to which the information is asked for.

  public String getPortSpeedActual(String host, String port)
  {
      port = parseInterface(port);
      String[] result = executeCLI(host, "/exec/show/interface/"+port+"/speed/actual/CR");
      return result[0];
  }
  
// Method : getPortSpeedActual
// Description: This method will get the actual port speed
  public String getPortSpeedActual(String host,String module, int slot, int port)
  {
      return executeCLI(host, "/exec/show/interface/"+module+slot+"%5c/"+port+"/speed/actual/CR")[0];
  }

// Method :  getPortStatistics
// Description : This method is to get the all statistics of a particular port.
// Parameters :  host    -->  Name of the host on which we are running the query.
//               portIP  -->  Port information.

  public String getPortStatistics(String host, String portIP)
  {
      return executeCLI(host, "/exec/show/controllers/ethernet-controller/"+portIP.substring(0,portIP.indexOf("/"))+"%5c"+portIP.substring(portIP.indexOf("/"))+"/CR")[0];
  }
  
// Method : getPortStatus
// Description : This method is to get the status if the port.
// Parameters : host        --> Name of the host on which we are executing the query.
//              port        --> The port for which the status has to be knowns.
    
  public String getPortStatus(String host, String port)
  {    
      port = parseInterface(port);
      String[] result = executeCLI(host, "/exec/show/interface/"+port+"/enabled/CR");
      return result[0];
  }

// Method: getPortStatusActual
// Description : This method will get the port status.
  
  public String getPortStatusActual(String host, String port)
  {
      port = parseInterface(port);
      String[] result = executeCLI(host, "/exec/show/interface/"+port+"/state/CR");
      return result[0];
  }  
    
// Method : getPortVlanMode
// Description : This method is to get the port VLAN mode.
// Parameters : host        --> Name of the host on which we are executing the query.
//              port        --> The port for which the status has to be known.
    
    public String getPortVlanMode(String host, String port)
    {
        port = parseInterface(port);
        String[] addTime = executeCLI(host, "/exec/show/vlan/mode/"+port+"/CR");
        if(addTime != null && addTime[0] != null)
        {
            return addTime[0];
        }
        else
            return null;
    }
    
    /**
     * Gets the RPS LED status
     * @param host the host name or address.    
     * @return state of RPS LED.
     */
    public String getRPSLED(String host)
    {
        // Sends no command and always returns fixed text.
        return "Don't use me";
    }
    
// Method : getSNMPAgentStatus
// Description : This Method is to get the status of the SNMP agent.
// Parameters : host   --> Name of the host on which the query is being executed.

  public boolean getSNMPAgentStatus(String host)
  {
    String[] Status = executeCLI(host,"/exec/sh/snmp/run/CR");
    // "checked" in any case gives true.
    if(Status[0].equalsIgnoreCase("checked"))
        return true;
    else
        return false;
  }

    /**
     * Gets a list of SNMP communities
     * Returns an empty list if for some reason there are no communities defined
     * @param host host name or address
     * @return String list of Community names.
     */
    public String[] getSNMPCommunities(String host)
    {
        String[] temp = null;
        // temp and temp[0] must be non-null; neither is checked.
        temp = executeCLI(host,"/exec/sh/snmp/community/CR");
        StringTokenizer st = new StringTokenizer(temp[0],"<>");
        // The array is sized as half the tokens, which assumes tag and name tokens alternate. For
        // example, "<option>a<option>b" gives tokens option, a, option, b and an array of 2.
        String[] CommunityName = new String[st.countTokens()/2];
        int i = 0;
        while(st.hasMoreTokens())
        {
            String token = st.nextToken();
            // A name that contains "option" anywhere is treated as a tag and dropped.
            if(token.indexOf("option") == -1)
                CommunityName[i++] = token;
        }
        return CommunityName;
    }

// Method : getSPAN
// Description : This method is to get the SPAN information.
// Parameters : host      --> Name of the host on which we are executing the query.

  public String[] getSPAN(String host)
  {
     return executeCLI(host, "/exec/show/port/span/CR");
  }

/**
 * Get uplink-fast enabled port (if there are any).
 */
public String getSTPCrossStackUplinkEnabledPort(String host)
{
    String[] status = executeCLI(host,"/exec/show/spanning-tree/CR");
    String enabledPort = null;
    int index = -1;
    int index1 = index;
    // With no "Stack port is " text, the method returns null.
    index = status[0].indexOf("Stack port is ");
    if(index != -1)
    {
        index1 = status[0].indexOf("Interface", index);
        // "Stack port is " is 14 characters long, so the port text runs from after it to the next
        // "Interface". If "Interface" does not follow, index1 is -1 and substring throws.
        enabledPort = status[0].substring(index+14, index1);
    }
    return enabledPort;
}

/**
 * Is there any port connected to an uplink-fast enabled device?
 * Stack port may be connected to an uplink fast switch. That is, one
 * of the end point is connected to a port with uplink-fast enabled.
 */
public boolean getSTPCrossStackUplinkFastEnabled(String host)
{    
    String[] status = executeCLI(host,"/exec/show/spanning-tree/CR");
    if(status[0].indexOf("Stack port is ") != -1)
        return true;
    else
        return false;
}

// Method : getSTPUplinkFastEnabled
// Description: This method is to get the spanning tree uplink fast details in the network.
// Parameters: host   --> Name of the host on which we are executing the query.
    
    public boolean getSTPUplinkFastEnabled(String host)
    {
        String[] result = executeCLI(host,"/exec/show/spanning-tree/uplinkfast/CR");
        // Only the exact text "DISABLED" gives false. Any other output, error text included, gives
        // true.
        if(result[0].equals("DISABLED"))
            return false;
        else
            return true;
    }

// Method : getSTPUplinkFastRate
// Description: This method is to get the STP uplink fast rate in the network.
// Parameters: host  --> Name of the host on which we are exeucting the query.
    
    public String getSTPUplinkFastRate(String host)
    {
        String[] result = executeCLI(host,"/exec/show/spanning-tree/uplinkfast/max-update-rate/CR");
        return result[0];
    }
    
    /**
     * This method is to get the serial number of the host.
     */
    public String getSerialNumber(String host)
    {
        String[] serialNumber = executeCLI(host,"/exec/show/version/CR");
        if (serialNumber != null && serialNumber[0] != null) {
            // A missing label gives "unknown", the same as no output.
            if (serialNumber[0].indexOf("System serial number:") == -1)
                return ("unknown");
            // The label "System serial number:" is 21 characters long. Adding 22 also skips one
            // separator, and adding 33 takes the next 11 characters. Fewer than 11 characters
            // after the label makes substring throw.
            String ret = serialNumber[0].substring(serialNumber[0].indexOf("System serial number:")+22, 
                serialNumber[0].indexOf("System serial number:")+33);
            return ret;
        }
        return "unknown";
    }
    
// Method : getSharedVLANMap
// Description : This method is to get the shared VLAN map in the network of all the interfaces available.
// Parameters: host   --> Name of the host on which we are running the query.
//             vlan   --> Name of the vlan for which we want to see the shared status.

    public String[] getSharedVLANMap(String host, String vlan)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/vlan/interfaces/$port/"+vlan+"/CR");        
    }

// Method : getSlotConnector_type
// Description: This method will get the slot connection type.
// Parameters : host     -->  The name of the host
//              slot_no  -->  The slot number of the module.
   public String[] getSlotConnector_type(String host,int slot_no)
   {
       return(executeCLI(host, "/exec/show/slot/"+slot_no+"/connector-type/CR"));
   }

 // Method : getSlotType
// Description: This method will get the type of the slot.
// Parameters : host     -->  The name of the host
//              slot_no  -->  The slot number which we are trying to get the status.

   public String getSlotType(String host,int slot_no)
   {
       return(executeCLI(host, "/exec/show/slot/"+slot_no+"/type/CR")[0]);
   }
  
// Method : getSpanningTreeEnabled.
// Description : This method is to check whether the spanning tree is enabled. if is enabled then it returns true else false. 
// Parameters : host    -->  Name of the host on which we are executing the query.
//              vlanID  -->  VLAN number for which we are looking up the status.

    public boolean getSpanningTreeEnabled(String host, String vlanID)
    {
        String[] stp = executeCLI(host, "/exec/show/spanning-tree/vlan/"+vlanID+"/bridge/status/CR");
        // Only the exact text "checked" gives true.
        if(stp[0].equals("checked"))
            return true;
        else 
            return false;
    }
    
    /**
     * This method is to get the storm control settings on a given port.
     * The order of data on result string array:
     * 0: state; 1: trap state; 2: rising threshold; 3: falling threshold
     */
    public String[] getStormInfo(String host, String stormType, String interfaceName, boolean dictionaryMode)
    {
        String[] ret = new String[4];
        String command;
        
        // Only dictionary mode replaces an empty storm type with "/broadcast". In filter mode an
        // empty type stays empty in the path.
        if (dictionaryMode == false) command = "/filter";
        else {
            // stormType -> [storm-control multicast]
            if (stormType.equals("")) stormType = "/broadcast";
            command = "/action";
        }

        // The interface name goes through escape(). In dictionary mode, type "" with name "Fa0/1"
        // gives the state command
        // "/exec/show/port/storm-control/broadcast/Fa0\/1/action-state/CR".
        String str = new StringBuffer("/exec/show/port/storm-control").append(stormType).
            append("/").append(escape(interfaceName)).toString();
        String[] temp = executeCLI(host, str + command + "-state/CR");
        // The default here is "Disable", whereas the table version uses "Disabled".
        convertActionStates(temp, "Disable", dictionaryMode);
        ret[0] =  temp[0];   // state
        
        temp = executeCLI(host, str + "/trap-state/CR");
        convertChecked(temp, "Enable", "Disable");
        ret[1] = temp[0]; // trap state
        
        // Only the two thresholds are trimmed. The result takes four CLI calls in total.
        ret[2] = executeCLI(host, str + "/rising-threshold/CR")[0].trim(); // rising threshold.
        ret[3] = executeCLI(host, str + "/falling-threshold/CR")[0].trim(); // falling threshold.
        
        return ret;
    }
    
    // Method: getStormInfo
    // To be run on a separate thread.
    public void getStormInfo(ChangeListener jt, Vector protData, String host, String stormType, boolean dictionaryMode)
    {        
        String command;
        // Result of this method is expected to be placed as follows:
        // column0: port names
        // column1: storm control filter states
        // column2: storm control filter statuses
        // column3: trap states
        // column4: trap statuses
        // column5: rising thresholds
        // column6: falling thresholds
        // column7: current rates
        // column8: traps sent
        ChangeEvent ce = new ChangeEvent(jt); // create this event only once
        
        // The same mode rules as the single-port getStormInfo.
        if (dictionaryMode == false) command = "/filter";
        else {
            // stormType -> [storm-control multicast]
            if (stormType.equals("")) stormType = "/broadcast";
            command = "/action";
        }

        // "$port" makes each command return one entry per port. Each result is added to protData
        // as a column that runs parallel to the names column.
        String str = new StringBuffer("/exec/show/html/port/l2/command/show/port/storm-control").append
            (stormType).append("/$port").toString();
            
        // Chain up all commands to the protData vector
        // and notify the listener along the way
        protData.removeAllElements();
        // Listeners read protData by position, so the order of the addElement calls defines what
        // each column means.
        protData.addElement(executeCLI(host, "/exec/show/html/port/l2/names/CR"));          
        String[]  temp = executeCLI(host, str + command + "-state/CR");
        
        // If the state command reports invalid input, the vector is left empty, no further command
        // runs and the listener is not notified.
        if (isInvalidInput(temp)) { protData.removeAllElements(); return; }
        
        convertActionStates(temp, "Disabled", dictionaryMode);
        protData.addElement(temp); // state
        // The listener is notified after each column is added, so a table can show partial data
        // while later commands are still running. The same event object is passed every time.
        jt.stateChanged(ce); // repaint table
        
        temp = executeCLI(host, str + command + "-status/CR");
        // Statuses go through convertActionStatuses, so in dictionary mode only "" is changed.
        convertActionStatuses(temp, dictionaryMode);
        protData.addElement(temp); // status
        jt.stateChanged(ce); // repaint table

        temp = executeCLI(host, str + "/trap-state/CR");
        convertChecked(temp, "Enabled", "Disabled");
        protData.addElement(temp); // trap state
        jt.stateChanged(ce); // repaint table

        // Trap status, thresholds, current rate and traps-sent are added as returned, without
        // conversion.
        protData.addElement(executeCLI(host, str + "/trap-status/CR")); // trap status
        jt.stateChanged(ce); // repaint table
        
        protData.addElement(executeCLI(host, str + "/rising-threshold/CR")); // rising threshold.
        jt.stateChanged(ce); // repaint table
        
        protData.addElement(executeCLI(host, str + "/falling-threshold/CR")); // falling threshold.
        jt.stateChanged(ce); // repaint table
        
        protData.addElement(executeCLI(host, str + "/current-rate/CR"));
        jt.stateChanged(ce); // repaint table

        protData.addElement(executeCLI(host, str + "/traps-sent/CR"));
        jt.stateChanged(ce); // repaint table
    }

/**
 * Get software version from the host.
 */
public String getSwVersion(String host)
{
    String[] ver = executeCLI(host, "/exec/show/version/CR");
    if (ver != null && ver[0] != null) {
        String swv = parseCLIOutput(ver[0], "Version ", ",");
        return swv;
    }
    return ("unknown");
}

// Method: getSwitchIPAddress
// Gets switch IP address.
    public String getSwitchIPAddress(String host)
    {
        String[] result2;
        result2 = executeCLI(host, "/exec/show/ip/management/address/CR");
        return result2[0];
    }

// Method: getSwitchWebInfo
    public String[] getSwitchWebInfo(String host)
    {
       return  executeCLI(host, "/exec/show/webinfo/CR");
    }

// Method : getSysContact
// Description : This Method is to get the contact person details of the host.
// Parameters : host    --> Name of the host on which we are executing the query.
    
    public String getSysContact(String host)
    {
        String[] SysContact = executeCLI(host, "/exec/show/snmp/contact/CR");
        return SysContact[0];
    }
    
// Method : getSysLocation
// Description : This Method is to get the location if it is defined in the network.
// Parameters : host       --> Name of the host on which we are executing the query.
        
    public String getSysLocation(String host)
    {
        String sysLocation[] = executeCLI(host, "/exec/show/snmp/location/CR");
        return sysLocation[0];
    }
    
/**
 * Gets system uptime
 */
public String getSysUptime(String host)
{
   String Uptime = executeCLI(host,"/exec/show/version/CR")[0];
   String SystemUptime = parseCLIOutput(Uptime, "uptime is", "System restarted");
   return SystemUptime;
}

/**
 * This method is to get systems image file name.
 */
public String getSystemImageName(String host)
{
    String version = executeCLI(host,"/exec/show/version/CR")[0];
    String systemImageName = parseCLIOutput(version, "System image file is \"", "\"");
    return systemImageName;
}

// Method : getTimeZone
// Description:  This method is to get the time zone which is preconfigured.
// Parameters : host    --> Name of the host on the network.

  public String getTimeZone(String host)
  {
      String[] timeZone = executeCLI(host, "/exec/show/clock/internal/timezone/CR");
      // No output gives "", not null.
      if(timeZone != null && timeZone[0] != null)
          return timeZone[0];
      else
          return "";
  }

    /**
     * Get total flash size of the host, -1 on timeout.
     */
    public int getTotalFlashSize(String host)
    {
      String[] bytes = executeCLI(host, "/exec/dir/flash:/space/total/CR");
      // The same rules as getNumberOfFreeBytesInFlash: -1 on a timeout, otherwise a plain integer.
      if (bytes[0].indexOf("Operation timed out") != -1)
          return -1;
      else
          return new Integer(bytes[0]);
    }

// Method : getTrapManagers
// Description : This method is to get the details of the trap managers.
// Parameters : host      --> Name of the host on which the command is being executed.
    
    public String[] getTrapManagers(String host)
    {
        String[] temp = null;
        temp = executeCLI(host,"/exec/sh/snmp/host/CR");
        // Output that is exactly "" gives null instead of an empty array.
        if(temp[0].equals(""))
            return null;
        StringTokenizer st = new StringTokenizer(temp[0],"<>");
        // Sized as half the tokens, so tag and name tokens must alternate, as in
        // getSNMPCommunities.
        String[] CommunityName = new String[st.countTokens()/2];
        int i = 0;
        while(st.hasMoreTokens())
        {
            String token = st.nextToken();
            if(token.indexOf("option") == -1)
                CommunityName[i++] = token;
        }
        return CommunityName;
    }
    
    /**
     * Get a list of permitted VLANs
     */
    public String getTrunkAllowedVLAN(String host, String cubeName, int slot, int port)
    {
        // Here a '/' separates cubeName and slot. For example, cube "c", slot 0 and port 1 give
        // ".../interface/c/0%5c/1/switchport/allowed-vlan/CR".
        return(executeCLI(host, "/exec/show/interface/"+cubeName+"/"+slot+"%5c/"+port+"/switchport/allowed-vlan/CR")[0]);
    }

// Method: getTrunkPruningList
// Description: This method will get the trunk pruning list.
    
    public String getTrunkPruningList(String host, String cubeName, int slot, int port)
    {
        return(executeCLI(host, "/exec/show/interface/"+cubeName+"/"+slot+"%5c/"+port+"/switchport/prune-elig/CR")[0]);
    }

// Method : getUnknownMacsInfo
// Description : This Method is to get unknown MAC address information.
// Parameters : host       --> Name of the host on which the query has to be executed.
//              port       --> The port to which the information is required.

    public String[] getUnknownMacsInfo(String host, String port)
    {
        String[] ret = new String[2];
        
        String[] temp = executeCLI(host, "/exec/show/port/block/unicast/"+escape(port)+"/CR");
        // "checked" becomes "Enable" and anything else "Disable". ret[0] holds the unicast value
        // and ret[1] the multicast value.
        convertChecked(temp, "Enable", "Disable");
        ret[0] = temp[0];
        
        temp = executeCLI(host, "/exec/show/port/block/multicast/"+escape(port)+"/CR");
        convertChecked(temp, "Enable", "Disable");
        ret[1] = temp[0];
        
        return ret;
    }
    
    // To be run on a separate thread.
    public void getUnknownMacsInfo(ChangeListener jt, Vector protData, String host)
    {
        // Result of this method is expected to be placed as follows:
        // column0: port names
        // column1: block unknown macs (unicast) state
        // column2: block unknown macs (multicast) state
        ChangeEvent ce = new ChangeEvent(jt); // create this event only once
        // Fills three columns (names, unicast, multicast) and notifies the listener after each
        // one.
        protData.removeAllElements();
        protData.addElement(executeCLI(host, "/exec/show/html/port/l2/names/CR"));
        jt.stateChanged(ce);
    
        String[] temp = executeCLI(host, "/exec/show/html/port/l2/command/show/port/block/unicast/$port/CR");
        // "checked" becomes "Not Blocked" and anything else "Blocked".
        convertChecked(temp, "Not Blocked", "Blocked");
        protData.addElement(temp);
        jt.stateChanged(ce);
        
        temp = executeCLI(host, "/exec/show/html/port/l2/command/show/port/block/multicast/$port/CR");
        convertChecked(temp, "Not Blocked", "Blocked");
        protData.addElement(temp);
        jt.stateChanged(ce);
    }

// Method: getVLANBridgeInfo
// Description: This method gets a spanning tree bridge value for each given VLAN.
    
    public String[] getVLANBridgeInfo(String host, String Command, String[] VLANIDs)
    {
        String[] temp = new String[VLANIDs.length];
        
        // One CLI call per id, so temp[i] belongs to VLANIDs[i].
        for(int i=0; i < VLANIDs.length; i++)
        {
            temp[i] = executeCLI(host, "/exec/show/spanning-tree/vlan/"+VLANIDs[i]+"/bridge/"+Command+"/CR")[0];
        }
        return temp;
    }
    
/**
 * This method is to get VLAN interfaces of particular vlan.
 */
public String[] getVLANInterfaces(String host, String VLANID)
{   
   String totalInterfaces = executeCLI(host,"/exec/show/vlan/id/"+VLANID+"/CR")[0];
   // The start marker is the vlan id followed by one space, so parsing begins at that id's row.
   String Interfaces = parseCLIOutput(totalInterfaces, new StringBuffer().append(VLANID).append(" ").toString(), "VLAN Type");
   StringTokenizer tokens = new StringTokenizer(Interfaces, " ,\n");    
   // Throws NoSuchElementException if fewer than two fields follow the marker.
   tokens.nextToken(); // skip two leading fields
   tokens.nextToken();
   // The array is sized to the tokens left after the two skipped fields.
   String[] ifaces = new String[tokens.countTokens()];
   for (int i=0; i < ifaces.length; ++i)
   {
      String port = tokens.nextToken();
      // Only FA, GI and LO prefixes (in any case) are expanded. Any other token leaves a null
      // entry in the array.
      if (port.toUpperCase().startsWith("FA"))
          ifaces[i] = new StringBuffer("FastEthernet").append(port.substring(2)).toString();
      else
      if (port.toUpperCase().startsWith("GI"))
          ifaces[i] = new StringBuffer("GigabitEthernet").append(port.substring(2)).toString();
      else
      if (port.toUpperCase().startsWith("LO"))
          ifaces[i] = new StringBuffer("LongReachEthernet").append(port.substring(2)).toString();
   }

   return ifaces;
}

// Method : getVLANPortFast
// Description : This Method is to get VLAN port fast status.
// Parameters : host      --> Name of the host on which the command is being executed.
    
    public String[] getVLANPortFast(String host)
    {
        String[] temp = executeCLI(host, "/exec/show/html/port/l2/command/show/spanning-tree/interface/$port/portfast/CR");
        // Converted in place: only an exact "checked" becomes "Enabled". Every entry must be
        // non-null.
        for(int i = 0; i < temp.length; i++)
        {
            if(temp[i].equals("checked"))
                temp[i] = "Enabled";
            else
                temp[i] = "Disabled";
        }
        return temp;
    }
    
// Method: getVLANPortInfo
// Description: This method will get the VLAN port information.
    
    public String[] getVLANPortInfo(String host, String Field, String VLANId)
    {
        return executeCLI(host, "/exec/show/html/port/l2/command/show/spanning-tree/vlan/"+VLANId+"/interface/$port/"+Field+"/CR");
    }

// Method: getVLANRootInfo
// Description: This method will get the VLAN root information.
    
    public String[] getVLANRootInfo(String host, String Command, String[] VLANIDs)
    {
        String[] temp = new String[VLANIDs.length];
        
        for (int i = 0; i < VLANIDs.length; i++) {
            // One CLI call per id, so temp[i] belongs to VLANIDs[i].
            temp[i] = executeCLI(host, "/exec/show/spanning-tree/vlan/"+VLANIDs[i]+"/root/"+Command+"/CR")[0];
        }
        return temp;
    }

/**
 * Get value for a VDSL attribute
 * Format of the command:
 * /exec/show/controller/lre/[port#]/actual/dsrserrs/CR
 * /exec/show/controller/lre/[port#]/admin/dsrate/CR
 */
String getVdslAttribute(String host, String port, String attr, boolean dsOractual)
{
    StringBuffer command = new StringBuffer("/exec/show/controller/lre/");
    // port must contain '/'. Only its first slash is escaped.
    int index   = port.indexOf("/");
    command.append(port.substring(0, index)).append("%5c").append(port.substring(index));
    // true reads the "actual" value and false the "admin" value. The rate getters pass false; the
    // others pass true.
    if (dsOractual == true)    
        command.append("/actual/");
    else
        command.append("/admin/");
    command.append(attr).append("/CR");    
    return (executeCLI(host, command.toString())[0]);
}

/**
 * Get downstream reed-solomon errors
 */
public String getVdslDsRSErrors(String host, String port)
{
    return (getVdslAttribute(host, port, "dsrserrs", true));
}

/**
 * Get downstream rate
 */
public String getVdslDsRate(String host, String port)
{  
    return (getVdslAttribute(host, port, "dsrate", false));
}

/**
 * Get link state
 */
public String getVdslLinkState(String host, String port)
{
    return (getVdslAttribute(host, port, "link", true));
}

/**
 * Get Vdsl profile mapping
 */
public String getVdslProfileMappings(String host)
{
    return (executeCLI(host, "/exec/show/controller/lre/profile/mapping/CR")[0]);
}

/**
 * Get Vdsl profile names
 */
public String getVdslProfileNames(String host)
{
    return (executeCLI(host, "/exec/show/controller/lre/profile/names/CR")[0]);
}

/**
 * Get Signal-to-noise ratio
 */
public String getVdslSnr(String host, String port)
{
    return (getVdslAttribute(host, port, "snr", true));
}

/**
 * Get upstream reed-solomon errors
 */
public String getVdslUsRSErrors(String host, String port)
{
    return (getVdslAttribute(host, port, "usrserrs", true));
}

/**
 * Get upstream rate
 */
public String getVdslUsRate(String host, String port)
{
   return (getVdslAttribute(host, port, "usrate", false));
}

//Method: getVlanIDNameStatus
// Description: This method will get the id, name and status of every VLAN.
public String[] getVlanIDNameStatus(String host)
{
    // One extra CLI call per vlan id, made after the call that lists the ids.
    String[] vlanIDNames = getVlanIDs(host);    
    String[] vlanInfo    = new String[vlanIDNames.length];

    for (int i=0; i<vlanIDNames.length; ++i)
    {
        String vlanIDName = null;
        String[] totalVlanData = executeCLI(host,"/exec/show/vlan/id/"+vlanIDNames[i]+"/CR");
        vlanIDName = vlanIDNames[i] + " ";
      
        //parse out the status and name
        String Interfaces = parseCLIOutput(totalVlanData[0], vlanIDNames[i] + "  ", "VLAN Type");
        StringTokenizer tokens = new StringTokenizer(Interfaces);
      
        // Takes the two words after the marker. Fewer than two words makes nextToken throw.
        for (int j = 0; j < 2; j++) {
            String temp = tokens.nextToken();
            vlanIDName += new StringBuffer(temp).append(" ").toString();
        }
      
        // Each entry looks like "10 w1 w2 ", space-separated with a trailing space.
        vlanInfo[i] = vlanIDName;
    }
    return vlanInfo;
}

//Method: getVlanIDs
// Description: This method will get the VLAN ids. 
  public String[] getVlanIDs(String host)
  {
      return(executeCLI(host, "/exec/show/vlan/vlanids/CR"));
  }

//Method: getVlanId
// Description: This Method will get the VlanID.
  public String getVlanId(String host, String portIP)
  {
      return executeCLI(host, "/exec/show/vlan/vlan-membership/"+parseInterface(portIP)+"/CR")[0];
  }

// Method: getVlanMembership
// This method is to get the VLAN membership information.
  public String getVlanMembership(String host, String cubeName, int slot, int port)
  {
      // cubeName and slot are joined with no separator, unlike in getTrunkAllowedVLAN.
      return(executeCLI(host, "/exec/show/vlan/vlan-membership/"+cubeName+slot+"%5c/"+port+"/CR")[0]);
  }

// Method: getVlanMode
// This method will get the vlan mode.
  public String getVlanMode(String host, String cubeName, int slot, int port)
  {
      return(executeCLI(host, "/exec/show/vlan/mode/"+cubeName+slot+"%5c/"+port+"/CR")[0]);
  }

// Method : getVlanNameandStatus
// Description : This method is to get the VLAN name and status of a particular VLAN.
// Parameters : host   --> Name of the host on which we are executing the query.
//              VlanID --> VLAN number for which we want to know the status.
  
  public String getVlanNameandStatus(String host, int VlanID)
  {
      String vlanIDName = "";
      String totalVlanData = executeCLI(host, "/exec/show/vlan/id/"+VlanID+"/CR")[0];

      //parse out the status and name
      String Interfaces = parseCLIOutput(totalVlanData, new StringBuffer().append(VlanID).append(" ").toString(), "VLAN Type");
      StringTokenizer tokens = new StringTokenizer(Interfaces);

      // The two words are each followed by a comma, giving "w1,w2,". Fewer than two words throws.
      for (int j = 0; j < 2; j++)
      {
          String temp = tokens.nextToken();
          vlanIDName += new StringBuffer(temp).append(",").toString();
      }

      return vlanIDName;
  }

// Method: getVmpsCurrent
// Description: This method will get the current VMPS server.
    public String getVmpsCurrent(String host)
    {
         String[] vmps= executeCLI(host, "/exec/show/vmps/current-vmps/CR");
         if(vmps != null && vmps[0] != null)
          return vmps[0];
         else
          return null;
    }

/**
 * Get primary VMPS server.
 */
public String getVmpsPrimary(String host)
{
     String[] vmps= executeCLI(host, "/exec/show/vmps/primary-vmps/CR");
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;
}

// Method: getVmpsReconfirmInterval
// Description : This method is to get the VMPS reconfirmation interval.
  public String getVmpsReconfirmInterval(String host)
  {
         String[] vmps= executeCLI(host, "/exec/show/vmps/reconfirm-interval/CR");
         if(vmps != null && vmps[0] != null)
          return vmps[0];
         else
          return null;
  }

// Method: getVmpsRetryCount
// Description : This method will get the VMPS retry count.
  public String getVmpsRetryCount(String host)
  {
         String[] vmps= executeCLI(host, "/exec/show/vmps/retry-count/CR");
         if(vmps != null && vmps[0] != null)
          return vmps[0];
         else
          return null;
  }

// Method: getVmpsServers
// Description: This method will get all the VMPS servers.
  public String[] getVmpsServers(String host)
  {
         String[] vmps= executeCLI(host, "/exec/show/vmps/servers/CR");
         if(vmps != null && vmps[0] != null)
          return vmps;
         else
          return null;
  }

// Method : getVmpsStatus
// Description : This method is to get the VMPS status.
  public String getVmpsStatus(String host)
  {
         String[] vmps= executeCLI(host, "/exec/show/vmps/reconfirm-status/CR");
         if(vmps != null && vmps[0] != null)
          return vmps[0];
         else
          return null;
  }

// Method: getVmpsVersion
// Description : This method will get the VMPS version.
  public String getVmpsVersion(String host)
  {
         String[] vmps= executeCLI(host, "/exec/show/vmps/version/CR");
         if(vmps != null && vmps[0] != null)
          return vmps[0];
         else
          return null;
  }

/**
 * VTP config-revision.
 */
public String getVtpConfigRevision(String host)
{
   String[] configRevision= executeCLI(host, "/exec/show/vtp/status/config-rev/CR");
   if(configRevision != null && configRevision[0] != null)
          return configRevision[0];
   else
          return null;
}

/**
 * VTP domain name.
 */
public String getVtpDomain(String host)
{
   String[] domainName= executeCLI(host, "/exec/show/vtp/status/domain-name/CR");
   if(domainName != null && domainName[0] != null)
          return domainName[0];
   else
          return null;
}

/**
 * VTP last-modified.
 */
public String getVtpLastModified(String host)
{
   String[] lastModified= executeCLI(host, "/exec/show/vtp/status/last-modified/CR");
   if(lastModified != null && lastModified[0] != null)
          return lastModified[0];
   else
          return null;
}

/**
 * VTP mode.
 */
public String getVtpMode(String host)
{
   String[] vtpMode= executeCLI(host, "/exec/show/vtp/mode/CR");
   if(vtpMode != null && vtpMode[0] != null)
          return vtpMode[0];
   else
          return null;
}

/**
 * VTP pruning mode.
 */
public String getVtpPruningMode(String host)
{
   String[] pruningMode= executeCLI(host, "/exec/show/vtp/pruning-mode/CR");
   if(pruningMode != null && pruningMode[0] != null)
          return pruningMode[0];
   else
          return null;
}

/**
 * VTP v2-mode.
 */
public String getVtpV2mode(String host)
{
   String[] v2mode= executeCLI(host, "/exec/show/vtp/status/v2mode/CR");
   if(v2mode != null && v2mode[0] != null)
          return v2mode[0];
   else
          return null;
}

/**
 * VTP version.
 */
public String getVtpVersion(String host)
{
   String[] version= executeCLI(host, "/exec/show/vtp/status/version/CR");
   if(version != null && version[0] != null)
          return version[0];
   else
          return null;
}

/**
 * Get VLAN ARE hops
 */
public String getVtpVlanARE(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/are-hops/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN Backup CRF mode
 */
public String getVtpVlanBackupCRF(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/backup-crf/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN trb1.
 */
public String getVtpVlanBridge1(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/trb1/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN trb2.
 */
public String getVtpVlanBridge2(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/trb2/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN bridge-mode.
 */
public String getVtpVlanBridgeMode(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/bridge-mode/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN bridge-number.
 */
public String getVtpVlanBridgeNumber(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/bridge-number/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN entries.
 */
public String[] getVtpVlanEntries(String host)
{
    String[] result;
    result= executeCLI(host, "/exec/show/vtp/vlan-entries/CR");
    if(result != null && result[0] != null)
           return result;
    else
           return null;
}

/**
 * Get VLAN MTU
 */
public String getVtpVlanMTU(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/mtu/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN parent-vlan.
 */
public String getVtpVlanParentVlan(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/parent-vlan/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN ring-number.
 */
public String getVtpVlanRingNumber(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/ring-number/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN SAID
 */
public String getVtpVlanSAID(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/said/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get VLAN STE status.
 */
public String getVtpVlanSTE(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/ste-hops/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get STP status.
 */
public String getVtpVlanSTP(String host, String vlanNumber)
{
    String[] VLAN= executeCLI(host, new StringBuffer("/exec/show/vtp/stp/").append(vlanNumber).append("/CR").toString());
    if(VLAN != null && VLAN[0] != null)
           return VLAN[0];
    else
           return null;
}

/**
 * Get weighted round-robin bandwidth for each queue.
 */
public String[][] getWRRBandwidth(String host)
{
    String value = executeCLI(host, "/exec/show/wrr-queue/bandwidth/CR")[0].toLowerCase();
    // The exact disabled text gives the fixed pair {{""},{"-1"}}, while a missing colon or marker
    // gives null. Callers can therefore tell "disabled" apart from "not found".
    if (value.equals("wrr-queue bandwidth is disabled"))
        return (new String[][]{{""},{"-1"}});
    
    int pretoken = -1;
    int posttoken = -1;
    String valueStr[] = null;

    // Needs a ':' followed later by the word "bandwidth"; otherwise the method returns null.
    pretoken = value.indexOf(':');
    posttoken = value.indexOf("bandwidth", pretoken+1);

    if (pretoken >= 0 && posttoken > 0) 
    {
        // The first row is the words between the first ':' and "bandwidth"; the second row is the
        // words after the next ':'.
        StringTokenizer cosdigits = new StringTokenizer(value.substring(pretoken+1, posttoken), " \n\t");
        String[] valueStr2;
        valueStr = new String[cosdigits.countTokens()];
        for (int i=0; i<valueStr.length; ++i)
        {
            valueStr[i] = cosdigits.nextToken();
        }      

        // Skip to posttoken
        pretoken = value.indexOf(':', posttoken+1);

        cosdigits = new StringTokenizer(value.substring(pretoken+1), " \n\t");
        valueStr2 = new String[cosdigits.countTokens()];
        for (int i=0; i<valueStr2.length; ++i)
        {
            valueStr2[i] = cosdigits.nextToken();
        }      
    
        return new String[][] { valueStr, valueStr2 };
    }
    else
        return null;   // not found
}

// Method getc3524TRPSLED.
// Description: This method will get the RPS LED.
    public String getc3524TRPSLED(String host)
    {
        // Sends no command and always returns fixed text.
        return "Don't use me";        
    }

    public boolean isCGMPEnabled(String host)
    {
        String[] result = executeCLI(host, "/exec/show/cgmp/state/run/CR");
        if (result != null && result[0] != null)
        {
            // Only the exact text "checked" gives true; no output gives false.
            if (result[0].equals("checked"))
                return true;
            else
                return false;
        }
        else
            return false;
     }

/**
 * Is CGMP fast leave enable.
 */
public boolean isCGMPFastLeaveEnabled(String host)
{
     String[] result = executeCLI(host, "/exec/show/cgmp/state/leave/CR");
     if (result != null && result[0] != null)
     {
          if (result[0].equals("checked"))
               return true;
          else
               return false;
     }
     else
          return false;
}

/**
 * Check if the switch runs the Enterprise Edition software.
 */
public boolean isEnterpriseEdition(String host)
{
    String[] version = executeCLI(host,"/exec/show/version/CR");
    if (version != null && version[0] != null) {        
        if(version[0].indexOf("Enterprise Edition") != -1)
            return true;

        return false;
    }
    return false;
}

/**
 * Is this switch a member of this HSRP group of vlan?
 */
public boolean isHSRPmember(String host, String vlan, String group)
{    
        String[] result = executeCLI(host,"/exec/show/standby/CR");
        boolean ret = false;
        // Searches every element and skips null ones.
        for (int h=0; h<result.length; ++h)
        {
            if(result[h] == null) continue;
            String s = result[h].trim();
            // The pattern is "VLAN<vlan> - Group <group>", for example "VLAN10 - Group 1". It is a
            // substring match, so group "1" also matches "Group 12".
            int index = s.indexOf(new StringBuffer("VLAN").append(vlan).append(" - Group ").append(group).toString());
            if ( index != -1 )
            {
                ret = true;
                break;
            }
        }
        return ret;
}

private boolean isInvalidInput(String[] result)
{
    boolean return_value = false;
    // Only a match after position 0 counts. result[0] must be non-null.
    if(result[0].indexOf("Invalid input detected") > 0)
        return_value = true;

    return return_value;
}

    // Function: isNumber
    private boolean isNumber(String token)
    {
        // "" gives true, and any sign or decimal point gives false. The callers pass only
        // StringTokenizer tokens, which are never empty.
        for (int i = 0; i < token.length(); ++i) {
            char c = token.charAt(i);
            if (c < '0' || c > '9') 
                return false;
        }
        return true;
    }

    /**
     * Gets the state of SNMP trap enable.
     * @param host the host name or address.
     * @return true if the running config contains "snmp-server enable traps".
     */
    public boolean isSNMPTrapEnabled(String host)
    {
        String result[] = executeCLI(host, "/exec/show/running-config/CR");
        if (result == null || result[0] == null)
            return false;               

        // Searches the whole running configuration text for this phrase.
        if (result[0].indexOf("snmp-server enable traps") != -1)
            return true;    // snmp server trap is enabled
        else
            return false;   // snmp server trap is not enabled
    }

    public boolean isUnicastStormSupported(String host)
    {
        // Support is inferred from whether the device accepts the unicast threshold query.
        return !isInvalidInput(executeCLI(host, "/exec/show/port/storm-control/unicast/rising-threshold/CR"));
    }

    // Encodes the first "/" of an interface string as "%5c/"
    // Example: FastEthernet0/1 --> FastEthernet0%5c/1
    String parseInterface(String string)
    {
        // Gives the same text as encode(). For example, "Gi1/0/1" becomes "Gi1%5c/0/1", and only
        // the first slash is changed.
        int index   = string.indexOf("/");
        if (index != -1)
        {
            String interfaceName = string.substring(0, index);
            String port = string.substring(index);
            return new StringBuffer(interfaceName).append("%5c").append(port).toString();
        }
        return string;
    }

    // Method: rebootSwitch
    // Reboots the switch immediately
    public String rebootSwitch(String host)
    {
        return executeCLI(host, "exec/reload/CR")[0];
    }

    // Method: rebootSwitch
    // Reboots the switch after rebootTime minutes.
    public String rebootSwitch(String host, int rebootTime)
    {
        // For example, 5 gives "/exec/reload/in/5/CR".
        return executeCLI(host, new StringBuffer("/exec/reload/in/").append(rebootTime).append("/CR").toString())[0];
    }

/**
 * Removes an address from the mac address table.
 */
public void removeAddress(String host, String vlanID,String mac_address,String port_name)
{
    executeCLI(host,new StringBuffer("/configure/no/mac-address-table/").append(vlanID).append("/").append(mac_address).append("/CR").toString());
}

/**
 * Removes all addresses of a given type from the mac address table.
 */
public void removeAllAddresses(String host, String vlanID)
{
    executeCLI(host,new StringBuffer("/exec/clear/mac-address-table/").append(vlanID).append("/CR").toString());
}

    /**
     * Remove the specified group
     */
    public void removeCGMPGroup(String host, String vlan, String group)
    {
        executeCLI(host, new StringBuffer("/exec/clear/cgmp/vlan/").append(vlan).append("/group/").append(group).append("/CR").toString());
    }

// Method : removeCGMPGroupAll
// Description: This method will remove all the groups of the CGMP.
    
    public void removeCGMPGroupAll(String host)
    {
        executeCLI(host, "/exec/clear/cgmp/group/CR");
    }
    
    /**
     * Removes specified router ports for specified VLAN
     */
    public void removeCGMPRouter(String host, String vlan, String port)
    {
        executeCLI(host, new StringBuffer("/exec/clear/cgmp/vlan/").append(vlan).append("/router/").append(port).append("/CR").toString());
    }

/**
 * Removes all router ports
 */
public void removeCGMPRouterAll(String host)
{
    executeCLI(host, "/exec/clear/cgmp/router/CR");
}

/**
 * This method is to remove the cluster HSRP standby group.
 */
public String removeClusterHSRP()
{
    String temp = executeCLI(null, "/configure/no/cluster/standby-group/CR")[0];
    return temp;
}

// Method: removeNtpAuthentication.
// Description : This method is to remove a key authentication.
// Parameters : host        -->  Name of the host on which we are executing the query.
//              keyNumber   -->  The key number which needs to be removed from this host.
    
    public String removeNtpAuthentication(String host , String keyNumber)
    {
       String[] result = executeCLI(host ,"/configure/no/ntp/authentication-key/"+keyNumber+"/CR");
       return result[0];
    }

/**
 * Remove the specified NTP server.
 */
public String removeNtpServer(String host , String serverName)
{
    String[] result = executeCLI(host ,"/configure/no/ntp/server/"+serverName+"/CR");
    return result[0];
}

/**
 * Remove port group
 */
public String removePortGroup(String host, String gid)
{
    String[] portGroup = executeCLI(host, new StringBuffer("/configure/no/port/group/").append(gid).append("/CR").toString());
    if (portGroup != null && portGroup[0] != null)
        return portGroup[0];
    return null;    
}
    
// Method : removePortGroupPort
// Description : Remove the specified port from the port-group.
// Parameters: gid  -->  port group number.
//             port -->  port to remove.
    public String removePortGroupPort(String host, String gid , String port)    
    {
        String encodedPort = parseInterface(port);      
        String[] portGroup = executeCLI(host, new StringBuffer("/interface/").append(encodedPort).append("/no/port/group/")
                                         .append(gid).append("/CR").toString());
        if (portGroup != null && portGroup[0] != null)
            return portGroup[0];
        return null;
    }

    // Method: removeStaticForwarding
    // Removes an address from the static forwarding list.
    
    public void removeStaticForwarding(String host, String macAddr, String inPort, String outPort, String vlanID)
    {
        StringBuffer baseCommand;
        baseCommand = new StringBuffer("/configure/no/mac-address-table/static/");
        baseCommand.append(macAddr).append("/").append(encode(inPort)).
            append("/").append(encode(outPort)).append("/vlan/").append(vlanID).append("/CR");
        executeCLI(host, baseCommand.toString());
    }

/**
 * This method is to remove switch from hsrp group.
 * Remove the given switch from the hsrp group list.
 */
public String removeSwitchFrmHSRP(String host, String vlan, String grpNumber, String address, String name, String priority)
{    
        /* remove their IP address */
        displayErrorString(executeCLI(host,new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/ip/CR").toString()));

        /* remove their assigned group name */
        displayErrorString(executeCLI(host, new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/name/CR").toString()));
        
        /* remove their assigned priority value */
        displayErrorString(executeCLI(host, new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/priority/CR").toString()));
        
        /* remove their assigned preempt */
        String[] preempt = executeCLI(host, new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/preempt/CR").toString());
        
        // Removes ip, name, priority and preempt in that order, and shows each error separately.
        // Only the preempt output is returned.
        displayErrorString(preempt);
        return preempt[0];
}

// Method : removeSwitchFrmHSRPIP.
// Description : This method is to unassign the IP address of this group from the switch.
// Parameters :  host       --> Name of the host on which we need to update the information.
//               vlan       --> The vlan of the group.
//               grpNumber  --> The group number.

  public String removeSwitchFrmHSRPIP(String host, String vlan, String grpNumber)
  {
      return executeCLI(host, new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/ip/CR").toString())[0];
  }

// Method: removeSwitchFrmHSRPName.
// Description : This method is to unassign the name of this group from the switch.
// Parameters :  host       --> Name of the host on which we need to update the information.
//               vlan       --> The vlan of the group.
//               grpNumber  --> The group number.

  public String removeSwitchFrmHSRPName(String host, String vlan, String grpNumber)
  {
      return executeCLI(host,new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/name/CR").toString())[0];
  }

// Method : removeSwitchFrmHSRPPreempt.
// Description : This method is to disable the preempt value for the group.
// Parameters :  host       --> Name of the host on which we need to update the information.
//               vlan       --> The vlan for which the preempt needs to be removed.
//               grpNumber  --> The group number for which the preempt needs to be removed.

  public String removeSwitchFrmHSRPPreempt(String host, String vlan, String grpNumber)
  {
      return executeCLI(host, new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/preempt/CR").toString())[0];
  }
  
// Method : removeSwitchFrmHSRPPriority.
// Description : This method is to unassign the priority value for the given group.
// Parameters :  host       --> Name of the host on which we need to update the information.
//               vlan       --> The vlan of the group.
//               grpNumber  --> The group number.

  public String removeSwitchFrmHSRPPriority(String host, String vlan, String grpNumber)
  {
      return executeCLI(host,new StringBuffer("/interface/vlan").append(vlan).append("/no/standby/").append(grpNumber).append("/priority/CR").toString())[0];
  }

/**
 * Remove a VMPS server.
 */
public String removeVmpsServer(String host, String serverName)
{
     String[] vmps= executeCLI(host, new StringBuffer("/configure/no/vmps/server/").append(serverName).append("/CR").toString()); 
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;   
}

/**
 * VTP remove VLAN.
 */
public String removeVtpVlan(String host, String vtpVlanName)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/no/vtp/vlan/").append(vtpVlanName).append("/mute/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * Rename a file
 * Returns the CLI output, which may contain error messages.
 */
public String renameFlashFilename(String host, String oldName, String newName)
{   
   return executeCLI(host, new StringBuffer("/exec/rename/flash:").append(oldName).
                           append("/flash:").append(newName).append("/CR").toString())[0];
}

/**
 * This method is to execute the write memory command to update
 * the running configurations to the memory.
 * Save current config to startup config.
 */
public String saveConfiguration(String host)
{
    String[] result = executeCLI(host,"/exec/write/memory/CR");
    return result[0];
}

    // Method: setAddressAgingTime
    public void setAddressAgingTime(String host, String time)
    {        
        executeCLI(host, "/configure/mac-address-table/aging-time/"+time);
    }

// Method : setArpTimeout
// Description : This method is to set the arp timeout value.
// Parameters : host    -->  Name of the host on which we are updating this timeout.
//              timeout -->  the ARP timeout value in seconds.

  public String setArpTimeout(String host , String timeout)
  {
      // One extra CLI call reads the management vlan id.
      String mgmtVlanID = getIpManagementVlanId(host);
      String[] result = executeCLI(host, "/interface/VLAN"+mgmtVlanID+"/arp/timeout/"+timeout+"/CR");
      return result[0];
  }
    
// Method : setBaudRate
// Description : This method is to set the baud rate.
  public String setBaudRate(String host, String BaudRate)
  {
      String[] result = executeCLI(host,"/line/0/speed/"+BaudRate+"/CR");
      return result[0];
  }

    /* This method is to enable or disable CGMP */
    public void setCGMPEnabled(String host, boolean bEnabled)
    {
        if (bEnabled)
            executeCLI(host, "/configure/cgmp/CR");
        else
            executeCLI(host, "/configure/no/cgmp/CR");
    }

    /**
     * Set CGMP fast leave (leave-processing)
     */
    public void setCGMPFastLeaveEnabled(String host, boolean bEnabled)
    {
        if(bEnabled)
            executeCLI(host, "/configure/cgmp/leave-processing/CR");
        else
            executeCLI(host, "/configure/no/cgmp/leave-processing/CR");
    }
    
// Method: setCGMPHoldTime
    public void setCGMPHoldTime(String host, String time)
    {
        executeCLI(host, "/configure/cgmp/holdtime/"+time+"/CR");
    }

// Method : setClock
// Description : This method is to set the clock parameter in the host.
  public String setClock(String host, String hh,String mm, String ss,String date, String month, String yyyy)
  {
    // The time is sent as one part "hh:mm:ss", followed by date, month and year as separate parts.
    String command = new StringBuffer("/exec/clock/set/").append(hh).append(":").append(mm).append(":").append(ss).
                append("/").append(date).append("/").append(month).append("/").append(yyyy).append("/CR").toString();
    executeCLI(host,command);
    // Returns the command path that was sent, not the CLI output.
    return command;
  }

// Method : setClusterHSRP
// Description : This method is to set the cluster standby group.
// Parameters : groupNumber  --> The group number which needs to be configured to the cluster.
    
    public String setClusterHSRP(String groupNumber)
    {
        String temp = executeCLI(null, new StringBuffer("/configure/cluster/standby-group/").append(groupNumber).append("/CR").toString())[0];
        return temp;
    }
    
    /**
     * This method is to set cluster's management vlan id.
     */
    public String setClusterMgmtVlanID(String vlanID)
    {
        String temp2 = executeCLI(null, new StringBuffer("/configure/cluster/management-vlan/").append(vlanID).append("/CR").toString())[0];    
        return temp2;        
    }
    
// Method : setClusterUserSetting
// Description : This method is to set cluster user setting.
    public String setClusterUserSetting(String string)
    {
        String result[] = executeCLI(null, new StringBuffer("/exec/cluster/preferences/file/flash:html%5c/prefs.text/")
                                    .append(string).append("/CR").toString());
        return result[0];
    }

    /**
     * This method maps each cos[i] value to queue i.
     * Stops and returns false at the first error.
     */
    public boolean setCoSQueues(String host, String[] cos)
    {
        for (int i=0; i<cos.length; ++i)
        {
            // cos[i] maps to queue i. For example, {"3","5"} sends ".../cos-map/3/0/CR" and then
            // ".../cos-map/5/1/CR".
            String[] result = executeCLI(host, new StringBuffer("/configure/wrr-queue/cos-map/").
                            append(cos[i]).append("/").append(i).append("/CR").toString());
            // Stops at the first error, which is shown in a dialog. Mappings already sent stay
            // applied.
            if (!displayErrorString(result)) return false;
        }
        return true;
    }

    /**
     * Not implemented, always returns null.
     */
    public String setCommonTrapTypes(String alert, String options, boolean what)
    {
       return null;
    }

    /**
     * This method is to set the day light saving time zone by date.
     */
    public String setDayLightSaving(String host, String summerTimeName, String day, String month, String week, String hour1, String minute1, String day2, String month2, String week2, String hour2, String minute2, String offset)
    {
          // Start and end are each sent as month, week, day, hour:minute, even though the
          // parameters list day first. offset comes last.
          String temp = executeCLI(host,new StringBuffer("/configure/clock/summer-time/").append(summerTimeName).
                                                        append("/date/").append(month).append("/").append(week).
                                                        append("/").append(day).append("/").append(hour1).
                                                        append(":").append(minute1).append("/").append(month2).
                                                        append("/").append(week2).append("/").append(day2).
                                                        append("/").append(hour2).append(":").append(minute2).
                                                        append("/").append(offset).append("/CR").toString())[0];
          return temp;
    }
    
    /**
     * This method is to set the recurring day light saving time zone.
     */
    public String setDayLightSaving2(String host, String summerTimeName, String day, String month, String week, String hour1, String minute1, String day2, String month2, String week2, String hour2, String minute2, String offset)
    {
          // Same field order as setDayLightSaving, with "recurring" in place of "date".
          String temp = executeCLI(host,new StringBuffer("/configure/clock/summer-time/").append(summerTimeName).
                                                         append("/recurring/").append(month).append("/").append(week).
                                                         append("/").append(day).append("/").append(hour1).
                                                         append(":").append(minute1).append("/").append(month2).
                                                         append("/").append(week2).append("/").append(day2).
                                                         append("/").append(hour2).append(":").append(minute2).
                                                         append("/").append(offset).append("/CR").toString())[0];
          return temp;
    }

    /**
     * Set Priority Queues to default.
     */
    public boolean setDefaultCoSQueues(String host)
    {
        String[] result = executeCLI(host, "/configure/no/wrr-queue/cos-map/CR");        
        if (!displayErrorString(result)) return false;
        return true;
    }

// Method : setDeviceMgmtVlanID
// Description : This method is to set the device management VLAN ID in the host.
// Parameters : host    -->  Name of the host on which we are changing this VLAN ID.
//              vlanID  -->  The ID which needs to be updated to the host.
    
    public String setDeviceMgmtVlanID(String host, String vlanID)
    {
        // The vlan id is joined to "vlan" with no separator.
        String temp = executeCLI(host, new StringBuffer("/interface/vlan").append(vlanID).append("/management/CR").toString())[0];  
        return temp;
    }

    /**
     * This method is to enable or disable IGMP fastleave.
     */
    public boolean setFastleave(String host, String vlanID, boolean enable)
    {
        if (enable)
        {
            executeCLI(host, new StringBuffer("/configure/ip/igmp/snooping/vlan/").
                            append(vlanID).append("/immediate-leave/CR").toString());
        }
        else
        {
            executeCLI(host, new StringBuffer("/configure/no/ip/igmp/snooping/vlan/").
                            append(vlanID).append("/immediate-leave/CR").toString());
        }        
        // Always returns true, whatever the output.
        return true;
    }

// Method : setHSRPVip
// Description : This method is to update the virtual IP address to this group
// which is used for this cloud.
// Parameters : host    -->   Name of the host on which we are updating the virtual IP.
//              vlan    -->   Name of the vlan to which this group belongs.
//              groupNumer    --> The group number to which this virtual ip address belongs.
//              ip      -->   IP which needs to be assigned to the group.

  public String setHSRPVip(String host, String vlan, String groupNumber, String ip)
  {
      return executeCLI(host,new StringBuffer("/interface/vlan").append(vlan).append("/standby/").
                                    append(groupNumber).append("/ip/").append(ip).append("/CR").toString())[0];
  }
  
/* This method is to set the hostname of the switch. */
public String setHostName(String host, String hostnameprompt)
{
        String temp = executeCLI(host,"/configure/hostname/"+hostnameprompt+"/CR")[0];
        return temp;
    }

    /* This method is to enable or disable IGMP snooping on a vlan */
    public boolean setIGMPSnooping(String host, String vlanID, boolean enable)
    {
        if (enable)
        {
            executeCLI(host, new StringBuffer("/configure/ip/igmp/snooping/vlan/"+vlanID+"/CR").toString());
        }
        else
        {
            executeCLI(host, new StringBuffer("/configure/no/ip/igmp/snooping/vlan/"+vlanID+"/CR").toString());
        }
        
        // Always returns true, whatever the output.
        return true;
    }

    /* This method is to enable or disable IGMP snooping globally */
    public boolean setIGMPSnoopingGlobally(String host, boolean enable)
    {
        if (enable)
        {
            executeCLI(host, "/configure/ip/igmp/snooping/CR");
        }
        else
        {
            executeCLI(host, "/configure/no/ip/igmp/snooping/CR");
        }
        return true;
    }

    /**
     * This method is to set the IP address and the network mask of the current
     * IP address at the managegment VLAN id.     
     */
    public String setIpAddressAndNetmask(String host, boolean enable, String Address, String Netmask)
    {
        String netmask = "";
        // With enable false, "/no" is inserted straight after the interface, so the whole address
        // command is negated.
        if(!enable)
            netmask = "/no";
        // One extra CLI call reads the management vlan, and its text is appended untrimmed.
        String interfaceName = "/interface/VLAN"+getIpManagementVlanId(host);

        String hostResult = executeCLI(host,new StringBuffer(interfaceName).append(netmask).
                          append("/ip/address/").append(Address).append("/").append(Netmask).append("/CR").toString())[0].trim();

        // Known error texts are replaced by short messages. Any other output is returned trimmed.
        if(hostResult.indexOf("Invalid input detected") != -1) // Error
            hostResult = "Invalid IP address or netmask.";
        else if(hostResult.indexOf("Incomplete command") != -1)
            hostResult = "Incomplete netmask.";
        else if(hostResult.indexOf("Bad mask") != -1)
            hostResult = "Bad mask for address.";
        return hostResult;
    }

/**
 * This method is to change the broad cast IP address in the managment IP.
 */
public String setIpBroadcast(String host, boolean enable, String broadCastAddr)
{
         String netmask = "";

         // With enable false, "/no" is inserted after the interface.
         if(!enable)
             netmask = "/no";

         String interfaceName = "/interface/VLAN"+getIpManagementVlanId(host);
         String hostResult = executeCLI(host,new StringBuffer(interfaceName).append(netmask).
                          append("/ip/broadcast-address/").append(broadCastAddr).append("/CR").toString())[0].trim();

        // Invalid-input and incomplete-command texts become short messages.
        if(hostResult.indexOf("Invalid input detected") != -1) // Error
            hostResult = "Invalid broadcast address.";
        else if(hostResult.indexOf("Incomplete command") != -1)
            hostResult = "Incomplete broadcast address.";
         return hostResult;
}

/**
 * This method is to set the default gateway for the mangment IP
 */
public String setIpDefaultGateway(String host, boolean enable, String defaultGateWayAdd)
{
         String netmask = "";
         
         // With enable false, the command becomes "/configure/no/ip/default-gateway/...".
         if(!enable)
             netmask = "/no";
         
         String hostResult = executeCLI(host,new StringBuffer("/configure").append(netmask).
                          append("/ip/default-gateway/").append(defaultGateWayAdd).append("/CR").toString())[0].trim();

        if(hostResult.indexOf("Invalid input detected") != -1) // Error
            hostResult = "Invalid default gateway address.";
        else if(hostResult.indexOf("Incomplete command") != -1)
            hostResult = "Incomplete default gateway address.";
         return hostResult;
}
   
/**
 * This method is to change the IP domain name of the IP address.
 */
public String setIpDomainName(String host, boolean enable,String  domainName)
{
         String netmask = "";
         if(!enable)
             netmask = "/no";

        String hostResult = executeCLI(host,new StringBuffer("/configure").append(netmask).
                          append("/ip/domain-name/").append(domainName).append("/CR").toString())[0].trim();

        // Output containing "FileNotFound" is reported as a bad domain name format.
        if(hostResult.indexOf("FileNotFound") != -1) // Error
            hostResult = "Invalid domain name format.";
         return hostResult;
}
    
/**
 * This method is to set the name server address.
 */
public String setIpNameServer(String host, boolean enable, String nameService)
{
         String netmask = "";
         if(!enable)
             netmask = "/no";

         // Unlike the other IP setters, this output is not trimmed or translated.
         String hostResult = executeCLI(host,new StringBuffer("/configure").append(netmask).append("/ip/name-server/").append(nameService).append("/CR").toString())[0];
         return hostResult;
}

/**
 * Sets the multicast router learning method of a vlan.
 * MrouterLearningMethod - pim-dvmrp or cgmp
 */
public boolean setMulticastRouterLearningMethod(String host, String vlanNumber, String MrouterLearningMethod)
{
    executeCLI(host, new StringBuffer("/configure/ip/igmp/snooping/vlan/"+vlanNumber+"/mroute/learn/"+MrouterLearningMethod+"/CR").toString());
    // Always returns true, whatever the output.
    return true;
}

    /**
     * Change the boot image.
     */
    public String setNewBootableImage(String host, String imageNameAndPath)
    {
        String temp = "";
        // The image path is taken as relative to "flash:".
        String result[] = executeCLI(host, new StringBuffer("/configure/boot/system/flash:")
                                      .append(imageNameAndPath).append("/CR").toString());
        temp = result[0]; 
        return temp;
    }
    
    /* Set the RoundTrip Delay time for broadcast client */
    public String setNtpRoundTripDelay(String host, String delayTime)
    {
          String temp = executeCLI(host, "/configure/ntp/broadcastdelay/"+delayTime+"/CR")[0];
          return temp;
    }

// Method : setPort8021pPriority
// Description : This method is to set the CoS value of the port
// Parameters : host        -->  Name of the host on which we are changing this port CoS's value.
//              port        -->  The port number on which we need to change this CoS's value.
//              newPortValue--> The new CoS value which needs to be changed to.
    
    public String setPort8021pPriority(String host, String port, String newPortValue)
    {
        port = parseInterface(port);
        String portSet = executeCLI(host,new StringBuffer("/interface/").append(port).append("/switchport/priority/default/").append(newPortValue).append("/CR").toString())[0];
        return portSet;
    }

// Method: setPortDescription.
// Description : This method is to change the port description of a particular port.
// Parameters : host        -->  Name of the host on which we are changing this port's description
//              port        -->  The port for which we are changing its description.
//              description -->  The new description which needs to be added to this port
    
    public String setPortDescription(String host, String port, String description)
    {
        String replaceWith = "";
        String originalDesString = "";
        int start1 = 0;
        // Each '/' in the description becomes "%5c/". The loop reads the original string and
        // builds the escaped text separately, so the slashes it inserts are never rescanned.
        int end1 = start1;

        // handle port description with slash, ie: map to mainframe
        while( (end1 = description.indexOf("/", start1)) != -1)
        {
            originalDesString = description.substring(start1, end1);
            replaceWith = new StringBuffer(replaceWith).append(originalDesString).append("%5c/").toString();
            start1 = end1 + 1;
        }
        // Appends the text after the last slash. A description with no slashes is left unchanged.
        if (replaceWith.equals("") == false)
            description = new StringBuffer(replaceWith).append(description.substring(start1)).toString();

        // handle space, ie: out to lab
        String modifiedDesString = description.replace(' ', '/');
        // At this point slashes are escaped and spaces have become path separators, one word per
        // part. For example, "map to a/b" has become "map/to/a%5c/b".
        port = parseInterface(port);
        // An empty description sends "no description". A description made only of spaces is not
        // empty here; it has become slashes.
        String[] portDes = null;
        
        // If the user enters empty string, erase the current description
        if (modifiedDesString.equals(""))
            portDes = executeCLI(host,new StringBuffer("/interface/").append(port).append("/no/description/CR").toString());
        else
            portDes = executeCLI(host,new StringBuffer("/interface/").append(port).append("/description/").append(modifiedDesString).append("/CR").toString());                                       
                                       
        return portDes[0];
    }

    /**
     * This method is to change the port duplex rate to change to the new type.
     */
    public String setPortDuplex(String host, String module,int slot, int port, String duplexType)
    {
        String portDuplexRate = executeCLI(host,new StringBuffer("/interface/").append(module).append(slot).
                           append("%5c/").append(port).append("/duplex/").append(duplexType).append("/CR").toString())[0];
        return portDuplexRate;
    }

// Method : setPortDuplex
// Description : This method is to change the duplex setting for a particular port.
// Parameters : host      --> Name of the host on which we are executing the query.
//              port      --> The port for which we need to change the parameter.
//              newPortStatus--> New duplex value which needs to be changed to.
    
    public String setPortDuplex(String host, String port, String newPortStatus)
    {
        port = parseInterface(port);
        String[] portDuplex = null;        
        // Any value that contains "flow" (in any case) returns "NA" without sending a command.
        if(newPortStatus.toLowerCase().indexOf("flow") != -1){
            // Flow control not supported.
            portDuplex = new String[1];
            portDuplex[0] = "NA";
        } else
            portDuplex = executeCLI(host,new StringBuffer("/interface/").append(port).append("/duplex/").
                        append(newPortStatus).append("/CR").toString());                                       
        return portDuplex[0];
    }

    /**
     * This method is to turn portFast on or off for a port.
     */
    public String setPortFast(String host, String module, int num, int count, String type)
    {
        String[] portFast;
        
        // Only "enable" (in any case) turns portfast on; any other value turns it off.
        if(type.equalsIgnoreCase("enable"))
            portFast = executeCLI(host,new StringBuffer("/interface/").append(module).
                append(num).append("%5c/").append(count).append("/spanning-tree/portfast/CR").toString());                    
        else
            portFast = executeCLI(host,new StringBuffer("/interface/").append(module).
                                append(num).append("%5c/").append(count).append("/no/spanning-tree/portfast/CR").toString());                                           
        return portFast[0];
    }

// Method : setPortFast
// Description : This method is to set the portFast details for a particular port.
// Parameter:    host       -->  Name of the host on which we are doing these changes.
//               port       -->  The port for which we need to do this enabling/disabling.
//               type       -->  indicates if it has to be changed to enable or disable.
    
    public String setPortFast(String host, String port, String type)
    {
        String[] portFast;
        port = parseInterface(port);
        // Same rule as the module form: only "enable" (in any case) turns portfast on.
        if(type.equalsIgnoreCase("enable"))
           portFast = executeCLI(host,new StringBuffer("/interface/").append(port).append("/spanning-tree/portfast/CR").toString());
        else 
           portFast = executeCLI(host,new StringBuffer("/interface/").append(port).append("/no/spanning-tree/portfast/CR").toString());                     
        
        return portFast[0];
    }

    // Turns portfast on or off for the specified port
    public void setPortFast(String host, String port, boolean enable)
    {
        // Format: configure interface ethernet0/0 spanning-tree portfast                 
        if (enable)
            executeCLI(host, new StringBuffer("/interface/").append(encode(port))
                            .append("/spanning-tree/portfast/CR").toString());
        else
            executeCLI(host, new StringBuffer("/interface/").append(encode(port))
                            .append("/no/spanning-tree/portfast/CR").toString());
    }

    /**
     * This method is to set the flow control of a port
     */
    public String setPortFlowControl(String host, String port, String type)
    {
        String[] portFlowControl = null;
        port = parseInterface(port);

        // type must be none, symmetric, asymmetric or any (in any case). Otherwise the array stays
        // null and indexing it throws. "any" sends flowcontrol with no mode word.
        if(type.equalsIgnoreCase("none"))
            portFlowControl = executeCLI(host,new StringBuffer("/interface/").
                            append(port).append("/no/flowcontrol/CR").toString());
        else if(type.equalsIgnoreCase("symmetric"))
            portFlowControl = executeCLI(host,new StringBuffer("/interface/").
                            append(port).append("/flowcontrol/symmetric/CR").toString());
        else if(type.equalsIgnoreCase("asymmetric"))
            portFlowControl = executeCLI(host,new StringBuffer("/interface/").
                            append(port).append("/flowcontrol/asymmetric/CR").toString());
        else if(type.equalsIgnoreCase("any"))
            portFlowControl = executeCLI(host,new StringBuffer("/interface/").
                            append(port).append("/flowcontrol/CR").toString());
        return portFlowControl[0];
    }

    /**
     * This method is to update port group information.
     */
    public String setPortGroupDistribution(String host, String mode, String newvalue, String port)
    {   
        String encodedPort = parseInterface(port);              
        String[] result = executeCLI(host, new StringBuffer("/interface/").append(encodedPort).append("/port/group/")
                                           .append(mode).append("/distribution/").append(newvalue).append("/CR").toString());        
        if (result != null && result[0] != null)
            return result[0];                    
        return null;
    }

    /**
     * This method is to set path cost to specific vlan
     * of a switch port.
     */
    public void setPortPathCost(String host, String port, String vlan, String pathcost)
    {
        // Command Format:
        // IOS-Sw1(config)#int fa0/1
        // IOS-Sw1(config-if)#spanning-tree vlan 10 cost <cost value>
        executeCLI(host, new StringBuffer("/interface/").append(encode(port))
                            .append("/spanning-tree/vlan/").append(vlan).append("/cost/")
                            .append(pathcost).append("/CR").toString());
    }

    /**
     * set port inline power
     */
    public String setPortPower(String host, String ifName, String ifNum)
    {
        // ifName must contain '/'. ifNum is sent as the inline power word.
        String ret[] = executeCLI(host, new StringBuffer("/interface/")
                                  .append(ifName.substring(0,ifName.indexOf("/"))).append("%5c")
                                  .append(ifName.substring(ifName.indexOf("/")))
                                  .append("/power/inline/").append(ifNum).append("/CR").toString());
        return ret[0];
    }

    /**
     * This method is to set port priority for
     * a switch port.
     */
    public void setPortPriority(String host, String port, String vlan, String priority)
    {
        // Command Format:
        // IOS-Sw1(config)#int fa0/1
        // IOS-Sw1(config-if)#spanning-tree vlan 10 port-priority <0-255>
        executeCLI(host, new StringBuffer("/interface/").append(encode(port))
                            .append("/spanning-tree/vlan/").append(vlan)
                            .append("/port-priority/").append(priority).append("/CR").toString());
    }

    /**
     * This method is to set the max secure count of the port.
     */
    public String setPortSecurityMaxSecCnt(String host, String port,int value)
    {
        String maxSecCnt = executeCLI(host, new StringBuffer("/interface/")
                                  .append(port.substring(0,port.indexOf("/"))).append("%5c")
                                  .append(port.substring(port.indexOf("/")))
                                  .append("/port/security/max-mac-count/").append(value).append("/CR").toString())[0];
        return maxSecCnt;
    }

// Method : setPortSecurityShutdownStatus
// Description : This method is to change the security shutdown action for the port.
// Parameters : host      --> Name of the host on which we are changing this status.
//              port      --> The port name for which we are going to update this status.
//              newValue  --> "Disable" turns it off, anything else turns it on.

  public String setPortSecurityShutdownStatus(String host, String port, String newValue)
  {
      String enable = null ;
      // Only the exact text "Disable" negates; any other value enables. port must contain '/'.
      if (newValue.equals("Disable"))
          enable = "/no";
      else
          enable = "";
      return executeCLI(host, new StringBuffer("/interface/")
                                  .append(port.substring(0,port.indexOf("/"))).append("%5c")
                                  .append(port.substring(port.indexOf("/")))
                                  .append(enable).append("/port/security/action/shutdown/CR").toString())[0];                                        
  }

// Method : setPortSecurityStatus
// Description : This method is to change the port security status of a particular port.
// Parameters : host      --> Name of the host on which we are changing the status.
//              port      --> The port information of which we are changing the status.
//              newvalue  --> New value which needs to be set to this port.
        
    public String setPortSecurityStatus(String host, String port, String newValue)
    {
        String enable = null ;
        // Only the exact text "Disable" negates. port must contain '/'.
        if (newValue.equals("Disable"))
            enable = "/no";
        else
            enable = "";
        return executeCLI(host, new StringBuffer("/interface/")
                                  .append(port.substring(0,port.indexOf("/"))).append("%5c")
                                  .append(port.substring(port.indexOf("/")))
                                  .append(enable).append("/port/security/CR").toString())[0];                                        
    }

// Method : setPortSecurityTrapStatus
// Description : This method is to set the port trap status.
// Parameters : host        --> Name of the host on which we are changing status for this port.
//              port        --> The port name for which we are updating this status.
//              newValue    --> New value which needs to be set to this port.
    
    public String setPortSecurityTrapStatus(String host, String port, String newValue)
    {
        String enable = null ;
        // Only the exact text "Disable" negates. port must contain '/'.
        if (newValue.equals("Disable"))
            enable = "/no";
        else
            enable = "";
        return executeCLI(host, new StringBuffer("/interface/")
                                  .append(port.substring(0,port.indexOf("/"))).append("%5c")
                                  .append(port.substring(port.indexOf("/")))
                                  .append(enable).append("/port/security/action/trap/CR").toString())[0];                                        
    }
    
    /**
     * This method is to set the port speed for a particular port, module.
     */
    public String setPortSpeed(String host, String module,int num, int count, String speed)
    {
        String updateSpeed = executeCLI(host,new StringBuffer("/interface/").
                                            append(module).append(num).append("%5c/").append(count).
                                            append("/speed/").append(speed).append("/CR").toString())[0];
        return updateSpeed;
    }

// Method : setPortSpeed
// Description : This method is to change the port speed of a particular port.
// Parameters : host    --> Name of the host on which we are doing this update.
//              port    --> The port for which we are going to update the port speed rate.
//        portSpeed     --> Speed at which it needs to be updated.

  public String setPortSpeed(String host,String port,String portSpeed)
  {
    port = parseInterface(port);
    String portPort = executeCLI(host,new StringBuffer("/interface/").append(port).append("/speed/").append(portSpeed).append("/CR").toString())[0];
    return portPort;      
  }

    /* This method is to enable/disable the port */
    public String setPortStatus(String host, String module, int num, int count, String status)
    {
        String portStatus[] = null;
        // Only the exact lowercase "disable" shuts the port down; any other value brings it up.
        if(status.equals("disable"))
        {
            portStatus = executeCLI(host,new StringBuffer("/interface/").append(module).append(num).
                                       append("%5c/").append(count).append("/shutdown/CR").toString());
        }
        else
        {
            portStatus = executeCLI(host,new StringBuffer("/interface/").append(module).append(num).
                                      append("%5c/").append(count).append("/no/shutdown/CR").toString());
        }
        return portStatus[0];                               
    }

// Method : setPortStatus
// Description : This method is to change the status on a particular port.
// Parameter : host   --> Name of the host on which we are making this update.
//             port   --> The port name of which we are going to update the status.
//             portStatus --> "disable" shuts the port down, anything else enables it.

  public String setPortStatus(String host, String port, String portStatus)
  {  
    String[] portNumber = null;
    port = parseInterface(port);
    // "disable" in any case shuts the port down; any other value brings it up.
    if(portStatus.toLowerCase().equals("disable"))
    {
        portNumber = executeCLI(host,new StringBuffer("/interface/").append(port).append("/shutdown/CR").toString());
    }
    else
    {
        portNumber = executeCLI(host,new StringBuffer("/interface/").append(port).append("/no/shutdown/CR").toString());
    }    
    return portNumber[0];
  }
  
// Method : setSNMPAgentEnable.
// Description : This function is to enable or disable the SNMP agent.
// Parameters : host   --->  Name of the Host on which the enable is being done.
//            enable   --->  if it is true then we need to enable the snmp agent.
//            commName --->  Name of the community.
    
    public String setSNMPAgentEnable(String host,boolean enable, String commName)
    {   
        String status[] = null;
        // Enabling adds the given community. Disabling removes the whole snmp-server
        // configuration.
        if(enable)  
        {        
            status = executeCLI(host,new StringBuffer("/configure/snmp-server/community/").append(commName).append("/CR").toString());
        }
        else
        {
            status = executeCLI(host,"/configure/no/snmp-server/CR");    
        }
        return status[0];
    }

// Method : setSNMPCommunity.
// Description : This method is to add a new community to the Host or to delete
// a community from the Host.
// Parameters : host    --->  Name of the Host on which we are working.
//              community  --->  Name of the community which needs to be added to the host.
//              accessType  --->  Whether this needs to be RO or RW.
//           flag    --->  "add" or "delete".
    
    public String setSNMPCommunity(String host, String community, String accessType, String flag)
    {
        String setcommunity[] = null;
        // flag must be exactly "add" or "delete". Any other value leaves the array null, and
        // indexing it throws.
        if (flag.equals("add"))
        {
            setcommunity = executeCLI(host,new StringBuffer("/configure/snmp-server/community/").append(community).
                                           append("/").append(accessType).append("/CR").toString());
        }
        else if (flag.equals("delete"))
        {
            setcommunity = executeCLI(host,new StringBuffer("/configure/no/snmp-server/community/").append(community).
                                           append("/").append(accessType).append("/CR").toString());
            // Deleting a community that does not exist returns null instead of the message.
            if (setcommunity[0].startsWith("Cannot find community"))
                setcommunity[0] = null;
        }
        
        return setcommunity[0];
    }

/**
 * Set uplink-fast (stack port) for a port.
 */
public void setSTPCrossStackUplinkFastEnabled(String host, String portNumber, boolean enableUplink)
{
    if(enableUplink == true)
        executeCLI(host, new StringBuffer("/interface/").append(parseInterface(portNumber)).append("/spanning-tree/stack-port/CR").toString());
    else
        executeCLI(host, new StringBuffer("/interface/").append(parseInterface(portNumber)).append("/no/spanning-tree/stack-port/CR").toString());
}

/**
 * This method is to enable the uplink-fast feature on the network.
 */
public void setSTPUplinkFastEnabled(String host, boolean enable)
{
    if(enable == true)
        executeCLI(host,"/configure/spanning-tree/uplinkfast/CR");
    else
        executeCLI(host,"/configure/no/spanning-tree/uplinkfast/CR");
}

/**
 * This method is to update the uplink-fast rate in the network.
 */
public void setSTPUplinkFastRate(String host, String rate)
{
    executeCLI(host, new StringBuffer("/configure/spanning-tree/uplinkfast/max-update-rate/").append(rate).append("/CR").toString());
}

// Method: setSnmpChassis.
// Description : This method is to define the chassis ID.
    public String setSnmpChassis(String host, String chassisNumber)
    {
       String option = "";
       // An empty chassis id sends the "no" form.
       if(chassisNumber.equals(""))
           option = "/no";
       return executeCLI(host,new StringBuffer("/configure").append(option).append("/snmp-server/chassis-id/").append(chassisNumber).append("/CR").toString())[0];
    }

/**
 * Set spanning tree enable for each VLAN.
 */
public void setSpanningTreeEnabled(String host, String vlanID, boolean spanningTree)
{
    if(spanningTree == true)
        executeCLI(host, new StringBuffer("/configure/spanning-tree/vlan/").append(vlanID).append("/CR").toString());
    else
        executeCLI(host, new StringBuffer("/configure/no/spanning-tree/vlan/").append(vlanID).append("/CR").toString());
}

// Method :setStormFilter.
// Description: This method will set the storm filter information.
    public String setStormFilter(String host, String filterType, boolean isFilter, String PortName, String filterValue,String thresholdValue)
    {
        String negate = "";
        String value;
        // "Disable" sends the "no" form with the threshold value. Any other value is sent as
        // given.
        if (filterValue.equals("Disable"))
        {
            negate = "/no";
            value = "/" + thresholdValue;
        }
        else
            value = "/" + filterValue;

        String action;
        // Without isFilter no action word is added, and an empty filter type stays empty.
        if (isFilter) {
            // filterType -> [storm-control multicast]
            if (filterType.equals("")) filterType = "/broadcast";
            action = "/action";
        }
        else
            action = "";
        // For example, isFilter true, type "", port "Fa0/1" and value "shutdown" give
        // "/interface/Fa0\/1/port/storm-control/broadcast/action/shutdown/CR".
        return executeCLI(host,new StringBuffer("/interface/").append(escape(PortName)).append(negate).
                           append("/port/storm-control").append(filterType).append(action).append(value).append("/CR").toString())[0];
    }
    
    /**
     * This method is to set the storm threshold value (rising/falling threshold).
     */
    public String setStormThresholds(String host, String TableName, String PortName, String risingThresholdValue,String fallingThresholdValue)
    {
        String ret[] = executeCLI(host,new StringBuffer("/interface/").append(escape(PortName)).append("/port/storm-control").
                               append(TableName).append("/threshold").append("/rising/").append(risingThresholdValue).
                               append("/falling/").append(fallingThresholdValue).append("/CR").toString());
        // An invalid-input reply is replaced by a fixed message. Any other reply is returned
        // unchanged.
        if (ret[0].indexOf("Invalid input detected") >= 0)
            return "Invalid rising threshold.";
        return ret[0];
    }
    
// Method : setStormTrap
// Description : This method is to set the storm trap.
    public String setStormTrap(String host, String filterType, String PortName, boolean enable)
    {
        String nothing = "";
        // Disabling inserts "/no" straight after the interface part.
        if (!enable)
            nothing = "/no";
        return executeCLI(host,new StringBuffer("/interface/").append(escape(PortName)).append(nothing).append("/port/storm-control").
                                append(filterType).append("/trap/CR").toString())[0];
    }

// Method : setSysContact
// Description: This method is to set the contact person for this host.
// Parameters : host   --> Name of the host on which we are executing the query.
//              newContact --> The contact person to whom this needs to be changed to.
    
    public String setSysContact(String host, String newContact)
    {
        String space = "";
        String slash = "";
        // Slashes are handled by replaceSlashToCode before tokenizing.
        String changeString = replaceSlashToCode(newContact);
        // Each whitespace-separated word is followed by '/', so the path needs no slash before
        // "CR".
        StringTokenizer st = new StringTokenizer(changeString);
        while(st.hasMoreTokens())
        {
            slash = st.nextToken();
            // For text without slashes, "Rack 4" becomes
            // "/configure/snmp-server/contact/Rack/4/CR".
            space = new StringBuffer(space).append(slash).append("/").toString();
        }
        // Whitespace-only input also counts as blank, because the tokenizer yields no words for
        // it.
        if (space.equals(""))
            space = "\"\"/";    // clears out sys contact if nothing is entered
        String temp = executeCLI(host, new StringBuffer("/configure/snmp-server/contact/").append(space).append("CR").toString())[0];
        return temp;
    }

// Method : setSysLocation.
// Description: This method is to set the new location of the switch for this host.
// Parameters : host   --> Name of the host on which we are executing the query.
//              newLocation --> Location to which it needs to be changed.

  public String setSysLocation(String host, String newLocation)
  {
      String space = "";
      String slash = "";
      // Same word-by-word encoding as setSysContact. "Rack 4" becomes
      // "/configure/snmp-server/location/Rack/4/CR".
      String changeString = replaceSlashToCode(newLocation);
      StringTokenizer st = new StringTokenizer(changeString);
      while(st.hasMoreTokens())
      {
          slash = st.nextToken();
          space = new StringBuffer(space).append(slash).append("/").toString();
      }
      if (space.equals(""))
          space = "\"\"/";    // clears out sys location if nothing is entered
      String temp = executeCLI(host, new StringBuffer("/configure/snmp-server/location/").append(space).append("CR").toString())[0];
      return temp;
  }

/**
 * This method is to set the time zone of the host.
 * Ex(JAPAN 9 0  --> GMT + 9:00
 */
public String setTimeZone(String host, String zoneName, String offset, String minuteOffset)
{
    // For example, zone "Z", offset "9" and minutes "0" give "/configure/clock/timezone/Z/9/0/CR".
    // The path is returned, not the CLI output.
    String temp = new StringBuffer("/configure/clock/timezone/").append(zoneName).append("/").append(offset).append("/").append(minuteOffset).append("/CR").toString();
    executeCLI(host, temp);
    return temp;
}

// Method : setTrapManagers.
// Description : This method is to add or remove a trap manager.
// Parameters : host      --> Name of the host on which the execution is load. 
//              hostID    --->  The host to which the traps need to be sent.
//              commName  --->  Name of the community name which has to enabled/disabled.
    public String setTrapManagers(String host, String hostID, String commName, String[] optionString,boolean returnVal)
    {
        String[] status = null;
        String hostAdd = "";
        // Each option is prefixed by '/'. For example, options {"a","b"} give
        // ".../snmp-server/host/<hostID>/<commName>/a/b/CR".
        if (returnVal)
        {
            String nextToken = "";
            for(int i=0;i<optionString.length;i++)
            {
                nextToken = optionString[i];
                hostAdd = new StringBuffer(hostAdd).append("/").append(nextToken).toString();
            }
            status = executeCLI(host,new StringBuffer("/configure/snmp-server/host/").append(hostID).append("/").append(commName).append(hostAdd).append("/CR").toString());
        }
        else
        {
            // Removal sends no options.
            status = executeCLI(host,new StringBuffer("/configure/no/snmp-server/host/").append(hostID).append("/").append(commName).append("/CR").toString());
        }

        return status[0];
    }

/* This method is to set the trunk list.*/
public String setTrunkAllowedVLANList(String host, String port, String vlanList)
{
    String[] temp;
    // port must contain '/', or substring(0, -1) throws. Only the first slash is escaped.
    temp = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").append(port.substring(port.indexOf("/"))).
                             append("/switchport/trunk/allowed/vlan/").append(vlanList).append("/CR").toString());
    return temp[0];
}

/**
 * This method is to set the trunk pruning list.
 */
public String setTrunkPruningList(String host, String port, String vlanList)
{
    String[] setPruningList;
    // The exact text "none" sends only the reset.
    if(vlanList.equals("none"))
        setPruningList = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").
                                    append(port.substring(port.indexOf("/"))).append("/switchport/trunk/pruning/vlan/none/CR").toString());
    else
    {
        // Resets the pruning list to none first. The reset's output is not checked, and only the
        // second command's output is returned.
        executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").
                                    append(port.substring(port.indexOf("/"))).append("/switchport/trunk/pruning/vlan/none/CR").toString());
                                    
        setPruningList = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").
                          append(port.substring(port.indexOf("/"))).append("/switchport/trunk/pruning/vlan/").append(vlanList).append("/CR").toString());

    }
    return setPruningList[0];
}

// Method : setUnknownMacsMulticast
// Description :This method is to block unknown multicast MAC addresses on a port.
// Parameters : host       --> Name of the host on which we are executing the query.
//              port       --> The Port to which the action has to be taken.
//              unknownMulticastStatus --> true to block, false to unblock.
    
    public String setUnknownMacsMulticast(String host,String port, boolean unknownMulticastStatus)
    {
        String negate = "";
        if (unknownMulticastStatus == false)
            negate = "/no";
        return executeCLI(host,new StringBuffer("/interface/").append(escape(port)).append(negate).append("/port/block/multicast/CR").toString())[0];
    }

// Method : setUnknownMacsUnicast
// Description : This method is to block unknown unicast MAC addresses on a port.
// Parameter : host     --> Name of the host on which we are executing the query.
//             port     --> Port on which the method needs to be run.
// unknownUnicastStatus --> true to block, false to unblock.

  public String setUnknownMacsUnicast(String host, String port, boolean unknownUnicastStatus)
  {
      String negate = "";
      if (unknownUnicastStatus == false)
          negate = "/no";
      return executeCLI(host,new StringBuffer("/interface/").append(escape(port)).append(negate).append("/port/block/unicast/CR").toString())[0];
  }

/** 
 * Sets Vlan forwarding delay in seconds.
 * Sample output: IOS-Sw1(config)#spanning-tree vlan 1 forward-time 4
 */
public void setVLANForwardDelay(String host, String VLANNumber, String forwardDelay)
{
    executeCLI(host,new StringBuffer("/configure/spanning-tree/vlan/").append(VLANNumber).
                            append("/forward-time/").append(forwardDelay).append("/CR").toString());
}

/**
 * Sets Vlan Hello Time in seconds.
 * Sample output: IOS-Sw1(config)#spanning-tree vlan 1 hello-time 1
 */
public void setVLANHelloTime(String host, String VLANNumber, String helloTime)
{   
    executeCLI(host,new StringBuffer("/configure/spanning-tree/vlan/").append(VLANNumber).
                            append("/hello-time/").append(helloTime).append("/CR").toString());
}

/**
 * This method is to set the setVlanId according to the mode type.
 */
public String setVLANIdforMode(String host,String port, String vlanID, String type)
{
    String[] portType = null;

    // The type is matched by substring in this order. The ISL, 802.1Q and Dynamic Access branches
    // do not use vlanID. Any other type is sent as "switchport/<type>/vlan/<vlanID>".
    if(type.indexOf("ISL Trunk") != -1)
       portType = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").append(port.substring(port.indexOf("/"))).
                                   append("/switchport/trunk/encapsulation/isl/CR").toString());
    else if(type.indexOf("802.1Q Trunk") != -1)
       portType = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").append(port.substring(port.indexOf("/"))).
                                   append("/switchport/trunk/encapsulation/dot1q/CR").toString());
    else if(type.indexOf("Dynamic Access") != -1)
       portType = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").append(port.substring(port.indexOf("/"))).
                                   append("/switchport/access/vlan/dynamic/CR").toString());
    else
       portType = executeCLI(host,new StringBuffer("/interface/").append(port.substring(0,port.indexOf("/"))).append("%5c").append(port.substring(port.indexOf("/"))).
                                   append("/switchport/").append(type).append("/vlan/").append(vlanID).append("/CR").toString());
    
    return portType[0];
}

/** 
 * Sets Vlan max age in seconds.
 */
public void setVLANMaxAge(String host, String VLANNumber, String maxAge)
{
    executeCLI(host,new StringBuffer("/configure/spanning-tree/vlan/").append(VLANNumber).
                            append("/max-age/").append(maxAge).append("/CR").toString());
}

    /**
     * Sets the switchport mode of a port.
     */
    public String setVLANMode(String host, String portIP, String mode)
    {
        String[] portType = executeCLI(host, new StringBuffer("/interface/").append(portIP.substring(0,portIP.indexOf("/")))
                                       .append("%5c").append(portIP.substring(portIP.indexOf("/"))).append("/switchport/mode/")
                                       .append(mode).append("/CR").toString());       
        return portType[0];
    }

/** 
 * Sets Vlan spanning tree priority.
 */
public void setVLANPriority(String host, String VLANNumber, String priority)
{
    executeCLI(host,new StringBuffer("/configure/spanning-tree/vlan/").append(VLANNumber).
                            append("/priority/").append(priority).append("/CR").toString());
}

/**
 * This method is to set the spanning tree protocol of the particular vlan.
 */
public void setVLANProtocol(String host, String VLANNumber, String type)
{
    executeCLI(host, new StringBuffer("/configure/spanning-tree/vlan/").append(VLANNumber).append("/protocol/").append(type).append("/CR").toString());
}

/**
 * This method is to set the vlan Trunk mode.
 */
public String setVLANTrunkMode(String host, String port, String type)
{
    // Passes a null vlanID, which the ISL, 802.1Q and Dynamic Access types leave unused.
    return setVLANIdforMode(host, port, null, type);
}

/**
 * Assigns a VDSL profile to a port.
 */
public void setVdslPrivateProfileSetting(String host, String VdslPrivateProfileName, String Speed)
{
        // VdslPrivateProfileName is used as the interface and Speed as the profile name.
        String portNum = parseInterface(VdslPrivateProfileName);
        StringBuffer buffer = new StringBuffer("/interface/");
        buffer.append(portNum);
        buffer.append("/lre/profile/");
        buffer.append(Speed);
        buffer.append("/CR");
        executeCLI(host, buffer.toString());
}

/**
 * This method is to set the VMPS primary server.
 */
public String setVmpsPrimaryServer(String host, String primaryServer)
{
     String[] vmps= executeCLI(host, new StringBuffer("/configure/vmps/server/").append(primaryServer).append("/primary/CR").toString()); 
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;   
}

/**
 * Reconfirm VMPS database
 */
public String setVmpsReconfirm(String host)
{
     String[] vmps= executeCLI(host, "/exec/vmps/reconfirm/CR"); 
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;   
}

/**
 * This method is to set the VMPS reconfirmation interval.
 */
public String setVmpsReconfirmInterval(String host, String interval)
{
     String[] vmps= executeCLI(host, new StringBuffer("/configure/vmps/reconfirm/").append(interval).append("/CR").toString()); 
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;   
}

/**
 * Set VMPS retry.
 */
public String setVmpsRetry(String host, String retry)
{
     String[] vmps= executeCLI(host, new StringBuffer("/configure/vmps/retry/").append(retry).append("/CR").toString()); 
     if(vmps != null && vmps[0] != null)
          return vmps[0];
     else
          return null;   
}

/**
 * VTP domain.
 */
public String setVtpDomain(String host, String domainName)
{
  String[] domain= executeCLI(host, new StringBuffer("/vlan/vtp/domain/").append(domainName).append("/CR").toString());
  if(domain != null && domain[0] != null)
     return domain[0];
  else
     return null;
}

/**
 * Set VTP mode = [server | transparent | client]
 */
public String setVtpMode(String host, String mode)
{
    String[] vtpMode= executeCLI(host, new StringBuffer("/vlan/vtp/").append(mode).append("/CR").toString());
    if(vtpMode != null && vtpMode[0] != null)
          return vtpMode[0];
    else
          return null;
}

/**
 * Set VTP password.
 */
public String setVtpPassword(String host, String password)
{
    String[] vtpPassword= executeCLI(host, new StringBuffer("/vlan/vtp/password/").append(password).append("/CR").toString());
    if(vtpPassword != null && vtpPassword[0] != null)
          return vtpPassword[0];
    else
          return null;
}

/**
 * This method is to set the VTP pruning mode.
 */
public String setVtpPruningMode(String host, String mode)
{
    String[] vtpMode;
    
    // "enabled" in any case turns pruning on; anything else turns it off.
    if(mode.toLowerCase().equals("enabled"))
       vtpMode= executeCLI(host, "/exec/vtp/pruning/mute/CR");
    else 
       vtpMode= executeCLI(host, "/exec/no/vtp/pruning/mute/CR");
       
    if(vtpMode != null && vtpMode[0] != null)
          return vtpMode[0];
    else
          return null;
}

/**
 * This method is to set the VTP v2 mode.
 */
public String setVtpV2mode(String host, String mode)
{
     String[] vtpv2;
    
    // "enabled" in any case turns v2 mode on; anything else turns it off.
    if (mode.toLowerCase().equals("enabled"))
      vtpv2 = executeCLI(host, "/exec/vtp/v2-mode/CR");
    else 
      vtpv2 = executeCLI(host, "/exec/no/vtp/v2-mode/CR");
       
    if(vtpv2 != null && vtpv2[0] != null)
          return vtpv2[0];
    else
          return null;
}

/**
 * Set weighted round-robin forwarding bandwidth for each queue.
 */
public boolean setWRRBandwidth(String host, String[] precedence)
{
    StringBuffer str = new StringBuffer("/configure/wrr-queue/bandwidth/");

    // Each value is followed by '/', so {"1","2"} gives "/configure/wrr-queue/bandwidth/1/2/CR".
    // An empty array sends the path with no values.
    for (int i=0; i<precedence.length; ++i)
    {
            str.append(precedence[i]).append("/");
    }
    str.append("CR");
    return displayErrorString(executeCLI(host, str.toString()));
}

/**
 * Return the name of all "interfaces" the switch has.
 */
public String[] showHtmlPortNames(String host)
{
    String[] portInfo;
    portInfo= executeCLI(host, "/exec/show/html/port/l2/names/CR");
    if(portInfo != null && portInfo[0] != null)
        return portInfo;
    else
        return null;
}

/**
 * Show port SPAN options
 */
public String[] showPortSPAN(String host)
{
    String[] portSpan = executeCLI(host, "/exec/show/port/span/CR");
    if (portSpan != null && portSpan[0] != null)
       return portSpan;
    return null;
}

/**
 * This method is to display the vlan interface by interfaces.
 */
public String showVlanInterface(String host, String portIP)
{
    portIP = parseInterface(portIP);
    String[] result = executeCLI(host, new StringBuffer("/exec/show/vlan/interfaces/").append(portIP).append("/CR").toString());
    if (result != null && result[0] != null)
       return result[0];
    return null;
}

/**
 * Add a SPAN port, ie, monitor port.
 * Sample output from CLI:
 * SW01(config)# interface fa0/2
 * SW01(config-if)# port monitor fa0/1
 */
String spanAddPort(String host, String source, String monitor)
{
    source  = parseInterface(source);
    monitor = parseInterface(monitor);
    // source is the interface being configured, and monitor is the port named after "port
    // monitor". Both are escaped.
    String[] spanRet = executeCLI(host, new StringBuffer("/interface/").append(source)
                                       .append("/port/monitor/").append(monitor).append("/CR").toString());
    if(spanRet != null && spanRet[0] != null)
        return spanRet[0];
    return null;
}

/**
 * Remove a SPAN port, ie, monitor port.
 * Sample output from CLI:
 * SW01(config)# interface fa0/2
 * SW01(config-if)# no port monitor fa0/1
 */
String spanRemovePort(String host, String source, String monitor)
{
    source  = parseInterface(source);
    monitor = parseInterface(monitor);
    String[] spanRet = executeCLI(host, new StringBuffer("/interface/").append(source).append("/no")
                                    .append("/port/monitor/").append(monitor).append("/CR").toString());
    if(spanRet != null && spanRet[0] != null)
        return spanRet[0];
    return null;
}

// Method :upgradeSoftware
// Description: Not implemented, always returns null.
    public String upgradeSoftware(String host,String softwareName, String filename)
    {
        return null;
    }

/**
 * This method is to add ethernet vlan to vtp vlan.
 */
public String vtpAddEtherVlan(String host, String vlanNumber, String vlanName, String said, String mtu, String tbVlan1, String tbVlan2, String state)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/name/").append(vlanName).append("/said/").append(said).
                                        append("/mtu/").append(mtu).append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).append("/state/").
                                        append(state).append("/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * VTP add FDDI network vlan.
 */
public String vtpAddFddiNetVlan(String host, String vlanNumber, String vlanName, String said, String mtu, String tbVlan1, String tbVlan2, String state, String bridge, String stpType)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/media/fd-net/").
                                        append("/name/").append(vlanName).append("/said/").append(said).
                                        append("/mtu/").append(mtu).
                                        append("/bridge/").append(bridge).append("/stp/type/").append(stpType).
                                        append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).
                                        append("/state/").append(state).append("/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * VTP add FDDI vlan.
 */
public String vtpAddFddiVlan(String host, String vlanNumber, String vlanName, String said, String mtu, String ring, String parent, String tbVlan1, String tbVlan2, String state)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/name/").append(vlanName).
                                        append("/said/").append(said).append("/mtu/").append(mtu).
                                        append("/ring/").append(ring).append("/parent/").append(parent).
                                        append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).
                                        append("/state/").append(state).append("/media/fddi/").append("/mute/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * VTP add Token Ring network vlan.
 */
public String vtpAddTokenNetVlan(String host, String vlanNumber, String vlanName, String said, String mtu, String tbVlan1, String tbVlan2, String state, String bridge, String stpType)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/media/tr-net/").
                                        append("/name/").append(vlanName).append("/said/").append(said).
                                        append("/mtu/").append(mtu).
                                        append("/bridge/").append(bridge).append("/stp/type/").append(stpType).
                                        append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).
                                        append("/state/").append(state).append("/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * VTP add Token Ring vlan.
 */
public String vtpAddTokenVlan1(String host, String vlanNumber, String vlanName, String said, String mtu, String ring, String parent, String tbVlan1, String tbVlan2, String state)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/media/tokenring/").
                                        append("/name/").append(vlanName).append("/said/").append(said).
                                        append("/mtu/").append(mtu).append("/ring/").append(ring).append("/parent/").append(parent).
                                        append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).
                                        append("/state/").append(state).append("/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}

/**
 * VTP add Token Ring vlan with bridge type, ARE/STE hops and backup CRF.
 */
public String vtpAddTokenVlan2(String host, String vlanNumber, String vlanName, String said, String mtu, String ring, String parent, String tbVlan1, String tbVlan2, String state, String bridgeType, String areHops, String steHops, String backupCRF)
{
     String[] VTPVlan= executeCLI(host, new StringBuffer("/exec/vtp/vlan/").append(vlanNumber).append("/media/tokenring/").
                                        append("/name/").append(vlanName).append("/said/").append(said).
                                        append("/mtu/").append(mtu).append("/ring/").append(ring).append("/parent/").append(parent).
                                        append("/tb-vlan1/").append(tbVlan1).append("/tb-vlan2/").append(tbVlan2).
                                        append("/state/").append(state).append("/bridge/type/").append(bridgeType).
                                        append("/are/").append(areHops).append("/ste/").append(steHops).
                                        append("/backupcrf/").append(backupCRF).append("/CR").toString()); 
     if(VTPVlan != null && VTPVlan[0] != null)
          return VTPVlan[0];
     else
          return null;   
}
}
