/*
 * Every typed overload funnels into send, which wraps the value with two stored parameters,
 * converts the whole body through EventParameterCoordinator and posts the text from a new thread.
 * The caller never waits on the network, and the HTTP outcome is only logged. There is no queue or
 * retry.
 */
package jp.co.sysalia.mscore.event.pva;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.mscore.event.util.EventParameterCoordinator;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.util.UserAgentUtil;

/**
 * イベント送信クラス.
 * Each event is POSTed to the ad server as JSON {"event_id":..., "params":..., "m_id":...,
 * "media_user_id":...} on its own thread. Every call returns false, sending nothing, when the event
 * id is empty or the parameters cannot be turned into JSON, and true once the send is started.
 */
public class MSPVASendEvent {

	private static final String EVENT_URL = "https://api.adserver.example/event";

	public static boolean sendEvent(String eventId) {
		// With no value given, params is sent as an empty JSON object {}.
		return send(eventId, new HashMap<String, Object>());
	}

	public static boolean sendEvent(String eventId, boolean param) {
		// A primitive is boxed and sent as a bare JSON value; for example, sendEvent("x", true)
		// sends "params":true.
		return send(eventId, param);
	}

	public static boolean sendEvent(String eventId, int param) {
		return send(eventId, param);
	}

	public static boolean sendEvent(String eventId, String param) {
		return send(eventId, param);
	}

	/**
	 * Array elements go through the coordinator's array branch, so {"a","b"} is sent as ["a","b"].
	 */
	public static boolean sendEvent(String eventId, String[] params) {
		return send(eventId, params);
	}

	public static boolean sendEvent(String eventId, List<?> params) {
		return send(eventId, params);
	}

	/**
	 * Nested maps and lists are converted recursively. A null key or a NaN value anywhere makes
	 * the call return false.
	 */
	public static boolean sendEvent(String eventId, Map<String, ?> params) {
		return send(eventId, params);
	}

	/**
	 * The text must be a JSON object or array; it is sent as the params.
	 */
	public static boolean sendEventJSON(String eventId, String jsonParam) {
		Object params;
		try {
			// Malformed text throws here and is caught, giving false.
			params = new JSONTokener(jsonParam).nextValue();
		} catch (Exception e) {
			return false;
		}
		// A bare string, number, boolean or null parses but is refused; for example, "42" gives
		// false.
		if (!(params instanceof JSONObject) && !(params instanceof JSONArray)) return false;
		// The parsed JSONObject or JSONArray is neither a Map, a Collection nor a Java array, so
		// convert passes it through unchanged.
		return send(eventId, params);
	}

	private static boolean send(String eventId, Object params) {
		// Checked first, so an empty id builds no body and sends nothing.
		if (StringUtil.empty(eventId)) return false;

		// A LinkedHashMap iterates in insertion order, so the coordinator copies the fields in
		// this order.
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("event_id", eventId);
		body.put("params", params);
		// The stored parameters are read now, on the caller's thread, so a later change does not
		// affect this event.
		body.put("m_id", MSParameterSupport.getParam("m_id"));
		body.put("media_user_id", MSParameterSupport.getParam("media_user_id"));

		// Null when any value cannot be held in JSON, such as a Double.NaN inside params; then
		// nothing is sent.
		JSONObject json = EventParameterCoordinator.coordinate(body);
		if (json == null) return false;

		// The body is serialized before the thread starts, so the worker only handles a finished
		// string.
		final String text = json.toString();
		// Each event gets its own thread, so two events may reach the server in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(text);
			}
		}).start();
		return true;
	}

	private static void post(String text) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(EVENT_URL).openConnection();
			// Connecting and reading each give up after 10 s. The exception is caught below and
			// only logged.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("User-Agent", UserAgentUtil.getUserAgent());
			OutputStream out = conn.getOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
			// Integer division keeps the status class; for example, 404 / 100 is 4, so it is
			// logged as an error.
			if (conn.getResponseCode() / 100 != 2) {
				Logger.error(MSPVASendEvent.class, "post", "HTTP %d", conn.getResponseCode());
			}
		} catch (Exception e) {
			// Failures are only logged, because the caller has already received true.
			Logger.error(MSPVASendEvent.class, "post", "%s", e.toString());
		} finally {
			// Runs after both success and failure, releasing the connection.
			if (conn != null) conn.disconnect();
		}
	}
}
