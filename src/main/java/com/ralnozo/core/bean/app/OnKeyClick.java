package com.ralnozo.core.bean.app;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * Posted when a hardware key is pressed; the data names the key ("home_key_click").
 */
@SuppressLint("ParcelCreator")
public class OnKeyClick extends BaseMessage {
}
