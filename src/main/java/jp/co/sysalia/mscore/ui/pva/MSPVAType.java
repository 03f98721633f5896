/*
 * Reports which display type the "type" parameter selects: the detail view, video only, or a
 * WebView. Each check compares the value with one fixed string.
 */
package jp.co.sysalia.mscore.ui.pva;

import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSPVAType {
	/**
	 * PVA補助クラス
	 * 詳細情報表示があるタイプか
	 */
    public static boolean isDetail() {
    	// Each type check reads the parameter again on every call, so nothing here is cached.
    	return StringUtil.equals("detail", MSParameterSupport.getParam("type"));
    }

	/**
	 * PVA補助クラス
	 * 動画のみのタイプか
	 */
    public static boolean isVideoOnly() {
    	return StringUtil.equals("video_only", MSParameterSupport.getParam("type"));
    }

	/**
	 * PVA補助クラス
	 * WebViewタイプか
	 */
    public static boolean isWebView() {
    	return StringUtil.equals("webview", MSParameterSupport.getParam("type"));
    }
}
