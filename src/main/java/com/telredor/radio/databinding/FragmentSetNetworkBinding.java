/*
 * Holds typed references to the views of the fragment_set_network layout: three switches and the
 * binding of an included title bar. The static inflate overloads build the view tree from that
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.telredor.radio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_set_network.
 */
public abstract class FragmentSetNetworkBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned, so callers can
     * hold on to these references.
     */
    @NonNull
    public final Switch swMobileDownload;
    @NonNull
    public final Switch swMobilePlay;
    @NonNull
    public final Switch swTrafficAlert;
    /**
     * A binding object rather than a view, because the title bar comes from an included layout
     * that has its own binding.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;

    /**
     * The subclass passes the views in this parameter order, which need not match the order of
     * their slots in the layout.
     */
    protected FragmentSetNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch swMobileDownload
        , Switch swMobilePlay
        , Switch swTrafficAlert
        , IncludeTitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swMobileDownload = swMobileDownload;
        this.swMobilePlay = swMobilePlay;
        this.swTrafficAlert = swTrafficAlert;
        this.titleBar = titleBar;
        // Registers the title bar as a child of this binding. It reads this.titleBar, so it has to
        // run after that field is assigned.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the tree is returned without a parent, and the
        // caller must attach it.
        return ViewDataBinding.<FragmentSetNetworkBinding>inflateInternal(inflater, R.layout.fragment_set_network, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both paths end in
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSetNetworkBinding>inflateInternal(inflater, R.layout.fragment_set_network, root, attachToRoot, bindingComponent);
    }

    /**
     * Unlike the inflate overloads, these are not marked NonNull.
     */
    public static FragmentSetNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetNetworkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class to build for the view, and the cast assumes the
        // view was inflated from fragment_set_network.
        return (FragmentSetNetworkBinding)bind(bindingComponent, view, R.layout.fragment_set_network);
    }
}
