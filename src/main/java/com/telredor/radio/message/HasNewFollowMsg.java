/*
 * An empty BaseMessage subtype with no data; lint's missing-CREATOR check is suppressed.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class HasNewFollowMsg extends BaseMessage {
}
