/*
 * Holds typed handles to every view of the fragment_brands_v3 layout, plus the bindable fragment
 * variable. The views are an app bar with a collapsing toolbar, shop header views, several
 * MineItemView rows, a tab strip above a ViewPager and an included title bar. Callers set the
 * fragment through the abstract setFragment, which the subclass implements to store it in
 * mFragment and schedule a rebind; getFragment reads that field back. Instances come from the
 * static inflate and bind factories. Their default-component overloads delegate to the overloads
 * that take a component, which pass the layout id to ViewDataBinding. The constructor stores each
 * view once in a final field.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.mine.BrandsFragmentV3;
import com.telredor.radio.view.MineItemView;
import com.telredor.radio.view.PagerSlidingTabStrip;
import com.telredor.radio.view.VoisePlayingIcon;

/**
 * Views of R.layout.fragment_brands_v3 and its variable fragment.
 */
public abstract class FragmentBrandsV3Binding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MineItemView brand;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final MineItemView collect;
    @NonNull
    public final MineItemView download;
    @NonNull
    public final MineItemView focus;
    @NonNull
    public final ImageView ivShopCover;
    @NonNull
    public final ImageView ivShopPlay;
    @NonNull
    public final LinearLayout llOneKeyPlay;
    @NonNull
    public final PagerSlidingTabStrip pstsTab;
    @NonNull
    public final MineItemView timing;
    /**
     * Holds the included layout's own binding rather than a view. Its bindings run as part of this
     * binding's passes.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvEditShopName;
    @NonNull
    public final TextView tvShopPlay;
    @NonNull
    public final TextView tvSnameend;
    @NonNull
    public final TextView tvUserShop;
    @NonNull
    public final VoisePlayingIcon voisePlayintIcon;
    @NonNull
    public final ViewPager vpContent;
    /**
     * Marked bindable so a change to the fragment can be announced by property id. setFragment in
     * the subclass writes it.
     */
    @Bindable
    protected BrandsFragmentV3 mFragment;

    protected FragmentBrandsV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , MineItemView brand
        , CollapsingToolbarLayout collapsingToolbarLayout
        , MineItemView collect
        , MineItemView download
        , MineItemView focus
        , ImageView ivShopCover
        , ImageView ivShopPlay
        , LinearLayout llOneKeyPlay
        , PagerSlidingTabStrip pstsTab
        , MineItemView timing
        , IncludeTitleBarBinding titleBar
        , TextView tvEditShopName
        , TextView tvShopPlay
        , TextView tvSnameend
        , TextView tvUserShop
        , VoisePlayingIcon voisePlayintIcon
        , ViewPager vpContent
    ) {
        // The superclass is initialised first. Its local field count sizes the table of observed
        // children.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.brand = brand;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.collect = collect;
        this.download = download;
        this.focus = focus;
        this.ivShopCover = ivShopCover;
        this.ivShopPlay = ivShopPlay;
        this.llOneKeyPlay = llOneKeyPlay;
        this.pstsTab = pstsTab;
        this.timing = timing;
        this.titleBar = titleBar;
        // Links the included title bar binding to this one. The argument is the field itself, so
        // this line must follow the titleBar assignment.
        setContainedBinding(this.titleBar);
        this.tvEditShopName = tvEditShopName;
        this.tvShopPlay = tvShopPlay;
        this.tvSnameend = tvSnameend;
        this.tvUserShop = tvUserShop;
        this.voisePlayintIcon = voisePlayintIcon;
        this.vpContent = vpContent;
    }

    /**
     * The implementation stores the fragment and requests a rebind that points the click listeners
     * at it. Passing null removes those listeners on the next pass.
     */
    public abstract void setFragment(@Nullable BrandsFragmentV3 Fragment);

    @Nullable
    public BrandsFragmentV3 getFragment() {
        // Returns the value last set, or null before any setFragment call.
        return mFragment;
    }

    @NonNull
    public static FragmentBrandsV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandsV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the returned root is not in any container
        // yet.
        return ViewDataBinding.<FragmentBrandsV3Binding>inflateInternal(inflater, R.layout.fragment_brands_v3, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBrandsV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBrandsV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the layout is added to root before the binding is returned.
        return ViewDataBinding.<FragmentBrandsV3Binding>inflateInternal(inflater, R.layout.fragment_brands_v3, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandsV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandsV3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view is the root of an inflated fragment_brands_v3 layout.
        return (FragmentBrandsV3Binding)bind(bindingComponent, view, R.layout.fragment_brands_v3);
    }
}
