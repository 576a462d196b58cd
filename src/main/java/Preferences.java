/*
 * Loads the GUI preferences from a file on the switch through ClusterCLI when constructed, and
 * writes them back in the same positional layout in savePreferences. getPrefsString pulls one
 * comma-separated line out of the command's HTML response, or falls back to DEFAULT_PREFS_STRING.
 * parsePreferences then maps each token onto a field by its position. Fields that a short string
 * does not reach keep their initial values.
 */
import java.util.StringTokenizer;

public class Preferences 
{
	private String host;
	private final String PREFERENCES_FILE = "flash:html%5c/prefs.text";
	private final String DEFAULT_PREFS_STRING = "60,6,yes,cluster,1,yes,240,5,1";
	private String actualResponse;
	private int polling_cb;
	private int graph_interval; 
	private boolean suggested_candidate_window;
	private String default_view;
	private boolean splash_screen = true;
	/**
	 * These initial values survive when the loaded string has too few tokens to reach positions 6
	 * and 7.
	 */
	private int polling_cm = 240;
	private int num_of_hops = 3;
	
	ClusterCLI clusterCLI;
	
	public Preferences (ClusterCLI cli)
	{
		super();
		this.clusterCLI = cli;
		host = Cluster.getCodeBaseHost();
		parsePreferences(getPrefsString());
	}

	 /**
	 * @return Returns the actualResponse.
	 */
	public String getActualResponse() {
		return actualResponse;
	}
	/**
	 * @return Returns the default_view.
	 */
	public String getDefault_view() {
		return default_view;
	}
	/**
	 * @return Returns the graph_interval.
	 */
	public int getGraph_interval() {
		return graph_interval;
	}
	/**
	 * @return Returns the num_of_hops.
	 */
	public int getNum_of_hops() {
		return num_of_hops;
	}
	/**
	 * @return Returns the polling_cb.
	 */
	public int getPolling_cb() {
		return polling_cb;
	}
	/**
	 * @return Returns the polling_cm.
	 */
	public int getPolling_cm() {
		return polling_cm;
	}

	private String getPrefsString() {
//	 ClusterCLI object runs the command
		boolean defaults = false;

		
		String response = clusterCLI.runCLICommand(host, "cluster preferences file " + PREFERENCES_FILE, 
	    														"exec");
		actualResponse = response;
		// fall back to the default preferences when the file can't be read
		if ( response == null || response.equals("") || 
				(response.indexOf("Error") != -1))
		{
			defaults = true;
		}
		else
		{
								
			// Only the text after this marker is searched for the body delimiters, so earlier
			// occurrences of them in the page are skipped.
			int start = response.indexOf("Command was");
			if (start != -1)
			{
				response = response.substring(start);

				String temp = "<PRE><HR>";
				start = response.indexOf(temp);
				int end = response.indexOf("</DL><HR><PRE>");
				// Requiring end at or past the body start keeps substring in bounds; when they are
				// equal the body is empty and the defaults are used. For example,
				// '<PRE><HR>60,6,yes,cluster,1,yes,240,5,1</DL><HR><PRE>' yields the nine-token
				// line between the markers.
				if (start != -1 && end >= start + temp.length())
				{
					response = response.substring(start+temp.length(), end);
					defaults = (response.compareTo("") == 0);
				}
				else
					defaults = true;
			}
			else
				defaults = true;
		}
			
		if(defaults)
		{
			response = DEFAULT_PREFS_STRING;
		}
		
		return response;
		
		
	}
	/**
	 * @return Returns the splash_screen.
	 */
	public boolean getSplash_screen() {
		return splash_screen;
	}
	/**
	 * @return Returns the suggested_candidate_window.
	 */
	public boolean getSuggested_candidate_window() {
		return suggested_candidate_window;
	}
	
	private void parsePreferences(String prefs)
	{
		// StringTokenizer skips empty tokens, so ',,' collapses and every later value shifts one
		// position earlier. A non-numeric token in a numeric position makes parseInt throw
		// NumberFormatException out of the constructor.
		StringTokenizer tok = new StringTokenizer(prefs, ",", false);
		
		int count = 0;
		
		while(tok.hasMoreTokens())
		{
			String buf = tok.nextToken();

			// Positions 4 and 8, and any past 8, are read but ignored. With the default string, 60
			// goes to polling_cb, 6 to graph_interval, yes to the candidate window, cluster to the
			// view, yes to splash, 240 to polling_cm and 5 to num_of_hops.
			switch(count)
			{
				case 0:
					setPolling_cb(Integer.parseInt(buf));
					break;
				case 1:
					setGraph_interval(Integer.parseInt(buf));
					break;
				case 2:
					setSuggested_candidate_window((buf.compareTo("yes") == 0));
					break;
				case 3:
					setDefault_view(buf);
					break;
				case 5 :
					setSplash_screen((buf.compareTo("yes") == 0));
					break;
				case 6:
					setPolling_cm(Integer.parseInt(buf));
					break;
				case 7:
					setNum_of_hops(Integer.parseInt(buf));
					break;
			}
			count++;
		}	
	}
	
	public void savePreferences()
	{
		StringBuffer prefBuf = new StringBuffer(132);
		prefBuf.append(Integer.toString(getPolling_cb()));
		prefBuf.append(",");
		prefBuf.append(Integer.toString(getGraph_interval()));
		prefBuf.append(",");
		if(getSuggested_candidate_window() == true)
			prefBuf.append("yes");
		else
			prefBuf.append("no");
		prefBuf.append(",");
		prefBuf.append(getDefault_view());
		// This constant 1 fills position 4, and the trailing 1 fills position 8, so the written
		// line keeps the layout parsePreferences expects.
		prefBuf.append(",1,");
		if(getSplash_screen() == true)
			prefBuf.append("yes");
		else
			prefBuf.append("no");
		prefBuf.append(",");
		prefBuf.append(Integer.toString(getPolling_cm()));
		prefBuf.append(",");
		prefBuf.append(Integer.toString(getNum_of_hops()));
		prefBuf.append(",1");

		
		System.out.println("Writing prefs string : " + prefBuf.toString());
		// The command's response is discarded, so a failed write is not reported here.
		clusterCLI.runCLICommand(host, "cluster preferences file " + 
				 											PREFERENCES_FILE + " " + prefBuf.toString(), "exec");
		
	}
	
	
	/**
	 * @param default_view The default_view to set.
	 */
	public void setDefault_view(String default_view) {
		this.default_view = default_view;
	}
	/**
	 * @param graph_interval The graph_interval to set.
	 */
	public void setGraph_interval(int graph_interval) {
		this.graph_interval = graph_interval;
	}
	/**
	 * @param num_of_hops The num_of_hops to set.
	 */
	public void setNum_of_hops(int num_of_hops) {
		this.num_of_hops = num_of_hops;
	}
	/**
	 * @param polling_cb The polling_cb to set.
	 */
	public void setPolling_cb(int polling_cb) {
		this.polling_cb = polling_cb;
	}
	/**
	 * @param polling_cm The polling_cm to set.
	 */
	public void setPolling_cm(int polling_cm) {
		this.polling_cm = polling_cm;
	}
	/**
	 * @param splash_screen The splash_screen to set.
	 */
	public void setSplash_screen(boolean splash_screen) {
		this.splash_screen = splash_screen;
	}
	/**
	 * @param suggested_candidate_window The suggested_candidate_window to set.
	 */
	public void setSuggested_candidate_window(boolean suggested_candidate_window) {
		this.suggested_candidate_window = suggested_candidate_window;
	}
}
