/*
 * Checks that IntentUtil and PackageManagerUtil work from the context that Resource.initialize
 * supplies. It builds an explicit intent with extras, a market intent and a dial intent, then
 * reads the package name suffix, the version name and the presence of packages.
 * Resource.initialize is called first, before any of these helpers.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentPackageTest {
    @Test
    public void intentsAndPackageInfoComeFromTheHeldContext() {
        Application app = RuntimeEnvironment.getApplication();
        Resource.initialize(app, app.getPackageName());
        HashMapEX params = new HashMapEX();
        params.set("placement", "reward_1");
        // Each map entry becomes a string extra on an intent that explicitly names the given
        // class.
        Intent intent = IntentUtil.get(Activity.class, params);
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("reward_1", intent.getStringExtra("placement"));
        assertEquals("market://details?id=bramelin.star", IntentUtil.getMarket().getData().toString());
        assertEquals("tel:0123", IntentUtil.getDial("0123").getData().toString());

        // The suffix after the dot in bramelin.star is "star".
        assertEquals("star", PackageManagerUtil.getPackageNamePostfix());
        assertEquals("1.0", PackageManagerUtil.getVersionName());
        // hasPackageName is expected true for the package the market intent points at, and false
        // for an unknown one.
        assertTrue(PackageManagerUtil.hasPackageName("bramelin.star"));
        assertFalse(PackageManagerUtil.hasPackageName("example.none"));
    }
}
