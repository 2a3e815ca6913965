/*
 * Listens on the given UDP socket in an endless loop and decodes each datagram as UTF-8 text. It
 * hands the text, parsed as JSON, to HardWareInfoBean.parseJSON along with the context. It also
 * keeps a list of every distinct message text it has seen. The loop runs on whichever thread runs
 * this Runnable and ends only when receive throws an IOException, such as when the socket is
 * closed.
 */
package com.telredor.radio.hardware;

import android.content.Context;

import com.telredor.radio.bean.HardWareInfoBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UDPReceiveThread implements Runnable {
    private DatagramSocket ds;
    private Context mContext;
    private List<String> hardWareList = new ArrayList<>();
    private boolean flag = false;

    public UDPReceiveThread(DatagramSocket ds, Context context) {
        mContext = context;
        this.ds = ds;
    }

    @Override
    public void run() {
        // 死循环接收发送过来的消息需要一直开启
        try {
            //启动UDP服务：
            while (true) {
                //位于接受消息线程：
                // 创建接收的数据报
                byte[] bys = new byte[8192];
                // receive cuts any datagram longer than the 8192-byte buffer down to the buffer
                // size.
                DatagramPacket dp = new DatagramPacket(bys, bys.length);
                // 使用接收方法接收
                ds.receive(dp);
                if (dp.getLength() != 0) {
                    // 解析
                    String info = new String(dp.getData(), 0, dp.getLength(), "UTF-8");
                    // A malformed message is only logged, and its text is still added to the list
                    // below.
                    try {
                        HardWareInfoBean hardWareInfoBean = new HardWareInfoBean();
                        hardWareInfoBean.parseJSON(new JSONObject(info), mContext);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (hardWareList.isEmpty()) {
                        hardWareList.add(info);
                        continue;
                    } else {
                        flag = false;
                        // This is a linear scan by exact string equality; flag marks a match, so a
                        // repeated message is not stored twice.
                        for (String hardWareInfoBean : hardWareList) {
                            if (info.equals(hardWareInfoBean)) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            hardWareList.add(info);
                        }

                    }

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
