/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.NativeAd: the loaded ad, wrapping the
 * network's ad object (only StaticNativeAd here).
 */
package com.mopub.nativeads;

public class NativeAd {
    /**
     * Only wraps the ad; it has none of MoPub's view creation or rendering.
     */
    private final Object baseNativeAd;

    NativeAd(Object baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public Object getBaseNativeAd() {
        return baseNativeAd;
    }
}
