package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted by ApiSubscribe when a signed-in shop that has chosen no industry yet gets a refusal:
 * the main screen then sends it to the industry choice.
 */
@SuppressLint("ParcelCreator")
public class SelectIndustryMsg extends BaseMessage {
}
