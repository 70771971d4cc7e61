package zenmezo;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces each listed field with "1" when above its column mean and "0" otherwise. For example,
 * values 1, 2, 6 have mean 3 and become 0, 0, 1.
 */
public class ContinuousDiscretizer {

  List<Integer> continuousFields;
  double [] means;
  
  /**
   * Constructor
   * @param continuousFields List of the indexes (starting from 0) for fields
   * with continuous values that should be discretized.
   */
  public ContinuousDiscretizer(List<Integer> continuousFields){
    this.continuousFields = continuousFields;
  }
  
  public List<Record> discretizeRecords(List<Record> records){
    
    // Check if the records list is empty
    if (records.isEmpty()){
      // Returning early keeps records.get(0) from throwing on an empty list.
      return new ArrayList<Record>();
    }
    
    int cardinality = records.get(0).size();
    
    // Determine the mean values for the continuous fields
    calculateMeans(records, cardinality);
    
    // Replace the continuous values with 0 or 1 depending 
    // on whether they are above or below the mean.
    List<Record> discretizedRecords = new ArrayList<Record>();
    for (Record record : records){
      Record discretizedRecord = record.clone();
      for (int i=0; i < cardinality; i++){
        if (continuousFields.contains(i)) {
          String discretizedValue = discretize(record, i);
          discretizedRecord.set(i, discretizedValue);
        }
      }
      
      discretizedRecords.add(discretizedRecord);
    }
    return discretizedRecords;
  }
  
  private String discretize(Record record, int index){
    String ret = "0";
    // Every listed field must parse as a double in every record, or NumberFormatException stops
    // the run.
    double value = Double.parseDouble(record.get(index));
    // A value equal to the mean maps to "0".
    if (value > means[index]){
      ret = "1";
    }
    return ret;
  }
  
  /**
   * Determines the mean values for each continuous field
   * @param records Training records
   * @param cardinality Number of fields per record
   */
  private void calculateMeans(
    List<Record> records, 
    int cardinality){
    
    means = new double[cardinality];
    for (Record record : records){
      for (int i=0; i < cardinality; i++){
        if (continuousFields.contains(i)) {
          double value = Double.parseDouble(record.get(i));
          means[i] += value;
        }
      }
    }
    
    // Compute the means
    for (int i=0; i < cardinality; i++){
      // Means of unlisted fields stay 0 and are never read.
      means[i] /= records.size();
    }
  }
  
}
