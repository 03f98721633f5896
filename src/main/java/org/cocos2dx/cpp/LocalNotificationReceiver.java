/*
 * Reads an id and a message from the broadcast and builds a notification with a builder that suits
 * the API level. It attaches a PendingIntent keyed by that same id and posts the notification
 * under it. The one id ties together the request code, the notification slot and any later
 * replacement.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the alarm set by LocalNotification and posts its message as a notification under the
 * alarm's tag. Tapping it opens AppActivity.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "local_notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without the extra the id is 0, so all such broadcasts share one notification slot and
		// one PendingIntent.
		int notificationId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		// The app label serves both as the channel name and as the notification title.
		CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8 a notification needs a channel; creating an existing one again does nothing.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}

		Intent open = new Intent(context, AppActivity.class);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings an
		// existing AppActivity forward and finishes any activities above it.
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// FLAG_IMMUTABLE exists from API 23, and Android 12 requires a mutability flag on
			// every PendingIntent.
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		// Using the id as the request code keeps one PendingIntent per id; FLAG_UPDATE_CURRENT
		// refreshes an existing one instead of making a second.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open, flags);

		builder.setContentTitle(title)
				.setContentText(message)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// A later broadcast with the same id replaces this notification instead of adding another.
		manager.notify(notificationId, builder.build());
	}
}
