/**
 * GraphConstants defines a set of constants for the data types the graphs
 *  can show.
 * 
 * @see Graph
 */
public interface GraphConstants {

	/**
	 * DataCollector switches on these values, so each must stay distinct.
	 */
	final int LINK_UTIL_TYPE = 0;
	final int LINK_BYTES_TYPE = 1;
	final int LINK_PACKETS_TYPE = 2;
	final int LINK_ERRORS_TYPE = 3;
	final int LINK_PACKETS_DROPPED_TYPE = 4;
	final int DEVICE_BANDWIDTH_TYPE = 5;
}
