/*
 * Declares typed, non-null handles to the views of the fragment_brand_vs layout, plus static
 * factories that create or attach a binding for it. Each inflate or bind overload without a
 * component argument fetches DataBindingUtil's default component. It then delegates to the
 * overload that takes one, which hands the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass locates the views and passes them into the protected
 * constructor, which stores each one once in a final field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_brand_vs.
 */
public abstract class FragmentBrandVsBinding extends ViewDataBinding {
    @NonNull
    public final View goneview;
    @NonNull
    public final ImageView ivReturnTop;
    @NonNull
    public final LinearLayout rclvLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout swrlLayout;
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentBrandVsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View goneview
        , ImageView ivReturnTop
        , LinearLayout rclvLayout
        , RecyclerView recyclerview
        , SmartRefreshLayout swrlLayout
        , IncludeTitleBarBinding titleBar
    ) {
        // The superclass must be initialised before any field is assigned. The local field count
        // tells it how many observable slots to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.goneview = goneview;
        this.ivReturnTop = ivReturnTop;
        this.rclvLayout = rclvLayout;
        this.recyclerview = recyclerview;
        this.swrlLayout = swrlLayout;
        this.titleBar = titleBar;
        // Links the included title bar binding to this one. The argument is the field itself, so
        // this call must come after titleBar is assigned.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentBrandVsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the returned root is not added to any
        // container. The caller must add it.
        return ViewDataBinding.<FragmentBrandVsBinding>inflateInternal(inflater, R.layout.fragment_brand_vs, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBrandVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root. The binding is still
        // returned either way.
        return ViewDataBinding.<FragmentBrandVsBinding>inflateInternal(inflater, R.layout.fragment_brand_vs, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandVsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandVsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of an inflated fragment_brand_vs layout.
        return (FragmentBrandVsBinding)bind(bindingComponent, view, R.layout.fragment_brand_vs);
    }
}
