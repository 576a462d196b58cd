/**
 * This interface defines the data mirror objects that comprise the data
 * mirroring system used by DeviceDialog and its derivatives.
 */
public interface DeviceMirrorObject {

	/**
	 * Each method copies state one step between the device, the mirror and the GUI.
	 */
	public abstract void hookupListeners();
	public abstract void initializeMembers();
	public abstract void updateDeviceFromMirror();
	public abstract void updateGuiFromMirror();
	public abstract void updateMirrorFromDevice();
	public abstract void updateMirrorFromGui();
}
