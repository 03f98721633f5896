package jp.co.sysalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import bramelin.star.testing.AdScreen;
import bramelin.star.testing.Await;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.sysalia.android.DateUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.common.MSWebView;
import jp.co.sysalia.mscore.ui.pva.MSPVAActivity;
import jp.co.sysalia.mscore.ui.pva.MSPVAVast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SysaLiaPVATest {
    private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A fresh user id for each test separates its VAST requests from those of other tests on the
     * shared server.
     */
    private final String user = UUID.randomUUID().toString();
    private Activity from;

    @Before
    public void setUp() {
        AdServer.start();
        SysaLia.initialize(RuntimeEnvironment.getApplication());
        SysaLia.setObject("m_id", "1000");
        SysaLia.setObject("media_user_id", user);
        SysaLia.setObject("placement", "reward_1");
        SysaLia.setObject("orientation", "landscape");
        SysaLia.setObject("type", "webview");
        from = Robolectric.buildActivity(Activity.class).setup().get();
        SysaLia.setPVAListener(messages::add);
    }

    @Test
    public void setUpStoresParameters() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("list", Arrays.asList(1, "a"));
        map.put("array", new int[] {2});
        map.put("map", Collections.singletonMap("k", null));
        SysaLia.setObject("map", map);
        // Lists, arrays and maps are stored as JSON text. The LinkedHashMap keeps the key order
        // and a null value stays null.
        assertEquals("{\"list\":[1,\"a\"],\"array\":[2],\"map\":{\"k\":null}}", MSParameterSupport.getParam("map"));
        // a map JSON cannot hold is stored as the text "null"
        SysaLia.setObject("bad", Collections.singletonMap("x", Double.NaN));
        assertEquals("null", MSParameterSupport.getParam("bad"));

        SysaLia.setDebugOn();
        assertEquals("1", MSParameterSupport.getParam("Debug"));
        String id = SysaLia.createMediaUserId();
        // A second call returns the same id, and that id is stored as media_user_id.
        assertEquals(id, SysaLia.createMediaUserId());
        assertEquals(id, MSParameterSupport.getParam("media_user_id"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), MSParameterSupport.getParam("packagename"));
    }

    @Test
    public void requestAdReportsAdOrNoAd() {
        assertEquals("type=ad_available&status=ok&placement=reward_1", requestAd());
        String sent = vastRequests().get(0);
        assertTrue(sent, sent.contains("m_id=1000&media_user_id=" + user + "&placement=reward_1&advid="));
        // advid must carry a value, not end empty.
        assertFalse(sent, sent.endsWith("advid="));
        assertEquals("https://api.adserver.example/media/a1.mp4", MSPVAVast.getVastResponse().getString("MediaFile"));
        assertEquals("Star Garden", MSPVAVast.getVastResponse().getString("AdTitle"));
        assertEquals("https://api.adserver.example/click?ad=a1", MSPVAVast.getVastResponse().getString("ClickTracking"));

        SysaLia.setObject("placement", "empty_1");
        assertEquals("type=ad_available&status=ng&placement=empty_1", requestAd());
        // With no ad, the VAST response has no Ad entry and the ad screen refuses to start.
        assertFalse(MSPVAVast.getVastResponse().has("Ad"));
        assertFalse(SysaLia.startPVAActivity(from));
    }

    @Test
    public void adScreenRewardsTheWatchedVideo() {
        requestAd();
        SysaLia.openPVAView(from);
        ActivityController<MSPVAActivity> screen = AdScreen.open(from);
        MSWebView web = (MSWebView) find(screen.get().getWindow().getDecorView(), MSWebView.class);
        assertEquals("https://www.example/apps/a1", shadowOf(web).getLastLoadedUrl());

        AdScreen.playToEnd(screen);
        // The incentive is available once the video ends, before the screen is closed.
        assertEquals("type=incentive&status=ok", SysaLia.getIncentive());
        AdScreen.close(screen);
        // The order is start, end, incentive and close, all tagged with the placement set in
        // setUp.
        assertEquals(Arrays.asList("type=video_start&status=ok&placement=reward_1",
                "type=video_end&status=ok&placement=reward_1",
                "type=incentive&status=ok&placement=reward_1",
                "type=close&status=ok&placement=reward_1"), messages);
        SysaLia.commitIncentive();
        // After commitIncentive the incentive reads as an empty string.
        assertEquals("", SysaLia.getIncentive());
    }

    @Test
    public void adScreenOpensWhenItsBackgroundImageMayNotBeRead() {
        Uri image = Uri.parse("content://images.example/background.png");
        // Reading the image throws SecurityException. The screen must still open, and the
        // unreadable image_resource is dropped from the parameters.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(image, () -> {
            throw new SecurityException("Permission Denial: reading " + image);
        });
        SysaLia.setObject("image_resource", image.toString());
        requestAd();
        SysaLia.openPVAView(from);
        ActivityController<MSPVAActivity> screen = AdScreen.open(from);
        assertFalse(screen.get().isFinishing());
        assertFalse(MSParameterSupport.hasParam("image_resource"));
    }

    @Test
    public void openPVAViewReloadsAnAdOlderThan60Seconds() {
        requestAd();
        SysaLia.openPVAView(from);
        assertNotNull("a fresh ad opens at once", shadowOf(from).getNextStartedActivity());
        assertEquals(1, vastRequests().size());

        requestAd();
        // Back-dating the timestamp by 61 s makes the ad older than the 60 s limit.
        MSPVAVast.getVastResponse().set("timestamp", DateUtil.unixtime() - 61);
        SysaLia.openPVAView(from);
        // A stale ad starts no screen at once. The ad is fetched again first, and the screen is
        // started afterwards.
        assertNull(shadowOf(from).getNextStartedActivity());
        AdScreen.open(from);
        // There are three requests in total: the two requestAd calls and the reload of the stale
        // ad.
        assertEquals(3, vastRequests().size());
    }

    @Test
    public void requestViewLimitReportsTheServersAnswer() {
        SysaLia.setObject("placement", "reward_2");
        SysaLia.requestViewLimit();
        assertEquals("type=view_limit&status=ok&limit=3&remaining=3&placement=reward_2", next());

        SysaLia.setObject("placement", "unknown");
        SysaLia.requestViewLimit();
        assertEquals("type=view_limit&status=ng&placement=unknown", next());
    }

    private String requestAd() {
        SysaLia.requestAd();
        return next();
    }

    private String next() {
        Await.until("a PVA message", () -> !messages.isEmpty());
        return messages.remove(0);
    }

    private List<String> vastRequests() {
        List<String> mine = new ArrayList<String>();
        for (String r : AdServer.start().requests("api.adserver.example/vast?")) {
            if (r.contains(user)) mine.add(r);
        }
        return mine;
    }

    /**
     * Unlike AdScreen.find, this takes the first view of the type whether or not it takes clicks.
     * SysaLiaEventAdformatTest uses it too.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
