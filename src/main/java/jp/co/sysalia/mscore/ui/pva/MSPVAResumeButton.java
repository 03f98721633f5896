/*
 * Builds the end card's replay button. A tap first tells the listener, then rewinds the shared
 * video view to the start and plays it. The owner places the view from getResumeLayout and calls
 * cleanUp when the screen closes; after that, taps do nothing.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import jp.co.sysalia.android.Util;

/**
 * エンドカードの「もう一度見る」ボタン.
 * クリックされると動画を最初から再生し、リスナーに通知する.
 */
public class MSPVAResumeButton {

	private TextView resumeTextView;
	private MSPVAVideoView msVideoView;
	private OnClickResumeButtonListener listener;

	public MSPVAResumeButton(Activity activity, MSPVAVideoView msVideoView, OnClickResumeButtonListener listener) {
		this.msVideoView = msVideoView;
		this.listener = listener;

		resumeTextView = new TextView(activity);
		resumeTextView.setText("もう一度見る");
		resumeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
		resumeTextView.setTextColor(Color.WHITE);
		// ARGB with alpha 0x80 gives a half-transparent black behind the white text.
		resumeTextView.setBackgroundColor(0x80000000);
		// 10 dp is converted to pixels for the screen density and used as padding on all four
		// sides.
		int dp = Util.dp2Pixel(activity, 10);
		resumeTextView.setPadding(dp, dp, dp, dp);
		resumeTextView.setClickable(true);
		resumeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before playback restarts, so it sees the finished state before
				// the replay begins.
				if (MSPVAResumeButton.this.listener != null) {
					MSPVAResumeButton.this.listener.onClickResumeButton();
				}
				if (MSPVAResumeButton.this.msVideoView != null) {
					// Rewinds to 0 ms, so the replay starts from the beginning.
					MSPVAResumeButton.this.msVideoView.getVideoView().seekTo(0);
					MSPVAResumeButton.this.msVideoView.getVideoView().start();
				}
			}
		});
	}

	public View getResumeLayout() {
		return resumeTextView;
	}

	public interface OnClickResumeButtonListener {
		public void onClickResumeButton();
	}

	/**
	 * リスナーを外して参照を手放す.
	 */
	public void cleanUp() {
		if (resumeTextView != null) {
			// Removing the click listener drops the text view's reference back to this button.
			resumeTextView.setOnClickListener(null);
			resumeTextView = null;
		}
		msVideoView = null;
		listener = null;
	}
}
