/*
 * Wraps a source so each read runs between b.h() and b.a(boolean), with the flag telling whether
 * the read returned normally.
 */
package f;

import java.io.IOException;

/**
 * Forwards calls to a source, entering the timeout before each read and exiting it afterwards.
 */
class b implements z {
  final c_2 b;
  final z a;

  b(c_2 timeout, z source) {
    this.b = timeout;
    this.a = source;
  }

  @Override public long b(f_2 sink, long byteCount) {
    boolean throwOnTimeout = false;
    b.h();
    try {
      long result = a.b(sink, byteCount);
      // Set only after the delegate returns, so b.a in finally gets false whenever the read threw.
      throwOnTimeout = true;
      return result;
    } catch (Exception e) {
      if (e instanceof IOException) {
        // An IOException is replaced by whatever b.a returns for it and thrown without a checked
        // declaration; other exceptions pass through unchanged.
        throw sneakyThrow(b.a((IOException) e));
      }
      throw e;
    } finally {
      b.a(throwOnTimeout);
    }
  }

  @Override public void close() {
    boolean throwOnTimeout = false;
    try {
      a.close();
      throwOnTimeout = true;
    } catch (Exception e) {
      if (e instanceof IOException) {
        throw sneakyThrow(b.a((IOException) e));
      }
      throw e;
    } finally {
      b.a(throwOnTimeout);
    }
  }

  @Override public B b() {
    return b;
  }

  @Override public String toString() {
    return "AsyncTimeout.source(" + a + ")";
  }

  /** Throws {@code thrown} without declaring its checked type. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast unchecked, so the throwable leaves as is.
    throw (T) thrown;
  }
}
