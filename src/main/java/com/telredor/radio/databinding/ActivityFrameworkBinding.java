/*
 * Provides static factories for R.layout.activity_framework that return a binding typed as
 * ActivityFrameworkBinding. The inflate overloads build the view tree through inflateInternal,
 * either detached or under a given parent. The bind overloads wrap a view already inflated from
 * this layout. Overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated overloads, which do the work.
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
 * Views of R.layout.activity_framework.
 */
public abstract class ActivityFrameworkBinding extends ViewDataBinding {

    /**
     * The field count goes straight to ViewDataBinding; ActivityFrameworkBindingImpl passes 0
     * because it observes nothing.
     */
    protected ActivityFrameworkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent may return null when no default component was set, and the call
        // passes it on unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false leaves the returned root unattached, so layout parameters that
        // depend on a parent are not resolved.
        return ViewDataBinding.<ActivityFrameworkBinding>inflateInternal(inflater, R.layout.activity_framework, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the two-argument form except that the caller chooses the parent and whether to
        // attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root as a child.
        return ViewDataBinding.<ActivityFrameworkBinding>inflateInternal(inflater, R.layout.activity_framework, root, attachToRoot, bindingComponent);
    }

    public static ActivityFrameworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFrameworkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build, so view must come from
        // activity_framework for this cast to hold.
        return (ActivityFrameworkBinding)bind(bindingComponent, view, R.layout.activity_framework);
    }
}
