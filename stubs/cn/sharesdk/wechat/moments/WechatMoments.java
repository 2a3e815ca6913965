// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments, the WeChat Moments platform (share/sign-in SDK, not served);
// see cn.sharesdk.framework.Platform: it shares nothing and signs in only the account that the setting sharesdk.account names.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
