/*
 * Checks that AdapterFactory builds the adapter class named by MOPUB from a class name and
 * parameters. It also checks that fetching reports through the Listener: a filled ad whose text
 * fields carry the ad unit id, or a failure when adUnitId is absent. Every callback appends a word
 * to results, which the tests consume oldest first.
 */
package com.jalreza.nativead.mediationadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bramelin.star.testing.Await;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoPubTest {
    private static final String MOPUB = "com.jalreza.nativead.mediationadapter.MoPub";
    /**
     * Shared by every adapter made through fetch; remove(0) reads the oldest callback.
     */
    private final List<String> results = new ArrayList<String>();

    @Test
    public void factoryMakesMoPubAndNothingForAMissingClass() {
        Map<String, String> params = Collections.singletonMap("adUnitId", "unit-1");
        assertTrue(AdapterFactory.getAdapter(MOPUB, params) instanceof MoPub);
        // An unknown class name yields null rather than an exception.
        assertNull(AdapterFactory.getAdapter("com.jalreza.nativead.mediationadapter.NoSuchAdapter", params));
    }

    @Test
    public void fetchFillsTheAdOrFailsWithoutAdUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterBase ad = fetch(activity, Collections.singletonMap("adUnitId", "unit-7"));
        // Success arrives asynchronously, so the looper runs until a callback lands.
        Await.until("the ad", () -> !results.isEmpty());
        assertEquals("received", results.remove(0));
        for (String field : new String[] {ad.getTitle(), ad.getIcon(), ad.getImage(), ad.getDescription()}) {
            // Each field serves as its own failure message, showing which one lacked the id.
            assertTrue(field, field.contains("unit-7"));
        }
        assertNotNull(ad.getCta());
        assertNotNull(ad.getRate());

        fetch(activity, new HashMap<String, String>());
        // There is no wait here: the failed callback must already be delivered by the time fetch
        // returns.
        assertEquals("failed", results.remove(0));
    }

    private AdapterBase fetch(Activity activity, Map<String, String> params) {
        AdapterBase ad = AdapterFactory.getAdapter(MOPUB, params);
        ad.setListener(new AdapterBase.Listener() {
            public void onReceived(AdapterBase adapter) { results.add("received"); }
            public void onFailed(AdapterBase adapter) { results.add("failed"); }
        });
        ad.fetch(activity);
        return ad;
    }
}
