/**
 * Two callbacks that take no arguments, so implementers receive only the notification and no data.
 */
public interface TabbedPaneListener
{
	public void readyForChanges();
	public void dataChanged();
}
