/*
 * Builds a 35dp square close image and pins it to the top-right corner of the given FrameLayout
 * with 10dp top and right margins, then forwards taps to an OnCloseListener. The constructor
 * creates and attaches the view at once, and it starts hidden, so the owner shows it later through
 * setVisiblity. Register a listener before the view can be tapped, because onClick calls it
 * directly. After cleanUp the view is null, so setVisiblity and invalidateCloseButton belong
 * before that call.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.mscore.util.MSPngPackageRef;

/**
 * ビデオクローズボタンクラス。
 */
public class MSPVACloseButton {

	/** クローズ画像 */
	private Drawable closeDrawable = null;

	/** メイン画像View */
	private ImageView mCloseView = null;

	/** クローズリスナー */
	private OnCloseListener closeListener = null;

	/**
	 * コンストラクタ。
	 * @param context activity
	 */
	public MSPVACloseButton(Context context, FrameLayout frameLayout) {
		setCloseView(context, frameLayout);
	}

	private void setCloseView(Context context, FrameLayout frameLayout) {
		// Both sides are 35dp, converted by Util.dp2Pixel, so the button keeps the same physical
		// size on any screen density.
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(Util.dp2Pixel(context, 35), Util.dp2Pixel(context, 35));
		layoutparams.gravity = Gravity.RIGHT | Gravity.TOP;
		layoutparams.setMargins(0, Util.dp2Pixel(context, 10), Util.dp2Pixel(context, 10), 0);

		mCloseView = new ImageView(context);
		mCloseView.setVisibility(View.INVISIBLE);

		// 閉じるボタン画像を読み込む
		if (closeDrawable == null) {
			closeDrawable = MSPngPackageRef.getDrawableFromPng("jp_co_sysalia_close.png", context);
			ImageUtil.setViewBackGround(mCloseView, closeDrawable);
		}

		mCloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeListener.onClose();
			}
		});

		frameLayout.addView(mCloseView, layoutparams);
	}

	public void setOnCloseListener(OnCloseListener listener) {
		this.closeListener = listener;
	}

	public interface OnCloseListener {
		public void onClose();
	}

	/**
	 * インスタンスの片付けを行う.
	 */
	public void cleanUp() {
		if (closeDrawable != null) {
			// リスナーの開放
			closeDrawable.setCallback(null);
			closeDrawable = null;
		}

		if (mCloseView != null) {
			// The background, click handler and listener are cleared so nothing keeps holding the
			// view or its owner.
			ImageUtil.setViewBackGround(mCloseView, null);
			mCloseView.setOnClickListener(null);
			mCloseView = null;
		}
		closeListener = null;
	}

	public void invalidateCloseButton() {
		mCloseView.invalidate();
	}

	public void setVisiblity(int visiblity) {
		mCloseView.setVisibility(visiblity);
	}
}
