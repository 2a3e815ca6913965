package com.ralnozo.core.message;

import android.annotation.SuppressLint;

/**
 * The end of a server-time request (AppAccess.getServiceTime): status 1 success, 0 failure.
 */
@SuppressLint("ParcelCreator")
public class GetTimeMsg extends BaseMessage {

    private final int status;

    public GetTimeMsg(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
