/*
 * Answers whether a view belongs to one of seven widget kinds, so callers can branch on a view's
 * type without casting it.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Static type checks for views; each is an instanceof test, so a null view gives false.
 */
public class ViewUtilIsSupport {
	public static boolean isTextView(View view) {
		return view instanceof TextView;
	}
	
	public static boolean isEditText(View view) {
		// EditText extends TextView, so an EditText also passes isTextView.
		return view instanceof EditText;
	}
	
	public static boolean isButton(View view) {
		// Button is a TextView subclass as well, so a button passes both this check and
		// isTextView.
		return view instanceof Button;
	}
	
	public static boolean isProgressBar(View view) {
		return view instanceof ProgressBar;
	}
	
	public static boolean isSeekBar(View view) {
		// SeekBar extends ProgressBar, so isProgressBar is also true for a seek bar.
		return view instanceof SeekBar;
	}
	
	public static boolean isDatePicker(View view) {
		return view instanceof DatePicker;
	}
	
	public static boolean isWebView(View view) {
		return view instanceof WebView;
	}
}
