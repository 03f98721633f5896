package jp.co.sysalia.android;

/**
 * Base64 の encode / decode (android.util.Base64 with NO_WRAP).
 */
public class Base64 {
	/**
	 * Throws IllegalArgumentException for text that is not Base64, and NullPointerException for
	 * null.
	 */
	public static byte[] decode(String s) {
		// Same flag as encodeBytes, so text written there decodes here.
		return android.util.Base64.decode(s, android.util.Base64.NO_WRAP);
	}

	/**
	 * A null array gives "".
	 */
	public static String encodeBytes(byte[] source) {
		if (source == null) {
			return "";
		}
		// NO_WRAP gives a single line with no trailing newline.
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
