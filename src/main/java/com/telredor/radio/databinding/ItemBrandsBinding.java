/*
 * Declares the binding type for the item_brands layout: two image views exposed as fields and a
 * BrandBean variable held in mBean. The concrete subclass supplies setBean, while getBean reads
 * the field back. Static factories inflate the layout or bind an existing view, and overloads
 * lacking a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnozo.core.bean.search.BrandBean;
import com.telredor.radio.R;

/**
 * Views of R.layout.item_brands and its variable bean.
 */
public abstract class ItemBrandsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivLogo;
    /**
     * Written by the subclass's setBean and returned by getBean; may be null.
     */
    @Bindable
    protected BrandBean mBean;

    /**
     * The two ImageViews arrive already found by the subclass from its bindings array and stay
     * fixed for the binding's life.
     */
    protected ItemBrandsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , ImageView ivLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivLogo = ivLogo;
    }

    public abstract void setBean(@Nullable BrandBean Bean);

    @Nullable
    public BrandBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemBrandsBinding>inflateInternal(inflater, R.layout.item_brands, null, false, bindingComponent);
    }

    @NonNull
    public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the inflated view detached.
        return ViewDataBinding.<ItemBrandsBinding>inflateInternal(inflater, R.layout.item_brands, root, attachToRoot, bindingComponent);
    }

    public static ItemBrandsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBrandsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the view to be the root of item_brands.
        return (ItemBrandsBinding)bind(bindingComponent, view, R.layout.item_brands);
    }
}
