/*
 * Adds name-based reading of integer resources under the "integer" type, with or without a
 * caller-chosen fallback.
 */
package jp.co.sysalia.android;

public class ResourceIntegerSupport extends ResourceIdSupport
{
	protected static final String KEY_INTEGER = "integer";

	public static Class getIntegerClass()
	{
		return ClassUtil.getInnerClass("integer", Resource.r);
	}

	public static boolean hasInteger(String key)
	{
		return Resource.has("integer", key);
	}

	/**
	 * Returns -1 for a missing key or a failed read. That cannot be told apart from a real
	 * resource value of -1, so use the two-argument form when -1 is a valid value.
	 */
	public static int getInteger(String key)
	{
		int integer = -1;
		if (!Resource.hasInteger(key))
		{
			Logger.error(ResourceIntegerSupport.class, "getInteger", "key '%s' is not found.", new Object[] { key });
			return integer;
		}
		try
		{
			integer = Resource.getContext().getResources().getInteger(Resource.get("integer", key));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.error(ResourceIntegerSupport.class, "getInteger", "failed to get '%s'.", new Object[] { key });
		}
		return integer;
	}

	/**
	 * The fallback applies only when the key is absent. If the key exists but the read fails, the
	 * result is still -1.
	 */
	public static int getInteger(String key, int defaultValue){
		return hasInteger(key) ? getInteger(key) : defaultValue;
	}
}
