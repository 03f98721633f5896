/*
 * Hides and shows the status and navigation bars of an Activity's window, choosing a mechanism by
 * API level. On newer levels it writes system UI visibility flags on the decor view, adding sticky
 * immersive mode where it exists. On the oldest levels it only uses the window's FLAG_FULLSCREEN.
 * clearImmersiveSticky keeps the bars hidden but drops sticky mode, and showStatusAndNavigationBar
 * removes the flags again. The activity must not be null.
 */
package jp.co.sysalia.android;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class WindowUtil {
	
	public static void hideStatusAndNavigationBar(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		final int hideNavigationBarStatusBarFlags;
		
		
		// Above JELLY_BEAN_MR2 means API 19 or later, where IMMERSIVE_STICKY exists. Above
		// ICE_CREAM_SANDWICH_MR1 means API 16 or later, for FULLSCREEN. Above HONEYCOMB_MR2 means
		// API 14 or later, for HIDE_NAVIGATION.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			hideNavigationBarStatusBarFlags =
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			
			// These flags replace the decor's current system UI visibility instead of being OR-ed
			// in, so flags set earlier are cleared.
			decor.setSystemUiVisibility(hideNavigationBarStatusBarFlags);
			
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			hideNavigationBarStatusBarFlags =
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			decor.setSystemUiVisibility(hideNavigationBarStatusBarFlags);
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			hideNavigationBarStatusBarFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			decor.setSystemUiVisibility(hideNavigationBarStatusBarFlags);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}  
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public static void clearImmersiveSticky(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		final int hideNavigationBarStatusBarFlags;
		
		// Below API 19 there is no sticky mode to clear, so the method does nothing there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			hideNavigationBarStatusBarFlags =
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			
			// The same bits without IMMERSIVE_STICKY keep the bars hidden, but a user interaction
			// can now bring them back.
			decor.setSystemUiVisibility(hideNavigationBarStatusBarFlags);
		}
	}
	
	public static void showStatusAndNavigationBar(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		final int flag;
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Masks out only the bits that hide sets and keeps the other visibility flags. With
			// HIDE_NAVIGATION and LAYOUT_STABLE set, only LAYOUT_STABLE remains.
			flag = decor.getSystemUiVisibility() & (~(
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					)
			);
			
			decor.setSystemUiVisibility(flag);
			
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			flag = decor.getSystemUiVisibility() & (~(
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					)
			);
			decor.setSystemUiVisibility(flag);
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			flag = decor.getSystemUiVisibility() & (~(
					  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					)
			);
			decor.setSystemUiVisibility(flag);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}  
		// hide sets the window fullscreen flag on every API level, so it is cleared on every one.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
