/*
 * Forwards each ad-format message unchanged to the game's C++ side through a native method.
 */
package jp.co.sysalia.mscore.bridge.adformat;

import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;

/**
 * 広告フォーマットのメッセージをCocos2d-x(C++)側へ渡すブリッジ.
 */
public class CocosAdBridge implements MSAdFormatListener {

	/**
	 * Implemented by the game's C++ code.
	 */
	public static native void nativeMessage(String message);

	@Override
	public void onAdMessage(String message) {
		nativeMessage(message);
	}
}
