/*
 * Forwards each PVA message unchanged to the game's C++ side through a native method.
 */
package jp.co.sysalia.mscore.bridge.pva;

import jp.co.sysalia.mscore.listener.pva.MSPVAListener;

/**
 * PVAのメッセージをCocos2d-x(C++)側へ渡すブリッジ.
 */
public class CocosPVABridge implements MSPVAListener {

	/**
	 * Implemented by the game's C++ code.
	 */
	public static native void nativeMessage(String message);

	@Override
	public void onPVAMessage(String message) {
		nativeMessage(message);
	}
}
