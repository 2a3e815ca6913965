package com.ralnozo.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the external storage, and the network check of the play logs.
 */
public class LavaUtil {

    private static final String APP_DIR = "Lava";

    /**
     * The app's folder on the external storage, ending with a separator.
     */
    public static String getAppSDRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR + File.separator;
    }

    /**
     * Where downloaded songs go (no separator at the end).
     */
    public static String getMusicDownloadDir() {
        return getAppSDRoot() + "music";
    }

    /**
     * The song folder that the one-time reset of the music database empties.
     */
    public static String getDeleteMusicDownloadDir(Context context) {
        return getMusicDownloadDir();
    }

    public static boolean isNetworkAvailable() {
        return NetWorkUtils.isNetworkAvailable();
    }
}
