/*
 * Stand-in for the MoPub SDK's com.mopub.nativeads.StaticNativeAd: a static native ad whose
 * assets are made from its ad unit id (URLs on a placeholder host). A click opens its click
 * destination; an impression is recorded once; destroy ends both.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class StaticNativeAd {
    private static final String ASSET_BASE = "https://ads.mopub.example/";

    private Context context;
    private final String adUnitId;
    private boolean impressionRecorded;

    StaticNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getText() {
        return "Native ad for the ad unit " + adUnitId;
    }

    public String getIconImageUrl() {
        return ASSET_BASE + Uri.encode(adUnitId) + "/icon.png";
    }

    public String getMainImageUrl() {
        return ASSET_BASE + Uri.encode(adUnitId) + "/main.png";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** 1.0 to 5.0, from the ad unit id. */
    public Double getStarRating() {
        // Never null and always a whole number; MoPub's gives null for an ad without a rating.
        return 1.0 + Math.abs(adUnitId.hashCode() % 5);
    }

    public void handleClick(View view) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ASSET_BASE + Uri.encode(adUnitId) + "/click"));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void recordImpression(View view) {
        if (context == null || impressionRecorded) return;
        impressionRecorded = true;
        Log.d("MoPub", "impression " + adUnitId);
    }

    public void destroy() {
        context = null;
    }
}
