// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (share/sign-in SDK, not served). There is no
// client app or service behind it: no client is valid and share() answers the listener with onError on the
// main thread, as the SDK does when it cannot reach the platform. Sign-in (showUser) takes the account the
// user would pick in the platform's client from the setting "sharesdk.account" (a system property, the
// account's id and name): it signs that account in (PlatformDb) and answers onComplete with its user info on
// the main thread; with no such setting it answers onError as share() does.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int ACTION_USER_INFOR = 8;
    /** The action given to the listener for share(). */
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.db = new PlatformDb(name);
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's client app can be used: never, there is none behind this stand-in. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void SSOSetting(boolean disable) {
    }

    public void removeAccount() {
        db.signOut();
    }

    public void removeAccount(boolean removeCookie) {
        db.signOut();
    }

    /** Signs in the account of the setting "sharesdk.account" and answers its user info; without one, onError. */
    public void showUser(String account) {
        final String picked = System.getProperty("sharesdk.account", "");
        final PlatformActionListener l = listener;
        if (picked.isEmpty() || l == null) {
            fail(ACTION_USER_INFOR, "no " + getName() + " sign-in service here");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                db.signIn(picked);
                HashMap<String, Object> user = new HashMap<String, Object>();
                user.put("id", picked);        // what Weibo answers
                user.put("unionid", picked);   // what WeChat answers
                user.put("nickname", picked);
                l.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, "no " + getName() + " client or service to share through");
    }

    private void fail(final int action, String why) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable t = new IllegalStateException(why);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    /** What to share; kept as the map that toMap() gives. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setMusicUrl(String musicUrl) {
            params.put("musicUrl", musicUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(params);
        }
    }
}
