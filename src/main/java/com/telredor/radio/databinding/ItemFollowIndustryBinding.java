/*
 * Abstract binding type for R.layout.item_follow_industry with no view fields of its own. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind
 * overloads look up the binding for an existing view. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
 * Views of R.layout.item_follow_industry.
 */
public abstract class ItemFollowIndustryBinding extends ViewDataBinding {

    protected ItemFollowIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount goes to ViewDataBinding as the number of observable fields to track;
        // ItemFollowIndustryBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemFollowIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFollowIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the tree comes back detached, and the root gets
        // no layout params from a parent.
        return ViewDataBinding.<ItemFollowIndustryBinding>inflateInternal(inflater, R.layout.item_follow_industry, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFollowIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFollowIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemFollowIndustryBinding>inflateInternal(inflater, R.layout.item_follow_industry, root, attachToRoot, bindingComponent);
    }

    public static ItemFollowIndustryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowIndustryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding found for this view is of another
        // type.
        return (ItemFollowIndustryBinding)bind(bindingComponent, view, R.layout.item_follow_industry);
    }
}
