package jp.co.sysalia.android;

/**
 * HashMapEX の String 対応.
 * 
 */
public class HashMapEXStringSupport extends HashMapEXBase {

    // =========================================================================
    // Object
    // =========================================================================

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1;

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * key に対応する value を String として取得します。
     * 
     * @param key
     *            key
     * @return value
     */
    public String getString(int key) {
        // An absent key yields the empty string, not null.
        return getString(key, "");
    }

    /**
     * key に対応する value を String として取得します。
     * 
     * @param key
     *            key
     * @param val
     *            key が存在しない場合に返す value
     * @return value
     */
    public String getString(int key, String val) {
        return getString(String.format("%d", key), val);
    }

    /**
     * key に対応する value を String として取得します。
     * 
     * @param key
     *            key
     * @return value
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * key に対応する value を String として取得します。
     * 
     * @param key
     *            key
     * @param val
     *            key が存在しない場合に返す value
     * @return value
     */
    public String getString(String key, String val) {
        // containsKey decides, so a key that maps to null returns null rather than val.
        return containsKey(key) ? get(key) : val;
    }

    /**
     * key に対応する肩に value を String として設定します。
     * 
     * @param key
     *            key
     * @param val
     *            value
     * @return value
     */
    public String set(int key, String val) {
        return set(String.format("%d", key), val);
    }

    /**
     * key に対応する肩に value を String として設定します。
     * 
     * @param key
     *            key
     * @param val
     *            value
     * @return value
     */
    public String set(long key, String val) {
        return set(String.format("%d", key), val);
    }

    /**
     * key に対応する肩に value を String として設定します。
     * 
     * @param key
     *            key
     * @param val
     *            value
     * @return value
     */
    public String set(String key, String val) {
        // A null value is stored as the empty string, so getString never returns null for keys
        // written through this method.
        return put(key, val == null ? "" : val);
    }
}
