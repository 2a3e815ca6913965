/*
 * Base fragment that is registered with EventBus from onAttach until onDetach. Each time it
 * becomes visible, it posts a BottomEvent and a PlanPopWindowEvent carrying its answers from
 * ifShowBottomPlayer and isShowPlanPopWindowPlayer, both false by default. It asks the host
 * activity to start sibling fragments by posting StartBrotherEvent, which
 * LavaBaseActivity.startBrother handles. It also manages one progress dialog, which closes on back
 * key, on LoginMsg and on destroy, and offers helpers that show coloured status text.
 */
package com.telredor.radio.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.message.GlobalMessage;
import com.telredor.radio.message.LoginMsg;
import com.telredor.radio.message.home.BottomEvent;
import com.telredor.radio.message.home.PlanPopWindowEvent;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.widget.dialog.CustomProgressDialog;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：基类Fragment
 */

public class LavaBaseFragment extends SupportFragment implements View.OnClickListener {
    /**
     * 进度提示框
     */
    protected ProgressDialog pDialog;
    /**
     * Stopped and set to null in onDestroy.
     */
    protected CustomProgressDialog customProgressDialog;

    /**
     * Set through setFrom, which returns this so it can be chained after construction.
     */
    protected int from;
    /**
     * When true, the back key dismisses the progress dialog; setAutoCancel changes it.
     */
    private boolean isAutoCancel = true;


    public LavaBaseFragment setFrom(int from) {
        this.from = from;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void log(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        LogUtils.e("fragment", msg);
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister call in onDetach.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onGlobal(GlobalMessage mMsg) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posted on every visibility change, so the latest visible fragment decides whether the bottom
     * player and plan pop-up are shown. Exceptions, including those from super, are swallowed.
     */
    @Override
    public void onSupportVisible() {
        try {
            super.onSupportVisible();
            EventBus.getDefault().post(BottomEvent.create(ifShowBottomPlayer()));
            EventBus.getDefault().post(PlanPopWindowEvent.create(isShowPlanPopWindowPlayer()));
        }catch (Exception e){

        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns null before attach and after onDestroy clears _mActivity.
     */
    public MediaControllerCompat getMediaController(){
        if(_mActivity!=null){
            return MediaControllerCompat.getMediaController(_mActivity);
        }
        return null;
    }



    /**
     * pDialog must already exist, meaning a show call has happened since the last dismiss. The
     * dialog becomes non-cancelable whatever the argument is; the argument only controls the
     * back-key listener.
     */
    public void setAutoCancel(boolean is) {
        pDialog.setCancelable(false);
        isAutoCancel = is;
    }

    /**
     * An already showing dialog is left unchanged, including its message. A tap outside cancels it
     * without setting pDialog to null, so the next call reuses that instance. Exceptions are
     * logged and not rethrown.
     */
    public void showProgreessDialog(String text) {

        try {
            if (pDialog == null)
                pDialog = new ProgressDialog(_mActivity, 2);
            if (pDialog.isShowing()) {
                return;
            }
            pDialog.show();
            pDialog.setMessage(text);
            pDialog.setCanceledOnTouchOutside(true);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    try {
                        // Dismisses only while isAutoCancel is true. Returning false lets the
                        // dialog's default key handling run as well.
                        if (keyCode == KeyEvent.KEYCODE_BACK && isAutoCancel) {
                            dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        ExceptionUtil.printExceptionStackTrace(e);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void showProgreessDialog() {
        showProgreessDialog("正在加载中，请稍候...");
    }

    public void dismissProgressDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog = null;
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * Dismisses without checking whether the dialog is showing. Clearing _mActivity makes
     * getMediaController return null afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
        if (customProgressDialog != null) {
            customProgressDialog.stop();
            customProgressDialog = null;
        }
        if (_mActivity != null) {
            _mActivity = null;
        }
    }

    /**
     * A null view is ignored; otherwise the view is made visible on the error colour background.
     */
    public void showErrorTxt(TextView txtTips, String msg) {
        if (txtTips == null)
            return;
        txtTips.setVisibility(View.VISIBLE);
        txtTips.setBackgroundResource(R.color.text_color_red_FFFF3554);
        txtTips.setText(msg);
    }

    /**
     * Same as showErrorTxt, but on the success colour background.
     */
    public void showSuccessTxt(TextView txtTips, String msg) {
        if (txtTips == null)
            return;
        txtTips.setVisibility(View.VISIBLE);
        txtTips.setBackgroundResource(R.color.text_color_009FC2);
        txtTips.setText(msg);

    }

    /**
     * 通过Activity启动fragment
     * @param targetFragment
     * @param launcherMode
     * @param bundle
     */
    public void startBrother(SupportFragment targetFragment, int launcherMode, Bundle bundle) {
        // A null target returns without posting; the bundle may be null.
        if(targetFragment==null){
            return ;
        }
        EventBus.getDefault().post(StartBrotherEvent.create(targetFragment,launcherMode,bundle));
    }

    /**
     * 通过Activity启动fragment
     * @param targetFragment
     * @param launcherMode
     */
    public void startBrother(SupportFragment targetFragment, int launcherMode) {
        startBrother(targetFragment,launcherMode,null);
    }

    /**
     * 通过Activity以默认启动模式启动fragment
     * @param targetFragment
     */
    public void startBrother(SupportFragment targetFragment) {
        startBrother(targetFragment, 0);

    }
    //收到登录消息时关闭加载框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginMsg(LoginMsg event) {
        // Runs on the main thread, where the dialog is dismissed.
        dismissProgressDialog();
    }

    public boolean isNetConnected() {

        return NetWorkUtils.isConnected();
    }

    public SupportFragment setArgument(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    /**
     * Subclasses return true to request the bottom player through the BottomEvent posted in
     * onSupportVisible.
     */
    public boolean ifShowBottomPlayer() {
        return false;
    }
    public boolean isShowPlanPopWindowPlayer() {
        return false;
    }
}
