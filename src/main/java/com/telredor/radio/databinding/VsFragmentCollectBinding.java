/*
 * Exposes the single RecyclerView of R.layout.vs_fragment_collect as a public final field. Static
 * factories either inflate that layout or bind a view already inflated from it. The layout has no
 * variables, so this class has no setters or getters. The short inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to deprecated ones, which pass the layout id to
 * ViewDataBinding so it can build the concrete subclass.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.telredor.radio.R;

/**
 * Views of R.layout.vs_fragment_collect.
 */
public abstract class VsFragmentCollectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;

    protected VsFragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
    ) {
        // The base class is set up before the final recyclerview field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static VsFragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the root comes back detached for the caller to place.
        return ViewDataBinding.<VsFragmentCollectBinding>inflateInternal(inflater, R.layout.vs_fragment_collect, null, false, bindingComponent);
    }

    @NonNull
    public static VsFragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<VsFragmentCollectBinding>inflateInternal(inflater, R.layout.vs_fragment_collect, root, attachToRoot, bindingComponent);
    }

    public static VsFragmentCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsFragmentCollectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result; the view is expected to come from this layout.
        return (VsFragmentCollectBinding)bind(bindingComponent, view, R.layout.vs_fragment_collect);
    }
}
