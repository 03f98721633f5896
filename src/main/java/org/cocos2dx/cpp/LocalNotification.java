/*
 * Schedules and cancels one-shot alarms that broadcast to LocalNotificationReceiver, each keyed by
 * an integer tag used as the PendingIntent request code. Each method needs Cocos2dxActivity's
 * context to be an Activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalNotification {
	public static void setLocalNotification(String message, int interval, int tag) {
		Log.d("LocalNotification", "setLocalNotification message=[" + message + "] interval=[" + interval + "] tag=[" + tag + "]");

		// Scheduling twice with the same tag leaves only the newer alarm.
		cancelLocalNotification(tag);

		PendingIntent sender = getPendingIntent(message, tag);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Interval is in seconds from now, e.g. 60 fires one minute later.
		calendar.add(Calendar.SECOND, interval);

		AlarmManager am = (AlarmManager) Cocos2dxActivity.getContext().getSystemService(Service.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake a sleeping device.
		am.set(AlarmManager.RTC, calendar.getTimeInMillis(), sender);
		return;
	}

	public static void cancelLocalNotification(int tag) {
		Log.d("LocalNotification", "cancelLocalNotification tag=[" + tag + "]");

		Activity activity = ((Activity) Cocos2dxActivity.getContext());
		// Null message still matches, since PendingIntent matching ignores extras; only tag and
		// target matter.
		PendingIntent sender = getPendingIntent(null, tag);

		AlarmManager am = (AlarmManager)activity.getSystemService(Service.ALARM_SERVICE);
		am.cancel(sender);
	}

	public static void cancelLocalNotificationAll() {

		return;
	}

	private static PendingIntent getPendingIntent(String message, int tag) {
		Activity activity = ((Activity) Cocos2dxActivity.getContext());

		Intent intent = new Intent(activity.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id", tag);
		intent.putExtra("message", message);
		// FLAG_UPDATE_CURRENT overwrites an existing intent's extras, so the newest message is
		// delivered.
		return PendingIntent.getBroadcast(activity, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
