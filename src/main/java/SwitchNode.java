import java.awt.Color;
import java.awt.Image;

/**
 *  This class is a subclass of Node.  Node is defined
 *  as a generic object which could be part of a graphical representation
 *  of any type of network.
 *
 *  @see Node
 */
public class SwitchNode extends Node
{
    public SwitchNode(ClusterPanel clusterPanel)
    {
      super(clusterPanel);
    }

    /**
     *   Image currently showing this node
     *
     */
    protected Image currentImage(boolean scalable)
    {
        Image image;

        // LRE models use their own image set. In both sets, fault wins over up/down.
        if ((deviceLbl.indexOf("C2912-LRE") != -1) || (deviceLbl.indexOf("C2924-LRE") != -1))
        {
          if (isFault())
          {
              image = ImageFactory.getEntry(ImageFactory.KONA_SWITCH_FAULT)
                          .getImage();
          }

          else
          {
              if (isUp())
              {
                image = ImageFactory.getEntry(ImageFactory.KONA_SWITCH_UP).getImage();
              }

              else
              {
                image = ImageFactory.getEntry(ImageFactory.KONA_SWITCH_DOWN).getImage();
              }
          }

        }

        else
        {
          if (isFault())
          {
            image = ImageFactory.getEntry(ImageFactory.SWITCH_FAULT).getImage();
          }

          else
          {
            if (isUp())
            {
              image = ImageFactory.getEntry(ImageFactory.SWITCH_UP).getImage();
            }

            else
            {
              image = ImageFactory.getEntry(ImageFactory.SWITCH_DOWN).getImage();
            }
          }
        }

        //  Nodes with disqualification code 4 are shown with the cluster image
        if (!scalable && disqualificationCode.compareTo("4") == 0)
        {
          image = ImageFactory.getEntry(ImageFactory.CLUSTER)
                      .getImage();
        }

        return image;
    }

    /*
    * A member node will have a label colored Green.  A disqualified node
    * will have a label colored Yellow, and any other node will be colored
    * Cyan.
    *
    * @return
    *   The appropriate color for a label
    */
    protected Color currentLabelColor()
    {
      // Membership is checked first, so a member is green even if it is also disqualified.
      if (isMember())
      {
        return Color.green;
      }
      else
      {
        if (isDisqualified())
          return Color.yellow;
        else
          return Color.cyan;
      }
    }

    /**
    * This method will return true if a node is selectable.  Selectable is
    * defined to be true if the node is not disqualified.
    *
    * @return
    *   true if selectable otherwise false
    */

    public boolean isSelectable()
    {
      /* A disqualified device is not selectable */
      if (isDisqualified())
        return false;
      else
        return true;
    }
}
