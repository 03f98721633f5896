package com.jalreza.videoreward;

import android.app.Activity;

import com.jalreza.common.Log;
import com.jalreza.interstitial.BellevioInterstitialConfig;
import com.jalreza.interstitial.BellevioInterstitialDistResponse;
import com.jalreza.interstitial.BellevioInterstitialSpot;
import com.jalreza.interstitial.mediationadapter.AdapterBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rewarded video through the mediation adapters. init gets the mediation configuration for the
 * media and its spots; each instance loads and shows one spot with a new adapter per load.
 */
public class BellevioVideoReward {

    /**
     * メディエーション設定の取得先
     */
    private static final String CONFIG_URL = "https://api.bellevio.example/mediation/config?media_id=%s&spots=%s";

    /**
     * Ends with a dot because the configured simple name is appended, for example "CAReward".
     */
    private static final String ADAPTER_PACKAGE = "com.jalreza.interstitial.mediationadapter.";

    /**
     * 広告タイプ: video reward
     */
    private static final String TYPE = "vrm";

    /**
     * Adapter class name and spot of every spot configured so far. Touched on the UI thread only.
     */
    private static final HashMap<Integer, String> classNames = new HashMap<Integer, String>();
    private static final HashMap<Integer, BellevioInterstitialSpot> spots = new HashMap<Integer, BellevioInterstitialSpot>();

    /**
     * Number of inits still fetching; loads made meanwhile wait in waitingLoads until it is 0.
     */
    private static int runningInits = 0;
    private static final ArrayList<BellevioVideoReward> waitingLoads = new ArrayList<BellevioVideoReward>();

    private final Activity activity;
    private final int spot;
    private BellevioVideoRewardListener listener;
    private AdapterBase adapter;
    private volatile boolean loaded = false;

    /**
     * Call on the UI thread. Fetches the configuration off the UI thread, then on the UI thread
     * calls each named adapter's static init(Activity, ArrayList, String type, String appId) and
     * runs the loads that waited. A failed fetch leaves the spots unconfigured, so their loads fail.
     */
    public static void init(final Activity activity, final String mediaId, final int[] spotIds) {
        // Counted on the UI thread before the fetch starts, so a load called right after init
        // already waits.
        runningInits++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network fetch stays off the UI thread. A failure gives an empty list, never
                // null.
                final ArrayList<BellevioInterstitialConfig> configs = fetchConfigs(mediaId, spotIds);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (BellevioInterstitialConfig config : configs) {
                            for (BellevioInterstitialSpot spot : config.getSpots()) {
                                // A spot that appears in several entries or inits keeps the last
                                // one seen.
                                classNames.put(spot.getSpot(), config.getClassName());
                                spots.put(spot.getSpot(), spot);
                            }
                            try {
                                // Runs once per config entry, and each adapter's static init gets
                                // all configs of this fetch. A class without a matching public
                                // static init is only logged.
                                Class.forName(ADAPTER_PACKAGE + config.getClassName())
                                        .getMethod("init", Activity.class, ArrayList.class, String.class, String.class)
                                        .invoke(null, activity, configs, TYPE, mediaId);
                            } catch (Exception e) {
                                Log.e(e);
                            }
                        }
                        // Decremented only after every adapter init has run, so the waiting loads
                        // see the full spot table.
                        runningInits--;
                        if (runningInits == 0) {
                            // Copied and cleared before loading, so a load that queues itself
                            // again does not alter the list being iterated.
                            ArrayList<BellevioVideoReward> loads = new ArrayList<BellevioVideoReward>(waitingLoads);
                            waitingLoads.clear();
                            for (BellevioVideoReward reward : loads) {
                                reward.load();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * {"status":"ok","configs":[...]}; anything else gives an empty list.
     */
    private static ArrayList<BellevioInterstitialConfig> fetchConfigs(String mediaId, int[] spotIds) {
        ArrayList<BellevioInterstitialConfig> configs = new ArrayList<BellevioInterstitialConfig>();
        try {
            StringBuilder spotList = new StringBuilder();
            for (int spotId : spotIds) {
                // Joined with commas, so {101, 102} gives "101,102" and an empty array gives "".
                if (spotList.length() > 0) spotList.append(',');
                spotList.append(spotId);
            }
            // Only mediaId is URL-encoded; the digits and commas go in as they are. A null mediaId
            // throws and gives no configs.
            URL url = new URL(String.format(CONFIG_URL, URLEncoder.encode(mediaId, "UTF-8"), spotList));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                // getInputStream throws on an HTTP error status, which reaches the catch and gives
                // an empty list.
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[4096];
                // read returns at least one byte or -1, so the loop ends only at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            } finally {
                connection.disconnect();
            }

            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // Any other status, including a missing one, is logged and gives no configs.
            if ("ok".equals(json.optString("status"))) {
                JSONArray array = json.getJSONArray("configs");
                for (int i = 0; i < array.length(); i++) {
                    // A malformed entry throws; entries added before it are kept and the rest are
                    // dropped.
                    configs.add(new BellevioInterstitialConfig(array.getJSONObject(i)));
                }
            } else {
                Log.e("mediation config status : " + json.optString("status"));
            }
        } catch (Exception e) {
            Log.e(e);
        }
        return configs;
    }

    /**
     * mediaId is not kept; the configuration from init alone decides the adapter.
     */
    public BellevioVideoReward(Activity activity, String mediaId, int spot) {
        this.activity = activity;
        this.spot = spot;
    }

    public void setBellevioVideoRewardListener(BellevioVideoRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Call on the UI thread. Waits for a running init; then makes a new adapter for the spot and
     * calls its fetch. A spot with no configuration or adapter class reports onFailed.
     */
    public void load() {
        // While an init runs, the load is queued once, and init's UI-thread step calls load again.
        if (runningInits > 0) {
            if (!waitingLoads.contains(this)) waitingLoads.add(this);
            return;
        }
        // Reset before a new adapter is made, so canShow stays false until this load's onLoad.
        loaded = false;

        String className = classNames.get(spot);
        if (className == null) {
            Log.e("spot " + spot + " is not configured.");
            // Reported through bridge, so a missing listener is tolerated.
            bridge.onFailed(spot);
            return;
        }
        try {
            // newInstance needs a public constructor that takes no arguments.
            adapter = (AdapterBase) Class.forName(ADAPTER_PACKAGE + className).newInstance();
        } catch (Exception e) {
            Log.e(e);
            bridge.onFailed(spot);
            return;
        }
        // spots has an entry whenever classNames does, because init fills both together.
        adapter.setUp(activity, spot, new BellevioInterstitialDistResponse(spots.get(spot).getParam()), TYPE, bridge);
        adapter.fetch(spot);
    }

    /**
     * True from the adapter's onLoad until showRewardVideo.
     */
    public boolean canShow() {
        return loaded;
    }

    /**
     * Called on the game's GL thread; the adapter shows on the UI thread.
     */
    public void showRewardVideo() {
        // loaded is volatile because the GL thread reads and clears it while adapter callbacks set
        // it.
        if (!loaded) return;
        // Cleared before posting, so a second call cannot show the same ad twice.
        loaded = false;
        // Captured so that a later load replacing adapter does not change which ad is shown.
        final AdapterBase showing = adapter;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showing.show(spot);
            }
        });
    }

    public void pause() {
        if (adapter != null) adapter.pause();
    }

    public void resume() {
        if (adapter != null) adapter.resume(activity);
    }

    public void destroy() {
        if (adapter != null) adapter.destroy();
    }

    /**
     * Keeps canShow up to date and passes every adapter callback on to the listener.
     */
    private final BellevioVideoRewardListener bridge = new BellevioVideoRewardListener() {
        @Override
        public void onLoad(int spot) {
            // Set before the listener hears onLoad, so canShow is already true inside that
            // callback.
            loaded = true;
            if (listener != null) listener.onLoad(spot);
        }

        @Override
        public void onFailed(int spot) {
            if (listener != null) listener.onFailed(spot);
        }

        @Override
        public void onStart(int spot) {
            if (listener != null) listener.onStart(spot);
        }

        @Override
        public void onStartFailed(int spot) {
            if (listener != null) listener.onStartFailed(spot);
        }

        @Override
        public void onFinished(int spot) {
            if (listener != null) listener.onFinished(spot);
        }

        @Override
        public void onReward(int spot) {
            if (listener != null) listener.onReward(spot);
        }

        @Override
        public void onRewardCanceled(int spot) {
            if (listener != null) listener.onRewardCanceled(spot);
        }

        @Override
        public void onClose(int spot) {
            if (listener != null) listener.onClose(spot);
        }
    };
}
