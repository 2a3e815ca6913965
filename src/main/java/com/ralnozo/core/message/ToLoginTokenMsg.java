/*
 * Empty event that ApiSubscribe posts on error code "3".
 */
package com.ralnozo.core.message;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class ToLoginTokenMsg extends BaseMessage {
}
