package com.jalreza.interstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A spot number with the network parameters the adapter uses for it.
 */
public class BellevioInterstitialSpot {
    private final int spot;
    private final BellevioInterstitialParam param;

    BellevioInterstitialSpot(JSONObject json) throws JSONException {
        // getInt throws when "spot" is missing or not a number, while "params" is optional.
        spot = json.getInt("spot");
        param = new BellevioInterstitialParam(json.optJSONObject("params"));
    }

    public int getSpot() {
        return spot;
    }

    public BellevioInterstitialParam getParam() {
        return param;
    }
}
