package com.jalreza.interstitial.mediationadapter;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jalreza.common.Log;
import com.jalreza.interstitial.BellevioInterstitialDistResponse;
import com.jalreza.videoreward.BellevioVideoRewardListener;
import com.jalreza.videoreward.BellevioVideoRewardResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * Base of the interstitial / video reward adapters. BellevioVideoReward makes one adapter per
 * load, hands it the activity, spot, distribution response, type and listener through setUp, and
 * calls fetch; the adapter reports through the on* methods, which reach the listener with the spot.
 */
public abstract class AdapterBase {

    /**
     * 広告を表示するアクティビティ
     */
    protected Activity activity;

    /**
     * onStart, onFinished, onReward, onRewardCanceled and onClose report this spot, but onLoad,
     * onFailed and onStartFailed report the spot they are passed.
     */
    private int spot;

    private String type;

    private BellevioInterstitialDistResponse distResponse;

    private BellevioVideoRewardListener rewardListener;

    /**
     * Called once right after the adapter is made, before fetch.
     */
    public void setUp(Activity activity, int spot, BellevioInterstitialDistResponse distResponse, String type, BellevioVideoRewardListener listener) {
        this.activity = activity;
        this.spot = spot;
        this.distResponse = distResponse;
        this.type = type;
        this.rewardListener = listener;
    }

    protected BellevioInterstitialDistResponse getDistResponse() {
        return distResponse;
    }

    /**
     * 広告タイプ (vrm: video reward) が許可リストにあるか
     */
    protected static boolean isAllowedType(String[] allowedTypes, String type) {
        for (String allowed : allowedTypes) {
            // Because equals is called on the list entry, a null type is never allowed.
            if (allowed.equals(type)) return true;
        }
        return false;
    }

    protected String getType() {
        return type;
    }

    /**
     * True when the app's data directory still has free space. Touches the disk, so call it off
     * the UI thread.
     */
    protected boolean hasFreeSpace() {
        // Any positive usable byte count passes; the size of the ad is not compared.
        return activity.getFilesDir().getUsableSpace() > 0;
    }

    // 以下、アダプタからの通知をリスナーへ

    protected void onLoad(int spot) {
        rewardListener.onLoad(spot);
    }

    protected void onFailed(int spot) {
        rewardListener.onFailed(spot);
    }

    protected void onStart() {
        rewardListener.onStart(spot);
    }

    protected void onStartFailed(int spot) {
        rewardListener.onStartFailed(spot);
    }

    /**
     * The result is not passed on, so the listener learns only the spot.
     */
    protected void onFinished(BellevioVideoRewardResult result) {
        rewardListener.onFinished(spot);
    }

    protected void onReward() {
        rewardListener.onReward(spot);
    }

    protected void onRewardCanceled() {
        rewardListener.onRewardCanceled(spot);
    }

    protected void onClose() {
        rewardListener.onClose(spot);
    }

    /**
     * The listener has no click callback, so a click is only logged.
     */
    protected void onClicked() {
        Log.d("onClicked spot : " + spot);
    }

    /**
     * A new, unstarted thread that notifies the reward server: it requests
     * getRewardedVideoCallbackUrl() filled with spid, nid, user (media user id), ifa (advertising
     * id), rwd_id, rwd_currency, rwd_amount and validation, a SHA-1 over those values and
     * getSdkKey(). A failure is only logged.
     */
    protected Thread getRewardCallbackThread() {
        // The parameters, URL template and key are read on the calling thread, and the thread uses
        // only these captured values.
        final HashMap<String, String> params = getDistResponse().getMediationParameters();
        final String urlFormat = getRewardedVideoCallbackUrl();
        final String sdkKey = getSdkKey();
        final int spid = spot;

        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing or non-numeric nid throws NumberFormatException. The catch below
                    // logs it, so no request is sent.
                    int nid = Integer.parseInt(params.get("nid"));
                    // A media user id that was never set counts as "".
                    String user = MSParameterSupport.hasParam("media_user_id") ? MSParameterSupport.getParam("media_user_id") : "";
                    String ifa = getAdvertisingId();
                    String rwdId = valueOf(params.get("rwd_id"));
                    String rwdCurrency = valueOf(params.get("rwd_currency"));
                    String rwdAmount = valueOf(params.get("rwd_amount"));
                    // The digest covers the raw values joined in this order with no separator,
                    // while the URL carries them encoded. For example, spid 101 and nid 12 start
                    // the text with "10112".
                    String validation = sha1("" + spid + nid + user + ifa + rwdId + rwdCurrency + rwdAmount + sdkKey);

                    // Locale.US keeps the %d digits ASCII whatever the device locale is.
                    String url = String.format(Locale.US, urlFormat, spid, nid, encode(user), encode(ifa),
                            encode(rwdId), encode(rwdCurrency), encode(rwdAmount), validation);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getResponseCode sends the request. The body is never read.
                        Log.d("reward callback : " + connection.getResponseCode());
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    private String getAdvertisingId() {
        try {
            // getAdvertisingIdInfo blocks and must not run on the main thread, so it is called
            // only from the callback thread.
            return AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
        } catch (Exception e) {
            // Any failure gives an empty ifa, and the callback is still sent.
            return "";
        }
    }

    /**
     * A missing value is "" in both the digest and the URL.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
            // Two lowercase hex digits per byte, so SHA-1's 20 bytes give 40 characters.
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }

    public abstract void fetch(int spot);

    /**
     * Must run on the UI thread. False when the ad cannot be shown now (onStartFailed is reported).
     */
    public abstract boolean show(int spot);

    public abstract void pause();

    public abstract void resume(Activity activity);

    public abstract void destroy();

    protected abstract String[] getAllowedTypes();

    /**
     * 報酬完了通知URL (String.format template: spid %d, nid %d, then six %s)
     */
    protected abstract String getRewardedVideoCallbackUrl();

    /**
     * Used only inside the validation digest; it is never put in the URL.
     */
    protected abstract String getSdkKey();
}
