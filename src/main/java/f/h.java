package f;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A source that exposes a buffer and typed read methods.
 */
public interface h extends z {
  /** Returns the buffer of this source. */
  f_2 a();

  boolean c();

  byte readByte();

  i a(long byteCount);

  void readFully(byte[] sink);

  int readInt();

  int f();

  short g();

  long h();

  short readShort();

  boolean a(long offset, i bytes);

  long a(byte b);

  /**
   * Returns a java.io.InputStream so that stream-based APIs can read from this source.
   */
  InputStream i();

  void e(long byteCount);

  String a(Charset charset);

  byte[] d(long byteCount);

  String b(long byteCount);

  String e();

  void skip(long byteCount);
}
