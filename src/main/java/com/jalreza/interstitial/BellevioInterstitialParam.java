package com.jalreza.interstitial;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The parameters of one spot (mid, token, placement, vungleAppId, nid, rwd_* ...), as strings.
 */
public class BellevioInterstitialParam {
    final HashMap<String, String> parameters = new HashMap<String, String>();

    BellevioInterstitialParam(JSONObject json) {
        // A spot without "params" gets an empty map rather than a null one.
        if (json == null) return;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and nested values into text, so "nid":12 is stored as "12".
            parameters.put(key, json.optString(key));
        }
    }

    /**
     * null when the spot has no such parameter.
     */
    public String getParameter(String key) {
        return parameters.get(key);
    }
}
