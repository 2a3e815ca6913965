/*
 * Abstract binding for vs_fragment_record. It exposes two ImageViews, ivNext and ivPrevious, plus
 * a RecyclerView and the TextView tvTime. The static inflate and bind factories pass the layout id
 * to ViewDataBinding, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones. The subclass finds the four
 * views and passes them to the constructor, which takes them in alphabetical field order.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.vs_fragment_record.
 */
public abstract class VsFragmentRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvTime;

    /**
     * ivNext and ivPrevious share a type, so passing them in swapped order compiles and silently
     * exchanges the two fields.
     */
    protected VsFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivNext
        , ImageView ivPrevious
        , RecyclerView recyclerview
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.recyclerview = recyclerview;
        this.tvTime = tvTime;
    }

    @NonNull
    public static VsFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached root that the caller adds to a
        // hierarchy.
        return ViewDataBinding.<VsFragmentRecordBinding>inflateInternal(inflater, R.layout.vs_fragment_record, null, false, bindingComponent);
    }

    @NonNull
    public static VsFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot true also makes the inflated
        // view a child of it.
        return ViewDataBinding.<VsFragmentRecordBinding>inflateInternal(inflater, R.layout.vs_fragment_record, root, attachToRoot, bindingComponent);
    }

    public static VsFragmentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsFragmentRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_fragment_record layout.
        return (VsFragmentRecordBinding)bind(bindingComponent, view, R.layout.vs_fragment_record);
    }
}
