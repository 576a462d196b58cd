/*
 * Loads a fixed set of GIF images from classpath resources beside the applet's class into static
 * Image fields that other code reads directly. The constructor calls useGetResourceAsStream once
 * per image, which copies the resource bytes into memory and hands them to the applet's toolkit.
 * It then registers each returned image with a MediaTracker under its own ID. Because toolkit
 * images decode asynchronously, the constructor ends by blocking on waitForAll, so the fields are
 * normally fully loaded once construction returns. A resource that cannot be found leaves its
 * field null.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JApplet;

public class SVGetImages {

    /**
     * Tracks every image started in the constructor so that waitForAll can block until all of them
     * have finished decoding or failed.
     */
    MediaTracker imageTracker;
    /**
     * Supplies both the class used for resource lookup and the toolkit that creates the images.
     */
    JApplet mainApplet;

    /**
     * These images are static, so each new SVGetImages reloads every resource and replaces the
     * shared references seen by all readers.
     */
    static Image c2900;
    static Image c2900m;
    static Image c3500;
    static Image full3500;
    static Image modestat, modespd, modedup;
    static Image cool, green, amber, fxcool, fxgreen, fxamber, gigamber, gigcool, giggreen;
    static Image cooldn, coolup, amberdn, amberup, greendn, greenup;
    static Image rzrcool, rzrgreen, rzramber;
    static Image gbicempty, gbicfull, coolled, amberled, greenled,blackled, rpsblink, rpsblinkamber;
    static Image mmode, mode;
    static Image c3500T;
    static Image upArrow, downArrow, leftArrow, rightArrow;
    static Image fddamber, fddgreen, fddcool;
    static Image fdsamber, fdsgreen, fdscool;
    static Image fbramber, fbrgreen, fbrcool;
    static Image brown, fbrbrown, fxbrown, gigbrown, brownled, brownup, browndn, rzrbrown, gbicemptybrown;
    static Image cbuilder, upgrade, snmp, vlan, stp, saveconfig, usersettings, legend, help;
    static Image commandgreen, memberred, membergreen,clustergreen, commandyellow, memberyellow;
    static Image commandgreen32, memberred32, membergreen32,clustergreen32, commandyellow32, memberyellow32;    
    static Image c2950;
    static Image telco;
    static Image c2900LRE;
    static Image konacommandgreen, konamemberred, konamembergreen, konacommandyellow, konamemberyellow;
    static Image konacommandgreen32, konamemberred32, konamembergreen32,konacommandyellow32, konamemberyellow32;

    static Image blinkgreen;

    static int cc;

    /*
     * Constructor. Use created objects to obtain the images. Waits until all
     * images have fully loaded before returning.
     *
     * @param  applet - reference to the top-level Applet
     */
    public SVGetImages(JApplet applet) {

        // Must be assigned before the first load, because useGetResourceAsStream reads mainApplet
        // for the lookup and the toolkit.
        this.mainApplet = applet;
        // The tracker needs a component to watch the images with, and it must exist before the
        // first addImage call below.
        imageTracker    = new MediaTracker(mainApplet);


        // Each image is loaded and then registered at once under a distinct ID. IDs matter only to
        // per-ID queries, since waitForAll covers every registered image.
        c2900 = useGetResourceAsStream("c2900.gif");
        imageTracker.addImage(c2900,0);

        c2900m = useGetResourceAsStream("c2900m.gif");
        imageTracker.addImage(c2900m,1);

	cool = useGetResourceAsStream("cool.gif");
        imageTracker.addImage(cool,2);

	green = useGetResourceAsStream("green.gif");
        imageTracker.addImage(green,3);

        amber = useGetResourceAsStream("amber.gif");
        imageTracker.addImage(amber,4);


        modestat = useGetResourceAsStream("modestat.gif");
        imageTracker.addImage(modestat,5);

        modespd = useGetResourceAsStream("modespd.gif");
        imageTracker.addImage(modespd,6);

        modedup = useGetResourceAsStream("modedup.gif");
        imageTracker.addImage(modedup,7);
 
        mmode = useGetResourceAsStream("mmode.gif");
        imageTracker.addImage(mmode,8);
 
        mode = useGetResourceAsStream("mode.gif");
        imageTracker.addImage(mode,9);

        fxcool = useGetResourceAsStream("fxcool.gif");
        imageTracker.addImage(fxcool,10);

        fxgreen = useGetResourceAsStream("fxgreen.gif");
        imageTracker.addImage(fxgreen,11);

        fxamber = useGetResourceAsStream("fxamber.gif");
        imageTracker.addImage(fxamber,12);

        upArrow = useGetResourceAsStream("uarrow.gif");
        imageTracker.addImage(upArrow,13);

        downArrow = useGetResourceAsStream("darrow.gif");
        imageTracker.addImage(downArrow,14);

        gigamber = useGetResourceAsStream("gigamber.gif");
        imageTracker.addImage(gigamber,15);

        giggreen = useGetResourceAsStream("giggreen.gif");
        imageTracker.addImage(giggreen,16);

        gigcool = useGetResourceAsStream("gigcool.gif");
        imageTracker.addImage(gigcool,17);

        c3500 = useGetResourceAsStream("c3500.gif");
        imageTracker.addImage(c3500,18);

        cooldn = useGetResourceAsStream("cooldn.gif");
        imageTracker.addImage(cooldn,19);

        coolup = useGetResourceAsStream("coolup.gif");
        imageTracker.addImage(coolup,20);

        amberdn = useGetResourceAsStream("amberdn.gif");
        imageTracker.addImage(amberdn,21);

        amberup = useGetResourceAsStream("amberup.gif");
        imageTracker.addImage(amberup,22);

        // The resource name need not match the field name: "grndn.gif" is what gets looked up, and
        // greendn is where the result lands.
        greendn = useGetResourceAsStream("grndn.gif");
        imageTracker.addImage(greendn,23);

        greenup = useGetResourceAsStream("grnup.gif");
        imageTracker.addImage(greenup,24);

        blackled = useGetResourceAsStream("blackled.gif");
        imageTracker.addImage(blackled,25);

        greenled = useGetResourceAsStream("greenled.gif");
        imageTracker.addImage(greenled,26);

        amberled = useGetResourceAsStream("amberled.gif");
        imageTracker.addImage(amberled,27);

        rzrcool = useGetResourceAsStream("rzrcool.gif");
        imageTracker.addImage(rzrcool,28);

        rzrgreen = useGetResourceAsStream("rzrgreen.gif");
        imageTracker.addImage(rzrgreen,29);

        rzramber = useGetResourceAsStream("rzramber.gif");
        imageTracker.addImage(rzramber,30);

        gbicempty = useGetResourceAsStream("gbicempty.gif");
        imageTracker.addImage(gbicempty,31);

        gbicfull = useGetResourceAsStream("gbicfull.gif");
        imageTracker.addImage(gbicfull,32);

        coolled = useGetResourceAsStream("coolled.gif");
        imageTracker.addImage(coolled,33);

        rpsblink = useGetResourceAsStream("rpsblink.gif");
        imageTracker.addImage(rpsblink,34);

        fddamber = useGetResourceAsStream("fddamber.gif");
        imageTracker.addImage(fddamber,35);

        fddgreen = useGetResourceAsStream("fddgreen.gif");
        imageTracker.addImage(fddgreen,36);

        fddcool = useGetResourceAsStream("fddcool.gif");
        imageTracker.addImage(fddcool,37);

        fdscool = useGetResourceAsStream("fdscool.gif");
        imageTracker.addImage(fdscool,38);

        fdsgreen = useGetResourceAsStream("fdsgreen.gif");
        imageTracker.addImage(fdsgreen,39);

        fdsamber = useGetResourceAsStream("fdsamber.gif");
        imageTracker.addImage(fdsamber,40);

        fbrcool = useGetResourceAsStream("fbrcool.gif");
        imageTracker.addImage(fbrcool,41);

        fbrgreen = useGetResourceAsStream("fbrgreen.gif");
        imageTracker.addImage(fbrgreen,42);

        fbramber = useGetResourceAsStream("fbramber.gif");
        imageTracker.addImage(fbramber,43);

        cbuilder = useGetResourceAsStream("cbuilder.gif");
        imageTracker.addImage(cbuilder,44);

        upgrade = useGetResourceAsStream("upgrade.gif");
        imageTracker.addImage(upgrade,45);

        snmp = useGetResourceAsStream("snmp.gif");
        imageTracker.addImage(snmp,46);

        vlan = useGetResourceAsStream("vlan.gif");
        imageTracker.addImage(vlan,47);

        stp = useGetResourceAsStream("stp.gif");
        imageTracker.addImage(stp,48);

        // The field name and the file name differ here too. Renaming a packaged file means
        // changing only this string.
        saveconfig = useGetResourceAsStream("file16_save.gif");
        imageTracker.addImage(saveconfig,49);

        usersettings = useGetResourceAsStream("user_preferences.gif");
        imageTracker.addImage(usersettings,50);

        legend = useGetResourceAsStream("legend16.gif");
        imageTracker.addImage(legend,51);

        help = useGetResourceAsStream("help16.gif");
        imageTracker.addImage(help,52);

        commandgreen = useGetResourceAsStream("commandgreen.gif");
        imageTracker.addImage(commandgreen,53);

        membergreen = useGetResourceAsStream("membergreen.gif");
        imageTracker.addImage(membergreen,54);

        memberred = useGetResourceAsStream("memberred.gif");
        imageTracker.addImage(memberred,55);

        clustergreen = useGetResourceAsStream("clustergreen.gif");
        imageTracker.addImage(clustergreen,56);

        rightArrow = useGetResourceAsStream("rarrow.gif");
        imageTracker.addImage(rightArrow,57);

        leftArrow = useGetResourceAsStream("larrow.gif");
        imageTracker.addImage(leftArrow,58);

        rpsblinkamber = useGetResourceAsStream("rpsblinkamber.gif");
        imageTracker.addImage(rpsblinkamber,59);

        memberyellow = useGetResourceAsStream("memberyellow.gif");
        imageTracker.addImage(memberyellow,60);

	commandyellow = useGetResourceAsStream("commandyellow.gif");
        imageTracker.addImage(commandyellow,61);

	c3500T = useGetResourceAsStream("c3500T.gif");
        imageTracker.addImage(c3500T,62);

        // Lookup is by exact name, and inside a jar it is case-sensitive, so these mixed-case,
        // hyphenated names must match the packaged files character for character.
        commandgreen32 = useGetResourceAsStream("32x32-CommandSwitch_green.gif");
        imageTracker.addImage(commandgreen32,63);
        memberred32 = useGetResourceAsStream("32x32-WorkgroupSwitch_red.gif");
        imageTracker.addImage(memberred32,64);
        membergreen32 = useGetResourceAsStream("32x32-WorkgroupSwitch_green.gif");
        imageTracker.addImage(membergreen32,65);
        clustergreen32 = useGetResourceAsStream("32x32-Cluster_green.gif");
        imageTracker.addImage(clustergreen32,66);
        commandyellow32 = useGetResourceAsStream("32x32-CommandSwitch_yellow.gif");
        imageTracker.addImage(commandyellow32,67);
        memberyellow32 = useGetResourceAsStream("32x32-WorkgroupSwitch_yellow.gif");
        imageTracker.addImage(memberyellow32,68);

	c2950 = useGetResourceAsStream("c2950.gif");
        imageTracker.addImage(c2950,69);

	// IDs jump here (70, 73 and 77 go unused). That has no effect on waitForAll, which waits on
	// whatever IDs were registered.
	telco = useGetResourceAsStream("telco.gif");
        imageTracker.addImage(telco,71);

	c2900LRE = useGetResourceAsStream("c2900LRE.gif");
        imageTracker.addImage(c2900LRE,72);

	konacommandgreen = useGetResourceAsStream("konaCommandSwitch_green.gif");
        imageTracker.addImage(konacommandgreen,74);

	konamemberred = useGetResourceAsStream("konaMemberSwitch_red.gif");
        imageTracker.addImage(konamemberred,75);

	konamembergreen = useGetResourceAsStream("konaMemberSwitch_green.gif");
        imageTracker.addImage(konamembergreen,76);

	konacommandyellow = useGetResourceAsStream("konaCommandSwitch_yellow.gif");
        imageTracker.addImage(konacommandyellow,78);

	konamemberyellow = useGetResourceAsStream("konaMemberSwitch_yellow.gif");
        imageTracker.addImage(konamemberyellow,79);


        konacommandgreen32 = useGetResourceAsStream("32x32-KonaCommandSwitch_green.gif");
        imageTracker.addImage(konacommandgreen32,80);

        konamemberred32 = useGetResourceAsStream("32x32-KonaMemberSwitch_red.gif");
        imageTracker.addImage(konamemberred32,81);

	konamembergreen32 = useGetResourceAsStream("32x32-KonaMemberSwitch_green.gif");
        imageTracker.addImage(konamembergreen32,82);

	konacommandyellow32 = useGetResourceAsStream("32x32-KonaCommandSwitch_yellow.gif");
        imageTracker.addImage(konacommandyellow32,83);

	konamemberyellow32 = useGetResourceAsStream("32x32-KonaMemberSwitch_yellow.gif");
        imageTracker.addImage(konamemberyellow32,84);

	brown = useGetResourceAsStream("brown.gif");
        imageTracker.addImage(brown,85);

        fbrbrown = useGetResourceAsStream("fbrbrown.gif");
        imageTracker.addImage(fbrbrown,86);

        fxbrown = useGetResourceAsStream("fxbrown.gif");
        imageTracker.addImage(fxbrown,87);

        gigbrown = useGetResourceAsStream("gigbrown.gif");
        imageTracker.addImage(gigbrown,88);

        brownled = useGetResourceAsStream("brownled.gif");
        imageTracker.addImage(brownled,89);

        brownup = useGetResourceAsStream("brownup.gif");
        imageTracker.addImage(brownup,90);

        browndn = useGetResourceAsStream("browndn.gif");
        imageTracker.addImage(browndn,91);

        rzrbrown = useGetResourceAsStream("rzrbrown.gif");
        imageTracker.addImage(rzrbrown,92);

        gbicemptybrown = useGetResourceAsStream("gbicemptybrown.gif");
        imageTracker.addImage(gbicemptybrown,93);

        // This is the last image, at ID 94. A new image needs an unused ID and must be registered
        // before the waitForAll call below, or the constructor will not wait for it.
        blinkgreen = useGetResourceAsStream("blinkgreen.gif");
        imageTracker.addImage(blinkgreen,94);

        try {
            // Blocks the calling thread until every tracked image is complete, aborted or errored.
            // An image that failed to decode still counts as finished, so returning from here does
            // not prove that every image is usable.
            imageTracker.waitForAll();
        } catch (InterruptedException e) {
            // On interruption the constructor just logs and returns, and some images may still be
            // decoding. Catching the exception leaves the thread's interrupt flag cleared.
            System.out.println(e.toString());
        }

    }

    /**
     * Returns an Image built from the named resource, or null if the resource is missing or
     * reading it fails. The returned image may not be decoded yet, which is why callers register
     * it with the tracker.
     */
    public Image useGetResourceAsStream(String resName) {

        InputStream inputStream = null;
        Image img = null;

        try {

            // The name has no leading slash, so it resolves against the package of the applet's
            // runtime class. getResourceAsStream returns null rather than throwing when nothing is
            // found.
            inputStream = mainApplet.getClass().getResourceAsStream(resName);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // A missing resource yields null here, and that null goes straight into the caller's
        // static field and addImage call.
        if ( inputStream == null ) {
            System.out.println("Resource "+resName+" not found.");
            return null;
        }

        // The whole resource is buffered in memory first, because createImage below takes a
        // complete byte array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int currentByte;
            // read() returns one byte from 0 to 255, or -1 at end of stream, so the test >= 0
            // stops exactly at the end. For example, a 3-byte file is read as three bytes and then
            // -1.
            while ( (currentByte = inputStream.read()) >= 0)
            byteArrayOutputStream.write(currentByte);
            
            // createImage returns at once and decodes later, so image width and height may be
            // unknown until the tracker reports the image complete.
            img = mainApplet.getToolkit().createImage(byteArrayOutputStream.toByteArray());
        
        } catch (IOException e) {
            // If reading fails partway, img stays null and null is returned, though the streams
            // are still closed below.
            e.printStackTrace();
        }

        // Closing happens on both the success path and the read-failure path. If inputStream.close
        // throws, byteArrayOutputStream.close is skipped, which changes nothing since closing a
        // ByteArrayOutputStream has no effect.
        try {
            inputStream.close();
            byteArrayOutputStream.close();
       } catch (IOException e) {
           e.printStackTrace();
        }

        // Either a fresh toolkit image or null, never a partly filled image from an aborted read.
        return img;
    }

}
