import javax.swing.JOptionPane;

/**
 * Upgrades one switch on its own thread. The result is reported by writing a single status string
 * into the shared statusArray, at the index given by this thread's name.
 */
public class SVUpgrade extends Thread {

    CommonSwitch theSwitch;
    String ESN, command, rcommand, output, tftpServer,newImageName,currentImageName,tarFileName;
    int newImageSize,newImageDRAMSize,newHTMLDirSize;
    boolean keepCurrentImageName,failed;
    String status,statusArray[];
    String hostName;
    int beginIndex, endIndex,totalFlash,availableFlash;
    String switchDeviceType;

    public SVUpgrade(CommonSwitch theSwitch, String ESN, String newImageName,
                     String currentImageName, String tarFileName, String tftpServer,
                     boolean keepCurrentImageName,String statusArray[], String hostName,
		     String newImageSize, String newImageDRAMSize,
		     String newHTMLDirSize, String switchDeviceType) {
        this.theSwitch = theSwitch;
        this.ESN = ESN;
        this.newImageName = newImageName;
        this.currentImageName = currentImageName;
        this.keepCurrentImageName = keepCurrentImageName;
        this.tarFileName = tarFileName;
        this.tftpServer = tftpServer;
        this.statusArray = statusArray;
        this.hostName  = hostName;
        // Sizes arrive as decimal strings. A non-numeric newImageSize or newHTMLDirSize throws
        // NumberFormatException here.
        this.newImageSize = new Integer(newImageSize).intValue();

        if (!newImageDRAMSize.equals("")){
  	    this.newImageDRAMSize = new Integer(newImageDRAMSize).intValue();
  	}
  	else{
  	    // An empty DRAM size becomes 0, which matches neither 4 nor 8, so the flash compatibility
  	    // check never rejects it.
  	    this.newImageDRAMSize = 0;
  	}

		// Converts kilobytes to bytes, e.g. "300" becomes 307200.
		this.newHTMLDirSize = (new Integer(newHTMLDirSize).intValue()*1024);
		this.switchDeviceType = switchDeviceType;
    }

    public void run() {
    	// Uses a substring match: any type containing "Catalyst 29" or "Catalyst 35" takes the
    	// flash-managed path, and every other type takes the single CLI upgrade.
    	if ((switchDeviceType.indexOf("Catalyst 29") != -1)||(switchDeviceType.indexOf("Catalyst 35") != -1)){
    	    run_3500_2900();
    	}else
    	    run_2820_1900();
	}
	
	void run_2820_1900(){
	    failed = false;
        output = theSwitch.Cli.upgradeSoftware(ESN, tftpServer, tarFileName);
        // "Timeout" is tested first, so output containing both words is reported as a timeout.
        if ( (output.indexOf("Timeout")) != -1 ) {
            status = "Connection Timed out, check the TFTP server";
        } else if ( (output.indexOf("Error")) != -1) {
            status = "Software upgrade failed on " + hostName;
        } else {
            status = "Software upgrade was successful on " + hostName + ".";
            theSwitch.Cli.rebootSwitch(ESN, 5);
        }	    
        // The thread name must be a decimal index into statusArray, set before start, or this line
        // throws NumberFormatException.
        statusArray[new Integer(this.getName()).intValue()] = status;
	}
	    
	/* A flash smaller than 3500000 bytes is treated as a 4Mb device, a larger one as an 8Mb device.*/
	    void run_3500_2900(){
		failed = false;
		totalFlash = theSwitch.Cli.getTotalFlashSize(ESN);

		// A flash of exactly 3500000 bytes passes both checks.
		if (( totalFlash < 3500000) && (newImageDRAMSize == 8)) {
		    status = "Software upgrade failed on " + hostName + ". Can not copy an image that is for a 8Mb device to a 4Mb device.";
		    
		} else if (( totalFlash > 3500000) && (newImageDRAMSize == 4)) {
		    status = "Software upgrade failed on " + hostName + ". Copying a 4Mb device image to a 8Mb device is not supported.";

		} else {    //CAT can be upgraded

		    //remove the html files from flash to make space
		    output = theSwitch.Cli.deleteFilesFromFlash(ESN,"html", "*");

		    //check if flash is free..
		    availableFlash = theSwitch.Cli.getNumberOfFreeBytesInFlash(ESN);

		    //get current image size to calculate free space after upgrade
		    int currentImageSize = theSwitch.Cli.getFileSize(ESN, "flash:/"+currentImageName);

		    //find total free space required = space required to hold new image + html directory
		    int freeSpaceRequired = newImageSize + newHTMLDirSize;

		    // if sufficient space is not there to Hold new image..
		    if (availableFlash + currentImageSize < freeSpaceRequired) {
			// The html directory was already deleted before this check, which is why the message
			// warns about it. The current image counts as reclaimable space. E.g. 1000000 free +
			// 1500000 current = 2500000 covers 2000000 image + 307200 html = 2307200.
			status = "Software upgrade failed on " + hostName + ".\n\tThere is insufficient flash space available to hold the new image.\n\tTotal free space required is "+  freeSpaceRequired + " bytes.\n\tPlease remove unwanted files from the flash and upgrade again.\nWARNING: The files in "+ hostName + " flash:/html directory have been deleted.";
			statusArray[new Integer(this.getName()).intValue()] = status;
			return;
		    }

		    // new image can be stored.. but low on memory.. ask user..
		    else if (availableFlash + currentImageSize < freeSpaceRequired + 50000) {
			// Prompts when the leftover would be under 50000 bytes. E.g. 2500000 available against
			// 2480000 required leaves 20000. No or closing the dialog cancels.
			if(JOptionPane.showConfirmDialog(null,"The amount of free space after upgrade will be " +(availableFlash + currentImageSize - freeSpaceRequired)+ " bytes.\nThis may affect the switch's performance, since it requires minimum 50000 bytes free.\nDo you want to continue with Software Upgrade ?","Warning - Low free memory",JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			    status = "Software upgrade cancelled by user."+ "\nWARNING: The files in "+ hostName + " flash:/html directory have been deleted.";
			    statusArray[new Integer(this.getName()).intValue()] = status;
			    return;
			}
		    }

		    //proceed 
			// if there is not enough free space besides the current image, the current image is renamed and set as boot image
			if (availableFlash < freeSpaceRequired) {
			    // With no room for both images, the current image is renamed to the new name so
			    // the extraction writes into it. When the names are equal, nothing needs renaming.
			    if(!(currentImageName.equals(newImageName))) {
				//rename the current image to the new image name in flash
				output = theSwitch.Cli.renameFlashFilename(ESN, currentImageName, newImageName);
				//make Named Image as current (Boot Switch with this Image)
				output = theSwitch.Cli.setNewBootableImage(ESN, newImageName);
			    }
			} else { //current image is there..
			    // With room for both, an image of the same name is kept as "-original" so that a
			    // failed copy can be rolled back to it.
			    if (currentImageName.equals(newImageName)) { // if same name.. rename current image..
				//first rename the current image if it is same name as new image
				output = theSwitch.Cli.renameFlashFilename(ESN, currentImageName, currentImageName+"-original");
			    } else { // else make named image as current image that will be used for boot..
				//we should set the boot to the new image name.. so that 
				// the files are copied to the new image directory.. for boot....
				output = theSwitch.Cli.setNewBootableImage(ESN, newImageName);
			    }
			}

			//now copy the files..
			output = theSwitch.Cli.extractAllFilesFromTarToFlash(ESN, tftpServer, tarFileName, null);


			// handle copy errors...
			if ( (output.indexOf("Operation timed out")) != -1 ) {
			    // Matches are case-sensitive and the first match wins.
			    status = "Software upgrade failed on " + hostName + ". Operation timed out.";
			    failed = true;
			} else if  ( (output.indexOf("Timed out")) != -1 ) {
			    status = "Software upgrade failed on " + hostName + ". TFTP Server not found.";
			    failed = true;
			} else if  ( (output.indexOf("No such file")) != -1 ) {
			    status = "Software upgrade failed on " + hostName + ". No such file or directory.";
			    failed = true;
			} else if  ( (output.indexOf("Premature end of tar")) != -1 ) {
			    status =  "Software upgrade failed on " + hostName + ". TFTP Server failed.";
			    failed = true;
			} else if  ( (output.indexOf("info.ver")) == -1 ) { //we check info.ver as it should be the last file that is copied.... so no error.. then we assume succesful copy......
			    status = "Software upgrade failed on " + hostName + ". Could not copy all the files to the switch.";
			    failed = true;
			} else {
			    status = "Software upgrade was successful on " + hostName + ".";
			}

			if (failed) { //set boot to Current image..
			    // This is the same condition as before the copy, since the sum equals
			    // freeSpaceRequired, so the rollback undoes whichever branch was taken there.
			    if (availableFlash < (newImageSize + newHTMLDirSize)){ // cannot delete current image..
				if(!(currentImageName.equals(newImageName))) {
				    //rename the new image(which failed copy) as current image in flash
				    output = theSwitch.Cli.renameFlashFilename(ESN, newImageName, currentImageName);
				    //make Current Image as Boot image
				    output = theSwitch.Cli.setNewBootableImage(ESN, currentImageName);
				}
			    } else {//sufficient space was there so we need to handle renames
				if (currentImageName.equals(newImageName)) {
				    //delete the incomplete new image ( that failed to copy )
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, newImageName);
				    //restore the original image name
				    output = theSwitch.Cli.renameFlashFilename(ESN, currentImageName+"-original", currentImageName);
				    //make current Image as the boot image
				    output = theSwitch.Cli.setNewBootableImage(ESN, currentImageName);
				} else { // if both image names diff..
				    //delete the incomplete new image ( that failed to copy )
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, newImageName);
				    //current Image will have boot..
				    output = theSwitch.Cli.setNewBootableImage(ESN, currentImageName);
				}
			    }
			} else  { // update was a sucess..
			// The first else below pairs with the inner flash check, and the later else pairs with
			// keepCurrentImageName.
			if (keepCurrentImageName )  // keep old...
			    if (availableFlash < (newImageSize + newHTMLDirSize)){ // cannot delete current image..
				if(!(currentImageName.equals(newImageName))) {
				    //rename the new image as current image in flash
				    output = theSwitch.Cli.renameFlashFilename(ESN, newImageName, currentImageName);
				    //make Current Image as Boot image
				    output = theSwitch.Cli.setNewBootableImage(ESN, currentImageName);
				}
			    } else {//sufficient space was there so we need to handle renames
				if (currentImageName.equals(newImageName)) {
				    //delete the renamed original image..
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, currentImageName+"-original");
				} else { // if both image names diff..
				    //delete current image..
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, currentImageName);
				    //rename the new image as current image in flash
				    output = theSwitch.Cli.renameFlashFilename(ESN, newImageName, currentImageName);
				    //make Current Image as Boot image
				    output = theSwitch.Cli.setNewBootableImage(ESN, currentImageName);
				}

			    }

			else  { //dont keep old... only if sufficient space is available..
			    // The test is strict, so when free flash exactly equals the requirement the old
			    // image stays in flash.
			    if (availableFlash > (newImageSize + newHTMLDirSize)){ // can delete current image..
				if (currentImageName.equals(newImageName)) {
				    //delete current image(renamed one)..
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, currentImageName+"-original");
				} else { // if both image names diff..
				    //delete current image..
				    output = theSwitch.Cli.deleteFilesFromFlash(ESN,null, currentImageName);
				}
			    }
			}
		    }

		}

	    // Reached for a DRAM-size rejection and for a finished copy. The early returns write their
	    // own status.
	    statusArray[new Integer(this.getName()).intValue()] = status;

    }

}
