package jp.co.sysalia.android;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HashMapEX の JSON 対応. Nested maps and lists are kept as their JSON text, so
 * isHashMapEX/getHashMapEX can read them back.
 */
public class HashMapEXJSONSupport extends HashMapEXJSONControl {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the map as JSON object text ("{}" when empty). Values for which isHashMapEX is true
	 * are embedded as nested objects or arrays; every other value is written as a string.
	 */
	public String getJSON() {
		JSONObject json = new JSONObject();
		for (String key : getKeys()) {
			String val = getString(key);
			try {
				if (!isHashMapEX(key)) {
					json.put(key, val);
				} else if (JSON.isJSONArray(val)) {
					json.put(key, new JSONArray(val));
				} else {
					json.put(key, new JSONObject(val));
				}
			} catch (Exception e) {
				Logger.error(HashMapEXJSONSupport.class, "getJSON", "failed to put '%s'.", key);
			}
		}
		return json.toString();
	}

	/**
	 * Reads JSON object or array text into this map. Empty or non-JSON text gives false and leaves
	 * the map unchanged.
	 */
	public boolean setJSON(String text) {
		if (text == null || text.length() == 0) {
			Logger.trace(HashMapEXJSONSupport.class, "setJSON", "text is empty.");
			return false;
		}
		// Each getter returns null instead of throwing, so text that is not an object falls
		// through to the array attempt.
		JSONObjectEX object = JSONObjectEX.getJSONObjectEX(text);
		if (object != null) {
			return set(object);
		}
		JSONArrayEX array = JSONArrayEX.getJSONArrayEX(text);
		if (array != null) {
			return set(array);
		}
		Logger.error(HashMapEXJSONSupport.class, "setJSON", "text is not JSON.");
		return false;
	}

	/**
	 * One entry per key of the object.
	 */
	public boolean set(JSONObject json) {
		if (json == null) {
			Logger.error(HashMapEXJSONSupport.class, "set", "json is null.");
			return false;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			// Nothing is cleared first, so entries whose keys are not in the object stay in the
			// map.
			String key = keys.next();
			set(key, text(json.opt(key)));
		}
		return true;
	}

	public boolean set(JSONObjectEX json) {
		return set((JSONObject) json);
	}

	/**
	 * Elements are stored under the keys "0", "1", ...
	 */
	public boolean set(JSONArray json) {
		if (json == null) {
			Logger.error(HashMapEXJSONSupport.class, "set", "json is null.");
			return false;
		}
		// Example: ["a", 1, null] gives "0"="a", "1"="1", "2"="". Nothing is cleared, so keys past
		// the array's length stay.
		for (int i = 0; i < json.length(); i++) {
			set(String.valueOf(i), text(json.opt(i)));
		}
		return true;
	}

	public boolean set(JSONArrayEX json) {
		return set((JSONArray) json);
	}

	/**
	 * Strings as they are, JSON null as "", numbers, booleans, objects and arrays as their JSON
	 * text.
	 */
	private static String text(Object value) {
		// null is what opt gives for a missing key. JSONObject.NULL is the JSON null literal.
		if (value == null || value == JSONObject.NULL) {
			return "";
		} else if (value instanceof Number) {
			try {
				// numberToString drops a fractional part that is zero, so 2.0 is stored as "2". A
				// non-finite value makes it throw, and toString is used instead.
				return JSONObject.numberToString((Number) value);
			} catch (Exception e) {
				return value.toString();
			}
		}
		return value.toString();
	}
}
