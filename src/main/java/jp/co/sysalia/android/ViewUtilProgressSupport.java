/*
 * Sets and reads the progress and maximum of ProgressBar and SeekBar widgets. Each operation has a
 * typed overload that logs and returns false or -1 on a null widget. It also has a View overload
 * that tests the view with ViewUtil.isProgressBar first and ViewUtil.isSeekBar second, casts it
 * and delegates through ViewUtil. A view that matches neither check is logged as a failure and
 * gets the same failure value.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public class ViewUtilProgressSupport extends ViewUtilDateSupport {
	/**
	 * The value is passed on unchecked, and ProgressBar clamps it to its own range. With max 100,
	 * setProgress(bar, 150) shows 100.
	 */
	public static boolean setProgress(ProgressBar progressBar, int progress) {
		boolean result = false;
		if (progressBar == null) {
			Logger.error(ViewUtil.class, "setProgress", "progressBar is null.");
		} else {
			progressBar.setProgress(progress);
			result = true;
		}
		return result;
	}
	
	public static boolean setProgress(SeekBar seekBar, int progress) {
		boolean result = false;
		if (seekBar == null) {
			Logger.error(ViewUtil.class, "setProgress", "seekBar is null.");
		} else {
			seekBar.setProgress(progress);
			result = true;
		}
		return result;
	}
	
	public static boolean setProgress(View view, int progress) {
		boolean result = false;
		if (ViewUtil.isProgressBar(view)) {
			result = ViewUtil.setProgress((ProgressBar)view, progress);
		} else if (ViewUtil.isSeekBar(view)) {
			result = ViewUtil.setProgress((SeekBar)view, progress);
		} else {
			Logger.error(ViewUtil.class, "setProgress", "failed to set progress.");
		}
		return result;
	}
	
	/**
	 * -1 is the value returned for a null bar, so callers compare against it to detect failure.
	 */
	public static int getProgress(ProgressBar progressBar) {
		int result = -1;
		if (progressBar == null) {
			Logger.error(ViewUtil.class, "getProgress", "seekBar is null.");
		} else {
			result = progressBar.getProgress();
		}
		return result;
	}
	
	public static int getProgress(SeekBar seekBar) {
		int result = -1;
		if (seekBar == null) {
			Logger.error(ViewUtil.class, "getProgress", "seekBar is null.");
		} else {
			result = seekBar.getProgress();
		}
		return result;
	}
	
	/**
	 * Unlike the setters, a null view is rejected by name before the type checks. It therefore
	 * logs that the view is null rather than the generic failure message.
	 */
	public static int getProgress(View view) {
		int result = -1;
		if (view == null) {
			Logger.error(ViewUtil.class, "getProgress", "view is null.");
		} else if (ViewUtil.isProgressBar(view)) {
			result = ViewUtil.getProgress((ProgressBar)view);
		} else if (ViewUtil.isSeekBar(view)) {
			result = ViewUtil.getProgress((SeekBar)view);
		} else {
			Logger.error(ViewUtil.class, "getProgress", "failed to get progress.");
		}
		return result;
	}
	
	/**
	 * If the new max is below the current progress, ProgressBar lowers the progress to the new
	 * max.
	 */
	public static boolean setMax(ProgressBar progressBar, int max) {
		boolean result = false;
		if (progressBar == null) {
			Logger.error(ViewUtil.class, "setMax", "progressBar is null.");
		} else {
			progressBar.setMax(max);
			result = true;
		}
		return result;
	}
	
	public static boolean setMax(SeekBar seekBar, int max) {
		boolean result = false;
		if (seekBar == null) {
			Logger.error(ViewUtil.class, "setMax", "seekBar is null.");
		} else {
			seekBar.setMax(max);
			result = true;
		}
		return result;
	}
	
	/**
	 * Uses the same dispatch order as setProgress(View, int). A view that passes the ProgressBar
	 * check does not reach the SeekBar branch.
	 */
	public static boolean setMax(View view, int max) {
		boolean result = false;
		if (ViewUtil.isProgressBar(view)) {
			result = ViewUtil.setMax((ProgressBar)view, max);
		} else if (ViewUtil.isSeekBar(view)) {
			result = ViewUtil.setMax((SeekBar)view, max);
		} else {
			Logger.error(ViewUtil.class, "setMax", "failed to set progress.");
		}
		return result;
	}
}
