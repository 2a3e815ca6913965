/*
 * Sends RSA-encrypted JSON commands over MQTT to a hardware device and reports each remote-control
 * action to the server. connect stores the device id and one shared Connection on the lazily
 * created singleton, then starts an asynchronous broker connect. generateRequestJson wraps an
 * operation and its data with the hardware key and a running msgId. publish2Hardware uploads the
 * action log, encrypts the message and publishes it to the device topic. onDestroy unsubscribes,
 * resets the key and counter, and closes and drops the connection. Every publish or subscribe
 * checks that connection first and does nothing when it is absent or disconnected.
 */
package com.telredor.radio.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.RSAUtil;
import com.ralnozo.core.utils.TimeUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.ralnozo.core.utils.status.SinglerClickUntils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MqttClient {

    private final static String TAG = "RemoteControlFragment";

    /**
     * Created lazily by the synchronized getInstance, and never replaced after that.
     */
    private static volatile MqttClient instance;

    /**
     * Encrypts the message with rsa and publishes it to the given topic. It sends nothing when
     * there is no connected connection or when encryption returns null or empty. An MqttException
     * is only printed, so callers never learn that the send failed.
     */
    public static void publish(String topic, String message) {
        Connection connection = getInstance().getConnection();
        if (connection != null && connection.isConnected()) {
            try {
                String encrypt = getInstance().rsa(message);
                if (!TextUtils.isEmpty(encrypt)) {
                    // Inside the character class the asterisk is literal, so the pattern strips
                    // both whitespace and '*' characters. The Base64 ciphertext therefore goes out
                    // as one unbroken line.
                    encrypt = encrypt.replaceAll("[\\s*\t\n\r]", "");
                    connection.getClient().publish(topic, new MqttMessage(encrypt.getBytes()));
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a message built by generateRequestJson to this device's hardware topic after logging
     * the action. When MQTT is down, the user only sees feedback if the phone itself has no
     * network.
     */
    public void publish2Hardware(final String message, String operationName) {
        // Runs before the connection check, so the action is reported even when the message is
        // never published.
        uploadActionLog(message, operationName);
        Connection connection = getInstance().getConnection();
        Log4j4Lava.d("切换LDP频道", "开始给硬件发送消息-> if判断conn状态=" + (connection != null && connection.isConnected()));
        if (connection != null && connection.isConnected()) {
            try {
                Log4j4Lava.d(TAG, "开始给硬件发送消息->" + message);
                Log4j4Lava.d("切换LDP频道", "开始给硬件发送消息->" + message);
                Log.d(TAG, "publish: 开始加密");
                String encrypt = getInstance().rsa(message);
                Log.d(TAG, "publish: 加密结束");
                if (!TextUtils.isEmpty(encrypt)) {
                    encrypt = encrypt.replaceAll("[\\s*\t\n\r]", "");
                    // Records the send time in SinglerClickUntils.nnnnnn just before publishing.
                    SinglerClickUntils.nnnnnn = System.currentTimeMillis();

                    Log.d(TAG, "开始publish 发送消息 ");
                    // Posts a Boolean false event to EventBus subscribers before the message
                    // leaves.
                    EventBus.getDefault().post(false);

                    // The topic is topic_toHardware followed by the DEVICE_ID that connect stored.
                    // A device id of "abc" is appended directly to that prefix, so connect must
                    // run before any publish.
                    connection.getClient().publish(Constant.topic_toHardware + Constant.DEVICE_ID, new MqttMessage(encrypt.getBytes()));
                }
            } catch (
                    MqttException e) {
                e.printStackTrace();
            }
        } else {
            Log4j4Lava.d("切换LDP频道", "开始给硬件发送消息->mqtt未连接弹出toast ");
            // Only a missing phone network triggers the toast. A connected phone with a
            // disconnected broker falls through with just the log line.
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
            }
        }
    }

    /**
     * Routes Paho's internal trace output to Logcat, mapping debug to info level and errors and
     * exceptions to error level.
     */
    public static class MqttTraceCallback implements MqttTraceHandler {

        @Override
        public void traceDebug(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void traceError(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void traceException(String tag, String message, Exception e) {
            Log.e(tag, message, e);
        }
    }

    /**
     * The single connection shared by every publish, subscribe and teardown path. It is null
     * before connect and again after onDestroy.
     */
    private Connection activeConnection = null;

    public void setConnection(Connection activeConnection) {
        this.activeConnection = activeConnection;
    }

    public Connection getConnection() {
        return this.activeConnection;
    }

    private MqttClient() {
    }

    /**
     * Builds the envelope {OPERATION, data, hardwarekey?, origin:"app", receiver:"hardware",
     * msgId}. The hardwarekey field is left out while the key is null or empty. Any JSON error
     * yields an empty string, which callers check before publishing.
     */
    public static String generateRequestJson(String operationName, JSONObject jsonObject) {
        try {
            JSONObject content = new JSONObject();
            content.put("OPERATION", operationName);
            content.put("data", jsonObject);
            if (!TextUtils.isEmpty(getInstance().getHardKey())) {
                content.put("hardwarekey", getInstance().getHardKey());
            }
            content.put("origin", "app");
            content.put("receiver", "hardware");
            // Post-increment: on a fresh counter the first request gets "android0" and leaves
            // msgid at 1.
            content.put("msgId", "android" + msgid++);
            return content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reports a remote-control action to the server. The "rank" field carries the
     * running message counter, "parameter1" the operation's value where it has one.
     */
    public void uploadActionLog(String json, String operation) {
        // Nothing is uploaded when the operation name is empty.
        if (!TextUtils.isEmpty(operation)) {
            Map<String, Object> params = new HashMap<>();
            params.put("mid", UserInfoUtil.getMID());
            params.put("device_id", Constant.DEVICE_ID);
            params.put("source", "2");
            params.put("action", operation);
            params.put("action_type", "1");
            if (!TextUtils.isEmpty(getInstance().getHardKey())) {
                params.put("remote_code", getInstance().getHardKey());
            }
            try {
                // jsonObject stays null when json is empty or lacks "data". The volume, pause and
                // channel branches then throw inside this try, the exception is only printed, and
                // action_desc and parameter1 are left out while the upload still goes ahead.
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(json)) {
                    JSONObject t = new JSONObject(json);
                    jsonObject = t.optJSONObject("data");
                }
                // Operation names are compared with enum constant names plus one literal string.
                // Any other operation is uploaded with no action_desc.
                if (operation.equals(Constant.Operation.CREATE_CONNECTION.name())) {
                    params.put("action_desc", "硬件连接");
                } else if (operation.equals(Constant.Operation.CHANGE_PROGRAM.name())) {
                    params.put("action_desc", "切换节目");
                } else if (operation.equals(Constant.Operation.SET_VOLUME.name())) {
                    String volume = jsonObject.optString("volume");
                    params.put("action_desc", "设置音量");
                    params.put("parameter1", volume);
                } else if (operation.equals(Constant.Operation.SET_PAUSE_PLAY.name())) {
                    String ok = jsonObject.optString("ok");
                    Log.d("remotecontrol", "uploadActionLog: " + ok);
                    if ("1".equals(ok)) {
                        params.put("action_desc", "恢复播放");
                    } else {
                        params.put("action_desc", "暂停播放");
                    }
                    params.put("parameter1", ok);
                } else if (operation.equals(Constant.Operation.PLAY_CHANNEL.name())) {
                    String channelId = jsonObject.optString("channel_id");
                    params.put("action_desc", "播放频道");
                    params.put("parameter1", channelId);
                } else if (operation.equals("quit_remote_control")) {
                    params.put("action_desc", "退出遥控器");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("build_time", TimeUtils.milliseconds2String2(System.currentTimeMillis()));
            // Because publish2Hardware is given a request that generateRequestJson has already
            // numbered, rank is one past that request's msgId. A request with msgId "android0" is
            // reported with rank 1.
            params.put("rank", msgid);
            // The upload is asynchronous, and its outcome is only logged. Nothing in
            // publish2Hardware waits for it.
            AppAccess.uploadActionLogByRemoter(params)
                    .subscribe(new ApiSubscribe<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            Log.d("remotecontrol", "onNext: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d("remotecontrol", "onError: ");
                        }
                    });
        }
    }


    /**
     * Synchronized lazy creation, so concurrent first calls still end up with one instance.
     */
    public static synchronized MqttClient getInstance() {
        if (instance == null) {
            instance = new MqttClient();
        }
        return instance;
    }

    /**
     * Configures and starts the broker connection for one device. The connection is registered as
     * the shared one before connecting. Message delivery goes to the given listener, and the
     * connect result goes to an ActionListener.
     */
    public void connect(String deviceId, Connection.IReceivedMessageListener iReceivedMessageListener) {
        try {

            // Written first because the hardware topic in publish2Hardware is built from this
            // static value.
            Constant.DEVICE_ID = deviceId;
            // Host and port come from the mqtt.host and mqtt.port system properties. When those
            // are unset, the defaults shown here are used, with port 1883.
            String serverUrl = System.getProperty("mqtt.host", "mqtt.broker.example");

            MqttConnectOptions connectOptions = new MqttConnectOptions();
            connectOptions.setConnectionTimeout(80);            //设置连接超时,默认30s。
            connectOptions.setKeepAliveInterval(3);            //若客户端没有数据传输，则会间隔发送心跳包。默认60秒，即每60秒，至少发送一个心跳包。
            connectOptions.setCleanSession(false);         //设置了false后，意味着服务器会保持客户端掉线期间的订阅关系以及离线消息。
            connectOptions.setUserName("<MQTT_USERNAME>");
            connectOptions.setAutomaticReconnect(true);    //连接丢失之后，自动重连接。
            connectOptions.setPassword("<MQTT_PASSWORD>".toCharArray());

            // The millisecond timestamp gives each connect call a different client id, even for
            // the same user and device.
            String clientId = "Android" + UserInfoUtil.getMID() + deviceId + System.currentTimeMillis();

            Connection connection = Connection.createConnection(clientId,
                    serverUrl, Integer.getInteger("mqtt.port", 1883), BaseApplication.getContext(), false);

            connection.getClient().setTraceCallback(new MqttTraceCallback());

            connection.addConnectionOptions(connectOptions);
            // Stored before connecting, so publish calls made meanwhile find the connection but
            // skip it until isConnected becomes true.
            getInstance().setConnection(connection);
            Connection conn = getInstance().getConnection();

            conn.addReceivedMessageListener(iReceivedMessageListener);

            ActionListener conListener =
                    new ActionListener(BaseApplication.getContext(), ActionListener.Action.CONNECT, conn);
            conn.getClient().setCallback(new MqttCallbackHandler(BaseApplication.getContext()));

            try {
                // Asynchronous: this returns at once, and success or failure is reported to
                // conListener. A synchronous MqttException is only logged.
                conn.getClient().connect(conn.getConnectionOptions(), null, conListener);


            } catch (MqttException e) {
                Log.e(this.getClass().getCanonicalName(), "MqttException occurred", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log4j4Lava.d("MqttClient", "MqttException ", e);
        }

    }

    /**
     * Sends the CREATE_CONNECTION handshake with the user's mid and osType "App" as its data. The
     * request is skipped if its JSON could not be built.
     */
    public void publishCreateConnection() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mid", UserInfoUtil.getMID());
            jsonObject.put("osType", "App");

            String  json = MqttClient.generateRequestJson(Constant.Operation.CREATE_CONNECTION.name(), jsonObject);
            if (!TextUtils.isEmpty(json)) {
                MqttClient.getInstance().publish2Hardware(json, Constant.Operation.CREATE_CONNECTION.name());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subscribes at QoS 2 only while connected. Calls made before the connection is up are
     * silently dropped, so they must be repeated once connected.
     */
    public void subscribe(String topic) {
        Connection connection = MqttClient.getInstance().getConnection();
        if (connection != null) {
            if (connection.isConnected()) {
                Subscription subscription = new Subscription(topic, 2, connection.getId(), true);
                try {
                    connection.addNewSubscription(subscription);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared request counter, used both for msgId and for the uploaded rank. It is reset to 0 only
     * by onDestroy.
     */
    private static int msgid = 0;

    /**
     * Tears down in order: subscriptions, listeners, key and counter, then disconnect and close.
     * Errors from disconnect or close are printed. The connection is cleared even after such an
     * error.
     */
    public void onDestroy() {
        try {
            if (getInstance().getConnection() != null) {
                Log.d(TAG, "onDestroy: RemoteControlFragment");
                MqttClient.getInstance().getConnection().unsubscribe();
                MqttClient.getInstance().getConnection().getReceivedMessageListeners().clear();
                // An empty key makes generateRequestJson and uploadActionLog leave the hardware
                // key out until a new one is set.
                MqttClient.getInstance().setHardKey("");
                msgid = 0;
                try {
                    getInstance().getConnection().getClient().disconnect();
                    getInstance().getConnection().getClient().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no connection, later publish, subscribe and onDestroy calls all do nothing.
                MqttClient.getInstance().setConnection(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encrypts with the embedded public key through RSAUtil. It returns null on any failure, and
     * the callers' isEmpty check then prevents sending.
     */
    private String rsa(String message) {
        try {
            String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiUa8r3gwqWYsFGXdeOCj3EvfC8xFTgzABXv2sAmbIzOdlifaiKdntWp738P2yf+ALk/Dnz7kSlJ8FiNnCdpRYFB0UJi7oqSV6VtWcKS0XR/IbWaUqOghzyCu5Xz6TEr3i9rqiM0wLZTggrmQjh8gHk5fxjreZnQma5BRblvzxPQIDAQAB";
            message = RSAUtil.encrypt(publicKeyStr, message);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;

    }

    /**
     * Hardware key added to requests and action logs when it is non-empty.
     */
    private String hardKey;

    public void setHardKey(String hardKey) {
        this.hardKey = hardKey;
    }

    public String getHardKey() {
        return hardKey;
    }
}
