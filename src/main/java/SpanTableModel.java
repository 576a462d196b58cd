import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Table model with two columns: a monitor port, and the comma-separated ports it monitors. Rows
 * are read from the switch whose switchName equals selection.
 */
public class SpanTableModel extends DefaultTableModel {
	CommonSwitch[] switches;
    String[] columnName = {"Monitor Ports", "Ports being Monitored"};
    String selection;
    int index;
    final static int NUMBER_OF_GROUP=12;

    String portNames[];
    int portCount;
    Vector allocatedPort = new Vector();
    String shareVlan[];
    String portType[];

    public SpanTableModel(CommonSwitch[] switches, 
    		              String selection) {	
    	super();
		this.switches = switches;
		for(int i=0; i < columnName.length; i++) {
            this.addColumn(columnName[i]);
        }
        this.selection = selection;
		// If no switch name matches, index keeps its current value, which is 0 on construction.
		for (int x = 0; x < switches.length; x++) {
			if (switches[x].switchName.equals(selection)) {
				index = x;
				break;
			}
		}
        GetSpanInfo(); 
    }

    /* initialize the data structure, reading SPAN information from the device */
    void GetSpanInfo() {
	

        portNames = switches[index].Cli.getInterfaces(switches[index].esn);
        portCount = portNames.length;
        // Reallocated on every read, so VLAN strings cached by getShareVlanInfo are discarded on
        // rebuild.
        shareVlan = new String[portCount];
        portType = new String[portCount];


        String spanMaskwithIgnore[] = switches[index].Cli.showPortSPAN(switches[index].esn);
        String htmlPortNames[] = switches[index].Cli.showHtmlPortNames(switches[index].esn);


        /* first get rid of ignored port from the ports from the span result */
        int spanPortCounter=0;

        int i;
        // Rows start at the first port equal to htmlPortNames[0]. Ports before it get no row. With
        // no match, rows start at port 0.
        for (i=0; i < portCount; i++) {
            if(portNames[i].equals(htmlPortNames[0])) {
                spanPortCounter = i;
                break;
            }
        }


        /* fill in span information */
        for (i=spanPortCounter; i < portCount; i++) {
            String row[] = new String[2];
            row[0] = portNames[i];       
            // Mask entry 0 is never read. Row i uses entry (i - spanPortCounter) + 1, so with
            // spanPortCounter 2, port 2 reads entry 1.
            row[1] = getPortListFromSPAN(spanMaskwithIgnore[(i-spanPortCounter)+1], portNames);
            this.addRow(row);  
        }
	}


    /* set monitored port for the specified row */
    void addMonitoredPort(int row, String value) {

        String sold = (String)getValueAt(row, 1);
        String snew;

        // An empty cell takes the value alone, so the list never starts with a comma.
        if (sold.equals("")) snew = value;
        else snew = sold + "," + value;
        setValueAt(snew, row, 1);
    }

    /* get available ports for port group */
    String[] getAvailablePorts(String portgroup) {
        
        Vector avPorts = new Vector();

        // portgroup must equal some row's column-0 value; otherwise getShareVlanInfo returns null.
        char availablePorts[] = getShareVlanInfo(portgroup);

        // Character i of the shared-VLAN string is matched with portNames[i+1], not portNames[i].
        for (int i=0; i < availablePorts.length; i++) {
            if(availablePorts[i] == '1' && 
               !portNames[i+1].equals(portgroup) &&
               portNames[i+1].indexOf("ATM") == -1) {       // ignore ATM ports
                avPorts.addElement(portNames[i+1]);
            }                 
        }

        /* if the management vlan is the same as this vlan, add the vlan */
        String mVlan = switches[index].Cli.getIpManagementVlanId(switches[index].esn);
        String pgVlan = switches[index].Cli.getVlanId(switches[index].esn, portgroup);

        if(mVlan.equals(pgVlan)) avPorts.addElement("VLAN" + pgVlan);

        // Trimming makes capacity equal to size, so the array built from capacity() has no
        // trailing null slots.
        avPorts.trimToSize();

        String returnValue[]= new String[avPorts.capacity()];
        avPorts.copyInto(returnValue);

        return returnValue;
    }

    /* return column names */
    public String getColumnName(int column) {
        return columnName[column];
    }

    /* convert the SPAN mask to the list of ports */
    String getPortListFromSPAN(String spanMask, String interfaces[]) {
  
        String returnString = "";
        int counter=0;

        // get the current status from SPAN tables
        char[] spanMaskArray = spanMask.toCharArray();
        
        // go through the SPAN table list to construct an array
        for (int i=0; i < spanMaskArray.length; i++) {
            if (spanMaskArray[i]=='1') {
                
                // A comma goes only between names: mask "0110" over a,b,c,d gives "b,c".
                if (counter >= 1) {
                    returnString += ",";
                }
                
                returnString+=interfaces[i]; 
                // Entries are appended on every call, including rebuilds.
                allocatedPort.addElement(interfaces[i]);
                counter++;
            }       
        }       

        return returnString;
    }

    /* Get the Vlan information if it's already available. */
	// If it's not, we will get it.
	char[] getShareVlanInfo(String portgroup) {
        
		// The VLAN string is fetched from the device once per row and then reused until the next
		// GetSpanInfo.
		for (int i=0; i < getRowCount(); i++) {

			String portname = (String)getValueAt(i, 0);

			// if portgroup
			if (portname.equals(portgroup)) {
				if (shareVlan[i]==null){
                    shareVlan[i] = switches[index].Cli.showVlanInterface(switches[index].esn, portname);
				}
				return shareVlan[i].toCharArray();
			}
		}

		return null;
	}

    // no cell can be edited
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /* rebuild table */
    public void rebuildTable() {
        
        /* remove all the rows */
        int rowcount = getRowCount();
        
        // Always removes row 0, because each removal shifts the remaining rows up.
        for (int i=0; i < rowcount; i++) {
            this.removeRow(0);
        }
        
        /* read from the device */
        GetSpanInfo();
        
        // fire table model changed event
        fireTableChanged(new TableModelEvent(this));
}

    /* remove monitored port */
    void removeMonitoredPort(int row, String value) {

        String sold = (String)getValueAt(row, 1);
        String snew = "";
        int counter = 0;

        // Every token equal to value is dropped and the rest rejoined: removing "a" from "a,b,a"
        // gives "b".
        java.util.StringTokenizer st = new java.util.StringTokenizer(sold, ",");
        
        while(st.hasMoreElements()) {
            
            String PortName = (String)st.nextElement(); 
            
            if (PortName.equals(value)) {
                continue;
            }
            
            if (counter > 0) {
                snew += ",";
            }           
            snew += PortName;           
            counter++;
        }           
        setValueAt(snew, row, 1);
    }

	/* set 'Allow Forwarding' cell */
	void setPortGroupForwarding(int row, String value) {
		setValueAt(value, row, 2);
	}

  // Let the user set the selection
  public void setSelection(String selection) {
	  // Choosing the current switch again does nothing. Otherwise index is re-resolved and all
	  // rows are reread from the device.
	  if (!(this.selection.equals(selection))) {
          this.selection = selection;
          
		  for (int x = 0; x < switches.length; x++) {
		      if (switches[x].switchName.equals(this.selection)) {
		          index = x;
			      break;
		      }
	      }
	      
		  /* remove all the rows */
		  int rowcount = getRowCount();
		  for (int i=0; i < rowcount; i++) {
		  	  this.removeRow(0);
		  }
       
		  /* read from the device */
		  GetSpanInfo();

		  /* fire table model change event */
		  fireTableChanged(new TableModelEvent(this));
	  }
  }
}
