/*
 * Builds a white ad-detail panel inside the given frame layout, holding an install button, a
 * rounded icon, and a title and description taken from the VAST response. The panel's top margin
 * starts at the video height so it sits below the video. setComponentViewVisiblity moves it to 80
 * to show it over the video, or back to the video height to hide it. The icon is fetched on a
 * background thread that writes the shared drawable field and posts to the main thread, so the
 * callback and cleanUp both guard against each other through appIcon.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.LayoutUtil;
import jp.co.sysalia.android.Util;

/**
 * 詳細表示コンポーネントを表す.
 * 必要なコンポーネントを生成し、リソースとして設定する
 * コンポーネント外のクラスからはマージン表示切替のみ実装している.
 */
public class MSPVAActivityDetail implements MSPVALandscapeComponent
{
	/**
	 * 親コンポーネント:Activityのインスタンス.
	 */
	private WeakReference<Activity> mActivity = null;

	/**
	 * 詳細表示用のレイアウト
	 */
	private FrameLayout fl = null;

	/**
	 * インストールボタン
	 */
	private MSPVAInstallButton mspvaInstallButton = null;

	/**
	 * アイコンを表示する角丸レイアウト
	 */
	private RoundedCornerLayout appIcon;

	/**
	 * 取得したアイコンのdrawable
	 */
	private Drawable drawable;

	/**
	 * タイトルのTextView
	 */
	@SuppressWarnings("unused")
	private TextView titleText = null;

	/**
	 * 説明文のTextView
	 */
	@SuppressWarnings("unused")
	private TextView descriptionText = null;

	/**
	 * コンストラクタ.
	 * コンポーネントの配置を行う
	 * @param activity アクティビティのインスタンス
	 * @param frameLayout 配置先のフレームレイアウト
	 */
	public MSPVAActivityDetail(Activity activity,FrameLayout frameLayout)
	{
		// アクティビティのインスタンスを取得
		mActivity = new WeakReference<Activity>(activity);

		//レイアウトのインスタンスを生成
		fl = new FrameLayout(activity);

		//コンポーネントの背景を白にする.
		fl.setBackgroundColor(Color.WHITE);

		//横向きの場合は詳細を隠す位置にずらす.
		if(MSPVAOrientation.isLandscape())setComponentViewVisiblity(View.INVISIBLE);

		//まだ配置されていなければ親レイアウトに追加する.
		if (!LayoutUtil.has(frameLayout, fl)) {

			//マッチペアレントのレイアウトパラメータを設定.
			LayoutUtil.setLayoutParams(fl, LayoutUtil.getMPMP());

			//フレームレイアウトに自身をひもづける.
			LayoutUtil.addView(frameLayout, fl);

			//動画の高さ分だけ下にずらす.
			LayoutUtil.setMarginTop(fl,getVideoHeight());
		}

		//インストールボタンコンポーネントを配置

		//インストールボタンを作成
		mspvaInstallButton = new MSPVAInstallButton(mActivity.get());

		//フレームレイアウトのパラメーター設定を作成
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				Util.dp2Pixel(mActivity.get(),120), Util.dp2Pixel(mActivity.get(),45));

		//ボタンの文字サイズを設定
		mspvaInstallButton.setTextSize(12);

		//アイコンの高さ(90dp)の下、右上に配置する.
		params.setMargins(0,Util.dp2Pixel(mActivity.get(),90) + 40,20,0);
		// The top margin is 90 dp in pixels plus 40 raw pixels, so the 120x45 dp button sits just
		// below the icon row, 20 px from the right edge.
		params.gravity = Gravity.TOP|Gravity.RIGHT;

		//レイアウトパラメータを設定
		LayoutUtil.setLayoutParams(mspvaInstallButton.getInstallButtonLayout(), params);

		//フレームにボタンコンポーネントを直接もたせる.
		LayoutUtil.addView(fl,mspvaInstallButton.getInstallButtonLayout());

		//アイコンコンポーネントを配置//////////////////////////////////////////

		//角丸のアイコン領域を作成
		appIcon = new RoundedCornerLayout(mActivity.get());

		//フレームレイアウトのパラメーター設定を作成
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
				Util.dp2Pixel(mActivity.get(),90),Util.dp2Pixel(mActivity.get(),90));

		//フレームレイアウトのパラメーター設定
		iconParams.setMargins(20,20,0,0);
		// The 90 dp square icon sits 20 px in from the top-left corner; the title's left margin of
		// 90 dp plus 40 px starts it to the right of the icon.
		iconParams.gravity = Gravity.TOP | Gravity.LEFT;

		//レイアウトパラメータを設定
		LayoutUtil.setLayoutParams(appIcon, iconParams);

		//アイコンをマージンに合わせて配置
		LayoutUtil.addView(fl,appIcon);

		//非同期にアイコンを取得して設定
		new Thread(new Runnable()
		{
			// Runs off the main thread because ImageOperations fetches the image named by the VAST
			// "Icon" value; it writes the drawable field, which cleanUp may clear on the main
			// thread.
			public void run()
			{
				// Only OutOfMemoryError is caught; in that case the icon area is simply left
				// without a background.
				try
				{
					//非同期でアイコンを取得
					drawable =  ImageUtil. ImageOperations(
							mActivity.get(), MSPVAVast.getVastResponse().getString("Icon"));
					//片付け済みなら何もしない
					final RoundedCornerLayout icon = appIcon;
					// appIcon is read once into a local because cleanUp can set the field to null
					// between the check and the post call.
					if(icon != null){
						//メインスレッドで設定する
						icon.post(new Runnable()
						{
							// Runs on the UI thread and rechecks both fields, since cleanUp may
							// have run between the post and this callback.
							@Override
							public void run()
							{
								//取得できた場合のみ背景に設定
								if(drawable!=null && appIcon!=null)ImageUtil.setViewBackGround(appIcon, drawable);
							}
						});
					}
				}
				catch (OutOfMemoryError oom) {
				}
			}
		}).start();

		//titleのTextView/////////////////////////////////////////////////////////////////////

		//TextViewを作成
		titleText = new TextView(mActivity.get());

		//広告タイトルを設定.
		titleText.setText(MSPVAVast.getVastResponse().getString("AdTitle"));

		//フォントサイズと色を設定.
		titleText.setTextSize(14.0F);
		titleText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		titleText.setTextColor(Color.BLACK);

		//フレームレイアウトのパラメーター設定を作成
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);

		//アイコンの右に配置するマージンを設定
		titleParams.setMargins(Util.dp2Pixel(mActivity.get(),90) + 40,20,0,0);

		//左上に配置
		titleParams.gravity = Gravity.TOP | Gravity.LEFT;

		//レイアウトパラメータを設定
		LayoutUtil.setLayoutParams(titleText, titleParams);

		//レイアウトに文字をはる
		LayoutUtil.addView(fl,titleText);

		//説明文のTextView/////////////////////////////////////////////////////////////////////

		descriptionText = new TextView(mActivity.get());

		//広告の説明文を設定.
		descriptionText.setText(MSPVAVast.getVastResponse().getString("Description"));

		//フォントサイズと色を設定.
		descriptionText.setTextSize(14.0F);
		// Below, the description's top margin of 135 dp plus 60 px places it under the install
		// button, which ends at 90 dp + 40 px + 45 dp, leaving a 20 px gap and 20 px on each side.
		descriptionText.setTextColor(Color.BLACK);

		//フレームレイアウトのパラメーター設定を作成
		FrameLayout.LayoutParams descriptionParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);

		//フォントマージンを設定
		descriptionParams.setMargins(20,Util.dp2Pixel(mActivity.get(),135) + 60,20,0);

		//左上に配置
		descriptionParams.gravity = Gravity.TOP | Gravity.LEFT;

		//レイアウトパラメータを設定
		LayoutUtil.setLayoutParams(descriptionText, descriptionParams);

		//レイアウトに文字をはる
		LayoutUtil.addView(fl, descriptionText);
	}

	/**
	 * 動画表示領域の高さを取得する.
	 * 横向きの場合は画面の高さを返す.
	 * @return ビデオ高さ
	 */
	private int getVideoHeight()
	{
		// getRealSize gives the full screen size; in landscape the whole screen height is
		// returned, so the panel starts at the bottom edge, and in portrait Util.getVideoHeight
		// computes the height from the screen width.
		final Point pt = Util.getRealSize(mActivity.get());
		return (MSPVAOrientation.isLandscape()) ? pt.y : Util.getVideoHeight(pt.x);
	}

	/**
	 * 詳細表示の上マージンを切り替える.
	 * VISIBLEの場合は上部に表示し、それ以外は動画の高さ分下にずらす.
	 * @param visiblity 表示状態
	 */
	@Override
	public void setComponentViewVisiblity(final int visiblity)
	{
		// VISIBLE sets the top margin to 80, below the height-80 back bar built by
		// MSPVAActivityGoToVideoButton; any other value returns the panel to the video height.
		LayoutUtil.setMarginTop(fl, (visiblity == View.VISIBLE) ? 80 : getVideoHeight());
	}

	/**
	 * Detaches the drawable callback and clears the icon background before cleaning up the icon,
	 * then the install button; once appIcon is null, a late post from the loader thread does
	 * nothing.
	 */
	public void cleanUp() {
		if (drawable != null) {
			drawable.setCallback(null);
			drawable = null;
		}
		if (appIcon != null) {
			ImageUtil.setViewBackGround(appIcon, null);
			appIcon.cleanUp();
		}
		appIcon = null;
		if (mspvaInstallButton != null) {
			mspvaInstallButton.cleanUp();
			mspvaInstallButton = null;
		}
		fl = null;
	}
}
