/*
 * Stores floats as text and reads them back, with a default for missing or non-numeric values.
 */
package jp.co.sysalia.android;

public class HashMapEXFloatSupport extends HashMapEXIntegerSupport {
	private static final long serialVersionUID = 1L;

	public String set(long key, float value) {
		return set(String.format("%d", key), value);
	}

	/**
	 * Float.toString gives the shortest text, so 0.1f is stored as "0.1" and a later getDouble
	 * reads 0.1, not the widened float value.
	 */
	public String set(String key, float value) {
		// Stored in full and independent of the locale, e.g. 2.0f becomes "2.0".
		return put(key, String.valueOf(value));
	}

	public float getFloat(int key) {
		return getFloat(String.format("%d", key));
	}

	public float getFloat(String key) {
		return getFloat(key, 0);
	}

	/**
	 * A missing key, a null value and text that MathUtil.isFloat rejects all return default_value;
	 * getFloat(key) uses 0.
	 */
	public float getFloat(String key, float default_value) {
		if (!containsKey(key))
			return default_value;
		if (get(key) == null)
			return default_value;
		if (MathUtil.isFloat(get(key)) == false)
			return default_value;
		return MathUtil.parseFloat(get(key));
	}

	public String set(int key, float value) {
		return set(String.format("%d", key), value);
	}

}
