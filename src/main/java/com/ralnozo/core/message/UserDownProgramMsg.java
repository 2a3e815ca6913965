package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when a program the user downloads has completed; the payload (getData) is its program id.
 */
@SuppressLint("ParcelCreator")
public class UserDownProgramMsg extends BaseMessage {
}
