/*
 * Offers static factories for R.layout.activity_select_wifi_conn that return a binding typed as
 * ActivitySelectWifiConnBinding. inflate creates the views through inflateInternal, detached or
 * under a caller-given parent. bind wraps a view that was already inflated from this layout. The
 * overloads without a component argument obtain DataBindingUtil's default component and delegate
 * to the deprecated forms, which make the library calls.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.activity_select_wifi_conn.
 */
public abstract class ActivitySelectWifiConnBinding extends ViewDataBinding {

    /**
     * The count is forwarded to ViewDataBinding; ActivitySelectWifiConnBindingImpl supplies 0.
     */
    protected ActivitySelectWifiConnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySelectWifiConnBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes on the default component even when it is null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectWifiConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false return an unattached root; layout parameters that need a parent
        // are not resolved.
        return ViewDataBinding.<ActivitySelectWifiConnBinding>inflateInternal(inflater, R.layout.activity_select_wifi_conn, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySelectWifiConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the two-argument inflate, but with a caller-chosen parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectWifiConnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true the new layout is added to root.
        return ViewDataBinding.<ActivitySelectWifiConnBinding>inflateInternal(inflater, R.layout.activity_select_wifi_conn, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectWifiConnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectWifiConnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view coming from activity_select_wifi_conn, because the layout id
        // picks the binding class.
        return (ActivitySelectWifiConnBinding)bind(bindingComponent, view, R.layout.activity_select_wifi_conn);
    }
}
