/*
 * Abstract binding for the vs_fragment_down layout. It holds the layout's one RecyclerView and has
 * static factories that either inflate the layout or attach to a view already inflated from it.
 * Each factory without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin. That twin hands the layout id to ViewDataBinding, which creates
 * the concrete subclass; the subclass finds the view and passes it to the protected constructor.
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
 * Views of R.layout.vs_fragment_down.
 */
public abstract class VsFragmentDownBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rclvDown;

    protected VsFragmentDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rclvDown
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rclvDown = rclvDown;
    }

    @NonNull
    public static VsFragmentDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root view comes back detached, and the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<VsFragmentDownBinding>inflateInternal(inflater, R.layout.vs_fragment_down, null, false, bindingComponent);
    }

    @NonNull
    public static VsFragmentDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<VsFragmentDownBinding>inflateInternal(inflater, R.layout.vs_fragment_down, root, attachToRoot, bindingComponent);
    }

    public static VsFragmentDownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsFragmentDownBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_fragment_down layout.
        return (VsFragmentDownBinding)bind(bindingComponent, view, R.layout.vs_fragment_down);
    }
}
