package jp.co.sysalia.mscore.ui.common;

import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.pref.PreferenceUtil;

/**
 * Activity間でやりとりするパラメータをサポートするクラス<br>
 * パラメータはPreferenceUtilのユーザパラメータとして保存する.
 * パラメータへのアクセスは全てこのクラスが窓口になる
 */
public class MSParameterSupport
{
	/**
	 *LoadingText
	 */
	public static String LOADING_TEXT_KEY = "loading_text_key";

	/**
	 * intの値を引数に追加するメソッド.
	 * @param key パラメータのキー
	 * @param val 追加する値
	 */
	public static void setParam(String key, int val)
	{
		// Stored as its decimal text, so getParam returns e.g. "42" for 42.
		setParam(key, String.valueOf(val));
	}

	/**
	 * 真偽値を文字列として追加するメソッド.
	 * @param key パラメータのキー
	 * @param val 追加する値
	 */
	public static void setParam(String key, boolean val)
	{
		// Booleans are stored as "1" or "0"; readers must compare against those strings.
		setParam(key, val ? "1" : "0");
	}

	/**
	 * 文字列を引数に追加するメソッド.
	 * @param key パラメータのキー
	 * @param val 追加する値
	 */
	public static void setParam(String key, String val)
	{
		// A null value is stored as an empty string, so the key still exists afterwards and
		// hasParam reports it.
		if (val == null) val = "";
		// Read-modify-write of the whole map: each call rewrites every stored parameter, not just
		// this key.
		HashMapEX params = PreferenceUtil.getUserParam();
		if(params == null) params = new HashMapEX();
		params.set(key, val);
		PreferenceUtil.setUserParam(params);
	}

	/**
	 * setHashMap.
	 * @param key パラメータのキー
	 * @param val 追加する値
	 */
	public static void setParam(String key, HashMapEX val)
	{
		// A null map is ignored entirely, unlike the String overload, so an existing value under
		// the key is left unchanged.
		if(val != null){
			HashMapEX params = PreferenceUtil.getUserParam();
			if(params == null) params = new HashMapEX();
			params.set(key, val);
			PreferenceUtil.setUserParam(params);
		}
	}
	
	/**
	 * 指定したkeyの値を文字列として返すメソッド.
	 * @param key パラメータのキー
	 * @return 指定したkeyの値をString型に詰め替えた値
	 */
	public static String getParam(String key)
	{
		// Assumes the stored map exists; unlike setParam there is no fallback to an empty map
		// here.
		return PreferenceUtil.getUserParam().getString(key);
	}

	/**
	 * 指定したkeyの値をHashMapEXとして返すメソッド.
	 * @param key パラメータのキー
	 * @return 指定したkeyの値
	 */
	public static HashMapEX getHashMapParam(String key)
	{
		return PreferenceUtil.getUserParam().getHashMapEX(key);
	}

	/**
	 * 引数として値を格納したかどうかを返すメソッド.
	 * @param key パラメータのキー
	 * @return 指定したkeyの値が存在するか
	 */
	public static boolean hasParam(String key)
	{
		return PreferenceUtil.hasUserParam(key);
	}

	/**
	 * 指定したパラメータを削除するメソッド.
	 * @param key 削除したいkey
	 */
	public static void rmParam(String key)
	{
		// Same assumption as getParam: the user map must already exist before a key can be
		// removed.
		HashMapEX params = PreferenceUtil.getUserParam();
		params.remove(key);
		PreferenceUtil.setUserParam(params);
	}
}
