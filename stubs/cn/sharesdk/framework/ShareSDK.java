// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (share/sign-in SDK, not served): hands out one
// Platform stand-in per platform name; they share nothing and sign in only the account that the setting sharesdk.account names.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
    private static Context appContext;

    public static synchronized void initSDK(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static synchronized void stopSDK(Context context) {
        platforms.clear();
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    /** The platform of that name, or null for a name that no platform has. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (SinaWeibo.NAME.equals(name)) {
                p = new SinaWeibo(appContext);
            } else if (TencentWeibo.NAME.equals(name)) {
                p = new TencentWeibo(appContext);
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat(appContext);
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments(appContext);
            } else {
                return null;
            }
            platforms.put(name, p);
        }
        return p;
    }
}
