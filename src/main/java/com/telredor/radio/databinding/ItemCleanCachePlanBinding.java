/*
 * Declares the binding type for the item_clean_cache_plan layout, which adds no views or variables
 * to ViewDataBinding. Callers inflate the layout or bind an existing root view through the static
 * methods. Those without a component pass DataBindingUtil.getDefaultComponent() on, and the rest
 * let ViewDataBinding create the binding for this layout id.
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
 * Views of R.layout.item_clean_cache_plan.
 */
public abstract class ItemCleanCachePlanBinding extends ViewDataBinding {

    /**
     * Forwards its arguments unchanged to ViewDataBinding.
     */
    protected ItemCleanCachePlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemCleanCachePlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCleanCachePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent is null and attachToRoot is false, so the root is returned on its own.
        return ViewDataBinding.<ItemCleanCachePlanBinding>inflateInternal(inflater, R.layout.item_clean_cache_plan, null, false, bindingComponent);
    }

    @NonNull
    public static ItemCleanCachePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCleanCachePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent, if given, supplies layout params; attachToRoot adds the view to it.
        return ViewDataBinding.<ItemCleanCachePlanBinding>inflateInternal(inflater, R.layout.item_clean_cache_plan, root, attachToRoot, bindingComponent);
    }

    public static ItemCleanCachePlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCleanCachePlanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of item_clean_cache_plan.
        return (ItemCleanCachePlanBinding)bind(bindingComponent, view, R.layout.item_clean_cache_plan);
    }
}
