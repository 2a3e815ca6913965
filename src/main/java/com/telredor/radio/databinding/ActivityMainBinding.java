/*
 * Holds typed references to seven views of R.layout.activity_main: five FrameLayouts, a
 * LavaBottomPlayer and a LinearLayout. The constructor only assigns these final fields from its
 * arguments. ActivityMainBindingImpl picks each view out of its mapped slot array and passes it
 * in. Static inflate overloads create the layout through inflateInternal, and the bind overloads
 * wrap a view already inflated from it. Overloads without a component argument forward
 * DataBindingUtil's default component.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telredor.radio.R;
import com.telredor.radio.widget.LavaBottomPlayer;

/**
 * Views of R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * This is the layout's root view; ActivityMainBindingImpl fills it from slot 0, not from an id
     * lookup.
     */
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Filled from slot 6, the id R.id.menu_frame.
     */
    @NonNull
    public final FrameLayout menuFrame;
    /**
     * Filled from slot 5, the id R.id.plan_pause_state_layout.
     */
    @NonNull
    public final FrameLayout planPauseStateLayout;
    /**
     * Filled from slot 4, the id R.id.plan_playing_state_layout.
     */
    @NonNull
    public final FrameLayout planPlayingStateLayout;
    /**
     * Filled from slot 2, the id R.id.player.
     */
    @NonNull
    public final LavaBottomPlayer player;
    /**
     * Filled from slot 3, the id R.id.pop_layout.
     */
    @NonNull
    public final LinearLayout popLayout;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content
        , FrameLayout flContainer
        , FrameLayout menuFrame
        , FrameLayout planPauseStateLayout
        , FrameLayout planPlayingStateLayout
        , LavaBottomPlayer player
        , LinearLayout popLayout
    ) {
        // The view arguments follow field order, not slot order. ActivityMainBindingImpl passes
        // slots 0, 1, 6, 5, 4, 2, 3, so a new view must be added in the same position in both
        // classes.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.flContainer = flContainer;
        this.menuFrame = menuFrame;
        this.planPauseStateLayout = planPauseStateLayout;
        this.planPlayingStateLayout = planPlayingStateLayout;
        this.player = player;
        this.popLayout = popLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null; it is passed on as is.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false returns a detached root whose parent-dependent layout
        // parameters are left unresolved.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the layout is added under root before the binding is returned.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which binding class the library builds, so view must be inflated
        // from activity_main for the cast to succeed.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
