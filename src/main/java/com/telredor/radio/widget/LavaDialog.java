package com.telredor.radio.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telredor.radio.R;
import com.ralnozo.core.application.BaseApplication;
import com.telredor.radio.databinding.LayoutDialogBinding;

import java.lang.ref.WeakReference;

/**
 * The app's notice dialog (layout_dialog): a title, a message and an OK button; the cancel button
 * shows once a cancel text, a negative listener or setOKCancel asks for it. getInstance() always
 * builds a new dialog, and setActivity must run before show().
 */
public class LavaDialog {

    private final LayoutDialogBinding mBinding;
    private AlertDialog mAlertDialog;
    private WeakReference<Activity> mActivityWeakReference;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;

    private LavaDialog() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.layout_dialog, null, false);
        mBinding.tvCancle.setVisibility(View.GONE);
        mBinding.tvOk.setOnClickListener(v -> {
            // The dialog closes first, so a listener that opens another one is not covered by it.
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

    public static LavaDialog getInstance() {
        return new LavaDialog();
    }

    public LavaDialog setActivity(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
        if (activity == null) {
            return this;
        }
        mAlertDialog = new AlertDialog.Builder(activity).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setView(mBinding.getRoot());
        return this;
    }

    public LavaDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public LavaDialog setTitleGone() {
        mBinding.tvTitle.setVisibility(View.GONE);
        return this;
    }

    public LavaDialog setMessage(CharSequence message) {
        mBinding.tvMsg.setText(message);
        return this;
    }

    public LavaDialog setOkText(String text) {
        mBinding.tvOk.setText(text);
        return this;
    }

    public LavaDialog setCancelText(String text) {
        mBinding.tvCancle.setText(text);
        mBinding.tvCancle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows both buttons.
     */
    public LavaDialog setOKCancel() {
        mBinding.tvCancle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Back and outside touches no longer close the dialog; only its buttons do.
     */
    public LavaDialog setNotCancel() {
        if (mAlertDialog != null) {
            mAlertDialog.setCancelable(false);
        }
        return this;
    }

    public LavaDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        mNegativeButtonListener = listener;
        mBinding.tvCancle.setVisibility(View.VISIBLE);
        return this;
    }

    public LavaDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        mPositiveButtonListener = listener;
        return this;
    }

    /**
     * An empty text keeps the OK button's current text.
     */
    public LavaDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.tvOk.setText(text);
        }
        return setPositiveButton(listener);
    }

    /**
     * Nothing shows on a gone or finishing activity, and a dialog already showing is not shown
     * twice.
     */
    public void show() {
        Activity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
        if (activity == null || activity.isFinishing() || mAlertDialog == null) {
            return;
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public LayoutDialogBinding getBinding() {
        return mBinding;
    }

    /**
     * Null until setActivity.
     */
    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public boolean isShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
