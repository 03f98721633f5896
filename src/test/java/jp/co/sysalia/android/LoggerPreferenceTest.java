/*
 * Covers Logger's level filtering and printf-style formatting as seen in Robolectric's captured
 * log. It also covers how PreferenceUtil stores user parameters and the UUID. Both are
 * process-wide state (the log level and stored preferences), so each test saves the current values
 * first and restores them in finally.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jp.co.sysalia.android.pref.PreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerPreferenceTest {
    /**
     * Collects the message text of each captured entry under the logger's tag, in the order it was
     * logged.
     */
    private static List<String> logged() {
        List<String> texts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SysaLia")) {
            texts.add(item.msg);
        }
        return texts;
    }

    @Test
    public void loggerFormatsOnlyWithArgsAndHonoursLevel() {
        int saved = Logger.level;
        try {
            // At notice level, error, warn and notice are written and trace is dropped, so the
            // five calls below give four lines.
            Logger.setLevel(Logger.LEVEL_NOTICE);
            ShadowLog.clear();
            // With no format arguments the message is logged as it is, so a lone '%' does not
            // break formatting.
            Logger.error(Logger.class, "m", "100% done");
            // The prefix comes from the caller's class, whether it is passed as a Class or as an
            // instance, giving "[HashMapEX::m]".
            Logger.warn(new HashMapEX(), "m", "%d items", 3);
            // When the arguments do not fit the pattern, the raw pattern is logged instead of an
            // exception.
            Logger.notice(Logger.class, "m", "%d items", "not a number");
            Logger.trace(Logger.class, "m", "hidden");
            // The one-argument form logs an already built message without adding a prefix.
            Logger.error("[Pre::made] 5%");
            List<String> texts = logged();
            assertEquals(4, texts.size());
            assertEquals("[Logger::m] 100% done", texts.get(0));
            assertEquals("[HashMapEX::m] 3 items", texts.get(1));
            assertEquals("[Logger::m] %d items", texts.get(2));
            assertEquals("[Pre::made] 5%", texts.get(3));

            Logger.setLevel(Logger.LEVEL_TRACE);
            ShadowLog.clear();
            Logger.trace("shown");
            // At trace level both calls are written, and vardump's '%' is not treated as a format.
            Logger.vardump("50%");
            assertEquals(2, logged().size());
        } finally {
            Logger.setLevel(saved);
        }
    }

    @Test
    public void preferencesKeepUserParamsAndUuid() {
        // the SDK keeps its parameters here: put them back afterwards
        HashMapEX saved = PreferenceUtil.getUserParam();
        String savedUuid = PreferenceUtil.getUUID();
        // initialize binds the preference store to the application context, and isReady then
        // reports true.
        assertTrue(PreferenceUtil.initialize(RuntimeEnvironment.getApplication()));
        assertTrue(PreferenceUtil.isReady());
        try {
            HashMapEX params = new HashMapEX("placement", "reward_1");
            // A nested map is stored too and reads back as a map, not as flat text.
            params.set("nested", new HashMapEX("k", "v"));
            PreferenceUtil.setUserParam(params);
            assertEquals(params, PreferenceUtil.getUserParam());
            assertTrue(PreferenceUtil.hasUserParam("placement"));
            assertEquals("v", PreferenceUtil.getUserParam().getHashMapEX("nested").getString("k"));

            // Clearing with null still leaves getUserParam returning a map rather than null, now
            // without the old keys.
            PreferenceUtil.setUserParam(null);
            assertNotNull(PreferenceUtil.getUserParam());
            assertFalse(PreferenceUtil.hasUserParam("placement"));

            PreferenceUtil.setUUID("uuid-1");
            // Util.getUUID reads the same stored value that PreferenceUtil.setUUID writes.
            assertEquals("uuid-1", Util.getUUID());
        } finally {
            PreferenceUtil.setUserParam(saved);
            PreferenceUtil.setUUID(savedUuid);
        }
    }
}
