/*
 * Schedules and cancels local notifications through LocalNotification, then follows a scheduled
 * alarm to the notification it posts. Robolectric's shadow alarm and notification managers record
 * and fire the alarms. The activity is built first to provide the system services and the context.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import bramelin.star.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    @Test
    public void firedAlarmShowsMessageAndCancelledOneShowsNothing() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Id 8 is set and then cancelled, so only id 7 is left scheduled.
        LocalNotification.setLocalNotification("cancelled", 60, 8);
        LocalNotification.cancelLocalNotification(8);
        // The time is read just before scheduling, so the trigger 60 seconds ahead must fall
        // within [60000, 61000) ms of it.
        long set = System.currentTimeMillis();
        LocalNotification.setLocalNotification("Stamina is full", 60, 7);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() - set >= 60000 && alarm.getTriggerAtMs() - set < 61000);

        // Firing runs the alarm's pending intent; the notification may be posted later, hence the
        // wait.
        alarms.fireAlarm(alarm);
        Await.until("the notification", () -> notifications.size() > 0);
        Notification posted = notifications.getNotification(7);
        // The title is the app name and the text is the message, and tapping the notification
        // opens AppActivity.
        assertEquals("Star", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Stamina is full", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(AppActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The cancelled id never posts a notification.
        assertNull(notifications.getNotification(8));
    }
}
