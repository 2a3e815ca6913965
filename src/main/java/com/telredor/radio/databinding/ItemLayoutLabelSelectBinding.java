/*
 * Provides typed ways to inflate item_layout_label_select or to bind an already-inflated view of
 * it. No child view fields are exposed, only the root through the base class. Overloads chain from
 * fewest to most parameters, ending in inflateInternal or the base bind with the layout id.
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
 * Views of R.layout.item_layout_label_select.
 */
public abstract class ItemLayoutLabelSelectBinding extends ViewDataBinding {

    protected ItemLayoutLabelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's current default component, so the result follows whatever
        // component has been set as the default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLayoutLabelSelectBinding>inflateInternal(inflater, R.layout.item_layout_label_select, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutLabelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Given a parent, its layout params apply to the new root; attachToRoot decides whether
        // the root is also added to that parent.
        return ViewDataBinding.<ItemLayoutLabelSelectBinding>inflateInternal(inflater, R.layout.item_layout_label_select, root, attachToRoot, bindingComponent);
    }

    public static ItemLayoutLabelSelectBinding bind(@NonNull View view) {
        // The view must already be inflated from item_layout_label_select for the returned binding
        // to match it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutLabelSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemLayoutLabelSelectBinding)bind(bindingComponent, view, R.layout.item_layout_label_select);
    }
}
