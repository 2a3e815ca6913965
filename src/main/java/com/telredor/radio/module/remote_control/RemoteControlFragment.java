/*
 * Runs the phone-side remote control for one hardware device over MQTT. Lazy init builds a 12-slot
 * channel list and loads the device's channels, then either reuses a live connection or connects
 * with this fragment as the message listener. Each incoming payload is decrypted and handed to
 * RemoteControlViewModel, which calls back into the update* and startPlay* methods to redraw the
 * channel, plan, voice-insert, microphone and volume views. Buttons send commands through the view
 * model, and Timer tasks post to the Handler to re-enable controls when no reply arrives within
 * five seconds. The shared volume sentinel in LavaApplication must be -1 until the first device
 * status arrives.
 */
package com.telredor.radio.module.remote_control;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentRemoteControlBinding;
import com.telredor.radio.dialog.PopupDeviceChannelList;
import com.telredor.radio.dialog.Popup_CollectProgramToFolder;
import com.telredor.radio.dialog.Popup_HardwareControl;
import com.telredor.radio.dialog.Popup_ShareProgramOperating;
import com.telredor.radio.message.HasHardwareChannelMsg;
import com.telredor.radio.message.HasNewHardwareMsg;
import com.telredor.radio.message.PopToChildMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.hardware.HardwareFragment;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.mqtt.Connection;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.telredor.radio.mqtt.ReceivedMessage;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.bean.program.SongBean;
import com.ralnozo.core.bean.program.SpotsItem;
import com.ralnozo.core.bean.remote_control.DevStatus;
import com.ralnozo.core.bean.remote_control.HardwareChannel;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.ListUtils;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.RSAUtil;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.ralnozo.core.utils.status.SinglerClickUntils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteControlFragment extends BaseHomeTabFragment implements Connection.IReceivedMessageListener {
    private static final String TAG = "RemoteControlFragment";
    private FragmentRemoteControlBinding mBinding;
    private RemoteControlViewModel mRemoteControlViewModel;
    /**
     * Static, so it is shared across instances, and volatile because Timer threads write it.
     * delayed(Boolean) clears it and onMessageReceived sets it on any decrypted reply; the
     * 20-second task sets it too if nothing came back in time.
     */
    private static volatile boolean coonFlag = false;
    /**
     * Reply flag for play/pause: delayed() clears it when a command is sent and updatePauseOrPlay
     * sets it. If it is still false when the 5-second timer fires, the Handler gets ISFLAGSTE2 and
     * re-enables both play buttons.
     */
    private static volatile boolean coonFlag1 = false;
    /**
     * Reply flag for volume: delayed2() clears it and updateVolumeSum sets it. If it is still
     * false after 5 seconds, the Handler gets ISFLAGSTE3 and re-enables the volume buttons.
     */
    private static volatile boolean coonFlag2 = false;
    /**
     * Mirrors the hidden state from onHiddenChanged; while it is true, an ISFLAGSTE message is
     * ignored so no toast or exit happens for a hidden screen.
     */
    private volatile  boolean hint = false;
    private ChannelAdapter mAdapter;
    private ProgramDetailBean mProgramDetailBean;
    private HardwareChannel mCurrentHardwareChannel;
    /**
     * The three message codes for the Handler below; each one picks which controls are reset or
     * whether the screen is left.
     */
    private final int ISFLAGSTE = 101;
    private final int ISFLAGSTE2 = 202;
    private final int ISFLAGSTE3 = 303;
    /**
     * Static and set elsewhere; when true, showing this fragment again reopens the
     * hardware-control popup.
     */
    public static boolean reShowDialog ;
    private Popup_HardwareControl mPopupHardwareControl;
    private boolean isOverTime = false;
    private boolean isBt = false;
    private PopupDeviceChannelList popupDeviceChannelList;
    private Timer timer;
    private Timer timer1;
    private Timer timer2;   //用于存储  “音量”  按键是否属于无效控制
    private PlanBean planBean;
    /**
     * Taken from the latest device status in updateUi; the volume-plus button compares against it,
     * while the progress bar uses LavaApplication.HardwareMaxVomule.
     */
    private int max_volume;
    /**
     * Only flipped on a real change in handleMessage(HasNewHardwareMsg), so each disconnect or
     * reconnect toasts once.
     */
    int mqttLinked = 1;//  1=已连接 0=断开



    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * Timer threads post here and the view changes run on that thread instead of the timer thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ISFLAGSTE:///防止 当前手机与控件已经断开连接，但是界面无任何弹窗
                    Log.d(TAG, "handleMessage: 退出当前界面");
                    // A hidden fragment stays put; only a visible one shows the failure and exits.
                    if (hint) {
                        return;
                    }
                    try{
                        if (mPopupHardwareControl!=null) {
                            // Closing the popup is wrapped because it may already be gone; a
                            // failure is only printed.
                            mPopupHardwareControl.close();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ToastUtils.getInstance().showShortToast("遥控失败，请检查手机的网络是否正常", ToastType.NetFailur);
                    // Posts a PopToChildMsg carrying HardwareFragment's simple name, the same exit
                    // the log-out button and back press use.
                    EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
                    break;
                case ISFLAGSTE2:

                    // Fallback after 5 seconds with no play/pause reply: both play buttons become
                    // usable again.
                    mBinding.ryIvRmPlay.setEnabled(true);
                    mBinding.ivRmPopPlay.setEnabled(true);
                    break;
                case ISFLAGSTE3:
                    // Fallback after 5 seconds with no volume reply: both volume buttons become
                    // usable again.
                    mBinding.tvVolumeSubtract.setEnabled(true);
                    mBinding.tvVolumePlus.setEnabled(true);
                    break;
            }
        }
    };


    /**
     * Builds an instance with an empty arguments bundle; the fragment reads nothing from it.
     */
    public static RemoteControlFragment newInstance() {
        Bundle args = new Bundle();
        RemoteControlFragment fragment = new RemoteControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
        hint = hidden;
        // Coming back into view with reShowDialog set simulates a tap on the settings button,
        // which builds and shows a new Popup_HardwareControl.
        if (!hidden&&reShowDialog){
            mBinding.setRemoteControl.performClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_control, container, false);
        // Clears the hardware key and drops any live MQTT connection, so lazy init starts from a
        // fresh session for Constant.DEVICE_ID; exceptions during teardown are only printed.
        MqttClient.getInstance().setHardKey("");
        try {
            if (MqttClient.getInstance().getConnection()!= null && MqttClient.getInstance().getConnection().isConnected()){
                MqttClient.getInstance().onDestroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The view model gets this fragment so it can call the update* and startPlay* methods when
        // replies are parsed.
        mRemoteControlViewModel = new RemoteControlViewModel(this);
        return mBinding.getRoot();
    }

    /**
     * Both popups are rebuilt on every tap and kept in fields only as the latest instance.
     */
    Popup_CollectProgramToFolder popCollectToFolder;

    Popup_ShareProgramOperating popShareProgram;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.d(TAG, "开始: ");
        // The progress dialog stays until something dismisses it; here that is done in
        // onConnectionLost.
        showProgreessDialog();
        // Must run before processData, which calls methods on mAdapter; with a null adapter the
        // exception is caught and the list stays blank.
        setPopChannelList();
        // A null list fills the adapter with 12 empty placeholder channels until getChannel
        // returns real ones.
        processData(null);
        mRemoteControlViewModel.getChannel(Constant.DEVICE_ID);
        // With a live connection the fragment only registers as listener and asks for device
        // status; otherwise it connects with itself as listener, but only if a device id is set.
        if (MqttClient.getInstance().getConnection()!= null && MqttClient.getInstance().getConnection().isConnected()){
            MqttClient.getInstance().getConnection().addReceivedMessageListener(this);
            MqttClient.getInstance().publishCreateConnection();
            mRemoteControlViewModel.publishGetDevStatus();
        }else {
            if (!TextUtils.isEmpty(Constant.DEVICE_ID)){

                MqttClient.getInstance().connect(Constant.DEVICE_ID,this);
            }
        }
        // Play/pause toggle for channel mode; MainActivity.ConnectMqttStatus 0 blocks it with a
        // failure toast.
        mBinding.ryIvRmPlay.setOnClickListener(v -> {
            Log4j4Lava.d("打印遥控器链接状态","MainActivity.ConnectMqttStatus=="+MainActivity.ConnectMqttStatus);
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if (mRemoteControlViewModel.getDevStatus() != null) {
                // pause_play "1" means the device is playing, so the tap pauses; any other value
                // plays. With no status yet, the tap does nothing.
                if (mRemoteControlViewModel.getDevStatus().getPause_play().equals("1")) {
                    mRemoteControlViewModel.pauseAction();
                } else {
                    mRemoteControlViewModel.playAction();
                }
                // Disabled until updatePauseOrPlay confirms or the 5-second fallback in delayed()
                // re-enables it, so repeated taps cannot queue commands.
                mBinding.ryIvRmPlay.setEnabled(false);
                delayed();
            }
        });
        // Same toggle for the plan overlay's play button, with the same lockout and timer.
        mBinding.ivRmPopPlay.setOnClickListener(v -> {
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机者硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if (mRemoteControlViewModel.getDevStatus() != null) {
                if (mRemoteControlViewModel.getDevStatus().getPause_play().equals("1")) {
                    mRemoteControlViewModel.pauseAction();
                } else {
                    mRemoteControlViewModel.playAction();
                }
                mBinding.ivRmPopPlay.setEnabled(false);
                delayed();
            }
        });
        // Next track sends at once; unlike play, it needs no device status and the button is not
        // locked.
        mBinding.ryIvRmNext.setOnClickListener(v -> {
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            mRemoteControlViewModel.nextAction();
        });
        mBinding.ivRmPopNext.setOnClickListener(v -> {
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            mRemoteControlViewModel.nextAction();
        });
        // Opens the channel-list overlay; tapping its backdrop hides it again.
        mBinding.flBottom.setOnClickListener(v -> {
            mBinding.popChannelFrame.setVisibility(View.VISIBLE);
        });
        mBinding.tvLogOut.setOnClickListener(v -> {
            EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
            MqttClient.getInstance().uploadActionLog("", "quit_remote_control");
        });
        // Share needs phone connectivity only, not the MQTT link, because it works on the loaded
        // program details.
        mBinding.ivShare.setOnClickListener(v->{
            if(!NetWorkUtils.isConnected()){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机的网络是否正常", ToastType.NetFailur);
                return;
            }
            showShareProgramPop();

        });
        mBinding.ivPopShare.setOnClickListener(v->{
            if(!NetWorkUtils.isConnected()){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机的网络是否正常", ToastType.NetFailur);
                return;
            }
            showShareProgramPop();
        });
        mBinding.ivCollect.setOnClickListener(v->{
            if(!NetWorkUtils.isConnected()){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机的网络是否正常", ToastType.NetFailur);
                return;
            }
            showCollectProgramPop();
        });
        mBinding.iconRmClose.setOnClickListener(v -> {
            mBinding.flTop.setVisibility(View.GONE);
        });
        mBinding.tvRmTop.setText("您的操作将会直接影响硬件的播放");
        // Volume plus does nothing while HardwareVomule is -1, meaning no status has supplied a
        // volume yet.
        mBinding.tvVolumePlus.setOnClickListener(v -> {
            if(!NetWorkUtils.isNetworkAvailable()){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if (LavaApplication.HardwareVomule != -1) {
                // Example: volume 10 with max_volume 10 warns and stops; volume 9 becomes 10, is
                // sent, and the bar is redrawn at once without waiting for the device.
                if (LavaApplication.HardwareVomule >= max_volume) {
                    ToastUtils.getInstance().showShortToast("硬件音量已是最大值，无法继续增加",ToastType.Warn);
                    return;
                }
                LavaApplication.HardwareVomule++;
                mRemoteControlViewModel.setVolume(LavaApplication.HardwareVomule);
                updateVolumeSum(LavaApplication.HardwareVomule + "");
            }
        });
        // Volume minus uses the same checks, with a floor of 0 instead of the maximum.
        mBinding.tvVolumeSubtract.setOnClickListener(v -> {
            if(!NetWorkUtils.isNetworkAvailable()){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if(MainActivity.ConnectMqttStatus==0){
                ToastUtils.getInstance().showShortToast("遥控失败，请检查手机或硬件网络是否正常", ToastType.NetFailur);
                return;
            }
            if (LavaApplication.HardwareVomule != -1) {
                // Example: volume 0 warns and stops; volume 1 becomes 0, is sent and shown.
                if (LavaApplication.HardwareVomule <= 0) {
                    ToastUtils.getInstance().showShortToast("硬件音量已是最小值，无法继续减少",ToastType.Warn);
                    return;
                }
                LavaApplication.HardwareVomule--;
                mRemoteControlViewModel.setVolume(LavaApplication.HardwareVomule);
                updateVolumeSum(LavaApplication.HardwareVomule + "");
            }
        });
        mBinding.popChannelList.clayout.setOnClickListener(view -> {
            mBinding.popChannelFrame.setVisibility(View.GONE);
        });
        // A new popup is built on each tap and kept so the Handler and closeDeviceChannelList can
        // close the latest one.
        mBinding.setRemoteControl.setOnClickListener(view -> {
            mPopupHardwareControl = new Popup_HardwareControl(_mActivity);
            mPopupHardwareControl.show();
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Passes the current program details, which may still be null if none has loaded.
     */
    private void showCollectProgramPop(){
        popCollectToFolder = new Popup_CollectProgramToFolder(_mActivity, mProgramDetailBean);
        popCollectToFolder.showAsDropDown();
    }
    /**
     * EventBus callback on the main thread: after a collect action reports back, the star icon
     * follows the program's isCollect flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateCollectprogramPop(ProgramDetailBean mProgram) {
        mBinding.ivCollect.setImageResource(!mProgram.isCollect()?R.drawable.icon_rm_collect_normal:R.drawable.icon_rm_collect_select);
    }

    /**
     * Starts the 5-second watch for a play/pause reply; the flag is cleared first so an older
     * reply cannot count for this press.
     */
    public void delayed() {
        try {
            coonFlag1 = false;
            Log.d(TAG, "delayed: coonFlag1 = " + coonFlag1);
            if (timer1 != null) {
                Log.d(TAG, "delayed: ");
                // Any earlier timer is cancelled and replaced, because a cancelled Timer cannot
                // schedule again and only the latest press should time out.
                timer1.purge();
                timer1.cancel();
                timer1 = null;
            }
            timer1 = new Timer();
            timer1.schedule(new TimerTask() {
                @Override
                public void run() {     //开启一个5秒定时的任务，并且接受后会赋 true
                    // Runs on the Timer thread, so it only posts ISFLAGSTE2 and leaves the view
                    // work to the Handler.
                    if (!coonFlag1) {
                        Log.d(TAG, "run:点击后5s内未响应，要让控件重新获取到焦点");
                        handler.sendEmptyMessage(ISFLAGSTE2);
                    }
                }
            }, 5 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volume version of delayed(): same cancel-and-replace steps on timer2, with coonFlag2 and
     * ISFLAGSTE3 instead.
     */
    public void delayed2() {
        try {
            coonFlag2 = false;
            Log.d(TAG, "delayed: coonFlag1 = " + coonFlag2);
            if (timer2 != null) {
                Log.d(TAG, "delayed: ");
                timer2.purge();
                timer2.cancel();
                timer2 = null;
            }
            timer2 = new Timer();
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {     //开启一个5秒定时的任务，并且接受后会赋 true
                    if (!coonFlag2) {
                        Log.d(TAG, "run:点击后5s内未响应，要让控件重新获取到焦点");
                        handler.sendEmptyMessage(ISFLAGSTE3);
                    }
                }
            }, 5 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus entry that starts a 20-second reply watch; the Boolean value is not read. When the
     * time runs out the task only sets coonFlag and logs, and posts nothing to the Handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delayed(Boolean b) {
        try {
            coonFlag = false;
            Log.d(TAG, "delayed: coonFlag = " + coonFlag);
            if (timer != null) {
                Log.d(TAG, "delayed: ");
                timer.purge();
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {     //开启一个20秒定时的任务，并且接受后会赋 true
                    if (!coonFlag) {
                        coonFlag = true;
                        Log.d(TAG, "run:点击后20s内未响应，要执行返回上一界面 coonFlag = " + coonFlag);
                    }
                }
            }, 20 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShareProgramPop(){
        try {
            // Without loaded program details there is nothing to share, so only a warning toast
            // appears.
            if(mProgramDetailBean==null){
                ToastUtils.getInstance().showShortToast("分享失败",ToastType.Warn);
            }else {
                popShareProgram = new Popup_ShareProgramOperating(_mActivity,mProgramDetailBean);
                DevStatus mDevStatus = mRemoteControlViewModel.getDevStatus();
                if (mDevStatus!=null){
                    // Looks for the song whose tsid matches the device's current one and attaches
                    // the first match, so the share popup can name the playing track; with no
                    // status the program is shared alone.
                    for (SongBean mSongBean:mProgramDetailBean.getList()){
                        if (mSongBean.getTsid().equals(mDevStatus.getTsid())){
                            Music mMusic = new Music();
                            mMusic.setTSID(mSongBean.getTsid());
                            mMusic.setName(mSongBean.getSong_name());
                            popShareProgram.setMusicTsid(mMusic);
                            break;
                        }
                    }
                }
                popShareProgram.showAsDropDown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(ReceivedMessage message) {
        try {
            // The payload bytes are turned into a String with the platform default charset.
            String msg = new String(message.getMessage().getPayload());
            LogUtils.d(TAG,"onMessageReceived:  时间 = "+(System.currentTimeMillis()-SinglerClickUntils.nnnnnn));
            LogUtils.d(TAG,"onMessageReceived:  msg = "+msg);
            // This exact text gets no further handling and does not mark a reply.
            if (msg.equals("hello world")) {
                return;
            }
            LogUtils.d(TAG,"onMessageReceived: 开始解密");
            // The payload goes to RSAUtil.decrypt together with the constant string; the result is
            // logged and treated as the JSON reply.
            String json = RSAUtil.decrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiUa8r3gwqWYsFGXdeOCj3EvfC8xFTgzABXv2sAmbIzOdlifaiKdntWp738P2yf+ALk/Dnz7kSlJ8FiNnCdpRYFB0UJi7oqSV6VtWcKS0XR/IbWaUqOghzyCu5Xz6TEr3i9rqiM0wLZTggrmQjh8gHk5fxjreZnQma5BRblvzxPQIDAQAB", msg);
            Log4j4Lava.d(TAG, "onMessageReceived 解密结束:  json = " + json);
            // Set before parsing, so a reply that decrypts counts as an answer for the 20-second
            // watch even if parsing then fails.
            coonFlag = true;

            // The view model parses the JSON and calls back into this fragment's update methods;
            // any exception on the way is only printed.
            mRemoteControlViewModel.parseResponseMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        Log.d(TAG, "onConnected: ");
        // The view model decides what to send once the connection is up.
        mRemoteControlViewModel.connectedAction();
    }

    @Override
    public void onConnectError() {
        Log.d(TAG, "onConnectError: ");
    }


    @Override
    public void onConnectionLost() {
        // Hides the progress dialog opened in onLazyInitView so the screen is not stuck behind it.
        dismissProgressDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three timers are cancelled so no task fires after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        // Drops queued re-enable or exit messages so they never reach the views of a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
        try {
            // Resets the sentinel so the next remote-control session takes the device's absolute
            // volume from its first status.
            LavaApplication.HardwareVomule = -1;
            MqttClient.getInstance().setHardKey("");
            try {
                if (MqttClient.getInstance().getConnection()!= null && MqttClient.getInstance().getConnection().isConnected()){
                    MqttClient.getInstance().onDestroy();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * max_volume always follows the latest status, but the app-wide maximum is set only while it
     * is -1. Example: a first status with max 15 sets both to 15; a later one with max 20 changes
     * max_volume only, and the bar keeps 15.
     */
    public void updateUi(DevStatus bean){
        max_volume= Integer.parseInt(bean.getMax_volume());
        if(LavaApplication.HardwareMaxVomule == -1){
            LavaApplication.HardwareMaxVomule = max_volume;
        }
        mBinding.progress.setMax(LavaApplication.HardwareMaxVomule);
    }

    /**
     * Refreshes the plan overlay from a new status. Comparisons use the previous status held by
     * the view model, so setDevStatus must stay the last step.
     */
    public void updatePlanUi(DevStatus bean) {
        mBinding.ivRmPopPlay.setBackground(getResources().getDrawable(bean.getPause_play().equals("1") ? R.drawable.icon_rm_pause_enable : R.drawable.icon_rm_play_enable));
        // The plan is fetched only when no status is held yet or the timing plan id changed, so
        // repeated statuses for one plan cause no requests.
        if (mRemoteControlViewModel.getDevStatus() == null || !bean.getTiming_plan_id().equals(mRemoteControlViewModel.getDevStatus().getTiming_plan_id())){
            ProgramAccess.getPlayPlanDetail(bean.getTiming_plan_id()).subscribe(new ApiSubscribe<ArrayList<PlanBean>>() {
                @Override
                public void onNext(ArrayList<PlanBean> planBeans) {
                    super.onNext(planBeans);
                    if (!ListUtils.isEmpty(planBeans)) {
                        Log.d(TAG, "onNext: " + "定时播放");
                        PlanBean mPlanBean = planBeans.get(0);
                        mBinding.tvPopSubtitle.setText(mPlanBean.getName());
                        // The hint shows the plan's time range and program count, e.g. begin and
                        // end, five spaces, then the count followed by the playlist label.
                        mBinding.tvPopSubtitleHint.setText(String.format("%1$s - %2$s", mPlanBean.getTimerange().getBegin(), mPlanBean.getTimerange().getEnd()) +
                                "     " + mPlanBean.getProgram_count() + "期歌单");
                    }
                }
            });
        }
        // Same program: if only the track changed, the name comes from the cached program list and
        // no request is made.
        if (mRemoteControlViewModel.getDevStatus() != null && bean.getProgram_id().equals(mRemoteControlViewModel.getDevStatus().getProgram_id())) {
            if (!bean.getTsid().equals(mRemoteControlViewModel.getDevStatus().getTsid())){
                if (mProgramDetailBean != null){
                    for (SongBean mSongBean : mProgramDetailBean.getList()) {
                        if (mSongBean.getTsid().equals(bean.getTsid())) {
                            Log.d(TAG, " 定时播放的歌曲名称" + mSongBean.getSong_name());
                            mBinding.tvPopMusicName.setText(mSongBean.getSong_name());
                            break;
                        }
                    }
                }
            }
        } else {
            // Different or first program: fetches its details, caches them in mProgramDetailBean
            // and shows the program and matching track name.
            ProgramAccess.getProgramDetail(bean.getProgram_id()).subscribe(new ApiSubscribe<ProgramDetailBean>() {
                @Override
                public void onNext(ProgramDetailBean musicBean) {
                    super.onNext(musicBean);
                    mProgramDetailBean = musicBean;
                    mBinding.tvPopProgramName.setText(mProgramDetailBean.getProgram_name());
                    for (SongBean mSongBean : musicBean.getList()) {
                        if (mSongBean.getTsid().equals(bean.getTsid())) {
                            Log.d(TAG, "onNext: 定时播放的歌曲名称"+ mSongBean.getSong_name());
                            mBinding.tvPopMusicName.setText(mSongBean.getSong_name());
                            break;
                        }
                    }
                }
            });
        }
        // Stored last so the next call compares against this status.
        mRemoteControlViewModel.setDevStatus(bean);
    }

    /**
     * Fills the voice-insert overlay: the plan name and the name of the spot whose id equals
     * voice_name.
     */
    public void updateUiVoiceUI(DevStatus bean, String voice_name) {
        if (mRemoteControlViewModel.getDevStatus() == null || !bean.getTiming_plan_id().equals(mRemoteControlViewModel.getDevStatus().getTiming_plan_id())) {
            Log.d(TAG, "updateUiVoiceUI: 语音播放id = " + bean.getTiming_plan_id());
            // Fetched only for a new timing plan id; the first plan is cached in planBean for
            // later statuses of the same plan.
            ProgramAccess.getPlayPlanDetail(bean.getTiming_plan_id()).subscribe(new ApiSubscribe<ArrayList<PlanBean>>() {
                @Override
                public void onNext(ArrayList<PlanBean> planBeans) {
                    super.onNext(planBeans);
                    if (!ListUtils.isEmpty(planBeans)) {
                        planBean = planBeans.get(0);
                        Log.d(TAG, "onNext: " + planBean.getName());
                        mBinding.tvPopSubtitle2.setText(planBean.getName());
                        List<SpotsItem> spotsItemList = planBean.getSpots_list();
                        if (!ListUtils.isEmpty(spotsItemList)) {
                            for (int j = 0; j < spotsItemList.size(); j++) {
                                // The loop does not break, so if several spots share the id, the
                                // last one's name is shown.
                                if (spotsItemList.get(j).getSpot_id().equals(voice_name)) {
                                    mBinding.tvPopSubtitleHint2.setText(spotsItemList.get(j).getName());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.d(TAG, "onError: 插播语音获取失败" + t.getMessage());
                }
            });
        } else {
            // Same plan as before: reuses the cached planBean; if none has loaded yet, nothing
            // changes.
            if (planBean != null) {
                Log.d(TAG, "onNext: " + planBean.getName());
                mBinding.tvPopSubtitle2.setText(planBean.getName());
                List<SpotsItem> spotsItemList = planBean.getSpots_list();
                if (!ListUtils.isEmpty(spotsItemList)) {
                    for (int j = 0; j < spotsItemList.size(); j++) {
                        if (spotsItemList.get(j).getSpot_id().equals(voice_name)) {
                            mBinding.tvPopSubtitleHint2.setText(spotsItemList.get(j).getName());
                        }
                    }
                }
            }
        }
        mRemoteControlViewModel.setDevStatus(bean);
    }

    /**
     * Redraws the channel header from the held status once the channel list is known, and only
     * when the status is in channel mode.
     */
    public void updateChannelTvUI() {
        if (mRemoteControlViewModel.getDevStatus() != null && mRemoteControlViewModel.getDevStatus().isChannel() && !ListUtils.isEmpty(mRemoteControlViewModel.getHardwareChannels())){
            for (HardwareChannel mHardwareChannel : mRemoteControlViewModel.getHardwareChannels()) {
                // A channel matches when its sort_order, as a decimal string, equals the status
                // channel_id; if none matches, the channel found earlier stays.
                if ((mHardwareChannel.getSort_order() + "").equals(mRemoteControlViewModel.getDevStatus().getChannel_id())) {
                    mCurrentHardwareChannel = mHardwareChannel;
                    break;
                }
            }
            if (mCurrentHardwareChannel != null ) {
                // Pads to two digits: sort_order 7 shows "07", 12 shows "12".
                if (mCurrentHardwareChannel.getSort_order() < 10){
                    mBinding.tvChannel.setText("0" + mCurrentHardwareChannel.getSort_order());
                    mBinding.tvRmChannelNumber.setText("0" + mCurrentHardwareChannel.getSort_order());
                } else {
                    mBinding.tvChannel.setText(mCurrentHardwareChannel.getSort_order() + "");
                    mBinding.tvRmChannelNumber.setText(mCurrentHardwareChannel.getSort_order() + "");
                }
                mBinding.tvRmChannelName.setText("频道/" + mCurrentHardwareChannel.getName());
                mBinding.tvProgramName.setText(mCurrentHardwareChannel.getName());
                mBinding.tvChannelNameRemote.setText(mCurrentHardwareChannel.getName());
                ImageLoader.loadImageWithView1(LavaApplication.getContext(),mCurrentHardwareChannel.getPicsrc(), mBinding.ivCover,R.drawable.default_bg_color);
            }
        }
    }

    /**
     * Applies a channel-mode status in three parts: the channel header when the channel changes,
     * the program or track text when those change, then the volume. Every comparison is against
     * the previous status, so setDevStatus runs last.
     */
    public void updateChannelUI(DevStatus bean) {
        if (bean!=null){
            // A status with an empty program id is dropped before anything is drawn or stored.
            if (TextUtils.isEmpty(bean.getProgram_id())){
                return;
            }
        }
        Log4j4Lava.d("切换LDP频道","收到消息=="+bean.toString());
        // The channel block runs only on the first status or when channel_id differs from the held
        // one.
        if (mRemoteControlViewModel.getDevStatus() == null || !bean.getChannel_id().equals(mRemoteControlViewModel.getDevStatus().getChannel_id())) {
            if (!ListUtils.isEmpty(mRemoteControlViewModel.getHardwareChannels())) {
                // Cleared first so a failed lookup does not keep the previous channel.
                mCurrentHardwareChannel =null;
                for (HardwareChannel mHardwareChannel : mRemoteControlViewModel.getHardwareChannels()) {
                    if ((mHardwareChannel.getSort_order() + "").equals(bean.getChannel_id())) {
                        mCurrentHardwareChannel = mHardwareChannel;
                        break;
                    }
                }
                Log4j4Lava.d("切换LDP频道","处理消息mCurrentHardwareChannel=="+ JsonUtil.toJson(mCurrentHardwareChannel));
                if (mCurrentHardwareChannel != null) {
                    int temp = mCurrentHardwareChannel.getSort_order();
                    Log.d(TAG, "updateChannelUI: base_info 开始给UI赋值");
                    if (temp < 10){
                        mBinding.tvChannel.setText("0" + mCurrentHardwareChannel.getSort_order());
                        mBinding.tvRmChannelNumber.setText("0" + mCurrentHardwareChannel.getSort_order());
                    } else {
                        mBinding.tvChannel.setText(mCurrentHardwareChannel.getSort_order() + "");
                        mBinding.tvRmChannelNumber.setText(mCurrentHardwareChannel.getSort_order() + "");
                    }
                    mBinding.tvRmChannelName.setText("频道/" + mCurrentHardwareChannel.getName());
                    mBinding.tvProgramName.setText(mCurrentHardwareChannel.getName());
                    mBinding.tvChannelNameRemote.setText(mCurrentHardwareChannel.getName());
                    if (mAdapter != null) {
                        Log.d(TAG, "updateChannelUI: 刷新频道 "+mCurrentHardwareChannel.getSort_order());
                        // Adapter positions are 0-based, so sort_order 3 highlights row 2.
                        mAdapter.notifyPlay(mCurrentHardwareChannel.getSort_order() - 1);
                    }
                    Log.d(TAG, "updateChannelUI:  图片" + mCurrentHardwareChannel.getPicsrc());
                    ImageLoader.loadImageWithView1(LavaApplication.getContext(), mCurrentHardwareChannel.getPicsrc(), mBinding.ivCover,R.drawable.default_bg_color);
                }else{
                    Log.d(TAG, "updateChannelUI: 刷新频道无内容");
                    // No channel with that id: -1 clears the highlight, the raw id is shown, and
                    // the name reads as an empty channel.
                    if (mAdapter!=null) {
                        mAdapter.notifyPlay(-1);
                    }
                    if (bean!=null){
                        String channel_id = bean.getChannel_id();
                        // Pads a one-character id: "5" shows "05", "12" stays "12".
                        if (channel_id.length() < 2) {
                            mBinding.tvChannel.setText("0" + channel_id);
                            mBinding.tvRmChannelNumber.setText("0" + channel_id);
                        } else {
                            mBinding.tvChannel.setText("" + channel_id);
                            mBinding.tvRmChannelNumber.setText("" + channel_id);
                        }
                        mBinding.tvChannelNameRemote.setText("");
                        ImageLoader.loadImageWithView1(LavaApplication.getContext(),  "", mBinding.ivCover,R.drawable.default_bg_color);
                        mBinding.tvRmChannelName.setText("频道/该频道暂无内容");
                    }
                }
            }else{
                if (bean!=null){
                    String channel_id = bean.getChannel_id();
                    if (channel_id.length() < 2) {
                        mBinding.tvChannel.setText("0" + channel_id);
                        mBinding.tvRmChannelNumber.setText("0" + channel_id);
                    } else {
                        mBinding.tvChannel.setText("" + channel_id);
                        mBinding.tvRmChannelNumber.setText("" + channel_id);
                    }
                    mBinding.tvChannelNameRemote.setText("");
                    mBinding.tvRmChannelName.setText("频道/该频道暂无内容");
                }
            }
        }
        // The main play icon shows pause while pause_play is "1", otherwise play.
        mBinding.ivRmPlay.setBackground(getResources().getDrawable(bean.getPause_play().equals("1") ? R.drawable.icon_rm_pause_enable : R.drawable.icon_rm_play_enable));
        // Program id "-1" marks an empty channel: the text is cleared and play, next, collect and
        // share are hidden or disabled through updateNoContent.
        if (bean.getProgram_id().equals("-1")) {
            if (bean != null) {
                try {
                    mBinding.tvProgramName.setText("无内容");
                    mBinding.tvMusicname.setText("");
                    mBinding.tvArtistsname.setText("");
                    mBinding.tvMusicartists.setText("");
                    updateNoContent();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if (mRemoteControlViewModel.getDevStatus() == null || !bean.getProgram_id().equals(mRemoteControlViewModel.getDevStatus().getProgram_id())) {
            if (TextUtils.isEmpty(bean.getProgram_id())||bean.getProgram_id().equals("-1")){
                if (bean != null) {
                    try {
                        mBinding.tvProgramName.setText("无内容");
                        mBinding.tvMusicname.setText("");
                        mBinding.tvArtistsname.setText("");
                        mBinding.tvMusicartists.setText("");
                        updateNoContent();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                Log.d(TAG, "updateChannelUI:    开始网络获取频道数据");
                ProgramAccess.getProgramDetail(bean.getProgram_id()).subscribe(new ApiSubscribe<ProgramDetailBean>() {
                    @Override
                    public void onNext(ProgramDetailBean musicBean) {
                        super.onNext(musicBean);
                        mProgramDetailBean = musicBean;
                        mBinding.tvProgramName.setText("歌单：" + mProgramDetailBean.getProgram_name());
                        mBinding.tvArtistsname.setText("by:" + mProgramDetailBean.getUname());
                        mBinding.ivCollect.setImageResource(!mProgramDetailBean.isCollect()?R.drawable.icon_rm_collect_normal:R.drawable.icon_rm_collect_select);
                        for (SongBean mSongBean : musicBean.getList()) {
                            if (mSongBean.getTsid().equals(bean.getTsid())) {
                                mBinding.tvMusicname.setText(mSongBean.getSong_name());
                                mBinding.tvMusicartists.setText(mSongBean.getArtists_name());
                                Log.d(TAG, "onNext: 网络获取歌曲数据" + mSongBean.getSong_name());
                                break;
                            }
                        }
                    }
                });
            }
        } else {
            // Same program: only a track change needs work, and the names come from the cached
            // list.
            if (bean == null || !bean.getTsid().equals(mRemoteControlViewModel.getDevStatus().getTsid())) {
                if (mProgramDetailBean != null) {
                    for (SongBean mSongBean : mProgramDetailBean.getList()) {
                        if (mSongBean.getTsid().equals(bean.getTsid())) {
                            mBinding.tvMusicname.setText(mSongBean.getSong_name());
                            mBinding.tvMusicartists.setText(mSongBean.getArtists_name());
                            Log.d(TAG, "onNext: 不是网络获取歌曲数据" + mSongBean.getSong_name());
                            break;
                        }
                    }
                }
            }
        }
        Log.d("打印音量按键动作",bean.toString());
        // The first status gives the absolute volume; after that the status carries a step. The
        // volume must be a decimal string, or parseInt throws.
        if (LavaApplication.HardwareVomule == -1) {
            updateVolumeSum(bean.getVolume());
            LavaApplication.HardwareVomule = Integer.parseInt(bean.getVolume());
        }else {
            // volume_action 0 steps down and 1 steps up, within 0 and the app-wide maximum; 2 only
            // redraws. Example: local 5, max 10, action 1 gives 6; local 10 with action 1 stays
            // 10.
            if(bean.getVolume_action() == 0){
                if(LavaApplication.HardwareVomule > 0 ){
                    LavaApplication.HardwareVomule--;
                    updateVolumeSum(LavaApplication.HardwareVomule+"");
                }
            }
            else if(bean.getVolume_action() == 1){
                if(LavaApplication.HardwareVomule < LavaApplication.HardwareMaxVomule ){
                    LavaApplication.HardwareVomule++;
                    updateVolumeSum(LavaApplication.HardwareVomule+"");
                }
            }
            else if(bean.getVolume_action() == 2){
                updateVolumeSum(LavaApplication.HardwareVomule+"");
            }
        }
        Log.d(TAG, "updateChannelUI:       UI刷新结束");
        // Saved last so the comparisons above used the previous status.
        mRemoteControlViewModel.setDevStatus(bean);
    }


    /**
     * Sets up the channel-list overlay once: a vertical list and the tap handling that opens
     * content setup or asks before switching channel.
     */
    public void setPopChannelList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(LavaApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.popChannelList.rclvClockClose.setLayoutManager(layoutManager);
        mAdapter = new ChannelAdapter();
        mBinding.popChannelList.rclvClockClose.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!NetWorkUtils.isConnected()){
                    ToastUtils.getInstance().showShortToast("遥控失败，请检查手机的网络是否正常", ToastType.NetFailur);
                    return;
                }
                // The channel already playing is ignored; a network check runs first so an offline
                // tap only toasts.
                if(mAdapter.getItem(position).isPlaying) return;
                HardwareChannel mDataBean = mAdapter.getItem(position);
                // A slot whose name is the add-content placeholder opens a web page instead; the
                // URL is built from its id, ids, 1-based slot, type and name, UTF-8 encoded, with
                // cache mode 2.
                if (TextUtils.equals(mDataBean.getName(),"添加内容")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("hhide_titleide_title", true);
                    mBundle.putString("url", Constants.toUtf8(String.format(Constants.HARD_CONTENT_CHANNEL,mDataBean.getId(),mDataBean.getIds(),position+1,mDataBean.getType(),mDataBean.getName())));
                    mBundle.putInt("cache_mode",2);
                    EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(mBundle)));
                    return;
                }

                // Label uses the slot's sort_order padded to two digits, e.g. 7 gives "07".
                int temp =  channelLists.get(position).getSort_order();
                String data = temp <10?"0"+temp:temp+"";
                String msg = "即将播放 - " + data + "频道";
                SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                // The prefix is 4 characters, so bold and dark colour cover index 4 to the end;
                // for "07" that is 4 + 7 = 11, the whole message length, and 15dp size applies to
                // it all.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + (" - " + data + "频道").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_black)), 4, 4 + (" - " + data + "频道").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(15, true), 0, msg.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                LavaDialog.getInstance()
                        .setActivity(_mActivity)
                        .setTitle("")
                        .setTitleGone()
                        .setMessage(builder)
                        .setPositiveButton("播放", (dialog, which) -> {
                            Log4j4Lava.d("切换LDP频道","position=="+position);
                            mBinding.popChannelFrame.setVisibility(View.GONE);
                            // The 0-based list position goes to the view model, so slot "07" is
                            // position 6.
                            mRemoteControlViewModel.updateChannel(position);
                        })
                        .setNegativeButton((dialog, which) -> {
                        })
                        .show();
            }
        });
    }

    /**
     * Backing list for the adapter: 12 slots when fewer than 12 channels exist, otherwise the list
     * as given.
     */
    List<HardwareChannel> channelLists = new ArrayList<>();

    /**
     * Rebuilds the channel slots from the server list, then re-marks the playing row; any
     * exception is caught and logged.
     */
    public void processData(List<HardwareChannel> list) {
        try {
            channelLists.clear();
            mAdapter.notifyDataSetChanged();
            if (list != null && list.size() > 0) {
                // Fewer than 12 channels: 12 empty placeholders are made first, and each channel
                // replaces the slot given by its 1-based sort_order.
                if (list.size() < 12) {
                    for (int i = 0; i <= 11; i++) {
                        HardwareChannel mDataBeanBean = new HardwareChannel();
                        channelLists.add(mDataBeanBean);
                        if (channelLists.size() >= 12) {
                            break;
                        }
                    }
                    for (int i = 0; i <= list.size()-1; i++) {
                        // Example: sort_order 3 goes to index 2; a sort_order outside 1 to 12
                        // throws into the catch below.
                        int pos = list.get(i).getSort_order() - 1;
                        channelLists.set(pos,list.get(i));
                    }
                } else {
                    // Twelve or more channels are shown in the order received, with no slot
                    // mapping.
                    channelLists.addAll(list);
                }
                mAdapter.setNewData(channelLists);
                mAdapter.notifyDataSetChanged();
            } else {
                // Null or empty input gives 12 empty placeholders.
                for (int i = 0; i <= 11; i++) {
                    HardwareChannel mDataBeanBean = new HardwareChannel();
                    channelLists.add(mDataBeanBean);
                    if (channelLists.size() >= 12) {
                        break;
                    }
                }
                mAdapter.setNewData(channelLists);
                mAdapter.notifyDataSetChanged();
            }
            // Highlights the row of the last known channel, or clears the highlight with -1.
            if (mCurrentHardwareChannel != null) {
                mAdapter.notifyPlay(mCurrentHardwareChannel.getSort_order() - 1);
            }else {
                mAdapter.notifyPlay(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "processData: error"+"  "+e);
        }

    }

    /**
     * Channel mode: hides the plan/voice/mic overlay and re-enables the channel-list opener.
     */
    public void startPlayChannel() {
        DevStatus mDevStatus = mRemoteControlViewModel.getDevStatus();
        mBinding.rlPopLayout.setVisibility(View.GONE);
        mBinding.flBottom.setEnabled(true);
    }

    /**
     * Plan mode: overlay shown, main play and next disabled, the channel list locked, while the
     * overlay's play, next and volume stay usable and the plan texts are shown.
     */
    public void startPlayPlan() {
        mBinding.rlPopLayout.setVisibility(View.VISIBLE);
        mBinding.ivRmPlay.setEnabled(false);
        mBinding.ivRmNext.setEnabled(false);
        mBinding.tvPopTitle.setText("正在执行播放计划");
        mBinding.tvPopTitleHint.setText("为了保证您的播放计划顺利执行，在此过\n程中，您无法切换频道");
        mBinding.ivRmPopPlay.setEnabled(true);
        mBinding.ivRmPopNext.setEnabled(true);
        mBinding.ivRmPopVolume.setEnabled(true);
        mBinding.flBottom.setEnabled(false);
        mBinding.ivRmPopPlay.setBackground(getResources().getDrawable(R.drawable.icon_rm_play_enable));
        mBinding.ivRmPopNext.setBackground(getResources().getDrawable(R.drawable.icon_rm_next_enable));
        mBinding.ivRmPopVolume.setBackground(getResources().getDrawable(R.drawable.icon_rm_volume_enable));
        mBinding.ivPopShare.setVisibility(View.VISIBLE);
        mBinding.tvPopSubtitle.setVisibility(View.VISIBLE);
        mBinding.tvPopSubtitleHint.setVisibility(View.VISIBLE);
        mBinding.tvPopMusicName.setVisibility(View.VISIBLE);
        mBinding.tvPopProgramName.setVisibility(View.VISIBLE);
        mBinding.tvPopSubtitle2.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitleHint2.setVisibility(View.INVISIBLE);
    }

    /**
     * Voice-insert mode: only volume stays enabled, and the second subtitle pair replaces the plan
     * texts.
     */
    public void startPlayVoice() {
        mBinding.rlPopLayout.setVisibility(View.VISIBLE);
        mBinding.ivRmPlay.setEnabled(false);
        mBinding.ivRmNext.setEnabled(false);
        mBinding.tvPopTitle.setText("正在执行语音插播");
        mBinding.tvPopTitleHint.setText("为了保证您的播放插播顺利执行，在此过\n程中，您无法控制播放");
        mBinding.ivRmPopPlay.setEnabled(false);
        mBinding.ivRmPopNext.setEnabled(false);
        mBinding.ivRmPopVolume.setEnabled(true);
        mBinding.flBottom.setEnabled(false);
        mBinding.ivRmPopPlay.setBackground(getResources().getDrawable(R.drawable.icon_rm_play_disable));
        mBinding.ivRmPopNext.setBackground(getResources().getDrawable(R.drawable.icon_rm_next_disable));
        mBinding.ivRmPopVolume.setBackground(getResources().getDrawable(R.drawable.icon_rm_volume_enable));
        mBinding.ivPopShare.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitle.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitleHint.setVisibility(View.INVISIBLE);
        mBinding.tvPopMusicName.setVisibility(View.INVISIBLE);
        mBinding.tvPopProgramName.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitle2.setVisibility(View.VISIBLE);
        mBinding.tvPopSubtitleHint2.setVisibility(View.VISIBLE);
    }

    /**
     * Microphone mode: every control, volume included, is disabled and all overlay texts are
     * hidden.
     */
    public void startPlayMic() {
        mBinding.rlPopLayout.setVisibility(View.VISIBLE);
        mBinding.ivRmPlay.setEnabled(false);
        mBinding.ivRmNext.setEnabled(false);
        mBinding.tvPopTitle.setText("麦克风模式");
        mBinding.tvPopTitleHint.setText("硬件接入了麦克风，正在使用麦克风进行\n播放");
        mBinding.ivRmPopPlay.setEnabled(false);
        mBinding.ivRmPopNext.setEnabled(false);
        mBinding.ivRmPopVolume.setEnabled(false);
        mBinding.flBottom.setEnabled(false);
        mBinding.ivRmPopPlay.setBackground(getResources().getDrawable(R.drawable.icon_rm_play_disable));
        mBinding.ivRmPopNext.setBackground(getResources().getDrawable(R.drawable.icon_rm_next_disable));
        mBinding.ivRmPopVolume.setBackground(getResources().getDrawable(R.drawable.icon_rm_volume_disable));
        mBinding.ivPopShare.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitle.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitleHint.setVisibility(View.INVISIBLE);
        mBinding.tvPopMusicName.setVisibility(View.INVISIBLE);
        mBinding.tvPopProgramName.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitle2.setVisibility(View.INVISIBLE);
        mBinding.tvPopSubtitleHint2.setVisibility(View.INVISIBLE);
    }

    public void startBluetooth() {
        // Marks Bluetooth mode; the dialog's only button leaves through the same PopToChildMsg
        // exit.
        isBt = true;
        LavaDialog
                .getInstance()
                .setActivity(_mActivity)
                .setTitle("提示")
                .setMessage("您的设备已切换到蓝牙模式，遥控器在此模式下无法使用。")
                .setOkText("知道了")
                .setPositiveButton((dialog, which) -> {
                    EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
                })
                .show();
    }

    public void updateVolume(String mVolume) {
        // A volume of exactly "0" disables both volume buttons; any other string enables them.
        if (mVolume.equals("0")) {
            mBinding.tvVolumePlus.setEnabled(false);
            mBinding.tvVolumeSubtract.setEnabled(false);
        } else {
            mBinding.tvVolumePlus.setEnabled(true);
            mBinding.tvVolumeSubtract.setEnabled(true);
        }
    }

    /**
     * Disables play and next and hides collect and share, used when the channel has no program.
     */
    public void updateNoContent() {
        mBinding.ryIvRmPlay.setEnabled(false);
        mBinding.ryIvRmNext.setEnabled(false);
        mBinding.ivCollect.setVisibility(View.GONE);
        mBinding.ivShare.setVisibility(View.GONE);
    }

    public void updateContent() {
        mBinding.ryIvRmPlay.setEnabled(true);
        mBinding.ryIvRmNext.setEnabled(true);
        mBinding.ivCollect.setVisibility(View.VISIBLE);
        mBinding.ivShare.setVisibility(View.VISIBLE);
    }

    /**
     * Reply to a play/pause command: setting coonFlag1 stops the 5-second fallback from acting,
     * and both buttons are re-enabled. A status must already be held, since isChannel is read from
     * it.
     */
    public void updatePauseOrPlay(boolean mIsPlay) {
        coonFlag1 = true;
        mBinding.ryIvRmPlay.setEnabled(true);
        mBinding.ivRmPopPlay.setEnabled(true);
        // Channel mode redraws the main play icon; otherwise the overlay's play icon.
        if (mRemoteControlViewModel.getDevStatus().isChannel()) {
            mBinding.ivRmPlay.setBackground(getResources().getDrawable(mIsPlay ? R.drawable.icon_rm_pause_enable : R.drawable.icon_rm_play_enable));
        } else {
            mBinding.ivRmPopPlay.setBackground(getResources().getDrawable(mIsPlay ? R.drawable.icon_rm_pause_enable : R.drawable.icon_rm_play_enable));
        }
    }

    /**
     * Also the volume reply signal: coonFlag2 tells delayed2()'s timer a reply came. The value
     * must be a decimal string or parseInt throws.
     */
    public void updateVolumeSum(String mVolume) {
        coonFlag2 = true;
        Log4j4Lava.d(TAG, "收到音量调节：" + mVolume +"----最大->"+max_volume);
        mBinding.tvHardwareVolume.setText("音量 " + mVolume);
        mBinding.progress.setMax(LavaApplication.HardwareMaxVomule);
        mBinding.progress.setProgress(Integer.parseInt(mVolume));
    }


    /**
     * Closes the latest hardware-control popup if one was opened; errors are only printed.
     */
    public void closeDeviceChannelList() {
        try{
            if (mPopupHardwareControl!=null) {
                mPopupHardwareControl.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onBackPressedSupport() {
        // Back press leaves through the same exit as log-out, logs the quit, and returns true so
        // no other back handling runs.
        EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
        MqttClient.getInstance().uploadActionLog("", "quit_remote_control");
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHardChannelUpdate(HasHardwareChannelMsg mHasHardwareChannelMsg) {
        String message = (String) mHasHardwareChannelMsg.getData();
        Log.d(TAG, "getHardChannelUpdate: " + message);
        mRemoteControlViewModel.getChannel(Constant.DEVICE_ID);
        mRemoteControlViewModel.updateHardChannelList(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasNewHardwareMsg mHasNewHardwareMsg) {
        // 0 reports a lost link and 1 a restored one; with mqttLinked only the change is acted on.
        // Example: two 0s in a row toast once.
        int isFlage = (int) mHasNewHardwareMsg.getData();
        if(isFlage ==0&&mqttLinked==1){
            mqttLinked = 0;
            ToastUtils.getInstance().showWarn("断网重连中...","long");
        }else if(isFlage ==1&&mqttLinked==0){
            mqttLinked = 1;
            ToastUtils.getInstance().showSuccess("连接成功","long");
            try {
                // On reconnect the session is rebuilt as in onCreateView and onLazyInitView: key
                // cleared, old connection dropped, then a new connect with this fragment as
                // listener if a device id is set.
                MqttClient.getInstance().setHardKey("");
                if (MqttClient.getInstance().getConnection()!= null && MqttClient.getInstance().getConnection().isConnected()){
                    MqttClient.getInstance().onDestroy();
                }
                if (!TextUtils.isEmpty(Constant.DEVICE_ID)){

                    MqttClient.getInstance().connect(Constant.DEVICE_ID,this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
