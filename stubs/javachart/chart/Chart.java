// Stand-in for javachart.chart.Chart of the javachart chart library: the chart inside
// custom.CiscoChartPanel, with its x (time) and y axes and its datasets. JFreeChart draws it.
package javachart.chart;

import java.awt.EventQueue;
import java.text.NumberFormat;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeTableXYDataset;

public class Chart {
	private final ChartPanel panel;
	private final TimeTableXYDataset data;
	private final Axis xAxis = new Axis(this);
	private final Axis yAxis = new Axis(this);

	public Chart(ChartPanel panel, TimeTableXYDataset data) {
		this.panel = panel;
		this.data = data;
	}

	public Axis getXAxis() {
		return xAxis;
	}

	public Axis getYAxis() {
		return yAxis;
	}

	public void clearAllDatasets() {
		later(data::clear);
	}

	/**
	 * Puts the axis settings on the plot. While the panel is zoomable the time range is left as the
	 * user zoomed it unless force is set (unzoom).
	 */
	public void apply(boolean force) {
		XYPlot plot = panel.getChart().getXYPlot();
		ValueAxis y = plot.getRangeAxis();
		y.setLabel(yAxis.title);
		y.setLabelAngle(yAxis.titleRotated ? 0 : Math.PI / 2);
		if (yAxis.labelPrecision >= 0 && y instanceof NumberAxis) {
			NumberFormat f = NumberFormat.getNumberInstance();
			f.setMinimumFractionDigits(yAxis.labelPrecision);
			f.setMaximumFractionDigits(yAxis.labelPrecision);
			((NumberAxis) y).setNumberFormatOverride(f);
		}
		if ((force || !panel.isDomainZoomable()) && xAxis.end > xAxis.start)
			plot.getDomainAxis().setRange(xAxis.start, xAxis.end);
	}

	/** Runs r on the event dispatch thread: chart updates come from worker threads too. */
	public static void later(Runnable r) {
		if (EventQueue.isDispatchThread())
			r.run();
		else
			EventQueue.invokeLater(r);
	}
}
