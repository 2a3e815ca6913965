/*
 * Typed holder for the fragment_industry_detail layout: a RecyclerView, a SwipeRefreshLayout and
 * the binding of an included title bar. Subclasses pass the views they have found into the
 * constructor, which registers the title bar binding as contained in this one. The static inflate
 * and bind overloads all resolve to inflateInternal or the base bind with this layout id. Where no
 * component is given, they use the default one.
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

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_industry_detail.
 */
public abstract class FragmentIndustryDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SwipeRefreshLayout swrlLayout;
    /**
     * Binding of the included title bar layout, not a plain view; parent bindings forward
     * invalidation and lifecycle to it.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    protected FragmentIndustryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , SwipeRefreshLayout swrlLayout
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.swrlLayout = swrlLayout;
        this.titleBar = titleBar;
        // Marks titleBar as owned by this binding. The field is assigned first because this call
        // reads it.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentIndustryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, through the deprecated overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIndustryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach flag leave the caller to place the root view.
        return ViewDataBinding.<FragmentIndustryDetailBinding>inflateInternal(inflater, R.layout.fragment_industry_detail, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentIndustryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIndustryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added under root.
        return ViewDataBinding.<FragmentIndustryDetailBinding>inflateInternal(inflater, R.layout.fragment_industry_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentIndustryDetailBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view already inflated from
        // fragment_industry_detail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIndustryDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the base bind returns this type for this layout id.
        return (FragmentIndustryDetailBinding)bind(bindingComponent, view, R.layout.fragment_industry_detail);
    }
}
