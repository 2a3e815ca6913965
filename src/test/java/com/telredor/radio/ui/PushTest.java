/*
 * Sends the push library's notification broadcast to the app's own package, then checks both the
 * notification it produces and where tapping it leads. The custom content's cmd_v names program
 * 201, which must reappear in the deep link of the activity that the notification's pending intent
 * starts.
 */
package com.telredor.radio.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message shows a notification; tapping it opens the program it names. */
public class PushTest extends OlderMainTestBase {

	@Test
	public void pushShowsNotificationThatOpensItsProgram() throws Exception {
		app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_TITLE, "New today")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_DESCRIPTION, "Morning Cafe is on")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"cmd_k\":\"open\",\"cmd_v\":\"201\"}"));
		settle();
		Notification push = null;
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			// Matched by title because other notifications may be present; the last match is kept.
			if ("New today".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
				push = n;
			}
		}
		assertNotNull("no notification", push);
		push.contentIntent.send();
		settle();
		Intent open;
		// Drains started activities until one carries a data URI; if none does, open ends null and
		// the assertion reports null.
		while ((open = shadowOf(app).getNextStartedActivity()) != null && open.getData() == null) {
			// activities the main screen started before
		}
		assertEquals("lavaradio://play/program/201", String.valueOf(open == null ? null : open.getData()));
	}
}
