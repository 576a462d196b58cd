/*
 * Sends switch commands through executeCLI as slash-separated paths ending in /CR and turns the
 * output into strings or arrays. The list methods count '>' characters across the returned lines
 * to size an array. They then take each piece of text after a '>' up to the next '<' or the line
 * end. Other methods return the first line, map it to an LED colour name, or send a configure
 * command and drop its output.
 */
import javax.swing.JApplet;

final public class c2950CLIs extends CommonIOSCLIs {
	private String[] error= new String[1];
	private String httpResult;
	private String IP;
	public c2950CLIs(String ip){
		super(ip);
	}
	public c2950CLIs(JApplet obj){
		super(obj);
	}
	//adds a static MAC address forwarding entry and returns the CLI output
	public String[] addStaticForwarding(String session,String macAddr,String type,String interf,String vlan){
		StringBuffer buf=new StringBuffer();
		buf.append("/configure/mac-address-table/static/").append(macAddr).append("/interface/");
		// Spaces in the interface name become slashes after replaceSlashToCode, so each word
		// becomes a separate path part before the vlan part.
		buf.append((replaceSlashToCode(interf)).replace(' ','/')).append("/vlan/").append(vlan).append("/CR");
		return executeCLI(session,buf.toString());
	}
	
	//for port group
	public String[] getAllPorts(String session,int group){
		int count,index1,index,index2;
		count=0;index1=-1;index=0; index2=0;
		String str[] = executeCLI(session,"/exec/show/port/group/"+group+"/CR");
		
		//count the '>' characters to size the result
		for (int i=0; i<str.length;i++)
		{
			// 62 and 60 are the character codes of '>' and '<'. index1 ends each line at -1, so
			// the search in the next line starts at 0.
			index1 = str[i].indexOf(62,index1+1);
			while(index1>=0) 
			{ 
	  			count++;
	  			index1 = str[i].indexOf(62, index1+1);
			}
		}
		
		String[] alist= new String[count];
		index = 0;	
		for (int i=0;i<str.length;i++)
		{
			str[i] = str[i].trim();
			index = 0;
			// Tracing the line ">a<>b" gives "a" and then "b". The first piece ends at the '<',
			// and the last piece runs to the line end and stops the loop, which matches the two
			// '>' counted above.
			while(true) {
				index1 = str[i].indexOf(62, index);
				index=str[i].indexOf(60,index1); 
				if(index1>=0)
				{
					if(index>0) {
						alist[index2]=str[i].substring(index1+1,index);
						index2++;
					}
					else {
						alist[index2]=str[i].substring(index1+1,str[i].length());
						index2++;
						break;
					}	
				}
				else break;
			}
		}
	
		return alist;
	}

	public String[] getClusterPortNeighbor(String s,int group){
		String[] al=executeCLI(s,"/exec/show/cluster/port/neighbor/"+group+"/html/CR");
		return al;
	}
		
	//for mac address
	public String[] getMacAddress(String session,String type,String interf,int slot,int port,String vlan){
		String httpResult1;
		int count,index1,index,index2;
		count=0;index1=-1;index=0;index2=0;
		httpResult1 = "/exec/show/mac-addr/"+type+"/int/"+interf+slot+"%5c/"+port+"/vlan/"+vlan+"/CR";
		String[] str = executeCLI(session,"/exec/show/mac-addr/"+type+"/int/"+interf+slot+"%5c/"
			+port+"/vlan/"+vlan+"/CR");
		if (str[0]!=null)
		{
			// Static lookups return the raw lines without parsing.
			if (type.equals("static"))return str;
			//count the '>' characters to size the result
			for (int i=0; i<str.length;i++)
			{
				index1 = str[i].indexOf(62,index1+1);
				while(index1>=0) 
				{ 
		  			count++;
		  			index1 = str[i].indexOf(62, index1+1);
				}
			}
		}
		String[] alist= new String[count];
		index = 0;
		// A null first line leaves count at 0, so an empty array is returned.
		if (str[0]==null)return alist;	
		if (str.length<=0)return alist;
		for (int i=0;i<str.length;i++)
		{
			str[i] = str[i].trim();
			index = 0;
			while(true) {
				index1 = str[i].indexOf(62, index);
				index=str[i].indexOf(60,index1); 
				if(index1>=0)
				{
					if(index>0) {
						alist[index2]=str[i].substring(index1+1,index);
						index2++;
					}
					else {
						alist[index2]=str[i].substring(index1+1,str[i].length());
						index2++;
						break;
					}	
				}
				else break;
			}
		}
	
		return alist;
	}
	
	//finds the port group listed for the given IP
	public int getMyGroup(String session,String IP){
		String str[]	=	executeCLI(session,"/exec/show/port/group//CR");
		int myGroup = 0;
		int commaIndex=0;
		int commaIndex2=0;
		int gtIndex=0;
		if (str[0]==null)return myGroup;	
		for (int i=0;i<str.length;i++)
		{
			str[i].trim();
			commaIndex = 0;
			while(true)
			{
				gtIndex =str[i].indexOf('>',commaIndex);
				commaIndex =str[i].indexOf(',',gtIndex); 
				commaIndex2 =str[i].indexOf(',',commaIndex+1); 
				if(gtIndex<0) break;
				if(commaIndex<=0) break;
				myGroup =Integer.parseInt(str[i].substring(gtIndex+1,commaIndex));
				if(str[i].indexOf(',', commaIndex+1)<0) break;
				else if(!str[i].substring(commaIndex+1,commaIndex2).equals(IP))
					myGroup =0;
				else return myGroup;
			}
		}
		return myGroup;
	}

	public String getRPSLED(String s){
		// BLACK is returned when there is no output or no phrase matches.
		String LED ="BLACK";
		String[] str = executeCLI(s,"/exec/show/rps/CR");

		if (str[0]==null)return LED;
		// "deactivated" must be tested before "activated" because it contains that word; in the
		// other order a deactivated RPS would map to BlinkAMBER.
		if(str[0].toLowerCase().indexOf("faulty")!=-1)
			LED="AMBER";
		else if(str[0].toLowerCase().indexOf("deactivated")!=-1)
			LED="GREEN";
		else if(str[0].toLowerCase().indexOf("not available")!=-1)
			LED="blinkGREEN";
		else if(	str[0].toLowerCase().indexOf("activated")!=-1)
			LED="BlinkAMBER";
		return LED;
	}

	public String getSTPState(String session,String vlan,String interfaceType,int slotNumber,int portNumber){
		String[] str = executeCLI(session,"/exec/show/spanning-tree/vlan/"+vlan+"/interface/"+interfaceType+slotNumber+"%5c/"
		+portNumber+"/state"+"/CR");
		// Only the first output line is returned, or null when there is none.
		if (str[0]==null)return null;
		return str[0];
	}
	public void removeAddress(String session,String type,String addr,String vlan){
		executeCLI(session,"/configure/no/mac-address-table/"+type+"/"+addr+"/Vlan/"+vlan+"/CR");
	}

	public void removeStaticForwarding(String s,String macAddr,String type,String interf,String vlan){
		StringBuffer buf=new StringBuffer();
		buf.append("/configure/no/mac-address-table/static/").append(macAddr).append("/interface/");
		// Unlike addStaticForwarding, the interface is passed through encode, and the command
		// output is discarded.
		buf.append(encode(interf)).append("/vlan/").append(vlan).append("/CR");
		executeCLI(s,buf.toString());
	}
}
