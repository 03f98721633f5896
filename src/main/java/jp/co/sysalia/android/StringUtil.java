package jp.co.sysalia.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * PHP-like string helpers (regex, empty checks, substr). Null input gives a neutral value instead
 * of an exception.
 */
public class StringUtil {

    /**
     * 文字列が等しいか判定します。両方 null の場合も true です。
     *
     * @param val1 文字列
     * @param val2 文字列
     * @return 等しければ true
     */
    public static boolean equals(String val1, String val2) {
        return (val1 == null) ? (val2 == null) : val1.equals(val2);
    }

    /**
     * 文字列が空か判定します。
     *
     * @param val 文字列
     * @return null か "" なら true
     */
    public static boolean empty(String val) {
        return val == null || val.length() == 0;
    }

    /**
     * 配列が空か判定します。
     *
     * @param vals 配列
     * @return null か長さ 0 なら true
     */
    public static boolean empty(String[] vals) {
        return vals == null || vals.length == 0;
    }

    /**
     * どちらかの文字列が空か判定します。
     *
     * @param val1 文字列
     * @param val2 文字列
     * @return どちらかが空なら true
     */
    public static boolean emptyOR(String val1, String val2) {
        return empty(val1) || empty(val2);
    }

    /**
     * 書式に従って文字列を生成します。
     *
     * @param format 書式 (null なら null を返します)
     * @param args   引数
     * @return 文字列 (書式が不正なら null)
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return null;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // Example: format("%d", "x") logs this and gives null.
            Logger.error(StringUtil.class, "format", "format '%s' is not valid.", format);
            return null;
        }
    }

    /**
     * 正規表現に一致する箇所があるか判定します (文字列のどこに一致してもよい)。
     *
     * @param regex 正規表現
     * @param val   対象の文字列
     * @return 一致すれば true (null は false)
     */
    public static boolean preg_match(String regex, String val) {
        Matcher matcher = matcher(regex, val);
        // find is used, not matches, so "b" matches "abc". Anchor with ^ and $ for a whole-string
        // test.
        return matcher != null && matcher.find();
    }

    /**
     * 正規表現に一致すれば、matches を [0]=一致全体、[1..n]=各グループ で埋め直します。
     *
     * @param regex   正規表現
     * @param val     対象の文字列
     * @param matches 結果を受け取るリスト
     * @return 一致すれば true
     */
    public static boolean preg_match(String regex, String val, ArrayList<String> matches) {
        Matcher matcher = matcher(regex, val);
        if (matcher == null || !matcher.find()) {
            return false;
        }
        // On no match, matches is left as it was. On a match, its old contents are replaced.
        if (matches != null) {
            matches.clear();
            matches.addAll(groups(matcher));
        }
        return true;
    }

    /**
     * 正規表現に一致したグループの文字列を取得します。
     *
     * @param regex 正規表現
     * @param val   対象の文字列
     * @param group グループ番号
     * @return グループの文字列 (一致しなければ null)
     */
    public static String preg_match(String regex, String val, int group) {
        ArrayList<String> matches = new ArrayList<String>();
        // A null result means either no match or an unmatched group. Example: "(a)(b)?" on "a"
        // gives "a" for group 1 and null for group 2.
        if (!preg_match(regex, val, matches) || group < 0 || group >= matches.size()) {
            return null;
        }
        return matches.get(group);
    }

    /**
     * 正規表現に一致するすべての箇所を取得します。一致ごとに [0]=一致全体、[1..n]=各グループ のリストを
     * 追加します。
     *
     * @param regex   正規表現
     * @param val     対象の文字列
     * @param matches 結果を受け取るリスト
     * @return 一つでも一致すれば true
     */
    public static boolean preg_match_all(String regex, String val, ArrayList<ArrayList<String>> matches) {
        ArrayList<ArrayList<String>> found = new ArrayList<ArrayList<String>>();
        Matcher matcher = matcher(regex, val);
        // A null matcher, from a bad pattern or null input, ends the loop at once and gives false.
        while (matcher != null && matcher.find()) {
            found.add(groups(matcher));
        }
        if (found.isEmpty()) {
            return false;
        }
        // matches is only replaced when something was found. Otherwise the caller's list keeps its
        // contents.
        if (matches != null) {
            matches.clear();
            matches.addAll(found);
        }
        return true;
    }

    /**
     * 正規表現で文字列を分割します。途中の空の要素は残り、末尾の空の要素は除かれます。
     *
     * @param regex 正規表現
     * @param val   対象の文字列 (null は "" として扱います)
     * @return 分割した配列
     */
    public static String[] preg_split(String regex, String val) {
        String text = (val == null) ? "" : val;
        Matcher matcher = matcher(regex, text);
        // A null regex or an invalid pattern gives the whole text as one element. Example: "a,,b,"
        // split on "," gives ["a", "", "b"].
        return (matcher == null) ? new String[]{text} : matcher.pattern().split(text);
    }

    /**
     * 数値の10進表記の指定位置の文字を取得します。
     *
     * @param val   数値
     * @param index 位置
     * @return 1 文字の文字列 (範囲外なら "")
     */
    public static String stringAt(int val, int index) {
        String string = String.valueOf(val);
        // Example: stringAt(-42, 0) gives "-", since the sign is part of the text.
        return (index < 0 || index >= string.length()) ? "" : string.substring(index, index + 1);
    }

    /**
     * 部分文字列を取得します (PHP の substr)。
     *
     * @param val   対象の文字列
     * @param start 開始位置 (負の値は末尾から数えます)
     * @return 部分文字列
     */
    public static String substr(String val, int start) {
        return substr(val, start, (val == null) ? 0 : val.length());
    }

    /**
     * 部分文字列を取得します (PHP の substr)。位置は文字列の範囲に収めます。
     *
     * @param val    対象の文字列
     * @param start  開始位置 (負の値は末尾から数えます)
     * @param length 長さ (負の値は末尾からその文字数を除きます)
     * @return 部分文字列 (null は "")
     */
    public static String substr(String val, int start, int length) {
        if (val == null) {
            return "";
        }
        int size = val.length();
        // Example: substr("hello", -3) gives "llo", and substr("hello", 1, -1) gives "ell". A
        // start past either end is clamped to the string, so substr("hi", -5) gives "hi".
        int begin = (start < 0) ? Math.max(0, size + start) : Math.min(start, size);
        // Math.min keeps end within size. It also avoids int overflow for a length such as
        // Integer.MAX_VALUE.
        int end = (length < 0) ? size + length : begin + Math.min(length, size - begin);
        return (end <= begin) ? "" : val.substring(begin, end);
    }

    /**
     * UTF-8 で URL エンコードします。
     *
     * @param val 対象の文字列
     * @return エンコードした文字列 (null は "")
     */
    public static String urlencode(String val) {
        if (val == null) {
            return "";
        }
        try {
            // URLEncoder writes a space as "+", not "%20".
            return URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(StringUtil.class, "urlencode", "failed to encode '%s'.", val);
            return "";
        }
    }

    // A null value or an invalid pattern gives null.
    private static Matcher matcher(String regex, String val) {
        if (regex == null || val == null) {
            return null;
        }
        try {
            return Pattern.compile(regex).matcher(val);
        } catch (PatternSyntaxException e) {
            Logger.error(StringUtil.class, "matcher", "pattern '%s' is not valid.", regex);
            return null;
        }
    }

    private static ArrayList<String> groups(Matcher matcher) {
        ArrayList<String> groups = new ArrayList<String>();
        // Index 0 is the whole match, so the list has groupCount() + 1 entries. A group that did
        // not take part is null.
        for (int i = 0; i <= matcher.groupCount(); i++) {
            groups.add(matcher.group(i));
        }
        return groups;
    }
}
