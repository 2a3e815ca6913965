/*
 * Declares the binding type for the item_change_industry_child_list layout, exposing no views or
 * variables beyond the ViewDataBinding base. Its static methods inflate the layout or bind a view
 * already inflated from it. The short overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate, and the long ones give ViewDataBinding the layout id to build the binding.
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
 * Views of R.layout.item_change_industry_child_list.
 */
public abstract class ItemChangeIndustryChildListBinding extends ViewDataBinding {

    /**
     * Passes the component, the root and the observed-field count unchanged to ViewDataBinding.
     */
    protected ItemChangeIndustryChildListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemChangeIndustryChildListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChangeIndustryChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached, so the caller places the returned root.
        return ViewDataBinding.<ItemChangeIndustryChildListBinding>inflateInternal(inflater, R.layout.item_change_industry_child_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemChangeIndustryChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChangeIndustryChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The same path, with a caller-chosen parent and attach choice.
        return ViewDataBinding.<ItemChangeIndustryChildListBinding>inflateInternal(inflater, R.layout.item_change_industry_child_list, root, attachToRoot, bindingComponent);
    }

    public static ItemChangeIndustryChildListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChangeIndustryChildListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of this layout for the cast to succeed.
        return (ItemChangeIndustryChildListBinding)bind(bindingComponent, view, R.layout.item_change_industry_child_list);
    }
}
