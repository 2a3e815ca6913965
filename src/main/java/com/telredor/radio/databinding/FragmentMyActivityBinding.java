/*
 * Holds the views of fragment_my_activity as public final fields: ivScoreNew, the LinearLayout
 * llScore, tvScore and the binding of the included title bar. Only a subclass can supply them,
 * through the protected constructor, which also makes this binding the title bar's container. The
 * static inflate and bind methods pass R.layout.fragment_my_activity to ViewDataBinding, and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_my_activity.
 */
public abstract class FragmentMyActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivScoreNew;
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvScore;

    protected FragmentMyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivScoreNew
        , LinearLayout llScore
        , IncludeTitleBarBinding titleBar
        , TextView tvScore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScoreNew = ivScoreNew;
        this.llScore = llScore;
        this.titleBar = titleBar;
        this.tvScore = tvScore;
        // As container of titleBar, this binding receives the rebinds the included layout
        // requests.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned unattached, with no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null root and false attach mean the caller places binding.getRoot() itself.
        return ViewDataBinding.<FragmentMyActivityBinding>inflateInternal(inflater, R.layout.fragment_my_activity, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params; with attachToRoot true the view is also added to
        // root.
        return ViewDataBinding.<FragmentMyActivityBinding>inflateInternal(inflater, R.layout.fragment_my_activity, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyActivityBinding bind(@NonNull View view) {
        // Wraps a view that already exists, such as one passed to a fragment after inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the view coming from fragment_my_activity.
        return (FragmentMyActivityBinding)bind(bindingComponent, view, R.layout.fragment_my_activity);
    }
}
