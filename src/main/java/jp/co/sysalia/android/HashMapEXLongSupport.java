package jp.co.sysalia.android;

/**
 * HashMapEX の long 対応.
 * 
 */
public class HashMapEXLongSupport extends HashMapEXStringSupport {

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
     * key に対応する value を long として取得します。
     * 
     * @param key
     *            key
     * @return value
     */
    public long getLong(int key) {
        // The int key is turned into its decimal string, so getLong(5) reads the same entry as
        // getLong("5").
        return getLong(String.format("%d", key));
    }

    /**
     * key に対応する value を long として取得します。
     * 
     * @param key
     *            key
     * @return value
     */
    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * key に対応する value を long として取得します。
     * 
     * @param key
     *            key
     * @param val
     *            key が存在しない場合に返す value
     * @return value
     */
    public long getLong(String key, long val) {
        // Falls back to val when the key is absent, maps to null, or fails MathUtil.isLong, so a
        // non-numeric value never throws here.
        return containsKey(key) && (get(key) != null) && MathUtil.isLong(get(key)) ? MathUtil.parseLong(get(key))
                : val;
    }

    /**
     * key に対応する肩に value を long として設定します。
     * 
     * @param key
     *            key
     * @param val
     *            value
     * @return value
     */
    public String set(String key, long val) {
        // Stored as its decimal text; getLong reads it back through MathUtil.parseLong.
        return put(key, String.format("%d", val));
    }
}
