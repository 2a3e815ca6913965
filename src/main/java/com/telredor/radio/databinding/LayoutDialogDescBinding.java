/*
 * Exposes the cover image, title, message and close views of a description dialog and provides
 * factories that inflate that layout or attach to a root inflated elsewhere. The overloads that
 * take no component look up DataBindingUtil's default component and delegate to the deprecated
 * versions, which pass R.layout.layout_dialog_desc to ViewDataBinding. Those library calls create
 * the concrete subclass, which supplies the views to the protected constructor once it has found
 * them.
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
 * Views of R.layout.layout_dialog_desc.
 */
public abstract class LayoutDialogDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvTitle;

    /**
     * The view arguments come in alphabetical field order, so a subclass must pass ivCover first
     * and tvTitle last, whatever their place in the layout.
     */
    protected LayoutDialogDescBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , TextView tvClose
        , TextView tvMsg
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvClose = tvClose;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
        // With no component argument, the one set as default in DataBindingUtil is used, which may
        // be null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root is inflated without the parent's layout parameters and left
        // detached; use the parent overload when those root attributes must take effect.
        return ViewDataBinding.<LayoutDialogDescBinding>inflateInternal(inflater, R.layout.layout_dialog_desc, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing root with attachToRoot false lets the root's layout attributes apply while the
        // caller decides when to add it.
        return ViewDataBinding.<LayoutDialogDescBinding>inflateInternal(inflater, R.layout.layout_dialog_desc, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogDescBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of the description layout, since that layout id picks the
        // binding and the result is cast to this type.
        return (LayoutDialogDescBinding)bind(bindingComponent, view, R.layout.layout_dialog_desc);
    }
}
