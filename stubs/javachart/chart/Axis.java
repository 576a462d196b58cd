// Stand-in for the axis object of the javachart chart library (what Chart.getXAxis() and
// Chart.getYAxis() return). It keeps the settings; Chart applies them to the JFreeChart plot.
package javachart.chart;

public class Axis {
	private final Chart chart;
	String title = "";
	boolean titleRotated;
	int labelPrecision = -1;
	double start, end;

	Axis(Chart chart) {
		this.chart = chart;
	}

	public void setTitleRotated(boolean b) {
		Chart.later(() -> { titleRotated = b; chart.apply(false); });
	}

	public void setTitleString(String s) {
		Chart.later(() -> { title = s; chart.apply(false); });
	}

	public void setLabelPrecision(int digits) {
		Chart.later(() -> { labelPrecision = digits; chart.apply(false); });
	}

	public void setAxisStart(double millis) {
		Chart.later(() -> { start = millis; chart.apply(false); });
	}

	public void setAxisEnd(double millis) {
		Chart.later(() -> { end = millis; chart.apply(false); });
	}
}
