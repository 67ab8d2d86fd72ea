package f;

import java.io.IOException;

/**
 * Forwards calls to a sink, entering the timeout before each call and exiting it afterwards.
 */
class a implements y {
  final c_2 b;
  final y a;

  a(c_2 timeout, y sink) {
    this.b = timeout;
    this.a = sink;
  }

  @Override public void a(f_2 source, long byteCount) {
    C.a(source.c, 0L, byteCount);

    // A byteCount of zero skips the loop entirely, so neither h() nor the exit call runs.
    while (byteCount > 0L) {
      // Count how many bytes to write, at most 64 KiB per write.
      long toWrite = 0L;
      for (v s = source.b; toWrite < 0x10000; s = s.f_3) {
        int segmentSize = source.b.c - source.b.b;
        toWrite += segmentSize;
        if (toWrite >= byteCount) {
          toWrite = byteCount;
          break;
        }
      }

      // Emit one write. Only this section is subject to the timeout.
      boolean throwOnTimeout = false;
      // h() comes before the delegate call and the exit call runs in finally, so every entry gets
      // its exit even when the write throws.
      b.h();
      try {
        a.a(source, toWrite);
        byteCount -= toWrite;
        // This is set only after the delegate returns, so the finally passes true only on success.
        throwOnTimeout = true;
      } catch (Exception e) {
        if (e instanceof IOException) {
          // IOExceptions are passed through b.a before being rethrown; other exceptions propagate
          // unchanged.
          throw sneakyThrow(b.a((IOException) e));
        }
        throw e;
      } finally {
        b.a(throwOnTimeout);
      }
    }
  }

  @Override public void flush() {
    boolean throwOnTimeout = false;
    b.h();
    try {
      a.flush();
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

  @Override public void close() {
    boolean throwOnTimeout = false;
    b.h();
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
    return "AsyncTimeout.sink(" + a + ")";
  }

  /** Throws {@code thrown} without declaring its checked type. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
