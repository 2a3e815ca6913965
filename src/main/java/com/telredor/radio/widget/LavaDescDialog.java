/*
 * Builder-style wrapper that shows a title, a cover image and a scrollable message in an
 * AlertDialog. getInstance returns a new instance on each call, and its layout is inflated right
 * away with the application context. setActivity must come before show, because it creates the
 * dialog for the activity and attaches the layout; the setters fill the layout and return this for
 * chaining. The activity is held only weakly, and show does nothing once the activity is gone or
 * finishing.
 */
package com.telredor.radio.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.LayoutDialogDescBinding;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ScreenUtils;
import com.ralnozo.core.utils.glide.GlideUrlSize;

import java.lang.ref.WeakReference;

public class LavaDescDialog {

    private final LayoutDialogDescBinding mBinding;
    private AlertDialog mAlertDialog;

    private LavaDescDialog() {
        // Inflated with no parent, so the layout exists before any activity or dialog does.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()),R.layout.layout_dialog_desc,null,false);
        mBinding.tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBinding.tvClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads mAlertDialog at click time, so it closes whichever dialog the latest
                // setActivity built.
                mAlertDialog.dismiss();
            }
        });
    }

    WeakReference<Activity> mActivityWeakReference;

    public LavaDescDialog setActivity(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
        // Each call replaces any earlier dialog with a new one for this activity.
        mAlertDialog = new AlertDialog.Builder(mActivityWeakReference.get()).create();
        // A view can have only one parent, so the layout is detached from an earlier dialog before
        // it is set again.
        if (mBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot().getParent()).removeView(mBinding.getRoot());
        }
        mAlertDialog.setCanceledOnTouchOutside(false);
        // The spacing arguments are left, top, right and bottom, so only the bottom gets -20
        // pixels.
        mAlertDialog.setView(mBinding.getRoot(),0,0,0,-20);
        return this;
    }

    public static LavaDescDialog getInstance(){
        return new LavaDescDialog();
    }

    public LavaDescDialog setTitle(String title){
        mBinding.tvTitle.setText(title);
        return this;
    }

    public LavaDescDialog setImageCover(String imageUrl){
        // The cover is requested square at the screen width, with the default card shape as
        // placeholder.
        ImageLoader.loadImageWithView(mBinding.ivCover.getContext(), new GlideUrlSize(imageUrl, ScreenUtils.getScreenWidth(BaseApplication.getContext()), ScreenUtils.getScreenWidth(BaseApplication.getContext())), mBinding.ivCover, new RequestOptions().placeholder(ResUtils.getDrawable(R.drawable.shape_card_bg_default)));
        return this;
    }

    public LavaDescDialog setMessage(String msg) {
        mBinding.tvMsg.setText(msg);
        return this;
    }

    public void show() {
        if ((mActivityWeakReference == null)
                || (mActivityWeakReference.get() == null)
                || (mActivityWeakReference.get().isFinishing())) {
            return;
        }
        if (mActivityWeakReference != null
                && mActivityWeakReference.get() != null) {
            if (mAlertDialog != null) {
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                }
            }
        }
    }

    public boolean isShowing() {
        if (mAlertDialog != null) {
            return mAlertDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
                // After this, show does nothing until setActivity builds a new dialog.
                mAlertDialog = null;
            }
        }
    }

    public DialogInterface.OnClickListener mPositiveButtonListener;
    public DialogInterface.OnClickListener mNegativeButtonListener;

}
