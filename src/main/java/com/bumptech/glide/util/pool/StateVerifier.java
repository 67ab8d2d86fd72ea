package com.bumptech.glide.util.pool;

/**
 * Verifies objects that should not be used once they've been released to a pool.
 *
 * <p>Usage:</p>
 *
 * <pre>
 * {@code
 * public class MyPoolable implements Poolable {
 *   private final StateVerifier stateVerifier = StateVerifier.create();
 *
 *   public void doSomething() {
 *     stateVerifier.throwIfRecycled();
 *   }
 *
 *   public StateVerifier getVerifier() {
 *     return stateVerifier;
 *   }
 * }
 * }
 * </pre>
 */
public abstract class StateVerifier {

  /** Returns an empty {@link StateVerifier}. */
  public static StateVerifier create() {
    return new ReleasableStateVerifier();
  }

  /** Same as create(); the name the served Glide library calls, since this copy replaces its class. */
  public static StateVerifier newInstance() {
    return create();
  }

  /**
   * The private constructor limits subclasses to the nested implementation.
   */
  private StateVerifier() {}

  /**
   * Should be called before doing any work in the object to ensure that that it has not been
   * released.
   *
   * @throws IllegalStateException if the object has been released.
   */
  public abstract void throwIfRecycled();

  /**
   *
   * @param isRecycled True to indicate that the value should now be considered released and
   *                   operations should no longer be allowed.
   */
  abstract void setRecycled(boolean isRecycled);

  private static class ReleasableStateVerifier extends StateVerifier {
    /**
     * Volatile, so a release on one thread is seen by throwIfRecycled on another.
     */
    private volatile boolean released;

    @Override
    public void setRecycled(boolean isRecycled) {
      this.released = isRecycled;
    }

    @Override
    public void throwIfRecycled() {
      // Throws only between a pool release and the next acquire.
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
