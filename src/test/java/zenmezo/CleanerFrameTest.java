/*
 * Starts Main with no arguments, waits for its CleanerFrame to show, and shares that one frame and
 * its panel across every test. Tests reach the panel's private buttons and text fields through
 * reflection, change them on the event thread, and poll from the test thread for the dialogs that
 * clicks open. The window is disposed once, after all tests.
 */
package zenmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Main opens with no arguments. Needs a display (xvfb-run without one).
 */
public class CleanerFrameTest {

  private static CleanerFrame frame;
  private static CleanerPanel panel;

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void openWindow() throws Exception {
    Main.main(new String[0]);
    // Checks up to 100 times at 100 ms intervals, about ten seconds, and stops as soon as a
    // showing CleanerFrame has been found.
    for (int i = 0; i < 100 && frame == null; i++) {
      Thread.sleep(100);
      for (Frame each : Frame.getFrames()) {
        if (each instanceof CleanerFrame && each.isShowing()) {
          frame = (CleanerFrame) each;
        }
      }
    }
    assertNotNull("Main did not open the window", frame);
    panel = find(frame, CleanerPanel.class);
  }

  @AfterClass
  public static void closeWindow() throws Exception {
    // dispose, not a close, which would end the test JVM.
    EventQueue.invokeAndWait(() -> frame.dispose());
  }

  /** Returns the first component of the type inside the container. */
  private static <T> T find(Container container, Class<T> type) {
    // Searches depth first, so a matching child is returned before its own descendants are
    // searched; null means no match anywhere below the container.
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static <T> T field(String name, Class<T> type) throws Exception {
    // Reads a private CleanerPanel field by name from the shared panel; a wrong name throws
    // NoSuchFieldException and a wrong type throws ClassCastException.
    java.lang.reflect.Field field = CleanerPanel.class.getDeclaredField(name);
    field.setAccessible(true);
    return type.cast(field.get(panel));
  }

  /**
   * Clicks the button later on the event thread and waits for the dialog it opens.
   */
  private static JDialog clickAndWaitForDialog(String button) throws Exception {
    JButton clicked = field(button, JButton.class);
    // invokeLater keeps the test thread free: if the click opens a modal dialog, the click does
    // not return until that dialog closes, so waiting on it here would never reach the polling
    // below.
    EventQueue.invokeLater(clicked::doClick);
    for (int i = 0; i < 100; i++) {
      Thread.sleep(100);
      // Any showing JDialog counts, so a dialog from an earlier step must already be gone, which
      // is why clean disposes each message.
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()) {
          return (JDialog) window;
        }
      }
    }
    throw new AssertionError(button + " opened no dialog");
  }

  /**
   * Presses Clean, then closes the message it shows and returns it.
   */
  private static JOptionPane clean() throws Exception {
    JDialog dialog = clickAndWaitForDialog("btnClean");
    JOptionPane message = find(dialog, JOptionPane.class);
    EventQueue.invokeAndWait(dialog::dispose);
    return message;
  }

  private static void type(String box, String text) throws Exception {
    JTextField field = field(box, JTextField.class);
    EventQueue.invokeAndWait(() -> field.setText(text));
  }

  @Test
  public void windowHoldsCleanerPanel() {
    assertEquals("Data File Cleaner", frame.getTitle());
    assertNotNull(panel);
  }

  @Test
  public void cleanWritesFilesOrShowsError() throws Exception {
    File out = new File(folder.getRoot(), "out.csv");
    File dom = new File(folder.getRoot(), "out.dom");
    // These settings match MainTest's run with -v 2 -t 2 -c 0,1, so assertCleaned can check the
    // same expected files.
    type("tbRecordFilename", MainTest.recordFile(folder.getRoot()).getPath());
    type("tbDelimiter", ",");
    type("tbVariablesToRemove", "2");
    type("tbMissingValueString", "?");
    type("tbTextFields", "2");
    type("tbContinuousFields", "0,1");
    type("tbOutputRecordFile", out.getPath());
    type("tbOutputDomainFile", dom.getPath());
    JOptionPane success = clean();
    assertEquals("The file was successfully cleaned", success.getMessage());
    MainTest.assertCleaned(out, dom);

    // With an empty record filename the clean fails; the test expects an error dialog and a window
    // that is still showing.
    type("tbRecordFilename", "");
    JOptionPane failure = clean();
    assertEquals(JOptionPane.ERROR_MESSAGE, failure.getMessageType());
    assertTrue(String.valueOf(failure.getMessage()).contains("No such file"));
    assertTrue(frame.isShowing());
  }

  @Test
  public void recordBrowsePutsCanonicalPath() throws Exception {
    File in = folder.newFile("in.csv");
    folder.newFolder("sub");
    JDialog dialog = clickAndWaitForDialog("btnRecordFilenameBrowse");
    JFileChooser chooser = find(dialog, JFileChooser.class);
    EventQueue.invokeAndWait(() -> {
      // The path passes through sub and back up, so it is not canonical; sub must exist for the
      // ".." step to resolve.
      chooser.setSelectedFile(new File(folder.getRoot(), "sub/../in.csv"));
      chooser.approveSelection();
    });
    JTextField box = field("tbRecordFilename", JTextField.class);
    // The field is filled after the chooser closes, so this waits up to 50 tries of 100 ms for the
    // canonical path.
    for (int i = 0; i < 50 && !box.getText().equals(in.getCanonicalPath()); i++) {
      Thread.sleep(100);
    }
    assertEquals(in.getCanonicalPath(), box.getText());
  }
}
