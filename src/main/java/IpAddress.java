/*
 * Checks that a string is a dotted address of four decimal fields, each from 0 to 255.
 */
import java.util.StringTokenizer;

class IpAddress
{
    public static boolean isFormatValid(String ip) {
        StringTokenizer st = new StringTokenizer(ip, ".", true);
        int count = st.countTokens();
        if (count != 7)
            return false;
        for (int k=0; k<4; k++) {
            int address;
            try {
                address = Integer.parseInt(st.nextToken());
            } catch(NumberFormatException ex) {
                return false;
            }
            if (address<0 || address>255)
                return false;
            // Skips the dot after each of the first three fields.
            if (k != 3)
                st.nextToken();
        }
        return true;
    }
}
