/*
 * Resource sits at the top of a chain of static helper classes, each of which adds lookups for one
 * kind of Android resource. This class adds raw-resource streams, listing of declared names, and
 * formatted strings. Each raw opener first checks that a context is available and logs and returns
 * null when it is not. The name-based overloads first turn the name into an id with get("raw",
 * key) and treat 0 as not found. The fetch methods list the names declared in a nested class of r,
 * and return null when r is null.
 */
package jp.co.sysalia.android;

import android.content.res.AssetFileDescriptor;

import java.io.InputStream;

public class Resource extends ResourceXmlSupport
{
	/**
	 * Opens a raw resource by numeric id. When there is no context it logs and returns null
	 * instead of throwing, so callers must check the result for null.
	 */
	public static InputStream openRawResource(int key)
	{
		InputStream inp = null;

		if (!hasContext()) {
			Logger.error(Resource.class, "getOpenRawResource",
					"context is null.");
			return inp;
		}

		inp = getContext().getResources().openRawResource(key);

		return inp;
	}

	/**
	 * This name-based form resolves the name under the "raw" type before opening it. Both a
	 * missing context and an unresolved name give null.
	 */
	public static InputStream openRawResource(String key)
	{
		InputStream inp = null;

		if (!hasContext()) {
			Logger.error(Resource.class, "getOpenRawResource",
					"context is null.");
			return inp;
		}

		int resourceId = get("raw", key);
		if (resourceId == 0) {
			Logger.error(Resource.class, "getOpenRawResource",
					"resourceId is not found.");
			return inp;
		}
		Logger.trace(Resource.class, "getInteger",
				"key '%s', resource id '%d' found.", key, resourceId);

		inp = getContext().getResources().openRawResource(resourceId);

		return inp;
	}

	/**
	 * Gives a file descriptor over the raw resource's bytes instead of a stream. It handles a
	 * missing context the same way, returning null.
	 */
	public static AssetFileDescriptor openRawResourceFd(int key)
	{
		AssetFileDescriptor fd = null;

		if (!hasContext()) {
			Logger.error(Resource.class, "getOpenRawResource",
					"context is null.");
			return fd;
		}

		fd = getContext().getResources().openRawResourceFd(key);

		return fd;
	}

	/**
	 * Resolves the name like openRawResource(String): an id of 0 means the name was not found, and
	 * the method logs and returns null.
	 */
	public static AssetFileDescriptor openRawResourceFd(String key)
	{
		AssetFileDescriptor fd = null;

		if (!hasContext()) {
			Logger.error(Resource.class, "getOpenRawResource",
					"context is null.");
			return fd;
		}

		int resourceId = get("raw", key);
		if (resourceId == 0) {
			Logger.error(Resource.class, "getOpenRawResource",
					"resourceId is not found.");
			return fd;
		}
		Logger.trace(Resource.class, "openRawResourceFd",
				"key '%s', resource id '%d' found.", key, resourceId);

		fd = getContext().getResources().openRawResourceFd(resourceId);

		return fd;
	}

	/**
	 * Returns the names declared in the id class from ClassUtil.fetchKey, or null when r is null.
	 */
	public static String[] fetchId()
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchId", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getIdClass());
	}

	/**
	 * Passes pattern unchanged to ClassUtil.fetchKey, which decides which names are returned.
	 */
	public static String[] fetchId(String pattern)
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchId", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getIdClass(), pattern);
	}

	public static String[] fetchDrawable()
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchDrawable", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getDrawableClass());
	}

	public static String[] fetchDrawable(String pattern)
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchDrawable", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getDrawableClass(), pattern);
	}

	public static String[] fetchString()
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchString", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getStringClass());
	}

	public static String[] fetchString(String pattern)
	{
		if (r == null) {
			Logger.error(Resource.class, "fetchString", "r is null.");
			return null;
		}
		return ClassUtil.fetchKey(getStringClass(), pattern);
	}

	/**
	 * For a missing key, getString logs and returns null, and that null is passed to
	 * StringUtil.format as the format.
	 */
	public static String getStringFormat(String key, Object... args)
	{
		return StringUtil.format(getString(key), args);
	}

}
