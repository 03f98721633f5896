/*
 * Adds a check and a class accessor for drawable resources, which Resource.fetchDrawable uses to
 * list names.
 */
package jp.co.sysalia.android;

public class ResourceDrawableSupport extends ResourceColorSupport
{
	protected static final String KEY_DRAWABLE = "drawable";

	public static Class getDrawableClass()
	{
		return ClassUtil.getInnerClass("drawable", Resource.r);
	}

	public static boolean hasDrawable(String key)
	{
		return Resource.has("drawable", key);
	}
}
