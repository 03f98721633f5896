package jp.co.sysalia.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

import jp.co.sysalia.android.pref.PreferenceUtil;

/**
 * <p>
 * Utility for common.
 */
public class Util {
	/**
	 * <p>
	 * Wake Lock
	 */
	protected static PowerManager.WakeLock wakeLock = null;
	protected static long lastTap = -1;
	protected static PointF onDown = null;
	protected static HashMapEX elapsed = new HashMapEX();

	/**
	 * <p>
	 * Returns true when called again within 500 ms of the previous call.
	 */
	public static boolean isDoubleTap() {
		final boolean result;
		// On the first call lastTap is -1, so delta is huge and the call records a tap rather than
		// reporting a double tap.
		final long delta = DateUtil.unixtimeMillis() - Util.lastTap;
		if (delta < 500) {
			// Reset to 0 so a third quick tap starts a new pair instead of counting as another
			// double tap.
			Util.lastTap = 0;
			result = true;
		} else {
			Util.lastTap = DateUtil.unixtimeMillis();
			result = false;
		}
		return result;
	}

	public static float getMemoryUsage() {
		final Runtime runtime = Runtime.getRuntime();
		final long total = runtime.totalMemory();
		final long max = runtime.maxMemory();
		final long free = runtime.freeMemory();
		final long used = total - free;
		// Ratio of heap already reserved to the maximum heap, not of used memory; for example, a
		// total of 64 MB against a max of 256 MB gives 0.25.
		final float usage = total / (float) max;

		Logger.trace(Util.class, "getMemoryUsage", "total is '%d', max is '%d', free is '%d', used us '%d', usage is '%f'.", total, max, free, used, usage);

		return usage;
	}

	public static void sleep(final int delayMillis) {
		Util.sleep((long) delayMillis);
	}

	public static void sleep(final long delayMillis) {
		try {
			// On interruption the method returns before the delay ends, with the interrupt status set
			// again for the caller.
			Thread.sleep(delayMillis);
		} catch (final InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static void hideKeyboard(final Activity activity, final View view) {
		final InputMethodManager inputMethodManager =
			(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean mediaMounted(final File file) {
		return file == null ? false : mediaMounted(file.getAbsolutePath());
	}

	@SuppressLint("NewApi")
	public static boolean mediaMounted(final String path) {
		boolean result = false;

		if (!Resource.hasContext()) {
			Logger.error(Util.class, "mediaMounted", "context is null.");
		} else {
			final String[] paths = new String[] { path };
			final String[] mimes = new String[] { "*/*" };
			try {
				// Returns true once the scan is requested; the scan itself runs later and its
				// outcome is not observed.
				MediaScannerConnection.scanFile(Resource.getContext(), paths, mimes, null);
				result = true;
			} catch (final Exception e) {
				Logger.error(Util.class, "mediaMounted", "failed to media mount.");
			}
		}

		return result;
	}

	public static PointF getDelta(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Util.onDown = new PointF(event.getX(), event.getY());
		}
		// onDown is set only by ACTION_DOWN, so a move event arriving before any down event throws
		// NullPointerException.
		return new PointF(event.getX() - Util.onDown.x, event.getY() - Util.onDown.y);
	}

	public static void dumpStackTrace() {
		final StackTraceElement stack[] = (new Exception()).getStackTrace();
		for (final StackTraceElement element : stack) {
			Logger.trace(Util.class, "dumpStackTrace", "stack trace '%s'.", element.getClassName());
		}
	}

	/**
	 * <p>
	 * Get UUID.
	 * A new one is generated and saved to preferences when none is stored.
	 */
	public static String getUUID() {
		// Once a value is stored, every later call returns that same value.
		String uuid = PreferenceUtil.getUUID();

		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			PreferenceUtil.setUUID(uuid);
		}

		return uuid;
	}

	/**
	 * <p>
	 * Returns true when an su binary exists in a common location.
	 */
	public static boolean isRooted() {
		boolean result = false;

		final String files[] = {
			"/system/bin/su",
			"/system/xbin/su",
			"/sbin/su"
		};

		for (final String filename : files) {
			final File file = new File(filename);
			if (file.exists()) {
				result = true;
				break;
			}
		}

		return result;
	}

	public static boolean isElapsed(final String key, final float second) {
		boolean result = true;

		if (Util.elapsed.has(key) == false) {
			// The first call for a key stores 0 and returns true without starting the timer. The
			// second call then sees a very large diff, returns true as well, and starts the timer.
			Util.elapsed.set(key, 0L);
			Logger.trace(Util.class, "isElapsed", "this is first time.");
		} else {
			// Seconds since the last reset: millis are divided by 1000.0 so the fraction is kept,
			// while the stored value is in whole seconds.
			final float diff = (float) (DateUtil.unixtimeMillis() / 1000.0 - elapsed.getLong(key));

			Logger.trace(Util.class, "isElapsed", "diff is '%.2f'.", diff);
			if (diff < second) {
				result = false;
			} else {
				// The timestamp moves only when time has elapsed, so frequent checks do not keep
				// pushing the deadline back.
				elapsed.set(key, DateUtil.unixtime());
			}
		}

		return result;
	}

	/**
	 * <p>
	 * convert pixel value which dp value
	 * 
	 * @param Context context
	 * @param int pixel(px)
	 */
	public static int pixel2Dp(final Context context, final int pixel) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest; for example, 75 px at density 2.0 gives
		// 38 dp.
		return (int) (pixel / scale + 0.5f);
	}

	/**
	 * <p>
	 * convert dp value which pixel value.
	 * 
	 * @param Context context
	 * @param int dp
	 */
	public static int dp2Pixel(final Context context, final int dp) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Truncates rather than rounds; for example, 10 dp at density 1.5 gives 15 px, and 5 dp
		// gives 7 px instead of 8.
		return (int) (dp * metrics.density);
	}

	/**
	 * <p>
	 * Get video height as 16:9 with width.
	 * <pre>
	 * height = width * 9 / 16
	 * </pre>
	 * 
	 * @param int width
	 * 
	 * @return int height
	 */
	public static int getVideoHeight(final int width) {
		// For example, a width of 1280 gives 720, and 100 gives 56.
		return (int) (width * 9f / 16f);
	}

	/**
	 * <p>
	 * Get video width as 16:9 with height.
	 * <pre>
	 * width = height * 16 / 9
	 * </pre>
	 * 
	 * @param int height
	 * 
	 * @return int width
	 */
	public static int getVideoWidth(final int height) {
		return (int) (height * 16f / 9f);
	}

	/**
	 * <p>
	 * Get real size of current display.
	 * 
	 * @return Point real size
	 */
	@SuppressLint("NewApi")
	public static Point getRealSize(final Context context) {
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		// Stays at (0, 0) on API levels below 13, or when the reflective calls fail.
		final Point real = new Point(0, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(real);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			try {
				// Between API 13 and 16 the raw size is read through methods that are not public.
				final Method mGetRawW = Display.class.getMethod("getRawWidth");
				final Method mGetRawH = Display.class.getMethod("getRawHeight");
				final int width = (Integer) mGetRawW.invoke(display);
				final int height = (Integer) mGetRawH.invoke(display);
				real.set(width, height);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		return real;
	}
}
