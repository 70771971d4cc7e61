package zenmezo;

import argumentparser.ArgumentParser;

import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;

import java.awt.EventQueue;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Command-line entry point. With no arguments it opens the GUI instead.
 */
public class Main {

  // Holds the program arguments
  String recordFilename;
  String delimiter;
  String variablesToRemove;
  String missingValueString;
  String textFields;
  String continuousFields;
  String outputRecordFilename;
  String outputDomainFilename;
  
  /**
   * Parses the program arguments and stores them in class fields.
   * @param args Program arguments
   * @throws JSAPException If the argument parser cannot be configured or the arguments are invalid
   */
  public void parseArguments(String[] args) throws JSAPException {
    ArgumentParser ap = new ArgumentParser();
    ap.registerSwitch("help", 'h');
    // Every parameter has a default, so one flag runs with defaults for the rest. The index lists
    // default to empty, meaning no field is removed, translated or discretized.
    ap.registerStringParameter("recordFilename", "iris.data", 'r');
    ap.registerStringParameter("delimiter", ",", 'd');
    ap.registerStringParameter("variablesToRemove", "", 'v');
    ap.registerStringParameter("missingValueString", "?", 'm');
    ap.registerStringParameter("textFields", "", 't');
    ap.registerStringParameter("continuousFields", "", 'c');
    ap.registerStringParameter("outputRecordFilename", "iris.numeric.data", 'o');
    ap.registerStringParameter("outputDomainFilename", "iris.dom", 'u');

    JSAPResult result = ap.parse(args);

    // Help exits before the fields are set, so nothing is cleaned.
    if (result.getBoolean("help")) {
      printHelp();
      System.exit(0);
    }

    // Store the arguments in the class fields
    recordFilename = result.getString("recordFilename");
    delimiter = result.getString("delimiter");
    variablesToRemove = result.getString("variablesToRemove");
    missingValueString = result.getString("missingValueString");
    textFields = result.getString("textFields");
    continuousFields = result.getString("continuousFields");
    outputRecordFilename = result.getString("outputRecordFilename");
    outputDomainFilename = result.getString("outputDomainFilename");

    // Print the arguments
    System.out.println("recordFilename\t" + recordFilename);
    System.out.println("delimiter\t" + delimiter);
    System.out.println("variablesToRemove\t" + variablesToRemove);
    System.out.println("missingValueString\t" + missingValueString);
    System.out.println("textFields\t" + textFields);
    System.out.println("continuousFields\t" + continuousFields);
    System.out.println("outputRecordFilename\t" + outputRecordFilename);
    System.out.println("outputDomainFilename\t" + outputDomainFilename);
  }

  public void printHelp() {
    System.out.println("This application provides a number of options for cleaning data files, ");
    System.out.println("including discretizing continuous data, translating text values into ");
    System.out.println("integer values and removing records with missing values.");    
    System.out.println();
    System.out.println("The flags are:");

    System.out.println("recordFilename, -r");
    System.out.println("delimiter, -d");
    System.out.println("variablesToRemove, -v");
    System.out.println("missingValueString, -m");
    System.out.println("textFields, -t");
    System.out.println("continuousFields, -c");
    System.out.println("outputRecordFilename, -o");
    System.out.println("outputDomainFilename, -u");
  }

  /**
   * Constructor.
   * @param args Program arguments.
   * @throws JSAPException If the program arguments are invalid.
   */
  public Main(String[] args) throws JSAPException {
    parseArguments(args);
  }

  /**
   * Runs the application.
   * @throws FileNotFoundException If a file is not found
   * @throws IOException If there is an IO exception
   */
  public void run() 
    throws FileNotFoundException, IOException {
    // Arguments were parsed in the constructor; run only passes the stored strings on.
    Cleaner.clean(
        recordFilename, 
        delimiter, 
        variablesToRemove, 
        missingValueString, 
        textFields, 
        continuousFields, 
        outputRecordFilename, 
        outputDomainFilename);
  }
  
  /**
   * Runs the application.
   * @param args Program arguments.
   * @throws JSAPException If the program arguments are incorrect.
   * @throws FileNotFoundException If the input file is not found
   * @throws IOException If there is an IO problem
   */
  public static void main(String[] args) 
    throws JSAPException, FileNotFoundException, IOException {
  
    // If there are no arguments
    if (args.length == 0){
        // Only an empty argument list opens the GUI. Any argument, even -h, takes the command-line
        // path.
        runGui();
    }
    else{
      
      // Create and run the application
      Main main = new Main(args);
      main.run();
    }
  }

  /**
   * Runs the application GUI
   */
  public static void runGui() {
    // Swing components must be created on the event dispatch thread, hence invokeLater. main
    // returns while the window stays open.
    EventQueue.invokeLater(new Runnable() {

      @Override
      public void run() {
        new CleanerFrame().setVisible(true);
      }
    });
  }

}
