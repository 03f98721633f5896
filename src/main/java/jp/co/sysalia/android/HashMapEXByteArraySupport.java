/*
 * Keeps byte arrays as Base64 text through the string set overload and decodes that text back on
 * read.
 */
package jp.co.sysalia.android;

public class HashMapEXByteArraySupport extends HashMapEXHashMapSupport {
	private static final long serialVersionUID = 1L;

	public boolean isByteArray(int key) {
		return isByteArray(String.format("%d", key));
	}

	/**
	 * Any stored string that the Base64 helper decodes without throwing counts, including plain
	 * text that happens to be valid Base64.
	 */
	public boolean isByteArray(String key) {
		if (!has(key)) {
			return false;
		} else {
			try {
				Base64.decode(getString(key));
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	public byte[] getByteArray(int key) {
		return getByteArray(String.format("%d", key));
	}

	/**
	 * The text is decoded twice, once in isByteArray and once here; null comes back for a missing
	 * key or for text that fails to decode.
	 */
	public byte[] getByteArray(String key) {
		if (!isByteArray(key)) {
			return null;
		} else {
			byte[] tmp = null;
			try {
				tmp = Base64.decode(getString(key));
			} catch (Exception e) {
			}
			return tmp;
		}
	}

	public String set(long key, byte[] values) {
		return set(String.format("%d", key), values);
	}

	public String set(String key, byte[] values) {
		return set(key, Base64.encodeBytes(values));
	}

	public String set(int key, byte[] values) {
		return set(String.format("%d", key), values);
	}
}
