/*
 * Wraps common View getters and setters for focus, size, id, visibility, enabled, clickable and
 * padding state, with a null check on each. Setters log and return false on a null view and return
 * true once the call is made. The size and id getters log and return a fallback: 0 for width and
 * height, View.NO_ID for the id. The visibility helpers log nothing on null.
 */
package jp.co.sysalia.android;

import android.view.View;

public class ViewUtilWidgetSupport extends ViewUtilWebViewSupport {
	public static boolean clearFocus(View view) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "clearFocus", "view is null.");
		} else {
			view.clearFocus();
			result = true;
		}
		return result;
	}
	
	/**
	 * getHeight is 0 until the view has been laid out, so a 0 result does not by itself mean the
	 * view was null.
	 */
	public static int getHeight(View view) {
		int result = 0;
		if (view == null) {
			Logger.error(ViewUtil.class, "getHeight", "view is null.");
		} else {
			result = view.getHeight();
		}
		return result;
	}
	
	public static int getId(View view) {
		int result = View.NO_ID;
		if (view == null) {
			Logger.error(ViewUtil.class, "getId", "view is null.");
		} else {
			result = view.getId();
		}
		return result;
	}
	
	/**
	 * A null view reads as View.GONE here, whereas isGone(null) below returns false.
	 */
	public static int getVisibility(View view) {
		return view == null ? View.GONE : view.getVisibility();
	}
	
	public static int getWidth(View view) {
		int result = 0;
		if (view == null) {
			Logger.error(ViewUtil.class, "getWidth", "view is null.");
		} else {
			result = view.getWidth();
		}
		return result;
	}
	
	public static boolean setFocusable(View view, boolean focusable) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setFocusable", "view is null.");
		} else {
			view.setFocusable(focusable);
			result = true;
		}
		return result;
	}
	
	public static boolean setFocusableInTouchMode(View view, boolean focusableInTouchMode) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setFocusableInTouchMode", "view is null.");
		} else {
			view.setFocusableInTouchMode(focusableInTouchMode);
			result = true;
		}
		return result;
	}
	
	public static boolean setId(View view, int id) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setId", "view is null.");
		} else {
			view.setId(id);
			result = true;
		}
		return result;
	}
	
	public static boolean setEnabled(View view, boolean enabled) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setEnabled", "view is null.");
		} else {
			view.setEnabled(enabled);
			result = true;
		}
		return result;
	}
	
	/**
	 * Values are in pixels, as View.setPadding takes them, so the caller converts from dp first.
	 */
	public static boolean setPadding(View view, int left, int top, int right, int bottom) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setPadding", "view is null.");
		} else {
			view.setPadding(left, top, right, bottom);
			result = true;
		}
		return result;
	}
	
	public static boolean setClickable(View view, boolean clickable) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setClickable", "View is null.");
		} else {
			view.setClickable(clickable);
			result = true;
		}
		return result;
	}
	
	/**
	 * Only View.VISIBLE counts. INVISIBLE, GONE and a null view all give false.
	 */
	public static boolean isVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}
	
	public static boolean isGone(View view) {
		return view != null && view.getVisibility() == View.GONE;
	}
}
