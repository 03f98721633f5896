/*
 * Static entry points for the PVA video ad flow, session events and a few string helpers.
 * requestAd fetches VAST through MSPVAVast and stamps the shared VAST response with the fetch time
 * when it holds an Ad. openPVAView later reads that stamp to decide whether to fetch again before
 * startPVAActivity shows the ad. The static gvaCall flag is shared by startPVAActivity, onPause
 * and onResume, so leaving for the ad and coming back does not send session end and start events.
 * The listener setters install a caller listener or a bridge into MSPVAListenerManager, which
 * receives the messages from requestAd and requestViewLimit.
 */
package jp.co.sysalia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.sysalia.android.DateUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.bridge.pva.CocosPVABridge;
import jp.co.sysalia.mscore.bridge.pva.UnityPVABridge;
import jp.co.sysalia.mscore.event.pva.MSPVASendEvent;
import jp.co.sysalia.mscore.listener.pva.MSPVAListener;
import jp.co.sysalia.mscore.listener.pva.MSPVAListenerManager;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.pva.MSPVANotifyListener;
import jp.co.sysalia.mscore.ui.pva.MSPVAParamater;
import jp.co.sysalia.mscore.ui.pva.MSPVASupport;
import jp.co.sysalia.mscore.ui.pva.MSPVAVast;

public class MediaSDKPVA extends SysaLiaAdformat {

    // PVA表示からの復帰かどうか判別するトリガ
    private static boolean gvaCall = false;

    /**
     * Lets the host set or clear the flag that suppresses session events; startPVAActivity sets it
     * to true, onResume reads it and then clears it, and onPause only reads it.
     */
    public static void setGvaCall(boolean flg) {
        gvaCall = flg;
    }

    /**
     *
     * PVAの表示
     *
     * @return 常にtrue
     */
    public static boolean openPVAView(final Activity activity) {
        // 直接openPVAView()メソッドが呼ばれているときは、incentiveをリセット
        MSParameterSupport.setParam("incentive", "");

        // requestAd()で得たVASTの有効期限をチェックし、リロードするか、有効期限内ならそのまま動画再生する。
        // VASTを取得しているかチェック
        if (MSPVAVast.getVastResponse().containsKey("timestamp")) {
            // The stamp is removed after either branch, so a second openPVAView call without a new
            // requestAd takes the else branch and fetches again.
            long vastTimeStamp = MSPVAVast.getVastResponse().getLong("timestamp");
            long nowTimeStamp = DateUtil.unixtime();

            // Worked case: with a stored stamp of 1000, a current value of 1061 gives 61 > 60, so
            // VAST is fetched again before showing; a current value of 1060 gives 60, so the
            // cached response is played.
            if (nowTimeStamp - vastTimeStamp > 60) {
                // The callback ignores the message and tries to show; startPVAActivity returns
                // false without showing if the refreshed response lacks Ad or MediaFile.
                MSPVAVast.callVastApi(new MSPVANotifyListener() {
                    public void onNotifyMessage(String message) {
                        startPVAActivity(activity);
                    }
                });
            }
            else {
                startPVAActivity(activity);
            }

            // タイムスタンプは消す
            MSPVAVast.getVastResponse().remove("timestamp");

        } else {
            // リクエスト
            MSPVAVast.callVastApi(new MSPVANotifyListener() {
                // No stamp means either no earlier requestAd got an Ad, or the stamp was already
                // used, so VAST is fetched before showing.
                public void onNotifyMessage(String message) {
                    startPVAActivity(activity);
                }
            });
        }

        // Returns true even when nothing is shown; the result of startPVAActivity inside the
        // callbacks is not passed back to the caller.
        return true;
    }

    /**
     * Shows the ad only when the shared VAST response has an Ad and a non-empty MediaFile;
     * otherwise it returns false before the flag is touched. Setting the flag before opening means
     * the onPause and onResume that follow skip the session events. Resource and preferences are
     * loaded here when they are not loaded yet.
     */
    public static boolean startPVAActivity(Activity activity) {
        if (!MSPVAVast.getVastResponse().has("Ad")) {
            return false;
        } else if (!MSPVAVast.getVastResponse().has("MediaFile") || MSPVAVast.getVastResponse().get("MediaFile").isEmpty()) {
            return false;
        }

        // gvaからコールのトリガセット
        setGvaCall(true);

        // resourceが未読み込みの場合は読み込みを行う
        if(Resource.getResources() == null) {
            // Reuses the package name that SysaLia.initialize put into MSParameterSupport.
            Resource.initialize(activity.getApplicationContext(), MSParameterSupport.getParam("packagename"));
        }
        // 同様にpreferenceにパラメータが読み込まれていない場合は読み込みを行う
        if(!PreferenceUtil.isReady()) {
            PreferenceUtil.initialize(activity.getApplicationContext());
        }

        return MSPVASupport.openPVAView(activity);
    }

    // 以下、イベント利用のための関数定義

    // イベント
    private static CocosPVABridge cocosPVABridge = null;
    /**
     * Hold the bridge most recently created by setPVAUnityListener or setPVACocosListener.
     */
    private static UnityPVABridge unityPVABridge = null;

    /**
     * This setter, setPVAUnityListener and setPVACocosListener each hand their listener to
     * MSPVAListenerManager.setListener.
     */
    public static void setPVAListener(MSPVAListener listener) {
        MSPVAListenerManager.setListener(listener);
    }

    /**
     * The game object name is stored in the shared parameters before the bridge is created and
     * registered.
     */
    public static void setPVAUnityListener(String gameObjectName) {
        MSParameterSupport.setParam("game_object_name", gameObjectName);
        unityPVABridge = new UnityPVABridge();
        MSPVAListenerManager.setListener(unityPVABridge);
    }

    public static void setPVACocosListener() {
        cocosPVABridge = new CocosPVABridge();
        MSPVAListenerManager.setListener(cocosPVABridge);
    }


    /**
     *
     * イベント発行　引数なし
     *
     * @param eventId イベント名
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId) {
        // Each sendEvent overload forwards its arguments unchanged to the matching MSPVASendEvent
        // method and returns that method's result.
        return MSPVASendEvent.sendEvent(eventId);
    }

    /**
     *
     * イベント発行　１引数（boolean）
     *
     * @param eventId イベント名
     * @param param esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, boolean param) {
        return MSPVASendEvent.sendEvent(eventId, param);
    }

    /**
     *
     * イベント発行　１引数（int）
     *
     * @param eventId イベント名
     * @param param esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, int param) {
        return MSPVASendEvent.sendEvent(eventId, param);
    }

    /**
     *
     * イベント発行　１引数（String）
     *
     * @param eventId イベント
     * @param param esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, String param) {
        return MSPVASendEvent.sendEvent(eventId, param);
    }

    /**
     *
     * イベント発行　配列（String）
     *
     * @param eventId イベント名
     * @param params esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, String[] params) {
        return MSPVASendEvent.sendEvent(eventId, params);
    }

    /**
     *
     * イベント発行　配列（Object）
     *
     * @param eventId イベント名
     * @param params esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, List<?> params) {
        return MSPVASendEvent.sendEvent(eventId, params);
    }

    /**
     *
     * イベント発行　連想配列（Object）
     *
     * @param eventId イベント名
     * @param params esavパラメータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEvent(String eventId, Map<String, ?> params) {
        // onResume and onPause use this Map overload to send the session event with type start or
        // end.
        return MSPVASendEvent.sendEvent(eventId, params);
    }

    /**
     *
     * イベント発行　JSONデータ（String）
     *
     * @param eventId イベント名
     * @param jsonParam esavパラメータを含むJSONデータ
     * @return true イベントを送信しました false イベントは送信されていません
     */
    public static boolean sendEventJSON(String eventId, String jsonParam) {
        // The JSON string is passed through as is and is not parsed here.
        return MSPVASendEvent.sendEventJSON(eventId, jsonParam);
    }

    /**
     * Trace: startPVAActivity sets the flag; the host's onPause sees it and sends no end event; on
     * return, onResume sees it, sends no start event and clears it. The next ordinary pause and
     * resume then send both events again.
     */
    public static void onResume() {
        // PVA表示から戻った場合はセッション開始イベントを送らない
        if (!gvaCall) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "start");
            sendEvent("session", params);
        }

        // 呼び出しトリガリセット
        gvaCall = false;
    }

    /**
     * Unlike onResume, this leaves the flag set, so the following onResume can still tell that the
     * pause came from opening the ad.
     */
    public static void onPause() {
        if (!gvaCall) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "end");
            sendEvent("session", params);
        }
    }


    /**
     *
     * PVA広告のリクエスト
     * VASTの取得
     */
    public static void requestAd() {
        // 広告IDをセット
        MSPVAParamater.setAdvertisingId();

        // The stamp is written only when the response contains an Ad, so openPVAView treats a
        // response with no ad as never fetched and requests again. Every message is forwarded to
        // the listener manager, whether or not it held an ad.
        MSPVAVast.callVastApi(new MSPVANotifyListener() {
            public void onNotifyMessage(String message) {
                if (MSPVAVast.getVastResponse().has("Ad")) {
                    // Vastの有効期限判断のため、取得したタイムスタンプを格納
                    MSPVAVast.getVastResponse().set("timestamp", DateUtil.unixtime());
                }

                MSPVAListenerManager.onPVAMessage(message);
            }
        });
    }


    /**
     * Forwards the view-limit API's message to the listener manager and leaves the VAST response
     * and its stamp untouched.
     */
    public static void requestViewLimit() {
        MSPVAVast.callViewLimitRequestApi(new MSPVANotifyListener() {
            public void onNotifyMessage(String message) {
                MSPVAListenerManager.onPVAMessage(message);
            }
        });
    }


    /**
     *
     * メディアユーザID作成
     *
     * @return メディアユーザID
     */
    public static String createMediaUserId() {
        // メディアユーザIDの作成
        String user_id = Util.getUUID();
        // メディアユーザIDをセット
        MSParameterSupport.setParam("media_user_id", user_id);
        // Each call makes a fresh UUID and overwrites media_user_id, so repeated calls replace the
        // stored id.
        return user_id;
    }

    /**
     *
     * インセンティブ取得
     *
     * @return インセンティブ
     */
    public static String getIncentive() {
        // Returns whatever the incentive parameter holds; openPVAView and commitIncentive both
        // reset it to an empty string.
        return MSParameterSupport.getParam("incentive");
    }

    /**
     *
     * インセンティブをクリア
     */
    public static void commitIncentive() {
        MSParameterSupport.setParam("incentive", "");
    }


    /**
     * query文字列を連想配列へ展開する
     *
     * @param str　文字列
     */
    public static Map<String, String> getQueryMap(String str) {
        // Splits the input on & and then splits each piece at its first =, because the key group
        // in the pattern is lazy. For example, "a=1&b=x=y&c" gives a→1, b→x=y and c→"", since a
        // piece with no = becomes a key with an empty value. A later duplicate key overwrites an
        // earlier one, values are not URL-decoded, and an input that StringUtil.empty reports as
        // empty yields an empty map.
        Map<String, String> params = new HashMap<String, String>();

        if (!StringUtil.empty(str)) {
            String[] iparams = StringUtil.preg_split("&", str);

            if (!StringUtil.empty(iparams)) {
                for (String i : iparams) {
                    ArrayList<String> keyVal = new ArrayList<String>();
                    if (!StringUtil.preg_match("^(.*?)=(.*)$", i, keyVal)) {
                        // 文字がない場合
                        params.put(i, "");
                    } else {
                        // 文字ある場合
                        params.put(keyVal.get(1), keyVal.get(2));
                    }
                }
            }
        }

        return params;
    }


    /**
     * 同じ文字列かチェック
     *
     * @param val1
     * @param val2
     * @return true 同じ文字列　 false　異なる文字列
     */
    public static boolean stringEquals(String val1, String val2) {
        // Null handling follows StringUtil.equals.
        return StringUtil.equals(val1, val2);
    }


    /**
     * 空の文字列かチェック
     *
     * @param val 文字列
     * @return true 空　 false　空以外
     */
    public static boolean stringEmpty(String val) {
        // Null handling follows StringUtil.empty.
        return StringUtil.empty(val);
    }

}
