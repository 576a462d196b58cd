/*
 * Builds command paths for the switch's web command interface, sends each through the inherited
 * executeCLI and turns the returned lines into port names, group numbers, addresses or LED color
 * names. getAllPorts and getMacAddress share one parse: count every '>' across the lines to size
 * the result, then take the text from each '>' up to the next '<'. getMyGroup instead reads a
 * group number and a member name between commas. Each method sends its own request and keeps no
 * state between calls.
 */
import javax.swing.JApplet;

public final class c2900LRECLIs extends CommonIOSCLIs{
    private String httpResult;
    private String error[] = new String[1];
    private String IP;

    public c2900LRECLIs(String swName){
        super(swName);
    }

//for applet version
    public c2900LRECLIs(JApplet item){
        super(item);
    }

// get all ports of one port group
    public String[]  getAllPorts( String hostName, int v){
        String decodedPorts[];
        int values = 0;
        int position = -1;
        int tmppos = 0;
        String ports[];
        int i = 0;
        // The group number is placed in the path, so v = 3 asks for "/exec/show/port/group/3/CR".
        String args = new StringBuffer("/exec/show/port/group/").append(v).append("/CR").toString();
        ports=executeCLI(hostName,args);
        // Counting runs over the untrimmed lines; trim only removes whitespace, so the count still
        // matches the extraction pass. The inner loop ends with position at -1, so each line is
        // searched from index 0.
        for(int j=0;j<ports.length;j++){
            while( (position = ports[j].indexOf('>',position+1)) >= 0){
                values = values+1;
            }
        }
        decodedPorts = new String[values];
        for(int k=0;k<ports.length;k++){
            ports[k] = ports[k].trim();
            tmppos = 0;
            // Each pass takes the text from a '>' up to the following '<'. For "a>x<y>z" it yields
            // "x", then "z" from the else branch, filling both slots counted for that line.
            while(true){
                position = ports[k].indexOf('>',tmppos);
                tmppos = ports[k].indexOf('<',position);
                if(position < 0)
                    break;
                if(tmppos > 0){
                    decodedPorts[i] = ports[k].substring(position+1,tmppos);
                    i++;
                }
                else{
                    // the last value of a line runs to its end
                    decodedPorts[i]=ports[k].substring(position+1,ports[k].length());
                    i++;
                    break;
                }
            }
        }
        return decodedPorts;
    }

  public String[] getClusterPortNeighbor(String hostName, int imageType)
  {
    // The image type goes into the path, and the raw lines are returned without parsing.
    String commandLine = new StringBuffer("/exec/show/cluster/port/neighbor/").append(imageType).append("/html/CR").toString();

    return executeCLI(hostName, commandLine);
  }

   public String[]  getMacAddress(  String hostName, String addressType, String portNodule, int portNumber, int building, String vlan){
      String decodedPorts[];
      int values = 0;
      int position = -1;
      int tmppos = 0;
      String ports[];
      int i = 0;

      // For "dynamic", "Fa", 0, 1, "1" this gives
      // "/exec/show/mac-addr/dynamic/int/Fa0%5c/1/vlan/1/CR"; %5c is a URL-encoded backslash
      // between the port and building parts.
      String args = new StringBuffer("/exec/show/mac-addr/").append(addressType).append("/int/").append(portNodule).append(portNumber).append("%5c/").append(building).append("/vlan/").append(vlan).append("/CR").toString();

      args = new StringBuffer("/exec/show/mac-addr/").append(addressType).append("/int/").append(portNodule).append(portNumber)
              .append("%5c/").append(building).append("/vlan/").append(vlan).append("/CR").toString();
      ports = executeCLI(hostName,args);

      // A null first line means no output, and the caller gets an empty array instead.
      if(ports[0] == null){
         decodedPorts = new String[0];
         return decodedPorts;
      }

      // Static entries come back as raw lines. Other types go through the same '>' / '<'
      // extraction as getAllPorts.
      if(addressType.equals("static"))
         return ports;
      else{
         for(int j=0;j<ports.length;j++){
            while( (position = ports[j].indexOf('>',position+1)) >= 0){
               values = values+1;
            }
         }
      }
      decodedPorts = new String[values];
      if(ports[0] != null && ports.length > 0){
         for(int k=0;k<ports.length;k++){
            ports[k] = ports[k].trim();
            tmppos = 0;
            while(true){
               position = ports[k].indexOf('>',tmppos);
               tmppos = ports[k].indexOf('<',position);
               if(position < 0)
                  break;
               if(tmppos > 0){
                  decodedPorts[i] = ports[k].substring(position+1,tmppos);
                  i++;
               }
               else{
                  // the last value of a line runs to its end
                  decodedPorts[i]=ports[k].substring(position+1,ports[k].length());
                  i++;
                  break;
               }
            }
         }
      }

      return decodedPorts;
   }

   public String[] getModeLEDs(String host, String group, String port)
   {
      // Empty entries from the superclass become "BLACK", so every entry names a color.
      String[] LEDs = super.getModeLEDs(host, group, port);

      for(int i = 0; i < LEDs.length; i++)
      {
            if(LEDs[i].length() == 0)
            LEDs[i] = "BLACK";
      }
      return LEDs;
   }

    public int  getMyGroup(  String hostName, String myName){
        int values = 0;
        int position = 0;
        int tmppos = 0;
        int commaPosition = 0;
        int trunkGroup=0;
        String goodMemeber;

        // The empty group segment in the path asks for every port group at once.
        String ports[] = executeCLI(hostName,"/exec/show/port/group//CR");

        if(ports[0]!=null){
            for(int k=0;k<ports.length;k++){
                ports[k].trim();
                tmppos = 0;
                while(true){
                    // For a line "x>3,sw1,up", position is 1, tmppos 3 and commaPosition 7. That
                    // gives group 3 and member "sw1", returned when myName is "sw1".
                    position = ports[k].indexOf('>',tmppos);
                    tmppos = ports[k].indexOf(',',position);
                    commaPosition = ports[k].indexOf(',',tmppos+1 );
                    if(position >= 0 && tmppos > 0){
                        // Integer.parseInt throws NumberFormatException if the text between '>'
                        // and the comma is not a whole number.
                        trunkGroup=Integer.parseInt(ports[k].substring(position+1,tmppos));
                        if(ports[k].indexOf(',',tmppos+1)>=0){
                            goodMemeber=ports[k].substring(tmppos+1,commaPosition);
                            if(!goodMemeber.equals(myName)){
                                // entry of another member: keep searching this line
                                trunkGroup=0;
                                continue;
                            }
                            return trunkGroup;
                        }
                    }
                    // The loop also stops when the line has no '>', no comma, or no second comma
                    // after the first.
                    break;
                }
            }
        }
        // Returns 0 when no line names myName.
        return trunkGroup;
    }

    public String getRPSLED(String hostName){
        String rpsText[] = executeCLI(hostName,"/exec/show/rps/CR");
        // Only the first line is checked. "deactivated" is tested before "activated" because it
        // contains that word, and "faulty" wins over both.
        if(rpsText[0] == null)
            return "BLACK";
        if(rpsText[0].toLowerCase().indexOf("faulty") != -1)
            return "AMBER";
        if(rpsText[0].toLowerCase().indexOf("deactivated") != -1)
            return "GREEN";
        if(rpsText[0].toLowerCase().indexOf("not available") != -1)
            return "blinkGREEN";
        if(rpsText[0].toLowerCase().indexOf("activated") != -1)
            return "BlinkAMBER";
        return "BLACK";
    }

    public String getSTPState(String hostName, String vlan, String portNodule, int portNumber, int building){

	String commandLine = new StringBuffer("/exec/show/spanning-tree/vlan/").append(vlan).append("/interface/").append(portNodule).append(portNumber).append("%5c/").append(building).append("/state").append("/CR").toString();

      String stpState[] = executeCLI(hostName, commandLine);

      // Returns the first output line as the state, or null when the switch sent nothing.
      if(stpState[0]!= null)
        return(stpState[0]);
      else
        return null;
    }
}
