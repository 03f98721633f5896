package jp.co.sysalia.mscore.event.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * イベントパラメータをJSONに整えるクラス.
 */
public class EventParameterCoordinator {

	/**
	 * Converts the map to a JSONObject; nested maps become objects, lists and arrays become
	 * arrays, null becomes JSON null. Returns null for a null map or anything JSON cannot hold
	 * (a null key, NaN or an infinite number).
	 */
	public static JSONObject coordinate(Map<String, ?> params) {
		if (params == null) return null;
		try {
			// A Map always converts to a JSONObject, so this cast cannot fail.
			return (JSONObject) convert(params);
		} catch (JSONException e) {
			return null;
		}
	}

	private static Object convert(Object value) throws JSONException {
		if (value == null) {
			return JSONObject.NULL;
		} else if (value instanceof Map) {
			JSONObject json = new JSONObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (e.getKey() == null) throw new JSONException("null key");
				// Keys become strings, so a map holding both 1 and "1" ends with one entry, the
				// later in iteration order.
				json.put(e.getKey().toString(), convert(e.getValue()));
			}
			return json;
		} else if (value instanceof Collection) {
			JSONArray json = new JSONArray();
			for (Object o : (Collection<?>) value) {
				json.put(convert(o));
			}
			return json;
		} else if (value.getClass().isArray()) {
			JSONArray json = new JSONArray();
			for (int i = 0; i < Array.getLength(value); i++) {
				json.put(convert(Array.get(value, i)));
			}
			return json;
		} else if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			// JSON has no NaN or infinity; throwing here makes coordinate return null.
			if (Double.isNaN(d) || Double.isInfinite(d)) throw new JSONException("not a finite number: " + value);
		}
		// Strings, booleans and every other object are handed to JSONObject as they are.
		return value;
	}
}
