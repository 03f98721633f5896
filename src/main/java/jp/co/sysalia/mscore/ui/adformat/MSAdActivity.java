/*
 * Shows the ad list page in a full-screen web view. The query holds the stored media id and
 * advertising id, the device user id and its SHA-1 check value. The web view is destroyed when the
 * screen goes away.
 */
package jp.co.sysalia.mscore.ui.adformat;

import android.app.Activity;
import android.os.Bundle;

import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.mscore.ui.common.MSWebView;

/**
 * 広告フォーマット画面.
 * このメディアとユーザの広告一覧ページを広告サーバから読み込んで表示する.
 */
public class MSAdActivity extends Activity {

	private MSWebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HashMapEX query = new HashMapEX();
		query.set("m_id", MSAdParameterSupport.getParam(MSAdParameterSupport.AD_MEDIA_ID_KEY));
		query.set("user_id", MSAdSupport.getUserId());
		query.set("crypt", MSAdSupport.getCrypt());
		// Empty when no advertising id has been stored yet.
		query.set("advid", MSAdParameterSupport.getParam(MSAdParameterSupport.AD_ADV_ID_KEY));

		webView = new MSWebView(this);
		setContentView(webView);
		webView.init("https://api.adserver.example/adformat?" + query.getQuery(true));
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
