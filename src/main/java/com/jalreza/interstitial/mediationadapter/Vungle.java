/*
 * Connects the Vungle publisher SDK to the AdapterBase contract through one shared VunglePub
 * instance. The static init only checks the ad type and records the status; the SDK itself is set
 * up in the first fetch, with the app id from the distribution response's mediation parameters.
 * fetch reports a load as soon as an ad is playable, polling on a background thread if needed.
 * show configures and plays the ad, and the event listener posts each outcome to the UI thread.
 */
package com.jalreza.interstitial.mediationadapter;

import android.app.Activity;

import com.jalreza.common.AndroidManifest;
import com.jalreza.common.Log;
import com.jalreza.interstitial.BellevioInterstitialConfig;
import com.jalreza.videoreward.BellevioVideoRewardResult;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.HashMap;

public class Vungle extends AdapterBase {
    private static final String NAME = "Vungle";

    /**
     * 妥当な報酬完了通知URL
     */
    private static final String REWARDED_VIDEO_CALLBACK_URL = "https://vr.reward.example/video/reward/callback/vungle_sdk?spid=%d&nid=%d&user=%s&ifa=%s&rwd_id=%s&rwd_currency=%s&rwd_amount=%s&validation=%s";

    /**
     * 表示を許可する広告タイプ
     */
    private static String[] allowedTypes = new String[]{
            "vrm"
            , "instl"
    };

    /**
     * SDK
     */
    private static String vungleAppId;

    /**
     * SDK
     */
    private static final VunglePub vunglePub = VunglePub.getInstance();

    /**
     * 0 means not started, 1 is set by init, and 2 is set through setInitAlready; init returns
     * early at 1 or 2.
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

    /**
     * Placement from the last fetch's mediation parameters, used by show and getSdkKey; it can be
     * null.
     */
    private String placement;

    /**
     * Set by show and read by onAdUnavailable to name the failed spot.
     */
    private int spot_no;

    public static void init(Activity activity, ArrayList<BellevioInterstitialConfig> config, String type, String bellevioAppId) {
        if (!isAllowedType(allowedTypes, type)) {
            Log.d("Vungle Adapter init skip. NotAllowedTypes");
            return;
        }

        if(getInitStatus() == 1 || getInitStatus() == 2) {
            Log.d("Vungle Adapter init skip. init_status : " + getInitStatus());
            return;
        }

        Log.d("Vungle Adapter init success");
        setInitExec();
    }

    /**
     * アドレスポンスに定義された広告をロードする
     */
    @Override
    public void fetch(final int spot_no) {
        HashMap<String, String> params = getDistResponse().getMediationParameters();

        // With no mediation parameters, fetch returns without reporting either a load or a
        // failure.
        if (params != null) {
            String appId = params.get("vungleAppId");
            placement = params.get("placement");

            // Both the video and the MRAID full-screen activities must be declared.
            if (!AndroidManifest.hasActivities(activity.getApplicationContext(), "com.vungle.publisher.VideoFullScreenAdActivity") ||
                    !AndroidManifest.hasActivities(activity.getApplicationContext(), "com.vungle.publisher.MraidFullScreenAdActivity")) {
                Log.e("There has no definition of the Vungle's activities in AndroidManifest.xml. Please check the manual.");
                onFailed(spot_no);
                return;
            }

            if (appId == null) {
                onFailed(spot_no);
            } else {
                // The shared SDK is initialized only on the first fetch that has an app id.
                if (vungleAppId == null) {
                    vungleAppId = appId;
                    vunglePub.init(activity.getApplicationContext(), vungleAppId);
                }
                if (!vungleAppId.equals(appId)) {
                    onFailed(spot_no);
                } else {
                    if (vunglePub.isAdPlayable()) {
                        onLoad(spot_no);
                    } else {
                        // 非同期のループ処理で状態を確認
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int count = 0;
                                while (count < 10) {
                                    if (vunglePub.isAdPlayable()) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onLoad(spot_no);
                                            }
                                        });
                                        return;
                                    }
                                    count++;
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFailed(spot_no);
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        }
    }

    @Override
    public boolean show(final int spot_no) {
        this.spot_no = spot_no;

        vunglePub.setEventListeners(vungleListener);
        AdConfig config = new AdConfig();
        if (placement != null) config.setPlacement(placement);
        // A "vrm" ad is incentivized, with the back button held back. Any other type, such as
        // "instl", is not incentivized, and back works at once.
        if (getType().equals("vrm")) {
            config.setIncentivized(true);
            config.setBackButtonImmediatelyEnabled(false);
        } else {
            config.setIncentivized(false);
            config.setBackButtonImmediatelyEnabled(true);
        }
        vunglePub.playAd(config);

        return true;
    }

    /**
     * SDK Callback
     */
    private EventListener vungleListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            if (wasCallToActionClicked) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Vungle.this.onClicked();
                    }
                });
            }

            if (wasCallToActionClicked || wasSuccessfulView) {
                Vungle.this.getRewardCallbackThread().start();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Vungle.this.onReward();
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Vungle.this.onRewardCanceled();
                    }
                });
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Vungle.this.onFinished(new BellevioVideoRewardResult());
                    Vungle.this.onClose();
                }
            });
        }

        @Override
        public void onAdStart() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Vungle.this.onStart();
                }
            });
        }

        @Override
        public void onAdUnavailable(String reason) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Vungle.this.onStartFailed(spot_no);
                }
            });
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {

        }
    };

    @Override
    public void pause() {
        vunglePub.onPause();
    }

    @Override
    public void resume(Activity activity) {
        vunglePub.onResume();
    }

    @Override
    public void destroy() {
        // Clears the event listeners on the shared SDK instance.
        vunglePub.clearEventListeners();
    }

    @Override
    protected String[] getAllowedTypes() {
        return allowedTypes;
    }

    @Override
    protected String getRewardedVideoCallbackUrl() {
        return REWARDED_VIDEO_CALLBACK_URL;
    }

    @Override
    protected String getSdkKey() {
        // Null when the mediation parameters had no placement.
        return placement;
    }
}
