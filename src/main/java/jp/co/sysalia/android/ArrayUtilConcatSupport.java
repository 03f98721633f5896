package jp.co.sysalia.android;

import java.util.Arrays;
import java.util.List;

/**
 * Joining, lookup and slicing of arrays. The root of the ArrayUtil chain; null input gives a
 * neutral value ("" , false, null) instead of an exception.
 */
public class ArrayUtilConcatSupport {

    /**
     * 配列を連結します。
     *
     * @param glue 区切り文字
     * @param vals 対象の配列
     * @return 連結した文字列 (null の配列は "")
     */
    public static String join(String glue, String[] vals) {
        if (vals == null) {
            return "";
        }
        // Arrays.asList wraps the array without copying. A null element is appended as "null".
        return join(glue, Arrays.asList(vals));
    }

    /**
     * リストを連結します。
     *
     * @param glue 区切り文字
     * @param vals 対象のリスト
     * @return 連結した文字列 (null のリストは "")
     */
    public static String join(String glue, List<String> vals) {
        StringBuilder builder = new StringBuilder();
        if (vals != null) {
            for (int i = 0; i < vals.size(); i++) {
                // Glue goes only between elements, so join(",", ["a","b"]) gives "a,b". A null
                // glue is appended as "null".
                if (i > 0) {
                    builder.append(glue);
                }
                builder.append(vals.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * 配列に値が含まれるか判定します。
     *
     * @param needle 探す値
     * @param vals   対象の配列
     * @return 含まれていれば true
     */
    public static boolean inArray(String needle, String[] vals) {
        if (vals != null) {
            for (String val : vals) {
                if (StringUtil.equals(needle, val)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定の位置の要素を取得します。
     *
     * @param vals  対象の配列
     * @param index 位置
     * @return 要素 (配列が null か範囲外なら null)
     */
    public static String objectAt(String[] vals, int index) {
        if (!ArrayUtil.has(vals, index)) {
            // Out of range is logged and returns null instead of throwing.
            Logger.error(ArrayUtil.class, "objectAt", "index '%d' is out of range.", index);
            return null;
        }
        return vals[index];
    }

    /**
     * 指定の位置から末尾までの要素を取得します。
     *
     * @param vals  対象の配列
     * @param begin 開始位置 (0 から配列の長さの範囲に収めます)
     * @return 新しい配列 (null の配列は null)
     */
    public static String[] slice(String[] vals, int begin) {
        if (vals == null) {
            return null;
        }
        // Clamped so copyOfRange never throws. For ["a","b"], begin 5 gives an empty array and -1
        // gives a full copy.
        begin = Math.max(0, Math.min(begin, vals.length));
        return Arrays.copyOfRange(vals, begin, vals.length);
    }

    /**
     * バイト配列が空か判定します。
     *
     * @param vals 対象の配列
     * @return null か長さ 0 なら true
     */
    public static boolean empty(byte[] vals) {
        return vals == null || vals.length == 0;
    }

    /**
     * 二つのバイト配列がどちらも空か判定します。
     *
     * @param vals1 対象の配列
     * @param vals2 対象の配列
     * @return どちらも空なら true
     */
    public static boolean emptyAND(byte[] vals1, byte[] vals2) {
        // Short-circuits, so vals2 is looked at only when vals1 is empty.
        return empty(vals1) && empty(vals2);
    }
}
