package jp.co.sysalia.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.Logger;

/**
 * SharedPreferences に UUID とユーザパラメータ (HashMapEX の JSON) を保存する.
 */
public class PreferenceUtil {
	protected static final String PREFERENCE_NAME = "jp.co.sysalia.android.pref";
	protected static final String KEY_UUID = "uuid";
	protected static final String KEY_USER_PARAM = "user_param";

	/**
	 * Set by initialize. Before that every accessor logs and returns "", an empty map or false
	 * rather than throwing.
	 */
	private static SharedPreferences preferences = null;

	public static boolean initialize(Context context) {
		if (context == null) {
			Logger.error(PreferenceUtil.class, "initialize", "context is null.");
			return false;
		}
		// A repeated call only replaces the handle; the same name and mode reach the same stored
		// file.
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return true;
	}

	public static boolean isReady() {
		return preferences != null;
	}

	/**
	 * Empty when never stored or before initialize.
	 */
	public static String getUUID() {
		return isReady() ? preferences.getString(KEY_UUID, "") : "";
	}

	public static boolean setUUID(String uuid) {
		if (!isReady()) {
			Logger.error(PreferenceUtil.class, "setUUID", "preference is not ready.");
			return false;
		}
		// apply writes to disk in the background, so true means the value is queued, not yet
		// saved.
		preferences.edit().putString(KEY_UUID, uuid).apply();
		return true;
	}

	/**
	 * A copy of the stored map; never null (empty before initialize or when nothing is stored).
	 */
	public static HashMapEX getUserParam() {
		if (!isReady()) {
			Logger.error(PreferenceUtil.class, "getUserParam", "preference is not ready.");
			return new HashMapEX();
		}
		return new HashMapEX(preferences.getString(KEY_USER_PARAM, "{}"));
	}

	/**
	 * Stores the whole map as its JSON text; null stores an empty map.
	 */
	public static boolean setUserParam(HashMapEX params) {
		if (!isReady()) {
			Logger.error(PreferenceUtil.class, "setUserParam", "preference is not ready.");
			return false;
		}
		String json = (params == null) ? "{}" : params.getJSON();
		preferences.edit().putString(KEY_USER_PARAM, json).apply();
		return true;
	}

	/**
	 * Reads and parses the whole stored JSON on each call.
	 */
	public static boolean hasUserParam(String key) {
		return getUserParam().has(key);
	}
}
