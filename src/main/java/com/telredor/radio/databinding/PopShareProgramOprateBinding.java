/*
 * Holds the share popup's views and one bindable Popup_ShareProgramOperating value. The views are
 * a root RelativeLayout, a cover ImageView, three share-target LinearLayouts, five TextViews and a
 * plain View. The static inflate and bind factories tie instances to
 * R.layout.pop_share_program_oprate. Overloads without a component use DataBindingUtil's default
 * component and forward to deprecated ones. setPopwindow is abstract;
 * PopShareProgramOprateBindingImpl implements it by storing the value and rebinding, which routes
 * clicks on the root, the three share-target layouts and the cancel text to the popwindow's
 * onClick. getPopwindow returns the stored field.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.dialog.Popup_ShareProgramOperating;

/**
 * Views of R.layout.pop_share_program_oprate and its variable popwindow.
 */
public abstract class PopShareProgramOprateBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clayout;
    @NonNull
    public final ImageView ivProgramCover;
    @NonNull
    public final LinearLayout llSina;
    @NonNull
    public final LinearLayout llWx;
    @NonNull
    public final LinearLayout llWxMoments;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvProgramSongNum;
    @NonNull
    public final TextView tvShareProgramNotice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vv;
    /**
     * Set through setPopwindow in the concrete subclass and read there during executeBindings to
     * build the click listener; it is null until then.
     */
    @Bindable
    protected Popup_ShareProgramOperating mPopwindow;

    protected PopShareProgramOprateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout clayout
        , ImageView ivProgramCover
        , LinearLayout llSina
        , LinearLayout llWx
        , LinearLayout llWxMoments
        , TextView tvCancle
        , TextView tvProgramName
        , TextView tvProgramSongNum
        , TextView tvShareProgramNotice
        , TextView tvTitle
        , View vv
    ) {
        // Base setup comes first; the eleven final view fields are then assigned once, in
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.clayout = clayout;
        this.ivProgramCover = ivProgramCover;
        this.llSina = llSina;
        this.llWx = llWx;
        this.llWxMoments = llWxMoments;
        this.tvCancle = tvCancle;
        this.tvProgramName = tvProgramName;
        this.tvProgramSongNum = tvProgramSongNum;
        this.tvShareProgramNotice = tvShareProgramNotice;
        this.tvTitle = tvTitle;
        this.vv = vv;
    }

    /**
     * In PopShareProgramOprateBindingImpl, passing null clears the click listeners of the five
     * clickable views on the next rebind.
     */
    public abstract void setPopwindow(@Nullable Popup_ShareProgramOperating Popwindow);

    @Nullable
    public Popup_ShareProgramOperating getPopwindow() {
        return mPopwindow;
    }

    @NonNull
    public static PopShareProgramOprateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopShareProgramOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent with attachToRoot false returns a detached root, as needed when the caller
        // places it in a popup itself.
        return ViewDataBinding.<PopShareProgramOprateBinding>inflateInternal(inflater, R.layout.pop_share_program_oprate, null, false, bindingComponent);
    }

    @NonNull
    public static PopShareProgramOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopShareProgramOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root before the binding is
        // returned.
        return ViewDataBinding.<PopShareProgramOprateBinding>inflateInternal(inflater, R.layout.pop_share_program_oprate, root, attachToRoot, bindingComponent);
    }

    public static PopShareProgramOprateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopShareProgramOprateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result to this binding type.
        return (PopShareProgramOprateBinding)bind(bindingComponent, view, R.layout.pop_share_program_oprate);
    }
}
