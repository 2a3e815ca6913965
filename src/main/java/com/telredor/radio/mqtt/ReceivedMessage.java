/*
 * Pairs the topic a message arrived on with the Paho message itself; MqttCallbackHandler builds
 * one per arrival and passes it unchanged to every listener.
 */
package com.telredor.radio.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message that arrived on a subscribed topic.
 */
public class ReceivedMessage {

    private final String topic;
    private final MqttMessage message;

    public ReceivedMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public MqttMessage getMessage() {
        return message;
    }
}
