// Stand-in for the hardware player box (a device, not rebuilt). Two faces:
// - MQTT: subscribes to the app's topic for its device (Constant.topic_toHardware + device id) and answers
//   on Constant.topic_toApp + device id as the app's code expects: CREATE_CONNECTION (the hard key),
//   GET_DEV_STATUS / PLAY_CHANNEL / CHANGE_PROGRAM (base_info with its status; CHANGE_PROGRAM moves the channel on
//   to its next program), SET_VOLUME, SET_PAUSE_PLAY,
//   UPDATE_CHANNEL. Both ways the payload is RSA: the app encrypts with its public key and decrypts with it,
//   so the box needs the private key of that pair. The repo has no such key: with none given (the
//   constructor's) the box cannot read the app's messages nor write replies the app accepts; it counts them
//   as unreadable and answers nothing. The start and the tests give it the tests' pair (BoxKeyShadow).
// - Wi-Fi pairing: listens for the Neeze stand-in's datagrams (JSON ssid, password, ip) and joins the network
//   when they match the one it is given; it answers the phone on UDP 19306 with AA80010102 (joined) or
//   AA80010101 (wrong network or password); once joined it answers each further datagram so until the phone's
//   acknowledgement comes on UDP 10000.
package standin.box;

import com.telredor.radio.mqtt.Constant;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class Box implements MqttCallback {

    public static final int PHONE_PORT = 19306;
    public static final int ACK_PORT = 10000;
    private static final byte[] JOINED = {(byte) 0xAA, (byte) 0x80, 0x01, 0x01, 0x02};
    private static final byte[] NOT_JOINED = {(byte) 0xAA, (byte) 0x80, 0x01, 0x01, 0x01};

    public final String deviceId;
    public final String hardKey;
    private final PrivateKey key;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private org.eclipse.paho.client.mqttv3.MqttClient client;

    // status, as base_info tells it
    private int volume = 8;
    private final int maxVolume = 16;
    private String pausePlay = "1";
    private int channel = 1;
    private final String[] programs = new String[12];   // each channel's program: channel c has the backend's 200+c and 212+c
    private static final int PROGRAMS = 24;             // (of its programs 201..224, every 12th: the same brand)
    private int unreadable;
    private final List<String> operations = Collections.synchronizedList(new ArrayList<String>());

    // pairing
    private DatagramSocket pairingSocket;
    private String ssid;
    private String password;
    private volatile String joined;
    private volatile String acknowledgement;

    /** key: the private key of the app's pair, or null (then the app's messages can't be read). */
    public Box(String deviceId, PrivateKey key) {
        this.deviceId = deviceId;
        this.key = key;
        this.hardKey = "HK" + deviceId;
        for (int i = 0; i < programs.length; i++) {
            programs[i] = String.valueOf(201 + i);
        }
    }

    // ---------------------------------------------------------------- MQTT

    /** Connects to the broker and listens on its topic. */
    public synchronized Box connect(String brokerUri) throws MqttException {
        client = new org.eclipse.paho.client.mqttv3.MqttClient(brokerUri, "box-" + deviceId, new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe(Constant.topic_toHardware + deviceId, 1);
        return this;
    }

    public synchronized int volume() {
        return volume;
    }

    public synchronized String pausePlay() {
        return pausePlay;
    }

    public synchronized int channel() {
        return channel;
    }

    public synchronized int unreadable() {
        return unreadable;
    }

    /** The operations read from the app, in order. */
    public List<String> operations() {
        synchronized (operations) {
            return new ArrayList<>(operations);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                handle(payload);
            }
        });
    }

    private void handle(String payload) {
        JSONObject request;
        try {
            request = new JSONObject(decrypt(payload));
        } catch (Exception e) {
            synchronized (this) {
                unreadable++;
            }
            return;
        }
        try {
            String op = request.optString("OPERATION");
            String msgId = request.optString("msgId");
            JSONObject data = request.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            operations.add(op);
            JSONObject answer = new JSONObject();
            synchronized (this) {
                if (Constant.Operation.CREATE_CONNECTION.name().equals(op)) {
                    msgId = "hand";
                } else if (Constant.Operation.SET_VOLUME.name().equals(op)) {
                    volume = Math.max(0, Math.min(maxVolume, Integer.parseInt(data.optString("volume", String.valueOf(volume)))));
                    answer.put("volume", String.valueOf(volume));
                } else if (Constant.Operation.SET_PAUSE_PLAY.name().equals(op)) {
                    pausePlay = "1".equals(data.optString("ok")) ? "1" : "0";
                    answer.put("ok", pausePlay);
                } else if (Constant.Operation.PLAY_CHANNEL.name().equals(op)) {
                    int c = Integer.parseInt(data.optString("channel_id", "1"));
                    if (c >= 1 && c <= programs.length) {
                        channel = c;
                        pausePlay = "1";
                    }
                    op = Constant.Operation.base_info.name();
                } else if (Constant.Operation.GET_DEV_STATUS.name().equals(op) || Constant.Operation.CHANGE_PROGRAM.name().equals(op)) {
                    if (Constant.Operation.CHANGE_PROGRAM.name().equals(op)) {   // the channel's next program
                        programs[channel - 1] = String.valueOf((Integer.parseInt(programs[channel - 1]) - 201 + programs.length) % PROGRAMS + 201);
                    }
                    op = Constant.Operation.base_info.name();
                } else if (!Constant.Operation.UPDATE_CHANNEL.name().equals(op)) {
                    return;
                }
                if (Constant.Operation.base_info.name().equals(op)) {
                    status(answer);
                }
            }
            answer.put("hardwarekey", hardKey);
            JSONObject reply = new JSONObject();
            reply.put("operation", op);
            reply.put("hardkey", hardKey);
            reply.put("msgid", msgId);
            reply.put("data", answer);
            publish(reply.toString());
        } catch (JSONException | NumberFormatException | MqttException e) {
            // a request the box does not understand gets no answer
        }
    }

    private void status(JSONObject o) throws JSONException {
        o.put("channel_id", String.valueOf(channel));
        o.put("program_id", programs[channel - 1]);
        o.put("tsid", "");
        o.put("volume", String.valueOf(volume));
        o.put("max_volume", String.valueOf(maxVolume));
        o.put("min_volume", "0");
        o.put("pause_play", pausePlay);
        o.put("istask", "0");
        o.put("isvoice", "0");
        o.put("timing_plan_id", "");
        o.put("is_microphone", "0");
        o.put("isbluetooth", "0");
        o.put("volume_action", 2);
        o.put("wifi_mac", "");
        o.put("eth_mac", "");
    }

    private void publish(String json) throws MqttException {
        try {
            client.publish(Constant.topic_toApp + deviceId, new MqttMessage(encrypt(json).getBytes(StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            throw e;
        } catch (Exception e) {
            // not encrypted: not sent
        }
    }

    private String decrypt(String payload) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no private key");
        }
        byte[] in = Base64.getMimeDecoder().decode(payload);
        return new String(blocks(Cipher.DECRYPT_MODE, in, keyBytes()), StandardCharsets.UTF_8);
    }

    private String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(blocks(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8), keyBytes() - 11));
    }

    private int keyBytes() {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private byte[] blocks(int mode, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += block) {
            cipher.init(mode, key);
            out.write(cipher.doFinal(in, off, Math.min(block, in.length - off)));
        }
        return out.toByteArray();
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    // ---------------------------------------------------------------- Wi-Fi pairing

    /**
     * Listens for pairing datagrams on the port (the one the app gives Neeze.send) and joins the
     * network ssid when a datagram carries it with its password.
     */
    public synchronized Box pairing(int port, String ssid, String password) throws IOException {
        this.ssid = ssid;
        this.password = password;
        pairingSocket = new DatagramSocket(null);
        pairingSocket.setReuseAddress(true);
        pairingSocket.bind(new InetSocketAddress(port));
        final DatagramSocket socket = pairingSocket;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                pairLoop(socket);
            }
        }, "box-pairing");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** The network joined, or null. */
    public String joined() {
        return joined;
    }

    /** What the phone acknowledged on ACK_PORT after a join, or null. */
    public String acknowledgement() {
        return acknowledgement;
    }

    private void pairLoop(DatagramSocket socket) {
        byte[] buf = new byte[2048];
        DatagramSocket ack = null;
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                JSONObject m = new JSONObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                boolean ok = ssid.equals(m.optString("ssid")) && password.equals(m.optString("password"));
                int ip = m.optInt("ip");
                InetAddress phone = ip == 0 ? InetAddress.getLoopbackAddress()
                        : InetAddress.getByAddress(new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
                if (ok && ack == null) {
                    joined = ssid;
                    ack = new DatagramSocket(null);
                    ack.setReuseAddress(true);
                    ack.bind(new InetSocketAddress(ACK_PORT));
                    ack.setSoTimeout(200);
                }
                byte[] answer = ok ? JOINED : NOT_JOINED;
                try (DatagramSocket out = new DatagramSocket()) {
                    out.send(new DatagramPacket(answer, answer.length, phone, PHONE_PORT));
                }
                if (ack != null) {
                    // joined: the answer goes again with each datagram the phone still sends, until it acknowledges
                    try {
                        DatagramPacket a = new DatagramPacket(new byte[64], 64);
                        ack.receive(a);
                        acknowledgement = new String(a.getData(), 0, a.getLength(), StandardCharsets.US_ASCII);
                        ack.close();
                        return;
                    } catch (java.net.SocketTimeoutException e) {
                        // no acknowledgement yet
                    }
                }
            } catch (IOException | JSONException e) {
                if (socket.isClosed()) {
                    if (ack != null) {
                        ack.close();
                    }
                    return;
                }
            }
        }
    }

    public synchronized void close() {
        if (pairingSocket != null) {
            pairingSocket.close();
        }
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
            if (client != null) {
                client.close();
            }
        } catch (MqttException e) {
            // closing anyway
        }
        worker.shutdownNow();
    }
}
