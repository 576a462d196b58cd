/*
 * Builds slash-separated command paths for a switch, sends them through the inherited executeCLI,
 * and turns the returned string arrays into per-port values, LED colours, SNMP lists or plain
 * reply text. getPortName supplies the port list for the bulk getAllPort* readers, which issue one
 * command per port after converting each name with parseInterface; setters also pass the name
 * through addUnderscore. Paths for module ports depend on the inherited Slot1Type and Slot2Type
 * fields. Inside a path segment a literal slash is written as "%5c/", and escapeArgument applies
 * the same scheme to free text before it is placed in a path.
 */
import java.util.StringTokenizer;

import javax.swing.JApplet;

public class c2820CLIs extends CommonIOSCLIs {

    /**
     * Ordered table of port-state labels, with the error label at position 0; inserting, removing
     * or reordering entries shifts the position of every later label.
     */
    String[] portStatus =
        {
            "internal error",
            "Enabled",
            "Disable-management",
            "Suspended-no-linkbeat",
            "Suspended-jabber",
            "Suspended-violation",
            "Disabled-violation",
            "Module not installed",
            "Module not recognied",
            "In reset",
            "Suspended-ring-down",
            "Suspended-spanning-tree",
            "Disabled-self-test",
            "Auto-partitioned",
            "Suspended-ATM-LANE-down",
            "Suspended-no-vlan",
            "Disabled-no-vlan",
            "Suspended-ATM-network-down",
            "Suspended-DISL" };

    /**
     * Both constructors only forward their argument to CommonIOSCLIs; the portStatus table is the
     * only state this class adds.
     */
    public c2820CLIs(String device) {
        super(device);
    }

    public c2820CLIs(JApplet jApplet) {
        super(jApplet);
    }

    public String Get1900DeviceType(String deviceName) {
        // Model is derived from the base unit and the two module types
        String[] deviceTypeResult;
        deviceTypeResult = ShowHtmlInterface(deviceName);
        // Only a reply of exactly three elements (base unit, module 1, module 2) is examined, and
        // the module order matters: "1900-27" with "FX-1" then "TX-1" gives WS-C1924C, but "TX-1"
        // then "FX-1" matches no branch and falls through to "Unknown", as does any other reply
        // length.
        if (deviceTypeResult.length == 3) {
            if (deviceTypeResult[0].equals("1900-27") && deviceTypeResult[1].equals("FX-1") && deviceTypeResult[2].equals("FX-1")) {
                return "WS-C1924F";
            } else if (deviceTypeResult[0].equals("1900-27") && deviceTypeResult[1].equals("TX-1") && deviceTypeResult[2].equals("TX-1")) {
                return "WS-C1924";
            } else if (deviceTypeResult[0].equals("1900-27") && deviceTypeResult[1].equals("FX-1") && deviceTypeResult[2].equals("TX-1")) {
                return "WS-C1924C";
            } else if (deviceTypeResult[0].equals("1900-12") && deviceTypeResult[1].equals("TX-1") && deviceTypeResult[2].equals("TX-1")) {
                return "WS-C1912";
            } else if (deviceTypeResult[0].equals("1900-12") && deviceTypeResult[1].equals("FX-1") && deviceTypeResult[2].equals("TX-1")) {
                return "WS-C1912C";
            }
        }
        return "Unknown";
    }
    
    /**
     * The reply array is returned as is; Get1900DeviceType reads it positionally, and
     * getExpansionSlotLED and getModeLEDs send the same path themselves and read index 1 and 2 as
     * the two module slots.
     */
    public String[] ShowHtmlInterface(String deviceName) {
        String[] results = executeCLI(deviceName, "/exec/show/html/interface/CR");
        return results;

    }

    /**
     * Returns null for null input. "%" must be replaced first, so that the "%" characters added by
     * the later replacements are not escaped again; for example "a/b%" becomes "a/b%25" and then
     * "a%5c/b%25". A backslash becomes "%5c%5c" and a slash becomes "%5c/", so the value stays
     * inside one path segment.
     */
    private String escapeArgument(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("%", "%25").replace("\\", "%5c%5c").replace("/", "%5c/");
    }

    /**
     * Inserts "_" before the first digit, so "Ethernet0%5c/1" becomes "Ethernet_0%5c/1"; a name
     * with no digit is returned unchanged. Setters use it to turn the path form of a port name
     * into the form their "/interface/" commands expect.
     */
    String addUnderscore(String port) {

        int i;
        char[] c;

        c = port.toCharArray();
        for (i = 0; i < c.length; i++) {
            if (Character.isDigit(c[i])) {
                String p1 = port.substring(0, i);
                String p2 = port.substring(i);
                return new StringBuffer(p1).append("_").append(p2).toString();
            }
        }
        return port;
    }

    public String addVmpsServer(String device, String server) {
        String[] results;
        String result;

        // The server text is escaped, so a value containing "/" stays one argument. The method
        // returns the first reply element, or null when there is no reply array or its first
        // element is null.
        results = executeCLI(device, new StringBuffer("/configure/vlan-membership/server/").append(escapeArgument(server)).append("/CR").toString());
        if (results != null && results[0] != null) {
            result = results[0];
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Sends no command and always returns an empty string.
     */
    public String enableTraps(String deviceName) {
        return "";
    }

    @Override
    public String[] getAllPortDescription(String deviceName) {
        String[] description = null;
        int i;
        String command = "/exec/show/html/port-description/CR";
        
        // The reply is laid out like the port-name reply: element 24 is dropped and later elements
        // move down one place, so index i here lines up with index i of getPortName. A reply needs
        // at least 25 elements for the copy loops to fit.
        description = executeCLI(deviceName, command);
        if (description != null && description[0] != null) {
            String[] temp = new String[description.length - 1];

            for (i = 0; i < 24; i++)
                temp[i] = description[i];

            for (i = 25; i < description.length; i++)
                temp[i - 1] = description[i];

            for (i = 34; i < description.length; i++)
                temp[i - 1] = description[i];

            description = null;
            return temp;
        } else {
            return null;
        }
    }

    /**
     * Sends one command per port, so n ports cost n device round trips. The result follows
     * getPortName's order and length, and getPortName must return a non-null array because its
     * length sizes the result. Each entry is the first element of that port's reply.
     */
    @Override
    public String[] getAllPortDuplex(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] duplex = new String[portName.length];
            String duplexExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                duplexExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/duplex/CR").toString();
                duplex[i] = executeCLI(deviceName, duplexExecute )[0];
            }
            return duplex;
    }

    /**
     * Same per-port loop as getAllPortDuplex, with the "/duplex/actual" path in place of the
     * configured "/duplex" value.
     */
    @Override
    public String[] getAllPortDuplexActual(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] duplex = new String[portName.length];
            String duplexExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                duplexExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/duplex/actual/CR").toString();
                duplex[i] = executeCLI(deviceName, duplexExecute )[0];
            }
            return duplex;
    }

    /**
     * Reads every port's fast-start flag with a single command instead of one command per port,
     * then spreads the two module flags over however many module ports getPortName reports.
     */
    public String[] getAllPortFastStatus(String deviceName) {

        String[] portName = getPortName(deviceName);
        String[] fastStatus_1 = null, fastStatus_2, executeResults = null;
        int i, j;
        char[] module;

        executeResults = executeCLI(deviceName, "/exec/show/html/port-fast/CR");

        // "1" becomes "checked" and any other value becomes an empty string, which suits a
        // checkbox attribute. The raw reply must have at least 27 elements, because indices 25 and
        // 26 are read below.
        fastStatus_1 = new String[executeResults.length - 1];

        for (i = 0; i < 24; i++) {
            if (executeResults[i].equals("1"))
                fastStatus_1[i] = "checked";
            else
                fastStatus_1[i] = "";
        }

        // Raw element 24 is skipped, as in getPortName. Raw 25 (module 1) goes to slot 24 and raw
        // 26 (module 2) goes to slot 25 of the intermediate array.
        if (executeResults[25].equals("1"))
            fastStatus_1[24] = "checked";
        else
            fastStatus_1[24] = "";

        if (executeResults[26].equals("1"))
            fastStatus_1[25] = "checked";
        else
            fastStatus_1[25] = "";

        // The final array takes its size from the port-name list, not from the raw reply, because
        // one module flag may cover several ports.
        fastStatus_2 = new String[portName.length];

        for (i = 0; i < 24; i++)
            fastStatus_2[i] = fastStatus_1[i];

        // Module ports take the status of module 1 or module 2
        for (i = 24; i < portName.length; i++) {
            // The first digit in the name picks the module: "fastEthernet2/3" takes module 2's
            // flag, and any first digit other than 1, including 0, also takes module 2's flag. A
            // name with no digit leaves its entry null.
            module = portName[i].toCharArray();
            for (j = 0; j < module.length; j++) {
                if (Character.isDigit(module[j])) {
                    if (Character.digit(module[j], 10) == 1)
                        fastStatus_2[i] = fastStatus_1[24];
                    else
                        fastStatus_2[i] = fastStatus_1[25];
                    break;
                }
            }
        }
        fastStatus_1 = null;
        return fastStatus_2;
    }

    /**
     * Sends no flow-control command; every port reports "NA", and getPortName is still called to
     * size the array.
     */
    @Override
    public String[] getAllPortFlowControl(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] flowControl = new String[portName.length];

            for (i = 0; i < portName.length; i++)
                flowControl[i] = "NA";

            return flowControl;
    }

    /**
     * One "/speed" command per port, aligned with getPortName's order. The parseInterface
     * conversion lets names that contain spaces or a slash fit in one path segment.
     */
    @Override
    public String[] getAllPortSpeed(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] speed = new String[portName.length];
            String speedExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                speedExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/speed/CR").toString();
                speed[i] = executeCLI(deviceName, speedExecute )[0];
            }
            return speed;
    }

    /**
     * Same per-port loop as getAllPortSpeed, using the "/speed/actual" path.
     */
    @Override
    public String[] getAllPortSpeedActual(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] speed = new String[portName.length];
            String speedExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                speedExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/speed/actual/CR").toString();
                speed[i] = executeCLI(deviceName, speedExecute )[0];
            }
            return speed;
    }

    /**
     * Reads each port's administrative setting through the "/enabled" path; getAllPortStatusActual
     * reads "/state" instead.
     */
    @Override
    public String[] getAllPortStatus(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] status = new String[portName.length];
            String statusExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                statusExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/enabled/CR").toString();
                status[i] = executeCLI(deviceName, statusExecute )[0];
            }
            return status;
    }

    /**
     * One "/state" command per port, in getPortName's order.
     */
    @Override
    public String[] getAllPortStatusActual(String deviceName) {
            int i;
            String[] portName = getPortName(deviceName);
            String[] status = new String[portName.length];
            String statusExecute;
            String portNameInterface;

            for (i = 0; i < portName.length; i++) {
                portNameInterface = parseInterface(portName[i]);
                statusExecute = new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/state/CR").toString();
                status[i] = executeCLI(deviceName, statusExecute )[0];
        }
        return status;
    }

    /**
     * No command is sent; the value is a fixed placeholder.
     */
    @Override
    public String getBootImageName(String device) {
        // for c2820 device model
        return "N/A";
    }

    /**
     * Parses one reply string from left to right. Each label must start the remaining text,
     * followed by "Enabled " or "Disabled". Labels are checked in this order: authentication, link
     * up/down, address violation, broadcast storm control, VTP. Any mismatch, including a
     * different order, returns null.
     */
    public String getCommonTrapTypes(String deviceName) {
        String cmdLine = "/exec/show/snmp/traps/CR",
            TRAPATHEN = "Authentication trap:  ",
            TRAPLNUP = "Link up/link down trap:  ",
            TRAPADdViolation = "Address violation trap:  ",
            TRAPVTP = "VTP traps:  ",
            TRAPBCS = "Broadcast storm control trap:  ",
            ST = "Enabled ",
            SF = "Disabled",
            results;
        // Both status words are eight characters long, so a single cut removes either one before
        // the next label is checked.
        int ST_LEN = ST.length(),
            SF_LEN = SF.length();
        String trapBuf = "";

        // Only the first reply element is parsed, so all five trap lines must arrive in that one
        // string.
        results = executeCLI(deviceName, cmdLine)[0];

        // Process authentication trap line
        if (!results.startsWith(TRAPATHEN)) {
            return null;
        }
        // For example, "Authentication trap:  Enabled Link up/link down trap:  Disabled..." adds
        // "authentication " to the result and leaves the text starting at "Link up/link down trap:
        // " for the next check.
        String res = results.substring(TRAPATHEN.length());
        if (res.startsWith(ST)) {
            trapBuf = new StringBuffer(trapBuf).append("authentication ").toString();
            results = res.substring(ST_LEN);
        } else if (res.startsWith(SF))
            results = res.substring(SF_LEN);
        else
            return null;

        // Process link up/link down trap line
        if (!results.startsWith(TRAPLNUP)) {
            return null;
        }
        res = results.substring(TRAPLNUP.length());
        if (res.startsWith(ST)) {
            trapBuf = new StringBuffer(trapBuf).append("link-up-down ").toString();
            results = res.substring(ST_LEN);
        } else if (res.startsWith(SF))
            results = res.substring(SF_LEN);
        else
            return null;

        // Process address violation trap line
        if (!results.startsWith(TRAPADdViolation)) {
            return null;
        }
        res = results.substring(TRAPADdViolation.length());
        if (res.startsWith(ST)) {
            trapBuf = new StringBuffer(trapBuf).append("address-violation ").toString();
            results = res.substring(ST_LEN);
        } else if (res.startsWith(SF))
            results = res.substring(SF_LEN);
        else
            return null;

        // Process broadcast storm control trap line
        if (!results.startsWith(TRAPBCS)) {
            return null;
        }
        res = results.substring(TRAPBCS.length());
        if (res.startsWith(ST)) {
            trapBuf = new StringBuffer(trapBuf).append("bsc ").toString();
            results = res.substring(ST_LEN);
        } else if (res.startsWith(SF))
            results = res.substring(SF_LEN);
        else
            return null;

        // Process VTP trap line
        if (!results.startsWith(TRAPVTP)) {
            return null;
        }
        res = results.substring(TRAPVTP.length());
        if (res.startsWith(ST)) {
            trapBuf = new StringBuffer(trapBuf).append("vtp ").toString();
            results = res.substring(ST_LEN);
        } else if (res.startsWith(SF))
            results = res.substring(SF_LEN);
        else
            return null;

        // The result lists the enabled traps as space-separated keywords, each followed by a
        // space, for example "authentication vtp ". When all five are disabled it is an empty
        // string, which is distinct from the null returned on a parse failure.
        return trapBuf;
    }

    
    @Override
    public String getExpansionSlotLED(String deviceName, int slotNumber) {

        char slot;
        String[] executeResults = null;

        // Slot 1 is queried as module "a" and every other slot number as "b".
        if (slotNumber == 1)
            slot = 'a';
        else
            slot = 'b';

        executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/html/module/").append(slot).append("/CR").toString());
        // An absent or "0" module reply means the slot is treated as empty, and the LED is
        // reported as BLACK without a second command.
        if (executeResults[0] == null)
            return "BLACK";
        if (executeResults[0].equals("0"))
            return "BLACK";

        // The interface reply holds the base unit at index 0 and the modules at 1 and 2. A module
        // entry containing "BAD" or "unknown" gives AMBER, any other entry gives GREEN, and a null
        // entry gives BLACK.
        executeResults = executeCLI(deviceName, "/exec/show/html/interface/CR");
        if (slotNumber == 1) {
            if (executeResults[1] == null)
                return "BLACK";

            if (executeResults[1].indexOf("BAD") == -1 && executeResults[1].indexOf("unknown") == -1)
                return "GREEN";
            else
                return "AMBER";
        } else { //Slot number == 2
            if (executeResults[2] == null)
                return "BLACK";

            if (executeResults[2].indexOf("BAD") == -1 && executeResults[2].indexOf("unknown") == -1)
                return "GREEN";
            else
                return "AMBER";
        }
    }

    @Override
    public String getHostName(String deviceName) {
            // Returns "unknown" only when there is no reply array. Otherwise the host name is
            // whatever parseCLIOutput extracts from the version text between the marker
            // "1993-1999" and " uptime".
            String[] executeResults = executeCLI(deviceName, "/exec/show/version/CR");
            if (executeResults == null) {
                return "unknown";
            } else {
                return parseCLIOutput(executeResults[0], "1993-1999", " uptime");
            }
    }

    /**
     * There is no null check on the reply. The address is the text parseCLIOutput finds between
     * "IP Address: " and "Subnet Mask".
     */
    public String getIpAddress(String deviceName) {
        String[] executeResults = executeCLI(deviceName, "/exec/show/ip/CR");
        return parseCLIOutput(executeResults[0], "IP Address: ", "Subnet Mask");
    }

    /**
     * Builds per-port LED colours for one display mode: "speed" always yields all BLACK, "status"
     * uses the port-led reply, "duplex" derives GREEN/BLACK from the duplex reply, and any other
     * mode yields all BLACK. The model is taken from substrings of deviceType.
     */
    @Override
    public String[] getModeLEDs(String deviceName, String status, String deviceType) {
        String[] executeResults = null, tempString;
        String tempString_l;
        int j, numberOfPorts;

        // Fifty slots preset to BLACK, so any port that a model branch leaves unset shows as off.
        String[] LEDs = new String[50];
        for (j = 0; j < 50; j++) {
            LEDs[j] = "BLACK";
        }

        if (status.equals("speed")) {
            return LEDs;
        } else if (status.equals("status")) {
            executeResults = executeCLI(deviceName, "/exec/show/html/port-led/CR");

            // indexOf matching lets "WS-C1924", "WS-C1924C" and "WS-C1924F" all take this branch.
            // In the status mode, anything that is neither 1924 nor 1912 is treated as the 2820
            // layout.
            if (deviceType.indexOf("1924") != -1) { //WS-C1924
                if (executeResults[0] == null) {
                    return LEDs;
                }

                for (j = 0; j < 24; j++) {
                    LEDs[j] = executeResults[j];
                }
                // The 1924 layout keeps slot 24 dark and shows raw entries 24 and 25 as the two
                // module LEDs in slots 25 and 26; the raw reply needs at least 26 elements.
                LEDs[24] = "BLACK";
                LEDs[25] = executeResults[24];
                LEDs[26] = executeResults[25];
                return LEDs;
            } else if (deviceType.indexOf("1912") != -1) { //WS-C1912
                if (executeResults[0] == null) {
                    return LEDs;
                }
                // For the 1912, only 12 base ports exist, so slots 12 to 24 keep their BLACK
                // default, and raw entries 12 and 13 feed the module slots 25 and 26.
                for (j = 0; j < 12; j++) {
                    LEDs[j] = executeResults[j];
                }

                LEDs[25] = executeResults[12];
                LEDs[26] = executeResults[13];
                return LEDs;
            } else { // WS-C2820
                if (executeResults[0] == null) {
                    return LEDs;
                }

                // For the 2820, the raw reply is returned as is, so its length and layout are the
                // device's, not the 50-slot array's.
                return executeResults;
            }
        } else if (status.equals("duplex")) {
            executeResults = executeCLI(deviceName, "/exec/show/html/duplex-status/CR");

            if (executeResults[0] == null) {
                return LEDs;
            }

            // A port is GREEN when its duplex text starts with "Full", otherwise BLACK; the 1924
            // branch reads the first 27 raw entries.
            if (deviceType.indexOf("1924") != -1) { //WS-C1924
                for (j = 0; j < 27; j++) {
                    if (executeResults[j].startsWith("Full")) {
                        LEDs[j] = "GREEN";
                    } else {
                        LEDs[j] = "BLACK";
                    }
                }
                return LEDs;
            } else if (deviceType.indexOf("2820") != -1) { // WS-C2820
                executeCLI(deviceName, "/exec/show/html/port-name/CR");

                // The 24 base ports map one to one; the module entries at raw 25 and 26 are spread
                // over module ports below.
                for (j = 0; j < 24; j++) {
                    if (executeResults[j].startsWith("Full")) {
                        LEDs[j] = "GREEN";
                    } else {
                        LEDs[j] = "BLACK";
                    }
                }

                // Interface reply elements 1 and 2 give the module types. "TX-8" covers eight LED
                // slots, "FX-4" covers four, and anything else covers one.
                tempString = executeCLI(deviceName, "/exec/show/html/interface/CR");

                if (executeResults[25].startsWith("Full")) {
                    tempString_l = "GREEN";
                } else {
                    tempString_l = "BLACK";
                }
                numberOfPorts = 1;

                // numberOfPorts records how many slots module 1 used, so module 2 starts right
                // after it. For example, with TX-8 then FX-4, module 1 fills slots 24 to 31 and
                // module 2 fills slots 32 to 35.
                if (tempString[1].equals("TX-8")) {
                    numberOfPorts = 8;
                    for (j = 25; j < 25 + numberOfPorts; j++)
                        LEDs[j - 1] = tempString_l;
                } else if (tempString[1].equals("FX-4")) {
                    numberOfPorts = 4;
                    for (j = 25; j < 25 + numberOfPorts; j++)
                        LEDs[j - 1] = tempString_l;
                } else
                    LEDs[24] = tempString_l;

                if (executeResults[26].startsWith("Full")) {
                    tempString_l = "GREEN";
                } else {
                    tempString_l = "BLACK";
                }

                // Module 2 always uses the module 2 duplex entry; with a single-slot module 1
                // (numberOfPorts 1), a TX-8 in slot 2 fills slots 25 to 32, and a single-slot
                // module 2 lands in slot 25.
                if (tempString[2].equals("TX-8")) {
                    for (j = 25 + numberOfPorts; j < 25 + numberOfPorts + 8; j++)
                        LEDs[j - 1] = tempString_l;
                } else if (tempString[2].equals("FX-4")) {
                    for (j = 25 + numberOfPorts; j < 25 + numberOfPorts + 4; j++)
                        LEDs[j - 1] = tempString_l;
                } else
                    LEDs[24 + numberOfPorts] = tempString_l;

                return LEDs;
            } else if (deviceType.indexOf("1912") != -1) { //WS-C1912
                // For the 1912, raw entries 13 and 14 feed module slots 25 and 26 in the duplex
                // mode.
                for (j = 0; j < 12; j++) {
                    if (executeResults[j].startsWith("Full")) {
                        LEDs[j] = "GREEN";
                    } else {
                        LEDs[j] = "BLACK";
                    }
                }

                if (executeResults[13].startsWith("Full")) {
                    LEDs[25] = "GREEN";
                } else {
                    LEDs[25] = "BLACK";
                }

                if (executeResults[14].startsWith("Full")) {
                    LEDs[26] = "GREEN";
                } else {
                    LEDs[26] = "BLACK";
                }
                return LEDs;
            }

            else { // Unknown type
                // For an unrecognised model every raw entry is mapped by position, so a reply
                // longer than 50 elements would overrun the LED array.
                for (j = 0; j < executeResults.length; j++) {
                    if (executeResults[j].startsWith("Full")) {
                        LEDs[j] = "GREEN";
                    } else {
                        LEDs[j] = "BLACK";
                    }
                }
                return LEDs;
            }
        } else {
            return LEDs;
        }
    }

    /**
     * ATM and FDDI names are sent unchanged, and the description ends at "--More" or at "Novell"
     * respectively. Other names are split at the first slash, with "%5c" inserted before it, and
     * the description ends at "Duplex". Matching on "atm" and "fddi" ignores case.
     */
    public String getPortDescription(String deviceName, String portName) {
        if (portName.toLowerCase().indexOf("atm") != -1) {
            String[] executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(portName).append("/CR").toString());
            return parseCLIOutput(executeResults[0],
                "Description: ", "--More");
        } else if (portName.toLowerCase().indexOf("fddi") != -1) {
            String[] executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(portName).append("/CR").toString());
            return parseCLIOutput(executeResults[0],
                "Description: ", "Novell");

        } else {
            // For example, "Ethernet0/1" is sent as "Ethernet0%5c/1". A name that is neither ATM
            // nor FDDI must contain a slash, otherwise substring(0, -1) throws. Spaces are kept
            // here, unlike parseInterface.
            String[] executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(
                portName.substring(0, portName.indexOf("/"))).append(
                "%5c").append(portName.substring(
                portName.indexOf("/"))).append("/CR").toString());
            return parseCLIOutput(executeResults[0],
                "Description: ", "Duplex");
        }
    }

    public String getPortDuplex(String deviceName, String portName) {

        // Same path form as getAllPortDuplex, but for a single named port.
        String portNameInterface = parseInterface(portName);
        String[] executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/duplex/CR").toString());
        return executeResults[0];
    }

    /**
     * Picks the path form from the interface-name prefix. Names starting with "fddi" or "at"
     * address the whole module as name+module with no port number. Fast Ethernet ports use the
     * per-port form "fastEthernet/<module>%5c/<port>" for module 0, or for module 1 or 2 when that
     * slot's type contains X2824 or X2818; other Fast Ethernet modules fall back to name+module.
     * Every remaining name uses "ethernet/<module>%5c/<port>".
     */
    public String getPortDuplex(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/duplex/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            // For example, ("fastEthernet", 1, 3) gives "fastEthernet/1%5c/3" when Slot1Type
            // contains X2824, and "fastEthernet1" otherwise. Slot1Type and Slot2Type must be
            // non-null whenever module 1 or 2 reaches this check.
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/duplex/CR").toString());
            }
        } else {
            // Any prefix not matched above, including "Ethernet" with a capital E, ends up in this
            // lower-case "ethernet" form.
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/duplex/CR").toString());
        }
        return executeResults[0];
    }

    /**
     * Same routing as the four-argument getPortDuplex, with "/duplex/actual" appended.
     */
    public String getPortDuplexActual(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/duplex/actual/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/actual/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/actual/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/duplex/actual/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/duplex/actual/CR").toString());
        }
        return executeResults[0];
    }

    public String getPortFastStatus(String deviceName, String portName) {

        // Queries the whole fast-start table and the port names, then matches the name ignoring
        // case. This works because getAllPortFastStatus orders its entries by the same getPortName
        // list. An unknown name returns "Internal Error".
        String[] allPortFastStatus = getAllPortFastStatus(deviceName);
        String[] allPortName = getPortName(deviceName);
        int i;

        for (i = 0; i < allPortName.length; i++) {
            if (allPortName[i].equalsIgnoreCase(portName))
                return allPortFastStatus[i];
        }

        return "Internal Error";
    }

    /**
     * Reads one flag from the raw port-fast reply by position: "1" gives "checked" and anything
     * else gives an empty string. portNumber is 1-based, so port 5 reads raw index 4, and port 0
     * would read index -1.
     */
    public String getPortFastStatus(String deviceName, String interfaceName, int moduleNumber, int portNumber, String deviceType) {
        String[] executeResults;
        executeResults = executeCLI(deviceName, "/exec/show/html/port-fast/CR");

        if (deviceType.indexOf("1912") != -1) { //WS-C1912
            // On the 1912, port numbers 26 and 27 stand for the two modules and read raw entries
            // 13 and 14.
            if (portNumber == 26) {
                if (executeResults[13].equals("1"))
                    return "checked";
                else
                    return "";
            } else if (portNumber == 27) {
                if (executeResults[14].equals("1"))
                    return "checked";
                else
                    return "";
            } else {
                if (executeResults[portNumber - 1].equals("1")) {
                    return "checked";
                } else {
                    return "";
                }
            }
        } else if (deviceType.indexOf("2820") != -1) { //WS-C2820
            // On the 2820, modules 1 and 2 read raw entries 25 and 26 regardless of portNumber;
            // module 0 uses the 1-based port index.
            if (moduleNumber == 1 || moduleNumber == 2) {
                if (moduleNumber == 1) {
                    if (executeResults[25].equals("1")) {
                        return "checked";
                    } else {
                        return "";
                    }
                } else { // module == 2
                    if (executeResults[26].equals("1")) {
                        return "checked";
                    } else {
                        return "";
                    }
                }
            } else {
                if (executeResults[portNumber - 1].equals("1")) {
                    return "checked";
                } else {
                    return "";
                }
            }
        } else {
            // Models that match neither substring use the plain port index.
            if (executeResults[portNumber - 1].equals("1")) {
                return "checked";
            } else {
                return "";
            }
        }
    }

    @Override
    public String getPortFlowControl(String deviceName, String portName) {
        // Returns "NA" without querying the device, matching getAllPortFlowControl.
        return "NA";
    }

    @Override
    public String[] getPortName(String deviceName) {
        // Defines the port list that every bulk reader and getPortFastStatus index against.
        String[] executeResults = null, portNameResult = null;
        int i;

        executeResults = executeCLI(deviceName, "/exec/show/html/port-name/CR");

        if (executeResults != null && executeResults[0] != null) {
            // Raw element 24 is dropped and later elements move down one place. For example, a
            // 27-element reply gives 26 names, with raw[25] becoming name 24. The reply must have
            // at least 25 elements for the copy loop to fit.
            portNameResult = new String[executeResults.length - 1];

            for (i = 0; i < 24; i++)
                portNameResult[i] = executeResults[i];

            for (i = 25; i < executeResults.length; i++)
                portNameResult[i - 1] = executeResults[i];

            executeResults = null;

            // Spaces are stripped from every name, so the names match what parseInterface produces
            // and can be used directly in a path segment.
            String[] temp = new String[portNameResult.length];
            for (i = 0; i < portNameResult.length; i++) {
                temp[i] = removeSpace(portNameResult[i]);
            }
            return temp;
        } else {
            return null;
        }
    }

    @Override
    public String getPortSpeed(String deviceName, String portName) {
            String[] executeResults = null;
            String portNameInterface = null;

            // Names containing "fastEthernet1/" or "fastEthernet2/" (case-sensitive) are cut at
            // the slash, so "fastEthernet1/3" queries the module interface "fastEthernet1". Other
            // names are converted by parseInterface.
            if (portName.indexOf("fastEthernet1/") != -1 || portName.indexOf("fastEthernet2/") != -1) {
                portNameInterface = portName.substring(0, portName.indexOf("/"));
            }
            else{
                portNameInterface = parseInterface(portName);
            }
            executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/speed/CR").toString());
            return executeResults[0];
    }

    /**
     * Same prefix and slot-type routing as the four-argument getPortDuplex, reading the configured
     * "/speed" value.
     */
    public String getPortSpeed(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/speed/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/speed/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/speed/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/speed/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/speed/CR").toString());
        }

        return executeResults[0];

    }

    /**
     * Same routing again, with "/speed/actual".
     */
    public String getPortSpeedActual(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/speed/actual/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/speed/actual/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/speed/actual/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/speed/actual/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/speed/actual/CR").toString());
        }

        return executeResults[0];

    }

    @Override
    public String getPortStatus(String deviceName, String portName) {
            String[] executeResults = null;
            String portNameInterface = null;
            // parseInterface escapes the first slash and removes spaces before the "/enabled"
            // query.
            portNameInterface = parseInterface(portName);
            executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(portNameInterface).append("/enabled/CR").toString());
            return executeResults[0];
    }

    /**
     * Same routing as getPortDuplex, reading "/enabled"; getPortStatusActual reads "/state" with
     * the same routing.
     */
    public String getPortStatus(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/enabled/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/enabled/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/enabled/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/enabled/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/enabled/CR").toString());
        }
        return executeResults[0];
    }

    public String getPortStatusActual(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/state/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/state/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/state/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/interface/").append(interfaceName).append(moduleNumber).append("/state/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/interface/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/state/CR").toString());
        }
        return executeResults[0];
    }

    @Override
    public String getRPSLED(String deviceName) {
        String[] executeResults;
        // The first reply element is checked for digits in a fixed order. "1" wins over "2", and
        // "2" wins over "3", so a reply containing both "1" and "2" yields BLACK. A null reply, or
        // one without these digits, is also BLACK.
        executeResults = executeCLI(deviceName, "/exec/show/html/led/CR");

        if (executeResults[0] == null) {
            return "BLACK";
        }
        if (executeResults[0].indexOf("1") != -1) {
            return "BLACK";
        } else if (executeResults[0].indexOf("2") != -1) {
            return "GREEN";
        } else if (executeResults[0].indexOf("3") != -1) {
            return "AMBER";
        } else {
            return "BLACK";
        }
    }

    @Override
    public boolean getSNMPAgentStatus(String deviceName) {
        // Reports the agent as running without querying the device.
        return true;
    }

    @Override
    public String[] getSNMPCommunities(String deviceName) {
        int i, count;
        String[] result = null;
        String[] rw = null;
        count = 0;
        // Reads exactly the first eight reply entries, so the reply must have at least eight
        // non-null elements. Blank entries are empty slots.
        String[] executeResults = executeCLI(deviceName, "/exec/sh/html/snmp-community/CR");
        for (i = 0; i < 8; i++) {
            if (!executeResults[i].trim().equals("")) {
                count++;
            }
        }
        if (count == 0) {
            return null;
        }

        // The array holds only the non-blank entries. Positions 0 to 3 are tagged " RO" and 4 to 7
        // " RW"; for example, "public" at 0 and "private" at 4 give {"public RO", "private RW"}.
        // When all eight are blank the method returns null instead of an empty array.
        result = new String[count];
        int j = 0;
        // First four entries are read-only communities, the rest read-write
        for (i = 0; i < 8; i++) {
            if (!executeResults[i].trim().equals("")) {
                if (i < 4) {
                    result[j++] = new String(new StringBuffer(executeResults[i]).append(" RO").toString());
                } else {
                    result[j++] = new String(new StringBuffer(executeResults[i]).append(" RW").toString());
                }
            }
        }
        return result;
    }

    @Override
    public String getSerialNumber(String deviceName) {
        // No command is sent; the value is fixed.
        return "unknown";
    }

    public String[] getSlotConnector_type(String deviceName, int slotNumber) {

        String[] result;
        // The slot number is put straight into the path, and the reply array is returned
        // unchanged.
        String command = "/exec/show/slot/" + slotNumber + "/connector-type/CR";
        result = executeCLI(deviceName, command);
        return result;

    }
    
    public String getSnmpChassis(String deviceName) {
        // Returns an empty string without querying the device.
        return "";
    }

    @Override
    public String getSwVersion(String deviceName) {
        // Returns "unknown" when the reply array or its first element is null; otherwise the
        // version is what parseCLIOutput finds between "Version " and " written".
        String[] executeResults = executeCLI(deviceName, "/exec/show/version/CR");

        if (executeResults != null && executeResults[0] != null) {
            return parseCLIOutput(executeResults[0], "Version ", " written");
        } else
            return "unknown";
    }

    @Override
    public String getSysContact(String deviceName) {
        String[] executeResults = null;

        // The device's "no value configured" message is replaced with an empty string, ignoring
        // case, by overwriting the reply's first element. That element must be non-null.
        executeResults = executeCLI(deviceName, "/exec/show/snmp/contact/CR");
        if (executeResults[0].equalsIgnoreCase("No value configured for contact"))
            executeResults[0] = "";
        return executeResults[0];
    }

    @Override
    public String getSysLocation(String deviceName) {
        String[] executeResults = null;

        // Same handling as getSysContact, for the location message.
        executeResults = executeCLI(deviceName, "/exec/show/snmp/location/CR");

        if (executeResults[0].equalsIgnoreCase("No value configured for location"))
            executeResults[0] = "";
        return executeResults[0];
    }

    @Override
    public String getSystemImageName(String device) {
        // No command is sent; the value is a fixed placeholder.
        return "N/A";
    }

    @Override
    public String[] getTrapManagers(String deviceName) {

        int i, j;
        String[] results = null;
        String[] trapManagers = null;
        int results_len;
        i = 0;
        // The reply is read as up to four host/community pairs at indices 0–1, 2–3, 4–5 and 6–7,
        // so it must have at least eight elements.
        results = executeCLI(deviceName, "/exec/sh/html/trap-hosts/CR");

        results_len = 0;

        // Entries come in host/community pairs
        for (i = 0; i < 7; i = i + 2)
            if (!results[i].equals(""))
                results_len++;

        if (results_len == 0)
            return null;

        // Only pairs with a non-empty host are kept, each as "host community". When no host is
        // present the method returns null.
        trapManagers = new String[results_len];

        j = 0;
        for (i = 0; i < 7; i = i + 2)
            if (!results[i].equals(""))
                trapManagers[j++] = new StringBuffer(results[i]).append(" ").append(results[i + 1]).toString();

        return trapManagers;
    }

    public String[] getVlanIDNameStatus(String deviceName) {
        String[] vlanResults;

        // Returns exactly what getVlanIDs returns, unchanged.
        vlanResults = getVlanIDs(deviceName);
        return vlanResults;

    }

    @Override
    public String[] getVlanIDs(String deviceName) {
        String[] vlanResults;
        // The raw reply array is passed back unchanged.
        vlanResults = executeCLI(deviceName, "/exec/show/vlan/vlanids/CR");
        return vlanResults;
    }

    @Override
    public String getVlanMembership(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        // Same prefix and slot-type routing as getPortDuplex, under the
        // "/exec/show/vlan/vlan-membership/" path.
        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/vlan-membership/").append(interfaceName).append(moduleNumber).append("/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/vlan-membership/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/vlan-membership/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/vlan/vlan-membership/").append(interfaceName).append(moduleNumber).append("/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/vlan-membership/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                "/CR").toString());
        }

        return executeResults[0];
    }

    @Override
    public String getVlanMode(String deviceName, String interfaceName, int moduleNumber, int portNumber) {
        String[] executeResults;

        // Same routing again, under "/exec/show/vlan/mode/".
        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/mode/").append(interfaceName).append(moduleNumber).append("/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/mode/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/mode/fastEthernet/").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/exec/show/vlan/mode/").append(interfaceName).append(moduleNumber).append("/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName,  new StringBuffer("/exec/show/vlan/mode/ethernet/").append(moduleNumber).append("%5c/").append(portNumber).append("/CR").toString());
        }

        return executeResults[0];
    }

    public String getVlanNameandStatus(String ip, int vlan_id) {
        String vlanName = "", vlanStatus = "", vlanInfo = "", vlanResults;
        String tempString;

        vlanInfo = "/exec/show/vlan/";
        vlanInfo = new StringBuffer(vlanInfo).append(vlan_id).toString();
        vlanInfo = new StringBuffer(vlanInfo).append("/CR").toString();
        vlanResults = executeCLI(ip, vlanInfo)[0];
        // The VLAN text is what parseCLIOutput finds between "<id> " and "VLAN Type", for example
        // between "10 " and "VLAN Type" for VLAN 10.
        vlanResults = parseCLIOutput(vlanResults, new StringBuffer().append(vlan_id).append(" ").toString(), "VLAN Type");
        // The first two whitespace-separated tokens are each followed by a comma, so "eng active
        // ..." gives "eng,active,". Fewer than two tokens makes StringTokenizer.nextToken throw
        // NoSuchElementException.
        StringTokenizer st = new StringTokenizer(vlanResults);

        // First two tokens are the VLAN name and status
        for (int i = 0; i < 2; i++) {
            tempString = st.nextToken();
            vlanName = new StringBuffer(vlanName).append(tempString).append(",").toString();
        }
        return vlanName;
    }

    public boolean isVlanMode(String deviceName) {

        String[] executeResults;
        // Returns false when there is no reply array. Otherwise returns true only if the first
        // element contains "vlan", with matching case-sensitive.
        executeResults = executeCLI(deviceName, "/exec/show/html/port-grouping/CR");

        if (executeResults == null) {
            return false;
        }

        if (executeResults[0].indexOf("vlan") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Escapes only the first slash and then removes every space, so "Ethernet 0/1" becomes
     * "Ethernet 0%5c/1" and then "Ethernet0%5c/1". A name with no slash is only stripped of
     * spaces.
     */
    String parseInterface(String port) {
        String interf;
        int i;

        // Escape the slash and drop all spaces
        i = port.indexOf("/");
        if (i != -1) {
            String s1 = port.substring(0, i);
            String s2 = port.substring(i);
            interf = new StringBuffer(s1).append("%5c").append(s2).toString();
        } else
            interf = port;

            StringTokenizer st = new StringTokenizer(interf, " ");
        String t = "";
            while (st.hasMoreTokens()) {
            String tempString = st.nextToken();
                t = new StringBuffer(t).append(tempString).toString();
            }
        return t;
    }

    @Override
    public String rebootSwitch(String deviceName, int interval) {

        // The interval is multiplied by 60 before it goes into the path, so 5 becomes 300.
        String[] executeResults = executeCLI(deviceName, new StringBuffer("/exec/reload/in/").append(interval * 60).append("/CR").toString());
        return executeResults[0];
    }

    String removeSpace(String namestring) {

        // Splits on the space character only, so tabs and other whitespace stay in the result;
        // "Ethernet 0/1" becomes "Ethernet0/1".
        StringTokenizer st = new StringTokenizer(namestring, " ");
        String t = "";
        while (st.hasMoreTokens()) {
            String tempString = st.nextToken();
            t = new StringBuffer(t).append(tempString).toString();
        }
        return t;
    }

    public String removeVmpsServer(String device, String server) {
        String[] results;
        String result;

        // Same as addVmpsServer, but with the "/no/" form that removes the server.
        results = executeCLI(device,  new StringBuffer("/configure/no/vlan-membership/server/").append(escapeArgument(server)).append("/CR").toString());
        if (results != null && results[0] != null) {
            result = results[0];
        } else {
            result = null;
        }
        return result;
    }

    public String saveConfiguration(String deviceName) {
        // No command is sent; the method returns null.
        return null;
    }

    public String setCommonTrapTypes(String deviceName, String trapType, boolean bSet) {

        String command = "/configure",
            results;
        // Clearing a trap inserts "/no" after "/configure". For example, bSet false with "vtp"
        // gives "/configure/no/snmp/enable/traps/vtp/CR". trapType is not escaped, so it must not
        // contain a slash.
        if (!bSet)
            command = new StringBuffer(command).append("/no").toString();

        command = new StringBuffer(command).append("/snmp/enable/traps/").append(trapType).append("/CR").toString();

        results = executeCLI(deviceName, command)[0];

        return results;
    }

    @Override
    public String setHostName(String deviceName, String newHostname) {
        // The host name is escaped. Returns "unknown" only when there is no reply array; otherwise
        // returns the first reply element.
        String[] executeResults = executeCLI(deviceName, new StringBuffer("/configure/hostname/").append(escapeArgument(newHostname)).append("/CR").toString());

        if (executeResults == null) {
            return "unknown";
        } else {
        return executeResults[0];
    }
    }

    @Override
    public String setPortDescription(String deviceName, String portName, String newDescription) {
        String portNameInterface;
        String[] executeResults;
        // "Ethernet 0/1" becomes "Ethernet_0%5c/1". An empty description sends the
        // "/no/description" form; any other text is escaped and sent as the new description.
        portNameInterface = addUnderscore(parseInterface(portName));
        if (newDescription.equals("")) {
            executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/no/description/CR").toString());
        } else
            executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/description/").append(escapeArgument(newDescription)).append("/CR").toString());

        return executeResults[0];
    }

    /**
     * Same routing as getPortDuplex, but "/interface/" paths put "_" between the name and the
     * module number. For example, ("ethernet", 0, 5, "full") gives
     * "/interface/ethernet_0%5c/5/duplex/full/CR". duplexInfo is not escaped.
     */
    public String setPortDuplex(String deviceName, String interfaceName, int moduleNumber, int portNumber, String duplexInfo) {
        String[] executeResults;
        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/duplex/").append(duplexInfo).append("/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/").append(duplexInfo).append("/CR").toString());
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append(
                    "/duplex/").append(duplexInfo).append("/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/duplex/").append(duplexInfo).append(
                    "/CR").toString());
            }
        } else {
            executeResults = executeCLI(deviceName, new StringBuffer("/interface/ethernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/duplex/").append(
                duplexInfo).append("/CR").toString());

        }

        return executeResults[0];
    }

    public String setPortDuplex(String deviceName, String portName, String duplexInfo) {
        String portNameInterface;
        String[] executeResults;

        portNameInterface = addUnderscore(parseInterface(portName));
        // Only the label "Full with Flow Control", ignoring case, is renamed to
        // "full-flow-control"; every other value is sent as given.
        if (duplexInfo.equalsIgnoreCase("Full with Flow Control"))
            duplexInfo = "full-flow-control";

        executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/duplex/").append(duplexInfo).append("/CR").toString());

        return executeResults[0];
    }

    public String setPortFast(String deviceName, String interfaceName, int moduleNumber, int portNumber, String newPortFastStatus) {
        String[] executeResults;
        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            // "enable", ignoring case, sends the start-forwarding command; any other value sends
            // the "/no" form. Routing matches the other five-argument setters.
            if (newPortFastStatus.equalsIgnoreCase("enable"))
                executeResults = executeCLI(deviceName,
                    new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/spantree/start-forwarding/CR").toString());
            else
                executeResults = executeCLI(deviceName,
                    new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/no/spantree/start-forwarding/CR").toString());
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                if (newPortFastStatus.equalsIgnoreCase("enable")) {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/spantree/start-forwarding/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/spantree/start-forwarding/CR").toString());
                }
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                if (newPortFastStatus.equalsIgnoreCase("enable")) {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/spantree/start-forwarding/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/spantree/start-forwarding/CR").toString());
                }
            } else {
                if (newPortFastStatus.equalsIgnoreCase("enable")) {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/spantree/start-forwarding/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/no/spantree/start-forwarding/CR").toString());
                }
            }
        } else {
            if (newPortFastStatus.equalsIgnoreCase("enable")) {
                executeResults = executeCLI(deviceName,
                    new StringBuffer("/interface/ethernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/spantree/start-forwarding/CR").toString());
            } else {
                executeResults = executeCLI(deviceName,
                    new StringBuffer("/interface/ethernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/spantree/start-forwarding/CR").toString());
            }
        }
        return executeResults[0];
    }

    @Override
    public String setPortFast(String deviceName, String portName, String newPortFastStatus) {
            String[] executeResults = null;
            String portNameInterface = addUnderscore(parseInterface(portName));
            char[] module;
            int i;
            int numberOfModule;

            // Fast Ethernet names, matched ignoring case, use their first digit as the module.
            // Modules 1 and 2 are addressed as a whole through fixed paths, and module 0 uses the
            // converted per-port name. Any other first digit, or no digit, sends no command. All
            // other names use the converted name directly.
            if (portName.toLowerCase().startsWith("fastethernet")) {
                module = portName.toCharArray();
                for (i = 0; i < module.length; i++) {
                    if (Character.isDigit(module[i])) {
                        numberOfModule = Character.digit(module[i], 10);
                        if (numberOfModule == 1) {
                            if (newPortFastStatus.equalsIgnoreCase("enable")) {
                                executeResults = executeCLI(deviceName, "/interface/fastethernet_1/spantree/start-forwarding/CR");
                            } else {
                                executeResults = executeCLI(deviceName, "/interface/fastethernet_1/no/spantree/start-forwarding/CR");
                            }
                        } else if (numberOfModule == 2) {
                            if (newPortFastStatus.equalsIgnoreCase("enable")) {
                                executeResults = executeCLI(deviceName, "/interface/fastethernet_2/spantree/start-forwarding/CR");
                            } else {
                                executeResults = executeCLI(deviceName, "/interface/fastethernet_2/no/spantree/start-forwarding/CR");
                            }
                        } else if (numberOfModule == 0) {
                            if (newPortFastStatus.equalsIgnoreCase("enable")) {
                                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/spantree/start-forwarding/CR").toString());
                            } else {
                                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/no/spantree/start-forwarding/CR").toString());
                            }
                        }
                        break;
                    }
                }
            } else {
                if (newPortFastStatus.equalsIgnoreCase("enable")) {
                    executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/spantree/start-forwarding/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/no/spantree/start-forwarding/CR").toString());
                }

            }

            return executeResults[0];
    }

    public String setPortSpeed(String deviceName, String portName, int moduleNumber, int portNumber, String newSpeed) {
        // Neither setPortSpeed overload sends a command; both return null.
        return null;
    }

    public String setPortSpeed(String deviceName, String portName, String newSpeed) {
        return null;
    }

    public String setPortStatus(String deviceName, String interfaceName, int moduleNumber, int portNumber, String newPortStatus) {
        String[] executeResults;
        if (interfaceName.startsWith("fddi") || interfaceName.startsWith("at")) {
            // Only the exact lower-case "disable" shuts the port down; any other value, including
            // "Disable", sends "no shutdown". The three-argument setPortStatus does the reverse:
            // "enable", ignoring case, gives "no shutdown" and every other value shuts the port.
            if (newPortStatus.equals("disable")) {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/shutdown/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/no/shutdown/CR").toString());
            }
        } else if (interfaceName.startsWith("fastEthernet")) {
            if (moduleNumber == 0) {
                if (newPortStatus.equals("disable")) {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/shutdown/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/shutdown/CR").toString());
                }
            } else if ((moduleNumber == 1 && (super.Slot1Type.indexOf("X2824") != -1 || super.Slot1Type.indexOf("X2818") != -1)) || (moduleNumber == 2 && (super.Slot2Type.indexOf("X2824") != -1 || super.Slot2Type.indexOf("X2818") != -1))) {
                if (newPortStatus.equals("disable")) {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/shutdown/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName,
                        new StringBuffer("/interface/fastEthernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/shutdown/CR").toString());
                }
            } else {
                if (newPortStatus.equals("disable")) {
                    executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/shutdown/CR").toString());
                } else {
                    executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(interfaceName).append("_").append(moduleNumber).append("/no/shutdown/CR").toString());
                }
            }
        } else {
            if (newPortStatus.equals("disable")) {
                executeResults =
                    executeCLI(deviceName, new StringBuffer("/interface/ethernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/shutdown/CR").toString());
            } else {
                executeResults =
                    executeCLI(deviceName, new StringBuffer("/interface/ethernet_").append(moduleNumber).append("%5c/").append(portNumber).append("/no/shutdown/CR").toString());
            }

        }

        return executeResults[0];

    }

    @Override
    public String setPortStatus(String deviceName, String portName, String newPortStatus) {
            String portNameInterface;
            String[] executeResults;

            // Uses the same name conversion as setPortDescription before building the
            // "/interface/" path.
            portNameInterface = addUnderscore(parseInterface(portName));
            if (newPortStatus.toLowerCase().equals("enable")) {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/no/shutdown/CR").toString());
            } else {
                executeResults = executeCLI(deviceName, new StringBuffer("/interface/").append(portNameInterface).append("/shutdown/CR").toString());
            }
            return executeResults[0];
        }

    @Override
    public String setSNMPAgentEnable(String deviceName, boolean isSnmpEnable, String enableTrapType) {
        // Sends no command and always returns "Checked".
        return "Checked";
    }

    @Override
    public String setSysContact(String deviceName, String newContact) {
        String[] results = null;
        String syscontact = "";
        StringTokenizer st;
        String tempString;

        // Quote the contact and join its words with "/"
        syscontact = new StringBuffer("\"").append(newContact).append("\"").toString();
        syscontact = "";
        // The contact is wrapped in quotes and split on whitespace. Each word is escaped and
        // followed by "/", so "Ops Team" becomes "\"Ops/Team\"/". Because the last word already
        // ends with "/", "CR" is appended without a slash.
        st = new StringTokenizer(new StringBuffer("\"").append(newContact).append("\"").toString());
        while (st.hasMoreTokens()) {
            tempString = escapeArgument(st.nextToken());
            syscontact = new StringBuffer(syscontact).append(tempString).append("/").toString();
        }
        // An empty contact still yields the one token "\"\"", so the path carries an empty quoted
        // value.
        if (syscontact.equals(""))
            syscontact = "\"\"/";
        results =
            executeCLI(deviceName, new StringBuffer("/configure/snmp-server/contact/").append(syscontact).append("CR").toString());

        return results[0];

    }

    @Override
    public String setSysLocation(String deviceName, String newLocation) {
        String[] results = null;
        String syslocation = "";
        StringTokenizer st;
        String tempString;

        // Quote the location and join its words with "/"
        syslocation = new StringBuffer("\"").append(newLocation).append("\"").toString();
        syslocation = "";
        // Same word-by-word quoting and escaping as setSysContact; "Room 4" becomes "\"Room/4\"/".
        st = new StringTokenizer(new StringBuffer("\"").append(newLocation).append("\"").toString());
        while (st.hasMoreTokens()) {
            tempString = escapeArgument(st.nextToken());
            syslocation = new StringBuffer(syslocation).append(tempString).append("/").toString();
        }
        if (syslocation.equals(""))
            syslocation = "\"\"/";
        results =
            executeCLI(deviceName, new StringBuffer("/configure/snmp-server/location/").append(syslocation).append("CR").toString());

        return results[0];

    }

    @Override
    public String setTrapManagers(String deviceName, String community, String eachAction, String[] trapMangers, boolean isAdd) {

        String command = "/configure",
            results;
        // Adding sends "/configure/snmp/host/<community>/<eachAction>/CR", and removing sends
        // "/configure/no/snmp/host/<community>/CR". Neither value is escaped.
        if (isAdd == true)
            results = executeCLI(deviceName, new StringBuffer(command).append("/snmp/host/").append(community).append("/").append(eachAction).append("/CR").toString())[0];
        else
            results = executeCLI(deviceName, new StringBuffer(command).append("/no/snmp/host/").append(community).append("/CR").toString())[0];

        // A reply containing "hosts exceeded" is replaced with a readable message; any other reply
        // is returned as is.
        if (results.indexOf("hosts exceeded") >= 0)
            results = "Maximum number of trap managers exceeded.";
        return results;
    }
    public String setVmpsPrimaryServer(String device, String server) {

        String[] results;
        String result;

        // Same as addVmpsServer, with "/primary" added after the escaped server.
        results = executeCLI(device,  new StringBuffer("/configure/vlan-membership/server/").append(escapeArgument(server)).append("/primary/CR").toString());
        if (results != null && results[0] != null) {
            result = results[0];
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public String upgradeSoftware(String deviceName, String serverIpAddress, String imageName) {

        // Both values are escaped, and the separators of the "tftp:" location are written as
        // "%5c/", so the whole location stays in one path segment; an image name "img.bin" on
        // server "host" gives "tftp:%5c/%5c/host%5c/img.bin".
        String[] executeResults = executeCLI(deviceName, new StringBuffer("/exec/copy/tftp:%5c/%5c/").append(escapeArgument(serverIpAddress)).append("%5c/").append(escapeArgument(imageName)).append("/opcode/CR").toString());
        return executeResults[0];
    }

}
