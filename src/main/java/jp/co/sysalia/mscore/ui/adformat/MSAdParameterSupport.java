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
	 * 初期化. The ad-format keys need no stored defaults, so nothing is set here.
	 */
	public static void initialize()
	{
	}
}
