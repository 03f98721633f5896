package jp.co.sysalia.android;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON ツールクラス.
 * 
 */
public class JSON {

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * byte 列が JSON_ARRAY か JSON_OBJECT か判定します。
     * 
     * @param target
     *            byte 列
     * @return true:JSON_ARRAY or JSON_OBJECT、false:それ以外
     */
    public static boolean isJSON(byte[] target) {
        // Decoded with the platform default charset.
        return target == null ? false : isJSON(new String(target, 0, target.length));
    }

    /**
     * オブジェクトが JSON_ARRAY か JSON_OBJECT か判定します。
     * 
     * @param target
     *            オブジェクト
     * @return true:JSON_ARRAY or JSON_OBJECT、false:それ以外
     */
    public static boolean isJSON(Object target) {
        return isJSONArray(target) || isJSONObject(target);
    }

    /**
     * 文字列が JSON_ARRAY か JSON_OBJECT か判定します。
     * 
     * @param target
     *            文字列
     * @return true:JSON_ARRAY or JSON_OBJECT、false:それ以外
     */
    public static boolean isJSON(String target) {
        return isJSONArray(target) || isJSONObject(target);
    }

    /**
     * オブジェクトが JSONObject か判定します。
     * 
     * @param target
     *            オブジェクト
     * @return true:JSONObject、false:JSONObject ではない
     */
    public static boolean isJSONObject(Object target) {
        return target instanceof JSONObject;
    }

    /**
     * オブジェクトが JSONArray か判定します。
     * 
     * @param target
     *            オブジェクト
     * @return true:JSONArray、false:JSONArray ではない
     */
    public static boolean isJSONArray(Object target) {
        return target instanceof JSONArray;
    }

    /**
     * 文字列が JSONArray を表しているかを調べます。
     * 
     * @param target
     *            文字列
     * @return true:JSONArray、false:JSONArray ではない
     */
    public static boolean isJSONArray(String target) {

        JSONArray obj;

        try {
            obj = new JSONArray(target);
        } catch (Exception e) {
            return false;
        }

        // Always true once the constructor succeeds; any parse failure has already returned false.
        return obj instanceof JSONArray;
    }

    /**
     * byte 列が JSONArray を表しているかを調べます。
     * 
     * @param target
     *            byte 列
     * @return true:JSONArray、false:JSONArray ではない
     */
    public static boolean isJSONArray(byte[] target) {
        return target == null ? false : isJSONArray(new String(target, 0, target.length));
    }

    /**
     * 文字列が JSONObject を表しているかを調べます。
     * 
     * @param target
     *            文字列
     * @return true:JSONObject、false:JSONObject ではない
     */
    public static boolean isJSONObject(String target) {

        JSONObject obj;

        try {
            obj = new JSONObject(target);
        } catch (Exception e) {
            return false;
        }

        return obj instanceof JSONObject;
    }

    /**
     * byte 列が JSONObject を表しているかを調べます。
     * 
     * @param target
     *            byte 列
     * @return true:JSONObject、false:JSONObject ではない
     */
    public static boolean isJSONObject(byte[] target) {
        return target == null ? false : isJSONObject(new String(target, 0, target.length));
    }

    /**
     * JSONObject, JSONArray を文字列にします。
     * 
     * @param target
     *            文字列
     * @param indentSpaces
     *            インデントのスペース数
     * @return 整形した文字列、JSON でない場合は null
     */
    public static String toString(String target, int indentSpaces) {

        String result;

        result = null;

        // The object check runs first, and the input is parsed again here and once more by the EX
        // factory.
        if (isJSONObject(target)) {

            JSONObjectEX j = JSONObjectEX.getJSONObjectEX(target);

            if (j != null) {
                result = j.toString(indentSpaces);
            }

        } else if (isJSONArray(target)) {

            JSONArrayEX j = JSONArrayEX.getJSONArrayEX(target);

            if (j != null) {
                result = j.toString(indentSpaces);
            }
        }

        // Null when the target is neither a JSON object nor a JSON array, or when the factory
        // returns null.
        return result;
    }
}
