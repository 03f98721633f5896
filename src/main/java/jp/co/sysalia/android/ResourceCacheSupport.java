/*
 * Memoises name-to-id lookups from ResourceBase in a static map keyed by type and name, so
 * repeated lookups of the same resource skip ResourceBase.get.
 */
package jp.co.sysalia.android;

public class ResourceCacheSupport extends ResourceBase {
	/**
	 * This map is static, so it is shared by every caller in the process.
	 */
	protected static HashMapEX cache = new HashMapEX();

	/**
	 * For example, type "string" and key "app_name" give the key "string.app_name".
	 */
	protected static String getCacheKey(String type, String key) {
		return String.format("%s.%s", type, key);
	}

	protected static boolean hasCache(String type, String key) {
		return cache.has(getCacheKey(type, key));
	}

	protected static int getCache(String type, String key) {
		return cache.getInteger(getCacheKey(type, key), -1);
	}

	protected static void setCache(String type, String key, int value) {
		cache.set(getCacheKey(type, key), value);
	}

	public static int get(String type, String key) {
		int value = 0;

		// キャッシュヒット 
		if (hasCache(type, key)) {
			Logger.trace(ResourceCacheSupport.class, "get", "cache is hit.");
			value = getCache(type, key);
		} else {
			// Whatever ResourceBase.get returns is stored, including a not-found result, so later
			// calls for that key return the stored value without asking ResourceBase again.
			value = ResourceBase.get(type, key);
			setCache(type, key, value);
		}

		return value;
	}
}
