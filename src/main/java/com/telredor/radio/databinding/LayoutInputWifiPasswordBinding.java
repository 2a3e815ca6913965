/*
 * Supplies typed factory methods for one layout's binding. The inflate overloads create the views
 * through inflateInternal, and the bind overloads attach to views already inflated from that
 * layout, with the shorter overloads filling in the default binding component. It declares no
 * views or variables, which leaves its subclass only dirty flags to manage.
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
 * Views of R.layout.layout_input_wifi_password.
 */
public abstract class LayoutInputWifiPasswordBinding extends ViewDataBinding {

    /**
     * Passes the observable-field count on to the parent; the subclass gives 0.
     */
    protected LayoutInputWifiPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach false, the inflated root comes back unattached.
        return ViewDataBinding.<LayoutInputWifiPasswordBinding>inflateInternal(inflater, R.layout.layout_input_wifi_password, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutInputWifiPasswordBinding>inflateInternal(inflater, R.layout.layout_input_wifi_password, root, attachToRoot, bindingComponent);
    }

    public static LayoutInputWifiPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInputWifiPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id makes the parent build the matching subclass, and the cast narrows it.
        return (LayoutInputWifiPasswordBinding)bind(bindingComponent, view, R.layout.layout_input_wifi_password);
    }
}
