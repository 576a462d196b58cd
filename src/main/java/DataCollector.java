/*
 * Polls one switch through its Cli object and feeds chart points to a CiscoChartPanel. The points
 * are either bandwidth utilization for the whole device or statistics for one port. A caller
 * invokes addDeviceData or addLinkData again and again. Each link poll parses a text report and
 * turns cumulative counters into deltas against the last* fields, then overwrites those fields.
 * After construction, or after setPort, setDataType or setDevice, the first link poll only records
 * a baseline, because those setters clear the chart and reset lastTime to zero.
 */
import custom.CiscoChartPanel;

import java.util.StringTokenizer;

import javachart.chart.Chart;

/*
 * DataCollector collects the data shown on the link and device graphs.
 */

public class DataCollector implements GraphConstants {
	private CiscoChartPanel chartPanel;
	private CommonSwitch theSwitch;
	private String port;
	private String linkPortStr;
	/**
	 * Series names passed to newObservation: index 0 is used by every data type, 1 by the byte,
	 * packet and error series, and 2 only by byte and packet series. The constructor replaces this
	 * array with the caller's.
	 */
	String dataSetName[] = new String[3];
	private int pollingInterval;
	private int dataType;
	/**
	 * Bits per second used as the divisor for utilization; setPort fills it from
	 * getInterfaceSpeed, and it is left unset when no port is given.
	 */
	private long interfaceSpeed;

	// Statistics from the previous poll, used to compute the deltas

	private long lastTime = 0L;
	private long lastInBytes = 0L;
	private long lastOutBytes = 0L;
	private long lastTotalBytes = 0L;
	private long lastInUcastPkts = 0L;
	private long lastInMcastPkts = 0L;
	private long lastInBcastPkts = 0L;
	private long lastOutUcastPkts = 0L;
	private long lastOutMcastPkts = 0L;
	private long lastOutBcastPkts = 0L;
	private long lastTotalPkts = 0L;

	/**
	 * A null port means a device graph: no port string and no interface speed are set. Otherwise
	 * setPort clears the chart and the previous-poll statistics and reads the interface speed.
	 */
	public DataCollector(CommonSwitch theSwitch, String port,
			CiscoChartPanel chartPanel, int dataType, String[] dataSetName,
			int pollingInterval) {
		this.theSwitch = theSwitch;
		this.chartPanel = chartPanel;
		this.dataSetName = dataSetName;
		this.pollingInterval = pollingInterval;
		this.dataType = dataType;
		if (port != null) {
			setPort(port);
		}
	}

	/**
	 * Plots one utilization point for the whole device at the current time. Image names containing
	 * WC or XW, in any case, read getDeviceBandwidthUsage and parse its fourth
	 * whitespace-separated token; fewer tokens or a non-number give 0.0. Other images take
	 * getBandwidthUtilization directly.
	 */
	public void addDeviceData() {
		double utilization;

		if (theSwitch.imageName.toUpperCase().indexOf("WC") == -1
				&& theSwitch.imageName.toUpperCase().indexOf("XW") == -1) {
			utilization = theSwitch.Cli.getBandwidthUtilization(theSwitch.esn);
		} else {
			String devBWStr = theSwitch.Cli
					.getDeviceBandwidthUsage(theSwitch.esn);
			StringTokenizer devBWTokens = new StringTokenizer(devBWStr);
			if (devBWTokens.hasMoreTokens())
				devBWTokens.nextToken();
			if (devBWTokens.hasMoreTokens())
				devBWTokens.nextToken();
			if (devBWTokens.hasMoreTokens())
				devBWTokens.nextToken();
			if (devBWTokens.hasMoreTokens())
				try {
					utilization = Double.parseDouble(devBWTokens.nextToken());
				} catch (NumberFormatException ex) {
					utilization = 0.0;
				}
			else
				utilization = 0.0;
		}
		long time;

		long curTime = System.currentTimeMillis();
		time = curTime;

		String data = Double.toString(utilization);
		// Label precision is the number of digits after the decimal point in Double.toString,
		// capped at 7: 12.5 gives 1, and 0.123456789 gives 9, capped to 7.
		int precision = (data.substring(data.indexOf(".") + 1)).length();

		if (precision > 7)
			precision = 7;

		((Chart) chartPanel.getChart()).getYAxis().setLabelPrecision(precision);
		chartPanel.newObservation(dataSetName[0], time, utilization);

		lastTime = curTime;
	}

	/**
	 * Reads the port's statistics report once, picks counters out by token position, and plots the
	 * deltas since the previous call for the current dataType. Returns at once when no port is
	 * set, as for a device graph.
	 */
	public void addLinkData() {
		if (port == null)
			return;

		// Utilization statistics
		long inBytes = 0L;
		long inUcastPkts = 0L;
		long inMcastPkts = 0L;
		long inBcastPkts = 0L;

		long outBytes = 0L;
		long outUcastPkts = 0L;
		long outMcastPkts = 0L;
		long outBcastPkts = 0L;

		// Error statistics
		long tempOutErrRaw1 = 0L;
		long tempOutErrRaw2 = 0L;
		long tempOutErrRaw3 = 0L;
		long tempOutErrRaw4 = 0L;
		long tempOutErrRaw5 = 0L;
		long tempInErrRaw1 = 0L;
		long tempInErrRaw2 = 0L;
		long tempInErrRaw3 = 0L;
		long tempInErrRaw4 = 0L;

		// Values of the current poll for the selected data type

		long inBytesCur = 0L;
		long outBytesCur = 0L;
		long totalBytesCur = 0L;
		long inUcastCur = 0L;
		long inMcastCur = 0L;
		long inBcastCur = 0L;
		long outUcastCur = 0L;
		long outMcastCur = 0L;
		long outBcastCur = 0L;
		long totalPktsCur = 0L;
		long inErrCur = 0L;
		long outErrCur = 0L;

		// linkPortStr is the escaped form built in setPort, not the raw port name.
		String linkGraphStats = theSwitch.Cli.getLinkGraphStatistics(
				theSwitch.esn, linkPortStr);
		StringTokenizer tk = new StringTokenizer(linkGraphStats);
		String temp = "";
		int pos = 0;

		while (tk.hasMoreTokens()) {
			temp = tk.nextToken();

			// A token that contains Receive but does not end with it is cut after its last 'e',
			// and pos advances once more. The remainder is then matched as a value, so pos moves
			// by two for that token: XReceive123 becomes 123.
			if (temp.indexOf("Receive") > -1 && !temp.endsWith("Receive")) {
				temp = temp.substring(temp.lastIndexOf('e') + 1);
				pos++;
			}

			// pos counts tokens from zero and only the listed positions are read; getLong turns a
			// non-numeric token at one of them into 0.
			switch (pos) {
			case 2:
				outBytes = getLong(temp);
				break;

			case 4:
				inBytes = getLong(temp);
				break;

			case 6:
				outUcastPkts = getLong(temp);
				break;

			case 9:
				inUcastPkts = getLong(temp);
				break;

			case 12:
				outMcastPkts = getLong(temp);
				break;

			case 15:
				inMcastPkts = getLong(temp);
				break;

			case 18:
				outBcastPkts = getLong(temp);
				break;

			case 21:
				inBcastPkts = getLong(temp);
				break;

			case 27:
				tempOutErrRaw1 = getLong(temp);
				break;

			case 35:
				tempOutErrRaw2 = getLong(temp);
				break;

			case 42:
				tempOutErrRaw3 = getLong(temp);
				break;

			case 50:
				tempOutErrRaw4 = getLong(temp);
				break;

			case 58:
				tempOutErrRaw5 = getLong(temp);
				break;

			case 66:
				tempInErrRaw1 = getLong(temp);
				break;

			case 73:
				tempInErrRaw2 = getLong(temp);
				break;

			case 91:
				tempInErrRaw3 = getLong(temp);
				break;

			case 156:
				tempInErrRaw4 = getLong(temp);
				break;
			}

			pos++;
		}

		long curTime;

		curTime = System.currentTimeMillis();

		// LINK_UTIL_TYPE falls through into the packet case because the utilization formula below
		// needs both the byte total and the packet total. LINK_BYTES_TYPE breaks out after the
		// byte totals.
		switch (dataType) {
		case LINK_UTIL_TYPE:
		case LINK_BYTES_TYPE:
			inBytesCur = inBytes;
			outBytesCur = outBytes;
			totalBytesCur = inBytesCur + outBytesCur;

			if (dataType == LINK_BYTES_TYPE)
				break;

		case LINK_PACKETS_TYPE:
			inUcastCur = inUcastPkts;
			outUcastCur = outUcastPkts;
			inMcastCur = inMcastPkts;
			outMcastCur = outMcastPkts;
			inBcastCur = inBcastPkts;
			outBcastCur = outBcastPkts;
			totalPktsCur = inUcastCur + outUcastCur + inMcastCur + outMcastCur
					+ inBcastCur + outBcastCur;

			break;

		case LINK_ERRORS_TYPE:
			inErrCur = tempInErrRaw4 + tempInErrRaw3 + tempInErrRaw2
					+ tempInErrRaw1;
			outErrCur = tempOutErrRaw1 + tempOutErrRaw2 + tempOutErrRaw3
					+ tempOutErrRaw4 + tempOutErrRaw5;

			break;
		}

		// With lastTime at zero, on the first poll or after clearData, there is no baseline, so
		// nothing is plotted and only the stored values below are updated.
		if (lastTime != 0L) {
			switch (dataType) {
			case LINK_UTIL_TYPE:
				long overhead = 20 * 8; // per-packet framing overhead of 20 bytes

				// Elapsed time is used in fractional seconds as the divisor, and bytes are counted
				// as bits. Example: 100 packets and 50000 bytes over 2000 ms give
				// (100*160 + 50000*8)/2 = 208000. On a 104857600 speed that gives about 0.198.
				double utilization = 100
						* (((((totalPktsCur - lastTotalPkts)
								* overhead + (totalBytesCur - lastTotalBytes) * 8) / ((curTime - lastTime) / 1000.0)) / interfaceSpeed));

				// A negative result, which happens when current totals read lower than the
				// previous poll, is not plotted.
				if (utilization < 0f)
					break;

				String data = Double.toString(utilization);
				int precision = (data.substring(data.indexOf(".") + 1))
						.length();

				if (precision > 7)
					precision = 7;

				((Chart) chartPanel.getChart()).getYAxis().setLabelPrecision(
						precision);
				chartPanel.newObservation(dataSetName[0], curTime, utilization);

				break;

			case LINK_BYTES_TYPE:
				long inBytesKB = 0L, outBytesKB = 0L, totalBytesKB = 0L;

				// Deltas use integer division by 1024, so 2047 new bytes plot as 1. Series are
				// checked in order, and the first negative one ends this poll, so later series get
				// no point for this time.
				totalBytesKB = ((totalBytesCur - lastTotalBytes) / 1024);

				if (totalBytesKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[0], curTime, totalBytesKB);

				inBytesKB = ((inBytesCur - lastInBytes) / 1024);

				if (inBytesKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[1], curTime, inBytesKB);

				outBytesKB = ((outBytesCur - lastOutBytes) / 1024);

				if (outBytesKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[2], curTime, outBytesKB);

				break;

			case LINK_PACKETS_TYPE:

				long totalPktsKB = 0L, inPktsKB = 0L, mcastBcastPktsKB = 0L;

				totalPktsKB = (totalPktsCur - lastTotalPkts) / 1024;

				if (totalPktsKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[0], curTime, totalPktsKB);

				// Series 1 sums the unicast deltas of both directions, and series 2 sums the
				// multicast and broadcast deltas, each divided by 1024.
				inPktsKB = ((inUcastCur + outUcastCur)
						- (lastInUcastPkts + lastOutUcastPkts)) / 1024;

				if (inPktsKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[1], curTime, inPktsKB);

				mcastBcastPktsKB = ((inMcastCur + outMcastCur + inBcastCur + outBcastCur) - (lastInMcastPkts
						+ lastOutMcastPkts + lastInBcastPkts + lastOutBcastPkts)) / 1024;

				if (mcastBcastPktsKB < 0L)
					break;

				chartPanel.newObservation(dataSetName[2], curTime,
						mcastBcastPktsKB);

				break;

			// Error counts are plotted as read from the report, not as differences from the
			// previous poll, and no negative check applies.
			case LINK_ERRORS_TYPE:
				chartPanel.newObservation(dataSetName[0], curTime, inErrCur);
				chartPanel.newObservation(dataSetName[1], curTime, outErrCur);

				break;
			}
		}

		// The current values become the baseline for the next poll; only the fields that the
		// active data type uses are written.
		lastTime = curTime;

		// LINK_BYTES_TYPE falls through so that it also stores the byte and packet totals;
		// LINK_ERRORS_TYPE stores nothing.
		switch (dataType) {
		case LINK_BYTES_TYPE:
			lastInBytes = inBytesCur;
			lastOutBytes = outBytesCur;

		case LINK_UTIL_TYPE:
			lastTotalBytes = totalBytesCur;
			lastTotalPkts = totalPktsCur;

			break;

		case LINK_PACKETS_TYPE:
			lastInUcastPkts = inUcastCur;
			lastOutUcastPkts = outUcastCur;
			lastInMcastPkts = inMcastCur;
			lastOutMcastPkts = outMcastCur;
			lastInBcastPkts = inBcastCur;
			lastOutBcastPkts = outBcastCur;
			lastTotalPkts = totalPktsCur;

			break;
		}
	}

	/**
	 * Resets every previous-poll value so that the next addLinkData call only takes a baseline;
	 * the setters call it together with clearing the chart.
	 */
	private void clearData() {
		lastTime = 0L;
		lastInBytes = 0L;
		lastOutBytes = 0L;
		lastTotalBytes = 0L;
		lastInUcastPkts = 0L;
		lastInMcastPkts = 0L;
		lastInBcastPkts = 0L;
		lastOutUcastPkts = 0L;
		lastOutMcastPkts = 0L;
		lastOutBcastPkts = 0L;
		lastTotalPkts = 0L;
	}

	/**
	 * Returns the reported port speed times 1024*1024: 100 gives 104857600, the figure in the
	 * utilization example. A non-numeric report is taken as 1000 for port names starting with G or
	 * g, and as 0 for any other port.
	 */
	private long getInterfaceSpeed() {
		final long m = 1024 * 1024;
		long port_speed = 0;

		String speed = theSwitch.Cli.getPortSpeedActual(theSwitch.esn, port);

		try {
			port_speed = Long.parseLong(speed);
		} catch (NumberFormatException nfe) {
			if (port.startsWith("G") || port.startsWith("g")) {
				port_speed = 1000;
			} else {
				port_speed = 0;
			}
		}

		return port_speed * m;
	}

	/** get a long value from a string representation of the long. */
	private long getLong(String str) {
		// A non-numeric token yields 0, so a missing counter reads as zero instead of stopping the
		// parse.
		long l;
		try {
			l = Long.parseLong(str);
		} catch (NumberFormatException e) {
			l = 0L;
		}

		return l;
	}

	/**
	 * Clears the plotted points and the baseline, so that values stored under one type are never
	 * subtracted under another.
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
		chartPanel.getChart().clearAllDatasets();
		clearData();
	}

	public void setDevice(CommonSwitch theSwitch) {
		this.theSwitch = theSwitch;
		chartPanel.getChart().clearAllDatasets();
		clearData();
	}

	public void setPollingInterval(int pollingInterval) {
		this.pollingInterval = pollingInterval;
	}

	/**
	 * The port must contain '/': 1/2 becomes 1%5c/2 for the statistics request, and the speed is
	 * read over Cli again. A null port only clears the chart and the baseline, keeping the
	 * previous escaped string and speed.
	 */
	public void setPort(String port) {
		this.port = port;
		chartPanel.getChart().clearAllDatasets();
		clearData();

		if (port != null) {
			int i = port.indexOf("/");
			linkPortStr = port.substring(0, i) + "%5c/" + port.substring(i + 1);
			interfaceSpeed = getInterfaceSpeed();
		}
	}
}
