/*
 * A thread that calls the DataCollector every pollingInterval milliseconds and keeps the chart's
 * time axis covering pollingInterval * maxDataPoints milliseconds. While real time stays inside
 * that window the axis holds still; after that it moves forward one interval per poll.
 * Device-bandwidth data is gathered for DEVICE_BANDWIDTH_TYPE and link data for any other type.
 * setDataType, setDevice and setPort reset the window to start at the current time. setDataType
 * also writes the series labels into the dataSetName array the collector was built with. The loop
 * ends when running is false at the top of an iteration, or when the sleep throws.
 */
import custom.CiscoChartPanel;

import javachart.chart.Chart;

/*
 GraphMapper
 - thread to periodically update data displayed in chart panel
*/
public class GraphMapper extends Thread {
  private CiscoChartPanel chartPanel;
  private DataCollector collector;
  /**
   * The same array object is given to DataCollector in the constructor and later filled in place
   * by setDataType, rather than being replaced.
   */
  private String[] dataSetName = new String[3];
  /**
   * Read once per loop iteration, so setRunning(false) takes effect only after the current sleep
   * and the axis update that follows it.
   */
  private boolean running = true;
  private boolean zoomable = false;
  private int maxDataPoints;
  private int pollingInterval;
  private int dataType;
  private long startTime = 0;
  private long endTime = 0;
  public final static int LINK_UTIL_TYPE = 0;
  public final static int LINK_BYTES_TYPE = 1;
  public final static int LINK_PACKETS_TYPE = 2;
  public final static int LINK_ERRORS_TYPE = 3;
  /**
   * run() checks only this value; every other type, including unknown ones, falls through to link
   * data collection.
   */
  public final static int DEVICE_BANDWIDTH_TYPE = GraphConstants.DEVICE_BANDWIDTH_TYPE;

  public GraphMapper(CommonSwitch theSwitch, String portName,
      CiscoChartPanel chartPanel, int dataType, int interval,
      int maxDataPoints) {

    this.chartPanel = chartPanel;
    this.pollingInterval = interval;
    this.maxDataPoints = maxDataPoints;
    this.dataType = dataType;
    // The collector must exist before setDataType runs, because setDataType calls
    // collector.setDataType.
    collector = new DataCollector(theSwitch, portName, chartPanel, dataType, dataSetName, interval);
    // pollingInterval and maxDataPoints must already be set, since the window length is computed
    // from them.
    setTimeSpan(true);
    setDataType(dataType);
  }

  //Main control for mapping data to the Chart
  public void run (){
    while (running) {

      //This block collects data from the switch
      switch(dataType) {
        case DEVICE_BANDWIDTH_TYPE:
          collector.addDeviceData();
          break;
        default:
          collector.addLinkData();
          break;
      }

      try {
        // Any exception here, such as an interrupt, ends the thread at once without another poll.
        Thread.sleep(pollingInterval);
      } catch (Exception e) {  //not sure that this is the best way to handle this
        return;
      }
      setTimeSpan(false);
    }    
  }

  public void setDataType(int type) {
    dataType = type;
    collector.setDataType(type);  //let the data collector know what kind of data it has to collect
    // Old series are dropped so values of the previous type are not plotted next to the new one.
    chartPanel.getChart().clearAllDatasets();
    setTimeSpan(true); //set the time span
    // There is no default branch: an unknown type leaves the labels and the axis title unchanged.
    switch (type) {
      case LINK_UTIL_TYPE:
        dataSetName[0] = "Utilization";
        dataSetName[1] = "none";
        dataSetName[2] = "none";
        ((Chart) (chartPanel.getChart())).getYAxis().setTitleString(" % Utilization");
        break;
      case LINK_BYTES_TYPE:
        dataSetName[0] = "Total Bytes";
        dataSetName[1] = "Total Received";
        dataSetName[2] = "Total Transmitted";
        ((Chart) (chartPanel.getChart())).getYAxis().setTitleString("kBytes");
        ((Chart) (chartPanel.getChart())).getYAxis().setLabelPrecision(3);
        break;
      case LINK_PACKETS_TYPE:
        dataSetName[0] = "Total Packets";
        dataSetName[1] = "Unicast Packets";
        dataSetName[2] = "Bcast&Mcast Packets";
        ((Chart) (chartPanel.getChart())).getYAxis().setTitleString("kPackets");
        ((Chart) (chartPanel.getChart())).getYAxis().setLabelPrecision(3);
        break;
      case LINK_ERRORS_TYPE:
        dataSetName[0] = "Total Errors";
        dataSetName[1] = "Total Packets Dropped";
        dataSetName[2] = "none";
        ((Chart) (chartPanel.getChart())).getYAxis().setTitleString("Number of Errors");
        ((Chart) (chartPanel.getChart())).getYAxis().setLabelPrecision(0);
        break;
      // Only slot 0 is written, so slots 1 and 2 keep whatever labels the previous type left
      // there.
      case DEVICE_BANDWIDTH_TYPE:
        dataSetName[0] = "Bandwidth Usage";
        ((Chart) (chartPanel.getChart())).getYAxis().setTitleString("Mbps");
        ((Chart) (chartPanel.getChart())).getYAxis().setLabelPrecision(5);
        break;
    } 
  }

  public void setDevice(CommonSwitch theSwitch) {
    setTimeSpan(true);
    collector.setDevice(theSwitch);
  }

  public void setPollingInterval(int interval) {
    pollingInterval = interval;
  }

  public void setPort(String portName) {
    setTimeSpan(true);
    collector.setPort(portName);
  }

  public void setRunning (boolean run) {
    running = run;
  }

  /**
   * Synchronized because the polling thread and the public setters both call it and update
   * startTime and endTime.
   */
  public synchronized void setTimeSpan(boolean reset) {
    long currTime = System.currentTimeMillis();
    
    if (reset == true) {
      startTime = System.currentTimeMillis();
      // With pollingInterval 5000 and maxDataPoints 60, the window runs from now to now + 300000
      // ms.
      endTime = startTime + (pollingInterval * maxDataPoints);
      ((Chart) (chartPanel.getChart())).getXAxis().setAxisStart(startTime);
      ((Chart) (chartPanel.getChart())).getXAxis().setAxisEnd(endTime);
      chartPanel.setUnZoomTimeSpan(pollingInterval * maxDataPoints); 
    } else {  // scroll the time axis once the current end has been reached
      // Example: with a window from 0 to 300000, a call at 300200 moves it to 5000–305000. It
      // moves one interval per call even if time has passed well beyond endTime.
      if (currTime >= endTime) {
        endTime += pollingInterval;
        ((Chart) (chartPanel.getChart())).getXAxis().setAxisEnd(endTime);
        startTime = endTime - (pollingInterval * maxDataPoints); // keep the start time at the same span away
        ((Chart) (chartPanel.getChart())).getXAxis().setAxisStart(startTime);
      }
    }
  }

  public void setZoomable(boolean allow) {
    zoomable = allow;
  }
}
