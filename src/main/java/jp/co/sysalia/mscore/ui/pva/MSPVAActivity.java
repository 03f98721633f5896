package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import jp.co.sysalia.android.Util;
import jp.co.sysalia.mscore.listener.pva.MSPVAListenerManager;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * 動画広告の画面.
 * VASTのMediaFileを再生し、終わったらクローズボタンとエンドカードを出す.
 * PVAリスナーには video_start, video_play(ng), video_end, incentive, close を送る.
 */
public class MSPVAActivity extends Activity {

	/** 再生時間の表示を更新する間隔(ms) */
	private static final int TICK_MS = 500;

	private MSPVAVideoView msVideoView;
	private MSPVAVideoTimeDisplay timeDisplay;
	private MSPVAEndCard endCard;
	private MSPVAActivityDetail detail;
	private MSPVAActivityWeb web;
	private MSPVAActivityGoToDetailButton goToDetailButton;
	private MSPVACloseButton closeButton;
	private MSPVAActivityImage image;

	/** 再生が始まったか(video_start は1回だけ) */
	private boolean started = false;
	/** 最後まで見たか(video_end と incentive は1回だけ) */
	private boolean ended = false;
	/** onPause で止めたか */
	private boolean pausedByScreen = false;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// msVideoView is null after onDestroy, so a late tick stops here without reposting.
			if (msVideoView == null) return;
			VideoView vv = msVideoView.getVideoView();
			// Time is read only while playing; paused or ended, the display keeps its last value.
			if (vv.isPlaying()) {
				timeDisplay.setCurrentTime(vv.getCurrentPosition());
			}
			handler.postDelayed(this, TICK_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen is built only for a response with an ad; otherwise it reports the failed
		// play and closes.
		if (!MSPVAVast.getVastResponse().has("Ad")) {
			// finish still leads to onDestroy, so the listener gets video_play ng and then close
			// ok.
			send("video_play", false);
			finish();
			return;
		}

		if (MSPVAOrientation.isLandscape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (MSPVAOrientation.isPortrait()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		// クリックトラッキングのリストはインストールボタンが押される前に用意する
		MSPVATrackingCheck.getTrackingUrlArray();

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		setContentView(root);

		// 動画: 横向きは全画面、縦向きは上部に16:9
		msVideoView = new MSPVAVideoView(this);
		// The portrait height comes from the real screen width, e.g. 1080 px wide gives about 607
		// px.
		int height = MSPVAOrientation.isLandscape() ? FrameLayout.LayoutParams.MATCH_PARENT
				: Util.getVideoHeight(Util.getRealSize(this).x);
		root.addView(msVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		timeDisplay = new MSPVAVideoTimeDisplay(this, msVideoView);
		endCard = new MSPVAEndCard(this, msVideoView);
		endCard.setVisiblity(View.GONE);

		// 詳細またはWebのパネル. 横向きではボタンで動画と切り替える
		MSPVALandscapeComponent panel = null;
		if (MSPVAType.isDetail()) {
			// Only one of detail and web is made; the other stays null and is skipped in
			// onDestroy.
			panel = detail = new MSPVAActivityDetail(this, root);
		} else if (MSPVAType.isWebView()) {
			panel = web = new MSPVAActivityWeb(this, root);
		}
		// The switch buttons exist only in landscape; in portrait the panel sits below the video.
		if (panel != null && MSPVAOrientation.isLandscape()) {
			MSPVAActivityGoToVideoButton goToVideoButton = new MSPVAActivityGoToVideoButton(this, root, panel);
			goToDetailButton = new MSPVAActivityGoToDetailButton(this, root, panel, goToVideoButton);
		}

		closeButton = new MSPVACloseButton(this, root);
		closeButton.setOnCloseListener(new MSPVACloseButton.OnCloseListener() {
			@Override
			public void onClose() {
				// finish leads to onDestroy, which sends close.
				finish();
			}
		});

		// 背景画像は最背面(index 0)に入るので最後に作る
		image = new MSPVAActivityImage(this, root);

		VideoView vv = msVideoView.getVideoView();
		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				onVideoPrepared();
			}
		});
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onVideoCompletion();
			}
		});
		vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				send("video_play", false);
				// The close button lets the user leave after a failure; returning true stops
				// VideoView from showing its own error dialog.
				if (closeButton != null) closeButton.setVisiblity(View.VISIBLE);
				return true;
			}
		});
		// This only starts preparing; playback begins in onVideoPrepared.
		vv.setVideoURI(Uri.parse(MSPVAVast.getVastResponse().getString("MediaFile")));
	}

	/**
	 * The player prepares again after the screen comes back, so video_start is sent only for the
	 * first start, and a video already watched to its end is not played again by itself.
	 */
	private void onVideoPrepared() {
		if (msVideoView == null || ended) return;
		msVideoView.getVideoView().start();
		if (!started) {
			started = true;
			send("video_start", true);
			// The tick loop starts once and reposts itself every 500 ms until onDestroy removes
			// it.
			handler.post(tick);
		}
	}

	/**
	 * A replay from the end card shows the end card again but sends nothing.
	 */
	private void onVideoCompletion() {
		// closeButton is null after onDestroy, so a completion arriving after it does nothing.
		if (closeButton == null) return;
		closeButton.setVisiblity(View.VISIBLE);
		endCard.setVisiblity(View.VISIBLE);
		if (!ended) {
			ended = true;
			send("video_end", true);
			// The reward is stored before the listener hears of it, so getIncentive already
			// returns it there.
			String incentive = "type=incentive&status=ok";
			MSParameterSupport.setParam("incentive", incentive);
			MSPVAListenerManager.onPVAMessage(incentive);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a video playing at pause is marked, so an ended or failed video is not restarted on
		// resume.
		if (msVideoView != null && msVideoView.getVideoView().isPlaying()) {
			msVideoView.getVideoView().pause();
			pausedByScreen = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pausedByScreen && msVideoView != null) {
			pausedByScreen = false;
			msVideoView.getVideoView().start();
		}
	}

	/**
	 * Every component is cleaned up, then close is sent; onDestroy runs once, so close is sent
	 * once.
	 */
	@Override
	protected void onDestroy() {
		// The tick is stopped before its components are cleaned up and set to null.
		handler.removeCallbacks(tick);
		if (closeButton != null) {
			closeButton.cleanUp();
			closeButton = null;
		}
		if (timeDisplay != null) {
			timeDisplay.cleanUp();
			timeDisplay = null;
		}
		if (endCard != null) {
			endCard.cleanUp();
			endCard = null;
		}
		if (detail != null) {
			detail.cleanUp();
			detail = null;
		}
		if (web != null) {
			web.cleanUp();
			web = null;
		}
		if (goToDetailButton != null) {
			goToDetailButton.cleanUp();
			goToDetailButton = null;
		}
		if (image != null) {
			image.cleanUp();
			image = null;
		}
		if (msVideoView != null) {
			msVideoView.cleanUp();
			msVideoView = null;
		}
		send("close", true);
		super.onDestroy();
	}

	private static void send(String type, boolean ok) {
		// e.g. send("video_end", true) gives type=video_end&status=ok, and the manager appends
		// &placement.
		MSPVAListenerManager.onPVAMessage("type=" + type + "&status=" + (ok ? "ok" : "ng"));
	}
}
