package zenmezo;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes each listed text field by order of first appearance. A column reading b, a, b becomes 0,
 * 1, 0.
 */
public class TextTranslator {
  
  List<Integer> textFields;
  List<String> [] values;

  /**
   * Constructor
   * @param textFields List of the indexes of fields that
   * contain text values that should be converted to integers.
   */
  public TextTranslator(List<Integer> textFields){
    this.textFields = textFields;
  }
  
  public List<Record> translateTextFields(List<Record> records){

    // Check if the records list is empty
    if (records.isEmpty()){
      return new ArrayList<Record>();
    }
    
    // Determine the set of possible values for each field
    int cardinality = records.get(0).size();
    // Codes depend on record order, so the same values in another order or another file can get
    // different codes.
    getUniqueValues(records, cardinality);
    
    // Change the text values to integers
    List<Record> translatedRecords = new ArrayList<Record>();
    for (Record record : records){
      Record translatedRecord = record.clone();
      for (int i=0; i < cardinality; i++){
        if (textFields.contains(i)) {
          String original = record.get(i);
          // indexOf always finds the value, because values was built from these same records.
          int value = values[i].indexOf(original);
          translatedRecord.set(i, String.valueOf(value));
        }
      }
      
      translatedRecords.add(translatedRecord);
    }
    
    return translatedRecords;
  }
  
  /**
   * Determines the set of possible values for each field
   * and store the results in the values class field.
   * @param records Training records
   * @param cardinality Number of fields per record
   */
  private void getUniqueValues(
    List<Record> records, 
    int cardinality){
    
    // values is rebuilt on every call; codes from an earlier call are not kept.
    values = new ArrayList[cardinality];
    for (int i=0; i < cardinality; i++){
      values[i] = new ArrayList<String>();
    }
    
    for (Record record : records){
      for (int i=0; i < cardinality; i++){
        if (textFields.contains(i)) {
          String value = record.get(i);
          if (!values[i].contains(value)){
            values[i].add(value);
          }
        }
      }
    }
  }
  
}
