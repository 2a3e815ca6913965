/*
 * Runs a hardware networking screen that broadcasts the current Wi-Fi SSID and the user's typed
 * text through Neeze.send, then waits for a UDP reply. It shows one of four panels: edit, success,
 * failure or no Wi-Fi. wifiEdit must run first, because it fills ssid and inetAddress, the subnet
 * broadcast address. On Android O and later it gets the SSID through a location-permission check.
 * Each edit-button click cancels the previous attempt and starts two streams. An io-thread loop
 * calls Neeze.send while the volatile connecting flag is true. A new thread listens on UDP port
 * 19306 for up to 60 seconds. A reply is turned to hex and checked in parseString on the main
 * thread. On success, sendSuc sends an acknowledgement through sendSocket, and clearing connecting
 * stops the sender loop.
 */
package com.telredor.radio.module.device.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.broadcom.neeze.Neeze;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentHardNetBinding;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.device.Str_Hex;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 硬件联网
 */
@RuntimePermissions
public class HardNetFragment extends BaseHomeTabFragment {
    /**
     * Holds the receiver's bound socket while it waits, so a new click or onDestroy can close it
     * and unblock receive(). The receiver's finally block resets it to null only if it still
     * points at that receiver's own socket.
     */
    DatagramSocket udpServerSocket = null;

    /**
     * Handles of the two streams started on each click; both are unsubscribed before a retry and
     * in onDestroy.
     */
    private Subscription sendSubscribe;
    private Subscription receiveSubscribe;
    /**
     * Filled by wifiEdit or needPermission with surrounding quotes stripped, then passed to every
     * Neeze.send call.
     */
    private String ssid;
    /**
     * Stays -1 until onLazyInitView reads the Wi-Fi address as an int; that single value is reused
     * by every send.
     */
    int ipAddress = -1;
    /**
     * Subnet broadcast address computed in wifiEdit and used as the acknowledgement target; it
     * stays null if wifiEdit never saw a connected Wi-Fi network.
     */
    private InetAddress inetAddress;

    private TitleBarDisplay mDisplay;
    private FragmentHardNetBinding mBinding;


    public static HardNetFragment newInstance() {
        Bundle bundle = new Bundle();

        HardNetFragment fragment = new HardNetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hard_net, container, false);
        mDisplay = new TitleBarDisplay();
        if (mBinding.titleBar != null) {
            mBinding.titleBar.setDisplay(mDisplay);
            mBinding.titleBar.getDisplay().setTitle("硬件联网");
            mBinding.titleBar.getDisplay().setShowTvTitle(true);
            mBinding.titleBar.getDisplay().setShowPlayBack(true);
            // 隐藏分割线
            mBinding.titleBar.getDisplay().setHideLine(true);
            initTitleBarListener(mBinding.titleBar);
        }

        return mBinding.getRoot();
    }

    /**
     * Created by the receiver once data arrives and connected to inetAddress on port 10000.
     * sendSuc uses it once and closes it, or onDestroy closes it.
     */
    DatagramSocket sendSocket = null;

    /**
     * Reads the IPv4 address of the current Wi-Fi connection as the packed int that WifiInfo
     * reports.
     */
    int getLocalIp() {
        WifiManager wifiManager = (WifiManager) this._mActivity.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        return wifiInfo.getIpAddress();

    }

    /**
     * Volatile because the main thread writes it while the io-thread sender loop reads it;
     * clearing it is the only way that loop ends.
     */
    volatile boolean connecting = false;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Picks the starting panel; wifiEdit also computes inetAddress and ssid, which a later
        // click depends on.
        if (NetWorkUtils.isWifiConnected()) {
            wifiEdit();
        } else {
            wifiNot();
        }
        ipAddress = getLocalIp();
        Neeze.SetPacketInterval(500);
        // Success-panel action opens the hardware-management web page with caching disabled,
        // posted over EventBus.
        mBinding.tvSucAction.setOnClickListener(v -> {
            //硬件管理
            Bundle bundle = new Bundle();
            bundle.putString("url", Constants.HARD_MANAGER);
            bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE);
            EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
        });

        // Retry from the no-Wi-Fi panel reruns wifiEdit, which checks the connection again and
        // recomputes the broadcast address.
        mBinding.tvNotAction.setOnClickListener(v -> wifiEdit());

        mBinding.tvEditAction.setOnClickListener(v -> {

            Log.d("herotiantestldpnet", "点击按钮----" + System.currentTimeMillis());
            // Cancels any earlier attempt first. Closing udpServerSocket makes a blocked receive()
            // throw, so the old receiver exits and port 19306 is free to bind again.
            if (sendSubscribe != null && !sendSubscribe.isUnsubscribed()) {
                sendSubscribe.unsubscribe();
            }
            if (receiveSubscribe != null && !receiveSubscribe.isUnsubscribed()) {
                receiveSubscribe.unsubscribe();
            }
            if (udpServerSocket != null) {
                udpServerSocket.close();
            }
            connecting = true;
            // The typed text is read here on the main thread, before either worker starts, because
            // views must not be touched off the main thread.
            String path = String.valueOf(mBinding.edit.getText());
            Log.d("herotiantestldpnet", "创建发送线程----" + System.currentTimeMillis());

            // Sender stream: it never emits onNext or onCompleted, so the observer reacts only to
            // an error, which also clears connecting.
            sendSubscribe = Observable.create((Observable.OnSubscribe<String>) subscriber -> {

                Log.d("herotiantestldpnet", "执行发送程序----" + System.currentTimeMillis());
                while (connecting) {
                    Neeze.send(ssid, path, ipAddress, 1729);
                }
                Log.d("herotiantestldpnet", "执行发送程序结束----" + System.currentTimeMillis());
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.getInstance().showShortToast("连接失败", ToastType.Warn);
                    connecting = false;
                }

                @Override
                public void onNext(String s) {

                }
            });

            Log.d("herotiantestldpnet", "创建接受udp线程----" + System.currentTimeMillis());


            // Receiver stream: it emits at most one hex string and then completes, or it reports
            // an error.
            receiveSubscribe = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                Log.d("herotiantestldpnet", "开始执行接收线程序----" + System.currentTimeMillis());
                byte data[] = new byte[15000];
                DatagramSocket socket = null;

                try {
                    // Tags the socket traffic of this thread for TrafficStats accounting.
                    TrafficStats.setThreadStatsTag(1000);
                    // The socket is created unbound so SO_REUSEADDR can be set before bind, which
                    // lets port 19306 be rebound soon after the previous attempt closed it.
                    socket = new DatagramSocket(null);
                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress(19306));
                    // Published before receive() blocks, so another click or onDestroy can close
                    // it and end the wait.
                    udpServerSocket = socket;
                    // After 60000 ms with no datagram, receive() throws SocketTimeoutException, an
                    // IOException. It reaches onError and shows the failure panel.
                    socket.setSoTimeout(60000);
                    DatagramPacket path2 = new DatagramPacket(data, data.length);
                    String receive;
                    // Keeps receiving until the hex conversion of the buffer is a non-empty
                    // string.
                    while (true) {
                        Log.d("status", "running");
                        socket.receive(path2);
                        receive = Str_Hex.byte2hex(path2.getData());
                        if (!TextUtils.isEmpty(receive)) {
                            break;
                        }
                    }
                    Log.d("herotiantestldpnet", "接收到ldp发送的数据----" + System.currentTimeMillis());

                    Log.d("received:", receive);
                    // The socket for the acknowledgement, made here off the main thread; sendSuc
                    // sends through it once and closes it.
                    sendSocket = new DatagramSocket();
                    sendSocket.connect(inetAddress, 10000);
                    // sendSocket is ready before onNext, because parseString may call sendSuc as
                    // soon as the main thread handles the data.
                    subscriber.onNext(receive);
                    subscriber.onCompleted();
                } catch (SocketException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } finally {
                    if (socket != null) {
                        socket.close();
                        socket.disconnect();
                        if (udpServerSocket == socket) {
                            udpServerSocket = null;
                        }
                    }
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showProgreessDialog("正在连接……");
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                            connecting = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log4j4Lava.e("hardnet", "联网异常", e);
                            ToastUtils.getInstance().showShortToast("连接失败", ToastType.NetFailur);
                            dismissProgressDialog();
                            wifiFail();
                            connecting = false;
                        }

                        @Override
                        public void onNext(String data) {

                            Log.d("herotiantestldpnet", "处理ldp发送的数据----" + System.currentTimeMillis());

                            parseString(data);
                            connecting = false;

                        }
                    });
        });
    }

    /**
     * Treats the reply as success only if its hex text contains the marker. For example,
     * "00AA8001010200" gives the success panel plus an acknowledgement; any other text gives the
     * failure panel.
     */
    final void parseString(String data) {
        if (data.contains("AA80010102")) {
            ToastUtils.getInstance().showShortToast("连接成功", ToastType.Success);
            dismissProgressDialog();
            wifiSuc();
            sendSuc();
        } else {
            ToastUtils.getInstance().showShortToast("连接失败", ToastType.Warn);
            dismissProgressDialog();
            wifiFail();
        }
    }


    /**
     * Joins the three parts into the 12-character text "AA910101026b" and sends its 12 ASCII bytes
     * as they are, without converting the hex into bytes.
     */
    private void sendSuc() {
        String a = "AA910101";
        String b = "02";
        String c = "6b";
        String d = a + b + c;
        DatagramPacket path = new DatagramPacket(d.getBytes(), d.getBytes().length, inetAddress, 10000);

        // Returns silently if the receiver never created the socket or onDestroy already closed
        // it.
        if (sendSocket == null || sendSocket.isClosed() || !sendSocket.isConnected()) {
            return;
        }

        // Sends on a separate thread because Android throws NetworkOnMainThreadException for
        // socket I/O on the main thread.
        new Thread(() -> {
            try {
                sendSocket.send(path);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the socket whether the send worked or not, so it is used exactly once.
                if (sendSocket != null) {
                    if (!sendSocket.isClosed()) {
                        sendSocket.close();
                    }
                    if (sendSocket.isConnected()) {
                        sendSocket.disconnect();
                    }
                }

            }
        }).start();
    }


    //wifi没有连接
    public void wifiNot() {
        // Each of the four panel methods shows exactly one of llNetEdit, llWifiSuc, llWifiFail and
        // llWifiNot and hides the other three.
        mBinding.llNetEdit.setVisibility(View.GONE);
        mBinding.llWifiSuc.setVisibility(View.GONE);
        mBinding.llWifiFail.setVisibility(View.GONE);
        mBinding.llWifiNot.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the dispatcher, which routes it to needPermission,
        // onPermissionDenied or onNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HardNetFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only once location permission is granted. On O and later it finds the configured
     * network whose id matches the current one and uses its SSID. For example, "\"Home\"" becomes
     * Home and the label shows "WIFI : Home".
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void needPermission() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();

        if (info != null) {
            ssid = info.getSSID();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int currentNetId = info.getNetworkId();

                List<WifiConfiguration> configuredList = wifiManager.getConfiguredNetworks();
                // Strips the quotes before the loop, so ssid is usable even when no configured
                // network matches; the label is set only when one does.
                ssid = ssid.replaceAll("^\"|\"$", "");
                // getConfiguredNetworks can return null, and an empty list turns the loop into a
                // no-op.
                if (configuredList == null) {
                    configuredList = Collections.emptyList();
                }
                for (WifiConfiguration configure : configuredList) {
                    if (configure.networkId == currentNetId) {
                        ssid = configure.SSID;
                        ssid = ssid.replaceAll("^\"|\"$", "");
                        mBinding.tvWifiName.setText("WIFI : " + ssid);
                        break;
                    }

                }
            }
        }
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowRationale(PermissionRequest request) {
        // Skips any explanation UI and goes straight to the system permission request.
        request.proceed();
    }
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onPermissionDenied() {
        // On denial the screen is closed with pop(), because the SSID cannot be read without the
        // permission.
        LogUtils.d("拒绝");
        ToastUtils.getInstance().showShortToast("您拒绝允许使用位置权限", ToastType.Warn);
        pop();
    }
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNeverAskAgain() {
        // The dialog cannot be cancelled. "重试" runs the permission check again, and "设置权限" opens
        // this app's system settings page.
        LogUtils.d("不在提醒");

        LavaDialog.getInstance()
                .setActivity(this._mActivity)
                .setTitle("提醒")
                .setMessage("当前状态无法继续使用，请尝试以下方案解决：\n未开启位置权限：在设置应用权限中，允许使用定位")
                .setCancelText("重试")
                .setOkText("设置权限")
                .setNotCancel()
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HardNetFragmentPermissionsDispatcher.needPermissionWithPermissionCheck(HardNetFragment.this);
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against starting the settings page after the fragment has been
                        // detached.
                        if (isAdded()) {
                            //调起应用设置页面
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", LavaApplication.getContext().getPackageName(), null);
                            intent.setData(uri);
                            _mActivity.startActivity(intent);

                        }
                    }
                }).show();

    }


    //wifi已连接，正在编辑
    public void wifiEdit() {
        // Shows the edit panel, then computes the broadcast target and the SSID for the next
        // click.
        mBinding.llNetEdit.setVisibility(View.VISIBLE);
        mBinding.llWifiSuc.setVisibility(View.GONE);
        mBinding.llWifiFail.setVisibility(View.GONE);
        mBinding.llWifiNot.setVisibility(View.GONE);

        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            // 计算子网广播地址
            try {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

                if (dhcpInfo != null) {

                    int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | ~dhcpInfo.netmask;
                    byte[] quads = new byte[4];
                    for (int k = 0; k < 4; k++) {
                        // DhcpInfo packs the first octet into the lowest byte, so shifting by k*8
                        // from k=0 yields the octets in address order.
                        quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
                    }
                    inetAddress = InetAddress.getByAddress(quads);
                } else {
                    // Without DHCP info it falls back to the limited broadcast address.
                    inetAddress = InetAddress.getByName("255.255.255.255");
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                try {
                    inetAddress = InetAddress.getByName("255.255.255.255");
                } catch (UnknownHostException e1) {
                    e1.printStackTrace();
                }
            }

            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                ssid = info.getSSID();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the SSID is read inside needPermission, after the
                    // location-permission check passes.
                    HardNetFragmentPermissionsDispatcher.needPermissionWithPermissionCheck(this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Below O, quotes are stripped and the label is set only when the SSID is
                    // quoted; otherwise ssid is kept as reported and the label is left unchanged.
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.replaceAll("^\"|\"$", "");
                        mBinding.tvWifiName.setText("WIFI : " + ssid);
                    }
                }
            }
        }
    }

    //联网失败
    public void wifiFail() {
        mBinding.llNetEdit.setVisibility(View.GONE);
        mBinding.llWifiSuc.setVisibility(View.GONE);
        mBinding.llWifiFail.setVisibility(View.VISIBLE);
        mBinding.llWifiNot.setVisibility(View.GONE);
    }

    //联网成功
    public void wifiSuc() {
        mBinding.llNetEdit.setVisibility(View.GONE);
        mBinding.llWifiSuc.setVisibility(View.VISIBLE);
        mBinding.llWifiFail.setVisibility(View.GONE);
        mBinding.llWifiNot.setVisibility(View.GONE);
    }


    /**
     * 网络状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkStateChanged(NetMessage message) {
        // Message id "2" selects the edit panel and any other id selects the no-Wi-Fi panel.
        if (message.getMessageId().equals("2")) {
            wifiEdit();
        } else {
            wifiNot();
        }
    }

    @Override
    public void onDestroy() {
        // Clears connecting first so the sender loop exits, then closes the sockets so a blocked
        // receive() returns.
        connecting = false;
        if (sendSubscribe != null && !sendSubscribe.isUnsubscribed()) {
            sendSubscribe.unsubscribe();
        }
        if (receiveSubscribe != null && !receiveSubscribe.isUnsubscribed()) {
            receiveSubscribe.unsubscribe();
        }
        if (sendSocket != null) {
            if (!sendSocket.isClosed()) {
                sendSocket.close();
            }
            if (sendSocket.isConnected()) {
                sendSocket.disconnect();
            }
        }
        if (udpServerSocket != null) {
            if (!udpServerSocket.isClosed()) {
                udpServerSocket.close();
            }
            if (udpServerSocket.isConnected()) {
                udpServerSocket.disconnect();
            }
        }
        super.onDestroy();
    }

}
