/*
 * Forwards each PVA message to Unity by calling onPVAMessage on the game object named in the
 * stored parameters.
 */
package jp.co.sysalia.mscore.bridge.pva;

import com.unity3d.player.UnityPlayer;

import jp.co.sysalia.mscore.listener.pva.MSPVAListener;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * PVAのメッセージをUnity側へ渡すブリッジ.
 * 送り先は setPVAUnityListener で保存した game_object_name のオブジェクト.
 */
public class UnityPVABridge implements MSPVAListener {

	@Override
	public void onPVAMessage(String message) {
		// Reads the same key as the ad-format bridge, so both bridges send to one object.
		UnityPlayer.UnitySendMessage(MSParameterSupport.getParam("game_object_name"), "onPVAMessage", message);
	}
}
