/*
 * Abstract binding for vs_fragment_qianqian_detail that exposes no child views and only the base
 * binding state. Its static factories inflate the layout or bind an existing root, and the ones
 * without a component argument use DataBindingUtil.getDefaultComponent(). All of them route the
 * layout id through ViewDataBinding, which produces the concrete subclass.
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
 * Views of R.layout.vs_fragment_qianqian_detail.
 */
public abstract class VsFragmentQianqianDetailBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the subclass looks up no child by id; the binding keeps only
     * the root.
     */
    protected VsFragmentQianqianDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VsFragmentQianqianDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentQianqianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns an unattached root that the caller places
        // itself.
        return ViewDataBinding.<VsFragmentQianqianDetailBinding>inflateInternal(inflater, R.layout.vs_fragment_qianqian_detail, null, false, bindingComponent);
    }

    @NonNull
    public static VsFragmentQianqianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VsFragmentQianqianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot decides whether the new view is
        // also added to it.
        return ViewDataBinding.<VsFragmentQianqianDetailBinding>inflateInternal(inflater, R.layout.vs_fragment_qianqian_detail, root, attachToRoot, bindingComponent);
    }

    public static VsFragmentQianqianDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VsFragmentQianqianDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of a vs_fragment_qianqian_detail layout.
        return (VsFragmentQianqianDetailBinding)bind(bindingComponent, view, R.layout.vs_fragment_qianqian_detail);
    }
}
