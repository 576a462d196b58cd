/**
 * This class encapsulates an item that appears in a device list, e.g. an
 * available or selected device list.	
 */
public class DeviceListItem {

	public CommonSwitch device;
	protected String identifier;	// unique device identifier
	protected String displayString;

	public DeviceListItem(CommonSwitch d) {
		device = d;
		identifier = d.switchName;
		displayString = d.switchName;
	}

	public boolean equals(Object obj) {
		// Only the identifier is compared; two items with different devices but the same
		// switchName are equal.
		DeviceListItem dli = (DeviceListItem) obj;
		boolean out;
		
		if (dli == null) {
			out = false;
		} else {
			// The identifier is the device's switchName, so it must be non-null.
			out = this.identifier.equals(dli.getIdentifier());
		}

		return out;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String toString() {
		return displayString;
	}
}
