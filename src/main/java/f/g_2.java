package f;

/**
 * A sink that exposes a buffer and whose write methods return this sink.
 */
public interface g_2 extends y {
  /** Returns the buffer of this sink. */
  f_2 a();

  g_2 write(byte[] source);

  /**
   * This returns a long count instead of this sink, so it cannot be chained.
   */
  long a(z source);

  g_2 write(byte[] source, int offset, int byteCount);

  g_2 writeInt(int i);

  g_2 writeShort(int i);

  g_2 writeByte(int i);

  g_2 c(long v);

  g_2 d();

  g_2 a(String string);

  @Override void flush();
}
