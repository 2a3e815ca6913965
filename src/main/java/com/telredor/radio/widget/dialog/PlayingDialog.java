/*
 * Base class for small two-button prompts. It inflates layout_dialog_download with data binding,
 * places the root view in an AlertDialog built on the given context, and routes the cancel and OK
 * views to caller listeners. A tap calls the subclass hook, dismisses the dialog and then calls
 * the listener with which 0 or 1; with no listener set, the tap does nothing. Setters change the
 * bound views and return this for chaining, and getBinding() gives subclasses the views the
 * setters do not cover.
 */
package com.telredor.radio.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.LayoutDialogDownloadBinding;
import com.ralnozo.core.utils.ScreenUtils;

public abstract class PlayingDialog {
    private AlertDialog                        mAlertDialog;
    public  DialogInterface.OnClickListener    mNegativeButtonListener;
    public  DialogInterface.OnClickListener    mPositiveButtonListener;
    private Context                            mContext;
    private LayoutDialogDownloadBinding mBinding;

    public PlayingDialog(Context context) {
        mContext = context;
        // prepare() runs here, so the binding and the AlertDialog already exist before any setter
        // or subclass create() method uses them.
        prepare();
    }

    //准备
    public PlayingDialog prepare() {
        // Inflated with the application context; the AlertDialog built in setActivity() supplies
        // the window.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication
                                                                       .getContext()),
                                           R.layout.layout_dialog_download, null,
                                           false);
        mBinding.tvCancle.setOnClickListener(view -> {
            if (null != mNegativeButtonListener) {
                // The hook runs first, then dismiss(), which subclasses may override, and only
                // then the listener, so the listener sees a dialog that is already closed.
                onTvCancelClickEvent();
                dismiss();
                mNegativeButtonListener.onClick(mAlertDialog, 0);
            }
        });
        mBinding.tvOk.setOnClickListener(view -> {
            if (null != mPositiveButtonListener) {
                onTvOkClickEvent();
                dismiss();
                mPositiveButtonListener.onClick(mAlertDialog, 1);
            }
        });
        setActivity(mContext);
        return this;
    }

    public void onTvOkClickEvent() {
    }

    public void onTvCancelClickEvent() {

    }

    /**
     * Replaces mAlertDialog with a new dialog holding the same binding root, so settings such as
     * setNotCancel() applied to the previous dialog are lost.
     */
    public PlayingDialog setActivity(Context activity) {
        mAlertDialog = new AlertDialog.Builder(activity)
                .create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        ViewParent parent = mBinding.getRoot()
                .getParent();
        mAlertDialog.setView(mBinding.getRoot());
        return this;
    }

    public PlayingDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public PlayingDialog setMessage(String messgae) {
        mBinding.tvMsg.setText(messgae);
        return this;
    }

    public PlayingDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        this.mPositiveButtonListener = listener;
        return this;
    }

    public PlayingDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        this.mNegativeButtonListener = listener;
        // Setting a negative listener also makes the cancel view visible; setPositiveButton()
        // changes no visibility.
        mBinding.tvCancle.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        if (null != mAlertDialog && !mAlertDialog.isShowing()) {

            mAlertDialog.show();
            WindowManager.LayoutParams params = mAlertDialog.getWindow()
                    .getAttributes();
            // The width is set after show(). Integer division comes first, so a 1080px screen
            // gives 1080 / 5 * 4 = 864, and a 1079px screen gives 215 * 4 = 860.
            params.width = ScreenUtils.getScreenWidth(mAlertDialog.getContext()) / 5 * 4;
            mAlertDialog.getWindow()
                    .setAttributes(params);
        }
    }

    public void dismiss() {

        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Needs the AlertDialog from setActivity(), and blocks the back key as well as taps outside
     * the dialog.
     */
    public PlayingDialog setNotCancel() {
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public PlayingDialog setCancelText(String text) {
        mBinding.tvCancle.setText(text);
        return this;
    }

    public PlayingDialog setOkText(String text) {
        mBinding.tvOk.setText(text);
        return this;
    }

    public PlayingDialog setImage(@DrawableRes int resId) {
        mBinding.img.setImageResource(resId);
        return this;
    }

    public LayoutDialogDownloadBinding getBinding() {
        return mBinding;
    }
}
