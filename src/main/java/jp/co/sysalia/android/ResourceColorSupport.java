/*
 * Adds a check and a class accessor for color resources under the "color" type.
 */
package jp.co.sysalia.android;

public class ResourceColorSupport extends ResourceArraySupport
{
	protected static final String KEY_COLOR = "color";

	public static Class getColorClass()
	{
		return ClassUtil.getInnerClass(KEY_COLOR, Resource.r);
	}

	public static boolean hasColor(String key)
	{
		return Resource.has(KEY_COLOR, key);
	}
}
