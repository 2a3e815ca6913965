/*
 * Builds the membership reminder dialog from layout_viptimeout_dialog, with a fixed title, info
 * line and button texts; the caller gives the message, the activity and the listeners. Each button
 * dismisses the dialog and then calls its listener. getInstance always makes a new dialog.
 * setActivity must run before show, because the AlertDialog only exists after it.
 */
package com.telredor.radio.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.telredor.radio.R;
import com.telredor.radio.databinding.LayoutViptimeoutDialogBinding;
import com.ralnozo.core.application.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 会员到期提醒（layout_viptimeout_dialog）：剩余天数的提示，"续费"与"取消"两个按钮；
 * 与LavaDialog一样，getInstance()每次新建，setActivity须在show()之前
 */
public class LavaVipDialog {

    private final LayoutViptimeoutDialogBinding mBinding;
    private AlertDialog mAlertDialog;
    private WeakReference<Activity> mActivityWeakReference;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;

    private LavaVipDialog() {
        // The view is inflated with the application context and no parent; setActivity attaches it
        // to the AlertDialog.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.layout_viptimeout_dialog, null, false);
        mBinding.tvTitle.setText("会员提醒");
        mBinding.tvMsgInfo.setText("续费后可继续收听全部会员节目");
        mBinding.tvOk.setText("立即续费");
        mBinding.tvCancle.setText("取消");
        // A null listener makes the button only close the dialog.
        mBinding.tvOk.setOnClickListener(v -> {
            dismiss();
            if (mPositiveButtonListener != null) {
                mPositiveButtonListener.onClick(mAlertDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        mBinding.tvCancle.setOnClickListener(v -> {
            dismiss();
            if (mNegativeButtonListener != null) {
                mNegativeButtonListener.onClick(mAlertDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    public static LavaVipDialog getInstance() {
        return new LavaVipDialog();
    }

    public LavaVipDialog setActivity(Activity activity) {
        // A weak reference keeps the dialog from holding the activity alive. A null activity
        // leaves mAlertDialog null, so show does nothing.
        mActivityWeakReference = new WeakReference<>(activity);
        if (activity != null) {
            mAlertDialog = new AlertDialog.Builder(activity).create();
            // Only an outside touch is blocked; back can still cancel the dialog.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setView(mBinding.getRoot());
        }
        return this;
    }

    public LavaVipDialog setMessage(String message) {
        // The message goes to tvMsg, while tvMsgInfo keeps its fixed line.
        mBinding.tvMsg.setText(message);
        return this;
    }

    public LavaVipDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        mNegativeButtonListener = listener;
        return this;
    }

    public LavaVipDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        mPositiveButtonListener = listener;
        return this;
    }

    /**
     * Nothing shows on a gone or finishing activity.
     */
    public void show() {
        Activity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
        if (activity == null || activity.isFinishing() || mAlertDialog == null) {
            return;
        }
        // Checking isShowing keeps a second call from showing the dialog twice.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        // This does nothing when the dialog was never created or is not showing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
