package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Asks MainActivity to decide again what to download (after the mobile-network prompt allows it).
 */
@SuppressLint("ParcelCreator")
public class DownWhatMessage extends BaseMessage {
}
