package com.telredor.radio.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralnozo.core.net.BackendTestBase;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.box.Box;
import standin.box.MqttBroker;

@Config(shadows = BoxKeyShadow.class, instrumentedPackages = "com.ralnozo.core.utils")
public class MqttClientTest extends BackendTestBase {

    MqttBroker broker;
    Box box;

    @After
    public void stop() {
        MqttClient.getInstance().onDestroy();
        if (box != null) box.close();
        if (broker != null) broker.stop();
    }

    @Test
    public void connectsThroughTheServiceAndPublishesToTheBox() throws Exception {
        broker = MqttBroker.start(0).pointAppHere();
        box = new Box("D0001", BoxKeyShadow.PAIR.getPrivate()).connect(broker.uri());
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        final boolean[] connected = {false};
        final String[] reply = {null};
        MqttClient.getInstance().connect("D0001", new Connection.IReceivedMessageListener() {
            public void onMessageReceived(ReceivedMessage message) { reply[0] = com.ralnozo.core.utils.RSAUtil.decrypt("x", new String(message.getMessage().getPayload())); }
            public void onConnected() { connected[0] = true; }
            public void onConnectError() {}
            public void onConnectionLost() {}
        });
        idleUntil(() -> connected[0]);
        assertTrue(connected[0]);
        MqttClient.getInstance().subscribe(Constant.topic_toApp + "D0001");
        MqttClient.getInstance().publishCreateConnection();
        idleUntil(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("HKD0001"));
    }
}
