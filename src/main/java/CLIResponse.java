import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Creates Vector of CLILines from tokens after each ';'.
 * Takes a response string from the server and finds the begining of the command
 * converts the command into a string, then drops that off and creates a
 * StringTokenizer that will split the rest of the parts up into CLILines.
 * @see CLILine
 */
public class CLIResponse {
	private Vector lines;  // Store each parsed CLILine
	private int lineCount = 0;
	private Enumeration lineEnum; // Used for an enumeration of lines
	private String command; // command field
	/**
	 * Construct the CLIResponse object.
	 * @param inputBuffer the buffer from the server.
	 */
	public CLIResponse(String inputBuffer) {
		// Skip past the beginning portion holding the command.
		int start = 0;
		int pos = inputBuffer.indexOf("Command was:");
		if (pos != -1) {
			start = inputBuffer.indexOf("<", pos);
			// Skips the 12-character label plus two more characters. Command stays null when the
			// label is absent.
			command = inputBuffer.substring(pos + 14, start);
		}
		// Create a tokenizer to split up the Strings
		StringTokenizer st = new StringTokenizer(inputBuffer.substring(start), ";");
		this.lines = new Vector();
		while (st.hasMoreTokens()) {
			String line = st.nextToken();
			pos = line.indexOf("this");
			// Segments without "this" are dropped, so lineCount can be below the number of
			// segments.
			if (pos != -1) {
				// Check for an alternate syntax.
				if (line.charAt(pos+4) == '[') { pos += 13; }
				else { pos += 7; }	
				// Field text starts 13 characters past "this" when '[' follows it and 7 otherwise,
				// and runs up to the next double quote.
				String s = line.substring(pos, line.indexOf("\"", pos));
				CLILine cLine = new CLILine(s);
				this.lines.addElement(cLine);
				lineCount++;
			}
			// Reset after each segment so the enumeration starts at the first line. It stays null
			// when the text has no tokens.
			this.lineEnum = this.lines.elements();
		}
	}
	/**
	 * Get the contents of the command the user sent.
	 * @return the command sent, as a String.
	 */
	public String getCommand() {
		return command;
	}
	/**
	 * Get the number of CLILines that will be found from this CLIResponse.
	 * @return The number of CLILines that will be found.
	 */
	public int getLineCount() {
		return lineCount;
	}
	/**
	 * return whether or not there are any more CLILines to be read in this response.
	 * @return true if there are more CLILines, false if not.
	 */
	public boolean hasMoreLines() {
		return (this.lineEnum != null) && this.lineEnum.hasMoreElements();
	}
	/**
	 * Return the next CLILine in the response.
	 * @return the next CLILine, null if no more exist.
	 */
	public CLILine nextLine() {
		if ((lineEnum != null) && (lineEnum.hasMoreElements()))
			return (CLILine) lineEnum.nextElement();
		else
			return null;
	}
	/**
	 * Display all the lines enclosed in [] and separated by commas.
	 * @return a String representation of all the lines enclosed in [] and separated by commas.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("[ ");
		// Uses its own enumeration, so the shared one read by nextLine is left untouched.
		Enumeration e = this.lines.elements();
		while (e.hasMoreElements()) {
			CLILine l = (CLILine) e.nextElement();
			if (l != null)
				sb.append( l.toString() );
			if (e.hasMoreElements())
				sb.append( ", " );
		}
		sb.append(" ]");
		return sb.toString();
	}
}
