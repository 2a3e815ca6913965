/*
 * Declares the binding type for R.layout.fragment_score, which exposes no views, plus static
 * factories to create one. Inflate overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take it as
 * an Object. Those inflate through ViewDataBinding.inflateInternal, and bind attaches a binding to
 * a view already inflated from this layout.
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
 * Views of R.layout.fragment_score.
 */
public abstract class FragmentScoreBinding extends ViewDataBinding {

    protected FragmentScoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached root view for the caller to add.
        return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is true, the inflated views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, root, attachToRoot, bindingComponent);
    }

    public static FragmentScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentScoreBinding)bind(bindingComponent, view, R.layout.fragment_score);
    }
}
