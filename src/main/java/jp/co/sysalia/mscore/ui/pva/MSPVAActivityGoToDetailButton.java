/*
 * Adds a grey "詳細を見る" text button to the bottom-right of the given frame layout. Tapping it asks
 * the detail component to show itself and makes the back-to-video bar visible. Both collaborators
 * are passed in, so they must be built first, and this class's cleanUp also cleans up the back
 * button.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 詳細画面を表示するボタン.
 * クリックされると詳細コンポーネントを表示し、動画に戻るボタンを表示する.
 */
public class MSPVAActivityGoToDetailButton
{
	/**
	 * 詳細画面を表示するためのテキストボタン.
	 */
	private TextView transitionTextView;
	
	/**
	 * 表示を切り替える詳細コンポーネント.
	 */
	private MSPVALandscapeComponent landscapeComponent;

	/**
	 * The back bar that is revealed together with the detail panel; cleanUp here also cleans it up
	 * and drops it.
	 */
	private MSPVAActivityGoToVideoButton mspvaActivityGoToVideoButton;
	
	/**
	 * コンストラクタ.
	 * @param activity アクティビティのインスタンス
	 * @param frameLayout ボタンを配置するフレームレイアウト
	 * @param landscapeComponent 表示を切り替える詳細コンポーネント
	 * @param mspvaActivityGoToVideoButton 詳細画面から動画画面に戻る為のコンポーネント
	 */
	public MSPVAActivityGoToDetailButton(Activity activity, FrameLayout frameLayout, MSPVALandscapeComponent landscapeComponent, MSPVAActivityGoToVideoButton mspvaActivityGoToVideoButton)
	{
		//内部状態を保持する
		this.landscapeComponent = landscapeComponent;
		this.mspvaActivityGoToVideoButton = mspvaActivityGoToVideoButton;
		//ボタンを配置する
		setGoToDetailButton(activity, frameLayout);
	}

	/**
	 * ボタンを配置する.
	 * @param activity アクティビティのインスタンス
	 * @param frameLayout フレームレイアウトのインスタンス
	 */
	private void setGoToDetailButton(Activity activity, FrameLayout frameLayout){

		transitionTextView = new TextView(activity);
		transitionTextView.setClickable(true);
		transitionTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				//詳細画面を表示する
				if(landscapeComponent != null){
					// The detail panel is shown before the back bar so the two appear together on
					// the same tap.
					landscapeComponent.setComponentViewVisiblity(View.VISIBLE);
					//動画に戻るボタンを表示
					mspvaActivityGoToVideoButton.setVisiblityGoToVideoButton(View.VISIBLE);
				}
			}
		});
		transitionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f);
		transitionTextView.setText("詳細を見る");
		transitionTextView.setTextColor(Color.WHITE);
		transitionTextView.setAlpha(0.8f);
		transitionTextView.setBackgroundColor(Color.GRAY);
		// 右下に配置
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		tlp.gravity = Gravity.RIGHT|Gravity.BOTTOM;
		tlp.setMargins(0, 0, 20, 20);
		// Inserted at child index 1, so it sits above the child at index 0, such as the background
		// image MSPVAActivityImage puts there. The layout must already have at least one child, or
		// ViewGroup.addView throws IndexOutOfBoundsException.
		frameLayout.addView(transitionTextView, 1, tlp);
	}

	/**
	 * 片付け処理.
	 * 必要なオブジェクトを確実にnullに変更する.
	 */
	public void cleanUp() {
		//リスナーを解除
		if (transitionTextView != null) {
			// The anonymous listener holds a reference to this object, so it is removed before the
			// fields are nulled.
			transitionTextView.setOnClickListener(null);
		}
		if(mspvaActivityGoToVideoButton != null){
			mspvaActivityGoToVideoButton.cleanUp();
			mspvaActivityGoToVideoButton = null;
		}
		transitionTextView = null;
		landscapeComponent = null;
	}
}
