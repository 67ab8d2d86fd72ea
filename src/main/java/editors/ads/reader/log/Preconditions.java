package editors.ads.reader.log;

/** Debug logging hooks; the output methods do nothing. */
public class Preconditions {

  /**
   * Boolean.valueOf("true") parses to true, so DEBUG is always true.
   */
  protected static final boolean DEBUG = Boolean.valueOf("true");

  public static void setEnabled(boolean b) {
  }

  public static void setTracing(boolean b) {
  }

  public static void logMessage(String s) {
  }

  public static void logValue(Object value) {
    logNamed(null, value);
  }

  public static void logNamed(String name, Object value) {
    // Only whether the value is non-null reaches logFlag.
    logFlag(name, value != null);
  }

  public static void logFlag(String value, boolean test) {
  }

}
