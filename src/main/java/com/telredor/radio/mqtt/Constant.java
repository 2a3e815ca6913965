package com.telredor.radio.mqtt;

/**
 * MQTT names shared with the hardware box: the topic prefixes (a device id follows them), the
 * device the remote control talks to, and the operations of the message envelope (sent and
 * compared by name()).
 */
public class Constant {

    /**
     * The device of the current connection. Set by MqttClient.connect and by MainActivity's
     * device polling; emptied when the device is unbound.
     */
    public static String DEVICE_ID = "";

    /**
     * True while the user is taken to have no device linked (set after an unbind, cleared when a
     * device is bound).
     */
    public static boolean isDevice = false;

    /** The app publishes to topic_toHardware + device id. */
    public static String topic_toHardware = "toHardware/";

    /** The box answers on topic_toApp + device id. */
    public static String topic_toApp = "toApp/";

    public enum Operation {
        CREATE_CONNECTION,
        GET_DEV_STATUS,
        SET_PAUSE_PLAY,
        CHANGE_PROGRAM,
        PLAY_CHANNEL,
        UPDATE_CHANNEL,
        SET_VOLUME,
        Hardware_Config,
        base_info,
        voice_insertion,
        microphone,
        bluetooth
    }
}
