// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaPushMessageReceiver (push SDK, not served).
// The subclass gets the push results through these callbacks. There is no Baidu push service here: whoever
// stands for it (a test, the start) sends this receiver the push's broadcast. A pass-through message goes to
// onMessage; a notification message is shown as a notification, as the push service shows it, and tapping
// it hands its title, text and custom content to onNotificationClicked.
package com.baidu.frontia.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.baidu.android.pushservice.action.notification.SHOW";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String EXTRA_TITLE = "title", EXTRA_DESCRIPTION = "description",
            EXTRA_MESSAGE = "message", EXTRA_CUSTOM_CONTENT = "custom_content";
    private static final String CHANNEL = "push";

    /**
     * onReceive here handles only the message, notification-show and notification-click
     * broadcasts, so onBind, onUnbind, onSetTags, onDelTags and onListTags are never called by
     * this stub, unlike the SDK, which reports the results of its bind and tag requests through
     * them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE), description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int id = (int) (System.currentTimeMillis() & 0xffffff);
            Intent click = new Intent(intent).setAction(ACTION_CLICK).setClass(context, getClass());
            PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nm.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title).setContentText(description)
                    .setContentIntent(tap).setAutoCancel(true).build());
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onNotificationClicked(context, title, description, custom);
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
                                   List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
                                   List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);
}
