/*
 * Builds a white panel holding a web view of the ad's click-through page. The panel moves between
 * the top of the screen and below the video by changing its top margin. It starts hidden, loads
 * nothing when the ad has no click-through URL, and needs cleanUp to destroy the web view.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.sysalia.android.LayoutUtil;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.mscore.ui.common.MSWebView;

/**
 * Web表示コンポーネント(type=webview).
 * 広告のClickThroughのページをMSWebViewで表示する. 配置と表示切替は詳細コンポーネントと同じ.
 */
public class MSPVAActivityWeb implements MSPVALandscapeComponent
{
	private Activity activity;

	/** Web表示用のレイアウト */
	private FrameLayout fl;

	private MSWebView webView;

	public MSPVAActivityWeb(Activity activity, FrameLayout frameLayout)
	{
		this.activity = activity;

		fl = new FrameLayout(activity);
		fl.setBackgroundColor(Color.WHITE);
		LayoutUtil.setLayoutParams(fl, LayoutUtil.getMPMP());
		LayoutUtil.addView(frameLayout, fl);
		//動画の下(横向きでは画面外)に置く
		setComponentViewVisiblity(View.INVISIBLE);

		webView = new MSWebView(activity);
		LayoutUtil.setLayoutParams(webView, LayoutUtil.getMPMP());
		LayoutUtil.addView(fl, webView);

		String url = MSPVAVast.getVastResponse().getString("ClickThrough");
		// Without a URL the panel stays blank but is still shown and hidden as usual.
		if (!url.isEmpty()) {
			webView.init(url);
		}
	}

	/**
	 * 動画表示領域の高さ. 横向きの場合は画面の高さ.
	 */
	private int getVideoHeight()
	{
		final Point pt = Util.getRealSize(activity);
		// In landscape the video fills the screen, so hiding pushes the panel down a full screen
		// height, out of view.
		return (MSPVAOrientation.isLandscape()) ? pt.y : Util.getVideoHeight(pt.x);
	}

	/**
	 * VISIBLEの場合は上部(動画に戻るバーの下)に表示し、それ以外は動画の高さ分下にずらす.
	 */
	@Override
	public void setComponentViewVisiblity(final int visiblity)
	{
		// The 80 leaves room for the back-to-video bar. Any value other than VISIBLE, including
		// GONE, hides the panel by offsetting it; the view's own visibility never changes.
		LayoutUtil.setMarginTop(fl, (visiblity == View.VISIBLE) ? 80 : getVideoHeight());
	}

	public void cleanUp() {
		if (webView != null) {
			// Destroying the web view frees it. Because the fields are nulled, a second call does
			// nothing more.
			webView.destroy();
			webView = null;
		}
		fl = null;
		activity = null;
	}
}
