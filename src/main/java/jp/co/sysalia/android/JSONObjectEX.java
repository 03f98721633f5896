package jp.co.sysalia.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 拡張クラス.
 * 
 */
public class JSONObjectEX extends JSONObject {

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
    public JSONObjectEX(String json) throws JSONException {
        super(json);
    }

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * JSON 文字列から JSONObjectEX を生成します。
     * 
     * @param json
     *            JSON 文字列
     * @return JSONObjectEX、JSON object でない場合は null
     */
    public static JSONObjectEX getJSONObjectEX(String json) {

        JSONObjectEX result;

        try {
            // Catching Exception, not only JSONException, means null input or array text also
            // gives null. Callers can test the form without a try.
            result = new JSONObjectEX(json);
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
            // the result for null.
            result = super.toString(indentSpaces);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
