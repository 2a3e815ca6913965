/*
 * Declares the binding type for R.layout.fragment_search, exposing three views as public final
 * fields: a SwipeRefreshLayout, a RecyclerView and an ImageView. The constructor stores the views
 * it is handed. Inflate overloads without a component use DataBindingUtil.getDefaultComponent()
 * and delegate to those that take one, which create the binding through
 * ViewDataBinding.inflateInternal. bind wraps a view already inflated from this layout.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivReturnTop;
    @NonNull
    public final RecyclerView rclvHotIndustry;
    @NonNull
    public final SwipeRefreshLayout srl;

    /**
     * Subclasses pass views already cast from their mapped slots; they are stored as given, with
     * no null check.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivReturnTop
        , RecyclerView rclvHotIndustry
        , SwipeRefreshLayout srl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReturnTop = ivReturnTop;
        this.rclvHotIndustry = rclvHotIndustry;
        this.srl = srl;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached: there is no parent and attachToRoot is false.
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attach flag go unchanged to inflateInternal, so with attachToRoot true
        // the views join root at once.
        return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Assumes the view came from R.layout.fragment_search; the cast needs a binding of this
        // type.
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}
