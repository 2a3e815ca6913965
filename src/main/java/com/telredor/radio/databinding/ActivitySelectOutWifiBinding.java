/*
 * Supplies static factories for R.layout.activity_select_out_wifi, each returning a binding typed
 * as ActivitySelectOutWifiBinding. inflate builds the view tree through inflateInternal, either
 * detached or under a parent the caller gives. bind wraps a view that was already inflated from
 * this layout. Overloads lacking a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated overloads.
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
 * Views of R.layout.activity_select_out_wifi.
 */
public abstract class ActivitySelectOutWifiBinding extends ViewDataBinding {

    /**
     * No views are exposed as fields; ActivitySelectOutWifiBindingImpl passes a field count of 0.
     */
    protected ActivitySelectOutWifiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySelectOutWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // A null default component is forwarded unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectOutWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false give a detached root, so parent-dependent layout parameters stay
        // unresolved.
        return ViewDataBinding.<ActivitySelectOutWifiBinding>inflateInternal(inflater, R.layout.activity_select_out_wifi, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySelectOutWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller supply the parent and choose whether the new layout is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectOutWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout becomes a child of root.
        return ViewDataBinding.<ActivitySelectOutWifiBinding>inflateInternal(inflater, R.layout.activity_select_out_wifi, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectOutWifiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectOutWifiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class, so the cast holds only for views inflated from
        // activity_select_out_wifi.
        return (ActivitySelectOutWifiBinding)bind(bindingComponent, view, R.layout.activity_select_out_wifi);
    }
}
