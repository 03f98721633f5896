package jp.co.sysalia.android;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Root of the Resource chain: the registered context, its package name and the app's R class.
 */
public class ResourceBase
{
	/**
	 * The app's R class (package + ".R"), or null when it is not there or before initialize.
	 */
	protected static Class r = null;

	protected static Context context = null;

	protected static String packageName = null;

	/**
	 * Uncached id lookup: the field of R's nested type class when R is loaded, otherwise
	 * Resources.getIdentifier. Returns 0 when the resource is not found or there is no context.
	 */
	public static int get(String type, String key)
	{
		int id = 0;

		if (r != null) {
			// Any failure here, such as a missing nested class or field, leaves id 0. The lookup
			// then falls back to getIdentifier.
			Class c = ClassUtil.getInnerClass(type, r);
			try {
				Field field = c.getField(key);
				id = field.getInt(null);
			} catch (Exception e) {
				id = 0;
			}
		}

		// 0 is never a valid resource id, so both lookup paths use it to mean not found.
		if (id == 0) {
			if (context == null) {
				Logger.error(ResourceBase.class, "get", "context is null.");
				return 0;
			}
			try {
				id = context.getResources().getIdentifier(key, type, packageName);
			} catch (Exception e) {
				id = 0;
			}
		}

		if (id == 0) {
			Logger.trace(ResourceBase.class, "get", "type '%s', key '%s' is not found.", type, key);
		}

		return id;
	}
}
