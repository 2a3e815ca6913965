/*
 * Prepares the app process at startup and finishes tracked activities on exit. onCreate restores
 * the saved API host, publishes the static instance and calls init, which checks the top running
 * task. If that activity's class name lacks this package name, every listed process is killed and
 * init stops; otherwise it records whether the splash page started the app. init then installs the
 * crash handler and LeakCanary and, only in the com.telredor.radio process, EventBus, view models,
 * data binding, preferences, activity tracking, Fragmentation and MobLink. SDKs, the database and
 * downloads start only through initAppForMainProcess.
 */
package com.telredor.radio.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.telredor.radio.ConnectionReceiver;
import com.telredor.radio.MobLinkActivity;
import com.telredor.radio.R;
import com.telredor.radio.application.bind.DefaultComponent;
import com.telredor.radio.message.ExitAppMessage;
import com.telredor.radio.message.MoblinkMsg;
import com.telredor.radio.message.UpgradeMsg;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.update.UpgradeActivity;
import com.telredor.radio.viewmodel.ViewModelManager;
import com.telredor.radio.viewmodel.factory.DefaultModelFactory;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.db.DataCleanManager;
import com.ralnozo.core.db.LavaSQLiteOpenHelper;
import com.ralnozo.core.db.NewLogUtil;
import com.ralnozo.core.db.PlayLogUtil;
import com.ralnozo.core.gen.DaoMaster;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.ChannelUtil;
import com.ralnozo.core.utils.DongDongSpUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.FileUtils;
import com.ralnozo.core.utils.LavaUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.UserPreferencesUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.commonsdk.UMConfigure;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses the com.telredor.radio.LavaApplication of the same simple name, so inside this body
 * the name LavaApplication, as in LavaApplication.this or LavaApplication.isMainActivityRunning,
 * means this subclass.
 */
public class LavaApplication extends com.telredor.radio.LavaApplication {

    private static final String TAG = LavaApplication.class.getSimpleName();
    /**
     * Message code for the static handler; messages with any other what value are ignored.
     */
    public static final int UPDATE_PLAY_LOG = 1;
    /**
     * Assigned in onCreate before init runs, so code started from init can already reach the
     * application through it.
     */
    public static LavaApplication instance;
    private String buggly_app_id = "YOUR_BUGLY_APP_ID";
    /**
     * Read by the upgrade listener and SceneListener to choose between opening a screen at once
     * and recording the request instead.
     */
    public static boolean isMainActivityRunning = false;//主页面是否在运行
    public static final String WEI_XIN_ID = "YOUR_WECHAT_APP_ID";
    public static int widthPixels;
    public static int sw;
    public static long mTime = System.currentTimeMillis();
    public static int count = 1;
    public static volatile int HardwareMaxVomule = 16;   //硬件音量的上限值

    public static volatile int HardwareVomule = -1;   //记录硬件上次调整的音量值

    public static boolean currentActionIsCollRefush;//判断动作是否是从收藏页面过来的
    /**
     * Starts true; init sets it false when MainActivity is the top running activity, true when
     * another activity of this package is, and leaves it unchanged when no task is reported.
     */
    public static boolean isSplashStartApp = true;//是否是启动页面启动的app
    /**
     * Set by the upgrade listener when an upgrade is found while the main page is not running, in
     * place of starting UpgradeActivity.
     */
    public static boolean isUpgradeApp = false;//是否是更新版本

    public IWXAPI api;
    /**
     * Assigned by LeakCanary.install in init or initAppChecks; stays null in the LeakCanary
     * analyzer process and before either runs.
     */
    private static RefWatcher sRefWatcher;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each layout given a default header gets the primary colour with white as its
                // second colour, and a new MaterialHeader.
                layout.setPrimaryColorsId(R.color.colorPrimary,android.R.color.white);
                return new MaterialHeader(context);
            }
        });
    }
    /**
     * Created when the class loads, so the no-argument Handler binds to that thread's Looper. On
     * UPDATE_PLAY_LOG it asks PlayLogUtil and NewLogUtil for their lists, passing true, each only
     * while the network is connected.
     */
    private static Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==UPDATE_PLAY_LOG){
                if(NetWorkUtils.isConnected()){
                    PlayLogUtil.INSTANCE.getPlayLogList(true);
                }
                // Connectivity is checked again, so the second request is skipped if the network
                // dropped after the first check.
                if(NetWorkUtils.isConnected()){
                    NewLogUtil.INSTANCE.getNewLogList(true);
                }
            }

        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so the setup code can load classes
        // outside the primary dex.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The host saved under NetWrokHost replaces ApiConfig.HOST, whose current value is the
        // fallback when nothing is saved; doing this before init means everything started from
        // init sees the chosen host.
        String hostTemp = DongDongSpUtils.getInstance().getString("NetWrokHost", ApiConfig.HOST);
        ApiConfig.HOST = hostTemp;
        instance = this;
        this.init();
    }

    public static Handler getHandler(){
        return handler;
    }

    public void init() {
        initLogger();
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (null != taskInfo && !taskInfo.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = taskInfo.get(0);
            if (runningTaskInfo.topActivity.getClassName().equals(MainActivity.class.getName())) {//判断当前运行的Activity是否为主页面
                isSplashStartApp = false;
            } else {
                // lastIndexOf returns -1 when the top activity's class name does not contain this
                // package name; each process in the running list is then passed to killProcess and
                // init returns before the crash handler or any other setup.
                if (runningTaskInfo.topActivity.getClassName().lastIndexOf(this.getApplicationInfo().packageName) == -1) {//从其他程序进入程序
                    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                    if (null != processInfos && !processInfos.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                            android.os.Process.killProcess(processInfo.pid);
                        }
                    }
                    return;
                } else {
                    isSplashStartApp = true;
                }
            }

        }
        // Installed before the LeakCanary and process-name checks, so the crash handler is also
        // active in the analyzer process and in secondary processes.
        BaseUnCatchException.getInstance().init(getContext());
        if (LeakCanary.isInAnalyzerProcess(this)) {
            /**
             * This process is dedicated to LeakCanary for heap analysis.
             * You should not init your app in this process.
             */
            return;
        }
        // The returned RefWatcher is kept in sRefWatcher for getRefWatcher.
        sRefWatcher = LeakCanary.install(this);
        // getProccessName returns null when the pid is not found or the lookup fails; calling
        // equals on the literal sends that case to the else branch instead of throwing.
        String processName = getProccessName(android.os.Process.myPid());
        if ("com.telredor.radio".equals(processName)) {
            //初始化事件通信
            initEventBus();

            //初始化mvvm框架
            initMVVMFramework();

            //初始化databing的Component
            initDataBindingComponent();

            //初始化sharepreference
            initSharePref();

        } else {
            // Secondary processes stop here, without activity tracking, Fragmentation or the
            // MobLink listener.
            LogUtils.i(TAG, "ingnore!!!");
            return;
        }
        // An activity is added when created and removed when destroyed, so clearActivity and
        // onTerminate act only on activities not yet destroyed.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);

            }
        });
        //初始化Fragmentation，忽略其异常
        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(false)
                .handleException(e -> {
                })
                .install();
        // MobLink asks SceneListener which activity should receive a restored scene.
        MobLink.setRestoreSceneListener(new SceneListener());
    }

    private void initAdTrackingSdk() {
        // TalkingData tracking starts with the same channel that the other SDKs report.
        String channel = ChannelUtil.getChannel(getApplicationContext());
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", channel);
    }

    private void initNetState() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application, so ConnectionReceiver gets connectivity broadcasts while
        // this process runs, independent of any activity.
        registerReceiver(new ConnectionReceiver(), intentFilter);
    }

    /**
     * Null in the LeakCanary analyzer process and until init has run.
     */
    public static RefWatcher getRefWatcher() {
        return sRefWatcher;
    }

    /**
     * Returns true in LeakCanary's analyzer process so a caller can skip app setup; otherwise
     * installs LeakCanary, keeps its watcher in sRefWatcher and returns false. init repeats these
     * steps inline.
     */
    private boolean initAppChecks() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary or heap analysis.
            // You should not init your app in this process.
            return true;
        }
        sRefWatcher = LeakCanary.install(this);

        return false;
    }

    /**
     * detectAll already covers the checks listed before it, and penaltyLog only writes violations
     * to the log. The thread policy applies to the calling thread, so call this on the thread to
     * be watched.
     */
    public static void enableStrictMode() {
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                new StrictMode.ThreadPolicy.Builder()
                        .detectCustomSlowCalls()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .detectAll()
                        .penaltyLog();

        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.VmPolicy.Builder vmPolicyBuilder =
                new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .detectAll()
                        .penaltyLog();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    //主进程初始化
    public void initAppForMainProcess() {
        try {
            ChannelUtil.setChannel();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                ExceptionUtil.printExceptionStackTrace(e1);
                return;
            }
        }
        try {
            initBugglyChannel();
            //初始化数据库
            initDB();
            initJPushSDK();
            initUmengSDK();
            initNetState();
            initFileDownload();
            initAdTrackingSdk();
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    private void initCache() {

    }

    private void initUmengSDK() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(getContext(), "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(getContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void initFileDownload() {
        // Connect and read timeouts are both 15 000 ms, connections bypass any proxy, and
        // FileDownloader's internal logging is off.
        FileDownloadLog.NEED_LOG = false;
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                ))
                .commit();
    }

    private void initJPushSDK() {
        try {
            // 初始化 JPush
            JPushInterface.setDebugMode(false);//关闭调试
            JPushInterface.init(this);
            JPushInterface.getRegistrationID(LavaApplication.this);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    private void initDB() {
        // Opens music.db as schema version 5 and gets a writable database, which SQLiteOpenHelper
        // creates, or upgrades when the stored version is lower; the DaoMaster session is built on
        // it.
        LavaSQLiteOpenHelper helper = new LavaSQLiteOpenHelper(this, "music.db", null, 5);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoMaster.newSession();
        try {
            LogUtils.e("xxx", "isUpdate: " + UserInfoUtil.isUpdatePlayCountByDb() + "  model: " + PhoneUtils.getModel());
            // Runs until UserInfoUtil's flag is set. It cleans music.db through DataCleanManager
            // and deletes the directory from LavaUtil.getDeleteMusicDownloadDir, each in its own
            // try so one failure does not block the other. It then sets the flag even when a
            // deletion failed, so the cleanup happens once.
            if (!UserInfoUtil.isUpdatePlayCountByDb()) {
                try {
                    DataCleanManager.cleanDatabaseByName(this, "music.db");
                } catch (Exception e) {
                    ExceptionUtil.printExceptionStackTrace(e);
                }

                try {

                    FileUtils.deleteFile(LavaUtil.getDeleteMusicDownloadDir(getContext()));

                } catch (Exception e) {
                    ExceptionUtil.printExceptionStackTrace(e);
                }
                UserInfoUtil.setUpdatePlayCountByDb(true);
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }

    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (可选)隐藏线程信息
                .build();
        // isLoggable returns false for every priority and tag, so this adapter prints nothing
        // through Logger and the thread-info setting has no visible effect.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {

                return false;
            }
        });
    }

    private void initSharePref() {
        UserPreferencesUtils.init();
    }

    private void initMVVMFramework() {
        ViewModelManager.init(getApplicationContext())
                .addFactory(new DefaultModelFactory());
    }

    private void initDataBindingComponent() {
        DataBindingUtil.setDefaultComponent(DefaultComponent.getInstance());
    }

    private void initEventBus() {
        // Builds the default bus with the generated subscriber index and rethrows subscriber
        // exceptions. installDefaultEventBus fails if a default bus already exists, so it must
        // come before any EventBus.getDefault call in the process.
        EventBus.builder()
                .throwSubscriberException(true)
                .addIndex(new EventBusIndex())
                .installDefaultEventBus();
        // Registers this application so onExitApp receives ExitAppMessage on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initShareSDK() {
    }

    /**
     * Builds the crash-report strategy with channel, version and package, sets the Beta flags and
     * both listeners, and only then calls Bugly.init with all of them. autoCheckUpgrade is false,
     * so no upgrade check starts at launch.
     */
    public void initBugglyChannel() {
        //初始化bugly崩溃监控
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(ChannelUtil.getChannel(this));
        strategy.setAppVersion(AppUtils.getVersion(this));
        strategy.setAppPackageName(AppUtils.getAppInfo().getPackagName());
        //支持多进程崩溃监控
        strategy.setUploadProcess(true);
        //设置是否自动下载apk
        Beta.autoDownloadOnWifi = false;
        Beta.autoInit = true;
        Beta.autoCheckUpgrade=false;
        Beta.upgradeListener = new UpgradeListener() {
            // ret 0 with a non-null strategy means an upgrade is on offer: UpgradeActivity opens
            // at once if the main page runs, otherwise isUpgradeApp is set. ret 0 with a null
            // strategy, or any other ret, posts UpgradeMsg(false); a manual check that finds no
            // upgrade also shows a toast saying the app is up to date.
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // ret为0表示检查成功
                if (ret == 0) {
                    if (strategy != null) {
                        //查找到了有效的升级计划
                        Log.d(TAG, "onUpgrade: LavaApplication.isMainActivityRunning =" + LavaApplication.isMainActivityRunning);
                        if (isMainActivityRunning) {
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), UpgradeActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            isUpgradeApp = true;
                        }
                    } else {
                        EventBus.getDefault().post(new UpgradeMsg(false));
                        if (isManual) {
                            //手动检查时提示已是最新版本
                            ToastUtils.getInstance().showShortToast("已是最新版本", ToastType.Warn);
                        }
                    }
                } else {
                    EventBus.getDefault().post(new UpgradeMsg(false));
                }
            }
        };
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {
                LogUtils.e("UPGRADE_SUCCESS");
            }

            @Override
            public void onUpgradeFailed(boolean b) {
                LogUtils.e("UPGRADE_FAILED");
            }

            @Override
            public void onUpgrading(boolean b) {
                LogUtils.e("UPGRADE_CHECKING");
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                LogUtils.e("onDownloadCompleted");

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                LogUtils.e("UPGRADE_NO_VERSION");

            }
        };
        //第三个参数为是否开启debug模式
        Bugly.init(getApplicationContext(), buggly_app_id, false, strategy);

    }

    /**
     * 内存不足时，清除缓存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's whole in-memory cache.
        Glide.get(this).clearMemory();
    }

    /**
     * 内存不足时，清除缓存
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the memory cache is emptied first; at that and every other
        // level Glide then trims by the given level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * Filled only by the lifecycle callbacks registered in init, which run on the main thread; in
     * processes that return from init before registering them, the list stays empty.
     */
    public List<Activity> activities = new ArrayList<Activity>();

    /**
     * 将activity加入Activity集合
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        try {
            // Duplicates are allowed: an instance added twice stays listed until removed twice,
            // since remove drops only the first match.
            activities.add(activity);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * 将activity移出Activity集合
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        try {
            activities.remove(activity);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * 程序终止的时候执行
     */
    @Override
    public void onTerminate() {
        LogUtils.d("退出");
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitApp(ExitAppMessage msg) {
        // Calls onTerminate directly so an ExitAppMessage finishes every tracked activity; the
        // process itself keeps running.
        onTerminate();
    }

    /**
     * Scans the running process list for pid and returns its name. Returns null when the list is
     * null, no entry matches, or any throwable occurs during the lookup.
     */
    private String getProccessName(int pid) {
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) this
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE);
            // 获得系统里正在运行的所有进程
            List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcesses = am
                    .getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            for (android.app.ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                // 进程ID号
                int id = procInfo.pid;
                if (id == pid) {
                    // 进程名
                    return procInfo.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 结束所有Activity
     */
    public void clearActivity() {
        // Same finishing loop as onTerminate, without the log line or the base call.
        for (Activity activity : activities) {
            activity.finish();
        }
    }


    /**
     * willRestoreScene stores the scene in MobLinkActivity.mScene, then branches. When the main
     * page runs, it clears that field, posts the scene in a MoblinkMsg and returns MainActivity;
     * otherwise it leaves the scene in the field and returns MobLinkActivity. The other two
     * callbacks only log.
     */
    class SceneListener implements RestoreSceneListener {

        public Class<? extends Activity> willRestoreScene(Scene mScene) {
            Log4j4Lava.d("moblink==", "willRestoreScene: moblink== " + mScene + LavaApplication.isMainActivityRunning);
            MobLinkActivity.mScene = mScene;
            if (LavaApplication.isMainActivityRunning) {
                MobLinkActivity.mScene = null;
                EventBus.getDefault().post(new MoblinkMsg(mScene));
                return MainActivity.class;
            } else {
                MobLinkActivity.mScene = mScene;
                return MobLinkActivity.class;
            }

        }

        public void notFoundScene(Scene scene) {
            Log4j4Lava.d("moblink==", "notFoundScene: ");
        }

        public void completeRestore(Scene scene) {
            Log4j4Lava.d("moblink==", "completeRestore: " + scene);
        }
    }
}
