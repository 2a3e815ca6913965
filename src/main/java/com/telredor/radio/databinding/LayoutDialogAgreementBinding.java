/*
 * Exposes three TextViews of R.layout.layout_dialog_agreement as final public fields:
 * agreementTitle, agreementTxt and ivSubmit. A subclass passes the views it located to the
 * protected constructor. The static inflate overloads build a new tree from the layout, and the
 * bind overloads wrap an existing one. Each overload without a binding component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart, which hands
 * the layout id to ViewDataBinding.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * Views of R.layout.layout_dialog_agreement.
 */
public abstract class LayoutDialogAgreementBinding extends ViewDataBinding {
    @NonNull
    public final TextView agreementTitle;
    @NonNull
    public final TextView agreementTxt;
    @NonNull
    public final TextView ivSubmit;

    /**
     * Receives the views in field order. The subclass fills them from slots 1, 2 and 3
     * respectively.
     */
    protected LayoutDialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreementTitle
        , TextView agreementTxt
        , TextView ivSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementTitle = agreementTitle;
        this.agreementTxt = agreementTxt;
        this.ivSubmit = ivSubmit;
    }

    @NonNull
    public static LayoutDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the returned root detached for
        // the caller to place.
        return ViewDataBinding.<LayoutDialogAgreementBinding>inflateInternal(inflater, R.layout.layout_dialog_agreement, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutDialogAgreementBinding>inflateInternal(inflater, R.layout.layout_dialog_agreement, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from layout_dialog_agreement, using the default binding
     * component.
     */
    public static LayoutDialogAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogAgreementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutDialogAgreementBinding)bind(bindingComponent, view, R.layout.layout_dialog_agreement);
    }
}
