/*
 * Backs a Swing table of per-port switch counters and rates. The constructor, refresh and
 * clearCounter each start an AllPortStatisticPoller thread that reads every port's statistics text
 * through the device's CLI object, waits, reads it again, and turns the counter differences into
 * per-second and Mbps rates. A StatisticsParser chosen by device type cuts each port's text into
 * label/value pairs held by a PortStatistics, or by its 2950 variant, and the poller adds names,
 * speeds, descriptions and VDSL values by list position. The finished vector reaches the event
 * thread through modelDataRetrieved, which replaces modelData, re-applies the last sort and
 * repaints. While isTableCleared is true, getValueAt returns null for every cell, so the old rows
 * stay but show blank until a poll completes.
 */
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Rows are PortStatistics objects held in modelData; columns are fixed by columnNames and the
 * index constants below, which getValueAt maps to getters one by one.
 */
public class PortStatisticsTableModel extends AbstractTableModel {
	/**
	 * Starts true so every cell is null until the first poll lands; refresh and clearCounter set
	 * it true again, and only modelDataRetrieved sets it false.
	 */
	private boolean isTableCleared = true;
	/**
	 * Any port whose interface name contains this text is treated as a VDSL port by
	 * completeModelData and takes the next entry of each VDSL list.
	 */
	private String VDSL_INTERFACE = "Long";
	/**
	 * Returned by the usage getters when a speed or rate does not parse as a number, and written
	 * into every VDSL field of non-VDSL ports.
	 */
	private String NO_APP = "NA";	// not applicable value

	/**
	 * Vector of PortStatistics in the device's port order until sorted; replaced whole on the
	 * event thread by modelDataRetrieved, and null before the first poll finishes.
	 */
	private Vector modelData = null;
	private int retrievalNumber = 3;
	// CommonSwitch related variables 
	private CommonSwitch device = null;	
	private String IPAddress = null;
	/**
	 * Passed to every CLI call made by the poller and by clearCounter.
	 */
	private String esn = null;
	private CommonIOSCLIs clis = null;
	/**
	 * Checked by getParser for the text "2950".
	 */
	private String deviceType = null;
	/**
	 * Read once at construction; when false the poller makes no VDSL CLI calls, so the VDSL value
	 * columns show null and the VDSL usage columns show NA.
	 */
	private boolean supportVDSL = false;	


	/**
	 * Header text by column index; the trailing comments give the constant for the first twelve.
	 * The transmit and receive groups reuse names such as "Unicast Packets", so only the index
	 * constants tell the direction apart.
	 */
	public static String[] columnNames = { "Interface",		//INTERFACE 			0
		                                   "Port Description", 	//PORT_NAME 			1
				                           "Transmit Rate (Mbps)",	//T_RATE 				2
				                           "Receive Rate (Mbps)", 	//R_RATE 				3
				                           "Transmit Bandwidth Usage %",  		//T_UTILIZATION   	4
				                           "Receive Bandwidth Usage %",   		//R_UTILIZATION   	5
				                           "Transmit Packet Rate (per Second)",	//T_PACKETS_RATE 	6
		                                   "Receive Packet Rate (per Second)",	//R_PACKETS_RATE 	7
		                                   "Transmit Mcast/Bcast Packet Rate (per Second)", 			//T_MB_RATE 		8
		                                   "Receive Mcast/Bcast Packet Rate (per Second)",				//R_MB_RATE 		9
		                                   "Total Discarded Packets",  							//TOTAL_DROPS 		10
		                                   "Total Packets With Errors",							//TOTAL_ERRORS 		11
		                                   
		                                   "Unicast Packets", 
		                                   "Multicast Packets",
		                                   "Broadcast Packets",
		                                   "Total Collision Packets",
		                                   "Excessive Collisions",
		                                   "Late Collisions",
		                                   
		                                   "Unicast Packets", 
		                                   "Multicast Packets",
		                                   "Broadcast Packets",		                                   
		                                   "Discarded Packets",
		                                   "Alignment Errors (Packets)",
		                                   "FCS Errors (Packets)",
		                                   "Collision Fragments",
		                                   "Undersize Packets",
		                                   "Oversize Packets",
		                                   
		                                   "Upstream Bandwidth Usage %",
		                                   "Downstream Bandwidth Usage %",
		                                   "Signal to Noise Ratio",
		                                   "Upstream Reed-Solomon Errors",
		                                   "Downstream Reed-Solomon Errors"};
		public static final int INTERFACE = 0;
		public static final int PORT_NAME = 1;
		public static final int T_RATE = 2;
		public static final int R_RATE = 3;
		
		public static final int T_UTILIZATION = 4;
		public static final int R_UTILIZATION = 5;
		
		public static final int T_PACKETS_RATE = 6;
		public static final int R_PACKETS_RATE = 7;
		
		public static final int T_MB_RATE = 8;
		public static final int R_MB_RATE = 9;
		
		public static final int TOTAL_DROPS = 10;		
		public static final int TOTAL_ERRORS = 11;
		
		/**
		 * Columns 12 to 17 are transmit counters.
		 */
		public static final int T_UNICAST = 12;
		public static final int T_MULTICAST = 13;
		public static final int T_BROADCAST = 14;
		public static final int T_COLLISIONS = 15;
		public static final int T_EXCES_COLLISIONS = 16;
		public static final int T_LATE_COLLISIONS = 17;

		/**
		 * Columns 18 to 26 are receive counters.
		 */
		public static final int R_UNICAST = 18;
		public static final int R_MULTICAST = 19;
		public static final int R_BROADCAST = 20;
		public static final int R_DROPPED = 21;
		public static final int R_ALIGNMENT_ERRORS = 22;
		public static final int R_FCS_ERRORS = 23;
		public static final int R_FRAGMENT = 24;
		public static final int R_UNDERSIZE = 25;
		public static final int R_OVERSIZE = 26;
		
		/**
		 * Columns 27 to 31 hold the VDSL values filled in by completeModelData.
		 */
		public static final int US_UTILIZATION = 27;
		public static final int DS_UTILIZATION = 28;
		public static final int VDSL_SNR = 29;
		public static final int VDSL_US_ERRORS = 30;
		public static final int VDSL_DS_ERRORS = 31;
	    
	//the column number of the table
	public static final int colNumber = 32;	                                    
	
	/**
	 * constructor
	 * 1. init all the device variables (esn, device type, cli)
	 * 2. set the model data
	 */
	public PortStatisticsTableModel(CommonSwitch device) {
		this.device = device;
		// The device's fields are copied once here, so later reassignments of those fields on the
		// device object are not seen by this model.
		if( device != null ) { 
			esn = device.esn; 
			deviceType = device.deviceType;
			IPAddress = device.IPAddress;
			clis = device.Cli;
			supportVDSL = device.supportVDSL();
		}
		// Starts the first background poll at once, so the table fills without a further call, no
		// sooner than the poller's 2000 ms wait.
		setModelData();
	}
	
  
	/**
	 * clears the counters on the device and reloads the statistics
	 *
	 */
	public void clearCounter() {
		// Blanks the cells before the device counters are reset, so totals from before the reset
		// are not shown while the new poll runs.
		isTableCleared = true;
		fireTableChanged( new TableModelEvent(this)); // make the table empty		
		// The reset call is made before the poller starts, so the poll's first sample is read only
		// after this call has returned.
		clis.clearAllEthernetControllers(esn);
		setModelData();		// set the model data (refresh)
	}
	  
	/**
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {return columnNames.length;}

	/**
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */	
	public String getColumnName(int col) {
		// Indices at or past the end give an empty header instead of throwing; negative indices
		// are not checked.
		if(col>=columnNames.length) return ""; 
		return columnNames[col];
	}

	/**
	 * given a device type, return a specific string parser
	 *
	 */
	public StatisticsParser getParser( ) {
		// A new parser is returned on every call, so each poller gets its own; any device type
		// containing "2950" gets the 2950 layout, and every other type gets the generic one.
		if ( deviceType.indexOf("2950") != -1 ) return new C2950_StatisticsParser();
		else return new GenericStatisticsParser();
	}
	/**
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */	
	public int getRowCount() { 
		// Zero rows before the first poll completes, which keeps a JTable from asking getValueAt
		// for cells while modelData is still null.
		if (modelData == null) return 0;
		return modelData.size(); 
	}

	/**
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */	
	public Object getValueAt(int row, int col) {
		/* If a valid location, then get the column from the portVector */  
		if(row < modelData.size() && col<colNumber) {
			// After refresh or clearCounter the row count stays the same but every cell is null,
			// until modelDataRetrieved clears the flag.
			if (isTableCleared) return null;
			PortStatistics portStatistics = 
					(PortStatistics) modelData.get(row);	
			String tempStr = null;
			// Each column constant maps to one getter: rate and usage getters format doubles,
			// counter getters return the parsed text as stored, and a label the parser never
			// stored comes back as null.
			switch(col) {
				case INTERFACE: tempStr = portStatistics.getInterfaceName(); break;
				case PORT_NAME: tempStr = portStatistics.getPortDesc(); break;
				case T_RATE: tempStr = portStatistics.getTransmitRate(); break;
				case R_RATE: tempStr = portStatistics.getReceiveRate(); break;
				
				case T_UTILIZATION: tempStr = portStatistics.getTransmitBandwidthUsage(); break;
				case R_UTILIZATION: tempStr = portStatistics.getReceiveBandwidthUsage(); break;
				
				case T_PACKETS_RATE: tempStr = portStatistics.getTransmitPacketRate(); break;
				case R_PACKETS_RATE: tempStr = portStatistics.getReceivePacketRate(); break;
				
				case T_MB_RATE: tempStr = portStatistics.getMBTransmitPacketRate(); break;
				case R_MB_RATE: tempStr = portStatistics.getMBReceivePacketRate(); break;
				
				case TOTAL_DROPS: tempStr = portStatistics.getTotalDiscardedPackets(); break;
				case TOTAL_ERRORS: tempStr = portStatistics.getTotalReceiveErrors(); break;

				case T_UNICAST: tempStr = portStatistics.getTransmitUnicastPackets(); break;
				case R_UNICAST: tempStr = portStatistics.getReceiveUnicastPackets(); break;
				case T_MULTICAST: tempStr = portStatistics.getTransmitMulticastPackets(); break;				
				case R_MULTICAST: tempStr = portStatistics.getReceiveMulticastPackets(); break;				
				case T_BROADCAST: tempStr = portStatistics.getTransmitBroadcastPackets(); break;
				case R_BROADCAST: tempStr = portStatistics.getReceiveBroadcastPackets(); break;
				
				case T_COLLISIONS: tempStr = portStatistics.getTotalCollisionPackets(); break;
				case T_EXCES_COLLISIONS: tempStr = portStatistics.getExcessiveCollisions(); break;
				case T_LATE_COLLISIONS: tempStr = portStatistics.getLateCollisions(); break;

				case R_DROPPED: tempStr = portStatistics.getReceiveDiscardedPackets(); break;
				case R_ALIGNMENT_ERRORS: tempStr = portStatistics.getAlignmentErrors(); break;
				case R_FCS_ERRORS: tempStr = portStatistics.getFCSErrors(); break;
				case R_FRAGMENT: tempStr = portStatistics.getCollisionFragments(); break;
				case R_UNDERSIZE: tempStr = portStatistics.getUnderSizedPackets(); break;
				case R_OVERSIZE: tempStr = portStatistics.getOverSizedPackets(); break;
				
				case US_UTILIZATION: tempStr = portStatistics.getVdslUsUsage(); break;
				case DS_UTILIZATION: tempStr = portStatistics.getVdslDsUsage(); break;
				case VDSL_SNR: tempStr = portStatistics.getVdslSnr(); break;
				case VDSL_US_ERRORS: tempStr = portStatistics.getVdslUsRSErrs(); break;
				case VDSL_DS_ERRORS: tempStr = portStatistics.getVdslDsRSErrs(); break;
				// All 32 valid columns have a case, so only a negative column index reaches here
				// and gets an empty string.
				default: tempStr = "";
			}
			return tempStr;
		}
		else return "";
	}


	/**
	 * whether the table holds data
	 * 
	 * @return true if the table is not cleared
	 */
	public boolean isTableFilled() { return ! isTableCleared; }

	/**
	 * called on the event thread for AllPortStatisticPoller after retrieving all the information
	 * 
	 *
	 */
	private void modelDataRetrieved(Vector modelData) {
		// Runs on the event thread through invokeLater from the poller, so swapping modelData and
		// re-sorting happen on the thread where Swing reads the model.
		this.modelData = modelData;
		isTableCleared = false;
		// Re-applies the last chosen sort to the fresh rows; with sortColumn still -1 it only
		// fires the table-changed event.
		sortByColumn(sortColumn, sortAsc);
	}

	int sortColumn = -1;	// no column clicked yet: the device's port order
	/**
	 * Direction for sortColumn, kept across polls.
	 */
	boolean sortAsc = true;

	/**
	 * Sorts the rows by a model column, numbers by value, and keeps that order for later polls.
	 */
	public void sortByColumn(final int col, final boolean asc) {
		// The column and direction are stored even when no sort can run yet, so the first poll to
		// finish applies them.
		sortColumn = col;
		sortAsc = asc;
		if (col >= 0 && modelData != null && !isTableCleared) {
			// Each row's cell text is computed once up front, keyed by row object identity because
			// PortStatistics does not override equals, so the comparator never calls getValueAt
			// while the vector is being reordered.
			final Map keys = new HashMap();
			// String.valueOf turns a null cell into the text "null", which then sorts as text.
			for (int i = 0; i < modelData.size(); i++) keys.put(modelData.get(i), String.valueOf(getValueAt(i, col)));
			java.util.Collections.sort(modelData, new java.util.Comparator() {
				public int compare(Object o1, Object o2) {
					String s1 = (String) keys.get(o1), s2 = (String) keys.get(o2);
					int r;
					// Numbers compare by value, so "9" sorts before "10"; if either side fails to
					// parse, both sides are compared as text, so "NA" against "12.5" goes by
					// character codes.
					try { r = Double.compare(Double.parseDouble(s1), Double.parseDouble(s2)); }
					catch (NumberFormatException e) { r = s1.compareTo(s2); }
					// Descending order just negates the comparison result.
					return asc ? r : -r;
				}
			});
		}
		// Fired even when nothing was sorted, so a call with column -1 still repaints the table.
		fireTableChanged( new TableModelEvent(this));
	}
	
	/* 
	 * method available for EXTERNAL call (move the updated data to table)
	 */
	public void refresh() {
		// Same blank-then-poll sequence as clearCounter without resetting the device counters;
		// each call starts its own poller, and whichever poller finishes last leaves its data in
		// the table.
		isTableCleared = true;
		fireTableChanged( new TableModelEvent(this)); // make the table empty
		setModelData();
	}
	/* 
	 * set the model data
	 */
	private void setModelData() {		
		// Returns at once; the data arrives later on the event thread through modelDataRetrieved.
		new AllPortStatisticPoller(this).start();
	}
	
	/**
	 * This class performs:
	 * 1. set the port direct fields
	 * 2. calculateRate and set the port indirect fields
	 *
	 */
	class PortStatistics {
		  
		/**
		 * rateFormat keeps up to five decimals and serves the Mbps and usage values, so 1.08 stays
		 * "1.08"; defaultFormat keeps one decimal and serves the packet rates, so 333.333 becomes
		 * "333.3".
		 */
		protected NumberFormat rateFormat = null;
		protected NumberFormat defaultFormat = null;
		/**
		 * Milliseconds from System.currentTimeMillis taken when this sample's text was read;
		 * calculateRates turns the gap between two samples into the interval.
		 */
		private long pollingTime = 0;

		/**
		 * Counter text keyed by StatisticsParser labels; a label such as Bytes appears in both
		 * maps, one value per direction.
		 */
		protected Map transmitMap = null;
		protected Map receiveMap = null;
		private Map vdslMap = null;

		/**
		 * These stay 0.0 unless calculateRates runs with a different timestamp; transRate and
		 * receiveRate are in Mbps, the packet rates are per second.
		 */
		private double transRate = 0.0;
		private double receiveRate = 0.0;
		private double transPacketRate = 0.0;
		private double receivePacketRate = 0.0;
		private double transMBPacketRate = 0.0;
		private double receiveMBPacketRate = 0.0;

		private String interfaceName = null;
		private String portSpeed = null;
		private String portDesc = null;
		
		/**
		 * VDSL fields stay null unless completeModelData runs with VDSL support; non-VDSL ports
		 * get NA.
		 */
		private String vdslSnr = null;
		private String vdslUsrate = null; // US rate = expected throughput			
		private String vdslDsrate = null;	// DS rate = expected throughput		
		private String vdslUsRSErrs = null;
		private String vdslDsRSErrs = null;
		/**
		 * Only the exact text UP sets this; anything else, NA included, makes both VDSL usage
		 * getters return NA.
		 */
		private boolean isVdslLinkUp = false;
		
		
		 
		/**
		 * Each sample gets its own two maps and formats; the timestamp is fixed here and only
		 * calculateRates reads it.
		 */
		public PortStatistics(long pollingTime) {
			  
			this.pollingTime = pollingTime;
			
			this.transmitMap = new HashMap();
			this.receiveMap = new HashMap();

			rateFormat = new DecimalFormat( "0.#####" ); // for transRate, receiveRate, UsUsage, DsUsage
			defaultFormat = new DecimalFormat( "0.#" ); // default		  
		}
		  
		/**
		 * A later value for the same label replaces the earlier one in that direction's map.
		 */
		public void addValue(Object name, Object value, boolean transmitFlag) {
			  
			if(transmitFlag) transmitMap.put(name, value);
			else receiveMap.put(name, value);
		}	  
		/*
		 * Given two statistics (taken pollingInterval apart)
		 * set up the transmit and receive rates, bandwidth utilization
		 * <p>Called by AllPortStatisticPoller RunMethod
		 */
		public void calculateRates(PortStatistics smallerPortStatistics ) {
			// nothing to calculate for samples taken at the same time
			if(this.pollingTime == smallerPortStatistics.pollingTime) return;

			// This object is the earlier sample and the argument the later one, so the gap is
			// positive; samples 2000 ms apart give 2.0 seconds.
			double interval = (smallerPortStatistics.pollingTime - this.pollingTime)/1000.0;
			// The same gap in microseconds, 2000 ms giving 2,000,000, so a bit count divided by it
			// comes out in Mbps.
			double intervalBits = (smallerPortStatistics.pollingTime - this.pollingTime)*1000;
			// Long.parseLong throws NumberFormatException when either sample lacks a Bytes entry
			// or holds non-numeric text, and the exception propagates out of the poller's run.
			long bgTTB = Long.parseLong(this.getTotalTransmitBytes());

			long smallTTB = Long.parseLong(smallerPortStatistics.getTotalTransmitBytes());
			long bgTRB = Long.parseLong(this.getTotalReceiveBytes());
			long smallTRB = Long.parseLong(smallerPortStatistics.getTotalReceiveBytes());
			

			// transmit multicast/broadcast packets
			long bgTMBP = Long.parseLong(this.getTransmitMulticastPackets()) + Long.parseLong(this.getTransmitBroadcastPackets());
			// Total transmit packets are unicast plus multicast plus broadcast.
			long bgTP = bgTMBP + Long.parseLong(this.getTransmitUnicastPackets());

			// receive multicast/broadcast packets
			long bgRMBP = Long.parseLong(this.getReceiveMulticastPackets()) + Long.parseLong(this.getReceiveBroadcastPackets());
			long bgRP = Long.parseLong(this.getReceiveUnicastPackets()) + bgRMBP;


			// smaller interval start
			long smallTMBP = Long.parseLong(smallerPortStatistics.getTransmitMulticastPackets()) + Long.parseLong(smallerPortStatistics.getTransmitBroadcastPackets());
			long smallTP = Long.parseLong(smallerPortStatistics.getTransmitUnicastPackets()) + smallTMBP;

			// receive multicast/broadcast packets
			long smallRMBP = Long.parseLong(smallerPortStatistics.getReceiveMulticastPackets()) + Long.parseLong(smallerPortStatistics.getReceiveBroadcastPackets());
			long smallRP = Long.parseLong(smallerPortStatistics.getReceiveUnicastPackets()) + smallRMBP;

			//set up rate values
			this.transPacketRate = (smallTP - bgTP)/interval;
			this.receivePacketRate = (smallRP - bgRP)/interval;
			this.transMBPacketRate = (smallTMBP - bgTMBP)/interval;
			this.receiveMBPacketRate = (smallRMBP - bgRMBP)/interval;
			// The bit rate counts 8 bits per byte plus 20 extra bytes, 160 bits, per packet:
			// 250,000 bytes and 1000 packets over 2000 ms give (2,000,000 + 160,000) / 2,000,000 =
			// 1.08 Mbps.
			this.transRate = (((smallTTB - bgTTB)*8 + 20*8*((smallTP - bgTP)))/intervalBits);
			this.receiveRate = (((smallTRB - bgTRB)*8 + 20*8*((smallRP - bgRP)))/intervalBits);
		}

		/**
		 * '>> show int fast X/X' item:
		 * 
		 *  Alignment errors ---------- * 
		 *  FCS errors ------------- * 
		 * 	Collisions frament ----------- * 
		 *  Undersize frames --------- * 
		 *  Oversized frames --------- * 
		 *  
		 */
		public String getAlignmentErrors() {return ((String) receiveMap.get(StatisticsParser.ALIGNMENT_ERRORS)); }
		public String getCollisionFragments() {return ((String) receiveMap.get(StatisticsParser.COLLISION_FRAGMENTS));}
		public String getExcessiveCollisions() {return ((String) transmitMap.get(StatisticsParser.EXCESSIVE_COLLISIONS));}
		public String getFCSErrors() {return ((String) receiveMap.get(StatisticsParser.FCS_ERRORS));}
		public String getInterfaceName() { return interfaceName;}
		public String getLateCollisions() {return ((String) transmitMap.get(StatisticsParser.LATE_COLLISIONS));}
		/**
		 * Rate getters format the stored double, so they never return null, even before
		 * calculateRates runs; counter getters return the raw map text.
		 */
		public String getMBReceivePacketRate() { return defaultFormat.format(receiveMBPacketRate); }	  
		public String getMBTransmitPacketRate() { return defaultFormat.format(transMBPacketRate); }
		public String getOverSizedPackets() {return ((String) receiveMap.get(StatisticsParser.OVERSIZE_FRAMES));}
		public String getPortDesc() {return portDesc;}
//		 get Bandwidth Utilization 
		public String getReceiveBandwidthUsage() {			
			// Usage is the rate as a percentage of the port speed: 1.08 Mbps on speed "100" gives
			// "1.08". A speed of "NA" or a null speed makes parseLong throw, and the getter then
			// returns NA.
			try {
				long portSpeed = Long.parseLong(this.portSpeed);
				double speed = receiveRate;
				double speedUsage = speed/Long.parseLong(this.portSpeed)*100.0;
				return rateFormat.format(speedUsage);
			} 
			catch (NumberFormatException e) {
				return NO_APP;
			}
		}
		
		public String getReceiveBroadcastPackets() {return ((String) receiveMap.get(StatisticsParser.BROADCAST_FRAMES));} 
		/**
		 * Calls the overridable total, so a 2950 row reports its single receive-side Discarded
		 * Frames counter here.
		 */
		public String getReceiveDiscardedPackets() {return Long.toString(getTotalReceiveDiscardedPacketsByNumber());} 
		public String getReceiveMulticastPackets() {return ((String) receiveMap.get(StatisticsParser.MULTICAST_FRAMES));}  
		public String getReceivePacketRate() { return defaultFormat.format(receivePacketRate); }	
		public String getReceiveRate() {return rateFormat.format(receiveRate); }	 
		public String getReceiveUnicastPackets() {return ((String) receiveMap.get(StatisticsParser.UNICAST_FRAMES));}
		public String getTotalCollisionPackets() {return Long.toString(getTotalCollisionPacketsByNumber());}
		/**
		 * Sums the fifteen numbered collision counters; the 2950 parser stores none of these
		 * labels, and its row class overrides this method with its single collision counter.
		 */
		public long getTotalCollisionPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T1_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T2_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T3_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T4_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T5_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T6_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T7_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T8_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T9_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T10_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T11_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T12_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T13_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T14_COLLISION_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T15_COLLISION_FRAMES));
			return total;	  
		}
		  
		/** getTotalDiscardedPackets()
		 *  	DROPPED PACKETS = 
		 *  		TRANSMIT FRAMES - 
		 *  							too old frames + 
		 *  							discarded frames + 
		 *  							excessive collision frames + 
		 *  							late collision frames + 
		 *  		RECEIVE FRAMES - 
		 *  							no bandwidth frames + 
		 *  							no buffers frames + 
		 *  							no dest, unicast + 
		 *  							no dest, multicast + 
		 *  							no dest, broadcast frames
		 */
		public String getTotalDiscardedPackets() {
			// Calls the two ByNumber totals through dynamic dispatch, so 2950 rows use their own
			// overrides: 3 aborted, 0 excessive and 1 late collision plus 5 receive discards give
			// "9".
			long total = 0L;
			total += getTotalTransmitDroppedPacketsByNumber();
			total += getTotalReceiveDiscardedPacketsByNumber();
			return Long.toString(total);
		}  
	  
		public String getTotalReceiveBytes() {return ((String) receiveMap.get(StatisticsParser.BYTES));}
		  
		public long getTotalReceiveDiscardedPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.NO_BW_FRAMES));
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.NO_BUFFERS_FRAMES));
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.NO_DEST_UNICAST));
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.NO_DEST_MULTICAST));
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.NO_DEST_BROADCAST));
			return total;	  
		}
		  
		/**
		 * Both parsers store all five of these labels, so this total needs no 2950 override.
		 */
		public String getTotalReceiveErrors() {
			long total = 0;
			total += Long.parseLong(this.getAlignmentErrors());
			total += Long.parseLong(this.getFCSErrors());
			total += Long.parseLong(this.getCollisionFragments());
			total += Long.parseLong(this.getUnderSizedPackets());
			total += Long.parseLong(this.getOverSizedPackets());
			return Long.toString(total);	  
		}
		  
		public String getTotalTransmitBytes() {return ((String) transmitMap.get(StatisticsParser.BYTES));}
		public long getTotalTransmitBytesByNumber() {return Long.parseLong((String) transmitMap.get(StatisticsParser.BYTES));}
		  
		/**
		 * Excessive and late collisions count here as drops and also show in their own columns.
		 */
		public long getTotalTransmitDroppedPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.TOO_OLD_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.DISCARDED_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.EXCESSIVE_COLLISIONS));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.LATE_COLLISIONS));
			return total;
		}
		  
		/**
		 * Same calculation as getReceiveBandwidthUsage, using the transmit rate.
		 */
		public String getTransmitBandwidthUsage() {
			try {
				long portSpeed = Long.parseLong(this.portSpeed);			
				double speed = transRate;
				double speedUsage = speed/Long.parseLong(this.portSpeed)*100.0;
				return rateFormat.format(speedUsage);
			}			
			catch (NumberFormatException e) {
				return NO_APP;
			}
		}
		  
		public String getTransmitBroadcastPackets() {return ((String) transmitMap.get(StatisticsParser.BROADCAST_FRAMES));}
		public long getTransmitBroadcastPacketsByNumber() {return Long.parseLong((String) transmitMap.get(StatisticsParser.BROADCAST_FRAMES));}
		public String getTransmitDiscardedPackets() {return ((String) transmitMap.get(StatisticsParser.DISCARDED_FRAMES));}
		public String getTransmitMulticastPackets() {return ((String) transmitMap.get(StatisticsParser.MULTICAST_FRAMES));}
		public long getTransmitMulticastPacketsByNumber() {return Long.parseLong((String) transmitMap.get(StatisticsParser.MULTICAST_FRAMES));}
		public String getTransmitPacketRate() { return defaultFormat.format(transPacketRate); }	
		public String getTransmitRate() {return rateFormat.format(transRate); }	 
		public String getTransmitUnicastPackets() {return ((String) transmitMap.get(StatisticsParser.UNICAST_FRAMES));}
		public long getTransmitUnicastPacketsByNumber() {return Long.parseLong((String) transmitMap.get(StatisticsParser.UNICAST_FRAMES));}
		public String getUnderSizedPackets() {return ((String) receiveMap.get(StatisticsParser.UNDERSIZE_FRAMES));}
		public String getVdslDsRSErrs() { return vdslDsRSErrs;}
		/**
		 * Downstream usage divides the transmit rate by the downstream rate text, so 5 Mbps
		 * against "50" gives "10"; NA or null rate text gives NA.
		 */
		public String getVdslDsUsage()  {
			//if port is not VDSL port -- return NO_APP
			//if port is down - return NO_APP
			if(isVdslLinkUp == false) return NO_APP;
			
			try {
				long portSpeed = Long.parseLong(this.vdslDsrate);				
				double speed = transRate;
				double speedUsage = speed/portSpeed*100.0;
				return rateFormat.format(speedUsage);
			}			
			catch (NumberFormatException e) {
				return NO_APP;
			}			
		}
		public String getVdslSnr() {return vdslSnr;}
		public String getVdslUsRSErrs() { return vdslUsRSErrs; }
		/**
		 * Upstream usage pairs the receive rate with the upstream rate text, the mirror of
		 * getVdslDsUsage.
		 */
		public String getVdslUsUsage() {
			//if port is not VDSL port -- return NO_APP
			//if port is down - return NO_APP
			if(isVdslLinkUp == false) return NO_APP;
			
			try {
				long portSpeed = Long.parseLong(this.vdslUsrate);				
				double speed = receiveRate;
				double speedUsage = speed/portSpeed*100.0;
				return rateFormat.format(speedUsage);
			}			
			catch (NumberFormatException e) {
				return NO_APP;
			}			
		}
		
		public void setInterfaceName(String name) { this.interfaceName = name;}		
		public void setPortDesc(String desc) {this.portDesc = desc;}		
		public void setPortSpeed(String speed) {this.portSpeed = speed;}
		
		public void setVdslDsRSErrs(String str) {this.vdslDsRSErrs = str;}
		public void setVdslDsrate(String vdslDsrate) { this.vdslDsrate = vdslDsrate;}
		/**
		 * A null state throws NullPointerException; any text other than exactly UP clears the
		 * flag.
		 */
		public void setVdslLinkState(String state) { if( state.equals("UP")) isVdslLinkUp = true; else isVdslLinkUp = false;}
		public void setVdslSnr(String vdslSnr) { this.vdslSnr = vdslSnr;}
		public void setVdslUsRSErrs(String str) {this.vdslUsRSErrs = str;}
		public void setVdslUsrate(String vdslUsrate) { this.vdslUsrate = vdslUsrate;}
		
	}


	/*
	 * ============================================================================
	 * Port statistics for the 2950 statistics layout
	 * ============================================================================ 
	 */
		

	class C2950_PortStatistics extends PortStatistics {		
		public C2950_PortStatistics(long pollingTime) { super(pollingTime); }
		
		/**
		 * Stores values exactly as the base addValue does.
		 */
		public void addValue(Object name, Object value, boolean tranFlag) {
			if(tranFlag) transmitMap.put(name, value);
			else receiveMap.put(name, value);
		}		  

		/**
		 * The 2950 layout has one collision counter, so the total is just that value.
		 */
		public long getTotalCollisionPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.SINGLE_COLLISION_FRAMES));
			return total;	  
		}
		  		  
		/**
		 * Reads the receive-side "Discarded Frames" label, a different key from the transmit
		 * "Discarded frames" because map keys and indexOf are case-sensitive.
		 */
		public long getTotalReceiveDiscardedPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) receiveMap.get(StatisticsParser.R_DISCARDED_FRAMES));
			return total;	  
		}	  
		  
		/**
		 * Drops here are aborted frames plus excessive and late collisions; the 2950 parser stores
		 * neither the Too old nor the transmit Discarded label.
		 */
		public long getTotalTransmitDroppedPacketsByNumber() {
			long total = 0;
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.T_ABORTED_FRAMES));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.EXCESSIVE_COLLISIONS));
			total += Long.parseLong((String) transmitMap.get(StatisticsParser.LATE_COLLISIONS));
			return total;
		}	    
	}

	/*
	 * ============================================================================
	 * IOS Cisco parser
	 * ============================================================================ 
	 */
	interface StatisticsParser {
		/** LEVEL 1 */
		static String TRANSMIT = "Transmit";
		/** LEVEL 1 */
		static String RECEIVE = "Receive";
		/** LEVEL 2 */
		static String BYTES = "Bytes";
		/** LEVEL 2 */
		static String UNICAST_FRAMES = "Unicast frames";
		/** LEVEL 2 */
		static String MULTICAST_FRAMES = "Multicast frames";
		/** LEVEL 2 */
		static String BROADCAST_FRAMES = "Broadcast frames";
		/** LEVEL 2 */
		static String DISCARDED_FRAMES = "Discarded frames";
		/** LEVEL 2 */
		static String TOO_OLD_FRAMES = "Too old frames";
		/** LEVEL 2 */
		static String DEFERRED_FRAMES = "Deferred frames";
		/** LEVEL 2 */
		static String T1_COLLISION_FRAMES = "1 collision frames";
		/** LEVEL 2 */
		static String T2_COLLISION_FRAMES = "2 collision frames";
		/** LEVEL 2 */
		static String T3_COLLISION_FRAMES = "3 collision frames";
		/** LEVEL 2 */
		static String T4_COLLISION_FRAMES = "4 collision frames";
		/** LEVEL 2 */
		static String T5_COLLISION_FRAMES = "5 collision frames";
		/** LEVEL 2 */
		static String T6_COLLISION_FRAMES = "6 collision frames";
		/** LEVEL 2 */
		static String T7_COLLISION_FRAMES = "7 collision frames";
		/** LEVEL 2 */
		static String T8_COLLISION_FRAMES = "8 collision frames";
		/** LEVEL 2 */
		static String T9_COLLISION_FRAMES = "9 collision frames";
		/** LEVEL 2 */
		static String T10_COLLISION_FRAMES = "10 collision frames";
		/** LEVEL 2 */
		static String T11_COLLISION_FRAMES = "11 collision frames";
		/** LEVEL 2 */
		static String T12_COLLISION_FRAMES = "12 collision frames";
		/** LEVEL 2 */
		static String T13_COLLISION_FRAMES = "13 collision frames";
		/** LEVEL 2 */
		static String T14_COLLISION_FRAMES = "14 collision frames";
		/** LEVEL 2 */
		static String T15_COLLISION_FRAMES = "15 collision frames";
		/** LEVEL 2 */
		static String EXCESSIVE_COLLISIONS = "Excessive collisions";
		/** LEVEL 2 */
		static String LATE_COLLISIONS = "Late collisions";

		/** LEVEL 2 */
		static String NO_BW_FRAMES = "No bandwidth frames";
		/** LEVEL 2 */
		static String NO_BUFFERS_FRAMES = "No buffers frames";
		/** LEVEL 2 */
		static String NO_DEST_UNICAST = "No dest, unicast";
		/** LEVEL 2 */
		static String NO_DEST_MULTICAST = "No dest, multicast";
		/** LEVEL 2 */
		static String NO_DEST_BROADCAST = "No dest, broadcast";
		  
		/** LEVEL 2 */
		static String ALIGNMENT_ERRORS = "Alignment errors";
		/** LEVEL 2 */
		static String FCS_ERRORS = "FCS errors";
		/** LEVEL 2 */
		static String COLLISION_FRAGMENTS = "Collision fragments";
		/** LEVEL 2 */
		static String UNDERSIZE_FRAMES = "Undersize frames";
		/** LEVEL 2 */
		static String MINIMUM_SIZE_FRAMES = "Minimum size frames";
		/** LEVEL 2 */
		static String R65_127_FRAMES = "65 to 127 byte frames";
		/** LEVEL 2 */
		static String R128_255_FRAMES = "128 to 255 byte frames";
		/** LEVEL 2 */
		static String R256_511_FRAMES = "256 to 511 byte frames";
		/** LEVEL 2 */
		static String R512_1023_FRAMES = "512 to 1023 byte frames";
		/** LEVEL 2 */
		static String R1024_1518_FRAMES = "1024 to 1518 byte frames";
		/** LEVEL 2 */
		static String OVERSIZE_FRAMES = "Oversize frames";
		/** LEVEL 2 */
		static String FLOODED_FRAMES = "Flooded frames";
		/** LEVEL 2 */
		static String OVERRUN_FRAMES = "Overrun frames";
		/** LEVEL 2 */
		static String VLAN_FILTERED_FRAMES = "VLAN filtered frames";

		// only for 2950
		static String SINGLE_COLLISION_FRAMES = "Single collision frames";
		/**
		 * These 2950 labels differ from the generic ones in case, such as "Discarded Frames"
		 * against DISCARDED_FRAMES, so they are separate map keys and separate text matches.
		 */
		static String T_ABORTED_FRAMES = "Aborted Frames";
		static String T_PAUSE_FRAMES = "Pause frames";
		static String R_DISCARDED_FRAMES = "Discarded Frames";
		static String DEFAULT_ZERO = "0";

		/**
		 * Returns one PortStatistics per input string, in the same order, each stamped with the
		 * given time.
		 */
		Vector parse(String str[], long time);
	}

	/**
	 * Walks each port's text forward with getToken in the fixed label order of parse4Port, storing
	 * the text just before each label as that label's value.
	 */
	class GenericStatisticsParser implements StatisticsParser {

		/**
		 * Per-port scratch state reset by parse before each parse4Port call, so one instance must
		 * not parse two inputs at once.
		 */
		private PortStatistics currentPortStats = null;
		private String dataStr = null;

		/**
		 * Factory hook: the 2950 parser overrides it so its values land in a C2950_PortStatistics,
		 * whose totals use the 2950 labels.
		 */
		protected PortStatistics getNewPortStatistics(long time) {
			return new PortStatistics(time);
		}

		/**
		 * 
		 * @param startIndex
		 * @param keyStr
		 * @param transmitFlag
		 * @return next start index
		 */
		protected int getToken(final int startIndex, final String keyStr,
				final boolean transmitFlag) {
			int nextStartIndex = startIndex;
			String tempStr = null;
			int tempInt = 0;
			
			// The search starts where the previous label ended, so labels must be requested in the
			// order they appear in the text.
			tempInt = dataStr.indexOf(keyStr, startIndex);
			// A missing label records "0" and leaves the position where it was, so the next
			// label's value also takes in the text this one would have covered.
			if( tempInt == -1 ) {
				// -1 means not find
				tempStr = "0";
				tempInt = startIndex;
			}
			else {
				// The value is everything between the previous label and this one, trimmed: with "
				// Transmit   Receive\n 100 Bytes  200 Bytes", Receive gets "Transmit", the first
				// Bytes (transmit) gets "100" and the second Bytes (receive) gets "200".
				tempStr = dataStr.substring(startIndex, tempInt);
				tempInt = tempInt + keyStr.length();			
			}
			
			// Both branches call addValue the same way; the flag only chooses the map.
			if (transmitFlag) {
				currentPortStats.addValue(keyStr, tempStr.trim(), true);
			} else {
				currentPortStats.addValue(keyStr, tempStr.trim(), false);
			}

			nextStartIndex = tempInt;
			return nextStartIndex;
		}
		
		/**
		 * INPUT:
		 * str: string of whole port statistics
		 * time: 
		 * 		- return a modelData: Vector of PortStatistics
		 * 		- each PortStatistics contains the port statistics values in HashMap->HashMap VALUES
		 * 		
		 */
		public Vector parse(String[] str, long time) {
			// Every port in this read gets the same timestamp, which the caller takes after the
			// CLI call has returned.
			Vector modelData = new Vector();

			// Following function are without vdsl statistics
			for (int i = 0; i < str.length; i++) {
				this.dataStr = str[i];
				this.currentPortStats = getNewPortStatistics( time );
				parse4Port();	
				modelData.add(this.currentPortStats);
			}

			return modelData;
		}
		/**
		 * The function calls the following methods
		 * 1. PortStatistics is an element of Vector and it contains the keyString as a key and the statistics values
		 * 2. keyString is initialized to receive/transmit
		 * 3. returning index of current element and current string
		 */
		protected void parse4Port() {
			// The calls alternate transmit and receive labels as they sit side by side in the
			// text, row by row; a label requested out of place pulls other labels into a value,
			// and the later parseLong calls on that value throw.
			int index = 0;
			// Moves the position past the Receive header; the text before it is stored under the
			// Receive label in the transmit map.
			index = getToken(index, RECEIVE, true);
			index = getToken(index, BYTES, true);
			index = getToken(index, BYTES, false);
			index = getToken(index, UNICAST_FRAMES, true);
			index = getToken(index, UNICAST_FRAMES, false);
			index = getToken(index, MULTICAST_FRAMES, true);
			index = getToken(index, MULTICAST_FRAMES, false);
			index = getToken(index, BROADCAST_FRAMES, true);
			index = getToken(index, BROADCAST_FRAMES, false);
			index = getToken(index, DISCARDED_FRAMES, true);
			index = getToken(index, NO_BW_FRAMES, false);
			index = getToken(index, TOO_OLD_FRAMES, true);
			index = getToken(index, NO_BUFFERS_FRAMES, false);
			index = getToken(index, DEFERRED_FRAMES, true);
			index = getToken(index, NO_DEST_UNICAST, false);
			index = getToken(index, T1_COLLISION_FRAMES, true);
			index = getToken(index, NO_DEST_MULTICAST, false);
			index = getToken(index, T2_COLLISION_FRAMES, true);
			index = getToken(index, NO_DEST_BROADCAST, false);
			index = getToken(index, T3_COLLISION_FRAMES, true);
			index = getToken(index, ALIGNMENT_ERRORS, false);
			index = getToken(index, T4_COLLISION_FRAMES, true);
			index = getToken(index, FCS_ERRORS, false);
			index = getToken(index, T5_COLLISION_FRAMES, true);
			index = getToken(index, COLLISION_FRAGMENTS, false);
			index = getToken(index, T6_COLLISION_FRAMES, true);
			index = getToken(index, T7_COLLISION_FRAMES, true);
			index = getToken(index, UNDERSIZE_FRAMES, false);
			index = getToken(index, T8_COLLISION_FRAMES, true);
			index = getToken(index, MINIMUM_SIZE_FRAMES, false);
			index = getToken(index, T9_COLLISION_FRAMES, true);
			index = getToken(index, R65_127_FRAMES,	false);
			index = getToken(index, T10_COLLISION_FRAMES, true);
			index = getToken(index, R128_255_FRAMES, false);
			index = getToken(index, T11_COLLISION_FRAMES, true);
			index = getToken(index, R256_511_FRAMES, false);
			index = getToken(index, T12_COLLISION_FRAMES, true);
			index = getToken(index, R512_1023_FRAMES, false);
			index = getToken(index, T13_COLLISION_FRAMES, true);
			index = getToken(index, R1024_1518_FRAMES, false);
			index = getToken(index, T14_COLLISION_FRAMES, true);
			index = getToken(index, OVERSIZE_FRAMES, false);
			index = getToken(index, T15_COLLISION_FRAMES, true);
			index = getToken(index, FLOODED_FRAMES, false);
			index = getToken(index, EXCESSIVE_COLLISIONS, true);
			index = getToken(index, OVERRUN_FRAMES, false);
			index = getToken(index, LATE_COLLISIONS, true);
		}
	}
	/**
	 * Parser for the 2950 statistics layout.
	 *
	 */
	class C2950_StatisticsParser extends GenericStatisticsParser {

		public C2950_StatisticsParser() { super(); }

		protected PortStatistics getNewPortStatistics(long time) {
			return new C2950_PortStatistics(time);
		}

		/**
		 * Same label walk as the generic parser with the shorter 2950 list; labels absent here,
		 * such as the numbered collisions or No buffers frames, are never stored, so their totals
		 * come only from the getters overridden in C2950_PortStatistics.
		 */
		protected void parse4Port() {
			int index = 0;
			
			index = getToken(index, RECEIVE, true);
			index = getToken(index, BYTES, true);
			index = getToken(index, BYTES, false);
			
			index = getToken(index, UNICAST_FRAMES, true);
			index = getToken(index, UNICAST_FRAMES, false);
			
			index = getToken(index, MULTICAST_FRAMES, true);
			index = getToken(index, MULTICAST_FRAMES, false);
			
			index = getToken(index, BROADCAST_FRAMES, true);
			index = getToken(index, BROADCAST_FRAMES, false);
			
			index = getToken(index, DEFERRED_FRAMES, true);
			index = getToken(index, ALIGNMENT_ERRORS, false);
			
			index = getToken(index, SINGLE_COLLISION_FRAMES, true);
			index = getToken(index, FCS_ERRORS, false);
			
			index = getToken(index, EXCESSIVE_COLLISIONS, true);
			index = getToken(index, COLLISION_FRAGMENTS, false);
			
			index = getToken(index, LATE_COLLISIONS, true);
			index = getToken(index, UNDERSIZE_FRAMES, false);
			
			index = getToken(index, T_ABORTED_FRAMES, true);
			index = getToken(index, OVERSIZE_FRAMES, false);
			
			index = getToken(index, T_PAUSE_FRAMES, true);
			index = getToken(index, R_DISCARDED_FRAMES, false);
		}
	}


	/**
	 * called by setModelData
	 * A thread Class to retrieve performance information for ALL PORTS TOGETHER
	 * and pass retrieved data to tableModel.modelDataRetrieved()
	 * 
	 * <p> Here's the algorithm to calculate port statistics or bandwidth utilization
	 * <ol>
	 *   <li> At time t1: get port statistics p
	 *   <li> Wait pollingInterval milliseconds
	 *   <li> At time t2: get port statistics p'
	 *   		for each port, calculate the rates and usage from p and p'
	 * </ol>
	 * 
	 */
	static class AllPortStatisticPoller extends Thread {
		
		/**
		 * The poller reads the model's CLI object, esn, supportVDSL, NO_APP and VDSL_INTERFACE
		 * directly, and leaves the model's rows alone until modelDataRetrieved.
		 */
		private final PortStatisticsTableModel tableModel;
		private int pollingInterval = 0;
		/**
		 * First sample; it gets the names, speeds and rates and becomes the table's rows, while
		 * the second sample only supplies counters.
		 */
		Vector modelData = null;

		public AllPortStatisticPoller(final PortStatisticsTableModel tableModel) {
			this.tableModel = tableModel;
			// 2000 ms between the two reads; the rates divide by the measured gap, not by this
			// value.
			pollingInterval = 2000; 
		}
		/**
		 * Takes a caller-chosen wait in milliseconds; setModelData uses the default constructor.
		 */
		public AllPortStatisticPoller(final PortStatisticsTableModel tableModel, final int pollingInterval) {
			this.tableModel = tableModel;
			this.pollingInterval = pollingInterval;   // polling interval
		}
		
		/** this function is necessary because 2950 returns a '-' value port speed for a UP port
		 *  a workaround is to use '1000' instead
		 *  
		 * @param portNameList
		 * @param portStatusList
		 * @param portSpeedList
		 */
		private void adjustPortSpeeds(String[] portNameList,
				String[] portStatusList, String[] portSpeedList) {
			// Only names starting with "Gig" change: status UP gives "1000" and any other status
			// "NA", so a down Gig port shows NA usage, while other ports keep the reported speed.
			// The status list must be at least as long as the name list.
			for(int i=0; i<portNameList.length; i++) {
				if( portNameList[i].startsWith( "Gig" )) {
					String newVal = (portStatusList[i].equals("UP") ? "1000" : "NA");
					portSpeedList[i] = newVal;
				}
			}			
		}
		private void completeModelData(final Vector modelData) {
			// Following function give the same sequential order as in <show interfaces> as well as <show vlan> outputs
				
			String[] portNameList = tableModel.clis.getPortName(tableModel.esn);
			// Like the name list, each list is read by row index, so every list must follow the
			// port order of the statistics text.
			String[] portSpeedList = tableModel.clis.getAllPortSpeedActual(tableModel.esn);
			String[] portDescList = tableModel.clis.getAllPortDescription(tableModel.esn);
			String[] portStatusList = tableModel.clis.getAllPortStatusActual(tableModel.esn);
			// Runs before the speeds are copied into the rows, so the Gig values reach the
			// bandwidth usage getters.
			adjustPortSpeeds(portNameList, portStatusList, portSpeedList);
			
			//Assign port names and port speeds to port Statistics
			for(int i=0; i<modelData.size(); i++) {
				// Row i takes entry i of each list; a list shorter than the row count throws
				// ArrayIndexOutOfBoundsException.
				PortStatistics element = (PortStatistics) modelData.get(i);
				element.setInterfaceName(portNameList[i]);
				element.setPortSpeed(portSpeedList[i]);
				element.setPortDesc(portDescList[i]);
			}
				// VDSL related statistics
			if (tableModel.supportVDSL ) {
				// Each VDSL list holds one entry per VDSL port, not one per row.
				String[] snrList = tableModel.clis.getAllVdslSnrs(tableModel.esn);
				String[] usList = tableModel.clis.getAllVdslUsRates(tableModel.esn);
				String[] dsList = tableModel.clis.getAllVdslDsRates(tableModel.esn);
				String[] linkList = tableModel.clis.getAllVdslLinkStates(tableModel.esn);
				String[] usErrList = tableModel.clis.getAllVdslUsRSErrors(tableModel.esn);
				String[] dsErrList = tableModel.clis.getAllVdslDsRSErrors(tableModel.esn);
				// I assume these functions return the same sequential order as in <show interfaces> outputs
			int vdslPortIndex = 0;
				// vdslPortIndex advances only on VDSL rows: with rows A, xLong1, B, xLong2, the
				// second VDSL row reads entry 1 of each list.
				for(int i=0; i<modelData.size(); i++) {
					PortStatistics element = (PortStatistics) modelData.get(i);					
					String name = element.getInterfaceName();
					if( name.indexOf( tableModel.VDSL_INTERFACE ) != -1 ) {
						element.setVdslSnr( snrList[vdslPortIndex] );
						element.setVdslUsrate( usList[vdslPortIndex] );
						element.setVdslDsrate( dsList[vdslPortIndex] );
						element.setVdslLinkState( linkList[vdslPortIndex] );
						element.setVdslUsRSErrs( usErrList[vdslPortIndex] );
						element.setVdslDsRSErrs( dsErrList[vdslPortIndex] );
					
						vdslPortIndex++;
					}
					else {
						// Non-VDSL rows get NA everywhere, and a link state of NA keeps both VDSL
						// usage getters at NA.
						element.setVdslSnr( tableModel.NO_APP );
						element.setVdslUsrate( tableModel.NO_APP );
						element.setVdslDsrate( tableModel.NO_APP );
						element.setVdslLinkState( tableModel.NO_APP );
						element.setVdslUsRSErrs( tableModel.NO_APP );
						element.setVdslDsRSErrs( tableModel.NO_APP );
					}
				}
			}
	
		}
		
		private void computeRates(final Vector sampleModelData) {

			// Pairs rows by position, row i of the first read with row i of the second, so both
			// reads must list ports in the same order, and the second must have at least as many
			// rows.
			for(int i=0; i<modelData.size(); i++) {
				PortStatistics element = (PortStatistics) modelData.get(i);
				PortStatistics sampleElement = (PortStatistics) sampleModelData.get(i);
				
				element.calculateRates(sampleElement);  // set the transmit and receive rate
			}

		}
		/*
		 * 1. Get all port statistics
		 * 2. Wait pollingInterval and get all port statistics again
		 * 3. Compute the rates and pass the result to the table model
		 */

		public void run() {
			// A fresh parser per run keeps its per-port scratch fields away from any other poller.
			StatisticsParser p = tableModel.getParser( );
			String[] s = tableModel.clis.getAllPortStatistics(tableModel.esn);
			// Taken after the CLI call returns, so the measured interval runs from the end of the
			// first read to the end of the second.
			long startTime = System.currentTimeMillis();						
			modelData = p.parse(s, startTime);
			
			// Names, speeds and descriptions are filled in before the wait; the second sample
			// never gets them.
			completeModelData(modelData);
		
			// An interrupt ends the wait early; the second read still happens, and the rates use
			// the shorter measured gap.
			try { Thread.sleep( pollingInterval ); } 
			catch (InterruptedException ex) {System.out.println("Port Statistic Retriever Sleep interrupted");}
					
			s = tableModel.clis.getAllPortStatistics(tableModel.esn);
			startTime = System.currentTimeMillis();
			Vector sampleModelData = p.parse(s, startTime);

			// Writes the rates into the first sample's rows, which are the rows handed to the
			// table.
			computeRates(sampleModelData);							

			// Handed to the event thread, which also paints and sorts the table.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The poller's own vector becomes the model's data; run ends after scheduling
					// this, so the thread does not touch the vector again.
					tableModel.modelDataRetrieved(modelData);
				}
			});

		}
	}

}
