/*
 * Stores booleans as the text "true" or "false" and reads them back leniently.
 */
package jp.co.sysalia.android;

public class HashMapEXBooleanSupport extends HashMapEXDoubleSupport {
	private static final long serialVersionUID = 1L;

	public boolean getBoolean(int key) {
		return getBoolean(String.format("%d", key));
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/**
	 * A present key is true when its text is exactly "true" or getInteger reads it as non-zero, so
	 * "1" and "-3" are true while "false", "" and "yes" are false; default_val is returned only
	 * for a missing key.
	 */
	public boolean getBoolean(String key, boolean default_val) {
		boolean result = default_val;
		if (containsKey(key)) {
			if (getString(key).equals("true")) {
				result = true;
			} else if (getInteger(key) != 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	public String set(long key, boolean value) {
		return set(String.format("%d", key), value);
	}

	public String set(String key, boolean value) {
		return put(key, value ? "true" : "false");
	}

	public String set(int key, boolean value) {
		return set(String.format("%d", key), value);
	}

}
