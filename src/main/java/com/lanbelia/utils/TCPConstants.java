/*
 * Integer codes that TCPConnectUtil puts in Message.what when posting device replies to a Handler,
 * plus one shared static channel list.
 */
package com.lanbelia.utils;

import com.telredor.radio.bean.HardWareDeviceChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class TCPConstants {
    //finals of socket message from the radio
    public static final int get_channels = 100;
    public static final int get_volume = 300;
    public static final int get_pause_play = 400;
    public static final int set_alarm = 800;

    public static final int set_volume = 500;

    public static final int get_current_channel_and_program = 200;
    public static final int play_channel = 600;

    public static final int order_close = 700;
    /**
     * Posted with an empty tcpInfo when the link drops.
     */
    public static final int tcp_disconnect = 900;

    public static List<HardWareDeviceChannelInfo> list = new ArrayList<HardWareDeviceChannelInfo>();

}
