// Stand-in for custom.CiscoChartPanel, the chart bean of the graph dialogs: a panel that shows a
// javachart.chart.Chart (drawn by JFreeChart) with one time series per named dataset, and a
// scroll bar over the buffered points.
package custom;

import java.awt.BorderLayout;
import java.awt.Component;

import javachart.chart.Chart;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.jfree.chart.renderer.xy.StackedXYBarRenderer;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeTableXYDataset;

public class CiscoChartPanel extends JPanel {
	private final TimeTableXYDataset data = new TimeTableXYDataset();
	private final XYPlot plot = new XYPlot(data, new DateAxis(), new NumberAxis(), null);
	private final ChartPanel chartPanel = new ChartPanel(new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true));
	private final Chart chart = new Chart(chartPanel, data);
	private final JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
	private int maxDataPoints = 1000;
	private int maxUnscrolledPoints = 40;
	private int unZoomTimeSpan;
	private double scrollBase;
	private boolean syncing;

	public CiscoChartPanel() {
		super(new BorderLayout());
		data.setXPosition(TimePeriodAnchor.END);
		setChartType(0);
		setZoomable(false);
		add(chartPanel, BorderLayout.CENTER);
		plot.getDomainAxis().addChangeListener(e -> syncScrollBar());
		scrollBar.addAdjustmentListener(e -> {
			if (!syncing) {
				double lo = scrollBase + scrollBar.getValue();
				plot.getDomainAxis().setRange(lo, lo + scrollBar.getVisibleAmount());
			}
		});
	}

	public Chart getChart() {
		return chart;
	}

	public Component getScrollBar() {
		return scrollBar;
	}

	public void setMaxDataPoints(int n) {
		maxDataPoints = n;
	}

	public void setMaxUnscrolledPoints(int n) {
		maxUnscrolledPoints = n;
	}

	public void setUnZoomTimeSpan(int millis) {
		Chart.later(() -> unZoomTimeSpan = millis);
	}

	public void setZoomable(boolean b) {
		chartPanel.setDomainZoomable(b);
		chartPanel.setRangeZoomable(b);
	}

	public void unZoom() {
		Chart.later(() -> {
			chartPanel.restoreAutoBounds();
			chart.apply(true);
		});
	}

	public void clearAllDatasets() {
		chart.clearAllDatasets();
	}

	/** 0 Line, 1 Bar, 2 StackBar, 3 Area, 4 StackArea. */
	public void setChartType(int type) {
		Chart.later(() -> {
			plot.setRenderer(type == 1 ? new ClusteredXYBarRenderer() : type == 2 ? new StackedXYBarRenderer()
					: type == 3 ? new XYAreaRenderer() : type == 4 ? new StackedXYAreaRenderer2()
					: new XYLineAndShapeRenderer(true, false));
			// overlapping areas are drawn see-through so that none hides another
			plot.setForegroundAlpha(type == 3 ? 0.6f : 1f);
		});
	}

	public void setLogScaling(boolean b) {
		Chart.later(() -> {
			ValueAxis y = b ? new LogarithmicAxis("") : new NumberAxis();
			if (b)
				((LogarithmicAxis) y).setAllowNegativesFlag(true);
			plot.setRangeAxis(y);
			chart.apply(false);
		});
	}

	/**
	 * Adds a point to the named series; a point stands for the polling interval before it, which
	 * gives the bars their width. The oldest points beyond the maximum are dropped.
	 */
	public void newObservation(String dataset, long time, double value) {
		Chart.later(() -> {
			long step = maxUnscrolledPoints > 0 ? Math.max(1, unZoomTimeSpan / maxUnscrolledPoints) : 1;
			data.add(new SimpleTimePeriod(time - step, time), value, dataset);
			while (data.getItemCount() > maxDataPoints) {
				SimpleTimePeriod p = (SimpleTimePeriod) data.getTimePeriod(0);
				for (int s = data.getSeriesCount() - 1; s >= 0; s--)
					data.remove(p, data.getSeriesKey(s));
			}
			syncScrollBar();
		});
	}

	/** The scroll bar spans the buffered points and the axis range; its thumb is the shown range. */
	private void syncScrollBar() {
		ValueAxis x = plot.getDomainAxis();
		double lo = x.getLowerBound(), hi = x.getUpperBound();
		double min = data.getItemCount() > 0 ? Math.min(lo, data.getTimePeriod(0).getEnd().getTime()) : lo;
		double max = data.getItemCount() > 0 ? Math.max(hi, data.getTimePeriod(data.getItemCount() - 1).getEnd().getTime()) : hi;
		syncing = true;
		scrollBase = min;
		scrollBar.setValues((int) (lo - min), (int) (hi - lo), 0, (int) (max - min));
		scrollBar.setBlockIncrement(Math.max(1, (int) (hi - lo)));
		scrollBar.setUnitIncrement(Math.max(1, (int) (hi - lo) / 10));
		syncing = false;
	}
}
