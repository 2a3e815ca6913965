/*
 * Exposes typed creation methods for one layout's binding. The inflate overloads build the views
 * via inflateInternal, the bind overloads wrap views already inflated from it, and any overload
 * lacking a component uses the default one. With no views or variables declared here, the subclass
 * has only dirty flags to keep.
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
 * Views of R.layout.layout_likepopupwindow.
 */
public abstract class LayoutLikepopupwindowBinding extends ViewDataBinding {

    /**
     * The subclass hands in 0 here, since it has no observable fields.
     */
    protected LayoutLikepopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutLikepopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLikepopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false attach give back a root that is not attached anywhere.
        return ViewDataBinding.<LayoutLikepopupwindowBinding>inflateInternal(inflater, R.layout.layout_likepopupwindow, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutLikepopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLikepopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutLikepopupwindowBinding>inflateInternal(inflater, R.layout.layout_likepopupwindow, root, attachToRoot, bindingComponent);
    }

    public static LayoutLikepopupwindowBinding bind(@NonNull View view) {
        // Uses the default component, then calls the deprecated two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLikepopupwindowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the subclass the parent builds, which the cast narrows.
        return (LayoutLikepopupwindowBinding)bind(bindingComponent, view, R.layout.layout_likepopupwindow);
    }
}
