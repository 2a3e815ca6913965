// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push SDK, not served). There is no push
// service here: nothing registers, so the registration id stays empty, and setTags answers its callback
// on the main thread with a failure code and no tags set, as the SDK does when it cannot reach its service.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Result code given to TagAliasCallback: no push service to set the tags on. */
    private static final int NO_PUSH_SERVICE = -1;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NO_PUSH_SERVICE, null, tags);
            }
        });
    }
}
