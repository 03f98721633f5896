/*
 * Moves entries between this map and an Intent's extras. getIntent writes every entry as a String
 * extra, while set(Intent) reads extras back through the typed set overloads, so after a round
 * trip through getIntent every value comes back from a String extra.
 */
package jp.co.sysalia.android;

import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.Set;

public class HashMapEXIntentSupport extends HashMapEXCookieSupport {
	private static final long serialVersionUID = 1L;

	public Intent getIntent() {
		return getIntent(new Intent());
	}

	/**
	 * Adds to the given intent and returns that same object; existing extras with equal keys are
	 * overwritten.
	 */
	public Intent getIntent(Intent intent) {
		for (String key : keySet()) {
			intent.putExtra(key, get(key));
		}
		return intent;
	}

	/**
	 * Returns false for a null intent or one without extras; otherwise true, even when some extras
	 * are skipped.
	 */
	public boolean set(Intent intent) {
		if (intent == null)
			return false;
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return false;
		Set<String> set = bundle.keySet();
		if (set == null)
			return false;
		for (String key : set) {
			Object value = intent.getExtras().get(key);
			// The runtime type of each extra picks the set overload, so an Integer 5 is stored as
			// "5" and a Boolean as "true" or "false"; a Date is stored as the text
			// DateUtil.getDate returns.
			if (value instanceof String) {
				set(key, intent.getExtras().getString(key));
			} else if (value instanceof Integer) {
				set(key, intent.getExtras().getInt(key));
			} else if (value instanceof Float) {
				set(key, intent.getExtras().getFloat(key));
			} else if (value instanceof Double) {
				set(key, intent.getExtras().getDouble(key));
			} else if (value instanceof Boolean) {
				set(key, intent.getExtras().getBoolean(key));
			} else if (value instanceof Date) {
				set(key, DateUtil.getDate((Date) value));
			} else {
				// Types not handled above, such as Long or arrays, and null values are logged and
				// skipped.
				Logger.notice(this, "HashtableEX", "key '%s', class '%s' is not set into HashtableEX.", key,
						value == null ? null : value.getClass());
			}
		}
		return true;
	}
}
