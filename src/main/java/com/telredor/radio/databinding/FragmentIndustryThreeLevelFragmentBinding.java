/*
 * Base holder for the fragment_industry_three_level_fragment layout, which exposes no views or
 * variables beyond the root. Its static inflate overloads create the layout with or without a
 * parent, and its bind overloads attach to a view that is already inflated. Overloads without a
 * component pass the default DataBindingComponent to the deprecated ones. Those call
 * inflateInternal or the base bind with this layout id.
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
 * Views of R.layout.fragment_industry_three_level_fragment.
 */
public abstract class FragmentIndustryThreeLevelFragmentBinding extends ViewDataBinding {

    /**
     * Only the root and the local field count go to the base; the subclass passes 0 fields.
     */
    protected FragmentIndustryThreeLevelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentIndustryThreeLevelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the detached inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIndustryThreeLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent; the caller places the root.
        return ViewDataBinding.<FragmentIndustryThreeLevelFragmentBinding>inflateInternal(inflater, R.layout.fragment_industry_three_level_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentIndustryThreeLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIndustryThreeLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added under root.
        return ViewDataBinding.<FragmentIndustryThreeLevelFragmentBinding>inflateInternal(inflater, R.layout.fragment_industry_three_level_fragment, root, attachToRoot, bindingComponent);
    }

    public static FragmentIndustryThreeLevelFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIndustryThreeLevelFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the base bind yields a binding of this layout's type.
        return (FragmentIndustryThreeLevelFragmentBinding)bind(bindingComponent, view, R.layout.fragment_industry_three_level_fragment);
    }
}
