package jp.co.sysalia.android;

import android.content.Context;
import android.content.res.Resources;

public class ResourceContextSupport extends ResourceCacheSupport
{
	/**
	 * Registers the context and package name and loads package + ".R". An empty package name
	 * means the context's own package. The id cache is cleared, since ids belong to the package.
	 */
	public static boolean initialize(Context ctx, String packagename)
	{
		if (ctx == null) {
			Logger.error(ResourceContextSupport.class, "initialize", "context is null.");
			return false;
		}

		context = ctx;
		packageName = StringUtil.empty(packagename) ? ctx.getPackageName() : packagename;
		// This is cleared before R is reloaded. Ids cached for an earlier package are then never
		// returned.
		cache.clear();

		try {
			r = Class.forName(packageName + ".R");
		} catch (Exception e) {
			// A missing R is not a failure. get then uses getIdentifier alone, and initialize
			// still returns true.
			r = null;
			Logger.notice(ResourceContextSupport.class, "initialize", "class '%s.R' is not found.", packageName);
		}

		return true;
	}

	public static Context getContext()
	{
		return context;
	}

	public static boolean hasContext()
	{
		return context != null;
	}

	/**
	 * Null until initialize.
	 */
	public static Resources getResources()
	{
		return context == null ? null : context.getResources();
	}

	/**
	 * Goes through the cached get.
	 */
	public static boolean has(String type, String key)
	{
		return get(type, key) != 0;
	}
}
