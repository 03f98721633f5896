/*
 * Adds a check, a class accessor and an unchecked id lookup for raw resources under the "raw"
 * type.
 */
package jp.co.sysalia.android;

public class ResourceRawSupport extends ResourceMenuSupport
{
	protected static final String KEY_RAW = "raw";

	public static Class getRawClass()
	{
		return ClassUtil.getInnerClass(KEY_RAW, Resource.r);
	}

	public static boolean hasRaw(String key){
		return Resource.has(KEY_RAW, key);
	}

	public static int getRaw(String key){
		return Resource.get(KEY_RAW, key);
	}
}
