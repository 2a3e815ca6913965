package com.telredor.radio.mqtt;

/**
 * A topic subscription of a connection.
 */
public class Subscription {

    private final String topic;
    private final int qos;
    private final String clientHandle;
    private final boolean enableNotifications;

    public Subscription(String topic, int qos, String clientHandle, boolean enableNotifications) {
        this.topic = topic;
        this.qos = qos;
        this.clientHandle = clientHandle;
        this.enableNotifications = enableNotifications;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }

    public String getClientHandle() {
        return clientHandle;
    }

    public boolean isEnableNotifications() {
        return enableNotifications;
    }
}
