/*
 * Exercises BellevioVideoReward against AdServer. Each test starts from a plain Activity, with
 * SysaLia set up with a media id and a fresh random user id and three spots registered. Each load
 * records every listener callback as a name(spot) string in events. The tests cover a spot shown
 * through MSPVAActivity and played to its end or closed early, and a spot that completes with no
 * screen step and reports the reward to the server. They also cover loads that fail, and a load
 * refused while MSPVAActivity is not registered.
 */
package com.jalreza.videoreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import bramelin.star.testing.AdScreen;
import bramelin.star.testing.Await;


import com.jalreza.interstitial.mediationadapter.AdapterBase;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.sysalia.MediaSDKPVA;
import jp.co.sysalia.SysaLia;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.pva.MSPVAActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BellevioVideoRewardTest {
    /**
     * Synchronized because callbacks can arrive on threads other than the test's while Await polls
     * the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SysaLia.initialize(activity);
        SysaLia.setObject("m_id", "1000");
        // A fresh user each run; the reward callback check reads it back and expects it in the
        // user parameter.
        SysaLia.setObject("media_user_id", UUID.randomUUID().toString());
        BellevioVideoReward.init(activity, "bm1", new int[] {101, 102, 103});
    }

    @Test
    public void caRewardSpotPlaysThrough() throws Exception {
        BellevioVideoReward reward = load(101);
        await("onLoad(101)");
        assertTrue(reward.canShow());
        showOnGlThread(reward);
        // A reward that has been shown can't be shown again without another load.
        assertFalse(reward.canShow());

        ActivityController<MSPVAActivity> screen = AdScreen.open(activity);
        AdScreen.playToEnd(screen);
        AdScreen.close(screen);
        await("onClose(101)");
        // A full play gives start, then finished, then reward, with close last.
        assertEquals(Arrays.asList("onLoad(101)", "onStart(101)", "onFinished(101)", "onReward(101)", "onClose(101)"), events);

        // the same adapter loads and shows again, and the user closes before the reward
        Field field = BellevioVideoReward.class.getDeclaredField("adapter");
        // The private adapter field is read so that one adapter can be fetched and shown again
        // directly, without a new BellevioVideoReward.
        field.setAccessible(true);
        AdapterBase adapter = (AdapterBase) field.get(reward);
        events.clear();
        adapter.fetch(101);
        await("onLoad(101)");
        assertTrue(adapter.show(101));
        // Closing without playing gives onRewardCanceled in place of onStart, onFinished and
        // onReward.
        AdScreen.close(AdScreen.open(activity));
        await("onClose(101)");
        assertEquals(Arrays.asList("onLoad(101)", "onRewardCanceled(101)", "onClose(101)"), events);
    }

    @Test
    public void vungleSpotPlaysThroughAndCallsBackTheReward() throws Exception {
        BellevioVideoReward reward = load(102);
        await("onLoad(102)");
        showOnGlThread(reward);
        // No screen is driven for this spot; waiting for onClose is enough.
        await("onClose(102)");
        // Vungle reports the reward before finish and close
        assertEquals(Arrays.asList("onLoad(102)", "onStart(102)", "onReward(102)", "onFinished(102)", "onClose(102)"), events);

        String prefix = "vr.reward.example/video/reward/callback/vungle_sdk?spid=102&";
        Await.until("the reward callback", () -> !AdServer.start().requests(prefix).isEmpty());
        List<String> callbacks = AdServer.start().requests(prefix);
        // The newest matching request is the one checked.
        String request = callbacks.get(callbacks.size() - 1);
        Map<String, String> q = new HashMap<String, String>();
        // Splits the query at each & and each pair at its first =, then URL-decodes the value.
        // rwd_currency=coin maps rwd_currency to coin, and a %3D inside a value becomes = only
        // after the split.
        for (String pair : request.substring(request.indexOf('?') + 1).split("&")) {
            q.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        String user = MSParameterSupport.getParam("media_user_id");
        assertEquals("12", q.get("nid"));
        assertEquals(user, q.get("user"));
        assertFalse(q.get("ifa").isEmpty());
        assertEquals("r2", q.get("rwd_id"));
        assertEquals("coin", q.get("rwd_currency"));
        assertEquals("20", q.get("rwd_amount"));
        StringBuilder hex = new StringBuilder();
        // Recomputes the validation value as a SHA-1 over fixed text joined with the user, the ifa
        // and the reward fields.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                ("10212" + user + q.get("ifa") + "r2coin20VUNGLE_1").getBytes("UTF-8"));
        // %02x prints a byte unsigned in two digits, so -1 becomes ff, and the 20 digest bytes
        // give 40 hex characters.
        for (byte b : digest) hex.append(String.format("%02x", b));
        assertEquals(hex.toString(), q.get("validation"));
    }

    @Test
    public void loadsWithoutAnAdFail() {
        // no ad for the placement, a media the server does not know
        BellevioVideoReward.init(activity, "unknown-media", new int[] {104});
        // Both loads start before either failure is awaited; await checks membership, so their
        // order doesn't matter.
        load(103);
        load(104);
        await("onFailed(103)");
        await("onFailed(104)");
    }

    @Test
    public void caRewardRefusesWithoutItsActivityAndResumeStartsASession() {
        ComponentName screen = new ComponentName(activity, MSPVAActivity.class);
        // Removing MSPVAActivity from the package manager makes the load for spot 101 fail.
        ActivityInfo info = shadowOf(activity.getPackageManager()).removeActivity(screen);
        BellevioVideoReward reward = load(101);
        await("onFailed(101)");
        // The entry is restored so that only that load sees the activity missing.
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);

        MediaSDKPVA.setGvaCall(false);
        // Counted before resume, so exactly one new session start is expected.
        final int before = sessionStarts();
        reward.resume();
        Await.until("a session start", () -> sessionStarts() == before + 1);
    }

    private int sessionStarts() {
        int count = 0;
        for (String r : AdServer.start().requests("api.adserver.example/event")) {
            // Matches the quoted JSON strings, so any event whose text holds both "session" and
            // "start" counts.
            if (r.contains("\"session\"") && r.contains("\"start\"")) count++;
        }
        return count;
    }

    /**
     * Each call makes a new BellevioVideoReward for media bm1, and all rewards in a test share
     * events.
     */
    private BellevioVideoReward load(int spot) {
        BellevioVideoReward reward = new BellevioVideoReward(activity, "bm1", spot);
        reward.setBellevioVideoRewardListener(new BellevioVideoRewardListener() {
            public void onLoad(int s) { events.add("onLoad(" + s + ")"); }
            public void onFailed(int s) { events.add("onFailed(" + s + ")"); }
            public void onStart(int s) { events.add("onStart(" + s + ")"); }
            public void onStartFailed(int s) { events.add("onStartFailed(" + s + ")"); }
            public void onFinished(int s) { events.add("onFinished(" + s + ")"); }
            public void onReward(int s) { events.add("onReward(" + s + ")"); }
            public void onRewardCanceled(int s) { events.add("onRewardCanceled(" + s + ")"); }
            public void onClose(int s) { events.add("onClose(" + s + ")"); }
        });
        reward.load();
        return reward;
    }

    /** showRewardVideo is called on the game's GL thread. */
    private static void showOnGlThread(BellevioVideoReward reward) throws InterruptedException {
        // join waits only for showRewardVideo to return; the ad's callbacks may come later.
        Thread gl = new Thread(reward::showRewardVideo);
        gl.start();
        gl.join();
    }

    private void await(String event) {
        // Uses Await's 10 s default.
        Await.until(event, () -> events.contains(event));
    }
}
