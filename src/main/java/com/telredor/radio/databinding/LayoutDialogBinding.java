/*
 * Holds typed references to the six views of a dialog layout and gives static factories that
 * either inflate that layout or wrap a root that is already inflated. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * partner, which passes R.layout.layout_dialog to ViewDataBinding. The library call builds the
 * concrete subclass, and that subclass locates each view before it calls the protected
 * constructor.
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
 * Views of R.layout.layout_dialog.
 */
public abstract class LayoutDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views the subclass has already found and stores them in final fields, so each field
     * keeps one view for the binding's whole life. The local field count goes to ViewDataBinding
     * as the number of observable fields it must track.
     */
    protected LayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelect
        , LinearLayout llSelect
        , TextView tvCancle
        , TextView tvMsg
        , TextView tvOk
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.llSelect = llSelect;
        this.tvCancle = tvCancle;
        this.tvMsg = tvMsg;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers that set none still get the one registered with
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the tree detached, so the caller must add
        // the returned root to a window or dialog itself.
        return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the tree is added under root, and the returned binding still
        // points at this layout's own views.
        return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here decides which binding is built for the view, and the result is
        // cast to this type, so the view should be the root of this dialog layout.
        return (LayoutDialogBinding)bind(bindingComponent, view, R.layout.layout_dialog);
    }
}
