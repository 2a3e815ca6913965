/*
 * Abstract binding for R.layout.item_layout_industry that exposes one child view, the TextView
 * tvName, as a final public field. A subclass passes it through the protected constructor after
 * mapping the tree. The inflate and bind factories create or look up a binding for that layout and
 * cast it to this type; the component-less forms use DataBindingUtil.getDefaultComponent().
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
 * Views of R.layout.item_layout_industry.
 */
public abstract class ItemLayoutIndustryBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never reassigned, so callers may cache the reference
     * for the binding's lifetime.
     */
    @NonNull
    public final TextView tvName;

    protected ItemLayoutIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given; the constructor does not check it for null.
        this.tvName = tvName;
    }

    @NonNull
    public static ItemLayoutIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLayoutIndustryBinding>inflateInternal(inflater, R.layout.item_layout_industry, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLayoutIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemLayoutIndustryBinding>inflateInternal(inflater, R.layout.item_layout_industry, root, attachToRoot, bindingComponent);
    }

    public static ItemLayoutIndustryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutIndustryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // A ClassCastException results when the binding found for the view is not an
        // ItemLayoutIndustryBinding.
        return (ItemLayoutIndustryBinding)bind(bindingComponent, view, R.layout.item_layout_industry);
    }
}
