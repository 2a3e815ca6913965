/*
 * Holds non-null handles for the fragment_clean_cache layout: the included title bar's binding and
 * the two text views tvCacheSize and tvClean. The static inflate and bind factories fetch
 * DataBindingUtil's default component when none is given. They pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor stores the
 * views that a subclass has located.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_clean_cache.
 */
public abstract class FragmentCleanCacheBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView tvClean;

    protected FragmentCleanCacheBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding titleBar
        , TextView tvCacheSize
        , TextView tvClean
    ) {
        // The superclass is initialised first. Its local field count sizes the table of observed
        // children.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvClean = tvClean;
        // Links the included title bar binding to this one. Only the titleBar assignment needs to
        // come before this call.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentCleanCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCleanCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the returned root is not in any container
        // yet.
        return ViewDataBinding.<FragmentCleanCacheBinding>inflateInternal(inflater, R.layout.fragment_clean_cache, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentCleanCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCleanCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the layout is added to root before the binding is returned.
        return ViewDataBinding.<FragmentCleanCacheBinding>inflateInternal(inflater, R.layout.fragment_clean_cache, root, attachToRoot, bindingComponent);
    }

    public static FragmentCleanCacheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCleanCacheBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of an inflated fragment_clean_cache
        // layout.
        return (FragmentCleanCacheBinding)bind(bindingComponent, view, R.layout.fragment_clean_cache);
    }
}
