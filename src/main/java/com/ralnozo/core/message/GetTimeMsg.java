package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * The answer of AppAccess.getServiceTime: status 1 the server time was read, 0 it failed.
 */
@SuppressLint("ParcelCreator")
public class GetTimeMsg extends BaseMessage {

    private int status;

    public GetTimeMsg(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
