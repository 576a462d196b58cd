import javax.swing.JApplet;

public class c1912CLIs extends c1900CLIs {

	public c1912CLIs(String HostName)
	{
		super(HostName);
	}

	public c1912CLIs(JApplet theApplet)
	{
		super(theApplet);
	}


// Port 0 does not exist: the entry at index 12 is skipped in the CLI results.

	public String[] getAllPortDescription(String ip)
	{
        // The CLI result needs at least 15 entries; the output always has 14. ret[0..11] keep
        // their place, and ret[13] and ret[14] become 12 and 13.
        String[] newRet = new String[14];
		String[] ret = executeCLI(ip,"/exec/show/html/port-description/CR");
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        	newRet[j]=ret[j];
        newRet[12]=ret[13];
        newRet[13]=ret[14];
        return(newRet);
	} // end getAllPortDescription


	public String[] getAllPortDuplexActual(String ip)
	{
		String[] ret = executeCLI(ip,"/exec/show/html/duplex-status/CR");
		// Sized from the reply, so only a 15-entry reply fills it exactly; any extra slot stays
		// null.
		String[] newRet = new String[ret.length-1];
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        {
        	newRet[j]=ret[j];
        } // end for j

        newRet[12]=ret[13];
        newRet[13]=ret[14];
        return(newRet);
	} // end getAllPortDuplexActual


	public String[] getAllPortFastStatus(String ip)
	{
		String[] ret = executeCLI(ip,"/exec/show/html/port-fast/CR");
        // A null reply or a null first entry yields null.
        if ((ret == null) ||
        	(ret[0] == null))
        {
            return(null);
        } // end if

        String[] newRet = new String[14];
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        	newRet[j]=ret[j];
        newRet[12]=ret[13];
        newRet[13]=ret[14];


        String[] newRet2 = new String[14];
        for (int i=0; i<14; i++)
        {
            // "1" becomes "checked"; any other value becomes an empty string.
            if ( newRet[i].equals("1") )
                newRet2[i]="checked";
            else
                newRet2[i]="";
        } // end for i
        return(newRet2);
	} // end getAllPortFastStatus


	public String[] getAllPortStatusActual(String ip)
	{
		String[] ret = executeCLI(ip,"/exec/show/html/port-status/CR");

		String[] newRet = new String[ret.length-1];
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        {
        	newRet[j]=ret[j];
        } // end for j
        newRet[12]=ret[13];
        newRet[13]=ret[14];

        ret=newRet;


		String[] newRet2 = new String[ret.length];
		for (int i=0;i<ret.length;i++)
		{
			// Each code must be numeric and a valid index into portStatus.
			int stat = Integer.parseInt(ret[i]);
			newRet2[i]=portStatus[stat];
		} // end for i

		return newRet2;
	} // end getAllPortStatusActual


	public String getPortFastStatus(String ip, String port)
	{
        String[] ret = executeCLI(ip,"/exec/show/html/port-fast/CR");

        String[] newRet = new String[14];
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        	newRet[j]=ret[j];
        newRet[12]=ret[13];
        newRet[13]=ret[14];

        String[] raw = ret;
        ret=newRet;

		// Names and fast-port flags are matched by position, which holds because both are remapped
		// the same way.
		String[] tmpPortName = getPortName(ip);
		for (int i=0;i<tmpPortName.length;i++)
		{
			if (tmpPortName[i].equals(port))
			{
				if (tmpPortName[i].equals(port))
				{
					if ( ret[i].equals("1") )
					{
						return "checked";
					}
					else
					{
						return "";
					} // end if
				} // end if

			} // end if
		} // end for i

		// unknown port name: fall back to the first raw entry
		return raw[0];
	}

	public String[] getPortName(String ip)
	{
		String[] ret = executeCLI(ip,"/exec/show/html/port-name/CR");

		if ((ret == null) ||
			(ret[0] == null))
		{
			return( null );
		} // end if

		String[] newRet = new String[14];
        // Change Port0 no-present
        for(int j=0; j<12; j++)
        	newRet[j]=ret[j];
        newRet[12]=ret[13];
        newRet[13]=ret[14];
        ret=newRet;

		String[] ret2 = new String[ret.length];
		for (int i=0;i<ret.length;i++)
		{
			// Spaces are removed from names, so callers must compare against names without spaces.
			String tmp = removeSpace(ret[i]);
			ret2[i]=tmp;
		} // end for i

		return ret2;
	}

}
