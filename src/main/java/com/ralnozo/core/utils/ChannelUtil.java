package com.ralnozo.core.utils;

import android.content.Context;

import com.ralnozo.core.application.BaseApplication;

/**
 * The install channel, read once (setChannel, at start) through the app's Walle-based
 * com.telredor.radio.utils.ChannelUtil and kept for the SDKs and play logs.
 */
public class ChannelUtil {

    /** The channel of an APK that carries none. */
    public static final String DEFAULT_CHANNEL = "official";

    private static String channel;

    public static void setChannel() {
        channel = com.telredor.radio.utils.ChannelUtil.getChannel(BaseApplication.getContext(), DEFAULT_CHANNEL);
    }

    public static String getChannel(Context context) {
        if (channel == null) {
            channel = com.telredor.radio.utils.ChannelUtil.getChannel(context, DEFAULT_CHANNEL);
        }
        return channel;
    }
}
