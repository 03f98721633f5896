/*
 * Plays out one run of the app under Robolectric against AdServer. It launches AppActivity and
 * walks through a video ad shown via BellevioVideoModule, then one via UnityAdsModule, then a
 * scheduled local notification, and finally shuts the app down. Before each step header it prints
 * any GameNative calls not yet shown. The printed counter carries over between steps, so each call
 * is printed exactly once. Waits go through Await, which runs the main looper so work handed
 * between threads can land.
 */
package bramelin.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import bramelin.star.testing.AdScreen;
import bramelin.star.testing.Await;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.LocalNotification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import standin.AdServer;
import standin.GameNative;

/**
 * Starts the app as a device would and then does what the game's C++ code does, printing each step
 * and each native callback the game received. Not a test (no *Test name); run it with
 * mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Count of GameNative.calls() entries already printed; entries from this index on are the ones
     * not yet shown.
     */
    private int printed = 0;

    @Test
    public void run() {
        step("start the stand-in ad server");
        AdServer.start();
        // Clearing the call log lines its indexes up with printed, which starts at 0.
        GameNative.clear();

        step("launch AppActivity");
        // setup() runs onCreate through onResume, so AppActivity has already handed itself to both
        // ad modules before either init.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();

        step("BellevioVideoModule.init(\"bm1\", 101)");
        BellevioVideoModule.init("bm1", 101);
        // Polls checkShowMovie(false) until it returns true, with a 30 s limit instead of Await's
        // 10 s default.
        Await.until("a Bellevio video to be ready", () -> BellevioVideoModule.checkShowMovie(false), 30000);
        step("BellevioVideoModule.checkShowMovie(true)");
        BellevioVideoModule.checkShowMovie(true);
        step("BellevioVideoModule.showMovie()");
        BellevioVideoModule.showMovie();
        // showMovie starts the ad screen from AppActivity; AdScreen picks up that started intent
        // and drives the screen itself.
        ActivityController<?> ad = AdScreen.open(app.get());
        step("the video plays to its end");
        AdScreen.playToEnd(ad);
        step("close the ad screen");
        AdScreen.close(ad);
        awaitCall("BellevioVideoModule.onVideoCompletedSuccess()");

        step("UnityAdsModule.init(\"1234567\")");
        UnityAdsModule.init("1234567");
        Await.until("a Unity ad to be ready", () -> UnityAdsModule.checkShowMovie(false));
        step("UnityAdsModule.checkShowMovie(true)");
        UnityAdsModule.checkShowMovie(true);
        step("UnityAdsModule.showMovie()");
        UnityAdsModule.showMovie();
        awaitCall("UnityAdsModule.onVideoCompletedSuccess()");

        step("LocalNotification.setLocalNotification(\"Your stamina is full!\", 60, 1)");
        // The notification is later looked up under id 1, matching the last argument here.
        LocalNotification.setLocalNotification("Your stamina is full!", 60, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.get().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Adding 500 before dividing rounds to whole seconds: a trigger 59,600 ms away prints
        // (59,600 + 500) / 1000 = 60.
        step("the alarm fires (set for " + (alarm.getTriggerAtMs() - System.currentTimeMillis() + 500) / 1000 + " s from now)");
        alarms.fireAlarm(alarm);
        NotificationManager notifications = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm only queues the broadcast; the notification exists once the looper has
        // run the receiver.
        Await.until("the notification", () -> shadowOf(notifications).getNotification(1) != null);
        Notification posted = shadowOf(notifications).getNotification(1);
        System.out.println("   notification 1: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                + ": " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));

        step("close the app");
        // Driving pause and destroy runs AppActivity's overrides, which forward to
        // BellevioVideoModule.pause and destroy.
        app.pause().stop().destroy();
        step("done");
    }

    private void step(String what) {
        // Pending calls print first, so they land under the previous step's header.
        printCalls();
        System.out.println("== " + what);
    }

    private void printCalls() {
        String[] calls = GameNative.calls();
        for (; printed < calls.length; printed++) {
            System.out.println("   game received: " + calls[printed]);
        }
    }

    private void awaitCall(String call) {
        Await.until(call, () -> {
            printCalls();
            // The whole log is searched, so a call already printed during an earlier wait still
            // satisfies this one.
            return Arrays.asList(GameNative.calls()).contains(call);
        }, 30000);
    }
}
