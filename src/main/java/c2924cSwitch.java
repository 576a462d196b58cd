/*
 * Configures a 24-port switch in the 2900 family through its constructor alone, setting model
 * name, port layout and image and adding a MODE button whose action and mouse events go to this
 * object.
 */
import java.awt.Color;
import java.awt.Font;

  public final class c2924cSwitch extends c2900Switch {

 public c2924cSwitch(String s){
   super(s);

   setName("WS-C2924C-XL"); 
   switchBoxName= "Catalyst 2924C-XL";
   slot0ModuleType = 2;
   slot0PortNumbers = 24;
   slot0PortType =  1;
   X0 = 71;
   ModelImage = SVGetImages.c2900;
   
   setBackground(new Color (82, 115,140));
   modeButton.setBounds( 11,66,40, 11);   
   modeButton.setBackground(new Color(115, 132, 165));
   modeButton.setForeground(Color.white);
   modeButton.setFont(new Font("Monospaced",Font.PLAIN,8));  
   modeButton.setLabel("MODE");
   this.add(modeButton);
   modeButton.addActionListener(this);
   modeButton.addMouseListener(this);
   Height = ModelImage.getHeight(this);
 }
}
