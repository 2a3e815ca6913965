/*
 * Marker subclass of BaseMessage with no fields; its type alone is the signal.
 */
package com.telredor.radio.message.user;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class ToLoginMsg extends BaseMessage {
}
