package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * Posted when the signed-in user has no industry yet; MainActivity opens the industry selection.
 */
@SuppressLint("ParcelCreator")
public class SelectIndustryMsg extends BaseMessage {
}
