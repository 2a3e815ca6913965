/*
 * Returns the channel name read by Walle from the installed package, or the caller's default when
 * none is found.
 */
package com.telredor.radio.utils;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {

    /**
     * 获取渠道
     * @param context 上下文
     * @param defaultChannel 读取不到渠道时使用的默认渠道
     * @return 渠道名
     */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        // Treats both null and an empty string as missing.
        if (channel == null || channel.length() == 0) {
            channel = defaultChannel;
        }
        return channel;
    }
}
