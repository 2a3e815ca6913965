package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description: 有硬件渠道
 */

@SuppressLint("ParcelCreator")
public class HasHardwareChannelMsg extends BaseMessage {
}
