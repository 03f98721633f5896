/*
 * Configures and loads a WebView subclass: the constructors only pass through, so the settings
 * exist only once init runs. init turns on zoom, DOM storage, saved form data, databases and
 * JavaScript, disables the cache, and then loads the given URL.
 */
package jp.co.sysalia.mscore.ui.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MSWebView extends WebView {

	public MSWebView(Context context) {
        super(context);		
	}
 
	public MSWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
	}
    
	public void init(String url){
		
		// WebChromeClientを設定する
		setWebChromeClient(new WebChromeClient());
		// ズームコントローラを有効にする
		getSettings().setBuiltInZoomControls(true);
		// ピンチインアウトを有効にする
		getSettings().setSupportZoom(true);		
		// DOMストレージを有効にする
		getSettings().setDomStorageEnabled(true);
		// フォームデータの保存とデータベースを利用可能にする
		getSettings().setSaveFormData(true);
        getSettings().setDatabaseEnabled(true);				
		
        // On API 18 and below, the database path is set to an app-private "databases" directory;
        // newer versions skip this call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            String databasePath = getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
            getSettings().setDatabasePath(databasePath);        	
        }
		
		WebSettings settings = getSettings();
		
		// JSを有効にする
		settings.setJavaScriptEnabled(true);
		// キャッシュを使わないようにする
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// コンテンツのロード
		loadUrl(url);
	}
}
