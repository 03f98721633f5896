/*
 * Stand-in for the Unity Ads SDK's com.unity3d.ads.UnityAds: initialize makes the default
 * placements of a Unity Ads project ready, show plays a stand-in ad that reports start and finish.
 * Callbacks arrive on the main looper, as the real SDK's do.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        /**
         * One of the SDK's several error kinds, and the only one this stub reports.
         */
        INVALID_ARGUMENT
    }

    /** The placements every new Unity Ads project has. */
    private static final List<String> DEFAULT_PLACEMENTS = Arrays.asList("video", "rewardedVideo");

    private static final Set<String> readyPlacements = new CopyOnWriteArraySet<String>();

    private static volatile IUnityAdsListener listener;

    private static volatile FinishState nextFinishState = FinishState.COMPLETED;

    private UnityAds() {
    }

    /** The game id is the number of the project; the placements become ready on a later turn. */
    public static void initialize(Activity activity, final String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || !gameId.matches("[0-9]+")) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "invalid game id: " + gameId);
                    return;
                }
                for (String placement : DEFAULT_PLACEMENTS) {
                    readyPlacements.add(placement);
                    listener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /** Plays the stand-in ad: start, then finish with the state a test chose (COMPLETED by default). */
    public static void show(Activity activity, final String placementId) {
        final FinishState state = nextFinishState;
        nextFinishState = FinishState.COMPLETED;
        // Unlike the SDK, no ad screen opens: start and finish are reported back to back on one
        // main-looper turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, state);
            }
        });
    }

    /** Test hook: how the next ad shown ends, as if the viewer skipped it or playback failed. */
    public static void setNextFinishState(FinishState state) {
        nextFinishState = state;
    }
}
