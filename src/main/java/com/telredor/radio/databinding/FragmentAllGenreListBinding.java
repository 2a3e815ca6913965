/*
 * Typed access to the genre-list layout's RecyclerView and its included title bar. inflate builds
 * a tree from R.layout.fragment_all_genre_list, and bind wraps an existing one. The one-argument
 * overloads pass DataBindingUtil's default component to the deprecated ones, which give the layout
 * id to ViewDataBinding. A subclass supplies the views it has found, and the constructor links the
 * title bar as a child binding.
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
 * Views of R.layout.fragment_all_genre_list.
 */
public abstract class FragmentAllGenreListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;
    /**
     * This is a binding of its own, and its pending work runs together with this one.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentAllGenreListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvList
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar, so the title bar's rebind requests
        // are routed through here.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentAllGenreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag mean the caller must attach the returned tree.
        return ViewDataBinding.<FragmentAllGenreListBinding>inflateInternal(inflater, R.layout.fragment_all_genre_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAllGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllGenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAllGenreListBinding>inflateInternal(inflater, R.layout.fragment_all_genre_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentAllGenreListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllGenreListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having come from fragment_all_genre_list.
        return (FragmentAllGenreListBinding)bind(bindingComponent, view, R.layout.fragment_all_genre_list);
    }
}
