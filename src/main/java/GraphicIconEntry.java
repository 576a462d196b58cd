/*
 * Caches its picture as an ImageIcon, built on the first getIcon or getImage call. The ImageIcon
 * constructor waits for the toolkit image to finish loading, so later calls reuse a fully loaded
 * picture.
 */
import java.awt.Image;

import javax.swing.ImageIcon;

public class GraphicIconEntry extends GraphicEntry
{

    private ImageIcon image;

    public GraphicIconEntry(String s)
    {
        super(s);
        image = null;
    }

    public ImageIcon getIcon()
    {
        if(image == null)
            load();
        return image;
    }

    public Image getImage()
    {
        if(image == null)
            load();
        return image.getImage();
    }

    public void load()
    {
        image = new ImageIcon(super.loadGraphic());
    }
}
