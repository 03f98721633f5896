/*
 * Writes and reads the text, colour, size and single-line mode of TextView, EditText and Button
 * widgets. Typed overloads do the work: they log and return false on a null widget and write ""
 * for null text. The View overloads pick a typed overload using ViewUtil's isTextView, isEditText
 * and isButton checks. The int and String[] overloads turn their value into a String first.
 * addText builds on getText and setText to insert at the caret, and the EditText variant then
 * moves the caret past the inserted text.
 */
package jp.co.sysalia.android;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ViewUtilTextSupport extends ViewUtilTagSupport {
	public static boolean addText(EditText editText, String text) {
		boolean result = true;
		// Taken before the insert, because setText resets the selection.
		// A null editText is refused by the TextView overload below.
		int pos = editText == null ? 0 : editText.getSelectionStart();
		if (!ViewUtil.addText((TextView)editText, text)) {
			result = false;
		} else {
			// Puts the caret just after the insert. With "abcd", the caret at 2 and text "XY", the
			// field becomes "abXYcd" and the caret moves to 4. This runs only when the insert
			// succeeded, so text is non-null here.
			editText.setSelection(pos + text.length());
		}
		return result;
	}
	
	/**
	 * Replaces the current selection with text, or appends text when there is no selection
	 * (negative start or end). With "abcd" and "bc" selected (start 1, end 3), t1 is "a", t2 is
	 * "d" and inserting "XY" gives "aXYd".
	 */
	public static boolean addText(TextView textView, String text) {
		boolean result = false;
		if (textView == null || text == null) {
			Logger.error(ViewUtil.class, "addText", "textView or text is null.");
		} else if (textView.getSelectionStart() < 0 || textView.getSelectionEnd() < 0) {
			result = ViewUtil.setText(textView, String.format("%s%s", ViewUtil.getText(textView), text));
		} else {
			Logger.trace(ViewUtil.class, "addText", "current text is '%s'.", ViewUtil.getText(textView));
			String t1 = StringUtil.substr(ViewUtil.getText(textView), 0, textView.getSelectionStart());
			String t2 = StringUtil.substr(ViewUtil.getText(textView), textView.getSelectionEnd());
			Logger.trace(ViewUtil.class, "addText", "t1 is '%s', t2 is '%s'.", t1, t2);
			result = ViewUtil.setText(textView, String.format("%s%s%s", t1, text, t2));
		}
		return result;
	}
	
	public static boolean setText(Button button, String text) {
		boolean result = false;
		if (button == null) {
			Logger.error(ViewUtil.class, "setText", "Button is null.");
		} else {
			button.setText(text == null ? "" : text);
			result = true;
		}
		return result;
	}
	
	public static boolean setText(EditText editText, String text) {
		boolean result = false;
		if (editText == null) {
			Logger.error(ViewUtil.class, "setText", "editText is null.");
		} else {
			editText.setText(text == null ? "" : text);
			result = true;
		}
		return result;
	}
	
	public static boolean setText(TextView textView, CharSequence text) {
		boolean result = false;
		if (textView == null) {
			Logger.error(ViewUtil.class, "setText", "TextView is null.");
		} else {
			textView.setText(text == null ? "" : text);
			result = true;
		}
		return result;
	}
	
	/**
	 * String.format with %d writes 42 as "42" and -7 as "-7". The int is shown as text; it is not
	 * looked up as a string resource.
	 */
	public static boolean setText(TextView textView, int text) {
		return ViewUtil.setText(textView, String.format("%d", text));
	}
	
	public static boolean setText(TextView textView, String text) {
		boolean result = false;
		if (textView == null) {
			Logger.error(ViewUtil.class, "setText", "textView is null.");
		} else {
			textView.setText(text == null ? "" : text);
			result = true;
		}
		return result;
	}
	
	/**
	 * ArrayUtil.join is given a newline separator, so {"a", "b"} becomes two lines of text.
	 */
	public static boolean setText(TextView textView, String[] text) {
		return ViewUtil.setText(textView, ArrayUtil.join("\n", text));
	}
	
	public static boolean setText(View view, CharSequence text) {
		return ViewUtil.setText(view, text.toString());
	}
	
	public static boolean setText(View view, int text) {
		return ViewUtil.setText(view, String.format("%d", text));
	}
	
	/**
	 * The type checks run in the order TextView, EditText, Button, and the first match decides
	 * which overload writes the text.
	 */
	public static boolean setText(View view, String text) {
		boolean result = false;
		if (ViewUtil.isTextView(view)) {
			result = ViewUtil.setText((TextView)view, text);
		} else if (ViewUtil.isEditText(view)) {
			result = ViewUtil.setText((EditText)view, text);
		} else if (ViewUtil.isButton(view)) {
			result = ViewUtil.setText((Button)view, text);
		} else {
			Logger.error(ViewUtil.class, "setText", "view '%s' is not instanceof TextView or EditText or Button.", view);
		}
		return result;
	}
	
	public static boolean setText(View view, String[] text) {
		return ViewUtil.setText(view, ArrayUtil.join("\n", text));
	}
	
	public static boolean setTextColor(TextView textView, int color) {
		boolean result = false;
		if (textView == null) {
			Logger.error(String.format("[%s::%s] TextView is null.", ViewUtil.class, "setTextColor"));
		} else {
			textView.setTextColor(color);
			result = true;
		}
		return result;
	}
	
	public static boolean setTextColor(TextView textView, String color) {
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". It throws
		// IllegalArgumentException for an unknown string, and since nothing here catches it, the
		// exception reaches the caller.
		return ViewUtil.setTextColor(textView, Color.parseColor(color));
	}
	
	public static boolean setTextColor(View view, int color) {
		boolean result = false;
		if (!ViewUtil.isTextView(view)) {
			Logger.error(String.format("[%s::%s] View is not instanceof TextView.", ViewUtil.class, "setTextColor"));
		} else {
			result = ViewUtil.setTextColor((TextView)view, color);
		}
		return result;
	}
	
	public static boolean setTextColor(View view, String color) {
		return ViewUtil.setTextColor(view, Color.parseColor(color));
	}
	
	/**
	 * TextView.setTextSize(float) reads the value as scaled pixels, so 14 means 14sp, not 14
	 * pixels.
	 */
	public static boolean setTextSize(TextView view, int size) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setTextSize", "TextView is null.");
		} else {
			view.setTextSize(size);
			result = true;
		}
		return result;
	}
	
	public static boolean setTextSize(View view, int size) {
		boolean result = false;
		if (!ViewUtil.isTextView(view)) {
			Logger.error(ViewUtil.class, "setTextSize", "View is not instanceof TextView.");
		} else {
			result = ViewUtil.setTextSize((TextView)view, size);
		}
		return result;
	}
	
	/**
	 * Returns "" both for a view of the wrong type and for an empty widget, so the result alone
	 * cannot tell the two apart.
	 */
	public static String getText(View view) {
		String result = "";
		if (ViewUtil.isTextView(view)) {
			result = ((TextView)view).getText().toString();
		} else if (ViewUtil.isEditText(view)) {
			result = ((EditText)view).getText().toString();
		} else if (ViewUtil.isButton(view)) {
			result = ((Button)view).getText().toString();
		} else {
			Logger.error(ViewUtil.class, "getText", "view is not instanceof TextView or EditText or Button.");
		}
		return result;
	}
	
	public static boolean setSingleLine(TextView view, boolean singleLine) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "setSingleLine", "view is null.");
		} else {
			view.setSingleLine(singleLine);
			result = true;
		}
		return result;
	}
	
	public static boolean setSingleLine(View view, boolean singleLine) {
		boolean result = false;
		if (!ViewUtil.isTextView(view)) {
			Logger.error(ViewUtil.class, "setSingleLine", "view is not instanceof TextView.");
		} else {
			result = ViewUtil.setSingleLine((TextView)view, singleLine);
		}
		return result;
	}
}
