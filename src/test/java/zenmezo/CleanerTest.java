package zenmezo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The library call, and the rules the clean rests on.
 */
public class CleanerTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void cleansRecordListForCaller() throws Exception {
    List<Record> records = new ArrayList<Record>();
    for (String line : new String[] {"b;1;x", "a;2;z", "b;6;"}) {
      records.add(new Record(line, ";"));
    }
    File out = new File(folder.getRoot(), "out.csv");
    File dom = new File(folder.getRoot(), "out.dom");
    new Cleaner().clean(records, new ArrayList<Integer>(Arrays.asList(2)), "?",
      Arrays.asList(0), Arrays.asList(1), ";", out.getPath(), dom.getPath());
    // Field 1 has mean 3 of 1, 2, 6; field 0 reads b, a, b and codes as 0, 1, 0. The empty last
    // field of "b;6;" keeps its place and is removed with field 2.
    assertEquals(Arrays.asList("0;0", "1;0", "0;1"), Files.readAllLines(out.toPath()));
    assertEquals(Arrays.asList("0;2", "1;2"), Files.readAllLines(dom.toPath()));
  }

  @Test
  public void emptyInputGivesEmptyOutputs() throws Exception {
    File in = folder.newFile("in.csv");
    File out = new File(folder.getRoot(), "out.csv");
    File dom = new File(folder.getRoot(), "out.dom");
    Cleaner.clean(in.getPath(), ",", "", "?", "", "", out.getPath(), dom.getPath());
    assertEquals(Collections.emptyList(), Files.readAllLines(out.toPath()));
    assertEquals(Collections.emptyList(), Files.readAllLines(dom.toPath()));
  }
}
