/*
 * Static check and assertion methods that all funnel into logFlag or logMessage, reducing each
 * value to a true or false outcome; the checkNotNull family returns its argument unchanged, null
 * included, so calls can wrap an expression inline.
 */
package editors.ads.reader.log;

/** Debug logging hooks; the output methods do nothing. */
public class Preconditions {

  /**
   * Boolean.valueOf parses the string and the result is unboxed, so DEBUG is true.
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
    // Only the value's nullness reaches logFlag; the object itself is dropped.
    logFlag(name, value != null);
  }

  public static void logFlag(String value, boolean test) {
  }

  // The checks that callers name are debug hooks too: they log the outcome and never throw.

  public static void checkArgument(boolean b) {
    logFlag(null, b);
  }

  public static void checkArgument(String message, boolean b) {
    logFlag(message, b);
  }

  public static void checkState(boolean b) {
    logFlag(null, b);
  }

  public static void checkState(String message, boolean b) {
    logFlag(message, b);
  }

  public static void check(boolean b) {
    checkState(b);
  }

  public static void checkCondition(boolean b) {
    checkState(b);
  }

  public static <T> T checkNotNull(T value) {
    logValue(value);
    return value;
  }

  public static <T> T checkNotNull(T value, String message) {
    logNamed(message, value);
    return value;
  }

  /**
   * Same check with the message first; it swaps the arguments and delegates.
   */
  public static <T> T checkNotNull(String message, T value) {
    return checkNotNull(value, message);
  }

  public static <T> T requireNonNull(T value) {
    return checkNotNull(value);
  }

  public static <T> T requireNonNull(String message, T value) {
    return checkNotNull(value, message);
  }

  public static <T> T requireNotNull(String message, T value) {
    return checkNotNull(value, message);
  }

  public static <T> T requireContext(T context) {
    return checkNotNull(context);
  }

  public static <T> T checkPenDatas(T value) {
    return checkNotNull(value);
  }

  public static <T> T checkPenDataStore(T value) {
    return checkNotNull(value);
  }

  /**
   * Logs the message and returns, so code after a fail or unreachable call still runs.
   */
  public static void fail(String message) {
    logMessage(message);
  }

  public static void unreachable(String message) {
    fail(message);
  }

  public static void assertTrue(boolean b) {
    logFlag(null, b);
  }

  public static void assertFalse(boolean b) {
    // Negates the flag, so a false input reaches logFlag as true.
    assertTrue(!b);
  }

  public static void assertNotNull(Object value) {
    assertTrue(value != null);
  }

}
