/*
 * Defines the typed binding for item_layout_lava_msg and gives callers direct final references to
 * two ImageViews, a RelativeLayout and three TextViews of the message row. A subclass resolves
 * those views and passes them through the constructor, which assigns each field once. The static
 * inflate and bind overloads all reach the base class with the same layout id. The shorter
 * overloads supply DataBindingUtil's default component first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.item_layout_lava_msg.
 */
public abstract class ItemLayoutLavaMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMsgIcon;
    @NonNull
    public final ImageView ivMsgNew;
    @NonNull
    public final RelativeLayout rlMsgContent;
    @NonNull
    public final TextView tvMsgContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are matched by position, and ivMsgIcon and ivMsgNew share a type, as do the three
     * TextViews, so a caller that swaps two of them still compiles but binds the wrong view.
     */
    protected ItemLayoutLavaMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMsgIcon
        , ImageView ivMsgNew
        , RelativeLayout rlMsgContent
        , TextView tvMsgContent
        , TextView tvTime
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned only here, so the references stay fixed for the life of
        // the binding.
        this.ivMsgIcon = ivMsgIcon;
        this.ivMsgNew = ivMsgNew;
        this.rlMsgContent = rlMsgContent;
        this.tvMsgContent = tvMsgContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemLayoutLavaMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLayoutLavaMsgBinding>inflateInternal(inflater, R.layout.item_layout_lava_msg, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLayoutLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutLavaMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLayoutLavaMsgBinding>inflateInternal(inflater, R.layout.item_layout_lava_msg, root, attachToRoot, bindingComponent);
    }

    public static ItemLayoutLavaMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutLavaMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemLayoutLavaMsgBinding)bind(bindingComponent, view, R.layout.item_layout_lava_msg);
    }
}
