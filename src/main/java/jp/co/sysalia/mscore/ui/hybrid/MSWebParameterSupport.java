package jp.co.sysalia.mscore.ui.hybrid;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * Web画面で使うパラメータ.
 */
public class MSWebParameterSupport extends MSParameterSupport
{
	/**
	 * 初期化. The web parameters need no stored defaults, so nothing is set here.
	 */
	public static void initialize()
	{
	}
}
