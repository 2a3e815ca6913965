/*
 * Bridges O2obSocketClient to an Android Handler. setupClient creates and connects a client for
 * the given IP on the shared TCP port. Each listener callback becomes a Handler message, with what
 * 0 for messages or 1 for errors and the text in obj. setupClientHandler must come before
 * setupClient, since the callbacks post through that Handler.
 */
package com.belberex.hp.util.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belberex.hp.core.Configuration;
import com.belberex.hp.util.O2obCommonValues;

public class SocketClientHandler {

    private O2obSocketClient mClient;
    private Handler       mClientHandler;
    private Context mContext;

    private boolean connected = false;

    private static final String TAG = "SocketClientHandler";

    public SocketClientHandler(Context context) {
        mContext = context;
    }

    public void setupClientHandler(Handler handler) {
        mClientHandler = handler;
    }

    public void setupClient(String ip) {
        Log.d(TAG, "setupClient " + ip);

        mClient = O2obSocketClient.newInstance(ip, O2obCommonValues.TCP_PORT, new O2obSocketClient.ClientMsgListener() {
            // Shared by both callbacks and reassigned on each, so it refers only to the latest
            // message sent.
            Message msg = null;

            @Override
            public void handleMessage(String hotMsg) {
                // Any incoming text, including the connection-success notice, marks the client
                // connected.
                connected = true;
                msg = mClientHandler.obtainMessage();
                msg.obj = hotMsg;
                msg.what = MSG_SUCCESS;
                mClientHandler.sendMessage(msg);
            }

            @Override
            public void handleErrorMessage(String errorMsg) {
                connected = false; // 连接失败
                msg = mClientHandler.obtainMessage();
                msg.obj = errorMsg;
                msg.what = MSG_ERROR;
                mClientHandler.sendMessage(msg);
            }
        });
        Log.d("lgj", "setupClient " + ip + "   准备连接server端了");
        mClient.connectServer();
    }

    /**
     * Requires setupClient first, since mClient stays null until then.
     */
    public void sentMsg(String message) {
        mClient.sendData(message);
        Log.d("lgj", "sentMsg " + message);
    }

    public void stopClient() {
        if (mClient != null) {
            mClient.closeSocket();
            // Reset only when there was a client to stop.
            Configuration.wifiListIndex = 0; // 重置wifi列表索引
        }
    }

    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1;
}
