package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted as a program the user downloads progresses; the payload (getData) is its program id.
 */
@SuppressLint("ParcelCreator")
public class UserDownProgramMsg extends BaseMessage {
}
