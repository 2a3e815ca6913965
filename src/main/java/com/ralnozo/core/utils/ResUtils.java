/*
 * Reads strings, colors, sizes, drawables and asset bytes through the application context from
 * BaseApplication, so callers need no Context of their own.
 */
package com.ralnozo.core.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralnozo.core.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The app's resources and assets through the application context.
 */
public class ResUtils {

    public static String getStringFromRes(int id) {
        return BaseApplication.getContext().getString(id);
    }

    public static String fmtStringFromRes(int id, Object... args) {
        // The args fill the string's format placeholders, e.g. a "%1$d songs" resource with 3
        // gives "3 songs".
        return BaseApplication.getContext().getString(id, args);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(BaseApplication.getContext(), id);
    }

    public static int getDimensionPixelSize(int id) {
        return BaseApplication.getContext().getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), id);
    }

    /**
     * The bytes of an asset, null when it cannot be read.
     */
    public static byte[] getAssertsFile(String name) {
        // try-with-resources closes the asset stream on every path, including the failure that
        // returns null.
        try (InputStream in = BaseApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read gives -1 at the end of the asset; a 20000-byte asset arrives in reads of 8192,
            // 8192 and 3616 bytes.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure gives null rather than a partial array, so callers must check for null.
            return null;
        }
    }
}
