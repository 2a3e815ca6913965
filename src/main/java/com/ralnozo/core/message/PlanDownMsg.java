package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when the downloads of a play plan change.
 */
@SuppressLint("ParcelCreator")
public class PlanDownMsg extends BaseMessage {
}
