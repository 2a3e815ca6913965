// Stand-in for Baidu's com.baidu.util.audiocore.AudioPlayer (audio engine with a P2P cache, not served):
// hands on to Android's MediaPlayer, which plays the local file or URL it is given. The listeners are
// called on the Looper given to the constructor. There is no P2P and no fading; the cache folder is only
// measured and cleared.
package com.baidu.util.audiocore;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

    public interface OnPreparedListener {
        void onPrepared(AudioPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(AudioPlayer player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(AudioPlayer player, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(AudioPlayer player);
    }

    public interface OnInfoListener {
        boolean onInfo(AudioPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(AudioPlayer player, int what, int extra);
    }

    /** Info code of a playback stall as this player's callers read it (MediaPlayer's buffering start). */
    private static final int INFO_STALL_START = 704;

    private static File sCacheDir;

    private final Handler mHandler;
    private final MediaPlayer mPlayer = new MediaPlayer();
    private String mPath;
    private int mReferenceDuration;
    private int mLoadedPercent;
    private float mVolume = 1.0f;
    /** Whether the MediaPlayer holds prepared media it can tell a position and duration of. */
    private volatile boolean mPrepared;

    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnBufferingUpdateListener mOnBufferingUpdate;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnInfoListener mOnInfo;
    private OnErrorListener mOnError;

    public AudioPlayer(Looper looper) {
        mHandler = new Handler(looper);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnPrepared != null) mOnPrepared.onPrepared(AudioPlayer.this);
                    }
                });
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnCompletion != null) mOnCompletion.onCompletion(AudioPlayer.this);
                    }
                });
            }
        });
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, final int percent) {
                mLoadedPercent = percent;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnBufferingUpdate != null) mOnBufferingUpdate.onBufferingUpdate(AudioPlayer.this, percent);
                    }
                });
            }
        });
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnSeekComplete != null) mOnSeekComplete.onSeekComplete(AudioPlayer.this);
                    }
                });
            }
        });
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, final int extra) {
                final int code = what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? INFO_STALL_START : what;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnInfo != null) mOnInfo.onInfo(AudioPlayer.this, code, extra);
                    }
                });
                return true;
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, final int what, final int extra) {
                mPrepared = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnError != null) mOnError.onError(AudioPlayer.this, what, extra);
                    }
                });
                // handled: MediaPlayer must not report a completion after the error
                return true;
            }
        });
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }

    public static void enableGlobalLog(boolean enable) {
    }

    /** Only the cache folder is kept: there is no P2P here. */
    public static void initP2pEnvironment(String cacheDir, int maxCacheSize, int pid, int flags) {
        sCacheDir = cacheDir == null ? null : new File(cacheDir);
    }

    public static void enableMobileDataP2P(boolean enable) {
    }

    public static void setLongLifeContext(Context context) {
    }

    public static void releaseLongLifeContextResource() {
    }

    /** Bytes in the cache folder. */
    public static int getCurrentCacheFolderSize() {
        return (int) Math.min(Integer.MAX_VALUE, sizeOf(sCacheDir));
    }

    public static void clearNetCache() {
        File[] files = sCacheDir == null ? null : sCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long sum = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) sum += sizeOf(c);
        }
        return sum;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) delete(c);
        }
        f.delete();
    }

    public void enableFadeInFadeOut(boolean enable) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekComplete = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfo = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnError = l;
    }

    /** The duration in ms to report while the media itself tells none. */
    public void setRefrenceDuration(int durationMs) {
        mReferenceDuration = durationMs;
    }

    public void setDataSource(String path) throws IOException {
        mPath = path;
        // a stream reports how much it has loaded; a local file is all there
        mLoadedPercent = path != null && (path.startsWith("http://") || path.startsWith("https://")) ? 0 : 100;
        mPlayer.setDataSource(path);
    }

    public String getCurFilePathString() {
        return mPath;
    }

    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        try {
            if (mPlayer.isPlaying()) mPlayer.pause();
        } catch (IllegalStateException e) {
            // nothing is playing
        }
    }

    public void stop() {
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            // nothing to stop
        }
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPlayer.reset();
        mPath = null;
        mLoadedPercent = 0;
    }

    /** Percent of the source loaded. */
    public int getProgress(boolean unused) {
        return mLoadedPercent;
    }

    public int getCurrentPosition() {
        if (!mPrepared) return 0;
        try {
            return mPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        int d = -1;
        if (mPrepared) {
            try {
                d = mPlayer.getDuration();
            } catch (IllegalStateException e) {
                // no duration to tell
            }
        }
        return d > 0 ? d : mReferenceDuration;
    }

    public void setVolume(float left, float right) {
        mVolume = left;
        mPlayer.setVolume(left, right);
    }

    public void setVolumeSys(float left, float right) {
        setVolume(left, right);
    }

    public float getVolume() {
        return mVolume;
    }

    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    public void setAudioSessionId(int sessionId) {
        mPlayer.setAudioSessionId(sessionId);
    }
}
