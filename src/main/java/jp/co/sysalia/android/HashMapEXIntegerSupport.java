/*
 * Stores ints as decimal text and reads them back with a default.
 */
package jp.co.sysalia.android;

public class HashMapEXIntegerSupport extends HashMapEXLongSupport {
	private static final long serialVersionUID = 1L;

	public int getInteger(int key) {
		return getInteger(String.format("%d", key));
	}

	public int getInteger(String key) {
		return getInteger(key, 0);
	}

	/**
	 * A missing key, a null value and text that MathUtil.isInt rejects return default_value;
	 * getInteger(key) uses 0, which getBoolean relies on to read non-numeric text as false.
	 */
	public int getInteger(String key, int default_value) {
		if (!containsKey(key))
			return default_value;
		if (get(key) == null)
			return default_value;
		if (MathUtil.isInt(get(key)) == false)
			return default_value;
		return MathUtil.parseInt(get(key));
	}

	public String set(String key, int value) {
		return put(key, String.format("%d", value));
	}

	public String set(int key, int value) {
		return set(String.format("%d", key), value);
	}

	public String set(long key, int value) {
		return set(String.format("%d", key), value);
	}

}
