/*
 * Exposes the single container view of R.layout.activity_single_fragment and the static factories
 * that create or wrap that layout. The constructor only stores the container passed in by
 * ActivitySingleFragmentBindingImpl, which takes it from slot 0. inflate goes through
 * inflateInternal, either detached or under a given parent. bind wraps a view already inflated
 * from this layout. Overloads lacking a component argument forward DataBindingUtil's default
 * component to the deprecated forms.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telredor.radio.R;

/**
 * Views of R.layout.activity_single_fragment.
 */
public abstract class ActivitySingleFragmentBinding extends ViewDataBinding {
    /**
     * This is the layout's root view itself, taken from slot 0, not a child looked up by id.
     */
    @NonNull
    public final FrameLayout singleFragmentContainer;

    protected ActivitySingleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout singleFragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once; the field is final and set before any rebind can run.
        this.singleFragmentContainer = singleFragmentContainer;
    }

    @NonNull
    public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null default component is passed along unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root comes back detached and its parent-dependent
        // layout parameters are not resolved.
        return ViewDataBinding.<ActivitySingleFragmentBinding>inflateInternal(inflater, R.layout.activity_single_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller pick the parent and whether the layout is attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated layout under root.
        return ViewDataBinding.<ActivitySingleFragmentBinding>inflateInternal(inflater, R.layout.activity_single_fragment, root, attachToRoot, bindingComponent);
    }

    public static ActivitySingleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySingleFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class, so view must be inflated from
        // activity_single_fragment for the cast to hold.
        return (ActivitySingleFragmentBinding)bind(bindingComponent, view, R.layout.activity_single_fragment);
    }
}
