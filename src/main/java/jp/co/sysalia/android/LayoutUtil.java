/*
 * Builds FrameLayout layout params and edits a view's params or a parent's children, logging an
 * error and returning false when a needed view or params is null. The height and top-margin
 * setters read the view's current params, change one field and set them back on the view. Only
 * setMarginTop creates params when the view has none.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Static helpers for layout params and child views, returning false when a view is null.
 */
public class LayoutUtil {
	/**
	 * MATCH_PARENT × MATCH_PARENT のレイアウトパラメータを取得します。
	 */
	public static FrameLayout.LayoutParams getMPMP() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * MATCH_PARENT × WRAP_CONTENT のレイアウトパラメータを取得します。
	 */
	public static FrameLayout.LayoutParams getMPWC() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public static boolean setLayoutParams(View view, ViewGroup.LayoutParams params) {
		boolean result = false;
		if (view == null || params == null) {
			Logger.error(LayoutUtil.class, "setLayoutParams", "view or params is null.");
		} else {
			view.setLayoutParams(params);
			result = true;
		}
		return result;
	}
	
	/**
	 * 高さをピクセルで設定します。レイアウトパラメータが設定済みである必要があります。
	 */
	public static boolean setHeight(View view, int height) {
		boolean result = false;
		// Unlike setMarginTop, this never creates params, so a view with no params yet fails here.
		if (view == null || view.getLayoutParams() == null) {
			Logger.error(LayoutUtil.class, "setHeight", "view or its layout params is null.");
		} else {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = height;
			view.setLayoutParams(params);
			result = true;
		}
		return result;
	}
	
	/**
	 * 上マージンをピクセルで設定します。
	 * レイアウトパラメータがまだ無ければ MATCH_PARENT × MATCH_PARENT で、マージンを持たなければ同じ大きさで作ります。
	 */
	public static boolean setMarginTop(View view, int top) {
		boolean result = false;
		if (view == null) {
			Logger.error(LayoutUtil.class, "setMarginTop", "view is null.");
		} else {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			ViewGroup.MarginLayoutParams margins;
			if (params == null) {
				// FrameLayout.LayoutParams is a MarginLayoutParams, so the MATCH_PARENT ×
				// MATCH_PARENT params from getMPMP can take the margin directly.
				margins = LayoutUtil.getMPMP();
			} else if (params instanceof ViewGroup.MarginLayoutParams) {
				// Existing margin params are edited in place, so the other three margins stay as
				// they were.
				margins = (ViewGroup.MarginLayoutParams)params;
			} else {
				// The copy constructor keeps the old width and height, e.g. WRAP_CONTENT × 100
				// stays WRAP_CONTENT × 100 with only topMargin added.
				margins = new FrameLayout.LayoutParams(params);
			}
			margins.topMargin = top;
			view.setLayoutParams(margins);
			result = true;
		}
		return result;
	}
	
	public static boolean addView(ViewGroup parent, View child) {
		boolean result = false;
		if (parent == null || child == null) {
			Logger.error(LayoutUtil.class, "addView", "parent or child is null.");
		} else {
			parent.addView(child);
			result = true;
		}
		return result;
	}
	
	/**
	 * child が parent の直接の子か判定します。
	 */
	public static boolean has(ViewGroup parent, View child) {
		// indexOfChild gives -1 for a view that is not a direct child, so a grandchild gives
		// false.
		return parent != null && child != null && parent.indexOfChild(child) >= 0;
	}
}
