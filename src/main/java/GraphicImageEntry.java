/*
 * Caches the raw toolkit Image on first use. getImage returns that same Image on every call, while
 * getIcon wraps it in a new ImageIcon each time it is called.
 */
import java.awt.Image;

import javax.swing.ImageIcon;

public class GraphicImageEntry extends GraphicEntry
{

    private Image image;

    public GraphicImageEntry(String s)
    {
        super(s);
        image = null;
    }

    public ImageIcon getIcon()
    {
        if(image == null)
            load();
        return new ImageIcon(image);
    }

    public Image getImage()
    {
        if(image == null)
            load();
        return image;
    }

    public void load()
    {
        image = super.loadGraphic();
    }
}
