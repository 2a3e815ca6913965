/*
 * Typed entry points for the item_dot_tab views. Each inflate overload builds
 * R.layout.item_dot_tab through ViewDataBinding.inflateInternal, and each bind overload attaches
 * to an existing root; all of them return the concrete binding. The shorter forms supply
 * DataBindingUtil.getDefaultComponent(), looked up at every call, and the deprecated forms take
 * the component from the caller. There are no variables.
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
 * Views of R.layout.item_dot_tab.
 */
public abstract class ItemDotTabBinding extends ViewDataBinding {

    protected ItemDotTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDotTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach set to false leaves the root unattached and its layout
        // parameters unused by LayoutInflater.
        return ViewDataBinding.<ItemDotTabBinding>inflateInternal(inflater, R.layout.item_dot_tab, null, false, bindingComponent);
    }

    @NonNull
    public static ItemDotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemDotTabBinding>inflateInternal(inflater, R.layout.item_dot_tab, root, attachToRoot, bindingComponent);
    }

    public static ItemDotTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDotTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds for a view inflated from item_dot_tab, since the lookup uses that layout
        // id.
        return (ItemDotTabBinding)bind(bindingComponent, view, R.layout.item_dot_tab);
    }
}
