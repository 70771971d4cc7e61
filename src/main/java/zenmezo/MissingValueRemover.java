package zenmezo;

import java.util.ArrayList;
import java.util.List;

public class MissingValueRemover {
  String missingValueString;
  
  /**
   * Constructor
   * @param missingValueString Value used in the datafile to indicate a missing value.
   */
  public MissingValueRemover(String missingValueString){
    this.missingValueString = missingValueString;
  }
  
  /**
   * Removes records with missing values, as indicated by the 
   * missingValueString.
   * @param records Records
   * @return Records without missing values
   */
  public List<Record> removeMissingValues(List<Record> records){
    List<Record> remainingRecords = new ArrayList<Record>();
    for (Record record : records){
      // contains compares whole fields with equals. With "?", a record is dropped only when some
      // field is exactly "?", not "a?".
      if (!record.contains(missingValueString)){
        remainingRecords.add(record);
      }
    }

    return remainingRecords;
  }
  
}
