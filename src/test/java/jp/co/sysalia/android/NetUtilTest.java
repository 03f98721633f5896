/*
 * Drives NetUtil GET requests against AdServer and waits for the JSON callback. The tests check
 * that parameters are encoded into the query, that the callback runs on the main looper, and that
 * errors, non-JSON bodies and bad URLs still call back with an empty map. The get helper shares
 * result and onMain with the callback, so requests run one at a time and each waits for its own
 * answer.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.*;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import bramelin.star.testing.Await;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
    /**
     * Holds the map the callback delivered; null means no answer yet, so get resets it before each
     * request.
     */
    private final AtomicReference<HashMapEX> result = new AtomicReference<HashMapEX>();
    private boolean onMain;

    /**
     * params alternate between name and value, so they must come in pairs.
     */
    private NetUtil get(String url, String... params) {
        NetUtil net = new NetUtil();
        for (int i = 0; i < params.length; i += 2) {
            net.setParam(params[i], params[i + 1]);
        }
        result.set(null);
        net.get(url, new NetUtil.NetUtilJSONCallback() {
            @Override
            public void response(NetUtil n, HashMapEX json) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                result.set(json);
            }
        });
        // The wait ends only once the callback has stored a non-null map.
        Await.until(url, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        return net;
    }

    @Test
    public void getSendsParamsAndAnswersJsonOnMainThread() {
        AdServer server = AdServer.start();
        server.clear();
        // The space in "a b" is sent as '+', as the recorded request shows.
        NetUtil net = get("https://api.adserver.example/vast_count", "m_id", "1000", "video_type", "a b");
        assertTrue(onMain);
        assertTrue(net.isSuccess());
        assertEquals("5", result.get().getHashMapEX("cids").getString("a1"));
        // Exactly one request arrived, with the parameters appended after the path.
        assertEquals(1, server.requests("api.adserver.example/vast_count?m_id=1000&video_type=a+b").size());
        assertTrue(net.getTotalByte() > 0);
        net.cleanUp();
    }

    @Test
    public void nonJsonErrorsAndBadUrlsStillCallBack() {
        AdServer server = AdServer.start();
        server.clear();
        // A successful response that is not JSON still counts as success but delivers an empty
        // map.
        NetUtil net = get("https://api.adserver.example/media/a1.mp4");
        assertTrue(net.isSuccess());
        assertTrue(result.get().isEmpty());

        // Parameters are appended with '&' to a URL that already has a query; an error response
        // makes isSuccess false.
        net = get("https://api.adserver.example/view_limit?placement=nope", "m_id", "1000");
        assertFalse(net.isSuccess());
        assertTrue(result.get().isEmpty());
        assertEquals(1, server.requests("api.adserver.example/view_limit?placement=nope&m_id=1000").size());

        // A URL that cannot be parsed still calls back, with an empty map.
        net = get("not a url");
        assertFalse(net.isSuccess());
        assertTrue(result.get().isEmpty());
    }
}
