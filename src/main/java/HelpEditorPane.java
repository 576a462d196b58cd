import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * Editor pane that takes the content type from the URL connection
 * and scrolls to named anchors.
 */

final class HelpEditorPane extends JEditorPane {
    /**
     * Uses the connection's content type, when it reports one, so the right editor kit reads the
     * stream.
     */
    protected InputStream getStream( URL url) throws IOException {
        URLConnection urlC = url.openConnection();
        
        String type = urlC.getContentType();
        if (type != null)
            setContentType( type);
        return urlC.getInputStream();
    }

    /**
     * Scrolls so the A tag whose NAME equals the reference is at the top; an unmatched reference
     * leaves the view unchanged.
     */
    public void scrollToReference( String reference) {
        // update the document immediately to make sure the visual
        // bounds are properly updated
        //
        paintImmediately( getBounds());
        
        Document doc = getDocument();
        if (!(doc instanceof HTMLDocument))
            return;
        
        // find the specified reference.
        HTMLDocument htmlDoc = (HTMLDocument)doc;
        HTMLDocument.Iterator it =
            htmlDoc.getIterator(HTML.Tag.A);
        
        while (it.isValid()) {
            AttributeSet a = it.getAttributes();
            String nm = (String)a.getAttribute(HTML.Attribute.NAME);
            
            if ( (nm != null) && nm.equals(reference)) {
            
                // ok, we found it.  Scroll the visual bounds of the
                // text component to where the reference starts
                try {
                    Rectangle rr =
                        modelToView(it.getStartOffset());
                    
                    if (rr != null) {
                        // use the visible height so the anchor
		        // ends up at the top of the view.
		        //
		        rr.height = getVisibleRect().height;
		        scrollRectToVisible(rr);
		   }
                } catch (BadLocationException ble) {
		    getToolkit().beep();
		}
                return;
            }
            it.next();
        }
    } // end of scrollToReference
};
