package com.jalreza.interstitial;

import java.util.HashMap;

/**
 * What an adapter gets for the spot it loads: the spot's mediation parameters.
 */
public class BellevioInterstitialDistResponse {
    private final HashMap<String, String> mediationParameters;

    public BellevioInterstitialDistResponse(BellevioInterstitialParam param) {
        // Copied, so an adapter changing the map does not touch the spot's own parameters.
        mediationParameters = new HashMap<String, String>(param.parameters);
    }

    /**
     * A copy of the spot's parameters; never null.
     */
    public HashMap<String, String> getMediationParameters() {
        return mediationParameters;
    }
}
