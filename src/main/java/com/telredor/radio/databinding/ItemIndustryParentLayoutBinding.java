/*
 * Abstract binding for R.layout.item_industry_parent_layout; it declares no view fields, so its
 * value lies in the typed factories. inflate creates a new tree from the layout through
 * ViewDataBinding.inflateInternal, and bind obtains a binding for a view that already exists. The
 * forms without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * Views of R.layout.item_industry_parent_layout.
 */
public abstract class ItemIndustryParentLayoutBinding extends ViewDataBinding {

    protected ItemIndustryParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // This class has no fields of its own to assign; the arguments go straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemIndustryParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIndustryParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemIndustryParentLayoutBinding>inflateInternal(inflater, R.layout.item_industry_parent_layout, null, false, bindingComponent);
    }

    @NonNull
    public static ItemIndustryParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then follows the same path as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIndustryParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemIndustryParentLayoutBinding>inflateInternal(inflater, R.layout.item_industry_parent_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemIndustryParentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIndustryParentLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException when the binding returned for the view is of a
        // different class.
        return (ItemIndustryParentLayoutBinding)bind(bindingComponent, view, R.layout.item_industry_parent_layout);
    }
}
