/*
 * Exposes the views of fragment_lava_msg as public final fields: a RecyclerView, a
 * SwipeRefreshLayout and the binding of the included title bar. Static inflate and bind methods
 * create the binding. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and the twin gives
 * R.layout.fragment_lava_msg to ViewDataBinding. Only a subclass can fill the fields, through the
 * protected constructor.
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

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_lava_msg.
 */
public abstract class FragmentLavaMsgBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentLavaMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , SwipeRefreshLayout swipeLayout
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        // Makes this binding the container of titleBar, so that a rebind the included binding
        // requests goes through this one.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentLavaMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to any hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the caller has to add binding.getRoot() to a
        // parent itself.
        return ViewDataBinding.<FragmentLavaMsgBinding>inflateInternal(inflater, R.layout.fragment_lava_msg, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated form, with the app's default binding component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; root's layout params are
        // applied in either case when root is not null.
        return ViewDataBinding.<FragmentLavaMsgBinding>inflateInternal(inflater, R.layout.fragment_lava_msg, root, attachToRoot, bindingComponent);
    }

    public static FragmentLavaMsgBinding bind(@NonNull View view) {
        // For a view that is already inflated, for example inside a fragment's onViewCreated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLavaMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup goes by the layout id, and the cast depends on the view really coming from
        // fragment_lava_msg.
        return (FragmentLavaMsgBinding)bind(bindingComponent, view, R.layout.fragment_lava_msg);
    }
}
