/*
 * Holds typed references to the views of the collect-detail fragment layout: a play-all row, a
 * list and the shared title bar. Inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and hand off to the deprecated overloads. Those overloads
 * call inflateInternal or bind with R.layout.fragment_collect_detail.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_collect_detail.
 */
public abstract class FragmentCollectDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout playAllLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * Views come resolved from the subclass. setContainedBinding makes the title bar a child
     * binding, which the subclass tracks as local field 0.
     */
    protected FragmentCollectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout playAllLayout
        , RecyclerView recyclerview
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playAllLayout = playAllLayout;
        this.recyclerview = recyclerview;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentCollectDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the result is a detached tree that the caller
        // must place itself.
        return ViewDataBinding.<FragmentCollectDetailBinding>inflateInternal(inflater, R.layout.fragment_collect_detail, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentCollectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters, and receives the new views only if
        // attachToRoot is true.
        return ViewDataBinding.<FragmentCollectDetailBinding>inflateInternal(inflater, R.layout.fragment_collect_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentCollectDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casting is valid only when view is the root of an inflated fragment_collect_detail
        // layout.
        return (FragmentCollectDetailBinding)bind(bindingComponent, view, R.layout.fragment_collect_detail);
    }
}
