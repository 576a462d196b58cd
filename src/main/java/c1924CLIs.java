/*
 * Reads per-port tables from the device through executeCLI and reshapes them into 26 entries.
 * Every method copies entries 0 to 23, drops entry 24 and moves entries 25 and 26 into slots 24
 * and 25. For example, source indices 0..26 become result[0..23] = src[0..23], result[24] =
 * src[25] and result[25] = src[26]. getPortFastStatus relies on getPortName returning names in
 * that same order.
 */
import javax.swing.JApplet;

public class c1924CLIs extends c1900CLIs {

	public c1924CLIs(String hName) {
		super(hName);
	}

	public c1924CLIs(JApplet japplet) {
		super(japplet);
	}

	public String[] getAllPortDescription(String hName) {
		String[] getAllDescription = executeCLI(hName,
				"/exec/show/html/port-description/CR");
		// Needs at least 27 source entries, or the copy of index 26 throws.
		String[] result = new String[26];
		for (int i = 0; i < 24; i++) {
			result[i] = getAllDescription[i];
		}
		result[24] = getAllDescription[25];
		result[25] = getAllDescription[26];
		return result;
	}

	public String[] getAllPortDuplexActual(String hName) {
		String[] getAllDuplexStatus = executeCLI(hName,
				"/exec/show/html/duplex-status/CR");
		// Sized from the reply, so a 27-entry reply gives 26. A longer reply leaves the extra
		// slots null; a reply shorter than 27 throws.
		String[] result = new String[getAllDuplexStatus.length - 1];
		for (int i = 0; i < 24; i++) {
			result[i] = getAllDuplexStatus[i];
		}
		result[24] = getAllDuplexStatus[25];
		result[25] = getAllDuplexStatus[26];
		return result;
	}

	public String[] getAllPortFastStatus(String hName) {
		String[] getAllPortFast = executeCLI(hName, "/exec/show/html/port-fast/CR");
		// A null reply, or one whose first entry is null, yields null instead of a table.
		if ((getAllPortFast != null) && (getAllPortFast[0] != null)) {
			String[] result = new String[26];
			for (int i = 0; i < 24; i++) {
				result[i] = getAllPortFast[i];
			}
			result[24] = getAllPortFast[25];
			result[25] = getAllPortFast[26];
			String[] result1 = new String[result.length];
			for (int i = 0; i < result.length; i++) {
				// Only the exact string "1" counts as enabled and becomes "checked"; any other
				// value becomes an empty string.
				if (result[i].equals("1")) {
					result1[i] = "checked";
				} else {
					result1[i] = "";
				}
			}
			return result1;
		} else {
			return null;
		}
	}

	public String[] getAllPortStatusActual(String hName) {
		String[] getAllPortStatus = executeCLI(hName, "/exec/show/html/port-status/CR");
		String[] result = new String[getAllPortStatus.length - 1];
		for (int i = 0; i < 24; i++) {
			result[i] = getAllPortStatus[i];
		}
		result[24] = getAllPortStatus[25];
		result[25] = getAllPortStatus[26];
		String[] result1 = new String[result.length];
		for (int i = 0; i < result.length; i++) {
			// Each status must be a decimal integer that is a valid index into portStatus, or
			// parsing or indexing throws.
			int k = Integer.parseInt(result[i]);
			result1[i] = portStatus[k];
		}
		return result1;
	}

	public String getPortFastStatus(String hostName, String portName) {
		String[] getAllPortFast = executeCLI(hostName, "/exec/show/html/port-fast/CR");
		String[] result = new String[26];
		for (int i = 0; i < 24; i++) {
			result[i] = getAllPortFast[i];
		}
		result[24] = getAllPortFast[25];
		result[25] = getAllPortFast[26];
		String[] portNamesList = getPortName(hostName);
		// Position i in the name list matches result[i] because both use the same 24-plus-two
		// reshaping.
		for (int i = 0; i < portNamesList.length; i++) {
			if (portNamesList[i].equals(portName)) {
				if (result[i].equals("1")) {
					return "checked";
				} else {
					return "";
				}
			}
		}
		// When no port name matches, the raw first entry of the reply is returned, not a checked
		// or empty string.
		return getAllPortFast[0];
	}

	public String[] getPortName(String hName) {
		String[] getAllPortNames = executeCLI(hName, "/exec/show/html/port-name/CR");
		if (getAllPortNames != null) {
			if (getAllPortNames[0] != null) {
				String[] result = new String[26];
				for (int i = 0; i < 24; i++) {
					result[i] = getAllPortNames[i];
				}
				result[24] = getAllPortNames[25];
				result[25] = getAllPortNames[26];
				String[] result1 = new String[result.length];
				for (int i = 0; i < result.length; i++) {
					// Each name has spaces stripped, so callers must compare against the stripped
					// form.
					result1[i] = removeSpace(result[i]);
				}
				return result1;
			} else
				return null;
		} else
			return null;
	}
}
