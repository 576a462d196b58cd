import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads a single line of a CLI response and
 *  splits it up into fields.
 * Fields that are "", are delimited by two commas ",,".
 * @see CLIResponse
 */
public class CLILine {
	private String token;
	private String originalLine;
	private Vector fields;
	/**
	 * Take an originalline and split it into fields, creating its own Vector with each field.
	 * @param originalLine a single line from CLIResponse.
	 * @see CLIResponse
	 */
	public CLILine(String originalLine) {
		this.fields = new Vector(20);
		this.originalLine = originalLine;
		// With delimiters returned, a lone "," token marks an empty field, so "a,,b" yields a, "",
		// b. A trailing comma adds no field, so "a," yields just a.
		StringTokenizer st = new StringTokenizer(originalLine, ",", true);
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.compareTo(",") == 0) {
				fields.addElement("");
			}
			else {
				fields.addElement(token);
				// Consume the comma that ends this field so it is not read as an empty field.
				if (st.hasMoreTokens())  // Skip the comma
					st.nextToken();
			}
		}
	}
	public String getFieldAt(int i) {
		// Indexes past the end give "", so short lines read as blank fields; a negative index
		// throws.
		if (i < fields.size())
			return (String) fields.elementAt(i);
		else
			return "";
	}
	/**
	 * Get the Vector holding the fields.
	 * @return a Vector of the fields.
	 */
	public Vector getFields() {
		return fields;
	}
	/**
	 * Display the fields enclosed in [] and separated by commas.
	 * @return A string of the fields enclosed in [] and separated by commas.
	 */
	public String toString() {
		Enumeration el = fields.elements();
		StringBuffer sb = new StringBuffer(120);
		sb.append("[ ");
		while (el.hasMoreElements()) {
			String field = (String) el.nextElement();
			if (field != null)
				sb.append( field );
			if (el.hasMoreElements()) {
				sb.append( ", " );
			}
		}
		sb.append(" ]");
		return sb.toString();
	}
}
