package com.ralnozo.core.utils;

import android.os.Build;
import android.view.View;

import com.ralnozo.core.application.BaseApplication;

/**
 * View helpers of the immersive (drawn under the status bar) screens.
 */
public class ViewUtils {

    /** The status bar height in pixels, 0 when the system gives none. */
    public static int getStatusBarHeight() {
        int id = BaseApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? BaseApplication.getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether screens can draw under a translucent status bar (Android 4.4 on). */
    public static boolean checkSupportImmerseStateBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setViewGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setViewVisable(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
