package jp.co.sysalia.android;

import android.os.Handler;
import android.os.Looper;

/**
 * メインスレッドの Handler を管理する. Safe to call from any thread.
 */
public class HandlerManager {
	private static Handler handler = null;

	/**
	 * Creates the main-looper handler once; later calls do nothing.
	 */
	public static synchronized boolean initialize() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return true;
	}

	/**
	 * Runs r on the main thread.
	 */
	public static boolean post(Runnable r) {
		if (r == null) {
			Logger.error(HandlerManager.class, "post", "runnable is null.");
			return false;
		}
		// post calls this so it works even before anyone calls initialize. Because initialize is
		// synchronized, threads that post first at the same moment still share one handler.
		initialize();
		return handler.post(r);
	}
}
