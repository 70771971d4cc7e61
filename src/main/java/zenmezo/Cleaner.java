package zenmezo;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class cleans data by removing records containing missing 
 * values, removing fields known to not be useful in machine 
 * learning and optionally changing text fields to numbers.
 *
 */
public class Cleaner {

  /**
   * Converts a string containing a delimited list of integers
   * into a list of integers.
   * @param string A string containing a delimited list of integers
   * @param delimiter Delimiter character
   * @return A list of integers
   */
  public static List<Integer> parseIntegers(String string, String delimiter) {
    // An empty list string yields no indexes. Without this check, split would return one empty
    // element and parseInt would throw NumberFormatException.
    if (string.length() == 0){
      return new ArrayList<Integer>();
    }
    
    List<Integer> integers = new ArrayList<Integer>();
    // The index list uses the record delimiter, so "0,3" with "," gives [0, 3]. Entries are not
    // trimmed, so "0, 3" fails on " 3".
    String [] split = string.split(delimiter);
    for (int i=0; i < split.length; i++){
      integers.add(Integer.parseInt(split[i]));
    }
    
    return integers;
  }    
  
  
  /**
   * Reads the record file, cleans it and writes the cleaned records
   * and domain. The field lists are given as delimited strings.
   * @throws FileNotFoundException If the record file is not found
   * @throws IOException If a file cannot be read or written
   */
  public static void clean(String recordFilename, String delimiter,
    String variablesToRemove, String missingValueString,
    String textFields, String continuousFields,
    String outputRecordFilename, String outputDomainFilename)
      throws FileNotFoundException, IOException {
    Cleaner cleaner = new Cleaner();
    
    cleaner.clean(
      Record.getRecords(recordFilename, delimiter),
      parseIntegers(variablesToRemove, delimiter),
      missingValueString,
      parseIntegers(textFields, delimiter),
      parseIntegers(continuousFields, delimiter),
      delimiter,
      outputRecordFilename,
      outputDomainFilename);    
  }
  
  /**
   * Cleans the specified dataset.
   * @param records Training records
   * @param variablesToRemove Variables to be removed
   * @param missingValueString Records with this string will be removed
   * @param textFields Fields with text values that should be converted to numbers
   * @param continuousFields Fields with real values that should be discretized
   * @param delimiter Record field delimiter
   * @param outputRecordFilename Filename of cleaned file
   * @param outputDomainFilename Filename of cleaned domain
   * @throws FileNotFoundException If training file is not found
   * @throws IOException If training file cannot be read
   *
   */
  public void clean(List<Record> records,
      List<Integer> variablesToRemove,
      String missingValueString,
      List<Integer> textFields,
      List<Integer> continuousFields,
      String delimiter,
      String outputRecordFilename,
      String outputDomainFilename)
          throws FileNotFoundException, IOException {
    
    // Remove undesired fields
    VariableRemover variableRemover 
      = new VariableRemover(variablesToRemove);
    // Fields are removed first, so every index in textFields and continuousFields counts positions
    // after removal. Removing field 1 of five turns old field 3 into field 2.
    records = variableRemover.removeFields(records);
 
    // Remove records with missing data
    MissingValueRemover missingValueRemover
      = new MissingValueRemover(missingValueString);
    // Records with missing values must go before translation and discretization. Otherwise the
    // missing marker would become a text category, or reach Double.parseDouble and throw.
    records 
      = missingValueRemover.removeMissingValues(records);

    // Change text fields into integer values
    TextTranslator translator = new TextTranslator(textFields);
    records = translator.translateTextFields(records);
    
    // Discretize continuous fields
    ContinuousDiscretizer discretizer 
      = new ContinuousDiscretizer(continuousFields);
    records = discretizer.discretizeRecords(records);
    
    // Write the clean record file
    List<String> [] cardinalities = getCardinalities(records);
    PrintWriter outputRecordFile = new PrintWriter(
      new BufferedWriter(new FileWriter(outputRecordFilename)));
    for (Record record : records){
      record.write(outputRecordFile, delimiter);
    }
    // Closing flushes the buffered writer; the record file is complete only after this line, and
    // before the domain file is opened.
    outputRecordFile.close();
    if (outputRecordFile.checkError()){
      throw new IOException("Cannot write " + outputRecordFilename);
    }
    
    // Write the clean domain file
    PrintWriter outputDomainFile = new PrintWriter(
      new BufferedWriter(new FileWriter(outputDomainFilename)));
    // Each domain line holds the zero-based field index and its count of distinct final values.
    // For example, "4,3" means a fifth field with three values.
    for (int i=0; i < cardinalities.length; i++){
      outputDomainFile.println(i + delimiter + cardinalities[i].size());
    }    
    outputDomainFile.close();
    if (outputDomainFile.checkError()){
      throw new IOException("Cannot write " + outputDomainFilename);
    }
    
  }
  
  /**
   * Determines the possible values for each variable.
   * @param records Training records
   * @return Arraylist of all possible values for each items
   */
  private List<String>[] getCardinalities(List<Record> records){
    // With no records there are no fields to count, and the domain file is written empty.
    if (records.isEmpty()){
      return new ArrayList[0];
    }
    // The first record's width is used for every record. Each record needs at least this many
    // fields, or get throws IndexOutOfBoundsException.
    int variableCount = records.get(0).size();
    List<String>[] cardinalities = new ArrayList[variableCount];
    for (int i=0; i < variableCount; i++){
      cardinalities[i] = new ArrayList<String>();
    }

    for (Record record : records){
      for (int i=0; i < variableCount; i++){
        String value = record.get(i);
        // List.contains is linear, so counting costs about records times fields times distinct
        // values.
        if (!cardinalities[i].contains(value)){
          cardinalities[i].add(value);
        }
      }
    }
    
    return cardinalities;
  }

}
