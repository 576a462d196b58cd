/**
 * One switch shown in the HSRP lists. Ordering puts more connections first, then the higher value
 * from speeds, then the display string.
 */
public class HSRP_JListData implements Comparable {
	
	/*************************
	*  HSRP list cell data   *
	*************************/  
	
	private String displayString;
	private String deviceType;
	/**
	 * Each connection adds 100 to the weight's size, which is more than any speed value (the
	 * largest is 10), so the connection count always decides first.
	 */
	private int noConnections;
	private int position; 
	/**
	 * HSRP_SelectedJListDataModel.insertValue reads this value to keep sorted lists in descending
	 * priority.
	 */
	private int hsrpPriority;
	private String memberType; 
	
	// Priority list for connection speed - static array	
	// ----------------------------------------------------
	
	private static String[] models = {"cisco WS-C2912MF-XL", "cisco WS-C2912-XL", "cisco WS-C2924-XL", "cisco WS-C2924C-XL", "cisco WS-2924M-XL", "cisco WS-C3512-XL", "cisco WS-C3524-XL", "cisco WS-C3508G-XL", "cisco WS-C3548-XL", "cisco WS-C3524T-XL", "cisco WS-C2950-12", "cisco WS-C2950-24", "cisco WS-C2950C-24"};
	/**
	 * speeds[i] belongs to models[i] by index, so both arrays must stay the same length and order;
	 * a higher value ranks a switch ahead when connection counts tie.
	 */
	private static double[] speeds = {5, 4, 2, 1, 3, 9, 8, 10, 6, 7, 8, 7, 7};

	public HSRP_JListData(String displayString, int noConnections, String deviceType, String memberType, int hsrpPriority, int position) {
		this.displayString = displayString;
		this.noConnections = noConnections;
		this.deviceType = deviceType;
		this.memberType = memberType;
		this.hsrpPriority = hsrpPriority;
		this.position = position;
  }
	
	// Comparable interface ---------------------------
	
	public int compare(Comparable arg) {
		// An argument that is not an HSRP_JListData throws ClassCastException here, outside the
		// try.
		HSRP_JListData jListData = (HSRP_JListData)arg;
		try {
			// Example: two connections on a cisco WS-C3508G-XL give -(200 + 10) = -210, and two on
			// a WS-C3512-XL give -209, so compare returns -1 and the first one sorts ahead.
			double weight1 = weight(this);
			double weight2 = weight(jListData);
			if (weight1 > weight2) return 1;
			if (weight1 < weight2) return -1;

			// Only equal weights reach this line; the display strings then decide,
			// case-sensitively.
			return displayString.compareTo(jListData.displayString);			
		}
		catch(NumberFormatException e) {
			return 0;
		}
	}

	// Accessor methods -------------------------------
	
	public String getDeviceType() { return deviceType; }
	public String getDisplayString() { return displayString; }
	public int getHSRPPriority() { return hsrpPriority; }
	public String getMemberType() { return memberType; }
	public int getNoConnections() { return noConnections; }
	public int getPosition() { return position; }

	public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
	public void setDisplayString(String displayString) { this.displayString = displayString; }
	public void setHSRPPriority(int hsrpPriority) { this.hsrpPriority = hsrpPriority; }
	public void setMemberType(String memberType) { this.memberType = memberType; }
	/**
	 * Changing the connection count or the device type changes the weight, and lists that are
	 * already ordered are not reordered.
	 */
	public void setNoConnections(int noConnections) { this.noConnections = noConnections; }
	public void setPosition(int position) { this.position = position; }
	
	// Speed
	private double speed(String deviceType) {
		// Names match ignoring case; deviceType must not be null.
		for (int i = 0; i < models.length; i++) {
			if (deviceType.equalsIgnoreCase(models[i]))
				return speeds[i];
		}
		// An unlisted model counts as speed 0, so it ranks below every listed model that has the
		// same number of connections.
		return 0.0;
	}
	
	// Assign weight to each switch using basic connectivity and speed 
	public double weight(HSRP_JListData jListData) {
		// Uses only the argument, never this.
		return (jListData.getNoConnections() * 100.0 + speed(jListData.getDeviceType())) * -1.0;
	}
	
}
