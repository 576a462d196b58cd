import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

/**
 * Glass pane that takes the mouse events meant for the window. It passes an event on only when the
 * point lies inside a registered break component, or while a drag that began inside one is in
 * progress.
 */
public class BreakableGlassPane extends JComponent implements MouseInputListener {

   /**
    * This is the container which we'd normally see without
    * the glasspane present.
    */
    protected Component		contentBelowGlassPane;

  /**
   *
   * A vector of visible GLEs that are passed events.
   * This is used instead of arrays because it's easier to add
   * and remove components from a vector.  (It really simplifies
   * modification methods)
   */
   protected Vector		breaks;

   /**
    * A flag for ignoring breaks.
    * If true is set, no event is redispatched and the
    * mouse listeners are removed.
    */
    protected boolean		ignoreBreaks;

   /**
    * mouseInDrag flag.
    * Flag to indicate that we are in a drag operation
    * started inside a GLE, which may continue outside it.
    */
    protected boolean mouseInDrag = false;

   /**
    * Receiver of drag events.
    * This is the object on which the most recent
    * drag movement was dispatched (and so probably should receive the next too).
    */
   protected Component dragComponent = null;

   /*----------------------------------------------------------------------
   |   Constructors
   ---------------------------------------------------------------------*/
   /**
    * Creates a glass pane that redispatches mouse events to the
    * layered pane of the given RootPaneContainer.
    */
    public BreakableGlassPane( RootPaneContainer theRootPaneContainer ) {
        // Events are re-aimed at the deepest component of the layered pane, which holds the menu
        // bar and the content pane.
        contentBelowGlassPane = theRootPaneContainer.getLayeredPane();

        breaks = new Vector();
        ignoreBreaks = false;

        // Having its own mouse listeners makes this pane receive the events, so components below
        // it only see what redispatchMouseEvent forwards.
        addMouseListener( this );   //to listen for attempted events on very bottom
        addMouseMotionListener( this );
    }

   /*----------------------------------------------------------------------
   | Methods
   ---------------------------------------------------------------------*/
    public void addBreak( Component theComponent ) {
        //make sure it is not already there..
        if( breaks.contains( theComponent ))
            return;
        //it is not there; so add it - at the end (like most other things in swing):
        breaks.addElement( theComponent );
    }
   /**
    * Method that resides in the MouseListener interface.
    */
    public void mouseClicked( MouseEvent e ){
        redispatchMouseEvent( e );
    }

   /**
    * Method that resides in the MouseMotionListener interface.
    */
    public void mouseDragged( MouseEvent e ){
        redispatchMouseEvent( e );
    }

    /**
    * Method that resides in the MouseListener interface.
    */
    public void mouseEntered( MouseEvent e ){
        redispatchMouseEvent( e );
    }

    /**
    * Method that resides in the MouseListener interface.
    */
    public void mouseExited( MouseEvent e ){
        redispatchMouseEvent( e );
    }

    /**
    * Method that resides in the MouseMotionListener interface.
    */
    public void mouseMoved( MouseEvent e ){
        redispatchMouseEvent( e );
    }

    /**
    * Method that resides in the MouseListener interface.
    */
    public void mousePressed( MouseEvent e ){
        // A press that reached a component starts a drag. Later events go to that same component
        // even after the pointer leaves the break.
        Component retVal = redispatchMouseEvent( e);
        if( retVal != null ) {
            mouseInDrag = true;
            dragComponent = retVal;
        }
    }

    /**
    * Method that resides in the MouseListener interface.
    */
    public void mouseReleased( MouseEvent e ){
        Component retVal = redispatchMouseEvent( e );
        // Beeps only when a release outside any break was not ending a drag.
        if(( retVal == null ) && ( ! mouseInDrag )) { //warn the user, via beep that events are wasted.
            Toolkit.getDefaultToolkit().beep();
        } else { //if it was a release or an initial press, end the drag-mouse context:
            // A release always ends any drag, whether or not the release itself was forwarded.
            mouseInDrag = false;
            dragComponent = null;
        }
    }

   /**
    * Redispatches a mouse event to the component below the glass pane.
    * If the point lies inside one of the breaks (tested by elem.contains()),
    * the deepest component of the content below at that point receives
    * the event with coordinates mapped into its own system.  During a drag
    * the component that started the drag receives it instead.
    * If no break contains the point, no event gets dispatched
    * at all.  If no event was dispatched the return value is null, otherwise it's
    * the target component.
    */
    protected Component redispatchMouseEvent( MouseEvent e ){
        // Listeners are removed while breaks are ignored, so this is a guard for events already
        // queued.
        if( ignoreBreaks )            //breaks are ignored: dispatch nothing.
            return null;
        //else:
        //discover the mouse location
        Component to = (Component)e.getSource();
        Point tp = e.getPoint();
        Component retVal = null;
        boolean gotOne = false;
        if( ! mouseInDrag ) {
            //gone over the breaks trying to find one that contains this point
            int size = breaks.size();
            for( int i = 0; i < size; ++i ) {
                Component brk = (Component) breaks.elementAt( i );
                // The hit test uses each break's own coordinates. The target lookup below uses the
                // glass pane point directly on the layered pane.
                Point opt=SwingUtilities.convertPoint( to, tp, brk );
                if( brk.contains( opt ))  {
                    gotOne = true;
                    // The first break in insertion order that contains the point decides. The
                    // receiver is whatever is deepest at that point, not the break itself.
                    retVal = SwingUtilities.getDeepestComponentAt( contentBelowGlassPane, tp.x, tp.y );
                    break;   //this is it
		}
            }
        } else { //in the middle of drag - use the same receiver that started the drag
            retVal = dragComponent;
        }
        // Outside every break and not dragging, the event is dropped and null is returned.
        if(( ! gotOne ) && ( ! mouseInDrag ))//not inside any break
            return null;   //decline to dispatch at all.
        // Found a break that the event is inside of..
        Component el = retVal;
        // The event is rebuilt in the receiver's coordinates before it is dispatched.
        el.dispatchEvent( SwingUtilities.convertMouseEvent( to, e, el ));
        return retVal;
    }
    public void removeBreak( Component theComponent ) {
        breaks.removeElement( theComponent );
    }
    public void setIgnoreBreaks( boolean ignore ) {
        // The early return keeps listeners from being added twice, which would forward every event
        // twice.
        if( ignoreBreaks==ignore )
            return;
        ignoreBreaks = ignore;
        if( ignoreBreaks ) {//stop listening for mouse events
            removeMouseListener(this);
            removeMouseMotionListener(this);
        } else {
            addMouseListener(this);   //to listen for attempted events on very bottom
            addMouseMotionListener(this);
        }
    }
    /**
    * Marks the start of a drag when the event is a mouse press.
    */
    protected void testForDrag( MouseEvent e ){
    if( e.getID() == MouseEvent.MOUSE_PRESSED )
        mouseInDrag = true;
    }
}
