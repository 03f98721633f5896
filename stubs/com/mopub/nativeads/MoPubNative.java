/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.MoPubNative: makeRequest answers on the main
 * looper, as the real SDK does, with a static native ad made for the ad unit, or onNativeFail for
 * an empty ad unit id or when no renderer is registered.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Answers from the ad unit id alone; unlike the SDK, no ad is fetched from a
                // server.
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onNativeFail(NativeErrorCode.EMPTY_AD_RESPONSE);
                } else if (renderer == null) {
                    listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
                } else {
                    listener.onNativeLoad(new NativeAd(new StaticNativeAd(context, adUnitId)));
                }
            }
        });
    }
}
