/*
 * Abstract binding for vs_item_user_collect. It exposes a RelativeLayout, rlCollContent, and an
 * ImageView, tvProgramOperating. The static factories inflate the layout or bind an existing root,
 * passing the layout id to ViewDataBinding, and the overloads without a component argument insert
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates both views and passes them
 * to the constructor, which stores them in final fields.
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

import com.telredor.radio.R;

/**
 * Views of R.layout.vs_item_user_collect.
 */
public abstract class VsItemUserCollectBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlCollContent;
    /**
     * Typed ImageView, so image calls on it need no cast.
     */
    @NonNull
    public final ImageView tvProgramOperating;

    /**
     * The parameters are typed differently, so passing them in the wrong order fails to compile
     * rather than swapping fields.
     */
    protected VsItemUserCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlCollContent
        , ImageView tvProgramOperating
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlCollContent = rlCollContent;
        this.tvProgramOperating = tvProgramOperating;
    }

    @NonNull
    public static VsItemUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsItemUserCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the root detached.
        return ViewDataBinding.<VsItemUserCollectBinding>inflateInternal(inflater, R.layout.vs_item_user_collect, null, false, bindingComponent);
    }

    @NonNull
    public static VsItemUserCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsItemUserCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot true also adds the view to it.
        return ViewDataBinding.<VsItemUserCollectBinding>inflateInternal(inflater, R.layout.vs_item_user_collect, root, attachToRoot, bindingComponent);
    }

    public static VsItemUserCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsItemUserCollectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_item_user_collect layout.
        return (VsItemUserCollectBinding)bind(bindingComponent, view, R.layout.vs_item_user_collect);
    }
}
