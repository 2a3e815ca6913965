package com.ralnozo.core.utils;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the player and the start.
 */
public class FileUtils {

    /**
     * The player's cache folder for streamed songs (made when missing).
     */
    public static String getMusicPlayCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "musicCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with all it holds. Returns whether nothing is left.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return true;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
