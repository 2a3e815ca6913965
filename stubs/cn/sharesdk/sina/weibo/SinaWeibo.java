// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo, the Sina Weibo platform (share/sign-in SDK, not served);
// see cn.sharesdk.framework.Platform: it shares nothing and signs in only the account that the setting sharesdk.account names.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
