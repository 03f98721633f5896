/*
 * Sets a WebViewClient on a WebView and loads URLs into it. The WebView overloads log and return
 * false for a null view, client or URL. The View overloads return false without logging when the
 * view fails ViewUtil.isWebView, and otherwise cast and delegate.
 */
package jp.co.sysalia.android;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ViewUtilWebViewSupport extends ViewUtilProgressSupport {
	public static boolean setWebViewClient(View view, WebViewClient webViewClient) {
		return ViewUtil.isWebView(view) ? ViewUtil.setWebViewClient((WebView)view, webViewClient) : false;
	}
	
	public static boolean setWebViewClient(WebView webView, WebViewClient webViewClient) {
		boolean result = false;
		if (webView == null) {
			Logger.error(ViewUtil.class, "setWebViewClient", "webView is null.");
		} else if (webViewClient == null) {
			Logger.error(ViewUtil.class, "setWebViewClient", "webViewClient is null.");
		} else {
			webView.setWebViewClient(webViewClient);
			result = true;
		}
		return result;
	}
	
	public static boolean loadUrl(WebView webView, String url) {
		boolean result = false;
		if (webView == null) {
			Logger.error(ViewUtil.class, "loadUrl", "webView is null.");
		} else if (url == null) {
			Logger.error(ViewUtil.class, "loadUrl", "url is null.");
		} else {
			// Returns true once loading is requested. loadUrl does not wait for the page, so load
			// errors reach the WebViewClient, not this result.
			webView.loadUrl(url);
			result = true;
		}
		return result;
	}
	
	public static boolean loadUrl(View view, String url) {
		return ViewUtil.isWebView(view) ? ViewUtil.loadUrl((WebView)view, url) : false;
	}
}
