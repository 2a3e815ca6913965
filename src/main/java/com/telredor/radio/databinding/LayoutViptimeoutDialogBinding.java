/*
 * Holds five TextView references for the layout_viptimeout_dialog layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * overload without a component argument forwards to its deprecated counterpart with
 * DataBindingUtil's default component. Those counterparts call inflateInternal with the fixed
 * layout id, and bind goes through ViewDataBinding.bind in the same way. A subclass does the
 * actual view lookup and passes the views into the protected constructor.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;

public abstract class LayoutViptimeoutDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvMsgInfo;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;
    /**
     * Each view is assigned once into a final field; _localFieldCount tells the base class how
     * many observable fields the subclass tracks.
     */
    protected LayoutViptimeoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvCancle, TextView tvMsg, TextView tvMsgInfo, TextView tvOk, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancle = tvCancle;
        this.tvMsg = tvMsg;
        this.tvMsgInfo = tvMsgInfo;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }
    /**
     * With attachToRoot true the inflated view is added to root; with root null it is returned
     * without parent layout params.
     */
    @NonNull
    public static LayoutViptimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutViptimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutViptimeoutDialogBinding>inflateInternal(inflater, R.layout.layout_viptimeout_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutViptimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutViptimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<LayoutViptimeoutDialogBinding>inflateInternal(inflater, R.layout.layout_viptimeout_dialog, null, false, component);
    }
    public static LayoutViptimeoutDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutViptimeoutDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the base binder which binding class to build for the view, and the
        // result is cast to this type.
        return (LayoutViptimeoutDialogBinding)bind(component, view, R.layout.layout_viptimeout_dialog);
    }
}
