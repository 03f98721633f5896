/*
 * Stand-in for the Vungle Publisher SDK's com.vungle.publisher.EventListener: playback events,
 * reported on the SDK's thread.
 */
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean isAdPlayable);
}
