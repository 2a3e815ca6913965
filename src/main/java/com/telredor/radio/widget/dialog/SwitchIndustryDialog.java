/*
 * Standalone two-button AlertDialog for layout_dialog_switch_industry, used in steps.
 * getInstance() builds the binding and the button handlers, setActivity() creates the AlertDialog,
 * and then come the listener setters and show(). A tap whose listener is set dismisses first and
 * then calls the listener with which 0 for cancel or 1 for OK. dismiss() drops the AlertDialog, so
 * showing the same instance again needs another setActivity() call.
 */
package com.telredor.radio.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.LayoutDialogSwitchIndustryBinding;
import com.ralnozo.core.utils.ExceptionUtil;

public class SwitchIndustryDialog {
    private AlertDialog                        mAlertDialog;
    public  DialogInterface.OnClickListener    mNegativeButtonListener;
    public  DialogInterface.OnClickListener    mPositiveButtonListener;
    private final LayoutDialogSwitchIndustryBinding mBinding;

    private SwitchIndustryDialog() {
        // The binding is created in the private constructor, so it exists before setActivity()
        // wraps its root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication
                                                                       .getContext()),
                                           R.layout.layout_dialog_switch_industry, null,
                                           false);
        mBinding.tvCancel.setOnClickListener(view -> {
            if (null != mNegativeButtonListener) {
                dismiss();
                mNegativeButtonListener.onClick(mAlertDialog, 0);
            }
        });
        mBinding.tvOk.setOnClickListener(view -> {
            if (null != mPositiveButtonListener) {
                dismiss();
                mPositiveButtonListener.onClick(mAlertDialog, 1);
            }
        });
    }

    public SwitchIndustryDialog setActivity(Activity activity) {
        try {
            // Returns null instead of this when the activity is null or building the dialog
            // throws, so a call chained on the result would hit a NullPointerException.
            if (activity == null) {
                return null;
            }
            mAlertDialog = new AlertDialog.Builder(activity, R.style
                    .switch_industry_dialog)
                    .create();
            mAlertDialog.setCanceledOnTouchOutside(false);
            // Uses AlertDialog's spacing overload: zero on the left, top and right, and -20 pixels
            // at the bottom around the view.
            mAlertDialog.setView(mBinding.getRoot(), 0, 0, 0, -20);
            return this;
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
            return null;
        }
    }

    /**
     * Each call returns a new instance with a new binding.
     */
    public static SwitchIndustryDialog getInstance() {
        return new SwitchIndustryDialog();
    }

    public SwitchIndustryDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        this.mPositiveButtonListener = listener;
        return this;
    }

    public SwitchIndustryDialog setPositiveButton(String text, DialogInterface.OnClickListener
            listener) {
        this.mPositiveButtonListener = listener;
        return this;
    }


    public SwitchIndustryDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        this.mNegativeButtonListener = listener;
        return this;
    }

    public void show() {
        if (null != mAlertDialog && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            WindowManager.LayoutParams params = mAlertDialog.getWindow()
                    .getAttributes();
            // The width comes from the dp_270 dimension resource and is applied once the dialog
            // has been shown.
            params.width = mAlertDialog.getContext().getResources().getDimensionPixelSize(R.dimen
                                                                                                  .dp_270);
            mAlertDialog.getWindow()
                    .setAttributes(params);
        }
    }

    public boolean isShowing() {
        if (null != mAlertDialog) {
            return mAlertDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            // Clearing the field turns later show(), isShowing() and dismiss() calls into no-ops,
            // and setNotCancel() needs setActivity() to run again first.
            mAlertDialog = null;
        }
    }

    public SwitchIndustryDialog setNotCancel() {
        // Applies only to the current AlertDialog, so it must come after setActivity() and is lost
        // on the next setActivity() call.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        return this;
    }
}
