/*
 * Typed entry points for the item_follow_genre views: static inflate overloads that create
 * R.layout.item_follow_genre and bind overloads that attach to an already inflated root. Each
 * gives back the concrete binding for that layout id. The component-less overloads pass
 * DataBindingUtil.getDefaultComponent(), fetched on every call, so changing the default later
 * affects bindings made afterwards; the deprecated overloads receive the component directly. No
 * variables are declared.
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
 * Views of R.layout.item_follow_genre.
 */
public abstract class ItemFollowGenreBinding extends ViewDataBinding {

    protected ItemFollowGenreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The count is handed to the base class, which sizes its observed-field tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemFollowGenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFollowGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemFollowGenreBinding>inflateInternal(inflater, R.layout.item_follow_genre, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFollowGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFollowGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; otherwise root, which may be null,
        // only supplies layout parameters.
        return ViewDataBinding.<ItemFollowGenreBinding>inflateInternal(inflater, R.layout.item_follow_genre, root, attachToRoot, bindingComponent);
    }

    public static ItemFollowGenreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowGenreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFollowGenreBinding)bind(bindingComponent, view, R.layout.item_follow_genre);
    }
}
