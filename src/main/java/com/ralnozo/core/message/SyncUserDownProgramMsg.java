package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when the user's downloaded programs have been synced.
 */
@SuppressLint("ParcelCreator")
public class SyncUserDownProgramMsg extends BaseMessage {
}
