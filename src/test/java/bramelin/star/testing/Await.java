/*
 * Polls a condition on the test thread, idling Robolectric's main looper before each check and
 * sleeping 10 ms between checks. It fails with an AssertionError once the limit passes.
 */
package bramelin.star.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds, so work handed between threads can finish. */
public final class Await {
    private Await() {
    }

    public static void until(String what, Callable<Boolean> condition) {
        // The default limit is 10 s.
        until(what, condition, 10000);
    }

    public static void until(String what, Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The timeout is checked only after the condition, so the condition runs at least
                // once even with a limit of 0.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            // A checked exception from the condition, or an interrupt during the sleep, becomes a
            // failure named by what, with the original as its cause.
            throw new AssertionError(what, e);
        }
    }
}
