/*
 * Runs on its own thread to fill the device manager from CLI queries to one switch, addressed by
 * deviceManager.esn. It writes host name, IP, software version, contact and location into the
 * manager's labels. It then picks a switch class by substring matches on the reported device type
 * and stores it as the only element of deviceManager.switches. That object gets slot, identity,
 * memory, image, RPS LED and edition data before ConfigureStack and startPolling run, so the
 * manager's esn and IPAddress must be set before start.
 */
import java.applet.Applet;

/**
   Reads the switch data over the CLI and fills in the device manager.
*/
public class SMCliInit extends java.lang.Thread
{
   /**
    * Shared with the caller; every query uses its esn and every result is written back into it.
    */
   DeviceManager deviceManager;
   c2900CLIs c2900Clis;

   public SMCliInit(DeviceManager deviceManager)
   {
      this.deviceManager=deviceManager;
      c2900Clis=new c2900CLIs(this.deviceManager);
   }

   public void run()
   {
      deviceManager.showStatus("Switch Manager is receiving data. Please Wait...");
      // The stack count is fixed at one because only one switch object is built below.
      deviceManager.StackMembers=1;
      IPaddress=c2900Clis.getSwitchIPAddress(deviceManager.esn);

      // Indices used below: 1 goes to the host name label, 0 and 6 are joined by a space for the
      // version label, and 4 becomes memberType.
      String web_info[]=c2900Clis.getSwitchWebInfo(deviceManager.esn);
      deviceManager.hostNameData_JLabel.setText(web_info[1]);

      if (IPaddress.equals("0.0.0.0") )
            deviceManager.switchIPAddData_JLabel.setText("unassigned");
      else
            deviceManager.switchIPAddData_JLabel.setText(IPaddress);
      deviceManager.softwareVerData_JLabel.setText(web_info[0]+" "+web_info[6]);

      String sysContact =c2900Clis.getSysContact(deviceManager.esn);
      deviceManager.sysContactValue_JLabel.setText(sysContact);

      String sysLocation=c2900Clis.getSysLocation(deviceManager.esn);
      deviceManager.sysLocationValue_JLabel.setText(sysLocation);

      String _deviceType=c2900Clis.getDeviceType(deviceManager.esn);

      deviceManager.switches=new CommonSwitch[1];
      // Types containing 2912M or 2924M get a modular switch object whose slot types are read over
      // the CLI; all others get both slots marked NA.
      if((_deviceType.indexOf("2912M") !=-1) || (_deviceType.indexOf("2924M") !=-1))
      {
         if(_deviceType.indexOf("2912M") !=-1)
         {
            deviceManager.switches[0]= new c2912mfSwitch(deviceManager.IPAddress);
         }
         else
         {
            deviceManager.switches[0]= new c2924mSwitch(deviceManager.IPAddress);
         }
         outputArray=c2900Clis.getSlotConnector_type(deviceManager.esn,1);
         // A slot reply containing "Operation timed out" is ignored, leaving the object's existing
         // Slot1Type unchanged; the same rule holds for slot 2.
         if (outputArray[0].indexOf("Operation timed out") ==-1)
         {
            deviceManager.switches[0].Slot1Type=outputArray[0];
         }
         outputArray=c2900Clis.getSlotConnector_type(deviceManager.esn,2);
         if (outputArray[0].indexOf("Operation timed out") ==-1)
         {
            deviceManager.switches[0].Slot2Type=outputArray[0];
         }

         deviceManager.switches[0].updateSlot1Info();
         deviceManager.switches[0].updateSlot2Info();
         deviceManager.switches[0].slot1LEDColor = "BLACK";
         deviceManager.switches[0].slot2LEDColor = "BLACK";
      }
      else
      {
         // Order matters because these are substring tests: the LRE types come before the plain
         // 2912 test, which would also match "C2912-LRE". "WS-C2912-XL" skips the first two tests
         // and lands on c2912Switch. "C3524-PWR-XL" does not contain "C3524-XL", so it reaches the
         // later 3524T branch.
         if(_deviceType.indexOf("C2912-LRE")!= -1)
            deviceManager.switches[0] = new c2912LRESwitch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("C2924-LRE")!= -1)
            deviceManager.switches[0] = new c2924LRESwitch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("2912") !=-1)
            deviceManager.switches[0] = new c2912Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("2924-XL") !=-1)
            deviceManager.switches[0] = new c2924Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("2924C-XL") !=-1)
            deviceManager.switches[0] = new c2924cSwitch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("C3508G") !=-1)
            deviceManager.switches[0] = new c3508gSwitch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("C3512") !=-1)
            deviceManager.switches[0] = new c3512Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("C3524-XL") !=-1)
            deviceManager.switches[0] = new c3524Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("WS-C2950-12") !=-1)
            deviceManager.switches[0] = new c295012Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("WS-C2950-24") !=-1)
            deviceManager.switches[0] = new c295024Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("WS-C2950C-24") !=-1)
            deviceManager.switches[0] = new c2950C24Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("WS-C2950T-24") !=-1)
            deviceManager.switches[0] = new c2950T24Switch(deviceManager.IPAddress);
         else if(_deviceType.indexOf("C3524-PWR-XL") !=-1 || _deviceType.indexOf("C3524T-XL") !=-1)
            deviceManager.switches[0] = new c3524TSwitch(deviceManager.IPAddress);
         else if (_deviceType.indexOf("C3548") != -1)
            deviceManager.switches[0] = new c3548Switch(deviceManager.IPAddress);
         else if (_deviceType.indexOf("ICS7750-SSP") != -1)
            deviceManager.switches[0] = new bpSwitch(deviceManager.IPAddress);
        // Non-modular models have no slot queries, so both slot types are set to NA and both slot
        // LEDs to BLACK.
        deviceManager.switches[0].Slot1Type="NA";
        deviceManager.switches[0].Slot2Type="NA";
        deviceManager.switches[0].slot1LEDColor = "BLACK";
        deviceManager.switches[0].slot2LEDColor = "BLACK";
      }
      deviceManager.switches[0].esn=deviceManager.esn;

      deviceManager.switches[0].memberType=web_info[4];

      // Replaces the address given to the constructor with the one read from the switch, even when
      // that is 0.0.0.0.
      deviceManager.switches[0].IPAddress=IPaddress;
      deviceManager.switches[0].deviceType=_deviceType;
      deviceManager.switches[0].switchName=c2900Clis.getHostName(deviceManager.esn);
      deviceManager.switches[0].statusCode="Up";

      // memory size is read only for these 2900 series models
      boolean _2900Series=false;
      if( (deviceManager.switches[0].deviceType.indexOf("WS-C2924M-XL")!=-1)||
          (deviceManager.switches[0].deviceType.indexOf("WS-C2912MF-XL")!=-1)||
          (deviceManager.switches[0].deviceType.indexOf("WS-C2912-XL")!=-1) || (deviceManager.switches[0].deviceType.indexOf("WS-C2924-XL")!=-1) || (deviceManager.switches[0].deviceType.indexOf("WS-C2924C-XL")!=-1) )
         _2900Series=true;

      if(_2900Series)
      {   deviceManager.switches[0].DRAMSize=deviceManager.switches[0].Cli.getMemorySize(deviceManager.esn);
      }
      deviceManager.switches[0].imageName=deviceManager.switches[0].Cli.getSwVersion(deviceManager.esn);
      // supportTel selects the c3524T form of the RPS LED query; every other model uses the
      // generic one.
      if (deviceManager.switches[0].supportTel())
              deviceManager.switches[0].rpsLED = c2900Clis.getc3524TRPSLED(deviceManager.esn);
       else
                deviceManager.switches[0].rpsLED= c2900Clis.getRPSLED(deviceManager.esn);
      deviceManager.switches[0].enterpriseEdition=deviceManager.switches[0].Cli.isEnterpriseEdition(deviceManager.esn);

      // Stack configuration and polling start only after switches[0] is fully populated. The final
      // status message replaces the wait message shown at the start of run.
      deviceManager.ConfigureStack();
      deviceManager.startPolling();
      deviceManager.showStatus("Visual Switch Manager Applet is running.");
   }
   private String GIFPath=new String("");
   String token=null;
   String ClusterMembers[];
   /**
    * Reused for both slot queries; only element 0 is read.
    */
   String outputArray[];
   /**
    * Address as reported by the switch, later copied into switches[0].IPAddress.
    */
   String IPaddress=null;
}
