/*
 * Abstract typed handle for the explore layout: a top LinearLayout, a DotPagerSlidingTabStrip and
 * a ViewPager, stored as final fields that the subclass constructor sets once. The static inflate
 * overloads add DataBindingUtil's default component when none is given and end in inflateInternal
 * with R.layout.fragment_explore. bind wraps a view already inflated from that layout.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.telredor.radio.view.DotPagerSlidingTabStrip;

/**
 * Views of R.layout.fragment_explore.
 */
public abstract class FragmentExploreBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final DotPagerSlidingTabStrip pstsTab;
    @NonNull
    public final ViewPager vpContent;

    /**
     * The three views arrive already cast from the subclass's slot array, so a layout change that
     * retypes one of these ids surfaces as a cast failure in the subclass constructor.
     */
    protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llTop
        , DotPagerSlidingTabStrip pstsTab
        , ViewPager vpContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTop = llTop;
        this.pstsTab = pstsTab;
        this.vpContent = vpContent;
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component-taking overload so that every inflate path goes through one
        // inflateInternal call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false produce a detached tree; layout params that a parent would
        // supply are not applied to the root.
        return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added under root, yet the returned binding still
        // wraps the layout's own root view.
        return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, root, attachToRoot, bindingComponent);
    }

    public static FragmentExploreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_explore layout, because the result is
        // cast to this type.
        return (FragmentExploreBinding)bind(bindingComponent, view, R.layout.fragment_explore);
    }
}
