/*
 * Turns the result of an asynchronous Paho action into calls on the received-message listeners of
 * one Connection. Only the CONNECT action has any effect: success tells each listener onConnected,
 * and failure logs the exception and tells each listener onConnectError.
 */
package com.telredor.radio.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.ArrayList;

/**
 * The result of an asynchronous MQTT action, handed to the connection's listeners.
 */
public class ActionListener implements IMqttActionListener {

    public enum Action {
        CONNECT
    }

    private final Context context;
    private final Action action;
    private final Connection connection;

    public ActionListener(Context context, Action action, Connection connection) {
        this.context = context;
        this.action = action;
        this.connection = connection;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        if (action == Action.CONNECT) {
            // Iterates over a copy of the connection's listener list, so a listener that registers
            // another one from inside onConnected does not change the list being walked.
            for (Connection.IReceivedMessageListener listener : new ArrayList<>(connection.getReceivedMessageListeners())) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("ActionListener", action + " failed", exception);
        if (action == Action.CONNECT) {
            for (Connection.IReceivedMessageListener listener : new ArrayList<>(connection.getReceivedMessageListeners())) {
                listener.onConnectError();
            }
        }
    }
}
