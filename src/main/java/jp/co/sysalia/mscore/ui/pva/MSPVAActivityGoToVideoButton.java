/*
 * Builds a black bar of height 80 in the given frame layout, with a white "動画を見る" label at its
 * right. Tapping either the label or the bar hides the detail component and then the bar itself.
 * The bar starts invisible and is shown by MSPVAActivityGoToDetailButton. It is added to the
 * layout when constructed, so its stacking against other children depends on creation order.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.co.sysalia.android.LayoutUtil;

/**
 * 詳細画面から動画画面に戻るボタン.
 * 上部の黒いバーとその中のテキストで構成され、
 * クリックされると詳細コンポーネントを隠し、自身も非表示にする.
 */
public class MSPVAActivityGoToVideoButton {

	/**
	 * 動画画面に戻るテキストボタン.
	 */
	private TextView goToVideoTextView;


	/**
	 * 表示を切り替える詳細コンポーネント.
	 */
	private MSPVALandscapeComponent landscapeComponent;

	/**
	 * ボタンを配置するバーのレイアウト.
	 */
	private FrameLayout buttonFl = null;

	/**
	 * コンストラクタ.
	 * @param activity アクティビティのインスタンス
	 * @param frameLayout ボタンを配置するフレームレイアウト
	 * @param landscapeComponent 表示を切り替える詳細コンポーネント
	 */

	public MSPVAActivityGoToVideoButton(Activity activity,FrameLayout frameLayout,
			MSPVALandscapeComponent landscapeComponent)
	{
		// Stored so that both click handlers reach the same detail component; if it is null, a tap
		// only hides the bar.
		this.landscapeComponent = landscapeComponent;
		//ボタンを生成
		setGoToVideoButton(activity, frameLayout);
		//初期状態は非表示
		setVisiblityGoToVideoButton(View.INVISIBLE);
	}

	/**
	 * 動画画面に戻るボタンを生成.
	 * @param activity アクティビティのインスタンス
	 * @param frameLayout フレームレイアウトのインスタンス
	 */
	private void setGoToVideoButton(Activity activity, FrameLayout frameLayout){
		//ボタンを配置するバーを生成
		buttonFl = new FrameLayout(activity);
		//色を黒に設定
		buttonFl.setBackgroundColor(Color.BLACK);
		//幅を親に合わせる
		LayoutUtil.setLayoutParams(buttonFl, LayoutUtil.getMPWC());
		//高さをきめる
		LayoutUtil.setHeight(buttonFl,80);
		//親レイアウトに追加
		LayoutUtil.addView(frameLayout,buttonFl);
		//ボタンコンポーネントを生成
		goToVideoTextView = new TextView(activity);
		//クリックを可能に
		goToVideoTextView.setClickable(true);
		//ボタンのクリックイベントを設定
		goToVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				//動画画面に切り替える
				if(landscapeComponent != null){
					landscapeComponent.setComponentViewVisiblity(View.INVISIBLE);
				}
				//ボタンを非表示にする.
				setVisiblityGoToVideoButton(View.INVISIBLE);
			}
		});
		//バー自体のクリックでも同じ動作をする
		buttonFl.setOnClickListener(new View.OnClickListener() {
			// The bar gets the same handler, so taps anywhere on the bar, not just on the label
			// text, also return to the video.
			@Override
			public void onClick(View v)
			{
				//動画画面に切り替える
				if(landscapeComponent != null){
					landscapeComponent.setComponentViewVisiblity(View.INVISIBLE);
				}
				//ボタンを非表示にする.
				setVisiblityGoToVideoButton(View.INVISIBLE);
			}
		});
		//テキストのサイズと文言を設定
		goToVideoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f);
		goToVideoTextView.setText("動画を見る");
		//色を変える.
		goToVideoTextView.setTextColor(Color.WHITE);
		//レイアウトパラメータインスタンスの生成
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		//右端の縦中央に配置
		tlp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		// The 30 px right margin with right and vertical-centre gravity keeps the label inside the
		// bar's right end.
		tlp.setMargins(0,0,30,0);
		//配置設定
		buttonFl.addView(goToVideoTextView,tlp);
	}

	/**
	 * ボタンの表示状態を切り替える.
	 * @param visiblityGoToVideoButton 表示状態
	 */
	public void setVisiblityGoToVideoButton(final int visiblityGoToVideoButton)
	{
		// Only the bar's visibility changes; the label is its child and is hidden with it. Must
		// not be called after cleanUp, which sets buttonFl to null.
		buttonFl.setVisibility(visiblityGoToVideoButton);
	}

	/**
	 * 不要になったリソースを捨てます. リスナーはnullにしないとぬけてくれません.
	 */
	public void cleanUp() {
		//リスナーを解除
		if (goToVideoTextView != null) {
			// The label's listener refers back to this object, so it is cleared before the fields
			// are dropped.
			goToVideoTextView.setOnClickListener(null);
		}
		goToVideoTextView = null;
		buttonFl = null;
		landscapeComponent = null;
	}
}
