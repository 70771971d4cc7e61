package argumentparser;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPException;
import com.martiansoftware.jsap.JSAPResult;
import com.martiansoftware.jsap.Switch;

import java.util.Iterator;

/**
 * Registers program flags with JSAP and parses the arguments. Each id is also the flag's long
 * form, so "recordFilename" answers to both --recordFilename and its short flag.
 */
public class ArgumentParser {

  private final JSAP jsap = new JSAP();

  /**
   * Registers a switch, which is true when its flag is given.
   * @param id Switch id and long flag
   * @param shortFlag Short flag
   * @throws JSAPException If the id or a flag is already registered
   */
  public void registerSwitch(String id, char shortFlag) throws JSAPException {
    jsap.registerParameter(new Switch(id, shortFlag, id));
  }

  /**
   * Registers an optional string parameter.
   * @param id Parameter id and long flag
   * @param defaultValue Value used when the flag is absent
   * @param shortFlag Short flag
   * @throws JSAPException If the id or a flag is already registered
   */
  public void registerStringParameter(String id, String defaultValue, char shortFlag)
      throws JSAPException {
    jsap.registerParameter(new FlaggedOption(id, JSAP.STRING_PARSER, defaultValue,
      JSAP.NOT_REQUIRED, shortFlag, id));
  }

  /**
   * Parses the program arguments.
   * @param args Program arguments
   * @return The parsed values
   * @throws JSAPException With JSAP's error messages if the arguments are invalid
   */
  public JSAPResult parse(String[] args) throws JSAPException {
    JSAPResult result = jsap.parse(args);
    if (!result.success()) {
      StringBuilder message = new StringBuilder();
      for (Iterator<?> errors = result.getErrorMessageIterator(); errors.hasNext();) {
        message.append(errors.next());
        if (errors.hasNext()) {
          message.append(System.lineSeparator());
        }
      }
      throw new JSAPException(message.toString());
    }
    return result;
  }
}
