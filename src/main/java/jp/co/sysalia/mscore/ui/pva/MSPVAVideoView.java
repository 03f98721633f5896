/*
 * Builds a black frame holding a full-size, centred VideoView as its bottom child and hands that
 * view out, so callers can set up playback on it and later end it through cleanUp.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 動画の表示領域.
 * 子ビューの0番目が動画を再生するVideoViewで、その上にエンドカードや再生時間を重ねる.
 */
public class MSPVAVideoView extends FrameLayout {

	/** 動画を再生するView */
	private VideoView videoView;

	public MSPVAVideoView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);

		videoView = new VideoView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		// Index 0 keeps the video beneath any child added later, since FrameLayout draws its
		// children in order.
		addView(videoView, 0, lp);
	}

	public VideoView getVideoView() {
		return videoView;
	}

	/**
	 * 再生を止めてリスナーを外す.
	 */
	public void cleanUp() {
		// With the view present, playback is stopped before the three listeners are cleared, so
		// none of them fires for the stopped video.
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.setOnPreparedListener(null);
			videoView.setOnCompletionListener(null);
			videoView.setOnErrorListener(null);
		}
	}
}
