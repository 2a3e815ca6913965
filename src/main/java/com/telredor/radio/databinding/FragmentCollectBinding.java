/*
 * Holds typed references to the views of the collect fragment layout and gives static ways to
 * inflate or bind it. Each overload without a component argument fetches DataBindingUtil's default
 * component and hands off to the deprecated overload that takes one. That overload calls
 * inflateInternal or bind with R.layout.fragment_collect, and the concrete subclass supplies the
 * views.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_collect.
 */
public abstract class FragmentCollectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvCreate;

    /**
     * Views arrive already resolved from the subclass. setContainedBinding registers the title bar
     * as a child binding, and the subclass observes that child as local field 0.
     */
    protected FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , SwipeRefreshLayout swipeLayout
        , IncludeTitleBarBinding titleBar
        , TextView tvCreate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        this.tvCreate = tvCreate;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, but with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false builds a detached tree, so the caller must add the
        // returned root view itself.
        return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new views are added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, root, attachToRoot, bindingComponent);
    }

    public static FragmentCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of an inflated fragment_collect layout.
        return (FragmentCollectBinding)bind(bindingComponent, view, R.layout.fragment_collect);
    }
}
