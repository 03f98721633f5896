package jp.co.sysalia.mscore.ui.adformat;

/**
 * 広告フォーマットのメッセージを受け取るリスナー.
 */
public interface MSAdFormatListener {
	/**
	 * Gets the message text unchanged; nothing is appended, unlike PVA messages.
	 */
	public void onAdMessage(String message);
}
