// Stand-in for TalkingData's com.tendcloud.appcpa.TalkingDataAppCpa (ad-tracking SDK, not served): tracks nothing.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {

    public static void init(Context context, String appId, String channelId) {
    }
}
