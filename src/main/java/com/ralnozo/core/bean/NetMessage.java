package com.ralnozo.core.bean;

/**
 * Posted on the EventBus when the network changes. The id is the network type as text:
 * Constants.NETWORK_TYPE_*: "0" none, "1" unknown, "2" Wi-Fi, "3"/"4"/"5" mobile (2G/3G/4G).
 */
public class NetMessage {

    private String messageId;

    public NetMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
