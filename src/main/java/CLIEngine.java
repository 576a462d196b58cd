import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;

/**
 * Base for clients that run CLI commands on a switch over HTTP and split the page reply into
 * strings.
 */
public abstract class CLIEngine {

    private String httpResult;
    private String[] error = new String[1];
    private String IPAddress;
    private final String errorPrefix = "Error:";
    private String[] parseResult;

/**
* CLI Engine Constructor to parse command lines
* @param address - switch's IP address
*/

    public CLIEngine( String address ) {
        IPAddress = address;
    }

/**
* CLI Engine Constructor to parse command lines
* @param applet is a JApplet.
*/

    public CLIEngine( JApplet applet ) {
        // An "IPAddress" applet parameter overrides the host the applet was loaded from.
        IPAddress = applet.getParameter( "IPAddress" );
        if( IPAddress == null ) {
            IPAddress = applet.getCodeBase().getHost();
        }
    }

/**
* To execute cli command and get return back and send
* it to a parser
*/

    protected String[] executeCLI( String targetPage, String cliCommand ) {

        URL httpURL;
        InputStream CLIInputStream = null;
        InputStreamReader CLIInputStreamReader = null;
        BufferedReader CLIBufferedReader = null;
        String CLIResult = "";
        String requestString = null;
        int timeoutCount = 0;
        boolean readCompleted = false;
        final long RETRY_DELTA = 10000;
        String[] theResult = null;
        String line = null;

        // Loops only to retry timeouts. Success returns from inside the try, and any other failure
        // ends the loop with a one-element "Error:" array.
        while( ! readCompleted) {
            try {
                if( targetPage == null ) {
                    requestString = "";
                } else {
                    requestString = "/" + targetPage;
                }

                // cliCommand is appended right after the page with no separator, so it must carry
                // its own leading "?" or "/".
                httpURL = new URL( "http://" + IPAddress + requestString + cliCommand );
                CLIInputStream = httpURL.openStream();
                CLIInputStreamReader = new InputStreamReader( CLIInputStream );
                CLIBufferedReader = new BufferedReader( CLIInputStreamReader );

                while(( line = CLIBufferedReader.readLine()) != null ) {
                    CLIResult += line;
                }
                readCompleted = true;
                CLIInputStream.close();
                CLIInputStreamReader.close();
                CLIBufferedReader.close();

                // Lines are joined with nothing between them, so line breaks from the page are
                // lost before parsing.
                return genericCLIParser(CLIResult);
            } catch( IOException e ) { // to handle error stream reader
                closeQuietly( CLIInputStream );
                CLIInputStream = null;
                // Only an IOException whose message is exactly "Operation timed out" is retried.
                // There are up to four attempts, with waits of 10, 20 and 30 seconds between them,
                // or 60 seconds in all.
                if( "Operation timed out".equals( e.getMessage())) { // retry on timeout
                    if( timeoutCount < 3 ) { // to handle three tries
                        timeoutCount++;
                        try {
                            Thread.sleep( RETRY_DELTA * timeoutCount );// 10-30 secs delay
                        } catch( InterruptedException ie ) {
                        }
                    } else { // three retries failed
                        theResult = new String[1];
                        theResult[0] = errorPrefix + e.getMessage();
                        readCompleted = true;
                    }
                } else { // other IOException error
                    theResult = new String[1];
                    theResult[0] = errorPrefix + e.getMessage();
                    readCompleted = true;
                }
            }
        }
        System.out.println( theResult[0] ); //debug
        return theResult;
    } // end of executeCLI...

/**
* To execute cli command, use '\n' alone as its delimiter to join each line
* and get return back and send it to a parser
*/

    protected String[] executeCLI( String targetPage, String cliCommand, boolean experimentalParsing ) {
        // Only the experimental path joins lines with "\n". Otherwise the call goes to the
        // two-argument version.
        if( ! experimentalParsing ) { //use old method
            return executeCLI(targetPage,cliCommand);
        }

        URL httpURL;
        InputStream CLIInputStream = null;
        InputStreamReader CLIInputStreamReader = null;
        BufferedReader CLIBufferedReader = null;
        String CLIResult = "";
        String requestString = null;
        int timeoutCount = 0;
        boolean readCompleted = false;
        final long RETRY_DELTA = 10000;
        String[] theResult = null;
        String line = null;

        while( ! readCompleted) {
            try {
                if( targetPage == null ) {
                    requestString = "";
                } else {
                    requestString = "/" + targetPage;
                }

                httpURL = new URL( "http://" + IPAddress + requestString + cliCommand );
                CLIInputStream = httpURL.openStream();
                CLIInputStreamReader = new InputStreamReader( CLIInputStream );
                CLIBufferedReader = new BufferedReader( CLIInputStreamReader );

                while(( line = CLIBufferedReader.readLine()) != null ) { // use '\n' to join each line
                    CLIResult += "\n" + line;
                }
                readCompleted = true;
                CLIInputStream.close();
                CLIInputStreamReader.close();
                CLIBufferedReader.close();

                return genericCLIParser(CLIResult);
            } catch( IOException e ) { // to handle error stream reader
                closeQuietly( CLIInputStream );
                CLIInputStream = null;
                if( "Operation timed out".equals( e.getMessage())) { // retry on timeout
                    if( timeoutCount < 3 ) { // to handle three tries
                        timeoutCount++;
                        try {
                            Thread.sleep( RETRY_DELTA * timeoutCount );// 10-30 secs delay
                        } catch( InterruptedException ie ) {
                        }
                    } else { // three retries failed
                        theResult = new String[1];
                        theResult[0] = errorPrefix + e.getMessage();
                        readCompleted = true;
                    }
                } else { // other IOException error
                    theResult = new String[1];
                    theResult[0] = errorPrefix + e.getMessage();
                    readCompleted = true;
                }
            }
        }
        System.out.println( theResult[0] ); // debug

        return theResult;
    } // end executeCLI

    /**
     * Collects one value per "this[" or "this." assignment in the page. With input this[0] = "a";
     * this[1] = "b"; this.length = 2; the result is {"a", "b"}.
     */
    private String[] genericCLIParser( String input ) {
        final int INTERVAL = 30;
        int found = 0;
        Vector outputVector = new Vector( INTERVAL );
        String tmp = null;
        int startIndex = 0;
        int indexIndex = 0;

        while( true ) {
            // Entries are taken in the order they appear in the input.
            if(( indexIndex = input.indexOf( "this[", startIndex )) != -1 ) { // case: this[
                int dotIndex = input.indexOf( "this.", startIndex );
                if( dotIndex != -1 && dotIndex < indexIndex ) indexIndex = dotIndex;
            } else if(( indexIndex = input.indexOf( "this.",startIndex )) != -1 ) { // case: this.
                ;
            } else break;          

            // Assignments to length are skipped, since they only give the count.
            if( ! input.startsWith( "length", indexIndex + 5 )) {
                // If a double quote appears before the entry's ";", the quoted text is taken.
                // Otherwise the text between "= " and ";" is used.
                int quoteIndex = input.indexOf( "\"", indexIndex + 5 );
                int semicolonIndex = input.indexOf( ";", indexIndex + 5 );
                if( quoteIndex != -1 && ( semicolonIndex == -1 || quoteIndex < semicolonIndex )) { // parse into "..."
                    outputVector.addElement( parseCLIOutput( new String( input.substring( indexIndex )), "\"", "\"" ));
                } else { // parse into = (space) ...;
                    outputVector.addElement( parseCLIOutput( new String( input.substring( indexIndex)), "= ", ";" ));
                }
            }
            // Both markers are five characters long, so the next search starts just past the one
            // found.
            startIndex = indexIndex + 5; 
        } 
        // With no assignments, the single result is the text between CR"> and </FORM, which may be
        // null.
        if( outputVector.isEmpty() ) { //no this[ or this. entries
            parseResult = new String[1];
            parseResult[0] = parseCLIOutput( input, "CR\">", "</FORM" ); // get data between tags
            return parseResult;
        } else {
            // Once trimmed, capacity equals size, so the array has exactly one slot per entry.
            outputVector.trimToSize(); 
            parseResult = new String[outputVector.capacity()];
            outputVector.copyInto( parseResult ); 

            return parseResult;
        }
    } 

/**
* do nothing, to be overwritten by subclass' real parser if there is a real subclass
*/

    protected String[] parseCLIOutput( String token, String delimiter ) {
        // Returns an array of nulls, one per non-overlapping occurrence of delimiter. "a,b,c" with
        // "," gives length 2. Also stores it in parseResult.
        int count = 0;
        int fromIndex = 0;
        int nextIndex = 0;

        while (( nextIndex = token.indexOf( delimiter, fromIndex )) != -1 ) { // loop through to count the appearance
            fromIndex = nextIndex + delimiter.length();
            count++;
        }
        parseResult = new String[count];

        return parseResult;
    }

/**
* to parse sth like : abc xxx = (i.e.) yyy; or = "yyy" or = value needed
* @param target - target string
* @param leftDelimiter - left side delimiter to target string
* @param rightDelimiter - right side delimiter to target string
* @return    a string contents between ( leftDelimiter, rightDelimiter) 
*/

    protected String parseCLIOutput( String target, String leftDelimiter, String rightDelimiter ) {
        int count = 0;
        String retString = null;

        int startIndex = target.indexOf( leftDelimiter );
        if( startIndex == -1 )
            return null;
			
        // The right delimiter is searched only after the left one. If it is missing, the text runs
        // to the end.
        int endIndex = target.indexOf( rightDelimiter, startIndex + leftDelimiter.length());
        if( endIndex == -1 )
            endIndex = target.length();

        retString = new String( target.substring( startIndex + leftDelimiter.length(), endIndex ));
        // Strips one enclosing pair of quotes, so the "= " / ";" form turns "abc" into abc.
        if( retString.startsWith( "\"" ))
            retString = new String( retString.substring( 1, retString.length() - 1 ));

        return retString;
    }

    private void closeQuietly( InputStream in ) {
        if( in == null )
            return;
        try {
            in.close();
        } catch( IOException ce ) {
        }
    }

/**
* Removes each backslash that is followed by a double quote.
* @param line - String to be cleaned
* @return    the string without backslashes escaping double quotes
*
*/

    public String removeSlashes( String line ) {
        int length = line.length();
        char[] tmp = new char[length];
        StringBuffer buffer = new StringBuffer();

        line.getChars( 0, length, tmp, 0 ); 

        for( int i = 0; i < tmp.length; i++ ) {
            // A backslash is dropped only when a double quote follows it. a\"b becomes a"b, and a
            // lone backslash is kept.
            if(( tmp[i] == '\\' ) && ( i + 1 < tmp.length ) && ( tmp[i+1] == '\"' )) {
                ;
            } else {
                buffer.append( tmp[i] );
            }
        }

        return buffer.toString();
    }

/**
* Inserts "%5c" in front of each "/".
* @param line - String to be converted
* @return    a string with "%5c" before every "/"
*
*/

    public String replaceSlashToCode( String line ) {
        // "html/version.txt" becomes "html%5c/version.txt". Every slash is kept, with the code
        // placed before it.
        int length = line.length();
        char[] tmp = new char[length];
        StringBuffer buffer = new StringBuffer();

        line.getChars( 0, length, tmp, 0 ); 

        for( int i = 0; i < tmp.length; i++ ) {
            if( tmp[i] == '/' )
                buffer.append("%5c");
            buffer.append(tmp[i]);
        }

        return new String( buffer.toString());
    } 
}
