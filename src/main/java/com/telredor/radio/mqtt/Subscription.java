/*
 * Holds the topic and QoS that Connection.addNewSubscription subscribes with; the topic is also
 * the key of the connection's subscription map.
 */
package com.telredor.radio.mqtt;

/**
 * A topic subscription of a connection.
 */
public class Subscription {

    private final String topic;
    private final int qos;

    public Subscription(String topic, int qos, String clientHandle, boolean enableNotifications) {
        this.topic = topic;
        this.qos = qos;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }
}
