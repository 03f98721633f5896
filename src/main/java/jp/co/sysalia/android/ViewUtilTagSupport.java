/*
 * Stores and reads a View's tag. The readers return a caller-supplied default when the view is
 * null or its tag is absent or of the wrong kind. The one-argument readers supply the defaults
 * null, 0 and "" and delegate through ViewUtil.
 */
package jp.co.sysalia.android;

import android.view.View;

import java.io.File;

public class ViewUtilTagSupport extends ViewUtilIsSupport {
	public static boolean setTag(View view, Object tag) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setTag", "View is null.");
		} else {
			view.setTag(tag);
			result = true;
		}
		return result;
	}
	
	public static Object getTag(View view) {
		return view == null ? null : view.getTag();
	}
	
	public static File getTagFile(View view) {
		return ViewUtil.getTagFile(view, null);
	}
	
	/**
	 * Returns the tag only when it is a File. Any other tag object, such as a String path, gives
	 * the default.
	 */
	public static File getTagFile(View view, File tag) {
		return (view != null && view.getTag() != null && view.getTag() instanceof File) ? ((File)view.getTag()) : tag;
	}
	
	public static int getTagInt(View view) {
		return ViewUtil.getTagInt(view, 0);
	}
	
	/**
	 * Any non-null tag goes to MathUtil.parseInt. The default therefore applies only to a null
	 * view or null tag, not to a tag that fails to convert.
	 */
	public static int getTagInt(View view, int tag) {
		return (view != null && view.getTag() != null) ? MathUtil.parseInt(view.getTag()) : tag;
	}
	
	public static String getTagString(View view) {
		return ViewUtil.getTagString(view, "");
	}
	
	public static String getTagString(View view, String tag) {
		// A tag that is not a String gives the default, not an exception.
		return (view != null && view.getTag() instanceof String) ? ((String)view.getTag()) : tag;
	}
}
