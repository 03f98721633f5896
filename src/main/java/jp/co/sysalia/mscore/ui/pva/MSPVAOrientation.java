/*
 * Reports whether the "orientation" screen parameter requests a kept portrait or a kept landscape
 * layout, by comparing its value with fixed strings.
 */
package jp.co.sysalia.mscore.ui.pva;

import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSPVAOrientation {
	/**
	 * PVA補助クラス
	 * 縦キープかどうか
	 */
    public static boolean isPortrait() {
    	// The raw parameter value is compared with the literal as it stands, with no trimming or
    	// case folding here.
    	return StringUtil.equals("portrait", MSParameterSupport.getParam("orientation"));
    }

	/**
	 * PVA補助クラス
	 * 横キープかどうか
	 */
    public static boolean isLandscape() {
    	return StringUtil.equals("landscape", MSParameterSupport.getParam("orientation"));
    }
}
