/*
 * Runs the app's launch sequence. Once the runtime permissions are granted, it resets playback
 * state and starts background sync. With a network it posts GET_TIME and then GET_TOKEN to its
 * SafeHandler; the GET_TOKEN step starts an upgrade check and immediately runs
 * startPlayingActivity. An UpgradeMsg that is not successful triggers init once, which checks free
 * storage and, when a token is stored, refreshes the user before routing through getUserSenceInfo.
 * The possible next screens are LoginActivity, IndustrySelectActivity, MainActivity or, when a
 * cached open-screen ad is active and its picture is on disk, AdActivity after two seconds.
 * CleanMemorySubscriber calls back into login and getUserSenceInfo from the low-storage dialog.
 */
package com.telredor.radio.module.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.application.LavaBaseActivity;
import com.telredor.radio.exception.SdkApiException;
import com.telredor.radio.message.LoginMsg;
import com.telredor.radio.message.UpgradeMsg;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.register_login.IndustrySelectActivity;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.ad.ColumnListItemItem;
import com.ralnozo.core.bean.app.URLCacheBean;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.bean.user.ShopBean;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.download.CleanModelImp;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.access.api.CleanAccess;
import com.ralnozo.core.net.access.api.PlanAccess;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.ListUtils;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.SDCardSizeUtil;
import com.ralnozo.core.utils.SafeHandler;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashActivity extends LavaBaseActivity implements SafeHandler.IHandlerHost{

    private static final String TAG = "SplashActivity";
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * These are the message codes read by handleMessage: TO_HOME runs goToHome, GET_TIME only
     * forwards to GET_TOKEN, and GET_TOKEN runs getToken.
     */
    private static final int TO_HOME = 1;
    public static final int GET_TIME = 2;
    public static final int GET_TOKEN = 3;
    /**
     * These are origin codes for getUserSenceInfo. CleanMemorySubscriber passes the literal 1,
     * which equals CLEAN_MEMORY_FROM, and because getUserSenceInfo tests only for NORMAL_FROM, any
     * other value takes the low-storage branch that finishes the activity.
     */
    private final int CLEAN_MEMORY_FROM = 1;
    private final int NORMAL_FROM = 2;
    /**
     * Nulled in onDestroy; handleMessage recreates it for GET_TIME so the GET_TOKEN step can still
     * be posted.
     */
    private SafeHandler mHandler;
    /**
     * Set by onUpgradeEvent so that init runs at most once for each activity instance.
     */
    private boolean upgradeAnswered;
    /**
     * Kept in a field so onDestroy can unregister the receiver that regToWx registers.
     */
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        regToWx();
        // Created before the permission request, because initStart posts to it as soon as the
        // permissions are granted.
        mHandler = new SafeHandler(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels and smallest-width dp are stored on LavaApplication statics and
        // then logged.
        LavaApplication.widthPixels = dm.widthPixels; // 屏幕像素点
        LavaApplication.sw = getResources().getConfiguration().smallestScreenWidthDp; // 屏幕sw
        Log4j4Lava.d("SplashActivity","屏幕宽=" + LavaApplication.widthPixels+"，屏幕sw="+LavaApplication.sw);
        // Requests the three permissions; when they are already granted, the generated dispatcher
        // calls needPermission at once, otherwise after the user answers.
        SplashActivityPermissionsDispatcher.needPermissionWithPermissionCheck(SplashActivity.this);
    }

    private void regToWx() {
        // Creates the open-API client from WXAPIFactory with WX_APPID and registers the app; the
        // receiver registers it again each time the refresh broadcast arrives.
        LavaApplication.instance.api = WXAPIFactory.createWXAPI(SplashActivity.this, WX_APPID, true);
        LavaApplication.instance.api.registerApp(WX_APPID);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LavaApplication.instance.api.registerApp(WX_APPID);
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public void initStart() {
        // Initializes the main process and records device identifiers, then empties the
        // network-state and playback keys left from a previous run.
        LavaApplication.instance.initAppForMainProcess();
        AppUtils.setMacAddress();
        PhoneUtils.setDeviceId();
        SharedPreferencesUtils.getInstance().setString("key_network_state", "");
        UserInfoUtil.clearUserWebviewData();
        SharedPreferencesUtils.getInstance().setString("key_play_program_id", "");
        SharedPreferencesUtils.getInstance().setString("key_current_play_program_id", "");
        SharedPreferencesUtils.getInstance().setString(SharedPreferencesUtils.KEY_PLAY_TYPE, "");
        // Plan sync and local-data cleanup are fire-and-forget, so the plain ApiSubscribe ignores
        // their results.
        PlanAccess.syn_plan_db().subscribe(new ApiSubscribe());
        CleanAccess.cleanLocalData().subscribe(new ApiSubscribe());
        if (NetWorkUtils.isConnected()) {
            // When online, a five-minute (300000 ms) TO_HOME goes to the application handler
            // rather than mHandler, GET_TIME starts the token step right away, and
            // loginBuried(null) logs a launch event.
            LavaApplication.getHandler().sendEmptyMessageDelayed(TO_HOME, 300000L);
            mHandler.sendEmptyMessage(GET_TIME);
            loginBuried(null);
        } else {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
            // When offline, any pending TO_HOME on mHandler is dropped so only the new one fires,
            // and goToHome runs after 2 seconds.
            mHandler.removeMessages(TO_HOME);
            mHandler.sendEmptyMessageDelayed(TO_HOME, 2000L);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the refresh receiver and drops every queued mHandler message before the
        // handler is released.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TO_HOME:
                goToHome();
                break;
            case GET_TOKEN:
                getToken();
                break;
            // GET_TIME only forwards to GET_TOKEN, first recreating mHandler if onDestroy has
            // nulled it; any exception here is ignored.
            case GET_TIME:
                try {
                    if (mHandler == null) {
                        mHandler = new SafeHandler(this);
                    }
                    mHandler.sendEmptyMessage(GET_TOKEN);
                } catch (Exception e) {
                }
                break;
            default:
                break;

        }
    }

    /**
     * Starts an upgrade check and clears the cached visitor user, then routes at once without
     * waiting for the upgrade answer.
     */
    private void getToken() {
        Beta.checkUpgrade(false,false);
        UserInfoUtil.visitorUser = null;
        startPlayingActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginMsg(LoginMsg event) {
        SdkApiException sdkApiException = (SdkApiException) event.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetMsg(NetMessage netMsg) {
        switch (netMsg.getMessageId()) {
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                break;
            default:
                break;
        }
    }

    /**
     * Builds a dialog whose cancel button logs in again and whose confirm button opens the dialer
     * with the customer-service number from resources.
     */
    private void toLinkUs(String message) {
        LavaDialog.getInstance()
                .setActivity(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton((dialog, which) -> {
                    login();
                })
                .setPositiveButton((dialog, which) -> {
                    String customerServicePhone = getString(R.string.custom_service_phone);
                    clickPhone(customerServicePhone);
                }).show();
    }

    /**
     * Both buttons of this dialog lead to login, so the message only informs the user.
     */
    private void toLogin(String message) {
        LavaDialog.getInstance()
                .setActivity(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton((dialog, which) -> {
                    login();
                })
                .setPositiveButton((dialog, which) -> {
                    login();
                }).show();
    }

    /**
     * Clears the stored token before opening LoginActivity, so a later init takes the no-token
     * path. It is package-private so that CleanMemorySubscriber can call it.
     */
    final void login() {
        UserInfoUtil.clearUserToken();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void clickPhone(String adress) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adress));
        startActivity(intent);
    }

    /**
     * Reached through TO_HOME. Offline, every branch ends in startPlayingActivity; online, it only
     * starts another upgrade check.
     */
    private void goToHome() {
        if (!NetWorkUtils.isConnected()) {
            if (TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
                startPlayingActivity();
            } else {
                if (UserInfoUtil.isBrandsUser() || !(TextUtils.isEmpty(UserInfoUtil.getUser().getIndustry()) || StringUtils.equals(UserInfoUtil.getUser().getIndustry(), "0"))) {
                    startPlayingActivity();
                } else {
                    startPlayingActivity();
                }
            }
        } else Beta.checkUpgrade(false, false);
    }

    /**
     * Runs from onUpgradeEvent. Low storage stops the flow at the clean-memory dialog; otherwise a
     * stored token is checked by fetching the user, and a missing token goes straight to getToken.
     */
    private void init() {
        // 判断是否有足够的空间
        if (!SDCardSizeUtil.isSDcardHasMoreMemory()) {
            showCleanMemoryDialog();
            return;
        }

        if (!TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
            // An error, or a reply missing the token or mid, clears the stored token and restarts
            // through getToken; a complete reply goes to getUserSenceInfo with NORMAL_FROM.
            UserAccess.getUserInfo().subscribe(new ApiSubscribe<LoginUserBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/web/Security/getNewCUserInfo", false);
                    Log.d("hero_getUserInfo", String.valueOf(e.getMessage()));
                    UserInfoUtil.clearUserToken();
                    getToken();
                }

                @Override
                public void onNext(LoginUserBean loginUserBean) {
                    super.onNext(loginUserBean);
                    LogUtils.d(TAG, "onNext: 获取到用户信息");
                    if (loginUserBean == null || TextUtils.isEmpty(loginUserBean.getToken()) || TextUtils.isEmpty(loginUserBean.getMid())) {
                        UserInfoUtil.clearUserToken();
                        getToken();
                    } else {
                        getUserSenceInfo(loginUserBean, NORMAL_FROM);
                    }
                }
            });
        } else {
            LogUtils.d(TAG, "init: getToken()");
            getToken();
        }
    }

    /**
     * 内存不足的时候，对话框
     */
    private void showCleanMemoryDialog() {
        // The negative button continues with the stored user: with a token it fetches user info
        // and lets CleanMemorySubscriber decide, and without one it closes the activity, as the
        // positive button does.
        LavaDialog.getInstance().setActivity(this)
                .setTitle(getApplicationContext().getResources().getString(R.string.notice))
                .setMessage(getApplicationContext().getResources().getString(R.string.low_memory))
                .setNegativeButton((dialog, which) -> {
                    if (!TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
                        UserAccess.getUserInfo().subscribe(new CleanMemorySubscriber(this));
                    } else {
                        finish();
                    }
                })
                .setPositiveButton((dialog, which) -> {
                    finish();
                })
                .show();
    }



    /**
     * Chooses the next screen from the fetched user. A logged-in user with a mobile number goes to
     * MainActivity, a logged-in user whose is_subscribe is 0 goes to industry selection, and
     * everyone else depends on from. The is_subscribe test compares the int as a string, so only
     * exactly 0 matches.
     */
    final void getUserSenceInfo(LoginUserBean loginUserBean, int from) {
        if (loginUserBean == null) {
            return;
        }

        if (!UserInfoUtil.isVisitUser() && !TextUtils.isEmpty(loginUserBean.getMobile())) {
            // 已登录且有手机号，直接进入主页
            toMainActivity();
        } else {
            int is_subscribe = loginUserBean.getIs_subscribe();
            if (!UserInfoUtil.isVisitUser() && StringUtils.equals("" + is_subscribe, "0")) {
                startIndustrySelectActivity();
            } else {
                // 如果用户相同并不会清除之前的数据，如果不相同就清楚下载等缓存数据
                if (from == NORMAL_FROM) {
                    // For example, a stored mid "A" and a fetched mid "B" clear the download
                    // tables, local music and user data before the new user is saved; equal mids
                    // keep all of them.
                    if (!StringUtils.equals(loginUserBean.getMid(), UserInfoUtil.getUser().getMid())) {// 如果用户切换，就清楚之前的用户数据
                        CleanModelImp.getInstance().cleanTableAndLocalMusic();
                        UserInfoUtil.clearUserData();
                    }

                    // The user is saved before startPlayingActivity, which reads it to log the
                    // open event, pause downloads, and choose between LoginActivity and
                    // MainActivity.
                    UserInfoUtil.setUser(loginUserBean);
                    getShopInfo();
                    startPlayingActivity();
                } else {
                    // 从磁盘空间不足进来的，关闭自己
                    ToastUtils.getInstance().showWarn("请前往文件管理器清理文件");
                    finish();
                }
            }
        }
    }

    private void startIndustrySelectActivity() {
        startActivity(new Intent(this, IndustrySelectActivity.class));
        finish();
    }

    /**
     * Fire-and-forget: a successful overview is stored on UserInfoUtil, and an error is only
     * passed to the base handler with the request path, so routing never waits for it.
     */
    private void getShopInfo() {
        UserAccess.overview().subscribe(new ApiSubscribe<ShopBean>() {
            @Override
            public void onNext(ShopBean shopBean) {
                super.onNext(shopBean);
                UserInfoUtil.setShopBean(shopBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/client/Merchant/overview", false);
            }
        });
    }

    /**
     * Uploads a usage event: with no user the first two fields are "null" and "launch", and with a
     * user they are an empty string and "open". The result is ignored.
     */
    private void loginBuried(LoginUserBean user) {
        AppAccess.uploadActionLog(
                user == null ? "null" : "",
                user == null ? "launch" : "open",
                "", "", "")
                .subscribe(new ApiSubscribe<String>(){});
    }

    /**
     * Returns true below API 23 or when write access is already granted. Otherwise it requests
     * read and write storage with request code 1 and returns false before the user answers, so
     * false does not mean the user refused.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if ((Build.VERSION.SDK_INT >= 23) &&
                (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            int requestCode =1;
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * init runs only when the upgrade message reports not successful, once: a visitor's init checks
     * again (getToken), and that answer would run init again, round after round.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeEvent(UpgradeMsg upgradeMsg) {
        LogUtils.d(TAG, "接受到版本更新");
        if (!upgradeMsg.isSuc() && !upgradeAnswered) {
            upgradeAnswered = true;
            init();
        }
    }

    /**
     * 进入playingactivity页面
     */
    private void startPlayingActivity() {
        // Online only: logs an open event for a known user and calls AppAccess.getOnOff.
        if (NetWorkUtils.isConnected()) {
            if (UserInfoUtil.getUser() != null) {
                loginBuried(UserInfoUtil.getUser());
            }
            AppAccess.getOnOff();
        }

        // 如果是非WIFI状态，那么把所有隐藏的下载也暂停
        if (!NetWorkUtils.isWifiConnected() && UserInfoUtil.getUser() != null) {
            List<DownProgramInfo> tempList = DownProgramInfoDaoUtil.getInstance()
                    .q_mid_type_notEqStatus(UserInfoUtil.getMID(),
                            DownProgramType.UserDown.getType(),
                            "completed",
                            "delete");
            for (int i = 0; i < tempList.size(); i++) {
                DownProgramInfo data = tempList.get(i);
                if (!TextUtils.equals(data.getDownState(), "delete") && (!TextUtils.equals(data.getDownState(), "completed"))) {
                    data.setDownState("stop");
                    DownProgramInfoDaoUtil.getInstance().updateItem(data);
                }
            }
        }

        try {
            // The ad is chosen only from cached responses: the scene entry gives the open-screen
            // ad id, which keys the position-info entry as path#id. A missing cache row, or any
            // step that throws, falls back to toMainActivity through the catch.
            URLCacheBean queryUrlCache = URLCacheDBDaoUtil.Companion.getInstance().queryUrlCache("/AchieveContent/getAdPositionScene");
            if (queryUrlCache == null) {
                LogUtils.d(TAG, "startPlayingActivity: urlCacheBean == null");
                toMainActivity();
                return;
            }
            LogUtils.d(TAG, "startPlayingActivity: urlCacheBean == null 是否还走");
            AdPositionScene adScene = JsonUtil.fromJson(queryUrlCache.getJson(), AdPositionScene.class);
            String openAd = adScene.getOpenAd();
            String getAdPositionInfoUrl = "/AchieveContent/getAdPositionInfo" + "#" + openAd;
            URLCacheBean queryUrlCache2 = URLCacheDBDaoUtil.Companion.getInstance().queryUrlCache(getAdPositionInfoUrl);
            String json1 = queryUrlCache2.getJson();
            AdPositionInfo adPositionInfo = JsonUtil.fromJson(json1, AdPositionInfo.class);
            if (adPositionInfo == null || ListUtils.isEmpty(adPositionInfo.getColumnList())) {
                toMainActivity();
                return;
            }
            // Only the first column list is used. An item is active when its start time is
            // strictly before now and its end time strictly after.
            List<ColumnListItemItem> items = adPositionInfo.getColumnList().get(0);
            List<ColumnListItemItem> hitItems = new ArrayList<>();
            long curTime = System.currentTimeMillis();
            for (ColumnListItemItem itemItem : items) {
                long startTime = TimeUtilsV2.string2Millis(itemItem.getStartTime());
                long endTime = TimeUtilsV2.string2Millis(itemItem.getEndTime());
                if (startTime < curTime && endTime > curTime) {
                    hitItems.add(itemItem);
                }
            }
            if (ListUtils.isEmpty(hitItems)) {
                toMainActivity();
                return;
            }
            // 比较优先级，取优先级最小的
            ColumnListItemItem hitItem;
            // For example, priorities 3, 1, 1 give a minimum of 1 and two candidates, and the one
            // with the later create_time wins. On equal times the earlier item in the list stays,
            // because only a strictly later time replaces it.
            if (hitItems.size() == 1) {
                hitItem = hitItems.get(0);
            } else {
                int priority = hitItems.get(0).getPriority();
                for (int i = 1; i < hitItems.size(); i++) {
                    if (hitItems.get(i).getPriority() < priority) {
                        priority = hitItems.get(i).getPriority();
                    }
                }
                // The capacity is only an initial size; the list grows past half when more items
                // share the lowest priority.
                List<ColumnListItemItem> hitItems2 = new ArrayList<>(hitItems.size() / 2);
                for (ColumnListItemItem item : hitItems) {
                    if (item.getPriority() == priority) {
                        hitItems2.add(item);
                    }
                }

                if (hitItems2.size() == 1) {
                    hitItem = hitItems2.get(0);
                } else {
                    // 取最后创建的那一个
                    hitItem = hitItems2.get(0);
                    long longStartTime = TimeUtilsV2.string2Millis(hitItem.getCreate_time());
                    for (int j = 1; j < hitItems2.size(); j++) {
                        ColumnListItemItem item = hitItems2.get(j);
                        long longEndTime = TimeUtilsV2.string2Millis(item.getCreate_time());
                        if (longStartTime < longEndTime) {
                            longStartTime = longEndTime;
                            hitItem = hitItems2.get(j);
                        }
                    }
                }
            }
            if (hitItem == null) {
                toMainActivity();
                return;
            }
            // 判断资源是否存在
            int pictureId = hitItem.getResource().getResourcePath().hashCode();
            boolean sdPicture = ImageLoader.isSDPicture("" + pictureId);
            if (!sdPicture) {
                toMainActivity();
                return;
            }
            LogUtils.d(TAG, "startPlayingActivity: 进入toAdActivity");
            toAdActivity(hitItem, adPositionInfo.getAdId());
        } catch (Exception exception) {
            exception.printStackTrace();
            toMainActivity();
        }
    }

    /**
     * A user without a mobile number goes to LoginActivity with logphone false; no user, or a user
     * with a number, goes to MainActivity. Both cases finish the splash.
     */
    private void toMainActivity() {
        Log.d(TAG, "toMainActivity: 需要跳转到哪里");
        if (UserInfoUtil.getUser() != null && TextUtils.isEmpty(UserInfoUtil.getUser().getMobile())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("logphone", false);
            Log4j4Lava.d(TAG, "当前没有登录，跳转LoginActivity");
            startActivity(intent);
            finish();
            return;
        }

        Log4j4Lava.d(TAG, "当前有用户跳转MainActivity");
        LogUtils.d(TAG, "run: 当前有用户跳转MainActivity ");
        startActivity(new Intent(this, MainActivity.class));
        finish();
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    /**
     * Waits two seconds, then opens AdActivity with the item and ad id only if the splash is not
     * finishing and the application's last tracked activity is not MainActivity, so a MainActivity
     * started in the meantime suppresses the ad.
     */
    private void toAdActivity(ColumnListItemItem hitItem, String ad_id) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && (LavaApplication.instance.activities.size() == 0 || !(LavaApplication.instance.activities.get(LavaApplication.instance.activities.size() - 1) instanceof MainActivity))) {
                    Intent intent = new Intent(SplashActivity.this, AdActivity.class);
                    intent.putExtra("bean", hitItem);
                    intent.putExtra("ad_id", ad_id);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    // 权限全部获得后开始初始化
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPermission() {
        // Also runs again from onRestart when the permissions are already granted, so initStart
        // can run more than once for the same activity.
        initStart();
    }

    // 此方法是申请权限的封装
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 申请权限的原因说明界面
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // Proceeds at once, so no rationale is shown before the system permission dialog.
        request.proceed();
    }

    // 权限被拒绝的界面封装
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        Log4j4Lava.d(TAG, "拒绝");
        // A one-time denial shows the same dialog as a permanent one.
        onNeverAskAgain();
    }

    // 权限不给了，就从设置界面开启
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        LogUtils.d("不在提醒");
        Log4j4Lava.d(TAG, "权限没全部同意");
        // The dialog cannot be dismissed. Retry requests the permissions again, and settings opens
        // this app's details page, after which onRestart requests them again.
        LavaDialog.getInstance().setActivity(this)
                .setTitle("提醒")
                .setMessage("当前无法继续使用，请尝试一下解决方案:\n1.未开启识别权限:在设置应用权限中，允许使用获取手机识别码。\n2.未开启存储权限:在设置应用权限中,允许使用读取、写入或删除存储空间权限。")
                .setCancelText("重试")
                .setOkText("设置权限")
                .setNotCancel()
                .setNegativeButton((dialog, which) -> {
                    SplashActivityPermissionsDispatcher.needPermissionWithPermissionCheck(SplashActivity.this);
                })
                .setPositiveButton((dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }).show();
    }

     @Override
     protected void onRestart() {
      super.onRestart();
      // Checks the permissions again on every return to the splash, such as coming back from the
      // settings page; if all are granted, the dispatcher calls needPermission and initStart runs
      // again.
      SplashActivityPermissionsDispatcher.needPermissionWithPermissionCheck(SplashActivity.this);
     }
}
