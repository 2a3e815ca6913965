/*
 * Relays the Paho client's callbacks to the listeners of whichever connection MqttClient's
 * singleton holds when each event arrives. A lost connection becomes onConnectionLost on each
 * listener. An arrived message is wrapped once in a ReceivedMessage that all listeners share.
 * Delivery completion is ignored.
 */
package com.telredor.radio.mqtt;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands the client's events to the listeners of MqttClient's active connection: arrived messages
 * and a lost connection.
 */
public class MqttCallbackHandler implements MqttCallback {

    private final Context context;

    public MqttCallbackHandler(Context context) {
        this.context = context;
    }

    @Override
    public void connectionLost(Throwable cause) {
        for (Connection.IReceivedMessageListener listener : listeners()) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        ReceivedMessage received = new ReceivedMessage(topic, message);
        for (Connection.IReceivedMessageListener listener : listeners()) {
            listener.onMessageReceived(received);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * Looked up on every event: with no connection yet, events reach nobody; otherwise a copy is
     * returned, so a listener may register during a callback.
     */
    private List<Connection.IReceivedMessageListener> listeners() {
        Connection connection = MqttClient.getInstance().getConnection();
        return connection == null ? Collections.<Connection.IReceivedMessageListener>emptyList()
                : new ArrayList<>(connection.getReceivedMessageListeners());
    }
}
