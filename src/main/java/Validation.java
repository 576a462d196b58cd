    /**
     * Static checks for user input, with a private constructor so no instances exist. A MAC
     * address must use dotted form of three four-hex-digit groups and must not be all zeros or all
     * f's in one case. A VLAN ID must be an integer from 1 to 1005. The integer checks trim
     * whitespace and treat any parse failure as invalid.
     */
    public class Validation
    {
        private Validation()
        {
        }

        public static boolean isMACAddress(String mac)
        {
            if (mac == null || mac.equals(""))
                return false;

            // 14 characters is three groups of four plus two dots, as in xxxx.xxxx.xxxx.
            if (mac.length() != 14)
                return false;
            if (mac.equals("0000.0000.0000"))
                return false;
            if (mac.equals("ffff.ffff.ffff"))
                return false;
            if (mac.equals("FFFF.FFFF.FFFF"))
                return false;
            if (mac.charAt(4) != '.' || mac.charAt(9) != '.')
                return false;
            // Groups start at offsets 0, 5 and 10. For example, i=1 and j=3 checks index 8, just
            // before the second dot.
            for (int i = 0; i < 3; i++)
            {
                for (int j = 0; j < 4; j++)
                    if (!is_hex(mac.charAt(i * 5 + j)))
                        return false;

            }

            return true;
        }

        protected static boolean isVLANID(String vlan)
        {
            // Accepts 1 through 1005 inclusive.
            if (vlan == null || vlan.equals(""))
                return false;
            else
                return isValidInteger(vlan, 1, 1005);
        }

        public static boolean isValidInteger(String num)
        {
            if (num == null)
                return false;
            try
            {
                // Trimming lets " 12 " pass. Text outside the int range fails to parse and returns
                // false.
                Integer int1 = new Integer(num.trim());
                return true;
            }
            catch (NumberFormatException nfe)
            {
                return false;
            }
        }

        public static boolean isValidInteger(String num, int lowRange, int highRange)
        {
            if (num == null)
                return false;
            try
            {
                // Both bounds are inclusive. For example, with range 1 to 1005, "1005" passes and
                // "1006" fails.
                int temp = (new Integer(num.trim())).intValue();
                if (temp >= lowRange && temp <= highRange)
                    return true;
                else
                    return false;
            }
            catch (NumberFormatException nfe)
            {
                return false;
            }
        }

        public static boolean is_hex(char s)
        {
            // Radix 16 accepts 0-9, a-f and A-F.
            if (Character.digit(s, 16) == -1)
                return false;
            else
                return true;
        }
    }
