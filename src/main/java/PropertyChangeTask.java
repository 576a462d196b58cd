/*
 * Carries a property change event onto the event dispatch thread and passes it back to the
 * dialog's propertyChange handler.
 */
import java.beans.PropertyChangeEvent;

final class PropertyChangeTask implements Runnable {
  private final HelpDialog dialog;
  private final PropertyChangeEvent e;
  PropertyChangeTask(PropertyChangeEvent e, HelpDialog h) {
    this.e = e;
    dialog = h;
  }

  public void run() {
    dialog.propertyChange( e);
  }
}
