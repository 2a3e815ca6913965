/*
 * Declares the typed view fields and two bindable flags of the fragment_main layout, plus static
 * factories that inflate or bind that layout and cast the result to this type. A subclass supplies
 * the located views to the constructor and implements the two setters. Each inflate and bind
 * overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.telredor.radio.module.main.BottomBar;

public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * View fields are final and assigned once in the constructor, so they stay fixed for the life
     * of the binding.
     */
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView hardwareStateLayout;
    @NonNull
    public final ImageView ivPlayingState;
    @NonNull
    public final ImageView ivProgramCover;
    @NonNull
    public final FrameLayout llBottom;
    @NonNull
    public final LinearLayout llBottomBar;
    @NonNull
    public final LinearLayout llBottomTab;
    @NonNull
    public final FrameLayout planPauseStateLayout;
    @NonNull
    public final FrameLayout planPlayingStateLayout;
    @NonNull
    public final FrameLayout playPageLayout;
    @NonNull
    public final View rlInterrupt;
    /**
     * Read by getShowcreate and written by the subclass setter; being a plain boolean, it reads
     * false until set.
     */
    @Bindable
    protected boolean mShowcreate;
    @Bindable
    protected boolean mShowfanstip;

    /**
     * Views arrive in field declaration order and are stored as given; _localFieldCount is passed
     * to ViewDataBinding unchanged.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomBar bottomBar
        , FrameLayout flContainer
        , ImageView hardwareStateLayout
        , ImageView ivPlayingState
        , ImageView ivProgramCover
        , FrameLayout llBottom
        , LinearLayout llBottomBar
        , LinearLayout llBottomTab
        , FrameLayout planPauseStateLayout
        , FrameLayout planPlayingStateLayout
        , FrameLayout playPageLayout
        , View rlInterrupt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.flContainer = flContainer;
        this.hardwareStateLayout = hardwareStateLayout;
        this.ivPlayingState = ivPlayingState;
        this.ivProgramCover = ivProgramCover;
        this.llBottom = llBottom;
        this.llBottomBar = llBottomBar;
        this.llBottomTab = llBottomTab;
        this.planPauseStateLayout = planPauseStateLayout;
        this.planPlayingStateLayout = planPlayingStateLayout;
        this.playPageLayout = playPageLayout;
        this.rlInterrupt = rlInterrupt;
    }

    public abstract void setShowcreate(boolean Showcreate);

    public boolean getShowcreate() {
        return mShowcreate;
    }

    public abstract void setShowfanstip(boolean Showfanstip);

    public boolean getShowfanstip() {
        return mShowfanstip;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Casts the binding that inflateInternal returns for R.layout.fragment_main.
        return (FragmentMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_main instead of inflating a new one, using the
     * default component.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMainBinding)bind(bindingComponent, view, R.layout.fragment_main);
    }
}
