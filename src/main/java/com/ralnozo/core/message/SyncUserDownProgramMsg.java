package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when a program the user downloads changes state: the message id is its state, the payload its program id.
 */
@SuppressLint("ParcelCreator")
public class SyncUserDownProgramMsg extends BaseMessage {
}
