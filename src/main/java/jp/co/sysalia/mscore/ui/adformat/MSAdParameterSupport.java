package jp.co.sysalia.mscore.ui.adformat;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * 広告フォーマットで使うパラメータのキー.
 */
public class MSAdParameterSupport extends MSParameterSupport
{
	/**
	 * Unityのメッセージ送り先オブジェクト名.
	 */
	public static final String AD_GAME_OBJECT_NAME = "game_object_name";

	/**
	 * メディアID.
	 */
	public static final String AD_MEDIA_ID_KEY = "m_id";

	/**
	 * 広告ID.
	 */
	public static final String AD_ADV_ID_KEY = "advid";

	/**
	 * The advertising id saved by an earlier run is dropped, because the user may have reset it;
	 * it is looked up again before it is sent.
	 */
	public static void initialize()
	{
		rmParam(AD_ADV_ID_KEY);
	}
}
