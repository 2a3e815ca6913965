/*
 * Creates or attaches the binding for R.layout.item_record_layout, a layout with no named views
 * and no bindable variable. The inflate overloads funnel into ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view through the base class's bind. Each overload that omits
 * a component argument passes DataBindingUtil.getDefaultComponent().
 */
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
 * Views of R.layout.item_record_layout.
 */
public abstract class ItemRecordLayoutBinding extends ViewDataBinding {

    protected ItemRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Subclasses give the number of observable fields to watch; ItemRecordLayoutBindingImpl
        // gives 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component can be null if none was ever set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the caller must add the returned root to a parent.
        return ViewDataBinding.<ItemRecordLayoutBinding>inflateInternal(inflater, R.layout.item_record_layout, null, false, bindingComponent);
    }

    @NonNull
    public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root with attachToRoot true receives the inflated view before the binding is
        // returned.
        return ViewDataBinding.<ItemRecordLayoutBinding>inflateInternal(inflater, R.layout.item_record_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRecordLayoutBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecordLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root of an item_record_layout inflation; any other view makes the cast fail.
        return (ItemRecordLayoutBinding)bind(bindingComponent, view, R.layout.item_record_layout);
    }
}
