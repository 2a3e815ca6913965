/*
 * Exposes the three views of R.layout.layout_dialog_ad as final public fields: ImageViews adImg
 * and closeBtn, and TextView ivSubmit. A subclass passes the views it located to the protected
 * constructor. The static inflate overloads create a new tree from the layout, and the bind
 * overloads wrap an existing one. Each overload without a binding component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which passes the layout id
 * to ViewDataBinding.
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
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.layout_dialog_ad.
 */
public abstract class LayoutDialogAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView adImg;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView ivSubmit;

    /**
     * Takes the views in field order. The subclass maps slots 2, 1 and 3 onto adImg, closeBtn and
     * ivSubmit.
     */
    protected LayoutDialogAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView adImg
        , ImageView closeBtn
        , TextView ivSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adImg = adImg;
        this.closeBtn = closeBtn;
        this.ivSubmit = ivSubmit;
    }

    @NonNull
    public static LayoutDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the returned root is not in any hierarchy until the
        // caller adds it.
        return ViewDataBinding.<LayoutDialogAdBinding>inflateInternal(inflater, R.layout.layout_dialog_ad, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutDialogAdBinding>inflateInternal(inflater, R.layout.layout_dialog_ad, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_dialog_ad, using the default binding component.
     */
    public static LayoutDialogAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutDialogAdBinding)bind(bindingComponent, view, R.layout.layout_dialog_ad);
    }
}
