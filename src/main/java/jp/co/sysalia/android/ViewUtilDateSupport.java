/*
 * Reads and sets the year, month and day of a DatePicker. Each operation has two overloads. The
 * DatePicker overload logs and returns -1 or false when the picker is null. The View overload
 * checks the type with ViewUtil.isDatePicker, then casts the view and delegates through ViewUtil.
 * A null or wrong view is logged and reported only through the return value.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class ViewUtilDateSupport extends ViewUtilTextSupport {
	public static int getDayOfMonth(DatePicker view) {
		int result = -1;
		if (view == null) {
			Logger.error(ViewUtil.class, "getDayOfMonth", "view is null.");
		} else {
			result = view.getDayOfMonth();
		}
		return result;
	}
	
	public static int getDayOfMonth(View view) {
		int result = -1;
		if (!ViewUtil.isDatePicker(view)) {
			Logger.error(ViewUtil.class, "getDayOfMonth", "view is not DatePicker.");
		} else {
			result = ViewUtil.getDayOfMonth((DatePicker)view);
		}
		return result;
	}
	
	/**
	 * The month is zero-based, as DatePicker reports it, so January is 0 and December is 11, and
	 * the failure value -1 cannot be mistaken for a real month.
	 */
	public static int getMonth(DatePicker view) {
		int result = -1;
		if (view == null) {
			Logger.error(ViewUtil.class, "getMonth", "view is null.");
		} else {
			result = view.getMonth();
		}
		return result;
	}
	
	public static int getMonth(View view) {
		int result = -1;
		if (!ViewUtil.isDatePicker(view)) {
			Logger.error(ViewUtil.class, "getMonth", "view is not DatePicker.");
		} else {
			result = ViewUtil.getMonth((DatePicker)view);
		}
		return result;
	}
	
	public static boolean updateDate(DatePicker view, Calendar calendar) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "updateDate", "view is null.");
		} else if (calendar == null) {
			Logger.error(ViewUtil.class, "updateDate", "calendar is null.");
		} else {
			// Calendar.MONTH is zero-based too, so it passes through unshifted. A March calendar
			// gives 2, and the picker shows March.
			result = ViewUtil.updateDate(view, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
		return result;
	}
	
	/**
	 * Logs the values at trace level, then applies them. It returns true as soon as the picker's
	 * updateDate has been called.
	 */
	public static boolean updateDate(DatePicker view, int year, int month, int dayOfMonth) {
		boolean result = false;
		if (view == null) {
			Logger.error(ViewUtil.class, "updateDate", "view is null.");
		} else {
			Logger.trace(ViewUtil.class, "updateDate", "year is '%d', month is '%d', dayOfMonth is '%d'.", year, month, dayOfMonth);
			view.updateDate(year, month, dayOfMonth);
			result = true;
		}
		return result;
	}
	
	/**
	 * Only the type of view is checked here. A null calendar is caught by the DatePicker overload
	 * this delegates to.
	 */
	public static boolean updateDate(View view, Calendar calendar) {
		boolean result = false;
		if (!ViewUtil.isDatePicker(view)) {
			Logger.error(ViewUtil.class, "getYear", "view is not DatePicker.");
		} else {
			result = ViewUtil.updateDate((DatePicker)view, calendar);
		}
		return result;
	}
	
	public static boolean updateDate(View view, int year, int month, int dayOfMonth) {
		boolean result = false;
		if (!ViewUtil.isDatePicker(view)) {
			Logger.error(ViewUtil.class, "getYear", "view is not DatePicker.");
		} else {
			result = ViewUtil.updateDate((DatePicker)view, year, month, dayOfMonth);
		}
		return result;
	}
	
	public static int getYear(DatePicker view) {
		int result = -1;
		if (view == null) {
			Logger.error(ViewUtil.class, "getYear", "view is null.");
		} else {
			result = view.getYear();
		}
		return result;
	}
	
	public static int getYear(View view) {
		int result = -1;
		if (!ViewUtil.isDatePicker(view)) {
			Logger.error(ViewUtil.class, "getYear", "view is not DatePicker.");
		} else {
			result = ViewUtil.getYear((DatePicker)view);
		}
		return result;
	}
}
