/*
 * Lets a map switch off the check that treats a stored value as a nested map.
 */
package jp.co.sysalia.android;

public class HashMapEXJSONControl extends HashMapEXByteArraySupport {
	private static final long serialVersionUID = 1L;

	protected boolean autoDetectHashMapEX = true;

	public boolean setAutoDetectHashMapEX(boolean value) {
		autoDetectHashMapEX = value;
		return true;
	}

	// media_user_attributes
	public boolean isHashMapEX(String key) {
		// The key "media_user_attributes" is never reported as a nested map, and while
		// autoDetectHashMapEX is false no key is; otherwise the parent's JSON check decides.
		if (StringUtil.equals("media_user_attributes", key)) {
			return false;
		} else if (autoDetectHashMapEX == false) {
			return false;
		} else {
			return super.isHashMapEX(key);
		}
	}
}
