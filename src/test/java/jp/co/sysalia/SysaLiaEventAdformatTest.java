/*
 * Tests SysaLia's event, ad-format and bridge calls against AdServer. setUp initializes SysaLia
 * with the Application, a media id, a fresh user id and a placement, and builds an Activity to
 * open screens from. Event checks read the server's request log filtered by this user, parse each
 * body as JSON and wait until enough have arrived. Listener messages collect in messages and are
 * consumed oldest first.
 */
package jp.co.sysalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bramelin.star.testing.Await;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.sysalia.mscore.ui.adformat.MSAdActivity;
import jp.co.sysalia.mscore.ui.common.MSWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AdServer;
import standin.GameNative;

@RunWith(RobolectricTestRunner.class)
public class SysaLiaEventAdformatTest {
    private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A fresh id per test instance lets events() tell this test's requests from any others in the
     * server's log.
     */
    private final String user = UUID.randomUUID().toString();
    private Activity from;

    @Before
    public void setUp() {
        AdServer.start();
        // Initialized with the Application, not an Activity; screens are opened from from instead.
        SysaLia.initialize(RuntimeEnvironment.getApplication());
        SysaLia.setObject("m_id", "1000");
        SysaLia.setObject("media_user_id", user);
        SysaLia.setObject("placement", "reward_1");
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sendEventPostsTheEventAsJSON() throws Exception {
        Map<String, Object> params = Collections.<String, Object>singletonMap("items", new String[] {"a", "b"});
        assertTrue(SysaLia.sendEvent("level_up", params));
        JSONObject body = events(1).get(0);
        assertEquals("level_up", body.getString("event_id"));
        assertEquals("b", body.getJSONObject("params").getJSONArray("items").getString(1));
        assertEquals("1000", body.getString("m_id"));

        // These rejected inputs are an empty event id, a NaN value, text that isn't JSON and a
        // bare JSON string. Each returns false and sends nothing, so the array below is this
        // user's second event.
        assertFalse(SysaLia.sendEvent("", 1));
        assertFalse(SysaLia.sendEvent("nan", Collections.singletonMap("x", Double.NaN)));
        assertFalse(SysaLia.sendEventJSON("bad", "{not json"));
        assertFalse(SysaLia.sendEventJSON("bad", "\"text\""));
        assertTrue(SysaLia.sendEventJSON("good", "[1,2]"));
        // params keeps the array [1,2], whose index 1 holds 2.
        assertEquals(2, events(2).get(1).getJSONArray("params").getInt(1));
    }

    @Test
    public void sessionEventsAreNotSentAroundTheAdScreen() throws Exception {
        SysaLia.setPVAListener(messages::add);
        SysaLia.setGvaCall(false);
        SysaLia.onResume();
        SysaLia.requestAd();
        // The ad must be ready before openPVAView; messages receives the PVA listener's report.
        Await.until("the ad", () -> !messages.isEmpty());
        SysaLia.openPVAView(from);
        SysaLia.onPause();
        SysaLia.onResume();
        SysaLia.onPause();
        // Each event is sent on its own thread: give a wrongly sent third one time to arrive.
        Thread.sleep(500);
        List<JSONObject> sessions = events(2);
        assertEquals(2, sessions.size());
        // Compared as sets, so the arrival order of start and end doesn't matter; the pause and
        // resume around the ad screen must add none.
        assertEquals(new HashSet<String>(Arrays.asList("start", "end")), new HashSet<String>(Arrays.asList(
                sessions.get(0).getJSONObject("params").getString("type"),
                sessions.get(1).getJSONObject("params").getString("type"))));
    }

    @Test
    public void openAdViewShowsTheAdFormatPage() {
        assertTrue(SysaLia.openAdView(from));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MSAdActivity.class.getName(), intent.getComponent().getClassName());
        MSAdActivity screen = Robolectric.buildActivity(MSAdActivity.class, intent).setup().get();
        MSWebView web = (MSWebView) SysaLiaPVATest.find(screen.getWindow().getDecorView(), MSWebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.adserver.example/adformat?m_id=1000&user_id="));
        // crypt must be exactly 40 lowercase hex characters, followed by advid.
        assertTrue(url, url.matches(".*&crypt=[0-9a-f]{40}&advid=.*"));
    }

    @Test
    public void messageForVideoCountReportsTheVideosOrNg() {
        SysaLia.setListener(messages::add);
        SysaLia.messageForVideoCount();
        // With m_id 1000 the server reports videos 5,3.
        assertEquals("type=videocount&status=ok&videos=5,3", next());

        SysaLia.setObject("m_id", "9999");
        SysaLia.messageForVideoCount();
        // An m_id the server does not know yields status=ng with no videos.
        assertEquals("type=videocount&status=ng", next());
    }

    @Test
    public void unityAndCocosBridgesDeliverTheMessages() {
        GameNative.clear();
        UnityPlayer.sent.clear();
        // both Unity bridges read the one game_object_name, so each is set just before its message
        SysaLia.setPVAUnityListener("PVAObject");
        SysaLia.requestViewLimit();
        Await.until("the PVA message", () -> UnityPlayer.sent.size() == 1);
        SysaLia.setUnityListener("AdObject");
        SysaLia.messageForVideoCount();
        Await.until("the ad-format message", () -> UnityPlayer.sent.size() == 2);
        // Order is checked strictly; the first wait guarantees the PVA message came first.
        assertEquals(Arrays.asList("PVAObject.onPVAMessage(type=view_limit&status=ok&limit=5&remaining=5&placement=reward_1)",
                "AdObject.onAdMessage(type=videocount&status=ok&videos=5,3)"), UnityPlayer.sent);

        SysaLia.setPVACocosListener();
        SysaLia.requestViewLimit();
        SysaLia.setCocosListener();
        SysaLia.messageForVideoCount();
        // Both native messages are awaited together and checked by membership, so their order is
        // not asserted.
        Await.until("native messages", () -> GameNative.calls().length == 2);
        List<String> calls = Arrays.asList(GameNative.calls());
        assertTrue(calls.toString(), calls.contains("CocosPVABridge.nativeMessage(type=view_limit&status=ok&limit=5&remaining=5&placement=reward_1)"));
        assertTrue(calls.toString(), calls.contains("CocosAdBridge.nativeMessage(type=videocount&status=ok&videos=5,3)"));
    }

    private String next() {
        // Waits for a message, then takes the oldest.
        Await.until("an ad-format message", () -> !messages.isEmpty());
        return messages.remove(0);
    }

    /** The events this test's user sent, once there are at least count, as their JSON bodies. */
    private List<JSONObject> events(int count) throws Exception {
        List<String> mine = new ArrayList<String>();
        Await.until(count + " events", () -> {
            // Rebuilt on each poll so retries don't add duplicates.
            mine.clear();
            for (String r : AdServer.start().requests("api.adserver.example/event")) {
                if (r.contains(user)) mine.add(r);
            }
            return mine.size() >= count;
        });
        List<JSONObject> bodies = new ArrayList<JSONObject>();
        // The JSON body is taken as whatever follows the second space of a logged request: for "A
        // B {...}" it is "{...}".
        for (String r : mine) bodies.add(new JSONObject(r.substring(r.indexOf(' ', r.indexOf(' ') + 1) + 1)));
        return bodies;
    }
}
