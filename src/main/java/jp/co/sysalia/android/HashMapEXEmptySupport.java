/*
 * Tests whether the whole map or one entry is empty.
 */
package jp.co.sysalia.android;

public class HashMapEXEmptySupport extends HashMapEXIntentSupport {
	private static final long serialVersionUID = 1L;

	public boolean empty() {
		return size() == 0;
	}

	public boolean empty(int key) {
		return empty(String.format("%d", key));
	}

	/**
	 * A missing key reads as "" and so counts as empty, the same as a stored empty string.
	 */
	public boolean empty(String key) {
		return StringUtil.empty(getString(key, ""));
	}
}
