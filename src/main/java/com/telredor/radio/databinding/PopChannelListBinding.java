/*
 * Typed holder for the pop_channel_list layout: a RelativeLayout, a RecyclerView, a TextView and
 * an ImageView, plus one bindable View.OnClickListener whose setter a subclass must supply. Static
 * inflate and bind factories are the entry points. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * fixed layout id to inflateInternal or bind.
 */
package com.telredor.radio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

public abstract class PopChannelListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clayout;
    @NonNull
    public final RecyclerView rclvClockClose;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final ImageView tvChannelPull;
    /**
     * Bindable listener; the getter returns null until the subclass setter stores one.
     */
    @Bindable
    protected View.OnClickListener mPopwindow;
    /**
     * Each view is assigned once into a final field marked non-null; _localFieldCount tells the
     * base class how many observable fields the subclass tracks.
     */
    protected PopChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout clayout, RecyclerView rclvClockClose, TextView tvChannel, ImageView tvChannelPull) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clayout = clayout;
        this.rclvClockClose = rclvClockClose;
        this.tvChannel = tvChannel;
        this.tvChannelPull = tvChannelPull;
    }
    public abstract void setPopwindow(@Nullable View.OnClickListener popwindow);
    @Nullable
    public View.OnClickListener getPopwindow() {
        return mPopwindow;
    }
    @NonNull
    public static PopChannelListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopChannelListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, and this binding for the
        // inflated layout is still returned.
        return ViewDataBinding.<PopChannelListBinding>inflateInternal(inflater, R.layout.pop_channel_list, root, attachToRoot, component);
    }
    @NonNull
    public static PopChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopChannelListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the caller must attach the returned root itself.
        return ViewDataBinding.<PopChannelListBinding>inflateInternal(inflater, R.layout.pop_channel_list, null, false, component);
    }
    public static PopChannelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopChannelListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps a view that already has this layout's hierarchy; the layout id tells the base
        // binder which binding class to create.
        return (PopChannelListBinding)bind(component, view, R.layout.pop_channel_list);
    }
}
