import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Base of the device dialogs. A subclass supplies its content panel, its buttons and its
 * DeviceMirrorObjects; this class lays them out and drives the mirrors: device reads and writes
 * run on a worker thread, GUI reads and writes on the event dispatch thread.
 */
abstract public class DeviceDialog extends JDialog implements ActionListener
{
	protected JApplet applet;

	// Flags read by updateBottomButtons
	protected boolean uiChanged;            // the GUI holds edits not yet applied
	protected boolean enableOk = true;
	protected boolean enableApply;          // Apply also without uiChanged
	protected boolean enableModify;
	protected boolean maskButtons;          // set while user operations are prevented
	protected boolean uiNeedsRefresh;       // a write changed other state: read again after it
	private boolean maskAllButtons;         // Cancel and Help are masked too

	// =============== Dialog elements =================
	protected JButton okButton;
	protected JButton applyButton;
	protected JButton modifyButton;         // handled by the subclass's mirrors
	protected JButton refreshButton;
	protected JButton cancelButton;
	protected JButton helpButton;
	// =================================================

	private Vector mirrorVector;
	private boolean deviceWrite;            // displayUserError does not throw while set
	private boolean deviceError;            // an error was shown during the device writes


	public DeviceDialog(JApplet applet)
	{
		super((Frame) null);
		this.applet = applet;
		// Shown by setPreventUserOps; beeps instead of passing input on.
		getGlassPane().addMouseListener(CommonApplet.gpMouseAdapter);
		getGlassPane().addKeyListener(CommonApplet.gpKeyAdapter);
	}

	abstract protected String getButtonsNeeded();
	abstract protected JPanel getContentPanel();
	abstract protected String getHelpUrl();
	abstract protected void getMirrorObjects(Vector mirrors);
	abstract protected String getWindowTitle();

	/*------------------------------------------------------------------------------
	 * constructorInit
	 *        Called last by each concrete constructor. The dialog is shown by the
	 *      caller.
	 ------------------------------------------------------------------------------*/
	protected void constructorInit()
	{
		setTitle(getWindowTitle());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		layoutWidgets();
		initializeMembers();
		hookupListeners();
		populateDeviceList();
		updateBottomButtons();
		pack();
		setLocation(50, 50);
	}

	/*------------------------------------------------------------------------------
	 * layoutWidgets
	 *        Row 0 of the content pane is left to the subclass; the content panel
	 *      goes in row 1 and the buttons, in fixed order, in row 2.
	 ------------------------------------------------------------------------------*/
	protected void layoutWidgets()
	{
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(6, 6, 6, 6);
		gbc.gridx = 0;
		gbc.weightx = 1.0;

		JPanel contentPanel = getContentPanel();
		if (contentPanel != null)
		{
			gbc.gridy = 1;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			contentPane.add(contentPanel, gbc);
		}

		// The string is a set of space-ended names; its order does not matter.
		String buttons = " " + getButtonsNeeded();
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		okButton = addButton(buttonPanel, buttons, "OK", "OK");
		applyButton = addButton(buttonPanel, buttons, "APPLY", "Apply");
		modifyButton = addButton(buttonPanel, buttons, "MODIFY", "Modify ...");
		refreshButton = addButton(buttonPanel, buttons, "REFRESH", "Refresh");
		cancelButton = addButton(buttonPanel, buttons, "CANCEL", "Cancel");
		helpButton = addButton(buttonPanel, buttons, "HELP", "Help");

		gbc.gridy = 2;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		contentPane.add(buttonPanel, gbc);
	}

	private JButton addButton(JPanel panel, String buttons, String name, String text)
	{
		if (buttons.indexOf(" " + name + " ") == -1)
			return null;
		JButton button = new JButton(text);
		panel.add(button);
		return button;
	}

	/*------------------------------------------------------------------------------
	 * initializeMembers
	 *        Collects the mirrors; the content panel exists by now.
	 ------------------------------------------------------------------------------*/
	public void initializeMembers()
	{
		mirrorVector = new Vector();
		getMirrorObjects(mirrorVector);
		for (int i = 0; i < mirrorVector.size(); i++)
			mirror(i).initializeMembers();
	}

	public void hookupListeners()
	{
		JButton[] buttons = {okButton, applyButton, refreshButton, cancelButton, helpButton};
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null)
				buttons[i].addActionListener(this);
		for (int i = 0; i < mirrorVector.size(); i++)
			mirror(i).hookupListeners();
	}

	/**
	 * Dialogs without a device list read their settings here.
	 */
	protected void populateDeviceList()
	{
		getConfig();
	}

	/**
	 * Reads every mirror from the device and shows it.
	 */
	protected void getConfig()
	{
		runMirrors(false, false);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			if (uiChanged)
				applyChanges(true);
			else
				dispose();
		}
		else if (source == applyButton)
			applyChanges(false);
		else if (source == refreshButton)
			getConfig();
		else if (source == cancelButton)
			dispose();
		else if (source == helpButton)
			HelpDialog.Factory.showHelp(applet, getHelpUrl());
	}

	/*------------------------------------------------------------------------------
	 * applyChanges
	 *        Every mirror takes and checks the GUI values before any device is
	 *      written; a refused value stops the apply with nothing sent.
	 ------------------------------------------------------------------------------*/
	private void applyChanges(boolean close)
	{
		try
		{
			for (int i = 0; i < mirrorVector.size(); i++)
				mirror(i).updateMirrorFromGui();
		}
		catch (UserInputException e)
		{
			return;
		}
		if (!getApplyConfirmation())
			return;
		runMirrors(true, close);
	}

	/*------------------------------------------------------------------------------
	 * runMirrors
	 *        On a worker thread: the device writes (when write), then the device
	 *      reads (after a write only if uiNeedsRefresh or an error was shown). Back
	 *      on the event thread the GUI is updated, or the dialog closed if no error
	 *      was shown.
	 ------------------------------------------------------------------------------*/
	private void runMirrors(final boolean write, final boolean close)
	{
		setPreventUserOps(true);
		new Thread(new Runnable()
		{
			public void run()
			{
				deviceError = false;
				if (write)
				{
					deviceWrite = true;
					for (int i = 0; i < mirrorVector.size(); i++)
					{
						try { mirror(i).updateDeviceFromMirror(); }
						catch (RuntimeException e) { e.printStackTrace(); }
					}
					deviceWrite = false;
				}
				if ((!close || deviceError) && (!write || uiNeedsRefresh || deviceError))
				{
					for (int i = 0; i < mirrorVector.size(); i++)
					{
						try { mirror(i).updateMirrorFromDevice(); }
						catch (RuntimeException e) { e.printStackTrace(); }
					}
				}
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						if (close && !deviceError)
						{
							dispose();
							return;
						}
						try
						{
							for (int i = 0; i < mirrorVector.size(); i++)
								mirror(i).updateGuiFromMirror();
						}
						finally
						{
							// After the GUI update, whose setText calls mark the dialog changed.
							uiChanged = false;
							uiNeedsRefresh = false;
							setPreventUserOps(false);
						}
					}
				});
			}
		}, "deviceDialog").start();
	}

	private DeviceMirrorObject mirror(int i)
	{
		return (DeviceMirrorObject) mirrorVector.elementAt(i);
	}

	/**
	 * Asked on the event thread before any device is written.
	 */
	protected boolean getApplyConfirmation()
	{
		return true;
	}

	/**
	 * True if the changes not yet applied may be dropped.
	 */
	protected boolean getDiscardConfirmation()
	{
		Toolkit.getDefaultToolkit().beep();
		int choice = JOptionPane.showConfirmDialog(this,
			"The changes have not been applied.\nDo you want to discard them?",
			"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		return choice == JOptionPane.YES_OPTION;
	}

	/*------------------------------------------------------------------------------
	 * displayUserError
	 *        A null or blank message (a device's reply on success) is ignored.
	 *      Otherwise the message is shown and UserInputException thrown, except
	 *      during the device writes, where the writes after it go on.
	 ------------------------------------------------------------------------------*/
	protected void displayUserError(final String message)
	{
		if (message == null || message.trim().length() == 0)
			return;

		Runnable show = new Runnable()
		{
			public void run()
			{
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(DeviceDialog.this, message, "Error",
					JOptionPane.ERROR_MESSAGE);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			show.run();
		else
		{
			try { SwingUtilities.invokeAndWait(show); }
			catch (Exception e) { e.printStackTrace(); }
		}

		if (deviceWrite)
		{
			deviceError = true;
			return;
		}
		throw new UserInputException(message);
	}

	/**
	 * While set, buttons are disabled and the dialog takes no mouse input.
	 */
	protected void setPreventUserOps(boolean prevent)
	{
		maskButtons = prevent;
		getGlassPane().setVisible(prevent);
		setCursor(Cursor.getPredefinedCursor(prevent ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		updateBottomButtons();
	}

	/**
	 * With true, Cancel and Help are also disabled while user operations are prevented.
	 */
	protected void setMaskAllButtons(boolean mask)
	{
		maskAllButtons = mask;
	}

	protected void updateBottomButtons()
	{
		if (okButton != null)
			okButton.setEnabled(!maskButtons && enableOk);
		if (applyButton != null)
			applyButton.setEnabled(!maskButtons && (uiChanged || enableApply));
		if (modifyButton != null)
			modifyButton.setEnabled(!maskButtons && enableModify);
		if (refreshButton != null)
			refreshButton.setEnabled(!maskButtons);
		if (cancelButton != null)
			cancelButton.setEnabled(!(maskButtons && maskAllButtons));
		if (helpButton != null)
			helpButton.setEnabled(!(maskButtons && maskAllButtons));
	}

	protected void setOkButtonText(String text)
	{
		if (okButton != null)
			okButton.setText(text);
	}

	protected void setApplyButtonText(String text)
	{
		if (applyButton != null)
			applyButton.setText(text);
	}

	/**
	 * Removes the selected items of a list whose model is a DefaultListModel.
	 */
	protected void removeFromList(JList list, JButton removeButton, JButton selAllButton)
	{
		DefaultListModel model = (DefaultListModel) list.getModel();
		int[] indices = list.getSelectedIndices();
		// From the end, so the indices still to remove do not shift.
		for (int i = indices.length - 1; i >= 0; i--)
			model.remove(indices[i]);
		removeButton.setEnabled(false);
		selAllButton.setEnabled(!model.isEmpty());
		uiChanged = true;
		updateBottomButtons();
	}

	/**
	 * Each column header shows its title as its tooltip.
	 */
	protected void setTableColumnTitleToolTips(JTable table)
	{
		final TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
		table.getTableHeader().setDefaultRenderer(new TableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable t, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
			{
				Component c = renderer.getTableCellRendererComponent(t, value, isSelected,
					hasFocus, row, column);
				if (c instanceof JComponent)
					((JComponent) c).setToolTipText(value == null ? null : value.toString());
				return c;
			}
		});
	}

	/**
	 * Enables or disables the container and everything in it.
	 */
	public static void setContainerEnabled(Container container, boolean enabled)
	{
		for (int i = 0, n = container.getComponentCount(); i < n; i++)
		{
			Component c = container.getComponent(i);
			if (c instanceof Container)
				setContainerEnabled((Container) c, enabled);
			else
				c.setEnabled(enabled);
		}
		container.setEnabled(enabled);
	}

	/**
	 * Text stays readable but not editable; buttons and combo boxes are disabled.
	 */
	public static void setContainerReadOnly(Container container)
	{
		for (int i = 0, n = container.getComponentCount(); i < n; i++)
		{
			Component c = container.getComponent(i);
			if (c instanceof JTextComponent)
				((JTextComponent) c).setEditable(false);
			else if (c instanceof AbstractButton || c instanceof JComboBox)
				c.setEnabled(false);
			else if (c instanceof Container)
				setContainerReadOnly((Container) c);
		}
	}

} // end of class DeviceDialog
