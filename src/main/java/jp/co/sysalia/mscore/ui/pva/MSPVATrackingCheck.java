/*
 * Keeps a static queue of tracking URLs and sends a GET request to each one, retrying failures on
 * a timer. A successful response removes its URL, and an empty queue stops the timer. A failed
 * response re-queues its URL and restarts the timer. The timer task posts each check through a
 * Handler, and each firing adds one to the retry counter. The counter lengthens the next retry
 * interval and ends all retries once it passes 50.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.NetUtil;

public class MSPVATrackingCheck {

	/**
	 * The counter is read only when startTimer schedules, so it affects the next restart and not a
	 * timer already running.
	 */
	private static int trackingCount = 0; // 再試行間隔は (trackingCount + 1) 分
	private static Handler mHandler = new Handler();
	private static Timer timer = null;
	private static TrackingApiCheckTask trackingApiCheckTask = null;

	private static ArrayList<String> trackingUrlArray = null;

	public MSPVATrackingCheck() {

	}

	public static void resetTrackingCount(){
		trackingCount = 0;
	}

	public static ArrayList<String> getTrackingUrlArray() {
		if (trackingUrlArray == null) { // null なら new
			trackingUrlArray = new ArrayList<String>();
		}

		return trackingUrlArray;
	}

	public static void setTrackingUrlArray(String url) {
		if (trackingUrlArray == null) { // null なら new
			trackingUrlArray = new ArrayList<String>();
		}

		if (!trackingUrlArray.contains(url)) { // 入って無ければ add
			trackingUrlArray.add(url);
		}
	}

	// Timer
	public static void checkTrackingApi() {
		// Once the timer has fired more than 50 times, the pending URLs are dropped rather than
		// retried.
		if(trackingCount > 50){
			trackingUrlArray.clear();
			stopTimer();
			trackingCount = 0;
		}else{
			// Responses arrive later in callbacks, so this loop only issues the requests and does
			// not change the list itself.
			for (int i = 0; i < trackingUrlArray.size(); i++) {
				callTrackingApi(trackingUrlArray.get(i));
			}
		}
	}

	public static void callTrackingApi(final String url) {
		HandlerManager.initialize();

		NetUtil net = new NetUtil();

		net.get(url, new NetUtil.NetUtilJSONCallback() {
			@Override
			public void response(NetUtil net, HashMapEX json) {
				if (net.isSuccess()) {
					if (trackingUrlArray.contains(url)) {
						trackingUrlArray.remove(url);
					}
					if (trackingUrlArray.size() == 0) {
						stopTimer();
					}
				} else {
					if (!trackingUrlArray.contains(url)) {
						trackingUrlArray.add(url);
					}
					startTimer();
				}

				net.cleanUp();
			}
		});
	}

	public static void startTimer() {
		// Cancelling first keeps at most one timer alive; stopTimer also nulls the task, because a
		// cancelled TimerTask cannot be scheduled again.
		stopTimer();

		timer = new Timer(false);
		if(trackingApiCheckTask == null)
			trackingApiCheckTask = new TrackingApiCheckTask();

		// Delay and period are both (trackingCount + 1) minutes, so a count of 2 gives 3 × 60000 =
		// 180000 ms.
		timer.schedule(trackingApiCheckTask, 1000 * 60 * ( trackingCount + 1), 1000 * 60 * ( trackingCount + 1));
	}

	public static void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
			trackingApiCheckTask = null;
		}
	}

	private static class TrackingApiCheckTask extends TimerTask {
		@Override
		public void run() {
			// Posting moves the check off the Timer's thread onto the thread whose looper mHandler
			// was bound to.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					MSPVATrackingCheck.checkTrackingApi();
					trackingCount ++;
				}
			});
		}
	}
}
