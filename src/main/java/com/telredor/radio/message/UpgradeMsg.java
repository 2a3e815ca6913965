/*
 * A message carrying a success flag, fixed at construction and read back through isSuc.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class UpgradeMsg extends BaseMessage {

    public UpgradeMsg(boolean suc) {
        this.isSuc = suc;
    }

    private boolean isSuc;

    public boolean isSuc() {
        return isSuc;
    }
}
