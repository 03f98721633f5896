/*
 * Timed variants of the read, copy and sync loops that repeat a StreamUtil call until a timeout in
 * milliseconds runs out or a TimeoutListener asks to exit. The shorter overloads forward through
 * StreamUtil with null listeners. The full forms replace a null TimeoutListener with one whose
 * exit() is always false.
 */
package jp.co.sysalia.android;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamTimeoutSupport extends StreamListenerSupport {
	protected static class TimeoutDummyListener implements TimeoutListener {
		@Override public boolean exit() {
			return false;
		}
	}
	
	public interface TimeoutListener {
		public boolean exit();
	}
	
	public static byte[] read(final InputStream stream, long timeout) {
    	return StreamUtil.read(stream, timeout, null);
    }
	
	public static byte[] read(final InputStream stream, long timeout, final ReadListener listener) {
		return StreamUtil.read(stream, timeout, listener, null);
	}
	
	public static byte[] read(final InputStream stream, long timeout, final ReadListener listener, TimeoutListener timeoutListener) {
		if (stream == null) {
			Logger.error(StreamTimeoutSupport.class, "read", "stream is null.");
			return null;
		} else if (timeoutListener == null) {
			timeoutListener = new TimeoutDummyListener();
		}
		
    	ByteArrayOutputStreamEX buff = new ByteArrayOutputStreamEX();
    	// The deadline is an idle limit: each block written pushes it to now plus timeout, so with
    	// timeout 1000 and data at 300 ms the loop may run until 1300 ms. Empty blocks loop again
    	// without moving the deadline.
    	for (long t = timeout+DateUtil.unixtimeMillis(); !DateUtil.isTimeoutMillis(t); ) {
    		if (timeoutListener.exit()) {
    			Logger.trace(StreamTimeoutSupport.class, "read", "listener exit.");
    			break;
    		}
    		
    		byte[] line = StreamUtil.read(stream, listener);
    		if (line == null) { break; }
    		if (line.length == 0) { continue; }
    		
    		if (!OutputStreamUtil.write(buff, line)) { break; }
    		t = timeout+DateUtil.unixtimeMillis();
    	}
    	// Whatever was gathered before the loop ended is returned, which is an empty array when
    	// nothing arrived; only a null stream gives null.
    	final byte[] buffer = buff.toByteArray();
    	OutputStreamUtil.close(buff);
    	return buffer;
	}
	
	public static long copy(final InputStream in, final OutputStream out, int timeout) {
		return StreamUtil.copy(in, out, timeout, null);
	}
	
	public static long copy(final InputStream in, final OutputStream out, int timeout, final CopyListener listener) {
		return StreamUtil.copy(in, out, timeout, listener, null);
	}
	
	public static long copy(final InputStream in, final OutputStream out, int timeout, final CopyListener listener, TimeoutListener timeoutListener) {
		if (in == null || out == null) {
			Logger.error(StreamTimeoutSupport.class, "copy", "stream is null.");
			return -1;
		} else if (timeoutListener == null) {
			timeoutListener = new TimeoutDummyListener();
		}
		
		long length = 0;
    	// Each pass sets t to timeout plus the current time before checking it, then copies one
    	// run through StreamUtil.copy. A run of zero or fewer bytes stops the loop, and the method
    	// returns the sum of the positive runs, or 0 if there were none.
    	for (long t = timeout+DateUtil.unixtimeMillis(); ; t = timeout+DateUtil.unixtimeMillis()) {
    		if (DateUtil.isTimeoutMillis(t)) { break; }
    		if (timeoutListener.exit()) { break; }
    		
    		long bytes = StreamUtil.copy(in, out, listener);
    		if (bytes <= 0) { break; }
    		
    		length += bytes;
    	}
    	
    	return length;
	}
	
	public static boolean sync(final InputStream in1, final OutputStream out1, final InputStream in2, final OutputStream out2, long timeout) {
		return StreamUtil.sync(in1, out1, in2, out2, timeout, null);
	}
	
	public static boolean sync(final InputStream in1, final OutputStream out1, final InputStream in2, final OutputStream out2, long timeout, final SyncListener listener) {
		return StreamUtil.sync(in1, out1, in2, out2, timeout, listener, null);
	}
	
	public static boolean sync(final InputStream in1, final OutputStream out1, final InputStream in2, final OutputStream out2, long timeout, final SyncListener listener, TimeoutListener timeoutListener) {
		if (in1 == null || out1 == null || in2 == null || out2 == null) {
			Logger.error(StreamTimeoutSupport.class, "sync", "stream is null.");
			return false;
		} else if (timeoutListener == null) {
			timeoutListener = new TimeoutDummyListener();
		}
		
		// Every way out of this loop, including a failed inner sync, leads to true; only a null
		// stream gives false.
		for (long t = timeout+DateUtil.unixtimeMillis(); ; t = timeout+DateUtil.unixtimeMillis()) {
    		if (DateUtil.isTimeoutMillis(t)) { break; }
    		if (timeoutListener.exit()) { break; }
    		if (!StreamUtil.sync(in1, out1, in2, out2, listener)) { break; }
    	}
		
		return true;
	}
}
