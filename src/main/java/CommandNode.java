/*
 * A cluster node that always reports itself as a command node and picks its icon and label colour
 * from its standby flag and its fault/up state.
 */
import java.awt.Color;
import java.awt.Image;

public class CommandNode extends Node {
    /**
     * Starts false, so a new node counts as the active command until setStandby(true) is called.
     */
    boolean isStandby;
    
    public CommandNode(final ClusterPanel panel) {
        super(panel);
        isStandby = false;
    }
    
    @Override
    protected Image currentImage(final boolean b) {
        Image image;
        if (b) {
            if (deviceLbl.indexOf("C2912-LRE") == -1 && deviceLbl.indexOf("C2924-LRE") == -1) {
                if (isFault()) {
                    image = ImageFactory.getEntry(ImageFactory.COMMANDER_FAULT).getImage();
                }
                else if (isUp()) {
                    image = ImageFactory.getEntry(ImageFactory.COMMANDER_UP).getImage();
                }
                else {
                    image = ImageFactory.getEntry(ImageFactory.COMMANDER_DOWN).getImage();
                }
            }
            else if (isFault()) {
                image = ImageFactory.getEntry(ImageFactory.KONA_COMMANDER_FAULT).getImage();
            }
            else if (isUp()) {
                image = ImageFactory.getEntry(ImageFactory.KONA_COMMANDER_UP).getImage();
            }
            else {
                image = ImageFactory.getEntry(ImageFactory.KONA_COMMANDER_DOWN).getImage();
            }
        }
        else {
            image = ImageFactory.getEntry(ImageFactory.CLUSTER).getImage();
        }
        return image;
    }
    
    @Override
    protected Color currentLabelColor() {
        // The active command gets a green label and a standby one a white label.
        if (!isStandby) return Color.green;
        return Color.white;
    }
    
    public boolean isActiveCommand() {
        return !isStandby;
    }
    
    @Override
    public boolean isCommand() {
        return true;
    }
    
    @Override
    public boolean isSelectable() {
        // Only the active command node can be selected; a standby command node is not.
        if (isActiveCommand()) return true;
        return false;
    }
    
    public void setStandby(final boolean isStandby) {
        this.isStandby = isStandby;
    }
}
