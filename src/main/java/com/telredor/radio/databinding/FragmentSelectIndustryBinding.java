/*
 * Declares the binding type for R.layout.fragment_select_industry, exposing its views as public
 * final fields. These are a BridgeWebView, a ProgressBar, several layouts, an ImageView, a
 * TextView, a plain View and two included-layout bindings, IncludeTitleBarBinding and
 * LayoutEmptyHomeBinding. The constructor stores them and links the two included bindings to this
 * one. The static inflate and bind factories resolve a binding component and create or attach the
 * binding through ViewDataBinding.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telredor.radio.R;

/**
 * Views of R.layout.fragment_select_industry.
 */
public abstract class FragmentSelectIndustryBinding extends ViewDataBinding {
    @NonNull
    public final BridgeWebView deviceWebView;
    /**
     * The included layout's own binding, not a view; its views are reached through that binding's
     * fields.
     */
    @NonNull
    public final LayoutEmptyHomeBinding llNoNet;
    @NonNull
    public final LinearLayout llTitleLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlWebview;
    @NonNull
    public final ImageView share;
    @NonNull
    public final View space;
    /**
     * Also an included binding; like llNoNet, it is registered as contained in the constructor.
     */
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvTest;

    protected FragmentSelectIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BridgeWebView deviceWebView
        , LayoutEmptyHomeBinding llNoNet
        , LinearLayout llTitleLayout
        , ProgressBar progressBar
        , RelativeLayout rlWebview
        , ImageView share
        , View space
        , IncludeTitleBarBinding titleBar
        , TextView tvTest
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceWebView = deviceWebView;
        this.llNoNet = llNoNet;
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests is routed through this one.
        setContainedBinding(this.llNoNet);
        this.llTitleLayout = llTitleLayout;
        this.progressBar = progressBar;
        this.rlWebview = rlWebview;
        this.share = share;
        this.space = space;
        this.titleBar = titleBar;
        // Registered the same way as llNoNet.
        setContainedBinding(this.titleBar);
        this.tvTest = tvTest;
    }

    @NonNull
    public static FragmentSelectIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Detached inflation: a null parent, not attached.
        return ViewDataBinding.<FragmentSelectIndustryBinding>inflateInternal(inflater, R.layout.fragment_select_industry, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSelectIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentSelectIndustryBinding>inflateInternal(inflater, R.layout.fragment_select_industry, root, attachToRoot, bindingComponent);
    }

    public static FragmentSelectIndustryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectIndustryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to succeed.
        return (FragmentSelectIndustryBinding)bind(bindingComponent, view, R.layout.fragment_select_industry);
    }
}
