/*
 * Keeps the close button image and the submit text of a score dialog, and provides factories that
 * inflate R.layout.layout_dialog_score or bind a root view already inflated. Every short overload
 * fetches DataBindingUtil's default component and calls its deprecated partner, which reaches
 * ViewDataBinding with the layout id. The concrete subclass supplies both views to the protected
 * constructor after finding them in the tree.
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
 * Views of R.layout.layout_dialog_score.
 */
public abstract class LayoutDialogScoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;
    /**
     * Holds a TextView, so text and click handling apply here rather than image methods.
     */
    @NonNull
    public final TextView ivSubmit;

    protected LayoutDialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn
        , TextView ivSubmit
    ) {
        // The parent first records the root and component, then both views are stored in final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.ivSubmit = ivSubmit;
    }

    @NonNull
    public static LayoutDialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the root and the root's
        // layout attributes are not applied.
        return ViewDataBinding.<LayoutDialogScoreBinding>inflateInternal(inflater, R.layout.layout_dialog_score, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Giving a root lets its layout parameters apply; attachToRoot then decides whether the
        // tree is added to it now.
        return ViewDataBinding.<LayoutDialogScoreBinding>inflateInternal(inflater, R.layout.layout_dialog_score, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogScoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be this score layout's root, as the layout id picks the binding and the
        // result is cast to this type.
        return (LayoutDialogScoreBinding)bind(bindingComponent, view, R.layout.layout_dialog_score);
    }
}
