/*
 * Shows whether the app can reach the user's device over MQTT and moves on to the remote-control
 * screen once the device answers. The flag argument sets the first screen state and decides
 * whether device info is fetched at all. initData asks the server for the device; if it is marked
 * as MQTT-linked, connectMqtt opens the shared MqttClient with this fragment as listener.
 * onConnected subscribes to the device's topic and publishes a create-connection request, and
 * onMessageReceived decrypts replies, storing the hard key and replacing this screen. A 3 s
 * delayed FAILURE message or onConnectError switches to the failure state, whose reconnect button
 * retries.
 */
package com.telredor.radio.module.device.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentDeviceMqttConnBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.remote_control.RemoteControlFragment;
import com.telredor.radio.mqtt.Connection;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.telredor.radio.mqtt.ReceivedMessage;
import com.ralnozo.core.bean.user.UserDeviceInfoBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.RSAUtil;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMqttConnFragment extends BaseHomeTabFragment implements Connection.IReceivedMessageListener {

    private FragmentDeviceMqttConnBinding mBinding;
    private TitleBarDisplay mTitleDisplay;
    private UserDeviceInfoBean userDeviceInfoBean;
    /**
     * Starts true, so a fragment built without arguments behaves like f = true: the network check
     * picks the first state and the device is queried.
     */
    private Boolean flag = true;
    private Handler handler;
    /**
     * The what-code of the delayed message posted by connectMqtt; the handler turns it into the
     * failure state.
     */
    static final int FAILURE = 1;


    /**
     * A null f leaves the arguments unset, so flag keeps its default of true; passing false shows
     * the failure state and skips the device query.
     */
    public static DeviceMqttConnFragment newInstance(Boolean f) {
        DeviceMqttConnFragment fragment = new DeviceMqttConnFragment();
        if(f != null) {
            Bundle args = new Bundle();
            args.putBoolean("flag", f);
            fragment.setArguments(args);
        }
        return  fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleDisplay = new TitleBarDisplay();
        initTitleDisplay();
    }

    /**
     * tilte_bar显示配置config
     */
    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
        mTitleDisplay.setShowTvTitle(true);
    }

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding titleBarBinding) {
        titleBarBinding.ivPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // The reconnect text is routed to this fragment's onClick, where the retry logic lives.
        mBinding.tvReconn.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //用dataBinding生成Layout的View
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_mqtt_conn, null, false);
        //设置TitleBarDisplay及事件
        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);

        // 获取默认数据
        if (getArguments() != null) {
            flag = (Boolean) getArguments().get("flag");
        }
        // With flag true, the first state only reflects whether the phone is online; the real
        // device check follows in onLazyInitView.
        if(flag) {
            if (NetWorkUtils.isConnected()) {
                showUI(true);
            } else {
                showUI(false);
            }
        } else {
            showUI(false);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        if (flag) {
            initData();
        }

        // FAILURE turns the screen to the failure state; any other what-code is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FAILURE:
                        showUI(false);
                        break;
                }
            }
        };
    }

    /**
     * 查询mqtt是否与设备联调成功
     */
    private void initData() {
        // The signed-in user's token selects the device. showUI(true) and connectMqtt happen only
        // when the server marks the device as linked; a null bean or an unlinked device shows
        // failure.
        UserAccess.getDeviceInfoByMid(UserInfoUtil.getUser().getToken()).subscribe(new ApiSubscribe<UserDeviceInfoBean>() {
            @Override
            public void onNext(UserDeviceInfoBean userDeviceInfo) {
                super.onNext(userDeviceInfo);

                    userDeviceInfoBean = userDeviceInfo;
                    JsonUtil.toJson(userDeviceInfoBean);
                    if (userDeviceInfoBean == null) {
                        showUI(false);
                    } else {
                        if (userDeviceInfoBean.isLinkMqtt()) {
                            showUI(true);
                            connectMqtt();
                        } else {
                            showUI(false);
                        }
                    }

                // Dismissed on both success and error, so the dialog opened by a reconnect click
                // is closed either way.
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 查询设备信息失败
                showUI(false);
                dismissProgressDialog();
            }
        });
    }

    /**
     * connect to the device over mqtt; show the failure ui if nothing happens within 3s
     */
    private void connectMqtt() {
        // connect the mqtt
        MqttClient.getInstance().connect(userDeviceInfoBean.getDevice_id(), this);
        // Posted right after the connect call; onDestroy removes it along with every other pending
        // message.
        handler.sendEmptyMessageDelayed(FAILURE, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            // A null token removes every pending message and callback, so a queued FAILURE cannot
            // reach showUI after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * show the connected or failed state, and the device info if known
     */
    public void showUI(boolean flag) {
        if(flag) {
            // 连接MQTT成功
            mBinding.tvReconn.setVisibility(View.GONE);
            mBinding.tvNotice.setText(getString(R.string.mqtt_device_conn));
            mBinding.ivMqttDevice.setImageResource(R.drawable.ic_mqtt_conn);
        } else {
            // 连接MQTT失败
            mBinding.tvReconn.setVisibility(View.VISIBLE);
            mBinding.tvNotice.setText(getString(R.string.mqtt_device_conn_failure));
            mBinding.ivMqttDevice.setImageResource(R.drawable.ic_mqtt_conn_failure);
        }

        // Either id alone is enough; the empty one is still formatted into its string resource.
        if (userDeviceInfoBean != null &&
                (!TextUtils.isEmpty(userDeviceInfoBean.getDevice_id()) || !TextUtils.isEmpty(userDeviceInfoBean.getService_no()))) {
            mBinding.llDeviceInfo.setVisibility(View.VISIBLE);
            mBinding.tvDeviceId.setText(ResUtils.fmtStringFromRes(R.string.device_id, userDeviceInfoBean.getDevice_id()));
            mBinding.tvServiceId.setText(ResUtils.fmtStringFromRes(R.string.device_service_id, userDeviceInfoBean.getService_no()));
        } else {
            mBinding.llDeviceInfo.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reconn:
                // 重新连接mqtt or 重新查询设备
                showProgreessDialog();
                // The success state is shown while retrying, so the reconnect button stays hidden
                // until a failure path calls showUI(false) again.
                showUI(true);
                // A device already known to be linked is reconnected directly. Otherwise the
                // server is queried again, for example after an earlier request error left the
                // bean null.
                if (userDeviceInfoBean != null && userDeviceInfoBean.isLinkMqtt()) {
                    connectMqtt();
                } else {
                    initData();
                }
                break;
        }
    }

    // do something at receiving messages
    @Override
    public void onMessageReceived(ReceivedMessage receivedMessage) {

        String message;
        // Payload bytes are decoded with the platform default charset.
        message = new String(receivedMessage.getMessage().getPayload());

        // A plain hello world payload is dropped. Every other payload is decrypted with RSAUtil
        // using the fixed string passed to it below.
        if (message.equals("hello world")) {
            return;
        }

        // 解密Mqtt接收到的消息
        message = RSAUtil.decrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiUa8r3gwqWYsFGXdeOCj3EvfC8xFTgzABXv2sAmbIzOdlifaiKdntWp738P2yf+ALk/Dnz7kSlJ8FiNnCdpRYFB0UJi7oqSV6VtWcKS0XR/IbWaUqOghzyCu5Xz6TEr3i9rqiM0wLZTggrmQjh8gHk5fxjreZnQma5BRblvzxPQIDAQAB", message);

        /**
         *  the key is "operation" that desire to know what's the apk response
         *  if apk has responsed the "op create_connection"  will get the hardkey to express "Mqtt Connect Successful"
         * */
        JSONObject resultJson = null;
        try {
            // Text that is not JSON after decryption lands in the catch and is only logged.
            resultJson = new JSONObject(message);
            String opeation = resultJson.optString("operation");
            JSONObject jsonData = resultJson.optJSONObject("data");

            // The operation is compared against the enum constant's name, for example
            // CREATE_CONNECTION.
            if (opeation.equals(Constant.Operation.CREATE_CONNECTION.name())) {
                // get hardkey and keep it if none is stored locally yet
                if (jsonData != null && !TextUtils.isEmpty(jsonData.optString("hardwarekey"))) {
                    // get hardkey from apk
                    if (TextUtils.isEmpty(MqttClient.getInstance().getHardKey())) {
                        // Once MqttClient holds a hard key, later CREATE_CONNECTION replies are
                        // no-ops, so the toast and navigation happen at most once while the key
                        // stays set.
                        MqttClient.getInstance().setHardKey(jsonData.optString("hardwarekey"));
                        LogUtils.d("mqtt创建连接返回的hardkey="+MqttClient.getInstance().getHardKey());
                        // Mqtt Connect Successful
                        ToastUtils.getInstance().showShortToast("连接成功", ToastType.Success);

                        // Replaces this fragment with the remote-control screen.
                        startWithPop(RemoteControlFragment.newInstance());
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Logs the raw payload as received, before decryption.
        LogUtils.d("mqtt接受消息加密==" + new String(receivedMessage.getMessage().getPayload()));
    }

    /**
     * Subscribing to topic_toApp plus the device id comes before publishing, so the device's reply
     * to the create-connection request can be received.
     */
    @Override
    public void onConnected() {
        // connected successfully to the mqtt server
        dismissProgressDialog();

        // subscribe the message from device
        MqttClient.getInstance().subscribe(Constant.topic_toApp + userDeviceInfoBean.getDevice_id());
        // ask the device to create the connection; it answers with the hardkey
        MqttClient.getInstance().publishCreateConnection();
    }

    @Override
    public void onConnectError() {
        // Only the UI changes here; the pending FAILURE message still fires later and shows the
        // same state.
        showUI(false);
    }

    /**
     * Connection loss is ignored, so the screen keeps its last state.
     */
    @Override
    public void onConnectionLost() {

    }
}
