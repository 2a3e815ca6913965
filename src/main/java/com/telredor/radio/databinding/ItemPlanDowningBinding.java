/*
 * Gives typed inflate and bind entry points for item_plan_downing, a layout whose binding exposes
 * no child views. Every overload reaches the base class with that layout id. The overloads without
 * a component argument supply DataBindingUtil's default component first.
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
 * Views of R.layout.item_plan_downing.
 */
public abstract class ItemPlanDowningBinding extends ViewDataBinding {

    /**
     * Forwards the component, root and watched-field count unchanged; there are no view fields to
     * set.
     */
    protected ItemPlanDowningBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemPlanDowningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlanDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemPlanDowningBinding>inflateInternal(inflater, R.layout.item_plan_downing, null, false, bindingComponent);
    }

    @NonNull
    public static ItemPlanDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlanDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id selects which binding inflateInternal creates; the type argument only
        // fixes the static return type.
        return ViewDataBinding.<ItemPlanDowningBinding>inflateInternal(inflater, R.layout.item_plan_downing, root, attachToRoot, bindingComponent);
    }

    public static ItemPlanDowningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlanDowningBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is not checked at compile time; it succeeds when the view belongs to
        // item_plan_downing.
        return (ItemPlanDowningBinding)bind(bindingComponent, view, R.layout.item_plan_downing);
    }
}
