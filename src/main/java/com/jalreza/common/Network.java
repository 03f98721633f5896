/*
 * Checks whether the device's active network is connected.
 */
package com.jalreza.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ネットワーク接続状態の確認。
 */
public class Network {

    /**
     * True when the active network is connected (needs ACCESS_NETWORK_STATE).
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Null counts as not connected, so the method returns false rather than throwing.
        return info != null && info.isConnected();
    }
}
