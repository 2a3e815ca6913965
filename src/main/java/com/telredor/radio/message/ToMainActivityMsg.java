/*
 * An empty BaseMessage subtype with a suppressed missing-CREATOR lint warning.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class ToMainActivityMsg extends BaseMessage {

}
