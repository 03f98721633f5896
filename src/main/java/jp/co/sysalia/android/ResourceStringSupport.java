/*
 * Adds name-based reading of string resources under the "string" type, which
 * Resource.getStringFormat builds on.
 */
package jp.co.sysalia.android;

public class ResourceStringSupport extends ResourceRawSupport
{
	protected static final String KEY_STRING = "string";

	public static Class getStringClass()
	{
		return ClassUtil.getInnerClass("string", Resource.r);
	}

	public static boolean hasString(String key)
	{
		return Resource.has("string", key);
	}

	/**
	 * Reads with getText and then converts to String, so any styling spans are dropped. A failed
	 * read is logged without a stack trace and yields null.
	 */
	public static String getString(String key)
	{
		String string = null;
		if (!Resource.hasString(key))
		{
			Logger.error(ResourceStringSupport.class, "getString", "key '%s' is not found.", new Object[] { key });
			return string;
		}
		try
		{
			string = Resource.getContext().getResources().getText(Resource.get("string", key)).toString();
		}
		catch (Exception e)
		{
			Logger.error(ResourceStringSupport.class, "getString", "failed to get '%s'.", new Object[] { key });
		}
		return string;
	}
	
	/**
	 * Returns defaultValue only when the key is absent. If the key exists but the read fails, the
	 * result is still null.
	 */
	public static String getString(String key, String defaultValue){
		return hasString(key) ? getString(key) : defaultValue;
	}
}
