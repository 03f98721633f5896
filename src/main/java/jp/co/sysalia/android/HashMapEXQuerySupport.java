/*
 * Turns the map's entries into HTTP-style header lines or a query string, and parses a query
 * string back into entries through set. Both output methods walk getKeys() and read each value
 * with getString, so the output order follows getKeys() and a missing value comes out as an empty
 * string.
 */
package jp.co.sysalia.android;

import java.util.ArrayList;

/**
 * HashMapEX の Query 対応.
 * 
 */
public class HashMapEXQuerySupport extends HashMapEXJSONSupport {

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
     * ヘッダ文字列を取得します。
     * 
     * @return ヘッダ文字列
     */
    public String getHeader() {

        String val;
        ArrayList<String> join = new ArrayList<String>();

        for (String key : getKeys()) {

            val = getString(key);
            join.add(String.format("%s: %s", key, val));
        }

        // Lines are joined with CRLF and no line break is added at the end; {a:1, b:2} gives "a:
        // 1\r\nb: 2".
        return ArrayUtil.join("\r\n", join);
    }

    /**
     * クエリ文字列を取得します。
     * 
     * @return クエリ文字列
     */
    public String getQuery() {
        return getQuery(false);
    }

    /**
     * クエリ文字列を取得します。
     * 
     * @param urlencode
     *            urlencode 関数を適用するか
     * @return クエリ文字列
     */
    public String getQuery(boolean urlencode) {

        String val;
        ArrayList<String> join = new ArrayList<String>();

        for (String key : getKeys()) {

            val = getString(key);

            if (urlencode) {
                // Only values are encoded; keys are written as they stand.
                val = StringUtil.urlencode(val);
            }

            join.add(String.format("%s=%s", key, val));
        }

        return ArrayUtil.join("&", join);
    }

    /**
     * クエリ文字列をセットします。
     * 
     * @param query
     *            クエリ文字列
     * @return 常に true
     */
    public boolean setQuery(String query) {

        if (!StringUtil.empty(query)) {

            String[] params = StringUtil.preg_split("&", query);

            if (!StringUtil.empty(params)) {

                for (String param : params) {

                    ArrayList<String> pair = new ArrayList<String>();

                    // The lazy first group splits at the first '=', so "a=b=c" stores key "a" with
                    // value "b=c", while "flag" with no '=' is stored with an empty value.
                    if (!StringUtil.preg_match("^(.*?)=(.*)$", param, pair)) {
                        set(param, "");
                    } else {
                        set(pair.get(1), pair.get(2));
                    }
                }
            }
        }

        // Returns true whatever the input, including when nothing was stored.
        return true;
    }
}
