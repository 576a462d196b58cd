/*
 * Holds one static table that maps Integer codes to GraphicEntry objects for every picture the
 * cluster views draw, plus the Cluster component whose toolkit loads them. instantiateImageFactory
 * must run once before any getEntry call or picture load. Until then the table is empty, getEntry
 * returns null and getToolkit has no component. Entries are created here, but each loads its file
 * only on its first getIcon or getImage, through GraphicEntry.loadGraphic, which calls getToolkit.
 */
import java.awt.Component;
import java.awt.Toolkit;
import java.util.Hashtable;

public class ImageFactory
{

    /**
     * Set once by instantiateImageFactory, it keeps the table from being filled a second time.
     */
    private static ImageFactory instance = null;
    /**
     * The Cluster passed at first instantiation; getToolkit casts it to Component, so it must be
     * one.
     */
    private static Cluster imageGetter = null;
    /**
     * Shared by all callers and keyed by the Integer constants below. Integer equality is by
     * value, so a lookup with any Integer of the same number finds the entry.
     */
    private static Hashtable imageMap = new Hashtable();
    /**
     * Node pictures use 0 to 8 and 17 to 22, toolbar icons 9 to 16, legend labels and links 100 to
     * 111, and the logo 999. A new code must not reuse a number, or its put replaces the earlier
     * entry.
     */
    public static final Integer CLUSTER = new Integer(0);
    public static final Integer COMMANDER_UP = new Integer(1);
    public static final Integer COMMANDER_DOWN = new Integer(2);
    public static final Integer COMMANDER_STANDBY = new Integer(3);
    public static final Integer COMMANDER_FAULT = new Integer(4);
    public static final Integer SWITCH_UP = new Integer(5);
    public static final Integer SWITCH_DOWN = new Integer(6);
    public static final Integer SWITCH_FAULT = new Integer(7);
    public static final Integer UNKNOWN_NODE = new Integer(8);
    public static final Integer LAUNCH_CM_ICON = new Integer(9);
    public static final Integer TOGGLE_VIEW_ICON = new Integer(10);
    public static final Integer TOGGLE_LABELS_ICON = new Integer(11);
    public static final Integer SAVE_LAYOUT_ICON = new Integer(12);
    public static final Integer SAVE_CONFIGURATION_ICON = new Integer(13);
    public static final Integer USER_SETTINGS_ICON = new Integer(14);
    public static final Integer LEGEND_ICON = new Integer(15);
    public static final Integer HELP_ICON = new Integer(16);
    public static final Integer MEMBER_LABEL = new Integer(100);
    public static final Integer CANDIDATE_LABEL = new Integer(101);
    public static final Integer DISQUALIFIED_LABEL = new Integer(102);
    public static final Integer STANDBY_LABEL = new Integer(103);
    public static final Integer MEMBER_LINK = new Integer(104);
    public static final Integer BLOCKED_LINK = new Integer(105);
    public static final Integer CANDIDAE_LINK = new Integer(106);
    public static final Integer FAST_LINK = new Integer(107);
    public static final Integer BLOCKED_FAST_LINK = new Integer(108);
    public static final Integer GBIC = new Integer(109);
    public static final Integer MULTI_LINK = new Integer(110);
    public static final Integer BLANK = new Integer(111);
    public static final Integer CISCO_LOGO = new Integer(999);
    public static final Integer KONA_COMMANDER_UP = new Integer(17);
    public static final Integer KONA_COMMANDER_DOWN = new Integer(18);
    public static final Integer KONA_COMMANDER_FAULT = new Integer(19);
    public static final Integer KONA_SWITCH_UP = new Integer(20);
    public static final Integer KONA_SWITCH_DOWN = new Integer(21);
    public static final Integer KONA_SWITCH_FAULT = new Integer(22);

    /**
     * The 32x32 node pictures are GraphicImageEntry objects and the smaller icons are
     * GraphicIconEntry ones. The standby and fault commanders share one file but hold separate
     * entries, so each loads and caches its own copy.
     */
    private ImageFactory(Cluster cluster)
    {
        imageGetter = cluster;
        imageMap.put(CLUSTER, new GraphicImageEntry("32x32-Cluster_green.gif"));
        imageMap.put(COMMANDER_UP, new GraphicImageEntry("32x32-CommandSwitch_green.gif"));
        imageMap.put(COMMANDER_DOWN, new GraphicImageEntry("32x32-CommandSwitch_red.gif"));
        imageMap.put(COMMANDER_STANDBY, new GraphicImageEntry("32x32-CommandSwitch_yellow.gif"));
        imageMap.put(COMMANDER_FAULT, new GraphicImageEntry("32x32-CommandSwitch_yellow.gif"));
        imageMap.put(SWITCH_UP, new GraphicImageEntry("32x32-WorkgroupSwitch_green.gif"));
        imageMap.put(SWITCH_DOWN, new GraphicImageEntry("32x32-WorkgroupSwitch_red.gif"));
        imageMap.put(SWITCH_FAULT, new GraphicImageEntry("32x32-WorkgroupSwitch_yellow.gif"));
        imageMap.put(UNKNOWN_NODE, new GraphicImageEntry("32x32-UnknownCloud_green.gif"));
        imageMap.put(LAUNCH_CM_ICON, new GraphicIconEntry("Devicegroup_tree16.gif"));
        imageMap.put(TOGGLE_VIEW_ICON, new GraphicIconEntry("toggle_view16.gif"));
        imageMap.put(TOGGLE_LABELS_ICON, new GraphicIconEntry("toggle_labels16.gif"));
        imageMap.put(SAVE_LAYOUT_ICON, new GraphicIconEntry("save_layout.gif"));
        imageMap.put(SAVE_CONFIGURATION_ICON, new GraphicIconEntry("file16_save.gif"));
        imageMap.put(USER_SETTINGS_ICON, new GraphicIconEntry("user_preferences.gif"));
        imageMap.put(LEGEND_ICON, new GraphicIconEntry("legend16.gif"));
        imageMap.put(HELP_ICON, new GraphicIconEntry("help16.gif"));
        imageMap.put(MEMBER_LABEL, new GraphicIconEntry("greenlabel.gif"));
        imageMap.put(CANDIDATE_LABEL, new GraphicIconEntry("bluelabel.gif"));
        imageMap.put(DISQUALIFIED_LABEL, new GraphicIconEntry("yellowlabel.gif"));
        imageMap.put(STANDBY_LABEL, new GraphicIconEntry("whitelabel.gif"));
        imageMap.put(MEMBER_LINK, new GraphicIconEntry("regular-forwarding-link.gif"));
        imageMap.put(BLOCKED_LINK, new GraphicIconEntry("regular-blocked-link.gif"));
        imageMap.put(CANDIDAE_LINK, new GraphicIconEntry("candidate-link.gif"));
        imageMap.put(FAST_LINK, new GraphicIconEntry("fast-forwarding-link.gif"));
        imageMap.put(BLOCKED_FAST_LINK, new GraphicIconEntry("fast-blocked-link.gif"));
        imageMap.put(GBIC, new GraphicIconEntry("run16.gif"));
        imageMap.put(MULTI_LINK, new GraphicIconEntry("blinkgreen16.gif"));
        imageMap.put(BLANK, new GraphicIconEntry("blank16.gif"));
        imageMap.put(CISCO_LOGO, new GraphicIconEntry("logohome.gif"));
        imageMap.put(KONA_COMMANDER_UP, new GraphicImageEntry("32x32-KonaCommandSwitch_green.gif"));
        imageMap.put(KONA_COMMANDER_DOWN, new GraphicImageEntry("32x32-KonaCommandSwitch_red.gif"));
        imageMap.put(KONA_COMMANDER_FAULT, new GraphicImageEntry("32x32-KonaCommandSwitch_yellow.gif"));
        imageMap.put(KONA_SWITCH_UP, new GraphicImageEntry("32x32-KonaMemberSwitch_green.gif"));
        imageMap.put(KONA_SWITCH_DOWN, new GraphicImageEntry("32x32-KonaMemberSwitch_red.gif"));
        imageMap.put(KONA_SWITCH_FAULT, new GraphicImageEntry("32x32-KonaMemberSwitch_yellow.gif"));
    }

    /**
     * Returns null for a code that has no entry, or for any code before instantiation, so callers
     * that chain getIcon on the result fail at that point.
     */
    public static GraphicEntry getEntry(Integer integer)
    {
        return (GraphicEntry)imageMap.get(integer);
    }

    public static Toolkit getToolkit()
    {
        // Throws ClassCastException if the stored Cluster is not a Component, and
        // NullPointerException if no factory has been instantiated yet.
        return ((Component) (imageGetter)).getToolkit();
    }

    /**
     * Only the first call has any effect; later calls, even with a different Cluster, keep the
     * original table and toolkit source.
     */
    public static void instantiateImageFactory(Cluster cluster)
    {
        if(instance == null)
            instance = new ImageFactory(cluster);
    }

}
