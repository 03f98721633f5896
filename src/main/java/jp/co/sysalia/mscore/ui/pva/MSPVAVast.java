package jp.co.sysalia.mscore.ui.pva;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.NetUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.util.UserAgentUtil;

/**
 * VAST広告の取得と保持.
 * The response is kept flat, under the keys the ad screen reads: Ad (the ad id), MediaFile,
 * ClickThrough, ClickTracking, Icon, AdTitle and Description. Without an ad it is empty.
 */
public class MSPVAVast {

	/**
	 * Prefix of the dotted paths inside the linear creative, e.g. LINEAR +
	 * "MediaFiles.MediaFile.text".
	 */
	private static final String LINEAR = "VAST.Ad.InLine.Creatives.Creative.Linear.";

	/**
	 * 最後に取得したVASTレスポンス.
	 */
	private static HashMapEX vastResponse = new HashMapEX();

	/**
	 * Never null; an empty map until a request brought an ad.
	 */
	public static HashMapEX getVastResponse() {
		// Returns the kept map itself; a later callVastApi replaces it.
		return vastResponse;
	}

	/**
	 * VASTを取得する.
	 * The request runs on its own thread; the response replaces the kept one and the listener is
	 * called once on the main thread with type=ad_available, status=ok when the response has an ad
	 * and status=ng otherwise (no ad, HTTP error, network failure or unreadable XML).
	 */
	public static void callVastApi(final MSPVANotifyListener listener) {
		HandlerManager.initialize();

		// Parameters are read on the caller's thread, so changes made after this call do not
		// affect the request.
		final HashMapEX query = new HashMapEX();
		query.set("m_id", MSParameterSupport.getParam("m_id"));
		query.set("media_user_id", MSParameterSupport.getParam("media_user_id"));
		query.set("placement", MSParameterSupport.getParam("placement"));
		query.set("advid", MSParameterSupport.getParam("advid"));

		new Thread(new Runnable() {
			@Override
			public void run() {
				// setAdvertisingId may not have stored the id yet, so it is looked up here then.
				if (query.empty("advid")) {
					// Runs on the worker, where the Play services lookup is allowed; it stays ""
					// if that fails too.
					query.set("advid", MSPVAParamater.getAdvertisingId());
				}
				final HashMapEX response = request("https://api.adserver.example/vast?" + query.getQuery(true));

				HandlerManager.post(new Runnable() {
					@Override
					public void run() {
						// The map is complete before it replaces the old one; a failed request
						// also clears an earlier ad.
						vastResponse = response;
						// listener must not be null; it is called on the main thread.
						listener.onNotifyMessage("type=ad_available&status=" + (response.has("Ad") ? "ok" : "ng"));
					}
				});
			}
		}).start();
	}

	/**
	 * GETs the VAST XML and flattens it; any failure gives an empty map.
	 */
	private static HashMapEX request(String url) {
		HashMapEX result = new HashMapEX();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("User-Agent", UserAgentUtil.getUserAgent());
			// A non-2xx reply leaves the result empty and is reported as ng.
			if (conn.getResponseCode() / 100 != 2) {
				Logger.error(MSPVAVast.class, "request", "HTTP %d", conn.getResponseCode());
				return result;
			}

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(conn.getInputStream(), "UTF-8");
			HashMapEX vast = new HashMapEX(parser);

			// A VAST without an Ad element means no ad, and the map stays empty.
			if (vast.getHashMapEX("VAST").has("Ad")) {
				result.set("Ad", text(vast, "VAST.Ad.id"));
				result.set("AdTitle", text(vast, "VAST.Ad.InLine.AdTitle.text"));
				result.set("Description", text(vast, "VAST.Ad.InLine.Description.text"));
				result.set("MediaFile", text(vast, LINEAR + "MediaFiles.MediaFile.text"));
				result.set("ClickThrough", text(vast, LINEAR + "VideoClicks.ClickThrough.text"));
				result.set("ClickTracking", text(vast, LINEAR + "VideoClicks.ClickTracking.text"));
				result.set("Icon", text(vast, LINEAR + "Icons.Icon.StaticResource.text"));
			}
		} catch (Exception e) {
			Logger.error(MSPVAVast.class, "request", "%s", e.toString());
			// Drops any keys set before the failure, so a partly read response never looks like an
			// ad.
			result.clear();
		} finally {
			if (conn != null) conn.disconnect();
		}
		return result;
	}

	private static String text(HashMapEX vast, String path) {
		String value = vast.getStringRecursive(path);
		// A missing element gives "" instead of null.
		return (value == null) ? "" : value;
	}

	/**
	 * 残り視聴回数を取得する.
	 * The listener gets type=view_limit&status=ok with the server's limit and remaining, or
	 * status=ng when the server does not answer with them (e.g. an unknown placement).
	 */
	public static void callViewLimitRequestApi(final MSPVANotifyListener listener) {
		HandlerManager.initialize();

		NetUtil net = new NetUtil();
		net.setParam("m_id", MSParameterSupport.getParam("m_id"));
		net.setParam("media_user_id", MSParameterSupport.getParam("media_user_id"));
		net.setParam("placement", MSParameterSupport.getParam("placement"));

		net.get("https://api.adserver.example/view_limit", new NetUtil.NetUtilJSONCallback() {
			@Override
			public void response(NetUtil net, HashMapEX json) {
				// A reply without remaining is reported as ng; limit is passed on as the server
				// gave it.
				if (net.isSuccess() && !HashMapEX.empty(json) && json.has("remaining")) {
					listener.onNotifyMessage("type=view_limit&status=ok&limit=" + json.getString("limit")
							+ "&remaining=" + json.getString("remaining"));
				} else {
					listener.onNotifyMessage("type=view_limit&status=ng");
				}
				// Runs after the listener, in both branches.
				net.cleanUp();
			}
		});
	}
}
