/*
 * Exposes the cancel and confirm texts of a dialog for switching industry and gives static
 * factories that inflate R.layout.layout_dialog_switch_industry or bind a root inflated elsewhere.
 * The short overloads look up DataBindingUtil's default component and delegate to deprecated
 * versions, which pass the layout id to ViewDataBinding for construction.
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
 * Views of R.layout.layout_dialog_switch_industry.
 */
public abstract class LayoutDialogSwitchIndustryBinding extends ViewDataBinding {
    /**
     * Spelled tvCancel here, unlike tvCancle in the other dialog bindings, so code shared between
     * them cannot use one field name.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;

    /**
     * The parent registers the root and component first, then the two views are stored in final
     * fields for the binding's life.
     */
    protected LayoutDialogSwitchIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel
        , TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static LayoutDialogSwitchIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogSwitchIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the root and its own
        // layout parameters are ignored.
        return ViewDataBinding.<LayoutDialogSwitchIndustryBinding>inflateInternal(inflater, R.layout.layout_dialog_switch_industry, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutDialogSwitchIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogSwitchIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot true, the inflated tree is added to it immediately.
        return ViewDataBinding.<LayoutDialogSwitchIndustryBinding>inflateInternal(inflater, R.layout.layout_dialog_switch_industry, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogSwitchIndustryBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one was set in DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogSwitchIndustryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides the binding and the result is cast to this type, so view should be
        // this layout's root.
        return (LayoutDialogSwitchIndustryBinding)bind(bindingComponent, view, R.layout.layout_dialog_switch_industry);
    }
}
