/*
 * Gathers the eight views of a download prompt dialog, among them an icon, a selectable option row
 * with its image, a divider view and two action texts, and gives factories to obtain them.
 * Inflation and binding go through ViewDataBinding with R.layout.layout_dialog_download; the
 * overloads without a component fill in DataBindingUtil's default first. The concrete subclass
 * finds each view in the inflated tree and passes it to the protected constructor, which stores
 * them in final fields.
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
 * Views of R.layout.layout_dialog_download.
 */
public abstract class LayoutDialogDownloadBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionSelect;
    @NonNull
    public final ImageView actionSelectImg;
    @NonNull
    public final ImageView img;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow alphabetical field order, from actionSelect to tvTitle; a subclass passing
     * them in layout order would put the wrong view behind a field or fail its cast.
     */
    protected LayoutDialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout actionSelect
        , ImageView actionSelectImg
        , ImageView img
        , View line
        , TextView tvCancle
        , TextView tvMsg
        , TextView tvOk
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSelect = actionSelect;
        this.actionSelectImg = actionSelectImg;
        this.img = img;
        this.line = line;
        this.tvCancle = tvCancle;
        this.tvMsg = tvMsg;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Both short forms supply the default component so they behave the same as the deprecated
        // overloads called with it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, so the root's own layout parameters are dropped and
        // the caller attaches the root.
        return ViewDataBinding.<LayoutDialogDownloadBinding>inflateInternal(inflater, R.layout.layout_dialog_download, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root with attachToRoot true adds the inflated tree to it straight away.
        return ViewDataBinding.<LayoutDialogDownloadBinding>inflateInternal(inflater, R.layout.layout_dialog_download, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogDownloadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding for view and the result is cast here, so view should
        // be this layout's root.
        return (LayoutDialogDownloadBinding)bind(bindingComponent, view, R.layout.layout_dialog_download);
    }
}
