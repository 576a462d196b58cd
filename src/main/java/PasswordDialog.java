/*
 * Shows a modal prompt for one password and hands the typed text back to the caller. The
 * constructor lays out a label, a masked field and OK/Cancel buttons. actionPerformed stores the
 * entered text in mPassword on OK or Enter, stores null on Cancel, and disposes the dialog in both
 * cases; getPassword then returns that stored value. Closing the window from its frame disposes it
 * without touching mPassword.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class PasswordDialog extends JDialog implements ActionListener, WindowListener
{
    JButton ok = new JButton("OK");
  	JButton cancel = new JButton("Cancel");
  	JLabel passwordLabel = new JLabel("Password : ", SwingConstants.CENTER);
  	JPasswordField passwordField = new JPasswordField("",10);
    String mPassword;
    JLabel label;
    
    PasswordDialog()
    {
        Container cp = getContentPane();
    	cp.setLayout(new BorderLayout());
        EmptyBorder eBorder = new EmptyBorder(10,  10, 10, 10);
        
        setTitle("Password Required");
        setModal(true); // the callers read getPassword() right after setVisible(true)
    
		
		JPanel pnlMain = new JPanel();
		pnlMain.setLayout(new GridLayout(2, 2, 5,10));
		
		passwordField.setEchoChar('*');        
		passwordField.addActionListener(this);

           
       label = new JLabel("Enter Password for Selected Device");
       label.setBorder(eBorder);
      
       cp.add(label, BorderLayout.NORTH);


	   
        //SET PANEL FOR MANAGEMENT PASSWORD STUFF -
       pnlMain.setLayout(new GridLayout(1,2,5,10));
       // The 1-by-2 grid set just before replaces the earlier 2-by-2 one, so the label and field
       // share a single row.
       pnlMain.add(passwordLabel);
       pnlMain.add(passwordField);

       pnlMain.setBorder(eBorder);
       cp.add(pnlMain, BorderLayout.CENTER);

		
		//SET BUTTONS PANEL
		JPanel btnPanel = new JPanel();
        btnPanel.add(ok);
        ok.requestFocus();
        ok.addActionListener(this);
        btnPanel.add(cancel);
        
        cancel.addActionListener(this);
        
       	btnPanel.setBorder(eBorder);
        cp.add(btnPanel, BorderLayout.SOUTH);

        
        addWindowListener(this);
        setLocation(new Point(400,400));
        pack();
        
    }
    
    public void actionPerformed(ActionEvent ev)
    {
    		// Pressing Enter in the password field fires an action on the field itself, so it is
    		// handled the same way as clicking OK.
    		if ((ev.getSource() == ok)||(ev.getSource() ==  passwordField))
    		{
    		   ok.requestFocus();
        	   mPassword = new String(passwordField.getPassword());
        	   this.dispose();
        	}
        	else if (ev.getSource() == cancel)
        	{
        		mPassword = null;
        		this.dispose();     	
        	}
         	// Runs for every action source, so the field is emptied after both OK and Cancel and a
         	// reused dialog starts blank.
         	passwordField.setText("");
    }

    public String getPassword()
    {
    	return(mPassword);	
    }
    
     public void windowActivated(WindowEvent ev)
    {
    
    }
    
    public void windowClosed(WindowEvent ev)
    {
    		    
    
    }
    
    /**
     * Leaves mPassword as it was, so a dialog closed this way before any OK or Cancel reports null
     * from getPassword.
     */
    public void windowClosing(WindowEvent ev)
    {
        if (ev.getSource() == this)
      {
        /* Window was closed without pressing the OK button.  So
           lets dispose the interface. */
        this.dispose();
      }
    }
    
    public void windowDeactivated(WindowEvent ev)
    {
    }
    
    public void windowDeiconified(WindowEvent ev)
    {
    	
    
    }
    
    public void windowIconified(WindowEvent ev)
    {
    
    
    }
    
    public void windowOpened(WindowEvent ev)
    {
    
    
    }
    
}
