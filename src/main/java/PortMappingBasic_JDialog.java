import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

// This is the frame that is used to adjust the descriptions of selected ports

public class PortMappingBasic_JDialog extends JDialog implements ActionListener
{
    JButton ok_JButton;
    JButton cancel_JButton;
    JButton help_JButton;
    JButton advanced_JButton;
    
    JTextField description_JTextField = null;
    JTextField fixed_JTextField = null;
    JTextField incr_JTextField = null;
    
    JApplet theApplet;

    CommonSwitch[] switches;

    PortConfig_JDialog parent;
    
    int[] selection;
    
    PortConfigTableModel configTableModel;
    
    boolean isNum;

//---------------------------------------------------------------------------
    public PortMappingBasic_JDialog (
	JApplet theApplet,
	CommonSwitch[] switches,
	PortConfig_JDialog parent,
	int[] selection)
    {
	// The cast picks the JDialog(Frame) constructor; a bare null would match several JDialog
	// constructors and not compile. The dialog has no owner.
	super ((Frame) null);
	
	// When the user clicks the close box, dispose of the dialog.
	setDefaultCloseOperation (DISPOSE_ON_CLOSE);
	
	// Set up the class
	this.theApplet = theApplet;
	this.switches = switches;
	this.parent = parent;
	this.selection = selection;
	// selection holds row indices into this model. Column 0 is read as the port name and column 8
	// as the description.
	configTableModel = parent.portConfigTableModel;
	
	// Create the panel that will hold all the controls
	JPanel mainPanel = new JPanel ();
	
	// If only one port has been selected, then add a single description
	// field which cannot be used with increments.
	if (selection.length == 1)
	{
	    // Set the title for this frame
	    String thePort = (String) configTableModel.getValueAt(selection[0], 0);
	    setTitle ("Basic Port Description: " + thePort);
	    
	    // Create the margin around the main panel
	    mainPanel.setBorder (new EmptyBorder (5,5,5,5));
	    
	    // Pull port information
	    int row = selection[0];
	    String theDescription = (String) configTableModel.getValueAt(row, 8);
	    description_JTextField = new JTextField (theDescription, 15);
	    
	    // Create a panel which will display all the information about a port
	    mainPanel.setLayout (new GridLayout (2,2));
	    mainPanel.add (new JLabel ("Interface: "));
	    mainPanel.add (new JLabel ((String)configTableModel.getValueAt(row, 0)));
	    mainPanel.add (new JLabel ("Description: "));
	    mainPanel.add (description_JTextField);
	} else {
	    // Set the title for this frame
	    setTitle ("Basic Port Description: Multiple Ports");

	    // Create the custom panel which looks like "fixed text" --- "increment" --- "advanced"
	    JPanel customPanel = new JPanel (new BorderLayout ());
	    customPanel.setBorder (new TitledBorder ("Starting Description"));
	    Container panel = new JPanel ();
	    // Split the first port's description into fixed text and increment
	    String theDescription = (String) configTableModel.getValueAt(selection[0], 8);
	    String theNumber = new String ("");
	    // A blank description leaves both fields empty. Otherwise the trailing digits, or a single
	    // trailing letter, become the increment and the rest becomes the fixed text. For example,
	    // "Port 12" gives "Port " and "12", and "Port B" gives "Port " and "B".
	    if (!theDescription.trim().equals(""))
	    {
		int i = theDescription.length() - 1;
		char theChar = theDescription.charAt(i);
		if (!Character.isLetter(theChar)) { // Increment by numerical values
		    // i stops on the last non-digit, or reaches -1 when the whole description is digits,
		    // so "42" gives empty fixed text. A description ending in some other character, such
		    // as '-', gets an empty increment and keeps the whole text as fixed.
		    for (i = theDescription.length() - 1; i >= 0; --i) {
			//Build up the increment value string
			theChar = theDescription.charAt(i);
			if (!Character.isDigit(theChar)) { // Stop at the first non-digit
			    break;
			}
			theNumber = String.valueOf(theChar).concat(theNumber);
		    }
		} else { // Increment by alphabetical values
		    theNumber = String.valueOf(theChar);
		    --i;
		}
		// i is the index of the last fixed character, so substring(0, i + 1) keeps everything
		// before the increment.
		fixed_JTextField = new JTextField (theDescription.substring(0, i + 1));
		incr_JTextField = new JTextField(theNumber, 3);
	    } else {
		fixed_JTextField = new JTextField (10);
		incr_JTextField = new JTextField (3);
	    }
	    
	    // Add the fixed text and increment controls to the panel
	    panel.add (new JLabel ("Fixed Text"));
	    panel.add (fixed_JTextField);
	    panel.add (incr_JTextField);
	    panel.add (new JLabel ("Increment"));
	    
	    // Add the fixed text and increment panel to the custom panel
	    customPanel.add(panel, BorderLayout.CENTER);
	    // Add the "advanced" pushbutton to its own panel
	    Container buttonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
	    advanced_JButton = new JButton ("Advanced...");
	    advanced_JButton.addActionListener (this);
	    buttonPanel.add (advanced_JButton);
	    
	    // Add the custom panel to the "main" panel
	    customPanel.add(buttonPanel, BorderLayout.SOUTH);
	    mainPanel.setLayout (new BorderLayout ());
	    mainPanel.add (customPanel, BorderLayout.CENTER);
	}

	// Create a panel which will hold ok, cancel and help buttons	
	Container jPanel2 = new JPanel (new FlowLayout (FlowLayout.CENTER));
	ok_JButton = new JButton ("OK");
	ok_JButton.setDefaultCapable (true);
	cancel_JButton = new JButton ("Cancel");
	help_JButton = new JButton ("Help");
	
	ok_JButton.addActionListener (this);
	cancel_JButton.addActionListener (this);
	help_JButton.addActionListener (this);
	
	jPanel2.add (ok_JButton);
	jPanel2.add (cancel_JButton);
	jPanel2.add (help_JButton);
	
	// Place both panels into the frame.
	getContentPane().setLayout (new BorderLayout ());
	getContentPane().add (mainPanel, BorderLayout.CENTER);
	getContentPane().add (jPanel2, BorderLayout.SOUTH);
	pack();
    }
    
//---------------------------------------------------------------------------
    public void actionPerformed (ActionEvent e)
    {
	Object source = e.getSource();
	
	// advanced_JButton is null when one port is selected, so that comparison never matches then.
	if (source == ok_JButton) {
	    clickOK ();
	}
	else if (source == cancel_JButton) {
	    clickCancel ();
	}
	else if (source == help_JButton) {
	    clickHelp ();
	}
	else if (source == advanced_JButton) {
	    clickAdvanced ();
	}
    }
    
//===========================================================================
   private void clickAdvanced ()
   {
	// This is reachable only with several ports selected, since the Advanced button and both
	// fields exist only then. The advanced dialog starts from the two fields joined, so "Port "
	// and "7" give "Port 7".
	String specialStart = fixed_JTextField.getText() +
	    incr_JTextField.getText();
	// Create the advanced dialog
	PortMappingAdvanced_JDialog dialog = new PortMappingAdvanced_JDialog (parent, this, specialStart);
	// Show the dialog
	ModalDialog.show (parent, dialog, null);
	// Dispose of this dialog
	dispose();
    }
//===========================================================================
    private void clickCancel ()
    {
	dispose ();
    }
    
//===========================================================================
    private void clickHelp ()
    {
	// Display the help dialog
	HelpDialog.Factory.showHelp (parent.theApplet, "prtdescb");
    }
    
//===========================================================================
    private void clickOK ()
    {
	// If there's no description field then we're concerned about auto filling
	if (description_JTextField == null)
	{
	    // Try-Catches are needed because Integer.valueOf may fail
	    try
	    {
		// A null description field means several ports were selected.
		String textPart = fixed_JTextField.getText();
		String incrPart = incr_JTextField.getText();
		// If both are blank the ports should be cleared of their descriptions
		if (textPart.trim().equals("") && incrPart.trim().equals(""))
		{
		    // For all the selected ports clear the description
		    for (int i=0; i < selection.length; ++i) {
			updateDescription(selection[i], "");
		    }
		    // Succeeded, exit
		    dispose ();
		    // Clearing needs no validation and no increment parsing.
		    return;
		}
		
		// Check for a valid text string
		if (!isValidText (textPart)) {
		    JOptionPane.showMessageDialog (
			this,
			"Fixed text contains invalid characters.\n" +
			"Only alphanumeric characters, spaces, '-' and '_' are allowed.",
			"Invalid Description",
			JOptionPane.ERROR_MESSAGE);
		    // Returning here keeps the dialog open so the text can be corrected.
		    return;
		}
		
		// If this next boolean is true, then we deal with numbers, else with letters
		int index = 0;
		char startLetter = 'A';
		// Exactly one letter selects letter mode. Any other increment, including an empty one
		// beside fixed text, goes to Integer.valueOf, and a failure lands in the catch below.
		isNum = !(incrPart.length() == 1 &&
			  Character.isLetter(incrPart.charAt(0)));
		if (!isNum) {
		    // Ensure that there can be enough letters to fill the ports
		    // with descriptions 
		    startLetter = incrPart.charAt(0);
		    // This tests the letters from startLetter + 1 up to startLetter + selection.length - 1.
		    // Stepping past 'Z' or 'z' reaches punctuation, which is not a letter, and refuses the
		    // fill before any port is changed.
		    for (int i = 1; i < selection.length; ++i) {
			if (!Character.isLetter((char) (startLetter + i))) {
			    JOptionPane.showMessageDialog (
				this,
				"Selection contains too many ports to\nbe autofilled by alphabetical letters.",
				"Invalid Increment Value",
				JOptionPane.ERROR_MESSAGE);
			    return;
			}
		    }
		} else {
		    // Number check and fill
		    index = Integer.valueOf(incrPart);
		    // Reformatting the parsed value drops leading zeros and a '+', so "007" fills as 7, 8,
		    // 9.
		    incrPart = String.valueOf(index);
		}
		
		// Use a waiting cursor
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// For all the selected ports auto fill the description
		for (int i=0; i < selection.length; ++i) {
		    // Fill the port description
		    updateDescription(selection[i], textPart.concat(incrPart));
		    
		    // Increment the label
		    if (isNum) {
			// Each port gets the current value, which then advances. Fixed text "Port ", increment
			// "7" and three ports give "Port 7", "Port 8" and "Port 9". Letters advance by char
			// code, 'A' then 'B'.
			incrPart = String.valueOf(++index);
		    } else {
			incrPart = String.valueOf(++startLetter);
		    }
		}
		
		// Use normal cursor
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }
	    // There's an issue with the increment number
	    catch (NumberFormatException theException) {
		// Integer.valueOf fails before the fill loop starts, so no port has been changed at this
		// point.
		JOptionPane.showMessageDialog (
		    this,
		    "Increment is not a numerical or letter value.",
		    "Invalid Increment Value",
		    JOptionPane.ERROR_MESSAGE);
		// Jump out of here
		return;
	    }
	}
	// There's a single description here
	else
	{
	    String newDescription = description_JTextField.getText();
	    
	    // Check to make sure that the description is valid
	    if (isValidText (newDescription))
		updateDescription(selection[0], newDescription);
	    else {
		JOptionPane.showMessageDialog (
		    this,
		    "Description contains invalid characters.\n" +
		    "Only alphanumeric characters, spaces, '-' and '_' are allowed.",
		    "Invalid Description",
		    JOptionPane.ERROR_MESSAGE);
		return;
	    }
	}
	
	// Exit
	dispose ();
    }
    
//===========================================================================
    // This returns true if the input string only contains valid
    // characters and false otherwise.  This also returns true
    // for empty strings.  These characters include alpha numeric
    // characters, dashes, underscores and spaces.
    static boolean isValidText (String textPart)
    {
	int endOfString = textPart.length();
	char testLetter;
	// Ensure that this is a valid string
	for (int i = 0; i < endOfString; ++i) {
	    testLetter = textPart.charAt(i);
	    // Character.isSpace accepts only space, tab, newline, form feed and carriage return. An
	    // empty string passes, so a single port's description can be set to empty.
	    if (!Character.isLetterOrDigit(testLetter) &&
		!Character.isSpace(testLetter) &&
		testLetter != '-' && testLetter != '_')
		// The string has an invalid character
		return false;
	}
	// The string is valid
	return true;
    }
    
//===========================================================================
// This routine sets the description of a port on the switch
// and in the table model.
    void updateDescription (int row, String description)
    {
	// The port name keys both the switch call and the model update.
	String portNumber = (String) configTableModel.getValueAt(row, 0);
	
	String esn = switches[parent.switchIndex].esn;
	// The switch is written first. The model is updated only after that call returns, so a call
	// that throws leaves the table as it was.
	switches[parent.switchIndex].Cli.setPortDescription(esn,
					 portNumber,
					 description);
	// Update the model
	configTableModel.updatePortDescription (portNumber, description);
    }
}
