// Stand-in for the number text field component that the game uses, which no registry serves:
// a JTextField that shows and reads whole numbers.
import javax.swing.JTextField;

public class JNumberField extends JTextField {

  public int getInt() {
    return Integer.parseInt(getText().trim());
  }

  public void setInt(int value) {
    setText(String.valueOf(value));
  }
}
