/*
 * Abstract base for a lazily loaded picture. It holds a resource file name, and subclasses call
 * loadGraphic to fetch that file through ImageFactory's toolkit and cache the result.
 */
import java.awt.Image;

import javax.swing.ImageIcon;

public abstract class GraphicEntry
{

    private String gifFileName;

    public GraphicEntry(String s)
    {
        gifFileName = s;
    }

    public abstract ImageIcon getIcon();

    public abstract Image getImage();

    /**
     * The name is resolved against the package of the runtime subclass. Any exception is printed
     * together with the file name, and null is returned in its place.
     */
    protected Image loadGraphic()
    {
        Image image = null;
        try
        {
            image = ImageFactory.getToolkit().getImage(getClass().getResource(gifFileName));
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("ImageFactory::loadGraphic() : Can't load image ").append(gifFileName).toString());
            exception.printStackTrace();
        }
        return image;
    }
}
