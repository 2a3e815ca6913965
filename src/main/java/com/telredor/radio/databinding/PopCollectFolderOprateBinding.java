/*
 * Binding base for R.layout.pop_collect_folder_oprate that exposes no named views and no
 * variables; callers reach the inflated tree only through getRoot(). Each static inflate and bind
 * factory ends in a ViewDataBinding call carrying this layout id. The non-deprecated factories
 * supply DataBindingUtil's default component before forwarding.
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
 * Views of R.layout.pop_collect_folder_oprate.
 */
public abstract class PopCollectFolderOprateBinding extends ViewDataBinding {

    protected PopCollectFolderOprateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only the base class state is set up. With no view fields here, the subclass keeps its
        // own reference to the root.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PopCollectFolderOprateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopCollectFolderOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the root detached for the caller to place.
        return ViewDataBinding.<PopCollectFolderOprateBinding>inflateInternal(inflater, R.layout.pop_collect_folder_oprate, null, false, bindingComponent);
    }

    @NonNull
    public static PopCollectFolderOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopCollectFolderOprateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root before the binding is
        // returned.
        return ViewDataBinding.<PopCollectFolderOprateBinding>inflateInternal(inflater, R.layout.pop_collect_folder_oprate, root, attachToRoot, bindingComponent);
    }

    public static PopCollectFolderOprateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopCollectFolderOprateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base bind result to this type.
        return (PopCollectFolderOprateBinding)bind(bindingComponent, view, R.layout.pop_collect_folder_oprate);
    }
}
