/*
 * Launches AppActivity under Robolectric, with AdServer answering the SDK's requests and
 * GameNative recording the calls the game's native side receives. Each test drives a video module
 * the way the game does: init, wait for a ready video, show, then read whether completed or
 * cancelled reached the game. GameNative is cleared just before each show, so only that play's
 * calls are counted. The launch step runs before every test so that the server and the activity
 * exist before any module starts loading.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bramelin.star.testing.AdScreen;
import bramelin.star.testing.Await;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import jp.co.sysalia.MediaSDKPVA;

import standin.AdServer;
import standin.GameNative;

/** The game's rewarded videos, started from AppActivity as the game's C++ code drives them. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity app;

    @Before
    public void launch() {
        AdServer.start();
        GameNative.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
    }

    @Test
    public void pauseAndResumeReachTheLoadedAd() {
        BellevioVideoModule.init("bm1", 101);
        // Bellevio loads are given up to 30 seconds; checkShowMovie(false) only asks, whereas true
        // also reports onVideoEnabled to the game, as the UnityAds test shows.
        Await.until("a video", () -> BellevioVideoModule.checkShowMovie(false), 30000);
        MediaSDKPVA.setGvaCall(false);
        // The counts are taken before pausing, so each wait looks for exactly one more session
        // event.
        int ends = sessions("end");
        int starts = sessions("start");
        controller.pause();
        // Pausing must send a session end to the server, and resuming must send a session start.
        Await.until("a session end", () -> sessions("end") == ends + 1);
        controller.resume();
        Await.until("a session start", () -> sessions("start") == starts + 1);
    }

    @Test
    public void bellevioWatchedRewardsAndClosedEarlyCancels() {
        BellevioVideoModule.init("bm1", 101);
        // A video played to its end must reach the game as completed.
        assertEquals("BellevioVideoModule.onVideoCompletedSuccess()", playBellevio(true));
        // onClose loads the next video for the next show.
        assertEquals("BellevioVideoModule.onVideoCancel()", playBellevio(false));
        // Leaves no load running: CAReward allows one at a time across the whole process.
        Await.until("the next video", () -> BellevioVideoModule.checkShowMovie(false), 30000);
    }

    @Test
    public void unityAdsFinishStatesReachGame() {
        UnityAdsModule.init("1234567");
        Await.until("ready", () -> UnityAdsModule.checkShowMovie(false));
        // The list is cleared after the readiness polls, so only the reporting check's call is in
        // it.
        GameNative.clear();
        UnityAdsModule.checkShowMovie(true);
        assertEquals(Arrays.asList("UnityAdsModule.onVideoEnabled(true)"), calls());

        // Only COMPLETED counts as a reward; SKIPPED and ERROR both reach the game as a cancel.
        assertEquals("UnityAdsModule.onVideoCompletedSuccess()", playUnity(UnityAds.FinishState.COMPLETED));
        assertEquals("UnityAdsModule.onVideoCancel()", playUnity(UnityAds.FinishState.SKIPPED));
        assertEquals("UnityAdsModule.onVideoCancel()", playUnity(UnityAds.FinishState.ERROR));
    }

    /** Shows a Bellevio video, watched to its end or closed at once; returns the game's result. */
    private String playBellevio(boolean watch) {
        // The previous close starts the next load, so each play waits for a ready video; clearing
        // afterwards leaves only this play's calls.
        Await.until("a video", () -> BellevioVideoModule.checkShowMovie(false), 30000);
        GameNative.clear();
        BellevioVideoModule.showMovie();
        ActivityController<?> ad = AdScreen.open(app);
        if (watch) {
            // Without playToEnd the screen is closed at once.
            AdScreen.playToEnd(ad);
        }
        AdScreen.close(ad);
        return awaitResult("BellevioVideoModule");
    }

    private String playUnity(UnityAds.FinishState state) {
        GameNative.clear();
        // The finish state is set before showing, so the show that follows ends with it.
        UnityAds.setNextFinishState(state);
        UnityAdsModule.showMovie();
        return awaitResult("UnityAdsModule");
    }

    /** Waits for the close or finish and returns the only completed/cancel call the game got. */
    private String awaitResult(String module) {
        String done = module + ".onVideoCompletedSuccess()";
        String cancel = module + ".onVideoCancel()";
        // The poll waits for either call; the assertion then requires exactly one of the two, and
        // on failure it reports the full call list.
        Await.until("a result", () -> calls().contains(done) || calls().contains(cancel), 30000);
        List<String> calls = calls();
        assertTrue(calls.toString(), calls.contains(done) != calls.contains(cancel));
        return calls.contains(done) ? done : cancel;
    }

    /** Session events of the given type that reached the ad server. */
    private static int sessions(String type) {
        int count = 0;
        // Only event requests that mention "session" and the quoted type are counted, so other
        // events are ignored.
        for (String r : AdServer.start().requests("api.adserver.example/event")) {
            if (r.contains("\"session\"") && r.contains("\"" + type + "\"")) count++;
        }
        return count;
    }

    private static List<String> calls() {
        return Arrays.asList(GameNative.calls());
    }
}
