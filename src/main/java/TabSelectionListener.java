/*
 * Enables Clear Counters on a PortStatisticsDialog for every tab except the one at vdslTabIndex,
 * checking the selected index on each tab change.
 */
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabSelectionListener implements ChangeListener{

  private final PortStatisticsDialog dialog;

  private final int vdslTabIndex;
  private final JTabbedPane tabPane;

  TabSelectionListener(int vdslTabIndex, JTabbedPane tabbedPane, PortStatisticsDialog dialog){
    this.vdslTabIndex = vdslTabIndex;
    this.tabPane = tabbedPane;
    this.dialog = dialog;
  }

  public void stateChanged(ChangeEvent e){

    int index = tabPane.getSelectedIndex();

    // With the VDSL tab at index 3, selecting it disables clearing.
    if(index == vdslTabIndex ){
      // disable the clear button
      this.dialog.clearButton.setEnabled(false);
    } else {
      // enable the clear button
      this.dialog.clearButton.setEnabled(true);
    }

  }


}
