package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when a program of a play plan changes download state: the message id is its state, the payload its program id.
 */
@SuppressLint("ParcelCreator")
public class PlanDownMsg extends BaseMessage {
}
