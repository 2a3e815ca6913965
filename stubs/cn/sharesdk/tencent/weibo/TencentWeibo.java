// Stand-in for ShareSDK's cn.sharesdk.tencent.weibo.TencentWeibo, the Tencent Weibo platform (share/sign-in SDK, not served);
// see cn.sharesdk.framework.Platform: it shares nothing and signs in only the account that the setting sharesdk.account names.
package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {
    public static final String NAME = "TencentWeibo";

    public TencentWeibo(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
