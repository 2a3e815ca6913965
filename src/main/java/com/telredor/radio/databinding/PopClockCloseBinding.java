/*
 * Exposes the clock-close popup's root RelativeLayout, its RecyclerView and its cancel TextView as
 * public final fields. Instances are built only through static inflate and bind factories tied to
 * R.layout.pop_clock_close. The layout declares no variables, so this class has no setters or
 * getters. The short inflate overloads differ only in whether a parent ViewGroup and attach flag
 * are given. Each one adds DataBindingUtil's default component and forwards to a deprecated
 * overload, which passes the layout id on.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.pop_clock_close.
 */
public abstract class PopClockCloseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clayout;
    @NonNull
    public final RecyclerView rclvClockClose;
    @NonNull
    public final TextView tvCancle;

    protected PopClockCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout clayout
        , RecyclerView rclvClockClose
        , TextView tvCancle
    ) {
        // The base class is set up first because the three view fields are final and are assigned
        // only once, right after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.clayout = clayout;
        this.rclvClockClose = rclvClockClose;
        this.tvCancle = tvCancle;
    }

    @NonNull
    public static PopClockCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopClockCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root is not attached to anything, and its XML layout params
        // are not resolved against a container.
        return ViewDataBinding.<PopClockCloseBinding>inflateInternal(inflater, R.layout.pop_clock_close, null, false, bindingComponent);
    }

    @NonNull
    public static PopClockCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopClockCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root; the binding is returned
        // in both cases.
        return ViewDataBinding.<PopClockCloseBinding>inflateInternal(inflater, R.layout.pop_clock_close, root, attachToRoot, bindingComponent);
    }

    public static PopClockCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopClockCloseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
        // binding type.
        return (PopClockCloseBinding)bind(bindingComponent, view, R.layout.pop_clock_close);
    }
}
