/*
 * Routes every toast through one shared instance that shows it on the main thread. The previous
 * toast is cancelled first, so a burst of messages does not queue up; a length of "long" picks the
 * longer duration.
 */
package com.ralnozo.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.constant.type.ToastType;

/**
 * The app's toasts (one at a time, shown on the main thread from any thread). "long" as the
 * second argument of showSuccess/showWarn keeps the toast longer.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    /**
     * Bound to the main looper, so posts from worker threads run where toasts may be created.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The last toast shown; it is only read or written on the main thread, because show re-posts
     * itself there first.
     */
    private Toast toast;

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    /** A plain short toast. */
    public static void showShortToast(String msg) {
        INSTANCE.show(msg, Toast.LENGTH_SHORT);
    }

    public void showShortToast(String msg, ToastType type) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showSuccess(String msg) {
        showShortToast(msg, ToastType.Success);
    }

    public void showSuccess(String msg, String length) {
        show(msg, duration(length));
    }

    public void showWarn(String msg) {
        showShortToast(msg, ToastType.Warn);
    }

    public void showWarn(String msg, String length) {
        show(msg, duration(length));
    }

    public void showNetFailure(String msg) {
        showShortToast(msg, ToastType.NetFailur);
    }

    public void showNetFailure(@StringRes int msgRes) {
        showNetFailure(BaseApplication.getContext().getString(msgRes));
    }

    /**
     * Any length other than exactly "long", null included, gives the short duration.
     */
    private static int duration(String length) {
        return "long".equals(length) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private void show(final String msg, final int duration) {
        // A null or empty message shows nothing and leaves the previous toast up.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main thread, where it runs the checks again and then
            // shows.
            MAIN.post(() -> show(msg, duration));
            return;
        }
        // Cancelling first makes the new message replace the one on screen at once.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getContext(), msg, duration);
        toast.show();
    }
}
