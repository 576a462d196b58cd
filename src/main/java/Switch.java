/**
 * Catalyst family codes returned by type(). No code has the value 2, and type() returns -1 for an
 * unknown description.
 */
class Switch {
	public static final int CAT_1900_2820 = 0;
	public static final int CAT_2900 = 1;
	public static final int CAT_3500 = 3;
	public static final int CAT_2950 = 4;

	/** Check if the switch description denotes the given Catalyst type. */
	public static boolean compatible(String desc, int swType) {
		return ((type(desc)) == swType);
	}

	/**
	 * Passes when the name contains the family tag, for example "c2950" for CAT_2950. A reason is
	 * appended to msg only on failure. CAT_1900_2820 and unknown types always pass.
	 */
	public static boolean isImageCompatible(int swType, String imageName,
						StringBuffer msg) {
		boolean isOk = true;
		switch (swType) {
		case CAT_1900_2820:
			// No known compatibility problem.
			break;
		case CAT_2900:
			if (imageName.indexOf("c2900") < 0) {
				isOk = false;
				msg.append("The image is not a 2900 image.");
			}
			break;
		case CAT_3500:
			if (imageName.indexOf("c3500") < 0) {
				isOk = false;
				msg.append("The image is not a 3500 image.");
			}
			break;
		case CAT_2950:
			if (imageName.indexOf("c2950") < 0) {
				isOk = false;
				msg.append("The image is not a 2950 image.");
			}
			break;
		default:
			break;
		}
		return isOk;
	}

	/** return Catalyst type or -1 */
	public static int type(String desc) {
		int type = -1;
		// All matches are case-sensitive substrings. "Catalyst 35" is tested first, and
		// "C28"/"C19" only after every "Catalyst" test fails.
		if (desc.indexOf("Catalyst 35") != -1)
			type = CAT_3500;
		else if (desc.indexOf("Catalyst 2950") != -1)
			type = CAT_2950;
		else if ((desc.indexOf("Catalyst 29") != -1)
			 && (desc.indexOf("Catalyst 2950") == -1))
			// Put this condition after Catalyst 2950 test
			// because the desc string of Catalyst 2950 will
			// have a substring "Catalyst 29"
			type = CAT_2900;
		else if (desc.indexOf("C28") != -1)
			type = CAT_1900_2820;
		else if (desc.indexOf("C19") != -1)
			type = CAT_1900_2820;
		return type;
	}
}
