/*
 * Convenience entry points over the stream support classes: copy and sync without a listener, file
 * stream openers that log failures and return null, and a null test for output streams.
 */
package jp.co.sysalia.android;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil extends StreamHTTPSupport {
	public static long copy(final InputStream stream, final OutputStream out) {
    	return StreamListenerSupport.copy(stream, out, null);
    }
	
	public static FileInputStream getFileInputStream(final String filename) {
		FileInputStream stream = null;
		try { stream = new FileInputStream(filename); }
		catch (Exception e) { Logger.error(StreamUtil.class, "getFileInputStream", "failed to open stream '%s'.", filename); }
		return stream;
	}
	
	public static FileOutputStream getFileOutputStream(final String filename) {
		return getFileOutputStream(filename, false);
	}
	
	public static FileOutputStream getFileOutputStream(final String filename, boolean append) {
		FileOutputStream stream = null;
		// Without append, an existing file must be deleted first, and if FileUtil.deleteIfExist
		// reports failure nothing is opened and null is returned. With append, the file is opened
		// for appending and its contents are kept.
		if (append || FileUtil.deleteIfExist(filename)) {
			try { stream = new FileOutputStream(filename, append); }
			catch (Exception e) { Logger.error(StreamUtil.class, "getFileOutputStream", "failed to open stream '%s'.", filename); }
		} else {
			Logger.error(StreamUtil.class, "getFileOutputStream", "append is false, but file is exist.");
		}
		return stream;
	}
	
	public static boolean sync(final InputStream in1, final OutputStream out1, final InputStream in2, final OutputStream out2) {
		return StreamListenerSupport.sync(in1, out1, in2, out2, null);
	}
	
	public static boolean empty(OutputStream stream) {
		return (stream == null);
	}
}
