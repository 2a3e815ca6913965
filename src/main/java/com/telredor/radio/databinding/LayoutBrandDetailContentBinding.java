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
 * Views of R.layout.layout_brand_detail_content.
 */
public abstract class LayoutBrandDetailContentBinding extends ViewDataBinding {

    protected LayoutBrandDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutBrandDetailContentBinding>inflateInternal(inflater, R.layout.layout_brand_detail_content, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutBrandDetailContentBinding>inflateInternal(inflater, R.layout.layout_brand_detail_content, root, attachToRoot, bindingComponent);
    }

    public static LayoutBrandDetailContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBrandDetailContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutBrandDetailContentBinding)bind(bindingComponent, view, R.layout.layout_brand_detail_content);
    }
}
