/*
 * Forwards each ad-format message to Unity by calling onAdMessage on the game object named in the
 * stored parameters.
 */
package jp.co.sysalia.mscore.bridge.adformat;

import com.unity3d.player.UnityPlayer;

import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;

/**
 * 広告フォーマットのメッセージをUnity側へ渡すブリッジ.
 * 送り先は setUnityListener で保存した game_object_name のオブジェクト.
 */
public class UnityAdBridge implements MSAdFormatListener {

	@Override
	public void onAdMessage(String message) {
		// The receiver name is read on every call, so a later change of it takes effect at once.
		UnityPlayer.UnitySendMessage(MSAdParameterSupport.getParam(MSAdParameterSupport.AD_GAME_OBJECT_NAME), "onAdMessage", message);
	}
}
