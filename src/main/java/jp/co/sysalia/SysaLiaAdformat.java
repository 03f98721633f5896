/*
 * Entry points for the ad format: install a listener or bridge into MSAdListenerManager, open the
 * ad view after loading resources and preferences when needed, and ask the server for the video
 * count. messageForVideoCount runs its network call on a thread started by SysaLia.execute and
 * reports the outcome to the listener manager as a query-style message, which getQueryMap can
 * split into fields.
 */
package jp.co.sysalia;

import android.app.Activity;

import jp.co.sysalia.android.ArrayUtil;
import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.NetUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.bridge.adformat.CocosAdBridge;
import jp.co.sysalia.mscore.bridge.adformat.UnityAdBridge;
import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;
import jp.co.sysalia.mscore.ui.adformat.MSAdListenerManager;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;
import jp.co.sysalia.mscore.ui.adformat.MSAdSupport;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class SysaLiaAdformat extends SysaLiaHybrid {

    // イベント
    private static CocosAdBridge cocosBridge = null;
    /**
     * Hold the bridge most recently created by setUnityListener or setCocosListener.
     */
    private static UnityAdBridge unityBridge = null;

    public static void setListener(MSAdFormatListener listener) {
        MSAdListenerManager.setListener(listener);
    }

    public static void setUnityListener(String gameObjectName) {
        // Stored under AD_GAME_OBJECT_NAME in the ad parameter store, not in the general store
        // that setPVAUnityListener uses.
        MSAdParameterSupport.setParam(MSAdParameterSupport.AD_GAME_OBJECT_NAME, gameObjectName);
        unityBridge = new UnityAdBridge();
        MSAdListenerManager.setListener(unityBridge);
    }

    public static void setCocosListener() {
        cocosBridge = new CocosAdBridge();
        MSAdListenerManager.setListener(cocosBridge);
    }

    /**
     * Same loading of resources and preferences as startPVAActivity, then hands the activity to
     * MSAdSupport; no ad-availability check is made here.
     */
    public static boolean openAdView(Activity activity) {
        // resourceが未読み込みの場合は読み込みを行う
        if(Resource.getResources() == null) {
            Resource.initialize(activity.getApplicationContext(), MSParameterSupport.getParam("packagename"));
        }
        // 同様にpreferenceにパラメータが読み込まれていない場合は読み込みを行う
        if(!PreferenceUtil.isReady()) {
            PreferenceUtil.initialize(activity.getApplicationContext());
        }

        return MSAdSupport.openAdView(activity);
    }

    // 動画件数取得APIをコール
    public static void messageForVideoCount() {

        // execute is declared on the subclass SysaLia; the work below runs off the caller's
        // thread.
        SysaLia.execute(new Runnable() {
            @Override
            public void run() {
                MSAdSupport.setAdvertisingId();

                HandlerManager.initialize();

                // Request parameters come from the ad parameter keys, the ad user id and crypt,
                // plus a fixed video_type of 1.
                NetUtil net = new NetUtil();
                net.setParam("m_id", MSParameterSupport.getParam(MSAdParameterSupport.AD_MEDIA_ID_KEY));
                net.setParam("user_id", MSAdSupport.getUserId());
                net.setParam("video_crypt", MSAdSupport.getCrypt());
                net.setParam("video_type", "1");
                net.setParam("advid", MSParameterSupport.getParam(MSAdParameterSupport.AD_ADV_ID_KEY));

                net.get("https://api.adserver.example/vast_count",
                        new NetUtil.NetUtilJSONCallback() {
                            @Override
                            public void response(NetUtil net, HashMapEX json) {
                                // An empty response, or a missing or empty cids, is reported as
                                // status=ng and stops here.
                                if (HashMapEX.empty(json) || json.empty("cids")) {
                                    // エラーの場合（レスポンスが異常or通知が無い場合)
                                    MSAdListenerManager.onMessage("type=videocount&status=ng");
                                    return;
                                }

                                // Joins the values of the cids map with commas; for example,
                                // values 3 and 7 give videos=3,7, in the order getValues returns
                                // them.
                                String str = ArrayUtil.join(",", json.getHashMapEX("cids", new HashMapEX()).getValues());
                                MSAdListenerManager.onMessage("type=videocount&status=ok&videos=" + str);
                            }
                        });
            }
        });
    }

}
