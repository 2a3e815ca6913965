package com.ralnozo.core.utils;

import android.os.Environment;

import com.ralnozo.core.application.BaseApplication;

import java.io.File;

/**
 * Free space for downloads.
 */
public class SDCardSizeUtil {

    /** The least free space the app needs to start, 100 MB. */
    public static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    /**
     * Whether the storage that downloads go to (the external storage when mounted, else the app's
     * data folder) has at least MIN_FREE_BYTES free.
     */
    public static boolean isSDcardHasMoreMemory() {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory()
                : BaseApplication.getContext().getFilesDir();
        return dir.getUsableSpace() >= MIN_FREE_BYTES;
    }
}
