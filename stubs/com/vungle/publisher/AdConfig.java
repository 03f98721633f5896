/*
 * Stand-in for the Vungle Publisher SDK's com.vungle.publisher.AdConfig: the options of one
 * playAd.
 */
package com.vungle.publisher;

public class AdConfig {
    private boolean incentivized;

    /** The stand-in plays the same ad for every placement and has no back button. */
    public void setPlacement(String placement) {
    }

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }

    boolean isIncentivized() {
        return incentivized;
    }
}
