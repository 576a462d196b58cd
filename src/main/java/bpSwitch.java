/**
 * Sets up a c2900Switch as the ICS7750-SSP80: one two-port slot-0 module, 8 DRAM, the c2900 image
 * and its height.
 */
public final class bpSwitch extends c2900Switch
{
	public bpSwitch(String HostName)
	{

		super(HostName);

		this.setName("ICS7750-SSP80");
		this.switchBoxName = "ICS7750-SSP80";

		super.slot0ModuleType   = 2;
		super.slot0PortNumbers  = 2;
		super.slot0PortType     = 1;

		DRAMSize          = 8;
		ModelImage        = SVGetImages.c2900;

		Height            = ModelImage.getHeight(this);
	}

} //bpSwitch class
