/*
 * Receives the query-string result of the VAST and view-limit requests.
 */
package jp.co.sysalia.mscore.ui.pva;

/**
 * API呼び出しの結果を通知するリスナー.
 */
public interface MSPVANotifyListener {
	public void onNotifyMessage(String message);
}
