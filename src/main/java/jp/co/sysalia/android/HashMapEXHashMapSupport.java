/*
 * Stores nested maps as their JSON text and rebuilds them on read, so a nested map is a value
 * copy: changing a map returned by getHashMapEX does not change this one until it is set again.
 */
package jp.co.sysalia.android;

public class HashMapEXHashMapSupport extends HashMapEXBooleanSupport {
	private static final long serialVersionUID = 1L;

	/**
	 * Copies each entry of data into this map, overwriting equal keys; null or empty data returns
	 * false and changes nothing.
	 */
	public boolean set(HashMapEX data) {
		if (HashMapEX.empty(data)) {
			return false;
		} else {
			for (String key : data.getKeys()) {
				this.set(key, data.get(key));
			}
			return true;
		}
	}

	public HashMapEX getHashMapEX(int key) {
		return getHashMapEX(key, new HashMapEX());
	}

	public HashMapEX getHashMapEX(int key, HashMapEX default_val) {
		return getHashMapEX(String.format("%d", key), default_val);
	}

	public HashMapEX getHashMapEX(String key) {
		return getHashMapEX(key, new HashMapEX());
	}

	/**
	 * The default is returned only when the key is absent; a present key is always parsed into a
	 * new map.
	 */
	public HashMapEX getHashMapEX(String key, HashMapEX ex) {
		return has(key) ? new HashMapEX(getString(key)) : ex;
	}

	public boolean isHashMapEX(int key) {
		return isHashMapEX(String.format("%d", key));
	}

	/**
	 * Decided by the stored text alone, through JSON.isJSON; isHashMapArray does the same with
	 * JSON.isJSONArray.
	 */
	public boolean isHashMapEX(String key) {
		if (has(key) == false) {
			return false;
		} else {
			return JSON.isJSON(getString(key));
		}
	}

	public boolean isHashMapArray(String key) {
		if (has(key) == false) {
			return false;
		} else {
			return JSON.isJSONArray(getString(key));
		}
	}

	/**
	 * A null or empty map is stored as an empty map's JSON, so the key always exists afterwards.
	 */
	public String set(String key, HashMapEX val) {
		HashMapEX data = val;
		if (HashMapEX.empty(data)) {
			data = new HashMapEX();
		}
		return set(key, data.getJSON());
	}

	public String set(int key, HashMapEX val) {
		return set(String.format("%d", key), val);
	}
}
