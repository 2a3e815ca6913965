package com.telredor.radio.mqtt;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One MQTT connection through the Paho Android service: its client, connect options, topic
 * subscriptions and the listeners that hear about its messages and state.
 */
public class Connection {

    /**
     * Told on the main thread about the connection: a message on a subscribed topic, connected,
     * connect failed, connection lost.
     */
    public interface IReceivedMessageListener {
        void onMessageReceived(ReceivedMessage message);

        void onConnected();

        void onConnectError();

        void onConnectionLost();
    }

    private final String clientHandle;
    private final MqttAndroidClient client;
    private MqttConnectOptions connectionOptions;
    private final List<IReceivedMessageListener> receivedMessageListeners = new ArrayList<>();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();

    private Connection(String clientHandle, MqttAndroidClient client) {
        this.clientHandle = clientHandle;
        this.client = client;
    }

    /**
     * A connection to tcp://host:port (ssl:// with tls); the handle is the server URI and the
     * client id.
     */
    public static Connection createConnection(String clientId, String host, int port, Context context, boolean tls) {
        String uri = (tls ? "ssl://" : "tcp://") + host + ":" + port;
        return new Connection(uri + clientId, new MqttAndroidClient(context, uri, clientId));
    }

    public String getId() {
        return clientHandle;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public void addConnectionOptions(MqttConnectOptions connectOptions) {
        this.connectionOptions = connectOptions;
    }

    public MqttConnectOptions getConnectionOptions() {
        return connectionOptions;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void addReceivedMessageListener(IReceivedMessageListener listener) {
        if (listener != null && !receivedMessageListeners.contains(listener)) {
            receivedMessageListeners.add(listener);
        }
    }

    public List<IReceivedMessageListener> getReceivedMessageListeners() {
        return receivedMessageListeners;
    }

    public void addNewSubscription(Subscription subscription) throws MqttException {
        client.subscribe(subscription.getTopic(), subscription.getQos());
        subscriptions.put(subscription.getTopic(), subscription);
    }

    /**
     * Drops every subscription of this connection.
     */
    public void unsubscribe() throws MqttException {
        for (String topic : subscriptions.keySet()) {
            client.unsubscribe(topic);
        }
        subscriptions.clear();
    }
}
