package jp.co.sysalia.mscore.ui.pva;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * PVAのパラメータ補助クラス.
 */
public class MSPVAParamater {

	/**
	 * 広告IDを取得して advid に保存する.
	 * The lookup runs on its own thread, because Play services refuses it on the main thread; the
	 * id is stored later on the main thread, so it never races other parameter writes there.
	 */
	public static void setAdvertisingId() {
		// Called on the caller's thread, before the worker needs post.
		HandlerManager.initialize();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String id = getAdvertisingId();
				// A failed lookup stores nothing, so an earlier advid stays.
				if (id.isEmpty()) return;
				HandlerManager.post(new Runnable() {
					@Override
					public void run() {
						MSParameterSupport.setParam("advid", id);
					}
				});
			}
		}).start();
	}

	/**
	 * Looks the id up in the calling (worker) thread; "" when Play services cannot give one.
	 */
	public static String getAdvertisingId() {
		try {
			String id = AdvertisingIdClient.getAdvertisingIdInfo(Resource.getContext()).getId();
			// null becomes "", so callers only need to test isEmpty.
			return (id == null) ? "" : id;
		} catch (Exception e) {
			Logger.error(MSPVAParamater.class, "getAdvertisingId", "%s", e.toString());
			return "";
		}
	}
}
