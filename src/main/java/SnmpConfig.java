/*
 * Provides a Swing dialog for viewing and changing a switch's SNMP settings: the agent on/off
 * state with system name, location and contact, the community strings, and the trap managers with
 * their trap types. Each of the three inner mirror classes keeps two-slot state, where slot 0
 * holds what was last read from or applied to the device and slot 1 holds what the GUI currently
 * shows. Applying compares the slots and issues only the needed CLI calls, then copies slot 1 into
 * slot 0. SystemOptions sets the shared snmpDisabled flag, which the other two mirrors check
 * before pushing changes. SystemOptions also reads communityMirror to choose the string sent when
 * the agent is enabled or disabled.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SnmpConfig extends DeviceComboDialog {
  /**
   * Characters rejected by the name, new-community and trap-community fields through
   * IllegalCharsDocument; the next constant is the message shown for them.
   */
  protected static final String illegalChars     = " /\\";
  protected static final String illegalCharsDesc = "Spaces, forward-slashes, and back-slashes\n";

  /**
   * Written only by SystemOptions.setGuiEnabled, as the inverse of the enable checkbox. It makes
   * the community and trap mirrors skip their device updates, and SystemOptions stops after the
   * agent enable call.
   */
  protected boolean           snmpDisabled;
  /**
   * Kept as a field, rather than only placed in the mirror vector, so that SystemOptions can ask
   * it for the community used when toggling the agent.
   */
  protected CommunityStrings  communityMirror;
  /**
   * Created in getContentPanel; every mirror and layout method reaches its widgets through this
   * reference.
   */
  protected SnmpConfigGui     gui;

  // Constructors
  //-------------------------------------------------------------------------------------------------
  public SnmpConfig(JApplet applet, CommonSwitch[] lcs) {
    this(applet, lcs, null);
  }

  /**
   * The superclass runs first with the applet, the switch list and the preselected switch, and
   * constructorInit follows it.
   */
  public SnmpConfig(JApplet applet, CommonSwitch[] lcs, CommonSwitch initialSwitch) {
    super(applet, lcs, initialSwitch);
    constructorInit();
  }

  // Methods
  //-------------------------------------------------------------------------------------------------
  private void addTitledBorders() {
    // The trap panel titles set here can later be replaced or cleared by setC1900Gui and
    // setC3500Gui, depending on the switch type.
    gui.borderNewStringPanel.setBorder(BorderFactory.createTitledBorder("New String"));
    gui.borderStringListPanel.setBorder(BorderFactory.createTitledBorder("Current String(s)"));
    gui.borderNewTrapPanel.setBorder(BorderFactory.createTitledBorder("New Manager"));
    gui.borderTrapListPanel.setBorder(BorderFactory.createTitledBorder("Current Manager(s)"));
  }

  /**
   * Switch.type returning 0 selects the setC1900Gui layout; any other value selects the
   * setC3500Gui layout.
   */
  protected void deviceChanged() {
    if (Switch.type(device.switchBoxName) == 0) {
      setC1900Gui();
    } else {
      setC3500Gui();
    }
  }

  /**
   * On type 0 switches, the fourth and fifth trap-type boxes are always available whenever SNMP is
   * enabled.
   */
  protected void enableC1900TrapTypes() {
    gui.checkBox4.setEnabled(true);
    gui.checkBox5.setEnabled(true);
  }

  /**
   * On other switches, the fourth and fifth trap-type boxes are enabled only for an
   * enterprise-edition device, so the rest can be enabled while these two stay off.
   */
  protected void enableC3500TrapTypes() {
    boolean ee = device.enterpriseEdition;

    gui.checkBox4.setEnabled(ee);
    gui.checkBox5.setEnabled(ee);
  }

  /**
   * A space-separated list of the bottom buttons; it ends with a space after HELP.
   */
  protected String getButtonsNeeded() {
    return "OK APPLY REFRESH CANCEL HELP ";
  }

  /**
   * The borders have to be added after the panel is built, because addTitledBorders reads the
   * panel fields of the new gui.
   */
  protected JPanel getContentPanel() {
    gui = new SnmpConfigGui();
    addTitledBorders();
    return gui;
  }

  /**
   * Returns the same help key whatever tab is selected; the tab comparisons do not change the
   * result.
   */
  protected String getHelpUrl() {
    String windowName = "";
    JPanel panel = (JPanel)gui.tabbedPanel.getSelectedComponent();

    if (panel == gui.optionsPanel) windowName += "";
    else if (panel == gui.stringsPanel) windowName += "";
    else if (panel == gui.trapsPanel) windowName += "";

    return "snmpdg";
  }

  /**
   * The mirrors go into the vector in this order: system options, communities, trap managers.
   */
  protected void getMirrorObjects(Vector mirrorObjects) {
    mirrorObjects.addElement(new SystemOptions());

    communityMirror = new CommunityStrings();
    mirrorObjects.addElement(communityMirror);

    mirrorObjects.addElement(new TrapManagers());
  }

  protected String getWindowTitle() {
    return "SNMP Management";
  }

  /**
   * Every switch in the list is accepted for this dialog.
   */
  protected boolean isDeviceSupported(CommonSwitch lcs) {
    return true;
  }

  /**
   * The checkBox6 visibility test lets this run only when the other layout is showing, so repeated
   * calls do nothing. It relabels five boxes to the global trap types, hides the sixth box and the
   * global enable box, and moves the titles onto the address and trap-type panels.
   */
  protected void setC1900Gui() {
    if (gui.checkBox6.isVisible()) {
      gui.trapEnableCheckBox.setVisible(false);
      gui.borderNewTrapPanel.setBorder(null);

      gui.checkBox1.setText("Address-violation");
      gui.checkBox2.setText("Authentication");
      gui.checkBox3.setText("BSC");
      gui.checkBox4.setText("Link-up-down");
      gui.checkBox5.setText("VTP");
      gui.checkBox6.setVisible(false);

      gui.borderAddrCommPanel.setBorder(BorderFactory.createTitledBorder("New Manager"));
      gui.borderTrapTypesPanel.setBorder(BorderFactory.createTitledBorder(gui.trapTypesLabel.getText()));

      gui.trapTypesLabel.setVisible(false);
      gui.trapWarningLabel1.setVisible(true);
      gui.trapWarningLabel2.setVisible(true);
    }
  }

  /**
   * The guard tests trapWarningLabel1, which only the other layout shows. This undoes setC1900Gui:
   * it restores the six per-manager trap types, the global enable box and the New Manager title,
   * and clears the inner panel borders.
   */
  protected void setC3500Gui() {
    if (gui.trapWarningLabel1.isVisible()) {
      gui.trapEnableCheckBox.setVisible(true);

      gui.borderAddrCommPanel.setBorder(null);
      gui.borderTrapTypesPanel.setBorder(null);
      gui.trapTypesLabel.setVisible(true);

      gui.checkBox1.setText("Config");
      gui.checkBox2.setText("SNMP");
      gui.checkBox3.setText("TTY");
      gui.checkBox4.setText("VLAN-membership");
      gui.checkBox5.setText("VTP");
      gui.checkBox6.setVisible(true);

      gui.borderNewTrapPanel.setBorder(BorderFactory.createTitledBorder("New Manager"));

      gui.trapWarningLabel1.setVisible(false);
      gui.trapWarningLabel2.setVisible(false);
    }
  }

  /**
   * Mirrors the agent enable state and the system name, location and contact, with slot 0 from the
   * device and slot 1 from the GUI.
   */
  protected class SystemOptions implements DeviceMirrorObject, ActionListener, DocumentListener {
    boolean[]  enableSnmp;
    String[]   name, location, contact;

    /**
     * Only the enable checkbox is registered as an action source here; document events arrive
     * through the three DocumentListener methods.
     */
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == gui.enableCheckbox) {
        enableCheckbox_Action();
      }
    }

    public void changedUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * The container state follows the checkbox at once, and the change is marked so the bottom
     * buttons can offer apply.
     */
    protected void enableCheckbox_Action() {
      setGuiEnabled(gui.enableCheckbox.isSelected());

      uiChanged = true;
      updateBottomButtons();
    }

    /**
     * A single listener instance serves the checkbox and all three text documents.
     */
    public void hookupListeners() {
      gui.enableCheckbox.addActionListener(this);
      gui.nameField.getDocument().addDocumentListener(this);
      gui.locationField.getDocument().addDocumentListener(this);
      gui.contactField.getDocument().addDocumentListener(this);
    }

    /**
     * The arrays are sized to two so they match the slot-0/slot-1 convention. Only the name field
     * gets the illegal-character filter.
     */
    public void initializeMembers() {
      enableSnmp = new boolean[2];
      name       = new String[2];
      location   = new String[2];
      contact    = new String[2];

      IllegalCharsDocument.setIllegalCharsFor(gui.nameField, illegalChars, illegalCharsDesc);
    }

    public void insertUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    public void removeUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * setContainerEnabled switches the whole tabbed panel on or off. When enabling, the trap-type
     * boxes are then re-enabled according to the switch type, so the enterprise-edition limit
     * still applies.
     */
    protected void setGuiEnabled(boolean enabled) {
      snmpDisabled = !enabled;

      DeviceDialog.setContainerEnabled(gui.tabbedPanel, enabled);

      if (enabled) {
        if (Switch.type(device.switchBoxName) == 0) {
          enableC1900TrapTypes();
        } else {
          enableC3500TrapTypes();
        }
      }
    }

    /**
     * Any edit in the name, location or contact field marks the dialog changed; the event content
     * itself is not inspected.
     */
    protected void textFieldChanged(DocumentEvent e) {
      e.getDocument();
      uiChanged = true;
      updateBottomButtons();
    }

    /**
     * The agent enable runs before the snmpDisabled check, so turning SNMP off still reaches the
     * device while the text fields are skipped. Each field is sent only when the GUI value differs
     * from the device value, and slot 0 is updated afterwards so a second apply sends nothing.
     */
    public void updateDeviceFromMirror() {
      String returnText;
      String snmpString;

      // The enabling community comes from communityMirror. Setting uiNeedsRefresh asks for a
      // reload after the agent state changes.
      if (enableSnmp[1] != enableSnmp[0]) {
        snmpString = communityMirror.getEnablingString();
        returnText = device.Cli.setSNMPAgentEnable(device.esn, enableSnmp[1], snmpString);
        displayUserError(returnText);
        enableSnmp[0] = enableSnmp[1];
        uiNeedsRefresh = true;
      }

      // Reads the flag set by the last setGuiEnabled call, which mirrors the checkbox.
      if (snmpDisabled) {
        return;
      }

      // The GUI values were trimmed in updateMirrorFromGui, so a value that differs from the
      // device only by outer spaces counts as changed.
      if (!name[0].equals(name[1])) {
        returnText = device.Cli.setHostName(device.esn, name[1]);
        displayUserError(returnText);
        name[0] = name[1];
      }

      if (!location[0].equals(location[1])) {
        returnText = device.Cli.setSysLocation(device.esn, location[1]);
        displayUserError(returnText);
        location[0] = location[1];
      }

      if (!contact[0].equals(contact[1])) {
        returnText = device.Cli.setSysContact(device.esn, contact[1]);
        displayUserError(returnText);
        contact[0] = contact[1];
      }
    }

    /**
     * setGuiEnabled is called with the device state, so the tab contents match what was read.
     */
    public void updateGuiFromMirror() {
      gui.enableCheckbox.setSelected(enableSnmp[0]);
      // On type 0 switches, the enable checkbox is shown but cannot be toggled.
      gui.enableCheckbox.setEnabled(Switch.type(device.switchBoxName) != 0);
      setGuiEnabled(enableSnmp[0]);

      gui.nameField.setText(name[0]);
      gui.locationField.setText(location[0]);
      gui.contactField.setText(contact[0]);
    }

    /**
     * Fills slot 0 only; slot 1 is filled later from the GUI by updateMirrorFromGui.
     */
    public void updateMirrorFromDevice() {
      enableSnmp[0] = device.Cli.getSNMPAgentStatus(device.esn);
      name[0] = device.Cli.getHostName(device.esn);
      location[0] = device.Cli.getSysLocation(device.esn);
      contact[0] = device.Cli.getSysContact(device.esn);
    }

    /**
     * Takes a snapshot of the GUI into slot 1 for updateDeviceFromMirror to compare against.
     */
    public void updateMirrorFromGui() {
      enableSnmp[1] = gui.enableCheckbox.isSelected();
      name[1] = gui.nameField.getText().trim();
      location[1] = gui.locationField.getText().trim();
      contact[1] = gui.contactField.getText().trim();
    }
  };

  /**
   * Mirrors the community strings. stringList[0] holds what the device has, stringList[1] holds
   * the edited list, and stringListModel backs the visible JList between applies.
   */
  protected class CommunityStrings implements DeviceMirrorObject, DocumentListener, ListSelectionListener, ActionListener {
    /**
     * Two vectors of CommunityString, indexed 0 for the device and 1 for the GUI.
     */
    Vector[]            stringList;
    /**
     * Edited directly by add and remove; it is copied into stringList[1] only when the mirror is
     * read from the GUI.
     */
    DefaultListModel    stringListModel;

    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      if (source == gui.stringSelAllBut) {
        selAllBut_Action();
      } else if (source == gui.addStringsBut) {
        add_Action();
      } else if (source == gui.removeStringsBut) {
        removeFromList(gui.stringList, gui.removeStringsBut, gui.stringSelAllBut);
      }
    }

    /**
     * The name is run through getExtendedString and the radio button chooses RO or RW. The model
     * lookup uses CommunityString.equals, which matches on name only.
     */
    protected void add_Action() {
      CommunityString commStr = new CommunityString(gui.newStringField.getText().trim(), gui.roRadioButton.isSelected());
      int index = stringListModel.indexOf(commStr);

      // A matching name with the same access is rejected with a beep and an error. A matching name
      // with different access replaces the entry in place, so the list never holds one name twice.
      if (index != -1) {    // this guy exists
        if (((CommunityString)stringListModel.get(index)).accessEquals(commStr)) {
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(SnmpConfig.this,
                                        "The community already exists.",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }

        stringListModel.set(index, commStr);    // the access is different
      } else {
        stringListModel.addElement(commStr);    // it's a new one
      }

      uiChanged = true;
      updateBottomButtons();
    }

    public void changedUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * Letters and digits pass through unchanged; any other character becomes % followed by its
     * code in lowercase hex without padding. For example, "a b" becomes "a%20b" because a space is
     * code 32, which is 20 in hex, and "x@y" becomes "x%40y".
     */
    public String encodeCommunity(String community) {
      String encString = "";
      int len   = community.length();
      char ch;

      for (int i=0; i < len; ++i) {
        ch = community.charAt(i);
        if (Character.isLetter(ch) || Character.isDigit(ch)) {
          encString += String.valueOf(ch);
        } else {
          encString += "%" + Integer.toHexString((int)ch);
        }
      }

      return encString;
    }

    /**
     * Returns the first device community as "name/access". If the device has none, it uses the
     * first edited one. If both lists are empty, it falls back to "public/RO".
     */
    protected String getEnablingString() {
      String result = "public/RO";

      if (!stringList[0].isEmpty()) {
        CommunityString cs = (CommunityString)stringList[0].elementAt(0);

        result = cs.getName() + "/" + cs.getAccess();
      } else if (!stringList[1].isEmpty()) {
        CommunityString cs = (CommunityString)stringList[1].elementAt(0);

        result = cs.getName() + "/" + cs.getAccess();
      }

      return result;
    }

    public void hookupListeners() {
      gui.newStringField.getDocument().addDocumentListener(this);
      gui.stringList.addListSelectionListener(this);

      gui.stringSelAllBut.addActionListener(this);
      gui.addStringsBut.addActionListener(this);
      gui.removeStringsBut.addActionListener(this);
    }

    /**
     * Both vectors are created here, and the list model is installed before any listener or mirror
     * update can use it. Read-only is the default access.
     */
    public void initializeMembers() {
      stringList = new Vector[2];

      stringList[0] = new Vector();
      stringList[1] = new Vector();

      IllegalCharsDocument.setIllegalCharsFor(gui.newStringField, illegalChars, illegalCharsDesc);

      stringListModel = new DefaultListModel();
      gui.stringList.setModel(stringListModel);

      gui.stringButtonGroup.add(gui.roRadioButton);
      gui.stringButtonGroup.add(gui.rwRadioButton);
      gui.roRadioButton.setSelected(true);
    }

    public void insertUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    public void removeUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * An empty model gives the range (0, -1).
     */
    protected void selAllBut_Action() {
      gui.stringList.setSelectionInterval(0, stringListModel.size() - 1);
    }

    /**
     * Marks the dialog changed on every keystroke. The Add button is enabled only while the
     * trimmed new-community text is not empty.
     */
    protected void textFieldChanged(DocumentEvent e) {
      e.getDocument();
      String text = "";
      boolean enabled = true;

      uiChanged = true;
      updateBottomButtons();

      text = gui.newStringField.getText().trim();
      if (text.equals("")) {
        enabled = false;
      }
      gui.addStringsBut.setEnabled(enabled);
    }

    /**
     * Deletes are sent before adds, so a name that moved out and back in is handled in one pass.
     * Every community name is percent-encoded for the CLI. Nothing is sent while SNMP is disabled.
     */
    public void updateDeviceFromMirror() {
      int communityCount, i;
      CommunityString commString;
      String returnText;

      if (snmpDisabled) {
        return;
      }

      // numRemoved keeps the index valid while elements are removed from the vector being walked.
      // For example, with device [a,b,c] and edited [c]: at i=0 offset 0 removes a; at i=1 offset
      // 0 removes b; at i=2 offset 0 finds c and keeps it.
      int numRemoved = 0;
      communityCount = stringList[0].size();
      // First remove strings that user has removed
      for (i=0; i < communityCount; ++i) {
        int offset = i - numRemoved;
        commString = (CommunityString)stringList[0].elementAt(offset);

        // contains uses name-only equality, so a community whose access changed is not deleted
        // here; the add loop re-sends it.
        if (!stringList[1].contains(commString)) {
          returnText = device.Cli.setSNMPCommunity(device.esn,
                                                   encodeCommunity(commString.getName()),
                                                   commString.getAccess(),
                                                   "delete");
          displayUserError(returnText);
          stringList[0].removeElementAt(offset);
          numRemoved++;
        }
      }

      // Second, add strings that the user has added
      communityCount = stringList[1].size();
      for (i=0; i < communityCount; ++i) {
        commString = (CommunityString)stringList[1].elementAt(i);
        int index = stringList[0].indexOf(commString);

        // A name not on the device, or a name present with a different access, is sent with "add".
        // The device-side entry is then replaced or appended so that slot 0 matches what was sent.
        if (index == -1 || !((CommunityString)stringList[0].elementAt(index)).accessEquals(commString)) {
          returnText = device.Cli.setSNMPCommunity(device.esn,
                                                   encodeCommunity(commString.getName()),
                                                   commString.getAccess(),
                                                   "add");
          displayUserError(returnText);

          if (index != -1) {
            stringList[0].setElementAt(commString, index);
          } else {
            stringList[0].addElement(commString);
          }
        }
      }
    }

    /**
     * Resets the entry widgets and rebuilds the visible list from the device slot, throwing away
     * any unapplied edits in the model.
     */
    public void updateGuiFromMirror() {
      gui.newStringField.setText("");
      gui.roRadioButton.setSelected(true);

      stringListModel.clear();
      for (int i=0; i < stringList[0].size(); ++i) {
        stringListModel.addElement(stringList[0].elementAt(i));
      }

      gui.stringSelAllBut.setEnabled(!stringListModel.isEmpty());
    }

    /**
     * The device slot is cleared before the null check, so a null reply leaves an empty list
     * rather than stale entries.
     */
    public void updateMirrorFromDevice() {
      String[] stringArray = device.Cli.getSNMPCommunities(device.esn);

      stringList[0].removeAllElements();

      if (stringArray == null) {
        return;
      }

      for (int i=0; i < stringArray.length; ++i) {
        // Each reply line is parsed by the two-token CommunityString constructor.
        CommunityString commString = new CommunityString(stringArray[i]);
        stringList[0].addElement(commString);
      }
    }

    /**
     * Replaces slot 1 with a copy of the model's current entries, in order.
     */
    public void updateMirrorFromGui() {
      stringList[1].removeAllElements();

      Object[] items = stringListModel.toArray();
      for (int i=0; i < items.length; ++i) {
        stringList[1].addElement(items[i]);
      }
    }

    /**
     * The event is ignored while the selection is still moving. The Remove button tracks whether
     * anything is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
      if (e.getValueIsAdjusting()) {
        return;
      }

      JList list = (JList)e.getSource();
      boolean enabled = !list.isSelectionEmpty();

      gui.removeStringsBut.setEnabled(enabled);
    }
  };

  /**
   * Mirrors the trap managers, the global trap enable and the global trap types, with slot 0 from
   * the device and slot 1 from the GUI. Managers added in the GUI carry a userAdded flag that
   * marks them for sending.
   */
  protected class TrapManagers implements DeviceMirrorObject, DocumentListener, ListSelectionListener, ActionListener {
    Vector[]            trapList;
    /**
     * Five global trap types per slot, in the order address-violation, authentication, bsc,
     * link-up-down, vtp; these are used only for type 0 switches.
     */
    boolean[][]         trapTypes;
    boolean[]           trapEnabled;
    DefaultListModel    trapListModel;
    /**
     * Once set to true, this field stays true for the life of the mirror; every change below only
     * ORs into it.
     */
    boolean             enableApply = false;

    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      if (source == gui.trapSelAllBut) {
        selAllBut_Action();
      } else if (source == gui.addTrapsBut) {
        add_Action();
      } else if (source == gui.removeTrapsBut) {
        // Before removal, the loop checks whether any selected entry came from the device. Only
        // then is the dialog marked changed, because removing an unapplied addition has nothing
        // new to apply.
        DefaultListModel listModel = (DefaultListModel)gui.trapList.getModel();
        int[] selections = gui.trapList.getSelectedIndices();
        Object[] objects = listModel.toArray();

        for (int i=0; i < selections.length; ++i) {
          if (trapList[0].contains(objects[selections[i]])) {
            enableApply = enableApply || true;
            break;
          } else {
            enableApply = enableApply || false;
          }
        }

        removeFromList(gui.trapList, gui.removeTrapsBut, gui.trapSelAllBut);

        uiChanged = uiChanged || enableApply;
        updateBottomButtons();
      } else if (source == gui.trapEnableCheckBox) {
        enableApply = true;
        uiChanged = true;
        updateBottomButtons();
      } else if (source instanceof JCheckBox) {
        checkbox_Action();
      }
    }

    /**
     * The IP format is checked first; on failure the field text is selected and focused. The new
     * TrapManager reads its address, community and, on non-type-0 switches, its trap types
     * straight from the widgets.
     */
    protected void add_Action() {
      String ipAddr = gui.ipAddrField.getText().trim();

      if (!IpAddress.isFormatValid(ipAddr)) {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(SnmpConfig.this,
                                      "Invalid IP address.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
        gui.ipAddrField.selectAll();
        gui.ipAddrField.requestFocus();
        return;
      }

      TrapManager trapManager = new TrapManager();
      int index = trapListModel.indexOf(trapManager);

      // On type 0 switches a duplicate address and community is an error. Elsewhere the duplicate
      // replaces the entry, so its newly chosen trap types take effect on apply.
      if (index >= 0) {         // this manager exists
        if (Switch.type(device.switchBoxName) == 0) {
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(SnmpConfig.this,
                                        "The trap manager already exists.",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }

        trapListModel.setElementAt(trapManager, index);    // the trap types could be different
      } else {
        trapListModel.addElement(trapManager);    // it's a new one
      }

      uiChanged = true;
      updateBottomButtons();
    }

    public void changedUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * Only type 0 switches treat a trap-type click as a change, because there the boxes are global
     * settings. Elsewhere they are only captured when a manager is added.
     */
    protected void checkbox_Action() {
      if (Switch.type(device.switchBoxName) == 0) {
        uiChanged = true;
        updateBottomButtons();
      }
    }

    public void hookupListeners() {
      gui.trapEnableCheckBox.addActionListener(this);

      gui.ipAddrField.getDocument().addDocumentListener(this);
      gui.communityField.getDocument().addDocumentListener(this);

      gui.checkBox1.addActionListener(this);
      gui.checkBox2.addActionListener(this);
      gui.checkBox3.addActionListener(this);
      gui.checkBox4.addActionListener(this);
      gui.checkBox5.addActionListener(this);
      gui.checkBox6.addActionListener(this);
      gui.trapList.addListSelectionListener(this);

      gui.trapSelAllBut.addActionListener(this);
      gui.addTrapsBut.addActionListener(this);
      gui.removeTrapsBut.addActionListener(this);
    }

    /**
     * Both manager vectors, the 2x5 type table and the two enable slots are allocated here. The
     * community field gets the illegal-character filter.
     */
    public void initializeMembers() {
      trapList = new Vector[2];
      trapList[0] = new Vector();
      trapList[1] = new Vector();

      trapTypes   = new boolean[2][5];
      trapEnabled = new boolean[2];

      IllegalCharsDocument.setIllegalCharsFor(gui.communityField, illegalChars, illegalCharsDesc);

      trapListModel = new DefaultListModel();
      gui.trapList.setModel(trapListModel);
    }

    public void insertUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    public void removeUpdate(DocumentEvent e) {
      textFieldChanged(e);
    }

    /**
     * An empty model gives the range (0, -1).
     */
    protected void selAllBut_Action() {
      gui.trapList.setSelectionInterval(0, trapListModel.size() - 1);
    }

    /**
     * Unlike the community mirror, editing these fields does not mark the dialog changed. It only
     * enables Add when both the trimmed address and the trimmed community are non-empty.
     */
    protected void textFieldChanged(DocumentEvent e) {
      e.getDocument();
      String ipAddr = "";
      String community = "";
      boolean enabled = true;

      ipAddr = gui.ipAddrField.getText().trim();
      community = gui.communityField.getText().trim();
      if (ipAddr.equals("") || community.equals("")) {
        enabled = false;
      }
      gui.addTrapsBut.setEnabled(enabled);
    }

    /**
     * The steps run in this order: remove deleted managers, send the global enable, add the
     * managers flagged userAdded, then, on type 0 switches only, send the changed global trap
     * types. Nothing is sent while SNMP is disabled.
     */
    public void updateDeviceFromMirror() {
      int i;
      TrapManager trapMgr;
      String returnText;

      if (snmpDisabled) {
        return;
      }

      // numRemoved keeps the index valid as entries leave trapList[0]; for example, removing the
      // first two of three entries reads offset 0 all three times.
      int numRemoved = 0;
      int count = trapList[0].size();
      // First remove managers that user has removed
      for (i=0; i < count; ++i) {
        int offset = i - numRemoved;
        trapMgr = (TrapManager)trapList[0].elementAt(offset);

        if (!trapList[1].contains(trapMgr)) {
          returnText = device.Cli.setTrapManagers(device.esn,
                                                  trapMgr.getIpAddress(),
                                                  trapMgr.getCommunity(),
                                                  trapMgr.getTrapTypes(),
                                                  false);
          displayUserError(returnText);
          trapList[0].removeElementAt(offset);
          numRemoved++;
        }
      }

      // Handle global trap enable
      if (trapEnabled[1]) {
        // The global enable or disable is sent on every apply, whether or not trapEnabled changed.
        returnText = device.Cli.enableTraps(device.esn);
        displayUserError(returnText);
      } else {
        returnText = device.Cli.disableTraps(device.esn);
        displayUserError(returnText);
      }
      trapEnabled[0] = trapEnabled[1];

      // Third, add trap managers that the user has added
      count = trapList[1].size();
      for (i=0; i < count; ++i) {
        trapMgr = (TrapManager)trapList[1].elementAt(i);

        // Only managers created from the GUI, or replaced through add_Action, are sent. Clearing
        // the flag afterwards keeps them from being sent again on the next apply.
        if (trapMgr.isUserAdded()) {
          returnText = device.Cli.setTrapManagers(device.esn,
                                                  trapMgr.getIpAddress(),
                                                  trapMgr.getCommunity(),
                                                  trapMgr.getTrapTypes(),
                                                  true);
          displayUserError(returnText);

          // indexOf uses TrapManager.equals, so an entry that already matches on the device is
          // replaced rather than duplicated.
          int index = trapList[0].indexOf(trapMgr);
          if (index >= 0) {
            trapList[0].setElementAt(trapMgr, index);
          } else {
            trapList[0].addElement(trapMgr);
          }

          trapMgr.setUserAdded(false);
        }
      }

      // Handle global trap types
      if (Switch.type(device.switchBoxName) != 0) {
        // Switches other than type 0 carry their trap types per manager, so the global types below
        // do not apply to them.
        return;
      }

      // Each global type is sent only when its GUI value differs from the device value, and then
      // slot 0 is synced to the GUI value.
      if (trapTypes[0][0] != trapTypes[1][0]) {
        returnText = device.Cli.setCommonTrapTypes(device.esn,
                                                   "address-violation",
                                                   trapTypes[1][0]);
        displayUserError(returnText);
        trapTypes[0][0] = trapTypes[1][0];
      }

      if (trapTypes[0][1] != trapTypes[1][1]) {
        returnText = device.Cli.setCommonTrapTypes(device.esn,
                                                   "authentication",
                                                   trapTypes[1][1]);
        displayUserError(returnText);
        trapTypes[0][1] = trapTypes[1][1];
      }

      if (trapTypes[0][2] != trapTypes[1][2]) {
        returnText = device.Cli.setCommonTrapTypes(device.esn,
                                                   "bsc",
                                                   trapTypes[1][2]);
        displayUserError(returnText);
        trapTypes[0][2] = trapTypes[1][2];
      }

      if (trapTypes[0][3] != trapTypes[1][3]) {
        returnText = device.Cli.setCommonTrapTypes(device.esn,
                                                   "link-up-down",
                                                   trapTypes[1][3]);
        displayUserError(returnText);
        trapTypes[0][3] = trapTypes[1][3];
      }

      if (trapTypes[0][4] != trapTypes[1][4]) {
        returnText = device.Cli.setCommonTrapTypes(device.esn,
                                                   "vtp",
                                                   trapTypes[1][4]);
        displayUserError(returnText);
        trapTypes[0][4] = trapTypes[1][4];
      }
    }

    /**
     * Clears the entry fields and rebuilds the manager list from the device slot.
     */
    public void updateGuiFromMirror() {
      gui.ipAddrField.setText("");
      gui.communityField.setText("");

      trapListModel.clear();
      for (int i=0; i < trapList[0].size(); ++i) {
        trapListModel.addElement(trapList[0].elementAt(i));
      }

      gui.trapSelAllBut.setEnabled(!trapListModel.isEmpty());

      if (Switch.type(device.switchBoxName) != 0) {
        // The following items are specific to Cisco 3500's
        gui.trapEnableCheckBox.setSelected(trapEnabled[0]);

        // On these switches the six boxes describe the next manager to add, so they start cleared.
        // On type 0 switches they show the global types, and the enable box stays checked.
        gui.checkBox1.setSelected(false);
        gui.checkBox2.setSelected(false);
        gui.checkBox3.setSelected(false);
        gui.checkBox4.setSelected(false);
        gui.checkBox5.setSelected(false);
        gui.checkBox6.setSelected(false);
      } else {
        gui.trapEnableCheckBox.setSelected(true);

        gui.checkBox1.setSelected(trapTypes[0][0]);
        gui.checkBox2.setSelected(trapTypes[0][1]);
        gui.checkBox3.setSelected(trapTypes[0][2]);
        gui.checkBox4.setSelected(trapTypes[0][3]);
        gui.checkBox5.setSelected(trapTypes[0][4]);
      }
    }

    /**
     * The enable state and the manager list are read for every switch type. The device list is
     * cleared before the null check.
     */
    public void updateMirrorFromDevice() {
      trapEnabled[0] = device.Cli.isSNMPTrapEnabled(device.esn);

      String[] managerArray = device.Cli.getTrapManagers(device.esn);

      trapList[0].removeAllElements();

      if (managerArray == null) {
        return;
      }

      for (int i=0; i < managerArray.length; ++i) {
        TrapManager tm = new TrapManager(managerArray[i]);
        trapList[0].addElement(tm);
      }

      // On these switches the common trap types are never read.
      if (Switch.type(device.switchBoxName) != 0) {
        return;    // the common trap types are only read for Catalyst 1900
      }

      String trapTypeString = device.Cli.getCommonTrapTypes(device.esn);

      // Each flag is set by a substring search of the device reply; for example, "authentication
      // vtp" gives false, true, false, false, true.
      trapTypes[0][0] = (trapTypeString.indexOf("address-violation") >= 0);
      trapTypes[0][1] = (trapTypeString.indexOf("authentication") >= 0);
      trapTypes[0][2] = (trapTypeString.indexOf("bsc") >= 0);
      trapTypes[0][3] = (trapTypeString.indexOf("link-up-down") >= 0);
      trapTypes[0][4] = (trapTypeString.indexOf("vtp") >= 0);
    }

    /**
     * Copies the model into slot 1 and records the enable box. Only type 0 switches read the five
     * global type boxes.
     */
    public void updateMirrorFromGui() {
      trapList[1].removeAllElements();

      Object[] trapManagers = trapListModel.toArray();
      for (int i=0; i < trapManagers.length; ++i) {
        trapList[1].addElement(trapManagers[i]);
      }

      trapEnabled[1] = gui.trapEnableCheckBox.isSelected();

      if (Switch.type(device.switchBoxName) != 0) {
        return;
      }

      trapTypes[1][0] = gui.checkBox1.isSelected();
      trapTypes[1][1] = gui.checkBox2.isSelected();
      trapTypes[1][2] = gui.checkBox3.isSelected();
      trapTypes[1][3] = gui.checkBox4.isSelected();
      trapTypes[1][4] = gui.checkBox5.isSelected();
    }

    /**
     * Ignores the event while the selection is still adjusting; the Remove button follows whether
     * any entry is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
      if (e.getValueIsAdjusting()) {
        return;
      }

      JList list = (JList)e.getSource();
      boolean enabled = !list.isSelectionEmpty();

      gui.removeTrapsBut.setEnabled(enabled);
    }
  };

  /**
   * A community name paired with an access string. Equality is by name only, so a list holds one
   * entry per name, and accessEquals compares the access.
   */
  protected class CommunityString {
    protected String  name;
    protected String  access;

    /**
     * Parses a device line such as "public RO" into a name and an access token; a line with fewer
     * than two tokens throws NoSuchElementException.
     */
    protected CommunityString(String commString) {
      StringTokenizer st = new StringTokenizer(commString);

      name    = st.nextToken();
      access  = st.nextToken();
    }

    /**
     * The name is extended for cluster members before it is stored, so list lookups compare
     * extended names.
     */
    protected CommunityString(String name, boolean isReadOnly) {
      this.name = getExtendedString(name);

      if (isReadOnly) {
        access = "RO";
      } else {
        access = "RW";
      }
    }

    protected boolean accessEquals(CommunityString cs) {
      return (access.equals(cs.access));
    }

    /**
     * The argument is cast without a type check and only the name is compared; hashCode is not
     * overridden.
     */
    public boolean equals(Object obj) {
      CommunityString cs = (CommunityString)obj;

      return (name.equals(cs.name));
    }

    protected String getAccess() {
      return access;
    }

    /**
     * The name stays as it is unless the applet is a ClusterManager and the device member type is
     * neither "CC" nor "AC"; in that case "@" and the device esn are appended. For example,
     * "private" becomes "private@" followed by the esn.
     */
    protected String getExtendedString(String str) {
      String result;

      if (!(applet instanceof ClusterManager) ||
           (device.memberType.equals("CC")  ||
            device.memberType.equals("AC"))) {
        result = str;
      } else {
        result = str + "@" + device.esn;
      }

      return result;
    }

    protected String getName() {
      return name;
    }

    /**
     * Shows "name access", the same two-token form that the parsing constructor reads.
     */
    public String toString() {
      return name + " " + access;
    }
  };

  /**
   * A trap receiver address with an optional community and up to six trap-type flags. userAdded
   * tells whether the entry still has to be sent to the device.
   */
  protected class TrapManager {
    protected String  ipAddress;
    protected String  community;
    /**
     * The flags map to the labels in getC1900TrapTypes or getC3500TrapTypes, depending on the
     * switch type.
     */
    protected boolean trapType1, trapType2, trapType3, trapType4, trapType5, trapType6;
    /**
     * true for GUI-built managers; the parsing constructor clears it.
     */
    protected boolean userAdded = true;

    /**
     * Reads the entry widgets. On type 0 switches it returns before reading any checkbox, so all
     * six flags stay false.
     */
    protected TrapManager() {    // UI mirror
      ipAddress = gui.ipAddrField.getText().trim();
      community = gui.communityField.getText().trim();

      if (Switch.type(device.switchBoxName) == 0) {
        return;
      }

      trapType1 = gui.checkBox1.isSelected();
      trapType2 = gui.checkBox2.isSelected();
      trapType3 = gui.checkBox3.isSelected();
      trapType4 = gui.checkBox4.isSelected();
      trapType5 = gui.checkBox5.isSelected();
      trapType6 = gui.checkBox6.isSelected();
    }

    /**
     * The first token is the address. The community is set only if a second token exists, so it
     * can be null.
     */
    protected TrapManager(String mgrStr) {    // device mirror
      userAdded = false;

      StringTokenizer st = new StringTokenizer(mgrStr);

      ipAddress = st.nextToken();

      if (st.hasMoreTokens()) {
        community = st.nextToken();
      }
    }

    /**
     * The addresses must match. The communities are compared only when both are non-null, so a
     * manager without a community matches any manager with the same address.
     */
    public boolean equals(Object obj) {
      TrapManager tm = (TrapManager)obj;

      boolean result = (ipAddress.equals(tm.ipAddress));
      boolean communityEqual = true;

      if (community != null && tm.community != null) {
        communityEqual = community.equals(tm.community);
      }

      return (result && communityEqual);
    }

    /**
     * Adds the label of each set flag in order; trapType6 has no label here.
     */
    private void getC1900TrapTypes(Vector items) {
      if (trapType1) items.addElement("Address-violation");
      if (trapType2) items.addElement("Authentication");
      if (trapType3) items.addElement("BSC");
      if (trapType4) items.addElement("Link-up-down");
      if (trapType5) items.addElement("VTP");
    }

    /**
     * Adds the label of each set flag for the six per-manager types, in checkbox order.
     */
    private void getC3500TrapTypes(Vector items) {
      if (trapType1) items.addElement("Config");
      if (trapType2) items.addElement("SNMP");
      if (trapType3) items.addElement("TTY");
      if (trapType4) items.addElement("VLAN-membership");
      if (trapType5) items.addElement("VTP");
      if (trapType6) items.addElement("c2900");
    }

    protected String getCommunity() {
      return community;
    }

    protected String getIpAddress() {
      return ipAddress;
    }

    /**
     * Builds the label array for the device's switch type; it is empty when no flag is set.
     */
    protected String[] getTrapTypes() {
      Vector items = new Vector(7);

      if (Switch.type(device.switchBoxName) == 0) {
        getC1900TrapTypes(items);
      } else {
        getC3500TrapTypes(items);
      }

      String[] itemArray = new String[items.size()];
      items.copyInto(itemArray);

      return itemArray;
    }

    protected boolean isUserAdded() {
      return userAdded;
    }

    protected void setUserAdded(boolean userAdded) {
      this.userAdded = userAdded;
    }

    /**
     * Shows the address, followed by the community when there is one.
     */
    public String toString() {
      String result = ipAddress;

      if (community != null) {
        result += " " + community;
      }

      return result;
    }
  };
};
