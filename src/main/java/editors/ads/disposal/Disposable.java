package editors.ads.disposal;

/**
 * An interface with one operation, dispose, which takes no arguments and returns nothing.
 */
public interface Disposable {
  void dispose();
}
