import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ClusterCLI
	{
	// Constants used to determine which pre-programmed response to return to the caller when we're running in dummy mode.
	private final static int SHOW_CLUSTER_HTML = 0;
	/**
	 * These values index each scenario row, so their order must match the order of the responses
	 * in every scenarios entry.
	 */
	private final static int SHOW_CLUSTER_MEMBERS_HTML = 1;
	private final static int SHOW_CLUSTER_CDP_NEIGHBORS_HTML = 2;
	private final static int SHOW_CLUSTER_CANDIDATES_HTML = 3;
	private final static int SHOW_CLUSTER_PORT_NEIGHBOR_HTML = 4;

	private static boolean in_dummy_CLI_mode = false;
	private static volatile boolean dump_response_strings = false;
	/**
	 * Index into scenarios, shared by all instances. stepScenario wraps it back to 0 past the last
	 * entry, which keeps getResponse in range.
	 */
	private static int scenario = 0;
	private Vector m_cmd = new Vector();
	private String m_switch_url_str;
	private Vector m_is_cmd_html = new Vector();

	// Each entry below represents a scenario; so the scenarios array specifies data used to build a cluster. Each scenario entry contains a series of strings which contain individual
	// response values		
	static String[][] scenarios =
		{

		// SCENARIO 0: cluster with a members list containing: es0, es1, es2, es3, es4, es5, es7, es8.
		// Responses array (of strings) contains a single entry for each response as follows:  Show Cluster HTML | Show Cluster Members HTML | Show Cluster CDP Neighbors HTML | Show Cluster Candidates HTML | Show Cluster Port Neighbor HTML
		{
		"this= \"dummy,0030.807e.0840,9,Down,0,0,0,0,16,,0\";\n",	//SHOW_CLUSTER_HTML

		//SHOW_CLUSTER_MEMBERS_HTML
		"this[i++] = \"0,es0,Up,nms-lab1,cisco WS-C3524-XL,S ,,0030.807e.0840,,,0,,,,,0,,,AC,255\";\n" +
		"this[i++] = \"1,es1,Up,Switch201,cisco WS-C3512-XL,T S ,0,00d0.7968.6f40,Gi0/1,CXR,2,4,00d0.796b.ed80,Gi0/1,CXR,0,,,HC,0\";\n" +
		"this[i++] = \"2,es2,Up,Switch203,cisco WS-C2912-XL,T S ,0,00e0.1e9f.7f40,Fa0/1,,2,3,00e0.1e9f.7fc0,Fa0/6,,0,,,HC,0\";\n" +
		"this[i++] = \"3,es3,Up,Switch207,cisco WS-C2912-XL,T S ,0,00e0.1e9f.7fc0,Fa0/9,,1,0,0030.807e.0840,Fa0/12,,0,,,PC,253\";\n" +
		"this[i++] = \"4,es4,Up,Switch202,cisco WS-C3524-XL,T S ,0,00d0.796b.ed80,Gi0/2,,1,0,0030.807e.0840,Gi0/2,,0,,,SC,254\";\n" +
		"this[i++] = \"5,es5,Up,switch204,cisco WS-C2924-XL,T S ,0,00e0.1e9f.8040,Fa0/9,,3,2,00e0.1e9f.7f40,Fa0/12,,0,,,HC,0\";\n" +
		"this[i++] = \"7,es7,Up,Switch208,cisco WS-C2916M-XL-8K,T S ,0,00e0.1e9f.4abf,Gi2/1,CXR,2,4,00d0.796b.ed80,Gi0/1,CXR,2,WS-X2924-XL-V,WS-X2931-XL,HC,0\";\n" +
		"this[i++] = \"8,es8,Up,Switch205,cisco WS-C2924-XL,T S ,0,00e0.1e9f.8000,Fa0/17,,1,0,0030.807e.0840,Fa0/6,,0,,,PC,252\";\n",
		
		"this[i++] = \"CA,candidate-switch.example,cisco WS-C2924C-XL,S ,,00d0.bbea.9400,Fa0/7,,0,0030.807e.0840,Fa0/2,,0,172.20.128.50\";\n", //SHOW_CLUSTER_CDP_NEIGHBORS_HTML
		
		"this[i++] = \"candidate-switch.example,cisco WS-C2924C-XL,S ,0,00d0.bbea.9400,Fa0/7,,1,0,0030.807e.0840,Fa0/2,,6,172.20.128.50,1\";", //SHOW_CLUSTER_CANDIDATES_HTML
		
		//SHOW_CLUSTER_PORT_NEIGHBOR_HTML
		"this[i++] = \"0,Gi0/2,,0,4,Gi0/2,,0,FWD\";\n" +
		"this[i++] = \"0,Fa0/12,,0,3,Fa0/9,,0,FWD\";\n" +
		"this[i++] = \"0,Fa0/6,,0,8,Fa0/17,,0,FWD\";\n" +
		"this[i++] = \"2,Fa0/12,,0,5,Fa0/9,,0,FWD\";\n" +
		"this[i++] = \"3,Fa0/6,,0,2,Fa0/1,,0,FWD\";\n" +
		"this[i++] = \"3,Fa0/12,,0,8,Fa0/11,,0,\";\n" +
		"this[i++] = \"4,Gi0/1,CXR,0,1,Gi0/1,CXR,0,FWD\";\n" +
		"this[i++] = \"4,Gi0/1,CXR,0,7,Gi2/1,CXR,0,FWD\";\n" +
		"this[i++] = \"4,Fa0/20,,0,8,Fa0/18,,0,\";\n"
		
		}
		};

	Hashtable html_url_str_table = new Hashtable(20);
	Hashtable url_str_table = new Hashtable(20);
        String[] url_str_key = {"show", "configure"};
	String[] html_url_str_array = {"/exec/-/show/html/port/l2/command", ""};
	String[] url_str_array = {"/exec/-", ""};
	private final int num_url_str_table_entries = 2; // MUST correspond to number of entries in the two url_str_array's above.
				
 	private String cmd2url(String command, String type)
		{
    		  	StringTokenizer st = new StringTokenizer(command);
		 String cmd_str = null;
		String url_str = null;

		// URL starts with switch location and http.
		url_str = "http://" + m_switch_url_str;

		// Get first command string
		cmd_str = st.nextToken();
    
		// append with member#
		if(cmd_str.startsWith("es"))
		{
		   // A leading "esN" token picks a cluster member and goes into the path ahead of the
		   // command type.
		   url_str = url_str + "/" + cmd_str;
		   cmd_str = st.nextToken();
		}
		// append with exec or configure
		url_str = url_str + "/" + type + "/-/";

		// append with the rest of tokens
		url_str = url_str + cmd_str;
		while(st.hasMoreTokens())
		{
		   url_str = url_str + "/";
		   url_str = url_str + st.nextToken();
		}
		url_str = url_str + "/CR";

		return url_str;
	}

	/**
	 * Builds a page shaped like the switch's HTML reply around the canned response for the current
	 * scenario. No request is made.
	 */
	public String dummy_runCLICommand(String commandBase, String cmdStr, String type)
		{
		int scenarioIndex = -1;
		StringBuffer sb = new StringBuffer(2048);
		String full_url_parm = cmd2url(cmdStr, type);
		String cmd_response = null;
		
		// This command skips the scenario table and always answers with fixed comma-separated
		// values.
		if(cmdStr.startsWith("cluster preferences"))
			{
			cmd_response = "60,6,yes,cluster,1,yes,240,5,1"; // set ok
			}
		else
			{
			if(cmdStr.startsWith("show cluster html"))
				{
				scenarioIndex = SHOW_CLUSTER_HTML;				
				}
			else if(cmdStr.startsWith("show cluster candidates html"))
				{
				scenarioIndex = SHOW_CLUSTER_CANDIDATES_HTML;				
				}
			else if(cmdStr.startsWith("show cluster members html"))
				{
				scenarioIndex = SHOW_CLUSTER_MEMBERS_HTML;				
				}
			else if(cmdStr.startsWith("show cluster port neighbor html"))
				{
				scenarioIndex = SHOW_CLUSTER_PORT_NEIGHBOR_HTML;				
				}
			else if(cmdStr.startsWith("show cluster cdp-neighbors html"))
				{
				scenarioIndex = SHOW_CLUSTER_CDP_NEIGHBORS_HTML;
				}
				
			// Unmatched commands leave scenarioIndex at -1, which getResponse turns into "", so
			// they still get the page wrapper.
			cmd_response = getResponse(scenario, scenarioIndex);
			}

		// create what the CLI would normally return.
		if(cmd_response != null)
			{
			sb.append("<HTML><HEAD><TITLE>Engineering_IDF#2 ");
			sb.append(full_url_parm);
			sb.append("</TITLE></HEAD>\n");
			sb.append("<BODY><H1>Engineering_IDF#2/H1><PRE><HR>\n");					
			sb.append("<FORM METHOD=POST ACTION=\"");
			sb.append(full_url_parm);
			sb.append("\">");
			sb.append("<DT><INPUT TYPE=SUBMIT VALUE=Command><INPUT TYPE=TEXT NAME=command SIZE=60 VALUE=\"\">\n");
			sb.append("<INPUT TYPE=HIDDEN NAME=command_url VALUE=\"/exec/-\">\n");					
			sb.append("<H4>Output</H4><H5>Command base-URL was: ");
			sb.append(commandBase);					
			sb.append("\nComplete URL was: ");			
			sb.append(full_url_parm);					
			sb.append("\nCommand was:  ");
			sb.append(cmdStr);
			sb.append("</H5><PRE><HR>");					
			if(cmd_response.length() > 0)
				{
				sb.append(cmd_response);
				}
			sb.append("</DL><HR><PRE>command completed.\n");
			sb.append("</FORM><HR>\n</PRE></BODY></HTML>\n");
			cmd_response = sb.toString();
			}					
			
  		  return(cmd_response);
		}
	
	/**
	 * Returns "" for any response index outside the row. The scenario index itself is not checked
	 * here.
	 */
	private String getResponse(int scenario, int response)
		{
		String[] responses = scenarios[scenario];
		
		if(response >=0 && response < responses.length)
			{
			return responses[response];
			}
		
		return "";
		}
		
	/**
	 * Collects the position field (the first field) of each "this[i++] = \"...\"" record, as both
	 * key and value. For example, "this[i++] = \"3,es3,Up,...\"" adds "3". commandResponse must
	 * contain "this[i++]", because indexOf gives -1 otherwise and substring(-1) throws.
	 */
	public Hashtable getClusterMembers(String commandResponse) 
	{
		String ESNstr;
		int esNum;
		String pattern = "es";
		int esLen = pattern.length();
		Hashtable clusterHashTable = new Hashtable();

		String es_str = "this[i++]";
		int esPos = commandResponse.indexOf(es_str);
    		commandResponse = commandResponse.substring(esPos);
		// Every record ends in ';'. The first piece that does not start with "this", such as
		// trailing HTML, ends the loop.
		StringTokenizer tokens = new StringTokenizer(commandResponse, ";");	
		ESNstr = "";
		boolean done = false;
		
		
		// Token will contain each complete response terminated by semi-colon, e.g. "each this[i+] = xxx;" but without leading spaces
		while(tokens.hasMoreTokens() && !done) 
			{
			String token = tokens.nextToken();			
			token = token.trim();				// remove spaces (including NL characters).
			if(token.startsWith("this"))		// Does this token contain the "cluster members field" data.
				{
				int valPosn = token.indexOf(" = ");
				// Ignore leading information terminated by the equals sign.
				valPosn = valPosn + 4; // Skip the equals sign and the opening quote.
				String stringToParse = token.substring(valPosn); // Now points at the first digit of actual data field(s).
				// Delimiters are returned as tokens, so an empty field shows up as two commas in a
				// row, which getNextToken maps to "".
				StringTokenizer st = new StringTokenizer(stringToParse, ",", true);

				String posnField = getNextToken(st, false);
				
				ESNstr = getNextToken(st, false);
				
				if(ESNstr.compareTo("")==0)
					{
					// Recover from an empty hostname by defaulting to es0.
					System.out.println("Hostname was empty .. defaulting to 'es0'");
					ESNstr = "es0";
					}

				// The name must be "es" followed by a decimal number, e.g. "es7" gives 7. Anything
				// else throws NumberFormatException.
				esNum = new Integer(ESNstr.substring(esLen)).intValue();
				clusterHashTable.put(posnField, posnField);

				}
				else
					done = true;
			}

		return(clusterHashTable);
		}

	/**
	 *  Return the next comma delimited field in st, or an empty string for an empty field.
	 *  Unless last is set, the delimiter following the field is consumed as well.
	 */
	String getNextToken(StringTokenizer st, boolean last)
		{
		String t = "";
		String s;

		s = st.nextToken();
		// For "0,,es0", the first call returns "0" and consumes the comma after it. The second
		// call sees the next comma and returns "", and that comma serves as the field's delimiter.
		// The third call returns "es0". Calling this with no tokens left throws
		// NoSuchElementException.
		if(s.compareTo(",")!=0)
			{
			t = s;
			if(last == false)
				{
				st.nextToken();
				}
			}
		else
			t = "";

		return(t);
		}
		
	/**
	 * Returns the smallest non-negative number not used as a member position. Scenario 0 uses 0 to
	 * 5, 7 and 8, so the result is 6. The loop ends because the table is finite.
	 */
	public int getUnusedClusterMemberNumber(Applet ap)
		{
		int unusedMemberNumber;
		boolean foundUnused = false;

		String command_string = "show cluster members html";
		String out_str = null;
		String host = Cluster.getCodeBaseHost();

		// The reply must contain "this[i++]", or the substring call below throws.
		out_str = runCLICommand(host, command_string, "exec");
		// Now out_str holds the output of the commands.
		Hashtable clusterMembers = getClusterMembers(out_str.substring(out_str.indexOf("this[i++]"))); // Strip off leading information that came with the html query.
		

		unusedMemberNumber = 0;
		while(!foundUnused)
			{
			// Keys are decimal strings, so the candidate is converted the same way before the
			// lookup.
			if(clusterMembers.get((new Integer(unusedMemberNumber)).toString()) == null)
				{
				foundUnused = true;
				}
			else
				{
				unusedMemberNumber++;
				}
			}

		return unusedMemberNumber;
		}
		
	/**
	 * Fetches the page for cmdStr over HTTP and returns it as one string. If the fetch throws, the
	 * exception's message is returned instead, which may be null.
	 */
	public String runCLICommand(String commandBase, String cmdStr, String type)
 		{
		        String response_string = "";
			String cmd_response = "";
			String full_url_parm;

			// Must come before cmd2url, which reads m_switch_url_str.
			m_switch_url_str = commandBase; // We will simply use the command base as our switch url (as set in applet params)

			if(in_dummy_CLI_mode)
				{
				cmd_response = dummy_runCLICommand(commandBase, cmdStr, type);
				return(cmd_response);
				}

			full_url_parm = cmd2url(cmdStr, type);

			// checkConnect throws SecurityException when connecting to the host on port 80 is
			// refused. It sits outside the try, so the exception reaches the caller.
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkConnect (m_switch_url_str, 80);
			}

			InputStream is_msg = null;
			try {
				is_msg = new URL(full_url_parm).openStream();
				InputStreamReader isr = new InputStreamReader(is_msg);
				BufferedReader br = new BufferedReader(isr);
				String l;
				// readLine drops line terminators, so lines run together. The parsers here split
				// on ';' and quotes, not on line breaks.
				while ((l = br.readLine()) != null) 
				    response_string += l;
				is_msg.close();
				isr.close();
				br.close();
			} catch (Exception ex) {
			    System.out.println("ClusterCLI::runCLICommand - Exception " + ex);
			    response_string = ex.getMessage();
			} finally {
			    if (is_msg != null) {
			        try { is_msg.close(); } catch (Exception e) { }
			    }
			}

			cmd_response = response_string;

 		 if (dump_response_strings)
			   {
				System.out.println("Response from switch = " + cmd_response);	
			   }

 		return(cmd_response);
 		}

	public static void stepScenario()
		{
		scenario++;
		if(scenario >= scenarios.length)		// Move back to first scenario if we're gone past the end.
			{
			scenario = 0;
			}

		System.out.println("Scenario selected : " + scenario);
		}

	public void toggleResponeReporting()
		{
		dump_response_strings = !dump_response_strings;
		System.out.println("Reporting of response strings is " + (dump_response_strings ? "ENABLED" : "DISABLED"));
		}
	
	}
