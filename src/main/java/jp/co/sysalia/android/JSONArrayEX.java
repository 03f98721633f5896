package jp.co.sysalia.android;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSONArray 拡張クラス.
 * 
 */
public class JSONArrayEX extends JSONArray {

    // =========================================================================
    // Constructor
    // =========================================================================

    /**
     * JSON 文字列から生成します。
     * 
     * @param json
     *            JSON 文字列
     * @throws JSONException
     *             JSON でない場合
     */
    public JSONArrayEX(String json) throws JSONException {
        super(json);
    }

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * JSON 文字列から JSONArrayEX を生成します。
     * 
     * @param json
     *            JSON 文字列
     * @return JSONArrayEX、JSON array でない場合は null
     */
    public static JSONArrayEX getJSONArrayEX(String json) {

        JSONArrayEX result;

        try {
            // Catching Exception, not only JSONException, means null input or object text also
            // gives null. Callers can test the form without a try.
            result = new JSONArrayEX(json);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 整形した文字列を返します。
     * 
     * @param indentSpaces
     *            インデントのスペース数
     * @return 整形した文字列、失敗した場合は null
     */
    @Override
    public String toString(int indentSpaces) {

        String result;

        try {
            // A formatting failure gives null instead of a JSONException, so callers must check
            // the result.
            result = super.toString(indentSpaces);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
