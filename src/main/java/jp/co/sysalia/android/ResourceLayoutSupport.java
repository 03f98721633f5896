/*
 * Adds a check, a class accessor and an unchecked id lookup for layout resources under the
 * "layout" type.
 */
package jp.co.sysalia.android;

public class ResourceLayoutSupport extends ResourceIntegerSupport {
	protected static final String KEY_LAYOUT = "layout";

	public static Class getLayoutClass() {
		return ClassUtil.getInnerClass("layout", Resource.r);
	}

	public static boolean hasLayout(String key) {
		return Resource.has("layout", key);
	}

	public static int getLayout(String key) {
		return Resource.get("layout", key);
	}
}
