/*
 * Keeps one TCP socket per device ip and port and exchanges JSON commands with the device, each
 * command ending with '|'. getInstance(ip, port) builds the object, whose constructor opens the
 * socket and starts a 2-second heartbeat timer, and stores it in a static map. startTCP then sends
 * the connection handshake and blocks its calling thread, reading bytes and splitting frames at
 * '|'. parseJSON maps each frame's "ret" or "message" value to a TCPConstants code posted to the
 * Handler. When the peer closes or no "online" frame arrives for over 10 seconds, the heartbeat or
 * read loop drops the cached entry and posts tcp_disconnect.
 */
package com.lanbelia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TCPConnectUtil {
    /**
     * 单例
     */

    private static TCPConnectUtil currentTCPConnectUtil;

    /**
     * Set by the constructor to report whether its socket opened; getInstance reads it right after
     * construction to decide whether to keep the new object.
     */
    private static boolean flag = false;
    private static HashMap<String, TCPConnectUtil> mDeviceTCPConnectUtilMap = new HashMap<>();

    /**
     * Opened in the constructor and shared by the heartbeat timer thread, the startTCP read loop
     * and WriteInfo.
     */
    private Socket socket;
    private InputStream mInputStream;
    /**
     * Receives every posted reply; posts made before setmHandler throw on the null handler and are
     * only logged.
     */
    private Handler mHandler;

    //---！！！！TCP连接规则！！！！！！
    //---！！！！！首先通过发送下面的数据：{"operation":"connection","data":{"os":"android"}}|
    public static final String conn = "{\"operation\":\"connection\",\"data\":{\"os\":\"android\"}}|";

    //---！！！！心跳保持！！！！！！
    //---！！！！！客户端每隔2秒发送一个心跳来证明连接状态：{"operation":"test"}
    /**
     * 心跳
     */
    public final static String testconn = "{\"operation\":\"test\"}|";

    //---！！！！获取频道！！！！！！
    //---！！！！！{"operation":"get_channels"}
    public final static String get_channels = "{\"operation\":\"get_channels\"}|";

    //---！！！！当前频道！！！！！
    //---！！！！！查询当前播放的频道
    //---{"operation":"get_current_channel_and_program"}
    public final static String get_current_channel_and_program = "{\"operation\":\"get_current_channel_and_program\"}|";

    //---！！！！切换节目！！！！！
    //---{"operation":"change_program"}
    public final static String change_program = "{\"operation\":\"change_program\"}|";

    //---！！！！获取音量！！！！！！
    //---{"operation":"get_volume"}
    public final static String get_volume = "{\"operation\":\"get_volume\"}|";

    //---！！！！设置音量！！！！！！
    //---{"operation":"set_volume","data":{"volume":10}}
    public final static String set_volume = "{\"operation\":\"set_volume\",\"data\":{\"volume\":";
    /**
     * Closes the data object, the outer object and the frame, e.g. set_volume + 10 + tail gives
     * {"operation":"set_volume","data":{"volume":10}}|.
     */
    public final static String tail = "}}|";
    /**
     * Prefix completed with a channel id and tail, as with set_volume.
     */
    public final static String play_channel = "{\"operation\":\"play_channel\",\"data\":{\"channel_id\":";

    //---！！！！获取暂停播放！！！！！！
    //---{"operation":"get_pause_play"}
    public final static String get_pause_play = "{\"operation\":\"get_pause_play\"}|";

    //---！！！！设置暂停播放！！！！暂停
    //---{"operation":"set_pause_play","data":{"ok":0}}
    public final static String set_pause = "{\"operation\":\"set_pause_play\",\"data\":{\"ok\":0}}|";

    //---！！！！暂停之后播放！！！！
    //---{"operation":"set_pause_play","data":{"ok":1}}
    public final static String set_play = "{\"operation\":\"set_pause_play\",\"data\":{\"ok\":1}}|";

    //---！！！！获取闹钟！！！！！！
    //---{"operation":"get_alarm"}
    public final static String get_alarm = "{\"operation\":\"get_alarm\"}|";

    //---！！！！设置闹钟！！！！
    public final static String set_alarm = "{\"operation\":\"set_alarm\",\"data\":{}}|";
    /**
     * Fragments concatenated with week, channel and time values to build a set_alarm command.
     */
    public final static String set_alarm_week = "{\"operation\":\"set_alarm\",\"data\":{\"week\":\"";
    public final static String set_alarm_channel = "\",\"chanel_id\":";
    public final static String set_alarm_time = "\",\"time\":\"";

    //---！！！！设置定时关机！！！！
    public final static String order_close = "{\"operation\":\"order_close\",data:{\"close_time\":";

    //---！！！！取消定时关机！！！！
    public final static String cancel_order_close = "{\"operation\":\"order_close\",data:{\"close_time\":\"\"}}|";

    //---！！！！获取定时关机！！！！
    public final static String get_order_close = "{\"operation\":\"get_order_close\"}|";

    /**
     * After a frame is split at '|', this token is turned back into '|', so a payload can carry a
     * literal pipe without ending the frame.
     */
    public static final String REPLACE_STRING = "[[!_]]";

    /**
     * ip and port rebuild the map key so the read loop can remove its own entry.
     */
    private String ip = "";
    private int port;

    //上次接收到心跳时间，超过10秒未收到认为断开连接
    public long reviceTime = System.currentTimeMillis();

    int count1 = 0;
    //TCP连接是否在使用
    private boolean mUsed = false;
    //心跳定时器
    private Timer mTimer;

    /**
     * Connects synchronously on the calling thread; on UnknownHostException or IOException flag
     * becomes false, no timer starts and getInstance discards the object.
     */
    private TCPConnectUtil(String ip, int port) {
        this.ip = ip;
        this.port = port;

        try {
            Log.e("chaungjian", "3");

            this.socket = new Socket(ip, port);
            flag = true;
            Log.e("chaungjian", "4");
            final Timer timer = new Timer();
            mTimer = timer;

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The heartbeat is written on every tick, before the timeout check.
                    WriteInfo(testconn);
                    // A reviceTime of -1 turns the timeout check off.
                    if (reviceTime != -1) {
                        // E.g. last "online" frame at t=0 and a tick at t=10,001 ms trips this;
                        // with 2 s ticks the drop lands 10 to 12 s after the last "online" frame.
                        if (System.currentTimeMillis() - reviceTime > 10000) {
                            // Cancelling stops further ticks, and clearing mUsed makes the
                            // startTCP loop exit after its current read returns.
                            timer.cancel();
                            mUsed = false;
                            synchronized (TCPConnectUtil.class) {
                                // Empties the whole cache, not only this connection, under the
                                // same lock getInstance holds.
                                mDeviceTCPConnectUtilMap.clear();
                            }
                            sendHandlerMessage("", TCPConstants.tcp_disconnect);
                            if (!socket.isClosed()) {
                                try {
                                    Log.e("关闭连接", "关闭连接");
                                    // Closing the socket makes a read blocked in startTCP fail,
                                    // which the loop handles like end of stream.
                                    socket.close();
                                    socket.getInputStream().close();
                                    socket.getOutputStream().flush();
                                    socket.getOutputStream().close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            };
            // First run is immediate, then every 2000 ms at a fixed rate.
            timer.scheduleAtFixedRate(task, new Date(), 2000);
        } catch (UnknownHostException e) {
            Log.e("异常", e.toString());
            Log.e("chaungjian", "4");
            flag = false;
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("异常", e.toString());
            Log.e("chaungjian", "5");
            flag = false;
            e.printStackTrace();
        }
    }

    public String getIp() {
        return ip;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Returns the cached connection for ip+port or builds a new one; a failed connect returns null
     * instead of throwing, since the constructor catches its exceptions. Either way the result
     * becomes the current instance.
     */
    public static synchronized TCPConnectUtil getInstance(String mIp, int mPort) throws UnknownHostException, IOException {
        String key = mIp + mPort;
        TCPConnectUtil obj;
        if (mDeviceTCPConnectUtilMap.containsKey(key)) {
            currentTCPConnectUtil = mDeviceTCPConnectUtilMap.get(key);
            Log.e("chaungjian", "1");

            obj = currentTCPConnectUtil;
        } else {
            obj = new TCPConnectUtil(mIp, mPort);
            if (obj != null && flag) {
                mDeviceTCPConnectUtilMap.put(key, obj);
                Log.e("chaungjian", "2");
                currentTCPConnectUtil = obj;
            } else {
                obj = null;
            }
        }
        return obj;
    }

    /**
     * Returns the last connection handed out by getInstance(ip, port); it may already be gone from
     * the map, or null.
     */
    public static synchronized TCPConnectUtil getInstance() {
        return currentTCPConnectUtil;
    }

    /**
     * 监听是否接收到数据，仅限于连接状态使用
     */
    public void startTCP() {
        // Stays true while frames are read; end of stream or the heartbeat timeout clears it.
        mUsed = true;
        try {
            // The connection handshake is written before the first read.
            mInputStream = this.socket.getInputStream();
            //写入
            WriteInfo(conn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int receivedByte = -1;
        // Holds the bytes of the frame in progress as ints.
        ArrayList<Integer> mReceivedData = new ArrayList<>();

        do {
            try {
                // Reads one byte at a time; an IOException is treated like end of stream.
                receivedByte = mInputStream.read();
            } catch (IOException e) {
                e.printStackTrace();
                receivedByte = -1;
            }
            if (receivedByte == -1) {

                mUsed = false;
                if (mTimer != null) {
                    mTimer.cancel();
                }
                synchronized (TCPConnectUtil.class) {
                    // Removes the entry only if it still maps to this object, so a newer
                    // connection cached under the same key survives.
                    if (mDeviceTCPConnectUtilMap.get(ip + port) == this) {
                        mDeviceTCPConnectUtilMap.remove(ip + port);
                    }
                }
                sendHandlerMessage("", TCPConstants.tcp_disconnect);
                if (!socket.isClosed()) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (receivedByte == 124) {
                // Byte 124 is '|', the frame end: the buffered ints are narrowed back to bytes and
                // decoded as UTF-8 in one pass, so multi-byte characters stay whole.
                byte[] orderBytes = new byte[mReceivedData.size()];
                for (int i = 0; i < mReceivedData.size(); i++) {
                    Integer data = mReceivedData.get(i);
                    byte dByte = data.byteValue();
                    orderBytes[i] = dByte;
                }
                // Cleared before decoding so the next frame starts empty.
                mReceivedData.clear();
                String orderString = null;
                try {
                    orderString = new String(orderBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (orderString != null) {
                    orderString = orderString.replace(REPLACE_STRING, "|");

                    // A bare "online" frame refreshes the heartbeat; it is still passed to
                    // parseJSON, whose JSONException is caught.
                    if ("online".equals(orderString)) {
                        reviceTime = System.currentTimeMillis();
                    }
                    parseJSON(orderString);
                }
            } else {
                mReceivedData.add(receivedByte);
            }
        } while (mUsed);
    }

    /**
     * 发送数据判断是否连接，仅限于非连接状态使用
     */
    public void isConnected() {
        // Sends one urgent byte; only a failure is reported, as tcp_disconnect, and success posts
        // nothing.
        try {
            socket.sendUrgentData(255);
        } catch (IOException e) {
            sendHandlerMessage("", TCPConstants.tcp_disconnect);
        }
    }


    /**
     * True while the startTCP read loop is running.
     */
    public boolean isConnected2() {
        return mUsed;
    }

    /**
     * Synchronized so heartbeat ticks and caller writes never interleave bytes of two commands;
     * data must already end with '|'.
     */
    public synchronized void WriteInfo(String data) {
        try {
            byte[] ss = data.getBytes("UTF-8");
            socket.getOutputStream().write(ss);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析JSON，通用方法
     */
    public void parseJSON(String json) {
        // "ret" takes precedence over "message"; a frame with neither is ignored, e.g.
        // {"ret":"get_volume",...} posts code 300.
        try {
            JSONObject obj = new JSONObject(json);
            String type = "";
            if (!TextUtils.isEmpty(obj.optString("ret"))) {
                type = obj.optString("ret");
                parseJSONFromType(type, json);
            } else if (!TextUtils.isEmpty(obj.optString("message"))) {
                type = obj.optString("message");
                parseJSONFromType(type, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据从后台返回的操作类型分别处理
     */

    private void parseJSONFromType(String type, String tcpInfo) {
        try {
            switch (type) {
                case "get_channels":
                    sendHandlerMessage(tcpInfo, TCPConstants.get_channels);
                    break;
                case "get_current_channel_and_program":
                    sendHandlerMessage(tcpInfo, TCPConstants.get_current_channel_and_program);
                    break;
                // change_program replies are reported with the get_current_channel_and_program
                // code, 200.
                case "change_program":
                    sendHandlerMessage(tcpInfo, TCPConstants.get_current_channel_and_program);
                    break;

                case "get_volume":
                    sendHandlerMessage(tcpInfo, TCPConstants.get_volume);
                    break;

                // Both pause replies share code 400, as both alarm replies below share 800.
                case "set_pause_play":
                case "get_pause_play":
                    sendHandlerMessage(tcpInfo, TCPConstants.get_pause_play);
                    break;
                case "get_alarm":
                    sendHandlerMessage(tcpInfo, TCPConstants.set_alarm);
                    break;
                case "set_alarm":
                    sendHandlerMessage(tcpInfo, TCPConstants.set_alarm);
                    break;

                case "set_volume":
                    sendHandlerMessage(tcpInfo, TCPConstants.set_volume);
                    break;

                case "play_channel":
                    sendHandlerMessage(tcpInfo, TCPConstants.play_channel);
                    break;
                case "order_close":
                    sendHandlerMessage(tcpInfo, TCPConstants.order_close);
                    break;
                // Posted twice, first as 700 and then as 800, so listeners for either code receive
                // it.
                case "get_order_close":
                    sendHandlerMessage(tcpInfo, TCPConstants.order_close);
                    sendHandlerMessage(tcpInfo, TCPConstants.set_alarm);
                    break;
                case "connection":
                    break;
                // The JSON form of the heartbeat reply refreshes the timeout like the bare text
                // form.
                case "online":
                    reviceTime = System.currentTimeMillis();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过handler 发消息
     */
    private void sendHandlerMessage(String tcpInfo, int type) {
        // Carries the raw frame text under "tcpInfo" with the code in what; disconnects pass an
        // empty string.
        try {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("tcpInfo", tcpInfo);
            msg.setData(bundle);
            msg.what = type;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            Log.e("抛异常", e.toString());
            e.printStackTrace();
        }
    }
}
