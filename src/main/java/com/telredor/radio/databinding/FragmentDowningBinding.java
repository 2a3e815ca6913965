/*
 * Exposes the single RecyclerView of fragment_downing as rclvDowning. It also offers static
 * factories that inflate that layout or bind an existing view to it, and each returns the concrete
 * binding. No variable is declared here, so the binding only gives typed access to the list after
 * creation.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_downing.
 */
public abstract class FragmentDowningBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rclvDowning;

    protected FragmentDowningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rclvDowning
    ) {
        // The field is final and is set once, from the view the subclass constructor takes from
        // its slot array.
        super(_bindingComponent, _root, _localFieldCount);
        this.rclvDowning = rclvDowning;
    }

    @NonNull
    public static FragmentDowningBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component, giving a detached tree with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout parameters are not resolved
        // against any parent.
        return ViewDataBinding.<FragmentDowningBinding>inflateInternal(inflater, R.layout.fragment_downing, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDowningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentDowningBinding>inflateInternal(inflater, R.layout.fragment_downing, root, attachToRoot, bindingComponent);
    }

    public static FragmentDowningBinding bind(@NonNull View view) {
        // Uses the default component; the deprecated overload does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDowningBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view is the root of a tree inflated from fragment_downing.
        return (FragmentDowningBinding)bind(bindingComponent, view, R.layout.fragment_downing);
    }
}
