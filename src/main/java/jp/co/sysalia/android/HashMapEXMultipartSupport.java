package jp.co.sysalia.android;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * HashMapEX の Multipart 対応.
 * 
 */
public class HashMapEXMultipartSupport extends HashMapEXQuerySupport {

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
     * Multipart をセットします。
     * 
     * @param body
     *            body
     * @param boundary
     *            boundary
     * @return true:成功、false:失敗
     */
    public boolean setMultipart(String body, String boundary) {

        boolean result;

        Logger.trace(this, "setMultipart", "boundary is '%s'.", boundary);
        Logger.trace(this, "setMultipart", "body length is '%s.'.", body.length());

        result = false;
        ArrayList<ArrayList<String>> params = new ArrayList<ArrayList<String>>();
        // The boundary is quoted, so characters such as '+' or '.' in it match literally. Group 1 is
        // the part header line and group 2 the part body.
        String regexp = String.format("%s\r\n(.+)\r\n\r\n(.+)\r\n", Pattern.quote(boundary));

        if (StringUtil.preg_match_all(regexp, body, params)) {

            for (ArrayList<String> param : params) {

                ArrayList<String> matched = new ArrayList<String>();

                // Only parts whose header carries name="..." are stored; other parts are skipped
                // without affecting the result.
                if (StringUtil.preg_match("name=\"(.+?)\"", param.get(1), matched)) {
                    set(matched.get(1), param.get(2));
                }
            }

            // True means at least one boundary block matched, even if no part had a name.
            result = true;
        }

        return result;
    }
}
