/*
 * Base activity that, when created, either finishes at once or registers with EventBus, optionally
 * runs a fixed chain of setup hooks, listens for system-dialog-close broadcasts and colours the
 * status bar white. The broadcast receiver turns a home-key press into an OnKeyClick event on the
 * bus, and onDestroy undoes the registrations. Subclasses opt in to the hook chain through
 * isOpenBindWorkFlow and to back-key handling through isInterceptBack and onInterceptBack. The
 * class also holds one shared progress dialog, reports resume and pause to analytics and push,
 * pins the font scale to the default, and starts fragments when a StartBrotherEvent arrives.
 */
package com.telredor.radio.application;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.telredor.radio.R;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.GlobalMessage;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.ralnozo.core.bean.app.OnKeyClick;
import com.ralnozo.core.utils.AnalyticsUtils;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ViewUtils;
import com.ralnozo.core.utils.status.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LavaBaseActivity extends SupportActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares it; each onCreate sets it to this base class's simple name,
     * not the subclass's.
     */
    public static   String TAG = "";
    protected ProgressDialog pDialog;
    /**
     * A click on any view in this list finishes the activity. onDestroy empties the list and sets
     * it to null, so setBackView and onClick must not run after destroy.
     */
    private ArrayList<View> mBackViews = new ArrayList<>();
    /**
     * Stays null when onCreate finished early, and onDestroy then skips unregistering it.
     */
    HomeWatcherReceiver mHomeWatcherReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = LavaBaseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // 日志类型
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // True when the launching intent carries the brought-to-front flag. Such an instance
        // finishes immediately, and none of the registrations in the else branch happen.
        boolean isActivityStart = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (isActivityStart) {
            finish();
        } else {
            // Registered before the setup hooks run, so this instance already receives bus events
            // that those hooks post.
            EventBus.getDefault().register(this);
            // Defaults to false, so only subclasses that override it run the hook chain.
            if (isOpenBindWorkFlow()) {
                startBindWorkFlow();
            }
            registerReceiver();
            setStatusBar();
        }
    }


    // 监听Home键
    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        // This action is broadcast for several reasons, so onReceive also checks the reason extra.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, filter);
    }


    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";


        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            LogUtils.i(TAG,"intentAction ="+intentAction);

            if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String intentString = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                LogUtils.i(TAG,"reason ="+intentString);
                // Only the home-key reason posts an event; other reasons are only logged. A
                // missing extra compares as unequal.
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, intentString)) {
                    EventBus.getDefault().post(new OnKeyClick().putData("home_key_click"));
                }

            }
        }


    }

    public void setStatusBar() {
        // Goes through the getResources override below, which may reset the font scale first.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. An exception in any cleanup step is printed and skips the
        // steps after it.
        try {
            super.onDestroy();
            if (mBackViews != null) {
                mBackViews.clear();
                mBackViews = null;
            }
            if (mHomeWatcherReceiver != null) {
                // Registered only on the normal onCreate path.
                unregisterReceiver(mHomeWatcherReceiver);
            }
            EventBus.getDefault().unregister(this);
            KeyboardUtils.hideSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ivPlayBack is not added to mBackViews, so the base onClick does not finish the activity for
     * it unless it is also passed to setBackView.
     */
    protected void initTitleBarListener(IncludeTitleBarBinding titleBarBinding) {
        titleBarBinding.ivPlayBack.setOnClickListener(this);
    }

    /**
     * Returns false for an instance that finished in onCreate, because that path never registers.
     */
    public boolean isEventBusRegister() {
        return EventBus.getDefault().isRegistered(this);
    }



    /**
     * Null views are ignored. Adding the same view twice only duplicates its list entry.
     */
    public void setBackView(View backView) {
        if (backView == null) {
            return;
        }
        mBackViews.add(backView);
        backView.setOnClickListener(this);
    }

    /**
     * Subclasses that override this must call super, or back views stop finishing the activity.
     */
    @Override
    public void onClick(View v) {
        if (mBackViews.contains(v)) {
            finish();
        }
    }



    /**
     * Fixed order: intent data is read before the layout is bound, views exist before listeners
     * attach, and data is requested last with normalView true. Every hook is empty by default.
     */
    public void startBindWorkFlow() {
        receiverIntent();
        bindLayout();
        initViews();
        initListener();
        setBasicData();
        requestData(true);
    }


    /**
     * 接收上个intent的数据
     */
    protected void receiverIntent() {
    }

    /**
     * 绑定布局
     */
    protected void bindLayout() {
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
    }

    /**
     * 绑定监听器
     */
    protected void initListener() {
    }

    /**
     * 设置基本参数
     */
    protected void setBasicData() {
    }


    /**
     * 例如有更多情况 请务必重写此方法区别是否加载缓存,更改正常页面，在这里加载数据
     *
     * @param normalView 是否加载初始化的正常页面布局
     */
    protected void requestData(boolean normalView) {
    }

    /**
     * Any exception from the analytics or push call is swallowed so that resuming continues.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            AnalyticsUtils.onResume(this);
            JPushInterface.onResume(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            AnalyticsUtils.onPause(this);
            JPushInterface.onPause(this);
        } catch (Exception e) {

        }
    }

    /**
     * Empty text falls back to the default-message overload. Unlike that overload, an already
     * showing dialog is dismissed and shown again with the new text. The back-key listener
     * dismisses the dialog and returns false, so the key still gets the dialog's default handling.
     */
    public void showProgreessDialog(String text) {
        if (StringUtils.isEmpty(text)) {
            showProgreessDialog();
            return;
        }
        if (pDialog == null)
            pDialog = new ProgressDialog(this);
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog.show();
        pDialog.setMessage(text);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Reuses the existing dialog; if it is already showing, returns without changing its message.
     */
    public void showProgreessDialog() {

        if (pDialog == null)
            pDialog = new ProgressDialog(this);
        if (pDialog.isShowing()) {
            return;
        }
        pDialog.show();
        pDialog.setMessage("正在加载中，请稍候...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * pDialog is set to null after dismissal, so the next show call builds a new dialog. A dialog
     * that exists but is not showing is kept.
     */
    public void dismissProgressDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStatusBarHeight() {
        return ViewUtils.getStatusBarHeight();
    }

    /**
     * 防止系统默认字体系数干预
     */
    @Override
    public Resources getResources() {
        // Whenever fontScale is not 1, the resources get a fresh Configuration with every field at
        // its default, not only fontScale. Example: a system scale of 1.3 triggers the update, and
        // later calls read 1 and skip it.
        Resources resources = super.getResources();    //防止字体修改
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 防止系统默认字体系数干预
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Calls getResources only for its side effect, so the scale is reset before the superclass
        // handles the change.
        if (configuration.fontScale != 1)
            getResources();//防止字体修改系统默认
        super.onConfigurationChanged(configuration);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only to back-key down events, and only when a subclass opts in. Returning false
        // without calling super skips the default back handling for that press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && isInterceptBack()) {
            LogUtils.d("返回键");
            onInterceptBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理返回事件
     *
     * @return 返回true，则不会将事件打给系统
     */
    public boolean isInterceptBack() {
        return false;
    }

    public void onInterceptBack() {

    }

    public boolean isOpenBindWorkFlow() {
        return false;
    }


    @Subscribe
    public void onGlobal(GlobalMessage mMsg) {

    }

    /**
     *   StartBrotherEvent 接收到后启动Fragment
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void startBrother(StartBrotherEvent event){
        // Runs on the main thread. Every registered activity receives the event, so each one
        // starts the fragment.
        start(event.targetFragment,event.launcherMode);
    }
    /**
     * 是否为沉浸式策略
     */
    protected boolean isInmmerseActivity() {
        // Defaults to false; subclasses override it to choose the immersive strategy.
        return false;
    }

    /**
     * 状态栏，着色
     */
    protected boolean isInmmerseMaskStatusBar() {
        return false;
    }

    /**
     * 沉浸式状态栏反色
     */
     protected boolean isDarkStatusBar() {
        // Defaults to true.
        return true;
    }

    /**
     * 沉浸式是否要穿透父级类
     */
    protected boolean interruptParentImmerse() {
        return false;
    }

}
