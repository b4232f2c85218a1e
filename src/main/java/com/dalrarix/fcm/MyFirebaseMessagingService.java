/*
 * Turns FCM data messages into a system notification that opens HomeScreenActivity. For each
 * message, showOtherNotification first sets uniqueId and calls navigateToHome, which leaves a
 * PendingIntent in a field. It then optionally downloads an image and builds a big-picture or
 * big-text notification that reads that field. uniqueId serves as both the PendingIntent request
 * code and the notification id. Messages without a data payload are only logged.
 */
package com.dalrarix.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dalrarix.R;
import com.dalrarix.config.IntentString;
import com.dalrarix.home.HomeScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

	private static final String TAG = "MyFirebaseMsgService";
	/**
	 * Written by navigateToHome and read by the builder right after, so navigateToHome must run
	 * first.
	 */
	private PendingIntent pendingIntent = null;
	/**
	 * Current time in milliseconds; the (int) cast keeps only the low 32 bits, so the result can
	 * be negative.
	 */
	private long uniqueId;
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// Only the data map is used; notification-only messages are just logged.
		if (remoteMessage.getData().size() > 0)
		{
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());
			setNotification(remoteMessage.getData());
		}
		else
		{
			Log.e(TAG, "Notificaiton");
		}

	}

	private void setNotification(Map<String, String> map)
	{
		showOtherNotification(map);
	}


	private void showOtherNotification(Map<String, String> map)
	{
		// Set before navigateToHome, which uses it as the PendingIntent request code.
		uniqueId = new Date().getTime();
		// Both branches lead to navigateToHome, which handles the type.
		if (map.containsKey("type"))
		{
			switch (map.get("type"))
			{
				case "order":
					navigateToHome(map);
					break;
				default:
					navigateToHome(map);
					break;
			}
		}
		else
		{
			navigateToHome(map);
		}

		RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Bitmap bitmap = null;
		try {
			// The image is downloaded synchronously on the service's worker thread. Any failure is
			// printed and leaves bitmap null, which selects the text-only layout below.
			if (map.containsKey("image") && !map.get("image").isEmpty()) {
				try (InputStream imageStream = (InputStream) new URL(map.get("image")).getContent()) {
					bitmap = BitmapFactory.decodeStream(imageStream);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NotificationCompat.Builder notificationBuilder;
		int notificationIcon = getNotificationIcon();

		// Calling setStyle again replaces the BigTextStyle set above, so with an image only the
		// BigPictureStyle applies.
		if (map.containsKey("image") && bitmap != null) {
			notificationBuilder =
					new NotificationCompat.Builder(this, "default")
							.setSmallIcon(
									notificationIcon
							)
							.setContentTitle(getResources().getString(R.string.app_name))
							.setStyle(new NotificationCompat.BigTextStyle().bigText(StringEscapeUtils.unescapeJava(map.get("message"))))
							.setContentText(StringEscapeUtils.unescapeJava(map.get("message")))
							.setAutoCancel(true)
							.setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
							.setContentIntent(pendingIntent)
							.setPriority(NotificationCompat.PRIORITY_MAX)
							.setLargeIcon(bitmap)
							.setStyle(new NotificationCompat.BigPictureStyle()
									.bigPicture(bitmap)
									.setBigContentTitle(getString(R.string.app_name))
									.setSummaryText(StringEscapeUtils.unescapeJava(map.get("message"))));
		} else {
			notificationBuilder =
					new NotificationCompat.Builder(this, "default")
							.setSmallIcon(
									notificationIcon
							)
							.setContentTitle(getResources().getString(R.string.app_name))
							.setStyle(new NotificationCompat.BigTextStyle().bigText(StringEscapeUtils.unescapeJava(map.get("message"))))
							.setContentText(StringEscapeUtils.unescapeJava(map.get("message")))
							.setAutoCancel(true)
							.setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary))
							.setContentIntent(pendingIntent)
							.setPriority(NotificationCompat.PRIORITY_MAX);
		}

	NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Using a per-message id keeps each notification separate instead of replacing the
		// previous one.
		notificationManager.notify((int) uniqueId, notificationBuilder.build());
	}

	private void navigateToHome(Map<String, String> map) {
		Intent intent = new Intent(this, HomeScreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// A "type" of "order", or no type at all, adds OPEN_FOR = MYORDER. Any other type opens
		// the home screen with no extra.
		if (map.containsKey("type"))
		{
			switch (map.get("type"))
			{
				case "order":
					intent.putExtra(IntentString.OPEN_FOR, IntentString.MYORDER);
					break;

				default:
					break;
			}
		}
		else
		{
			intent.putExtra(IntentString.OPEN_FOR, IntentString.MYORDER);
		}

		// FLAG_ONE_SHOT lets the intent fire once, and the distinct request code stops this
		// PendingIntent from matching an earlier one.
		pendingIntent = PendingIntent.getActivity(this, (int) uniqueId, intent, PendingIntent.FLAG_ONE_SHOT);
	}


	/**
	 * Returns the launcher icon on every API level.
	 */
	private int getNotificationIcon() {
		boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
		return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
	}

}
