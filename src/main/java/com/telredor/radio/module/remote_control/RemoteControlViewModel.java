/*
 * Bridges the remote-control screen and a hardware device over MQTT. Action methods build request
 * JSON with MqttClient.generateRequestJson and publish it through publish2Hardware, while
 * parseResponseMsg takes the replies, dispatches on their operation field and drives the
 * fragment's UI. connectedAction subscribes to the device topic and opens the connection; the
 * CREATE_CONNECTION reply stores the hardware key and asks for device status, and the base_info
 * reply that follows fills the screen. Volume changes are throttled through a Handler, channel
 * lists come from an HTTP call, and reply receipts are logged back to the server.
 */
package com.telredor.radio.module.remote_control;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.message.RemoteControlVolumeMsg;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.ralnozo.core.bean.remote_control.DevStatus;
import com.ralnozo.core.bean.remote_control.HardwareChannel;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.message.ToLoginTokenMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.TimeUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ParcelCreator check is suppressed for this class.
 */
@SuppressLint("ParcelCreator")
public class RemoteControlViewModel extends BaseViewModel {

    private static final String TAG = "RemoteControlViewModel";
    /**
     * Replaced wholesale by each successful getChannel response.
     */
    private List<HardwareChannel> hardwareChannels;
    /**
     * Last known device status; parseBaseInfo stores it only for the voice state, and the
     * SET_PAUSE_PLAY and SET_VOLUME replies write into it.
     */
    private DevStatus mDevStatus;
    private RemoteControlFragment remoteControlFragment;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view model; messages with what -9 carry a ready volume JSON string to publish.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -9) {
                String data = (String) msg.obj;
                Log.d("RemoteControlFragment", "setVolume : data=" + data);
                MqttClient.getInstance().publish2Hardware(data, Constant.Operation.SET_VOLUME.name());
            }
        }
    };

    /**
     * Starts at construction time, so a setVolume within 500 ms of creation is delayed rather than
     * sent at once.
     */
    long lastVolumeSentTime = System.currentTimeMillis();

    /**
     * The fragment is kept for the whole life of the view model and is called back on every reply.
     */
    public RemoteControlViewModel(RemoteControlFragment remoteControlFragment) {

        this.remoteControlFragment = remoteControlFragment;
    }

    public List<HardwareChannel> getHardwareChannels() {

        return hardwareChannels;
    }

    public void setHardwareChannels(List<HardwareChannel> hardwareChannels) {

        this.hardwareChannels = hardwareChannels;
    }

    public DevStatus getDevStatus() {

        return mDevStatus;
    }

    public void setDevStatus(DevStatus devStatus) {

        this.mDevStatus = devStatus;
    }

    //应用发起一个订阅，查询硬件是否在线
    public void connectedAction() {

        // Subscribing before publishing lets the device's reply on the app topic be delivered.
        MqttClient.getInstance().subscribe(Constant.topic_toApp + Constant.DEVICE_ID);
        MqttClient.getInstance().publishCreateConnection();
    }

    //控制硬件播放动作
    public void playAction() {
        try {
            JSONObject playJo = new JSONObject();
            // Play and pause share one operation and differ only in "ok": "1" plays, "0" pauses.
            playJo.put("ok", "1");
            String message = MqttClient.generateRequestJson(Constant.Operation.SET_PAUSE_PLAY.name(), playJo);
            // An empty generated message is dropped without publishing.
            if (!TextUtils.isEmpty(message)) {
                MqttClient.getInstance().publish2Hardware(message, Constant.Operation.SET_PAUSE_PLAY.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //控制硬件暂停动作
    public void pauseAction() {
        try {
            JSONObject pauseJo = new JSONObject();
            pauseJo.put("ok", "0");
            String message = MqttClient.generateRequestJson(Constant.Operation.SET_PAUSE_PLAY.name(), pauseJo);
            if (!TextUtils.isEmpty(message)) {
                MqttClient.getInstance().publish2Hardware(message, Constant.Operation.SET_PAUSE_PLAY.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下一曲,切换节目
    public void nextAction() {
        try {
            JSONObject data = new JSONObject();
            // Changing program sends an empty data object.
            String message = MqttClient.generateRequestJson(Constant.Operation.CHANGE_PROGRAM.name(), data);
            if (!TextUtils.isEmpty(message)) {
                MqttClient.getInstance().publish2Hardware(message, Constant.Operation.CHANGE_PROGRAM.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //切换频道
    public void updateChannel(int position) {
        try {
            JSONObject updateChannelJo = new JSONObject();
            // Converts the zero-based list position to a one-based channel id string; position 2
            // is sent as "3".
            updateChannelJo.put("channel_id", (position + 1) + "");
            String message = MqttClient.generateRequestJson(Constant.Operation.PLAY_CHANNEL.name(), updateChannelJo);
            if (!TextUtils.isEmpty(message)) {
                Log4j4Lava.d("切换LDP频道", "发送消息==" + message);
                MqttClient.getInstance().publish2Hardware(message, Constant.Operation.PLAY_CHANNEL.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通知硬件更新频道列表
    public void updateHardChannelList(String plan_id) {
        try {
            JSONObject updateChannelJo = new JSONObject();
            // The plan id is sent under the channel_id key.
            updateChannelJo.put("channel_id", plan_id);
            String message = MqttClient.generateRequestJson(Constant.Operation.UPDATE_CHANNEL.name(), updateChannelJo);
            if (!TextUtils.isEmpty(message)) {
                MqttClient.getInstance().publish2Hardware(message, Constant.Operation.UPDATE_CHANNEL.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置声音, 500ms 内的多次设置只发送最后一次
    public void setVolume(int process) {
        try {
            JSONObject updateChannelJo = new JSONObject();
            Log.d("RemoteControlFragment", "setVolume: " + process);
            updateChannelJo.put("volume", "" + process);
            String message = MqttClient.generateRequestJson(Constant.Operation.SET_VOLUME.name(), updateChannelJo);
            if (!TextUtils.isEmpty(message)) {
                Message msg = new Message();
                msg.what = -9;
                msg.obj = message;
                long now = System.currentTimeMillis();
                // Example: if the last immediate send was 800 ms ago, this call publishes now and
                // resets the clock; a call 200 ms later replaces any pending message and is posted
                // 500 ms later. Delayed sends do not move lastVolumeSentTime.
                if (now - lastVolumeSentTime > 500) {
                    lastVolumeSentTime = now;
                    handler.removeMessages(-9);
                    handler.sendMessage(msg);
                } else {
                    handler.removeMessages(-9);
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one MQTT reply, checks its hardware key, logs a receipt to the server when the msgid
     * qualifies, then dispatches on the operation field; unknown operations are ignored.
     */
    public void parseResponseMsg(String message) {

        try {

            // The progress dialog is dismissed for every reply, including ones that are ignored
            // afterwards.
            remoteControlFragment.dismissProgressDialog();
            LogUtils.d("mqtt--" + message);

            JSONObject jsonObject = new JSONObject(message);

            String operation = jsonObject.optString("operation");
            //遥控器序号,硬件key
            String hardkey = jsonObject.optString("hardkey");
            //消息标识,消息序号
            String msgid = jsonObject.optString("msgid");
            JSONObject dataJo = jsonObject.optJSONObject("data");
            // Replies without a data object stop here, before the key check and the receipt
            // logging.
            if (dataJo == null) {
                return;
            }

            String hardwarekey = dataJo.optString("hardwarekey");

            Log.d("RemoteControlFragment", "parseResponseMsg:   MqttClient.getInstance().getHardKey() = " + MqttClient.getInstance().getHardKey() + "            hardwarekey = " + hardwarekey);

            // A mismatch is acted on only when a key is already stored and the reply carries a
            // different non-empty key; then a ToLoginTokenMsg is posted and the reply is dropped.
            // An empty key in the reply passes through.
            if (!TextUtils.isEmpty(MqttClient.getInstance().getHardKey())) {
                if (!hardwarekey.equals(MqttClient.getInstance().getHardKey())) {
                    if(!TextUtils.isEmpty(hardwarekey)) {
                        EventBus.getDefault().post(new ToLoginTokenMsg());
                        return;
                    }
                }
            }

            // Receipts are logged only for a non-empty msgid other than "hand"; rank is the
            // integer after the first seven characters, so a ten-character id yields its last
            // three characters parsed as a number.
            if (!TextUtils.isEmpty(msgid) && !msgid.equals("hand")) {
                Map<String, Object> params = new HashMap<>();
                params.put("remote_code", hardkey);
                params.put("rank", Integer.valueOf(msgid.substring(7)));
                params.put("response_content", message);
                params.put("response_time", TimeUtils.milliseconds2String2(System.currentTimeMillis()));
                AppAccess.modifyActionLogByRemoter(params).subscribe(new ApiSubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.d("RemoteControlFragment", "onNext: " + s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.d("RemoteControlFragment", "onError: " + throwable.getMessage());
                    }
                });
            }

            // Dispatches on the operation name, compared against the enum constant names.
            if (operation.equals(Constant.Operation.CREATE_CONNECTION.name())) {
                //mqtt创建连接回调
                if (!TextUtils.isEmpty(hardwarekey)) {
                    //保存hardkey
                    MqttClient.getInstance().setHardKey(dataJo.optString("hardwarekey"));
                    LogUtils.d("RemoteControlFragment  mqtt创建连接返回的hardkey=" + MqttClient.getInstance().getHardKey());
                    publishGetDevStatus();
                }
            } else if (operation.equals(Constant.Operation.Hardware_Config.name())) {
                // Warns only when the device reports the downloading operation with status "1".
                if (dataJo.optString("operation").equals("downloading") && dataJo.optString("status").equals("1")) {
                    ToastUtils.getInstance().showShortToast("音乐正在下载，请稍后", ToastType.Warn);
                }
            } else if (operation.equals(Constant.Operation.base_info.name())) {
                // Parses the status, runs the mode switch in parseBaseInfo, then refreshes the
                // full UI.
                DevStatus devStatus = DevStatus.parse(dataJo);
                parseBaseInfo(devStatus);
                remoteControlFragment.updateUi(devStatus);
            } else if (operation.equals(Constant.Operation.SET_PAUSE_PLAY.name())) {
                String b = dataJo.optString("ok");
                Log.d("RemoteControlFragment", "parseResponseMsg: 开始刷新UI");
                // "1" means playing; any other value is shown as paused.
                remoteControlFragment.updatePauseOrPlay(b.equals("1"));
                Log.d("RemoteControlFragment", "parseResponseMsg: 结束刷新UI");
                mDevStatus.setPause_play(b);
            } else if (operation.equals(Constant.Operation.voice_insertion.name())) {
                String isvoiceStr = dataJo.optString("isvoice");
                Log.d("RemoteControlFragment", "VOICE_INSERTION: " + isvoiceStr);
                // "1" switches the screen to voice mode using a parsed status forced to playing;
                // any other value asks the device for its full status again.
                if ("1".equals(isvoiceStr)) {
                    String voiceName = dataJo.optString("voice_name");
                    Log.d("RemoteControlFragment", "parseResponseMsg: ==== " + voiceName);
                    DevStatus devStatus = DevStatus.parse(dataJo);
                    devStatus.setPause_play("1");
                    remoteControlFragment.startPlayVoice();
                    remoteControlFragment.updateUiVoiceUI(devStatus, voiceName);
                    remoteControlFragment.closeDeviceChannelList();
                } else {
                    publishGetDevStatus();
                }
            } else if (operation.equals(Constant.Operation.microphone.name())) {
                String ismicStr = dataJo.optString("is_microphone");
                if (ismicStr.equals("1")) {
                    remoteControlFragment.startPlayMic();
                    remoteControlFragment.closeDeviceChannelList();
                } else {
                    publishGetDevStatus();
                }
            } else if (operation.equals(Constant.Operation.SET_VOLUME.name())) {
                String volume = dataJo.optString("volume");
                // Reconciles the volume: if the app holds 30 and the device reports 20, 30 is sent
                // again; if the app holds -1, it adopts 20. The reported value is stored either
                // way.
                if (LavaApplication.HardwareVomule != Integer.parseInt(volume)) {
                    if (LavaApplication.HardwareVomule != -1) {
                        setVolume(LavaApplication.HardwareVomule);
                    } else {
                        LavaApplication.HardwareVomule = Integer.parseInt(volume);
                    }
                }
                mDevStatus.setVolume(volume);
            } else if (operation.equals(Constant.Operation.UPDATE_CHANNEL.name())) {
                // 无需处理
            } else if (operation.equals(Constant.Operation.bluetooth.name())) {
                String isbluetooth = dataJo.optString("isbluetooth");
                // Only the switch into Bluetooth mode is handled; other values are ignored.
                if (isbluetooth.equals("1")) {
                    remoteControlFragment.closeDeviceChannelList();
                    remoteControlFragment.startBluetooth();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a display mode by priority: Bluetooth, then microphone, then voice, then plan, then
     * channel; only the voice branch stores the status.
     */
    private void parseBaseInfo(DevStatus devStatus) {
        Log.d("RemoteControlFragment", "parseBaseInfo:  ");
        remoteControlFragment.dismissProgressDialog();
        if ("1".equals(devStatus.getIsbluetooth())) {
            remoteControlFragment.startBluetooth();//蓝牙播放
        } else if (devStatus.isMic()) {
            remoteControlFragment.startPlayMic();//麦克风播放
        } else if (devStatus.isVoice()) {
            setDevStatus(devStatus);
        } else if (devStatus.isPlan()) {
            remoteControlFragment.startPlayPlan();//节目
            remoteControlFragment.updatePlanUi(devStatus);
            remoteControlFragment.closeDeviceChannelList();
            remoteControlFragment.updateVolume(devStatus.getPause_play());
        } else if (devStatus.isChannel()) {
            remoteControlFragment.updateContent();
            remoteControlFragment.startPlayChannel();//频道
            remoteControlFragment.updateChannelUI(devStatus);
        }

        // broadcast the current volume and play state
        EventBus.getDefault().post(new RemoteControlVolumeMsg(Integer.valueOf(devStatus.getVolume()), devStatus.getPause_play()));
    }

    //应用获取硬件状态
    public void publishGetDevStatus() {

        // The status request carries null data.
        String message = MqttClient.generateRequestJson(Constant.Operation.GET_DEV_STATUS.name(), null);
        if (!TextUtils.isEmpty(message)) {
            MqttClient.getInstance().publish2Hardware(message, Constant.Operation.GET_DEV_STATUS.name());
        }
    }

    //获取频道
    public void getChannel(String key) {
        // On success the list is cached before both fragment callbacks run; on error processData
        // receives null.
        UserAccess.getKnobContent(key).subscribe(new ApiSubscribe<ArrayList<HardwareChannel>>() {

            @Override
            public void onNext(ArrayList<HardwareChannel> t) {
                super.onNext(t);
                RemoteControlViewModel.this.setHardwareChannels(t);
                remoteControlFragment.updateChannelTvUI();
                remoteControlFragment.processData(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                remoteControlFragment.processData(null);
            }

        });
    }

    @Override
    public int describeContents() {

        // No special parcel contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }


}
