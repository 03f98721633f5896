package com.jalreza.interstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of the mediation configuration from the Bellevio ad server: the adapter class name
 * and the spots it serves, e.g.
 * {"class_name":"CAReward","spots":[{"spot":101,"params":{...}}]}.
 */
public class BellevioInterstitialConfig {
    private final String className;
    private final ArrayList<BellevioInterstitialSpot> spots = new ArrayList<BellevioInterstitialSpot>();

    public BellevioInterstitialConfig(JSONObject json) throws JSONException {
        // getString and getJSONArray throw when class_name or spots is missing, so such an entry
        // fails as a whole.
        className = json.getString("class_name");
        JSONArray array = json.getJSONArray("spots");
        for (int i = 0; i < array.length(); i++) {
            spots.add(new BellevioInterstitialSpot(array.getJSONObject(i)));
        }
    }

    /**
     * Simple name of the adapter class in com.jalreza.interstitial.mediationadapter.
     */
    public String getClassName() {
        return className;
    }

    /**
     * This is the live list, so a caller that changes it changes this config.
     */
    public ArrayList<BellevioInterstitialSpot> getSpots() {
        return spots;
    }
}
