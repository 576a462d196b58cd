/*
 * Shows a window that lists switches suggested as cluster candidates and adds the chosen ones to
 * the cluster through CLI commands. The constructor gets the candidates from getCandidates, which
 * parses the HTML candidate listing into a table model and fills infoTable. It builds the window
 * only when the preference allows it and at least one candidate exists. selectCandidates
 * preselects as many rows as the cluster has room for and sets maxSelectable, which the OK handler
 * checks. OK, or Enter in the password field, starts a thread that sends one member command per
 * selected row, then either reports failures and refreshes the list or closes the window on
 * success.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SuggCandDialog extends JFrame implements ActionListener, ItemListener,
                                               WindowListener
{
  JTable      candidates;
  /**
   * Maps each candidate's field-4 value (table column 2, which the OK thread sends as the MAC) to
   * the Integer parsed from field 12, or to -1 when that field is empty. getCandidates rebuilds it
   * and the OK thread reads it.
   */
  Hashtable   infoTable  = new Hashtable(15);
  JLabel      enablePasswordLabel;
  JPasswordField  passwordField;
  JLabel      okMessage, cancelMessage;
  JLabel      labelLine1, labelLine2;
  JButton     okButton, cancelButton, helpButton;
  JCheckBox   showWindow;
  Cluster     sTopo;
  String      sTopoHost;
  ClusterCLI  clusterCLI;
  Preferences prefs = null;
  /**
   * Number of rows the user may add, set by selectCandidates as the smaller of the free member
   * slots (16 minus current members) and the row count.
   */
  int         maxSelectable;

/*
 * --------------------------------------------------------------------------
 *                      SuggCandDialog Constructor
 *
 * Parameters:
 *      Cluster sTopo    - Current cluster offering to be possible
 *                         command master
 *
 * Conditions:
 *     None
 *
 * Description:
 *    This constructor accepts the current cluster offering to be command
 * master and builds a user interface for selecting which suggested candi-
 * dates are to be added to the cluster.
 *
 * Returns: Nothing
 *
 * Notes: None
 * -------------------------------------------------------------------------
 */
  public SuggCandDialog(Cluster sTopo)
  {
     Container contentPane = this.getContentPane();
     int temp_int = 0;
     // sTopo, sTopoHost and clusterCLI must be set before getCandidates runs, because it reads all
     // three.
     this.sTopo = sTopo;
     this.sTopoHost = sTopo.clusterPanel.sTopoHost;
     this.clusterCLI = sTopo.clusterPanel.clusterCLI;
     // The candidate query runs before the preference is read, so the CLI command is sent even
     // when the window turns out to be disabled.
     CandidateTableModel candTableModel = getCandidates();
     prefs = new Preferences(clusterCLI);

     /* Get window display setting */
     boolean suggCandWin = prefs.getSuggested_candidate_window();

     //  Return early if the window is disabled or there are no candidates
     if ((!suggCandWin) || (candTableModel == null))
         return;

     // Reached only when the preference is on and getCandidates returned a model with at least one
     // row; otherwise no widget exists and the frame is never shown.
     EmptyBorder border = new EmptyBorder(10,10,10,10);
     contentPane.setLayout(new BorderLayout());
     this.setTitle("Suggested Candidate Window");
     this.setBounds(1, 1, 513, 305);
     this.setResizable(false);
     contentPane.setBackground(new Color(0xCCCCCC));
     JPanel tablePanel = new JPanel();

     candidates = new JTable(candTableModel);
     candidates.setPreferredScrollableViewportSize(new Dimension(400, 150));
     // Multiple interval selection lets the user pick any subset of rows. The OK thread rejects a
     // selection larger than maxSelectable.
     candidates.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
     JScrollPane scrollPane = new JScrollPane(candidates);
     tablePanel.setBorder(border);
     tablePanel.add(scrollPane);
     contentPane.add(tablePanel, "Center");
     JPanel southPanel = new JPanel();
     southPanel.setLayout(new BorderLayout());
     labelLine1 = new JLabel("Highlighted switches are qualified cluster " +
                             "candidates.");
     southPanel.add(labelLine1, BorderLayout.NORTH);
     enablePasswordLabel = new JLabel("Current password of highlighted " +
                                      "candidates ");
     southPanel.add(enablePasswordLabel, BorderLayout.WEST);
     passwordField = new JPasswordField();
     passwordField.setEchoChar('*');
     passwordField.setText("");
     passwordField.setColumns(15);
     southPanel.add(passwordField, BorderLayout.EAST);
     //make password field respond to ENTER
     passwordField.addActionListener(this);
     southPanel.setBorder(border);
     contentPane.add(southPanel, BorderLayout.NORTH);
     Container buttonPanel = new JPanel();
     buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
     okButton = new JButton();
     okButton.setText("OK");
     okButton.addActionListener(this);
     buttonPanel.add(okButton);
     cancelButton = new JButton();
     cancelButton.setText("Cancel");
     cancelButton.addActionListener(this);
     buttonPanel.add(cancelButton);
     helpButton = new JButton();
     helpButton.setText("Help");
     helpButton.addActionListener(
       new ActionListener()
       {
         public void actionPerformed(ActionEvent evt)
         {
           invokeHelp();
         }
       }
     );

     buttonPanel.add(helpButton);
     candidates.getSelectionModel().addListSelectionListener(
       new ListSelectionListener()
       {
         public void valueChanged(ListSelectionEvent evt)
         {
           // OK is usable only while at least one row is selected. The same listener turns OK back
           // on after the too-many-selected error, once the selection changes.
           if (((ListSelectionModel)evt.getSource()).isSelectionEmpty())
             okButton.setEnabled(false);
           else
             okButton.setEnabled(true);
         }
       }
     );

     JPanel buttonGroupPanel = new JPanel();
     buttonGroupPanel.setLayout(new BorderLayout());
     buttonGroupPanel.add(new JLabel("Add all qualified candidates to " +
                                     "cluster"), BorderLayout.NORTH);
     buttonGroupPanel.add(buttonPanel, BorderLayout.CENTER);
     buttonGroupPanel.setBorder(border);
     showWindow = new JCheckBox("Show suggested candidates every time " +
                                "Cluster Builder starts", suggCandWin);
     // The checkbox starts from the stored preference. Toggling it saves the new value through
     // checkBoxAction, which affects later starts and not this window.
     showWindow.addItemListener(this);
     buttonGroupPanel.add(showWindow, BorderLayout.SOUTH);
     contentPane.add(buttonGroupPanel, BorderLayout.SOUTH);
     // Must come after okButton is created, since selectCandidates enables or disables it.
     selectCandidates(candidates);
     this.addWindowListener(this);
     contentPane.doLayout();
     pack();
     show();
     //set focus to password field
     passwordField.requestFocus();
  }

  public void actionPerformed(ActionEvent event)
  {
    Object object = event.getSource();
    // Enter in the password field is handled exactly like a click on OK.
    if (object == okButton || object == passwordField)
    {
      // Focus moves off the password field before that field is disabled.
      okButton.requestFocus();
      //disable buttons while add thread is executing
      okButton.setEnabled(false);
      cancelButton.setEnabled(false);
      passwordField.setEnabled(false);
      // okButtonPressed returns at once. The controls stay disabled until the worker thread turns
      // them back on or disposes the window.
      okButtonPressed();
    }

    else if (object == cancelButton)
    {
      cancelButtonPressed();
    }
  }

  private void cancelButtonPressed()
  {
    // Closes the window without adding any candidate.
    dispose();
  }

  private void checkBoxAction(ItemEvent e)
  {
    JCheckBox cb = (JCheckBox)e.getSource();
    boolean nonsenseChangeInProgress = false;
    boolean newValue = false;
    /* check current preference setting */
    boolean suggCandWin = prefs.getSuggested_candidate_window();
    // The wait cursor covers the preference save below.
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // A write happens only when the box state differs from the saved preference. For example, a
    // saved true with the box unchecked gives newValue false, which is written and saved; a state
    // equal to the saved one writes nothing.
    if (cb.isSelected())
    {
      if (suggCandWin)
         nonsenseChangeInProgress = true;
      else
         newValue = true;
    }

    else /* Should be unchecked */
    {
      if (suggCandWin == false)
         nonsenseChangeInProgress = true;
      else
         newValue = false;
    }
    // True only when nonsenseChangeInProgress is false, that is, when the box and the saved
    // preference disagree.
    if (!nonsenseChangeInProgress == true)
    {
      prefs.setSuggested_candidate_window(newValue);
      prefs.savePreferences();
    }

    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

/*
 * --------------------------------------------------------------------------
 *                  SuggCandDialog.displayErrors
 *
 * Parameters:
 *      Vector errors    - Vector containing error list
 *      String title      - Dialog title
 *
 * Conditions:
 *     None
 *
 * Description:
 *    This method is used to format a list of errors into a message
 * dialog.
 *
 * Returns: Nothing
 *
 * Notes: None
 * -------------------------------------------------------------------------
 */
  final void displayErrors(Vector errors, String title)
  {
    StringBuffer buffer = new StringBuffer(1024);
    buffer.append("These errors were detected : \n");
    int errorStartIndex, errorEndIndex;
    String entry, value, errorMsg;
    Enumeration elist = errors.elements();
    Object[] pairs;
    while (elist.hasMoreElements())
    {
      // Each element is an Object[2] holding a switch name and the raw CLI response, as built in
      // the OK thread.
      pairs = (Object[])elist.nextElement();
      entry = (String)pairs[0];
      value = (String)pairs[1];
      errorStartIndex = value.indexOf("%ERROR");
      errorEndIndex = value.indexOf("</DL><HR><PRE>");
      // The message is the text from "%ERROR" up to the "</DL><HR><PRE>" marker of the HTML
      // response. For entry sw1 the line reads "sw1 : %ERROR..." followed by a newline.
      errorMsg = value.substring(errorStartIndex, errorEndIndex);
      buffer.append(entry);
      buffer.append(" : ");
      buffer.append(errorMsg);
      buffer.append("\n");
    }

    // All collected errors appear together in one error dialog.
    JOptionPane.showMessageDialog(null, buffer.toString(), 
        title, JOptionPane.ERROR_MESSAGE);
  }

/*
 * --------------------------------------------------------------------------
 *                  SuggCandDialog.getCandidates
 *
 * Parameters: None
 *      
 *
 * Conditions:
 *     None
 *
 * Description:
 *    This method retrieves the suggested cluster candidates and builds
 * a table containing them.
 *
 * Returns: CandidateTableModel containing retrieved candidates, or null
 *          if there are none
 *
 * Notes: None
 * -------------------------------------------------------------------------
 */
  final CandidateTableModel getCandidates()
  {
    String         switchRunMode           = "";
    String         rawCandidatesDataImage  = "";
    String         candidateResponse       = "";
    String         candidateId             = "";
    String         hardwareModelName       = "";
    String         rbuildMac               = "";
    String         DLCI                    = "";
    String         qualifiedCandidate      = "";
    String         candidatePriority       = "";
    String         rnumber                 = "";
    String         rbuildUnusedCode        = "";
    CandidateTableModel tableModel         = new CandidateTableModel();
    int            clusterSize;

    // numClusterNodes gates the query. With 16 or more nodes no command runs and the method
    // returns null.
    clusterSize = sTopo.clusterPanel.numClusterNodes;
    ClusterPanel cp = sTopo.clusterPanel;

    // A response is parsed only if it lacks this timeout text and contains the candidatesData
    // marker string.
    String candidatesError = "Operation timed out";
    String candidatesData  = "this[i++] = ";

    String command = "show cluster candidates html";
    String access  = "exec";

    //  Get Suggested Candidates if there is room in the cluster
    if (clusterSize < 16)
    {
      String response = clusterCLI.runCLICommand(sTopoHost, command, access);

      if (response != null)
      {
        CLIResponse cLIResponse = new CLIResponse(response);

        // Clearing the map here means a refresh after a failed add starts empty. A candidate that
        // is still listed gets a row again instead of being skipped as a duplicate.
        infoTable.clear();

        /*
         * Collect every device whose field 8 is not "E"
         */
        if (response.indexOf(candidatesError) == -1 &&
            response.indexOf(candidatesData) != -1)
        {
          if (cLIResponse.getLineCount() > 0)
          {
            CLILine cLILine;
            while (cLIResponse.hasMoreLines())
            {
              cLILine = cLIResponse.nextLine();
              // Rows whose field 8 equals "E" are skipped.
              if (cLILine.getFieldAt(8).compareTo("E") != 0)
              {
                String candAlias = cLILine.getFieldAt(0);
                String candSwType = cLILine.getFieldAt(1);
                String qualifiedC = cLILine.getFieldAt(4);
                // The table's status column receives field 8 with "es" put in front.
                String candUpDn = "es" + cLILine.getFieldAt(8);
                String rCount = cLILine.getFieldAt(12);
                String priority = cLILine.getFieldAt(14);

                int cPriority;
                // A missing or empty priority becomes 0. A non-numeric one makes Integer.parseInt
                // throw NumberFormatException out of this method.
                if (priority != null && priority.compareTo("") != 0)
                {
                  cPriority = Integer.parseInt(priority);
                }
                
                else
                {
                  cPriority = 0;
                }
                // add each candidate only once, keyed by its MAC address
                rnumber = qualifiedC;
                // When a field-4 value repeats, the first row's data is kept and no second table
                // row is added.
                if (infoTable.get(rnumber) == null)
                {
                  // An empty field 12 stores -1, which the OK thread treats as no member number
                  // given.
                  if (rCount.compareTo("") != 0)
                    infoTable.put(rnumber, new Integer(rCount));
                  else
                    infoTable.put(rnumber, new Integer(-1));
                  tableModel.addEntry(candAlias, candSwType, qualifiedC,
                                      candUpDn, cPriority);
                }
              }
            }
          }
        }
      }
    }

    // Returning null instead of an empty model lets callers test one condition. The constructor
    // then skips the window, and the OK thread closes it.
    if (tableModel.getRowCount() > 0)
      return tableModel;
    else
      return null;
  }

/*
 * --------------------------------------------------------------------------
 *                  SuggCandDialog.invokeHelp
 *
 * Parameters: None
 *      
 *
 * Conditions:
 *     None
 *
 * Description:
 *    This method creates and activates a help dialog to provide information
 * to the users of this dialog.
 *
 * Returns: Nothing
 *
 * Notes: None
 * -------------------------------------------------------------------------
 */
  private void invokeHelp()
  {       HelpDialog.Factory.showHelp(sTopo, "suggcand");
  }

  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() instanceof JCheckBox)
      checkBoxAction(event);
  }

/*
 * --------------------------------------------------------------------------
 *                      SuggCandDialog.okButtonPressed
 *
 * Parameters: None
 *
 * Conditions:
 *      None          
 * Description:
 *      This method is called whenever the OK button in this dialog is
 * clicked on.  It adds the selected candidates to the cluster in a
 * separate thread.
 *
 * Returns: Nothing
 *
 * Notes: None
 * -------------------------------------------------------------------------
 */
  private void okButtonPressed()
  {
    new Thread()
    {
      final public void run()
      {
        String password;
        int[]                 selectedRows;
        int                   row, availClusterNumber;
        int           errorIndex;
        Vector        errors = new Vector();
        String errorMsg = "";
        int    clusterNumber = -1;
        String hwModel = "";

        // The password is read once, before any command is sent, and the same value is used for
        // every selected switch.
        password            = new String(passwordField.getPassword());
        ClusterCLI clCLI    = sTopo.clusterPanel.clusterCLI;

        selectedRows = candidates.getSelectedRows();
        CandidateTableModel model = (CandidateTableModel)candidates.getModel();
        // For example, 13 members and 5 candidates give a maxSelectable of 3. Selecting 4 rows
        // then shows the limit error instead of sending commands.
        if (candidates.getSelectedRowCount() <= maxSelectable)
        {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // View updates are switched off before the commands and switched back on at the end of
        // this branch.
        sTopo.setAllowUpdates(false);

        Vector info = new Vector();
        // The selected rows are copied into name and column-2 pairs before any command runs. A
        // model replaced later in this run therefore does not change what is added.
        for (int j = 0; j < selectedRows.length; j++)
        {
          row = selectedRows[j];
          Object[] pair = new Object[2];
          pair[0] = (String)model.getValueAt(row, 0);
          pair[1] = (String)model.getValueAt(row, 2);
          info.addElement(pair);
        }

        Enumeration elist = info.elements();
        Object[] pairs;
        while (elist.hasMoreElements())
        {
          pairs = (Object[])elist.nextElement();
          String switchName = (String)pairs[0];
          String etherMac = (String)pairs[1];

          /* Get available member number */
          if ((availClusterNumber = ((Integer)infoTable.get(etherMac)).intValue()) == -1)
            availClusterNumber = clCLI.getUnusedClusterMemberNumber(sTopo);

          String command = "cluster member mac " + etherMac;
          // The password clause is added only when the field is not empty, giving "cluster member
          // mac X password Y".
          if (password.compareTo("") != 0)
          {
            command += " password " + password;
          }

          String response =
              clCLI.runCLICommand(sTopo.clusterPanel.sTopoHost,
                                  command, "configure");

          // Only responses that contain "%ERROR" count as failures. A null response is not
          // recorded as an error.
          if (response != null && (errorIndex = response.indexOf("%ERROR")) != -1)
          {
                    Object[] siObj = new Object[2];
                    siObj[0] = switchName;
                    siObj[1] = response;
                    errors.addElement(siObj);
          }
        }

        if (errors.size() > 0)
        {
          displayErrors(errors, "Error: Failure Adding Candidates");
          // After failures the candidate list is fetched again. selectCandidates then recomputes
          // maxSelectable and the preselection from the fresh rows.
          CandidateTableModel candTableModel = getCandidates();
          if (candTableModel != null)
          {
            candidates.setModel(candTableModel);
            candidates.sizeColumnsToFit(-1);
            selectCandidates(candidates);
          }
          // The controls come back only when candidates remain and there is room left; otherwise
          // the window closes.
          if (candTableModel != null && maxSelectable > 0)
          {
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
            passwordField.setEnabled(true);
          }
          else
          {
            dispose();
          }
        }
        else
        {
          // On full success the panel is told to wait for the switch and refresh its view before
          // the window closes.
          sTopo.clusterPanel.waitForSwitchAndUpdateView(false, 1000);
          dispose();
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        sTopo.setAllowUpdates(true);
        }

        else
        {
          String content;
          content =
            "Too many devices selected.\n\n" +
            "The maximum number of 16 members would be exceeded.\n" +
            "Change your selection and resubmit your request.";

          JOptionPane.showMessageDialog(null, content,
            "Error : Cluster Member Limit Exceeded",
            JOptionPane.ERROR_MESSAGE);
          // OK stays disabled here and comes back through the selection listener when the user
          // changes the selection.
          cancelButton.setEnabled(true);
          passwordField.setEnabled(true);
        }
      }
    }.start();
  }

  final void selectCandidates(JTable candidates)
  {
    ListSelectionModel lsm = candidates.getSelectionModel();
    ClusterPanel cp = sTopo.clusterPanel;
    // For example, 12 members leave 4 free slots. With 7 candidates maxSelectable stays 4 and rows
    // 0 to 3 are preselected; with 2 candidates it becomes 2.
    maxSelectable = (16 - sTopo.clusterPanel.getMemberCount());

    maxSelectable = Math.min(maxSelectable, candidates.getRowCount());

    // With no room or no rows, nothing is preselected and OK is disabled.
    if (maxSelectable > 0)
    {
      lsm.setSelectionInterval(0, maxSelectable - 1);
      okButton.setEnabled(true);
    }
    else
      okButton.setEnabled(false);
  }

  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // Each time the window is made visible it moves to (50, 50), overriding the position set by
      // setBounds.
      setLocation(50, 50);
    }
    super.setVisible(visible);
  }

    public void windowActivated(WindowEvent window) {}
    public void windowClosed(WindowEvent window) {}
    public void windowClosing(WindowEvent window)
    {
      // Closing the window from its frame disposes it, just like Cancel.
      this.dispose();
    }
    public void windowDeactivated(WindowEvent window) {}
    public void windowDeiconified(WindowEvent window) {}
    public void windowIconified(WindowEvent window) {}
    public void windowOpened(WindowEvent window) {}
}
