package com.jalreza.common;

import java.util.Map;

import jp.co.sysalia.MediaSDKPVA;

/**
 * 文字列ユーティリティ。
 */
public class StringUtil {

    /**
     * query文字列を連想配列へ展開する。The PVA SDK's own parser does the work; the result is
     * never null (empty for null or empty text).
     */
    public static Map<String, String> getQueryMap(String query) {
        // Returned as the SDK gives it; this method adds no copy or check.
        return MediaSDKPVA.getQueryMap(query);
    }
}
