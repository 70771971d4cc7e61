package zenmezo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class  VariableRemover {

  List<Integer> variablesToRemove;
  
  /**
   * Constructor
   * @param variablesToRemove Indexes (starting from 0) of the variables to be removed
   */
  public VariableRemover(List<Integer> variablesToRemove){
    // The caller's list is sorted in place, not copied.
    this.variablesToRemove = variablesToRemove;
    
    // Sort the variables to remove and then reverse order so
    // that the indexes of the variables that need to be removed
    // are not changed as the variables are removed.
    Collections.sort(this.variablesToRemove);
    Collections.reverse(this.variablesToRemove);
  }
  
  /**
   * Removes the fields as indicated by the variablesToRemove list.
   * @param records Records
   * @return Records with the fields removed
   */
  public List<Record> removeFields(List<Record> records){
    List<Record> cleanRecords = new ArrayList<Record>();
    for (Record record : records) {
      Record cleanRecord = record.clone();
      // Indexes run from highest to lowest. A repeated index removes the field that moved into
      // that position, too.
      for (int index : variablesToRemove) {
        // index is an int, so remove(int) drops by position. An Integer would call remove(Object)
        // and remove nothing.
        cleanRecord.remove(index);
      }
      cleanRecords.add(cleanRecord);
    }

    return cleanRecords;
  }
  
}
