/*
 * Shows a switch's IGMP snooping settings in a single-selection table backed by IGMPSettingsModel.
 * Above the table, a checkbox turns snooping on or off for the whole switch. The panel sits inside
 * IGMPSnoopDialog and reports row selection in two ways: through the TabbedPaneListener and by
 * setting the dialog's modify button directly. The dialog then calls applyChanges to edit the
 * selected row. The checkbox and setSwitch both write to the shared model and then refresh it.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IGMPSettingsPanel extends JPanel implements ItemListener{
    private CommonSwitch theSwitch = null;
    private IGMPSettingsModel igmpSettingsModel = null;
    private JTable settingsTable = null;
    private TabbedPaneListener tbdListener = null;
    private JCheckBox globalIGMPSettingsCheckBox = new JCheckBox("Enable IGMP Snooping", false);
    private JApplet theApplet = null;

    public IGMPSettingsPanel(JApplet theApplet, CommonSwitch theSwitch){
	    this.theSwitch = theSwitch;
		this.theApplet = theApplet;
		igmpSettingsModel = new IGMPSettingsModel();
		igmpSettingsModel.setSwitch(theSwitch);
		settingsTable = new JTable(igmpSettingsModel);
		// The checkbox starts from the model's current snooping state; its item listener is
		// registered only later, so this initial set does not write back to the switch.
		globalIGMPSettingsCheckBox.setSelected(igmpSettingsModel.isIGMPSnoopingEnabled());
		settingsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		settingsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
		    public void valueChanged(ListSelectionEvent e){
			// Any selected row gives a minimum index of 0 or more and tells the listener that
			// changes are possible; a cleared selection gives -1 and skips this.
			if(((ListSelectionModel)e.getSource()).getMinSelectionIndex() >= 0 && tbdListener!=null)
			    tbdListener.readyForChanges();

			if(getParent()!=null){
			    // the enclosing IGMPSnoopDialog sits six containers above this panel
			    IGMPSnoopDialog d=(IGMPSnoopDialog)(getParent().getParent().getParent().getParent().getParent().getParent());
				
			    if (settingsTable.getSelectedRowCount() > 0) {
				d.modifyButton.setEnabled(true);
			    } else{ 
				d.modifyButton.setEnabled(false);
			    }
			}
		    }
		});
		// Selecting and then clearing leaves no row selected. At this point tbdListener is still
		// null and the panel has no parent, so the selection handler does nothing.
		if(settingsTable.getRowCount() > 0)
		    settingsTable.getSelectionModel().setSelectionInterval(0,0);
		settingsTable.clearSelection();
        globalIGMPSettingsCheckBox.addItemListener(this);
		JPanel top = new JPanel(new BorderLayout());
		top.add(new JScrollPane(settingsTable), "Center");
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bottom.add(globalIGMPSettingsCheckBox);
		
		bottom.setBorder(BorderFactory.createTitledBorder(""));
		setLayout(new BorderLayout());
		add("Center", top);
		add("North", bottom);
    }
	
    public void addTabbedPaneListener(TabbedPaneListener tbdListener) {
	this.tbdListener = tbdListener;
    }
	
    // for modify
    public boolean applyChanges(){
	// The edit dialog is owned by the nearest JDialog ancestor and gets the selected row index,
	// which is -1 if nothing is selected.
	IGMPSettingsModifyDialog dialog = new IGMPSettingsModifyDialog(theApplet,
						     getParentDialog(),
						     settingsTable.getSelectedRow(),
						     igmpSettingsModel);
	IGMPSnoopDialog dialog2=null;
	if(getParent()!=null)
	    {
		dialog2=(IGMPSnoopDialog)(getParent().getParent().getParent().getParent().getParent().getParent());
	    }
	// The outer IGMPSnoopDialog stays null if the panel is not in a container; the method reports
	// true in every case.
	ModalDialog.show(dialog2, dialog, null);
	return true;
    }

    static Class dialogClass;
    /**
     * A missing class is turned into NoClassDefFoundError; getParentDialog caches the result in
     * dialogClass.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }

    public boolean getModifyButtonStatus() {
	if (settingsTable.getSelectedRowCount() > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    JDialog getParentDialog() {
	Component component = getParent();
	// Classes are compared exactly rather than with instanceof, so only a component whose runtime
	// class is JDialog itself stops the walk; if none is found the result is null.
	while (component!=null && component.getClass() != (dialogClass != null ? dialogClass : (dialogClass = classForName("javax.swing.JDialog"))))
	    component = component.getParent();
	return (JDialog)component;
    }
	
    public void itemStateChanged(ItemEvent ie)
    {
        if (ie.getSource() == globalIGMPSettingsCheckBox)
        {
            // SELECTED enables snooping on the switch and DESELECTED disables it; the refresh then
            // reloads the table from the model.
            igmpSettingsModel.setIGMPSnoopingGlobally(ie.getStateChange() == ItemEvent.SELECTED);
			igmpSettingsModel.refresh();
        }
    }
	
    public void setSwitch(CommonSwitch theSwitch) {
	this.theSwitch = theSwitch;
	// The model is rebound before the refresh so the table shows the new switch.
	igmpSettingsModel.setSwitch(theSwitch);
	igmpSettingsModel.refresh();
    }
}
