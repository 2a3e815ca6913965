/*
 * Typed entry points for the fragment_program_list layout: each inflate overload inflates that
 * layout, and each bind overload attaches to a view already inflated from it, returning the
 * binding. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one. Every path therefore ends in
 * ViewDataBinding.inflateInternal or bind with the fixed layout id. The layout exposes no named
 * views, so the binding holds only its root.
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
 * Views of R.layout.fragment_program_list.
 */
public abstract class FragmentProgramListBinding extends ViewDataBinding {

    /**
     * Passes straight through; the local field count is how many observable slots the base class
     * tracks for change listeners.
     */
    protected FragmentProgramListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<FragmentProgramListBinding>inflateInternal(inflater, R.layout.fragment_program_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentProgramListBinding>inflateInternal(inflater, R.layout.fragment_program_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentProgramListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProgramListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentProgramListBinding)bind(bindingComponent, view, R.layout.fragment_program_list);
    }
}
