/*
 * Stand-in for the Vungle Publisher SDK's com.vungle.publisher.VunglePub: init with an app id
 * makes an ad playable; playAd plays a stand-in ad on its own thread and reports onAdStart then
 * onAdEnd (a full view for an incentivized config), as the real SDK reports from its threads.
 */
package com.vungle.publisher;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private volatile String appId;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /** False for an empty app id, which makes no ad playable. */
    public boolean init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        return true;
    }

    public boolean isAdPlayable() {
        // True as soon as init succeeds; the real SDK is playable only once it has fetched an ad.
        return appId != null;
    }

    /** Replaces the listeners. */
    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    /**
     * Not initialised: onAdUnavailable. Otherwise onAdStart, then onAdEnd with wasSuccessfulView =
     * incentivized and no call to action clicked.
     */
    public void playAd(final AdConfig config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isAdPlayable()) {
                    for (EventListener l : listeners) l.onAdUnavailable("not initialized");
                    return;
                }
                for (EventListener l : listeners) l.onAdStart();
                for (EventListener l : listeners) l.onAdEnd(config.isIncentivized(), false);
            }
        }, "VunglePub.playAd").start();
    }

    /** The stand-in shows no screen, so there is nothing to pause or resume. */
    public void onPause() {
    }

    public void onResume() {
    }
}
