/*
 * Typed access to the brand-detail layout: a SwipeRefreshLayout holding a RecyclerView, an
 * ImageView, and an included title bar. inflate builds a tree from R.layout.fragment_brand_detail,
 * and bind wraps an existing one. The short overloads add DataBindingUtil's default component and
 * call the deprecated ones, which pass the layout id to ViewDataBinding. The constructor stores
 * the views a subclass has found and links the title bar's binding to this one.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_brand_detail.
 */
public abstract class FragmentBrandDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivReturnTop;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swrlLayout;
    /**
     * A nested binding whose pending work runs when this binding executes.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentBrandDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivReturnTop
        , RecyclerView recyclerview
        , SwipeRefreshLayout swrlLayout
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReturnTop = ivReturnTop;
        this.recyclerview = recyclerview;
        this.swrlLayout = swrlLayout;
        this.titleBar = titleBar;
        // Registers this binding as the title bar's container, so the title bar's rebind requests
        // go through here.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentBrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached tree: there is no parent and nothing is attached.
        return ViewDataBinding.<FragmentBrandDetailBinding>inflateInternal(inflater, R.layout.fragment_brand_detail, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, root receives the inflated tree.
        return ViewDataBinding.<FragmentBrandDetailBinding>inflateInternal(inflater, R.layout.fragment_brand_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_brand_detail, because that layout
        // id selects the binding class.
        return (FragmentBrandDetailBinding)bind(bindingComponent, view, R.layout.fragment_brand_detail);
    }
}
