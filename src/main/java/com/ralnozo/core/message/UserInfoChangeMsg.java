package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * The saved user changed; update_type tells what changed (UPDATE_IMAGE: the picture, "" other).
 */
@SuppressLint("ParcelCreator")
public class UserInfoChangeMsg extends BaseMessage {

    public static final String UPDATE_IMAGE = "update_image";

    public String update_type;

    public UserInfoChangeMsg(String update_type) {
        this.update_type = update_type;
    }
}
