/*
 * Stores doubles as text and reads them back, falling back to a default when the text is absent or
 * not a number.
 */
package jp.co.sysalia.android;

public class HashMapEXDoubleSupport extends HashMapEXFloatSupport {
	private static final long serialVersionUID = 1L;

	public String set(long key, double value) {
		return set(String.format("%d", key), value);
	}

	/**
	 * Very large or very small values use exponent form, for example 1e20 is stored as "1.0E20".
	 */
	public String set(String key, double value) {
		// Stored in full and independent of the locale, e.g. 1.5 is stored as "1.5".
		return put(key, String.valueOf(value));
	}

	public String set(int key, double value) {
		return set(String.format("%d", key), value);
	}

	public double getDouble(String key) {
		return getDouble(key, 0);
	}

	/**
	 * The default is a float widened to double; a missing key, a null value and text that
	 * MathUtil.isDouble rejects all return it, and getDouble(key) uses 0.
	 */
	public double getDouble(String key, float default_value) {
		if (!containsKey(key))
			return default_value;
		if (get(key) == null)
			return default_value;
		if (MathUtil.isDouble(get(key)) == false)
			return default_value;
		return MathUtil.parseDouble(get(key));
	}

}
