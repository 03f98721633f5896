/*
 * Block-wise stream helpers that read an input to its end, copy one stream into another, or relay
 * two stream pairs in both directions. Each pulls blocks with StreamUtil.read and writes them with
 * OutputStreamUtil.write. Optional listeners receive the result or each block and are told of
 * write failures. A null listener is replaced by a dummy that passes data through unchanged and
 * ignores errors, and a null stream is logged and answered with null, -1 or false.
 */
package jp.co.sysalia.android;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamListenerSupport extends StreamBase {
	protected static class ReadDummyListener implements ReadListener {
		@Override public byte[] read(final byte[] buff) {
			return buff;
		}
		
		@Override public void error() {
			return;
		}
	}
	
	public interface ReadListener {
		public byte[] read(final byte[] buff);
		public void error();
	}
	
	public static byte[] read(final InputStream stream, ReadListener listener) {
		if (stream == null) {
			Logger.error(StreamListenerSupport.class, "read", "stream is null.");
			return null;
		} else if (listener == null) {
			listener = new ReadDummyListener();
		}
		
		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		// A null block before any data yields null, while a null block after data ends the loop.
		// An empty block also ends it, even with nothing buffered, so the listener then gets an
		// empty array.
		for (;;) {
			byte[] block = StreamUtil.read(stream);
			if (block == null) {
				if (buff.size() == 0) {
					OutputStreamUtil.close(buff);
					return null;
				}
				break;
			}
			if (block.length == 0) { break; }
			
			if (!OutputStreamUtil.write(buff, block)) { listener.error(); OutputStreamUtil.close(buff); return null; }
		}
		
		final byte[] buffer = buff.toByteArray();
		OutputStreamUtil.close(buff);
		
		// The listener's return value is the method's result, so it can transform or replace the
		// collected bytes.
		return listener.read(buffer);
	}
	
	protected static class CopyDummyListener implements CopyListener {
		@Override public byte[] read(final byte[] buff) {
			return buff;
		}
		
		@Override public void error() {
			return;
		}
	}
	
	public interface CopyListener {
		public byte[] read(final byte[] buff);
		public void error();
	}
	
	public static long copy(final InputStream stream, final OutputStream out, CopyListener listener) {
		if (stream == null || out == null) {
			Logger.error(StreamListenerSupport.class, "copy", "stream is null.");
			return -1;
		} else if (listener == null) {
			listener = new CopyDummyListener();
		}
    	
    	// An empty block returns the count so far, which may be 0. A null block ends the loop, and
    	// a run that copied nothing then gives -1, so null on the first read gives -1 but an empty
    	// first block gives 0.
    	long length = 0;
    	for (;;) {
    		byte[] buff = StreamUtil.read(stream);
    		if (buff == null) { break; }
    		if (buff.length == 0) {
    			return length;
    		}
    		
    		if (!OutputStreamUtil.write(out, buff)) {
    			listener.error(); return -1;
    		}
    		
    		length += buff.length;
    	}
    	
    	return (length == 0) ? -1 : length;
	}
	
	protected static class SyncDummyListener implements SyncListener {
		@Override public byte[] read1(final byte[] buff) {
			return buff;
		}

		@Override public byte[] write1(final byte[] buff) {
			return buff;
		}

		@Override public byte[] read2(final byte[] buff) {
			return buff;
		}

		@Override public byte[] write2(final byte[] buff) {
			return buff;
		}
		
		@Override public void error() {
			return;
		}
	}
	
	public interface SyncListener {
		public byte[] read1(final byte[] buff);
		public byte[] write1(final byte[] buff);
		public byte[] read2(final byte[] buff);
		public byte[] write2(final byte[] buff);
		public void error();
	}
	
	public static boolean sync(final InputStream in1, final OutputStream out1, final InputStream in2, final OutputStream out2, SyncListener listener) {
		if (in1 == null || out1 == null || in2 == null || out2 == null) {
			Logger.error(StreamListenerSupport.class, "sync", "stream is null.");
			return false;
		} else if (listener == null) {
			listener = new SyncDummyListener();
		}
		
		for (;;) {
			byte[] i = StreamUtil.read(in1);
			byte[] j = StreamUtil.read(in2);
			
			// The listener may swap the blocks; its returned arrays are the ones checked, and what its
			// write callbacks return is what is written.
			i = listener.read1(i);
			j = listener.read2(j);
			
			// Blocks cross over: data from in1 goes to out2 through write2, and data from in2 goes
			// to out1 through write1.
			if (!ArrayUtil.empty(i)) {
				if (!OutputStreamUtil.write(out2, listener.write2(i))) { listener.error(); return false; }
			}
			
			if (!ArrayUtil.empty(j)) {
				if (!OutputStreamUtil.write(out1, listener.write1(j))) { listener.error(); return false; }
			}
			
			// The null check comes after the writes, so when one side ends, the other side's last
			// block is still relayed before false is returned; for example, i = {1, 2} with j =
			// null writes i to out2 and then stops.
			if (i == null || j == null) {
				Logger.trace(StreamListenerSupport.class, "sync", "buffer is null.");
				break;
			} else if (ArrayUtil.emptyAND(i, j)) {
				return true;
			}
		}
		
		return false;
	}
}
