package zenmezo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A record is the list of its field strings in file order.
 */
public class Record extends ArrayList<String> {

  /**
   * Constructor
   * @param record A record
   */
  public Record(Record record) {
    super(record);
  }

  /**
   * Constructor
   * @param record Single line record string
   * @param delimiter Delimiter between values
   */
  public Record(String record, String delimiter) {
    // split treats the delimiter as a regular expression; the limit -1 keeps trailing empty
    // fields, so "a,b,," with "," gives four fields.
    super(Arrays.asList(record.split(delimiter, -1)));
  }

  /**
   * Returns a clone of the object
   * @return A copy of this record
   */
  @Override
  public Record clone(){
    // The copy holds the same String objects. Setting or removing its fields leaves this record
    // unchanged.
    return new Record(this);
  }
  
  /**
   * Writes the record to the writer using the delimiter.
   * @param writer PrintWriter
   * @param delimiter Delimiter character
   */
  public void write(PrintWriter writer, String delimiter){
    for (int i=0; i < size(); i++){
      writer.print(get(i));
      if (i < size()-1){
        writer.print(delimiter);
      }
    }
    writer.println();
  }
    
  /**
   * Reads the records.
   * @param filename File containing records
   * @param delimiter Record field delimiter
   * @return List of records
   * @throws FileNotFoundException If the file is not found
   */
  public static List<Record> getRecords(String filename, String delimiter) 
    throws FileNotFoundException{
    List<Record> records = new ArrayList<Record>();
    Scanner file = new Scanner(new File(filename));
    while (file.hasNextLine()){
      // Every line becomes a record, including a blank line, which gives one empty field.
      records.add(new Record(file.nextLine(),delimiter));
    }
    file.close();
    return records;
  }
}
