import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Diese Klasse ist der Rahmen des Spieles
 *
 */
public class Aliquot_app extends JFrame {

  /**
   * Textfeld mit Zahl
   */
  private JNumberField Zahl = new JNumberField(); // @jve:decl-index=0:visual-constraint="144,35"
  private JTextArea Text = new JTextArea(""); // @jve:decl-index=0:visual-constraint="46,260"
  private JScrollPane TextScrollPane = new JScrollPane(Text);  // @jve:decl-index=0:visual-constraint="19,254"

  /**
   * Anfangszahl
   */
  private int n  = (int)(Math.random()*50)+50;
  private JLabel Dialog = new JLabel();
  private JNumberField spielerZug = new JNumberField();
  private JButton Nehmen = new JButton();
  private boolean Computer_am_Zug = false;
  private JLabel jLabel1 = new JLabel();
  /**
   * Konstruktor setzt alle GUI-Bestandteile und startet Anzeige
   */
  public Aliquot_app(String title) {
    super(title);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // Größe einstellen
    int frameWidth = 588;
    int frameHeight = 325;
    setSize(frameWidth, frameHeight);
    // Position zentrieren
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (d.width - getSize().width) / 2;
    int y = (d.height - getSize().height) / 2;
    setLocation(x, y);
    // Nicht Größenänderbar
     setResizable(false);

     // kein Layout-Manager, absolute Positionierung
    Container cp = getContentPane();
    cp.setLayout(null);

    // Zahl
    Zahl.setBounds(464, 104, 105, 121);
    Zahl.setText("100");
    Zahl.setFont(new Font("Arial", Font.BOLD, 48));
    Zahl.setHorizontalAlignment(JTextField.CENTER);
    Zahl.setEditable(false);
    Zahl.setForeground(Color.BLACK);
    cp.add(Zahl);

    // Anleitungsfeld

    TextScrollPane.setBounds(24, 152, 281, 129);
    Text.setWrapStyleWord(true);
    Text.setEditable(false);
    Text.setText("Der Computer und Du subtrahieren abwechselnd von der angezeigten Zahl einen echten Teiler (<Zahl).\nWenn das einer nicht mehr kann, hat er verloren.");
    
    Text.setLineWrap(true);
    Text.setFont(new Font("Times New Roman", Font.BOLD | Font.ITALIC, 18));
    cp.add(TextScrollPane);

    //  Startzahl anzeigen
    Zahl.setInt(n);
    
    
    
    // Text dialog
    Dialog.setBounds(248, 16, 338, 49);
    Dialog.setText("Du darfst beginnen! Wie viele nimmst Du?");
    Dialog.setFont(new Font("Arial Narrow", Font.BOLD, 20));
    cp.add(Dialog);
    
    // Spieler Eingabe Feld
    spielerZug.setBounds(360, 72, 57, 41);
    spielerZug.setText("1");
    spielerZug.setHorizontalAlignment(JTextField.CENTER);
    spielerZug.setFont(new Font("Arial Narrow", Font.PLAIN, 16));
    cp.add(spielerZug);
    
    // Nehmbutton
    Nehmen.setBounds(320, 152, 105, 65);
    Nehmen.setText("Du nimmst");
    Nehmen.setMargin(new Insets(2, 2, 2, 2));
    Nehmen.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) { Nehmen_ActionPerformed(evt); } });
    cp.add(Nehmen);
    
    // Titel
    jLabel1.setBounds(56, 24, 171, 81);
    jLabel1.setText(" Aliquot");
    jLabel1.setFont(new Font("Times New Roman", Font.BOLD | Font.ITALIC, 36));
    jLabel1.setForeground(Color.BLUE);
    cp.add(jLabel1);
    
    // Anzeigen lassen
    setVisible(true);
  }

  private boolean istTeiler(int t, int zahl) {
	  // The rule t>0 rejects zero and negative input, and t<zahl rejects the number itself. For
	  // zahl=1 no t passes, so the player cannot move.
	  if(t > 0 && (zahl % t)==0 && t<zahl) // wenn t ein positiver teiler von zahl und kleiner ist, return true
		  return true;
	  else
		  return false;
  }
    
  // gerade Zahl: größten ungeraden echten Teiler nehmen, sonst 1
  private int computerZug(int zahl) {
	  int t = 1;
	  
	  // From an even number, subtract the largest odd proper divisor so an odd number is left. For
	  // example, 12 has odd divisors 1 and 3, so 3 is taken and 9 remains. From an odd number only
	  // 1 is taken.
	  if(zahl % 2 == 0) { 
		  // Here i stays below zahl, so zahl itself is never chosen. For zahl=2 only i=1 is
		  // tested, so t=1 and 1 remains.
		  for(int i=1; i < zahl; i++) { 
			  if(zahl % i == 0 && i % 2 != 0)
				  t=i;
		  }
	  }
	  else
		  return 1;
	  return t; 
  }
  
  public void Nehmen_ActionPerformed(ActionEvent evt) {
	    Dialog.setForeground(Color.black);
	    // One button serves both turns. After the player's move, the computer only moves on the
	    // next click.
	    if(Computer_am_Zug) {
	    	n = n-computerZug(n);
	    	Zahl.setInt(n);
	    	Dialog.setText("Wie viele nimmst Du?");
	    	Nehmen.setText("Du nimmst");
	    	Computer_am_Zug = false;
	    	spielerZug.setVisible(true);
	    }
	    else { // spieler ist am Zug
	    	// The value is taken as typed and checked by istTeiler before n is changed.
	    	int nehmeZahl = spielerZug.getInt();
	    	if (istTeiler(nehmeZahl, n)) {	
		    	n = n-nehmeZahl;
		    	Zahl.setInt(n);
		    	Nehmen.setText("Computer nimmt");
		    	// The move is only announced here. Because n does not change before the next
		    	// click, the computer's turn above subtracts this same value.
		    	Dialog.setText("Der Computer nimmt: " + computerZug(n));
		        spielerZug.setVisible(false);
		    	Computer_am_Zug = true;
	    	}	    	
	    	else {
	    		Dialog.setForeground(Color.red);
	    		Dialog.setText("Kein echter Teiler! Gebe neu ein!");
	    	}
	    }
	    // Reaching 1 ends the game, because 1 has no proper divisor and whoever must move next
	    // loses. Computer_am_Zug is already flipped by then, so true here means the player made
	    // the last move and won.
	    if (n==1) {
	      if (Computer_am_Zug) {
	    	  Dialog.setText("Gratuliere, Du hast gewonnen");
	      }
	    	  else {
	    		  Dialog.setText("Leider hast Du verloren!");
	    	  }
	    	  Nehmen.setEnabled(false); 
			  Nehmen.setVisible(false);
			  spielerZug.setVisible(false);
	     }
	    // The input is reset to 1 after every click, including one with rejected input.
	    spielerZug.setInt(1);
  }

  
  /**
   * Außenstart der Klasse. 
   * Es wird nur ein Objekt so instanziert
   */
  public static void main(String[] args) {
    new Aliquot_app("Aliquot_app");
  }
}
