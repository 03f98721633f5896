/*
 * Wraps common Android widget calls with null guards. Each setter logs through Logger and returns
 * false when its target is null, or forwards the call and returns true. Each isChecked returns
 * false for a missing widget instead of throwing. The View overload of setAdapter picks the
 * ListView or Spinner overload by runtime type. Each boolean setVisibility overload maps its flag
 * to VISIBLE or GONE and passes it to its int overload.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ToggleButton;

public class ViewUtil extends ViewUtilWidgetSupport {
	/**
	 * Returns true whenever radio is non-null, whatever id is; the result does not say whether the
	 * id matched a button in the group.
	 */
	public static boolean check(final RadioGroup radio, final int id) {
		boolean result = false;

		if (radio == null) {
			Logger.error(String.format("[%s::%s] RadioGroup is null.", ViewUtil.class, "check"));
		} else {
			radio.check(id);
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 * 
	 * @param int id
	 * 
	 * @return View result
	 */
	public static View findViewById(final View view, final int id) {
		View result;

		// The id is tested before the view, so a zero id logs the id error even when view is also
		// null.
		if (id == 0) {
			Logger.error(ViewUtil.class, "findViewById", "id '%d' is not valid.", id);
			result = null;
		} else if (view == null) {
			Logger.error(ViewUtil.class, "findViewById", "View is null, id is '%d'.", id);
			result = null;
		} else {
			// A miss is logged with the id and the method returns null, so callers must still
			// null-check the result.
			result = view.findViewById(id);
			if (result == null) {
				Logger.error(ViewUtil.class, "findViewById", "failed to get id '%d'.", id);
				result = null;
			}
		}

		return result;
	}

	/**
	 * Both dimensions come from getWidth and getHeight called with this same view; null handling
	 * is left to them.
	 */
	public static Size getSize(final View view) {
		return new Size(ViewUtil.getWidth(view), ViewUtil.getHeight(view));
	}

	/**
	 * <p>
	 *
	 * @param CheckBox checkBox
	 * 
	 * @return boolean result
	 */
	public static boolean isChecked(final CheckBox checkBox) {
		// A null widget reads as unchecked; the RadioButton and ToggleButton overloads below
		// follow the same rule.
		return checkBox == null ? false : checkBox.isChecked();
	}

	public static boolean isChecked(final RadioButton radioButton) {
		return radioButton == null ? false : radioButton.isChecked();
	}

	public static boolean isChecked(final ToggleButton toggleButton) {
		return toggleButton == null ? false : toggleButton.isChecked();
	}

	public static boolean setAdapter(final ListView listView, final BaseAdapter adapter) {
		boolean result = false;

		if (listView == null) {
			Logger.error(ViewUtil.class, "setAdapter", "listView is null.");
		} else if (adapter == null) {
			Logger.error(ViewUtil.class, "setAdapter", "adapter is null.");
		} else {
			listView.setAdapter(adapter);
			result = true;
		}

		return result;
	}

	public static boolean setAdapter(final Spinner spinner, final BaseAdapter adapter) {
		boolean result = false;

		if (spinner == null) {
			Logger.error(ViewUtil.class, "setAdapter", "spinner is null.");
		} else if (adapter == null) {
			Logger.error(ViewUtil.class, "setAdapter", "adapter is null.");
		} else {
			spinner.setAdapter(adapter);
			result = true;
		}

		return result;
	}

	public static boolean setAdapter(final View view, final BaseAdapter adapter) {
		boolean result = false;

		// instanceof is false for null, so a null view falls to the error branch, as does any view
		// that is neither a ListView nor a Spinner.
		if (view instanceof ListView) {
			// The adapter null check happens inside the typed overload, which logs it and returns
			// false.
			result = ViewUtil.setAdapter((ListView)view, adapter);
		} else if (view instanceof Spinner) {
			result = ViewUtil.setAdapter((Spinner)view, adapter);
		} else {
			Logger.error(ViewUtil.class, "setAdapter", "failed to set adapter.");
		}

		return result;
	}

	/**
	 * <p>
	 *
	 * @param int background
	 */
	public static boolean setBackgroundColor(final View view, final int background) {
		boolean result = false;

		if (view == null) {
			Logger.error(ViewUtil.class, "setBackground", "view is null.");
		} else {
			// background is a packed color int handed straight to the view, not a resource id.
			view.setBackgroundColor(background);
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 *
	 * @param CheckBox checkBox
	 * @param boolean checked
	 */
	public static boolean setChecked(final CheckBox checkBox, final boolean checked) {
		boolean result = false;

		if (checkBox == null) {
			Logger.error(ViewUtil.class, "setChecked", "checkBox is null.");
		} else {
			checkBox.setChecked(checked);
			result = true;
		}

		return result;
	}

	public static boolean setChecked(final RadioButton radioButton, final boolean checked) {
		boolean result = false;

		if (radioButton == null) {
			Logger.error(ViewUtil.class, "setChecked", "radioButton is null.");
		} else {
			radioButton.setChecked(checked);
			result = true;
		}

		return result;
	}

	public static boolean setChecked(final ToggleButton toggleButton, final boolean checked) {
		boolean result = false;

		if (toggleButton == null) {
			Logger.error(ViewUtil.class, "setChecked", "toggleButton is null.");
		} else {
			toggleButton.setChecked(checked);
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 *
	 * @param View view
	 * @param boolean visibility
	 */
	public static boolean setVisibility(final View view, final boolean visibility) {
		// false maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
		// space.
		return ViewUtil.setVisibility(view, visibility ? View.VISIBLE : View.GONE);
	}

	public static boolean setVisibility(final View view, final int visibility) {
		boolean result = false;

		if (view == null) {
			Logger.error(ViewUtil.class, "setVisibility", "View is null.");
		} else {
			// Any int is forwarded as is, so callers should pass View.VISIBLE, View.INVISIBLE or
			// View.GONE.
			view.setVisibility(visibility);
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 *
	 * @param ViewParent view
	 * @param boolean visibility
	 */
	public static boolean setVisibility(final ViewParent view, final boolean visibility) {
		return ViewUtil.setVisibility(view, visibility ? View.VISIBLE : View.GONE);
	}

	/**
	 * A ViewParent is not typed as a View, so setVisibility is invoked by name through
	 * ClassUtil.call instead of a direct call.
	 */
	public static boolean setVisibility(final ViewParent view, final int visibility) {
		boolean result = false;

		if (view == null) {
			Logger.error(ViewUtil.class, "setVisibility", "view is null.");
		} else {
			ClassUtil.call(view, "setVisibility", visibility);
			// The result reflects only the null check, not the outcome of the call made through
			// ClassUtil.call.
			result = true;
		}

		return result;
	}

}
