package jp.co.sysalia.mscore.ui.hybrid;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * Web画面で使うパラメータ.
 */
public class MSWebParameterSupport extends MSParameterSupport
{
	/**
	 * Stores the default loading text unless the app already set one.
	 */
	public static void initialize()
	{
		if (!hasParam(LOADINT_TEXT_KEY)) {
			setParam(LOADINT_TEXT_KEY, "Loading...");
		}
	}
}
