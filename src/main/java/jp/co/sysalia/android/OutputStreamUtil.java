/*
 * Static helpers that write to or close an OutputStream, turning any exception into a false return
 * and logging with StreamBase as the source.
 */
package jp.co.sysalia.android;

import java.io.OutputStream;

public class OutputStreamUtil {
  public static boolean write(OutputStream stream, byte[] b) {
    boolean ret = false;

    if (stream == null) {
      Logger.error(StreamBase.class, "write", "stream is null.");
    } else {
      try {
        stream.write(b);
        ret = true;
      } catch (Exception e) {
        e.printStackTrace();
        Logger.error(StreamBase.class, "write", "failed to write.");
      }
    }

    return ret;
  }

  public static boolean write(OutputStream stream, char[] b, int off, int len) {
    if (b == null)
      return false;

    // Each char is narrowed to its low 8 bits, so 'A' (65) stays 65 but chars above 255 lose their
    // high byte. The whole array is converted, and off and len are applied afterwards to the byte
    // copy.
    byte[] _b = new byte[b.length];

    for (int i = 0; i < b.length; i++)
      _b[i] = (byte) b[i];

    return OutputStreamUtil.write(stream, _b, off, len);
  }

  public static boolean write(OutputStream stream, byte[] b, int off, int len) {
    boolean ret = false;

    if (stream == null) {
      Logger.error(StreamBase.class, "write", "stream is null.");
    } else {
      try {
        stream.write(b, off, len);
        ret = true;
      } catch (Exception e) {
        e.printStackTrace();
        Logger.error(StreamBase.class, "write", "failed to write.");
      }
    }

    return ret;
  }

  /**
   * There is no null check here: a null stream throws NullPointerException, which the catch turns
   * into false.
   */
  public static boolean close(OutputStream stream) {
    try {
      stream.close();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
