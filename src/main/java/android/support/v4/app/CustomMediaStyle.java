package android.support.v4.app;

import android.support.v4.media.app.NotificationCompat;

/**
 * The player notification's style: the media style of support-media-compat (the session's
 * token, the actions shown in the compact view).
 */
public class CustomMediaStyle extends NotificationCompat.MediaStyle {
}
