package jp.co.sysalia.mscore.ui.adformat;

/**
 * 広告フォーマットのリスナーを1つだけ保持し、メッセージを渡すクラス.
 */
public class MSAdListenerManager {

	private static MSAdFormatListener listener = null;

	/**
	 * A later call replaces the earlier listener.
	 */
	public static void setListener(MSAdFormatListener l) {
		// Passing null removes the listener; later messages are then dropped.
		listener = l;
	}

	/**
	 * The message is handed over as it is; nothing happens without a listener.
	 */
	public static void onMessage(String message) {
		if (listener != null) {
			listener.onAdMessage(message);
		}
	}
}
