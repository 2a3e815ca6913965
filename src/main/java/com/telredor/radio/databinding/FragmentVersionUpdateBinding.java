/*
 * Declares the typed view fields of the version update layout and the static factories that create
 * or attach a binding for it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the full overload. The full overload
 * calls inflateInternal with R.layout.fragment_version_update, and bind works the same way for an
 * existing view. The constructor stores the views handed in by the subclass and links the included
 * title bar to this binding.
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
 * Views of R.layout.fragment_version_update.
 */
public abstract class FragmentVersionUpdateBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvCheckUpdate;
    @NonNull
    public final TextView tvVersionCode;

    protected FragmentVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding titleBar
        , TextView tvCheckUpdate
        , TextView tvVersionCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Registers this binding as the container of the title bar binding. It passes the field
        // itself, so it must come after titleBar is assigned.
        setContainedBinding(this.titleBar);
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvVersionCode = tvVersionCode;
    }

    @NonNull
    public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the returned root is not added to any view group.
        return ViewDataBinding.<FragmentVersionUpdateBinding>inflateInternal(inflater, R.layout.fragment_version_update, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent, its layout params shape the root, and attachToRoot decides whether the
        // root is also added to it.
        return ViewDataBinding.<FragmentVersionUpdateBinding>inflateInternal(inflater, R.layout.fragment_version_update, root, attachToRoot, bindingComponent);
    }

    public static FragmentVersionUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVersionUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the fragment_version_update binding is created for the view,
        // then casts the result to this type.
        return (FragmentVersionUpdateBinding)bind(bindingComponent, view, R.layout.fragment_version_update);
    }
}
