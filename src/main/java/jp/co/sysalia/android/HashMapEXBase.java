/*
 * Base of the map family: a LinkedHashMap of strings, so getKeys and getValues follow insertion
 * order, and a value replaced under an existing key keeps its place. put turns null into an empty
 * string, and int keys are written as decimal text so they share entries with string keys.
 */
package jp.co.sysalia.android;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public class HashMapEXBase extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;

	public String[] getKeys() {
		Set<String> set = keySet();
		return set.toArray(new String[0]);
	}

	public String[] getValues() {
		Collection<String> set = values();
		return set.toArray(new String[0]);
	}

	public boolean has(int key) {
		return has(String.format("%d", key));
	}

	public boolean has(String key) {
		if (key == null)
			return false;
		return super.containsKey(key);
	}

	public String put(int key, String value) {
		return put(String.format("%d", key), value);
	}

	public String put(String key, String value) {
		value = value == null ? "" : value;
		return super.put(key, value);
	}

	public String remove(int key) {
		return super.remove(String.format("%d", key));
	}

	/**
	 * Nested maps are held as strings, so the copy shares no mutable state with this map.
	 */
	public HashMapEX copy() {
		return new HashMapEX(this);
	}
}
