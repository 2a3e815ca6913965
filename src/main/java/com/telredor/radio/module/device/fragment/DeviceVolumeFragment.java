/*
 * Lets the user step the device's hardware volume up or down by one and shows it on a circular bar
 * out of maxVolume. Each accepted click disables both buttons, starts a 5 s timer and publishes
 * SET_VOLUME through MqttClient. A RemoteControlVolumeMsg delivered on the main thread through
 * EventBus sets coonFlag, redraws the bar with the device's reported volume and re-enables the
 * buttons. If no reply arrives before the timer fires, the timer posts to handler, which
 * re-enables them. coonFlag is static, so every instance shares its value.
 */
package com.telredor.radio.module.device.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentDeviceVolumeBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.RemoteControlVolumeMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.ralnozo.core.bean.user.UserDeviceInfoBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.status.SinglerClickUntils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeviceVolumeFragment extends BaseHomeTabFragment {


    private static final String TAG = "DeviceVolumeFragment";
    private FragmentDeviceVolumeBinding mBinding;
    private TitleBarDisplay mTitleDisplay;
    public static final String RIGHT_VOLUME_TYPE = "right_volume_type";
    /**
     * Holds the volume shown on the bar and sent to the device; it stays between 0 and maxVolume
     * only through the checks in onClick.
     */
    private volatile int right_volume = 1;
    private int maxVolume;
    /**
     * Reset to false when a request is sent and set to true when the device reports a volume. It
     * is volatile because the timer thread reads it.
     */
    private static volatile boolean coonFlag = false;
    private UserDeviceInfoBean userDeviceInfoBean;

    public DeviceVolumeFragment() {

    }

    /**
     * onCreate reads both values from the arguments without a null check, so the fragment has to
     * be built through this method.
     */
    public static DeviceVolumeFragment newInstance(int vol, int maxvol) {
        Bundle bundle = new Bundle();
        bundle.putInt("vol", vol);
        bundle.putInt("maxVol", maxvol);
        DeviceVolumeFragment fragment = new DeviceVolumeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        right_volume = getArguments().getInt("vol");
        maxVolume = getArguments().getInt("maxVol");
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

        titleBarBinding.ivPlayBack.setOnClickListener(this);
        mBinding.tvVolumeComplete.setOnClickListener(this);
        mBinding.tvVolumePlus.setOnClickListener(this);
        mBinding.tvVolumeSubtract.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //用dataBinding生成Layout的View
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_volume, null, false);
        //设置TitleBarDisplay及事件
        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        getArguments();
        initData();

        mBinding.circleBar.setPercentData(right_volume, maxVolume, new DecelerateInterpolator());

    }

    private void initData() {
        mBinding.circleBar.setPercentData(right_volume, maxVolume, new DecelerateInterpolator());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Serialises click handling on this instance.
        synchronized (this) {
            switch (v.getId()) {
                case R.id.tv_volume_complete:
                    pop();
                    break;
                case R.id.tv_volume_subtract:
                    // 右声道减一
                    if (SinglerClickUntils.singleDeviceClick()) {
                        if (right_volume <= 0) {
                            // 右音量已是0
                            ToastUtils.getInstance().showShortToast("硬件音量已是最小值，无法继续减少", ToastType.Warn);
                            // Returns with the buttons still enabled, since nothing was sent.
                            return;
                        }
                        mBinding.tvVolumePlus.setEnabled(false);
                        mBinding.tvVolumeSubtract.setEnabled(false);
                        // The post-decrement updates the field before setVolume runs, and
                        // setVolume sends the field, not its argument. With right_volume at 5, the
                        // field becomes 4 and "4" is published.
                        setVolume(right_volume--);
                    }
                    break;
                case R.id.tv_volume_plus:
                    // 右音量加一
                    Log.d("Fangdong", "tv_volume_plus: ");
                    if (SinglerClickUntils.singleDeviceClick()) {
                        if (right_volume >= maxVolume) {
                            // 右音量已是最大值
                            ToastUtils.getInstance().showShortToast("硬件音量已是最大值，无法继续增加", ToastType.Warn);
                            return;
                        }
                        mBinding.tvVolumePlus.setEnabled(false);
                        mBinding.tvVolumeSubtract.setEnabled(false);
                        // Same pattern upward: at 9 with maxVolume 10, the field becomes 10 and
                        // "10" is sent; at 10 the check above refuses.
                        setVolume(right_volume++);
                    }
                    break;
            }
        }


    }


    /**
     * 把当前的 right_volume 发给硬件，并开始等待响应（参数未使用）
     */
    public void setVolume(int volume) {
        try {
            JSONObject jsonData = new JSONObject();
            Log.d("RemoteControlFragment", "setVolume: " + right_volume);
            // The volume is sent as a string.
            jsonData.put("volume", right_volume + "");
            String publishMsg = MqttClient.generateRequestJson(Constant.Operation.SET_VOLUME.name(), jsonData);
            if (!TextUtils.isEmpty(publishMsg)) {
                // Resetting coonFlag before the publish means a reply to this request is never
                // overwritten by the reset.
                delayed();
                MqttClient.getInstance().publish2Hardware(publishMsg, Constant.Operation.SET_VOLUME.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 5s 内硬件未响应时，恢复按钮
     */
    private Timer timer;

    public void delayed() {
        try {
            coonFlag = false;
            Log.d(TAG, "delayed: " + "coonFlag = " + coonFlag);
            // Any earlier timer is cancelled, so only the latest request's 5 s window can
            // re-enable the buttons.
            if (timer != null) {
                Log.d(TAG, "delayed: ");
                timer.purge();
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, so it posts to the handler instead of
                    // touching views.
                    if (!coonFlag) {
                        Log.d(TAG, "run:点击后5s内未响应，要让控件重新获取到焦点");
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any message re-enables both buttons; its what-code is not checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mBinding.tvVolumeSubtract.setClickable(true);
            mBinding.tvVolumePlus.setClickable(true);
            mBinding.tvVolumeSubtract.setEnabled(true);
            mBinding.tvVolumePlus.setEnabled(true);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolumeChanged(RemoteControlVolumeMsg volumeMsg) {
        Log.d("RemoteControlFragment", "绘制UI ");
        // pause_play 为 "0" 时关闭此界面
        if ("0".equals(volumeMsg.getPause_play())) {
            pop();
            return;
        }
        // Marks the pending request as answered, so the running timer will not post.
        coonFlag = true;
        right_volume = volumeMsg.getVolume();
        mBinding.circleBar.setPercentData(right_volume, maxVolume, new DecelerateInterpolator());
        mBinding.tvVolumeSubtract.setEnabled(true);
        mBinding.tvVolumePlus.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Stops a pending timer so it cannot post after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
