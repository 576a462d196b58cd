/*
 * Builds a device-list dialog that reloads the chosen switches. Selecting at least one device
 * enables OK, and a warning prompt must be confirmed. The single mirror object then saves each
 * selected switch's configuration and reboots it through its Cli.
 */
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ReloadSystem extends DeviceListDialog
{
   public ReloadSystem(JApplet parent, CommonSwitch[] switchList)
   {
      this(parent, switchList, null);
   }
   public ReloadSystem(JApplet parent, CommonSwitch[] switchList, Vector selDeviceVector)
   {
      super(parent, switchList, selDeviceVector);
      constructorInit();
   }
   protected void listsChanged()
   {
      super.listsChanged();
      // OK and the changed flag follow the selected list, so the dialog cannot be applied with an
      // empty selection.
      boolean deviceSelected=!selectedListModel.isEmpty();
      enableOk=deviceSelected;
      uiChanged=deviceSelected;
      updateBottomButtons();
   }
   protected JPanel getContentPanel()
   {
      return null;
   }
   protected void getMirrorObjects(Vector deviceMirrorVector)
   {
      deviceMirrorVector.addElement(new Reload());
   }
   protected String getButtonsNeeded()
   {
      return "OK CANCEL HELP ";
   }
   protected String getHelpUrl()
   {
      return "reloaddg";
   }
   protected boolean isDeviceSupported(CommonSwitch cSwitch)
   {
      return true;
   }
   protected String getWindowTitle()
   {
      return "System Reload";
   }
   protected void isSelectionCompatible(int[] selectionIndices){}
   /**
    * Returns true only when the first option, "Reload Devices", is picked: showOptionDialog
    * returns that option's index 0, which equals OK_OPTION, while "Cancel" gives 1 and closing the
    * window gives -1.
    */
   protected boolean getApplyConfirmation()
   {
      final String deviceNotReachable="Selected devices will be reloaded in a minute.\nDo you want to proceed?";
      Toolkit.getDefaultToolkit().beep();
      
      int choice=JOptionPane.showOptionDialog(this, deviceNotReachable, "Warning", JOptionPane.YES_NO_OPTION,
                                           JOptionPane.WARNING_MESSAGE, null, new String[]{"Reload Devices", "Cancel"}, "Cancel");

      return (choice == JOptionPane.OK_OPTION);
   }
   
   /**
    * Mirror object that only relabels the OK button on init and acts on the selected list; its
    * other hooks do nothing.
    */
   protected class Reload implements DeviceMirrorObject
   {
      public void hookupListeners() {}
      public void initializeMembers()
      {
         setOkButtonText("Reload Devices");
      }
      public void updateGuiFromMirror() {}
      public void updateMirrorFromDevice(){}
      public void updateMirrorFromGui(){}
      public void updateDeviceFromMirror()
      {
         // For each selected entry, saveConfiguration is called before rebootSwitch, so the save
         // is requested ahead of the reload.
         for(int i=0;i<selectedListModel.size();i++)
         {
            CommonSwitch dl=((DeviceListItem)selectedListModel.get(i)).device;
            dl.Cli.saveConfiguration(dl.esn);
            dl.Cli.rebootSwitch(dl.esn, 1);
         }   
      }
   }
}
