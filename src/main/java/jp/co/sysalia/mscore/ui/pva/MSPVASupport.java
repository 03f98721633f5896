/*
 * Opens the video ad screen from the given activity.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.content.Intent;

/**
 * PVA補助クラス.
 */
public class MSPVASupport {

	/**
	 * 広告画面(MSPVAActivity)を開く.
	 * @return 常にtrue
	 */
	public static boolean openPVAView(Activity activity) {
		// Starts without checking for a loaded ad; when there is none, the screen reports a failed
		// play and closes itself.
		activity.startActivity(new Intent(activity, MSPVAActivity.class));
		return true;
	}
}
