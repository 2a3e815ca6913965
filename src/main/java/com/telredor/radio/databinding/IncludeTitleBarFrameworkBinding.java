/*
 * Declares the binding type for the include_title_bar_framework layout and its static entry
 * points, which either inflate that layout or attach a binding to a view already inflated from it.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its twin. The twins hand the layout id to ViewDataBinding, which builds the concrete
 * binding.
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
 * Views of R.layout.include_title_bar_framework.
 */
public abstract class IncludeTitleBarFrameworkBinding extends ViewDataBinding {

    protected IncludeTitleBarFrameworkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeTitleBarFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTitleBarFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root without parent layout
        // params.
        return ViewDataBinding.<IncludeTitleBarFrameworkBinding>inflateInternal(inflater, R.layout.include_title_bar_framework, null, false, bindingComponent);
    }

    @NonNull
    public static IncludeTitleBarFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lets the inflater build layout params, and attachToRoot true also adds
        // the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTitleBarFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<IncludeTitleBarFrameworkBinding>inflateInternal(inflater, R.layout.include_title_bar_framework, root, attachToRoot, bindingComponent);
    }

    public static IncludeTitleBarFrameworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTitleBarFrameworkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the view to be the root of this layout.
        return (IncludeTitleBarFrameworkBinding)bind(bindingComponent, view, R.layout.include_title_bar_framework);
    }
}
