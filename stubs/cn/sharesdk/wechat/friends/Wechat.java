// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat, the WeChat friends platform (share/sign-in SDK, not served);
// see cn.sharesdk.framework.Platform: it shares nothing and signs in only the account that the setting sharesdk.account names.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
