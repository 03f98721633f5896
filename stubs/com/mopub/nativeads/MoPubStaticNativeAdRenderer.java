/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.MoPubStaticNativeAdRenderer, which renders
 * static native ads into the views its ViewBinder names.
 */
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    /**
     * Only keeps the binder; unlike MoPub's renderer it creates and renders no views.
     */
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
