package jp.co.sysalia.mscore.listener.pva;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * PVAのリスナーを1つだけ保持し、メッセージを渡すクラス.
 */
public class MSPVAListenerManager {

	private static MSPVAListener listener = null;

	/**
	 * A later call replaces the earlier listener.
	 */
	public static void setListener(MSPVAListener l) {
		listener = l;
	}

	/**
	 * The current "placement" parameter is appended, so "type=close&status=ok" reaches the
	 * listener as "type=close&status=ok&placement=reward_1". Nothing happens without a listener.
	 */
	public static void onPVAMessage(String message) {
		if (listener != null) {
			// placement is read when each message is delivered, so a change made while the ad is
			// open shows up in later messages.
			listener.onPVAMessage(message + "&placement=" + MSParameterSupport.getParam("placement"));
		}
	}
}
