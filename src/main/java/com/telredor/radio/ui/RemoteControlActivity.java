/*
 * Shows the devices found by a bound UDPService and lets the user pick one to control over TCP.
 * onCreate binds the service, wires the views, and starts a Timer that posts REFRESH to the
 * main-thread handler every 5 seconds. Each REFRESH pulls the service's device list, drops entries
 * not heard from for more than 10 seconds, and switches between the device list and the searching
 * message. Tapping a device opens a TCP connection on a worker thread and posts PAGE_JUMP, which
 * starts the channel-choosing screen. onDestroy cancels the timer, queued refreshes, the receiver
 * and the service binding.
 */
package com.telredor.radio.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.TCPConnectUtil;
import com.lanbelia.utils.VibratorUtil;
import com.melrarex.radio.service.UDPService;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.adapter.HardWareListAdapter;
import com.telredor.radio.bean.HardWareDeviceInfo;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RemoteControlActivity extends LavaBaseActivity implements View.OnClickListener {
    /**
     * Replaced by whatever the service's getList returns on each REFRESH, minus the entries the
     * stale filter removes.
     */
    private  List<HardWareDeviceInfo> hardWareList = new ArrayList<HardWareDeviceInfo>();
    private ListView lv_hard_ware;
    private HardWareListAdapter hardWareListAdapter;
    private TextView tv_search_device;
    private ImageView iv_close;
    private ImageView iv_remote_control_head_setting;
    private RelativeLayout rel_remote_control_head;
    protected SharedPreferencesUtil sptPreferencesUtil;

    /**
     * Message codes for handler: REFRESH redraws the device list from the service, and PAGE_JUMP
     * opens the channel screen.
     */
    private final int REFRESH = 100;
    private final int PAGE_JUMP = 200;
    private LinearLayout remote_control_back;
    private TextView tv_remote_control_head_des;
    private int count = 0;
    private Timer timer;
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Created on the main thread, so its messages run there; the timer thread and the tap worker
     * thread reach the views only by posting to it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case REFRESH:
                if (mUDPService != null) {
                    hardWareList = mUDPService.getList();
                    if (hardWareList != null && hardWareList.size() != 0) {
                        //遍历添加到Handle中的设备列表，判断接收数据的时间，
                        //如果时间差大于10秒，移除该设备。过滤丢失的设备。
                        Iterator<HardWareDeviceInfo> hwinfoList = hardWareList.iterator();
                        while (hwinfoList.hasNext()) {
                            HardWareDeviceInfo hwinfo = hwinfoList.next();
                            long time = System.currentTimeMillis();
                            // Example: a device last heard at time t is kept at t+10000 ms,
                            // because the difference is not greater than 10000, and is removed by
                            // the first tick after that. With ticks every 5 seconds it disappears
                            // within 15 seconds of its last packet.
                            if (time - hwinfo.current_date > 10 * 1000) {
                                // Removing through the iterator avoids
                                // ConcurrentModificationException while walking the list; the
                                // removal applies to the list object that getList returned.
                                hwinfoList.remove();

                            }
                        }
                        // Checked again because the filter can empty a list that was non-empty
                        // before; an emptied list is still handed to the adapter so the stale rows
                        // go away.
                        if (hardWareList != null && hardWareList.size() != 0) {
                            hardWareListAdapter.setHardWareList(hardWareList);
                            ininViewLayout(true);
                        } else {

                            hardWareListAdapter.setHardWareList(hardWareList);
                            ininViewLayout(false);

                        }
                    } else {
                        hardWareListAdapter.setHardWareList(hardWareList);
                        ininViewLayout(false);

                    }
                } else {
                    // No service is bound yet, or it has disconnected, so the search prompt is
                    // shown.
                    ininViewLayout(false);
                }
                break;
            case PAGE_JUMP:
                // Posted from the tap worker thread; starting the activity from here keeps it on
                // the main thread.
                Intent intent = new Intent(RemoteControlActivity.this, RemoteControlChooseChannelActivity.class);
                RemoteControlActivity.this.startActivity(intent);
                break;
            default:
                break;
            }
        }

        // true shows the header and the device list and hides the search text and close icon;
        // false does the reverse.
        private void ininViewLayout(boolean flag) {
            if (flag) {
                rel_remote_control_head.setVisibility(View.VISIBLE);
                lv_hard_ware.setVisibility(View.VISIBLE);
                tv_search_device.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
            } else {
                rel_remote_control_head.setVisibility(View.GONE);
                lv_hard_ware.setVisibility(View.GONE);
                tv_search_device.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
            }
        }
    };
    private UDPService mUDPService = null;
    /**
     * Sets mUDPService when the binding is delivered and clears it on disconnect; every reader
     * checks it for null because the binding arrives asynchronously after bindService.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mUDPService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to UDPService.MyBinder, so this works only when the service
            // returns that binder from the same process.
            mUDPService = ((UDPService.MyBinder) service).getService();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_control_layout);
        Intent intent = new Intent(this, UDPService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback comes
        // later on the main thread, so during onCreate mUDPService is still null and the first
        // REFRESH tick fills the list.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        findview();
        setListener();
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ADD_NEW_DEVICE");
        registerReceiver(rcceiver, filter);
        // The first run is at new Date(), that is at once, then every 5000 ms at a fixed rate. run
        // executes on the Timer's own thread, which is why it posts a message instead of touching
        // views.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(REFRESH);
                // 发送空消息，更新列表
            }

        }, new Date(), 5000);
    }

    /**
     * Creates the adapter before the timer is scheduled, since handleMessage calls setHardWareList
     * on it with no null check.
     */
    private void initData() {

        // onClick reads the vibration setting through this helper, so it must be set before any
        // click can arrive.
        if (sptPreferencesUtil == null) {
            sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        }
        hardWareListAdapter = new HardWareListAdapter(this);

        lv_hard_ware.setAdapter(hardWareListAdapter);
        if (mUDPService != null) {
            hardWareList = mUDPService.getList();
            hardWareListAdapter.setHardWareList(hardWareList);
            hardWareListAdapter.notifyDataSetChanged();
            rel_remote_control_head.setVisibility(View.VISIBLE);
            lv_hard_ware.setVisibility(View.VISIBLE);
            tv_search_device.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
        } else {
            rel_remote_control_head.setVisibility(View.GONE);
            lv_hard_ware.setVisibility(View.GONE);
            tv_search_device.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        remote_control_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private void findview() {
        initHead();
        lv_hard_ware = (ListView) findViewById(R.id.lv_hard_ware);
        tv_search_device = (TextView) findViewById(R.id.tv_search_device);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_remote_control_head_des = (TextView) findViewById(R.id.tv_remote_control_head_des);
        lv_hard_ware.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 进行设备的 TCP 连接
                final HardWareDeviceInfo info = hardWareListAdapter.getHardWareList().get(position);
                // The connection work runs on a new thread because the calls inside throw
                // UnknownHostException and IOException, i.e. do network I/O, which Android does
                // not allow on the main thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String ip = info.ip;
                            // The port is stored as a string on the device info and is parsed
                            // here.
                            int port = Integer.parseInt(info.port);
                            TCPConnectUtil mTCPConnectUtil = TCPConnectUtil.getInstance(ip, port);
                            if (mTCPConnectUtil != null) {
                                // Removing any queued PAGE_JUMP first keeps at most one jump
                                // pending when taps come quickly.
                                handler.removeMessages(PAGE_JUMP);
                                handler.sendEmptyMessage(PAGE_JUMP);
                                // startTCP is skipped when isConnected2 already reports a
                                // connection; the jump was posted first, so navigation does not
                                // wait for the connection.
                                if (!mTCPConnectUtil.isConnected2()) {
                                    mTCPConnectUtil.startTCP();
                                }
                            }
                        } catch (UnknownHostException e1) {
                            e1.printStackTrace();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }
                }).start();

            }
        });
    }

    private void initHead() {
        rel_remote_control_head = (RelativeLayout) findViewById(R.id.rel_remote_control_head);
        remote_control_back = (LinearLayout) findViewById(R.id.remote_control_back);
        tv_remote_control_head_des = (TextView) findViewById(R.id.tv_remote_control_head_des);

    }

    @Override
    public void onClick(View v) {
        // Vibrates for 100 ms on any click when the stored IS_VIBRATION flag is true; it counts as
        // false when unset.
        if (sptPreferencesUtil.getBoolean("IS_VIBRATION", false)) {
            VibratorUtil.Vibrate(this, 100);
        }
        switch (v.getId()) {
        // The back area and the close icon both just finish the activity.
        case R.id.remote_control_back:
            RemoteControlActivity.this.finish();
            break;
        case R.id.iv_close:
            RemoteControlActivity.this.finish();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the timer, registerReceiver and bindService calls made in onCreate.
        timer.cancel();
        // Cancelling the timer stops new ticks, and removing queued REFRESH messages stops one
        // already posted from touching the views after destroy.
        handler.removeMessages(REFRESH);
        unregisterReceiver(rcceiver);
        unbindService(conn);
    }

    private BroadcastReceiver rcceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ADD_NEW_DEVICE")) {

            } else if (intent.getAction().equals("REMOVE_DEVICE")) {

            }

        }
    };
}
