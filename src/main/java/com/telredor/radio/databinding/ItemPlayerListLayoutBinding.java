/*
 * Declares the binding type for R.layout.item_player_list_layout: two non-null TextViews, a
 * bindable Music variable and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the base class's bind, which
 * wraps a view already inflated from that layout. Every overload without a component argument
 * passes DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the
 * constructor and implements setBean, whose stored value getBean returns.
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
import android.widget.TextView;

import com.ralnozo.core.bean.music.Music;
import com.telredor.radio.R;

/**
 * Views of R.layout.item_player_list_layout and its variable bean.
 */
public abstract class ItemPlayerListLayoutBinding extends ViewDataBinding {
    /**
     * Filled once from the subclass's mapped view array and never reassigned, so callers can hold
     * these references for the binding's lifetime.
     */
    @NonNull
    public final TextView tvArtistName;
    @NonNull
    public final TextView tvMusicName;
    /**
     * Written by the subclass's setBean and read by getBean and the subclass's rebind pass; null
     * until a bean is set.
     */
    @Bindable
    protected Music mBean;

    protected ItemPlayerListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvArtistName
        , TextView tvMusicName
    ) {
        // _localFieldCount sizes the slots for watched observable fields; the subclass in this
        // package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvArtistName = tvArtistName;
        this.tvMusicName = tvMusicName;
    }

    /**
     * Implementations must store into mBean and schedule a rebind, otherwise getBean and the views
     * fall out of step.
     */
    public abstract void setBean(@Nullable Music Bean);

    @Nullable
    public Music getBean() {
        // Returns the last value passed to setBean, or null before the first call.
        return mBean;
    }

    @NonNull
    public static ItemPlayerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which may be null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlayerListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: the returned root is detached and the caller must
        // add it to a parent.
        return ViewDataBinding.<ItemPlayerListLayoutBinding>inflateInternal(inflater, R.layout.item_player_list_layout, null, false, bindingComponent);
    }

    @NonNull
    public static ItemPlayerListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout params; the view is added to it only if attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPlayerListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemPlayerListLayoutBinding>inflateInternal(inflater, R.layout.item_player_list_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemPlayerListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlayerListLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_player_list_layout inflation, or the cast fails.
        return (ItemPlayerListLayoutBinding)bind(bindingComponent, view, R.layout.item_player_list_layout);
    }
}
