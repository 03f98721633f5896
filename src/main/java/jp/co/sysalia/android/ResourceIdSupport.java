/*
 * Adds a check, a class accessor and a lookup for view ids under the "id" type.
 */
package jp.co.sysalia.android;

public class ResourceIdSupport extends ResourceDrawableSupport
{
	protected static final String KEY_ID = "id";

	public static Class getIdClass()
	{
		return ClassUtil.getInnerClass("id", Resource.r);
	}

	public static boolean hasId(String key)
	{
		return Resource.has("id", key);
	}

	/**
	 * No existence check is made, so an unknown name yields whatever Resource.get returns for a
	 * miss.
	 */
	public static int getId(String key)
	{
		return Resource.get("id", key);
	}
}
