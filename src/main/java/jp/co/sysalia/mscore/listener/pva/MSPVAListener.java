package jp.co.sysalia.mscore.listener.pva;

/**
 * PVAのメッセージを受け取るリスナー.
 * メッセージは type, status, placement を含むクエリ文字列.
 */
public interface MSPVAListener {
	/**
	 * Example message: type=video_end&status=ok&placement=reward_1.
	 */
	public void onPVAMessage(String message);
}
