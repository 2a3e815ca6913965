/*
 * Typed entry points for the fragment_record layout, exposing its SwipeRefreshLayout and
 * RecyclerView as public final fields. Each inflate overload inflates that layout, and each bind
 * overload wraps a view already inflated from it. The overloads without a component delegate with
 * DataBindingUtil's default component to the deprecated ones.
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
 * Views of R.layout.fragment_record.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Parameters follow field order, not slot order, so the subclass passes bindings[2] for
     * recyclerview and bindings[1] for swipeLayout.
     */
    protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root is returned unattached.
        return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, bindingComponent);
    }

    public static FragmentRecordBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the base bind returning the binding type made for
        // R.layout.fragment_record.
        return (FragmentRecordBinding)bind(bindingComponent, view, R.layout.fragment_record);
    }
}
