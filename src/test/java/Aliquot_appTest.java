/*
 * Drives the Aliquot window that main opens, reading and writing its private fields by reflection.
 * start launches main on the Swing event thread and keeps the matching frame, and close disposes
 * it after each test. setN changes the current number directly, and click types a move and presses
 * the button. The tests check the start screen, rejected moves, the computer's replies and both
 * end messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Spielt die Aufgaben des Spieles über das Fenster, das main öffnet
 */
public class Aliquot_appTest {

  private Aliquot_app app;

  @Before
  public void start() throws Exception {
    // invokeAndWait blocks until main has built the window, so the frame search below can find it.
    SwingUtilities.invokeAndWait(() -> Aliquot_app.main(new String[0]));
    // Frames disposed by earlier tests are still listed, so only a displayable one is kept; if
    // several match, the last one wins.
    for (Frame f : Frame.getFrames())
      if (f instanceof Aliquot_app && f.isDisplayable())
        app = (Aliquot_app) f;
  }

  @After
  public void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> app.dispose());
  }

  private Field declared(String name) throws Exception {
    // getDeclaredField finds only fields declared in Aliquot_app itself, and setAccessible allows
    // access to non-public ones.
    Field f = Aliquot_app.class.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  private Object field(String name) throws Exception {
    return declared(name).get(app);
  }

  /** Setzt die Zahl; angezeigt wird sie erst nach dem nächsten Zug */
  private void setN(int n) throws Exception {
    declared("n").setInt(app, n);
  }

  /** Tippt die Eingabe (null: keine) und klickt den Knopf */
  private void click(String input) throws Exception {
    JTextField spielerZug = (JTextField) field("spielerZug");
    JButton nehmen = (JButton) field("Nehmen");
    // Setting the text and clicking in one event-thread task means the button's handler reads the
    // new input.
    SwingUtilities.invokeAndWait(() -> {
      if (input != null)
        spielerZug.setText(input);
      nehmen.doClick();
    });
  }

  private String shown() throws Exception {
    return ((JTextField) field("Zahl")).getText();
  }

  private String dialog() throws Exception {
    return ((JLabel) field("Dialog")).getText();
  }

  private String button() throws Exception {
    return ((JButton) field("Nehmen")).getText();
  }

  private boolean inputVisible() throws Exception {
    return ((JTextField) field("spielerZug")).isVisible();
  }

  @Test
  public void startShowsNumberRulesInputAndButton() throws Exception {
    assertTrue(app.isVisible());
    assertEquals("Aliquot_app", app.getTitle());
    assertEquals("Aliquot", ((JLabel) field("jLabel1")).getText().trim());
    assertTrue(((JTextArea) field("Text")).getText().contains("echten Teiler"));
    int start = Integer.parseInt(shown());
    assertTrue(start >= 50 && start <= 99);
    assertEquals(start, field("n"));
    assertEquals("1", ((JTextField) field("spielerZug")).getText());
    assertEquals("Du nimmst", button());
  }

  @Test
  public void playerTakesProperDivisor() throws Exception {
    // With 12, the player takes 2, leaving 10; the computer then announces 5, the largest odd
    // proper divisor of 10.
    setN(12);
    click("2");
    assertEquals("10", shown());
    assertEquals("Der Computer nimmt: 5", dialog());
    assertEquals("Computer nimmt", button());
    assertFalse(inputVisible());
  }

  @Test
  public void rejectsZeroNumberItselfAndNonDivisor() throws Exception {
    String before = shown();
    setN(12);
    // 5 does not divide 12, 0 is no divisor and 12 is the number itself. Since setN does not
    // redraw, the shown number stays at its start value.
    for (String wrong : new String[] {"5", "0", "12"}) {
      click(wrong);
      assertEquals(12, field("n"));
      assertEquals(before, shown());
      assertEquals("Kein echter Teiler! Gebe neu ein!", dialog());
      assertEquals("1", ((JTextField) field("spielerZug")).getText());
      assertEquals("Du nimmst", button());
    }
  }

  @Test
  public void computerTakesLargestOddDivisorFromEvenAndOneFromOdd() throws Exception {
    // Trace: 20-5=15; from odd 15 the computer takes 1, giving 14; 14-2=12; from 12 it takes 3,
    // giving 9.
    setN(20);
    click("5");
    click(null);
    assertEquals("14", shown());
    click("2");
    click(null);
    assertEquals("9", shown());
    assertEquals("Wie viele nimmst Du?", dialog());
    assertEquals("Du nimmst", button());
    assertTrue(inputVisible());
  }

  private void assertEnd(String message) throws Exception {
    assertEquals("1", shown());
    assertEquals(message, dialog());
    assertFalse(((JButton) field("Nehmen")).isVisible());
    assertFalse(inputVisible());
  }

  @Test
  public void endMessagesForWinAndLoss() throws Exception {
    // 3-1=2 and the computer takes 1, leaving the player on 1, which loses.
    setN(3);
    click("1");
    click(null);
    assertEnd("Leider hast Du verloren!");

    // Close and reopen to get a fresh game; @After disposes the second window.
    close();
    start();
    // 2-1=1 on the player's own move ends the game as a win.
    setN(2);
    click("1");
    assertEnd("Gratuliere, Du hast gewonnen");
  }
}
