/*
 * Abstract binding for vs_more_fragment_record. It exposes two ImageViews, a RecyclerView, a
 * SwipeRefreshLayout, the TextView tvTime, and titleBar, an IncludeTitleBarBinding for an included
 * layout. The static inflate and bind factories give the layout id to ViewDataBinding, with the
 * overloads that take no component filling in DataBindingUtil.getDefaultComponent(). The
 * constructor stores every view and then registers titleBar as a contained binding, so the
 * included layout's rebind requests pass through this binding.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.vs_more_fragment_record.
 */
public abstract class VsMoreFragmentRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    /**
     * A nested binding rather than a view; it owns the views of the included title bar layout.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvTime;

    /**
     * ivNext and ivPrevious share a type, so passing them in swapped order compiles and silently
     * crosses the two fields.
     */
    protected VsMoreFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNext
        , ImageView ivPrevious
        , RecyclerView recyclerview
        , SwipeRefreshLayout swipeLayout
        , IncludeTitleBarBinding titleBar
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.recyclerview = recyclerview;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        this.tvTime = tvTime;
        // Must run after titleBar is assigned, because it reads the field. Once registered,
        // titleBar routes its rebind requests through this binding instead of scheduling its own.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static VsMoreFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsMoreFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, and the included title
        // bar comes with it.
        return ViewDataBinding.<VsMoreFragmentRecordBinding>inflateInternal(inflater, R.layout.vs_more_fragment_record, null, false, bindingComponent);
    }

    @NonNull
    public static VsMoreFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsMoreFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot true also makes the inflated
        // view its child.
        return ViewDataBinding.<VsMoreFragmentRecordBinding>inflateInternal(inflater, R.layout.vs_more_fragment_record, root, attachToRoot, bindingComponent);
    }

    public static VsMoreFragmentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsMoreFragmentRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_more_fragment_record layout.
        return (VsMoreFragmentRecordBinding)bind(bindingComponent, view, R.layout.vs_more_fragment_record);
    }
}
