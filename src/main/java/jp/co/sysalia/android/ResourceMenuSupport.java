/*
 * Adds a check, a class accessor and an unchecked id lookup for menu resources under the "menu"
 * type.
 */
package jp.co.sysalia.android;

public class ResourceMenuSupport extends ResourceLayoutSupport
{
	protected static final String KEY_MENU = "menu";

	public static Class getMenuClass()
	{
		return ClassUtil.getInnerClass(KEY_MENU, Resource.r);
	}

	public static int getMenu(String key){
		return Resource.get(KEY_MENU, key);
	}

	public static boolean hasMenu(String key){
		return Resource.has(KEY_MENU, key);
	}
}
