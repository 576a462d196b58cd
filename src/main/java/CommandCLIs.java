/*
 * Builds slash-separated command paths, hands each to the inherited executeCLI with a null first
 * argument, and returns the first element of the reply array, the whole array, or the quoted part
 * picked out by parseCLIOutput. The hop count, HSRP group number and HSRP virtual address are not
 * fetched by their own commands: each re-runs getClusterHtml, splits its result on commas with
 * tokenize and reads one field by position. getNoConnections counts the distinct device numbers
 * across every port-neighbor record.
 */
import java.util.Vector;

import javax.swing.JApplet;

/**************************************************************************************************************************************
 class CommandCLIs issuing the cluster related CLI commands

/*****************************************************************************/

public final class CommandCLIs extends CLIEngine
{
 	public String Slot1Type;
 	public String Slot2Type;

 //****************************$CONSTRUCTORS*********************$
 public CommandCLIs(String ip_addr)
  	{
	super(ip_addr);
  	}

 public CommandCLIs(JApplet ap)
  	{
	super(ap);
  	}

 //******************************$DISABLECLUSTER**************************$
 public String disableCluster()
 	{
	String url_key = "configure";
	// The words of the CLI command become path segments under the "configure" key, so "no cluster
	// enable" is sent as /configure/no/cluster/enable; every path here ends with /CR.
	String url_str = "/" + url_key + "/no/cluster/enable/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}

 //********************************$ENABLECLUSTER***************************$
 public String enableCluster(String cluster_name)
 	{
	String url_key = "configure";
	// cluster_name goes into the path as given, so it must form a single path segment.
	String url_str = "/" + url_key + "/cluster/enable/" + cluster_name + "/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}

 //********************************$GETCLUSTERHTML******************************$
 public String getClusterHtml() 
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/cluster/html/CR";
	String[] url_array = executeCLI(null, url_str);
	// Only the first reply element is used; the fields are taken from between the first pair of
	// double quotes.
	url_str = url_array[0];
	//The cluster information is quoted in the output
	return(parseCLIOutput(url_str, "\"", "\""));
	}

 //************************$GETCLUSTERMEMBERSHTML***************************$
 public String[] getClusterMembersHtml()
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/cluster/members/html/CR";
	String[] url_array = executeCLI(null, url_str);
	return(url_array);
	}

 //********************************$GETCLUSTERNAME******************************$
 public String getClusterName() 
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/cluster/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];

	//The cluster name is quoted in the output
	return(parseCLIOutput(url_str, "\"", "\""));
	}

 //**************************$GETCLUSTERORDERHTML**********************************$
 public String getClusterOrderHtml()
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/cluster/order/html/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}

 //********************************$GETCLUSTERPORTNEIGHBORSHTML******************************$
 public String[] getClusterPortNeighborsHtml(String command) 
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/cluster/port/neighbor/" + command + "/html/CR";
	String[] url_array = executeCLI(null, url_str);
	return(url_array);
	}

 //********************************$GETDISCOVERYHOP******************************$
 public String getDiscoveryHopCount() 
 	{
	// tokenize numbers its fields from zero, so index 11 is the text after the eleventh comma.
	String html_info = getClusterHtml();
 	Vector fields = this.tokenize(html_info, ",");
	//hop count is 12th element
	return((String)fields.elementAt(11));
	}

 //************************$GETHSRPGROUPNAME***************************$
 public String getHSRPGroupName()
 	{
	String url_key = "exec";
	String url_str = "/" + url_key + "/show/standby/CR";
	String[] url_array = executeCLI(null, url_str);

	// The HSRP group name is read from the last reply element, so a missing array or a null last
	// element yields null.
	if (url_array == null || url_array[url_array.length-1] == null)
		return null;

	String str = url_array[url_array.length-1];
	// "Name is " is eight characters long, so index + 8 is the first character after it; for "...
	// Name is grp1" the result is "grp1".
	int index = str.indexOf("Name is ");
	if (index != -1) 
		return str.substring(index + 8, str.length());
	else
		return null;
	}

 //************************$GETHSRPGROUPNUMBER***************************$
 public String getHSRPGroupNumber()
 	{
	String html_info = getClusterHtml();
 	Vector fields = this.tokenize(html_info, ",");
	//HSRP group number is the 11th element
	return((String)fields.elementAt(10));
	}

 //********************************$GETHSRPVIP******************************$
 public String getHSRPVip() 
 	{
	String html_info = getClusterHtml();
 	Vector fields = this.tokenize(html_info, ",");
	// Index 9 is the tenth comma-separated field, the text between the ninth and tenth commas.
	return((String)fields.elementAt(9));
	}

  //************************$GETNOCONNECTIONS***************************$
  // Counts the distinct devices named in the 1st and 5th fields of the port neighbor records, less one.
 public int getNoConnections(String portname)
 	{
	Vector members = new Vector();
	int commaCounter = 0;
	boolean foundIt = false;
	String url_str;
	String[] url_array = getClusterPortNeighborsHtml(portname);

	if (url_array==null)
		return(0);
	
        for(int z=0; z<url_array.length; z++)
        {
        	url_str = url_array[z];
		commaCounter = 0;
		int previousDelimiter = -1;
		int lastDelimiter = -1;
		int start = -1;
		int end = -1;
		// A fresh comma scan runs over each record, but the members vector is kept across all
		// records, so names are counted once for the whole array.
		for (int i=0; i<url_str.length(); i++)
		{
			// (char)44 is the comma character.
			if (url_str.charAt(i)==(char)44)
			{
				commaCounter += 1;
				previousDelimiter = lastDelimiter;
				lastDelimiter = i;
				// At the first comma the previous delimiter is still -1, so the substring is the
				// first field; at the fifth comma it is the fourth comma, giving the fifth field.
				// For "0,Gi0/2,,0,4,Gi0/2,,0,FWD" this picks "0" and "4".
				if (commaCounter==1 || commaCounter==5)
				{
					end = i;
					start = previousDelimiter;
					String es = url_str.substring(start+1, end);
					if (es!=null)
					{
						es = es.trim();
						foundIt = false;
						System.out.print(" " + es + " ");
						for (int j=0; j < members.size(); j++)
						{
							// Names are compared ignoring case, and a name already in members is
							// not added again.
							if (es.equalsIgnoreCase((String)(members.elementAt(j))))
								foundIt = true;
						}
						if (foundIt==false)
							members.addElement(es);
                			}
				}
			}
		}
	}
	// The count excludes one device; for the records "0,...,4,..." and "0,...,3,..." the names 0,
	// 4 and 3 give 2, and no names give 0.
	if (members.size()>0)
		return members.size()-1;
	else
		return 0;
	}

 public String setClusterGatherstats()
 	{
	String url_key = "exec";
	// Gatherstats is sent under the "exec" key, unlike the other setters here, which use
	// "configure".
	String url_str = "/" + url_key + "/cluster/gatherstats/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}


 //***************************$SETCLUSTERORDER*************************$
 public String setClusterOrder(String command)
 	{
	String url_key = "configure";
	String url_str = "/" + url_key + "/cluster/order/" + command + "/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}

 //***************************$SETDISCOVERYHOP*************************$
 public String setDiscoveryHopCount(String command)
 	{
	String url_key = "configure";
	String url_str = "/" + url_key + "/cluster/discovery/hop-count/" + command + "/CR";
	String[] url_array = executeCLI(null, url_str);
	url_str = url_array[0];
	return(url_str);
	}

 /**********************************$TOKENIZE**********************************/
 private Vector tokenize(String s, String delimiter)
        {

                int j = 0;
                int i = 0;
                Vector temp = new Vector();
                // Each delimiter ends one field; a delimiter right where the previous field starts
                // records an empty string, so "a,,b" gives "a", "", "b".
                while ((j = s.indexOf(delimiter, i)) != -1 ) {
                        if(j == i) temp.addElement("");  // null field
                        else  temp.addElement(s.substring(i, j)); // field value
                        // Stepping one past the match assumes a one-character delimiter.
                        i = j+1; // the end of the delimiter - new field
                }
                // The trailing field is added only if some delimiter was found, so a string with
                // no delimiter returns an empty vector rather than one field.
                if(temp.size()>=1) // there was atleast one delimiter
                {
                        temp.addElement(s.substring(i, s.length()));
                }
                return (temp);
        }

/* End of CommandCLIs class */ }
