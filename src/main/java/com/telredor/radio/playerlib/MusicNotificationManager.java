/*
 * Shows and keeps up to date a media-style foreground notification for MusicService, and turns
 * taps on its buttons into media-session transport commands. The constructor binds a
 * MediaControllerCompat to the service's session token, prepares broadcast PendingIntents for
 * play, pause and next, and cancels any leftover notification. startNotification reads the
 * playback state, posts the notification, registers the controller callback and this receiver, and
 * puts the service in the foreground. stopNotification reverses those steps. In between, the
 * callback rebuilds the notification on state or metadata changes and stops it on STOPPED or NONE.
 * Cover image and text are static, so they are shared by all instances and read at each rebuild.
 */
package com.telredor.radio.playerlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.CustomMediaStyle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.LogUtils;

/**
 * Keeps track of a notification and updates it automatically for a given MediaSession. Allows stopping the
 * notification foreground service "state".
 */
public class MusicNotificationManager extends BroadcastReceiver {

    public static final String ACTION_PAUSE = "com.telredor.radio.pause";
    public static final String ACTION_PLAY = "com.telredor.radio.play";
    public static final String ACTION_NEXT = "com.telredor.radio.next";

    /**
     * All three PendingIntents share this request code. They stay distinct only because their
     * intent actions differ.
     */
    private static final int REQUEST_CODE = 100;
    private static final String CHANNEL_ID = "com.telredor.radio.MUSIC_CHANNEL_ID";
    private static final int NOTIFICATION_ID = 412;

    /**
     * Set only by a successful startNotification and cleared by stopNotification. It decides
     * whether updateSessionToken re-registers the callback.
     */
    private boolean mStarted = false;
    private MusicService musicService;

    private MediaSessionCompat.Token mSessionToken;
    private MediaControllerCompat mController;
    private MediaControllerCompat.TransportControls mTransportControls;

    private PlaybackStateCompat mPlaybackState;

    private final NotificationManager mNotificationManager;

    private final PendingIntent mPauseIntent;
    private final PendingIntent mPlayIntent;
    private final PendingIntent mNextIntent;

    /**
     * Static and read at every rebuild, so setting these affects the next notification from any
     * instance.
     */
    public static Bitmap mCoverBitmap;
    public static String mContentStr = "";
    public static String mProgramId = "";

    /**
     * Requires the service to already have a session token. Otherwise mController stays null, and
     * startNotification would fail on it.
     */
    public MusicNotificationManager(MusicService service) throws RemoteException {
        this.musicService = service;
        updateSessionToken();

        mNotificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // setPackage restricts the broadcast to this app. FLAG_CANCEL_CURRENT replaces an existing
        // PendingIntent for the same action.
        mPlayIntent =
                PendingIntent.getBroadcast(
                        service,
                        REQUEST_CODE,
                        new Intent(ACTION_PLAY).setPackage(service.getPackageName()),
                        PendingIntent.FLAG_CANCEL_CURRENT);

        mPauseIntent =
                PendingIntent.getBroadcast(
                        service,
                        REQUEST_CODE,
                        new Intent(ACTION_PAUSE).setPackage(service.getPackageName()),
                        PendingIntent.FLAG_CANCEL_CURRENT);

        mNextIntent =
                PendingIntent.getBroadcast(service,
                        REQUEST_CODE,
                        new Intent(ACTION_NEXT).setPackage(service.getPackageName()),
                        PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears a notification that may remain from an earlier instance before a new one is
        // posted.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Update the state based on a change on the session token. Called either when we are running for the first time
     * or when the media session owner has destroyed the session (see {@link MediaControllerCompat.Callback#onSessionDestroyed()})
     *
     * @throws RemoteException
     */
    private void updateSessionToken() throws RemoteException {
        // Rebinds only when the token appears or changes. An unchanged token leaves the current
        // controller and callback alone.
        MediaSessionCompat.Token freshToken = musicService.getSessionToken();
        if (mSessionToken == null && freshToken != null ||
                mSessionToken != null && !mSessionToken.equals(freshToken)) {
            if (mController != null) {
                mController.unregisterCallback(mCb);
            }
            mSessionToken = freshToken;
            if (mSessionToken != null) {
                mController = new MediaControllerCompat(musicService, mSessionToken);
                mTransportControls = mController.getTransportControls();
                // If the notification is not yet started, registration is left to
                // startNotification, so the callback is never registered twice.
                if (mStarted) {
                    mController.registerCallback(mCb);
                }
            }
        }
    }

    /**
     * Creates the notification
     *
     * @return The notification object, or null if there is no playback state yet
     */
    private Notification createNotification() {
        // Without a playback state there is nothing to show, and callers skip posting on null.
        if (mPlaybackState == null) {
            return null;
        }
        // On Android O and later, a notification must belong to a channel, so the channel is
        // ensured first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(musicService, CHANNEL_ID);
        builder.setStyle(new CustomMediaStyle()
                .setMediaSession(mSessionToken)
                .setShowActionsInCompactView(0, 1))
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle("TorvoFen")
                .setColor(Color.BLACK)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(mController.getSessionActivity())
                .setContentText(mContentStr);

        builder.setLargeIcon(mCoverBitmap);

        // The playback state is applied before the buttons are added. Both read mPlaybackState.
        setNotificationPlaybackState(builder);
        addActions(builder);
        return builder.build();
    }

    /**
     * Posts the notification and starts tracking the session to keep it
     * updated.
     */
    public void startNotification() {
        // Posting happens only once per start and needs a playback state. Otherwise mStarted stays
        // false and a later call can try again.
        if (!mStarted && mNotificationManager != null) {
            mPlaybackState = mController.getPlaybackState();
            Notification notification = createNotification();
            if (notification != null) {
                mController.registerCallback(mCb);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_NEXT);
                filter.addAction(ACTION_PAUSE);
                filter.addAction(ACTION_PLAY);
                try {
                    // Unregistering first keeps this receiver from being registered twice. The
                    // exception thrown when it was not registered is printed and ignored.
                    musicService.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                musicService.registerReceiver(this, filter);
                // startForeground is called before notify with the same id, so the service becomes
                // foreground with this notification.
                musicService.startForeground(NOTIFICATION_ID, notification);
                mNotificationManager.notify(NOTIFICATION_ID, notification);
                mStarted = true;
            }
        }
    }

    /**
     * Removes the notification and stops tracking the session.
     */
    public void stopNotification() {
        if (mStarted && mNotificationManager != null) {
            // Cleared first, so callbacks arriving during teardown see the notification as
            // stopped.
            mStarted = false;
            mController.unregisterCallback(mCb);
            try {
                mNotificationManager.cancel(NOTIFICATION_ID);
                musicService.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            musicService.stopForeground(true);

        }
    }

    private void setNotificationPlaybackState(NotificationCompat.Builder builder) {
        // The first build inside startNotification runs while mStarted is still false. It
        // therefore calls stopForeground and returns without marking the notification ongoing, and
        // startForeground follows right after.
        if (mPlaybackState == null || !mStarted) {
            musicService.stopForeground(true);
            return;
        }
        // Only a playing state makes the notification ongoing. Paused or buffering states leave it
        // dismissible.
        builder.setOngoing(mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    private void addActions(NotificationCompat.Builder builder) {
        // Play or pause button, depending on the current state.
        final String label;
        final int icon;
        final PendingIntent intent;
        // The button shows the opposite action. A PLAYING state gives a pause button, and any
        // other state, for example PAUSED, gives a play button.
        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            label = "暂停";
            icon = R.drawable.ic_pause_black;
            intent = mPauseIntent;
        } else {
            label = "播放";
            icon = R.drawable.ic_play_arrow_black;
            intent = mPlayIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent));

        // If skip to next action is enabled
        if ((mPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_skip_next_black,
                    "下一首",
                    mNextIntent));
        }
    }

    /**
     * Receive intents coming from the notification's controls.
     *
     * @param context The context.
     * @param intent  The intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                LogUtils.d(action);
                // An empty action is ignored, and the switch also ignores actions it does not
                // list.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case ACTION_PLAY:
                        mTransportControls.play();
                        break;
                    case ACTION_PAUSE:
                        LogUtils.d("暂停了");
                        mTransportControls.pause();
                        break;
                    case ACTION_NEXT:
                        mTransportControls.skipToNext();
                        break;

                }
    }

    /**
     * Registered only while the notification is started. It keeps the posted notification in step
     * with the session and rebinds if the session is destroyed.
     */
    private final MediaControllerCompat.Callback mCb = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            mPlaybackState = state;
            LogUtils.d("通知：Received new playback state:" + state);
            // STOPPED and NONE remove the notification entirely. Every other state rebuilds it
            // with the new state.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED
                    || state.getState() == PlaybackStateCompat.STATE_NONE) {
                stopNotification();
            } else {
                try {
                    Notification notification = createNotification();
                    if (notification != null) {
                        mNotificationManager.notify(NOTIFICATION_ID, notification);
                    }
                } catch (Exception e) {
                    ExceptionUtil.printExceptionStackTrace(e);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            try {
                // Rebuilds from the static cover and text and the stored playback state. The
                // metadata passed in is not read.
                Notification notification = createNotification();
                if (notification != null) {
                    mNotificationManager.notify(NOTIFICATION_ID, notification);
                }
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            LogUtils.d("Session was destroyed, resetting to the new session token");
            try {
                // Rebinds to whatever token the service now reports. A RemoteException is logged,
                // and the old controller is kept.
                updateSessionToken();
            } catch (RemoteException e) {
                LogUtils.e(e.getMessage() + "could not connect media controller");
            }
        }
    };

    public String getContentStr() {
        return mContentStr;
    }

    public void setContentStr(String str) {
        this.mContentStr = str;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        // The channel is created only once. IMPORTANCE_LOW lets the notification appear without
        // sound.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            final CharSequence channelName = "TorvoFen";
            String description = "TorvoFen";
            int importance = NotificationManager.IMPORTANCE_LOW;
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            notificationChannel.setDescription(description);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void setCoverBitmap(Bitmap bitmap) {
        // Writes the shared static cover, which the next rebuild from any instance will show.
        this.mCoverBitmap = bitmap;
    }
}
