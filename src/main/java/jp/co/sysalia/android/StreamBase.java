package jp.co.sysalia.android;

import java.io.InputStream;
import java.util.Arrays;

public class StreamBase {
	protected static final int BUFFER_SIZE = 8192;

	/**
	 * Reads one block. Returns the bytes read (an empty array when the stream gave 0 bytes), or
	 * null at end of stream, on a read error or for a null stream.
	 */
	public static byte[] read(final InputStream stream) {
		if (stream == null) {
			Logger.error(StreamBase.class, "read", "stream is null.");
			return null;
		}
		byte[] buff = new byte[BUFFER_SIZE];
		int len;
		try {
			len = stream.read(buff);
		} catch (Exception e) {
			Logger.error(StreamBase.class, "read", "failed to read.");
			return null;
		}
		// Arrays.copyOf trims the block to len, so block.length is the byte count. A len of -1
		// means end of stream.
		return (len < 0) ? null : Arrays.copyOf(buff, len);
	}
}
