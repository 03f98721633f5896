/*
 * Connects a rewarded-video SDK driven through SysaLia and MediaSDKPVA to the AdapterBase
 * contract. The static init reads the config entries named for this adapter, keeps one mid and
 * token, fills two-way maps between spot numbers and placements, and then sets up the SDK. Each
 * fetch checks the manifest and free memory on a background task before load requests an ad; show
 * later opens the player view. The SDK reports progress as query-string messages to one listener,
 * which routes them by type to the adapter stored in lastInstance. Static loading and showing
 * flags, shared by every instance, let only one load or one show run at a time.
 */
package com.jalreza.interstitial.mediationadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;

import com.jalreza.common.AndroidManifest;
import com.jalreza.common.Log;
import com.jalreza.common.Network;
import com.jalreza.common.StringUtil;
import com.jalreza.interstitial.BellevioInterstitialConfig;
import com.jalreza.interstitial.BellevioInterstitialDistResponse;
import com.jalreza.interstitial.BellevioInterstitialParam;
import com.jalreza.interstitial.BellevioInterstitialSpot;
import com.jalreza.videoreward.BellevioVideoRewardResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.sysalia.SysaLia;
import jp.co.sysalia.MediaSDKPVA;
import jp.co.sysalia.mscore.listener.pva.MSPVAListener;

public class CAReward extends AdapterBase {
    private static final String NAME = "CAReward";

    /**
     * 妥当な報酬完了通知URL
     */
    private static final String REWARDED_VIDEO_CALLBACK_URL = "https://vr.reward.example/video/reward/callback/careward_sdk?spid=%d&nid=%d&user=%s&ifa=%s&rwd_id=%s&rwd_currency=%s&rwd_amount=%s&validation=%s";

    /**
     * Maps spot number to placement; spots holds the reverse, turning the placement in an SDK
     * message back into a spot. Both are filled in init while holding the lock on placements.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> placements = new HashMap<Integer, String>();

    public static HashMap<String, Integer> spots = new HashMap<String, Integer>();

    /**
     * 表示を許可する広告タイプ
     */
    private static String[] allowedTypes = new String[]{"vrm"};

    /**
     * The adapter that last started a load or a show; every SDK message is reported through it.
     */
    private static CAReward lastInstance;

    /**
     * Shared by all instances; a load or show started while either flag is set fails at once. An
     * ad_available message clears this flag, and any close message clears isShowing.
     */
    private static boolean isLoading = false;

    private static boolean isShowing = false;

    /**
     * 0 means not started, 1 is set once init has run the SDK setup, and 2 is set through
     * setInitAlready; init skips the SDK setup at 1 or 2.
     */
    private static int initStatus = 0;

    public static int getInitStatus() {
        return initStatus;
    }

    public static void setInitExec() {
        initStatus = 1;
    }

    public static void setInitAlready() {
        initStatus = 2;
    }

    private static String MediaUserIdKey = "MediaUserId";

    /** for init */
    private static String mid;
    private static String token;

    private BellevioInterstitialDistResponse dist;

    private int spot_no;

    /**
     * Set by an incentive message and read and cleared on close, so a close without an incentive
     * counts as a canceled reward.
     */
    private boolean reward = false;

    @Override
    public void fetch(int spot_no) {
        this.spot_no = spot_no;
        // The player activity must be declared, or the spot fails here without starting the
        // background task.
        if (!AndroidManifest.hasActivities(activity.getApplicationContext(), "jp.co.sysalia.mscore.ui.pva.MSPVAActivity")) {
            Log.e("There has no definition of the CAReward's activity in AndroidManifest.xml. Please check the manual.");
            onFailed(spot_no);
            return;
        }

        // メモリに1つも空きがない場合、動画広告の取得に失敗する場合があります
        // 事前にメモリの空き容量を確認することを推奨します、
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return hasFreeSpace();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                if (!result) {
                    onFailed(spot_no);
                } else {
                    load(activity);
                }
            }
        }.execute();
    }

    /**
     * All setup runs only while mid is null, so once a mid is stored, later calls do nothing.
     */
    public static void init(Activity activity, ArrayList<BellevioInterstitialConfig> config, String type, String bellevioAppId) {
        if (!isAllowedType(allowedTypes, type)) {
            Log.d("CAReward Adapter init skip. NotAllowedTypes");
            return;
        }

        if(null == mid) {
            try {

                synchronized (placements) {
                    for (BellevioInterstitialConfig elem : config) {
                        if (elem.getClassName().equals(NAME)) {
                            for (BellevioInterstitialSpot spot : elem.getSpots()) {
                                final int spot_no = spot.getSpot();
                                final BellevioInterstitialParam param = spot.getParam();
                                
                                // Only spots that share the first mid seen are kept. For example,
                                // if spot 1 has mid A and spot 2 has mid B, spot 2's placement is
                                // skipped. The token comes from the last spot kept.
                                if(null != mid && !mid.equals(param.getParameter("mid"))) continue;

                                mid = param.getParameter("mid");
                                token = param.getParameter("token");
                                placements.put(spot_no, param.getParameter("placement"));
                                spots.put(param.getParameter("placement"), spot_no);
                            }
                        }
                    }
                }

                // This check comes after the maps are filled, so a repeat call still registers
                // placements but skips the SDK setup. An exception while reading the config is
                // logged, and setup goes on.
                if(getInitStatus() == 1 || getInitStatus() == 2) {
                    Log.d("CAReward Adapter init skip. init_status : " + getInitStatus());
                    return;
                }

            } catch (Exception ex) {
                Log.e(ex);
            }

            // The SDK is initialized before the identity objects are set on it, and the status
            // becomes 1 only after all of them are set.
            SysaLia.initialize(activity);
            SysaLia.setObject("m_id", mid);
            SysaLia.setObject("media_user_id", getMediaUserId(activity.getApplicationContext()));
            SysaLia.setObject("sdk_token", token);

            Log.d("CAReward Adapter init success");
            setInitExec();
        }
    }

    /**
     * Keeps the media user id in private preferences, so the same id is sent on every launch;
     * commit writes it synchronously before the id is returned.
     */
    private static String getMediaUserId(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("CAReward.SysaLia", Context.MODE_PRIVATE);
        String mediaUserId = pref.getString(MediaUserIdKey, null);
        if (mediaUserId == null || mediaUserId.isEmpty()) {
            mediaUserId = SysaLia.createMediaUserId();
            pref.edit().putString(MediaUserIdKey, mediaUserId).commit();
        }
        return mediaUserId;
    }

    /**
     * Fails when no placement was registered for this spot or when another load or show is
     * running. Otherwise it claims the load flag and points the SDK at this instance's listener
     * before requesting.
     */
    private void load(Activity activity){

        final String placement = placements.get(spot_no);

        if(null == placement) {
            onFailed(spot_no);
            return;
        }
        if(!isLoading && !isShowing) {
            isLoading = true;

            lastInstance = this;

            SysaLia.setPVAListener(listener);

            SysaLia.setObject("placement", placement);
            SysaLia.setObject("orientation", this.getScreenOrientation());
            SysaLia.setObject("type", "webview");

            MediaSDKPVA.requestAd();
        }else{
            onFailed(spot_no);
            return ;
        }
    }

    /**
     * Returns false and reports a start failure when the spot has no placement, a load or show is
     * running, or there is no network. Otherwise it marks showing and posts the open with a zero
     * delay to the calling thread's looper, so the view opens after show returns.
     */
    @Override
    public boolean show(final int spot) {
        boolean ret = true;

        final String placement = placements.get(spot);
        if(null == placement) {
            onStartFailed(spot);
            ret = false;
        }else if(!isLoading && !isShowing) {
            if (!Network.isConnected(activity.getApplicationContext())) {
                onStartFailed(spot);
                ret = false;
            } else {
                isShowing = true;
                lastInstance = this;

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        SysaLia.setPVAListener(listener);

                        SysaLia.setObject("placement", placement);
                        SysaLia.setObject("orientation", getScreenOrientation());
                        SysaLia.setObject("type", "webview");

                        SysaLia.openPVAView(activity);
                    }
                }, 0);
            }
        } else {
            onStartFailed(spot);
            ret = false;
        }
        return ret;
    }
    
    // ライフサイクル設定

    @Override
    public void pause() {
        MediaSDKPVA.onPause();
    }

    @Override
    public void resume(Activity activity) {
        MediaSDKPVA.onResume();
    }

    @Override
    public void destroy() {

    }

    /**
     * The loading flag is cleared first, whatever the result. The placement must be one registered
     * in init, because its spot lookup is unboxed to an int.
     */
    private void adAvailable(boolean ok, String placement) {
        isLoading = false;

        int spot_no = spots.get(placement);

        if (ok) {
            if (lastInstance != null) lastInstance.onLoad(spot_no);
        } else {
            if (lastInstance != null) lastInstance.onFailed(spot_no);
        }
    }

    /**
     * Only a successful start is reported; a failed start message is ignored.
     */
    private void videoStart(boolean ok, String placement) {
        int spot_no = spots.get(placement);

        if (ok) {
            if (lastInstance != null) lastInstance.onStart();
        }
    }

    /**
     * Only a failure is reported, as a start failure for the placement's spot.
     */
    private void videoPlay(boolean ok, String placement) {
        int spot_no = spots.get(placement);

        if (!ok) {
            if (lastInstance != null) lastInstance.onStartFailed(spot_no);
        }
    }

    /**
     * A successful end is reported as finished with an empty result.
     */
    private void videoEnd(boolean ok, String placement) {
        if (ok) {
            if (lastInstance != null) lastInstance.onFinished(new BellevioVideoRewardResult());
        }
    }

    /**
     * Showing is cleared on every close message, including a failed one, so the next show is
     * allowed. Without an incentive first, the close is reported as a canceled reward; the reward
     * flag is then cleared for the next show.
     */
    private void videoClose(boolean ok, String placement) {
        isShowing = false;

        if (ok) {
            if (!reward) {
                if (lastInstance != null) lastInstance.onRewardCanceled();
            }
            reward = false;
            if (lastInstance != null) lastInstance.onClose();
        }
    }

    /**
     * Setting reward before the close message arrives keeps videoClose from reporting a cancel.
     * The AdapterBase reward callback thread starts before onReward is sent.
     */
    private void incentive(boolean ok, String placement) {
        if (ok) {
            reward = true;

            if (lastInstance != null) lastInstance.getRewardCallbackThread().start();
            if (lastInstance != null) lastInstance.onReward();
        }
    }

    @Override
    protected String[] getAllowedTypes() {
        return allowedTypes;
    }

    @Override
    protected String getRewardedVideoCallbackUrl() {
        return REWARDED_VIDEO_CALLBACK_URL;
    }

    /**
     * Uses the spot number stored by the last fetch.
     */
    @Override
    protected String getSdkKey() {
        return placements.get(spot_no);
    }

    /**
     * Only portrait maps to "portrait"; landscape, square and undefined orientations all give
     * "landscape".
     */
    private String getScreenOrientation() {
        String ret = "";

        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                ret = "portrait";
                break;
            default:
                ret = "landscape";
        }
        return ret;
    }

    /**
     * Each message is a query string. A message missing type, status or placement is dropped, and
     * unknown types are ignored. A status of exactly "ok" means success, and any other value means
     * failure.
     */
    private MSPVAListener listener = new MSPVAListener() {
        @Override
        public void onPVAMessage(String status) {
            Map<String, String> values = StringUtil.getQueryMap(status);

            String type = values.get("type");
            String result = values.get("status");
            String placement = values.get("placement");

            if (type == null || result == null || placement == null) return;

            if (type.equals("ad_available")) {
                adAvailable(result.equals("ok"), placement);
            } else if (type.equals("video_start")) {
                videoStart(result.equals("ok"), placement);
            } else if (type.equals("video_end")) {
                videoEnd(result.equals("ok"), placement);
            } else if (type.equals("incentive")) {
                incentive(result.equals("ok"), placement);
            } else if (type.equals("close")) {
                videoClose(result.equals("ok"), placement);
            } else if (type.equals("video_play")) {
                videoPlay(result.equals("ok"), placement);
            }
        }
    };
}
