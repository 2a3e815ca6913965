/*
 * Exposes six views of R.layout.layout_brand_detail_content as final public fields: two
 * ImageViews, a LinearLayout and three TextViews. A subclass locates the views and passes them to
 * the protected constructor. The static inflate overloads create a fresh tree from the layout, and
 * the bind overloads wrap an existing one. Every path hands the layout id to ViewDataBinding, and
 * the overloads without a binding component substitute DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.layout_brand_detail_content.
 */
public abstract class LayoutBrandDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LinearLayout llPlay;
    @NonNull
    public final TextView tvFocus;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPlay;

    /**
     * The parameters follow field order (ivCover, ivPlay, llPlay, tvFocus, tvName, tvPlay), not
     * the slot order of the layout. The subclass casts each slot to the declared type before
     * passing it in.
     */
    protected LayoutBrandDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , ImageView ivPlay
        , LinearLayout llPlay
        , TextView tvFocus
        , TextView tvName
        , TextView tvPlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.llPlay = llPlay;
        this.tvFocus = tvFocus;
        this.tvName = tvName;
        this.tvPlay = tvPlay;
    }

    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root stays detached
        // until the caller adds it somewhere.
        return ViewDataBinding.<LayoutBrandDetailContentBinding>inflateInternal(inflater, R.layout.layout_brand_detail_content, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBrandDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutBrandDetailContentBinding>inflateInternal(inflater, R.layout.layout_brand_detail_content, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_brand_detail_content instead of inflating a new
     * one, using the default binding component.
     */
    public static LayoutBrandDetailContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBrandDetailContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutBrandDetailContentBinding)bind(bindingComponent, view, R.layout.layout_brand_detail_content);
    }
}
