package zenmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.martiansoftware.jsap.JSAPException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the cleaner the way its users do, through Main's arguments.
 */
public class MainTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writes a small record file: the "?" in removed field 2 keeps its record, the one in field 1
   * drops its record before field 1 is discretized.
   */
  static File recordFile(File dir) throws Exception {
    File in = new File(dir, "in.csv");
    Files.write(in.toPath(), Arrays.asList(
      "1,10,?,red", "2,?,x,blue", "3,20,y,green", "5,30,z,red"));
    return in;
  }

  /**
   * Checks the outputs of recordFile cleaned with -v 2 -t 2 -c 0,1: indexes count after removal,
   * red and green are coded in order of first appearance, and 3, equal to its mean, gives 0.
   */
  static void assertCleaned(File out, File dom) throws Exception {
    assertEquals(Arrays.asList("0,0,0", "0,0,1", "1,1,0"), Files.readAllLines(out.toPath()));
    assertEquals(Arrays.asList("0,2", "1,2", "2,2"), Files.readAllLines(dom.toPath()));
  }

  @Test
  public void cleansFromCommandLine() throws Exception {
    File in = recordFile(folder.getRoot());
    File out = new File(folder.getRoot(), "out.csv");
    File dom = new File(folder.getRoot(), "out.dom");
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try {
      // The delimiter and the missing value marker take their defaults.
      Main.main(new String[] {"--recordFilename", in.getPath(), "-v", "2", "-t", "2",
        "--continuousFields", "0,1", "-o", out.getPath(), "-u", dom.getPath()});
    } finally {
      System.setOut(stdout);
    }
    String settings = printed.toString("UTF-8");
    assertTrue(settings.contains("delimiter\t,"));
    assertTrue(settings.contains("missingValueString\t?"));
    assertTrue(settings.contains("outputDomainFilename\t" + dom.getPath()));
    assertCleaned(out, dom);
  }

  @Test
  public void helpPrintsFlagsAndExitsWithoutCleaning() throws Exception {
    // Help ends the JVM, so it runs in a child one, as a user would start it.
    Process process = new ProcessBuilder(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), "zenmezo.Main", "-h")
      .directory(folder.getRoot()).redirectErrorStream(true).start();
    String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.waitFor());
    assertTrue(printed.contains("outputDomainFilename, -u"));
    assertFalse(printed.contains("recordFilename\t"));
  }

  @Test
  public void refusesInvalidArgumentsAndInputs() throws Exception {
    JSAPException unknown = assertThrows(JSAPException.class,
      () -> Main.main(new String[] {"-x"}));
    assertEquals("Unknown flag 'x'.", unknown.getMessage());

    String missing = new File(folder.getRoot(), "missing.csv").getPath();
    assertThrows(FileNotFoundException.class, () -> Main.main(new String[] {"-r", missing}));

    String in = recordFile(folder.getRoot()).getPath();
    assertThrows(NumberFormatException.class,
      () -> Main.main(new String[] {"-r", in, "-t", "a"}));
  }
}
