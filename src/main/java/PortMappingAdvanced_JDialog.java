/*
 * Builds a dialog that lets the user describe a series of port descriptions as fixed text plus up
 * to three counting levels, each with a connector, min, max and increment, and writes one
 * description per port in basic_JDialog.selection. Pressing Apply validates the text through
 * basic_JDialog.isValidText and parses each used level. It then walks the selected ports like an
 * odometer: the third level advances first and carries into the second, then the first. Each
 * result goes to basic_JDialog.updateDescription, and parent supplies the applet for help and
 * shares the wait cursor while the loop runs.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PortMappingAdvanced_JDialog extends JDialog implements ActionListener {

	/**
	 * Owning port configuration dialog; its cursor is set to wait during Apply, and its theApplet
	 * field is the host for the help window.
	 */
	PortConfig_JDialog parent;
	/**
	 * Dialog that owns the selected ports: clickApply reads its selection array and calls its
	 * isValidText and updateDescription.
	 */
	PortMappingBasic_JDialog basic_JDialog;
	JButton ok_JButton;
	JButton apply_JButton;
	JButton cancel_JButton;
	JButton help_JButton;
	JTextField fixed_JTextField;
	/**
	 * Connector, min and max fields start empty, so a level stays unused until the user fills in a
	 * min or max.
	 */
	JTextField incr1Con_JTextField = new JTextField("", 5);
	JTextField incr1Min_JTextField = new JTextField("", 5);
	JTextField incr1Max_JTextField = new JTextField("", 5);
	/**
	 * Increment fields start at "1", so a filled-in level counts up by one unless changed.
	 */
	JTextField incr1Amt_JTextField = new JTextField("1", 5);

	JTextField incr2Con_JTextField = new JTextField("", 5);
	JTextField incr2Min_JTextField = new JTextField("", 5);
	JTextField incr2Max_JTextField = new JTextField("", 5);
	JTextField incr2Amt_JTextField = new JTextField("1", 5);

	JTextField incr3Con_JTextField = new JTextField("", 5);
	JTextField incr3Min_JTextField = new JTextField("", 5);
	JTextField incr3Max_JTextField = new JTextField("", 5);
	JTextField incr3Amt_JTextField = new JTextField("1", 5);

	public PortMappingAdvanced_JDialog(PortConfig_JDialog parent, PortMappingBasic_JDialog basic_JDialog, String baseDescription) {
	
		// The cast selects the JDialog(Frame) constructor; a bare null would match several JDialog
		// constructors and not compile.
		super((Frame)null);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setTitle("Advanced Port Description");
		this.parent = parent;
		this.basic_JDialog = basic_JDialog;

	 	getContentPane().setLayout(new BorderLayout());

		// fixed text; a short text still gets a field of minimum width
		Container north_JPanel = new JPanel();
		// A null baseDescription throws NullPointerException here. With "Gi", the field is 5
		// columns wide; with "FastEthernet", the width follows the text.
		if (baseDescription.length() < 4) {
			fixed_JTextField = new JTextField(baseDescription, 5);
		}
		else {
			fixed_JTextField = new JTextField(baseDescription);
		}
	
		north_JPanel.add(new JLabel("Fixed Text:"));
		north_JPanel.add(fixed_JTextField);


		JPanel center_JPanel = new JPanel();
		TitledBorder titleBorder = new TitledBorder("Specify up to three levels of incrementation: ");
		center_JPanel.setBorder(titleBorder);
		// One row of three equal cells places the three level panels side by side, first level on
		// the left.
		center_JPanel.setLayout(new GridLayout(1, 3));

		JPanel level1Incr_JPanel = createIncrement_JPanel("First Level", incr1Con_JTextField, incr1Min_JTextField, incr1Max_JTextField, incr1Amt_JTextField);
		level1Incr_JPanel.setSize(level1Incr_JPanel.getPreferredSize());
		JPanel level2Incr_JPanel = createIncrement_JPanel("Second Level", incr2Con_JTextField, incr2Min_JTextField, incr2Max_JTextField, incr2Amt_JTextField);
		JPanel level3Incr_JPanel = createIncrement_JPanel("Third Level", incr3Con_JTextField, incr3Min_JTextField, incr3Max_JTextField, incr3Amt_JTextField);
		
		center_JPanel.add(level1Incr_JPanel);
		center_JPanel.add(level2Incr_JPanel);
		center_JPanel.add(level3Incr_JPanel);
		
		getContentPane().add("North", north_JPanel);
		getContentPane().add("Center", center_JPanel);
		
		ok_JButton = new JButton("OK");
		ok_JButton.addActionListener(this);
		apply_JButton = new JButton("Apply");
		apply_JButton.addActionListener(this);			
		cancel_JButton = new JButton("Cancel");
		cancel_JButton.addActionListener(this);			
		help_JButton = new JButton("Help");
		help_JButton.addActionListener(this);
		JPanel south_JPanel = new JPanel();
		south_JPanel.add(ok_JButton);
		south_JPanel.add(apply_JButton);
		south_JPanel.add(cancel_JButton);
		south_JPanel.add(help_JButton);

		getContentPane().add("South", south_JPanel);
		
		// Sizes the dialog to the preferred sizes of its panels, since no explicit size is set.
		pack();
	}

	/**
	 * Dispatches on the identity of the event source; clicks from any other component are ignored.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source == ok_JButton) {
			clickOK();
		}
		else if (source == apply_JButton) {
			clickApply();
		}
		else if (source == cancel_JButton) {
			clickCancel();
		}
		else if (source == help_JButton) {
			clickHelp();
		}
		
		return;
	}

	/**
	 * Returns true only when every check passes and all selected ports have been updated; each
	 * failure shows an error box and returns false before any port changes. Checks run in this
	 * order: fixed text, connectors, then each used level's min/max followed by its increment.
	 */
	private boolean clickApply() {
		
		String fixedText = fixed_JTextField.getText();
		String connector1 = incr1Con_JTextField.getText();
		String connector2 = incr2Con_JTextField.getText();
		String connector3 = incr3Con_JTextField.getText();
		String min1 = incr1Min_JTextField.getText();
		String min2 = incr2Min_JTextField.getText();
		String min3 = incr3Min_JTextField.getText();
		String max1 = incr1Max_JTextField.getText();
		String max2 = incr2Max_JTextField.getText();
		String max3 = incr3Max_JTextField.getText();
		String increment1 = incr1Amt_JTextField.getText();
		String increment2 = incr2Amt_JTextField.getText();
		String increment3 = incr3Amt_JTextField.getText();
		
		if (!basic_JDialog.isValidText(fixedText)) {
			JOptionPane.showMessageDialog(this, "Fixed text contains invalid characters.\nOnly alphanumeric characters, spaces, '-' and '_' are allowed.",
        					"Invalid Description", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!basic_JDialog.isValidText(connector1) || !basic_JDialog.isValidText(connector2) || !basic_JDialog.isValidText(connector3)) {
			
			JOptionPane.showMessageDialog(this, "One or more increment connectors contain invalid characters.\nOnly alphanumeric characters, spaces, '-' and '_' are allowed.",
        					"Invalid Description", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			// A level counts either in letters (v_ and vChar variables) or in numbers (i_ and iVal
			// variables), never both. The minNumeric and maxNumeric flags record which mode
			// applies and whether a bound exists.
			char v_min1=0, v_max1=0, v_min2=0, v_max2=0, v_min3=0, v_max3=0; // letter min and max per level
			int i_min1=0, i_max1=0, i_min2=0, i_max2=0, i_min3=0, i_max3=0; // numeric min and max per level
			int inc1=1, inc2=1, inc3=1;
			// flags allowing series descriptions without min or max value
			boolean minmax_1_exist = true;
			boolean minmax_2_exist = true;
			boolean minmax_3_exist = true;
			boolean maxNumeric1=true, maxNumeric2=true, maxNumeric3=true;
			boolean minNumeric1=true, minNumeric2=true, minNumeric3=true;
			char vChar1 = 0; // current values
			int iVal1 = 0;	
			char vChar2 = 0; // current values
			int iVal2 = 0;	
			char vChar3 = 0; // current values
			int iVal3 = 0;	
			String description1="", description2="", description3="";
			
			// A level is unused only when both min and max are blank after trimming. Its
			// description then stays "", but its connector is still appended to every description.
			if ((min1.trim().equals("")) && (max1.trim().equals(""))) { // if min and max are not specified
				minmax_1_exist = false;
			}
			else {
		    	// Letter mode needs min to be exactly one letter. Max bounds the series only if it
		    	// is also one letter; otherwise maxNumeric1 is cleared and the level is unbounded.
		    	// For example, min "a" with max "5" counts a, b, c… without wrapping.
		    	if ((min1.length() == 1) && (Character.isLetter(min1.charAt(0)))) {
                   	minNumeric1 = false;
                   	if ((max1.length() == 1) && (Character.isLetter(max1.charAt(0)))) {
                   		v_max1 = max1.charAt(0);
                   	}
                   	else {

                   		maxNumeric1 = false;
                   	}
		    	    v_min1 = min1.charAt(0);
		    	    vChar1 = v_min1;
		    	    description1 = String.valueOf(vChar1);
	    	    }
	    	    else { // use numbers
		    		// Numeric mode. A blank max makes the level unbounded. Min is parsed
		    		// untrimmed, so " 3", "1.5", or a blank min with a max given all throw
		    		// NumberFormatException and stop Apply.
		    		try {
		    			if (!(max1.trim().equals(""))) { // if not a series description without a maximum value
		                		i_max1 = Integer.valueOf(max1).intValue(); 
		                }
		                else {
		                	maxNumeric1 = false;
		                }
		                i_min1 = Integer.valueOf(min1).intValue(); 
		    		    iVal1 = i_min1;
		    		    description1 = String.valueOf(iVal1);
	    		    } catch (NumberFormatException e) { 
	        			JOptionPane.showMessageDialog(this, "First level Max and/or Min value is not a numerical or letter value.",
        					"Invalid Max/Min Value(s)", JOptionPane.ERROR_MESSAGE);
		    			return false;
		    		}
	    	    } 
            	// The increment is parsed only for used levels, and its sign and size are not
            	// checked; an increment of 0 repeats the start value on every port.
            	try {
                	inc1 = Integer.valueOf(increment1).intValue(); 
    	    	} catch (NumberFormatException e) {
 		        	JOptionPane.showMessageDialog(this, "First level increment value is not an integer.",
        					"Invalid Increment Value", JOptionPane.ERROR_MESSAGE);
	    			return false;
    			}
    		}
		    // The second level follows the same parsing rules as the first, with its own error
		    // messages.
		    if ((min2.trim().equals("")) && (max2.trim().equals(""))) { // if min and max are not specified
            	minmax_2_exist = false;
            }
            else {
		    	if ((min2.length() == 1) && (Character.isLetter(min2.charAt(0)))) {
                   	minNumeric2 = false;
                   	if ((max2.length() == 1) && (Character.isLetter(max2.charAt(0)))) {
                   		v_max2 = max2.charAt(0);
                   	}
                   	else {
                    	maxNumeric2 = false;
                   	}
		    	    v_min2 = min2.charAt(0);
	    		    vChar2 = v_min2;
	    		    description2 = String.valueOf(vChar2);
	    	    }
	    	    else { // use numbers
	    		    try {
                		if (!(max2.trim().equals(""))) { // if not a series description without a maximum value
                			i_max2 = Integer.valueOf(max2).intValue(); 
                        }
                        else {
                			maxNumeric2 = false;
                        }
                    	i_min2 = Integer.valueOf(min2).intValue(); 
    			        iVal2 = i_min2;
    	        		description2 = String.valueOf(iVal2);
					} catch (NumberFormatException e) {
			        	JOptionPane.showMessageDialog(this, "Second level Max and/or Min value is not a numerical or letter value.",
        					"Invalid Max/Min Value(s)", JOptionPane.ERROR_MESSAGE);
		    			return false;
		    		}
	    	    }
            	try {
                	inc2 = Integer.valueOf(increment2).intValue(); 
    	    	} catch (NumberFormatException e) {
			        	JOptionPane.showMessageDialog(this, "Second level increment value is not an integer.",
        					"Invalid Increment Value", JOptionPane.ERROR_MESSAGE);
	    			return false;
    			}
    		}
		    // The third level uses the same rules again; it is the fastest-changing level in the
		    // loop below.
		    if ((min3.trim().equals("")) && (max3.trim().equals(""))) { // if min and max are not specified
            	minmax_3_exist = false;
            }
            else {
		    	if ((min3.length() == 1) && (Character.isLetter(min3.charAt(0)))) {
                   	minNumeric3 = false;
                   	if ((max3.length() == 1) && (Character.isLetter(max3.charAt(0)))) {
                   		v_max3 = max3.charAt(0);
                   	}
                   	else {
                   		maxNumeric3 = false;
                   	}
		    	    v_min3 = min3.charAt(0);
	    		    vChar3 = v_min3;
	    		    description3 = String.valueOf(vChar3);
  	    	    }
	    	    else { // use numbers
	    		    try {
                		if (!(max3.trim().equals(""))) { // if not a series description without a maximum value
                			i_max3 = Integer.valueOf(max3).intValue(); 
                    	}
                    	else {
                    		maxNumeric3 = false;
                    	}
                    	i_min3 = Integer.valueOf(min3).intValue(); 
			        
    	    		    iVal3 = i_min3;
    	        		description3 = String.valueOf(iVal3);
	       			} catch (NumberFormatException e) {
			        	JOptionPane.showMessageDialog(this, "Third level Max and/or Min value is not a numerical or letter value.",
        					"Invalid Max/Min Value(s)", JOptionPane.ERROR_MESSAGE);
		    			return false;
		    		}
	    	    }
            	try {
                	inc3 = Integer.valueOf(increment3).intValue(); 
    	    	} catch (NumberFormatException e) {
			        	JOptionPane.showMessageDialog(this, "Third level increment value is not an integer.",
        					"Invalid Increment Value", JOptionPane.ERROR_MESSAGE);
	    			return false;
    			}
    		}
    		
			// Both cursors are reset to default once the loop finishes.
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
	        // Each description is built before the counters advance, so the first port gets every
	        // level's min. For example, with fixed "Port", level 1 "-" 1..2, level 2 "/" 1..3 and
	        // level 3 unused, ports get Port-1/1, Port-1/2, Port-1/3, Port-2/1 … Port-2/3, then
	        // Port-1/1 again.
	        for (int i=0; i<basic_JDialog.selection.length; i++) {
    
				// Always concatenates fixed text and all three connector/value pairs in that
				// order; unused levels add only their connector.
				String fullDescription = new String( new StringBuffer(fixedText).append(connector1).append(description1).append(connector2).append(description2).append(connector3).append(description3).toString());
				basic_JDialog.updateDescription(basic_JDialog.selection[i], fullDescription);
									
				// update values
				boolean incThird = true, incSecondAsWell=true, incFirstAsWell = true;
				// Advancing the third level without passing its max clears all carry flags, so
				// higher levels keep their values for the next port.
				if ((minmax_3_exist) && (incThird)) { // if this level is specified
		    	    if (!minNumeric3) { // if min is not a number
			    		  // The compound assignment narrows back to char, so 'a' plus 2 yields
			    		  // 'c'. With min 'a' and max 'c', the level yields a, b, c and then
			    		  // wraps.
			    		  vChar3 += inc3;
			    		  if ((!maxNumeric3) || (vChar3 <= v_max3)) { // if  increment doesn't exceed greatest value characteristic
			    		  	  description3 = String.valueOf(vChar3);
			    		  	  incThird = false;
			    		  	  incSecondAsWell = false;
			    		  	  incFirstAsWell = false;
			    		  }
			    		  else { // invoke lower level increment and reset to lowest value characteristic
			    	    	  // On overflow the level restarts at its min and leaves the carry
			    	    	  // flags set, so the second level advances next.
			    	    	  vChar3 = v_min3;
			    	    	  description3 = String.valueOf(vChar3);
			    	      }
		          }
		          else { // numbers
		    		  // Numeric counterpart: with min 1, max 4 and increment 2, the values are 1
		    		  // and 3, then 5 exceeds 4 and the level resets to 1 with a carry.
		    		  iVal3 += inc3;
		    		  if ((maxNumeric3 == false) || (iVal3 <= i_max3)) { // if numbers are within range
		    	    	  description3 = String.valueOf(iVal3);
		    	    	  incThird = false;
		    	    	  incSecondAsWell = false;
		    	    	  incFirstAsWell = false;
		    		  }
		    		  else { // invoke lower level increment and reset to lowest value numeric
		    	    	  iVal3 = i_min3;
		    	          description3 = String.valueOf(iVal3);
		    	      }
		          } // endif
        	  } //endif	            	  
            // handle next level up
            if ((minmax_2_exist) && (incSecondAsWell)) { // if this level is specified
                // Reached only when the third level is unused or has just wrapped, because
                // incSecondAsWell is still true.
                if (minNumeric2 == false) { // if min is not a number
                	vChar2 += inc2;
                	if ((maxNumeric2 == false) || (vChar2 <= v_max2)) { // if  increment doesn't exceed greatest value characteristic
                		description2 = String.valueOf(vChar2);
                		incSecondAsWell = false;
                		incFirstAsWell = false;
                	}
                	else { // invoke lower level increment and reset to lowest value characteristic
                		vChar2 = v_min2;
                		description2 = String.valueOf(vChar2);
                	}
            	}
            	else { // numbers
            		iVal2 += inc2;
            		if ((maxNumeric2 == false) || (iVal2 <= i_max2)) { // if numbers are within range
                		description2 = String.valueOf(iVal2);
                		incSecondAsWell = false;
                		incFirstAsWell = false;
                	}
                	else { // invoke lower level increment and reset to lowest value numeric
                		iVal2 = i_min2;
                		description2 = String.valueOf(iVal2);
            	    }
            	}
            }
            // handle next level up
            if ((minmax_1_exist) && (incFirstAsWell)) { // if this level is specified
            	// The first level has nothing above it, so on overflow it just resets and the
            	// whole series repeats from the start.
            	if (minNumeric1 == false) { // if min is not a number
                	vChar1 += inc1;
                	if ((maxNumeric1 == false) || (vChar1 <= v_max1)) { // if  increment doesn't exceed greatest value characteristic
                		description1 = String.valueOf(vChar1);
                		incFirstAsWell = false;
                	}
                	else { // reset to lowest value characteristic
                		vChar1 = v_min1;
                		description1 = String.valueOf(vChar1);
                	}
            	}
            	else { // numbers
            		iVal1 += inc1;
            		if ((maxNumeric1 == false) || (iVal1 <= i_max1)) { // if numbers are within range
                		description1 = String.valueOf(iVal1);
                		incFirstAsWell = false;
                	}
                	else { // reset to lowest value numeric
                		iVal1 = i_min1;
                		description1 = String.valueOf(iVal1);
            	    }
            	}
            }
           
		}  // next selected port
								    	  
	    // Restores both cursors only on this path; the validation returns above exit before any
	    // wait cursor is set.
	    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  		return true;
		}
	}

	/**
	 * Closes without applying; descriptions written by an earlier Apply stay in basic_JDialog.
	 */
	private void clickCancel() {
		dispose();
	}

	private void clickHelp() {
		// Uses the parent's applet as the help host, since this dialog keeps no applet of its own.
		HelpDialog.Factory.showHelp(parent.theApplet, "prtdesca");
	}

	/**
	 * Closes only after a successful apply; on a validation error the dialog stays open so the
	 * user can correct the fields.
	 */
	private void clickOK() {
		
		if (clickApply()) {
			dispose();
		}
	
	}

	/**
	 * Adds label and field pairs in the order connector, min, max, increment into
	 * LabelFieldLayout. The fields passed in are the instance fields, so clickApply reads exactly
	 * what the user types in these panels.
	 */
	private JPanel createIncrement_JPanel(	String title,
											JTextField incrCon,
											JTextField incrMin,
											JTextField incrMax,
											JTextField incrAmt) {
	
		JPanel incr_JPanel = new JPanel(new LabelFieldLayout(2, 1));
		TitledBorder titledBorder = new TitledBorder(title);
		incr_JPanel.setBorder(titledBorder);
		incr_JPanel.add(new JLabel("Connector:"));
		incr_JPanel.add(incrCon);
		incr_JPanel.add(new JLabel("Min:"));
		incr_JPanel.add(incrMin);
		incr_JPanel.add(new JLabel("Max:"));
		incr_JPanel.add(incrMax);
		incr_JPanel.add(new JLabel("Increment:"));
		incr_JPanel.add(incrAmt);
		return incr_JPanel;
	}
 
}
