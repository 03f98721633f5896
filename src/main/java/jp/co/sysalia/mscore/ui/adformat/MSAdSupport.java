package jp.co.sysalia.mscore.ui.adformat;

import android.app.Activity;
import android.content.Intent;

import java.security.MessageDigest;

import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.mscore.ui.pva.MSPVAParamater;

/**
 * 広告フォーマットの補助クラス.
 */
public class MSAdSupport {

	/**
	 * 広告フォーマット画面を開く.
	 * @return 常にtrue
	 */
	public static boolean openAdView(Activity activity) {
		activity.startActivity(new Intent(activity, MSAdActivity.class));
		return true;
	}

	/**
	 * 広告IDを取得して advid に保存する.
	 * Play services refuses this call on the main thread, so callers run it on a worker thread; on
	 * any failure the stored value is left as it was.
	 */
	public static void setAdvertisingId() {
		String id = MSPVAParamater.getAdvertisingId();
		if (!id.isEmpty()) {
			MSAdParameterSupport.setParam(MSAdParameterSupport.AD_ADV_ID_KEY, id);
		}
	}

	/**
	 * The id is made on the first call and kept in the preferences, so it stays the same.
	 */
	public static String getUserId() {
		return Util.getUUID();
	}

	/**
	 * SHA-1 of the user id followed by the media id, as lowercase hex.
	 */
	public static String getCrypt() {
		// The result depends on m_id, so m_id must be set before MSAdActivity builds its query.
		String src = getUserId() + MSAdParameterSupport.getParam(MSAdParameterSupport.AD_MEDIA_ID_KEY);
		try {
			StringBuilder sb = new StringBuilder();
			// %02x prints a byte as unsigned two-digit hex, e.g. -1 gives ff, so the text is
			// always 40 characters.
			for (byte b : MessageDigest.getInstance("SHA-1").digest(src.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			Logger.error(MSAdSupport.class, "getCrypt", "%s", e.toString());
			// On failure the page gets an empty crypt.
			return "";
		}
	}
}
